/*
 * Shows one row per product with an image, a shortened name, a price in the company's currency
 * code and a quantity control. A per-customer special price is looked up from
 * SessionState.customer for each bound product. An optional promo price string set through
 * setPromoPrice applies to the row at selectedPosition, which is static and so shared by every
 * instance of this adapter. When a special or promo price applies, the list price is shown struck
 * through next to it. Quantity changes go to the BrandClickListener with the product, its position
 * and the new whole quantity. onCreateViewHolder sets the typeface and ActivityHelper that
 * onBindViewHolder reads, so binding relies on RecyclerView creating a holder first.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.base.ui.views.QuantityView;
import com.belnono.app.models.Company;
import com.belnono.app.models.Product;
import com.belnono.app.models.SpecialPrices;
import com.belnono.app.zappy.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import helpers.ActivityHelper;
import app.listeners.BrandClickListener;
import app.order.SessionState;
import utils.AppUtils;
import utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Product> products;
    private final BrandClickListener listener;
    private final DisplayImageOptions imageOptions;
    private Context context;
    /**
     * Static: setting it through one adapter moves the selected row of every other adapter of this
     * class too; the default 0 selects the first row.
     */
    public static int selectedPosition = 0;
    private Company company;
    private int primaryColor;
    private int primaryTextColor;
    private Typeface typeface;
    private ActivityHelper helper;
    /**
     * "-1" means no promo price; any other value must be a numeric string, because it is parsed
     * and formatted as a price.
     */
    private String promoPrice = "-1";
    private List<SpecialPrices> specialPrices = new ArrayList<>();

    public ProductsAdapter2(Context context, List<Product> items, BrandClickListener listener, Company company) {
        products = items;
        this.listener = listener;

        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_placeholder)
                .showImageForEmptyUri(R.drawable.default_placeholder)
                .showImageOnFail(R.drawable.default_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        this.company = company;
        this.context = context;
        // Computed once here and read by every holder's constructor, so colours do not follow
        // later changes to company.
        primaryTextColor = primaryTextColor();
        primaryColor = primaryColor();
    }

    private int primaryTextColor() {
        int color = Color.parseColor("#4a4a4a");
        if (company != null && company.getPrimaryTextColour().length() > 0)
            color = Color.parseColor(this.company.getPrimaryTextColour());
        return color;
    }

    /**
     * Returns the price of the first special-price entry whose product id matches, or 0 when there
     * is no customer, no list or no match; callers treat 0 as having no special price. With an
     * entry (12, 8.5), productId 12 returns 8.5 and productId 13 returns 0.
     */
    private double getSpecialPrice(int productId) {
        if (SessionState.customer != null) {
            specialPrices = SessionState.customer.getSpecialPrices();
            if (specialPrices != null) {
                for (int i = 0; i < specialPrices.size(); i++) {
                    if (specialPrices.get(i).getProductId() == productId) {
                        return specialPrices.get(i).getPrice();
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Recreated for each new holder and kept in adapter fields, where onBindViewHolder reads
        // them.
        typeface = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "DidactGothic-Regular.ttf");
        helper = new ActivityHelper(parent.getContext());
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_item_new, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single product layout.
        return 2;
    }

    /**
     * An empty or null list reports no row.
     */
    @Override
    public int getItemCount() {
        if (products == null) {
            return 0;
        }
        if (products.size() == 0) {
            return 0;
        }
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        if (products == null) {
            return -1;
        }
        return products.get(position).getId();
    }

    public int primaryColor() {
        int color = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0)
            color = Color.parseColor(this.company.getColorPrimary());
        return color;
    }

    /**
     * Only stores the position; nothing here refreshes the list, so visible rows change only when
     * they are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Stored for every row and read at the next bind; nothing here refreshes the list.
     */
    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        String format = helper.getCurrency(context);
        if (viewHolder instanceof ProductViewHolder) {
            final ProductViewHolder holder = (ProductViewHolder) viewHolder;
            holder.product = products.get(position);

            // Looked up by the product id cast to int.
            double specialPrice = getSpecialPrice((int) products.get(position).getId());
            if (products.get(position) != null) {

                // Truncating product name
                if (products.get(position).getName().length() > 35) {
                    // A 40-character name keeps its first 35 characters followed by " ...".
                    holder.name.setText(products.get(position).getName().substring(0, 35) + " ...");
                } else {
                    holder.name.setText(products.get(position).getName());
                }
                holder.name.setTypeface(typeface);

                // With a special price, the list price is shown red and struck through, both by
                // the HTML tag and by the paint flag, and the special price goes in the promo
                // view. Without one the strike flag is cleared, because a recycled view may still
                // carry it.
                if (specialPrice != 0) {
                    String str = "<strike><font color='#d43127'>" + company.getCompany_currency().getCurrencyCode() + " " + products.get(position).getPrice() + "</font></strike>";
                    holder.price.setText(Html.fromHtml(str));
                    holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.promoPriceView.setText(company.getCompany_currency().getCurrencyCode() + " " + AppUtils.formatPrice(String.valueOf(specialPrice), format));
                } else {
                    holder.price.setText(company.getCompany_currency().getCurrencyCode() + " " + AppUtils.formatPrice(String.valueOf(products.get(position).getPrice()), format));
                    holder.price.setPaintFlags(holder.price.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }
                holder.price.setTypeface(typeface);

                // A set promo price replaces the promo text on every row, not only the selected
                // one; the selected-row block below may overwrite it again.
                if (!promoPrice.equalsIgnoreCase("-1")) {
                    holder.promoPriceView.setText(company.getCompany_currency().getCurrencyCode() + " " + AppUtils.formatPrice(promoPrice, format));
                }
                holder.promoPriceView.setTypeface(typeface);
            }

            if (selectedPosition == position) {

                // On the selected row with a special price, the lower of promo and special is
                // shown: promo "7" with special 8.5 shows 7, while promo "9" or "-1" shows 8.5.
                if (specialPrice != 0) {
                    // Double.valueOf throws if promoPrice is not numeric. The default "-1" means no
                    // promo, so the special price is shown.
                    double mPrice = Double.valueOf(promoPrice);
                    if (!promoPrice.equalsIgnoreCase("-1") && mPrice < specialPrice) {
                        holder.promoPriceView.setText(company.getCompany_currency().getCurrencyCode() + " " + AppUtils.formatPrice(String.valueOf(mPrice), format));

                    } else {
                        holder.promoPriceView.setText(company.getCompany_currency().getCurrencyCode() + " " + AppUtils.formatPrice(String.valueOf(specialPrice), format));
                    }
                }

                // The selected row shows the list price struck through when it has a special or
                // promo price; without either it shows the list price alone.
                if (specialPrice != 0 || !promoPrice.equalsIgnoreCase("-1")) {
                    String str = "<strike><font color='#d43127'>" + company.getCompany_currency().getCurrencyCode() + " " + products.get(position).getPrice() + "</font></strike>";
                    holder.price.setText(Html.fromHtml(str));
                    holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    holder.promoPriceView.setVisibility(View.VISIBLE);
                } else {
                    holder.promoPriceView.setVisibility(View.GONE);
                }
                Log.d("PromoProduct", "------------------------Promotion Values :" + promoPrice);
            } else {
                // Unselected rows reload the control from the product's selected quantity,
                // truncated to int, and show the promo view only when a special price exists; the
                // selected row's quantity is left as it is.
                holder.quantityChanged = true;
                holder.quantityView.setQuantity((int) products.get(position).getSelectedQty());

                if (specialPrice != 0) {
                    holder.promoPriceView.setVisibility(View.VISIBLE);
                } else {
                    holder.promoPriceView.setVisibility(View.GONE);
                }
            }


            // A product with no image URL gets the loading drawable as its placeholder.
            if (products.get(position) != null && products.get(position).getImage_url() != null) {
                ImageLoader.loadImage(products.get(position).getImage_url(), R.drawable.default_image_loading, holder.image);
            } else {
                ImageLoader.loadPlaceholder(R.drawable.default_image_loading, holder.image);
            }

            // Replaced on every bind. It reports the bind-time position only while that position
            // is still inside the list, so a shorter list cannot make products.get go out of
            // range.
            holder.quantityView.setOnChangeListener(new QuantityView.QuantityChangeListener() {
                @Override
                public void onQuantityChanged(double newValue) {

                    Log.d("resetValue", "----------------------Before: " + holder.quantityChanged);
                    if (listener != null) {
                        if (position < products.size())
                            listener.onProductAction(products.get(position), position, (int) holder.quantityView.getQuantity());
                    }
                }
            });
        }
    }

    /**
     * Applies the adapter's precomputed colours once at creation; binds change only text,
     * visibility, quantity and image.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final ImageView image;
        public final TextView name;
        public final TextView price;
        public final TextView promoPriceView;
        private QuantityView quantityView;
        private boolean quantityChanged = false;

        /**
         * The product bound to this row, set on each bind.
         */
        public Product product;

        public ProductViewHolder(View view) {
            super(view);
            root = view;
            image = (ImageView) view.findViewById(R.id.iv_product_image);
            name = (TextView) view.findViewById(R.id.tv_product_name);
            price = (TextView) view.findViewById(R.id.tv_product_price);
            promoPriceView = (TextView) view.findViewById(R.id.tv_product_promo_price);
            quantityView = (QuantityView) view.findViewById(R.id.product_quantity);
            name.setTextColor(primaryTextColor);
            promoPriceView.setTextColor(primaryTextColor);
            price.setTextColor(primaryTextColor);
            quantityView.setAccentColor(primaryColor);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText() + "'";
        }

    }
}
