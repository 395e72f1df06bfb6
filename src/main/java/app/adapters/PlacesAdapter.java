/*
 * Lists SearchPlace results in a RecyclerView, binding each place's name and address into rows
 * inflated from places_item_layout. Each holder registers itself as its row's click handler and
 * forwards the clicked place to the listener set through setPlaceClickListener; with no listener
 * set, clicks do nothing. The adapter keeps the list reference passed to the constructor, so
 * outside changes to that list need a notify call before the rows match.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.SearchPlace;
import com.belnono.app.zappy.R;

import java.util.List;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder> {

    private List<SearchPlace> places;
    private OnPlaceClickListener listener;

    public PlacesAdapter(List<SearchPlace> places) {
        this.places = places;
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        // The place is read afresh on every bind, so a recycled holder shows the place at its new
        // position.
        SearchPlace place = places.get(position);
        holder.nameText.setText(place.getName());
        holder.addressText.setText(place.getAddress());
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.places_item_layout, parent, false);

        return new PlaceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /**
     * Can be called at any time; holders read the field on each click, so a later listener
     * replaces the earlier one for every row.
     */
    public void setPlaceClickListener(OnPlaceClickListener listener) {
        this.listener = listener;
    }

    public interface OnPlaceClickListener {
        public void onPlaceClick(SearchPlace place);
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameText;
        TextView addressText;

        PlaceViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.place_name);
            addressText = (TextView) view.findViewById(R.id.txt_place_description);
            view.setOnClickListener(this);
        }

        /**
         * getAdapterPosition returns NO_POSITION (-1) during a pending layout change; a click in
         * that window is dropped.
         */
        @Override
        public void onClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onPlaceClick(places.get(getAdapterPosition()));
            }
        }
    }
}
