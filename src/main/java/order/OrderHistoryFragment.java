/*
 * Builds the customer's order history screen: scheduled orders, customer assets, outstanding
 * amount, coupon book balance and reward points. onCreate loads the first stored company, the
 * preferences helper and translated labels, and initViews then binds the views, so that order of
 * calls matters. When online, the screen fetches customer items from the API for the range from
 * two months back to today; offline, it fills the order list from locally stored orders instead. A
 * local "updateNotification" broadcast, registered in onResume, refetches over a 24-month range,
 * and onUpdate refetches over two months. Taps on order rows come back through onOrderAction,
 * which opens the invoice, bid or chat screen.
 */
package order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AssetAdapter;
import app.adapters.OrderListAdapter2;

import com.google.gson.Gson;
import com.belnono.app.BaseApplication;
import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Company;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.Order;
import com.belnono.app.models.RedeemPoints;
import com.belnono.app.models.local.CustomerAsset;
import com.belnono.app.models.local.CustomerItemResponse;
import com.belnono.app.models.local.Invoices;
import com.belnono.app.models.local.PaymentDetails;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import base.BaseFragment;

import io.realm.Sort;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import callbacks.ResponseCallback;

import helpers.ActivityHelper;

import utils.AppUtils;
import utils.ConfigChecker;
import utils.OrderDateComparator;

import app.listeners.ActionListener;
import app.listeners.CouponRemoveListener;
import app.order.RedeemPointsFragment;

/**
 * The fragment passes itself to the order adapter, to the chat screen and to the main activity as
 * its back handler, so it receives callbacks from all three.
 */
public class OrderHistoryFragment extends BaseFragment implements OrderListAdapter2.OrderActionListener, ActionListener, CouponRemoveListener {
    /**
     * Created in onCreate, registered in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver updateReceiver;
    /**
     * Replaced wholesale by each API response, or cleared and refilled in place from the database
     * when offline; each orders adapter is built around whichever list is current.
     */
    private List<Order> scheduledOrders = new ArrayList<>();
    /**
     * Filled only by an API response, so it stays empty on the offline path and an invoice lookup
     * then finds nothing.
     */
    private List<Invoices> invoices = new ArrayList<>();
    private RecyclerView ordersList, assetsList;
    private OrderListAdapter2 ordersAdapter;
    private AssetAdapter assetsAdapter;
    private ActivityHelper prefs;
    private String language;
    /**
     * Both 0 and -1 count as "no language" in loadLanguageLabels.
     */
    private long languageId = 0;
    private LinearLayout outstandingLayout, assetsLayout, pointsLayout;

    private TextView outstandingText, pointsText, couponText;
    private ImageView amountIcon, couponIcon, pointsIcon;
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /**
     * The first stored company, or null; colour, currency, visibility and tracking code all fall
     * back to defaults or are skipped when it is null.
     */
    private Company company;
    /**
     * For Arabic, the date is parsed with the default-locale pattern that produced it and
     * reformatted with Locale.US, so the digits sent to the API are ASCII; any other language
     * returns the string unchanged.
     */
    private String formatDate(String date) {
        String languageSelected = prefs.getLanguage(getActivity());
        if (languageSelected.equalsIgnoreCase("Arabic")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date dateStrt = null;
            try {
                dateStrt = formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateStrt);
        } else {
            return date;
        }
    }

    private int getPrimaryColor() {
        // Dark grey is used when there is no company or its colour string is empty; a non-empty
        // stored value must be a colour Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        int primaryColor = Color.parseColor("#4a4a4a");
        if (company != null && company.getColorPrimary().length() > 0)
            primaryColor = Color.parseColor(company.getColorPrimary());
        return primaryColor;
    }

