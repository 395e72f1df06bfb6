/*
 * Builds the dashboard screen: a grid of cards that open ordering, history, tracking, account,
 * password and chat screens through the navigator, plus language and logout dialogs. In onCreate
 * it loads the first stored company and a preferences helper; initViews then uses that company to
 * tint icons, label colors, the order banner and the chat button. Each onResume refreshes labels
 * and logo, shows a one-time thank-you dialog after an order was placed, and starts a Timer that
 * calls DriverLocationApi every 40 seconds. onResponse fills or hides the active-orders banner
 * from each result, and onPause cancels the Timer.
 */
package app.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnono.app.activities.LoginActivity;
import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Company;
import com.belnono.app.models.Order;
import com.belnono.app.models.SourceLanguage;
import com.belnono.app.models.responces.GetDriverLocationsResponce;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.database.DriverLocationApi;
import base.BaseFragment;
import callbacks.ResponseCallback;
import helpers.ActivityHelper;
import tracking.OpenOrdersFragment;
import tracking.TrackingFragment;
import order.ChatFragment;
import order.OrderHistoryFragment;
import order.PlaceOrderFragment;
import utils.AppUtils;
import utils.ImageLoader;
import utils.LogoHelper;

/**
 * Serves as the click listener for every card and the chat button, and as the callback that
 * DriverLocationApi reports to, since fetchDriverLocations passes this fragment itself.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, ResponseCallback<GetDriverLocationsResponce> {


    private ImageView logoImage;
    private ImageView createOrderImage;
    private ImageView myOrderImage;
    private ImageView trackOrderImage;
    private ImageView rescheduleImage;
    private ImageView accountImage;
    private ImageView languageImage;
    private ImageView passwordImage;
    private ImageView logoutImage;
    private ImageView hideShowImage;

    private TextView createOrderLabel;
    private TextView myOrderLabel;
    private TextView trackLabel;
    private TextView logoutLabel;
    private TextView accountLabel;
    private TextView languageLabel;
    private TextView passwordLabel;
    private TextView rescheduleLabel;
    private TextView statusOneText;
    private TextView statusTwoText;
    private TextView orderNoText;
    private TextView trackOrderButtonText;
    private TextView historyButtonText;

    private CardView createOrderCard;
    private CardView myOrderCard;
    private CardView trackOrderCard;
    private CardView accountCard;
    private CardView logoutCard;
    private CardView languageCard;
    private CardView changePasswordCard;
    private CardView openOrderCard;

    private FloatingActionButton chatButton;
    private RelativeLayout trackLayout;
    private RelativeLayout historyLayout;
    private LinearLayout trackingOrdersLayout;
    private LinearLayout navigationButtonsLayout;

    /**
     * Replaced by a fresh Timer in each onResume and cancelled in onPause, which relies on
     * onResume having run first so the field is set.
     */
    private Timer refreshTimer;
    /**
     * First entry of the data manager's company list, set in onCreate; stays null when that list
     * is null or empty, so every color, chat and courier check in this class tests it for null
     * first.
     */
    private Company company;
    /**
     * Built in onCreate from the host activity; holds the order-placed flag, the last order id and
     * charges, the currency and the chosen language.
     */
    private ActivityHelper prefs;
    /**
     * Last order list received in onResponse; it is only read inside onResponse.
     */
    private List<Order> orders;


    /**
     * Only index 0 is used; with a null or empty list the field keeps its prior value, which is
     * null on a new fragment.
     */
    private void loadCompany(){
        List<Company> companies = getDataManager().getCompanies();
        if(companies!=null && companies.size()>0){
            company = companies.get(0);
        }
    }

    /**
     * Runs from LocationRefreshTask on the Timer's thread; a new DriverLocationApi is built per
     * call and the result comes back through onResponse.
     */
    private void fetchDriverLocations() {
        new DriverLocationApi(getActivity()).getDriverLocations(this);
    }

    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static DashboardFragment newInstance() {
        Bundle args = new Bundle();
        DashboardFragment fragment = new DashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All texts go through AppUtils.translate with the shared MainActivity.languageLabels table.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        alertDialog.setMessage(AppUtils.translate("Are you sure, You want to logout?", MainActivity.languageLabels));
        alertDialog.setTitle(AppUtils.translate("Alert", MainActivity.languageLabels));
        alertDialog.setPositiveButton(AppUtils.translate("Logout", MainActivity.languageLabels),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout steps: reset navigation, drop the stored user token, flag the FCM
                        // token for re-upload, then open LoginActivity and finish MainActivity so
                        // the dashboard is no longer on the back stack.
                        dialog.dismiss();
                        getMainActivity().prepareNavigation(0);
                        PreferencesManager.remove("user_token_pref");
                        PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN",true);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getMainActivity().finish();
                    }
                });

        alertDialog.setNegativeButton(AppUtils.translate("Cancel", MainActivity.languageLabels),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.create().show();
    }

    /**
     * shows the order status dialog
     */
    private void showOrderStatusDialog() {

        // All labels are translated up front with the same table used elsewhere; untranslated keys
        // fall to whatever AppUtils.translate returns.
        String statusMessage = AppUtils.translate("Check Status under History or Track your Order", MainActivity.languageLabels);
        String thankYouTitle = AppUtils.translate("Thank You!", MainActivity.languageLabels);
        String historyButton = AppUtils.translate("History", MainActivity.languageLabels);
        String trackButton = AppUtils.translate("Track", MainActivity.languageLabels);
        String deliveryCharges = AppUtils.translate("Delivery charges for your order", MainActivity.languageLabels);
        String delvCharge = AppUtils.translate("Dlv. Charge", MainActivity.languageLabels);
        String addlCharge = AppUtils.translate("Add. Price", MainActivity.languageLabels);
        String taxesCharge = AppUtils.translate("Tax", MainActivity.languageLabels);
        String totaPrice = AppUtils.translate("Total Amt", MainActivity.languageLabels);
        String orderNo = AppUtils.translate("Order #", MainActivity.languageLabels);

        final Dialog dialog = new Dialog(getActivity());

        // The no-title feature must be requested before setContentView, or Android rejects it once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_myalert_layout);
        // A transparent window background lets only the custom layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View bar = dialog.findViewById(R.id.viewBar);
        bar.setBackgroundColor(getPrimaryColor());


        TextView orderId = dialog.findViewById(R.id.txt_order_id);
        // The order number line is set only when "order_id" is stored and non-empty; otherwise the
        // layout's own text stays.
        if(prefs.getValue("order_id")!=null && prefs.getValue("order_id").length()>0)
            orderId.setText(orderNo+" "+prefs.getValue("order_id"));

        TextView txtStatus = (TextView) dialog.findViewById(R.id.txt_order_status);
        txtStatus.setText(statusMessage);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
        txtTitle.setText(thankYouTitle);

        TextView txtMessage = (TextView) dialog.findViewById(R.id.txt_message);
        txtMessage.setTextColor(getPrimaryTextColor());
        txtMessage.setText(statusMessage);

        TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
        btnOk.setText(historyButton);

        LinearLayout layoutPrice = dialog.findViewById(R.id.layout_price_details);

        TextView txtDetails = dialog.findViewById(R.id.txt_detail);
        txtDetails.setTextColor(getPrimaryTextColor());
        txtDetails.setText(deliveryCharges);

        TextView txtHeadPrice = dialog.findViewById(R.id.txt_head_price);
        txtHeadPrice.setTextColor(getPrimaryTextColor());
        txtHeadPrice.setText(delvCharge);

        TextView txtHeadAdditional = dialog.findViewById(R.id.txt_head_additional);
        txtHeadAdditional.setTextColor(getPrimaryTextColor());
        txtHeadAdditional.setText(addlCharge);

        TextView txtHeadDestination = dialog.findViewById(R.id.txt_head_destination);
        txtHeadDestination.setTextColor(getPrimaryTextColor());
        txtHeadDestination.setText(taxesCharge);

        TextView txtHeadVAT = dialog.findViewById(R.id.txt_head_vat);
        txtHeadVAT.setTextColor(getPrimaryTextColor());
        txtHeadVAT.setText(totaPrice);

        TextView txtValuePrice = dialog.findViewById(R.id.txt_value_price);
        txtValuePrice.setTextColor(getPrimaryTextColor());

        TextView txtValueAdditional = dialog.findViewById(R.id.txt_value_additional);
        txtValueAdditional.setTextColor(getPrimaryTextColor());

        TextView txtValueDestination = dialog.findViewById(R.id.txt_vale_destination);
        txtValueDestination.setTextColor(getPrimaryTextColor());

        TextView txtValueVAT = dialog.findViewById(R.id.txt_value_vat);
        txtValueVAT.setTextColor(getPrimaryTextColor());

        // A non-empty "order_1" gates all four values; by the headers above, order_1 to order_4
        // are delivery charge, additional price, tax and total, each formatted with the currency
        // from prefs.
        if(prefs.getValue("order_1")!=null && prefs.getValue("order_1").length()>0){
            txtValuePrice.setText(AppUtils.formatPrice
                    (prefs.getValue("order_1"),prefs.getCurrency(getActivity())));

            txtValueAdditional.setText(AppUtils.formatPrice
                    (prefs.getValue("order_2"),prefs.getCurrency(getActivity())));

            txtValueDestination.setText(AppUtils.formatPrice
                    (prefs.getValue("order_3"),prefs.getCurrency(getActivity())));

            txtValueVAT.setText(AppUtils.formatPrice
                    (prefs.getValue("order_4"),prefs.getCurrency(getActivity())));
        }

        /**
         * price section is only shown for marketplace companies
         * */
        if(company!=null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Marketplace")){
            // A courier build hides prices even for a marketplace company; e.g. a marketplace
            // company in a non-courier build shows them, while a null company or any other type
            // hides them.
            if(AppUtils.isCourierApp()){
                layoutPrice.setVisibility(View.GONE);
            }else{
                layoutPrice.setVisibility(View.VISIBLE);
            }
        }else{
            layoutPrice.setVisibility(View.GONE);
        }

        // Closes the dialog before navigating; the null check skips navigation when no navigator
        // is attached.
        LinearLayout trackOptionLayout = (LinearLayout) dialog.findViewById(R.id.layout_track);
        trackOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (getNavigator() != null) {
                    getNavigator().showFragment(TrackingFragment.newInstance(), true, true);
                }
            }
        });

        TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(trackButton);

        LinearLayout historyOptionLayout = (LinearLayout) dialog.findViewById(R.id.layout_my);
        historyOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel differs from dismiss only by firing a cancel listener, and none is set
                // here, so both buttons close the dialog the same way.
                dialog.cancel();

                if (getNavigator() != null) {
                    getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
                }
            }
        });

        dialog.show();
    }


    /**
     * Does nothing when there is no company or its primary color is empty, leaving the layout's
     * own background; a malformed color string makes Color.parseColor throw.
     */
    private void applyPrimaryColorBackground(View view) {
        if (company != null && company.getColorPrimary().length()>0)
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    /**
     * Same guard as the background helper, but tints the image's drawable through a color filter.
     */
    private void applyImageTint(ImageView image) {
        if (company != null && company.getColorPrimary().length()>0)
            image.setColorFilter(Color.parseColor(company.getColorPrimary()));
    }

    /**
     * LogoHelper.initialize runs before getLogoUrl is read. An empty URL falls back to this app's
     * launcher icon from the package manager; if that lookup fails the trace is printed and the
     * logo keeps its layout image.
     */
    private void loadAppLogo() {
        LogoHelper.initialize();
        String logoUrl = LogoHelper.getLogoUrl();

        if (logoUrl.isEmpty()) {
            try {
                String appName = getActivity().getPackageName();
                Drawable icon = getActivity().getPackageManager().getApplicationIcon(appName);
                logoImage.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ImageLoader.loadImage(logoUrl, logoImage);
        }

    }


    /**
     * Runs on every resume but shows the dialog once per placed order: the flag is cleared and the
     * stored order data wiped before the dialog opens, so a later resume finds the flag false.
     */
    private void showStatusOnFirstLaunch(){
        if(prefs.isOrderPlaced(getActivity())) {
            prefs.setOrderPlaced(getActivity(),false);
            getDataManager().clearOrderData();
            showOrderStatusDialog();
        }
    }


    /**
     * English always sits at adapter position 0, and every other language not named English
     * (case-insensitive) is added in list order, so adapter position n maps to shownLanguages
     * index n-1. Example: languages [English, French, Arabic] give adapter [English, French,
     * Arabic] and shownLanguages [French, Arabic]; tapping position 2 picks shownLanguages.get(1),
     * Arabic.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        builderSingle.setTitle(AppUtils.translate("Select Language", MainActivity.languageLabels));

        final List<SourceLanguage> languages = AppUtils.getLanguages();
        // languages in the same order as the adapter entries after "English"
        final List<SourceLanguage> shownLanguages = new ArrayList<>();
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item);
        arrayAdapter.add(AppUtils.translate("English", MainActivity.languageLabels));


        if(languages!=null && languages.size()>0){
            for(int i=0;i<languages.size();i++){
                if(!languages.get(i).getName().equalsIgnoreCase("English")){
                    shownLanguages.add(languages.get(i));
                    arrayAdapter.add(AppUtils.translate(languages.get(i).getName(), MainActivity.languageLabels));
                }
            }
        }

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                // English is stored with id 0 and locale "en" rather than taken from the language
                // list.
                if(position==0){
                    prefs.setLanguageName(getActivity(),"English");
                    prefs.setLanguageId(getActivity(),0);
                    AppUtils.setLocale(getActivity(), "en");
                }else{
                    SourceLanguage language = shownLanguages.get(position-1);
                    if(language!=null){
                        prefs.setLanguageName(getActivity(),language.getName());
                        prefs.setLanguageId(getActivity(),language.getId());
                        AppUtils.setLocale(getActivity(), language.getCode());
                    }
                }


                // A fresh MainActivity is started and the current one finished, so all views are
                // created again after the locale change.
                startActivity(new Intent(getActivity(), MainActivity.class));
                getMainActivity().finish();

            }
        });

        builderSingle.show();
    }


    /**
     * Each call creates a new Timer; onResume calls this on every resume and onPause cancels it.
     * The first fetch runs at once (delay 0), then every 40 000 ms (40 s). Timer threads run tasks
     * off the main thread.
     */
    private void startLocationRefresh() {
        refreshTimer = new Timer();
        LocationRefreshTask refreshTask = new LocationRefreshTask();
        // scheduleAtFixedRate keeps the spacing relative to the first run, so a delayed run is
        // followed by quicker ones to catch up.
        refreshTimer.scheduleAtFixedRate(refreshTask, 0, TimeUnit.SECONDS.toMillis(40));
    }


    /**
     * Card labels are translated only when the label table is non-empty; otherwise the header
     * shows the app name and the activity title is set to the bold app name through Html, while
     * the cards keep their layout texts.
     */
    private void updateLabels() {
        if (MainActivity.languageLabels != null && MainActivity.languageLabels.size() > 0) {

            MainActivity.updateHeader(AppUtils.translate("Dashboard",MainActivity.languageLabels),false);
            createOrderLabel.setText(AppUtils.translate("Quotation & Place Order", MainActivity.languageLabels));
            myOrderLabel.setText(AppUtils.translate("My Orders & History", MainActivity.languageLabels));
            trackLabel.setText(AppUtils.translate("Track", MainActivity.languageLabels));
            rescheduleLabel.setText(AppUtils.translate("Reschedule", MainActivity.languageLabels));
            accountLabel.setText(AppUtils.translate("Account", MainActivity.languageLabels));
            languageLabel.setText(AppUtils.translate("Language", MainActivity.languageLabels));
            passwordLabel.setText(AppUtils.translate("Change Password", MainActivity.languageLabels));
            logoutLabel.setText(AppUtils.translate("Logout", MainActivity.languageLabels));
        } else {
            String title = getResources().getString(R.string.app_name);
            MainActivity.updateHeader(AppUtils.translate(title, MainActivity.languageLabels), false);
            getActivity().setTitle(Html.fromHtml("<medium><b> " + getResources().getString(R.string.app_name) + " </b></medium>"));
        }

        // Chat is shown only when the company's chat flag is exactly 1; a null company hides it.
        if (company != null && company.getIs_chat_enabled() == 1) {
            chatButton.setVisibility(View.VISIBLE);
        } else {
            chatButton.setVisibility(View.GONE);
        }

    }

    /**
     * Shown when tracking or open orders is tapped without a network; the positive button opens
     * the system Wi-Fi settings screen.
     */
    private void showWifiDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog)
                .setMessage(getString(R.string.wifi_message))
                .setTitle(getString(R.string.discard_order_title))
                .setPositiveButton(getString(R.string.settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Falls back to a fixed default when there is no company or its primary color is empty;
     * otherwise parses the company's color string.
     */
    public int getPrimaryColor(){
        int primaryColor = Color.parseColor("#7E57C2");
        if(company!=null && company.getColorPrimary().length()>0){
            primaryColor =  Color.parseColor(company.getColorPrimary());
        }
        return primaryColor;
    }

    /**
     * Same fallback scheme as getPrimaryColor, using the company's primary text colour and its own
     * default.
     */
    public int getPrimaryTextColor(){
        int primaryTextColor = Color.parseColor("#4a4a4a");
        if(company!=null && company.getPrimaryTextColour().length()>0){
            primaryTextColor =  Color.parseColor(company.getPrimaryTextColour());
        }
        return primaryTextColor;
    }

    /**
     * Same fallback scheme, using the company's secondary text colour and its own default.
     */
    public int getSecondaryTextColor(){
        int secondaryTextColor = Color.parseColor("#919191");
        if(company!=null && company.getSecondaryTextColour().length()>0){
            secondaryTextColor =  Color.parseColor(company.getSecondaryTextColour());
        }
        return secondaryTextColor;
    }


    /**
     * Executed by refreshTimer on the Timer's background thread; each run only starts a new
     * driver-location request.
     */
    class LocationRefreshTask extends TimerTask {

        @Override
        public void run() {
            fetchDriverLocations();
        }
    }


    /**
     * Returns early on a null result or when the fragment is no longer added, so views are not
     * updated after it has been detached; success and error are not read.
     */
    @Override
    public void onResponse(GetDriverLocationsResponce value, boolean success, String error) {
        if(value==null || !isAdded())
            return;

        orders = value.getOrders();
        // Example: three orders give "You have  ( 3 )  active orders!" with untranslated labels,
        // since each label carries its own spaces next to the added ones.
        if(orders.size()>0){
            String history = AppUtils.translate("History", MainActivity.languageLabels);
            String track = AppUtils.translate("Track", MainActivity.languageLabels);
            String checkStatus = AppUtils.translate("Check Status under History or Track your Order", MainActivity.languageLabels);
            String youHave = AppUtils.translate("You have ", MainActivity.languageLabels);
            String activeOrders = AppUtils.translate(" active orders!", MainActivity.languageLabels);
            String orderNo = AppUtils.translate("Order #", MainActivity.languageLabels);

            trackingOrdersLayout.setVisibility(View.VISIBLE);
            statusTwoText.setText(checkStatus);
            trackOrderButtonText.setText(track);
            historyButtonText.setText(history);
            statusOneText.setText(youHave + " ( " + orders.size() + " ) " + activeOrders);

            // At most the first two order ids are listed: one order gives one line, two or more
            // give two lines.
            if (orders.size() == 1) {
                orderNoText.setText(orderNo + " " + orders.get(0).getId());
            }
            if (orders.size() >= 2) {
                orderNoText.setText(orderNo + " " + orders.get(0).getId() + "\n"
                        + orderNo + " " + orders.get(1).getId());
            }

        }else{
            // An empty list hides the whole banner again, even if an earlier response had shown
            // it.
            trackingOrdersLayout.setVisibility(View.GONE);
        }

    }

    public void applySecondaryTextColor(TextView view) {
        view.setTextColor(getSecondaryTextColor());
    }

    /**
     * Layout that BaseFragment inflates for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    /**
     * Binds views, wires listeners and applies theme colors; the colors depend on company, which
     * onCreate loads before the view is created.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // The activity title is cleared and the header shows the translated app name; the shared
        // back image is hidden on the dashboard.
        getActivity().setTitle("");
        String title = getResources().getString(R.string.app_name);
        MainActivity.updateHeader(AppUtils.translate(title, MainActivity.languageLabels), false);
        MainActivity.backImage.setVisibility(View.GONE);

        chatButton = view.findViewById(R.id.img_chat);
        chatButton.setOnClickListener(this);


        logoImage = view.findViewById(R.id.ivLogo);

        createOrderImage = (ImageView) view.findViewById(R.id.imgCreateOrder);
        myOrderImage = (ImageView) view.findViewById(R.id.img_my_order);
        trackOrderImage = (ImageView) view.findViewById(R.id.img_order_track);
        rescheduleImage = (ImageView) view.findViewById(R.id.img_reschedule);
        accountImage = (ImageView) view.findViewById(R.id.img_account);
        languageImage = (ImageView) view.findViewById(R.id.img_language);
        passwordImage = (ImageView) view.findViewById(R.id.img_password);
        logoutImage = (ImageView) view.findViewById(R.id.img_logout);

        createOrderLabel = (TextView) view.findViewById(R.id.txt_create_order);
        myOrderLabel = (TextView) view.findViewById(R.id.txt_my_order);
        trackLabel = (TextView) view.findViewById(R.id.txt_track_order);
        rescheduleLabel = (TextView) view.findViewById(R.id.txt_reschedule);
        accountLabel = (TextView) view.findViewById(R.id.txt_account);
        languageLabel = (TextView) view.findViewById(R.id.txt_language);
        passwordLabel = (TextView) view.findViewById(R.id.txt_password);
        logoutLabel = (TextView) view.findViewById(R.id.txt_logout);

        createOrderCard = (CardView) view.findViewById(R.id.cvCreateOrder);
        myOrderCard = (CardView) view.findViewById(R.id.cvMyOrder);
        trackOrderCard = (CardView) view.findViewById(R.id.cvTrackOrder);
        openOrderCard = (CardView) view.findViewById(R.id.cvOpenOrder);
        accountCard = (CardView) view.findViewById(R.id.cvAccount);
        languageCard = (CardView) view.findViewById(R.id.cvLanguage);
        changePasswordCard = (CardView) view.findViewById(R.id.cvChangePassword);
        logoutCard = (CardView) view.findViewById(R.id.cvLogout);

        trackingOrdersLayout = (LinearLayout) view.findViewById(R.id.ll_tracking_orders);
        navigationButtonsLayout = (LinearLayout) view.findViewById(R.id.ll_navigation_buttons);

        hideShowImage = (ImageView)view.findViewById(R.id.img_hide_show);
        // Toggles the card grid: an up arrow when the grid is hidden, a down arrow when it is
        // visible.
        hideShowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(navigationButtonsLayout.getVisibility()==View.VISIBLE){
                    hideShowImage.setImageResource(R.drawable.ic_arrow_up_image);
                    navigationButtonsLayout.setVisibility(View.GONE);
                }else{
                    hideShowImage.setImageResource(R.drawable.ic_arrow_down_image);
                    navigationButtonsLayout.setVisibility(View.VISIBLE);
                }
            }
        });


        // All cards share this fragment's onClick, which tells them apart by object identity.
        createOrderCard.setOnClickListener(this);
        myOrderCard.setOnClickListener(this);
        trackOrderCard.setOnClickListener(this);
        openOrderCard.setOnClickListener(this);
        accountCard.setOnClickListener(this);
        languageCard.setOnClickListener(this);
        changePasswordCard.setOnClickListener(this);
        logoutCard.setOnClickListener(this);


        // The banner's Track and History areas navigate directly, with no network check and no
        // prepareNavigation call, unlike the cards.
        trackLayout = (RelativeLayout)view.findViewById(R.id.layout_track);
        trackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getNavigator() != null) {
                    getNavigator().showFragment(TrackingFragment.newInstance(), true, true);
                }
            }
        });


        historyLayout = (RelativeLayout)view.findViewById(R.id.layout_history);
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getNavigator() != null) {
                    getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
                }
            }
        });

        statusOneText = (TextView)view.findViewById(R.id.txt_status_one);
        orderNoText = (TextView)view.findViewById(R.id.txt_order_no);
        statusTwoText = (TextView)view.findViewById(R.id.txt_status_two);
        trackOrderButtonText = (TextView)view.findViewById(R.id.btn_track_order);
        historyButtonText = (TextView)view.findViewById(R.id.btn_history_order);


        //apply theme color
        applyImageTint(createOrderImage);
        applyImageTint(rescheduleImage);
        applyImageTint(trackOrderImage);
        applyImageTint(myOrderImage);
        applyImageTint(accountImage);
        applyImageTint(passwordImage);
        applyImageTint(languageImage);
        applyImageTint(logoutImage);

        // Label colors use the company's secondary text colour or its default.
        applySecondaryTextColor(accountLabel);
        applySecondaryTextColor(createOrderLabel);
        applySecondaryTextColor(rescheduleLabel);
        applySecondaryTextColor(trackLabel);
        applySecondaryTextColor(passwordLabel);
        applySecondaryTextColor(languageLabel);
        applySecondaryTextColor(logoutLabel);
        applySecondaryTextColor(myOrderLabel);

        // The order banner takes the company's primary color only when one is set.
        applyPrimaryColorBackground(trackingOrdersLayout);

        /**
         * update tint
         * */
        chatButton.setBackgroundTintList(ColorStateList.valueOf(getPrimaryColor()));

    }

    /**
     * Each navigating branch calls prepareNavigation(1) before showing a fragment; the language
     * and logout branches only open dialogs.
     */
    @Override
    public void onClick(View view) {

        if (view == createOrderCard) {
            getMainActivity().prepareNavigation(1);
            // && binds tighter than ||, so this reads (company is courier) or (courier build).
            // Example: a null company in a courier build passes, and the ML Kit check then fails,
            // opening PlaceOrderFragment; when neither holds, no fragment is shown.
            if(company!=null && company.getIsCourier()==1 || AppUtils.isCourierApp()){
                // An ML Kit flag of exactly 1 opens QuotationFragment instead of
                // PlaceOrderFragment.
                if(company!=null && company.getIsMLKitenable()==1){
                    getNavigator().showFragment(QuotationFragment.newInstance(), true, true);
                }else{
                    getNavigator().showFragment(PlaceOrderFragment.newInstance(), true, true);
                }
            }

        } else if (view == myOrderCard) {
            getMainActivity().prepareNavigation(1);
            getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
        } else if (view == trackOrderCard) {
            getMainActivity().prepareNavigation(1);
            // Tracking and open orders both need a network; without one the Wi-Fi dialog is shown
            // instead.
            if(DriverLocationApi.isNetworkAvailable()) {
                getNavigator().showFragment(TrackingFragment.newInstance(), true, true);
            }else{
                showWifiDialog();
            }
        } else if (view == openOrderCard) {
            getMainActivity().prepareNavigation(1);
            if(DriverLocationApi.isNetworkAvailable()) {
                getNavigator().showFragment(OpenOrdersFragment.newInstance(), true, true);
            }else{
                showWifiDialog();
            }
        } else if (view == accountCard) {
            getMainActivity().prepareNavigation(1);
            getNavigator().showFragment(CustomerFormFragment.newInstance(), true, true);
        } else if (view == languageCard) {
            showLanguageDialog();
        } else if (view == changePasswordCard) {
            getMainActivity().prepareNavigation(1);
            getNavigator().showFragment(ChangePasswordFragment.newInstance(), true, true);
        } else if (view == logoutCard) {
            showLogoutDialog();
        } else if (view == chatButton) {
            getMainActivity().prepareNavigation(1);
            getNavigator().showFragment(ChatFragment.newInstance(), true, true);
        }
    }

    /**
     * setHasOptionsMenu makes the menu callbacks below fire; company and prefs are set here so
     * they exist before initViews and onResume use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        loadCompany();
        prefs = new ActivityHelper(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu before inflating dashboard_menu, so only this
        // fragment's items show.
        menu.clear();
        inflater.inflate(R.menu.dashboard_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The two menu items open the same dialogs as the language and logout cards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ic_language) {
            showLanguageDialog();
            return true;
        } else if (item.getItemId() == R.id.ic_logout) {
            showLogoutDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Order per resume: labels and chat visibility, logo, the one-time status dialog, then the
     * polling Timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLabels();
        loadAppLogo();
        showStatusOnFirstLaunch();
        startLocationRefresh();
    }

    /**
     * Cancelling stops future runs; a task already running finishes, and its response is ignored
     * if the fragment is no longer added.
     */
    @Override
    public void onPause() {
        super.onPause();
        refreshTimer.cancel();
    }

}
