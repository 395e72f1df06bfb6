// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.ServerDate
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

import java.util.Date;

public interface com_belnono_app_models_ServerDateRealmProxyInterface {

    Date realmGet$date();
    long realmGet$timestamp();
    long realmGet$timezone_type();
    void realmSet$date(Date date);
    void realmSet$timestamp(long timestamp);
    void realmSet$timezone_type(long timezone_type);
}
