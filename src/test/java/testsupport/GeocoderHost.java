/*
 * Robolectric shadow of Geocoder whose getFromLocationName answers from three fixed Dubai
 * addresses. A place matches when its lowercased address contains the lowercased query, and
 * matches are added in table order until maxResults is reached.
 */
package testsupport;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The device's geocoder, played for the place searches: three places in Dubai, found by a part of their address. */
@Implements(Geocoder.class)
public class GeocoderHost {

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Object[] place : new Object[][]{{"Flat 5, Marina Gate, Dubai", 25.08, 55.14}, {"Deira, Dubai", 25.27, 55.31},
                {"Bay Square, Business Bay, Dubai", 25.18, 55.28}}) {
            // An empty query matches all three places, and a maxResults of 0 or less returns an
            // empty list.
            if (found.size() < maxResults && ((String) place[0]).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                Address address = new Address(Locale.US);
                address.setAddressLine(0, (String) place[0]);
                address.setLocality("Dubai");
                address.setLatitude((Double) place[1]);
                address.setLongitude((Double) place[2]);
                found.add(address);
            }
        }
        return found;
    }
}
