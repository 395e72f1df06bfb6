/*
 * Shows a list of complaints in a RecyclerView, one card per complaint with its title,
 * description, type name and, when it has any, a nested list of its comments. Colours come from
 * the optional company's theme strings with fixed fallbacks, and they are applied once when each
 * row's holder is created, not on every bind. A toggle icon shows or hides the comment input row.
 * The send icon hands the typed text, the complaint and its position to the listener given at
 * construction; the adapter itself never adds the comment to the list.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.Company;
import com.belnono.app.models.ComplaintsData;
import com.belnono.app.zappy.R;

import helpers.ActivityHelper;

import java.util.List;

public class ComplaintsAdapter extends RecyclerView.Adapter<ComplaintsAdapter.ComplaintViewHolder> {

    /**
     * Held by reference, so items the caller adds or removes show up only once the caller notifies
     * the adapter.
     */
    private List<ComplaintsData> complaints;
    private Company company;
    private Activity activity;
    /**
     * May be null; a non-empty message is then dropped without any feedback.
     */
    private OnCommentSendListener listener;
    private ActivityHelper helper;

    public ComplaintsAdapter(List<ComplaintsData> complaints, Activity activity, final Company company, OnCommentSendListener listener) {
        this.complaints = complaints;
        this.activity = activity;
        this.company = company;
        this.listener = listener;
        helper = new ActivityHelper(activity);
    }

    /**
     * Falls back to the fixed default when company is null or its primary text colour string is
     * empty; a non-empty string that Color.parseColor cannot read throws IllegalArgumentException.
     */
    private int primaryTextColor() {
        int color = Color.parseColor("#4a4a4a");
        if (company != null && company.getPrimaryTextColour().length() > 0)
            color = Color.parseColor(this.company.getPrimaryTextColour());
        return color;
    }

    private int secondaryTextColor() {
        int color = Color.parseColor("#4a4a4a");
        if (company != null && this.company.getSecondaryTextColour().length() > 0)
            color = Color.parseColor(this.company.getSecondaryTextColour());
        return color;
    }

    /**
     * Leaves the card's layout background unchanged unless the company gives a non-empty buttons
     * colour.
     */
    private void applyButtonsBackground(CardView button) {

        if (company != null && this.company.getButtonsBackgroundColour().length() > 0)
            button.setCardBackgroundColor(Color.parseColor(this.company.getButtonsBackgroundColour()));
    }

    @Override
    public ComplaintsAdapter.ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.complaints_item_row, parent, false);
        return new ComplaintViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return complaints.size();
    }

    /**
     * Same fallback rule as the text colours, with its own default; it tints the toggle and send
     * icons of every row.
     */
    public int primaryColor() {
        int color = Color.parseColor("#7E57C2");
        if (company != null && company.getColorPrimary().length() > 0)
            color = Color.parseColor(company.getColorPrimary());
        return color;
    }

    @Override
    public void onBindViewHolder(final ComplaintViewHolder holder, final int position) {
        // Storing the bound complaint on the holder lets the send listener below pass the
        // complaint this recycled row currently shows.
        holder.complaint = complaints.get(position);
        helper.getCurrency(activity);
        holder.title.setText(holder.complaint.getTitle());
        holder.description.setText(holder.complaint.getDescription());
        holder.type.setText(holder.complaint.getType().getName());

        // A null or empty comment list hides the whole comments section; otherwise a fresh
        // CommentsAdapter is built for this row on each bind.
        if (holder.complaint.getComments() != null && holder.complaint.getComments().size() > 0) {
            holder.commentsLayout.setVisibility(View.VISIBLE);
            CommentsAdapter commentsAdapter = new CommentsAdapter(holder.complaint.getComments(), activity, company);
            holder.commentsList.setAdapter(commentsAdapter);
        } else {
            holder.commentsLayout.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so a recycled row does not keep the previous
        // complaint's handler; the position it reports is the one captured at bind time.
        holder.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String message = holder.messageInput.getText().toString();

                // An empty input shows a toast and sends nothing; text made only of spaces is not
                // empty and is passed on.
                if (message.isEmpty()) {
                    Toast.makeText(activity, "Please enter you message.", Toast.LENGTH_LONG).show();
                    return;
                }

                if (listener != null) {
                    listener.onSendComment(holder.complaint, position, message);
                }
            }
        });
    }

    /**
     * Not static, so it can read the adapter's activity and colour helpers while it builds the
     * row.
     */
    class ComplaintViewHolder extends RecyclerView.ViewHolder {

        public CardView typeCard;
        public ComplaintsData complaint;
        public TextView title;
        public TextView description;
        public TextView type;
        public ImageView commentsToggle;
        public ImageView sendButton;
        public EditText messageInput;
        public TextView commentsCount;
        private LinearLayout commentInputLayout;
        private LinearLayout commentsLayout;
        private RecyclerView commentsList;

        public ComplaintViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.complaint_title);
            description = (TextView) view.findViewById(R.id.complaint_description);
            type = (TextView) view.findViewById(R.id.tv_complaint_type);
            typeCard = (CardView) view.findViewById(R.id.cvComplaintType);

            commentInputLayout = (LinearLayout) view.findViewById(R.id.ll_comment_send);
            commentsToggle = (ImageView) view.findViewById(R.id.img_comments);

            // Flips only the input row; the visibility of the comments list is decided in
            // onBindViewHolder.
            commentsToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentInputLayout.getVisibility() == View.VISIBLE)
                        commentInputLayout.setVisibility(View.GONE);
                    else
                        commentInputLayout.setVisibility(View.VISIBLE);
                }
            });
            sendButton = (ImageView) view.findViewById(R.id.img_send);
            messageInput = (EditText) view.findViewById(R.id.ed_message);
            commentsCount = (TextView) view.findViewById(R.id.complaint_comments);
            commentsLayout = (LinearLayout) view.findViewById(R.id.ll_comments);

            commentsList = (RecyclerView) view.findViewById(R.id.recycler_comments);
            // Comments stack vertically, and with nested scrolling off the outer list scrolls them
            // along with the card.
            commentsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            commentsList.setNestedScrollingEnabled(false);

            // Colours are set here, once per holder, so a company change after construction
            // reaches only holders created later.
            commentsCount.setTextColor(secondaryTextColor());
            title.setTextColor(secondaryTextColor());
            description.setTextColor(secondaryTextColor());
            type.setTextColor(primaryTextColor());
            applyButtonsBackground(typeCard);
            commentsToggle.setColorFilter(primaryColor());
            sendButton.setColorFilter(primaryColor());
        }
    }

    /**
     * Receives the complaint, its adapter position at bind time and the non-empty text typed in
     * that row.
     */
    public interface OnCommentSendListener {
        void onSendComment(ComplaintsData complaint, int position, String comment);
    }
}
