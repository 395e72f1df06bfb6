/*
 * Binds a list of past orders into cards for a RecyclerView. onBindViewHolder reads one Order and
 * fills in the date, number, total, merchant, reward points, status, address with order type, a
 * nested list of items (grouped under deal headings for deal orders), a delivery-service charge
 * breakdown, invoice and feedback. Taps on the invoice, bid and chat icons are reported to an
 * OrderActionListener with action codes 1, 2 and 3. OrderViewHolder is an inner class, so its
 * constructor uses the adapter's company, labels and colour resolvers to set fixed texts and
 * colours once for each created holder.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.zappy.R;

import helpers.ActivityHelper;
import utils.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderListAdapter2 extends RecyclerView.Adapter<OrderListAdapter2.OrderViewHolder> {

    /**
     * Held by reference; getItemCount and each bind read this list directly.
     */
    private List<Order> orders;
    private Company company;
    private Context context;
    /**
     * May be null; each click handler checks before reporting.
     */
    private OrderActionListener listener;
    private ArrayList<LanguageLabels> labels;
    /**
     * Supplies the current language at each bind, used to format numbers in the row.
     */
    private ActivityHelper prefs;

    /**
     * actionType is 1 for invoice (id is the invoice id), 2 for bids and 3 for chat (id is the
     * order id).
     */
    public interface OrderActionListener {
        void onOrderAction(long orderId, int actionType);
    }


    public OrderListAdapter2(Context context, List<Order> orders, Company company, ArrayList<LanguageLabels> labels, OrderActionListener listener) {
        this.orders = orders;
        this.company = company;
        this.context = context;
        this.listener = listener;
        this.labels = labels;
        prefs = new ActivityHelper(context);
    }

    /**
     * Formats the device's current date as yyyy-MM-dd, used in place of the delivery date for
     * orders whose id is -1.
     */
    private String getCurrentDate() {
        Date date = Calendar.getInstance()
                .getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = dateFormat.format(date);
        return strDate;
    }

    /**
     * Each colour resolver starts from the grey "#4a4a4a" and swaps in the company's value only
     * when a company exists and the string is non-empty; the string is parsed again on every call.
     */
    private int resolveIconColour() {
        int color = Color.parseColor("#4a4a4a");
        if (company != null && company.getIconColour().length() > 0) {
            color = Color.parseColor(company.getIconColour());
        }
        return color;
    }

    private int resolvePrimaryTextColour() {
        int color = Color.parseColor("#4a4a4a");
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            color = Color.parseColor(company.getPrimaryTextColour());
        }
        return color;
    }

    private int resolveSecondaryTextColour() {
        int color = Color.parseColor("#4a4a4a");
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            color = Color.parseColor(company.getSecondaryTextColour());
        }
        return color;
    }

    /**
     * With no company or an empty colour string the card keeps its layout background.
     */
    private void applyButtonBackground(CardView panel) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            panel.setCardBackgroundColor(
                    Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Same pattern as the other resolvers but with "#7E57C2" as the fallback.
     */
    public int resolveColorPrimary() {
        int color = Color.parseColor("#7E57C2");

        if (company != null && company.getColorPrimary().length() > 0) {
            color = Color.parseColor(company.getColorPrimary());
        }
        return color;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so layout params are resolved.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_order_item_row, viewGroup, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        // Stored on the holder because the click listeners below read holder.order when tapped, so
        // a recycled holder reports the order it currently shows.
        holder.order = orders.get(position);

        // Defaults to "AED" and is replaced by the company's currency code when a company is set.
        String currency = "AED";
        if (company != null) {
            currency = company.getCompany_currency().getCurrencyCode();
        }

        String lang = prefs.getLanguage(context);
        // An order with id -1 shows today's date and its list position plus one as the number, so
        // the third row reads "Order # 3"; other orders show their delivery date and id.
        if (holder.order.getId() == -1) {
            holder.dateText.setText(AppUtils.translate("Date :", labels) + " " + AppUtils.formatNumber(getCurrentDate(), lang));
            holder.orderNoText.setText(AppUtils.translate("Order #", labels) + " " + AppUtils.formatNumber(String.valueOf(position + 1), lang));
        } else {
            holder.dateText.setText(AppUtils.translate("Date :", labels) + " " + AppUtils.formatNumber(holder.order.getDelivery_date(), lang));
            holder.orderNoText.setText(AppUtils.translate("Order #", labels) + " " + AppUtils.formatNumber(String.valueOf(holder.order.getId()), lang));
        }
        // The total is the after-tax amount followed by the currency code, e.g. "Total : 120.0
        // AED" before translation and number formatting.
        holder.totalText.setText(AppUtils.translate("Total :", labels) +" "+AppUtils.formatNumber(String.valueOf(holder.order.getAfterTax()),lang) +" " +currency);

        // Shown only when the order has a merchant with a long name; otherwise the line is hidden.
        if (holder.order.getOrder_merchant() != null && holder.order.getOrder_merchant().getLong_name() != null) {
            holder.merchantText.setText(AppUtils.translate("Merchant Name", labels) + " (" + holder.order.getOrder_merchant().getLong_name() + ")");
            holder.merchantText.setVisibility(View.VISIBLE);
        } else {
            holder.merchantText.setVisibility(View.GONE);

        }

        if (company != null && company.getIs_reward_points() == 1) {

            holder.rewardsText.setVisibility(View.VISIBLE);
            // Points are the after-tax amount divided by the company's accrual value, e.g. 250.0 /
            // 10 = 25.0, then formatted with formatAmount.
            double earnedPoints = holder.order.getAfterTax() / company.getPoints_accrual();
            holder.rewardsText.setText(AppUtils.translate(" Earned POINTS :", labels) + " " + AppUtils.formatAmount(earnedPoints));

        } else {
            holder.rewardsText.setVisibility(View.GONE);
        }
        // Bid orders hide the total and show the bid icon, whose tap reports action 2.
        if (holder.order.getIs_bid() == 1) {
            holder.totalText.setVisibility(View.GONE);
            holder.bidImage.setVisibility(View.VISIBLE);
        } else {
            holder.totalText.setVisibility(View.VISIBLE);
            holder.bidImage.setVisibility(View.GONE);

        }
        if (holder.order.getStatus() != null) {
            holder.statusText.setText(AppUtils.translate(String.valueOf(holder.order.getStatus().getName()), labels));
        }

        // Order type codes "4", "3" and "5" map to pickup, dine-in and taxi ride; any other value
        // leaves this empty, so the address is followed by a blank line.
        String orderType = "";
        if (holder.order.getOrder_type() != null && holder.order.getOrder_type().equalsIgnoreCase("4")) {
            orderType = "Order Type: " + "Customer Pickup";
        } else if (holder.order.getOrder_type() != null && holder.order.getOrder_type().equalsIgnoreCase("3")) {
            orderType = "Order Type: " + "Dine In";
        } else if (holder.order.getOrder_type() != null && holder.order.getOrder_type().equalsIgnoreCase("5")) {
            orderType = "Order Type: " + "Taxi Ride";
        }

        // The receiver address is preferred; the creation address is used only when the receiver
        // address is null or empty, and the line is hidden when both are.
        if (holder.order.getReceiver_address() != null && holder.order.getReceiver_address().length() > 0) {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(holder.order.getReceiver_address() + "\n" + orderType);
        } else if (holder.order.getCreate_address() != null && holder.order.getCreate_address().length() > 0) {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(holder.order.getCreate_address() + "\n" + orderType);
        } else {
            holder.addressText.setVisibility(View.GONE);
        }

        // Both branches hide dealLayout and show itemLayout, so items are always shown through the
        // nested orderItemsList.
        if (holder.order.getIsDeal() == 1) {
            holder.dealLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);

            if (holder.order.getDealsArray() != null && holder.order.getDealsArray().size() > 0) {
                List<OrderItem> dealorderItems = new ArrayList<>();

                // For each deal a heading row is added with the deal's name and its amount, which
                // must be a numeric string for Double.parseDouble.
                for (int dealIndex = 0; dealIndex < holder.order.getDealsArray().size(); dealIndex++) {
                    //add deal name text in list starting
                    OrderItem dealOrderTypeHeading = new OrderItem();
                    dealOrderTypeHeading.setHeading(true);

                    dealOrderTypeHeading.setHeadingName(holder.order.getDealsArray().get(dealIndex).getName());
                    dealOrderTypeHeading.setAfterTax(Double.parseDouble(holder.order.getDealsArray().get(dealIndex).getDeal_amount()));
                    dealorderItems.add(dealOrderTypeHeading);
                    //add deal name text in list ending


                    //now add relative items of deals in list
                    for (int j = 0; j < holder.order.getOrderItems().size(); j++){

                        OrderItem item = holder.order.getOrderItems().get(j);
                        // An item belongs under a deal when its deal id matches; the first deal
                        // takes items whose deal_index is -1, and each later deal takes items
                        // whose deal_index equals that deal's position.
                        if (item.getItemDeal() != null && item.getItemDeal().getId() == holder.order.getDealsArray().get(dealIndex).getId()){
                            if (dealIndex == 0) {
                                if (item.getItemDeal().getDeal_index() == -1){
                                    dealorderItems.add(item);
                                }
                            } else {
                                if (item.getItemDeal().getDeal_index() == dealIndex){
                                    dealorderItems.add(item);
                                }
                            }
                        }
                    }

                }

                //add other order items in list in case of deal
                OrderItem dealOrderTypeHeading = new OrderItem();
                // Items with no deal, or a deal id of 0, go under an "Other" heading, leaving out
                // any "Delivery Service" product, which is shown in the price breakdown instead.
                dealOrderTypeHeading.setHeading(true);

                dealOrderTypeHeading.setHeadingName("Other");

                List<OrderItem> otherOrderItems = new ArrayList<>();

                for (int j = 0; j < holder.order.getOrderItems().size(); j++){
                    OrderItem item = holder.order.getOrderItems().get(j);
                    if (item.getItemDeal() == null || item.getItemDeal().getId() == 0) {
                        if (item.getProduct() == null || !item.getProduct().getName().equalsIgnoreCase("Delivery Service")) {
                            otherOrderItems.add(item);
                        }
                    }
                }

                // The "Other" heading is added only when at least one such item exists, so there
                // is no empty section.
                if (otherOrderItems.size() > 0){
                    dealorderItems.add(dealOrderTypeHeading);
                    dealorderItems.addAll(otherOrderItems);
                }


                if (dealorderItems.size() > 0) {

                    holder.orderItemsList.setVisibility(View.VISIBLE);
                    // DealItemAdapter gets headings and items as one flat list, distinguished by
                    // the heading flag.
                    DealItemAdapter adapter = new DealItemAdapter(context, dealorderItems, company);
                    holder.orderItemsList.setAdapter(adapter);

                }
            }
        } else {
            holder.dealLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);

            holder.orderItemsList.setVisibility(View.VISIBLE);

            // Non-deal orders list every item except "Delivery Service" products, compared
            // case-insensitively.
            if (holder.order.getOrderItems().size() > 0) {
                List<OrderItem> order_items = new ArrayList<>();

                for (int j = 0; j < holder.order.getOrderItems().size(); j++) {
                    if (holder.order.getOrderItems().get(j).getProduct() == null || !holder.order.getOrderItems().get(j).getProduct().getName().equalsIgnoreCase("Delivery Service")) {

                        order_items.add(holder.order.getOrderItems().get(j));
                    }
                }

                OrderItemsAdapter2 adapter = new OrderItemsAdapter2(context, order_items, null, false, company, 3, labels);
                holder.orderItemsList.setAdapter(adapter);

            }
        }

        // Shown when the order has destination charges; the displayed figure is the with-tax
        // value, prefixed by the currency code.
        if (holder.order.getDestination_charges() != null && holder.order.getDestination_charges().length() > 0) {
            holder.chargesText.setVisibility(View.VISIBLE);
            String orderDestText = holder.order.getDestination_charges_with_tax();
            holder.chargesText.setText(" " + currency + " " + AppUtils.formatNumber(orderDestText,lang));
        }else {
            holder.chargesText.setVisibility(View.GONE);
        }



        // Fills the delivery-service breakdown from items whose product is named "Delivery
        // Service"; if several match, the last one's values are shown.
        double amount = 0.0;
        String price = "";
        String additional_price = "";
        String destChanges = "";
        String totalAmount = "";
        // Reset on every bind because the holder is reused for other orders.
        holder.hasDeliveryService = false;
        if (holder.order.getOrderItems().size() > 0) {
            for (int j = 0; j < holder.order.getOrderItems().size(); j++) {
                if (holder.order.getOrderItems().get(j).getProduct() != null && holder.order.getOrderItems().get(j).getProduct().getName().equalsIgnoreCase("Delivery Service")) {
                    holder.hasDeliveryService = true;
                    price = holder.order.getOrderItems().get(j).getUnitPrice()+"";
                    additional_price = holder.order.getOrderItems().get(j).getAdditional_price()+"";
                    destChanges = holder.order.getOrderItems().get(j).getTax()+"";
                    double tempAmount = holder.order.getOrderItems().get(j).getUnitPrice() + holder.order.getOrderItems().get(j).getAdditional_price();
                    // The total is unit price plus additional price plus tax, e.g. 10.0 + 2.0 +
                    // 0.5 = 12.5, shown as "12.5" through string concatenation with no number
                    // formatting.
                    amount = tempAmount + holder.order.getOrderItems().get(j).getTax();
                }
            }
        }
        totalAmount = amount + "";

        holder.valuePriceText.setText(price);
        holder.valueAdditionalText.setText(additional_price);
        holder.valueDestinationText.setText(destChanges);
        holder.valueVatText.setText(totalAmount);

        // With no delivery-service item the texts hold "" and "0.0", but the whole panel is
        // hidden.
        if (holder.hasDeliveryService) {
            holder.priceDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.priceDetailsLayout.setVisibility(View.GONE);
        }

        // Branded builds hide the tax value; the constructor hides its header the same way.
        if (AppUtils.isBrandedBuild()){
            holder.valueDestinationText.setVisibility(View.GONE);
        } else {
            holder.valueDestinationText.setVisibility(View.VISIBLE);
        }

        // A non-zero invoice id shows the invoice icon; without one the feedback block is hidden
        // here, but the check below can show it again when a rating exists.
        if (holder.order.getInvoice_id() != 0) {
            holder.invoiceImage.setVisibility(View.VISIBLE);
        }else {
            holder.invoiceImage.setVisibility(View.GONE);
            holder.feedbackLayout.setVisibility(View.GONE);
        }

        //set feedback here

        if (holder.order.getFeedback() != null && holder.order.getFeedback().getRating() != null && holder.order.getFeedback().getRating().length() != 0) {

            // The feedback block is shown when the rating string is non-empty; "1" to "5" pick the
            // matching image, and any other value uses the same image as "5".
            holder.feedbackLayout.setVisibility(View.VISIBLE);

            if (holder.order.getFeedback().getRating().equalsIgnoreCase("1")) {
                holder.ratingImage.setImageResource(R.drawable.terribleselected);
            } else if (holder.order.getFeedback().getRating().equalsIgnoreCase("2")) {
                holder.ratingImage.setImageResource(R.drawable.badselected);
            } else if (holder.order.getFeedback().getRating().equalsIgnoreCase("3")) {
                holder.ratingImage.setImageResource(R.drawable.okayselected);
            } else if (holder.order.getFeedback().getRating().equalsIgnoreCase("4")) {
                holder.ratingImage.setImageResource(R.drawable.goodselected);
            } else if (holder.order.getFeedback().getRating().equalsIgnoreCase("5")) {
                holder.ratingImage.setImageResource(R.drawable.excellentselected);
            }else {
                holder.ratingImage.setImageResource(R.drawable.excellentselected);
            }
            // The comments are appended directly after the translated label, with no separating
            // space.
            holder.commentsText.setText(AppUtils.translate("Feedback :", labels) + holder.order.getFeedback().getComments());
        } else {
            holder.feedbackLayout.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind; each reads the holder's current order when
        // tapped.
        holder.invoiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order.getInvoice_id(), 1); // 1 for invoice action
                }
            }
        });

        holder.bidImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onOrderAction(holder.order.getId(), 2); // 2 for bids action
                }
            }
        });

        // The chat icon is shown only when the company has chat enabled (value 1).
        if (company != null && company.getIs_chat_enabled() == 1) {
            holder.chatImage.setVisibility(View.VISIBLE);
        }else {
            holder.chatImage.setVisibility(View.GONE);
        }

        holder.chatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderAction(holder.order.getId(), 3); // 3 for chat action
                }
            }
        });


        // Setting any click listener makes the card clickable, so taps on it are consumed with no
        // action.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Not static, so its constructor can read the adapter's labels, context and company; texts and
     * colours set here are fixed for the holder's lifetime and are not reapplied on bind.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView dateText;
        public TextView orderNoText;
        public TextView rewardsText;
        public TextView totalText;
        public TextView merchantText;
        public TextView statusText;
        public TextView addressText;
        public TextView chargesText;
        public CardView deliveryPanel;
        public TextView dealNameHeader;
        public TextView headPriceText;
        public TextView headAdditionalText;
        public TextView headDestinationText;
        public TextView headVatText;
        public TextView valuePriceText;
        public TextView valueAdditionalText;
        public TextView valueDestinationText;
        public TextView valueVatText;
        /**
         * Set by onBindViewHolder for the order currently shown.
         */
        public boolean hasDeliveryService = false;
        private ImageView invoiceImage;
        private ImageView bidImage;
        private ImageView chatImage;
        private ImageView ratingImage;
        private TextView commentsText;
        private LinearLayout feedbackLayout;
        public RecyclerView orderItemsList;
        public Order order;
        public LinearLayout priceDetailsLayout;
        /**
         * Coloured only in the constructor, with fixed colour resources on branded builds and the
         * company primary colour otherwise.
         */
        public CardView subTotalCard, locationCard, merchantCard, orderIdCard, statusCard;
        private LinearLayout dealLayout, itemLayout;
        public TextView headDealNameText, headPriceHeader, dealNameText, dealPriceText, detailText;

        public OrderViewHolder(View view) {
            super(view);

            dateText = (TextView) view.findViewById(R.id.tv_order_date);
            orderNoText = (TextView) view.findViewById(R.id.tv_order_no);
            totalText = (TextView) view.findViewById(R.id.tv_total_amount);
            rewardsText = (TextView) view.findViewById(R.id.tv_order_rewards);

            statusText = (TextView) view.findViewById(R.id.tv_order_status);
            addressText = (TextView) view.findViewById(R.id.tv_delivery_address);
            chargesText = (TextView) view.findViewById(R.id.tv_delivery_charges);
            merchantText = (TextView) view.findViewById(R.id.tv_merchant_name);

            cardView = (CardView) view.findViewById(R.id.cv);
            deliveryPanel = (CardView) view.findViewById(R.id.delivery_service_panel);

            priceDetailsLayout = (LinearLayout) view.findViewById(R.id.layout_price_details);
            detailText = (TextView) view.findViewById(R.id.txt_detail);
            // Fixed labels are translated once here rather than on every bind.
            detailText.setText(AppUtils.translate("Delivery charges for your order", labels));
            detailText.setTextColor(resolveSecondaryTextColour());

            headPriceText = (TextView) view.findViewById(R.id.txt_head_price);
            headPriceText.setText(AppUtils.translate("Dlv. Charge", labels));
            headPriceText.setTextColor(resolvePrimaryTextColour());

            headAdditionalText = (TextView) view.findViewById(R.id.txt_head_additional);
            headAdditionalText.setText(AppUtils.translate("Add. Price", labels));
            headAdditionalText.setTextColor(resolvePrimaryTextColour());

            headDestinationText = (TextView) view.findViewById(R.id.txt_head_destination);
            headDestinationText.setText(AppUtils.translate("Tax", labels));
            headDestinationText.setTextColor(resolvePrimaryTextColour());

            headVatText = (TextView) view.findViewById(R.id.txt_head_vat);
            headVatText.setText(AppUtils.translate("Total Amt", labels));
            headVatText.setTextColor(resolvePrimaryTextColour());

            valuePriceText = (TextView) view.findViewById(R.id.txt_value_price);
            valuePriceText.setTextColor(resolveSecondaryTextColour());

            valueAdditionalText = (TextView) view.findViewById(R.id.txt_value_additional);
            valueAdditionalText.setTextColor(resolveSecondaryTextColour());

            valueDestinationText = (TextView) view.findViewById(R.id.txt_vale_destination);
            valueDestinationText.setTextColor(resolveSecondaryTextColour());

            valueVatText = (TextView) view.findViewById(R.id.txt_value_vat);
            valueVatText.setTextColor(resolveSecondaryTextColour());


            feedbackLayout = (LinearLayout) view.findViewById(R.id.ll_feedback);
            ratingImage = (ImageView) view.findViewById(R.id.order_ratting);
            invoiceImage = (ImageView) view.findViewById(R.id.img_invoice);
            bidImage = (ImageView) view.findViewById(R.id.img_bid);
            chatImage = (ImageView) view.findViewById(R.id.img_chat);
            commentsText = (TextView) view.findViewById(R.id.order_commits);

            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            dealLayout = (LinearLayout) view.findViewById(R.id.deal_layout);

            dealNameHeader = (TextView) view.findViewById(R.id.deal_name_header);
            headDealNameText = (TextView) view.findViewById(R.id.head_deal_name);
            headPriceHeader = (TextView) view.findViewById(R.id.head_price);
            dealNameText = (TextView) view.findViewById(R.id.deal_name);
            dealPriceText = (TextView) view.findViewById(R.id.deal_price);

            orderItemsList = (RecyclerView) view.findViewById(R.id.recycler_order_items);

            orderItemsList.setHasFixedSize(true);

            // Each row's item list gets its own vertical layout manager, and nested scrolling is
            // turned off so it sizes within the outer list instead of scrolling on its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            orderItemsList.setLayoutManager(layoutManager);
            orderItemsList.setNestedScrollingEnabled(false);


            subTotalCard = view.findViewById(R.id.cvSubTotal);
            orderIdCard = view.findViewById(R.id.cvOrderID);
            locationCard = view.findViewById(R.id.cvLocation);
            merchantCard = view.findViewById(R.id.cvMerchantName);
            statusCard = view.findViewById(R.id.cvOrderStatus);

            // The rating image is tinted with the icon colour, so every rating image takes the
            // same colour.
            ImageViewCompat.setImageTintList(ratingImage, ColorStateList.valueOf(resolveIconColour()));


            dateText.setTextColor(resolveSecondaryTextColour());

            // Branded builds use fixed colour resources for the number, merchant text and cards
            // instead of the company's colours.
            if (AppUtils.isBrandedBuild()) {
                orderNoText.setTextColor(context.getResources().getColor(R.color.speedo_yellow));
                merchantText.setTextColor(context.getResources().getColor(R.color.speedo_yellow));
                subTotalCard.setCardBackgroundColor(context.getResources().getColor(R.color.speedo_yellow));
                locationCard.setCardBackgroundColor(context.getResources().getColor(R.color.speedo_yellow));
                merchantCard.setCardBackgroundColor(context.getResources().getColor(R.color.speedo_blue));
                orderIdCard.setCardBackgroundColor(context.getResources().getColor(R.color.speedo_blue));
                statusCard.setCardBackgroundColor(context.getResources().getColor(R.color.speedo_yellow));
            } else {
                orderNoText.setTextColor(resolveSecondaryTextColour());
                merchantText.setTextColor(resolveSecondaryTextColour());
                subTotalCard.setCardBackgroundColor(resolveColorPrimary());
                locationCard.setCardBackgroundColor(resolveColorPrimary());
                merchantCard.setCardBackgroundColor(resolveColorPrimary());
                orderIdCard.setCardBackgroundColor(resolveColorPrimary());
                statusCard.setCardBackgroundColor(resolveColorPrimary());
            }
            rewardsText.setTextColor(resolveSecondaryTextColour());
            totalText.setTextColor(resolveSecondaryTextColour());
            addressText.setTextColor(resolveSecondaryTextColour());
            chargesText.setTextColor(resolveSecondaryTextColour());

            // The delivery panel takes the company button colour only when one is set.
            applyButtonBackground(deliveryPanel);

            if (AppUtils.isBrandedBuild()){
                headDestinationText.setVisibility(View.GONE);
            } else {
                headDestinationText.setVisibility(View.VISIBLE);
            }
        }
    }
}
