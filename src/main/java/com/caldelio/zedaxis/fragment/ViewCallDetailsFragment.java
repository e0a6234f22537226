/*
 * Shows one service call from the local database and lets the technician check in, pick a visit
 * outcome, fill defect/repair rows and accessory lists, and then submit. onResume reloads customer
 * and product data on every resume. The outcome dialog calls setOutCome, which rebuilds the defect
 * rows through getDefectCode and reloads the accessory panels. The defect adapter and the
 * part-consumption screen report back through getDefectrepairList and onActivityResult, which keep
 * defectdata and listSwapData aligned and reload the accessory lists when a part swap changes. The
 * submit button runs the ordered checks in submitJob, then SaveInterimSubmission either posts an
 * interim record (logging in again and retrying on 401) or goes straight to hitSubmit, which
 * stores the accessories and opens the submit screen with the check-in values.
 */
package com.caldelio.zedaxis.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.ZedAxisApplication;
import com.caldelio.zedaxis.activity.EditCustDetailsActivity;
import com.caldelio.zedaxis.activity.EditProductDetailsActivity;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.activity.SubmitCallActivity;
import com.caldelio.zedaxis.activity.ViewProductHistory;
import com.caldelio.zedaxis.adapter.CustomAdapterForDeInstallAccessory;
import com.caldelio.zedaxis.adapter.CustomAdapterForInstallAccessory;
import com.caldelio.zedaxis.adapter.DefectRepairAdapter;
import com.caldelio.zedaxis.asynctask.GetLogInAsynTask;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.listener.GetDefectRepairSelectedListener;
import com.caldelio.zedaxis.listener.GetFragmentInterface;
import com.caldelio.zedaxis.listener.GetVisitOutComeInterface;
import com.caldelio.zedaxis.listener.MarkCallStatusInterface;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.DeInstallAccessory;
import com.caldelio.zedaxis.model.DefectRepairData;
import com.caldelio.zedaxis.model.InstallAccessory;
import com.caldelio.zedaxis.model.ProdAndJobSheetData;
import com.caldelio.zedaxis.model.Response;
import com.caldelio.zedaxis.model.VisitDatadetailDaoModel;
import com.caldelio.zedaxis.response.GetAccessoryDetailResponse;
import com.caldelio.zedaxis.response.GetCustomerDetailResponse;
import com.caldelio.zedaxis.response.GetLogInResponse;
import com.caldelio.zedaxis.response.RepairHistory;
import com.caldelio.zedaxis.service.GPSTrackerService;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.SecurePreferences;
import com.caldelio.zedaxis.utils.WebServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself as the listener of the outcome dialog, the defect/repair adapter and the login
 * task, so those components call back into setOutCome, getDefectrepairList and onAsynTaskFinished.
 * Every view click is routed through onClick below.
 */
public class ViewCallDetailsFragment extends Fragment implements View.OnClickListener, MarkCallStatusInterface, GetVisitOutComeInterface, GetDefectRepairSelectedListener,OnAsynTaskFinishedListener,OnUnAuthorizedListener {

    /**
     * Reassigned, not only cleared, when accessories reload.
     */
    public ArrayList<InstallAccessory> installAccessoryArrayList = new ArrayList<>();
    /**
     * Part id last returned by the part-consumption screen in onActivityResult, where zero means
     * none was chosen. It is mirrored into the application object's part id, and a click on the
     * visit outcome resets both to zero.
     */
    public int partId;
    private ImageView arrowImageProduct;
    private ImageView arrowImageCall;
    private ImageView arrowImageRepair;
    private ImageView checkInImage;
    private NestedScrollView mainScroll;
    private TextView txtSerialNumber;
    private TextView txtModelNumber;
    private TextView txtDate;
    private TextView txtLocation;
    private TextView edtCustomerName;
    private TextView edtAddress;
    private TextView edtPhoneNumber;
    private TextView edtMobileNumber;
    private TextView edtEmailAddress;
    private TextView edtProductName;
    private TextView edtModelNumber;
    private TextView edtSymptoms;
    private TextView edtSerialNum;
    private TextView edtWarrantyStatus;
    private ImageView buttonHistory;
    private RecyclerView defectRepairlistView;
    private View callView;
    private View productView;
    private ImageView editValidateProduct;
    private RelativeLayout layoutCheckin;
    private ImageView buttonEditCalls;
    private ImageView buttonEditProduct;
    private TextView txtVisitOutcome;
    private RelativeLayout layoutCheckInUpdate;
    private RelativeLayout layoutReapairUpdation;
    private RelativeLayout layoutCheckOutUpdate;
    private Button btnSubmitCall;
    private EditText edtAmcNumber;
    private EditText edtAmcStartDate;
    private EditText edtAmcEndDate;
    private EditText edtAmcType;
    private View layoutAMCFullDetails;
    private TextView txtWarrantyPeriod;
    private View layoutCallattendedYes;
    /**
     * These three flags are true while their section is expanded, matching the layouts, which
     * start visible. Each click on the matching arrow flips the flag, the section's visibility and
     * the arrow icon together.
     */
    private boolean isCallArrowClicked = true;
    private boolean isProductArrowClicked = true;
    private boolean isRepairArrowClicked = true;
    /**
     * Fragment arguments, read again in every onResume. They are forwarded unchanged to both edit
     * screens, so those activities receive the same customerId, customerProductId and jobNo keys.
     */
    private Bundle extras=null;
    /**
     * Repair history for the current job, loaded in onResume. The history button opens the history
     * screen only when it has at least one entry.
     */
    private ArrayList<RepairHistory> respHist = null;
    private String customerId;
    private String customerProductId;
    private String jobId;
    private String jobNo;
    private String jobAssignId;
    /**
     * The check-in date, time and coordinates are set only by a successful check-in click and
     * passed on to the submit screen. They stay null when no check-in happened, and the
     * coordinates are empty strings when the location lookup returned null.
     */
    private String checkIndate;
    private String checkInTime;
    private String checkInLat;
    /**
     * Database controller created anew in each onResume from the application context. The other
     * methods use ZedAxisDataController.getInstance instead.
     */
    private ZedAxisDataController zedAxis;
    private String checkInLon;
    private String amcNumber;
    private String amcStartDate;
    private String amcEndDate;
    private String amcType;
    private TextView titleTextView;
    private TextView jobIdTollbarHeading;
    private ImageView imageRightLogo;
    /**
     * The value "1" read from the customer row enables the customer edit button, and any other
     * value shows the not-editable toast. isEditableProd works the same way for both product edit
     * icons.
     */
    private String isEditableCust;
    private String isEditableProd;
    private GetFragmentInterface fragmentInterface;
    /**
     * Name of the selected outcome. The empty start value means none is chosen yet, which
     * submitJob rejects. The literal "Closed" is the only value that shows the accessory panels
     * and runs the accessory checks.
     */
    private String visitOutcome="";
    /**
     * Job sheet type parsed from the product row in onResume. Its values 1, 10 and 11 choose
     * different branches in outcome handling, accessory loading, the stock check and the interim
     * submission.
     */
    private int jobSheetTypeId = 0;
    private int productId = 0;
    private int partTypeMasterId;
    private int defectCode;
    private String defectCodeDesc;
    private String repairCodeMasterId;
    private String repairCodeDesc;
    private  DefectRepairAdapter customAdapterForAddDefectRepair;
    private TextView txtAddMoreParts;
    private View selectPartView;
    /**
     * Preference store, created in onCreateView. It holds the attendance flags, the auth key, the
     * user id and the saved login values used by callLogin.
     */
    private SecurePreferences preferences;
    private String customerWeeklyOff;

