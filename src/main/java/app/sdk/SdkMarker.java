package app.sdk;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Marker interface kept for SDK use. */
@KeepForSdk
public interface SdkMarker {}
