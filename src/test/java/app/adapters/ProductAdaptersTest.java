/*
 * Robolectric tests that build each product adapter on a real activity, create view holders in a
 * FrameLayout parent and bind them directly. Most tests rebind one holder to different positions,
 * so a recycled row must show the values of the row it now holds and not those left by the
 * previous bind. Several adapters keep their selection in static fields, and rows write to shared
 * lists in AppUtils and ToppingSelections, to SessionState and to preferences. tearDown resets all
 * of these so each test starts from the same state. JSON fixtures use single quotes, which json
 * swaps for double quotes before Gson parses them.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.Customer;
import com.belnono.app.models.GoTroveProduct;
import com.belnono.app.models.ObjectMeasures;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.models.Product;
import com.belnono.app.models.PromoObject;
import com.belnono.app.zappy.R;
import com.google.gson.Gson;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.SessionState;
import screens.ToppingSelections;
import utils.AppUtils;

/** The product adapters' rows: rebinding a recycled row, prices, empty lists and the pickup entries. */
@RunWith(RobolectricTestRunner.class)
public class ProductAdaptersTest {

    /**
     * Company fixture shared by the adapters that take a company; its currency code AED is the
     * prefix the price assertions expect, as in "AED 25.0".
     */
    private static final String COMPANY = "{'company_currency':{'code':'AED'},'color_primary':'','color_primary_dark':'','primary_text_colour':'',"
            + "'secondary_text_colour':'','buttons_background_colour':'','icon_colour':''}";

