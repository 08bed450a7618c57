/*
 * Keeps one progress dialog at a time behind a lazily created singleton. create builds a dialog
 * that cannot be cancelled and keeps its CircleProgress view. setProgress forwards values to that
 * view. dismiss closes the dialog and drops both references, so setProgress does nothing until
 * create runs again.
 */
package com.talmedor.superkid.utils;

import android.app.Dialog;
import android.content.Context;

import com.talmedor.superkid.R;
import com.talmedor.superkid.views.CircleProgress;

public class CircleProgressDialog {

    private static CircleProgressDialog classInfoDialog = null;
    private Dialog mDialog;

    private CircleProgress circleProgress;

    private CircleProgressDialog() {

    }

    public static CircleProgressDialog getInstance() {
        if (classInfoDialog == null) {
            classInfoDialog = new CircleProgressDialog();
        }

        return classInfoDialog;
    }

    public Dialog create(Context context) {
        if (context == null) return null;

        // Any dialog from an earlier create is closed first, so only the latest one stays on
        // screen.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(R.layout.layout_dialog_circle_progress);
        mDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes it; only dismiss does.
        mDialog.setCancelable(false);
        circleProgress = (CircleProgress) mDialog.findViewById(R.id.progress_cir);

        return mDialog;
    }

    public void setProgress(float pro) {
        if (mDialog != null && circleProgress != null)
            circleProgress.setValue(pro);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            circleProgress = null;
        }
    }
}
