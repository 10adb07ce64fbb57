/*
 * Stand-in for the Realm Java enum io.realm.Case: whether a string condition of a RealmQuery
 * compares case-sensitively.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
