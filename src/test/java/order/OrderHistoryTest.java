/*
 * Drives OrderHistoryFragment inside a logged-in MainActivity against the seeded server through
 * AppStart, which logs in via the real login screen and whose idle() runs the main looper until
 * server calls settle. The first test checks the list, its reload after a new order and an
 * "updateNotification" local broadcast, the delivered order's invoice and chat screens, and the
 * points entry. The second test checks the outstanding amount while online, then the list shown
 * with no active network. The helpers find views in whichever fragment currently fills the
 * container and lay out RecyclerViews so that their row views exist.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.DriverLocationApi;
import app.order.RedeemPointsFragment;
import testsupport.AppStart;

/** "My Orders" of a customer, from the login on, on the seeded server. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    /**
     * Set at the start of each test; shown() and view() read its fragment manager.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void myOrdersListsTheSeededOrdersReloadsOnNoticeAndOpensInvoiceChatAndRewardPoints() {
        main = AppStart.login("customer", "customer123");
        main.getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
        // Lets the order list's server call and its answer finish before the adapter is counted.
        AppStart.idle();
        // the seeded orders of the last two months
        RecyclerView orders = (RecyclerView) view(R.id.orders_list);
        assertEquals(2, orders.getAdapter().getItemCount());

        // Creates one more order on the server; the callback ignores the result because the test
        // only checks that the list grows after the notice.
        new DriverLocationApi(main).createOrder(true, 0, 101, "Villa 12", "25.1", "55.2", (order, success, message) -> { });
        AppStart.idle();
        // After the broadcast and the idle that follows, the same adapter counts 3 rows: the 2
        // seeded orders plus the one just created.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("updateNotification"));
        AppStart.idle();
        assertEquals(3, orders.getAdapter().getItemCount());

        // the delivered order's row opens its invoice and its chat
        View delivered = row(orders, "4101");
        assertTrue(delivered.findViewById(R.id.img_invoice).isShown());
        delivered.findViewById(R.id.img_invoice).performClick();
        AppStart.idle();
        assertEquals("Invoice # 4101", ((TextView) view(R.id.txt_invoice)).getText().toString());
        // Going back puts the history fragment back in the container, and the list is looked up
        // afresh from it instead of reusing the earlier reference.
        main.onBackPressed();
        AppStart.idle();
        delivered = row((RecyclerView) view(R.id.orders_list), "4101");
        assertTrue(delivered.findViewById(R.id.img_chat).isShown());
        delivered.findViewById(R.id.img_chat).performClick();
        AppStart.idle();
        // The chat list is laid out before its first holder is read, and position 0 holds the
        // seeded message.
        View message = laidOut((RecyclerView) view(R.id.recycler_chat)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Delivered at the gate, thank you", ((TextView) message.findViewById(R.id.show_message)).getText().toString());
        main.onBackPressed();
        AppStart.idle();

        // points_layout belongs to the history screen, which is shown again after the second back
        // press.
        view(R.id.points_layout).performClick();
        AppStart.idle();
        assertTrue(shown() instanceof RedeemPointsFragment);
    }

    @Test
    public void offlineTheStoredOrdersAreListedAndAnInvoiceOpens() {
        main = AppStart.login("water", "water123");
        // online, a Water company's customer sees the outstanding amount
        main.getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
        AppStart.idle();
        assertEquals("120.00 AED", ((TextView) view(R.id.tv_total_outstanding)).getText().toString());
        // Clearing the active network info makes the connectivity manager report no network; the
        // fragment is then shown anew, and the test expects its two orders to come from what is
        // already stored.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
        AppStart.idle();
        // the two seeded orders with items, their lines shown
        RecyclerView orders = laidOut((RecyclerView) view(R.id.orders_list));
        assertEquals(2, orders.getAdapter().getItemCount());
        View delivered = orders.findViewHolderForAdapterPosition(0).itemView;
        // The first row's nested item list holds the 3 lines of that order.
        assertEquals(3, ((RecyclerView) delivered.findViewById(R.id.recycler_order_items)).getAdapter().getItemCount());
        delivered.findViewById(R.id.img_invoice).performClick();
        AppStart.idle();
        assertTrue(shown() instanceof InvoiceFragment);
    }

    /** The row of the list whose text holds the order number, laid out. */
    private static View row(RecyclerView list, String number) {
        laidOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_order_no)).getText().toString().contains(number)) {
                return row;
            }
        }
        throw new AssertionError("no row of order " + number);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exactly 1080 wide and at most 8000 high leaves room for the two or three rows these
        // lists hold, so each position gets a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private Fragment shown() {
        // The fragment now in R.id.container, or null if there is none, in which case view()
        // throws.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View view(int id) {
        return shown().getView().findViewById(id);
    }
}
