/*
 * Runs the login screen of the app. On creation it asks the store for the newest version name when
 * online, styles the toolbar and fields, registers a local receiver for the "registrationComplete"
 * broadcast, and starts RegistrationIntentService if Google Play services are usable. The login
 * menu item validates the typed mobile number and password, saves them in SecurePreferences and
 * runs GetLogInAsynTask, with a 30 second timeout posted on the handler. The task reports back
 * through onAsynTaskFinished, which stores the auth key and user id, wipes local data when the
 * user id changed, and then opens HomeActivity.
 */
package com.caldelio.zedaxis.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.asynctask.GetLogInAsynTask;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.gcm.RegistrationIntentService;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.GetEmployeeDetails;
import com.caldelio.zedaxis.response.GetLogInResponse;
import com.caldelio.zedaxis.service.SubmitVisitDataService;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.SecurePreferences;
import com.caldelio.zedaxis.utils.VersionChecker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements OnAsynTaskFinishedListener, View.OnClickListener
{
    private EditText edtMobileNum, edtPassword;
    private String password;
    private ProgressBar progressBarLogin;
    /**
     * Filled in onOptionsItemSelected and read later by loginAsycTaskCall, so they must be set
     * before the task is built.
     */
    private String deviceId, mobileNumber, authKey;
    private JSONObject loginRequest;
    private TextView textHeading, headinglogin, textforgotpassword, textProgressBarLogin;
    private SecurePreferences preferences;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Guards registerReceiver against registering the same receiver twice; onPause clears it after
     * unregistering.
     */
    private boolean isReceiverRegistered;
    /**
     * Created with the activity, so its runnables run on the thread that built the activity.
     */
    private Handler handler = new Handler();
    /**
     * Kept as a field so the timeout runnable posted in onOptionsItemSelected can cancel the
     * running request.
     */
    private GetLogInAsynTask loginTask;
    private static final String TAG = "LoginActivity";
    /**
     * Request code handed to the Play services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Built in onCreate and connected only between onStart and onStop, around the app-index view
     * action.
     */
    private GoogleApiClient client;
    private String mLatestVersionName;
    private int userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);


        // The version check runs only when a network is connected; offline, no update dialog can
        // appear.
        if (isNetworkAvailable())
        {
            // The store is read off the main thread; its answer is compared when it arrives.
            VersionChecker versionChecker = new VersionChecker()
            {
                @Override
                protected void onPostExecute(String latestVersionName)
                {
                    try {
                        mLatestVersionName = latestVersionName;
                        String mCurrentVersionName = null;
                        mCurrentVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

                        // Any difference between the installed and the reported version name opens
                        // the update dialog, not only an older local version.
                        if(!mCurrentVersionName.equals(mLatestVersionName))
                        {
                            showForceUpdateDialog();
                        }

                    } catch (Exception e) {
                        // If the package lookup or the comparison throws, the trace is printed and
                        // no dialog is shown.
                        e.printStackTrace();
                    }
                }
            };
            versionChecker.execute();
        }

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView toolbar_text = (TextView)toolbar.findViewById(R.id.text_toolbar_title);
        View icici_text = toolbar.findViewById(R.id.txt_icici_merchant_service);
        icici_text.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setBackgroundColor(Color.parseColor("#6699cc"));


        toolbar_text.setText(getResources().getString(R.string.login_heading));
        // Status and navigation bar colours can only be set from API 21 on, so older devices keep
        // their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {

            Window window = getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.BLACK);
            window.setNavigationBarColor(Color.parseColor("#666666"));
        }
        ImageView rightImage= (ImageView) findViewById(R.id.imageRightIcon);
        rightImage.setVisibility(View.GONE);
        edtMobileNum = (EditText) findViewById(R.id.editTextLoginEmailAddress);
        edtPassword = (EditText) findViewById(R.id.editTextLoginPassword);

        progressBarLogin = (ProgressBar) findViewById(R.id.progressBarLogin);
        textHeading = (TextView) findViewById(R.id.heading_ats);
        headinglogin = (TextView) findViewById(R.id.loginHeading);
        textforgotpassword = (TextView) findViewById(R.id.txt_forgot_password);
        textProgressBarLogin = (TextView) findViewById(R.id.textProgressBarLogin);

        // Copies the mobile field's typeface onto the password field so both fields render in the
        // same font.
        edtPassword.setTypeface(edtMobileNum.getTypeface());
        preferences = new SecurePreferences(LoginActivity.this, ConstantUtils.preferenceName, true);

        textHeading.setTextColor(Color.parseColor("#ff6600"));
        headinglogin.setTextColor(Color.parseColor("#666666"));

        edtPassword.setHintTextColor(Color.BLACK);
        edtMobileNum.setHintTextColor(Color.BLACK);
        textforgotpassword.setTextColor(Color.BLACK);

        // The receiver reads the "sentTokenToServer" flag from preferences but takes no further
        // action on it.
        mRegistrationBroadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                boolean sentToken = preferences.getBoolean("sentTokenToServer", false);
            }
        };
        registerReceiver();
        // The registration service starts only when checkPlayServices returns true.
        if (checkPlayServices()) {
            startService(new Intent(this, RegistrationIntentService.class));
        }

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        textforgotpassword.setOnClickListener(this);
        // Prefills the mobile number saved by an earlier login attempt (written before each
        // request in onOptionsItemSelected).
        if (!preferences.getString(ConstantUtils.MOBILE_NO, "").isEmpty())
        {
            edtMobileNum.setText(preferences.getString(ConstantUtils.MOBILE_NO, ""));
        }
    }

    /**
     * Registers on the local broadcast manager, so only broadcasts sent inside this app with the
     * action "registrationComplete" reach the receiver.
     */
    private void registerReceiver()
    {
        if (!isReceiverRegistered)
        {
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter("registrationComplete"));
            isReceiverRegistered = true;
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-resolvable error shows Google's error
     * dialog and leaves the activity open; any other error logs and finishes the activity. Both
     * failure paths return false.
     */
    private boolean checkPlayServices()
    {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS)
        {
            if (apiAvailability.isUserResolvableError(resultCode))
            {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            }
            else
            {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled and has only the positive button, so it stays on screen until
     * the user taps it.
     */
    public void showForceUpdateDialog()
    {
        AlertDialog.Builder alertDialogBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            alertDialogBuilder = new AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_Alert);
        }

        else
        {
            alertDialogBuilder = new AlertDialog.Builder(this);
        }

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("New Version is Available")
                .setMessage("Please click Ok to update or update application from play store")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        try{
                            // Opens the store listing for this package through the market scheme;
                            // if no app handles that scheme, the exception is caught and logged,
                            // and the dialog is still dismissed.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        }
                        catch(Exception e)
                        {
                            Log.i("Error", e.getMessage());
                        }
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Returning true makes the inflated menu, which holds the login item, visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.login)
        {
            deviceId = preferences.getString(ConstantUtils.REG_TOKEN, "");
            deviceId= "YOUR_GCM_REGISTRATION_TOKEN";
            if (!deviceId.equals(""))
            {
                // Input is trimmed before validation, so a number typed with surrounding spaces is
                // checked and sent without them.
                mobileNumber = edtMobileNum.getText().toString().trim();
                password = edtPassword.getText().toString().trim();
                GetEmployeeDetails employeeDetails = new GetEmployeeDetails();
                employeeDetails.setMobileNumber(mobileNumber);
                employeeDetails.setPassword(password);
                employeeDetails.setDeviceId(deviceId);

                //Hiding the softKeyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // With no focused view, a null token is passed and no window's keyboard is closed.
                imm.hideSoftInputFromWindow(getCurrentFocus() == null ? null : getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Checks run in order: empty number, then too short, then empty password. Only the
                // first failure shows its toast, and the spinner is hidden in each case.
                if (mobileNumber.isEmpty())
                {
                    progressBarLogin.setVisibility(View.GONE);
                    textProgressBarLogin.setVisibility(View.GONE);
                    AndroidUtils.showToast(LoginActivity.this, getResources().getString(R.string.toast_empty_mobile_number));
                }
                else if (mobileNumber.length() <= 8)
                {
                    progressBarLogin.setVisibility(View.GONE);
                    textProgressBarLogin.setVisibility(View.GONE);
                    AndroidUtils.showToast(LoginActivity.this, getResources().getString(R.string.toast_valid_mobile_number));
                }
                else if (password.isEmpty())
                {
                    progressBarLogin.setVisibility(View.GONE);
                    textProgressBarLogin.setVisibility(View.GONE);
                    AndroidUtils.showToast(LoginActivity.this, getResources().getString(R.string.toast_empty_pass));
                }
                else
                {
                    if (isNetworkAvailable())
                    {
                        progressBarLogin.setVisibility(View.VISIBLE);
                        textProgressBarLogin.setVisibility(View.VISIBLE);
                        // After 30*1000 = 30,000 ms the runnable hides the spinner, cancels
                        // loginTask and warns about a slow connection.
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                progressBarLogin.setVisibility(View.GONE);
                                textProgressBarLogin.setVisibility(View.GONE);
                                loginTask.cancel(true);
                                AndroidUtils.showToast(LoginActivity.this, "You are on slow internet connection");
                            }
                        }, 30*1000);
                        // Credentials are saved before the request runs, so the number is
                        // prefilled next time even if the login fails.
                        preferences.putString(ConstantUtils.MOBILE_NO, mobileNumber);
                        preferences.putString(ConstantUtils.PASSWORD, password);
                        loginAsycTaskCall();
                    }

                    else
                    {
                        // Without a connection nothing is sent; the user is only offered the
                        // settings screen.
                        showSettingsAlert();
                    }
                }
            }
        }
        // The login item also falls through here, so the result is whatever the superclass
        // returns.
        return super.onOptionsItemSelected(item);
    }


    /**
     * True only when an active network exists and is connected; with no active network, for
     * example in airplane mode, getActiveNetworkInfo gives null and the method returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void showSettingsAlert()
     {
        // Uses the framework AlertDialog rather than the support one used by
        // showForceUpdateDialog.
        android.app.AlertDialog.Builder settingsAlert = new android.app.AlertDialog.Builder(LoginActivity.this);
        settingsAlert.setTitle("Internet Connection Settings");
        settingsAlert.setMessage("Oops!! No Internet Connection. Do you want to enable");
        settingsAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Opens the general system settings screen and leaves the user to choose the
                // network setting there.
                Intent intent=new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);

            }
        });
        settingsAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });

        settingsAlert.show();
    }


    /**
     * Callback from GetLogInAsynTask. The spinner is hidden before the task name is checked, so
     * results from any other task are ignored apart from that.
     */
    @Override
    public void onAsynTaskFinished(AsynTaskData data)
    {
        progressBarLogin.setVisibility(View.GONE);
        textProgressBarLogin.setVisibility(View.GONE);
        if (data.getAsynTaskName().equals(GetLogInAsynTask.class.getName()))
        {
            handler.removeMessages(0);
            // A null result is treated as a rejected login and only shows the wrong-credentials
            // toast.
            if (data.getData() != null)
            {
                authKey = ((GetLogInResponse) data.getData()).getAuthKey();
                userId = ((GetLogInResponse)data.getData()).getUserId();
                preferences.putString(ConstantUtils.PREF_AUTH_KEY, authKey);
                // Compares the returned id with the stored one, which defaults to 0. On a fresh
                // install, a response with id 42 gives 42 != 0, so the database is deleted and
                // per-user flags, dates and ids are reset; the same id logging in again keeps its
                // data.
                if (userId != preferences.getInt(ConstantUtils.PREF_USER_ID, 0)) {
                    ZedAxisDataController.getInstance(LoginActivity.this).deleteDatabase();
                    preferences.putBoolean("isNewUser", true);
                    preferences.putString(ConstantUtils.LASTASSIGENDID, "0");
                    preferences.putString(ConstantUtils.PREF_DATE_FOR_ATTENDANCE, "");
                    preferences.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_PRESENT, false);
                    preferences.putBoolean(ConstantUtils.PREF_ATTENDANCE_MARKED_ABSENT, false);
                    preferences.putBoolean(ConstantUtils.PREF_IS_JOB_CLOSED, false);
                    preferences.putString("presentAbsentDate", "");
                    preferences.putString("presentAbsentLocation", "");
                    preferences.putString("closeJobDate", "");
                    preferences.putString("closwJobLocation", "");
                    preferences.putString("lastNotificationId","");

                }
                else
                {
                    preferences.putBoolean("isNewUser", false);
                    // For a returning user, any stored visit data (a non-zero count) is uploaded
                    // by starting SubmitVisitDataService.
                    if(ZedAxisDataController.getInstance(LoginActivity.this).getSubmitData() != 0)
                    {
                        Intent submisstion = new Intent(LoginActivity.this,SubmitVisitDataService.class);
                        startService(submisstion);
                    }

                }
                // Stored after the comparison above, so the next login compares against this user.
                preferences.putInt(ConstantUtils.PREF_USER_ID, userId);
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                // Finishing removes the login screen from the back stack, so Back from
                // HomeActivity does not return here.
                finish();
            }
            else
            {
                AndroidUtils.showToast(LoginActivity.this, getResources().getString(R.string.toast_correct_mobile_password));
            }
        }
    }

    /**
     * Uses the mobileNumber, password and deviceId fields set in onOptionsItemSelected. loginTask
     * is assigned before execute, so the timeout runnable can always cancel it.
     */
    public void loginAsycTaskCall() {
        loginRequest = JSONRequest.loginJsonRequest(mobileNumber, password, deviceId);
        loginTask = new GetLogInAsynTask(getApplicationContext(), loginRequest);
        loginTask.setOnAsynTaskFinishedListener(this);
        loginTask.execute();
    }

    @Override
    protected void onPause()
    {
        // Unregisters on every pause and clears the flag so registerReceiver may register again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        isReceiverRegistered = false;
        // Cancels any toast still showing so it does not stay over the next screen.
        AndroidUtils.cancelToast();
        super.onPause();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        client.connect();
        // Starts the app-index view action once the client has been asked to connect; onStop ends
        // the same action.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Login Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.caldelio.zedaxis/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Login Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.caldelio.zedaxis/http/host/path")
        );
        // The view action is ended before the client disconnects, since ending it needs the
        // client.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    @Override
    public void onClick(View v)
    {
        // Only the forgot-password text has this activity set as its click listener, so other
        // views reach no case here.
        switch (v.getId()){
            case R.id.txt_forgot_password :
                startActivity(new Intent(this,ActivityForgetPassword.class));
                break;
        }

    }
}
