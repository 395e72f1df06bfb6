// Small in-memory stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm's native library runs on Android only).
package io.realm.internal;

/**
 * Implemented by the subclasses Realm generates for managed objects; the stand-in stores the
 * model objects themselves, so no class implements it here.
 */
public interface RealmObjectProxy {

    /**
     * Realm's RealmObjectProxy also declares realmGet$proxyState(); this one declares only this
     * method.
     */
    void realm$injectObjectContext();
}
