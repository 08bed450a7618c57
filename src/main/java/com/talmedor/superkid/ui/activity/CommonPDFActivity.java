/*
 * Shows a PDF named by the launching Intent, either from the app's assets through PDFView or from
 * a URL downloaded into a file cache and shown in SuperFileView. initDate reads the extras and
 * defaults the type to remote, then checkPermission asks for storage access if needed and picks
 * the loader. onRequestPermissionsResult resumes the same choice. Each result hides the other
 * viewer and shows either one viewer or the failure panel, and the reload button runs
 * checkPermission again.
 */
package com.talmedor.superkid.ui.activity;

import android.Manifest;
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

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnDownloadCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.talmedor.superkid.R;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.utils.DirectoryBuilder;
import com.talmedor.superkid.view.SuperFileView;
import com.talmedor.superkid.view.TitleLayoutView;

import java.io.File;

/**
 * pdf详情 activity
 * 支持加载本地
 */
public class CommonPDFActivity extends UIBarBaseActivity implements OnLoadCompleteListener {

    /**
     * Lets onRequestPermissionsResult recognise this activity's storage request.
     */
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0X10;
    /**
     * TYPE_LOCAL treats url as an asset path; any other value, including the default TYPE_REMOTE,
     * downloads it.
     */
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_REMOTE = 2;

    @BindView(R.id.pdf_common)
    PDFView pdfCommon;
    @BindView(R.id.file_view)
    SuperFileView fileView;
    @BindView(R.id.tv_fail_tip)
    TextView tvFailTip;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.label_fail_tip)
    RelativeLayout labelFailTip;

    private String title;
    private String url;
    private String name;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_pdf;
    }



    @Override
    protected void initView() {
        // Reload runs the permission check again, which hides the failure panel before loading.
        btnReload.setOnClickListener(v -> checkPermission());
        fileView.setReaderCallback((integer, o, o2) -> {

        });
    }

    @Override
    protected void initTitle(TitleLayoutView titleBar) {
        // title is already set, because onCreate calls initDate before initTitle.
        titleBar.setHomeBack(this);
        titleBar.setTitle(title, 0, 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title_extra");
            url = intent.getStringExtra("url_extra");
            name = intent.getStringExtra("name_extra");
            // A missing extra reads as 0 and is then treated as remote.
            type = intent.getIntExtra("tag_extra", 0);
            if (type == 0) {
                type = TYPE_REMOTE;
            }

            checkPermission();
        }
    }

    /**
     * Result for the download path and for a permission refusal: it always hides the asset viewer,
     * then shows either the file viewer or the failure panel with failTip.
     */
    private void loadResult(boolean success, String failTip) {
        pdfCommon.setVisibility(View.GONE);
        if (success) {
            fileView.setVisibility(View.VISIBLE);
            labelFailTip.setVisibility(View.GONE);
        } else {
            fileView.setVisibility(View.GONE);
            labelFailTip.setVisibility(View.VISIBLE);
            tvFailTip.setText(failTip);
        }
    }

    /**
     * Result for the asset path: it always hides the file viewer, then shows either the PDF view
     * or the failure panel.
     */
    private void loadLocalResult(boolean success, String failTip) {
        fileView.setVisibility(View.GONE);
        if (success) {
            pdfCommon.setVisibility(View.VISIBLE);
            labelFailTip.setVisibility(View.GONE);
        } else {
            pdfCommon.setVisibility(View.GONE);
            labelFailTip.setVisibility(View.VISIBLE);
            tvFailTip.setText(failTip);
        }
    }

    private void loadPDF(String path) {
        File acceptFile = new File(DirectoryBuilder.DIR_FILE, path.substring(path.indexOf("/") + 2).replace("/", "_"));
        // A file already at the cache path is displayed with no download.
        if (acceptFile.exists()) {
            fileView.displayFile(acceptFile);
            loadResult(true, "");
        } else {
            showLoadingDialog();
            // The request is built with this activity, the same object that onDestroy passes to
            // AsyncHttpUtil.cancelRequest.
            AsyncHttpUtil.downloadFile(Request.obtainGetRequest(this, path), acceptFile, new OnDownloadCallBack() {
                @Override
                public void onLoadSuccess(Request request, int code, String extra) {
                    dismissLoadingDialog();
                    // An empty extra is taken as no file path, so only the dialog is dismissed.
                    if (TextUtils.isEmpty(extra)) {
                        return;
                    }
                    File resultFile = new File(extra);
                    // The callback can arrive after the activity is destroyed, so views are
                    // touched only while it is alive.
                    if (!isDestroyed()) {
                        fileView.displayFile(resultFile);
                        loadResult(true, "");
                    }
                }

                @Override
                public void onLoadFailed(Request request, int code, String extra) {
                    dismissLoadingDialog();
                    // Any file left at the target path is deleted so that a later loadPDF does not
                    // take it for a cached copy.
                    if (acceptFile.exists()) {
                        acceptFile.delete();
                    }
                    if (!isDestroyed()) {
                        loadResult(false, "加载失败");
                    }
                }

                @Override
                public void onProgress(int currentBytes, int totalBytes) {

                }
            });
        }
    }

    private void loadLocalPDF(String path) {
        // url serves as an asset path, and the outcome arrives in loadComplete.
        pdfCommon.fromAsset(path)
                .onLoad(this)
                .defaultPage(0)
                .load();
    }

    @Override
    public void loadComplete(int nbPages) {
        dismissLoadingDialog();
        // A page count of 0 or less counts as a failure.
        if (nbPages <= 0) {
            loadLocalResult(false, "加载失败");
        } else {
            loadLocalResult(true, "");
        }
    }

    public void checkPermission() {
        labelFailTip.setVisibility(View.GONE);
        // Both storage permissions must already be granted; otherwise both are requested and
        // loading continues in onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            if (type == TYPE_LOCAL) {
                loadLocalPDF(url);
            } else {
                loadPDF(url);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSIONS_REQUEST_CODE) {
            // Only the first result, the write permission in request order, decides whether
            // loading goes ahead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (type == TYPE_LOCAL) {
                    loadLocalPDF(url);
                } else {
                    loadPDF(url);
                }
            } else {
                loadResult(false, "请同意开启权限或设置开启权限后重试");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the file viewer and cancels this activity's downloads before the base class
        // unbinds and clears the views.
        fileView.onStopDisplay();
        AsyncHttpUtil.cancelRequest(this);
        super.onDestroy();
    }

    @Override
    public IBasePresenter initPresenter() {
        // No presenter; this screen drives loading itself.
        return null;
    }
}
