/*
 * Tests that log in as "mlcourier", open OrderFragment from the dashboard's llPlaceOrder, and
 * drive it without a camera. detect() moves the main looper clock on and hands the fragment's
 * processor a frame holding one tracked object, so confirmation by time can be tested in
 * milliseconds. row() builds list rows through each adapter, and the sizes test reads the built
 * order from the static OrderFragment.order.
 */
package app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.mlkitnew.settings.SettingsActivity;
import com.belnono.app.models.Sizes;
import com.belnono.app.models.dto.OrderItemDTO;
import com.belnono.app.zappy.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.objects.DetectedObject;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppStart;

/** The ML courier order: entries measured by the camera or typed, the weight check, the order's sizes, the detection settings. */
@RunWith(RobolectricTestRunner.class)
public class MeasureOrderTest {

    /**
     * One 640 x 480 frame for every detection; the box (100,100)-(300,400) lies inside it and is
     * 200 px wide and 300 px tall.
     */
    private final Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void confirmedObjectOpensItsResultsAndTheChosenMeasuresFillTheEntry() {
        OrderFragment screen = openOrder();
        RecyclerView items = screen.getView().findViewById(R.id.rv_items);
        scanFirstEntry(screen, items);

        // Two sightings 1600 ms apart are enough for the object to be confirmed under the default
        // confirmation time, so it shows in the previews.
        detect(screen, 0);
        detect(screen, 1600);
        RecyclerView previews = screen.getView().findViewById(R.id.rv_previews);
        row(previews, 0).performClick();
        AppStart.idle();
        RecyclerView sheet = screen.getView().findViewById(R.id.bottom_sheet);
        // Tapping the preview opens its results in the bottom sheet, which starts collapsed.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from((View) sheet).getState());
        row(sheet, 0).performClick();

        // A 200 x 300 px box: px * 0.2 / 2.54 * 1.35 cm.
        View entry = ((LinearLayout) row(items, 0).findViewById(R.id.dynamic_layout)).getChildAt(0);
        assertEquals("5 Gallon Bottle", ((TextView) entry.findViewById(R.id.item_name)).getText().toString());
        // Width 200 * 0.2 / 2.54 * 1.35 = 21.26 and height 300 * 0.2 / 2.54 * 1.35 = 31.89, shown
        // to two decimals.
        assertEquals("21.26", ((EditText) entry.findViewById(R.id.et_width)).getText().toString());
        assertEquals("31.89", ((EditText) entry.findViewById(R.id.et_height)).getText().toString());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.camera_layout).getVisibility());
    }

    @Test
    public void savedEntriesBecomeTheOrderSizesOnlyWithAWeight() {
        OrderFragment screen = openOrder();
        View line = row(screen.getView().findViewById(R.id.rv_items), 0);
        line.findViewById(R.id.image_add).performClick();
        View entry = ((LinearLayout) line.findViewById(R.id.dynamic_layout)).getChildAt(0);
        ((EditText) entry.findViewById(R.id.et_width)).setText("10");
        ((EditText) entry.findViewById(R.id.et_height)).setText("20");
        ((EditText) entry.findViewById(R.id.edsize)).setText("30");
        // Saving an entry without a weight is refused with a toast, so Continue builds no order
        // and OrderFragment.order stays null.
        line.findViewById(R.id.cvAddButton).performClick();
        assertEquals("Please add weight", ShadowToast.getTextOfLatestToast());
        screen.getView().findViewById(R.id.btn_continue).performClick();
        assertNull(OrderFragment.order);

        ((EditText) entry.findViewById(R.id.edweight)).setText("2.5");
        // With a weight the entry is saved; Continue then builds the order and opens
        // QuotationFragment.
        line.findViewById(R.id.cvAddButton).performClick();
        screen.getView().findViewById(R.id.btn_continue).performClick();
        AppStart.idle();
        OrderItemDTO item = OrderFragment.order.getItems().get(0);
        Sizes size = item.getSizes().get(0);
        assertEquals(1, item.getQuantity());
        // The typed text becomes numbers, so "10" reads back as 10.0; the entry gives one item of
        // quantity 1 with one size.
        assertEquals("10.0 20.0 30.0 2.5", size.getWidth() + " " + size.getHeight() + " " + size.getLength() + " " + size.getWeight());
        assertEquals(QuotationFragment.class, screen.getActivity().getSupportFragmentManager().findFragmentById(R.id.container).getClass());
    }

    @Test
    public void settingsConfirmationTimeIsTheTimersTime() {
        OrderFragment screen = openOrder();
        screen.getView().findViewById(R.id.tv_settings).performClick();
        // Robolectric records the started intent without creating the activity, so the settings
        // screen is built from that intent here.
        Intent intent = shadowOf(screen.getActivity()).getNextStartedActivity();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        ((EditText) settings.get().findViewById(R.id.et_confirmation_time)).setText("3000");
        // Pausing the settings screen is the step this test relies on for the typed 3000 ms to
        // take effect before detection.
        settings.pause();

        scanFirstEntry(screen, screen.getView().findViewById(R.id.rv_items));
        RecyclerView previews = screen.getView().findViewById(R.id.rv_previews);
        detect(screen, 0);
        detect(screen, 2000);
        // 2000 ms after the first sighting is under the 3000 ms confirmation time, so no preview
        // list has been set yet.
        assertNull(previews.getAdapter());
        detect(screen, 1100);
        // Another 1100 ms makes 3100 ms in all, past 3000, so the object is confirmed and
        // previewed once.
        assertEquals(1, previews.getAdapter().getItemCount());
    }

    private static OrderFragment openOrder() {
        MainActivity main = AppStart.login("mlcourier", "mlcourier123");
        // The tap pushes OrderFragment; idling applies the transaction before the container is
        // read.
        main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.llPlaceOrder).performClick();
        AppStart.idle();
        return (OrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Adds an entry to the first line and taps its scan button. */
    private static void scanFirstEntry(OrderFragment screen, RecyclerView items) {
        View line = row(items, 0);
        // The scan button of that new entry opens the camera view for it.
        line.findViewById(R.id.image_add).performClick();
        ((LinearLayout) line.findViewById(R.id.dynamic_layout)).getChildAt(0).findViewById(R.id.cvScan).performClick();
    }

    /** Plays the detector: after that many ms, a frame with one tracked object. */
    private void detect(OrderFragment screen, long afterMs) {
        // Advances the paused main looper by afterMs and runs the work that falls due, so the
        // fragment sees that much time between frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(afterMs));
        // Each call sends the same box and tracking id 7, so repeated calls look like one object
        // held still in view.
        screen.processor.onSuccess(new InputImage(frame), Collections.singletonList(new DetectedObject(new Rect(100, 100, 300, 400), 7, Collections.emptyList())));
    }

    /** The list's row at that position, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Each call creates and binds a new view holder instead of returning a row laid out on
        // screen, so taps reach the adapter's own click handling.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
