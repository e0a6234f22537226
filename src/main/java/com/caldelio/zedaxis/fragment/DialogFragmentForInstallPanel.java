/*
 * Lists the consumed parts of an install job by part code and reports the tapped part's id, row
 * position and code to a GetReasonInterface. onCreateView reads two int ids from the arguments,
 * asks the shared ZedAxisDataController instance for the matching part ids, and then fetches their
 * details. The adapter gets only the codes, built in the same order as consumedPartListDetail, so
 * a row position indexes both lists.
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
import com.caldelio.zedaxis.adapter.CustomAdapterForConsumedPartForInstallAccessory;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.listener.GetReasonInterface;
import com.caldelio.zedaxis.model.ConsumePartDetailForInstallJob;
import com.caldelio.zedaxis.utils.ConstantUtils;

import java.util.ArrayList;

public class DialogFragmentForInstallPanel extends DialogFragment{

	private ListView partList;
	private GetReasonInterface getReasonInterface;
	private ArrayList<ConsumePartDetailForInstallJob> consumedPartListDetail;
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
		view = inflater.inflate(R.layout.dailog_fragment_layout, null, false);
		TextView heading = (TextView) view.findViewById(R.id.textTitle);
		partList = (ListView) view.findViewById(R.id.listViewForDialog);
		heading.setText(getResources().getString(R.string.select));		

		// Bundle.getInt yields 0 for an absent key, and that 0 is then used as the id in the
		// query.
		ArrayList<String> installPanelId=ZedAxisDataController.getInstance(getActivity()).getPartConsumed(getArguments().getInt(ConstantUtils.INTENT_INSTALL_PART_ID),getArguments().getInt(ConstantUtils.INTENT_INSTALL_PRODUCT_PART_ID));
		consumedPartListDetail=ZedAxisDataController.getInstance(getActivity()).getPartConsumedDetailsForInstallAccessory(installPanelId);

		// Codes are copied one per detail in index order; an empty detail list gives an empty
		// dialog.
		ArrayList<String> partCodes=new ArrayList<String>();
		for(int i=0;i<consumedPartListDetail.size();i++) {
			partCodes.add(consumedPartListDetail.get(i).getPartCode());

		} 

		CustomAdapterForConsumedPartForInstallAccessory adapter = new CustomAdapterForConsumedPartForInstallAccessory(getActivity(),
				partCodes);
		partList.setAdapter(adapter);
		partList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
                                    int position, long id) {
				TextView clickedItem=(TextView)view.findViewById(R.id.listItem);
				// The part id is turned into a string by appending an empty string: a part with id
				// 42 tapped in the first row arrives as "42", 0 and its code.
				getReasonInterface.getReason(consumedPartListDetail.get(position).getPartId()+"",position,consumedPartListDetail.get(position).getPartCode());
				dismiss();

			}

		});
		return view;
	}	

	/**
	 * Stores the listener used by the item click handler; it has to be set before a part is
	 * tapped.
	 */
	public void setGetReasonInterface(GetReasonInterface getReasonInterface) {
		this.getReasonInterface = getReasonInterface;

	}

}
