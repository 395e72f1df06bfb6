/*
 * Callback receiving a Google Maps DirectionsResult once a directions result is available.
 */
package app.listeners;

import com.google.maps.model.DirectionsResult;

public interface DirectionsCallback {

    void onDirections(DirectionsResult result);

}
