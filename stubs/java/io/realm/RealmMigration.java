/*
 * Stand-in for the Realm Java interface io.realm.RealmMigration. The in-memory store has no schema
 * on disk, so it never needs to migrate and never calls this.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
