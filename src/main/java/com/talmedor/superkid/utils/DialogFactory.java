/*
 * Shows app feedback through a lazily created singleton: plain text toasts, a custom icon-and-text
 * toast for success and failure, warning and system dialogs that report button taps and cancels to
 * an OnDialogListener, a loading dialog, and a one-column options picker. The toast methods share
 * static Toast objects with the last message and two timestamps, so a repeated message updates or
 * re-shows the existing toast instead of creating another. Callers reach everything through
 * getInstance(). destroyDialogUtils() drops the instance and the custom toast, so the next call
 * rebuilds them.
 */
package com.talmedor.superkid.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talmedor.superkid.R;

import java.util.List;

/**
 * Holds one shared Toast per style so repeated calls update the visible toast instead of stacking
 * new ones. mToast serves showToast and showToastCenter, commonToast serves the success and
 * failure variants, oldMsg serves the first two, oldCommonMsg the other two, and the two
 * timestamps are shared by all four.
 */
public class DialogFactory {
    //公用的Toast对象
    protected static Toast mToast=null;
    protected static Toast commonToast=null;
    /**
     * Inflated once per instance by the first success or failure toast and reused as the view of
     * commonToast, so the text and icon are changed in place.
     */
    private ImageView defineToastIcon;
    private TextView defineToastText;
    private View defineToastView;
    private static DialogFactory mDialogUtils;
    private ProgressDialog mProgress;
    /**
     * Static and overwritten by every createLoadingDialog call, so dismissLoadingDialog only
     * reaches the most recently created loading dialog.
     */
    private static Dialog mLoadingDialog;
    private static String oldMsg;
    private static String oldCommonMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;// 最近一次显示toast的时间

    /**
     * 获得DialogUtils单实例
     */
    public static DialogFactory getInstance() {
        // Lazy creation with no locking: assumes calls come from one thread, normally the UI
        // thread.
        if (mDialogUtils == null) {
            mDialogUtils = new DialogFactory();
        }
        return mDialogUtils;
    }

    public static void destroyDialogUtils() {
        // Both are cleared only when both exist. If no success or failure toast was ever shown,
        // commonToast is null and the singleton is kept.
        if (mDialogUtils != null && commonToast != null) {
            mDialogUtils = null;
            commonToast = null;
        }
    }

