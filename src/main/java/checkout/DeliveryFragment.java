/*
 * Lets the user pick a delivery address for the cart and then go on to checkout. Typed text is
 * geocoded on a background thread and the matches are listed; found holds their Address objects
 * and is refilled on the main thread in the listed order. A tapped place is mapped back to its
 * Address by its first address line. That text and the coordinates are written onto the first
 * stored order and saved, and placeCart later reads them from there.
 */
package checkout;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Order;
import com.belnono.app.models.SearchPlace;
import com.belnono.app.zappy.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapters.PlacesAdapter;
import base.BaseFragment;

import app.listeners.CartUpdateListener;

/**
 * Places a delivery order for companies that are not couriers (menu "Order"): the delivery
 * address, searched among the geocoder's places, goes on the cart, then the checkout.
 */
public class DeliveryFragment extends BaseFragment implements PlacesAdapter.OnPlaceClickListener {

    private CartUpdateListener cartListener;
    /**
     * Filled by watchPlaceSearch on the main thread and read by onPlaceClick through addressOf. It
     * is final so the search keeps filling this same list.
     */
    private final List<Address> found = new ArrayList<>();
    private TextView addressText;

    public static DeliveryFragment newInstance(CartUpdateListener cartListener) {
        DeliveryFragment fragment = new DeliveryFragment();
        fragment.cartListener = cartListener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_delivery), false, true);
        addressText = view.findViewById(R.id.txt_address);
        // This fragment is the click listener, so a tapped place comes back to onPlaceClick.
        watchPlaceSearch(getContext(), (EditText) view.findViewById(R.id.edit_search), (RecyclerView) view.findViewById(R.id.recycler_places), found, this);
        view.findViewById(R.id.btn_checkout).setOnClickListener(v -> {
            Order cart = getDataManager().getFirstOrder();
            // Checkout opens only when a stored cart holds at least one item; otherwise the tap
            // does nothing.
            if (cart != null && cart.getOrderItems().size() > 0) {
                getNavigator().showFragment(CheckoutFragment.newInstance(cartListener), true, true);
            }
        });
    }

    /**
     * Searches the typed text among the geocoder's places (off the main thread) and lists them;
     * found keeps the places' addresses in the listed order.
     */
    public static void watchPlaceSearch(final Context context, EditText searchText, final RecyclerView placesList, final List<Address> found,
                                        final PlacesAdapter.OnPlaceClickListener listener) {
        placesList.setLayoutManager(new LinearLayoutManager(context));
        final Handler mainThread = new Handler(Looper.getMainLooper());
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable text) {
                final String query = text.toString();
                // Each text change starts its own thread, because geocoding can block on the
                // network. At most 5 matches are requested.
                new Thread(() -> {
                    try {
                        final List<Address> addresses = geocoder.getFromLocationName(query, 5);
                        // The list and adapter are touched only on the main thread. found is
                        // cleared and rebuilt in the same order as places, so a place and its
                        // Address share a position.
                        mainThread.post(() -> {
                            found.clear();
                            List<SearchPlace> places = new ArrayList<>();
                            for (Address address : addresses) {
                                found.add(address);
                                places.add(new SearchPlace(address.getFeatureName(), address.getAddressLine(0)));
                            }
                            PlacesAdapter adapter = new PlacesAdapter(places);
                            adapter.setPlaceClickListener(listener);
                            placesList.setAdapter(adapter);
                        });
                    } catch (IOException e) {
                        // A failed lookup is only logged, and the earlier list and found stay as
                        // they were.
                        e.printStackTrace();
                    }
                }).start();
            }
        });
    }

    /** The address of the listed place. */
    public static Address addressOf(SearchPlace place, List<Address> found) {
        // Matches on the first address line, the same text the list shows as the place's address.
        // The first match wins, and null comes back when nothing matches or found is empty.
        for (Address address : found) {
            if (address.getAddressLine(0) != null && address.getAddressLine(0).equals(place.getAddress())) {
                return address;
            }
        }
        return null;
    }

    @Override
    public void onPlaceClick(SearchPlace place) {
        Address address = addressOf(place, found);
        Order cart = getDataManager().getFirstOrder();
        // A place that is not in found, or a missing stored cart, is ignored.
        if (address == null || cart == null) {
            return;
        }
        cart.setAddress(place.getAddress());
        // Coordinates are stored as strings, so 48.8566 becomes "48.8566". placeCart passes them
        // to createOrder.
        cart.setLat(String.valueOf(address.getLatitude()));
        cart.setLng(String.valueOf(address.getLongitude()));
        // Saved so that checkout, which reloads the first stored order, sees the chosen address.
        getDataManager().saveLocalOrder(cart);
        addressText.setText(place.getAddress());
    }
}
