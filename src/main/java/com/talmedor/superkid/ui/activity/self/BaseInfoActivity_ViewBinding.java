/*
 * Wires the two labels of BaseInfoActivity to its parentInfo and studentInfo click handlers, and
 * removes that wiring again in unbind. The constructor looks up each label in the given root view
 * and keeps it, so unbind can later clear its listener.
 */
package com.talmedor.superkid.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  private BaseInfoActivity target;

  /**
   * Holds the parent-info label so unbind can detach its click listener.
   */
  private View view2131297045;

  private View view2131297068;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // With no root view given, lookups search the whole window, starting from the activity's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming parentInfo if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.label_parent_info, "method 'parentInfo'");
    view2131297045 = view;
    // DebouncingOnClickListener only passes a click on to doClick when no other click is being
    // handled at that moment, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parentInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_student_info, "method 'studentInfo'");
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studentInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that refer to the activity.
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
  }
}
