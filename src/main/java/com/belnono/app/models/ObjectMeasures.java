/*
 * Carries an item's weight, width, height and length as doubles, together with a position, a
 * product id and a description, in a Serializable form. Numeric fields start at zero and the
 * description at an empty string. The no-argument constructor therefore yields a complete
 * zero-valued object, while the full constructor sets every field at once.
 */
package com.belnono.app.models;

import java.io.Serializable;

public class ObjectMeasures implements Serializable {
    private double db_weight = 0;
    private double db_width = 0;
    private double db_height = 0;
    private double db_length = 0;
    private int position = 0;
    private int productID = 0;
    /**
     * Starts as "" rather than null. setDescription and the full constructor store whatever they
     * receive, including null.
     */
    private String description = "";

    public ObjectMeasures() {
    }

    public double getDb_height() {
        return db_height;
    }

    public double getDb_length() {
        return db_length;
    }

    public double getDb_weight() {
        return db_weight;
    }

    public double getDb_width() {
        return db_width;
    }

    public String getDescription() {
        return description;
    }

    public int getPosition() {
        return position;
    }

    public int getProductID() {
        return productID;
    }

    public void setDb_height(double db_height) {
        this.db_height = db_height;
    }

    public void setDb_length(double db_length) {
        this.db_length = db_length;
    }

    public void setDb_weight(double db_weight) {
        this.db_weight = db_weight;
    }

    public void setDb_width(double db_width) {
        this.db_width = db_width;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }


    /**
     * Lists every field in declaration order. A null description prints as description='null'.
     */
    @Override
    public String toString() {
        return "ObjectMeasures{" +
                "db_weight=" + db_weight +
                ", db_width=" + db_width +
                ", db_height=" + db_height +
                ", db_length=" + db_length +
                ", position=" + position +
                ", productID=" + productID +
                ", description='" + description + '\'' +
                '}';
    }

    /**
     * Arguments come in the order weight, width, height, length. The four doubles share one type,
     * so the compiler cannot catch two of them passed in the wrong order.
     */
    public ObjectMeasures(double db_weight, double db_width, double db_height, double db_length, int position, int productID, String description) {
        this.db_weight = db_weight;
        this.db_width = db_width;
        this.db_height = db_height;
        this.db_length = db_length;
        this.position = position;
        this.productID = productID;
        this.description = description;
    }
}
