/*
 * Drives the screen shown after a pitch video is recorded, or when an existing pitch card is
 * opened for editing. For a new recording it binds SpeechService and asks RecordPitchPresenter to
 * convert the video. It then either streams the converted file to the speech service or uploads it
 * and starts long-running recognition. The transcript comes back through speechListener and fills
 * a filler-word chart, a words-per-minute gauge and a clarity grade from edit-distance similarity
 * against the script, while stepState and showStepLayout keep the progress indicator in step. The
 * title field gates the action buttons, and the save and settings actions build a PostInsight for
 * the card creation settings screen.
 */
package com.galvatro.feature.perfectPitch.view.fragment

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.CreateStreamParameter
import com.galvatro.domain.model.FillerData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.Price
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter
import com.galvatro.feature.perfectPitch.service.SpeechService
import com.galvatro.feature.perfectPitch.view.PitchAnalyzeView
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.CardActionService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.BaseFragment
import com.galvatro.view.speedview.Indicators.Indicator
import com.galvatro.view.speedview.SpeedView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.media.controller.Media
import com.media.controller.MediaController

import de.greenrobot.event.EventBus

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements PitchAnalyzeView so RecordPitchPresenter can report conversion, upload and delete
 * results back through onFileConverted, onFileConversionFailed, onUploadResult and
 * onCardDeleteResult. ButterKnife fills the annotated fields in onCreateView and the injected
 * fields are filled in onActivityCreated, so neither group may be touched earlier.
 */
class PitchAnalyzeV2Fragment : BaseFragment(), PitchAnalyzeView {
    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor = 0

    @JvmField
    @BindColor(R.color.grey)
    var mDisableColor = 0

    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mColorTextSecondary = 0

    @JvmField
    @BindColor(R.color.pyp_step_done_color)
    var mDoneColor = 0

    @JvmField
    @BindColor(R.color.dark_grayish_blue)
    var mSeparatorDefaultColor = 0

    /**
     * Bar color that countFillerWords uses for the word basically, not for actually.
     */
    @JvmField
    @BindColor(R.color.actually_bar)
    var mActuallyBardColor = 0

    /**
     * Bar color for the word like in the filler chart.
     */
    @JvmField
    @BindColor(R.color.like_bar)
    var mLikeBardColor = 0

    /**
     * Bar color for the word so in the filler chart.
     */
    @JvmField
    @BindColor(R.color.violet_shade)
    var mSoBardColor = 0

    /**
     * Bar color that countFillerWords uses for the word actually.
     */
    @JvmField
    @BindColor(R.color.um_bar)
    var mUmBardColor = 0

    @JvmField
    @BindColor(R.color.white)
    var mColorWhite = 0

    @JvmField
    @BindDimen(R.dimen.dimen_300dp)
    var mVideoViewDefaultHeight = 0

