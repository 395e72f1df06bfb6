/*
 * Callback receiving the selected Discount on its own, without any position.
 */
package app.listeners;

import com.belnono.app.models.Discount;

public interface DiscountSelectListener {

    void onDiscountSelected(Discount discount);

}
