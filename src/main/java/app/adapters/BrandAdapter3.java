/*
 * Shows a list of Brand items as cards in a RecyclerView, naming each one, loading its image and
 * outlining the selected card. onCreateViewHolder has to run before any bind, as RecyclerView
 * does, because it loads the stored brand list that image lookups read and the typeface that names
 * use. A click hands the brand and its position to the BrandListener, records the position as
 * selected and rebinds every row so only that card gets the dark outline. The selection is a
 * static field, so all instances of the adapter and any outside caller share one value.
 */
package app.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Brand;
import com.belnono.app.zappy.R;

import helpers.ActivityHelper;
import utils.ImageLoader;
import utils.LogoHelper;
import app.listeners.BrandListener;

import java.util.List;

public class BrandAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Brand> brands;
    private final BrandListener listener;
    private Typeface typeface;
    int themeColor;
    int highlightColor;
    private ActivityHelper dataHelper;

    private List<Brand> displayedBrands;
    /**
     * Starts at -1, which no row position can equal, so no card is outlined until a click or
     * setSelectedPosition sets one.
     */
    public static int selectedPosition = -1;


    /**
     * Only stores the value; the outlines change when rows are next bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public BrandAdapter3(List<Brand> items, BrandListener listener) {
        brands = items;
        this.listener = listener;
        // The colours are read once here; highlightColor is later painted onto every holder's
        // bottom bar and card.
        LogoHelper.initialize();
        themeColor = LogoHelper.getPrimaryColor();
        LogoHelper.initialize();
        highlightColor = LogoHelper.getHighlightColor();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, so all rows share one pool of BrandViewHolder
        // views.
        return 2;
    }

    @Override
    public int getItemCount() {
        if (brands == null) {
            // A null or empty list still reports one row, which binding leaves blank.
            return 1;
        } else if (brands.size() == 0) {
            return 1;
        }
        return brands.size();
    }

    @Override
    public long getItemId(int position) {
        return brands == null ? -1 : brands.get(position).getId();
    }

    /**
     * Looks up the brand by id in the list loaded in onCreateViewHolder and prefers that entry's
     * URL. Example: a bound brand with id 5 and a stored brand with id 5 give the stored URL; with
     * no stored id 5, the bound brand's own URL is returned.
     */
    private String getImageUrl(Brand brand) {
        for (Brand stored : displayedBrands) {
            if (stored.getId() == brand.getId()) {
                return stored.getImage_url();
            }
        }
        return brand.getImage_url();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandViewHolder) {
            final BrandViewHolder viewHolder = (BrandViewHolder) holder;
            if (brands == null || brands.size() == 0) {
                return;
            }
            // The holder keeps the bound brand, so the brand travels with the recycled view.
            viewHolder.brand = brands.get(position);
            if (brands.get(position) != null) {
                viewHolder.name.setText(brands.get(position).getName());
                viewHolder.name.setTypeface(typeface);
            }

            // Even and odd rows take the same steps: a brand with a non-null URL is loaded through
            // getImageUrl, and any other row shows the loading drawable as a placeholder.
            if (position % 2 == 0) {
                if (brands.get(position) != null && brands.get(position).getImage_url() != null) {
                    // The stored brand with the same id gives the URL; without one, the brand's
                    // own URL is used.
                    ImageLoader.loadImage(getImageUrl(brands.get(position)),
                            R.drawable.default_image_loading, viewHolder.image);
                } else {
                    ImageLoader.loadPlaceholder(R.drawable.default_image_loading, viewHolder.image);
                }
            } else {
                if (brands.get(position) != null && brands.get(position).getImage_url() != null) {

                    ImageLoader.loadImage(getImageUrl(brands.get(position)),
                            R.drawable.default_image_loading, viewHolder.image);
                } else {
                    ImageLoader.loadPlaceholder(R.drawable.default_image_loading, viewHolder.image);
                }
            }

            // Set on every bind, so a recycled view that once held the selected row loses the dark
            // outline.
            if (selectedPosition == position) {
                viewHolder.view.setBackgroundResource(R.drawable.gray_rect_stroke_dark);
            } else {
                viewHolder.view.setBackgroundResource(R.drawable.gray_rect_stroke);
            }

            // The listener captures this bind's position; when no listener is set, a click changes
            // nothing.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // The listener is told first, then the selection moves, and
                        // notifyDataSetChanged rebinds every row so the old card drops the dark
                        // outline and the new one gains it.
                        listener.onBrandClicked(brands.get(position), position);
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new helper, stored brand list and typeface are made for each holder created, and the
        // latest values are what every bind reads.
        dataHelper = new ActivityHelper(parent.getContext());
        displayedBrands = dataHelper.getBrands();
        typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "DidactGothic-Regular.ttf");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_item_layout_new, parent, false);
        return new BrandViewHolder(view);
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final ImageView image;
        public final TextView name;
        public final RelativeLayout bottomBar;
        public Brand brand;


        /**
         * As an inner class, the holder reads the adapter's highlightColor, which the constructor
         * set before any holder can exist.
         */
        public BrandViewHolder(View view) {
            super(view);
            this.view = view;
            image = view.findViewById(R.id.iv_product_image);
            name = view.findViewById(R.id.tv_product_name);
            bottomBar = view.findViewById(R.id.bottom_bar);
            bottomBar.setBackgroundColor(highlightColor);
            CardView card = view.findViewById(R.id.cv);
            card.setCardBackgroundColor(highlightColor);
        }

        @Override
        public String toString() {
            // Appends the name shown in the row, in quotes, to the default description.
            return super.toString() + " '" + name.getText() + "'";
        }
    }
}
