/*
 * Gathers a loadout's day-end report from one JSON reply: a billing summary, a payments object,
 * and lists of loadout assets, orders, products, assets issued to customers and coupon books. Gson
 * fills each part from its key, and the getters hand back the same list and object instances Gson
 * built, with no copying.
 */
package com.belnono.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnono.app.models.Order;

import java.util.List;

public class DayEndLoadoutResponse {
    public List<AssetsIssuedTocustomers> getAssets() {
        return assets;
    }

    public Billed getBilledSummary() {
        return billedSummary;
    }

    public List<LoadOutCouponCodes> getBooks() {
        return books;
    }

    public List<LoadOutAssets> getLoadOutAssets() {
        return loadOutAssets;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public Payemnts getPayemnts() {
        return payemnts;
    }

    public List<ProductDetail> getProducts() {
        return products;
    }

    public void setAssets(List<AssetsIssuedTocustomers> assets) {
        this.assets = assets;
    }

    public void setBilledSummary(Billed billedSummary) {
        this.billedSummary = billedSummary;
    }

    public void setBooks(List<LoadOutCouponCodes> books) {
        this.books = books;
    }

    public void setLoadOutAssets(List<LoadOutAssets> loadOutAssets) {
        this.loadOutAssets = loadOutAssets;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public void setPayemnts(Payemnts payemnts) {
        this.payemnts = payemnts;
    }

    public void setProducts(List<ProductDetail> products) {
        this.products = products;
    }

    /**
     * billedSummary is read from "billed_summary" and is null when that key is absent.
     */
    @SerializedName("billed_summary")
    @Expose
    private Billed billedSummary;
    /**
     * The lists start null and stay null when their key is missing, so check for null before
     * iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("loadOutAssets")
    @Expose
    private List<LoadOutAssets> loadOutAssets = null;
    @SerializedName("orders")
    @Expose
    private List<Order> orders = null;
    @SerializedName("orderItems")
    @Expose
    private List<Object> orderItems = null;
    @SerializedName("products")
    @Expose
    private List<ProductDetail> products = null;
    @SerializedName("payemnts")
    @Expose
    private Payemnts payemnts;
    /**
     * The Java names differ from the keys: assets reads "assetsIssuedTocustomers", and books reads
     * "loadOutCouponCodes".
     */
    @SerializedName("assetsIssuedTocustomers")
    @Expose
    private List<AssetsIssuedTocustomers> assets = null;

    @SerializedName("loadOutCouponCodes")
    @Expose
    private List<LoadOutCouponCodes> books = null;

}
