package app.listeners;

/**
 * Signals that data was reloaded; refresh says whether the view should redraw.
 */
public interface RefreshListener {

    /**
     * false means the view keeps what it shows.
     */
    void onRefresh(boolean refresh);

}
