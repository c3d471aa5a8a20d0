/*
 * Looks up every view MediaBottomSheetFragment needs in the inflated sheet and casts each one to
 * its expected widget type. It attaches debounced click handlers that forward to the fragment's
 * click methods. It then reads colours, dimensions, a drawable and strings from resources into
 * fragment fields. The parent binding runs first, so its fields are set before any of these.
 * unbind() reverses the view work: it nulls the fragment's view fields, detaches the click
 * listeners, and only then delegates to the parent.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds MediaBottomSheetFragment's views, listeners and resource values on top of the bindings made
 * by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns
 * it directly.
 */
public class MediaBottomSheetFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null between construction and unbind(). unbind() uses null as its already-cleared marker.
   */
  private MediaBottomSheetFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's own fields. This lets unbind()
   * still detach their listeners after it has nulled the fragment's references.
   */
  private View viewCvMediaThumbContainer;

  private View viewTvBottomSheetMediaNowPlaying;

  private View viewTvBottomSheetMediaTitle;

  private View viewIvHomeMediaSheetPlay;

  private View viewIvHomeMediaSheetClose;

  private View viewIvHomeMediaSheetExpandedRewind;

  private View viewIvHomeMediaSheetExpandedPlay;

  private View viewIvHomeMediaSheetExpandedForward;

  private View viewIvHomeMediaSheetPrevTrack;

  private View viewIvHomeMediaSheetNextTrack;

  private View viewTvExpandedViewTitle;

  private View viewTvMediaSheetFastForward;

  /**
   * Holds the view that fires onDownArrowClick. It has a click handler but no fragment field, so
   * this reference is the only way unbind() can reach it to remove the listener.
   */
  private View view7f0a0c74;

  /**
   * source must be the inflated sheet layout. Every id below is required, and the first missing or
   * mistyped one throws. The fields assigned before that point stay set, leaving the fragment
   * partly bound.
   */
  @UiThread
  public MediaBottomSheetFragment_ViewBinding(MediaBottomSheetFragment target, View source) {
    // The parent binding runs first. If one of its required views is missing, it throws before
    // this class touches the fragment.
    super(target, source);

    // The click handlers below capture the constructor parameter, not this field. Setting the
    // field to null in unbind() therefore does not disarm them; removing the listeners does.
    this.target = target;

    // A scratch variable reused for each clickable view. Each view is found once, cast into the
    // fragment field, remembered in a binding field, and given its listener.
    View view;
    // Throws if the id is absent from source. The description string names both the field and the
    // method so the error message points at what failed.
    view = Utils.findRequiredView(source, R.id.cv_media_thumb_container, "field 'mCvMediaThumbContainer' and method 'onMediaThumbnailClick'");
    // The cast is checked here, so changing the widget type in the layout fails at bind time
    // instead of at first use in the fragment.
    target.mCvMediaThumbContainer = Utils.castView(view, R.id.cv_media_thumb_container, "field 'mCvMediaThumbContainer'", CardView.class);
    viewCvMediaThumbContainer = view;
    // The debounced listener drops a click that arrives while an earlier click is still being
    // dispatched. A double tap therefore does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaThumbnailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_media_now_playing, "field 'mTvBottomSheetMediaNowPlaying' and method 'onNowPlayingClick'");
    target.mTvBottomSheetMediaNowPlaying = Utils.castView(view, R.id.tv_bottom_sheet_media_now_playing, "field 'mTvBottomSheetMediaNowPlaying'", AppCompatTextView.class);
    viewTvBottomSheetMediaNowPlaying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNowPlayingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_media_title, "field 'mTvBottomSheetMediaTitle' and method 'onMediaSheetTitleClick'");
    target.mTvBottomSheetMediaTitle = Utils.castView(view, R.id.tv_bottom_sheet_media_title, "field 'mTvBottomSheetMediaTitle'", AppCompatTextView.class);
    viewTvBottomSheetMediaTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaSheetTitleClick();
      }
    });
    // Display-only views are found and cast in one step. They get no listener and no retained
    // reference, so unbind() only nulls the fragment field.
    target.mTvMediaSheetAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_author_name, "field 'mTvMediaSheetAuthorName'", AppCompatTextView.class);
    target.mIvBottomSheetMediaBlurImage = Utils.findRequiredViewAsType(source, R.id.iv_home_sheet_blur_media_image, "field 'mIvBottomSheetMediaBlurImage'", AppCompatImageView.class);
    target.mIvBottomSheetMediaImage = Utils.findRequiredViewAsType(source, R.id.iv_home_sheet_media_image, "field 'mIvBottomSheetMediaImage'", AppCompatImageView.class);
    target.mPbBottomSheetMediaLoader = Utils.findRequiredViewAsType(source, R.id.pb_bottom_sheet_media_loader, "field 'mPbBottomSheetMediaLoader'", ProgressBar.class);
    // Both this collapsed play button and the expanded one further down call
    // onBottomSheetMediaPlayButtonClick, so one fragment method serves both.
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_play, "field 'mIvBottomSheetMediaPlay' and method 'onBottomSheetMediaPlayButtonClick'");
    target.mIvBottomSheetMediaPlay = Utils.castView(view, R.id.iv_home_media_sheet_play, "field 'mIvBottomSheetMediaPlay'", AppCompatImageView.class);
    viewIvHomeMediaSheetPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetMediaPlayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_close, "field 'mIvBottomSheetMediaClose' and method 'onBottomSheetMediaCloseButtonClick'");
    target.mIvBottomSheetMediaClose = Utils.castView(view, R.id.iv_home_media_sheet_close, "field 'mIvBottomSheetMediaClose'", AppCompatImageView.class);
    viewIvHomeMediaSheetClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetMediaCloseButtonClick();
      }
    });
    target.mSbBottomSheetMediaProgress = Utils.findRequiredViewAsType(source, R.id.sb_media_sheet_progress, "field 'mSbBottomSheetMediaProgress'", SeekBar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.media_sheet_bottom_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvMediaSheetDurationText = Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_duration, "field 'mTvMediaSheetDurationText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_expanded_rewind, "field 'mIvBottomSheetRewind' and method 'onRewindClick'");
    target.mIvBottomSheetRewind = Utils.castView(view, R.id.iv_home_media_sheet_expanded_rewind, "field 'mIvBottomSheetRewind'", AppCompatImageView.class);
    viewIvHomeMediaSheetExpandedRewind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewindClick();
      }
    });
    // The second binding of onBottomSheetMediaPlayButtonClick. The clicked view is not passed on,
    // so the handler cannot tell which of the two buttons fired.
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_expanded_play, "field 'mIvExpandedViewPlay' and method 'onBottomSheetMediaPlayButtonClick'");
    target.mIvExpandedViewPlay = Utils.castView(view, R.id.iv_home_media_sheet_expanded_play, "field 'mIvExpandedViewPlay'", AppCompatImageView.class);
    viewIvHomeMediaSheetExpandedPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetMediaPlayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_expanded_forward, "field 'mIvBottomSheetForward' and method 'onForwardClick'");
    target.mIvBottomSheetForward = Utils.castView(view, R.id.iv_home_media_sheet_expanded_forward, "field 'mIvBottomSheetForward'", AppCompatImageView.class);
    viewIvHomeMediaSheetExpandedForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_prev_track, "field 'mIvMediaSheetPrevTrack' and method 'onPrevTrackClick'");
    target.mIvMediaSheetPrevTrack = Utils.castView(view, R.id.iv_home_media_sheet_prev_track, "field 'mIvMediaSheetPrevTrack'", AppCompatImageView.class);
    viewIvHomeMediaSheetPrevTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevTrackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_media_sheet_next_track, "field 'mIvMediaSheetNextTrack' and method 'onNextTrackClick'");
    target.mIvMediaSheetNextTrack = Utils.castView(view, R.id.iv_home_media_sheet_next_track, "field 'mIvMediaSheetNextTrack'", AppCompatImageView.class);
    viewIvHomeMediaSheetNextTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextTrackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expanded_view_title, "field 'mTvExpandedViewTitle' and method 'onMediaTitleClick'");
    target.mTvExpandedViewTitle = Utils.castView(view, R.id.tv_expanded_view_title, "field 'mTvExpandedViewTitle'", AppCompatTextView.class);
    viewTvExpandedViewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaTitleClick();
      }
    });
    target.mTvExpandedNowPlaying = Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_expanded_view_now_playing, "field 'mTvExpandedNowPlaying'", AppCompatTextView.class);
    target.mTvMediaCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_current_time, "field 'mTvMediaCurrentTime'", AppCompatTextView.class);
    // Each Group sets visibility for all the views it references, so the fragment can show or hide
    // a set of controls through one field.
    target.mGroupCollapsedTitle = Utils.findRequiredViewAsType(source, R.id.group_media_sheet_collapsed_title, "field 'mGroupCollapsedTitle'", Group.class);
    target.mGroupExpandedViewController = Utils.findRequiredViewAsType(source, R.id.group_media_sheet_expanded_controller, "field 'mGroupExpandedViewController'", Group.class);
    target.mGroupCollapsedViewController = Utils.findRequiredViewAsType(source, R.id.group_media_sheet_collapsed_controller, "field 'mGroupCollapsedViewController'", Group.class);
    target.mFlMediaProgressContainer = Utils.findRequiredViewAsType(source, R.id.fl_media_progress_container, "field 'mFlMediaProgressContainer'", FrameLayout.class);
    target.mClMediaSheetViewContainer = Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_view_container, "field 'mClMediaSheetViewContainer'", ConstraintLayout.class);
    target.mClMediaSheetContentController = Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_content_controller, "field 'mClMediaSheetContentController'", ConstraintLayout.class);
    target.mClMediaSheetTitleContainerInExpandMode = Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_title_container, "field 'mClMediaSheetTitleContainerInExpandMode'", ConstraintLayout.class);
    target.mClExpandedViewControllerContainer = Utils.findRequiredViewAsType(source, R.id.cl_media_sheet_expanded_view_controller_container, "field 'mClExpandedViewControllerContainer'", ConstraintLayout.class);
    target.mClTopBarContainer = Utils.findRequiredViewAsType(source, R.id.cl_top_bar_container, "field 'mClTopBarContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_media_sheet_fast_forward, "field 'mTvMediaFastForward' and method 'onFastForwardClick'");
    target.mTvMediaFastForward = Utils.castView(view, R.id.tv_media_sheet_fast_forward, "field 'mTvMediaFastForward'", AppCompatTextView.class);
    viewTvMediaSheetFastForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFastForwardClick();
      }
    });
    target.mRvUpNextList = Utils.findRequiredViewAsType(source, R.id.rv_media_sheet_up_next_list, "field 'mRvUpNextList'", RecyclerView.class);
    target.mTvMediaRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_remaining_time, "field 'mTvMediaRemainingTime'", AppCompatTextView.class);
    target.mTvUpNext = Utils.findRequiredViewAsType(source, R.id.tv_media_sheet_up_next, "field 'mTvUpNext'", AppCompatTextView.class);
    target.mGroupUpNext = Utils.findRequiredViewAsType(source, R.id.group_media_sheet_up_next, "field 'mGroupUpNext'", Group.class);
    // This view only has a click method, so it is found but never cast or stored on the fragment.
    view = Utils.findRequiredView(source, R.id.down_arrow, "method 'onDownArrowClick'");
    view7f0a0c74 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownArrowClick();
      }
    });

    // Resource values are resolved once, against the source view's context. They reflect that
    // context's configuration at bind time and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours are stored as resolved colour ints, not resource ids, so the fragment can pass them
    // straight to colour setters.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDisablePrevAndNextTrackIconColor = ContextCompat.getColor(context, R.color.podcast_next_prev_disable_color);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    // getDimensionPixelSize rounds to whole pixels for the int fields, while getDimension keeps
    // the exact float. For example, 50dp at density 2.75 is 137.5 pixels: the int field receives
    // 138 and a float field 137.5.
    target.mOriginalThumbContainerHeight = res.getDimensionPixelSize(R.dimen.dimen_50dp);
    target.mOriginalThumbContainerWidth = res.getDimensionPixelSize(R.dimen.dimen_64dp);
    target.mExpandedControllerHeight = res.getDimension(R.dimen.dimen_200dp);
    target.mTopBarHeight = res.getDimension(R.dimen.dimen_48dp);
    target.mExpandedViewTitleHeight = res.getDimension(R.dimen.dimen_96dp);
    target.mPaddingNormal = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // This reads the same resource as the pixel-size thumbnail height above, but as a float. At
    // density 2.75 this field holds 137.5 while the other holds 138.
    target.mThumbnailContainerInitialHeight = res.getDimension(R.dimen.dimen_50dp);
    target.mThumbnailContainerInitialWidth = res.getDimension(R.dimen.dimen_64dp);
    target.mMediaBottomSheetBottomMargin = res.getDimensionPixelSize(R.dimen.dimen_65dp);
    target.mMediaBottomSheetSideMarginWhilePlaying = res.getDimensionPixelSize(R.dimen.dimen_30dp);
    target.mMediaBottomSheetSideMarginWhilePaused = res.getDimensionPixelSize(R.dimen.dimen_54dp);
    target.mMediaBottomSheetUpNextHeight = res.getDimensionPixelSize(R.dimen.dimen_40dp);
    target.mDimen10Dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mSeekBarSidePadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mSeekBarContainerSideSpacingWhenExpandedAndAudioPlaying = res.getDimensionPixelSize(R.dimen.dimen_20dp);
    target.mSeekBarContainerBottomSpaceInExtended = res.getDimensionPixelSize(R.dimen.dimen_22dp);
    target.mSeekBarContainerHeightWhenPlaying = res.getDimensionPixelSize(R.dimen.dimen_26dp);
    target.mMediaBottomSheetActionControllerTopMargin = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mSeekBarThumbSizeWhenPaused = res.getDimensionPixelSize(R.dimen.dimen_12dp);
    target.mDimen5Dp = res.getDimensionPixelSize(R.dimen.dimen_5dp);
    target.mAudioPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_audio_big_card_v2_default_background);
    target.mMediaNowPlayingText = res.getString(R.string.now_playing_text);
    target.mMediaContinuePlayingText = res.getString(R.string.continue_playing_text);
    target.mPlayNowText = res.getString(R.string.play_now_text);
    target.mMediaPlayAgainText = res.getString(R.string.play_again_text);
    target.mDurationText = res.getString(R.string.duration_text);
    // This label comes from a string resource that is also named for another screen. Editing that
    // resource changes this label too.
    target.mMediaDefaultTimeLabel = res.getString(R.string.publishvideostream_stopwatch_reset);
    target.mMinusString = res.getString(R.string.minus_sign);
    target.mText1X = res.getString(R.string.text_1_x);
    target.mText_1_5_X = res.getString(R.string.text_1_5_x);
    target.mText1_2_5_x = res.getString(R.string.text_1_2_5_x);
    target.mUpNextString = res.getString(R.string.up_next);
  }

  /**
   * unbind() works in order: fragment view fields first, then listener removal through the
   * retained views, then the parent's unbind, so the parent's bindings are torn down last.
   */
  @Override
  public void unbind() {
    MediaBottomSheetFragment target = this.target;
    // A second call throws IllegalStateException. Nulling the field right after the check makes
    // the guard hold for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. Colours, dimensions, the drawable and the strings stay on the
    // fragment after unbind.
    target.mCvMediaThumbContainer = null;
    target.mTvBottomSheetMediaNowPlaying = null;
    target.mTvBottomSheetMediaTitle = null;
    target.mTvMediaSheetAuthorName = null;
    target.mIvBottomSheetMediaBlurImage = null;
    target.mIvBottomSheetMediaImage = null;
    target.mPbBottomSheetMediaLoader = null;
    target.mIvBottomSheetMediaPlay = null;
    target.mIvBottomSheetMediaClose = null;
    target.mSbBottomSheetMediaProgress = null;
    target.mNestedScrollView = null;
    target.mTvMediaSheetDurationText = null;
    target.mIvBottomSheetRewind = null;
    target.mIvExpandedViewPlay = null;
    target.mIvBottomSheetForward = null;
    target.mIvMediaSheetPrevTrack = null;
    target.mIvMediaSheetNextTrack = null;
    target.mTvExpandedViewTitle = null;
    target.mTvExpandedNowPlaying = null;
    target.mTvMediaCurrentTime = null;
    target.mGroupCollapsedTitle = null;
    target.mGroupExpandedViewController = null;
    target.mGroupCollapsedViewController = null;
    target.mFlMediaProgressContainer = null;
    target.mClMediaSheetViewContainer = null;
    target.mClMediaSheetContentController = null;
    target.mClMediaSheetTitleContainerInExpandMode = null;
    target.mClExpandedViewControllerContainer = null;
    target.mClTopBarContainer = null;
    target.mTvMediaFastForward = null;
    target.mRvUpNextList = null;
    target.mTvMediaRemainingTime = null;
    target.mTvUpNext = null;
    target.mGroupUpNext = null;

    // Detaching each listener stops a click on a view that outlives the binding from reaching the
    // fragment. The retained reference is then dropped.
    viewCvMediaThumbContainer.setOnClickListener(null);
    viewCvMediaThumbContainer = null;
    viewTvBottomSheetMediaNowPlaying.setOnClickListener(null);
    viewTvBottomSheetMediaNowPlaying = null;
    viewTvBottomSheetMediaTitle.setOnClickListener(null);
    viewTvBottomSheetMediaTitle = null;
    viewIvHomeMediaSheetPlay.setOnClickListener(null);
    viewIvHomeMediaSheetPlay = null;
    viewIvHomeMediaSheetClose.setOnClickListener(null);
    viewIvHomeMediaSheetClose = null;
    viewIvHomeMediaSheetExpandedRewind.setOnClickListener(null);
    viewIvHomeMediaSheetExpandedRewind = null;
    viewIvHomeMediaSheetExpandedPlay.setOnClickListener(null);
    viewIvHomeMediaSheetExpandedPlay = null;
    viewIvHomeMediaSheetExpandedForward.setOnClickListener(null);
    viewIvHomeMediaSheetExpandedForward = null;
    viewIvHomeMediaSheetPrevTrack.setOnClickListener(null);
    viewIvHomeMediaSheetPrevTrack = null;
    viewIvHomeMediaSheetNextTrack.setOnClickListener(null);
    viewIvHomeMediaSheetNextTrack = null;
    viewTvExpandedViewTitle.setOnClickListener(null);
    viewTvExpandedViewTitle = null;
    viewTvMediaSheetFastForward.setOnClickListener(null);
    viewTvMediaSheetFastForward = null;
    view7f0a0c74.setOnClickListener(null);
    view7f0a0c74 = null;
    // Runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
