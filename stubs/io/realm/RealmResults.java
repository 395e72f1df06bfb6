// Small in-memory stand-in for Realm's io.realm.RealmResults (Realm's native library runs on Android only).
package io.realm;

import java.util.ArrayList;

/**
 * The objects a query found, in a list taken when the query ran (not updated by later writes).
 */
public class RealmResults<E> extends ArrayList<E> {

    private final RealmStore store;
    private final Class<E> clazz;

    RealmResults(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    /** Deletes every object in these results from the Realm; true if there was any. */
    public boolean deleteAllFromRealm() {
        store.checkWriting();
        boolean any = !isEmpty();
        for (E row : this) {
            store.delete(row);
        }
        clear();
        return any;
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort sort) {
        return where().sort(field, sort).findAll();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, clazz, new ArrayList<>(this));
    }
}
