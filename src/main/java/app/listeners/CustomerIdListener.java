package app.listeners;

/**
 * Receives a time value as a long millisecond count.
 */
public interface CustomerIdListener {

    void onCustomerIdChanged(long milis);

}
