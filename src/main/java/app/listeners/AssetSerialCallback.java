/*
 * Callback reporting a changed AssetsSerialNo, its position and an integer action type.
 */
package app.listeners;

import com.belnono.app.models.AssetsSerialNo;

public interface AssetSerialCallback {

    void onAssetChanged(AssetsSerialNo asset, int position, int actionType);

}
