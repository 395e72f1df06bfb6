/*
 * Holds module settings as ints, plus a list of module indexes, filled from JSON by Gson or built
 * in code. createInstanceWithAllAccess returns a fixed default set of values. Other code reads
 * them through plain getters and setters with no checks. Unlike the merchant classes, this is a
 * plain object with no Realm or Serializable support.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModuleConfigs {
    /**
     * id defaults to 1 at construction, so a JSON payload without an id key still yields 1.
     */
    @SerializedName("id")
    @Expose
    private int id = 1;
    private int myAccount;
    @SerializedName("createOrder")
    @Expose
    private int createOrder;
    private int ewallet;
    @SerializedName("redeem")
    @Expose
    private int redeem;
    @SerializedName("dayEnd")
    @Expose
    private int dayEnd;
    private int history;
    @SerializedName("syncStatus")
    @Expose
    private int syncStatus;
    /**
     * Read from the capitalised JSON key Customer, unlike the camel-case keys around it.
     */
    @SerializedName("Customer")
    @Expose
    private int customer;
    @SerializedName("journeyPlan")
    @Expose
    private int journeyPlan;
    @SerializedName("assets")
    @Expose
    private int assets;
    @SerializedName("submitRequest")
    @Expose
    private int submitRequest;
    @SerializedName("loadout")
    @Expose
    private int loadout;
    @SerializedName("workFlow")
    @Expose
    private int workFlow;
    /**
     * Null until set. On a fresh object, or one parsed from JSON without this key,
     * getModulesIndexs().add throws NullPointerException.
     */
    @SerializedName("modulesIndexs")
    @Expose
    private List<Integer> modulesIndexs;

    /**
     * Sets six settings to 1: myAccount, createOrder, ewallet, redeem, history and journeyPlan.
     * Sets seven to 0: syncStatus, customer, assets, submitRequest, loadout, dayEnd and workFlow.
     * id stays at its default of 1.
     */
    public static ModuleConfigs createInstanceWithAllAccess() {
        ModuleConfigs configs = new ModuleConfigs();
        configs.setMyAccount(1);
        configs.setCreateOrder(1);
        configs.setEwallet(1);
        configs.setRedeem(1);
        configs.setHistory(1);
        configs.setSyncStatus(0);
        configs.setCustomer(0);
        configs.setJourneyPlan(1);
        configs.setAssets(0);
        configs.setSubmitRequest(0);
        configs.setLoadout(0);
        configs.setDayEnd( 0);
        configs.setWorkFlow(0);
        // A fresh ArrayList must be set before the adds below because the field starts null. The
        // indexes added are 0 through 8 and 10 through 12, so 9 is absent and the list holds 12
        // entries.
        configs.setModulesIndexs(new ArrayList<>());
        configs.getModulesIndexs().add(0);
        configs.getModulesIndexs().add(1);
        configs.getModulesIndexs().add(2);
        configs.getModulesIndexs().add(3);
        configs.getModulesIndexs().add(4);
        configs.getModulesIndexs().add(5);
        configs.getModulesIndexs().add(6);
        configs.getModulesIndexs().add(7);
        configs.getModulesIndexs().add(8);
        configs.getModulesIndexs().add(10);
        configs.getModulesIndexs().add(11);
        configs.getModulesIndexs().add(12);
        return configs;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMyAccount() {
        return myAccount;
    }

    public void setMyAccount(int myAccount) {
        this.myAccount = myAccount;
    }

    public int getCreateOrder() {
        return createOrder;
    }

    public void setCreateOrder(int createOrder) {
        this.createOrder = createOrder;
    }

    public int getEwallet() {
        return ewallet;
    }

    public void setEwallet(int ewallet) {
        this.ewallet = ewallet;
    }

    public int getRedeem() {
        return redeem;
    }

    public void setRedeem(int redeem) {
        this.redeem = redeem;
    }

    public int getDayEnd() {
        return dayEnd;
    }

    public void setDayEnd(int dayEnd) {
        this.dayEnd = dayEnd;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public int getCustomer() {
        return customer;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }

    public int getJourneyPlan() {
        return journeyPlan;
    }

    public void setJourneyPlan(int journeyPlan) {
        this.journeyPlan = journeyPlan;
    }

    public int getAssets() {
        return assets;
    }

    public void setAssets(int assets) {
        this.assets = assets;
    }

    public int getSubmitRequest() {
        return submitRequest;
    }

    public void setSubmitRequest(int submitRequest) {
        this.submitRequest = submitRequest;
    }

    public int getLoadout() {
        return loadout;
    }

    public void setLoadout(int loadout) {
        this.loadout = loadout;
    }

    public int getWorkFlow() {
        return workFlow;
    }

    public void setWorkFlow(int workFlow) {
        this.workFlow = workFlow;
    }

    /**
     * Returns the stored list itself, so callers that add to it change this object's
     * configuration.
     */
    public List<Integer> getModulesIndexs() {
        return modulesIndexs;
    }

    public void setModulesIndexs(List<Integer> modulesIndexs) {
        this.modulesIndexs = modulesIndexs;
    }
}
