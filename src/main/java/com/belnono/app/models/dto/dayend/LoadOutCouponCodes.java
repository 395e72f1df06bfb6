/*
 * Holds one coupon-code record, mapped from JSON by Gson. Each field is bound to a snake_case key
 * through SerializedName and marked Expose, so it is still included when Gson is set to use
 * exposed fields only. Gson builds the object through the no-args constructor and fills the fields
 * by reflection. The getters and setters only read and write those fields, with no checks or
 * conversion.
 */
package com.belnono.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadOutCouponCodes {

    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("book_id")
    @Expose
    private Integer bookId;
    @SerializedName("book_name")
    @Expose
    private String bookName;
    /**
     * The JSON key keeps the spelling is_redeamed, so the field can be renamed but the key cannot
     * change without breaking the binding. Being an Integer, the field stays null when the key is
     * absent rather than reading as zero.
     */
    @SerializedName("is_redeamed")
    @Expose
    private Integer isRedeamed;
    @SerializedName("leaflet_code")
    @Expose
    private String leafletCode;
    /**
     * Held as a String, so this value is never parsed as a number here. The two tax figures below
     * are primitive doubles instead, and they read 0.0 when their keys are missing.
     */
    @SerializedName("book_worth_off")
    @Expose
    private String bookWorthOff;
    @SerializedName("book_worth_off_tax")
    @Expose
    private double bookWorthOffTax;
    /**
     * The Java name says AfterTax while the JSON key says with_tax. The getter and setter follow
     * the Java name.
     */
    @SerializedName("book_worth_off_with_tax")
    @Expose
    private double bookWorthOffAfterTax;

    /**
     * No args constructor for use in serialization
     *
     */
    public LoadOutCouponCodes() {
    }

    public String getCustomerName() {
        return customerName;
    }


    public String getOrderId() {
        return orderId;
    }


    public Integer getId() {
        return id;
    }


    public Integer getBookId() {
        return bookId;
    }


    public String getBookName() {
        return bookName;
    }

    public Integer getIsRedeamed() {
        return isRedeamed;
    }


    public String getLeafletCode() {
        return leafletCode;
    }


    public String getBookWorthOff() {
        return bookWorthOff;
    }

    public double getBookWorthOffAfterTax() {
        return bookWorthOffAfterTax;
    }

    public double getBookWorthOffTax() {
        return bookWorthOffTax;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setIsRedeamed(Integer isRedeamed) {
        this.isRedeamed = isRedeamed;
    }

    public void setLeafletCode(String leafletCode) {
        this.leafletCode = leafletCode;
    }

    public void setBookWorthOff(String bookWorthOff) {
        this.bookWorthOff = bookWorthOff;
    }

    public void setBookWorthOffAfterTax(double bookWorthOffAfterTax) {
        this.bookWorthOffAfterTax = bookWorthOffAfterTax;
    }

    public void setBookWorthOffTax(double bookWorthOffTax) {
        this.bookWorthOffTax = bookWorthOffTax;
    }
}
