package app.listeners;

/**
 * Told when a screen opened the order list.
 */
public interface OrdersOpenedListener {

    /**
     * Called once the screen has opened the order list.
     */
    void onOrdersOpened();

}
