package com.caldelio.zedaxis.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Static helpers for the screens: toasts, date-time strings, location and keyboard.
 */
public class AndroidUtils {

    public static final String TAG = AndroidUtils.class.getName();

    /**
     * The one toast on screen. A new message replaces it, and cancelToast takes it away when a
     * screen goes to the background.
     */
    private static Toast toast;

    public static void showToast(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Date and time for display, e.g. "05 Mar 2024 02:30 PM".
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("dd MMM yyyy hh:mm a").format(Calendar.getInstance().getTime());
    }

    /**
     * Today as "yyyy-MM-dd": DatePickerDialogFragment splits this on "-" into year, month and day.
     */
    public static String getCurrentDateTimeddMMMYY() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }

    /**
     * Date and time down to the millisecond with no separators, e.g. "20240305143015123", for
     * file names.
     */
    public static String getCurrentDateTimewithMilisecond() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime());
    }

    /**
     * The last known position from the network provider, else from GPS; null when there is none or
     * the location permission is missing.
     */
    public static Location getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location == null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "No location permission", e);
        }
        return location;
    }

    /**
     * Geocodes "address, city, pin code". An address the geocoder does not know gives 0,0; null
     * means the geocoder could not be asked.
     */
    public static LatLng getLocationFromAddress(Context context, String fullAddress, String pinCode, String cityName) {
        Geocoder geocoder = new Geocoder(context);
        try {
            List<Address> addresses = geocoder.getFromLocationName(fullAddress + ", " + cityName + ", " + pinCode, 1);
            if (addresses == null || addresses.isEmpty()) {
                return new LatLng(0, 0);
            }
            return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        } catch (IOException e) {
            Log.e(TAG, "Unable to geocode the address", e);
            return null;
        }
    }

    public static void hideKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus == null ? null : focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Marks a label as required: its text followed by a red " *".
     */
    public static void setColoredText(TextView textView) {
        SpannableString text = new SpannableString(textView.getText() + " *");
        text.setSpan(new ForegroundColorSpan(Color.RED), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