    /**
     * A field initialiser, so JUnit builds and sets up a fresh activity for each test method; it
     * is the Context of every adapter and hosts views in the tests that call setContentView.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * Passed to onCreateViewHolder so inflated rows get a parent's layout params; it is added to
     * the activity only in the pickup test.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    @After
    public void tearDown() {
        // Puts the static selections back to these values; tests change them through setters, and
        // without the reset a selection would carry into the next test in the same JVM.
        ProductCartAdapter.selectedPosition = -1;
        ProductsAdapter2.selectedPosition = 0;
        PickupAdapter.selectedPrice = "-1";
        PickupAdapter.selectedProductId = -1;
        // Clears both places the tests put special prices: the session customer and the
        // customer_pref preference.
        SessionState.customer = null;
        PreferencesManager.remove("customer_pref");
        // Rows fill these shared collections on clicks and the assertions check exact sizes and
        // contents, so each must start empty.
        ToppingSelections.selectedToppings.clear();
        AppUtils.addedProductIds.clear();
        AppUtils.objectMeasures.clear();
    }

    private static <T> T json(String text, Class<T> type) {
        // Every single quote becomes a double quote, so fixture text cannot hold a literal
        // apostrophe.
        return new Gson().fromJson(text.replace('\'', '"'), type);
    }

    private static List<Product> products(String... rows) {
        // The list keeps argument order, so position i is the i-th row string.
        List<Product> products = new ArrayList<>();
        for (String row : rows) {
            products.add(json(row, Product.class));
        }
        return products;
    }

    private static Customer customerWithSpecialPrice(long productId, double price) {
        // Concatenating the double gives, for (1, 8),
        // {"special_prices":[{"product_id":1,"price":8.0}]}, a customer with exactly one special
        // price.
        return json("{'special_prices':[{'product_id':" + productId + ",'price':" + price + "}]}", Customer.class);
    }

    private static boolean struck(TextView text) {
        // Tests read this bit as whether a price is crossed out.
        return (text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void cartRowReboundKeepsItsQuantityBrandAndPrices() {
        // A one-element array lets the lambda store the last buy value it was handed; -1 means the
        // listener has not been called yet.
        final int[] reported = {-1};
        ProductCartAdapter adapter = new ProductCartAdapter(activity,
                products("{'id':1,'name':'Tea','price':10}", "{'id':2,'name':'Cake','price':20,'brand':{'name':'Best'}}"),
                (product, position, buyValue) -> reported[0] = buyValue, null, null);
        // Row 0 is selected, and this one holder is reused for rows 0 and 1 to mimic recycling.
        adapter.setSelectedPosition(0);
        ProductCartAdapter.ProductViewHolder holder = (ProductCartAdapter.ProductViewHolder) adapter.onCreateViewHolder(parent, 2);
        adapter.onBindViewHolder(holder, 0);
        // An override of 5 and the branded cake on row 1 leave state that the next bind of row 0
        // must undo; "-1" then clears the override.
        adapter.setOverridePrice("5");
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.brandName.getVisibility());
        adapter.setOverridePrice("-1");

        // the selected row on a holder that showed an unselected one: its count, and its own price
        adapter.onBindViewHolder(holder, 0);
        // Row 0 follows a bind of unselected row 1, so its quantity must be visible again and read
        // 1, and its price must be Tea's 10, not the earlier override of 5.
        assertEquals(View.VISIBLE, holder.quantityText.getVisibility());
        assertEquals("1", holder.quantityText.getText().toString());
        assertEquals(AppUtils.formatPrice("10.0", "English"), holder.promoPriceText.getText().toString());

        // The plus reports 2; rebinding away and back must show 2 from the adapter's own count,
        // while the last reported value stays 2.
        holder.addButton.performClick();
        assertEquals(2, reported[0]);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("2", holder.quantityText.getText().toString());
        assertEquals(2, reported[0]);

        // a special price of 8 and no override: 8 is shown and taxed
        PreferencesManager.putObject("customer_pref", customerWithSpecialPrice(1, 8));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(AppUtils.formatPrice("8.0", "English"), holder.promoPriceText.getText().toString());
        assertEquals(AppUtils.formatPrice(AppUtils.formatAmount(8), "English"), holder.taxText.getText().toString());
    }

    @Test
    public void productListRowsAreReadableAndATapWhileALayoutIsPendingIsIgnored() {
        final List<Product> tapped = new ArrayList<>();
        // The listener records tapped products, so the list stays empty when a click is dropped.
        ProductListAdapter adapter = new ProductListAdapter(activity, products("{'id':1,'name':'Tea'}"), null, (product, position) -> tapped.add(product));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand at 1080 by 1920 makes the RecyclerView create and
        // attach its first row, so getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.text_category_name);
        // The name must not be drawn in its own background colour; the cast requires that
        // background to be a ColorDrawable.
        assertNotEquals(((ColorDrawable) name.getBackground()).getColor(), name.getCurrentTextColor());

        // notifyDataSetChanged marks the data changed without running a layout, so the row is
        // still on screen but its adapter position is pending; the test expects that click to be
        // ignored.
        adapter.notifyDataSetChanged();
        assertTrue(list.getChildAt(0).isShown());
        list.getChildAt(0).performClick();
        assertTrue(tapped.isEmpty());
    }

    @Test
    public void quoteRowsShowTheirOwnPriceAndTheEveningEstimateFallsOnTheNextDay() {
        // An empty quote list gives no rows.
        assertEquals(0, new ProductsAdapter(activity, activity, new ArrayList<GoTroveProduct>(), null, null, "").getItemCount());
        List<GoTroveProduct> quotes = new ArrayList<>();
        // The two quotes differ only in id, so any difference between rows 0 and 1 comes from the
        // promo, which is keyed to product 1.
        for (int id = 1; id <= 2; id++) {
            quotes.add(json("{'id':" + id + ",'name':'Van','tax':5,'company':{'full_name':'Movers'},'gotrove_price':{'price':100,"
                    + "'after_tax':105,'same_day_expected_date':'','next_day_expected_date':''}}", GoTroveProduct.class));
        }
        ProductsAdapter adapter = new ProductsAdapter(activity, activity, quotes, null, null, "");
        // Row 0 gets the promo and its plain price is struck through; row 1, bound later on the
        // same holder, must lose that strike-through.
        adapter.setPromo(json("{'product_id':1,'promo_price':'80'}", PromoObject.class));
        ProductsAdapter.ProductViewHolder holder = (ProductsAdapter.ProductViewHolder) adapter.onCreateViewHolder(parent, 2);
        adapter.onBindViewHolder(holder, 0);
        assertTrue(struck(holder.priceValue));

        // The default zone is JVM-wide, so it is saved and restored in finally even when an
        // assertion fails.
        TimeZone zone = TimeZone.getDefault();
        try {
            // a zone where it is now nine in the evening
            int offset = 21 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            TimeZone.setDefault(new SimpleTimeZone((offset > 14 ? offset - 24 : offset) * 3600000, "Evening"));
            adapter.onBindViewHolder(holder, 1);
            // Six hours after 21:00 falls on the next day; the expected text is that day's
            // upper-case weekday, a dash, then the month name and day in the default locale.
            Calendar delivery = Calendar.getInstance();
            delivery.add(Calendar.HOUR, 6);
            String[] days = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
            assertEquals(days[delivery.get(Calendar.DAY_OF_WEEK) - 1] + " - " + new SimpleDateFormat("MMMM dd").format(delivery.getTime()),
                    holder.timeText2.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
        // Checked after the bind of row 1, which has no promo: no strike-through and no changed
        // price text size may remain from row 0.
        assertFalse(struck(holder.priceValue));
        assertEquals(holder.additionalValue.getTextSize(), holder.priceValue.getTextSize(), 0.01);
    }

    @Test
    public void selectedProductRowShowsItsSpecialPriceOrItsPlainPrice() {
        Company company = json(COMPANY, Company.class);
        assertEquals(0, new ProductsAdapter2(activity, new ArrayList<Product>(), null, company).getItemCount());
        // Product 1 has a special price of 8 and row 0 is selected, so its promo view reads the
        // currency code, a space and the formatted 8.0.
        SessionState.customer = customerWithSpecialPrice(1, 8);
        ProductsAdapter2 adapter = new ProductsAdapter2(activity, products("{'id':1,'name':'Tea','price':10}", "{'id':2,'name':'Cake','price':20}"), null, company);
        adapter.setSelectedPosition(0);
        ProductsAdapter2.ProductViewHolder holder = (ProductsAdapter2.ProductViewHolder) adapter.onCreateViewHolder(parent, 2);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("AED " + AppUtils.formatPrice("8.0", "English"), holder.promoPriceView.getText().toString());

        // Row 1 is now selected, but product 2 has no special price, so the same holder must hide
        // the promo view and stop crossing out the price.
        adapter.setSelectedPosition(1);
        adapter.onBindViewHolder(holder, 1);
        assertFalse(struck(holder.price));
        assertEquals(View.GONE, holder.promoPriceView.getVisibility());
    }

    @Test
    public void toppingRowsFollowTheSelectionWhenRebound() {
        assertEquals(0, new ToppingAdapter(activity, new ArrayList<Product>(), null, null, null).getItemCount());
        // Row 0 is a heading and rows 1 and 2 are options; binding the heading first means the
        // bind of row 1 must make the card visible again.
        ToppingAdapter adapter = new ToppingAdapter(activity, products("{'id':10,'name':'Extra','is_heading':true}",
                "{'id':11,'name':'Cheese','required':1,'max_required':2}", "{'id':12,'name':'Olives','required':1,'max_required':2}"), null, null, null);
        ToppingAdapter.ToppingViewHolder holder = (ToppingAdapter.ToppingViewHolder) adapter.onCreateViewHolder(parent, 2);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.card.getVisibility());
        // Each tap on an unchecked option adds one entry to the shared ToppingSelections list, so
        // the count goes 1 and then 2.
        holder.checkIcon.performClick();
        assertEquals(1, ToppingSelections.selectedToppings.size());

        adapter.onBindViewHolder(holder, 2);
        holder.checkIcon.performClick();
        assertEquals(2, ToppingSelections.selectedToppings.size());
        // Rebinding row 1 after row 2 must take its checked state from the shared selections,
        // shown by the tag "1" and the checked-box drawable.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("1", holder.checkIcon.getTag());
        assertEquals(R.drawable.ic_check_box_black_24dp, shadowOf(holder.checkIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void orderRowsBindWithoutACompanyOrAProduct() {
        // The one item carries only a quantity and no product; each adapter is built with a
        // company and then with null, and the test passes if no bind throws.
        List<OrderItem> items = Arrays.asList(json("{'quantity':1}", OrderItem.class));
        for (Company company : new Company[]{json(COMPANY, Company.class), null}) {
            OrderItemsAdapter2 adapter = new OrderItemsAdapter2(activity, items, null, false, company, 3, null);
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 1), 0);
            // Position 1 is one past the single item, bound with view type 2.
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 2), 1);
        }
        // An order with no rewards fields; its row must hide the rewards text.
        Order order = json("{'id':5,'after_tax':10,'delivery_date':'2026-01-05','order_items':[{'quantity':1}]}", Order.class);
        OrderListAdapter2 orders = new OrderListAdapter2(activity, Arrays.asList(order), null, null, null);
        OrderListAdapter2.OrderViewHolder holder = orders.onCreateViewHolder(parent, 0);
        orders.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.rewardsText.getVisibility());
    }

    /** Adds an entry row for the product at the holder's position, as a tap on its plus does. */
    private static View addEntry(PickupAdapter.PickupViewHolder holder) {
        // The last child of dynamicLayout is taken as the entry this click added.
        holder.addImage.performClick();
        return holder.dynamicLayout.getChildAt(holder.dynamicLayout.getChildCount() - 1);
    }

