/*
 * Lists a product's toppings in a RecyclerView, mixing heading rows (Extra, Included, or any other
 * name, which uses the required limits) with checkbox rows for each topping. The current choice
 * lives in ToppingSelections.selectedToppings, a static list reached through its class. Binding
 * reads that list to set each checkbox, and checkbox clicks add to or remove from it after
 * checking the group limits held on each product. Every change and every image tap is reported
 * through OnToppingSelectedListener with added and show flags. onCreateViewHolder creates the
 * ActivityHelper used for the currency format, so binding relies on a holder having been created
 * first, which RecyclerView's create-then-bind order provides.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.Product;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import helpers.ActivityHelper;
import screens.ToppingSelections;
import utils.AppUtils;
import utils.ImageLoader;

public class ToppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Product> products;
    private OnToppingSelectedListener listener;
    /**
     * Static, so one value is shared across all ToppingAdapter instances.
     */
    private static int highlightedPosition = -1;
    /**
     * Assigned in onCreateViewHolder rather than the constructor, and read by onBindViewHolder for
     * the currency format.
     */
    private ActivityHelper currencyFormatter;
    private Company company;
    private Context context;
    /**
     * Computed once, in the constructor, after company is set, because the colour method reads
     * company.
     */
    private int secondaryTextColour;
    private ArrayList<LanguageLabels> languageLabels;

    public ToppingAdapter(Context context, List<Product> products, OnToppingSelectedListener listener,
            Company company, ArrayList<LanguageLabels> languageLabels) {
        this.products = products;
        this.listener = listener;
        this.company = company;
        this.context = context;
        this.secondaryTextColour = secondaryTextColour();
        this.languageLabels = languageLabels;
    }

    // flag 1 counts the selected required toppings, flag 2 the selected included ones
    private int countSelectedByFlag(int flag) {
        // Counts over the whole shared selection, not only this adapter's products; any other flag
        // value returns 0. For example, selections with required values 1, 0 and 1 give 2 for flag
        // 1.
        int sum = 0;
        if (ToppingSelections.selectedToppings.size() > 0) {
            if (flag == 1) {
                for (int i = 0; i < ToppingSelections.selectedToppings.size(); i++) {
                    if (ToppingSelections.selectedToppings.get(i).getRequired() == 1) {
                        sum += 1;
                    }
                }
            } else if (flag == 2) {
                for (int i = 0; i < ToppingSelections.selectedToppings.size(); i++) {
                    if (ToppingSelections.selectedToppings.get(i).getIncluded() == 1) {
                        sum++;
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Matches by id, so a different Product object with the same id counts as selected. Returns
     * the first matching index, or -1 when the product is absent or the selection is empty.
     */
    private int indexOfSelected(Product product) {
        int index = -1;
        if (ToppingSelections.selectedToppings.size() > 0) {
            for (int i = 0; i < ToppingSelections.selectedToppings.size(); i++) {
                if (ToppingSelections.selectedToppings.get(i).getId() == product.getId()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    private int primaryTextColour() {
        int themeTextColour = Color.parseColor("#4a4a4a");
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                themeTextColour = Color.parseColor(company.getPrimaryTextColour());
            }
        }
        return themeTextColour;
    }

    /**
     * Same #4a4a4a fallback as primaryTextColour, but reads the secondary text colour.
     */
    private int secondaryTextColour() {
        int themeTextColour = Color.parseColor("#4a4a4a");
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                themeTextColour = Color.parseColor(company.getSecondaryTextColour());
            }
        }
        return themeTextColour;
    }

    /**
     * The colour is parsed now, but the filter is applied through image.post, so it runs later on
     * the UI thread. With no company, or an empty primary colour, the icon keeps its own drawable
     * colours.
     */
    private void tintImage(final ImageView image) {
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                final int colour = Color.parseColor(company.getColorPrimary());
                image.post(new Runnable() {
                    @Override
                    public void run() {
                        image.setColorFilter(colour, PorterDuff.Mode.SRC_ATOP);
                    }
                });
            }
        }
    }

    public class ToppingViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView image;
        public TextView nameText, priceText;
        public ImageView checkIcon;
        public Product product;
        public LinearLayout titleLayout;
        public TextView headingText, headingTwoText;
        public CardView card, headingCard;
        public TextView requiredText;

        /**
         * Every holder is styled with the company colours at creation; binding later changes only
         * visibility and content.
         */
        public ToppingViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv_product_image);
            nameText = (TextView) itemView.findViewById(R.id.tv_product_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_product_price);
            checkIcon = (ImageView) itemView.findViewById(R.id.img_check);
            // The tag "0"/"1" records the checked state of the view; each bind sets it from the
            // shared selection.
            checkIcon.setTag("0");
            card = itemView.findViewById(R.id.cv);
            headingCard = itemView.findViewById(R.id.top_heading);
            titleLayout = itemView.findViewById(R.id.main_title);
            headingText = itemView.findViewById(R.id.tv_product_heading);
            headingTwoText = itemView.findViewById(R.id.tv_heading_two);
            requiredText = itemView.findViewById(R.id.tv_product_required);
            nameText.setTextColor(secondaryTextColour);
            priceText.setTextColor(secondaryTextColour);
            headingCard.setCardBackgroundColor(primaryColour());
            headingText.setTextColor(primaryTextColour());
            headingTwoText.setTextColor(primaryTextColour());
            requiredText.setTextColor(primaryTextColour());
            tintImage(checkIcon);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }

    /**
     * Reports no row for a null or empty list.
     */
    @Override
    public int getItemCount() {
        if (products == null)
            return 0;
        else if (products.size() == 0)
            return 0;
        else
            return products.size();
    }

    @Override
    public long getItemId(int position) {
        if (products == null) {
            return -1;
        }
        return products.get(position).getId();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
            final int position) {
        // currencyFormatter is set in onCreateViewHolder, so it is non-null here once any holder
        // has been created.
        final String currencyFormat = currencyFormatter.getCurrency(context);
        if (holder instanceof ToppingViewHolder) {
            final ToppingViewHolder topping = (ToppingViewHolder) holder;
            topping.product = products.get(position);

            // Heading rows hide the topping card and show the heading card, with the heading text
            // translated through languageLabels.
            if (topping.product.isHeading()) {
                topping.card.setVisibility(View.GONE);
                topping.headingCard.setVisibility(View.VISIBLE);
                topping.headingText.setText(AppUtils.translate(topping.product.getName(), languageLabels));

                // Headings are chosen by name, ignoring case. "Extra" shows only the title,
                // "Included" shows the included limits, and any other heading shows the required
                // limits; for example, max_required 3 and min_required 1 give "You can select 3"
                // and the translated "Choose" followed by 1.
                if (!topping.product.getName().equalsIgnoreCase("Extra")) {
                    topping.titleLayout.setVisibility(View.INVISIBLE);
                    if (topping.product.getName().equalsIgnoreCase("Included")) {

                        topping.headingTwoText.setText("You can select " + topping.product.getMax_included());

                        topping.requiredText.setText(AppUtils.translate("Choose", languageLabels) + " " +
                                topping.product.getMin_included());
                    } else {

                        topping.headingTwoText.setText("You can select " + topping.product.getMax_required());
                        topping.requiredText.setText(AppUtils.translate("Choose", languageLabels) + " " +
                                topping.product.getMin_required());
                    }
                } else {
                    topping.headingTwoText.setVisibility(View.GONE);
                    topping.requiredText.setVisibility(View.GONE);
                    topping.headingText.setVisibility(View.VISIBLE);
                    topping.titleLayout.setVisibility(View.VISIBLE);
                }

            } else {
                topping.headingCard.setVisibility(View.GONE);
                topping.card.setVisibility(View.VISIBLE);
                // Names longer than 35 characters are cut; for example, a 40-character name shows
                // its first 35 characters followed by " ...".
                if (products.get(position).getName().length() > 35) {
                    topping.nameText.setText(products.get(position).getName().substring(0, 35) + " ...");
                } else {
                    topping.nameText.setText(products.get(position).getName());
                }

                // Both branches show the checkbox and its "0"/"1" tag as the shared selection has
                // this product.
                boolean selected = indexOfSelected(topping.product) != -1;
                topping.checkIcon.setTag(selected ? "1" : "0");
                // Only extras (getExtras() == 1) show a price, formatted by AppUtils.formatPrice
                // with the currency format and prefixed by the company currency code; company is
                // dereferenced without a null check.
                if (topping.product.getExtras() == 1) {
                    topping.priceText.setVisibility(View.VISIBLE);
                    topping.priceText.setText(
                            company.getCompany_currency().getCurrencyCode() + " " +
                                    AppUtils.formatPrice(String.valueOf(products.get(position).getPrice()),
                                            currencyFormat));

                    topping.checkIcon.setImageResource(selected ? R.drawable.ic_check_box_black_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);

                } else {
                    topping.priceText.setVisibility(View.GONE);
                    topping.checkIcon.setImageResource(selected ? R.drawable.ic_check_box_black_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
                }

                // The app icon is looked up before the URL is checked, so a failed lookup shows
                // default_image even when an image URL is present.
                try {
                    String packageName = context.getApplicationContext().getPackageName();
                    Drawable iconForStore = context.getPackageManager().getApplicationIcon(packageName);

                    if (products.get(position) != null && products.get(position).getImage_url() != null &&
                            products.get(position).getImage_url().length() > 0) {
                        ImageLoader.loadImage(products.get(position).getImage_url(),
                                R.drawable.default_image, topping.image);
                    } else {
                        topping.image.setImageDrawable(iconForStore);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    topping.image.setImageResource(R.drawable.default_image);
                }

                if (highlightedPosition == position) {
                    topping.product.getExtras();
                }

                // Tapping the image reports the product with added 1 and show 1, without touching
                // the selection.
                topping.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onToppingSelected(products.get(position), 1, 1);
                        }
                    }
                });
                // Both listeners capture the bound position and read products.get(position) when
                // clicked.
                topping.checkIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Later checks override earlier ones. A required topping is allowed while
                        // fewer than max_required required toppings are chosen; an included
                        // topping's own limit then decides outright; an extra is always allowed.
                        // For example, an included topping with max_included 2 and two included
                        // toppings already chosen gives false, even if the required check passed.
                        boolean allowSelection = false;

                        if (topping.product.getRequired() == 1 &&
                                countSelectedByFlag(1) < topping.product.getMax_required()) {
                            allowSelection = true;
                        }
                        if (topping.product.getIncluded() == 1) {
                            if (countSelectedByFlag(2) <
                                    topping.product.getMax_included()) {
                                allowSelection = true;
                            } else {
                                allowSelection = false;
                            }
                        }

                        if (topping.product.getExtras() == 1) {
                            allowSelection = true;
                        }

                        // The tag, not the selection list, decides between adding and removing. A
                        // refused add leaves the tag and icon unchanged and does not call the
                        // listener.
                        if (topping.checkIcon.getTag().toString().equalsIgnoreCase("0")) {
                            if (allowSelection) {
                                ToppingSelections.selectedToppings.add(topping.product);

                                topping.checkIcon.setImageResource(R.drawable.ic_check_box_black_24dp);
                                topping.checkIcon.setTag("1");

                                if (listener != null) {
                                    listener.onToppingSelected(products.get(position), 1, 0);
                                }
                            }
                        } else {

                            // The tag is "1" only while the product is in the selection, so
                            // indexOfSelected finds it.
                            ToppingSelections.selectedToppings.remove(indexOfSelected(topping.product));

                            // After removal, the row reports added 0 and show 0.
                            topping.checkIcon.setTag("0");
                            topping.checkIcon
                                    .setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp);

                            if (listener != null) {
                                listener.onToppingSelected(products.get(position), 0, 0);
                            }
                        }
                    }

                });

            }
        }
    }

    /**
     * Unlike the text colours, the fallback here is #7E57C2; this colour fills the heading card
     * background.
     */
    public int primaryColour() {
        int colorPrimary = Color.parseColor("#7E57C2");
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                colorPrimary = Color.parseColor(company.getColorPrimary());
            }
        }
        return colorPrimary;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaced on every holder creation, each time built from the parent's context.
        currencyFormatter = new ActivityHelper(parent.getContext());
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.food_topping_item, parent, false);
        return new ToppingViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so any holder can be recycled for either a heading or
        // a topping.
        return 2;

    }

    /**
     * added is 1 for a selection or an image tap and 0 for a removal; show is 1 only for an image
     * tap.
     */
    public interface OnToppingSelectedListener {
        public void onToppingSelected(Product product, int added, int show);
    }
}
