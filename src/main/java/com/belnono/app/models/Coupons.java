/*
 * Realm-persisted, Serializable promo entry that Gson fills from the JSON keys "id", "name",
 * "promo_code", "status" and "is_redeem", with field names kept in the JSON's snake_case.
 * CouponsAndPromos and CouponsAndPromosRedeem hold lists of these. Each public accessor forwards
 * to its realmGet$/realmSet$ counterpart, which a Realm proxy overrides to reach stored data.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_CouponsRealmProxyInterface;

import java.io.Serializable;

public class Coupons extends RealmObject implements Serializable, com_belnono_app_models_CouponsRealmProxyInterface {

    /**
     * id is an int here, unlike the long ids of Coupon and CouponBook, so a JSON id above
     * 2147483647 does not fit.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("promo_code")
    private String promo_code;

    /**
     * status and is_redeem are plain ints passed through unchanged; no method in this class
     * interprets their values.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("is_redeem")
    private int is_redeem;

    /**
     * The instanceof test passes only for a Realm proxy subclass, which gets its object context
     * before use; plain construction leaves the instance unmanaged.
     */
    public Coupons() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public int getIs_redeem() {
        return realmGet$is_redeem();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPromo_code() {
        return realmGet$promo_code();
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setIs_redeem(int is_redeem) {
        realmSet$is_redeem(is_redeem);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPromo_code(String promo_code) {
        realmSet$promo_code(promo_code);
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$is_redeem() {
        return is_redeem;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$promo_code() {
        return promo_code;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_redeem(int is_redeem) {
        this.is_redeem = is_redeem;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$promo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
