/*
 * Callback receiving a selected OrderItem; unlike similar listeners, no position is passed.
 */
package app.listeners;

import com.belnono.app.models.OrderItem;

public interface AddressListener2 {

    void onOrderItemSelected(OrderItem orderItem);

}