    /**
     * 关闭进度弹出框
     */
    public void closeProgressDialog() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }


    /**
     * 关闭弹出窗口
     */
    public void displayPopup(PopupWindow mPopup) {
        // Null or already hidden popups are ignored, so this can be called repeatedly without
        // checking state first.
        if (mPopup == null) return;
        if (mPopup.isShowing())
            mPopup.dismiss();
    }




    /**
     * 错误提示信息
     */
    public void showToastCenter(Context context, String msg) {
        if (mToast == null) {
            // Building from the application context means the static Toast keeps no reference to
            // the calling Activity.
            mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            // Centred, then shifted 250 pixels down. Gravity is re-applied in the else branch
            // because showToast shares this same Toast object without setting gravity.
            mToast.setGravity(Gravity.CENTER, 0, 250);
            mToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            // From here on msg must be non-null, since equals is called on it.
            twoTime = System.currentTimeMillis();
            mToast.setGravity(Gravity.CENTER, 0, 250);
            // Same text as last time: the toast is re-shown only if the gap since the stored time
            // exceeds Toast.LENGTH_SHORT, which is the constant 0, not a duration. For example,
            // two calls one millisecond apart re-show the toast, while two calls in the same
            // millisecond show it once.
            if (msg.equals(oldMsg)) {
                if (twoTime - oneTime > Toast.LENGTH_SHORT) {
                    mToast.show();
                }
            } else {
                // oldMsg is recorded only here, not when the toast is first created. So the first
                // repeat of the message that created the toast takes this branch and shows again.
                oldMsg = msg;
                mToast.setText(msg);
                mToast.show();
            }
        }
        // Runs after either branch, so the stored time always ends as twoTime. On the creation
        // path that is the previous twoTime, or 0 before any update.
        oneTime = twoTime;
    }
    /**
     * 错误提示信息
     */
    public void showToast(Context context, String msg) {
            // Same flow as showToastCenter, including the shared mToast, oldMsg and timestamps,
            // but gravity is not set here. A toast first created by this method keeps the system
            // default position until showToastCenter sets it.
            if (mToast == null) {
                mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                mToast.show();
                oneTime = System.currentTimeMillis();
            } else {
                twoTime = System.currentTimeMillis();
                if (msg.equals(oldMsg)) {
                    if (twoTime - oneTime > Toast.LENGTH_SHORT) {
                        mToast.show();
                    }
                } else {
                    oldMsg = msg;
                    mToast.setText(msg);
                    mToast.show();
                }
            }
            oneTime = twoTime;
    }


    /**
    * 正确提示信息
     */
    public void showCommonToastCenter(Context context, String msg) {
        // A null context returns without showing anything. The plain toast methods would throw in
        // the same case.
        if(context==null){
            return;
        }
        if (defineToastView==null){
            defineToastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_toast_define_center, null);
            defineToastText = (TextView) defineToastView.findViewById(R.id.toast_text);
            defineToastIcon = (ImageView) defineToastView.findViewById(R.id.toast_img);
        }
        // commonToast is created with empty text and then given the custom view, so the message is
        // shown through defineToastText rather than through Toast.setText.
        if (commonToast == null) {
            commonToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            commonToast.setView(defineToastView);
            commonToast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, DipPixUtil.dip2px(context, 170));
            commonToast.setDuration(Toast.LENGTH_SHORT);
            defineToastText.setText(msg);
            // The icon is set on every show because the failure toast uses the same view. Without
            // it, a success toast could keep the sad icon left by the last failure.
            defineToastIcon.setImageResource(R.drawable.icon_happy);
            commonToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            commonToast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, DipPixUtil.dip2px(context, 170));
            // oldCommonMsg is shared with showFailToastCenter. A success "Saved" right after a
            // failure "Saved" takes this branch: the text is unchanged and only the icon and
            // visibility are refreshed once time has passed.
            if (msg.equals(oldCommonMsg)) {
                if (twoTime - oneTime > Toast.LENGTH_SHORT) {
                    defineToastIcon.setImageResource(R.drawable.icon_happy);
                    commonToast.show();
                }
            } else {
                oldCommonMsg = msg;
                defineToastText.setText(msg);
                defineToastIcon.setImageResource(R.drawable.icon_happy);
                commonToast.show();
            }
        }
        // The timestamps are shared with the plain toasts, so a recent plain toast also shortens
        // the gap measured here.
        oneTime = twoTime;
    }

    /**
     * 错误提示信息
     */
    public void showFailToastCenter(Context context, String msg) {
        // Mirror of showCommonToastCenter that differs only in the icon. Either method may be the
        // one that creates commonToast and the shared view.
        if(context==null){
            return;
        }
        if (defineToastView==null){
            defineToastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_toast_define_center, null);
            defineToastText = (TextView) defineToastView.findViewById(R.id.toast_text);
            defineToastIcon = (ImageView) defineToastView.findViewById(R.id.toast_img);
        }
        if (commonToast == null) {
            commonToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            commonToast.setView(defineToastView);
            commonToast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, DipPixUtil.dip2px(context, 170));
            commonToast.setDuration(Toast.LENGTH_SHORT);
            defineToastText.setText(msg);
            defineToastIcon.setImageResource(R.drawable.icon_unhappy);
            commonToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            commonToast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, DipPixUtil.dip2px(context, 170));
            if (msg.equals(oldCommonMsg)) {
                if (twoTime - oneTime > Toast.LENGTH_SHORT) {
                    defineToastIcon.setImageResource(R.drawable.icon_unhappy);
                    commonToast.show();
                }
            } else {
                oldCommonMsg = msg;
                defineToastText.setText(msg);
                defineToastIcon.setImageResource(R.drawable.icon_unhappy);
                commonToast.show();
            }
        }
        oneTime = twoTime;
    }

    /**
     * 创建简单对话框
     */
    public Dialog createWarningDialog(Context context, String message, String negativeStr, String positiveStr, boolean canceledOnTouchOutside, final OnDialogListener listener) {
        // Each call builds a new Dialog, and the caller gets it back for later dismissal. The
        // context must be an Activity, because it is cast at the show step.
        final Dialog mWarningDialog = new Dialog(context, R.style.MyDialog);
        mWarningDialog.setContentView(R.layout.layout_dialog_warning);
        TextView mWarningDialogText = (TextView) mWarningDialog.findViewById(R.id.tv_dialog_warning);
        TextView mWarningDialogCancel = (TextView) mWarningDialog.findViewById(R.id.btn_dialog_cancel);
        TextView mWainingDialogOk = (TextView) mWarningDialog.findViewById(R.id.btn_dialog_ok);
        mWarningDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Empty or null button labels keep the layout's default text. The short overloads rely on
        // this by passing null.
        if (!TextUtils.isEmpty(negativeStr)) {
            mWarningDialogCancel.setText(negativeStr);
        }
        // The listener is called before dismiss. Dismissing does not fire the cancel listener, so
        // a Cancel tap reports onDialogCancel exactly once.
        mWarningDialogCancel.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onDialogCancel();
            }
            mWarningDialog.dismiss();
        });
        if (!TextUtils.isEmpty(positiveStr)) {
            mWainingDialogOk.setText(positiveStr);
        }
        mWainingDialogOk.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onDialogOK();
            }
            mWarningDialog.dismiss();
        });
        mWarningDialogText.setText(message);
        // Covers back-press and, when canceledOnTouchOutside is true, taps outside. These also
        // report onDialogCancel, so the listener cannot tell them apart from the Cancel button.
        mWarningDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onDialogCancel();
                }
            }
        });
        // Showing on a finishing Activity would fail, so the dialog is then built and returned but
        // never shown.
        if (!((Activity) context).isFinishing()) {
            mWarningDialog.show();
        }
        return mWarningDialog;
    }

    /**
     * Same construction as the String overload. Only the message type differs, so styled spans in
     * the SpannableString survive into the text view.
     */
    public Dialog createWarningDialog(Context context, SpannableString message, String negativeStr, String positiveStr, boolean canceledOnTouchOutside, final OnDialogListener listener) {
        final Dialog mWarningDialog = new Dialog(context, R.style.MyDialog);
        mWarningDialog.setContentView(R.layout.layout_dialog_warning);
        TextView mWarningDialogText = (TextView) mWarningDialog.findViewById(R.id.tv_dialog_warning);
        TextView mWarningDialogCancel = (TextView) mWarningDialog.findViewById(R.id.btn_dialog_cancel);
        TextView mWainingDialogOk = (TextView) mWarningDialog.findViewById(R.id.btn_dialog_ok);
        mWarningDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!TextUtils.isEmpty(negativeStr)) {
            mWarningDialogCancel.setText(negativeStr);
        }
        mWarningDialogCancel.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onDialogCancel();
            }
            mWarningDialog.dismiss();
        });
        if (!TextUtils.isEmpty(positiveStr)) {
            mWainingDialogOk.setText(positiveStr);
        }
        mWainingDialogOk.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onDialogOK();
            }
            mWarningDialog.dismiss();
        });
        mWarningDialogText.setText(message);
        mWarningDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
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
     * Uses the layout's default button labels.
     */
    public Dialog createWarningDialog(Context context, String message, boolean canceledOnTouchOutside, final OnDialogListener onDialogListener){
        return createWarningDialog(context, message, null, null, canceledOnTouchOutside, onDialogListener);
    }
    public Dialog createWarningDialog(Context context, SpannableString message, boolean canceledOnTouchOutside, final OnDialogListener onDialogListener){
        return createWarningDialog(context, message, null, null, canceledOnTouchOutside, onDialogListener);
    }

    /**
     * Single-button variant. Unlike the warning dialogs it dismisses before calling onDialogOK,
     * and it shows without the isFinishing check, so any Context type is accepted.
     */
    public Dialog createSystemDialog(Context context, String message, boolean canceledOnTouchOutside, final OnDialogListener onDialogListener) {
        final Dialog mWarningDialog = new Dialog(context, R.style.MyDialog);
        mWarningDialog.setContentView(R.layout.layout_dialog_system);
        TextView mWarningDialogText = (TextView) mWarningDialog.findViewById(R.id.tv_dialog_warning);
        TextView mWainingDialogOk = (TextView) mWarningDialog.findViewById(R.id.btn_dialog_ok);
        mWarningDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mWainingDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWarningDialog.dismiss();
                if (onDialogListener != null) {
                    onDialogListener.onDialogOK();
                }
            }
        });
        mWarningDialogText.setText(message);
        mWarningDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (onDialogListener != null) {
                    onDialogListener.onDialogCancel();
                }
            }
        });
        mWarningDialog.show();
        return mWarningDialog;
    }

    /**
     * Only creates and stores the dialog. The caller must call show() on the returned dialog, and
     * later end it with dismissLoadingDialog or on the dialog itself.
     */
    public Dialog createLoadingDialog(Context context, boolean canceledOnTouchOutside) {
        mLoadingDialog = new Dialog(context, R.style.MyDialog);
        mLoadingDialog.setContentView(R.layout.layout_dialog_loading);
        mLoadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return mLoadingDialog;
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 创建简单对话框回调接口
     */
    public interface OnDialogListener {
         /**
          * onDialogCancel is reached both from the Cancel button and from a dialog cancel.
          * onDialogOK is reached only from the OK button.
          */
         void onDialogCancel();
         void onDialogOK();
    }


    public interface OnPicDialogClickListener{
        void onMenuClick1();
        void onMenuClick2();
    }


    /**
     * Builds a picker styled with app strings and colours, defaulting to the first item, closable
     * only through its buttons. optionType becomes the label of the first wheel and the other two
     * labels are empty.
     */
    public OptionsPickerView createOptionPickerView(Context context, OptionsPickerView.OnOptionsSelectListener optionsSelectListener, List options, String optionType){
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(context, optionsSelectListener)
                .setSubmitText(context.getResources().getString(R.string.common_ok))//确定按钮文字
                .setCancelText(context.getResources().getString(R.string.common_cancel))//取消按钮文字
                .setSubCalSize(17)//确定和取消文字大小
                .setSubmitColor(context.getResources().getColor(R.color.text_common_gray_33))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.text_common_gray_33))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.app_bg_color))//滚轮背景颜色
                .setContentTextSize(17)//滚轮文字大小
                .setTextColorCenter(context.getResources().getColor(R.color.text_common_gray_33))//设置选中项文字颜色
                .setTextColorOut(context.getResources().getColor(R.color.text_common_gray))//设置没有被选中项文字的颜色
                .setLineSpacingMultiplier(3.0f)//Item高度
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部不关闭
                .setLabels(optionType, "", "")
                .build();
        // The single-list setPicker fills only the first wheel. The list's items are what the
        // wheel displays, and the select listener reports indexes into this list.
        optionsPickerView.setPicker(options);
        return optionsPickerView;
    }
}
