/*
 * Runs the app's main screen. It styles a toolbar and a radial menu from the first stored
 * company's colours and flags, then swaps content fragments when the user taps a menu entry, a
 * salesman tab or a notification. It also handles language choice, order feedback, cart checkout,
 * a sync account and a once-a-day session expiry. onCreate loads the company and labels, initViews
 * finds and styles the views and opens the first screen, and buildMenuButtons then fills the
 * radial menu. Static fields hold the company, labels and toolbar views so the static header
 * methods can restyle the toolbar, which means those methods need initViews to have run first.
 */
package com.belnono.app.activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.belnono.app.models.Company;
import com.belnono.app.models.Customer;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.Order;
import com.belnono.app.models.SourceLanguage;
import com.belnono.app.paytabs.PayTabsDetails;
import com.belnono.app.zappy.R;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.AppUtils;
import utils.ConfigChecker;
import utils.ImageLoader;
import utils.ProgressHelper;
import utils.MenuButtonFactory;

import order.BidFragment;
import app.order.ChangePasswordFragment;
import app.order.CheckoutFragment2;
import order.ChatFragment;
import app.order.ComplaintsFragment;
import app.order.CustomerFormFragment;
import app.order.DashboardFragment;
import app.order.DashboardFragment2;
import app.order.EWalletFragment;
import order.OrderHistoryFragment;
import order.PlaceOrderFragment;

import checkout.CheckoutFragment;
import checkout.ConfirmFragment;
import checkout.CourierFragment;
import checkout.DeliveryFragment;
import checkout.MarketplaceFragment;

import tracking.OpenOrdersFragment;
import com.belnono.app.fragments.CustomersFragment;
import com.belnono.app.fragments.OrdersFragment;
import com.belnono.app.fragments.WorkFlowFragment;
import com.belnono.app.models.User;
import app.listeners.OrdersOpenedListener;
import app.order.MenuFragment;
import tracking.TrackingFragment;

import app.listeners.ActionListener;
import app.listeners.CartUpdateListener;

import base.BaseActivity;
import callbacks.ResponseCallback;
import app.database.DriverLocationApi;
import app.database.RealmRepository;
import notifications.NotificationType;

public class MainActivity extends BaseActivity implements ResponseCallback<Customer>, CartUpdateListener, ConfigChecker.ConfigListener, OrdersOpenedListener {
    /**
     * Read by the static header methods and every colour getter. loadCompany sets it to the first
     * stored company. When no company is stored it keeps its previous value, which is null in a
     * fresh process.
     */
    public static Company currentCompany;
    /**
     * Labels passed to AppUtils.translate throughout this class. loadLanguages clears this list
     * and may replace it with the repository's list for the selected language; for English it
     * stays empty.
     */
    public static ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /**
     * These are static so updateHeader and updateToolbar can reach them without an instance.
     * initViews assigns them, so they point at the views of the MainActivity that ran initViews
     * most recently.
     */
    public static ImageView cartImage, logoImage, backImage;
    private static TextView titleText;
    /**
     * Assigned in setupBoomMenu and filled in buildMenuButtons. refreshMenu and
     * onRestoreInstanceState re-show it, and showHome hides it for marketplace home screens.
     */
    private static BoomMenuButton boomMenuButton;
    private static LinearLayout menuLayout;
    private static String lastSearch = "";
    private static boolean isSearchActive = false;
    /**
     * Fragment tag read back in onRestoreInstanceState and matched by substring in
     * restoreFragment.
     */
    private String currentFragmentName = "";
    /**
     * Account passed to ContentResolver.requestSync. getSyncAccount assigns it and initViews
     * stores its return value; requestSync does nothing while it is null.
     */
    private Account syncAccount;
    private String pendingValue = "";
    private String pendingAction = "";
    /**
     * The sheet opened by showFeedbackSheet. The close image and a successful submitFeedback
     * dismiss it.
     */
    private BottomSheetDialog feedbackSheet;
    private String currencyCode = "AED";
    private ImageView profileImage;
    private String selectedLanguage = "";
    /**
     * Rating from 1 (Terrible) to 5 (Excellent) sent with the feedback. showFeedbackSheet resets
     * it to 5 every time it opens.
     */
    private int feedbackRating = 0;
    /**
     * Mirrors ConfigChecker's enabled state. onConfigChanged writes it while this activity is
     * registered, between onResume and onPause, and onCreateOptionsMenu writes it too.
     */
    public static boolean isDebugMode = false;
    /**
     * loadLanguages loads no labels when this is 0 or -1.
     */
    private long selectedLanguageId = 0;
    /**
     * Badge number for the cart icon. updateCartCount derives it from the first stored order, and
     * createCartIcon draws it.
     */
    private int cartItemCount = 0;
    /**
     * When non-null, onBackPressed passes every back press to this handler instead of using the
     * default handling.
     */
    ActionListener backPressHandler;

