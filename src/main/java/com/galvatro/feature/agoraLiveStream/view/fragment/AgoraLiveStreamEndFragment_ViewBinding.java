/*
 * Connects AgoraLiveStreamEndFragment's view fields to views looked up by id in the inflated root,
 * and wires both done buttons to doneButtonClicked. The constructor does all the binding and keeps
 * the target along with the two button views. unbind reverses it by nulling every bound field and
 * detaching both click listeners. The fragment obtains this object through ButterKnife.bind and
 * may call unbind only once, because a second call finds the target already cleared and throws.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class AgoraLiveStreamEndFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the marker that the bindings
   * are still live.
   */
  private AgoraLiveStreamEndFragment target;

  /**
   * Kept so that unbind can detach this button's click listener after the fields are cleared.
   */
  private View doneButtonView;

  private View viewerDoneButtonView;

  @UiThread
  public AgoraLiveStreamEndFragment_ViewBinding(
      final AgoraLiveStreamEndFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type. The
    // quoted text names the field in that error.
    target.mIvBroadcasterImage =
        Utils.findRequiredViewAsType(
            source,
            R.id.iv_endedStream_authorImage,
            "field 'mIvBroadcasterImage'",
            AppCompatImageView.class);
    target.mTvBroadcasterName =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_endedStream_authorName,
            "field 'mTvBroadcasterName'",
            AppCompatTextView.class);
    target.mTvBroadcasterJobTitle =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_endedStream_authorJobTitle,
            "field 'mTvBroadcasterJobTitle'",
            AppCompatTextView.class);
    target.mTvJoinedUsersCount =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_endedStream_joinedUsersCount,
            "field 'mTvJoinedUsersCount'",
            AppCompatTextView.class);
    target.mTvCommentsCount =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_endedStream_commentsCount,
            "field 'mTvCommentsCount'",
            AppCompatTextView.class);
    target.mTvLikesCount =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_endedStream_likesCount,
            "field 'mTvLikesCount'",
            AppCompatTextView.class);
    target.mTvDuration =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_endedStream_duration,
            "field 'mTvDuration'",
            AppCompatTextView.class);
    target.mTvStreamTitle =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_endedStream_streamTitle,
            "field 'mTvStreamTitle'",
            AppCompatTextView.class);
    target.mStreamInfoView =
        Utils.findRequiredViewAsType(
            source,
            R.id.scroll_endedStream_streamInfo,
            "field 'mStreamInfoView'",
            HorizontalScrollView.class);
    target.mLiveStreamViewerContainerMainLayout =
        Utils.findRequiredViewAsType(
            source,
            R.id.liveStream_viewer_container_main_layout,
            "field 'mLiveStreamViewerContainerMainLayout'",
            ConstraintLayout.class);
    target.mLiveStreamBroadcasterContainerMainLayout =
        Utils.findRequiredViewAsType(
            source,
            R.id.liveStream_broadcaster_container_main_layout,
            "field 'mLiveStreamBroadcasterContainerMainLayout'",
            ConstraintLayout.class);
    // Buttons are fetched as plain views first because the same view both fills the field and
    // receives the click listener. The description names the method as well as the field.
    view =
        Utils.findRequiredView(
            source, R.id.done_button, "field 'mDoneButton' and method 'doneButtonClicked'");
    target.mDoneButton =
        Utils.castView(view, R.id.done_button, "field 'mDoneButton'", AppCompatButton.class);
    doneButtonView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap reaches doneButtonClicked once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.doneButtonClicked();
          }
        });
    // The viewer done button gets the same handler as the broadcaster's.
    view =
        Utils.findRequiredView(
            source, R.id.viewer_done_button, "field 'mViewerDoneButton' and method 'doneButtonClicked'");
    target.mViewerDoneButton =
        Utils.castView(
            view,
            R.id.viewer_done_button,
            "field 'mViewerDoneButton'",
            AppCompatButton.class);
    viewerDoneButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.doneButtonClicked();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields on target be nulled after the binding has dropped its own
    // reference.
    AgoraLiveStreamEndFragment target = this.target;
    // A second unbind reaches this point and throws, because the target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBroadcasterImage = null;
    target.mTvBroadcasterName = null;
    target.mTvBroadcasterJobTitle = null;
    target.mTvJoinedUsersCount = null;
    target.mTvCommentsCount = null;
    target.mTvLikesCount = null;
    target.mTvDuration = null;
    target.mTvStreamTitle = null;
    target.mStreamInfoView = null;
    target.mLiveStreamViewerContainerMainLayout = null;
    target.mLiveStreamBroadcasterContainerMainLayout = null;
    target.mDoneButton = null;
    target.mViewerDoneButton = null;

    // Removing the listeners means the button views no longer hold the anonymous classes that
    // reference the fragment.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    viewerDoneButtonView.setOnClickListener(null);
    viewerDoneButtonView = null;
  }
}
