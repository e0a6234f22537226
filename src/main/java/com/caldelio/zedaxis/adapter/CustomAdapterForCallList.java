/*
 * Fills each row of a call list with one job's customer, company, product and target-close
 * details, and wires three actions on every row. Tapping the details text replaces the
 * HomeActivity container with a ViewCallDetailsFragment that gets the customer id, customer
 * product id and job number, and puts it on the back stack. The direction icon opens Google Maps
 * navigation to the customer's stored coordinates, geocoding the address when both are 0. The call
 * icon opens the dialer. Both of these set "prefIsAppGoingToTask" to true before leaving the app.
 */
package com.caldelio.zedaxis.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.HomeActivity;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.fragment.ViewCallDetailsFragment;
import com.caldelio.zedaxis.listener.GetFragmentInterface;
import com.caldelio.zedaxis.model.ProdAndJobSheetData;
import com.caldelio.zedaxis.model.ViewMyCalls;
import com.caldelio.zedaxis.service.GPSTrackerService;
import com.caldelio.zedaxis.utils.AndroidUtils;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class CustomAdapterForCallList extends BaseAdapter {

	private Context context;
	private ArrayList<ViewMyCalls> callList;
	private ViewHolder holder;
	private GetFragmentInterface fragmentInterface;
	private SecurePreferences preferences;
	private String customerId;
	private String customerProductId;
	GPSTrackerService gps;
	private String latitude, fullAddress, pinCode, cityName;
	private String longitude;

	public CustomAdapterForCallList(Context context,
			ArrayList<ViewMyCalls> callList,
			GetFragmentInterface fragmentInterface) {
		this.context = context;
		this.callList = callList;
		this.fragmentInterface = fragmentInterface;
		// Opened once per adapter; the direction and call actions below both write to these
		// preferences.
		preferences = new SecurePreferences(context,
				ConstantUtils.preferenceName, true);

	}

	@Override
	public int getCount() {
		return callList.size();
	}

	@Override
	public Object getItem(int position) {
		return callList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views are cached in a holder kept as the view's tag, so a
		// recycled row skips the findViewById lookups.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.custom_layout_for_call_list,
					null);
			holder = new ViewHolder();

			holder.jobId = (TextView) convertView.findViewById(R.id.jobTextId);

			holder.customerName = (TextView) convertView
					.findViewById(R.id.textUserName);
			holder.customerAddress = (TextView) convertView
					.findViewById(R.id.textUserAddress);
			holder.phoneNumber = (TextView) convertView
					.findViewById(R.id.textUserNumber);
			holder.service = (TextView) convertView
					.findViewById(R.id.textUserService);
			holder.viewDetails = (TextView) convertView
					.findViewById(R.id.textViewDetails);
			holder.direction = (ImageView) convertView
					.findViewById(R.id.textDirection);
			holder.call = (ImageView) convertView
					.findViewById(R.id.imageCallIcon);
			holder.jobDate=(TextView)convertView.findViewById(R.id.textJobDate);
			holder.txtComapnyName=(TextView)convertView.findViewById(R.id.jobCompanyName);
			holder.textCustomerCategory=(TextView)convertView.findViewById(R.id.textCustomerCategory);
			holder.textProductInfo=(TextView)convertView.findViewById(R.id.textProductInfo);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}


		// Runs a database lookup by job number each time a row is bound, not once per list.
		ArrayList<ProdAndJobSheetData> productDetails=ZedAxisDataController.getInstance(context).getCustProdInfo(callList.get(
				position).getJobNo());
		holder.jobId.setText(callList.get(position).getJobNo());

		holder.customerName.setText(callList.get(position).getCustomerName());
		holder.customerAddress.setText(callList.get(position).getCustomerAddress());
		holder.phoneNumber.setText(callList.get(position).getCustomerPhoneNumber());
		holder.service.setText(callList.get(position).getCustomerServiceType());
		holder.jobDate.setText(callList.get(position).getTargetCloseDate());
		holder.txtComapnyName.setText(callList.get(position).getCompanyName());

		// Only the first product's package name is shown, so the lookup must return at least one
		// entry for this job or get(0) throws.
		holder.textProductInfo.setText(productDetails.get(0).getPackageName());
		holder.textCustomerCategory.setText(callList.get(position).getCustomerCategory());

		// Category type "1" is drawn in the toolbar background colour and any other value in
		// black; the colour is set both ways because a recycled row keeps its last colour.
		if(callList.get(position).getCustomerCategoryType().equals("1"))
			holder.textCustomerCategory.setTextColor(context.getResources().getColor(R.color.toolbar_background_color));
			else
		holder.textCustomerCategory.setTextColor(context.getResources().getColor(R.color.text_black));

		// Listeners are set again on every bind and capture the final position, so a recycled row
		// acts on the job it now shows.
		holder.viewDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customerProductId = callList.get(position)
						.getCustomerProductId();
				customerId = callList.get(position).getCustomerId();
				String jobNumber=callList.get(position).getJobNo();
				Bundle bundle = new Bundle();
				bundle.putString("customerId", customerId);
				bundle.putString("customerProductId", customerProductId);
				bundle.putString("jobNo", jobNumber);
				ViewCallDetailsFragment viewCallDetailsFragment = new ViewCallDetailsFragment();
				viewCallDetailsFragment.getFragment(fragmentInterface);
				viewCallDetailsFragment.setArguments(bundle);
				// The activity's class name serves as both the fragment tag and the back stack
				// entry name.
				String tagFragmentName = context.getClass().getName();
				// The cast needs the adapter's context to be a HomeActivity; any other context
				// throws ClassCastException on tap.
				FragmentManager manager = ((HomeActivity) context)
						.getSupportFragmentManager();
				FragmentTransaction transaction = manager.beginTransaction();
				transaction.replace(R.id.callListLAyout,
						viewCallDetailsFragment, tagFragmentName);
				transaction.addToBackStack(tagFragmentName);// if written,
															// this
															// transaction
															// will be added
															// to
															// backstack
				transaction.commit();

			}
		});
		holder.direction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A new tracker is created on each tap, and its result is checked before any
				// coordinates are read.
				gps = new GPSTrackerService(context);

				// Check if GPS enabled
				if (!gps.canGetLocation()) {
					// Can't get user's current location
					gps.showSettingsAlert();
				} else {
					// Coordinates are held as strings and go through Double.parseDouble below, so
					// a non-numeric value throws NumberFormatException.
					latitude = callList.get(position).getCustomerLat();
					longitude = callList.get(position).getCustomerLong();
					fullAddress = callList.get(position).getCustomerAddress();
					pinCode = callList.get(position).getPinCode();
					cityName = callList.get(position).getCityName();
					// If user latitude is 0 then call function which make entered
					// address to lat long
					if (Double.parseDouble(latitude) == 0
							&& Double.parseDouble(longitude) == 0) {

						// Geocoding uses the street address together with pin code and city.
						LatLng latLng = AndroidUtils.getLocationFromAddress(
								context, fullAddress, pinCode,cityName);
						// When the geocoder returns null or 0,0, latitude and longitude stay at the
						// stored 0,0. Only the 0,0 case shows a toast.
						if (latLng != null) {
							if (latLng.latitude == 0 && latLng.longitude == 0) {
								Toast.makeText(context, context.getResources().getString(R.string.toast_for_not_valid_address),
										Toast.LENGTH_LONG).show();
							}else {
								latitude = String.valueOf(latLng.latitude);
								longitude = String.valueOf(latLng.longitude);
							}
						}
						// Without a position from the address either, there is nowhere to navigate to.
						if (Double.parseDouble(latitude) == 0 && Double.parseDouble(longitude) == 0) {
							return;
						}
					}
					// Set before the external app starts, on this path and on the dial path alike.
					preferences.putBoolean("prefIsAppGoingToTask", true);
					// For example, latitude "12.97" and longitude "77.59" give daddr=12.97,77.59.
					Intent intent = new Intent(
							android.content.Intent.ACTION_VIEW, Uri
									.parse("http://maps.google.com/maps?daddr="
											+ latitude + "," + longitude));
					// Pinning the component means the intent opens only Google Maps; if that
					// activity is not installed, startActivity throws ActivityNotFoundException.
					intent.setClassName("com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity");
					context.startActivity(intent);
				}
			}
		});
		holder.call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "0" and the empty string both count as no number and show a toast instead of
				// dialing.
				if (callList.get(position).getCustomerPhoneNumber()
						.equals("0")
						|| callList.get(position).getCustomerPhoneNumber()
								.equals("")) {

					Toast.makeText(context,
							context.getResources().getString(R.string.phone_not_given),
							Toast.LENGTH_LONG).show();

				} else {
					preferences.putBoolean("prefIsAppGoingToTask", true);
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call, e.g. "9876543210" becomes tel:9876543210.
					Intent i = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:"
									+ callList.get(position)
											.getCustomerPhoneNumber()
											.toString()));
					context.startActivity(i);
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches one row's views so that rebinding only sets text, colour and listeners.
	 */
	private class ViewHolder {
		TextView jobId, customerName, customerAddress, phoneNumber, service,
				viewDetails,jobDate,textCustomerCategory,textProductInfo;
		TextView txtComapnyName;
		ImageView direction, call;

	}

}
