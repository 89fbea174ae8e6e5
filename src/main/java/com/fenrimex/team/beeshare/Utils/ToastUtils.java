package com.fenrimex.team.beeshare.Utils;

import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.sdsmdg.tastytoast.TastyToast;

/**
 * Toasts shown on the application context, for code that has no activity at hand.
 */
public class ToastUtils {

    public static void showFailedToast(String msg) {
        TastyToast.makeText(SampleApplicationContext.context, msg, TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }

    public static void showWarningToast(String msg) {
        TastyToast.makeText(SampleApplicationContext.context, msg, TastyToast.LENGTH_LONG, TastyToast.WARNING);
    }
}
