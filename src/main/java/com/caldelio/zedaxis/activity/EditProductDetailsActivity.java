/*
 * Shows a stored product record for editing and writes changes back to the local database.
 * onCreate takes the customer product id from the launching intent, loads the matching product
 * rows through ZedAxisDataController and fills three labels and three edit fields. The toolbar
 * logo serves as the back button, found through getToolbarLogoIcon. The check-mark icon saves in
 * two calls keyed by the same product id. editProductInfo receives the shown name, model code and
 * serial number, and editProductInfoCallList receives the symptom, warranty status and problem
 * description.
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
import com.caldelio.zedaxis.model.ViewMyProdInfo;

import java.util.ArrayList;

public class EditProductDetailsActivity extends  AppCompatActivity {

    private ImageView imageRightLogo,imageLogOutLogo;
    /**
     * These three are plain TextViews, so the user cannot change them here and their text is saved
     * back exactly as loaded.
     */
    private TextView prodName,symptom,warrantyStatus;
    private EditText modelNo,probDesc,serialNo;
    private String customerId,customerProductId;
    private ZedAxisDataController zedAxisDataController = null;
    /**
     * prod_id holds the loading key, and the other fields are filled from the views on each save
     * click.
     */
    private String prod_name,sym,w_status,prob_desc,mod_no,ser_no,prod_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_product_info_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.text_toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Back navigation goes through the logo view's click listener instead of the home-as-up
        // button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar_title.setText(getResources().getString(R.string.edit_prod_info));
        toolbar.setLogo(R.drawable.back_arrow);

        imageRightLogo = (ImageView) findViewById(R.id.imageRightIcon);
        imageRightLogo.setImageResource(R.drawable.check_mark_white);
        imageRightLogo.setVisibility(View.VISIBLE);

        imageLogOutLogo = (ImageView) findViewById(R.id.imageLogOutIcon);
        imageLogOutLogo.setVisibility(View.GONE);

        prodName=(TextView)findViewById(R.id.txtProdName);
        symptom=(TextView)findViewById(R.id.txtSymptom);
        warrantyStatus=(TextView)findViewById(R.id.warrantyStatus);
        modelNo=(EditText)findViewById(R.id.editModelNo);
        probDesc=(EditText)findViewById(R.id.editProdDesc);
        serialNo=(EditText)findViewById(R.id.editSerialNo);


        // Expects "customerProductId" among the extras; when the intent has none, getExtras
        // returns null and this line throws.
        Bundle bundle = getIntent().getExtras();
        customerId = bundle.getString("customerId");
        customerProductId = bundle.getString("customerProductId");
        //assign a Class reference to the zedAxisDataController
        zedAxisDataController = new  ZedAxisDataController(getApplicationContext());

        // Keeping the loading key in prod_id makes the save write to the same product that was
        // loaded.
        prod_id=customerProductId;
        ArrayList<ViewMyProdInfo> productInfo = zedAxisDataController.getProductInfo(prod_id);
        // Each row overwrites every field, so with several rows the last one is shown. An empty
        // list leaves the fields as the layout defines them.
        for(ViewMyProdInfo prodInfoDetail : productInfo){


                prodName.setText(prodInfoDetail.getModelName());
                symptom.setText(prodInfoDetail.getSymptomDesc());
                warrantyStatus.setText(prodInfoDetail.getWarrantyStatus());
                modelNo.setText(prodInfoDetail.getModelCode());
                probDesc.setText(prodInfoDetail.getProblemDesc());
                serialNo.setText(prodInfoDetail.getSerialNo());



        }

        // This must follow setLogo, because the logo view is found by its content description.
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
                // Values are read untrimmed; prod_name is the text of the name label, which was
                // filled from the model name.
                prod_name=prodName.getText().toString();
                sym=symptom.getText().toString();
                w_status=warrantyStatus.getText().toString();
                mod_no=modelNo.getText().toString();
                prob_desc=probDesc.getText().toString();
                ser_no=serialNo.getText().toString();

                 // The product is looked up again at save time rather than relying on the rows
                 // loaded in onCreate.
                 ArrayList<ViewMyProdInfo> prodInfoList = zedAxisDataController.getProductInfo(customerProductId);

                // If the product has no rows now, nothing is saved, no toast appears and the
                // screen stays open.
                if (!prodInfoList.isEmpty())
                {
                    // Both updates use prod_id, and they run in this order before the toast and
                    // finish.
                    zedAxisDataController.editProductInfo(prod_id,prod_name,mod_no,ser_no);
                    zedAxisDataController.editProductInfoCallList(prod_id,sym,w_status,prob_desc);
                    Toast.makeText(EditProductDetailsActivity.this,getResources().getString(R.string.succesfully_updated),Toast.LENGTH_SHORT).show();
                    finish();

                }



            }
        });

        }

    /**
     * Finds the toolbar's logo view by temporarily giving the logo a content description and
     * searching for it, and returns null when nothing matches.
     */
    public static View getToolbarLogoIcon(Toolbar toolbar){
        //check if contentDescription previously was set
        boolean hadNoContentDescription = TextUtils.isEmpty(toolbar.getLogoDescription());
        // The placeholder is used only when the logo had no description.
        String contentDescription = String.valueOf(!hadNoContentDescription ? toolbar.getLogoDescription() : "logoContentDescription");
        // The description must be set before findViewsWithText runs, since that call only matches
        // descriptions already on views.
        toolbar.setLogoDescription(contentDescription);
        ArrayList<android.view.View> potentialViews = new ArrayList<android.view.View>();
        //find the view based on it's content description, set programatically or with android:contentDescription
        toolbar.findViewsWithText(potentialViews,contentDescription, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View logoIcon = null;
        // If several views match, the first one found is returned.
        if(potentialViews.size() > 0){
            logoIcon = potentialViews.get(0);
        }
        //Clear content description if not previously present
        if(hadNoContentDescription)
            toolbar.setLogoDescription(null);
        // A null result means no view had the description, for example when the toolbar has no
        // logo.
        return logoIcon;
    }


}
