/*
 * Shows the live playback layout and nothing more: it sets the content view on creation and gives
 * the base activity no presenter.
 */
package com.talmedor.superkid.activity.live;

import android.os.Bundle;

import com.talmedor.superkid.R;
import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.baseImpl.BaseActivity;

public class LivePlayBackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_palyback);
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }
}
