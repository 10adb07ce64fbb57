/*
 * Stand-in for the Realm Java class io.realm.RealmModel: the marker type of every class the
 * in-memory Realm stand-in stores.
 */
package io.realm;

public interface RealmModel {
}
