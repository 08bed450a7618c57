/*
 * Callback for list items: onItemBtnClick passes one of the click-type codes 1 to 5 with the item
 * position, and onItemClick passes only the position.
 */
package com.talmedor.superkid.ui;

/**
 * item按钮点击事件
 */

public interface OnItemBtnClickListener {

    int CLICK_TYPE1 = 1;
    int CLICK_TYPE2 = 2;
    int CLICK_TYPE3 = 3;
    int CLICK_TYPE4 = 4;
    int CLICK_TYPE5 = 5;


    void onItemBtnClick(int clickType, int position);

    void onItemClick(int position);
}
