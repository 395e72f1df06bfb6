// Small in-memory stand-in for the interface Realm generates for com.belnono.app.models.CouponBook
// (Realm's native library runs on Android only): the model's realmGet$/realmSet$ accessors.
package io.realm;

public interface com_belnono_app_models_CouponBookRealmProxyInterface {

    long realmGet$count();
    long realmGet$id();
    int realmGet$isSold();
    String realmGet$name();
    double realmGet$priceAfterTax();
    double realmGet$priceTax();
    long realmGet$publicId();
    long realmGet$unitPrice();
    void realmSet$count(long count);
    void realmSet$id(long id);
    void realmSet$isSold(int isSold);
    void realmSet$name(String name);
    void realmSet$priceAfterTax(double priceAfterTax);
    void realmSet$priceTax(double priceTax);
    void realmSet$publicId(long publicId);
    void realmSet$unitPrice(long unitPrice);
}
