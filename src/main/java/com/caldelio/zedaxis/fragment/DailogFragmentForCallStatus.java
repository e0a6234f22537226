/*
 * Offers four fixed call outcomes in a list dialog with no title bar, reports the tapped row's
 * text to a MarkCallStatusInterface, and then closes. The list is rebuilt with every entry
 * unselected each time the view is created, and setOnMarkStatus must be called before a row is
 * tapped.
 */
package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.AdapterForCallStatus;
import com.caldelio.zedaxis.listener.MarkCallStatusInterface;
import com.caldelio.zedaxis.model.CallStatus;

import java.util.ArrayList;

public class DailogFragmentForCallStatus extends DialogFragment implements
		AdapterView.OnItemClickListener {

	private ListView mlist;
	private MarkCallStatusInterface statusInterface;
	CallStatus callStatus;
	private ArrayList<CallStatus> statusList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dailog_fragment_layout,
				container, false);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		mlist = (ListView) view.findViewById(R.id.listViewForDialog);
		TextView text = (TextView) view.findViewById(R.id.textTitle);

		callStatus=new CallStatus();
		
		// Insertion order fixes row positions: position 0 is "Call Cancelled" and position 3 is
		// "Call attended & not closed".
		statusList = new ArrayList<CallStatus>();
		statusList.add(new CallStatus("Call Cancelled",R.drawable.radio_btn_unselected));
		statusList.add(new CallStatus("Call Completed(NFF)",R.drawable.radio_btn_unselected));
		statusList.add(new CallStatus("Call Completed Success",R.drawable.radio_btn_unselected));
		statusList.add(new CallStatus("Call attended & not closed",R.drawable.radio_btn_unselected));

		text.setText(getResources().getString(R.string.mark_call_heading));
		AdapterForCallStatus adapterForCallStatus = new AdapterForCallStatus(
				statusList, getActivity());
		mlist.setAdapter(adapterForCallStatus);
		mlist.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// The listener receives the row's displayed label, not its position, so these exact
		// strings are what it gets.
		TextView clickedItem = (TextView) view.findViewById(R.id.listItem);
		statusInterface.getCallStatus(clickedItem.getText().toString());
		// Only the model entry for the tapped row gets the selected icon, and the dialog closes
		// right after.
		statusList.get(position).setIcons(R.drawable.radio_btn_selected);
		dismiss();
	}

	/**
	 * Stores the listener used by onItemClick; without it a tap has nowhere to send the status.
	 */
	public void setOnMarkStatus(MarkCallStatusInterface statusInterface) {
		this.statusInterface = statusInterface;
	}

}
