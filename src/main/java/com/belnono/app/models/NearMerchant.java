/*
 * Wraps one JSON response holding lists of merchants, merchant categories, category relations and
 * promotions. Gson maps each element into the matching model type. It is a plain holder: the
 * getters return the stored lists, and the setters replace them. Any list whose key is absent
 * stays null.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearMerchant {

    @Expose
    @SerializedName("merchants")
    private List<Merchant> merchants;
    @Expose
    @SerializedName("merchant_categories")
    private List<MParentCategory> merchant_categories;
    /**
     * Both category lists use the MParentCategory type but are read from different JSON keys.
     */
    @Expose
    @SerializedName("merchant_cat_relation")
    private List<MParentCategory> merchant_cat_relation;
    /**
     * Filled from the key promotions, although the Java name is singular.
     */
    @Expose
    @SerializedName("promotions")
    private List<Promotions> promotion;


    public List<MParentCategory> getMerchant_cat_relation() {
        return merchant_cat_relation;
    }

    public List<MParentCategory> getMerchant_categories() {
        return merchant_categories;
    }

    public List<Merchant> getMerchants() {
        return merchants;
    }

    public List<Promotions> getPromotion() {
        return promotion;
    }

    public void setMerchant_cat_relation(List<MParentCategory> merchant_cat_relation) {
        this.merchant_cat_relation = merchant_cat_relation;
    }

    public void setMerchant_categories(List<MParentCategory> merchant_categories) {
        this.merchant_categories = merchant_categories;
    }

    public void setMerchants(List<Merchant> merchants) {
        this.merchants = merchants;
    }

    public void setPromotion(List<Promotions> promotion) {
        this.promotion = promotion;
    }
}
