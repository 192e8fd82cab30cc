/*
 * Receives the picker dialog and the chosen time in milliseconds.
 */
package com.x.m.r.picker2;

import com.jzxiang.pickerview.TimePickerDialog;

public interface TimeSelectListener {
    void onTimeSelected(TimePickerDialog timePickerView, long millseconds);
}
