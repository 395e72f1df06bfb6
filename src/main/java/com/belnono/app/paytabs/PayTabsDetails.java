package com.belnono.app.paytabs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The PayTabs account stored in Realm: the merchant e-mail and secret key.
 */
public class PayTabsDetails extends RealmObject {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("secret")
    private String secret;

    /**
     * Realm reads managed objects through these getters, so callers use them rather than the
     * fields.
     */
    public String getName() {
        return name;
    }

    public String getSecret() {
        return secret;
    }
}
