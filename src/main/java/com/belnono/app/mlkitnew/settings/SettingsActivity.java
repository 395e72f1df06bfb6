/*
 * Shows the settings screen by inflating activity_settings and placing a SettingsFragment in
 * settings_container. The action bar's up arrow behaves the same as back.
 */
package com.belnono.app.mlkitnew.settings;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belnono.app.zappy.R;

import preferences.SettingsFragment;

/**
 * Hosts the preference fragment to configure settings.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ActionBar bar = getSupportActionBar();
        // The action bar is null when the theme provides none, so the up arrow is only enabled
        // when one exists.
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }

        // Replace, rather than add, removes any fragment already in the container, so a recreated
        // activity does not stack a second copy.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment())
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends up navigation through the normal back handling; returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

}
