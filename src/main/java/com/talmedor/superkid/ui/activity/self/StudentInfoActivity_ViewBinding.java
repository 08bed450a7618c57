/*
 * Binds StudentInfoActivity's header image, four text fields and five clickable row layouts from
 * an inflated view tree, and sends every row click to the activity's single onClick. The
 * constructor looks up each view by id and stores it in the activity's fields. It also keeps the
 * five clickable rows in its own fields. unbind later nulls the activity fields and detaches the
 * row listeners. The constructor must run after the activity's layout is set, and unbind may run
 * only once.
 */
package com.talmedor.superkid.ui.activity.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.view.CircleImageView;

public class StudentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private StudentInfoActivity target;

  /**
   * Row view kept only so unbind can remove its click listener; the four fields below do the same
   * for their rows.
   */
  private View view7f0900ed;

  private View view7f0900f7;

  private View view7f0900f2;

  private View view7f0900f4;

  private View view7f0900ee;

  @UiThread
  public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentInfoActivity_ViewBinding(final StudentInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is absent or the
    // view has another type, so the layout and the fields must agree.
    target.ivStuHeader = Utils.findRequiredViewAsType(source, R.id.iv_stu_header, "field 'ivStuHeader'", CircleImageView.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.tvStuNickname = Utils.findRequiredViewAsType(source, R.id.tv_stu_nickname, "field 'tvStuNickname'", TextView.class);
    target.tvStuSex = Utils.findRequiredViewAsType(source, R.id.tv_stu_sex, "field 'tvStuSex'", TextView.class);
    target.tvStuBirth = Utils.findRequiredViewAsType(source, R.id.tv_stu_birth, "field 'tvStuBirth'", TextView.class);
    // Looked up untyped first, so the same view serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.label_stu_header, "field 'labelStuHeader' and method 'onClick'");
    target.labelStuHeader = Utils.castView(view, R.id.label_stu_header, "field 'labelStuHeader'", RelativeLayout.class);
    view7f0900ed = view;
    // The debouncing listener drops extra clicks that arrive before it resets on the main thread,
    // so a quick double tap reaches onClick once; all five rows share that onClick, which must
    // tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_stu_name, "field 'labelStuName' and method 'onClick'");
    target.labelStuName = Utils.castView(view, R.id.label_stu_name, "field 'labelStuName'", RelativeLayout.class);
    view7f0900f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_stu_nickname, "field 'labelStuNickname' and method 'onClick'");
    target.labelStuNickname = Utils.castView(view, R.id.label_stu_nickname, "field 'labelStuNickname'", RelativeLayout.class);
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_stu_sex, "field 'labelStuSex' and method 'onClick'");
    target.labelStuSex = Utils.castView(view, R.id.label_stu_sex, "field 'labelStuSex'", RelativeLayout.class);
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_stu_birth, "field 'labelStuBirth' and method 'onClick'");
    target.labelStuBirth = Utils.castView(view, R.id.label_stu_birth, "field 'labelStuBirth'", RelativeLayout.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentInfoActivity target = this.target;
    // A second call fails here; without this check it would fail later on the already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStuHeader = null;
    target.tvStuName = null;
    target.tvStuNickname = null;
    target.tvStuSex = null;
    target.tvStuBirth = null;
    target.labelStuHeader = null;
    target.labelStuName = null;
    target.labelStuNickname = null;
    target.labelStuSex = null;
    target.labelStuBirth = null;

    // Removing the listener drops the anonymous listener's reference to the activity that each row
    // view holds.
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
  }
}
