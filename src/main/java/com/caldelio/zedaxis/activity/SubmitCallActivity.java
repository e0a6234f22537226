/*
 * Collects the closing details of a service visit: person met, remarks, star rating, signature,
 * defect photos, weekly off day and, for a revisit outcome, a revisit date. It saves the assembled
 * visit as JSON in the local database, then either sends it to the server itself or closes and
 * leaves it to SubmitVisitDataService. The online path is a chain of async tasks whose results all
 * arrive in onAsynTaskFinished: device validation, then one upload per defect photo, then one
 * upload per image path from SubmitRequest, then the job submission, with the counters
 * defimagecount and count deciding when each step may start. Photos are written into a
 * dot-prefixed folder under the app's private files directory and deleted after a successful
 * submit. An unauthorized callback from a task logs in again with stored credentials, and only
 * device validation is retried after that.
 */
package com.caldelio.zedaxis.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.FeedbackImageAdapter;
import com.caldelio.zedaxis.asynctask.GetLogInAsynTask;
import com.caldelio.zedaxis.asynctask.SubmitJobVisitAsynctask;
import com.caldelio.zedaxis.asynctask.UploadDefectiveImageAsynctask;
import com.caldelio.zedaxis.asynctask.UploadImageAsyncTask;
import com.caldelio.zedaxis.asynctask.ValdateDeviceAsynctask;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.DatePickerDialogFragment;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.listener.OnDateSelectedListener;
import com.caldelio.zedaxis.listener.OnUnAuthorizedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.DeInstallAccessory;
import com.caldelio.zedaxis.model.DefectImage;
import com.caldelio.zedaxis.model.InstallAccessory;
import com.caldelio.zedaxis.model.JobVisitData;
import com.caldelio.zedaxis.model.VisitDataDaoModel;
import com.caldelio.zedaxis.model.VisitDatadetailDaoModel;
import com.caldelio.zedaxis.model.VisitDetailModel;
import com.caldelio.zedaxis.model.VisitDetailPart;
import com.caldelio.zedaxis.model.VisitPartRemove;
import com.caldelio.zedaxis.model.newDefectimagemodel;
import com.caldelio.zedaxis.request.SubmitRequest;
import com.caldelio.zedaxis.request.ValidateDeviceRequest;
import com.caldelio.zedaxis.response.GetLogInResponse;
import com.caldelio.zedaxis.service.SubmitVisitDataService;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.AppReusedMethods;
import com.caldelio.zedaxis.utils.ConnectivityController;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.SecurePreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.alhazmy13.mediapicker.Image.ImagePicker;

import org.json.JSONObject;

/**
 * Implements all four listener interfaces itself, so clicks, async task results, unauthorized
 * callbacks and date picks all come back into this one instance and share its fields.
 */
