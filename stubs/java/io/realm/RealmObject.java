/*
 * Stand-in for the Realm Java class io.realm.RealmObject: the base class of the stored models. The
 * in-memory store keeps the model objects themselves, so this class holds nothing.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
