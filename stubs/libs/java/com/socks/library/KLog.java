// Stand-in for the KLog library: written from this app's calls; logs JSON indented via android.util.Log.
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KLog {
    /**
     * This stub always logs under this fixed tag and prints no caller location line, which the
     * KLog library's output includes.
     */
    private static final String TAG = "KLog";

    public static void json(String json) {
        String text = json == null ? "" : json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(4);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            Log.e(TAG, "invalid JSON: " + e.getMessage());
        }
        for (String line : text.split("\n")) {
            Log.d(TAG, line);
        }
    }
}
