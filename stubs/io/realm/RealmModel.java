// Small in-memory stand-in for Realm's io.realm.RealmModel (Realm's native library runs on Android only).
package io.realm;

/**
 * Marks a class whose objects the Realm stand-in can store.
 */
public interface RealmModel {
}
