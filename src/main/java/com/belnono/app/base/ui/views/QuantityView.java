/*
 * Provides a numeric stepper: an EditText between up and down image buttons, all tinted with a
 * primary color. The instance field quantity is shared state that getQuantity, onClick and
 * onTextChanged each rewrite by reparsing the field text, so text that is not an integer becomes
 * 0. Button clicks change the text, and every setText after construction runs onTextChanged, which
 * reports to the listener only when the parsed value does not exceed maxQuantity. Saved instance
 * state holds the field text and focus in a Bundle that wraps the LinearLayout's own state.
 */
package com.belnono.app.base.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.ImageViewCompat;

import com.belnono.app.zappy.R;

import utils.LogoHelper;

public class QuantityView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public EditText quantityField;
    ImageView upButton, downButton;
    /**
     * Holds the most recent parsed or assigned value; getQuantity, onClick and onTextChanged each
     * overwrite it from the field text.
     */
    int quantity = 0;
    /**
     * Upper bound checked only in onTextChanged; it stays 0 until setMaxQuantit is called, so
     * until then only a quantity of 0 or less is reported from typing or setText.
     */
    double maxQuantity = 0;
    /**
     * May be null; every callback site checks for null before calling it.
     */
    QuantityChangeListener onChangeListener;
    private LogoHelper colorTheme;
    private Typeface typeface;
    private int primaryColor;

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the stepper layout and attaches it to this view, so the lookups below search
        // the inflated children.
        inflater.inflate(R.layout.qty_layout_one, this, true);

        typeface = Typeface.createFromAsset(getResources().getAssets(), "FredokaOne-Regular.ttf");


        upButton = findViewById(R.id.qty_up);
        downButton = findViewById(R.id.qty_down);

        // The edit field is found by its tag rather than by an id.
        quantityField = findViewWithTag("quantity_view");
        quantityField.setTypeface(typeface);

        colorTheme = LogoHelper.getInstance();
        primaryColor = LogoHelper.getPrimaryColor();
        // Both buttons and the text start with the same primary color; setAccentColor can replace
        // it later.
        ImageViewCompat.setImageTintList(upButton, ColorStateList.valueOf(primaryColor));
        ImageViewCompat.setImageTintList(downButton, ColorStateList.valueOf(primaryColor));
        quantityField.setTextColor(primaryColor);

        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        // Hidden at start because quantity begins at 0; setQuantity and onClick show it again once
        // the value reaches 1.
        downButton.setVisibility(GONE);

        // From here on every text change, including the setText calls in this class, runs
        // onTextChanged.
        quantityField.addTextChangedListener(this);

    }

    /**
     * Replaces the constructor's primary tint on both buttons and the text; the down button is
     * tinted even while hidden.
     */
    public void setAccentColor(int color) {
        ColorStateList accentColorFinal = ColorStateList.valueOf(color);

        // Tint the button drawables
        ImageViewCompat.setImageTintList(upButton, accentColorFinal);
        ImageViewCompat.setImageTintList(downButton, accentColorFinal);

        quantityField.setTextColor(color);
    }

    /**
     * Locks the field and both buttons; nothing in this class enables them again.
     */
    public void disableInput() {
        quantityField.setEnabled(false);
        quantityField.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        upButton.setEnabled(false);
        downButton.setEnabled(false);

    }

    public double getMaxQuantit() {
        return maxQuantity;
    }

    public void setMaxQuantit(double maxQuantit) {
        this.maxQuantity = maxQuantit;
    }

    public QuantityChangeListener getOnChangeListener() {
        return onChangeListener;
    }

    public void setOnChangeListener(QuantityChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Parses the current text. Text that is not an integer counts as 0, as in onTextChanged.
     */
    public double getQuantity() {

        String stringQutentity = quantityField.getText().toString();
        try {
            // Values outside int range, such as 3000000000, throw NumberFormatException and also
            // fall to 0, while a leading minus such as -2 parses to -2.
            quantity = stringQutentity.length() > 0 ? Integer.valueOf(stringQutentity) : 0;
        } catch (NumberFormatException nfe) {
            quantity = 0;
        }

        // The int is widened to a double on return.
        return quantity;
    }

    /**
     * Does not call the listener directly, but setText runs onTextChanged, which reports the value
     * if it is within maxQuantity.
     */
    public void setQuantity(int quantity) {

        this.quantity = quantity;

        quantityField.setText(String.valueOf(quantity));

        // The down button shows for 1 and above and hides for 0 or negative values.
        if (quantity >= 1) {
            downButton.setVisibility(VISIBLE);
        } else {
            downButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        String _quantity = "";

        switch (view.getId()) {
            case R.id.qty_down:
                // Re-reads the field so a typed value is the starting point: text 5 becomes 4,
                // while empty or non-numeric text becomes 0 and stays 0.
                getQuantity();
                if (quantity > 0) {
                    quantity -= 1;
                } else {
                    quantity = 0;
                }

                // This setText runs onTextChanged, which may report the new value once; the
                // explicit call below reports it again.
                quantityField.setText(String.valueOf(quantity));

                // The down button is hidden at 0 only when a listener is set; without one its
                // visibility is left as it was.
                if (onChangeListener != null && quantity == 0) {
                    downButton.setVisibility(GONE);
                }
                if (onChangeListener != null) {
                    onChangeListener.onQuantityChanged(quantity);
                }
                break;

            case R.id.qty_up:
                // With an empty field nothing is parsed or incremented, so the listener below
                // receives the previously stored quantity.
                _quantity = quantityField.getText().toString();
                if (_quantity.length() > 0) {
                    getQuantity();
                    // Example: text 3 parses to 3 and becomes 4; non-numeric text parses to 0 and
                    // becomes 1.
                    quantity += 1;

                    quantityField.setText(String.valueOf(quantity));
                }

                if (onChangeListener != null && quantity >= 1) {
                    downButton.setVisibility(VISIBLE);
                }
                if (onChangeListener != null) {
                    onChangeListener.onQuantityChanged(quantity);
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle built by onSaveInstanceState is unpacked; any other state goes straight to
        // the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Restoring the text runs onTextChanged, so the listener may receive the restored
            // quantity.
            this.quantityField.setText(bundle.getString("currentEdit"));
            if (bundle.getBoolean("isFocused")) {
                this.quantityField.requestFocus();
            }
            // LinearLayout gets back the Parcelable it produced, unwrapped from the Bundle.
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's state is wrapped under instanceState so onRestoreInstanceState can unwrap
        // it.
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putString("currentEdit", this.quantityField.getText().toString());
        bundle.putBoolean("isFocused", this.quantityField.hasFocus());
        return bundle;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {
            // Parses the whole field rather than s, matching getQuantity: empty or invalid text
            // gives 0.
            quantity = quantityField.getText().toString().length() > 0 ? Integer.valueOf(quantityField.getText().toString()) : 0;
        } catch (NumberFormatException nfe) {
            quantity = 0;
        }

        // Only report quantities within the allowed maximum
        if (quantity <= maxQuantity) {
            // With maxQuantity 5, text 6 still sets quantity to 6 but is not reported, while text
            // 5 is reported.
            if (onChangeListener != null) {
                onChangeListener.onQuantityChanged(quantity);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Receives the quantity as a double, although this view only produces whole numbers.
     */
    public interface QuantityChangeListener {
        void onQuantityChanged(double quantity);
    }
}
