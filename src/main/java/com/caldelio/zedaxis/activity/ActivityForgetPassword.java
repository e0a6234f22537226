/*
 * Lets the user enter a mobile number to request a password reset. A click on the reset button
 * trims the input, rejects an empty value and checks connectivity. It then runs
 * ForgetPasswordAsyncTask with a body from JSONRequest.forgetPassword that holds the number and
 * the client key. The task reports back through onAsynTaskFinished, which closes the screen and
 * shows a toast only when the result is for this task and carries data.
 */
package com.caldelio.zedaxis.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.asynctask.ForgetPasswordAsyncTask;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.model.ForgetPasswordRequest;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConnectivityController;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;

public class ActivityForgetPassword extends AppCompatActivity implements View.OnClickListener, OnAsynTaskFinishedListener {
    private EditText edtPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tbartextVw = toolbar.findViewById(R.id.text_toolbar_title);
        setSupportActionBar(toolbar);
        // The default title is hidden so that the custom toolbar TextView shows the screen title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tbartextVw.setText(getResources().getString(R.string.forget_password_title));
        ImageView rightIcon = findViewById(R.id.imageRightIcon);

        edtPhoneNumber = findViewById(R.id.editTextForgetPasswordNumber);
        rightIcon.setVisibility(View.GONE);
        findViewById(R.id.reset_password).setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The home case still falls through to the superclass and returns its result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_password:
                String mobileNumber = edtPhoneNumber.getText().toString().trim();
                // The value is trimmed first, so input made only of spaces counts as empty.
                if (mobileNumber.isEmpty()) {
                    AndroidUtils.showToast(getApplicationContext(), getResources().getString(R.string.toast_empty_mobile_number));
                } else {
                    ForgetPasswordRequest request = new ForgetPasswordRequest();
                    request.setUserName(mobileNumber);
                    request.setClientKey(ConstantUtils.CLIENT_KEY);
                    if (ConnectivityController.isNetworkAvailable(this)) {
                        callForgetPassword(mobileNumber);
                    } else {
                        AndroidUtils.showToast(getApplicationContext(), getResources().getString(R.string.internet_connection));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void callForgetPassword(String mobileNumber) {
        ForgetPasswordAsyncTask task = new ForgetPasswordAsyncTask(JSONRequest.forgetPassword(mobileNumber, ConstantUtils.CLIENT_KEY), this);
        // The listener is registered before execute so that the result callback comes back to this
        // activity.
        task.setOnAsynTaskFinishedListener(this);
        task.execute();
    }
    @Override
    public void onAsynTaskFinished(AsynTaskData taskResult) {
        // A result from another task, or one with null data, is ignored and the screen stays open
        // with no message.
        if (taskResult.getAsynTaskName().equals(ForgetPasswordAsyncTask.class.getName()) && taskResult.getData() != null) {
            finish();
            AndroidUtils.showToast(getApplicationContext(), "Please check your registered mail id to reset your password");
        }
    }
}
