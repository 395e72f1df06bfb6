/*
 * Robolectric UI tests that drive the salesman's side of the app from the login on: the bottom
 * bar, the order screen for a customer, items with discounts, coupon books, save and confirm,
 * printing over a shadowed Bluetooth socket, and the orders list. Each test logs in through
 * AppStart and keeps the resulting MainActivity in main. The helpers all read views from whichever
 * fragment currently sits in R.id.container, so a test must first bring up the screen it reads.
 * tap checks that a view is visible and enabled before clicking it, then idles, so the next
 * assertion sees what the click did. The server's copy of the orders is read back through
 * DriverLocationApi.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.fragments.CustomersFragment;
import com.belnono.app.fragments.OrdersFragment;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.zappy.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

import app.database.DriverLocationApi;
import testsupport.AppStart;

/** The salesman's entry (bottom bar) and order screen (CreateOrderFragment2), from the login on. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanTest {

    /**
     * Set by each test's login; every helper below reads the current screen through it, so none of
     * them can be called before a login.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        // Ends the session AppStart began, so no test sees the previous test's activity or stored
        // data.
        AppStart.stop();
    }

    @Test
    public void salesmanLandsOnOrdersAndTheBarOpensCustomersWhoseMapHidesItUntilBack() {
        main = AppStart.login("salesman", "salesman123");
        BottomNavigationView bar = main.findViewById(R.id.salesman_bar);
        // The salesman's home is the orders list, with its bar item checked.
        assertTrue(shown() instanceof OrdersFragment);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.getMenu().findItem(R.id.nav_orders).isChecked());

        bar.setSelectedItemId(R.id.nav_customers);
        AppStart.idle();
        assertTrue(shown() instanceof CustomersFragment);
        // Opening the customer map hides the bottom bar; the back press must bring it back.
        view(R.id.ll_customer_map).performClick();
        AppStart.idle();
        assertEquals(View.GONE, bar.getVisibility());
        main.onBackPressed();
        AppStart.idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void newOrderFromTheListIsForTheSignedInCustomerRecord() {
        loginAndSync();
        view(R.id.fo_btn_new_order).performClick();
        AppStart.idle();
        // The new order belongs to the customer record of the signed-in account, and an order
        // number is filled in at once.
        assertEquals("Omar Saleh", text(R.id.co_customer_name));
        assertTrue(text(R.id.co_order_number).length() > 0);

        // a book alone is charged; offline the same book is not added twice
        tap(view(R.id.btn_add_book));
        // One book alone gives a grand total of 63.00.
        assertEquals("63.00", text(R.id.txt_total_with_taxs));
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        tap(view(R.id.btn_add_book));
        // Two taps on the same book while offline still leave exactly one book on the order.
        assertEquals(1, order().getCouponBooks().size());
        shadowOf(network).setActiveNetworkInfo(online);

        // Omar Saleh has no category, so no credit rule and no payment type: the server refuses it
        tap(view(R.id.co_save));
        ((EditText) view(R.id.et_received_amount)).setText("63");
        tap(view(R.id.co_confirmed));
        // The payment is refused because this customer has no category, no credit rule and no
        // payment type.
        assertEquals("Invalid payment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderForACustomer() throws Exception {
        loginAndSync();
        BottomNavigationView bar = main.findViewById(R.id.salesman_bar);
        bar.setSelectedItemId(R.id.nav_customers);
        AppStart.idle();
        tap(customerRow("Palm Villa"));
        tap(view(R.id.btn_customer_order));
        // An inactive customer gets a toast instead of an order screen.
        assertEquals("Customer is inActive, Please wait for approval", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        AppStart.idle();

        // 102 (credit category 3) has the open order 4002 with one item; the first sync loaded the loadout
        main.onBackPressed();
        AppStart.idle();
        tap(customerRow("Blue Lake Cafe"));
        tap(view(R.id.btn_customer_order));
        // Blue Lake Cafe already has open order 4002, so that order is reopened instead of a new
        // one being made.
        assertEquals("4002", text(R.id.co_order_number));
        assertEquals("Blue Lake Cafe", text(R.id.co_customer_name));
        assertEquals(View.VISIBLE, view(R.id.ll_label_credit_limit).getVisibility());

        // add the dispenser with its discount, then edit its quantity: replaced, not duplicated, discount kept
        tap(view(R.id.co_add_item));
        pickProduct("Water Dispenser");
        tap(view(R.id.btn_discount));
        // Picks the first discount offered for the dispenser.
        tap(row((RecyclerView) view(R.id.recyclerView), 0));
        ((EditText) view(R.id.et_quantity)).setText("1");
        tap(view(R.id.btn_add_item));
        List<OrderItem> items = order().getOrderItems();
        // The order now holds its existing item plus the dispenser, and the dispenser keeps
        // discount id 3.
        assertEquals(2, items.size());
        assertEquals(3, items.get(1).getDiscount().getId());
        // The dispenser is expected at list position 2; its edit form opens with the quantity it
        // was added with.
        tap(row((RecyclerView) view(R.id.co_order_list), 2));
        assertEquals("1", ((EditText) view(R.id.et_quantity)).getText().toString());
        ((EditText) view(R.id.et_quantity)).setText("2");
        tap(view(R.id.btn_add_item));
        // Saving the edited quantity replaces the dispenser line instead of adding a second one.
        assertEquals(2, order().getOrderItems().size());
        assertEquals(2, order().getOrderItems().get(1).getQuantity());

        // coupon books: the unsold one is verified and added, the sold one refused
        Spinner books = (Spinner) view(R.id.sp_books);
        // Position 1 of the spinner is the sold book and is refused; position 0 is the unsold one
        // and is added.
        books.setSelection(1);
        tap(view(R.id.btn_add_book));
        assertEquals("Book already sold", ShadowToast.getTextOfLatestToast());
        books.setSelection(0);
        tap(view(R.id.btn_add_book));
        assertEquals(1, order().getCouponBooks().size());

        // save: the server prices the items, the dispenser 10% off (270 + 13.5 tax); Confirm is offered
        tap(view(R.id.co_save));
        assertEquals(2, order().getOrderItems().get(1).getQuantity());
        // 283.5 is 270 plus 13.5 of tax, which is 5% of 270.
        assertEquals(283.5, order().getOrderItems().get(1).getAfterTax(), 0.001);
        // After a save, Confirm is enabled and Save is disabled.
        assertTrue(view(R.id.co_confirmed).isEnabled());
        assertFalse(view(R.id.co_save).isEnabled());

        // category 3 with credit level 0: the received amount must cover the grand total
        double grandTotal = Double.parseDouble(text(R.id.txt_total_with_taxs));
        EditText received = (EditText) view(R.id.et_received_amount);
        received.setText("1");
        tap(view(R.id.co_confirmed));
        // An amount of 1 cannot cover the total, so the field shows an error and the order stays
        // unconfirmed.
        assertNotNull(received.getError());
        received.setText(String.valueOf(grandTotal));
        tap(view(R.id.co_confirmed));
        // Status id 3 is the one the orders list later shows as "Delivered".
        assertEquals(3, order().getStatus().getId());

        // print: the receipt goes to the printer the test plays
        tap(view(R.id.co_print));
        // The receipt dialog lives in the platform fragment manager, not the support one, under
        // the tag "dialog".
        DialogFragment receipt = (DialogFragment) main.getFragmentManager().findFragmentByTag("dialog");
        tap(((AlertDialog) receipt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        DialogFragment printers = (DialogFragment) main.getFragmentManager().findFragmentByTag("printer");
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // Announces the fake printer through an ACTION_FOUND broadcast so it appears as the first
        // row in the printer list.
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        AppStart.idle();
        // The socket for this service UUID is the shadow whose streams the test fills and reads.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        ShadowBluetoothSocket device = Shadow.extract(socket);
        // Queues the reply "OK" on the socket's input before the printer is chosen, so a read from
        // the socket finds data waiting.
        device.getInputStreamFeeder().write("OK".getBytes());
        tap(((LinearLayout) printers.getView().findViewById(R.id.linearlayoutdevices)).getChildAt(0));
        // Reads every byte the app wrote to the socket; the receipt must begin with the order
        // number line.
        byte[] printed = new byte[device.getOutputStreamSink().available()];
        device.getOutputStreamSink().read(printed);
        assertTrue(new String(printed).startsWith("Order #4002\n"));

        // Orders lists it delivered
        bar.setSelectedItemId(R.id.nav_orders);
        AppStart.idle();
        RecyclerView orders = (RecyclerView) view(R.id.orders_list);
        // Checks every row, so no order in the list is left in any other state.
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            assertEquals("Delivered", ((TextView) row(orders, i).findViewById(R.id.txt_order_status)).getText().toString());
        }
        // and a row opens that order, not a new one for its customer
        tap(row(orders, 0));
        // A row reopens the confirmed order, and Print is still enabled there.
        assertEquals(3, order().getStatus().getId());
        assertTrue(view(R.id.co_print).isEnabled());
    }

    @Test
    public void anOrderOpenedFromTheOrdersListKeepsItsCustomersAssetLimit() {
        loginAndSync();
        RecyclerView orders = (RecyclerView) view(R.id.orders_list);
        // Takes the first row for Blue Lake Cafe; if there is none, nothing is tapped and the 4002
        // assertion below fails.
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            if ("Blue Lake Cafe".equals(((TextView) row(orders, i).findViewById(R.id.txt_order_customer)).getText().toString())) {
                tap(row(orders, i));
                break;
            }
        }
        assertEquals("4002", text(R.id.co_order_number));

        // Blue Lake Cafe has 2 assets available: 5 is refused, 1 is added
        tap(view(R.id.co_add_item));
        pickProduct("Water Dispenser");
        EditText quantity = (EditText) view(R.id.et_quantity);
        quantity.setText("5");
        tap(view(R.id.btn_add_item));
        // Asking for 5 with only 2 assets available sets an error on the quantity field;
        // String.valueOf turns a missing error into "null", so that case fails as well.
        assertEquals("Only 2 assets available", String.valueOf(quantity.getError()));
        quantity.setText("1");
        tap(view(R.id.btn_add_item));
        // Only the quantity of 1 is added, next to the order's one existing item.
        assertEquals(2, order().getOrderItems().size());
    }

    @Test
    public void anEmptyOrderIsDiscardedOnBackAndAChequeNeedsItsNumber() {
        loginAndSync();
        // 120 pays by cheque and has no open order: a new one is created
        open(120);
        long orderId = order().getId();
        main.onBackPressed();
        // Confirms the discard dialog that back shows for an empty order.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        final List<Order> orders = new ArrayList<>();
        new DriverLocationApi(main).fetchOrders((result, success, message) -> orders.addAll(result), null);
        AppStart.idle();
        // The discarded order's id must not be among the server's orders.
        for (Order order : orders) {
            assertTrue(order.getId() != orderId);
        }

        open(120);
        tap(view(R.id.co_save));
        ((EditText) view(R.id.et_received_amount)).setText("10");
        tap(view(R.id.co_confirmed));
        // A cheque payment without a cheque number sets an error on that field and leaves the
        // order at status 1.
        assertNotNull(((EditText) view(R.id.et_check_no)).getError());
        assertEquals(1, order().getStatus().getId());
    }

    /** Logs in as the salesman; the first sync, which the app requests at its start, fills the local store. */
    private void loginAndSync() {
        // Logs in only; the sync is the one the app asks for when it starts.
        main = AppStart.login("salesman", "salesman123");
    }

    /** Opens the order screen for the customer, as CustomerDetailFragment's Order button does. */
    private void open(long customerId) {
        // Goes straight to the order screen through the navigator, without the customer list.
        main.getNavigator().showFragment(CreateOrderFragment2.newInstanceForCustomerId(customerId, true), true, false);
        AppStart.idle();
    }

    private void pickProduct(String name) {
        Spinner products = (Spinner) view(R.id.sp_products);
        // Scans every entry, so when a name appears twice the last match is selected; with no
        // match the selection stays as it was.
        for (int i = 0; i < products.getCount(); i++) {
            if (name.equals(products.getItemAtPosition(i))) {
                products.setSelection(i);
            }
        }
    }

    private Order order() {
        // Reads the screen's order field directly; it throws ClassCastException if the order
        // screen is not the one shown.
        return ((CreateOrderFragment2) shown()).order;
    }

    private Fragment shown() {
        // The fragment now in the activity's container; view, text and order() all depend on it.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A finger on the view: it must be on screen and enabled to take the tap. */
    private static void tap(View view) {
        assertTrue(view.isShown());
        assertTrue(view.isEnabled());
        view.performClick();
        AppStart.idle();
    }

    private View customerRow(String name) {
        RecyclerView list = (RecyclerView) view(R.id.customers_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(((TextView) row(list, i).findViewById(R.id.cu_customer_name)).getText().toString())) {
                return row(list, i);
            }
        }
        // Fails the test clearly instead of returning null for a name that is not in the list.
        throw new AssertionError("no customer " + name);
    }

    private static View row(RecyclerView list, int position) {
        // Measures the list 1080 wide and at most 4000 high, then lays it out, so rows are bound;
        // a position outside the laid-out rows has no view holder and throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
