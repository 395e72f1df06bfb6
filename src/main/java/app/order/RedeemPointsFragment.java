/*
 * Shows a customer's reward points, their cash value and the account balance, and redeems points
 * after an OTP check. onCreate loads the company, initViews fills the views from the cached
 * RedeemPoints and the company's currency, rate and colours, and loadRedeemBalance then refreshes
 * them from the data manager. A redemption is a chain of three API calls, each started from the
 * success callback of the one before. verifyOtp returns a unique_code, lockPoints uses it to get a
 * lock_point_id, and redeemLockedPoints redeems against that lock before loadRedeemBalance
 * refreshes the figures, shows a toast and goes back. The progress indicator shown in verifyOtp
 * stays up through the chain and is hidden on failure branches and when the final response
 * arrives. Typing in the points field updates the cash field through afterTextChanged.
 */
package app.order;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ImageViewCompat;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Company;
import com.belnono.app.models.Customer;
import com.belnono.app.models.RedeemPoints;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import app.database.ApiResponse;

import app.listeners.ActionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemPointsFragment extends base.BaseFragment implements ActionListener, View.OnClickListener, TextWatcher {

    /**
     * First cached company, or null. While it is null, the currency stays AED, the rate stays 0
     * and the default colours are used.
     */
    private Company company = null;
    private TextView availablePointsView, rewardsPointsView;

    private TextView rewardsCashView;
    private TextView customerBalanceView;

    private TextView rewardsCurrencyView;
    private TextView customerBalanceCurrencyView;

    private TextView rewardsLabelView;

    private TextView cashLabelView;
    private TextView balanceLabelView;
    private EditText redeemPointsInput;
    private EditText redeemCashInput;
    private String defaultText = "";
    /**
     * Shown in the two currency labels; replaced by the company's currency code in initViews.
     */
    private String currencyCode = "AED";
    /**
     * Cash value of one point. For example, 250 points at a rate of 0.04 gives 10.0. A rate of 0
     * shows every cash value as 0.
     */
    private double pointsRedeemRate = 0.0;

    private ImageView redeemIcon;
    private EditText otpInput;

    private ImageView verifyIcon;
    private ImageView cashIcon;
    private ImageView pointsIcon;
    private ImageView balanceIcon;

    private Customer customer;

    /**
     * Read from the "redeem_points_pref" cache in initViews. All three API steps return early
     * while it is null. loadRedeemBalance fills it only when nothing is cached.
     */
    private RedeemPoints redeemPoints;
    private LinearLayout otpVerifyLayout;

    /**
     * Sends redeemedCash to the repository and copies the returned fields into the RedeemPoints
     * object cached under "redeem_points_pref", then refreshes the views. When none is cached yet, a
     * new one is filled and cached. With immediate true it shows a toast and leaves the screen.
     */
    private void loadRedeemBalance(String redeemedCash, boolean immediate) {
        // The callback reports a status flag and a payload; the payload is parsed as JSON from its
        // toString form.
        getDataManager().redeemPoints(redeemedCash, new callbacks.ResponseCallback<Object>() {
            @Override
            public void onResponse(Object object, boolean status, String message) {
                if (status && object != null) {
                    try {
                        // Expects a "redeem_points" object. A missing key throws JSONException,
                        // which is caught below and leaves the views as they were.
                        JSONObject redeem_points = new JSONObject(object.toString()).getJSONObject("redeem_points");
                        RedeemPoints storedPoints = PreferencesManager.getObject("redeem_points_pref", RedeemPoints.class);
                        // With nothing cached, the new object is also stored in the redeemPoints
                        // field so the API chain can use it. Otherwise the field keeps the value
                        // set in initViews.
                        if (storedPoints == null) storedPoints = redeemPoints = new RedeemPoints();

                        storedPoints.setPoints_balance(redeem_points.getString("points_balance"));
                        storedPoints.setMobile_number(redeem_points.getString("mobile_number"));
                        storedPoints.setCountry_code(redeem_points.getString("country_code"));
                        storedPoints.setIs_reward_points(redeem_points.getBoolean("is_reward_points"));
                        storedPoints.setPoints_customer_id(redeem_points.getString("points_customer_id"));
                        // org.json returns the text "null" for a JSON null, so that case is stored
                        // as "0.0".
                        if ((redeem_points.getString("customer_balance") != null) && (!(redeem_points.getString("customer_balance").equals("null")))) {
                            storedPoints.setCustomer_balance(redeem_points.getString("customer_balance"));
                        } else {
                            storedPoints.setCustomer_balance("0.0");
                        }
                        // The merged object is saved before the views are updated, so the next
                        // initViews starts from the latest balance.
                        PreferencesManager.putObject("redeem_points_pref", storedPoints);
                        rewardsPointsView.setText(storedPoints.getPoints_balance());
                        // A points_balance that is not a number throws NumberFormatException,
                        // which the JSONException handler does not catch.
                        double redeemCashValue = Double.parseDouble(storedPoints.getPoints_balance()) * pointsRedeemRate;
                        String cash = AppUtils.formatAmount(redeemCashValue);
                        // A minus sign marks a credit. For example, "-25.5" shows "Available Bal"
                        // and 25.5 passed through AppUtils.formatAmount, while "25.5" shows
                        // "Outstanding Bal".
                        if ((storedPoints.getCustomer_balance() != null) && (!(storedPoints.getCustomer_balance().equals("null"))) && (storedPoints.getCustomer_balance().contains("-"))) {
                            balanceLabelView.setText("Available Bal");
                        } else {
                            balanceLabelView.setText("Outstanding Bal");
                        }
                        if ((storedPoints.getCustomer_balance() != null) && (!(storedPoints.getCustomer_balance().equals("null")))) {
                            double customer_balance = Double.parseDouble(storedPoints.getCustomer_balance().replace("-", ""));
                            customerBalanceView.setText(AppUtils.formatAmount(customer_balance));
                        } else {
                            customerBalanceView.setText("0.0");
                        }
                        rewardsCashView.setText(cash);
                        // initViews passes false, so the first load only refreshes figures and
                        // neither toasts nor navigates.
                        if (immediate) {
                            Toast.makeText(getActivity(), "Points Redeemed Successfully", Toast.LENGTH_SHORT).show();
                            onBackRequested();
                        }
                    } catch (JSONException e) {
                        hideProgress();
                        e.printStackTrace();
                    }
                } else {
                    // On a failed or empty response the views are zeroed, and the cached object is
                    // left unchanged.
                    rewardsPointsView.setText("0.0");
                    rewardsCashView.setText("0.0");
                    customerBalanceView.setText("0.0");
                    balanceLabelView.setText("Available Bal");
                }
            }
        });
    }

    /**
     * Second step of the chain. On success the progress indicator stays visible, because
     * redeemLockedPoints continues the same request chain.
     */
    private void lockPoints(String uniCode, String redeemedPoints) {
        if (!isSessionValid()) return;
        if (redeemPoints == null) return;
        try {
            String loyalityId = redeemPoints.getPoints_customer_id();
            // A customer id of "0" is sent as an empty loyalty_id.
            if (redeemPoints.getPoints_customer_id().equals("0")) {
                loyalityId = "";
            }
            Map<String, String> data = new HashMap<>();
            data.put("loyalty_id", loyalityId);
            data.put("mobile_number", redeemPoints.getMobile_number());
            // The leading "+" is stripped, so "+44" is sent as "44".
            data.put("country_code", redeemPoints.getCountry_code().replace("+", ""));
            data.put("partner_id", "YOUR_PARTNER_ID");
            data.put("store_id", "NW200");
            data.put("points", redeemedPoints);
            data.put("amount", "0");
            data.put("activity_code", "POSLOCKPOINT");
            data.put("unique_code", uniCode);
            // Only points and unique_code depend on user input; the other fields are fixed for
            // each request.
            getApi().lockPoint(data).enqueue(new Callback<ApiResponse<Object>>() {

                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    // A response without data shows the server message; a failed HTTP status only
                    // hides the progress indicator.
                    if (response.isSuccessful()) {
                        try {
                            if (response.body().getData() != null) {
                                JSONObject data = new JSONObject(response.body().getData().toString());
                                String lockPointId = data.getString("lock_point_id");
                                redeemLockedPoints(lockPointId, redeemedPoints);
                            } else {
                                hideProgress();
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            hideProgress();
                            e.printStackTrace();
                        }
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building the request, such as a null customer id,
            // mobile number or country code.
            hideProgress();
            Log.e("Exception", e.getLocalizedMessage());
        }


    }

    /**
     * Uses the first cached company; a null or empty list leaves company null.
     */
    private void loadCompany() {
        List<Company> cachedCompany = getDataManager().getCompanies();
        if (cachedCompany != null && cachedCompany.size() > 0) {
            company = cachedCompany.get(0);
        }
    }

    /**
     * The arguments bundle is empty, because the screen reads everything from caches.
     */
    public static RedeemPointsFragment newInstance() {
        RedeemPointsFragment fragment = new RedeemPointsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Third step of the chain. It needs the lock id returned by lockPoints and repeats the same
     * customer fields.
     */
    private void redeemLockedPoints(String lockPointId, String redeemedPoints) {
        if (!isSessionValid()) return;
        if (redeemPoints == null) return;
        try {
            String loyalityId = redeemPoints.getPoints_customer_id();
            if (redeemPoints.getPoints_customer_id().equals("0")) {
                loyalityId = "";
            }
            Map<String, String> data = new HashMap<>();
            // One millisecond timestamp is used as both invoice_number and transaction_id, so the
            // two values are always equal.
            String transactionId = String.valueOf(System.currentTimeMillis());
            data.put("loyalty_id", loyalityId);
            data.put("mobile_number", redeemPoints.getMobile_number());
            data.put("country_code", redeemPoints.getCountry_code().replace("+", ""));
            data.put("store_id", "NW200");
            data.put("invoice_number", transactionId);
            data.put("points", redeemedPoints);
            data.put("amount", "0");
            data.put("lock_id", lockPointId);
            data.put("activity_code", "POSLOCKPOINT");
            data.put("transaction_id", transactionId);
            getApi().redeemPoint(data).enqueue(new Callback<ApiResponse<Object>>() {

                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    // The progress indicator is hidden as soon as any response arrives; a failed
                    // HTTP status then does nothing further.
                    hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getData() != null) {
                            try {
                                // Strips the "AED " prefix that afterTextChanged adds, so only the
                                // amount is sent; loadRedeemBalance with true then refreshes,
                                // shows a toast and goes back.
                                String redeemedCash = redeemCashInput.getText().toString().trim().replace("AED ", "");
                                loadRedeemBalance(redeemedCash, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            hideProgress();
            Log.e("Exception", e.getLocalizedMessage());
        }
    }

    /**
     * A colour is applied only when the company sets a non-empty secondary text colour, parsed
     * with Color.parseColor.
     */
    private void applyTextColourToEdit(EditText editText) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                int txtColorRes = Color.parseColor(company.getSecondaryTextColour());
                editText.setTextColor(txtColorRes);
            }
        }
    }

    private void applyTextColourToView(TextView textView) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                int txtColorRes = Color.parseColor(company.getSecondaryTextColour());
                textView.setTextColor(txtColorRes);
            }
        }
    }

    /**
     * First step of the chain. The progress indicator shown here is hidden by the failure branches
     * or by the redeemLockedPoints response. The email field is sent empty.
     */
    private void verifyOtp(String otp, String redeemedPoints) {
        if (!isSessionValid()) return;
        if (redeemPoints == null) return;
        try {
            showProgress(getString(R.string.submitting_request), false);
            Map<String, String> data = new HashMap<>();
            data.put("mobile_number", redeemPoints.getMobile_number());
            data.put("country_code", redeemPoints.getCountry_code().replace("+", ""));
            data.put("email", "");
            data.put("otp", otp);
            getApi().verifyOTP(data).enqueue(new Callback<ApiResponse<Object>>() {

                @Override
                public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getData() != null) {
                            try {
                                JSONObject data = new JSONObject(response.body().getData().toString());
                                String uniCode = data.getString("unique_code");
                                lockPoints(uniCode, redeemedPoints);
                            } catch (JSONException e) {
                                hideProgress();
                                e.printStackTrace();
                            }
                        } else {
                            hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            hideProgress();
            Log.e("Exception", e.getLocalizedMessage());
        }

    }

    /**
     * Falls back to the purple default when there is no company or its primary colour is empty.
     * initViews uses it to tint the five icons.
     */
    public int getPrimaryColor() {
        int colorRes = Color.parseColor("#7E57C2");
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                colorRes = Color.parseColor(company.getColorPrimary());
            }
        }
        return colorRes;
    }

    /**
     * The handler set in initViews is cleared first, then the activity's own back handling runs. A
     * detached fragment only clears the handler.
     */
    @Override
    public void onBackRequested() {
        getMainActivity().setBackPressHandler(null);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Recomputes the cash field from the typed points. For example, "250" at a rate of 0.04 gives
     * "AED " followed by 10.0 formatted. An empty field gives "AED 0.0".
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String points = redeemPointsInput.getText().toString();
        if (!TextUtils.isEmpty(points)) {
            double redeemedPoints = Double.parseDouble(points);
            double redeemCashValue = redeemedPoints * pointsRedeemRate;
            String cash = AppUtils.formatAmount(redeemCashValue);
            redeemCashInput.setText("AED " + cash);
        } else {
            redeemCashInput.setText("AED " + "0.0");
        }
    }

    /**
     * The order matters: views are found first, company values override the defaults, the cached
     * RedeemPoints fills the figures, colours are applied, and only then does the network refresh
     * start.
     */
    @Override
    protected void initViews(View v, Bundle savedInstanceState) {
        getToolbar().setTitle("");
        MainActivity.updateHeader("Redeem Points", false);
        getMainActivity().setBackPressHandler(this);
        otpVerifyLayout = v.findViewById(R.id.ll_otp_verify);
        customer = PreferencesManager.getObject("customer_pref", Customer.class);
        availablePointsView = v.findViewById(R.id.txt_available_points);
        rewardsPointsView = v.findViewById(R.id.txt_rewards_points);
        rewardsCashView = v.findViewById(R.id.txt_rewards_points_cash);
        customerBalanceView = v.findViewById(R.id.txt_customer_balance);
        redeemPointsInput = v.findViewById(R.id.ed_redeem_points);
        redeemPointsInput.addTextChangedListener(this);
        rewardsCurrencyView = v.findViewById(R.id.txt_rewards_currency);
        customerBalanceCurrencyView = v.findViewById(R.id.txt_customer_balance_currency);
        rewardsLabelView = v.findViewById(R.id.txt_rewards_label);
        cashLabelView = v.findViewById(R.id.txt_cash_label);
        balanceLabelView = v.findViewById(R.id.txt_balance_label);
        redeemCashInput = v.findViewById(R.id.ed_redeem_cash);
        // The cash field is output only; its text is written by afterTextChanged and read by
        // redeemLockedPoints.
        redeemCashInput.setClickable(false);
        redeemCashInput.setEnabled(false);
        redeemIcon = v.findViewById(R.id.img_redeem_icon);
        redeemIcon.setOnClickListener(this);
        otpInput = v.findViewById(R.id.ed_otp);
        verifyIcon = v.findViewById(R.id.img_verify);
        verifyIcon.setOnClickListener(this);
        cashIcon = v.findViewById(R.id.img_cash);
        pointsIcon = v.findViewById(R.id.img_points);
        balanceIcon = v.findViewById(R.id.img_balance);
        // The company is loaded in onCreate, so it is already set here; when it is null, AED and a
        // zero rate remain.
        if (company != null) {
            currencyCode = company.getCompany_currency().getCurrencyCode();
            pointsRedeemRate = company.getPoints_redeem();
        }
        redeemPoints = PreferencesManager.getObject("redeem_points_pref", RedeemPoints.class);
        rewardsCurrencyView.setText(currencyCode);
        customerBalanceCurrencyView.setText(currencyCode);
        rewardsLabelView.setText("Reward Points");
        if (redeemPoints != null) {
            rewardsPointsView.setText("" + redeemPoints.getPoints_balance());
            // Same cash calculation as in loadRedeemBalance, using the cached balance until the
            // refresh returns.
            double redeemCashValue = Double.parseDouble(redeemPoints.getPoints_balance()) * pointsRedeemRate;
            String cash = AppUtils.formatAmount(redeemCashValue);
            if ((redeemPoints.getCustomer_balance() != null) && (!(redeemPoints.getCustomer_balance().equals("null"))) && (redeemPoints.getCustomer_balance().contains("-"))) {
                balanceLabelView.setText("Available Bal");
            } else {
                balanceLabelView.setText("Outstanding Bal");
            }
            // Unlike loadRedeemBalance, the cached balance is shown unformatted with its minus
            // sign removed, and "0" is shown when it is absent.
            if ((redeemPoints.getCustomer_balance() != null) && (!(redeemPoints.getCustomer_balance().equals("null")))) {
                customerBalanceView.setText(redeemPoints.getCustomer_balance().replace("-", ""));
            } else {
                customerBalanceView.setText("0");
            }
            rewardsCashView.setText(cash);
        } else {
            rewardsPointsView.setText("0.0");
            rewardsCashView.setText("0.0");
            customerBalanceView.setText("0.0");
            balanceLabelView.setText("Available Bal");
        }
        applyTextColourToEdit(redeemPointsInput);
        applyTextColourToEdit(redeemCashInput);
        applyTextColourToEdit(otpInput);
        applyTextColourToView(availablePointsView);
        applyTextColourToView(rewardsPointsView);
        applyTextColourToView(rewardsCashView);
        applyTextColourToView(customerBalanceView);
        applyTextColourToView(rewardsCurrencyView);
        applyTextColourToView(customerBalanceCurrencyView);
        applyTextColourToView(rewardsLabelView);
        applyTextColourToView(cashLabelView);
        applyTextColourToView(balanceLabelView);
        ImageViewCompat.setImageTintList(verifyIcon, ColorStateList.valueOf(getPrimaryColor()));
        ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getPrimaryColor()));
        ImageViewCompat.setImageTintList(pointsIcon, ColorStateList.valueOf(getPrimaryColor()));
        ImageViewCompat.setImageTintList(redeemIcon, ColorStateList.valueOf(getPrimaryColor()));
        ImageViewCompat.setImageTintList(balanceIcon, ColorStateList.valueOf(getPrimaryColor()));
        // Passes "0" as the redeemed cash with false, so the response only refreshes the figures.
        loadRedeemBalance("0", false);
    }

    /**
     * The redeem icon checks the balance and the points amount, then goes on as the verify icon. The
     * verify icon needs both an OTP and a points amount before it starts the verifyOtp chain.
     */
    @Override
    public void onClick(View view) {
        if (view == redeemIcon) {
            // Reads the displayed balance, so the "0.0" set after a failed load counts as no
            // points.
            if (Double.parseDouble(rewardsPointsView.getText().toString()) != 0) {
                if (!TextUtils.isEmpty(redeemPointsInput.getText().toString())) {
                    onClick(verifyIcon);
                } else {
                    Toast.makeText(getActivity(), "Please enter redeem points.", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), "Not Enough Points Available to Redeem.", Toast.LENGTH_LONG).show();
            }
        } else if (view == verifyIcon) {
            String otp = otpInput.getText().toString();
            String redeemedPoints = redeemPointsInput.getText().toString();
            if (!TextUtils.isEmpty(otp)) {
                if (!TextUtils.isEmpty(redeemedPoints)) {
                    verifyOtp(otp, redeemedPoints);
                } else {
                    Toast.makeText(getActivity(), "Please enter redeem points.", Toast.LENGTH_LONG).show();
                }
            } else {
                // Any non-empty OTP is passed on; its length is not checked here.
                Toast.makeText(getActivity(), "Please enter 4 digit OTP number.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Must run before initViews, which reads company for the currency, rate and colours.
        loadCompany();
    }

    /**
     * Clears items already in the menu before the superclass call.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Only afterTextChanged is used from TextWatcher; this method and onTextChanged are left
     * empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redeem_points;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
