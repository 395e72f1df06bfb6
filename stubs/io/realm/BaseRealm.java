// Small in-memory stand-in for Realm's io.realm.BaseRealm (Realm's native library runs on Android only).
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * What Realm and DynamicRealm share: the configuration, the store it names, write transactions
 * and the listeners called after each commit. A frozen instance refuses writes.
 */
public abstract class BaseRealm {

    final RealmConfiguration configuration;
    final RealmStore store;
    final boolean frozen;
    private boolean closed;
    final List<RealmChangeListener> listeners = new ArrayList<>();

    BaseRealm(RealmConfiguration configuration, boolean frozen) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration);
        this.frozen = frozen;
        store.openRealms.add(this);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        listeners.clear();
        store.openRealms.remove(this);
    }

    public void beginTransaction() {
        checkOpen();
        if (frozen) {
            throw new IllegalStateException("Write transactions cannot be used when a Realm is frozen.");
        }
        store.begin(this);
    }

    public void commitTransaction() {
        store.commit(this);
    }

    public void cancelTransaction() {
        store.cancel(this);
    }

    public boolean isInTransaction() {
        return store.writer == this;
    }

    /** Removes every object of every class. */
    public void deleteAll() {
        checkInTransaction();
        for (Class<?> clazz : new ArrayList<>(store.tables.keySet())) {
            store.deleteAll(clazz);
        }
    }

    @SuppressWarnings("unchecked")
    void notifyListeners() {
        for (RealmChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    /**
     * This only checks that the instance is open. Realm also throws when an instance is used from
     * a thread other than the one that opened it, and this stub has no such thread check.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }
}
