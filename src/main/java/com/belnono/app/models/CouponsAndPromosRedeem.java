/*
 * Realm-persisted, Serializable group of three RealmList<Coupons> collections that Gson reads from
 * "product_promos", "general_promos" and "customer_specific_promos". CouponsAndPromos nests one of
 * these under "one_time_redeem", beside its own lists of the same names. It has no id field, so no
 * field in it tells one instance apart from another. Each public getter and setter forwards to a
 * realmGet$/realmSet$ method that a Realm proxy can override.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_CouponsAndPromosRedeemRealmProxyInterface;

import java.io.Serializable;

public class CouponsAndPromosRedeem extends RealmObject implements Serializable, com_belnono_app_models_CouponsAndPromosRedeemRealmProxyInterface {

    /**
     * A JSON object missing any of these keys leaves that list null, so the getters may return
     * null rather than an empty list.
     */
    @Expose
    @SerializedName("product_promos")
    private RealmList<Coupons> product_promos;

    @Expose
    @SerializedName("general_promos")
    private RealmList<Coupons> general_promos;

    @Expose
    @SerializedName("customer_specific_promos")
    private RealmList<Coupons> customer_specific_promos;

    /**
     * Context injection happens only when the instance is a Realm proxy subclass; instances built
     * by Gson or with new skip it.
     */
    public CouponsAndPromosRedeem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList<Coupons> getCustomer_specific_promos() {
        return realmGet$customer_specific_promos();
    }

    public RealmList<Coupons> getGeneral_promos() {
        return realmGet$general_promos();
    }

    public RealmList<Coupons> getProduct_promos() {
        return realmGet$product_promos();
    }

    public void setCustomer_specific_promos(RealmList<Coupons> customer_specific_promos) {
        realmSet$customer_specific_promos(customer_specific_promos);
    }

    public void setGeneral_promos(RealmList<Coupons> general_promos) {
        realmSet$general_promos(general_promos);
    }

    public void setProduct_promos(RealmList<Coupons> product_promos) {
        realmSet$product_promos(product_promos);
    }

    /**
     * Raw RealmList return type matches the com_belnono_app_models_CouponsAndPromosRedeemRealmProxyInterface interface; the generic getters above cast it
     * unchecked.
     */
    @Override
    public RealmList realmGet$customer_specific_promos() {
        return customer_specific_promos;
    }

    @Override
    public RealmList realmGet$general_promos() {
        return general_promos;
    }

    @Override
    public RealmList realmGet$product_promos() {
        return product_promos;
    }

    /**
     * The raw RealmList parameter lets any list through at this level; the typed public setters
     * are what restrict callers to Coupons.
     */
    @Override
    public void realmSet$customer_specific_promos(RealmList customer_specific_promos) {
        this.customer_specific_promos = customer_specific_promos;
    }

    @Override
    public void realmSet$general_promos(RealmList general_promos) {
        this.general_promos = general_promos;
    }

    @Override
    public void realmSet$product_promos(RealmList product_promos) {
        this.product_promos = product_promos;
    }
}
