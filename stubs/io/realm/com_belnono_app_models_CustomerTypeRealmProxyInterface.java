// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.CustomerType
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_CustomerTypeRealmProxyInterface {

    long realmGet$id();
    String realmGet$name();
    void realmSet$id(long id);
    void realmSet$name(String name);
}
