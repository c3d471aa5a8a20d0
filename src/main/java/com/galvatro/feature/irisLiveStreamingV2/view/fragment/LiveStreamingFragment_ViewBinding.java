/*
 * Wires the live streaming screen's layout into LiveStreamingFragment. The constructor looks up
 * each required view under the given root and stores it in a fragment field. It attaches debounced
 * click listeners that forward taps to fragment methods, and reads colors, drawables and strings
 * through the root view's context. unbind undoes only the view part: it nulls the view fields,
 * detaches the seven listeners and then lets the base binding clear its own state. The held
 * fragment reference acts as the bound flag, so each instance must be constructed before unbind
 * and unbound once.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bambuser.broadcaster.SurfaceViewWithAutoAR;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Extends the base fragment binding, so the base fields are bound first by the super call and
 * released last by super.unbind().
 */
public final class LiveStreamingFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind checks it to detect a second call, so it must
   * be set before any view lookup can fail.
   */
  private LiveStreamingFragment fragment;

  /**
   * Each of these seven fields keeps one view that received a click listener, so unbind can detach
   * the listener without looking the view up again.
   */
  private View closeImageClickView;

  private View settingImageClickView;

  private View continueButtonClickView;

  private View startButtonClickView;

  private View endStreamButtonClickView;

  private View switchCameraClickView;

  /**
   * Holds the only view bound purely for its click. The fragment gets no field for it, so this
   * reference is the sole link unbind has to it.
   */
  private View switchCameraLiveScreenClickView;

  /**
   * Runs on the main thread with the fragment's inflated root. Any missing or mistyped view throws
   * IllegalStateException and aborts the rest of the binding.
   */
  @UiThread
  public LiveStreamingFragment_ViewBinding(final LiveStreamingFragment liveStreamingFragment,
      View view) {
    // The base binding gets the same fragment and root first, so its fields exist before any
    // listener below can fire.
    super(liveStreamingFragment, view);
    this.fragment = liveStreamingFragment;
    // findRequiredViewAsType throws if R.id.previewSurfaceView is absent or not a
    // SurfaceViewWithAutoAR. The quoted text names the field in that error, which points to the
    // right field when a layout changes.
    liveStreamingFragment.surfaceView = Utils.findRequiredViewAsType(view, R.id.previewSurfaceView, "field 'surfaceView'", SurfaceViewWithAutoAR.class);
    liveStreamingFragment.coordinatorLayout = Utils.findRequiredViewAsType(view, R.id.iris_video_streaming_fragment_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    liveStreamingFragment.mSurfaceViewLayout = Utils.findRequiredViewAsType(view, R.id.surfaceViewLayout, "field 'mSurfaceViewLayout'", RelativeLayout.class);
    liveStreamingFragment.irisToolBarLayoutView = Utils.findRequiredViewAsType(view, R.id.iris_toolbar_layout, "field 'irisToolBarLayoutView'", RelativeLayout.class);
    // The view is fetched untyped first because it serves two roles, a field and a click target.
    // The description names both so a lookup failure reports each role.
    View view2 = Utils.findRequiredView(view, R.id.live_stream_close_image, "field 'liveStreamCloseImageView' and method 'liveStreamCloseAction'");
    // castView checks the same view against AppCompatImageView. A layout that swaps in another
    // widget type fails here rather than at first use.
    liveStreamingFragment.liveStreamCloseImageView = Utils.castView(view2, R.id.live_stream_close_image, "field 'liveStreamCloseImageView'", AppCompatImageView.class);
    // Kept so unbind can clear this listener after the fragment's field has already been nulled.
    closeImageClickView = view2;
    // DebouncingOnClickListener ignores further clicks until its re-enable task runs on the main
    // thread. A quick double tap on close therefore calls liveStreamCloseAction once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Captures the constructor's final parameter, so the listener keeps calling this fragment
        // until unbind removes it.
        liveStreamingFragment.liveStreamCloseAction();
      }
    });
    // The settings icon follows the same find, cast, store and listen order as the close icon.
    // Keep those steps together when editing.
    View view3 = Utils.findRequiredView(view, R.id.live_stream_setting_image, "field 'liveStreamSettingImageView' and method 'liveStreamSettingAction'");
    liveStreamingFragment.liveStreamSettingImageView = Utils.castView(view3, R.id.live_stream_setting_image, "field 'liveStreamSettingImageView'", AppCompatImageView.class);
    settingImageClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        liveStreamingFragment.liveStreamSettingAction();
      }
    });
    // The initialization panel's layout, message and button are bound as plain fields. Their texts
    // are the liveStreamInitialize strings read further down, not anything set here.
    liveStreamingFragment.initializeMainLayout = Utils.findRequiredViewAsType(view, R.id.initialization_main_layout, "field 'initializeMainLayout'", RelativeLayout.class);
    liveStreamingFragment.liveStreamInitializeMessageView = Utils.findRequiredViewAsType(view, R.id.live_stream_initialize_message_view, "field 'liveStreamInitializeMessageView'", AppCompatTextView.class);
    liveStreamingFragment.livestreamInitializeButtonView = Utils.findRequiredViewAsType(view, R.id.live_stream_initialize_button_view, "field 'livestreamInitializeButtonView'", AppCompatButton.class);
    // The slow network panel's title and description views are bound here. Their strings,
    // slowNetworkTitleText and slowNetworkDescriptionText, are loaded later in the constructor.
    liveStreamingFragment.slowNetworkMainLayout = Utils.findRequiredViewAsType(view, R.id.slow_network_main_layout, "field 'slowNetworkMainLayout'", RelativeLayout.class);
    liveStreamingFragment.slowNetworkTitleView = Utils.findRequiredViewAsType(view, R.id.slow_network_title_view, "field 'slowNetworkTitleView'", AppCompatTextView.class);
    liveStreamingFragment.slowNetworkDescriptionView = Utils.findRequiredViewAsType(view, R.id.slow_network_description_view, "field 'slowNetworkDescriptionView'", AppCompatTextView.class);
    // Bound once as a view, but its caption is taken from slowNetworkContinueButtonText below.
    // The binding itself sets no text on it.
    View view4 = Utils.findRequiredView(view, R.id.live_stream_continue_button_view, "field 'slowNetworkContinueButtonView' and method 'slowNetworkContinueButtonClick'");
    // Binds the slow network continue button as an AppCompatButton. It must stay a button subtype
    // in the layout or castView throws.
    liveStreamingFragment.slowNetworkContinueButtonView = Utils.castView(view4, R.id.live_stream_continue_button_view, "field 'slowNetworkContinueButtonView'", AppCompatButton.class);
    continueButtonClickView = view4;
    // Taps on the continue button reach slowNetworkContinueButtonClick, debounced like every other
    // listener here.
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        liveStreamingFragment.slowNetworkContinueButtonClick();
      }
    });
    // Two Lottie views are bound for the ray animations. The binding only stores them, so starting
    // or stopping playback is up to the fragment.
    liveStreamingFragment.mAnimationRayOrangeView = Utils.findRequiredViewAsType(view, R.id.ray_orange_view, "field 'mAnimationRayOrangeView'", LottieAnimationView.class);
    liveStreamingFragment.mAnimationRayFirstView = Utils.findRequiredViewAsType(view, R.id.ray_first_view, "field 'mAnimationRayFirstView'", LottieAnimationView.class);
    liveStreamingFragment.viewerCommentInfoLayout = Utils.findRequiredViewAsType(view, R.id.viewer_comment_info_layout, "field 'viewerCommentInfoLayout'", RelativeLayout.class);
    liveStreamingFragment.liveCommentsCountView = Utils.findRequiredViewAsType(view, R.id.comment_radio_view, "field 'liveCommentsCountView'", AppCompatTextView.class);
    liveStreamingFragment.currentJoinedRadioView = Utils.findRequiredViewAsType(view, R.id.current_live_radio_view, "field 'currentJoinedRadioView'", AppCompatTextView.class);
    // commentsToggle and usersToggle are the two containers of the slider row bound just below.
    // They get no listeners here, so any toggling must be wired by the fragment itself.
    liveStreamingFragment.commentsToggle = Utils.findRequiredViewAsType(view, R.id.rl_comments, "field 'commentsToggle'", RelativeLayout.class);
    liveStreamingFragment.usersToggle = Utils.findRequiredViewAsType(view, R.id.rl_users, "field 'usersToggle'", RelativeLayout.class);
    liveStreamingFragment.noCommentView = Utils.findRequiredViewAsType(view, R.id.no_comment_message, "field 'noCommentView'", AppCompatTextView.class);
    // The field spelling slidderRadioLayout must match the fragment's field exactly, or this
    // assignment no longer compiles.
    liveStreamingFragment.slidderRadioLayout = Utils.findRequiredViewAsType(view, R.id.slide_toggle, "field 'slidderRadioLayout'", LinearLayout.class);
    liveStreamingFragment.endStreamLayout = Utils.findRequiredViewAsType(view, R.id.end_stream_layout, "field 'endStreamLayout'", RelativeLayout.class);
    liveStreamingFragment.mLiveStreamTimerLayout = Utils.findRequiredViewAsType(view, R.id.live_stream_timer_layout, "field 'mLiveStreamTimerLayout'", RelativeLayout.class);
    liveStreamingFragment.mTimerLiveView = Utils.findRequiredViewAsType(view, R.id.timer_live_view, "field 'mTimerLiveView'", AppCompatTextView.class);
    liveStreamingFragment.likeIconView = Utils.findRequiredViewAsType(view, R.id.live_icon, "field 'likeIconView'", AppCompatImageView.class);
    liveStreamingFragment.timerLiveCountView = Utils.findRequiredViewAsType(view, R.id.timer_live_count_view, "field 'timerLiveCountView'", AppCompatTextView.class);
    liveStreamingFragment.infoLikeLayout = Utils.findRequiredViewAsType(view, R.id.info_like_layout, "field 'infoLikeLayout'", RelativeLayout.class);
    liveStreamingFragment.mLikeMainLayout = Utils.findRequiredViewAsType(view, R.id.like_main_layout, "field 'mLikeMainLayout'", RelativeLayout.class);
    // Although named as a layout, this field is typed and cast as an AppCompatImageView.
    liveStreamingFragment.mAnimationLikeLayout = Utils.findRequiredViewAsType(view, R.id.like_icon, "field 'mAnimationLikeLayout'", AppCompatImageView.class);
    liveStreamingFragment.mLikeCountView = Utils.findRequiredViewAsType(view, R.id.like_count_view, "field 'mLikeCountView'", AppCompatTextView.class);
    liveStreamingFragment.irisInfoLayoutView = Utils.findRequiredViewAsType(view, R.id.iris_info_layout, "field 'irisInfoLayoutView'", RelativeLayout.class);
    // The TextInputLayout and the AppCompatEditText inside it come from separate IDs, so both must
    // exist in the layout even if only one is used.
    liveStreamingFragment.mStreamTitleInputLayoutView = Utils.findRequiredViewAsType(view, R.id.stream_title_text_input_layout, "field 'mStreamTitleInputLayoutView'", TextInputLayout.class);
    liveStreamingFragment.streamTitleView = Utils.findRequiredViewAsType(view, R.id.stream_title_text_layout, "field 'streamTitleView'", AppCompatEditText.class);
    liveStreamingFragment.liveStreamInfoView = Utils.findRequiredViewAsType(view, R.id.live_stream_info_view, "field 'liveStreamInfoView'", AppCompatTextView.class);
    liveStreamingFragment.liveStreamInfoBottomLayoutView = Utils.findRequiredViewAsType(view, R.id.live_stream_bottom_layout, "field 'liveStreamInfoBottomLayoutView'", RelativeLayout.class);
    // The start button's clicks go to performLiveStream, and its view is kept for detaching.
    View view5 = Utils.findRequiredView(view, R.id.live_stream_start_view, "field 'mLiveStreamStartButtonView' and method 'performLiveStream'");
    liveStreamingFragment.mLiveStreamStartButtonView = Utils.castView(view5, R.id.live_stream_start_view, "field 'mLiveStreamStartButtonView'", AppCompatButton.class);
    startButtonClickView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // performLiveStream runs directly on the main thread from the click.
        liveStreamingFragment.performLiveStream();
      }
    });
    // The end stream button is bound in the same way, forwarding to endStreamButtonClicked.
    View view6 = Utils.findRequiredView(view, R.id.end_stream_button, "field 'endStreamButtonView' and method 'endStreamButtonClicked'");
    liveStreamingFragment.endStreamButtonView = Utils.castView(view6, R.id.end_stream_button, "field 'endStreamButtonView'", AppCompatButton.class);
    endStreamButtonClickView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        liveStreamingFragment.endStreamButtonClicked();
      }
    });
    // Binds the switch camera icon shown before going live. The live screen has its own switch
    // control, bound separately below.
    View view7 = Utils.findRequiredView(view, R.id.switch_camera, "field 'mLiveStreamSwitchCameraView' and method 'switchCameraAction'");
    liveStreamingFragment.mLiveStreamSwitchCameraView = Utils.castView(view7, R.id.switch_camera, "field 'mLiveStreamSwitchCameraView'", AppCompatImageView.class);
    switchCameraClickView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        liveStreamingFragment.switchCameraAction();
      }
    });
    // The progress bar is bound as a field only. The binding never shows or hides it.
    liveStreamingFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // findRequiredView returns a plain View with no cast, so any widget type at
    // R.id.background_layer is accepted.
    liveStreamingFragment.mBackgroundLayout = Utils.findRequiredView(view, R.id.background_layer, "field 'mBackgroundLayout'");
    // The two RecyclerViews are only located here. Adapters and layout managers must be attached
    // by the fragment before they show rows.
    liveStreamingFragment.commentsRecyclerView = Utils.findRequiredViewAsType(view, R.id.comment_rv, "field 'commentsRecyclerView'", RecyclerView.class);
    liveStreamingFragment.watchingUsersRecyclerView = Utils.findRequiredViewAsType(view, R.id.joined_rv, "field 'watchingUsersRecyclerView'", RecyclerView.class);
    // The description names only a method, so no fragment field receives this view. Its listener
    // is reachable only through switchCameraLiveScreenClickView.
    View view8 = Utils.findRequiredView(view, R.id.switch_camera_live_screen, "method 'switchFromLiveScreenClicked'");
    switchCameraLiveScreenClickView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        liveStreamingFragment.switchFromLiveScreenClicked();
      }
    });
    // Resources come from the root view's context, so colors, drawables and strings follow that
    // context's configuration and theme.
    Context context = view.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves each color resource to a packed ARGB int once. The fragment
    // keeps these values and does not re-read them when the theme changes.
    liveStreamingFragment.mColorLightGray = ContextCompat.getColor(context, R.color.text_secondary_v2);
    liveStreamingFragment.mColorLightBlack = ContextCompat.getColor(context, R.color.text_primary_v2);
    liveStreamingFragment.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    liveStreamingFragment.mBlackColor = ContextCompat.getColor(context, R.color.black);
    liveStreamingFragment.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    // The light and org drawables in each pair are read from one resource ID, so each pair starts
    // out with the same artwork.
    liveStreamingFragment.drawableCommentLightColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    liveStreamingFragment.drawableCommentOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_comment_white_oval_bubble);
    liveStreamingFragment.drawableUserLightColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    liveStreamingFragment.drawableUserOrgColor = ContextCompat.getDrawable(context, R.drawable.ic_user_group);
    // From here on, each string is read once in the current locale. A locale change needs a new
    // binding to refresh them.
    liveStreamingFragment.liveStreamInitializeText = res.getString(R.string.live_stream_initiazing_text);
    liveStreamingFragment.liveStreamInitializeButtonText = res.getString(R.string.live_stream_initiazing_button_text);
    // Same resource as publishStreamSlowNetworkTitle below, so both fields always hold equal
    // text.
    liveStreamingFragment.slowNetworkTitleText = res.getString(R.string.publishvideostream_slow_network_title);
    // The slow network description and continue caption belong to the panel bound above, whose
    // views receive no text during binding.
    liveStreamingFragment.slowNetworkDescriptionText = res.getString(R.string.live_stream_slow_network_message);
    liveStreamingFragment.slowNetworkContinueButtonText = res.getString(R.string.live_stream_slow_network_continue_text);
    liveStreamingFragment.noCommentMessage = res.getString(R.string.no_comment_message);
    liveStreamingFragment.noUsersMessage = res.getString(R.string.no_user_found_message);
    liveStreamingFragment.liveStreamEndDialogTitle = res.getString(R.string.live_stream_video_streaming_end_title);
    liveStreamingFragment.tagsLabel = res.getString(R.string.tag_static_text);
    liveStreamingFragment.mLiveLabel = res.getString(R.string.streaming_status_live);
    liveStreamingFragment.mAlertText = res.getString(R.string.alert);
    liveStreamingFragment.privateLiveStreamAlertMessage = res.getString(R.string.private_livestream_alert_message);
    liveStreamingFragment.liveStreamEndButtonMessageText = res.getString(R.string.live_stream_end_button_message);
    liveStreamingFragment.mChannelNameText = res.getString(R.string.screen_label_channel);
    liveStreamingFragment.mGroupNameText = res.getString(R.string.screen_label_group);
    liveStreamingFragment.liveStreamInfoText = res.getString(R.string.live_stream_info_text);
    liveStreamingFragment.startLiveStreamText = res.getString(R.string.publishvideostream_video_streaming_start_broadcast);
    liveStreamingFragment.streamTapTitleText = res.getString(R.string.live_stream_tap_title_text);
    liveStreamingFragment.streamWriteTitleText = res.getString(R.string.live_stream_write_title_text);
    // This title and message are read as a separate pair from the panel strings, and the dialog
    // yes and no labels follow.
    liveStreamingFragment.publishStreamSlowNetworkTitle = res.getString(R.string.publishvideostream_slow_network_title);
    liveStreamingFragment.publishStreamSlowNetworkMsg = res.getString(R.string.publishvideostream_slow_network_msg);
    liveStreamingFragment.slowNetworkDialogueYes = res.getString(R.string.yes);
    liveStreamingFragment.slowNetworkDialogueNo = res.getString(R.string.no);
    liveStreamingFragment.streamInitialisationFailedMessage = res.getString(R.string.publishvideostream_video_streaming_not_initiated_message);
    liveStreamingFragment.startVideoStreamFailedError = res.getString(R.string.publishvideostream_video_streaming_start_failed);
    liveStreamingFragment.mCreateVideoStreamFailedError = res.getString(R.string.publishvideostream_video_streaming_failed);
    liveStreamingFragment.failedToConnectCamera = res.getString(R.string.publishvideostream_video_streaming_camera_error);
    liveStreamingFragment.connectionFailedTryAgainMessage = res.getString(R.string.publishvideostream_video_streaming_connection_failed);
    liveStreamingFragment.mEndStreamDialogTitleMessage = res.getString(R.string.publishvideostream_video_streaming_end_title);
    liveStreamingFragment.endStreamDialogBodyMessage = res.getString(R.string.publishvideostream_video_streaming_end_message);
    liveStreamingFragment.endStreamDialogEndItMessage = res.getString(R.string.end_it);
    liveStreamingFragment.mCancel = res.getString(R.string.cancel);
    liveStreamingFragment.viewerJoinStreamMsg = res.getString(R.string.publishvideostream_viewer_joined_livestream);
    liveStreamingFragment.mViewerLikeStreamMsg = res.getString(R.string.publishvideostream_viewer_liked_livestream);
    liveStreamingFragment.followersText = res.getString(R.string.profile_screen_followers);
    liveStreamingFragment.followingButtonText = res.getString(R.string.following_button_text);
    liveStreamingFragment.followButtonText = res.getString(R.string.follow_button_text);
    liveStreamingFragment.deleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    liveStreamingFragment.deletedCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    liveStreamingFragment.emptyStreamTitleMessage = res.getString(R.string.enter_stream_title_message);
    // Zero is read as a string resource, so a displayed zero count follows the locale's wording.
    liveStreamingFragment.labelZero = res.getString(R.string.label_zero);
    liveStreamingFragment.mMyTeamName = res.getString(R.string.my_team);
    liveStreamingFragment.uploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    liveStreamingFragment.mProgressLoadingMessageText = res.getString(R.string.progress_loading_message);
    liveStreamingFragment.mValidationMsg = res.getString(R.string.fields_are_required);
    // Only the message text is loaded here. Nothing in this binding enforces the length it refers
    // to.
    liveStreamingFragment.supportOnly2048Characters = res.getString(R.string.support_only_2048_characters);
    liveStreamingFragment.unAuthorisedContentMsg = res.getString(R.string.create_link_unauthorised_error_display_msg);
    liveStreamingFragment.errorLabel = res.getString(R.string.transaction_error_title_label);
  }

  /**
   * Releases the view references and listeners. A second call throws, since the fragment field is
   * already null.
   */
  @Override
  public void unbind() {
    // Reads the field into a local first, because the field is cleared before the fragment's own
    // fields are reset.
    LiveStreamingFragment liveStreamingFragment = this.fragment;
    // A null here means unbind already ran, or the constructor never completed. The exception
    // makes a double unbind fail loudly instead of silently.
    if (liveStreamingFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the remaining steps, so a later call hits the check above even if a step
    // below throws.
    this.fragment = null;
    // Only the view fields are reset. The colors, drawables and strings loaded in the constructor
    // stay on the fragment.
    liveStreamingFragment.surfaceView = null;
    liveStreamingFragment.coordinatorLayout = null;
    liveStreamingFragment.mSurfaceViewLayout = null;
    liveStreamingFragment.irisToolBarLayoutView = null;
    liveStreamingFragment.liveStreamCloseImageView = null;
    liveStreamingFragment.liveStreamSettingImageView = null;
    liveStreamingFragment.initializeMainLayout = null;
    liveStreamingFragment.liveStreamInitializeMessageView = null;
    liveStreamingFragment.livestreamInitializeButtonView = null;
    liveStreamingFragment.slowNetworkMainLayout = null;
    liveStreamingFragment.slowNetworkTitleView = null;
    liveStreamingFragment.slowNetworkDescriptionView = null;
    liveStreamingFragment.slowNetworkContinueButtonView = null;
    liveStreamingFragment.mAnimationRayOrangeView = null;
    liveStreamingFragment.mAnimationRayFirstView = null;
    liveStreamingFragment.viewerCommentInfoLayout = null;
    liveStreamingFragment.liveCommentsCountView = null;
    liveStreamingFragment.currentJoinedRadioView = null;
    liveStreamingFragment.commentsToggle = null;
    liveStreamingFragment.usersToggle = null;
    liveStreamingFragment.noCommentView = null;
    liveStreamingFragment.slidderRadioLayout = null;
    liveStreamingFragment.endStreamLayout = null;
    liveStreamingFragment.mLiveStreamTimerLayout = null;
    liveStreamingFragment.mTimerLiveView = null;
    liveStreamingFragment.likeIconView = null;
    liveStreamingFragment.timerLiveCountView = null;
    liveStreamingFragment.infoLikeLayout = null;
    liveStreamingFragment.mLikeMainLayout = null;
    liveStreamingFragment.mAnimationLikeLayout = null;
    liveStreamingFragment.mLikeCountView = null;
    liveStreamingFragment.irisInfoLayoutView = null;
    liveStreamingFragment.mStreamTitleInputLayoutView = null;
    liveStreamingFragment.streamTitleView = null;
    liveStreamingFragment.liveStreamInfoView = null;
    liveStreamingFragment.liveStreamInfoBottomLayoutView = null;
    liveStreamingFragment.mLiveStreamStartButtonView = null;
    liveStreamingFragment.endStreamButtonView = null;
    liveStreamingFragment.mLiveStreamSwitchCameraView = null;
    liveStreamingFragment.progressBar = null;
    liveStreamingFragment.mBackgroundLayout = null;
    liveStreamingFragment.commentsRecyclerView = null;
    liveStreamingFragment.watchingUsersRecyclerView = null;
    // Removing each listener drops the anonymous class's hold on the fragment, in case the view
    // outlives this binding.
    closeImageClickView.setOnClickListener(null);
    closeImageClickView = null;
    settingImageClickView.setOnClickListener(null);
    settingImageClickView = null;
    continueButtonClickView.setOnClickListener(null);
    continueButtonClickView = null;
    startButtonClickView.setOnClickListener(null);
    startButtonClickView = null;
    endStreamButtonClickView.setOnClickListener(null);
    endStreamButtonClickView = null;
    switchCameraClickView.setOnClickListener(null);
    switchCameraClickView = null;
    switchCameraLiveScreenClickView.setOnClickListener(null);
    switchCameraLiveScreenClickView = null;
    // Called last, so the base binding clears its own state only after every field of this
    // subclass has been released.
    super.unbind();
  }
}
