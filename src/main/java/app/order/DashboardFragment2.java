/*
 * Builds the customer dashboard: three promotion carousels, shortcut buttons and a bottom bar that
 * open other screens according to the loaded company's flags, a banner of active orders, and
 * location reporting. onCreate loads the static company, which later steps read for colours,
 * routing and dialogs. initViews binds the views, fetches the promotions and applies the theme.
 * Each promotion section with items gets its own Handler loop that pages its ViewPager. onResume
 * restarts location updates, a 40-second order refresh and the carousels, and onPause stops them
 * again; localCache carries order and merchant values between this screen and the order screens.
 */
package app.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.model.LatLng;
import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Brand;
import com.belnono.app.models.Category;
import com.belnono.app.models.Company;
import com.belnono.app.models.Customer;
import com.belnono.app.models.Loadout;
import com.belnono.app.models.LocationsLog;
import com.belnono.app.models.Order;
import com.belnono.app.models.Product;
import com.belnono.app.models.ProductOffline;
import com.belnono.app.models.Promotions;
import com.belnono.app.models.responces.GetDriverLocationsResponce;
import com.belnono.app.models.responces.GetPromotionsResponse;
import com.belnono.app.models.responces.GetPromotionsSection;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import adapters.PromotionsAdapter;
import app.database.DriverLocationApi;
import base.BaseFragment;
import callbacks.ResponseCallback;
import flags.AppFlags;
import helpers.ActivityHelper;
import helpers.AddressSearch;
import helpers.GeocoderTask;
import app.listeners.RefreshListener;
import payment.PayOptionFragment;
import products.OrderTypeFragment;
import products.ProductsFragment;
import promotions.PromotionListener;
import tracking.OpenOrdersFragment;
import tracking.TrackingFragment;
import order.BidFragment;
import order.ChatFragment;
import order.OrderHistoryFragment;
import order.PlaceOrderFragment;
import utils.AppUtils;
import utils.ConfigChecker;
import utils.ImageLoader;
import utils.LogoHelper;
import utils.ProgressHelper;
import utils.PromotionComparator;

/**
 * Listens for several kinds of events: dashboard clicks, geocoder and address-search results,
 * promotion taps from the adapters, and the driver-locations response. The last one drives the
 * active-order banner.
 */
public class DashboardFragment2 extends BaseFragment implements View.OnClickListener, GeocoderTask.LocationCallback, AddressSearch.CouponListener, PromotionListener, PromotionsAdapter.Listener, ResponseCallback<GetDriverLocationsResponce> {
    /**
     * Holds the latest list from the driver-locations response, replaced on each response; the
     * banner text is built from its size and first two ids.
     */
    private List<Order> activeOrders;
    private BottomNavigationView bottomNavigation;
    private RelativeLayout trackLayout;
    private RelativeLayout historyLayout;
    private TextView statusOneText;
    private TextView orderNoText;
    private TextView statusTwoText;
    private TextView trackOrderButton;
    private TextView historyOrderButton;
    private ImageView trackOrderIcon;
    private ImageView myOrderIcon;

