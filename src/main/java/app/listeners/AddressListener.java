/*
 * Callback receiving a clicked Category together with its position as an int.
 */
package app.listeners;

import com.belnono.app.models.Category;

public interface AddressListener {

    void onCategoryClicked(Category category, int pos);
}
