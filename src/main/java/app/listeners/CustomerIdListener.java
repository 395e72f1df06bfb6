package app.listeners;

/**
 * Receives the id of the invoice whose row was tapped.
 */
public interface CustomerIdListener {

    void onInvoiceClicked(long invoiceId);

}
