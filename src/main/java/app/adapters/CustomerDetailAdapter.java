/*
 * Shows a customer's history as a table: position 0 is a header row of translated column labels,
 * and each later position shows one OrderItemDetail taken from items at index position - 1.
 * getItemViewType marks position 0 as type 1 and every other position as type 2,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills a detail row by
 * checking the item's runtime class. Transactions, customer assets and coupon codes each fill the
 * same six columns in their own way. Only transaction rows with transaction type 1 show the
 * invoice button, whose tap passes the invoice id to the listener. Each row card takes the
 * company's primary color when one is set.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.local.CustomerAsset;
import com.belnono.app.models.local.CustomerCouponCode;
import com.belnono.app.models.local.InvoicesTransaction;
import com.belnono.app.models.local.OrderItemDetail;
import com.belnono.app.zappy.R;

import java.util.ArrayList;
import java.util.List;

import helpers.ActivityHelper;
import app.listeners.CustomerIdListener;
import utils.AppUtils;

public class CustomerDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<OrderItemDetail> items;
    private Company company;
    private CustomerIdListener listener;
    private Context context;
    private ArrayList<LanguageLabels> languages;
    /**
     * Used only to read the current language, which goes to AppUtils.formatNumber for the tracking
     * number.
     */
    private ActivityHelper translator;

    public CustomerDetailAdapter(Context context,List<OrderItemDetail> items, Company company, ArrayList<LanguageLabels> languages, CustomerIdListener listener) {
        this.items = items;
        this.company = company;
        this.listener = listener;
        this.context = context;
        this.languages = languages;
        this.translator = new ActivityHelper(context);
    }
    /**
     * Keeps the card's layout color when there is no company or its primary color string is empty;
     * a non-empty value must be in a form Color.parseColor accepts, such as "#RRGGBB".
     */
    private void applyCompanyColor(CardView card){
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                card.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
            }
        }
    }
    @Override
    public int getItemCount() {
        // one extra row for the header
        if (items == null)
            return 1;
        // An empty list still reports 1 so the header shows; 3 items give 4 rows, with positions 1
        // to 3 reading indexes 0 to 2.
        return (items.size() == 0) ? 1 : items.size()+1;
    }
    @Override
    public long getItemId(int position) {
        // The header, and any position when items is null, gets id -1; detail rows use their
        // position as id.
        if (items == null)
            return -1;
          if (position ==0){
            return -1;
        }
        else{
            return position;
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Read on every bind, so a language change shows up the next time rows are rebound.
        String lang = translator.getLanguage(context);
        if (holder instanceof DetailItemViewHolder) {
            DetailItemViewHolder detailItemViewHolder = (DetailItemViewHolder) holder;
            // Positions are shifted by one for the header, so position 1 reads index 0.
            if (items.get(position-1) instanceof InvoicesTransaction){
                final InvoicesTransaction invoice = (InvoicesTransaction) items.get(position-1);
                detailItemViewHolder.dateText.setText(AppUtils.formatDate(invoice.getCreatedDate()));
                detailItemViewHolder.invoiceIdText.setText(AppUtils.formatNumber(invoice.getTracking_number(),lang));
                // Transaction type 1 is labeled Delivered and any other value Payment; the English
                // key is looked up in the language list.
                detailItemViewHolder.descriptionText.setText(AppUtils.translate(invoice.getTransactiontype()==1 ? "Delivered":"Payment",languages));
                // An after-tax amount of exactly 0 falls back to the plain amount: amount 50 with
                // after-tax 0 shows 50, while after-tax 52.5 shows 52.5.
                if (invoice.getAmountAfterTax() ==0) {
                    detailItemViewHolder.amountText.setText(String.valueOf(invoice.getAmount()));
                } else {
                    detailItemViewHolder.amountText.setText(String.valueOf(invoice.getAmountAfterTax()));
                }
                if(invoice.getTransactiontype()==1){
                    detailItemViewHolder.invoiceLayout.setVisibility(View.VISIBLE);
                }else {
                    // INVISIBLE keeps the button's space, so the columns stay aligned across row
                    // kinds.
                    detailItemViewHolder.invoiceLayout.setVisibility(View.INVISIBLE);
                }
                // Re-set on each bind so the click captures this row's invoice rather than one a
                // recycled holder showed earlier.
                detailItemViewHolder.invoiceLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onInvoiceClicked(invoice.getInvoice_id());
                        }
                    }
                });
                detailItemViewHolder.taxText.setText(String.valueOf(invoice.getAmountTax()));
               detailItemViewHolder.balanceText.setText(String.valueOf(invoice.getBalance()));
            }else if (items.get(position-1) instanceof CustomerAsset){
                CustomerAsset asset = (CustomerAsset) items.get(position-1);
                detailItemViewHolder.dateText.setText(AppUtils.formatDate(asset.getDeliverOn().getDate()));
               detailItemViewHolder.invoiceIdText.setText("");
                detailItemViewHolder.descriptionText.setText(asset.getName());
                detailItemViewHolder.amountText.setText(String.valueOf(asset.getQuantity()));
                detailItemViewHolder.balanceText.setText(String.valueOf(asset.getDepositAmountAfterTax()));
                detailItemViewHolder.taxText.setText("");
                detailItemViewHolder.invoiceLayout.setVisibility(View.INVISIBLE);

            }
            else if (items.get(position-1) instanceof CustomerCouponCode){
                CustomerCouponCode customerCouponCode = (CustomerCouponCode) items.get(position-1);
                detailItemViewHolder.dateText.setText("");
                detailItemViewHolder.invoiceIdText.setText("");
               detailItemViewHolder.descriptionText.setText(AppUtils.translate("Book",languages)+" : "+customerCouponCode.getBookName()+" "+AppUtils.translate("Leaf#",languages)+" "+customerCouponCode.getLeafletCode());
                detailItemViewHolder.amountText.setText(customerCouponCode.getIsRedeamed()==0 ?  "Avl" : "Rdm");
                detailItemViewHolder.balanceText.setText("");
                detailItemViewHolder.taxText.setText("");
                detailItemViewHolder.invoiceLayout.setVisibility(View.INVISIBLE);
            }
        }

        else if (holder instanceof DetailHeaderViewHolder) {
            DetailHeaderViewHolder headerHolder = (DetailHeaderViewHolder) holder;
            headerHolder.dateText.setText(AppUtils.translate("Date",languages));
            headerHolder.descriptionText.setText(AppUtils.translate("Desc",languages));
            // Header labels go through translate with the adapter's language list, so they follow
            // the same translation as the row descriptions.
            headerHolder.amountText.setText(AppUtils.translate("w VAT",languages));
            headerHolder.totalPriceText.setText(AppUtils.translate("Tax",languages));
            headerHolder.invoiceIdText.setText(AppUtils.translate("Track #",languages));
            headerHolder.invoiceText.setText(AppUtils.translate("Invoice",languages));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes only from position 0 in getItemViewType; any other value builds a detail
        // row.
        if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_detail_header, parent, false);
            return new DetailHeaderViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customer_detail_layout, parent, false);
            return new DetailItemViewHolder(view);
        }

    }
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 1;
        }
        return 2;
    }

    public class DetailItemViewHolder extends RecyclerView.ViewHolder {
        public CardView mainCard;
        public TextView dateText, invoiceIdText,descriptionText,amountText,balanceText,taxText;
        public final View itemView;
        public LinearLayout invoiceLayout;

        public DetailItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            dateText = (TextView) itemView.findViewById(R.id.createDateTxt);
            invoiceIdText = (TextView) itemView.findViewById(R.id.invoice_idtext);
            descriptionText = (TextView) itemView.findViewById(R.id.descTxt);
            amountText = (TextView) itemView.findViewById(R.id.amountTxt);
            balanceText = (TextView) itemView.findViewById(R.id.balanceTxt);
            taxText = (TextView) itemView.findViewById(R.id.taxTxt);
            invoiceLayout = itemView.findViewById(R.id.cvInvoice);
            mainCard = (CardView) itemView.findViewById(R.id.main_layout);
            // Applied once when the holder is created, not on each bind; company is never
            // reassigned after construction, so every holder gets the same color.
            applyCompanyColor(mainCard);
        }

        /**
         * Debug text that includes the row's date cell.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + dateText.getText() + "'";
        }
    }

    public class DetailHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, descriptionText,invoiceIdText,amountText,totalPriceText,invoiceText;
        public final View itemView;

        public DetailHeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            dateText = (TextView) itemView.findViewById(R.id.createdate);
            descriptionText = (TextView) itemView.findViewById(R.id.description);
            invoiceIdText = (TextView) itemView.findViewById(R.id.invoice_id);
            amountText = (TextView) itemView.findViewById(R.id.amount);
            totalPriceText = (TextView) itemView.findViewById(R.id.cdh_total_price);
            invoiceText = (TextView) itemView.findViewById(R.id.invoice);
        }
        @Override
        public String toString() {
            return super.toString() + " 'Header'";
        }
    }
}
