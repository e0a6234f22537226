/*
 * Lists stock parts and lets the user switch between good and defective parts, between a quantity
 * view and a serial/batch view, and between ascending and descending order. The three choices live
 * in fields: the two source booleans, the selected state of countTab and serialNoTab, and
 * sortOrder. Each click reloads getInventoryListModelArrayList from ZedAxisDataController using
 * those fields, rebuilds the per-row flags in isCountSelected, and notifies the one adapter built
 * in onCreateView. After the adapter receives these two lists they are only cleared and refilled
 * in place, never reassigned. onCreateView must therefore run before any onClick.
 */
package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.CustomAdapterForInventory;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.listener.GetPendingPartInterface;
import com.caldelio.zedaxis.model.GetInventoryListModel;

import java.util.ArrayList;

// fragment for showing inventory
public class InventoryFragment extends Fragment implements View.OnClickListener,
		GetPendingPartInterface {
	private ListView stockList;
	/**
	 * Which source is shown; onCreateView and every source click set one of these two true and the
	 * other false.
	 */
	private Boolean isDefectiveClicked = false;
	private Boolean isGoodPartsClicked = false;
	private ImageView imgSortIcon;
	/**
	 * Which of countTab and serialNoTab is selected decides whether the quantity query or the
	 * serial-number query runs.
	 */
	private TextView quantitySerialTab, serialNoTab, txtPlaceHolderNoParts;
	private TextView countTab;
	private ImageView imgGood, imgDefective;
	private CustomAdapterForInventory customAdapterForInventory;
	/**
	 * One flag per row, parallel to getInventoryListModelArrayList: true for rows shown in the
	 * quantity view, false in the serial view.
	 */
	private ArrayList<Boolean> isCountSelected;
	/**
	 * Either "ascending" or "descending"; it is passed unchanged to every ZedAxisDataController
	 * getter.
	 */
	private String sortOrder;
	private ArrayList<GetInventoryListModel> getInventoryListModelArrayList;
	private LinearLayout layoutTabs, layoutCountSerial, layoutPartDesc;
	private ArrayList<String> newList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_inventory, container,
				false);
		stockList = (ListView) root.findViewById(R.id.stock_list);
		countTab = (TextView) root.findViewById(R.id.txt_count_tab);
		serialNoTab = (TextView) root.findViewById(R.id.txt_serial_no_tab);
		imgGood = (ImageView) root.findViewById(R.id.img_good);
		imgDefective = (ImageView) root.findViewById(R.id.img_defective);
		quantitySerialTab = (TextView) root
				.findViewById(R.id.txt_quan_serial_tab);
		txtPlaceHolderNoParts = (TextView) root
				.findViewById(R.id.txt_no_parts_palceholder);
		layoutTabs = (LinearLayout) root.findViewById(R.id.part_no_quan_tab);
		layoutCountSerial = (LinearLayout) root
				.findViewById(R.id.count_serial_layout);
		layoutPartDesc = (LinearLayout) root
				.findViewById(R.id.part_no_desc_layout);
		imgSortIcon = (ImageView) root.findViewById(R.id.img_sort_icon);
		countTab.setOnClickListener(this);
		serialNoTab.setOnClickListener(this);
		imgGood.setOnClickListener(this);
		imgDefective.setOnClickListener(this);
		layoutPartDesc.setOnClickListener(this);
		// Starting state is the good source, the quantity tab and ascending order, matching the
		// query made just below.
		imgGood.setImageResource(R.drawable.radio_btn_selected);
		quantitySerialTab.setText(getResources().getString(R.string.quantity));
		countTab.setSelected(true);
		serialNoTab.setSelected(false);
		getInventoryListModelArrayList = new ArrayList<>();
		isCountSelected = new ArrayList<>();
		newList = new ArrayList<>();
		sortOrder = "ascending";
		isGoodPartsClicked = true;
		getInventoryListModelArrayList = ZedAxisDataController.getInstance(
				getActivity()).getGoodParts(sortOrder);
		// For example, three good parts give isCountSelected [true, true, true], and the tabs and
		// column header are shown.
		if (getInventoryListModelArrayList.size() > 0) {
			txtPlaceHolderNoParts.setVisibility(View.GONE);
			layoutTabs.setVisibility(View.VISIBLE);
			layoutCountSerial.setVisibility(View.VISIBLE);
			for (int i = 0; i < getInventoryListModelArrayList.size(); i++) {
				isCountSelected.add(i, true);
			}
		} else {
			txtPlaceHolderNoParts.setVisibility(View.VISIBLE);
			layoutCountSerial.setVisibility(View.GONE);
			layoutTabs.setVisibility(View.GONE);
		}
		// the adapter is needed later by onClick even when the list starts empty
		customAdapterForInventory = new CustomAdapterForInventory(
				getActivity(), getInventoryListModelArrayList,
				isCountSelected);
		stockList.setAdapter(customAdapterForInventory);

		return root;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_good:
			isGoodPartsClicked = true;
			isDefectiveClicked = false;
			// Switching source resets the order to ascending, and its icon with it.
			sortOrder = "ascending";
			imgSortIcon.setImageResource(R.drawable.sort_icon_blue_right);
			imgGood.setImageResource(R.drawable.radio_btn_selected);
			imgDefective.setImageResource(R.drawable.radio_btn_unselected);
			// Clearing before addAll keeps rows of the previous source or tab out of the new list.
			getInventoryListModelArrayList.clear();
			// The selected tab picks the query: part quantities for the count tab, serial numbers
			// for the serial tab.
			if (countTab.isSelected()) {
				getInventoryListModelArrayList
						.addAll(ZedAxisDataController.getInstance(getActivity())
								.getGoodParts(sortOrder));
			} else if (serialNoTab.isSelected()) {
				getInventoryListModelArrayList
						.addAll(ZedAxisDataController.getInstance(getActivity())
								.getGoodSerialNo(sortOrder));
			}
			// Flags are rebuilt only when rows came back, true for the quantity tab and false for
			// the serial tab. For example, two serial rows give [false, false].
			if (getInventoryListModelArrayList.size() > 0) {
				isCountSelected.clear();
				if (countTab.isSelected()) {
					for (int i = 0; i < getInventoryListModelArrayList.size(); i++) {
						isCountSelected.add(i, true);
					}
				} else if (serialNoTab.isSelected()) {
					for (int i = 0; i < getInventoryListModelArrayList.size(); i++) {

						isCountSelected.add(i, false);
					}
				}
				// Called after both lists are refilled so the adapter reads rows and flags of the
				// same length.
				customAdapterForInventory.notifyDataSetChanged();
				txtPlaceHolderNoParts.setVisibility(View.GONE);
				layoutTabs.setVisibility(View.VISIBLE);
				layoutCountSerial.setVisibility(View.VISIBLE);
			} else {
				txtPlaceHolderNoParts.setVisibility(View.VISIBLE);
				layoutTabs.setVisibility(View.GONE);
				layoutCountSerial.setVisibility(View.GONE);
			}
			break;

		// Same as the good case but with the defective getters; this also resets the order to
		// ascending.
		case R.id.img_defective:
			isDefectiveClicked = true;
			isGoodPartsClicked = false;
			sortOrder = "ascending";
			imgSortIcon.setImageResource(R.drawable.sort_icon_blue_right);
			imgGood.setImageResource(R.drawable.radio_btn_unselected);
			imgDefective.setImageResource(R.drawable.radio_btn_selected);
			getInventoryListModelArrayList.clear();
			if (countTab.isSelected()) {
				getInventoryListModelArrayList
						.addAll(ZedAxisDataController.getInstance(getActivity())
								.getDefectiveParts(sortOrder));
			} else if (serialNoTab.isSelected()) {
				getInventoryListModelArrayList
						.addAll(ZedAxisDataController.getInstance(getActivity())
								.getDefectiveSerialNo(sortOrder));
			}
			if (getInventoryListModelArrayList.size() > 0) {
				isCountSelected.clear();
				if (countTab.isSelected()) {
					for (int i = 0; i < getInventoryListModelArrayList.size(); i++) {
						isCountSelected.add(i, true);
					}
				} else if (serialNoTab.isSelected()) {
					for (int i = 0; i < getInventoryListModelArrayList.size(); i++) {

						isCountSelected.add(i, false);
					}
				}

				customAdapterForInventory.notifyDataSetChanged();

				txtPlaceHolderNoParts.setVisibility(View.GONE);
				layoutTabs.setVisibility(View.VISIBLE);
				layoutCountSerial.setVisibility(View.VISIBLE);
			} else {
				txtPlaceHolderNoParts.setVisibility(View.VISIBLE);
				layoutTabs.setVisibility(View.GONE);
				layoutCountSerial.setVisibility(View.GONE);
			}
			break;

		// Flips sortOrder and its arrow icon (left for descending, right for ascending), then
		// reloads the current source and tab in the new order. The flags and visibility are left
		// as they were.
		case R.id.part_no_desc_layout:
			if (sortOrder.equals("ascending")) {
				imgSortIcon.setImageResource(R.drawable.sort_icon_blue_left);
				sortOrder = "descending";
			} else if (sortOrder.equals("descending")) {
				imgSortIcon.setImageResource(R.drawable.sort_icon_blue_right);
				sortOrder = "ascending";
			}

			if (isGoodPartsClicked) {
				getInventoryListModelArrayList.clear();
				if (countTab.isSelected()) {

					getInventoryListModelArrayList
							.addAll(ZedAxisDataController.getInstance(
									getActivity()).getGoodParts(sortOrder));
				} else if (serialNoTab.isSelected()) {
					getInventoryListModelArrayList
							.addAll(ZedAxisDataController.getInstance(
									getActivity()).getGoodSerialNo(sortOrder));
				}

			} else if (isDefectiveClicked) {
				getInventoryListModelArrayList.clear();
				if (countTab.isSelected()) {

					getInventoryListModelArrayList
							.addAll(ZedAxisDataController.getInstance(
									getActivity()).getDefectiveParts(sortOrder));
				} else if (serialNoTab.isSelected()) {
					getInventoryListModelArrayList
							.addAll(ZedAxisDataController.getInstance(
									getActivity()).getDefectiveSerialNo(
									sortOrder));
				}
			}
			customAdapterForInventory.notifyDataSetChanged();
			break;

		// Keeps the current source and sortOrder, unlike a source switch, which resets the order;
		// only the query and the header text change.
		case R.id.txt_count_tab:
			countTab.setSelected(true);
			serialNoTab.setSelected(false);
			quantitySerialTab.setText(getResources().getString(
					R.string.quantity));
			getInventoryListModelArrayList.clear();
			if (isGoodPartsClicked) {
				getInventoryListModelArrayList
						.addAll(ZedAxisDataController.getInstance(getActivity())
								.getGoodParts(sortOrder));

			} else if (isDefectiveClicked) {
				getInventoryListModelArrayList
						.addAll(ZedAxisDataController.getInstance(getActivity())
								.getDefectiveParts(sortOrder));
			}

			// In the quantity view every flag is true, so three rows give [true, true, true].
			if (getInventoryListModelArrayList.size() > 0) {
				isCountSelected.clear();
				for (int i = 0; i < getInventoryListModelArrayList.size(); i++) {
					isCountSelected.add(i, true);
				}
				customAdapterForInventory.notifyDataSetChanged();

				txtPlaceHolderNoParts.setVisibility(View.GONE);
				layoutCountSerial.setVisibility(View.VISIBLE);
				layoutTabs.setVisibility(View.VISIBLE);
			} else {
				txtPlaceHolderNoParts.setVisibility(View.VISIBLE);
				layoutTabs.setVisibility(View.GONE);
				layoutCountSerial.setVisibility(View.GONE);
			}

			break;

		// Mirrors the count tab: it loads serial numbers for the current source in the current
		// order, and the header shows the serial/batch label.
		case R.id.txt_serial_no_tab:
			countTab.setSelected(false);
			serialNoTab.setSelected(true);
			quantitySerialTab.setText(getResources().getString(
					R.string.Serial_batch_number));
			getInventoryListModelArrayList.clear();
			if (isGoodPartsClicked) {
				getInventoryListModelArrayList
						.addAll(ZedAxisDataController.getInstance(getActivity())
								.getGoodSerialNo(sortOrder));

			} else if (isDefectiveClicked) {
				getInventoryListModelArrayList
						.addAll(ZedAxisDataController.getInstance(getActivity())
								.getDefectiveSerialNo(sortOrder));
			}

			// In the serial view every flag is false, one per row.
			if (getInventoryListModelArrayList.size() > 0) {
				isCountSelected.clear();
				for (int i = 0; i < getInventoryListModelArrayList.size(); i++) {
					isCountSelected.add(i, false);
				}
				customAdapterForInventory.notifyDataSetChanged();

				txtPlaceHolderNoParts.setVisibility(View.GONE);
				layoutTabs.setVisibility(View.VISIBLE);
				layoutCountSerial.setVisibility(View.VISIBLE);
			} else {
				txtPlaceHolderNoParts.setVisibility(View.VISIBLE);
				layoutTabs.setVisibility(View.GONE);
				layoutCountSerial.setVisibility(View.GONE);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * GetPendingPartInterface is implemented with an empty body, so pending-part callbacks change
	 * nothing on this screen.
	 */
	@Override
	public void getPendingParts(String source, String part, int partId,
			int isSerialized, String isReturnable, String partName,
			String partCode) {

	}

	/**
	 * Hides the job id heading and sets the inventory title. It needs the host to be an
	 * AppCompatActivity whose layout contains R.id.toolbar with both text views.
	 */
	private void setToolbar() {
		Toolbar toolbar = (Toolbar) ((AppCompatActivity) getActivity())
				.findViewById(R.id.toolbar);
		TextView jobIdHeading = (TextView) toolbar
				.findViewById(R.id.jobIdTollbarHeading);
		TextView toolbarTitle = (TextView) toolbar
				.findViewById(R.id.text_toolbar_title);
		jobIdHeading.setVisibility(View.GONE);
		toolbarTitle.setText(getResources().getString(
				R.string.tool_bar_title_inventory));
	}
}
