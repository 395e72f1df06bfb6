/*
 * Request body for changing a password, carrying the login name, the old and new passwords and the
 * device id under snake_case JSON keys. Every field starts null, and Gson's default settings leave
 * null fields out of the JSON. An unset value is therefore dropped rather than sent as null.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePassDTO {

    @Expose
    @SerializedName("login_name")
    private String loginName;
    @Expose
    @SerializedName("old_password")
    private String old_password;
    @Expose
    @SerializedName("new_password")
    private String new_password;
    @Expose
    @SerializedName("device_id")
    private String deviceId;

    /**
     * Leaves all four fields null, so each must be set before sending.
     */
    public ChangePassDTO(){

    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNew_password() {
        return new_password;
    }

    public String getOld_password() {
        return old_password;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Setter names keep the underscore of the field names old_password and new_password.
     */
    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }
}
