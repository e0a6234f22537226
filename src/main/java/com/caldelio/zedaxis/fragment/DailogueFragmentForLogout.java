/*
 * Confirms logout with a two-button dialog and reports the answer as a boolean to a
 * LogoutListener. Unlike the attendance dialog that shares this layout, it leaves the layout's
 * title and message as inflated, and both buttons notify the listener, so onLogout must be called
 * before either one is pressed.
 */
package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.listener.LogoutListener;

public class DailogueFragmentForLogout extends DialogFragment implements
		View.OnClickListener {


	private Button btn_ok;
	private Button btn_cancel;

	private LogoutListener logoutListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.logout_fragment, container,
				false);

		// click listeners on two buttons
		btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// pass the user's choice to the listener
		case R.id.btn_ok:
			logoutListener.setOnLogout(true);
			dismiss();
			break;

		case R.id.btn_cancel:
			logoutListener.setOnLogout(false);
			dismiss();
			break;
		}

	}

	/**
	 * Stores the listener that both buttons report to.
	 */
	public void onLogout(LogoutListener logoutListener) {
		this.logoutListener = logoutListener;
	}

}
