// Stand-in for AndroidPdfViewer's OnErrorListener (not served): called when a document can't load.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
