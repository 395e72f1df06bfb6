// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.ScanDate
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_ScanDateRealmProxyInterface {

    String realmGet$date();
    long realmGet$timestamp();
    void realmSet$date(String date);
    void realmSet$timestamp(long timestamp);
}
