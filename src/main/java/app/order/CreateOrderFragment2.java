/*
 * Builds, saves, pays for and prints one customer's sales order. The order is passed in, loaded
 * from local storage by id, or created on the server for a customer through loadCustomerOrder.
 * Items chosen in AddOrderItemFragment come back as a sticky EventBus list. onEvent hands each one
 * to addOrderItem, and every change starts a TotalsTask: its worker recomputes the order totals
 * and its onPostExecute calls updateTotals, which builds the grand total from the order plus the
 * book and balance labels. updateOrderVisibility picks which of Save, Confirm and Print is enabled
 * from the order status and the itemsChanged flag, and the online state decides between server
 * calls and local saving.
 */
package app.order;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.maps.model.LatLng;
import com.belnono.app.activities.BarCodeScannerActivity;
import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Coupon;
import com.belnono.app.models.CouponBook;
import com.belnono.app.models.Customer;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.models.Product;
import com.belnono.app.models.SpecialPrices;
import com.belnono.app.models.Status;
import com.belnono.app.models.dto.OrderDTO;
import com.belnono.app.models.dto.OrderItemDTO;
import com.belnono.app.models.enums.PaymentType;
import com.belnono.app.models.local.VerfiyBookResponse;
import com.belnono.app.zappy.R;

import app.adapters.CouponBookAdapter;
import app.adapters.CouponBookAdapter2;
import app.adapters.CustomerCategorySpinnerAdapter;
import app.adapters.OrderItemsAdapter;
import base.BaseFragment;
import app.listeners.BackPressListener;
import app.listeners.CouponBookListener;
import app.listeners.AddressListener2;
import helpers.GeocoderTask;
import app.location.PermissionHelper;
import callbacks.ResponseCallback;
import utils.AppUtils;
import utils.ConfigChecker;

import io.realm.RealmList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for building, saving, paying for and printing one order for one customer. The order lives
 * in the field `order`. Views are bound in initViews, so every method touching views assumes that
 * has run.
 */
public class CreateOrderFragment2 extends BaseFragment implements BackPressListener, View.OnClickListener, CouponBookListener, AddressListener2, GeocoderTask.LocationCallback {

    /**
     * Static, so one value is shared by every instance. loadCustomerOrder sets it to true when a
     * request starts, and onCreate resets it to false.
     */
    private static boolean customerLoadPending;
    /**
     * The customer shown on screen. initViews resolves it from the arguments or the current
     * customer, and showCustomer replaces it with the order's customer. Its category decides
     * whether confirmOrder applies the credit check.
     */
    Customer customer;
    ImageView addressButton, saveButton, printButton, confirmButton;
    RecyclerView orderItemsList;
    RelativeLayout orderItemsLayout;
    RelativeLayout customerDetailLayout;
    EditText receivedAmountInput;
    TextView priceText, addressText,orderNumberText, customerNameText, emptyOrderView, creditLevelLabel, customerTypeText, vatIdText;
    /**
     * Null until an order is passed in, loaded or created. After a successful create, save or
     * payment, the whole object is replaced by the server's reply.
     */
    Order order;
    /**
     * Taken from the order's customer only while useAssetQty is true. It is passed to
     * AddOrderItemFragment on every add or edit.
     */
    private int availableAssetQty;
    /**
     * Static and written by every factory method, so the most recent factory call decides it for
     * all instances. It is true except in newInstanceForCustomerId, where the isPC argument sets
     * it.
     */
    private static boolean useAssetQty;
    /**
     * subtotalText holds the sum of the coupon book prices and previousBalanceText the customer
     * balance. updateTotals parses both back as numbers, and confirmOrder reads the payable amount
     * from grandTotalText.
     */
    private TextView quantityText, phoneText, taxText, totalAmountWithTaxText, totalAmountText, totalPriceText, subtotalText, creditLimitText, creditLimitLabel, emptyBooksText, creditLevelText, previousBalanceText, grandTotalText;
    private TextInputLayout receivedAmountLayout, checkNoLayout;
    private Spinner paymentTypeSpinner, booksSpinner;
    private CheckBox recurringCheckBox;
    private EditText checkNoInput;
    private LinearLayout orderSummaryLayout, creditLimitRow, creditLevelRow, signaturePadContainer, finalButtonsLayout;
    private RelativeLayout signatureLayout;
    private Button addItemButton, addBookButton;
    private RecyclerView booksList;
    private OrderItemsAdapter orderItemsAdapter;
    private CouponBookAdapter2 couponBooksAdapter;
    /**
     * onCreate sets these to empty strings, and the location callbacks fill them later. They are
     * sent with createOrder and submitPayment, or stored on the order when offline, so requests
     * made before a location fix carry empty values.
     */
    private String address, latitude, longitude;
    /**
     * The customer's total minus the amount paid, computed in showCustomer. It falls back to 0 if
     * that computation throws.
     */
    private double outstandingBalance;
    /**
     * The special prices for the order's customer id, reloaded each time showCustomer runs.
     */
    private List<SpecialPrices> specialPrices = new ArrayList<>();
    /**
     * Set to true when items are added or a new order arrives from loadCustomerOrder. Cleared
     * after a successful save or when there is no order. While true, updateOrderVisibility offers
     * Save and disables Confirm and Print.
     */
    private boolean itemsChanged = false;

    /**
     * couponBooks lists every locally stored coupon book. The booksSpinner position indexes
     * straight into it when Add Book is pressed, so the spinner adapter and this list must be
     * rebuilt together, as refreshCouponBooks and initViews do.
     */
    private CouponBookAdapter booksSpinnerAdapter;
    private List<CouponBook> couponBooks;
    /** The item being edited in AddOrderItemFragment; the item that comes back replaces it. */
    private OrderItem editedItem;

    /**
     * Appends one item (in place of the item being edited) and marks the order as changed, so
     * updateOrderVisibility enables Save instead of Confirm. It does nothing when either the order
     * or the item is null.
     */
    private void addOrderItem(OrderItem orderItem)  {
        // Guards against an event list arriving before an order exists, and against null entries
        // in that list.
        if (order == null || orderItem == null) {
            return;
        }

        // Setting this before updateOrderVisibility makes the screen switch to the Save state for
        // the changed order.
        itemsChanged = true;

        // When onOrderItemSelected recorded an item, the old entry is removed so the returned
        // version replaces it. Clearing editedItem afterwards means that, when onEvent delivers
        // several items in one batch, only the first can replace anything and the rest are
        // appended.
        order.getOrderItems().remove(editedItem);
        editedItem = null;
        order.getOrderItems().add(orderItem);
        // Rebuilds both list adapters over the order's live lists and applies the button state.
        // This replaces the notify call below for the same list.
        updateOrderVisibility();
        if (orderItemsAdapter != null) {
            orderItemsAdapter.notifyDataSetChanged();
        }

        // The task copies the item list when it is constructed, so it has to be created after the
        // item is added for the new item to count.
        new TotalsTask().execute();
    }

