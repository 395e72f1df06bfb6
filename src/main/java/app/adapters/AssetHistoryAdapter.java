/*
 * Shows server asset history entries in the same asset_item row layout that the customer's asset
 * list uses, one row per entry. It inflates from the parent's context.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.AssetHistoryDetail;
import com.belnono.app.zappy.R;

import java.util.ArrayList;

import utils.AppUtils;

/**
 * The customer's asset history from the server: asset name, quantity and deposit.
 */
public class AssetHistoryAdapter extends RecyclerView.Adapter<AssetHistoryAdapter.AssetHistoryViewHolder> {

    private final ArrayList<AssetHistoryDetail> history;

    public AssetHistoryAdapter(ArrayList<AssetHistoryDetail> history) {
        this.history = history;
    }

    @Override
    public AssetHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_item, parent, false);
        return new AssetHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssetHistoryViewHolder holder, int position) {
        AssetHistoryDetail detail = history.get(position);
        holder.name.setText(detail.getAssetsName());
        // The cast to int truncates, so a fractional quantity such as 2.9 shows as "Quantity: 2".
        holder.quantity.setText("Quantity: " + (int) detail.getQuantity());
        // Labels here are fixed English text, unlike the translated labels of the customer's asset
        // list, and no currency code is added before the amount.
        holder.deposit.setText("Deposit: " + AppUtils.formatAmount(detail.getDepositAmount()));
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    static class AssetHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView name, quantity, deposit;

        AssetHistoryViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_asset_name);
            quantity = view.findViewById(R.id.txt_asset_quantity);
            deposit = view.findViewById(R.id.txt_asset_deposit);
        }
    }
}
