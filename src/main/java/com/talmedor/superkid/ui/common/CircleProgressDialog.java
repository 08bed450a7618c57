/*
 * Keeps one shared, non-cancellable progress dialog. create builds a fresh dialog from a context,
 * dismisses any earlier one and caches its CircleProgress view, then returns the dialog for the
 * caller to show. setProgress passes values to that view only while a dialog exists. dismiss
 * closes the dialog and clears both references, so later setProgress calls do nothing until create
 * runs again.
 */
package com.talmedor.superkid.ui.common;

import android.app.Dialog;
import android.content.Context;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleProgress;

public class CircleProgressDialog {

    private static CircleProgressDialog classInfoDialog;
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

    public Dialog create(Context context)
    {
        if (context == null){
            return null;
        }
        if (mDialog != null){
            mDialog.dismiss();
        }
        mDialog = new Dialog(context,R.style.MyDialog);
        mDialog.setContentView(R.layout.layout_dialog_circle_progress);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        circleProgress = (CircleProgress) mDialog.findViewById(R.id.progress_cir);

        return mDialog;
    }

    public void setProgress(float progress){
        if (mDialog != null && circleProgress != null){
            circleProgress.setValue(progress);
        }
    }

    public void dismiss(){
        if (mDialog != null){
            mDialog.dismiss();
            mDialog = null;
            circleProgress = null;
        }
    }


}
