/*
 * Gives a CardView its background from LogoHelper's primary color, read once when the view is
 * constructed from XML.
 */
package com.belnono.app.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import utils.LogoHelper;

public class CardViewPrimaryColor extends CardView {

    public CardViewPrimaryColor(Context context, AttributeSet attrs) {
        super(context, attrs);

        setCardBackgroundColor(LogoHelper.getPrimaryColor());

    }

    /**
     * Drawing is left entirely to CardView.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
