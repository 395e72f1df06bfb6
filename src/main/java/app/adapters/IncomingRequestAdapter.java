/*
 * Lists workflow requests in request_item rows and passes submits on to a RequestSubmitListener.
 * Each bind shows the request type's name and, when there is one, a summary of the issued asset.
 * The Submit button passes only the request type's id, not the request, so the listener acts on
 * that id alone. OutgoingRequestAdapter reuses this class unchanged.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.SubmitRequest;
import com.belnono.app.zappy.R;

import java.util.List;

import app.listeners.RequestSubmitListener;

/**
 * Workflow requests waiting for this user: type, issued asset and its state; "Submit" sends the
 * request's type to the listener.
 */
public class IncomingRequestAdapter extends RecyclerView.Adapter<IncomingRequestAdapter.RequestViewHolder> {

    private final Activity activity;
    private final List<SubmitRequest> requests;
    private final RequestSubmitListener listener;

    public IncomingRequestAdapter(Activity activity, List<SubmitRequest> requests, RequestSubmitListener listener) {
        this.activity = activity;
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.request_item, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {
        final SubmitRequest request = requests.get(position);
        holder.type.setText(request.getRequestType().getName());
        if (request.getRequestIssuedAsset() != null) {
            // The summary is the name, " x", the quantity, two spaces, the type, " / " and the
            // status, so an asset named Tank with quantity 2, type Loan and status Pending reads
            // "Tank x2  Loan / Pending".
            holder.asset.setText(request.getRequestIssuedAsset().getName() + " x" + request.getRequestIssuedAsset().getQuantity()
                    + "  " + request.getRequestIssuedAsset().getType() + " / " + request.getRequestIssuedAsset().getStatus());
        } else {
            // Cleared explicitly so that a recycled row does not keep another request's asset
            // text.
            holder.asset.setText("");
        }
        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two requests of the same type send the same id, so the listener cannot tell them
                // apart from this call.
                listener.submitRequest(request.getRequestType().getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    static class RequestViewHolder extends RecyclerView.ViewHolder {
        TextView type, asset;
        Button submit;

        RequestViewHolder(View view) {
            super(view);
            type = view.findViewById(R.id.txt_request_type);
            asset = view.findViewById(R.id.txt_request_asset);
            submit = view.findViewById(R.id.btn_request_submit);
        }
    }
}
