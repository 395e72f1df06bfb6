// Small in-memory stand-in for Realm's io.realm.RealmChangeListener (Realm's native library runs on Android only).
package io.realm;

/**
 * Called after a write transaction that changed what the listener was added to.
 */
public interface RealmChangeListener<T> {

    void onChange(T t);
}
