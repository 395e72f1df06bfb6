// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.RequestIssuedAsset
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_RequestIssuedAssetRealmProxyInterface {

    double realmGet$depositAmount();
    int realmGet$id();
    String realmGet$name();
    int realmGet$noOfDays();
    int realmGet$quantity();
    String realmGet$status();
    String realmGet$type();
    void realmSet$depositAmount(double depositAmount);
    void realmSet$id(int id);
    void realmSet$name(String name);
    void realmSet$noOfDays(int noOfDays);
    void realmSet$quantity(int quantity);
    void realmSet$status(String status);
    void realmSet$type(String type);
}
