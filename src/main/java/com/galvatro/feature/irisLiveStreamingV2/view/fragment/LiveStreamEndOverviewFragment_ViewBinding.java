/*
 * Wires a LiveStreamEndOverviewFragment to its inflated layout. The constructor runs the parent
 * binding first, then looks up each view by id and assigns it to a fragment field. It also
 * attaches debounced click listeners to the continue button, the close button and the share text,
 * and copies colors and strings from resources. unbind() undoes this in reverse: it nulls the view
 * fields, detaches the three listeners through the views it kept, and calls the parent's unbind
 * last. The fragment is held until the first unbind; any later call throws.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds LiveStreamEndOverviewFragment's views, listeners and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class LiveStreamEndOverviewFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held only so that unbind() clears the same fragment it bound. It is set to null on the first
   * unbind, and that null is what makes a repeat call throw.
   */
  private LiveStreamEndOverviewFragment target;

  private View viewContinueButton;

  /**
   * The close button has no field on the fragment, so this is the only reference through which
   * unbind() can remove its listener.
   */
  private View viewBtnClose;

  /**
   * Holds the share text view a second time, apart from target.mShareTextView. This lets unbind()
   * remove its listener after that fragment field has already been nulled.
   */
  private View view7f0a14a6;

  @UiThread
  public LiveStreamEndOverviewFragment_ViewBinding(LiveStreamEndOverviewFragment target, View source) {
    // Runs before anything else, so LoadDataFragment_ViewBinding's bindings exist before this
    // class adds its own. unbind() reverses the order by calling super last.
    super(target, source);

    this.target = target;

    // Scratch reference reused for the three views that get a click listener, so one lookup serves
    // both the field cast and the listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatTextView.class);
    target.mEndStreamTitleView = Utils.findRequiredViewAsType(source, R.id.end_stream_title, "field 'mEndStreamTitleView'", AppCompatTextView.class);
    target.mEndStreamMessageDescriptionView = Utils.findRequiredViewAsType(source, R.id.end_stream_message, "field 'mEndStreamMessageDescriptionView'", AppCompatTextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'mMessageView'", AppCompatTextView.class);
    target.mViewerCountView = Utils.findRequiredViewAsType(source, R.id.viewer_count_view, "field 'mViewerCountView'", AppCompatTextView.class);
    target.mBraodCasterIconView = Utils.findRequiredViewAsType(source, R.id.broadcaster_profile_icon, "field 'mBraodCasterIconView'", AppCompatImageView.class);
    target.mBroadCasterNameView = Utils.findRequiredViewAsType(source, R.id.braodcaster_name_view, "field 'mBroadCasterNameView'", AppCompatTextView.class);
    target.mBroadCasterFollowerCountView = Utils.findRequiredViewAsType(source, R.id.braodcaster_followers_count_view, "field 'mBroadCasterFollowerCountView'", AppCompatTextView.class);
    target.mBraodCasterLiveIconView = Utils.findRequiredViewAsType(source, R.id.braodcaster_live_icon, "field 'mBraodCasterLiveIconView'", AppCompatImageView.class);
    target.mBraodCasterLiveView = Utils.findRequiredViewAsType(source, R.id.broadcaster_live_view, "field 'mBraodCasterLiveView'", AppCompatTextView.class);
    target.mBraodCasterFollowersView = Utils.findRequiredViewAsType(source, R.id.broadcaster_followers_view, "field 'mBraodCasterFollowersView'", AppCompatTextView.class);
    target.mBraodCasterFollowUnfollowButton = Utils.findRequiredViewAsType(source, R.id.follow_unfollow_button, "field 'mBraodCasterFollowUnfollowButton'", AppCompatButton.class);
    // The continue button needs both a field and a click handler. It is found once as a plain View
    // and then cast, rather than looked up twice; the message names both uses for the error case.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'continueButtonClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", AppCompatButton.class);
    viewContinueButton = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it. A fast
    // double tap therefore calls continueButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter rather than this.target, so the call still
        // reaches the fragment after unbind nulls the field. Removing the listener in unbind is
        // what stops it.
        target.continueButtonClicked();
      }
    });
    target.mShareTextView = Utils.findRequiredViewAsType(source, R.id.share_text_view, "field 'mShareTextView'", AppCompatTextView.class);
    target.mLiveStreamTotalUserButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_user_button, "field 'mLiveStreamTotalUserButton'", AppCompatButton.class);
    target.mLiveStreamTotalLikeButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_like_button, "field 'mLiveStreamTotalLikeButton'", AppCompatButton.class);
    target.mLiveStreamTotalTimeButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_time_button, "field 'mLiveStreamTotalTimeButton'", AppCompatButton.class);
    target.mLiveStreamTotalCommentButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_comment_button, "field 'mLiveStreamTotalCommentButton'", AppCompatButton.class);
    target.mJoinedUserRv = Utils.findRequiredViewAsType(source, R.id.joined_user_rv, "field 'mJoinedUserRv'", RecyclerView.class);
    target.mBraodCasterEndLayout = Utils.findRequiredViewAsType(source, R.id.braodcaster_end_layout, "field 'mBraodCasterEndLayout'", RelativeLayout.class);
    target.mViewerEndLayout = Utils.findRequiredViewAsType(source, R.id.viewer_end_layout, "field 'mViewerEndLayout'", LinearLayout.class);
    target.mViewerInfoLayout = Utils.findRequiredViewAsType(source, R.id.viewer_info_layout, "field 'mViewerInfoLayout'", LinearLayout.class);
    target.mViewerLiveStreamTotalUserButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_user_button, "field 'mViewerLiveStreamTotalUserButton'", AppCompatButton.class);
    target.mViewerLiveStreamTotalLikeButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_like_button, "field 'mViewerLiveStreamTotalLikeButton'", AppCompatButton.class);
    target.mViewerLiveStreamTotalTimeButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_time_button, "field 'mViewerLiveStreamTotalTimeButton'", AppCompatButton.class);
    target.mViewerLiveStreamTotalCommentButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_comment_button, "field 'mViewerLiveStreamTotalCommentButton'", AppCompatButton.class);
    target.mChannelListContainer = Utils.findRequiredViewAsType(source, R.id.channel_list_container, "field 'mChannelListContainer'", ConstraintLayout.class);
    target.mGroupListContainer = Utils.findRequiredViewAsType(source, R.id.group_list_container, "field 'mGroupListContainer'", ConstraintLayout.class);
    target.mChannelLabelView = Utils.findRequiredViewAsType(source, R.id.channel_label_view, "field 'mChannelLabelView'", AppCompatTextView.class);
    target.mChannelLayout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'mChannelLayout'", LinearLayout.class);
    target.mGroupLabelView = Utils.findRequiredViewAsType(source, R.id.group_label_view, "field 'mGroupLabelView'", AppCompatTextView.class);
    target.mGroupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'mGroupLayout'", LinearLayout.class);
    target.mBottomStreamTitle = Utils.findRequiredViewAsType(source, R.id.stream_title, "field 'mBottomStreamTitle'", AppCompatTextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    // The close button is looked up only to attach clickStreamCloseButton; no fragment field
    // receives it.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'clickStreamCloseButton'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStreamCloseButton();
      }
    });
    // share_text_view was already bound to mShareTextView above. It is looked up again only to
    // attach shareLayout as its click handler.
    view = Utils.findRequiredView(source, R.id.share_text_view, "method 'shareLayout'");
    view7f0a14a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayout();
      }
    });

    // The context comes from the source view, so the inflated layout's theme and configuration
    // decide which color and string values are read.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved to int values once, at bind time. A later theme or configuration change
    // is not seen until a new binding is made.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mAppName = res.getString(R.string.app_name);
    target.mFollowersText = res.getString(R.string.profile_screen_followers);
    target.mLiveStreamEndMessageTitleText = res.getString(R.string.live_stream_end_message_title);
    target.mLiveStreamMessageDescriptionText = res.getString(R.string.live_stream_end_message_description);
    target.mViewerText = res.getString(R.string.publishvideostream_label_now_watching);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mStreamShareMessageCantshare = res.getString(R.string.stream_share_message_cantshare);
    target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mSomethingWrong = res.getString(R.string.something_went_wrong);
    target.mShareText = res.getString(R.string.share_text);
    target.mChannelLabel = res.getString(R.string.screen_label_channel);
    target.mGroupLabel = res.getString(R.string.screen_label_group);
    target.mContinueButtonText = res.getString(R.string.continue_button_text);
    target.mLiveStreamEndOverViewMessageText = res.getString(R.string.live_stream_end_overview_message);
  }

  @Override
  public void unbind() {
    // Reads the field once into a local, so the null check and the clearing below act on the same
    // fragment.
    LiveStreamEndOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so every later unbind call fails at the check above.
    this.target = null;

    // Nulls every view field set in the constructor, so the fragment stops referencing the
    // layout's views. The color and string fields are left as they are.
    target.mTitleView = null;
    target.mEndStreamTitleView = null;
    target.mEndStreamMessageDescriptionView = null;
    target.mMessageView = null;
    target.mViewerCountView = null;
    target.mBraodCasterIconView = null;
    target.mBroadCasterNameView = null;
    target.mBroadCasterFollowerCountView = null;
    target.mBraodCasterLiveIconView = null;
    target.mBraodCasterLiveView = null;
    target.mBraodCasterFollowersView = null;
    target.mBraodCasterFollowUnfollowButton = null;
    target.mContinueButton = null;
    target.mShareTextView = null;
    target.mLiveStreamTotalUserButton = null;
    target.mLiveStreamTotalLikeButton = null;
    target.mLiveStreamTotalTimeButton = null;
    target.mLiveStreamTotalCommentButton = null;
    target.mJoinedUserRv = null;
    target.mBraodCasterEndLayout = null;
    target.mViewerEndLayout = null;
    target.mViewerInfoLayout = null;
    target.mViewerLiveStreamTotalUserButton = null;
    target.mViewerLiveStreamTotalLikeButton = null;
    target.mViewerLiveStreamTotalTimeButton = null;
    target.mViewerLiveStreamTotalCommentButton = null;
    target.mChannelListContainer = null;
    target.mGroupListContainer = null;
    target.mChannelLabelView = null;
    target.mChannelLayout = null;
    target.mGroupLabelView = null;
    target.mGroupLayout = null;
    target.mBottomStreamTitle = null;
    target.mInfoLayout = null;

    // Listeners are removed through the kept references, because the fragment fields for these
    // views were nulled just above.
    viewContinueButton.setOnClickListener(null);
    viewContinueButton = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    view7f0a14a6.setOnClickListener(null);
    view7f0a14a6 = null;
    // The parent's unbind runs after this class has cleared its own state, the reverse of the
    // constructor, where super ran first.
    super.unbind();
  }
}
