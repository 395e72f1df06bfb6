/*
 * Describes a product category as read from JSON and stored in Realm. It holds its brands, an
 * optional parent category that can chain upward, a merchant type, and int flags for bid and
 * pickup. Two fields, displayName and categories_products, carry no JSON annotations and are
 * written only by their setters. The name and image getters turn null into an empty string, but
 * toString prints the raw fields and nests each parent's own toString.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class Category extends RealmObject implements Serializable {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image_url")
    private String image_url;
    /**
     * listBrands here and Brand's category list let a category and a brand refer to each other.
     */
    @Expose
    @SerializedName("brands")
    private RealmList<Brand> listBrands;

    @Expose
    @SerializedName("parent_category")
    private Category parent_category;

    @Expose
    @SerializedName("is_service")
    private boolean is_service;

    private String displayName;

    /**
     * Also unannotated, and in this class it is written only by setCategories_products.
     */
    private RealmList<Product> categories_products;

    @Expose
    @SerializedName("merchant_type")
    private MerchantTypes merchant_type;

    /**
     * is_bid and is_pickup are int flags that both constructors set to 0.
     */
    @Expose
    @SerializedName("is_bid")
    private int is_bid;

    @Expose
    @SerializedName("is_pickup")
    private int is_pickup;

    public RealmList<Product> getCategories_products() {
        return categories_products;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getId() {
        return id;
    }

    public String getImage_url() {
        if (image_url == null){
            return "";
        }
        return image_url;
    }

    public int getIs_bid() {
        return is_bid;
    }

    public int getIs_pickup() {
        return is_pickup;
    }

    public RealmList<Brand> getListBrands() {
        return listBrands;
    }

    public MerchantTypes getMerchant_type() {
        return merchant_type;
    }

    public String getName() {
        // A missing name reads as an empty string here, yet toString still prints null for it.
        if (name == null){
            return "";
        }
        return name;
    }

    public Category getParent_category() {
        return parent_category;
    }

    public boolean isIs_service() {
        return is_service;
    }

    public void setCategories_products(RealmList<Product> categories_products) {
        this.categories_products = categories_products;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_bid(int is_bid) {
        this.is_bid = is_bid;
    }

    public void setIs_pickup(int is_pickup) {
        this.is_pickup = is_pickup;
    }

    public void setIs_service(boolean is_service) {
        this.is_service = is_service;
    }

    public void setListBrands(RealmList<Brand> listBrands) {
        this.listBrands = listBrands;
    }

    public void setMerchant_type(MerchantTypes merchant_type) {
        this.merchant_type = merchant_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_category(Category parent_category) {
        this.parent_category = parent_category;
    }

    @Override
    public String toString() {
        // parent_category is rendered by its own toString, so a category two levels deep prints as
        // nested Category{...} blocks.
        return "Category{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", image_url='" + image_url + '\'' +
                ", listBrands=" + listBrands +
                ", parent_category=" + parent_category +
                ", is_service=" + is_service +
                ", merchant_type=" + merchant_type +
                ", is_bid=" + is_bid +
                ", is_pickup=" + is_pickup +
                '}';
    }

    public Category() {
        is_bid= 0;
        is_pickup= 0;
    }

    /**
     * Sets id and name with both flags at 0. image_url, the brands, the parent, the merchant type
     * and the two unannotated fields stay null.
     */
    public Category(long id, String name) {
        is_bid= 0;
        is_pickup= 0;
        this.id= id;
        this.name= name;
    }


}
