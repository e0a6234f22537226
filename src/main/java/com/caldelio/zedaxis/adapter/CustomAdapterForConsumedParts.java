/*
 * Lists the parts consumed on a visit. Each row shows the part name and code, the quantity, a
 * 1-based consumption number, and optional serial, defective part, defective serial and actual
 * serial sections that are hidden when empty. The adapter is itself the click listener for every
 * row's delete icon. It finds the row through the position stored in the icon's tag, removes that
 * entry, refreshes the list and passes the shortened list to GetConsumedPartsListListenr. That
 * listener must therefore be set through setGetConsumedPartsListListenr before any delete tap.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.asynctask.GetConsumedPartsListListenr;
import com.caldelio.zedaxis.model.ConsumedPartList;

import java.util.ArrayList;

public class CustomAdapterForConsumedParts extends BaseAdapter implements View.OnClickListener {

	private ArrayList<ConsumedPartList> consumedPartList;
	private Context context;
	private GetConsumedPartsListListenr getConsumedPartsListListenr;
	int visitId;
	public CustomAdapterForConsumedParts(ArrayList<ConsumedPartList> consumedTempPartList, Context context,int visitId) {

		// The list is held by reference, so a delete in onClick also shortens the caller's list.
		this.consumedPartList=consumedTempPartList;
		this.context=context;
		this.visitId=visitId;
	}

	@Override
	public int getCount() {
		return consumedPartList.size();
	}

	@Override
	public Object getItem(int position) {
		return consumedPartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.consumed_part_details, null);
			viewHolder = new ViewHolder();

			viewHolder.txtPartNumber=(TextView) convertView.findViewById(R.id.consumedPartName);
			viewHolder.txtQuantity=(TextView) convertView.findViewById(R.id.quantityValue);
			viewHolder.txtSerialNo=(TextView) convertView.findViewById(R.id.serialNumValue);
			viewHolder.txtDefectivePartName=(TextView) convertView.findViewById(R.id.txtDefectivePartName);
			viewHolder.txtDefectPartQuantity=(TextView) convertView.findViewById(R.id.quantityValueForDefectivePart);
			viewHolder.txtDefectSerialNumber=(TextView) convertView.findViewById(R.id.serialNumValueForDefectivePart);
			viewHolder.layoutDefectivePart=(RelativeLayout) convertView.findViewById(R.id.layoutfulldefectivePart);
			viewHolder.txtPartConsumptionNumber=(TextView) convertView.findViewById(R.id.partConsumptionNumber);
			viewHolder.imgDelete=(ImageView) convertView.findViewById(R.id.deleteIcon);
			viewHolder.txtdefectiveSerialTitle=(TextView) convertView.findViewById(R.id.consumedPartListserialNumberTextForDefectivePart);
			viewHolder.txtSerialNumberTitle=(TextView) convertView.findViewById(R.id.consumedPartListConsumedSerialNumberLabel);

			viewHolder.txtActualSerialNoTitle=(TextView) convertView.findViewById(R.id.txt_actual_serial_no_title);
			viewHolder.txtActualSerialNo=(TextView) convertView.findViewById(R.id.txt_actual_serial_no);



			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// For example, name "Filter" and code "F12" give "Filter ( F12 ) ".
		viewHolder.txtPartNumber.setText(consumedPartList.get(position).getPartName()+" (" +" "+consumedPartList.get(position).getPartCode()+" "+")"+" ");
		viewHolder.txtQuantity.setText(""+consumedPartList.get(position).getQuantity());
		// Numbering follows the list position, e.g. position 0 shows "Part Consumption :1", and it
		// renumbers after a delete.
		viewHolder.txtPartConsumptionNumber.setText("Part Consumption :"+(position+1));

		// The tag is rewritten on every bind so that a recycled icon deletes the row it now shows.
		viewHolder.imgDelete.setTag(position);
		viewHolder.imgDelete.setOnClickListener(this);
		// Only emptiness is checked here, so getSerialNumber must not return null; each optional
		// section sets both GONE and VISIBLE because recycled rows keep their last visibility.
		if(consumedPartList.get(position).getSerialNumber().isEmpty()){
			viewHolder.txtSerialNo.setVisibility(View.GONE);
			viewHolder.txtSerialNumberTitle.setVisibility(View.GONE);
		}
		else{
			viewHolder.txtSerialNumberTitle.setVisibility(View.VISIBLE);
			viewHolder.txtSerialNo.setVisibility(View.VISIBLE);
			viewHolder.txtSerialNo.setText(consumedPartList.get(position).getSerialNumber());
		}


		// A null or empty defective part hides the whole defective section; the defective serial
		// below is checked on its own and can hide just its field inside that section.
		if(consumedPartList.get(position).getDefectPart() == null || consumedPartList.get(position).getDefectPart().isEmpty()){
			viewHolder.layoutDefectivePart.setVisibility(View.GONE);

		}else {
			viewHolder.layoutDefectivePart.setVisibility(View.VISIBLE);
			viewHolder.txtDefectivePartName.setText(consumedPartList.get(position).getDefectPart());
			viewHolder.txtDefectPartQuantity.setText(""+consumedPartList.get(position).getDefectQty());
		}



		if(consumedPartList.get(position).getDefectSerialNumber()==null || consumedPartList.get(position).getDefectSerialNumber().isEmpty()){


			viewHolder.txtdefectiveSerialTitle.setVisibility(View.GONE);
			viewHolder.txtDefectSerialNumber.setVisibility(View.GONE);
		}
		else{

			viewHolder.txtdefectiveSerialTitle.setVisibility(View.VISIBLE);
			viewHolder.txtDefectSerialNumber.setVisibility(View.VISIBLE);
			viewHolder.txtDefectSerialNumber.setText(consumedPartList.get(position).getDefectSerialNumber());
		}


		// The value is trimmed first, so a serial made only of spaces counts as empty; a null
		// value would throw here.
		if(consumedPartList.get(position).getDefectActualSerialNumber().trim().isEmpty()){

			viewHolder.txtActualSerialNoTitle.setVisibility(View.GONE);
			viewHolder.txtActualSerialNo.setVisibility(View.GONE);


		}
		else{
			viewHolder.txtActualSerialNoTitle.setVisibility(View.VISIBLE);
			viewHolder.txtActualSerialNo.setVisibility(View.VISIBLE);
			viewHolder.txtActualSerialNo.setText(consumedPartList.get(position).getDefectActualSerialNumber().trim());
	}


		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The position comes from the tag set in getView, and only the delete icon's id is
		// handled.
		int position = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.deleteIcon:

			// Removing shifts later entries down; notifyDataSetChanged rebinds the rows, which
			// refreshes their tags and numbers.
			consumedPartList.remove(position);
			notifyDataSetChanged();
			// The caller gets the same list object after the removal; this throws if no listener
			// was set.
			getConsumedPartsListListenr.getConsumedPartList(consumedPartList);
			break;
		}

	}
	public void setGetConsumedPartsListListenr(GetConsumedPartsListListenr getConsumedPartsListListenr) {
		this.getConsumedPartsListListenr=getConsumedPartsListListenr;
	}

	/**
	 * Caches one row's views, including the title labels that are hidden together with their
	 * values.
	 */
	private class ViewHolder {
		TextView txtPartNumber;
		TextView txtQuantity;
		TextView txtSerialNo;
		TextView txtDefectivePartName;
		TextView txtDefectPartQuantity;
		TextView txtDefectSerialNumber;
		TextView txtPartConsumptionNumber;
		TextView txtdefectiveSerialTitle;
		TextView txtSerialNumberTitle;
		ImageView imgDelete;
		RelativeLayout layoutDefectivePart;
		TextView txtActualSerialNoTitle;
		TextView txtActualSerialNo;
	}
}
