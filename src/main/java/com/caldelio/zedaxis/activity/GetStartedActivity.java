package com.caldelio.zedaxis.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.ViewPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Introduction pager shown before login. Tapping the bottom bar opens LoginActivity.
 */
public class GetStartedActivity extends AppCompatActivity implements View.OnClickListener {

    private  ViewPager viewPager;
    private PagerAdapter adapter;
    private LinearLayout clickNext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_started_screen);
        //inflate the Toolbar and TextView from this layout which will be used later to display text on Toolbar
        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.text_toolbar_title);
        setSupportActionBar(toolbar);
        //this will remove the displayed title from toolbar
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //this will hide the back/home button on this toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        //setting title on Toolbar using the variable which was associated inflated text box
        toolbar_title.setText(getResources().getString(R.string.toolbar_welcome_text));
        //setting logo on Toolbar
        toolbar.setLogo(R.drawable.app_logo_small);
        //get reference of the right side Image from layout
        ImageView rightIcon = (ImageView) findViewById(R.id.imageRightIcon);
        clickNext = (LinearLayout) findViewById(R.id.bottomBar);

        rightIcon.setVisibility(View.GONE);//this will remove the right side icon

        // These four texts and the four drawables in resId go to the adapter together, so keep
        // both arrays the same length and in the same order.
        String[] getStartedText = new String[4];
        getStartedText[0] =  getResources().getString(R.string.get_started_first_screen);
        getStartedText[1] =  getResources().getString(R.string.get_started_second_screen);
        getStartedText[2] =  getResources().getString(R.string.get_started_third_screen);
        getStartedText[3] =  getResources().getString(R.string.get_started_fourth_screen);


        viewPager = (ViewPager) findViewById(R.id.pager);
        int [] resId =  {R.drawable.illustration_one,R.drawable.illustration_two,R.drawable.illustration_three,R.drawable.illustration_four};
        adapter = new ViewPagerAdapter(this,getStartedText,resId);
        viewPager.setAdapter(adapter);

        clickNext.setOnClickListener(this);
        /*
        Indicator are the gray ovals which shows the user that how many get started pages are there and on which page user is
         */
        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);


        // Must come after setAdapter, because CirclePageIndicator throws when the pager has no
        // adapter yet.
        indicator.setViewPager(viewPager);


    }


    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.bottomBar) {
            startActivity(new Intent(this,LoginActivity.class));
            // Finishing takes the intro off the back stack, so Back from login does not return
            // here.
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs in attachBaseContext so secondary dex files are installed before other app code
        // loads classes from them.
        MultiDex.install(this);
    }
}
