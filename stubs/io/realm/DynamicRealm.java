// Small in-memory stand-in for Realm's io.realm.DynamicRealm (Realm's native library runs on Android only).
package io.realm;

/**
 * A Realm used without model classes; it opens the same store as a Realm of the same name.
 */
public class DynamicRealm extends BaseRealm {

    private DynamicRealm(RealmConfiguration configuration, boolean frozen) {
        super(configuration, frozen);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration, false);
    }

    public DynamicRealm freeze() {
        return new DynamicRealm(configuration, true);
    }
}
