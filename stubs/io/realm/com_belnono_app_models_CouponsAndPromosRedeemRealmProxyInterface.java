// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.CouponsAndPromosRedeem
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_CouponsAndPromosRedeemRealmProxyInterface {

    /**
     * Raw RealmList here, unlike Realm's generated interface, which gives the element type.
     */
    RealmList realmGet$customer_specific_promos();
    RealmList realmGet$general_promos();
    RealmList realmGet$product_promos();
    void realmSet$customer_specific_promos(RealmList customer_specific_promos);
    void realmSet$general_promos(RealmList general_promos);
    void realmSet$product_promos(RealmList product_promos);
}
