// Small in-memory stand-in for Realm's io.realm.RealmObjectChangeListener (Realm's native library runs on Android only).
package io.realm;

/**
 * Called after a write transaction that changed or deleted the object; the change set names the
 * changed fields.
 */
public interface RealmObjectChangeListener<T extends RealmModel> {

    void onChange(T t, ObjectChangeSet changeSet);
}
