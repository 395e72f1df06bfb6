/*
 * Shows driving directions from the device's current position to one customer on a map.
 * newInstance stores the customer in a static field, initViews sets up the MapView, and directions
 * are requested once the map is ready and a location is known, from either onMapReady or
 * onLocationChanged. requestDirections calls the Directions API on an AsyncTask, and onPostExecute
 * draws the routes, moves the camera, adds markers and installs the info-window adapter and click
 * listener. markerCustomers links the destination marker to its customer so that the adapter and
 * onInfoWindowClick can find it. Location updates start in onResume and stop in onPause, and the
 * MapView gets each lifecycle call forwarded.
 */
package app.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.DirectionsApi;
import com.google.maps.GeoApiContext;
import com.google.maps.android.PolyUtil;
import com.google.maps.errors.ApiException;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.DirectionsRoute;
import com.google.maps.model.LatLng;
import com.google.maps.model.TravelMode;
import com.belnono.app.models.Customer;
import com.belnono.app.zappy.R;

import app.database.DriverLocationApi;
import base.BaseFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class CustomerDirectionsFragment extends BaseFragment implements View.OnClickListener, GoogleMap.OnInfoWindowClickListener {


    MapView mapView;
    private GoogleMap googleMap;
    /**
     * Only the destination marker from addMarkers is put here, so looking up the truck marker at
     * the route start returns null.
     */
    HashMap<Marker, Customer> markerCustomers = new HashMap<>();

    /**
     * Static, so it is shared by every instance and holds whichever customer newInstance received
     * last; it is not stored in the arguments bundle.
     */
    private static Customer selectedCustomer;

    /**
     * Set true in initViews and cleared by showDirections once a customer exists. While true, map
     * controls are still to be set up and each location update triggers a directions request.
     */
    boolean cameraPending;
    /**
     * Last device position in the Directions API's LatLng type; it is null until onLocationChanged
     * sees a current location.
     */
    private LatLng currentLatLng;

    /**
     * Starts an AsyncTask and returns null right away; callers get nothing, and the result is
     * handled only in onPostExecute.
     */
    private DirectionsResult requestDirections(final LatLng origin, final LatLng destination, final TravelMode mode, final GoogleMap map) {
        DateTime now = new DateTime();
        final CustomerDirectionsFragment self = this;

        try {
            AsyncTask<Void, Void, DirectionsResult> asyncTask = new AsyncTask<Void, Void, DirectionsResult>() {
                @Override
                protected DirectionsResult doInBackground(Void... voids) {
                    try {

                        // Blocks on the background thread. Any of the three caught exceptions
                        // makes the task return null, which onPostExecute reports with the error
                        // toast.
                        return DirectionsApi.newRequest(buildGeoApiContext())
                                .mode(mode)
                                .origin(origin)
                                .destination(destination)
                                .await();

                    } catch (ApiException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(DirectionsResult directionsResult) {
                    super.onPostExecute(directionsResult);
                    // A screen left while the request ran has nothing to draw on.
                    if (getActivity() == null)
                        return;
                    // A failed request (null result) and a result with zero routes both end in the
                    // same toast.
                    if (directionsResult != null && self != null) {
                        if (directionsResult.routes.length > 0) {
                            // The routes are drawn first, then the camera moves to the start of
                            // the first leg, then markers are added and the adapter and listener
                            // are set on the map.
                            drawRoutes(directionsResult, map);
                            moveCameraToRoute(directionsResult.routes[0], map);
                            addMarkers(directionsResult, map);
                            googleMap.setOnInfoWindowClickListener(self);
                            googleMap.setInfoWindowAdapter(new CustomerDirectionsInfoAdapter(LayoutInflater.from(getActivity())));

                        }else {
                            Toast.makeText(getActivity(), "Google Location Api Error", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Toast.makeText(getActivity(), "Google Location Api Error", Toast.LENGTH_SHORT).show();
                    }

                    // Dismisses the progress shown in onMapReady. This is skipped when the
                    // activity is gone, because of the early return above.
                    hideProgress();
                }
            };

            // The catch below only sees failures while creating or starting the task; request
            // failures are handled inside doInBackground.
            asyncTask.execute();

        } catch (Exception e) {
            hideProgress();
            Toast.makeText(getActivity(), "Error occured while loading map", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A new context is built for each request, on the maps server of the app's settings, with the key
     * read from resources, three queries per second, and sixty-second connect, read and write timeouts.
     */
    private GeoApiContext buildGeoApiContext() {

        return DriverLocationApi.withMapsBaseUrl(new GeoApiContext.Builder())
                .apiKey(getActivity().getResources().getString(R.string.map_key))
                .queryRateLimit(3)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }


    /**
     * The arguments bundle stays empty; the customer travels through the static selectedCustomer
     * instead.
     */
    public static CustomerDirectionsFragment newInstance(Customer customer) {
        CustomerDirectionsFragment fragment = new CustomerDirectionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        selectedCustomer = customer;
        return fragment;
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Centres on the first leg's start, which is the origin (the device's position), at zoom 12
     * rather than fitting the whole route.
     */
    private void moveCameraToRoute(DirectionsRoute route, GoogleMap map) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new com.google.android.gms.maps.model.LatLng(
                        route.legs[0].startLocation.lat,
                        route.legs[0].startLocation.lng), 12));
    }

    /**
     * Decodes each route's overview polyline and adds it to the map. Route 0 is added last, after
     * the alternatives.
     */
    private void drawRoutes(DirectionsResult directionsResult, GoogleMap map) {

        try {

            final DirectionsRoute[] routes = directionsResult.routes;
            final int numRoutes = routes.length;

            List<com.google.android.gms.maps.model.LatLng> fullDecodedPolyline = PolyUtil.decode(
                    routes[0].overviewPolyline.getEncodedPath());

            // Alternative routes are drawn thin and gray, the main route thick and blue
            if (numRoutes > 1) {
                // Starts at 1 to skip the primary route; with a single route this loop draws
                // nothing.
                for (int i = 1; i < numRoutes; i++) {

                    List<com.google.android.gms.maps.model.LatLng> decodedPolyline = PolyUtil.decode(directionsResult.routes[i].overviewPolyline.getEncodedPath());
                    Polyline secondaryPolyline =
                            map.addPolyline(new PolylineOptions()
                                    .color(Color.GRAY)
                                    .zIndex(10.0f)
                                    .jointType(JointType.DEFAULT)
                                    .addAll(decodedPolyline));

                    secondaryPolyline.setWidth(10.0f);
                }
            }
            List<com.google.android.gms.maps.model.LatLng> decodedPolyline = PolyUtil.decode(directionsResult.routes[0].overviewPolyline.getEncodedPath());
            Polyline primaryPolyline =
                    map.addPolyline(new PolylineOptions()
                            .color(Color.BLUE)
                            .zIndex(10.0f)
                            .jointType(JointType.BEVEL)
                            .addAll(decodedPolyline));

            primaryPolyline.setWidth(25.0f);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the first leg of the first route. The start marker gets the truck icon and the
     * leg's start address as title. The end marker is titled with the leg's readable distance and
     * is mapped to selectedCustomer for the info window.
     */
    private void addMarkers(DirectionsResult results, GoogleMap mMap) {

        mMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].startLocation.lat, results.routes[0].legs[0].startLocation.lng)).title(results.routes[0].legs[0].startAddress).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_truck)));
        Marker customerMarker = mMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(results.routes[0].legs[0].endLocation.lat, results.routes[0].legs[0].endLocation.lng)).title(results.routes[0].legs[0].distance.humanReadable));
        markerCustomers.put(customerMarker, selectedCustomer);
    }

    /**
     * Needs currentLatLng to be non-null, because it is dereferenced below. Both callers check
     * this first: onMapReady tests it, and onLocationChanged sets it just before the call.
     */
    public void showDirections(GoogleMap googleMap) {


        if (selectedCustomer == null) {
            hideProgress();
            Toast.makeText(getActivity(), "No Customer Found", Toast.LENGTH_SHORT).show();
            return;
        }

        // Controls are set up once per view. Clearing the flag stops later location updates from
        // requesting directions again.
        if (cameraPending) {
            enableMapControls(googleMap);
            cameraPending = false;
        }

        requestDirections(new LatLng(currentLatLng.lat, currentLatLng.lng), new LatLng(selectedCustomer.getLatitude(), selectedCustomer.getLongitude()), TravelMode.DRIVING, googleMap);


    }

    /**
     * Buildings and indoor maps are turned on in every case. My-location, traffic and the gesture
     * and control settings are turned on only when fine or coarse location permission is granted,
     * since setMyLocationEnabled requires it.
     */
    private void enableMapControls(GoogleMap googleMap) {
        googleMap.setBuildingsEnabled(true);
        googleMap.setIndoorEnabled(true);

        if (getActivity() != null && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)) {
            googleMap.setMyLocationEnabled(true);
            googleMap.setTrafficEnabled(true);

            UiSettings settings = googleMap.getUiSettings();
            settings.setZoomControlsEnabled(true);
            settings.setCompassEnabled(true);
            settings.setMyLocationButtonEnabled(true);
            settings.setScrollGesturesEnabled(true);
            settings.setZoomGesturesEnabled(true);
            settings.setTiltGesturesEnabled(true);
            settings.setRotateGesturesEnabled(true);
        } else {
            Toast.makeText(getActivity(), "Please approve location permission", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_map;
    }

    /**
     * The title falls back to a fixed text when no customer was set.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        if (selectedCustomer != null)
            getActivity().setTitle(selectedCustomer.getName());
        else
            getActivity().setTitle("Customer Map");


        buildApiClient();

        mapView = view.findViewById(R.id.mapView);
        // MapView needs its lifecycle calls forwarded by hand. onResume is called here as well, so
        // the map renders without waiting for the fragment's own onResume.
        mapView.onCreate(savedInstanceState);
        cameraPending = true;


        mapView.onResume();

        try {
            // Initialization failures are printed and ignored; getMapAsync still runs.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stores the map and shows progress. If no location is known yet, the request waits for
        // onLocationChanged, and the progress stays up until then.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                showProgress("Loading map", false);

                if (currentLatLng != null) {
                    showDirections(googleMap);
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnectApiClient();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * The local customer shadows the static field. The truck marker has no entry and is ignored,
     * as is a customer whose id is not positive.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        Customer selectedCustomer = markerCustomers.get(marker);

        if (selectedCustomer != null && selectedCustomer.getId() > 0) {
            long customerId = markerCustomers.get(marker).getId();
            getNavigator().showFragment(CustomerDetailFragment.newInstanceById(customerId), true, true);
        }

    }

    /**
     * Reads currentLocation from BaseFragment rather than the location argument.
     */
    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        com.google.android.gms.maps.model.LatLng driverLocation = new com.google.android.gms.maps.model.LatLng(25.2, 55.2);
        if (currentLocation != null) {
            driverLocation = new com.google.android.gms.maps.model.LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            this.currentLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            // A request is made only when the map exists and cameraPending is still set. After
            // that, updates only refresh currentLatLng.
            if (googleMap != null) {
                if (cameraPending) {
                    showDirections(googleMap);
                }
            }
            Log.i("", "");
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Location updates pause with the fragment and restart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
        if (mapView != null) {
            mapView.onResume();
        }
    }


    /**
     * Inflates one view at construction and refills that same view for every marker it is asked
     * about.
     */
    public class CustomerDirectionsInfoAdapter implements GoogleMap.InfoWindowAdapter {
        private View view;
        private Customer customer;


        public CustomerDirectionsInfoAdapter(LayoutInflater inflater) {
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
            try {
                customer = markerCustomers.get(marker);
                if (customer == null) {
                    return null;
                }
                TextView tvTitle = view.findViewById(R.id.cm_customer_name);
                TextView tvEmail = view.findViewById(R.id.cm_email);
                TextView tvPhone = view.findViewById(R.id.cm_phone);
                TextView tvContactName = view.findViewById(R.id.cm_contactname);

                // Null customer fields are shown as empty text.
                tvTitle.setText(customer.getName() != null ? customer.getName() : "");
                tvEmail.setText(customer.getEmail() != null ? customer.getEmail() : "");
                tvPhone.setText(customer.getMobileNumber() != null ? customer.getMobileNumber() : "");
                tvContactName.setText(customer.getContactPerson() != null ? customer.getContactPerson() : "");


            } catch (Exception e) {

            }


            return view;
        }
    }
}
