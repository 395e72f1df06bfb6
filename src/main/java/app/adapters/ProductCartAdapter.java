/*
 * Lists products with brand, description, list price, any customer special price and a price with
 * tax, and lets the user pick a quantity per row with plus and minus buttons. The count lives in
 * the row's text view and is copied into the quantities map by product id, so it survives
 * filtering and view recycling. Every change is reported to the BrandClickListener. Prices come
 * from the product, from the stored customer's special prices, or from an override price set by
 * the caller. One position, held in a static field, is shown as already chosen. Colours come from
 * the company, with fixed defaults.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.Customer;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.Product;
import com.belnono.app.models.SpecialPrices;
import com.belnono.app.zappy.R;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import helpers.ActivityHelper;
import app.listeners.BrandClickListener;
import utils.AppUtils;
import utils.ImageLoader;

public class ProductCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The full product list. Filtering never changes it, and an empty query makes it the shown
     * list again.
     */
    private final List<Product> allProducts;
    private final BrandClickListener cartListener;
    private Company company;
    /**
     * Rows currently shown. Positions in binding, the click handlers and getItemCount all index
     * into this list.
     */
    private List<Product> filteredProducts;
    private Context context;
    /**
     * Translation labels for the Add and Remove markers and the tax caption. The quantity code
     * compares the shown text with these translations, so they must match what setQuantity writes.
     */
    private ArrayList<LanguageLabels> labels;
    /**
     * Both colours are computed once in the constructor from the company given there.
     */
    private int secondaryColor, primaryColor;
    /**
     * Created in onCreateViewHolder and read in onBindViewHolder for the display language.
     */
    private ActivityHelper db;
    /**
     * Overwritten with the customer's list on each getSpecialPrice call that finds a customer.
     */
    private List<SpecialPrices> specialPrices = new ArrayList<>();
    // The quantity last chosen for each product id, so a rebound row shows it again.
    private final Map<Long, Integer> quantities = new HashMap<>();

    public ProductCartAdapter(Context context, List<Product> allProducts, BrandClickListener cartListener, Company company, ArrayList<LanguageLabels> labels) {
        this.allProducts = allProducts;
        this.filteredProducts = allProducts;
        this.cartListener = cartListener;
        this.company = company;
        this.context = context;
        this.labels = labels;
        this.secondaryColor = getSecondaryColor();
        this.primaryColor = getPrimaryColor();
    }

    /**
     * Returns #4a4a4a unless the company sets a non-empty secondary text colour; an unparsable
     * colour string makes Color.parseColor throw.
     */
    private int getSecondaryColor() {
        int colorID = Color.parseColor("#4a4a4a");
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            colorID = Color.parseColor(company.getSecondaryTextColour());
        }
        return colorID;
    }

    /**
     * Reads the shown quantity, treating the translated Add or Remove label as 0, and sets one
     * more, so a row showing the Add label becomes 1. Any other non-integer text makes
     * Integer.valueOf throw NumberFormatException.
     */
    private double incrementQuantity(TextView text_quantity,
                                     ImageView sub_image_view,
                                     ImageView add_image_view) {

        String qt = text_quantity.getText().toString();

        if (qt.equalsIgnoreCase(AppUtils.translate("Remove", labels)) || qt.equalsIgnoreCase(AppUtils.translate("Add", labels))) {
            qt = "0";
        }

        int quantity = Integer.valueOf(qt);

        return setQuantity(++quantity,
                text_quantity,
                sub_image_view,
                add_image_view);
    }

    /**
     * Works the same way as incrementQuantity but counts down. From 1 it reaches 0, which
     * setQuantity turns back into the Add state and returns as 0.0.
     */
    private double decrementQuantity(TextView text_quantity,
                                     ImageView sub_image_view,
                                     ImageView add_image_view) {

        String qt = text_quantity.getText().toString();

        if (qt.equalsIgnoreCase(AppUtils.translate("Remove", labels)) || qt.equalsIgnoreCase(AppUtils.translate("Add", labels))) {
            qt = "0";
        }

        int quantity = Integer.valueOf(qt);

        return setQuantity(--quantity,
                text_quantity,
                sub_image_view,
                add_image_view);
    }

    /**
     * Writes the quantity, then returns it parsed back from the text view as a double. A positive
     * quantity shows the minus button and the count and switches to the plus icon. Zero or below
     * hides both, shows the cart icon and the Add label, and returns 0.0, so a negative count is
     * never returned.
     */
    private double setQuantity(int quantity,
                           TextView text_quantity,
                           ImageView sub_image_view,
                           ImageView add_image_view) {

        text_quantity.setText(((quantity) + ""));

     double qt = 0.0;
        qt =  Double.valueOf(
                text_quantity.getText().toString());

        if (quantity > 0) {
            sub_image_view.setVisibility(View.VISIBLE);
            text_quantity.setVisibility(View.VISIBLE);
            add_image_view.setImageResource(R.drawable.img_qty_plus);
        }

        if (quantity <= 0) {
            qt = 0.0;
            add_image_view.setImageResource(R.drawable.ic_cart_icon_light);

            sub_image_view.setVisibility(View.GONE);
            text_quantity.setVisibility(View.GONE);

            text_quantity.setText(AppUtils.translate("Add", labels));
        }

        return qt;
    }

    /**
     * Tints the icon with the company's dark primary colour when one is set, in branded and
     * unbranded builds alike. With no such colour the icon keeps its own colours.
     */
    private void tintIcon(ImageView imageView) {
        if (AppUtils.isBrandedBuild()) {
            if (company != null && company.getColorPrimaryDark().length() > 0) {
                int colorID = Color.parseColor(company.getColorPrimaryDark());
                imageView.setColorFilter(colorID);
            }
        }else {
            if (company != null && company.getColorPrimaryDark().length() > 0) {
                int colorID = Color.parseColor(company.getColorPrimaryDark());
                imageView.setColorFilter(colorID);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept in a field for onBindViewHolder, and each new holder replaces it.
        db = new ActivityHelper(parent.getContext());
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_item_row_new, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Returns #7E57C2 unless the company sets a non-empty primary colour. It is called by the
     * constructor and by view holders that use the primary quantity colour.
     */
    public int getPrimaryColor(){
        int colorID = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0) {
            colorID = Color.parseColor(company.getColorPrimary());
        }
        return colorID;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.isEmpty()) {
                    filterResults.values = allProducts;
                } else {
                    List<Product> filteredList = new ArrayList<>();
                    for (Product row : allProducts) {

                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list invalidates every position, hence the full
                // notifyDataSetChanged.
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Language used to format prices. It needs db, which onCreateViewHolder sets before any
        // bind.
        String defaultLanguage = db.getLanguage(context);
        if (holder instanceof ProductViewHolder) {
            final ProductViewHolder holder1 = (ProductViewHolder) holder;
            // AED is the fallback currency when no company is set; the currency only feeds the tax
            // caption.
            String currency = "AED";
            if(company != null)
                currency = company.getCompany_currency().getCurrencyCode();

            double promoPrice = 0.0;
            // A result of 0.0 means the customer has no special price for this product. The id is
            // narrowed to int to match the special price ids.
            promoPrice = getSpecialPrice((int) filteredProducts.get(position).getId());
            double tax = filteredProducts.get(position).getTax();
            double price = 0.0;
            if(filteredProducts.get(position) != null){
                if (filteredProducts.get(position).getBrand() != null) {
                    holder1.brandName.setText(filteredProducts.get(position).getBrand().getName());
                    holder1.brandName.setVisibility(View.VISIBLE);
                } else {
                    holder1.brandName.setVisibility(View.GONE);
                }
                // Names over 22 characters are cut to the first 22 plus " ...", so a 30-character
                // name shows 22 characters and the marker.
                if (filteredProducts.get(position).getName().length() > 22) {
                    holder1.productName.setText(filteredProducts.get(position).getName().substring(0, 22) + " ...");

                } else {
                    holder1.productName.setText(filteredProducts.get(position).getName());
                }
                holder1.productDescription.setText(filteredProducts.get(position).getDescription());
                // With a special price, the list price is struck through in red and the special
                // price is shown beside it. Otherwise the strike flag is cleared, because a
                // recycled holder may still carry it.
                if(promoPrice != 0.0) {
                    String currencyString = "<strike><font color='#d43127'>" + filteredProducts.get(position).getPrice() + "</font></strike>";
                    holder1.priceText.setText(Html.fromHtml(currencyString));
                    holder1.priceText.setPaintFlags(holder1.priceText.getPaintFlags() |
                            Paint.STRIKE_THRU_TEXT_FLAG);
                    holder1.promoPriceText.setText(AppUtils.formatPrice(String.valueOf(promoPrice), defaultLanguage));
                    price = promoPrice;
                }
                else {
                    holder1.priceText.setText(AppUtils.formatPrice(String.valueOf(filteredProducts.get(position).getPrice()), defaultLanguage));
                    holder1.priceText.setPaintFlags(holder1.priceText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    price = filteredProducts.get(position).getPrice();
                }
                // Any override other than "-1" replaces the shown promo price and the price used
                // for tax. It must be a numeric string for parseDouble.
                if(!overridePrice.equalsIgnoreCase("-1")){
                    holder1.promoPriceText.setText((AppUtils.formatPrice(overridePrice, defaultLanguage)));
                    price = Double.parseDouble(overridePrice);
                }
            }
            // The static selectedPosition is shared by every instance of this adapter. The
            // selected row shows a quantity of 1, or the one chosen for it since, and reports it to
            // the listener on every bind.
            if (ProductCartAdapter.selectedPosition == position) {

                if(promoPrice != 0.0) {
                    // When a special price exists, a set override price is parsed again and the
                    // lower of the two is shown. overridePrice must be numeric here, otherwise
                    // Double.valueOf throws.
                    price = Double.valueOf(overridePrice);
                    // Example: a special price of 8.0 with override "6.5" shows 6.5 and uses it
                    // for tax. An override of "9.0", or the unset "-1", keeps 8.0.
                    if(!overridePrice.equalsIgnoreCase("-1") && price < promoPrice){
                        holder1.promoPriceText.setText(AppUtils.formatPrice(String.valueOf(price), defaultLanguage));
                        promoPrice = price;
                    }else {
                        holder1.promoPriceText.setText(AppUtils.formatPrice(String.valueOf(promoPrice), defaultLanguage));
                    }
                } else {
                    // Without a special price, the base or override price is shown as the promo
                    // price, while the list price is still struck through below.
                    promoPrice = price;
                    holder1.promoPriceText.setText(AppUtils.formatPrice(String.valueOf(price), defaultLanguage));
                }
                String currencyString = "<strike><font color='#d43127'>" + filteredProducts.get(position).getPrice() + "</font></strike>";
                holder1.priceText.setText(Html.fromHtml(currencyString));
                holder1.priceText.setPaintFlags(holder1.priceText.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);
                holder1.promoPriceText.setVisibility(View.VISIBLE);
                // A product never changed before starts at 1. A stored value, including 0, is
                // shown and reported as is, and 0 leaves the row in the Add state.
                Integer quantity = quantities.get(filteredProducts.get(position).getId());
                setQuantity(quantity == null ? 1 : quantity, holder1.quantityText, holder1.subButton, holder1.addButton);
                if (cartListener != null && position < filteredProducts.size()){
                    cartListener.onProductAction(filteredProducts.get(position), position, quantity == null ? 1 : quantity);
                }
                // The tax line below then uses the lower of the special and override prices for
                // the selected row.
                price = promoPrice;
            } else {
                // The row is reset to the empty Add state first, since a recycled holder may still
                // show another product's count.
                holder1.quantityText.setText(AppUtils.translate("Add", labels));
                holder1.subButton.setVisibility(View.GONE);
                holder1.quantityText.setVisibility(View.GONE);
                holder1.addButton.setImageResource(R.drawable.ic_cart_icon_light);
                // Restores a saved quantity by product id; a saved 0 leaves the Add state in
                // place.
                if (quantities.containsKey(filteredProducts.get(position).getId()))
                    setQuantity(quantities.get(filteredProducts.get(position).getId()), holder1.quantityText, holder1.subButton, holder1.addButton);
                if(promoPrice != 0.0)
                    holder1.promoPriceText.setVisibility(View.VISIBLE);
                else
                    holder1.promoPriceText.setVisibility(View.GONE);
            }
            // Tax is a percentage of the chosen price, e.g. a price of 50 with tax 5 gives 50 +
            // 250 / 100 = 52.5.
            double withTax  = price + ((tax * price) / 100);
            holder1.taxText.setText((AppUtils.formatPrice(AppUtils.formatAmount(withTax), defaultLanguage)));
            try {
                // The app's launcher icon is the placeholder for products without an image URL. If
                // it cannot be read, the default drawable is shown whether or not a URL exists.
                final String appPackageName = context.getApplicationContext().getPackageName();
                Drawable icon = context.getPackageManager().getApplicationIcon(appPackageName);

                if (filteredProducts.get(position) != null && filteredProducts.get(position).getImage_url() != null && filteredProducts.get(position).getImage_url().length() > 0) {
                    ImageLoader.loadImage(filteredProducts.get(position).getImage_url(), R.drawable.default_image, holder1.productImage);
                }else{
                    holder1.productImage.setImageDrawable(icon);
                }

            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();
                holder1.productImage.setImageResource(R.drawable.default_image);
            }

            // noinspection ConstantConditions
            holder1.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new count is read from the text view, not the map, so the view is the
                    // working copy and the map is the record kept by product id.
                    double updatedQuantity = incrementQuantity(holder1.quantityText,
                            holder1.subButton,
                            holder1.addButton);
                    // The bound position may be past the end if filtering shrank the list before
                    // this row was rebound; in that case nothing is stored or reported.
                    if (position < filteredProducts.size())
                        quantities.put(filteredProducts.get(position).getId(), (int) updatedQuantity);
                    if (cartListener != null && position < filteredProducts.size())
                        cartListener.onProductAction(filteredProducts.get(position), position, (int)updatedQuantity);
                }
            });

            // noinspection ConstantConditions
            holder1.subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same guards as the plus button. Reaching 0 stores 0 and reports 0
                    // to the listener.
                    double updatedQuantity = decrementQuantity(holder1.quantityText,
                            holder1.subButton,
                            holder1.addButton);
                    if (position < filteredProducts.size())
                        quantities.put(filteredProducts.get(position).getId(), (int) updatedQuantity);
                    if (cartListener != null && position < filteredProducts.size())
                        cartListener.onProductAction(filteredProducts.get(position), position, (int)updatedQuantity);
                }
            });

            String wTax = AppUtils.translate("w TAX", labels);

            // The caption is the translated tax label followed by the currency code.
            holder1.withTaxLabel.setText(wTax + " " + currency);

            holder1.productImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cartListener == null || position >= filteredProducts.size())
                        return;
                    // An image tap reports the product with 110001 passed where a quantity
                    // normally goes.
                    cartListener.onProductAction(filteredProducts.get(position), position, 110001);
                }
            });
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ImageView productImage;
        public final TextView productName;
        public final TextView productDescription;
        public final TextView priceText;
        public final TextView brandName;
        public final TextView promoPriceText;
        public final TextView taxText;
        public final View itemView;
        public final TextView withTaxLabel;
        public TextView quantityText;
        public ImageView addButton;
        public ImageView subButton;

        public ProductViewHolder(View view) {
            super(view);
            itemView = view;
            productImage = (ImageView) view.findViewById(R.id.iv_product_image);
            brandName = (TextView) view.findViewById(R.id.tv_brand_name);
            productName = (TextView) view.findViewById(R.id.tv_product_name);
            productDescription = (TextView) view.findViewById(R.id.tv_product_description);
            priceText = (TextView) view.findViewById(R.id.tv_product_price);
            promoPriceText = (TextView) view.findViewById(R.id.tv_product_promo_price);
            taxText = (TextView) view.findViewById(R.id.tv_product_tax);
            withTaxLabel = (TextView) view.findViewById(R.id.txt_w_tax);
            quantityText = (TextView) view.findViewById(R.id.text_quantity);
            addButton = (ImageView) view.findViewById(R.id.image_add);
            subButton = (ImageView) view.findViewById(R.id.image_sub);
            // The minus button starts hidden, and each bind then sets the visible state for its
            // row.
            subButton.setVisibility(View.GONE);

            // With the primary quantity colour the icons are left untinted. Otherwise the count
            // uses the secondary colour and both buttons get the company tint.
            if (AppUtils.usePrimaryQuantityColor()) {
                quantityText.setTextColor(getPrimaryColor());
            } else {
                quantityText.setTextColor(secondaryColor);
                tintIcon(addButton);
                tintIcon(subButton);
            }

            brandName.setTextColor(secondaryColor);
            productName.setTextColor(secondaryColor);
            promoPriceText.setTextColor(secondaryColor);
            priceText.setTextColor(secondaryColor);

        }

        @Override
        public String toString() {
            // Appends the shown product name to the default holder description.
            return super.toString() + " '" + productName.getText() + "'";
        }
    }

    /**
     * Static, so a selection set through one adapter instance applies to every ProductCartAdapter;
     * -1 selects no row.
     */
    public static int selectedPosition = -1;

    /**
     * Takes effect on the next bind, since nothing is notified here.
     */
    public void setSelectedPosition(int pos){
        ProductCartAdapter.selectedPosition = pos;
    }
    /**
     * "-1" means no override; any other value must parse as a double where it is used.
     */
    private String overridePrice = "-1";

    /**
     * The override is read only when rows are bound, so already visible rows keep their prices
     * until rebound.
     */
    public void setOverridePrice(String price){
        this.overridePrice = price;
    }

    @Override
    public int getItemCount() {
        return filteredProducts.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the shown row's product id, or -1 only when the list is null.
        return (filteredProducts == null) ? -1 : filteredProducts.get(position).getId();
    }

    /**
     * Reads the stored customer from preferences on every call. It returns the price of the first
     * special price entry whose product id matches, or 0.0 when there is no customer, no list or
     * no match. A special price of exactly 0.0 therefore looks the same as none.
     */
    private double getSpecialPrice(int productId){
        Customer customer = PreferencesManager.getObject("customer_pref", Customer.class);
        double price = 0.0;
        if(customer != null) {
            specialPrices = customer.getSpecialPrices();
            if(specialPrices == null){
                return 0.0;
            }else {
                for(int i = 0; i < specialPrices.size(); i++){
                    int pId = specialPrices.get(i).getProductId();
                    if(pId == productId){
                        price = specialPrices.get(i).getPrice();
                        break;
                    }
                }
            }
        }
        return price;
    }

}
