/*
 * Binds a list of chat messages to a RecyclerView and picks a right-hand or left-hand bubble
 * layout for each row by comparing the message's user id with the current user. onCreateViewHolder
 * loads two typefaces into adapter fields before it builds a ViewHolder, and the holder's
 * constructor applies them, so the holder relies on that order. onBindViewHolder fills in the
 * text, the time and an optional icon or image chosen by message type, colours the card by view
 * type, and attaches a click handler that only logs.
 */
package app.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.chat.Chat;
import com.belnono.app.zappy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utils.ImageLoader;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private List<Chat> chats;
    private Context context;
    private String currentUserId;
    private String conversationId;
    private Company company;
    /**
     * Both are null until the first onCreateViewHolder call and are replaced on every later call.
     */
    private Typeface regularFont, boldFont;

    public ChatAdapter(Context context, List<Chat> chats, String currentUserId, String conversationId, Company company) {
        this.chats = chats;
        this.context = context;
        this.currentUserId = currentUserId;
        this.conversationId = conversationId;
        this.company = company;
    }

    /**
     * Returns a fixed default colour when there is no company or its primary colour string is
     * empty. Otherwise the company string is passed to Color.parseColor, which throws
     * IllegalArgumentException for text it cannot parse.
     */
    public int getPrimaryColor(){
        int primaryColor = Color.parseColor("#7E57C2");
        if (company != null) {
            if (company.getColorPrimary().length() > 0) {
                primaryColor = Color.parseColor(company.getColorPrimary());
            }
        }
        return primaryColor;
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(chats.get(position).getUserId() != null) {
            if (chats.get(position).getUserId().equals(currentUserId)) {
                return 1;
            }
        } else {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Chat chat = chats.get(position);
        holder.messageView.setText(chat.getMessage());
        // The timestamp is read as epoch milliseconds. The pattern shows a two-digit day, a short
        // month name, and 12-hour time with seconds and an AM/PM marker in the device locale.
        Date netDate = (new Date(chat.getTimestamp()));
        SimpleDateFormat fmtOut = new SimpleDateFormat("dd MMM hh:mm:ss a", Locale.getDefault());
        String msgDat = fmtOut.format(netDate);
        holder.timeView.setText(msgDat);
        holder.nameView.setText(chat.getName());
        // Only messages with custom data show the image slot, and types are matched ignoring case.
        // A location message replaces the shown text with the address, a spaced bar, and the
        // message.
        if(chat.getCustomData() != null) {
            if( chat.type.equalsIgnoreCase("text")){
                holder.imageView.setVisibility(View.GONE);
            } else if( chat.type.equalsIgnoreCase("image") ) {
                holder.imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(chat.getCustomData().url, R.drawable.default_image_loading, holder.imageView);
            } else if(chat.type.equalsIgnoreCase("file")){
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.drawable.ic_insert_drive_file_black_24dp);
            } else if(chat.type.equalsIgnoreCase("location")){
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(R.drawable.map_icon);
                holder.messageView.setText(chat.getCustomData().address + " | "+ chat.getMessage());
            }
        }else{
            holder.imageView.setVisibility(View.GONE);
        }
        // The click does something only when conversationId equals "-1" ignoring case and the
        // message contains a bar. It then logs the first two bar-separated pieces, and nothing
        // else happens.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ChatAdapter.this.conversationId.equalsIgnoreCase("-1")){
                    if(chat.getMessage().contains("|")){
                        String text = chat.getMessage();
                        Log.d("ChatText", "-------------------: " + text);
                        // The bar is escaped because split takes a regular expression. For
                        // example, "Sale|  50% off" gives the title "Sale" and, after trimming,
                        // the message "50% off"; the limit -1 keeps an empty message after a
                        // trailing bar.
                        String[] parts = text.split("\\|", -1);
                        String title = parts[0];
                        String message = parts[1];
                        Log.d("ChatText", "-------------------: " + title);
                        Log.d("ChatText", "-------------------: " + message.trim());
                    }
                }
            }
        });
        // Own messages and messages without a user get the accept colour; all others get the
        // company colour.
        if (getItemViewType(position) == 1) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.accept));
        } else {
            holder.cardView.setCardBackgroundColor(getPrimaryColor());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The typefaces must exist before the ViewHolder is built, because its constructor sets
        // them on the name and message views. They are reloaded from assets for every new holder.
        regularFont = Typeface.createFromAsset(parent.getContext().getResources().getAssets(),
                "Poppins-Regular.ttf");
        boldFont =  Typeface.createFromAsset(parent.getContext().getResources().getAssets(),
                "Poppins-Bold.ttf");
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_item_right, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_item_left, parent, false);
            return new ViewHolder(view);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView messageView;
        public   ImageView imageView;
        public CardView cardView;
        public TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both layouts need all five ids. findViewById returns null for a missing id, and a
            // null nameView or messageView would throw here when its typeface is set.
            cardView = (CardView) itemView.findViewById(R.id.cvMain);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            nameView.setTypeface(boldFont);
            messageView = (TextView) itemView.findViewById(R.id.show_message);
            messageView.setTypeface(regularFont);
            imageView = (ImageView) itemView.findViewById(R.id.image_section);
            timeView = (TextView) itemView.findViewById(R.id.txt_time);
        }

    }

}
