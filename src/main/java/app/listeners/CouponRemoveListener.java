/*
 * No-argument callback that signals an update, with nothing returned.
 */
package app.listeners;

public interface CouponRemoveListener {

    void onUpdate();

}
