/*
 * Builds a measured courier order. A PickupAdapter lists the catalogue, and a row's scan action
 * opens the camera overlay with a new ObjectDetectionProcessor. A confirmed object appears as a
 * preview card, and tapping the card opens a bottom sheet whose chosen result becomes the measures
 * of the scanned entry. Those measures go into the static measures field and into
 * AppUtils.objectMeasures. Saving a row's quantity gathers every stored measure for that product
 * into one OrderItemDTO. placeOrder copies the items into the static order, clears the shared
 * lists and opens QuotationFragment. onScanClicked has to run before onObjectConfirmed and
 * onMeasuresChanged, which read what it stored.
 */
package app.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.mlkitnew.camera.GraphicOverlay;
import com.belnono.app.mlkitnew.productsearch.BottomSheetScrimView;
import com.belnono.app.mlkitnew.settings.SettingsActivity;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.ObjectMeasures;
import com.belnono.app.models.Product;
import com.belnono.app.models.Sizes;
import com.belnono.app.models.dto.OrderDTO;
import com.belnono.app.models.dto.OrderItemDTO;
import com.belnono.app.zappy.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapters.PickupAdapter;
import app.detection.DetectedObject;
import app.detection.ObjectDetectionProcessor;
import app.listeners.CardListener;
import app.listeners.LocationListener;
import app.listeners.MeasuresListener;
import app.preview.DetectedObjectItem;
import app.preview.PreviewItem;
import app.preview.ProductAdapter;
import app.preview.ProductPreviewAdapter;
import base.BaseFragment;
import utils.AppUtils;

/**
 * A courier order with measured items (dashboard "Place order" with ML Kit): one entry row per
 * unit, whose measures are typed or taken with the camera, then the quotes for the order.
 */
public class OrderFragment extends BaseFragment implements LocationListener, CardListener, MeasuresListener, ObjectDetectionProcessor.Listener {

    /** The measures of the item last measured; PickupAdapter fills each row's size from them. */
    public static ObjectMeasures measures;

    /** The order the items make, for the quotes. */
    public static OrderDTO order;

    /**
     * Shared by the adapters and by the toast translation in placeOrder.
     */
    private final ArrayList<LanguageLabels> labels = new ArrayList<>();
    /**
     * One item per product id, kept in insertion order so placeOrder adds items in that order;
     * because onQuantityChanged removes an item before putting it back, a product saved again
     * moves to the end.
     */
    private final Map<Long, OrderItemDTO> items = new LinkedHashMap<>();
    private PickupAdapter adapter;
    private View cameraLayout;
    private GraphicOverlay overlay;
    private RecyclerView previewList;
    private RecyclerView bottomSheet;
    private BottomSheetBehavior<View> sheetBehavior;
    private BottomSheetScrimView scrim;
    /**
     * The preview item whose products the sheet shows; onSlide reads its bitmap, so it is set in
     * the card tap handler before the sheet leaves the hidden state.
     */
    private DetectedObjectItem shownItem;
    /**
     * The product and entry index of the latest scan, set by onScanClicked and read when the
     * object is confirmed and when its measures are chosen.
     */
    private Product scannedProduct;
    private int scannedEntry;
    /** The camera's object detector hands each frame's results to it (onSuccess). */
    ObjectDetectionProcessor processor;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle("");
        MainActivity.updateToolbar(getString(R.string.title_place_order), false, true);
        // The static lists and the measures field outlive this fragment, so they are emptied here
        // so that entries from an earlier order don't carry into this one.
        AppUtils.addedProductIds.clear();
        AppUtils.objectMeasures.clear();
        measures = null;
        SessionState.customer = getDataManager().getCurrentCustomer();

        List<Product> products = new ArrayList<>();
        adapter = new PickupAdapter(getActivity(), getContext(), products, this, this, MainActivity.currentCompany, labels, true);
        // The server's catalogue; the local one when the server can't be reached.
        getApi().fetchProducts((result, success, message) -> {
            // A failed call or a null result falls back to the stored products; they are added to
            // the same list the adapter holds, so notifyDataSetChanged is enough to show them.
            products.addAll(success && result != null ? result : getDataManager().getProducts());
            adapter.notifyDataSetChanged();
        });
        RecyclerView itemList = view.findViewById(R.id.rv_items);
        itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        itemList.setAdapter(adapter);

