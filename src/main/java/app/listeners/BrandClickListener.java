/*
 * Callback passing a Product, its position and an integer buy value.
 */
package app.listeners;

import com.belnono.app.models.Product;

public interface BrandClickListener {

    void onProductAction(Product product, int position, int buyValue);

}
