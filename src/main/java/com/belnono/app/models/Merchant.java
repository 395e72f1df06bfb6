/*
 * Holds one merchant record in a shape that Gson can fill from JSON and Realm can store. Each
 * public getter and setter forwards to a realmGet$ or realmSet$ accessor instead of touching the
 * field. As a result, the same calls work on a plain object built by Gson and on a Realm-managed
 * proxy whose accessors read storage. A merchant points to one MerchantTypes object and holds
 * lists of MerchantFilterTypes, Promotions, Product and TimeSlots. Three getters substitute fixed
 * text when the stored value is null or empty, while toString reports the raw stored values.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_MerchantRealmProxyInterface;

import java.io.Serializable;

/**
 * Serializable lets instances pass through Java serialization. The proxy interface fixes the
 * realmGet$/realmSet$ names that every accessor below must implement.
 */
public class Merchant extends RealmObject implements Serializable, com_belnono_app_models_MerchantRealmProxyInterface {


    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("short_name")
    private String short_name;
    @Expose
    @SerializedName("long_name")
    private String long_name;
    /**
     * Coordinates are kept as strings exactly as delivered. Callers that need numbers must parse
     * them, and the getters pass null through unchanged.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Filled from the JSON key logo, not image_url. Changing the annotation value would stop Gson
     * from populating this field.
     */
    @Expose
    @SerializedName("logo")
    private String image_url;
    @Expose
    @SerializedName("open_time")
    private String open_time;
    @Expose
    @SerializedName("close_time")
    private String close_time;
    /**
     * Stored as a string, not a number. getDelivery_mins substitutes "90" when the value is null
     * or empty.
     */
    @Expose
    @SerializedName("delivery_mins")
    private String delivery_mins;
    /**
     * Nested object mapped from the merchant_type JSON object. It stays null when the key is
     * absent.
     */
    @Expose
    @SerializedName("merchant_type")
    private MerchantTypes merchant_type;
    /**
     * A primitive float, so a missing overall_ratings key leaves 0.0 rather than null.
     */
    @Expose
    @SerializedName("overall_ratings")
    private float overall_ratings;
    @Expose
    @SerializedName("merchant_type_filters")
    private RealmList<MerchantFilterTypes> merchant_type_filters;
    @Expose
    @SerializedName("promotions")
    private RealmList<Promotions> promotions;
    @Expose
    @SerializedName("cover_image")
    private String cover_image;
    /**
     * A primitive boolean, so a missing is_favorite key leaves false.
     */
    @Expose
    @SerializedName("is_favorite")
    private boolean is_favorite;
    @Expose
    @SerializedName("merchant_products")
    private RealmList<Product> merchant_products;
    /**
     * Filled from the JSON key timeslots. The Java field and its accessors use the name
     * deinin_slots instead.
     */
    @Expose
    @SerializedName("timeslots")
    private RealmList<TimeSlots> deinin_slots;
    /**
     * Held as an int, not a boolean, so any integer the JSON carries is kept, not just 0 or 1. A
     * missing key leaves 0.
     */
    @Expose
    @SerializedName("isP2P")
    private int isP2P;


    /**
     * When the object is a Realm-managed proxy, realm$injectObjectContext() must run first so the proxy is set up
     * before any realmGet$/realmSet$ call.
     */
    public Merchant() {
        // A plain new Merchant() fails this check and skips the call. All fields then stay at Java
        // defaults until setters or Gson fill them.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String getAddress() {
        return realmGet$address();
    }

    /**
     * Returns the stored closing time when it is non-empty. On null or empty it returns the fixed
     * text " Close at 9:00 PM", leading space included. A value made only of spaces counts as
     * non-empty and is returned as it is.
     */
    public String getClose_time() {


        if (realmGet$close_time() != null && !realmGet$close_time().isEmpty()) {
            return realmGet$close_time();
        } else
            return " Close at 9:00 PM";
    }

    public String getCover_image() {
        return realmGet$cover_image();
    }

    /**
     * On a plain instance this is the list object held in the field, so changes made through it
     * change this merchant's slots. It is null until set or filled by Gson.
     */
    public RealmList<TimeSlots> getDeinin_slots() {
        return realmGet$deinin_slots();
    }

