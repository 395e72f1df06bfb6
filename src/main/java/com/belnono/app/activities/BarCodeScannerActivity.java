package com.belnono.app.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnono.app.zappy.R;

/**
 * Scans a barcode for an order (CreateOrderFragment2); for now it shows its title.
 */
public class BarCodeScannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        // The title comes from a string resource, so it follows the device language.
        setTitle(R.string.title_barcode_scanner);
    }
}
