/*
 * Shows the summary screen after a live stream ends, in one of two layouts chosen by the screen
 * type. In onCreate it treats the hosting activity as its data source and copies the author
 * details, counts, duration, title and screen type into fields. onCreateView then binds the views
 * and fills them from those fields, so that copy must happen first. Viewers see only a done button
 * in the theme color, while the broadcaster layout also shows the author image, name, job title,
 * formatted counts, duration and title. Either done button finishes the hosting activity with an
 * exit animation.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.view.activity.AgoraLiveStreamEndActivity;
import com.galvatro.feature.agoraLiveStream.view.activity.LiveStreamingActivity;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseFragment;

public class AgoraLiveStreamEndFragment extends BaseFragment {
  @BindView(R.id.iv_endedStream_authorImage)
  public AppCompatImageView mIvBroadcasterImage;
  @BindView(R.id.tv_endedStream_authorName)
  public AppCompatTextView mTvBroadcasterName;
  @BindView(R.id.tv_endedStream_authorJobTitle)
  public AppCompatTextView mTvBroadcasterJobTitle;
  @BindView(R.id.tv_endedStream_joinedUsersCount)
  public AppCompatTextView mTvJoinedUsersCount;
  @BindView(R.id.tv_endedStream_commentsCount)
  public AppCompatTextView mTvCommentsCount;
  @BindView(R.id.tv_endedStream_likesCount)
  public AppCompatTextView mTvLikesCount;
  @BindView(R.id.tv_endedStream_duration)
  public AppCompatTextView mTvDuration;
  @BindView(R.id.tv_endedStream_streamTitle)
  public AppCompatTextView mTvStreamTitle;
  @BindView(R.id.scroll_endedStream_streamInfo)
  public HorizontalScrollView mStreamInfoView;
  @BindView(R.id.liveStream_viewer_container_main_layout)
  public ConstraintLayout mLiveStreamViewerContainerMainLayout;
  @BindView(R.id.liveStream_broadcaster_container_main_layout)
  public ConstraintLayout
      mLiveStreamBroadcasterContainerMainLayout;
  @BindView(R.id.done_button)
  public AppCompatButton mDoneButton;
  @BindView(R.id.viewer_done_button)
  public AppCompatButton mViewerDoneButton;

  /**
   * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the bound
   * view fields and the done-button listeners.
   */
  private Unbinder unbinder;
  /**
   * The hosting activity, captured in onCreate. It serves as the listener and, cast again in
   * onCreateView, as the activity the done buttons finish.
   */
  private Context context;
  private AgoraLiveStreamEndFragmentListener listener;
  private User user;
  private String broadcasterImageUrl;
  private String broadcasterName;
  private String broadcasterJobTitle;
  private int joinedUsersCount;
  private int commentsCount;
  private int likesCount;
  private String duration;
  private String streamTitle;
  private String screenType;
  private int organizationId;
  /**
   * Parsed from the organization's primary color string and applied to whichever done button is
   * visible.
   */
  private int themeColor;
  private AgoraLiveStreamEndActivity activity;

  public static AgoraLiveStreamEndFragment newInstance() {
    return new AgoraLiveStreamEndFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    // The hosting activity must implement AgoraLiveStreamEndFragmentListener, otherwise this cast
    // throws ClassCastException.
    listener = (AgoraLiveStreamEndFragmentListener) context;
    // Runs before onCreateView, so setupViews finds the fields filled. With a null listener every
    // field keeps its default, which is null for strings and 0 for counts.
    populatedValues();
  }

  private void populatedValues() {
    if (listener != null) {
      user = listener.getUser();
      broadcasterImageUrl = listener.getAuthorImage();
      broadcasterName = listener.getAuthorName();
      broadcasterJobTitle = listener.getAuthorJobTitle();
      // getJoinedUserList returns an int here, and it is shown as the joined-users count.
      joinedUsersCount = listener.getJoinedUserList();
      commentsCount = listener.getTotalCommentCount();
      likesCount = listener.getTotalLikesCount();
      duration = listener.getTotalStreamTime();
      streamTitle = listener.getLiveStreamTitle();
      screenType = listener.getScreenType();
    }
  }

  @Override
  @Nullable
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    ViewGroup rootView =
        (ViewGroup) inflater.inflate(R.layout.agora_live_stream_end_layout, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    // The host must also be an AgoraLiveStreamEndActivity or this cast throws. doneButtonClicked
    // finishes this reference.
    activity = (AgoraLiveStreamEndActivity) context;
    setupViews();
    return rootView;
  }

  private void setupViews() {
    // A missing user falls back to organization id 0 for the color lookup.
    organizationId = user != null ? user.organizationId : 0;
    // Color.parseColor throws IllegalArgumentException if the returned string is not a valid
    // color.
    themeColor =
        Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId));
    // The comparison ignores case. A null screen type, or any value other than the viewer
    // constant, takes the broadcaster branch.
    if (AgoraLiveStreamEndFragmentListener.SCREEN_TYPE_LIVE_STREAM_VIEWER_SCREEN.equalsIgnoreCase(
        screenType)) {
      // In the viewer layout only visibility and the button colors change. The author and count
      // views are left unset.
      mLiveStreamViewerContainerMainLayout.setVisibility(View.VISIBLE);
      mLiveStreamBroadcasterContainerMainLayout.setVisibility(View.GONE);
      mViewerDoneButton.setBackgroundColor(themeColor);
      mViewerDoneButton.setTextColor(Color.WHITE);
    } else {
      mDoneButton.setBackgroundColor(themeColor);
      mDoneButton.setTextColor(Color.WHITE);
      mLiveStreamViewerContainerMainLayout.setVisibility(View.GONE);
      mLiveStreamBroadcasterContainerMainLayout.setVisibility(View.VISIBLE);
      ImageUtil.getInstance()
          .loadImage(context, broadcasterImageUrl, mIvBroadcasterImage, true, user);
      mTvBroadcasterName.setText(broadcasterName);
      mTvBroadcasterJobTitle.setText(broadcasterJobTitle);
      // Counts go through formatCount, so 2500 joined users shows as 2k.
      mTvJoinedUsersCount.setText(formatCount(joinedUsersCount));
      mTvCommentsCount.setText(formatCount(commentsCount));
      mTvLikesCount.setText(formatCount(likesCount));
      mTvDuration.setText(duration);
      mTvStreamTitle.setText(streamTitle);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Only a LiveStreamingActivity host gets the component injection. For other hosts, or when the
    // component is null, this method does nothing beyond the super call.
    if (context instanceof LiveStreamingActivity) {
      PublishVideoStreamingComponent component =
          getComponent(PublishVideoStreamingComponent.class);
      if (component != null) {
        component.injectAgoraLiveStreamEnd(this);
      }
    }
  }

  /**
   * Both the broadcaster and the viewer done buttons route here.
   */
  @OnClick({R.id.done_button, R.id.viewer_done_button})
  public void doneButtonClicked() {
    if (activity != null) {
      activity.finish();
      // Called right after finish so the exit uses these two animation resources instead of the
      // default transition.
      activity.overridePendingTransition(
          R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }
  }

  /**
   * Implemented by the hosting activity and read once in onCreate. Later changes on the activity
   * side do not reach this screen.
   */
  public interface AgoraLiveStreamEndFragmentListener {

    /**
     * Compared case-insensitively against getScreenType in setupViews to pick the viewer layout.
     */
    String SCREEN_TYPE_LIVE_STREAM_VIEWER_SCREEN = "agora_livestream_viewer_screen";

    User getUser();

    String getAuthorName();

    String getAuthorImage();

    String getAuthorJobTitle();

    int getJoinedUserList();

    int getTotalCommentCount();

    int getTotalLikesCount();

    String getTotalStreamTime();

    String getLiveStreamTitle();

    String getScreenType();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Guards against onDestroyView running without a prior bind.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  // Counts above 1000 are shown in whole thousands with a "k" suffix.
  private String formatCount(int count) {
    // Integer division truncates: 1500 gives 1 and so 1k, and 999999 gives 999k. Exactly 1000 is
    // not above the limit and stays 1000.
    int value = (count > 1000) ? count / 1000 : count;
    if (count > 1000) {
      return value + ("k");
    } else {
      return value + "";
    }
  }
}
