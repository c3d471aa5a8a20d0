/*
 * Binds the layout of a GroupCustomTabV3Fragment after the LoadDataFragment binding has run. It
 * looks up the coordinator layout, the card list, the swipe-refresh layout, and the empty-state
 * container, message and icon in the root view. It then loads a text colour, an empty-state icon
 * and nine messages for file, video-stream, promotion, coming-soon and empty-tab cases. unbind()
 * clears only the six views, once, and then defers to the parent binding.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class GroupCustomTabV3Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private GroupCustomTabV3Fragment target;

  @UiThread
  public GroupCustomTabV3Fragment_ViewBinding(GroupCustomTabV3Fragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container,
        "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The list must be a CustomBigCardRecyclerView, not just any RecyclerView, or the typed lookup
    // throws with this field name.
    target.mGroupCustomListRV = Utils.findRequiredViewAsType(source, R.id.rv_group_customTabList,
        "field 'mGroupCustomListRV'", CustomBigCardRecyclerView.class);
    // A missing view, or one of a different class, stops binding with an exception that names the
    // quoted field.
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
        "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container,
        "field 'mEmptyViewContainer'", LinearLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message,
        "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon,
        "field 'mEmptyIcon'", AppCompatImageView.class);


    // All resources come from the root view's context and are read once at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mEmptyPrivateIcon = ContextCompat.getDrawable(context, R.drawable.ic_file_alt);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);

    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);

    // The group detail activity binds the same two promotion strings, so both screens show the
    // same text for these messages.
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);

    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mNoSharedContentLabel = res.getString(R.string.no_content_on_custom_tab);
  }

  @Override
  public void unbind() {
    GroupCustomTabV3Fragment target = this.target;
    // target is nulled right after this check, so a second unbind() always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mGroupCustomListRV = null;
    target.mSwipeNotificationList = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyIcon = null;

    // Own fields are cleared first, then the parent releases what it bound in its constructor.
    super.unbind();
  }
}