    private void loadCompany() {
        // Only the first company is ever used; an empty or null result leaves company null.
        List<Company> companies = getDataManager().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    private String getToday() {
        Date startDate = Calendar.getInstance().getTime();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        return date.format(startDate);
    }

    /**
     * Shows a progress dialog, then fetches orders, invoices, payment details and assets for the
     * date range; the callback hides progress before checking success, so it is dismissed on
     * failure too.
     */
    private void loadCustomerItems(String start_date, String end_date) {
        String start = formatDate(start_date);
        String end = formatDate(end_date);
        showProgress(getString(R.string.submitting_request), false);
        getApi().getCustomerItems(start, end, new ResponseCallback<CustomerItemResponse>() {
            @Override
            public void onResponse(CustomerItemResponse response, boolean isSuccess, String error) {
                hideProgress();
                if (isSuccess) {
                    if (response != null) {
                        scheduledOrders = response.getScheduled_orders();
                        invoices = response.getInvoices();
                        // A missing payment details object is replaced by an empty one so the
                        // amount texts below can still be built.
                        paymentDetails = response.getPaymentDetails();
                        if (paymentDetails == null) paymentDetails = new PaymentDetails();
                        // Assets are cleared and refilled in place, so the same list instance is
                        // handed to each new asset adapter.
                        if (customerAssets != null) {
                            customerAssets.clear();
                            customerAssets.addAll(response.getCustomerAssets());
                        }
                        // Adapters, visibility and the amount texts are refreshed whenever the
                        // scheduled orders came back, even as an empty list.
                        if (scheduledOrders != null) {
                            // Sorting with the comparator and then reversing gives the
                            // comparator's order backwards.
                            Collections.sort(scheduledOrders, new OrderDateComparator());
                            Collections.reverse(scheduledOrders);
                            // A new adapter is built for each response instead of notifying the
                            // old one, because the list itself was replaced.
                            ordersAdapter = new OrderListAdapter2(getActivity(), scheduledOrders, company, languageLabels, OrderHistoryFragment.this);
                            ordersList.setAdapter(ordersAdapter);
                            assetsAdapter = new AssetAdapter(getActivity(), customerAssets, languageLabels, company);
                            assetsList.setAdapter(assetsAdapter);

                            if (customerAssets != null && customerAssets.size() > 0) {
                                assetsLayout.setVisibility(View.VISIBLE);
                            } else {
                                assetsLayout.setVisibility(View.GONE);
                            }
                            // The outstanding amount row is shown only when the company type name
                            // equals "Water", ignoring case.
                            if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                                outstandingLayout.setVisibility(View.VISIBLE);
                            } else {
                                outstandingLayout.setVisibility(View.GONE);
                            }
                            // Amounts take the company's currency code, and "AED" is used when no
                            // company is stored.
                            if (company != null) {
                                outstandingText.setText(AppUtils.formatAmount(paymentDetails.getOutstandingAmount()) + " " +
                                        company.getCompany_currency().getCurrencyCode());
                                couponText.setText(AppUtils.formatAmount(paymentDetails.getCoupon_book_balance()) + " " +
                                        company.getCompany_currency().getCurrencyCode());
                            } else {
                                outstandingText.setText(AppUtils.formatAmount(paymentDetails.getOutstandingAmount()) + " AED");
                                couponText.setText(AppUtils.formatAmount(paymentDetails.getCoupon_book_balance()) + " AED");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns today shifted by the given number of months as yyyy-MM-dd; for example -2 gives two
     * calendar months back, and Calendar clamps the day when the target month is shorter.
     */
    private String getMonthOffsetDate(int offset) {
        Calendar c = Calendar.getInstance();
        Date startDate = new Date();
        c.setTime(startDate);
        c.add(Calendar.MONTH, offset);
        Date offsetDate = c.getTime();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        return date.format(offsetDate);
    }

    /**
     * Labels load only for a language other than English with a usable id; otherwise the list
     * stays empty, and refreshTitle then leaves the title untranslated.
     */
    private void loadLanguageLabels() {
        languageId = prefs.getLanguageId(getActivity());
        language = prefs.getLanguage(getActivity());
        if (!language.equalsIgnoreCase("English")) {
            if (languageId != 0 && languageId != -1) {
                if (getDataManager() != null) {
                    if (languageLabels != null) {
                        // Clearing empties the old list for anything still holding it before the
                        // data manager's list replaces the field.
                        languageLabels.clear();
                    }
                    languageLabels = getDataManager().getLanguageLabels("207", languageId);
                }
            }
        }
    }

    /**
     * Offline path: takes stored orders in ascending order and keeps only those with at least one
     * order item.
     */
    private void loadOrdersFromDb() {
        if (scheduledOrders != null) {
            // Cleared in place so the adapter built in initViews, which holds this same list, does
            // not keep stale rows.
            scheduledOrders.clear();
        }
        List<Order> orders = getDataManager().getOrders(Sort.ASCENDING);
        if (orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getOrderItems() != null && orders.get(i).getOrderItems().size() > 0) {
                    scheduledOrders.add(orders.get(i));
                }
            }
        }
        ordersAdapter = new OrderListAdapter2(getActivity(), scheduledOrders, company, languageLabels, this);
        ordersList.setAdapter(ordersAdapter);
    }

    /**
     * Arguments are set empty; the fragment reads all its data from storage and the API.
     */
    public static OrderHistoryFragment newInstance() {
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    private RedeemPoints redeemPoints;
    private List<CustomerAsset> customerAssets = new ArrayList<>();
    private PaymentDetails paymentDetails;

    /**
     * Runs on each resume, using the company primary colour or its grey fallback.
     */
    private void tintIcons() {
        ImageViewCompat.setImageTintList(amountIcon, ColorStateList.valueOf(getPrimaryColor()));
        ImageViewCompat.setImageTintList(couponIcon, ColorStateList.valueOf(getPrimaryColor()));
        ImageViewCompat.setImageTintList(pointsIcon, ColorStateList.valueOf(getPrimaryColor()));
    }

    /**
     * Retranslates the toolbar title and redraws the rows only when labels were loaded.
     */
    private void refreshTitle() {
        if (languageLabels != null && languageLabels.size() > 0) {
            MainActivity.updateToolbar(AppUtils.translate(getString(R.string.my_orders), languageLabels), false, true);
            if (ordersAdapter != null) {
                ordersAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackRequested() {
        // The back handler is cleared before the activity's back press is triggered.
        getMainActivity().setBackPressHandler(null);
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_orders;
    }

    @Override
    public void onOrderAction(long orderId, int actionId) {
        if (actionId == 1) {
            Invoices invoice = new Invoices();
            if (orderId > 0) {
                for (int i = 0; i < invoices.size(); i++)
                    if (invoices.get(i).getId() == orderId) {
                        invoice = invoices.get(i);
                    }
            }
            String invoiceObject = new Gson().toJson(invoice);
            getNavigator().showFragment(InvoiceFragment.newInstance(invoiceObject), true, true);
        } else if (actionId == 2){
            PreferencesManager.putString("bid_order_number", String.valueOf(orderId));
            getNavigator().showFragment(BidFragment.newInstance(), true, true);
        } else if (actionId == 3) {
            getNavigator().showFragment(ChatFragment.newInstance(orderId+"", this), true, true);
        }
    }

    @Override
    public void onUpdate(){
        // Refetches the same two-month range as the first load, unlike the broadcast receiver's 24
        // months.
        loadCustomerItems(getMonthOffsetDate(-2), getToday());
    }

    public int getSecondaryTextColor() {
        // A mid grey is used when there is no company or its secondary text colour is empty.
        int secondaryColor = Color.parseColor("#919191");
        if (company != null && company.getSecondaryTextColour().length() > 0)
            secondaryColor = Color.parseColor(company.getSecondaryTextColour());
        return secondaryColor;
    }

    public void applySecondaryTextColor(TextView tvView) {
        tvView.setTextColor(getSecondaryTextColor());
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.my_orders), false, true);
        scheduledOrders = new ArrayList<>();
        getMainActivity().setBackPressHandler(this);
        // The adapter is created around the still-empty list before the views are found; the asset
        // list gets its adapter only when an API response arrives.
        ordersAdapter = new OrderListAdapter2(getActivity(), scheduledOrders, company, languageLabels, this);
        ordersList = view.findViewById(R.id.orders_list);
        ordersList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ordersList.setNestedScrollingEnabled(false);
        ordersList.setAdapter(ordersAdapter);
        assetsList = view.findViewById(R.id.cd_asset_list);
        assetsList.setHasFixedSize(true);
        assetsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        assetsList.setNestedScrollingEnabled(false);
        outstandingLayout = view.findViewById(R.id.layout_outstanding);
        assetsLayout = view.findViewById(R.id.ll_assets);
        pointsLayout = view.findViewById(R.id.points_layout);
        pointsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNavigator().showFragment(RedeemPointsFragment.newInstance(), true, true);
            }
        });
        amountIcon = view.findViewById(R.id.img_amount);
        couponIcon = view.findViewById(R.id.img_coupon);
        pointsIcon = view.findViewById(R.id.img_points);
        outstandingText = view.findViewById(R.id.tv_total_outstanding);
        pointsText = view.findViewById(R.id.tv_total_points);
        couponText = view.findViewById(R.id.tv_total_coupon);
        // The points row shows only when the company's reward flag is 1, with the balance read
        // from the stored "redeem_points_pref" object, or "0" when that is missing or reward
        // points are off.
        if (company != null && company.getIs_reward_points() == 1) {
            pointsLayout.setVisibility(View.VISIBLE);
            redeemPoints = PreferencesManager.getObject("redeem_points_pref", RedeemPoints.class);
            if (redeemPoints != null && redeemPoints.isIs_reward_points()) {
                pointsText.setText(redeemPoints.getPoints_balance());
            } else {
                pointsText.setText("0");
            }
        } else {
            pointsLayout.setVisibility(View.GONE);
            pointsText.setText("0");
        }
        applySecondaryTextColor(pointsText);
        applySecondaryTextColor(couponText);
        applySecondaryTextColor(outstandingText);
        // Connectivity decides the source: the API when online, the local database otherwise.
        if (ConfigChecker.getInstance().isOnline())
            loadCustomerItems(getMonthOffsetDate(-2), getToday());
        else
            loadOrdersFromDb();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this set, onCreateOptionsMenu is called and clears every menu item while this
        // fragment is shown.
        setHasOptionsMenu(true);
        loadCompany();
        // Must be built before loadLanguageLabels, which reads the language from it.
        prefs = new ActivityHelper(getActivity());
        loadLanguageLabels();
        // A broadcast refetches a wider range, from 24 months back to today.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String startDate = getMonthOffsetDate(-24);
                loadCustomerItems(startDate, getToday());
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Screen tracking in onStart and here names the company, so it is skipped without one.
        if (company != null) BaseApplication.trackScreenStatus(getActivity(),company.getFullName() + "_orders_screen", "orders_screen_status", "end");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens only for the "updateNotification" action through the local broadcast manager, so
        // only in-app broadcasts reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, new IntentFilter("updateNotification"));
        refreshTitle();
        tintIcons();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The "start" event pairs with the "end" sent from onDestroyView, both keyed by the
        // company's full name.
        if (company != null) BaseApplication.trackScreenStatus(getActivity(),company.getFullName() + "_orders_screen", "orders_screen_status", "start");
    }
}
