/*
 * Lets the user pick one of four fixed reasons from a list dialog with no title bar, sends the
 * chosen label to a GetReasonInterface, and closes. The tapped row's radio image is switched to
 * selected directly on its view, not through the model list. getReason only stores the listener
 * and must run before any row is tapped.
 */
package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.AdapterForReasons;
import com.caldelio.zedaxis.listener.GetReasonInterface;
import com.caldelio.zedaxis.model.ReasonsForNotAttendingCall;

import java.util.ArrayList;

public class DailogFragmentForReason extends DialogFragment implements
		AdapterView.OnItemClickListener {

	private ListView mlist;
	private GetReasonInterface reasonInterface;
	private ArrayList<ReasonsForNotAttendingCall> reasonList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dailog_fragment_layout,
				container, false);
		mlist = (ListView) view.findViewById(R.id.listViewForDialog);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		TextView text = (TextView) view.findViewById(R.id.textTitle);
		text.setText(getResources().getString(R.string.select_reason_heading));
		// Insertion order fixes row positions: position 0 is "House Locked" and position 3 is "No
		// Water".
		reasonList = new ArrayList<ReasonsForNotAttendingCall>();
		reasonList.add(new ReasonsForNotAttendingCall("House Locked",R.drawable.radio_btn_unselected));
		reasonList.add(new ReasonsForNotAttendingCall("Person Not Available",R.drawable.radio_btn_unselected));
		reasonList.add(new ReasonsForNotAttendingCall("No Electricity",R.drawable.radio_btn_unselected));
		reasonList.add(new ReasonsForNotAttendingCall("No Water",R.drawable.radio_btn_unselected));

		AdapterForReasons adapterForReasons = new AdapterForReasons(
				reasonList, getActivity());
		mlist.setAdapter(adapterForReasons);
		mlist.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// The listener gets the text shown in the row, so renaming a label here changes what it
		// receives.
		TextView clickedItem = (TextView) view.findViewById(R.id.listItem);
		reasonInterface.getReason(clickedItem.getText().toString());
		// The selected image is set on the row view itself and not in reasonList, so it is not
		// kept once the dialog is dismissed on the next step.
		ImageView radioButton=(ImageView)view.findViewById(R.id.imageListRadioButton);
		radioButton.setImageResource(R.drawable.radio_btn_selected);
		dismiss();
	}

	/**
	 * Despite its name, this only stores the listener that onItemClick reports to.
	 */
	public void getReason(GetReasonInterface reasonInterface) {
		this.reasonInterface = reasonInterface;
	}

}
