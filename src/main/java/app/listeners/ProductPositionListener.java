/*
 * Callback reporting that a Product moved from one position to another.
 */
package app.listeners;

import com.belnono.app.models.Product;

public interface ProductPositionListener {

    void onProductMoved(Product product, int fromPosition, int toPosition);

}
