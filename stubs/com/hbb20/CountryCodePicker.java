// Stand-in for the CountryCodePicker library (com.hbb20, not served by any registry here): a view
// that shows the selected country, with the members the app calls.
package com.hbb20;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends TextView {

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeFace(Typeface typeface) {
        setTypeface(typeface);
    }

    public void setContentColor(int color) {
        setTextColor(color);
    }

    public void setCountryForNameCode(String nameCode) {
        setText(new Locale("", nameCode).getDisplayCountry() + " (" + nameCode.toUpperCase(Locale.US) + ")");
    }
}
