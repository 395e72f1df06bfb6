/*
 * Shows every customer from the data manager as a coloured marker and fits the camera around them
 * once the map is ready. getCustomerStatus picks the colour from approval and whether today is one
 * of the customer's days. Location updates, started both on client connection and on resume, add a
 * truck marker for the device's position carrying the signed-in user's details and re-centre the
 * camera. markerCustomers is shared by marker creation, the info-window adapter and the click
 * handler, and the button opens the customer list.
 */
package app.order;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belnono.app.fragments.CustomersFragment;
import com.belnono.app.models.Customer;
import com.belnono.app.models.User;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import base.BaseFragment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CustomersMapFragment extends BaseFragment implements View.OnClickListener, GoogleMap.OnInfoWindowClickListener {


    MapView mapView;
    private GoogleMap googleMap;
    Button customersButton;
    /**
     * Holds both customer markers and driver markers. Each location update adds another driver
     * entry, and nothing in this class removes entries.
     */
    HashMap<Marker, Customer> markerCustomers = new HashMap<>();

    @Override
    public void onClick(View view) {

        // Only the customers button is handled; any other view id does nothing.
        if (R.id.cm_btn_customer == view.getId()) {
            getMainActivity().prepareNavigation(1);
            getNavigator().setScreenMode(0); // the list is shown with the bar whose item is selected
            getNavigator().showFragment(CustomersFragment.newInstance(1), true, true);
        }

    }

    // 0: not approved, 1: approved and scheduled for today, 2: approved but not scheduled for today
    private int getCustomerStatus(Customer customer) {
        // Any exception, for example from a null days string, yields 0, and so a red marker. An
        // approval value other than 0 or 1 also ends in 0.
        try {
            if(customer.getIs_approved() == 0 )
                return 0;

            Calendar c = Calendar.getInstance();
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            // Calendar counts Sunday as 1, so Sunday maps to 7, Monday (2) to 1 and Saturday (7)
            // to 6.
            int day = dayOfWeek == 1 ? 7 : (dayOfWeek - 1); // Monday = 1 ... Sunday = 7

            String currentDay = String.valueOf(day);

            String customerDays = customer.getCustomerDays();

            // contains is a substring test, so day "3" matches any days string holding the
            // character 3, such as "1,3,5".
            if (customerDays.contains(currentDay) && customer.getIs_approved() == 1)
                return 1;
            else if (!customerDays.contains(currentDay) && customer.getIs_approved() == 1)
                return 2;
            else
                return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }


    }

    public static CustomersMapFragment newInstance() {
        CustomersMapFragment fragment = new CustomersMapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Location updates start here on connection, as well as in onResume.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        super.onConnected(bundle);
        startLocationUpdates();

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews calls buildApiClient again when the view is created.
        buildApiClient();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customers_map;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_customers));


        customersButton = view.findViewById(R.id.cm_btn_customer);
        customersButton.setOnClickListener(this);

        buildApiClient();

        mapView = view.findViewById(R.id.map_view_customer);
        mapView.onCreate(savedInstanceState);

        mapView.onResume();

        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;

                // Markers are built once, when the map first becomes ready.
                updateMarkers();

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnectApiClient();
        if(mapView != null){
            mapView.onDestroy();
        }
    }

    /**
     * Does nothing until the map exists. The customer list comes from the data manager
     * synchronously.
     */
    private void updateMarkers() {

        com.google.android.gms.maps.model.LatLng driverLocation = new com.google.android.gms.maps.model.LatLng(25.2, 55.2);
        if (googleMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            List<Customer> customers = getDataManager().getCustomers();

                // With no customers the camera moves to the current position, if one is known, and
                // the method returns before the info-window adapter and click listener are set.
                if(customers.size() == 0) {
                    if (currentLocation != null) {

                        LatLng cameraLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                        CameraPosition cameraPosition =
                                new CameraPosition.Builder()
                                        .target(cameraLocation)
                                        .zoom(12f)
                                        .build();
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    }
                    return;
                }


                for (Customer customer : customers) {


                    LatLng customerLatLng = new LatLng(customer.getLatitude(), customer.getLongitude());

                    builder.include(customerLatLng);
                    float markerColor = BitmapDescriptorFactory.HUE_RED;


                    // Status 2 gives blue, 1 green, and 0 or any other value red.
                    if(getCustomerStatus(customer) == 2)
                        markerColor = BitmapDescriptorFactory.HUE_BLUE;
                    else if (getCustomerStatus(customer) == 1)
                        markerColor = BitmapDescriptorFactory.HUE_GREEN;
                    else if (getCustomerStatus(customer) == 0)
                        markerColor = BitmapDescriptorFactory.HUE_RED;


                   MarkerOptions marker = new MarkerOptions().position(customerLatLng).title(customer.getName()).icon(BitmapDescriptorFactory.defaultMarker(markerColor));
                    Marker markerOfCustomer = googleMap.addMarker(marker);


                    markerCustomers.put(markerOfCustomer, customer);
                }

                // The list is non-empty here, so the builder has at least one point;
                // LatLngBounds.Builder.build throws when it has none.
                LatLngBounds bounds = builder.build();


                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                // Padding is 40% of the shorter screen side; on a 1080×1920 screen that is 432 px
                // on each edge. Passing width and height lets newLatLngBounds work before the map
                // has been laid out.
                int padding = (int) (Math.min(width, height) * 0.4);

                final CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);

                   googleMap.animateCamera(update, new GoogleMap.CancelableCallback() {
                       @Override
                       public void onFinish() {


                           // Runs after the fit-to-bounds animation and zooms out by one level
                           // from the fitted view.
                           CameraUpdate cameraUpdate = CameraUpdateFactory.zoomBy(-1);
                           googleMap.animateCamera(cameraUpdate);
                       }

                       // If the fit animation is interrupted, the extra zoom-out in onFinish does
                       // not happen.
                       @Override
                       public void onCancel() {

                       }
                   });

                googleMap.setOnInfoWindowClickListener(this);
               googleMap.setInfoWindowAdapter(new CustomersMapInfoAdapter(LayoutInflater.from(getActivity())));

        }

    }


    /**
     * Every marker this class adds has an entry. Driver markers hold a freshly constructed
     * Customer, so whether they open details depends on that object's default id.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        if(markerCustomers.get(marker).getId() > 0) {
            long customerId = markerCustomers.get(marker).getId();
            getNavigator().showFragment(CustomerDetailFragment.newInstanceById(customerId), true, true);
        }

    }

    /**
     * Reads currentLocation from BaseFragment. Each call adds a new truck marker and re-centres
     * the camera, replacing the earlier fit to the customer bounds.
     */
    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // An update that arrives before onMapReady has no map to draw on.
        if (googleMap == null)
            return;

        com.google.android.gms.maps.model.LatLng driverLocation = new com.google.android.gms.maps.model.LatLng(25.2, 55.2);
        if (currentLocation != null) {
            driverLocation = new com.google.android.gms.maps.model.LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

            MarkerOptions marker = new MarkerOptions().position(driverLocation).title("driver").icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_truck));
            Marker driver = googleMap.addMarker(marker);
            Customer driverCustomer = new Customer();
            // The driver's info window shows the stored user's name, salesman name as contact,
            // email and mobile number, or "driver" with blank fields when no user is stored.
            User user = PreferencesManager.getObject("user_pref", User.class);
            if (user != null) {

                driverCustomer.setName(user.getName() != null ? user.getName() : "");
                driverCustomer.setContactPerson(user.getSalesmanName() != null ? user.getSalesmanName() : "");
                driverCustomer.setEmail(user.getEmail() != null ? user.getEmail() : "");
                driverCustomer.setMobileNumber(user.getMobileNumber() != null ? user.getMobileNumber() : "");

            } else {

                driverCustomer.setName("driver");
                driverCustomer.setMobileNumber("");
                driverCustomer.setContactPerson("");
                driverCustomer.setEmail("");
            }
            markerCustomers.put(driver, driverCustomer);
            Log.i("", "");
        }
        // Zoom in, animating the camera.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(driverLocation, 11));
        googleMap.animateCamera(CameraUpdateFactory.zoomIn());

        // Zoom out, animating the camera.
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(11), 2000, null);



    }


    /**
     * One inflated view is reused for every marker; its text fields are refilled from the mapped
     * Customer on each call.
     */
    public class CustomersMapInfoAdapter implements GoogleMap.InfoWindowAdapter {
        private View view;
        private Customer customer;


        public CustomersMapInfoAdapter(LayoutInflater inflater) {
            view = inflater.inflate(R.layout.customer_map_marker, null);

        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Return null to indicate that the
            // default window (white bubble) should be used
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {

            customer = markerCustomers.get(marker);
            TextView tvTitle = view.findViewById(R.id.cm_customer_name);
            TextView tvEmail = view.findViewById(R.id.cm_email);
            TextView tvPhone = view.findViewById(R.id.cm_phone);
            TextView tvContactName = view.findViewById(R.id.cm_contactname);

            // Null customer fields are shown as empty text.
            tvTitle.setText(customer.getName() != null ? customer.getName() : "");
            tvEmail.setText(customer.getEmail() != null ? customer.getEmail() : "");
            tvPhone.setText(customer.getMobileNumber() != null ? customer.getMobileNumber() : "");
            tvContactName.setText(customer.getContactPerson() != null ? customer.getContactPerson() : "");


            return view;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mapView != null){
            mapView.onLowMemory();
        }
    }

    /**
     * Location updates stop while paused and restart in onResume, alongside the MapView lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
        if(mapView != null){
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
        if(mapView != null){
            mapView.onResume();
        }
    }
}
