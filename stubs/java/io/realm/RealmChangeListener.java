/*
 * Stand-in for the Realm Java interface io.realm.RealmChangeListener: told after a committed
 * transaction changed what a RealmResults holds.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
