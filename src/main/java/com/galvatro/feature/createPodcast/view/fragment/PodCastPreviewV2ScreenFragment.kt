/*
 * Previews a recorded or imported audio clip so the user can title it, add a cover image, play,
 * seek or replace the audio, and then go on to the card-creation settings screen. onCreate reads
 * the user, organization, screen type and edit card from the host activity. onCreateView binds
 * views and creates the MediaPlayer. onActivityCreated derives edit mode, prepares the player,
 * injects the presenter and registers the upload broadcast receiver. Next starts an upload through
 * UploadService; the receiver stores the returned Filestack and asks the presenter for metadata,
 * and onFileStackUploaded (for audio) or showError then build the PostInsight. The filestacks
 * list, the player and the mode flags are shared by all these steps.
 */
package com.galvatro.feature.createPodcast.view.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.EclDurationMetaData
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.createInsight.di.components.PostInsightComponent
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter
import com.galvatro.feature.createPodcast.view.PodcastPreviewView
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import java.io.File
import java.net.URLConnection
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * The fragment is the presenter's PodcastPreviewView, so metadata results come back through
 * onFileStackUploaded and showError. Its host reaches it through screenInterface, which is set
 * only when the activity is a PodcastPreviewScreenActivity.
 */
@Instrumented
class PodCastPreviewV2ScreenFragment : LoadDataFragment(), PodcastPreviewView {

    /**
     * Created on demand in setupViews and createAudioInsight, filled from the card in edit mode,
     * and replaced by any CardCreationSettingEvent that carries a value; createAudioInsight writes
     * the duration into it before handing it on.
     */
    private var cardCreationSetting: CardCreationSetting? = null

    private var user: User? = null

    private var organization: Organization? = null
    /**
     * Taken from the user (0 without one) and passed back to the host through setOrganizationId.
     */
    private var organizationId: Int = 0
    /**
     * Holds a parsed ARGB colour int of the organization's primary colour, not an index; it is
     * passed as the colour of the long-URL info dialog.
     */
    private var colorIndex: Int = 0
    /**
     * Set to the host activity in onCreate; the cancel handler and showUploadingDialog cast it to
     * Activity.
     */
    private var context: Context? = null
    private var screenInterface: PodcastPreviewScreenInterface? = null
    private var bottomSheet: PodcastPreviewBottomSheet? = null
    /**
     * Created in onCreateView and released and set to null in onDestroyView; every use goes
     * through ?. so calls after destruction do nothing.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Path or URI string of the audio to preview and upload; set by newInstance and replaced by
     * setRetryResultData. In create mode it is the player's data source.
     */
    private var audioFilePath: String? = null
    private var card: Card? = null
    private var screenType: String? = null
    /**
     * True only for the two edit screen types checked in onActivityCreated; it picks the player
     * source, the title text and the upload path in onNextClick.
     */
    private var isEditMode: Boolean = false
    /**
     * Set only by setRetryResultData; once true, Next always uploads the audio again.
     */
    private var isAudioReplaced: Boolean = false
    /**
     * Selects how the upload Selection is built and whether the uploaded audio is labelled mp3
     * (import) or m4a (recording).
     */
    private var isAudioImport: Boolean = false
    private var isThumbnailSelected: Boolean = false
    private var isThumbnailReady: Boolean = false
    /**
     * Playback position in milliseconds shared by the polling runnable, rewind, forward and
     * seek-bar release.
     */
    private var currentPosition: Int = 0
    private var duration: Int = 0
    /**
     * Holds the last uploading dialog shown; dismissUploadDialog and onDestroyView close only this
     * one.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Must be set before startUploadService, which copies it into the intent; the receiver reads
     * the type back from the broadcast, not from this field.
     */
    private var uploadingType: String? = null
    private var thumbnailPath: String? = null
    /**
     * Uploaded file entries passed to the PostInsight. The receiver removes an existing audio
     * entry before adding new audio, and setThumbnailImage removes an image entry before uploading
     * a new one, so each upload replaces its kind instead of stacking.
     */
    private var filestacks: ArrayList<Filestack> = ArrayList()

    /**
     * Injected in registerForEvents; the isInitialized checks in onStart and onDestroyView cover
     * the case where that injection did not run.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Injected in registerForEvents, which also attaches this fragment as its view; onDestroyView
     * detaches it.
     */
    @Inject
    lateinit var mPodCastPreviewPresenter: PodcastPreviewPresenter

