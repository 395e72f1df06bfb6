/*
 * Holds day-end billing totals split by payment kind: cash, payment, cheque, coupon book, personal
 * credit and company credit. Each kind has three figures read from JSON: a base total, its tax and
 * the total after tax, giving eighteen double fields. The getters and setters only pass values
 * through; no total is computed or checked here.
 */
package com.belnono.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Billed {
    /**
     * The getters are listed in name order, so the three figures for one kind sit together, for
     * example cash, cash after tax, then cash tax.
     */
    public double getTotalBilledCash() {
        return totalBilledCash;
    }

    public double getTotalBilledCashAfterTax() {
        return totalBilledCashAfterTax;
    }

    public double getTotalBilledCashTax() {
        return totalBilledCashTax;
    }

    public double getTotalBilledCheque() {
        return totalBilledCheque;
    }

    public double getTotalBilledChequeAfterTax() {
        return totalBilledChequeAfterTax;
    }

    public double getTotalBilledChequeTax() {
        return totalBilledChequeTax;
    }

    public double getTotalBilledCompanyCredit() {
        return totalBilledCompanyCredit;
    }

    public double getTotalBilledCompanyCreditAfterTax() {
        return totalBilledCompanyCreditAfterTax;
    }

    public double getTotalBilledCompanyCreditTax() {
        return totalBilledCompanyCreditTax;
    }

    public double getTotalBilledCouponBook() {
        return totalBilledCouponBook;
    }

    public double getTotalBilledCouponBookAfterTax() {
        return totalBilledCouponBookAfterTax;
    }

    public double getTotalBilledCouponBookTax() {
        return totalBilledCouponBookTax;
    }

    public double getTotalBilledPayment() {
        return totalBilledPayment;
    }

    public double getTotalBilledPaymentAfterTax() {
        return totalBilledPaymentAfterTax;
    }

    public double getTotalBilledPaymentTax() {
        return totalBilledPaymentTax;
    }

    public double getTotalBilledPersonalCredit() {
        return totalBilledPersonalCredit;
    }

    public double getTotalBilledPersonalCreditAfterTax() {
        return totalBilledPersonalCreditAfterTax;
    }

    public double getTotalBilledPersonalCreditTax() {
        return totalBilledPersonalCreditTax;
    }

    /**
     * The setters store any double as given, including negative values and NaN. Nothing keeps the
     * base, tax and after-tax figures consistent with each other.
     */
    public void setTotalBilledCash(double totalBilledCash) {
        this.totalBilledCash = totalBilledCash;
    }

    public void setTotalBilledCashAfterTax(double totalBilledCashAfterTax) {
        this.totalBilledCashAfterTax = totalBilledCashAfterTax;
    }

    public void setTotalBilledCashTax(double totalBilledCashTax) {
        this.totalBilledCashTax = totalBilledCashTax;
    }

    public void setTotalBilledCheque(double totalBilledCheque) {
        this.totalBilledCheque = totalBilledCheque;
    }

    public void setTotalBilledChequeAfterTax(double totalBilledChequeAfterTax) {
        this.totalBilledChequeAfterTax = totalBilledChequeAfterTax;
    }

    public void setTotalBilledChequeTax(double totalBilledChequeTax) {
        this.totalBilledChequeTax = totalBilledChequeTax;
    }

    public void setTotalBilledCompanyCredit(double totalBilledCompanyCredit) {
        this.totalBilledCompanyCredit = totalBilledCompanyCredit;
    }

    public void setTotalBilledCompanyCreditAfterTax(double totalBilledCompanyCreditAfterTax) {
        this.totalBilledCompanyCreditAfterTax = totalBilledCompanyCreditAfterTax;
    }

    public void setTotalBilledCompanyCreditTax(double totalBilledCompanyCreditTax) {
        this.totalBilledCompanyCreditTax = totalBilledCompanyCreditTax;
    }

    public void setTotalBilledCouponBook(double totalBilledCouponBook) {
        this.totalBilledCouponBook = totalBilledCouponBook;
    }

    public void setTotalBilledCouponBookAfterTax(double totalBilledCouponBookAfterTax) {
        this.totalBilledCouponBookAfterTax = totalBilledCouponBookAfterTax;
    }

    public void setTotalBilledCouponBookTax(double totalBilledCouponBookTax) {
        this.totalBilledCouponBookTax = totalBilledCouponBookTax;
    }

    public void setTotalBilledPayment(double totalBilledPayment) {
        this.totalBilledPayment = totalBilledPayment;
    }

    public void setTotalBilledPaymentAfterTax(double totalBilledPaymentAfterTax) {
        this.totalBilledPaymentAfterTax = totalBilledPaymentAfterTax;
    }

    public void setTotalBilledPaymentTax(double totalBilledPaymentTax) {
        this.totalBilledPaymentTax = totalBilledPaymentTax;
    }

    public void setTotalBilledPersonalCredit(double totalBilledPersonalCredit) {
        this.totalBilledPersonalCredit = totalBilledPersonalCredit;
    }

    public void setTotalBilledPersonalCreditAfterTax(double totalBilledPersonalCreditAfterTax) {
        this.totalBilledPersonalCreditAfterTax = totalBilledPersonalCreditAfterTax;
    }

    public void setTotalBilledPersonalCreditTax(double totalBilledPersonalCreditTax) {
        this.totalBilledPersonalCreditTax = totalBilledPersonalCreditTax;
    }

    /**
     * Base totals per payment kind. As primitives they read 0.0 when a key is missing, so a kind
     * that is absent cannot be told apart from one billed at zero.
     */
    @SerializedName("total_billed_cash")
    @Expose
    private double totalBilledCash;
    @SerializedName("total_billed_payment")
    @Expose
    private double totalBilledPayment;
    @SerializedName("total_billed_cheque")
    @Expose
    private double totalBilledCheque;
    @SerializedName("total_billed_coupon_book")
    @Expose
    private double totalBilledCouponBook;
    /**
     * When serialized, all eighteen fields are always written, because primitives are never null;
     * unset ones are written as 0.0.
     */
    @SerializedName("total_billed_personal_credit")
    @Expose
    private double totalBilledPersonalCredit;
    @SerializedName("total_billed_company_credit")
    @Expose
    private double totalBilledCompanyCredit;


    /**
     * Tax totals per kind, keyed by adding "_tax" to the base key; for example,
     * "total_billed_cash" becomes "total_billed_cash_tax".
     */
    @SerializedName("total_billed_cash_tax")
    @Expose
    private double totalBilledCashTax;
    @SerializedName("total_billed_payment_tax")
    @Expose
    private double totalBilledPaymentTax;
    @SerializedName("total_billed_cheque_tax")
    @Expose
    private double totalBilledChequeTax;
    @SerializedName("total_billed_coupon_book_tax")
    @Expose
    private double totalBilledCouponBookTax;
    @SerializedName("total_billed_personal_credit_tax")
    @Expose
    private double totalBilledPersonalCreditTax;
    /**
     * The key names must stay in step across the three groups. Gson ignores a key that matches no
     * field, so a misspelt key leaves its field at 0.0 with no error.
     */
    @SerializedName("total_billed_company_credit_tax")
    @Expose
    private double totalBilledCompanyCreditTax;

    /**
     * After-tax totals per kind, keyed with "_after_tax". These are taken from the JSON as sent,
     * not summed from the base and tax fields. For example, with cash at 100.0 and cash tax at
     * 5.0, cash after tax reads 105.0 only if the JSON carries 105.0.
     */
    @SerializedName("total_billed_cash_after_tax")
    @Expose
    private double totalBilledCashAfterTax;

    @SerializedName("total_billed_payment_after_tax")
    @Expose
    private double totalBilledPaymentAfterTax;

    @SerializedName("total_billed_cheque_after_tax")
    @Expose
    private double totalBilledChequeAfterTax;

    @SerializedName("total_billed_coupon_book_after_tax")
    @Expose
    private double totalBilledCouponBookAfterTax;

    @SerializedName("total_billed_personal_credit_after_tax")
    @Expose
    private double totalBilledPersonalCreditAfterTax;

    @SerializedName("total_billed_company_credit_after_tax")
    @Expose
    private double totalBilledCompanyCreditAfterTax;

}
