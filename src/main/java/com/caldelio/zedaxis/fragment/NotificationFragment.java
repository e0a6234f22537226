/*
 * Lists stored notifications alongside listCheckbox, a parallel list of selection flags held by
 * the adapter. A long press starts selection, taps then toggle rows, and the toolbar offers
 * select-all and delete for the checked rows. Scrolling marks visible unread notifications as read
 * and reports the new unread count. arrayListNotification, listCheckbox, selectCount and
 * isSelected are shared by every handler, and the two lists are refilled in place so the adapter
 * keeps seeing them. setUnreadMessageCount must be called before scrolling or deleting, because
 * both use that listener.
 */
package com.caldelio.zedaxis.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.adapter.AdapterForNotificationList;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.listener.SetUnreadMessageCountLilstener;
import com.caldelio.zedaxis.model.GetNotificationDatabase;
import com.caldelio.zedaxis.utils.AndroidUtils;

import java.util.ArrayList;

/**
 *  This is fragment class for showing messages or notifications
 */
public class NotificationFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, View.OnClickListener
{
	private static String TAG = NotificationFragment.class.getName();
	
	private ListView notificationList;
		
	private ArrayList<GetNotificationDatabase> arrayListNotification;
	/**
	 * One flag per notification, same index as arrayListNotification; any true value means
	 * selection mode is active.
	 */
	private ArrayList<Boolean> listCheckbox;
	private AdapterForNotificationList adapterForNotificationList;
	
	private TextView selectAllHeading;
	
	/**
	 * Whether the select-all label currently reads "Deselect All".
	 */
	private boolean isSelected;
	
	/**
	 * Number of checked rows, shown in the toolbar title as "N Selected".
	 */
	private int selectCount;
	
	private RelativeLayout layoutMessages;
	
	private SetUnreadMessageCountLilstener unreadMessageCountListener;
	
	/**
	 * Rebuilt on each scroll with the ids of the visible unread notifications.
	 */
	private ArrayList<Integer> unreadId;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View root = inflater.inflate(R.layout.fragment_expenses, container, false);
		
		notificationList = (ListView) root.findViewById(R.id.listNotification);
		layoutMessages = (RelativeLayout) root.findViewById(R.id.layout_placeholder_notification);
		
		selectCount = 0;
		
		arrayListNotification = ZedAxisDataController.getInstance(getActivity()).getNotification();
		listCheckbox = new ArrayList<>();
		
		// Starts with every row unchecked, so selection mode is off.
		for(int i = 0; i < arrayListNotification.size(); i++)
		{
			listCheckbox.add(false);
		}
		
