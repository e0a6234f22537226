/*
 * Feeds a ViewPager with plain views, one page for each entry in the text array. Each page pairs a
 * text with the image resource at the same index. instantiateItem inflates a page, adds it to the
 * pager and returns the view itself as the page key. For that reason isViewFromObject compares by
 * identity and destroyItem removes that same object. The image array must be at least as long as
 * the text array, because the page count comes from the texts.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldelio.zedaxis.R;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Kept in index order with screenImageArray. Its length sets the page count.
     */
    private String[] screenTextArray;
    private int[] screenImageArray;
    private Context context;
    private LayoutInflater inflater;

    //Constructor
    public ViewPagerAdapter(Context con, String[] screenTextArray, int[] screenImageArray) {

        this.context = con;
        this.screenTextArray = screenTextArray;
        this.screenImageArray = screenImageArray;

    }

    //Returns number of pages
    @Override
    public int getCount() {

        return screenTextArray.length;

    }

    //Checks whether the page view belongs to the given key object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the root view that instantiateItem returned, so this cast needs
        // fragment_get_started to have a RelativeLayout root.
        return view == ((RelativeLayout) object);
    }

    //Inflates the page layout and fills in its text and image
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the container's layout params are applied but the view is not
        // added yet. It is added explicitly below.
        View view = inflater.inflate(R.layout.fragment_get_started, container,
                false);

        ImageView imageView = (ImageView) view.findViewById(R.id.image_getstarted_first);
        TextView textView = (TextView) view.findViewById(R.id.text_first_screen);

        textView.setText(screenTextArray[position]);
        // A position beyond the end of the image array throws here.
        imageView.setImageResource(screenImageArray[position]);

        ((ViewPager) container).addView(view);
        // The pager does not add page views itself, so the view is added before it is returned as
        // the key.
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, notifyDataSetChanged destroys and re-creates every page.
        return POSITION_NONE;
    }

}
