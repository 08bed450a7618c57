/*
 * Fills the activity's bound view fields by looking up each required id in a source view and
 * casting it, and clears those fields again in unbind. The one-argument constructor uses the
 * window's decor view as the source. Because the first unbind nulls the target, a second unbind
 * throws.
 */
package com.talmedor.superkid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.talmedor.superkid.R;
import com.talmedor.superkid.view.SuperFileView;

public class CommonPDFActivity_ViewBinding implements Unbinder {
  private CommonPDFActivity target;

  @UiThread
  public CommonPDFActivity_ViewBinding(CommonPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPDFActivity_ViewBinding(CommonPDFActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name appears in that error.
    target.pdfCommon = Utils.findRequiredViewAsType(source, R.id.pdf_common, "field 'pdfCommon'", PDFView.class);
    target.fileView = Utils.findRequiredViewAsType(source, R.id.file_view, "field 'fileView'", SuperFileView.class);
    target.tvFailTip = Utils.findRequiredViewAsType(source, R.id.tv_fail_tip, "field 'tvFailTip'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
    target.labelFailTip = Utils.findRequiredViewAsType(source, R.id.label_fail_tip, "field 'labelFailTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity object from holding its views after unbinding.
    target.pdfCommon = null;
    target.fileView = null;
    target.tvFailTip = null;
    target.btnReload = null;
    target.labelFailTip = null;
  }
}
