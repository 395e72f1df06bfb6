/*
 * An order as the server sends it and as Realm keeps it offline: customer, item, deal, coupon book
 * and coupon lists, payment details, delivery data and totals. Two ids coexist: mId is the local
 * primary key, and id is the server's, with -1 meaning none yet; getIdOrMId picks whichever
 * applies. Fields without @Expose (mId, indexId, isSynced) are local bookkeeping that a Gson
 * requiring @Expose never writes or reads. Totals are stored as the JSON or the setters give them,
 * and nothing here recomputes them from the items.
 */
package com.belnono.app.models;

import com.belnono.app.models.enums.PaymentType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Serializable lets an Order be written with Java object serialization.
 */
public class Order extends RealmObject implements Serializable {

    /**
     * Realm primary key, so each stored order needs a distinct mId; setmId assigns it, and without
     * that call it stays 0.
     */
    @PrimaryKey
    private long mId;

    /**
     * Server id. The initializer leaves -1 when the JSON has no id or the order was built locally,
     * and getIdOrMId treats -1 as no server id yet.
     */
    @Expose
    @SerializedName("id")
    private long id = -1;

    /**
     * Position value set through setIndexId; it is not part of the JSON.
     */
    private int indexId;

    @Expose
    @SerializedName("customer")
    private Customer customer;

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * A second Status besides status, sent as offline_status and set through setOfflineStatus.
     */
    @Expose
    @SerializedName("offline_status")
    private Status offlineStatus;

    /**
     * Realm list of items that Gson fills from order_items; it stays null when the key is missing.
     */
    @Expose
    @SerializedName("order_items")
    private RealmList<OrderItem> orderItems;

    @Expose
    @SerializedName("deals")
    private RealmList<Deal> dealsArray;

    /**
     * Kept as the int the JSON sends rather than as a boolean.
     */
    @Expose
    @SerializedName("is_deal")
    private int isDeal;

    @Expose
    @SerializedName("coupon_books")
    private RealmList<CouponBook> couponBooks;

    @Expose
    @SerializedName("coupons")
    private RealmList<Coupon> coupons;

    /**
     * Object form of the payment type, read from the payment_type_name key, while payment_type
     * below holds an int. The two are set separately, and nothing here keeps them in step.
     */
    @Expose
    @SerializedName("payment_type_name")
    private PaymentType paymentType;

    @Expose
    @SerializedName("payment_method")
    private String paymentMethod;

    @Expose
    @SerializedName("payment_type")
    private int payment_type;

    @Expose
    @SerializedName("check_no")
    private String checkNo;

    /**
     * Coordinates are kept as strings, unlike the doubles in LocationsLog.
     */
    @Expose
    @SerializedName("lat")
    private String lat;

    @Expose
    @SerializedName("lng")
    private String lng;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("received_payment")
    private double receivedPayment;

    /**
     * Not in the JSON. The constructor makes it true, so an order stays synced until
     * setSynced(false) is called.
     */
    private boolean isSynced;

    @Expose
    @SerializedName("recurring")
    private int recurring;

    @Expose
    @SerializedName("total_qty")
    private long totalQty;

    /**
     * Totals as received or as set by the setters; no method here derives one from another or from
     * orderItems.
     */
    @Expose
    @SerializedName("total_price")
    private double totalPrice;

    @Expose
    @SerializedName("total_after_discount")
    private double totalAfterDiscount;

    @Expose
    @SerializedName("total_tax")
    private double totalTax;

    @Expose
    @SerializedName("after_tax")
    private double afterTax;

    @Expose
    @SerializedName("delivery_date")
    private String delivery_date;

    @Expose
    @SerializedName("order_merchant")
    private Merchant order_merchant;

    @Expose
    @SerializedName("is_bid")
    private int is_bid;

    @Expose
    @SerializedName("order_type")
    private String order_type;

    @Expose
    @SerializedName("receiver_address")
    private String receiver_address;

    @Expose
    @SerializedName("create_address")
    private String create_address;

    /**
     * Destination charges arrive as text here, while OrderItem keeps its own as a double.
     */
    @Expose
    @SerializedName("destination_charges")
    private String destination_charges;

    @Expose
    @SerializedName("destination_charges_with_tax")
    private String destination_charges_with_tax;

    @Expose
    @SerializedName("invoice_id")
    private long invoice_id;

    @Expose
    @SerializedName("feedback")
    private Reviews feedback;

    /**
     * Orders count as synced unless the app marks a locally saved one otherwise.
     */
    public Order() {
        isSynced = true;
    }

    public double getAfterTax() {
        return afterTax;
    }

    public RealmList<CouponBook> getCouponBooks() {
        return couponBooks;
    }

    public RealmList<Coupon> getCoupons() {
        return coupons;
    }

    public String getCreate_address() {
        return create_address;
    }

    public Customer getCustomer() {
        return customer;
    }

    public RealmList<Deal> getDealsArray() {
        return dealsArray;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getDestination_charges() {
        return destination_charges;
    }

    public String getDestination_charges_with_tax() {
        return destination_charges_with_tax;
    }

    public Reviews getFeedback() {
        return feedback;
    }

    public long getId() {
        return id;
    }

    /**
     * The server id, or the local id while the order has none (-1).
     */
    public long getIdOrMId() {
        // Example: id 57 returns 57, and an order saved locally with mId 12 and id still -1
        // returns 12. A server id of 0 is returned as is, since only -1 counts as missing.
        return id == -1 ? mId : id;
    }

    public int getIndexId() {
        return indexId;
    }

    public long getInvoice_id() {
        return invoice_id;
    }

    public int getIs_bid() {
        return is_bid;
    }

    public int getIsDeal() {
        return isDeal;
    }

    public long getmId() {
        return mId;
    }

    public Merchant getOrder_merchant() {
        return order_merchant;
    }

    public String getOrder_type() {
        return order_type;
    }

    public RealmList<OrderItem> getOrderItems() {
        return orderItems;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public Status getStatus() {
        return status;
    }

    public double getTotalAfterDiscount() {
        return totalAfterDiscount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public long getTotalQty() {
        return totalQty;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAfterTax(double afterTax) {
        this.afterTax = afterTax;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public void setOfflineStatus(Status offlineStatus) {
        this.offlineStatus = offlineStatus;
    }

    /**
     * Replaces the whole list reference instead of copying items into the existing list.
     */
    public void setOrderItems(RealmList<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public void setReceivedPayment(double receivedPayment) {
        this.receivedPayment = receivedPayment;
    }

    public void setRecurring(int recurring) {
        this.recurring = recurring;
    }

    public void setSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public void setTotalAfterDiscount(double totalAfterDiscount) {
        this.totalAfterDiscount = totalAfterDiscount;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalQty(long totalQty) {
        this.totalQty = totalQty;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }
}
