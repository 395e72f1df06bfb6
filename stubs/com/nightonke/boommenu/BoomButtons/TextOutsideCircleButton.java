// Stand-in for the BoomMenu library (com.nightonke.boommenu, not served by any registry here):
// a menu entry drawn as a coloured circle (with an optional icon) and its text below the circle.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;

public class TextOutsideCircleButton extends BoomButton {

    TextOutsideCircleButton(Context context, Builder builder) {
        super(context);
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(builder.normalColor);
        Drawable top = circle;
        if (builder.imageRes != 0) {
            top = new LayerDrawable(new Drawable[]{circle, new InsetDrawable(context.getDrawable(builder.imageRes), size / 4)});
        }
        top.setBounds(0, 0, size, size);
        setCompoundDrawables(null, top, null, null);
        setText(builder.text);
        setTextColor(builder.textColor);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public static class Builder {
        private String text;
        private int imageRes;
        private int normalColor;
        private int textColor;

        public Builder normalText(String text) {
            this.text = text;
            return this;
        }

        public Builder normalImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder normalColor(int color) {
            this.normalColor = color;
            return this;
        }

        public Builder normalTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public TextOutsideCircleButton build(Context context) {
            return new TextOutsideCircleButton(context, this);
        }
    }
}
