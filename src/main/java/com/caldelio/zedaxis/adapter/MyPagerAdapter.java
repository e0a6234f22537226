/*
 * Supplies the five pages of a ViewPager through a support-library FragmentPagerAdapter, creating
 * each page's fragment when the pager asks for it. The constructor stores three listeners. Each
 * one goes only to the fragment that takes it: the calls page at position 1 gets the fragment
 * listener and the badge listener, and the notification page at position 4 gets the unread-count
 * listener. The other pages are created with no setup.
 */
package com.caldelio.zedaxis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldelio.zedaxis.fragment.AttendanceFragment;
import com.caldelio.zedaxis.fragment.CallsFragment;
import com.caldelio.zedaxis.fragment.InventoryFragment;
import com.caldelio.zedaxis.fragment.NotificationFragment;
import com.caldelio.zedaxis.fragment.ReportsFragment;
import com.caldelio.zedaxis.listener.GetFragmentInterface;
import com.caldelio.zedaxis.listener.SetBadgeListener;
import com.caldelio.zedaxis.listener.SetUnreadMessageCountLilstener;

public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * getCount returns this value, so it must match the cases in getItem, which cover positions 0
     * to 4.
     */
    private static int NUM_ITEMS = 5;
    private GetFragmentInterface fragmentInterface;
    private SetBadgeListener setBadgeListener;
    private SetUnreadMessageCountLilstener setUnreadMessageCountLilstener;

    public MyPagerAdapter(FragmentManager fragmentManager, GetFragmentInterface fragmentInterface,SetBadgeListener setBadgeListener,SetUnreadMessageCountLilstener setUnreadMessageCountLilstener) {
        super(fragmentManager);
        this.fragmentInterface = fragmentInterface;
        this.setBadgeListener=setBadgeListener;
        this.setUnreadMessageCountLilstener=setUnreadMessageCountLilstener;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position, so the setup here runs once per new fragment. Any position outside 0..4
        // returns null.
        switch (position) {
            case 0:
                return new AttendanceFragment();
            case 1:
                CallsFragment callsFragment = new CallsFragment();
                // Both listeners are handed over before the fragment is returned, so they are in
                // place before the pager attaches it.
                callsFragment.getFragment(fragmentInterface);
                callsFragment.onsetBadge(setBadgeListener);
                return callsFragment;
            case 2:
                return new InventoryFragment();
            case 3:
                return new ReportsFragment();
            case 4:
                NotificationFragment notificationFragment=new NotificationFragment();
                notificationFragment.setUnreadMessageCount(setUnreadMessageCountLilstener);
                return notificationFragment;
            default:
                return null;
        }
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the index alone; for example, position 2 gives "Page 2".
        return "Page " + position;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE marks every current page as no longer present whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }


}
