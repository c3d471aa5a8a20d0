// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (not served): called once a document
// has loaded, with its number of pages.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
