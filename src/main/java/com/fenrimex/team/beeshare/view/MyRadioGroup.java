package com.fenrimex.team.beeshare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that acts as a radio group for RadioButtons at any depth inside it (unlike
 * RadioGroup, which only sees direct children): at most one is checked at a time.
 */
public class MyRadioGroup extends LinearLayout {
    private RadioButton checked;

    private final CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                RadioButton old = checked;
                checked = (RadioButton) button;
                if (old != null && old != button) {
                    old.setChecked(false);
                }
            } else if (button == checked) {
                checked = null;
            }
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        track(child);
    }

    // Inflated containers already hold their buttons when added, so the whole subtree is walked.
    private void track(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(listener);
            if (button.isChecked()) {
                listener.onCheckedChanged(button, true);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                track(group.getChildAt(i));
            }
        }
    }

    /**
     * @return id of the checked button, or -1 when none is checked.
     */
    public int getCheckedRadioButtonId() {
        return checked == null ? -1 : checked.getId();
    }

    public void clearCheck() {
        if (checked != null) {
            checked.setChecked(false);
        }
    }
}
