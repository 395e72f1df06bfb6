package utils;

import java.util.ArrayList;
import java.util.List;

import app.database.DriverLocationApi;

/**
 * The device state the app depends on (network and location), with listeners that are told when
 * it may have changed.
 */
public class ConfigChecker {

    /**
     * Told the current state after a change; enabled is true when both network and location are
     * on.
     */
    public interface ConfigListener {
        void onConfigChanged(boolean enabled);
    }

    private static ConfigChecker instance;

    private final List<ConfigListener> listeners = new ArrayList<>();

    public static ConfigChecker getInstance() {
        if (instance == null) {
            instance = new ConfigChecker();
        }
        return instance;
    }

    public boolean isOnline() {
        return DriverLocationApi.isNetworkAvailable();
    }

    public boolean isLocationEnabled() {
        return DriverLocationApi.isLocationEnabled();
    }

    /** Network and location both on. */
    public boolean isEnabled() {
        return isOnline() && isLocationEnabled();
    }

    public void register(ConfigListener listener) {
        // A listener registered twice is kept once, so it is told once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ConfigListener listener) {
        listeners.remove(listener);
    }

    /** Tells every registered listener the current state. */
    public void notifyChanged() {
        // Read once, so every listener gets the same value even if the state changes during the
        // loop.
        boolean enabled = isEnabled();
        // Iterating a copy lets a listener register or unregister from inside onConfigChanged
        // without a ConcurrentModificationException.
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            listener.onConfigChanged(enabled);
        }
    }
}
