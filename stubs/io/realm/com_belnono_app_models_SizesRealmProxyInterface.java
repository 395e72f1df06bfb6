// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.Sizes
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_SizesRealmProxyInterface {

    double realmGet$height();
    double realmGet$length();
    double realmGet$weight();
    double realmGet$width();
    void realmSet$height(double height);
    void realmSet$length(double length);
    void realmSet$weight(double weight);
    void realmSet$width(double width);
}
