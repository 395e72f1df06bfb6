package app.adapters;

import android.app.Activity;

import com.belnono.app.models.SubmitRequest;

import java.util.List;

import app.listeners.RequestSubmitListener;

/**
 * Workflow requests this user sent: shown and submitted like the incoming ones.
 */
public class OutgoingRequestAdapter extends IncomingRequestAdapter {

    /**
     * Adds nothing: rows, binding and the submit action are those of IncomingRequestAdapter.
     */
    public OutgoingRequestAdapter(Activity activity, List<SubmitRequest> requests, RequestSubmitListener listener) {
        super(activity, requests, listener);
    }
}
