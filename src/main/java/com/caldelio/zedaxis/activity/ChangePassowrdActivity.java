/*
 * Lets a signed-in user change their password. onCreate sets up the toolbar, the four input fields
 * and the secure preferences store. A click on the change button is checked in onClick, and then
 * ChangePassword starts ChangePasswordAsyncTask with a JSON request and the stored auth key and
 * user id. The task reports back through onAsynTaskFinished. On a non-null result it saves the new
 * password into the same preferences and closes the screen. The preferences field serves both the
 * request and the result, so onCreate must create it before any click.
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
import com.caldelio.zedaxis.asynctask.ChangePasswordAsyncTask;
import com.caldelio.zedaxis.listener.OnAsynTaskFinishedListener;
import com.caldelio.zedaxis.model.AsynTaskData;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.JSONRequest;
import com.caldelio.zedaxis.utils.SecurePreferences;

public class ChangePassowrdActivity extends AppCompatActivity implements View.OnClickListener,OnAsynTaskFinishedListener{

    /**
     * edtNewPassword is read again when the task finishes, so the text it holds at that moment is
     * what gets saved.
     */
    private EditText edtOldPassword,edtNewPassword,edtConfirmPassword,edtUserName;
    private SecurePreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.text_toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar_title.setText(getResources().getString(R.string.change_password_title));
        ImageView rightIcon = (ImageView) findViewById(R.id.imageRightIcon);
        rightIcon.setVisibility(View.GONE);

        edtOldPassword = (EditText)findViewById(R.id.editOldPassword);
        edtNewPassword = (EditText)findViewById(R.id.editNewPassword);
        edtConfirmPassword = (EditText)findViewById(R.id.editConfirmPassword);
        edtUserName = (EditText) findViewById(R.id.editUserName);

        preferences = new SecurePreferences(this, ConstantUtils.preferenceName, true);
        // onClick still checks the view id, so any other view routed to this listener is ignored.
        findViewById(R.id.change_password).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow enabled in onCreate acts like the back key, and super is still called
        // afterwards for every item.
        if (id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.change_password){
            // All four values are trimmed, so leading or trailing spaces never count; for example
            // "abc " as the new password and "abc" as the confirmation match.
            String userName = edtUserName.getText().toString().trim();
            String oldPassword = edtOldPassword.getText().toString().trim();
            String newPassword = edtNewPassword.getText().toString().trim();
            String confirmPassword = edtConfirmPassword.getText().toString().trim();
            // Any empty field gives the required-field toast first, so a mismatch is only reported
            // once all four fields are filled.
            if (!oldPassword.isEmpty() && !newPassword.isEmpty() && ! confirmPassword.isEmpty() && !userName.isEmpty()){
                if (!newPassword.equals(confirmPassword)){
                    AndroidUtils.showToast(getApplicationContext(), getResources().getString(R.string.toast_password_mismatch));
                }else{
                    ChangePassword(userName,oldPassword,newPassword);
                }
            }else {
                AndroidUtils.showToast(getApplicationContext(),getResources().getString(R.string.toast_enter_required_field));
            }
        }
    }

    private void ChangePassword(String userName, String oldPassword, String newPassword) {
        ChangePasswordAsyncTask changePasswordAsyncTask = new ChangePasswordAsyncTask(this,JSONRequest.changePassword(userName,oldPassword,newPassword));
        changePasswordAsyncTask.setOnAsynTaskFinishedListener(this);
        // The auth key and the user id, converted to a string, are passed in that order as the two
        // execute parameters.
        changePasswordAsyncTask.execute(preferences.getString(ConstantUtils.PREF_AUTH_KEY, ""), String.valueOf(preferences.getInt(ConstantUtils.PREF_USER_ID, 0)));
    }

    @Override
    public void onAsynTaskFinished(AsynTaskData response) {
        // The task name is compared with this task class's name, so results from other tasks
        // delivered here are ignored.
        if (response.getAsynTaskName().equals(ChangePasswordAsyncTask.class.getName())){
            // Null data counts as failure: nothing is saved, no toast is shown and the screen
            // stays open.
            if (response.getData() != null) {
                preferences.putString(ConstantUtils.PASSWORD, edtNewPassword.getText().toString().trim());
                AndroidUtils.showToast(getApplicationContext(), getResources().getString(R.string.toast_password_changed_successfully));
                finish();
            }
        }
    }
}
