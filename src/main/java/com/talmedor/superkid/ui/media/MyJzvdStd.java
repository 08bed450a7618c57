package com.talmedor.superkid.ui.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd whose full-screen button can be turned off. When off, the button is hidden, its clicks
 * are ignored and sensor-driven auto full screen does nothing.
 */
public class MyJzvdStd extends JzvdStd {

    private boolean fullScreenEnable = true;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullScreenEnable(boolean fullScreenEnable) {
        this.fullScreenEnable = fullScreenEnable;
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(fullScreenEnable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (!fullScreenEnable && v == fullscreenButton) {
            return;
        }
        super.onClick(v);
    }

    @Override
    public void autoFullscreen(float x) {
        if (!fullScreenEnable) {
            return;
        }
        super.autoFullscreen(x);
    }

    // The screen-mode setters restyle the button, so it is hidden again after them when off.

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        hideFullScreenButtonIfOff();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        hideFullScreenButtonIfOff();
    }

    @Override
    public void setScreenTiny() {
        super.setScreenTiny();
        hideFullScreenButtonIfOff();
    }

    private void hideFullScreenButtonIfOff() {
        if (!fullScreenEnable && fullscreenButton != null) {
            fullscreenButton.setVisibility(View.GONE);
        }
    }
}
