/*
 * Callback receiving a new index position as a single int value.
 */
package app.listeners;

public interface IndexCallback {

    void onIndexChanged(int position);

}
