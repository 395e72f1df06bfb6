/*
 * Callback passing a single on or off state through isEnabled.
 */
package app.listeners;

public interface BooleanListener {

    void onToggle(boolean isEnabled);

}
