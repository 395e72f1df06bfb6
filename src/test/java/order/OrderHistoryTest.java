package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.sync.SyncAdapter;
import com.belnono.app.zappy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.DriverLocationApi;
import app.order.RedeemPointsFragment;
import testsupport.AppStart;

/** "My Orders" of a Water company's customer, from the login on, on the seeded server. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    private MainActivity main;

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void myOrdersShowsTheSummaryAndRecentOrdersReloadsOnNoticeAndOpensRewardPoints() {
        main = AppStart.login("water", "water123");
        placeOrder();
        main.getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
        AppStart.idle();
        // the order of today is within the last two months; the seeded ones of 2024 are not
        assertEquals(1, ((RecyclerView) view(R.id.orders_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.layout_outstanding).getVisibility());
        assertEquals("120.00 AED", ((TextView) view(R.id.tv_total_outstanding)).getText().toString());

        placeOrder();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("updateNotification"));
        AppStart.idle();
        assertEquals(2, ((RecyclerView) view(R.id.orders_list)).getAdapter().getItemCount());

        view(R.id.points_layout).performClick();
        AppStart.idle();
        assertTrue(shown() instanceof RedeemPointsFragment);
    }

    @Test
    public void offlineTheStoredOrdersAreListedAndAnInvoiceOpens() {
        main = AppStart.login("water", "water123");
        Account account = AccountManager.get(main).getAccountsByType("belnono.com")[0];
        new SyncAdapter(main).onPerformSync(account, new Bundle(), "com.belnono.app.zappy.provider", null, new SyncResult());
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
        AppStart.idle();
        // the two seeded orders with items, their lines shown
        RecyclerView orders = (RecyclerView) view(R.id.orders_list);
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        orders.layout(0, 0, 1080, orders.getMeasuredHeight());
        assertEquals(2, orders.getAdapter().getItemCount());
        View delivered = orders.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(3, ((RecyclerView) delivered.findViewById(R.id.recycler_order_items)).getAdapter().getItemCount());
        delivered.findViewById(R.id.img_invoice).performClick();
        AppStart.idle();
        assertTrue(shown() instanceof InvoiceFragment);
    }

    private void placeOrder() {
        new DriverLocationApi(main).createOrder(true, 0, 102, "Shop 3", "25.2", "55.27", (order, success, message) -> { });
        AppStart.idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View view(int id) {
        return shown().getView().findViewById(id);
    }
}
