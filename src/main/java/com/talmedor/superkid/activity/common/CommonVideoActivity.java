/*
 * Plays a video whose path and screen title arrive as intent extras. initDate reads both, attaches
 * a media controller and loads the path into the VideoView found in initView, and initTitle then
 * puts the title in the title bar.
 */
package com.talmedor.superkid.activity.common;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.CommonViewImpl;
import com.talmedor.superkid.view.TitleLayoutView;

public class CommonVideoActivity extends CommonViewImpl{
    private VideoView video_common;
    private MediaController mController;
    private String url,title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_video;
    }

    @Override
    protected void initView() {
        video_common = (VideoView) findViewById(R.id.video_common);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null) {
            title = intent.getStringExtra("title_extra");
            url = intent.getStringExtra("url_extra");
            mController = new MediaController(this);
            video_common.setMediaController(mController);
            mController.showContextMenu();
            // Loads the video and moves it to the 1 ms position. No call here starts playback, so
            // it begins only from the controller's controls.
            video_common.setVideoPath(url);
            video_common.seekTo(1);
            video_common.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Returning false reports each info event as unhandled, which leaves the
                    // default handling in place.
                    return false;
                }
            });
        }
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setHomeBack(this);
        // title stays null if there was no intent or the intent lacked the title extra.
        titleLayoutView.setTitle(title, 0, 0);
    }
}
