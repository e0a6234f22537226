/*
 * Shows a dialog without a title that has a sync button and a cancel button. The sync button calls
 * the OnSynButtonClicked listener registered through onSyncButtonClick and then dismisses the
 * dialog; any other click only dismisses it.
 */
package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.listener.OnSynButtonClicked;

public class ManualSyncDialogFragment extends DialogFragment implements View.OnClickListener
{
	
	private OnSynButtonClicked onSynButtonClicked;

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.dialog_fragment_manual_sync, container, false);
		// requestFeature has to run before the dialog window shows content, so it is called while
		// the view is being created.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		rootView.findViewById(R.id.btn_manual_sync).setOnClickListener(this);
		rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.btn_manual_sync:
			// Needs onSyncButtonClick to have been called before the dialog is clicked, since the
			// listener is used directly.
			onSynButtonClicked.setOnSyncButtonClick();
			dismiss();
			break;
		default:
			dismiss();
			break;
		}
	}
	
	/**
	 * Register the listener here before showing the dialog.
	 */
	public void onSyncButtonClick(OnSynButtonClicked onSynButtonClicked)
	{
		this.onSynButtonClicked = onSynButtonClicked;
	}
}
