/*
 * Drives a form for adding, editing and deleting a badge credential, using data supplied by a host
 * activity that implements AddAndUpdateSkillsListener. onCreateView binds views, reads the user,
 * organization and any existing credential from that host, injects and attaches the presenter,
 * then fills the form; a non-null credential puts the screen in edit mode. Five validity flags
 * (name, level, issuer, id, url) are updated by the text and radio listeners and together enable
 * the submit button. validateAndBuildPostData then builds the request the presenter posts or
 * updates, and success or error comes back through the AddAndUpdateSkillsView callbacks. Skill
 * topics are picked in a sliding search panel and mirrored as chips keyed by topic id, while an
 * attachment is uploaded by UploadService and reported back through a local broadcast.
 */
package com.galvatro.feature.skillsPassport.view.fragment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.skillsPassport.di.components.AddAndUpdateSkillsComponent
import com.galvatro.feature.skillsPassport.presenter.AddAndUpdateSkillsPresenter
import com.galvatro.feature.skillsPassport.view.AddAndUpdateSkillsView
import com.galvatro.feature.skillsPassport.view.adapter.SelectAssociatedSkillsAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import de.greenrobot.event.EventBus
import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements the presenter's view interface, so search, post, update, delete and file-detail
 * results arrive here, and the upload popup listener, so a tapped option in the attachment sheet
 * comes back through onUploadOptionClick.
 */
