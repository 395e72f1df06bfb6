/*
 * A user account from the server JSON, not stored in Realm. It holds an id, a name, a salesman
 * name, contact details, a type string and a login name, all read-only through getters.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Kept apart from name, so the two can differ.
     */
    @Expose
    @SerializedName("salesman_name")
    private String salesmanName;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;

    /**
     * The type arrives as free text; nothing here restricts it to known values.
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("login_name")
    private String loginName;

    public String getLoginName() {
        return loginName;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getType() {
        return type;
    }
}