public class SubmitCallActivity extends AppCompatActivity implements View.OnClickListener,
        OnAsynTaskFinishedListener, OnUnAuthorizedListener, OnDateSelectedListener {

    /**
     * Request code for the gallery pick that onRequestPermissionsResult starts after permission
     * 100 is granted.
     */
    private static final int PICK_FROM_GALLERY = 2;
    private static final String TAG = SubmitCallActivity.class.getName();
    /**
     * Static, so it is set once when the class loads and shared by every instance in the process.
     * Signature names and the fallback photo name both append it, so they repeat across visits
     * until the process restarts.
     */
    public static long time = System.currentTimeMillis();
    private String jobId;
    /**
     * Stays empty until a signature comes back from OpenSignatureActivity. Submit sends it as-is,
     * so an unsigned visit goes out with an empty signature name.
     */
    private String signatureImage = "";
    private Button btnSubmitAndvalidate;
    /**
     * Suffix counter for photo file names. It grows by one for each photo taken and goes back to 0
     * only after a successful submit.
     */
    private int imagenumber = 0;

    private Bitmap signatureBitmap;
    private String jobNumber, visitOutcome;
    private String checkOutDate, checkOutTime, checkOUtLat, checkOUtLon;
    private String visitOutcomeId;
    private String customerName, customerRemark, engineerRemark, rating;
    private EditText edtCustomerName, edtCustomerRemark, edtEngineerremark;
    private ImageView imgsignature;
    private FrameLayout signatureLayout;
    private SecurePreferences preferences;
    private TextView txtJobNo, txtVisitOutCome, txtRating, txt_revisit_date;
    private ImageView thumbnailImg;
    private RelativeLayout addPhotoRelativeLayout;
    private String apiName;
    /**
     * Number of image uploads still pending. uploadImage sets it, and each successful
     * UploadImageAsyncTask result lowers it; reaching 0 triggers submitJobData.
     */
    private int count;
    private TextView addPhotoImgPathTxt;
    private LinearLayout ll_revisit_layout, ll_weekly_off;

    /**
     * Photos shown in the horizontal list. Each entry carries the generated file name used both
     * for storage and for upload, and the add-photo check limits the list to five entries.
     */
    List<newDefectimagemodel> recyclerviewdefimagelist = new ArrayList<>();
    /**
     * Most recently added photo model. The failed-upload branch puts this one object back into the
     * cleared list.
     */
    newDefectimagemodel newDefectimagemodel;
    RecyclerView rvFeedbackImage;
    /**
     * Number of defect photo uploads still pending. The last successful one hands over to
     * uploadImage.
     */
    private int defimagecount;

    FeedbackImageAdapter feedbackImageAdapter;
    /**
     * Rebuilt from recyclerviewdefimagelist on every submit and attached to the visit JSON.
     */
    ArrayList<DefectImage> defectimagelist = new ArrayList<>();
    /**
     * defectiveImage holds the file name that storeFile writes under, so it must be set before
     * storeFile runs. customerWeeklyOff arrives as a numeric index and is replaced by the day name
     * once the spinner reports a selection.
     */
    private String defectiveImage = "", fromDate, customerWeeklyOff;
    /**
     * weekId is the spinner position, which submit sends as the weekly off value: 0 for None, 1
     * for Monday, up to 7 for Sunday.
     */
    private int qtyq = 0, weekId = 0;
    private String defectiveImagePath = "";
    private Spinner weekly_off_spinner;

    private ArrayAdapter spinnerAdapter;
    private List<String> weeklyOffList = new ArrayList<>();

    /**
     * Reads the job number, outcome, job id and weekly off index from the launching intent. The
     * outcome decides whether the revisit date row is shown, and the weekly off index preselects
     * the spinner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_signature);

        // Installs a VM policy built with no checks enabled, which replaces any VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.text_toolbar_title);
        setSupportActionBar(toolbar);
        preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        title.setText(getResources().getString(R.string.repair_information));


        edtCustomerName = (EditText) findViewById(R.id.edt_name_of_person);
        edtCustomerRemark = (EditText) findViewById(R.id.edt_customer_remark);
        edtEngineerremark = (EditText) findViewById(R.id.edt_engineer_remark);
        addAttachmentLayout = findViewById(R.id.add_image_layout);
        rvFeedbackImage = findViewById(R.id.rv_feedback_image);
        btnSubmitAndvalidate = (Button) findViewById(R.id.btn_submit_and_checkout);
        addPhotoRelativeLayout = (RelativeLayout) findViewById(R.id.layout_add_photo);
        txtRating = (TextView) findViewById(R.id.txt_stars);
        addPhotoImgPathTxt = (TextView) findViewById(R.id.txt_add_photo_path);

        RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBar);

        txtJobNo = (TextView) findViewById(R.id.txt_job_no_value);
        txt_revisit_date = (TextView) findViewById(R.id.tv_revisit_date);
        txtVisitOutCome = (TextView) findViewById(R.id.text_visit_outcome_value);
        ImageView imageRightIGcon = (ImageView) findViewById(R.id.imageRightIcon);
        signatureLayout = (FrameLayout) findViewById(R.id.signatureLayout);
        imgsignature = (ImageView) findViewById(R.id.signatureImage);
        thumbnailImg = (ImageView) findViewById(R.id.attachment_img);
        ll_revisit_layout = findViewById(R.id.ll_revisit_date);
        ll_weekly_off = findViewById(R.id.ll_weekly_off);
        weekly_off_spinner = findViewById(R.id.spinner_weekly_off);

        // visitOutcome is used without a null check here and again in the submit callback, so the
        // launching intent must supply it.
        Intent intent = getIntent();
        jobNumber = intent.getStringExtra(ConstantUtils.INTENT_JOB_NUMBER);
        visitOutcome = intent.getStringExtra(ConstantUtils.INTENT_VISIT_OUTCOME);
        jobId = intent.getStringExtra(ConstantUtils.INTENT_JOB_ID_TO_DELETE);
        customerWeeklyOff = intent.getStringExtra("CustomerWeeklyOff");
        visitOutcomeId = intent.getStringExtra(ConstantUtils.INTENT_VISIT_OUTCOME_ID);

        txtJobNo.setText(jobNumber);
        txtVisitOutCome.setText(visitOutcome);

        imageRightIGcon.setVisibility(View.GONE);


        // Only this outcome shows the date row with the "Select Date" placeholder. The submit
        // check rejects that placeholder text, and every other outcome leaves the text empty so
        // the check passes.
        if (visitOutcome.equalsIgnoreCase("Revisit Required")) {
            ll_revisit_layout.setVisibility(View.VISIBLE);
            txt_revisit_date.setText("Select Date");
            TextView revisitDateHeading = findViewById(R.id.tv_heading_revisit_date);
            AndroidUtils.setColoredText(revisitDateHeading);
        } else {
            ll_revisit_layout.setVisibility(View.GONE);
            txt_revisit_date.setText("");
        }

        addAttachmentLayout.setOnClickListener(this);
        btnSubmitAndvalidate.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        txt_revisit_date.setOnClickListener(this);

        // The rating starts at "0", so a visit submitted without touching the bar sends a rating
        // of 0.
        txtRating.setText("");
        ratingBar.setRating(0);
        rating = "0";

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The label uses the truncated value and changes only for 1 or more, so a change
                // back to 0 leaves the old label in place. The stored rating is rounded instead:
                // 2.5 shows "2 stars" and stores "3".
                int ratingValue = (int) rating;
                if (ratingValue == 1) {
                    txtRating.setText(ratingValue + " star");
                } else if (ratingValue > 1) {
                    txtRating.setText(ratingValue + " stars");
                }
                SubmitCallActivity.this.rating = String.valueOf(Math.round(rating));
            }

        });

        TextView nameOfPersonLabel = (TextView) findViewById(R.id.nameOfPersonLabel);
        AndroidUtils.setColoredText(nameOfPersonLabel);
        TextView engineerRemarkLabel = (TextView) findViewById(R.id.engneerRemarkLabel);
        AndroidUtils.setColoredText(engineerRemarkLabel);
        TextView customerRemarkLabel = (TextView) findViewById(R.id.customerRemarkLabel);
        AndroidUtils.setColoredText(customerRemarkLabel);

        // List order fixes the index meaning: position 0 is None and positions 1 to 7 run Monday
        // to Sunday.
        weeklyOffList.add("None");
        weeklyOffList.add("Monday");
        weeklyOffList.add("Tuesday");
        weeklyOffList.add("Wednesday");
        weeklyOffList.add("Thursday");
        weeklyOffList.add("Friday");
        weeklyOffList.add("Saturday");
        weeklyOffList.add("Sunday");


        spinnerAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, weeklyOffList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weekly_off_spinner.setAdapter(spinnerAdapter);
        // The intent extra must be a numeric string from 0 to 7. For example, "3" preselects
        // Wednesday, and weekId then becomes 3 once the listener fires.
        weekly_off_spinner.setSelection(Integer.valueOf(customerWeeklyOff));

        weekly_off_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.text_black));
                // The day name replaces the incoming index string, but only weekId is sent with
                // the visit.
                customerWeeklyOff = weeklyOffList.get(position);
                weekId = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * The toolbar up arrow behaves like the back button. The event still goes to the superclass
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The check allows a new photo while the list holds 0 to 4 entries, so at most five
            // photos can be added. Choosing "Cancel" only dismisses the dialog.
            case R.id.add_image_layout:
                int size = recyclerviewdefimagelist.size();
                if (size <= 4) {
                    final CharSequence[] items = {"Take Photo", "Cancel"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(SubmitCallActivity.this);
                    builder.setTitle("Add Photo!");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (items[item].equals("Take Photo")) {
                                getImageFromCameraStorage();
                            }
                        }
                    });
                    builder.show();
                } else {
                    AndroidUtils.showToast(getApplicationContext(), "Only 5 Photos Allowed!!");
                }
                break;
            case R.id.btn_submit_and_checkout:

                // Fields are trimmed, so input made only of spaces counts as empty in the check
                // below.
                customerName = edtCustomerName.getText().toString().trim();
                customerRemark = edtCustomerRemark.getText().toString().trim();
                engineerRemark = edtEngineerremark.getText().toString().trim();

                // The timestamp is split by position: characters 0 to 9 are the "yyyy-MM-dd" part,
                // and everything after index 10 (the space) is "HH:mm:ss".
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = df.format(c.getTime());

                checkOutDate = formattedDate.substring(0, 10);
                checkOutTime = formattedDate.substring(11, formattedDate.length());
                // With no location available, both check-out coordinates are sent as empty strings
                // rather than left null.
                if (AndroidUtils.getLocation(SubmitCallActivity.this) != null) {
                    checkOUtLat = String.valueOf(AndroidUtils.getLocation(SubmitCallActivity.this).getLatitude());
                    checkOUtLon = String.valueOf(AndroidUtils.getLocation(SubmitCallActivity.this).getLongitude());
                } else {
                    checkOUtLat = "";
                    checkOUtLon = "";
                }

                // Name, both remarks and, for a revisit outcome, a picked date are required.
                // Signature, photos and rating are not checked here.
                if (customerName.isEmpty() || engineerRemark.isEmpty() || customerRemark.isEmpty() ||
                        txt_revisit_date.getText().toString().equalsIgnoreCase("Select Date")) {

                    AndroidUtils.showToast(getApplicationContext(), getResources().getString(R.string.toast_fill_all_entry));

                } else {

                    // Check-in values, the job assign id and the warranty reason come straight
                    // from the launching intent. Only the check-out values, the remarks, the
                    // rating, the signature name, the revisit date and the weekly off are produced
                    // on this screen.
                    JobVisitData visitData = new JobVisitData();
                    visitData.setJobAssignId(getIntent().getStringExtra(ConstantUtils.INTENT_JOBASSINE_ID));
                    visitData.setCheckInDate(getIntent().getStringExtra(ConstantUtils.INTENT_CHECKIN_DATE));
                    visitData.setCheckInTime(getIntent().getStringExtra(ConstantUtils.INTENT_CHECK_IN_TIME));
                    visitData.setCheckInLat(getIntent().getStringExtra(ConstantUtils.INTENT_CHECK_IN_LAT));
                    visitData.setCheckInLong(getIntent().getStringExtra(ConstantUtils.INTENT_CHECK_IN_LON));

                    visitData.setCheckOutDate(checkOutDate);
                    visitData.setCheckOutTime(checkOutTime);
                    visitData.setCheckOutLat(checkOUtLat);
                    visitData.setCheckOutLong(checkOUtLon);
                    visitData.setVisitOutcomeID(getIntent().getStringExtra(ConstantUtils.INTENT_VISIT_OUTCOME_ID));
                    visitData.setWarrantyVoidReasonMasterID(getIntent().getStringExtra(ConstantUtils.INTENT_WARRANTY_VOID_REASON_MASTER_ID));
                    visitData.setPartPendingRemarks("");
                    visitData.setPersonMet(customerName);
                    visitData.setEngineerRemark(engineerRemark);
                    visitData.setCustomerRemark(customerRemark);
                    visitData.setCustomerSatisfactionCode("");
                    visitData.setCustomerRating(rating);
                    visitData.setSwCurrentVersion("");
                    visitData.setSwNewVersion("");
                    visitData.setSignatureImage(signatureImage);
                    visitData.setRevisitDate(txt_revisit_date.getText().toString());
                    visitData.setWeeklyOff(String.valueOf(weekId));

                    // Ids are 1-based positions in the photo list. The path field holds the
                    // generated file name, which is also the name used for the upload. The list
                    // is built anew on each submit, so a retry does not repeat the photos.
                    defectimagelist.clear();
                    for (int i = 0; i < recyclerviewdefimagelist.size(); i++) {
                        DefectImage defectImage = new DefectImage();
                        defectImage.setId(String.valueOf(i + 1));
                        defectImage.setImagePath(recyclerviewdefimagelist.get(i).getImageNameWithDetail());
                        defectImage.setJobSheetAllocationID(getIntent().getStringExtra(ConstantUtils.INTENT_JOBASSINE_ID));
                        defectimagelist.add(defectImage);
                    }

                    Log.i("", String.valueOf(defectimagelist));


                    // Builds one visit detail per stored defect/repair record, each with the parts
                    // recorded under that record's primary key.
                    ArrayList<VisitDetailModel> visitDetailArrayList = new ArrayList<>();
                    ArrayList<VisitDataDaoModel> visitDatamodel = ZedAxisDataController.getInstance(SubmitCallActivity.this).getVisitDetailData();
                    if (visitDatamodel != null) {
                        for (int i = 0; i < visitDatamodel.size(); i++) {
                            VisitDetailModel visitDetailModel = new VisitDetailModel();
                            visitDetailModel.setDefectCodeMasterID(visitDatamodel.get(i).getDefectCode());
                            visitDetailModel.setRepairCodeMasterID(visitDatamodel.get(i).getRepairCode());

                            ArrayList<VisitDetailPart> visitDetailPartArrayList = new ArrayList<>();
                            // Install accessories are fetched again on every pass, but the index
                            // check below uses them only on the first pass.
                            ArrayList<VisitDatadetailDaoModel> visitDatadetailDaoModels = ZedAxisDataController.getInstance(SubmitCallActivity.this).getVisitDetaildataModel(visitDatamodel.get(i).getPrimaryKey());
                            ArrayList<InstallAccessory> installAccessorieslist = ZedAxisDataController.getInstance(SubmitCallActivity.this).getInstallAccessory();

                            // installed accessories are attached to the first visit detail only
                            if (i == 0 && installAccessorieslist.size() != 0) {

                                for (int j = 0; j < installAccessorieslist.size(); j++) {
                                    VisitDetailPart visitDetailPart = new VisitDetailPart();
                                    visitDetailPart.setPartID("" + installAccessorieslist.get(j).getConsumedPartId());
                                    visitDetailPart.setQuantity(String.valueOf(installAccessorieslist.get(j).getQty()));
                                    visitDetailPart.setPartSerial(installAccessorieslist.get(j).getEnteredConsumedPartSerialNo());
                                    // Install accessory parts are marked non-chargeable, have
                                    // empty defective-part fields and carry IsInstallPanel "1",
                                    // which separates them from the stored repair parts marked
                                    // "0".
                                    visitDetailPart.setChargeable("0");
                                    visitDetailPart.setDefectivePartID("");
                                    visitDetailPart.setDefectiveQty("");
                                    visitDetailPart.setDefectivePartSerial("");
                                    visitDetailPart.setActualSerialNo("");
                                    visitDetailPart.setIsInstallPanel("1");
                                    visitDetailPartArrayList.add(visitDetailPart);
                                }
                            }
                            if (visitDatadetailDaoModels != null) {
                                for (int k = 0; k < visitDatadetailDaoModels.size(); k++) {
                                    VisitDetailPart visitDetailPart = new VisitDetailPart();
                                    visitDetailPart.setPartID(visitDatadetailDaoModels.get(k).getPartId());
                                    visitDetailPart.setQuantity(String.valueOf(visitDatadetailDaoModels.get(k).getQuantity()));
                                    visitDetailPart.setPartSerial(visitDatadetailDaoModels.get(k).getPartSerial());
                                    visitDetailPart.setChargeable(visitDatadetailDaoModels.get(k).getChargeable());
                                    visitDetailPart.setDefectivePartID(visitDatadetailDaoModels.get(k).getDefectivePartID());
                                    visitDetailPart.setDefectiveQty(visitDatadetailDaoModels.get(k).getDefectiveQty());
                                    visitDetailPart.setDefectivePartSerial(visitDatadetailDaoModels.get(k).getDefectivePartSerial());
                                    visitDetailPart.setActualSerialNo(visitDatadetailDaoModels.get(k).getActualSerialNo());
                                    visitDetailPart.setIsInstallPanel("0");
                                    visitDetailPartArrayList.add(visitDetailPart);
                                }
                            }
                            visitDetailModel.setVisitDetailPart(visitDetailPartArrayList);
                            visitDetailArrayList.add(visitDetailModel);
                        }
                    }

                    // Every de-installed accessory becomes a removal entry, whatever visit detail
                    // it belongs to, and the collection status id is sent as a string.
                    ArrayList<VisitPartRemove> visitPartRemoveArrayList = new ArrayList<>();
                    ArrayList<DeInstallAccessory> deInstallAccessoriesArrayList = ZedAxisDataController.getInstance(SubmitCallActivity.this).getDeInstallAccessory();
                    for (int i = 0; i < deInstallAccessoriesArrayList.size(); i++) {
                        VisitPartRemove visitPartRemove = new VisitPartRemove();
                        visitPartRemove.setPartID("" + deInstallAccessoriesArrayList.get(i).getPartId());
                        visitPartRemove.setPartSerial(deInstallAccessoriesArrayList.get(i).getSerialNumber());
                        visitPartRemove.setQty(deInstallAccessoriesArrayList.get(i).getQty());
                        visitPartRemove.setCollectionStatus(String.valueOf(deInstallAccessoriesArrayList.get(i).getCollectionStatusId()));
                        visitPartRemove.setActualSerialNo(deInstallAccessoriesArrayList.get(i).getActualSerialNumber());
                        visitPartRemoveArrayList.add(visitPartRemove);
                    }

                    visitData.setDefectImageArrayList(defectimagelist);
                    visitData.setVisitDetail(visitDetailArrayList);
                    visitData.setVisitPartRemove(visitPartRemoveArrayList);
                    // The visit is saved before any network call, keyed by the numeric job id, so
                    // it survives when the screen closes on the offline path. jobId must parse as
                    // an integer or this step throws.
                    ZedAxisDataController.getInstance(SubmitCallActivity.this)
                            .setVisitData(Integer.parseInt(jobId), SubmitRequest.submitJobListWithDefectiveImg(visitData).toString());


                    Log.d("value", visitData.toString());

                    // Online, the server chain starts at validateDevice and the activity stays
                    // open until it finishes. Offline, or with other visits still queued, the
                    // screen closes at once and SubmitVisitDataService is started to send the
                    // whole queue, this visit included.
                    if (ConnectivityController.isNetworkAvailable(SubmitCallActivity.this)
                            && ZedAxisDataController.getInstance(SubmitCallActivity.this).getSubmitData() == 1) {
                        validateDevice();
                    } else {
                        findViewById(R.id.submit_data_progress_bar).setVisibility(View.GONE);
                        startNewActivity();
                        startService(new Intent(this, SubmitVisitDataService.class));
                    }
                }
                break;

            // Request code 2016 ties the signature result back to the first branch of
            // onActivityResult.
            case R.id.signatureLayout:
                Intent intentSign = new Intent(this, OpenSignatureActivity.class);
                intentSign.putExtra(ConstantUtils.INTENT_JOBASSINE_ID, getIntent().getStringExtra(ConstantUtils.INTENT_JOBASSINE_ID));
                startActivityForResult(intentSign, 2016);
                break;

            case R.id.tv_revisit_date:
                fromDatePicker();
                break;
        }
    }

    /**
     * Passes the current date string from AndroidUtils as the starting date and an empty source.
     * The chosen date returns through onDateSelected.
     */
    private void fromDatePicker() {
        DatePickerDialogFragment dateFragment = new DatePickerDialogFragment();
        Bundle dateBundle = new Bundle();
        dateBundle.putString(ConstantUtils.INTENT_FOR_DATE, AndroidUtils.getCurrentDateTimeddMMMYY());
        dateBundle.putString(ConstantUtils.INTENT_FOR_DATE_SOURCE, "");
        dateFragment.setArguments(dateBundle);
        dateFragment.setOnDateListener(SubmitCallActivity.this);
        dateFragment.show(getFragmentManager(), "datepicker");
    }

    /**
     * Opens the camera through ImagePicker with JPG output. The result arrives in onActivityResult
     * under request code 12345, which keeps a photo only when exactly one path is returned.
     */
    private void getImageFromCameraStorage() {
        new ImagePicker.Builder(this)
                .mode(ImagePicker.Mode.CAMERA)
                .directory(ImagePicker.Directory.DEFAULT)
                .extension(ImagePicker.Extension.JPG)
                .allowMultipleImages(true)
                .enableDebuggingMode(true)
                .build();
    }

    /**
     * Only request 100 is handled. When the first permission is granted, the system gallery picker
     * opens with request code PICK_FROM_GALLERY.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intentGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intentGallery, PICK_FROM_GALLERY);
                }

                break;

        }
    }


    /**
     * Every task in the submit chain and the login task report here. The task's class name picks
     * the next step, so each task's result leads to the call that starts the following stage.
     */
    @Override
    public void onAsynTaskFinished(AsynTaskData asynTaskData) {

        // A null result from any task stops the chain at this point and only hides the progress
        // bar.
        if (asynTaskData.getData() == null) {
            findViewById(R.id.submit_data_progress_bar).setVisibility(View.GONE);
        } else {
            if (asynTaskData.getAsynTaskName().equals(ValdateDeviceAsynctask.class.getName())) {
                if (asynTaskData.getData() != null) {
                    // Photos exist, so the defect uploads go first and uploadImage waits until all
                    // of them have reported. With no photos, uploadImage starts at once.
                    if (recyclerviewdefimagelist != null && recyclerviewdefimagelist.size() > 0) {
                        uploadDefectiveImage(recyclerviewdefimagelist);
                    } else {
                        uploadImage();
                    }
                }
            } else if (asynTaskData.getAsynTaskName().equals(UploadDefectiveImageAsynctask.class.getName())) {
                if (asynTaskData.getData() != null) {
                    // With three photos, defimagecount starts at 3, and the third successful
                    // result brings it to 0 and starts uploadImage. Results arrive one at a time
                    // on the main thread, so the counter is never lowered twice at once.
                    defimagecount--;
                    if (defimagecount == 0) {
                        uploadImage();
                    }
                } else {
                    // Resets the photo state, leaving the list holding only the last added photo
                    // model, refreshes the list and asks the user to add photos again.
                    defectiveImagePath = "";
                    defectiveImage = "";
                    defectimagelist.clear();
                    recyclerviewdefimagelist.clear();
                    recyclerviewdefimagelist.add(newDefectimagemodel);
                    feedbackImageAdapter.notifyDataSetChanged();
                    Toast.makeText(this, "Please Add Imges again", Toast.LENGTH_SHORT).show();
                }
            } else if (asynTaskData.getAsynTaskName().equals(UploadImageAsyncTask.class.getName())) {
                if (asynTaskData.getData() != null) {
                    // The job is submitted only after every image upload has reported success. The
                    // callbacks lower the same counter, so the order in which uploads finish does
                    // not matter.
                    count--;
                    if (count == 0) {
                        submitJobData();
                    }
                }
            } else if (asynTaskData.getAsynTaskName().equals(SubmitJobVisitAsynctask.class.getName())
            ) {
                if (asynTaskData.getData() != null) {
                    Toast.makeText(this, "Job Submitted", Toast.LENGTH_SHORT).show();
                    // Resetting imagenumber lets the next visit's photo names start again from
                    // suffix 0.
                    defectimagelist.clear();
                    recyclerviewdefimagelist.clear();
                    imagenumber = 0;

                    // Engineer inventory is updated only for the outcome "Closed", ignoring case.
                    if (visitOutcome.equalsIgnoreCase("Closed")) {
                        AppReusedMethods.updateEngineerInventory(SubmitCallActivity.this);
                    }
                    // Local visit tables are cleared only after the server accepted the job. A
                    // failed submit keeps them, so the user can tap submit again.
                    ZedAxisDataController.getInstance(SubmitCallActivity.this).deleteJobVisitData();
                    ZedAxisDataController.getInstance(SubmitCallActivity.this).deleteVisitData();
                    ZedAxisDataController.getInstance(SubmitCallActivity.this).deleteVisitDataDetail();

                    // Same folder that storeFile writes to and that the uploads read from.
                    // Deleting its files after success removes this visit's photos and any other
                    // files in that folder.
                    String path = getApplicationContext().getFilesDir().getPath() + File.separator + "." + getResources().getString(R.string.app_name);
                    File myDir = new File(path);
                    if (myDir.isDirectory()) {
                        String[] children = myDir.list();
                        for (int i = 0; i < children.length; i++) {
                            new File(path, children[i]).delete();
                        }
                    }
                    startNewActivity();
                } else {
                    Toast.makeText(this, "Job Not  Submitted Try Again!!", Toast.LENGTH_SHORT).show();

                }
            }

            // Runs after a re-login started by setOnUnAuthorized. The new auth key and user id are
            // stored before the retry, so validateDevice picks them up from preferences.
            if (asynTaskData.getAsynTaskName().equals(GetLogInAsynTask.class.getName())) {
                if (asynTaskData.getData() != null) {
                    String authKeyFromServer = ((GetLogInResponse) asynTaskData.getData()).getAuthKey();
                    int userIdfromServer = ((GetLogInResponse) asynTaskData.getData()).getUserId();
                    preferences.putString(ConstantUtils.PREF_AUTH_KEY, authKeyFromServer);
                    preferences.putInt(ConstantUtils.PREF_USER_ID, userIdfromServer);
                    // Only device validation is retried. An unauthorized upload or submit still
                    // gets a fresh key stored, but its step is not called again.
                    if (this.apiName.equals(ConstantUtils.VALIDATE_DEVICE)) {
                        validateDevice();
                    }
                }
            }
        }
    }

    /**
     * Remembers which API was refused, so the login result knows whether to retry it.
     */
    @Override
    public void setOnUnAuthorized(String apiName) {
        this.apiName = apiName;
        callLogin();
    }

    /**
     * Reads the mobile number, password and registration token from secure preferences, each
     * defaulting to a single space when missing.
     */
    private void callLogin() {
        JSONObject jsonObject = JSONRequest.loginJsonRequest(preferences.getString(ConstantUtils.MOBILE_NO, " "), preferences.getString(ConstantUtils.PASSWORD, " "), preferences.getString(ConstantUtils.REG_TOKEN, " "));
        GetLogInAsynTask getLogInAsynTask = new GetLogInAsynTask(this, jsonObject);
        getLogInAsynTask.setOnAsynTaskFinishedListener(this);
        getLogInAsynTask.execute();
    }

    /**
     * The request body comes from SubmitRequest.submitDataToServer. The user id defaults to 0 and
     * the auth key to an empty string when not stored.
     */
    private void submitJobData() {
        SubmitJobVisitAsynctask submitJobVisitAsynctask = new SubmitJobVisitAsynctask(SubmitCallActivity.this, preferences.getInt(ConstantUtils.PREF_USER_ID, 0)
                , SubmitRequest.submitDataToServer(SubmitCallActivity.this));
        submitJobVisitAsynctask.setOnAsynTaskFinishedListener(this);
        submitJobVisitAsynctask.setOnUnAuthorizedListener(SubmitCallActivity.this);
        submitJobVisitAsynctask.execute(preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
    }


    /**
     * Opens HomeActivity as the root of a fresh task, so back cannot return to this screen. The
     * local job record is deleted before this activity finishes.
     */
    private void startNewActivity() {
        findViewById(R.id.submit_data_progress_bar).setVisibility(View.GONE);
        AndroidUtils.showToast(getApplicationContext(), getResources().getString(R.string.toast_data_submitted));
        Intent intent = new Intent(SubmitCallActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        ZedAxisDataController.getInstance(SubmitCallActivity.this).deleteJob(jobId);
        finish();
    }

    /**
     * First step of the online submit chain. It shows the progress bar, which stays visible until
     * the chain fails or startNewActivity hides it.
     */
    private void validateDevice() {
        findViewById(R.id.submit_data_progress_bar).setVisibility(View.VISIBLE);
        ValdateDeviceAsynctask valdateDeviceAsynctask = new ValdateDeviceAsynctask(this,
                preferences.getInt(ConstantUtils.PREF_USER_ID, 0),
                ValidateDeviceRequest.validateDeviceRequest(preferences.getString(ConstantUtils.REG_TOKEN, "")
                ));
        valdateDeviceAsynctask.setOnUnAuthorizedListener(this);
        valdateDeviceAsynctask.setOnAsynTaskFinishedListener(this);
        valdateDeviceAsynctask.execute(preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
    }


    /**
     * Starts one upload task per returned path, and count holds the number of paths. An empty
     * list goes straight to submitJobData. A null list ends the chain without submitting.
     */
    private void uploadImage() {
        ArrayList<String> imagePath = SubmitRequest.submitImageToServer(SubmitCallActivity.this);
        if (imagePath != null) {
            count = imagePath.size();
            if (count > 0) {
                for (int i = 0; i < imagePath.size(); i++) {
                    UploadImageAsyncTask uploadImageAsyncTask = new UploadImageAsyncTask(SubmitCallActivity.this,
                            preferences.getInt(ConstantUtils.PREF_USER_ID, 0),
                            imagePath.get(i), getApplicationContext().getFilesDir().getPath()
                            + File.separator + "." + getResources().getString(R.string.app_name)
                            + File.separator + imagePath.get(i));
                    uploadImageAsyncTask.setOnAsynTaskFinishedListener(this);
                    uploadImageAsyncTask.setOnUnAuthorizedListener(this);
                    uploadImageAsyncTask.execute(preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));
                }
            } else {
                submitJobData();
            }
        }
    }

    /**
     * Each task gets the generated photo name and the file of that name in the app's dot-prefixed
     * folder. storeFile saved the photo under the same name when it was taken.
     */
    private void uploadDefectiveImage(List<newDefectimagemodel> imageDetailsList) {
        if (imageDetailsList != null) {
            // The counter is set before any task starts. Task results are delivered on the main
            // thread only after this loop returns, so no result can arrive before the count is in
            // place.
            defimagecount = imageDetailsList.size();
            if (defimagecount > 0) {
                for (int i = 0; i < imageDetailsList.size(); i++) {
                    UploadDefectiveImageAsynctask uploadImageAsyncTask = new UploadDefectiveImageAsynctask(SubmitCallActivity.this,
                            preferences.getInt(ConstantUtils.PREF_USER_ID, 0),
                            imageDetailsList.get(i).getImageNameWithDetail(), getApplicationContext().getFilesDir().getPath()
                            + File.separator + "." + getResources().getString(R.string.app_name)
                            + File.separator + imageDetailsList.get(i).getImageNameWithDetail());
                    uploadImageAsyncTask.setOnAsynTaskFinishedListener(this);
                    uploadImageAsyncTask.setOnUnAuthorizedListener(this);
                    uploadImageAsyncTask.execute(preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""));

                }
            }
        }
    }


    /**
     * The preference flag is cleared on every result, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        preferences.putBoolean("prefIsAppGoingToTakePhoto", false);
        // Signature result: the image at the returned path is shown in the signature view. The
        // name sent to the server is built from the job assign id and the static time value, for
        // example "<assignId>_Sig_<time>.png".
        if (requestCode == 2016) {
            if (resultCode == RESULT_OK) {
                String uri = data.getStringExtra(ConstantUtils.SIGNED_IMAGE_PATH);
                if (!uri.isEmpty()) {
                    signatureBitmap = BitmapFactory.decodeFile(uri);
                    imgsignature.setImageBitmap(signatureBitmap);
                    signatureImage = getIntent().getStringExtra(ConstantUtils.INTENT_JOBASSINE_ID) + "_Sig_" + time + ".png";
                }
            }
        } else if ((requestCode == 12345) && (resultCode == RESULT_OK)) {


            // Camera result with RESULT_OK. A single returned path becomes the new photo, named
            // from the job number, a millisecond timestamp and the running imagenumber; the first
            // photo gets suffix 0.
            try {
                List<String> imagepath = (List<String>) data.getSerializableExtra("EXTRA_IMAGE_PATH");

                if (imagepath != null && imagepath.size() == 1) {
                    defectiveImagePath = imagepath.get(0);
                    defectiveImage = getIntent().getStringExtra(ConstantUtils.INTENT_JOB_NUMBER) + "_"
                            + AndroidUtils.getCurrentDateTimewithMilisecond()
                            + "_" + (imagenumber++) + ".png";
                }

                if (defectiveImagePath != null && !defectiveImagePath.isEmpty()) {
                    Bitmap imageBitmap = BitmapFactory.decodeFile(defectiveImagePath);

                    // A new adapter and layout manager are built from the whole list on every
                    // photo, so the strip shows all photos taken so far.
                    newDefectimagemodel = new newDefectimagemodel();
                    newDefectimagemodel.setImageNameWithDetail(defectiveImage);
                    newDefectimagemodel.setImage(imageBitmap);
                    newDefectimagemodel.setImageType(0);
                    recyclerviewdefimagelist.add(newDefectimagemodel);

                    feedbackImageAdapter = new FeedbackImageAdapter(SubmitCallActivity.this, recyclerviewdefimagelist);
                    LinearLayoutManager imageLayoutManagernew = new LinearLayoutManager(SubmitCallActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    rvFeedbackImage.setLayoutManager(imageLayoutManagernew);
                    rvFeedbackImage.setItemViewCacheSize(100);
                    rvFeedbackImage.setItemAnimator(new DefaultItemAnimator());
                    rvFeedbackImage.setAdapter(feedbackImageAdapter);

                    // The bitmap is first written at full quality under the generated name. The
                    // background thread then shrinks that stored copy in place, so the file in the
                    // app folder is the one later uploaded.
                    defectiveImagePath = storeFile(imageBitmap);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File f = saveBitmapToFile(new File(defectiveImagePath));
                            Log.i(TAG, "" + f.length());
                        }
                    }).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 12345 && data != null) {

            // Branch for request 12345 without RESULT_OK but with data. It names the photo from
            // the job assign id and the static time, and shows it in the single thumbnail view
            // instead of adding it to the photo list.
            try {
                List<String> imagepath = (List<String>) data.getSerializableExtra("EXTRA_IMAGE_PATH");

                if (imagepath != null && imagepath.size() == 1) {
                    defectiveImagePath = imagepath.get(0);
                    defectiveImage = getIntent().getStringExtra(ConstantUtils.INTENT_JOBASSINE_ID) + "_" + time + ".png";

                    if (defectiveImagePath != null && !defectiveImagePath.isEmpty()) {
                        Bitmap imageBitmap = BitmapFactory.decodeFile(defectiveImagePath);
                        defectiveImagePath = storeFile(imageBitmap);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                File f = saveBitmapToFile(new File(defectiveImagePath));
                                Log.i(TAG, "" + f.length());
                            }
                        }).start();

                        // A photo that failed to decode shows the "select" text again in place of
                        // the thumbnail.
                        if (imageBitmap != null) {
                            addPhotoImgPathTxt.setVisibility(View.GONE);
                            thumbnailImg.setVisibility(View.VISIBLE);
                            thumbnailImg.setImageBitmap(imageBitmap);
                        } else {
                            addPhotoImgPathTxt.setVisibility(View.VISIBLE);
                            addPhotoImgPathTxt.setText(getResources().getString(R.string.select));
                            thumbnailImg.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Shrinks an image file to 640 pixels wide, keeping the aspect ratio, and overwrites it as a
     * JPEG at quality 70. Files whose half-size decode is 160 pixels wide or less are left
     * untouched, and an IOException returns null.
     */
    public File saveBitmapToFile(File file) {
        try {

            // BitmapFactory options to downsize the image
            BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
            sizeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            sizeOptions.inJustDecodeBounds = false;
            // This first pass decodes at half size only to read dimensions, so the outWidth and
            // outHeight read below are the halved sizes. A 4000x3000 photo reports 2000x1500.
            sizeOptions.inSampleSize = 2;
            // factor of downsizing the image

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, sizeOptions);
            inputStream.close();

            // The new width we want to scale to
            final int REQUIRED_SIZE = 640;

            int width_tmp = sizeOptions.outWidth, height_tmp = sizeOptions.outHeight;


            // With 2000x1500, scaledHeight is 1500*640/2000 = 480 and inSampleSize is
            // max(2000/640, 1500/480) = max(3, 3) = 3. The decoder rounds this down to a power of
            // two, so the original decodes at 2000x1500.
            if (width_tmp > 160) {
                // keep the aspect ratio for the new height
                int scaledHeight = height_tmp * REQUIRED_SIZE / width_tmp;


                inputStream = new FileInputStream(file);
                BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
                scaleOptions.inSampleSize = Math.max(width_tmp / REQUIRED_SIZE, height_tmp / scaledHeight);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, scaleOptions);
                inputStream.close();


                // resize to desired dimensions
                Matrix matrix = new Matrix();
                // A CENTER fit into 640x480 uses the smaller of the two ratios. Here 640/2000 =
                // 480/1500 = 0.32, so values[0] and values[4] are both 0.32 and the result is
                // 640x480.
                RectF inRect = new RectF(0, 0, bitmap.getWidth(),
                        bitmap.getHeight());

                RectF outRect = new RectF(0, 0, REQUIRED_SIZE, scaledHeight);
                matrix.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);

                float[] values = new float[9];
                matrix.getValues(values);

                // resize bitmap
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        (int) (bitmap.getWidth() * values[0]),
                        (int) (bitmap.getHeight() * values[4]), true);
                // The scaled image is written over the same file it was read from, so the path
                // held by the caller stays valid.
                file.createNewFile();

                FileOutputStream outputStream = new FileOutputStream(file);

                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                outputStream.close();
            }

            // Small images come back unchanged, and the same File object is returned in both
            // cases.
            return file;
        } catch (IOException e) {
            Log.e("Image", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the dot-prefixed folder under the app's
     * files directory, creating the folder when needed. The file is named after the current
     * defectiveImage field.
     */
    public String storeFile(Bitmap imageBitmap) {
        File imageDirectory;

        String path = getApplicationContext().getFilesDir().getPath() + File.separator + "." + getResources().getString(R.string.app_name);
        imageDirectory = new File(path);
        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
        }

        // Create a file to save the image
        String fileName = this.defectiveImage;
        File file = new File(path, fileName);
        // A file left over with the same name is removed first. The path is returned even if
        // writing then fails, because the exceptions are only printed.
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.toString();
    }

    /**
     * Tap target for adding a photo. It is assigned in onCreate, and its id add_image_layout is
     * what onClick switches on.
     */
    LinearLayout addAttachmentLayout;

    /**
     * The text shown is what submit sends as the revisit date. Once set, it replaces the "Select
     * Date" placeholder that blocks validation.
     */
    @Override
    public void onDateSelected(String dateValue, String source) {
        txt_revisit_date.setText(dateValue);
        fromDate = dateValue;
    }

}
