/*
 * The body of a forgot-password request, sent through Gson. It carries the device id, the login
 * name, a password, a company id and a contact person name. The class holds the values only, with
 * no checks.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPassDTO {

    @Expose
    @SerializedName("device_id")
    private String deviceId;

    @Expose
    @SerializedName("login_name")
    private String loginName;

    /**
     * Held as a plain String and serialized under "password" exactly as set.
     */
    @Expose
    @SerializedName("password")
    private String password;

    /**
     * An int that stays 0 when setCompanyid is never called, and it is still written to the JSON
     * then.
     */
    @Expose
    @SerializedName("company_id")
    private int companyid;

    @Expose
    @SerializedName("contact_person")
    private String contact_person;

    public ForgotPassDTO() {

    }

    public int getCompanyid() {
        return companyid;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
