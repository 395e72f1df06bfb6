// Small in-memory stand-in for Realm's io.realm.RealmList (Realm's native library runs on Android only).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list field of a model. The store copies its items along with the object that holds it.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
