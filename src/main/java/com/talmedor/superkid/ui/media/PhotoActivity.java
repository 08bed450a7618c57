/*
 * Shows a full-screen, swipeable gallery of the image strings passed in the launching intent under
 * "data_extra", with a back button and a "current/total" label. onCreate finds the views, builds
 * one adapter from the list and hands it to the pager. The page listener and the initial label
 * setup both read the count from that same adapter instance.
 */
package com.talmedor.superkid.ui.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.baseImpl.BaseActivity;
import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.adapter.MediaPageAdapter;

import java.util.List;

public class PhotoActivity extends BaseActivity {

    private View btnBack;
    private ViewPager viewPager;
    private TextView tvPosition;
    private List<String> photos;
    private MediaPageAdapter mediaPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so the window paints no background of its own beneath the
        // layout.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        viewPager = (ViewPager) findViewById(R.id.vp_photo);
        btnBack = (View) findViewById(R.id.btn_back);
        tvPosition = (TextView) findViewById(R.id.tv_position);

        Intent intent = getIntent();
        // With no intent the method returns before the back button gets its listener, so that
        // button does nothing and the label keeps its layout text.
        if (intent == null) {
            return;
        }
        photos = intent.getStringArrayListExtra("data_extra");

        // A missing extra leaves mediaPageAdapter null, which the label setup further down checks
        // for.
        if (photos != null) {
            mediaPageAdapter = new MediaPageAdapter(this, photos);
            viewPager.setAdapter(mediaPageAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position + 1 is integer addition done before the string join, so selecting
                    // zero-based page 2 of a five-page adapter shows "3/5", not "21/5".
                    tvPosition.setText(position + 1 + "/" + mediaPageAdapter.getCount());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The listener only handles later page changes; this sets the label for the starting page.
        if (mediaPageAdapter != null) {
            tvPosition.setText("1/" + mediaPageAdapter.getCount());
        }

    }

    @Override
    public IBasePresenter initPresenter() {
        // Returns null, so no presenter backs this screen.
        return null;
    }
}
