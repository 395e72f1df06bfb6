/*
 * A coupon code issued to a customer, with its book name, leaflet code, redeemed flag and
 * redemption date, parsed by Gson and usable as an OrderItemDetail.
 */
package com.belnono.app.models.local;

import com.belnono.app.models.ServerDate;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class CustomerCouponCode implements OrderItemDetail {

    @Expose
    @SerializedName("book_name")
    private String bookName;

    @Expose
    @SerializedName("leaflet_code")
    private String leafletCode;

    /**
     * An int flag rather than a boolean.
     */
    @Expose
    @SerializedName("is_redeamed")
    private int isRedeamed;

    @Expose
    @SerializedName("redeemed_on")
    private ServerDate redeemedOn;

    public String getBookName() {
        return bookName;
    }

    public int getIsRedeamed() {
        return isRedeamed;
    }

    public String getLeafletCode() {
        return leafletCode;
    }

    public ServerDate getRedeemedOn() {
        return redeemedOn;
    }

    public Calendar getRedeemedOnCalenderInstance() {
        // Builds a new Calendar on each call from redeemedOn. If redeemed_on is missing,
        // redeemedOn stays null and this call throws NullPointerException.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(redeemedOn.getDate());
        return calendar;
    }
}
