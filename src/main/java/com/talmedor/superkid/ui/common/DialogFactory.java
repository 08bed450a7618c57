/*
 * Builds the app's dialogs, pickers and hour popup from layout resources and wires each button to
 * a caller-supplied listener. Most buttons call the listener and then dismiss. Most builders
 * return a new Dialog on each call for the caller to show. The warning and system dialogs show
 * themselves, the warning one only while its Activity is not finishing. Shared state is one static
 * loading dialog, reached by dismissLoadingDialog, and one hour popup with its adapter, which is
 * reused and refilled on each createTimeSelector call. The bottom-sheet dialogs share one window
 * setup: bottom gravity, full width, wrap-content height and zero decor padding.
 */
package com.talmedor.superkid.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.CalendarHour;
import com.talmedor.superkid.bean.DocumentBean;
import com.talmedor.superkid.ui.OnItemBtnClickListener;
import com.talmedor.superkid.ui.adapter.PickHeaderAdapter;
import com.talmedor.superkid.ui.adapter.SelectHourAdapter;
import com.talmedor.superkid.utils.DipPixUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogFactory {
    /**
     * Created lazily by getInstance. destroyDialogUtils sets it back to null, so the next
     * getInstance builds a new factory.
     */
    private static DialogFactory mDialogUtils;

    /**
     * Static, so it outlives factory instances. Each createLoadingDialog overwrites it, which
     * means dismissLoadingDialog reaches only the newest loading dialog.
     */
    private static Dialog mLoadingDialog;

    /**
     * Built on the first createTimeSelector call and reused afterwards together with
     * selectHourAdapter. Both stay built from the Activity passed on that first call.
     */
    private PopupWindow selectHourPop;
    private SelectHourAdapter selectHourAdapter;

    /**
     * onDialogCancel fires both from a cancel button and from cancellation through
     * setOnCancelListener, such as the back key. onDialogOK fires from the OK button.
     */
    public interface OnDialogListener {
        void onDialogCancel();

        void onDialogOK();
    }

    /**
     * When isSelected is false, index is -1.
     */
    public interface OnHeaderSelectedListener {
        void onSelect(boolean isSelected, int index);
    }

    public static DialogFactory getInstance() {
        if (mDialogUtils == null) {
            mDialogUtils = new DialogFactory();
        }
        return mDialogUtils;
    }

    /**
     * Clears only the shared factory reference. The static loading dialog and any dialogs already
     * built are left as they are.
     */
    public static void destroyDialogUtils() {
        if (mDialogUtils != null) {
            mDialogUtils = null;
        }
    }

    /**
     * 关闭正在显示的弹出窗口
     */
    public void displayPopup(PopupWindow popupWindow) {

        // Does nothing for a null or hidden popup, so calling it more than once is harmless.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * A null or empty cancel or ok text keeps the layout's default button label. Each button calls
     * the listener first and then dismisses. Because dismiss() does not trigger the
     * OnCancelListener, a button tap reports exactly one callback.
     */
    public Dialog createWarningDialog(Context context, String message, String cancel, String ok, boolean cancelableOutside, final OnDialogListener listener) {
        final Dialog mWarningDialog = new Dialog(context, R.style.MyDialog);
        mWarningDialog.setContentView(R.layout.layout_dialog_warning);
        TextView content = (TextView) mWarningDialog.findViewById(R.id.tv_dialog_warning);
        TextView cancelTv = (TextView) mWarningDialog.findViewById(R.id.btn_dialog_cancel);
        TextView okTv = (TextView) mWarningDialog.findViewById(R.id.btn_dialog_ok);

        mWarningDialog.setCanceledOnTouchOutside(cancelableOutside);
        if (!TextUtils.isEmpty(cancel)) {
            cancelTv.setText(cancel);
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogCancel();
                }
                mWarningDialog.dismiss();
            }
        });
        if (!TextUtils.isEmpty(ok)) {
            okTv.setText(ok);
        }
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogOK();
                }
                mWarningDialog.dismiss();
            }
        });
        content.setText(message);
        // The back key cancels the dialog, and so does an outside tap when cancelableOutside is
        // true. This reports both through onDialogCancel.
        mWarningDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogCancel();
                }
            }
        });
        // Requires context to be an Activity because of this cast. The dialog is returned even
        // when it is not shown because the Activity is finishing.
        if (!((Activity) context).isFinishing()) {
            mWarningDialog.show();
        }
        return mWarningDialog;
    }

    /**
     * Same flow as the String overload, but takes styled text so that spans in message are
     * displayed.
     */
    public Dialog createWarningDialog(Context context, SpannableString message, String cancel, String ok, boolean cancelableOutside, final OnDialogListener listener) {
        final Dialog mWarningDialog = new Dialog(context, R.style.MyDialog);
        mWarningDialog.setContentView(R.layout.layout_dialog_warning);
        TextView content = (TextView) mWarningDialog.findViewById(R.id.tv_dialog_warning);
        TextView cancelTv = (TextView) mWarningDialog.findViewById(R.id.btn_dialog_cancel);
        TextView okTv = (TextView) mWarningDialog.findViewById(R.id.btn_dialog_ok);

        mWarningDialog.setCanceledOnTouchOutside(cancelableOutside);
        if (!TextUtils.isEmpty(cancel)) {
            cancelTv.setText(cancel);
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogCancel();
                }
                mWarningDialog.dismiss();
            }
        });
        if (!TextUtils.isEmpty(ok)) {
            okTv.setText(ok);
        }
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogOK();
                }
                mWarningDialog.dismiss();
            }
        });
        content.setText(message);
        mWarningDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogCancel();
                }
            }
        });
        if (!((Activity) context).isFinishing()) {
            mWarningDialog.show();
        }
        return mWarningDialog;
    }

    /**
     * Passes null button texts, so the layout's default labels stay.
     */
    public Dialog createWarningDialog(Context context, String message, boolean cancelableOutside, final OnDialogListener listener) {
        return createWarningDialog(context, message, null, null, cancelableOutside, listener);
    }
    /**
     * Spanned counterpart of the overload above, also keeping the default button labels.
     */
    public Dialog createWarningDialog(Context context, SpannableString message, boolean cancelableOutside, final OnDialogListener listener) {
        return createWarningDialog(context, message, null, null, cancelableOutside, listener);
    }

    /**
     * Single-button dialog. OK dismisses first and then calls onDialogOK. Only cancellation, such
     * as the back key, reaches onDialogCancel. There is no Activity cast and no finishing check;
     * the dialog is shown straight away.
     */
    public Dialog createSystemDialog(Context context, String message, boolean cancelableOutside, final OnDialogListener onDialogListener) {
        final Dialog mWarningDialog = new Dialog(context, R.style.MyDialog);
        mWarningDialog.setContentView(R.layout.layout_dialog_system);
        TextView content = (TextView) mWarningDialog.findViewById(R.id.tv_dialog_warning);
        TextView okTv = (TextView) mWarningDialog.findViewById(R.id.btn_dialog_ok);

        mWarningDialog.setCanceledOnTouchOutside(cancelableOutside);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWarningDialog.dismiss();
                if (onDialogListener != null) {
                    onDialogListener.onDialogOK();
                }
            }
        });
        content.setText(message);
        mWarningDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onDialogListener != null) {
                    onDialogListener.onDialogCancel();
                }
            }
        });
        mWarningDialog.show();
        return mWarningDialog;
    }

    /**
     * Overwrites the static reference on every call and does not show the dialog; the caller does
     * that.
     */
    public Dialog createLoadingDialog(Context context, boolean cancelableOutside) {
        mLoadingDialog = new Dialog(context, R.style.MyDialog);
        mLoadingDialog.setContentView(R.layout.layout_dialog_loading);
        mLoadingDialog.setCanceledOnTouchOutside(cancelableOutside);
        return mLoadingDialog;
    }

    public void dismissLoadingDialog(){
        // The reference is kept after dismissing, so repeated calls just dismiss the same dialog
        // again.
        if (mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Bottom sheet listing document titles. documentBeanList goes to the adapter as given, so the
     * position reported by a row's detail button indexes that list. The close icon dismisses
     * without any callback.
     */
    public Dialog createDocumentDialog(Context context, boolean cancelableOutside, List<DocumentBean> documentBeanList, final OnItemBtnClickListener onItemBtnClickListener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.layout_dialog_select_doc);

        ImageView close = (ImageView) dialog.findViewById(R.id.btn_dialog_cancel);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycle_dialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new BaseQuickAdapter<DocumentBean, BaseViewHolder>(R.layout.layout_item_dialog_doc,documentBeanList) {
            @Override
            protected void convert(final BaseViewHolder helper, DocumentBean item) {
                // The listener reads helper.getLayoutPosition() at click time instead of capturing
                // a position at bind time, so a recycled holder still reports the row it currently
                // shows.
                helper.getView(R.id.btn_doc_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemClick(helper.getLayoutPosition());
                        }
                    }
                });
                helper.setText(R.id.tv_doc_title, item.getTitle());
            }
        });

        // Bottom gravity is set both on the window and in the layout params. Zeroing the decor
        // view padding lets the MATCH_PARENT width fill the whole window.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0,0,0,0);
        dialog.getWindow().setAttributes(layoutParams);
        // The window enter and exit animation comes from the pop_animation style. Only this dialog
        // sets it.
        dialog.getWindow().setWindowAnimations(R.style.pop_animation);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * The done button reports (true, adapter.getSelected()) when a header was tapped and
     * (false, -1) otherwise. Outside taps never close it.
     */
    public Dialog createHeaderSelector(Context context, List<String> headers, final OnHeaderSelectedListener clickListener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.layout_dialog_select_headers);

        GridView gridView = (GridView) dialog.findViewById(R.id.gv_pick);
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_pick_cancel);
        TextView done = (TextView) dialog.findViewById(R.id.btn_pick_done);
        TextView tipTv = (TextView) dialog.findViewById(R.id.tv_pick_tip);

        // Copies headers so that a null list still gives the adapter an empty list.
        final List<String> streams = new ArrayList<>();
        if (headers != null) {
            streams.addAll(headers);
        }
        final PickHeaderAdapter adapter = new PickHeaderAdapter(context, streams);
        // With no headers, the grid is hidden and the tip is shown. The grid gets no adapter or
        // click listener, so nothing can be selected.
        if (headers == null || headers.size() == 0) {
            gridView.setVisibility(View.GONE);
            tipTv.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            tipTv.setVisibility(View.GONE);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap only records the position and redraws the grid so the highlight moves.
                    // Nothing is reported until done is pressed.
                    adapter.setSelected(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
        // Cancel dismisses without calling clickListener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // For example, tapping the third cell and then done gives onSelect(true, 2).
                    if (adapter.getSelected() >= 0) {
                        clickListener.onSelect(true, adapter.getSelected());
                    } else {
                        clickListener.onSelect(false, -1);
                    }
                }

                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Update prompt that ignores the back key and outside taps, so only its buttons close it.
     * Returns null for a null context and does not show the dialog. When isForce is 3 the close
     * icon is hidden, leaving update as the only way out. The update button dismisses and then
     * forwards the click, so onClickListener must not be null.
     */
    public Dialog createUpdate(Context context, String version, String description, int isForce, View.OnClickListener onClickListener) {
        if (context == null) {
            return null;
        }

        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.layout_dialog_update);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);

        ImageView closeIv = (ImageView) dialog.findViewById(R.id.iv_dialog_close);
        TextView desTv = (TextView) dialog.findViewById(R.id.tv_update_description);
        TextView updateTv = (TextView) dialog.findViewById(R.id.btn_update);
        TextView versionTv = (TextView) dialog.findViewById(R.id.tv_update_version);

        if (isForce == 3) {
            closeIv.setVisibility(View.GONE);
        } else {
            closeIv.setVisibility(View.VISIBLE);
        }

        // For example, a version of "2.1" is displayed as "V 2.1".
        versionTv.setText("V " + version);
        desTv.setText(description);
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.dismiss();
                }
                onClickListener.onClick(v);
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.dismiss();
                }
            }
        });

        return dialog;
    }

    /**
     * Two-level options picker. Confirm and cancel texts come from string resources. No wheel is
     * cyclic, the first item at each level starts selected, and outside taps do not close it.
     * optionsTwoItems is passed as the second level, which the library's linked picker expects as
     * one sub-list per first-level entry. The picker is returned unshown.
     */
    public OptionsPickerView createOptionPickerView(Context context, OnOptionsSelectListener optionsSelectListener,
                                                    List optionsOneItems, List optionsTwoItems) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, optionsSelectListener)
                .setSubmitText(context.getResources().getString(R.string.common_ok))
                .setCancelText(context.getResources().getString(R.string.common_cancel))
                .setSubCalSize(16)
                .setSubmitColor(context.getResources().getColor(R.color.gray_3))
                .setCancelColor(context.getResources().getColor(R.color.gray_3))
                .setTitleBgColor(context.getResources().getColor(R.color.app_line_color))
                .setBgColor(context.getResources().getColor(R.color.white))
                .setContentTextSize(16)
                .setTextColorCenter(context.getResources().getColor(R.color.app_theme_color))
                .setTextColorOut(context.getResources().getColor(R.color.gray_default_tip))
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(optionsOneItems, optionsTwoItems);//二级选择器
        return pvOptions;
    }

    /**
     * Time picker styled the same as the options picker. No picker type or date range is set here,
     * so the builder's defaults apply. Selections go to optionsSelectListener, and the picker is
     * returned unshown.
     */
    public TimePickerView createTimePickView(Context context, OnTimeSelectListener optionsSelectListener) {
        TimePickerView pvCustomLunar = new TimePickerBuilder(context, optionsSelectListener)
                .setSubmitText(context.getResources().getString(R.string.common_ok))
                .setCancelText(context.getResources().getString(R.string.common_cancel))
                .setSubCalSize(16)
                .setSubmitColor(context.getResources().getColor(R.color.gray_3))
                .setCancelColor(context.getResources().getColor(R.color.gray_3))
                .setTitleBgColor(context.getResources().getColor(R.color.app_line_color))
                .setBgColor(context.getResources().getColor(R.color.white))
                .setContentTextSize(16)
                .setTextColorCenter(context.getResources().getColor(R.color.app_theme_color))
                .setTextColorOut(context.getResources().getColor(R.color.gray_default_tip))
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .build();
        return pvCustomLunar;
    }

    public interface OnCalendarHourSelect{
        void onHourSelect(CalendarHour hour);
    }
    /**
     * Popup height is the display height minus 45 dp minus the status bar. For example, a 1920 px
     * display, 135 px for the 45 dp and a 72 px status bar leave 1713 px. The first call builds
     * the view, the adapter and a five-column grid. Later calls dismiss the popup if it is
     * showing, recompute the height and refill the adapter with the new hours and listener.
     */
    public PopupWindow createTimeSelector(Activity mContext,List<CalendarHour> hourList,OnCalendarHourSelect select) {
        if (selectHourPop == null){
            View popView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_select_hour, null);

            int height = DipPixUtil.getWindowDisplay(mContext).getHeight() -
                    DipPixUtil.dip2px(mContext,45) - DipPixUtil.getStatusBarHeight(mContext);
            //获取PopupWindow实例
            selectHourPop = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                    height);

            RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recycle_select_hour);
            LinearLayout pullDown = (LinearLayout) popView.findViewById(R.id.label_select_pull_down);
            selectHourAdapter = new SelectHourAdapter(mContext,getSelectHourData(mContext,hourList));
            selectHourAdapter.setOnCalendarHourSelect(select);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            recyclerView.setAdapter(selectHourAdapter);

            pullDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the pull-down bar dismisses the popup, and this reports nothing to
                    // select.
                    selectHourPop.dismiss();
                }
            });

        }else {
            if (selectHourPop.isShowing()){
                selectHourPop.dismiss();
            }

            // Recomputed on each reuse, so a changed display height, for example after rotation,
            // is picked up.
            int height = DipPixUtil.getWindowDisplay(mContext).getHeight() -
                    DipPixUtil.dip2px(mContext,45) - DipPixUtil.getStatusBarHeight(mContext);
            selectHourPop.setHeight(height);
            selectHourAdapter.setData(getSelectHourData(mContext,hourList));
            selectHourAdapter.setOnCalendarHourSelect(select);
        }
        // Leaves the returned popup hidden on both paths; the caller shows it.
        if (selectHourPop.isShowing()){
            selectHourPop.dismiss();
        }
        return selectHourPop;
    }

    /**
     * Builds one entry per string in R.array.select_hour, in that array's order. For each string
     * it uses the first CalendarHour in allList whose getTimeString equals it, or else a new
     * CalendarHour holding only that string. Hours whose string is not in the array are dropped.
     * For example, array {A, B} with allList [B] yields [new A, given B]. allList must not be
     * null.
     */
    private List<CalendarHour> getSelectHourData(Context context ,List<CalendarHour> allList){
        List<CalendarHour> showHours = new ArrayList<>();
        String[] hours = context.getResources().getStringArray(R.array.select_hour);
        for (String str : hours) {
            boolean isExist = false;
            for (CalendarHour hour : allList){
                if (str.equals(hour.getTimeString())){
                    showHours.add(hour);
                    isExist = true;
                    break;
                }
            }
            if (!isExist){
                CalendarHour hour = new CalendarHour();
                hour.setTimeString(str);
                showHours.add(hour);
            }
        }
        return showHours;
    }

    /**
     * Bottom sheet with camera, gallery and cancel entries. Camera calls onMenuClick1 and gallery
     * calls onMenuClick2, each before dismissing. Cancel only dismisses. The caller shows the
     * returned dialog.
     */
    public Dialog createPicDialog(Context context, boolean canceledOnTouchOutside, OnPicDialogClickListener clickListener){
        Dialog dialog = new Dialog(context,R.style.MyDialog);
        dialog.setContentView(R.layout.layout_dialog_select_pic);
        TextView tv_camera = (TextView) dialog.findViewById(R.id.take_photo_btn);
        TextView tv_gallery = (TextView) dialog.findViewById(R.id.from_gallery_btn);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.pop_cancel_btn);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可设置dialog的位置
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside); // 设置点击屏幕外部是否关闭Dialog
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onMenuClick1();
                }
                dialog.dismiss();
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null)
                clickListener.onMenuClick2();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * onMenuClick1 comes from the take_photo_btn entry and onMenuClick2 from the from_gallery_btn
     * entry in createPicDialog.
     */
    public interface OnPicDialogClickListener{
        void onMenuClick1();
        void onMenuClick2();
    }
}
