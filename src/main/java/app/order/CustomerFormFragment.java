/*
 * Shows and edits a customer profile form with name, contact numbers, home and work addresses with
 * their map positions, country, state and emirate, default address and a reward-points opt-in,
 * then saves it through the API. onCreate loads the company and translated labels before the view
 * exists. initViews binds the views, loads the customer, fills the spinners and then calls
 * populateFields and applyThemeColors, and onResume applies the labels. A position comes either
 * from the device fix, turned into an address by GeocoderTask and delivered to onAddressFetched,
 * or from a map picker result in onActivityResult (request code 100 for home, 200 for work).
 * submitForm validates the form and sends the customer, and onResponse stores the result and
 * leaves the screen.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.app.akplacepicker.models.AddressData;
import com.google.maps.model.LatLng;
import com.hbb20.CountryCodePicker;
import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Company;
import com.belnono.app.models.Countries;
import com.belnono.app.models.Customer;
import com.belnono.app.models.EmiratesStatesProvinces;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.RedeemPoints;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import app.adapters.CountrySpinnerAdapter;
import app.adapters.LocationSpinnerAdapter;

import base.BaseFragment;
import placepicker.MapPickerBuilder;
import callbacks.ResponseCallback;
import helpers.ActivityHelper;
import helpers.GeocoderTask;
import utils.AppUtils;
import utils.ConfigChecker;
import utils.LogoHelper;
import utils.PhoneAttachmentView;

import app.listeners.ActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CustomerFormFragment extends BaseFragment
        implements ResponseCallback<Customer>, GeocoderTask.LocationCallback,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        PhoneAttachmentView.OnHeaderClickListener,
        AdapterView.OnItemSelectedListener, ActionListener {

    private EditText nameInput;
    private EditText officeNoInput;
    private EditText houseNoInput;
    private EditText emailInput;
    private EditText contactPersonInput;
    private EditText landlineInput;
    private EditText mobileInput;
    private EditText areaInput;
    private EditText identityInput;
    /**
     * Position of the home address, set from the stored customer, from a copy of the device fix or
     * from a map pick with request code 100; submitForm copies it into the customer.
     */
    protected Location homeLocation;
    /**
     * Id of the chosen country; 0 means none is chosen, and submitForm then refuses to save.
     */
    private int countryId = 0;
    /**
     * Id of the chosen state; it is reset to 0 whenever the user picks another country.
     */
    private int stateId = 0;
    /**
     * Last address text received from geocoding or from a work map pick.
     */
    private String workAddressText;
    /**
     * Address text from the last home map pick.
     */
    private String homeAddressText;
    /**
     * Customer being edited; it may be null after initViews, in which case populateFields fills
     * nothing and submitForm creates a new one.
     */
    private Customer customer;
    private EditText homeAddressInput;
    private EditText workAddressInput;
    /**
     * Location of the work address
     */
    protected Location workLocation;

    private CardView updateLocationCard;
    private CardView pickLocationCard;
    private CardView updateWorkLocationCard;
    private CardView pickWorkLocationCard;
    private CardView saveCard;

    /**
     * Spinner for the emirate
     */
    private Spinner emirateSpinner;
    /**
     * Card holding the emirate spinner
     */
    private CardView emirateCard;
    /**
     * The country spinner's positions index into countries, the list given to its adapter.
     */
    private Spinner countrySpinner;
    private Spinner stateSpinner;
    /**
     * Country list backing the country spinner, replaced in initViews by the stored list.
     */
    private List<Countries> countries;
    /**
     * Emirates shown by the emirate spinner; the country listener replaces the list with the ones
     * for the chosen country.
     */
    private List<EmiratesStatesProvinces> emirates;
    /**
     * Whether fetched addresses may still fill the address fields automatically
     */
    private boolean firstLoad;
    /**
     * Whether the home address input is awaiting an address after we got a geolocation
     */
    private boolean awaitingHomeAddress;
    /**
     * Whether the work address input is awaiting an address after we got a geolocation
     */
    private boolean awaitingWorkAddress;
    /**
     * Icon to select home as default address
     */
    private ImageView homeIcon;
    /**
     * Icon that selects work as the default address, exclusive with homeIcon.
     */
    private ImageView workIcon;
    /**
     * Whether home is the default address
     */
    private boolean homeSelected;
    /**
     * Whether work is the default address
     */
    private boolean workSelected;
    /**
     * Company whose colours and links are used
     */
    private Company company;
    //Labels
    private TextView countryLabel;
    private TextView statesLabel;
    private ImageView saveIcon;
    private TextView saveText;
    private TextView pointsText;
    private TextView changePasswordText;
    private CardView changePasswordCard;
    private TextView selectHomeLabel;
    private TextView currentHomeLabel;
    private TextView selectWorkLabel;
    private TextView currentWorkLabel;
    /**
     * False while the country selection is set from code, so the first selection is ignored
     */
    private boolean countrySpinnerReady;
    private LinearLayout privacyLayout;
    private TextView privacyText;
    private LinearLayout rewardPointsLayout;
    private CountryCodePicker countryCodePicker;
    private Typeface typeface;
    private boolean privacyAccepted;
    private ImageView privacyCheckIcon;
    private ActivityHelper languagePrefs;
    /**
     * Translated labels; they stay empty for English or for an unset language id, and updateLabels
     * then keeps the built-in English texts.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private String languageName = "";
    /**
     * The values 0 and -1 are both treated as "no language" by loadLabels.
     */
    private long languageId = 0;
    /**
     * Hint text passed to the map picker; updateLabels replaces it with a translation when labels
     * exist.
     */
    private String searchAddressLabel = "Search Address";
    private String confirmAddressLabel = "Confirm Address";
    /**
     * Id from the arguments; a value above 0 selects a customer from the local store, anything
     * else selects the signed-in customer from preferences.
     */
    private long customerId;
    private TextView bounzIdText;
    /**
     * Mirrors the reward-points switch; while it is true, submitForm requires the privacy box to
     * be checked.
     */
    private boolean rewardPointsEnabled = false;
    private SwitchCompat rewardPointsSwitch;
    private ImageView updateAddressIcon;
    private ImageView pickAddressIcon;
    private TextView homeAddressLabel;
    private TextView workAddressLabel;
    private ImageView updateWorkAddressIcon;
    private ImageView pickWorkAddressIcon;
    /**
     * Points record read from preferences; populateFields uses it to decide whether the points id
     * line is shown.
     */
    private RedeemPoints redeemPoints;

    /**
     * Layout resource for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_customer;
    }

    /**
     * Requests the current location address
     */
    private void requestCurrentAddress() {
        // Geocoding runs only when location is enabled in the config, and it reads currentLocation
        // directly, so a fix must exist; the address comes back later through onAddressFetched.
        if (ConfigChecker.getInstance().isLocationEnabled())
            new GeocoderTask(this).execute(
                    new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
    }

    /**
     * Takes the first stored company as the source of colours, links and the reward-points
     * setting; with no stored companies, company stays null and the default values apply.
     */
    private void loadCompany() {
        List<Company> companyTemp = getDataManager().getCompanies();
        if (companyTemp != null && companyTemp.size() > 0) {
            company = companyTemp.get(0);
        }
    }

    /**
     * Returns the company primary text colour, or a fixed default when there is no company or its
     * value is empty.
     */
    private int getPrimaryTextColor() {
        int textColor = Color.parseColor("#4a4a4a");
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            return Color.parseColor(company.getPrimaryTextColour());
        }
        return textColor;
    }

    /**
     * Fetches the labels only for a non-English language that has a real id and an available data
     * manager; in every other case labels keeps its earlier content.
     */
    private void loadLabels() {
        languageId = languagePrefs.getLanguageId(getActivity());
        languageName = languagePrefs.getLanguage(getActivity());

        if (!languageName.equalsIgnoreCase("English")) {
            if (languageId != 0 && languageId != -1) {
                if (getDataManager() != null) {
                    if (labels != null) {
                        labels.clear();
                    }
                    // Labels are requested with a fixed screen key and the language id, and the
                    // result replaces the cleared list.
                    labels = getDataManager().getLanguageLabels("16", languageId);
                }
            }
        }
    }

    /**
     * Creates an instance of this class
     *
     * @return A new instance of this class
     */
    public static CustomerFormFragment newInstance() {
        // Passes empty arguments, so customerId becomes 0 and the signed-in customer from
        // preferences is edited.
        CustomerFormFragment fragment = new CustomerFormFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The id given here is read in initViews, and when it is positive that customer is loaded from
     * the local store.
     */
    public static CustomerFormFragment newInstance(long id) {
        CustomerFormFragment fragment = new CustomerFormFragment();
        Bundle args = new Bundle();
        args.putLong("customer_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presence of this key, whatever its value, makes populateFields draw red-bordered
     * backgrounds on the mobile field and both address fields; customerId is still 0.
     */
    public static CustomerFormFragment newInstance(boolean isEdit) {
        CustomerFormFragment fragment = new CustomerFormFragment();
        Bundle args = new Bundle();
        args.putBoolean("customer_edit", isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every check runs even after an earlier one fails, so one attempt can show several toasts and
     * errors; the API is called only when no check set cancel.
     */
    private void submitForm() {
        boolean cancel = false;
        if (customer == null) {
            customer = new Customer();
        } else {
            // An existing customer gets customerId as its id, and that value is 0 when no id
            // argument was passed.
            customer.setCustomer_id(customerId);
        }
        // Store values at the time of the submit attempt.
        String customerName = nameInput.getText().toString();
        String emailValue = emailInput.getText().toString();
        String phoneNumber = landlineInput.getText().toString();
        String mobileNumber = mobileInput.getText().toString();
        String contactPerson = contactPersonInput.getText().toString();
        String addressValue = homeAddressInput.getText().toString();
        String houseNo = houseNoInput.getText().toString();
        String officeNo = officeNoInput.getText().toString();
        String workAddress = workAddressInput.getText().toString();
        String area = areaInput.getText().toString();
        String identity = identityInput.getText().toString();

        // Required fields are checked in this order, and only the first empty one gets an error
        // and focus; for example, with name and mobile both empty, only the name field is marked.
        if (TextUtils.isEmpty(customerName)) {
            nameInput.setError(getString(R.string.error_field_required));
            nameInput.requestFocus();
            cancel = true;
        } else if (TextUtils.isEmpty(contactPerson)) {
            contactPersonInput.setError(getString(R.string.error_field_required));
            contactPersonInput.requestFocus();
            cancel = true;
        } else if (TextUtils.isEmpty(mobileNumber)) {
            mobileInput.setError(getString(R.string.error_field_required));
            mobileInput.requestFocus();
            cancel = true;
        } else if (TextUtils.isEmpty(addressValue)) {
            homeAddressInput.setError(getString(R.string.error_field_required));
            homeAddressInput.requestFocus();
            cancel = true;
        }
        // A landline is optional, but when one is given it must be exactly 9 characters long; for
        // example, 8 characters fails and an empty field passes.
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (phoneNumber.length() != 9) {
                landlineInput.setError("Landline Only 9 digit required");
                landlineInput.requestFocus();
                cancel = true;
            }
        }
        if (countryId == 0) {
            Toast.makeText(getActivity(), "Please Select Country", Toast.LENGTH_LONG).show();
            cancel = true;
        }
        // The icon handlers allow neither type to be chosen, and this check catches that case.
        if (!homeSelected && !workSelected) {
            Toast.makeText(getActivity(), "Please select Home or Work.", Toast.LENGTH_LONG).show();
            cancel = true;
        }
        if (rewardPointsEnabled) {
            if (!privacyAccepted) {
                Toast.makeText(getActivity(), "Please accept Terms and Privacy Policy for reward points.", Toast.LENGTH_LONG).show();
                cancel = true;
            }
        }

        // The icon handlers keep the two flags exclusive, so only one code is written: "w" for
        // work or "h" for home.
        if (workSelected) {
            customer.setDefault_address("w");
        }
        if (homeSelected) {
            customer.setDefault_address("h");
        }
        // House and office numbers are joined to their address with " | ", the separator that
        // populateFields splits on; for example, house "12" with address "Main St" becomes "12 |
        // Main St".
        if (!TextUtils.isEmpty(houseNo)) {
            houseNo += " | ";
        } else {
            houseNo = "";
        }
        if (!TextUtils.isEmpty(officeNo)) {
            officeNo += " | ";
        } else {
            officeNo = "";
        }
        // Store values in the customer object
        customer.setName(customerName);
        customer.setEmail(emailValue);
        // Without a home position the coordinates become 0, which the check below treats as having
        // no address.
        if (homeLocation != null) {
            customer.setLatitude(homeLocation.getLatitude());
            customer.setLongitude(homeLocation.getLongitude());
        } else {
            customer.setLatitude(0D);
            customer.setLongitude(0D);
        }
        // Work coordinates are stored as strings; without a work position, the work address is
        // cleared and both coordinates become "0".
        if (workLocation != null) {
            customer.setWork_address(officeNo + workAddress);
            customer.setWork_latitude(workLocation.getLatitude() + "");
            customer.setWork_longitude(workLocation.getLongitude() + "");
        } else {
            customer.setWork_address("");
            customer.setWork_latitude("0");
            customer.setWork_longitude("0");
        }

        // A latitude or longitude of exactly 0 counts as unset and blocks the save, so a home
        // position is required. The fields written above stay in customer even when the attempt is
        // cancelled.
        if (customer.getLongitude() == 0 || customer.getLatitude() == 0) {
            Toast.makeText(getActivity(), "Please update address first", Toast.LENGTH_LONG).show();
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't submit the form.
        } else {
            // The fields below are written only after all checks pass.
            customer.setQuantity(0);
            customer.setAddress(houseNo + addressValue);
            customer.setCustomer_identification(identity);
            customer.setArea(area);
            customer.setPhoneNumber(phoneNumber);
            customer.setMobileNumber(mobileNumber);
            customer.setContactPerson(contactPerson);

            // The emirate id is the selected item id as reported by the emirate spinner's adapter.
            customer.setEmirate_province_state_id(emirateSpinner.getSelectedItemId());
            customer.setCountry_id(countryId);
            customer.setState_id(stateId);
            // The creation time is the moment of submission, formatted by AppUtils.
            customer.setmCreated_at(AppUtils.formatTimestamp(System.currentTimeMillis()));
            customer.setIs_reward_points(rewardPointsEnabled);

            // The progress view stays visible until onResponse hides it; this fragment is the
            // callback for the save.
            showProgress(getString(R.string.submitting_request), false);
            getApi().saveCustomer(customer, 0, this, true, null);

        }
    }

    /**
     * Tints the image
     */
    private void tintImage(final ImageView icon) {
        // The colour is applied in a Runnable posted to the icon, so it runs on the view's message
        // queue; without a company colour the icon keeps its own tint.
        if (company != null && company.getColorPrimaryDark().length() > 0) {
            final int imageColor = Color.parseColor(company.getColorPrimaryDark());
            icon.post(new Runnable() {
                @Override
                public void run() {
                    icon.setColorFilter(imageColor);
                }
            });
        }

    }

    /**
     * Gives the card the company primary text colour as its background, when one is set.
     */
    private void setCardPrimaryColor(CardView card) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            card.setCardBackgroundColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Uses the company primary colour for the text, or white when there is no company colour.
     */
    private void applyPrimaryColorToText(TextView textview) {
        int defaultColor = Color.parseColor("#FFFFFF");
        if (company != null && company.getColorPrimary().length() > 0) {
            textview.setTextColor(Color.parseColor(company.getColorPrimary()));
        } else {
            textview.setTextColor(defaultColor);
        }
    }

    /**
     * Leaves the text colour unchanged when the company has no primary text colour.
     */
    private void applyPrimaryTextColour(TextView textview) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textview.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Leaves the text colour unchanged when the company has no secondary text colour.
     */
    private void applySecondaryTextColor(TextView textview) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textview.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Populates the form fields with the customer data
     */
    private void populateFields() {
        // Does nothing without a customer, so all fields stay empty and every flag keeps the value
        // set in initViews.
        if (customer != null) {
            // On tablets the landline field is hidden but still filled, so submitForm still sends
            // its value.
            boolean tablet = AppUtils.isTablet();
            if (tablet) {
                landlineInput.setVisibility(View.GONE);
            } else {
                landlineInput.setVisibility(View.VISIBLE);
            }
            landlineInput.setText(customer.getPhoneNumber());
            contactPersonInput.setText(customer.getContactPerson());
            if (customer.getMobileNumber() != null) {
                mobileInput.setText(customer.getMobileNumber());
            }

            nameInput.setText(customer.getName());

            if (!TextUtils.isEmpty(customer.getCustomer_identification())) {
                identityInput.setText(customer.getCustomer_identification());
            }


            // A stored address in the form "house | address" is split on '|' into the house number
            // field and the address field, and both parts are trimmed; for example, "12 | Main St"
            // gives "12" and "Main St". Text without the separator goes to the address field
            // whole.
            if (!TextUtils.isEmpty(customer.getAddress())) {
                if (customer.getAddress().contains(" | ")) {
                    StringTokenizer tokens;
                    String houseNo = null;
                    String address = null;
                    tokens = new StringTokenizer(customer.getAddress(), "|");
                    houseNo = tokens.nextToken().trim();
                    address = tokens.nextToken().trim();
                    houseNoInput.setText(houseNo);
                    homeAddressInput.setText(address);
                } else {
                    homeAddressInput.setText(customer.getAddress());
                }
            }
            emailInput.setText(customer.getEmail());

            // The home position is rebuilt from the stored coordinates, so a customer stored with
            // 0,0 still fails submitForm's check until a new position is set.
            homeLocation = new Location("");
            homeLocation.setLongitude(customer.getLongitude());
            homeLocation.setLatitude(customer.getLatitude());

            if (customer.getArea() != null) {
                areaInput.setText(customer.getArea());
            }
            // Work addresses are split into office number and address the same way as the home
            // address.
            if (customer.getWork_address() != null) {
                if (customer.getWork_address().contains(" | ")) {
                    StringTokenizer tokens;
                    String workNo = null;
                    String address = null;
                    tokens = new StringTokenizer(customer.getWork_address(), "|");
                    workNo = tokens.nextToken().trim();
                    address = tokens.nextToken().trim();
                    officeNoInput.setText(workNo);
                    workAddressInput.setText(address);
                } else {
                    workAddressInput.setText(customer.getWork_address());
                }
            }

            // Coordinates are parsed only when a work longitude is stored; otherwise workLocation
            // is non-null at 0,0, so submitForm still writes the work address with zero
            // coordinates.
            workLocation = new Location("");
            if (!TextUtils.isEmpty(customer.getWork_longitude())) {
                workLocation.setLongitude(Double.valueOf(customer.getWork_longitude()));
                workLocation.setLatitude(Double.valueOf(customer.getWork_latitude()));
            }

            // The stored default address code drives both flags and both icons; for any code other
            // than "h" or "w", both flags keep their earlier values.
            if (customer.getDefault_address().equalsIgnoreCase("h")) {
                homeSelected = true;
                workSelected = false;
                homeIcon.setImageResource(R.drawable.ic_home_selected);
                workIcon.setImageResource(R.drawable.ic_work_icon);
            } else if (customer.getDefault_address().equalsIgnoreCase("w")) {
                workSelected = true;
                homeSelected = false;
                workIcon.setImageResource(R.drawable.ic_work_selected);
                homeIcon.setImageResource(R.drawable.ic_home_icon);
            }

            rewardPointsSwitch.setChecked(customer.isIs_reward_points());

            // The points id line shows only when a stored points customer id exists, is non-empty
            // and is not "0".
            if (redeemPoints != null) {
                if (!TextUtils.isEmpty(redeemPoints.getPoints_customer_id())) {
                    if (!redeemPoints.getPoints_customer_id().equals("0")) {
                        bounzIdText.setVisibility(View.VISIBLE);
                        bounzIdText.setText("BOUNZ Id: " + redeemPoints.getPoints_customer_id());
                    } else {
                        bounzIdText.setVisibility(View.GONE);
                    }
                } else {
                    bounzIdText.setVisibility(View.GONE);
                }
            } else {
                bounzIdText.setVisibility(View.GONE);
            }

            // A customer who already opted in to reward points is treated as having accepted the
            // privacy terms, so the box starts checked.
            if (customer.isIs_reward_points()) {
                privacyLayout.setVisibility(View.VISIBLE);
                privacyAccepted = true;
                privacyCheckIcon.setImageResource(R.drawable.ic_check_box_black_24dp);
            } else {
                privacyLayout.setVisibility(View.GONE);
                privacyAccepted = false;
                privacyCheckIcon.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
            }

            // The company setting comes last and wins: with no company, or with a reward-points
            // value other than 1, both layouts are hidden and acceptance is cleared.
            if (company != null) {
                if (company.getIs_reward_points() == 1) {
                    rewardPointsLayout.setVisibility(View.VISIBLE);
                } else {
                    rewardPointsLayout.setVisibility(View.GONE);
                    privacyLayout.setVisibility(View.GONE);
                    privacyAccepted = false;
                }
            } else {
                rewardPointsLayout.setVisibility(View.GONE);
                privacyLayout.setVisibility(View.GONE);
                privacyAccepted = false;
            }

            if (getArguments() != null) {
                if (getArguments().containsKey("customer_edit")) {
                    mobileInput.setBackgroundResource(R.drawable.field_bg_red_border);
                    homeAddressInput.setBackgroundResource(R.drawable.field_bg_red_border);
                    workAddressInput.setBackgroundResource(R.drawable.field_bg_red_border);
                }
            }


            // Choosing the stored country from code fires the country listener, and
            // countrySpinnerReady is false at that moment so the listener does not reset the state
            // or emirates. When no country matches, the flag ends true; with an empty list it
            // stays false.
            List<Countries> countriesTemp = getDataManager().getCountries();

            if (countriesTemp != null) {
                for (int i = 0; i < countriesTemp.size(); i++) {
                    if (customer.getCountry_id() == countriesTemp.get(i).getId()) {
                        countrySpinnerReady = false;
                        countryId = (int) countriesTemp.get(i).getId();
                        countrySpinner.setSelection(i);
                        break;
                    } else {
                        countrySpinnerReady = true;
                    }
                }
            }

            // The emirate is matched by name, ignoring case, against the full emirate list.
            List<EmiratesStatesProvinces> emiratesTemp = getDataManager().getEmirates();
            if (emiratesTemp != null) {
                for (int i = 0; i < emiratesTemp.size(); i++) {
                    if (customer.getEmirate_state_province().equalsIgnoreCase(emiratesTemp.get(i).getName())) {
                        emirateSpinner.setSelection(i);
                        break;
                    }
                }
            }
            // The state is matched by id, against the same full list that backs the state spinner.
            List<EmiratesStatesProvinces> statesTemp = getDataManager().getEmirates();
            if (statesTemp != null) {
                for (int i = 0; i < statesTemp.size(); i++) {
                    if (customer.getState_id() == statesTemp.get(i).getId()) {
                        stateSpinner.setSelection(i);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Opens the map picker at the current fix with search enabled, the company primary colour and
     * the possibly translated search and confirm texts. The result returns to onActivityResult
     * with requestCode, which is 100 for home and 200 for work.
     */
    private void openMapPicker(int requestCode) {
        // Before the first fix the picker opens with no position of its own (0, 0).
        Location start = currentLocation != null ? currentLocation : new Location("");
        MapPickerBuilder picker = new MapPickerBuilder().setApiKey(getString(R.string.map_key))
                .setLocation(start.getLatitude(), start.getLongitude())
                .setZoom(19f)
                .setSearchEnabled(true)
                .setMarkerColorRes(R.color.reject)
                .setTextColorRes(R.color.black)
                .setPrimaryColor(getPrimaryColor())
                .setIconColorRes(R.color.white)
                .setButtonTextColorRes(R.color.white).setSearchHint(searchAddressLabel)
                .setConfirmText(confirmAddressLabel);

        Intent mapPickerIntent = picker.build(getActivity());
        startActivityForResult(mapPickerIntent, requestCode);

    }

    /*Define country spinner listener*/
    private AdapterView.OnItemSelectedListener countryItemListener = new AdapterView.OnItemSelectedListener() {
        // The first selection seen while countrySpinnerReady is false, the one made from code in
        // populateFields, only sets the flag, so later selections reload the state and emirates.
        public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
            if (countrySpinnerReady) {
                // position indexes countries, the same list given to this spinner's adapter in
                // initViews.
                countryId = (int) countries.get(position).getId();
                // Changing country resets the state to 0 and reloads the emirates for that
                // country; an empty list hides the emirate card and a non-empty one shows it.
                emirates.clear();
                stateId = 0;
                emirates = getDataManager().getEmiratesByCountry(countryId);

                // A new adapter is built for the new list, so the emirate selection starts over.
                emirateSpinner.setAdapter(new LocationSpinnerAdapter(getActivity(), emirates, company));
                if (emirates.size() == 0) {
                    emirateCard.setVisibility(View.GONE);
                } else {
                    emirateCard.setVisibility(View.VISIBLE);
                }
            } else {
                countrySpinnerReady = true;
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing.
        }
    };

    /**
     * Looks up the location, emirate, country and state cards in the given view again and paints
     * them in the primary colour, then colours labels, input text and icons from the company
     * values. The save and change-password styling depends on the device type.
     */
    private void applyThemeColors(View v) {
        int backgroundColor = getPrimaryColor();
        int textColor = getPrimaryTextColor();
        CardView updateLocation = (CardView) v.findViewById(R.id.cvUpdateLocation);
        updateLocation.setCardBackgroundColor(backgroundColor);
        CardView pickLocationCard = (CardView) v.findViewById(R.id.cvPickLocation);
        pickLocationCard.setCardBackgroundColor(backgroundColor);
        CardView updateWorkLocation = (CardView) v.findViewById(R.id.cvUpdateWorkLocation);
        updateWorkLocation.setCardBackgroundColor(backgroundColor);
        CardView pickWorkLocationCard = (CardView) v.findViewById(R.id.cvPickWorkLocation);
        pickWorkLocationCard.setCardBackgroundColor(backgroundColor);
        CardView updateEmirate = (CardView) v.findViewById(R.id.cvEmirate);
        updateEmirate.setCardBackgroundColor(backgroundColor);
        CardView updateCountry = (CardView) v.findViewById(R.id.cvCountry);
        updateCountry.setCardBackgroundColor(backgroundColor);
        CardView updateState = (CardView) v.findViewById(R.id.cvState);
        updateState.setCardBackgroundColor(backgroundColor);

        countryCodePicker.setContentColor(textColor);
        applySecondaryTextColor(homeAddressLabel);
        applySecondaryTextColor(workAddressLabel);
        tintImage(homeIcon);
        tintImage(workIcon);
        tintImage(privacyCheckIcon);

        applyPrimaryTextColour(countryLabel);
        applyPrimaryTextColour(statesLabel);

        // Both texts are set again below on either device type, so these two lines only hold until
        // then.
        saveText.setTextColor(getPrimaryColor());
        changePasswordText.setTextColor(getPrimaryColor());
        tintImage(saveIcon);

        tintImage(updateAddressIcon);
        tintImage(pickAddressIcon);
        tintImage(updateWorkAddressIcon);
        tintImage(pickWorkAddressIcon);

        applySecondaryTextColor(nameInput);
        applySecondaryTextColor(identityInput);
        applySecondaryTextColor(contactPersonInput);
        applySecondaryTextColor(landlineInput);
        applySecondaryTextColor(mobileInput);
        applySecondaryTextColor(homeAddressInput);
        applySecondaryTextColor(workAddressInput);
        applySecondaryTextColor(areaInput);
        applySecondaryTextColor(emailInput);
        applySecondaryTextColor(houseNoInput);
        applySecondaryTextColor(officeNoInput);
        applySecondaryTextColor(privacyText);
        applySecondaryTextColor(bounzIdText);
        applySecondaryTextColor(pointsText);

        // On tablets the save and change-password cards use the primary text colour as background
        // with primary-coloured text. On phones the save card takes the primary colour and both
        // texts take the primary text colour.
        if (AppUtils.isTablet()) {
            setCardPrimaryColor(saveCard);
            applyPrimaryColorToText(saveText);
            setCardPrimaryColor(changePasswordCard);
            applyPrimaryColorToText(changePasswordText);
        } else {
            CardView dropSave = (CardView) v.findViewById(R.id.cvSave);
            dropSave.setCardBackgroundColor(backgroundColor);
            changePasswordText.setTextColor(textColor);
            saveText.setTextColor(textColor);
        }
    }

    /**
     * Applies translations only when labels were loaded; otherwise only the privacy sentence is
     * built, in English. The company full name ends that sentence, with a fixed placeholder name
     * when there is no company.
     */
    private void updateLabels() {
        String companyName = " Example Vendor";
        if (company != null) {
            companyName = company.getFullName();
        }
        if (labels != null && labels.size() > 0) {
            MainActivity.updateToolbar(AppUtils.translate(getString(R.string.myaccount), labels), false, true);
            nameInput.setHint(AppUtils.translate("Customer Name", labels));

            contactPersonInput.setHint(AppUtils.translate("Contact Person", labels));
            mobileInput.setHint(AppUtils.translate("MOBILE NUMBER", labels));
            landlineInput.setHint(AppUtils.translate("Landline Number", labels));
            identityInput.setHint(AppUtils.translate("Customer identification", labels));
            emailInput.setHint(AppUtils.translate("Email", labels));
            homeAddressInput.setHint(AppUtils.translate("Home Address", labels));
            areaInput.setHint(AppUtils.translate("Area", labels));
            workAddressInput.setHint(AppUtils.translate("Work Address", labels));
            countryLabel.setText(AppUtils.translate("Country", labels));
            statesLabel.setText(AppUtils.translate("States", labels));

            homeAddressLabel.setText(AppUtils.translate("Home Address", labels));
            workAddressLabel.setText(AppUtils.translate("Work Address", labels));

            selectHomeLabel.setText(AppUtils.translate("Select", labels));
            currentHomeLabel.setText(AppUtils.translate("Current", labels));
            selectWorkLabel.setText(AppUtils.translate("Select", labels));
            currentWorkLabel.setText(AppUtils.translate("Current", labels));
            saveText.setText(AppUtils.translate("Save Changes", labels));
            changePasswordText.setText(AppUtils.translate("Change Password", labels));

            // The map picker texts are kept for openMapPicker, which reads them when it builds the
            // picker.
            searchAddressLabel = AppUtils.translate("Search Address", labels);
            confirmAddressLabel = AppUtils.translate("Confirm Address", labels);
            String agree = AppUtils.translate("I Agree to the <b><u><font color='blue'>Terms and Privacy Policy</font></u></b> by", labels);

            // The sentence carries markup for a bold, underlined, coloured phrase, and
            // Html.fromHtml turns it into styled text; a tap anywhere on the text opens the terms
            // link.
            privacyText.setText(Html.fromHtml(agree + companyName));

        } else {
            privacyText.setText(Html.fromHtml("I Agree to the <b><u><font color='blue'>" +
                    "Terms and Privacy Policy" +
                    "</font></u></b> by " + companyName));
        }
    }

    /**
     * Clears the back handler that initViews registered, then lets the activity process the back
     * press itself.
     */
    @Override
    public void onBackRequested() {
        getMainActivity().setBackPressHandler(null);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns the company primary colour, or a fixed default; it is used for cards, the map picker
     * and the save and change-password texts.
     */
    public int getPrimaryColor() {
        int color = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            return Color.parseColor(company.getColorPrimary());
        }
        return color;
    }

    @Override
    public void onResponse(Customer response, boolean success, String message) {
        // A successful save replaces the stored customer and leaves the screen; a failed one shows
        // the server's message and stays.
        hideProgress();
        if (!success) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            return;
        }
        // The local store gets the saved customer before the screen closes.
        getDataManager().updateCustomer(response);
        // Only the signed-in user's own record goes to preferences, not a customer a salesman created.
        if (customerId <= 0 && response.getId() == customer.getId()) {
            PreferencesManager.putObject("customer_pref", response);
        }
        // The screen closes through the activity's back handling.
        getActivity().onBackPressed();
    }

    /**
     * Receives the geocoded address of the current fix. Each call registers the focus listeners
     * again, and these stop automatic filling once the user focuses an address field. A pending
     * work or home request fills its field and clears its flag, and one fetch can fill both
     * fields. Without a pending request, the first-load mode fills a field only when customerId is
     * negative. An empty address changes no field.
     */
    @Override
    public void onAddressFetched(String address) {
        this.workAddressText = address;
        homeAddressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    awaitingHomeAddress = false;
                    firstLoad = false;
                }
            }
        });

        workAddressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    awaitingWorkAddress = false;
                    firstLoad = false;
                }
            }
        });
        if (awaitingWorkAddress) {
            awaitingWorkAddress = false;
            if (!TextUtils.isEmpty(address)) {
                workAddressInput.setText(address);
            }
        } else if (firstLoad) {
            if (customerId < 0) {
                if (!TextUtils.isEmpty(address)) {
                    workAddressInput.setText(address);
                }
            }
        }

        if (awaitingHomeAddress) {
            awaitingHomeAddress = false;
            if (!TextUtils.isEmpty(address)) {
                homeAddressInput.setText(address);
            }
        } else if (firstLoad) {
            if (customerId < 0) {
                if (!TextUtils.isEmpty(address)) {
                    homeAddressInput.setText(address);
                }
            }
        }
    }

    /**
     * Binds every view and listener, loads the customer and the lookup lists, then fills and
     * colours the form; the order matters because populateFields reads the spinners, icons and
     * redeemPoints set up here.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.myaccount), false, true);
        typeface = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Regular.ttf");
        getMainActivity().setBackPressHandler(this);

        // An id passed by newInstance(long) edits that customer of the local store, else the signed-in one.
        customerId = getArguments() != null ? getArguments().getLong("customer_id") : 0;
        // A positive id loads that customer from the local store; otherwise the customer comes
        // from preferences, and it may be null there.
        customer = customerId > 0 ? getDataManager().getCustomer(customerId) : PreferencesManager.getObject("customer_pref", Customer.class);
        nameInput = (EditText) view.findViewById(R.id.rg_customer_name);
        identityInput = (EditText) view.findViewById(R.id.rg_customer_identity);
        landlineInput = (EditText) view.findViewById(R.id.rg_contact_number);
        mobileInput = (EditText) view.findViewById(R.id.rg_contact_mobile);
        contactPersonInput = (EditText) view.findViewById(R.id.rg_contact_person);
        homeAddressInput = (EditText) view.findViewById(R.id.rg_customer_address);
        workAddressInput = (EditText) view.findViewById(R.id.rg_work_address);
        areaInput = (EditText) view.findViewById(R.id.rg_customer_area);
        emailInput = (EditText) view.findViewById(R.id.rg_customer_email);
        // Read before populateFields, which decides from it whether the points id line is shown.
        redeemPoints = PreferencesManager.getObject("redeem_points_pref", RedeemPoints.class);

        updateAddressIcon = (ImageView) view.findViewById(R.id.update_address);
        pickAddressIcon = (ImageView) view.findViewById(R.id.pick_address);
        updateWorkAddressIcon = (ImageView) view.findViewById(R.id.update_work_address);
        pickWorkAddressIcon = (ImageView) view.findViewById(R.id.pick_work_address);

        selectHomeLabel = (TextView) view.findViewById(R.id.tvUpdateLocation);
        currentHomeLabel = (TextView) view.findViewById(R.id.tvpickLocation);
        selectWorkLabel = (TextView) view.findViewById(R.id.tvUpdateWorkLocation);
        currentWorkLabel = (TextView) view.findViewById(R.id.tvpickWorkLocation);

        saveIcon = (ImageView) view.findViewById(R.id.rg_save);
        saveText = (TextView) view.findViewById(R.id.save_text);

        changePasswordText = (TextView) view.findViewById(R.id.txt_change_password);
        changePasswordCard = (CardView) view.findViewById(R.id.cvChangePassword);
        // Opens the change-password screen through the navigator, with the two flags passed as
        // given.
        changePasswordCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNavigator().showFragment(ChangePasswordFragment.newInstance(), true, true);
            }
        });

        countryCodePicker = (CountryCodePicker) view.findViewById(R.id.ccp_loadFullNumber);
        countryCodePicker.setTypeFace(typeface);
        homeAddressLabel = (TextView) view.findViewById(R.id.txt_home_address);
        workAddressLabel = (TextView) view.findViewById(R.id.txt_work_address);
        countryLabel = (TextView) view.findViewById(R.id.tvCountry);
        statesLabel = (TextView) view.findViewById(R.id.tvEmirates);

        //Home address
        updateLocationCard = (CardView) view.findViewById(R.id.cvUpdateLocation);
        // Both home cards and both work cards share this fragment's onClick, which tells them
        // apart by reference.
        updateLocationCard.setOnClickListener(this);
        pickLocationCard = (CardView) view.findViewById(R.id.cvPickLocation);
        pickLocationCard.setOnClickListener(this);

        updateWorkLocationCard = (CardView) view.findViewById(R.id.cvUpdateWorkLocation);
        updateWorkLocationCard.setOnClickListener(this);
        pickWorkLocationCard = (CardView) view.findViewById(R.id.cvPickWorkLocation);
        pickWorkLocationCard.setOnClickListener(this);

        emirateCard = (CardView) view.findViewById(R.id.cvEmirate);

        saveCard = (CardView) view.findViewById(R.id.cvSave);
        saveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitForm();
            }
        });

        // Flags are set before populateFields runs, so the first country selection made from code
        // is skipped and automatic address filling starts in first-load mode.
        awaitingHomeAddress = false;
        awaitingWorkAddress = false;
        countrySpinnerReady = false;
        firstLoad = true;
        countries = new ArrayList<>();
        emirates = new ArrayList<>();
        emirateSpinner = (Spinner) view.findViewById(R.id.spEmirates);
        countrySpinner = (Spinner) view.findViewById(R.id.spCountry);
        countrySpinner.setOnItemSelectedListener(countryItemListener);
        stateSpinner = (Spinner) view.findViewById(R.id.spState);
        // The list is final so that the listener below indexes the same list the adapter shows.
        final List<EmiratesStatesProvinces> states = getDataManager().getEmirates();
        stateSpinner.setAdapter(new LocationSpinnerAdapter(getActivity(), states, company));
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                stateId = (int) states.get(position).getId();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // countries is replaced by the stored list, which the country listener indexes by
        // position.
        countries = getDataManager().getCountries();

        countrySpinner.setAdapter(new CountrySpinnerAdapter(getActivity(), countries, company));

        // The emirate spinner starts with every emirate, and a user's country choice narrows it.
        List<EmiratesStatesProvinces> tempEmirates = getDataManager().getEmirates();
        emirateSpinner.setAdapter(new LocationSpinnerAdapter(getActivity(), tempEmirates, company));

        houseNoInput = (EditText) view.findViewById(R.id.txt_house_no);
        officeNoInput = (EditText) view.findViewById(R.id.txt_office_no);
        homeIcon = (ImageView) view.findViewById(R.id.cb_home_address);
        // The home and work icons act as exclusive toggles: choosing one clears the other, and
        // tapping the chosen one again clears it, which leaves neither chosen.
        homeSelected = false;
        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!homeSelected) {
                    homeSelected = true;
                    workSelected = false;
                    homeIcon.setImageResource(R.drawable.ic_home_selected);
                    workIcon.setImageResource(R.drawable.ic_work_icon);
                } else {
                    homeSelected = false;
                    homeIcon.setImageResource(R.drawable.ic_home_icon);
                }
            }
        });
        workIcon = (ImageView) view.findViewById(R.id.cb_work_address);
        workSelected = false;
        workIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!workSelected) {
                    workSelected = true;
                    homeSelected = false;
                    workIcon.setImageResource(R.drawable.ic_work_selected);
                    homeIcon.setImageResource(R.drawable.ic_home_icon);
                } else {
                    workSelected = false;
                    workIcon.setImageResource(R.drawable.ic_work_icon);
                }
            }
        });

        rewardPointsLayout = (LinearLayout) view.findViewById(R.id.ll_points_reward);
        pointsText = (TextView) view.findViewById(R.id.txt_points);
        rewardPointsSwitch = (SwitchCompat) view.findViewById(R.id.points_switch);
        // This fragment handles the switch in onCheckedChanged, which shows or hides the privacy
        // row.
        rewardPointsSwitch.setOnCheckedChangeListener(this);

        privacyLayout = (LinearLayout) view.findViewById(R.id.ll_privacy);
        privacyCheckIcon = (ImageView) view.findViewById(R.id.cb_privacy);
        privacyAccepted = false;
        // Flips acceptance and the check box image on each tap; populateFields may set the
        // starting state.
        privacyCheckIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!privacyAccepted) {
                    privacyAccepted = true;
                    privacyCheckIcon.setImageResource(R.drawable.ic_check_box_black_24dp);
                } else {
                    privacyAccepted = false;
                    privacyCheckIcon.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);
                }
            }
        });
        privacyText = (TextView) view.findViewById(R.id.txt_privacy);
        bounzIdText = (TextView) view.findViewById(R.id.txt_bounz_id);
        // Opens the company terms link, or a fixed default when there is no company or the link is
        // empty; text without "http" in it is not opened.
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://www.vendor.example/terms-and-conditions/";
                if (company != null) {
                    url = company.getConsumerTermsConditionsUrl();
                }
                if (url == null || url.length() == 0) {
                    url = "https://www.vendor.example/terms-and-conditions/";
                }
                if (url.contains("http")) {
                    Log.d("LinkClick", "---------------: Enter ");
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
            }
        });
        // Fields are filled before the colours are applied; both steps need the views bound above.
        populateFields();
        applyThemeColors(view);

    }

    /**
     * Handles map picker results: request code 100 writes the home position and address, and 200
     * writes the work ones. A missing intent, a result other than OK or a missing address extra
     * leaves everything unchanged, and any exception while reading is logged and ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                try {
                    AddressData addressData = data.getParcelableExtra("ADDRESS_INTENT");
                    if (addressData != null) {
                        addressData.a();
                        // A location is created when none exists, for example after an update tap
                        // with no fix set it to null.
                        if (homeLocation == null) {
                            homeLocation = new Location("");
                        }
                        homeLocation.setLatitude(addressData.b());
                        homeLocation.setLongitude(addressData.c());
                        homeAddressText = addressData.d();
                        homeAddressInput.setText(homeAddressText);
                    }
                } catch (Exception e) {
                    Log.d("Exception", e.getLocalizedMessage());
                }
            }
        } else if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    AddressData addressData = data.getParcelableExtra("ADDRESS_INTENT");
                    if (addressData != null) {
                        addressData.a();
                        // As with home, a missing work location is created before its coordinates
                        // are written.
                        if (workLocation == null) {
                            workLocation = new Location("");
                        }
                        workLocation.setLatitude(addressData.b());
                        workLocation.setLongitude(addressData.c());
                        workAddressText = addressData.d();
                        workAddressInput.setText(workAddressText);
                    }
                } catch (Exception e) {
                    Log.d("Exception", e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Prepares the API client, the company and the labels before the view exists, so that view
     * setup, colouring and updateLabels can read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        buildApiClient();
        loadCompany();
        languagePrefs = new ActivityHelper(getActivity());
        loadLabels();
    }

    /**
     * Clears any existing items and shows only the contact item from the contact menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.contact_us_menu, menu);
        menu.findItem(R.id.ic_contact_us).setVisible(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnectApiClient();
    }

    /**
     * The contact item opens the company website, or a fixed default when there is no company or
     * no website; text without "http" in it is not opened, but the item still counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.ic_contact_us) {
            String url = "https://www.vendor.example/privacy/";
            if (company != null) {
                url = company.getWebsite();
            }
            if (url == null) {
                url = "https://www.vendor.example/privacy/";
            }
            if (url.contains("http")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Location updates run only while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    /**
     * Labels are applied again on every resume, after initViews has bound the views they change.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
        updateLabels();

    }

    /**
     * Presets the country code picker to the company's country code, or to "AE" when there is no
     * company; a company without a country leaves the picker as it is.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (company != null) {
            if (company.getCo_country() != null) {
                countryCodePicker.setCountryForNameCode(company.getCo_country().getIsoalpha2());
            }
        } else {
            countryCodePicker.setCountryForNameCode("AE");
        }
    }

    @Override
    public void onHeaderClick(View header) {

    }

    /**
     * populateFields calls setChecked after this listener is registered, so turning the switch on
     * for an opted-in customer also sets rewardPointsEnabled and shows the privacy row.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.points_switch) {
            rewardPointsEnabled = isChecked;
            if (isChecked) {
                privacyLayout.setVisibility(View.VISIBLE);
            } else {
                privacyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The two update cards use the device fix, and the two pick cards open the map picker with the
     * home or work request code.
     */
    @Override
    public void onClick(View v) {
        if (v == updateLocationCard) {
            awaitingHomeAddress = true;
            // The home location becomes a copy of the current fix, so a later map pick changes only
            // the home location; if there is none yet, no address is requested but the flag stays
            // set for a later fetch.
            homeLocation = currentLocation != null ? new Location(currentLocation) : null;
            if (homeLocation != null) {
                requestCurrentAddress();
            }
        } else if (v == updateWorkLocationCard) {
            // As with home, the work position becomes a copy of the current fix, or null when
            // there is none, and the flag stays set for a later fetch.
            awaitingWorkAddress = true;
            workLocation = currentLocation != null ? new Location(currentLocation) : null;
            if (workLocation != null) {
                requestCurrentAddress();
            }
        } else if (v == pickLocationCard) {
            openMapPicker(100);
        } else if (v == pickWorkLocationCard) {
            openMapPicker(200);
        }
    }

    /**
     * On each new fix, a geocode is requested when there is no customer or no stored home address.
     * When a home address exists and a work address is also stored, nothing is requested;
     * otherwise a request is made.
     */
    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        if (currentLocation != null && (customer == null || TextUtils.isEmpty(customer.getAddress()))) {
            requestCurrentAddress();
        } else if (!TextUtils.isEmpty(customer.getWork_address())) {
            if (currentLocation != null && customer != null) {
                if (customer.getAddress().equalsIgnoreCase(homeAddressInput.getText().toString())) {


                }
            }
        } else {
            requestCurrentAddress();
        }
    }

    /**
     * Shows the logo through LogoHelper and then hides it again.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LogoHelper.showLogo(getActivity());
        LogoHelper.hideLogo();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
