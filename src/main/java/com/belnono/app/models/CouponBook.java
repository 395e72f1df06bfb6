/*
 * Realm-persisted coupon book that Gson deserializes, carrying an id, a name, a sale flag, a
 * public id, a count and three price values. Gson maps snake_case JSON keys onto camelCase fields,
 * such as "unit_price" to unitPrice and "price_after_tax" to priceAfterTax, while "isSold" and
 * "count" match directly. Reads and writes go from the public getter or setter to
 * realmGet$/realmSet$ and then to the field, and equals compares only id.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_CouponBookRealmProxyInterface;

public class CouponBook extends RealmObject implements LoadParent, com_belnono_app_models_CouponBookRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * isSold is an int rather than a boolean, so the JSON must carry a number here, and getIsSold
     * returns it unchanged.
     */
    @Expose
    @SerializedName("isSold")
    private int isSold;

    /**
     * publicId is kept apart from id, and equals ignores it, so two books with the same id but
     * different public ids are equal.
     */
    @Expose
    @SerializedName("public_id")
    private long publicId;

    @Expose
    @SerializedName("count")
    private long count;

    /**
     * unit_price must be a whole number to fit this long, whereas the two tax fields are doubles
     * and accept fractions such as 12.5.
     */
    @Expose
    @SerializedName("unit_price")
    private long unitPrice;

    @Expose
    @SerializedName("price_tax")
    private double priceTax;

    @Expose
    @SerializedName("price_after_tax")
    private double priceAfterTax;

    /**
     * Only a Realm proxy subclass passes the instanceof test and gets its object context injected;
     * an instance built with new stays unmanaged, and its accessors below just use the fields.
     */
    public CouponBook() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Identity is the id alone: a book with id 3 equals any other CouponBook with id 3, whatever
     * its name, count or prices; null and other types yield false.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof CouponBook && ((CouponBook) o).getId() == realmGet$id();
    }

    public long getCount() {
        return realmGet$count();
    }

    public long getId() {
        return realmGet$id();
    }

    public int getIsSold() {
        return realmGet$isSold();
    }

    public String getName() {
        return realmGet$name();
    }

    public double getPriceAfterTax() {
        return realmGet$priceAfterTax();
    }

    public double getPriceTax() {
        return realmGet$priceTax();
    }

    public long getPublicId() {
        return realmGet$publicId();
    }

    public long getUnitPrice() {
        return realmGet$unitPrice();
    }

    public void setCount(long count) {
        realmSet$count(count);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setIsSold(int isSold) {
        realmSet$isSold(isSold);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPriceAfterTax(double priceAfterTax) {
        realmSet$priceAfterTax(priceAfterTax);
    }

    public void setPriceTax(double priceTax) {
        realmSet$priceTax(priceTax);
    }

    public void setPublicId(long publicId) {
        realmSet$publicId(publicId);
    }

    public void setUnitPrice(long unitPrice) {
        realmSet$unitPrice(unitPrice);
    }

    /**
     * The realmGet$ and realmSet$ accessors implement the com_belnono_app_models_CouponBookRealmProxyInterface interface; the public getters and
     * setters route through them so a Realm proxy can intercept every read and write.
     */
    @Override
    public long realmGet$count() {
        return count;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$isSold() {
        return isSold;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public double realmGet$priceAfterTax() {
        return priceAfterTax;
    }

    @Override
    public double realmGet$priceTax() {
        return priceTax;
    }

    @Override
    public long realmGet$publicId() {
        return publicId;
    }

    @Override
    public long realmGet$unitPrice() {
        return unitPrice;
    }

    @Override
    public void realmSet$count(long count) {
        this.count = count;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isSold(int isSold) {
        this.isSold = isSold;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$priceAfterTax(double priceAfterTax) {
        this.priceAfterTax = priceAfterTax;
    }

    @Override
    public void realmSet$priceTax(double priceTax) {
        this.priceTax = priceTax;
    }

    @Override
    public void realmSet$publicId(long publicId) {
        this.publicId = publicId;
    }

    @Override
    public void realmSet$unitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }
}
