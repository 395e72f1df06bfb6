/*
 * Drives the courier's ordering under Robolectric, with GeocoderHost shadowing the geocoder.
 * Dashboard entries open the order screens, chooseRoute searches for and taps a pickup and a
 * drop-off and asks for quotes, and a tapped quote places the order. Placed orders are checked
 * against the server by fetching them through DriverLocationApi and matching the order id shown in
 * the thank-you dialog. shown waits for pending work before reading the container, so each step
 * sees the screen that its tap opened.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.database.DriverLocationApi;
import app.database.RealmRepository;
import order.PlaceOrderFragment;
import testsupport.AppStart;
import testsupport.GeocoderHost;

/** The courier's orders: a quote for a searched route placed and thanked for; the pickup order's cart. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderHost.class)
public class CourierOrderTest {

    /**
     * Stops the app after every test so that logins and stored carts do not carry over.
     */
    @After
    public void tearDown() {
        AppStart.stop();
    }

    /**
     * After a promotion tap, a searched route gives two quotes. Unticking same-day changes their
     * arrival times, and the chosen quote is placed; the thank-you dialog repeats its charge, tax
     * and total.
     */
    @Test
    public void chosenQuoteIsPlacedAndTheDashboardShowsItsCharges() {
        MainActivity main = AppStart.login("courier", "courier123");
        // a promotion tapped first leaves only its product in the store; the quote still finds the Delivery Service
        tapPromotion(main);
        main.findViewById(R.id.ll_courier).performClick();
        // The route search is inside the courier screen here, so the shown fragment is cast
        // directly.
        View quote = chooseRoute(main, (PlaceOrderFragment) shown(main));
        // Unticking "Same day" shows the quotes' next-day arrival instead.
        String sameDay = text(quote, R.id.title_time_1) + text(quote, R.id.title_time_2);
        ((CheckBox) shown(main).getView().findViewById(R.id.check_same_day)).performClick();
        // The quote row is read again after the checkbox tap, because the quotes are shown with
        // new times.
        quote = ((RecyclerView) shown(main).getView().findViewById(R.id.recycler_quotes)).getChildAt(0);
        assertNotEquals(sameDay, text(quote, R.id.title_time_1) + text(quote, R.id.title_time_2));
        quote.performClick();
        assertTrue(shown(main) instanceof DashboardFragment2);
        // The thank-you dialog shows the chosen quote's charge, tax and total.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Prices are compared as numbers, so different formats of the same charge still match.
        assertEquals(Double.parseDouble(text(quote, R.id.txt_value_price)), Double.parseDouble(text(dialog, R.id.txt_value_price)), 0.001);
        // The dialog shows the quote's tax in its txt_vale_destination field and the total in its
        // txt_value_vat field, so these id pairs differ.
        assertEquals(text(quote, R.id.txt_value_vat), text(dialog, R.id.txt_vale_destination));
        assertEquals(text(quote, R.id.total_price), text(dialog, R.id.txt_value_vat));
        // The server's order holds only the Delivery Service line, product 16463, once.
        assertEquals("[16463 x 1]", serverItems(main, text(dialog, R.id.txt_order_id)));
    }

    /**
     * In a measured order, one line gets a width, height, size and weight of 10, then continues to
     * a route in the child container. The placed order holds product 16463 and the measured line,
     * one of each.
     */
    @Test
    public void measuredOrderChoosesItsRouteAndIsPlacedWithItsQuote() {
        MainActivity main = AppStart.login("mlcourier", "mlcourier123");
        main.findViewById(R.id.llPlaceOrder).performClick();
        View line = ((RecyclerView) shown(main).getView().findViewById(R.id.rv_items)).getChildAt(0);
        line.findViewById(R.id.image_add).performClick();
        // Adding opens an entry inside the line's dynamic layout, and its first child takes the
        // measurements.
        View entry = ((ViewGroup) line.findViewById(R.id.dynamic_layout)).getChildAt(0);
        for (int id : new int[]{R.id.et_width, R.id.et_height, R.id.edsize, R.id.edweight}) {
            ((EditText) entry.findViewById(id)).setText("10");
        }
        line.findViewById(R.id.cvAddButton).performClick();
        shown(main).getView().findViewById(R.id.btn_continue).performClick();
        // The route picker here is a child fragment in route_container, not the main container.
        chooseRoute(main, (PlaceOrderFragment) shown(main).getChildFragmentManager().findFragmentById(R.id.route_container)).performClick();
        assertTrue(shown(main) instanceof DashboardFragment2);
        String ordered = serverItems(main, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_order_id));
        // The measured item's id is not fixed, so it is matched by a pattern; the assert message
        // shows the actual list.
        assertTrue(ordered, ordered.matches("\\[16463 x 1, \\d+ x 1]"));
    }

    /**
     * The pickup cart follows the plus and minus taps. Checkout places it on the server and
     * empties the local order, and a second cart made after a promotion is placed with a route and
     * a quote.
     */
    @Test
    public void pickupOrderRowsSetTheCartQuantity() {
        MainActivity main = AppStart.login("courier", "courier123");
        main.findViewById(R.id.llPlaceOrder).performClick();
        View row = ((RecyclerView) shown(main).getView().findViewById(R.id.recycler_products)).getChildAt(0);
        row.findViewById(R.id.image_add).performClick();
        row.findViewById(R.id.image_add).performClick();
        row.findViewById(R.id.image_sub).performClick();
        // Two adds and one subtract leave a quantity of 1 in the stored order.
        OrderItem item = new RealmRepository().getFirstOrder().getOrderItems().get(0);
        assertEquals(text(row, R.id.tv_product_name) + " x 1", item.getProduct().getName() + " x " + item.getQuantity());
        row.findViewById(R.id.image_sub).performClick();
        // Going from 1 to 0 removes the item from the order instead of keeping a zero-quantity
        // line.
        assertTrue(new RealmRepository().getFirstOrder().getOrderItems().isEmpty());

        // The courier checkout (MainActivity's "Order" for ML marketplace couriers) places the cart.
        row.findViewById(R.id.image_add).performClick();
        // The checkout is shown through the navigator directly rather than through a tap.
        main.getNavigator().showFragment(CheckoutFragment2.newInstance(), true, true);
        shown(main).getView().findViewById(R.id.btn_place_order).performClick();
        AppStart.idle();
        // Placing the order clears the local order, so no first order remains.
        assertTrue(new RealmRepository().getFirstOrder() == null);
        List<Order> orders = new ArrayList<>();
        new DriverLocationApi(main).fetchOrders((result, success, message) -> orders.addAll(result), null);
        AppStart.idle();
        // The last order on the server holds the product that was in the cart.
        assertEquals(item.getProduct().getId(), orders.get(orders.size() - 1).getOrderItems().get(0).getProduct().getId());

        // after a promotion tap (the store holds only its product), two items, then the route and a quote:
        // the order holds both and the Delivery Service line
        main.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        assertTrue(shown(main) instanceof DashboardFragment2);
        tapPromotion(main);
        main.findViewById(R.id.llPlaceOrder).performClick();
        RecyclerView rows = shown(main).getView().findViewById(R.id.recycler_products);
        rows.getChildAt(0).findViewById(R.id.image_add).performClick();
        rows.getChildAt(1).findViewById(R.id.image_add).performClick();
        shown(main).getView().findViewById(R.id.btn_next).performClick();
        chooseRoute(main, (PlaceOrderFragment) shown(main)).performClick();
        assertTrue(shown(main) instanceof DashboardFragment2);
        assertEquals("[1 x 1, 2 x 1, 16463 x 1]", serverItems(main, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_order_id)));
        // the product list shows the catalogue, not the promoted and the cart's products
        main.findViewById(R.id.ll_products).performClick();
        // Seven products, the whole catalogue, are listed despite the promotion and the cart.
        assertEquals(7, ((RecyclerView) shown(main).getView().findViewById(R.id.recycler_product_list)).getAdapter().getItemCount());
    }

    /**
     * The products entry lists the same seven products each time it opens, and a tapped product
     * opens its order form.
     */
    @Test
    public void dashboardProductsEntryListsTheCatalogueAndAProductOpensItsOrderForm() {
        MainActivity main = AppStart.login("courier", "courier123");
        main.findViewById(R.id.ll_products).performClick();
        // This only waits for the first opening, which is then left with back.
        shown(main);
        main.onBackPressed();
        // Opened again it lists the stored catalogue: the same seven products, none of their toppings.
        main.findViewById(R.id.ll_products).performClick();
        RecyclerView products = shown(main).getView().findViewById(R.id.recycler_product_list);
        assertEquals(7, products.getAdapter().getItemCount());
        products.getChildAt(0).performClick();
        assertTrue(shown(main) instanceof CreateOrderFragment);
    }

    /** The dashboard's first promotion tapped (its order form over the product list), then back to the dashboard. */
    private static void tapPromotion(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        shown(main);
        main.onBackPressed();
        shown(main);
        main.onBackPressed();
        assertTrue(shown(main) instanceof DashboardFragment2);
    }

    /**
     * Waits for pending work first, so the fragment returned is the one left by the last tap.
     */
    private static Fragment shown(MainActivity main) {
        AppStart.idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Marina (pickup) to Deira (drop-off), each typed in the search and its place tapped; the first of two quotes. */
    private static View chooseRoute(MainActivity main, PlaceOrderFragment places) {
        // Pickup first, then drop-off. Each search lists places, and the first one is tapped.
        for (String text : new String[]{"Marina", "Deira"}) {
            ((EditText) places.getView().findViewById(R.id.edit_search)).setText(text);
            // Lets the search results arrive before the first row is read.
            AppStart.idle();
            ((RecyclerView) places.getView().findViewById(R.id.recycler_places)).getChildAt(0).performClick();
        }
        assertEquals("Deira, Dubai", text(places.getView(), R.id.txt_dropoff));
        places.getView().findViewById(R.id.btn_quotes).performClick();
        RecyclerView quotes = shown(main).getView().findViewById(R.id.recycler_quotes);
        assertEquals(2, quotes.getAdapter().getItemCount());
        // Returns the first quote's row from the list's laid-out children.
        return quotes.getChildAt(0);
    }

    /** The server's items of the order the dialog names ("Order # id"): "product x quantity". */
    private static String serverItems(MainActivity main, String orderNumber) {
        List<Order> orders = new ArrayList<>();
        new DriverLocationApi(main).fetchOrders((result, success, message) -> orders.addAll(result), null);
        AppStart.idle();
        // Finds the order whose id, formatted as the dialog shows it, matches. Returns its items
        // as "[id x qty, ...]", or "none" when no order matches.
        return orders.stream().filter(order -> orderNumber.equals("Order # " + order.getId())).findFirst().map(order -> order.getOrderItems().stream()
                .map(item -> item.getProduct().getId() + " x " + item.getQuantity()).collect(Collectors.toList()).toString()).orElse("none");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
