/*
 * Checks that one run of SyncAdapter.onPerformSync fills the Realm store from the seeded
 * StubServer and writes one successful sync log per module. It also checks that a second run with
 * the server stopped logs a failed Customer sync and keeps the customers already stored. The test
 * first logs in through DriverLocationApi and stores the returned customer, the login time, the
 * accepted policy and the companies. It then starts MainActivity so that it adds the account the
 * adapter is run with. tearDown stops the server and deletes the default Realm, so each run starts
 * from an empty store.
 */
package com.belnono.app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.SyncLogger;
import com.belnono.app.models.SyncedModule;
import com.belnono.app.models.enums.SyncModuleType;
import com.shawnlin.preferencesmanager.PreferencesManager;

import com.belnono.app.models.Product;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import app.database.DriverLocationApi;
import app.database.LoginResponse;
import app.database.RealmRepository;
import io.realm.Realm;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;
import utils.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    @After
    public void tearDown() {
        StubServer.stop();
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @Test
    public void syncFillsTheStoreByModuleAndLogsAFailedCall() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // StubServer.start with port 0 returns the port it bound, and the base URL built from it
        // ends in a slash; the preference is set before DriverLocationApi is created so the login
        // below goes to this server.
        PreferencesManager.putString(DriverLocationApi.BASE_URL_PREF, "http://127.0.0.1:" + StubServer.start(0, "stubs/server/seed.json") + "/");
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the result back to the test.
        final LoginResponse[] login = new LoginResponse[1];
        new DriverLocationApi(context).login("salesman", "salesman123", "device-1", (result, success, message) -> login[0] = result);
        // Polls up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so that
        // posted work such as the callback can run; if no result arrives, login[0] stays null and
        // the next use of it throws.
        for (int i = 0; i < 500 && login[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // today's session of the salesman: MainActivity adds the sync account
        PreferencesManager.putObject("customer_pref", login[0].getCustomer());
        PreferencesManager.putLong("last_login_time", System.currentTimeMillis());
        new SessionManager().setPolicyAccepted(context, true);
        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate inserts or replaces the companies by primary key inside a single
        // transaction.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(login[0].getCompanies()));
        Robolectric.buildActivity(MainActivity.class).setup();
        // If MainActivity added no account of this type, accounts[0] throws
        // ArrayIndexOutOfBoundsException rather than failing the assertion.
        Account[] accounts = AccountManager.get(context).getAccountsByType("belnono.com");
        assertEquals("Omar Saleh", accounts[0].name);

        SyncAdapter adapter = new SyncAdapter(context);
        // Called directly on the test thread with a null provider client and a fresh SyncResult;
        // the assertions below read the store as soon as it returns.
        adapter.onPerformSync(accounts[0], new Bundle(), "com.belnono.app.zappy.provider", null, new SyncResult());
        RealmRepository repository = new RealmRepository();
        assertEquals(3, repository.getCustomers().size());
        List<Long> stored = new ArrayList<>();
        for (Product product : repository.getProducts()) stored.add(product.getId());
        // Each id in the seed file's products array must be among the stored ids; stored products
        // beyond the seed are allowed, since only containment is checked.
        for (JsonElement seeded : JsonParser.parseReader(new FileReader("stubs/server/seed.json")).getAsJsonObject().getAsJsonArray("products")) {
            assertTrue(stored.contains(seeded.getAsJsonObject().get("id").getAsLong()));
        }
        assertEquals(2, repository.getOrders().size());
        assertEquals(2, repository.getCouponBooks().size());
        assertEquals(1, repository.getLoadoutId());
        // Five SyncedModule rows match the five modules checked next, and each module has exactly
        // one log, marked synced.
        assertEquals(5, realm.where(SyncedModule.class).findAll().size());
        for (SyncModuleType module : new SyncModuleType[]{SyncModuleType.Customer, SyncModuleType.Pre_Requisite,
                SyncModuleType.LoadOut, SyncModuleType.Orders, SyncModuleType.WorkFlow}) {
            assertEquals(1, repository.getSyncLogs(module).size());
            assertTrue(repository.getSyncLogs(module).get(0).isSynced());
        }

        // With the server stopped, the second sync cannot connect: the Customer module's second
        // log, at index 1 after the successful one, must be unsynced with a message about the
        // connection failure, and the three customers from the first run must still be there.
        StubServer.stop();
        adapter.onPerformSync(accounts[0], new Bundle(), "com.belnono.app.zappy.provider", null, new SyncResult());
        List<SyncLogger> logs = repository.getSyncLogs(SyncModuleType.Customer);
        assertFalse(logs.get(1).isSynced());
        assertTrue(logs.get(1).getSyncMessage(), logs.get(1).getSyncMessage().contains("Failed to connect"));
        assertEquals(3, repository.getCustomers().size());
        realm.close();
    }
}
