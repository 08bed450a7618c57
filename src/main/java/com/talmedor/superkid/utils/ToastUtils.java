/*
 * Shows short messages through two reused static Toast objects: a plain one, and one that shows an
 * inflated custom layout placed by gravity. Callers get the single instance from init() and then
 * call a show method. The first call builds the toast, and later calls reuse it and only swap its
 * text. All show methods share oldMsg and the oneTime/twoTime timestamps, so a repeat of the last
 * text is held back inside a time window while new text shows at once; cancel() hides both toasts
 * and release() drops them.
 */
package com.talmedor.superkid.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talmedor.superkid.R;

public class ToastUtils {
    protected static Toast mToast;//正常toast
    protected static Toast commonToast;//通用toast
    /**
     * The single instance handed out by init(); release() sets it back to null.
     */
    private static ToastUtils toastUtils;
    private static long oneTime = 0;
    private static long twoTime = 0;
    /**
     * The last text shown, shared by every show method, so text shown by one method can hold back
     * the same text in another.
     */
    private static String oldMsg;
    /**
     * The custom view is inflated once per instance, and whichever method inflates it first fixes
     * the layout that later custom toasts reuse.
     */
    private TextView defineToastText;
    private ImageView defineToastIcon;
    private View defineToastView;

    private ToastUtils() {
    }

    public static ToastUtils init() {
        if (toastUtils == null) {
            toastUtils = new ToastUtils();
        }
        return toastUtils;
    }

    //释放资源
    public static void release() {
        // Dropping the instance also drops its inflated view, so after the next init() the layout
        // is inflated again.
        if (toastUtils != null) {
            mToast = null;
            commonToast = null;
            toastUtils = null;
        }
    }

    //取消吐司显示
    public static void cancel() {
        if (mToast != null)
            mToast.cancel();
        if (commonToast != null)
            commonToast.cancel();
    }

    /**
     * 居中显示自定义toast
     */
    public void showToastCenter(Context context, String text) {
        if (context == null) return;
        if (defineToastView == null) {
            defineToastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_define_center, null);
            defineToastText = defineToastView.findViewById(R.id.toast_text);
            defineToastIcon = defineToastView.findViewById(R.id.toast_img);
        }
        if (commonToast == null) {

            // The empty text is never seen, because setView replaces the default view; the real
            // text goes into defineToastText.
            commonToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            commonToast.setView(defineToastView);
            commonToast.setGravity(Gravity.CENTER, 0, 0);
            commonToast.setDuration(Toast.LENGTH_SHORT);
            defineToastText.setText(text);
            oldMsg = text;
            commonToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // Gravity is set again because the shared commonToast may have been built by a status
            // method with a top offset.
            commonToast.setGravity(Gravity.CENTER, 0, 0);
            if (text.equals(oldMsg)) {
                // For example, if a text was shown at 1000 ms and the same text is asked for at
                // 2500 ms, the gap is 1500, not over 2000, so it is skipped and oneTime stays
                // 1000; at 3100 ms the gap is 2100 and it shows.
                if (twoTime - oneTime > 2000) {
                    oneTime = twoTime;
                    commonToast.show();
                }
            } else {
                oldMsg = text;
                defineToastText.setText(text);
                oneTime = twoTime;
                commonToast.show();
            }
        }
    }

    public void showToast(Context context, String message) {
        if (mToast == null) {
            mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            mToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // Same throttle as showToastCenter, but for the plain toast, whose text is changed
            // with setText.
            if (message.equals(oldMsg)) {
                if (twoTime - oneTime > 2000) {
                    oneTime = twoTime;
                    mToast.show();
                }
            } else {
                oldMsg = message;
                mToast.setText(message);


                oneTime = twoTime;
                mToast.show();
            }
        }
    }


    /**
     * 顶部居中显示状态toast
     */
    private void showCommonToastCenter(Context context, String text) {
        if (context == null) return;
        if (defineToastView == null) {
            defineToastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_status_center, null);
            defineToastText = defineToastView.findViewById(R.id.toast_text);
            defineToastIcon = defineToastView.findViewById(R.id.toast_img);
        }
        if (commonToast == null) {
            commonToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            commonToast.setView(defineToastView);
            // Centred horizontally and placed 170 dip below the top, converted to pixels for this
            // context's display.
            commonToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DipPixUtil.dip2px(context, 170));
            commonToast.setDuration(Toast.LENGTH_SHORT);
            defineToastText.setText(text);
            commonToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            commonToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DipPixUtil.dip2px(context, 170));
            if (text.equals(oldMsg)) {
                // Toast.LENGTH_SHORT is the duration constant 0, so here a repeat of the same text
                // shows whenever any time at all has passed.
                if (twoTime - oneTime > Toast.LENGTH_SHORT) {
                    commonToast.show();
                }
            } else {
                oldMsg = text;
                defineToastText.setText(text);
                commonToast.show();
            }
        }
        oneTime = twoTime;
    }

    /**
     * 顶部居中显示状态toast
     */
    private void showFailToastCenter(Context context, String text) {
        if (context == null) return;
        if (defineToastView == null) {
            defineToastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_status_center, null);
            defineToastText = defineToastView.findViewById(R.id.toast_text);
            defineToastIcon = defineToastView.findViewById(R.id.toast_img);
        }
        if (commonToast == null) {
            commonToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            commonToast.setView(defineToastView);
            commonToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DipPixUtil.dip2px(context, 170));
            commonToast.setDuration(Toast.LENGTH_SHORT);
            defineToastText.setText(text);
            commonToast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            commonToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DipPixUtil.dip2px(context, 170));
            if (text.equals(oldMsg)) {
                // The same rule as in showCommonToastCenter applies: the gap is compared with
                // LENGTH_SHORT, which is 0.
                if (twoTime - oneTime > Toast.LENGTH_SHORT) {
                    commonToast.show();
                }
            } else {
                oldMsg = text;
                defineToastText.setText(text);
                commonToast.show();
            }
        }
        oneTime = twoTime;
    }
}
