/*
 * Shows one customer's stored details for editing and writes the changes back to the local
 * database. onCreate reads the customer id from the launching intent, loads that customer's
 * records through ZedAxisDataController and fills the seven edit fields from the first record. The
 * toolbar logo serves as the back button: getToolbarLogoIcon finds the logo's view so that a click
 * listener on it can finish the activity. The check-mark icon on the right reads the fields and
 * saves them with editCustomerDetails under the same customer id, then shows a toast and closes
 * the screen.
 */
package com.caldelio.zedaxis.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.response.GetCustomerDetailResponse;

import java.util.ArrayList;

public class EditCustDetailsActivity extends AppCompatActivity {

    /**
     * imageRightLogo becomes the save button, and imageLogOutLogo is hidden on this screen.
     */
    private ImageView imageRightLogo,imageLogOutLogo;
    private EditText editFirstName,editMiddleName,editLastName,editAddress1,editAddress2,editPhoneNo,editEmailId;
    private String customerId,customerProductId;
    /**
     * Created in onCreate and reused by the save listener, so loading and saving go through the
     * same controller instance.
     */
    private ZedAxisDataController zedAxisDataController=null;
    private String cust_id,fname,mname,lname,add1,add2,phnNo,email;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_customer_details_layout);

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.text_toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Home-as-up is off; instead the back arrow is drawn as the toolbar logo, and the listener
        // on the logo view handles it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar_title.setText(getResources().getString(R.string.edit_cust_details));
        toolbar.setLogo(R.drawable.back_arrow);

        imageRightLogo = (ImageView) findViewById(R.id.imageRightIcon);
        imageRightLogo.setImageResource(R.drawable.check_mark_white);
        imageRightLogo.setVisibility(View.VISIBLE);

        imageLogOutLogo = (ImageView) findViewById(R.id.imageLogOutIcon);
        imageLogOutLogo.setVisibility(View.GONE);

        editFirstName=(EditText)findViewById(R.id.editFirstName);
        editMiddleName=(EditText)findViewById(R.id.editMiddleName);
        editLastName=(EditText)findViewById(R.id.editLastName);
        editAddress1=(EditText)findViewById(R.id.editAddressLine1);
        editAddress2=(EditText)findViewById(R.id.editAddressLine2);
        editPhoneNo=(EditText)findViewById(R.id.editPhoneNo);
        editEmailId=(EditText)findViewById(R.id.editEmailAddress);


        Bundle bundle = getIntent().getExtras();
        // Expects the launching intent to carry extras with a "customerId" string; when the intent
        // has no extras, getExtras returns null and this line throws.
        customerId = bundle.getString("customerId");
        customerProductId = bundle.getString("customerProductId");
        //assign a Class reference to the zedAxisDataController
        zedAxisDataController = new  ZedAxisDataController(getApplicationContext());
        // Only the first record is used, so the list must hold at least one entry or get(0)
        // throws.
        ArrayList<GetCustomerDetailResponse> customerDetails = zedAxisDataController.getCustomerDetails(customerId);
        editFirstName.setText(customerDetails.get(0).getFirstName());
        editMiddleName.setText(customerDetails.get(0).getMiddleName());
        editLastName.setText(customerDetails.get(0).getLastName());
        editAddress1.setText(customerDetails.get(0).getAddress1());
        editAddress2.setText(customerDetails.get(0).getAddress2());
        editPhoneNo.setText(customerDetails.get(0).getMobileNo());
        editEmailId.setText(customerDetails.get(0).getEmailAddress());

        // This must run after setLogo, because the lookup finds the logo view by its content
        // description.
        View logoView = getToolbarLogoIcon(toolbar);
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageRightLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are taken as typed, with no trimming or validation.
                fname=editFirstName.getText().toString();
                mname=editMiddleName.getText().toString();
                lname=editLastName.getText().toString();
                add1=editAddress1.getText().toString();
                add2=editAddress2.getText().toString();
                phnNo=editPhoneNo.getText().toString();
                email=editEmailId.getText().toString();
                zedAxisDataController.getAllCustomerDetails();

                // Saves under customerId from the intent, the same key that was used to load the
                // fields.
                zedAxisDataController.editCustomerDetails(customerId,fname,mname,lname,add1,add2,phnNo,email);
                Toast.makeText(EditCustDetailsActivity.this,getResources().getString(R.string.succesfully_updated),Toast.LENGTH_SHORT).show();

                finish();

            }
        });

    }

    /**
     * Returns the view that draws the toolbar logo, or null when none is found. It gives the logo
     * a content description and then searches the toolbar's descendants for a view carrying that
     * exact description.
     */
    public static View getToolbarLogoIcon(Toolbar toolbar){
        //check if contentDescription previously was set
        boolean hadNoContentDescription = TextUtils.isEmpty(toolbar.getLogoDescription());
        // An existing description is reused, otherwise a placeholder is searched for.
        String contentDescription = String.valueOf(!hadNoContentDescription ? toolbar.getLogoDescription() : "logoContentDescription");
        // The description has to be in place before the search, since findViewsWithText matches
        // descriptions already set on the views.
        toolbar.setLogoDescription(contentDescription);
        ArrayList<android.view.View> potentialViews = new ArrayList<android.view.View>();
        //find the view based on it's content description, set programatically or with android:contentDescription
        toolbar.findViewsWithText(potentialViews,contentDescription, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View logoIcon = null;
        // If several views match, the first one found is used.
        if(potentialViews.size() > 0){
            logoIcon = potentialViews.get(0);
        }
        //Clear content description if not previously present
        if(hadNoContentDescription)
            toolbar.setLogoDescription(null);
        // A null result means no view carried the description, for example when no logo was set.
        return logoIcon;
    }


}
