/*
 * Overlay of controls for a live stream screen, with a broadcaster layout and a viewer layout, and
 * setUserInfo shows one of them. In onCreate the parent fragment is taken as a TopViewListener,
 * and taps on participants, close, end-stream and broadcaster info are forwarded to it when it is
 * present. Callers push like and participant counts, the close icon choice and the end-button text
 * through the public setters. These setters write straight to bound views, so they work only
 * between onCreateView and onDestroyView. The dependency injection component is chosen by the host
 * activity type.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveSteamViewer.view.activity.LiveStreamViewerActivity;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseFragment;

public class AgoraTopViewFragment extends BaseFragment {

  private Context context;
  private Unbinder unbinder;

  @BindView(R.id.live_stream_viewer_close_icon)
  public AppCompatImageView mLiveStreamViewerCloseIcon;

  @BindView(R.id.actv_live_stream_viewer_like)
  public AppCompatTextView mActvLiveStreamViewerLike;

  @BindView(R.id.actv_live_stream_broadcaster_close_icon)
  public AppCompatTextView mActvLiveStreamBroadcasterCloseIcon;

  @BindView(R.id.layout_livestream_viewer_container_main_layout)
  public ConstraintLayout mLiveStreamViewerParentLayout;

  @BindView(R.id.layout_broadcaster_container_main_layout)
  public ConstraintLayout mLiveStreamBroadcasterParentLayout;

  @BindView(R.id.actv_broadcaster_like)
  public AppCompatTextView mActvBroadcasterLike;

  @BindView(R.id.actv_broadcaster_participants)
  public AppCompatTextView mActvBroadcasterParticipants;

  @BindView(R.id.actv_live_stream_viewer_participants)
  public AppCompatTextView mActvLiveStreamViewerParticipants;

  /**
   * Swapped into the viewer close icon by setCloseIcon, together with mIcClose.
   */
  @BindDrawable(R.drawable.ic_end_live_button)
  public Drawable mIcEndLiveButton;

  @BindDrawable(R.drawable.ic_close)
  public Drawable mIcClose;

  @BindDrawable(R.drawable.ic_comment_white_oval_bubble)
  public Drawable mDrawableCommentLightColor;

  /**
   * Set only through setUserInfo and used for the like permission check.
   */
  private User user;

  /**
   * Set by setUserInfo and read by updateLikeButtonVisibility to decide which like control to show
   * or hide.
   */
  public String userType;

  public TopViewListener listener;

  public static AgoraTopViewFragment newInstance() {
    return new AgoraTopViewFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    // The parent fragment must implement TopViewListener or this cast throws ClassCastException.
    // Without a parent fragment the listener is null and every forwarded tap is ignored.
    listener = (TopViewListener) getParentFragment();
  }

  @Override
  @Nullable
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    ViewGroup rootView =
        (ViewGroup) inflater.inflate(R.layout.fragment_agora_livestream_top, container, false);
    // Binding also attaches the @OnClick handlers declared below.
    unbinder = ButterKnife.bind(this, rootView);
    setupClickListeners();
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
      // Cleared so a repeated onDestroyView does not unbind a second time.
      unbinder = null;
    }
  }

  private void setupClickListeners() {
    mActvBroadcasterLike.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });
    mActvLiveStreamViewerLike.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });
  }

  /**
   * The broadcaster and viewer participant buttons both end in onClickParticipants.
   */
  @OnClick(R.id.actv_broadcaster_participants)
  public void onLiveStreamBroadCasterParticipantButtonClicked() {
    if (listener != null) {
      listener.onClickParticipants();
    }
  }

  @OnClick(R.id.actv_live_stream_viewer_participants)
  public void onLiveStreamViewerParticipantButtonClicked() {
    if (listener != null) {
      listener.onClickParticipants();
    }
  }

  /**
   * The broadcaster's close control ends the stream, while the viewer's close icon only asks to
   * close the screen.
   */
  @OnClick(R.id.actv_live_stream_broadcaster_close_icon)
  public void onLiveStreamBroadCasterCloseButtonClicked() {
    if (listener != null) {
      listener.onClickEndStream();
    }
  }

  @OnClick(R.id.live_stream_viewer_close_icon)
  public void onLiveStreamViewerCloseButtonClicked() {
    if (listener != null) {
      listener.onClickCloseScreen();
    }
  }

  @OnClick(R.id.layout_livestream_viewer_info_layout)
  public void onLiveStreamViewerInfoButtonClicked() {
    if (listener != null) {
      listener.onClickBroadcasterInfo();
    }
  }

  /**
   * Passing true shows the end-live drawable and false the plain close icon. Both go to the viewer
   * close icon view.
   */
  public void setCloseIcon(boolean isEndLiveButton) {
    if (isEndLiveButton) {
      mLiveStreamViewerCloseIcon.setImageDrawable(mIcEndLiveButton);
    } else {
      mLiveStreamViewerCloseIcon.setImageDrawable(mIcClose);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The host activity picks the component: PublishVideoStreamingComponent for
    // LiveStreamingActivity and VideoPlayerComponent for LiveStreamViewerActivity. Other hosts,
    // and null components, get no injection.
    if (context instanceof LiveStreamingActivity) {
      PublishVideoStreamingComponent component =
          getComponent(PublishVideoStreamingComponent.class);
      if (component != null) {
        component.injectAgoraTopView(this);
      }
    } else if (context instanceof LiveStreamViewerActivity) {
      VideoPlayerComponent component =
          getComponent(VideoPlayerComponent.class);
      if (component != null) {
        component.injectAgoraTopView(this);
      }
    }
  }

  /**
   * Uses an exact, case-sensitive match. A type equal to neither constant leaves both layouts as
   * they are.
   */
  private void updateLayoutForUserType(String userType) {
    if (userType.equals(TopViewListener.USER_TYPE_BROADCASTER)) {
      CommonAdapterMethods.setViewVisibility(mLiveStreamViewerParentLayout, View.GONE);
      CommonAdapterMethods.setViewVisibility(mLiveStreamBroadcasterParentLayout, View.VISIBLE);
    } else if (userType.equals(TopViewListener.USER_TYPE_VIEWER)) {
      CommonAdapterMethods.setViewVisibility(mLiveStreamBroadcasterParentLayout, View.GONE);
      CommonAdapterMethods.setViewVisibility(mLiveStreamViewerParentLayout, View.VISIBLE);
    }
  }

  /**
   * Shows the like control of the matching layout only when UserPermissionUtil.canLikeContent
   * allows the stored user. The other layout's like control is not touched.
   */
  private void updateLikeButtonVisibility() {
    if (userType.equals(TopViewListener.USER_TYPE_BROADCASTER)) {
      if (UserPermissionUtil.canLikeContent(user)) {
        CommonAdapterMethods.setViewVisibility(mActvBroadcasterLike, View.VISIBLE);
      } else {
        CommonAdapterMethods.setViewVisibility(mActvBroadcasterLike, View.GONE);
      }
    } else if (userType.equals(TopViewListener.USER_TYPE_VIEWER)) {
      if (UserPermissionUtil.canLikeContent(user)) {
        CommonAdapterMethods.setViewVisibility(mActvLiveStreamViewerLike, View.VISIBLE);
      } else {
        CommonAdapterMethods.setViewVisibility(mActvLiveStreamViewerLike, View.GONE);
      }
    }
  }

  /**
   * Counts are written unformatted, so 2500 shows as 2500 here, unlike the end screen's 2k.
   */
  public void setBroadcasterLikeCount(int count) {
    mActvBroadcasterLike.setText(String.valueOf(count));
  }

  public void setViewerLikeCount(int count) {
    mActvLiveStreamViewerLike.setText(String.valueOf(count));
  }

  public void setBroadcasterCloseIconText(String text) {
    mActvLiveStreamBroadcasterCloseIcon.setText(text);
  }

  public void setBroadcasterParticipantsCount(int count) {
    mActvBroadcasterParticipants.setText(String.valueOf(count));
  }

  public void setViewerParticipantsCount(int count) {
    mActvLiveStreamViewerParticipants.setText(String.valueOf(count));
  }

  /**
   * Both fields are stored before the updates because updateLikeButtonVisibility reads the fields,
   * not the arguments. It must run after onCreateView, since it changes bound views.
   */
  public void setUserInfo(String userType, User user) {
    this.user = user;
    this.userType = userType;
    updateLayoutForUserType(userType);
    updateLikeButtonVisibility();
  }

  /**
   * Implemented by the parent fragment. The two constants are the values setUserInfo expects for
   * userType.
   */
  public interface TopViewListener {

    String USER_TYPE_BROADCASTER = "user_type_broadcaster";
    String USER_TYPE_VIEWER = "user_type_viewer";

    void onClickParticipants();

    void onClickEndStream();

    void onClickCloseScreen();

    void onClickBroadcasterInfo();
  }

}
