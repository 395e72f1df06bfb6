package helpers;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.google.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import utils.AppUtils;

/**
 * Looks up the street address of a point with Android's Geocoder, off the main thread. The
 * address comes back on the main thread; nothing comes back when the lookup fails or finds none.
 */
public class GeocoderTask {

    public interface LocationCallback {
        void onAddressFetched(String address);
    }

    private final LocationCallback callback;

    public GeocoderTask(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * point.lat must lie in -90..90 and point.lng in -180..180; Geocoder throws
     * IllegalArgumentException outside those ranges.
     */
    public void execute(final LatLng point) {
        // Built on the application context in the default locale, so the address comes back in the
        // device's language.
        final Geocoder geocoder = new Geocoder(AppUtils.getAppContext(), Locale.getDefault());
        final Handler mainThread = new Handler(Looper.getMainLooper());
        // A new thread per call: getFromLocation blocks on the lookup and must stay off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> found = geocoder.getFromLocation(point.lat, point.lng, 1);
                    if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                        final String address = found.get(0).getAddressLine(0);
                        // Posted to the main thread so the callback can update views.
                        mainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAddressFetched(address);
                            }
                        });
                    }
                } catch (IOException e) {
                    // A failed lookup, for example with no network, is only logged, and the
                    // callback is never called.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
