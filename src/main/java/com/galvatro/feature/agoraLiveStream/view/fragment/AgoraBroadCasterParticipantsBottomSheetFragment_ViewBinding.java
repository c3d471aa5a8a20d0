/*
 * Wires up the participants bottom sheet. The constructor looks up each required view by id in
 * source and assigns it to the target's fields. It also attaches debounced click listeners to the
 * sheet's bar, search box and cancel label, and reads colors, a dimension, drawables and strings
 * through the source view's context. The three clicked views are kept so that unbind can detach
 * their listeners; unbind also clears the target's view fields and nulls target, so a second call
 * throws IllegalStateException.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

/**
 * Binds AgoraBroadCasterParticipantsBottomSheetFragment's views, listeners and resource values from
 * one inflated view. Each instance binds one target and can be unbound only once.
 */
public class AgoraBroadCasterParticipantsBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the binding as already cleared.
   */
  private AgoraBroadCasterParticipantsBottomSheetFragment target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View viewIvBottomSheetBehaviorBar;

  private View viewEtSearchUser;

  private View viewAgoraParticipantsCancel;

  /**
   * Runs on the UI thread. A missing view, or a view of the wrong type, makes the Utils lookups
   * throw, with the quoted field description in the message.
   */
  @UiThread
  public AgoraBroadCasterParticipantsBottomSheetFragment_ViewBinding(AgoraBroadCasterParticipantsBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.mRvInnerNestedScrollView = Utils.findRequiredViewAsType(source, R.id.rv_inner_nested_scrollview, "field 'mRvInnerNestedScrollView'", RelativeLayout.class);
    // One lookup serves both the field and the click method, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
    target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    viewIvBottomSheetBehaviorBar = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a double tap calls
    // onBottomSheetArrowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetArrowClick();
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // The search box is bound the same way as the bar: one view for both the field and
    // onSearchUserClick.
    view = Utils.findRequiredView(source, R.id.et_search_user, "field 'mEtSearchUser' and method 'onSearchUserClick'");
    target.mEtSearchUser = Utils.castView(view, R.id.et_search_user, "field 'mEtSearchUser'", SearchView.class);
    viewEtSearchUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.agora_participants_cancel, "field 'mCancelTextView' and method 'onParticipantsCancelClick'");
    target.mCancelTextView = Utils.castView(view, R.id.agora_participants_cancel, "field 'mCancelTextView'", AppCompatTextView.class);
    viewAgoraParticipantsCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParticipantsCancelClick();
      }
    });
    // The remaining views are bound as fields only, with no click handling.
    target.mBroadcasterTextView = Utils.findRequiredViewAsType(source, R.id.broadcaster_text_view, "field 'mBroadcasterTextView'", AppCompatTextView.class);
    target.mCoBroadCasterListRv = Utils.findRequiredViewAsType(source, R.id.co_broadcasters_list, "field 'mCoBroadCasterListRv'", RecyclerView.class);
    target.mViewerListRv = Utils.findRequiredViewAsType(source, R.id.viewers_list, "field 'mViewerListRv'", RecyclerView.class);
    target.mRaiseHandsListRv = Utils.findRequiredViewAsType(source, R.id.raise_hands_list, "field 'mRaiseHandsListRv'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mTvBottomSheetTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTopBarTitle'", AppCompatTextView.class);
    target.mLavEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.lav_empty_view_icon, "field 'mLavEmptyViewIcon'", LottieAnimationView.class);
    target.mCoBroadcasterListContainer = Utils.findRequiredViewAsType(source, R.id.co_broadcaster_list_container, "field 'mCoBroadcasterListContainer'", RelativeLayout.class);
    target.mRaisehandListContainer = Utils.findRequiredViewAsType(source, R.id.raisehand_list_container, "field 'mRaisehandListContainer'", RelativeLayout.class);
    target.mViewerListContainer = Utils.findRequiredViewAsType(source, R.id.viewer_list_container, "field 'mViewerListContainer'", RelativeLayout.class);

    // The resources come from the inflated view's context, so they follow its theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    // getDimensionPixelSize turns the dp value into whole pixels for this screen's density.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_500dp);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mSearchUserHint = res.getString(R.string.search_user_hint);
    target.mBroadcastersLabel = res.getString(R.string.broadcasters_label);
    target.mLiveStreamTotalParticipants = res.getString(R.string.live_stream_total_participants);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgoraBroadCasterParticipantsBottomSheetFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colors, size, drawables and strings stay on the
    // target.
    target.mRvInnerNestedScrollView = null;
    target.mIvBottomSheetBehaviorBar = null;
    target.mNestedScrollView = null;
    target.mEtSearchUser = null;
    target.mCancelTextView = null;
    target.mBroadcasterTextView = null;
    target.mCoBroadCasterListRv = null;
    target.mViewerListRv = null;
    target.mRaiseHandsListRv = null;
    target.mProgressBar = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewContainer = null;
    target.mTvBottomSheetTopBarTitle = null;
    target.mLavEmptyViewIcon = null;
    target.mCoBroadcasterListContainer = null;
    target.mRaisehandListContainer = null;
    target.mViewerListContainer = null;

    // Listeners are removed through the views kept by this binding, because the target's fields
    // were nulled just above.
    viewIvBottomSheetBehaviorBar.setOnClickListener(null);
    viewIvBottomSheetBehaviorBar = null;
    viewEtSearchUser.setOnClickListener(null);
    viewEtSearchUser = null;
    viewAgoraParticipantsCancel.setOnClickListener(null);
    viewAgoraParticipantsCancel = null;
  }
}
