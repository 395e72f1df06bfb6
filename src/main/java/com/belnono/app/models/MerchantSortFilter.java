/*
 * Matches MerchantFilterTypes field for field and adds a four-argument constructor, so instances
 * can be built in code as well as read from JSON. Both constructors run the proxy setup first. The
 * full constructor then stores each value through the realmSet$ accessors. getImage_url maps a
 * null image to an empty string.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_belnono_app_models_MerchantSortFilterRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MerchantSortFilter extends RealmObject implements Serializable, com_belnono_app_models_MerchantSortFilterRealmProxyInterface {


    @Expose
    @SerializedName("id")
    private long id;
    /**
     * The JSON key name maps to merchant_name.
     */
    @Expose
    @SerializedName("name")
    private String merchant_name;
    @Expose
    @SerializedName("image_url")
    private String image_url;
    @Expose
    @SerializedName("merchant_type")
    private MerchantTypes merchant_type;


    /**
     * Proxy setup via RealmObjectProxy.realm$injectObjectContext() runs first. For a plain
     * instance the check fails and nothing happens.
     */
    public MerchantSortFilter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImage_url() {
        // A null image link becomes "". Any other value, including an empty string, is returned
        // unchanged.
        return realmGet$image_url() == null ? "" : realmGet$image_url();
    }

    public String getMerchant_name() {
        return realmGet$merchant_name();
    }

    public MerchantTypes getMerchant_type() {
        return realmGet$merchant_type();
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

    public void setMerchant_type(MerchantTypes merchant_type) {
        realmSet$merchant_type(merchant_type);
    }

    /**
     * Any argument may be null, and nulls are stored as given. Only image_url gets a fallback, and
     * that happens in its getter.
     */
    public MerchantSortFilter(long id, String merchant_name, String image_url, MerchantTypes merchant_type) {

        // Proxy setup comes before the realmSet$ calls below, because on a managed proxy those
        // calls go through the context this prepares.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Calls realmSet$ directly rather than the public setters. The effect is the same, because
        // each setter only forwards to these accessors.
        realmSet$id(id);
        realmSet$merchant_name(merchant_name);
        realmSet$image_url(image_url);
        realmSet$merchant_type(merchant_type);
    }


    /**
     * Field-level accessors required by the proxy interface; on a plain instance they are the only
     * storage.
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
    public MerchantTypes realmGet$merchant_type() {
        return this.merchant_type;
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

    @Override
    public void realmSet$merchant_type(MerchantTypes merchant_type) {
        this.merchant_type = merchant_type;
    }
}
