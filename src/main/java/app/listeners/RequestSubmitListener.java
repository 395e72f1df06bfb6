package app.listeners;

/**
 * Submits a request of the given type.
 */
public interface RequestSubmitListener {

    /**
     * requestType says which kind of request to submit.
     */
    void submitRequest(int requestType);

}
