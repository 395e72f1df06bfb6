// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.Currency
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_CurrencyRealmProxyInterface {

    String realmGet$currencyCode();
    long realmGet$currencyId();
    String realmGet$currencyName();
    void realmSet$currencyCode(String currencyCode);
    void realmSet$currencyId(long currencyId);
    void realmSet$currencyName(String currencyName);
}
