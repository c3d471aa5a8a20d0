/*
 * Binds SSOAuthActivity's toolbar, web view and progress views on top of the base activity's
 * strings. It also adds one string for the no-connection message. No click handlers are attached,
 * so unbind only nulls the four view fields before delegating to the superclass unbind.
 */
package com.galvatro.feature.browser.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SSOAuthActivity's views and resource values on top of the bindings made by
 * WebBrowserSDKBaseActivity_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class SSOAuthActivity_ViewBinding extends WebBrowserSDKBaseActivity_ViewBinding {
  private SSOAuthActivity target;

  @UiThread
  public SSOAuthActivity_ViewBinding(SSOAuthActivity target) {
    // The decor view is the search root, so the content layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSOAuthActivity_ViewBinding(SSOAuthActivity target, View source) {
    // The base strings are assigned first; the four view lookups that follow throw if any id is
    // missing or has the wrong type.
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is resolved once here and kept after unbind, which nulls only views.
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  public void unbind() {
    SSOAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    // The superclass unbind has its own null check, so it throws only if that level was already
    // cleared.
    super.unbind();
  }
}
