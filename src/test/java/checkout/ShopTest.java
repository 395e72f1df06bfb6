package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.zappy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.RealmRepository;
import app.order.SessionState;
import testsupport.AppStart;

/** The Marketplace shop, from the login on: cart, product options, checkout, coupons, special prices. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView list(MainActivity activity, int id) {
        RecyclerView list = shown(activity).getView().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void marketplaceItemAddedToCartThenToppingsThenCheckoutPlacesIt() {
        MainActivity activity = AppStart.login("market", "market123");
        AppStart.idle();
        assertTrue(shown(activity) instanceof MarketplaceFragment);
        RecyclerView products = list(activity, R.id.recycler_products);
        assertEquals(3, products.getAdapter().getItemCount());

        // + on Apples (second merchant's first product): the cart holds it and MainActivity counts it.
        products.getChildAt(1).findViewById(R.id.image_add).performClick();
        Order cart = new RealmRepository().getFirstOrder();
        assertEquals(1, cart.getOrderItems().size());
        assertEquals(5, cart.getOrderItems().get(0).getProduct().getId());

        // The pizza's image opens its options; a topping and a priced extra land in its cart item.
        products.getChildAt(0).findViewById(R.id.iv_product_image).performClick();
        AppStart.idle();
        assertTrue(shown(activity) instanceof screens.ToppingSelections);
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
        assertEquals(35.0, pizza.getUnitPrice(), 0.001);

        // Checkout lists the coupons and places the cart on the server, which empties the cart.
        activity.getNavigator().showFragment(CheckoutFragment.newInstance(activity), true, true);
        AppStart.idle();
        assertEquals(3, list(activity, R.id.recycler_coupons).getAdapter().getItemCount());
        shown(activity).getView().findViewById(R.id.btn_place_order).performClick();
        AppStart.idle();
        assertNull(new RealmRepository().getFirstOrder());
    }

    @Test
    public void merchantTypeShowsItsProductsAndSearchFiltersBrands() {
        MainActivity activity = AppStart.login("market", "market123");
        AppStart.idle();
        activity.getNavigator().showFragment(products.OrderTypeFragment.newInstance(() -> { }), true, true);
        AppStart.idle();
        RecyclerView types = list(activity, R.id.recycler_merchant_types);
        assertEquals(3, types.getAdapter().getItemCount());
        types.getChildAt(2).performClick();
        AppStart.idle();
        assertTrue(shown(activity) instanceof products.ProductsFragment);
        assertEquals(2, list(activity, R.id.recycler_product_list).getAdapter().getItemCount());
        RecyclerView brands = list(activity, R.id.recycler_brands);
        assertEquals(2, brands.getAdapter().getItemCount());
        ((android.widget.EditText) shown(activity).getView().findViewById(R.id.edit_search)).setText("farm");
        AppStart.idle();
        assertEquals(1, brands.getAdapter().getItemCount());
    }

    @Test
    public void specialPriceAppliesForTheSessionCustomer() {
        MainActivity activity = AppStart.login("market", "market123");
        AppStart.idle();
        activity.getNavigator().showFragment(SessionState.newInstance(), true, true);
        AppStart.idle();
        assertEquals(104, SessionState.customer.getId());
        RecyclerView products = list(activity, R.id.recycler_products);
        boolean shown = false;
        for (int i = 0; i < products.getChildCount(); i++) {
            TextView name = products.getChildAt(i).findViewById(R.id.tv_product_name);
            TextView promo = products.getChildAt(i).findViewById(R.id.tv_product_promo_price);
            if (name.getText().toString().equals("Apples 1kg")) {
                shown = promo.getVisibility() == View.VISIBLE && promo.getText().toString().contains("8");
            }
        }
        assertTrue(shown);
    }
}