    @BindView(R.id.cl_podCastCardCreationV2_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mUploadImageInfoContainer: ConstraintLayout

    @BindView(R.id.cardView_cardCreationV2_thumbnailContainer)
    lateinit var mCardViewImageContainer: CardView

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mCardImageView: AppCompatImageView

    @BindView(R.id.iv_cardCreationV2_deleteThumbnail)
    lateinit var mDeleteThumbnail: AppCompatImageView

    @BindView(R.id.tv_cardCreationV2_videoIcon)
    lateinit var mVideoIconIv: AppCompatImageView

    @BindView(R.id.edt_podCastCardCreationV2_titleField)
    lateinit var mEdtTitleEditor: AppCompatEditText

    @BindView(R.id.btn_podCastCardCreationV2_upload)
    lateinit var mUploadThumbnailBtn: MaterialButton

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.btn_podCastCardCreationV2_next)
    lateinit var mNextBtn: MaterialButton

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentDesc)
    lateinit var mAttachmentDescLabelTv: AppCompatTextView

    @BindView(R.id.btn_podCastCardCreationV2_retry)
    lateinit var mRetryBtn: AppCompatButton

    @BindView(R.id.tv_podCastCardCreationV2_startTimer)
    lateinit var mSeekBarStartTimeTV: AppCompatTextView

    @BindView(R.id.tv_podCastCardCreationV2_endTimer)
    lateinit var mSeekBarEndTimeTV: AppCompatTextView

    @BindView(R.id.sb_media_sheet_progress)
    lateinit var mPodCastProgressSeekBar: SeekBar

    @BindView(R.id.iv_podCastCardCreationV2_playPauseImage)
    lateinit var mPlayPauseImageView: AppCompatImageButton

    @BindView(R.id.iv_podCastCardCreationV2_audioRewind)
    lateinit var mRewindTV: AppCompatImageView

    @BindView(R.id.iv_podCastCardCreationV2_audioForward)
    lateinit var mForwardTV: AppCompatImageView

    @BindView(R.id.cl_podCastCardCreationV2_podCastPlayerContainer)
    lateinit var mPodcastPlayerContainer: ConstraintLayout

    /**
     * Bound to the pause icon and shown while audio plays; mPauseDrawableIcon below is the play
     * icon shown while paused or finished.
     */
    @BindDrawable(R.drawable.ic_pause_pod_audio)
    lateinit var mPlayDrawableIcon: Drawable

    @BindDrawable(R.drawable.ic_big_card_v2_audio_play)
    lateinit var mPauseDrawableIcon: Drawable

    /**
     * Shown on the start timer after playback completes.
     */
    @BindString(R.string.tele_record_default_time)
    lateinit var mDefaultTime: String

    @BindString(R.string.podcast_text)
    lateinit var mPodCastPreviewText: String

    @BindString(R.string.upload_new_file_text)
    lateinit var mStringUploadNewFile: String

    @BindString(R.string.change_image)
    lateinit var mChangeImageText: String

    @BindString(R.string.podcast_preview_add_cover_image)
    lateinit var mAddCoverImageText: String

    @BindDrawable(R.drawable.ic_create_card_upload)
    lateinit var mUploadIcon: Drawable

    @BindString(R.string.create_upload_label)
    lateinit var mStringUpload: String

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    @BindString(R.string.retry_label)
    lateinit var mStringRetry: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindString(R.string.podcast_edit_text)
    lateinit var mStringEditPodcast: String

    @BindString(R.string.next_button_text)
    lateinit var mStringNext: String

    @BindString(R.string.podcast_preview_listen_text)
    lateinit var mListenText: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmPodcastTitle: String

    @BindString(R.string.are_you_sure_want_cancel_label)
    lateinit var mCancelPodcastMessage: String

    @BindString(R.string.screen_label_channel)
    lateinit var mChannelText: String

    @BindString(R.string.assign_my_group_list_title)
    lateinit var mGroupText: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualText: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelText: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindString(R.string.no)
    lateinit var mNoStr: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mCreateAudioPostSuccessfulMessage: String

    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    lateinit var mCreateForumPostSuccessfulMessageForPathway: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrong: String

    @BindString(R.string.create_forum_post_not_successful_message)
    lateinit var mCreateAudioPostNotSuccessfulMessage: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mShowNoInternetMessage: String

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    /**
     * Format string that formatTime fills with two numbers, whole minutes and remaining seconds.
     */
    @BindString(R.string.bind_two_double_string)
    lateinit var mTwoDoubleStringBinder: String

    @BindString(R.string.maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    /**
     * Returned by ButterKnife.bind in onCreateView and unbound in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    /**
     * Both options hand the choice to the host, true for importing a file and false for recording
     * again, then close the sheet.
     */
    private var bottomSheetListener = object : PodcastPreviewBottomSheet.PodcastPreviewBottomSheetListener {
        override fun onClickImportAudio() {
            screenInterface?.openPodcastRetry(true)
            bottomSheet?.dismiss()
        }

        override fun onClickRecordAudio() {
            screenInterface?.openPodcastRetry(false)
            bottomSheet?.dismiss()
        }
    }

    // Receives the upload status broadcast sent by the upload service.
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any status other than "complete", including a missing one, takes the failure branch
            // below.
            val status: String? = intent.getStringExtra("status")
            val uploadingType: String? = intent.getStringExtra("uploadingType")
            if ("complete".equals(status, true)) {
                val selection: Selection? = intent.getParcelableExtra("selection")
                val fileLink = intent.getSerializableExtra("fileLink") as FileLink
                val filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                // A new audio upload first drops the existing audio entry, and its mimetype is set
                // by isAudioImport rather than taken from the selection; non-audio uploads keep
                // the selection's mimetype.
                selection?.let {
                    if (it.mimeType?.contains("audio") == true) {
                        removeAudioFilestacks()
                        filestack.mimetype = if (!isAudioImport) "audio/x-m4a" else "audio/mp3"
                    } else {
                        filestack.mimetype = it.mimeType
                    }
                }
                if (fileLink.isNotNull()) {
                    dismissUploadDialog()
                    // A URL longer than 2048 characters is not stored: an info dialog is shown and
                    // deleteThumbnailImage clears the cover image views and removes any image
                    // entry, whatever the upload type was.
                    if (filestack.url.length > 2048) {
                        DialogBuilderUtil.showInfoDialog(this@PodCastPreviewV2ScreenFragment.context, mSupportOnly2048Characters, "", colorIndex) {
                            it.dismiss()
                        }
                        deleteThumbnailImage()
                    } else {
                        // The entry is stored first; onFileStackUploaded later finds it by handle
                        // to fill in its key. If fileUrl is not a valid string no metadata request
                        // is made, and this upload does not reach createAudioInsight.
                        filestacks.add(filestack)
                        val fileUrl = FilestackUtil.getFileUrl(this@PodCastPreviewV2ScreenFragment.context, fileLink.handle, user)
                        if (PresentationUtility.isValidString(fileUrl)) {
                            mPodCastPreviewPresenter.fetchFileStackMetaData(fileUrl, fileLink.handle, uploadingType)
                        }
                    }
                }
            } else {
                // On failure the dialog closes, an error is shown and the Next button is
                // re-evaluated, so the user can press Next again.
                dismissUploadDialog()
                showMessage(mSomethingWentWrong)
                hideLoading()
                updateNextButton(hasTitleAndAudio())
            }
        }
    }

    /**
     * Polls the player every 500 ms while it plays, updating the start timer and seek bar; once
     * the player is not playing it stops rescheduling itself. Example: a position of 65400 ms is
     * shown through formatTime as 1 minute and 5 seconds.
     */
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            try {
                mediaPlayer?.let { player ->
                    if (player.isPlaying) {
                        currentPosition = player.currentPosition
                        if (::mSeekBarStartTimeTV.isInitialized) {
                            mSeekBarStartTimeTV.text = formatTime(currentPosition)
                        }
                        if (::mPodCastProgressSeekBar.isInitialized) {
                            mPodCastProgressSeekBar.progress = currentPosition
                        }
                        mSeekBarStartTimeTV.postDelayed(this, 500)
                    } else {
                        mSeekBarStartTimeTV.removeCallbacks(this)
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in mUpdateTime : ${e.message}")
                }
            }
        }
    }

    /**
     * Asks for confirmation in the organization's colour; of the two handlers, the first only
     * dismisses the dialog and the second finishes the host activity with the exit transition.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun cancelPodcastClick() {
        // Falls back to organization id 0 when there is no user.
        val headerColor: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        DialogBuilderUtil.showConfirmationDialog(context, mConfirmPodcastTitle, mCancelPodcastMessage, mNoStr, mYesStr, headerColor,
                { dialogInterface, _ -> dialogInterface?.dismiss() },
                { _, _ ->
                    (context as Activity).finish()
                    (context as Activity).overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                })
    }

    /**
     * Shows the attachment options and passes the chosen option to the host with image-only set;
     * the picked image comes back through setThumbnailImage.
     */
    @OnClick(R.id.btn_podCastCardCreationV2_upload)
    fun uploadThumbnailClick() {
        isThumbnailSelected = false
        context?.let {
            CardCreateExtensionUtil.showAttachmentOptions(it, object : AttachmentActionCallback {
                override fun onOptionSelected(optionName: String?) {
                    screenInterface?.onAttachmentSelected(optionName, false, true)
                }
            }, true, false, true, false)
        }
    }

    /**
     * Rewinds 10 seconds, clamped at 0: at 7000 ms the target -3000 becomes 0, at 25000 ms it
     * becomes 15000. Seek bar, player and label are updated together.
     */
    @OnClick(R.id.iv_podCastCardCreationV2_audioRewind)
    fun onRewindClick() {
        mediaPlayer?.let { player ->
            val totalTime = player.currentPosition - 10000
            if (totalTime <= 0) {
                currentPosition = 0
            } else {
                currentPosition = totalTime
            }
            mPodCastProgressSeekBar.progress = currentPosition
            mediaPlayer?.seekTo(currentPosition)
            mSeekBarStartTimeTV.text = formatTime(currentPosition)
        }
    }

    /**
     * Skips forward 10 seconds, clamped to the duration: with a 60000 ms clip at 55000 ms the
     * target 65000 becomes 60000.
     */
    @OnClick(R.id.iv_podCastCardCreationV2_audioForward)
    fun onForwardClick() {
        mediaPlayer?.let { player ->
            val playTime = player.currentPosition + 10000
            if (playTime >= player.duration) {
                currentPosition = player.duration
            } else {
                currentPosition = playTime
            }
            mPodCastProgressSeekBar.progress = currentPosition
            mediaPlayer?.seekTo(currentPosition)
            mSeekBarStartTimeTV.text = formatTime(currentPosition)
        }
    }

    /**
     * A new bottom sheet is built on each click and shares the one listener.
     */
    @OnClick(R.id.btn_podCastCardCreationV2_retry)
    fun onRetryClick() {
        bottomSheet = PodcastPreviewBottomSheet()
        bottomSheet?.setPodcastPreviewBottomSheetListener(bottomSheetListener)
        bottomSheet?.show(childFragmentManager, bottomSheet?.tag)
    }

    /**
     * Toggles playback. Starting posts the polling runnable; pausing needs no removal because the
     * runnable stops itself on its next tick when isPlaying is false. Exceptions from the player
     * are only logged.
     */
    @OnClick(R.id.iv_podCastCardCreationV2_playPauseImage)
    fun playPauseAudioButtonPress() {
        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.pause()
                    if (::mPlayPauseImageView.isInitialized) {
                        mPlayPauseImageView.setImageDrawable(mPauseDrawableIcon)
                    }
                } else {
                    it.start()
                    mSeekBarStartTimeTV.post(updateTimeRunnable)
                    if (::mPlayPauseImageView.isInitialized) {
                        mPlayPauseImageView.setImageDrawable(mPlayDrawableIcon)
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception happened In Podcast Preview: ${e.message}")
                }
            }
        }
    }

    /**
     * Returns the cover area to its empty state and drops any image entry; the receiver also calls
     * this when an uploaded URL is too long.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteThumbnail)
    fun deleteThumbnailImage() {
        mCardImageView.setImageDrawable(null)
        hideView(mCardViewImageContainer)
        removeImageFilestacks()
        showView(mAttachmentDescLabelTv)
        hideView(mDeleteThumbnail)
        showView(mUploadThumbnailBtn)
        mUploadThumbnailBtn.text = mStringUpload
        mUploadThumbnailBtn.icon = mUploadIcon
    }

    @OnClick(R.id.btn_podCastCardCreationV2_next)
    fun onNextClick() {
        // In edit mode the audio is uploaded again only after it was replaced; otherwise the
        // card's existing audio is reused. In create mode an audio entry that is already uploaded
        // skips a second upload, unless the audio was replaced since.
        if (isEditMode) {
            if (isAudioReplaced) {
                pickAudioAndUpload(false)
            } else {
                createAudioInsight()
            }
        } else {
            // An audio entry exists here only after an earlier upload reached the receiver.
            if (hasAudioFilestack() && !isAudioReplaced) createAudioInsight()
            else {
                pickAudioAndUpload(false)
            }
        }
    }

    /**
     * Pauses playback when the fragment leaves the foreground and shows the play icon; the polling
     * runnable then ends on its next tick.
     */
    override fun onPause() {
        super.onPause()
        try {
            mediaPlayer?.let {
                if (it.isPlaying) {
                    it.pause()
                    if (::mPlayPauseImageView.isInitialized) {
                        mPlayPauseImageView.setImageDrawable(mPauseDrawableIcon)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onPause() :%s", e.message)
            }
        }
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus treats as an error, when
     * onStart runs again.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (::mEventBus.isInitialized && !mEventBus.isRegistered(this)) mEventBus.register(this)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> ${e.message}")
            }
        }
    }

    /**
     * screenType comes from onCreate, so edit mode can be known only after it. In edit mode the
     * player plays the card's first filestack URL; otherwise it plays audioFilePath.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isEditMode = "bottom_sheet_edit_screen".equals(screenType, true) || "edit_pathway_request".equals(screenType, true)
        try {
            context?.let {
                mediaPlayer?.run {
                    if (isEditMode) {
                        if (card != null && card?.filestack.isNotNull() && card?.filestack.isNotNullOrEmpty()) {
                            card?.filestack?.get(0)?.run {
                                setDataSource(it, Uri.parse(url))
                            }
                        }
                    } else {
                        setDataSource(it, Uri.parse(audioFilePath))
                    }
                    prepareAsync()
                    // Once prepared, the end label and seek bar maximum take the duration in
                    // milliseconds; 185000 ms is shown as 3 minutes and 5 seconds.
                    setOnPreparedListener {
                        try {
                            if (::mSeekBarEndTimeTV.isInitialized) {
                                mSeekBarEndTimeTV.text = "${formatTime(mediaPlayer?.duration)}"
                            }
                            if (::mPodCastProgressSeekBar.isInitialized) {
                                mPodCastProgressSeekBar.max = mediaPlayer?.duration ?: 0
                            }
                        } catch (e: Exception) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Exception in mediaPlayer.setOnPreparedListener ==>> %s", e.message)
                            }
                        }
                    }

                    // At the end of playback the icon returns to play, the start label to its
                    // default text and the seek bar to 0.
                    setOnCompletionListener {
                        try {
                            if (::mPlayPauseImageView.isInitialized) {
                                mPlayPauseImageView.setImageDrawable(mPauseDrawableIcon)
                            }
                            if (::mSeekBarEndTimeTV.isInitialized) {
                                mSeekBarEndTimeTV.text = "${formatTime(mediaPlayer?.duration)}"
                            }
                            if (::mSeekBarStartTimeTV.isInitialized) {
                                mSeekBarStartTimeTV.text = mDefaultTime
                            }
                            if (::mPodCastProgressSeekBar.isInitialized) {
                                mPodCastProgressSeekBar.progress = 0
                            }
                        } catch (e: Exception) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Exception in mediaPlayer.setOnCompletionListener ==>> %s", e.message)
                            }
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in Podcast Preview: %s", e.message)
            }
        }
        // Injection and receiver registration happen only with a context, and come before
        // setupActionBar and setupViews, which rely on bound views and isEditMode.
        context?.let { registerForEvents() }
        setupActionBar()
        setupViews()
    }

    /**
     * performClick keeps the touch accessible; the field becomes focusable, its hint is cleared,
     * and returning false lets the EditText handle the touch as usual.
     */
    private fun onTitleTouch(view: View, event: MotionEvent?): Boolean {
        view.performClick()
        mEdtTitleEditor.isFocusableInTouchMode = true
        mEdtTitleEditor.hint = ""
        return false
    }

    /**
     * Sets up the empty cover state, hides upload controls for users without upload permission,
     * re-checks Next on each title change and seeks only when the user releases the seek bar. It
     * ends by loading the edit card, if any.
     */
    private fun setupViews() {
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }
        resetThumbnailViews()
        if (!UserPermissionUtil.hasUploadPermission(user)) {
            hideView(mUploadImageInfoContainer)
            hideView(mUploadThumbnailBtn)
        }
        mNextBtn.text = mStringNext
        mRetryBtn.text = mStringRetry
        mEdtTitleEditor.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateNextButton(hasTitleAndAudio())
            }

            override fun afterTextChanged(s: Editable) { }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
        })

        mEdtTitleEditor.setOnTouchListener { view, motionEvent -> onTitleTouch(view, motionEvent) }
        mPodCastProgressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { }

            override fun onStartTrackingTouch(seekBar: SeekBar?) { }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    currentPosition = seekBar.progress
                    mediaPlayer?.seekTo(currentPosition)
                    if (::mSeekBarStartTimeTV.isInitialized) {
                        mSeekBarStartTimeTV.text = formatTime(currentPosition)
                    }
                }
            }
        })
        // Checked once for the blank title, then again inside loadCardForEdit after the card's
        // title is filled in.
        updateNextButton(hasTitleAndAudio())
        loadCardForEdit()
    }

    /**
     * Runs only when the host returned a card. Its non-empty filestackCopy replaces the working
     * list, so Next in edit mode without new audio reuses the card's files.
     */
    private fun loadCardForEdit() {
        card?.run {
            prepareCardForEdit()
            if (filestackCopy.isNotNullOrEmpty()) {
                filestacks = filestackCopy as ArrayList<Filestack>
            }
            populateFromCard()
            updateNextButton(hasTitleAndAudio())
        }
    }

    /**
     * Only in edit mode: fills the creation settings from the card and marks its metadata as HTML,
     * matching the HTML title that createAudioInsight produces.
     */
    private fun prepareCardForEdit() {
        card?.let {
            if (isEditMode) {
                CardCreateExtensionUtil.populateCreationSetting(context, it, cardCreationSetting, isEditMode)
                it.cardMetadatum?.isHtmlContent = true
            }
        }
    }

    /**
     * Initial cover state: upload labels and button visible, no image and no delete icon.
     */
    private fun resetThumbnailViews() {
        showView(mUploadImageInfoContainer)
        showView(mAttachmentLabelTv)
        showView(mAttachmentDescLabelTv)
        hideView(mCardViewImageContainer)
        hideView(mDeleteThumbnail)
        showView(mUploadThumbnailBtn)
    }

    /**
     * The counter rises once per visited entry and any stops at the first audio match, so
     * fileIndex is that entry's index. Example: [image, audio, audio] stops at 1 and removes it,
     * leaving one audio entry. Without a match any returns false and nothing is removed; on an
     * empty list fileIndex stays -1.
     */
    private fun removeAudioFilestacks() {
        var fileIndex = -1
        val trueCaseIndex: Boolean = filestacks.any { filestack ->
            fileIndex++
            CardTypeUtil.isAudio(filestack.mimetype)
        }
        if (fileIndex > -1 && trueCaseIndex) {
            filestacks.removeAt(fileIndex)
        }
    }

    /**
     * Same first-match removal as removeAudioFilestacks, for the first entry with an image
     * mimetype.
     */
    private fun removeImageFilestacks() {
        var fileIndex = -1
        val trueCaseIndex: Boolean = filestacks.any { filestack ->
            fileIndex++
            CardTypeUtil.isImageMimeType(filestack.mimetype)
        }
        if (fileIndex > -1 && trueCaseIndex) {
            filestacks.removeAt(fileIndex)
        }
    }

    /**
     * Matches any mimetype containing "audio", such as the "audio/x-m4a" and "audio/mp3" values
     * set by the receiver.
     */
    private fun hasAudioFilestack(): Boolean = filestacks.any { filestack ->
        filestack.mimetype.contains("audio")
    }

    /**
     * Checks only that the title is non-blank after trimming; "   " gives false. Audio is not
     * checked.
     */
    private fun hasTitleAndAudio(): Boolean = mEdtTitleEditor.isNotNull() && mEdtTitleEditor.text.isNotNull() && ((mEdtTitleEditor.text.toString().trim()).length > 0)

    /**
     * Does nothing without audioFilePath. Offline it only re-evaluates Next and hides loading.
     * Online it builds one Selection (from the file for recordings, from the URI for imports),
     * initialises the upload client and starts the service. The dialog appears only when a
     * selection was built; with none, startUploadService shows an error instead.
     */
    private fun pickAudioAndUpload(isImageUploadRequest: Boolean) {
        try {
            audioFilePath?.let {
                if (SystemUtil.isNetworkAvailable(context)) {
                    SystemUtil.hideKeyboard(context, mEdtTitleEditor)
                    val file = File(it)
                    val selectionList = ArrayList<Selection>()
                    val selection: Selection? = if (!isAudioImport) createSelectionFromFile(file)
                    else ImageUtil.getSelectionFromUri(context, Uri.parse(audioFilePath))
                    if (selection.isNotNull()) {
                        selection?.let { selectedItem ->
                            selectionList.add(selectedItem)
                        }
                    }
                    // Set before startUploadService, which copies it into the intent;
                    // onFileStackUploaded later proceeds only for this type.
                    uploadingType = AUDIO_UPLOAD
                    val config = FilestackUtil.getConfig(context, user)
                    Util.initializeClient(config, null)
                    startUploadService(selectionList)
                    if (selectionList.isNotEmpty()) showUploadingDialog(context, it)
                } else {
                    updateNextButton(hasTitleAndAudio())
                    hideLoading()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("inside Exception file browser selections : %s", e.message)
            }
        }
    }

    /**
     * Names containing ".mp3" get "audio/mp3"; others take the type guessed from the file name.
     * Any exception, for example from a type that cannot be guessed and so fails the non-null
     * String, ends in a null result.
     */
    private fun createSelectionFromFile(file: File?): Selection? {
        try {
            if (file.isNotNull()) {
                val fileName = file?.name
                val length = file?.length()?.toInt()
                val type: String = if (fileName.isNotNull() && fileName?.contains(".mp3") == true) "audio/mp3" else URLConnection.guessContentTypeFromName(file?.name)
                if (length.isNotNull()) {
                    return Selection("device", Uri.fromFile(file), length!!, type, fileName)
                }
            }
        } catch (_: Exception) { }
        return null
    }

    /**
     * Builds the PostInsight from the HTML title, the "audio" subtype and the audio-first file
     * list. The player's duration in whole seconds is copied into the card's ECL metadata (created
     * if missing) and the creation settings, then the settings screen opens. Example: 185432 ms
     * gives 185.
     */
    private fun createAudioInsight() {
        val postInsight = PostInsight()
        if (::mEdtTitleEditor.isInitialized && mEdtTitleEditor.text.isNotNull()) {
            postInsight.message = HtmlUtils.toHtml(mEdtTitleEditor.text.toString())
        }
        postInsight.cardSubtype = "audio"
        postInsight.filestack = reorderAudioFirst(filestacks)
        mediaPlayer?.let {
            postInsight.duration = (it.duration / 1000).toLong()
        }
        if (card.isNotNull() && card?.eclDurationMetadata.isNull()) {
            card?.eclDurationMetadata = EclDurationMetaData()
        }
        card?.eclDurationMetadata?.calculatedDuration = postInsight.duration
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }
        cardCreationSetting?.mDuration = postInsight.duration
        CardNavigator.openCardCreationSettingsWithSelection(context, "audio", card, isEditMode, cardCreationSetting, postInsight, null, user, null, screenType)
    }

    // Moves the first audio file to the front of the list.
    fun reorderAudioFirst(fsList: ArrayList<Filestack>?): List<Filestack>? {
        // Reorders the given list in place and returns that same list; null, empty or single-entry
        // lists are returned unchanged. find stops at the first audio entry, so the counter is its
        // index: [image, audio] becomes [audio, image]. Without audio, find returns null and
        // nothing moves.
        if (fsList != null && fsList.isNotNullOrEmpty() && fsList.size > 1) {
            var indexOfAudio = -1
            val trueCaseIndex = fsList.find { fs ->
                indexOfAudio++
                if (CardTypeUtil.isAudio(fs.mimetype)) {
                    return@find true
                }
                return@find false
            }

            if (trueCaseIndex.isNotNull() && indexOfAudio > -1) {
                fsList.removeAt(indexOfAudio)
                trueCaseIndex?.let {
                    fsList.add(0, it)
                }
            }
        }
        return fsList
    }

    /**
     * Uploads one thumbnail selection through the same client setup and service as audio,
     * previewing it from the selection URI's path; a null selection does nothing.
     */
    private fun uploadSelection(selection: Selection?) {
        if (selection != null) {
            try {
                val config = FilestackUtil.getConfig(context, user)
                Util.initializeClient(config, null)
                val selectionList = ArrayList<Selection>()
                selectionList.add(selection)
                if (selectionList.size > 0) {
                    startUploadService(selectionList)
                    showUploadingDialog(context, selection.uri?.path)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in uploadItem : %s", e.message)
                }
            }
        }
    }

    /**
     * Shows a non-cancelable dialog with the file decoded as a dimmed preview and a spinner. It is
     * skipped without a path or when the host is finishing, and it stays until dismissUploadDialog
     * or onDestroyView closes it.
     */
    private fun showUploadingDialog(context: Context?, imagePath: String?) {
        try {
            if (imagePath != null && context.isNotNull()) {
                if (!(context as Activity).isFinishing) {
                    val alertDialog = AlertDialog.Builder(context)
                    val inflater = context.layoutInflater
                    val audioImageUploading = inflater.inflate(R.layout.layout_uploading_ui, null)
                    val ivProfile = audioImageUploading.findViewById<AppCompatImageView>(R.id.iv_uploadingUi_userImage)
                    val progressBar = audioImageUploading.findViewById<ProgressBar>(R.id.pb_uploadingUi_userImageProgress)
                    val bitmap_image = BitmapFactoryInstrumentation.decodeFile(imagePath)
                    ivProfile.setImageBitmap(bitmap_image)
                    ivProfile.alpha = 0.25f
                    progressBar.visibility = View.VISIBLE
                    alertDialog.setView(audioImageUploading)
                    alertDialog.setCancelable(false)
                    progressDialog = alertDialog.create()
                    progressDialog?.show()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in uploadingDialog ==>> ${e.message}")
            }
        }
    }

    private fun dismissUploadDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Sends the selections and the current uploadingType to UploadService; an empty or null list
     * shows an error instead. The result arrives at uploadReceiver under the action registered in
     * registerForEvents.
     */
    private fun startUploadService(selections: ArrayList<Selection>?) {
        if (selections.isNotNull() && (selections?.size ?: 0) > 0) {
            context?.let {
                val intent = Intent(it, UploadService::class.java)
                intent.putExtra("selectionList", selections)
                intent.putExtra("uploadingType", uploadingType)
                it.startService(intent)
            }
        } else showMessage(mSomethingWentWrong)
    }

    /**
     * The title depends on edit mode; header colours come from the user's organization id, or 0
     * without a user.
     */
    private fun setupActionBar() {
        if (::mScreenTitleTextView.isInitialized) {
            mScreenTitleTextView.text =
                    if (isEditMode) mStringEditPodcast
                    else mPodCastPreviewText
        }
        ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        mScreenTitleTextView.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
        mCancelButtonTV.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?: 0))
    }

    /**
     * Text colour is the same either way; enabled uses the organization's primary colour as tint
     * and disabled uses the theme's secondary colour. The tint here uses organization?.id, not the
     * user's organization id.
     */
    private fun updateNextButton(enable: Boolean) {
        if (enable) {
            val nextButtonColor = context?.let { ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color) }
            mNextBtn.setTextColor(nextButtonColor)
            val colorState = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
            mNextBtn.backgroundTintList = ColorStateList.valueOf(colorState)
            mNextBtn.isEnabled = true
        } else {
            val nextButtonColor = context?.let { ContextCompat.getColorStateList(it, R.color.theme_default_btn_text_color) }
            mNextBtn.setTextColor(nextButtonColor)
            mNextBtn.backgroundTintList = ColorStateList.valueOf(mThemeDefaultSecondaryColor)
            mNextBtn.isEnabled = false
        }
    }

    /**
     * A metadata failure still proceeds: the error is only logged and the settings screen opens,
     * whatever the upload type was.
     */
    override fun showError(error: String?) {
        if (EdDataConstant.enableFlag) {
            Timber.e("getFileStackMetaFailed : %s", error)
        }
        createAudioInsight()
    }

    /**
     * setText fires the title watcher, so Next is re-evaluated for the card's title.
     */
    private fun populateFromCard() {
        if (::mEdtTitleEditor.isInitialized) {
            mEdtTitleEditor.setText(card?.title)
        }
        showCoverImage(ImageUtil.getCardProfileImageUrl(card))
    }

    override fun onCardCreated(card: Card?) {

    }

    /**
     * With a non-null URL, shows the image, the delete icon and the replace label, and stretches
     * the image to fill its view.
     */
    private fun showCoverImage(imageCardUrl: String?) {
        imageCardUrl?.let {
            showView(mCardViewImageContainer)
            showView(mUploadThumbnailBtn)
            showView(mDeleteThumbnail)
            hideView(mAttachmentDescLabelTv)
            mUploadThumbnailBtn.text = mStringUploadNewFile
            mUploadThumbnailBtn.icon = mUploadIcon
            ImageUtil.getInstance().loadImage(context, it, mCardImageView, false, user)
            mCardImageView.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Copies the returned key into each entry whose handle matches. Only an audio upload goes on
     * to createAudioInsight; a thumbnail upload just keeps its key.
     */
    override fun onFileStackUploaded(filestack: Filestack?, fsHandler: String?, uploadingType: String?) {
        if (filestack.isNotNull() && filestacks.isNotEmpty()) {
            filestacks.forEach {
                if (it.handle == fsHandler) {
                    it.key = filestack?.key
                }
            }
        }
        when (uploadingType) {
            AUDIO_UPLOAD -> {
                createAudioInsight()
            }
        }
    }

    /**
     * Without a PodcastPreviewScreenActivity host, screenInterface stays null and user, card and
     * screenType stay unset, so edit mode is off.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity = activity
        context = fragmentActivity
        if (fragmentActivity is PodcastPreviewScreenActivity) {
            screenInterface = fragmentActivity
        }
        screenInterface?.run {
            screenType = getScreenType()
            user = getLoggedInUser()
            organization = getOrganization()
            card = getEditCard()
            organizationId = user?.organizationId ?: 0
            setOrganizationId(organizationId)
            colorIndex = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        }
    }

    /**
     * A new MediaPlayer is created with each view, matching its release in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_podcast_preview_v2_screen, container, false)

        unbinder = ButterKnife.bind(this, view)
        mediaPlayer = MediaPlayer()
        return view
    }

    /**
     * Detaches the presenter and receiver before unbinding views, closes the dialog, then releases
     * the player and nulls it so later ?. calls do nothing; EventBus is unregistered last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::mPodCastPreviewPresenter.isInitialized) {
            mPodCastPreviewPresenter.setView(null)
        }

        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver)
        }

        unbinder?.unbind()
        progressDialog?.dismiss()
        mediaPlayer?.release()
        mediaPlayer = null
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    /**
     * Null becomes 0. Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, passed to the
     * format string.
     */
    private fun formatTime(duration: Int?): String {
        return String.format(mTwoDoubleStringBinder, TimeUnit.MILLISECONDS.toMinutes(duration?.toLong() ?: 0L),
                TimeUnit.MILLISECONDS.toSeconds(duration?.toLong() ?: 0L) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration?.toLong() ?: 0L))
        )
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread. Only events that carry a card
     * (the pathway card) are passed on.
     */
    fun onEventMainThread(pathwayCardEvent: PathwayCardEvent?) {
        if (pathwayCardEvent?.card.isNotNull()) {
            screenInterface?.onPathwayCardAdded(pathwayCardEvent?.card)
        }
    }

    /**
     * Replaces the settings only when the event carries one; the next createAudioInsight sends the
     * replacement.
     */
    fun onEventMainThread(cardCreationSettingEvent: CardCreationSettingEvent?) {
        if (cardCreationSettingEvent?.cardCreationSetting.isNotNull()) cardCreationSetting = cardCreationSettingEvent?.cardCreationSetting
    }

    /**
     * Injection must come first because the presenter and EventBus are lateinit. The receiver
     * listens on the local broadcast manager for the Filestack upload action.
     */
    private fun registerForEvents() {
        getComponent(PostInsightComponent::class.java).inject(this)
        mPodCastPreviewPresenter.setView(this)
        val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(uploadReceiver, filter)
    }

    /**
     * A null path is ignored. The old image entry is removed at once, the picked image is shown
     * locally, and THUMBNAIL_UPLOAD is set before uploadSelection so the intent carries it.
     */
    fun setThumbnailImage(imagePath: String?) {
        if (imagePath != null) {
            thumbnailPath = imagePath
            isThumbnailSelected = true
            isThumbnailReady = true
            removeImageFilestacks()
            showView(mCardViewImageContainer)
            hideView(mAttachmentDescLabelTv)
            showView(mDeleteThumbnail)
            mUploadThumbnailBtn.text = mStringUploadNewFile
            mUploadThumbnailBtn.icon = mUploadIcon
            mCardImageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath))
            val file = File(imagePath)
            uploadingType = THUMBNAIL_UPLOAD
            val selection = ImageUtil.getSelectionFromFile(file)
            uploadSelection(selection)
        }
    }

    /**
     * The player is stopped and reset because setDataSource is only valid on an idle MediaPlayer.
     * isAudioReplaced makes Next upload the new audio.
     */
    fun setRetryResultData(audioFilePath: String?, isAudioImport: Boolean) {
        this.audioFilePath = audioFilePath
        this.isAudioImport = isAudioImport
        isAudioReplaced = true
        try {
            mediaPlayer?.run {
                stop()
                reset()
                // The new path becomes the source in both modes, so edit mode also previews the
                // replaced audio.
                setDataSource(requireContext(), Uri.parse(audioFilePath))
                prepareAsync()
            }
            currentPosition = mediaPlayer?.currentPosition ?: 0
            duration = mediaPlayer?.duration ?: 0
            mSeekBarStartTimeTV.text = formatTime(currentPosition)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in setRetryResultData: %s ", e.message)
            }
        }
    }

    /**
     * Implemented by the host activity; onCreate reads its getters once, and the fragment calls
     * back for attachment choice, audio retry and added pathway cards.
     */
    interface PodcastPreviewScreenInterface {
        fun onAttachmentSelected(attachmentType: String?, showOnlyVideo: Boolean, showOnlyImage: Boolean)
        fun getLoggedInUser(): User?
        fun getOrganization(): Organization?
        fun getScreenType(): String?
        fun getEditCard(): Card?
        fun onCardUpdated(card: Card?)
        fun onPathwayCardAdded(card: Card?)
        fun onPermissionRetry()
        fun openPodcastRetry(isAudioImport: Boolean)
    }

    /**
     * Values of uploadingType carried through the upload intent and metadata callback; only
     * AUDIO_UPLOAD leads to createAudioInsight.
     */
    companion object {
        const val THUMBNAIL_UPLOAD = "thumbnail_upload"
        const val AUDIO_UPLOAD = "audio_upload"

        /**
         * Sets the audio path and import flag directly on the new instance's fields before it is
         * attached.
         */
        @JvmStatic
        fun newInstance(audioFilePath: String?, isAudioImportFromPhone: Boolean): PodCastPreviewV2ScreenFragment =
                PodCastPreviewV2ScreenFragment().apply {
                    this.audioFilePath = audioFilePath
                    isAudioImport = isAudioImportFromPhone
                }
    }
}