    /**
     * Starts a reverse-geocode of currentLocation only when ConfigChecker reports the device
     * online. It dereferences currentLocation, so callers must check it for null first, as
     * onLocationChanged does.
     */
    private void reportCurrentLocation() {
        if (ConfigChecker.getInstance().isOnline()) {
            new GeocoderTask(this).execute(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    /**
     * Starts an address search for the same currentLocation point under the same online check. It
     * is paired with reportCurrentLocation in onLocationChanged.
     */
    private void reportDriverLocation() {
        if (ConfigChecker.getInstance().isOnline()) {
            new AddressSearch(this).search(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    /**
     * Static so the order dialog and other code can read it without an instance. It falls back to
     * the fixed purple when company is null or its primary colour string is empty, otherwise it
     * parses the company's value.
     */
    public static int getPrimaryColor() {
        int primaryColor = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            primaryColor = Color.parseColor(company.getColorPrimary());
        }
        return primaryColor;
    }

    /**
     * Requests the customer's orders with driver locations; the answer comes back to this
     * fragment's onResponse. It is called from RefreshTask on the Timer's background thread, not
     * on the main thread.
     */
    private void loadDriverLocations() {
        DriverLocationApi driverLocationApi = new DriverLocationApi(getActivity());
        driverLocationApi.fetchDriverLocations(this);
    }

    /**
     * Returns the dark grey default unless the company defines a non-empty secondary text colour.
     * It is used for the tracking icons and the order dialog's detail texts.
     */
    private int getSecondaryTextColor() {
        int tintColor = Color.parseColor("#4a4a4a");
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            tintColor = Color.parseColor(company.getSecondaryTextColour());
        }
        return tintColor;
    }

    /**
     * Shows a progress dialog and loads the three promotion sections. The dialog is dismissed on
     * every path of the callback, including when an exception is caught, because
     * ProgressHelper.hideProgress() sits after the try/catch.
     */
    private void loadPromotions() {
        ProgressHelper.showProgress(getActivity(), getString(R.string.please_wait_str));
        DriverLocationApi driverLocationApi = new DriverLocationApi(getActivity());
        driverLocationApi.fetchPromotions(new ResponseCallback<GetPromotionsResponse>() {
            @Override
            public void onResponse(GetPromotionsResponse getPromotionsResponse, boolean status, String message) {
                if (getPromotionsResponse != null && isAdded()) {
                    try {
                        // All three pagers are shown and the logo hidden before the sections are
                        // checked. If the sections object is null, the pagers stay visible with
                        // their previous adapter contents.
                        topPager.setVisibility(View.VISIBLE);
                        middlePager.setVisibility(View.VISIBLE);
                        bottomPager.setVisibility(View.VISIBLE);
                        logoImage.setVisibility(View.GONE);
                        fetchedPromotions = (ArrayList<Promotions>) getPromotionsResponse.getPromotions();
                        promotionSections = getPromotionsResponse.getPromotion_sections();
                        if (promotionSections != null) {
                            // The old lists are cleared and then the fields are reassigned to the
                            // response's lists, so adapters holding the old list instances see
                            // them emptied.
                            topPromotions.clear();
                            middlePromotions.clear();
                            bottomPromotions.clear();
                            noPromoOneLayout.setVisibility(View.GONE);
                            noPromoTwoLayout.setVisibility(View.GONE);
                            noPromoThreeLayout.setVisibility(View.GONE);
                            topPromotions = (ArrayList<Promotions>) promotionSections.getTop_promotions();
                            middlePromotions = (ArrayList<Promotions>) promotionSections.getMiddle_promotions();
                            bottomPromotions = (ArrayList<Promotions>) promotionSections.getBottom_promotions();
                            // Each section is ordered with PromotionComparator before it reaches
                            // its adapter, so page index k in the rotation is the k-th promotion
                            // in that order.
                            Collections.sort(topPromotions, new PromotionComparator());
                            Collections.sort(middlePromotions, new PromotionComparator());
                            Collections.sort(bottomPromotions, new PromotionComparator());
                            // Each section is handled on its own: with items, the adapter gets the
                            // list and its rotation restarts from index 0. An empty section hides
                            // its pager and shows its "no promotion" placeholder instead.
                            if (topPromotions.size() > 0) {
                                topAdapter.setPromotions(topPromotions);
                                startTopPromoRotation();
                            } else {
                                topPager.setVisibility(View.GONE);
                                noPromoOneLayout.setVisibility(View.VISIBLE);
                            }
                            if (middlePromotions.size() > 0) {
                                middleAdapter.setPromotions(middlePromotions);
                                startMiddlePromoRotation();
                            } else {
                                middlePager.setVisibility(View.GONE);
                                noPromoTwoLayout.setVisibility(View.VISIBLE);
                            }
                            if (bottomPromotions.size() > 0) {
                                bottomAdapter.setPromotions(bottomPromotions);
                                startBottomPromoRotation();
                            } else {
                                bottomPager.setVisibility(View.GONE);
                                noPromoThreeLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        Log.d("ProValues", "-------------- Exception: " + e.getMessage());
                    }
                } else {
                    // Taken when the response is null or the fragment is no longer added. All
                    // carousels are hidden and the company logo is shown in their place.
                    topPager.setVisibility(View.GONE);
                    middlePager.setVisibility(View.GONE);
                    bottomPager.setVisibility(View.GONE);
                    logoImage.setVisibility(View.VISIBLE);
                }
                ProgressHelper.hideProgress();
            }
        });
    }

    /**
     * Attaches an empty arguments bundle; the fragment reads nothing from its arguments.
     */
    public static DashboardFragment2 newInstance() {
        DashboardFragment2 fragment = new DashboardFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the view's existing background untouched when no company or no primary colour is set.
     */
    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Same rule as applyPrimaryBackground, but for the company's primary text colour.
     */
    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Uses the bundled ic_logo when LogoHelper has no logo URL. LogoHelper.initialize must run before
     * getLogoUrl().
     */
    private void loadLogo() {
        LogoHelper.initialize();
        String logoUrl = LogoHelper.getLogoUrl();
        if (logoUrl.isEmpty()) {
            ImageLoader.loadPlaceholder(R.drawable.ic_logo, logoImage);
        } else {
            ImageLoader.loadImage(logoUrl, logoImage);
        }
    }

    /**
     * The comparison with "Marketplace" ignores case. Marketplace companies get the marketplace
     * entry and lose the create-order button. Other types only hide the marketplace entry, and
     * nothing here shows createOrderFab again.
     */
    private void setupMarketplaceViews() {
        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace")) {
            marketplaceLayout.setVisibility(View.VISIBLE);
            createOrderFab.setVisibility(View.GONE);
        } else {
            marketplaceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from initViews and again on every onResume, so colours, typeface, header and chat
     * visibility follow the current static company each time the screen returns.
     */
    private void applyTheme() {
        int primaryColor = getPrimaryColor();
        int iconColor = getPrimaryColor();
        // The typeface is loaded from the assets folder on each call; the file name must match an
        // asset shipped with the app.
        Typeface fredokaOne = Typeface.createFromAsset(getResources().getAssets(), "FredokaOne-Regular.ttf");

        placeOrderFab.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        journeyPlanFab.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        payOptionFab.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        historyFab.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        pendingFab.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        chatFab.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
        createOrderFab.setBackgroundTintList(ColorStateList.valueOf(primaryColor));

        // Labels take the same primary colour as the button tints; iconColor and primaryColor are
        // both read from getPrimaryColor.
        placeOrderLabel.setTextColor(iconColor);
        journeyPlanLabel.setTextColor(iconColor);
        payOptionLabel.setTextColor(iconColor);
        historyLabel.setTextColor(iconColor);
        pendingLabel.setTextColor(iconColor);
        chatLabel.setTextColor(iconColor);

        placeOrderLabel.setTypeface(fredokaOne);
        journeyPlanLabel.setTypeface(fredokaOne);
        payOptionLabel.setTypeface(fredokaOne);
        historyLabel.setTypeface(fredokaOne);
        pendingLabel.setTypeface(fredokaOne);
        chatLabel.setTypeface(fredokaOne);

        promoOneText.setTypeface(fredokaOne);
        promoTwoText.setTypeface(fredokaOne);
        promoThreeText.setTypeface(fredokaOne);

        // Tracking and history icons follow the secondary text colour, while their button texts
        // follow the primary text colour a few lines below.
        trackOrderIcon.setColorFilter(getSecondaryTextColor());
        myOrderIcon.setColorFilter(getSecondaryTextColor());

        applyPrimaryBackground(trackingOrdersLayout);
        applyPrimaryBackground(navigationButtonsLayout);
        applyPrimaryTextColor(trackOrderButton);
        applyPrimaryTextColor(historyOrderButton);

        if (company != null) {
            if (company.getFullName() != null && company.getFullName().length() != 0) {
                // Names longer than 30 characters are cut to their first 30 and get "..."
                // appended. A 35-character name becomes 33 characters; a 30-character name is
                // shown whole.
                if (company.getFullName().length() > 30) {
                    MainActivity.updateHeader(company.getFullName().substring(0, 30) + "...", true);
                } else {
                    MainActivity.updateHeader(company.getFullName(), true);
                }
            }
            // Only the value 1 shows chat. Any other value hides both the chat row and its button.
            if (company.getIs_chat_enabled() == 1) {
                chatLayout.setVisibility(View.VISIBLE);
                chatFab.setVisibility(View.VISIBLE);
            } else {
                chatLayout.setVisibility(View.GONE);
                chatFab.setVisibility(View.GONE);
            }
        }
        // Resets the merchant type to "0"/"name" on every theme pass. Because onResume calls this,
        // a merchant type that onPromotionClick stored is overwritten when this screen resumes.
        localCache.setMerchantTypeId("0");
        localCache.setMerchantTypeName("name");

        // The listener is set again on each call; setting it replaces the previous one rather than
        // adding a second.
        bottomNavigation.setBackgroundColor(primaryColor);
        bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener);
    }

    @Override
    public void hideNavigation() {
        // Hides the activity's shared back arrow, since the dashboard is a top-level screen.
        MainActivity.backImage.setVisibility(View.GONE);
    }

    /**
     * Shows the thank-you dialog once per placed order. The placed flag is cleared and the order
     * data removed before the dialog opens, so the next resume does not show it again.
     */
    private void checkOrderStatus() {
        if (localCache.isOrderPlaced(getActivity())) {
            localCache.setOrderPlaced(getActivity(), false);
            getDataManager().clearOrderData();
            showOrderStatusDialog();
        }
    }

    /**
     * Bottom bar actions mirror the matching dashboard buttons. Unlike onClick, they pass false as
     * the first showFragment argument.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.item0:
                    getMainActivity().prepareNavigation(1);
                    // Either a courier company or a courier build sends the user to an order
                    // screen. The ML-Kit flag then picks OrderFragment over PickupOrderFragment;
                    // all other companies get SessionState.
                    if ((company != null && company.getIsCourier() == 1) || AppUtils.isCourierApp()) {
                        if (company != null && company.getIsMLKitenable() == 1) {
                            getNavigator().showFragment(OrderFragment.newInstance(), false, true);
                        } else {
                            getNavigator().showFragment(PickupOrderFragment.newInstance(), false, true);
                        }
                    } else {
                        getNavigator().showFragment(SessionState.newInstance(), false, true);
                    }
                    return true;
                case R.id.item1:
                    getMainActivity().prepareNavigation(1);
                    if (DriverLocationApi.isNetworkAvailable()) {
                        getNavigator().showFragment(TrackingFragment.newInstance(), false, true);
                    } else {
                        showWifiDialog();
                    }
                    return true;
                case R.id.item2:
                    getMainActivity().prepareNavigation(1);
                    getNavigator().showFragment(PayOptionFragment.newInstance(), false, true);
                    return true;
                case R.id.item3:
                    getMainActivity().prepareNavigation(1);
                    // The customer is read again from preferences on each tap, not from the field
                    // set in initViews.
                    Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
                    getNavigator().showFragment(CustomerClosureFragment.newInstance(customer.getId()), false, true);
                    return true;
            }
            return false;
        }
    };

    /**
     * One Handler and Runnable pair per carousel. They stay null until a promotion response with
     * items for that section arrives, which is why onPause, onResume and onDestroy check them for
     * null.
     */
    private Handler topHandler;
    private Handler middleHandler;
    private Handler bottomHandler;
    private Runnable topRunnable;
    private Runnable middleRunnable;
    private Runnable bottomRunnable;
    /**
     * Index of the page the next run will show; it is advanced after each move and wrapped to 0
     * when it reaches the count.
     */
    private int topIndex = 0;
    private int middleIndex = 0;
    private int bottomIndex = 0;
    /**
     * Refreshed from the list size on each run, so a list replaced by a reload is seen at the next
     * step.
     */
    private int topCount = 0;
    private int middleCount = 0;
    private int bottomCount = 0;

    /**
     * With durations 2000, 3000 and 4000 ms: run 1 fires after 2000 and shows page 0. Run 2 fires
     * 2000 later and shows page 1, run 3 fires 3000 later and shows page 2, and run 4 fires 4000
     * later and wraps to page 0. The delay before a step is the duration of the page shown at the
     * previous step.
     */
    private void startTopPromoRotation() {
        if (topPromotions.size() > 0) {
            topIndex = 0;
            topCount = topPromotions.size();
            // Removes any loop from an earlier load before a new Handler replaces the field, so
            // two loops never page the same carousel.
            if (topHandler != null) topHandler.removeCallbacks(topRunnable);
            topHandler = new Handler();
            topRunnable = new Runnable() {
                @Override
                public void run() {
                    topCount = topPromotions.size();
                    if (topIndex == topCount) {
                        topIndex = 0;
                    }
                    if (topPromotions.size() > 0) {
                        // The next run is scheduled before the page moves, using the duration of
                        // the page about to be shown. The index is then post-incremented.
                        topHandler.postDelayed(this, topPromotions.get(topIndex).getTimeInMilliSeconds());
                        topPager.setCurrentItem(topIndex++, true);
                    }
                }
            };
            // The first move waits for the first promotion's duration. onPause removes the
            // callbacks and onResume posts them again; a reload starts a new rotation.
            topHandler.postDelayed(topRunnable, topPromotions.get(topIndex).getTimeInMilliSeconds());
        }
    }

    /**
     * Works like the top rotation, except that the first move waits 2000 ms longer. A first
     * promotion of 5000 ms gives a first move after 7000 ms, so the bottom carousel starts out of
     * step with the top one.
     */
    private void startBottomPromoRotation() {
        if (bottomPromotions.size() > 0) {
            bottomIndex = 0;
            bottomCount = bottomPromotions.size();
            if (bottomHandler != null) bottomHandler.removeCallbacks(bottomRunnable);
            bottomHandler = new Handler();
            bottomRunnable = new Runnable() {
                @Override
                public void run() {
                    bottomCount = bottomPromotions.size();
                    if (bottomIndex == bottomCount) {
                        bottomIndex = 0;
                    }
                    if (bottomPromotions.size() > 0) {
                        bottomHandler.postDelayed(this, bottomPromotions.get(bottomIndex).getTimeInMilliSeconds());
                        bottomPager.setCurrentItem(bottomIndex++, true);
                    }
                }
            };
            bottomHandler.postDelayed(bottomRunnable, bottomPromotions.get(bottomIndex).getTimeInMilliSeconds() + 2000);
        }
    }

    /**
     * The first move waits exactly the first promotion's duration, but each later step adds 1000
     * ms. With 3000 ms promotions, the moves come at 3000, then every 4000 ms after that.
     */
    private void startMiddlePromoRotation() {
        if (middlePromotions.size() > 0) {
            middleIndex = 0;
            middleCount = middlePromotions.size();
            if (middleHandler != null) middleHandler.removeCallbacks(middleRunnable);
            middleHandler = new Handler();
            middleRunnable = new Runnable() {
                @Override
                public void run() {
                    middleCount = middlePromotions.size();
                    if (middleIndex == middleCount) {
                        middleIndex = 0;
                    }
                    if (middlePromotions.size() > 0) {
                        middleHandler.postDelayed(this, middlePromotions.get(middleIndex).getTimeInMilliSeconds() + 1000);
                        middlePager.setCurrentItem(middleIndex++, true);
                    }
                }
            };
            middleHandler.postDelayed(middleRunnable, middlePromotions.get(middleIndex).getTimeInMilliSeconds());
        }
    }

    // Periodically reloads the customer's active orders.
    class RefreshTask extends TimerTask {
        /**
         * Runs on the Timer thread at each period and only delegates to loadDriverLocations.
         */
        @Override
        public void run() {
            loadDriverLocations();
        }
    }

    /**
     * Creates a new Timer each time because onPause cancels the old one, and a cancelled Timer
     * cannot schedule tasks again.
     */
    private void startLocationTimer() {
        refreshTimer = new Timer();
        RefreshTask refreshTask = new RefreshTask();
        // The first run has no delay, so the banner is requested right on resume; later runs come
        // every 40,000 ms at a fixed rate.
        refreshTimer.scheduleAtFixedRate(refreshTask, 0, TimeUnit.SECONDS.toMillis(40));
    }

    /**
     * Runs only when the activity's label map is non-null and non-empty. Since onResume calls it
     * after applyTheme, the translated "Dashboard" title then replaces the company-name header
     * that applyTheme set.
     */
    private void setNoPromotionMessages() {
        if (MainActivity.languageLabels != null) {
            if (MainActivity.languageLabels.size() > 0) {
                MainActivity.updateHeader(AppUtils.translate("Dashboard", MainActivity.languageLabels), true);
                promoOneText.setText(AppUtils.translate("No promotion available.", MainActivity.languageLabels));
                promoTwoText.setText(AppUtils.translate("No promotion available.", MainActivity.languageLabels));
                promoThreeText.setText(AppUtils.translate("No promotion available.", MainActivity.languageLabels));
            }
        }
    }

    /**
     * Takes the first stored company. With a null or empty list the static field keeps whatever
     * value it already had, which may be null.
     */
    private void loadCompany() {
        List<Company> companies = getDataManager().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    private void resetState() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promo_dashboard;
    }

    /**
     * Narrows the catalogue to the tapped promotion's product: its category, brand and product are
     * stored as one-item lists. The product list in the data manager is cleared first. The order
     * screens then open with the promotion's ids and price.
     */
    @Override
    public void onPromotionClick(Promotions promotion) {
        List<Category> categories = new ArrayList<>();
        categories.add(promotion.getProduct().getCategory());

        List<Brand> brands = new ArrayList<>();
        brands.add(promotion.getProduct().getBrand());

        List<Product> selectedProducts = new ArrayList<>();
        selectedProducts.add(promotion.getProduct());

        // Each list holds exactly one element here, so these size checks always pass.
        if (categories.size() > 0) {
            getDataManager().saveCategories(categories);
            localCache.setCategories(categories);
        }
        if (brands.size() > 0) {
            getDataManager().saveBrands(brands);
            localCache.setBrands(brands);
        }
        if (selectedProducts.size() > 0) {
            getDataManager().clearProducts();
            getDataManager().saveProducts(selectedProducts);
            // Gson turns the Product list into JSON and reads it back as ProductOffline objects.
            // The offline copies get the fields whose JSON names match; fields with no match are
            // left at their defaults.
            Gson gsonObj = new Gson();
            String json = gsonObj.toJson(selectedProducts);
            List<ProductOffline> offlineProducts = gsonObj.fromJson(json, new TypeToken<List<ProductOffline>>() {}.getType());
            getDataManager().saveOfflineProducts(offlineProducts);
            localCache.setProducts(selectedProducts);
        }

        // The merchant type comes from the product's category. applyTheme resets these values to
        // "0"/"name" the next time the dashboard resumes.
        localCache.setMerchantTypeId(String.valueOf(promotion.getProduct().getCategory().getMerchant_type().getId()));
        localCache.setMerchantTypeName(promotion.getProduct().getCategory().getMerchant_type().getMerchant_name());
        long categoryId = promotion.getProduct().getCategory().getId();
        promotion.getProduct().getCategory().isIs_service();
        long productId = promotion.getProduct().getId();
        long promotionId = promotion.getId();
        String bidingPrice = promotion.getPromotionPrice();
        // ProductsFragment is shown first and CreateOrderFragment second, with the category,
        // product and promotion ids and the promotion price.
        getNavigator().showFragment(ProductsFragment.newInstance(this), true, true);
        getNavigator().showFragment(CreateOrderFragment.newInstanceForPromo(categoryId, productId, promotionId, bidingPrice, this), true, true);
    }

    private String locationName;
    private String locationDetail;
    private String latitude;
    private String longitude;

    @Override
    public void onAddressFetched(String locationName) {
        // Keeps only the first two comma-separated parts, trimmed. "Main St, Springfield, IL"
        // gives the name "Main St" and the detail "Springfield", and "IL" is dropped. Text without
        // a comma becomes the name with an empty detail.
        if (locationName.contains(",")) {
            String[] result = locationName.split(",");
            this.locationName = result[0].trim();
            locationDetail = result[1].trim();
        } else {
            this.locationName = locationName;
            locationDetail = "";
        }
    }

    @Override
    protected void initViews(View view, final Bundle savedInstanceState) {
        getActivity().setTitle(Html.fromHtml("<medium><b> " + getResources().getString(R.string.app_name) + " </b></medium>"));
        MainActivity.backImage.setVisibility(View.GONE);
        customer = PreferencesManager.getObject("customer_pref", Customer.class);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.ll_bottom_layout);
        bottomNavigation = view.findViewById(R.id.bottomBar);
        // localCache wraps the activity. It is created here, before applyTheme and
        // checkOrderStatus read and write it.
        localCache = new ActivityHelper(getActivity());
        activeOrders = new ArrayList<>();

        placeOrderLayout = (LinearLayout) view.findViewById(R.id.llPlaceOrder);
        placeOrderLayout.setOnClickListener(this);

        journeyPlanLayout = (LinearLayout) view.findViewById(R.id.llJourneyPlan);
        journeyPlanLayout.setOnClickListener(this);

        payOptionLayout = (LinearLayout) view.findViewById(R.id.llPayOption);
        payOptionLayout.setOnClickListener(this);

        historyOptionLayout = (LinearLayout) view.findViewById(R.id.llHistory);
        historyOptionLayout.setOnClickListener(this);

        pendingLayout = (LinearLayout) view.findViewById(R.id.llPending);
        pendingLayout.setOnClickListener(this);

        chatLayout = (LinearLayout) view.findViewById(R.id.llChat);
        chatLayout.setOnClickListener(this);

        marketplaceLayout = (LinearLayout) view.findViewById(R.id.ll_service);
        marketplaceLayout.setOnClickListener(this);

        courierLayout = (LinearLayout) view.findViewById(R.id.ll_courier);
        courierLayout.setOnClickListener(this);

        productsLayout = (LinearLayout) view.findViewById(R.id.ll_products);
        productsLayout.setOnClickListener(this);

        placeOrderFab = (FloatingActionButton) view.findViewById(R.id.img_place_order);
        journeyPlanFab = (FloatingActionButton) view.findViewById(R.id.img_journey_plan);
        payOptionFab = (FloatingActionButton) view.findViewById(R.id.img_pay_option);
        historyFab = (FloatingActionButton) view.findViewById(R.id.img_history);
        pendingFab = (FloatingActionButton) view.findViewById(R.id.img_pending);

        createOrderFab = (FloatingActionButton) view.findViewById(R.id.feb_create_order);
        createOrderFab.setOnClickListener(this);
        chatFab = (FloatingActionButton) view.findViewById(R.id.img_chat);
        chatFab.setOnClickListener(this);

        placeOrderLabel = (TextView) view.findViewById(R.id.tvPlaceOrder);
        journeyPlanLabel = (TextView) view.findViewById(R.id.tvJourneyPlan);
        payOptionLabel = (TextView) view.findViewById(R.id.tvPayOption);
        historyLabel = (TextView) view.findViewById(R.id.tvHistory);
        pendingLabel = (TextView) view.findViewById(R.id.tvPending);
        chatLabel = (TextView) view.findViewById(R.id.tvChat);

        promoOneText = (TextView) view.findViewById(R.id.txt_promo_one);
        promoTwoText = (TextView) view.findViewById(R.id.txt_promo_two);
        promoThreeText = (TextView) view.findViewById(R.id.txt_promo_three);

        placeOrderLabel.setPaintFlags(placeOrderLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        journeyPlanLabel.setPaintFlags(journeyPlanLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        payOptionLabel.setPaintFlags(payOptionLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        historyLabel.setPaintFlags(historyLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        pendingLabel.setPaintFlags(pendingLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        chatLabel.setPaintFlags(chatLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        logoImage = (ImageView) view.findViewById(R.id.ivLogo);
        // These lists and the empty sections object are created so the fields are non-null before
        // any promotion response arrives.
        pendingPromotions = new ArrayList<>();
        promotionCache = new ArrayList<>();
        allPromotions = new ArrayList<>();
        fetchedPromotions = new ArrayList<>();
        promotionBackup = new ArrayList<>();
        promotionSections = new GetPromotionsSection();
        topPromotions = new ArrayList<>();
        middlePromotions = new ArrayList<>();
        bottomPromotions = new ArrayList<>();
        noPromoOneLayout = (LinearLayout) view.findViewById(R.id.no_promo_one);
        noPromoTwoLayout = (LinearLayout) view.findViewById(R.id.no_promo_two);
        noPromoThreeLayout = (LinearLayout) view.findViewById(R.id.no_promo_three);
        noPromoOneLayout.setVisibility(View.GONE);
        noPromoTwoLayout.setVisibility(View.GONE);
        noPromoThreeLayout.setVisibility(View.GONE);
        topPager = (ViewPager) view.findViewById(R.id.viewpager);
        middlePager = (ViewPager) view.findViewById(R.id.viewpager_two);
        bottomPager = (ViewPager) view.findViewById(R.id.viewpager_three);
        // Each carousel gets its own adapter with this fragment as its promotion listener, so a
        // tapped promotion reaches onPromotionClick.
        topAdapter = new PromotionsAdapter(getActivity(), getNavigator(), getMainActivity(), company, getMainActivity(), this);
        middleAdapter = new PromotionsAdapter(getActivity(), getNavigator(), getMainActivity(), company, getMainActivity(), this);
        bottomAdapter = new PromotionsAdapter(getActivity(), getNavigator(), getMainActivity(), company, getMainActivity(), this);
        topPager.setAdapter(topAdapter);
        middlePager.setAdapter(middleAdapter);
        bottomPager.setAdapter(bottomAdapter);
        trackingOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_tracking_orders);
        navigationButtonsLayout = (LinearLayout) view.findViewById(R.id.ll_navigation_buttons);
        toggleVisibilityButton = (ImageView) view.findViewById(R.id.img_hide_show);
        // Collapses or expands the shortcut panel. The arrow points up while the panel is hidden
        // and down while it is shown.
        toggleVisibilityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigationButtonsLayout.getVisibility() == View.VISIBLE) {
                    toggleVisibilityButton.setImageResource(R.drawable.ic_arrow_up_image);
                    navigationButtonsLayout.setVisibility(View.GONE);
                } else {
                    toggleVisibilityButton.setImageResource(R.drawable.ic_arrow_down_image);
                    navigationButtonsLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        trackLayout = view.findViewById(R.id.layout_track);
        trackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getNavigator() != null) {
                    getNavigator().showFragment(TrackingFragment.newInstance(), true, true);
                }
            }
        });
        historyLayout = view.findViewById(R.id.layout_history);
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getNavigator() != null) {
                    getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
                }
            }
        });
        statusOneText = (TextView) view.findViewById(R.id.txt_status_one);
        orderNoText = (TextView) view.findViewById(R.id.txt_order_no);
        statusTwoText = (TextView) view.findViewById(R.id.txt_status_two);
        trackOrderButton = (TextView) view.findViewById(R.id.btn_track_order);
        historyOrderButton = (TextView) view.findViewById(R.id.btn_history_order);
        trackOrderIcon = (ImageView) view.findViewById(R.id.img_track_order);
        myOrderIcon = (ImageView) view.findViewById(R.id.img_myorder);
        // Both callbacks are empty, so the loadout response changes nothing on this screen.
        getApi().loadLoadout(new ResponseCallback<Loadout>() {
            @Override
            public void onResponse(Loadout resource, boolean status, String message) {
            }
        }, new RefreshListener() {
            @Override
            public void onRefresh(boolean refresh) {
            }
        });
        // Logo first, then the marketplace layout, then the asynchronous promotion fetch, then the
        // theme. The theme does not depend on the promotion response.
        loadLogo();
        setupMarketplaceViews();
        loadPromotions();
        applyTheme();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feb_create_order:
                getMainActivity().prepareNavigation(1);
                if (company != null && company.getIs_bid() == 1) {
                    getNavigator().showFragment(BidFragment.newInstance(), true, true);
                } else {
                    // Java binds && before ||, so this reads as (company not null and courier) or
                    // courier app. That is the same grouping as the place-order case below.
                    if (company != null && (company.getIsCourier() == 1) || AppUtils.isCourierApp()) {
                        if (company != null && company.getIsMLKitenable() == 1) {
                            getNavigator().showFragment(OrderFragment.newInstance(), true, true);
                        } else {
                            getNavigator().showFragment(PickupOrderFragment.newInstance(), true, true);
                        }
                    } else {
                        // Before the order type screen opens, the merchant type is reset to
                        // "0"/"name", matching applyTheme.
                        localCache.setMerchantTypeId("0");
                        localCache.setMerchantTypeName("name");
                        getNavigator().showFragment(OrderTypeFragment.newInstance(this), true, true);
                    }
                }
                break;
            case R.id.ll_products:
                getMainActivity().prepareNavigation(1);
                getNavigator().showFragment(ProductsFragment.newInstance(this), true, true);
                break;
            case R.id.ll_courier:
                getMainActivity().prepareNavigation(1);
                if (company != null && company.getIsMLKitenable() == 1) {
                    getNavigator().showFragment(OrderFragment.newInstance(), true, true);
                } else {
                    getNavigator().showFragment(PlaceOrderFragment.newInstance(), true, true);
                }
                break;
            case R.id.img_chat:
                getMainActivity().prepareNavigation(1);
                getNavigator().showFragment(ChatFragment.newInstance(), true, true);
                break;
            case R.id.llPlaceOrder:
                getMainActivity().prepareNavigation(1);
                if ((company != null && company.getIsCourier() == 1) || AppUtils.isCourierApp()) {
                    if (company != null && company.getIsMLKitenable() == 1) {
                        getNavigator().showFragment(OrderFragment.newInstance(), true, true);
                    } else {
                        getNavigator().showFragment(PickupOrderFragment.newInstance(), true, true);
                    }
                } else {
                    getNavigator().showFragment(SessionState.newInstance(), true, true);
                }
                break;
            case R.id.llJourneyPlan:
                getMainActivity().prepareNavigation(1);
                // Tracking and pending orders need a network. Without one, the Wi-Fi settings
                // dialog is shown instead of the screen.
                if (DriverLocationApi.isNetworkAvailable()) {
                    getNavigator().showFragment(TrackingFragment.newInstance(), false, true);
                } else {
                    showWifiDialog();
                }
                break;
            case R.id.llPayOption:
                getMainActivity().prepareNavigation(1);
                getNavigator().showFragment(PayOptionFragment.newInstance(), false, true);
                break;
            case R.id.llHistory:
                getMainActivity().prepareNavigation(1);
                // Uses the stored customer's id and, like the bottom bar, dereferences it without
                // a null check.
                Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
                getNavigator().showFragment(CustomerClosureFragment.newInstance(customer.getId()), false, true);
                break;
            case R.id.llPending:
                getMainActivity().prepareNavigation(1);
                if (DriverLocationApi.isNetworkAvailable()) {
                    getNavigator().showFragment(OpenOrdersFragment.newInstance(), false, true);
                } else {
                    showWifiDialog();
                }
                break;
            case R.id.llChat:
                getMainActivity().prepareNavigation(1);
                getNavigator().showFragment(ChatFragment.newInstance(), true, true);
                break;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        startLocationUpdates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        super.onConnectionFailed(connectionResult);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        super.onConnectionSuspended(cause);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildApiClient();
        loadCompany();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnectApiClient();
        if (topHandler != null) topHandler.removeCallbacks(topRunnable);
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        if (currentLocation != null) {
            if (ConfigChecker.getInstance().isOnline()) {
                latitude = String.valueOf(currentLocation.getLatitude());
                longitude = String.valueOf(currentLocation.getLongitude());
                reportCurrentLocation();
                reportDriverLocation();
            } else {
                LocationsLog log = new LocationsLog(currentLocation.getLatitude(), currentLocation.getLongitude());
                log.save(getDataManager());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
        if (topHandler != null) topHandler.removeCallbacks(topRunnable);
        if (middleHandler != null) middleHandler.removeCallbacks(middleRunnable);
        if (bottomHandler != null) bottomHandler.removeCallbacks(bottomRunnable);
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    /**
     * The order of steps matters: the theme is reapplied before the order-placed dialog, which
     * reads the primary colour, and the refresh timer starts before the promotion rotations
     * that onPause stopped are posted again.
     */
    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
        applyTheme();
        resetState();
        AppFlags.refreshRequired = false;
        setNoPromotionMessages();
        checkOrderStatus();
        startLocationTimer();
        if (topHandler != null) topHandler.post(topRunnable);
        if (middleHandler != null) middleHandler.post(middleRunnable);
        if (bottomHandler != null) bottomHandler.post(bottomRunnable);
    }

    @Override
    public void onResponse(GetDriverLocationsResponce driverLocationsResponce, boolean status, String message) {
        if (driverLocationsResponce != null && isAdded()) {
            activeOrders = driverLocationsResponce.getOrders();
            if (activeOrders.size() > 0) {
                String historyText = AppUtils.translate("History", MainActivity.languageLabels);
                String trackText = AppUtils.translate("Track", MainActivity.languageLabels);
                String checkStatusText = AppUtils.translate("Check Status under History or Track your Order", MainActivity.languageLabels);
                String youHaveText = AppUtils.translate("You have ", MainActivity.languageLabels);
                String activeOrdersText = AppUtils.translate(" active orders!", MainActivity.languageLabels);
                String orderNumberLabel = AppUtils.translate("Order #", MainActivity.languageLabels);
                trackingOrdersLayout.setVisibility(View.VISIBLE);
                statusTwoText.setText(checkStatusText);
                trackOrderButton.setText(trackText);
                historyOrderButton.setText(historyText);
                // If translate returns the labels as given, three orders read "You have  ( 3 )
                // active orders!". The doubled spaces come from the spaces inside the labels plus
                // those around the count.
                statusOneText.setText(youHaveText + " ( " + activeOrders.size() + " ) " + activeOrdersText);
                if (activeOrders.size() == 1) {
                    orderNoText.setText(orderNumberLabel + " " + activeOrders.get(0).getId());
                }
                // With two or more orders only the first two ids are listed, one per line. A
                // single order fills one line in the branch above.
                if (activeOrders.size() >= 2) {
                    orderNoText.setText(orderNumberLabel + " " + activeOrders.get(0).getId() + "\n" + orderNumberLabel + " " + activeOrders.get(1).getId());
                }
            } else {
                trackingOrdersLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both fields are static, so they are shared by every instance and outlive this fragment.
     * company is read by getPrimaryColor, the theme, routing and the order dialog.
     */
    public static String receivedAddress;
    public static Company company;

    private LinearLayout placeOrderLayout;
    private LinearLayout journeyPlanLayout;
    private LinearLayout payOptionLayout;
    private LinearLayout historyOptionLayout;
    private LinearLayout pendingLayout;
    private LinearLayout chatLayout;
    private LinearLayout marketplaceLayout;
    private LinearLayout courierLayout;
    private LinearLayout productsLayout;
    private FloatingActionButton placeOrderFab;
    private FloatingActionButton journeyPlanFab;
    private FloatingActionButton payOptionFab;
    private FloatingActionButton historyFab;
    private FloatingActionButton pendingFab;
    private FloatingActionButton chatFab;

    private TextView placeOrderLabel;
    private TextView journeyPlanLabel;
    private TextView payOptionLabel;
    private TextView historyLabel;
    private TextView pendingLabel;
    private TextView chatLabel;
    private TextView promoOneText;
    private TextView promoTwoText;
    private TextView promoThreeText;
    private LinearLayout noPromoOneLayout;
    private LinearLayout noPromoTwoLayout;
    private LinearLayout noPromoThreeLayout;
    private ImageView logoImage;
    private RelativeLayout bottomLayout;
    /**
     * Replaced on each onResume and cancelled on each onPause.
     */
    private Timer refreshTimer;
    private FloatingActionButton createOrderFab;
    private ArrayList<Promotions> pendingPromotions;
    private ArrayList<Promotions> promotionCache;
    private ArrayList<Promotions> allPromotions;
    private ArrayList<Promotions> fetchedPromotions;
    private ArrayList<Promotions> promotionBackup;
    private GetPromotionsSection promotionSections;
    private ArrayList<Promotions> topPromotions;
    private ArrayList<Promotions> middlePromotions;
    private ArrayList<Promotions> bottomPromotions;
    private ViewPager topPager;
    private ViewPager middlePager;
    private ViewPager bottomPager;

    /**
     * Holds order flags, merchant type, categories, brands, products and the order_* values shown
     * in the thank-you dialog.
     */
    private ActivityHelper localCache;
    private PromotionsAdapter topAdapter;
    private PromotionsAdapter middleAdapter;
    private PromotionsAdapter bottomAdapter;

    private Customer customer;
    private ImageView toggleVisibilityButton;
    private LinearLayout trackingOrdersLayout;
    private LinearLayout navigationButtonsLayout;

    /**
     * Builds the post-order dialog from localCache values, using translated labels and company
     * colours. The top-right button reads "History" and the bottom one "Track".
     */
    private void showOrderStatusDialog() {
        String active_order_str = AppUtils.translate("Check Status under History or Track your Order", MainActivity.languageLabels);
        String thank_you_str = AppUtils.translate("Thank You!", MainActivity.languageLabels);
        String history_str = AppUtils.translate("History", MainActivity.languageLabels);
        String track_str = AppUtils.translate("Track", MainActivity.languageLabels);
        String delivery_charges_order_str = AppUtils.translate("Delivery charges for your order", MainActivity.languageLabels);
        String charge_str = AppUtils.translate("Dlv. Charge", MainActivity.languageLabels);
        String additional_price_str = AppUtils.translate("Add. Price", MainActivity.languageLabels);
        String destination_price_str = AppUtils.translate("Tax", MainActivity.languageLabels);
        String vat_str = AppUtils.translate("Total Amt", MainActivity.languageLabels);
        String order_str = AppUtils.translate("Order #", MainActivity.languageLabels);

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_myalert_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View viewBar = dialog.findViewById(R.id.viewBar);
        viewBar.setBackgroundColor(DashboardFragment2.getPrimaryColor());

        TextView txtOrderId = dialog.findViewById(R.id.txt_order_id);
        TextView txtEarnedPoints = dialog.findViewById(R.id.txt_earned_points);

        // The order id line, and with it the reward points, is filled only when a non-empty
        // order_id is stored.
        if (localCache.getValue("order_id") != null && localCache.getValue("order_id").length() > 0) {
            txtOrderId.setText(order_str + " " + localCache.getValue("order_id"));
            if (company != null && company.getIs_reward_points() == 1) {
                txtEarnedPoints.setVisibility(View.VISIBLE);
                // Points are the order_4 total divided by the company's accrual rate. A total of
                // 250 with a rate of 10 shows "25.0 POINTS Earned "; the value is a double, so it
                // keeps its decimal part.
                double earnedPoints = Double.parseDouble(localCache.getValue("order_4")) / company.getPoints_accrual();
                txtEarnedPoints.setText("" + earnedPoints + " POINTS Earned ");
            } else {
                txtEarnedPoints.setVisibility(View.GONE);
            }
        }

        TextView txtTitleCheck = dialog.findViewById(R.id.txt_order_status);
        txtTitleCheck.setText(active_order_str);

        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        txtTitle.setText(thank_you_str);

        TextView txtMessage = dialog.findViewById(R.id.txt_message);
        txtMessage.setTextColor(getSecondaryTextColor());
        txtMessage.setText(active_order_str);

        TextView btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setText(history_str);

        LinearLayout linePriceDetail = dialog.findViewById(R.id.layout_price_details);

        TextView txtDetail = dialog.findViewById(R.id.txt_detail);
        txtDetail.setTextColor(getSecondaryTextColor());
        txtDetail.setText(delivery_charges_order_str);

        TextView txtHeadPrice = dialog.findViewById(R.id.txt_head_price);
        txtHeadPrice.setTextColor(getSecondaryTextColor());
        txtHeadPrice.setText(charge_str);

        TextView txtHeadAdditional = dialog.findViewById(R.id.txt_head_additional);
        txtHeadAdditional.setTextColor(getSecondaryTextColor());
        txtHeadAdditional.setText(additional_price_str);

        TextView txtHeadDestination = dialog.findViewById(R.id.txt_head_destination);
        txtHeadDestination.setTextColor(getSecondaryTextColor());
        txtHeadDestination.setText(destination_price_str);

        TextView txtHeadVat = dialog.findViewById(R.id.txt_head_vat);
        txtHeadVat.setTextColor(getSecondaryTextColor());
        txtHeadVat.setText(vat_str);

        TextView txtValueCharge = dialog.findViewById(R.id.txt_value_price);
        txtValueCharge.setTextColor(getSecondaryTextColor());

        TextView txtValueAdditional = dialog.findViewById(R.id.txt_value_additional);
        txtValueAdditional.setTextColor(getSecondaryTextColor());

        TextView txtValueDestination = dialog.findViewById(R.id.txt_vale_destination);
        txtValueDestination.setTextColor(getSecondaryTextColor());

        TextView txtValueVat = dialog.findViewById(R.id.txt_value_vat);
        txtValueVat.setTextColor(getSecondaryTextColor());

        // All four amounts are formatted only when order_1 is non-empty. order_2 to order_4 are
        // then formatted without their own checks.
        if (localCache.getValue("order_1") != null && localCache.getValue("order_1").length() > 0) {
            txtValueCharge.setText(AppUtils.formatPrice(localCache.getValue("order_1"), localCache.getCurrency(getActivity())));
            txtValueAdditional.setText(AppUtils.formatPrice(localCache.getValue("order_2"), localCache.getCurrency(getActivity())));
            txtValueDestination.setText(AppUtils.formatPrice(localCache.getValue("order_3"), localCache.getCurrency(getActivity())));
            txtValueVat.setText(AppUtils.formatPrice(localCache.getValue("order_4"), localCache.getCurrency(getActivity())));
        }

        // The price breakdown appears only for Marketplace companies, compared without regard to
        // case, the same rule as setupMarketplaceViews.
        if (company != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace")) {
            linePriceDetail.setVisibility(View.VISIBLE);
        } else {
            linePriceDetail.setVisibility(View.GONE);
        }

        LinearLayout trackLayout = dialog.findViewById(R.id.layout_track);
        trackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before navigating, so it does not stay over the tracking
                // screen.
                dialog.dismiss();
                if (getNavigator() != null) {
                    getNavigator().showFragment(TrackingFragment.newInstance(), true, true);
                }
            }
        });

        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(track_str);

        LinearLayout historyLayout = dialog.findViewById(R.id.layout_my);
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also closes the dialog; unlike dismiss(), it first notifies any cancel
                // listener.
                dialog.cancel();
                if (getNavigator() != null) {
                    getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onAddressReceived(String address) {
        receivedAddress = address;
        Double.parseDouble(latitude);
        Double.parseDouble(longitude);
        if (AppUtils.addressPending) {
            AppUtils.addressPending = false;
        }
    }

    /**
     * Offers to open the system Wi-Fi settings. Both buttons dismiss the dialog; it is shown from
     * every shortcut that needs a network.
     */
    private void showWifiDialog() {
        new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog)
                .setMessage(getString(R.string.wifi_message))
                .setTitle(getString(R.string.discard_order_title))
                .setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
}
