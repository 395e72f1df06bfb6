/*
 * Shows the sync log entries stored for one module, chosen by the type name passed to newInstance,
 * with a button that clears them and leaves the screen.
 */
package com.belnono.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnono.app.models.SyncLogger;
import com.belnono.app.models.enums.SyncModuleType;
import com.belnono.app.zappy.R;

import app.adapters.SyncLogAdapter;

import base.BaseFragment;

import java.util.List;

public class SyncLogViewFragment extends BaseFragment{

	private RecyclerView logList;
	private List<SyncLogger> logs;
	private TextView descriptionView;
	private Button clearButton;
	private SyncModuleType moduleType;

	/** The logs of the module named type. */
	public static SyncLogViewFragment newInstance(String type) {
		SyncLogViewFragment fragment = new SyncLogViewFragment();
		Bundle args = new Bundle();
		args.putString("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		// The same type string titles the screen and, through SyncModuleType.find, selects whose
		// logs are read.
		getActivity().setTitle(getArguments().getString("type") + " " + getString(R.string.title_sync_log));

		moduleType = SyncModuleType.find(getArguments().getString("type"),SyncModuleType.values());
		logs = getDataManager().getSyncLogs(moduleType);
		logList = view.findViewById(R.id.sync_log_list);
		descriptionView = view.findViewById(R.id.descriptionText);
		clearButton = view.findViewById(R.id.btnClearLog);
		logList.setAdapter(new SyncLogAdapter(logs,getDataManager(),getActivity()));
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs are cleared in the data manager, and the screen is closed with a back press
				// instead of the list being refreshed.
				getDataManager().clearSyncLogs(moduleType);
				getActivity().onBackPressed();
			}
		});
		// With no logs, the list and the clear button are hidden and the description text is shown
		// in their place.
		if(logs.size() == 0){
			logList.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
			descriptionView.setVisibility(View.VISIBLE);
		}
	}


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_sync_log_view;
	}
}
