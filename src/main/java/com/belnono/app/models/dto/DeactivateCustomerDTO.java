/*
 * The body of a customer deactivation request, sent through Gson. It carries a check value, an
 * approval flag, the customer id, two payment amounts held as text and a payment type code. The
 * class is a plain holder with no logic, and it is Serializable so it can also pass through Java
 * serialization.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeactivateCustomerDTO implements Serializable {

    @Expose
    @SerializedName("check")
    private String check;

    @Expose
    @SerializedName("is_approve")
    private int isApprove;

    /**
     * An int, while CustomerDTO holds customer ids as long, so callers pass values that fit in an
     * int.
     */
    @Expose
    @SerializedName("customerId")
    private int customerId;

    /**
     * The two payment amounts go out exactly as the caller's strings, with no numeric parsing or
     * checks here.
     */
    @Expose
    @SerializedName("payedOut")
    private String payedOut;

    @Expose
    @SerializedName("paymentReceived")
    private String paymentReceived;

    @Expose
    @SerializedName("paymentType")
    private int paymentType;

    public DeactivateCustomerDTO() {

    }

    public String getCheck() {
        return check;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getPayedOut() {
        return payedOut;
    }

    public String getPaymentReceived() {
        return paymentReceived;
    }

    public int getPaymentType() {
        return paymentType;
    }

    /**
     * Despite the boolean-style name, this returns the raw int that setApprove stores under
     * "is_approve".
     */
    public int isApprove() {
        return isApprove;
    }

    public void setApprove(int approve) {
        isApprove = approve;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setPayedOut(String payedOut) {
        this.payedOut = payedOut;
    }

    public void setPaymentReceived(String paymentReceived) {
        this.paymentReceived = paymentReceived;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
