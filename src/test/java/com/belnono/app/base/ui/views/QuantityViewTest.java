/*
 * Checks QuantityView's up and down buttons through its exposed fields. Without a change listener
 * they step the shown quantity by one. With a listener that reads getQuantity, a field value too
 * large for an int counts as 0, so up shows 1 and down shows 0.
 */
package com.belnono.app.base.ui.views;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuantityViewTest {

    private static String text(QuantityView view) {
        return view.quantityField.getText().toString();
    }

    @Test
    public void theButtonsStepBeforeAListenerIsSet() {
        QuantityView view = new QuantityView(RuntimeEnvironment.getApplication(), null);
        view.setQuantity(2);

        view.upButton.performClick();
        assertEquals("3", text(view));
        // At 3 the down button must be visible.
        assertEquals(View.VISIBLE, view.downButton.getVisibility());
        view.downButton.performClick();
        assertEquals("2", text(view));
    }

    /** As the product list does, the listener reads getQuantity(); a number too large for an int counts as 0. */
    @Test
    public void aNumberTooLargeForAnIntCountsAsZero() {
        QuantityView view = new QuantityView(RuntimeEnvironment.getApplication(), null);
        view.setOnChangeListener(quantity -> view.getQuantity());

        // 99,999,999,999 exceeds Integer.MAX_VALUE (2,147,483,647) and is counted as 0. Up then
        // gives 1, and down gives 0 rather than -1.
        view.quantityField.setText("99999999999");
        view.upButton.performClick();
        assertEquals("1", text(view));
        view.quantityField.setText("99999999999");
        view.downButton.performClick();
        assertEquals("0", text(view));
    }
}
