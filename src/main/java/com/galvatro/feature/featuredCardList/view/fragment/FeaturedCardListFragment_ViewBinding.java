/*
 * Binds the view fields and text resources of a FeaturedCardListFragment from an inflated layout.
 * The constructor first lets the LoadDataFragment_ViewBinding superclass bind its own fields. It
 * then finds six views by id and reads one drawable and a set of strings from resources. unbind
 * clears the view references and then passes on to the superclass, so a binding is meant to be
 * created once per inflated view and unbound once.
 */
package com.galvatro.feature.featuredCardList.view.fragment;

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

public final class FeaturedCardListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment. It is set to null on unbind, which marks this binding
   * as used up.
   */
  private FeaturedCardListFragment target;

  @UiThread
  public FeaturedCardListFragment_ViewBinding(FeaturedCardListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is not found under
    // source or the view has another type. The layout must therefore contain all six ids with
    // these view classes.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.feed_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshFeedLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_feed_layout, "field 'mSwipeRefreshFeedLayout'", SwipeRefreshLayout.class);
    target.mFeedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'mFeedRecyclerView'", CustomBigCardRecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", LinearLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyIcon'", AppCompatImageView.class);

    // The drawable and strings come from the context of the source view, so they follow that
    // context's configuration, such as locale and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEmptyPrivateIcon = ContextCompat.getDrawable(context, R.drawable.ic_file_alt);
    target.mFeedConstantsFollowingbutton = res.getString(R.string.following_button_text);
    target.mFeedConstantsFollowbutton = res.getString(R.string.follow_button_text);
    target.mNoFeaturedContentTitle = res.getString(R.string.no_content_on_featured_tab);
    target.mNoFeaturedContentMessageSmartCard = res.getString(R.string.no_featured_content_message_smart_card);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamRecordingResourceErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mCardDeleteSuccessfullMessage = res.getString(R.string.delete_insight_successful_message);
    target.mStreamDeleteSuccessfullMessage = res.getString(R.string.delete_stream_successful_message);
    target.mDismissSuccessfullMessage = res.getString(R.string.dismiss_successfully);
    target.mDissmissCardString = res.getString(R.string.dismiss_card);
    target.mDissmissVideoStreamString = res.getString(R.string.dismiss_videostream);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared before the fragment's fields are nulled.
    // A second unbind call then finds null and throws IllegalStateException.
    FeaturedCardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six view references are released. The drawable and string fields keep their values
    // after unbind.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshFeedLayout = null;
    target.mFeedRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyIcon = null;

    // The superclass cleanup runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
