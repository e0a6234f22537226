/*
 * Asks the user to confirm marking attendance in a two-button dialog that reuses the logout layout
 * with its own title and message. OK calls the MarkAttendanceListener's setAttendance and closes;
 * Cancel closes without telling the listener anything, so setOnAttendaceMark only needs to have
 * run before OK is pressed.
 */
package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.listener.MarkAttendanceListener;

public class DailogueFragmentForAttendance extends DialogFragment implements
View.OnClickListener {
	
	private Button btn_ok;
	private Button btn_cancel;
	private TextView txt_alertMessage;
	private TextView txt_textTitle;  
	private MarkAttendanceListener markAttendanceListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.logout_fragment, container, false);

		// click listeners on two buttons
		btn_ok = (Button) view.findViewById(R.id.btn_ok);		
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
       txt_alertMessage=(TextView)view.findViewById(R.id.txt_alertMessage);
       txt_textTitle=(TextView)view.findViewById(R.id.textTitle);

       txt_alertMessage.setText(getActivity().getResources().getString(R.string.attendance_alert));
       // The title is a literal string, while the message comes from string resources.
       txt_textTitle.setText("Mark Attendance");
			btn_ok.setOnClickListener(this);
			btn_cancel.setOnClickListener(this);

			return view;
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {

			case R.id.btn_ok:
				markAttendanceListener.setAttendance();
				dismiss();
				break;	

			case R.id.btn_cancel:
				dismiss();
				break;
				
			}

		}

		/**
		 * Stores the listener for the OK button.
		 */
		public void setOnAttendaceMark(MarkAttendanceListener markAttendanceListener) {
			this.markAttendanceListener  = markAttendanceListener;
		}

	}
