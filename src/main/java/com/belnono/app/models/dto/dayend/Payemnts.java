/*
 * Carries day-end totals of received payments, filled from JSON by Gson. There is one group per
 * method: cash, cheque, company credit, payment, coupon book and personal credit. Each group has a
 * gross figure plus tax and without-tax figures. Every field is a primitive double, so a key
 * absent from the JSON leaves 0.0 rather than null, and a missing total looks the same as a zero
 * one. The class computes nothing: its accessors pass stored values through, and nothing here ties
 * a gross total to its tax and without-tax parts.
 */
package com.belnono.app.models.dto.dayend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payemnts {

    /**
     * The six gross totals are bound to keys spelled total_receaved, while the twelve tax-split
     * keys further down use total_received. Each key must match the JSON exactly, so neither
     * spelling can be changed on its own.
     */
    @SerializedName("total_receaved_cash")
    @Expose
    private double totalReceavedCash;
    /**
     * Amounts are binary doubles, so a value such as 10.1 is held only approximately. Adding
     * several of these totals can show small differences in the last digits unless the result is
     * rounded for display.
     */
    @SerializedName("total_receaved_cheque")
    @Expose
    private double totalReceavedCheque;
    @SerializedName("total_receaved_company_credit")
    @Expose
    private double totalReceavedCompanyCredit;
    /**
     * Kept beside the cash, cheque, credit and coupon-book totals. Nothing in this class sums
     * those into it, so it holds exactly what the JSON sent.
     */
    @SerializedName("total_receaved_payment")
    @Expose
    private double totalReceavedPayment;
    @SerializedName("total_receaved_coupon_book")
    @Expose
    private double totalReceavedCouponBook;
    @SerializedName("total_receaved_personal_credit")
    @Expose
    private double totalReceavedPersonalCredit;
    /**
     * From here on the Java names keep the Receaved spelling while the JSON keys say received, so
     * the same value has two spellings depending on whether it is searched by key or by field
     * name.
     */
    @SerializedName("total_received_cash_tax")
    @Expose
    private double totalReceavedCashTax;
    @SerializedName("total_received_cash_without_tax")
    @Expose
    private double totalReceavedCashWithoutTax;
    @SerializedName("total_received_cheque_tax")
    @Expose
    private double totalReceavedChequeTax;
    @SerializedName("total_received_cheque_without_tax")
    @Expose
    private double totalReceavedChequeWithoutTax;
    @SerializedName("total_received_company_credit_tax")
    @Expose
    private double totalReceavedCompanyCreditTax;
    @SerializedName("total_received_company_credit_without_tax")
    @Expose
    private double totalReceavedCompanyCreditWithoutTax;
    @SerializedName("total_received_payment_tax")
    @Expose
    private double totalReceavedPaymentTax;
    @SerializedName("total_received_payment_without_tax")
    @Expose
    private double totalReceavedPaymentWithoutTax;
    @SerializedName("total_received_coupon_book_tax")
    @Expose
    private double totalReceavedCouponBookTax;
    @SerializedName("total_received_coupon_book_without_tax")
    @Expose
    private double totalReceavedCouponBookWithoutTax;
    @SerializedName("total_received_personal_credit_tax")
    @Expose
    private double totalReceavedPersonalCreditTax;
    /**
     * Last of the twelve tax-split fields. With the six gross totals this makes eighteen doubles,
     * all exposed to Gson.
     */
    @SerializedName("total_received_personal_credit_without_tax")
    @Expose
    private double totalReceavedPersonalCreditWithoutTax;

    /**
     * No args constructor for use in serialization
     *
     */
    public Payemnts() {
    }



    /**
     * Returns the gross cash total. The matching Tax and WithoutTax getters return their figures
     * exactly as received, with no arithmetic between the three.
     */
    public double getTotalReceavedCash() {
        return totalReceavedCash;
    }

    public double getTotalReceavedCashTax() {
        return totalReceavedCashTax;
    }

    public double getTotalReceavedCashWithoutTax() {
        return totalReceavedCashWithoutTax;
    }

    public double getTotalReceavedCheque() {
        return totalReceavedCheque;
    }

    public double getTotalReceavedChequeTax() {
        return totalReceavedChequeTax;
    }

    public double getTotalReceavedChequeWithoutTax() {
        return totalReceavedChequeWithoutTax;
    }

    public double getTotalReceavedCompanyCredit() {
        return totalReceavedCompanyCredit;
    }

    public double getTotalReceavedCompanyCreditTax() {
        return totalReceavedCompanyCreditTax;
    }

    public double getTotalReceavedCompanyCreditWithoutTax() {
        return totalReceavedCompanyCreditWithoutTax;
    }

    public double getTotalReceavedCouponBook() {
        return totalReceavedCouponBook;
    }

    public double getTotalReceavedCouponBookTax() {
        return totalReceavedCouponBookTax;
    }

    public double getTotalReceavedCouponBookWithoutTax() {
        return totalReceavedCouponBookWithoutTax;
    }

    public double getTotalReceavedPayment() {
        return totalReceavedPayment;
    }

    public double getTotalReceavedPaymentTax() {
        return totalReceavedPaymentTax;
    }

    public double getTotalReceavedPaymentWithoutTax() {
        return totalReceavedPaymentWithoutTax;
    }

    public double getTotalReceavedPersonalCredit() {
        return totalReceavedPersonalCredit;
    }

    public double getTotalReceavedPersonalCreditTax() {
        return totalReceavedPersonalCreditTax;
    }

    public double getTotalReceavedPersonalCreditWithoutTax() {
        return totalReceavedPersonalCreditWithoutTax;
    }

    /**
     * Setters store the given value without checks, so negative or NaN amounts are accepted and
     * read back unchanged.
     */
    public void setTotalReceavedCash(double totalReceavedCash) {
        this.totalReceavedCash = totalReceavedCash;
    }

    public void setTotalReceavedCashTax(double totalReceavedCashTax) {
        this.totalReceavedCashTax = totalReceavedCashTax;
    }

    public void setTotalReceavedCashWithoutTax(double totalReceavedCashWithoutTax) {
        this.totalReceavedCashWithoutTax = totalReceavedCashWithoutTax;
    }

    public void setTotalReceavedCheque(double totalReceavedCheque) {
        this.totalReceavedCheque = totalReceavedCheque;
    }

    public void setTotalReceavedChequeTax(double totalReceavedChequeTax) {
        this.totalReceavedChequeTax = totalReceavedChequeTax;
    }

    public void setTotalReceavedChequeWithoutTax(double totalReceavedChequeWithoutTax) {
        this.totalReceavedChequeWithoutTax = totalReceavedChequeWithoutTax;
    }

    public void setTotalReceavedCompanyCredit(double totalReceavedCompanyCredit) {
        this.totalReceavedCompanyCredit = totalReceavedCompanyCredit;
    }

    public void setTotalReceavedCompanyCreditTax(double totalReceavedCompanyCreditTax) {
        this.totalReceavedCompanyCreditTax = totalReceavedCompanyCreditTax;
    }

    public void setTotalReceavedCompanyCreditWithoutTax(double totalReceavedCompanyCreditWithoutTax) {
        this.totalReceavedCompanyCreditWithoutTax = totalReceavedCompanyCreditWithoutTax;
    }

    public void setTotalReceavedCouponBook(double totalReceavedCouponBook) {
        this.totalReceavedCouponBook = totalReceavedCouponBook;
    }

    public void setTotalReceavedCouponBookTax(double totalReceavedCouponBookTax) {
        this.totalReceavedCouponBookTax = totalReceavedCouponBookTax;
    }

    public void setTotalReceavedCouponBookWithoutTax(double totalReceavedCouponBookWithoutTax) {
        this.totalReceavedCouponBookWithoutTax = totalReceavedCouponBookWithoutTax;
    }

    public void setTotalReceavedPayment(double totalReceavedPayment) {
        this.totalReceavedPayment = totalReceavedPayment;
    }

    public void setTotalReceavedPaymentTax(double totalReceavedPaymentTax) {
        this.totalReceavedPaymentTax = totalReceavedPaymentTax;
    }

    public void setTotalReceavedPaymentWithoutTax(double totalReceavedPaymentWithoutTax) {
        this.totalReceavedPaymentWithoutTax = totalReceavedPaymentWithoutTax;
    }

    public void setTotalReceavedPersonalCredit(double totalReceavedPersonalCredit) {
        this.totalReceavedPersonalCredit = totalReceavedPersonalCredit;
    }

    public void setTotalReceavedPersonalCreditTax(double totalReceavedPersonalCreditTax) {
        this.totalReceavedPersonalCreditTax = totalReceavedPersonalCreditTax;
    }

    public void setTotalReceavedPersonalCreditWithoutTax(double totalReceavedPersonalCreditWithoutTax) {
        this.totalReceavedPersonalCreditWithoutTax = totalReceavedPersonalCreditWithoutTax;
    }
}
