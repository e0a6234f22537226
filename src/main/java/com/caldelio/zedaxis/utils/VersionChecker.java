package com.caldelio.zedaxis.utils;

import android.os.AsyncTask;

import com.caldelio.zedaxis.model.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asks the app store for the newest published version name of this app, read from the store's
 * details page. The page address is a setting: the system property "zedaxis.storeUrl" (runs and
 * tests point it at this machine), read on each check; without it, the app's page on the Play
 * Store. The result is null when the page cannot be read or holds no version.
 */
public class VersionChecker extends AsyncTask<String, String, String> {

    private static final String DEFAULT_STORE_URL = "https://play.google.com/store/apps/details?id=com.caldelio.zedaxis&hl=en";
    /**
     * The details page carries the version as the text of the element marked
     * itemprop="softwareVersion".
     */
    private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([^<\\s]+)\\s*<");

    @Override
    protected String doInBackground(String... params) {
        Response response = HttpURLConnectionUtil.get(System.getProperty("zedaxis.storeUrl", DEFAULT_STORE_URL), null, "text/html");
        if (response == null) {
            return null;
        }
        Matcher matcher = VERSION.matcher(response.getMessage());
        return matcher.find() ? matcher.group(1) : null;
    }
}
