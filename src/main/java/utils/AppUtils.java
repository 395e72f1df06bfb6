package utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belnono.app.models.Customer;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.ObjectMeasures;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.models.SourceLanguage;
import com.belnono.app.models.dto.dayend.ProductDetail;
import com.belnono.app.zappy.R;

import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import flags.AppFlags;
import io.realm.Realm;

/**
 * Shared helpers: the app variant, languages and labels, number and date text, and a few lists
 * that screens share.
 */
public class AppUtils {

    /** The company logo's URL; "" until LogoHelper has read the company. */
    public static String logoUrl = "";

    /** Set while a screen waits for an address lookup to come back. */
    public static boolean addressPending;

    /** Ids of the products added on the pickup screen, one entry per added measure. */
    public static List<Integer> addedProductIds = new ArrayList<>();

    /** Measures entered on the pickup screen, in the order they were added. */
    public static List<ObjectMeasures> objectMeasures = new ArrayList<>();

    /**
     * Set by setLocale; null until a screen has called it. Only the application context is kept,
     * never an activity.
     */
    private static Context appContext;

    // ---- app variant (flags.AppFlags.appType)

    /** The build's app variant; "" is the base build. */
    public static String getAppType() {
        return AppFlags.appType;
    }

    public static boolean isCourierApp() {
        return "courier".equalsIgnoreCase(getAppType());
    }

    public static boolean isRetailApp() {
        return "retail".equalsIgnoreCase(getAppType());
    }

    /** Every variant other than the base build carries its own branding. */
    public static boolean isBrandedBuild() {
        // An empty appType is the base build; any other value is a branded variant.
        return !getAppType().isEmpty();
    }

    /** Branded builds show the plain default image, except the courier app, which has its own icon. */
    public static boolean usesDefaultImage() {
        return !isCourierApp();
    }

    /** The courier app shows no prices or tax on order items. */
    public static boolean shouldHidePrices() {
        return isCourierApp();
    }

    /** The retail app colours quantities with the company's primary colour. */
    public static boolean usePrimaryQuantityColor() {
        return isRetailApp();
    }

    // ---- device

    public static boolean isTablet() {
        // 600 dp smallest width is the tablet threshold. The system resources are read, so the
        // app's own configuration changes do not affect it.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** A small screen, where the header's menu strip does not fit. */
    public static boolean isCompactLayout() {
        // Only the size bits of screenLayout are compared; only SMALL is compact, and NORMAL and
        // larger are not.
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static int getDefaultButtonColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /** Permissions changed: the device state listeners are told again. */
    public static void refreshPermissions() {
        ConfigChecker.getInstance().notifyChanged();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, so the keyboard can still
        // be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the user pick a date up to maxDate, starting from the date in the target's tag (or
     * today). The picked day is written into the target as text in the pattern, and kept as a
     * Calendar in its tag.
     */
    public static void showDatePicker(Context context, final TextView target, final String pattern, long maxDate) {
        Calendar shown = target.getTag() instanceof Calendar ? (Calendar) target.getTag() : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() drops the time of day, so the tag holds the start of the picked day;
                // month is zero-based, as the picker gives it.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                // The tag first: a text watcher on the target reads the range from the tags.
                target.setTag(picked);
                // Formatted in the default locale, which setLocale may have changed.
                target.setText(new SimpleDateFormat(pattern).format(picked.getTime()));
            }
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
    }

    // ---- languages and labels

    /** The application context, known once a screen has set the locale. */
    public static Context getAppContext() {
        return appContext;
    }

    /** Switches the app's resources (and the default locale) to the language code, e.g. "ar". */
    public static void setLocale(Context context, String code) {
        appContext = context.getApplicationContext();
        Locale locale = new Locale(code);
        // The default locale is switched as well, so formatting that takes no explicit locale
        // follows the chosen language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The languages stored from the server. */
    public static List<SourceLanguage> getLanguages() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Copied out of Realm before the instance is closed, so the returned objects stay
            // usable afterwards.
            return realm.copyFromRealm(realm.where(SourceLanguage.class).findAll());
        } finally {
            realm.close();
        }
    }

    /** The stored language with this name (or code), or null. */
    public static SourceLanguage findLanguage(String name) {
        for (SourceLanguage language : getLanguages()) {
            // Matches the name or the code, ignoring case; the first stored match wins.
            if (language.getName().equalsIgnoreCase(name) || language.getCode().equalsIgnoreCase(name)) {
                return language;
            }
        }
        return null;
    }

    /** The label's translation in the list, or the key itself when there is none. */
    public static String translate(String key, List<LanguageLabels> labels) {
        if (labels != null) {
            for (LanguageLabels label : labels) {
                // A label with no translation, or an empty one, is passed over; if no label fits,
                // the key itself is returned.
                if (key.equalsIgnoreCase(label.getLabel()) && label.getTranslation() != null && !label.getTranslation().isEmpty()) {
                    return label.getTranslation();
                }
            }
        }
        return key;
    }

