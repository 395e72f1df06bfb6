// Small in-memory stand-in for Realm's io.realm.RealmObject (Realm's native library runs on Android only).
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Base class of the models. An object is managed once a Realm has copied it into its store; it is
 * valid until deleted. Its state fields are transient so Gson and the store skip them.
 */
public abstract class RealmObject implements RealmModel {

    transient RealmStore store;
    transient boolean deleted;
    transient boolean frozen;

    /** The stored object whose changes this object reports (itself; a dynamic object wraps one). */
    RealmObject row() {
        return this;
    }

    public final boolean isManaged() {
        return row().store != null;
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).isManaged();
    }

    public final boolean isValid() {
        return !row().deleted;
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public final void deleteFromRealm() {
        if (!isManaged()) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        row().store.delete(row());
    }

    public final boolean isFrozen() {
        return frozen;
    }

    /** Returns an unmanaged copy of this object that is marked frozen. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> E freeze() {
        // Realm returns a frozen managed object and throws for an unmanaged one; this copy is
        // unmanaged, so isManaged is false and adding a listener to it throws.
        RealmObject copy = new RealmStore().copy(row(), false, false,
                new IdentityHashMap<Object, Object>());
        copy.frozen = true;
        return (E) copy;
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        listen(listener);
    }

    public final <E extends RealmModel> void addChangeListener(
            RealmObjectChangeListener<E> listener) {
        listen(listener);
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        unlisten(listener);
    }

    public final void removeChangeListener(RealmObjectChangeListener listener) {
        unlisten(listener);
    }

    public static <E extends RealmModel> void addChangeListener(E object,
            RealmChangeListener<E> listener) {
        managed(object).listen(listener);
    }

    public static <E extends RealmModel> void addChangeListener(E object,
            RealmObjectChangeListener<E> listener) {
        managed(object).listen(listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object,
            RealmChangeListener<E> listener) {
        managed(object).unlisten(listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object,
            RealmObjectChangeListener<E> listener) {
        managed(object).unlisten(listener);
    }

    private static RealmObject managed(RealmModel object) {
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        return (RealmObject) object;
    }

    private void listen(Object listener) {
        if (!isManaged()) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        List<Object> listeners = row().store.objectListeners.get(this);
        if (listeners == null) {
            listeners = new ArrayList<>();
            row().store.objectListeners.put(this, listeners);
        }
        listeners.add(listener);
    }

    private void unlisten(Object listener) {
        // Does nothing for an unmanaged object, where Realm throws IllegalArgumentException.
        List<Object> listeners = isManaged() ? row().store.objectListeners.get(this) : null;
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                row().store.objectListeners.remove(this);
            }
        }
    }
}