		adapterForNotificationList = new AdapterForNotificationList(getActivity(), arrayListNotification, listCheckbox);
 		notificationList.setAdapter(adapterForNotificationList);
		notificationList.setOnScrollListener(this);
		notificationList.setOnItemLongClickListener(this);
		notificationList.setOnItemClickListener(this);
		if (arrayListNotification.size() == 0) 
		{
			layoutMessages.setVisibility(View.VISIBLE);
			notificationList.setVisibility(View.GONE);
		} 
		else 
		{
			layoutMessages.setVisibility(View.GONE);
			notificationList.setVisibility(View.VISIBLE);
		}
		return root;
	}
	
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	/**
	 * Switches the activity toolbar into selection mode: it shows the select-all label and a
	 * delete icon, hides the logout and job id views, and routes both clicks to this fragment's
	 * onClick. The title shows the selection count when it is not zero.
	 */
	private void setToolbar()
	{
		Toolbar toolbar = (Toolbar)((AppCompatActivity) getActivity()).findViewById(R.id.toolbar);
		TextView jobIdHeading = (TextView) toolbar.findViewById(R.id.jobIdTollbarHeading);
		TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.text_toolbar_title);
		selectAllHeading = (TextView) toolbar.findViewById(R.id.text_select_all);
		ImageView imageRightIcon = (ImageView) toolbar.findViewById(R.id.imageRightIcon);
		ImageView logoutIcon = (ImageView) toolbar.findViewById(R.id.imageLogOutIcon);
		imageRightIcon.setImageResource(R.drawable.delete_icon_white);
		selectAllHeading.setVisibility(View.VISIBLE);
		logoutIcon.setVisibility(View.GONE);
		imageRightIcon.setVisibility(View.VISIBLE);
		jobIdHeading.setVisibility(View.GONE);
		selectAllHeading.setOnClickListener(this);
		imageRightIcon.setOnClickListener(this);
		toolbarTitle.setText(getResources().getString(R.string.tool_bar_title_expense));
		if(selectCount != 0)
		{
			toolbarTitle.setText(selectCount + " Selected");
		}
		else
		{
		toolbarTitle.setText(getResources().getString(R.string.tool_bar_title_expense));
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemcount, int totalItemCount) 
	{
		 // Exclusive end of the visible range; for example, firstVisibleItem 2 with 4 visible rows
		 // scans indexes 2 to 5.
		 final int lastItem = firstVisibleItem + visibleItemcount;
		if(arrayListNotification.isEmpty())
		{
			return;
			 
		}
		else
		{
		
		// mark every visible unread notification as read
		unreadId = new ArrayList<>();
		
		for (int i = firstVisibleItem; i < lastItem; i++) 
		{
			if(arrayListNotification.get(i).getReadStatus() == 0)
			{
				unreadId.add(arrayListNotification.get(i).getNotificationId());
				
			}
		}	
		if(!unreadId.isEmpty())
		{
		for(int i = 0 ; i < unreadId.size() ; i++)
		{
			// Each id is updated on its own, then the unread count and the full list are read back
			// from the database.
			ZedAxisDataController.getInstance(getActivity()).updateNotificationReadStatus(unreadId.get(i));
		}
		unreadMessageCountListener.setUnreadMessageCount(ZedAxisDataController.getInstance(getActivity()).getUnreadNotificationCount());
		arrayListNotification.clear();
		arrayListNotification.addAll(ZedAxisDataController.getInstance(getActivity()).getNotification());
		
		// The adapter refresh is posted to run 500 ms later on the current thread's looper, not
		// during the scroll callback.
		new Handler().postDelayed(new Runnable()
		{

			@Override
			public void run() 
			{
				adapterForNotificationList.notifyDataSetChanged();
			}
		}, 500);
		}
		} 
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Only the first long press starts selection; while anything is checked, long presses are
		// ignored. Returning true consumes the event.
		if(!listCheckbox.contains(true))
		{
			listCheckbox.set(position, true);
			selectCount++;
			adapterForNotificationList.notifyDataSetChanged();
			setToolbar();
		}
		return true;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Taps do nothing outside selection mode. Inside it they flip one flag and move
		// selectCount by one, so it keeps matching the number of checked rows.
		if(listCheckbox.contains(true))
		{
			if(listCheckbox.get(position))
			{
				listCheckbox.set(position, false);
				selectCount--;
			}
			else
			{
				listCheckbox.set(position, true);
				selectCount++;
			}
			setToolbar();
			adapterForNotificationList.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		int id = v.getId();
		if (id == R.id.imageRightIcon)
			if(listCheckbox.contains(true))
			{
				// Deletes each checked row by its notification id; indexes line up because
				// listCheckbox and arrayListNotification have the same order.
				for(int i = 0; i < listCheckbox.size(); i++)
				{
					if(listCheckbox.get(i))
					{
						ZedAxisDataController.getInstance(getActivity()).deleteNotification(arrayListNotification.get(i).getNotificationId());
					}
				}
				AndroidUtils.showToast(getActivity(), "Message deleted");
				
				// Unread messages may remain after a deletion, so the stored count is reported.
				unreadMessageCountListener.setUnreadMessageCount(ZedAxisDataController.getInstance(getActivity()).getUnreadNotificationCount());
				
				// Selection state is reset before the toolbar is redrawn, so the title goes back
				// to the plain heading.
				selectCount = 0;
				selectAllHeading.setText("Select All");
				isSelected = false;
				setToolbar();
				
				arrayListNotification.clear();
				// Both lists are cleared and rebuilt to the new size. For example, with 5 rows and
				// 2 deleted, 3 rows come back with [false, false, false].
				listCheckbox.clear();
				arrayListNotification.addAll(ZedAxisDataController.getInstance(getActivity()).getNotification());
				if (arrayListNotification.size() == 0) 
				{
					layoutMessages.setVisibility(View.VISIBLE);
					notificationList.setVisibility(View.GONE);
				}
				for(int i = 0; i < arrayListNotification.size(); i++)
				{
					listCheckbox.add(false);
				}
				adapterForNotificationList.notifyDataSetChanged();
			}
			else
			{
				AndroidUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_on_no_msg_selected));
			}
		else if(id == R.id.text_select_all)
		{
			// Toggles between checking every row, with selectCount set to the row count, and
			// clearing every row, with selectCount set to 0.
			if(!isSelected)
			{
				for(int i = 0; i < arrayListNotification.size(); i++)
				{
					listCheckbox.set(i, true);
				}
				selectCount = arrayListNotification.size();
				selectAllHeading.setText("Deselect All");
				isSelected = true;
			}
			else
			{
				for(int i = 0; i < arrayListNotification.size(); i++)
				{
					listCheckbox.set(i, false);
				}
				selectCount = 0;
				selectAllHeading.setText("Select All");
				isSelected = false;
			}
			setToolbar();
			adapterForNotificationList.notifyDataSetChanged();
		}
	}
	
	/**
	 * Registers the listener that receives the unread count after scrolling and after deletions.
	 */
	public void setUnreadMessageCount(SetUnreadMessageCountLilstener unreadMessageCountListener)
	{
		this.unreadMessageCountListener = unreadMessageCountListener;
	}
}
