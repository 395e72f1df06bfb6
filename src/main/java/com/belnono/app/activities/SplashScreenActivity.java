/*
 * Reads the first stored Company from Realm to fill in the name and, when allowed, the logo. After
 * SPLASH_DELAY it decides where to go. A session needs both a non-empty user_token_pref and a
 * non-empty customer_pref, and notification extras are forwarded only in that case.
 */
package com.belnono.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnono.app.models.Company;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.List;

import app.database.RealmRepository;
import utils.ImageLoader;

/**
 * The launcher: shows the company's branding, then opens MainActivity when a session is stored,
 * else LoginActivity. A notification's extras go on to MainActivity with "from_notification".
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before openNext runs, that is 1.5 seconds.
     */
    public static final long SPLASH_DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        List<Company> companies = new RealmRepository().getCompanies();
        // With no companies stored, the layout's default name and logo stay on screen.
        if (companies != null && companies.size() > 0) {
            Company company = companies.get(0);
            ((TextView) findViewById(R.id.splash_company_name)).setText(company.getFullName());
            // Only paths containing "http" are loaded, so an empty or relative path leaves the
            // default logo.
            if (company.getCompany_logo_path() != null && company.getCompany_logo_path().contains("http")) {
                ImageLoader.loadImage(company.getCompany_logo_path(), (ImageView) findViewById(R.id.splash_logo));
            }
        }
        // Posting to a Handler on the main looper runs openNext on the UI thread once the delay
        // has passed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                openNext();
            }
        }, SPLASH_DELAY);
    }

    private void openNext() {
        String token = PreferencesManager.getString("user_token_pref", "");
        // Example: a token of "abc" with a customer_pref of "" gives false, so LoginActivity
        // opens.
        boolean session = token != null && token.length() > 0 && PreferencesManager.getString("customer_pref", "").length() > 0;
        Intent intent = new Intent(this, session ? MainActivity.class : LoginActivity.class);
        Bundle extras = getIntent().getExtras();
        // Extras are copied only for a session that has notification_id; otherwise MainActivity
        // starts with no extras.
        if (session && extras != null && extras.containsKey("notification_id")) {
            intent.putExtras(extras);
            intent.putExtra("from_notification", true);
        }
        startActivity(intent);
        // finish() keeps the splash screen off the back stack.
        finish();
    }
}
