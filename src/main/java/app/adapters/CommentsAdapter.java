/*
 * Shows a chat-style list of complaint comments, each in a card with author type, message and
 * timestamp. getItemViewType puts a comment in type 0 when its author type is "Admin" in any
 * letter case or it has no author, and in type 1 otherwise. onCreateViewHolder turns type 1 into
 * the right-hand layout and every other type into the left-hand one. onBindViewHolder paints type
 * 0 cards with the fixed accept colour and the rest with the company's button colour.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.ComplaintsComments;
import com.belnono.app.zappy.R;

import java.text.SimpleDateFormat;
import java.util.List;

import helpers.ActivityHelper;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {

    private List<ComplaintsComments> comments;
    private Activity activity;
    private ActivityHelper helper;
    private Company company;

    public CommentsAdapter(List<ComplaintsComments> comments, Activity activity, Company company) {
        this.comments = comments;
        this.activity = activity;
        this.company = company;
        helper = new ActivityHelper(activity);
    }

    /**
     * Leaves the card's colour unchanged when there is no company or its button colour string is
     * empty. A non-empty string goes through Color.parseColor, which takes forms such as #RRGGBB
     * or #AARRGGBB.
     */
    private void applyButtonColor(CardView cardView) {
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                int buttonColor = Color.parseColor(company.getButtonsBackgroundColour());
                cardView.setCardBackgroundColor(buttonColor);
            }
        }
    }

    @Override
    public void onBindViewHolder(CommentViewHolder commentViewHolder, int pos) {

        ComplaintsComments comment = comments.get(pos);

        // getCreated_by() may be null here, since getItemViewType returns 0 for that case instead
        // of failing; such a comment shows no name.
        helper.refresh(activity);
        commentViewHolder.name.setText(comment.getCreated_by() != null ? comment.getCreated_by().getType() : "");
        commentViewHolder.message.setText(comment.getComments());
        // The pattern gives the day, a short month name and a 12-hour clock with an AM/PM marker,
        // so 14:05:09 prints as 02:05:09 PM. The month name and marker follow the device's default
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM hh:mm:ss a");
        commentViewHolder.time.setText(formatter.format(comment.getCreated_on().getDate()));

        // Uses the same type test that chose the layout, so left-hand cards get the accept colour
        // and right-hand ones get the company colour.
        if (getItemViewType(pos) == 0) {
            commentViewHolder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.accept));
        } else {
            applyButtonColor(commentViewHolder.card);
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.comment_item_right, viewGroup, false);
            return new CommentViewHolder(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.comment_item_left, viewGroup, false);
            return new CommentViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (comments.get(position).getCreated_by() != null) {
            if (comments.get(position).getCreated_by().getType().equalsIgnoreCase("Admin")) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView message;
        public TextView time;
        public CardView card;

        public CommentViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.cvMain);
            name = view.findViewById(R.id.txt_name);
            message = view.findViewById(R.id.show_message);
            time = view.findViewById(R.id.txt_time);
        }

    }
}
