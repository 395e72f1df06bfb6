/*
 * Callback passing a Product's new quantity with its price, discount, tax and total.
 */
package app.listeners;

import com.belnono.app.models.Product;

public interface CardListener {

    void onQuantityChanged(Product product, int position, int quantity, double price, double discount, double tax, double total);

}
