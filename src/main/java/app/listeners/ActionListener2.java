/*
 * Single no-argument callback signalling that an action happened, returning nothing.
 */
package app.listeners;

public interface ActionListener2 {

    void onAction();

}
