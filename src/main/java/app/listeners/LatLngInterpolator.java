/*
 * Interpolates between two LatLng points by a fraction. The linear implementation blends latitude
 * directly and shifts the longitude gap by 360 degrees when it exceeds 180.
 */
package app.listeners;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {

    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class LinearInterpolator implements LatLngInterpolator {

        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Take the shortest path across the 180th meridian.
            if (Math.abs(lngDelta) > 180) {
                // For example, going from 170 to -170 gives a delta of -340, corrected to 20, so
                // fraction 0.5 gives longitude 180 rather than 0.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }

}
