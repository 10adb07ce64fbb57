/*
 * Stand-in for the Realm Java enum io.realm.Sort: the order of RealmResults.sort.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
