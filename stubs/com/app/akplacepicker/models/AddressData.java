// Stand-in for the AKPlacePicker library's picked address (com.app.akplacepicker, not served by
// any registry here), with the obfuscated getters its caller uses: a() the geocoder's addresses for
// the position, b() latitude, c() longitude, d() the address text.
package com.app.akplacepicker.models;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressData implements Parcelable {

    private final double latitude;
    private final double longitude;
    private final List<Address> addresses;

    public AddressData(double latitude, double longitude, List<Address> addresses) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addresses = addresses;
    }

    public List<Address> a() {
        return addresses;
    }

    public double b() {
        return latitude;
    }

    public double c() {
        return longitude;
    }

    /** The first address line found for the position, or the position itself when none is known. */
    public String d() {
        if (addresses.isEmpty() || addresses.get(0).getAddressLine(0) == null) {
            return latitude + ", " + longitude;
        }
        return addresses.get(0).getAddressLine(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeTypedList(addresses);
    }

    public static final Creator<AddressData> CREATOR = new Creator<AddressData>() {
        @Override
        public AddressData createFromParcel(Parcel in) {
            return new AddressData(in.readDouble(), in.readDouble(), in.createTypedArrayList(Address.CREATOR));
        }

        @Override
        public AddressData[] newArray(int size) {
            return new AddressData[size];
        }
    };
}
