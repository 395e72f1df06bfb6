// Stand-in for the BoomMenu library's menu button (com.nightonke.boommenu, not served by any
// registry here). Closed, it draws a circle with its dots; tapped, it opens a dialog with one
// button per builder and reports the tapped button's index to the listener.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends View {

    private final List<TextOutsideCircleButton.Builder> builders = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ButtonEnum buttonEnum;
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.DOT_6_3;
    private ButtonPlaceEnum buttonPlaceEnum = ButtonPlaceEnum.SC_6_3;
    private int normalColor = Color.DKGRAY;
    private int highlightedColor = Color.GRAY;
    private int unableColor = Color.LTGRAY;
    private int shadowColor = Color.TRANSPARENT;
    private OnBoomListener listener;
    private Dialog menu;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> boom());
    }

    public void addBuilder(TextOutsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    /** Closes the open menu at once. */
    public void reboomImmediately() {
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
    }

    /**
     * This stub only stores the kind and always builds TextOutsideCircleButtons, unlike the
     * BoomMenu library, which uses the kind to choose which buttons to build.
     */
    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
        invalidate();
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setHighlightedColor(int color) {
        highlightedColor = color;
    }

    public void setUnableColor(int color) {
        unableColor = color;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setOnBoomListener(OnBoomListener listener) {
        this.listener = listener;
    }

    /**
     * This stub opens the buttons in a plain Dialog, with rows of buttonPlaceEnum.columns buttons
     * and no animation, unlike the BoomMenu library, which animates its buttons out from the menu
     * button.
     */
    private void boom() {
        if (builders.isEmpty()) {
            return;
        }
        Context context = getContext();
        menu = new Dialog(context);
        menu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setGravity(Gravity.CENTER);
        LinearLayout row = null;
        for (int i = 0; i < builders.size(); i++) {
            if (i % buttonPlaceEnum.columns == 0) {
                row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER);
                rows.addView(row);
            }
            final int index = i;
            final TextOutsideCircleButton button = builders.get(i).build(context);
            button.setOnClickListener(v -> {
                hide();
                if (listener != null) {
                    listener.onClicked(index, button);
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        menu.setContentView(rows);
        menu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menu.setCanceledOnTouchOutside(true);
        menu.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onBackgroundClick();
                listener.onBoomWillHide();
            }
        });
        menu.setOnShowListener(d -> {
            if (listener != null) {
                listener.onBoomDidShow();
            }
        });
        menu.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onBoomDidHide();
            }
        });
        if (listener != null) {
            listener.onBoomWillShow();
        }
        menu.show();
    }

    private void hide() {
        if (listener != null) {
            listener.onBoomWillHide();
        }
        menu.dismiss();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setColor(shadowColor);
        canvas.drawCircle(cx, cy + radius * 0.08f, radius, paint);
        paint.setColor(!isEnabled() ? unableColor : isPressed() ? highlightedColor : normalColor);
        canvas.drawCircle(cx, cy, radius, paint);
        // the dots: pieces spread over rows, the first rows taking one more when they don't divide
        paint.setColor(Color.WHITE);
        int rowCount = piecePlaceEnum.rows;
        float dot = radius / 10f;
        float gap = radius / 3.5f;
        for (int r = 0; r < rowCount; r++) {
            int inRow = piecePlaceEnum.pieces / rowCount + (r < piecePlaceEnum.pieces % rowCount ? 1 : 0);
            float y = cy + (r - (rowCount - 1) / 2f) * gap;
            for (int c = 0; c < inRow; c++) {
                canvas.drawCircle(cx + (c - (inRow - 1) / 2f) * gap, y, dot, paint);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
