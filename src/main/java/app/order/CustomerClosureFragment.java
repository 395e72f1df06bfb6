/*
 * Shows one customer's details, their invoice, asset and coupon history, and the outstanding
 * balance, and sends either a payment or a full-settlement deactivation to the server. initViews
 * binds the views and gives each adapter one of three shared lists, shows the customer, then
 * requests the customer's items. The response sets paymentDetails and customerResponse, and
 * refreshLists fills the lists, sets a one-day date range and filters them through
 * applyDateFilter. A change to either date label reruns that filter against the full response kept
 * in customerResponse. The pay and deactivate buttons both call deactivateCustomer, differing in
 * the validation they run and in the final flag (1 or 0), and neither sends anything before
 * paymentDetails has arrived.
 */
package app.order;

import com.google.gson.JsonObject;
import order.InvoiceFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Company;
import com.belnono.app.models.Customer;
import com.belnono.app.models.DeactivateCustomerResponse;
import com.belnono.app.models.local.CustomerAsset;
import com.belnono.app.models.local.CustomerCouponCode;
import com.belnono.app.models.local.CustomerItemResponse;
import com.belnono.app.models.local.InvoicesTransaction;
import com.belnono.app.models.local.OrderItemDetail;
import com.belnono.app.models.local.PaymentDetails;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import app.adapters.AssetAdapter;
import app.adapters.CouponAdapter2;
import app.adapters.CustomerDetailAdapter;
import app.adapters.CustomerSearchAdapter;
import app.adapters.PaymentCategoryAdapter;

import base.BaseFragment;
import callbacks.ResponseCallback;
import helpers.ActivityHelper;
import utils.AppUtils;
import app.listeners.CustomerIdListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fragment for closing out a customer.
 */
