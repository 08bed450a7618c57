/*
 * Shows one notification's title, date and content, taken from Intent extras in initDate.
 */
package com.talmedor.superkid.activity.selftab;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.view.TitleLayoutView;

public class NotifyDetailActivity extends UIBarBaseActivity<IBasePresenter> {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_date;

    private String title;
    private String content;
    private String date;

    @Override
    public IBasePresenter initPresenter() {
        // Returns no presenter; nothing on this page calls one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_detail;
    }

    @Override
    protected void initView() {
        tv_title = (TextView) findViewById(R.id.tv_notify_title);
        tv_date = (TextView) findViewById(R.id.tv_notify_date);
        tv_content = (TextView) findViewById(R.id.tv_notify_content);
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setTitle("消息详情", 0, 0);
        titleLayoutView.setHomeBack(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With a null Intent or a missing extra, the field stays null and setText(null) leaves
        // that view empty.
        if (intent != null) {
            title = intent.getStringExtra("title_extra");
            content = intent.getStringExtra("content_extra");
            date = intent.getStringExtra("date_extra");
        }

        tv_title.setText(title);
        tv_date.setText(date);
        tv_content.setText(content);
    }
}
