// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The chosen date; v is the picker view it was chosen on. */
    void onTimeSelect(Date date, View v);
}