    // ---- numbers and dates as text

    /** Two decimals with Western digits, so the text parses back with Double.parseDouble. */
    public static String formatAmount(double amount) {
        // For example, 3.456 gives "3.46"; Locale.US always uses a dot and Western digits.
        return String.format(Locale.US, "%.2f", amount);
    }

    /** An amount given as text, with two decimals in the digits of the language. */
    public static String formatPrice(String amount, String language) {
        // The amount must parse as a double. For example, "12.5" becomes "12.50", then each digit
        // is mapped; the point stays as it is.
        return formatNumber(formatAmount(Double.parseDouble(amount)), language);
    }

    /** The text with its digits written in the language (name or code); others stay Western. */
    public static String formatNumber(String text, String language) {
        SourceLanguage found = language == null ? null : findLanguage(language);
        // The zero digit of the language's locale, or Western '0' for a null or unknown language.
        // Each digit is offset from it, so '7' becomes zero + 7.
        char zero = DecimalFormatSymbols.getInstance(found != null ? new Locale(found.getCode()) : Locale.US).getZeroDigit();
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            out.append(c >= '0' && c <= '9' ? (char) (zero + (c - '0')) : c);
        }
        return out.toString();
    }

    /** A day, e.g. "05 Mar 2021". */
    public static String formatDate(Date date) {
        // Month names follow the default locale.
        return new SimpleDateFormat("dd MMM yyyy").format(date);
    }

    public static String formatTimestamp(long millis) {
        // Fixed to Locale.US, so the text does not change with the app language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** The order as plain text for the receipt printer. */
    public static String buildReceiptText(Order order) {
        StringBuilder text = new StringBuilder();
        text.append("Order #").append(order.getId()).append('\n');
        if (order.getDelivery_date() != null) {
            text.append("Date: ").append(order.getDelivery_date()).append('\n');
        }
        if (order.getCustomer() != null) {
            text.append("Customer: ").append(order.getCustomer().getName()).append('\n');
        }
        text.append("--------------------------------\n");
        if (order.getOrderItems() != null) {
            for (OrderItem item : order.getOrderItems()) {
                text.append(item.getProduct() != null ? item.getProduct().getName() : item.getHeadingName()).append('\n');
                text.append("  ").append(item.getQuantity()).append(" x ").append(formatAmount(item.getUnitPrice()))
                        .append(" = ").append(formatAmount(item.getTotalAmount())).append('\n');
            }
        }
        text.append("--------------------------------\n");
        text.append("Total: ").append(formatAmount(order.getTotalPrice())).append('\n');
        text.append("Tax: ").append(formatAmount(order.getTotalTax())).append('\n');
        text.append("Total with tax: ").append(formatAmount(order.getAfterTax())).append('\n');
        return text.toString();
    }

    // ---- lists

    /** The customers whose name contains the text, ignoring case. */
    public static Collection<Customer> filterCustomers(List<Customer> customers, String text) {
        List<Customer> found = new ArrayList<>();
        String wanted = text.toLowerCase();
        for (Customer customer : customers) {
            if (customer.getName() != null && customer.getName().toLowerCase().contains(wanted)) {
                found.add(customer);
            }
        }
        return found;
    }

    /**
     * The orders grouped by product, in the order of the products: first the orders holding the
     * first product, then those holding the second, and so on; orders holding none come last.
     */
    public static Collection<Order> sortByProducts(List<Order> orders, List<ProductDetail> products) {
        List<Order> sorted = new ArrayList<>();
        // Identity set: the same Order object is placed only once even when it holds several
        // products, while equal but distinct objects are each kept.
        Set<Order> added = Collections.newSetFromMap(new IdentityHashMap<Order, Boolean>());
        if (products != null) {
            for (ProductDetail product : products) {
                // Each order is placed under the first product in the list that it holds.
                for (Order order : orders) {
                    if (!added.contains(order) && holdsProduct(order, product.getId())) {
                        sorted.add(order);
                        added.add(order);
                    }
                }
            }
        }
        // Orders holding none of the products follow, in their original order.
        for (Order order : orders) {
            if (!added.contains(order)) {
                sorted.add(order);
            }
        }
        return sorted;
    }

    private static boolean holdsProduct(Order order, Integer productId) {
        // A null product id matches no order.
        if (productId == null || order.getOrderItems() == null) {
            return false;
        }
        for (OrderItem item : order.getOrderItems()) {
            if (item.getProduct() != null && item.getProduct().getId() == productId) {
                return true;
            }
        }
        return false;
    }
}
