/*
 * Robolectric UI tests that log into the shop as different accounts and walk the cart, product
 * options, checkout, coupons, merchant filters and types, special and promo prices, and the search
 * for a delivery place. Each test logs in through AppStart, then clicks views it finds in the
 * fragment that shown() returns after pending fragment transactions have run. The cart is read
 * locally through RealmRepository.getFirstOrder, and the placed order is read back from the server
 * through DriverLocationApi in lastServerOrder. Rows are clicked by child index after list() has
 * laid each RecyclerView out at a fixed size. tearDown resets the static app type and stops the
 * session.
 */
package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.database.DriverLocationApi;
import app.database.RealmRepository;
import app.order.CreateOrderFragment;
import app.order.SessionState;
import testsupport.AppStart;
import testsupport.GeocoderHost;

/** The shop, from the login on: cart and its count, product options, checkout, coupons, special and promo prices, delivery place. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @After
    public void tearDown() {
        // The retail test sets this static flag; resetting it keeps the next test from starting as
        // retail.
        flags.AppFlags.appType = "";
        AppStart.stop();
    }

    private static Fragment shown(MainActivity activity) {
        // Runs committed but pending transactions first, so a fragment just shown is found at
        // once.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView list(MainActivity activity, int id) {
        RecyclerView list = shown(activity).getView().findViewById(id);
        // Lays the list out 1080 by 4000 so its children exist; getChildAt then indexes laid-out
        // rows, which match adapter positions only while the list sits at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The customer's last order as the server keeps it. */
    private static Order lastServerOrder(MainActivity activity) {
        final List<Order> orders = new ArrayList<>();
        new DriverLocationApi(activity).fetchOrders((result, success, message) -> orders.addAll(result), null);
        AppStart.idle();
        // The last order the server returns; with no orders this throws IndexOutOfBoundsException.
        return orders.get(orders.size() - 1);
    }

    /** Plays the device's geocoding host: the known places whose name or address holds the text. */
    @Test
    public void marketplaceItemAddedToCartThenToppingsThenCheckoutPlacesIt() {
        MainActivity activity = AppStart.login("market", "market123");
        AppStart.idle();
        assertTrue(shown(activity) instanceof MarketplaceFragment);
        RecyclerView products = list(activity, R.id.recycler_products);
        // Three products are listed before any filter.
        assertEquals(3, products.getAdapter().getItemCount());
        // the shop's Checkout with an empty cart asks for an item and stays
        checkout(activity);
        // An empty cart shows a toast and stays on the shop.
        assertEquals("No items added. Please add a item.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof MarketplaceFragment);

        // + on Apples (second merchant's first product): the cart holds it and MainActivity counts it.
        products.getChildAt(1).findViewById(R.id.image_add).performClick();
        Order cart = new RealmRepository().getFirstOrder();
        assertEquals(1, cart.getOrderItems().size());
        assertEquals(5, cart.getOrderItems().get(0).getProduct().getId());
        assertEquals(8.0, cart.getOrderItems().get(0).getUnitPrice(), 0.001);
        assertEquals(1, (int) ReflectionHelpers.getField(activity, "cartItemCount"));

        // The pizza's image opens its options; a topping and a priced extra land in its cart item.
        products.getChildAt(0).findViewById(R.id.iv_product_image).performClick();
        AppStart.idle();
        assertTrue(shown(activity) instanceof screens.ToppingSelections);
        // Chooses the second topping and the first extra for the pizza, product id 4.
        list(activity, R.id.recycler_toppings).getChildAt(1).findViewById(R.id.img_check).performClick();
        list(activity, R.id.recycler_extras).getChildAt(0).findViewById(R.id.check_image).performClick();
        shown(activity).getView().findViewById(R.id.btn_confirm).performClick();
        AppStart.idle();
        OrderItem pizza = null;
        for (OrderItem item : new RealmRepository().getFirstOrder().getOrderItems()) {
            if (item.getProduct().getId() == 4) {
                pizza = item;
            }
        }
        assertEquals(2, pizza.getProduct().getIngredients().size());
        assertEquals(1, pizza.getIs_extra());
        // The unit price with the extra is 35.0.
        assertEquals(35.0, pizza.getUnitPrice(), 0.001);

        // The shop's Checkout, confirmed, lists the coupons and places the cart on the server, which empties the cart.
        checkout(activity);
        // Confirms the checkout dialog, which then lists 3 coupons.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppStart.idle();
        assertEquals(3, list(activity, R.id.recycler_coupons).getAdapter().getItemCount());
        shown(activity).getView().findViewById(R.id.btn_place_order).performClick();
        AppStart.idle();
        // After the order is placed, the local cart is gone and the shop's Checkout again refuses
        // an empty cart.
        assertNull(new RealmRepository().getFirstOrder());
        checkout(activity);
        assertEquals("No items added. Please add a item.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof MarketplaceFragment);
    }

    /** Taps the shop's own Checkout button, which is on screen. */
    private static void checkout(MainActivity activity) {
        // The button must be on screen; a hidden Checkout fails the test instead of being clicked.
        View button = shown(activity).getView().findViewById(R.id.btn_checkout);
        assertTrue(button.isShown());
        button.performClick();
        AppStart.idle();
    }

    @Test
    public void merchantFilterAndTypeNarrowTheShopAndAProductWithoutOptionsOpensThemToo() {
        MainActivity activity = AppStart.login("market", "market123");
        AppStart.idle();
        // the chips show their names
        assertEquals("Organic", ((TextView) list(activity, R.id.recycler_filters).getChildAt(1).findViewById(R.id.text_category_name)).getText().toString());
        assertEquals("Restaurants", ((TextView) list(activity, R.id.recycler_sort).getChildAt(0).findViewById(R.id.text_category_name)).getText().toString());
        // "Organic" keeps the Green Grocer's two products; tapped again, all three are back.
        list(activity, R.id.recycler_filters).getChildAt(1).findViewById(R.id.cv_txt_label).performClick();
        assertEquals(2, list(activity, R.id.recycler_products).getAdapter().getItemCount());
        list(activity, R.id.recycler_filters).getChildAt(1).findViewById(R.id.cv_txt_label).performClick();
        assertEquals(3, list(activity, R.id.recycler_products).getAdapter().getItemCount());
        // The "Restaurants" type keeps the pizza only, until it is tapped again.
        list(activity, R.id.recycler_sort).getChildAt(0).findViewById(R.id.cv_txt_label).performClick();
        assertEquals(1, list(activity, R.id.recycler_products).getAdapter().getItemCount());
        list(activity, R.id.recycler_sort).getChildAt(0).findViewById(R.id.cv_txt_label).performClick();

        // Apples have no toppings: their options open all the same, and confirm puts them in the cart.
        list(activity, R.id.recycler_products).getChildAt(1).findViewById(R.id.iv_product_image).performClick();
        AppStart.idle();
        shown(activity).getView().findViewById(R.id.btn_confirm).performClick();
        AppStart.idle();
        assertTrue(shown(activity) instanceof MarketplaceFragment);
        assertEquals(5, new RealmRepository().getFirstOrder().getOrderItems().get(0).getProduct().getId());

        // a chip chosen in this shop is not chosen in the next one, which shows every product
        list(activity, R.id.recycler_filters).getChildAt(1).findViewById(R.id.cv_txt_label).performClick();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.idle();
        assertEquals("false", list(next, R.id.recycler_filters).getChildAt(1).findViewById(R.id.cv_txt_label).getTag());
        assertEquals(3, list(next, R.id.recycler_products).getAdapter().getItemCount());
    }

    @Test
    public void retailBuildShopsAndConfirmsTheCartFromTheShopsCheckout() {
        // A retail build makes CourierFragment the home; the chip check is repeated for it.
        flags.AppFlags.appType = "retail";
        MainActivity activity = AppStart.login("market", "market123");
        AppStart.idle();
        assertTrue(shown(activity) instanceof CourierFragment);
        // a chip chosen in this shop is not chosen in the next one, which shows every product
        list(activity, R.id.recycler_filters).getChildAt(1).findViewById(R.id.cv_txt_label).performClick();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.idle();
        assertEquals("false", list(activity, R.id.recycler_filters).getChildAt(1).findViewById(R.id.cv_txt_label).getTag());
        assertEquals(3, list(activity, R.id.recycler_products).getAdapter().getItemCount());
        list(activity, R.id.recycler_products).getChildAt(1).findViewById(R.id.image_add).performClick();
        // MainActivity hides its cart icon on this home: the shop's checkout, confirmed, goes to ConfirmFragment.
        checkout(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Right after OK, shown() runs the pending transaction and finds ConfirmFragment; the idle
        // that follows lets that screen settle before Place order is clicked.
        assertTrue(shown(activity) instanceof ConfirmFragment);
        AppStart.idle();
        shown(activity).getView().findViewById(R.id.btn_place_order).performClick();
        AppStart.idle();
        assertNull(new RealmRepository().getFirstOrder());
        // The server's last order holds the Apples, product id 5.
        assertEquals(5, lastServerOrder(activity).getOrderItems().get(0).getProduct().getId());
    }

    @Test
    public void merchantTypeShowsItsProductsSearchFiltersBrandsAndABidProductOpensBidding() {
        MainActivity activity = AppStart.login("market", "market123");
        AppStart.idle();
        // Opens the merchant types screen with a callback that does nothing.
        activity.getNavigator().showFragment(products.OrderTypeFragment.newInstance(() -> { }), true, true);
        AppStart.idle();
        RecyclerView types = list(activity, R.id.recycler_merchant_types);
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("Groceries", ((TextView) types.getChildAt(2).findViewById(R.id.text_category_name)).getText().toString());
        // Child 2, Groceries, opens its products: 2 products and 2 brands.
        types.getChildAt(2).performClick();
        AppStart.idle();
        assertTrue(shown(activity) instanceof products.ProductsFragment);
        assertEquals(2, list(activity, R.id.recycler_product_list).getAdapter().getItemCount());
        RecyclerView brands = list(activity, R.id.recycler_brands);
        assertEquals(2, brands.getAdapter().getItemCount());
        ((android.widget.EditText) shown(activity).getView().findViewById(R.id.edit_search)).setText("farm");
        AppStart.idle();
        // Typing "farm" leaves one brand.
        assertEquals(1, brands.getAdapter().getItemCount());
        // The brand shows its products; a heart marks one a favourite.
        list(activity, R.id.recycler_brands).getChildAt(0).performClick();
        ImageView like = list(activity, R.id.recycler_brand_products).getChildAt(0).findViewById(R.id.product_like);
        like.performClick();
        // The heart counts as selected when its drawable was created from the selected favourite
        // icon.
        assertEquals(R.drawable.ic_fav_icon_selected, Shadows.shadowOf(like.getDrawable()).getCreatedFromResId());

        // Bananas are sold by bid, Apples ordered
        list(activity, R.id.recycler_product_list).getChildAt(1).performClick();
        assertTrue(shown(activity) instanceof order.BidFragment);
        activity.onBackPressed();
        assertEquals(2, list(activity, R.id.recycler_product_list).getAdapter().getItemCount());
        list(activity, R.id.recycler_product_list).getChildAt(0).performClick();
        assertTrue(shown(activity) instanceof app.order.CreateOrderFragment);
    }

    @Test
    public void specialPriceAppliesForTheSessionCustomer() {
        MainActivity activity = AppStart.login("market", "market123");
        AppStart.idle();
        activity.getNavigator().showFragment(SessionState.newInstance(), true, true);
        AppStart.idle();
        // The session customer is 104; the special price shows for that customer.
        assertEquals(104, SessionState.customer.getId());
        RecyclerView products = list(activity, R.id.recycler_products);
        boolean shown = false;
        for (int i = 0; i < products.getChildCount(); i++) {
            TextView name = products.getChildAt(i).findViewById(R.id.tv_product_name);
            TextView promo = products.getChildAt(i).findViewById(R.id.tv_product_promo_price);
            if (name.getText().toString().equals("Apples 1kg")) {
                // Overwritten on each match, so the result comes from the last row named "Apples
                // 1kg"; the promo text must be visible and contain "8".
                shown = promo.getVisibility() == View.VISIBLE && promo.getText().toString().contains("8");
            }
        }
        assertTrue(shown);
    }

    @Test
    public void promoProductIsOrderedAtThePromoPrice() {
        MainActivity activity = AppStart.login("courier", "courier123");
        ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        assertTrue(shown(activity) instanceof CreateOrderFragment);
        list(activity, R.id.recycler_products).getChildAt(0).findViewById(R.id.qty_up).performClick();
        OrderItem item = new RealmRepository().getFirstOrder().getOrderItems().get(0);
        assertEquals(1, item.getProduct().getId());
        // The qty_up click puts product 1 in the cart at the promo price 6.0, and the server keeps
        // that price once the order is placed.
        assertEquals(6.0, item.getUnitPrice(), 0.001);

        activity.getNavigator().showFragment(CheckoutFragment.newInstance(activity), true, true);
        AppStart.idle();
        shown(activity).getView().findViewById(R.id.btn_place_order).performClick();
        AppStart.idle();
        assertEquals(6.0, lastServerOrder(activity).getOrderItems().get(0).getUnitPrice(), 0.001);
    }

    @Test
    @Config(shadows = GeocoderHost.class)
    public void deliveryPlaceSearchedBecomesTheOrderAddress() {
        MainActivity activity = AppStart.login("water", "water123");
        activity.getNavigator().showFragment(SessionState.newInstance(), true, true);
        AppStart.idle();
        list(activity, R.id.recycler_products).getChildAt(0).findViewById(R.id.qty_up).performClick();

        // The boom menu's first entry, "Order", of a company that is no courier.
        activity.findViewById(R.id.right_bmb_menu).performClick();
        // The menu dialog's content holds a group of rows; the first child of the first row is the
        // "Order" entry.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(shown(activity) instanceof DeliveryFragment);
        ((EditText) shown(activity).getView().findViewById(R.id.edit_search)).setText("marina");
        AppStart.idle();
        RecyclerView places = list(activity, R.id.recycler_places);
        assertEquals(1, places.getAdapter().getItemCount());
        places.getChildAt(0).performClick();
        shown(activity).getView().findViewById(R.id.btn_checkout).performClick();
        AppStart.idle();
        shown(activity).getView().findViewById(R.id.btn_place_order).performClick();
        AppStart.idle();
        Order placed = lastServerOrder(activity);
        assertEquals("Flat 5, Marina Gate, Dubai", placed.getAddress());
        // The latitude is kept as the string "25.08".
        assertEquals("25.08", placed.getLat());
    }
}
