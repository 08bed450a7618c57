/* Stand-in for the TBS document reader's TbsReaderView (its document kernel is fetched from its maker at run time and cannot run here): a plain stand-in with only the members this app calls. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * A plain stand-in for the document reader: it accepts PDF files, and openFile hands the file
 * named by "filePath" to the PDFView stand-in, which shows the page number and page count as text.
 */
public class TbsReaderView extends FrameLayout {

    /** Told of the reader's events. */
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final PDFView pdfView;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        pdfView = new PDFView(context);
        addView(pdfView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether files of this type (the extension) can be shown. */
    public boolean preOpen(String type, boolean unused) {
        return "pdf".equalsIgnoreCase(type);
    }

    public void openFile(Bundle bundle) {
        pdfView.fromFile(new File(bundle.getString("filePath"))).defaultPage(0).load();
    }

    public void onStop() {
    }
}
