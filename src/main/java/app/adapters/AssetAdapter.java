/*
 * Binds customer assets into asset_item rows, one row per list entry in list order. Each bind
 * reads the entry and looks up the translated "Quantity" and "Deposit" labels in the label list.
 * It then puts the company's currency code in front of the deposit.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.local.CustomerAsset;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import utils.AppUtils;

/**
 * The customer's assets: name, quantity and deposit in the company's currency, with translated
 * labels.
 */
public class AssetAdapter extends RecyclerView.Adapter<AssetAdapter.AssetViewHolder> {

    private final Activity activity;
    /**
     * Held by reference, so the caller's list decides the rows, and changes to it show only after
     * a notify call on this adapter.
     */
    private final List<CustomerAsset> assets;
    private final ArrayList<LanguageLabels> labels;
    private final Company company;

    public AssetAdapter(Activity activity, List<CustomerAsset> assets, ArrayList<LanguageLabels> labels, Company company) {
        this.activity = activity;
        this.assets = assets;
        this.labels = labels;
        this.company = company;
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.asset_item, parent, false);
        return new AssetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {
        CustomerAsset asset = assets.get(position);
        // Falls back to an empty code when the company or its currency is missing. The deposit
        // text is the label, ": ", the code, a space, then the formatted after-tax amount, so with
        // code USD it reads "Deposit: USD " followed by formatAmount's text.
        String currency = company != null && company.getCompany_currency() != null ? company.getCompany_currency().getCurrencyCode() : "";
        holder.name.setText(asset.getName());
        holder.quantity.setText(AppUtils.translate("Quantity", labels) + ": " + asset.getQuantity());
        holder.deposit.setText(AppUtils.translate("Deposit", labels) + ": " + currency + " " + AppUtils.formatAmount(asset.getDepositAmountAfterTax()));
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    static class AssetViewHolder extends RecyclerView.ViewHolder {
        TextView name, quantity, deposit;

        AssetViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_asset_name);
            quantity = view.findViewById(R.id.txt_asset_quantity);
            deposit = view.findViewById(R.id.txt_asset_deposit);
        }
    }
}
