/*
 * Shows an e-wallet form, fills it from the stored wallet, and charges the entered card through
 * the API. Only when the charge succeeds does it write the form back into the wallet and leave the
 * screen. initViews binds the views and spinner adapters before populateFields reads the wallet
 * into them. The save button runs validateForm, which parses the MM/YY expiry into the expiryMonth
 * and expiryYear fields and calls submitPayment; its success callback stores the returned customer
 * and calls saveWallet. A text watcher keeps the expiry in MM/YY shape while typing, and a card
 * scan can fill the card number and expiry through onActivityResult.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.belnono.app.models.Customer;
import com.belnono.app.models.EWallet;
import com.paytabs.paytabscardrecognizer.cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity;
import com.shawnlin.preferencesmanager.PreferencesManager;

import app.adapters.CardTypeAdapter;
import app.cardscan.ScanCardIntentBuilder;
import app.adapters.PaymentTermsAdapter;
import base.BaseFragment;
import app.database.DriverLocationApi;
import callbacks.ResponseCallback;
import utils.ProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class EWalletFragment extends BaseFragment {

    Spinner paymentTermsSpinner;
    Spinner cardTypeSpinner;
    EditText cardNumberInput;
    EditText expiryDateInput;
    EditText billingAddressInput;
    EditText pinInput;
    EditText payAmountInput;
    CheckBox recurringCheckBox;
    EditText disclaimerInput;
    CheckBox agreeCheckBox;
    ImageView saveButton;
    EWallet wallet;
    /**
     * Set by validateForm from the part before the slash; stays 0 until a date has been parsed.
     */
    int expiryMonth = 00;
    /**
     * Set by validateForm from the part after the slash, so "08/27" stores 27, not a four-digit
     * year.
     */
    int expiryYear = 00;
    Customer customer;
    /**
     * Request code that onActivityResult matches to pick out the scanner's result from other
     * results.
     */
    private static final int SCAN_CARD_REQUEST = 101;



    public static EWalletFragment newInstance() {
        EWalletFragment fragment = new EWalletFragment();
        return fragment;
    }

    /**
     * Sends the amount, card number and expiry as string parameters; month 8 becomes "8". The
     * progress dialog stays up until the callback hides it, which it does in both branches.
     */
    private void submitPayment(String cardToken, String cardNumber, int expiryMonth, int expiryYear,String amount) {

        Map<String, String> params = new HashMap<>();
        params.put("amount",amount);
        params.put("card_num",cardNumber);
        params.put("exp_month", expiryMonth+"");
        params.put("exp_year", expiryYear+"");

        ProgressHelper.showProgress(getActivity(), getString(com.belnono.app.zappy.R.string.please_wait_str));
        DriverLocationApi locationApi = new DriverLocationApi(getActivity(), null);
        locationApi.chargeCard(params, new ResponseCallback<Customer>() {
            @Override
            public void onResponse(Customer responseModel, boolean success, String message) {
                ProgressHelper.hideProgress();
                if (success) {
                    // The returned customer replaces the stored one under the same key initViews
                    // reads. The wallet is saved only after the server accepts the charge.
                    PreferencesManager.putObject("customer_pref", responseModel);
                    saveWallet();
                } else {
                    // On failure the server's message is shown and the form stays open, so the
                    // user can correct it and save again.
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Needs initViews to have set both spinner adapters, since it casts them to find the positions
     * of the saved term and card type, and needs a non-null wallet. The amount is cleared on every
     * fill, and any nonzero recurring flag checks the box.
     */
    private void populateFields() {

        paymentTermsSpinner.setSelection(((PaymentTermsAdapter)paymentTermsSpinner.getAdapter()).getItemPosition(wallet.getPayment_term()));
        cardTypeSpinner.setSelection(((CardTypeAdapter)cardTypeSpinner.getAdapter()).getItemPosition(wallet.getCard_type()));
        cardNumberInput.setText(wallet.getCardNumber());
        expiryDateInput.setText(wallet.getExpiry_date());
        billingAddressInput.setText(wallet.getBilling_address());
        pinInput.setText(wallet.getSecurity_pin());
        payAmountInput.setText("");
        recurringCheckBox.setChecked(wallet.getIsRuccring() != 0);
        disclaimerInput.setText(wallet.getDisclaimer_text());
    }

    /**
     * Checks in order that the amount is not empty, the expiry splits on "/" into exactly two
     * parts, both parts are integers, and the agree box is ticked. Any failure shows a toast and
     * sends nothing. "08/27" gives month 8 and year 27, while "0827" gives one part and "ab/cd"
     * throws NumberFormatException, so both are rejected.
     */
    private void validateForm() {
        String cardNumber = cardNumberInput.getText().toString().trim();
        String expiryDate =  expiryDateInput.getText().toString().trim();
        String amount = payAmountInput.getText().toString().trim();

        String[] expiryDateArray = expiryDate.split("/");

        if(amount.isEmpty()){
            Toast.makeText(getActivity(), "Please enter Amount", Toast.LENGTH_LONG).show();
            return;
        }

        if(expiryDateArray.length != 2){
            Toast.makeText(getActivity(), "Please enter valid date", Toast.LENGTH_LONG).show();
        }else{

            try{
                expiryMonth = Integer.valueOf(expiryDateArray[0]);
                expiryYear = Integer.valueOf(expiryDateArray[1]);

            }catch (NumberFormatException nfe){
                Toast.makeText(getActivity(), "Please enter valid date", Toast.LENGTH_LONG).show();
                nfe.printStackTrace();
                return;
            }

            if(!agreeCheckBox.isChecked()){
                Toast.makeText(getActivity(), "Please Agree Terms", Toast.LENGTH_LONG).show();
                return;
            }

            // Only values that passed every check above reach the charge request.
            submitPayment("",cardNumber, expiryMonth, expiryYear,amount);


        }
    }

    /**
     * Runs only from the successful charge callback and copies every form field into the wallet
     * before saving it through the data manager. The amount is read from the field again, after
     * validateForm has rejected an empty one. The current balance is stored as its negative, so
     * "50" gives a pay amount of 50.0 and a balance of -50.0. onBackPressed then closes the form.
     */
    private void saveWallet() {
        String cardNumber = cardNumberInput.getText().toString().trim();
        String expiryDate = expiryDateInput.getText().toString().trim();
        String pin = pinInput.getText().toString().trim();
        wallet.setPayment_term(paymentTermsSpinner.getSelectedItem().toString());
        wallet.setCard_type(cardTypeSpinner.getSelectedItem().toString());
        wallet.setCardNumber(cardNumber);
        wallet.setExpiry_date(expiryDate);
        wallet.setBilling_address(billingAddressInput.getText().toString());
        wallet.setSecurity_pin(pin);
        wallet.setPay_amount(Double.parseDouble(payAmountInput.getText().toString()));
        wallet.setCurrent_bal(Double.parseDouble(payAmountInput.getText().toString())*-1.0000);
        wallet.setDisclaimer_text(disclaimerInput.getText().toString());
        wallet.setIsRuccring(recurringCheckBox.isChecked() ? 1 : 0);
        wallet.save(getDataManager());
        getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return com.belnono.app.zappy.R.layout.fragment_ewallet;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The wallet must be loaded before populateFields runs at the end of this method, or
        // populateFields has nothing to read.
        wallet = getDataManager().getEWallet();

        customer = PreferencesManager.getObject("customer_pref", Customer.class);
        getActivity().setTitle(getString(com.belnono.app.zappy.R.string.nav_ewallet));
        paymentTermsSpinner = (Spinner) view.findViewById(com.belnono.app.zappy.R.id.sp_payment_terms);
        // populateFields later casts this adapter to look up the saved term, so the adapter type
        // must stay in step with it.
        paymentTermsSpinner.setAdapter(new PaymentTermsAdapter(getActivity()));
        cardTypeSpinner = (Spinner) view.findViewById(com.belnono.app.zappy.R.id.sp_card_type);
        cardTypeSpinner.setAdapter(new CardTypeAdapter(getActivity()));
        cardNumberInput = (EditText) view.findViewById(com.belnono.app.zappy.R.id.etCardNumber);
        expiryDateInput = (EditText) view.findViewById(com.belnono.app.zappy.R.id.etExpireDate);
        billingAddressInput = (EditText) view.findViewById(com.belnono.app.zappy.R.id.etBillingAddress);
        pinInput = (EditText) view.findViewById(com.belnono.app.zappy.R.id.etPinNo);
        payAmountInput = (EditText) view.findViewById(com.belnono.app.zappy.R.id.etPayAmount);


        recurringCheckBox = (CheckBox) view.findViewById(com.belnono.app.zappy.R.id.chkRecurring);
        disclaimerInput = (EditText) view.findViewById(com.belnono.app.zappy.R.id.etDisclaimerTerms);
        agreeCheckBox = (CheckBox) view.findViewById(com.belnono.app.zappy.R.id.chkAgree);
        saveButton = (ImageView) view.findViewById(com.belnono.app.zappy.R.id.save);

        expiryDateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                //To change existing text to "Exp.: MM/YY"
                expiryDateInput.removeTextChangedListener(this);

                // Deleting back to three characters cuts the text to its first character. Removing
                // the 3 from "12/3" leaves "12/", which becomes "1", dropping the slash together
                // with the second digit.
                if((expiryDateInput.getText().toString().length() == 3 && before == 1)) {
                    expiryDateInput.setText(expiryDateInput.getText().toString().substring(0,1));
                }else if( !expiryDateInput.getText().toString().contains("/") && expiryDateInput.getText().toString().length() == 2 && before == 0 ){
                    // Typing a second digit when there is no slash yet turns "12" into "12/".
                    expiryDateInput.append("/");
                }
                //Exp.: XX/XX

                expiryDateInput.setSelection(expiryDateInput.getText().toString().length());
                // Re-added only after the edits, so setText and append above don't re-enter this
                // callback; the cursor is first moved to the end of the text.
                expiryDateInput.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateForm();
            }
        });

        view.findViewById(com.belnono.app.zappy.R.id.img_scan_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner's result comes back to onActivityResult under SCAN_CARD_REQUEST.
                startActivityForResult(new ScanCardIntentBuilder(getActivity()).buildIntent(), SCAN_CARD_REQUEST);
            }
        });

        // Called last, once the spinners have adapters and every view is bound.
        populateFields();
    }

    /** The card scanner's result fills the card number and the expiry (MM/YY). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes leave the fields unchanged. Setting the expiry
        // text here also passes through the expiry watcher.
        if (requestCode == SCAN_CARD_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            cardNumberInput.setText(data.getStringExtra(ScanCardActivity.RESULT_CARD_NUMBER));
            expiryDateInput.setText(data.getStringExtra(ScanCardActivity.RESULT_EXPIRY_DATE));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets onCreateOptionsMenu run, where the menu is cleared so this screen shows no toolbar
        // actions.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }
}
