/*
 * Shows the repair history of every job belonging to one customer in a single list. onCreate takes
 * customerId from the launch extras, asks ZedAxisDataController for that customer's call list and
 * then for each call's repair records. It flattens them into callArrayList alongside a parallel
 * checkBooleanArray before handing both to CustomAdapterForRepairHistory. The toolbar logo acts as
 * the back control: getToolbarLogoIcon finds its view and a click finishes the activity.
 */
package com.caldelio.zedaxis.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.CustomAdapterForRepairHistory;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.listener.GetFragmentInterface;
import com.caldelio.zedaxis.model.ViewMyHistory;
import com.caldelio.zedaxis.response.GetCallListResponse;
import com.caldelio.zedaxis.response.RepairHistory;

import java.util.ArrayList;

public class ViewProductHistory extends AppCompatActivity {

    /**
     * The adapter receives whatever value this holds when onCreate builds it; getFragment only
     * replaces this field.
     */
    GetFragmentInterface fragmentInterface;
    /**
     * Scratch object reused for every record; each pass copies its values into a new
     * ViewMyHistory, so list entries never share this instance.
     */
    ViewMyHistory viewHistory;
    ImageView imageRightLogo;
    private ZedAxisDataController zedAxis;
    private String jobDate, closeDate, jobId;
    private ListView productHistoryList;
    private ArrayList<ViewMyHistory> callArrayList = new ArrayList<>();
    /**
     * One selection flag per history row, at the same index as its row in callArrayList, with
     * every flag starting false.
     */
    private ArrayList<Boolean> checkBooleanArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_product_history_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = ((TextView) toolbar.findViewById(R.id.text_toolbar_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        title.setText(getResources().getString(R.string.view_prod_history));
        toolbar.setLogo(R.drawable.back_arrow);
        imageRightLogo = (ImageView) findViewById(R.id.imageRightIcon);
        imageRightLogo.setVisibility(View.GONE);
        productHistoryList = (ListView) findViewById(R.id.listPrductHistory);
        zedAxis = new ZedAxisDataController(getApplicationContext());
        // The extras are used without a null check, so the starting Intent must carry extras that
        // include customerId.
        Bundle getCallListBundle = getIntent().getExtras();
        String customerId = getCallListBundle.getString("customerId");
        getCallListBundle.getString("customerProductId");
        viewHistory = new ViewMyHistory();
        ArrayList<GetCallListResponse> getJobDetailList = zedAxis.getCallListDetails(customerId);
        // Example: a customer with two calls holding 3 and 1 repair records yields 4 rows in call
        // order and 4 false flags; a customer with no calls yields an empty list.
        for (GetCallListResponse getJobDetailObject : getJobDetailList) {
            jobId = getJobDetailObject.getJobId();
            ArrayList<RepairHistory> repairHistoryArrayList = zedAxis.getRepairHistory(jobId);
            for (RepairHistory history : repairHistoryArrayList) {
                viewHistory.setJobNo(history.getJobNo());
                viewHistory.setJobType(history.getJobType());
                jobDate = history.getJobDate();
                viewHistory.setJobDate(jobDate);
                closeDate = history.getCloseDate();
                viewHistory.setCloseDate(closeDate);
                viewHistory.setProblemDescription(history.getProblemDescription());
                viewHistory.setDefectInfo(history.getDefectInfo());
                viewHistory.setRepairInfo(history.getRepairInfo());
                viewHistory.setPartUsed(history.getPartUsed());
                viewHistory.setTotalCharges(history.getTotalCharges());
                viewHistory.setRemarks(history.getRemarks());
                callArrayList.add(new ViewMyHistory(viewHistory.getJobNo(), viewHistory.getJobType(), viewHistory.getJobDate(), viewHistory.getCloseDate(), viewHistory.getProblemDescription(), viewHistory.getDefectInfo(),
                        viewHistory.getRepairInfo(), viewHistory.getPartUsed(), viewHistory.getTotalCharges(), viewHistory.getRemarks()));
                checkBooleanArray.add(false);

            }
        }
        CustomAdapterForRepairHistory adapterForViewMyHistory = new CustomAdapterForRepairHistory(getApplicationContext(), callArrayList, fragmentInterface, checkBooleanArray);
        productHistoryList.setAdapter(adapterForViewMyHistory);


        // The logo drawable was set above, so this lookup runs after setLogo and returns the view
        // that acts as the back button.
        View logoView = getToolbarLogoIcon(toolbar);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewProductHistory.this.finish();

            }
        });
    }


    public void getFragment(GetFragmentInterface fragmentInterface) {
        this.fragmentInterface = fragmentInterface;
    }

    /**
     * Locates the toolbar's logo view by content description. A placeholder description is set
     * when none exists, findViewsWithText collects the views whose content description matches,
     * and the first match is kept. The placeholder is then removed so the toolbar's description is
     * left as found. Returns null when nothing matches.
     */
    public static View getToolbarLogoIcon(Toolbar toolbar) {
        //check if contentDescription previously was set
        boolean hadNoContentDescription = TextUtils.isEmpty(toolbar.getLogoDescription());
        String contentDescription = String.valueOf(!hadNoContentDescription ? toolbar.getLogoDescription() : "logoContentDescription");
        toolbar.setLogoDescription(contentDescription);
        ArrayList<View> potentialViews = new ArrayList<View>();
        //find the view based on it's content description, set programatically or with android:contentDescription
        toolbar.findViewsWithText(potentialViews, contentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View logoIcon = null;
        if (potentialViews.size() > 0) {
            logoIcon = potentialViews.get(0);
        }
        //Clear content description if not previously present
        if (hadNoContentDescription)
            toolbar.setLogoDescription(null);
        return logoIcon;
    }
}
