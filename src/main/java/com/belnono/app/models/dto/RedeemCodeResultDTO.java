/*
 * Receives the outcome of a code redemption from JSON: the accepted codes under the key
 * "redeamedCodes" and an error list under "error".
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RedeemCodeResultDTO implements Serializable {

    /**
     * Both lists are raw, so Gson fills them with generic values: JSON objects become maps and
     * numbers become Double.
     */
    @SerializedName("redeamedCodes")
    @Expose
    private List redeemCodes;

    @SerializedName("error")
    @Expose
    private List errorList;

    public List getErrorList() {
        return errorList;
    }

    public List getRedeemCodes() {
        return redeemCodes;
    }

    public void setErrorList(List errorList) {
        this.errorList = errorList;
    }

    public void setRedeemCodes(List redeemCodes) {
        this.redeemCodes = redeemCodes;
    }

}
