/* Stand-in for AndroidPdfViewer's OnLoadCompleteListener (library not served): only the members this app calls. */
package com.github.barteksc.pdfviewer.listener;

/** Told the number of pages once a document is loaded. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
