/*
 * Backs a spinner of coupon books with a list kept by reference. The closed row and the
 * dropped-down rows both go through bindRow and differ only in layout, so each shows the book name
 * in its spinner_name view. getItemId gives the book's own id, while positions stay list indexes.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnono.app.models.CouponBook;
import com.belnono.app.zappy.R;

import java.util.List;

/**
 * The coupon-book spinner: one row per book, showing its name. Row positions are list indexes.
 */
public class CouponBookAdapter extends BaseAdapter {

    private final Context context;
    private final List<CouponBook> couponBooks;

    public CouponBookAdapter(Context context, List<CouponBook> couponBooks) {
        this.context = context;
        this.couponBooks = couponBooks;
    }

    @Override
    public int getCount() {
        return couponBooks.size();
    }

    @Override
    public CouponBook getItem(int position) {
        return couponBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The book id, not the index, is what the spinner reports as the selected item id for this
        // row.
        return couponBooks.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, R.layout.spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, R.layout.spinner_dropdown_item);
    }

    private View bindRow(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled row is reused as it is and only its name text is rewritten, so both layouts
        // must carry a spinner_name view.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) row.findViewById(R.id.spinner_name)).setText(couponBooks.get(position).getName());
        return row;
    }
}
