package com.galvatro.feature.projectDetailV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.callback.GalvaTroSuccessErrorSyncCallBack
import com.galvatro.domain.exception.GalvatroErrorBundle
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ProjectCardMetricInfo
import com.galvatro.domain.model.ProjectDetails
import com.galvatro.domain.model.ProjectSubmissionDetails
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.card.view.fragment.GroupMemberListBottomSheetFragment
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.listeners.CommonCreationFragmentListener
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.journeyConsumptionV2.WeeklyAndProgressViewCallBack
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.projectDetailV2.ProjectDetailV2View
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.ReadMoreTextView
import com.filestack.FileLink
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener
import com.media.controller.Utils
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import timber.log.Timber

/**
 * Besides the presenter's view, this class serves as the listener for the footer, comment list and
 * rating child fragments and for the audio seek bar. The host activity must implement
 * DetailCardCommonParamListener, because onCreate reads user, organization and session only
 * through that cast.
 */
class ProjectDetailV2Fragment : CardDetailBaseFragment(), ProjectDetailV2View,
    CardDetailFooterFragment.CardFooterFragmentListener,
    CardDetailCommentListFragment.CardDetailCommentListFragmentListener,
    CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener, SeekBar.OnSeekBarChangeListener {

    @BindDimen(R.dimen.dimen_16dp) @JvmField var mDimen16Dp: Int = 0

    @BindView(R.id.swipeRefreshLayout_projectDetailV2) lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.materialCardView_projectDetailV2_projectImageContainer) lateinit var mThumbnailContainer: MaterialCardView

    @BindView(R.id.appCompatImageView_projectDetailV2_projectImage) lateinit var mIvProjectImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_projectDetailV2_projectBlurImage) lateinit var mIvProjectBlurImage: AppCompatImageView

    @BindView(R.id.appCompatTextView_projectDetailV2_submittedCount) lateinit var mSubmittedCountView: AppCompatTextView

    @BindView(R.id.appCompatTextView_projectDetailV2_gradedCount) lateinit var mGradedCountView: AppCompatTextView

    @BindView(R.id.appCompatTextView_projectDetailV2_assignedCount) lateinit var mAssignedCountView: AppCompatTextView

    @BindView(R.id.group_projectDetailV2_metricInfoGroup) lateinit var mGroupMetricInfo: Group

    @BindView(R.id.coordinatorLayout_projectDetailV2) lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.nestedScrollView_projectDetailV2) lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.appCompatTextView_projectDetailV2_title) lateinit var mTvProjectTitle: ReadMoreTextView

    @BindView(R.id.appCompatTextView_projectDetailV2_description) lateinit var mTvProjectDescription: RichEditor

    @BindDimen(R.dimen.dimen_48dp) @JvmField var mDimen48Dp: Int = 0

    @BindDimen(R.dimen.dimen_16sp) @JvmField var mDimen16Sp: Int = 0

    @BindString(R.string.in_review_text) lateinit var mInReviewLabel: String

    @BindDimen(R.dimen.dimen_1dp) @JvmField var mDimen1Dp: Int = 0

    /**
     * Format string with one slot for the description; setDescription passes descriptions that
     * carry no font styling through String.format with it before rendering.
     */
    @BindString(R.string.html_default_font_style) lateinit var mHTMLDefaultFontSize: String

    @BindColor(R.color.text_primary_v2) @JvmField var mColorTextPrimary: Int = 0

    @BindColor(R.color.text_color_v2) @JvmField var mPrimaryColorV2: Int = 0

    @BindString(R.string.insert_link_message) lateinit var mInsertLinkLabel: String

    @BindColor(R.color.grey) @JvmField var mGreyColor: Int = 0

    @BindView(R.id.appCompatTextView_projectDetailV2_gradeScaleLabelValue) lateinit var mTvProjectGradeScaleValue: AppCompatTextView

    @BindView(R.id.appCompatTextView_projectDetailV2_graderValue) lateinit var mTvProjectGraderValue: AppCompatTextView

    @BindView(R.id.appCompatTextView_addSubmissionPreview_submissionLink) lateinit var mSubmissionLink: AppCompatTextView

    @BindView(R.id.layout_project_attachment_container) lateinit var mAttachmentContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_addSubmissionPreview_fileType) lateinit var mSubmissionFileType: AppCompatImageView

    @BindView(R.id.materialButton_addSubmissionPreview_submitAssignment) lateinit var mSubmitAssignment: MaterialButton

    @BindView(R.id.appCompatImageView_addSubmissionPreview_removeSubmission) lateinit var mRemoveSubmission: AppCompatImageView

    @BindView(R.id.materialCardView_addSubmissionPreview_submissionPreviewContainer) lateinit var mSubmissionPreviewContainer: ConstraintLayout

    /**
     * Injected by injectDependencies, and only when the host is one of the three activities
     * checked there; isPresenterInitialized guards most calls because the field can stay
     * uninitialised.
     */
    @Inject lateinit var mProjectDetailV2Presenter: ProjectDetailV2Presenter

    @BindView(R.id.materialButton_projectDetailV2_addSubmission) lateinit var mAddSubmissionButton: MaterialButton

    @BindView(R.id.frameLayout_projectDetailV2_cardDetailFooterContainer) lateinit var mCommentFooterContainer: FrameLayout

    @BindView(R.id.appCompatTextView_addSubmissionPreview_gradeLabel) lateinit var mSubmissionGradeLabel: AppCompatTextView

    @BindView(R.id.appCompatTextView_addSubmissionPreview_gradeCount) lateinit var mSubmissionGradeCount: AppCompatTextView

    @BindView(R.id.materialButton_projectDetailV2_viewSubmission) lateinit var mViewSubmissionButton: MaterialButton

    @BindView(R.id.group_multiQuestionAttachment_videoThumbnail) lateinit var mVideoThumbnailGroup: Group

    @BindString(R.string.aspect_ratio_for_video) lateinit var mVideoViewAspectRatio: String

    @BindView(R.id.materialCardView_multiQuestionAttachment_playerViewContainer) lateinit var mVideoPlayerViewContainer: MaterialCardView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoImage) lateinit var mIvVideoImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoBlurImage) lateinit var mIvVideoBlurImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon) lateinit var mIvVideoPlayIcon: AppCompatImageView

    @BindView(R.id.appCompatTextView_addSubmissionPreview_urlLabel) lateinit var mSubmissionUrlLabel: AppCompatTextView

    @BindView(R.id.playerView_multiQuestionAttachment_videoView) lateinit var mPlayerView: PlayerView

    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent) lateinit var mUserInfoToolbarInfoParent: LinearLayout

    @BindDrawable(R.drawable.button_white_bg) lateinit var mDrawableCustomPlaceHolder: Drawable

    /**
     * Registered in onStart with the priority field and unregistered in onDestroyView; the posts
     * in this class go through EventBus.getDefault() instead of this field.
     */
    @Inject lateinit var mEventBus: EventBus

    @BindDrawable(R.drawable.ic_controller_full_screen) lateinit var mFullScreenIcon: Drawable

    @BindDrawable(R.drawable.ic_controller_full_screen_exit) lateinit var mFullScreenExitIcon: Drawable

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_audioPlay) lateinit var mIvControllerPlay: AppCompatImageView

    @BindView(R.id.appCompatTextView_multiQuestionAttachment_audioCurrentTime) lateinit var mTvAudioCurrentTime: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionAttachment_audioRemainingTime) lateinit var mTvAudioRemainingTime: AppCompatTextView

    @BindView(R.id.seekBar_multiQuestionAttachment_audioProgress) lateinit var mSbAudioProgress: SeekBar

    @BindView(R.id.progressBar_multiQuestionAttachment_videoLoader) lateinit var mPbVideoLoader: ProgressBar

    @BindView(R.id.group_multiQuestionAttachment_audioViews) lateinit var mAudioViewsGroup: Group

    @BindView(R.id.materialButton_multiQuestionAttachment_seeAttachment) lateinit var mBtnSeeAttachment: MaterialButton

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_quizImage) lateinit var mIvProjectAttachmentImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_multiQuestionAttachment_quizBlurImage) lateinit var mIvProjectAttachmentBlurImage: AppCompatImageView

    @BindView(R.id.mv_viewRemarkContainer) lateinit var mRemarkContainer: MaterialCardView

    @BindView(R.id.tv_remark) lateinit var mRemarkMessage: AppCompatTextView

    @BindString(R.string.remarks_toast_msg) lateinit var mRemarksToaskMsg: String

    @BindView(R.id.constraintLayout_projectDetailV2_mainContainer) lateinit var mMainContainer: ConstraintLayout

    @BindString(R.string.support_only_2048_characters) lateinit var mSupportOnly2048Characters: String

    @BindString(R.string.url_link_submission_label) lateinit var mUrlLinkSubmissionLabel: String

    @BindString(R.string.grade_label) lateinit var mGradeLabel : String

    @BindString(R.string.some_thing_wrong_message) lateinit var mUploadFailureMessage : String

    @BindString(R.string.aspect_ratio_4_3) lateinit var mProjectImageAspectRatio: String

    @BindView(R.id.materialCardView_multiQuestionAttachment_quizImageContainer) lateinit var mProjectImageContainer: MaterialCardView

    @BindString(R.string.valid_url_msg) lateinit var mValidUrlMsg : String

    @BindString(R.string.add) lateinit var mAddLabel : String

    @BindDrawable(R.drawable.ic_video_placeholder) lateinit var mVideoPlaceholderDrawable: Drawable

    @BindString(R.string.minus_sign) lateinit var mMinusString: String

    @Inject lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject lateinit var mWebRiskMiddleware: WebRiskMiddleware

    /**
     * Parsed in onCreate from the organization's primary colour string and used for the refresh
     * spinner, submission buttons and submission link text.
     */
    private var accentColor: Int = 0
    /**
     * Passed to the presenter by loadCardDetails, and also read by showCardDetails to decide
     * whether the lock and purchase overlays are recomputed.
     */
    var forceRefresh: Boolean = false
    /**
     * Lets trackCardView report a view only once; swipe refresh sets it back to true, and
     * trackCardView and onShareStarted clear it.
     */
    private var firstLoad: Boolean = true
    private var fromPathway: Boolean = false
    /**
     * Always the opposite of fromPathway, as set by newInstance; either a standalone card or the
     * current card of a pathway or journey is tracked as viewed.
     */
    private var standalone: Boolean = false
    private var card: Card? = null
    private var user: User? = null
    private var footerFragment: CardDetailFooterFragment? = null
    private var commentFragment: CardDetailCommentListFragment? = null
    var ratingFragment: CardContentRatingContainerFragment? = null
    private var paramListener: DetailCardCommonParamListener? = null
    private var unbinder: Unbinder? = null
    private var organization: Organization? = null
    private var screenName: String? = null
    private var pathwayCard: Card? = null
    private var sessionManager: SessionManagerService? = null
    private var submissionUrl: String? = null
    private var submissionDetails: ProjectSubmissionDetails? = null
    private var metricInfo: ProjectCardMetricInfo? = null
    private lateinit var projectCardView: View
    /**
     * This private field, not Fragment.getContext(), is what context means throughout the class;
     * onCreate sets it to the host activity, so the activity-type checks and the Activity cast in
     * showUploadingDialog work on it.
     */
    private var context: Context? = null
    /**
     * Rebuilt by createCardCopy; its filestack is the project's own attachment list, not the
     * card's filestack, and all attachment, audio and video code reads from this copy while
     * setProjectImage reads the card.
     */
    private var cardCopy: Card? = null
    private var userVisible: Boolean = false
    /**
     * The audio item that the playback broadcasts refer to; it is replaced only by media whose id
     * matches the card id.
     */
    private var currentMedia: Media? = null
    private var mediaController: MediaController? = null
    private var uploadingDialog: AlertDialog? = null
    /**
     * Set when inline video is loaded or started; releasePlayer, onPause and setUserVisibleHint
     * act on the player only when it is true.
     */
    private var audioLoaded: Boolean = false
    /**
     * Last playback state reported for this card's media; onAudioPlayPauseClick uses it to pick
     * the next command for AudioPlayerService.
     */
    private var audioMediaState: Media.MediaState? = null
    /**
     * Position of this card in the pathway or journey list, compared through
     * CardDetailUtil.isCurrentCardIndex; -1 until newInstance sets it.
     */
    private var cardIndex : Int = -1
    var creationListener: CommonCreationFragmentListener? = null
    /**
     * Kept so the host can forward back presses, picker results and pause to the open attachment
     * sheet, and so the upload receiver can clear a rejected selection.
     */
    private var attachmentDialog: PostProjectAttachmentBottomSheetDialog? = null
    /**
     * Holds the file from the latest finished upload; uploadReceiver replaces the list with a new
     * one-element list, and onFileUploaded later fills in that entry's key.
     */
    private var filestackList: ArrayList<Filestack> = ArrayList()
    private val priority = 10
    /**
     * Chosen by showSubmissionPreview; when a submission exists, true sends the next submission
     * through resubmitSubmission and false through updateSubmission.
     */
    private var resubmittable: Boolean = false
    var fullScreen: Boolean = false
    private var pendingIndex : Int = 0
    private var uploadingType: String? = null
    private var isFromCapture: Boolean = false

    // Opens links from the description only after the web risk check reports them as safe
    private val richLinkListener = RichEditor.OnLinkClickListener { url ->
        if (mWebRiskMiddleware.isNotNull()) {
            mWebRiskMiddleware.release()
            // The check reports its answer through a callback, so isResumed is tested again there
            // and a link is not opened after the fragment has paused; organization id 0 is used
            // when there is no user.
            mWebRiskMiddleware.checkLink(context, user?.organizationId ?: 0, url) { isSafe ->
                if (isSafe && isResumed) {
                    PresentationUtility.openLink(context, url, null, user?.organizationId ?: 0)
                    CleverTapUtil.trackInAppBrowserVisitUrl(card, url)
                }
            }
        }
    }

    /**
     * Same check-then-open flow as richLinkListener for links in a ReadMoreTextView, except that
     * the browser visit is tracked against cardCopy instead of card.
     */
    private val readMoreLinkListener = ReadMoreTextView.OnLinkClickListener { url ->
        if (mWebRiskMiddleware.isNotNull()) {
            mWebRiskMiddleware.release()
            mWebRiskMiddleware.checkLink(context, user?.organizationId ?: 0, url) { isSafe ->
                if (isSafe && isResumed) {
                    PresentationUtility.openLink(context, url, null, user?.organizationId ?: 0)
                    CleverTapUtil.trackInAppBrowserVisitUrl(cardCopy, url)
                }
            }
        }
    }

    /**
     * Serves the sheet opened by both the add-submission button and the edit icon on the
     * submission preview; one option asks for a URL, the other opens the file attachment sheet.
     */
    private val projectOptionsListener = object : UploadUrlAndAttachmentBottomSheetDialog.ProjectOptionsBottomSheetDialogListener
    {
        override fun onClickAddUrl() {
            PostUrlBottomSheetDialog(context, organization, accentColor, submissionDetails,
                postUrlListener).showDialog()
        }

        override fun onClickUploadFile() {
            // Stored in attachmentDialog so picker results, back presses and pause can reach this
            // sheet later.
            attachmentDialog = PostProjectAttachmentBottomSheetDialog(context, user, accentColor, cardCopy,
                submissionDetails, postAttachmentListener)
            attachmentDialog?.showDialog()
        }
    }

    private val postUrlListener = object : PostUrlBottomSheetDialog.PostUrlBottomSheetDialogListener
    {
        // Without a network only the snackbar is shown. Otherwise the choice is: no stored
        // submission posts a new one, a resubmittable one is resubmitted, anything else is updated
        // in place, each with the URL and no file. For example, a graded submission with retries
        // left has resubmittable true and goes to resubmitSubmission.
        override fun onUrlSubmitted(linkUrl: String) {
            if (SystemUtil.isNetworkAvailable(context)) {
                // Stored so submitAssignmentClick and submissionLinkClick can reuse the last URL
                // entered.
                submissionUrl = linkUrl
                card?.let {
                    val details = submissionDetails
                    if (details == null) {
                        mProjectDetailV2Presenter.postSubmission(it.id.toInt(), submissionUrl, null)
                    } else {
                        if (resubmittable){
                            mProjectDetailV2Presenter.resubmitSubmission(details.id, it.id.toInt(), submissionUrl, null)
                        }else{
                            mProjectDetailV2Presenter.updateSubmission(details.id, it.id.toInt(), submissionUrl, null)
                        }
                    }
                }
            } else {
                onNoNetwork()
            }
        }

        override fun onUrlEdited(url: String) {
            showMessage(url)
        }
    }

    private val postAttachmentListener = object : PostProjectAttachmentBottomSheetDialog.PostProjectAttachmentBottomSheetDialogListener
    {
        // Same three-way choice as for a URL, but sends an empty URL and the first uploaded file.
        // If no upload has finished, indexing the empty list throws; the exception is caught below
        // and logged only when the debug flag is on.
        override fun submitAttachment() {
            try {
                card?.let {
                    filestackList.isNotEmpty()
                    val details = submissionDetails
                    if (details == null){
                        mProjectDetailV2Presenter.postSubmission(it.id.toInt(), "", filestackList[0])
                    } else {
                        if (resubmittable){
                            mProjectDetailV2Presenter.resubmitSubmission(details.id, it.id.toInt(), "", filestackList[0])
                        }else{
                            mProjectDetailV2Presenter.updateSubmission(details.id, it.id.toInt(), "", filestackList[0])
                        }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in uploadItem : %s", e.message)
                }
            }
        }

        override fun tapOnAttachment() {
            context?.let {
                CardCreateExtensionUtil.showAttachmentOptions(it, TapOnAttachmentCallback(this@ProjectDetailV2Fragment), true, true, true, false)
            }
        }

        // Stores the type for startUploadService, configures the Filestack client for the user,
        // starts UploadService with a single selection and shows the uploading dialog; a null
        // selection does nothing.
        override fun uploadItem(uploadingType: String?, selection: Selection?) {
            try {
                this@ProjectDetailV2Fragment.uploadingType = uploadingType
                if (selection != null) {
                    val config = FilestackUtil.getConfig(context, user)
                    Util.initializeClient(config, null)
                    val selections = ArrayList<Selection>()
                    selections.add(selection)
                    if (selections.size > 0) {
                        startUploadService(selections)
                        showUploadingDialog(context, selection.uri?.path)
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in uploadItem : %s", e.message)
                }
            }

        }

        override fun showErrorMessage(url: String) {
            showMessage(url)
        }

    }

    /**
     * Receives the local broadcast that UploadService's result is delivered through, registered in
     * registerUploadReceiver and removed in onDestroyView.
     */
    private val uploadReceiver = object : BroadcastReceiver()
    {
        // A "complete" status, compared ignoring case, with a file link turns the upload into a
        // Filestack entry; any other status shows the failure message and closes the loader and
        // dialog.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val status = intent.getStringExtra("status")
                intent.getStringExtra("uploadingType")
                if ("complete".equals(status, ignoreCase = true)) {
                    val filestackSelection = intent.getParcelableExtra<Selection>("selection")
                    val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    if (fileLink.isNotNull()) {
                        dismissUploadingDialog()
                        val filestack = CardCreateExtensionUtil.buildFilestack(filestackSelection, fileLink)
                        filestack.isCoverImage = true
                        // A URL of 2048 characters is accepted and one of 2049 is rejected, which
                        // shows the info dialog and clears the picked file in the attachment
                        // sheet.
                        if (filestack.url.length <= 2048) {
                            // A new list each time, so only the latest accepted upload is sent by
                            // the submit paths that read filestackList[0].
                            filestackList = ArrayList()
                            filestackList.add(filestack)
                            val buildUrl = FilestackUtil.getFileUrl(this@ProjectDetailV2Fragment.context, fileLink.handle, user)
                            if (buildUrl.isNotNullOrEmpty()) {
                                // The key arrives later in onFileUploaded, which matches
                                // it to this entry by handle.
                                mProjectDetailV2Presenter.fetchFileStackMetaData(buildUrl, fileLink.handle)
                            }
                        } else {
                            val fragmentContext = this@ProjectDetailV2Fragment.context
                            DialogBuilderUtil.showInfoDialog(fragmentContext, mSupportOnly2048Characters, "",
                                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(fragmentContext, organization?.id ?: 0))) { dialog ->
                                dialog.dismiss()
                            }
                            attachmentDialog?.clearSelection()
                        }
                    }
                } else {
                    showMessage(mUploadFailureMessage)
                    hideLoading()
                    dismissUploadingDialog()
                }
            } catch (e: Exception) {
                // Errors such as a missing fileLink extra, where the cast to FileLink throws, end
                // here and are logged only when the debug flag is on.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in mFileStackUploadReceiver : ${e.message}")
                }
            }
        }

    }

    // Keeps the audio controls in sync with the playback service
    private val mediaReceiver = object : BroadcastReceiver() {
        // Each action is matched by exact string; the UI changes only for this card's media,
        // checked through isCurrentCardMedia, except the maximum reset, which applies to any
        // media.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("media_broadcast_receiver_action")) {
                "action_media_changed" -> {
                    val media = intent.getSerializableExtra("media") as Media
                    if (isCurrentCardMedia(media)) {
                        currentMedia = media
                    }
                }
                "action_update_position" -> {
                    // Position and time updates are checked against the stored currentMedia rather
                    // than the intent, so they take effect only after a media-changed or
                    // state-changed message has set it; the media is also published to
                    // AudioPlayerService.currentMedia, which restoreAudioState reads.
                    if (isCurrentCardMedia(currentMedia)) {
                        val currentPosition = intent.getIntExtra("position_changed_bundle_key", 0)
                        AudioPlayerService.currentMedia = currentMedia
                        mSbAudioProgress.progress = currentPosition
                    }
                }
                "action_update_time" -> {
                    if (isCurrentCardMedia(currentMedia)) {
                        val currentTime = intent.getStringExtra("media_current_time")
                        val remainingTime = intent.getStringExtra("media_remaining_time")
                        mTvAudioCurrentTime.text = currentTime
                        // The remaining time is shown with mMinusString in front of the service's
                        // text.
                        mTvAudioRemainingTime.text = mMinusString + remainingTime
                    }
                }
                "action_reset_max_position" -> {
                    val maxPositionValue = intent.getIntExtra("max_position_reset_bundle_key", 0)
                    // A value of 0, which is also the default when the extra is missing, leaves
                    // the current maximum in place.
                    if (maxPositionValue != 0) {
                        mSbAudioProgress.max = maxPositionValue
                    }
                }
                "action_media_state_changed" -> {
                    val mediaState = intent.getSerializableExtra("state_changed_bundle_key") as Media.MediaState
                    val mediaAfterStateChanged = intent.getSerializableExtra("media") as Media
                    if (isCurrentCardMedia(mediaAfterStateChanged)) {
                        currentMedia = mediaAfterStateChanged
                        currentMedia?.mediaState = mediaState
                        // STARTED sets the seek bar maximum from the media length and shows the
                        // full length as remaining time without touching the icon; PLAYING shows
                        // the pause icon; every other state shows the play icon.
                        if (Media.MediaState.STARTED == mediaState) {
                            mSbAudioProgress.max = currentMedia?.length?.toInt() ?: 0
                            mTvAudioRemainingTime.text = currentMedia?.lengthText
                        } else if (Media.MediaState.PLAYING == mediaState) {
                            mIvControllerPlay.setImageResource(R.drawable.ic_pause_v5)
                        } else {
                            mIvControllerPlay.setImageResource(R.drawable.ic_play_v5)
                        }
                        audioMediaState = mediaState
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Listens to the MediaController that plays inline video: STARTED swaps the thumbnail and
     * loader for the player, records the start and sets audioLoaded; ENDED records the end; the
     * other callbacks do nothing.
     */
    private var mediaPlayerListener = object : MediaPlayerEventListener {
        override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
            audioMediaState = state
            if (Media.MediaState.STARTED == state) {
                mPlayerView.visibility = View.VISIBLE
                mVideoThumbnailGroup.visibility = View.GONE
                mPbVideoLoader.visibility = View.GONE
                trackVideoEvent(media, true)
                audioLoaded = true
            } else if (state == Media.MediaState.ENDED) {
                trackVideoEvent(media, false)
            }
        }

        override fun onPlaylistLoaded(mediaList: List<Media>?, currentIndex: Int) {
        }

        override fun onPositionChanged(position: Long) {
        }

        override fun onPlaybackSpeedChanged(playBackSpeed: Media.PlayBackSpeed?) {
        }

        override fun onMediaLengthChanged(totalLength: Long) {
        }

        override fun onError(message: String?) {
        }

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, currentIndex: Int) {
        }
    }

    /**
     * Handed to the pathway and journey host activities by injectDependencies, which call it to
     * mark the card complete through the rating fragment or to open the three-dot menu.
     */
    private var consumptionActivityListener = object : ConsumptionActivityListener {
        override fun onMarkCardAsComplete(card: Card?) {
            ratingFragment?.markCardAsComplete(card)
        }

        // The sheet's item callbacks are forwarded to this fragment's own methods as listed;
        // updateCardStatus and requestData return null, and the details, remove, favorite and open
        // callbacks do nothing.
        override fun onThreeDotViewClick() {
            showBottomSheet(
                this@ProjectDetailV2Fragment.context,
                this@ProjectDetailV2Fragment.card,
                this@ProjectDetailV2Fragment.screenName,
                user,
                organization,
                sessionManager,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? = null
                    override fun requestData(cardId: String): Single<*>? = null
                    override fun onCardEdit(card: Card?) = onCardUpdated(card)
                    override fun onCardDownload(card: Card?) = onCardRefreshed(card)
                    override fun onCardShare(card: Card) = onCardLoaded(card)
                    override fun onCardAssign(card: Card?, type: String) = onCardPromoted(card)
                    override fun onCardPreview(card: Card) = onCardUnpromoted(card)
                    override fun onCardAction(card: Card?, actionType: String?, mediaType: String?) =
                        onCardDeleted(card, actionType, mediaType)
                    override fun showMessage(text: String) = this@ProjectDetailV2Fragment.showMessage(text)
                    override fun showPermissionError(message: String) = this@ProjectDetailV2Fragment.showMessage(message)
                    override fun onCardDetails(card: Card) {}
                    override fun onCardRemove(card: Card?) {}
                    override fun onCardFavorite(card: Card?) {}
                    override fun onCardOpen(card: Card) {}
                    override fun getQuery(): String = "detailCardView"
                    // Dismissing the sheet reloads the card when the presenter is ready, so
                    // changes made from the menu are shown; forceRefresh keeps its current value
                    // for this request.
                    override fun onDialogDismiss(customBottomSheetDialog: CustomBottomSheetDialog) {
                        customBottomSheetDialog.dismiss()
                        if (isPresenterInitialized()) {
                            loadCardDetails()
                        }
                    }
                }
            )
        }
    }

    /**
     * Requires a non-null path and a context that is an Activity; the cast throws otherwise and
     * the exception is only logged. The dialog cannot be cancelled by the user and is closed by
     * uploadReceiver or onDestroyView.
     */
    private fun showUploadingDialog(context: Context?, imagePath: String?) {
        try {
            if (imagePath != null && context.isNotNull()) {
                if (!(context as Activity).isFinishing) {
                    val alertDialogBuilder = AlertDialog.Builder(context)
                    val dialogView = context.layoutInflater.inflate(R.layout.layout_uploading_ui, null)
                    val ivUserImage: AppCompatImageView = dialogView.findViewById(R.id.iv_uploadingUi_userImage)
                    val progressBar = dialogView.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)
                    // The picked file is shown at a quarter of full opacity behind a spinner; if
                    // BitmapFactory cannot decode the path it returns null and the image stays
                    // empty.
                    ivUserImage.setImageBitmap(BitmapFactory.decodeFile(imagePath))
                    ivUserImage.alpha = 0.25f
                    progressBar.visibility = View.VISIBLE
                    alertDialogBuilder.setView(dialogView)
                    alertDialogBuilder.setCancelable(false)
                    uploadingDialog = alertDialogBuilder.create()
                    uploadingDialog?.show()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in uploadingDialog ==>> %s", e.message)
            }
        }
    }

    /**
     * The selection list and the stored uploadingType go to UploadService as extras; the outcome
     * arrives through uploadReceiver. Nothing is started when context is null.
     */
    private fun startUploadService(selections: ArrayList<Selection>) {
        context?.let {
            val uploadServiceIntent = Intent(it, UploadService::class.java)
            uploadServiceIntent.putExtra("selectionList", selections)
            uploadServiceIntent.putExtra("uploadingType", uploadingType)
            it.startService(uploadServiceIntent)
        }
    }

    private fun dismissUploadingDialog() {
        uploadingDialog?.dismiss()
    }

    /**
     * Must be registered before an upload finishes, since the local broadcast is not kept for late
     * receivers; onActivityCreated does this and onDestroyView removes it.
     */
    private fun registerUploadReceiver() {
        context?.let { context ->
            val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, filter)
        }
    }

    /**
     * The media receiver is registered with the activity context, not LocalBroadcastManager;
     * onCreateView calls this and onDestroyView undoes it, so each view has one registration.
     */
    private fun registerReceivers() {
        try {
            context?.registerReceiver(mediaReceiver, IntentFilter("media_controller_broadcast_receiver"))
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside registerReceivers : Error ${e.message}")
            }
        }
    }

    /**
     * Configures the player controller, whose skip buttons move 10000 ms, that is 10 seconds, in
     * each direction, and wires the full-screen toggle and close buttons.
     */
    private fun setUpPlayerControls() {
        mPlayerView.resizeMode = 0
        val fullScreenController: PlayerControlView = mPlayerView.findViewById(R.id.exo_controller)
        fullScreenController.setFastForwardIncrementMs(10000)
        fullScreenController.setRewindIncrementMs(10000)
        val fullScreenButton = fullScreenController.findViewById<ImageView>(R.id.exo_full_screen)
        val fullScreenCloseButton = fullScreenController.findViewById<ImageButton>(R.id.exo_close)
        fullScreenButton.setOnClickListener {
            if (fullScreen) {
                fullScreenCloseButton.hideView()
                fullScreenButton.setImageDrawable(mFullScreenIcon)
                exitFullScreen()
            } else {
                fullScreenCloseButton.showView()
                // Scrolls to the top before switching, posted so it runs after the current layout
                // pass.
                mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_UP) }
                fullScreenButton.setImageDrawable(mFullScreenExitIcon)
                enterFullScreen()
            }
        }
        // The close button starts visible only if the fragment is already in full screen, so a
        // rebuilt controller matches the current mode.
        if (fullScreen) {
            fullScreenCloseButton.showView()
        } else {
            fullScreenCloseButton.hideView()
        }
        fullScreenCloseButton.setOnClickListener {
            fullScreenCloseButton.hideView()
            fullScreenButton.setImageResource(R.drawable.ic_controller_full_screen)
            exitFullScreen()
        }
    }

    /**
     * Creates a new MediaController each time; loadVideo reaches the player only through this
     * field, so a video is loaded only after this has run.
     */
    private fun setUpVideoThumbnail() {
        CardDetailUtil.loadBannerImage(mIvVideoImage, mIvVideoBlurImage, context, cardCopy, user, mVideoPlaceholderDrawable)
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mVideoPlayerViewContainer, mVideoViewAspectRatio)
        mediaController = MediaController(context)
    }

    /**
     * Hides the title and thumbnail, applies sticky immersive flags, hides the action bar and
     * forces landscape; when the resulting configuration change is delivered,
     * onConfigurationChanged stretches the player to the screen height.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullScreen() {
        mTvProjectTitle.visibility = View.GONE
        mThumbnailContainer.visibility = View.GONE
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullScreen = true
    }

    /**
     * Undoes enterFullScreen; setting systemUiVisibility to 0 clears every flag at once, and
     * orientation is forced to portrait rather than restored to what it was before.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullScreen() {
        mTvProjectTitle.visibility = View.VISIBLE
        mThumbnailContainer.visibility = View.VISIBLE
        activity?.window?.decorView?.systemUiVisibility = 0
        (activity as? AppCompatActivity)?.supportActionBar?.show()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullScreen = false
    }

    /**
     * Stops and releases only when something was loaded; audioLoaded is not reset here, so a later
     * call stops and releases the controller again.
     */
    private fun releasePlayer() {
        if (audioLoaded) {
            mediaController?.stop()
            mediaController?.release()
        }
    }

    private fun unregisterReceivers() {
        try {
            context?.unregisterReceiver(mediaReceiver)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside unRegisterReceivers ==> Error : " + e.message + " ")
            }
        }
    }

    fun isFullScreen() : Boolean {
        return fullScreen
    }

    /**
     * Configures the RichEditor web view as read-only with transparent colours and routes link
     * taps through richLinkListener before choosing how to render the text.
     */
    private fun setDescription(card: Card, description: String) {
        BrowserUtility.configureWebView(context, mTvProjectDescription, user)
        mTvProjectDescription.settings.javaScriptCanOpenWindowsAutomatically = true
        mTvProjectDescription.setInputEnabled(false)
        mTvProjectDescription.setOnLinkClickListener(richLinkListener)
        mTvProjectDescription.setTextColor(mColorTextPrimary)
        mTvProjectDescription.setEditorBackgroundColor(Color.TRANSPARENT)
        mTvProjectDescription.setBackgroundColor(Color.TRANSPARENT)
        mTvProjectDescription.settings.defaultFontSize = mDimen16Sp
        // Plain text without anchor tags is converted from markdown; HTML or anchor-bearing text
        // is set directly without blank tags. In both cases text without font styling is first
        // wrapped with mHTMLDefaultFontSize, so a plain "Build a bridge" becomes
        // String.format(mHTMLDefaultFontSize, "Build a bridge") before markdown conversion.
        if (!CardCreateExtensionUtil.isHtmlCard(card) && !CardCreateExtensionUtil.containsAnchorTag(description)) {
            if (CardCreateExtensionUtil.containsFontStyle(description)) {
                mTvProjectDescription.setHtml(MarkDownToHtmlUtil.toHtml(description))
            } else {
                val finalHtmlContent = String.format(mHTMLDefaultFontSize, description)
                mTvProjectDescription.setHtml(MarkDownToHtmlUtil.toHtml(finalHtmlContent))
            }
        } else if (CardCreateExtensionUtil.containsFontStyle(description)) {
            mTvProjectDescription.setHtmlWithoutBlankTags(description)
        } else {
            val finalHtmlContent = String.format(mHTMLDefaultFontSize, description)
            mTvProjectDescription.setHtmlWithoutBlankTags(finalHtmlContent)
        }
    }

    /**
     * Autoplay needs the organization setting, an unlocked card and the fragment being visible to
     * the user; otherwise only the play icon is shown, and tapping it opens the full player
     * through playVideo.
     */
    private fun playVideoIfAllowed(fileStack: Filestack) {
        if (OrganizationUtil.isVideoAutoPlayEnabled(organization) && !PresentationUtility.isCardLocked(cardCopy, organization, user) && userVisibleHint) {
            mPbVideoLoader.visibility = View.VISIBLE
            mIvVideoPlayIcon.visibility = View.GONE
            loadVideo(cardCopy, fileStack)
        } else {
            showVideoPlayIcon()
        }
    }

    /**
     * Only the first entry's mimetype decides the layout: image, inline video, audio controls, or
     * a see-attachment button for anything else. A null or empty attachment list hides the whole
     * container.
     */
    private fun setUpAttachment() {
        val filestack = cardCopy?.filestack
        if (filestack != null) {
            if (filestack.isNotEmpty()) {
                mAttachmentContainer.visibility = View.VISIBLE
                val mimetype = filestack[0].mimetype
                if (CardTypeUtil.isImageMimeType(mimetype) == true) {
                    mProjectImageContainer.visibility = View.VISIBLE
                    mBtnSeeAttachment.visibility = View.GONE
                    mAudioViewsGroup.visibility = View.GONE
                    mVideoPlayerViewContainer.visibility = View.GONE
                    AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mProjectImageContainer, mProjectImageAspectRatio)
                    // The URL comes from cardCopy, whose filestack is the project attachment list,
                    // unlike setProjectImage, which reads the card itself.
                    val imageUrl = ImageUtil.getCardProfileImageUrl(cardCopy)
                    ImageUtil.getInstance().loadImage(context, imageUrl, mIvProjectAttachmentImage, false, user)
                    ImageUtil.getInstance().loadBlurredImageWithFallback(context, imageUrl, mIvProjectAttachmentBlurImage, user, mDrawableCustomPlaceHolder)
                } else if (CardTypeUtil.isVideoMimeType(mimetype) == true) {
                    mProjectImageContainer.visibility = View.GONE
                    mBtnSeeAttachment.visibility = View.GONE
                    mAudioViewsGroup.visibility = View.GONE
                    mVideoPlayerViewContainer.visibility = View.VISIBLE
                    setUpVideoThumbnail()
                    playVideoIfAllowed(filestack[0])
                } else if (CardTypeUtil.isAudioMimeType(mimetype) == true) {
                    mProjectImageContainer.visibility = View.GONE
                    mBtnSeeAttachment.visibility = View.GONE
                    mAudioViewsGroup.visibility = View.VISIBLE
                    mVideoPlayerViewContainer.visibility = View.GONE
                    // Audio playback is driven by AudioPlayerService intents; restoreAudioState
                    // fills the controls in if the service is already handling this card's audio.
                    mediaController = MediaController(context)
                    restoreAudioState()
                } else {
                    mProjectImageContainer.visibility = View.GONE
                    mBtnSeeAttachment.visibility = View.VISIBLE
                    mAudioViewsGroup.visibility = View.GONE
                    mVideoPlayerViewContainer.visibility = View.GONE
                    mIvVideoPlayIcon.visibility = View.GONE
                }
            } else {
                mAttachmentContainer.visibility = View.GONE
            }
        } else {
            mAttachmentContainer.visibility = View.GONE
        }
    }

    /**
     * Matches by media id against the card id, ignoring case; a null media never matches.
     */
    private fun isCurrentCardMedia(media: Media?): Boolean {
        return media != null && media.id.equals(card?.id, ignoreCase = true)
    }

    /**
     * Becomes true at the first onCreateView and stays true afterwards, since a lateinit field is
     * never cleared.
     */
    private fun isViewCreated(): Boolean {
        return ::projectCardView.isInitialized
    }

    /**
     * False before onActivityCreated and whenever the host is none of the activities handled in
     * injectDependencies.
     */
    fun isPresenterInitialized(): Boolean {
        return ::mProjectDetailV2Presenter.isInitialized
    }

    /**
     * True only when the organization's duration setting is on for the pathway card, the card was
     * opened from a pathway or journey, it is not yet completed, its source does not disable the
     * feature and the user may mark cards complete.
     */
    private fun isContentRatingRequired(): Boolean {
        val isRatingEnabled = OrganizationUtil.isDurationEnabledFromOrgConfig(organization, pathwayCard)
        if (isRatingEnabled && fromPathway) {
            if (!Assignment.TYPE_COMPLETED.equals(card?.completionState, ignoreCase = true)
                && !CardTypeUtil.isFeatureDisabledForSource(card) && UserPermissionUtil.canMarkAsComplete(user)) {
                return true
            }
        }
        return false
    }

    /**
     * The Dagger component is chosen by host type; pathway and journey hosts also receive
     * consumptionActivityListener keyed by this card's id. attachView runs only if injection set
     * the presenter.
     */
    private fun injectDependencies() {
        val activityContext = context
        if (activityContext is ProjectDetailV2Activity) {
            getComponent(ProjectDetailV2Component::class.java)?.injectProjectDetailV2Fragment(this)
        } else if (activityContext is PathwayConsumptionV2Activity) {
            getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            (context as PathwayConsumptionV2Activity).setConsumptionActivityListener(consumptionActivityListener, card?.id)
        } else if (activityContext is JourneyConsumptionV2Activity) {
            getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            (context as JourneyConsumptionV2Activity).setConsumptionActivityListener(consumptionActivityListener, card?.id)
        }
        if (isPresenterInitialized()) {
            mProjectDetailV2Presenter.attachView(this)
        }
    }

    /**
     * With a network, refresh resets firstLoad so the view is tracked again, leaves forceRefresh
     * set until showCardDetails or stopRefreshing clears it, and reloads card, metrics and
     * comments; without one it shows the snackbar and stops the spinner at once.
     */
    private fun setUpSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(accentColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.isNetworkAvailable(context)) {
                firstLoad = true
                forceRefresh = true
                loadCardDetails()
                loadProjectMetrics()
                commentFragment?.refreshComments()
            } else {
                onNoNetwork()
                stopRefreshing()
            }
        }
    }

    private fun setUpChildViews() {
        commentFragment = childFragmentManager.findFragmentById(R.id.fragment_projectDetailV2_commentListContainer) as? CardDetailCommentListFragment
        footerFragment = childFragmentManager.findFragmentById(R.id.fragment_projectDetailV2_bottomFooter) as? CardDetailFooterFragment
        // The layout must contain the rating container fragment, since this is a plain cast; the
        // comment and footer fragments use safe casts and may be null.
        val contentRatingFragment = childFragmentManager.findFragmentById(R.id.fragment_projectDetailV2_contentRatingContainer) as CardContentRatingContainerFragment
        ratingFragment = contentRatingFragment
        contentRatingFragment.setPathwayOrJourneyContext(fromPathway, pathwayCard)

        // Tints the drawable at index 1 of the progress LayerDrawable, if present, and the thumb
        // with the primary text colour.
        val progressDrawable = (mSbAudioProgress.progressDrawable as? LayerDrawable)?.getDrawable(1)
        progressDrawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mPrimaryColorV2, BlendModeCompat.SRC_IN)
        mSbAudioProgress.thumb.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mPrimaryColorV2, BlendModeCompat.SRC_IN)
        mSbAudioProgress.setOnSeekBarChangeListener(this)
        setUpPlayerControls()

        // Add-submission is filled with the accent colour and white text, while view-submission is
        // outlined in the accent colour with accent text.
        mAddSubmissionButton.strokeColor = ColorStateList.valueOf(accentColor)
        mAddSubmissionButton.setTextColor(ColorStateList.valueOf(Color.WHITE))
        mAddSubmissionButton.backgroundTintList = ColorStateList.valueOf(accentColor)
        mAddSubmissionButton.strokeWidth = mDimen1Dp

        if (context != null)
        {
            mViewSubmissionButton.strokeColor = ColorStateList.valueOf(accentColor)
            mViewSubmissionButton.strokeWidth = mDimen1Dp
            mViewSubmissionButton.setTextColor(accentColor)
        }
    }

    /**
     * The result comes back through showMetrics; nothing is requested while the card or its id is
     * null.
     */
    private fun loadProjectMetrics() {
        card?.id?.let { mProjectDetailV2Presenter.loadProjectMetric(it) }
    }

    /**
     * Also clears forceRefresh, so a failed or finished refresh does not make the next request a
     * forced one.
     */
    private fun stopRefreshing() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        forceRefresh = false
    }

    /**
     * Always replaces cardCopy with a new Card, even when card is null, in which case the copy
     * stays empty and submissionDetails is left as it was.
     */
    private fun createCardCopy() {
        val copy = Card()
        cardCopy = copy
        card?.let {
            copy.title = it.title
            copy.message = it.message
            copy.id = it.id
            // The copy takes the project's attachment list, not the card's own filestack.
            copy.filestack = it.projectDetails?.filestack
            // submissionDetails is reset from the card on every rebuild, which is why
            // showSubmissionDetails and refreshSubmission also write the value onto the card.
            submissionDetails = it.projectSubmissionDetails
        }
    }

    /**
     * The author header appears only inside a pathway or journey; tapping the author opens the
     * home screen, the V2 version when the LaunchDarkly flag is on for the user.
     */
    private fun setUpToolbar() {
        if (fromPathway) {
            authorViewContainer.visibility = View.VISIBLE
            CardDetailUtil.setAuthorView(
                context,
                card,
                organization,
                user,
                ivAuthorImage,
                groupDrawableIconContainer,
                tvAuthorName,
                tvAuthorJobTitle,
                ivSuspendedIcon,
                ivDrawableIcon,
                tvDrawableIconText,
                object : CardDetailUtil.ToolbarCallback {
                    override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        return UserOnClickListener(context, sessionManager, author, user, null)
                    }

                    override fun onAuthorClick() {
                        val fragmentContext = this@ProjectDetailV2Fragment.context
                        if (LaunchDarklyManager.isPicassoEnabled(fragmentContext, user)) {
                            BaseNavigator.openHomeScreenV2(fragmentContext)
                        } else {
                            BaseNavigator.openHomeScreen(fragmentContext)
                        }
                    }
                },
                ivPrivateLockIcon
            )
        } else {
            authorViewContainer.visibility = View.GONE
        }
    }

    /**
     * Fills every section from card, then pushes the card to the rating, comment and footer
     * fragments, sets the buttons, then the submission preview, which runs after
     * updateActionButtons and so can hide the add-submission button it showed.
     */
    private fun bindCardData() {
        card?.let {
            var content = AdapterItemCommonMethod.getCardTitle(it)
            // An empty title puts the message in the title slot and hides the description; for
            // example, title "" and message "Design a logo" show "Design a logo" as the title. A
            // null title is not equal to "" and takes the else branch.
            if ("".equals(content, ignoreCase = true)) {
                content = AdapterItemCommonMethod.getCardMessage(it)
                mTvProjectDescription.visibility = View.GONE
            } else {
                val messageContent = AdapterItemCommonMethod.getCardMessage(it)
                mTvProjectDescription.visibility = View.VISIBLE
                setDescription(it, messageContent)
            }
            mTvProjectTitle.visibility = View.VISIBLE
            MarkDownToHtmlUtil.setMarkdownText(context, mTvProjectTitle, content, content, user?.organizationId ?: 0)
            setProjectImage()
            setProjectDetails(it.projectDetails)
            ratingFragment?.setPathwayOrJourneyContext(fromPathway, pathwayCard)
            ratingFragment?.setCard(it)
            commentFragment?.bindCard(it)
            footerFragment?.updateCard(it)
            updateActionButtons(it)
            showSubmissionPreview()
            bindAssignment(it, user, context)
        }
    }

    /**
     * Null details leave the grading scale and grader texts as they were.
     */
    private fun setProjectDetails(projectDetails: ProjectDetails?) {
        if (projectDetails != null) {
            mTvProjectGradeScaleValue.text = projectDetails.gradingScale
            mTvProjectGraderValue.text = projectDetails.graderType?.capitalize()
        }
    }

    /**
     * Reads the card's own filestack, unlike the attachment section, and hides the image when the
     * list is null or empty.
     */
    private fun setProjectImage() {
        val filestack = card?.filestack
        if (filestack != null) {
            if (filestack.size > 0) {
                mThumbnailContainer.visibility = View.VISIBLE
                AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mThumbnailContainer, mProjectImageAspectRatio)
                val imageUrl = ImageUtil.getCardProfileImageUrl(card)
                ImageUtil.getInstance().loadImage(context, imageUrl, mIvProjectImage, false, user)
                ImageUtil.getInstance().loadBlurredImageWithFallback(context, imageUrl, mIvProjectBlurImage, user, mDrawableCustomPlaceHolder)
            } else {
                mThumbnailContainer.visibility = View.GONE
            }
        } else {
            mThumbnailContainer.visibility = View.GONE
        }
    }

    /**
     * Without a logged-in user the method returns before changing any visibility.
     */
    private fun updateActionButtons(card: Card) {
        val loggedInUser = this.user ?: return
        // View-submission and the metrics row are shown to admins, project assignors, and the
        // card's author when the project's grader type is "author", ignoring case. An author who
        // is neither admin nor assignor, on a project with any other grader type, sees neither.
        if (!UserPermissionUtil.isAdmin(loggedInUser)
            && !card.isProjectAssignor
            && (!isCardAuthor(card, loggedInUser)
                    || !card.projectDetails.isNotNull()
                    || !"author".equals(card.projectDetails.graderType, ignoreCase = true))
        ) {
            setViewVisibility(mViewSubmissionButton, false)
            setViewVisibility(mGroupMetricInfo, false)
        } else {
            setViewVisibility(mViewSubmissionButton, true)
            setViewVisibility(mGroupMetricInfo, true)
        }

        // Authors never get the add-submission button. Others get it when the project allows any
        // submitter, the card is assigned, or, inside a pathway or journey, the pathway card is
        // assigned.
        if (!isCardAuthor(card, loggedInUser)) {
            if (card.projectDetails.isNotNull() && "anyone".equals(card.projectDetails.submitterType, ignoreCase = true)
                || card.isAssigned) {
                setViewVisibility(mAddSubmissionButton, true)
                return
            }
            if (fromPathway) {
                if (pathwayCard?.isAssigned!!) {
                    setViewVisibility(mAddSubmissionButton, true)
                    return
                }
            }
        }
        setViewVisibility(mAddSubmissionButton, false)
    }

    private fun isCardAuthor(card: Card, loggedInUser: User): Boolean {
        return card.author.isNotNull() && card.author.id == loggedInUser.id
    }

    private fun updateConsumptionViews() {
        card?.let { currentCard ->
            if (fromPathway && CardDetailUtil.isCurrentCardIndex(context, cardIndex) || standalone) {
                trackCardView()
            }
            // The overlay is chosen in order: inaccessible card, not authorized, accessible with
            // purchase state, pathway lock or schedule, and otherwise no overlay. Swipe refresh is
            // disabled wherever a lock message covers the content.
            if (CardTypeUtil.isInaccessible(currentCard)) {
                privateOrLockContainer.visibility = View.VISIBLE
                lockContainerV2.visibility = View.GONE
                privateOrLockMessageTV.text = notAuthorizedLockedContentCardMessage
                mSwipeRefreshLayout.isEnabled = false
            } else {
                // This is the one place that uses Fragment.getContext() instead of the context
                // field.
                if (CardDetailUtil.isNotAuthorized(getContext(), currentCard, pathwayCard, fromPathway)) {
                    privateOrLockContainer.visibility = View.VISIBLE
                    lockContainerV2.visibility = View.GONE
                    privateOrLockMessageTV.text = lockedContentMessage
                    mSwipeRefreshLayout.isEnabled = false
                } else if (PresentationUtility.canAccessCard(currentCard, organization, user)) {
                    privateOrLockContainer.visibility = View.GONE
                    lockContainerV2.visibility = View.GONE
                    buyNowBtn.background = DrawableUtil.getTintedDrawable(context, drawableButtonBackground, mColorActive)
                    AdapterItemCommonMethod.applyBuyNowState(
                        context,
                        buyNowUIContainer,
                        paymentRequestProgressBar,
                        buyNowBtn,
                        currentCard,
                        organization,
                        null,
                        null,
                        user
                    )
                } else if (fromPathway) {
                    buyNowUIContainer.visibility = View.GONE
                    // When CardDetailUtil.isCardVisibleInConsumption returns true, lockContainerV2
                    // is shown instead of the content; otherwise a journey host may show its
                    // weekly or progressive view.
                    if (CardDetailUtil.isCardVisibleInConsumption(context, currentCard, cardIndex, user)) {
                        lockContainerV2.visibility = View.VISIBLE
                        privateOrLockContainer.visibility = View.GONE
                        // An empty click listener makes the container clickable, so taps on it do
                        // not reach the views beneath.
                        lockContainerV2.setOnClickListener { }
                        mSwipeRefreshLayout.isEnabled = false
                    } else {
                        val activityContext = context
                        if (activityContext is JourneyConsumptionV2Activity) {
                            // The journey activity reports through the callback whether its weekly
                            // or progressive view took over the container; only when it did not
                            // does the callback apply the same visibility test to choose between
                            // the locked message and the content.
                            activityContext.showWeeklyOrProgressiveView(
                                privateOrLockContainer,
                                currentCard,
                                object : WeeklyAndProgressViewCallBack {
                                    override fun onResult(isWeeklyOrProgressiveViewVisible: Boolean) {
                                        if (!isWeeklyOrProgressiveViewVisible) {
                                            if (CardDetailUtil.isCardVisibleInConsumption(context, currentCard, cardIndex, user)) {
                                                privateOrLockContainer.visibility = View.VISIBLE
                                                lockContainerV2.visibility = View.GONE
                                                privateOrLockMessageTV.text = lockedContentMessage
                                                mSwipeRefreshLayout.isEnabled = false
                                            } else {
                                                showContentRatingIfNeeded()
                                                privateOrLockContainer.visibility = View.GONE
                                                lockContainerV2.visibility = View.GONE
                                                buyNowUIContainer.visibility = View.GONE
                                                mSwipeRefreshLayout.isEnabled = true
                                            }
                                        }
                                    }
                                },
                                privateOrLockMessageTV,
                                privateOrLockMessageSubTitleTV,
                                mSwipeRefreshLayout
                            )
                        } else {
                            showContentRatingIfNeeded()
                            privateOrLockContainer.visibility = View.GONE
                            lockContainerV2.visibility = View.GONE
                            buyNowUIContainer.visibility = View.GONE
                            mSwipeRefreshLayout.isEnabled = true
                        }
                    }
                } else {
                    privateOrLockContainer.visibility = View.GONE
                    lockContainerV2.visibility = View.GONE
                    buyNowUIContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs only for the card at the current index, while visible to the user and when
     * isContentRatingRequired holds; the rating fragment then marks the card complete.
     */
    private fun showContentRatingIfNeeded() {
        if (CardDetailUtil.isCurrentCardIndex(context, cardIndex) && userVisibleHint && isContentRatingRequired()) {
            ratingFragment?.markCardAsComplete(card)
        }
    }

    private fun showSubmissionPreview() {
        submissionDetails?.let { details ->
            mAddSubmissionButton.visibility = View.GONE
            // Nothing changes when there is no submission, so the add-submission state set by
            // updateActionButtons stays. With one, a submitted URL is shown with the URL label,
            // otherwise the uploaded file's name with the file icon.
            mSubmissionPreviewContainer.visibility = View.VISIBLE
            if (details.submissionUrl.isNotNullOrEmpty()) {
                mSubmissionLink.text = details.submissionUrl
                mSubmissionLink.setTextColor(accentColor)
                mSubmissionFileType.visibility = View.GONE
                mSubmissionUrlLabel.visibility = View.VISIBLE
            } else {
                details.media?.let { media ->
                    mSubmissionLink.text = media.filename
                    mSubmissionFileType.visibility = View.VISIBLE
                    mSubmissionUrlLabel.visibility = View.GONE
                }
            }

            mSubmissionGradeLabel.text = mGradeLabel
            mSubmissionGradeLabel.visibility = View.VISIBLE
            mSubmissionGradeCount.text = details.grade
            mSubmissionGradeCount.visibility = View.VISIBLE
            mSubmitAssignment.visibility = View.GONE

            // A grade of "In Review", matched ignoring case, shows the edit icon with
            // resubmittable false, so an edit updates the pending submission in place.
            if ("in review".equals(details.grade, ignoreCase = true)) {
                resubmittable = false
                mRemoveSubmission.visibility = View.VISIBLE
                mRemoveSubmission.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_edit_preview_link) })
            } else {
                // With a maximum set, the edit icon and resubmittable depend only on whether the
                // maximum exceeds the submission count.
                val maxReAttemptsAllowed = card?.projectDetails?.maxReAttemptsAllowed
                if (maxReAttemptsAllowed != null) {
                    val allowedNumber = maxReAttemptsAllowed.toInt()
                    val submissionsCount = details.submissionsCount
                    // The comparison uses the stored submission count. For example, a
                    // maximum of 3 with submissionsCount 2 shows the edit icon and sets
                    // resubmittable. A maximum of 3 with a count of 3 hides the icon.
                    if (allowedNumber > submissionsCount) {
                        mRemoveSubmission.visibility = View.VISIBLE
                        resubmittable = true
                        mRemoveSubmission.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_edit_preview_link) })
                    } else {
                        resubmittable = false
                        mRemoveSubmission.visibility = View.GONE
                    }
                } else {
                    // Without a maximum, only a passed submission is locked; a null isPass counts
                    // as not passed, so the edit icon and resubmission stay available.
                    if (details.isPass == true) {
                        resubmittable = false
                        mRemoveSubmission.visibility = View.GONE
                    } else {
                        resubmittable = true
                        mRemoveSubmission.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_edit_preview_link) })
                        mRemoveSubmission.visibility = View.VISIBLE
                    }
                }
            }

            // The remark card is shown only when the comment exists and its message is non-empty;
            // this method never hides it.
            if (details.projectSubmissionsComment.isNotNull()) {
                if (details.projectSubmissionsComment?.message.isNotNullOrEmpty()) {
                    mRemarkContainer.visibility = View.VISIBLE
                    mRemarkMessage.text = details.projectSubmissionsComment?.message
                }
            }
        }
    }

    /**
     * Used after refreshSubmission; it shows the button without rechecking the conditions in
     * updateActionButtons.
     */
    private fun showAddSubmissionButton() {
        mAddSubmissionButton.visibility = View.VISIBLE
        mSubmissionPreviewContainer.visibility = View.GONE
    }

    /**
     * Builds a one-item playlist whose media id is the card id, so the isCurrentCardMedia checks
     * match it; audioLoaded is set here so pause and release later act on this controller.
     */
    private fun loadVideo(card: Card?, fileStack: Filestack) {
        val media = Media()
        media.id = card?.id
        media.url = PresentationUtility.getSignedUrl(context, fileStack.url, true, user)
        media.urlType = 0
        media.type = 1
        val mediaList: MutableList<Media> = ArrayList()
        mediaList.add(media)
        mediaController?.setMediaPlayerEventListener(mediaPlayerListener)
        mediaController?.setMediaList(mediaList, true)
        mediaController?.setPlayerView(mPlayerView)
        audioLoaded = true
    }

    /**
     * Opens the full-screen player at position 0 through VideoNavigator, or shows the no-internet
     * snackbar when offline.
     */
    private fun playVideo(card: Card?) {
        if (SystemUtil.isNetworkAvailable(context)) {
            VideoNavigator.navigateToPlayCard(context, card, 0, user, sessionManager, true)
        } else {
            showNoInternetSnackBar()
        }
    }

    /**
     * Takes the service's current media if there is one and, only when it belongs to this card,
     * copies its state into the controls. For length 90000 and progress 30000, the seek bar max is
     * 90000 and the remaining text is Utils.formatDuration(60000).
     */
    private fun restoreAudioState() {
        val playingMedia = AudioPlayerService.currentMedia
        if (playingMedia != null) {
            currentMedia = playingMedia
        }
        if (isCurrentCardMedia(currentMedia)) {
            audioMediaState = currentMedia!!.mediaState
            mSbAudioProgress.max = currentMedia!!.length.toInt()
            mSbAudioProgress.progress = currentMedia!!.progress
            mTvAudioCurrentTime.text = Utils.formatDuration(currentMedia!!.progress.toLong())
            mTvAudioRemainingTime.text = Utils.formatDuration(currentMedia!!.length - currentMedia!!.progress)
            mIvControllerPlay.setImageResource(
                if (currentMedia!!.mediaState == Media.MediaState.PLAYING)
                    R.drawable.ic_pause_v5
                else
                    R.drawable.ic_play_v5
            )
        }
    }

    /**
     * Null when no attachment sheet has been opened yet.
     */
    fun isAttachmentUploadInProgress(): Boolean? {
        return attachmentDialog?.isUploadInProgress()
    }

    private fun setViewVisibility(view: View, needToVisible: Boolean) {
        view.visibility = if (needToVisible) View.VISIBLE else View.GONE
    }

    /**
     * A pathway host takes the first completion entry; a journey host takes the entry at its
     * current section index. An index past the end of the list changes nothing, since getOrNull
     * returns null.
     */
    private fun updateConsumptionProgress(markAsComplete: MarkAsComplete) {
        if (context is PathwayConsumptionV2Activity) {
            markAsComplete.pathwayCompletion?.getOrNull(0)?.let { pathwayCompletion ->
                (context as PathwayConsumptionV2Activity).updateCompletionPercentage(pathwayCompletion.completedPercentage)
            }
        }
        val activityContext = context
        if (activityContext is JourneyConsumptionV2Activity) {
            markAsComplete.pathwayCompletion?.getOrNull(activityContext.getCurrentSectionIndex())?.let { pathwayCompletion ->
                activityContext.updateCompletionPercentage(pathwayCompletion.completedPercentage)
            }
        }
    }

    /**
     * Height in pixels for the current orientation; 0 when there is no activity, since
     * DisplayMetrics starts zeroed.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Passes the card and user uid to fetchCardProgress; both callbacks are empty, so neither
     * success nor failure has any visible effect here.
     */
    private fun updateCardIntoCache(card: Card) {
        sessionManager?.fetchCardProgress(object : GalvaTroSuccessErrorSyncCallBack<Boolean>() {
            override fun onSuccess(data: Boolean?) {
            }

            override fun onError(errorBundle: GalvatroErrorBundle?) {
            }
        }, card, user?.uid ?: 0)
    }

    private fun trackVideoEvent(media: Media?, isVideoStartedEvent: Boolean) {
        if (media != null) {
            CleverTapUtil.trackVideoPlayingStatus(media.id, media.name, media.url, isVideoStartedEvent)
        }
    }

    /**
     * Sends the seek bar's value to AudioPlayerService; the value uses the scale the service set
     * through the maximum and position broadcasts.
     */
    private fun seekAudio(position: Int) {
        context?.let {
            val audioServiceIntent = Intent(it, AudioPlayerService::class.java).apply {
                action = "action_media_seek_change"
                putExtra("position_changed_bundle_key", position)
            }
            it.startService(audioServiceIntent)
        }
    }

    /**
     * true asks the service to skip forward, false to rewind; the step size is decided by the
     * service.
     */
    private fun onFastForwardChange(isFastForward: Boolean) {
        context?.let {
            val audioServiceIntent = Intent(it, AudioPlayerService::class.java).apply {
                action = "action_fast_forwarding_change"
                putExtra("is_fast_forward", isFastForward)
            }
            it.startService(audioServiceIntent)
        }
    }

    private fun showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(
            mCoordinatorLayout,
            context,
            user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    /**
     * Starts playback by sending a one-item playlist to AudioPlayerService, with the card id as
     * media id so its broadcasts pass isCurrentCardMedia.
     */
    private fun loadAudio(fileStack: Filestack) {
        val mediaList = ArrayList<Media>()
        val media = Media()
        media.id = card?.id
        media.url = PresentationUtility.getSignedUrl(context, fileStack.url, false, user)
        media.urlType = 0
        media.type = 0
        mediaList.add(media)
        val audioServiceIntent = Intent(context, AudioPlayerService::class.java)
        audioServiceIntent.action = "action_media_playlist_loaded"
        audioServiceIntent.putExtra("media_list", mediaList)
        context?.startService(audioServiceIntent)
    }

    private fun showVideoPlayIcon() {
        mIvVideoPlayIcon.visibility = View.VISIBLE
        mPbVideoLoader.visibility = View.GONE
        mPlayerView.visibility = View.GONE
    }

    private fun postMarkAsIncompletePathwayEvent() {
        val eventBus = EventBus.getDefault()
        val markAsIncompletePathwayEvent = MarkAsIncompletePathwayEvent()
        markAsIncompletePathwayEvent.isMarkedIncomplete = true
        eventBus.post(markAsIncompletePathwayEvent)
    }

    private fun postCardUpdatedEvent(card: Card) {
        val eventBus = EventBus.getDefault()
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.isCardUpdated = true
        updateCardEvent.source = "project_card_detail_screen"
        eventBus.post(updateCardEvent)
    }

    private fun postCardUpdateEvent(card: Card?, state: UpdateCardEvent.CardUpdateState?) {
        val eventBus = EventBus.getDefault()
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.cardUpdateState = state
        eventBus.post(updateCardEvent)
    }

    /**
     * Carries the pathway and journey completion lists and the pathway card id along with the
     * card, so listeners can update progress as well as the card.
     */
    private fun postSubCardUpdateEvent(card: Card, markAsComplete: MarkAsComplete, state: UpdateCardEvent.CardUpdateState) {
        val eventBus = EventBus.getDefault()
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.pathwayCompletion = markAsComplete.pathwayCompletion
        updateCardEvent.journeyCompletion = markAsComplete.journeyCompletion
        updateCardEvent.pathwayCardId = pathwayCard?.id
        updateCardEvent.source = "project_card_detail_screen"
        updateCardEvent.cardUpdateState = state
        eventBus.post(updateCardEvent)
    }

    /**
     * Reads shared state from the host before any view exists; createCardCopy here uses the card
     * given to newInstance, and pathwayCard is taken only inside a pathway or journey.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity = activity
        context = fragmentActivity
        val listener = fragmentActivity as? DetailCardCommonParamListener
        paramListener = listener
        // The project screen serves the attachment picker; the pathway and journey pages have none.
        creationListener = (fragmentActivity as? ProjectDetailV2Activity)?.creationListener
        if (listener != null) {
            user = listener.getCurrentUser()
            organization = listener.getOrganization()
            createCardCopy()
            sessionManager = listener.getSessionManagerService()
            screenName = listener.getAttachmentUrl()
            if (fromPathway) {
                pathwayCard = listener.getCard()
            }
        }
        // Organization id 0 is used when there is no user.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
    }

    /**
     * Views are bound first because every setup step after it touches bound fields. On first
     * creation the presenter is not injected yet, so the trackCardView reached through
     * updateConsumptionViews does nothing and firstLoad stays true for onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        projectCardView = inflater.inflate(R.layout.fragment_project_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, projectCardView)
        setUpSwipeRefresh()
        registerReceivers()
        setUpChildViews()
        setUpToolbar()
        updateConsumptionViews()
        return projectCardView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come first: every presenter call below depends on it, and the upload
        // receiver must be in place before any upload can finish.
        injectDependencies()
        registerUploadReceiver()
        loadProjectMetrics()
        bindCardData()
        setUpCardData()
        if (fromPathway && CardDetailUtil.isCurrentCardIndex(context, cardIndex) || standalone) {
            trackCardView()
        }
        // forceRefresh is true only for the duration of this call, so only this first request asks
        // the presenter for fresh data. Swipe refresh instead leaves the flag set until
        // showCardDetails or stopRefreshing clears it. That difference is what lets
        // showCardDetails re-run updateConsumptionViews only after a pull-to-refresh.
        forceRefresh = true
        loadCardDetails()
        forceRefresh = false
        // cardCopy stays null only when the host is not a DetailCardCommonParamListener, since
        // onCreate then skips createCardCopy.
        if (cardCopy != null) {
            setUpAttachment()
        }
    }

    /**
     * Becoming visible with a created view while resumed recomputes the overlays and may autoplay
     * the first project attachment; in every other case where something was loaded, the player is
     * released and the thumbnail and play icon return.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (isVisibleToUser && isViewCreated() && isResumed) {
            updateConsumptionViews()
            cardCopy?.filestack?.getOrNull(0)?.let { playVideoIfAllowed(it) }
        } else if (audioLoaded) {
            // Only the player is released; audio played through AudioPlayerService is not stopped
            // here.
            mVideoThumbnailGroup.visibility = View.VISIBLE
            showVideoPlayIcon()
            releasePlayer()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mSwipeRefreshLayout.isEnabled = false
            mNestedScrollView.enableScrolling = false
            mCommentFooterContainer.visibility = View.GONE
            val layoutParams = mVideoPlayerViewContainer.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // In landscape the player fills the screen height, and refresh, scrolling, the footer,
            // padding and the author header are all turned off.
            layoutParams.height = getScreenHeight()
            mMainContainer.setPadding(0, 0, 0, 0)
            mNestedScrollView.setPadding(0, 0, 0, 0)
            authorViewContainer.visibility = View.GONE
        } else {
            mSwipeRefreshLayout.isEnabled = true
            mNestedScrollView.enableScrolling = true
            mCommentFooterContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(context, mVideoPlayerViewContainer, mVideoViewAspectRatio)
            val padding: Int = mDimen16Dp
            // Portrait restores the aspect-ratio sizing, 16dp top and bottom padding on the main
            // container, 48dp bottom padding on the scroll view, and the author header only inside
            // a pathway or journey.
            mMainContainer.setPadding(0, padding, 0, padding)
            mNestedScrollView.setPadding(0, 0, 0, mDimen48Dp)
            if (fromPathway) {
                authorViewContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The check prevents a second registration, because onStart can run again while the bus is
     * unregistered only in onDestroyView.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, priority)
        }
    }

    /**
     * Pauses inline playback and tells an open attachment sheet that the fragment paused.
     */
    override fun onPause() {
        super.onPause()
        if (audioLoaded) {
            mediaController?.pause()
        }
        attachmentDialog?.onPause()
    }

    /**
     * Undoes the view-time setup: both receivers, the player, the presenter's work, the uploading
     * dialog and the bus registration, with the view bindings released last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterReceivers()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
        releasePlayer()
        if (isPresenterInitialized()) {
            mProjectDetailV2Presenter.dispose()
        }
        uploadingDialog?.dismiss()
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        unbinder?.unbind()
    }

    /**
     * greenrobot EventBus delivers events to a method of this name on the main thread. Only events
     * for this card's id are handled: a metrics event reloads the counts, and any other event
     * replaces the card, tells the host, syncs progress and rebinds.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        if (event != null) {
            val updatedCard = event.card
            if (updatedCard != null) {
                if (updatedCard.id == card?.id) {
                    if (UpdateCardEvent.CardUpdateState.PROJECT_CARD_METRICS_EVENT == event.cardUpdateState) {
                        loadProjectMetrics()
                    } else {
                        this.card = updatedCard
                        paramListener?.onCardSelected(updatedCard)
                        updateCardIntoCache(updatedCard)
                        bindCardData()
                    }
                }
            }
        }
    }

    /**
     * These forwarders let the host pass back presses and picker or camera results to the open
     * attachment sheet; each does nothing when no sheet exists.
     */
    fun handleBackPress() {
        attachmentDialog?.dismissDialog()
    }

    fun deliverCapturedUri(data: Uri?) {
        attachmentDialog?.onImagePicked(data)
    }

    fun deliverPath(path: String?) {
        attachmentDialog?.onCameraImageCaptured(path)
    }

    fun deliverUri(data: Uri?) {
        attachmentDialog?.onFilePicked(data)
    }

    /**
     * Both the add button and the edit icon open the same sheet; whether a submission is posted,
     * updated or resubmitted is decided later from submissionDetails and resubmittable.
     */
    @OnClick(R.id.add_submission_button)
    fun addSubmissionButtonClick() {
        UploadUrlAndAttachmentBottomSheetDialog(context, organization, projectOptionsListener).showDialog()
    }

    @OnClick(R.id.appCompatImageView_addSubmissionPreview_removeSubmission)
    fun removeSubmissionButtonClick() {
        UploadUrlAndAttachmentBottomSheetDialog(context, organization, projectOptionsListener).showDialog()
    }

    /**
     * Counts come from the last showMetrics result; with no metrics or a count of 0 the tap is
     * ignored.
     */
    @OnClick(R.id.assigned_user_on_1, R.id.assigned_user_on_2)
    fun assignedUserOnClick() {
        if ((metricInfo?.projectAssignedCount ?: 0) > 0) {
            showMemberList("assigned")
        }
    }

    @OnClick(R.id.graded_user_on_1, R.id.graded_user_on_2)
    fun gradedUserOnClick() {
        if ((metricInfo?.projectSubmissionGradeCount ?: 0) > 0) {
            showMemberList("graded")
        }
    }

    @OnClick(R.id.submitted_user_on_1, R.id.submitted_user_on_2)
    fun submittedUserOnClick() {
        if ((metricInfo?.projectSubmissionCount ?: 0) > 0) {
            showMemberList("submitted")
        }
    }

    /**
     * Opens the member sheet with the type string passed through resolveRelativeUrl; the sheet
     * gets the card id as its id text and 0 as its group id. Nothing opens while the card id is
     * null.
     */
    private fun showMemberList(memberType: String) {
        val cardId = card?.id ?: return
        cardId.toInt()
        val fragment = GroupMemberListBottomSheetFragment()
        val bundle = Bundle()
        bundle.putString("card_detail_bottom_sheet_type", PresentationUtility.resolveRelativeUrl(memberType))
        fragment.arguments = bundle
        fragment.setListener(object : GroupMemberListBottomSheetFragment.GroupMemberListBottomSheetFragmentListener {
            override fun getCurrentUser(): User? {
                return user
            }

            override fun getGroupIdText(): String? {
                return card?.id
            }

            override fun getGroupName(): String? {
                return memberType
            }

            override fun getGroupId(): Int {
                return 0
            }
        })
        fragment.show(parentFragmentManager, fragment.tag)
    }

    @OnClick(R.id.info_toast_msg)
    fun infoToastMsg() {
        SnackBarUtil.showHtmlSnackbar(context, mCoordinatorLayout, mRemarksToaskMsg)
    }

    @OnClick(R.id.audio_forward)
    fun onAudioForward() {
        onFastForwardChange(true)
    }

    @OnClick(R.id.audio_rewind)
    fun onAudioRewind() {
        onFastForwardChange(false)
    }

    /**
     * PLAYING sends pause, PAUSED sends play and ENDED sends the ended action; any other state,
     * including null before the first tap, loads the playlist. For example, the first tap finds
     * audioMediaState null and calls loadAudio, after which the service's state broadcasts update
     * the state.
     */
    @OnClick(R.id.audio_play_pause)
    fun onAudioPlayPauseClick() {
        cardCopy?.filestack?.getOrNull(0)?.let { filestack ->
            when (audioMediaState) {
                Media.MediaState.PLAYING -> {
                    val intent = Intent(context, AudioPlayerService::class.java)
                    intent.action = "action_media_pause"
                    context?.startService(intent)
                }
                Media.MediaState.PAUSED -> {
                    val intent = Intent(context, AudioPlayerService::class.java)
                    intent.action = "action_media_play"
                    context?.startService(intent)
                }
                Media.MediaState.ENDED -> {
                    val intent = Intent(context, AudioPlayerService::class.java)
                    intent.action = "action_media_ended"
                    context?.startService(intent)
                }
                else -> loadAudio(filestack)
            }
        }
    }

    @OnClick(R.id.image_container)
    fun onImageContainerClick() {
        val imageUrl = ImageUtil.getCardProfileImageUrl(cardCopy)
        if (imageUrl != null) {
            BaseNavigator.navigateToImageViewer(context, imageUrl, card?.title, card?.author, false, false)
        } else {
            showMessage(somethingWentWrongMessage)
        }
    }

    /**
     * Opens the viewer only when the card's own filestack has at least one entry.
     */
    @OnClick(R.id.materialCardView_projectDetailV2_projectImageContainer)
    fun onProjectImageClicked() {
        val filestack = card?.filestack
        if (filestack != null && filestack.size > 0) {
            val imageUrl = ImageUtil.getCardProfileImageUrl(card)
            BaseNavigator.navigateToImageViewer(context, imageUrl, card?.title, card?.author, false, false)
        }
    }

    /**
     * Opens the first project attachment's URL in the browser; nothing happens without an
     * attachment.
     */
    @OnClick(R.id.materialButton_multiQuestionAttachment_seeAttachment)
    fun onSeeAttachmentClick() {
        cardCopy?.filestack?.getOrNull(0)?.let {
            BrowserNavigator.openUrl(context, it.url, card?.title, true, user?.organizationId ?: 0)
        }
    }

    @OnClick(R.id.appCompatImageView_multiQuestionAttachment_videoPlayIcon)
    fun onVideoPlayIconClick() {
        playVideo(cardCopy)
    }

    @OnClick(R.id.appCompatTextView_addSubmissionPreview_submissionLink)
    fun submissionLinkClick() {
        val media = submissionDetails?.media
        // The media URL is preferred and also stored in submissionUrl. Without media, the stored
        // submission's URL is opened, or else the last submissionUrl entered.
        if (media != null) {
            submissionUrl = media.url
            BrowserNavigator.openUrl(context, submissionUrl, null, false, organization?.id ?: 0)
        } else {
            BrowserNavigator.openUrl(context, submissionDetails?.submissionUrl ?: submissionUrl, null, false, organization?.id ?: 0)
        }
    }

    /**
     * Without a stored submission the last entered URL is posted; with one, the first uploaded
     * file is sent to resubmitSubmission or updateSubmission according to resubmittable.
     */
    @OnClick(R.id.materialButton_addSubmissionPreview_submitAssignment)
    fun submitAssignmentClick() {
        if (SystemUtil.isNetworkAvailable(context)) {
            card?.let {
                val details = submissionDetails
                if (details == null) {
                    mProjectDetailV2Presenter.postSubmission(it.id.toInt(), submissionUrl, null)
                } else if (resubmittable) {
                    mProjectDetailV2Presenter.resubmitSubmission(details.id, it.id.toInt(), "", filestackList[0])
                } else {
                    mProjectDetailV2Presenter.updateSubmission(details.id, it.id.toInt(), "", filestackList[0])
                }
            }
        } else {
            onNoNetwork()
        }
    }

    @OnClick(R.id.view_submission)
    fun viewSubmissionClick() {
        BaseNavigator.navigateToProjectViewSubmission(context, card?.id)
    }

    /**
     * Dragging sends nothing; the position is sent once, when the thumb is released.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekAudio(seekBar?.progress ?: 0)
    }

    /**
     * These getters let the child fragments and the base class read the card, user, organization
     * and session held here.
     */
    override fun getCard(): Card? {
        return card
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return sessionManager
    }

    /**
     * Same source string that postCardUpdatedEvent and postSubCardUpdateEvent put on their events.
     */
    override fun getOriginScreen(): String {
        return "project_card_detail_screen"
    }

    fun setUpCardData() {
    }

    fun onCardBound(card: Card?) {
    }

    /**
     * Reports at most one view per load and only once the presenter exists; firstLoad is cleared
     * before the call, so re-entry does not report twice.
     */
    fun trackCardView() {
        if (firstLoad && isPresenterInitialized()) {
            firstLoad = false
            mProjectDetailV2Presenter.trackCardView(card?.id, "Card")
            CleverTapUtil.trackCardViewed(card)
        }
    }

    /**
     * Skips the request without a card or presenter, and inside a pathway when the card's message
     * equals the unauthorized text, ignoring case. The language is sent only for multi-language
     * cards, and the answer arrives in showCardDetails.
     */
    fun loadCardDetails() {
        val currentCard = card
        if (currentCard != null && isPresenterInitialized() && (!fromPathway || !"You are not authorized to access this card".equals(
                currentCard.message,
                ignoreCase = true
            ))
        ) {
            mProjectDetailV2Presenter.getCardWithLanguage(
                currentCard.id,
                forceRefresh,
                user?.uid ?: 0,
                if (PresentationUtility.isMultiLanguageCard(card, organization)) currentCard.language else null
            )
        }
    }

    fun onPromoteCard(card: Card?) {
        if (isPresenterInitialized()) {
            mProjectDetailV2Presenter.promoteCard(card)
        }
    }

    /**
     * Hands the card to the presenter's unPromoteCard when the presenter is ready.
     */
    override fun onCardRefreshed(card: Card?) {
        if (isPresenterInitialized()) {
            mProjectDetailV2Presenter.unPromoteCard(card)
        }
    }

    /**
     * Hands the card and user uid to the presenter's dismissAssignment when the presenter is
     * ready.
     */
    override fun onCardUnpromoted(card: Card?) {
        if (isPresenterInitialized()) {
            mProjectDetailV2Presenter.dismissAssignment(card, user?.uid ?: 0)
        }
    }

    /**
     * Shows the dismiss-assignment message, posts a DISMISS_ASSIGNMENT update for the given card
     * and asks the host to refresh.
     */
    override fun showCardAuthor(card: Card?) {
        showMessage(dismissAssignmentSuccessMessage)
        postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
        paramListener?.onRefresh()
    }

    /**
     * Clears firstLoad, so no later trackCardView reports this card, then syncs progress, binds
     * sharing in the rating fragment and tells the host about the card.
     */
    override fun onShareStarted() {
        card?.let {
            firstLoad = false
            updateCardIntoCache(it)
            ratingFragment?.bindCardSharing(it)
            paramListener?.onCardSelected(it)
        }
    }

    /**
     * Posts a DELETE_EVENT update for the current card, shows the delete success message and asks
     * the host to refresh.
     */
    override fun onLikeSuccess() {
        card?.let {
            postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT)
        }
        showMessage(deleteSuccessMessage)
        paramListener?.onRefresh()
    }

    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        mProjectDetailV2Presenter.executePathwayJourneyAnalyticsRequest(card)
    }

    /**
     * Calls the presenter's deleteCard with the card id, user uid and false, only with a presenter
     * and a non-null card.
     */
    override fun onCardPromoted(card: Card?) {
        if (isPresenterInitialized() && card != null) {
            mProjectDetailV2Presenter.deleteCard(card.id, user?.uid ?: 0, false)
        }
    }

    fun onBookmarkClick(card: Card?) {
        if (isPresenterInitialized()) {
            mProjectDetailV2Presenter.unPromoteCard(card)
        }
    }

    /**
     * Sets the official flag on the card passed in, not on the held card, then posts PROMOTE or
     * UN_PROMOTE and shows the matching message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        card?.let {
            it.isOfficial = isOfficial
            postCardUpdateEvent(
                it,
                if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    override fun onSubscribeStarted() {
        showMessage(somethingWentWrongMessage)
    }

    override fun onDeleteStarted() {
        showMessage(somethingWentWrongMessage)
    }

    override fun showSubscribeError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun showError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun showWarning(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * The message appears only while the fragment is visible to the user; trackCardView runs
     * either way.
     */
    override fun onSubscribeSuccess() {
        if (userVisible) {
            showMessage(somethingWentWrongMessage)
        }
        trackCardView()
    }

    /**
     * Shows the same no-internet snackbar as showNoInternetSnackBar, anchored using the footer
     * fragment's id or 0.
     */
    override fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBar(
            mCoordinatorLayout,
            context,
            user?.organizationId ?: 0,
            footerFragment?.id ?: 0
        )
    }

    /**
     * Replaces the card, updates the footer, syncs progress and posts an updated-card event for
     * other screens; a null card is ignored.
     */
    override fun onFooterCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            footerFragment?.updateCard(card)
            updateCardIntoCache(card)
            postCardUpdatedEvent(card)
        }
    }

    /**
     * Uses the same pattern as onActivityCreated, so forceRefresh is set only for this one
     * request; with a null card the card already held is reloaded.
     */
    override fun onCardLanguageChanged(card: Card?) {
        if (card != null) {
            this.card = card
        }
        forceRefresh = true
        loadCardDetails()
        forceRefresh = false
    }

    /**
     * Only the current card's id is handled: its state becomes started, the host is told and a
     * CARD_STARTED_EVENT is posted.
     */
    override fun onCardDeleted(cardId: String) {
        val currentCard = card
        if (currentCard != null && currentCard.id == cardId) {
            currentCard.completionState = Assignment.TYPE_STARTED
            paramListener?.onCardSelected(currentCard)
            postCardUpdateEvent(currentCard, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT)
        }
    }

    /**
     * Replaces the reference only; nothing is rebound until the next bindCardData.
     */
    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
        }
    }

    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        if (contentAnalytics != null) {
            // Deletion is offered only when the card is in no pathway and no journey; otherwise
            // the in-use dialog is shown. This result is the answer to executePathwayJourneyAnalyticsRequest from
            // onCardDeleted.
            if (contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                DialogBuilderUtil.showDeleteCardDialog(
                    context,
                    DialogInterface.OnClickListener { _, _ ->
                        mProjectDetailV2Presenter.deleteCard(card?.id ?: "", user?.uid ?: 0, false)
                    },
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            } else {
                DialogBuilderUtil.showCardInUseDialog(
                    context,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            }
        }
    }

    /**
     * Every button dismisses the dialog, and only the positive button asks the rating fragment to
     * mark the card incomplete.
     */
    fun showRemoveRatingDialog(card: Card?) {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                ratingFragment?.markAsIncomplete(card)
            }
        }
        DialogBuilderUtil.showConfirmationDialog(
            context,
            pleaseNoteStr,
            markAsIncompleteMessageStr,
            confirmStr,
            cancelLabel,
            listener,
            null,
            true,
            0
        )
    }

    /**
     * Writes the details onto the card as well, so a later createCardCopy, which reloads
     * submissionDetails from the card, keeps them.
     */
    override fun showSubmissionDetails(projectSubmissionDetails: ProjectSubmissionDetails?) {
        submissionDetails = projectSubmissionDetails
        card?.let {
            it.projectSubmissionDetails = projectSubmissionDetails
            updateCardIntoCache(it)
        }
        showSubmissionPreview()
    }

    /**
     * Clears the submission on both the card and the field, so resubmittable is no longer
     * consulted and the next submission goes to postSubmission.
     */
    override fun refreshSubmission() {
        card?.let {
            it.projectSubmissionDetails = null
            updateCardIntoCache(it)
        }
        submissionDetails = null
        showAddSubmissionButton()
    }

    /**
     * Sets the card state to initialized. A null markAsComplete makes both safe calls null, so the
     * plain branch runs; it posts an update with no state and, inside a pathway or journey, the
     * incomplete-pathway event.
     */
    override fun onMarkAsCompleteSaved(markAsComplete: MarkAsComplete?) {
        card?.completionState = Assignment.TYPE_INITIALIZED
        card?.let {
            paramListener?.onCardSelected(it)
            updateCardIntoCache(it)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdateEvent(it, null)
                if (fromPathway) {
                    postMarkAsIncompletePathwayEvent()
                }
            } else {
                postSubCardUpdateEvent(it, markAsComplete!!, UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT)
                updateConsumptionProgress(markAsComplete)
            }
        }
    }

    /**
     * Sets the card state to completed and posts either a plain completion event or, when
     * completion lists came back, a sub-card completion event followed by a progress update on the
     * host.
     */
    override fun onCardMarkedComplete(markAsComplete: MarkAsComplete?) {
        card?.completionState = Assignment.TYPE_COMPLETED
        card?.let {
            updateCardIntoCache(it)
            if (markAsComplete?.pathwayCompletion == null && markAsComplete?.journeyCompletion == null) {
                postCardUpdateEvent(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            } else {
                // As in onMarkAsCompleteSaved, markAsComplete is non-null whenever this branch
                // runs.
                postSubCardUpdateEvent(it, markAsComplete!!, UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT)
                updateConsumptionProgress(markAsComplete)
            }
        }
    }

    override fun onCommentAdded(card: Card?, comment: Comment?) {
        if (card != null) {
            this.card = card
            commentFragment?.addComment(card, comment)
            // Scrolls to the bottom after layout, so the newly added comment is in view.
            mNestedScrollView.post {
                mNestedScrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * Stores the metrics for the tap handlers that open member lists; a null result leaves the
     * previous counts shown.
     */
    override fun showMetrics(projectCardMetricInfo: ProjectCardMetricInfo?) {
        if (projectCardMetricInfo != null) {
            metricInfo = projectCardMetricInfo
            mAssignedCountView.text = projectCardMetricInfo.projectAssignedCount.toString()
            mSubmittedCountView.text = projectCardMetricInfo.projectSubmissionCount.toString()
            mGradedCountView.text = projectCardMetricInfo.projectSubmissionGradeCount.toString()
        }
    }

    override fun showCardDetails(card: Card?) {
        if (card != null) {
            // The fetched card takes startDate, locked and isPrivate from the card already held.
            this.card?.let { currentCard ->
                card.startDate = currentCard.startDate
                card.locked = currentCard.locked
                card.isPrivate = currentCard.isPrivate
            }
            this.card = card
            createCardCopy()
            bindCardData()
            updateCardIntoCache(card)
            postCardUpdateEvent(card, null)
            // Overlays are recomputed only on a forced refresh, which swipe refresh keeps set
            // until now.
            if (forceRefresh) {
                updateConsumptionViews()
            }
        }
        // These run even for a null card, so the refresh spinner always stops and the view is
        // tracked once.
        forceRefresh = false
        stopRefreshing()
        trackCardView()
    }

    /**
     * Copies the key to every entry whose handle equals fsHandler; other entries and a null result
     * are left alone.
     */
    override fun onFileUploaded(filestack: Filestack?, fsHandler: String?) {
        if (filestack != null) {
            for (filestackData in filestackList) {
                if (filestackData.handle.equals(fsHandler)) {
                    filestackData.key = filestack.key
                }
            }
        }
    }

    /**
     * Opens the shared bottom sheet with the resolved type and the given users, passing screenName
     * as the source screen; a null list opens nothing.
     */
    override fun showUsers(userType: String?, users: List<User>?) {
        if (users != null) {
            val bottomSheetFragment = CardDetailGroupChannelBottomSheetFragment<User>()
            val args = Bundle()
            args.putString("card_detail_bottom_sheet_type", PresentationUtility.resolveRelativeUrl(userType))
            bottomSheetFragment.arguments = args
            bottomSheetFragment.attachListener(
                object : CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<User> {
                    override fun getUser(): User? {
                        return user
                    }

                    override fun getItems(): List<User>? {
                        return users
                    }

                    override fun getSourceScreen(): String? {
                        return this@ProjectDetailV2Fragment.screenName
                    }
                }
            )
            bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
        }
    }

    companion object {

        /**
         * The card, flags and index are set straight on the new instance's fields rather than
         * through fragment arguments.
         */
        fun newInstance(
            card: Card?,
            isFromPathwayOrJourneyConsumption: Boolean,
            cardIndexPosition: Int
        ): ProjectDetailV2Fragment {
            val instance = ProjectDetailV2Fragment()
            instance.card = card
            instance.fromPathway = isFromPathwayOrJourneyConsumption
            instance.standalone = !isFromPathwayOrJourneyConsumption
            instance.cardIndex = cardIndexPosition
            return instance
        }
    }
}
