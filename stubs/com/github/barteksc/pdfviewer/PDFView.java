// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer is not served):
// a plain view that keeps the document it is given. load() checks that the file is a PDF, counts
// its pages and, where android.graphics.pdf.PdfRenderer works, draws the default page scaled to
// the view's width. Load results reach the listeners on the main thread, after the chain returns.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the library's view, which decodes every page with Pdfium in the background and lets the
 * user scroll, swipe and zoom, this stub reads the whole file on the calling thread and shows only
 * the default page, scaled to the view's width; swipe, spacing, fit policy and scroll handle are
 * stored but never read.
 */
public class PDFView extends View {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File file;
    private int pageCount;
    private int currentPage;
    private Bitmap pageBitmap;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Drops the loaded document and its page image. */
    public void recycle() {
        file = null;
        pageCount = 0;
        currentPage = 0;
        pageBitmap = null;
        invalidate();
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null && getWidth() > 0) {
            float scale = (float) getWidth() / pageBitmap.getWidth();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            canvas.drawBitmap(pageBitmap, matrix, null);
        }
    }

    private void load(Configurator configurator) {
        recycle();
        try {
            byte[] bytes = Files.readAllBytes(configurator.file.toPath());
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                throw new IOException("File is not a PDF: " + configurator.file);
            }
            int pages = 0;
            // The page count comes from counting page-object markers in the raw bytes, with the
            // lookahead keeping "/Type /Pages" out, not from a PDF parser as in the library.
            Matcher matcher = PAGE_OBJECT.matcher(text);
            while (matcher.find()) {
                pages++;
            }
            file = configurator.file;
            pageCount = pages;
            currentPage = Math.max(0, Math.min(configurator.defaultPage, pages - 1));
            pageBitmap = renderPage(configurator.file, currentPage);
            invalidate();
            if (configurator.onLoadCompleteListener != null) {
                mainHandler.post(() -> configurator.onLoadCompleteListener.loadComplete(pageCount));
            }
        } catch (IOException e) {
            if (configurator.onErrorListener != null) {
                mainHandler.post(() -> configurator.onErrorListener.onError(e));
            }
        }
    }

    /** The page as a white-backed bitmap, or null where the platform renderer can't open it. */
    private static Bitmap renderPage(File file, int index) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            if (index >= renderer.getPageCount()) {
                return null;
            }
            try (PdfRenderer.Page page = renderer.openPage(index)) {
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            }
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** Settings of one document load, ended by load(). */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        private int spacing;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private ScrollHandle scrollHandle;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
