package app.listeners;

import com.belnono.app.models.CouponBook;

/**
 * Asks to remove the coupon book at the given list position.
 */
public interface CouponBookListener {

    /**
     * position is the book's index in the shown list.
     */
    void removeCouponBook(CouponBook couponBook, int position);

}
