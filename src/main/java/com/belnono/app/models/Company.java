/*
 * Realm model for a company as parsed by Gson, keyed by id. It holds branding strings, feature
 * values kept as raw ints, point rates and nested Realm lists, and exposes them through getters.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Company extends RealmObject {

    @PrimaryKey
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("company_type")
    private CompanyType company_type;

    @Expose
    @SerializedName("company_currency")
    private Currency company_currency;

    @Expose
    @SerializedName("co_country")
    private Countries co_country;

    /**
     * SplashScreenActivity loads this logo only when the value contains "http".
     */
    @Expose
    @SerializedName("company_logo_path")
    private String company_logo_path;

    @Expose
    @SerializedName("second_company_logo")
    private String secondCompanyLogo;

    @Expose
    @SerializedName("website")
    private String website;

    @Expose
    @SerializedName("consumer_terms_conditions_url")
    private String consumerTermsConditionsUrl;

    /**
     * Colours are kept as the raw strings from JSON; nothing in this class parses or checks them.
     */
    @Expose
    @SerializedName("color_primary")
    private String colorPrimary;

    @Expose
    @SerializedName("color_primary_dark")
    private String colorPrimaryDark;

    @Expose
    @SerializedName("primary_text_colour")
    private String primaryTextColour;

    @Expose
    @SerializedName("secondary_text_colour")
    private String secondaryTextColour;

    @Expose
    @SerializedName("buttons_background_colour")
    private String buttonsBackgroundColour;

    @Expose
    @SerializedName("icon_colour")
    private String iconColour;

    /**
     * These flags are kept as the ints the server sends, and the getters return them unchanged, so
     * each caller decides which values mean on.
     */
    @Expose
    @SerializedName("is_promotion_off")
    private int is_promotion_off;

    @Expose
    @SerializedName("is_ticket")
    private int is_ticket;

    @Expose
    @SerializedName("consumer_reschedule")
    private int consumerReschedule;

    @Expose
    @SerializedName("is_courier")
    private int isCourier;

    @Expose
    @SerializedName("is_bid")
    private int is_bid;

    @Expose
    @SerializedName("is_mlkit_enable")
    private int isMLKitenable;

    @Expose
    @SerializedName("is_chat_enabled")
    private int is_chat_enabled;

    @Expose
    @SerializedName("is_reward_points")
    private int is_reward_points;

    @Expose
    @SerializedName("is_wt_vol_required")
    private int isWtVolRequired;

    /**
     * Point rates are doubles, stored as sent with no rounding.
     */
    @Expose
    @SerializedName("points_accrual")
    private double points_accrual;

    @Expose
    @SerializedName("points_redeem")
    private double points_redeem;

    /**
     * Nested lists are RealmLists so that Realm stores them with the company. On a managed Company
     * the getters return the live list, which can only be changed inside a write transaction.
     */
    @Expose
    @SerializedName("complain_types")
    private RealmList<ComplaintsType> complain_types;

    @Expose
    @SerializedName("charge_cities")
    private RealmList<Cities> charge_cities;

    public String getButtonsBackgroundColour() {
        return buttonsBackgroundColour;
    }

    public RealmList<Cities> getCharge_cities() {
        return charge_cities;
    }

    public Countries getCo_country() {
        return co_country;
    }

    public String getColorPrimary() {
        return colorPrimary;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public Currency getCompany_currency() {
        return company_currency;
    }

    public String getCompany_logo_path() {
        return company_logo_path;
    }

    public CompanyType getCompany_type() {
        return company_type;
    }

    public RealmList<ComplaintsType> getComplain_types() {
        return complain_types;
    }

    public int getConsumerReschedule() {
        return consumerReschedule;
    }

    public String getConsumerTermsConditionsUrl() {
        return consumerTermsConditionsUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIconColour() {
        return iconColour;
    }

    public long getId() {
        return id;
    }

    public int getIs_bid() {
        return is_bid;
    }

    public int getIs_chat_enabled() {
        return is_chat_enabled;
    }

    public int getIs_promotion_off() {
        return is_promotion_off;
    }

    public int getIs_reward_points() {
        return is_reward_points;
    }

    public int getIs_ticket() {
        return is_ticket;
    }

    public int getIsCourier() {
        return isCourier;
    }

    public int getIsMLKitenable() {
        return isMLKitenable;
    }

    public int getIsWtVolRequired() {
        return isWtVolRequired;
    }

    public double getPoints_accrual() {
        return points_accrual;
    }

    public double getPoints_redeem() {
        return points_redeem;
    }

    public String getPrimaryTextColour() {
        return primaryTextColour;
    }

    public String getSecondaryTextColour() {
        return secondaryTextColour;
    }

    public String getSecondCompanyLogo() {
        return secondCompanyLogo;
    }

    public String getWebsite() {
        return website;
    }
}
