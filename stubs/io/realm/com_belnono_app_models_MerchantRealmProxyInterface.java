// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.Merchant
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

import com.belnono.app.models.MerchantTypes;

public interface com_belnono_app_models_MerchantRealmProxyInterface {

    String realmGet$address();
    String realmGet$close_time();
    String realmGet$cover_image();
    /**
     * The RealmList accessors here are raw; Realm's generated interface gives each one its element
     * type.
     */
    RealmList realmGet$deinin_slots();
    String realmGet$delivery_mins();
    long realmGet$id();
    String realmGet$image_url();
    int realmGet$isP2P();
    boolean realmGet$is_favorite();
    String realmGet$latitude();
    String realmGet$long_name();
    String realmGet$longitude();
    RealmList realmGet$merchant_products();
    MerchantTypes realmGet$merchant_type();
    RealmList realmGet$merchant_type_filters();
    String realmGet$open_time();
    float realmGet$overall_ratings();
    RealmList realmGet$promotions();
    String realmGet$short_name();
    void realmSet$address(String address);
    void realmSet$close_time(String close_time);
    void realmSet$cover_image(String cover_image);
    void realmSet$deinin_slots(RealmList deinin_slots);
    void realmSet$delivery_mins(String delivery_mins);
    void realmSet$id(long id);
    void realmSet$image_url(String image_url);
    void realmSet$isP2P(int isP2P);
    void realmSet$is_favorite(boolean is_favorite);
    void realmSet$latitude(String latitude);
    void realmSet$long_name(String long_name);
    void realmSet$longitude(String longitude);
    void realmSet$merchant_products(RealmList merchant_products);
    void realmSet$merchant_type(MerchantTypes merchant_type);
    void realmSet$merchant_type_filters(RealmList merchant_type_filters);
    void realmSet$open_time(String open_time);
    void realmSet$overall_ratings(float overall_ratings);
    void realmSet$promotions(RealmList promotions);
    void realmSet$short_name(String short_name);
}
