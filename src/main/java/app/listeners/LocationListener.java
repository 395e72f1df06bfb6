/*
 * Callback passing a Product, shared Views, position, image index and action type.
 */
package app.listeners;

import android.view.View;

import com.belnono.app.models.Product;

import java.util.ArrayList;

public interface LocationListener {

    void onScanClicked(Product product, ArrayList<View> sharedViews, int position, int imageIndex, int actionType);

}
