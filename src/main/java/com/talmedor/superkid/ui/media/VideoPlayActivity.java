/*
 * Plays one video full-screen from the "url_extra" and "title_extra" intent values. Playback
 * starts as soon as the screen is created, and every player is released once the activity pauses.
 */
package com.talmedor.superkid.ui.media;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.jzvd.Jzvd;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.baseImpl.BaseActivity;
import com.talmedor.superkid.R;
import com.talmedor.superkid.utils.GlideUtils;

@SuppressLint("Registered")
public class VideoPlayActivity extends BaseActivity {

    private MyJzvdStd myJzvdStd;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_play);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        myJzvdStd = (MyJzvdStd) findViewById(R.id.player);
        Intent intent = getIntent();
        // Without an intent the player view is found but never set up or started.
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra("url_extra");
        title = intent.getStringExtra("title_extra");
        myJzvdStd.setUp(url, title, 1);
        myJzvdStd.setFullScreenEnable(false);
        //设置返回键
        myJzvdStd.backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finish() closes the screen directly instead of going through
                        // onBackPressed.
                        finish();
                    }
                });
        //直接开始播放视频
        myJzvdStd.startVideo();
        // The video URL itself is passed as the image source for the player's thumbnail.
        GlideUtils.getInstance().loadImage(this, myJzvdStd.thumbImageView, url, false);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here rather than in onDestroy stops playback as soon as the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }
}
