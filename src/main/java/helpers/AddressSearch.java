package helpers;

import com.google.maps.model.LatLng;

/**
 * The street address of a point, for listeners that take it as onAddressReceived (the lookup is
 * GeocoderTask's).
 */
public class AddressSearch {

    public interface CouponListener {
        void onAddressReceived(String address);
    }

    private final CouponListener listener;

    public AddressSearch(CouponListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once. The listener hears on the main thread, and not at all when no address is
     * found or the lookup fails.
     */
    public void search(LatLng point) {
        new GeocoderTask(new GeocoderTask.LocationCallback() {
            @Override
            public void onAddressFetched(String address) {
                listener.onAddressReceived(address);
            }
        }).execute(point);
    }
}