        cameraLayout = view.findViewById(R.id.camera_layout);
        overlay = view.findViewById(R.id.graphic_overlay);
        previewList = view.findViewById(R.id.rv_previews);
        previewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        bottomSheet.setLayoutManager(new LinearLayoutManager(getContext()));
        scrim = view.findViewById(R.id.bottom_sheet_scrim);
        sheetBehavior = BottomSheetBehavior.from((View) bottomSheet);
        // The sheet starts hidden; the callback below keeps the scrim in step with it.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                // The scrim is visible in every sheet state except hidden.
                scrim.setVisibility(newState == BottomSheetBehavior.STATE_HIDDEN ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {
                // Relies on shownItem, which only the preview card's tap handler sets before it
                // collapses the sheet.
                scrim.updateBounds(shownItem.getRoundedBitmap(), sheetBehavior.getPeekHeight(), slideOffset, sheet);
            }
        });

        view.findViewById(R.id.tv_settings).setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingsActivity.class)));
        view.findViewById(R.id.btn_continue).setOnClickListener(v -> placeOrder());
    }

    /** Opens the camera to measure the given entry of the product. */
    @Override
    public void onScanClicked(Product product, ArrayList<View> sharedViews, int position, int imageIndex, int actionType) {
        scannedProduct = product;
        scannedEntry = imageIndex;
        // Each scan gets a fresh processor with this fragment as its listener, drawing on the
        // shared overlay.
        processor = new ObjectDetectionProcessor(overlay, this);
        // Drops the previous scan's preview cards before the camera shows again.
        previewList.setAdapter(null);
        cameraLayout.setVisibility(View.VISIBLE);
    }

    /** Shows the confirmed object as a preview card; a tap on it opens its measures below. */
    @Override
    public void onObjectConfirmed(DetectedObject detectedObject) {
        // The single preview carries the scanned product's name and the bounding box's width() and
        // height() as text; for example, a box 240 wide and 160 high gives "240" and "160".
        List<PreviewItem> previews = new ArrayList<>();
        // The measures come from the object's size in the frame, so the confidence is full.
        previews.add(new PreviewItem(detectedObject.getCroppedBitmap(), null, scannedProduct.getName(), "100", "",
                String.valueOf(detectedObject.getBoundingBox().width()), String.valueOf(detectedObject.getBoundingBox().height())));
        List<DetectedObjectItem> detected = new ArrayList<>();
        detected.add(new DetectedObjectItem(getResources(), detectedObject, previews));
        // The tap sets shownItem first because onSlide needs it, fills the sheet with the item's
        // products, then collapses the sheet to its peek height.
        previewList.setAdapter(new ProductPreviewAdapter(detected, item -> {
            shownItem = item;
            bottomSheet.setAdapter(new ProductAdapter(item.getProducts(), this, labels));
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }));
    }

    /** The chosen result's measures go to the scanned entry; the camera closes. */
    @Override
    public void onMeasuresChanged(String title, String confidence, String text, ObjectMeasures objectMeasures, int position) {
        // Tags the measures with the scanned product's id and the entry index from onScanClicked,
        // so that onQuantityChanged can match them by product.
        objectMeasures.setProductID((int) scannedProduct.getId());
        objectMeasures.setPosition(scannedEntry);
        objectMeasures.setDescription(title);
        measures = objectMeasures;
        // Each confirmed result is appended, so measuring the same entry twice leaves two records,
        // and both become sizes of the item.
        AppUtils.objectMeasures.add(objectMeasures);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        cameraLayout.setVisibility(View.GONE);
        // Redraws the rows so PickupAdapter reads the new static measures.
        adapter.notifyDataSetChanged();
    }

    /** A saved line: its quantity and the measures of its entries become the order item. */
    @Override
    public void onQuantityChanged(Product product, int position, int quantity, double price, double discount, double tax, double total) {
        // Removing first means a new save replaces the earlier item, and a quantity of 0 or less
        // takes the product out of the order.
        items.remove(product.getId());
        if (quantity > 0) {
            OrderItemDTO item = new OrderItemDTO();
            item.setProductId(product.getId());
            item.setQuantity(quantity);
            // Every stored measure of this product becomes one Sizes, whatever the quantity; for
            // example, quantity 3 with two measured entries gives an item with quantity 3 and two
            // sizes.
            for (ObjectMeasures entry : AppUtils.objectMeasures) {
                if (entry.getProductID() == product.getId()) {
                    Sizes size = new Sizes();
                    size.setHeight(entry.getDb_height());
                    size.setWidth(entry.getDb_width());
                    size.setLength(entry.getDb_length());
                    size.setWeight(entry.getDb_weight());
                    item.getSizes().add(size);
                }
            }
            items.put(product.getId(), item);
        }
    }

    private void placeOrder() {
        // With nothing saved, a translated toast is shown and no screen opens.
        if (items.isEmpty()) {
            Toast.makeText(getContext(), AppUtils.translate("Please Save the order details to Continue", labels), Toast.LENGTH_SHORT).show();
            return;
        }
        order = new OrderDTO();
        order.getItems().addAll(items.values());
        // The items already hold copies of the sizes, so the shared lists are emptied for the next
        // order.
        AppUtils.addedProductIds.clear();
        AppUtils.objectMeasures.clear();
        getNavigator().showFragment(QuotationFragment.newInstance(), true, true);
    }
}
