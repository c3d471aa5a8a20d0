package com.galvatro.feature.createLiveEventCard.view.fragment

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardCreationSetting
import com.galvatro.domain.model.ConferencingTimeZoneOptions
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostInsight
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.cardCreation.view.fragment.RTOptionsFragment
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity
import com.galvatro.feature.createInsight.view.event.CardCreationSettingEvent
import com.galvatro.feature.createLiveEventCard.di.components.CreateLiveEventComponents
import com.galvatro.feature.createLiveEventCard.presenter.CreateLiveEventPresenter
import com.galvatro.feature.createLiveEventCard.view.CreateLiveEventView
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.greenrobot.event.EventBus
import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import timber.log.Timber

class CreateLiveEventV2Fragment : LoadDataFragment(), CreateLiveEventView, UploadPopupAdapter.UploadPopupAdapterListener {

    /**
     * Injected in initDependencies, which also attaches this view to it, and disposed in
     * onDestroyView. Because it is lateinit, any use before onActivityCreated has run
     * initDependencies throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mCreateLiveEventPresenter: CreateLiveEventPresenter

    private var unbinder: Unbinder? = null

    /**
     * Set to the host activity in onCreate. Many methods force-unwrap it with !!, so they must not
     * run before onCreate.
     */
    private var mContext: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null

    /**
     * The host activity, cast in onCreate. A host that does not implement the interface fails with
     * ClassCastException at that cast.
     */
    private var listener: CreateLiveEventFragmentListener? = null

    /**
     * Taken from the host in onCreate. In edit mode its trainingDetails feed the restore methods,
     * and buildPostInsight reads its metadatum and its training id.
     */
    var card: Card? = null

    /**
     * Created empty in onActivityCreated when still null. It is replaced by a result with request
     * code 115 or by a CardCreationSettingEvent, then handed to the settings screen and copied
     * field by field into the PostInsight.
     */
    private var cardCreationSetting: CardCreationSetting? = null

    private var filestackHandle: String? = null
    /**
     * Both strings use the display pattern, with two spaces before the AM/PM marker. They, not the
     * field texts, are what buildPostInsight converts and what the click guards test for a passed
     * event, so any code that changes the displayed time must also set these.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Receives only non-empty editor text, and is also set when an edited card is restored;
     * buildPostInsight reads the editor's html directly instead of this value.
     */
    private var descriptionHtml: String? = null

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Zone id used to parse and format every date string here. It starts as the device zone when
     * that zone appears in the option list. It is replaced by the time zone dialog, by
     * restoreConferencingTool and by restoreTimeZone.
     */
    private var timeZoneId: String? = null
    /**
     * Options read from a raw resource, with icon ids assigned from conferencingToolIcons; shown
     * by the conferencing dialog and searched when a default or an edited card's tool is set.
     */
    private var conferencingOptions: ArrayList<ConferencingTimeZoneOptions>? = null
    private var timeZoneDialog: TimeZoneBottomSheetDialog? = null
    private var conferencingDialog: ConferencingBottomSheetDialog? = null
    /**
     * Zone options read from a raw resource; searched for the device zone, for an edited card's
     * zone, and shown by the time zone dialog.
     */
    private var timeZoneOptions: ArrayList<ConferencingTimeZoneOptions>? = null
    private var timeZoneName: String? = null
    /**
     * The name is what the field and dialog show; the value is what buildPostInsight sends as
     * eventConferencingTool, and it is sent only when non-null.
     */
    private var conferencingToolName: String? = null
    private var conferencingToolValue: String? = null

    /**
     * Bound resource integers: five is the editor padding on all sides and twenty the editor
     * height, both applied in setupDescriptionEditor.
     */
    @JvmField
    @BindInt(R.integer.integer_5)
    var integerFive: Int = 0

    @JvmField
    @BindInt(R.integer.integer_20)
    var integerTwenty: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0

    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mColorTextSecondary: Int = 0

    @JvmField
    @BindColor(R.color.mlp_unchecked_radio)
    var mUnchekedRadioButtonColor: Int = 0

    /**
     * Used only in refreshSelectedDateTime, as the tint list put on the end PM label when AM is
     * the chosen end marker.
     */
    @JvmField
    @BindColor(R.color.white)
    var mDisableButtonBackgroundColor: Int = 0

    @JvmField
    @BindColor(R.color.live_event_create)
    var mDisableButtonTextColor: Int = 0

    /**
     * Tinted with themeColor to mark the chosen AM/PM label; the tinted result replaces the
     * label's background.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    /**
     * Tinted background for the enabled next button; the deactive drawable above it is put on the
     * button as is when disabled.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mNextDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    /**
     * Title input. Its length drives the remaining-character counter and must be above zero for
     * the next button to enable.
     */
    @BindView(R.id.edt_liveEvent_titleField)
    lateinit var mTitleEditField: AppCompatEditText

    @BindView(R.id.tv_liveEvent_titleLabel_count)
    lateinit var mTitleTextCount: AppCompatTextView

    /**
     * Rich-text description. Its html is read for validation and for the PostInsight message, and
     * the RT options fragment is linked to it.
     */
    @BindView(R.id.edt_liveEvent_descriptionField)
    lateinit var mEdtLiveEventDescriptionField: RichEditor

    @BindView(R.id.tv_liveEvent_descriptionLabel)
    lateinit var mTvLiveEventDescriptionLabel: AppCompatTextView

    @BindView(R.id.tv_liveEvent_descriptionLabel_error)
    lateinit var mTvLiveEventDescriptionLabelError: AppCompatTextView

    /**
     * Tapping opens the conferencing dialog in create mode only; in edit mode it is also disabled
     * once the options list has been loaded.
     */
    @BindView(R.id.et_liveEvent_conferencingToolField)
    lateinit var mConferencingToolField: AppCompatEditText

    /**
     * Holds the meeting URL. For an edited event whose end has passed it holds the recording
     * details instead, and buildPostInsight sends it as eventRecordingDetail.
     */
    @BindView(R.id.edt_liveEvent_meeting_descriptionField)
    lateinit var mMeetingDetailField: AppCompatEditText

    /**
     * Its text is only the date part. Its tag, and the start time field's tag, hold the full start
     * string that refreshSelectedDateTime reads back.
     */
    @BindView(R.id.et_startDate_field)
    lateinit var mStartDateField: AppCompatTextView

    @BindView(R.id.et_startTime_field)
    lateinit var mStartTimeField: AppCompatTextView

    /**
     * Of each AM/PM pair, the chosen label gets the tinted background and white text, and the
     * other loses its background and takes the secondary text color.
     */
    @BindView(R.id.select_startTime_am)
    lateinit var mStartTimeAM: AppCompatTextView

    @BindView(R.id.select_startTime_pm)
    lateinit var mStartTimePM: AppCompatTextView

    @BindView(R.id.select_endTime_am)
    lateinit var mEndTimeAM: AppCompatTextView

    @BindView(R.id.select_endTime_pm)
    lateinit var mEndTimePM: AppCompatTextView

    @BindView(R.id.et_endDate_field)
    lateinit var mEndDateField: AppCompatTextView

    @BindView(R.id.et_endTime_field)
    lateinit var mEndTimeField: AppCompatTextView

    @BindView(R.id.et_liveEvent_timeZoneField)
    lateinit var mTimeZoneField: AppCompatEditText

    @BindView(R.id.tv_liveEvent_timeZone_Label)
    lateinit var mLiveEventTimeZoneLabel: AppCompatTextView

    /**
     * Image preview; mFileAttachment shows the PDF marker, and the remove icon is visible whenever
     * either attachment is shown.
     */
    @BindView(R.id.upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.file_attachment)
    lateinit var mFileAttachment: AppCompatImageView

    @BindView(R.id.remove_image_attachment)
    lateinit var mRemoveImageAttachment: AppCompatImageView

    /**
     * Rich-text action footer, shown when the editor gains focus and hidden when the RT options
     * fragment reports an item unselected.
     */
    @BindView(R.id.cl_cardCreationV2_rTActionItemFooter)
    lateinit var mRTCItemFooterCL: ConstraintLayout

