// Small in-memory stand-in for Realm's io.realm.DynamicRealmObject (Realm's native library runs on Android only).
package io.realm;

/**
 * A managed object seen without its model class: fields are read by name. Validity and change
 * listeners are those of the wrapped object.
 */
public class DynamicRealmObject extends RealmObject {

    private final RealmObject object;

    public DynamicRealmObject(RealmModel object) {
        if (!RealmObject.isManaged(object)) {
            throw new IllegalArgumentException("An object managed by Realm must be provided");
        }
        this.object = (RealmObject) object;
    }

    @Override
    RealmObject row() {
        return object;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) RealmStore.value(object, fieldName);
    }
}
