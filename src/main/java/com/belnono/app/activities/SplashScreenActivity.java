package com.belnono.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnono.app.zappy.R;

/**
 * The launcher; for now it shows its layout.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
