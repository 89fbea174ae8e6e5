// Stand-in for the Android-PickerView library's OptionsPickerView: written from this app's calls; one column of options in a dialog.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * There is one NumberPicker column in a system AlertDialog here, while the Android-PickerView
 * library can show up to three linked wheels for a picker set with nested lists.
 */
public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        /** options1 is the chosen index; there is one column, so option2 and options3 are 0. */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private List<T> items = new ArrayList<>();
    private String title;
    private int selected;
    private boolean cyclic;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        items = optionsItems;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        listener = optionsSelectListener;
    }

    public void show() {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(picker.getValue(), 0, 0);
                    }
                })
                .show();
    }
}
