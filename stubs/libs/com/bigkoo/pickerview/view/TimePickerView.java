// Stand-in for Android-PickerView's TimePickerView: a dialog with the platform's date picker (and time
// picker when hours or minutes are asked for), starting at now; on submit the chosen date goes to the
// listener, on cancel the cancel listener is called.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Context context;
    private final boolean[] type;
    private final String cancelText;
    private final String submitText;
    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final View.OnClickListener cancelListener;

    public TimePickerView(Context context, boolean[] type, String cancelText, String submitText, OnTimeSelectListener listener,
                          OnTimeSelectChangeListener changeListener, View.OnClickListener cancelListener) {
        this.context = context;
        this.type = type;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.listener = listener;
        this.changeListener = changeListener;
        this.cancelListener = cancelListener;
    }

    public void show() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        TimePicker timePicker = new TimePicker(context);
        // Only type[3] and type[4] bring in the time picker; type[5], the seconds field in
        // Android-PickerView, is never read, and the chosen date always has 0 seconds.
        boolean withTime = type[3] || type[4];
        Calendar now = Calendar.getInstance();
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> changed(datePicker, timePicker, withTime));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> changed(datePicker, timePicker, withTime));
        // The platform date picker shows year, month and day together, whereas Android-PickerView
        // shows a wheel only for each field set true in type.
        if (type[0] || type[1] || type[2]) box.addView(datePicker);
        if (withTime) box.addView(timePicker);
        new AlertDialog.Builder(context)
                .setView(box)
                .setNegativeButton(cancelText, (dialog, which) -> {
                    if (cancelListener != null) cancelListener.onClick(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
                })
                .setPositiveButton(submitText, (dialog, which) -> listener.onTimeSelect(chosen(datePicker, timePicker, withTime),
                        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)))
                .show();
    }

    private void changed(DatePicker datePicker, TimePicker timePicker, boolean withTime) {
        if (changeListener != null) changeListener.onTimeSelectChanged(chosen(datePicker, timePicker, withTime));
    }

    private static Date chosen(DatePicker datePicker, TimePicker timePicker, boolean withTime) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                withTime ? timePicker.getCurrentHour() : 0, withTime ? timePicker.getCurrentMinute() : 0, 0);
        return date.getTime();
    }
}
