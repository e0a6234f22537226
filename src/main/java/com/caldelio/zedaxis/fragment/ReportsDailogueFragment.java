/*
 * Shows a dialog listing the details of one report. It reads the int argument "reportIdDetail" and
 * fills the list with ZedAxisDataController.getReportsDetails for that id.
 */
package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.AdapterDailogueReports;
import com.caldelio.zedaxis.database.ZedAxisDataController;

/**
 *  This is fragment class for showing Reports details
 */
public class ReportsDailogueFragment extends DialogFragment {

	
	private View view;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dialogue_reports, null, false);
		ListView customListView=(ListView) view.findViewById(R.id.list_reports_details);
		
		// The caller must set this argument; if the key is absent, Bundle.getInt returns 0 and the
		// details are looked up for id 0.
		int reportId = getArguments().getInt("reportIdDetail");
		customListView.setAdapter(new AdapterDailogueReports(getActivity(), 
				ZedAxisDataController.getInstance(getActivity()).getReportsDetails(reportId)));
		
		
		return view;
	}
}
