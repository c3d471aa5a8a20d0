/*
 * Looks up nine views by id in one inflated view and writes them straight into the fragment's
 * fields, then reads five strings from that view's resources into further fields. unbind()
 * reverses only the view fields. The five string fields keep their values, since they hold no
 * reference to the view tree. The constructor must run before the fragment reads any of these
 * fields, and unbind() may run once after that.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binds BrowseContentItemFragment's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class BrowseContentItemFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the fragment. It is set to null there, which is how a second
   * unbind() is detected.
   */
  private BrowseContentItemFragment target;

  /**
   * Call on the main thread. Each lookup throws, naming the field, if source lacks the id or the
   * view found is not of the stated class, so the layout must contain all nine ids with matching
   * types.
   */
  @UiThread
  public BrowseContentItemFragment_ViewBinding(BrowseContentItemFragment target, View source) {
    this.target = target;

    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.content_empty_view, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'mEmptyMessage'", AppCompatTextView.class);
    target.mEmptyViewMessageTitle = Utils.findRequiredViewAsType(source, R.id.empty_message_title, "field 'mEmptyViewMessageTitle'", AppCompatTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.content_item_webview, "field 'mWebView'", WebView.class);
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPDFView'", PDFView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mVideoUrlLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'mVideoUrlLayout'", RelativeLayout.class);
    target.mVimeoVideo = Utils.findRequiredViewAsType(source, R.id.vimeo_video, "field 'mVimeoVideo'", VideoView.class);

    // Strings are read through the source view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mVideoViewUnknownMessage = res.getString(R.string.VideoView_error_text_unknown);
    target.mVideoViewProgressiveErrorMessage = res.getString(R.string.VideoView_error_text_invalid_progressive_playback);
    target.mContentUnavailableTitle = res.getString(R.string.content_unavailable_title);
    target.mContentUnavailableMessage = res.getString(R.string.content_unavailable_message);
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseContentItemFragment target = this.target;
    // The field is copied to a local and cleared before any view field is touched. A second call
    // therefore sees null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared here; the string fields set in the constructor are left as
    // they are.
    target.mEmptyViewContainer = null;
    target.mEmptyMessage = null;
    target.mEmptyViewMessageTitle = null;
    target.mWebView = null;
    target.mPDFView = null;
    target.mProgressBarLayout = null;
    target.mCoordinatorLayout = null;
    target.mVideoUrlLayout = null;
    target.mVimeoVideo = null;
  }
}