    @BindView(R.id.btn_uploadCardCreationV2_next)
    lateinit var mNextBtn: AppCompatButton

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mScreenTitleTextView: AppCompatTextView

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mCancelButtonTV: AppCompatTextView

    @BindString(R.string.users)
    lateinit var mUserLabel: String

    @BindString(R.string.assign_my_group_list_title)
    lateinit var mGroupStr: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualStr: String

    @BindString(R.string.fields_are_required)
    lateinit var mValidationMsg: String

    @BindString(R.string.description_label)
    lateinit var mDescriptionLabel: String

    @BindString(R.string.description_star_label)
    lateinit var mDescriptionStarLabel: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelLabel: String

    @BindString(R.string.date)
    lateinit var mDateLabel: String

    @BindString(R.string.duration_text)
    lateinit var mDurationLabel: String

    @BindString(R.string.time_zone)
    lateinit var mTimeZoneLabel: String

    @BindString(R.string.live_event_text)
    lateinit var mLiveEventText: String

    @BindString(R.string.content_type_label)
    lateinit var mContentTypeLabel: String

    @BindString(R.string.tag_static_text)
    lateinit var mTagsLabel: String

    @BindString(R.string.recoding_url_hint)
    lateinit var mRecordingUrlHintText: String

    @BindString(R.string.conferecing_tool)
    lateinit var mConferencingToolLabel: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateLabel: String

    @BindString(R.string.screen_label_edit_live_event)
    lateinit var mEditLiveEventText: String

    @BindString(R.string.enter_smartCard_description_here_label)
    lateinit var mDescPlaceholderLabel: String

    @BindString(R.string.screen_label_channel)
    lateinit var mAddChannel: String

    @BindString(R.string.start_date_error_message)
    lateinit var mStartDateErrorMessage: String

    @BindString(R.string.create_forum_post_not_successful_message)
    lateinit var mCreatePostNotSuccessfulMessage: String

    @BindString(R.string.create_forum_post_successful_message)
    lateinit var mCreatePostSuccessfulMessage: String

    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    lateinit var mCreatePostSuccessfulMessageForPathway: String

    /**
     * Set when a new image or PDF upload starts and cleared by removeOnAttachment; in create mode
     * only a true value makes buildPostInsight send a filestack list.
     */
    private var isFileAttached = false

    @BindString(R.string.exception_message_no_connection)
    lateinit var mShowNoInternetMessage: String

    @BindString(R.string.onboarding_api_failure_msg)
    lateinit var mSomethingWentWrong: String

    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    /**
     * Set from the upload broadcast when the URL fits in 2048 characters, or from the edited
     * card's first filestackCopy entry. Its key is later filled by showFilestack, and it is
     * cleared by removeOnAttachment.
     */
    private var filestack: Filestack? = null

    /**
     * Org primary color parsed in onCreate; it tints the chosen AM/PM labels, the enabled next
     * button, the dialogs and the RT options.
     */
    private var themeColor: Int = 0
    /**
     * Black when the primary color counts as light and white otherwise, computed once in onCreate.
     */
    private var contrastColor: Int = 0
    private var secondaryColor: Int = 0

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    @BindString(R.string.maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    /**
     * Undoes what the view setup registered: the presenter is disposed, the ButterKnife bindings
     * are released, and the upload receiver and the EventBus subscription are removed. The bus is
     * registered in onStart but removed here, so it stays subscribed while the fragment is
     * stopped. mContext must still be set for the receiver call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCreateLiveEventPresenter.dispose()
        unbinder?.unbind()
        LocalBroadcastManager.getInstance(mContext!!).unregisterReceiver(uploadReceiver)
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }


    /**
     * LocalBroadcastManager delivers only in-process broadcasts with this action; it is called
     * last in onActivityCreated and paired with the unregister in onDestroyView.
     */
    private fun registerUploadReceiver() {
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(mContext!!).registerReceiver(uploadReceiver, intentFilter)
    }

    /**
     * Handles the result of UploadService. A file link is turned into a Filestack marked as cover
     * image and kept when its URL fits, after which the presenter loads metadata that comes back
     * through showFilestack. A separate check then treats any status other than "complete" as
     * failure: it shows a toast and clears the attachment, even if a file link was just kept.
     * Loading is hidden in every case.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status: String? = intent.getStringExtra("status")
            val selection: Selection? = intent.getParcelableExtra("selection")
            val fileLink: FileLink? = intent.getSerializableExtra("fileLink") as? FileLink
            if (fileLink.isNotNull()) {
                val uploadedFilestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                uploadedFilestack.isCoverImage = true
                // A URL of 2048 characters is kept; one of 2049 shows the dialog and drops the
                // attachment.
                if (uploadedFilestack.url.length <= 2048) {
                    filestack = uploadedFilestack
                    // The metadata request is made only when FilestackUtil returns a non-empty URL
                    // for the handle; otherwise filestack is kept without a key.
                    val buildUrl = FilestackUtil.getFileUrl(mContext, fileLink!!.handle, user)
                    if (buildUrl.isNotNullOrEmpty()) {
                        mCreateLiveEventPresenter.loadFileStackMetaData(buildUrl, fileLink.handle)
                    }
                } else {
                    DialogBuilderUtil.showMessageDialog(
                        mContext, mSupportOnly2048Characters,
                        "", themeColor
                    ) { dialog ->
                        dialog.dismiss()
                    }
                    removeOnAttachment()
                }
            }

            // The status check is case-insensitive, so "Complete" passes, while a null status
            // counts as failure.
            if (status == null || !status.equals("complete", ignoreCase = true)) {
                showMessageToast(mUploadFailureMessage)
                removeOnAttachment()
            }
            hideLoading()
        }
    }

    /**
     * Copies only the key from the loaded metadata onto the Filestack already held. If the
     * attachment was rejected or removed before the metadata returns, this.filestack is null and
     * nothing changes.
     */
    override fun showFilestack(filestack: Filestack?, fsHandler: String?) {
        filestack?.let {
            if (this.filestack != null)
                this.filestack?.key = it.key
        }
    }


    /**
     * Contract the host activity must meet; everything the form needs from outside, and every exit
     * such as cancel or an upload choice, goes through it.
     */
    interface CreateLiveEventFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun onCancelClicked()
        fun getFilestackHandle(): String?
        fun onPathwayCardCreated(card: Card?)
        fun getCard(): Card?
        fun onUploadOptionSelected(selectOption: String?)
        fun onLiveEventCreated()
    }

