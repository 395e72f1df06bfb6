/*
 * Shows approval requests in an outgoing tab and an incoming tab, loaded from the API and filtered
 * per tab, and submits new requests for RequestSubmitListener. When offline, getLayoutId picks a
 * no-internet layout and initViews only shows the last-synced text for the WorkFlow module. When
 * online, initViews sets up the list and tab buttons and calls loadRequests, which caches the
 * response in approvalRequests and calls showRequests. Tab clicks set selectedType and re-run
 * showRequests on the cache, which loads again only when nothing has been cached yet.
 */
package com.belnono.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.ApprovalRequests;
import com.belnono.app.models.SubmitRequest;
import com.belnono.app.models.SyncedModule;
import com.belnono.app.models.enums.SyncModuleType;
import com.belnono.app.zappy.R;

import app.adapters.IncomingRequestAdapter;
import app.adapters.OutgoingRequestAdapter;

import base.BaseFragment;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import utils.ConfigChecker;

import app.listeners.RequestSubmitListener;
import app.listeners.WorkFlowListener;

public class WorkFlowFragment extends BaseFragment implements RequestSubmitListener, WorkFlowListener, View.OnClickListener {

	/**
	 * Read in onCreate from the column_count argument.
	 */
	private int columnCount = 1;
	private final int incomingType = 1;
	private final int outgoingType = 2;
	/**
	 * Static, so submitRequest's callback can still show its toast and go back after getActivity()
	 * returns null; it is set in initViews on the online path only.
	 */
	static Activity currentActivity;
	/**
	 * Starts as outgoingType, so the first list shown after loading is the outgoing tab.
	 */
	private int selectedType = outgoingType;
	RecyclerView requestList;
	/**
	 * Cached response; null means nothing has loaded successfully yet.
	 */
	private ApprovalRequests approvalRequests;

	private void loadRequests() {
		showProgress(getString(R.string.loading), false);
		getApi().fetchApprovalRequests(new ResponseCallback<ApprovalRequests>() {
			@Override
			public void onResponse(ApprovalRequests result, boolean isSuccess, String message) {
				// The progress indicator is hidden on every response; a failure or a null result
				// then leaves the list as it was.
				hideProgress();
				if (!isSuccess) {
					return;
				}
				if (result == null) {
					return;
				}
				//update sync meta data of workflow
				SyncedModule module = new SyncedModule(SyncModuleType.WorkFlow.toString());
				// The SyncedModule is saved only after a successful, non-null response, and before
				// the list is shown.
				module.save(getDataManager());
				approvalRequests = result;
				showRequests();
			}
		});
	}

	/**
	 * With nothing cached, this only triggers loadRequests, which calls back into showRequests
	 * once data arrives. A new adapter is set on each call, so switching tabs rebuilds the list.
	 */
	private void showRequests() {
		if (approvalRequests != null) {
			if (selectedType == incomingType) {
				// Each tab reads its own list and filters it by its own rules.
				List<SubmitRequest> incomingRequests = approvalRequests.getIncoming();
				List<SubmitRequest> filteredIncoming = new ArrayList<>();
				//filtering logic for incoming requests
				for (int i = 0; i < incomingRequests.size(); i++) {
					int requestType = incomingRequests.get(i).getRequestType().getId();
					// Types 14 to 17 are listed only when their issued asset exists and its type
					// reads Pending, case ignored; type 7 is skipped; every other type needs
					// status 2.
					if (requestType >= 14 && requestType <= 17) {
						if ((incomingRequests.get(i).getRequestIssuedAsset() != null) && (incomingRequests.get(i).getRequestIssuedAsset().getType() != null)) {
							if (incomingRequests.get(i).getRequestIssuedAsset().getType().equalsIgnoreCase("Pending")) {
								filteredIncoming.add(incomingRequests.get(i));
							}
						}
					} else if (requestType == 7) {
					//requests of type 7 are not listed

					} else {
						if (incomingRequests.get(i).getStatus() == 2) {
							filteredIncoming.add(incomingRequests.get(i));
						}
					}
				}
				requestList.setAdapter(new IncomingRequestAdapter(getActivity(), filteredIncoming, this));
			} else {
				List<SubmitRequest> outgoingRequests = approvalRequests.getOutgoings();
				List<SubmitRequest> filteredOutgoing = new ArrayList<>();
				//filtering logic for outgoing requests based on request type
				for (int i = 0; i < outgoingRequests.size(); i++) {
					int requestType = outgoingRequests.get(i).getRequestType().getId();
					// Types 14 to 17 are listed when the issued asset or its type is missing, or
					// when the type is Approved and the asset status is not Delivered; other types
					// need status 3. Example: type 15 with an Approved asset whose status is
					// delivered is left out.
					if (requestType >= 14 && requestType <= 17) {
						if ((outgoingRequests.get(i).getRequestIssuedAsset() != null) && (outgoingRequests.get(i).getRequestIssuedAsset().getType() != null)) {
							if (outgoingRequests.get(i).getRequestIssuedAsset().getType().equalsIgnoreCase("Approved") && !"Delivered".equalsIgnoreCase(outgoingRequests.get(i).getRequestIssuedAsset().getStatus())) {
								filteredOutgoing.add(outgoingRequests.get(i));
							}
						} else {
							filteredOutgoing.add(outgoingRequests.get(i));
						}

					} else if (requestType == 7) {

					//requests of type 7 are not listed
				}else {
						if (outgoingRequests.get(i).getStatus() == 3) {
							filteredOutgoing.add(outgoingRequests.get(i));
						}
					}
				}
				requestList.setAdapter(new OutgoingRequestAdapter(getActivity(), filteredOutgoing, this));
			}
		} else {
			loadRequests();
		}
	}

