/*
 * Realm-persisted coupon that Gson also fills from the JSON keys "id", "code" and "worth". Each
 * public getter and setter delegates to a realmGet$/realmSet$ accessor, so when the instance is a
 * Realm proxy those calls reach the proxy's overrides rather than the plain fields.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_CouponRealmProxyInterface;

public class Coupon extends RealmObject implements com_belnono_app_models_CouponRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("worth")
    private double worth;

    /**
     * The instanceof check is true only for a Realm proxy subclass, which receives its object
     * context here; a plain new Coupon() skips it.
     */
    public Coupon() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Equality rests on id alone: two coupons with id 7 but different code or worth compare equal,
     * and a null or non-Coupon argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof Coupon && ((Coupon) o).getId() == realmGet$id();
    }

    public String getCode() {
        return realmGet$code();
    }

    public long getId() {
        return realmGet$id();
    }

    public double getWorth() {
        return realmGet$worth();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setWorth(double worth) {
        realmSet$worth(worth);
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public double realmGet$worth() {
        return worth;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$worth(double worth) {
        this.worth = worth;
    }
}
