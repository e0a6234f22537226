/*
 * Shows a searchable list of parts in a dialog and reports the tapped part to a registered
 * listener. onCreateView reads a product id, a repair id and a source key from the arguments,
 * loads parts from ZedAxisDataController into two lists, and wires a filter to the search box.
 * pendingPartList is what the adapter shows, and each query cuts it down in place;
 * pendingPartListNew keeps every loaded part so a filter can be undone. setOnClicked must be
 * called before a row is tapped, because onItemClick hands the part straight to that listener.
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
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.AdapterForParts;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.listener.GetPendingPartInterface;
import com.caldelio.zedaxis.model.PendingPartData;
import com.caldelio.zedaxis.model.PendingParts;
import com.caldelio.zedaxis.utils.ConstantUtils;

import java.util.ArrayList;

public class DailogFragmentForAddPendingPart extends DialogFragment
		implements AdapterView.OnItemClickListener {
	private ListView mlist;
	private Bundle bundle;
	private String source;
	private int repairId,productId,jobSheetTypeId;
	private ArrayList<PendingParts> partList;
	private SearchView searchView;
	private ZedAxisDataController zedAxisDataController;
	private AdapterForParts adapterForParts;
	private GetPendingPartInterface partInterface;
	private RelativeLayout layoutPlaceholder;

	/**
	 * Rows the adapter displays; the search filter clears and refills this same list, so a
	 * position in onItemClick matches the row the user sees.
	 */
	private ArrayList<PendingPartData> pendingPartList=new ArrayList<PendingPartData>();
	/**
	 * Full set of loaded parts that every query filters from; it must not be the same list object
	 * as pendingPartList, so each branch below fills it through its own call instead of sharing
	 * that reference.
	 */
	private ArrayList<PendingPartData> pendingPartListNew=new ArrayList<PendingPartData>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dailog_fragment_layout,
				container, false);
		zedAxisDataController=new ZedAxisDataController(getActivity());
		// Hides the dialog's title bar; this has to happen here, before the fragment's view is
		// placed into the dialog window.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		mlist = (ListView) view.findViewById(R.id.listViewForDialog);
		TextView text = (TextView) view.findViewById(R.id.textTitle);
		searchView=(SearchView)view.findViewById(R.id.searchView);
		layoutPlaceholder=(RelativeLayout)view.findViewById(R.id.layout_placeholder);
		searchView.setVisibility(View.VISIBLE);
		bundle = getArguments();
		productId=bundle.getInt(ConstantUtils.INTENT_PRODUCT_ID);
		repairId=bundle.getInt(ConstantUtils.INTENT_REPAIR_ID);
		text.setText(getResources().getString(R.string.select_part_heading));
		// the source decides which set of parts is loaded into the list
		source = bundle.getString(ConstantUtils.INTENT_SOURCE_FOR_DIALOGUE);
		if (source.equals(ConstantUtils.PENDING_PART_DIALOGUE)) {
			pendingPartList=zedAxisDataController.getPendingPartDetails(productId);
			pendingPartListNew=zedAxisDataController.getPendingPartDetails(productId);
			
		} else if (source.equals(ConstantUtils.CONSUMED_PART_DIALOGUE)) {
			jobSheetTypeId=bundle.getInt(ConstantUtils.INTENT_JOB_SHEET_TYPE_ID);
			// Job sheet type id 10 loads parts through getConsumePart; any other id uses
			// getAllConsumePart, and both are keyed by product id and repair id.
			if(jobSheetTypeId==10){
				pendingPartList=zedAxisDataController.getConsumePart(productId,repairId);
				pendingPartListNew=zedAxisDataController.getConsumePart(productId,repairId);
			}else{
				pendingPartList=zedAxisDataController.getAllConsumePart(productId,repairId);
				pendingPartListNew=zedAxisDataController.getAllConsumePart(productId,repairId);
				
			}
		}else if(source.equals(ConstantUtils.DEFECTIVE_CONSUMED_PART_DIALOGUE)){
			pendingPartList=zedAxisDataController.getDefectPartsForConsumedParts(productId, repairId);
			pendingPartListNew=zedAxisDataController.getDefectPartsForConsumedParts(productId, repairId);
		}

		// When the source matches none of the three keys, both lists stay the empty ones from the
		// field initialisers and the dialog shows no rows.
		adapterForParts = new AdapterForParts(getActivity(), pendingPartList);
		mlist.setAdapter(adapterForParts);
		mlist.setOnItemClickListener(this);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				
				// Each keystroke rebuilds the shown list from the full copy rather than narrowing
				// the previous result, so deleting characters widens the matches again.
				if(pendingPartList!=null){
					pendingPartList.clear();
					// An empty query restores every loaded part and always hides the no-results
					// placeholder.
					if(newText.isEmpty()){
						pendingPartList.addAll(pendingPartListNew);
						layoutPlaceholder.setVisibility(View.GONE);
					}
					else
					{
						for(int i=0;i<pendingPartListNew.size();i++)
						{
							// A case-insensitive substring test on code or name: typing "gas"
							// keeps a part named "Gasket Ring" and also one coded "GAS-04".
							if((pendingPartListNew.get(i).getPartCode().toLowerCase().contains(newText.toLowerCase()))||((pendingPartListNew.get(i).getPartName().toLowerCase().contains(newText.toLowerCase()))))
							{
								pendingPartList.add(pendingPartListNew.get(i));
							}	
						}
						// The placeholder shows only when a non-empty query matched nothing.
						if(pendingPartList.size()==0)
						{
							layoutPlaceholder.setVisibility(View.VISIBLE);
						}
						else
						{
							layoutPlaceholder.setVisibility(View.GONE);
						}
					}
					// The list was changed in place, so the adapter is told to redraw its rows.
					adapterForParts.notifyDataSetChanged();
				}	
				
				// Returning false leaves the SearchView's default handling of the query change in
				// place.
				return false;
			}
		});
		return view;
			
	}

	/**
	 * Stores the listener that onItemClick calls; it has to be set before the user taps a part.
	 */
	public void setOnClicked(GetPendingPartInterface partInterface) {
		this.partInterface = partInterface;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// The label comes from the tapped row's view, while the other values come from
		// pendingPartList at that position, which is the filtered list now on screen; after a
		// search, the second visible row maps to the second match, not to the second loaded part.
		TextView clickedItem = (TextView) view.findViewById(R.id.listItem);
		/*
		 * pass the selected part's details to the listener
		 */
		partInterface.getPendingParts(source,clickedItem.getText().toString(), pendingPartList.get(position).getPartId(), pendingPartList
				.get(position).getIsSerialzed(), pendingPartList.get(position).getIsReturnable(), pendingPartList
				.get(position).getPartName(), pendingPartList.get(position).getPartCode());
		// Closes the dialog once the listener has the part, so only one part is picked per
		// showing.
		dismiss();
	}
}
