/*
 * Callback passing an Order and its position for an order action.
 */
package app.listeners;

import com.belnono.app.models.Order;

public interface OrderActionListener {

    void onOrderAction(Order order, int position);

}
