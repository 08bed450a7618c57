/*
 * Binds the edit field and the clear button of EditorInfoActivity from its layout, and clears both
 * fields again in unbind.
 */
package com.talmedor.superkid.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class EditorInfoActivity_ViewBinding implements Unbinder {
  private EditorInfoActivity target;

  @UiThread
  public EditorInfoActivity_ViewBinding(EditorInfoActivity target) {
    // With no root view given, the window's decor view is searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorInfoActivity_ViewBinding(EditorInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not the given class.
    target.etEditor = Utils.findRequiredViewAsType(source, R.id.et_editor, "field 'etEditor'", EditText.class);
    target.ivEditorDel = Utils.findRequiredViewAsType(source, R.id.iv_editor_del, "field 'ivEditorDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so this.target can be cleared before the view fields
    // are nulled.
    EditorInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEditor = null;
    target.ivEditorDel = null;
  }
}
