/*
 * Presents three collection states in a list dialog with no title bar and passes the tapped
 * state's name and numeric id to a GetReasonInterface before closing. It extends the platform
 * android.app.DialogFragment, so it has to be shown through the platform fragment manager, not the
 * support one.
 */
package com.caldelio.zedaxis.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.CustomAdapterForCollectionStatus;
import com.caldelio.zedaxis.listener.GetReasonInterface;
import com.caldelio.zedaxis.model.CollectionStatus;

import java.util.ArrayList;

public class DialogFragmentForCollectionStatus extends DialogFragment {

	private ListView listCollectionStatus;
	private GetReasonInterface getReasonInterface;
	private ArrayList<CollectionStatus> collectionListItem;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Inflated with no parent, so the root's layout parameters are not resolved against a
		// container.
		view = inflater.inflate(R.layout.dailog_fragment_layout, null, false);
		TextView heading = (TextView) view.findViewById(R.id.textTitle);
		listCollectionStatus = (ListView) view.findViewById(R.id.listViewForDialog);
		heading.setText(getResources().getString(R.string.select));
		// The ids do not follow list order: Working is 1, Defective is 2 and Missing is 0, so
		// tapping the third row sends "Missing" with 0.
		collectionListItem = new ArrayList<>();
		collectionListItem.add(new CollectionStatus("Working", 1));
		collectionListItem.add(new CollectionStatus("Defective", 2));
		collectionListItem.add(new CollectionStatus("Missing", 0));
		
		CustomAdapterForCollectionStatus adapter = new CustomAdapterForCollectionStatus(
				getActivity(), collectionListItem);
		listCollectionStatus.setAdapter(adapter);
		listCollectionStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
                                    int position, long id) {
				// Both values are read from collectionListItem at the tapped position, not from
				// the row view.
				getReasonInterface.getReason(collectionListItem.get(position).getCollectionStatusName(), collectionListItem.get(position).getCollectionStatusId());
				dismiss();

			}

		});
		return view;
	}

	/**
	 * Stores the listener; it must be set before a row is tapped.
	 */
	public void setGetReasonInterface(GetReasonInterface getReasonInterface) {
		this.getReasonInterface = getReasonInterface;

	}

}
