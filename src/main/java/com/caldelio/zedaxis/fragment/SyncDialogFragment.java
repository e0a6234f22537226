/*
 * Shows a dialog of sync options preset from saved booleans; on the sync button it saves the
 * chosen set and hands it to a registered listener. onCreateView builds one SyncOption per
 * sync_option string, reads the first four statuses from preference keys by position, and shows
 * them in a vertical RecyclerView. onClick reads the statuses back from the same objects and
 * writes the first four. It then shows a toast if nothing is checked, or calls the listener and
 * dismisses.
 */
package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.CustomAdapterForManualSync;
import com.caldelio.zedaxis.listener.OnSynButtonClicked;
import com.caldelio.zedaxis.model.SyncOption;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import java.util.ArrayList;

public class SyncDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * Null until onSyncButtonClick is called, so it must be set before the user taps sync.
     */
    private OnSynButtonClicked onSynButtonClicked;
    /**
     * Filled in onCreateView and read in onClick; list position picks the preference key.
     */
    private ArrayList<SyncOption> optionArrayList;
    private SecurePreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean syncStatus;
        View view = inflater.inflate(R.layout.dialouge_fragment_sync, container, false);
        optionArrayList = new ArrayList<>();
        String[] optionsArray = getResources().getStringArray(R.array.sync_option);
        preferences = new SecurePreferences(getActivity(), ConstantUtils.preferenceName, true);
        for (int i = 0; i < optionsArray.length; i++) {
            // Position, not text, picks the key, so the array's order must be callSync, stockSync,
            // masterSync, messagesBoardSync.
            switch (i) {
                case 0:
                    syncStatus = preferences.getBoolean("callSync", false);
                    break;

                case 1:
                    syncStatus = preferences.getBoolean("stockSync", false);
                    break;

                case 2:
                    syncStatus = preferences.getBoolean("masterSync", false);
                    break;

                case 3:
                    syncStatus = preferences.getBoolean("messagesBoardSync", false);
                    break;

                // Options past the fourth start unchecked and are never saved.
                default:
                    syncStatus = false;
                    break;
            }

            optionArrayList.add(new SyncOption(optionsArray[i], syncStatus));
        }

        RecyclerView optionList = (RecyclerView) view.findViewById(R.id.list_sync_options);
        CustomAdapterForManualSync adapterForManualSync = new CustomAdapterForManualSync(getActivity(), optionArrayList);
        optionList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        optionList.setAdapter(adapterForManualSync);
        view.findViewById(R.id.btn_sync).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        boolean isOneSelected = false;
        // Each of the first four keys is rewritten on every press; with only the second row
        // checked, stockSync becomes true and the other three false.
        for (int i = 0; i < optionArrayList.size(); i++) {
            if (optionArrayList.get(i).isSyncStatus()) {
                switch (i) {
                    case 0:
                        preferences.putBoolean("callSync", true);
                        break;

                    case 1:
                        preferences.putBoolean("stockSync", true);
                        break;

                    case 2:
                        preferences.putBoolean("masterSync", true);
                        break;

                    case 3:
                        preferences.putBoolean("messagesBoardSync", true);
                        break;
                }

                // Also set by options past the fourth, which have no key.
                isOneSelected = true;
            } else {
                switch (i) {
                    case 0:
                        preferences.putBoolean("callSync", false);
                        break;

                    case 1:
                        preferences.putBoolean("stockSync", false);
                        break;

                    case 2:
                        preferences.putBoolean("masterSync", false);
                        break;

                    case 3:
                        preferences.putBoolean("messagesBoardSync", false);
                        break;
                }
            }
        }

        // With nothing checked the dialog stays open, though the keys above were already written
        // as false.
        if (!isOneSelected) {
            AndroidUtils.showToast(getActivity(), getResources().getString(R.string.toast_select_one_option_to_sync));
        } else {
            // The whole list is sent, unchecked options included.
            onSynButtonClicked.setOnOptionsSyncButtonClick(optionArrayList);
            dismiss();
        }
    }

    /**
     * Call this before the sync button can be pressed, or onClick has no receiver.
     */
    public void onSyncButtonClick(OnSynButtonClicked onSynButtonClicked) {
        this.onSynButtonClicked = onSynButtonClicked;
    }
}
