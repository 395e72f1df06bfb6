/*
 * The body of a discount request, sent through Gson. The constructor fills the customer, the
 * discount id and the amount, and the request type defaults to 2. The class has no logic and no
 * no-argument constructor.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountRequestDTO{

    @Expose
    @SerializedName("discount_customer_id")
    private long customerId;

    @Expose
    @SerializedName("discount_id")
    private long discountId;

    /**
     * Kept as text, so the amount goes out exactly as the caller formatted it.
     */
    @Expose
    @SerializedName("discount_amount")
    private String discountAmount;

    /**
     * The initializer runs before the constructor body, so every request built with the
     * constructor carries 2 unless setRequestType changes it. The other request bodies use 1, 3
     * and 4 the same way.
     */
    @Expose
    @SerializedName("request_type")
    private int requestType = 2;

    public DiscountRequestDTO(long customerId, long discountId, String discountAmount) {
        this.customerId = customerId;
        this.discountId = discountId;
        this.discountAmount = discountAmount;
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public long getDiscountId() {
        return discountId;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountId(long discountId) {
        this.discountId = discountId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
