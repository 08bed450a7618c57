/*
 * Callback for taps on a list row and on a button inside it.
 */
package com.talmedor.superkid.listener;

public interface OnItemBtnClickListener {
    void onItemClick(int position);
    void onItemBtnClick(int buttonId, int position);
}
