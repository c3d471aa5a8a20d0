/*
 * Runs a form for scheduling an upcoming video stream. The user enters a title, picks a start date
 * and time, and uploads a thumbnail, and Next opens the card-creation settings with a PostInsight
 * built from those inputs. The host activity, cast to ScheduleStreamV2Listener in onCreate,
 * supplies the user, organization and card. onViewCreated then injects the presenter, registers
 * the upload receiver and calls initViews, in that order, because receiver callbacks use the
 * presenter. The chosen start is kept in the year, month, day, hour and minute fields, and each
 * change rebuilds apiTimestamp through DateTimeUtil and is checked with
 * isTenMinutesAheadFromFields. A thumbnail goes from setThumbnailFromUri to UploadService, whose
 * local broadcast adds a Filestack and asks the presenter for metadata, which comes back through
 * showFileStack.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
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
import com.galvatro.domain.model.ConferencingTimeZoneOptions
import com.galvatro.domain.model.CreateStreamParameter
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.domain.model.VideoStream
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.listeners.AttachmentActionCallback
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.publishVideoStreaming.ScheduleStreamView
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter
import com.galvatro.feature.publishVideoStreaming.view.activity.ScheduleStreamActivity
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.button.MaterialButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements ScheduleStreamView so the presenter, given this fragment by setScheduleView, can
 * return Filestack metadata through showFileStack.
 */
@Instrumented
class ScheduleStreamV2Fragment : LoadDataFragment(), ScheduleStreamView {


    /**
     * Contract the host activity implements. onCreate casts the activity to it only when the
     * activity is a ScheduleStreamActivity, and reads the user, organization and card from it
     * once.
     */
    interface ScheduleStreamV2Listener {

        /**
         * Called when the header cancel label is tapped.
         */
        fun onCancelRequested()

        fun onFinishRequested()

        /**
         * Read once in onCreate. The card fills the form only when editMode is true.
         */
        fun getCard(): Card?

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?

        fun onAttachmentSelected(
            attachmentType: String?, showOnlyVideo: Boolean, showOnlyImage: Boolean
        )
    }

    /**
     * Injected by injectDependencies in onViewCreated. Reading it before then throws
     * UninitializedPropertyAccessException, as with any unset lateinit.
     */
    @Inject
    lateinit var mCreateVideoStreamPresenter: CreateVideoStreamPresenter

    /**
     * Set only through newInstance. When true, initViews fills the form from the card and
     * applyCardSettings copies the card's creation settings.
     */
    private var editMode: Boolean = false
    /**
     * Start hour in 24-hour form, 0 to 23, as Calendar.HOUR_OF_DAY and the time picker give it.
     * getAmPm and the AM/PM labels read it.
     */
    private var hour: Int = 0
    private var minute: Int = 0
    /**
     * Filled from the bundled time zone resource by loadTimeZones and used there only to find the
     * device's zone.
     */
    private var timeZoneOptions: ArrayList<ConferencingTimeZoneOptions?>? = null
    /**
     * Card being edited, taken from the listener. It is also passed to the navigator on Next.
     */
    private var card: Card? = null
    private lateinit var rootView: View
    /**
     * Set to the host activity in onCreate. showUploadingDialog casts it to Activity.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    /**
     * Stays null when the activity is not a ScheduleStreamActivity, so the cancel and attachment
     * taps then do nothing.
     */
    private var listener: ScheduleStreamV2Listener? = null
    /**
     * Passed through unchanged to CardNavigator on Next.
     */
    private var screenType: String? = null
    /**
     * Last dialog built by showUploadingDialog. dismissUploadingDialog closes it when the upload
     * broadcast arrives.
     */
    private var uploadingDialog: AlertDialog? = null
    @BindString(R.string.create_card_ama)
    lateinit var mAMAHeaderLabel: String

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mAMPMBg: Drawable

    /**
     * Shown whenever isTenMinutesAheadFromFields rejects the chosen start.
     */
    @BindString(R.string.ama_error_message_schedule_ten_minutes_in_future)
    lateinit var mAmaTenMinuteInFuture: String

