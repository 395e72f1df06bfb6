package callbacks;

/**
 * Answer of a server call made through app.database.DriverLocationApi, delivered on the main
 * thread. On failure result is null and message holds the server's (or the connection's) reason.
 */
public interface ResponseCallback<T> {

    /**
     * Read result only when success is true.
     */
    void onResponse(T result, boolean success, String message);
}
