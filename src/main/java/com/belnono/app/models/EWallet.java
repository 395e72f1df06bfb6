/*
 * Realm model for e-wallet payment details, filled from JSON by Gson or through its setters. save
 * hands this object to RealmRepository.saveEWallet. With no primary key, Realm has no id to match
 * it against a stored row.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.database.RealmRepository;

import io.realm.RealmObject;

public class EWallet extends RealmObject {

    @Expose
    @SerializedName("payment_term")
    private String payment_term;

    @Expose
    @SerializedName("card_type")
    private String card_type;

    @Expose
    @SerializedName("card_number")
    private String cardNumber;

    @Expose
    @SerializedName("expiry_date")
    private String expiry_date;

    @Expose
    @SerializedName("billing_address")
    private String billing_address;

    @Expose
    @SerializedName("security_pin")
    private String security_pin;

    /**
     * Amounts are doubles, copied from JSON or set in code with no rounding.
     */
    @Expose
    @SerializedName("pay_amount")
    private double pay_amount;

    @Expose
    @SerializedName("current_bal")
    private double current_bal;

    @Expose
    @SerializedName("disclaimer_text")
    private String disclaimer_text;

    /**
     * Kept as the raw int from is_ruccring; getIsRuccring returns it unchanged.
     */
    @Expose
    @SerializedName("is_ruccring")
    private int isRuccring;

    public String getBilling_address() {
        return billing_address;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getDisclaimer_text() {
        return disclaimer_text;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public int getIsRuccring() {
        return isRuccring;
    }

    public String getPayment_term() {
        return payment_term;
    }

    public String getSecurity_pin() {
        return security_pin;
    }

    /**
     * The whole write is left to the repository passed in; a null repository throws
     * NullPointerException here.
     */
    public void save(RealmRepository repository) {
        repository.saveEWallet(this);
    }

    /**
     * On an object Realm already manages, each setter must run inside a write transaction or Realm
     * throws. On an unmanaged object, setters only change the Java field.
     */
    public void setBilling_address(String billing_address) {
        this.billing_address = billing_address;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCurrent_bal(double current_bal) {
        this.current_bal = current_bal;
    }

    public void setDisclaimer_text(String disclaimer_text) {
        this.disclaimer_text = disclaimer_text;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setIsRuccring(int isRuccring) {
        this.isRuccring = isRuccring;
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setPayment_term(String payment_term) {
        this.payment_term = payment_term;
    }

    public void setSecurity_pin(String security_pin) {
        this.security_pin = security_pin;
    }
}
