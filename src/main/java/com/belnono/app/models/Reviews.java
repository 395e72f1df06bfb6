/*
 * Represents a customer review (comments, reviewer name, rating and id), read by Gson from JSON
 * and storable in Realm. Each public accessor forwards to a realmGet$ or realmSet$ method, so a
 * Realm proxy subclass can take over storage; on an unmanaged instance those methods read and
 * write the plain fields. Nothing is initialised, so the Strings start null and id starts at 0.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_ReviewsRealmProxyInterface;

import java.io.Serializable;

/**
 * Purpose    : POJO class for Reviews related data.
 */
public class Reviews extends RealmObject implements Serializable, com_belnono_app_models_ReviewsRealmProxyInterface {

    /**
     * A long, so ids from JSON beyond the int range still fit.
     */
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("comments")
    private String comments;

    @Expose
    @SerializedName("customer_name")
    private String customer_name;

    /**
     * Kept as a String, so a numeric rating such as 4.5 must be parsed by the caller, and the
     * value may be null.
     */
    @Expose
    @SerializedName("rating")
    private String rating;



    /**
     * Constructor
     */
    public Reviews() {
        // Lets a Realm proxy subclass attach its object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters and Setters
     */
    public String getComments() {
        return realmGet$comments();
    }

    public String getCustomer_name() {
        return realmGet$customer_name();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getRating() {
        return realmGet$rating();
    }

    public void setComments(String comments) {
        realmSet$comments(comments);
    }

    public void setCustomer_name(String customer_name) {
        realmSet$customer_name(customer_name);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setRating(String rating) {
        realmSet$rating(rating);
    }

    /**
     * Returns the local field; getComments reaches it through this method, which a proxy override
     * can redirect.
     */
    @Override
    public String realmGet$comments() {
        return comments;
    }

    @Override
    public String realmGet$customer_name() {
        return customer_name;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$rating() {
        return rating;
    }

    @Override
    public void realmSet$comments(String comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$customer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$rating(String rating) {
        this.rating = rating;
    }
}
