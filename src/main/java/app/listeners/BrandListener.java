/*
 * Callback passing a clicked Brand together with its position as an int.
 */
package app.listeners;

import com.belnono.app.models.Brand;

public interface BrandListener {

    void onBrandClicked(Brand brand, int position);

}
