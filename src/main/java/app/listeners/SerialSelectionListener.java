package app.listeners;

import com.belnono.app.models.AssetsSerialNo;

/**
 * isNewSerial tells the listener whether the serial was just added.
 */
public interface SerialSelectionListener {

    void onSerialChecked(AssetsSerialNo assetsSerialNo, int position, boolean isNewSerial);

}