    @Test
    public void pickupRowsKeepEachProductsPriceAndEntries() {
        // Keeps, in call order, the quantities the save listener reports for product 1 only.
        final List<Integer> saved = new ArrayList<>();
        List<Product> products = products("{'id':1,'name':'Sofa','price':50}", "{'id':2,'name':'Desk','price':30}");
        PickupAdapter adapter = new PickupAdapter(activity, activity, products, null, (product, position, quantity, price, discount, tax, total) -> {
            if (product.getId() == 1) {
                saved.add(quantity);
            }
        }, json(COMPANY, Company.class), null, true);
        // the selected sofa's price stays on the sofa's row; the desk shows its special price
        SessionState.customer = customerWithSpecialPrice(2, 25);
        adapter.setSelectedProductId(1);
        adapter.setSelectedPrice("45");
        PickupAdapter.PickupViewHolder sofa = adapter.onCreateViewHolder(parent, 0);
        PickupAdapter.PickupViewHolder desk = adapter.onCreateViewHolder(parent, 1);
        // Only the sofa's holder is put on screen, through parent; the desk's holder stays
        // detached.
        activity.setContentView(parent);
        parent.addView(sofa.itemView);
        adapter.onBindViewHolder(sofa, 0);
        adapter.onBindViewHolder(desk, 1);
        assertEquals("AED 25.0", desk.promoPriceText.getText().toString());

        // an incomplete number in the measures: another entry, then Save
        View first = addEntry(sofa);
        addEntry(desk);
        // A lone "." in width, size, height and weight is not a complete number, yet the entry's
        // add button must still add a second sofa entry.
        for (int id : new int[]{R.id.et_width, R.id.edsize, R.id.et_height, R.id.edweight}) {
            ((EditText) first.findViewById(id)).setText(".");
        }
        first.findViewById(R.id.cvAddView).performClick();
        assertEquals(2, sofa.dynamicLayout.getChildCount());
        // Save reports the sofa's quantity, 2 for its two entries.
        sofa.addButtonCard.performClick();
        assertEquals(Arrays.asList(2), saved);

        // the desk's entry and measures outlive the sofa's removed ones
        ObjectMeasures deskMeasures = new ObjectMeasures();
        deskMeasures.setProductID(2);
        deskMeasures.setPosition(1);
        AppUtils.objectMeasures.add(0, deskMeasures);
        assertEquals(Arrays.asList(1, 2, 1), AppUtils.addedProductIds);
        // The first minus removes one of the sofa's two entries; idling the main looper runs
        // posted work before counting, and the desk's single added id must remain.
        sofa.subImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sofa.dynamicLayout.getChildCount());
        assertEquals(1, adapter.getAddedIds(2).size());
        assertTrue(AppUtils.objectMeasures.contains(deskMeasures));
        // The second minus removes the sofa's last entry, leaving only the desk's id and measures;
        // together with the save, the listener has reported 2, 1 and 0.
        sofa.subImage.performClick();
        assertEquals(Arrays.asList(2), AppUtils.addedProductIds);
        assertEquals(Arrays.asList(deskMeasures), AppUtils.objectMeasures);
        assertEquals(Arrays.asList(2, 1, 0), saved);
    }
}
