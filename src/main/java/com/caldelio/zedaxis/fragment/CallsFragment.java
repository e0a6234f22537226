package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.CustomAdapterForCallList;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.listener.GetFragmentInterface;
import com.caldelio.zedaxis.listener.SetBadgeListener;
import com.caldelio.zedaxis.model.ViewMyCallListDetails;
import com.caldelio.zedaxis.model.ViewMyCalls;

import java.util.ArrayList;

/**
 * Tab 1 of the home pager: the engineer's active calls from the database. A row opens the call's
 * details in the host's callListLAyout, dials the customer or opens map directions (see
 * CustomAdapterForCallList). The host re-creates this view after a sync, which reloads the list.
 */
public class CallsFragment extends Fragment {

    private GetFragmentInterface fragmentInterface;
    private SetBadgeListener setBadgeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calls, container, false);
        ListView callList = (ListView) root.findViewById(R.id.list_calls);
        TextView placeholder = (TextView) root.findViewById(R.id.txt_no_calls_placeholder);

        ArrayList<ViewMyCalls> calls = new ArrayList<>();
        for (ViewMyCallListDetails call : ZedAxisDataController.getInstance(getActivity()).getAllCallListDetailsWithPinAndCity()) {
            // The job sheet type is shown as the service; no product code is kept for the row.
            calls.add(new ViewMyCalls(call.getJobNo(), customerName(call), call.getCustomerAddress(), call.getMobileNo(),
                    call.getJobType(), call.getJobDate(), call.getLat(), call.getLong(), call.getCustomerProductId(),
                    call.getCustomerId(), call.getPinCode(), call.getCityName(), call.getCompanyName(),
                    call.getTargetCloseDate(), null, call.getCustomerCategory(), call.getCustomerCategoryType()));
        }
        // The context must be the HomeActivity: the adapter casts it to open the details.
        callList.setAdapter(new CustomAdapterForCallList(getActivity(), calls, fragmentInterface));
        placeholder.setVisibility(calls.isEmpty() ? View.VISIBLE : View.GONE);
        callList.setVisibility(calls.isEmpty() ? View.GONE : View.VISIBLE);
        if (setBadgeListener != null) {
            setBadgeListener.setbadge(calls.size());
        }
        return root;
    }

    /**
     * First, middle and last name joined by single spaces; empty parts are left out.
     */
    private String customerName(ViewMyCallListDetails call) {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{call.getFirstName(), call.getMiddleName(), call.getLastName()}) {
            if (part != null && !part.trim().isEmpty()) {
                name.append(name.length() > 0 ? " " : "").append(part.trim());
            }
        }
        return name.toString();
    }

    /**
     * Listener handed to every details screen this list opens.
     */
    public void getFragment(GetFragmentInterface fragmentInterface) {
        this.fragmentInterface = fragmentInterface;
    }

    /**
     * Receives the number of listed calls each time the list is loaded.
     */
    public void onsetBadge(SetBadgeListener setBadgeListener) {
        this.setBadgeListener = setBadgeListener;
    }
}
