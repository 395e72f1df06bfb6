/*
 * Backs a RecyclerView of pickup products, one card per product, showing name, image, list price
 * and a promotional or selected price, with plus and minus buttons that change a per-product
 * count. In dynamic mode each plus press appends an entry row where the user types weight, depth,
 * width and height. The rows live in the card's dynamic layout, and the entries are kept in two
 * static lists on AppUtils: addedProductIds holds one product id per entry, and objectMeasures
 * holds measures keyed by product id and 1-based entry position. onBindViewHolder rebuilds a
 * card's rows from those lists, the save button copies typed values into them, and
 * QuantityClickListener with RemoveItemRunnable takes entries out again. Counts go out through
 * CardListener.onQuantityChanged and scan requests through LocationListener.onScanClicked; the
 * selected product id, price and quantity are static and shared by every instance.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.Customer;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.ObjectMeasures;
import com.belnono.app.models.Product;
import com.belnono.app.models.SpecialPrices;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.order.OrderFragment;
import app.order.SessionState;
import helpers.ActivityHelper;
import app.listeners.CardListener;
import app.listeners.LocationListener;
import ui.ColorTintUtils;
import utils.AppUtils;
import utils.ImageLoader;

public class PickupAdapter extends RecyclerView.Adapter<PickupAdapter.PickupViewHolder> {

    /**
     * Receives the scan requests raised by each entry row's scan button.
     */
    private final LocationListener itemListener;
    private Context context;
    /**
     * When false, plus and minus only report the new count to selectionCallback; when true, plus
     * also appends an entry row and minus removes one.
     */
    boolean dynamicEntry = false;
    /**
     * Resolved once in the constructor from company, and the holder constructor tints its views
     * with these values.
     */
    private int primaryColor, secondaryColor;
    private Activity activity;
    /**
     * Both fields hold the list passed to the constructor itself, not a copy, so changes made to
     * the caller's list change what the adapter indexes.
     */
    final List<Product> products;
    private List<Product> sourceProducts;
    final CardListener selectionCallback;
    /**
     * Null until onCreateViewHolder runs for the first time; every holder and bind after that
     * reads it.
     */
    private Typeface typeface;
    private Company company;
    private String distanceLabel = "0.0 KM";
    /**
     * Static selection state shared by every adapter instance and written through the setters
     * below; "-1" and -1 mean nothing is selected. onBindViewHolder compares selectedProductId
     * with each product's id and parses selectedPrice as a number.
     */
    public static String selectedPrice = "-1";
    public static int selectedQuantity = -1;
    public static long selectedProductId = -1;
    private ActivityHelper preferenceHelper;
    private ArrayList<LanguageLabels> languageLabels;
    /**
     * Overwritten with the session customer's list on each getSpecialPrice call.
     */
    private List<SpecialPrices> specialPrices=new ArrayList<>();
    /**
     * Colors are computed after company is assigned because both color methods read it.
     */
    public PickupAdapter(final Activity activity, final Context context, final List<Product> items, final LocationListener itemListener, CardListener cardListener, Company company, ArrayList<LanguageLabels> languageLabels, boolean dynamic) {
        this.sourceProducts = items;
        this.products = items;
        this.itemListener = itemListener;
        this.selectionCallback = cardListener;
        this.context = context;
        this.activity = activity;
        this.company = company;
        this.languageLabels = languageLabels;
        this.dynamicEntry = dynamic;
        preferenceHelper = new ActivityHelper(context);

        secondaryColor = secondaryTextColor();
        primaryColor = primaryColor();
    }

    /**
     * Reads the measures typed into the last child of viewGroup, the newest entry row. Returns
     * null when that child is not a LinearLayout, which includes an empty layout, since getChildAt
     * gives null for index -1.
     */
    private ObjectMeasures readMeasures(final ViewGroup viewGroup) {
        final View lastRow = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
        final ObjectMeasures objectMeasures;
        if (lastRow instanceof LinearLayout) {
            final AppCompatEditText editWeight = lastRow.findViewById(R.id.edweight);
            final AppCompatEditText editSize = lastRow.findViewById(R.id.edsize);
            final AppCompatEditText txtWidth = lastRow.findViewById(R.id.et_width);
            final AppCompatEditText txtHeight = lastRow.findViewById(R.id.et_height);
            objectMeasures = new ObjectMeasures();
            // Empty fields are left unset in the result. Non-empty text goes through parseMeasure,
            // which reads an incomplete number such as "." as 0.
            if (txtWidth.getText().toString().length() > 0) {
                objectMeasures.setDb_width(parseMeasure(txtWidth.getText().toString()));
            }
            if (editSize.getText().toString().length() > 0) {
                objectMeasures.setDb_length(parseMeasure(editSize.getText().toString()));
            }
            if (txtHeight.getText().toString().length() > 0) {
                objectMeasures.setDb_height(parseMeasure(txtHeight.getText().toString()));
            }
            if (editWeight.getText().toString().length() > 0) {
                if (TextUtils.isEmpty(editWeight.getText().toString())) {
                    objectMeasures.setDb_weight(Double.parseDouble("1"));

                } else {
                    objectMeasures.setDb_weight(parseMeasure(editWeight.getText().toString()));

                }
            }
        } else {
            objectMeasures = null;
        }
        return objectMeasures;
    }

    /**
     * True only when the last child is a LinearLayout whose width, depth and height fields are all
     * non-empty; the weight field is not checked. An empty layout gives false. Example: width 10,
     * depth 5 and an empty height give false.
     */
    private boolean hasCompleteMeasures(final ViewGroup viewGroup) {
        final View lastRow = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
        boolean complete = false;
        if (lastRow instanceof LinearLayout) {
            final AppCompatEditText editWeight = lastRow.findViewById(R.id.edweight);
            final AppCompatEditText editSize = lastRow.findViewById(R.id.edsize);
            AppCompatEditText txtWidth = lastRow.findViewById(R.id.et_width);
            AppCompatEditText txtHeight = lastRow.findViewById(R.id.et_height);
            complete = true;
            if (txtWidth.getText().toString().length() > 0) {
                if (editSize.getText().toString().length() > 0) {
                    if (txtHeight.getText().toString().length() > 0) {
                        complete = true;
                    } else {
                        complete = false;
                    }
                } else {

                    complete = false;
                }

            } else {
                complete = false;

            }
        }
        return complete;
    }

    /**
     * The number typed in a measure field; an incomplete one such as a lone "." counts as 0.
     */
    private static double parseMeasure(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    private int secondaryTextColor() {

        int textColor = Color.parseColor("#4a4a4a");

        // Falls back to the default when company is absent or its secondary color is empty; a
        // non-empty value must be text Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        if (company != null && company.getSecondaryTextColour().length() > 0) {

            textColor = Color.parseColor(company.getSecondaryTextColour());
        }

        return textColor;

    }

    /**
     * Returns the price of the first special price in the session customer's list whose product id
     * matches, or 0 when there is no customer, no list or no match. onBindViewHolder treats 0 as
     * no promotion. Example: entries for products 4 and 9 and productId 9 give the second entry's
     * price; productId 5 gives 0.
     */
    private double getSpecialPrice(int productId) {
        Customer customer = SessionState.customer;
        if (customer != null) {
            specialPrices=customer.getSpecialPrices();
            if (specialPrices != null) {
                for (int i = 0; i < specialPrices.size(); i++) {
                    if (specialPrices.get(i).getProductId() == productId) {
                        return specialPrices.get(i).getPrice();
                    }
                }
            }
        }
        return 0;

    }

    /**
     * Checks every stored measure without stopping early, so it returns the last one matching both
     * productId and the 1-based entry position, or null when none match.
     */
    final ObjectMeasures findMeasures(int productId, int position) {
        ObjectMeasures objectMeasures=null;
        if(AppUtils.objectMeasures.size()>0){
            for (int i = 0; i < AppUtils.objectMeasures.size(); i++) {
                ObjectMeasures candidate = AppUtils.objectMeasures.get(i);
                if (candidate.getProductID() == productId && candidate.getPosition() == position){
                    objectMeasures=candidate;
                }
            }
        }

        return objectMeasures;
    }

    /**
     * Returns the first LinearLayout child whose tag equals tag ignoring case, or null. Each
     * LinearLayout child met before a match must carry a tag, because toString is called on it.
     */
    final View findChildByTag(final ViewGroup viewGroup, final String tag) {
        for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof LinearLayout && child.getTag().toString().equalsIgnoreCase(tag)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Same match as findChildByTag, reduced to a boolean.
     */
    private boolean hasChildWithTag(final ViewGroup viewGroup, final String tag) {
        boolean found = false;
        for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof LinearLayout && child.getTag().toString().equalsIgnoreCase(tag)) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Turns the quantity label into the next count: a label showing the translated Remove or Add
     * text, or the literal Add, counts as 0, so the first press gives 1 and a label of 2 gives 3.
     * Any other non-numeric label makes Integer.valueOf throw NumberFormatException.
     */
    private double incrementQuantity(final TextView textView, ImageView imageView) {
        String label = textView.getText().toString();
        if (label.equalsIgnoreCase(AppUtils.translate("Remove", languageLabels)) || label.equalsIgnoreCase(AppUtils.translate("Add", languageLabels)) || label.equalsIgnoreCase("Add")) {
            label = "0";
        }
        return this.updateQuantity(Integer.valueOf(label) + 1, textView, imageView);
    }

    /**
     * Returns the index of the first stored measure at that position, or -1 when there is none.
     */
    final int indexOfPosition(final int position) {
        final int size = AppUtils.objectMeasures.size();
        int index = -1;
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                // Only the position is compared, not the product id, so an entry of another
                // product at the same position also matches.
                if (AppUtils.objectMeasures.get(i).getPosition() == position) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    /**
     * Handles one plus press. The count goes up first; in static mode the new count is reported,
     * and in dynamic mode a new entry row is built, styled, wired and appended. isClicked is true
     * when a row's add-view button calls this, and makes the new row copy the previous row's
     * dimensions.
     */
    private void addWeightEntry(final PickupViewHolder pickupViewHolder, final int pos, boolean isClicked) {
        AppUtils.hideKeyboard(activity);

        final double incrementQuantity = incrementQuantity(pickupViewHolder.quantityText, pickupViewHolder.subImage);

        if (!dynamicEntry) {
            // Reports only while pos still indexes the product list.
            if (selectionCallback != null && pos < products.size()) {
                selectionCallback.onQuantityChanged(products.get(pos), pos, (int) incrementQuantity, 0.0, 0.0, 0.0, 0.0);
            }
        } else {
            // The save button and its hint appear as soon as the card has an entry row.
            pickupViewHolder.addButtonCard.setVisibility(View.VISIBLE);
            pickupViewHolder.hintText.setVisibility(View.VISIBLE);
            final boolean childWithTag = this.hasChildWithTag(pickupViewHolder.dynamicLayout, "main_layout_" + incrementQuantity);
            // Inflated with no parent; addView below appends it as the last child, which
            // readMeasures and hasCompleteMeasures treat as the newest entry.
            final View entryRow = LayoutInflater.from(context).inflate(R.layout.dynamic_item_layout, null, false);
            LinearLayout mainLayout = entryRow.findViewById(R.id.main_layout);
            LinearLayout weightEntryLayout = entryRow.findViewById(R.id.ll_weight_entry);
            TextView weightHint = entryRow.findViewById(R.id.txt_weight);
            AppCompatEditText editWeight = entryRow.findViewById(R.id.edweight);
            AppCompatEditText editSize = entryRow.findViewById(R.id.edsize);
            AppCompatEditText txtWidth = entryRow.findViewById(R.id.et_width);
            AppCompatEditText txtHeight = entryRow.findViewById(R.id.et_height);

            editWeight.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int before, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // On each edit, shows the product's minimum weight as a hint whenever the product
                // has one other than "0"; the typed value itself is not compared with it.
                public void afterTextChanged(Editable editable) {
                    if (products.get(pos).getMin_weight() != null && !products.get(pos).getMin_weight().equalsIgnoreCase("0")) {
                        weightHint.setVisibility(View.VISIBLE);
                        weightHint.setText("Minimum weight is greater than " + products.get(pos).getMin_weight());
                    } else {
                        weightHint.setVisibility(View.GONE);
                    }
                }
            });

            CardView cvScan = entryRow.findViewById(R.id.cvScan);
            CardView cvAddview = entryRow.findViewById(R.id.cvAddView);

            cvScan.setCardBackgroundColor(primaryColor);
            cvAddview.setCardBackgroundColor(primaryColor);

            weightHint.setTextColor(secondaryColor);
            weightHint.setTypeface(typeface);

            editWeight.setTextColor(secondaryColor);
            editWeight.setTypeface(typeface);
            editWeight.setTag("weight");

            editSize.setTextColor(secondaryColor);
            editSize.setTypeface(typeface);
            editSize.setTag("size");

            txtWidth.setTextColor(secondaryColor);
            txtWidth.setTypeface(typeface);
            txtWidth.setTag("width");

            txtHeight.setTextColor(secondaryColor);
            txtHeight.setTypeface(typeface);
            txtHeight.setTag("height");
             txtHeight.setHint(AppUtils.translate("Ht\"", languageLabels));
            editSize.setHint(AppUtils.translate("Dep\"", languageLabels));
            txtWidth.setHint(AppUtils.translate("Wd\"", languageLabels));
            if (products.get(pos).getIsDistance() == 1) {
                editWeight.setHint(AppUtils.translate(context.getString(R.string.pickup_weight_km), languageLabels));
            } else {
                editWeight.setHint(AppUtils.translate(context.getString(R.string.pickup_weight_kg), languageLabels));
            }
            ColorStateList colorStateList = ColorStateList.valueOf(primaryColor);
            ColorTintUtils.setBackgroundTintList(editWeight, colorStateList);
            ColorTintUtils.setBackgroundTintList(editSize, colorStateList);
            ColorTintUtils.setBackgroundTintList(txtWidth, colorStateList);
            ColorTintUtils.setBackgroundTintList(txtHeight, colorStateList);

            // Both row buttons capture pos, the adapter position at the time of this press.
            cvScan.setOnClickListener(new PickupAdapter.WeightScanClickListener(this, pos));
            cvAddview.setOnClickListener(new PickupAdapter.AddEntryClickListener(this, pickupViewHolder, pos));
            // Shown only for the first entry; this method never hides it for later ones.
            if (incrementQuantity == 1) {
                cvAddview.setVisibility(View.VISIBLE);
            }

            if (isClicked) {
                // readMeasures runs before addView, so it reads the previous last row. Its width,
                // depth and height are copied into the new row, and a value of 0 or less leaves
                // the field empty; weight is never copied. Example: a previous row of 10 by 5 by 0
                // gives width 10.0, depth 5.0 and an empty height.
                final ObjectMeasures lastLayoutMeasures = readMeasures(pickupViewHolder.dynamicLayout);
                if (lastLayoutMeasures != null) {
                    if (lastLayoutMeasures.getDb_height() > 0) {
                        txtHeight.setText("" + lastLayoutMeasures.getDb_height());
                    } else {
                        txtHeight.setText("");
                    }
                    if (lastLayoutMeasures.getDb_width() > 0) {
                        txtWidth.setText("" + lastLayoutMeasures.getDb_width());
                    } else {
                        txtWidth.setText("");
                    }
                    if (lastLayoutMeasures.getDb_length() > 0) {
                        editSize.setText("" + lastLayoutMeasures.getDb_length());
                    } else {
                        editSize.setText("");
                    }
                }
            }
            // The row tags append the double count, giving values such as main_layout_2.0, while
            // the scan card gets the integer text 2, which WeightScanClickListener parses as the
            // entry number.
            mainLayout.setTag("main_layout_" + incrementQuantity);
            cvScan.setTag("" + (int) incrementQuantity);
            entryRow.setTag("main_layout_" + incrementQuantity);

            pickupViewHolder.dynamicLayout.addView(entryRow);
            // One id per entry: getAddedIds counts these occurrences to get the product's entry
            // count, and onBindViewHolder rebuilds that many rows.
            AppUtils.addedProductIds.add((int) products.get(pos).getId());
        }
    }

    /**
     * Mirror of incrementQuantity: an Add or Remove label counts as 0, so a minus on an empty card
     * gives -1, which updateQuantity clamps to 0.
     */
    final double decrementQuantity(final TextView textView, ImageView imageView) {
        String label = textView.getText().toString();
        if (label.equalsIgnoreCase(AppUtils.translate("Remove", languageLabels)) || label.equalsIgnoreCase(AppUtils.translate("Add", languageLabels)) || label.equalsIgnoreCase("Add")) {
            label = "0";
        }
        return updateQuantity(Integer.valueOf(label) - 1, textView, imageView);
    }

    /**
     * Sets the label to count and returns it as a double. Zero or a negative count is clamped to 0,
     * hides the minus button and restores the "Add" label.
     */
    private double updateQuantity(int count, final TextView textView, ImageView imageView) {
        textView.setText(String.valueOf(count));
        double quantity = Double.valueOf(textView.getText().toString());
        if (count > 0) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (count <= 0) {
            quantity = 0;
            imageView.setVisibility(View.GONE);
            textView.setText(AppUtils.translate("Add", languageLabels));
        }
        return quantity;
    }

    /**
     * Collects every occurrence of value in addedProductIds; callers use only the size, which is
     * the product's entry count. Example: ids [5, 7, 5] and value 5 give [5, 5], size 2.
     */
    final ArrayList<Integer> getAddedIds(final long value) {
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final int size = AppUtils.addedProductIds.size();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                final int intValue = AppUtils.addedProductIds.get(i);
                if (intValue == value) {
                    list.add(intValue);
                }
            }
        }

        return list;
    }

    // Stores the measures entered in each entry row; returns whether the last row has a weight.
    private boolean collectWeightEntries(final ViewGroup viewGroup, final long productId) {
        final int childCount = viewGroup.getChildCount();
        boolean hasWeight = false;
        // Not reset between rows: once any row matches a stored measure, later rows without a
        // match go to the second branch below instead of the first.
        boolean stored = false;
        // Entry positions are i + 1 over all children, so the first child is position 1 and any
        // non-LinearLayout child still uses up a position number.
        for (int i = 0; i < childCount; ++i) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof LinearLayout) {
                final AppCompatEditText editWeight = child.findViewById(R.id.edweight);
                final AppCompatEditText editSize = child.findViewById(R.id.edsize);
                final AppCompatEditText txtWidth = child.findViewById(R.id.et_width);
                final AppCompatEditText txtHeight = child.findViewById(R.id.et_height);

                final int size = AppUtils.objectMeasures.size();
                hasWeight = true;
                if (size > 0) {
                    // For a row already stored for this product at this position, only the weight
                    // is refreshed, and only when the field is non-empty; the stored dimensions
                    // stay as they were.
                    for (int j = 0; j < AppUtils.objectMeasures.size(); ++j) {
                        final ObjectMeasures objectMeasures = AppUtils.objectMeasures.get(j);
                        if (objectMeasures.getProductID() == productId && objectMeasures.getPosition() == i + 1) {
                            stored = true;
                            if (editWeight.getText().toString().isEmpty()) {
                                hasWeight = stored;
                                stored = true;
                                break;
                            }
                            AppUtils.objectMeasures.get(j).setDb_weight(parseMeasure(editWeight.getText().toString()));
                            stored = true;
                            break;
                        }
                    }
                }
                // An empty weight in any row resets hasWeight to false. Because hasWeight is
                // overwritten on each iteration, the returned value reflects only the last
                // LinearLayout row.
                if (editWeight.getText().toString().isEmpty()) {

                    hasWeight = false;
                }

                Log.d("ScanValue", "-------------------viewFound: " + hasWeight);
                Log.d("ScanValue", "-------------------valueFound: " + stored);
                Log.d("ScanValue", "-------------------Added View: " + AppUtils.addedProductIds.size());

                String width = txtWidth.getText().toString();
                String length = editSize.getText().toString();
                String height = txtHeight.getText().toString();
                String weight = editWeight.getText().toString();
                if (TextUtils.isEmpty(width)) {
                    width = "0";
                }
                if (TextUtils.isEmpty(length)) {
                    length = "0";
                }
                if (TextUtils.isEmpty(height)) {
                    height = "0";
                }
                if (TextUtils.isEmpty(weight)) {
                    weight = "0";
                }

                // A row with a weight and no stored match becomes a new measure, with blank fields
                // stored as 0. Example: weight 12, width 30 and the rest empty store 12, 30, 0 and
                // 0.
                if (hasWeight && !stored) {
                    final ObjectMeasures newMeasures = new ObjectMeasures();
                    newMeasures.setPosition(i + 1);
                    newMeasures.setProductID((int) productId);
                    newMeasures.setDb_width(parseMeasure(width));
                    newMeasures.setDb_length(parseMeasure(length));
                    newMeasures.setDb_height(parseMeasure(height));
                    newMeasures.setDb_weight(parseMeasure(weight));
                    AppUtils.objectMeasures.add(newMeasures);
                } else if (stored && AppUtils.objectMeasures.size() != AppUtils.addedProductIds.size()) {
                    Log.d("ScanValue", "-------------------Value: " + "Added");
                    final ObjectMeasures newMeasures = new ObjectMeasures();
                    newMeasures.setPosition(i + 1);
                    newMeasures.setProductID((int) productId);
                    newMeasures.setDb_width(parseMeasure(width));
                    newMeasures.setDb_length(parseMeasure(length));
                    newMeasures.setDb_height(parseMeasure(height));
                    newMeasures.setDb_weight(parseMeasure(weight));
                    AppUtils.objectMeasures.add(newMeasures);
                }

            }
        }
        return hasWeight;
    }

    /**
     * The company's primary color when set and non-empty, else the default; an invalid string
     * makes Color.parseColor throw IllegalArgumentException.
     */
    public int primaryColor() {

        int color = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            color = Color.parseColor(company.getColorPrimary());

        }
        return color;
    }

    /**
     * Fills the card for pos. Views the previous bind changed are set again on both sides of each
     * choice, because a holder keeps its earlier state when reused.
     */
    @Override
    public void onBindViewHolder(final PickupViewHolder pickupViewHolder, final int pos) {
        pickupViewHolder.product = products.get(pos);
        // 0 means no promotion; any other value strikes the list price and shows this price next
        // to it.
        double promoPrice = getSpecialPrice((int) products.get(pos).getId());

        if (products.get(pos) != null) {
            pickupViewHolder.nameText.setText(products.get(pos).getName());
            pickupViewHolder.nameText.setTypeface(typeface);

            // The strike comes from both the strike tag and the paint flag; the else branch clears
            // the flag so a reused card does not keep it.
            if (promoPrice != 0.0) {
                String html = "<strike><font color='#d43127'>" + company.getCompany_currency().getCurrencyCode() + " " + products.get(pos).getPrice() + "</font></strike>";

                pickupViewHolder.priceText.setText(Html.fromHtml(html));
                pickupViewHolder.priceText.setPaintFlags(pickupViewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                pickupViewHolder.promoPriceText.setText(company.getCompany_currency().getCurrencyCode() + " " + promoPrice);

            } else {
                pickupViewHolder.priceText.setText(company.getCompany_currency().getCurrencyCode() + " " + products.get(pos).getPrice());
                pickupViewHolder.priceText.setPaintFlags(pickupViewHolder.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            pickupViewHolder.priceText.setTypeface(typeface);
            // Once a price has been selected, it replaces the promo price text on the selected
            // product's row.
            if (!selectedPrice.equalsIgnoreCase("-1") && selectedProductId == products.get(pos).getId()) {
                pickupViewHolder.promoPriceText.setText(company.getCompany_currency().getCurrencyCode() + " " + selectedPrice);
            }
            pickupViewHolder.promoPriceText.setTypeface(typeface);
        }

        if (products.get(pos).getIsDistance() == 1) {
            pickupViewHolder.weightInput.setHint(AppUtils.translate(context.getString(R.string.pickup_weight_km), languageLabels));
        } else {
            pickupViewHolder.weightInput.setHint(AppUtils.translate(context.getString(R.string.pickup_weight_kg), languageLabels));
        }
        // For the selected product, the promo text shows the lower of the selected price, when one
        // is set, and the promo price, and the original price is struck through. This calls
        // Double.valueOf on selectedPrice, which throws on non-numeric text ("-1" would parse).
        if (selectedProductId == pickupViewHolder.product.getId()) {
            // A selected product's card hides the save button and its hint and always shows the
            // list price struck through.
            pickupViewHolder.addButtonCard.setVisibility(View.GONE);
            pickupViewHolder.hintText.setVisibility(View.INVISIBLE);
            if (promoPrice != 0.0) {
                double lowestPrice = Double.valueOf(PickupAdapter.selectedPrice);
                // Example: promo 8.0 with selected price "6.5" shows 6.5; with "9" it shows 8.0.
                if(!selectedPrice.equalsIgnoreCase("-1") && lowestPrice < promoPrice){
                    pickupViewHolder.promoPriceText.setText(company.getCompany_currency().getCurrencyCode() + " " + lowestPrice);
                }else{
                    pickupViewHolder.promoPriceText.setText(company.getCompany_currency().getCurrencyCode() + " " + promoPrice);
                }
            }

            String html = "<strike><font color='#d43127'>" + company.getCompany_currency().getCurrencyCode() + " " + products.get(pos).getPrice() + "</font></strike>";

            pickupViewHolder.priceText.setText(Html.fromHtml(html));
            pickupViewHolder.priceText.setPaintFlags(pickupViewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            pickupViewHolder.promoPriceText.setVisibility(View.VISIBLE);
        } else {
            // An unselected card is reset to its empty state: label Add, no minus button, no entry
            // rows and empty inputs. Rows for entries already stored are rebuilt further down,
            // after this reset.
            pickupViewHolder.needsReset = true;
            pickupViewHolder.subImage.setVisibility(View.GONE);
            pickupViewHolder.quantityText.setText(AppUtils.translate("Add", languageLabels));
            pickupViewHolder.dynamicLayout.removeAllViews();
            pickupViewHolder.addButtonCard.setVisibility(View.GONE);
            pickupViewHolder.hintText.setVisibility(View.INVISIBLE);

            if (promoPrice != 0.0) {
                pickupViewHolder.promoPriceText.setVisibility(View.VISIBLE);

            } else {
                pickupViewHolder.promoPriceText.setVisibility(View.GONE);

            }

            pickupViewHolder.weightText.setText("");
            pickupViewHolder.weightInput.setText("");
            pickupViewHolder.heightInput.setText("");
            pickupViewHolder.widthInput.setText("");
            pickupViewHolder.sizeInput.setText("");
        }


        // Falls back to the loading drawable when the product has no image URL.
        if (products.get(pos) != null && products.get(pos).getImage_url() != null) {
            ImageLoader.loadImage(products.get(pos).getImage_url(), R.drawable.default_image_loading, pickupViewHolder.productImage);
        } else {
            ImageLoader.loadPlaceholder(R.drawable.default_image_loading, pickupViewHolder.productImage);
        }

        // Prefills the card's own dimension fields from OrderFragment.measures only when its
        // height is above 0; width and depth are then copied even when they are 0.
        if (OrderFragment.measures != null) {
            if (OrderFragment.measures.getDb_height() > 0) {
                pickupViewHolder.heightInput.setText(AppUtils.formatAmount(OrderFragment.measures.getDb_height()));
                pickupViewHolder.widthInput.setText(AppUtils.formatAmount(OrderFragment.measures.getDb_width()));
                pickupViewHolder.sizeInput.setText(AppUtils.formatAmount(OrderFragment.measures.getDb_length()));
            }
        }
        pickupViewHolder.addButtonCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {

                // collectWeightEntries runs first on every press, so typed values are stored even
                // when a toast follows. When the company requires weight or volume
                // (getIsWtVolRequired 1) and the last row has no weight, the toast replaces the
                // report; otherwise the product's entry count from getAddedIds is reported.
                if (!collectWeightEntries(pickupViewHolder.dynamicLayout,products.get(pos).getId()) && company != null &&  company.getIsWtVolRequired() == 1) {
                    Toast.makeText(context, AppUtils.translate("Please add weight", languageLabels), Toast.LENGTH_SHORT).show();

                } else {
                    if (selectionCallback != null && pos < products.size()) {
                        final  ArrayList<Integer>list=getAddedIds(products.get(pos).getId());
                        selectionCallback.onQuantityChanged(products.get(pos), pos, list.size(), 0.0, 0.0, 0.0, 0.0);
                    }
                }
            }
        });
        // Both branches add an entry; in static mode the dynamic layout is hidden first, and
        // addWeightEntry then only reports the count.
        pickupViewHolder.addImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (!dynamicEntry) {
                    pickupViewHolder.dynamicLayout.setVisibility(View.GONE);
                    addWeightEntry(pickupViewHolder, pos, false);
                } else {
                    addWeightEntry(pickupViewHolder, pos, false);
                }

            }
        });

        // A new listener is set on each bind so it carries the current pos.
        pickupViewHolder.subImage.setOnClickListener(new QuantityClickListener(this, pickupViewHolder, pos));
        // One row is rebuilt per stored entry of this product; removeAllViews first drops the rows
        // already present, so rows are not doubled.
        ArrayList<Integer> list = this.getAddedIds(this.products.get(pos).getId());

        if (list.size() > 0) {
            pickupViewHolder.dynamicLayout.removeAllViews();
            pickupViewHolder.quantityText.setText("" + list.size());
            pickupViewHolder.subImage.setVisibility(View.VISIBLE);
            pickupViewHolder.addButtonCard.setVisibility(View.VISIBLE);
            pickupViewHolder.hintText.setVisibility(View.VISIBLE);

            // 1-based entry number used for the row tags and for findMeasures.
            int entryNumber = 0;
            for (int i = 0; i < list.size(); i++) {
                final View entryRow = LayoutInflater.from(context).inflate(R.layout.dynamic_item_layout, null, false);
                LinearLayout mainLayout = entryRow.findViewById(R.id.main_layout);
                LinearLayout weightEntryLayout = entryRow.findViewById(R.id.ll_weight_entry);
                TextView txtItemName = entryRow.findViewById(R.id.item_name);
                TextView weightHint = entryRow.findViewById(R.id.txt_weight);
                AppCompatEditText editWeight = entryRow.findViewById(R.id.edweight);
                AppCompatEditText editSize = entryRow.findViewById(R.id.edsize);
                AppCompatEditText txtWidth = entryRow.findViewById(R.id.et_width);
                AppCompatEditText txtHeight = entryRow.findViewById(R.id.et_height);

                editWeight.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int before, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    public void afterTextChanged(Editable editable) {
                        if (products.get(pos).getMin_weight() != null && !products.get(pos).getMin_weight().equalsIgnoreCase("0")) {
                            weightHint.setVisibility(View.VISIBLE);
                            weightHint.setText("Minimum weight is greater than " + products.get(pos).getMin_weight());
                        } else {
                            weightHint.setVisibility(View.GONE);
                        }
                    }
                });

                CardView cvScan = entryRow.findViewById(R.id.cvScan);
                CardView cvAddview = entryRow.findViewById(R.id.cvAddView);

                cvScan.setCardBackgroundColor(primaryColor);
                cvAddview.setCardBackgroundColor(primaryColor);

                editWeight.setTextColor(secondaryColor);
                editWeight.setTypeface(typeface);
                editWeight.setTag("weight");

                editSize.setTextColor(secondaryColor);
                editSize.setTypeface(typeface);
                editSize.setTag("size");

                txtWidth.setTextColor(secondaryColor);
                txtWidth.setTypeface(typeface);
                txtWidth.setTag("width");

                txtHeight.setTextColor(secondaryColor);
                txtHeight.setTypeface(typeface);
                txtHeight.setTag("height");

                txtItemName.setTextColor(secondaryColor);
                txtItemName.setTypeface(typeface);

                txtHeight.setHint(AppUtils.translate("Ht\"", languageLabels));
                editSize.setHint(AppUtils.translate("Dep\"", languageLabels));
                txtWidth.setHint(AppUtils.translate("Wd\"", languageLabels));
                if (products.get(pos).getIsDistance() == 1) {
                    editWeight.setHint(AppUtils.translate(context.getString(R.string.pickup_weight_km), languageLabels));
                } else {
                    editWeight.setHint(AppUtils.translate(context.getString(R.string.pickup_weight_kg), languageLabels));
                }
                ColorStateList colorStateList = ColorStateList.valueOf(primaryColor);
                ColorTintUtils.setBackgroundTintList(editWeight, colorStateList);
                ColorTintUtils.setBackgroundTintList(editSize, colorStateList);
                ColorTintUtils.setBackgroundTintList(txtWidth, colorStateList);
                ColorTintUtils.setBackgroundTintList(txtHeight, colorStateList);

                cvScan.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        if (itemListener != null) {

                            // The tag set below holds the entry number as text, so parseInt gives
                            // the 1-based entry.
                            final int entry = Integer.parseInt(view.getTag().toString());
                            itemListener.onScanClicked(products.get(pos), null, pos, entry, 1);
                        }
                    }
                });

                // Same rule as AddEntryClickListener: a new row is added only when the last row
                // has width, depth and height.
                cvAddview.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        if (hasCompleteMeasures(pickupViewHolder.dynamicLayout)) {
                            addWeightEntry(pickupViewHolder, pos, true);
                        } else {
                            Toast.makeText(context, AppUtils.translate("Please added values first.", languageLabels), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Only the first rebuilt row shows the add-view button.
                if (++entryNumber == 1) {
                    cvAddview.setVisibility(View.VISIBLE);
                } else {
                    cvAddview.setVisibility(View.GONE);
                }
                // Restores description, height, width and depth from the stored measure for this
                // entry; the weight field stays empty.
                final ObjectMeasures measures = findMeasures((int) products.get(pos).getId(), entryNumber);
                if (measures != null) {
                    txtItemName.setText(measures.getDescription());
                    txtItemName.setVisibility(View.VISIBLE);
                    txtHeight.setText(AppUtils.formatAmount(measures.getDb_height()));
                    txtWidth.setText(AppUtils.formatAmount(measures.getDb_width()));
                    editSize.setText(AppUtils.formatAmount(measures.getDb_length()));
                }
                // Rebuilt rows are tagged with an integer suffix, such as main_layout_1, unlike
                // rows added by addWeightEntry.
                mainLayout.setTag("main_layout_" + entryNumber);
                cvScan.setTag("" + entryNumber);
                entryRow.setTag("main_layout_" + entryNumber);
                pickupViewHolder.dynamicLayout.addView(entryRow);
            }


        }


    }

    @Override
    public PickupViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {

        // Assigned before the holder is constructed, because the holder constructor applies
        // typeface to its views; the font is loaded from assets again for every new holder.
        this.typeface = Typeface.createFromAsset(viewGroup.getContext().getResources().getAssets(), "DidactGothic-Regular.ttf");
        return new PickupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.products_item_pickup, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    /**
     * An inner class so it can read the adapter's colors, typeface, context and labels while it is
     * built. It looks up all views once and applies the fixed styling, leaving per-product content
     * to onBindViewHolder.
     */
    public class PickupViewHolder extends RecyclerView.ViewHolder {
        public final ImageView productImage;
        public final TextView nameText;
        public TextView distanceLabel;
        public final TextView priceText;
        public final TextView promoPriceText;
        public final TextView weightText;
        public final AppCompatEditText weightInput;
        public final TextView addItemText;
        public ImageView addImage;
        public ImageView subImage;
        public final TextView hintText;
        public TextView quantityText;
        public final View root;
        public final AppCompatEditText heightInput;
        public final AppCompatEditText widthInput;
        public final AppCompatEditText sizeInput;
        public final LinearLayout bottomLayout;
        public final LinearLayout weightEntryLayout;
        public final LinearLayout dynamicLayout;
        public final LinearLayout priceSection;
        public final LinearLayout distanceLayout;
        public final CardView addButtonCard;
        public Product product;
        private boolean needsReset = false;


        public PickupViewHolder(final View root) {
            super(root);
            this.root = root;
            productImage = root.findViewById(R.id.iv_product_image);
            nameText = root.findViewById(R.id.tv_product_name);
            priceText = root.findViewById(R.id.tv_product_price);
            promoPriceText = root.findViewById(R.id.tv_product_promo_price);
            weightText = root.findViewById(R.id.tvWeight);
            addItemText = root.findViewById(R.id.tvAddItem);
            hintText = root.findViewById(R.id.tv_hint);
            weightInput = root.findViewById(R.id.edweight);
            sizeInput = root.findViewById(R.id.edsize);
            widthInput = root.findViewById(R.id.et_width);
            heightInput = root.findViewById(R.id.et_height);
            bottomLayout = root.findViewById(R.id.layout_bottom);
            weightEntryLayout = root.findViewById(R.id.ll_weight_entry);
            dynamicLayout = root.findViewById(R.id.dynamic_layout);
            priceSection = root.findViewById(R.id.price_section);
            distanceLayout = root.findViewById(R.id.layout_distance);
            distanceLabel = root.findViewById(R.id.tv_distance_label);
            quantityText = root.findViewById(R.id.text_quantity);
            addImage = root.findViewById(R.id.image_add);
            subImage = root.findViewById(R.id.image_sub);
            // The minus button starts hidden and appears once the count is above 0.
            subImage.setVisibility(View.GONE);
            androidx.core.widget.ImageViewCompat.setImageTintList(addImage, ColorStateList.valueOf(primaryColor));
            androidx.core.widget.ImageViewCompat.setImageTintList(subImage, ColorStateList.valueOf(primaryColor));
            nameText.setTextColor(secondaryColor);
            priceText.setTextColor(secondaryColor);
            quantityText.setTextColor(secondaryColor);
            quantityText.setText(AppUtils.translate("Add", languageLabels));
            hintText.setTextColor(secondaryColor);
            hintText.setText(AppUtils.translate("Please Save the order details to Continue", languageLabels));
            weightText.setTextColor(secondaryColor);
            weightText.setTypeface(typeface);
            promoPriceText.setTextColor(secondaryColor);
            promoPriceText.setTypeface(typeface);

            weightInput.setTextColor(secondaryColor);
            weightInput.setTypeface(typeface);

            sizeInput.setTextColor(secondaryColor);
            sizeInput.setTypeface(typeface);

            widthInput.setTextColor(secondaryColor);
            widthInput.setTypeface(typeface);

            heightInput.setTextColor(secondaryColor);
            heightInput.setTypeface(typeface);

            heightInput.setHint(AppUtils.translate("HT\"", languageLabels));
            sizeInput.setHint(AppUtils.translate("Dep\"", languageLabels));
            widthInput.setHint(AppUtils.translate("Wd\"", languageLabels));

            ColorStateList colorStateList = ColorStateList.valueOf(primaryColor);
            ColorTintUtils.setBackgroundTintList(weightInput, colorStateList);
            ColorTintUtils.setBackgroundTintList(sizeInput, colorStateList);
            ColorTintUtils.setBackgroundTintList(heightInput, colorStateList);
            ColorTintUtils.setBackgroundTintList(widthInput, colorStateList);
            CardView cv = root.findViewById(R.id.cv);
            cv.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            addButtonCard = root.findViewById(R.id.cvAddButton);
            addItemText.setTypeface(typeface);
            bottomLayout.setVisibility(View.GONE);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }

    /**
     * These write static fields, so the values apply to every adapter instance; rows show them on
     * their next bind.
     */
    public void setSelectedProductId(long selectedProductId) {
        PickupAdapter.selectedProductId = selectedProductId;
    }

    public void setSelectedQuantity(int selectedQuantity) {
        PickupAdapter.selectedQuantity = selectedQuantity;
    }

    public void setSelectedPrice(String selectedPrice) {
        PickupAdapter.selectedPrice = selectedPrice;
    }

    @Override
    public long getItemId(final int position) {
        // The product's own id rather than the position.
        return products.get(position).getId();
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, so RecyclerView hands a pooled holder back only to
        // the same position.
        return position;
    }

    /**
     * Add-view handler used by rows built in addWeightEntry. It appends a row only when the last
     * row has width, depth and height, passing isClicked true so the new row copies them;
     * otherwise it shows a toast.
     */
    static class AddEntryClickListener implements View.OnClickListener {
        final PickupAdapter adapter;
        final PickupViewHolder holder;
        final int position;

        AddEntryClickListener(final PickupAdapter adapter, final PickupViewHolder holder, final int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        public void onClick(final View view) {

            if (this.adapter.hasCompleteMeasures(holder.dynamicLayout)) {
                this.adapter.addWeightEntry(holder, position, true);
            } else {
                Toast.makeText(this.adapter.context, AppUtils.translate("Please added values first.", this.adapter.languageLabels), Toast.LENGTH_SHORT).show();
            }
        }
    }

    static class WeightScanClickListener implements View.OnClickListener {
        final PickupAdapter adapter;
        final int position;

        WeightScanClickListener(final PickupAdapter adapter, final int position) {
            this.adapter = adapter;
            this.position = position;
        }

        public void onClick(final View view) {

            if (this.adapter.itemListener != null) {

                // The clicked card's tag must hold the integer entry number, otherwise parseInt
                // throws NumberFormatException.
                final int entry = Integer.parseInt(view.getTag().toString());
                this.adapter.itemListener.onScanClicked(adapter.products.get(this.position), null, this.position, entry, 1);
            }
        }
    }
}