	@Override
	public void submitRequest(int requestType) {
		// On success, the server message is shown and the screen goes back; on failure, a fixed
		// not-approved message is shown instead of the server message. Any exception raised while
		// doing this is caught and dropped.
		showProgress(getString(R.string.submitting_request), false);
		getApi().submitRequest(requestType, new ResponseCallback<Object>() {
			@Override
			public void onResponse(Object result, boolean isSuccess, String message) {
				hideProgress();
				try {
					if (isSuccess) {
						if (getActivity() != null) {
							Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
							getActivity().onBackPressed();
						} else {
							if (currentActivity != null) {
								Toast.makeText(currentActivity, message, Toast.LENGTH_SHORT).show();
								currentActivity.onBackPressed();
							}
						}
					} else {
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "issued asset is not approved yet.", Toast.LENGTH_SHORT).show();
						} else {
							if (currentActivity != null) {
								Toast.makeText(currentActivity, "issued asset is not approved yet.", Toast.LENGTH_SHORT).show();
							}
						}
					}

				} catch (Exception e) {

				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		// This connectivity check decides which layout is inflated, and initViews checks again to
		// pick the matching setup.
		if (ConfigChecker.getInstance().isOnline()) {
			return R.layout.fragment_workflow;
		} else {
			return R.layout.no_internet_layout;
		}
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		getActivity().setTitle(getString(R.string.title_workflow));
		// When offline, only the WorkFlow last-synced text is shown, and the list, the buttons and
		// the loading are skipped by returning early.
		if (!ConfigChecker.getInstance().isOnline()) {
			TextView notFoundText = view.findViewById(R.id.lastViewed);
			notFoundText.setText(getDataManager().getLastSyncedText(SyncModuleType.WorkFlow));
			// A tap on the last-synced text opens the module's sync log.
			notFoundText.setOnClickListener(v -> getNavigator().showFragment(SyncLogViewFragment.newInstance(SyncModuleType.WorkFlow.name()), true, true));
			return;
		}
		Activity context = getActivity();
		// Stored in the static field before loading, so later callbacks have an activity to fall
		// back on.
		currentActivity = getActivity();
		requestList = view.findViewById(R.id.wo_list);
		if (columnCount <= 1) {
			requestList.setLayoutManager(new LinearLayoutManager(context));
		} else {
			requestList.setLayoutManager(new GridLayoutManager(context, columnCount));
		}
		Button incomingButton = view.findViewById(R.id.btn_wo_incoming);
		Button outgoingButton = view.findViewById(R.id.btn_wo_outgoing);
		incomingButton.setOnClickListener(this);
		outgoingButton.setOnClickListener(this);
		loadRequests();
	}

	@Override
	public void onClick(View v) {
		// Each button only switches selectedType and redraws from the cached response.
		switch (v.getId()) {
		case R.id.btn_wo_outgoing:
			selectedType = outgoingType;
			showRequests();
			break;
		case R.id.btn_wo_incoming:
			selectedType = incomingType;
			showRequests();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Uses the key column_count; with no arguments, columnCount stays 1.
			columnCount = getArguments().getInt("column_count");
		}
	}
}
