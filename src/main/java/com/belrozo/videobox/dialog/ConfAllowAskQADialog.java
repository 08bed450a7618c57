/*
 * Shows a cancelable dialog with one checkable row that mirrors whether the conference allows
 * anonymous questions, and flips that setting through ConfMgr commands when tapped. All three
 * static helpers find the dialog by the same tag, its class name: one shows it, one dismisses it,
 * and one re-syncs the checkbox from ConfMgr after the setting changes elsewhere. The checkbox
 * exists only after onCreateDialog has built the content, so refreshing before then does nothing.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckedTextView;

import com.belrozo.videobox.confapp.ConfMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class ConfAllowAskQADialog extends ZMDialogFragment {
	/**
	 * Assigned in createContent and null until the dialog view is built; update checks for that
	 * null.
	 */
	private CheckedTextView mChkAllowAskQA;

	public ConfAllowAskQADialog() {
		setCancelable(true);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * Nothing is shown for a null or destroyed activity; the class-name tag used here is the one
	 * dismiss and refresh look up.
	 */
	public static void showConfAllowAskQADialog(ZMActivity activity) {
		if (activity == null || activity.isDestroyed()) {
			return;
		}
		ConfAllowAskQADialog dlg = new ConfAllowAskQADialog();
		dlg.show(activity.getSupportFragmentManager(),
				ConfAllowAskQADialog.class.getName());
	}

	/**
	 * fm must not be null; if no fragment holds the tag, nothing happens.
	 */
	public static void dismiss(FragmentManager fm) {
		ConfAllowAskQADialog dlg = (ConfAllowAskQADialog) fm.findFragmentByTag(ConfAllowAskQADialog.class.getName());
		if (dlg != null) {
			dlg.dismiss();
		}
	}
	
	public static void refresh(ZMActivity activity) {
		if (activity == null || !activity.isActive()) {
			return;
		}

		ConfAllowAskQADialog dlg = (ConfAllowAskQADialog) activity.getSupportFragmentManager()
				.findFragmentByTag(ConfAllowAskQADialog.class.getName());
		if (dlg != null) {
			// Only a fragment attached to its activity is updated.
			if (dlg.isAdded()) {
				dlg.update();
			}
		}	
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new ZMAlertDialog.Builder(getActivity())
        .setCancelable(true)
        .setTheme(R.style.ZMDialog_Material)
        .setView(createContent())
        .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            // The listener does no work of its own; any close comes from the dialog's own button
            // handling.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        })
		.create();
		
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	private View createContent() {
		View zm_dialog_allow_ask_qa = View.inflate(new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material),
                R.layout.zm_dialog_allow_ask_qa, null);
		mChkAllowAskQA = (CheckedTextView) zm_dialog_allow_ask_qa.findViewById(R.id.chkAllowAskQA);
		mChkAllowAskQA.setChecked(ConfMgr.getInstance().isAllowAskQuestionAnonymously());
		mChkAllowAskQA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current value comes from ConfMgr at click time, not from the checkbox, so
				// the command always matches the real state; the checkbox is then set to the
				// inverse without reading ConfMgr again.
				boolean bAllow = ConfMgr.getInstance().isAllowAskQuestionAnonymously();
				// toggle anonymous questions: 110 turns it off, 109 turns it on
				ConfMgr.getInstance().handleConfCmd(bAllow ? 110 : 109);
				mChkAllowAskQA.setChecked(!bAllow);
			}
		});
		
		return zm_dialog_allow_ask_qa;
	}

	/**
	 * Re-reads the setting so the checkbox matches ConfMgr after outside changes.
	 */
	private void update() {
		if (mChkAllowAskQA != null) {
			mChkAllowAskQA.setChecked(ConfMgr.getInstance().isAllowAskQuestionAnonymously());
		}
	}
	
}
