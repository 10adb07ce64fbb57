/*
 * Stand-in for the Realm Java interface io.realm.internal.RealmObjectProxy, which generated proxy
 * subclasses implement. The in-memory store makes no proxies, so no object is ever one.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
