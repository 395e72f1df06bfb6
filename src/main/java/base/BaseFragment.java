/*
 * Every screen inflates getLayoutId() without attaching it and gets initViews() once the view
 * exists, so subclasses find their views there. Progress and navigation go through the host
 * activity, cast to BaseActivity or MainActivity. The local store and API client are made on first
 * use and kept per fragment. The location helpers use LocationManager directly:
 * startLocationUpdates registers this fragment with each enabled provider, and requestLocation
 * reports the newest last-known fix. Both reach currentLocation only through onLocationChanged,
 * which subclasses may override. OrderManager hands MainActivity's back presses to a screen.
 */
package base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.zappy.R;
import com.google.android.gms.common.ConnectionResult;
import com.shawnlin.preferencesmanager.PreferencesManager;

import app.database.DriverLocationApi;
import app.database.RealmRepository;
import app.listeners.ActionListener;
import app.listeners.BackPressListener;
import app.listeners.OrdersOpenedListener;

/**
 * Base of every screen: inflates getLayoutId(), hands the view to initViews(), and gives the
 * screen its host activity, navigator, local store, API client, progress and location fixes.
 */
public abstract class BaseFragment extends Fragment implements LocationListener {

    /** The last location fix; set by onLocationChanged. */
    protected Location currentLocation;

    private RealmRepository dataManager;
    private DriverLocationApi api;
    /**
     * Set by buildApiClient or getLocationManager and cleared by disconnectApiClient.
     */
    private LocationManager locationManager;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs only after inflation, so subclasses can look up views in the given view.
        initViews(view, savedInstanceState);
    }

    public MainActivity getMainActivity() {
        // The cast fails with ClassCastException when the host is not a MainActivity.
        return (MainActivity) getActivity();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Navigator getNavigator() {
        // Returns null when the fragment has no activity, so callers have to check for null after
        // it detaches.
        return getBaseActivity() == null ? null : getBaseActivity().getNavigator();
    }

    /** The local store. */
    public RealmRepository getDataManager() {
        // Made on first use and reused for the rest of this fragment's life.
        if (dataManager == null) {
            dataManager = new RealmRepository();
        }
        return dataManager;
    }

    /** The client of the app's server. */
    public DriverLocationApi getApi() {
        if (api == null) {
            api = new DriverLocationApi(getActivity());
        }
        return api;
    }

    /** The host activity when it wants to hear of screen events, else null. */
    protected OrdersOpenedListener getParentListener() {
        return getActivity() instanceof OrdersOpenedListener ? (OrdersOpenedListener) getActivity() : null;
    }

    /** Routes the host's back presses to an order screen while it is registered. */
    protected OrderManager getOrderManager() {
        // Each call returns a new, stateless OrderManager; the registration it makes is held by
        // MainActivity.
        return new OrderManager();
    }

    protected Prefs getPrefs() {
        return new Prefs();
    }

    public Toolbar getToolbar() {
        return getActivity().findViewById(R.id.toolbar);
    }

    /** True while a login token is stored. */
    protected boolean isSessionValid() {
        // An empty default makes a missing token and an empty token both count as no session.
        String token = PreferencesManager.getString("user_token_pref", "");
        return token != null && token.length() > 0;
    }

    public void showProgress(String message, boolean cancelable) {
        // Without a BaseActivity host the call does nothing.
        if (getBaseActivity() != null) {
            getBaseActivity().showProgress(message, cancelable);
        }
    }

    public void hideProgress() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgress();
        }
    }

    // ---- location

    /** Gets the device's location service, then reports the connection. */
    protected void buildApiClient() {
        // requireContext throws when the fragment is detached; onConnected gets null because there
        // is no connection step and no bundle to pass.
        locationManager = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        onConnected(null);
    }

    protected void disconnectApiClient() {
        // Updates are removed before the manager reference is dropped, since stopLocationUpdates
        // can only reach them through it.
        stopLocationUpdates();
        locationManager = null;
    }

    /**
     * Empty hooks for subclasses; buildApiClient calls onConnected right away.
     */
    public void onConnected(@Nullable Bundle bundle) {
    }

    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    public void onConnectionSuspended(int cause) {
    }

    /** Asks for fixes from every enabled provider while the location permission is granted. */
    protected void startLocationUpdates() {
        LocationManager manager = getLocationManager();
        // Returns silently with no manager or no permission, because requesting updates without
        // the permission throws SecurityException.
        if (manager == null || !hasLocationPermission()) {
            return;
        }
        for (String provider : manager.getProviders(true)) {
            // Only enabled providers take part; each reports at most every 10000 ms with no
            // minimum distance, on the main looper, so onLocationChanged runs on the UI thread.
            manager.requestLocationUpdates(provider, 10000, 0, this, Looper.getMainLooper());
        }
    }

    protected void stopLocationUpdates() {
        if (locationManager != null) {
            // One call ends the updates of every provider this fragment registered with.
            locationManager.removeUpdates(this);
        }
    }

    /** Reports the newest known fix at once, if there is one. */
    protected void requestLocation() {
        LocationManager manager = getLocationManager();
        if (manager == null || !hasLocationPermission()) {
            return;
        }
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Keeps the fix with the largest getTime(); for example, a GPS fix at 1000 and a
            // network fix at 1500 leaves the network fix.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        if (newest != null) {
            // When no provider knows a fix, nothing is reported and currentLocation keeps its old
            // value.
            onLocationChanged(newest);
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        currentLocation = location;
    }

    private LocationManager getLocationManager() {
        // Looked up only while a context exists, so it stays null for a detached fragment.
        if (locationManager == null && getContext() != null) {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager;
    }

    private boolean hasLocationPermission() {
        // Either the fine or the coarse permission is enough.
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Hands MainActivity's back presses to the registered screen; null gives them back. */
    public class OrderManager {

        public void setListener(final BackPressListener listener) {
            // A null listener clears MainActivity's handler; otherwise each back request goes to
            // the listener's handleBackPressed.
            getMainActivity().setBackPressHandler(listener == null ? null : new ActionListener() {
                @Override
                public void onBackRequested() {
                    listener.handleBackPressed();
                }
            });
        }
    }

    /** Screen choices kept across screens. */
    public static class Prefs {

        public void setOrderType(int orderType) {
            // The int is stored with putLong, so readers must read it back as a long.
            PreferencesManager.putLong("order_type", orderType);
        }
    }
}
