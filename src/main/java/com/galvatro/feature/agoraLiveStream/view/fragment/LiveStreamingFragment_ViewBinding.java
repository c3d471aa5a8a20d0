/*
 * Binds a live-stream fragment to its inflated layout. The constructor first lets the superclass
 * bind its own views. It then looks up each required view by id under the given root and stores it
 * in the fragment's fields. It wires click handlers on six of those views, and copies colors, one
 * dimension, two drawables and many strings from the root's context into further fields. The
 * binding keeps the fragment and the six clickable views so that unbind can later detach those
 * listeners and null the view fields; unbind may run only once per binding, and a second call
 * throws.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.feature.agoraLiveStream.view.misc.VideoGridContainer;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Extends the superclass binding so one instance covers both the superclass's views and this
 * fragment's views on the same target; the superclass's binding work runs before this class's, and
 * its unbind runs after.
 */
public class LiveStreamingFragment_ViewBinding
        extends LoadDataFragment_ViewBinding {
    /**
     * The fragment being bound; it is set in the constructor and cleared in unbind, where a null
     * value marks the bindings as already cleared so a repeat call fails fast.
     */
    private LiveStreamingFragment target2;

    /**
     * Each of these six fields keeps a view that received a click listener, because unbind must
     * still reach those views to remove the listener after the fragment's own fields are nulled;
     * switchCameraView is the only one with no matching fragment field.
     */
    private View liveStreamCloseView;
    private View liveStreamSettingView;
    private View slowNetworkContinueView;
    private View cancelView;
    private View nextView;
    private View switchCameraView;

    /**
     * Must run on the main thread, since it reads views and sets listeners. An id missing under
     * the root, or a view of the wrong class, makes the lookup throw IllegalStateException with
     * the quoted field text in its message, so a layout that drops or retypes one of these views
     * fails here rather than later with a null.
     */
    @UiThread
    public LiveStreamingFragment_ViewBinding(LiveStreamingFragment mLiveStreamingFragment, View mView) {
        // The superclass binding runs first against the same fragment and root, so its fields are
        // ready before anything below.
        super(mLiveStreamingFragment, mView);
        // Held only for unbind; every view and value below is written straight onto the fragment.
        this.target2 = mLiveStreamingFragment;
        // Each findRequiredViewAsType finds the view by id under the root and casts it to the
        // given class; the quoted text only shapes the error message.
        mLiveStreamingFragment.mVideoGridContainer = Utils.findRequiredViewAsType(mView, R.id.video_grid_container, "field 'mVideoGridContainer'", VideoGridContainer.class);
        mLiveStreamingFragment.mAagoraVideoStreamingFragmentLayout = Utils.findRequiredViewAsType(mView, R.id.agora_video_streaming_fragment_layout, "field 'mAagoraVideoStreamingFragmentLayout'", ConstraintLayout.class);
        mLiveStreamingFragment.mPostCommentLayout = Utils.findRequiredViewAsType(mView, R.id.post_comment_layout, "field 'mPostCommentLayout'", RelativeLayout.class);
        mLiveStreamingFragment.mFragmentAgoraLiveStreamBottomFrameLayout = Utils.findRequiredViewAsType(mView, R.id.frameLayout_agora_livestream_bottom_fragment, "field 'mFragmentAgoraLiveStreamBottomFrameLayout'", FrameLayout.class);
        mLiveStreamingFragment.mFragmentAgoraLiveStreamTopFrameLayout = Utils.findRequiredViewAsType(mView, R.id.frameLayout_agora_livestream_top_fragment, "field 'mFragmentAgoraLiveStreamTopFrameLayout'", FrameLayout.class);
        mLiveStreamingFragment.mFragmentAgoraLiveStreamCommentFrameLayout = Utils.findRequiredViewAsType(mView, R.id.frameLayout_agora_livestream_comment_fragment_tmp, "field 'mFragmentAgoraLiveStreamCommentFrameLayout'", FrameLayout.class);
        mLiveStreamingFragment.mSurfaceViewLayout = Utils.findRequiredViewAsType(mView, R.id.surfaceViewLayout, "field 'mSurfaceViewLayout'", RelativeLayout.class);
        mLiveStreamingFragment.mCommentInfoLayout = Utils.findRequiredViewAsType(mView, R.id.comment_info_layout, "field 'mCommentInfoLayout'", RelativeLayout.class);
        mLiveStreamingFragment.mIrisToolBarLayoutView = Utils.findRequiredViewAsType(mView, R.id.iris_toolbar_layout, "field 'mIrisToolBarLayoutView'", RelativeLayout.class);
        // Clickable views are bound in two steps: findRequiredView locates the untyped view, then
        // castView checks its type for the field, and the untyped reference is kept for listener
        // removal in unbind.
        View mView2 = Utils.findRequiredView(mView, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView' and method 'liveStreamCloseAction'");
        mLiveStreamingFragment.mLiveStreamCloseImageView = Utils.castView(mView2, R.id.live_stream_close_image, "field 'mLiveStreamCloseImageView'", AppCompatImageView.class);
        // Stored here as well as on the fragment because unbind nulls the fragment field first and
        // still needs this view afterwards to detach its listener.
        liveStreamCloseView = mView2;
        // A DebouncingOnClickListener ignores a click while its disabled flag is set, and the flag
        // stays set until a task posted to the main thread turns it back on. That flag is shared
        // by every such listener, so two taps on different buttons in the same frame produce only
        // one call.
        mView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView2) {
                // The listener captures the fragment directly, so a click still reaches the
                // fragment method after target2 is cleared; only removing the listener in unbind
                // stops that.
                mLiveStreamingFragment.liveStreamCloseAction();
            }
        });
        // The settings icon follows the same find, cast, keep and listen sequence as the close
        // icon.
        View mView3 = Utils.findRequiredView(mView, R.id.live_stream_setting_image, "field 'mLiveStreamSettingImageView' and method 'liveStreamSettingAction'");
        mLiveStreamingFragment.mLiveStreamSettingImageView = Utils.castView(mView3, R.id.live_stream_setting_image, "field 'mLiveStreamSettingImageView'", AppCompatImageView.class);
        liveStreamSettingView = mView3;
        mView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView3) {
                mLiveStreamingFragment.liveStreamSettingAction();
            }
        });
        // Views for the initializing panel; their texts are among the strings loaded at the end of
        // the constructor, but this binding only stores the views and sets no text on them.
        mLiveStreamingFragment.mInitializeMainLayout = Utils.findRequiredViewAsType(mView, R.id.initialization_main_layout, "field 'mInitializeMainLayout'", RelativeLayout.class);
        mLiveStreamingFragment.mLiveStreamInitializeMessageView = Utils.findRequiredViewAsType(mView, R.id.live_stream_initialize_message_view, "field 'mLiveStreamInitializeMessageView'", AppCompatTextView.class);
        // The initialize button is bound as a plain field with no click handler here, so any
        // handling for it has to be set by the fragment.
        mLiveStreamingFragment.mLivestreamInitializeButtonView = Utils.findRequiredViewAsType(mView, R.id.live_stream_initialize_button_view, "field 'mLivestreamInitializeButtonView'", AppCompatButton.class);
        mLiveStreamingFragment.mSlowNetworkMainLayout = Utils.findRequiredViewAsType(mView, R.id.slow_network_main_layout, "field 'mSlowNetworkMainLayout'", RelativeLayout.class);
        mLiveStreamingFragment.mSlowNetworkTitleView = Utils.findRequiredViewAsType(mView, R.id.slow_network_title_view, "field 'mSlowNetworkTitleView'", AppCompatTextView.class);
        mLiveStreamingFragment.mSlowNetworkDescriptionView = Utils.findRequiredViewAsType(mView, R.id.slow_network_description_view, "field 'mSlowNetworkDescriptionView'", AppCompatTextView.class);
        // The continue button gets its handler here, unlike the initialize button above.
        View mView4 = Utils.findRequiredView(mView, R.id.live_stream_continue_button_view, "field 'mSlowNetworkContinueButtonView' and method 'slowNetworkContinueButtonClick'");
        mLiveStreamingFragment.mSlowNetworkContinueButtonView = Utils.castView(mView4, R.id.live_stream_continue_button_view, "field 'mSlowNetworkContinueButtonView'", AppCompatButton.class);
        slowNetworkContinueView = mView4;
        mView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView4) {
                mLiveStreamingFragment.slowNetworkContinueButtonClick();
            }
        });
        // The two Lottie views are bound as fields only; starting or stopping their animation is
        // left to the fragment.
        mLiveStreamingFragment.mAnimationRayOrangeView = Utils.findRequiredViewAsType(mView, R.id.ray_orange_view, "field 'mAnimationRayOrangeView'", LottieAnimationView.class);
        mLiveStreamingFragment.mAnimationRayFirstView = Utils.findRequiredViewAsType(mView, R.id.ray_first_view, "field 'mAnimationRayFirstView'", LottieAnimationView.class);
        mLiveStreamingFragment.mProgressBar = Utils.findRequiredViewAsType(mView, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        mLiveStreamingFragment.mLiveStreamBottomViewContainer = Utils.findRequiredViewAsType(mView, R.id.live_stream_bottom_view_container, "field 'mLiveStreamBottomViewContainer'", RelativeLayout.class);
        // These ids must exist under the same root as the live-stream views, or binding fails with
        // IllegalStateException.
        mLiveStreamingFragment.mPicassoContainer = Utils.findRequiredViewAsType(mView, R.id.cl_cardCreationV2_headerContainer, "field 'mPicassoContainer'", ConstraintLayout.class);
        mLiveStreamingFragment.mScreenTitleTextView = Utils.findRequiredViewAsType(mView, R.id.tv_cardCreationV2_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
        // The cancel label is a text view, yet it acts as a button through the listener set below.
        View mView5 = Utils.findRequiredView(mView, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelLabel' and method 'cancelBtnClick'");
        mLiveStreamingFragment.mCancelLabel = Utils.castView(mView5, R.id.tv_cardCreationV2_cancelLabel, "field 'mCancelLabel'", AppCompatTextView.class);
        cancelView = mView5;
        mView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView5) {
                mLiveStreamingFragment.cancelBtnClick();
            }
        });
        mLiveStreamingFragment.mPicassoViewMainContainer = Utils.findRequiredViewAsType(mView, R.id.cl_liveStreamV2_picassoViewContainer, "field 'mPicassoViewMainContainer'", ConstraintLayout.class);
        mLiveStreamingFragment.mEdtLSTitleFieldV2 = Utils.findRequiredViewAsType(mView, R.id.edt_liveStreamV2_titleField, "field 'mEdtLSTitleFieldV2'", AppCompatEditText.class);
        mLiveStreamingFragment.mLSInfoBottomLayoutView = Utils.findRequiredViewAsType(mView, R.id.cl_liveStreamV2_footer, "field 'mLSInfoBottomLayoutView'", CardView.class);
        // castView accepts the view if it is an instance of MaterialButton, subclasses included;
        // any other class throws.
        View mView6 = Utils.findRequiredView(mView, R.id.btn_liveStreamV2_next, "field 'mNextBtn' and method 'onClickNextBtn'");
        mLiveStreamingFragment.mNextBtn = Utils.castView(mView6, R.id.btn_liveStreamV2_next, "field 'mNextBtn'", MaterialButton.class);
        nextView = mView6;
        mView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView6) {
                mLiveStreamingFragment.onClickNextBtn();
            }
        });
        // The unstable-connection panel and its dismiss button are plain fields; this binding sets
        // no click handler on the dismiss button.
        mLiveStreamingFragment.mViewerCommentInfoLayout = Utils.findRequiredViewAsType(mView, R.id.viewer_comment_info_layout, "field 'mViewerCommentInfoLayout'", RelativeLayout.class);
        mLiveStreamingFragment.mLiveStreamNoInternetParentView = Utils.findRequiredViewAsType(mView, R.id.live_stream_no_internet_parent_view, "field 'mLiveStreamNoInternetParentView'", RelativeLayout.class);
        mLiveStreamingFragment.mUnstableInternetConnectionTitle = Utils.findRequiredViewAsType(mView, R.id.unstable_internet_connection_title, "field 'mUnstableInternetConnectionTitle'", AppCompatTextView.class);
        mLiveStreamingFragment.mUnstableInternetConnectionMessageView = Utils.findRequiredViewAsType(mView, R.id.unstable_internet_connection_message_view, "field 'mUnstableInternetConnectionMessageView'", AppCompatTextView.class);
        mLiveStreamingFragment.mUnstableDismissBtn = Utils.findRequiredViewAsType(mView, R.id.unstable_dismiss_btn, "field 'mUnstableDismissBtn'", AppCompatButton.class);
        // The switch-camera view has no fragment field, so the quoted text names only the method.
        // This binding's own reference is then the only handle used to detach its listener.
        View mView7 = Utils.findRequiredView(mView, R.id.iv_liveStreamV2_switchCamera, "method 'switchV2CameraAction'");
        this.switchCameraView = mView7;
        mView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View mView7) {
                mLiveStreamingFragment.switchV2CameraAction();
            }
        });
        // Resource values are read through the root view's context, so they follow that context's
        // theme and configuration at bind time. They are copied once and do not change later
        // unless a new binding is made.
        Context mContext = mView.getContext();
        Resources mContextResources = mContext.getResources();
        // Colors are resolved now to packed ARGB ints, so the fragment afterwards works with plain
        // ints rather than resource ids.
        mLiveStreamingFragment.mWhiteColor = ContextCompat.getColor(mContext, R.color.white);
        mLiveStreamingFragment.mBlackColor = ContextCompat.getColor(mContext, R.color.black);
        mLiveStreamingFragment.mGrayColor = ContextCompat.getColor(mContext, R.color.gray);
        mLiveStreamingFragment.mThemeDefaultSecondaryColor = ContextCompat.getColor(mContext, R.color.themeDefaultSecondaryColor);
        mLiveStreamingFragment.mBorderColor = ContextCompat.getColor(mContext, R.color.border_color);
        // getDimensionPixelSize converts the scaled size to whole pixels; if the dimension is 2dp,
        // a density of 3.0 gives 6 pixels.
        mLiveStreamingFragment.mDimen2Dp = mContextResources.getDimensionPixelSize(R.dimen.dimen_2dp);
        // Drawables are fetched once; instances from the same resource can share state, so mutate
        // one before tinting it if other users of that resource should stay unchanged.
        mLiveStreamingFragment.mDrawableClose = ContextCompat.getDrawable(mContext, R.drawable.icon_close);
        mLiveStreamingFragment.mIcSetting = ContextCompat.getDrawable(mContext, R.drawable.ic_setting);
        // Each string is copied once at bind time, so later locale changes reach these fields only
        // through a new binding.
        mLiveStreamingFragment.mLiveStreamInitializeText = mContextResources.getString(R.string.live_stream_initiazing_text);
        mLiveStreamingFragment.mLiveStreamInitializeButtonText = mContextResources.getString(R.string.live_stream_initiazing_button_text);
        // This field and mPublishStreamSlowNetworkTitle below read the same resource, so they
        // always hold equal text, and editing that resource changes both.
        mLiveStreamingFragment.mSlowNetworkTitleText = mContextResources.getString(R.string.publishvideostream_slow_network_title);
        mLiveStreamingFragment.mSlowNetworkDescriptionText = mContextResources.getString(R.string.live_stream_slow_network_message);
        mLiveStreamingFragment.mSlowNetworkContinueButtonText = mContextResources.getString(R.string.live_stream_slow_network_continue_text);
        mLiveStreamingFragment.mNoCommentMessage = mContextResources.getString(R.string.no_comment_message);
        mLiveStreamingFragment.mNoUsersMessage = mContextResources.getString(R.string.no_user_found_message);
        mLiveStreamingFragment.mLiveStreamEndDialogTitle = mContextResources.getString(R.string.publishvideostream_end_livestream_label);
        mLiveStreamingFragment.mTagsLabel = mContextResources.getString(R.string.tag_static_text);
        mLiveStreamingFragment.mLiveLabel = mContextResources.getString(R.string.streaming_status_live);
        mLiveStreamingFragment.mAlertText = mContextResources.getString(R.string.alert);
        mLiveStreamingFragment.mPrivateLiveStreamAlertMessage = mContextResources.getString(R.string.private_livestream_alert_message);
        mLiveStreamingFragment.mLiveStreamEndButtonMessageText = mContextResources.getString(R.string.live_stream_end_button_message);
        mLiveStreamingFragment.mChannelNameText = mContextResources.getString(R.string.screen_label_channel);
        mLiveStreamingFragment.mGroupNameText = mContextResources.getString(R.string.screen_label_group);
        mLiveStreamingFragment.mLiveStreamInfoText = mContextResources.getString(R.string.live_stream_info_text);
        mLiveStreamingFragment.mStartLiveStreamText = mContextResources.getString(R.string.publishvideostream_video_streaming_start_broadcast);
        mLiveStreamingFragment.mStreamWriteTitleText = mContextResources.getString(R.string.live_stream_write_title_text);
        mLiveStreamingFragment.mPublishStreamSlowNetworkTitle = mContextResources.getString(R.string.publishvideostream_slow_network_title);
        mLiveStreamingFragment.mPublishStreamSlowNetworkMsg = mContextResources.getString(R.string.publishvideostream_slow_network_msg);
        // The yes and no labels are read again below into mYes and mNoLabel from the same
        // resources.
        mLiveStreamingFragment.mSlowNetworkDialogueYes = mContextResources.getString(R.string.yes);
        mLiveStreamingFragment.mSlowNetworkDialogueNo = mContextResources.getString(R.string.no);
        mLiveStreamingFragment.mStreamInitialisationFailedMessage = mContextResources.getString(R.string.publishvideostream_video_streaming_not_initiated_message);
        mLiveStreamingFragment.mStartVideoStreamFailedError = mContextResources.getString(R.string.publishvideostream_video_streaming_start_failed);
        mLiveStreamingFragment.mCreateVideoStreamFailedError = mContextResources.getString(R.string.publishvideostream_video_streaming_failed);
        mLiveStreamingFragment.mFailedToConnectCamera = mContextResources.getString(R.string.publishvideostream_video_streaming_camera_error);
        mLiveStreamingFragment.mConnectionFailedTryAgainMessage = mContextResources.getString(R.string.publishvideostream_video_streaming_connection_failed);
        mLiveStreamingFragment.mEndStreamDialogTitleMessage = mContextResources.getString(R.string.agora_video_streaming_end_message);
        mLiveStreamingFragment.mEndStreamDialogBodyMessage = mContextResources.getString(R.string.publishvideostream_video_streaming_end_message);
        mLiveStreamingFragment.mEndStreamDialogEndItMessage = mContextResources.getString(R.string.end_it);
        // mCancel and mCancelMsg read the same cancel resource and therefore always match.
        mLiveStreamingFragment.mCancel = mContextResources.getString(R.string.cancel);
        mLiveStreamingFragment.mYes = mContextResources.getString(R.string.yes);
        mLiveStreamingFragment.mNoLabel = mContextResources.getString(R.string.no);
        mLiveStreamingFragment.mViewerJoinStreamMsg = mContextResources.getString(R.string.publishvideostream_viewer_joined_livestream);
        mLiveStreamingFragment.mViewerLikeStreamMsg = mContextResources.getString(R.string.publishvideostream_viewer_liked_livestream);
        mLiveStreamingFragment.mFollowersText = mContextResources.getString(R.string.profile_screen_followers);
        mLiveStreamingFragment.mFollowingButtonText = mContextResources.getString(R.string.following_button_text);
        mLiveStreamingFragment.mFollowButtonText = mContextResources.getString(R.string.follow_button_text);
        mLiveStreamingFragment.mDeleteErrorMessage = mContextResources.getString(R.string.create_forum_post_delete_error_message);
        mLiveStreamingFragment.mDeletedCardSuccessfully = mContextResources.getString(R.string.delete_comments_successful_message);
        mLiveStreamingFragment.mEmptyStreamTitleMessage = mContextResources.getString(R.string.enter_stream_title_message);
        mLiveStreamingFragment.mLabelZero = mContextResources.getString(R.string.label_zero);
        mLiveStreamingFragment.mMyTeamName = mContextResources.getString(R.string.my_team);
        // mUploadFailureMessage and mSomeThingWentWrong read the same resource and therefore
        // always match.
        mLiveStreamingFragment.mUploadFailureMessage = mContextResources.getString(R.string.some_thing_wrong_message);
        mLiveStreamingFragment.mProgressLoadingMessageText = mContextResources.getString(R.string.progress_loading_message);
        mLiveStreamingFragment.mValidationMsg = mContextResources.getString(R.string.fields_are_required);
        mLiveStreamingFragment.mPermissionDeniedMessage = mContextResources.getString(R.string.permission_denied_message);
        mLiveStreamingFragment.mCancelMsg = mContextResources.getString(R.string.cancel);
        mLiveStreamingFragment.mGrant = mContextResources.getString(R.string.grant);
        mLiveStreamingFragment.mCameraPermissionDeniedMsg = mContextResources.getString(R.string.camera_permission_denied);
        mLiveStreamingFragment.mRecordAudioPermissionDeniedMsg = mContextResources.getString(R.string.record_audio_permission_denied);
        mLiveStreamingFragment.mDeclineRequestMsg = mContextResources.getString(R.string.decline_request_msg);
        mLiveStreamingFragment.mNoInternetConnectionMsg = mContextResources.getString(R.string.exception_message_connection_failure);
        mLiveStreamingFragment.mAgoraMaximumBroadcasterMessage = mContextResources.getString(R.string.agora_maximum_broadcaster_message);
        mLiveStreamingFragment.mSomeThingWentWrong = mContextResources.getString(R.string.some_thing_wrong_message);
        mLiveStreamingFragment.mLiveStreamLabel = mContextResources.getString(R.string.create_card_live_stream);
        mLiveStreamingFragment.mUnstableInternetConnectionTryingToRejoinMsg = mContextResources.getString(R.string.unstable_internet_connection_trying_to_rejoin_msg);
        mLiveStreamingFragment.mUnstableInternetConnectionFixInternetConnectionMsg = mContextResources.getString(R.string.unstable_internet_connection_fix_internet_connection_msg);
        mLiveStreamingFragment.mReconnectingLabel = mContextResources.getString(R.string.reconnecting_label);
        mLiveStreamingFragment.mConnectionErrorLabel = mContextResources.getString(R.string.connection_error_label);
        mLiveStreamingFragment.mNetworkErrorLabel = mContextResources.getString(R.string.network_error_label);
        mLiveStreamingFragment.mNetworkErrorMessage = mContextResources.getString(R.string.network_error_message);
        mLiveStreamingFragment.mOk = mContextResources.getString(R.string.ok);
        mLiveStreamingFragment.mReJoinLabel = mContextResources.getString(R.string.rejoin_label);
        mLiveStreamingFragment.mRejoinLiveStreamTitle = mContextResources.getString(R.string.rejoin_livestream_title);
        mLiveStreamingFragment.mRejoinLiveStreamMessage = mContextResources.getString(R.string.rejoin_livestream_message);
        mLiveStreamingFragment.mUnAuthorisedContentMsg = mContextResources.getString(R.string.create_link_unauthorised_error_display_msg);
        mLiveStreamingFragment.mErrorLabel = mContextResources.getString(R.string.transaction_error_title_label);
    }

    /**
     * Clearing runs in a fixed order: first this binding's link to the fragment and its view
     * fields, then the listeners on the kept views, and last the superclass bindings.
     */
    @Override
    public void unbind() {
        // Copying target2 to a local and checking it makes a second unbind throw
        // IllegalStateException instead of dereferencing nulls further down.
        LiveStreamingFragment mLiveStreamingFragment = this.target2;
        if (mLiveStreamingFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target2 is cleared before the fields so this binding no longer refers to the fragment
        // even if a later step throws.
        this.target2 = null;
        // Only view fields are nulled here; the colors, dimension, drawables and strings set in
        // the constructor stay on the fragment.
        mLiveStreamingFragment.mVideoGridContainer = null;
        mLiveStreamingFragment.mAagoraVideoStreamingFragmentLayout = null;
        mLiveStreamingFragment.mPostCommentLayout = null;
        mLiveStreamingFragment.mFragmentAgoraLiveStreamBottomFrameLayout = null;
        mLiveStreamingFragment.mFragmentAgoraLiveStreamTopFrameLayout = null;
        mLiveStreamingFragment.mFragmentAgoraLiveStreamCommentFrameLayout = null;
        mLiveStreamingFragment.mSurfaceViewLayout = null;
        mLiveStreamingFragment.mCommentInfoLayout = null;
        mLiveStreamingFragment.mIrisToolBarLayoutView = null;
        mLiveStreamingFragment.mLiveStreamCloseImageView = null;
        mLiveStreamingFragment.mLiveStreamSettingImageView = null;
        mLiveStreamingFragment.mInitializeMainLayout = null;
        mLiveStreamingFragment.mLiveStreamInitializeMessageView = null;
        mLiveStreamingFragment.mLivestreamInitializeButtonView = null;
        mLiveStreamingFragment.mSlowNetworkMainLayout = null;
        mLiveStreamingFragment.mSlowNetworkTitleView = null;
        mLiveStreamingFragment.mSlowNetworkDescriptionView = null;
        mLiveStreamingFragment.mSlowNetworkContinueButtonView = null;
        mLiveStreamingFragment.mAnimationRayOrangeView = null;
        mLiveStreamingFragment.mAnimationRayFirstView = null;
        mLiveStreamingFragment.mProgressBar = null;
        mLiveStreamingFragment.mLiveStreamBottomViewContainer = null;
        mLiveStreamingFragment.mPicassoContainer = null;
        mLiveStreamingFragment.mScreenTitleTextView = null;
        mLiveStreamingFragment.mCancelLabel = null;
        mLiveStreamingFragment.mPicassoViewMainContainer = null;
        mLiveStreamingFragment.mEdtLSTitleFieldV2 = null;
        mLiveStreamingFragment.mLSInfoBottomLayoutView = null;
        mLiveStreamingFragment.mNextBtn = null;
        mLiveStreamingFragment.mViewerCommentInfoLayout = null;
        mLiveStreamingFragment.mLiveStreamNoInternetParentView = null;
        mLiveStreamingFragment.mUnstableInternetConnectionTitle = null;
        mLiveStreamingFragment.mUnstableInternetConnectionMessageView = null;
        mLiveStreamingFragment.mUnstableDismissBtn = null;
        // Removing each listener drops the anonymous class that captures the fragment, so the kept
        // views no longer call into it once unbind finishes.
        this.liveStreamCloseView.setOnClickListener(null);
        this.liveStreamCloseView = null;
        this.liveStreamSettingView.setOnClickListener(null);
        this.liveStreamSettingView = null;
        this.slowNetworkContinueView.setOnClickListener(null);
        this.slowNetworkContinueView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
        // The switch-camera listener can only be detached through this binding's own reference,
        // since no fragment field holds that view.
        this.switchCameraView.setOnClickListener(null);
        this.switchCameraView = null;
        // The superclass unbind runs last, mirroring construction, where the superclass binding
        // ran first.
        super.unbind();
    }
}
