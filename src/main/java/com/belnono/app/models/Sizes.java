/*
 * Holds four dimensions (height, width, length and weight) as doubles read by Gson and storable in
 * Realm. The constructor attaches the Realm proxy context and then writes 0.0 to each dimension
 * through realmSet$. Every public accessor, and toString, go through the same realmGet$/realmSet$
 * methods. The class does not record units anywhere.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_belnono_app_models_SizesRealmProxyInterface;

import java.io.Serializable;

/**
 * Purpose    : POJO class for Sizes related data.
 * @see RealmObject
 */
public class Sizes extends RealmObject implements Serializable, com_belnono_app_models_SizesRealmProxyInterface {

    @Expose
    @SerializedName("height")
    private double height;

    @Expose
    @SerializedName("width")
    private double width;

    @Expose
    @SerializedName("length")
    private double length;

    @Expose
    @SerializedName("weight")
    private double weight;

    /**
     * Constructor
     */
    public Sizes() {
        // Lets a Realm proxy subclass attach its object context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after the context injection, so a proxy override of realmSet$ already has its
        // context; on a plain instance it only restates the Java default of 0.0.
        realmSet$height(0.0);
        realmSet$width(0.0);
        realmSet$length(0.0);
        realmSet$weight(0.0);
    }

    /**
     * Getters and Setters
     */
    public double getHeight() {
        return realmGet$height();
    }

    public double getLength() {
        return realmGet$length();
    }

    public double getWeight() {
        return realmGet$weight();
    }

    public double getWidth() {
        return realmGet$width();
    }

    public void setHeight(double height) {
        realmSet$height(height);
    }

    public void setLength(double length) {
        realmSet$length(length);
    }

    public void setWeight(double weight) {
        realmSet$weight(weight);
    }

    public void setWidth(double width) {
        realmSet$width(width);
    }

    @Override
    public String toString() {
        // For a new instance this yields Sizes{height=0.0, width=0.0, length=0.0, weight=0.0}.
        // Values use Java's default double formatting, so 1e7 shows as 1.0E7.
        return "Sizes{" +
                "height=" + realmGet$height() +
                ", width=" + realmGet$width() +
                ", length=" + realmGet$length() +
                ", weight=" + realmGet$weight() +
                '}';
    }

    /**
     * Plain-field reads used on unmanaged objects; every getter above calls these rather than
     * reading the fields.
     */
    @Override
    public double realmGet$height() {
        return height;
    }

    @Override
    public double realmGet$length() {
        return length;
    }

    @Override
    public double realmGet$weight() {
        return weight;
    }

    @Override
    public double realmGet$width() {
        return width;
    }

    @Override
    public void realmSet$height(double height) {
        this.height = height;
    }

    @Override
    public void realmSet$length(double length) {
        this.length = length;
    }

    @Override
    public void realmSet$weight(double weight) {
        this.weight = weight;
    }

    @Override
    public void realmSet$width(double width) {
        this.width = width;
    }
}
