/*
 * Holds one asset's day-end counts and unit price as read from JSON, with snake-case Gson keys
 * mapped to camel-case fields. The getters and setters come first and only pass values through.
 */
package com.belnono.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetDayend {
    /**
     * The getters return Integer, so a field whose key was missing is null, and unboxing it into
     * an int throws NullPointerException. Check for null before doing arithmetic.
     */
    public Integer getId() {
        return id;
    }

    public Integer getLoadOut() {
        return loadOut;
    }

    public String getName() {
        return name;
    }

    public Integer getNotDelivered() {
        return notDelivered;
    }

    public Integer getNotDeliveredCharged() {
        return notDeliveredCharged;
    }

    public Integer getOrders() {
        return orders;
    }

    public Integer getSold() {
        return sold;
    }

    public Integer getSoldCharged() {
        return soldCharged;
    }

    public Integer getUnitPrice() {
        return unitPrice;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLoadOut(Integer loadOut) {
        this.loadOut = loadOut;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotDelivered(Integer notDelivered) {
        this.notDelivered = notDelivered;
    }

    public void setNotDeliveredCharged(Integer notDeliveredCharged) {
        this.notDeliveredCharged = notDeliveredCharged;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public void setSold(Integer sold) {
        this.sold = sold;
    }

    public void setSoldCharged(Integer soldCharged) {
        this.soldCharged = soldCharged;
    }

    public void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Every number here is an Integer, so a JSON value with a fractional part, such as 2.5, fails
     * to parse into these fields.
     */
    @SerializedName("orders")
    @Expose
    private Integer orders;
    @SerializedName("sold")
    @Expose
    private Integer sold;
    @SerializedName("not_delivered")
    @Expose
    private Integer notDelivered;
    @SerializedName("load_out")
    @Expose
    private Integer loadOut;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("unit_price")
    @Expose
    private Integer unitPrice;
    /**
     * The charged fields are separate values taken from the JSON. Nothing here derives them from
     * sold, notDelivered or unitPrice.
     */
    @SerializedName("sold_charged")
    @Expose
    private Integer soldCharged;
    @SerializedName("not_delivered_charged")
    @Expose
    private Integer notDeliveredCharged;

}
