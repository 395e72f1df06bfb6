/*
 * Gson model that splits SubmitRequest items into an outgoing list and an incoming list. Both
 * start empty, so a response missing either key still yields an empty list rather than null.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApprovalRequests {

    @SerializedName("outgoing")
    @Expose
    private List<SubmitRequest> outgoings = new ArrayList<>();

    @SerializedName("incoming")
    @Expose
    private List<SubmitRequest> incoming = new ArrayList<>();


    public List<SubmitRequest> getIncoming() {
        return incoming;
    }

    public List<SubmitRequest> getOutgoings() {
        return outgoings;
    }

    /**
     * Replaces the list outright and accepts null, which undoes the empty default.
     */
    public void setIncoming(List<SubmitRequest> incoming) {
        this.incoming = incoming;
    }

    public void setOutgoings(List<SubmitRequest> outgoings) {
        this.outgoings = outgoings;
    }
}
