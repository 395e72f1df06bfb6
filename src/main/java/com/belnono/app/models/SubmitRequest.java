/*
 * A submitted request as parsed by Gson: its request type, the issued-asset record and a numeric
 * status, all read through getters.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitRequest {

    @Expose
    @SerializedName("request_type")
    private RequestType requestType;

    @Expose
    @SerializedName("request_issued_asset")
    private RequestIssuedAsset requestIssuedAsset;

    @Expose
    @SerializedName("status")
    private int status;

    public RequestIssuedAsset getRequestIssuedAsset() {
        return requestIssuedAsset;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public int getStatus() {
        return status;
    }
}
