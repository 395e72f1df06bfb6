// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.Route
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_RouteRealmProxyInterface {

    int realmGet$id();
    String realmGet$name();
    void realmSet$id(int id);
    void realmSet$name(String name);
}
