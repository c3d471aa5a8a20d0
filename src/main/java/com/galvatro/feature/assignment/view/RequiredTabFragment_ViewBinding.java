/*
 * Fills a RequiredTabFragment's fields from its root view. The base class binds first, then the
 * card list and its loading container are looked up, then four messages are read from the view's
 * resources. unbind clears those two views before the base bindings are cleared, and a second call
 * throws.
 */
package com.galvatro.feature.assignment.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Binds RequiredTabFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class RequiredTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Null once unbind has run, which is how a second call is detected.
   */
  private RequiredTabFragment target;

  @UiThread
  public RequiredTabFragment_ViewBinding(RequiredTabFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or the view has another
    // type.
    target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_requiredTab, "field 'cardRecyclerView'", RecyclerView.class);
    target.loadingViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_rv_requiredTab, "field 'loadingViewContainer'", ShimmerFrameLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once, here, and unbind leaves them set.
    target.noInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    target.notificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.videoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.videoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
  }

  @Override
  public void unbind() {
    RequiredTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardRecyclerView = null;
    target.loadingViewContainer = null;
    super.unbind();
  }
}
