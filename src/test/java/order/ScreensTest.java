/*
 * Opens single screens of a logged-in customer through their cards on MainActivity; each test
 * starts from a fresh AppStart.login against the seeded server and ends with AppStart.stop. open()
 * clicks a card, waits through AppStart.idle and returns whatever fragment then fills the
 * container. The tests cast that fragment to the screen they expect, so a wrong screen fails with
 * ClassCastException. The tests cover tracking and its map markers, open orders, sending in chat,
 * an order's bids followed by an invoice, and changing the password with a wrong and then the
 * right old password.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import testsupport.AppStart;
import tracking.OpenOrdersFragment;
import tracking.TrackingFragment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    private static Fragment open(MainActivity activity, int card) {
        activity.findViewById(card).performClick();
        AppStart.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void trackingShowsTheActiveOrdersAndTheirDriversOnTheMap() {
        TrackingFragment tracking = (TrackingFragment) open(AppStart.login("customer", "customer123"), R.id.cvTrackOrder);
        assertEquals(1, ((ListView) tracking.getView().findViewById(R.id.list_orders)).getCount());
        // the map renderer's part: a map whose markers are recorded
        final List<MarkerOptions> markers = new ArrayList<>();
        // GoogleMap wraps a delegate, so a dynamic proxy implements IGoogleMapDelegate: addMarker
        // records its MarkerOptions and returns a proxy of zzt whose methods all return null, and
        // every other call returns null.
        IGoogleMapDelegate renderer = (IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addMarker")) {
                        markers.add((MarkerOptions) args[0]);
                        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{zzt.class}, (p, m, a) -> null);
                    }
                    return null;
                });
        // Calling onMapReady directly with the proxy-backed map makes the fragment add its
        // markers: one for the one active order, titled with its number and placed at the seeded
        // latitude within 1e-6.
        tracking.onMapReady(new GoogleMap(renderer));
        assertEquals(1, markers.size());
        assertEquals("Order # 4102", markers.get(0).getTitle());
        assertEquals(25.112, markers.get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void openOrdersAreListed() {
        OpenOrdersFragment open = (OpenOrdersFragment) open(AppStart.login("customer", "customer123"), R.id.cvOpenOrder);
        ListView list = open.getView().findViewById(R.id.list_items);
        assertEquals(1, list.getCount());
        assertTrue(list.getItemAtPosition(0).toString().startsWith("Order # 4102"));
    }

    @Test
    public void chatSendsAMessageAndReloadsTheThread() {
        MainActivity activity = AppStart.login("customer", "customer123");
        // The id passed here is the chat image rather than a card, and open() clicks it the same
        // way.
        ChatFragment chat = (ChatFragment) open(activity, R.id.img_chat);
        RecyclerView messages = chat.getView().findViewById(R.id.recycler_chat);
        assertEquals(1, messages.getAdapter().getItemCount());
        ((EditText) chat.getView().findViewById(R.id.edt_message)).setText("Please ring the bell");
        chat.getView().findViewById(R.id.btn_send).performClick();
        AppStart.idle();
        // The sent message plus the seeded one makes 2 items once the thread has reloaded.
        assertEquals(2, messages.getAdapter().getItemCount());
    }

    @Test
    public void bidsOfTheOrderAreListedAndAnInvoiceIsShown() {
        MainActivity activity = AppStart.login("customer", "customer123");
        OrderHistoryFragment history = (OrderHistoryFragment) open(activity, R.id.cvMyOrder);
        // The action is called directly with order 4102 and action 2, after which the container is
        // expected to hold the bids screen; action 1 is the invoice row's, as noted further down.
        history.onOrderAction(4102, 2);
        AppStart.idle();
        BidFragment bids = (BidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ListView list = bids.getView().findViewById(R.id.list_items);
        assertEquals(2, list.getCount());
        // Each item's text starts with the bidder, the amount with two decimals and the minutes in
        // brackets.
        assertTrue(list.getItemAtPosition(0).toString().startsWith("Ali Hassan - 18.00 (15 mins)"));

        // what the history's invoice row hands over (OrderHistoryFragment.onOrderAction, action 1)
        bids.getNavigator().showFragment(InvoiceFragment.newInstance("{\"id\":4101}"), true, true);
        AppStart.idle();
        Fragment invoice = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Invoice # 4101", ((TextView) invoice.getView().findViewById(R.id.txt_invoice)).getText().toString());
    }

    @Test
    public void changePasswordNeedsTheRightOldPassword() {
        MainActivity activity = AppStart.login("customer", "customer123");
        Fragment screen = open(activity, R.id.cvChangePassword);
        TextView result = screen.getView().findViewById(R.id.txt_result);
        ((EditText) screen.getView().findViewById(R.id.edt_old_password)).setText("wrong-one");
        ((EditText) screen.getView().findViewById(R.id.edt_new_password)).setText("secret456");
        // The same result view is read after both tries: first the wrong old password is refused,
        // then the right one with the same new password is accepted.
        screen.getView().findViewById(R.id.btn_change_password).performClick();
        AppStart.idle();
        assertEquals("Old password is incorrect", result.getText().toString());
        ((EditText) screen.getView().findViewById(R.id.edt_old_password)).setText("customer123");
        screen.getView().findViewById(R.id.btn_change_password).performClick();
        AppStart.idle();
        assertEquals("Password changed", result.getText().toString());
    }
}
