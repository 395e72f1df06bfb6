package helpers;

import android.app.Activity;
import android.content.Context;

import com.belnono.app.models.Brand;
import com.belnono.app.models.Category;
import com.belnono.app.models.Product;
import com.belnono.app.models.SourceLanguage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import utils.AppUtils;

/**
 * The user's choices kept in the preferences: language, merchant type, the catalogue picked for
 * the shop screens, and the order-placed flag.
 */
public class ActivityHelper {

    /**
     * The preference keys; renaming one loses the value stored under the old key.
     */
    private static final String LANGUAGE_NAME = "language_name_pref";
    private static final String LANGUAGE_ID = "language_id_pref";
    private static final String MERCHANT_TYPE_ID = "merchant_type_id_pref";
    private static final String MERCHANT_TYPE_NAME = "merchant_type_name_pref";
    private static final String ORDER_PLACED = "order_placed_pref";
    private static final String CATEGORIES = "categories_pref";
    private static final String BRANDS = "brands_pref";
    private static final String PRODUCTS = "products_pref";

    private final Gson gson = new Gson();

    /**
     * The Context parameters in this class go unused: every value goes through the static
     * PreferencesManager.
     */
    public ActivityHelper(Context context) {
    }

    // ---- language

    /** The chosen language's name; "English" until one is chosen. */
    public String getLanguage(Context context) {
        return PreferencesManager.getString(LANGUAGE_NAME, "English");
    }

    /** The chosen language's id; 0 for English. */
    public long getLanguageId(Context context) {
        return PreferencesManager.getLong(LANGUAGE_ID);
    }

    public void setLanguageName(Context context, String name) {
        PreferencesManager.putString(LANGUAGE_NAME, name);
    }

    public void setLanguageId(Context context, long id) {
        PreferencesManager.putLong(LANGUAGE_ID, id);
    }

    /** The language amounts are written in (AppUtils.formatPrice): the app's language. */
    public String getCurrency(Context context) {
        return getLanguage(context);
    }

    /** The language measures are written in (AppUtils.formatNumber): the app's language. */
    public String getUnitSystem(Context context) {
        return getLanguage(context);
    }

    /** Applies the chosen language's locale to the activity again. */
    public void refresh(Activity activity) {
        SourceLanguage language = AppUtils.findLanguage(getLanguage(activity));
        // Falls back to "en" when the stored name matches no known language.
        AppUtils.setLocale(activity, language != null ? language.getCode() : "en");
    }

    // ---- shop choices

    public void setMerchantTypeId(String id) {
        PreferencesManager.putString(MERCHANT_TYPE_ID, id);
    }

    public void setMerchantTypeName(String name) {
        PreferencesManager.putString(MERCHANT_TYPE_NAME, name);
    }

    /** The chosen merchant type's id; "0" (every type) until one is chosen. */
    public String getMerchantTypeId() {
        return PreferencesManager.getString(MERCHANT_TYPE_ID, "0");
    }

    public void setCategories(List<Category> categories) {
        // Stored as Gson JSON. A null list is stored as "null", and reading it back gives null,
        // not an empty list.
        PreferencesManager.putString(CATEGORIES, gson.toJson(categories));
    }

    public List<Category> getCategories() {
        // The anonymous TypeToken keeps the element type, so Gson builds Category objects rather
        // than maps.
        return readList(CATEGORIES, new TypeToken<List<Category>>() {}.getType());
    }

    public void setBrands(List<Brand> brands) {
        PreferencesManager.putString(BRANDS, gson.toJson(brands));
    }

    public List<Brand> getBrands() {
        return readList(BRANDS, new TypeToken<List<Brand>>() {}.getType());
    }

    public void setProducts(List<Product> products) {
        PreferencesManager.putString(PRODUCTS, gson.toJson(products));
    }

    /**
     * A missing string (null) gives a new empty list. Otherwise the list is whatever the stored
     * JSON parses to under the given type.
     */
    private <T> List<T> readList(String key, Type type) {
        String json = PreferencesManager.getString(key);
        return json == null ? new ArrayList<T>() : gson.<List<T>>fromJson(json, type);
    }

    // ---- orders

    /** Set once an order has been placed, until the dashboard has shown its status. */
    public boolean isOrderPlaced(Context context) {
        return PreferencesManager.getBoolean(ORDER_PLACED, false);
    }

    public void setOrderPlaced(Context context, boolean placed) {
        PreferencesManager.putBoolean(ORDER_PLACED, placed);
    }

    /** A stored value of the last order's summary ("order_id", "order_1".."order_4"), or null. */
    public String getValue(String key) {
        return PreferencesManager.getString(key);
    }

    /** The latest day a date picker offers: today (filters look back, not ahead). */
    public long getPickerOption(Context context) {
        return System.currentTimeMillis();
    }
}
