// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement.
// TimePickerView: a dialog with a DatePicker (year, month, day) held to the range, opening at the
// given date; its title shows the picked date with the labels; confirming calls OnTimeSelectListener
// with the chosen date.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final Calendar mDate;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private final String[] mLabels;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate, Calendar endDate, String[] labels) {
        mContext = context;
        mListener = listener;
        mDate = date != null ? date : Calendar.getInstance();
        mStartDate = startDate;
        mEndDate = endDate;
        mLabels = labels;
    }

    private String title(int year, int month, int day) {
        return year + mLabels[0] + " " + (month + 1) + mLabels[1] + " " + day + mLabels[2];
    }

    /**
     * Unlike the library's wheel popup, this stub opens a platform AlertDialog with a DatePicker,
     * so the time of day is copied from the starting date, not picked.
     */
    public void show() {
        final DatePicker picker = new DatePicker(mContext);
        if (mStartDate != null) {
            picker.setMinDate(mStartDate.getTimeInMillis());
        }
        if (mEndDate != null) {
            picker.setMaxDate(mEndDate.getTimeInMillis());
        }
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(title(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH)))
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar chosen = (Calendar) mDate.clone();
                        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (mListener != null) {
                            mListener.onTimeSelect(chosen.getTime(), picker);
                        }
                    }
                })
                .create();
        picker.init(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dialog.setTitle(title(year, monthOfYear, dayOfMonth));
            }
        });
        dialog.show();
    }
}
