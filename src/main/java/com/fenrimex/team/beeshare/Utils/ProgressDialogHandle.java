package com.fenrimex.team.beeshare.Utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHandle {

    /**
     * Builds a spinner dialog that a tap outside does not close; the caller shows and dismisses
     * it. A null message shows the spinner alone.
     */
    public static Dialog getProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
