/* Stand-in for Android-PickerView 4.x's OnOptionsSelectListener (library not served): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the picked index of each wheel (0 for a wheel that is not shown) when the user confirms. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
