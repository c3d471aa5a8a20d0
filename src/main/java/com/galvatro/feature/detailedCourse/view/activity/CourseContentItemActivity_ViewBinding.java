/*
 * Looks up the activity's web view, layouts, navigation buttons, video and PDF views and toolbar
 * by id in a source view, stores them in the activity's fields, attaches click handlers to the
 * previous and next buttons, and reads two colors and three strings from resources. The
 * constructor does all the binding; unbind() reverses the view and listener part. Both run on the
 * UI thread, and the target's fields must be reachable from this package.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binds CourseContentItemActivity's views, listeners and resource values from one inflated view.
 * Each instance binds one target and can be unbound only once.
 */
public class CourseContentItemActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private CourseContentItemActivity target;

  /**
   * Both button views are kept so that unbind() can still remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewNavigationPreviousBtn;

  private View viewNavigationNextBtn;

  @UiThread
  public CourseContentItemActivity_ViewBinding(CourseContentItemActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseContentItemActivity_ViewBinding(CourseContentItemActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view is not of the given type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.content_item_webview, "field 'mWebView'", WebView.class);
    target.mNavigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'mNavigationLayout'", RelativeLayout.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mVideoUrlLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'mVideoUrlLayout'", RelativeLayout.class);
    // The view is found once and serves both as the field and as the click target, which is why
    // the description names both.
    view = Utils.findRequiredView(source, R.id.navigation_previous_btn, "field 'mPreviousBtn' and method 'onClickPreviousBtn'");
    target.mPreviousBtn = Utils.castView(view, R.id.navigation_previous_btn, "field 'mPreviousBtn'", AppCompatTextView.class);
    viewNavigationPreviousBtn = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap calls onClickPreviousBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreviousBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_next_btn, "field 'mNextBtn' and method 'onClickNextBtn'");
    target.mNextBtn = Utils.castView(view, R.id.navigation_next_btn, "field 'mNextBtn'", AppCompatTextView.class);
    viewNavigationNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextBtn();
      }
    });
    target.mVimeoVideo = Utils.findRequiredViewAsType(source, R.id.vimeo_video, "field 'mVimeoVideo'", VideoView.class);
    target.mPdfIconLayout = Utils.findRequiredViewAsType(source, R.id.pdf_icon, "field 'mPdfIconLayout'", FrameLayout.class);
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPDFView'", PDFView.class);
    target.mBottomDivider = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_divider, "field 'mBottomDivider'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    // Resource values are read only once, here; a later configuration change does not refresh them
    // in the activity's fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.storm_grey_disable_state_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mPreviousLabel = res.getString(R.string.course_webview_previous);
    target.mNextLabel = res.getString(R.string.course_webview_next);
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseContentItemActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled so the activity stops referencing the views; the color and string
    // fields keep their values.
    target.mWebView = null;
    target.mNavigationLayout = null;
    target.mProgressBarLayout = null;
    target.mVideoUrlLayout = null;
    target.mPreviousBtn = null;
    target.mNextBtn = null;
    target.mVimeoVideo = null;
    target.mPdfIconLayout = null;
    target.mPDFView = null;
    target.mBottomDivider = null;
    target.mToolbar = null;

    // Listeners are removed because each one refers to the activity through the captured target.
    viewNavigationPreviousBtn.setOnClickListener(null);
    viewNavigationPreviousBtn = null;
    viewNavigationNextBtn.setOnClickListener(null);
    viewNavigationNextBtn = null;
  }
}
