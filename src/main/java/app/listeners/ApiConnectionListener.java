/*
 * Callback passing a selected CouponBook together with its position as an int.
 */
package app.listeners;

import com.belnono.app.models.CouponBook;

public interface ApiConnectionListener {

    void onCouponSelected(CouponBook coupon, int pos);

}
