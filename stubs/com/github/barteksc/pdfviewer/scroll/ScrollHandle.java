// Stand-in for AndroidPdfViewer's ScrollHandle (not served): the page-position handle a PDFView
// may show beside the document.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
