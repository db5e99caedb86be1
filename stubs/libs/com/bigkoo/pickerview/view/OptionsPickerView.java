// Stand-in for Android-PickerView's OptionsPickerView: a dialog with up to three linked wheels (the
// second level follows the first, the third the first two) over the lists given to setPicker; on submit
// the chosen indexes go to the listener. An item shows as its toString().
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final String cancelText;
    private final String submitText;
    private final OnOptionsSelectListener listener;
    private List<? extends T> level1;
    private List<? extends List<? extends T>> level2;
    private List<? extends List<? extends List<? extends T>>> level3;

    public OptionsPickerView(Context context, String title, String cancelText, String submitText, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.listener = listener;
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        level1 = options1Items;
        level2 = options2Items;
        level3 = options3Items;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        NumberPicker[] wheels = new NumberPicker[3];
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setWrapSelectorWheel(false);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[1].setVisibility(level2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(level3 == null ? View.GONE : View.VISIBLE);
        fill(wheels[0], level1);
        Runnable follow2 = () -> fill(wheels[2], level3 == null || wheels[0].getValue() >= level3.size() ? null
                : at(level3.get(wheels[0].getValue()), wheels[1].getValue()));
        Runnable follow1 = () -> {
            fill(wheels[1], level2 == null ? null : at(level2, wheels[0].getValue()));
            follow2.run();
        };
        follow1.run();
        wheels[0].setOnValueChangedListener((picker, oldValue, newValue) -> follow1.run());
        wheels[1].setOnValueChangedListener((picker, oldValue, newValue) -> follow2.run());
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (dialog, which) -> listener.onOptionsSelect(wheels[0].getValue(),
                        wheels[1].getValue(), wheels[2].getValue(), ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)))
                .show();
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    /** Shows the items on the wheel, the first one chosen; no items leave one blank entry. */
    private static void fill(NumberPicker wheel, List<?> items) {
        String[] names = new String[items == null || items.isEmpty() ? 1 : items.size()];
        // Each item shows as String.valueOf(item), whereas Android-PickerView shows
        // getPickerViewText() for items that implement IPickerViewData and toString() only for the
        // rest.
        for (int i = 0; i < names.length; i++) names[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }
}
