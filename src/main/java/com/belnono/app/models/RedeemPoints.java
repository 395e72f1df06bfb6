/*
 * Holds a customer's reward-points lookup data. Gson fills it from JSON through the
 * @SerializedName keys, and Realm can store it as a RealmObject. Each public getter and setter
 * forwards to a realmGet$ or realmSet$ method, which reads or writes the Java field on a plain
 * instance; a Realm proxy subclass can override those accessors, so callers should use the public
 * methods rather than the fields. The constructor attaches the proxy context first and only then
 * sets the defaults, so the setters it calls already find that context in place.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_RedeemPointsRealmProxyInterface;

/**
 * Purpose    : POJO class for Redeem Points related data.
 * @see RealmObject
 */
public class RedeemPoints extends RealmObject implements com_belnono_app_models_RedeemPointsRealmProxyInterface {

    /**
     * Kept as text and filled from the JSON key mobile_number; it starts as an empty string rather
     * than null.
     */
    @Expose
    @SerializedName("mobile_number")
    private String mobile_number;

    @Expose
    @SerializedName("country_code")
    private String country_code;

    /**
     * Defaults to false from the constructor, so an object whose JSON lacks is_reward_points still
     * reports false.
     */
    @Expose
    @SerializedName("is_reward_points")
    private boolean is_reward_points;

    @Expose
    @SerializedName("points_customer_id")
    private String points_customer_id;

    /**
     * Both balances are Strings, so any arithmetic on them needs the caller to parse them and to
     * handle an empty or non-numeric value.
     */
    @Expose
    @SerializedName("points_balance")
    private String points_balance;

    @Expose
    @SerializedName("customer_balance")
    private String customer_balance;


    /**
     * Constructor, starts with empty values.
     */
    public RedeemPoints() {
        // Lets a Realm proxy subclass attach its object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Gives every String field an empty value, so the getters return "" rather than null until
        // real data arrives.
        setMobile_number("");
        setCountry_code("");
        setIs_reward_points(false);
        setPoints_customer_id("");
        setPoints_balance("");
        setCustomer_balance("");
    }

    /**
     * Reads through realmGet$country_code, so a proxy override, when present, supplies the value
     * instead of the local field.
     */
    public String getCountry_code() {
        return realmGet$country_code();
    }

    public String getCustomer_balance() {
        return realmGet$customer_balance();
    }

    public String getMobile_number() {
        return realmGet$mobile_number();
    }

    public String getPoints_balance() {
        return realmGet$points_balance();
    }

    public String getPoints_customer_id() {
        return realmGet$points_customer_id();
    }

    public boolean isIs_reward_points() {
        return realmGet$is_reward_points();
    }

    public void setCountry_code(String country_code) {
        realmSet$country_code(country_code);
    }

    public void setCustomer_balance(String customer_balance) {
        realmSet$customer_balance(customer_balance);
    }

    public void setIs_reward_points(boolean is_reward_points) {
        realmSet$is_reward_points(is_reward_points);
    }

    public void setMobile_number(String mobile_number) {
        realmSet$mobile_number(mobile_number);
    }

    public void setPoints_balance(String points_balance) {
        realmSet$points_balance(points_balance);
    }

    public void setPoints_customer_id(String points_customer_id) {
        realmSet$points_customer_id(points_customer_id);
    }

    @Override
    public String toString() {
        // Uses the realmGet$ accessors rather than the fields, so the text shows the same values
        // the getters would. A fresh instance prints mobile_number='' for every String field and
        // is_reward_points=false, and a String set to null prints as null.
        return "RedeemPoints{" +
                "mobile_number='" + realmGet$mobile_number() + '\'' +
                ", country_code='" + realmGet$country_code() + '\'' +
                ", is_reward_points=" + realmGet$is_reward_points() +
                ", points_customer_id='" + realmGet$points_customer_id() + '\'' +
                ", points_balance='" + realmGet$points_balance() + '\'' +
                ", customer_balance='" + realmGet$customer_balance() + '\'' +
                '}';
    }

    @Override
    public String realmGet$country_code() {
        return country_code;
    }

    @Override
    public String realmGet$customer_balance() {
        return customer_balance;
    }

    @Override
    public boolean realmGet$is_reward_points() {
        return is_reward_points;
    }

    @Override
    public String realmGet$mobile_number() {
        return mobile_number;
    }

    @Override
    public String realmGet$points_balance() {
        return points_balance;
    }

    @Override
    public String realmGet$points_customer_id() {
        return points_customer_id;
    }

    @Override
    public void realmSet$country_code(String country_code) {
        this.country_code = country_code;
    }

    @Override
    public void realmSet$customer_balance(String customer_balance) {
        this.customer_balance = customer_balance;
    }

    @Override
    public void realmSet$is_reward_points(boolean is_reward_points) {
        this.is_reward_points = is_reward_points;
    }

    @Override
    public void realmSet$mobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    @Override
    public void realmSet$points_balance(String points_balance) {
        this.points_balance = points_balance;
    }

    @Override
    public void realmSet$points_customer_id(String points_customer_id) {
        this.points_customer_id = points_customer_id;
    }
}
