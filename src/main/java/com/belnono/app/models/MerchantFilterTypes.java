/*
 * Describes one merchant filter entry: an id, a display name, an image link and the MerchantTypes
 * it belongs to. It uses the same Gson-plus-Realm shape as Merchant. Public getters and setters go
 * through realmGet$/realmSet$ so plain and Realm-managed instances behave alike. getImage_url
 * turns a missing image into an empty string.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_MerchantFilterTypesRealmProxyInterface;

import java.io.Serializable;

public class MerchantFilterTypes extends RealmObject implements Serializable, com_belnono_app_models_MerchantFilterTypesRealmProxyInterface {


    @Expose
    @SerializedName("id")
    private long id;
    /**
     * Read from the JSON key name, but the Java side calls it merchant_name.
     */
    @Expose
    @SerializedName("name")
    private String merchant_name;
    @Expose
    @SerializedName("image_url")
    private String image_url;
    /**
     * Nested MerchantTypes object from the merchant_type key. It stays null when that key is
     * absent.
     */
    @Expose
    @SerializedName("merchant_type")
    private MerchantTypes merchant_type;


    /**
     * Proxy setup via RealmObjectProxy.realm$injectObjectContext() must happen before field access, as in Merchant.
     */
    public MerchantFilterTypes() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImage_url() {
        // A null image link becomes "", so callers can use the result in string operations without
        // a null check. getMerchant_name, by contrast, can still return null.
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
     * Plain field reads and writes required by the proxy interface. A Realm-managed subclass
     * supplies its own versions of these.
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
