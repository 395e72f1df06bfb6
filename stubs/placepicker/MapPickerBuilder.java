// Stand-in for the AKPlacePicker library's intent builder (not served by any registry here): it
// gathers the picker's settings and builds the Intent for MapPickerActivity. No map is drawn here
// (Google Play services' map renderer is not available), so the API key, zoom and icon colour
// have no use.
package placepicker;

import android.content.Context;
import android.content.Intent;

public class MapPickerBuilder {

    private final Intent extras = new Intent();

    public MapPickerBuilder setApiKey(String apiKey) {
        return this;
    }

    public MapPickerBuilder setLocation(double latitude, double longitude) {
        extras.putExtra(MapPickerActivity.EXTRA_LATITUDE, latitude);
        extras.putExtra(MapPickerActivity.EXTRA_LONGITUDE, longitude);
        return this;
    }

    public MapPickerBuilder setZoom(float zoom) {
        return this;
    }

    public MapPickerBuilder setSearchEnabled(boolean enabled) {
        extras.putExtra(MapPickerActivity.EXTRA_SEARCH_ENABLED, enabled);
        return this;
    }

    public MapPickerBuilder setMarkerColorRes(int colorRes) {
        extras.putExtra(MapPickerActivity.EXTRA_MARKER_COLOR_RES, colorRes);
        return this;
    }

    public MapPickerBuilder setTextColorRes(int colorRes) {
        extras.putExtra(MapPickerActivity.EXTRA_TEXT_COLOR_RES, colorRes);
        return this;
    }

    public MapPickerBuilder setPrimaryColor(int color) {
        extras.putExtra(MapPickerActivity.EXTRA_PRIMARY_COLOR, color);
        return this;
    }

    public MapPickerBuilder setIconColorRes(int colorRes) {
        return this;
    }

    public MapPickerBuilder setButtonTextColorRes(int colorRes) {
        extras.putExtra(MapPickerActivity.EXTRA_BUTTON_TEXT_COLOR_RES, colorRes);
        return this;
    }

    public MapPickerBuilder setSearchHint(String hint) {
        extras.putExtra(MapPickerActivity.EXTRA_SEARCH_HINT, hint);
        return this;
    }

    public MapPickerBuilder setConfirmText(String text) {
        extras.putExtra(MapPickerActivity.EXTRA_CONFIRM_TEXT, text);
        return this;
    }

    public Intent build(Context context) {
        return new Intent(context, MapPickerActivity.class).putExtras(extras);
    }
}
