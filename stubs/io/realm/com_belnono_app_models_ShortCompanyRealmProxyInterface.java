// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.ShortCompany
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_ShortCompanyRealmProxyInterface {

    String realmGet$address();
    /**
     * Raw RealmList here; Realm's generated interface gives the element type.
     */
    RealmList realmGet$charge_cities();
    String realmGet$company_logo_path();
    String realmGet$company_phone();
    String realmGet$company_small_logo();
    String realmGet$fullName();
    String realmGet$shortName();
    void realmSet$address(String address);
    void realmSet$charge_cities(RealmList charge_cities);
    void realmSet$company_logo_path(String company_logo_path);
    void realmSet$company_phone(String company_phone);
    void realmSet$company_small_logo(String company_small_logo);
    void realmSet$fullName(String fullName);
    void realmSet$shortName(String shortName);
}
