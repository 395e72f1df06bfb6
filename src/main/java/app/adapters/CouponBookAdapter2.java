/*
 * Shows the coupon books added to an order in coupon_book_item rows and passes removals on to a
 * CouponBookListener. The adapter only reports the book and its current adapter position. The row
 * stays until the owner of the list drops the entry and notifies this adapter.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.CouponBook;
import com.belnono.app.zappy.R;

import java.util.List;

import app.listeners.CouponBookListener;

/**
 * The coupon books added to an order: name and price after tax, with a remove button that hands
 * the book and its position to the listener.
 */
public class CouponBookAdapter2 extends RecyclerView.Adapter<CouponBookAdapter2.BookViewHolder> {

    private final List<CouponBook> couponBooks;
    private final CouponBookListener listener;

    public CouponBookAdapter2(List<CouponBook> couponBooks, CouponBookListener listener) {
        this.couponBooks = couponBooks;
        this.listener = listener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_book_item, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookViewHolder holder, int position) {
        CouponBook couponBook = couponBooks.get(position);
        holder.nameText.setText(couponBook.getName());
        // The price after tax is shown as String.valueOf renders the number, with no formatting or
        // currency.
        holder.priceText.setText(String.valueOf(couponBook.getPriceAfterTax()));
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so the
                // book reported matches the row even after earlier rows were removed without this
                // one being rebound.
                int position = holder.getAdapterPosition();
                listener.removeCouponBook(couponBooks.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return couponBooks == null ? 0 : couponBooks.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText, priceText;
        final ImageView removeButton;

        BookViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txt_book_name);
            priceText = (TextView) itemView.findViewById(R.id.txt_book_price);
            removeButton = (ImageView) itemView.findViewById(R.id.img_remove_book);
        }
    }
}
