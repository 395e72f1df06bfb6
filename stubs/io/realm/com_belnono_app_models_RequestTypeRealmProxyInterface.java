// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.RequestType
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_RequestTypeRealmProxyInterface {

    int realmGet$id();
    String realmGet$name();
    void realmSet$id(int id);
    void realmSet$name(String name);
}
