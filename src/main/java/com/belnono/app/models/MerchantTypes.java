/*
 * Represents a merchant category with an id, a name and an image link, mapped from JSON by Gson
 * and storable in Realm. Merchant, MerchantFilterTypes and MerchantSortFilter all refer to this
 * type. Like them, it routes every getter and setter through realmGet$/realmSet$ accessors.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_belnono_app_models_MerchantTypesRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MerchantTypes extends RealmObject implements Serializable, com_belnono_app_models_MerchantTypesRealmProxyInterface {


    @Expose
    @SerializedName("id")
    private long id;
    /**
     * The JSON key name is stored as merchant_name.
     */
    @Expose
    @SerializedName("name")
    private String merchant_name;
    @Expose
    @SerializedName("image_url")
    private String image_url;


    /**
     * Runs the RealmObjectProxy setup before any field access.
     */
    public MerchantTypes() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImage_url() {
        // Returns "" in place of a null image link, so callers never receive null from this
        // getter.
        return realmGet$image_url() == null ? "" : realmGet$image_url();
    }

    public String getMerchant_name() {
        return realmGet$merchant_name();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setImage_url(String image_url) {
        realmSet$image_url(image_url);
    }

    public void setMerchant_name(String merchant_name) {
        realmSet$merchant_name(merchant_name);
    }

    /**
     * Plain field accessors. A Realm-managed subclass overrides them to read and write storage
     * instead.
     */
    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$image_url() {
        return this.image_url;
    }

    @Override
    public String realmGet$merchant_name() {
        return this.merchant_name;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$image_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public void realmSet$merchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }
}
