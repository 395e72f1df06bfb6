/*
 * Binds a fixed list of coupons into rows that show the coupon name, its promo code twice, and an
 * image marking whether it is still active. The constructor's list is used as is, with no
 * filtering, and the rows set no click handling here.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Coupons;
import com.belnono.app.zappy.R;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder>{

    private List<Coupons> coupons;
    Context context;

    public CouponAdapter(Context context, List<Coupons> coupons) {
        this.coupons = coupons;
        this.context = context;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item_layout, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, final int position) {
        Coupons coupon = coupons.get(position);

        // An is_redeem of 0 shows the active image; any other value, such as 1, shows the inactive
        // one.
        if(coupon.getIs_redeem() == 0){
            holder.promoImage.setImageResource(R.drawable.active_promo);
        }else {
            holder.promoImage.setImageResource(R.drawable.non_active_promo);
        }
        holder.title.setText(coupon.getName());
        holder.promoCode.setText(coupon.getPromo_code());
        // The same code is also written into a second text view of the layout.
        holder.promoCodeTwo.setText(coupon.getPromo_code());
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView title, promoCode, promoCodeTwo;
        View itemView;
        ImageView promoImage;

        public CouponViewHolder(View view) {
            super(view);
            itemView = view;
            title = itemView.findViewById(R.id.txt_name);
            promoCode = itemView.findViewById(R.id.txt_promo_code);
            promoCodeTwo = itemView.findViewById(R.id.txt_promo_code_two);
            promoImage = itemView.findViewById(R.id.promo_image);
        }
    }
}
