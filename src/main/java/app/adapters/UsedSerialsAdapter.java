/*
 * Lists asset serial numbers under a header row and lets the user tick serials, keeping the ticked
 * ones in checkedSerials across scrolling. Position 0 is the header, view type 1, with no data,
 * and position p shows the serial at index p - 1. onBindViewHolder fills the serial number, the
 * condition and a fixed asset name chosen by asset id, then sets the box from checkedSerials. Each
 * change of the box first updates checkedSerials and then calls the listener with the serial, its
 * list index and the new state.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.AssetsSerialNo;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.SerialSelectionListener;

public class UsedSerialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AssetsSerialNo> serials;
    private final SerialSelectionListener listener;
    /**
     * Ticked serials, kept apart from the views so a recycled box can be restored on bind;
     * contains and remove follow AssetsSerialNo.equals.
     */
    private final List<AssetsSerialNo> checkedSerials = new ArrayList<>();

    public UsedSerialsAdapter(List<AssetsSerialNo> serials, SerialSelectionListener listener) {
        this.serials = serials;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // one extra row for the header
        if (serials == null)
            return 1;
        // n serials give n + 1 rows; an empty or null list gives only the header.
        return (serials.size() == 0) ? 1 : serials.size()+1;
    }

    @Override
    public long getItemId(int position) {
        // The header, and any position when serials is null, gets id -1; serial rows use their
        // position as id.
        if (serials == null)
            return -1;
          if (position ==0){
            return -1;
        }
        else{
            return position;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof SerialItemViewHolder) {
            SerialItemViewHolder serialItemViewHolder = (SerialItemViewHolder) holder;
            serialItemViewHolder.serial = serials.get(position-1);
            serialItemViewHolder.serialNoText.setText(String.valueOf(serials.get(position-1).getSerialNo()));
            serialItemViewHolder.conditionText.setText(String.valueOf(serials.get(position-1).getSerialType()));

            // Asset ids 1 to 4 map to fixed English names; any other id clears the cell, so a
            // recycled row shows no name left from an earlier serial.
            switch (serials.get(position-1).getAssetId()){
                case 1:
                    serialItemViewHolder.assetNameText.setText("5 Gln Bottle");
                    break;
                case 2:
                    serialItemViewHolder.assetNameText.setText("Cooler Dispenser");
                    break;
                case 3:
                    serialItemViewHolder.assetNameText.setText("Cup Holder");
                    break;
                case 4:
                    serialItemViewHolder.assetNameText.setText("Plastic Dispenser");
                    break;
                default:
                    serialItemViewHolder.assetNameText.setText("");
                    break;
            }


            // The box shows this serial's own checked state; the old listener is removed first so
            // that setting it reports nothing.
            serialItemViewHolder.checkBox.setOnCheckedChangeListener(null);
            serialItemViewHolder.checkBox.setChecked(checkedSerials.contains(serials.get(position-1)));
            serialItemViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Add on tick and remove on untick, before the listener hears of it;
                    // remove(Object) drops only the first equal entry.
                    if (isChecked) {
                        checkedSerials.add(serials.get(position-1));
                    } else {
                        checkedSerials.remove(serials.get(position-1));
                    }
                    // Passes the list index (position - 1), not the row position.
                    listener.onSerialChecked(serials.get(position-1),position-1,isChecked);
                }
            });
        } else if (holder instanceof SerialHeaderViewHolder) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 arrives only for position 0; every other type builds a serial row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.used_serial_item_header, parent, false);
            return new SerialHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.used_serial_item_layout, parent, false);
            return new SerialItemViewHolder(view);
        }
    }
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 1;
        }
        return 2;
    }

    public class SerialItemViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final TextView serialNoText,assetNameText,conditionText;
        public AssetsSerialNo serial;
        CheckBox checkBox;
        public SerialItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            serialNoText = (TextView) itemView.findViewById(R.id.tv_serial_no);
            assetNameText = itemView.findViewById(R.id.tv_assetname);
            conditionText = itemView.findViewById(R.id.tv_condition);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
        /**
         * Debug text that includes the serial number cell.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + serialNoText.getText() + "'";
        }
    }

    public class SerialHeaderViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;

        public SerialHeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }

}