    /**
     * Reads everything from the host before super.onCreate. When the organization is missing, id 0
     * is passed to the color lookups.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = activity
        val fragmentListener = activity as CreateLiveEventFragmentListener
        listener = fragmentListener
        user = fragmentListener.getUser()
        organization = listener?.getOrganization()
        sessionManagerService = listener?.getSessionManagerService()
        card = listener?.getCard()
        filestackHandle = listener?.getFilestackHandle()
        // Color.parseColor throws IllegalArgumentException for a string that is not a valid color,
        // so the stored org color strings must parse.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, organization?.id ?: 0))
        secondaryColor = Color.parseColor(PresentationUtility.getOrgSecondaryColorFromPreference(context, organization?.id ?: 0))
        contrastColor = if (ActionBarUtil.isLightColor(themeColor)) Color.BLACK else Color.WHITE

        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the form and binds all annotated fields; resources and views bound here are used by
     * every later lifecycle step.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_create_live_event_v2, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * The order matters. Injection must come before the presenter is used. The time zone is set
     * before initStartDateTime, which formats in it. The RT options need the inflated child
     * fragment. The edit restore overwrites the defaults set just before it. The button check then
     * runs once on the final values, and the upload receiver is registered last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupActionBar()
        initDependencies()
        if (cardCreationSetting == null) {
            cardCreationSetting = CardCreationSetting()
        }
        loadConferencingTool()
        setupTimeZone()
        initStartDateTime()
        addTextWatchers()
        setupDescriptionEditor()
        setupRtOptions()
        if (editMode) {
            loadEditCard()
        }
        updateSubmitState()
        registerUploadReceiver()
    }

    /**
     * Chooses the create or edit title from editMode, then applies the org header background and
     * text color to the title and the cancel label, with org id 0 when the user is missing.
     */
    private fun setupActionBar() {
        mScreenTitleTextView.text = if (!editMode) mLiveEventText else mEditLiveEventText
        ActionBarUtil.setupActionBar(
            mContext,
            null,
            true,
            null,
            user?.organizationId ?: 0
        )
        ActionBarUtil.setHeaderBackground(mContext, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        mScreenTitleTextView.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                mContext,
                null,
                user?.organizationId ?: 0
            )
        )
        mCancelButtonTV.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                mContext,
                null,
                user?.organizationId ?: 0
            )
        )
    }

    /**
     * Creates the popup lists before populateUploadOptions; that method uses safe calls, so before
     * this point its adds are skipped.
     */
    private fun initDependencies() {
        this.getComponent(CreateLiveEventComponents::class.java).injectCreateLiveEventFragment(this)
        mCreateLiveEventPresenter.attachView(this)
        popupLabels = ArrayList()
        popupIcons = ArrayList()
        populateUploadOptions()
    }

    /**
     * Passed with the option list to assignResourceIds; the resourceId each option later shows as
     * its field icon comes from that call.
     */
    private val conferencingToolIcons = intArrayOf(
        R.drawable.ic_zoom_conference, R.drawable.ic_moxtra_conference,
        R.drawable.ic_web_ex_conference, R.drawable.ic_skype_conference, R.drawable.ic_adobeconnect_conference,
        R.drawable.ic_ms_teams_conference, R.drawable.ic_other_conference
    )

    /**
     * Loads the conferencing options and preselects the first one whose value equals "zoom",
     * ignoring case. If there is none, the field stays empty and conferencingToolValue stays null,
     * so buildPostInsight leaves the tool out.
     */
    private fun loadConferencingTool() {
        val optionList =
            PresentationUtility.assignResourceIds(
                DataUtils.readTimeZoneList(mContext, R.raw.conference_tool_options)
                    .conferencingTimeZoneList,
                conferencingToolIcons
            )
        conferencingOptions = optionList
        // Load by Default
        if (optionList != null) {
            val iterator = optionList.iterator()
            while (iterator.hasNext()) {
                val optionSet: ConferencingTimeZoneOptions = iterator.next()
                if (optionSet.optionValue.equals("zoom", ignoreCase = true)) {
                    conferencingToolName = optionSet.optionName
                    conferencingToolValue = optionSet.optionValue
                    mConferencingToolField.setText(optionSet.optionName)
                    val context = context
                    if (context != null) {
                        mConferencingToolField.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(context, optionSet.resourceId), null,
                            ContextCompat.getDrawable(context, R.drawable.ic_drop), null
                        )
                    }
                    break
                }
            }
        }
    }

    /**
     * Marks the label as required and preselects the option whose value matches the device's
     * default zone id, ignoring case. If the device zone is not in the list, timeZoneId stays
     * null.
     */
    private fun setupTimeZone() {
        mLiveEventTimeZoneLabel.text = mTimeZoneLabel + " *"
        //For Time Zone
        val zoneOptions = DataUtils.readTimeZoneList(mContext, R.raw.all_country_time_zone)?.conferencingTimeZoneList
        timeZoneOptions = zoneOptions
        if (zoneOptions != null) {
            var currentTimeZone = TimeZone.getDefault().id
            // The match compares against option values, so the device id Asia/Kolkata is rewritten
            // to Asia/Calcutta before the loop, letting it match an option with that value.
            if ("Asia/Kolkata".equals(currentTimeZone, ignoreCase = true)) {
                currentTimeZone = "Asia/Calcutta"
            }

            val iterator1 = zoneOptions.iterator()
            while (iterator1.hasNext()) {
                val optionSet: ConferencingTimeZoneOptions = iterator1.next()
                if (optionSet.optionValue.equals(currentTimeZone, true)) {
                    timeZoneId = optionSet.optionValue
                    timeZoneName = optionSet.optionName
                    mTimeZoneField.setText(timeZoneName)
                    break
                }
            }
        }
    }

    /**
     * Defaults the start to the next half hour in timeZoneId. The string is split at its comma:
     * "dd MMM yyyy, 03:30  PM" gives the date part for the date field and " 03:30  PM", whose
     * first word after trimming, 03:30, goes to the time field. Because that part contains "pm",
     * the PM label is chosen. A string without a comma throws on startList[1]. The end is then
     * derived from the new start.
     */
    private fun initStartDateTime() {
        startDate = DateTimeUtil.formatNextHalfHour(timeZoneId)
        val startList = startDate!!.split(",").toTypedArray()
        val startDateTime = startList[0]
        mStartDateField.text = startDateTime
        mStartDateField.tag = startDate
        val startTime = startList[1].trim().split(" ").toTypedArray()[0]
        mStartTimeField.text = startTime
        mStartTimeField.tag = startDate
        if (startList[1].trim().lowercase(Locale.getDefault()).contains("am")) {
            mStartTimeAM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mStartTimeAM.setTextColor(mColorWhite)
            mStartTimePM.background = null
            mStartTimePM.setTextColor(mColorTextSecondary)
        } else if (startList[1].trim().lowercase(Locale.getDefault()).contains("pm")) {
            mStartTimePM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mStartTimePM.setTextColor(mColorWhite)
            mStartTimeAM.setTextColor(mColorTextSecondary)
            mStartTimeAM.background = null
        }
        initEndDateTime()
    }


    /**
     * Sets the end one hour, 60 * 60 * 1000 = 3,600,000 ms, after the start and fills the end
     * fields the same way. A start of 11:30 PM gives 12:30 AM on the next day, so the end date
     * field moves a day and AM is chosen.
     */
    private fun initEndDateTime() {
        endDate = DateTimeUtil.addMillisToDate(startDate, 60 * 60 * 1000.toLong(), "dd MMM yyyy, hh:mm  aa")
        val endList = endDate!!.split(",").toTypedArray()
        val endDateTime = endList[0]
        mEndDateField.text = endDateTime
        mEndDateField.tag = endDate
        val endTime = endList[1].trim().split(" ").toTypedArray()[0]
        mEndTimeField.text = endTime
        mEndTimeField.tag = endDate
        if (endList[1].trim().lowercase(Locale.getDefault()).contains("am")) {
            mEndTimeAM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mEndTimeAM.setTextColor(mColorWhite)
            mEndTimePM.background = null
            mEndTimePM.setTextColor(mColorTextSecondary)
        } else if (endList[1].trim().lowercase(Locale.getDefault()).contains("pm")) {
            mEndTimePM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mEndTimePM.setTextColor(mColorWhite)
            mEndTimeAM.setTextColor(mColorTextSecondary)
            mEndTimeAM.background = null
        }
    }

    /**
     * Shows the preview and the remove icon only for a non-null URL; a null URL leaves the
     * attachment views as they are.
     */
    private fun showCoverImage(imageCardUrl: String?) {
        if (imageCardUrl != null) {
            mUploadAttachment.visibility = View.VISIBLE
            mRemoveImageAttachment.visibility = View.VISIBLE
            ImageUtil.getInstance().loadImage(
                mContext, imageCardUrl,
                mUploadAttachment, false, user
            )
            mUploadAttachment.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    private fun addTextWatchers() {
        mTitleEditField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        // Sets the keyboard action to done and the input class to plain text without otherwise
        // changing the field's view settings.
        mMeetingDetailField.imeOptions = EditorInfo.IME_ACTION_DONE
        mMeetingDetailField.setRawInputType(InputType.TYPE_CLASS_TEXT)
        mMeetingDetailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
    }

    /**
     * Only request code 115 with a bundle is used, and it replaces cardCreationSetting with the
     * "create_card_settings" extra, which may be null. Other codes are ignored. A failed cast is
     * caught and logged only when EdDataConstant.enableFlag is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (data.isNotNull()) {
                val bundle = data?.extras
                if (bundle != null) {
                    if (requestCode == 115) {
                        cardCreationSetting = bundle.getSerializable("create_card_settings") as CardCreationSetting?
                    }
                }
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in onActivityResult : %s", ex.message)
        }
    }

    /**
     * Configures the rich editor's web view, marks the label as required when the org makes the
     * smart card type mandatory, and applies the placeholder, height, padding and transparent
     * backgrounds.
     */
    private fun setupDescriptionEditor() {
        BrowserUtility.configureWebView(mContext, mEdtLiveEventDescriptionField)
        mTvLiveEventDescriptionLabel.text =
            if (OrganizationUtil.isSmartCardTypeMandatory(organization)) mDescriptionStarLabel else mDescriptionLabel

        mEdtLiveEventDescriptionField.setPlaceholder(mDescPlaceholderLabel)
        mEdtLiveEventDescriptionField.setEditorHeight(integerTwenty)
        mEdtLiveEventDescriptionField.setInputEnabled(true)
        mEdtLiveEventDescriptionField.apply {
            setPadding(integerFive, integerFive, integerFive, integerFive)
            setEditorBackgroundColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            // Null text is ignored. Empty text brings back the placeholder but leaves
            // descriptionHtml at its last non-empty value. Any non-null text reruns the button
            // check.
            setOnTextChangeListener { text ->
                if (text != null) {
                    if (text.isNotNullOrEmpty())
                        descriptionHtml = text
                    if (text == "") mEdtLiveEventDescriptionField.setPlaceholder(mDescPlaceholderLabel)
                    updateSubmitState()
                }
            }
            // Gaining focus moves editing into the editor and shows the RT footer; losing focus
            // changes nothing here.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    mEdtLiveEventDescriptionField.focusEditor()
                    mRTCItemFooterCL.visibility = View.VISIBLE
                }
            }
        }
    }

    private var rtOptionsFragment: RTOptionsFragment? = null
    /**
     * The child fragment must exist under this id, because the unchecked cast throws otherwise.
     * The fragment is linked to the description editor and tinted with the org primary color. Its
     * listener hides the footer when an item is unselected and opens the image picker from the
     * host activity for media uploads.
     */
    private fun setupRtOptions() {
        val optionsFragment = childFragmentManager.findFragmentById(
            R.id
                .fragment_cardCreationV2_rtOptionList
        ) as RTOptionsFragment
        rtOptionsFragment = optionsFragment
        optionsFragment.setRichEditor(mEdtLiveEventDescriptionField)
        rtOptionsFragment?.setThemeColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, organization?.id ?: 0)))
        rtOptionsFragment?.setRTActionItemFragmentListener(object : RTOptionsFragment.Companion.RTActionItemFragmentListener {
            override fun onRTActionItemUnSelected() {
                mEdtLiveEventDescriptionField.clearFocusEditor()
                mRTCItemFooterCL.visibility = View.GONE
            }

            override fun onUploadMediaClick() {
                CameraDataUtil.openImagePicker(activity)
            }
        })
    }

    private fun setNextEnabled(isEnabled: Boolean) {
        mNextBtn.isEnabled = isEnabled
    }

    /**
     * Enables next when the title and meeting fields are non-empty, the description is valid, the
     * timing is acceptable and the end comes after the start. Timing is acceptable when the end
     * has passed, as for an ended event being edited, or the start has not. When disabled with the
     * end still ahead and the start already past, as for an event in progress, a toast naming the
     * start is shown on each call.
     */
    fun updateSubmitState() {
        if ((mTitleEditField.text.toString().length > 0 && isDescriptionValid()) && (mMeetingDetailField.text.toString()
                .length > 0 &&
                    (DateTimeUtil.isLiveEventPassed(
                        mEndDateField.text.toString(),
                        "dd MMM yyyy, hh:mm  aa", timeZoneId
                    ) ||
                            !DateTimeUtil.isLiveEventPassed(
                                mStartDateField.text.toString(),
                                "dd MMM yyyy, hh:mm  aa", timeZoneId
                            )))
            && DialogBuilderUtil.isEndDateAfterStartDate(startDate, endDate)
        ) {
            setNextEnabled(true)
            mNextBtn.background = DrawableUtil.tintDrawable(mNextDrawableButtonBackground, themeColor)
            mNextBtn.setTextColor(mColorWhite)
        } else {
            mNextBtn.background = mDrawableDeavtiveButtonBackground
            mNextBtn.setTextColor(mColorTextSecondary)
            setNextEnabled(false)
            if (!DateTimeUtil.isLiveEventPassed(
                    mEndDateField.text.toString(),
                    "dd MMM yyyy, hh:mm  aa", timeZoneId
                ) &&
                DateTimeUtil.isLiveEventPassed(
                    mStartDateField.text.toString(),
                    "dd MMM yyyy, hh:mm  aa", timeZoneId
                )
            ) {
                Toast.makeText(
                    context,
                    String.format(
                        mContext!!.getString(R.string.start_date_error_message),
                        startDate
                    ), Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    /**
     * Stores a new start string in the display pattern and reruns the button check; other methods
     * split and parse this string, so a different pattern breaks them.
     */
    fun setStartDate(startDate: String) {
        this.startDate = startDate
        updateSubmitState()
    }

    /**
     * Same as setStartDate for the end string.
     */
    fun setEndDate(endDate: String) {
        this.endDate = endDate
        updateSubmitState()
    }

    /**
     * False when no upload sheet has been created yet.
     */
    fun isUploadPopupShowing(): Boolean {
        return if (uploadBottomSheet != null) {
            uploadBottomSheet!!.isShowing
        } else {
            false
        }
    }

    /**
     * Builds a device Selection from the file's name, length, guessed MIME type and URI. A null
     * file, or any exception while reading it, yields null. The guessed MIME type is null when the
     * extension is not recognised.
     */
    fun buildSelection(file: File?): Selection? {
        var selection: Selection? = null
        if (file != null) {
            try {
                val name = file.name
                val size = file.length().toInt()
                val mimeType = URLConnection.guessContentTypeFromName(file.name)
                selection = Selection("device", Uri.fromFile(file), size, mimeType, name)
            } catch (e: Exception) {
                // No selection is returned when the file cannot be read
            }
        }
        return selection
    }

    /**
     * Opens the conferencing picker only in create mode, with the current name as the chosen
     * entry; a pick is handled by conferencingListener.
     */
    @OnClick(R.id.et_liveEvent_conferencingToolField)
    fun conferenceItemClick() {
        if (!editMode) {
            conferencingDialog = ConferencingBottomSheetDialog(
                mContext, conferencingOptions, mConferencingToolLabel,
                conferencingToolName,
                conferencingListener
            )
            conferencingDialog?.showDialog()
        }
    }

    /**
     * Accepts a PDF only. The file at the path must be under 2097152 bytes, the Selection from the
     * URI must exist, its subtitle must contain "pdf" ignoring case, and its index must be under
     * the same bound. It then shows the PDF marker, sets isFileAttached, configures the Filestack
     * client and starts the upload. A null path throws inside the try and is only logged.
     */
    fun handleDocumentSelection(pdfFilePath: String?, data: Uri?) {
        try {
            val file1 = File(pdfFilePath)
            if (file1.length() < 2097152) {
                val mSelections = ArrayList<Selection>()
                // A URI that yields no Selection ends the method without any message.
                val selection = ImageUtil.getSelectionFromUri(mContext, data) ?: return
                val isPdfSupportedFileType = selection.subtitle?.lowercase(Locale.getDefault())?.contains("pdf") == true
                if (isPdfSupportedFileType) {
                    if (selection.index < 2097152) {
                        mUploadAttachment.visibility = View.GONE
                        mFileAttachment.visibility = View.VISIBLE
                        mRemoveImageAttachment.visibility = View.VISIBLE
                        isFileAttached = true
                        mSelections.add(selection)
                        Util.initializeClient(FilestackUtil.getFilestackConfig(mContext, user), null)
                        startUploadService(mSelections)
                        showLoading()
                    } else {

                        showMessageToast(mMaxSizeCrossedMessage)
                    }
                } else {
                    showMessageToast(mPdfFileValidationMessage)
                }
            } else {
                showMessageToast(mMaxSizeCrossedMessage)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setFilesPath : " + e.message)
        }
    }

    /**
     * Sends the selections under "selectionList"; the outcome arrives later through
     * uploadReceiver, which also hides the loading shown by the callers.
     */
    private fun startUploadService(mSelections: ArrayList<Selection>) {
        val uploadServiceIntent = Intent(mContext, UploadService::class.java)
        uploadServiceIntent.putExtra("selectionList", mSelections)
        mContext!!.startService(uploadServiceIntent)
    }

    /**
     * Start and end editing locks once the stored start has passed; errors from the check or the
     * picker are caught and logged.
     */
    @OnClick(R.id.et_startDate_field)
    fun startDateClick() {
        try {
            if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) {
                return
            }
            showStartDatePicker()
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in startDateClick : %s", ex.message)
        }
    }

    /**
     * Passes both time views and this fragment to the time picker. refreshSelectedDateTime later
     * reads the two strings back from those views' tags, so whatever updates the views must also
     * set the tags.
     */
    @OnClick(R.id.et_startTime_field)
    fun startTimeClick() {
        if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) {
            return
        }
        DialogBuilderUtil.showTimePickerDialog(
            mContext,
            startDate,
            mStartTimeField, mEndTimeField,
            true,
            this, timeZoneId
        )
    }

    /**
     * Gated on the start having passed, not the end, like the other date controls.
     */
    @OnClick(R.id.et_endDate_field)
    fun endDateClick() {
        if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) {
            return
        }
        showEndDatePicker()
    }

    @OnClick(R.id.et_endTime_field)
    fun endTimeClick() {
        if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) {
            return
        }
        DialogBuilderUtil.showTimePickerDialog(
            mContext,
            endDate,
            mStartTimeField, mEndTimeField,
            false,
            this, timeZoneId
        )
    }

    /**
     * Takes startDate and endDate back from the time fields' tags, updates the end date text and
     * restyles both AM/PM pairs, then reruns the button check. Both tags must hold full
     * comma-separated strings: a null tag becomes "null", which has no second part after the
     * split, and throws.
     */
    fun refreshSelectedDateTime() {
        startDate = mStartTimeField.tag.toString()
        endDate = mEndTimeField.tag.toString()
        val endList = endDate!!.split(",")
        mEndDateField.text = endList[0]
        mEndDateField.tag = endDate
        val startList = startDate!!.split(",")
        if (startList[1].trim().lowercase(Locale.getDefault()).contains("am")) {
            mStartTimeAM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mStartTimeAM.setTextColor(mColorWhite)
            mStartTimePM.background = null
            mStartTimePM.setTextColor(mColorTextSecondary)
        } else if (startList[1].trim().lowercase(Locale.getDefault()).contains("pm")) {
            mStartTimePM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mStartTimePM.setTextColor(mColorWhite)
            mStartTimeAM.setTextColor(mColorTextSecondary)
            mStartTimeAM.background = null
        }
        if (endList[1].trim().lowercase(Locale.getDefault()).contains("am")) {
            mEndTimeAM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mEndTimeAM.setTextColor(mColorWhite)
            mEndTimePM.background = null
            // Only this branch also sets a tint list on the PM label, using the bound white color.
            mEndTimePM.backgroundTintList = ColorStateList.valueOf(mDisableButtonBackgroundColor)
            mEndTimePM.setTextColor(mColorTextSecondary)
        } else if (endList[1].trim().lowercase(Locale.getDefault()).contains("pm")) {
            mEndTimePM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mEndTimePM.setTextColor(mColorWhite)
            mEndTimeAM.setTextColor(mColorTextSecondary)
            mEndTimeAM.background = null
        }
        updateSubmitState()
    }

    /**
     * This method only restyles the AM/PM labels; whether the start is valid is decided by
     * isValidStartTime, which gets this fragment. When it is not valid, a toast names the current
     * end.
     */
    @OnClick(R.id.select_startTime_am)
    fun onSetStartTimeAMLabel() {
        if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) {
            return
        }
        if (DialogBuilderUtil.isValidStartTime(startDate, endDate, mStartTimeField.text.toString(), "am", this)) {
            mStartTimeAM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mStartTimeAM.setTextColor(mColorWhite)
            mStartTimePM.background = null
            mStartTimePM.setTextColor(mColorTextSecondary)
        } else {
            Toast.makeText(
                context,
                String.format(
                    mContext!!.getString(R.string.start_date_error_message_validation),
                    endDate
                ), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Same as the AM handler, for PM.
     */
    @OnClick(R.id.select_startTime_pm)
    fun onSetStartTimePMLabel() {
        if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) {
            return
        }
        if (DialogBuilderUtil.isValidStartTime(
                startDate,
                endDate,
                mStartTimeField.text.toString(), "pm", this
            )
        ) {
            mStartTimePM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mStartTimePM.setTextColor(mColorWhite)
            mStartTimeAM.setTextColor(mColorTextSecondary)
            mStartTimeAM.background = null
        } else {
            Toast.makeText(
                context,
                String.format(
                    mContext!!.getString(R.string.start_date_error_message_validation),
                    endDate
                ), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * End-marker counterpart, checked with isValidEndTime; when it is not valid, the toast names
     * the current start.
     */
    @OnClick(R.id.select_endTime_am)
    fun onSetEndTimeAMLabel() {
        if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) {
            return
        }
        if (DialogBuilderUtil.isValidEndTime(startDate, endDate, mEndTimeField.text.toString(), "am", this)) {
            mEndTimeAM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mEndTimeAM.setTextColor(mColorWhite)
            mEndTimePM.background = null
            mEndTimePM.setTextColor(mColorTextSecondary)
        } else {
            Toast.makeText(
                context,
                String.format(
                    mContext!!.getString(R.string.end_date_error_message),
                    startDate
                ), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Same as the end AM handler, for PM.
     */
    @OnClick(R.id.select_endTime_pm)
    fun onSetEndTimePMLabel() {
        if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) {
            return
        }
        if (DialogBuilderUtil.isValidEndTime(
                startDate, endDate,
                mEndTimeField.text.toString(), "pm", this
            )
        ) {
            mEndTimePM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
            mEndTimePM.setTextColor(mColorWhite)
            mEndTimeAM.setTextColor(mColorTextSecondary)
            mEndTimeAM.background = null
        } else {
            Toast.makeText(
                context,
                String.format(
                    mContext!!.getString(R.string.end_date_error_message),
                    startDate
                ), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Shows how many of 255 characters remain: 250 typed characters show 5. Past 255 the count is
     * negative and the label keeps its last non-negative value.
     */
    @OnTextChanged(R.id.edt_liveEvent_titleField)
    fun onTextChangeTitleEditView() {
        if (mTitleEditField.text != null) {
            val charCount = 255 - mTitleEditField.text.toString().length
            if (charCount >= 0) {
                mTitleTextCount.text = charCount.toString()
            }
        }
    }

    /**
     * Unlike the conferencing field, the time zone can be changed in edit mode too; a pick is
     * handled by timeZoneListener.
     */
    @OnClick(R.id.et_liveEvent_timeZoneField)
    fun timeZoneClick() {
        timeZoneDialog = TimeZoneBottomSheetDialog(
            mContext, timeZoneOptions, mTimeZoneLabel,
            timeZoneName, timeZoneListener
        )
        timeZoneDialog?.showDialog()
    }

    /**
     * Rebuilds the two upload options and then opens a new bottom sheet with them.
     */
    @OnClick(R.id.tap_on_attachment)
    fun tapOnAttachment() {
        populateUploadOptions()
        showUploadPopup()
    }

    /**
     * Clears the attachment views, filestack and the flag. In edit mode buildPostInsight then
     * sends an empty filestack list, and in create mode no list.
     */
    @OnClick(R.id.remove_image_attachment)
    fun removeOnAttachment() {
        mUploadAttachment.visibility = View.GONE
        mFileAttachment.visibility = View.GONE
        mRemoveImageAttachment.visibility = View.GONE
        filestack = null
        isFileAttached = false
    }

    @OnClick(R.id.btn_uploadCardCreationV2_next)
    fun createCardButtonClick() {
        // Creation continues on the settings screen with the built PostInsight. Nothing is
        // submitted from this fragment.
        // The settings screen reads the PostInsight from the "post_insight" extra, which the
        // navigator's openCardCreationSettings does not pass, so the intent is built here.
        val intent = CardCreationSettingV2Activity.newIntent(mContext, card, editMode, null)
        // The settings screen receives the current settings and a freshly built PostInsight under
        // these keys, plus the "training" creation type that matches the PostInsight cardType.
        val bundle = Bundle()
        bundle.putSerializable("create_card_settings", cardCreationSetting)
        bundle.putSerializable("post_insight", buildPostInsight())
        intent.putExtras(bundle)
        intent.putExtra("card_creation_type", "training")
        startActivity(intent)
    }

    /**
     * Leaves the decision to the host; nothing in the form is saved or cleared here.
     */
    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun headerCancelViewClick(view: View?) {
        listener?.onCancelClicked()
    }

    /**
     * Accepts an image file under 2097152 bytes. It decodes the file for the preview, shows the
     * remove icon, configures the Filestack client and starts the upload with one selection. A
     * larger file only shows the size toast, and a file that yields no Selection returns before
     * the preview is set.
     */
    fun handleImageSelection(imagePath: String?) {
        val imageFile = File(imagePath)
        if (imageFile.length() < 2097152) {
            isFileAttached = true
            val cameraSelection = ImageUtil.getSelectionFromFile(File(imagePath)) ?: return
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            mUploadAttachment.setImageBitmap(BitmapFactory.decodeFile(imageFile.absolutePath))
            mUploadAttachment.visibility = View.VISIBLE
            mFileAttachment.visibility = View.GONE
            mRemoveImageAttachment.visibility = View.VISIBLE

            val mSelections = ArrayList<Selection>()
            mSelections.add(cameraSelection)

            Util.initializeClient(FilestackUtil.getFilestackConfig(mContext, user), null)
            startUploadService(mSelections)
            showLoading()
        } else {

            showMessageToast(
                mMaxSizeCrossedMessage
            )
        }
    }

    /**
     * Parses startDate in the chosen zone to seed the picker. A pick replaces only the year, month
     * and day, so the time of day is kept: a start at 09:00 AM moved to another day is still 09:00
     * AM. The date field and startDate are then rewritten and the start time picker opens next. A
     * parse failure is caught and logged, and the picker is not shown.
     */
    private fun showStartDatePicker() {
        try {
            val context = mContext
            if (context != null) {
                val isoFormat = SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.US)
                val timezone = TimeZone.getTimeZone(timeZoneId)
                isoFormat.timeZone = timezone
                val date = isoFormat.parse(startDate)
                val calendar = Calendar.getInstance()
                calendar.timeZone = timezone
                date?.let {
                    calendar.time = it
                }


                val pickerDialog = DatePickerDialog(context, { _, year, month, dayOfMonth ->
                    calendar[Calendar.YEAR] = year
                    calendar[Calendar.MONTH] = month
                    calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

                    val sdfDate =
                        SimpleDateFormat(
                            "dd MMM yyyy",
                            Locale.US
                        )

                    mStartDateField.text = sdfDate.format(calendar.time)
                    val selectedDateTime = isoFormat.format(calendar.time)
                    startDate = selectedDateTime
                    DialogBuilderUtil.showTimePickerDialog(
                        mContext,
                        startDate,
                        mStartTimeField,
                        mEndTimeField,
                        true,
                        this, timeZoneId
                    )
                }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                // One second before now, so today can still be picked while earlier days cannot.
                pickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
                pickerDialog.show()
            }
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in showDatePickerDialogForStartDate : %s", ex.message)
        }
    }

    /**
     * Mirrors the start picker for endDate. Days before the stored start are blocked, and a pick
     * chains into the end time picker.
     */
    private fun showEndDatePicker() {
        try {
            val isoFormat = SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.US)
            val timezone = TimeZone.getTimeZone(timeZoneId)
            isoFormat.timeZone = timezone
            val date = isoFormat.parse(endDate)
            val calendar = Calendar.getInstance()
            calendar.timeZone = timezone
            date?.let {
                calendar.time = it
            }
            val pickerDialog = DatePickerDialog(mContext!!, { _, year, month, dayOfMonth ->
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = month
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

                val sdfDate =
                    SimpleDateFormat(
                        "dd MMM yyyy",
                        Locale.US
                    )

                mEndDateField.text = sdfDate.format(calendar.time)
                val selectedDateTime = isoFormat.format(calendar.time)
                endDate = selectedDateTime
                DialogBuilderUtil.showTimePickerDialog(
                    mContext,
                    endDate,
                    mStartTimeField,
                    mEndTimeField,
                    false,
                    this, timeZoneId
                )
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            // The lower bound comes from the start string, so the end date cannot be picked before
            // the start date.
            pickerDialog.datePicker.minDate = DateTimeUtil.parseDisplayMillis(startDate)
            pickerDialog.show()
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception in showDatePickerDialogForEndDate : %s", ex.message)
        }
    }

    /**
     * Labels and icons stay index-aligned; onUploadOptionClick maps a tapped position back to its
     * label.
     */
    private var popupLabels: MutableList<String>? = null
    private var popupIcons: MutableList<Int>? = null
    private var uploadPopupAdapter: UploadPopupAdapter? = null
    private var uploadBottomSheet: BottomSheetDialog? = null

    /**
     * Fills camera then gallery. The order sets each entry's position, and with it the label the
     * host receives.
     */
    private fun populateUploadOptions() {
        popupLabels?.clear()
        popupIcons?.clear()

        popupLabels?.add(mCameraOptionStr)
        popupIcons?.add(R.drawable.ic_create_card_camera)

        popupLabels?.add(mGalleryLabel)
        popupIcons?.add(R.drawable.ic_create_card_gallery)

        uploadPopupAdapter?.updateItems(popupLabels, popupIcons)

    }

    /**
     * Each call inflates a new sheet with a three-column grid and a new adapter whose clicks come
     * back to onUploadOptionClick.
     */
    private fun showUploadPopup() {

        val mFileStackPopup =
            (mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(
                    R.layout
                        .file_stack_pop_layout,
                    null
                )
        val mPopUpRecyclerView = mFileStackPopup.findViewById<RecyclerView>(
            R.id
                .popup_rv
        )

        mPopUpRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        uploadPopupAdapter = UploadPopupAdapter(mContext, popupLabels, popupIcons)
        uploadPopupAdapter?.setListener(this)
        mPopUpRecyclerView.adapter = uploadPopupAdapter
        uploadBottomSheet = BottomSheetDialog(mContext!!, R.style.MLPBottomSheetDialog)
        uploadBottomSheet?.setContentView(mFileStackPopup)
        uploadBottomSheet?.show()
    }

    /**
     * Closes the sheet and passes the tapped label to the host, which starts the camera or
     * gallery; position must lie within popupLabels.
     */
    override fun onUploadOptionClick(position: Int) {

        if (uploadBottomSheet.isNotNull() && uploadBottomSheet!!.isShowing) {
            uploadBottomSheet?.dismiss()
        }
        popupLabels?.let {
            val s = it[position]
            listener?.onUploadOptionSelected(s)
        }
    }

    /**
     * Changes the zone id and the shown name, then closes the dialog. startDate and endDate keep
     * their text and are read in the new zone from then on, and the button check is not rerun
     * here.
     */
    private val timeZoneListener = object : TimeZoneBottomSheetDialog.TimeZoneBottomSheetDialogListener {
        override fun onTimeZoneSelected(selectedValue: String, selectedName: String) {
            timeZoneName = selectedName
            timeZoneId = selectedValue
            mTimeZoneField.setText(selectedName)
            if (timeZoneDialog != null) {
                timeZoneDialog?.dismissDialog()
            }
        }
    }

    /**
     * Stores the picked tool, shows its name with its icon and the drop arrow, and closes the
     * dialog.
     */
    private val conferencingListener = object : ConferencingBottomSheetDialog.ConferencingBottomSheetDialogListener {
        override fun onConferencingToolSelected(selectedValue: String, selectedName: String, resourceId: Int) {
            conferencingToolName = selectedName
            conferencingToolValue = selectedValue
            mConferencingToolField.setText(selectedName)
            val context = context
            if (context != null) {
                mConferencingToolField.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, resourceId), null,
                    ContextCompat.getDrawable(context, R.drawable.ic_drop), null
                )
            }
            if (conferencingDialog != null) {
                conferencingDialog?.dismissDialog()
            }
        }
    }


    /**
     * The restore order matters. restoreConferencingTool sets timeZoneId before restoreDateTimes
     * formats in it, restoreTimeZone then sets the shown zone name, and restoreCardContent reads
     * the restored end date field to choose between meeting and recording details.
     */
    private fun loadEditCard() {
        val editCardData = card
        editCardData?.let {
            applyEditCardSettings(editCardData)
            restoreConferencingTool(editCardData)
            restoreDateTimes(editCardData)
            restoreTimeZone(editCardData)
            restoreCardContent(editCardData)
        }
    }

    /**
     * Fills cardCreationSetting from the edited card so the settings screen opens with the card's
     * current values.
     */
    private fun applyEditCardSettings(editCardData: Card) {
        if (editMode)
            CardCreateExtensionUtil.populateCreationSetting(
                mContext,
                editCardData,
                cardCreationSetting,
                editMode
            )
    }

    /**
     * Restores the tool from trainingDetails.conferencingTool and also sets timeZoneId from the
     * training details. The field is disabled in edit mode only when the options list was loaded.
     */
    private fun restoreConferencingTool(editCard: Card) {
        val trainingDetails = editCard.trainingDetails
        timeZoneId = trainingDetails.timeZone
        if (conferencingOptions != null) {
            val iterator = conferencingOptions!!.iterator()
            while (iterator.hasNext()) {
                val optionSet: ConferencingTimeZoneOptions = iterator.next()
                if (optionSet.optionValue.equals(trainingDetails.conferencingTool, true)) {
                    conferencingToolName = optionSet.optionName
                    conferencingToolValue = optionSet.optionValue
                    mConferencingToolField.setText(optionSet.optionName)
                    val context = context
                    if (context != null) {
                        mConferencingToolField.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(context, optionSet.resourceId), null,
                            ContextCompat.getDrawable(context, R.drawable.ic_drop), null
                        )
                    }
                    break
                }
            }
            if (editMode) {
                mConferencingToolField.isEnabled = false
            }
        }
    }

    /**
     * First fills the defaults through initStartDateTime, then overwrites start and end with the
     * server dates converted into the display pattern in timeZoneId, and styles the AM/PM labels.
     * If the end has passed, both date fields are disabled. If only the start has passed, a toast
     * says so.
     */
    private fun restoreDateTimes(card: Card) {
        val trainingDetails = card.trainingDetails
        trainingDetails?.let { details ->
            initStartDateTime()
            startDate = DateTimeUtil.reformatDateInZone(
                details.startDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'",
                "dd MMM yyyy, hh:mm  aa", timeZoneId
            )
            val startList = startDate!!.split(",").toTypedArray()
            val startDateTime = startList[0] // date
            mStartDateField.text = startDateTime
            mStartDateField.tag = startDate
            val startTime: String = startList[1].trim().split(" ").toTypedArray()[0] // time
            mStartTimeField.text = startTime
            mStartTimeField.tag = startDate

            if (startList[1].trim().lowercase(Locale.getDefault()).contains("am")) {
                mStartTimeAM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                mStartTimeAM.setTextColor(mColorWhite)

                mStartTimePM.background = null
                mStartTimePM.setTextColor(mColorTextSecondary)
            } else if (startList[1].trim().lowercase(Locale.getDefault()).contains("pm")) {
                mStartTimePM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                mStartTimePM.setTextColor(mColorWhite)

                mStartTimeAM.setTextColor(mColorTextSecondary)
                mStartTimeAM.background = null
            }
            endDate = DateTimeUtil.reformatDateInZone(
                details.endDate, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'",
                "dd MMM yyyy, hh:mm  aa", timeZoneId
            )
            val endList = endDate!!.split(",").toTypedArray()
            val endDateTime = endList[0]
            mEndDateField.text = endDateTime
            mEndDateField.tag = endDate
            val endTime = endList[1].trim().split(" ").toTypedArray()[0]
            mEndTimeField.text = endTime
            mEndTimeField.tag = endDate

            if (endList[1].trim().lowercase(Locale.getDefault()).contains("am")) {
                mEndTimeAM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                mEndTimeAM.setTextColor(mColorWhite)

                mEndTimePM.background = null
                mEndTimePM.setTextColor(mColorTextSecondary)
            } else if (endList[1].trim().lowercase(Locale.getDefault()).contains("pm")) {
                mEndTimePM.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, themeColor)
                mEndTimePM.setTextColor(mColorWhite)

                mEndTimeAM.setTextColor(mColorTextSecondary)
                mEndTimeAM.background = null
            }
            if (DateTimeUtil.isLiveEventPassed(
                    mEndDateField.text.toString(), "dd MMM yyyy, hh:mm  aa",
                    timeZoneId
                )
            ) {
                mStartDateField.isEnabled = false
                mEndDateField.isEnabled = false
            } else if (DateTimeUtil.isLiveEventPassed(
                    mStartDateField.text.toString(), "dd MMM yyyy, hh:mm  aa",
                    timeZoneId
                )
            ) {
                showMessageToast(mStartDateErrorMessage)
            }
        }
    }

    /**
     * timeZoneId takes the card's zone even when the list has no such option; the shown name and
     * field change only when a matching option is found, ignoring case.
     */
    private fun restoreTimeZone(card: Card) {
        val trainingDetails = card.trainingDetails
        trainingDetails?.let { details ->
            timeZoneId = details.timeZone
        }
        if (trainingDetails != null && timeZoneOptions != null) {
            val iterator1 = timeZoneOptions!!.iterator()
            while (iterator1.hasNext()) {
                val optionSet: ConferencingTimeZoneOptions = iterator1.next()
                if (optionSet.optionValue.equals(trainingDetails.timeZone, ignoreCase = true)) {
                    timeZoneId = optionSet.optionValue
                    timeZoneName = optionSet.optionName
                    mTimeZoneField.setText(timeZoneName)
                    break
                }
            }
        }
    }

    /**
     * The title falls back to the card message when the title has no text. For an event whose end
     * has passed, the meeting field shows the first recording detail or a recording hint;
     * otherwise it shows the first meeting detail. The first filestackCopy entry becomes filestack
     * while isFileAttached stays false.
     */
    private fun restoreCardContent(editCardData: Card) {
        val trainingDetails = editCardData.trainingDetails
        trainingDetails?.let { details ->
            val cardTitle = if (PresentationUtility.hasText(editCardData.title)) editCardData.title else editCardData.message
            mTitleEditField.setText(cardTitle)
            descriptionHtml = CardCreateExtensionUtil.getCardMessage(editCardData)
            mEdtLiveEventDescriptionField.setHtml(descriptionHtml)
            if (DateTimeUtil.isLiveEventPassed(
                    mEndDateField.text.toString(),
                    "dd MMM yyyy, hh:mm  aa", timeZoneId
                )
            ) {
                if (details.recordingDetails.isNotNullOrEmpty()) {
                    mMeetingDetailField.setText(details.recordingDetails.firstOrNull()) // recording url
                } else {
                    mMeetingDetailField.setHint(mRecordingUrlHintText)
                }

            } else {
                mMeetingDetailField.setText(details.meetingDetails?.firstOrNull()) // meeting url
            }
        }
        showCoverImage(ImageUtil.getCardProfileImageUrl(editCardData))
        if (editCardData.filestackCopy.size > 0) {
            filestack = editCardData.filestackCopy[0]
        }
    }

    /**
     * Registers for bus events each time the fragment starts, and skips this if injection has not
     * run yet or the fragment is already registered; errors are only logged.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                this.mEventBus.register(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onStart ==>> " + e.message)
        }
    }

    /**
     * Called on the main thread by the greenrobot EventBus for posted CardCreationSettingEvents. A
     * null event or setting leaves the current one in place.
     */
    fun onEventMainThread(cardCreationSettingEvent: CardCreationSettingEvent?) {
        if (cardCreationSettingEvent?.cardCreationSetting != null) {
            cardCreationSetting = cardCreationSettingEvent.cardCreationSetting
        }
    }

    /**
     * The event is forwarded only when it carries a card, which is passed on as
     * is.
     */
    fun onEventMainThread(pathwayCardEvent: PathwayCardEvent?) {
        if (pathwayCardEvent?.card != null) {
            listener?.onPathwayCardCreated(pathwayCardEvent.card)
        }
    }

    /**
     * Builds the request from the form. Outside edit mode, and in edit mode while the event has
     * not ended, the meeting URL and both dates are sent, the dates converted to the server
     * pattern, for example 03:30 PM becomes 15:30:00. For an ended event being edited, the
     * original meeting URL is kept, the field's text is sent as the recording detail, the two
     * registration fields are blanked and no dates are sent.
     */
    private fun buildPostInsight(): PostInsight {
        val postInsight = PostInsight()
        postInsight.cardType = "training"
        postInsight.title = HtmlUtils.escapeHtml(mTitleEditField.text.toString())
        // title carries the escaped title text, and message carries the description body. The body
        // is sent as HTML, with secured filestack links rewritten, when there is no card, no
        // metadatum, or the metadatum is HTML content. Otherwise it is converted to markdown.
        postInsight.message = if (card.isNull() || card?.cardMetadatum.isNull() || card?.cardMetadatum?.isHtmlContent.isTrue()
        ) if (mEdtLiveEventDescriptionField.html.isNotNull()) replaceFilestackLinks(mEdtLiveEventDescriptionField.html.toString()) else "" else if (
            mEdtLiveEventDescriptionField.html.isNotNull()
        ) MarkDownToHtmlUtil.HtmlToMarkDown(mEdtLiveEventDescriptionField.html.trim()) else ""
        postInsight.isEnableLiveEventDescUpdateFromNativeApp = "true"
        // In create mode the list is sent only after a new upload; in edit mode it is always sent,
        // holding the current filestack or empty after removal.
        if (isFileAttached) {
            val fileStack = ArrayList<Filestack>()
            filestack?.let { fileStack.add(it) }
            postInsight.filestack = fileStack
        } else if (editMode) {
            val fileStack = ArrayList<Filestack>()
            filestack?.let { fileStack.add(it) }
            postInsight.filestack = fileStack
        }
        if (editMode) {
            // Edit mode requires the card to carry training details with an id; otherwise the !!
            // throws here.
            postInsight.eventId = card?.trainingDetails?.id!!
            if (DateTimeUtil.isLiveEventPassed(
                    endDate, "dd MMM yyyy, hh:mm  aa",
                    timeZoneId
                )
            ) {
                postInsight.eventMeetingUrl = card?.trainingDetails?.meetingDetails?.firstOrNull()
                postInsight.eventRecordingDetail = mMeetingDetailField.text.toString()
                postInsight.eventLastRegistrationDate = ""
                postInsight.eventRegistrationLimit = ""
            } else {
                postInsight.eventMeetingUrl = mMeetingDetailField.text.toString()
                postInsight.eventStartDate = DateTimeUtil.reformatDate(
                    startDate, "dd MMM yyyy, hh:mm  aa",
                    "yyyy-MM-dd' 'HH:mm:ss"
                )
                postInsight.eventEndDate = DateTimeUtil.reformatDate(
                    endDate, "dd MMM yyyy, hh:mm  aa",
                    "yyyy-MM-dd' 'HH:mm:ss"
                )
            }
        } else {
            postInsight.eventMeetingUrl = mMeetingDetailField.text.toString()
            postInsight.eventStartDate = DateTimeUtil.reformatDate(
                startDate, "dd MMM yyyy, hh:mm  aa",
                "yyyy-MM-dd' 'HH:mm:ss"
            )
            postInsight.eventEndDate = DateTimeUtil.reformatDate(
                endDate, "dd MMM yyyy, hh:mm  aa",
                "yyyy-MM-dd' 'HH:mm:ss"
            )
        }
        postInsight.eventMeetingDetailType = Card.MEETING_TYPE_MANUAL
        if (conferencingToolValue.isNotNull()) {
            postInsight.eventConferencingTool = conferencingToolValue
        }
        if (timeZoneId.isNotNull()) {
            postInsight.eventTimeZone = timeZoneId
        }

        // Without settings, content is public unless the user may post private content and the org
        // makes private the default: both true gives "false".
        postInsight.isPublic = if (cardCreationSetting != null) {
            java.lang.Boolean.valueOf(!cardCreationSetting!!.mIsPrivateContent).toString()
        } else {
            java.lang.Boolean.valueOf(
                !(UserPermissionUtil.hasPrivateContentPermission(user)
                        && UserPermissionUtil.isPrivateContentDefault(organization))
            )

                .toString()
        }

        if (cardCreationSetting.isNotNull()) {
            val mLiveEventCardCreationSetting = cardCreationSetting
            postInsight.cardMetadatumAttributes = mLiveEventCardCreationSetting!!.mCardLevel

            postInsight.duration = mLiveEventCardCreationSetting.mDuration
            postInsight.topics = mLiveEventCardCreationSetting.mTags
            postInsight.usersWithPermissionIds = mLiveEventCardCreationSetting.usersPermitted
            postInsight.teamsWithPermissionIds = mLiveEventCardCreationSetting.teamsPermitted

            postInsight.provider = mLiveEventCardCreationSetting.mProviderName
            postInsight.providerImage = mLiveEventCardCreationSetting.mProviderUrl
            var languageCode: String? = null
            if (mLiveEventCardCreationSetting.mLanguageListItemsEntity != null) {
                languageCode = mLiveEventCardCreationSetting.mLanguageListItemsEntity
                    .serverLanguageCode
            }
            postInsight.language = languageCode

            // With content type standardization on, the chosen content type label is turned into
            // the org's slug; otherwise the label itself is sent.
            val slug = if (organization?.isContentTypeStandardizationEnable.isTrue())
                PresentationUtility.getSlugForLabel(mLiveEventCardCreationSetting.mCardContentType, organization)
            else mLiveEventCardCreationSetting.mCardContentType
            postInsight.readableCardTypeName = slug
        }
        return postInsight
    }

    /**
     * The description is only required when the org makes the smart card type mandatory; otherwise
     * any description, including none, passes.
     */
    private fun isDescriptionValid(): Boolean {
        return if (OrganizationUtil.isSmartCardTypeMandatory(organization)) {
            hasValidDescription()
        } else {
            true
        }
    }

    /**
     * A description counts only if its trimmed html has text by hasText and also converts to
     * non-empty markdown, so html that converts to nothing is treated as empty.
     */
    private fun hasValidDescription(): Boolean {
        if (mEdtLiveEventDescriptionField.html.isNotNullOrEmpty()) {
            val message = mEdtLiveEventDescriptionField.html.trim().toString()
            return (PresentationUtility.hasText(message) && !isDescriptionEmpty())
        }
        return false
    }

    private fun isDescriptionEmpty(): Boolean {
        // The predicate trims every character up to and including the space, control characters
        // too, before the markdown conversion.
        val descriptionHtml = mEdtLiveEventDescriptionField.html.trim { it <= ' ' }
        val descriptionMd = MarkDownToHtmlUtil.HtmlToMarkDown(descriptionHtml)
        return descriptionMd.isEmpty()
    }

    // Replaces secured filestack links with plain CDN links built from the last path segment
    private fun replaceFilestackLinks(rawHtml: String): String {
        var html = rawHtml
        // Each src URL that contains both the filestackcontent host name and a "security=p:" part
        // is replaced in the html by the CDN base followed by its last path segment; for a URL
        // ending in "/abc" only "abc" is kept. Other URLs are left as they are.
        val regex = CardCreateExtensionUtil.extractSrcUrls(rawHtml)
        for (url in regex) {
            if (url.contains("filestackcontent") && url.contains("security=p:")) {
                val index = url.lastIndexOf("/")
                val urlArr = url.substring(index + 1)
                val secureUrl = "https://cdn.filestackcontent.com/$urlArr"
                if (secureUrl.isNotNull()) {
                    html = html.replace(url, secureUrl)
                }
            }
        }
        return html
    }

    /**
     * editMode lives in the companion, so one value is shared by every instance and stays set
     * after the fragment is gone; callers must create the fragment through newInstance so the mode
     * is set before onActivityCreated reads it.
     */
    companion object {
        var editMode: Boolean = false

        @JvmStatic
        fun newInstance(isEditMode: Boolean): CreateLiveEventV2Fragment {
            editMode = isEditMode
            return CreateLiveEventV2Fragment()
        }
    }

}
