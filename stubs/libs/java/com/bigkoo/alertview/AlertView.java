// Stand-in for the AlertView library: written from this app's calls; a plain Dialog with title, message and a button per item.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Both styles build the same stacked column of buttons inside a Dialog, and ActionSheet is only
 * moved to the bottom; the AlertView library instead draws its own overlay in the Activity's
 * window and can set out Alert style buttons side by side.
 */
public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final Dialog dialog;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        addText(root, title, 18);
        addText(root, msg, 15);
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                addButton(root, item, position++).setTextColor(Color.RED);
            }
        }
        if (others != null) {
            for (String item : others) {
                addButton(root, item, position++);
            }
        }
        if (cancel != null) {
            addButton(root, cancel, -1);
        }
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (style == Style.ActionSheet) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private void addText(LinearLayout root, String text, int size) {
        if (text == null) {
            return;
        }
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        root.addView(view);
    }

    private Button addButton(LinearLayout root, String text, final int position) {
        Button button = new Button(root.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onItemClick(AlertView.this, position);
            }
        });
        root.addView(button);
        return button;
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
