/*
 * Realm-persisted, Serializable currency record whose JSON keys "code", "id" and "name" Gson maps
 * to currencyCode, currencyId and currencyName. The public getters and setters delegate to
 * realmGet$/realmSet$ methods, so a Realm proxy can redirect them to stored data.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_CurrencyRealmProxyInterface;

import java.io.Serializable;

public class Currency extends RealmObject implements Serializable, com_belnono_app_models_CurrencyRealmProxyInterface {



    @Expose
    @SerializedName("code")
    private String currencyCode;

    @Expose
    @SerializedName("id")
    private long currencyId;

    @Expose
    @SerializedName("name")
    private String currencyName;

    /**
     * The instanceof test passes only for a Realm proxy subclass, which needs its object context
     * before the accessors run; a plain Currency skips it.
     */
    public Currency() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String getCurrencyCode() {
        return realmGet$currencyCode();
    }

    public long getCurrencyId() {
        return realmGet$currencyId();
    }

    public String getCurrencyName() {
        return realmGet$currencyName();
    }

    public void setCurrencyCode(String currencyCode) {
        realmSet$currencyCode(currencyCode);
    }

    public void setCurrencyId(long currencyId) {
        realmSet$currencyId(currencyId);
    }

    public void setCurrencyName(String currencyName) {
        realmSet$currencyName(currencyName);
    }

    @Override
    public String realmGet$currencyCode() {
        return currencyCode;
    }

    @Override
    public long realmGet$currencyId() {
        return currencyId;
    }

    @Override
    public String realmGet$currencyName() {
        return currencyName;
    }

    @Override
    public void realmSet$currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public void realmSet$currencyId(long currencyId) {
        this.currencyId = currencyId;
    }

    @Override
    public void realmSet$currencyName(String currencyName) {
        this.currencyName = currencyName;
    }
}