public class CustomerClosureFragment extends BaseFragment implements
        View.OnClickListener,
        TextWatcher,
        CustomerIdListener {

    private TextView totalOutstandingView;
    private EditText paymentReceived;
    private EditText paidOut;
    private TextView customerIdView;
    private TextView customerNameView;
    private TextView contactView;
    private TextView addressView;
    private TextView emptiesDepositView;
    private Button historyButton;
    private Button updateButton;
    private Button orderButton;
    private Button loadHistoryButton;
    private RelativeLayout expandableArea;
    private Button deactivateButton;
    private Spinner paymentCategory;
    private TextInputLayout checkNoLayout;
    private EditText checkNo;
    private TextInputLayout paymentLayout;
    private TextInputLayout payoutLayout;
    private TextView orderListLabel;
    private TextView assetListLabel;
    private TextView couponListLabel;
    private LinearLayout orderListLayout;
    private LinearLayout assetListLayout;
    private LinearLayout couponListLayout;
    private Button payButton;
    private TextView toDate;
    private TextView fromDate;
    private Button paidButton;
    private AutoCompleteTextView customerSearch;

    private RecyclerView orderList;
    private CustomerDetailAdapter orderAdapter;
    /**
     * Backing list handed to orderAdapter; it is cleared and refilled in place and never
     * reassigned, so notifyDataSetChanged on the adapter refers to the same list object. The asset
     * and coupon lists below follow the same rule with their adapters.
     */
    private List<OrderItemDetail> orderItems = new ArrayList<>();

    private RecyclerView assetList;
    private AssetAdapter assetAdapter;
    private List<CustomerAsset> assetItems = new ArrayList<>();

    private RecyclerView couponList;
    private CouponAdapter2 couponAdapter;
    private List<CustomerCouponCode> couponItems = new ArrayList<>();
    private LinearLayout outstandingLayout;
    /**
     * Taken from the items response and null until it arrives; both payment paths stop at a null
     * check on it, and refreshLists uses its outstanding amount to choose which amount field is
     * editable.
     */
    private PaymentDetails paymentDetails;

    /**
     * Stays 0 unless the arguments carry "customer_id"; it is the id sent in the items request,
     * both payment requests and the update form.
     */
    private long customerId;
    /**
     * First stored company, loaded in onCreate; when none is stored it stays null, and colors and
     * the currency code fall back to fixed defaults.
     */
    private Company company;
    private Customer customer;
    /**
     * Full, unfiltered items response; applyDateFilter rebuilds the three lists from it on each
     * run, and returns early while it is null.
     */
    private CustomerItemResponse customerResponse;
    /**
     * Supplies the picker options for both date dialogs.
     */
    private ActivityHelper dateHelper;

    /**
     * Creates the fragment with the customer id stored under "customer_id", which initViews
     * reads back to load that customer's items.
     */
    public static CustomerClosureFragment newInstance(long customerId) {
        CustomerClosureFragment fragment = new CustomerClosureFragment();
        Bundle args = new Bundle();
        args.putLong("customer_id", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_closure;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateHeader(getString(R.string.history), false);
        // Cleared so that date-label changes fired before the new items response arrives make
        // applyDateFilter return without touching the lists.
        customerResponse = null;
        totalOutstandingView = (TextView) view.findViewById(R.id.tv_total_outstanding);
        paymentReceived = (EditText) view.findViewById(R.id.et_payment_received);
        paidOut = (EditText) view.findViewById(R.id.et_paid_out);
        customerIdView = (TextView) view.findViewById(R.id.customer_id);
        customerNameView = (TextView) view.findViewById(R.id.customer_name);
        contactView = (TextView) view.findViewById(R.id.contact_number);
        addressView = (TextView) view.findViewById(R.id.customer_address);
        emptiesDepositView = (TextView) view.findViewById(R.id.cd_empties_deposit);
        historyButton = (Button) view.findViewById(R.id.btn_customer_history);
        updateButton = (Button) view.findViewById(R.id.btn_customer_update);
        orderButton = (Button) view.findViewById(R.id.btn_customer_order);
        loadHistoryButton = (Button) view.findViewById(R.id.btn_load_complete_history);
        expandableArea = (RelativeLayout) view.findViewById(R.id.expendable_area);
        deactivateButton = (Button) view.findViewById(R.id.btn_customer_deactivate);
        paymentCategory = (Spinner) view.findViewById(R.id.sp_payment_categary);
        checkNoLayout = (TextInputLayout) view.findViewById(R.id.til_check_no);
        checkNo = (EditText) view.findViewById(R.id.et_check_no);
        paymentLayout = (TextInputLayout) view.findViewById(R.id.til_payment_received);
        payoutLayout = (TextInputLayout) view.findViewById(R.id.til_payout);
        orderListLabel = (TextView) view.findViewById(R.id.txt_order_list);
        assetListLabel = (TextView) view.findViewById(R.id.txt_asset_list);
        couponListLabel = (TextView) view.findViewById(R.id.txt_cc_list);
        payButton = (Button) view.findViewById(R.id.btn_pay);
        toDate = (TextView) view.findViewById(R.id.toDateValue);
        fromDate = (TextView) view.findViewById(R.id.fromDateValue);
        orderListLayout= (LinearLayout) view.findViewById(R.id.ll_txt_order_list);
        assetListLayout= (LinearLayout) view.findViewById(R.id.ll_txt_asset_list);
        couponListLayout= (LinearLayout) view.findViewById(R.id.ll_txt_cc_list);
        paidButton=(Button)view.findViewById(R.id.btn_paid);
        customerSearch = (AutoCompleteTextView) view.findViewById(R.id.co_search_customer);

        orderList = (RecyclerView) view.findViewById(R.id.cd_order_list);
        orderList.setHasFixedSize(true);
        // All three lists use a vertical linear layout with nested scrolling turned off; the order
        // adapter also gets this fragment as its invoice-click listener.
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderList.setNestedScrollingEnabled(false);
        orderAdapter = new CustomerDetailAdapter(getActivity(), orderItems, company, null, this);
        orderList.setAdapter(orderAdapter);

        assetList = (RecyclerView) view.findViewById(R.id.cd_asset_list);
        assetList.setHasFixedSize(true);
        assetList.setLayoutManager(new LinearLayoutManager(getActivity()));
        assetList.setNestedScrollingEnabled(false);
        assetAdapter = new AssetAdapter(getActivity(), assetItems, null, company);
        assetList.setAdapter(assetAdapter);

        couponList = (RecyclerView) view.findViewById(R.id.cd_cc_list);
        couponList.setHasFixedSize(true);
        couponList.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponList.setNestedScrollingEnabled(false);
        couponAdapter = new CouponAdapter2(getActivity(), couponItems, null, company);
        couponList.setAdapter(couponAdapter);

        // History starts collapsed and is expanded by toggleHistory(false) only after a successful
        // items response.
        expandableArea.setVisibility(View.GONE);
        outstandingLayout= (LinearLayout) view.findViewById(R.id.layout_outstanding);

        historyButton.setOnClickListener(this);
        deactivateButton.setOnClickListener(this);
        paidButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        // Tapping a date label opens its picker, and the text watcher reruns the filter when a
        // label's text changes; the filter reads the Calendar held in each label's tag, not the
        // text.
        toDate.setOnClickListener(this);
        fromDate.setOnClickListener(this);
        toDate.addTextChangedListener(this);
        fromDate.addTextChangedListener(this);

        // Picking a search result replaces only the header fields; customerId, and with it the
        // loaded lists and both payment requests, stay on the customer from the arguments.
        CustomerSearchAdapter adapter = new CustomerSearchAdapter(getActivity(),
                getDataManager(), new CreateOrderFragment2.CustomerSelectListener() {
            @Override
            public void onCustomerSelected (Customer customer){
                // Closes and empties the search box so the next search starts fresh.
                customerSearch.dismissDropDown();
                customerSearch.clearListSelection();
                customerSearch.setText("");
                AppUtils.hideKeyboard(getActivity());
                CustomerClosureFragment.this.customer = customer;
                showCustomer();
            }

            @Override
            public void onSelectionCleared () {

            }
        });
        customerSearch.setAdapter(adapter);

        // Without the key, no customer is shown and the items request below still goes out with
        // customerId 0.
        if (getArguments().containsKey("customer_id")) {
            customerId = getArguments().getLong("customer_id");
            // Customer details come from the local store by customerId, else (the signed-in
            // customer's own closure) from the object stored in preferences.
            customer = getDataManager().getCustomer(customerId);
            if (customer == null)
                customer = PreferencesManager.getObject("customer_pref", Customer.class);
            showCustomer();
        }

        // Progress is hidden in the callback whatever the outcome; on failure the lists stay empty
        // and the history stays collapsed.
        showProgress(getString(R.string.submitting_request), false);
        getApi().getCustomerItems(
                customerId,
                new ResponseCallback<CustomerItemResponse>() {
                    @Override
                    public void onResponse(CustomerItemResponse result, boolean success, String message) {
                        hideProgress();
                        if (success && result != null) {
                            customerResponse = result;
                            paymentDetails=result.getPaymentDetails();
                            // paymentDetails must be set first, because refreshLists reads it to
                            // show the outstanding amount and pick the editable field.
                            refreshLists(
                                    result.getInvoicesTransactions(),
                                    result.getCustomerAssets(),
                                    result.getCustomerCouponCodes()
                            );
                            // Expanding after the lists are filled lets toggleHistory's emptiness
                            // checks see the filtered asset and coupon lists.
                            toggleHistory(false);

                        }
                    }
                }
        );

        // Position 1 is the only category that shows the cheque field, and both validators require
        // a cheque number exactly at that position; every selection change clears the number
        // already typed.
        paymentCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected (AdapterView<?> adapterView, View view, int position, long l) {
                switch (position) {
                    case 0: {
                        checkNoLayout.setVisibility(View.GONE);
                        checkNo.setText("");

                        break;
                    }
                    case 1: {
                        checkNoLayout.setVisibility(View.VISIBLE);
                        checkNo.setText("");
                        break;
                    }
                    default: {
                        checkNoLayout.setVisibility(View.GONE);
                        checkNo.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected (AdapterView<?> adapterView) {
            }
        });

        paymentCategory.setAdapter(new PaymentCategoryAdapter(getActivity()));
        applyTextColors(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        loadCompany();
        dateHelper = new ActivityHelper(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, so this fragment's screen shows no options
        // items.
        menu.clear();
    }

    /**
     * Uses the first stored company; with a null or empty list the field keeps its previous value.
     */
    private void loadCompany() {
        List<Company> companies = getDataManager().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_customer_history: {
                // The button toggles: a visible history area is collapsed, a hidden one is
                // expanded.
                boolean collapse = (expandableArea.getVisibility() == View.VISIBLE);
                toggleHistory(collapse);

                break;
            }

            case R.id.btn_customer_update: {
                // The update form opens for this customerId, while the order screen opens without
                // any customer passed in.
                getNavigator().showFragment(CustomerFormFragment.newInstance(customerId), true, true);
                break;
            }

            case R.id.btn_customer_order: {
                getNavigator().showFragment(CreateOrderFragment2.newInstance(), true, false);
                break;
            }
            case R.id.btn_customer_deactivate: {

                // A stored customer with is_approved 0 counts as inactive and stops here with a
                // toast; a customer missing from the store goes on to the request.
                Customer stored = getDataManager().getCustomer(customerId);
                if(stored != null && stored.getIs_approved()==0){
                    Toast.makeText(getActivity(),"Customer already inactive",Toast.LENGTH_LONG).show();
                }
                else {
                    // break leaves the switch, so without payment details, or when validation
                    // fails, the tap sends nothing.
                    if (paymentDetails == null)
                        break;
                    if (!validateFullPayment())
                        break;
                    showProgress(getString(R.string.submitting_request), false);
                    // Sends both amounts as typed, the category as spinner position + 1 (so the
                    // first entry is 1), the cheque text, and flag 0 for deactivation where the
                    // pay path sends 1.
                    getApi().deactivateCustomer(customerId, paymentReceived.getText().toString(), paidOut.getText().toString(), paymentCategory.getSelectedItemPosition() + 1, checkNo.getText().toString(), 0, new ResponseCallback<DeactivateCustomerResponse>() {
                        @Override
                        public void onResponse(DeactivateCustomerResponse result, boolean success, String message) {
                            hideProgress();
                            if (success && result != null) {

                                Toast.makeText(getActivity(), "Customer Deactivated Successfully", Toast.LENGTH_LONG).show();
                                Customer closed = result.getCustomer();
                                // Storing the returned customer with is_approved 0 makes later
                                // taps on pay or deactivate stop at the inactive check above.
                                closed.setIs_approved(0);
                                getDataManager().updateCustomer(closed);

                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                break;
            }
            case R.id.fromDateValue: {
                AppUtils.showDatePicker(getActivity(), fromDate, "MMM dd, yyyy", dateHelper.getPickerOption(getActivity()));
                break;
            }
            case R.id.toDateValue: {
                AppUtils.showDatePicker(getActivity(), toDate, "MMM dd, yyyy", dateHelper.getPickerOption(getActivity()));
                break;
            }

            // Both payment buttons share this path.
            case R.id.btn_paid:
            case R.id.btn_pay:{
                Customer stored = getDataManager().getCustomer(customerId);
                if(stored != null && stored.getIs_approved()==0){
                    Toast.makeText(getActivity(),"Customer already inactive",Toast.LENGTH_LONG).show();
                }
                else {
                    if (paymentDetails == null)
                        break;
                    // Unlike deactivation, a payment only needs a non-empty amount, not one
                    // matching the outstanding balance.
                    if (!validatePartialPayment())
                        break;
                    showProgress(getString(R.string.submitting_request), false);
                    getApi().deactivateCustomer(customerId, paymentReceived.getText().toString(), paidOut.getText().toString(), paymentCategory.getSelectedItemPosition() + 1, checkNo.getText().toString(), 1, new ResponseCallback<DeactivateCustomerResponse>() {
                        @Override
                        public void onResponse(DeactivateCustomerResponse result, boolean success, String message) {
                            hideProgress();
                            if (success && result != null) {
                                Toast.makeText(getActivity(), "Payment Received", Toast.LENGTH_LONG).show();
                                Customer paid = result.getCustomer();
                                // The returned customer is stored as active, so further payments
                                // and a later deactivation stay possible.
                                paid.setIs_approved(1);
                                getDataManager().updateCustomer(paid);

                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
                break;

            }
        }
    }

    @Override
    public void onInvoiceClicked(long invoiceId) {
        // The history adapter hands over the tapped row's invoice id.
        JsonObject invoice = new JsonObject();
        // The id is wrapped in a JSON object string, so an id of 42 reaches InvoiceFragment as
        // {"id":42}.
        invoice.addProperty("id", invoiceId);
        getNavigator().showFragment(InvoiceFragment.newInstance(invoice.toString()), true, true);
    }

    /**
     * With a null customer the header keeps whatever it showed before, and a null address leaves
     * the previous address text in place.
     */
    private void showCustomer() {
        if (customer != null) {
            customerIdView.setText(String.valueOf(customer.getId()));
            customerNameView.setText(customer.getName());
            contactView.setText(customer.getPhoneNumber());
            if (customer.getAddress() != null)
                addressView.setText(customer.getAddress());
        }
    }

    /**
     * Each argument must be non-null, since addAll throws on null; the full lists copied here are
     * filtered again by initDateRange before the asset and coupon adapters are notified.
     */
    private void refreshLists(
            List<InvoicesTransaction> orders,
            List<CustomerAsset> assets,
            List<CustomerCouponCode> couponCodes
    ) {
        orderItems.clear();
        orderItems.addAll(orders);

        assetItems.clear();
        assetItems.addAll(assets);

        couponItems.clear();
        couponItems.addAll(couponCodes);

        orderAdapter.notifyDataSetChanged();
        // Sets the date range to the last day and filters, so right after a response the lists
        // show only records from the past 24 hours.
        initDateRange();
        assetAdapter.notifyDataSetChanged();
        couponAdapter.notifyDataSetChanged();

        // A positive outstanding amount makes Payment Received the editable field and greys out
        // Paid Out; zero or a negative amount does the reverse. Both validators choose which field
        // to check by this focusability, so 120 outstanding is entered as Payment Received and -30
        // as 30 in Paid Out.
        if(paymentDetails !=null){
            outstandingLayout.setVisibility(View.VISIBLE);
            if(company!=null)
                totalOutstandingView.setText(AppUtils.formatAmount(paymentDetails.getOutstandingAmount())+" "+company.getCompany_currency().getCurrencyCode());
            else
                totalOutstandingView.setText(AppUtils.formatAmount(paymentDetails.getOutstandingAmount()) + " AED");

            if(paymentDetails.getOutstandingAmount()>0) {
                paymentReceived.setFocusable(true);
                paymentReceived.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                paymentLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                paymentReceived.setBackground(getResources().getDrawable(R.drawable.round_fields));
                paymentLayout.setBackground(getResources().getDrawable(R.drawable.round_fields));
                paidOut.setFocusable(false);
                paidOut.setBackgroundColor(getResources().getColor(R.color.bg_color_gray));
                payoutLayout.setBackgroundColor(getResources().getColor(R.color.bg_color_gray));
            }
            else{
                paidOut.setFocusable(true);
                paidOut.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                payoutLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                paymentReceived.setFocusable(false);
                paymentReceived.setBackgroundColor(getResources().getColor(R.color.bg_color_gray));
                paymentLayout.setBackgroundColor(getResources().getColor(R.color.bg_color_gray));

            }

        }
        else
            outstandingLayout.setVisibility(View.GONE);
    }

    /**
     * Needs both tags and the full response; a start later than the end shows a toast and leaves
     * the lists unchanged, while equal start and end is allowed.
     */
    private void applyDateFilter() {
        if(fromDate.getTag()==null ||toDate.getTag()==null||customerResponse==null)
            return;
        Calendar fromC = (Calendar) fromDate.getTag();
        Calendar toC = (Calendar) toDate.getTag();
        if (!fromC.getTime().before(toC.getTime()) && !fromC.getTime().equals(toC.getTime())) {
            Toast.makeText(getActivity(), "End date must be after start date.", Toast.LENGTH_SHORT).show();
            return;
        }
        orderItems.clear();
        assetItems.clear();
        couponItems.clear();
        double outstandingAmount=0.0;
        // Each kind is filtered on its own date: creation for invoices, delivery for assets,
        // redemption for coupons.
        for(InvoicesTransaction t: customerResponse.getInvoicesTransactions()) {
            Calendar inCal = t.getCreatedDateCalenderInstance();
            // Both bounds are inclusive, and the tags carry a time of day, so with a range from
            // 10:00 yesterday to 10:00 today an invoice created at 09:00 yesterday is left out.
            if ((inCal.getTime().after(fromC.getTime()) || inCal.getTime().equals(fromC.getTime())) && (inCal.getTime().before(toC.getTime()) || inCal.getTime().equals(toC.getTime()))) {
                orderItems.add(t);
                // The sum of the after-tax amounts of the invoices in range. For example,
                // invoices of 40.5 and 9.5 give 50.0.
                outstandingAmount=outstandingAmount+t.getAmountAfterTax();
            }
        }
        for(CustomerAsset a: customerResponse.getCustomerAssets()) {
            Calendar inCal = a.getDeliverOnCalenderInstance();
            if ((inCal.getTime().after(fromC.getTime()) || inCal.getTime().equals(fromC.getTime())) && (inCal.getTime().before(toC.getTime()) || inCal.getTime().equals(toC.getTime()))) {
                assetItems.add(a);
            }

        }
        for(CustomerCouponCode c: customerResponse.getCustomerCouponCodes()) {
            Calendar inCal = c.getRedeemedOnCalenderInstance();
            if ((inCal.getTime().after(fromC.getTime()) || inCal.getTime().equals(fromC.getTime())) && (inCal.getTime().before(toC.getTime()) || inCal.getTime().equals(toC.getTime()))) {
                couponItems.add(c);
            }

        }

        // Asset and coupon sections are shown only when they have rows after filtering; the order
        // section's visibility is not changed here.
        if(assetItems!=null && assetItems.size()>0){
            assetList.setVisibility(View.VISIBLE);
            assetListLabel.setVisibility(View.VISIBLE);
            assetListLayout.setVisibility(View.VISIBLE);
        }
        else{
            assetList.setVisibility(View.GONE);
            assetListLabel.setVisibility(View.GONE);
            assetListLayout.setVisibility(View.GONE);

        }

        if(couponItems!=null && couponItems.size()>0){
            couponList.setVisibility(View.VISIBLE);
            couponListLabel.setVisibility(View.VISIBLE);
            couponListLayout.setVisibility(View.VISIBLE);
        }
        else{
            couponList.setVisibility(View.GONE);
            couponListLabel.setVisibility(View.GONE);
            couponListLayout.setVisibility(View.GONE);

        }
        orderAdapter.notifyDataSetChanged();
        assetAdapter.notifyDataSetChanged();

        couponAdapter.notifyDataSetChanged();
        // The total stays the server's outstanding amount, which a closure must settle.
        if (paymentDetails != null)
            totalOutstandingView.setText(AppUtils.formatAmount(paymentDetails.getOutstandingAmount()) + " " + (company != null ? company.getCompany_currency().getCurrencyCode() : "AED"));

    }

    /**
     * The end is now and the start is exactly one day earlier, both formatted "MMM dd, yyyy" for
     * display and kept in full in the tags.
     */
    private void initDateRange() {
        Calendar cal = Calendar.getInstance();
        Date now = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        String toDateStr = sdf.format(now);
        // setText fires afterTextChanged before the new tag is set, so that run filters with the
        // old or missing tag; the explicit applyDateFilter at the end is the run that uses both
        // new Calendars.
        toDate.setText(toDateStr);
        toDate.setTag(cal);

        cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);

        now = cal.getTime();
        String fromDateStr = sdf.format(now);
        fromDate.setText(fromDateStr);
        fromDate.setTag(cal);
        applyDateFilter();
    }
    /**
     * Applies the company colors once, at the end of initViews, to the history button, the list
     * and date labels, and the outstanding total.
     */
    private void applyTextColors(View view){
        styleButton(historyButton);
        setPrimaryTextColor(orderListLabel);
        setPrimaryTextColor((TextView)view.findViewById(R.id.fromDateLable));
        setSecondaryTextColor(fromDate);
        setPrimaryTextColor((TextView)view.findViewById(R.id.toDateLable));
        setSecondaryTextColor(toDate);
        setPrimaryTextColor((TextView)view.findViewById(R.id.txt_label_total_outstanding));
        setSecondaryTextColor(totalOutstandingView);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs for every text change of either date label, including the ones initDateRange makes
     * itself.
     */
    @Override
    public void afterTextChanged(Editable s) {
        applyDateFilter();
    }

    /**
     * Checks only the amount field refreshLists left focusable, and only that it is not empty. If
     * both the amount and the cheque checks fail, both fields get errors but the toast shows the
     * cheque message, since it is written last.
     */
    private boolean validatePartialPayment(){

        boolean valid=true;
        String toastMessage= "";
        if(paymentReceived.isFocusable()){
            if (paymentReceived.getText().toString().equalsIgnoreCase("")) {
                paymentReceived.setError("Please enter Payment Received");
                toastMessage = "Please enter Payment Received";
                valid = false;
            }

        }
        else if(paidOut.isFocusable()){
            if (paidOut.getText().toString().equalsIgnoreCase("")) {
                paidOut.setError("Please enter Paid Out Amount");
                toastMessage = "Please enter Paid Out Amount";
                valid = false;
            }

        }

        if(paymentCategory.getSelectedItemPosition()==1 && checkNo.getText().toString().trim().length() == 0){

            checkNo.setError("Please enter cheque # ");
            toastMessage="Please enter cheque # ";
            valid=false;
        }
        if(!valid)
        Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();

        return valid;
    }


    /**
     * Requires the focusable amount to equal the outstanding balance, then the same cheque rule as
     * a partial payment. The comparison is of formatted strings, so differences smaller than the
     * display precision pass.
     */
    private boolean validateFullPayment(){

        boolean valid=true;
        String toastMessage= "";
        if(paymentReceived.isFocusable()){
            // A lone decimal point counts as no amount.
            if (paymentReceived.getText().toString().replace(".", "").equalsIgnoreCase("")) {
                paymentReceived.setError("Please enter Payment Received");
                toastMessage = "Please enter Payment Received";
                valid = false;
            }
            else {
                // The entered value must equal the absolute outstanding amount as shown, to two
                // decimals. For example, an outstanding of -50 requires 50 in Paid Out, and
                // "50.00" passes but "49.99" does not.
                if (!AppUtils.formatAmount(Math.abs(paymentDetails.getOutstandingAmount())).equals(AppUtils.formatAmount(Double.parseDouble(paymentReceived.getText().toString())))) {
                    paymentReceived.setError("Outstanding amount must be settled completely");
                    toastMessage = "Outstanding amount must be settled completely";
                    valid = false;
                }
            }

        }
        else if(paidOut.isFocusable()){
            if (paidOut.getText().toString().replace(".", "").equalsIgnoreCase("")) {
                paidOut.setError("Please enter Paid Out Amount");
                toastMessage = "Please enter Paid Out Amount";
                valid = false;
            }
            else {
                // The same full-settlement rule applies to the Paid Out field, which is the
                // editable one when the outstanding amount is zero or negative.
                if (!AppUtils.formatAmount(Math.abs(paymentDetails.getOutstandingAmount())).equals(AppUtils.formatAmount(Double.parseDouble(paidOut.getText().toString())))) {
                    paidOut.setError("Outstanding amount must be settled completely");
                    toastMessage = "Outstanding amount must be settled completely";
                    valid = false;
                }
            }

        }

        // The spinner position is read at the moment of the tap, and the cheque number is trimmed,
        // so spaces alone count as missing.
        if(paymentCategory.getSelectedItemPosition()==1 && checkNo.getText().toString().trim().length() == 0){

            checkNo.setError("Please enter cheque # ");
            toastMessage="Please enter cheque # ";
            valid=false;


        }
        if(!valid)
            Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();


        return valid;
    }
    /**
     * A non-empty company color replaces the built-in grey and must be a string Color.parseColor
     * accepts, or that call throws IllegalArgumentException.
     */
    public int primaryTextColor(){
        int primaryColor= Color.parseColor("#4a4a4a");
        if(company!=null && company.getPrimaryTextColour().length()>0){
            primaryColor=Color.parseColor(company.getPrimaryTextColour());
        }
        return primaryColor;
    }

    /**
     * Same fallback rule as primaryTextColor, using the company's secondary text color.
     */
    public  int secondaryTextColor(){
        int secondaryColor= Color.parseColor("#919191");
        if(company!=null && company.getSecondaryTextColour().length()>0){
            secondaryColor=Color.parseColor(company.getSecondaryTextColour());
        }
        return secondaryColor;
    }
    /**
     * Sets the button background to the company's primary color when it is non-empty, otherwise to
     * a built-in default.
     */
    public void styleButton(Button button) {
        int primaryColor = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            primaryColor = Color.parseColor(company.getColorPrimary());
        }
        button.setBackgroundColor(primaryColor);
    }

    public void setPrimaryTextColor(TextView textView){
        textView.setTextColor(primaryTextColor());
    }
    public void setSecondaryTextColor(TextView textView){
        textView.setTextColor(secondaryTextColor());
    }

    /**
     * Collapsing hides all three sections and the expandable area. Expanding always shows the
     * order section with its label hidden, and shows the asset and coupon sections only when their
     * filtered lists have rows.
     */
    public void toggleHistory(boolean collapse) {
        if (collapse) {
            orderList.setVisibility(View.GONE);
            assetList.setVisibility(View.GONE);
            couponList.setVisibility(View.GONE);
            orderListLabel.setVisibility(View.GONE);
            assetListLabel.setVisibility(View.GONE);
            couponListLabel.setVisibility(View.GONE);
            expandableArea.setVisibility(View.GONE);
            orderListLayout.setVisibility(View.GONE);
            assetListLayout.setVisibility(View.GONE);
            couponListLayout.setVisibility(View.GONE);
            historyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.history_down_arrow, 0);
        }
        else{
            orderListLayout.setVisibility(View.VISIBLE);
            orderListLabel.setVisibility(View.GONE);
            orderList.setVisibility(View.VISIBLE);
            if(assetItems!=null && assetItems.size()>0){
                assetList.setVisibility(View.VISIBLE);
                assetListLabel.setVisibility(View.VISIBLE);
                assetListLayout.setVisibility(View.VISIBLE);

            }
            else{
                assetList.setVisibility(View.GONE);
                assetListLabel.setVisibility(View.GONE);
                assetListLayout.setVisibility(View.GONE);
            }
            if(couponItems!=null && couponItems.size()>0){
                couponList.setVisibility(View.VISIBLE);
                couponListLabel.setVisibility(View.VISIBLE);
                couponListLayout.setVisibility(View.VISIBLE);
            }
            else{
                couponList.setVisibility(View.GONE);
                couponListLabel.setVisibility(View.GONE);
                couponListLayout.setVisibility(View.GONE);
            }
            expandableArea.setVisibility(View.VISIBLE);
            historyButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.history_down_arrow, 0);
        }
    }


}
