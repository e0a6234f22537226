package com.caldelio.zedaxis.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.caldelio.zedaxis.listener.OnDateSelectedListener;
import com.caldelio.zedaxis.utils.ConstantUtils;

import java.util.Calendar;

/**
 * Uses the framework DialogFragment, not the support one. It reports the picked date as year-MM-dd
 * together with the source tag.
 */
public class DatePickerDialogFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {

	private String source;

	// listener that receives the selected date
	private OnDateSelectedListener mDateAndTimeListener = null;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// This result is discarded, and the picker built below is returned instead.
		super.onCreateDialog(savedInstanceState);

		int mYear, mMonth, mDay ;
		// Either "SelectDate" or a year-month-day string with a 1-based month, such as the strings
		// onDateSet produces.
		String initialDate = getArguments().getString(ConstantUtils.INTENT_FOR_DATE);
		// Must be non-null, because isEmpty is called on it below.
		source = getArguments().getString(ConstantUtils.INTENT_FOR_DATE_SOURCE);
		

		if (!initialDate.equals("SelectDate")) {
			String[] splitDate = initialDate.split("-");
			mYear = Integer.parseInt(splitDate[0]);
			// Calendar months are 0-based, so a month part of 3 becomes picker month 2.
			mMonth = Integer.parseInt(splitDate[1]) - 1;
			mDay = Integer.parseInt(splitDate[2]);
		} else {
			// create instance of Calendar class and get current date
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			
		}

		// DatePickerDialog is show date picker to select date
		DatePickerDialog picker = new DatePickerDialog(getActivity(), this,
				mYear, mMonth, mDay);

		// with a source only dates up to today can be picked,
		// without one the earliest selectable date is today
		if (!source.isEmpty()) {

			// Setting the time to 23:59:59 puts the whole of today inside the limit.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, 23);
			c.set(Calendar.MINUTE, 59);
			c.set(Calendar.SECOND, 59);
			picker.getDatePicker().setMaxDate((c.getTimeInMillis()));
		} else {

			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, 23);
			c.set(Calendar.MINUTE, 59);
			c.set(Calendar.SECOND, 59);
			picker.getDatePicker().setMinDate((c.getTimeInMillis()));
		}
		return picker;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		String date;
		String monthView;
		String dayView;
		//increment the month because it will starts with zero
		month = month + 1;

		//below ten a zero is put before the month
		if (month < 10) {
			monthView = "0" + month;
		} else {
			monthView = "" + month;
		}

		//below ten a zero is put before the day
		if (day < 10) {
			dayView = "0" + day;
		} else {
			dayView = "" + day;
		}

		// Padding makes picker month 2 and day 7 come out as "-03-07". onCreateDialog can parse
		// this format back.
		date = year + "-" + monthView + "-" + dayView;
		// setOnDateListener must have been called, and not cleared, before a date is set.
		mDateAndTimeListener.onDateSelected(date, source);
	}

	public void setOnDateListener(OnDateSelectedListener listener) {
		this.mDateAndTimeListener  = listener;
	}

	/**
	 * Drops the listener, so onDateSet needs a new one before it fires again.
	 */
	public void clearOnDateListener() {
		this.mDateAndTimeListener  = null;
	}

}
