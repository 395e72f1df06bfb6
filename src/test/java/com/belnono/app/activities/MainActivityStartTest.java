/*
 * Starts MainActivity with a session already in place and no login step, and expects
 * DashboardFragment for an On Demand company. The test stores a company in the default Realm, a
 * user token, a customer, the current time as last login and policy acceptance, then builds the
 * activity. tearDown deletes the default Realm so the stored company does not reach other tests.
 */
package com.belnono.app.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.belnono.app.models.Company;
import com.belnono.app.models.Customer;
import com.belnono.app.zappy.R;
import com.google.gson.Gson;
import com.shawnlin.preferencesmanager.PreferencesManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.order.DashboardFragment;
import io.realm.Realm;
import utils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private final Gson gson = new Gson();

    @After
    public void tearDown() {
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @Test
    public void todaysSessionOfAnOnDemandCompanyOpensTheDashboard() {
        // The company JSON sets the On Demand type name, the colors and the promotion and ticket
        // flags. copyToRealmOrUpdate replaces any stored company with id 2.
        final Company company = gson.fromJson("{\"id\":2,\"full_name\":\"Quick Drop\",\"company_type\":{\"company_type_name\":\"On Demand\"},"
                + "\"color_primary\":\"#7E57C2\",\"color_primary_dark\":\"#4D2C91\",\"primary_text_colour\":\"#212121\","
                + "\"secondary_text_colour\":\"#4A4A4A\",\"buttons_background_colour\":\"#7E57C2\",\"is_promotion_off\":0,\"is_ticket\":1}", Company.class);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(company));
        realm.close();
        PreferencesManager.putString("user_token_pref", "token-1");
        PreferencesManager.putObject("customer_pref", gson.fromJson("{\"id\":101,\"name\":\"Sara Haddad\"}", Customer.class));
        // Using the current time as the last login keeps the session within its age limit. The
        // accepted policy keeps the privacy gate from showing.
        PreferencesManager.putLong("last_login_time", System.currentTimeMillis());
        new SessionManager().setPolicyAccepted(RuntimeEnvironment.getApplication(), true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(home instanceof DashboardFragment);
        // A finishing activity would mean it redirected elsewhere instead of staying on the
        // dashboard.
        assertFalse(activity.isFinishing());
    }
}