    public String getDelivery_mins() {
        // Same fallback as the time getters, in ternary form: null or length 0 yields "90". For
        // example, "45" comes back as "45", and "" comes back as "90".
        return realmGet$delivery_mins() != null && realmGet$delivery_mins().length() != 0 ? realmGet$delivery_mins() : "90";
    }

    public long getId() {
        return realmGet$id();
    }

    public String getImage_url() {
        return realmGet$image_url();
    }

    public int getIsP2P() {
        return realmGet$isP2P();
    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public String getLong_name() {
        return realmGet$long_name();
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public RealmList<Product> getMerchant_products() {
        return realmGet$merchant_products();
    }

    public MerchantTypes getMerchant_type() {
        return realmGet$merchant_type();
    }

    public RealmList<MerchantFilterTypes> getMerchant_type_filters() {
        return realmGet$merchant_type_filters();
    }

    public String getOpen_time() {
        // Falls back to "Open - " on null or empty. Unlike the fallback in getClose_time, this one
        // has no leading space.
        if (realmGet$open_time() != null && !realmGet$open_time().isEmpty()) {
            return realmGet$open_time();
        } else
            return "Open - ";
    }

    public float getOverall_ratings() {
        return realmGet$overall_ratings();
    }

    public RealmList<Promotions> getPromotions() {
        return realmGet$promotions();
    }

    public String getShort_name() {
        return realmGet$short_name();
    }

    /**
     * The getter name follows the field name is_favorite, which gives isIs_favorite.
     */
    public boolean isIs_favorite() {
        return realmGet$is_favorite();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setClose_time(String close_time) {
        realmSet$close_time(close_time);
    }

    public void setCover_image(String cover_image) {
        realmSet$cover_image(cover_image);
    }

    public void setDeinin_slots(RealmList<TimeSlots> deinin_slots) {
        realmSet$deinin_slots(deinin_slots);
    }

    public void setDelivery_mins(String delivery_mins) {
        realmSet$delivery_mins(delivery_mins);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setImage_url(String image_url) {
        realmSet$image_url(image_url);
    }

    public void setIsP2P(int isP2P) {
        realmSet$isP2P(isP2P);
    }

    public void setIs_favorite(boolean is_favorite) {
        realmSet$is_favorite(is_favorite);
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public void setLong_name(String long_name) {
        realmSet$long_name(long_name);
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public void setMerchant_products(RealmList<Product> merchant_products) {
        realmSet$merchant_products(merchant_products);
    }

    public void setMerchant_type(MerchantTypes merchant_type) {
        realmSet$merchant_type(merchant_type);
    }

    public void setMerchant_type_filters(RealmList<MerchantFilterTypes> merchant_type_filters) {
        realmSet$merchant_type_filters(merchant_type_filters);
    }

    public void setOpen_time(String open_time) {
        realmSet$open_time(open_time);
    }

    public void setOverall_ratings(float overall_ratings) {
        realmSet$overall_ratings(overall_ratings);
    }

    public void setPromotions(RealmList<Promotions> promotions) {
        realmSet$promotions(promotions);
    }

    public void setShort_name(String short_name) {
        realmSet$short_name(short_name);
    }

    @Override
    public String toString() {
        // Reads every realmGet$ accessor directly, so null or empty times and delivery minutes
        // appear as stored rather than as the getter fallbacks. Nested objects and lists are
        // rendered through their own toString.
        return "Merchant{" +
                "id=" + realmGet$id() +
                ", short_name='" + realmGet$short_name() + '\'' +
                ", long_name='" + realmGet$long_name() + '\'' +
                ", latitude='" + realmGet$latitude() + '\'' +
                ", longitude='" + realmGet$longitude() + '\'' +
                ", address='" + realmGet$address() + '\'' +
                ", image_url='" + realmGet$image_url() + '\'' +
                ", open_time='" + realmGet$open_time() + '\'' +
                ", close_time='" + realmGet$close_time() + '\'' +
                ", delivery_mins='" + realmGet$delivery_mins() + '\'' +
                ", merchant_type=" + realmGet$merchant_type() +
                ", overall_ratings=" + realmGet$overall_ratings() +
                ", merchant_type_filters=" + realmGet$merchant_type_filters() +
                ", promotions=" + realmGet$promotions() +
                ", cover_image='" + realmGet$cover_image() + '\'' +
                ", is_favorite=" + realmGet$is_favorite() +
                ", merchant_products=" + realmGet$merchant_products() +
                ", deinin_slots=" + realmGet$deinin_slots() +
                ", isP2P=" + realmGet$isP2P() +
                '}';
    }


    /**
     * Accessors named realmGet$/realmSet$ implement the com_belnono_app_models_MerchantRealmProxyInterface contract; public getters and setters
     * go through them so managed proxies can override storage access.
     */
    @Override
    public String realmGet$address() {
        // On a plain instance these bodies are the whole storage: each one reads or writes its
        // matching field and does nothing else.
        return this.address;
    }

    @Override
    public String realmGet$close_time() {
        return this.close_time;
    }

    @Override
    public String realmGet$cover_image() {
        return this.cover_image;
    }

    /**
     * Declared with the raw RealmList type to match the interface. getDeinin_slots hands it back
     * as RealmList<TimeSlots> without checking any element.
     */
    @Override
    public RealmList realmGet$deinin_slots() {
        return this.deinin_slots;
    }

    @Override
    public String realmGet$delivery_mins() {
        return this.delivery_mins;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$image_url() {
        return this.image_url;
    }

    @Override
    public int realmGet$isP2P() {
        return this.isP2P;
    }

    @Override
    public boolean realmGet$is_favorite() {
        return this.is_favorite;
    }

    @Override
    public String realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public String realmGet$long_name() {
        return this.long_name;
    }

    @Override
    public String realmGet$longitude() {
        return this.longitude;
    }

    @Override
    public RealmList realmGet$merchant_products() {
        return this.merchant_products;
    }

    @Override
    public MerchantTypes realmGet$merchant_type() {
        return this.merchant_type;
    }

    @Override
    public RealmList realmGet$merchant_type_filters() {
        return this.merchant_type_filters;
    }

    @Override
    public String realmGet$open_time() {
        return this.open_time;
    }

    @Override
    public float realmGet$overall_ratings() {
        return this.overall_ratings;
    }

    @Override
    public RealmList realmGet$promotions() {
        return this.promotions;
    }

    @Override
    public String realmGet$short_name() {
        return this.short_name;
    }

    /**
     * Setters store the reference they are given, with no null check and no copy, so passing null
     * clears the value.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    /**
     * Storing null or "" here makes getClose_time report its fallback text instead of a time.
     */
    @Override
    public void realmSet$close_time(String close_time) {
        this.close_time = close_time;
    }

    @Override
    public void realmSet$cover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    /**
     * Keeps the passed list object itself. On a plain instance, later changes to that list are
     * visible through getDeinin_slots.
     */
    @Override
    public void realmSet$deinin_slots(RealmList deinin_slots) {
        this.deinin_slots = deinin_slots;
    }

    @Override
    public void realmSet$delivery_mins(String delivery_mins) {
        this.delivery_mins = delivery_mins;
    }

    /**
     * Accepts any long, including 0 or a value already used by another merchant; nothing here
     * checks uniqueness.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$image_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public void realmSet$isP2P(int isP2P) {
        this.isP2P = isP2P;
    }

    @Override
    public void realmSet$is_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$long_name(String long_name) {
        this.long_name = long_name;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$merchant_products(RealmList merchant_products) {
        this.merchant_products = merchant_products;
    }

    @Override
    public void realmSet$merchant_type(MerchantTypes merchant_type) {
        this.merchant_type = merchant_type;
    }

    @Override
    public void realmSet$merchant_type_filters(RealmList merchant_type_filters) {
        this.merchant_type_filters = merchant_type_filters;
    }

    @Override
    public void realmSet$open_time(String open_time) {
        this.open_time = open_time;
    }

    @Override
    public void realmSet$overall_ratings(float overall_ratings) {
        this.overall_ratings = overall_ratings;
    }

    @Override
    public void realmSet$promotions(RealmList promotions) {
        this.promotions = promotions;
    }

    @Override
    public void realmSet$short_name(String short_name) {
        this.short_name = short_name;
    }
}
