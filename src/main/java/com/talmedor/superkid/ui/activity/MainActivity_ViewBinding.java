/*
 * Binds MainActivity's pager and navigation fields to their views by id, failing when a required
 * view is missing, and clears them again on unbind.
 */
package com.talmedor.superkid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.navigation.NavigationView;
import com.talmedor.superkid.view.UnScrollableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		// With no explicit source view, lookups search the activity window's whole decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", UnScrollableViewPager.class);
		target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", NavigationView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// unbind works only once; a second call throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.navigation = null;
	}
}
