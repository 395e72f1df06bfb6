/*
 * Shows the user's complaint history and a form for filing a new complaint, and switches between
 * the two with the history and create cards. onCreate picks the company through loadCompany.
 * initViews then binds the views, fills the complaint-type spinner from that company, themes the
 * views with its colours and fetches the complaints. Each server call (fetching, replying to a
 * complaint from a list row through onSendComment, creating a complaint) shows a progress dialog
 * and hides it in its callback. A reply, or a create the server accepts, reloads the list. The
 * company field is shared state read by the spinner setup, the theming helpers and both adapters,
 * so it must be set before initViews runs.
 */
package app.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ComplaintsAdapter;
import app.adapters.ComplaintsSpinnerAdapter;

import com.belnono.app.activities.MainActivity;
import com.belnono.app.models.Company;
import com.belnono.app.models.ComplaintsData;
import com.belnono.app.models.ComplaintsDataObject;
import com.belnono.app.models.ComplaintsType;
import com.belnono.app.zappy.R;

import base.BaseFragment;
import callbacks.ResponseCallback;
import utils.AppUtils;
import app.listeners.ActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComplaintsFragment extends BaseFragment implements View.OnClickListener ,
        ComplaintsAdapter.OnCommentSendListener{



    /**
     * Backs the recycler. Each load that gets data clears it and refills it in reverse of the
     * server's order, and the adapter is handed this same list instance.
     */
    private ArrayList<ComplaintsData> complaintsData = new ArrayList<>();
    /**
     * Spinner entries. After setupComplaintTypes, index 0 is the placeholder and the company's
     * types follow in their original order.
     */
    private ArrayList<ComplaintsType> complaintTypes = new ArrayList<>();
    private Spinner complaintTypeSpinner;

    private RecyclerView complaintsRecycler;
    private ComplaintsAdapter complaintsAdapter;
    private ComplaintsSpinnerAdapter complaintTypeAdapter;
    /**
     * The create form. It starts hidden so history shows first, and onClick and createComplaint
     * always set it opposite to complaintsRecycler, so only one of the two is visible.
     */
    private LinearLayout createComplaintLayout;


    private EditText etOrderNumber, etReason;

    private CardView cvHistory;
    private CardView cvCreateComplaint;
    private CardView cvSubmit;
    private CardView cvComplaintType;

    private TextView submitText, historyText, createComplaintText;

    /**
     * Set by loadCompany and may be null; setupComplaintTypes and every theming helper check for
     * null before reading it.
     */
    private Company company;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complaints;
    }

    /**
     * Apply color theme for views.
     */
    private void applyColorTheme() {

        // Cards take the primary colour, the edit texts the secondary text colour and the labels
        // the primary text colour. Each helper leaves the layout's own colour when company is null
        // or the colour string is empty.
        applyCardColor(cvHistory);
        applyCardColor(cvCreateComplaint);
        applyCardColor(cvSubmit);
        applyCardColor(cvComplaintType);

        applyEditTextColor(etOrderNumber);
        applyEditTextColor(etReason);

        applyTextColor(submitText);
        applyTextColor(historyText);
        applyTextColor(createComplaintText);

    }


    /**
     * Builds the spinner list from the company's complaint types. Index 0 holds a placeholder with
     * id 0, so an unselected spinner is recognisable in onClick. With no company or no types at
     * all, no placeholder is added and no adapter is set.
     */
    private void setupComplaintTypes() {
        // Reads company, so loadCompany in onCreate must have set it before initViews runs.
        if (company != null) complaintTypes.addAll(company.getComplain_types());
        if (complaintTypes.size() > 0) {
            // Example: types A(5) and B(7) become [placeholder(0), A(5), B(7)], so spinner
            // position 0 yields id 0 and onClick rejects it.
            complaintTypes.add(0, new ComplaintsType(0L, "Complaint Types"));

            complaintTypeAdapter = new ComplaintsSpinnerAdapter(getActivity(), complaintTypes, company);
            complaintTypeSpinner.setAdapter(complaintTypeAdapter);

        }

    }


    /**
     * Replies to an existing complaint. The callback hides the progress and reloads the list
     * whether or not success is true, so a failed reply shows no message of its own.
     */
    private void submitComplaintAction(long complaintId, String comment) {

        showProgress(getString(R.string.submitting_request), false);

        getApi().sendComplaintComment(complaintId, comment, new ResponseCallback<Object>() {
            @Override
            public void onResponse(Object result, boolean success, String info) {
                hideProgress();
                loadComplaints();
            }
        });
    }





    /**
     * Only the first company in the session is used. When the session has none, company stays null
     * and theming and the complaint types are skipped.
     */
    private void loadCompany() {

        List<Company> companies = getDataManager().getCompanies();

        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }



    /**
     * Loading complaints data.
     */
    private void loadComplaints() {
        // Reuses the submitting text for the progress dialog. hideProgress runs before any
        // parsing, so the dialog closes even when the block below throws.
        showProgress(getString(R.string.submitting_request), false);
        getApi().getComplaints(new ResponseCallback<ComplaintsDataObject>() {
            @Override
            public void onResponse(ComplaintsDataObject data, boolean success, String info) {
                hideProgress();
                // A failed response with null data ends up in the catch block, where its message
                // is shown, and the list shown is left as it was.
                try {


                    if(complaintsData != null && data != null)
                        complaintsData.clear();

                    complaintsData.addAll(data.getData());

                    // Reverses in place. For example, a server order of [c1, c2, c3] is shown as
                    // [c3, c2, c1].
                    Collections.reverse(complaintsData);
                    // With an empty result no new adapter is set, and an adapter from an earlier
                    // load stays attached.
                    if (complaintsData.size() > 0) {
                        // A new adapter is built on each load. This fragment is passed as its
                        // listener, so a reply typed in a row reaches onSendComment.
                        complaintsAdapter = new ComplaintsAdapter(complaintsData, getActivity(), company, ComplaintsFragment.this);
                        complaintsRecycler.setAdapter(complaintsAdapter);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showMessage(getActivity(), info);
                }



            }
        });
    }

    /**
     * Re-fetches the complaint list with the same progress and error handling as the first load.
     */
    public void onRefresh() {
        loadComplaints();
    }

    /**
     * The bundle stays empty because the fragment reads everything it needs from the data manager
     * and the API.
     */
    public static ComplaintsFragment newInstance() {
        ComplaintsFragment frag = new ComplaintsFragment();

        Bundle bundle = new Bundle();

        frag.setArguments(bundle);
        return frag;
    }


    private void applyCardColor(CardView card) {
        // The colour must be a string Color.parseColor accepts, such as "#RRGGBB". An empty string
        // leaves the card's layout colour.
        if (company != null && company.getColorPrimary().length() > 0) {
            card.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyEditTextColor(EditText editText) {
        // Same rule as applyCardColor, but using the secondary text colour.
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            editText.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }


    private void applyTextColor(TextView textView) {
        // Same rule as applyCardColor, but using the primary text colour.
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }


    /**
     * Called by ComplaintsAdapter when a reply is sent from a row. Only the complaint's id and the
     * text are used, and position is ignored.
     */
    @Override
    public void onSendComment(ComplaintsData data, int position, String comment) {
        submitComplaintAction(data.getId(), comment);

    }

    @Override
    protected void initViews(View v, Bundle savedInstance) {
        // The activity title is cleared, and the main activity's header shows the screen name
        // instead.
        getBaseActivity().setTitle("");
        MainActivity.updateHeader("Complaints", false);

        createComplaintLayout = (LinearLayout) v.findViewById(R.id.ll_create_complaint);
        createComplaintLayout.setVisibility(View.GONE);
        complaintsRecycler = (RecyclerView) v.findViewById(R.id.recycler_view);
        complaintsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        complaintsRecycler.setNestedScrollingEnabled(false);

        cvHistory = (CardView) v.findViewById(R.id.cvHistory);
        cvHistory.setOnClickListener(this);
        cvCreateComplaint = (CardView) v.findViewById(R.id.cvCreateComplaint);
        cvCreateComplaint.setOnClickListener(this);
        cvSubmit = (CardView) v.findViewById(R.id.cvSubmit);
        cvSubmit.setOnClickListener(this);
        cvComplaintType = (CardView) v.findViewById(R.id.cvComplaintType);

        submitText = (TextView) v.findViewById(R.id.tvSubmit);

        historyText = (TextView) v.findViewById(R.id.txt_history);
        createComplaintText = (TextView) v.findViewById(R.id.txt_create_complaint);

        etOrderNumber = (EditText) v.findViewById(R.id.etOrderNumber);
        etReason = (EditText) v.findViewById(R.id.etReason);

        complaintTypeSpinner = (Spinner) v.findViewById(R.id.spComplaints);


        // The order matters: the spinner setup and the theming use the views bound above, and
        // loadComplaints needs complaintsRecycler to attach its adapter.
        setupComplaintTypes();
        applyColorTheme();
        loadComplaints();

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound cards. cvComplaintType has no listener,
        // so it never reaches this method.
        if (v == cvHistory) {
            createComplaintLayout.setVisibility(View.GONE);
            complaintsRecycler.setVisibility(View.VISIBLE);

        } else if (v == cvCreateComplaint) {
            createComplaintLayout.setVisibility(View.VISIBLE);
            complaintsRecycler.setVisibility(View.GONE);
        } else if (v == cvSubmit) {
            // Both fields are taken as typed, without trimming, so input made only of spaces
            // passes the empty checks below.
            String trackingNumber = etOrderNumber.getText().toString();
            String reason = etReason.getText().toString();

            ComplaintsType complaintsType = (ComplaintsType) complaintTypeSpinner.getSelectedItem();

            // No item (no types) or getId() == 0 (the placeholder added in setupComplaintTypes)
            // means no type is chosen. The checks run in the order type, tracking number, then
            // details, and only the first failure is reported.
            if (complaintsType == null || complaintsType.getId() == 0) {
                AppUtils.showMessage(getActivity(), "Please select 'Complaint Type'");
                return;
            } else if (trackingNumber.isEmpty()) {
                AppUtils.showMessage(getActivity(), "Enter tracking #");
                return;
            } else if (reason.isEmpty()) {
                AppUtils.showMessage(getActivity(), "Enter complaint details.");
                return;
            }
            // Reached only when a real type, a tracking number and details are all present.
            createComplaint(trackingNumber, reason, complaintsType.getId());

        }
    }

    /**
     * Submit a new complaint
     * to api.
     */
    private void createComplaint(String trackingNumber, String reason, long complaintTypeId) {

        showProgress(getString(R.string.submitting_request), false);
        getApi().createComplaint(trackingNumber, reason, complaintTypeId, new ResponseCallback<Object>() {
            @Override
            public void onResponse(Object result, boolean success, String info) {

                hideProgress();
                // A refused submit keeps the form and shows the server's message.
                if (!success) {
                    AppUtils.showMessage(getActivity(), info);
                    return;
                }
                // After a submit the form is reset and the view switches back to history.
                createComplaintLayout.setVisibility(View.GONE);
                complaintsRecycler.setVisibility(View.VISIBLE);
                etReason.setText("");
                etOrderNumber.setText("");

                // Returns the spinner to the placeholder at index 0, so the next submit needs a
                // fresh type choice.
                complaintTypeSpinner.setSelection(0);
                loadComplaints();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called. That override clears the menu before the
        // base call, removing whatever items it held.
        setHasOptionsMenu(true);
        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onStart() {
        // Adds nothing beyond the base class behaviour.
        super.onStart();

    }

}
