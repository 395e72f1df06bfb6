package app.listeners;

import com.belnono.app.models.AssetsSerialNo;

/**
 * checked tells the listener whether the serial's box is now ticked.
 */
public interface SerialSelectionListener {

    void onSerialChecked(AssetsSerialNo assetsSerialNo, int position, boolean checked);

}
