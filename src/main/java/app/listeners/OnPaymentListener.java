package app.listeners;

import com.belnono.app.models.GoTroveProduct;

/**
 * Passes product, position, acquired item count and a free-text note.
 */
public interface OnPaymentListener {

    void onProductSelected(GoTroveProduct item, int position, int acquireItems, String note);

}
