/*
 * Shows a five-row menu that opens the tracking, order history and open-order screens, switches
 * the app language, or logs out. onCreate builds the language helper, loads translated labels and
 * the first company, and gets the analytics user before any view exists. initViews binds the rows
 * and routes their clicks to onClick, which tells them apart by view identity; onResume then
 * applies the labels to the row texts and the toolbar. Tracking and rescheduling need a network,
 * and without one they offer a Wi-Fi settings dialog. Choosing a language or logging out starts
 * another activity and finishes the current one.
 */
package app.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnono.app.activities.LoginActivity;
import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Company;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.SourceLanguage;
import com.shawnlin.preferencesmanager.PreferencesManager;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;

import base.BaseFragment;
import app.database.DriverLocationApi;
import helpers.ActivityHelper;
import tracking.OpenOrdersFragment;
import tracking.TrackingFragment;
import order.OrderHistoryFragment;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BaseFragment implements View.OnClickListener {

    private TextView trackText;
    private TextView ordersText;
    private TextView languageText;
    private TextView rescheduleText;
    private TextView logoutText;
    private LinearLayout trackLayout;
    private LinearLayout ordersLayout;
    private LinearLayout languageLayout;
    private LinearLayout rescheduleLayout;
    private LinearLayout logoutLayout;
    /**
     * Translated labels for the saved language. It stays empty when English or no valid language
     * id is saved, and then updateLabels leaves the texts as laid out.
     */
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    /**
     * Saved language id; loadLanguage loads no labels for either 0 or -1.
     */
    private long languageId = 0;
    private String languageName = "";
    private ActivityHelper languageManager = null;
    private Company company = null;
    /**
     * Set in onCreate and used when the logout row is tapped.
     */
    private User webEngageUser;


    public static MenuFragment newInstance() {
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.belnono.app.zappy.R.layout.menu_fragment_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        // The toolbar title starts untranslated; onResume replaces it once labels are loaded.
        MainActivity.updateToolbar("Menu", false, true);
        trackText = (TextView) view.findViewById(com.belnono.app.zappy.R.id.tv_menu_one);
        ordersText = (TextView) view.findViewById(com.belnono.app.zappy.R.id.tv_menu_two);
        languageText = (TextView) view.findViewById(com.belnono.app.zappy.R.id.tv_menu_three);
        rescheduleText = (TextView) view.findViewById(com.belnono.app.zappy.R.id.tv_menu_four);
        logoutText = (TextView) view.findViewById(com.belnono.app.zappy.R.id.tv_menu_five);

        trackLayout = (LinearLayout) view.findViewById(com.belnono.app.zappy.R.id.ll_menu_one);
        ordersLayout = (LinearLayout) view.findViewById(com.belnono.app.zappy.R.id.ll_menu_two);
        languageLayout = (LinearLayout) view.findViewById(com.belnono.app.zappy.R.id.ll_menu_three);
        rescheduleLayout = (LinearLayout) view.findViewById(com.belnono.app.zappy.R.id.ll_menu_four);
        logoutLayout = (LinearLayout) view.findViewById(com.belnono.app.zappy.R.id.ll_menu_five);

        // All five rows share this fragment as their listener, and onClick compares the clicked
        // view against each layout field.
        trackLayout.setOnClickListener(this);
        ordersLayout.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        rescheduleLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == trackLayout) {

            // Checked on every click, so the screen opens only while a network is available.
            if (DriverLocationApi.isNetworkAvailable()) {
                getNavigator().showFragment(TrackingFragment.newInstance(), true, true);
            } else {
                showWifiDialog();
            }

        } else if (view == ordersLayout) {
            getNavigator().showFragment(OrderHistoryFragment.newInstance(), true, true);
        } else if (view == languageLayout) {
            showLanguageDialog();
        } else if (view == rescheduleLayout) {

            if (DriverLocationApi.isNetworkAvailable()) {

                getNavigator().showFragment(OpenOrdersFragment.newInstance(), true, true);
            } else {
                showWifiDialog();
            }

        } else if (view == logoutLayout) {
            // Logout removes the saved user token and flags the push token to be sent again. It
            // then opens login and finishes the hosting activity, so pressing back doesn't return
            // here.
            webEngageUser.logout();
            PreferencesManager.remove("user_token_pref");
            PreferencesManager.putBoolean("NEED_TO_UPDATE_FCM_TOKEN", true);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getBaseActivity().finish();
        }

    }

    /**
     * Settings opens the system Wi-Fi page. Both buttons then only dismiss the dialog, so the user
     * has to tap the row again once connected.
     */
    private void showWifiDialog() {
        new AlertDialog.Builder(getActivity(), com.belnono.app.zappy.R.style.MyAlertDialog)
                .setMessage(getString(com.belnono.app.zappy.R.string.wifi_message))
                .setTitle(getString(com.belnono.app.zappy.R.string.discard_order_title))
                .setPositiveButton(getString(com.belnono.app.zappy.R.string.settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(com.belnono.app.zappy.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * English is always item 0, and every other language is appended in list order and kept in
     * shownLanguages, so item n maps to shownLanguages entry n-1. For English, Arabic and French
     * the items are English, Arabic, French, and tapping item 2 picks French. A null or empty list
     * leaves only English.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(AppUtils.translate("Select Language", labels));
        final List<SourceLanguage> languages = AppUtils.getLanguages();

        final List<SourceLanguage> shownLanguages = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item);
        adapter.add(AppUtils.translate("English", labels));

        if (languages != null && languages.size() > 0) {
            for (int index = 0; index < languages.size(); index++) {
                // Skipped, ignoring case, because English was already added first, so it never
                // appears twice.
                if (!languages.get(index).getName().equalsIgnoreCase("English")) {

                    adapter.add(AppUtils.translate(languages.get(index).getName(), labels));
                    shownLanguages.add(languages.get(index));
                }
            }
        }
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    languageManager.setLanguageName(getActivity(), "English");
                    // English is stored with id 0, which loadLanguage treats as having no labels
                    // to load.
                    languageManager.setLanguageId(getActivity(), 0);
                    AppUtils.setLocale(getActivity(), "en");
                } else {
                    SourceLanguage language = shownLanguages.get(which - 1);
                    if (language != null) {
                        languageManager.setLanguageName(getActivity(), language.getName());
                        languageManager.setLanguageId(getActivity(), language.getId());
                        AppUtils.setLocale(getActivity(), language.getCode());
                    }
                }
                // Restarts MainActivity and finishes the current one, so the new locale and labels
                // take effect.
                startActivity(new Intent(getActivity(), MainActivity.class));
                getBaseActivity().finish();
            }
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Created before loadLanguage, which reads the saved language through it.
        languageManager = new ActivityHelper(getActivity());
        loadLanguage();
        loadCompany();
        webEngageUser = WebEngage.get().user();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after initViews has bound the text views.
        updateLabels();
    }

    private void updateLabels() {

        if (labels != null && labels.size() > 0) {
            MainActivity.updateToolbar(AppUtils.translate("Menu", labels), false, true);
            trackText.setText(AppUtils.translate("Track", labels));
            ordersText.setText(AppUtils.translate("My Orders", labels));
            languageText.setText(AppUtils.translate("Change Language", labels));
            rescheduleText.setText(AppUtils.translate("Reschedule", labels));
            logoutText.setText(AppUtils.translate("Logout", labels));
        }

    }

    /**
     * Keeps the first stored company; an empty or null list leaves company null.
     */
    private void loadCompany() {

        List<Company> items = getDataManager().getCompanies();
        if (items != null && items.size() > 0) {
            company = items.get(0);
        }
    }

    /**
     * Loads labels only for a non-English language with an id other than 0 or -1, and only when a
     * data manager is available. The old list is cleared before being replaced.
     */
    private void loadLanguage() {
        languageId = languageManager.getLanguageId(getActivity());
        languageName = languageManager.getLanguage(getActivity());

        if (!languageName.equalsIgnoreCase("English")) {
            if (languageId != 0 && languageId != -1 && getDataManager() != null) {
                if (labels != null)
                    labels.clear();
                // updateLabels checks for a null result before using the list.
                labels = getDataManager().getLanguageLabels("213", languageId);

            }
        }
    }

}
