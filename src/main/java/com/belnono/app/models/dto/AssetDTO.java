/*
 * Holds one asset transaction for a customer and is both a Realm table row and a Gson JSON shape,
 * with each field's JSON key set by @SerializedName. The constructor fills ids, quantity and money
 * fields with -1 to mark them unset, and strings with empty values, before JSON or database values
 * overwrite them. Serial numbers are kept twice: as persisted strings and as transient lists that
 * neither Realm nor Gson's default settings store. Getters and setters only read and write fields,
 * with no checks and no syncing between the two serial forms.
 */
package com.belnono.app.models.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extending RealmObject means that once an instance is managed by Realm, its setters must run
 * inside a Realm write transaction. Serializable lets an unmanaged copy be passed whole, for
 * example between Android screens.
 */
public class AssetDTO extends RealmObject implements Serializable {

    /**
     * Starts at -1 so a record never given an id can be told apart from a real one.
     */
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("mid")
    private long mid;
    @Expose
    @SerializedName("customer_id")
    private long customer_id;
    @Expose
    @SerializedName("asset_id")
    private long asset_id;
    @Expose
    @SerializedName("quantity")
    private double quantity;
    /**
     * The JSON key deposit_amount maps to this field; it starts at -1, not 0, when unset.
     */
    @Expose
    @SerializedName("deposit_amount")
    private double deposit;
    /**
     * Read from and written to the JSON key amount_deducted.
     */
    @Expose
    @SerializedName("amount_deducted")
    private double ammountDeducted;
    /**
     * Mapped to the JSON key type; -1 means no transaction type has been set.
     */
    @Expose
    @SerializedName("type")
    private int transactionType;
    /**
     * Has no default in the constructor, so it stays null until JSON or a setter fills it, as
     * assetTypeText does.
     */
    @Expose
    @SerializedName("transactionTypeText")
    private String transactionTypeText;
    @Expose
    @SerializedName("assetTypeText")
    private String assetTypeText;
    @Expose
    @SerializedName("no_of_days")
    private int noOfDays;
    @Expose
    @SerializedName("serial_no")
    private String serialNo;
    @Expose
    @SerializedName("cooler_sale")
    private int coolerSale;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Not set in the constructor, so it starts at Java's 0.0 and not at the -1 sentinel used for
     * quantity.
     */
    @Expose
    @SerializedName("count")
    private double count;
    /**
     * The persisted string form of the sale serials; it starts null because the constructor does
     * not set it.
     */
    @Expose
    @SerializedName("sale_serial")
    private String saleSerialString;
    @Expose
    @SerializedName("unsale_serials")
    private String unsaleSerialsString;

    //not saving in database
    @Expose
    @SerializedName("sale_serial_list")
    private transient List<String> saleSerial;
    @Expose
    @SerializedName("unsale_serials_list")
    private transient List<String> unsaleSerials;

    /**
     * Both tax fields start at 0, so an untaxed record reads as zero tax, not as unset.
     */
    @Expose
    @SerializedName("asset_tax")
    private double assetTax;
    @Expose
    @SerializedName("asset_after_tax")
    private double assetAfterTax;

    /**
     * Uses the same -1 unset marker as the other ids.
     */
    @Expose
    @SerializedName("loadout_id")
    private long loadout_id;

    /**
     * Starts false; the JSON key is is_synced.
     */
    @Expose
    @SerializedName("is_synced")
    private boolean isSynced;

    /**
     * Example of a fresh instance: quantity, deposit and ammountDeducted are each -1.0, while
     * assetTax is 0.0. Gson would send these as -1.0 and 0.0 unless they are overwritten first.
     */
    public AssetDTO() {
        this.id = -1;
        this.mid = -1;
        this.customer_id = -1;
        this.asset_id = -1;
        this.quantity = -1;
        this.deposit = -1;
        this.ammountDeducted = -1;
        this.transactionType =-1;
        this.noOfDays = 0;
        this.serialNo = "";
        this.coolerSale = 0;
        this.message = "";
        this.latitude = "";
        this.longitude = "";
        this.address = "";
        this.assetTax = 0;
        this.assetAfterTax = 0;
        // Gives new instances empty lists so getSaleSerial and getUnsaleSerials do not return null
        // before a setter runs.
        this.saleSerial = new ArrayList<>();
        this.unsaleSerials = new ArrayList<>();
        this.loadout_id = -1;
        this.isSynced = false;
    }

    public String getAddress() {
        return address;
    }

    public double getAmmountDeducted() {
        return ammountDeducted;
    }

    public double getAssetAfterTax() {
        return assetAfterTax;
    }

    public double getAssetTax() {
        return assetTax;
    }

    public String getAssetTypeText() {
        return assetTypeText;
    }

    public long getAsset_id() {
        return asset_id;
    }

    public int getCoolerSale() {
        return coolerSale;
    }

    public double getCount() {
        return count;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public double getDeposit() {
        return deposit;
    }

    public long getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public long getLoadout_id() {
        return loadout_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMessage() {
        return message;
    }

    public long getMid() {
        return mid;
    }

    public int getNoOfDays() {
        return noOfDays;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * Returns the list this object holds, so a caller adding to it changes this record;
     * saleSerialString is not updated.
     */
    public List<String> getSaleSerial() {
        return saleSerial;
    }

    public String getSaleSerialString() {
        return saleSerialString;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getTransactionTypeText() {
        return transactionTypeText;
    }

    public List<String> getUnsaleSerials() {
        return unsaleSerials;
    }

    public String getUnsaleSerialsString() {
        return unsaleSerialsString;
    }

    /**
     * The getter uses the is-prefix because the field is boolean; the setter is setSynced.
     */
    public boolean isSynced() {
        return isSynced;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmmountDeducted(double ammountDeducted) {
        this.ammountDeducted = ammountDeducted;
    }

    public void setAssetAfterTax(double assetAfterTax) {
        this.assetAfterTax = assetAfterTax;
    }

    public void setAssetTax(double assetTax) {
        this.assetTax = assetTax;
    }

    public void setAssetTypeText(String assetTypeText) {
        this.assetTypeText = assetTypeText;
    }

    public void setAsset_id(long asset_id) {
        this.asset_id = asset_id;
    }

    public void setCoolerSale(int coolerSale) {
        this.coolerSale = coolerSale;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLoadout_id(long loadout_id) {
        this.loadout_id = loadout_id;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public void setNoOfDays(int noOfDays) {
        this.noOfDays = noOfDays;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * Keeps the passed reference; passing null makes getSaleSerial return null.
     */
    public void setSaleSerial(List<String> saleSerial) {
        this.saleSerial = saleSerial;
    }

    /**
     * Changes only the string form; the transient saleSerial list is left as it was, so the two
     * can differ.
     */
    public void setSaleSerialString(String saleSerialString) {
        this.saleSerialString = saleSerialString;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionTypeText(String transactionTypeText) {
        this.transactionTypeText = transactionTypeText;
    }

    public void setUnsaleSerials(List<String> unsaleSerials) {
        this.unsaleSerials = unsaleSerials;
    }

    /**
     * As with the sale serials, this leaves the unsaleSerials list untouched.
     */
    public void setUnsaleSerialsString(String unsaleSerialsString) {
        this.unsaleSerialsString = unsaleSerialsString;
    }
}
