// Stand-in for the AKPlacePicker library's picker screen (not served by any registry here). It
// shows the position it was given, lets the user move it by searching an address (when search is
// enabled), and on confirm returns it as an AddressData under "ADDRESS_INTENT".
package placepicker;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.akplacepicker.models.AddressData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MapPickerActivity extends Activity {

    static final String EXTRA_LATITUDE = "latitude";
    static final String EXTRA_LONGITUDE = "longitude";
    static final String EXTRA_SEARCH_ENABLED = "search_enabled";
    static final String EXTRA_SEARCH_HINT = "search_hint";
    static final String EXTRA_CONFIRM_TEXT = "confirm_text";
    static final String EXTRA_PRIMARY_COLOR = "primary_color";
    static final String EXTRA_MARKER_COLOR_RES = "marker_color_res";
    static final String EXTRA_TEXT_COLOR_RES = "text_color_res";
    static final String EXTRA_BUTTON_TEXT_COLOR_RES = "button_text_color_res";

    private double latitude;
    private double longitude;
    private TextView positionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        latitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0);
        longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        if (intent.getBooleanExtra(EXTRA_SEARCH_ENABLED, false)) {
            EditText search = new EditText(this);
            search.setHint(intent.getStringExtra(EXTRA_SEARCH_HINT));
            search.setSingleLine(true);
            search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            search.setOnEditorActionListener((v, actionId, event) -> {
                List<Address> found = geocode(() -> new Geocoder(this).getFromLocationName(v.getText().toString(), 1));
                if (!found.isEmpty()) {
                    latitude = found.get(0).getLatitude();
                    longitude = found.get(0).getLongitude();
                    showPosition();
                }
                return true;
            });
            layout.addView(search);
        }

        TextView marker = new TextView(this);
        marker.setText("\u25CF");
        marker.setTextSize(32);
        marker.setTextColor(getColor(intent.getIntExtra(EXTRA_MARKER_COLOR_RES, android.R.color.holo_red_dark)));
        layout.addView(marker);

        positionText = new TextView(this);
        positionText.setTextColor(getColor(intent.getIntExtra(EXTRA_TEXT_COLOR_RES, android.R.color.black)));
        layout.addView(positionText);
        showPosition();

        Button confirm = new Button(this);
        confirm.setText(intent.getStringExtra(EXTRA_CONFIRM_TEXT));
        confirm.setBackgroundColor(intent.getIntExtra(EXTRA_PRIMARY_COLOR, 0xFF444444));
        confirm.setTextColor(getColor(intent.getIntExtra(EXTRA_BUTTON_TEXT_COLOR_RES, android.R.color.white)));
        confirm.setOnClickListener(v -> {
            List<Address> addresses = geocode(() -> new Geocoder(this).getFromLocation(latitude, longitude, 1));
            setResult(RESULT_OK, new Intent().putExtra("ADDRESS_INTENT", new AddressData(latitude, longitude, addresses)));
            finish();
        });
        layout.addView(confirm);

        setContentView(layout);
    }

    private void showPosition() {
        positionText.setText(latitude + ", " + longitude);
    }

    private interface Lookup {
        List<Address> run() throws IOException;
    }

    /** The geocoder's answer; none when it has no answer or no service to ask. */
    private static List<Address> geocode(Lookup lookup) {
        try {
            List<Address> found = lookup.run();
            return found != null ? found : new ArrayList<Address>();
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