    @BindView(R.id.tv_cardCreationV2_AttachmentDesc)
    lateinit var mAttachmentDescLabelTv: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_AttachmentLabel)
    lateinit var mAttachmentLabelTv: AppCompatTextView

    /**
     * Stroke color of the disabled Next button.
     */
    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindView(R.id.iv_cardCreationV2_thumbnailImage)
    lateinit var mCardImageView: AppCompatImageView

    @BindView(R.id.cardView_cardCreationV2_thumbnailContainer)
    lateinit var mCardViewImageContainer: CardView

    /**
     * Text color of whichever AM/PM label is not selected.
     */
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    /**
     * Text color of the selected AM/PM label.
     */
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindView(R.id.iv_cardCreationV2_deleteThumbnail)
    lateinit var mDeleteThumbnail: AppCompatImageView

    /**
     * Rounded background tinted with themeColor to mark the selected AM or PM label.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindView(R.id.edt_scheduleStreamV2Screen_titleField)
    lateinit var mEdtCardTitleView: AppCompatEditText

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.cl_scheduleStreamV2Screen_mainContainer)
    lateinit var mMainContainer: ConstraintLayout

    /**
     * Format string that updateAttachmentLabels fills with mUploadThumbnailLabel.
     */
    @BindString(R.string.mandatory_field_converter)
    lateinit var mMandatoryFieldConverter: String

    @BindView(R.id.btn_scheduleStreamV2Screen_next)
    lateinit var mNextCardBtn: MaterialButton

    /**
     * Shown by onTimeSet when DateTimeUtil.isNowOrBefore returns false.
     */
    @BindString(R.string.publishvideostream_show_shedule_stream_time_message)
    lateinit var mScheduleStreamTimeMessage: String

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.et_scheduleStreamV2Screen_startDateField)
    lateinit var mStartDateField: AppCompatTextView

    @BindView(R.id.tv_scheduleStreamV2Screen_AMLabel)
    lateinit var mStartTimeAM: AppCompatTextView

    @BindView(R.id.et_scheduleStreamV2Screen_startTimeField)
    lateinit var mStartTimeField: AppCompatTextView

    @BindView(R.id.tv_scheduleStreamV2Screen_PMLabel)
    lateinit var mStartTimePM: AppCompatTextView

    /**
     * Shown when an uploaded file's URL is longer than 2048 characters.
     */
    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    /**
     * Background tint of the disabled Next button.
     */
    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindView(R.id.btn_scheduleStreamV2Screen_upload)
    lateinit var mUploadImageBtn: MaterialButton

    @BindView(R.id.cl_cardCreationV2_imageAttachmentContainer)
    lateinit var mUploadImageInfoContainer: ConstraintLayout

    @BindString(R.string.upload_thumbnail)
    lateinit var mUploadThumbnailLabel: String

    @BindView(R.id.tv_cardCreationV2_videoIcon)
    lateinit var mVideoIconIv: AppCompatImageView

    /**
     * Settings passed to the navigator. initViews creates an empty one when none is set, and
     * onEventMainThread replaces it with one from an event.
     */
    private var cardCreationSetting: CardCreationSetting? = null

    /**
     * Zone id used to format and parse start times. initViews sets UTC, and loadTimeZones may
     * replace it with the device zone.
     */
    private var timeZoneId: String? = null

    private var formattedStartDate: String? = null

    /**
     * Organization primary color parsed in onCreate. It stays 0 when the host is not a
     * ScheduleStreamActivity.
     */
    private var themeColor: Int = 0

    /**
     * Date text for the date field, set by the pickers and by bindEditStartDate.
     */
    private var displayDate: String? = null

    /**
     * Time text for the time field, in 12-hour form without AM/PM.
     */
    private var displayTime: String? = null

    /**
     * Sent as CreateStreamParameter.startTime. It is rebuilt from the date and time fields, with
     * the UTC zone, each time they change.
     */
    private var apiTimestamp: String? = null

    /**
     * One of the conditions isFormValid checks. It becomes true once a start is loaded from the
     * card or the time picker has been opened.
     */
    private var dateTimeSet: Boolean = false

    private var flag: Boolean = false

    private var year: Int = 0

    /**
     * Month as Calendar.MONTH and the date picker give it, counted from 0.
     */
    private var month: Int = 0

    private var day: Int = 0

    /**
     * file stacks
     */
    private var filestacks: ArrayList<Filestack> = ArrayList()

    /**
     * get file stack result
     */
    private val mFileStackUploadReceiver = object : BroadcastReceiver() {
        // Runs for each local upload broadcast. A complete status carries the Selection and
        // FileLink, and any other status is handled as a failed upload.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                    val selection = intent.getParcelableExtra<Selection>("selection")
                    val link = intent.getSerializableExtra("fileLink") as FileLink
                    // The dialog is dismissed on the complete path only when a link came with it.
                    if (isNotNull(link)) {
                        dismissUploadingDialog()
                        val filestack =
                            CardCreateExtensionUtil.buildFilestack(selection, link)
                        // Each uploaded file is flagged as the cover image before it is stored.
                        filestack.isCoverImage = true
                        // A URL of up to 2048 characters is kept. One of 2049 or more is rejected
                        // with a dialog, and the thumbnail is cleared.
                        if (filestack.url.length <= 2048) {
                            filestacks.add(filestack)
                            // Asks the presenter for the file's metadata. The answer returns
                            // through showFileStack, matched by handle.
                            uploadFileLink(link)
                        } else {
                            DialogBuilderUtil.showFspEligibleInfoDialog(
                                this@ScheduleStreamV2Fragment.context,
                                mSupportOnly2048Characters,
                                "", this@ScheduleStreamV2Fragment.themeColor) {
                                    dialog: Dialog ->
                                dialog.dismiss()
                            }
                            // callOnClick runs the listener ButterKnife bound to the delete icon,
                            // deleteThumbnailButtonClick, which empties filestacks and hides the
                            // preview.
                            mDeleteThumbnail.callOnClick()
                        }
                    }
                } else {
                    // Failure path: close the dialog, report the failure and stop the loading
                    // indicator.
                    dismissUploadingDialog()
                    showMessageToast(mUploadFailureMessage)
                    hideLoading()
                }
                // Re-checked on both paths, so Next can turn on after a kept upload and turns off
                // after a rejected or failed one.
                updateNextButton(isFormValid())

            } catch (e: Exception) {
                // A missing fileLink extra makes the cast throw, and the broadcast then ends here,
                // logged only when EdDataConstant.enableFlag is on.
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in mFileStackUploadReceiver : " + e.message)
                }
            }

        }
    }


    /**
     * Restyles Next and enables or disables it. The enabled look uses themeColor for stroke and
     * fill, the disabled look uses the border and secondary colors, and the text color list is the
     * same in both.
     */
    private fun updateNextButton(enable: Boolean) {
        if (enable) {
            mNextCardBtn.strokeColor = ColorStateList.valueOf(themeColor)
            mNextCardBtn.strokeWidth = 1
            mNextCardBtn.setTextColor(
                context?.let {
                    ContextCompat.getColorStateList(
                        it, R.color.theme_default_btn_text_color
                    )
                }
            )
            mNextCardBtn.backgroundTintList = ColorStateList.valueOf(themeColor)
            mNextCardBtn.isEnabled = true
        } else {
            mNextCardBtn.strokeColor = ColorStateList.valueOf(mBorderColor)
            mNextCardBtn.strokeWidth = 1
            mNextCardBtn.setTextColor(
                context?.let {
                    ContextCompat.getColorStateList(
                        it, R.color.theme_default_btn_text_color
                    )
                }
            )
            mNextCardBtn.backgroundTintList = ColorStateList.valueOf(mThemeDefaultSecondaryColor)
            mNextCardBtn.isEnabled = false
        }
    }


    /**
     * Copies displayDate and displayTime into the fields and highlights AM or PM from hour through
     * getAmPm. onTimeSet calls it only after the chosen start passes the ten-minute check.
     */
    private fun refreshDisplayedTime() {
        mStartDateField.text = displayDate
        mStartTimeField.text = displayTime
        dateTimeSet = true
        when {
            getAmPm().lowercase(Locale.getDefault()).contains("am") -> {
                mStartTimeAM.background =
                    DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                mStartTimeAM.setTextColor(mColorWhite)
                mStartTimePM.background = null
                mStartTimePM.setTextColor(mColorTextSecondary)
            }
            getAmPm().trim().lowercase(Locale.getDefault()).contains("pm") -> {
                mStartTimePM.background =
                    DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                mStartTimePM.setTextColor(mColorWhite)
                mStartTimeAM.setTextColor(mColorTextSecondary)
                mStartTimeAM.background = null
            }
        }
    }

    /**
     * Setting start date and time
     */
    private fun loadStartDateAndTime() {
        // Expects formatTenMinutesAhead to return a date, a comma, then the time and AM/PM. The
        // part before the comma fills the date field, and the part after it is trimmed and cut at
        // its first space for the time field.
        try {
            val startDate = DateTimeUtil.formatTenMinutesAhead(timeZoneId)
            formattedStartDate = startDate
            val times = startDate.split(",")
            mStartDateField.text = times[0]
            mStartDateField.tag = startDate

            mStartTimeField.text = times[1].trim().split(" ")[0]
            mStartTimeField.tag = startDate

            // The label is picked by searching the lowercased time part for am or pm. If neither
            // is found, both labels keep their current look.
            if (times[1].trim().lowercase(Locale.getDefault()).contains("am")) {
                mStartTimeAM.background =
                    DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                mStartTimeAM.setTextColor(mColorWhite)
                mStartTimePM.background = null
                mStartTimePM.setTextColor(mColorTextSecondary)
            } else if (times[1].trim().lowercase(Locale.getDefault()).contains("pm")) {
                mStartTimePM.background =
                    DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                mStartTimePM.setTextColor(mColorWhite)
                mStartTimeAM.setTextColor(mColorTextSecondary)
                mStartTimeAM.background = null
            }

            //Ten minutes later/ahead of current time
            val date = Date()
            // Calendar.getInstance uses the device's default zone, so the fields hold the wall
            // time ten minutes past now in that zone.
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.MINUTE, 10)

            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DAY_OF_MONTH)
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
            dateTimeSet = true

            if (EdDataConstant.enableFlag) {
                Timber.d("year ==>> $year")
                Timber.d("month ==>> $month")
                Timber.d("day ==>> $day")
                Timber.d("hour ==>> $hour")
                Timber.d("minute ==>> $minute")
            }

            // Rebuilds apiTimestamp from the fields just set, with the UTC zone passed to
            // formatDateTime.
            apiTimestamp = DateTimeUtil.formatDateTime(
                year, month, day, hour, minute, TimeZone.getTimeZone("UTC")
            )

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setStartDateAndTime ==>> " + e.message)
            }
        }
    }

    /**
     * Sets timeZoneId from the bundled list only when the device zone matches an entry's
     * optionValue, ignoring case. With no list or no match, it keeps the UTC that initViews set.
     */
    private fun loadTimeZones() {
        val list = DataUtils.readTimeZoneList(context, R.raw.all_country_time_zone)
        timeZoneOptions = list?.conferencingTimeZoneList
        timeZoneOptions?.let { timeZones: ArrayList<ConferencingTimeZoneOptions?> ->
            var systemTimeZone = TimeZone.getDefault().id
            // The device id Asia/Kolkata is compared as Asia/Calcutta. Every other id is compared
            // as it is.
            if ("Asia/Kolkata".equals(
                    systemTimeZone,
                    ignoreCase = true
                )
            ) systemTimeZone = "Asia/Calcutta"
            // The first matching entry wins, and later duplicates are ignored.
            for (timeZone in timeZones) {
                if (timeZone?.optionValue.equals(systemTimeZone, ignoreCase = true)) {
                    timeZoneId = timeZone?.optionValue
                    break
                }
            }
        }
    }

    /**
     * Fills the title, start time, thumbnail and filestacks from the card, and does nothing when
     * the card is null. It relies on timeZoneId already being settled, which is why initViews
     * calls it after loadTimeZones.
     */
    private fun bindEditCardData() {
        card?.let { editCardData ->
            applyCardSettings(editCardData)
            mEdtCardTitleView.setText(editCardData.title.toString())
            bindEditStartDate(editCardData)
            loadThumbnail(ImageUtil.getCardProfileImageUrl(card))
            // Reusing the card's filestacks lets isFormValid pass without a new upload, as long as
            // the card has at least one.
            filestacks = card?.filestackCopy as ArrayList<Filestack>
        }
    }

    /**
     * Re-runs the form check on every keystroke. It is added after bindEditCardData, so the
     * setText there does not trigger it, and initViews checks the form itself right afterwards.
     */
    private fun addTitleWatcher() {
        mEdtCardTitleView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateNextButton(isFormValid())
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
    }

    /**
     * Order matters: the zone fallback comes first, loadTimeZones runs before anything formats a
     * time, the edit data is bound before the title watcher is added, and the form check runs
     * last.
     */
    private fun initViews() {
        timeZoneId = "UTC"
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }
        this.setupHeader()
        loadTimeZones()
        // Highlights AM or PM for a start ten minutes ahead before any time is picked. The date
        // and time fields are not filled here, and dateTimeSet stays false.
        updateStartDateColors()
        updateAttachmentLabels()
        if (editMode) {
            bindEditCardData()
        }
        addTitleWatcher()
        // For a new stream this leaves Next disabled, since no time is set and no thumbnail is
        // uploaded yet.
        updateNextButton(isFormValid())
    }

    /**
     * Opens the date picker only while attached to an activity. Its result arrives in
     * dateSetListener.
     */
    private fun showDatePicker() {
        if (null != activity) {
            val datePickerFragment = DatePickerFragment()
            datePickerFragment.setPickerOptions(
                dateSetListener,
                true, 0
            )
            datePickerFragment.show(childFragmentManager, "datePicker")
        }
    }

    /**
     * upload selection
     *
     * @param selection item select
     */
    private fun uploadSelection(selection: Selection?) {
        // A null selection does nothing. The Filestack client is configured from the user's
        // settings before the service starts, then the uploading dialog shows the picked image.
        selection?.let { selected ->
            try {
                val config = FilestackUtil.getConfig(context, user)
                Util.initializeClient(config, null)
                val selectionList = ArrayList<Selection>()
                selectionList.add(selected)
                if (selectionList.size > 0) {
                    startUploadService(selectionList)
                    showUploadingDialog(context, selected.uri?.path)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in uploadItem : " + e.message)
                }
            }
        }


    }

    /**
     * Start uploading service
     *
     * @param items uploaded item
     */
    private fun startUploadService(items: ArrayList<Selection>) {
        // Passes the list as the selectionList extra, and the service reports back through the
        // broadcast that mFileStackUploadReceiver handles. Nothing starts when context is null.
        context?.let {
            val intent = Intent(it, UploadService::class.java)
            intent.putExtra("selectionList", items)
            it.startService(intent)
        }
    }

    /**
     * Builds and shows the progress dialog, with the picked image faded to 25 percent. A null
     * path, a null context or a finishing activity shows nothing.
     */
    private fun showUploadingDialog(context: Context?, selectedImagePath: String?) {
        try {
            selectedImagePath?.let {
                context?.let {
                    // context is the host activity set in onCreate, and this cast requires it to
                    // be an Activity.
                    if (!(it as Activity).isFinishing) {
                        val dialogBuilder = AlertDialog.Builder(it)
                        val inflater = it.layoutInflater
                        val dialogView = inflater.inflate(R.layout.layout_uploading_ui, null)
                        val icon = dialogView
                            .findViewById<View>(R.id.iv_uploadingUi_userImage) as AppCompatImageView
                        val progressBar =
                            dialogView.findViewById<View>(R.id.pb_uploadingUi_userImageProgress) as ProgressBar
                        val myBitmap = BitmapFactoryInstrumentation.decodeFile(
                            File(selectedImagePath).absolutePath
                        )
                        icon.setImageBitmap(myBitmap)
                        icon.alpha = 0.25f
                        progressBar.visibility = View.VISIBLE
                        dialogBuilder.setView(dialogView)
                        // The dialog cannot be cancelled by the user. It closes only through
                        // dismissUploadingDialog, which is called when an upload reports its status.
                        dialogBuilder.setCancelable(false)
                        uploadingDialog = dialogBuilder.create()
                        uploadingDialog?.show()
                    }
                }
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in uploadingDialog : " + e.message)
            }
        }
    }

    /**
     * Hours 12 to 23 give PM and 0 to 11 give AM. For example, 0 gives AM, 9 gives AM, 12 gives PM
     * and 13 gives PM.
     */
    private fun getAmPm(): String {
        return if (hour > 12) "PM" else if (hour == 0) "AM" else if (hour == 12) "PM" else "AM"
    }

    /**
     * Puts the thumbnail area in its empty state: labels and upload button shown, preview and
     * delete icon hidden, and the label formatted with mMandatoryFieldConverter.
     */
    private fun updateAttachmentLabels() {
        mUploadImageInfoContainer.showView()
        mAttachmentLabelTv.showView()
        mAttachmentDescLabelTv.showView()
        mCardViewImageContainer.hideView()
        mDeleteThumbnail.hideView()
        mUploadImageBtn.showView()
        mAttachmentLabelTv.text =
            String.format(mMandatoryFieldConverter, mUploadThumbnailLabel)
    }

    /**
     * Injects the presenter and registers this fragment as its view. This must run before the
     * upload receiver can reach uploadFileLink, which uses the presenter.
     */
    private fun injectDependencies() {
        val publishVideoStreamingComponent =
            getComponent(PublishVideoStreamingComponent::class.java)
        publishVideoStreamingComponent.injectScheduleStream(this)
        mCreateVideoStreamPresenter.setScheduleView(this)
    }

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent within this process reach
     * mFileStackUploadReceiver. onDestroyView unregisters it.
     */
    private fun registerUploadReceiver() {
        context?.let {
            val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(
                mFileStackUploadReceiver,
                intentFilter
            )
        }
    }

    /**
     * True only with a title that still has text after trimming, dateTimeSet true, and at least
     * one Filestack. A title made only of spaces fails.
     */
    private fun isFormValid(): Boolean {
        return isNotNull(mEdtCardTitleView.text) &&
                PresentationUtility.hasText(
                    mEdtCardTitleView.text.toString().trim()
                ) && dateTimeSet && filestacks.isNotEmpty()
    }

    /**
     * Builds what the settings screen receives: the title as HTML, the uploaded filestacks, and a
     * stream with apiTimestamp as its start time and the status upcoming.
     */
    private fun buildPostInsight(): PostInsight {
        // An empty title is used when the field has no text.
        var title = ""
        if (isNotNull(mEdtCardTitleView.text)) {
            title = mEdtCardTitleView.text.toString()
        }

        val postInsight = PostInsight()
        postInsight.message = HtmlUtils.toHtml(title)
        postInsight.filestack = filestacks

        val videoStreamObj = CreateStreamParameter()
        videoStreamObj.startTime = apiTimestamp
        videoStreamObj.status = "upcoming"
        // With no organization, the id 0 is used for both lookups.
        val orgID = PresentationUtility.getAgoraApplicationId(
                context, organization?.id ?: 0)
        if(PresentationUtility.hasText(orgID)) {
            val isTencentEnabled =
                PresentationUtility.getAgoraBaseUrl(context, organization?.id ?: 0)
            // vendor is set to agora only when both the application id and the base URL for the
            // organization have text. Otherwise it is left unset.
            if (PresentationUtility.hasText(isTencentEnabled)) {
                videoStreamObj.vendor = "agora"
            }
        }
        postInsight.videoStream = videoStreamObj

        return postInsight
    }

    /**
     * Styles the header and the cancel label from the organization's header settings, using id 0
     * when the user is null.
     */
    private fun setupHeader() {
        mScreenTitleTextView.text = this.mAMAHeaderLabel
        ActionBarUtil.setupActionBar(
            context, null,
            true, null, user?.organizationId ?: 0
        )
        ActionBarUtil.setHeaderBackground(
            context, mHeaderLayoutContainer, null, user?.organizationId ?: 0
        )
        mScreenTitleTextView.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                context, null, user?.organizationId ?: 0
            )
        )
        mCancelButtonTV.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                context, null, user?.organizationId ?: 0
            )
        )
    }

    /**
     * Shows the preview with its delete icon and hides the description. A null URL leaves the
     * empty state from updateAttachmentLabels.
     */
    private fun loadThumbnail(imageCardUrl: String?) {
        if (imageCardUrl != null) {
            mCardViewImageContainer.showView()
            mDeleteThumbnail.showView()
            mAttachmentDescLabelTv.hideView()
            ImageUtil.getInstance().loadImage(
                context, imageCardUrl, mCardImageView,
                false, user
            )
            mCardImageView.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Copies the card's settings into cardCreationSetting only in edit mode. initViews has already
     * made cardCreationSetting non-null by then.
     */
    private fun applyCardSettings(editCardData: Card) {
        if (editMode) {
            CardCreateExtensionUtil.populateCreationSetting(
                context, editCardData, cardCreationSetting, editMode
            )
        }
    }

    /**
     * Reformats the card's stream start from the ISO pattern into timeZoneId, then fills the
     * display text, the date and time fields and apiTimestamp. A card with no video stream leaves
     * all of them unset.
     */
    private fun bindEditStartDate(card: Card) {
        try {
            val videoStream: VideoStream? = card.videoStream
            if (videoStream != null) {
                // The output pattern puts a comma after the year and two spaces before the AM/PM
                // marker, and the splits below depend on both.
                val startDate = DateTimeUtil.reformatDateInZone(
                    videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'",
                    "dd MMM yyyy, hh:mm  aa", timeZoneId
                )
                formattedStartDate = startDate

                val times = startDate.split(",")
                displayDate = times[0]
                mStartDateField.text = times[0]
                mStartDateField.tag = startDate

                // For a time part of 03:45, two spaces and PM, trimming and splitting on a space
                // leave 03:45 as the shown time.
                displayTime = times[1].trim().split(" ")[0]
                mStartTimeField.text = times[1].trim().split(" ")[0]
                mStartTimeField.tag = startDate

                dateTimeSet = true

                if (times[1].trim().lowercase(Locale.getDefault()).contains("am")) {
                    mStartTimeAM.background =
                        DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                    mStartTimeAM.setTextColor(mColorWhite)
                    mStartTimePM.background = null
                    mStartTimePM.setTextColor(mColorTextSecondary)
                } else if (times[1].trim().lowercase(Locale.getDefault()).contains("pm")) {
                    mStartTimePM.background =
                        DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                    mStartTimePM.setTextColor(mColorWhite)
                    mStartTimeAM.setTextColor(mColorTextSecondary)
                    mStartTimeAM.background = null
                }
                // The fields are parsed in the same zone as the display text, so hour and the
                // AM/PM highlight agree.
                val calendar: Calendar = DateTimeUtil.parseCalendarInZone(
                    videoStream.startTime,
                    "yyyy-MM-dd'T'HH:mm:ss.sss'Z'", timeZoneId
                )
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                day = calendar.get(Calendar.DAY_OF_MONTH)
                hour = calendar.get(Calendar.HOUR_OF_DAY)
                minute = calendar.get(Calendar.MINUTE)
                dateTimeSet = true

                // Rebuilds apiTimestamp from the parsed fields, with the UTC zone.
                apiTimestamp = DateTimeUtil.formatDateTime(
                    year, month, day, hour, minute, TimeZone.getTimeZone("UTC")
                )

            }

        } catch (e: Exception) {
            // A parse failure stops at the failing step and leaves the earlier steps applied,
            // logged only when EdDataConstant.enableFlag is on.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in bindEditStartDate ==>> " + e.message)
            }
        }
    }

    /**
     * Only styles the AM/PM labels, from a start ten minutes ahead in timeZoneId, and sets no
     * field or text. The formatted string must contain a comma, because times[1] is read with no
     * guard and outside any try.
     */
    private fun updateStartDateColors() {
        val formattedDate = DateTimeUtil.formatTenMinutesAhead(timeZoneId)
        val times = formattedDate.split(",")
        if (times[1].trim().lowercase(Locale.getDefault()).contains("am")) {
            mStartTimeAM.background =
                DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mStartTimeAM.setTextColor(mColorWhite)
            mStartTimePM.background = null
            mStartTimePM.setTextColor(mColorTextSecondary)

        } else if (times[1].trim().lowercase(Locale.getDefault()).contains("pm")) {
            mStartTimePM.background =
                DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mStartTimePM.setTextColor(mColorWhite)
            mStartTimeAM.setTextColor(mColorTextSecondary)
            mStartTimeAM.background = null
        }
    }

    /**
     * Does nothing when no dialog has been built.
     */
    private fun dismissUploadingDialog() {
        uploadingDialog?.dismiss()
    }

    private val dateSetListener = object : DatePickerFragment.OnDateSetListener {
        // Stores what the picker reports into dateTimeSet, which isFormValid reads too.
        override fun onScheduleTimeSet(timeIsSet: Boolean) {
            dateTimeSet = timeIsSet
        }

        override fun onDateSet(
            view: DatePicker?,
            year: Int,
            monthOfYear: Int,
            dayOfMonth: Int
        ) {
            if (EdDataConstant.enableFlag) {
                Timber.d("year  ==>> $year")
                Timber.d("month ==>> $monthOfYear")
                Timber.d("day ==>> $dayOfMonth")
            }
            // Stores the picked date in the fields. month keeps the picker's count from 0.
            this@ScheduleStreamV2Fragment.year = year
            this@ScheduleStreamV2Fragment.month = monthOfYear
            this@ScheduleStreamV2Fragment.day = dayOfMonth
            // Picking a date updates the shown date and apiTimestamp at once, with the time last
            // set, so a dismissed time picker leaves no earlier date to be posted.
            displayDate = DateTimeUtil.formatDayMonthYearInZone(year, month, day, TimeZone.getDefault())
            mStartDateField.text = displayDate
            apiTimestamp = DateTimeUtil.formatDateTime(
                year, month, day, hour, minute, TimeZone.getTimeZone("UTC")
            )
            // The time picker follows the date picker only when no time has been set yet. Building
            // the date dialog reports no time set, so in practice it always follows.
            if (!dateTimeSet) {
                if (null != activity) {
                    showTimePicker()
                }
            }
        }
    }

    /**
     * Setting dateTimeSet before the picker opens means isFormValid treats the time as chosen even
     * if the picker is dismissed. Results go to timeSetListener.
     */
    fun showTimePicker() {
        dateTimeSet = true
        val timePickerFragment = TimePickerFragment()
        timePickerFragment.setListener(timeSetListener)
        timePickerFragment.show(childFragmentManager, "timePicker")
    }

    private val timeSetListener = object : TimePickerFragment.OnTimeSetListener {
        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            // displayDate is recomputed from the stored fields in the default zone.
            displayDate = DateTimeUtil.formatDayMonthYearInZone(year, month, day, TimeZone.getDefault())
            // The picked time goes into apiTimestamp, hour and minute before any check, so a
            // rejected time stays stored until another one is picked.
            apiTimestamp = DateTimeUtil.formatDateTime(
                year, month, day, hourOfDay, minute, TimeZone.getTimeZone("UTC")
            )
            hour = hourOfDay
            // Hours over 12 drop by 12, and neither part is zero-padded. For example, 14 and 5
            // give 2 : 5, 12 and 30 give 12 : 30, and 0 and 0 give 0 : 0.
            displayTime =
                if (hourOfDay > 12) (hourOfDay - 12).toString() + " : " + minute.toString() else (hourOfDay.toString() +
                        " : " + minute.toString())
            this@ScheduleStreamV2Fragment.minute = minute

            if (EdDataConstant.enableFlag) {
                Timber.d("hour ==>> $hour")
                Timber.d("minute ==>> $minute")
                Timber.d("schedule stream timestamp For User ==>> $displayTime")
                Timber.d("schedule stream timestamp For API ==>> $apiTimestamp")
            }

            val isNowOrBefore = DateTimeUtil.isNowOrBefore(year, month, day, hour, minute)

            // When isNowOrBefore returns true, the ten-minute check decides: passing refreshes the
            // shown date and time, and failing reopens the picker. When it returns false, only
            // mScheduleStreamTimeMessage is shown, and the fields on screen are not refreshed.
            if (isNowOrBefore) {
                if (DateTimeUtil.isTenMinutesAheadFromFields(year, month, day, hour, minute)) {
                    refreshDisplayedTime()
                } else {
                    showTimePicker()
                    showMessageToast(mAmaTenMinuteInFuture)
                }
            } else {
                showMessageToast(mScheduleStreamTimeMessage)
            }
            updateNextButton(isFormValid())
        }
    }

    /**
     * Requests metadata only when FilestackUtil returns a non-empty URL for the handle. The handle
     * is passed along so that showFileStack can match the reply.
     */
    private fun uploadFileLink(fileLink: FileLink) {
        val url = FilestackUtil.getFileUrl(context, fileLink.handle, user)
        if (isNotNullOrEmpty(url)) {
            mCreateVideoStreamPresenter.fetchFileStackMetaData(url, fileLink.handle)
        }
    }

    /**
     * Returns the thumbnail area to its empty state and drops every stored Filestack, so Next
     * turns off. The upload receiver also runs this through callOnClick.
     */
    @OnClick(R.id.iv_cardCreationV2_deleteThumbnail)
    fun deleteThumbnailButtonClick() {
        mCardViewImageContainer.hideView()
        mAttachmentDescLabelTv.showView()
        mDeleteThumbnail.hideView()
        mCardImageView.setImageDrawable(null)
        filestacks = ArrayList()
        updateNextButton(isFormValid())
    }

    /**
     * Rechecks the stored fields at tap time, since a start accepted earlier can fall inside the
     * ten-minute window as time passes. Passing opens the settings screen with a newly built
     * PostInsight.
     */
    @OnClick(R.id.btn_scheduleStreamV2Screen_next)
    fun onNextButtonClick() {
        if (DateTimeUtil.isTenMinutesAheadFromFields(year, month, day, hour, minute)) {
            CardNavigator.openCardCreationSettingsWithSelection(
                context, "upcoming",
                card, editMode, cardCreationSetting, buildPostInsight(), null, user, null, screenType
            )
        } else {
            showTimePicker()
            showMessage(mAmaTenMinuteInFuture)
        }
    }

    /**
     * Leaves the choice of what cancelling does to the host.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick() {
        listener?.onCancelRequested()
    }

    /**
     * Shows the attachment options and forwards the chosen one to the host, with showOnlyVideo
     * true and showOnlyImage false.
     */
    @OnClick(R.id.btn_scheduleStreamV2Screen_upload)
    fun thumbnailClick() {
        context?.let {
            CardCreateExtensionUtil.showAttachmentOptions(
                it, object : AttachmentActionCallback {
                    override fun onOptionSelected(option: String?) {
                        listener?.onAttachmentSelected(option, true, false)
                    }
                },
                true,
                false,
                true,
                false
            )
        }
    }

    @OnClick(R.id.et_scheduleStreamV2Screen_startDateField)
    fun onDateSelectedClick() {
        showDatePicker()
    }

    /**
     * Opens the time picker directly, which also sets dateTimeSet.
     */
    @OnClick(R.id.et_scheduleStreamV2Screen_startTimeField)
    fun onTimeSelectedClick() {
        showTimePicker()
    }

    /**
     * Moves the hour into the AM half: 15 becomes 3, 12 becomes 0, and 9 stays 9. The change is
     * kept only if the ten-minute check passes, and otherwise the time picker reopens. The time
     * field text is not rewritten.
     */
    @OnClick(R.id.tv_scheduleStreamV2Screen_AMLabel)
    fun onSetAMLabel() {
        val amHour = if (hour >= 12) hour - 12 else hour
        if (DateTimeUtil.isTenMinutesAheadFromFields(year, month, day, amHour, minute)) {
            hour = amHour
            apiTimestamp = DateTimeUtil.formatDateTime(
                year, month, day, amHour, minute,
                TimeZone.getTimeZone("UTC")
            )
            mStartTimeAM.background =
                DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mStartTimeAM.setTextColor(mColorWhite)
            mStartTimePM.background = null
            mStartTimePM.setTextColor(mColorTextSecondary)
        } else {
            showTimePicker()
            showMessage(mAmaTenMinuteInFuture)
        }
    }

    /**
     * Moves the hour into the PM half: 3 becomes 15, 0 becomes 12, and 12 and 18 stay as they are.
     * The same ten-minute check as for AM decides whether the change is kept.
     */
    @OnClick(R.id.tv_scheduleStreamV2Screen_PMLabel)
    fun onSetPMLabel() {
        var pmHour = hour
        if (pmHour < 12) {
            pmHour += 12
        }
        if (DateTimeUtil.isTenMinutesAheadFromFields(year, month, day, pmHour, minute)) {
            hour = pmHour
            apiTimestamp = DateTimeUtil.formatDateTime(
                year, month, day, pmHour, minute,
                TimeZone.getTimeZone("UTC")
            )
            mStartTimePM.background =
                DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mStartTimePM.setTextColor(mColorWhite)
            mStartTimeAM.setTextColor(mColorTextSecondary)
            mStartTimeAM.background = null
        } else {
            showTimePicker()
            showMessage(mAmaTenMinuteInFuture)
        }
    }

    /**
     * Replaces cardCreationSetting with the event's setting. A null event or a null setting keeps
     * the current one.
     */
    fun onEventMainThread(event: CardCreationSettingEvent?) {
        val cardCreationSetting = event?.cardCreationSetting
        cardCreationSetting?.let {
            this@ScheduleStreamV2Fragment.cardCreationSetting = it
        }
    }

    /**
     * Presenter callback after fetchFileStackMetaData. It copies the returned key onto every
     * stored Filestack whose handle equals fsHandler, and a null result changes nothing.
     */
    override fun showFileStack(fileStack: Filestack?, fsHandler: String?) {
        fileStack?.let {
            for (filestack: Filestack in filestacks) {
                if (filestack.handle.equals(fsHandler)) {
                    filestack.key = it.key
                }
            }
        }
    }

    /**
     * Shows the picked image at once, then empties filestacks and starts the upload, so Next stays
     * off until the broadcast adds the new Filestack. The uri's path is read as a local file path.
     */
    fun setThumbnailFromUri(uri: Uri?) {
        val selectedImagePath = uri?.path
        val myBitmap = BitmapFactoryInstrumentation.decodeFile(File(selectedImagePath).absolutePath)
        mCardViewImageContainer.showView()
        mDeleteThumbnail.showView()
        mAttachmentDescLabelTv.hideView()
        filestacks = ArrayList()
        mCardImageView.setImageBitmap(myBitmap)
        updateNextButton(isFormValid())
        uploadSelection(ImageUtil.getSelectionFromFile(File(selectedImagePath)))
        mUploadImageInfoContainer.showView()
        mVideoIconIv.hideView()
    }

    /**
     * Views are already bound by onCreateView here. Injection comes before the receiver so that
     * any broadcast finds the presenter ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()
        registerUploadReceiver()
        initViews()
    }

    /**
     * The listener, user, organization, card and themeColor are set only when the host is a
     * ScheduleStreamActivity. Otherwise they keep their defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (context is ScheduleStreamActivity) {
            listener = context as ScheduleStreamV2Listener
            user = listener?.getUser()
            organization = listener?.getOrganization()
            card = listener?.getCard()
            // The organization color string must be one that Color.parseColor accepts, because it
            // throws IllegalArgumentException otherwise.
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    organization?.id ?: 0
                )
            )
            showSkillLimit(user?.organizationId ?: 0)
        }
        SystemUtil.setSoftInputAlwaysHidden(activity)
    }

    /**
     * Unregisters the receiver registered in onViewCreated, so a recreated view registers it once
     * again.
     */
    override fun onDestroyView() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mFileStackUploadReceiver)
        }
        super.onDestroyView()
    }

    /**
     * Unbinds the ButterKnife bindings made in onCreateView and drops the presenter's
     * subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        mCreateVideoStreamPresenter.unsubscribeAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ButterKnife binds every @BindView, @BindString, @BindColor, @BindDrawable and @OnClick
        // member against this root view. None of them may be used before this line runs.
        rootView = inflater.inflate(R.layout.fragment_ama_v2_card_creation, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    companion object {
        /**
         * Sets screenType and editMode as plain fields on the new instance. initViews and the Next
         * tap read them.
         */
        @JvmStatic
        fun newInstance(screenType: String?, editMode: Boolean): ScheduleStreamV2Fragment {

            val scheduleStreamV2Fragment = ScheduleStreamV2Fragment()
            scheduleStreamV2Fragment.screenType = screenType
            scheduleStreamV2Fragment.editMode = editMode
            return scheduleStreamV2Fragment
        }
    }
}
