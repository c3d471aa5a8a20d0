/*
 * Binds PitchHomeCardListFragment's view fields to views found in the fragment's inflated layout
 * and fills its string fields from resources. The superclass binds its own members first. The
 * constructor is meant for the UI thread. unbind() works only once: it clears the view fields,
 * leaves the strings in place, then lets the superclass clear its own bindings.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds PitchHomeCardListFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class PitchHomeCardListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Doubles as the "still bound" marker. unbind() sets it to null, and a later call sees null and
   * throws.
   */
  private PitchHomeCardListFragment target;

  @UiThread
  public PitchHomeCardListFragment_ViewBinding(PitchHomeCardListFragment target, View source) {
    // Calling the superclass first means its bindings exist before this class adds its own.
    // unbind() reverses the order by clearing this class's fields before calling super.unbind().
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // cannot be cast to the requested type. The quoted field description is used only in that
    // error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.insight_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
    target.mEmptyViewMessage2 = Utils.findRequiredViewAsType(source, R.id.empty_view_message2, "field 'mEmptyViewMessage2'", AppCompatTextView.class);
    target.mSwipeRefreshInsights = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_insights, "field 'mSwipeRefreshInsights'", SwipeRefreshLayout.class);
    target.mInsightRecyclerView = Utils.findRequiredViewAsType(source, R.id.insight_list, "field 'mInsightRecyclerView'", RecyclerView.class);

    // Strings are resolved once, from the source view's context, at bind time. The fields keep
    // that text even after unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
  }

  @Override
  public void unbind() {
    PitchHomeCardListFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields that already belong to a
    // new binding or repeat the superclass cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared here. The seven string fields hold no views and keep their
    // values.
    target.mCoordinatorLayout = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;
    target.mEmptyViewMessage2 = null;
    target.mSwipeRefreshInsights = null;
    target.mInsightRecyclerView = null;
    // Called last so the superclass can still clear its own members after this class is done.
    super.unbind();
  }
}
