package app.listeners;

import com.belnono.app.models.OrderItem;

/**
 * Asks to edit one order item.
 */
public interface OrderItemListener {

    void onOrderItemEdit(OrderItem orderItem);

}
