package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ISyncContext;
import android.content.ISyncAdapter;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import com.belnono.app.activities.LoginActivity;
import com.belnono.app.activities.MainActivity;
import com.belnono.app.activities.SplashScreenActivity;
import com.belnono.app.sync.SyncService;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import app.database.DriverLocationApi;
import io.realm.Realm;
import server.StubServer;

/**
 * The app's start as a test sees it: the server stand-in on a free port seeded from
 * stubs/server/seed.json, the launcher, the login screen typed in and tapped, and MainActivity.
 * Call stop() in @After.
 */
public final class AppStart {

    private AppStart() {
    }

    /** Starts the server stand-in (fresh seed) and points the app's base URL and its maps host at it. */
    public static void startServer() {
        try {
            int port = StubServer.start(0, "stubs/server/seed.json");
            PreferencesManager.putString(DriverLocationApi.BASE_URL_PREF, "http://127.0.0.1:" + port + "/");
            PreferencesManager.putString(DriverLocationApi.MAPS_BASE_URL_PREF, "http://127.0.0.1:" + port);
        } catch (Exception e) {
            // The checked exceptions from start are rethrown unchecked, so callers need not
            // declare them.
            throw new IllegalStateException(e);
        }
    }

    /** Opens the launcher and waits out its branding; returns the screen it opened. */
    public static Activity launch() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Advancing the looper's clock by SPLASH_DELAY runs the launcher's delayed step at once
        // instead of waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.SPLASH_DELAY));
        return next();
    }

    /** Types the login on the login screen and taps its button; returns the screen opened next, or null. */
    public static Activity typeLogin(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.login_name)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        idle();
        return next();
    }

    /** Server started, launcher -> login (typed, tapped) -> the started MainActivity. */
    public static MainActivity login(String user, String password) {
        startServer();
        // The cast fails if the launcher opened anything other than the login screen.
        Activity opened = typeLogin((LoginActivity) launch(), user, password);
        if (!(opened instanceof MainActivity)) {
            throw new AssertionError("login as " + user + " did not open MainActivity");
        }
        return (MainActivity) opened;
    }

    /** The activity the app started last (created, started, resumed, visible), or null when none was started. */
    public static Activity next() {
        Intent intent = null;
        // This drains every intent started so far and keeps only the last; the earlier ones are
        // dropped and never built.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = i;
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed so its extras reach the activity. visible() attaches the
            // window, so its views report isShown().
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until no call to the server is on its way and its answers were handled (at most 10 s),
     * then runs the syncs the app requested meanwhile.
     */
    public static void idle() {
        int quiet = 0;
        // "Quiet" means three rounds in a row with no OkHttp call running and an idle looper. A
        // single quiet round could miss a call that a handled answer starts next. The 1000 rounds,
        // each with a 10 ms sleep, bound the wait to about 10 s.
        for (int i = 0; i < 1000 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            quiet = callsInFlight() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            try {
                // The real sleep gives the OkHttp threads time to deliver; idleFor only moves the
                // looper's clock.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the requested syncs are skipped.
                Thread.currentThread().interrupt();
                return;
            }
        }
        runRequestedSyncs();
    }

    /**
     * Plays Android's sync framework, which Robolectric lacks: a sync the app requested on its account runs the
     * app's SyncAdapter through SyncService (its thread acquires the provider's client), called as the system.
     */
    private static void runRequestedSyncs() {
        for (Account account : AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("belnono.com")) {
            ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, "com.belnono.app.zappy.provider");
            if (status == null || status.syncRequests == 0) {
                continue;
            }
            // The counter is cleared before running, so a sync requested during this one stays
            // counted for the next idle() instead of rerunning here.
            status.syncRequests = 0;
            CountDownLatch done = new CountDownLatch(1);
            // The service's binder is used, as the framework would, so the adapter's own entry
            // path runs.
            ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.setupService(SyncService.class).onBind(new Intent()));
            try {
                ShadowBinder.setCallingUid(Process.SYSTEM_UID);
                adapter.startSync(new ISyncContext.Stub() {
                    @Override
                    public void sendHeartbeat() {
                    }

                    @Override
                    public void onFinished(SyncResult result) {
                        done.countDown();
                    }
                }, "com.belnono.app.zappy.provider", account, status.syncExtras);
                // startSync returns before the sync thread finishes. onFinished releases the
                // latch, and the wait lasts at most 30 s.
                done.await(30, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                // Resetting in finally keeps later binder calls in the test from carrying the
                // system uid.
                ShadowBinder.reset();
            }
        }
    }

    /** OkHttp names its dispatcher thread after the URL while a call runs. */
    private static boolean callsInFlight() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /** Server stopped, Realm emptied, preferences cleared. */
    public static void stop() {
        StubServer.stop();
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        // commit writes synchronously, so the cleared preferences are in place before the next
        // test starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0).edit().clear().commit();
    }
}
