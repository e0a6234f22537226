package com.caldelio.zedaxis.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asks the app store for the newest published version name of this app, read from the store's
 * details page. The page address is a setting: the system property "zedaxis.storeUrl" (runs and
 * tests point it at this machine), read on each check; without it, the app's page on the Play Store. The result is
 * null when the page cannot be read or holds no version.
 */
public class VersionChecker extends AsyncTask<String, String, String> {

    public static final String TAG = VersionChecker.class.getName();
    private static final String DEFAULT_STORE_URL = "https://play.google.com/store/apps/details?id=com.caldelio.zedaxis&hl=en";
    /**
     * The details page carries the version as the text of the element marked
     * itemprop="softwareVersion".
     */
    private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([^<\\s]+)\\s*<");

    @Override
    protected String doInBackground(String... params) {
        try {
            String storeUrl = System.getProperty("zedaxis.storeUrl", DEFAULT_STORE_URL);
            HttpURLConnection connection = (HttpURLConnection) new URL(storeUrl).openConnection();
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                page.write(buffer, 0, read);
            }
            inputStream.close();
            connection.disconnect();
            Matcher matcher = VERSION.matcher(page.toString("UTF-8"));
            return matcher.find() ? matcher.group(1) : null;
        } catch (IOException e) {
            Log.e(TAG, "Unable to read the store page", e);
            return null;
        }
    }
}