    /**
     * Cancels every notification this app has posted. handleNotificationIntent calls it after
     * routing a tapped notification.
     */
    public static void cancelNotifications(Context ctx) {
        NotificationManager mgr =
                (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
        mgr.cancelAll();
    }

    /**
     * Restyles the toolbar for a screen title. The menu layout shows only when isMenu is set and
     * the layout is not compact, and every path hides the back arrow. A company second-logo value
     * containing "http" makes the logo replace the title; otherwise the title shows and the logo
     * is hidden. The views are static fields set in initViews, so this must not be called before
     * initViews has run.
     */
    public static void updateHeader(String title, boolean isMenu) {
        if (isMenu) {
            if (AppUtils.isCompactLayout())
                menuLayout.setVisibility(View.GONE);
            else
                menuLayout.setVisibility(View.VISIBLE);

            backImage.setVisibility(View.GONE);
        } else {
            menuLayout.setVisibility(View.GONE);
        }

        titleText.setText(title);

        // The logo test is a substring check for "http". Any value containing it counts, while
        // null or any other value falls back to the text title.
        if (currentCompany != null && currentCompany.getSecondCompanyLogo() != null && currentCompany.getSecondCompanyLogo().contains("http")) {
            backImage.setVisibility(View.GONE);
            ImageLoader.loadImage(currentCompany.getSecondCompanyLogo(), logoImage);
            logoImage.setVisibility(View.VISIBLE);
            backImage.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like updateHeader but lets the caller ask for a back arrow. With back set, a company
     * logo URL shows the logo and keeps the arrow only when isMenu is also set; without a logo,
     * both the arrow and the title show. Without back, only the arrow and title are set, and the
     * logo keeps whatever visibility it already had. The last block then overrides the title and
     * logo by build type.
     */
    public static void updateToolbar(String title, boolean isMenu, boolean back) {
        if (isMenu) {
            if (AppUtils.isCompactLayout())
                menuLayout.setVisibility(View.GONE);
            else
                menuLayout.setVisibility(View.VISIBLE);

            // On menu screens the logo image is reloaded even when back is false. Its visibility
            // is left to the blocks below.
            if (currentCompany != null && currentCompany.getSecondCompanyLogo() != null && currentCompany.getSecondCompanyLogo().contains("http")) {
                ImageLoader.loadImage(currentCompany.getSecondCompanyLogo(), logoImage);
            }
        } else {
            menuLayout.setVisibility(View.GONE);
        }

        // Example: isMenu false, back true, logo URL present, not a retail build. The arrow is
        // hidden and the logo shows, and the final block sets the title INVISIBLE. The result is
        // logo only.
        if (back) {
            if (currentCompany != null && currentCompany.getSecondCompanyLogo() != null && currentCompany.getSecondCompanyLogo().contains("http")) {
                backImage.setVisibility(View.GONE);
                ImageLoader.loadImage(currentCompany.getSecondCompanyLogo(), logoImage);
                logoImage.setVisibility(View.VISIBLE);
                if (isMenu) {
                    backImage.setVisibility(View.VISIBLE);
                } else {
                    backImage.setVisibility(View.GONE);
                }
                titleText.setVisibility(View.GONE);
            } else {
                backImage.setVisibility(View.VISIBLE);
                logoImage.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
            }
        } else {
            backImage.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }

        titleText.setText(title);

        // Retail builds always end with the title visible and the logo hidden, whatever the
        // branches above chose.
        if (AppUtils.isRetailApp()) {
            titleText.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.GONE);
        } else {
            if (currentCompany != null && currentCompany.getSecondCompanyLogo() != null && currentCompany.getSecondCompanyLogo().contains("http")) {
                // INVISIBLE keeps the title's space in the layout, unlike GONE.
                titleText.setVisibility(View.INVISIBLE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Counts cart entries in the first stored order. With deals present, each deal counts once,
     * and each item with non-zero quantity and a deal value of "0" adds one more. Without deals,
     * every order item counts, zero quantities included. Example: two deals plus the items (qty 2,
     * deal "0"), (qty 0, deal "0") and (qty 1, deal "7") give 2 + 1 = 3. No order, or an order
     * with no items, gives 0.
     */
    private void updateCartCount() {
        Order firstOrder = getRepository().getFirstOrder();
        if (firstOrder != null && firstOrder.getOrderItems().size() > 0) {
            if (firstOrder.getDealsArray() != null && firstOrder.getDealsArray().size() > 0) {
                cartItemCount = firstOrder.getDealsArray().size();
                for (int i = 0; i < firstOrder.getOrderItems().size(); i++) {
                    // Zero-quantity items are skipped only in the deals path.
                    if (firstOrder.getOrderItems().get(i).getQuantity() == 0) {
                        continue;
                    }
                    if (firstOrder.getOrderItems().get(i).getDeal().equalsIgnoreCase("0")) {
                        cartItemCount = cartItemCount + 1;
                    }
                }
            } else {
                cartItemCount = firstOrder.getOrderItems().size();
            }
        } else {
            cartItemCount = 0;
        }
    }

    /**
     * Only the first stored company is used. A null or empty list leaves currentCompany unchanged.
     * Both onCreate and initViews call this before reading company colours or flags.
     */
    private void loadCompany() {
        List<Company> companies = getRepository().getCompanies();
        if (companies != null && companies.size() > 0) {
            currentCompany = companies.get(0);
        }
    }

    /**
     * Rebuilds the screen from a saved fragment tag after a state restore. DashboardFragment2 is
     * always placed first with the second flag false. A tag containing one of the known names then
     * puts the matching screen on top with the flag true, and the first match in this chain wins.
     * Example: the tag "MyOrdersFragment" opens OrderHistoryFragment. A tag matching none of the
     * names, or an empty or null tag, leaves only the dashboard.
     */
    private void restoreFragment() {
        if (currentFragmentName != null && currentFragmentName.length() > 0) {
            replaceFragment(DashboardFragment2.newInstance(), false, true);
            prepareNavigation(1);
            if (currentFragmentName.contains("CreateBIDMLOrder")) {
                replaceFragment(BidFragment.newInstance(), true, true);
            } else if (currentFragmentName.contains("TrackingOrderFragment")) {
                replaceFragment(TrackingFragment.newInstance(), true, true);
            } else if (currentFragmentName.contains("PendingOrderFragment")) {
                replaceFragment(OpenOrdersFragment.newInstance(), true, true);
            } else if (currentFragmentName.contains("MyOrdersFragment")) {
                replaceFragment(OrderHistoryFragment.newInstance(), true, true);
            } else if (currentFragmentName.contains("MyAccount")) {
                replaceFragment(CustomerFormFragment.newInstance(), true, true);
            }
        } else {
            replaceFragment(DashboardFragment2.newInstance(), false, true);
        }
    }

    /**
     * Sets up payment with the first stored payment details row, using its name as the email, or
     * with the two string resources when no row is stored. Only after that does it open the wallet
     * screen. When several rows are stored, only the first is used.
     */
    private void openCreditCard() {
        List<PayTabsDetails> payTabsDetails = getRepository().getPayTabsDetails();
        String email = "";
        String secret = "";
        if (payTabsDetails.size() != 0) {
            email = payTabsDetails.get(0).getName();
            secret = payTabsDetails.get(0).getSecret();
        } else {
            email = getString(R.string.paytab_email);
            secret = getString(R.string.paytab_key);
        }
        PayTabsSetup.init(email, secret);
        replaceFragment(EWalletFragment.newInstance(), true, true);
    }


    /**
     * Lists the granted permissions of the app package, one short name per line, for the privacy
     * text built in showPrivacyPolicy. A permission counts only if its
     * REQUESTED_PERMISSION_GRANTED bit is set, and known prefixes are stripped, so
     * "android.permission.CAMERA" becomes "CAMERA". Any exception, including the package not being
     * found or a null permission array, is printed and the text collected so far is returned,
     * which may be empty.
     */
    private StringBuffer getRequestedPermissions() {
        StringBuffer permsBuff = new StringBuffer();
        try {
            // The package name is fixed here rather than read from the context, so the list always
            // describes that package.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.belnono.app.zappy", PackageManager.GET_PERMISSIONS);
            for (int count = 0; count < packageInfo.requestedPermissions.length; count++) {
                // The flags array runs parallel to requestedPermissions, so the same index selects
                // the permission whose granted bit is tested.
                if ((packageInfo.requestedPermissionsFlags[count] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                    String perm = packageInfo.requestedPermissions[count];
                    // Only these four prefixes are removed. Any other permission keeps its full
                    // name.
                    String permShortName = perm.replace("android.permission.", "").replace("com.google.android.c2dm.permission.", "").replace("com.google.android.gms.permission.", "").replace("com.google.android.providers.gsf.permission.", "");
                    permsBuff.append(permShortName + "\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permsBuff;
    }

    /**
     * Company primary colour, or a fixed fallback when there is no company or the value is empty.
     * It is computed the same way as getThemeColor. Color.parseColor throws
     * IllegalArgumentException on a value it cannot parse, so company colours must be hex strings
     * such as "#RRGGBB".
     */
    private int getPrimaryColor() {
        int themeColor = Color.parseColor("#7E57C2");
        if (currentCompany != null && currentCompany.getColorPrimary().length() > 0)
            themeColor = Color.parseColor(currentCompany.getColorPrimary());

        return themeColor;
    }

    /**
     * Company primary text colour, with the same fallback hex as the primary colour. It colours
     * the title, the back arrow and the radial menu buttons.
     */
    private int getPrimaryTextColor() {
        int themeColor = Color.parseColor("#7E57C2");
        if (currentCompany != null && currentCompany.getPrimaryTextColour().length() > 0)
            themeColor = Color.parseColor(currentCompany.getPrimaryTextColour());

        return themeColor;
    }

    /**
     * Action bar colour in non-retail builds, and the radial menu's normal, disabled and shadow
     * colour.
     */
    private int getThemeColor() {
        int themeColor = Color.parseColor("#7E57C2");
        if (currentCompany != null && currentCompany.getColorPrimary().length() > 0)
            themeColor = Color.parseColor(currentCompany.getColorPrimary());

        return themeColor;
    }

    /**
     * Reads the same company field as getPrimaryTextColor but has a different fallback. It tints
     * the cart icon and the checkout dialog texts.
     */
    private int getTextColor() {
        int textColor = Color.parseColor("#4a4a4a");
        if (currentCompany != null && currentCompany.getPrimaryTextColour().length() > 0)
            textColor = Color.parseColor(currentCompany.getPrimaryTextColour());

        return textColor;
    }

    /**
     * Status bar colour in every build, and the action bar colour in retail builds. It comes from
     * the company's dark primary value or a fixed fallback.
     */
    private int getDarkThemeColor() {
        int themeColor = Color.parseColor("#512DA8");
        if (currentCompany != null && currentCompany.getColorPrimaryDark().length() > 0)
            themeColor = Color.parseColor(currentCompany.getColorPrimaryDark());

        return themeColor;
    }

    /**
     * Highlight colour of the radial menu and text colour of its buttons; it gives the same result
     * as getPrimaryTextColor.
     */
    private int getMenuTextColor() {
        int textColor = Color.parseColor("#7E57C2");
        if (currentCompany != null && currentCompany.getPrimaryTextColour().length() > 0)
            textColor = Color.parseColor(currentCompany.getPrimaryTextColour());

        return textColor;
    }

    @Override
    public void onBackPressed() {
        // Once a fragment installs a handler, that handler takes over back presses entirely. The
        // default handling is reached again only after setBackPressHandler(null).
        if (backPressHandler != null) {
            backPressHandler.onBackRequested();
        } else {
            // If the default back handling throws, the exception is logged and the activity
            // finishes.
            try {
                super.onBackPressed();
            } catch (Exception e) {
                Log.d("BackButton", "Exception----------------: " + e.getLocalizedMessage());
                finish();
            }
        }
    }

    /**
     * Runs on every onResume and does nothing once acceptance is stored. Otherwise it passes the
     * policy texts and the granted-permission list to xc.d_2 and installs a listener. The
     * listener's accept callback stores acceptance, while onCancel stores nothing. Both relaunch
     * this activity with its current intent, so a declined policy is asked again on the next
     * resume, and any notification extras reach handleNotificationIntent again.
     */
    private void showPrivacyPolicy() {
        boolean shown = session.isPolicyAccepted(this);

        Log.d("PrivacyPolicy", "---------------: " + shown);

        if (!shown) {
            xc.d_2 prv = new xc.d_2(this, "https://www.acme.example/terms-and-conditions", "https://www.acme.example/privacy");
            prv.c("Acme is B2B software service provider. Our Web Portal and Native Apps are only intended for the use of our business customers and their authorized employees as well as drivers/riders.");
            prv.c("The data collected for each organization, in order for account set up, is strictly related to the respective business or organization and treated with full discretion. All data collected in order to set up the business account belongs solely to the business itself.");
            prv.c("While using Our Service, We may ask You to provide Us with certain personally identifiable information that can be used to contact or identify You. Personally identifiable information may include, but is not limited to:Email address,First name and last name, Phone number, Address, State, Province, ZIP/Postal code, City,Usage Data.");
            prv.c("Information Collected while Using the Application: While using Our Application, in order to provide features of Our Application, We may collect, with Your prior permission: Information regarding your location.");
            prv.c("We use this information to provide features of Our Service, to improve and customize Our Service. The information may be uploaded to the Company\u2019s servers and/or a Service Provider\u2019s server or it may be simply stored on Your device. You can enable or disable access to this information at any time, through Your Device settings.");
            prv.c("Currently we are using below Permissions.\n" + getRequestedPermissions());

            prv.n(Color.parseColor("#222222"));
            prv.h(ContextCompat.getColor(this, R.color.jungleGreen));
            prv.j(new xc.d_2.b_2() {
                @Override
                public void a(boolean result) {
                    Log.d("MainActivity", "Policies accepted");
                    // Stored before the relaunch so the new instance's onResume skips the prompt.
                    session.setPolicyAccepted(MainActivity.this, true);
                    finish();
                    startActivity(getIntent());
                }

                @Override
                public void onCancel() {
                    Log.d("MainActivity", "Policies not accepted");
                    // Nothing is stored on this path, so the relaunched activity shows the prompt
                    // again.
                    finish();
                    startActivity(getIntent());
                }
            });
            prv.m("Terms of Service");
            prv.l("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
            prv.o();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Finds and styles the toolbar views, sets up the radial menu and the salesman bar, then opens
     * the first screen. loadCompany runs first because the colour getters and the cart visibility
     * read currentCompany. handleNotificationIntent runs last because showHome touches backImage,
     * menuLayout, cartImage and boomMenuButton, which are only found above.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadCompany();
        // getSyncAccount builds the account name from the stored customer, so a customer must
        // already be saved under customer_pref.
        syncAccount = getSyncAccount(this);
        PayTabsSetup.init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.home));

        setTitle(getString(R.string.home));

        backImage = findViewById(R.id.img_back);
        backImage.setOnClickListener(v -> onBackPressed());

        logoImage = findViewById(R.id.logo_image);
        profileImage = findViewById(R.id.profile_image);
        logoImage.setOnClickListener(v -> {
            showHome();
        });

        cartImage = findViewById(R.id.img_cart);
        // cartItemCount has not been recomputed yet at this point, so it is still 0 and
        // createCartIcon hides the badge panel.
        cartImage.setImageDrawable(createCartIcon(cartItemCount, R.drawable.ic_cart_icon_light));
        cartImage.setColorFilter(getTextColor());
        cartImage.setOnClickListener(v -> {
            showCheckoutDialog();
        });

        // The cart shows only for Marketplace and Fruit & Vegetable companies. The type-name
        // comparison ignores case.
        if (currentCompany != null && (currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace") || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable"))) {
            cartImage.setVisibility(View.VISIBLE);
        } else {
            cartImage.setVisibility(View.GONE);
        }


        menuLayout = findViewById(R.id.menu_layout);

        // setupBoomMenu only picks the layout and colours. The buttons are added later by
        // buildMenuButtons in onCreate, using the same company flags.
        setupBoomMenu();

        titleText = findViewById(R.id.title_text);
        titleText.setTextColor(getPrimaryTextColor());

        backImage.setColorFilter(getPrimaryTextColor());

        // Applies the same logo-or-title rule as updateHeader, once at start-up.
        if (currentCompany != null && currentCompany.getSecondCompanyLogo() != null && currentCompany.getSecondCompanyLogo().contains("http")) {
            titleText.setVisibility(View.GONE);
            logoImage.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.GONE);
        }

        // Salesman bar visibility depends on the stored user, not on the company.
        setupSalesmanBar();
        handleNotificationIntent(getIntent().getExtras());
    }

    /**
     * Chooses the first screen. Without extras, or without the from_notification flag, it only
     * shows home. For a notification it shows home first, then opens a screen on top of it, chosen
     * by the stored notif_type preference. Delivered opens the feedback sheet for the stored order
     * number; chat, edit-order, bid and customer-update open their own screens; any other value
     * opens tracking. All posted notifications are then cancelled.
     */
    private void handleNotificationIntent(Bundle extras) {
        if (extras != null) {
            if (extras.getBoolean("from_notification", false)) {
                String type = extras.getString("type");

                Gson gson = new Gson();
                String orderJson = extras.getString("custom_data", "");

                showHome();

                String action = extras.getString("action", "");
                String notifType = PreferencesManager.getString("notif_type");
                String orderNumber = PreferencesManager.getString("order_number");

                // The comparisons ignore case against the NotificationType values, and a value
                // matching none of them falls through to openTracking.
                if (notifType.equalsIgnoreCase(NotificationType.DELIVERED.getValue())) {
                    showFeedbackSheet(orderNumber);
                } else if (notifType.equalsIgnoreCase(NotificationType.CHAT.getValue())) {
                    openChat();
                } else if (notifType.equalsIgnoreCase(NotificationType.EDIT_ORDER.getValue())) {
                    openPendingOrders();
                } else if (notifType.equalsIgnoreCase(NotificationType.BID.getValue())) {
                    openBidFragment();
                } else if (notifType.equalsIgnoreCase(NotificationType.CUSTOMER_UPDATE.getValue())) {
                    openAccount();
                } else {
                    openTracking();
                }

                cancelNotifications(this);
            } else {
                showHome();
            }
        } else {
            Log.d("BackButton", "mCurrentFragment----------------:Enter Home ");
            showHome();
        }

    }

    /**
     * Each notification target selects bar item 1 before replacing the screen. Chat and pending
     * orders pass the second flag false, while account, bid and tracking pass true.
     */
    private void openChat() {
        prepareNavigation(1);
        replaceFragment(ChatFragment.newInstance(), false, true);
    }

    private void openAccount() {
        prepareNavigation(1);
        replaceFragment(CustomerFormFragment.newInstance(), true, true);
    }

    private void openPendingOrders() {
        prepareNavigation(1);
        replaceFragment(OpenOrdersFragment.newInstance(), false, true);
    }

    private void openBidFragment() {
        prepareNavigation(1);
        replaceFragment(BidFragment.newInstance(), true, true);
    }

    /**
     * Picks the home screen. Salesmen always get OrdersFragment. For Marketplace and Fruit &
     * Vegetable companies in a non-courier build, the menu, cart and radial button are hidden, and
     * CourierFragment opens in retail builds or MarketplaceFragment otherwise; courier builds of
     * those companies open DashboardFragment. Every other company opens DashboardFragment when
     * is_promotion_off is not 1, and DashboardFragment2 when it is 1 or no company is loaded.
     */
    private void showHome() {
        // The back arrow is hidden on every home screen, including the salesman one.
        backImage.setVisibility(View.GONE);
        if (isSalesman()) {
            replaceFragment(OrdersFragment.newInstance(), false, true);
            return;
        }
        // A null currentCompany skips this branch, fails the type test below and ends in
        // DashboardFragment2.
        if (currentCompany != null && currentCompany.getIs_promotion_off() != 1) {
            if (currentCompany != null && (currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace") || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable"))) {
                if (!AppUtils.isCourierApp()) {
                    menuLayout.setVisibility(View.GONE);
                    cartImage.setVisibility(View.GONE);
                    boomMenuButton.setVisibility(View.GONE);
                    if (AppUtils.isRetailApp()) {
                        replaceFragment(CourierFragment.newInstance(this), false, true);
                    } else {
                        replaceFragment(MarketplaceFragment.newInstance(this), false, true);
                    }
                } else {
                    replaceFragment(DashboardFragment.newInstance(), false, true);
                }
            } else {
                replaceFragment(DashboardFragment.newInstance(), false, true);
            }
        } else {
            if (currentCompany != null && (currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace") || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable"))) {
                if (!AppUtils.isCourierApp()) {
                    menuLayout.setVisibility(View.GONE);
                    cartImage.setVisibility(View.GONE);
                    boomMenuButton.setVisibility(View.GONE);
                    if (AppUtils.isRetailApp()) {
                        replaceFragment(CourierFragment.newInstance(this), false, true);
                    } else {
                        replaceFragment(MarketplaceFragment.newInstance(this), false, true);
                    }
                } else {
                    replaceFragment(DashboardFragment.newInstance(), false, true);
                }
            } else {
                replaceFragment(DashboardFragment2.newInstance(), false, true);
            }
        }
    }

    /**
     * Prepares the push token, company, labels, bar colours and layout direction, then fills the
     * radial menu. The steps are ordered because each later step reads what an earlier one loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sends a pending push token before anything else; see updateFcmToken for when it actually
        // sends.
        updateFcmToken();

        // Company and labels must be loaded before the colour getters and buildMenuButtons below
        // read them.
        loadCompany();
        loadLanguages();

        // getSupportActionBar returns the toolbar set by setSupportActionBar in initViews, so
        // initViews must have run before this point.
        if (AppUtils.isRetailApp()) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getDarkThemeColor()));
        } else {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getThemeColor()));
        }

        // setStatusBarColor exists from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // the window to draw the status bar colour itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getDarkThemeColor());
        }

        // The lookup uses selectedLanguage as loadLanguages just set it from the session; the next
        // line reads the same session value again.
        SourceLanguage language = AppUtils.findLanguage(selectedLanguage);
        selectedLanguage = session.getSelectedLanguage(this);
        if (language != null) {
            if (selectedLanguage != null && !selectedLanguage.equalsIgnoreCase("English")) {
                // A language whose position is 1 lays the window out right to left; any other
                // position uses left to right.
                if (language.getPosition() == 1) {
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                } else {
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                }
                // For a non-English language, the locale is taken from its code and its name is
                // written back to the session.
                AppUtils.setLocale(this, language.getCode());
                session.setLanguageName(this, language.getName());
            } else {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                AppUtils.setLocale(this, "en");
            }
        } else {
            // An unknown language name falls back to English, laid out left to right.
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            AppUtils.setLocale(this, "en");
        }

        // Needs boomMenuButton, which setupBoomMenu assigns in initViews, and the labels loaded
        // above for the translated button texts.
        buildMenuButtons();
    }

    /**
     * Copies the current config state into isDebugMode. Returning false tells Android not to show
     * an options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        onConfigChanged(ConfigChecker.getInstance().isEnabled());
        return false;
    }

    @Override
    public void onConfigChanged(boolean isDebug) {
        isDebugMode = isDebug;
    }

    /**
     * The refresh flag is not read; the radial menu's reboomImmediately is called every time.
     */
    @Override
    public void refreshMenu(boolean refresh) {
        boomMenuButton.reboomImmediately();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here, by anchoring the popup to its view. Any other
        // item goes to the default handling.
        if (item.getItemId() == R.id.action_settings) {
            View anchor = findViewById(R.id.action_settings);
            showSettingsMenu(anchor);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Position 0 is always the fixed English entry, so which - 1 indexes the languages shown after
     * it. English entries from the list are skipped when the adapter is filled. Choosing any entry
     * restarts this activity so the new locale and labels apply.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MainActivity.this);
        mBuilder.setTitle(AppUtils.translate("Select Language", languageLabels));
        List<SourceLanguage> languages = AppUtils.getLanguages();
        List<SourceLanguage> shownLanguages = new ArrayList<>();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_selectable_list_item);
        // English is always added first, so the adapter holds one more row than shownLanguages and
        // row which maps to shownLanguages.get(which - 1).
        arrayAdapter.add(AppUtils.translate("English", languageLabels));

        if (languages != null && languages.size() > 0) {
            for (int i = 0; i < languages.size(); i++) {
                // Example: languages [English, Arabic, French] give the rows English, Arabic and
                // French, and shownLanguages [Arabic, French]. Tapping row 2 selects
                // shownLanguages.get(1), which is French.
                if (!languages.get(i).getName().equalsIgnoreCase("English")) {
                    arrayAdapter.add(AppUtils.translate(languages.get(i).getName(), languageLabels));
                    shownLanguages.add(languages.get(i));
                }
            }
        }

        mBuilder.setAdapter(arrayAdapter, (dialogInterface, which) -> {
            if (which == 0) {
                session.setLanguageName(this, "English");
                // An id of 0 makes loadLanguages skip label loading after the restart.
                session.setLanguageId(this, 0);
                AppUtils.setLocale(this, "en");
            } else {
                SourceLanguage sourceLanguage = shownLanguages.get(which - 1);
                if (sourceLanguage != null) {
                    session.setLanguageName(this, sourceLanguage.getName());
                    session.setLanguageId(this, sourceLanguage.getId());
                    AppUtils.setLocale(this, sourceLanguage.getCode());
                }
            }

            // Restarting with a fresh intent drops any notification extras. It runs onCreate
            // again, so the toolbar, menu and labels are rebuilt in the chosen language.
            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        });
        mBuilder.show();
    }

    /**
     * Shows the settings popup, styled by popupMenuStyle. Account and Change password replace the
     * screen with the second flag false, and Credit card goes through openCreditCard. Logout
     * removes the stored token, marks the push token for resending, opens LoginActivity and
     * finishes this activity.
     */
    private void showSettingsMenu(View v) {
        Context wrapper = new ContextThemeWrapper(this, R.style.popupMenuStyle);
        PopupMenu popup = new PopupMenu(wrapper, v);
        popup.getMenuInflater().inflate(R.menu.main_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_account) {
                replaceFragment(CustomerFormFragment.newInstance(), false, true);
            } else if (item.getItemId() == R.id.action_change_password) {
                replaceFragment(ChangePasswordFragment.newInstance(), false, true);
            } else if (item.getItemId() == R.id.action_credit_card) {
                openCreditCard();
            } else if (item.getItemId() == R.id.action_logout) {
                // onMenuButtonClicked repeats these logout steps. NEED_TO_UPDATE_FCM_TOKEN makes
                // updateFcmToken send the token again the next time this activity is created.
                PreferencesManager.remove("user_token_pref");
                PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
            return true;
        });
        popup.show();
    }

    /**
     * Creates a sync account named after the stored customer, under a fixed account type.
     * AccountManager.addAccountExplicitly returns false when the account already exists, so sync
     * settings apply only on creation: the account is made syncable with a periodic sync every 120
     * seconds. An immediate sync is requested when the account was just created or the setup
     * preference is still false, and the preference is then set to true. The Account object is
     * returned either way.
     */
    public Account getSyncAccount(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Boolean setupComplete = prefs.getBoolean("com.belnono.sync_setup", false);

        // The account name is the customer's name, so a customer saved under a different name gets
        // a separate account.
        Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
        Account newAccount = new Account(
                customer.getName(), "belnono.com");
        boolean created = false;

        AccountManager accountManager =
                (AccountManager) context.getSystemService(ACCOUNT_SERVICE);
        if (accountManager.addAccountExplicitly(newAccount, null, null)) {
            created = true;
        }

        if (created) {
            ContentResolver.setIsSyncable(newAccount,
                    "com.belnono.app.zappy.provider", 1);
            // addPeriodicSync takes the period in seconds; the extras are empty.
            ContentResolver.addPeriodicSync(newAccount,
                    "com.belnono.app.zappy.provider", Bundle.EMPTY, 120);
        }

        if (created || !setupComplete) {
            // Assigned before requestSync, which does nothing while syncAccount is null.
            syncAccount = newAccount;
            requestSync();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("com.belnono.sync_setup", true).apply();
        }

        return newAccount;
    }

    /**
     * Requests one sync right away for the current account. The manual flag makes the request
     * ignore the auto-sync setting, and the expedited flag puts it ahead of queued syncs.
     */
    public void requestSync() {
        if (syncAccount != null) {
            Bundle extras = new Bundle();
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            ContentResolver.requestSync(syncAccount,
                    "com.belnono.app.zappy.provider", extras);
        }
    }

    private void openTracking() {
        prepareNavigation(1);
        replaceFragment(TrackingFragment.newInstance(), true, true);
    }

    /**
     * Shown when a tracking or open-orders entry finds DriverLocationApi.isLocationEnabled()
     * false. The positive button opens the system Wi-Fi settings, and both buttons dismiss the
     * dialog.
     */
    private void showWifiDialog() {
        new AlertDialog.Builder(this, R.style.MyAlertDialog)
                .setMessage(getString(R.string.wifi_message))
                .setTitle(getString(R.string.discard_order_title))
                .setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Sends the stored push token, with os set to "android", only when a token exists and the
     * resend flag is set. The flag is cleared only on a successful response, so a failed send is
     * tried again the next time onCreate runs. Logout sets the flag again.
     */
    private void updateFcmToken() {
        String token = PreferencesManager.getString("fcm_token", "");
        boolean shouldUpdate = PreferencesManager.getBoolean("NEED_TO_UPDATE_FCM_TOKEN", false);
        if (!token.isEmpty() && shouldUpdate) {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("os", "android");

            DriverLocationApi api = new DriverLocationApi(MainActivity.this, null);
            api.sendToken(params, new ResponseCallback<Customer>() {
                @Override
                public void onResponse(Customer customer, boolean isSuccess, String message) {
                    // The progress indicator is hidden on every response, successful or not.
                    ProgressHelper.hideProgress();
                    if (isSuccess) {
                        PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", false);
                    }
                }
            });
        }
    }

    /**
     * Adds the radial menu's buttons. Their count must equal the piece count chosen in
     * setupBoomMenu, and their order is the index onMenuButtonClicked routes on, so all three
     * change together. An empty AppUtils.getAppType() gives no Language button, while a non-empty
     * one adds Language just before Logout. Ticket companies outside Marketplace and Fruit &
     * Vegetable get a Complaints entry after Account.
     */
    private void buildMenuButtons() {
        String reschedule = "Reschedule";
        // Retail Outlet companies label the reschedule entry "Open Orders"; the entry still routes
        // to OpenOrdersFragment.
        if (currentCompany != null && currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Retail Outlet")) {
            reschedule = "Open Orders";
        }
        if (AppUtils.getAppType().isEmpty()) {
            if (currentCompany != null && currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand")) {
                // On Demand with tickets: seven plain-labelled buttons whose labels are not
                // translated.
                if (currentCompany != null && currentCompany.getIs_ticket() == 1) {
                    boomMenuButton.addBuilder(MenuButtonFactory.createBasicButton("Track", getPrimaryColor(), getPrimaryTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createBasicButton(reschedule, getPrimaryColor(), getPrimaryTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createBasicButton("My Orders", getPrimaryColor(), getPrimaryTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createBasicButton("Credit Card", getPrimaryColor(), getPrimaryTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createBasicButton("Account", getPrimaryColor(), getPrimaryTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createBasicButton("Complaints", getPrimaryColor(), getPrimaryTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createBasicButton("Logout", getPrimaryColor(), getPrimaryTextColor()));
                } else {
                    // Six icon buttons: the ticket set without Complaints.
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Track", languageLabels), R.drawable.ic_journey_plan_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate(reschedule, languageLabels), R.drawable.ic_re_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("My Orders", languageLabels), R.drawable.ic_history_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Credit Card", languageLabels), R.drawable.ic_credit_card_meuu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Account", languageLabels), R.drawable.ic_profile_menu_icon, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Logout", languageLabels), R.drawable.ic_logout_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                }
            } else if (currentCompany != null && (currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace") || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable"))) {
                // Five buttons with consumer reschedule and four without it. There are no Order,
                // Credit Card or Complaints entries for these companies.
                if (currentCompany.getConsumerReschedule() == 1) {
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Track", languageLabels), R.drawable.ic_journey_plan_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate(reschedule, languageLabels), R.drawable.ic_re_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("My Orders", languageLabels), R.drawable.ic_history_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Account", languageLabels), R.drawable.ic_profile_menu_icon, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Logout", languageLabels), R.drawable.ic_logout_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                } else {
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Track", languageLabels), R.drawable.ic_journey_plan_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("My Orders", languageLabels), R.drawable.ic_history_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Account", languageLabels), R.drawable.ic_profile_menu_icon, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Logout", languageLabels), R.drawable.ic_logout_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                }
            } else {
                if (currentCompany != null && currentCompany.getIs_ticket() == 1) {
                    // Seven untranslated text buttons, with Order first and Complaint before
                    // Logout.
                    boomMenuButton.addBuilder(MenuButtonFactory.createTextButton("Order", getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createTextButton("Track", getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createTextButton(reschedule, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createTextButton("My Orders", getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createTextButton("Account", getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createTextButton("Complaint", getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createTextButton("Logout", getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                } else {
                    // Six icon buttons, with no Complaints entry.
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Order", languageLabels), R.drawable.ic_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Track", languageLabels), R.drawable.ic_journey_plan_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate(reschedule, languageLabels), R.drawable.ic_re_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("My Orders", languageLabels), R.drawable.ic_history_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Account", languageLabels), R.drawable.ic_profile_menu_icon, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Logout", languageLabels), R.drawable.ic_logout_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                }
            }
        } else {
            // Non-empty app type: the same sets as above plus Language before Logout, so each
            // layout has one more button (eight and seven here).
            if (currentCompany != null && currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand")) {
                if (currentCompany != null && currentCompany.getIs_ticket() == 1) {
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Track", languageLabels), R.drawable.ic_journey_plan_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate(reschedule, languageLabels), R.drawable.ic_re_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("My Orders", languageLabels), R.drawable.ic_history_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Credit Card", languageLabels), R.drawable.ic_credit_card_meuu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Account", languageLabels), R.drawable.ic_profile_menu_icon, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Complaints", languageLabels), R.drawable.ic_lock_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Language", languageLabels), R.drawable.ic_language_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Logout", languageLabels), R.drawable.ic_logout_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                } else {
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Track", languageLabels), R.drawable.ic_journey_plan_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate(reschedule, languageLabels), R.drawable.ic_re_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("My Orders", languageLabels), R.drawable.ic_history_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Credit Card", languageLabels), R.drawable.ic_credit_card_meuu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Account", languageLabels), R.drawable.ic_profile_menu_icon, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Language", languageLabels), R.drawable.ic_language_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Logout", languageLabels), R.drawable.ic_logout_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                }
            } else {
                // Six buttons with reschedule and five without.
                if (currentCompany != null && (currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace") || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable"))) {
                    if (currentCompany.getConsumerReschedule() == 1) {
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Track", languageLabels), R.drawable.ic_journey_plan_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate(reschedule, languageLabels), R.drawable.ic_re_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("My Orders", languageLabels), R.drawable.ic_history_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Account", languageLabels), R.drawable.ic_profile_menu_icon, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Language", languageLabels), R.drawable.ic_language_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Logout", languageLabels), R.drawable.ic_logout_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    } else {
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Track", languageLabels), R.drawable.ic_journey_plan_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("My Orders", languageLabels), R.drawable.ic_history_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Account", languageLabels), R.drawable.ic_profile_menu_icon, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Language", languageLabels), R.drawable.ic_language_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Logout", languageLabels), R.drawable.ic_logout_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    }
                } else {
                    // Eight buttons with Complaints and seven without.
                    if (currentCompany != null && currentCompany.getIs_ticket() == 1) {
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Order", languageLabels), R.drawable.ic_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Track", languageLabels), R.drawable.ic_journey_plan_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate(reschedule, languageLabels), R.drawable.ic_re_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("My Orders", languageLabels), R.drawable.ic_history_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Account", languageLabels), R.drawable.ic_profile_menu_icon, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Complaints", languageLabels), R.drawable.ic_complaint_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Language", languageLabels), R.drawable.ic_language_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Logout", languageLabels), R.drawable.ic_logout_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    } else {
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Order", languageLabels), R.drawable.ic_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Track", languageLabels), R.drawable.ic_journey_plan_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate(reschedule, languageLabels), R.drawable.ic_re_order_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("My Orders", languageLabels), R.drawable.ic_history_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Account", languageLabels), R.drawable.ic_profile_menu_icon, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Language", languageLabels), R.drawable.ic_language_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                        boomMenuButton.addBuilder(MenuButtonFactory.createIconButton(AppUtils.translate("Logout", languageLabels), R.drawable.ic_logout_menu, getPrimaryColor(), getPrimaryTextColor(), getMenuTextColor()));
                    }
                }
            }
        }
    }

