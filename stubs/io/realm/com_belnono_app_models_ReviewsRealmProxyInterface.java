// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.Reviews
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_ReviewsRealmProxyInterface {

    String realmGet$comments();
    String realmGet$customer_name();
    long realmGet$id();
    String realmGet$rating();
    void realmSet$comments(String comments);
    void realmSet$customer_name(String customer_name);
    void realmSet$id(long id);
    void realmSet$rating(String rating);
}
