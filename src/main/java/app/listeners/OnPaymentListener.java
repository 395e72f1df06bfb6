package app.listeners;

import com.belnono.app.models.GoTroveProduct;

/**
 * Passes product, position, acquired item count and the total as shown on the row.
 */
public interface OnPaymentListener {

    void onProductSelected(GoTroveProduct item, int position, int acquireItems, String totalText);

}
