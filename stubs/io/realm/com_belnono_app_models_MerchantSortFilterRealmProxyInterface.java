// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.MerchantSortFilter
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

import com.belnono.app.models.MerchantTypes;

public interface com_belnono_app_models_MerchantSortFilterRealmProxyInterface {

    long realmGet$id();
    String realmGet$image_url();
    String realmGet$merchant_name();
    MerchantTypes realmGet$merchant_type();
    void realmSet$id(long id);
    void realmSet$image_url(String image_url);
    void realmSet$merchant_name(String merchant_name);
    void realmSet$merchant_type(MerchantTypes merchant_type);
}
