/*
 * Answers with one static check whether the fragment's app holds the fine location permission.
 */
package app.location;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permission checks for screens.
 */
public class PermissionHelper {

    public static boolean hasLocationPermission(Fragment fragment) {
        // Only fine location is checked, so coarse location alone counts as not granted;
        // requireContext throws when the fragment is not attached.
        return ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
