// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.Coupon
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_CouponRealmProxyInterface {

    String realmGet$code();
    long realmGet$id();
    double realmGet$worth();
    void realmSet$code(String code);
    void realmSet$id(long id);
    void realmSet$worth(double worth);
}
