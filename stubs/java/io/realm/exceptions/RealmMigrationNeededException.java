/*
 * Stand-in for the Realm Java class io.realm.exceptions.RealmMigrationNeededException. The
 * in-memory store has no file with an older schema, so it never throws this.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String message) {
        super(message);
    }
}
