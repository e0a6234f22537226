/*
 * Builds a single-choice list from the repair-defect master by running one of three queries,
 * chosen by the dialogue name argument, and reading the rows into two parallel lists of ids and
 * names. The names feed the list adapter. A tap reports the name and id at the tapped index and
 * then closes the dialogue. The listener is not part of the arguments: it is attached through
 * setOutcome after the dialogue is built.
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
import com.caldelio.zedaxis.listener.GetVisitOutComeInterface;
import com.caldelio.zedaxis.response.GetRepairDefectMasterResponse;
import com.caldelio.zedaxis.utils.ConstantUtils;

import java.util.ArrayList;

/**
 * Lists visit outcomes, defect codes or repair codes from the repair-defect master, as the
 * DAILOGUE_FRAGMENT_NAME argument says, each id once in the order first met. The tapped name and
 * id go to the listener with the dialogue name, so one listener can tell the three apart.
 */
public class DialogueForVisitOutcome extends DialogFragment {

	/**
	 * Receives the tapped choice; it is set through setOutcome, not read from the arguments.
	 */
	private GetVisitOutComeInterface outComeInterface;
	/**
	 * Kept parallel to ids: index n of each describes the same row, because addOnce always appends
	 * to both together.
	 */
	private ArrayList<String> names = new ArrayList<>();
	private ArrayList<Integer> ids = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Drops the dialog's title bar before any content is set, since a window feature has to be
		// requested before that.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dailog_fragment_layout, null, false);
		TextView heading = (TextView) view.findViewById(R.id.textTitle);
		ListView list = (ListView) view.findViewById(R.id.listViewForDialog);
		ZedAxisDataController zedAxisDataController = ZedAxisDataController.getInstance(getActivity());
		// Any name other than the defect or repair constants falls through to the visit-outcome
		// branch.
		final String dialogueName = getArguments().getString(ConstantUtils.DAILOGUE_FRAGMENT_NAME);
		// Bundle.getInt gives 0 when the key is absent; only the defect and repair queries use
		// this id.
		int outcomeId = getArguments().getInt(ConstantUtils.INTENT_OUTCOME_ID);

		if (dialogueName.equals(ConstantUtils.DEFECT_CODE_DIALOGUE)) {
			heading.setText(getResources().getString(R.string.select_defect_code_heading));
			// Defect codes are narrowed three ways: by outcome, by the category looked up from the
			// product id argument, and by the job sheet type argument.
			int productCategoryId = zedAxisDataController.getProductCategoryId(getArguments().getInt(ConstantUtils.INTENT_PRODUCT_ID));
			for (GetRepairDefectMasterResponse row : zedAxisDataController.getDefectCode(outcomeId, productCategoryId, getArguments().getInt(ConstantUtils.INTENT_JOB_SHEET_TYPE_ID))) {
				addOnce(row.getDefectCodeMasterID(), row.getDefectDescription());
			}
		} else if (dialogueName.equals(ConstantUtils.REPAIR_CODE_DIALOGUE)) {
			heading.setText(getResources().getString(R.string.select_repair_code_heading));
			for (GetRepairDefectMasterResponse row : zedAxisDataController.getRepairCode(outcomeId, getArguments().getInt(ConstantUtils.INTENT_DEFECT_ID))) {
				addOnce(row.getRepairCodeMasterID(), row.getRepairDescription());
			}
		} else {
			heading.setText(getResources().getString(R.string.select_visit_outcome_heading));
			for (GetRepairDefectMasterResponse row : zedAxisDataController.getRepairDefectMasterResponses()) {
				// Only rows whose active flag is "1" are offered; other outcomes are skipped.
				if (row.getActive().equals("1")) {
					addOnce(row.getVisitOutcomeID(), row.getVisitOutcomeDesc());
				}
			}
		}

		list.setAdapter(new CustomAdapterForConsumedPartForInstallAccessory(getActivity(), names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// position indexes names and ids alike, so the name and id sent always belong to
				// the same row.
				outComeInterface.setOutCome(names.get(position), ids.get(position), dialogueName);
				dismiss();
			}
		});
		return view;
	}

	/**
	 * The id text is parsed with Integer.valueOf, so it must be decimal integer text. A later row
	 * whose id is already held is dropped, which keeps the first name met for that id.
	 */
	private void addOnce(String id, String name) {
		if (!ids.contains(Integer.valueOf(id))) {
			ids.add(Integer.valueOf(id));
			names.add(name);
		}
	}

	/**
	 * Must be set before a row is tapped.
	 */
	public void setOutcome(GetVisitOutComeInterface outComeInterface) {
		this.outComeInterface = outComeInterface;
	}
}
