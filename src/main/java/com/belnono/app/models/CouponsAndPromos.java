/*
 * Realm-persisted, Serializable bundle of promotions that Gson deserializes into an id, a nested
 * CouponsAndPromosRedeem under "one_time_redeem", and three RealmList<Coupons> groups for product,
 * general and customer-specific promos. The nested redeem object repeats the same three list
 * groups, so the data forms a two-level tree whose leaves are Coupons. Every public accessor
 * passes through a realmGet$/realmSet$ method, which a Realm proxy overrides to reach stored data.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_CouponsAndPromosRealmProxyInterface;

import java.io.Serializable;

public class CouponsAndPromos extends RealmObject implements Serializable, com_belnono_app_models_CouponsAndPromosRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * This holds a second set of the three promo lists; Gson leaves it null when the JSON omits
     * the key, so its lists must be reached through a null check.
     */
    @Expose
    @SerializedName("one_time_redeem")
    private CouponsAndPromosRedeem one_time_redeem;

    /**
     * Each list keeps the order of its JSON array; an absent key leaves the field null, while an
     * empty array gives an empty list.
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
     * Only a Realm proxy subclass passes this test and receives its object context; a
     * CouponsAndPromos built with new or by Gson stays unmanaged and uses its own fields.
     */
    public CouponsAndPromos() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters expose the generic RealmList<Coupons> while the realmGet$ accessors return a
     * raw RealmList to match the com_belnono_app_models_CouponsAndPromosRealmProxyInterface interface.
     */
    public RealmList<Coupons> getCustomer_specific_promos() {
        return realmGet$customer_specific_promos();
    }

    public RealmList<Coupons> getGeneral_promos() {
        return realmGet$general_promos();
    }

    public int getId() {
        return realmGet$id();
    }

    public CouponsAndPromosRedeem getOne_time_redeem() {
        return realmGet$one_time_redeem();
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

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setOne_time_redeem(CouponsAndPromosRedeem one_time_redeem) {
        realmSet$one_time_redeem(one_time_redeem);
    }

    public void setProduct_promos(RealmList<Coupons> product_promos) {
        realmSet$product_promos(product_promos);
    }

    @Override
    public RealmList realmGet$customer_specific_promos() {
        return customer_specific_promos;
    }

    @Override
    public RealmList realmGet$general_promos() {
        return general_promos;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public CouponsAndPromosRedeem realmGet$one_time_redeem() {
        return one_time_redeem;
    }

    @Override
    public RealmList realmGet$product_promos() {
        return product_promos;
    }

    /**
     * These setters take a raw RealmList, so nothing at this level checks that the elements are
     * Coupons; the typed public setters above enforce that type at compile time.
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
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$one_time_redeem(CouponsAndPromosRedeem one_time_redeem) {
        this.one_time_redeem = one_time_redeem;
    }

    @Override
    public void realmSet$product_promos(RealmList product_promos) {
        this.product_promos = product_promos;
    }
}
