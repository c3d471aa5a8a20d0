/*
 * Binds the fragment's web view and seven string resources after the parent binding has bound its
 * own members. On unbind it clears in reverse order: first its own view, then whatever the parent
 * clears.
 */
package com.galvatro.feature.jciSumtotal.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds RenderJciSumTotalContentFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class RenderJciSumTotalContentFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private RenderJciSumTotalContentFragment target;

  @UiThread
  public RenderJciSumTotalContentFragment_ViewBinding(RenderJciSumTotalContentFragment target, View source) {
    // The parent binds first, so its members on the same target exist before this class adds the
    // web view and strings.
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // All seven strings come from the source view's context; they are plain values and are never
    // cleared by unbind.
    target.mAlertTitleForSumTotal = res.getString(R.string.alert);
    target.mContentNotOptimizedMessage = res.getString(R.string.jci_sum_total_content_not_optimized);
    target.mOkay = res.getString(R.string.okay);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mGrant = res.getString(R.string.grant);
    target.mCancelMsg = res.getString(R.string.cancel);
  }

  @Override
  public void unbind() {
    RenderJciSumTotalContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any field is touched, so a second unbind throws here and never
    // reaches the parent's unbind twice.
    this.target = null;

    target.mWebView = null;
    // The parent's unbind runs last, after mWebView has been cleared.
    super.unbind();
  }
}
