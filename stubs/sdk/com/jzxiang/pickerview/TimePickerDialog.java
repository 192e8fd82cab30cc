// Stand-in for TimePickerDialog (com.jzxiang.pickerview, not on Maven Central): a dialog with Android's
// date and time pickers, set to the given time; its OK button hands the picked time to the callback.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private String title;
    private long millis = System.currentTimeMillis();
    private OnDateSetListener callBack;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(getActivity());
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        layout.addView(datePicker);
        layout.addView(timePicker);
        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getHour(), timePicker.getMinute(), 0);
                        if (callBack != null) {
                            callBack.onDateSet(TimePickerDialog.this, calendar.getTimeInMillis());
                        }
                    }
                }).create();
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        /**
         * Ignored in this stub, which always shows both date and time pickers; in the library, the
         * type chooses which wheels the picker shows.
         */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        /**
         * Ignored here; the library colors its dialog with this value.
         */
        public Builder setThemeColor(int color) {
            return this;
        }

        /**
         * Ignored here; in the library, cyclic wheels wrap around from their last value to their
         * first.
         */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            dialog.millis = millis;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
