/* Stand-in for Android-PickerView 4.x's OnTimeSelectListener (library not served): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Gets the picked date when the user confirms. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
