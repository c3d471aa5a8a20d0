/*
 * Wires up AgoraTopViewFragment's top bar. The constructor finds each required view in source,
 * sets the target's view fields, and attaches debounced click listeners that call the target's
 * close, participants and info handlers. It then loads three drawables from the view's context.
 * The info layout gets a listener but no field on the target. unbind nulls the target's view
 * fields, detaches all five listeners through the views kept here, and clears target, so a second
 * unbind throws IllegalStateException.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds AgoraTopViewFragment's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class AgoraTopViewFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the binding as already cleared.
   */
  private AgoraTopViewFragment target;

  /**
   * The five views below are held only so unbind can detach their click listeners.
   */
  private View viewLiveStreamViewerCloseIcon;

  private View viewActvLiveStreamBroadcasterCloseIcon;

  private View viewActvBroadcasterParticipants;

  private View viewActvLiveStreamViewerParticipants;

  private View viewLayoutLivestreamViewerInfoLayout;

  /**
   * Runs on the UI thread; any listed view that is missing, or is of the wrong type, makes the
   * lookup throw with the quoted description.
   */
  @UiThread
  public AgoraTopViewFragment_ViewBinding(AgoraTopViewFragment target, View source) {
    this.target = target;

    View view;
    // The viewer and broadcaster close icons are separate views with separate handlers.
    view = Utils.findRequiredView(source, R.id.live_stream_viewer_close_icon, "field 'mLiveStreamViewerCloseIcon' and method 'onLiveStreamViewerCloseButtonClicked'");
    target.mLiveStreamViewerCloseIcon = Utils.castView(view, R.id.live_stream_viewer_close_icon, "field 'mLiveStreamViewerCloseIcon'", AppCompatImageView.class);
    viewLiveStreamViewerCloseIcon = view;
    // Debounced, so a quick double tap on close calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveStreamViewerCloseButtonClicked();
      }
    });
    // The like counters are bound as fields only, with no click handling.
    target.mActvLiveStreamViewerLike = Utils.findRequiredViewAsType(source, R.id.actv_live_stream_viewer_like, "field 'mActvLiveStreamViewerLike'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.actv_live_stream_broadcaster_close_icon, "field 'mActvLiveStreamBroadcasterCloseIcon' and method 'onLiveStreamBroadCasterCloseButtonClicked'");
    target.mActvLiveStreamBroadcasterCloseIcon = Utils.castView(view, R.id.actv_live_stream_broadcaster_close_icon, "field 'mActvLiveStreamBroadcasterCloseIcon'", AppCompatTextView.class);
    viewActvLiveStreamBroadcasterCloseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveStreamBroadCasterCloseButtonClicked();
      }
    });
    // Both the viewer and broadcaster parent layouts are required, so the inflated layout must
    // contain both.
    target.mLiveStreamViewerParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_livestream_viewer_container_main_layout, "field 'mLiveStreamViewerParentLayout'", ConstraintLayout.class);
    target.mLiveStreamBroadcasterParentLayout = Utils.findRequiredViewAsType(source, R.id.layout_broadcaster_container_main_layout, "field 'mLiveStreamBroadcasterParentLayout'", ConstraintLayout.class);
    target.mActvBroadcasterLike = Utils.findRequiredViewAsType(source, R.id.actv_broadcaster_like, "field 'mActvBroadcasterLike'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.actv_broadcaster_participants, "field 'mActvBroadcasterParticipants' and method 'onLiveStreamBroadCasterParticipantButtonClicked'");
    target.mActvBroadcasterParticipants = Utils.castView(view, R.id.actv_broadcaster_participants, "field 'mActvBroadcasterParticipants'", AppCompatTextView.class);
    viewActvBroadcasterParticipants = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveStreamBroadCasterParticipantButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.actv_live_stream_viewer_participants, "field 'mActvLiveStreamViewerParticipants' and method 'onLiveStreamViewerParticipantButtonClicked'");
    target.mActvLiveStreamViewerParticipants = Utils.castView(view, R.id.actv_live_stream_viewer_participants, "field 'mActvLiveStreamViewerParticipants'", AppCompatTextView.class);
    viewActvLiveStreamViewerParticipants = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveStreamViewerParticipantButtonClicked();
      }
    });
    // A click target only: the description names a method but no field, so there is no castView
    // and no field to null in unbind.
    view = Utils.findRequiredView(source, R.id.layout_livestream_viewer_info_layout, "method 'onLiveStreamViewerInfoButtonClicked'");
    viewLayoutLivestreamViewerInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveStreamViewerInfoButtonClicked();
      }
    });

    // The drawables are resolved through the view's context and assigned once, at binding time.
    Context context = source.getContext();
    target.mIcEndLiveButton = ContextCompat.getDrawable(context, R.drawable.ic_end_live_button);
    target.mIcClose = ContextCompat.getDrawable(context, R.drawable.ic_close);
    target.mDrawableCommentLightColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgoraTopViewFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the three drawables stay on the target.
    target.mLiveStreamViewerCloseIcon = null;
    target.mActvLiveStreamViewerLike = null;
    target.mActvLiveStreamBroadcasterCloseIcon = null;
    target.mLiveStreamViewerParentLayout = null;
    target.mLiveStreamBroadcasterParentLayout = null;
    target.mActvBroadcasterLike = null;
    target.mActvBroadcasterParticipants = null;
    target.mActvLiveStreamViewerParticipants = null;

    // Listeners are removed through the views kept here, because the target's fields were nulled
    // just above.
    viewLiveStreamViewerCloseIcon.setOnClickListener(null);
    viewLiveStreamViewerCloseIcon = null;
    viewActvLiveStreamBroadcasterCloseIcon.setOnClickListener(null);
    viewActvLiveStreamBroadcasterCloseIcon = null;
    viewActvBroadcasterParticipants.setOnClickListener(null);
    viewActvBroadcasterParticipants = null;
    viewActvLiveStreamViewerParticipants.setOnClickListener(null);
    viewActvLiveStreamViewerParticipants = null;
    viewLayoutLivestreamViewerInfoLayout.setOnClickListener(null);
    viewLayoutLivestreamViewerInfoLayout = null;
  }
}
