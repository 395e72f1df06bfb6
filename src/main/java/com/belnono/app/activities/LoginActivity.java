/*
 * Reads the two fields, rejects empty input without any request, then sends both, with the value
 * stored under fcm_token, to DriverLocationApi.login. The callback does the rest. On failure it
 * only shows the message. On success it writes the user and customer to preferences, saves
 * companies and reference data through RealmRepository, and replaces this screen with
 * MainActivity.
 */
package com.belnono.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import app.database.DriverLocationApi;
import app.database.LoginResponse;
import app.database.RealmRepository;
import callbacks.ResponseCallback;

/**
 * The login screen: the server checks the login name and password; a good login stores the
 * session, the user, the customer and the companies, and opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText loginName;
    private EditText password;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginName = findViewById(R.id.login_name);
        password = findViewById(R.id.login_password);
        message = findViewById(R.id.login_message);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The name is trimmed but the password is not, so a name of only spaces counts as empty,
        // while spaces in the password are sent as typed.
        String name = loginName.getText().toString().trim();
        String pass = password.getText().toString();
        // If either field is empty, the method stops here with a message and no request is made.
        if (name.length() == 0 || pass.length() == 0) {
            showMessage("Please enter your login name and password");
            return;
        }
        // Clears any earlier error before the new request starts.
        message.setText("");
        // PreferencesManager returns the empty default when fcm_token was never stored, so the
        // request still goes out, with an empty value.
        new DriverLocationApi(this).login(name, pass, PreferencesManager.getString("fcm_token", ""), new ResponseCallback<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse result, boolean success, String msg) {
                // A null result counts as a failure even when success is true, so the getters
                // below never run on null.
                if (!success || result == null) {
                    showMessage(msg);
                    return;
                }
                PreferencesManager.putObject("user_pref", result.getUser());
                PreferencesManager.putObject("customer_pref", result.getCustomer());
                // Stored as epoch milliseconds.
                PreferencesManager.putLong("last_login_time", System.currentTimeMillis());
                // Redeem points are written only when present, so a value stored earlier stays in
                // place when the response has none.
                if (result.getRedeemPoints() != null) {
                    PreferencesManager.putObject("redeem_points_pref", result.getRedeemPoints());
                }
                RealmRepository repository = new RealmRepository();
                repository.saveCompanies(result.getCompanies());
                repository.saveReferenceData(result);
                // Both saves are called before MainActivity starts. finish() then takes this
                // screen off the back stack, so Back from MainActivity does not return here.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * The text stays in the message view and also appears briefly as a long Toast.
     */
    private void showMessage(String text) {
        message.setText(text);
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
