/*
 * Holds return figures (damaged and empty amounts plus a description) as plain fields with getters
 * and setters. It has no Gson or Realm annotations, so under default Gson settings its field names
 * are its JSON names.
 */
package com.belnono.app.models;

public class Return {

    private double returnDamage;

    private String returnDescription;

    private double returnEmpty;

    public double getReturnDamage() {
        return returnDamage;
    }

    public String getReturnDescription() {
        return returnDescription;
    }

    public double getReturnEmpty() {
        return returnEmpty;
    }

    public void setReturnDamage(double returnDamage) {
        this.returnDamage = returnDamage;
    }

    public void setReturnDescription(String returnDescription) {
        this.returnDescription = returnDescription;
    }

    public void setReturnEmpty(double returnEmpty) {
        this.returnEmpty = returnEmpty;
    }
}
