/*
 * Shows a PDF named by the launching intent. initDate reads the URL and display name, then
 * checkPermission makes loading wait on both storage permissions; when they are missing it
 * requests them, and loading resumes in onRequestPermissionsResult. loadPDF shows a loading dialog
 * and opens a cached copy if one exists, or first downloads the URL into that cache file.
 * loadComplete, or the download-failure callback, then closes the dialog and calls loadResult,
 * which shows either the PDF view or a tip panel with a reload button. Reload runs the same
 * permission check again, so it both re-asks for permission and retries the load.
 */
package com.talmedor.superkid.activity.common;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.CommonViewImpl;
import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnDownloadCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.utils.DirectoryBuilder;
import com.talmedor.superkid.view.TitleLayoutView;

import java.io.File;

public class CommonPDFActivity extends CommonViewImpl implements OnLoadCompleteListener {

    private PDFView mWebView;
    private String title;
    private String url;
    private String name;

    /**
     * Tags the storage request so onRequestPermissionsResult can tell its answer apart from other
     * requests.
     */
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 16;

    private RelativeLayout label_tip;
    private TextView tv_tip;
    private Button btn_reload;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pdf;
    }

    @Override
    protected void initView() {
        mWebView = (PDFView) findViewById(R.id.pdf_common);
        label_tip = (RelativeLayout) findViewById(R.id.label_fail_tip);
        tv_tip = (TextView) findViewById(R.id.tv_fail_tip);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
    }

    /**
     * Switches between the PDF view and the failure panel; msg is only shown on failure.
     */
    private void loadResult(boolean result, String msg) {
        if (result) {
            mWebView.setVisibility(View.VISIBLE);
            label_tip.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            label_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(msg);
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title_extra");
            url = intent.getStringExtra("url_extra");
            name = intent.getStringExtra("name_extra");
            checkPermission();
        }
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setHomeBack(this);
        // The title bar shows the name passed in "name_extra".
        titleLayoutView.setTitle(name, 0, 0);
    }

    private void loadPDF(String url) {
        showLoadingDialog();
        // The cache file name comes from the URL: everything after the first "/", with the
        // remaining slashes turned into underscores. For example, "docs/2/guide.pdf" becomes
        // "2_guide.pdf" inside DirectoryBuilder.DIR_FILE. With no "/" at all, indexOf gives -1, so
        // the whole URL is used.
        File acceptFile = new File(DirectoryBuilder.DIR_FILE, url.substring(url.indexOf("/") + 1).replace("/", "_"));

        // A cached file skips the network. The same URL always maps to the same file, so a later
        // visit reuses an earlier download.
        if (acceptFile.exists()) {
            mWebView.fromFile(acceptFile).onLoad(this).defaultPage(0).load();
        } else {
            Request request = Request.obtainGetRequest(this, url);
            AsyncHttpUtil.downloadFile(request, acceptFile, new OnDownloadCallBack() {
                @Override
                public void onLoadSuccess(Request request, int code, String data) {
                    // The callback's data is the downloaded file's path. The view is loaded from
                    // that path, and loadComplete then closes the dialog.
                    if (!TextUtils.isEmpty(data)) {
                        File file = new File(data);
                        mWebView.fromFile(file).onLoad(CommonPDFActivity.this).defaultPage(0).load();
                    }
                }

                @Override
                public void onLoadFailed(Request request, int code, String data) {
                    dismissLoadingDialog();
                    loadResult(false, "加载失败");
                }

                @Override
                public void onProgress(int size, int totalSize) {
                }
            });
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        dismissLoadingDialog();
        // A document reporting zero pages counts as a failure and shows the same tip as a failed
        // download.
        if (nbPages <= 0) {
            loadResult(false, "加载失败");
        } else {
            loadResult(true, "");
        }
    }


    /**
     * 读写权限请求
     */
    public void checkPermission() {
        // Both write and read storage must be granted before loading; if either one is missing,
        // both are requested together.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED&& ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            loadPDF(url);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, STORAGE_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 权限申请结果返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // Only the first result is checked, which is the write permission given the order
                // of the request array. A denial, or an empty result as when the dialog is
                // cancelled, shows the tip asking the user to grant the permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadPDF(url);
                } else {
                    loadResult(false, "请同意开启权限或设置开启权限后重试");
                }
                break;
            default:
                break;
        }
    }
}
