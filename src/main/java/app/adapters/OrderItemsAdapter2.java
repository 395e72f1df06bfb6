/*
 * Shows the lines of an order as a table. Position 0 is always a header row of translated column
 * titles, and each later position n shows item n-1 with its unit price, quantity, totals, an
 * optional size column and an optional ingredient grid. The constructor loads a font asset and an
 * ActivityHelper once. Every bind asks the helper for the currency format string and passes it to
 * AppUtils.formatPrice. Company settings decide the colours, whether the size column can appear
 * (courier companies with showSize set) and the currency code in the header.
 * AppUtils.shouldHidePrices is checked when header holders are created and again on each item
 * bind.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belnono.app.models.Company;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.OrderItem;
import com.belnono.app.zappy.R;

import helpers.ActivityHelper;
import app.listeners.AddressListener2;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderItemsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then still reports the header row.
     */
    private final List<OrderItem> items;
    private final AddressListener2 listener;
    /**
     * Only matters for courier companies; for others the size column stays hidden whatever this
     * is.
     */
    private boolean showSize;
    private Context context;
    private Company company;
    private int type = 0;
    private boolean editable = false;
    private Typeface typeface;
    /**
     * Translation table handed to AppUtils.translate for product names and header titles.
     */
    private ArrayList<LanguageLabels> labels;
    private ActivityHelper helper;

    public OrderItemsAdapter2(Context context, List<OrderItem> items, AddressListener2 listener, boolean showSize, Company company, int type, ArrayList<LanguageLabels> labels) {
        this.items = items;
        this.listener = listener;
        this.showSize = showSize;
        this.context = context;
        this.company = company;
        this.type = type;
        this.labels = labels;
        helper = new ActivityHelper(context);
        // The font is read from assets once here and reused for every row, instead of being loaded
        // on each bind.
        typeface = Typeface.createFromAsset(this.context.getResources().getAssets(), "Poppins-Regular.ttf");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 comes from getItemViewType for position 0; any other value, including 2, gets
        // an item row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_order_item_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_order_item_layout, parent, false);
            return new OrderItemViewHolder(view);
        }
    }


    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Adds one slot for the header: null or empty items give 1 (header only), and three items give
     * 4.
     */
    @Override
    public int getItemCount() {
        if (items == null) {
            return 1;
        }
        if (items.size() == 0) {
            return 1;
        }
        return items.size() + 1;
    }

    /**
     * The header position, and every position when items is null, reports -1.
     */
    @Override
    public long getItemId(int position) {
        if (items == null) {
            return -1;
        }

        if (position == 0) {
            return -1;
        } else {
            return items.get(position).getId();
        }
    }

    /**
     * This helper and the two below change the view only when company is non-null and the matching
     * colour string is non-empty; otherwise the layout's own colour stays.
     */
    private void applyPrimaryBackground(View view) {

        if (company != null && company.getColorPrimary().length() > 0)
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    private void applyButtonsBackground(CardView card) {

        if (company != null && company.getButtonsBackgroundColour().length() > 0)
            card.setCardBackgroundColor(Color.parseColor(this.company.getButtonsBackgroundColour()));
    }

    private void applySecondaryTextColor(TextView text) {
        if (company != null && company.getSecondaryTextColour().length() > 0)
            text.setTextColor(Color.parseColor(this.company.getSecondaryTextColour()));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        // Fetched once per bind and reused for every amount in the row.
        String format = helper.getCurrency(context);
        if (viewHolder instanceof OrderItemViewHolder) {
            OrderItemViewHolder holder = (OrderItemViewHolder) viewHolder;
            // Item rows are offset by one because position 0 is the header: position 1 shows
            // items.get(0), position 2 shows items.get(1).
            if (items.get(position - 1).getProduct() != null)
                holder.productName.setText(AppUtils.translate(items.get(position - 1).getProduct().getName(), this.labels));
            holder.price.setText(AppUtils.formatPrice(String.valueOf(items.get(position - 1).getUnitPrice()), format));
            holder.quantity.setText(AppUtils.formatPrice(String.valueOf(items.get(position - 1).getQuantity()), format));
            // For this product the total is the after-tax amount plus destination charges
            if (items.get(position - 1).getProduct() != null && items.get(position - 1).getProduct().getId() == 16463) {
                double totalPriceWithTax = items.get(position - 1).getAfterTax() + (items.get(position - 1).getDestination_charges());
                holder.totalPrice.setText(AppUtils.formatPrice(String.valueOf(totalPriceWithTax), format));
            } else
                holder.totalPrice.setText(AppUtils.formatPrice(String.valueOf(items.get(position - 1).getTotalAmount()), format));

            // The size column shows only for courier companies (getIsCourier() == 1) and only when
            // showSize is true. For other companies the text is reset to "-" and hidden, so a
            // recycled row cannot show a previous item's size.
            if (company != null && company.getIsCourier() == 1) {
                holder.taxPrice.setText(String.valueOf(items.get(position - 1).getItemSize()));
                holder.taxPrice.setVisibility(showSize ? View.VISIBLE : View.GONE);
                holder.taxPriceView.setVisibility(showSize ? View.VISIBLE : View.GONE);
            } else {
                holder.taxPrice.setText("-");
                holder.taxPrice.setVisibility(View.GONE);
                holder.taxPriceView.setVisibility(View.GONE);
            }

            // When prices are hidden the tax cell is gone. Otherwise an item whose after-tax
            // amount is zero or negative shows "--", and any other item shows its tax value; an
            // after-tax of 105 with a tax of 5 displays the formatted 5.
            if (AppUtils.shouldHidePrices()) {
                holder.totalWithTax.setVisibility(View.GONE);
            } else {
                holder.totalWithTax.setVisibility(View.VISIBLE);
                if (items.get(position - 1).getAfterTax() <= 0) {
                    holder.totalWithTax.setText("--");
                } else {
                    holder.totalWithTax.setText(AppUtils.formatPrice(String.valueOf(items.get(position - 1).getTax()), format));
                }
            }

            // editable switches both the edit cell of each item row and the edit button in the
            // header.
            if (editable) {
                holder.editLayout.setVisibility(View.VISIBLE);
            } else {
                holder.editLayout.setVisibility(View.GONE);
            }
            holder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // An item with no product has no ingredients to show.
            if (items.get(position - 1).getProduct() != null && items.get(position - 1).getProduct().getIngredients().size() > 0) {
                holder.ingredientsLayout.setVisibility(View.VISIBLE);
                // A new IngredientsAdapter is built on every bind of a row whose product has
                // ingredients, so recycled rows never reuse another item's grid.
                IngredientsAdapter ingredientsAdapter = new IngredientsAdapter(context, items.get(position - 1).getProduct().getIngredients(), false, company);
                holder.ingredientsList.setAdapter(ingredientsAdapter);
            } else {
                holder.ingredientsLayout.setVisibility(View.GONE);
            }

            // Set on every bind so each item cell uses the adapter's font.
            holder.productName.setTypeface(typeface);
            holder.totalWithTax.setTypeface(typeface);
            holder.totalPrice.setTypeface(typeface);
            holder.quantity.setTypeface(typeface);
            holder.price.setTypeface(typeface);

        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // Follows the same courier and showSize rule as the item rows, so the header's size
            // title lines up with their size column.
            if (company != null && company.getIsCourier() == 1) {
                holder.taxPrice.setVisibility(showSize ? View.VISIBLE : View.GONE);
            } else {
                holder.taxPrice.setVisibility(View.GONE);
            }
            // Falls back to a fixed code when the company or its currency is missing.
            String currency = "AED";
            if (company != null && company.getCompany_currency() != null) {
                currency = company.getCompany_currency().getCurrencyCode();
            }

            holder.totalPrice.setText(AppUtils.translate("Price", this.labels) + " (" + currency + ")");

            if (editable) {
                holder.editButton.setVisibility(View.VISIBLE);
            } else {
                holder.editButton.setVisibility(View.GONE);
            }

            // Every column title goes through AppUtils.translate with the adapter's labels.
            holder.productName.setText(AppUtils.translate("Items", this.labels));
            holder.totalPrice.setText(AppUtils.translate("Price", this.labels));
            holder.totalTax.setText(AppUtils.translate("Tax", this.labels));
            holder.quantity.setText(AppUtils.translate("quantity", this.labels));
            holder.taxPrice.setText(AppUtils.translate("Size", this.labels));
            holder.editButton.setText(AppUtils.translate("Edit", this.labels));

            holder.productName.setTypeface(typeface);
            holder.taxPrice.setTypeface(typeface);
            holder.totalPrice.setTypeface(typeface);
            holder.totalTax.setTypeface(typeface);
            holder.editButton.setTypeface(typeface);
        }
    }


    /**
     * Its constructor sets up the ingredient grid and applies company colours once, so binds only
     * change text, visibility and font.
     */
    public class OrderItemViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView productName;
        public TextView price;
        public TextView quantity;
        public TextView taxPrice;
        public TextView totalPrice;
        public TextView totalWithTax;
        public View priceView;
        public View taxPriceView;
        public View quantityView;
        public View totalPriceView;
        public View totalWithTaxView;
        public View actionView;
        public LinearLayout editLayout;
        public LinearLayout ingredientsLayout;
        public RecyclerView ingredientsList;

        public OrderItemViewHolder(View view) {
            super(view);
            root = view;
            productName = (TextView) view.findViewById(R.id.oi_product_name);
            price = (TextView) view.findViewById(R.id.oi_price);
            quantity = (TextView) view.findViewById(R.id.oi_qty);
            taxPrice = (TextView) view.findViewById(R.id.oi_tax_price);
            totalPrice = (TextView) view.findViewById(R.id.oi_total_price);
            totalWithTax = (TextView) view.findViewById(R.id.oi_total_with_tax);
            priceView = view.findViewById(R.id.vPrice);
            quantityView = view.findViewById(R.id.vQty);
            taxPriceView = view.findViewById(R.id.vTaxPrice);
            totalPriceView = view.findViewById(R.id.vTotalPrice);
            totalWithTaxView = view.findViewById(R.id.vTotalWithTax);
            actionView = view.findViewById(R.id.vAction);
            editLayout = (LinearLayout) view.findViewById(R.id.ll_edit);
            // itemView is the view handed to super, so these lookups search the same row as the
            // ones above.
            ingredientsLayout = (LinearLayout) itemView.findViewById(R.id.layout_Ingredients);
            ingredientsList = (RecyclerView) itemView.findViewById(R.id.recycler_order_ingrediants);
            ingredientsList.setHasFixedSize(true);
            // Ingredients are laid out in three vertical staggered columns, and with nested
            // scrolling off the outer list scrolls them along with the row.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            ingredientsList.setLayoutManager(staggeredGridLayoutManager);
            ingredientsList.setNestedScrollingEnabled(false);


            // Text views take the secondary text colour and the cell backgrounds take the primary
            // colour, each only when the company supplies one.
            applySecondaryTextColor(productName);
            applyPrimaryBackground(priceView);
            applySecondaryTextColor(price);
            applyPrimaryBackground(quantityView);
            applySecondaryTextColor(quantity);
            applyPrimaryBackground(taxPriceView);
            applySecondaryTextColor(taxPrice);
            applyPrimaryBackground(totalPriceView);
            applySecondaryTextColor(totalPrice);
            applyPrimaryBackground(totalWithTaxView);
            applySecondaryTextColor(totalWithTax);
            applyPrimaryBackground(actionView);

        }

        /**
         * Appends the product name currently shown to the default holder string.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + productName.getText() + "'";
        }
    }

    /**
     * Prices-hidden is checked only here, at creation, so a later change reaches existing headers
     * only when a new holder is made, unlike item rows, which check on each bind.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView productName;
        public TextView taxPrice;
        public TextView totalPrice;
        public TextView totalTax;
        public TextView quantity;
        public CardView card;
        public TextView editButton;

        public HeaderViewHolder(View view) {
            super(view);
            card = (CardView) view.findViewById(R.id.parent_layout);
            productName = (TextView) view.findViewById(R.id.oih_product_name);
            quantity = (TextView) view.findViewById(R.id.oih_qty);
            taxPrice = (TextView) view.findViewById(R.id.oih_tax_price);
            totalPrice = (TextView) view.findViewById(R.id.oih_total_price);
            totalTax = (TextView) view.findViewById(R.id.oih_total_tax);
            editButton = (TextView) view.findViewById(R.id.header_edit);

            if (AppUtils.shouldHidePrices()) {
                totalTax.setVisibility(View.GONE);
            }

            applySecondaryTextColor(productName);
            applySecondaryTextColor(quantity);
            applySecondaryTextColor(taxPrice);
            applySecondaryTextColor(totalPrice);
            applySecondaryTextColor(totalTax);
            applySecondaryTextColor(editButton);

            // The header card uses the company's buttons colour, not the primary colour used by
            // the item cells.
            applyButtonsBackground(card);
        }

        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }
}
