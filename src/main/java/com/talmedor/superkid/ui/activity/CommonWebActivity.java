/*
 * Shows one web page with JavaScript and DOM storage on, under a title bar with a back button.
 * initDate reads the URL and the title from the intent; initTitle uses the stored title, so the
 * title shows only if initDate has run before it. Back steps through the page history before
 * leaving, and the WebView is destroyed with the screen.
 */
package com.talmedor.superkid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.view.TitleLayoutView;

/**
 * Shows a web page (a banner's link, a class replay) with the title it is given.
 * Extras: url_extra, title_extra.
 */
public class CommonWebActivity extends UIBarBaseActivity<IBasePresenter> {

    private WebView webView;

    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title_extra");
        String url = intent.getStringExtra("url_extra");
        // With no url extra the page stays blank; nothing is loaded and no error is shown.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initTitle(TitleLayoutView titleBar) {
        titleBar.setHomeBack(this);
        // A missing title becomes empty text, so setTitle never receives null.
        titleBar.setTitle(title == null ? "" : title, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside this WebView; only when there are none
        // left does the screen close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's internal resources; after this the view must not be used again.
        webView.destroy();
        super.onDestroy();
    }
}
