package order;

import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.SearchPlace;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PlacesAdapter;
import app.order.OrderFragment;
import app.order.QuotationFragment;
import base.BaseFragment;
import checkout.DeliveryFragment;

/**
 * Places a courier order (menu "Order"): the pickup and the drop-off place, searched among the
 * geocoder's places, then the quotes for that route.
 */
public class PlaceOrderFragment extends BaseFragment implements PlacesAdapter.OnPlaceClickListener {

    /**
     * The places of the latest search. watchPlaceSearch fills this list, and addressOf looks the
     * tapped place up in it, so both must get this same list.
     */
    private final List<Address> found = new ArrayList<>();
    private Address pickup;
    private Address dropOff;
    private TextView pickupText;
    private TextView dropOffText;

    public static PlaceOrderFragment newInstance() {
        return new PlaceOrderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_order;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_place_order), false, true);
        pickupText = view.findViewById(R.id.txt_pickup);
        dropOffText = view.findViewById(R.id.txt_dropoff);
        DeliveryFragment.watchPlaceSearch(getContext(), (EditText) view.findViewById(R.id.edit_search), (RecyclerView) view.findViewById(R.id.recycler_places), found, this);
        view.findViewById(R.id.btn_quotes).setOnClickListener(v -> {
            // Quotes need both ends of the route; until a pickup and a drop-off are chosen the
            // button does nothing.
            if (pickup != null && dropOff != null) {
                // Chosen inside the quotes of a measured order, the quotes are for that order.
                getNavigator().showFragment(QuotationFragment.newInstance(pickup, dropOff, getParentFragment() != null ? OrderFragment.order : null), true, true);
            }
        });
    }

    /** The first place chosen is the pickup, the places chosen after it the drop-off. */
    @Override
    public void onPlaceClick(SearchPlace place) {
        Address address = DeliveryFragment.addressOf(place, found);
        // A place with no matching address is ignored, and both ends stay as they were.
        if (address == null) {
            return;
        }
        // Once the pickup is set it is never replaced here; every later choice overwrites the
        // drop-off.
        if (pickup == null) {
            pickup = address;
            pickupText.setText(place.getAddress());
        } else {
            dropOff = address;
            dropOffText.setText(place.getAddress());
        }
    }
}
