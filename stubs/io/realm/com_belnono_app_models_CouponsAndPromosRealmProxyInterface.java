// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.CouponsAndPromos
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

import com.belnono.app.models.CouponsAndPromosRedeem;

public interface com_belnono_app_models_CouponsAndPromosRealmProxyInterface {

    /**
     * These lists are raw RealmList; Realm's generated interface gives their element type.
     */
    RealmList realmGet$customer_specific_promos();
    RealmList realmGet$general_promos();
    int realmGet$id();
    CouponsAndPromosRedeem realmGet$one_time_redeem();
    RealmList realmGet$product_promos();
    void realmSet$customer_specific_promos(RealmList customer_specific_promos);
    void realmSet$general_promos(RealmList general_promos);
    void realmSet$id(int id);
    void realmSet$one_time_redeem(CouponsAndPromosRedeem one_time_redeem);
    void realmSet$product_promos(RealmList product_promos);
}
