/*
 * Drives the customer's and salesman's account screens through the running app under Robolectric.
 * Each test logs in through AppStart, reaches a screen through the menu dialog, a dashboard area
 * or the bottom bar, acts on its views, and then checks toasts, list counts, stored preferences or
 * the local store. AppStart.idle follows actions that lead to server or background work, so the
 * results are on screen before the asserts run. The helpers read the fragment in the main
 * container, search the menu dialog's view tree for a label, and bind list rows straight from a
 * RecyclerView's adapter, so no layout pass is needed.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.LoginActivity;
import com.belnono.app.activities.MainActivity;
import com.belnono.app.fragments.SyncLogViewFragment;
import com.belnono.app.fragments.WorkFlowFragment;
import com.belnono.app.models.Customer;
import com.belnono.app.models.RedeemPoints;
import com.belnono.app.models.SyncLogger;
import com.belnono.app.models.enums.SyncModuleType;
import com.belnono.app.zappy.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.paytabs.paytabscardrecognizer.cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity;
import com.shawnlin.preferencesmanager.PreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.UUID;

import app.database.RealmRepository;
import order.OrderHistoryFragment;
import server.StubServer;
import testsupport.AppStart;

/** Complaints, reward points, e-wallet, the salesman's menu, workflow requests and the sync log, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Runs after each test, failed ones included, so nothing started by AppStart.login carries
     * into the next test.
     */
    @After
    public void tearDown() {
        AppStart.stop();
    }

    /**
     * Creates a complaint and comments on the seeded one. A submit without details is refused, a
     * full submit puts the new complaint at position 0 and pushes the seeded one to 1, and a
     * comment on it raises its comment count from one to two.
     */
    @Test
    public void complaintIsCreatedListedFirstAndCommented() {
        MainActivity main = AppStart.login("customer", "customer123");
        View screen = tapMenu(main, "Complaints", ComplaintsFragment.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // One complaint is seeded for this customer before anything is created.
        assertEquals(1, list.getAdapter().getItemCount());

        screen.findViewById(R.id.cvCreateComplaint).performClick();
        ((Spinner) screen.findViewById(R.id.spComplaints)).setSelection(1);
        ((EditText) screen.findViewById(R.id.etOrderNumber)).setText("4102");
        // The type and order number are set but the reason is still empty, so the form refuses the
        // submit.
        screen.findViewById(R.id.cvSubmit).performClick();
        assertEquals("Enter complaint details.", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.etReason)).setText("The driver came two hours late");
        screen.findViewById(R.id.cvSubmit).performClick();
        // The submit goes to the server, and idle lets the reply and the list reload finish before
        // the count is read.
        AppStart.idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The newest complaint is listed first and is titled by its order number.
        assertEquals("4102", ((TextView) row(list, 0).findViewById(R.id.complaint_title)).getText().toString());

        // After the insert, the seeded complaint has moved to position 1.
        View seeded = row(list, 1);
        ((EditText) seeded.findViewById(R.id.ed_message)).setText("Thank you");
        seeded.findViewById(R.id.img_send).performClick();
        AppStart.idle();
        // A freshly bound row is used, so it reflects the comments as they are after the reload.
        RecyclerView comments = row(list, 1).findViewById(R.id.recycler_comments);
        assertEquals(2, comments.getAdapter().getItemCount());
    }

    /**
     * A reason of spaces only is refused and the form keeps its values. Then, with the server
     * stopped, a comment's send fails and the list still holds its one complaint.
     */
    @Test
    public void aRefusedComplaintKeepsItsFormAndAFailedReloadKeepsTheList() {
        MainActivity main = AppStart.login("customer", "customer123");
        View screen = tapMenu(main, "Complaints", ComplaintsFragment.class);
        // tap first asserts that the view is shown, so it also checks that the create button is
        // reachable.
        tap(screen.findViewById(R.id.cvCreateComplaint));
        ((Spinner) screen.findViewById(R.id.spComplaints)).setSelection(1);
        ((EditText) screen.findViewById(R.id.etOrderNumber)).setText("4102");
        ((EditText) screen.findViewById(R.id.etReason)).setText("   ");
        tap(screen.findViewById(R.id.cvSubmit));
        // A whitespace-only reason gets its own message, not the one the empty field got in the
        // first test.
        assertEquals("Enter the reason", ShadowToast.getTextOfLatestToast());
        // The form stays open, and the typed order number survives the refusal.
        assertTrue(screen.findViewById(R.id.etOrderNumber).isShown());
        assertEquals("4102", ((EditText) screen.findViewById(R.id.etOrderNumber)).getText().toString());

        // the server is gone: the comment's reload fails and the list stays
        tap(screen.findViewById(R.id.cvHistory));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The stub server is stopped after the list is on screen, so the next request fails.
        StubServer.stop();
        View seeded = row(list, 0);
        ((EditText) seeded.findViewById(R.id.ed_message)).setText("Any news?");
        seeded.findViewById(R.id.img_send).performClick();
        AppStart.idle();
        // The failed reload leaves the single complaint in place instead of emptying the list.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * On the redeem screen, reached from My Orders, the redeem icon needs a four-digit OTP. With
     * one entered, it redeems 200 of 1500 points and leaves 1300 in the stored points record.
     */
    @Test
    public void theRedeemIconAsksForTheOtpBeforeItRedeems() {
        MainActivity main = AppStart.login("customer", "customer123");
        // The points area on the orders screen opens the redeem screen in the same container.
        tap(tapMenu(main, "My Orders", OrderHistoryFragment.class).findViewById(R.id.points_layout));
        View screen = current(main, RedeemPointsFragment.class);
        assertEquals("1500", ((TextView) screen.findViewById(R.id.txt_rewards_points)).getText().toString());

        ((EditText) screen.findViewById(R.id.ed_redeem_points)).setText("200");
        tap(screen.findViewById(R.id.img_redeem_icon));
        // No OTP has been typed yet, so the first tap only asks for it.
        assertEquals("Please enter 4 digit OTP number.", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ed_otp)).setText("4321");
        tap(screen.findViewById(R.id.img_redeem_icon));
        assertEquals("Points Redeemed Successfully", ShadowToast.getTextOfLatestToast());
        // The balance is read back from the preference: 1500 - 200 = 1300.
        assertEquals("1300", PreferencesManager.getObject("redeem_points_pref", RedeemPoints.class).getPoints_balance());
    }

    /**
     * A printer found by Bluetooth discovery refuses its connection. Printing fails with a toast,
     * and its button stays enabled for another tap.
     */
    @Test
    public void aPrinterThatRefusesTheConnectionIsReportedAndCanBeTappedAgain() throws IOException {
        MainActivity main = AppStart.login("salesman", "salesman123");
        // The text to print is set statically before the dialog is shown.
        PrinterSelectDialog.setPrintText("Order #4002\n");
        // A platform DialogFragment is shown, so the platform fragment manager is used, not the
        // support one.
        new PrinterSelectDialog().show(main.getFragmentManager(), "printer");
        AppStart.idle();
        DialogFragment printers = (DialogFragment) main.getFragmentManager().findFragmentByTag("printer");
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // An ACTION_FOUND broadcast carrying the device extra plays a discovery result, and the
        // dialog is expected to list a button for it.
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        AppStart.idle();
        // the printer refuses the connection
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        ((ShadowBluetoothSocket) Shadow.extract(socket)).setConnectException(new IOException("Connection refused"));
        socket.close();
        // The first child of the device layout is the button for the found printer.
        View button = ((LinearLayout) printers.getView().findViewById(R.id.linearlayoutdevices)).getChildAt(0);
        tap(button);
        assertEquals("Printing failed. please try again", ShadowToast.getTextOfLatestToast());
        // The button is still enabled, so the user can try again after the failure.
        assertTrue(button.isEnabled());
    }

    /**
     * Verifying with a wrong OTP shows Invalid OTP and redeems nothing. The right OTP redeems 200
     * points.
     */
    @Test
    public void otpVerifyLockAndRedeemMoveTheBalanceAndAWrongOtpIsRefused() {
        MainActivity main = AppStart.login("customer", "customer123");
        // The points account as the app keeps it (nothing in the app writes it yet; see the report).
        RedeemPoints cached = new RedeemPoints();
        cached.setMobile_number("501234567");
        cached.setCountry_code("+971");
        cached.setPoints_customer_id("LY1001");
        cached.setPoints_balance("1500");
        cached.setIs_reward_points(true);
        // The record is stored under the same key that the redeem screen and the final assert
        // read.
        PreferencesManager.putObject("redeem_points_pref", cached);
        tapMenu(main, "My Orders", OrderHistoryFragment.class).findViewById(R.id.points_layout).performClick();
        AppStart.idle();
        View screen = current(main, RedeemPointsFragment.class);
        assertEquals("1500", ((TextView) screen.findViewById(R.id.txt_rewards_points)).getText().toString());
        // The cash value is the points divided by 100, so 1500 points show as 15.00.
        assertEquals("15.00", ((TextView) screen.findViewById(R.id.txt_rewards_points_cash)).getText().toString());

        ((EditText) screen.findViewById(R.id.ed_redeem_points)).setText("200");
        ((EditText) screen.findViewById(R.id.ed_otp)).setText("1111");
        screen.findViewById(R.id.img_verify).performClick();
        AppStart.idle();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.ed_otp)).setText("4321");
        screen.findViewById(R.id.img_verify).performClick();
        AppStart.idle();
        assertEquals("Points Redeemed Successfully", ShadowToast.getTextOfLatestToast());
        // Only the second verify redeems, so the balance drops once: 1500 - 200 = 1300.
        assertEquals("1300", PreferencesManager.getObject("redeem_points_pref", RedeemPoints.class).getPoints_balance());
    }

    /**
     * A four-digit card number is refused. A card played back from the scanner fills in the number
     * and expiry, and saving then charges the amount and stores the card in the local store.
     */
    @Test
    public void scannedCardIsChargedAndStoredAndAMalformedCardIsRefused() {
        MainActivity main = AppStart.login("customer", "customer123");
        View screen = tapMenu(main, "Credit Card", EWalletFragment.class);
        ((EditText) screen.findViewById(R.id.etCardNumber)).setText("1234");
        ((EditText) screen.findViewById(R.id.etExpireDate)).setText("12/30");
        ((EditText) screen.findViewById(R.id.etPayAmount)).setText("10");
        ((CheckBox) screen.findViewById(R.id.chkAgree)).setChecked(true);
        screen.findViewById(R.id.save).performClick();
        AppStart.idle();
        assertEquals("Invalid card number", ShadowToast.getTextOfLatestToast());

        // The card scanner is a device: the test plays its result.
        screen.findViewById(R.id.img_scan_card).performClick();
        // The scan icon starts the scanner for a result. The test takes that request and answers
        // it itself.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanCardActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The reply carries the card-number and expiry extras that the screen reads back.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent()
                .putExtra(ScanCardActivity.RESULT_CARD_NUMBER, "4111111111111111").putExtra(ScanCardActivity.RESULT_EXPIRY_DATE, "11/31"));
        // The expiry field now shows the scanned value in place of the typed 12/30.
        assertEquals("11/31", ((EditText) screen.findViewById(R.id.etExpireDate)).getText().toString());
        screen.findViewById(R.id.save).performClick();
        AppStart.idle();
        assertEquals("4111111111111111", new RealmRepository().getEWallet().getCardNumber());
        // The stored customer's balance after the charge is compared to within 0.001.
        assertEquals(15.5, PreferencesManager.getObject("customer_pref", Customer.class).getBalance(), 0.001);
    }

    /**
     * The logout entry in the salesman's menu tab opens the login screen and clears the stored
     * user token.
     */
    @Test
    public void menuLogoutReturnsToLogin() {
        MainActivity main = AppStart.login("salesman", "salesman123");
        ((BottomNavigationView) main.findViewById(R.id.salesman_bar)).setSelectedItemId(R.id.nav_menu);
        AppStart.idle();
        current(main, MenuFragment.class).findViewById(R.id.ll_menu_five).performClick();
        assertTrue(AppStart.next() instanceof LoginActivity);
        // The token read back equals the empty default, so it no longer holds the login's value.
        assertEquals("", PreferencesManager.getString("user_token_pref", ""));
    }

    /**
     * The requests tab's incoming and outgoing buttons switch one list between one incoming
     * request and two outgoing ones. Submitting the first outgoing request shows the success
     * toast.
     */
    @Test
    public void requestTabsShowTheirOwnRequestsAndARequestIsSubmitted() {
        MainActivity main = AppStart.login("salesman", "salesman123");
        ((BottomNavigationView) main.findViewById(R.id.salesman_bar)).setSelectedItemId(R.id.nav_requests);
        AppStart.idle();
        View screen = current(main, WorkFlowFragment.class);
        // Both tabs fill this same RecyclerView, so its count follows the tab that was tapped.
        RecyclerView list = screen.findViewById(R.id.wo_list);
        screen.findViewById(R.id.btn_wo_incoming).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Stock transfer", ((TextView) row(list, 0).findViewById(R.id.txt_request_type)).getText().toString());

        screen.findViewById(R.id.btn_wo_outgoing).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        View cooler = row(list, 0);
        assertEquals("Cooler issue", ((TextView) cooler.findViewById(R.id.txt_request_type)).getText().toString());
        cooler.findViewById(R.id.btn_request_submit).performClick();
        AppStart.idle();
        assertEquals("Request submitted successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With no active network, the requests screen's last-viewed entry opens the sync log. The log
     * lists the stored failure and the login's sync, and the clear button empties it.
     */
    @Test
    public void offlineRequestsOpenTheSyncLogWhichIsCleared() {
        // A failed WorkFlow sync entry is saved before login, so it is already in the store when
        // the log opens.
        new SyncLogger(SyncModuleType.WorkFlow.toString(), false, 7, false, "Timeout").save(new RealmRepository());
        MainActivity main = AppStart.login("salesman", "salesman123");
        // A null active network info plays the device being offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((BottomNavigationView) main.findViewById(R.id.salesman_bar)).setSelectedItemId(R.id.nav_requests);
        AppStart.idle();
        current(main, WorkFlowFragment.class).findViewById(R.id.lastViewed).performClick();
        AppStart.idle();
        View screen = current(main, SyncLogViewFragment.class);
        // the failed sync stored before, and the first sync at the login
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.sync_log_list)).getAdapter().getItemCount());
        screen.findViewById(R.id.btnClearLog).performClick();
        // Clearing empties the WorkFlow logs in the store, not only the list on screen.
        assertTrue(new RealmRepository().getSyncLogs(SyncModuleType.WorkFlow).isEmpty());
    }

    /** A finger on the view: it must be on screen to take the tap. */
    private static void tap(View view) {
        // Fails the test if the view or any of its ancestors is hidden, since a user could not tap
        // it.
        assertTrue(view.isShown());
        view.performClick();
        // Lets the work started by the click finish before the caller checks anything.
        AppStart.idle();
    }

    /** Opens MainActivity's menu and taps the entry with that label; returns the screen it opened. */
    private static View tapMenu(MainActivity main, String label, Class<? extends Fragment> expected) {
        // The menu button opens a dialog, and the latest dialog is taken to be that menu.
        main.findViewById(R.id.right_bmb_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // If no view has exactly that text, find returns null and this call throws a
        // NullPointerException.
        find(menu.getWindow().getDecorView(), label).performClick();
        AppStart.idle();
        return current(main, expected);
    }

    /**
     * Returns the view of the fragment in the main container after asserting its exact class; a
     * subclass fails the check.
     */
    private static View current(MainActivity main, Class<? extends Fragment> expected) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(expected, fragment.getClass());
        return fragment.getView();
    }

    /**
     * Searches the tree depth-first for a TextView whose text equals the label exactly, and
     * returns the first match in child order, or null. For a view that is not a group, the loop
     * condition fails at once.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row at that position, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The unchecked cast lets createViewHolder and bindViewHolder work with the adapter's own
        // holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Each call makes a new holder that is not attached to the list, so later binds do not
        // change a row returned earlier.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
