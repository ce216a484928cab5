// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement.
// TimePickerBuilder: collects the picker's start date, range and labels and builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private String[] mLabels = {"", "", "", "", "", ""};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    /**
     * Only the first three labels are used, in the dialog title; unlike the library, this stub
     * offers no hour, minute or second fields.
     */
    public TimePickerBuilder setLabel(String label_year, String label_month, String label_day, String label_hours, String label_mins, String label_seconds) {
        mLabels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mDate, mStartDate, mEndDate, mLabels);
    }
}
