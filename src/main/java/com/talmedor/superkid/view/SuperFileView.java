/*
 * Renders a local file inside this layout through a TbsReaderView that fills it. displayFile
 * passes the file path and a temp directory in a Bundle, asks the reader to preOpen the type taken
 * from the path's extension, and opens the file only when preOpen agrees. Reader callbacks are
 * passed on to an optional outside callback, and onStopDisplay stops the reader.
 */
package com.talmedor.superkid.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talmedor.superkid.utils.DirectoryBuilder;
import com.talmedor.superkid.utils.LogUtil;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class SuperFileView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private static final String TAG = "SuperFileView";
    /**
     * Created in the constructor; displayFile makes a new one if it is null.
     */
    private TbsReaderView mTbsReaderView;
    private TbsReaderView.ReaderCallback readerCallback;
    /**
     * Kept so displayFile can build a new reader.
     */
    private Context context;
    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTbsReaderView = new TbsReaderView(context, this);
        this.addView(mTbsReaderView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.context = context;
    }

    private TbsReaderView getTbsReaderView(Context context) {
        return new TbsReaderView(context, this);
    }

    /***
     * 加载文件
     */
    public void displayFile(File mFile) {
        // A null file or an empty path is logged and skipped.
        if(mFile ==null ||TextUtils.isEmpty(mFile.toString()) ){
            LogUtil.e(TAG, "文件不存在");
            return;
        }
        //加载文件
        Bundle bundle = new Bundle();
        bundle.putString("filePath", mFile.toString());
        bundle.putString("tempPath", DirectoryBuilder.DIR_TEMP);
        if(mTbsReaderView==null){
            mTbsReaderView = getTbsReaderView(context);
        }
        // When preOpen returns false the file is not opened and nothing is logged.
        boolean isOperFile = mTbsReaderView.preOpen(getFileType(mFile.toString()), false);
        if (isOperFile) {
            mTbsReaderView.openFile(bundle);
        }
    }
    /**
     * 获取文件类型
     */
    private String getFileType(String path) {
        if(TextUtils.isEmpty(path)){
            return "";
        }
        String str = "";
        // Finds the last occurrence of the character with code 46; the type is everything after
        // it, or empty when it is missing or is the last character.
        int i = path.lastIndexOf(46);
        if (i <= -1) {
            return str;
        }

        str = path.substring(i + 1);
        return str;
    }

    @Override
    public void onCallBackAction(Integer actionType, Object o, Object o1) {
        // Without a registered callback, reader events are dropped.
        if(readerCallback!=null){
            readerCallback.onCallBackAction(actionType,o,o1);
        }
    }
    public void onStopDisplay(){
        if(mTbsReaderView!=null){
            mTbsReaderView.onStop();
        }
    }

    /**
     * Passing null stops forwarding.
     */
    public void setReaderCallback(TbsReaderView.ReaderCallback readerCallback) {
        this.readerCallback = readerCallback;
    }
}
