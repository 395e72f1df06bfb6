package app.listeners;

/**
 * Lets a screen handle the back press itself.
 */
public interface BackPressListener {

    /**
     * The screen's own handling of a back press.
     */
    void handleBackPressed();

}
