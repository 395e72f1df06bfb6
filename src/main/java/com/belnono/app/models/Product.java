/*
 * A catalog product stored in Realm under its server id and parsed by Gson. It carries price, tax,
 * stock, brand, category, several int flags and min/max limits on included, required and extra
 * choices. Ingredients are themselves Products, so a product can hold a nested tree of Products,
 * each with its own limits. Only inStock, is_favorite and ingredients have setters; every other
 * field stays as the JSON delivered it.
 */
package com.belnono.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Product extends RealmObject {

    /**
     * Primary key: Realm holds one Product per id, so saving a product whose id is already stored
     * needs an update call, which overwrites the stored row.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("price")
    private double price;

    @Expose
    @SerializedName("tax")
    private double tax;

    @Expose
    @SerializedName("image_url")
    private String image_url;

    @Expose
    @SerializedName("brand")
    private Brand brand;

    @Expose
    @SerializedName("category")
    private Category category;

    @Expose
    @SerializedName("in_stock")
    private long inStock;

    /**
     * Minimum weight is kept as text, not as a number.
     */
    @Expose
    @SerializedName("min_weight")
    private String min_weight;

    @Expose
    @SerializedName("is_distance")
    private int isDistance;

    /**
     * A real boolean, while is_bid and isDistance stay int flags.
     */
    @Expose
    @SerializedName("is_favorite")
    private boolean is_favorite;

    @Expose
    @SerializedName("is_bid")
    private int is_bid;

    @Expose
    @SerializedName("selected_qty")
    private long selectedQty;

    @Expose
    @SerializedName("is_heading")
    private boolean heading;

    /**
     * Limits are stored as given; no method here compares a minimum with its maximum.
     */
    @Expose
    @SerializedName("max_included")
    private int max_included;

    @Expose
    @SerializedName("min_included")
    private int min_included;

    @Expose
    @SerializedName("max_required")
    private int max_required;

    @Expose
    @SerializedName("min_required")
    private int min_required;

    @Expose
    @SerializedName("extras")
    private int extras;

    @Expose
    @SerializedName("required")
    private int required;

    @Expose
    @SerializedName("included")
    private int included;

    /**
     * A Realm list of the same type, so each ingredient is stored as its own Product row keyed by
     * its id, and that row can be shared with other products.
     */
    @Expose
    @SerializedName("ingredients")
    private RealmList<Product> ingredients;

    public Brand getBrand() {
        return brand;
    }

    public Category getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public int getExtras() {
        return extras;
    }

    public long getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIncluded() {
        return included;
    }

    public RealmList<Product> getIngredients() {
        return ingredients;
    }

    public long getInStock() {
        return inStock;
    }

    public int getIs_bid() {
        return is_bid;
    }

    public int getIsDistance() {
        return isDistance;
    }

    public int getMax_included() {
        return max_included;
    }

    public int getMax_required() {
        return max_required;
    }

    public int getMin_included() {
        return min_included;
    }

    public int getMin_required() {
        return min_required;
    }

    public String getMin_weight() {
        return min_weight;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getRequired() {
        return required;
    }

    public long getSelectedQty() {
        return selectedQty;
    }

    public double getTax() {
        return tax;
    }

    public boolean isHeading() {
        return heading;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    /**
     * Overwrites the stock count locally; the value is not bounded, so zero or negative counts are
     * kept.
     */
    public void setInStock(long inStock) {
        this.inStock = inStock;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public void setIngredients(RealmList<Product> ingredients) {
        this.ingredients = ingredients;
    }
}
