package app.listeners;

public interface WorkFlowListener {

    /**
     * Reports the position of the selected item.
     */
    void onSelected(int position);

}
