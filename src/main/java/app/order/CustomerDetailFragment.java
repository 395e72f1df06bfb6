/*
 * Shows one customer's details: contact data, past orders, attachments, asset quantities and
 * deposits, and cooler serial numbers. Buttons lead to the order, asset, update, deactivation, map
 * and call actions. The fragment is created by one of two factories, either by id or with the
 * customer serialized as JSON, and initViews resolves the customer from whichever argument is
 * present. initViews binds the views, starts the asset-history request and then binds the locally
 * known customer details at once; the asset rows fill in later, when that request answers. Serial
 * checks from the cooler list are recorded into a single AssetDTO held by the fragment, through
 * AssetListFragment.selectSerial.
 */
package app.order;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AssetHistoryAdapter;
import app.adapters.UsedSerialsAdapter;
import app.adapters.OrderListAdapter;

import com.google.gson.Gson;
import com.belnono.app.models.Asset;
import com.belnono.app.models.AssetsSerialNo;
import com.belnono.app.models.Customer;
import com.belnono.app.models.dto.AssetDTO;
import com.belnono.app.models.dto.AssetHistory;
import app.listeners.SerialSelectionListener;
import com.belnono.app.models.dto.AttachmentDTO;
import com.belnono.app.models.enums.SyncModuleType;
import com.belnono.app.zappy.R;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import base.BaseFragment;
import callbacks.ResponseCallback;
import utils.ImageLoader;
import utils.PhoneAttachmentView;
import utils.PhoneDialer;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment class for Customer detail
 * listing.
 */
public class CustomerDetailFragment extends BaseFragment implements View.OnClickListener, SerialSelectionListener {

    TextView customerIdText;
    TextView customerNameText;
    TextView customerVatIdText;
    TextView customerAddressText, customerEmailText;
    Button contactPersonButton, contactNumberButton, contactLandlineButton;
    TextView emptiesQtyText, emptiesDepositText, coolerQtyText, coolerDepositText, cupholderQtyText,
            cupholderDepositText, plasticQtyText, plasticDepositText;
    Button btnCustomerHistory, btnCustomerUpdate, btnCustomerOrder, btnCustomerAsset, btnCustomerDeactivate;
    CheckBox cdPet, cdGallon;

    private RecyclerView orderListRecycler, coolerSerialRecycler, assetHistoryRecycler;
    private UsedSerialsAdapter coolerSerialAdapter;
    private OrderListAdapter orderListAdapter;
    private RelativeLayout coolerSerialLayout, assetHistoryLayout;
    private ImageView mapIcon;


    /**
     * Starts empty in initViews. It is replaced by the serial list of the first asset-history
     * entry with asset id 2, which then feeds UsedSerialsAdapter.
     */
    private ArrayList<AssetsSerialNo> coolerSerialNos;
    /**
     * One transaction object for the fragment's lifetime; every serial check from the cooler list
     * updates it through onSerialChecked.
     */
    private final AssetDTO assetTransaction = new AssetDTO();

    /**
     * Resolved in initViews. It may be null when a lookup by id finds nothing.
     */
    Customer customer;
    /**
     * Stays 0 when the fragment was built from a Customer, until initViews copies the id from the
     * parsed object.
     */
    long customerId;

    private List<Asset> customerAssets = new ArrayList<Asset>();
    private LinearLayout imagesContainer;
    /**
     * Stores only the id under "customer_id"; initViews then loads the customer from the local
     * data manager.
     */
    public static CustomerDetailFragment newInstanceById(long customer_id) {
        CustomerDetailFragment f = new CustomerDetailFragment();
        Bundle b = new Bundle();
        b.putLong("customer_id", customer_id);
        f.setArguments(b);
        return f;
    }

