// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.CustomerColor
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_CustomerColorRealmProxyInterface {

    String realmGet$hexCode();
    long realmGet$id();
    String realmGet$name();
    void realmSet$hexCode(String hexCode);
    void realmSet$id(long id);
    void realmSet$name(String name);
}
