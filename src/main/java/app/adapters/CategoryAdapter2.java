/*
 * Shows Category items as cards in a RecyclerView with a name, an image and an outline marking the
 * selected card. onCreateViewHolder loads the stored category list and the typeface that binding
 * reads, so it has to run before the first bind, as RecyclerView does. Image URLs come from the
 * stored list by id when that list has entries, and otherwise from the category itself. A click
 * passes the category and its position to the listener's onCategoryClicked, records the position
 * and rebinds all rows so the outline follows the click.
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

import com.belnono.app.models.Category;
import com.belnono.app.models.Company;
import com.belnono.app.zappy.R;

import helpers.ActivityHelper;
import utils.ImageLoader;
import utils.LogoHelper;
import app.listeners.AddressListener;

import java.util.List;

public class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list being displayed; its size sets the row count and its entries are bound by position.
     */
    private final List<Category> allCategories;
    private final AddressListener listener;
    private Company company;
    private Typeface typeface;
    /**
     * Loaded through ActivityHelper in onCreateViewHolder and read only to find image URLs by id.
     */
    private List<Category> visibleCategories;
    private ActivityHelper dataHelper;
    /**
     * Held per adapter instance; -1 matches no row, so no card starts outlined.
     */
    private int selectedPosition = -1;
    int themeColor;
    int highlightColor;

    public CategoryAdapter2(List<Category> items, AddressListener listener, Company company) {
        allCategories = items;
        this.listener = listener;
        this.company = company;
        // Colours are read once; only highlightColor is applied, to each holder's bottom bar and
        // card.
        LogoHelper.initialize();
        themeColor = LogoHelper.getPrimaryColor();
        LogoHelper.initialize();
        highlightColor = LogoHelper.getHighlightColor();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for all rows, which onCreateViewHolder does not check.
        return 2;
    }

    @Override
    public int getItemCount() {
        if (allCategories == null) {
            // A null or empty list reports one row, for which binding returns early.
            return 1;
        } else if (allCategories.size() == 0) {
            return 1;
        }
        return allCategories.size();
    }

    @Override
    public long getItemId(int position) {
        return allCategories == null ? -1 : allCategories.get(position).getId();
    }

    //--return the image url of the category with the given id
    //--from the stored category list, or an empty string
    private String getImageUrlById(int id) {
        // The first stored category with a matching id wins; with no match, the default set here
        // reaches ImageLoader unchanged.
        String url = "";
        for (int i = 0; i < visibleCategories.size(); i++) {
            Category cat = visibleCategories.get(i);
            if (cat.getId() == id) {
                return cat.getImage_url();
            }
        }
        return url;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            if (allCategories == null || allCategories.size() == 0) {
                return;
            }
            viewHolder.category = allCategories.get(position);
            if (allCategories.get(position) != null) {
                viewHolder.name.setText(allCategories.get(position).getName());
                viewHolder.name.setTypeface(typeface);
            }

            // Both parities load images the same way; a non-null URL on the category only decides
            // whether a load happens at all.
            if (position % 2 == 0) {
                if (allCategories.get(position) != null && allCategories.get(position).getImage_url() != null) {
                    // Example: with a non-empty stored list and category id 3, the stored URL for
                    // id 3 is used; with an empty stored list, the category's own URL is used. The
                    // id is cast to int before the lookup.
                    ImageLoader.loadImage(visibleCategories.size() != 0 ? getImageUrlById((int) allCategories.get(position).getId())
                            : allCategories.get(position).getImage_url(), R.drawable.default_image_loading, viewHolder.image);
                } else {
                    ImageLoader.loadPlaceholder(R.drawable.default_image_loading, viewHolder.image);
                }
            } else {
                if (allCategories.get(position) != null && allCategories.get(position).getImage_url() != null) {
                    ImageLoader.loadImage(visibleCategories.size() != 0
                            ? getImageUrlById((int) allCategories.get(position).getId())
                            : allCategories.get(position).getImage_url(), R.drawable.default_image_loading, viewHolder.image);
                } else {
                    ImageLoader.loadPlaceholder(R.drawable.default_image_loading, viewHolder.image);
                }
            }

            // Set on every bind so recycled views drop an outline left from a previous row.
            if (selectedPosition == position) {
                viewHolder.view.setBackgroundResource(R.drawable.gray_rect_stroke_dark);
            } else {
                viewHolder.view.setBackgroundResource(R.drawable.gray_rect_stroke);
            }
            // The listener captures this bind's position; with no listener a click has no effect.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is notified before the selection moves;
                        // notifyDataSetChanged then rebinds every row so only the new position
                        // gets the dark outline.
                        listener.onCategoryClicked(allCategories.get(position), position);
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder rebuilds the helper, reloads the stored categories and recreates the
        // typeface; the latest values are what every bind reads.
        dataHelper = new ActivityHelper(parent.getContext());
        visibleCategories = dataHelper.getCategories();
        typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "DidactGothic-Regular.ttf");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_item_layout_new, parent, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final ImageView image;
        public final TextView name;
        public final RelativeLayout bottomBar;

        public Category category;

        /**
         * Reads the adapter's highlightColor, set in the constructor, for both the bottom bar and
         * the card background.
         */
        public CategoryViewHolder(View view) {
            super(view);
            this.view = view;
            image = view.findViewById(R.id.iv_product_image);
            CardView card = view.findViewById(R.id.cv);
            name = view.findViewById(R.id.tv_product_name);
            bottomBar = view.findViewById(R.id.bottom_bar);
            bottomBar.setBackgroundColor(highlightColor);
            card.setCardBackgroundColor(highlightColor);

        }

        @Override
        public String toString() {
            // Appends the quoted name shown in the row to the default description.
            return super.toString() + " '" + name.getText() + "'";
        }
    }
}