    /**
     * Stores the whole customer as Gson JSON under "Customer". initViews parses it back, so the
     * screen shows the object passed in rather than a fresh lookup.
     */
    public static CustomerDetailFragment newInstanceByCustomer(Customer customer) {
        CustomerDetailFragment f = new CustomerDetailFragment();
        Bundle b = new Bundle();
        b.putString("Customer", new Gson().toJson(customer));
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_details;
    }

    /**
     * Show the cooler serial numbers.
     */
    private void setupCoolerSerials() {

        // A new adapter is built each time the serial list is replaced. This fragment receives the
        // row checks through onSerialChecked.
        coolerSerialAdapter = new UsedSerialsAdapter(coolerSerialNos, this);
        coolerSerialRecycler.setAdapter(coolerSerialAdapter);
    }

    private void showAsset(TextView quantityText, TextView depositText, Integer quantity, Double deposit) {
        // Both values go through String.valueOf, so 3 and 25.0 show as "3" and "25.0", and a null
        // value shows as the text "null".
        quantityText.setText(String.valueOf(quantity));
        depositText.setText(String.valueOf(deposit));
    }

    /**
     * Open the map for the customer.
     */
    private void openMap() {
        // Does nothing when no customer was resolved. Otherwise the directions screen receives the
        // customer object.
        if (customer != null) {
            getNavigator().showFragment(CustomerDirectionsFragment.newInstance(customer), true, true);
        }
    }

    /**
     * Request a permission.
     */
    private void requestCallPermission() {
        // Asks for CALL_PHONE and shows a rationale dialog with OK and cancel buttons; the result
        // is tagged with PhoneDialer.REQUEST_CALL_PHONE.
        final PermissionRequest.Builder callPermission =
                new PermissionRequest.Builder(getActivity(), PhoneDialer.REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE)
                        .setRationale(R.string.permission_required)
                        .setPositiveButtonText(R.string.rationale_ask_ok)
                        .setNegativeButtonText(R.string.rationale_ask_cancel);
        EasyPermissions.requestPermissions(callPermission.build());

    }

