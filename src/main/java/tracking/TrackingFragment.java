/*
 * Shows the customer's orders in a list and their drivers on a map, refreshed every 40 seconds.
 * refreshTask asks the server for driver locations and re-posts itself; onResume starts it and
 * onPause stops it. Each response replaces the orders, redraws the list and calls showDrivers.
 * onMapReady calls showDrivers too, so markers appear whichever of the map and the first response
 * arrives last. Markers are kept per order id in markers: new orders get a marker, and known ones
 * are animated to their new position.
 */
package tracking;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Order;
import com.belnono.app.models.responces.GetDriverLocationsResponce;
import com.belnono.app.zappy.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listeners.LatLngInterpolator;
import base.BaseFragment;
import callbacks.ResponseCallback;

/**
 * Tracking of the customer's active orders (menu "Track"): the orders from the server, each
 * driver's position as a marker on the map, moved to its new position at every refresh.
 */
public class TrackingFragment extends BaseFragment implements OnMapReadyCallback, ResponseCallback<GetDriverLocationsResponce> {

    /**
     * The wait in milliseconds between location requests: 40000 ms is 40 seconds.
     */
    private static final long REFRESH_MS = 40000;

    private final Handler refreshHandler = new Handler();
    /**
     * Each run requests locations and schedules the next run, so the refresh repeats for as long
     * as the task stays posted.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            getApi().getDriverLocations(TrackingFragment.this);
            refreshHandler.postDelayed(this, REFRESH_MS);
        }
    };
    /**
     * Keyed by order id, so each refresh moves an order's existing marker instead of adding a
     * second one.
     */
    private final Map<Long, Marker> markers = new HashMap<>();
    private List<Order> orders = new ArrayList<>();
    private GoogleMap map;
    private ArrayAdapter<String> adapter;

    public static TrackingFragment newInstance() {
        return new TrackingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tracking;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_tracking), false, true);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.list_orders)).setAdapter(adapter);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment).commit();
        // The map arrives asynchronously through onMapReady, and until then map is null and
        // showDrivers draws nothing.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting without a delay makes the first request go out as soon as the screen resumes.
        refreshHandler.post(refreshTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This stops future runs only. A request already sent can still answer, which onResponse
        // guards with isAdded().
        refreshHandler.removeCallbacks(refreshTask);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        showDrivers();
    }

    @Override
    public void onResponse(GetDriverLocationsResponce response, boolean success, String message) {
        // The result is ignored when it is null or when the fragment has been detached since the
        // request.
        if (response == null || !isAdded()) {
            return;
        }
        // The orders are replaced, not merged, so the list and the map follow the latest response.
        orders = response.getOrders();
        adapter.clear();
        for (Order order : orders) {
            adapter.add("Order # " + order.getId() + (order.getStatus() != null ? " - " + order.getStatus().getName() : ""));
        }
        showDrivers();
    }

    /** A marker per driver with a known position; a marker already shown glides to the new one. */
    private void showDrivers() {
        if (map == null) {
            return;
        }
        for (Order order : orders) {
            // Orders whose driver position is missing or empty get no marker and leave any
            // existing marker where it was.
            if (order.getLat() == null || order.getLng() == null || order.getLat().isEmpty() || order.getLng().isEmpty()) {
                continue;
            }
            LatLng position = new LatLng(Double.parseDouble(order.getLat()), Double.parseDouble(order.getLng()));
            Marker marker = markers.get(order.getId());
            // The first known position places a marker titled with the order number, and later
            // positions animate the same marker.
            if (marker == null) {
                markers.put(order.getId(), map.addMarker(new MarkerOptions().position(position).title("Order # " + order.getId())));
            } else {
                moveMarker(marker, position);
            }
        }
    }

    private void moveMarker(final Marker marker, final LatLng to) {
        // The start position is captured once, so the whole animation runs from where the marker
        // was when it began.
        final LatLng from = marker.getPosition();
        final LatLngInterpolator interpolator = new LatLngInterpolator.LinearInterpolator();
        // Over 1000 ms the fraction runs from 0 to 1, and each frame places the marker at the
        // interpolator's point between the start and the new position for that fraction.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                marker.setPosition(interpolator.interpolate(animation.getAnimatedFraction(), from, to));
            }
        });
        animator.start();
    }
}
