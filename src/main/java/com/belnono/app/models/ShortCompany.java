/*
 * Holds a short company profile (names, address, logo and thumbnail paths, phone and a list of
 * cities), read by Gson from JSON and storable in Realm. Every public accessor forwards to a
 * realmGet$ or realmSet$ method, which reads or writes the plain field on an unmanaged instance
 * and which a Realm proxy subclass can override. Several Java names differ from their JSON keys,
 * so the @SerializedName values, not the field names, decide what gets filled.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_ShortCompanyRealmProxyInterface;

/**
 * Purpose    : POJO class for Short Company related data.
 * @see RealmObject
 */
public class ShortCompany extends RealmObject implements com_belnono_app_models_ShortCompanyRealmProxyInterface {

    /**
     * Filled from the JSON key short_name.
     */
    @Expose
    @SerializedName("short_name")
    private String shortName;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Filled from the JSON key logo.
     */
    @Expose
    @SerializedName("logo")
    private String company_logo_path;

    /**
     * Filled from the JSON key thumbnail.
     */
    @Expose
    @SerializedName("thumbnail")
    private String company_small_logo;

    /**
     * Filled from the JSON key phone and kept as text, so leading zeros and plus signs survive.
     */
    @Expose
    @SerializedName("phone")
    private String company_phone;

    /**
     * A RealmList of Cities taken from the cities key. It has no initial value, so
     * getCharge_cities returns null until Gson or setCharge_cities supplies a list.
     */
    @Expose
    @SerializedName("cities")
    private RealmList<Cities> charge_cities;


    /**
     * Constructor
     */
    public ShortCompany() {
        // Lets a Realm proxy subclass attach its object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters and Setters
     */
    public String getAddress() {
        // Forwards to realmGet$address, so a proxy override, when present, provides the value.
        return realmGet$address();
    }

    /**
     * On an unmanaged instance this is the stored list itself, so adding to it changes this
     * object.
     */
    public RealmList<Cities> getCharge_cities() {
        return realmGet$charge_cities();
    }

    public String getCompany_logo_path() {
        return realmGet$company_logo_path();
    }

    public String getCompany_phone() {
        return realmGet$company_phone();
    }

    public String getCompany_small_logo() {
        return realmGet$company_small_logo();
    }

    public String getFullName() {
        return realmGet$fullName();
    }

    public String getShortName() {
        return realmGet$shortName();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setCharge_cities(RealmList<Cities> charge_cities) {
        realmSet$charge_cities(charge_cities);
    }

    public void setCompany_logo_path(String company_logo_path) {
        realmSet$company_logo_path(company_logo_path);
    }

    public void setCompany_phone(String company_phone) {
        realmSet$company_phone(company_phone);
    }

    public void setCompany_small_logo(String company_small_logo) {
        realmSet$company_small_logo(company_small_logo);
    }

    public void setFullName(String fullName) {
        realmSet$fullName(fullName);
    }

    public void setShortName(String shortName) {
        realmSet$shortName(shortName);
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    /**
     * Declared with the raw RealmList type, so the Cities element type is not checked here;
     * callers rely on setCharge_cities taking RealmList<Cities>.
     */
    @Override
    public RealmList realmGet$charge_cities() {
        return charge_cities;
    }

    @Override
    public String realmGet$company_logo_path() {
        return company_logo_path;
    }

    @Override
    public String realmGet$company_phone() {
        return company_phone;
    }

    @Override
    public String realmGet$company_small_logo() {
        return company_small_logo;
    }

    @Override
    public String realmGet$fullName() {
        return fullName;
    }

    @Override
    public String realmGet$shortName() {
        return shortName;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    /**
     * Also raw, matching realmGet$charge_cities; the typed setCharge_cities gives callers a
     * compile-time check on the element type.
     */
    @Override
    public void realmSet$charge_cities(RealmList charge_cities) {
        this.charge_cities = charge_cities;
    }

    @Override
    public void realmSet$company_logo_path(String company_logo_path) {
        this.company_logo_path = company_logo_path;
    }

    @Override
    public void realmSet$company_phone(String company_phone) {
        this.company_phone = company_phone;
    }

    @Override
    public void realmSet$company_small_logo(String company_small_logo) {
        this.company_small_logo = company_small_logo;
    }

    @Override
    public void realmSet$fullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public void realmSet$shortName(String shortName) {
        this.shortName = shortName;
    }
}
