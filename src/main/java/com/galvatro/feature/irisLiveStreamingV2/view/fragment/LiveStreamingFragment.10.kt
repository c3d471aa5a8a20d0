package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.content.Context
import android.os.Handler
import android.view.Display
import android.view.OrientationEventListener
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.bambuser.broadcaster.Broadcaster
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.LanguageListItemsEntity
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.detailedCard.MarkAsCompleteBottomSheetActionListener
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import timber.log.Timber

@Instrumented
class LiveStreamingFragment : LoadDataFragment(), Broadcaster.Observer,
        PublishVideoStreamingView, LiveStreamView {


    private var context: Context? = null

    @BindView(R.id.ray_orange_view)
    lateinit var mAnimationRayOrangeView: LottieAnimationView

    @BindView(R.id.ray_first_view)
    lateinit var mAnimationRayFirstView: LottieAnimationView

    @BindView(R.id.like_icon)
    lateinit var mAnimationLikeLayout: AppCompatImageView

    @BindView(R.id.live_stream_info_view)
    lateinit var mLiveStreamInfoView: AppCompatTextView

    @BindView(R.id.viewer_comment_info_layout)
    lateinit var mViewerCommentInfoLayout: RelativeLayout

    @BindView(R.id.live_stream_setting_image)
    lateinit var mLiveStreamSettingImageView: AppCompatImageView

    @BindView(R.id.live_stream_start_view)
    lateinit var mLiveStreamStartButtonView: AppCompatButton

    @BindString(R.string.live_stream_info_text)
    lateinit var mLiveStreamInfoText: String

    @BindView(R.id.live_stream_initialize_message_view)
    lateinit var mLiveStreamInitializeMessageView: AppCompatTextView

    @BindString(R.string.live_stream_initiazing_text)
    lateinit var mLiveStreamInitializeText: String


    @BindString(R.string.live_stream_initiazing_button_text)
    lateinit var mLiveStreamInitializeButtonText: String


    var pendingRunnable: Runnable? = null

    var handler: Handler? = null


    @Inject
    lateinit var mVideoStreamViewersPresenter: VideoStreamViewersPresenter

    private var streamTitle: String? = null


    var viewerUsers: HashMap<Int, User>? = null


    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String


    @BindString(R.string.alert)
    lateinit var mAlertText: String


    private var unbinder: Unbinder? = null

    private var listener: LiveStreamingListener? = null

    private var currentUser: User? = null

    private var organization: Organization? = null


    private var cardCreationSetting: CardCreationSetting? = null

    private var isPrivate: Boolean = false

    private var topics: List<String>? = null

    private var orientationListener: OrientationEventListener? = null

    private var statusTextView: AppCompatTextView? = null

    private var display: Display? = null

    private var isLive: Boolean = false

    private var isStreamStarted: Boolean = false

    private var isStreamStopped: Boolean = false

    private var isClosing: Boolean = false

    private var dialogStyle: Int = 0

    private var retryDelay: Long = 100

    /**
     * 180000 ms is 3 minutes.
     */
    private var maxStreamDurationMillis: Long = 180000




    @BindString(R.string.publishvideostream_viewer_joined_livestream)
    lateinit var mViewerJoinStreamMsg: String

    @BindString(R.string.publishvideostream_viewer_liked_livestream)
    lateinit var mViewerLikeStreamMsg: String


    /**
     * The host supplies the card, user, organization and session, and its isStreamActive gates the
     * stream setup in onResolutionsScanned.
     */
    interface LiveStreamingListener {

        val videoStreamCard: Card?

        val cardId: String?

        fun getOrganization(): Organization?

        val currentUser: User?

        fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?, joinedUserList: List<User>?)

        val sessionManager: SessionManagerService?

        fun isStreamActive(): Boolean

        fun onVideoStreamCardChanged(videoStreamCard: Card?)

        fun onStreamStopped()
    }


    fun onEventMainThread(cardCreationSettingEvent: CardCreationSettingEvent?) {
        if (isNotNull(cardCreationSettingEvent)) {
            if (isNotNull(cardCreationSettingEvent!!.cardCreationSetting)) {
                this.cardCreationSetting = cardCreationSettingEvent.cardCreationSetting
                isPrivate = this.cardCreationSetting!!.mIsPrivateContent
                topics = cardCreationSetting!!.mTags
                // The private flag goes to the presenter before performLiveStream, so the stream
                // starts with the chosen visibility. Settings that are not a live request are
                // stored but start nothing.
                if (this.cardCreationSetting!!.isLiveRequest) {
                    createVideoStreamPresenter.setPrivateContent(isPrivate)
                    performLiveStream()
                }
            }
        }
    }

    override fun onPause() {
        // Any exception here is caught and only logged, and only when enableFlag is set.
        try {
            if (EdDataConstant.enableFlag) Timber.b("called onPause()")
            orientationListener?.disable()
            if (EdDataConstant.enableFlag) Timber.b("called IrisVideoCaptureService.onActivityPause()")
            irisVideoCaptureService.onActivityPause()
            super.onPause()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.b("Exception Caught in  ==> %s", e.message)
        }

    }

    override fun onStart() {
        super.onStart()
        if (EdDataConstant.enableFlag) Timber.b("called onStart !")
        // onStart runs on every return to the foreground, so the check keeps this fragment from
        // being registered twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.t(this, 10)
        }
    }

    override fun onResolutionsScanned() {
        if (EdDataConstant.enableFlag) {
            Timber.b("IRIS callback onResolutionsScanned()")
            Timber.b("called IrisVideoCaptureService.useAutomaticResolutionSwitching()")
        }
        irisVideoCaptureService.useAutomaticResolutionSwitching()
        if (isNotNull(listener)) {
            // Card creation and stream setup run only when the host reports an active stream and
            // the capture service can start; otherwise scanning just enables automatic resolution
            // switching.
            if (listener!!.isStreamActive() && irisVideoCaptureService.canStartStreaming()) {
                openCardCreation()
                ensureStreamingReady()
            }
        }
    }

    override fun onResume() {
        if (EdDataConstant.enableFlag) Timber.b("called onResume()")
        super.onResume()
        orientationListener?.enable()
        // Rotation is applied only once a display is known, and the same value is passed for both
        // rotation arguments.
        if (display != null) {
            val rotation = display!!.rotation
            irisVideoCaptureService.setRotation(rotation, rotation, 1, 1)
        }
        if (EdDataConstant.enableFlag) Timber.b("called IrisVideoCaptureService.onActivityResume()")
        // The capture service resumes only after super.onResume and after any rotation update.
        irisVideoCaptureService.onActivityResume()
    }

    override fun onStreamHealthUpdate(health: Int) {
        // The health value is used directly as the delay, so a health of 75 gives a retryDelay of
        // 75, replacing the initial 100.
        retryDelay = health.toLong()
    }




    @OnClick(R.id.live_stream_start_view)
    fun performLiveStream() {
        if (EdDataConstant.enableFlag) Timber.b("Clicked on Start broadcast button")

        val streamsTitle: String
        // Trimming drops every character up to a space, including control characters, so a title
        // of only whitespace counts as empty.
        streamsTitle = streamTitleView.text.toString().trim { it <= ' ' }
        streamTitle = streamsTitle
        // A default setting is created here so the later non-null assertions on
        // cardCreationSetting cannot fail.
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }

        if (isNotNull(streamTitle) && streamTitle!!.isNotEmpty()) {
            // Tags are required only when this organization flag is set; otherwise an untagged
            // stream goes ahead.
            if (OrganizationUtil.saveAwsCdnFlag(organization)) {
                if (!isNotNull(cardCreationSetting) || !isNotNull(cardCreationSetting!!.mTags) || cardCreationSetting!!.mTags!!.size <= 0) {
                    // Without a current user the dialog gets an organization id of 0.
                    val organizationId = currentUser?.organizationId ?: 0
                    val message = String.format(mValidationMsg, tagsLabel)
                    DialogBuilderUtil.showValidationAlertDialog(context, organizationId, message, object : MarkAsCompleteBottomSheetActionListener {
                        override fun onLiveStreamSettingClick() {
                            liveStreamSettingAction()
                        }
                    }, false, false)
                    return
                }
            }

            if (isNotNull(cardCreationSetting!!.mPostToTypeIDList) && cardCreationSetting!!.mPostToTypeIDList!!.size > 0) {
                // The elvis binds tighter than the comparison, so a missing "Group" or "Channel"
                // entry counts as 0, and posting to at least one group or channel skips the
                // private-stream confirmation.
                if (cardCreationSetting!!.mPostToTypeIDList!!["Group"]?.size ?: 0 > 0 || cardCreationSetting!!.mPostToTypeIDList!!["Channel"]?.size ?: 0 > 0) {
                    ensureStreamingReady()
                    return
                }
            }

            // Reached when the card posts to no group or channel, so the user must confirm before
            // the stream goes ahead.
            DialogBuilderUtil.showLogoutDialogWithTexts(context, mAlertText, privateLiveStreamAlertMessage,
                    slowNetworkDialogueNo, slowNetworkDialogueYes, dialogStyle, { dialog, which -> dismissDialog2(dialog, which) }, { dialog, which -> onConfirmEnd(this, dialog, which) })
        } else {
            showMessage(emptyStreamTitleMessage)
        }
    }

    @OnClick(R.id.live_stream_later_no_text_view)
    fun slowNetworkContinueButtonClick() {
        // Only the first tap starts the stream; isClosing is set afterwards, so later taps do
        // nothing.
        if (!isClosing) {
            startStream()
        }
        isClosing = true
    }

    @OnClick(R.id.switch_from_live_screen)
    fun switchFromLiveScreenClicked() {
        if (EdDataConstant.enableFlag) Timber.b("Clicked on switch camera button")
        if (EdDataConstant.enableFlag) Timber.b("calling IrisVideoCaptureService.canSwitchCameraWithoutResolutionChange()")
        // The camera switches only when no resolution change is needed; otherwise the tap is
        // ignored apart from a log entry.
        if (irisVideoCaptureService.canSwitchCameraWithoutResolutionChange()) {
            if (EdDataConstant.enableFlag) Timber.b("calling IrisVideoCaptureService.switchCamera()")
            irisVideoCaptureService.switchCamera()
        } else {
            if (EdDataConstant.enableFlag) Timber.e("canSwitchCameraWithoutResolutionChange() returns false. So cant switch the camera preview right now.")
        }
    }

    @OnClick(R.id.switch_camera_image_button)
    fun switchCameraAction() {
        if (EdDataConstant.enableFlag) Timber.b("Clicked on switch camera button")
        if (EdDataConstant.enableFlag) Timber.b("calling IrisVideoCaptureService.canSwitchCameraWithoutResolutionChange()")
        if (irisVideoCaptureService?.canSwitchCameraWithoutResolutionChange() == true) {
            if (EdDataConstant.enableFlag) Timber.b("calling IrisVideoCaptureService.switchCamera()")
            irisVideoCaptureService?.switchCamera()
        } else {
            if (EdDataConstant.enableFlag) Timber.e("canSwitchCameraWithoutResolutionChange() returns false. So cant switch the camera preview right now.")
        }
    }





    /**
     * The language list is read from the raw resource on every call. Returns the first entry whose
     * server code matches the card's language ignoring case, or null when the card, its language
     * or a match is missing.
     */
    fun findLanguageListItem(card: Card?): LanguageListItemsEntity? {
        val languageListEntity = DataUtils.getLanguageListEntity(context, R.raw.language_list)
        if (isNotNull(languageListEntity)) {
            for (languageListItemsEntity in languageListEntity!!.languageListItemsEntities) {
                if (isNotNull(card) && isNotNull(card!!.language) && card.language.equals(languageListItemsEntity.serverLanguageCode, ignoreCase = true)) {
                    return languageListItemsEntity
                }
            }
        }
        return null
    }






}
