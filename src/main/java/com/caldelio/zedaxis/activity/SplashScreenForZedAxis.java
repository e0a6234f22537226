/*
 * Shows the splash layout, then after a fixed delay sends the user to the intro, login or home
 * screen and finishes itself. onCreate binds the views, opens the SecurePreferences store and
 * tints the system bars; onResume posts a delayed Runnable that compares the stored database
 * version, checks the launch Intent for a notification flag and reads the auth key to choose the
 * destination. The Runnable reads the preferences field set in onCreate, and the lifecycle runs
 * onCreate before onResume, so the field is set before the Runnable uses it.
 */
package com.caldelio.zedaxis.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.database.SQLiteHelper;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

/**
 * Launch screen that waits SPLASH_TIME_OUT milliseconds, then sends the user to GetStartedActivity,
 * LoginActivity or HomeActivity based on stored preferences and launch extras, and finishes itself.
 */
public class SplashScreenForZedAxis extends Activity {

    private ImageView splashImage;
    private Handler handler;
    private SecurePreferences preferences;
    private TextView textspalash, companyname, subcompanyname;
    /**
     * Delay in milliseconds before routing runs; 3000 gives a three second splash each time the
     * Runnable is posted.
     */
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_for_zed_axis);
        subcompanyname = (TextView) findViewById(R.id.subcomapnyname);
        textspalash = (TextView) findViewById(R.id.textSplash);
        splashImage = (ImageView) findViewById(R.id.splashImage);
        // The third argument is passed as true; this one instance serves every read, clear and
        // write in the routing below.
        preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);
        // setStatusBarColor and setNavigationBarColor exist only from API 21, so older devices
        // keep their default bars; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to
        // paint those colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
            window.setNavigationBarColor(Color.parseColor("#666666"));
        }
        subcompanyname.setTextColor(Color.parseColor("#ff6600"));
        textspalash.setTextColor(Color.BLACK);

    }

    @Override
    protected void onResume() {
        // The Handler binds to the main thread's Looper, so the Runnable runs on the UI thread,
        // where starting activities is allowed; onResume runs again after each return to this
        // screen, so each resume schedules another routing pass.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String authKey = preferences.getString(ConstantUtils.PREF_AUTH_KEY, "");
                Intent intent;
                // Any stored database version other than this build's (3) wipes all preferences and shows the intro.
                // This includes the default 0 on a fresh install. The registration token is read
                // before clear() and written back so that it survives the wipe.
                if (preferences.getInt(ConstantUtils.PREF_DB_VERSION, 0) != SQLiteHelper.DATABASE_VERSION) {
                    String regToken = preferences.getString(ConstantUtils.REG_TOKEN, "");
                    preferences.clear();
                    preferences.putString(ConstantUtils.REG_TOKEN, regToken);
                    preferences.putBoolean(ConstantUtils.FIRST_TIME_LAUNCH, true);
                    intent = new Intent(SplashScreenForZedAxis.this, GetStartedActivity.class);
                    startActivity(intent);
                } else {
                    // Reached only when the stored version matches; getIntent() returns the Intent
                    // that started this activity, so extras put there by a notification are read
                    // here.
                    Intent launchIntent = getIntent();
                    if (launchIntent.getBooleanExtra("fromNotification", false)) { //intent from notification tap
                        // Notification taps never touch FIRST_TIME_LAUNCH: with no auth key they
                        // go to login, otherwise to home with fromNotification set.
                        if (preferences.getString(ConstantUtils.PREF_AUTH_KEY, "").isEmpty()) {
                            intent = new Intent(SplashScreenForZedAxis.this, LoginActivity.class);
                        } else {
                            intent = new Intent(SplashScreenForZedAxis.this, HomeActivity.class);
                            intent.putExtra("fromNotification", true);
                            if (launchIntent.getStringExtra("jobId") != null) {
                                // Worked case: a jobId with a local job sheet found gives
                                // openJobDetail true plus jobNo, customerId and customerProductId;
                                // a jobId whose lookup returns null, or no jobId at all, gives
                                // openJobDetail false with only customerId.
                                String jobNo = ZedAxisDataController.getInstance(SplashScreenForZedAxis.this).getJobSheetNo(launchIntent.getStringExtra("jobId"));
                                if (jobNo != null) {
                                    intent.putExtra("openJobDetail", true);
                                    intent.putExtra("detailsFragment", "yes");
                                    intent.putExtra("customerId", launchIntent.getStringExtra("customerId"));
                                    intent.putExtra("customerProductId", launchIntent.getStringExtra("customerProductId"));
                                    intent.putExtra("jobNo", jobNo);
                                } else {
                                    intent.putExtra("openJobDetail", false);
                                    intent.putExtra("customerId", launchIntent.getStringExtra("customerId"));
                                }
                            } else {
                                intent.putExtra("openJobDetail", false);
                                intent.putExtra("customerId", launchIntent.getStringExtra("customerId"));
                            }
                        }
                        // CLEAR_TOP removes activities above an existing instance of the target in
                        // the task, so repeated notification taps do not stack copies of it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else if (authKey.isEmpty()) {
                        // A normal launch without an auth key marks FIRST_TIME_LAUNCH true before
                        // login; the branch below marks it false when a key exists.
                        preferences.putBoolean(ConstantUtils.FIRST_TIME_LAUNCH, true);
                        intent = new Intent(SplashScreenForZedAxis.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        preferences.putBoolean(ConstantUtils.FIRST_TIME_LAUNCH, false);
                        intent = new Intent(SplashScreenForZedAxis.this, HomeActivity.class);
                        startActivity(intent);
                    }
                }
                // Every branch reaches here, so the splash leaves the back stack and Back from the
                // next screen does not return to it.
                finish();
            }
        }, SPLASH_TIME_OUT);
        super.onResume();
    }

    @Override
    protected void onPause() {
        handler.removeMessages(0);
        super.onPause();
    }

}
