/*
 * Robolectric tests of three small pieces: the handler-backed coroutine dispatcher, the card-scan
 * intent builder and the action bar title helper. Each test builds its subject directly and checks
 * the visible result.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.cardscan.ScanCardIntentBuilder;
import app.compat.ActionBarCompat;
import app.dispatch.AndroidDispatcher;
import com.paytabs.paytabscardrecognizer.cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity;
import com.paytabs.paytabscardrecognizer.cards.pay.paycardsrecognizer.sdk.ui.ScanCardRequest;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallPackagesTest {

    @Test
    public void androidDispatcherRunsBlockOnItsLooper() {
        AndroidDispatcher dispatcher = new AndroidDispatcher(new Handler(Looper.getMainLooper()), "main");
        Looper[] ranOn = new Looper[1];
        // dispatch posts the block to the handler instead of running it inline, so ranOn is still
        // null right after the call.
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ranOn[0] = Looper.myLooper());
        assertNull(ranOn[0]);

        // Idling the main looper runs the queued block, which then records that it ran on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper(), ranOn[0]);
    }

    @Test
    public void immediateDispatcherSkipsDispatchOnItsOwnLooper() {
        AndroidDispatcher dispatcher = new AndroidDispatcher(new Handler(Looper.getMainLooper()), "main");
        // On the main looper the plain dispatcher still asks for a dispatch, while its immediate
        // form reports that none is needed because the caller is already on that looper.
        assertTrue(dispatcher.isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
        assertFalse(dispatcher.getImmediate().isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
    }

    @Test
    public void scanCardIntentCarriesRequest() {
        Intent intent = new ScanCardIntentBuilder(RuntimeEnvironment.getApplication()).buildIntent();
        assertEquals(ScanCardActivity.class.getName(), intent.getComponent().getClassName());
        // The request travels as a serializable extra under the scan activity's key.
        assertTrue(intent.getSerializableExtra("cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity.SCAN_CARD_REQUEST")
                instanceof ScanCardRequest);
    }

    @Test
    public void setTitleBarPutsTitleOnActionBar() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // A Material theme is set before setup so the activity has an action bar for the helper to
        // write to.
        controller.get().setTheme(android.R.style.Theme_Material_Light);
        Activity activity = controller.setup().get();
        TextView titleView = new TextView(activity);
        // The prefix and title together form the window title, the action bar shows the bare
        // title, and the separate title view is hidden.
        ActionBarCompat.setTitleBar(activity, titleView, "Orders", "Zappy - ", null);
        assertEquals("Zappy - Orders", activity.getTitle().toString());
        assertEquals("Orders", activity.getActionBar().getTitle().toString());
        assertEquals(View.GONE, titleView.getVisibility());
    }
}
