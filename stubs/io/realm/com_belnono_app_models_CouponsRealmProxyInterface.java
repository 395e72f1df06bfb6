// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.Coupons
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_CouponsRealmProxyInterface {

    int realmGet$id();
    int realmGet$is_redeem();
    String realmGet$name();
    String realmGet$promo_code();
    int realmGet$status();
    void realmSet$id(int id);
    void realmSet$is_redeem(int is_redeem);
    void realmSet$name(String name);
    void realmSet$promo_code(String promo_code);
    void realmSet$status(int status);
}