    /**
     * Checks run in this order and stop at the first failure, which is shown on the offending
     * field: received amount present, cheque number present for cheque payment, credit rule, then
     * stock. Online, the payment goes to the server and the reply replaces the order. Offline, the
     * order is marked delivered and unsynced, saved locally, and the screen closes.
     */
    private void confirmOrder() {
        if (receivedAmountInput.getText().toString().trim().length() == 0) {
            receivedAmountInput.setError(getString(R.string.error_field_required));
            receivedAmountInput.requestFocus();
        } else if (paymentTypeSpinner.getSelectedItem() != null
                && paymentTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Cheque")
                && checkNoInput.getText().length() == 0) {
            checkNoInput.setError(getString(R.string.error_field_required));
            checkNoInput.requestFocus();
        } else {
            // grandTotalText is written by updateTotals with a Locale.US pattern, so parseDouble
            // reads it back. Empty text counts as 0.
            String grandTotal = grandTotalText.getText().toString().length() > 0 ? grandTotalText.getText().toString() : "0";
            String receivedAmount = receivedAmountInput.getText().toString().length() > 0 ? receivedAmountInput.getText().toString() : "0";

            double total = Double.parseDouble(grandTotal);
            double received = Double.parseDouble(receivedAmount);

            // Categories 3 and 4 are the credit categories; showCustomer shows the credit rows
            // only for them. A customer without a category has no credit rule.
            if (customer.getCustomerCategory() != null && (customer.getCustomerCategory().getId() == 3 || customer.getCustomerCategory().getId() == 4)) {
                // The credit rule applies only when the grand total exceeds the customer's credit
                // level, and it then sets a minimum payment. Example: total 500, level 200, limit
                // 1000 gives a minimum of 300. With level -100 the minimum is 600. With a limit of
                // 0 or less the whole 500 is required.
                if (order.getCustomer() != null && total > order.getCustomer().getCreditLevel()) {
                    if (order.getCustomer().getCreditLimit() > 0) {
                        if (order.getCustomer().getCreditLevel() < 0) {
                            total += (order.getCustomer().getCreditLevel() * -1);
                        } else {
                            total = (total - order.getCustomer().getCreditLevel());
                        }
                    }

                    // The error text is formatted with the adjusted minimum, not the grand total.
                    if (received < total) {
                        receivedAmountInput.setError(String.format(getString(R.string.error_exceeding_limit), total));
                        receivedAmountInput.requestFocus();

                        return;
                    }
                }
            }

            // For each order item, the loop finds the local product with the same id and stops as
            // soon as one is found. Asking for more than that product's in-stock count aborts with
            // a toast. An item whose product is not in the local list passes unchecked.
            int itemPos = 0;
            List<Product> products = getDataManager().getProducts();
            if (order.getOrderItems().size() > 0) {
                int itemSize = order.getOrderItems().size();
                for (int i = 0; i < itemSize; i++) {
                    for (itemPos = 0; itemPos < products.size(); itemPos++) {
                        if (order.getOrderItems().get(i).getProduct().getId() == products.get(itemPos).getId()) {
                            if (order.getOrderItems().get(i).getQuantity() > products.get(itemPos).getInStock()) {
                                String product_name = products.get(itemPos).getName();
                                Toast.makeText(getActivity(), "No enough " + product_name + " available", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            break;
                        }
                    }
                }
            }

            // The code is computed again at each use below. This standalone call's result is
            // discarded. A customer without a category has no payment type offered: "" (code 0).
            final String paymentType = paymentTypeSpinner.getSelectedItem() != null ? paymentTypeSpinner.getSelectedItem().toString() : "";
            // The payment type is stored on the order before either branch, so both the online and
            // the offline path carry it.
            order.setPaymentType(new PaymentType(paymentType));
            paymentTypeCode(paymentType);

            // Online, the received amount, payment code, trimmed cheque number and captured
            // location go to the server in one call. The progress indicator stays up until the
            // callback.
            if (ConfigChecker.getInstance().isOnline()) {
                showProgress(getString(R.string.submitting_request), false);

                getApi().submitPayment(order.getId(), Double.parseDouble(receivedAmountInput.getText().toString()), paymentTypeCode(paymentType), checkNoInput.getText().toString().trim(), address, latitude, longitude, new ResponseCallback<Order>() {
                    @Override
                    public void onResponse(Order object, boolean success, String error) {
                        if (success && object != null) {
                            RealmList<OrderItem> orderItems = object.getOrderItems();
                            for (int i = 0; i < orderItems.size(); i++) {
                                if (orderItems.get(i).getDiscount() != null && orderItems.get(i).getProduct() != null) {
                                    Product product = orderItems.get(i).getProduct();

                                    if (product != null) {
                                        orderItems.get(i).getProduct().setInStock(product.getInStock());
                                    }
                                }
                            }

                            // The reply is tagged with the payment type name the user chose and
                            // saved locally. It then becomes the order shown on screen.
                            object.setOrderItems(orderItems);
                            object.setPaymentMethod(paymentType);
                            getDataManager().saveLocalOrder(object);

                            hideProgress();
                            order = object;

                            refreshOrderView();
                            // Print is enabled explicitly after the refresh, because
                            // updateOrderVisibility may have left it disabled.
                            printButton.setEnabled(true);
                        } else {
                            hideProgress();
                            try {
                                // The error body is expected to be a JSON object with a "msg"
                                // member. JsonElement.toString gives JSON text, so a string
                                // message keeps its surrounding quotes.
                                String msg = new Gson().fromJson(error, JsonObject.class).get("msg").toString();

                                // A message that carries an HTML page is replaced by a short
                                // generic text.
                                if (msg.contains("<html>")) {
                                    Toast.makeText(getActivity(), "Server response incorrect", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e1) {
                                // Any parse failure, including a body that is not JSON or a
                                // missing "msg" (get returns null), falls back to showing the raw
                                // error string.
                                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            } else {
                // Offline, the payment details are stored on the order itself so they can be sent
                // later. setSynced(false) marks the order as pending, and the print button refuses
                // unsynced orders.
                order.setCheckNo(checkNoInput.getText().toString().trim());
                order.setLat(latitude);
                order.setLng(longitude);
                order.setAddress(address);
                order.setPayment_type(paymentTypeCode(paymentType));
                order.setReceivedPayment(Double.parseDouble(receivedAmountInput.getText().toString()));
                order.setOfflineStatus(Status.createDeliverStatus());
                Toast.makeText(getActivity(), getString(R.string.order_saved_locally), Toast.LENGTH_SHORT).show();
                order.setSynced(false);
                getDataManager().saveLocalOrder(order);
                // Leaves the screen once the offline order is stored.
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Asks the server to create an order for the chosen customer, tagged with the salesman id and
     * the current address and coordinates. The reply becomes the order, its customer's asset
     * quantity is taken when useAssetQty is true, and the view is refreshed.
     */
    private void loadCustomerOrder(Customer selectedCustomer) {
        customerLoadPending = true;

        showProgress(getString(R.string.submitting_request), false);

        long salesmenId = getDataManager().getSalesmanId();

        if (selectedCustomer == null) {
            Toast.makeText(getActivity(), "Please select Customer", Toast.LENGTH_SHORT).show();
        } else {

            // The request runs asynchronously. Until the callback arrives, order stays null and
            // the screen shows only the customer area.
            getApi().createOrder(false, salesmenId, selectedCustomer.getId(), address, latitude, longitude, new ResponseCallback<Order>() {

                @Override
                public void onResponse(Order object, boolean success, String error) {

                    hideProgress();

                    if (success) {
                        // A freshly created order opens in the Save state, with Confirm disabled
                        // until it has been saved once.
                        itemsChanged = true;
                        order = object;
                        if (order.getCustomer() != null && useAssetQty) {
                            availableAssetQty = order.getCustomer().getAvlAssetCustQty();
                        }
                        // The response can arrive after the fragment is detached. Skipping the
                        // refresh then avoids touching views and resources without an activity.
                        if (isAdded()) {
                            refreshOrderView();
                        }
                    } else {
                        // Every unsuccessful reply shows this same inactive-customer message,
                        // whatever the error says.
                        Toast.makeText(getActivity(), "Customer is inActive, Please wait for approval", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Reverse geocoding runs only online. The result arrives in onAddressFetched, and this method
     * assumes currentLocation is non-null.
     */
    private void fetchAddressFromLocation() {
        // Offline, no lookup runs and address keeps its previous value, which is empty until a
        // lookup succeeds.
        if (ConfigChecker.getInstance().isOnline()) new GeocoderTask(this).execute(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
    }

    // Maps the payment type name to its numeric code.
    private int paymentTypeCode(String paymentType) {
        // The match ignores case, so "cheque" gives 2. Any other name, including the empty string
        // used when there is no selection, gives 0.
        if (paymentType.equalsIgnoreCase("Cash")) {
            return 1;
        } else if (paymentType.equalsIgnoreCase("Cheque")) {
            return 2;
        } else if (paymentType.equalsIgnoreCase("Personal Credit")) {
            return 3;
        } else if (paymentType.equalsIgnoreCase("Company Credit")) {
            return 4;
        } else if (paymentType.equalsIgnoreCase("Coupon Book")) {
            return 5;
        }
        return 0;
    }

    /**
     * Creates an instance with no order or customer preselected.
     *
     * @return the new instance.
     */
    public static CreateOrderFragment2 newInstance() {
        CreateOrderFragment2 fragment = new CreateOrderFragment2();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        // No customer or order is passed, so initViews falls back to the current customer from the
        // data manager.
        useAssetQty = true;
        return fragment;
    }

    /**
     * Opens an order stored on the device, looked up by id in initViews.
     */
    public static CreateOrderFragment2 newInstanceForOrderId(long orderId) {
        CreateOrderFragment2 fragment = new CreateOrderFragment2();
        Bundle b = new Bundle();
        // initViews loads this id from local storage only when no "order_obj" argument has already
        // supplied an order.
        b.putLong("order_id", orderId);
        fragment.setArguments(b);
        useAssetQty = true;
        return fragment;
    }

    /**
     * Opens the screen for a stored customer. initViews leaves the current customer aside, loads
     * this customer and, with no order in hand, requests a new order through loadCustomerOrder.
     * isPC decides whether the customer's available asset quantity is used.
     */
    public static CreateOrderFragment2 newInstanceForCustomerId(long customerId, boolean isPC) {
        CreateOrderFragment2 fragment = new CreateOrderFragment2();
        Bundle b = new Bundle();
        b.putLong("customer_id", customerId);
        fragment.setArguments(b);
        useAssetQty = isPC;
        return fragment;
    }

    /**
     * initViews reads the order back from the arguments and takes its customer. Because an order
     * is then in hand, no new order is requested.
     */
    public static CreateOrderFragment2 newInstanceForOrder(Order order) {
        CreateOrderFragment2 fragment = new CreateOrderFragment2();
        Bundle b = new Bundle();
        b.putSerializable("order_obj", order);
        fragment.setArguments(b);
        useAssetQty = true;
        return fragment;
    }

    /**
     * Rebinds the books list to the order's books and the spinner to the stored books. It writes
     * the sum of the order's book after-tax prices into subtotalText, for example books of 50.0
     * and 25.5 give "75.5", and then recalculates the totals. It expects a non-null order with a
     * non-null book list.
     */
    private void refreshCouponBooks() {
        couponBooksAdapter = new CouponBookAdapter2(order.getCouponBooks(), this);
        booksList.setAdapter(couponBooksAdapter);

        couponBooks = getDataManager().getCouponBooks();
        booksSpinnerAdapter = new CouponBookAdapter(getActivity(), couponBooks);
        booksSpinner.setAdapter(booksSpinnerAdapter);

        if (order != null && order.getCouponBooks() != null && order.getCouponBooks().size() > 0) {
            // The empty-books text is only hidden here, never shown again, so removing the last
            // book leaves it hidden.
            emptyBooksText.setVisibility(View.GONE);
        }

        double subtotal = 0;

        for (CouponBook couponBook : order.getCouponBooks()) {
            subtotal += couponBook.getPriceAfterTax();
        }

        // String concatenation gives Double.toString output, such as "0.0" when there are no
        // books. updateTotals reads that back with parseDouble.
        subtotalText.setText("" + subtotal);

        new TotalsTask().execute();
    }

    /**
     * Fills the customer area and switches the credit rows on only for categories 3 and 4. It
     * loads the special prices and builds the payment types from the category name. A null
     * customer leaves the screen unchanged.
     */
    private void showCustomer(Customer customer) {
        if (customer != null) {
            this.customer = customer;
            customerNameText.setText(customer.getName());
            vatIdText.setText("VAT ID: " + customer.getVatId());

            // An empty VAT id hides the whole label, including its "VAT ID: " prefix.
            vatIdText.setVisibility(customer.getVatId().equalsIgnoreCase("") ? View.GONE : View.VISIBLE);

            phoneText.setText(customer.getPhoneNumber());

            if (customer.getCustomerType() != null) {
                customerTypeText.setText(customer.getCustomerType().getName());
            }

            try {
                // Any failure while computing total minus paid is logged and treated as no
                // outstanding balance.
                outstandingBalance = customer.getTotal() - customer.getPaid();
            } catch (Exception e) {
                e.printStackTrace();
                outstandingBalance = 0;
            }

            // updateTotals parses this label with Double.parseDouble, so formatAmount has to
            // produce plain numeric text here.
            previousBalanceText.setText(AppUtils.formatAmount(customer.getBalance()));

            if (customer.getCustomerCategory() != null && (customer.getCustomerCategory().getId() == 3 || customer.getCustomerCategory().getId() == 4)) {
                creditLimitText.setText(String.valueOf(customer.getCreditLimit()));
                creditLimitText.setVisibility(View.VISIBLE);
                creditLimitLabel.setVisibility(View.VISIBLE);
                creditLimitRow.setVisibility(View.VISIBLE);

                creditLevelText.setText(String.valueOf(customer.getCreditLevel()));
                creditLevelLabel.setVisibility(View.VISIBLE);
                creditLevelText.setVisibility(View.VISIBLE);
                creditLevelRow.setVisibility(View.VISIBLE);
            } else {
                creditLimitText.setVisibility(View.GONE);
                creditLimitLabel.setVisibility(View.GONE);
                // The rows turn INVISIBLE rather than GONE, so they keep their space in the layout
                // while their label and value are removed.
                creditLimitRow.setVisibility(View.INVISIBLE);

                creditLevelLabel.setVisibility(View.GONE);
                creditLevelText.setVisibility(View.GONE);
                creditLevelRow.setVisibility(View.INVISIBLE);
            }

            if (customer.getAddress() != null) addressText.setText(customer.getAddress());

            customerDetailLayout.setVisibility(View.VISIBLE);

            // The special prices follow the order's customer, not the argument. This relies on an
            // order being present whenever showCustomer runs, as it is when called from
            // refreshOrderView.
            if (order.getCustomer().getId() >= 0) {
                specialPrices = getDataManager().getSpecialPrices(order.getCustomer().getId());
            }

            if (customer.getCustomerCategory() != null && customer.getCustomerCategory().getName() != null) {
                // The spinner's entries depend only on the category name. The selected entry's
                // text is later mapped by paymentTypeCode in confirmOrder.
                paymentTypeSpinner.setAdapter(new CustomerCategorySpinnerAdapter(getActivity(), customer.getCustomerCategory().getName()));

                if (customer.getCustomerCategory().getName().equalsIgnoreCase("Cheque")) {
                    // The cheque number field appears only when the category name itself is
                    // "Cheque". confirmOrder requires a number whenever the selected payment type
                    // is "Cheque".
                    checkNoLayout.setVisibility(View.VISIBLE);
                } else {
                    checkNoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Redraws everything from the current order: buttons and lists, book subtotal, customer
     * details, price, tax and quantity labels. It then starts a TotalsTask so the derived totals
     * follow. With no order, only updateOrderVisibility runs, hiding the items area.
     */
    private void refreshOrderView() {
        updateOrderVisibility();
        if (order != null) {
            quantityText.setText("" + String.valueOf(order.getTotalQty()));
            priceText.setText(String.valueOf(order.getTotalAfterDiscount()));
            orderNumberText.setText(String.valueOf(order.getIdOrMId()));

            // This computes the same book subtotal as refreshCouponBooks. subtotalText must hold a
            // number before updateTotals parses it.
            if (order != null && order.getCouponBooks() != null) {
                double subtotal = 0;

                for (CouponBook couponBook : order.getCouponBooks()) {
                    subtotal += couponBook.getPriceAfterTax();
                }

                subtotalText.setText("" + subtotal);
            }

            orderItemsList.setVisibility(View.VISIBLE);

            if (order.getOrderItems().size() == 0) {
                emptyOrderView.setVisibility(View.VISIBLE);
            } else {
                emptyOrderView.setVisibility(View.GONE);
            }

            if (order.getCouponBooks() != null && order.getCouponBooks().size() > 0) {
                emptyBooksText.setVisibility(View.GONE);
            }

            showCustomer(order.getCustomer());

            priceText.setText(String.format(getString(R.string.price_aed), order.getTotalAfterDiscount()));
            totalPriceText.setText(String.format(getString(R.string.total_price_aed), order.getTotalAfterDiscount()));
            quantityText.setText("" + String.valueOf(order.getTotalQty()));

            // A tax of zero or less shows "--" instead of an amount. The same rule is repeated in
            // TotalsTask.onPostExecute.
            if (order.getTotalTax() <= 0) {
                taxText.setText("--");
            } else {
                taxText.setText(String.format(getString(R.string.total_price_aed), order.getTotalTax()));
            }

            if (order.getAfterTax() <= 0) {
                totalAmountWithTaxText.setText("--");
            } else {
                totalAmountWithTaxText.setText(String.format(getString(R.string.total_price_aed), order.getAfterTax()));
            }

            // Every refresh clears the recurring box, so saveOrder sends 0 unless the user ticks
            // it again after the last refresh.
            recurringCheckBox.setChecked(false);

            new TotalsTask().execute();
        }
    }

    /**
     * Three states follow. An order with status id 3 or more is read-only with only Print enabled.
     * Changed items enable only Save. Otherwise only Confirm is enabled. While Save is enabled,
     * the payment summary, signature and final buttons are hidden, so payment can only follow a
     * save.
     */
    private void updateOrderVisibility() {
        if (order == null) {
            orderItemsLayout.setVisibility(View.GONE);
            itemsChanged = false;
        } else {
            // The adapters are recreated on every call, wrapping the order's live lists. This is
            // how the lists pick up a replaced order object.
            orderItemsAdapter = new OrderItemsAdapter(order.getOrderItems(), this);
            orderItemsList.setAdapter(orderItemsAdapter);

            couponBooksAdapter = new CouponBookAdapter2(order.getCouponBooks(), this);
            booksList.setAdapter(couponBooksAdapter);

            orderItemsLayout.setVisibility(View.VISIBLE);

            if (order.getStatus().getId() >= 3) {
                confirmButton.setEnabled(false);
                saveButton.setEnabled(false);
                addItemButton.setEnabled(false);

                printButton.setEnabled(true);
                orderSummaryLayout.setVisibility(View.GONE);
            } else if (itemsChanged) {
                printButton.setEnabled(false);
                confirmButton.setEnabled(false);
                saveButton.setEnabled(true);
            } else {
                printButton.setEnabled(false);
                confirmButton.setEnabled(true);
                saveButton.setEnabled(false);
            }

            // The check reads the enabled state just set above, so the read-only state (Save
            // disabled) still shows the signature and final buttons but keeps the summary hidden.
            if (saveButton.isEnabled()) {
                orderSummaryLayout.setVisibility(View.GONE);
                signatureLayout.setVisibility(View.GONE);
                finalButtonsLayout.setVisibility(View.GONE);
            } else {
                if (order.getStatus().getId() < 3) {
                    orderSummaryLayout.setVisibility(View.VISIBLE);
                }

                signatureLayout.setVisibility(View.VISIBLE);
                finalButtonsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts the scanner with request code 101. onRequestPermissionsResult calls this once
     * camera-side permission code 5004 is granted.
     */
    private void openBarcodeScanner() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * totalAmountText = order total after discount + book subtotal + previous balance.
     * grandTotalText = after-tax amount + book subtotal + previous balance. Example: after-tax
     * 105, books 20.0, balance 15.50 gives "140.50". If the after-tax amount is zero or less, the
     * same books and balance give "35.50". Both labels must hold numbers, or parseDouble throws.
     */
    private void updateTotals() {
        double total = 0;
        double subtotal = 0;

        if (order != null) {
            subtotal = order.getTotalAfterDiscount();
        }

        // "#.00" always shows two decimals but no leading zero, so 0.5 is shown as ".50".
        // Double.parseDouble still reads that back; the point is the decimal mark in every locale.
        DecimalFormat df2 = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

        total = subtotal + Double.parseDouble(subtotalText.getText().toString());
        total += Double.parseDouble(previousBalanceText.getText().toString());

        totalAmountText.setText("" + df2.format(total));

        if (order != null) {
            double tax = 0;

            if (order.getAfterTax() <= 0) {
                // A zero or negative after-tax amount counts as 0; books and balance still count.
                grandTotalText.setText("" + df2.format(Double.parseDouble(subtotalText.getText().toString()) + Double.parseDouble(previousBalanceText.getText().toString())));
            } else {
                tax = order.getAfterTax();
                double grandTotal = tax + Double.parseDouble(subtotalText.getText().toString());
                grandTotal += Double.parseDouble(previousBalanceText.getText().toString());
                grandTotalText.setText("" + df2.format(grandTotal));
            }
        }
    }

    /**
     * Sends the order's current items, book ids and coupon ids to the server as a DTO whose lists
     * are also serialised to JSON strings. A successful reply replaces the order, clears
     * itemsChanged so Confirm becomes available, and locks adding. Nothing is sent when there is
     * no order.
     */
    private void saveOrder() {
        if (order != null) {
            showProgress(getString(R.string.submitting_request), false);

            OrderDTO orderDTO = new OrderDTO();
            orderDTO.setOrderId(order.getId());

            // The recurring flag is written to both the DTO and the local order, so the refreshed
            // view and the request agree.
            orderDTO.setRecurring(recurringCheckBox.isChecked() ? 1 : 0);
            order.setRecurring(recurringCheckBox.isChecked() ? 1 : 0);

            for (OrderItem orderItem : order.getOrderItems()) {
                OrderItemDTO orderItemDTO = new OrderItemDTO();
                orderItemDTO.setProductId(orderItem.getProduct().getId());
                orderItemDTO.setQuantity(orderItem.getQuantity());
                // Items without a discount leave the discount id unset in the DTO.
                if (orderItem.getDiscount() != null) {
                    orderItemDTO.setDiscountId(orderItem.getDiscount().getId());
                }
                orderItemDTO.setDepositAmount(orderItem.getDepositAmount());
                orderItemDTO.setIs_extra(orderItem.getIs_extra());
                orderItemDTO.setIs_temp(orderItem.getIs_temp());
                orderItemDTO.setIs_regular(orderItem.getIs_regular());
                orderItemDTO.setNo_of_days(orderItem.getNo_of_days());

                orderDTO.getItems().add(orderItemDTO);
            }

            List<String> books = new ArrayList<>();
            if (order.getCouponBooks() != null) {
                for (CouponBook book : order.getCouponBooks()) {
                    books.add(String.valueOf(book.getId()));
                }
            }

            List<String> coupons = new ArrayList<>();
            if (order.getCoupons() != null) {
                for (Coupon coupon : order.getCoupons()) {
                    coupons.add(String.valueOf(coupon.getId()));
                }
            }

            Gson gson = new Gson();
            // Every backslash character is removed from the Gson output before it is stored as a
            // string field.
            orderDTO.setItemsString(gson.toJson(orderDTO.getItems()).replace("\\", ""));
            orderDTO.setBooksJson(gson.toJson(books).replace("\\", ""));
            orderDTO.setCouponsJson(gson.toJson(coupons).replace("\\", ""));

            getApi().updateOrder(orderDTO, order, new ResponseCallback<Order>() {
                @Override
                public void onResponse(Order object, boolean success, String error) {
                    hideProgress();

                    if (success && object != null) {
                        // After a successful save, adding books or items is locked, and editing
                        // continues only through Confirm.
                        addBookButton.setEnabled(false);
                        addItemButton.setEnabled(false);
                        itemsChanged = false;

                        // In-stock counts are copied from the old items to the reply's items by
                        // position. The reply must list its items in the same order and no more of
                        // them than the local order had.
                        for (int i = 0; i < object.getOrderItems().size(); i++) {
                            object.getOrderItems().get(i).getProduct().setInStock(order.getOrderItems().get(i).getProduct().getInStock());
                        }
                        order = object;
                        refreshOrderView();

                        // The toast tells the user whether the save reached the server. Offline,
                        // print is enabled directly after the refresh.
                        if (ConfigChecker.getInstance().isOnline()) {
                            Toast.makeText(getActivity(), getString(R.string.order_saved), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.order_saved_locally), Toast.LENGTH_LONG).show();
                            printButton.setEnabled(true);
                        }
                    } else {
                        // On failure the order is kept as it was and adding is enabled again so
                        // the user can retry.
                        addBookButton.setEnabled(true);
                        addItemButton.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Removes the book at the given list position. The couponBook argument is not consulted, and
     * positions at or past the end are ignored. The book subtotal and totals are then recomputed.
     */
    @Override
    public void removeCouponBook(CouponBook couponBook, int position) {
        if (position < order.getCouponBooks().size()) {
            order.getCouponBooks().remove(position);

            refreshCouponBooks();
        }
    }

    /**
     * An order with no items and no books, both lists non-null, asks before leaving. Discarding
     * deletes it on the server and then locally, detaches the order listener and goes back. Any
     * other order simply detaches the listener and goes back, leaving the order as it is.
     */
    @Override
    public void handleBackPressed() {
        if (getActivity() == null) return;

        if (order != null && order.getOrderItems()!= null && order.getOrderItems().size() == 0 && order.getCouponBooks()!= null && order.getCouponBooks().size() == 0) {
            if (!isDetached()) {
                AlertDialog ad = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialog).setMessage(getString(R.string.exit))
                        .setTitle(getString(R.string.discard_order))
                        .setPositiveButton(getString(R.string.discard), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                showProgress(getString(R.string.submitting_request), false);

                                getApi().deleteOrder(order.getId(), new ResponseCallback<Object>() {
                                    @Override
                                    public void onResponse(Object object, boolean success, String error) {
                                        // The local delete and the navigation happen whatever the
                                        // server answered, so a failed server delete still removes
                                        // the order from the device.
                                        hideProgress();
                                        getDataManager().deleteOrder(order.getId());
                                        dialog.dismiss();
                                        getOrderManager().setListener(null);
                                        getActivity().onBackPressed();

                                    }
                                });
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                        ).create();

                ad.show();
            }
        } else {
            getOrderManager().setListener(null);
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Called with the result of the GeocoderTask started in fetchAddressFromLocation. The stored
     * address is used by the next createOrder or submitPayment call, or stored on the order
     * offline.
     */
    @Override
    public void onAddressFetched(String address) {
        this.address = address;
    }

    /**
     * Binds every view, then resolves the order and customer from the arguments in a fixed order:
     * "order_obj", then "order_id", then "customer_id". It wires the click handlers and both
     * lists. It requests a new order when a customer has none, and ends with refreshOrderView,
     * which with no order yet only hides the items area.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The current customer is used only without a "customer_id" argument (the customer picked
        // in CustomerDetailFragment), which a salesman's own stored record must not override.
        customer = getArguments().containsKey("customer_id") ? null : getDataManager().getCurrentCustomer();
        // The navigation actions detach this listener before leaving, and onResume attaches it
        // again.
        getOrderManager().setListener(this);

        getActivity().setTitle("");
        MainActivity.updateHeader(getString(R.string.title_create_order), false);

        customerDetailLayout = (RelativeLayout) view.findViewById(R.id.co_customer_detail);
        orderNumberText = (TextView) view.findViewById(R.id.co_order_number);
        customerNameText = (TextView) view.findViewById(R.id.co_customer_name);
        addressText = (TextView) view.findViewById(R.id.tv_cust_address);
        addressButton = (ImageView) view.findViewById(R.id.co_customer_address);
        quantityText = (TextView) view.findViewById(R.id.co_qty);
        priceText = (TextView) view.findViewById(R.id.co_price);
        totalPriceText = (TextView) view.findViewById(R.id.co_total);
        totalAmountWithTaxText = (TextView) view.findViewById(R.id.txt_totalamountwithTax);
        taxText = (TextView) view.findViewById(R.id.txt_total_tax);
        customerTypeText = (TextView) view.findViewById(R.id.co_customer_type);
        phoneText = (TextView) view.findViewById(R.id.co_number);
        emptyOrderView = (TextView) view.findViewById(R.id.empty_view);
        emptyBooksText = (TextView) view.findViewById(R.id.empty_books);
        creditLevelText = (TextView) view.findViewById(R.id.txt_credit_level);
        creditLevelLabel = (TextView) view.findViewById(R.id.label_credit_level);
        vatIdText = (TextView) view.findViewById(R.id.customer_vatId);
        grandTotalText = (TextView) view.findViewById(R.id.txt_total_with_taxs);
        orderItemsLayout = (RelativeLayout) view.findViewById(R.id.order_items_layout);

        previousBalanceText = (TextView) view.findViewById(R.id.txt_previous_balance);
        creditLimitText = (TextView) view.findViewById(R.id.txt_credit_limit);
        creditLimitLabel = (TextView) view.findViewById(R.id.label_credit_limit);
        orderSummaryLayout = (LinearLayout) view.findViewById(R.id.orderSummary);
        creditLimitRow = (LinearLayout) view.findViewById(R.id.ll_label_credit_limit);
        creditLevelRow = (LinearLayout) view.findViewById(R.id.ll_label_credit_level);
        signatureLayout = (RelativeLayout) view.findViewById(R.id.layout_signature_expandable);
        signaturePadContainer = (LinearLayout) view.findViewById(R.id.ll_signature_pad_container);
        finalButtonsLayout = (LinearLayout) view.findViewById(R.id.ll_final_buttons);
        saveButton = (ImageView) view.findViewById(R.id.co_save);
        confirmButton = (ImageView) view.findViewById(R.id.co_confirmed);
        printButton = (ImageView) view.findViewById(R.id.co_print);
        addItemButton = (Button) view.findViewById(R.id.co_add_item);
        addBookButton = (Button) view.findViewById(R.id.btn_add_book);
        receivedAmountInput = (EditText) view.findViewById(R.id.et_received_amount);
        paymentTypeSpinner = (Spinner) view.findViewById(R.id.sp_payment_categary);
        recurringCheckBox = (CheckBox) view.findViewById(R.id.co_recurring);
        checkNoInput = (EditText) view.findViewById(R.id.et_check_no);
        subtotalText = (TextView) view.findViewById(R.id.suttotalTxt);
        totalAmountText = (TextView) view.findViewById(R.id.txt_totalamount);
        booksSpinner = (Spinner) view.findViewById(R.id.sp_books);

        // A passed order wins over an order id, and each of them also sets the customer from that
        // order. The "customer_id" lookup below then runs only if that left customer null.
        if (getArguments().containsKey("order_obj") && order == null) {
            order = (Order) getArguments().getSerializable("order_obj");
            customer = order.getCustomer();
        }
        if (getArguments().containsKey("order_id") && order == null) {
            order = getDataManager().getOrderById(getArguments().getLong("order_id"));
            customer = order.getCustomer();
        }
        if (getArguments().containsKey("customer_id") && customer == null) {
            customer = getDataManager().getCustomer(getArguments().getLong("customer_id"));
        }

        receivedAmountLayout = (TextInputLayout) view.findViewById(R.id.til_received_amount);
        checkNoLayout = (TextInputLayout) view.findViewById(R.id.til_check_no);

        // The spinner is filled before any order exists, so books can be listed even while the
        // order request is still pending.
        couponBooks = getDataManager().getCouponBooks();
        booksSpinnerAdapter = new CouponBookAdapter(getActivity(), couponBooks);
        booksSpinner.setAdapter(booksSpinnerAdapter);

        saveButton.setOnClickListener(this);
        addItemButton.setOnClickListener(this);
        addressButton.setClickable(true);
        addressButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        printButton.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        addBookButton.setOnClickListener(this);

        orderItemsList = (RecyclerView) view.findViewById(R.id.co_order_list);
        booksList = (RecyclerView) view.findViewById(R.id.co_books_list);

        orderItemsList.setHasFixedSize(true);
        orderItemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderItemsList.setNestedScrollingEnabled(false);

        booksList.setHasFixedSize(true);
        booksList.setLayoutManager(new LinearLayoutManager(getActivity()));
        booksList.setNestedScrollingEnabled(false);

        // A customer without an order in hand (none passed in) triggers loadCustomerOrder. A view
        // re-created on the way back from AddOrderItemFragment keeps the order in hand with its
        // unsaved items.
        if (customer != null && order == null && orderItemsAdapter == null) {
            // loadCustomerOrder shows the same progress again, and its callback hides it.
            showProgress(getString(R.string.submitting_request), false);

            loadCustomerOrder(customer);
        } else if (order != null && order.getCustomer() != null && useAssetQty) {
            // An order in hand takes its customer's available assets as the loaded one does.
            availableAssetQty = order.getCustomer().getAvlAssetCustQty();
        }

        // Runs in every case. With an order in hand it draws it at once, otherwise it only hides
        // the items area until loadCustomerOrder replies.
        refreshOrderView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_order;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each view id is checked with an independent if, and the handled ids do not overlap, so each
     * click runs exactly one branch. The save, add-item, address and confirm branches detach the
     * order listener first.
     */
    @Override
    public void onClick(View v) {

        if (R.id.btn_add_book == v.getId()) {
            // The spinner position indexes couponBooks directly. An out-of-range position, such as
            // -1 with nothing selected, ends in the IndexOutOfBoundsException caught below.
            int pos = booksSpinner.getSelectedItemPosition();

            if (couponBooks.size() > pos) {
                try {
                    CouponBook couponBook = couponBooks.get(pos);
                    if (ConfigChecker.getInstance().isOnline()) {
                        if (couponBook != null) {
                            long bookId = couponBook.getId();

                            showProgress(getString(R.string.submitting_request), false);

                            // Online, the server decides whether the book is still unsold before
                            // it is added. Offline, the book's stored isSold flag decides.
                            getApi().verifyCouponBook(bookId, new ResponseCallback<VerfiyBookResponse>() {
                                @Override
                                public void onResponse(VerfiyBookResponse object, boolean success, String error) {
                                    hideProgress();
                                    if (success && object != null) {
                                        if (object.getIsSold() == 0) {
                                            // The book is looked up again from the spinner
                                            // position at reply time, so a selection changed while
                                            // the request ran adds the newly selected book.
                                            CouponBook couponBook = couponBooks.get(booksSpinner.getSelectedItemPosition());

                                            // Duplicates are detected with contains, so it depends
                                            // on CouponBook equality.
                                            if (order.getCouponBooks() != null && order.getCouponBooks().contains(couponBook)) {
                                                Toast.makeText(getActivity(), getString(R.string.book_already_added), Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            if (order.getCouponBooks() == null) {
                                                Toast.makeText(getActivity(), getString(R.string.book_not_available), Toast.LENGTH_LONG).show();
                                                return;
                                            }

                                            // The book goes into the order's own list, and
                                            // refreshCouponBooks then recomputes the book subtotal
                                            // and totals.
                                            order.getCouponBooks().add(couponBook);
                                            refreshCouponBooks();
                                        } else {
                                            Toast.makeText(getActivity(), "Book already sold", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    } else {
                        // Offline, there is no null-list check, unlike the online path.
                        if (order.getCouponBooks().contains(couponBook)) {
                            Toast.makeText(getActivity(), getString(R.string.book_already_added), Toast.LENGTH_LONG).show();
                        } else if (couponBook.getIsSold() == 0) {
                            order.getCouponBooks().add(couponBook);
                            refreshCouponBooks();
                        } else {
                            Toast.makeText(getActivity(), "Book is already sold.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }
        }

        if (R.id.co_save == v.getId()) {
            getOrderManager().setListener(null);
            saveOrder();
        }
        if (R.id.co_add_item == v.getId()) {
            // The registration lets onEvent receive the sticky item list that AddOrderItemFragment
            // posts. onEvent unregisters itself again after one delivery.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            getOrderManager().setListener(null);
            // Clearing the edited item makes returned items append rather than replace.
            editedItem = null;

            List<OrderItem> orderItems = new ArrayList<>();
            // AddOrderItemFragment receives a separate list holding the current items, so its
            // changes do not touch the order's list directly.
            orderItems.addAll(order.getOrderItems());

            getNavigator().showFragment(AddOrderItemFragment.newInstance(order.getCustomer().getId(), availableAssetQty, true, orderItems), true, true);
        }
        if (R.id.co_customer_address == v.getId()) {
            if (order != null && order.getCustomer() != null) {
                Customer customer = this.order.getCustomer();
                if(customer != null) {
                    getOrderManager().setListener(null);
                    getNavigator().showFragment(CustomerDetailFragment.newInstanceByCustomer(customer), true, true);
                } else {
                    Toast.makeText(getActivity(), "No Customer Found.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (R.id.co_print == v.getId()) {

            // An order with id -1 or not yet synced is refused, so only orders known to the server
            // can produce a receipt.
            if (order.getId() == -1 || !order.isSynced()) {
                Toast.makeText(getActivity(), "Local order cannot be printed.", Toast.LENGTH_LONG).show();
                return;
            }

            String text = AppUtils.buildReceiptText(order);
            DialogFragment df = new ReceiptDialogFragment();
            // The receipt text is handed over through a static setter before the dialog is shown.
            ReceiptDialogFragment.setReceiptText(text);
            df.show(getActivity().getFragmentManager(), "dialog");
        }
        if (R.id.co_confirmed == v.getId()) {
            getOrderManager().setListener(null);

            confirmOrder();
        }
        if (R.id.layout_signature_expandable == v.getId()) {
            // Tapping the signature header toggles the pad between shown and hidden.
            if (signaturePadContainer.getVisibility() == View.VISIBLE) {
                signaturePadContainer.setVisibility(View.GONE);
            } else {
                signaturePadContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Once the location client connects, a location is requested straight away, so the address and
     * coordinates can be captured before any order request.
     */
    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        requestLocation();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        super.onConnectionFailed(connectionResult);
    }

    @Override
    public void onConnectionSuspended(int i) {
        super.onConnectionSuspended(i);
    }

    /**
     * Location values start empty on every creation, and loadCustomerOrder resets its flag.
     * Location updates start here, and onResume starts them again only when location permission is
     * held.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        address = "";
        latitude = "";
        longitude = "";
        customerLoadPending = false;
        startLocationUpdates();
    }

    @Override
    public void onDestroy() {
        // Location updates stop and the order listener is detached, so nothing calls back into a
        // destroyed fragment.
        super.onDestroy();
        stopLocationUpdates();
        getOrderManager().setListener(null);
    }

    /**
     * Receives, on the main thread, the item list posted by AddOrderItemFragment. It unregisters
     * first so the list is applied only once. Each item goes through addOrderItem, which is also
     * where an edited item is replaced. If there is no order, the items are dropped. All sticky
     * events are then removed so a later register does not replay this list.
     */
    @Subscribe(sticky=true, threadMode = ThreadMode.MAIN)
    public void onEvent(List<OrderItem> orderItems) {

        EventBus.getDefault().unregister(this);

        if (order != null && orderItems.size() > 0) {
            for (int i = 0; i < orderItems.size(); i++) {
                addOrderItem(orderItems.get(i));

                try {
                    String itemName = orderItems.get(i).getProduct().getName();
                    if (itemName.contains("Gallon") || itemName.contains("Galon") || itemName.contains("Gln")) {
                        orderItems.get(i).getQuantity();
                    }
                } catch (Exception e) {
                }
            }
        }

        // This clears every sticky event on the default bus, not only item lists.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * currentLocation is read after the base class has handled the update. A non-null fix stores
     * the coordinates as text and starts an address lookup.
     */
    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        if (currentLocation != null) {
            latitude = String.valueOf(currentLocation.getLatitude());
            longitude = String.valueOf(currentLocation.getLongitude());
            fetchAddressFromLocation();
        }
    }

    /**
     * Stopping updates while paused keeps location callbacks from arriving while the screen is not
     * shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 5004 is handled, and the scanner opens only when the first permission
        // was granted.
        if (requestCode == 5004) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openBarcodeScanner();
            }
        }
    }

    /**
     * Reattaches the order listener that the navigation actions cleared. It also drops any
     * EventBus registration still left from an add or edit trip that ended without a delivery.
     * Location updates restart only with permission, and a location is requested in either case.
     */
    @Override
    public void onResume() {
        super.onResume();
        getOrderManager().setListener(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (PermissionHelper.hasLocationPermission(this)) {
            startLocationUpdates();
        }

        requestLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Tapping an item opens AddOrderItemFragment for that product and quantity, unless there is no
     * order or its status id is 3 or more. Recording the item in editedItem makes addOrderItem
     * replace it with the version that comes back.
     */
    @Override
    public void onOrderItemSelected(OrderItem orderItem) {
        if (order == null || order.getStatus().getId() >= 3) return;

        getOrderManager().setListener(null);
        editedItem = orderItem;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        List<OrderItem> orderItems = new ArrayList<>();
        orderItems.addAll(order.getOrderItems());

        getNavigator().showFragment(AddOrderItemFragment.newInstance(order.getCustomer().getId(), availableAssetQty, orderItem.getProduct().getId(), orderItem.getQuantity(), true, orderItems), true, true);
    }

    // Recalculates the order totals from its items and coupons, then updates the summary views.
    private class TotalsTask extends AsyncTask<Void, Void, Void> {

        // Taken on the UI thread when the task is created, so the worker never iterates the list
        // that the UI thread goes on changing.
        private final List<OrderItem> orderItems = new ArrayList<>(order.getOrderItems());

        /**
         * Sums the quantities, final prices, after-tax amounts and total prices of the snapshot
         * items. Only offline does it overwrite the order's after-tax amount and tax. Online,
         * those keep the values the server supplied. Coupon worths are then subtracted from the
         * price sum.
         */
        @Override
        protected Void doInBackground(Void... progress) {
            double discountAmount;

            List<Coupon> coupons = order.getCoupons();
            double subtotal = 0;
            long totalQty = 0;
            double totalAfterTax = 0;

            if (order != null) {
                // The total price is reset before accumulation, so repeated runs do not add onto
                // earlier results.
                order.setTotalPrice(0);
                for (OrderItem orderItem : orderItems) {
                    totalQty += orderItem.getQuantity();
                    subtotal += orderItem.getFinalPrice();
                    totalAfterTax += orderItem.getAfterTax();
                    order.setTotalPrice(order.getTotalPrice() + orderItem.getTotalPrice());
                }

                if (!ConfigChecker.getInstance().isOnline()) {
                    order.setAfterTax(totalAfterTax);
                    order.setTotalTax(order.getAfterTax() - order.getTotalAfterDiscount());
                }

                discountAmount = 0;

                if (coupons != null) {
                    for (Coupon coupon : coupons) {
                        discountAmount += coupon.getWorth();
                    }
                }

                // Only the item sum is clamped to 0, and coupons are subtracted after it. Example:
                // items 100 with coupons of 30 and 20 give 50, but items -10 with a coupon of 30
                // give -30.
                if (subtotal < 0) {
                    subtotal = 0;
                }

                subtotal = subtotal - discountAmount;

                order.setTotalQty(totalQty);
                order.setTotalAfterDiscount(subtotal);
            }

            return null;
        }

        /**
         * Runs on the UI thread and skips all view work when the fragment is no longer attached.
         * It repeats the label formatting of refreshOrderView with the fresh totals and then calls
         * updateTotals for the grand total.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            if (isAdded() && getActivity() != null) {
                priceText.setText(String.format(getString(R.string.price_aed), order.getTotalAfterDiscount()));
                totalPriceText.setText(String.format(getString(R.string.total_price_aed), order.getTotalAfterDiscount()));
                quantityText.setText("" + String.valueOf(order.getTotalQty()));

                if (order.getTotalTax() <= 0) {
                    taxText.setText("--");
                } else {
                    taxText.setText(String.format(getString(R.string.total_price_aed), order.getTotalTax()));
                }

                if (order.getAfterTax() <= 0) {
                    totalAmountWithTaxText.setText("--");
                } else {
                    totalAmountWithTaxText.setText(String.format(getString(R.string.total_price_aed), order.getAfterTax()));
                }

                updateTotals();
            }
        }
    }

    public interface CustomerSelectListener {
        void onCustomerSelected(Customer customer);
        void onSelectionCleared();
    }

}