    @BindDrawable(R.drawable.back_arrow)
    lateinit var mBackNavigationDrawable: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.ic_pyp_processing_done)
    lateinit var mStepDoneBackgroundDrawable: Drawable

    /**
     * Set as the step image once the pipeline reaches STEP_UPLOADING.
     */
    @BindDrawable(R.drawable.ic_pyp_analyzing)
    lateinit var mPitchAnalyzingDrawable: Drawable

    @BindString(R.string.pitch_analysis)
    lateinit var mPitchTitleText: String

    @BindString(R.string.screen_label_channel)
    lateinit var mAddChannel: String

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mPitchAnalysisHeaderContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mPitchAnalysisHeaderTitleTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mPitchAnalysisCancelTextView: AppCompatTextView

    @BindString(R.string.text_processing)
    lateinit var mProcessingText: String

    @BindString(R.string.text_analyzing)
    lateinit var mAnalyzingText: String

    @BindString(R.string.pitch_done)
    lateinit var mDoneText: String

    /**
     * Player view that MediaController attaches to in setupVideoLayout; setupUI recolors its
     * controller time bar with the theme color.
     */
    @BindView(R.id.pyp_video_player_view)
    lateinit var mVideoPlayerView: PlayerView

    /**
     * Holds the step progress UI while analysis runs; it is hidden when results or an existing
     * card are shown.
     */
    @BindView(R.id.cl_pyp_processing_container)
    lateinit var mPYPProcessingContainer: ConstraintLayout

    /**
     * Holds the result cards and actions; it becomes visible after analysis completes, on
     * Continue, or straight away when a card is being edited.
     */
    @BindView(R.id.cl_pyp_post_analysis_container)
    lateinit var mPYPPostAnalysisContainer: ConstraintLayout

    @BindView(R.id.pyp_scroll_view)
    lateinit var mScrollView: ScrollView

    /**
     * Filler-word bar chart, configured in setupFillerLayout and filled by setBarChartData.
     */
    @BindView(R.id.filler_chart)
    lateinit var mFillerChart: BarChart

    @BindString(R.string.pace_text)
    lateinit var mPaceText: String

    @BindView(R.id.cl_pace_container)
    lateinit var mClPaceContainer: CardView

    @BindView(R.id.tv_average_word_count)
    lateinit var mAverageWordCountTextView: AppCompatTextView

    /**
     * Gauge for words per minute, set to a 0 to 300 range in setupPaceLayout.
     */
    @BindView(R.id.speed_view)
    lateinit var mSpeedView: SpeedView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindString(R.string.not_able_to_process_speech)
    lateinit var mVideoProcessError: String

    @BindString(R.string.speech_clarity_failed)
    lateinit var mSpeechClarityFailedMessage: String

    @BindString(R.string.filler_words_text)
    lateinit var mFillerStaticText: String

    /**
     * Tinted with the theme color in setupUI; a click opens the record-new-pitch dialog through
     * onRetryButtonClicked.
     */
    @BindView(R.id.btn_pitchProcessing_proceedToPublish)
    lateinit var mProceedToPublish: AppCompatButton

    @BindView(R.id.cl_speech_clarity_container)
    lateinit var mClSpeechClarityContainer: CardView

    @BindString(R.string.speech_clarity_text)
    lateinit var mSpeechClarityLabel: String

    @BindView(R.id.cl_filter_container)
    lateinit var mClFillerContainer: CardView

    /**
     * Overlay shown by showLoader and hidden by hideLoader, which runs when a delete result or a
     * conversion failure arrives.
     */
    @BindView(R.id.loader_layout)
    lateinit var mLoaderLayout: RelativeLayout

    @BindString(R.string.speech_clarity_script_not_added_label)
    lateinit var mScriptNotAddedMessage: String

    @BindView(R.id.tv_speech_clarity_score)
    lateinit var mTvSpeechClarityScore: AppCompatTextView

    @BindView(R.id.tv_no_filler_words)
    lateinit var mTvNoFillerWords: AppCompatTextView

    @BindView(R.id.tv_speech_clarity_error)
    lateinit var mTvSpeechClarityError: AppCompatTextView

    @Inject
    lateinit var mRecordPitchPresenter: RecordPitchPresenter

    @BindView(R.id.tv_pyp_step_label)
    lateinit var mTvStepLabel: AppCompatTextView

    @BindView(R.id.iv_pyp_steps_image)
    lateinit var mIvStepImage: AppCompatImageView

    @BindView(R.id.tv_step_1)
    lateinit var mTvStep1: AppCompatTextView

    @BindView(R.id.tv_step_2)
    lateinit var mTvStep2: AppCompatTextView

    @BindView(R.id.tv_step_3)
    lateinit var mTvStep3: AppCompatTextView

    @BindView(R.id.iv_step_1_done)
    lateinit var mIvStep1Done: AppCompatImageView

    @BindView(R.id.iv_step_2_done)
    lateinit var mIvStep2Done: AppCompatImageView

    @BindView(R.id.iv_step_3_done)
    lateinit var mIvStep3Done: AppCompatImageView

    @BindView(R.id.step_separator_1)
    lateinit var mStepSeparator1: View

    @BindView(R.id.step_separator_2)
    lateinit var mStepSeparator2: View

    /**
     * Enabled only while the title is non-blank; a click opens the record-new-pitch dialog.
     */
    @BindView(R.id.btn_pitchAnalyze_draft)
    lateinit var mDraftButton: MaterialButton

    @BindString(R.string.draft_pitch_text)
    lateinit var mDraftPitchText: String

    /**
     * Enabled and tinted with the theme color only while the title field holds non-blank text.
     */
    @BindView(R.id.pyp_publish_action_view)
    lateinit var mPublishContainer: AppCompatButton

    /**
     * Retry views, shown by setPYPFailureUI and hidden again by showFailureUI.
     */
    @BindView(R.id.group_pitchProcessing_failure)
    lateinit var mPYPFailureUIGroup: Group

    /**
     * The text gates the buttons and becomes the HTML-escaped PostInsight message.
     */
    @BindView(R.id.edt_pitch_titleField)
    lateinit var mPitchTitle: AppCompatEditText

    /**
     * In the bottom-sheet edit flow this group stays visible only for cards whose state is draft.
     */
    @BindView(R.id.save_draft_group_view)
    lateinit var mSaveDraftGroupView: Group

    @BindString(R.string.save_label)
    lateinit var mSaveLabel: String

    @BindString(R.string.save_sub_message)
    lateinit var mSaveSubMessage: String

    @BindString(R.string.retry_sub_message)
    lateinit var mRetrySubMessage: String

    @BindString(R.string.publish_label)
    lateinit var mPublishLabel: String

    @BindString(R.string.publish_sub_message)
    lateinit var mPublishSubMessage: String

    @BindString(R.string.pitch_speech_clarity_helper_message)
    lateinit var mSpeechClarityHelperMessage: String

    @BindString(R.string.pitch_filler_words_helper_message)
    lateinit var mFillerWordHelperMessage: String

    @BindString(R.string.clarity_b)
    lateinit var mClarityB: String

    @BindString(R.string.clarity_a)
    lateinit var mClarityA: String

    @BindString(R.string.clarity_b_plus)
    lateinit var mClarityBPlus: String

    @BindString(R.string.clarity_c_plus)
    lateinit var mClarityCPlus: String

    @BindString(R.string.clarity_a_plus)
    lateinit var mClarityAPlus: String

    @BindString(R.string.no_filler_words_message)
    lateinit var mNoFillerWordsMessage: String

    @BindView(R.id.tv_pace_text)
    lateinit var mTvPaceText: AppCompatTextView

    @BindString(R.string.pitch_pace_helper_message)
    lateinit var mPitchQuestionViewMessage: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateLabel: String

    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    lateinit var mAdvancedSettingDrawable: Drawable

    @BindDrawable(R.drawable.ic_delete_bucket)
    lateinit var mDeleteDrawable: Drawable

    @BindDrawable(R.drawable.ic_edit)
    lateinit var mEditDrawable: Drawable

    @BindString(R.string.edit_pitch_text)
    lateinit var mEditPitchLabel: String

    @BindString(R.string.delete_confirm)
    lateinit var mConfirmPositiveText: String

    @BindString(R.string.delete_confirm_message)
    lateinit var mDeleteDialogMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmDialogTitle: String

    @BindString(R.string.cancel)
    lateinit var mCancelText: String

    @BindString(R.string.assign_my_group_list_title)
    lateinit var mGroupStr: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualStr: String

    @BindString(R.string.pitch_uploaded_success_msg)
    lateinit var mPitchUploadedSuccessStr: String

    @BindString(R.string.label_pitch_title)
    lateinit var mPitchTitleMsg: String

    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.pitch_delete_success_message)
    lateinit var mPitchDeletedSuccessfullyMessage: String

    @BindString(R.string.pitch_delete_failure_message)
    lateinit var mPitchDeletedFailureMessage: String

    @BindString(R.string.are_you_sure_want_cancel_label)
    lateinit var mPitchCloseDialogMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mPitchCloseDialogTitle: String

    @BindString(R.string.no)
    lateinit var mNo: String

    @BindString(R.string.yes)
    lateinit var mYes: String

    @BindString(R.string.close_it_message)
    lateinit var mCloseItMessage: String

    @BindString(R.string.pitch_title_validation_msg)
    lateinit var mPitchTitleValidationMsg: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.videostreamingplayer_close_button_text)
    lateinit var mClose: String

    @BindString(R.string.unable_create_pitch_error)
    lateinit var mUnableToCreatePitchErrorMessage: String

    @BindString(R.string.total_filler_text)
    lateinit var mTotalFillerStaticText: String

    @BindString(R.string.tag_static_text)
    lateinit var mTagsLabel: String

    @BindString(R.string.post_insight_video_role_play)
    lateinit var mPerfectYourPitch: String

    @BindString(R.string.average_words_per_minute)
    lateinit var averageLabelStaticText: String

    @BindString(R.string.record_new_pitch_confirmation_message)
    lateinit var mRecordNewPitchConfirmationMessage: String

    @BindString(R.string.record_new_pitch_message)
    lateinit var mRecordNewPitchText: String

    @BindString(R.string.btn_text_retry)
    lateinit var mRetryText: String

    /**
     * In the non-bottom-sheet edit flow it shows the existing card's title, or the card's message
     * when the title is not valid.
     */
    @BindView(R.id.tv_pyp_title_view)
    lateinit var mTvAlreadyCreatedPitchTitle: AppCompatTextView

    /**
     * Set to the host activity in onCreate and cast back to Activity for runOnUiThread and finish;
     * it is null until then.
     */
    private var context: Context? = null

    private var user: User? = null

    private var organization: Organization? = null

    /**
     * Local path of the recorded video, read from the arguments. It feeds playback of a new
     * recording, conversion, and the Selection passed to the settings screen.
     */
    private var videoPath: String? = null

    /**
     * Recording length from the arguments. Below 59 the converted file is streamed for recognition
     * instead of uploaded, and setupPaceLayout divides the word count by it.
     */
    private var recordingLength = 0

    /**
     * Card being edited, supplied by the listener in onCreate; it is null for a new recording, and
     * its presence sets isEditingCard.
     */
    private var card: Card? = null

    //states of card editing flow
    private var isEditingCard = false

    /**
     * onCreateView creates a default instance. CardCreationSettingEvent or an activity result can
     * replace it, and buildPostInsight reads it.
     */
    private var cardSettings: CardCreationSetting? = null

    //for media controller
    private var media: Media? = null

    /**
     * Plays either the new local recording or the card's stream; it is paused in onStop, then
     * stopped and released in onDestroyView.
     */
    private var mediaController: MediaController? = null

    /**
     * Rebuilt as a new list on each setupFillerLayout call, so a retry does not add to the old
     * counts.
     */
    private var fillerWords: MutableList<FillerData>? = null

    //Speech Recognition Service
    private var speechService: SpeechService? = null

    /**
     * Script the speaker meant to say; when it is null no clarity grade is computed.
     */
    private var originalScript: String? = null

    /**
     * ButterKnife binding handle, unbound in onDestroyView.
     */
    private var unbinder: Unbinder? = null

    //theme color
    private var themeColor = 0

    // When set, touches on the scroll view are consumed
    private var touchEnabled = false
    /**
     * Host activity when it implements ViewRecordingFragmentListener; otherwise null, which leaves
     * user and card unset and turns the restart and close callbacks into no-ops.
     */
    private var listener: ViewRecordingFragmentListener? = null
    /**
     * Card state written into PostInsight: draft from the save action, published from the settings
     * icon.
     */
    private var state: String? = null

    /**
     * On connection the UI moves to STEP_ANALYZING. setListener runs before fetchAccessToken, so
     * the listener is set before the service is asked to do any work.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            stepState = STEP_ANALYZING
            showStepLayout()
            speechService = SpeechService.fromBinder(service)
            speechService?.setListener(speechListener)
            speechService?.fetchAccessToken()
        }

        // Clearing the reference turns later safe calls on the service into no-ops, and it makes
        // onUploadResult skip recognition.
        override fun onServiceDisconnected(name: ComponentName) {
            speechService = null
        }
    }

    /**
     * The first listener only dismisses; the trailing lambda, bound to the second button, calls
     * navigateToHome.
     */
    private fun showCloseConfirmDialog() {
        DialogBuilderUtil.showConfirmationDialog(context, mPitchCloseDialogTitle, mPitchCloseDialogMessage, mNo, mYes, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId?:0)),
            DialogInterface.OnClickListener { dialog: DialogInterface?, i: Int -> dialog?.dismiss() }) {
                dialog: DialogInterface, i: Int -> navigateToHome() }
    }

    /**
     * Shared info dialog for the three help icons; its close button only dismisses.
     */
    private fun showHelpDialog(title: String?, message: String?) {
        DialogBuilderUtil.showInfoDialog(context, title, message, mClose, null, { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }, null, true, user?.organizationId?:0)
    }

    /**
     * bringToFront keeps the overlay above sibling views that come later in the layout.
     */
    private fun showLoader() {
        mLoaderLayout.bringToFront()
        mLoaderLayout.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        mLoaderLayout.visibility = View.GONE
    }

    /**
     * Both listeners act only on BUTTON_POSITIVE with a listener present. An existing card is
     * deleted with the record-new-pitch flag, whose result onCardDeleteResult then ignores, and
     * the host restarts recording.
     */
    private fun showRecordNewPitchDialog() {
        DialogBuilderUtil.showAlertDialog(context, null, mRecordNewPitchConfirmationMessage,
            mRecordNewPitchText, mCancelText, { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                if (which == DialogInterface.BUTTON_POSITIVE && isNotNull(listener)) {
                    if (card != null) {
                        mRecordPitchPresenter.deleteCard(card!!.id, user?.uid ?: 0, true)
                    }
                    listener?.onRecordingRestart()
                }
            }, { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                if (which == DialogInterface.BUTTON_POSITIVE && isNotNull(listener)) {
                    if (card != null) {
                        mRecordPitchPresenter.deleteCard(card!!.id, user?.uid ?: 0, true)
                    }
                    listener?.onRecordingRestart()
                }
            }, true, user?.organizationId ?:0)
    }

    /**
     * Receives transcript, error and ready callbacks from SpeechService; UI work is posted through
     * the activity's runOnUiThread.
     */
    private val speechListener: SpeechService.SpeechServiceListener = object : SpeechService.SpeechServiceListener {
        // On the UI thread it asks the presenter to delete the file, using the stored token,
        // expiry and project id, and then analyzes the transcript.
        override fun onResult(text: String?) {
            if (EdDataConstant.enableFlag) Timber.d("inside onSpeechRecognized : $text")
            (context as Activity).runOnUiThread {
                mRecordPitchPresenter.deleteFile(
                    SecuredSharePreferenceUtil.getString("access_token_value", null),
                    SecuredSharePreferenceUtil.getLong("access_token_expiration_time", 0L),
                    SecuredSharePreferenceUtil.getString("google_cloud_project_id", null))
                analyzeSpeechText(text)
            }
        }

        override fun onError(e: Exception?) {
            if (EdDataConstant.enableFlag) Timber.e("inside onSpeechRecognizedFailureCallback : %s", e?.message)
            // With a null context the failure UI is skipped instead of throwing.
            val activity = context as Activity?
            activity?.runOnUiThread { setPYPFailureUI() }
        }

        // Starts conversion once, and only for a new recording. isRetrying stops a repeated
        // onReady from starting it again; editing an existing card never runs analysis.
        override fun onReady() {
            if (!isEditingCard && !isRetrying) {
                isRetrying = true
                startVideoUpload()
            }
        }
    }

    /**
     * Maps stepState to the three-step indicator. ANALYZING resets all steps under the processing
     * label, UPLOADING marks step one done under the analyzing label, and COMPLETE marks all steps
     * done and schedules the results. Any other value leaves the views as they are, and exceptions
     * are only logged.
     */
    private fun showStepLayout() {
        try {
            when (stepState) {
                STEP_ANALYZING -> {
                    mTvStepLabel.text = mProcessingText
                    mTvStep1.visibility = View.VISIBLE
                    mTvStep2.visibility = View.VISIBLE
                    mTvStep3.visibility = View.VISIBLE
                    mIvStep1Done.visibility = View.GONE
                    mIvStep2Done.visibility = View.GONE
                    mIvStep3Done.visibility = View.GONE
                    mStepSeparator1.setBackgroundColor(mSeparatorDefaultColor)
                    mStepSeparator2.setBackgroundColor(mSeparatorDefaultColor)
                }

                STEP_UPLOADING -> {
                    mTvStepLabel.text = mAnalyzingText
                    mIvStepImage.setImageDrawable(mPitchAnalyzingDrawable)
                    mTvStep1.visibility = View.GONE
                    mStepSeparator1.setBackgroundColor(mDoneColor)
                    mIvStep1Done.visibility = View.VISIBLE
                }

                STEP_COMPLETE -> {
                    mTvStepLabel.text = mDoneText
                    mIvStepImage.setImageResource(R.drawable.ic_pyp_processing_done)
                    mTvStep1.visibility = View.GONE
                    mTvStep2.visibility = View.GONE
                    mTvStep3.visibility = View.GONE
                    mStepSeparator2.setBackgroundColor(mDoneColor)
                    mIvStep1Done.visibility = View.VISIBLE
                    mIvStep2Done.visibility = View.VISIBLE
                    mIvStep3Done.visibility = View.VISIBLE

                    // Keep the done state on screen briefly before showing the results
                    Handler().postDelayed({ showAllLayoutsAfterAnalyzing() }, 2000)
                }

                STEP_FAILED -> setPYPFailureUI()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside showStepLayout() : %s", e.message)
        }
    }

    /**
     * Sends the converted file to cloud storage with the token, expiry and project id kept in
     * secure preferences; the presenter answers through onUploadResult.
     */
    private fun uploadFileToCloudStorage(videFile: File?) {
        try {
            mRecordPitchPresenter.uploadFile(
                SecuredSharePreferenceUtil.getString("access_token_value", null),
                SecuredSharePreferenceUtil.getLong("access_token_expiration_time", 0L),
                SecuredSharePreferenceUtil.getString("google_cloud_project_id", null),
                videFile)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside uploadFileToGoogleCloudStorage : %s", e.toString())
        }
    }

    /**
     * Proceeds only while the speech service is still bound. The status is only logged, and
     * recognition starts with the given URL.
     */
    override fun onUploadResult(status: Boolean, fileGCSUrl: String?) {
        if (isNotNull(speechService)) {
            stepState = STEP_UPLOADING
            showStepLayout()
            speechService?.startLongRunningRecognition(fileGCSUrl)
        }
        if (EdDataConstant.enableFlag) Timber.d("inside onGoogleCloudFileUpload -> Status : $status, Link : $fileGCSUrl")
    }

    /**
     * Picks the recognition path by length. With recordingLength 30 the file goes straight to
     * recognizeStream; with 59 or more it is uploaded first and recognized from onUploadResult.
     * Exceptions, such as FileInputStream failing on a missing file, are logged.
     */
    override fun onFileConverted(convertedFile: File?) {
        try {
            if (recordingLength < 59) {
                stepState = STEP_UPLOADING
                showStepLayout()
                speechService?.recognizeStream(FileInputStream(convertedFile))
            } else {
                uploadFileToCloudStorage(convertedFile)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside onVideoConversionSuccess() ==> Error : %s", e.message)
        }
    }

    /**
     * Deletes started from the record-new-pitch dialog are ignored here. Any other delete hides
     * the loader, shows the result, and finishes the activity on success.
     */
    override fun onCardDeleteResult(status: Boolean, isForRecordNewPitch: Boolean) {
        if (!isForRecordNewPitch) {
            hideLoader()
            if (status) {
                showAlertOfValidation(mPitchDeletedSuccessfullyMessage)
                (context as Activity?)?.finish()
            } else {
                showAlertOfValidation(mPitchDeletedFailureMessage)
            }
        }
    }

    /**
     * Final reveal after the two-second done state; the header shows the new-pitch title only when
     * no card is being edited.
     */
    private fun showAllLayoutsAfterAnalyzing() {
        try {
            mPYPProcessingContainer.visibility = View.GONE
            mPYPPostAnalysisContainer.visibility = View.VISIBLE
            mClFillerContainer.visibility = View.VISIBLE

            mClPaceContainer.visibility = View.VISIBLE
            mClSpeechClarityContainer.visibility = View.VISIBLE
            mSaveDraftGroupView.visibility = View.VISIBLE
            mPublishContainer.visibility = View.VISIBLE
            if (!isEditingCard) {
                mPitchAnalysisHeaderTitleTv.text = mPerfectYourPitch
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside visibleAllLayoutAfterAnalyzing() : %s", e.message)
        }
    }

    /**
     * A conversion failure ends the flow with a message and leaves the step indicator as it was.
     */
    override fun onFileConversionFailed() {
        hideLoader()
        showAlertOfValidation(mVideoProcessError)
    }

    /**
     * Filler counting gets the lowercase text, while pace and clarity get the original. A null
     * transcript goes straight to the failure UI.
     */
    private fun analyzeSpeechText(speechText: String?) {
        speechText?.let {
            val lowerText = it.lowercase(Locale.getDefault())
            setupFillerLayout(lowerText)
            setupPaceLayout(it)
            setupSpeechClarity(it)
            stepState = STEP_COMPLETE
            showStepLayout()
        } ?: setPYPFailureUI()
    }

    /**
     * Starts from the first entry's count and scans for a larger one; with like 3 and so 5 it
     * returns 5. An empty list returns 0. A leading count of 0 would skip the scan, but
     * countFillerWords only adds entries with a positive count.
     */
    private fun findMaxFillerCount(): Int? {
        var max: Int? = 0
        if (isNotNull(fillerWords) && isNotNullOrEmpty(fillerWords)) {
            max = fillerWords?.get(0)?.textAppearanceCount
        }
        if (max != 0) {
            fillerWords?.forEach {
                if (it.textAppearanceCount > (max ?: 0)) {
                    max = it.textAppearanceCount
                }
            }
        }
        return max
    }

    /**
     * Passes the card, the settings and the editing flag to the shared card-creation helper.
     */
    private fun updateCardCreation() {
        CardCreateExtensionUtil.populateCreationSetting(context, card, cardSettings, isEditingCard)
    }

    private fun createFillerData(name: String?, count: Int, textColor: Int): FillerData {
        val data = FillerData()
        data.textLabel = name
        data.textAppearanceCount = count
        data.labelColor = textColor
        return data
    }

    // Validation and result messages are shown to the user as the base fragment's message
    private fun showAlertOfValidation(message: String?) {
        message?.let { showMessage(it) }
    }

    /**
     * The presenter must be injected and attached before its conversion and upload results can
     * reach this view.
     */
    private fun injectDependencies() {
        getComponent(PerfectPitchRecordVideoComponent::class.java).injectPitchAnalyzeFragment(this)
        mRecordPitchPresenter.attachView(this)
    }

    /**
     * Goes home with the current user; used by the close confirmation.
     */
    private fun navigateToHome() {
        BaseNavigator().navigateToHomeAfterOrgSwitch(context, user, false, true)
    }

    /**
     * Settings fields are copied only when cardSettings exists. Duration is then overwritten with
     * the card's duration when editing, or with recordingLength otherwise. A new pitch gets a past
     * video stream stamped with the current UTC time, an edited card reuses its recording and
     * start time, and an edited card without a stream gets no videoStream.
     */
    private fun buildPostInsight(): PostInsight {
        // Trims all characters up to and including space, control characters among them, before
        // HTML escaping.
        val text = if (isNotNull(mPitchTitle.text)) mPitchTitle.text.toString().trim { it <= ' ' } else ""
        val insight = PostInsight()
        insight.message = HtmlUtils.escapeHtml(text)
        insight.cardSubtype = "role_play"
        if (cardSettings != null) {
            insight.readableCardTypeName = cardSettings!!.mCardContentType
            insight.duration = cardSettings!!.mDuration
            insight.language = if (isNotNull(cardSettings!!.mLanguageListItemsEntity) && cardSettings != null && cardSettings!!.mLanguageListItemsEntity != null
            ) cardSettings!!.mLanguageListItemsEntity!!.serverLanguageCode else null
            insight.topics = cardSettings!!.mTags
            // Sent as the string form of the inverted private flag: a non-private card gives
            // "true".
            insight.isPublic = (!cardSettings!!.mIsPrivateContent).toString()
            insight.cardMetadatumAttributes = cardSettings!!.mCardLevel
        }
        // Editing keeps the card's stored duration instead of the new recording length.
        val duration = if (isNotNull(card)) card?.duration?.toLong()!! else recordingLength.toLong()
        insight.duration = duration
        if (cardSettings != null) {
            insight.cardMetadatumAttributes = cardSettings!!.mCardLevel
            insight.topics = cardSettings!!.mTags
            insight.usersWithPermissionIds = cardSettings!!.usersPermitted
            insight.teamsWithPermissionIds = cardSettings!!.teamsPermitted
            insight.pricesAttributes = priceList
        }
        insight.state = state
        val parameter = CreateStreamParameter()
        parameter.status = "past"
        if (!isEditingCard) {
            parameter.startTime = DateTimeUtil.currentUtcDateTimeString()
            insight.videoStream = parameter
        } else {
            if (isNotNull(card) && isNotNull(card?.videoStream)) {
                parameter.recording = card?.videoStream?.recording
                parameter.startTime = card?.videoStream?.startTime
                insight.videoStream = parameter
            }
        }
        return insight
    }

    /**
     * Returns the settings' price list only when it is non-empty and null otherwise, so an empty
     * list is never sent.
     */
    private val priceList: List<Price>?
        get() {
            var data: List<Price>? = null
            if (isNotNull(cardSettings)
                && isNotNull(cardSettings?.mPriceList)
                && isNotNullOrEmpty(cardSettings?.mPriceList)
                && cardSettings != null
            ) {
                data = cardSettings!!.mPriceList
            }
            return data
        }

    /**
     * Wraps the local video as a Selection with device source and mp4 type; the size is the file
     * length cast to Int, and a null file gives null.
     */
    private fun createSelection(fileObj: File?): Selection? {
        if (fileObj == null) return null
        val fileName = fileObj.name
        val fileSize = fileObj.length().toInt()
        val type = "video/mp4"
        val source = "device"
        val mVideoPath = Uri.fromFile(fileObj)
        return Selection(source, mVideoPath, fileSize, type, fileName)
    }

    /**
     * Starts the pipeline; the presenter answers with onFileConverted or onFileConversionFailed.
     */
    private fun startVideoUpload() {
        mRecordPitchPresenter.convertVideo(videoPath)
    }

    /**
     * Set once conversion has been started, either by onReady or by the retry button.
     */
    private var isRetrying = false

    /**
     * Skips from the step indicator straight to the results.
     */
    @OnClick(R.id.btn_pitchAnalyze_continue)
    fun onContinueButtonClick() {
        mPYPProcessingContainer.visibility = View.GONE
        mPYPPostAnalysisContainer.visibility = View.VISIBLE
        mPitchAnalysisHeaderTitleTv.visibility = View.VISIBLE
        if (!isEditingCard) {
            mPitchAnalysisHeaderTitleTv.text = mPerfectYourPitch
        }
    }

    /**
     * Reads user, organization and card from the host before any views exist, because onCreateView
     * needs the user's organization for the theme color. For an edited card, the card is replaced
     * with the result of PresentationUtility.updateVideoStreamRecording.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity = activity
        context = fragmentActivity
        if (fragmentActivity is ViewRecordingFragmentListener) {
            listener = fragmentActivity
        }
        listener?.let { listener ->
            user = listener.getUser()
            organization = listener.getOrganization()
            card = listener.getSelectedCard()
            isEditingCard = isNotNull(card)
            if (isEditingCard) {
                card = PresentationUtility.updateVideoStreamRecording(context, user, card)
            }
        }
    }

    /**
     * The arguments must be read before setupUI, which uses videoPath and isFromBottomSheetEdit.
     * The bind request is issued from a new thread, its connection callbacks arrive on the main
     * thread, and the binding is released in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pitch_analyze_v2, container, false)
        unbinder = ButterKnife.bind(this, view)
        arguments?.let {
            videoPath = it.getString(RECORDED_VIDEO_PATH)
            recordingLength = it.getInt(RECORDED_VIDEO_LENGTH)
            originalScript = it.getString(RECORDED_ORIGINAL_SCRIPT)
            isFromBottomSheetEdit = it.getBoolean("is_from_bottom_sheet_edit", false)
        }
        // The theme color comes from the organization of the user loaded in onCreate, or from
        // organization 0 when there is no user.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId?:0))
        setupToolbar()
        if (cardSettings == null) {
            cardSettings = CardCreationSetting()
        }
        setupUI()
        Thread {
            context?.bindService(Intent(context, SpeechService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }.start()
        return view
    }

    /**
     * Applies theme colors and sets up playback. For an existing card it shows the results right
     * away with the title prefilled: the bottom-sheet flow gets the edit header, and the other
     * flow gets the draft header with a read-only title.
     */
    private fun setupUI() {
        try {
            mProceedToPublish.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mProceedToPublish.setTextColor(mColorWhite)
            mProgressBar.indeterminateDrawable.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, user?.organizationId?:0)), PorterDuff.Mode.SRC_IN)
            val controlView: PlayerControlView = mVideoPlayerView.findViewById(R.id.exo_controller)
            val defaultTimeBar: DefaultTimeBar = controlView.findViewById(R.id.exo_progress)
            defaultTimeBar.setPlayedColor(themeColor)
            defaultTimeBar.setUnplayedColor(mDisableColor)
            defaultTimeBar.setScrubberColor(themeColor)
            // The value the listener returns decides whether the touch is consumed before the
            // scroll view handles it.
            mScrollView.setOnTouchListener { _, _ -> touchEnabled }
            setupVideoLayout()
            if (isEditingCard) {
                mPYPPostAnalysisContainer.visibility = View.VISIBLE
                mPYPProcessingContainer.visibility = View.GONE
                mPitchAnalysisCancelTextView.visibility = View.GONE
                mPublishContainer.visibility = View.VISIBLE
                mPitchTitle.setText(if (PresentationUtility.isValidString(card?.title)) card?.title else card?.message)
                if (isFromBottomSheetEdit) {
                    setupUIWhileEditingPitch()
                } else {
                    mPitchAnalysisHeaderTitleTv.text = mDraftPitchText
                    mPitchAnalysisHeaderTitleTv.gravity = Gravity.CENTER_VERTICAL
                    mTvAlreadyCreatedPitchTitle.visibility = View.VISIBLE
                    mTvAlreadyCreatedPitchTitle.text = if (PresentationUtility.isValidString(card?.title)) card?.title else card?.message
                }
                updateCardCreation()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside setupUI() : %s", e.message)
        }
    }

    /**
     * Header colors depend on the user's organization, so this runs only after onCreate has loaded
     * the user.
     */
    private fun setupToolbar() {
        ActionBarUtil.setupActionBar(context, null, true, null, user?.organizationId ?:0)
        ActionBarUtil.setHeaderBackground(context, mPitchAnalysisHeaderContainer, null, user?.organizationId ?:0)
        mPitchAnalysisHeaderTitleTv.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?:0))
        mPitchAnalysisCancelTextView.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, user?.organizationId ?:0))
    }

    /**
     * An existing card plays its recording's HLS location with urlType 0, and a new recording
     * plays the local file with urlType 1. The media id is the card id, or the current time in
     * milliseconds.
     */
    private fun setupVideoLayout() {
        try {
            mediaController = MediaController(context)
            val url =
                if (isNotNull(card) && isNotNull(card?.videoStream)
                        && isNotNull(card?.videoStream?.recording)
                ) card?.videoStream?.recording?.hlsLocation.toString() else File(videoPath).absolutePath
            media = Media()
            media!!.id = if (isNotNull(card) && isNotNull(card?.id)) card?.id else System.currentTimeMillis().toString()
            media?.url = url
            media?.urlType =
                if (isNotNull(card) && isNotNull(card?.videoStream)
                        && isNotNull(card?.videoStream?.recording) && isNotNull(card?.videoStream?.recording?.hlsLocation)
                ) 0 else 1
            val mediaList: MutableList<Media?> = ArrayList()
            if (media != null)
                mediaList.add(media)
            mediaController?.setMediaList(mediaList, false)
            mediaController?.attachPlayerView(mVideoPlayerView)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside setupVideoLayout() : %s", e.message)
        }
    }

    /**
     * Edit-from-bottom-sheet header: centered edit title and visible cancel label, with the
     * save-draft group kept only when the card state equals draft, ignoring case.
     */
    private fun setupUIWhileEditingPitch() {
        try {
            mTvAlreadyCreatedPitchTitle.visibility = View.GONE
            mPitchAnalysisHeaderTitleTv.gravity = Gravity.CENTER
            mPitchAnalysisCancelTextView.visibility = View.VISIBLE
            mPitchAnalysisHeaderTitleTv.text = mEditPitchLabel
            mSaveDraftGroupView.visibility = View.VISIBLE
            if ("draft".equals(card?.state, ignoreCase = true)) {
                mSaveDraftGroupView.visibility = View.VISIBLE
            } else {
                mSaveDraftGroupView.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside setupUIWhileEditingPitch() : %s", e.message)
        }
    }

    /**
     * Tokens come from splitting on single spaces and must equal the lowercase filler word
     * exactly, so "so," or "like." do not count. Only like, so, basically and actually are tracked,
     * in that order. Each is added only when it occurs at least once.
     */
    private fun countFillerWords(speechText: String) {
        try {
            // Example: "so like so" counts so 2 and like 1, and the entries are added as Like 1,
            // then So 2.
            val words = speechText.split(" ".toRegex())
            val wordCountMap: MutableMap<String, Int> = HashMap()
            for (word in words) {
                val count = wordCountMap[word] ?: 0
                wordCountMap[word] = count + 1
            }
            if (wordCountMap.size > 0) {
                if (wordCountMap.containsKey("like")) {
                    val count = wordCountMap["like"] ?: 0
                    if (count > 0) {
                        val data = createFillerData(PresentationUtility.doFirstLetterCapital("like"), count, mLikeBardColor)
                        fillerWords?.add(data)
                    }
                }
                if (wordCountMap.containsKey("so")) {
                    val count = wordCountMap["so"] ?: 0
                    if (count > 0) {
                        val data = createFillerData(PresentationUtility.doFirstLetterCapital("so"), count, mSoBardColor)
                        fillerWords?.add(data)
                    }
                }
                if (wordCountMap.containsKey("basically")) {
                    val count = wordCountMap["basically"] ?: 0
                    if (count > 0) {
                        val data = createFillerData(PresentationUtility.doFirstLetterCapital("basically"), count, mActuallyBardColor)
                        fillerWords?.add(data)
                    }
                }
                if (wordCountMap.containsKey("actually")) {
                    val count = wordCountMap["actually"] ?: 0
                    if (count > 0) {
                        val data = createFillerData(PresentationUtility.doFirstLetterCapital("actually"), count, mUmBardColor)
                        fillerWords?.add(data)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("Exception caught in split words loop : %s", e.message)
        }
    }

    /**
     * Resets the filler list, counts fillers, and then either configures the chart or hides it and
     * shows the no-filler message. The left axis runs from 0 to the largest count in steps of 1
     * with at most five labels, so a maximum of 3 shows 0 to 3.
     */
    private fun setupFillerLayout(speechText: String) {
        try {
            fillerWords = ArrayList()
            countFillerWords(speechText)
            if (fillerWords != null && isNotNullOrEmpty(fillerWords)) {
                mFillerChart.setDescription(null)
                val xAxis: XAxis = mFillerChart.xAxis
                xAxis.setDrawGridLines(false)
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
                xAxis.setDrawLabels(false)
                mFillerChart.axisRight.setEnabled(false)
                val maxCount = findMaxFillerCount()
                val axisLeft: YAxis = mFillerChart.axisLeft
                axisLeft.setTextColor(mPrimaryTextColor)
                axisLeft.setDrawGridLines(false)
                if (maxCount != null) {
                    axisLeft.setLabelCount(Math.min(maxCount, 5))
                }
                axisLeft.setAxisMinimum(0f)
                if (maxCount != null) {
                    axisLeft.setAxisMaximum(maxCount.toFloat())
                }
                xAxis.setAvoidFirstLastClipping(true)
                axisLeft.setGranularity(1f)
                // Labels are whole numbers because counts are.
                axisLeft.setValueFormatter { value: Float, _: AxisBase? -> value.toInt().toString() }
                val legend: Legend = mFillerChart.legend
                legend.setTextColor(mPrimaryTextColor)
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
                legend.setDrawInside(false)
                legend.setYOffset(15f)
                legend.setXEntrySpace(15f)
                legend.setTextSize(14f)
                setBarChartData()
            } else {
                mFillerChart.visibility = View.GONE
                mTvNoFillerWords.visibility = View.VISIBLE
                mTvNoFillerWords.text = mNoFillerWordsMessage
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside setupFillerLayout() : %s", e.message)
        }
    }

    /**
     * Each filler gets its own one-bar data set at x = 1, 2, 3 and so on, so the legend lists
     * every word with its color; values are not drawn on the bars.
     */
    private fun setBarChartData() {
        val dataSets: MutableList<BarDataSet> = ArrayList()
        fillerWords?.let {
            var index = 1
            for (data in it) {
                val entries: MutableList<BarEntry> = ArrayList()
                entries.add(BarEntry(index.toFloat(), data.textAppearanceCount.toFloat()))
                val dataSet = BarDataSet(entries, data.textLabel)
                dataSet.setColor(data.labelColor)
                dataSet.setDrawValues(false)
                dataSets.add(dataSet)
                index++
            }
        }
        if (dataSets.size > 0) {
            val barData = BarData(ArrayList<BarDataSet>(dataSets))
            barData.setValueTextSize(10f)
            barData.setBarWidth(0.2f)
            mFillerChart.data = barData
        }
    }

    /**
     * Rate is integer words times 60 divided by recordingLength: 150 words over 60 gives 150, and
     * 130 over 45 gives 173. The gauge is capped at 300 while the text shows the uncapped number.
     * A recordingLength of 0 throws on the division, and the catch only logs it.
     */
    private fun setupPaceLayout(speechText: String) {
        try {
            mSpeedView.setIndicator(Indicator.Indicators.NormalSmallIndicator)
            mSpeedView.setIndicatorWidth(15f)
            mSpeedView.setLowSpeedColor(Color.rgb(55, 179, 157))
            mSpeedView.setMediumSpeedColor(Color.rgb(111, 112, 139))
            mSpeedView.setHighSpeedColor(Color.rgb(148, 118, 201))
            mSpeedView.setMinSpeed(0f)
            mSpeedView.setMaxSpeed(300f)
            mSpeedView.setSpeedometerWidth(40f)
            mSpeedView.setSpeedTextColor(mPrimaryTextColor)
            mSpeedView.setSpeedTextSize(20f)
            mSpeedView.setIndicatorColor(mPrimaryTextColor)
            // An empty transcript still splits into one token, and leading whitespace adds one
            // empty token.
            val totalWords = speechText.split("\\s+".toRegex()).size
            if (EdDataConstant.enableFlag) Timber.d("inside setupPaceLayout() -> total word : $totalWords, Total Recording Time : $recordingLength")
            val wordPerMinutes = totalWords * 60 / recordingLength
            mAverageWordCountTextView.text = wordPerMinutes.toString()
            mSpeedView.setSpeedAt(if (wordPerMinutes > 300) 300f else wordPerMinutes.toFloat())
            mSpeedView.setWithTremble(false)
        } catch (e: Exception) {
            Timber.e("Exception inside setupPaceLayout() : %s", e.message)
        }
    }

    /**
     * Grades the similarity between transcript and script: at least 0.95 is A+, 0.9 A, 0.8 B+, 0.6
     * B and 0.5 C+; below 0.5 the failure message replaces the grade. Example: transcript kitten
     * against script sitting scores 4/7, about 0.57, so C+.
     */
    private fun setupSpeechClarity(speechText: String) {
        try {
            val script = originalScript
            if (script != null) {
                mClSpeechClarityContainer.visibility = View.VISIBLE
                val score = calculateSimilarity(speechText, script)
                if (EdDataConstant.enableFlag) {
                    Timber.d("inside setupSpeechClarity() ==> Original Script : $originalScript")
                    Timber.d("inside setupSpeechClarity -> Score : $score")
                }
                var clarity: String? = null
                if (score >= 0.95) {
                    clarity = mClarityAPlus
                } else if (score >= 0.9) {
                    clarity = mClarityA
                } else if (score >= 0.8) {
                    clarity = mClarityBPlus
                } else if (score >= 0.6) {
                    clarity = mClarityB
                } else if (score >= 0.5) {
                    clarity = mClarityCPlus
                }
                if (isNotNull(clarity)) {
                    mTvSpeechClarityScore.text = clarity
                } else {
                    mTvSpeechClarityScore.visibility = View.GONE
                    mTvSpeechClarityError.visibility = View.VISIBLE
                    mTvSpeechClarityError.text = mSpeechClarityFailedMessage
                }
            } else {
                mTvSpeechClarityScore.visibility = View.GONE
                mTvSpeechClarityError.visibility = View.VISIBLE
                mTvSpeechClarityError.text = mScriptNotAddedMessage
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside setupSpeechClarityLayout() : %s", e.message)
        }
    }

    /**
     * Current pipeline step, one of the STEP_ constants, read by showStepLayout; it starts at 0,
     * which matches no step.
     */
    private var stepState = 0

    /**
     * Hides the whole step indicator and shows the retry group; the header title stays visible
     * only in the bottom-sheet flow.
     */
    private fun setPYPFailureUI() {
        try {
            mIvStepImage.visibility = View.GONE
            mTvStepLabel.visibility = View.GONE
            mTvStep1.visibility = View.GONE
            mTvStep2.visibility = View.GONE
            mTvStep3.visibility = View.GONE
            mIvStep1Done.visibility = View.GONE
            mIvStep2Done.visibility = View.GONE
            mIvStep3Done.visibility = View.GONE
            mStepSeparator1.visibility = View.GONE
            mStepSeparator2.visibility = View.GONE
            mPYPFailureUIGroup.visibility = View.VISIBLE
            if (isFromBottomSheetEdit) {
                mPitchAnalysisHeaderTitleTv.visibility = View.VISIBLE
            } else {
                mPitchAnalysisHeaderTitleTv.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside setUIOnFailureSpeech() : %s", e.message)
        }
    }

    /**
     * Undoes setPYPFailureUI before a retry by hiding the retry group and restoring the image,
     * label and separators. Step texts and done marks are reset afterwards by showStepLayout.
     */
    private fun showFailureUI() {
        try {
            mPitchAnalysisHeaderTitleTv.visibility = View.VISIBLE
            mPYPFailureUIGroup.visibility = View.GONE
            mIvStepImage.visibility = View.VISIBLE
            mTvStepLabel.visibility = View.VISIBLE
            mStepSeparator1.visibility = View.VISIBLE
            mStepSeparator2.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside hideFailureUI() : %s", e.message)
        }
    }

    /**
     * Runs on every edit; a title made only of whitespace counts as empty.
     */
    @OnTextChanged(R.id.edt_pitch_titleField)
    fun onTextChangeTitleTextView() {
        if (isNotNull(mPitchTitle.text) && mPitchTitle.text.toString().trim { it <= ' ' }.length > 0) {
            mDraftButton.isEnabled = true
            mDraftButton.setTextColor(mPrimaryTextColor)
            mPublishContainer.isEnabled = true
            mPublishContainer.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mPublishContainer.setTextColor(mColorWhite)
        } else {
            mDraftButton.isEnabled = false
            mDraftButton.setTextColor(mDisableColor)
            mPublishContainer.isEnabled = false
            mPublishContainer.background = mDrawableDeavtiveButtonBackground
            mPublishContainer.setTextColor(mColorTextSecondary)
        }
    }

    /**
     * A new recording asks for confirmation before going home, while an existing card is handed
     * back to the host.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun onCloseButtonClick() {
        if (card == null) {
            showCloseConfirmDialog()
        } else {
            listener?.onPitchClosed()
        }
    }

    /**
     * Read from the arguments; it selects the edit header in setupUI and keeps the header title
     * visible on failure.
     */
    private var isFromBottomSheetEdit = false

    /**
     * Requires a non-blank title, then opens the settings screen with the draft state and the
     * local video as the Selection.
     */
    @OnClick(R.id.cl_save_draft_container_layout)
    fun onSaveContainerClick() {
        if (isNotNull(mPitchTitle.text) && mPitchTitle.text.toString()
                .trim { it <= ' ' }.length > 0
        ) {
            state = "draft"
            val path = createSelection(File(videoPath))
            CardNavigator.openCardCreationSettingsWithSelection(
                context,
                PYP,
                card,
                isEditingCard,
                cardSettings,
                buildPostInsight(),
                PITCH_ANALYZED,
                user,
                path,
                PITCH_ANALYZED
            )
        } else {
            showAlertOfValidation(mPitchTitleValidationMsg)
        }
    }

    /**
     * Despite the button id, this opens the record-new-pitch dialog.
     */
    @OnClick(R.id.btn_pitchAnalyze_draft)
    fun onRecordNewPitchClick() {
        showRecordNewPitchDialog()
    }

    /**
     * Despite the button id, this also opens the record-new-pitch dialog.
     */
    @OnClick(R.id.btn_pitchProcessing_proceedToPublish)
    fun onRetryButtonClicked() {
        showRecordNewPitchDialog()
    }

    /**
     * EventBus calls this on the main thread for CardCreationSettingEvent; a null event or null
     * settings keep the current ones.
     */
    fun onEventMainThread(event: CardCreationSettingEvent?) {
        if (event != null) {
            val settings = event.cardCreationSetting
            if (settings != null) {
                cardSettings = settings
            }
        }
    }

    /**
     * Injection happens here, after onCreateView has already bound the views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
    }

    /**
     * Only the settings request code is handled. When extras are present, the serialized settings
     * replace cardSettings, and a missing key leaves them null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val bundle = data?.extras
        if (requestCode == VIDEO_CHANGE_REQUEST_CODE) {
            if (bundle != null) {
                cardSettings =
                    bundle.getSerializable("create_card_settings") as CardCreationSetting?
            }
        }
    }

    /**
     * Opens the settings screen with the published state whether or not a title is set, and with
     * no Selection when there is no video path.
     */
    @OnClick(R.id.iv_cardCreationV2_headerSettingIcon)
    fun settingIconClick() {
        state = "published"
        var path: Selection? = null
        if (isNotNull(videoPath)) {
            path = createSelection(File(videoPath))
        }
        CardNavigator.openCardCreationSettingsWithSelection(
            context,
            PYP,
            card,
            isEditingCard,
            cardSettings,
            buildPostInsight(),
            PITCH_ANALYZED,
            user,
            path,
            PITCH_ANALYZED
        )
    }

    /**
     * Help for the clarity card.
     */
    @OnClick(R.id.publish_video_question)
    fun onSpeechClarityQuestionViewClick() {
        showHelpDialog(mSpeechClarityLabel, mSpeechClarityHelperMessage)
    }

    /**
     * Help for the pace card.
     */
    @OnClick(R.id.pace_question)
    fun onPaceQuestionViewClick() {
        showHelpDialog(mPaceText, mPitchQuestionViewMessage)
    }

    /**
     * Help for the filler card.
     */
    @OnClick(R.id.filler_question)
    fun onFillerQuestionViewClick() {
        showHelpDialog(mFillerStaticText, mFillerWordHelperMessage)
    }

    /**
     * Registers with priority 10 unless already registered, because onStart runs again on each
     * return while unregistering happens only in onDestroyView.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * Pauses playback; release waits for onDestroyView.
     */
    override fun onStop() {
        super.onStop()
        mediaController?.pause()
    }

    /**
     * Tears down events, presenter, player and speech listener, then the service binding made in
     * onCreateView, and finally the view bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mEventBus.unregister(this)
        mRecordPitchPresenter.release()
        releaseMediaController()
        speechService?.removeListener()
        speechService = null
        context?.unbindService(serviceConnection)
        unbinder?.unbind()
    }

    /**
     * Retry after failure: restores the indicator, returns to STEP_ANALYZING and converts the
     * video again without waiting for onReady.
     */
    @OnClick(R.id.pyp_retry_view)
    fun onRetryPitchAnalysisButton() {
        showFailureUI()
        stepState = STEP_ANALYZING
        showStepLayout()
        isRetrying = true
        startVideoUpload()
    }

    /**
     * Hands the insight to CardActionService as a create action for a new pitch, or as an edit
     * action carrying the card id. It then goes home without waiting for the service.
     */
    fun startCardActionService(postInsight: PostInsight) {
        val event = CardActionDataEvent<PostInsight>()
        event.requestData = postInsight
        val intent = Intent(context?.applicationContext, CardActionService::class.java)
        intent.putExtra("card_action", if (isNull(card)) "card_action_type_create" else "card_action_type_edit")
        if (isNotNull(card)) {
            event.cardId = card?.id
        }
        intent.putExtra("request_param", event)
        context?.startService(intent)
        BaseNavigator().navigateToHomeAfterOrgSwitch(context, user, false, true)
    }

    /**
     * Host contract; this fragment reads user, organization and selected card from it and calls
     * onRecordingRestart and onPitchClosed.
     */
    interface ViewRecordingFragmentListener {
        fun onRecordingClosed()
        fun getUser(): User?

        fun getOrganization(): Organization?

        fun onRecordingRestart()

        fun getSelectedCard(): Card?

        fun onPitchClosed()

        fun onAnalysisFinished()
    }

    /**
     * Stops and then releases the player; safe calls make it a no-op before setupVideoLayout has
     * run.
     */
    fun releaseMediaController() {
        mediaController?.stop()
        mediaController?.release()
    }

    companion object {
        /**
         * Request code matched in onActivityResult.
         */
        private const val VIDEO_CHANGE_REQUEST_CODE = 115
        /**
         * Argument keys written by newInstance and read in onCreateView.
         */
        private const val RECORDED_VIDEO_PATH = "recorded_video_path"
        private const val RECORDED_ORIGINAL_SCRIPT = "recorde_original_script"
        private const val RECORDED_VIDEO_LENGTH = "recorde_video_length"
        private const val PITCH_ANALYZED = "pitch_analysis_screen"
        /**
         * Pipeline steps stored in stepState.
         */
        private const val STEP_ANALYZING = 1
        private const val STEP_UPLOADING = 2
        private const val STEP_COMPLETE = 3
        private const val STEP_FAILED = 4
        private const val STEP_CANCELLED = 5
        private const val PYP = "pyp"
        /**
         * Similarity is the longer length minus the edit distance, divided by the longer length,
         * giving 0 to 1. For ab and ac the distance is 1, which gives 0.5; identical strings, and
         * two empty strings, give 1.0.
         */
        fun calculateSimilarity(s1: String, s2: String): Double {
            var longer = s1
            var shorter = s2
            if (s1.length < s2.length) { // longer should always have greater length
                longer = s2
                shorter = s1
            }
            val longerLength = longer.length
            return if (longerLength == 0) {
                1.0 /* both strings are zero length */
            } else (longerLength - levenshteinDistance(longer, shorter)).toDouble() / longerLength
        }

        // Levenshtein distance, case-insensitive, using a single row of costs
        fun levenshteinDistance(s1: String, s2: String): Int {
            val lowerCaseFirstStr = s1.lowercase(Locale.getDefault())
            val lowerCaseSecondStr = s2.lowercase(Locale.getDefault())
            // costs holds one row of the distance table: before row i is processed, costs[j] is
            // the distance from the first i-1 characters of s1 to the first j of s2.
            val costs = IntArray(lowerCaseSecondStr.length + 1)
            for (i in 0..lowerCaseFirstStr.length) {
                var lastValue = i
                for (j in 0..lowerCaseSecondStr.length) {
                    if (i == 0) costs[j] = j
                    else {
                        if (j > 0) {
                            // costs[j-1] has not yet been overwritten in this row, so it still
                            // holds the diagonal value; lastValue is the left cell in the current
                            // row and costs[j] is the cell above.
                            var newValue = costs[j - 1]
                            if (lowerCaseFirstStr[i - 1] != lowerCaseSecondStr[j - 1]) newValue =
                                Math.min(
                                    Math.min(newValue, lastValue),
                                    costs[j]
                                ) + 1
                            // The write to j-1 waits until its old value has been read as the
                            // diagonal.
                            costs[j - 1] = lastValue
                            lastValue = newValue
                        }
                    }
                }
                // Stores the last column, which the inner loop never writes.
                if (i > 0) costs[lowerCaseSecondStr.length] = lastValue
            }
            // Example, ab against ac: row 0 is 0,1,2, row 1 becomes 1,0,1 and row 2 becomes 2,1,1,
            // so the result is 1.
            return costs[lowerCaseSecondStr.length]
        }

        /**
         * Packs path, length, script and the bottom-sheet flag into the arguments that
         * onCreateView reads.
         */
        fun newInstance(videoPath: String?, totalRecordingTime: Int,addedScripts:String?,isFromBottomSheetEdit:Boolean): PitchAnalyzeV2Fragment {
            val fragment = PitchAnalyzeV2Fragment()
            val args = Bundle()
            args.putString(RECORDED_VIDEO_PATH, videoPath)
            args.putInt(RECORDED_VIDEO_LENGTH, totalRecordingTime)
            args.putString(RECORDED_ORIGINAL_SCRIPT, addedScripts)
            args.putBoolean("is_from_bottom_sheet_edit", isFromBottomSheetEdit)
            fragment.arguments = args
            return fragment
        }
    }
}
