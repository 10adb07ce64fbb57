/*
 * Stand-in for the Realm Java interface io.realm.RealmAsyncTask: a handle on a background
 * transaction that can be cancelled.
 */
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