    /**
     * Finds the radial menu, sets its colours and picks the piece and button layout whose number
     * matches the buttons buildMenuButtons will add under the same conditions. Example: an On
     * Demand ticket company with an empty app type gets seven buttons, hence DOT_7_3 and SC_7_3;
     * with an app type it gets the extra Language button and DOT_8_3. These enums and the button
     * lists must be changed together.
     */
    private void setupBoomMenu() {
        boomMenuButton = findViewById(R.id.right_bmb_menu);
        boomMenuButton.setButtonEnum(ButtonEnum.TextOutsideCircle);

        boomMenuButton.setHighlightedColor(getMenuTextColor());
        boomMenuButton.setNormalColor(getThemeColor());
        boomMenuButton.setUnableColor(getThemeColor());
        boomMenuButton.setShadowColor(getThemeColor());

        // Uses the same branch order and tests as buildMenuButtons, so each layout sees the same
        // company flags.
        if (AppUtils.getAppType().isEmpty()) {
            if (currentCompany != null && currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand")) {
                if (currentCompany != null && currentCompany.getIs_ticket() == 1) {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_7_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_7_3);
                } else {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_6_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_6_3);
                }
            } else if (currentCompany != null && (currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace") || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable"))) {
                if (currentCompany.getConsumerReschedule() == 1) {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_5_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_5_3);
                } else {
                    // Four buttons (Track, My Orders, Account, Logout) use the 4_2 layout.
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_4_2);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_4_2);
                }
            } else {
                if (currentCompany != null && currentCompany.getIs_ticket() == 1) {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_7_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_7_3);
                } else {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_6_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_6_3);
                }
            }
        } else {
            if (currentCompany != null && currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand")) {
                if (currentCompany != null && currentCompany.getIs_ticket() == 1) {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_8_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_8_3);
                } else {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_7_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_7_3);
                }
            } else if (currentCompany != null && (currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace") || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable"))) {
                if (currentCompany.getConsumerReschedule() == 1) {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_6_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_6_3);
                } else {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_5_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_5_3);
                }
            } else {
                if (currentCompany != null && currentCompany.getIs_ticket() == 1) {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_8_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_8_3);
                } else {
                    boomMenuButton.setPiecePlaceEnum(PiecePlaceEnum.DOT_7_3);
                    boomMenuButton.setButtonPlaceEnum(ButtonPlaceEnum.SC_7_3);
                }
            }
        }

        // Only onClicked does any work: it forwards the tapped button's index to
        // onMenuButtonClicked. The other callbacks are empty.
        boomMenuButton.setOnBoomListener(new com.nightonke.boommenu.OnBoomListener() {
            @Override
            public void onBackgroundClick() {

            }

            @Override
            public void onBoomWillHide() {

            }

            @Override
            public void onBoomDidHide() {

            }

            @Override
            public void onBoomWillShow() {

            }

            @Override
            public void onClicked(int index, com.nightonke.boommenu.BoomButtons.BoomButton buttonView) {
                onMenuButtonClicked(index);
            }

            @Override
            public void onBoomDidShow() {

            }
        });
    }


    /**
     * Routes a radial menu tap by index, mirroring buildMenuButtons branch for branch so each
     * index means the same button there. Track and reschedule entries open only when
     * DriverLocationApi.isLocationEnabled() is true, and show the Wi-Fi dialog otherwise. Logout
     * entries remove the token, flag the push token for resending and go to LoginActivity. An
     * index that no branch lists does nothing.
     */
    private void onMenuButtonClicked(int index) {

        if (AppUtils.getAppType().isEmpty()) {
            // For "On Demand" with an empty app type, the ticket menu adds "Complaints" at index 5,
            // which moves "Logout" to index 6.
            if (currentCompany != null && currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand")) {
                // In this branch Track, reschedule and Account pass the second flag false; the
                // other branches pass true.
                if (index == 0) {
                    prepareNavigation(1);
                    // The location check is made each time the entry is tapped, not cached.
                    if (DriverLocationApi.isLocationEnabled()) {
                        replaceFragment(TrackingFragment.newInstance(), false, true);
                    } else {
                        showWifiDialog();
                    }
                } else if (index == 1) {
                    prepareNavigation(1);
                    if (DriverLocationApi.isLocationEnabled()) {
                        replaceFragment(OpenOrdersFragment.newInstance(), false, true);
                    } else {
                        showWifiDialog();
                    }
                } else if (index == 2) {
                    prepareNavigation(1);
                    Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
                    replaceFragment(OrderHistoryFragment.newInstance(), true, true);
                } else if (index == 3) {
                    // Credit card goes through openCreditCard, which does not call
                    // prepareNavigation.
                    openCreditCard();
                } else if (index == 4) {
                    prepareNavigation(1);
                    replaceFragment(CustomerFormFragment.newInstance(), false, true);
                } else if (index == 5 && currentCompany.getIs_ticket() == 1) {
                    prepareNavigation(1);
                    replaceFragment(ComplaintsFragment.newInstance(), true, true);
                } else if (index == (currentCompany.getIs_ticket() == 1 ? 6 : 5)) {
                    PreferencesManager.remove("user_token_pref");
                    PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
            } else if (currentCompany != null && (currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace") || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable"))) {
                // With consumer reschedule: Track 0, Open orders 1, My Orders 2, Account 3, Logout
                // 4. Without it, every entry after Track moves up by one.
                if (currentCompany.getConsumerReschedule() == 1) {
                    if (index == 0) {
                        prepareNavigation(1);
                        if (DriverLocationApi.isLocationEnabled()) {
                            replaceFragment(TrackingFragment.newInstance(), true, true);
                        } else {
                            showWifiDialog();
                        }
                    } else if (index == 1) {
                        prepareNavigation(1);
                        if (DriverLocationApi.isLocationEnabled()) {
                            replaceFragment(OpenOrdersFragment.newInstance(), true, true);
                        } else {
                            showWifiDialog();
                        }
                    } else if (index == 2) {
                        prepareNavigation(1);
                        replaceFragment(OrderHistoryFragment.newInstance(), true, true);
                    } else if (index == 3) {
                        prepareNavigation(1);
                        replaceFragment(CustomerFormFragment.newInstance(), true, true);
                    } else if (index == 4) {
                        PreferencesManager.remove("user_token_pref");
                        PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    }
                } else {
                    if (index == 0) {
                        prepareNavigation(1);
                        if (DriverLocationApi.isLocationEnabled()) {
                            replaceFragment(TrackingFragment.newInstance(), true, true);
                        } else {
                            showWifiDialog();
                        }
                    } else if (index == 1) {
                        prepareNavigation(1);
                        replaceFragment(OrderHistoryFragment.newInstance(), true, true);
                    } else if (index == 2) {
                        prepareNavigation(1);
                        replaceFragment(CustomerFormFragment.newInstance(), true, true);
                    } else if (index == 3) {
                        PreferencesManager.remove("user_token_pref");
                        PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    }
                }
            } else {
                // Order entry. Courier companies, or courier builds, choose among the bid,
                // checkout and place-order screens from the bid flag and getIsMLKitenable. All
                // other companies get DeliveryFragment.
                if (index == 0) {
                    prepareNavigation(1);
                    if ((currentCompany != null && currentCompany.getIsCourier() == 1) || AppUtils.isCourierApp()) {
                        // An is_bid value of 1 takes precedence over getIsMLKitenable.
                        if (currentCompany != null && currentCompany.getIs_bid() == 1) {
                            replaceFragment(BidFragment.newInstanceWithSearch(), true, true);
                        } else {
                            // When getIsMLKitenable is 1, Marketplace and Fruit & Vegetable
                            // companies open CheckoutFragment2 and other types open the bid screen
                            // with search. Otherwise PlaceOrderFragment opens.
                            if (currentCompany != null && currentCompany.getIsMLKitenable() == 1) {
                                if ((currentCompany != null && currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace")) || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable")) {
                                    replaceFragment(CheckoutFragment2.newInstance(), true, true);
                                } else {
                                    replaceFragment(BidFragment.newInstanceWithSearch(), true, true);
                                }
                            } else {
                                replaceFragment(PlaceOrderFragment.newInstance(), true, true);
                            }
                        }
                    } else {
                        replaceFragment(DeliveryFragment.newInstance(this), true, true);
                    }

                } else if (index == 1) {
                    prepareNavigation(1);
                    if (DriverLocationApi.isLocationEnabled()) {
                        replaceFragment(TrackingFragment.newInstance(), true, true);
                    } else {
                        showWifiDialog();
                    }
                } else if (index == 2) {
                    prepareNavigation(1);
                    if (DriverLocationApi.isLocationEnabled()) {
                        replaceFragment(OpenOrdersFragment.newInstance(), true, true);
                    } else {
                        showWifiDialog();
                    }
                } else if (index == 3) {
                    prepareNavigation(1);
                    // The customer is read but not passed on, because OrderHistoryFragment.newInstance()
                    // takes no argument.
                    Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
                    replaceFragment(OrderHistoryFragment.newInstance(), true, true);
                } else if (index == 4) {
                    prepareNavigation(1);
                    replaceFragment(CustomerFormFragment.newInstance(), true, true);
                } else if (index == 5 && currentCompany != null && currentCompany.getIs_ticket() == 1) {
                    prepareNavigation(1);
                    replaceFragment(ComplaintsFragment.newInstance(), true, true);
                } else if (index == (currentCompany != null && currentCompany.getIs_ticket() == 1 ? 6 : 5)) {
                    PreferencesManager.remove("user_token_pref");
                    PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
            }
        } else {
            // Non-empty app type, On Demand: Language sits at 6 with tickets and at 5 without, and
            // Logout comes one after it.
            if (currentCompany != null && currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("On Demand")) {
                if (index == 0) {
                    prepareNavigation(1);
                    if (DriverLocationApi.isLocationEnabled()) {
                        replaceFragment(TrackingFragment.newInstance(), true, true);
                    } else {
                        showWifiDialog();
                    }
                } else if (index == 1) {
                    prepareNavigation(1);
                    if (DriverLocationApi.isLocationEnabled()) {
                        replaceFragment(OpenOrdersFragment.newInstance(), true, true);
                    } else {
                        showWifiDialog();
                    }
                } else if (index == 2) {
                    prepareNavigation(1);
                    Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
                    replaceFragment(OrderHistoryFragment.newInstance(), true, true);
                } else if (index == 3) {
                    openCreditCard();
                } else if (index == 4) {
                    prepareNavigation(1);
                    replaceFragment(CustomerFormFragment.newInstance(), true, true);
                } else if (index == 5 && currentCompany.getIs_ticket() == 1) {
                    prepareNavigation(1);
                    replaceFragment(ComplaintsFragment.newInstance(), true, true);
                } else if (index == (currentCompany.getIs_ticket() == 1 ? 6 : 5)) {
                    // Example: a non-ticket company taps index 5; the expression evaluates to 5,
                    // so the language dialog opens, and index 6 then logs out.
                    showLanguageDialog();
                } else if (index == (currentCompany.getIs_ticket() == 1 ? 7 : 6)) {
                    PreferencesManager.remove("user_token_pref");
                    PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
            } else {
                if (currentCompany != null && (currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace") || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable"))) {
                    // With reschedule, Language and Logout follow Account at 4 and 5.
                    if (currentCompany.getConsumerReschedule() == 1) {
                        if (index == 0) {
                            prepareNavigation(1);
                            if (DriverLocationApi.isLocationEnabled()) {
                                replaceFragment(TrackingFragment.newInstance(), true, true);
                            } else {
                                showWifiDialog();
                            }
                        } else if (index == 1) {
                            prepareNavigation(1);
                            if (DriverLocationApi.isLocationEnabled()) {
                                replaceFragment(OpenOrdersFragment.newInstance(), true, true);
                            } else {
                                showWifiDialog();
                            }
                        } else if (index == 2) {
                            prepareNavigation(1);
                            replaceFragment(OrderHistoryFragment.newInstance(), true, true);
                        } else if (index == 3) {
                            prepareNavigation(1);
                            replaceFragment(CustomerFormFragment.newInstance(), true, true);
                        } else if (index == 4) {
                            showLanguageDialog();
                        } else if (index == 5) {
                            PreferencesManager.remove("user_token_pref");
                            PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            finish();
                        }
                    } else {
                        // Without reschedule: Track 0, My Orders 1, Account 2, Language 3, Logout
                        // 4.
                        if (index == 0) {
                            prepareNavigation(1);
                            if (DriverLocationApi.isLocationEnabled()) {
                                replaceFragment(TrackingFragment.newInstance(), true, true);
                            } else {
                                showWifiDialog();
                            }
                        } else if (index == 1) {
                            prepareNavigation(1);
                            replaceFragment(OrderHistoryFragment.newInstance(), true, true);
                        } else if (index == 2) {
                            prepareNavigation(1);
                            replaceFragment(CustomerFormFragment.newInstance(), true, true);
                        } else if (index == 3) {
                            showLanguageDialog();
                        } else if (index == 4) {
                            PreferencesManager.remove("user_token_pref");
                            PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                } else {
                    // Ticket layout: Order 0 through Complaints 5, then Language 6 and Logout 7.
                    if (currentCompany != null && currentCompany.getIs_ticket() == 1) {
                        if (index == 0) {
                            prepareNavigation(1);
                            if ((currentCompany != null && currentCompany.getIsCourier() == 1) || AppUtils.isCourierApp()) {
                                if (currentCompany != null && currentCompany.getIs_bid() == 1) {
                                    replaceFragment(BidFragment.newInstanceWithSearch(), true, true);
                                } else {
                                    if (currentCompany != null && currentCompany.getIsMLKitenable() == 1) {
                                        if ((currentCompany != null && currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace")) || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable")) {
                                            replaceFragment(CheckoutFragment2.newInstance(), true, true);
                                        } else {
                                            replaceFragment(BidFragment.newInstanceWithSearch(), true, true);
                                        }
                                    } else {
                                        replaceFragment(PlaceOrderFragment.newInstance(), true, true);
                                    }
                                }
                            } else {
                                replaceFragment(DeliveryFragment.newInstance(this), true, true);
                            }

                        } else if (index == 1) {
                            prepareNavigation(1);
                            if (DriverLocationApi.isLocationEnabled()) {
                                replaceFragment(TrackingFragment.newInstance(), true, true);
                            } else {
                                showWifiDialog();
                            }
                        } else if (index == 2) {
                            prepareNavigation(1);
                            if (DriverLocationApi.isLocationEnabled()) {
                                replaceFragment(OpenOrdersFragment.newInstance(), true, true);
                            } else {
                                showWifiDialog();
                            }
                        } else if (index == 3) {
                            prepareNavigation(1);
                            Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
                            replaceFragment(OrderHistoryFragment.newInstance(), true, true);
                        } else if (index == 4) {
                            prepareNavigation(1);
                            replaceFragment(CustomerFormFragment.newInstance(), true, true);
                        } else if (index == 5) {
                            prepareNavigation(1);
                            replaceFragment(ComplaintsFragment.newInstance(), true, true);
                        } else if (index == 6) {
                            showLanguageDialog();
                        } else if (index == 7) {
                            PreferencesManager.remove("user_token_pref");
                            PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                            startActivity(new Intent(this, LoginActivity.class));
                            finish();
                        }
                    } else {
                        // Non-ticket layout: no Complaints entry, so Language is 5 and Logout is
                        // 6.
                        if (index == 0) {
                            prepareNavigation(1);
                            if ((currentCompany != null && currentCompany.getIsCourier() == 1) || AppUtils.isCourierApp()) {
                                if (currentCompany != null && currentCompany.getIs_bid() == 1) {
                                    replaceFragment(BidFragment.newInstanceWithSearch(), true, true);
                                } else {
                                    if (currentCompany != null && currentCompany.getIsMLKitenable() == 1) {
                                        if ((currentCompany != null && currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace")) || currentCompany.getCompany_type().getCompany_type_name().equalsIgnoreCase("Fruit & Vegetable")) {
                                            replaceFragment(CheckoutFragment2.newInstance(), true, true);
                                        } else {
                                            replaceFragment(BidFragment.newInstanceWithSearch(), true, true);
                                        }
                                    } else {
                                        replaceFragment(PlaceOrderFragment.newInstance(), true, true);
                                    }
                                }
                            } else {
                                replaceFragment(DeliveryFragment.newInstance(this), true, true);
                            }

                        } else if (index == 1) {
                            prepareNavigation(1);
                            if (DriverLocationApi.isLocationEnabled()) {
                                replaceFragment(TrackingFragment.newInstance(), true, true);
                            } else {
                                showWifiDialog();
                            }
                        } else if (index == 2) {
                            prepareNavigation(1);
                            if (DriverLocationApi.isLocationEnabled()) {
                                replaceFragment(OpenOrdersFragment.newInstance(), true, true);
                            } else {
                                showWifiDialog();
                            }
                        } else if (index == 3) {
                            prepareNavigation(1);
                            Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
                            replaceFragment(OrderHistoryFragment.newInstance(), true, true);
                        } else if (index == 4) {
                            prepareNavigation(1);
                            replaceFragment(CustomerFormFragment.newInstance(), true, true);
                        } else if (index == 5) {
                            showLanguageDialog();
                        } else if (index == 6) {
                            PreferencesManager.remove("user_token_pref");
                            PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
                            startActivity(new Intent(this, LoginActivity.class));
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a rating sheet for an order that cannot be cancelled by back press or an outside
     * touch. It starts with Excellent selected and feedbackRating set to 5. Tapping a face sets
     * the rating from 1 to 5, swaps that face to its selected image and tints it with the primary
     * colour, while the other four get alto. Send needs a non-empty trimmed comment and passes the
     * trimmed order id, the rating and the comment to submitFeedback. The sheet closes only
     * through the close image or a successful submit.
     */
    private void showFeedbackSheet(String orderId) {
        // An empty label list is refilled before the texts below are translated. For English it
        // stays empty.
        if (languageLabels != null && languageLabels.size() == 0) {
            loadLanguages();
        }
        View view = getLayoutInflater().inflate(R.layout.feed_back_sheet, null);
        TextView txt_review = view.findViewById(R.id.txt_review);
        EditText txt_Feedback = view.findViewById(R.id.ed_review);
        TextView btn_send = view.findViewById(R.id.send_feedback);
        TextView txt_title = view.findViewById(R.id.txt_title);
        ImageView imgterible = view.findViewById(R.id.terible); //for image click
        ImageView imgbad = view.findViewById(R.id.bad); //for image click
        ImageView imgokay = view.findViewById(R.id.okay); //for image click
        ImageView imgGood = view.findViewById(R.id.good); //for image click
        ImageView imgExcellent = view.findViewById(R.id.excellent); //for image click
        ImageView imgClose = view.findViewById(R.id.image_close); //for image click

        imgExcellent.setImageResource(R.drawable.ic_rate_excellent_selected);
        imgExcellent.setColorFilter(getPrimaryColor());
        txt_review.setText(AppUtils.translate("Excellent", languageLabels));
        // The default rating matches the preselected Excellent face, so sending without tapping a
        // face submits 5.
        feedbackRating = 5;

        txt_title.setText(AppUtils.translate("Rating", languageLabels));
        btn_send.setText(AppUtils.translate("Send Feedback", languageLabels));
        btn_send.setTextColor(getPrimaryColor());
        txt_Feedback.setHint(AppUtils.translate("Please write your feedback", languageLabels));
        view.findViewById(R.id.view_divider).setBackgroundColor(getPrimaryColor());

        btn_send.setOnClickListener(v -> {
            String comment = txt_Feedback.getText().toString().trim();
            // An empty comment only shows a toast; nothing is sent.
            if (comment.isEmpty()) {
                Toast.makeText(MainActivity.this.getApplicationContext(), "Please enter you feedback.", Toast.LENGTH_SHORT).show();
            } else {
                submitFeedback(orderId.trim(), String.valueOf(feedbackRating), comment);
            }
        });

        imgterible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_review.setText(AppUtils.translate("Terrible", languageLabels));
                imgterible.setImageResource(R.drawable.ic_rate_terrible_selected);
                imgterible.setColorFilter(getPrimaryColor());
                imgokay.setColorFilter(getResources().getColor(R.color.alto));
                imgbad.setColorFilter(getResources().getColor(R.color.alto));
                imgGood.setColorFilter(getResources().getColor(R.color.alto));
                imgExcellent.setColorFilter(getResources().getColor(R.color.alto));

                feedbackRating = 1;
            }
        });

        imgbad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_review.setText(AppUtils.translate("Bad", languageLabels));
                imgbad.setImageResource(R.drawable.ic_rate_bad_selected);
                imgterible.setColorFilter(getResources().getColor(R.color.alto));
                imgbad.setColorFilter(getPrimaryColor());
                imgokay.setColorFilter(getResources().getColor(R.color.alto));
                imgGood.setColorFilter(getResources().getColor(R.color.alto));
                imgExcellent.setColorFilter(getResources().getColor(R.color.alto));

                feedbackRating = 2;
            }
        });

        imgokay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_review.setText(AppUtils.translate("Okay", languageLabels));
                imgokay.setImageResource(R.drawable.ic_rate_okay_selected);
                imgterible.setColorFilter(getResources().getColor(R.color.alto));
                imgokay.setColorFilter(getPrimaryColor());
                imgbad.setColorFilter(getResources().getColor(R.color.alto));
                imgGood.setColorFilter(getResources().getColor(R.color.alto));
                imgExcellent.setColorFilter(getResources().getColor(R.color.alto));

                feedbackRating = 3;
            }
        });

        imgGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_review.setText(AppUtils.translate("Good", languageLabels));
                imgGood.setImageResource(R.drawable.ic_rate_good_selected);
                imgterible.setColorFilter(getResources().getColor(R.color.alto));
                imgokay.setColorFilter(getResources().getColor(R.color.alto));
                imgbad.setColorFilter(getResources().getColor(R.color.alto));
                imgGood.setColorFilter(getPrimaryColor());
                imgExcellent.setColorFilter(getResources().getColor(R.color.alto));

                feedbackRating = 4;
            }
        });

        imgExcellent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_review.setText(AppUtils.translate("Excellent", languageLabels));
                imgExcellent.setImageResource(R.drawable.ic_rate_excellent_selected);
                imgterible.setColorFilter(getResources().getColor(R.color.alto));
                imgokay.setColorFilter(getResources().getColor(R.color.alto));
                imgbad.setColorFilter(getResources().getColor(R.color.alto));
                imgGood.setColorFilter(getResources().getColor(R.color.alto));
                imgExcellent.setColorFilter(getPrimaryColor());

                feedbackRating = 5;
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedbackSheet != null && feedbackSheet.isShowing()) {
                    feedbackSheet.dismiss();
                }
            }
        });
        // feedbackSheet is assigned after the listeners above are set. They read the field when
        // clicked, so they act on this sheet.
        feedbackSheet = new BottomSheetDialog(MainActivity.this, R.style.DialogStyle);
        // The sheet opens fully expanded, and setCancelable(false) stops back presses and outside
        // touches from dismissing it.
        feedbackSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        feedbackSheet.setCancelable(false);
        feedbackSheet.setContentView(view);
        feedbackSheet.show();
    }

    /**
     * Posts order_id, rating and comments while showing a progress indicator. The indicator is
     * hidden on every response, but the sheet is dismissed only on success, so after a failure it
     * stays open with the typed text for another try.
     */
    private void submitFeedback(String orderId, String rating, String comment) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("rating", rating);
        params.put("comments", comment);

        showProgress(getString(R.string.submitting_request), false);

        DriverLocationApi api = new DriverLocationApi(this, null);
        api.submitFeedback(params, new ResponseCallback<Object>() {
            @Override
            public void onResponse(Object object, boolean isSuccess, String error) {
                hideProgress();
                if (isSuccess) {
                    if (feedbackSheet != null && feedbackSheet.isShowing()) {
                        feedbackSheet.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Passing null returns back presses to the default handling in onBackPressed.
     */
    public void setBackPressHandler(ActionListener backPressHandler) {
        this.backPressHandler = backPressHandler;
    }

    /** True when the user stored at login is a salesman. */
    public boolean isSalesman() {
        User user = PreferencesManager.getObject("user_pref", User.class);
        // Calling equalsIgnoreCase on the constant means a null type gives false; the match
        // ignores case.
        return user != null && "salesman".equalsIgnoreCase(user.getType());
    }

    /** The salesman's bottom bar (hidden for other users): Orders, Customers, Requests, Menu. */
    private void setupSalesmanBar() {
        BottomNavigationView bar = findViewById(R.id.salesman_bar);
        bar.setVisibility(isSalesman() ? View.VISIBLE : View.GONE);
        // Every tab replaces the screen with the second flag false.
        bar.setOnNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            // Any item other than customers, requests or menu, including Orders itself, opens
            // OrdersFragment.
            replaceFragment(id == R.id.nav_customers ? CustomersFragment.newInstance(1) : id == R.id.nav_requests ? new WorkFlowFragment()
                    : id == R.id.nav_menu ? MenuFragment.newInstance() : OrdersFragment.newInstance(), false, true);
            return true;
        });
    }

    /** Selects the bar's item without opening it again. */
    @Override
    public void prepareNavigation(int position) {
        // A layout may lack the bar, and positions at or beyond its item count are ignored, so
        // callers can pass 1 whatever the screen.
        super.prepareNavigation(position);
        BottomNavigationView bar = findViewById(R.id.salesman_bar);
        if (bar != null && position < bar.getMenu().size()) {
            bar.getMenu().getItem(position).setChecked(true);
        }
    }

    /**
     * OrdersOpenedListener callback: marks bar item 0 as selected without replacing the screen.
     */
    @Override
    public void onOrdersOpened() {
        prepareNavigation(0);
    }

    /**
     * Company button background colour, or AppUtils' default button colour when there is no
     * company or the value is empty. Both checkout dialog buttons use it.
     */
    public int getButtonColor() {
        int themeColor = AppUtils.getDefaultButtonColor(this);
        if (currentCompany != null && currentCompany.getButtonsBackgroundColour().length() > 0)
            themeColor = Color.parseColor(currentCompany.getButtonsBackgroundColour());

        return themeColor;
    }

    /**
     * Refreshes selectedLanguageId and selectedLanguage from the session and empties the shared
     * label list. Labels are loaded only for a non-English language whose id is neither 0 nor -1,
     * and only when the repository field is set; otherwise the list stays empty. The old list is
     * cleared in place before it is replaced, so anything still holding the old list sees it
     * empty.
     */
    private void loadLanguages() {

        selectedLanguageId = session.getSelectedLanguageId(this);
        selectedLanguage = session.getSelectedLanguage(this);

        if (languageLabels != null) {
            languageLabels.clear();
        }

        // Example: a session language of "Arabic" with id 3 loads labels, while "English", id 0 or
        // id -1 leaves the list empty.
        if (!selectedLanguage.equalsIgnoreCase("English") && selectedLanguageId != 0 && selectedLanguageId != -1) {
            if (repository != null) {
                // Replaces the static list object with the repository's list instead of filling
                // the cleared one.
                languageLabels = repository.getLanguageLabels("10", selectedLanguageId);
            }
        }
    }


    /**
     * Draws the bucket layout into a bitmap for the cart image. The color argument is applied with
     * setBackgroundResource, so it must be a resource id, as R.drawable.ic_cart_icon_light is in
     * initViews. A count of 0 hides the counter panel; any other count is written as text.
     */
    private Drawable createCartIcon(int count, int color) {

        View menuItemView = LayoutInflater.from(this).inflate(R.layout.bucket_layout, null);
        menuItemView.setBackgroundResource(color);
        if (count == 0) {
            View counterTextPanel = menuItemView.findViewById(R.id.counterValuePanel);
            counterTextPanel.setVisibility(View.GONE);
        } else {
            TextView textView = menuItemView.findViewById(R.id.count);
            textView.setText("" + count);
        }

        // UNSPECIFIED lets the view take its natural size, and layout must follow measure before
        // the view can be drawn.
        menuItemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        menuItemView.layout(0, 0, menuItemView.getMeasuredWidth(),
                menuItemView.getMeasuredHeight());

        // The bitmap is taken from the drawing cache before the cache is turned off again.
        menuItemView.setDrawingCacheEnabled(true);
        menuItemView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(menuItemView.getDrawingCache());
        menuItemView.setDrawingCacheEnabled(false);

        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Asks whether to check out when the first stored order has items, and shows a toast
     * otherwise. The dialog cannot be cancelled by back press or outside touch, so it closes only
     * through its two buttons. Checkout selects bar item 1 and opens ConfirmFragment in retail
     * builds or CheckoutFragment otherwise. Add More only cancels the dialog.
     */
    public void showCheckoutDialog() {
        Order order = getRepository().getFirstOrder();
        if (order != null && order.getOrderItems().size() > 0) {

            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_alert_layout);
            // A transparent window background leaves only the custom layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            String title = AppUtils.translate("Confirmation", languageLabels);
            String message = AppUtils.translate("Want to checkout?", languageLabels);
            String checkout = AppUtils.translate("Checkout", languageLabels);
            String addm = AppUtils.translate("Add More", languageLabels);

            TextView txt_title = dialog.findViewById(R.id.txt_title);
            txt_title.setText(title);
            txt_title.setTextColor(getTextColor());

            TextView txt_message = dialog.findViewById(R.id.txt_message);
            txt_message.setText(message);
            txt_message.setTextColor(getTextColor());

            TextView btn_checkout = dialog.findViewById(R.id.btn_ok);
            btn_checkout.setBackgroundColor(getButtonColor());
            btn_checkout.setText(checkout);
            btn_checkout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    prepareNavigation(1);
                    if (AppUtils.isRetailApp()) {
                        replaceFragment(ConfirmFragment.newInstance(MainActivity.this), true, true);
                    } else {
                        replaceFragment(CheckoutFragment.newInstance(MainActivity.this), true, true);
                    }
                }
            });

            TextView btn_addmore = dialog.findViewById(R.id.btn_cancel);
            btn_addmore.setBackgroundColor(getButtonColor());
            btn_addmore.setText(addm);
            btn_addmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.show();
        } else {
            Toast.makeText(MainActivity.this, AppUtils.translate("No items added. Please add a item.", languageLabels), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves the current fragment's tag under current_fragment for restoreFragment to match by
     * substring. A fragment without a tag saves nothing, and the restore then leaves the state as
     * the system restored it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            if (currentFragment != null && currentFragment.getTag() != null) {
                outState.putString("current_fragment", currentFragment.getTag().toString());
            }
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Re-shows the radial menu first, then rebuilds the screen from the saved tag when the key is
     * present.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        boomMenuButton.reboomImmediately();
        if (savedInstanceState.containsKey("current_fragment")) {
            currentFragmentName = savedInstanceState.getString("current_fragment");
            restoreFragment();
        }
    }

    /**
     * Pairs with the register call in onResume, so onConfigChanged arrives only while this
     * activity is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ConfigChecker.getInstance().unregister(this);
    }

    /**
     * Registers for config changes and checks the privacy policy. Then, in non-retail builds, it
     * expires the session when the calendar day has changed since last_login_time, comparing year,
     * month and day in the device's default time zone. Example: a stored time late one evening and
     * a resume just after midnight differ in the day field, so the token is removed and
     * LoginActivity opens. Any exception is printed and the screen stays.
     */
    @Override
    protected void onResume() {
        ConfigChecker.getInstance().register(this);

        // If the policy is not yet accepted, the prompt's callbacks later finish and relaunch this
        // activity.
        showPrivacyPolicy();

        super.onResume();
        if (!AppUtils.isRetailApp()) {
            try {
                final Calendar current = Calendar.getInstance();
                long now = current.getTimeInMillis();
                long last_login_time = PreferencesManager.getLong("last_login_time");

                if (last_login_time > 0) {
                    Calendar last = Calendar.getInstance();
                    last.setTimeInMillis(last_login_time);

                    current.setTimeInMillis(now);

                    int year1 = last.get(Calendar.YEAR);
                    int month1 = last.get(Calendar.MONTH);
                    int day1 = last.get(Calendar.DAY_OF_MONTH);

                    int year = current.get(Calendar.YEAR);
                    int month = current.get(Calendar.MONTH);
                    int day = current.get(Calendar.DAY_OF_MONTH);

                    // The session is only valid on the day of the last login
                    if (day != day1 || month != month1 || year != year1) {
                        // Only the token is removed; last_login_time keeps its old value, so each
                        // later resume compares against it again.
                        PreferencesManager.remove("user_token_pref");
                        Toast.makeText(this, "Session Expired. Please login", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    }

                    // The profile image loads from AppUtils.logoUrl when it contains "http", and a
                    // placeholder is shown otherwise.
                    if (AppUtils.logoUrl.contains("http")) {
                        ImageLoader.loadImage(AppUtils.logoUrl, profileImage);
                    } else {
                        if (profileImage != null) {
                            ImageLoader.loadPlaceholder(R.drawable.logo_blue, profileImage);
                        }
                    }
                } else {
                    // With no stored time yet, now is recorded, so a resume on a later day expires
                    // the session.
                    PreferencesManager.putLong("last_login_time", now);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The callback acts only for request code 1 when the first two results are both
     * PackageManager.PERMISSION_GRANTED. Requests with fewer than two results are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            try {
                // Failures here are printed, and super.onRequestPermissionsResult still runs
                // afterwards.
                AppUtils.refreshPermissions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the base class's repository, or, when that field is null, a new RealmRepository on
     * each call. The new one is not stored, so such calls do not share an instance.
     */
    protected RealmRepository getRepository() {
        if (repository != null) {
            return repository;
        }
        return new RealmRepository();
    }

    /**
     * Called when the cart changes: hides the back arrow and recomputes cartItemCount from the
     * first stored order.
     */
    @Override
    public void onCartUpdated() {
        backImage.setVisibility(View.GONE);
        updateCartCount();
    }

    /**
     * Customer callback for this activity: hides progress and stores the customer under
     * customer_pref, the key that getSyncAccount and the order-history entries read.
     */
    @Override
    public void onResponse(Customer object, boolean isSuccess, String message) {
        hideProgress();
        PreferencesManager.putObject("customer_pref", object);
    }
}
