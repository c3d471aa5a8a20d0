/*
 * Finds PDFViewerActivity's PDF view, progress bar, progress label and toolbar, and loads its
 * loading and load-error strings. Both constructors end in the two-argument one. unbind() drops
 * the four view references and leaves the strings set.
 */
package com.galvatro.feature.pdfViewer.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binds PDFViewerActivity's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class PDFViewerActivity_ViewBinding implements Unbinder {
  private PDFViewerActivity target;

  @UiThread
  public PDFViewerActivity_ViewBinding(PDFViewerActivity target) {
    // Using the window's decor view as the root means every lookup searches the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFViewerActivity_ViewBinding(PDFViewerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the found view is not the requested class. A
    // layout change therefore fails when the view is bound, not at first use.
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPdfView'", PDFView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_pdfViewer, "field 'mProgressBar'", ProgressBar.class);
    target.mTextViewProgress = Utils.findRequiredViewAsType(source, R.id.tv_pdfViewer_progressDescription, "field 'mTextViewProgress'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStringLoading = res.getString(R.string.loading_the_file);
    target.mStringErrorLoadingFile = res.getString(R.string.error_loading_file);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFViewerActivity target = this.target;
    // A second call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfView = null;
    target.mProgressBar = null;
    target.mTextViewProgress = null;
    target.mToolbar = null;
  }
}
