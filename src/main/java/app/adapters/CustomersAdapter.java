/*
 * Lists customers, one row each, filling name, last purchase amount, contact details, balance and
 * category from the Customer at that position, plus icons for sync and approval state. A tap on
 * the row opens the customer's detail and a tap on the map pin opens the profile, both through the
 * owning CustomersFragment. The holder keeps the bound Customer in its customer field, and both
 * click listeners read that field when tapped.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.fragments.CustomersFragment;
import com.belnono.app.models.Customer;
import com.belnono.app.zappy.R;

import java.util.List;

public class CustomersAdapter extends RecyclerView.Adapter<CustomersAdapter.CustomerViewHolder> {

    private final List<Customer> customers;
    private final CustomersFragment fragment;

    public CustomersAdapter(List<Customer> customers, CustomersFragment fragment) {
        this.customers = customers;
        this.fragment = fragment;
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_item, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomerViewHolder holder, int position) {
        holder.customer = customers.get(position);
        holder.nameText.setText(holder.customer.getName());
        // The amount gets a currency suffix with no space, so a value of 120 shows as "120AED".
        holder.totalQtyText.setText(holder.customer.getLastPurchaseAmount()+"AED");
        // Without a contact person the name is cleared, so a recycled holder does not keep the
        // previous customer's contact name.
        if (holder.customer.getContactPerson() != null) {
            holder.contactPersonText.setText(holder.customer.getContactPerson());
            holder.contactNumberText.setText(holder.customer.getMobileNumber());
        } else {
            holder.contactPersonText.setText("");
        }
        holder.contactNumberText.setText(holder.customer.getMobileNumber());
        // Synced customers get the customer icon and unsynced ones the un_sync icon, set on every
        // bind so recycled rows never keep the other state.
        if (holder.customer.isSynced()) {
            holder.syncIcon.setImageResource(R.drawable.customer);
        } else {
            holder.syncIcon.setImageResource(R.drawable.un_sync);
        }
       // Only is_approved == 1 counts as approved; any other value, including 0, shows the reject
       // drawable, which is set as the background rather than the image source.
       if (holder.customer.getIs_approved()==1){
         holder.approveIcon.setBackgroundResource(R.drawable.customer_approve_1);
       }else{
               holder.approveIcon.setBackgroundResource(R.drawable.customer_reject_1);
       }
        // Reads holder.customer at tap time rather than a captured local, so it acts on whichever
        // customer the holder shows at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment != null) {
                    fragment.openCustomerDetail(holder.customer);
                }
            }
        });


        // Like the row click, does nothing when the adapter was built without a fragment.
        holder.mapPinIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment != null) {
                    fragment.openCustomerProfile(holder.customer);
                }
            }
        });

        holder.balanceText.setText(String.valueOf(holder.customer.getBalance()));
        // Without a category the text is GONE and its space collapses; with one it is made VISIBLE
        // again, which a recycled holder needs after it was hidden.
        if (holder.customer.getCustomerCategory() != null){

            holder.paymentTypeText.setText(holder.customer.getCustomerCategory().getName());
            holder.paymentTypeText.setVisibility(View.VISIBLE);
        }
        else{
            holder.paymentTypeText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public Customer customer;
        public final TextView nameText, contactPersonText;
        private final TextView contactNumberText, totalQtyText;
        public ImageView syncIcon;
        public ImageView mapPinIcon;
        private final TextView approvedStatusText, rejectedStatusText,paymentTypeText,balanceText;
        public ImageView approveIcon;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.cu_customer_name);
            contactPersonText = (TextView) itemView.findViewById(R.id.cu_contact_person);
            contactNumberText = (TextView) itemView.findViewById(R.id.cu_contact_number);
            totalQtyText = (TextView) itemView.findViewById(R.id.cu_total_qty);
            syncIcon = (ImageView) itemView.findViewById(R.id.cu_sync);
            mapPinIcon = (ImageView) itemView.findViewById(R.id.mapPinImage);
            approvedStatusText = (TextView) itemView.findViewById(R.id.cu_cust_status_approved);
            rejectedStatusText = (TextView) itemView.findViewById(R.id.cu_cust_status_rejected);
            approveIcon =  (ImageView) itemView.findViewById(R.id.iv_approve_src);
            paymentTypeText = itemView.findViewById(R.id.paymentTypeTxt);
            balanceText = itemView.findViewById(R.id.balanceTxt);

        }

        /**
         * Debug text that includes the contact person cell.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + contactPersonText.getText() + "'";
        }
    }
}
