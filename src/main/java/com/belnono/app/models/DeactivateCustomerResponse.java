/*
 * Plain Gson holder for a response that carries a customer id, the amounts paid out, outstanding
 * and received, a payment type, a customer status and a nested Customer under the capitalised key
 * "Customer". It is not a Realm object, so its getters and setters read and write the fields
 * directly.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeactivateCustomerResponse {

    /**
     * Every field uses a boxed type, so a key missing from the JSON leaves its getter returning
     * null, and unboxing that value into an int or double throws NullPointerException.
     */
    @SerializedName("customerId")
    @Expose
    private Integer customerId;

    @SerializedName("payedOut")
    @Expose
    private Double payedOut;

    @SerializedName("outstandings")
    @Expose
    private Double outstandings;

    @SerializedName("paymentReceived")
    @Expose
    private Double paymentReceived;

    @SerializedName("paymentType")
    @Expose
    private Integer paymentType;

    @SerializedName("customerStatus")
    @Expose
    private Integer customerStatus;

    /**
     * Gson matches key names case-sensitively, so a lowercase "customer" in the JSON would not
     * fill this field.
     */
    @SerializedName("Customer")
    @Expose
    private Customer customer;


    public Customer getCustomer() {
        return customer;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public Integer getCustomerStatus() {
        return customerStatus;
    }

    public Double getOutstandings() {
        return outstandings;
    }

    public Double getPayedOut() {
        return payedOut;
    }

    public Double getPaymentReceived() {
        return paymentReceived;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public void setCustomerStatus(Integer customerStatus) {
        this.customerStatus = customerStatus;
    }

    public void setOutstandings(Double outstandings) {
        this.outstandings = outstandings;
    }

    public void setPayedOut(Double payedOut) {
        this.payedOut = payedOut;
    }

    public void setPaymentReceived(Double paymentReceived) {
        this.paymentReceived = paymentReceived;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }
}
