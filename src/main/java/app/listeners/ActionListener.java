/*
 * Single callback for a back request, taking no arguments and returning nothing.
 */
package app.listeners;

public interface ActionListener {

    void onBackRequested();

}
