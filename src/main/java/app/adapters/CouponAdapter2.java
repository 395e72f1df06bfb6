/*
 * Lists the customer's coupon codes in promo_item_layout rows, one per code in list order. Each
 * bind picks the icon from the redeemed flag and fills in the book name and leaflet code. No click
 * listener is set, so rows take no taps.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.local.CustomerCouponCode;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's coupon codes: book name and leaflet code, with the active icon while the code is
 * not redeemed.
 */
public class CouponAdapter2 extends RecyclerView.Adapter<CouponAdapter2.CouponCodeViewHolder> {

    private final Context context;
    /**
     * The list is held as given, not copied, and the row count follows its size on every
     * getItemCount call.
     */
    private final List<CustomerCouponCode> couponCodes;

    public CouponAdapter2(Context context, List<CustomerCouponCode> couponCodes, ArrayList<LanguageLabels> labels, Company company) {
        this.context = context;
        this.couponCodes = couponCodes;
    }

    @Override
    public CouponCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.promo_item_layout, parent, false);
        return new CouponCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponCodeViewHolder holder, int position) {
        CustomerCouponCode couponCode = couponCodes.get(position);
        // Only a flag of exactly 0 gets the active icon; any other value shows the non-active one.
        // The icon is set on every bind because a recycled row would otherwise keep the previous
        // code's image.
        holder.promoImage.setImageResource(couponCode.getIsRedeamed() == 0 ? R.drawable.active_promo : R.drawable.non_active_promo);
        holder.title.setText(couponCode.getBookName());
        holder.code.setText(couponCode.getLeafletCode());
    }

    @Override
    public int getItemCount() {
        return couponCodes.size();
    }

    static class CouponCodeViewHolder extends RecyclerView.ViewHolder {
        final ImageView promoImage;
        final TextView title, code;

        CouponCodeViewHolder(View view) {
            super(view);
            promoImage = (ImageView) view.findViewById(R.id.promo_image);
            title = (TextView) view.findViewById(R.id.txt_name);
            code = (TextView) view.findViewById(R.id.txt_promo_code);
        }
    }
}
