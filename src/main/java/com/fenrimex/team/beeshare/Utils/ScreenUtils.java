/*
 * Caches the screen width in pixels, read once from an activity's default display, for later
 * static reads.
 */
package com.fenrimex.team.beeshare.Utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {
    private static int screenW;

    /**
     * Reads the screen width in pixels; call before getScreenW.
     */
    public static void initScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
    }

    public static int getScreenW() {
        // Returns 0 until initScreen has run.
        return screenW;
    }
}
