// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.RedeemPoints
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_RedeemPointsRealmProxyInterface {

    String realmGet$country_code();
    String realmGet$customer_balance();
    boolean realmGet$is_reward_points();
    String realmGet$mobile_number();
    String realmGet$points_balance();
    String realmGet$points_customer_id();
    void realmSet$country_code(String country_code);
    void realmSet$customer_balance(String customer_balance);
    void realmSet$is_reward_points(boolean is_reward_points);
    void realmSet$mobile_number(String mobile_number);
    void realmSet$points_balance(String points_balance);
    void realmSet$points_customer_id(String points_customer_id);
}