    /**
     * Bind Customer Details.
     */
    private void bindCustomerDetails() {
        // Skips all binding when the customer is null, leaving every field with its layout text.
        if (customer != null) {
            // Labels are built by concatenation; for example, id 42 gives "ID: 42".
            customerIdText.setText("ID: " + String.valueOf(customer.getId()));
            customerNameText.setText(customer.getName());
            customerVatIdText.setText("VAT ID: " + customer.getVatId());
            // The VAT row is hidden when the VAT id is the empty string, and shown otherwise.
            customerVatIdText.setVisibility(customer.getVatId().equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
            contactPersonButton.setText(customer.getContactPerson());
            contactNumberButton.setText(customer.getMobileNumber());
            contactLandlineButton.setText(customer.getPhoneNumber());
            cdPet.setChecked(customer.isPet());
            cdGallon.setChecked(customer.isGallon());
            customerEmailText.setText(customer.getEmail());

            // Without an address, the text view keeps its layout text.
            if (customer.getAddress() != null) {
                customerAddressText.setText(customer.getAddress());
            }


            // The order list comes from locally stored orders for this customer's id, not from the
            // API.
            orderListAdapter = new OrderListAdapter(getActivity(), getDataManager().getCustomerOrders(customer.getId()));
            orderListRecycler.setAdapter(orderListAdapter);

            // Attachment locations on the customer take priority and are loaded through
            // ImageLoader. Files stored locally for this customer are shown only when that list is
            // null or empty.
            if(customer.getAttachments() != null && customer.getAttachments().size() > 0)
            {
                for(String clientAttachment : customer.getAttachments())
                {
                    // These views load the attachment's picture and are marked deletable. The
                    // stored-attachment views below get a bitmap and are not deletable.
                    PhoneAttachmentView phoneAttachmentView = new PhoneAttachmentView(getActivity(), null);
                    ImageLoader.loadImage(clientAttachment, phoneAttachmentView.getImageView());
                    phoneAttachmentView.setup();
                    phoneAttachmentView.setDeletable(true);
                    imagesContainer.addView(phoneAttachmentView.getView());
                }
            }
            else
            {
                // Local attachments are looked up by the Customer module type and a key joining
                // getmId and getId with an underscore; for example, 3 and 42 give "3_42".
                List<AttachmentDTO> attachmentDTOS = getDataManager().getAttachments(SyncModuleType.Customer.toString(),
                        String.valueOf(customer.getmId()) + "_" + customer.getId());

                for(AttachmentDTO dto : attachmentDTOS)
                {
                    PhoneAttachmentView phoneAttachmentView = new PhoneAttachmentView(getActivity(), null);
                    // Each file is decoded from its local path with BitmapFactory, one full bitmap
                    // per attachment.
                    phoneAttachmentView.getImageView().setImageBitmap(BitmapFactory.decodeFile(dto.getLocalPath()));
                    phoneAttachmentView.setDeletable(false);
                    phoneAttachmentView.setup();
                    imagesContainer.addView(phoneAttachmentView.getView());
                }
            }

        }
    }

    @Override
    protected void initViews(View v, Bundle savedInstance) {

        getActivity().setTitle(getString(R.string.title_customer_detail));
        Bundle args = getArguments();
        // Arguments from newInstanceById carry "customer_id". Arguments from newInstanceByCustomer
        // carry "Customer" as JSON, and then customerId is taken from it.
        if (args.containsKey("customer_id")) {
            // Read only when present. Otherwise customerId keeps its default of 0, which sends
            // control to the JSON branch below.
            customerId = args.getLong("customer_id");
        }

        if (customerId > 0) {
            // A positive id loads the customer from the data manager.
            customer = getDataManager().getCustomer(customerId);
            if (customer == null) {
                customer = getDataManager().getCustomer(customerId);
            }
        } else {
            // This branch needs the "Customer" argument to be present and to parse to an object,
            // because its id is read on the next line.
            customer = new Gson().fromJson(args.getString("Customer"), Customer.class);
            customerId = customer.getId();
        }

        // Assets and asset history are requested by customerId.
        customerAssets = getDataManager().getCustomerAssets(customerId);

        customerIdText = (TextView) v.findViewById(R.id.customer_id);
        customerNameText = (TextView) v.findViewById(R.id.customer_name);
        customerVatIdText = (TextView) v.findViewById(R.id.customer_vatid);
        contactPersonButton = (Button) v.findViewById(R.id.contact_person);
        contactNumberButton = (Button) v.findViewById(R.id.contact_number);
        contactLandlineButton = (Button) v.findViewById(R.id.contact_landline);


        customerAddressText = (TextView) v.findViewById(R.id.customer_address);
        customerEmailText = (TextView) v.findViewById(R.id.customer_email);

        emptiesQtyText = (TextView) v.findViewById(R.id.cd_empties);
        coolerQtyText = (TextView) v.findViewById(R.id.cd_cooler);
        emptiesDepositText = (TextView) v.findViewById(R.id.cd_empties_deposit);
        coolerDepositText = (TextView) v.findViewById(R.id.cd_cooler_deposit);

        cupholderQtyText = (TextView) v.findViewById(R.id.cd_cupholder_qty);
        cupholderDepositText = (TextView) v.findViewById(R.id.cd_cupholder_deposit);

        plasticQtyText = (TextView) v.findViewById(R.id.cd_plasticd_qty);
        plasticDepositText = (TextView) v.findViewById(R.id.cd_plasticd_deposit);

        coolerSerialLayout = (RelativeLayout) v.findViewById(R.id.cooler_serial_rvlayout);
        assetHistoryLayout = (RelativeLayout) v.findViewById(R.id.asset_history_rvlayout);

        assetHistoryRecycler = (RecyclerView) v.findViewById(R.id.rv_asset_history_list);

        coolerSerialRecycler = (RecyclerView) v.findViewById(R.id.rv_coolers_serial_list);
        coolerSerialRecycler.setHasFixedSize(true);
        coolerSerialRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        coolerSerialRecycler.setNestedScrollingEnabled(false);

        assetHistoryRecycler.setHasFixedSize(true);
        assetHistoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        assetHistoryRecycler.setNestedScrollingEnabled(false);

        btnCustomerHistory = (Button) v.findViewById(R.id.btn_customer_history);
        btnCustomerUpdate = (Button) v.findViewById(R.id.btn_customer_update);
        btnCustomerOrder = (Button) v.findViewById(R.id.btn_customer_order);
        btnCustomerAsset = (Button) v.findViewById(R.id.btn_customer_asset);
        btnCustomerDeactivate = (Button) v.findViewById(R.id.btn_customer_deactivate);

        cdPet = (CheckBox) v.findViewById(R.id.cd_pet);
        cdGallon = (CheckBox) v.findViewById(R.id.cd_gallon);
        mapIcon = (ImageView) v.findViewById(R.id.iv_map_icon);

        orderListRecycler = (RecyclerView) v.findViewById(R.id.cd_order_list);
        orderListRecycler.setHasFixedSize(true);
        orderListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderListRecycler.setNestedScrollingEnabled(false);
        btnCustomerHistory.setOnClickListener(this);
        btnCustomerOrder.setOnClickListener(this);
        btnCustomerUpdate.setOnClickListener(this);
        btnCustomerAsset.setOnClickListener(this);
        btnCustomerDeactivate.setOnClickListener(this);
        contactNumberButton.setOnClickListener(this);
        contactLandlineButton.setOnClickListener(this);
        mapIcon.setOnClickListener(this);
        // Starts empty, so the serial list has a value before the asset history answers.
        coolerSerialNos = new ArrayList<>();
        imagesContainer = (LinearLayout) v.findViewById(R.id.imagesContainer);

        showProgress(getString(R.string.submitting_request), true);
        // Runs asynchronously. bindCustomerDetails at the end of this method fills the local
        // fields at once, and this callback fills the asset rows later, hiding the progress first.
        getApi().getAssetHistory(customerId, new ResponseCallback<AssetHistory>() {

            @Override
            public void onResponse(AssetHistory result, boolean success, String info) {
                hideProgress();
                if (success && result != null) {
                    // The fixed assets (empties, cooler, cup holder, plastic dispenser) fill their
                    // quantity and deposit rows.
                    if (result.getEmpties() != null) {
                        showAsset(emptiesQtyText, emptiesDepositText, result.getEmpties().getQuantity(), result.getEmpties().getDepositAmount());
                    }
                    if (result.getCoolerDispenser() != null) {
                        showAsset(coolerQtyText, coolerDepositText, result.getCoolerDispenser().getQuantity(), result.getCoolerDispenser().getDepositAmount());
                    }
                    if (result.getCupHolder() != null) {
                        showAsset(cupholderQtyText, cupholderDepositText, result.getCupHolder().getQuantity(), result.getCupHolder().getDepositAmount());
                    }
                    if (result.getPlasticDispenser() != null) {
                        showAsset(plasticQtyText, plasticDepositText, result.getPlasticDispenser().getQuantity(), result.getPlasticDispenser().getDepositAmount());
                    }
                    // The history list gets an adapter only when it has entries; a missing or
                    // empty list leaves the recycler without one.
                    if (result.getAssetHistoryList() != null && result.getAssetHistoryList().size() > 0) {

                        AssetHistoryAdapter assetHistoryAdapter = new AssetHistoryAdapter(result.getAssetHistoryList());
                        assetHistoryRecycler.setAdapter(assetHistoryAdapter);
                    }

                    if (result.getAssetHistoryList() != null && result.getAssetHistoryList().size() > 0) {
                        for (int i = 0; i < result.getAssetHistoryList().size(); i++) {
                            // The first entry with asset id 2 supplies the cooler serials, and the
                            // loop stops there, so later entries with that id are ignored. If no
                            // entry has that id, coolerSerialLayout keeps its layout visibility.
                            if (result.getAssetHistoryList().get(i).getAssetId() == 2) {
                                if (result.getAssetHistoryList().get(i).getAssetsSerialNos() != null) {
                                    coolerSerialNos = result.getAssetHistoryList().get(i).getAssetsSerialNos();
                                    coolerSerialLayout.setVisibility(View.VISIBLE);
                                    setupCoolerSerials();
                                } else {
                                    coolerSerialLayout.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }

                    }

                } else {
                    // Shown on failure or a null result; the asset rows then keep their layout
                    // text.
                    Toast.makeText(getActivity(), "Unable to fetch Customer assets history", Toast.LENGTH_SHORT).show();
                }
            }
        });


        bindCustomerDetails();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each of the eight views given this listener in initViews has a
        // case here.
        switch (v.getId()) {
            case R.id.btn_customer_history:
                // Each tap toggles the order list between shown and hidden.
                if (orderListRecycler.getVisibility() == View.VISIBLE) {
                    orderListRecycler.setVisibility(View.GONE);
                    btnCustomerHistory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.history_down_arrow, 0);
                } else {
                    orderListRecycler.setVisibility(View.VISIBLE);
                    btnCustomerHistory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.history_down_arrow, 0);
                }
                break;
            case R.id.btn_customer_order:
                // A new order needs an accepted loadout, recognised by a positive loadout id.
                // Order type 1 is stored in preferences before the order screen opens for this
                // customer.
                if (getDataManager().getLoadoutId() > 0) {
                    getPrefs().setOrderType(1);
                    getNavigator().showFragment(CreateOrderFragment2.newInstanceForCustomerId(customerId, true), true, false);
                } else {
                    Toast.makeText(getActivity(), "Please Accept loadout to continue", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.btn_customer_asset:
                getNavigator().showFragment(AssetListFragment.newInstance(customerId), true, false);
                break;
            case R.id.btn_customer_update:
                getNavigator().showFragment(CustomerFormFragment.newInstance(customerId), true, true);
                break;
            case R.id.btn_customer_deactivate:
                getNavigator().showFragment(CustomerClosureFragment.newInstance(customerId), true, false);
                break;
            case R.id.contact_number:
                // Dials at once when CALL_PHONE is already granted. Otherwise only the permission
                // request runs, and this tap places no call.
                if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
                    PhoneDialer.dial(customer.getMobileNumber(), getActivity());
                } else {
                    requestCallPermission();
                }

                break;
            case R.id.contact_landline:
                // Same flow as the mobile number, but dialling the landline.
                if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
                    PhoneDialer.dial(customer.getPhoneNumber(), getActivity());
                } else {
                    requestCallPermission();
                }

                break;
            case R.id.iv_map_icon:
                openMap();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDateRange, releaseResources, disableMenus and enableMenus have empty bodies, so
        // these lifecycle overrides do nothing beyond their super calls.
        initDateRange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onPause() {
        super.onPause();
        disableMenus();
    }

    @Override
    public void onResume() {
        super.onResume();
        enableMenus();
    }

    @Override
    public void onSerialChecked(AssetsSerialNo assetsSerialNo, int position, boolean isNewSerial) {
        // Passes the fragment's shared transaction, the serial and the new-serial flag to
        // AssetListFragment's static selectSerial; position is not used.
        AssetListFragment.selectSerial(assetTransaction, assetsSerialNo, isNewSerial);
    }

    // Hooks of the screen's former base class: this screen keeps no date range, holds nothing to
    // release and has no menu of its own.
    private void initDateRange() {
    }

    private void releaseResources() {
    }

    private void disableMenus() {
    }

    private void enableMenus() {
    }

}
