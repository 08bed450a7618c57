/* Stand-in for AndroidPdfViewer's PDFView (library not served; its native renderer cannot run here): only the members this app calls. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A plain stand-in for the PDF renderer: load() reads the document's bytes, counts its pages and
 * reports the count through OnLoadCompleteListener.loadComplete(nbPages); the view itself shows
 * the current page number and the page count as text instead of drawing the pages. Bytes that
 * cannot be read, or that are not a PDF, are logged and nothing is reported.
 */
public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern PAGES = Pattern.compile("/Type\\s*/Pages(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern OBJECT_STREAM = Pattern.compile("/Type\\s*/ObjStm");
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n(.*?)\\r?\\n?endstream", Pattern.DOTALL);

    private final TextView pageText;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pageText = new TextView(context);
        pageText.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(pageText, params);
    }

    /** A document packaged in the app's assets. */
    public Configurator fromAsset(final String assetName) {
        return new Configurator(new Source() {
            @Override
            public InputStream open() throws IOException {
                return getContext().getAssets().open(assetName);
            }
        });
    }

    public Configurator fromFile(final File file) {
        return new Configurator(new Source() {
            @Override
            public InputStream open() throws IOException {
                return new FileInputStream(file);
            }
        });
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void loadDocument(Source source, OnLoadCompleteListener listener, int defaultPage) {
        byte[] bytes;
        try {
            InputStream in = source.open();
            try {
                bytes = readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "load pdf error", e);
            return;
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            Log.e(TAG, "load pdf error: not a PDF document");
            return;
        }
        pageCount = countPages(text);
        currentPage = pageCount == 0 ? 0 : Math.max(0, Math.min(defaultPage, pageCount - 1));
        pageText.setText(pageCount == 0 ? "" : (currentPage + 1) + " / " + pageCount);
        if (listener != null) {
            listener.loadComplete(pageCount);
        }
    }

    /**
     * Counts the page objects (/Type /Page, not /Pages), including those packed in compressed
     * object streams; when none are found, takes the largest /Count of the page tree nodes.
     */
    static int countPages(String pdf) {
        Map<String, String> objects = new HashMap<>();
        Matcher object = OBJECT.matcher(pdf);
        while (object.find()) {
            // A later object with the same number (an incremental update) replaces the earlier one.
            objects.put(object.group(1), object.group(2));
        }
        if (objects.isEmpty()) {
            objects.put("0", pdf);
        }
        int pages = 0;
        int treeCount = 0;
        for (String body : objects.values()) {
            String dictionary = body;
            if (OBJECT_STREAM.matcher(body).find()) {
                Matcher stream = STREAM.matcher(body);
                if (stream.find()) {
                    dictionary = inflate(stream.group(1));
                }
            } else {
                int streamStart = body.indexOf("stream");
                if (streamStart >= 0) {
                    dictionary = body.substring(0, streamStart);
                }
            }
            pages += count(PAGE, dictionary);
            if (PAGES.matcher(dictionary).find()) {
                Matcher count = COUNT.matcher(dictionary);
                while (count.find()) {
                    treeCount = Math.max(treeCount, Integer.parseInt(count.group(1)));
                }
            }
        }
        return pages > 0 ? pages : treeCount;
    }

    private static int count(Pattern pattern, String text) {
        int n = 0;
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            n++;
        }
        return n;
    }

    /** Inflates a FlateDecode stream; returns "" when it is not one. */
    private static String inflate(String data) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data.getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        } catch (DataFormatException e) {
            return "";
        } finally {
            inflater.end();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    /** Collects the load options; load() reads the document and reports its page count. */
    public class Configurator {

        private final Source source;
        private OnLoadCompleteListener onLoadCompleteListener;
        private int defaultPage;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            loadDocument(source, onLoadCompleteListener, defaultPage);
        }
    }
}
