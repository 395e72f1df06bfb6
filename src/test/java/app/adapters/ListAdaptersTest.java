/*
 * Robolectric tests of list adapters that drive view holders directly: create, bind, tap and
 * filter, then read the views. JSON fixtures are parsed with Gson into the models the adapters
 * take. The filter helper calls Filter's two protected stages through reflection, so a test can
 * inspect an adapter between the computed result and its publication. The test that touches the
 * static selectedPosition fields clears them before and after it runs.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Brand;
import com.belnono.app.models.ComplaintsComments;
import com.belnono.app.models.Customer;
import com.belnono.app.models.MerchantFilterTypes;
import com.belnono.app.models.MerchantSortFilter;
import com.belnono.app.models.MerchantTypes;
import com.belnono.app.models.AssetsSerialNo;
import com.belnono.app.models.Product;
import com.belnono.app.models.chat.Chat;
import com.belnono.app.models.local.CustomerAsset;
import com.belnono.app.models.local.CustomerCouponCode;
import com.belnono.app.models.local.InvoicesTransaction;
import com.belnono.app.models.local.OrderItemDetail;
import com.belnono.app.zappy.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chat.ChatAdapter;
import helpers.ActivityHelper;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Rows are inflated against this parent, which is never attached to a window.
     */
    private final FrameLayout parent = new FrameLayout(context);

    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    private static <T> List<T> list(String json, Class<T[]> type) {
        // Copied into an ArrayList so the list accepts add and remove, which the fixed-size
        // Arrays.asList view does not.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type)));
    }

    /** Runs the filter as its worker and UI threads do; beforePublish runs between the two. */
    private static void filter(Filterable adapter, String query, Runnable beforePublish) throws Exception {
        Filter filter = adapter.getFilter();
        // performFiltering and publishResults are protected, hence the reflective lookup and
        // setAccessible; the nested FilterResults class is named through Class.forName.
        Method perform = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        Method publish = Filter.class.getDeclaredMethod("publishResults", CharSequence.class,
                Class.forName("android.widget.Filter$FilterResults"));
        perform.setAccessible(true);
        publish.setAccessible(true);
        // Stage one only computes results; beforePublish then inspects the adapter before stage
        // two applies them, just as a worker thread and the UI thread would split the work.
        Object results = perform.invoke(filter, query);
        beforePublish.run();
        publish.invoke(filter, query, results);
    }

    /**
     * Two entries; only "Organic" contains "org" when case is ignored, so filtering by it leaves
     * exactly one row.
     */
    private static final String NAMES = "[{\"id\": 1, \"name\": \"Fast food\", \"merchant_name\": \"Fast food\"},"
            + " {\"id\": 2, \"name\": \"Organic\", \"merchant_name\": \"Organic\"}]";

    @Test
    public void filteringChangesTheShownListOnlyWhenPublished() throws Exception {
        // Four adapters share the two-name fixture, each parsed into its own model type.
        List<RecyclerView.Adapter<?>> adapters = Arrays.asList(
                new MerchantAdapter(context, list(NAMES, MerchantTypes[].class), null, null),
                new MerchantFilterAdapter(context, list(NAMES, MerchantFilterTypes[].class), null, null, new ArrayList<>()),
                new MerchantsAdapter(context, list(NAMES, MerchantSortFilter[].class), null, null),
                new BrandAdapter2(context, list(NAMES, Brand[].class), null, null));
        for (RecyclerView.Adapter<?> adapter : adapters) {
            // The count is still 2 before publishing and 1 after it, so the worker stage must not
            // change the shown list.
            filter((Filterable) adapter, "org", () -> assertEquals(2, adapter.getItemCount()));
            assertEquals(1, adapter.getItemCount());
        }
    }

    @Test
    public void merchantSelectionStaysOnTheChosenMerchantWhenFiltered() throws Exception {
        // Collects the selection flag that each adapter's listener reports.
        List<Boolean> chosen = new ArrayList<>();
        MerchantFilterAdapter chips = new MerchantFilterAdapter(context, list(NAMES, MerchantFilterTypes[].class), null,
                (merchant, isSelected, position) -> chosen.add(isSelected), new ArrayList<>());
        MerchantsAdapter sorts = new MerchantsAdapter(context, list(NAMES, MerchantSortFilter[].class), null,
                (merchant, selection, pos) -> chosen.add(selection));
        // selectedPosition is static, so it is shared between instances and tests; it is cleared
        // here and again in finally so no other test sees a stale selection.
        MerchantFilterAdapter.selectedPosition = -1;
        MerchantsAdapter.selectedPosition = -1;
        try {
            MerchantFilterAdapter.MerchantFilterViewHolder chip = chips.onCreateViewHolder(parent, 0);
            chips.onBindViewHolder(chip, 0);
            // Tapping the card of row 0, "Fast food", selects it; both listeners are expected to
            // report true.
            chip.cardView.performClick();
            MerchantsAdapter.MerchantViewHolder sort = sorts.onCreateViewHolder(parent, 0);
            sorts.onBindViewHolder(sort, 0);
            sort.card.performClick();
            assertEquals(Arrays.asList(true, true), chosen);

            // "Organic" moves to row 0; it was not chosen, so it shows unselected
            filter(chips, "org", () -> { });
            // After filtering by "org", row 0 holds "Organic"; the tag "false" shows that the
            // selection stayed with "Fast food" and did not follow the row index.
            chips.onBindViewHolder(chip, 0);
            assertEquals("false", chip.cardView.getTag());
            filter(sorts, "org", () -> { });
            sorts.onBindViewHolder(sort, 0);
            assertEquals("false", sort.card.getTag());

            // An empty query brings back both entries, so row 0 is "Fast food" again and shows as
            // selected.
            filter(chips, "", () -> { });
            chips.onBindViewHolder(chip, 0);
            assertEquals("true", chip.cardView.getTag());
        } finally {
            MerchantFilterAdapter.selectedPosition = -1;
            MerchantsAdapter.selectedPosition = -1;
        }
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnData() {
        List<OrderItemDetail> details = new ArrayList<>();
        // Three detail kinds: an invoice transaction, an asset and a coupon code. The loop below
        // expects invoice fields only at position 1, so the invoice is the entry shown there.
        details.add(json("{\"created_date\": \"2024-04-30T10:00:00Z\", \"tracking_number\": \"ORD-4001\", \"invoice_id\": 4001,"
                + " \"transactiontype\": 1, \"amount\": 94.29, \"amount_tax\": 4.71, \"amount_after_tax\": 99.0}", InvoicesTransaction.class));
        details.add(json("{\"name\": \"Water Cooler\", \"quantity\": 1, \"deposit_amount_after_tax\": 105.0,"
                + " \"deliver_on\": {\"date\": \"2024-03-01T09:00:00Z\"}}", CustomerAsset.class));
        details.add(json("{\"book_name\": \"Book of 10\", \"leaflet_code\": \"LC-0001\"}", CustomerCouponCode.class));
        CustomerDetailAdapter detailAdapter = new CustomerDetailAdapter(context, details, null, new ArrayList<>(), null);
        // One holder of view type 2 is reused for every kind, as RecyclerView recycles rows.
        CustomerDetailAdapter.DetailItemViewHolder detail =
                (CustomerDetailAdapter.DetailItemViewHolder) detailAdapter.onCreateViewHolder(parent, 2);
        for (int position = 1; position <= 3; position++) {
            // Binding the invoice row and then another row checks that its layout, id and tax text
            // are hidden or cleared, not carried over from the previous bind.
            detailAdapter.onBindViewHolder(detail, 1);
            detailAdapter.onBindViewHolder(detail, position);
            assertEquals(position == 1, detail.invoiceLayout.getVisibility() == View.VISIBLE);
            assertEquals(position == 1, detail.invoiceIdText.getText().length() > 0);
            assertEquals(position == 1, detail.taxText.getText().length() > 0);
        }

        // Only "Cafe" and "Mall" have a category and only "Cafe" has a contact person, so one
        // reused holder shows stale text unless each bind resets it.
        List<Customer> customers = list("[{\"name\": \"Cafe\", \"contact_person_name\": \"Omar\", \"customer_category\": {\"name\": \"Cash\"}},"
                + " {\"name\": \"Shop\"}, {\"name\": \"Mall\", \"customer_category\": {\"name\": \"Credit\"}}]", Customer[].class);
        CustomersAdapter customersAdapter = new CustomersAdapter(customers, null);
        CustomersAdapter.CustomerViewHolder customer = customersAdapter.onCreateViewHolder(parent, 0);
        for (int position = 0; position < 3; position++) {
            customersAdapter.onBindViewHolder(customer, position);
        }
        // The last bind was "Mall", which has a category, so the payment type view is visible.
        assertEquals(View.VISIBLE, customer.itemView.findViewById(R.id.paymentTypeTxt).getVisibility());
        customersAdapter.onBindViewHolder(customer, 1);
        // "Shop" has no contact person, so the name left by "Cafe" must be gone.
        assertEquals("", customer.contactPersonText.getText().toString());

        List<AssetsSerialNo> serials = list("[{\"serial_no\": \"WC-1\"}, {\"serial_no\": \"WC-2\"}]", AssetsSerialNo[].class);
        List<String> reported = new ArrayList<>();
        UsedSerialsAdapter serialsAdapter = new UsedSerialsAdapter(serials,
                (serial, position, checked) -> reported.add(serial.getSerialNo() + " " + checked));
        UsedSerialsAdapter.SerialItemViewHolder serial = (UsedSerialsAdapter.SerialItemViewHolder) serialsAdapter.onCreateViewHolder(parent, 2);
        serialsAdapter.onBindViewHolder(serial, 1);
        // Position 1 shows "WC-1", as the single report confirms; the click checks it.
        serial.checkBox.performClick();
        serialsAdapter.onBindViewHolder(serial, 2);
        // "WC-2" at position 2 was never checked, so the reused box must read unchecked, and
        // moving back to position 1 must restore the check.
        assertFalse(serial.checkBox.isChecked());
        serialsAdapter.onBindViewHolder(serial, 1);
        assertTrue(serial.checkBox.isChecked());
        // The rebinds must not call the listener; only the one click is reported.
        assertEquals(Arrays.asList("WC-1 true"), reported);

        List<Product> products = list("[{\"id\": 1, \"name\": \"Cheese\"}, {\"id\": 2, \"name\": \"Olives\"}]", Product[].class);
        List<String> toggled = new ArrayList<>();
        // The listener gets the product and a value that the expected list shows as 1 when a
        // product is turned on and 0 when it is turned off.
        AdditionsAdapter additionsAdapter = new AdditionsAdapter(context, products, true,
                (product, i, count) -> toggled.add(product.getName() + " " + i));
        AdditionsAdapter.AdditionViewHolder addition = additionsAdapter.onCreateViewHolder(parent, 0);
        additionsAdapter.onBindViewHolder(addition, 0);
        // Taps turn Cheese on, Olives on, then Cheese off; each product keeps its own state
        // through the shared holder, so the third tap reports 0 for Cheese.
        addition.checkImage.performClick();
        additionsAdapter.onBindViewHolder(addition, 1);
        addition.checkImage.performClick();
        additionsAdapter.onBindViewHolder(addition, 0);
        addition.checkImage.performClick();
        assertEquals(Arrays.asList("Cheese 1", "Olives 1", "Cheese 0"), toggled);

        // Text, file and location entries; the loop binds the text entry before each of the other
        // two.
        List<Chat> chats = list("[{\"message\": \"Hello\", \"type\": \"text\", \"custom_data\": {}},"
                + " {\"message\": \"Invoice\", \"type\": \"file\", \"custom_data\": {}},"
                + " {\"message\": \"Here\", \"type\": \"location\", \"custom_data\": {\"address\": \"Dubai\"}}]", Chat[].class);
        ChatAdapter chatAdapter = new ChatAdapter(context, chats, "", "7", null);
        ChatAdapter.ViewHolder chat = chatAdapter.onCreateViewHolder(parent, 1);
        for (int position = 1; position < 3; position++) {
            chatAdapter.onBindViewHolder(chat, 0);
            chatAdapter.onBindViewHolder(chat, position);
            // File and location rows both show the image view, even right after the text row used
            // the same holder.
            assertEquals(View.VISIBLE, chat.imageView.getVisibility());
        }
    }

    @Test
    public void emptyListsAndEdgeTapsDoNotCrash() {
        BrandAdapter3 brands = new BrandAdapter3(new ArrayList<>(), null);
        // An empty list bound at position 0 must not throw.
        brands.onBindViewHolder(brands.onCreateViewHolder(parent, 2), 0);

        CategoryAdapter2 categories = new CategoryAdapter2(null, null, null);
        // All-null constructor arguments; binding must still not throw.
        categories.onBindViewHolder(categories.onCreateViewHolder(parent, 2), 0);

        // a stored brand list shorter than the shown one
        new ActivityHelper(context).setBrands(list("[{\"id\": 1, \"image_url\": \"http://x/1.png\"},"
                + " {\"id\": 2, \"image_url\": \"http://x/2.png\"}]", Brand[].class));
        brands = new BrandAdapter3(list("[{\"id\": 1, \"name\": \"A\", \"image_url\": \"http://x/1.png\"},"
                + " {\"id\": 2, \"name\": \"B\", \"image_url\": \"http://x/2.png\"}, {\"id\": 3, \"name\": \"C\", \"image_url\": \"http://x/3.png\"}]",
                Brand[].class), null);
        // Binding position 2 goes past the two stored brands; the test passes as long as this does
        // not throw.
        brands.onBindViewHolder(brands.onCreateViewHolder(parent, 2), 2);

        // A set-up activity is passed because the comments adapter takes one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentsAdapter comments = new CommentsAdapter(
                list("[{\"comments\": \"Replaced\", \"created_on\": {\"date\": \"2024-05-02T09:00:00Z\"}}]", ComplaintsComments[].class),
                activity, null);
        CommentsAdapter.CommentViewHolder comment = comments.onCreateViewHolder(parent, 0);
        comments.onBindViewHolder(comment, 0);
        // The comment text appears as given.
        assertEquals("Replaced", comment.message.getText().toString());

        List<String> picked = new ArrayList<>();
        PlacesAdapter places = new PlacesAdapter(new ArrayList<>());
        places.setPlaceClickListener(place -> picked.add(place.getName()));
        // With no places, a tap on a freshly created, unbound row must not call the listener.
        places.onCreateViewHolder(parent, 0).itemView.performClick();
        assertTrue(picked.isEmpty());

        // A message ending in "|" with no type or custom data; binding it and tapping its card
        // must not throw.
        ChatAdapter chats = new ChatAdapter(context, list("[{\"message\": \"Offer|\"}]", Chat[].class), "", "-1", null);
        ChatAdapter.ViewHolder chat = chats.onCreateViewHolder(parent, 1);
        chats.onBindViewHolder(chat, 0);
        chat.cardView.performClick();
    }
}
