/*
 * Shows a static course-system page. The title bar gets a back action and a fixed title, and all
 * content comes from the layout, so initView and initDate have nothing to do.
 */
package com.talmedor.superkid.activity.common;

import android.os.Bundle;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.CommonViewImpl;
import com.talmedor.superkid.view.TitleLayoutView;

public class ClassLevelDetailActivity extends CommonViewImpl {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setHomeBack(this);
        titleLayoutView.setTitle("SuperKID课程体系", 0, 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }
}