class AddAndUpdateBadgeFragment : LoadDataFragment(), AddAndUpdateSkillsView,
    UploadPopupAdapter.UploadPopupAdapterListener {

    @BindString(R.string.sp_add_badge_label)
    lateinit var mAddBadgeStr: String

    /**
     * onClickBtnAddUpdate compares the button text with this string to choose between posting a
     * new credential and updating an existing one, so the button must carry exactly this text in
     * add mode.
     */
    @BindString(R.string.add)
    lateinit var mAddStr: String

    @BindString(R.string.sp_edit_badge_label)
    lateinit var mEditBadgeStr: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.yes)
    lateinit var mYes: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmText: String

    /**
     * In edit mode setupUI puts this text on the submit button, and onClickBtnAddUpdate matches it
     * to send an update instead of a new post.
     */
    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindString(R.string.sp_select_a_skill_label)
    lateinit var mSkillNameHintMsgStr: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String

    @BindString(R.string.badge_added_successfully_message)
    lateinit var mCertificateAddedSuccessfullyMsgStr: String

    @BindString(R.string.badge_updated_successfully_message)
    lateinit var mCertificateUpdatedSuccessfullyMsgStr: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.badge_deleted_successfully_message)
    lateinit var mCertificateDeletedSuccessfullyMsgStr: String

    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimitMessage: String

    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String

    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetConntection: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.timestamp_year)
    lateinit var mYearStr: String

    @BindString(R.string.timestamp_month)
    lateinit var mMonthStr: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    @BindString(R.string.sp_badges_delete_message)
    lateinit var mDeleteConfirmMessage: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindView(R.id.etv_onBoardingCommon_search)
    lateinit var mEtSearchTopic: AppCompatEditText

    @BindView(R.id.chipGroup_onBoarding_selection)
    lateinit var mChipViewItem: ChipGroup

    @BindView(R.id.tv_onBoardingCommon_searchProgressText)
    lateinit var mTvSearchProgress: AppCompatTextView

    @BindView(R.id.group_onBoardingCommon_searchLoader)
    lateinit var mGroupSearchLoader: Group

    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchAdd)
    lateinit var mTvSearchAdd: AppCompatTextView

    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout

    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.skill_level_radio_group)
    lateinit var mSkillLevelRadioGroup: RadioGroup

    @BindView(R.id.advanced_radio_btn)
    lateinit var mAdvancedRadioButton: AppCompatRadioButton

    @BindView(R.id.intermediate_radio_btn)
    lateinit var mIntermediateRadioButton: AppCompatRadioButton

    @BindView(R.id.beginner_radio_btn)
    lateinit var mBeginnerRadioButton: AppCompatRadioButton

    @BindView(R.id.tv_skill_level_clear)
    lateinit var mSkillLevelClearTextView: AppCompatTextView

    @BindView(R.id.skill_level_error)
    lateinit var mSkillLevelErrorMsg: AppCompatTextView

    @BindView(R.id.et_badge_name)
    lateinit var mBadgeNameEditView: AppCompatEditText

    @BindView(R.id.badge_name_error)
    lateinit var mBadgeNameErrorMsg: AppCompatTextView

    @BindView(R.id.badge_name_total_count)
    lateinit var mBadgeNameTotalCount: AppCompatTextView

    @BindView(R.id.et_badge_issuer)
    lateinit var mBadgeIssuerEditView: AppCompatEditText

    @BindView(R.id.badge_issuer_error)
    lateinit var mBadgeIssuerErrorMsg: AppCompatTextView

    @BindView(R.id.et_badge_id)
    lateinit var mBadgeIdEditView: AppCompatEditText

    @BindView(R.id.badge_id_error)
    lateinit var mBadgeIdErrorMsg: AppCompatTextView

    @BindView(R.id.et_badge_url)
    lateinit var mBadgeUrlEditView: AppCompatEditText

    @BindView(R.id.badge_url_error)
    lateinit var mBadgeUrlErrorMsg: AppCompatTextView

    @BindView(R.id.et_badge_description)
    lateinit var mBadgeDescriptionEditView: AppCompatEditText

    @BindView(R.id.badge_description_total_count)
    lateinit var mBadgeDescriptionTotalCount: AppCompatTextView

    @BindView(R.id.et_issue_date_name)
    lateinit var mBadgeIssueDateEditView: AppCompatEditText

    @BindView(R.id.et_expiry_date_name)
    lateinit var mBadgeExpiryDateEditView: AppCompatEditText

    @BindView(R.id.file_attachment)
    lateinit var mFileAttachment: AppCompatImageView

    @BindView(R.id.upload_attachment_label)
    lateinit var mUploadAttachmentName: AppCompatTextView

    @BindView(R.id.upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.remove_image_attachment)
    lateinit var mRemoveImageAttachment: AppCompatImageView

    @BindView(R.id.btn_add_update)
    lateinit var mAddUpdateButton: AppCompatButton

    @BindView(R.id.iv_cancel)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.iv_more)
    lateinit var mMoreIV: AppCompatImageView

    @BindView(R.id.iv_onBoardingCommon_searchBack)
    lateinit var mIVSearchBack: AppCompatImageView

    @BindView(R.id.tv_skill_count)
    lateinit var mSelectedSkillCount: AppCompatTextView

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.add_skill_header_container)
    lateinit var mAddSkillHeaderContainer: View

    @BindView(R.id.tv_onBoardingCommon_searchTitle)
    lateinit var mTvSearchTitle: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @kotlin.jvm.JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0

    @kotlin.jvm.JvmField
    @BindColor(R.color.text_color_v2)
    var mColorActiveColor: Int = 0

    @kotlin.jvm.JvmField
    @BindColor(R.color.text_secondary_v2)
    var mColorTextSecondary: Int = 0

    @kotlin.jvm.JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0

    @kotlin.jvm.JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemeDefaultPrimaryColor: Int = 0

    @kotlin.jvm.JvmField
    @BindColor(R.color.red)
    var mColorRed: Int = 0

    @kotlin.jvm.JvmField
    @BindColor(R.color.border_color)
    var mColorChipStroke: Int = 0

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeactiveButtonBackground: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @kotlin.jvm.JvmField
    @BindDimen(R.dimen.dimen_4dp)
    var mPadding4dp: Int = 0

    @kotlin.jvm.JvmField
    @BindDimen(R.dimen.dimen_6dp)
    var mPadding6dp: Int = 0

    @kotlin.jvm.JvmField
    @BindColor(R.color.color_description)
    var mErrorDisableTextColor: Int = 0

    @kotlin.jvm.JvmField
    @BindColor(R.color.text_primary_v2)
    var mDisableColor: Int = 0

    @kotlin.jvm.JvmField
    @BindDimen(R.dimen.dimen_3dp)
    var mPadding3dp: Int = 0

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    /**
     * Assigned by the injection in initComponents, so it must not be touched before onCreateView
     * has reached that call.
     */
    @Inject
    lateinit var mAddAndUpdateSkillsPresenter: AddAndUpdateSkillsPresenter
    private var unbinder: Unbinder? = null
    private var hostContext: Context? = null
    /**
     * Set only when the host activity implements AddAndUpdateSkillsListener; otherwise it stays
     * null and the user, organization and credential data are never loaded.
     */
    private var listener: AddAndUpdateSkillsListener? = null
    /**
     * Non-null means the form edits an existing credential: setupUI pre-fills the fields from it
     * and its id is used for update and delete.
     */
    private var credentialData: SkillsPassportCredentialDataModel? = null
    /**
     * Rebuilt from scratch on every validateAndBuildPostData call, so it reflects the form only as
     * of the latest submit attempt.
     */
    private var postCredentialData: PostSkillsPassportCredentialDataModel? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var organizationId = 0
    private var level: String? = null
    /**
     * Attachment to send with the credential. It is set from the stored credential in edit mode or
     * from an upload broadcast, and cleared by removeOnAttachment.
     */
    private var credentialFile: Filestack? = null
    private var uploadPopupAdapter: UploadPopupAdapter? = null
    private var uploadDialog: BottomSheetDialog? = null
    private var deleteDialog: BottomSheetDialog? = null
    /**
     * Parallel to popupIcons: index n holds the label of the nth upload option, and
     * onUploadOptionClick uses the clicked position to read the label.
     */
    private var popupLabels: MutableList<String>? = null
    private var popupIcons: MutableList<Int>? = null

    private var organizationColor = 0
    private var searchTopicsEndpoint: String? = null
    private var taxonomyTopicEndpoint: String? = null
    private var language: String = ""
    /**
     * Used as the duration of the slide transition that shows and hides the search panel.
     */
    private val searchDelayMs = 500L

    /**
     * Holds the picked or stored issue date. The expiry picker reads it to set its start date and
     * its one-day-later minimum.
     */
    private var issueDateCalendar: Calendar? = null
    private var expiryDateCalendar: Calendar? = null
    private var issueDateListener: DatePickerDialog.OnDateSetListener? = null
    private var expiryDateListener: DatePickerDialog.OnDateSetListener? = null

    /**
     * Each of the five flags below tracks whether one required field currently has content.
     * updateAddUpdateButtonState enables the submit button only when all are true.
     */
    private var nameValid: Boolean = false
    private var levelValid: Boolean = false
    private var issuerValid: Boolean = false
    private var idValid: Boolean = false
    private var urlValid: Boolean = false

    private var accentColor: Int = 0
    /**
     * Upper bound on selected skill topics. It is passed to the adapter, which reports reaching it
     * through onLimitReached, and it is shown in the limit message.
     */
    private var maxTopics = 6

    /**
     * Working list of topics taken from the adapter or from the stored credential.
     * populateSelectedTopicsOnSearchResults merges it into selectedTopics.
     */
    private var skillsList: ArrayList<Topic>? = null

    /**
     * Topics sent as the credential's skills and handed to the adapter as preselected. It is
     * initialized in initComponents, so reading it earlier throws.
     */
    private lateinit var selectedTopics: ArrayList<Topic>
    private var skillsAdapter: SelectAssociatedSkillsAdapter? = null
    /**
     * Maps topic id to the chip showing it, so a topic removed in the adapter can find and remove
     * its chip, and addChip can skip ids already shown.
     */
    private val chipMap = HashMap<String, Chip>()

    /**
     * Callbacks from the search results adapter that keep the chip row in step with the adapter's
     * selection.
     */
    private val skillsSelectionListener = object : SelectAssociatedSkillsAdapter.SkillsSelectionListAdapterListener {
        override fun onLimitReached() {
            showMaxTopicLimitMessage()
        }

        override fun onTopicRemoved(topic: Topic) {
            val chip = chipMap[topic.topicId]
            removeChip(chip, topic.topicId)
        }

        // The adapter reports its selection is ready. Each topic is inserted at index 0, so
        // skillsList ends up in reverse order: adapter order A, B, C gives C, B, A. A chip is then
        // added per topic, and addChip ignores ids that already have one.
        override fun onSelectionsLoaded() {
            skillsAdapter?.getSelectedTopics()?.let { topics ->
                skillsList = ArrayList()
                for (topic in topics) {
                    skillsList?.add(0, topic)
                }
                skillsList?.let {
                    for (topic in it) {
                        addChip(topic.topicLabel, topic.topicId)
                    }
                }
            }
        }

        override fun getPreselectedTopics(): ArrayList<Topic> {
            return selectedTopics
        }

        override fun onTopicAlreadySelected() {
            showMessage(mTopicsAlreadyAddedMsg)
        }

        override fun onTopicAdded(topic: Topic) {
            addChip(topic.topicLabel, topic.topicId)
        }
    }

    /**
     * Marks every topic in skillsList as selected and appends those not yet in selectedTopics,
     * using Topic equality for the check. It then refreshes the count badge, which is hidden at
     * zero.
     */
    private fun populateSelectedTopicsOnSearchResults() {
        skillsList?.let {
            for (topic in it) {
                topic.selected = true
                if (!selectedTopics.contains(topic)) {
                    selectedTopics.add(topic)
                }
            }
        }
        if (selectedTopics.size > 0) {
            mSelectedSkillCount.text = selectedTopics.size.toString()
            mSelectedSkillCount.visibility = View.VISIBLE
        } else {
            mSelectedSkillCount.text = selectedTopics.size.toString()
            mSelectedSkillCount.visibility = View.GONE
        }
    }

    /**
     * Runs after onCreateView, so the upload option lists are empty until here.
     * prepareUploadOptions fills them before the user can open the upload sheet.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        popupLabels = ArrayList()
        popupIcons = ArrayList()
        prepareUploadOptions()
    }

    /**
     * Order matters here: the listener data must be read before the theme and form setup use user
     * and organization, and initComponents must run before setupUI.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The activity is kept as the context for the utilities, dialogs and the upload service
        // used throughout the fragment.
        hostContext = requireActivity()
        val view = inflater.inflate(R.layout.add_update_badge_layout, container, false)
        unbinder = ButterKnife.bind(this, view)
        if (hostContext is AddAndUpdateSkillsListener) {
            listener = hostContext as AddAndUpdateSkillsListener
        }

        listener?.let {
            credentialData = it.getCredentialData()
            user = it.getUser()
            organization = it.getOrganization()
            // This first accent color, based on the user id, is replaced a few lines below by the
            // color for the organization id.
            accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, user?.id ?: 0))
        }
        // Endpoint values are read from the domain properties file. A missing key leaves the
        // endpoint null, and the null is passed on to the presenter's search.
        val eDProperties = EdDomainUtility.loadProperties(hostContext, EdDomainUtility.getPropertiesFileName(hostContext))
        searchTopicsEndpoint = eDProperties.get("search.topics.api.endpoint.key") as String?
        taxonomyTopicEndpoint = eDProperties.getProperty("taxonomy.topic.endpoint.key")
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, organization?.id ?: 0))
        // An absent user gives organization id 0, which is then used for the color lookup and the
        // theme calls.
        organizationId = user?.organizationId ?: 0
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostContext, organizationId))
        setOrganizationId(organizationId)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        applyOrganizationTheme()
        // Must precede setupUI: initComponents resets skillsList and selectedTopics to empty
        // lists, so running it afterwards would discard the skills that setupUI loads from an
        // existing credential.
        initComponents()
        setupUI()
        // The receiver registered here is unregistered in onDestroy.
        registerUploadReceiver()
        return view
    }

    /**
     * Colors the header containers for the user's organization, and tints the close, more and
     * search-back icons and the titles with the header text color so they stay readable on that
     * background.
     */
    private fun applyOrganizationTheme() {
        ActionBarUtil.setupActionBar(hostContext, null, true, null, user?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(hostContext, mHeaderLayoutContainer, null, user?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(hostContext, mAddSkillHeaderContainer, null, user?.organizationId ?: 0)
        val openCrossDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close_nav)
        val tintedOpenCrossDrawable = DrawableUtil.tintDrawable(openCrossDrawable,
            ActionBarUtil.getHeaderTextColor(hostContext, null, user?.organizationId ?: 0))
        mCancelIV.setImageDrawable(tintedOpenCrossDrawable)
        mScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(hostContext, null, user?.organizationId ?: 0))
        val moreVertIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_more_horizontally)
        val tintedMoreVertIcon = DrawableUtil.tintDrawable(moreVertIcon,
            ActionBarUtil.getHeaderTextColor(hostContext, null, user?.organizationId ?: 0))
        mMoreIV.setImageDrawable(tintedMoreVertIcon)
        val searchBackIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
        val tintedSearchBackIcon = DrawableUtil.tintDrawable(searchBackIcon,
            ActionBarUtil.getHeaderTextColor(hostContext, null, user?.organizationId ?: 0))
        mIVSearchBack.setImageDrawable(tintedSearchBackIcon)
        mTvSearchTitle.setTextColor(ActionBarUtil.getHeaderTextColor(hostContext, null, user?.organizationId ?: 0))
        mTvSearchAdd.setTextColor(mColorTextSecondary)
    }

    /**
     * Injection must happen before attachView, because the presenter field is only assigned by
     * inject.
     */
    private fun initComponents() {
        getComponent(AddAndUpdateSkillsComponent::class.java).inject(this)
        mAddAndUpdateSkillsPresenter.attachView(this)
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        // A repeat count of -1 makes the Lottie animation loop indefinitely.
        mLottieNoResultFound.repeatCount = -1
        mLottieNoResultFound.playAnimation()
        // The adapter receives maxTopics, the selection listener and the add label, so it can
        // enforce the topic limit and report selections back here.
        skillsAdapter = SelectAssociatedSkillsAdapter(hostContext, maxTopics, skillsSelectionListener, user, mTvSearchAdd)
        mRvSearchResult.layoutManager = LinearLayoutManager(hostContext)
        mRvSearchResult.adapter = skillsAdapter
        skillsList = ArrayList()
        selectedTopics = ArrayList()
        language = TranslationUtil.getCurrentLanguage(hostContext)
    }

    /**
     * The format string receives maxTopics, so with the default limit the message shows 6.
     */
    private fun showMaxTopicLimitMessage() {
        showMessage(String.format(mStringTopicMaxLimitMessage, maxTopics))
    }

    /**
     * Creates a chip for a topic unless its id is already in chipMap. The chip is checkable but
     * not clickable and starts unchecked. Its close icon removes the topic from the adapter and
     * then drops the chip from both the group and the map.
     */
    private fun addChip(chipName: String?, chipId: String) {
        if (!isChipAdded(chipId)) {
            val chip = Chip(mChipViewItem.context)
            // A topic without a label is shown by its id.
            chip.text = chipName ?: chipId
            chip.isClickable = false
            chip.isCheckedIconVisible = false
            chip.isCheckable = true
            hostContext?.apply {
                chip.chipBackgroundColor =
                    CompatUtils.createColorStateList(accentColor, mThemeDefaultPrimaryColor)
                chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                chip.chipStrokeColor = (CompatUtils.createColorStateList(accentColor, mColorChipStroke))
            }

            chip.chipStrokeWidth = 1f
            chip.isChecked = false
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor)
            chip.isCloseIconVisible = true
            // Looks up the topic with this chip's id in the adapter's current selection and asks
            // the adapter to remove it. If the adapter returns no list, it queries once more and
            // passes whatever it finds, possibly null, to deselectTopic.
            chip.setOnCloseIconClickListener {
                var topicToRemove: Topic? = null

                var topics = skillsAdapter?.getSelectedTopics()
                if (topics != null) {
                    for (topic in topics) {
                        if (chipId == topic.topicId) {
                            topicToRemove = topic
                            break
                        }
                    }
                    if (topicToRemove.isNotNull()) {
                        skillsAdapter?.removeSelectedTopic(topicToRemove)
                    }
                } else {
                    topics = skillsAdapter?.getSelectedTopics()
                    if (topics != null) {
                        for (topic in topics) {
                            if (chipId == topic.topicId) {
                                topicToRemove = topic
                                break
                            }
                        }
                    }
                    skillsAdapter?.deselectTopic(topicToRemove)
                }
                // Removing the view and the map entry together keeps chipMap matching the chips on
                // screen, which isChipAdded depends on.
                mChipViewItem.removeView(chip)
                chipMap.remove(chipId)
            }
            mChipViewItem.addView(chip)
            chipMap[chipId] = chip
        }
    }

    /**
     * A null chip, meaning the id has no chip on screen, is ignored.
     */
    private fun removeChip(chip: Chip?, chipId: String) {
        if (chip != null) {
            mChipViewItem.removeView(chip)
            chipMap.remove(chipId)
        }
    }

    /**
     * Linear scan of the map keys; it gives the same answer as a key lookup on chipMap.
     */
    private fun isChipAdded(chipId: String): Boolean {
        if (chipMap.isNotEmpty()) {
            for (chip in chipMap.keys) {
                if (chipId == chip) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Rebuilds the three upload options in a fixed order (camera, gallery, files), adding each
     * label together with its icon so both lists stay index-aligned.
     */
    private fun prepareUploadOptions() {
        popupLabels?.apply {
            clear()
        }
        popupIcons?.apply {
            clear()
        }
        popupLabels?.apply {
            add(mCameraOptionStr)
        }
        popupIcons?.apply {
            add(R.drawable.ic_create_card_camera)
        }
        popupLabels?.apply {
            add(mGalleryLabel)
        }
        popupIcons?.apply {
            add(R.drawable.ic_create_card_gallery)
        }
        popupLabels?.apply {
            add(mFilesLabel)
        }
        popupIcons?.apply {
            add(R.drawable.ic_card_create_file_folder)
        }
        // uploadPopupAdapter exists only after the upload sheet has been shown once; before that
        // this call does nothing.
        uploadPopupAdapter?.updateItems(popupLabels, popupIcons)
    }

    /**
     * Sets up date pickers, input limits, level radio labels and, in edit mode, pre-fills every
     * field from credentialData. The radio listener is attached only after pre-filling, so
     * checking the stored level does not run it.
     */
    @SuppressLint("SetTextI18n")
    private fun setupUI() {
        // All flags are still false here, so this first call always shows the button disabled.
        updateAddUpdateButtonState()
        issueDateCalendar = Calendar.getInstance()
        // Copies the picked year, zero-based month and day into the calendar and then rewrites the
        // field text, which also clears the expiry date.
        issueDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            issueDateCalendar?.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, monthOfYear)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
            updateIssueDate()
        }

        expiryDateCalendar = Calendar.getInstance()
        expiryDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            expiryDateCalendar?.apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, monthOfYear)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
            updateExpiryDate()
        }
        // Input is capped at 200 characters, and the counter shows how many remain.
        mBadgeNameEditView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
        mBadgeNameTotalCount.text = "200/200"
        mBadgeDescriptionEditView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        mBadgeDescriptionTotalCount.text = "500/500"
        mSkillLevelClearTextView.setTextColor(organizationColor)
        mBeginnerRadioButton.text = OrganizationUtil.getCustomLabel(hostContext, organization, mBeginnerRadioStr)
        mIntermediateRadioButton.text = OrganizationUtil.getCustomLabel(hostContext, organization, mIntermediateRadioStr)
        mAdvancedRadioButton.text = OrganizationUtil.getCustomLabel(hostContext, organization, mAdvancedRadioStr)
        // Tags hold lower-case level names, matching the lower-case level sent in
        // validateAndBuildPostData.
        mBeginnerRadioButton.tag = "Beginner".lowercase(Locale.getDefault())
        mIntermediateRadioButton.tag = "Intermediate".lowercase(Locale.getDefault())
        mAdvancedRadioButton.tag = "Advanced".lowercase(Locale.getDefault())
        // Edit mode: each stored field that is present marks its validity flag true. Fields that
        // are absent leave their flag false, which keeps the button disabled until the user fills
        // them.
        credentialData?.let { badge ->
            mAddUpdateButton.text = mUpdateStr
            mScreenTitle.text = mEditBadgeStr

            mMoreIV.visibility = View.VISIBLE

            badge.badgeName?.apply {
                nameValid = true
                // setText fires the bound text watcher, which recomputes the counter and nameValid
                // from the new text.
                mBadgeNameEditView.setText(this)
                mBadgeNameEditView.isFocusable = true
                mBadgeNameEditView.isFocusableInTouchMode = true
                mBadgeNameEditView.requestFocus()
                // Remaining characters, for example a stored name of 5 characters gives "195/200".
                mBadgeNameTotalCount.text = if (PresentationUtility.hasText(this)) "${200 - this.length}/200" else "200/200"
            }
            badge.description?.apply {
                mBadgeDescriptionEditView.setText(this)
                mBadgeDescriptionEditView.isFocusable = true
                mBadgeDescriptionEditView.isFocusableInTouchMode = true
                mBadgeDescriptionEditView.requestFocus()
                mBadgeDescriptionTotalCount.text = if (PresentationUtility.hasText(this)) "${500 - this.length}/500" else "500/500"
            }
            badge.issuer?.apply {
                issuerValid = true
                mBadgeIssuerEditView.setText(this)
            }
            badge.badgeId?.apply {
                idValid = true
                mBadgeIdEditView.setText(this)
            }
            badge.badgeUrl?.apply {
                urlValid = true
                mBadgeUrlEditView.setText(this)
            }
            badge.issueDate?.apply {
                // Stored dates carry a time part after "T". Only the yyyy-MM-dd part before it is
                // shown. A value without "T" is kept whole. The issue calendar is also set from
                // this value so the expiry picker starts from the stored issue date.
                val issueDate = this.split("T")
                mBadgeIssueDateEditView.setText(issueDate[0])
                // If parsing fails, issueDateCalendar keeps the current date.
                runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(issueDate[0]) }
                    .getOrNull()?.let { issueDateCalendar?.time = it }
            }
            // Only the date part of the expiry value is shown; unlike the issue date, the expiry
            // calendar is not set from it.
            badge.expiryDate?.apply {
                val expiryDate = this.split("T")
                mBadgeExpiryDateEditView.setText(expiryDate[0])
            }
            // Fresh lists are created so that skills from the credential replace anything from
            // earlier setup.
            skillsList = ArrayList()
            selectedTopics = ArrayList()
            val skills = badge.skills
            if (skills != null && skills.isNotEmpty()) {
                badge.skills?.let {
                    // The cast does not copy, so skillsList is the credential's own list, and
                    // marking topics selected changes those topic objects.
                    skillsList = it as ArrayList<Topic>
                    populateSelectedTopicsOnSearchResults()
                }
            }
            // level keeps the stored spelling. The radio check below matches it
            // case-insensitively, and the change listener is not attached yet, so it does not
            // overwrite level.
            badge.level?.apply {
                levelValid = true
                level = this
                if (this.equals("Beginner", ignoreCase = true)) {
                    mBeginnerRadioButton.isChecked = true
                } else if (level.equals("Intermediate", ignoreCase = true)) {
                    mIntermediateRadioButton.isChecked = true
                } else if (level.equals("Advanced", ignoreCase = true)) {
                    mAdvancedRadioButton.isChecked = true
                }
            }
            // An image mimetype shows the file as a cropped thumbnail. Any other type shows the
            // generic file icon with the file name.
            badge.credential?.filename?.let { filename ->
                badge.credential?.let { credential ->
                    credentialFile = credential
                    if (credential.mimetype?.contains("image") == true) {
                        mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                        ImageUtil.getInstance().loadImage(hostContext, credential.url, mUploadAttachment, false, user)
                        mUploadAttachment.visibility = View.VISIBLE
                        mFileAttachment.visibility = View.GONE
                        mUploadAttachmentName.visibility = View.VISIBLE
                        mUploadAttachmentName.text = filename
                        mRemoveImageAttachment.visibility = View.VISIBLE
                    } else {
                        mUploadAttachmentName.visibility = View.VISIBLE
                        mUploadAttachmentName.text = filename
                        mUploadAttachment.visibility = View.GONE
                        mFileAttachment.visibility = View.VISIBLE
                        mRemoveImageAttachment.visibility = View.VISIBLE
                    }
                }
            }
        } ?: credentialData?.let {
            // Editing a badge without an attached credential file
            mAddUpdateButton.text = mUpdateStr
            mScreenTitle.text = mEditBadgeStr

            mMoreIV.visibility = View.VISIBLE
        } ?: run {
            // Add mode: no credential was provided, so the delete menu stays hidden.
            mAddUpdateButton.text = mAddStr
            mScreenTitle.text = mAddBadgeStr

            mMoreIV.visibility = View.GONE
        }
        // The clear link appears only when a level is set.
        mSkillLevelClearTextView.visibility = if (level.isNotNull()) View.VISIBLE else View.GONE
        // Picking a level stores its capitalized name, hides the level error and marks the level
        // valid. validateAndBuildPostData lowercases the name before sending it.
        mSkillLevelRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.beginner_radio_btn -> {
                    level = "Beginner"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    levelValid = true
                }
                R.id.intermediate_radio_btn -> {
                    level = "Intermediate"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    levelValid = true
                }
                R.id.advanced_radio_btn -> {
                    level = "Advanced"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    levelValid = true
                }
            }
            updateAddUpdateButtonState()
        }
        // Clearing unchecks all levels, nulls level and marks it invalid, which disables the
        // submit button again.
        mSkillLevelClearTextView.setOnClickListener {
            mSkillLevelRadioGroup.clearCheck()
            mSkillLevelClearTextView.visibility = View.GONE
            level = null
            levelValid = false
            updateAddUpdateButtonState()
        }

        tintRadioButtons()
        // Recomputes the button state after edit-mode pre-filling, which may have set all five
        // flags.
        updateAddUpdateButtonState()
    }

    /**
     * Description, dates, skills and attachment are optional and do not affect this state. The
     * button shows the accent color when enabled and the inactive background otherwise.
     */
    private fun updateAddUpdateButtonState() {
        if (nameValid && levelValid && issuerValid && idValid && urlValid) {
            mAddUpdateButton.isEnabled = true
            mAddUpdateButton.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, accentColor)
            mAddUpdateButton.setTextColor(mColorWhite)
        } else {
            mAddUpdateButton.isEnabled = false
            mAddUpdateButton.background = mDrawableDeactiveButtonBackground
            mAddUpdateButton.setTextColor(mColorTextSecondary)
        }
    }

    private fun tintRadioButtons() {
        mBeginnerRadioButton.applyRadioTint()
        mIntermediateRadioButton.applyRadioTint()
        mAdvancedRadioButton.applyRadioTint()
    }

    /**
     * Member extension so it can read the fragment's colors: unchecked radios use the secondary
     * text color and checked ones the accent. API 29 and later use BlendMode, and older versions
     * use PorterDuff.
     */
    fun RadioButton.applyRadioTint() {
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                mColorTextSecondary,
                accentColor
            )

        )
        buttonTintList = colorStateList

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        invalidate()
    }


    /**
     * Updates the remaining-character counter and nameValid on each edit. A name of only spaces
     * counts as non-empty here, but validateAndBuildPostData trims it and rejects it.
     */
    @SuppressLint("SetTextI18n")
    @OnTextChanged(R.id.et_badge_name)
    fun onTextChangeNameEditView() {
        if (mBadgeNameEditView.text.isNotNull()) {
            val nameText = mBadgeNameEditView.text.toString()
            // The length filter keeps the text at 200 characters or fewer, so the remaining count
            // is never negative.
            if (200 - nameText.length >= 0) {
                mBadgeNameTotalCount.text = "${200 - nameText.length}/200"
            }
            nameValid = nameText.isNotEmpty()
        }
        mBadgeNameErrorMsg.visibility = View.GONE
        updateAddUpdateButtonState()
    }

    /**
     * Description is optional, so only the counter changes, for example 120 characters typed shows
     * "380/500".
     */
    @SuppressLint("SetTextI18n")
    @OnTextChanged(R.id.et_badge_description)
    fun onTextChangeDescriptionEditView() {
        if (mBadgeDescriptionEditView.text.isNotNull()) {
            val descriptionText = mBadgeDescriptionEditView.text.toString()
            if (500 - descriptionText.length >= 0) {
                mBadgeDescriptionTotalCount.text = "${500 - descriptionText.length}/500"
            }
        }
        updateAddUpdateButtonState()
    }

    /**
     * Editing the issuer hides its error message and updates issuerValid from whether the text is
     * empty.
     */
    @OnTextChanged(R.id.et_badge_issuer)
    fun onTextChangeBadgeIssuerEditView() {
        mBadgeIssuerErrorMsg.visibility = View.GONE
        if (mBadgeIssuerEditView.text.isNotNull()) {
            val titleText = mBadgeIssuerEditView.text.toString()
            issuerValid = titleText.isNotEmpty()
        }
        updateAddUpdateButtonState()
    }

    @OnTextChanged(R.id.et_badge_id)
    fun onTextChangeBadgeIdEditView() {
        mBadgeIdErrorMsg.visibility = View.GONE
        if (mBadgeIdEditView.text.isNotNull()) {
            val idText = mBadgeIdEditView.text.toString()
            idValid = idText.isNotEmpty()
        }
        updateAddUpdateButtonState()
    }

    @OnTextChanged(R.id.et_badge_url)
    fun onTextChangeBadgeUrlEditView() {
        mBadgeUrlErrorMsg.visibility = View.GONE
        if (mBadgeUrlEditView.text.isNotNull()) {
            val urlText = mBadgeUrlEditView.text.toString()
            urlValid = urlText.isNotEmpty()
        }
        updateAddUpdateButtonState()
    }

    /**
     * Writes the issue date as yyyy-MM-dd in Locale.US, so the click handlers can split it on "-"
     * into numbers. The expiry date is cleared because it may now fall before the new minimum.
     */
    private fun updateIssueDate() {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        issueDateCalendar?.apply {
            mBadgeIssueDateEditView.setText(simpleDateFormat.format(time))
            mBadgeExpiryDateEditView.setText("")
        }
    }

    private fun updateExpiryDate() {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        expiryDateCalendar?.let {
            mBadgeExpiryDateEditView.setText(simpleDateFormat.format(it.time))
        }
    }

    /**
     * Opens the issue-date picker, starting at the date in the field if there is one (month minus
     * one because the picker counts months from zero), otherwise at the calendar's date.
     */
    @OnClick(R.id.et_issue_date, R.id.et_issue_date_name)
    fun onClickDateOfIssue() {
        issueDateCalendar?.let { calendar ->
            val datePickerDialog = hostContext?.let {
                if (!mBadgeIssueDateEditView.text.isNullOrEmpty() && mBadgeIssueDateEditView.text.toString().isNotEmpty()) {
                    val issueDate = mBadgeIssueDateEditView.text.toString().split("-")
                    DatePickerDialog(it, issueDateListener, issueDate[0].toInt(), issueDate[1].toInt() - 1,
                        issueDate[2].toInt())
                } else {
                    DatePickerDialog(it, issueDateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                }
            }
            // Adding zero years leaves the current time, so the issue date cannot be later than
            // now; the minimum is 100 years back.
            val maxDate = Calendar.getInstance().apply {
                add(Calendar.YEAR, 0)
            }.timeInMillis
            datePickerDialog?.datePicker?.maxDate = maxDate
            val minDate = Calendar.getInstance().apply {
                add(Calendar.YEAR, -100)
            }.timeInMillis
            datePickerDialog?.datePicker?.minDate = minDate
            datePickerDialog?.show()
        }
    }

    /**
     * The expiry picker opens only after an issue date exists. It starts at the current expiry
     * text, or else at the issue date, and allows dates up to 100 years ahead.
     */
    @OnClick(R.id.et_expiry_date, R.id.et_expiry_date_name)
    fun onClickDateOfExpiry() {
        if (!mBadgeIssueDateEditView.text.isNullOrEmpty()) {
            expiryDateCalendar?.let { calendar ->
                val datePickerDialog = hostContext?.let {
                    val expiryDate = mBadgeExpiryDateEditView.text
                    if (!expiryDate.isNullOrEmpty() && mBadgeExpiryDateEditView.text.toString().isNotEmpty()
                        ) {
                        val date =
                            mBadgeExpiryDateEditView.text.toString().split("-")
                        DatePickerDialog(it, expiryDateListener, date[0].toInt(), date[1].toInt() - 1,
                            date[2].toInt()
                        )
                    } else {
                        // The issue calendar is created in setupUI, so the fallback to the expiry
                        // calendar applies only if it has not been created.
                        issueDateCalendar?.let { issueDate ->
                            DatePickerDialog(it, expiryDateListener, issueDate[Calendar.YEAR], issueDate[Calendar.MONTH],
                                issueDate[Calendar.DAY_OF_MONTH]
                            )
                        } ?: DatePickerDialog(it, expiryDateListener, calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                            calendar[Calendar.DAY_OF_MONTH]
                        )
                    }
                }
                val maxDate = Calendar.getInstance().apply {
                    add(Calendar.YEAR, 100)
                }.timeInMillis
                datePickerDialog?.datePicker?.maxDate = maxDate
                // The expiry date has to be at least one day after the issue date
                val minDate = Calendar.getInstance().apply {
                    // Day-of-month plus one relies on Calendar's lenient default, so a last day of
                    // a month rolls over to the first day of the next. The time of day stays the
                    // current time.
                    issueDateCalendar?.let { issueDate ->
                        set(Calendar.YEAR,
                            issueDate[Calendar.YEAR]
                        )
                        set(Calendar.MONTH,
                            issueDate[Calendar.MONTH]
                        )
                        set(
                            Calendar.DAY_OF_MONTH,
                            issueDate[Calendar.DAY_OF_MONTH] + 1
                        )
                    }
                }.timeInMillis
                datePickerDialog?.datePicker?.minDate = minDate
                datePickerDialog?.show()
            }
        }
    }

    /**
     * Validation runs first and also builds postCredentialData. The button is disabled while the
     * request is in flight, and the success and error callbacks enable it again.
     */
    @OnClick(R.id.btn_add_update)
    fun onClickBtnAddUpdate() {
        val postDataVerificationResult = validateAndBuildPostData()
        if (postDataVerificationResult && mAddUpdateButton.text == mAddStr) {
            mAddUpdateButton.isEnabled = false
            // postCredentialData is always assigned by validateAndBuildPostData before it returns
            // true.
            mAddAndUpdateSkillsPresenter.postCredential(postCredentialData!!)
        } else if (postDataVerificationResult && mAddUpdateButton.text == mUpdateStr) {
            // An update needs the stored credential id; without one, nothing is sent and the
            // button stays enabled.
            credentialData?.id?.let {
                mAddUpdateButton.isEnabled = false
                mAddAndUpdateSkillsPresenter.updateCredential(it.toInt(), postCredentialData!!)
            }
        }
    }

    @OnClick(R.id.iv_cancel)
    fun onClickCancelButton() {
        listener?.closeActivity()
    }

    /**
     * Checks the required fields in the order name, level, issuer, id, URL and stops at the first
     * failure, showing only that field's error. For example, a valid name with no level shows the
     * level error and leaves the issuer unchecked. Optional fields are copied only once every
     * required check has passed.
     */
    private fun validateAndBuildPostData(): Boolean {
        postCredentialData = PostSkillsPassportCredentialDataModel().apply {
            // Every request built here carries credentialType 2.
            credentialType = 2
        }
        if (!mBadgeNameEditView.text.isNullOrEmpty()
                && PresentationUtility.hasText(mBadgeNameEditView.text.toString().trim())) {
            postCredentialData?.credentialName = mBadgeNameEditView.text?.toString()
            if (!mBadgeDescriptionEditView.text.isNullOrEmpty()) {
                postCredentialData?.description = mBadgeDescriptionEditView.text.toString()
            }
            // Skills are set only when at least one topic is selected; otherwise the model's
            // skills field is not assigned here.
            if (selectedTopics.size > 0) {
                postCredentialData?.skills = selectedTopics
            }
            if (level.isNotNull() && level?.isNotEmpty() == true) {
                postCredentialData?.skillLevel = level.toString().lowercase(Locale.getDefault())
                if (!mBadgeIssuerEditView.text.isNullOrEmpty()
                        && PresentationUtility.hasText(mBadgeIssuerEditView.text.toString().trim())) {
                    postCredentialData?.issuer = mBadgeIssuerEditView.text?.toString()
                    if (!mBadgeIdEditView.text.isNullOrEmpty()
                            && PresentationUtility.hasText(mBadgeIdEditView.text.toString().trim())) {
                        postCredentialData?.credentialId = mBadgeIdEditView.text?.toString()
                        if (!mBadgeUrlEditView.text.isNullOrEmpty()
                                && PresentationUtility.hasText(mBadgeUrlEditView.text.toString().trim())
                                && PresentationUtility.isValidUrl(mBadgeUrlEditView.text.toString().trim())) {
                            if (!mBadgeUrlEditView.text.toString().lowercase()
                                    .startsWith("http://")
                                    && !mBadgeUrlEditView.text.toString().lowercase()
                                    .startsWith("https://")) {
                                mBadgeUrlEditView.requestFocus()
                                mBadgeUrlErrorMsg.visibility = View.VISIBLE
                                return false
                            }
                            postCredentialData?.credentialUrl = mBadgeUrlEditView.text?.toString()
                            if (!mBadgeIssueDateEditView.text.isNullOrEmpty()) {
                                postCredentialData?.issueDate = mBadgeIssueDateEditView.text.toString()
                            }
                            if (!mBadgeExpiryDateEditView.text.isNullOrEmpty()) {
                                postCredentialData?.expiryDate = mBadgeExpiryDateEditView.text.toString()
                            }
                            // credential is always a list: one element when a file is attached,
                            // empty otherwise.
                            credentialFile?.let {
                                postCredentialData?.credential = ArrayList<Filestack>()
                                (postCredentialData?.credential as ArrayList<Filestack>).add(0, it)
                            } ?: run {
                                postCredentialData?.credential = ArrayList<Filestack>()
                            }
                            return true
                        } else {
                            mBadgeUrlEditView.requestFocus()
                            mBadgeUrlErrorMsg.visibility = View.VISIBLE
                            return false
                        }

                    } else {
                        mBadgeIdEditView.requestFocus()
                        mBadgeIdErrorMsg.visibility = View.VISIBLE
                        return false
                    }
                } else {
                    mBadgeIssuerEditView.requestFocus()
                    mBadgeIssuerErrorMsg.visibility = View.VISIBLE
                    return false
                }

            } else {
                mSkillLevelErrorMsg.visibility = View.VISIBLE
                return false
            }
        } else {
            mBadgeNameErrorMsg.visibility = View.VISIBLE
            return false
        }
    }

    /**
     * Returns the search panel to its empty state: results cleared and hidden, hints shown,
     * no-result views hidden and the query text cleared.
     */
    private fun resetSearchView() {
        skillsAdapter?.updateTopics(null)
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
        mEtSearchTopic.text?.clear()
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_more)
    fun onClickMoreButton() {
        showDeleteBottomSheet()
    }

    /**
     * Builds the delete menu sheet. Its delete button opens a confirmation dialog, and the sheet's
     * container is made transparent so only the inflated layout's own background shows.
     */
    private fun showDeleteBottomSheet() {
        val layoutInflater = hostContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.delete_bottomsheet, null)
        val deleteIcon = view.findViewById<AppCompatButton>(R.id.tv_delete)
        deleteIcon.setOnClickListener {
            showDeleteConfirmationDialog()
        }
        val cancelIcon = view.findViewById<AppCompatButton>(R.id.tv_cancel)
        cancelIcon.setOnClickListener {
            deleteDialog?.dismiss()
        }
        deleteDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        deleteDialog?.setContentView(view)
        val window = deleteDialog?.window
        if (window.isNotNull()) {
            val bottomSheet = window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.fully_transparent))
        }
        deleteDialog?.show()
    }

    /**
     * The positive action dismisses the sheet and deletes by credential id only when the network
     * is available; when offline it starts nothing. The negative action closes both the sheet and
     * the dialog.
     */
    private fun showDeleteConfirmationDialog() {
        DialogBuilderUtil.showConfirmationDialog(hostContext, mConfirmText, mDeleteConfirmMessage, mYes,
            mCancel, DialogInterface.OnClickListener { _, _ ->
                if (SystemUtil.isNetworkAvailable(hostContext)) {
                    deleteDialog?.dismiss()
                    credentialData?.id?.let {
                        mAddAndUpdateSkillsPresenter.deleteCredential(it.toInt())
                    }
                }
            }, DialogInterface.OnClickListener { dialog, _ ->
                deleteDialog?.dismiss()
                dialog.dismiss()
            }, true, user?.organizationId ?: 0)
    }

    /**
     * A new adapter is built on each open, from the current option lists, in a three-column grid
     * that fits the three options.
     */
    private fun showUploadBottomSheet() {
        val layoutInflater = hostContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.file_stack_pop_layout, null)
        val rvPopUp = view.findViewById<RecyclerView>(R.id.popup_rv)
        rvPopUp.layoutManager = GridLayoutManager(hostContext, 3)
        uploadPopupAdapter = UploadPopupAdapter(hostContext, popupLabels, popupIcons)
        uploadPopupAdapter?.setListener(this)
        rvPopUp.adapter = uploadPopupAdapter
        uploadDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        uploadDialog?.setContentView(view)
        uploadDialog?.show()
    }

    /**
     * Shows the loader with the search text inserted into the loading message.
     */
    private fun showSearchLoader(searchString: String) {
        mTvSearchProgress.text = String.format(mStringSearchLoader, searchString)
        mGroupSearchLoader.visibility = View.VISIBLE
    }

    /**
     * Shows the no-result animation and a message containing the current query, and hides the
     * results and hints.
     */
    private fun showNoResultView() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
    }

    /**
     * Hands the topics to the adapter and shows the results list in place of the hints and
     * no-result views.
     */
    private fun showSearchResults(topics: List<Topic>) {
        skillsAdapter?.updateTopics(topics)
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    fun onDeleteCredentialError(message: String?) {
        if (message != null) {
            showMessage(message)
        } else {
            showMessage(mStringSomethingWenWrong)
        }
    }

    /**
     * The presenter's message is not shown; a generic error is used instead.
     */
    override fun showTopicsError(message: String?) {
        hideSearchLoader()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * A null list is ignored. An empty list shows the no-result view only when no topics are
     * selected; otherwise the empty list replaces the results.
     */
    override fun showTopics(topics: List<Topic>?) {
        hideSearchLoader()
        if (topics != null) {
            if (topics.isEmpty() && selectedTopics.size == 0) {
                showNoResultView()
            } else {
                showSearchResults(topics)
            }
        }
    }

    override fun showNetworkError() {
        showMessage(mNoInternetConntection)
    }

    override fun showServerError() {
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Re-enables the button disabled in onClickBtnAddUpdate so the user can retry, and shows the
     * server message or a generic one.
     */
    override fun showPostError(message: String?) {
        mAddUpdateButton.isEnabled = true
        if (message != null) {
            showMessage(message)
        } else {
            showMessage(mStringSomethingWenWrong)
        }
    }

    override fun showUpdateError(message: String?) {
        mAddUpdateButton.isEnabled = true
        if (message != null) {
            showMessage(message)
        } else {
            showMessage(mStringSomethingWenWrong)
        }
    }

    /**
     * After a successful post, a success SkillsPassportEvent goes out on the default EventBus for
     * its subscribers, then the host is asked to close.
     */
    override fun showPostSuccess(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showMessage(mCertificateAddedSuccessfullyMsgStr)
        val skillsPassportEvent = SkillsPassportEvent().apply {
            status = "Success"
        }
        EventBus.getDefault().post(skillsPassportEvent)
        listener?.closeActivity()
    }

    override fun showUpdateSuccess(postSkillsPassportCredentialDataModel: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showMessage(mCertificateUpdatedSuccessfullyMsgStr)
        val skillsPassportEvent = SkillsPassportEvent().apply {
            status = "Success"
        }
        EventBus.getDefault().post(skillsPassportEvent)
        listener?.closeActivity()
    }

    /**
     * A delete succeeded: shows the deleted message, posts the same success event and closes the
     * host.
     */
    override fun showResponseResult(responseResult: ResponseResult?) {
        showMessage(mCertificateDeletedSuccessfullyMsgStr)
        val skillsPassportEvent = SkillsPassportEvent().apply {
            status = "Success"
        }
        EventBus.getDefault().post(skillsPassportEvent)
        listener?.closeActivity()
    }

    /**
     * Implemented by the host activity. onCreateView reads the user, organization and credential
     * from it, and it handles closing the screen and opening the file picker.
     */
    interface AddAndUpdateSkillsListener {
        fun getUser(): User?
        fun getCredentialData(): SkillsPassportCredentialDataModel?
        fun getOrganization(): Organization?
        fun closeActivity()
        fun openFilePicker(selectedOption: String?, isNeedToHideVideoFromGallery: Boolean, isSelectVideoFromGallery: Boolean)
    }

    companion object {
        fun newInstance(): AddAndUpdateBadgeFragment {
            return AddAndUpdateBadgeFragment()
        }
    }

    /**
     * Commits the adapter's selection: it is copied in reverse into a fresh skillsList,
     * selectedTopics is rebuilt from it, and then the panel is closed and reset. Nothing happens
     * when nothing is selected.
     */
    @OnClick(R.id.tv_onBoardingCommon_searchAdd)
    fun onClickAddInterest() {
        val list = skillsAdapter?.getSelectedTopics()
        val listSize = list?.size ?: 0
        if (listSize > 0) {
            skillsAdapter?.getSelectedTopics()?.let { topics ->
                skillsList = ArrayList()
                selectedTopics = ArrayList()
                for (topic in topics) {
                    skillsList?.add(0, topic)
                }
                populateSelectedTopicsOnSearchResults()
                toggleSearchView()
                resetSearchView()
            }
        }
    }

    @OnClick(R.id.iv_onBoardingCommon_searchBack)
    fun onClickSearchBack() {
        toggleSearchView()
        resetSearchView()
    }

    /**
     * Clears the chips, the chip map and the adapter's topics before opening the panel. The search
     * view is reset only when no topics are selected yet.
     */
    @OnClick(R.id.click_search_bar)
    fun onClickSearchBar() {
        mChipViewItem.removeAllViews()
        chipMap.clear()
        skillsAdapter?.clearTopics()
        toggleSearchView()
        if (selectedTopics.size == 0) {
            resetSearchView()
        }
    }

    /**
     * Hides the keyboard and slides the search panel in or out from the bottom, flipping its
     * visibility. The results are cleared with an empty list either way.
     */
    private fun toggleSearchView() {
        SystemUtil.hideKeyboard(hostContext, mEtSearchTopic)
        val slide = Slide(Gravity.BOTTOM)
        slide.duration = searchDelayMs
        slide.addTarget(mCLSearchView)
        mTvSearchAdd.setTextColor(mColorTextSecondary)
        TransitionManager.beginDelayedTransition(mMainContainer, slide)
        mCLSearchView.visibility = if (mCLSearchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        showSearchResults(ArrayList())
    }

    /**
     * Closes the search panel if it is open and returns whether it did.
     */
    fun closeSearchViewIfVisible(): Boolean {
        if (mCLSearchView.visibility == View.VISIBLE) {
            toggleSearchView()
            return true
        }
        return false
    }

    fun isUploadDialogShowing(): Boolean {
        if (uploadDialog.isNotNull()) {
            if (uploadDialog?.isShowing == true) {
                return true
            }
        }
        return false
    }

    /**
     * Detaching the presenter and unbinding views run inside one try, so a failure is logged only
     * when the data flag is enabled and is otherwise ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mAddAndUpdateSkillsPresenter.detachView()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>>%s", e.message)
            }
        }
    }

    /**
     * Every text change with a non-empty query shows the loader and sends a search for that text
     * in the current language. Clearing the query cancels the search and resets the panel only
     * when no topics are selected; offline, only a message is shown.
     */
    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        if (SystemUtil.isNetworkAvailable(hostContext)) {
            val searchText = mEtSearchTopic.text.toString()
            if (searchText.isNotEmpty()) {
                showSearchLoader(searchText)
                mAddAndUpdateSkillsPresenter.searchTopics(searchTopicsEndpoint, searchText, language, null)
            } else {
                if (selectedTopics.size == 0) {
                    hideSearchLoader()
                    mAddAndUpdateSkillsPresenter.cancelSearch()
                    resetSearchView()
                }
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    /**
     * Unregisters the receiver registered in onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        val broadCastManager = LocalBroadcastManager.getInstance(requireContext())
        broadCastManager.unregisterReceiver(uploadReceiver)
    }

    private fun registerUploadReceiver() {
        // The receiver only gets local broadcasts with this action.
        val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(uploadReceiver, filter)
    }

    /**
     * Handles an upload result. A file link with a URL of 2048 characters or less becomes
     * credentialFile and triggers a fetch of its details; a longer URL shows a dialog and removes
     * the attachment. The loading indicator is hidden in every case.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            val selection = intent.getParcelableExtra<Selection>("selection")
            val serializableExtra = intent.getSerializableExtra("fileLink")
            val fileLink = if (serializableExtra is FileLink) serializableExtra else null
            if (fileLink.isNotNull()) {
                val filestack = CardCreateExtensionUtil.buildFilestack(selection, fileLink)
                if (filestack.url.length <= 2048) {
                    credentialFile = filestack
                    // The details fetched here come back through showFilestackUploaded, which
                    // copies their key onto credentialFile.
                    val buildUrl = FilestackUtil.getFileUrl(hostContext,
                        fileLink?.handle, user)
                    if (buildUrl.isNotNullOrEmpty()) {
                        mAddAndUpdateSkillsPresenter.fetchFilestackDetails(buildUrl)
                    }
                } else {
                    DialogBuilderUtil.showInfoDialog(hostContext, mSupportOnly2048Characters, "", accentColor) { dialog ->
                        dialog.dismiss()
                    }
                    removeOnAttachment()
                }
            }
            // Any status other than "complete", including a missing one, reports failure and
            // removes the attachment, even after a file link was accepted above.
            if (!status.isNotNull() || !status.equals("complete", ignoreCase = true)) {
                showMessage(mUploadFailureMessage)
                removeOnAttachment()
            }
            hideLoading()
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.upload_attachment)
    fun tapOnAttachment() {
        // The options are rebuilt before the sheet opens, so the sheet always lists camera,
        // gallery and files.
        prepareUploadOptions()
        showUploadBottomSheet()
    }

    /**
     * Hides every attachment view and drops credentialFile, so the next submit sends an empty
     * credential list.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.remove_image_attachment)
    fun removeOnAttachment() {
        mUploadAttachment.visibility = View.GONE
        mFileAttachment.visibility = View.GONE
        mUploadAttachmentName.visibility = View.GONE
        mRemoveImageAttachment.visibility = View.GONE
        credentialFile = null
    }

    /**
     * Only the key is copied, and only onto a file still attached; if the attachment was removed
     * meanwhile, nothing changes.
     */
    override fun showFilestackUploaded(filestack: Filestack?) {
        if (filestack != null) {
            credentialFile?.key = filestack.key
        }
    }

    /**
     * The clicked position indexes popupLabels, whose order prepareUploadOptions fixes, and the
     * label text is passed to the host's file picker.
     */
    override fun onUploadOptionClick(position: Int) {
        if (uploadDialog.isNotNull()) {
            if (uploadDialog?.isShowing == true) {
                uploadDialog?.dismiss()
            }
        }
        popupLabels?.let {
            val selectedOption = it[position]
            listener?.openFilePicker(selectedOption, true, false)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun hideSearchLoader() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = View.GONE
    }

    /**
     * Accepts a file under 2097152 bytes whose resolved mimetype contains "pdf". It then shows the
     * file row, configures the upload client, starts UploadService and shows loading until the
     * upload broadcast arrives. Any exception, such as a null path, is only logged.
     */
    fun setFilesPath(pdfFilePath: String?, data: Uri?) {
        try {
            val file = File(pdfFilePath)
            if (file.length() < 2097152L) {
                val selections = ArrayList<Selection>()
                // If no selection can be made from the URI, the method returns without a message.
                val selection = ImageUtil.getSelectionFromUri(hostContext, data) ?: return
                val isPdf = selection.getMimeType()?.lowercase(Locale.getDefault())?.contains("pdf") == true
                if (!isPdf) {
                    showMessage(mPdfFileValidationMessage)
                    return
                }
                // Same size limit as the outer check above, applied again before the upload
                // starts.
                if (file.length() < 2097152) {
                    mUploadAttachmentName.visibility = View.VISIBLE
                    mUploadAttachment.visibility = View.GONE
                    mFileAttachment.visibility = View.VISIBLE
                    mUploadAttachmentName.text = selection.getName()
                    mUploadAttachmentName.visibility = View.VISIBLE
                    mRemoveImageAttachment.visibility = View.VISIBLE
                    selections.add(selection)
                    Util.initializeClient(FilestackUtil.getConfig(hostContext, user), null)
                    startUploadService(selections)
                    showLoading()
                } else {
                    showMessage(mMaxSizeCrossedMessage)
                }
            } else {
                showMessage(mMaxSizeCrossedMessage)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setFilesPath : %s", e.message)
            }
        }
    }

    /**
     * Images under 2097152 bytes are shown as a cropped preview decoded from the file, then
     * uploaded the same way as PDFs. Larger files only get the size message.
     */
    fun setImagePath(imagePath: String?) {
        val imageFile = File(imagePath)
        if (imageFile.length() < 2097152L) {
            val selection = ImageUtil.getSelectionFromFile(File(imagePath)) ?: return
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
            mUploadAttachment.setImageBitmap(bitmap)
            mUploadAttachment.visibility = View.VISIBLE
            mFileAttachment.visibility = View.GONE
            mUploadAttachmentName.text = selection.getName()
            mUploadAttachmentName.visibility = View.VISIBLE
            mRemoveImageAttachment.visibility = View.VISIBLE
            val selections = ArrayList<Selection>()
            selections.add(selection)
            Util.initializeClient(FilestackUtil.getConfig(hostContext, user), null)
            startUploadService(selections)
            showLoading()
        } else {
            showMessage(mMaxSizeCrossedMessage)
        }
    }

    /**
     * Builds an upload selection from a local file, with the content type guessed from the file
     * name (null when unknown). The size is cast to Int, and any exception gives null.
     */
    fun createSelection(file: File?): Selection? {
        if (file == null) {
            return null
        }
        return try {
            val fileName = file.name
            val fileSize = file.length().toInt()
            val fileType = URLConnection.guessContentTypeFromName(file.name)
            Selection(
                "device",
                Uri.fromFile(file),
                fileSize,
                fileType,
                fileName
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The selection list travels to UploadService as an intent extra; the upload result comes back
     * through the broadcast that uploadReceiver handles.
     */
    private fun startUploadService(selections: ArrayList<Selection>) {
        val serviceIntent = Intent(hostContext, UploadService::class.java)
        serviceIntent.putExtra("selectionList", selections)
        hostContext?.startService(serviceIntent)
    }

    /**
     * The file is already uploaded and shown in the attachment row; its details follow through
     * showFilestackUploaded, so nothing more is shown meanwhile.
     */
    override fun onUploadStarted() {
    }

    /**
     * Resolves the string resource and shows it as a message.
     */
    override fun showError(messageResId: Int) {
        showMessage(getString(messageResId))
    }

    /**
     * An expired session ends in the app-wide logout that a SessionExpiredEvent starts.
     */
    override fun onSessionExpired() {
        EventBus.getDefault().post(com.galvatro.domain.feature.session.event.SessionExpiredEvent())
    }

    /**
     * Nothing to reset: a saved credential closes the screen (showPostSuccess).
     */
    override fun clearForm() {
    }
}
