/*
 * Callback that delivers the current text each time it changes.
 */
package app.listeners;

public interface ConfirmListener {

    void onTextChanged(String text);

}
