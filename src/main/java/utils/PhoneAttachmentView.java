package utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A thumbnail of one attachment, with a delete mark that removes it from its container when the
 * attachment is deletable. A tap on the thumbnail goes to the header click listener.
 */
public class PhoneAttachmentView {

    public interface OnHeaderClickListener {
        void onHeaderClick(View header);
    }

    private final OnHeaderClickListener listener;
    private final FrameLayout view;
    private final ImageView imageView;
    private final ImageView deleteView;

    public PhoneAttachmentView(Context context, OnHeaderClickListener listener) {
        this.listener = listener;
        // 96 dp in pixels, truncated; at density 2.0 this is 192 px.
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.addView(imageView, new FrameLayout.LayoutParams(size, size));
        deleteView = new ImageView(context);
        deleteView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // A third of the thumbnail (64 px at 192), pinned to the top end corner. Added after the
        // image, so it draws on top.
        view.addView(deleteView, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
        // Hidden until setDeletable(true).
        deleteView.setVisibility(View.GONE);
    }

    /** Wires the taps: the thumbnail to the listener, the delete mark to removal. */
    public void setup() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the whole frame, the same object getView() returns, so
                    // callers can match it.
                    listener.onHeaderClick(view);
                }
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view that is not in a ViewGroup ignores the tap. Removal tells no listener.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
    }

    public void setDeletable(boolean deletable) {
        deleteView.setVisibility(deletable ? View.VISIBLE : View.GONE);
    }

    public View getView() {
        return view;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
