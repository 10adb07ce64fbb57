/*
 * Stand-in for the Realm Java class io.realm.DynamicRealm, the argument of
 * RealmMigration.migrate. No migration runs in the in-memory store, so none is ever created.
 */
package io.realm;

public final class DynamicRealm {
    private DynamicRealm() {
    }
}
