package app.listeners;

/**
 * Told when the cart changed, so the host can update its count and menu.
 */
public interface CartUpdateListener {

    /**
     * Called after any cart change, so the host's count stays current.
     */
    void onCartUpdated();

    void refreshMenu(boolean refresh);

}
