/*
 * Drives the login flow end to end under Robolectric through the AppStart harness. One test signs
 * in the seeded customer and checks the home fragment, the stored customer and the first stored
 * company's type. The other stays on the login screen and reads the message shown for an empty
 * password and for a wrong one.
 */
package com.belnono.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belnono.app.models.Customer;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.RealmRepository;
import app.order.DashboardFragment;
import testsupport.AppStart;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() {
        // Runs after every test, including failing ones, so each test begins from AppStart's
        // stopped state.
        AppStart.stop();
    }

    @Test
    public void theSeededCustomerLogsInAndReachesTheHome() {
        MainActivity main = AppStart.login("customer", "customer123");

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment);
        // 101 is the id the seeded customer must have once it is stored under customer_pref.
        assertEquals(101, PreferencesManager.getObject("customer_pref", Customer.class).getId());
        assertEquals("On Demand", new RealmRepository().getCompanies().get(0).getCompany_type().getCompany_type_name());
    }

    @Test
    public void aWrongPasswordOrEmptyFieldsStayOnTheLoginScreenWithTheMessage() {
        AppStart.startServer();
        LoginActivity login = (LoginActivity) AppStart.launch();

        // A null result is what this test treats as staying on the login screen. The empty
        // password is checked before the wrong one, and both read the same message view, so the
        // second message must replace the first.
        assertNull(AppStart.typeLogin(login, "customer", ""));
        assertEquals("Please enter your login name and password", ((TextView) login.findViewById(R.id.login_message)).getText().toString());
        assertNull(AppStart.typeLogin(login, "customer", "wrong"));
        assertEquals("Invalid login name or password", ((TextView) login.findViewById(R.id.login_message)).getText().toString());
    }
}
