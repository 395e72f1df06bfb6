/*
 * Receives sync progress as text messages, per-module notices and a completion signal.
 */
package app.listeners;

import com.belnono.app.models.enums.SyncModuleType;

public interface SyncCallback {

    void onSyncMessage(String message);

    void onSyncDone();

    void onSyncModule(SyncModuleType moduleType);

}
