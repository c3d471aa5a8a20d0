/*
 * Wires ReaderViewBrowserActivity to its layout in the same way as the other browser screens. The
 * superclass constructor binds the base strings. This constructor then looks up ten views,
 * attaches debounced click handlers to the close, back and forward toolbar icons, and reads one
 * color, six drawables and two strings. The clickable views are also stored here so that unbind
 * can strip their listeners before it nulls the activity's view fields and hands off to the
 * superclass unbind. The binding must be created after the layout exists, and it may be unbound
 * only once.
 */
package com.galvatro.feature.browser.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ReaderViewBrowserActivity's views, listeners and resource values on top of the bindings
 * made by WebBrowserSDKBaseActivity_ViewBinding. Every bound member must be non-private, since this
 * class assigns it directly.
 */
public class ReaderViewBrowserActivity_ViewBinding extends WebBrowserSDKBaseActivity_ViewBinding {
  /**
   * Separate from the superclass's private target; this one marks whether this level is still
   * bound, and the superclass tracks its own.
   */
  private ReaderViewBrowserActivity target;

  /**
   * Kept only so that unbind can detach the close listener.
   */
  private View viewIvBrowserToolbarClose;

  private View viewIvBrowserToolbarBackArrow;

  private View viewIvBrowserToolbarForwardArrow;

  @UiThread
  public ReaderViewBrowserActivity_ViewBinding(ReaderViewBrowserActivity target) {
    // The decor view covers the whole window, so every required id must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderViewBrowserActivity_ViewBinding(ReaderViewBrowserActivity target, View source) {
    // The superclass constructor assigns the shared permission and dialog strings before this
    // class touches any field.
    super(target, source);

    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.main_container_view, "field 'mMainContainerView'", RelativeLayout.class);
    // A single lookup serves both the typed mIvClose field and the click listener. If the id is
    // missing, the exception message names both the field and onClickClose.
    view = Utils.findRequiredView(source, R.id.iv_browserToolbar_close, "field 'mIvClose' and method 'onClickClose'");
    target.mIvClose = Utils.castView(view, R.id.iv_browserToolbar_close, "field 'mIvClose'", AppCompatImageView.class);
    viewIvBrowserToolbarClose = view;
    // The debounced listener ignores taps that come before its re-enable runs on the main thread,
    // so a double tap closes once. It calls the constructor's target parameter directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_browserToolbar_backArrow, "field 'mIvBackArrow' and method 'onClickBackArrow'");
    target.mIvBackArrow = Utils.castView(view, R.id.iv_browserToolbar_backArrow, "field 'mIvBackArrow'", AppCompatImageView.class);
    viewIvBrowserToolbarBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_browserToolbar_forwardArrow, "field 'mIvForwardArrow' and method 'onClickForwardArrow'");
    target.mIvForwardArrow = Utils.castView(view, R.id.iv_browserToolbar_forwardArrow, "field 'mIvForwardArrow'", AppCompatImageView.class);
    viewIvBrowserToolbarForwardArrow = view;
    // Same pattern for forward navigation: a repeated quick tap reaches onClickForwardArrow only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForwardArrow();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mCustomFrameLayoutViewContainer = Utils.findRequiredViewAsType(source, R.id.customViewContainer, "field 'mCustomFrameLayoutViewContainer'", FrameLayout.class);

    // Color and drawables are resolved through the context's theme and copied into fields, so
    // later changes do not reach them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorDisabled = ContextCompat.getColor(context, R.color.button_background_color_disabled);
    target.mDrawableClose = ContextCompat.getDrawable(context, R.drawable.icon_close);
    target.mDrawableBackArrow = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mDrawableBackArrowDisabled = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mDrawableForwardArrow = ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward_white);
    target.mDrawableForwardArrowDisabled = ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward_white);
    target.mBranchIoLinkDomain = res.getString(R.string.branch_io_link_domain);
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  public void unbind() {
    ReaderViewBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above instead of running
    // through the rest.
    this.target = null;

    target.mContainer = null;
    target.mProgressBar = null;
    target.mProgressBarLayout = null;
    target.mMainContainerView = null;
    target.mIvClose = null;
    target.mIvBackArrow = null;
    target.mIvForwardArrow = null;
    target.mToolbar = null;
    target.mWebView = null;
    target.mCustomFrameLayoutViewContainer = null;

    // Detaching the listeners releases the activity captured by each anonymous handler. All three
    // fields were set in the constructor, so none is null here.
    viewIvBrowserToolbarClose.setOnClickListener(null);
    viewIvBrowserToolbarClose = null;
    viewIvBrowserToolbarBackArrow.setOnClickListener(null);
    viewIvBrowserToolbarBackArrow = null;
    viewIvBrowserToolbarForwardArrow.setOnClickListener(null);
    viewIvBrowserToolbarForwardArrow = null;
    // The superclass unbind runs after this level has finished, and it applies its own once-only
    // check.
    super.unbind();
  }
}
