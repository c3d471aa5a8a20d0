package com.galvatro.feature.irisLiveStreamingV2.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Handler
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindColor
import butterknife.Unbinder
import com.bambuser.broadcaster.Broadcaster
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.CreateStreamParameter
import com.galvatro.domain.model.EditSmartbiteParameters
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.domain.model.VideoStream
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamingActivity
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale
import kotlin.jvm.JvmField
import timber.log.Timber

@Instrumented
class LiveStreamingFragment: LoadDataFragment(),
        Broadcaster.Observer, PublishVideoStreamingView, LiveStreamView {

    /**
     * Counts re-posts of the join check. It is reset at each startStream, and 15 is the limit.
     */
    private var retryCount = 0
    var timerHandler: Handler? = null
    private var pendingRunnable: Runnable? = null
    private var streamTitle: String? = null
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var activity: LiveStreamingActivity? = null
    var listener: LiveStreamingListener? = null
    private var loaderLayout: RelativeLayout? = null
    private var contentView: View? = null
    private var card: Card? = null
    private var alertDialogBuilder: AlertDialog.Builder? = null
    private var currentUser: User? = null
    private var joinedNameView: AppCompatTextView? = null
    private var isPrivate: Boolean = false
    private var followersCountView: AppCompatTextView? = null
    private var expertiseView: AppCompatTextView? = null
    private var fifthTextView: AppCompatTextView? = null
    private var orientationEventListener: OrientationEventListener? = null
    private var bioTextView: AppCompatTextView? = null
    private var continueButton: AppCompatButton? = null
    private var isStreamErrorAlertShown = false
    private var bottomLayout: RelativeLayout? = null
    private var connectionInterrupted = false
    private var currentOrientation = 0
    /**
     * Delay in milliseconds before the first join check after a start.
     */
    private var checkInterval: Long = 1000L

    private var streamTitle2: String? = null

    private var isLive = false
    private var closeImageView: AppCompatImageView? = null

    private var isBroadcastPending = false

    private var broadcastInfoReceived = false

    private lateinit var broadcastReceiver: BroadcastReceiver

    private var isConnected = false

    /**
     * Formats the topics count label; the result is not used.
     * @param videoStream VideoStream object.
     * @param isLiveStream boolean flag.
     * @param status Status
     */
    private fun formatTopicsLabel(videoStream: VideoStream, isLiveStream: Boolean, status: String) {
        String.format(Locale.getDefault(), "%d of topics", 0)
    }

    interface LiveStreamingListener {
        /**
         * Stream active status.
         */
        val isStreamActive: Boolean

        /**
         * Gets session manager service.
         *
         * @return session manager service
         */
        val sessionManager: SessionManagerService?


        /**
         * Get current logged in user.
         *
         * @return current user
         */
        val currentUser: User?

        /**
         * get current logged in user organization
         *
         * @return organization object
         */
        val organization: Organization?

        /**
         * get Card Id
         *
         * @return cardId
         */
        val cardId: String?

        /**
         * get Card
         *
         * @return card
         */
        val videoStreamCard: Card?

        fun onStreamStopped()

        /**
         * @param videoStreamCard video stream card
         */
        fun onVideoStreamCardChanged(videoStreamCard: Card?)

        /**
         * @param cardId
         * @param streamTotalTime
         * @param numberOfComments
         * @param joinedUserList
         */
        fun onStreamSummary(cardId: String?, streamTotalTime: String?, numberOfComments: String?, joinedUserList: List<User>?)


    }

    /**
     * Show stream details.
     */
    private fun showStreamDetails() {
        // getActivity() is checked before requireActivity(), which would throw on a detached
        // fragment. The finishing check avoids touching views of a closing activity.
        if (isNotNull(context) && isNotNull(activity) && isNotNull(getActivity()) && !requireActivity().isFinishing) {
            slowNetworkMainLayout.visibility = View.VISIBLE
            slowNetworkDescriptionView.text = slowNetworkDescriptionText
            slowNetworkTitleView.text = slowNetworkTitleText
            slowNetworkContinueButtonView.text = slowNetworkContinueButtonText
            initializeMainLayout.visibility = View.GONE
        }
    }

    private fun tintDrawables() {
        // SRC_IN keeps each icon's shape and replaces its colour with the tint.
        drawableCommentLightColor?.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN)
        drawableCommentOrgColor?.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN)
        drawableUserLightColor?.setColorFilter(mColorLightGray, PorterDuff.Mode.SRC_IN)
        drawableUserOrgColor?.setColorFilter(mColorLightBlack, PorterDuff.Mode.SRC_IN)
        // The comment count uses the darker tint and the joined count the lighter one.
        commentCountView?.setCompoundDrawablesWithIntrinsicBounds(drawableCommentOrgColor, null, null, null)
        currentJoinedRadioView?.setCompoundDrawablesWithIntrinsicBounds(drawableUserLightColor, null, null, null)
    }

    private fun initialiseIRISLibrary2() {
        // Any exception from setup is caught. It is logged only when enableFlag is set and is
        // otherwise dropped.
        try {
            if (EdDataConstant.enableFlag) {
                Timber.b("initialising IRIS library...")
            }
            // init is skipped when streamTitle2 is null, but the camera count and surface steps
            // below still run.
            if (isNotNull(streamTitle2)) {
                if (EdDataConstant.enableFlag) {
                    Timber.b("called IrisVideoCaptureService.init()")
                }
                irisVideoCaptureService?.init(activity, streamTitle2, this@LiveStreamingFragment)
                if (EdDataConstant.enableFlag) {
                    Timber.b("called IrisVideoCaptureService.setRotation(int)")
                }
            } else {
                if (EdDataConstant.enableFlag) {
                    Timber.b("Iris Application id is null")
                }
            }

            if (EdDataConstant.enableFlag) {
                Timber.b("called IrisVideoCaptureService.getCameraCount()")
            }
            // A null service counts as zero cameras, so the switch control is hidden whenever
            // fewer than two cameras are reported.
            if ((irisVideoCaptureService?.getCameraCount() ?: 0) <= 1) {
                cameraSwitchView?.setVisibility(View.GONE)
            }
            if (EdDataConstant.enableFlag) {
                Timber.b("called IrisVideoCaptureService.setCameraSurface() set camera surface to IRIS library...")
            }
            if (isNotNull(surfaceView) && isNotNull(irisVideoCaptureService)) {
                irisVideoCaptureService?.setCameraSurface(surfaceView)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e(" Exception Caught in initialiseIRISLibrary() ==> %s", e.message)
            }
        }
    }

    private fun registerUploadReceiver() {
        // broadcastReceiver is lateinit and must be assigned before this call.
        // LocalBroadcastManager delivers only broadcasts sent within this process.
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    private fun injectAndRegisterPresenters() {
        // The presenters are supplied by injectIrisLiveStreaming, so the setView calls must come
        // after it.
        val component = this.getComponent(PublishVideoStreamingComponent::class.java)
        component.injectIrisLiveStreaming(this)

        createVideoStreamPresenter.setView(this)
        startVideoStreamPresenter.setView(this)
        stopVideoStreamingPresenter.setView(this)
        videoStreamViewersPresenter.setView(this)
        followUnfollowUserPresenter.setView(this)

        liveStreamSettingImageView.visibility = View.VISIBLE
        liveStreamCloseImageView.visibility = View.VISIBLE
    }

    private var cardCreationSetting: CardCreationSetting? = null

    private var topics: List<String>? = null

    /**
     * Starts the stream: edits or restarts the active stream card, or creates a new one.
     */
    private fun startStream() {
        lockCurrentOrientation2()
        // When a provider image is ready, only the upload runs here. No stream is created or
        // edited in this call.
        if (isNotNull(cardCreationSetting) && cardCreationSetting?.mIsProviderImageReadyForUpload == true) {
            toggleProgressSpinner(true)
            uploadProviderImage()
        } else {
            toggleProgressSpinner(false)

            isConnected = true
            connectionInterrupted = false
            // Only an empty, non-null title is replaced with the default name. A null title stays
            // null.
            if (isNotNull(streamTitle) && (streamTitle?.length ?: 0) == 0) {
                streamTitle = getString(R.string.publishvideostream_video_streaming_stream_default_name)
            }

            val startTime = DateTimeUtil.getCurrentDateTime()
            // These are reset on every start, so a second start gets a full set of 15 retries and
            // a fresh Handler bound to the calling thread's Looper.
            retryCount = 0
            broadcastInfoReceived = false
            timerHandler = Handler()

            // Checks up to 15 times; after that the stream initialisation counts as failed.
            val runnable = object : Runnable {
                override fun run() {

                    // Polling ends as soon as isJoined is true. Otherwise the check runs once
                    // after checkInterval and is re-posted every updateIntervalMs until retryCount
                    // reaches 15, so the failure path runs on the 16th check.
                    if (!isJoined) {
                        if (retryCount < 15) {

                            retryCount += 1
                            timerHandler?.postDelayed(this, updateIntervalMs)
                        } else {

                            // stop timer
                            timerHandler?.removeCallbacks(this)

                            // On failure, capture stops, the failure message is forwarded and
                            // isConnected and isStopRequested are cleared, so a later startStream
                            // begins from a stopped state.
                            resetState()
                            refreshStatus()
                            irisVideoCaptureService.stopCapture()
                            forwardTextUpdate(streamInitialisationFailedMessage)
                            isConnected = false

                            isStopRequested = false

                        }
                    } else {
                        timerHandler?.removeCallbacks(this)
                    }
                }
            }
            pendingRunnable = runnable
            timerHandler?.postDelayed(runnable, checkInterval)

            var channelsTypeList: ArrayList<String>? = null

            // A "Channel" entry yields a list even when it is empty, so channelsTypeList is null
            // only when the key is absent or its value is null. Ids of zero or below are dropped.
            if (isNotNull(cardCreationSetting?.mPostToTypeIDList?.get("Channel"))) {
                channelsTypeList = ArrayList()
                val channelList: List<Int>? = cardCreationSetting?.mPostToTypeIDList?.get("Channel")
                channelList?.forEach { id ->
                    if (id > 0) {
                        channelsTypeList.add(id.toString())
                    }
                }

            }

            var teamsTypeList: ArrayList<String>? = null
            // Unlike channels, groups need a non-empty entry. An empty "Group" list leaves
            // teamsTypeList null, which matters for the comparison with the card's teams below.
            if (isNotNull(cardCreationSetting?.mPostToTypeIDList?.get("Group"))
                    && isNotNull(cardCreationSetting?.mPostToTypeIDList?.get("Group"))
                    && (cardCreationSetting?.mPostToTypeIDList?.get("Group")?.size ?: 0) > 0) {

                teamsTypeList = ArrayList()
                val list: List<Int>? = cardCreationSetting?.mPostToTypeIDList?.get("Group")
                list?.forEach { id ->
                    if (id > 0) {
                        teamsTypeList.add(id.toString())
                    }
                }
            }

            // Stream already created: edit it if its channels, groups, title or settings
            // changed, otherwise restart it.
            if (isNotNull(listener) && listener?.isStreamActive == true) {
                var streamUpdated = false
                if (isNotNull(listener?.videoStreamCard)) {
                    // Ids are converted to strings so they compare against channelsTypeList and
                    // teamsTypeList, which hold string ids.
                    val previousChannelIdArrayList = ArrayList<String>()
                    val previousTeamIdArrayList = ArrayList<String>()
                    listener?.videoStreamCard?.channels?.forEachIndexed { _, channel ->
                        previousChannelIdArrayList.add(channel.id.toString())
                    }
                    listener?.videoStreamCard?.teams?.forEachIndexed { _, team ->
                        previousTeamIdArrayList.add(team.id.toString())
                    }
                    // Any non-null cardCreationSetting forces an edit. The card is only re-shown
                    // unchanged when there are no creation settings and the channels, teams and
                    // title all match.
                    if (!DataUtils.isEqualList(previousChannelIdArrayList, channelsTypeList)
                            || !DataUtils.isEqualList(previousTeamIdArrayList, teamsTypeList)
                            || streamTitle != listener?.videoStreamCard?.message
                            || isNotNull(cardCreationSetting)) {
                        streamUpdated = true
                    }
                    if (streamUpdated) {
                        val card = listener?.videoStreamCard

                        run {
                            val editSmartbiteParameters = EditSmartbiteParameters()
                            editSmartbiteParameters.card = buildPostInsight()

                            // Falls back to uid 0 when no current user is set.
                            createVideoStreamPresenter.editSmartbite(card?.id, editSmartbiteParameters, false, currentUser?.uid ?: 0)
                        }
                    } else {
                        listener?.videoStreamCard?.let { showStreamCard(it) }
                    }
                } else {
                    toggleProgressSpinner(false)
                }
            } else {
                val postInsight = PostInsight()
                // HTML is stripped from the title only on the create path. The edit path builds
                // its payload through buildPostInsight.
                postInsight.message = HtmlUtils.stripHtml(streamTitle)
                if (isNotNull(card)) {
                    postInsight.cardType = card?.cardType
                    postInsight.cardSubtype = card?.templateType
                }
                val createStreamParameter = CreateStreamParameter()
                postInsight.videoStream = createStreamParameter
                createStreamParameter.startTime = startTime

                // New streams are always created with status "pending" and a start time taken when
                // startStream ran, not when the request completes.
                createStreamParameter.status = "pending"
                postInsight.channelIds = channelsTypeList
                postInsight.groupIds = teamsTypeList
                postInsight.topics = topics

                // isPublic is sent as the string "true" or "false", the inverse of isPrivate.
                postInsight.isPublic = (!isPrivate).toString()

                // Provider, permission, card-level and price fields are sent only when creation
                // settings exist.
                if (isNotNull(cardCreationSetting)) {
                    postInsight.provider = providerName
                    postInsight.providerImage = providerUrl

                    postInsight.usersWithPermissionIds = cardCreationSetting?.usersPermitted
                    postInsight.teamsWithPermissionIds = cardCreationSetting?.teamsPermitted
                    postInsight.cardMetadatumAttributes = cardCreationSetting?.mCardLevel
                    postInsight.pricesAttributes = priceList
                }
                createVideoStreamPresenter.createVideoStream(postInsight)
            }
            // This runs after both the edit/restart branch and the create branch, so the spinner
            // is left visible on every path through here.
            toggleProgressSpinner(true)
        }
    }


    /**
     * Initialize user preview dialog.
     */
    private fun inflateUserPreviewDialog() {
        // With a null parent, the root view's layout params from XML are not applied. The dialog
        // builder below stays null when there is no context.
        contentView = LayoutInflater.from(context).inflate(R.layout.live_stream_user_preview_dialog, null)
        alertDialogBuilder = context?.let { AlertDialog.Builder(it) }
        closeImageView = contentView?.findViewById(R.id.joined_profile_icon)
        joinedNameView = contentView?.findViewById(R.id.joined_name)
        followersCountView = contentView?.findViewById(R.id.followers_count_view)
        expertiseView = contentView?.findViewById(R.id.expertise_view)
        fifthTextView = contentView?.findViewById(R.id.followers_view)
        bioTextView = contentView?.findViewById(R.id.bio_view)
        continueButton = contentView?.findViewById(R.id.follow_unfollow_button)
        loaderLayout = contentView?.findViewById(R.id.user_info_loader)
        bottomLayout = contentView?.findViewById(R.id.user_info_child_layout)
    }


     companion object {
        /**
         * Handles a click on the alert's positive button.
         *
         * @param fragment the fragment showing the alert
         * @param dialog the alert dialog
         * @param which the clicked button
         */
        private fun onStreamPositive(fragment: LiveStreamingFragment, dialog: DialogInterface, which: Int) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Positive button clicked !")
            }
            fragment.isStopRequested = true
            fragment.isStreamErrorAlertShown = false
            dialog.dismiss()
        }

        /**
         * Handles a click on the alert's negative button.
         *
         * @param fragment the fragment showing the alert
         * @param dialog the alert dialog
         * @param which the clicked button
         */
        private fun onStreamNegative(fragment: LiveStreamingFragment, dialog: DialogInterface, which: Int) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Negative button clicked !")
            }
            fragment.isStopRequested = true
            fragment.isStreamErrorAlertShown = false
            // The negative button also runs handleCancel before the dialog is dismissed. The
            // positive button only dismisses it.
            fragment.handleCancel()
            dialog.dismiss()
        }

        /**
         * Handles a click on the alert's positive button.
         *
         * @param fragment the fragment showing the alert
         * @param dialog the alert dialog
         * @param which the clicked button
         */
        private fun onUserPreviewPositive(fragment: LiveStreamingFragment, dialog: DialogInterface, which: Int) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Positive button clicked !")
            }
            fragment.isStopRequested = true
            fragment.isStreamErrorAlertShown = false
            dialog.dismiss()
        }

        /**
         * Handles a click on the alert's negative button.
         *
         * @param fragment the fragment showing the alert
         * @param dialog the alert dialog
         * @param which the clicked button
         */
        private fun onUserPreviewNegative(fragment: LiveStreamingFragment, dialog: DialogInterface, which: Int) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Negative button clicked !")
            }
            fragment.isStopRequested = true
            fragment.isStreamErrorAlertShown = false
            fragment.handleCancel()
            dialog.dismiss()
        }
    }

    private var streamStatus = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorLightBlack: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorLightGray: Int = 0

    private var isStopRequested = false
    private var retryRunnable: Runnable? = null
    private var elapsedBroadcastTime: Long = 0

}