    /**
     * One row per defect/repair code entry, kept index-aligned with listSwapData, whose entry at
     * the same position records whether that row swapped a part. Every place that adds, clears or
     * replaces one list does the same to the other.
     */
    private ArrayList<DefectRepairData> defectdata = new ArrayList<>();
    private ArrayList<Boolean> listSwapData = new ArrayList<>();
    private String visitOutcomeId;
    private int defectCodeCount;
    private String defectCodeMasterId;
    private int repairCode;
    private TextView txtMerchantName;
    private TextView txtCustomerCode;
    private TextView txtCustomerProductCode;
    private TextView txtPaperRollqty;
    private RecyclerView installList;
    private TextView txtCustomerCategory;
    private RelativeLayout layoutInstallAccessory;
    private CustomAdapterForInstallAccessory customAdapterForInstallAccessory;
    /**
     * Per-row flags for the install list, built in showInstallPanel with one entry per accessory
     * and shared with its adapter. submitJob sets them and then redraws the list, marking rows
     * with an unknown serial (false) or with no stock (true).
     */
    private ArrayList<Boolean> correctSerialNumber;
    private ArrayList<Boolean> qtyMismatch;
    private String customerPhoneNo;
    private String customerMobileNo;
    private TextView txtScheduleDate;
    private TextView txtScheduleTime;
    private TextView txtProductTagging;
    private TextView txtPackageName;
    private TextView edtsympDesc;
    private RecyclerView deinstallList;
    private RelativeLayout layoutdeInstallAccessory;
    private ArrayList<DeInstallAccessory> deInstallAccessoryArrayList = new ArrayList<>();
    /**
     * Swap flag for one defect row, as last returned by the part-consumption screen. It is reset
     * to false when the outcome picker opens.
     */
    private Boolean isAnyPartSwapped = false;
    /**
     * Second list loaded by the same query as installAccessoryArrayList each time, and handed to
     * the install adapter beside it. deInstallAccessoryArrayListNew pairs with the de-install list
     * in the same way.
     */
    private ArrayList<InstallAccessory> installAccessoryArrayListNew = new ArrayList<>();
    private ArrayList<DeInstallAccessory> deInstallAccessoryArrayListNew = new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.individual_call_details, container, false);
        // setToolbar reads the host activity's toolbar, not this fragment's view, so it can run
        // before the layout is returned. onResume runs it again.
        setToolbar();
        preferences = new SecurePreferences(getActivity(), ConstantUtils.preferenceName, true);
        ((HomeActivity)getActivity()).setIsViewCallDetailsOpen(true);
        arrowImageCall = (ImageView) rootView.findViewById(R.id.dropdownArrowCallDetails);
        arrowImageProduct = (ImageView) rootView.findViewById(R.id.dropdownArrowproductDetails);
        arrowImageRepair = (ImageView) rootView.findViewById(R.id.dropdownArrowRepairUpdation);
        callView = rootView.findViewById(R.id.callListDetail);
        productView = rootView.findViewById(R.id.productDetails);
        layoutCheckin = (RelativeLayout) rootView.findViewById(R.id.checkIn);
        checkInImage = (ImageView) rootView.findViewById(R.id.checkInIcon);
        layoutReapairUpdation = (RelativeLayout) rootView.findViewById(R.id.layoutRepairUpdationDesc);
        layoutCheckInUpdate = (RelativeLayout) rootView.findViewById(R.id.aftercheckInLayout);
        layoutAMCFullDetails = rootView.findViewById(R.id.amcDetails);
        layoutCallattendedYes = rootView.findViewById(R.id.layoutCallAttendedYes);
        buttonHistory = (ImageView) rootView.findViewById(R.id.buttonHistory);
        buttonEditProduct = (ImageView) rootView.findViewById(R.id.buttonEditProd);
        buttonEditCalls = (ImageView) rootView.findViewById(R.id.buttonEditCalls);
        btnSubmitCall = (Button) rootView.findViewById(R.id.submitDetails);
        layoutCheckOutUpdate = (RelativeLayout) rootView.findViewById(R.id.checkOutLayoutUpdate);
        editValidateProduct = (ImageView) rootView.findViewById(R.id.img_edit_product_validation);
        txtModelNumber = (TextView) rootView.findViewById(R.id.txtModelNumber);
        txtSerialNumber = (TextView) rootView.findViewById(R.id.txtSerialNumber);
        txtVisitOutcome = (TextView) rootView.findViewById(R.id.txt_visit_otcome_result);
        txtWarrantyPeriod = (TextView) rootView.findViewById(R.id.txtWarrantydate);
        edtCustomerName = (TextView) rootView.findViewById(R.id.customerName);
        edtAddress = (TextView) rootView.findViewById(R.id.customerAddress);
        edtPhoneNumber = (TextView) rootView.findViewById(R.id.customerPhoneNumber2);
        edtMobileNumber = (TextView) rootView.findViewById(R.id.customerPhoneNumber);
        edtEmailAddress = (TextView) rootView.findViewById(R.id.customerEmailAddress);
        edtProductName = (TextView) rootView.findViewById(R.id.productName);
        edtModelNumber = (TextView) rootView.findViewById(R.id.modelNumber);
        edtSymptoms = (TextView) rootView.findViewById(R.id.symptom);
        edtsympDesc = (TextView) rootView.findViewById(R.id.symptomDesc);
        edtSerialNum = (TextView) rootView.findViewById(R.id.serialNumber);
        edtWarrantyStatus = (TextView) rootView.findViewById(R.id.warantyStatus);
        txtDate = (TextView) rootView.findViewById(R.id.textCheckinDate);
        txtLocation = (TextView) rootView.findViewById(R.id.textCheckinLocation);
        edtAmcNumber = (EditText) rootView.findViewById(R.id.amcNumber);
        edtAmcStartDate = (EditText) rootView.findViewById(R.id.amcStartDate);
        edtAmcEndDate = (EditText) rootView.findViewById(R.id.amcEndDate);
        edtAmcType = (EditText) rootView.findViewById(R.id.amcType);
        txtAddMoreParts=(TextView) rootView.findViewById(R.id.textAddMoreLabel);
        defectRepairlistView = (RecyclerView) rootView.findViewById(R.id.list_added_code);
        selectPartView = rootView.findViewById(R.id.laayout_select_parts);
        txtMerchantName = (TextView) rootView.findViewById(R.id.customerMerchantName);
        txtCustomerCode = (TextView) rootView.findViewById(R.id.customerCode);
        txtCustomerProductCode=(TextView) rootView.findViewById(R.id.productCode);
        txtPaperRollqty=(TextView) rootView.findViewById(R.id.PaperRollQty);
        txtCustomerCategory=(TextView) rootView.findViewById(R.id.customerCategory);
        txtScheduleDate = (TextView) rootView.findViewById(R.id.ScheduleDate);
        txtScheduleTime = (TextView) rootView.findViewById(R.id.ScheduleTime);
        txtProductTagging= (TextView) rootView.findViewById(R.id.ProductTagging);
        txtPackageName= (TextView) rootView.findViewById(R.id.PackageName);
        installList = (RecyclerView) rootView.findViewById(R.id.install_list);
        deinstallList = (RecyclerView) rootView.findViewById(R.id.deinstall_list);
        layoutInstallAccessory = (RelativeLayout) rootView.findViewById(R.id.layout_install_accessory);
        layoutdeInstallAccessory = (RelativeLayout) rootView.findViewById(R.id.layout_deinstall_accessory);
        mainScroll=(NestedScrollView)rootView.findViewById(R.id.individualviewDeatilsLayout);


        arrowImageCall.setOnClickListener(this);
        arrowImageProduct.setOnClickListener(this);
        arrowImageRepair.setOnClickListener(this);
        checkInImage.setOnClickListener(this);
        buttonHistory.setOnClickListener(this);
        buttonEditCalls.setOnClickListener(this);
        buttonEditProduct.setOnClickListener(this);
        btnSubmitCall.setOnClickListener(this);
        editValidateProduct.setOnClickListener(this);
        txtVisitOutcome.setOnClickListener(this);
        txtAddMoreParts.setOnClickListener(this);

        // Start state: the AMC block is shown until onResume hides it for incomplete AMC data, the
        // check-in result and the attended section stay hidden until a check-in succeeds, and the
        // repair section is expanded to match isRepairArrowClicked.
        layoutAMCFullDetails.setVisibility(View.VISIBLE);
        layoutCheckInUpdate.setVisibility(View.GONE);
        layoutCallattendedYes.setVisibility(View.GONE);
        layoutReapairUpdation.setVisibility(View.VISIBLE);


        return rootView;
    }

    @Override
    public void onClick(View v) {

        // Each clickable view registered in onCreateView lands in one case here, and ids not
        // listed are ignored.
        switch (v.getId()) {

            case R.id.checkInIcon:

                // Check-in needs attendance marked present and not absent, and the day's jobs not
                // yet closed. Otherwise a toast explains why, and the switch exits before any GPS
                // work.
                if(preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_ABSENT,false)||!preferences.getBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT,false))
                {
                    AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_attendance_present_not_marked));
                    break;
                }
                else
                {
                    if (preferences.getBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, false)) {
                        AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_attendance_already_closed_for_the_day));
                        break;
                    }
                }
                final GPSTrackerService gpsTrackerService = new GPSTrackerService(getActivity());

                // The scroll to the bottom is posted 100 ms later, so it runs after this handler
                // has finished changing the section visibilities below.
                mainScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainScroll.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100);

                // When a location can be had, the check-in row is swapped for its result layout
                // and the attended section is revealed.
                if (gpsTrackerService.canGetLocation()) {

                    layoutCheckin.setVisibility(View.GONE);
                    layoutCheckInUpdate.setVisibility(View.VISIBLE);
                    layoutCallattendedYes.setVisibility(View.VISIBLE);

                    // The displayed date text comes from AndroidUtils, while the stored date and
                    // time come from a separate timestamp. In the pattern yyyy-MM-dd HH:mm:ss the
                    // first 10 characters are the date, and everything from index 11, past the
                    // space, is HH:mm:ss.
                    txtDate.setText(AndroidUtils.getCurrentDateTime());

                    String currentTime = txtDate.getText().toString().trim();
                    String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());

                    checkIndate = timeStamp.substring(0, 10);
                    checkInTime = timeStamp.substring(11, timeStamp.length());

                    // getLocation is called again for each coordinate. When it returns null the
                    // check-in still counts, but the coordinates are blank and a location error
                    // toast is shown.
                    if (AndroidUtils.getLocation(getActivity()) != null) {
                        checkInLat = String.valueOf(AndroidUtils.getLocation(getActivity()).getLatitude());
                        checkInLon = String.valueOf(AndroidUtils.getLocation(getActivity()).getLongitude());
                        txtLocation.setText(AndroidUtils.getLocation(getActivity()).getLatitude() + " , " + AndroidUtils.getLocation(getActivity()).getLongitude());
                    } else {
                        AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.location_error));
                        txtLocation.setText("");
                        checkInLat = "";
                        checkInLon = "";
                    }

                } else {

                    // Without location access the location settings screen is opened and the
                    // tracker's alert is shown. The check-in layouts stay unchanged, so the user
                    // has to tap again.
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    gpsTrackerService.showSettingsAlert();

                }

                break;

            case R.id.dropdownArrowCallDetails:
                if (!isCallArrowClicked)
                {
                    callView.setVisibility(View.VISIBLE);
                    isCallArrowClicked = true;
                    arrowImageCall.setImageResource(R.drawable.expand_arrow);
                }
                else
                {
                    callView.setVisibility(View.GONE);
                    isCallArrowClicked = false;
                    arrowImageCall.setImageResource(R.drawable.collapse_arrow);
                }

                break;

        case R.id.dropdownArrowRepairUpdation:

                if (!isRepairArrowClicked) {
                    layoutReapairUpdation.setVisibility(View.VISIBLE);
                    isRepairArrowClicked = true;
                    arrowImageRepair.setImageResource(R.drawable.expand_arrow);

                } else {
                    layoutReapairUpdation.setVisibility(View.GONE);
                    isRepairArrowClicked = false;
                    arrowImageRepair.setImageResource(R.drawable.collapse_arrow);
                }

                break;
            case R.id.dropdownArrowproductDetails:

                if (!isProductArrowClicked) {
                    productView.setVisibility(View.VISIBLE);
                    isProductArrowClicked = true;
                    arrowImageProduct.setImageResource(R.drawable.expand_arrow);
                } else {
                    productView.setVisibility(View.GONE);
                    isProductArrowClicked = false;
                    arrowImageProduct.setImageResource(R.drawable.collapse_arrow);
                }

                break;

            case R.id.buttonHistory:


                // respHist is only filled by onResume, so this check reads the history loaded on
                // the last resume.
                if(respHist.size()!=0) {
                    Intent intent = new Intent(getActivity(), ViewProductHistory.class);
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("customerProductId", customerProductId);
                    startActivity(intent);
                }
                else
                {
                    AndroidUtils.showToast(getActivity().getApplicationContext(),getActivity().getApplicationContext().getResources().getString(R.string.toast_for_no_repair_history));
                }
                break;

            // The validation icon and the product edit button open the same product editor under
            // the same isEditableProd check, and each forwards the fragment arguments.
            case R.id.img_edit_product_validation:
                if(isEditableProd.equals("1")) {
                    Intent intentProduct = new Intent(getActivity(), EditProductDetailsActivity.class);
                    intentProduct.putExtras(extras);
                    startActivity(intentProduct);
                }
                else
                {
                    AndroidUtils.showToast(getActivity().getApplicationContext(),getActivity().getApplicationContext().getResources().getString(R.string.toast_not_editable));
                }
                break;

            case R.id.buttonEditCalls:

                if(isEditableCust.equals("1")) {
                    Intent intentCall = new Intent(getActivity(), EditCustDetailsActivity.class);
                    intentCall.putExtras(extras);
                    startActivity(intentCall);
                }
                else
                {
                    AndroidUtils.showToast(getActivity().getApplicationContext(),getActivity().getApplicationContext().getResources().getString(R.string.toast_not_editable));
                }
                break;

            case R.id.buttonEditProd:

                if(isEditableProd.equals("1")) {
                    Intent intentProduct = new Intent(getActivity(), EditProductDetailsActivity.class);
                    intentProduct.putExtras(extras);
                    startActivity(intentProduct);
                }
                else
                {
                    AndroidUtils.showToast(getActivity().getApplicationContext(),getActivity().getApplicationContext().getResources().getString(R.string.toast_not_editable));
                }
                break;

            // Opening the outcome picker clears the swap flag, the first card's part master id in
            // preferences and the application's part id. The dialog opens only once the
            // repair/defect master table has rows; until then a data-loading toast shows. The
            // dialog answers through setOutCome.
            case R.id.txt_visit_otcome_result:
                isAnyPartSwapped = false;
                preferences.putInt(ConstantUtils.FIRST_CARD_PART_MASTER_ID,0);
                ((ZedAxisApplication) getActivity().getApplication()).setPartId(0);

                ZedAxisDataController db = new ZedAxisDataController(getActivity());
                if(db.getRepairDefectMasterResponses().size()==0){
                    AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_data_being_loaded));
                }
                else
                {
                    DialogueForVisitOutcome dialogue = new DialogueForVisitOutcome();
                    Bundle args = new Bundle();
                    args.putString(ConstantUtils.DAILOGUE_FRAGMENT_NAME, ConstantUtils.VISIT_OUTCOME_DIALOGUE);
                    dialogue.setArguments(args);
                    dialogue.setOutcome(this);
                    dialogue.show(getActivity().getFragmentManager(), DialogueForVisitOutcome.class.getName());
                }
                break;

            case R.id.submitDetails:

                submitJob();

                break;

            case R.id.textAddMoreLabel:

                // Appends a blank row numbered after the current size, so with two rows the new
                // one is "code #3", plus a matching false swap entry. The add label is then
                // disabled until getDefectrepairList or a part-consumption result enables it for
                // the new last row.
                defectdata.add(new DefectRepairData("code #"+(defectdata.size()+1),"Select","Select",0,0));
                listSwapData.add(false);
                txtAddMoreParts.setClickable(false);
                txtAddMoreParts.setAlpha(0.2f);
                customAdapterForAddDefectRepair.notifyDataSetChanged();
                break;

        }

    }

    /**
     * Finds the host activity's toolbar views, sets the individual-call title, shows the job
     * number heading and hides the right icon. onResume fills the heading with jobNo.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) ((AppCompatActivity) getActivity()).findViewById(R.id.toolbar);
        jobIdTollbarHeading = (TextView) toolbar.findViewById(R.id.jobIdTollbarHeading);
        titleTextView = (TextView) toolbar.findViewById(R.id.text_toolbar_title);
        imageRightLogo = (ImageView) toolbar.findViewById(R.id.imageRightIcon);
        titleTextView.setText(getResources().getString(R.string.tool_bar_title_individual_call));
        jobIdTollbarHeading.setVisibility(View.VISIBLE);
        imageRightLogo.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Pending toasts are cancelled so they don't stay on screen after the user leaves.
        AndroidUtils.cancelToast();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        setToolbar();
        // Everything below is rebuilt from the local database on each resume, so data written
        // there while the user was away is shown on return. Only the first row of each query is
        // used, so both queries must return at least one row for this customer and job.
        zedAxis = new ZedAxisDataController(getActivity().getApplicationContext());
        extras = getArguments();
        customerProductId=extras.getString("customerProductId");
        customerId=extras.getString("customerId");
        jobNo= extras.getString("jobNo");

        ArrayList<GetCustomerDetailResponse> customerDetails = zedAxis.getCustomerDetails(customerId);
        ArrayList<ProdAndJobSheetData> prodAndJobSheetData = zedAxis.getCustProdInfo(jobNo);

        txtScheduleDate.setText(prodAndJobSheetData.get(0).getScheduleDate());
        txtScheduleTime.setText(prodAndJobSheetData.get(0).getScheduleTime());
        txtProductTagging.setText(prodAndJobSheetData.get(0).getProductTagging());
        txtPackageName.setText(prodAndJobSheetData.get(0).getPackageName());

        edtCustomerName.setText(customerDetails.get(0).getFirstName()+" "+customerDetails.get(0).getMiddleName()+" "+customerDetails.get(0).getLastName());
        txtMerchantName.setText(customerDetails.get(0).getCompanyName());
        edtAddress.setText(customerDetails.get(0).getFullAddress());
        // Category type "1" draws the category name in the toolbar background colour, and every
        // other value uses black.
        if(customerDetails.get(0).getCustomerCategoryType().equals("1")){
            txtCustomerCategory.setTextColor(getActivity().getResources().getColor(R.color.toolbar_background_color));
        }
        else
        {
            txtCustomerCategory.setTextColor(getActivity().getResources().getColor(R.color.text_black));
        }
        txtCustomerCategory.setText(customerDetails.get(0).getCustomerCategory());

        txtCustomerProductCode.setText(prodAndJobSheetData.get(0).getCustomerProductCode());
        txtPaperRollqty.setText((prodAndJobSheetData.get(0).getPaperRollQty()));


        // When all four numbers are empty, the two views together read the no-number message.
        // Otherwise each pair joins the primary and alternate number with ", " (phone A and
        // alternate B give "A, B"), shows whichever one exists, or hides its view when both are
        // empty.
        if(customerDetails.get(0).getAltPhoneNo().equals("")&&customerDetails.get(0).getPhoneNo().equals("")&&customerDetails.get(0).getAltMobileNo().equals("")&&customerDetails.get(0).getMobileNo().equals(""))
        {
            edtMobileNumber.setText("No mobile or phone");
            edtPhoneNumber.setText("number is registered");
        }
        else
        {


            if(customerDetails.get(0).getPhoneNo().equals(""))
            {
                if(customerDetails.get(0).getAltPhoneNo().equals(""))
                {
                    edtPhoneNumber.setVisibility(View.GONE);
                }
                else
                {
                    customerPhoneNo = customerDetails.get(0).getAltPhoneNo();
                }

            }
            else
            {
                if(customerDetails.get(0).getAltPhoneNo().equals(""))
                {
                    customerPhoneNo = customerDetails.get(0).getPhoneNo();
                }
                else
                {
                    customerPhoneNo = customerDetails.get(0).getPhoneNo()+", "+customerDetails.get(0).getAltPhoneNo();
                }

            }
            if(customerDetails.get(0).getMobileNo().equals(""))
            {
                if(customerDetails.get(0).getAltMobileNo().equals(""))
                {
                    edtMobileNumber.setVisibility(View.GONE);
                }
                else
                {
                    customerMobileNo = customerDetails.get(0).getAltMobileNo();
                }

            }
            else
            {
                if(customerDetails.get(0).getAltMobileNo().equals(""))
                {
                    customerMobileNo = customerDetails.get(0).getMobileNo();
                }
                else
                {
                    customerMobileNo = customerDetails.get(0).getMobileNo()+", "+customerDetails.get(0).getAltMobileNo();
                }

            }
            edtMobileNumber.setText(customerMobileNo);
            edtPhoneNumber.setText(customerPhoneNo);
        }




        txtCustomerCode.setText(customerDetails.get(0).getCustomerCode());
        edtEmailAddress.setText(customerDetails.get(0).getEmailAddress());
        isEditableCust=customerDetails.get(0).getIsEditable();
        customerWeeklyOff=customerDetails.get(0).getWeeklyOff();

        edtProductName.setText(prodAndJobSheetData.get(0).getModelName());
        edtModelNumber.setText(prodAndJobSheetData.get(0).getModelCode());
        edtSymptoms.setText(prodAndJobSheetData.get(0).getSymptomDesc());
        txtModelNumber.setText(prodAndJobSheetData.get(0).getModelCode());
        txtSerialNumber.setText(prodAndJobSheetData.get(0).getSerialNo());
        txtWarrantyPeriod.setText(prodAndJobSheetData.get(0).getWarrantyValidUpto());

        // An empty problem description is shown as "N/A".
        if(!prodAndJobSheetData.get(0).getProblemDesc().isEmpty())
        {
            edtsympDesc.setText(prodAndJobSheetData.get(0).getProblemDesc());

        }
        else
        {
            edtsympDesc.setText("N/A");
        }
        edtWarrantyStatus.setText(prodAndJobSheetData.get(0).getWarrantyStatus());
        edtSerialNum.setText(prodAndJobSheetData.get(0).getSerialNo());

         amcNumber = prodAndJobSheetData.get(0).getAmcNumber();
         amcStartDate = prodAndJobSheetData.get(0).getAmcStartDate();
         amcEndDate = prodAndJobSheetData.get(0).getAmcEndDate();
         amcType = prodAndJobSheetData.get(0).getAmcType();


        edtAmcNumber.setText(amcNumber);
        edtAmcStartDate.setText(amcStartDate);
        edtAmcEndDate.setText(amcEndDate);
        edtAmcType.setText(amcType);

        // productId and jobSheetTypeId are parsed from strings, so the product row must hold
        // numeric values here or a NumberFormatException is thrown.
        productId = Integer.parseInt(prodAndJobSheetData.get(0).getProductId());

        // The AMC block appears only when all four AMC fields are non-empty, so one missing value
        // hides the whole block.
        if(amcNumber.isEmpty()||amcType.isEmpty()||amcEndDate.isEmpty()||amcStartDate.isEmpty()){
            layoutAMCFullDetails.setVisibility(View.GONE);
        }
        else {

            layoutAMCFullDetails.setVisibility(View.VISIBLE);
        }
        isEditableProd=prodAndJobSheetData.get(0).getIsEditable();
        jobId=prodAndJobSheetData.get(0).getJobId();
        jobAssignId=prodAndJobSheetData.get(0).getJobAssignId();
        jobSheetTypeId= Integer.valueOf(prodAndJobSheetData.get(0).getJobSheetTypeId());

        jobIdTollbarHeading.setText(jobNo);

        if(!prodAndJobSheetData.get(0).getProblemDesc().isEmpty())
        {
            edtsympDesc.setText(prodAndJobSheetData.get(0).getProblemDesc());

        }
        else
        {
            edtsympDesc.setText("N/A");
        }

        // Repair history is loaded per job for the history button. The optional host callback is
        // told that this screen is showing, and a preference stores "no" under detailsFragment.
        respHist= zedAxis.getRepairHistory(jobId);
        if(fragmentInterface!=null){
            fragmentInterface.getFragmentInfo("ViewCallDetail");
        }
        preferences.putString("detailsFragment","no");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Handles the part-consumption screen. Its extras give the defect row position (default
        // 0), the part and quantity counts for that row, the row's swap flag and the chosen part
        // id.
        if(requestCode==ConstantUtils.CONSUMED_DETAIL_ACTIVITY)
        {
            if(intent!=null){

                defectdata.get(intent.getExtras().getInt(ConstantUtils.INTENT_POSITION,0)).setPartsCount(intent.getExtras().getInt("partCount",0));
                defectdata.get(intent.getExtras().getInt(ConstantUtils.INTENT_POSITION,0)).setQuantityCount(intent.getExtras().getInt("quanCount",0));
                // Captured before the row's flag is overwritten, so the branch below can tell when
                // the last swapped row has just become unswapped.
                boolean previousSwapValue = listSwapData.contains(true);

                isAnyPartSwapped = intent.getExtras().getBoolean(ConstantUtils.INTENT_IS_ANY_PART_SWAPPED);

                listSwapData.set(intent.getExtras().getInt(ConstantUtils.INTENT_POSITION,0),isAnyPartSwapped);
                customAdapterForAddDefectRepair.notifyDataSetChanged();
                partId =intent.getExtras().getInt(ConstantUtils.INTENT_PART_ID);
                ((ZedAxisApplication)getActivity().getApplication()).setPartId(partId);
                // A non-zero part count enables adding another defect row.
                if(intent.getExtras().getInt("partCount",0)!=0){
                    txtAddMoreParts.setClickable(true);
                    txtAddMoreParts.setAlpha(1.0f);
                }

                // After a swap with a known part, the accessory lists are reloaded for that part.
                // Type 1 loads only the install job list, and other types load both panels for the
                // part and this customer product. When the last swap was just removed, type 1
                // empties all four lists and redraws the install panel, which then hides, while
                // other types fall back to the job sheet's own part.
                if(isAnyPartSwapped&&partId!=0){
                    if(jobSheetTypeId == 1){
                        installAccessoryArrayList = new ArrayList<>();
                        installAccessoryArrayListNew =new ArrayList<>();
                        installAccessoryArrayListNew =ZedAxisDataController.getInstance(getActivity()).getAccessoryForInstallJob(partId);
                        installAccessoryArrayList=ZedAxisDataController.getInstance(getActivity()).getAccessoryForInstallJob(partId);
                        showInstallPanel(partId);
                    }else{
                        installAccessoryArrayList = new ArrayList<>();
                        installAccessoryArrayListNew =new ArrayList<>();
                        installAccessoryArrayListNew =ZedAxisDataController.getInstance(getActivity()).getAccessoryForInstallPanel(partId,Integer.valueOf(customerProductId));
                        installAccessoryArrayList=ZedAxisDataController.getInstance(getActivity()).getAccessoryForInstallPanel(partId,Integer.valueOf(customerProductId));
                        showInstallPanel(partId);
                        deInstallAccessoryArrayList = new ArrayList<>();
                        deInstallAccessoryArrayListNew =new ArrayList<>();
                        deInstallAccessoryArrayList=ZedAxisDataController.getInstance(getActivity()).getAccessoryForDeInstallPanel(partId,Integer.valueOf(customerProductId));
                        deInstallAccessoryArrayListNew=ZedAxisDataController.getInstance(getActivity()).getAccessoryForDeInstallPanel(partId,Integer.valueOf(customerProductId));
                        showDeinstallPanel();
                    }

                } else if(!listSwapData.contains(true)&&previousSwapValue){

                    if(jobSheetTypeId == 1){
                        installAccessoryArrayList = new ArrayList<>();
                        installAccessoryArrayListNew =new ArrayList<>();
                        deInstallAccessoryArrayList = new ArrayList<>();
                        deInstallAccessoryArrayListNew =new ArrayList<>();
                        showInstallPanel(partId);
                    }else{
                        String jobSheetPartId = ZedAxisDataController.getInstance(getActivity()).getJobSheetPartId(jobId);
                        deInstallAccessoryArrayList=ZedAxisDataController.getInstance(getActivity()).getAccessoryForDeInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                        deInstallAccessoryArrayListNew=ZedAxisDataController.getInstance(getActivity()).getAccessoryForDeInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                        showDeinstallPanel();
                        installAccessoryArrayListNew =ZedAxisDataController.getInstance(getActivity()).getAccessoryForInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                        installAccessoryArrayList = ZedAxisDataController.getInstance(getActivity()).getAccessoryForInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                        showInstallPanel(Integer.valueOf(jobSheetPartId));
                    }
                }
            }
        }
    }


    /**
     * Stores the host callback that onResume notifies. It may stay null, and onResume checks for
     * that.
     */
    public void getFragment(GetFragmentInterface fragmentInterface) {

        this.fragmentInterface = fragmentInterface;

    }


    @Override
    public void setOutCome(String visitOutcomeName, int outcomId, String dialogueName) {
        visitOutcomeId = String.valueOf(outcomId);
        Log.d("visitOutcome==",visitOutcomeName+" 9090909");
        if (dialogueName.equals(ConstantUtils.VISIT_OUTCOME_DIALOGUE)) {
            if (!(this.visitOutcome.equals(visitOutcomeName))){

                txtAddMoreParts.setClickable(false);
                txtAddMoreParts.setAlpha(0.2f);

                this.visitOutcome = visitOutcomeName;
                txtVisitOutcome.setText(this.visitOutcome);
                // For "Closed", id 3 with type 11 loads the de-install list for the whole customer
                // product, and id 3 with any type other than 1 loads both panels from the job
                // sheet's part. Every other combination leaves the lists and panels as they were.
                if (visitOutcomeName.equals("Closed")) {
                    if(outcomId==3&&jobSheetTypeId==11) {
                        deInstallAccessoryArrayList  = ZedAxisDataController.getInstance(getActivity()).getAccessoryForDeInstallJob(Integer.valueOf(customerProductId));
                        deInstallAccessoryArrayListNew =ZedAxisDataController.getInstance(getActivity()).getAccessoryForDeInstallJob(Integer.valueOf(customerProductId));
                        showDeinstallPanel();
                    }
                    else if(outcomId==3&&jobSheetTypeId!=1) {
                        String jobSheetPartId = ZedAxisDataController.getInstance(getActivity()).getJobSheetPartId(jobId);
                        deInstallAccessoryArrayList=ZedAxisDataController.getInstance(getActivity()).getAccessoryForDeInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                        deInstallAccessoryArrayListNew=ZedAxisDataController.getInstance(getActivity()).getAccessoryForDeInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                        showDeinstallPanel();
                        installAccessoryArrayListNew =ZedAxisDataController.getInstance(getActivity()).getAccessoryForInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                        installAccessoryArrayList = ZedAxisDataController.getInstance(getActivity()).getAccessoryForInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                        showInstallPanel(Integer.valueOf(jobSheetPartId));
                    }

                } else {

                    // Any other outcome empties all four accessory lists and calls both panel
                    // methods, which hide the panels because the outcome is not Closed.
                    installAccessoryArrayList.clear();
                    installAccessoryArrayListNew.clear();
                    deInstallAccessoryArrayList.clear();
                    deInstallAccessoryArrayListNew.clear();
                    showInstallPanel(1);
                    showDeinstallPanel();
                }
                // Every change of outcome rebuilds the defect rows and deletes the stored visit
                // data and visit detail tables. Those tables are what submitJob reads for part
                // quantities, so entries made under the previous outcome don't reach its checks.
                getDefectCode(outcomId);
                ZedAxisDataController db = ZedAxisDataController.getInstance(getActivity());
                db.deleteVisitData();
                db.deleteVisitDataDetail();
            }
        }
    }

    /**
     * Shows the de-install list only when it has rows and the outcome is Closed, and builds a new
     * adapter over both de-install lists each time; otherwise the section is hidden. Nested
     * scrolling is off so the list scrolls with the outer NestedScrollView.
     */
    private void showDeinstallPanel() {


        if (deInstallAccessoryArrayList.size()>0&&visitOutcome.equals("Closed")) {
            layoutdeInstallAccessory.setVisibility(View.VISIBLE);
            CustomAdapterForDeInstallAccessory customAdapterForDeInstallAccessory = new CustomAdapterForDeInstallAccessory(getActivity(), deInstallAccessoryArrayList, deInstallAccessoryArrayListNew);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            deinstallList.setLayoutManager(layoutManager);
            deinstallList.setAdapter(customAdapterForDeInstallAccessory);
            deinstallList.setNestedScrollingEnabled(false);

        }else {
            layoutdeInstallAccessory.setVisibility(View.GONE);
        }
    }


    /**
     * installPartId is only passed on to the adapter. The three per-row lists start as empty
     * serial, correct and no mismatch, so three accessories give ["","",""], [true,true,true] and
     * [false,false,false]. Because correctSerialNumber and qtyMismatch are replaced here,
     * submitJob marks the lists held by the newest adapter.
     */
    private void showInstallPanel(int installPartId) {

        if (installAccessoryArrayList.size() > 0&&visitOutcome.equals("Closed")) {
            layoutInstallAccessory.setVisibility(View.VISIBLE);
            ArrayList<String> serialNoList = new ArrayList<>();

            correctSerialNumber=new ArrayList<>();
            qtyMismatch = new ArrayList<>();

            for (int i = 0; i < installAccessoryArrayList.size(); i++) {
                serialNoList.add("");
                correctSerialNumber.add(true);
                qtyMismatch.add(false);
            }
            customAdapterForInstallAccessory = new CustomAdapterForInstallAccessory(getActivity(), installAccessoryArrayList,installPartId,installAccessoryArrayListNew,serialNoList, correctSerialNumber,qtyMismatch);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            installList.setLayoutManager(layoutManager);
            installList.setAdapter(customAdapterForInstallAccessory);
            installList.setNestedScrollingEnabled(false);
        }else
        {
            layoutInstallAccessory.setVisibility(View.GONE);
        }
    }


    private void getDefectCode(int outcomeId) {

        // Counts the defect codes for this outcome, the product's category and the job sheet type;
        // only the count is used.
        int prodCatId = ZedAxisDataController.getInstance(getActivity()).getProductCategoryId(productId);
        defectCodeCount = ZedAxisDataController.getInstance(getActivity()).getDefectCode(outcomeId, prodCatId,jobSheetTypeId).size();
        // With no codes, the rows and swap flags are emptied and the part selection area is
        // hidden, so submitJob's row loop finds nothing to check.
        if (defectCodeCount ==0) {

            AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.no_defect_code_found));
            defectdata.clear();
            listSwapData.clear();
           getActivity().findViewById(R.id.laayout_select_parts).setVisibility(View.GONE);

        }
        else
        {
            // Otherwise a fresh list starts with one "code #1" row whose defect and repair labels
            // read "Select", a matching false swap entry, and a new adapter that receives the
            // outcome, product, job type and both lists. Registering this fragment on the adapter
            // routes later selections into getDefectrepairList.
            defectCodeDesc = "Select";
            ZedAxisDataController.getInstance(getActivity()).getRepairCode(outcomeId,defectCode);
            repairCodeDesc = "Select";
            defectdata = new ArrayList<>();
            defectdata.add(new DefectRepairData("code #"+(defectdata.size()+1),defectCodeDesc,repairCodeDesc,defectCode,repairCode,0,0));
            listSwapData = new ArrayList<>();
            listSwapData.add(false);

            selectPartView.setVisibility(View.VISIBLE);
            customAdapterForAddDefectRepair = new DefectRepairAdapter(getActivity(), outcomeId,productId,jobSheetTypeId,defectdata,jobId,customerProductId, listSwapData);
            LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            defectRepairlistView.setLayoutManager(rvLayoutManager);
            defectRepairlistView.setAdapter(customAdapterForAddDefectRepair);
            defectRepairlistView.setNestedScrollingEnabled(false);
            customAdapterForAddDefectRepair.getdefectRepairData(this);
        }
    }

    @Override
    public void getDefectrepairList(ArrayList<DefectRepairData> dataList, ArrayList<Boolean> listSwapData, boolean isAnyPartSwapped) {
        this.listSwapData = listSwapData;
        this.defectdata = dataList;

        if(defectdata.get(defectdata.size()-1).getDefectId()!=0&&defectdata.get(defectdata.size()-1).getRepairId()!=0)
        {
            int isPartRequired=ZedAxisDataController.getInstance(getActivity()).getIsPartRequired(Integer.parseInt(visitOutcomeId),defectdata.get(defectdata.size()-1).getDefectId(),defectdata.get(defectdata.size()-1).getRepairId());

            if(isPartRequired==4)
            {
            }
            else if(isPartRequired==1)
            {
                if(defectdata.get(defectdata.size()-1).getPartsCount()!=0&&defectdata.get(defectdata.size()-1).getQuantityCount()!=0)
                {
                    txtAddMoreParts.setClickable(true);
                    txtAddMoreParts.setAlpha(1.0f);
                }
            }
            else
            {
                txtAddMoreParts.setClickable(true);
                txtAddMoreParts.setAlpha(1.0f);
            }
        }
       // When no row is swapped any more but the adapter passes true for isAnyPartSwapped, job
       // types other than 1 reload both panels from the job sheet's own part, as onActivityResult
       // does.
       if (!this.listSwapData.contains(true)&&isAnyPartSwapped){

            if(jobSheetTypeId != 1){
             String jobSheetPartId = ZedAxisDataController.getInstance(getActivity()).getJobSheetPartId(jobId);
                deInstallAccessoryArrayListNew =ZedAxisDataController.getInstance(getActivity()).getAccessoryForDeInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                deInstallAccessoryArrayList=ZedAxisDataController.getInstance(getActivity()).getAccessoryForDeInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                showDeinstallPanel();
                installAccessoryArrayListNew =ZedAxisDataController.getInstance(getActivity()).getAccessoryForInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                installAccessoryArrayList = ZedAxisDataController.getInstance(getActivity()).getAccessoryForInstallPanel(Integer.valueOf(jobSheetPartId),Integer.valueOf(customerProductId));
                showInstallPanel(Integer.valueOf(jobSheetPartId));
            }

        }
    }

    /**
     * Runs the checks in a fixed order, each gated on isInterimSubmissionReady, so the first
     * failure skips the later ones and leaves its own toast. The order is: outcome chosen, defect
     * rows complete, serials, install stock, collection status, a swap for type 1, summed part
     * stock, then the configured-part range. Only when all pass does it call
     * SaveInterimSubmission.
     */
    private void submitJob() {

        // For any outcome other than Closed the accessory lists are emptied first, so the
        // Closed-only checks and hitSubmit find no accessory rows.
        if (!visitOutcome.equals("Closed")) {
            installAccessoryArrayList.clear();
            deInstallAccessoryArrayList.clear();

        }
        boolean isInterimSubmissionReady=true;
        if (!visitOutcome.equals(""))
        {

            // Each row needs both a defect and a repair id, and for part-required values 4 and 1
            // also non-zero part and quantity counts. Passing rows hit continue. The first failing
            // row shows its toast and falls through to the two lines that clear readiness and stop
            // the loop.
            for (int i = 0; i < defectdata.size(); i++) {

                if (defectdata.get(i).getDefectId() != 0 && defectdata.get(i).getRepairId() != 0)
                {
                    int isPartRequired = ZedAxisDataController.getInstance(this.getActivity()).getIsPartRequired(Integer.parseInt(visitOutcomeId), defectdata.get(i).getDefectId(), defectdata.get(i).getRepairId());

                    if (isPartRequired == 4) {
                        if (defectdata.get(i).getPartsCount() != 0 && defectdata.get(i).getQuantityCount() != 0) {
                            continue;
                        }
                        else {

                            AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_add_pending_parts));
                        }
                    }
                    else if (isPartRequired == 1)
                    {
                        if (defectdata.get(i).getPartsCount() != 0 && defectdata.get(i).getQuantityCount() != 0)
                        {
                            continue;

                        }
                        else {

                            AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_add_consume_parts));
                        }
                    }
                    else
                    {
                        continue;
                    }

                }
                else
                {
                    AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_defect_repair_code_enter));
                }
                isInterimSubmissionReady = false;
                break;

            }

            if(isInterimSubmissionReady &&visitOutcome.equals("Closed")){
                // Only checked rows with isSerialzed 1 need a serial. A non-empty entered serial
                // must appear in the serial list for the consumed part, and on a match the trimmed
                // value is copied into consumedPartSerialNo. A serial that isn't found marks its
                // row false but the loop goes on, so every bad serial is marked; an empty serial
                // stops the loop at once.
                for(int i = 0; i < installAccessoryArrayList.size(); i++){

                    if(installAccessoryArrayList.get(i).isChecked()){
                        if(installAccessoryArrayList.get(i).getIsSerialzed() == 1){
                            if (!installAccessoryArrayList.get(i).getEnteredConsumedPartSerialNo().trim().isEmpty()) {
                                ArrayList<String> partSerilNumbers = ZedAxisDataController.getInstance(getActivity()).getSerialNumbers(installAccessoryArrayList.get(i).getConsumedPartId());
                                if(partSerilNumbers!=null && partSerilNumbers.size()>0 && partSerilNumbers.contains(installAccessoryArrayList.get(i).getEnteredConsumedPartSerialNo().trim())){
                                    installAccessoryArrayList.get(i).setConsumedPartSerialNo(installAccessoryArrayList.get(i).getEnteredConsumedPartSerialNo().trim());
                                    correctSerialNumber.set(i,true);
                                } else {
                                    isInterimSubmissionReady = false;
                                    correctSerialNumber.set(i,false);

                                }

                            } else {
                                AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_please_enter_serial_number));
                                isInterimSubmissionReady = false;
                                break;

                            }
                        }
                    }
                }
                // An empty serial keeps its own message unless a serial was also not found.
                if(!isInterimSubmissionReady){
                    customAdapterForInstallAccessory.notifyDataSetChanged();
                    if(correctSerialNumber.contains(false)){
                        AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_serial_number_not_found));
                    }
                }


            }

            if(isInterimSubmissionReady && visitOutcome.equals("Closed")){
                for(int i = 0; i < installAccessoryArrayList.size(); i++) {
                    // A checked install row whose consumed part has zero stock stops the loop. Rows
                    // already passed get their mismatch flag cleared.
                    if (installAccessoryArrayList.get(i).isChecked() && ZedAxisDataController.getInstance(getActivity()).getPartConsumedInStockForInstallAccessory(installAccessoryArrayList.get(i).getConsumedPartId()) == 0) {
                        isInterimSubmissionReady = false;
                        qtyMismatch.set(i, true);

                        AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_consumed_part_out_of_stock));
                        break;
                    } else {
                        qtyMismatch.set(i, false);
                    }
                }
                if(!isInterimSubmissionReady){
                    customAdapterForInstallAccessory.notifyDataSetChanged();
                    AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_consumed_part_out_of_stock));

                }
            }


            if(isInterimSubmissionReady && visitOutcome.equals("Closed")){
                for(int i = 0;i<deInstallAccessoryArrayList.size();i++){
                    // A checked de-install row still at collection status id 3 blocks submission
                    // with the select-collection-status toast.
                    if(deInstallAccessoryArrayList.get(i).isChecked()&&deInstallAccessoryArrayList.get(i).getCollectionStatusId()==3){
                        isInterimSubmissionReady=false;
                        AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_select_collection_status));
                        break;
                    }
                }
            }
            // For job type 1 a Closed visit needs at least one defect row with a swapped part.
            if(isInterimSubmissionReady && visitOutcome.equals("Closed") && jobSheetTypeId==1 && !listSwapData.contains(true)){
                isInterimSubmissionReady=false;
                AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_swapped_part_required));
            }
            if (isInterimSubmissionReady)
            {
                ZedAxisDataController db = ZedAxisDataController.getInstance(getActivity());
                final ArrayList<VisitDatadetailDaoModel> visitDatadetailDaoModelArrayList= db.getAllVisitDetailDataModel();

                // Sum consumed quantities per part and compare them with the product's stock per part

                Map<String, Integer> visitDatadetailStockQty = new LinkedHashMap<String,Integer>();
                // Keys are part id strings, so visit rows and install rows with the same id add
                // up. For example, visit rows for part "7" with quantities 1 and 2 give 3, and a
                // checked install row for part 7 with qty "1" raises it to 4. The LinkedHashMap
                // keeps insertion order, so visit parts come first.
                for(int i=0;i<visitDatadetailDaoModelArrayList.size();i++){
                    if(visitDatadetailStockQty.containsKey(visitDatadetailDaoModelArrayList.get(i).getPartId())){
                        visitDatadetailStockQty.put(visitDatadetailDaoModelArrayList.get(i).getPartId(),visitDatadetailStockQty.get(visitDatadetailDaoModelArrayList.get(i).getPartId())+visitDatadetailDaoModelArrayList.get(i).getQuantity());
                    }
                    else
                    {
                        visitDatadetailStockQty.put(visitDatadetailDaoModelArrayList.get(i).getPartId(),visitDatadetailDaoModelArrayList.get(i).getQuantity());
                    }
                }

                for(int i=0;i<installAccessoryArrayList.size(); i++){
                    if(installAccessoryArrayList.get(i).isChecked()){
                        if(visitDatadetailStockQty.containsKey(String.valueOf(installAccessoryArrayList.get(i).getPartId())))
                        {
                            visitDatadetailStockQty.put(String.valueOf(installAccessoryArrayList.get(i).getPartId()),visitDatadetailStockQty.get(String.valueOf(installAccessoryArrayList.get(i).getPartId()))+Integer.valueOf(installAccessoryArrayList.get(i).getQty()));
                        }
                        else
                        {
                            visitDatadetailStockQty.put(String.valueOf(installAccessoryArrayList.get(i).getPartId()),Integer.valueOf(installAccessoryArrayList.get(i).getQty()));
                        }
                    }
                }


                Iterator iterator = visitDatadetailStockQty.entrySet().iterator();
                int count = -1;
                // Type 10 skips the stock comparison. Otherwise the product is the owner of the
                // first visit detail part when any row swapped, else the job's own product; this
                // local productId hides the field.
                if(jobSheetTypeId!=10){
                    int productId;
                    if (listSwapData.contains(true)){
                        String partId = visitDatadetailDaoModelArrayList.get(0).getPartId();
                        productId = ZedAxisDataController.getInstance(getActivity()).getProductId(Integer.parseInt(partId));

                    } else {
                        productId = this.productId;
                    }

                    while(iterator.hasNext()){
                        count++;
                        Map.Entry visitDatadetailPair = (Map.Entry)iterator.next();
                        String partId = String.valueOf(visitDatadetailPair.getKey());

                        // When the first defect row swapped a part, the first map entry, which is
                        // the first visit detail part, is not compared against stock. count only
                        // indexes listSwapData at 0. With the map {"7":4}, a stock of 4 or more
                        // for part 7 passes, and 3 fails.
                        if(count==0 && listSwapData.get(count)){

                        }else{
                            // An entry passes when the product's stock for that part is at least
                            // the summed quantity. The first entry that falls short stops the loop
                            // and the submission. The loop removes each entry it has checked.
                            if(ZedAxisDataController.getInstance(getActivity()).getProductQtyForPart(productId, Integer.valueOf(partId)) >= Integer.valueOf(visitDatadetailPair.getValue().toString())){

                            } else {
                                isInterimSubmissionReady = false;
                                AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_dual_sim_qty_greater_than_default_value));
                                break;
                            }
                        }

                        iterator.remove();
                    }


                }

            }

            // Validate the quantity of configured parts (e.g. dual SIM) for the product

            if(isInterimSubmissionReady && visitOutcome.equals("Closed")) {
                // The configured part list and the limit both come from the product chosen here:
                // the owner of the first visit detail part after a swap, otherwise the product
                // looked up for the unswapped job.
                ZedAxisDataController db = ZedAxisDataController.getInstance(getActivity());
                final ArrayList<VisitDatadetailDaoModel> visitDatadetailDaoModelArrayList= db.getAllVisitDetailDataModel();
                String validatedProductId=null;
                if(listSwapData.contains(true))
                {
                    String partId = visitDatadetailDaoModelArrayList.get(0).getPartId();
                    validatedProductId=String.valueOf(ZedAxisDataController.getInstance(getActivity()).getProductId(Integer.parseInt(partId)));
                }
                else
                {
                    validatedProductId=String.valueOf(ZedAxisDataController.getInstance(getActivity()).getProductIdForUnswapped(jobId));
                }

                // Type 11 and products with no configured parts skip this range check entirely.
                if(jobSheetTypeId!=11&&ZedAxisDataController.getInstance(getActivity()).countForValidation(Integer.parseInt(validatedProductId))>0){

                    ArrayList<String> partsId;
                    // completeOutQty sums what goes in during this visit: visit detail quantities
                    // and checked install quantities on configured parts. completeInQty starts the
                    // same, adds the accessory quantities already on the customer product, and
                    // subtracts defective and checked de-install quantities. Each inner loop
                    // breaks on the first match, so a row counts at most once.
                    int completeOutQty = 0;
                    int completeInQty  = 0;

                    partsId = ZedAxisDataController.getInstance(getActivity()).partsForValidation(Integer.parseInt(validatedProductId));

                    for(int i=0;i<visitDatadetailDaoModelArrayList.size();i++){
                        for (int j=0;j<partsId.size();j++){
                            if(visitDatadetailDaoModelArrayList.get(i).getPartId().equals(partsId.get(j)))
                            {
                                completeOutQty += visitDatadetailDaoModelArrayList.get(i).getQuantity();
                                completeInQty += visitDatadetailDaoModelArrayList.get(i).getQuantity();
                                break;
                            }
                        }
                    }

                    for(int k=0;k<installAccessoryArrayList.size();k++){
                        for (int l=0;l<partsId.size();l++){
                            if(installAccessoryArrayList.get(k).isChecked()&&String.valueOf(installAccessoryArrayList.get(k).getPartId()).equals(partsId.get(l)))
                            {
                                completeOutQty += Integer.parseInt(installAccessoryArrayList.get(k).getQty());
                                completeInQty  += Integer.parseInt(installAccessoryArrayList.get(k).getQty());
                                break;
                            }
                        }
                    }
                    // Accessory quantities already recorded for this customer product are added to
                    // completeInQty only, never to completeOutQty.
                    ArrayList<GetAccessoryDetailResponse> repairHistoryFromDb= ZedAxisDataController.getInstance(getActivity()).getAccessories(Integer.parseInt(customerProductId));
                    if(repairHistoryFromDb.size()>0)
                    {
                        for(int m=0;m<repairHistoryFromDb.size();m++)
                        {
                            for(int n=0;n<partsId.size();n++)
                            {
                                if(repairHistoryFromDb.get(m).getPartId().equals(partsId.get(n)))
                                {
                                    completeInQty+=Integer.parseInt(repairHistoryFromDb.get(m).getQty());
                                    break;
                                }
                            }
                        }
                    }


                    // Defective quantities are subtracted when the defective part id, not the
                    // installed part id, is one of the configured parts.
                    for(int i=0;i<visitDatadetailDaoModelArrayList.size();i++){
                        for (int j=0;j<partsId.size();j++){
                            if(visitDatadetailDaoModelArrayList.get(i).getDefectivePartID().equals(partsId.get(j)))
                            {
                                completeInQty -= Integer.valueOf(visitDatadetailDaoModelArrayList.get(i).getDefectiveQty());
                                break;
                            }
                        }
                    }

                    for(int k=0;k<deInstallAccessoryArrayList.size();k++){
                        for (int l=0;l<partsId.size();l++){
                            if(deInstallAccessoryArrayList.get(k).isChecked()&&String.valueOf(deInstallAccessoryArrayList.get(k).getPartId()).equals(partsId.get(l)))
                            {
                                completeInQty -= Integer.parseInt(deInstallAccessoryArrayList.get(k).getQty());
                                break;
                            }
                        }
                    }

                    // The check passes when 0 < completeInQty <= the product's limit. With a limit
                    // of 2: visit qty 1 and install qty 1 give out 2 and in 2, an existing
                    // accessory of 1 raises in to 3, and a defective 1 plus a de-install 1 bring
                    // it to 1, which passes. Below 1 shows the less-than-1 toast. Above the limit,
                    // the toast depends on whether completeOutQty alone fits the limit.
                    if(completeInQty > 0 && completeInQty <= ZedAxisDataController.getInstance(getActivity()).qtyForComparison(Integer.parseInt(validatedProductId)))
                    {
                        isInterimSubmissionReady = true;
                    }
                    else if(completeInQty < 1)
                    {
                        AndroidUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.toast_dual_sim_qty_less_than_1));
                        isInterimSubmissionReady = false;

                    } else if(completeInQty > ZedAxisDataController.getInstance(getActivity()).qtyForComparison(Integer.parseInt(validatedProductId)))

                    {
                        if(completeOutQty <= ZedAxisDataController.getInstance(getActivity()).qtyForComparison(Integer.parseInt(validatedProductId)))
                        {
                            AndroidUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.dual_sim_qty_greater_that_install));
                        }
                        else
                            AndroidUtils.showToast(getActivity(),getActivity().getResources().getString(R.string.toast_dual_sim_qty_greater_than_default_value));

                        isInterimSubmissionReady = false;
                    }

                }
            }
            if (isInterimSubmissionReady){

                SaveInterimSubmission();

            }

        }else
        {
            AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_select_visit_outcome));
        }
    }


    /**
     * Replaces the stored install and de-install accessory tables with the current lists, then
     * opens the submit screen with the job, outcome and check-in values. The warranty-void reason
     * id is fixed at "1" and the part-pending remarks are empty.
     */
    private void hitSubmit() {

        ZedAxisDataController db = ZedAxisDataController.getInstance(getActivity());
        db.deleteDeinstallAccessory();
        db.insertDeInstallAccessory(deInstallAccessoryArrayList);
        db.deleteInstallAccessory();
        db.insertInstallAccessory(installAccessoryArrayList);
        Log.d("AccessoryArrayList==",installAccessoryArrayList.size()+"  ");
        Intent intent = new Intent(getActivity(), SubmitCallActivity.class);
        intent.putExtra(ConstantUtils.INTENT_JOB_NUMBER, jobNo);
        intent.putExtra(ConstantUtils.INTENT_JOB_ID_TO_DELETE, jobId);
        intent.putExtra(ConstantUtils.INTENT_VISIT_OUTCOME, visitOutcome);
        intent.putExtra(ConstantUtils.INTENT_JOBASSINE_ID, jobAssignId);
        intent.putExtra(ConstantUtils.INTENT_CHECKIN_DATE, checkIndate);
        intent.putExtra(ConstantUtils.INTENT_CHECK_IN_TIME, checkInTime);
        intent.putExtra(ConstantUtils.INTENT_CHECK_IN_LAT, checkInLat);
        intent.putExtra(ConstantUtils.INTENT_CHECK_IN_LON, checkInLon);
        intent.putExtra(ConstantUtils.INTENT_VISIT_OUTCOME_ID, visitOutcomeId);
        intent.putExtra(ConstantUtils.INTENT_WARRANTY_VOID_REASON_MASTER_ID, "1");
        intent.putExtra(ConstantUtils.INTENT_PART_PENDING_REMARKS, "");
        intent.putExtra("CustomerWeeklyOff", customerWeeklyOff);
        startActivityForResult(intent, 0);
    }

    private void SaveInterimSubmission() {
        ZedAxisDataController db = ZedAxisDataController.getInstance(getActivity());
        final ArrayList<VisitDatadetailDaoModel> visitDatadetailDaoModelArrayList= db.getAllVisitDetailDataModel();

        // Find the product part and its serial number (installed and defective)
        String productPartId = "";
        String productPartSerialNo = "";
        String defectivePartID = "";
        String defectivePartSerialNo = "";

        // Type 1 takes the first visit detail part that is a product as the installed part. Type
        // 11 takes the first de-install accessory that is a product as the defective part. Every
        // other type takes both from the first visit detail row whose part is a product, since
        // both loops stop on that same row.
        switch(jobSheetTypeId){
            case 1:
                for(int j=0; j<visitDatadetailDaoModelArrayList.size();j++){
                    if(db.isPartIsProduct(Integer.parseInt(visitDatadetailDaoModelArrayList.get(j).getPartId()))){
                        productPartId = String.valueOf(visitDatadetailDaoModelArrayList.get(j).getPartId());
                        productPartSerialNo = String.valueOf(visitDatadetailDaoModelArrayList.get(j).getPartSerial());
                        break;
                    }
                }

                break;

            case 11:

                for(int j=0; j<deInstallAccessoryArrayList.size();j++){
                    if(db.isPartIsProduct(deInstallAccessoryArrayList.get(j).getPartId())){
                        defectivePartID = String.valueOf(deInstallAccessoryArrayList.get(j).getPartId());
                        defectivePartSerialNo = String.valueOf(deInstallAccessoryArrayList.get(j).getSerialNumber());
                        break;

                    }
                }
                break;

            default:
                for(int j=0; j<visitDatadetailDaoModelArrayList.size();j++){
                    if(db.isPartIsProduct(Integer.parseInt(visitDatadetailDaoModelArrayList.get(j).getPartId()))){
                        productPartId = String.valueOf(visitDatadetailDaoModelArrayList.get(j).getPartId());
                        productPartSerialNo = String.valueOf(visitDatadetailDaoModelArrayList.get(j).getPartSerial());
                        break;
                    }
                }
                for(int j=0; j<visitDatadetailDaoModelArrayList.size();j++){
                    if(db.isPartIsProduct(Integer.parseInt(visitDatadetailDaoModelArrayList.get(j).getPartId()))){
                        defectivePartID = String.valueOf(visitDatadetailDaoModelArrayList.get(j).getDefectivePartID());
                        defectivePartSerialNo = String.valueOf(visitDatadetailDaoModelArrayList.get(j).getDefectivePartSerial());
                        break;
                    }
                }
        }



        // When at least one of the four values was found, the interim record is posted first and
        // hitSubmit runs only after a 200 reply. When all four stay empty, the call goes straight
        // to hitSubmit. The user id comes from preferences and defaults to 0.
        if(!productPartId.equals("") || !productPartSerialNo.equals("") || !defectivePartID.equals("") || !defectivePartSerialNo.equals("")){

            JSONObject JsonReqObj = JSONRequest.saveInterimSubmissionJsonRequest(customerProductId, jobId, String.valueOf(this.jobSheetTypeId), productPartId, productPartSerialNo, defectivePartID, defectivePartSerialNo,jobAssignId, String.valueOf(preferences.getInt(ConstantUtils.PREF_USER_ID,0)));
            new SaveInterimSubmissionAsyncTask(getActivity(), JsonReqObj).execute(preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""), String.valueOf(preferences.getInt(ConstantUtils.PREF_USER_ID, 0)));

        }

        else {

            hitSubmit();

        }
    }

    @Override
    public void getCallStatus(String callStatus) {

    }

    @Override
    public void setOnUnAuthorized(String apiName) {

    }

    /**
     * Signs in again with the mobile number, password and token saved in preferences, each
     * defaulting to a single space when missing. The task runs on the thread-pool executor and
     * reports to onAsynTaskFinished, which retries the interim submission; a 401 on that retry
     * calls this method again.
     */
    private void callLogin() {
        String MobNumber =  preferences.getString(ConstantUtils.MOBILE_NO, " ");
        String password =  preferences.getString(ConstantUtils.PASSWORD, " ");
        String tokenFCM =  preferences.getString(ConstantUtils.REG_TOKEN, " ");

        JSONObject JsonReqObj = JSONRequest.loginJsonRequest(MobNumber, password, tokenFCM);

        GetLogInAsynTask getLogInAsynTask = new GetLogInAsynTask(getActivity(), JsonReqObj);
        getLogInAsynTask.setOnAsynTaskFinishedListener(this);
        getLogInAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public void onAsynTaskFinished(final AsynTaskData asynTaskData) {

        // Only a login that succeeded is handled. Its new auth key and user id are saved before the
        // interim submission is retried.
        if(asynTaskData.getAsynTaskName().equals(GetLogInAsynTask.class.getName()) && asynTaskData.getData() != null) {

            String newAuthKey = ((GetLogInResponse) asynTaskData.getData()).getAuthKey();
            int userId =  ((GetLogInResponse) asynTaskData.getData()).getUserId();

            preferences.putString(ConstantUtils.PREF_AUTH_KEY, newAuthKey);
            preferences.putInt(ConstantUtils.PREF_USER_ID,userId);

                      SaveInterimSubmission();
       }
    }

    /**
     * Posts the interim submission on a background thread and dispatches on the HTTP status in
     * onPostExecute on the UI thread. The context is kept only for the toasts.
     */
    private class SaveInterimSubmissionAsyncTask extends AsyncTask<String, Void, Void> {

        private int statusCode;
        private JSONObject jsonObject;
        private Response response;
        private Context context;

        public SaveInterimSubmissionAsyncTask(Context context, JSONObject jsonObject) {
            this.context = context;
            this.jsonObject = jsonObject;
        }


        @Override
        protected Void doInBackground(String... params) {

            // params are the auth key and the user id, in that order, as passed by
            // SaveInterimSubmission. statusCode keeps its default of 0 when no response came back,
            // which falls to the last branch.
            response = WebServices.SaveInterimSubmission(jsonObject,params[0],params[1]);
            if (response != null)
                statusCode = response.getStatusCode();
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A 200 goes on to hitSubmit, and a 401 starts a fresh login that ends in a retry.
            // 400, 500 and other codes show the server's message, and with no response at all
            // nothing is shown.
            if(statusCode ==200){ //Request Process Sucessfully

                hitSubmit();
            } else if(statusCode ==401) { //UnAuthorized User
                callLogin();
            }else if(statusCode ==400) { //Bad Request

                AndroidUtils.showToast(context, response.getMessage());
            } else if(statusCode ==500) { //Internal Server Error

                AndroidUtils.showToast(context, response.getMessage());
            } else { //Other errors

                if (response != null)
                    AndroidUtils.showToast(context, response.getMessage());
            }
        }
    }
}
