/*
 * Feeds a ViewPager with one page per promotion, taken from a list that setPromotions replaces.
 * instantiateItem inflates each page, fills it from the promotion and its product, adds it to the
 * container and returns the page itself as its key. That is why isViewFromObject compares by
 * identity and destroyItem removes the object as a View. Because getItemPosition always answers
 * POSITION_NONE, each notifyDataSetChanged after setPromotions makes the pager drop every page and
 * rebuild it from the new list.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Company;
import com.belnono.app.models.Promotions;
import com.belnono.app.zappy.R;

import java.util.ArrayList;

import app.listeners.CartUpdateListener;
import base.Navigator;
import utils.ImageLoader;

/**
 * One page per promotion: the promoted product's picture, name and promotion price. A tap on a
 * page hands that promotion to the listener.
 */
public class PromotionsAdapter extends PagerAdapter {

    /** Told which promotion was tapped. */
    public interface Listener {
        void onPromotionClick(Promotions promotion);
    }

    private final Activity activity;
    private final Listener listener;
    /**
     * Starts empty, so getCount is 0 and the pager shows no page before the first setPromotions
     * call.
     */
    private ArrayList<Promotions> promotions = new ArrayList<>();

    public PromotionsAdapter(Activity activity, Navigator navigator, MainActivity mainActivity, Company company, CartUpdateListener cartUpdateListener, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setPromotions(ArrayList<Promotions> promotions) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // only after another notifyDataSetChanged.
        this.promotions = promotions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Promotions promotion = promotions.get(position);
        View page = LayoutInflater.from(activity).inflate(R.layout.promotion_page, container, false);
        ImageView image = (ImageView) page.findViewById(R.id.img_promotion);
        TextView name = (TextView) page.findViewById(R.id.txt_promotion_name);
        TextView price = (TextView) page.findViewById(R.id.txt_promotion_price);
        // Name and picture come from the product, so a promotion without one keeps the layout's
        // own text and image, while the price is set either way.
        if (promotion.getProduct() != null) {
            name.setText(promotion.getProduct().getName());
            ImageLoader.loadImage(promotion.getProduct().getImage_url(), R.drawable.default_placeholder, image);
        }
        price.setText(promotion.getPromotionPrice());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The promotion captured when the page was built is handed over, not a position,
                // so the tap reports the page's own promotion.
                listener.onPromotionClick(promotion);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are rebuilt when the list is replaced. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
