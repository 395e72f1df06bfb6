package app.listeners;

public interface WorkFlowListener {

    /**
     * Submits a request of the given type.
     */
    void submitRequest(int requestType);

}
