/*
 * Binds products as selectable cards showing product and company images and names, a price
 * breakdown, a delivery estimate and a total. Each bind swaps in the promo price when the promo
 * from setPromo targets that product, and adds the additional price before working out VAT. It
 * also looks up a charge for cityName and fills the delivery labels from the same-day or next-day
 * expected date chosen by setSameDay, falling back to now plus six hours. A tap stores the row in
 * the static selectedPosition, shared by all instances, and reports the product and the shown
 * total to the listener.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Cities;
import com.belnono.app.models.Company;
import com.belnono.app.models.GoTroveProduct;
import com.belnono.app.models.PromoObject;
import com.belnono.app.models.SpecialPrices;
import com.belnono.app.zappy.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.listeners.OnPaymentListener;
import utils.AppUtils;
import utils.ImageLoader;

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<GoTroveProduct> products;
    private final OnPaymentListener listener;
    /**
     * A value of -1 highlights no row. The value is compared with adapter positions, not product
     * ids.
     */
    public static int selectedPosition = -1;
    /**
     * Resolved once in the constructor, after company is assigned, and applied to labels when each
     * view holder is created.
     */
    private int textColor;
    private Context context;
    private Activity activity;
    private Company company;
    private boolean sameDay = true;
    private PromoObject promo;
    private String selectedId = "-1";
    /**
     * An empty name turns off the city charge lookup, which leaves the charge at 0.
     */
    private String cityName = "";
    private List<SpecialPrices> specialPrices = new ArrayList<>();
    /**
     * Overwritten on each bind and on each lookup with the bound product's charge cities.
     */
    private List<Cities> cities = new ArrayList<Cities>();
    private List<GoTroveProduct> productList;

    public ProductsAdapter(Activity activity, Context context, List<GoTroveProduct> productList, OnPaymentListener listener, Company company, String cityName) {
        this.productList = productList;
        this.products = productList;
        this.listener = listener;
        this.context = context;
        this.activity = activity;
        this.company = company;
        this.cityName = cityName;
        this.textColor = getPrimaryTextColor();
    }

    /**
     * Returns null when cityName is empty. Otherwise it scans the product company's charge cities
     * ignoring case and keeps the last match; for example, cityName "abc" against entries "Abc"
     * then "ABC" yields the second. It returns a new empty Cities when nothing matches.
     */
    private Cities findCityCharge(int productPos) {
        if (!cityName.isEmpty()) {
            cities = products.get(productPos).getCompany().getCharge_cities();
            Cities cityCharge = new Cities();
            if (cities.size() > 0) {
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getCity_name().equalsIgnoreCase(cityName)) {
                        cityCharge = cities.get(i);
                    }
                }
            }
            return cityCharge;
        }
        return null;
    }

    /**
     * Formats and re-parses now to the minute, then adds 6 hours: the weekday of the delivery time,
     * the next day's from six in the evening.
     */
    private String getDeliveryWeekday() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String strDate = sdf.format(new java.util.Date());
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(convertedDate);
        c.add(Calendar.HOUR, 6);  // number of hours to add
        String[] days = new String[]{"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array.
        String df = days[c.get(Calendar.DAY_OF_WEEK) - 1];
        return df;
    }

    /**
     * Reads the date part of a "dd-MM-yyyy HH:mm:ss" string. DateFormat.parse(String) stops once
     * the pattern is matched, so the trailing time is ignored.
     */
    private String getWeekdayOf(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(convertedDate);
        String[] days = new String[]{"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
        String df = days[c.get(Calendar.DAY_OF_WEEK) - 1];
        return df;
    }

    /**
     * Re-parsing "MMMM dd HH:mm" keeps month, day and time but puts the year at 1970; adding 6
     * hours gives the date of the delivery time, the next day's from six in the evening.
     */
    private String getDeliveryDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd HH:mm");
        String strDate = sdf.format(new java.util.Date());
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(convertedDate);
        c.add(Calendar.HOUR, 6);  // number of hours to add
        // The month name is written out in full in the default locale.
        String df = new SimpleDateFormat("MMMM dd").format(c.getTime());
        return df;
    }

    /**
     * Reformats a "dd-MM-yyyy HH:mm:ss" string into the full month name and day. It returns an
     * empty string if the input can't be parsed.
     */
    private String getDeliveryDateOf(String date) {
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd");
        String strDate = "";
        try {
            strDate = formatter.format(inputFormat.parse(date));
            return strDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * Re-parsing "HH:mm" anchors the time to 1 Jan 1970; adding 6 hours, e.g. 20:15 gives 02:15,
     * wraps past midnight, as the weekday and date of the estimate do.
     */
    private String getDeliveryTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String strDate = sdf.format(new java.util.Date());
        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(convertedDate);
        c.add(Calendar.HOUR, 6);  // number of hours to add
        String df = sdf.format(c.getTime());
        return df;
    }

    /**
     * Takes the same input format as getDeliveryDateOf and keeps only the 24-hour time, so
     * 18:30:45 becomes 18:30. An unparsable string gives an empty string.
     */
    private String getTimeOf(String date) {
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String strDate = "";
        try {
            strDate = formatter.format(inputFormat.parse(date));
            return strDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * Uses a fixed default text colour unless the company supplies a non-empty primary text colour
     * string.
     */
    private int getPrimaryTextColor() {
        String color = "#4a4a4a";
        int primaryTextColor = Color.parseColor(color);
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                primaryTextColor = Color.parseColor(company.getPrimaryTextColour());
            }
        }
        return primaryTextColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses this one layout, whatever viewType is passed.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.products_item_gotro, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductsAdapter.ProductViewHolder) {
            ((ProductViewHolder) holder).product = products.get(position);
            // Set here for the bound product; findCityCharge below reads the same list again.
            this.cities = products.get(position).getCompany().getCharge_cities();
            // A fixed default currency code, replaced by the company's currency code when a
            // company is set.
            String currencyCode = "AED";
            if (company != null) {
                currencyCode = company.getCompany_currency().getCurrencyCode();
            }


            // A missing image URL loads the placeholder, so a recycled view doesn't keep the
            // previous product's picture.
            if (products.get(position) != null && products.get(position).getImage_url() != null) {
                ImageLoader.loadImage(products.get(position).getImage_url(), R.drawable.default_image_loading, ((ProductViewHolder) holder).productImage);
            } else {
                ImageLoader.loadPlaceholder(R.drawable.default_image_loading, ((ProductViewHolder) holder).productImage);
            }
            if (products.get(position).getCompany() != null && products.get(position).getCompany().getCompany_logo_path() != null) {
                ImageLoader.loadImage(products.get(position).getCompany().getCompany_logo_path(),
                        R.drawable.default_image_loading, ((ProductViewHolder) holder).companyImage);
            } else {
                ImageLoader.loadPlaceholder(R.drawable.default_image_loading, ((ProductViewHolder) holder).companyImage);
            }
            ((ProductViewHolder) holder).companyName.setText(products.get(position).getCompany().getFullName());
            ((ProductViewHolder) holder).productName.setText(products.get(position).getName());
            ((ProductViewHolder) holder).priceText.setText("Aprox : " + currencyCode + " " + products.get(position).getGoTrovePrice().getPrice());
            ((ProductViewHolder) holder).totalTitle.setText("Total");
            ((ProductViewHolder) holder).currencyText.setText(currencyCode);


            // The selected row gets the accent colour and every other row is reset to white. The
            // promo branch below repaints its card with the accent colour even when it isn't
            // selected.
            if (selectedPosition == position) {
                ((ProductViewHolder) holder).titleCard.setCardBackgroundColor(getAccentColor());
            } else {
                ((ProductViewHolder) holder).titleCard.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            }

            // The city charge is only displayed; it doesn't enter the VAT or the total below.
            Cities cityCharges = findCityCharge(position);
            double cityCharge = 0.0;
            if (cityCharges != null) {
                cityCharge = cityCharges.getCharges_with_tax();
            }
            double additionalPrice = products.get(position).getGoTrovePrice().getAdditional_price();
            // The total shown, and passed on click, is this after-tax value from the price record,
            // not a sum of the parts displayed on the card.
            double totalPrice = products.get(position).getGoTrovePrice().getAfter_tax();
            // Calculating VAT
            double vat = 0.0;
            double price;
            // Only one promo is held, and it applies only to the product whose id equals the
            // promo's product id.
            if (promo != null && promo.getProduct_id() == products.get(position).getId()) {
                price = Double.parseDouble(promo.getPromo_price());
                ((ProductViewHolder) holder).promoPriceText.setText(promo.getPromo_price());
                // Strikes out the old price with both an HTML strike tag and the paint flag. The
                // else branch clears the flag because views are recycled.
                final String priceStr = "<strike><font color='#d43127'>" + products.get(position).getGoTrovePrice().getPrice() + "</font></strike>";
                ((ProductViewHolder) holder).priceValue.setText(Html.fromHtml(priceStr));
                ((ProductViewHolder) holder).priceValue.setPaintFlags(((ProductViewHolder) holder).priceValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((ProductViewHolder) holder).priceValue.setTextSize(toSp(activity.getResources().getDimension(R.dimen.textsize_small)));
                ((ProductViewHolder) holder).promoPriceText.setTextSize(toSp(activity.getResources().getDimension(R.dimen.textsize_small)));
                ((ProductViewHolder) holder).promoPriceText.setVisibility(View.VISIBLE);
                ((ProductViewHolder) holder).titleCard.setCardBackgroundColor(getAccentColor());
            } else {
                // Copies the additional value's size in pixels and hides the promo text, undoing
                // any promo styling a recycled view may still carry.
                price = products.get(position).getGoTrovePrice().getPrice();
                ((ProductViewHolder) holder).priceValue.setText("" + price);
                ((ProductViewHolder) holder).priceValue.setPaintFlags(((ProductViewHolder) holder).priceValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                ((ProductViewHolder) holder).priceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((ProductViewHolder) holder).additionalValue.getTextSize());
                ((ProductViewHolder) holder).promoPriceText.setVisibility(View.GONE);
            }
            Log.d("ProductPrice", "----------------------- Unit Price : " + price + " on position : " + position);
            if (additionalPrice != 0) {
                price = price + additionalPrice;
            }
            // VAT is taken on the unit or promo price plus the additional price; for example,
            // price 100, additional 20 and tax 5 give (120 * 5) / 100 = 6.0.
            vat = (price * products.get(position).getTax()) / 100;

            ((ProductViewHolder) holder).additionalValue.setText("" + AppUtils.formatAmount(additionalPrice));
            ((ProductViewHolder) holder).destinationValue.setText("" + AppUtils.formatAmount(cityCharge));
            ((ProductViewHolder) holder).vatValue.setText("" + AppUtils.formatAmount(vat));


            // sameDay picks which expected date string to show. An empty string falls back to now
            // plus six hours, which is the same estimate for either choice.
            if (sameDay) {
                String sameDayExpectedDate = products.get(position).getGoTrovePrice().getSame_day_expected_date();
                // Both labels come from one expected date string: the time goes on the first, and
                // the weekday and month-day on the second.
                if (!sameDayExpectedDate.isEmpty()) {
                    ((ProductViewHolder) holder).timeText1.setText(getTimeOf(sameDayExpectedDate));
                    ((ProductViewHolder) holder).timeText2.setText(getWeekdayOf(sameDayExpectedDate) + " - " + getDeliveryDateOf(sameDayExpectedDate));
                } else {
                    ((ProductViewHolder) holder).timeText1.setText(getDeliveryTime());
                    ((ProductViewHolder) holder).timeText2.setText(getDeliveryWeekday() + " - " + getDeliveryDate());
                }

            } else {
                String nextDayExpectedDate = products.get(position).getGoTrovePrice().getNext_day_expected_date();
                if (!nextDayExpectedDate.isEmpty()) {
                    ((ProductViewHolder) holder).timeText1.setText(getTimeOf(nextDayExpectedDate));
                    ((ProductViewHolder) holder).timeText2.setText(getWeekdayOf(nextDayExpectedDate) + " - " + getDeliveryDateOf(nextDayExpectedDate));
                } else {
                    ((ProductViewHolder) holder).timeText1.setText(getDeliveryTime());
                    ((ProductViewHolder) holder).timeText2.setText(getDeliveryWeekday() + " - " + getDeliveryDate());
                }

            }

            ((ProductViewHolder) holder).totalPrice.setText("" + AppUtils.formatAmount(totalPrice));
            ((ProductViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before the listener check, so the selection changes even without a
                    // listener, though the rows are refreshed only when one is set.
                    selectedPosition = position;
                    if (listener != null) {
                        // The position is the one captured at bind time, and the shown total is
                        // passed as its formatted text.
                        listener.onProductSelected(products.get(position), position, 1, ((ProductViewHolder) holder).totalPrice.getText().toString());
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type for all rows; onCreateViewHolder doesn't read it.
        return 2;
    }

    /**
     * Falls back to a fixed default colour unless the company's primary colour string is
     * non-empty. The result is used for the selected and promo cards.
     */
    public int getAccentColor() {
        String color = "#7E57C2";
        int accentColor = Color.parseColor(color);
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                accentColor = Color.parseColor(company.getColorPrimary());
            }
        }
        return accentColor;
    }

    /**
     * Reports no item when the list is null or empty.
     */
    @Override
    public int getItemCount() {
        if (products == null) return 0;
        if (products.size() == 0) return 0;
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        // Gives the product id as the item id, and -1 when there is no list. RecyclerView uses
        // item ids only when stable ids are enabled.
        if (products == null) return -1;
        return products.get(position).getId();
    }

    /**
     * Takes a size in pixels and divides by scaledDensity to give sp for setTextSize.
     */
    public float toSp(float px) {
        return (px / activity.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Looks up every view once and applies textColor to the fixed labels; timeText1 and the price
     * values aren't recoloured here.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final ImageView productImage;
        public final ImageView companyImage;
        public final TextView productName, promoPriceText, dateText, destinationValue;
        public final TextView priceText, timeText1, timeText2;
        public final TextView currencyText, totalTitle, totalPrice;
        public final TextView priceValue, additionalValue;
        public final TextView vatValue;
        public final CardView titleCard;
        public final TextView companyName;
        /**
         * Set to the bound product on each bind.
         */
        public GoTroveProduct product;


        public ProductViewHolder(View view) {
            super(view);
            rootView = view;

            productImage = view.findViewById(R.id.iv_product_image);
            companyImage = view.findViewById(R.id.company_image);
            companyName = view.findViewById(R.id.company_name);
            productName = view.findViewById(R.id.tv_product_name);
            priceText = view.findViewById(R.id.tv_product_price);
            promoPriceText = view.findViewById(R.id.tv_product_promo_price);
            dateText = view.findViewById(R.id.title_date);
            timeText1 = view.findViewById(R.id.title_time_1);
            timeText2 = view.findViewById(R.id.title_time_2);
            currencyText = view.findViewById(R.id.txt_currency);
            totalTitle = view.findViewById(R.id.total_title);
            totalPrice = view.findViewById(R.id.total_price);
            priceValue = view.findViewById(R.id.txt_value_price);
            additionalValue = view.findViewById(R.id.txt_value_additional);
            destinationValue = view.findViewById(R.id.txt_vale_destination);
            vatValue = view.findViewById(R.id.txt_value_vat);
            titleCard = view.findViewById(R.id.cvTitle);

            productName.setTextColor(textColor);
            priceText.setTextColor(textColor);
            companyName.setTextColor(textColor);
            dateText.setTextColor(textColor);
            timeText2.setTextColor(textColor);
            currencyText.setTextColor(textColor);
            totalTitle.setTextColor(textColor);

        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Doesn't refresh the list; the new choice shows on the next bind.
     */
    public void setSameDay(boolean sameDay) {
        this.sameDay = sameDay;
    }

    /**
     * Replaces any earlier promo, and null turns promos off. Like setSameDay, it doesn't refresh
     * the list.
     */
    public void setPromo(PromoObject promo) {
        this.promo = promo;
    }


}
