/*
 * Drives the salesman's order, customer, detail, closure and map screens and the customer's own
 * form under Robolectric, from login against the seeded server. Screens are reached by taps or by
 * showing a fragment through the navigator. Results are checked in views, toasts, the local store
 * and on the server, which is read through DriverLocationApi. Map screens are driven by PlayedMap,
 * which feeds a proxy GoogleMap to the MapView's waiting callbacks and records every marker and
 * line, while location fixes are handed to the screens directly. The main field holds the current
 * test's activity and is read by shown and view.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.fragments.CustomersFragment;
import com.belnono.app.models.Countries;
import com.belnono.app.models.Customer;
import com.belnono.app.models.EmiratesStatesProvinces;
import com.belnono.app.models.dto.AttachmentDTO;
import com.belnono.app.models.enums.SyncModuleType;
import com.belnono.app.zappy.R;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.database.DriverLocationApi;
import app.database.RealmRepository;
import io.realm.Realm;
import placepicker.MapPickerActivity;
import testsupport.AppStart;
import testsupport.GeocoderHost;
import utils.SessionManager;

/** The salesman's orders and customer screens and the customer's account form, from the login on, on the seeded server. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    /**
     * Set by each test's login; shown and view read it, so they must only run after it is set.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        AppStart.stop();
    }

    /**
     * The orders list puts pending before delivered. A row opens its order, then its customer's
     * detail and form. The customer name opens directions, which draw a grey alternative and a
     * blue main route ending at the customer, and the info window opens the detail.
     */
    @Test
    public void ordersListDeliveredLastAndTheCustomerTapDrawsTheServedRoute() {
        main = AppStart.login("salesman", "salesman123");
        RecyclerView orders = (RecyclerView) view(R.id.orders_list);
        assertEquals("Pending", text(row(orders, 0), R.id.txt_order_status));
        assertEquals("Delivered", text(row(orders, 1), R.id.txt_order_status));
        // a row opens its order in the order screen
        row(orders, 0).performClick();
        AppStart.idle();
        assertEquals("Blue Lake Cafe", ((TextView) view(R.id.co_customer_name)).getText().toString());
        // its customer's address opens that customer's detail: his asset history, his form
        assertTrue(view(R.id.co_customer_address).isShown());
        view(R.id.co_customer_address).performClick();
        AppStart.idle();
        assertEquals("Water Cooler", text(row((RecyclerView) view(R.id.rv_asset_history_list), 0), R.id.txt_asset_name));
        view(R.id.btn_customer_update).performClick();
        AppStart.idle();
        assertEquals("Blue Lake Cafe", ((EditText) view(R.id.rg_customer_name)).getText().toString());
        // Three backs leave the form, the detail and the order screen, returning to the list.
        main.onBackPressed();
        AppStart.idle();
        main.onBackPressed();
        AppStart.idle();
        main.onBackPressed();
        AppStart.idle();
        orders = (RecyclerView) view(R.id.orders_list);

        row(orders, 0).findViewById(R.id.txt_order_customer).performClick();
        AppStart.idle();
        CustomerDirectionsFragment directions = (CustomerDirectionsFragment) shown();
        // The map is played after the screen is shown, so the screen's callbacks are already
        // waiting on the MapView.
        PlayedMap map = new PlayedMap();
        map.ready(directions.mapView);
        // A fix handed straight to the screen starts the route request.
        directions.onLocationChanged(location(25.1372, 55.2290));
        // Waits up to 50 idle rounds and stops as soon as both lines have arrived.
        for (int i = 0; i < 50 && map.polylines.size() < 2; i++) {
            AppStart.idle();
        }
        // the alternative first, thin and grey, then the main route over it, to the customer
        assertEquals(Color.GRAY, map.polylines.get(0).getColor());
        assertEquals(Color.BLUE, map.polylines.get(1).getColor());
        // This local main shadows the field for the rest of the test.
        List<LatLng> main = map.polylines.get(1).getPoints();
        // The main route's last point lies at the customer's latitude, 25.2048.
        assertEquals(25.2048, main.get(main.size() - 1).latitude, 1e-5);
        // The second marker's title ends with the distance in kilometres.
        assertTrue(map.markers.get(1).getTitle().endsWith(" km"));
        // Takes the first customer marker the screen keeps and clicks its info window.
        directions.onInfoWindowClick(directions.markerCustomers.keySet().iterator().next());
        AppStart.idle();
        assertTrue(shown() instanceof CustomerDetailFragment);
    }

    /**
     * Customers are grouped for today and by approval. A payment type shows its balance and brings
     * its customers to the front, and search filters by name. The map colours markers by status. A
     * new customer joins the list and the server, while the stored customer_pref record keeps its
     * name.
     */
    @Test
    public void customersGroupedForTodaySearchedAndMappedByStatus() {
        loginAndSync();
        ((BottomNavigationView) main.findViewById(R.id.salesman_bar)).setSelectedItemId(R.id.nav_customers);
        AppStart.idle();
        // today's approved (120), today's unapproved (103), then the rest (102)
        RecyclerView list = (RecyclerView) view(R.id.customers_list);
        assertEquals("Harbor Gym", text(row(list, 0), R.id.cu_customer_name));
        assertEquals("Palm Villa", text(row(list, 1), R.id.cu_customer_name));
        assertEquals("Blue Lake Cafe", text(row(list, 2), R.id.cu_customer_name));
        assertTrue(((TextView) view(R.id.dayscust_text)).getText().toString().endsWith("Customers: 1"));

        // a payment type shows its balance and brings its customers to the front
        Spinner paymentType = (Spinner) view(R.id.sp_paymenttype);
        // Index 3 is the personal-credit entry, shown with its balance of 120.0.
        paymentType.setSelection(3);
        AppStart.idle();
        assertEquals("Personal Credit 120.0", paymentType.getSelectedItem());
        assertEquals("Blue Lake Cafe", text(row(list, 0), R.id.cu_customer_name));

        EditText search = (EditText) view(R.id.cu_search_customer);
        search.setText("Lake");
        // Typing filters the list without a button press; one customer matches.
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("");
        // The button with an empty field asks for a name instead of searching.
        view(R.id.btn_search_customer).performClick();
        assertEquals(main.getString(R.string.enter_customer_name), ShadowToast.getTextOfLatestToast());

        view(R.id.ll_customer_map).performClick();
        AppStart.idle();
        PlayedMap map = new PlayedMap();
        ((CustomersMapFragment) shown()).onLocationChanged(location(25.2, 55.3)); // before the map is ready
        map.ready(((CustomersMapFragment) shown()).mapView);
        // Each customer's marker hue is looked up by its title.
        assertEquals(BitmapDescriptorFactory.HUE_BLUE, map.hue("Blue Lake Cafe"), 0f);
        assertEquals(BitmapDescriptorFactory.HUE_RED, map.hue("Palm Villa"), 0f);
        assertEquals(BitmapDescriptorFactory.HUE_GREEN, map.hue("Harbor Gym"), 0f);
        ((CustomersMapFragment) shown()).onLocationChanged(location(25.2, 55.3));
        // The three customer markers take indices 0 to 2, so the driver marker from the second fix
        // is at 3.
        assertEquals("driver", map.markers.get(3).getTitle());
        CustomersMapFragment mapScreen = (CustomersMapFragment) shown();
        // Clicks the info window of the marker kept for customer 102.
        for (Marker marker : mapScreen.markerCustomers.keySet()) {
            if (mapScreen.markerCustomers.get(marker).getId() == 102) {
                mapScreen.onInfoWindowClick(marker);
            }
        }
        AppStart.idle();
        assertTrue(shown() instanceof CustomerDetailFragment);
        main.onBackPressed();
        AppStart.idle();
        // "Customers" shows the list with the bar and its Customers item
        view(R.id.cm_btn_customer).performClick();
        AppStart.idle();
        assertTrue(shown() instanceof CustomersFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.salesman_bar).getVisibility());

        // a new customer of his joins the list; the server keeps his own record
        view(R.id.ll_create_customer).performClick();
        AppStart.idle();
        ((EditText) view(R.id.rg_customer_name)).setText("Sea Breeze Deli");
        ((EditText) view(R.id.rg_contact_person)).setText("Hana Aziz");
        view(R.id.cvSave).performClick();
        AppStart.idle();
        list = (RecyclerView) view(R.id.customers_list);
        // The new customer comes fourth, after the three seeded ones.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Sea Breeze Deli", text(row(list, 3), R.id.cu_customer_name));
        // Creating a customer leaves the stored customer_pref record as it was.
        assertEquals("Omar Saleh", PreferencesManager.getObject("customer_pref", Customer.class).getName());
        List<List<Customer>> served = new ArrayList<>();
        new DriverLocationApi(main).fetchCustomers((customers, success, message) -> served.add(customers));
        AppStart.idle();
        assertEquals(4, served.get(0).size());
        assertEquals("Sea Breeze Deli", served.get(0).get(3).getName());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The server's record is turned back into JSON to read created_at, which must start with
        // today in yyyy-MM-dd form.
        assertTrue(new Gson().toJsonTree(served.get(0).get(3)).getAsJsonObject().get("created_at").getAsString().startsWith(today));
        // Logging in again returns the salesman's own customer record, unchanged by the new
        // customer.
        new DriverLocationApi(main).login("salesman", "salesman123", "device-1", (login, success, message) -> served.add(Arrays.asList(login.getCustomer())));
        AppStart.idle();
        assertEquals("Omar Saleh", served.get(1).get(0).getName());
    }

    /**
     * Customer 102's detail shows the served asset history, cooler serials, empties, deposit and
     * one stored image. A call asks for CALL_PHONE and dials once it is granted; map, update and
     * deactivate open their screens; an order needs an accepted loadout.
     */
    @Test
    public void detailShowsTheServedAssetHistoryAndOrdersNeedALoadout() throws Exception {
        loginAndSync();
        // A 4×4 PNG written to a temp file gives the attachment its local image.
        File image = File.createTempFile("attachment", ".png");
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
        AttachmentDTO attachment = new AttachmentDTO();
        attachment.setType(SyncModuleType.Customer.toString());
        // The ref id is the customer's mId joined to 102 by an underscore, and the detail is
        // expected to show one image for it.
        attachment.setRefId(new RealmRepository().getCustomer(102).getmId() + "_102");
        attachment.setLocalPath(image.getPath());
        new RealmRepository().saveAttachment(attachment);
        main.getNavigator().showFragment(CustomerDetailFragment.newInstanceById(102), true, true);
        AppStart.idle();
        assertEquals("Water Cooler", text(row((RecyclerView) view(R.id.rv_asset_history_list), 0), R.id.txt_asset_name));
        assertEquals(View.VISIBLE, view(R.id.cooler_serial_rvlayout).getVisibility());
        assertEquals("6 empties, cooler deposit 100.0", text(shown().getView(), R.id.cd_empties) + " empties, cooler deposit " + text(shown().getView(), R.id.cd_cooler_deposit));
        assertEquals(1, ((ViewGroup) view(R.id.imagesContainer)).getChildCount());

        // a call asks for the (declared) permission first, then dials
        view(R.id.contact_number).performClick();
        // The first tap only requests the permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Also checks that CALL_PHONE is declared in the manifest; without the declaration the
        // permission could not be granted.
        assertTrue(Arrays.asList(main.getPackageManager().getPackageInfo(main.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        // Discards anything the first tap started, so the next read sees the dial intent.
        shadowOf(main).getNextStartedActivity();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        view(R.id.contact_number).performClick();
        assertEquals("tel:503456789", shadowOf(main).getNextStartedActivity().getDataString());
        view(R.id.iv_map_icon).performClick();
        AppStart.idle();
        assertTrue(shown() instanceof CustomerDirectionsFragment);
        main.onBackPressed();
        AppStart.idle();
        view(R.id.btn_customer_update).performClick();
        AppStart.idle();
        assertEquals("Blue Lake Cafe", ((EditText) view(R.id.rg_customer_name)).getText().toString());
        main.onBackPressed();
        AppStart.idle();
        view(R.id.btn_customer_deactivate).performClick();
        AppStart.idle();
        assertTrue(shown() instanceof CustomerClosureFragment);
        main.onBackPressed();
        AppStart.idle();

        // with no accepted loadout (the first sync loads one) an order is refused
        PreferencesManager.putLong(RealmRepository.LOADOUT_ID_PREF, 0);
        view(R.id.btn_customer_order).performClick();
        assertEquals("Please Accept loadout to continue", ShadowToast.getTextOfLatestToast());
        // Loading the loadout from the server stores id 1, after which the order screen opens.
        new DriverLocationApi(main).loadLoadout((loadout, success, message) -> { }, null);
        AppStart.idle();
        assertEquals(1, new RealmRepository().getLoadoutId());
        view(R.id.btn_customer_order).performClick();
        AppStart.idle();
        assertTrue(shown() instanceof CreateOrderFragment2);
    }

    /**
     * Ticking the second serial row adds its serial to the transaction's sale list.
     */
    @Test
    public void assetSerialCheckedGoesToTheTransactionsSaleList() {
        loginAndSync();
        main.getNavigator().showFragment(AssetListFragment.newInstance(102), true, false);
        AppStart.idle();
        row((RecyclerView) view(R.id.rv_asset_serials), 1).findViewById(R.id.cb_select).performClick();
        assertEquals("WC-2024-0001", ((AssetListFragment) shown()).getAssetTransaction().getSaleSerial().get(0));
    }

    /**
     * In the closure screen, an earlier from-date lists the delivered invoice, which opens. A
     * payment of 20 lowers the balance to 100, and a searched customer is picked and shown.
     */
    @Test
    public void closureHistoryOfADateRangeOpensItsInvoiceAPaymentUpdatesTheBalanceAndASearchedCustomerIsShown() {
        openClosure();
        String outstanding = text(shown().getView(), R.id.tv_total_outstanding);
        // the history of the last day is empty; from April 2024 on, the delivered invoice is listed
        view(R.id.fromDateValue).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Setting an earlier from-date and confirming reloads the history for the wider range.
        picker.updateDate(2024, Calendar.APRIL, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        // the total outstanding stays the server's, which a closure settles
        assertEquals(outstanding, text(shown().getView(), R.id.tv_total_outstanding));
        row((RecyclerView) view(R.id.cd_order_list), 1).findViewById(R.id.cvInvoice).performClick();
        AppStart.idle();
        assertTrue(shown() instanceof order.InvoiceFragment);
        main.onBackPressed();
        AppStart.idle();
        ((EditText) view(R.id.et_payment_received)).setText("20");
        view(R.id.btn_pay).performClick();
        AppStart.idle();
        // 120 owed minus 20 paid leaves 100 in the local store.
        assertEquals(100.0, new RealmRepository().getCustomer(102).getBalance(), 0.001);

        // a customer searched and picked is shown
        AutoCompleteTextView search = (AutoCompleteTextView) view(R.id.co_search_customer);
        search.setText("Palm");
        AppStart.idle();
        // The adapter's first suggestion is built and clicked, as a user would pick it.
        search.getAdapter().getView(0, null, new android.widget.FrameLayout(main)).performClick();
        assertEquals("Palm Villa", ((TextView) view(R.id.customer_name)).getText().toString());
    }

    /**
     * Closing needs the whole 120 outstanding. An unparseable amount and a partial 50 are refused,
     * and 120 closes the customer, leaving it unapproved with a zero balance.
     */
    @Test
    public void closingIsRefusedWhileABalanceIsOutstandingAndDoneWhenSettled() {
        openClosure();
        assertEquals("Blue Lake Cafe", text(shown().getView(), R.id.customer_name));
        // "Order" with the full amount typed opens the order screen and closes nothing
        ((EditText) view(R.id.et_payment_received)).setText("120");
        // The Order button is visible. It opens the order screen, and the customer stays approved,
        // so nothing was closed.
        assertTrue(view(R.id.btn_customer_order).isShown());
        view(R.id.btn_customer_order).performClick();
        AppStart.idle();
        assertTrue(shown() instanceof CreateOrderFragment2);
        assertEquals(1, new RealmRepository().getCustomer(102).getIs_approved());
        // Shows the closure screen again to try closing.
        main.getNavigator().showFragment(CustomerClosureFragment.newInstance(102), true, false);
        AppStart.idle();
        ((EditText) view(R.id.et_payment_received)).setText(".");
        view(R.id.btn_customer_deactivate).performClick();
        assertEquals("Please enter Payment Received", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.et_payment_received)).setText("50");
        view(R.id.btn_customer_deactivate).performClick();
        AppStart.idle();
        assertEquals("Outstanding amount must be settled completely", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.et_payment_received)).setText("120");
        view(R.id.btn_customer_deactivate).performClick();
        AppStart.idle();
        Customer closed = new RealmRepository().getCustomer(102);
        assertEquals(0, closed.getIs_approved());
        assertEquals(0.0, closed.getBalance(), 0.001);

        // the history area collapses; "Update" opens the customer's form
        view(R.id.btn_customer_history).performClick();
        // The history button toggles the expandable area, and here it hides it.
        assertEquals(View.GONE, view(R.id.expendable_area).getVisibility());
        view(R.id.btn_customer_update).performClick();
        AppStart.idle();
        assertEquals("Blue Lake Cafe", ((EditText) view(R.id.rg_customer_name)).getText().toString());
    }

    /**
     * In the customer's own form, country changes show or hide the emirate list. A blank name is
     * refused by the server with its message, and a proper name is saved locally and on the
     * server.
     */
    @Test
    public void customerSavedAndAFailedSaveStaysWithItsMessage() {
        new SessionManager().setPolicyAccepted(RuntimeEnvironment.getApplication(), true);
        main = AppStart.login("customer", "customer123");
        // Adds another country straight into the local store before the form loads its countries.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(new Gson().fromJson("{\"id\": 3, \"name\": \"Qatar\"}", Countries.class)));
        main.findViewById(R.id.right_bmb_menu).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Account").performClick();
        AppStart.idle();
        EditText name = (EditText) view(R.id.rg_customer_name);
        assertEquals("Sara Haddad", name.getText().toString());
        // a country without emirates hides them; another country reloads them: Oman has Muscat
        ((Spinner) view(R.id.spCountry)).setSelection(2);
        AppStart.idle();
        // Selecting index 2 hides the emirate card.
        assertEquals(View.GONE, view(R.id.cvEmirate).getVisibility());
        ((Spinner) view(R.id.spCountry)).setSelection(1);
        AppStart.idle();
        assertEquals(View.VISIBLE, view(R.id.cvEmirate).getVisibility());
        assertEquals("Muscat", ((EmiratesStatesProvinces) ((Spinner) view(R.id.spEmirates)).getSelectedItem()).getName());

        // the seed has no contact person, a required field; a blank name passes the form's empty
        // check but the server refuses it: its message shown, the form stays
        ((EditText) view(R.id.rg_contact_person)).setText("Sara Haddad");
        name.setText("  ");
        view(R.id.cvSave).performClick();
        AppStart.idle();
        assertEquals("Enter the customer's name", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof CustomerFormFragment);

        name.setText("Sara H. Haddad");
        view(R.id.cvSave).performClick();
        AppStart.idle();
        assertEquals("Sara H. Haddad", PreferencesManager.getObject("customer_pref", Customer.class).getName());
        List<List<Customer>> served = new ArrayList<>();
        new DriverLocationApi(main).fetchCustomers((customers, success, message) -> served.add(customers));
        AppStart.idle();
        assertEquals("Sara H. Haddad", served.get(0).get(0).getName());
        assertEquals(2, served.get(0).get(0).getCountry_id());
    }

    /**
     * The customer form's map picker opens without a fix, and home and work take the current
     * location. A confirmed pick fills the home address, and a searched pick moves only the home,
     * which the server keeps.
     */
    @Test
    @Config(shadows = GeocoderHost.class)
    public void theMapPickerPutsThePickedPositionInTheHomeAddress() {
        new SessionManager().setPolicyAccepted(RuntimeEnvironment.getApplication(), true);
        main = AppStart.login("customer", "customer123");
        main.getNavigator().showFragment(CustomerFormFragment.newInstance(), true, false);
        AppStart.idle();
        // the picker opens before any fix too
        view(R.id.cvPickLocation).performClick();
        // The picker starts even though no location has been received yet.
        assertNotNull(shadowOf(main).getNextStartedActivity());
        ((CustomerFormFragment) shown()).onLocationChanged(location(25.2, 55.3)); // the location provider's fix
        // home and work take the current location
        assertTrue(view(R.id.cvUpdateLocation).isShown());
        view(R.id.cvUpdateLocation).performClick();
        view(R.id.cvUpdateWorkLocation).performClick();
        AppStart.idle();
        view(R.id.cvPickLocation).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The picker is built from the intent the form started and confirmed by its last child
        // view. Its result intent is then played back to the main activity.
        MapPickerActivity picker = Robolectric.buildActivity(MapPickerActivity.class, started).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(layout.getChildCount() - 1).performClick(); // confirm
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Without a search, the picker returns the fix's position, shown as latitude, longitude.
        assertEquals("25.2, 55.3", ((EditText) view(R.id.rg_customer_address)).getText().toString());

        // a home picked elsewhere moves the home only; the work stays where it was taken
        view(R.id.cvPickLocation).performClick();
        started = shadowOf(main).getNextStartedActivity();
        picker = Robolectric.buildActivity(MapPickerActivity.class, started).setup().get();
        layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        EditText search = (EditText) layout.getChildAt(0);
        search.setText("Deira");
        // Searching moves the picker's position before the confirm; GeocoderHost answers the
        // search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        layout.getChildAt(layout.getChildCount() - 1).performClick(); // confirm
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ((EditText) view(R.id.rg_contact_person)).setText("Sara Haddad");
        view(R.id.cvSave).performClick();
        AppStart.idle();
        List<Customer> served = new ArrayList<>();
        new DriverLocationApi(main).fetchCustomers((customers, success, message) -> served.addAll(customers));
        AppStart.idle();
        // The home latitude is the searched place's, 25.27. The work latitude, stored as a string,
        // stays at the fix's 25.2.
        assertEquals(25.27, served.get(0).getLatitude(), 1e-6);
        assertEquals(25.2, Double.parseDouble(served.get(0).getWork_latitude()), 1e-6);
    }

    /**
     * Shows the closure screen of customer 102 after the login's sync.
     */
    private void openClosure() {
        loginAndSync();
        main.getNavigator().showFragment(CustomerClosureFragment.newInstance(102), true, false);
        AppStart.idle();
    }

    /** Logs in as the salesman; the first sync, which the app requests at its start, fills the local store. */
    private void loginAndSync() {
        main = AppStart.login("salesman", "salesman123");
    }

    /**
     * A GPS-provider Location with only its latitude and longitude set.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Fails at once when the shown screen has no view with that id, instead of causing a later
     * NullPointerException.
     */
    private View view(int id) {
        View view = shown().getView().findViewById(id);
        assertNotNull(view);
        return view;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Measures the list 1080 wide and at most 4000 high and lays it out, so holders exist for the
     * visible positions. A position past that height has no holder, and this call then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Plays Google Play services' map renderer (a host): a GoogleMap over a delegate that records
     * the markers and lines it is given, handed to the callbacks that wait on the screen's MapView.
     */
    static final class PlayedMap {
        /**
         * Every MarkerOptions and PolylineOptions passed to addMarker or addPolyline on any proxy,
         * in call order.
         */
        final List<MarkerOptions> markers = new ArrayList<>();
        final List<PolylineOptions> polylines = new ArrayList<>();

        /**
         * Registers proxy delegates with BitmapDescriptorFactory and CameraUpdateFactory, so icon
         * and camera calls work without Play services.
         */
        PlayedMap() {
            BitmapDescriptorFactory.zza((zze) played(zze.class));
            CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) played(ICameraUpdateFactoryDelegate.class));
        }

        /**
         * The proxy wraps the single argument of the icon call, so unwrapping the icon gives back
         * the hue as a Float. Throws when no marker has that title.
         */
        float hue(String title) {
            for (MarkerOptions marker : markers) {
                if (title.equals(marker.getTitle())) {
                    return (Float) ObjectWrapper.unwrap(marker.getIcon().zzb());
                }
            }
            throw new AssertionError("no marker " + title);
        }

        @SuppressWarnings("unchecked")
        void ready(MapView mapView) {
            // Reaches MapView's private helper and its list of waiting OnMapReadyCallbacks by
            // reflection, then calls each one with the proxy map. The list is copied first so that
            // callbacks changing it do not break the loop.
            try {
                GoogleMap map = new GoogleMap((IGoogleMapDelegate) played(IGoogleMapDelegate.class));
                Field helper = MapView.class.getDeclaredField("zzbg");
                helper.setAccessible(true);
                Object waiting = helper.get(mapView);
                Field callbacks = waiting.getClass().getDeclaredField("zzbf");
                callbacks.setAccessible(true);
                for (OnMapReadyCallback callback : new ArrayList<>((List<OnMapReadyCallback>) callbacks.get(waiting))) {
                    callback.onMapReady(map);
                }
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test with the reflection error as its cause.
                throw new IllegalStateException(e);
            }
        }

        /**
         * Builds a dynamic proxy for the interface. It records addMarker and addPolyline arguments
         * and answers each call by its return type.
         */
        private Object played(Class<?> type) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                Class<?> answer = method.getReturnType();
                if (method.getName().equals("addMarker")) {
                    markers.add((MarkerOptions) args[0]);
                } else if (method.getName().equals("addPolyline")) {
                    polylines.add((PolylineOptions) args[0]);
                }
                if (answer.getName().equals("com.google.android.gms.dynamic.IObjectWrapper")) {
                    // A call with a single argument gets a wrapper around that argument, which
                    // lets hue read icon values back.
                    return ObjectWrapper.wrap(args != null && args.length == 1 ? args[0] : "");
                } else if (answer.isInterface() && !answer.getName().startsWith("java.")) {
                    // Interfaces outside java get another recording proxy, so chained delegate
                    // calls keep working.
                    return played(answer);
                } else if (answer == boolean.class) {
                    // equals holds only for the same proxy, and other boolean methods get false
                    // unless they are given the proxy.
                    return args != null && args.length == 1 && args[0] == proxy;
                } else if (answer == int.class) {
                    // The identity hash keeps hashCode consistent with the identity equality
                    // above.
                    return System.identityHashCode(proxy);
                } else if (answer == float.class) {
                    return 0f;
                }
                // Void, object and other returns get null; a primitive return other than boolean,
                // int or float would throw on unboxing.
                return null;
            });
        }
    }
}
