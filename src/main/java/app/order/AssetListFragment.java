/*
 * Lists a customer's asset serials from the server's asset history and builds an AssetDTO from the
 * serials the user checks. Each check goes through selectSerial, which files the serial into the
 * sale or unsale list according to its current sale state. The finished transaction is read back
 * through getAssetTransaction.
 */
package app.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.AssetHistoryDetail;
import com.belnono.app.models.AssetsSerialNo;
import com.belnono.app.models.dto.AssetDTO;
import com.belnono.app.models.dto.AssetHistory;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.UsedSerialsAdapter;
import app.listeners.SerialSelectionListener;
import base.BaseFragment;
import callbacks.ResponseCallback;

/**
 * The asset serials of one customer (button "Assets" of the customer detail). Checking a serial
 * puts it in the asset transaction: a sold serial to be taken back (unsale), any other to be sold.
 */
public class AssetListFragment extends BaseFragment implements SerialSelectionListener {

    private final List<AssetsSerialNo> serials = new ArrayList<>();
    private final AssetDTO assetTransaction = new AssetDTO();
    private UsedSerialsAdapter serialsAdapter;

    public static AssetListFragment newInstance(long customerId) {
        AssetListFragment fragment = new AssetListFragment();
        Bundle args = new Bundle();
        args.putLong("customer_id", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    /** Puts the serial in the transaction's sale or unsale list when checked, takes it out when not. */
    public static void selectSerial(AssetDTO transaction, AssetsSerialNo serial, boolean checked) {
        // The serial is removed from both lists first, so it ends up in at most one of them, and
        // unchecking just leaves it out.
        transaction.getSaleSerial().remove(serial.getSerialNo());
        transaction.getUnsaleSerials().remove(serial.getSerialNo());
        // A serial whose isSale is 1 goes to the unsale list; any other value puts it in the sale
        // list.
        if (checked) {
            (serial.getIsSale() == 1 ? transaction.getUnsaleSerials() : transaction.getSaleSerial()).add(serial.getSerialNo());
        }
    }

    public AssetDTO getAssetTransaction() {
        // Returns the field itself, which later checks keep changing.
        return assetTransaction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_list;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_assets));
        long customerId = getArguments().getLong("customer_id");
        // The customer id is set on the transaction before any serial can be checked.
        assetTransaction.setCustomer_id(customerId);
        RecyclerView serialsList = view.findViewById(R.id.rv_asset_serials);
        serialsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        serialsAdapter = new UsedSerialsAdapter(serials, this);
        serialsList.setAdapter(serialsAdapter);
        getApi().getAssetHistory(customerId, new ResponseCallback<AssetHistory>() {
            @Override
            public void onResponse(AssetHistory result, boolean success, String message) {
                if (success && result != null && result.getAssetHistoryList() != null) {
                    // Collects the serials of every history entry into one list; entries without
                    // serials are skipped, and the adapter is refreshed once after all are added.
                    for (AssetHistoryDetail detail : result.getAssetHistoryList()) {
                        if (detail.getAssetsSerialNos() != null) {
                            serials.addAll(detail.getAssetsSerialNos());
                        }
                    }
                    serialsAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onSerialChecked(AssetsSerialNo assetsSerialNo, int position, boolean isNewSerial) {
        // The adapter's flag is passed on as the checked state.
        selectSerial(assetTransaction, assetsSerialNo, isNewSerial);
    }
}
