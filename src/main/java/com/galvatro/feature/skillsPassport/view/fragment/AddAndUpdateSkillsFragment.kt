/*
 * Drives a form for adding or editing one skill entry in a skills passport. The user picks exactly
 * one skill topic from a search panel that slides up from the bottom, chooses a level with radio
 * buttons and an experience value from a bottom sheet, and can add a description and one image or
 * PDF attachment. The attachment goes to an upload service, and its result comes back through a
 * local broadcast. Three flags (skill, level, experience) decide whether the submit button is
 * enabled. On submit, prepareCredentialData builds a post model and the presenter posts or updates
 * it, then calls back into the show* methods, which notify subscribers through EventBus and ask
 * the host activity to close. The host activity must implement AddAndUpdateSkillsListener to
 * supply the user, the organization and any credential being edited. onCreateView must inject and
 * attach the presenter before the UI is filled in.
 */
package com.galvatro.feature.skillsPassport.view.fragment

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
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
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
import com.airbnb.lottie.LottieDrawable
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
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import java.io.File
import java.net.URLConnection
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Screen that both creates and edits a skill credential. It acts as the presenter's view and
 * receives option taps from the upload popup; whether it adds or updates is decided later by
 * comparing the submit button's text with mAddStr and mUpdateStr.
 */
@Instrumented
class AddAndUpdateSkillsFragment : LoadDataFragment(), AddAndUpdateSkillsView,
    UploadPopupAdapter.UploadPopupAdapterListener {
    /**
     * Credential supplied by the host for editing; when it is non-null, setupUI pre-fills every
     * field and switches the button text to the update label.
     */
    private var mCredentialData: SkillsPassportCredentialDataModel? = null
    /**
     * Rebuilt from scratch by prepareCredentialData on every submit tap, and only sent when that
     * method returns true.
     */
    private var mPostCredentialData: PostSkillsPassportCredentialDataModel? = null
    private var mContext: Context? = null

    /**
     * Organization id taken from the user, 0 when there is no user; used for the clear-label
     * colour and the status bar.
     */
    private var mOrganizationId = 0

    private var mUnbinder: Unbinder? = null
    /**
     * Set only when the hosting activity implements the listener interface; otherwise it stays
     * null and every close, upload-option and data request is skipped without error.
     */
    private var mListener: AddAndUpdateSkillsListener? = null
    private var mUser: User? = null
    private var mOrganization: Organization? = null
    /**
     * Attachment attached to the credential: restored from an edited credential, replaced when an
     * upload broadcast arrives, and set to null by removeOnAttachment. showFilestackUploaded later
     * copies only the key into it.
     */
    private var mFilestack: Filestack? = null

    /**
     * Injected in initViews through the component, so it must not be touched before onCreateView
     * has reached that call.
     */
    @Inject
    lateinit var mAddAndUpdateSkillsPresenter: AddAndUpdateSkillsPresenter

    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke : Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary : Int = 0

    @BindColor(R.color.red)
    @JvmField
    var mColorRed : Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite : Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor : Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor : Int = 0

    @BindColor(R.color.color_description)
    @JvmField
    var mErrorDisableTextColor : Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mDisableColor: Int = 0

    /**
     * Tinted with the theme colour when the button is enabled; mDrawableDeactiveButtonBackground
     * is used unchanged when it is disabled.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeactiveButtonBackground: Drawable

    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mPadding4dp : Int = 0

    @BindDimen(R.dimen.dimen_3dp)
    @JvmField
    var mPadding3dp : Int = 0

    @BindDimen(R.dimen.dimen_6dp)
    @JvmField
    var mPadding6dp : Int = 0

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindString(R.string.sp_add_skill_label)
    lateinit var mAddSkillStr: String

    @BindString(R.string.sp_edit_skill_label)
    lateinit var mEditSkillStr: String

    @BindView(R.id.et_skill_name)
    lateinit var mSkillNameEditView : AppCompatEditText

    @BindString(R.string.skill_added_successfully_message)
    lateinit var mCertificateAddedSuccessfullyMsgStr: String

    @BindString(R.string.skill_updated_successfully_message)
    lateinit var mCertificateUpdatedSuccessfullyMsgStr: String

    @BindString(R.string.skill_deleted_successfully_message)
    lateinit var mCertificateDeletedSuccessfullyMsgStr: String

    @BindString(R.string.sp_skills_delete_message)
    lateinit var mDeleteConfirmMessage: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmText: String
    @BindString(R.string.alert)
    lateinit var mAlertString: String

    /**
     * Besides being shown on the button, this and mAddStr act as the mode marker:
     * onClickBtnAddUpdate compares the button's current text with them to choose between update
     * and post.
     */
    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindString(R.string.add)
    lateinit var mAddStr: String

    @BindView(R.id.et_skill_experience_name)
    lateinit var mSkillExperienceEditView: AppCompatEditText

    @BindView(R.id.et_skill_description)
    lateinit var mSkillDescriptionEditView: AppCompatEditText

    @BindView(R.id.skill_description_total_count)
    lateinit var mSkillDescriptionTotalCount: AppCompatTextView

    @BindView(R.id.beginner_radio_btn)
    lateinit var mBeginnerRadioButton: AppCompatRadioButton

    @BindView(R.id.intermediate_radio_btn)
    lateinit var mIntermediateRadioButton: AppCompatRadioButton

    @BindView(R.id.advanced_radio_btn)
    lateinit var mAdvancedRadioButton: AppCompatRadioButton

    @BindView(R.id.skill_level_error)
    lateinit var mSkillLevelErrorMsg: AppCompatTextView

    @BindView(R.id.skill_experience_date_error)
    lateinit var mSkillDateExperienceErrorMsg : AppCompatTextView

    @BindView(R.id.skill_name_error)
    lateinit var mSkillNameErrorMsg : AppCompatTextView

    @BindView(R.id.upload_attachment_label)
    lateinit var mUploadAttachmentName : AppCompatTextView

    @BindView(R.id.btn_add_update)
    lateinit var mAddUpdateButton: AppCompatButton

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerRadioStr: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateRadioStr: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedRadioStr: String

    @BindView(R.id.iv_cancel)
    lateinit var mCancelIV : AppCompatImageView

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindView(R.id.iv_more)
    lateinit var mMoreIV : AppCompatImageView

    @BindView(R.id.skill_level_radio_group)
    lateinit var mSkillLevelRadioGroup : RadioGroup

    @BindView(R.id.tv_skill_level_clear)
    lateinit var mSkillLevelClearTextView : AppCompatTextView

    @BindView(R.id.skill_main_container)
    lateinit var mMainContainer: ConstraintLayout

    @BindView(R.id.chipGroup_onBoarding_selection)
    lateinit var mChipViewItem: ChipGroup

    @BindView(R.id.chip_skill_divider)
    lateinit var mChipDivider: View

    @BindView(R.id.chipGroup_skill_selection)
    lateinit var mChipGroup: ChipGroup

    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout

    @BindView(R.id.group_onBoardingCommon_searchLoader)
    lateinit var mGroupSearchLoader: Group

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    @BindView(R.id.etv_onBoardingCommon_search)
    lateinit var mEtSearchTopic: AppCompatEditText

    @BindView(R.id.tv_onBoardingCommon_searchTitle)
    lateinit var mTvSearchTitle: AppCompatTextView

    @BindView(R.id.iv_onBoardingCommon_searchBack)
    lateinit var mIVSearchBack: AppCompatImageView

    @BindView(R.id.tv_onBoardingCommon_searchAdd)
    lateinit var mTvSearchAdd: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchProgressText)
    lateinit var mTvSearchProgress: AppCompatTextView

    /**
     * Compared for exact equality with the message the presenter passes to showUpdateError, so
     * that case gets an alert dialog instead of a short message.
     */
    @BindString(R.string.skill_level_lower_error_message)
    lateinit var mSkillLevelLowerErrornMsg: String

    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimitMessage: String

    @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String

    /**
     * Shown when an uploaded file's URL is longer than 2048 characters, the limit the broadcast
     * receiver enforces.
     */
    @BindString(R.string.support_only_2048_characters)
    lateinit var mSupportOnly2048Characters: String

    @BindString(R.string.sp_select_a_skill_label)
    lateinit var mSkillNameHintMsgStr: String

    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetConntection: String

    @BindView(R.id.upload_attachment)
    lateinit var mUploadAttachment: AppCompatImageView

    @BindView(R.id.add_skill_header_container)
    lateinit var mAddSkillHeaderContainer: View

    @BindView(R.id.file_attachment)
    lateinit var mFileAttachment: AppCompatImageView

    @BindView(R.id.remove_image_attachment)
    lateinit var mRemoveImageAttachment: AppCompatImageView

    @BindString(R.string.file_stack_upload_message)
    lateinit var mFileStackUploadMessage: String

    @BindString(R.string.post_insight_files)
    lateinit var mFilesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var mGalleryLabel: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.only_image_pdf_message)
    lateinit var mPdfFileValidationMessage: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.two_mb_maximum_image_size_crossed_message)
    lateinit var mMaxSizeCrossedMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.timestamp_month)
    lateinit var mMonthStr: String

    @BindString(R.string.timestamp_year)
    lateinit var mYearStr: String

    @BindString(R.string.yes)
    lateinit var mYes: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindDrawable(R.drawable.ic_file_pdf)
    lateinit var mPDFTypeDrawable: Drawable

    @BindString(R.string.post_insight_camera_option)
    lateinit var mCameraOptionStr: String

    /**
     * Topics that are actually submitted as skills. It is created in initViews, refilled by
     * addSkillChips and handed to the search adapter by reference through getPreselectedTopics.
     */
    private lateinit var mSelectedTopicsList : ArrayList<Topic>
    private var mSearchTopicsEndpoint: String? = null
    /**
     * Duration, in milliseconds, of the slide transition that opens and closes the search panel.
     */
    private val mAnimationDuration = 500L
    /**
     * Passed to the search adapter and formatted into the limit message, so only one topic can be
     * chosen at a time.
     */
    private var mMaxSkillsLimit = 1
    /**
     * Current app language, sent with every topic search.
     */
    private var mCurrentLocale: String = ""
    /**
     * Organization primary colour used for enabled buttons, chips, radio tints and dialogs.
     */
    private var mThemeColor = 0
    /**
     * Labels of the upload options, kept index-aligned with mIconsList; onUploadOptionClick reads
     * the label at the tapped position.
     */
    private var mContentTypeList: MutableList<String>? = null
    private var mIconsList: MutableList<Int>? = null
    private var mExperience: String? = null
    private var mClearLabelColor = 0
    /**
     * Holds "Beginner", "Intermediate" or "Advanced" as chosen in the radio group, or the stored
     * casing of an edited credential; it is lowercased only when the post model is built.
     */
    private var mSkillLevel: String? = null
    /**
     * The three flags below must all be true for updateButtonState to enable the submit button.
     */
    private var mIsSkillSelected = false
    private var mIsLevelSelected = false
    private var mIsExperienceSelected = false

    private var mUploadPopupAdapter: UploadPopupAdapter? = null
    /**
     * Recreated on every touch of the experience field; only the most recent instance is kept.
     */
    private var mExperienceBottomSheetDialog: SPExperienceBottomSheetDialog? = null
    private var mUploadBottomSheetDialog: BottomSheetDialog? = null
    private var mDeleteBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Search-result adapter; it owns the set of topics picked in the search panel until "add"
     * copies them out.
     */
    private var mSkillsAdapter: SelectAssociatedSkillsAdapter? = null

    // Expertise section
    private var mSkillTopicsList: ArrayList<Topic>? = null
    private var mTaxonomyTopicEndpoint: String? = null
    /**
     * Chips shown in the search panel's selection strip, keyed by topic id; it is separate from
     * mChipGroup, which holds the form's chips.
     */
    private var mChipsMap: HashMap<String, Chip> = HashMap()

    companion object {
        // Takes no arguments; all input comes later from the host activity through
        // AddAndUpdateSkillsListener.
        fun newInstance(): AddAndUpdateSkillsFragment {
            return AddAndUpdateSkillsFragment()
        }
    }

    /**
     * Callbacks from the search adapter; they keep the chip strip inside the search panel in step
     * with the adapter's selections.
     */
    private val mSkillsSelectionListAdapterListener = object : SelectAssociatedSkillsAdapter.SkillsSelectionListAdapterListener {
        override fun onTopicAlreadySelected() {
            showMessage(mTopicsAlreadyAddedMsg)
        }

        override fun onLimitReached() {
            showMaxLimitMessage()
        }

        // Returns the live list, so whatever the adapter does with it applies to this fragment's
        // list.
        override fun getPreselectedTopics(): ArrayList<Topic> {
            return mSelectedTopicsList
        }

        // A topic with no chip in the map yields null, and removeChip then does nothing.
        override fun onTopicRemoved(topic: Topic) {
            val chip = mChipsMap[topic.topicId]
            removeChip(chip, topic.topicId)
        }

        override fun onTopicAdded(topic: Topic) {
            addChip(topic.topicLabel, topic.topicId)
        }

        // Rebuilds mSkillTopicsList from the adapter's selections, inserting each at index 0. For
        // example, selections [A, B, C] become [C, B, A], and chips are added in that order.
        // addChip skips topics that already have a chip.
        override fun onSelectionsLoaded() {
            val approvedList = mSkillsAdapter?.getSelectedTopics()
            if (approvedList != null) {
                mSkillTopicsList = ArrayList()
                for (item in approvedList) {
                    mSkillTopicsList?.add(0, item)
                }
                mSkillTopicsList?.let {
                    for (items in it) {
                        addChip(items.topicLabel, items.topicId)
                    }
                }
            }
        }
    }

    /**
     * Receives the value picked in the experience bottom sheet, fills the field, clears its error
     * and re-evaluates the submit button.
     */
    private val spExperienceBottomSheetDialogListener =
        object : SPExperienceBottomSheetDialog.SpExperienceBottomSheetDialogListener {
            override fun onSelected(experience: String) {
                mSkillExperienceEditView.setText(experience)
                mExperience = experience
                mSkillDateExperienceErrorMsg.visibility = View.GONE
                mIsExperienceSelected = true
                updateButtonState()
            }
        }

    /**
     * Receives the upload service's result. If a file link is present, a Filestack model is built
     * from it; when its URL is at most 2048 characters it is kept and the presenter is asked for
     * the file details, and otherwise a dialog is shown and the attachment is cleared. The status
     * check then runs on its own: a missing status, or anything other than "complete", shows the
     * failure message and clears the attachment, even if a link was just stored.
     */
    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            val selection: Selection? = intent.getParcelableExtra<Selection>("selection")
            val link = intent.getSerializableExtra("fileLink") as? FileLink
            if (link.isNotNull()) {
                val filestack = CardCreateExtensionUtil.buildFilestack(selection, link)
                if (filestack.url.length <= 2048) {
                    mFilestack = filestack
                    val buildUrl = FilestackUtil.getFileUrl(
                        mContext,
                        link?.handle,
                        mUser
                    )
                    // Details are fetched only when a full URL could be built from the handle;
                    // they come back through showFilestackUploaded.
                    if (buildUrl.isNotNullOrEmpty()) mAddAndUpdateSkillsPresenter.fetchFilestackDetails(buildUrl)
                } else {
                    DialogBuilderUtil.showInfoDialog(
                        mContext,
                        mSupportOnly2048Characters,
                        "",
                        mThemeColor
                    ) { dialog -> dialog.dismiss() }
                    removeOnAttachment()
                }
            }

            if (!status.isNotNull() || !status.equals("complete", ignoreCase = true)) {
                showMessage(mUploadFailureMessage)
                removeOnAttachment()
            }

            // Calls the base class's hideLoading directly, because this class's own override also
            // shows a "something went wrong" message, which must not appear after every upload.
            super@AddAndUpdateSkillsFragment.hideLoading()
        }
    }

    /**
     * Order matters here: the context and listener are read first, then the endpoints and colours,
     * then initViews injects the presenter and creates the lists that setupUI and addSkillChips
     * rely on. The receiver is registered last, once the views it updates are bound.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The activity serves as the context and, when it implements the interface, as the data
        // source and close handler.
        mContext = requireActivity()
        val view = inflater.inflate(R.layout.add_update_skills_layout, container, false)
        mUnbinder = ButterKnife.bind(this, view)
        if (mContext is AddAndUpdateSkillsListener) {
            mListener = mContext as AddAndUpdateSkillsListener
        }
        mListener?.let {
            mCredentialData = it.getSkillsPassportCredential()
            mUser = it.getUser()
            mOrganization = it.getOrganization()
            // Theme colour derived from the user's id; the assignment after the properties are
            // loaded replaces it with one derived from the organization id.
            mThemeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    mContext, mUser?.id ?: 0
                )
            )
        }
        // Endpoints come from a properties file chosen per context; the search endpoint is the one
        // sent with topic searches.
        val prop = EdDomainUtility.loadProperties(
            mContext, EdDomainUtility.getPropertiesFileName(mContext)
        )
        mSearchTopicsEndpoint = prop["search.topics.api.endpoint.key"] as String?
        mTaxonomyTopicEndpoint = prop.getProperty("taxonomy.topic.endpoint.key")
        // This is the value of mThemeColor that is kept. The organization id falls back to 0 when
        // there is no organization.
        mThemeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                mContext, mOrganization?.id ?: 0
            )
        )
        mOrganizationId = mUser?.organizationId ?: 0
        mClearLabelColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mOrganizationId))
        setupStatusBar(mOrganizationId)
        SystemUtil.setupHideKeyboardOnTouch(view, activity)
        // Must run before setupUI, which reads mSelectedTopicsList and mSkillTopicsList and needs
        // the presenter attached.
        initViews()
        setupUI()
        // Paired with the unregister in onDestroy, so the receiver stays registered from view
        // creation until the fragment itself is destroyed.
        registerUploadReceiver()
        applyHeaderTheme()
        return view
    }

    /**
     * Creates the option lists and fills them. The popup adapter does not exist yet at this point,
     * so only the lists are filled; tapAttachment fills them again before each popup.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mContentTypeList = ArrayList()
        mIconsList = ArrayList()
        setupUploadOptions()
    }

    /**
     * Detaches the presenter and unbinds the views; any Throwable here is only logged, and only in
     * debug mode.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mAddAndUpdateSkillsPresenter.detachView()
            mUnbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDomainConstant.isDebugMode) Timber.e("Exception caught in onDestroyView ==>>%s", e.message)
        }
    }

    /**
     * Removes the upload receiver registered in onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * Injects dependencies and attaches this view to the presenter, starts the looping "no
     * results" animation, wires the search list, and creates empty topic lists.
     */
    private fun initViews() {
        getComponent(AddAndUpdateSkillsComponent::class.java).inject(this)
        mAddAndUpdateSkillsPresenter.attachView(this)
        mLottieNoResultFound.apply {
            setAnimation(R.raw.onboarding_v2_no_results)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        // The adapter gets the one-topic limit and the panel's "add" label.
        mSkillsAdapter = SelectAssociatedSkillsAdapter(mContext, mMaxSkillsLimit, mSkillsSelectionListAdapterListener, mUser, mTvSearchAdd)
        mRvSearchResult.layoutManager = LinearLayoutManager(mContext)
        mRvSearchResult.adapter = mSkillsAdapter

        // Init topics list
        mSkillTopicsList = ArrayList()
        mSelectedTopicsList = ArrayList()
        mCurrentLocale = TranslationUtil.getCurrentLanguage(mContext)
    }

    /**
     * A null list only hides the loader. An empty list shows the no-results state, and any other
     * list fills the result view.
     */
    override fun showTopics(responseList: List<Topic>?) {
        hideSearchLoader()
        if (responseList != null) {
            if (responseList.isEmpty()) {
                showNoResults()
            } else {
                showSearchResults(responseList)
            }
        }
    }

    override fun clearForm() {
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * Re-enables the button that onClickBtnAddUpdate disabled before posting, so the user can
     * retry; a null message falls back to the generic error.
     */
    override fun showPostError(errorMessage: String?) {
        mAddUpdateButton.isEnabled = true
        errorMessage?.let {
            showMessage(it)
        } ?: run {
            showMessage(mStringSomethingWenWrong)
        }
    }

    override fun showTopicsError(warningMessage: String?) {
        warningMessage?.let {
            showMessage(it)
        } ?: run {
            showMessage(mStringSomethingWenWrong)
        }
    }

    /**
     * Re-enables the submit button. Only an exact match with the lower-level message gets an alert
     * dialog; any other text is shown as a plain message.
     */
    override fun showUpdateError(infoMessage: String?) {
        mAddUpdateButton.isEnabled = true
        infoMessage?.let { message ->
            if (message.isNotEmpty() && message == mSkillLevelLowerErrornMsg) {
                DialogBuilderUtil.showInfoDialog(
                    mContext, mAlertString, mSkillLevelLowerErrornMsg, mThemeColor
                ) { dialog -> dialog.dismiss() }
            } else {
                showMessage(message)
            }
        } ?: run {
            showMessage(mStringSomethingWenWrong)
        }
    }

    /**
     * Called after a delete succeeds: posts a success event for listening screens, then asks the
     * host to close.
     */
    override fun showResponseResult(responseResult: ResponseResult?) {
        showMessage(mCertificateDeletedSuccessfullyMsgStr)
        val event = SkillsPassportEvent()
        event.status = "Success"
        EventBus.getDefault().post(event)
        mListener?.closeActivity()
    }

    override fun showEmptyState() {
        showMessage(mNoInternetConntection)
    }

    /**
     * Posts the same "Success" event as update and delete, so subscribers cannot tell which action
     * happened from the status alone.
     */
    override fun showPostSuccess(credentialPostResponseDataModel: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showMessage(mCertificateAddedSuccessfullyMsgStr)
        val event = SkillsPassportEvent()
        event.status = "Success"
        EventBus.getDefault().post(event)
        mListener?.closeActivity()
    }

    override fun showUpdateSuccess(credentialUpdateDataModel: PostSkillsPassportCredentialDataModel?) {
        mAddUpdateButton.isEnabled = true
        showMessage(mCertificateUpdatedSuccessfullyMsgStr)
        val event = SkillsPassportEvent()
        event.status = "Success"
        EventBus.getDefault().post(event)
        mListener?.closeActivity()
    }

    /**
     * Presenter-facing override that also reports a generic error; the upload receiver calls the
     * base version instead to avoid that message.
     */
    override fun hideLoading() {
        hideSearchLoader()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Copies only the key into the current attachment; when no attachment is held, nothing
     * changes.
     */
    override fun showFilestackUploaded(filestack: Filestack?) {
        filestack?.let { mFilestack?.key = it.key }
    }

    /**
     * Closes the popup, then passes the tapped label (camera, gallery or files) to the host with
     * flags that hide and do not select video. The host later calls uploadImageFile or
     * uploadPdfFile.
     */
    override fun onUploadOptionClick(position: Int) {
        if (mUploadBottomSheetDialog.isNotNull() && mUploadBottomSheetDialog?.isShowing == true) {
            mUploadBottomSheetDialog?.dismiss()
        }
        mContentTypeList?.let {
            val selectedOption = it[position]
            mListener?.onUploadOptionSelected(selectedOption, true, false)
        }
    }

    /**
     * Fills the form and wires its listeners. In edit mode it restores skill, description,
     * experience, level and attachment from mCredentialData and sets the matching flags; in add
     * mode it only sets the add labels. The radio listener is installed after the stored level is
     * checked, so restoring does not trigger it.
     */
    private fun setupUI() {

        // Initial update for every button state
        updateButtonState()

        // Description length limit
        val commentRangeLimit = "500/500"
        // The filter caps the description at 500 characters, which keeps the remaining-count shown
        // below it from going negative.
        mSkillDescriptionEditView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        mSkillDescriptionTotalCount.text = commentRangeLimit
        mSkillLevelClearTextView.setTextColor(mClearLabelColor)
        mBeginnerRadioButton.apply {
            text = OrganizationUtil.getTranslatedLabel(mContext, mOrganization, mBeginnerRadioStr)
        }
        mIntermediateRadioButton.text = OrganizationUtil.getTranslatedLabel(mContext, mOrganization, mIntermediateRadioStr)
        mAdvancedRadioButton.text = OrganizationUtil.getTranslatedLabel(mContext, mOrganization, mAdvancedRadioStr)
        mBeginnerRadioButton.tag = "Beginner".lowercase(Locale.getDefault())
        mIntermediateRadioButton.tag = "Intermediate".lowercase(Locale.getDefault())
        mAdvancedRadioButton.tag = "Advanced".lowercase(Locale.getDefault())

        // Edit mode: the button shows the update label, which later routes the submit to
        // updateCredential, and the more menu with delete becomes visible.
        mCredentialData?.let {
            mAddUpdateButton.text = mUpdateStr
            mScreenTitle.text = mEditSkillStr
            mMoreIV.visibility = View.VISIBLE

            // Set profile expertise info from selected items
            val skills = it.skills
            // Only the first stored skill is shown and marked as selected; addSkillChips then
            // copies it into mSelectedTopicsList for submission.
            if (skills != null && skills.isNotEmpty()) {
                it.skills?.let { skillsList ->
                    mIsSkillSelected = true
                    mSkillTopicsList?.add(0, skillsList[0])
                    mSkillNameEditView.visibility = View.GONE
                    mChipGroup.visibility = View.VISIBLE
                    mChipDivider.visibility = View.VISIBLE
                    addSkillChips()
                }
            } else {
                mSkillNameEditView.visibility = View.VISIBLE
                mChipGroup.visibility = View.GONE
                mChipDivider.visibility = View.GONE
            }

            it.description?.let { description ->
                mSkillDescriptionEditView.setText(description)
                mSkillDescriptionEditView.isFocusable = true
                mSkillDescriptionEditView.isFocusableInTouchMode = true
                mSkillDescriptionEditView.requestFocus()
                // Shows the characters left: a 120-character description gives "380/500", while a
                // description PresentationUtility rejects shows "500/500".
                mSkillDescriptionTotalCount.text = if (PresentationUtility.isValidString(description)) (500 - description.length).toString() + "/500" else commentRangeLimit
            }

            it.experience?.let { experience ->
                mIsExperienceSelected = true
                mSkillExperienceEditView.setText(experience)
                mExperience = experience
            }

            // Set skill level
            it.level?.let { level ->
                mIsLevelSelected = true
                mIsLevelSelected = true
                // The stored level is matched without regard to case, so "beginner" checks the
                // beginner button. Because the group listener is not yet installed, mSkillLevel
                // keeps the stored casing until the user picks again.
                mSkillLevel = level
                if (level.equals("Beginner", ignoreCase = true)) {
                    mBeginnerRadioButton.isChecked = true
                } else if (mSkillLevel.equals("Intermediate", ignoreCase = true)) {
                    mIntermediateRadioButton.isChecked = true
                } else if (mSkillLevel.equals("Advanced", ignoreCase = true)) {
                    mAdvancedRadioButton.isChecked = true
                }
            }

            // The attachment is restored only when the stored credential has a file name. Image
            // MIME types get a centre-cropped thumbnail loaded from the URL; anything else shows
            // the generic file icon. Both show the name and the remove button.
            it.credential?.filename?.let { filename ->
                it.credential?.let { cred ->
                    mFilestack = cred
                    if (cred.mimetype?.contains("image") == true) {
                        mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                        ImageUtil.getInstance().loadImage(mContext, cred.url, mUploadAttachment, false, mUser)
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

            // Re-evaluates the button now that the flags reflect the restored data.
            updateButtonState()
        } ?: run {
            mCredentialData?.let {
                mAddUpdateButton.text = mUpdateStr
                mScreenTitle.text = mEditSkillStr
                mMoreIV.visibility = View.VISIBLE
            } ?: run {
                // Add mode: the button text becomes mAddStr, which onClickBtnAddUpdate reads to
                // choose postCredential.
                mAddUpdateButton.text = mAddStr
                mScreenTitle.text = mAddSkillStr
                mMoreIV.visibility = View.GONE
            }
        }

        // Set skill level
        mSkillLevelClearTextView.visibility = if (mSkillLevel.isNotNull()) View.VISIBLE else View.GONE
        // Each checked button stores its capitalized level name, shows the clear label, hides the
        // level error and marks the level as chosen.
        mSkillLevelRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.advanced_radio_btn -> {
                    mSkillLevel = "Advanced"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    mIsLevelSelected = true
                }

                R.id.beginner_radio_btn -> {
                    mSkillLevel = "Beginner"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    mIsLevelSelected = true
                }

                R.id.intermediate_radio_btn -> {
                    mSkillLevel = "Intermediate"
                    mSkillLevelClearTextView.visibility = View.VISIBLE
                    mSkillLevelErrorMsg.visibility = View.GONE
                    mIsLevelSelected = true
                }
            }
            updateButtonState()
        }

        // Clearing unchecks every button and resets the level, so the submit button is disabled
        // again.
        mSkillLevelClearTextView.setOnClickListener {
            mSkillLevelRadioGroup.clearCheck()
            mSkillLevelClearTextView.visibility = View.GONE
            mSkillLevel = null
            mIsLevelSelected = false
            updateButtonState()
        }

        // The experience value is not typed; lifting a finger on the field opens the bottom sheet
        // with the current value. Returning false leaves the event unconsumed.
        mSkillExperienceEditView.setOnTouchListener { _: View?, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                mExperienceBottomSheetDialog = SPExperienceBottomSheetDialog(
                    mContext,
                    mExperience,
                    spExperienceBottomSheetDialogListener,
                    mThemeColor
                ).also { it.showDialog() }
            }
            false
        }

        setupRadioTints()
        updateButtonState()
    }

    /**
     * Applies the same two-state tint to each of the three level buttons.
     */
    private fun setupRadioTints() {
        mBeginnerRadioButton.applyRadioTint()
        mIntermediateRadioButton.applyRadioTint()
        mAdvancedRadioButton.applyRadioTint()
    }

    /**
     * Unchecked buttons take the secondary text colour and checked ones the theme colour; SRC_IN
     * replaces the drawable's own colour. BlendMode needs Android Q or later, so older versions
     * use the PorterDuff mode.
     */
    fun RadioButton.applyRadioTint() {
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(mColorTextSecondary, mThemeColor)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }

        invalidate()
    }

    /**
     * Enabled only when skill, level and experience are all chosen; then the background is tinted
     * with the theme colour and the text is white. Otherwise the inactive background and secondary
     * text colour are used.
     */
    private fun updateButtonState() {
        if (mIsSkillSelected && mIsLevelSelected && mIsExperienceSelected) {
            mAddUpdateButton.isEnabled = true
            mAddUpdateButton.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mThemeColor)
            mAddUpdateButton.setTextColor(mColorWhite)
        } else {
            mAddUpdateButton.isEnabled = false
            mAddUpdateButton.background = mDrawableDeactiveButtonBackground
            mAddUpdateButton.setTextColor(mColorTextSecondary)
        }

    }

    @OnClick(R.id.iv_cancel)
    fun onClickCancelButton() {
        mListener?.closeActivity()
    }

    /**
     * Submits only when validation passes. The button text selects the action, and the button is
     * disabled until a success or error callback re-enables it. In update mode, a credential
     * without an id returns without sending anything.
     */
    @OnClick(R.id.btn_add_update)
    fun onClickBtnAddUpdate() {
        val isPostCredMethodInvoked = prepareCredentialData()
        if (isPostCredMethodInvoked && mAddUpdateButton.text == mAddStr) {
            mAddUpdateButton.isEnabled = false
            mAddAndUpdateSkillsPresenter.postCredential(mPostCredentialData!!)
        } else if (isPostCredMethodInvoked && mAddUpdateButton.text == mUpdateStr) {
            val id = mCredentialData?.id ?: return
            mAddUpdateButton.isEnabled = false
            mAddAndUpdateSkillsPresenter.updateCredential(id.toInt(), mPostCredentialData!!)
        }
    }

    @OnClick(R.id.iv_more)
    fun onClickMoreButton() {
        showDeleteBottomSheet()
    }

    /**
     * Copies the adapter's selections into mSkillTopicsList in reverse order. It also clears
     * mSelectedTopicsList, which addSkillChips refills, and publishes the user with these topics
     * as expert topics. Then it swaps the skill field for chips and closes the panel. Nothing
     * happens when no topic is selected.
     */
    @OnClick(R.id.tv_onBoardingCommon_searchAdd)
    fun onClickAddInterest(){
        // Insert Topics
        val nCurrentSize = mSkillsAdapter?.getSelectedTopics()?.size ?: 0
        if (nCurrentSize > 0) {
            val approvedList = mSkillsAdapter?.getSelectedTopics()
            if (approvedList != null) {
                mSkillTopicsList = ArrayList()
                mSelectedTopicsList = ArrayList()
                for (item in approvedList) {
                    mSkillTopicsList?.add(0, item)
                }
                mUser?.profile?.let { profile ->
                    profile.expertTopics = mSkillTopicsList
                    EventBus.getDefault().post(mUser)
                }

                // Create chips for expertise and hide edit text
                mSkillNameEditView.visibility = View.GONE
                mChipGroup.visibility = View.VISIBLE
                mChipDivider.visibility = View.VISIBLE
                addSkillChips()
                toggleSearchView()
            }
        }
    }

    /**
     * Closes the panel and discards the query and results; selections already in the adapter are
     * kept.
     */
    @OnClick(R.id.iv_onBoardingCommon_searchBack)
    fun onClickSearchBack() {
        toggleSearchView()
        resetSearchView()
    }

    /**
     * Opening the search starts from an empty state: panel chips, the chip map and the adapter's
     * selections are cleared before the panel slides in.
     */
    @OnClick(R.id.et_skill_name)
    fun onClickSearchBar() {
        mChipViewItem.removeAllViews()
        mChipsMap.clear()
        mSkillsAdapter?.clearTopics()
        toggleSearchView()
        resetSearchView()
    }

    /**
     * Refills the option lists before showing the popup, so the positions always read camera,
     * gallery, files as 0, 1 and 2.
     */
    @OnClick(R.id.tap_on_attachment)
    fun tapOnAttachment() {
        setupUploadOptions()
        showUploadBottomSheet()
    }

    /**
     * Hides every attachment view and drops the attachment, so the next submit sends an empty
     * credential list; the upload receiver also calls this on failure.
     */
    @OnClick(R.id.remove_image_attachment)
    fun removeOnAttachment() {
        mUploadAttachment.visibility = View.GONE
        mFileAttachment.visibility = View.GONE
        mUploadAttachmentName.visibility = View.GONE
        mRemoveImageAttachment.visibility = View.GONE
        mFilestack = null
    }

    /**
     * Counts down from 500. For example, 37 characters shows "463/500".
     */
    @OnTextChanged(R.id.et_skill_description)
    fun onTextChangeDescriptionEditView() {
        if (mSkillDescriptionEditView.text.isNotNull()) {
            val itemLeft: Int = 500 - mSkillDescriptionEditView.text.toString().length
            if (itemLeft >= 0) mSkillDescriptionTotalCount.text = "$itemLeft/500"
        }
    }

    /**
     * Every edit starts a new search when the network is available. An empty query cancels the
     * pending search and resets the panel; offline, only a message is shown.
     */
    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        if (SystemUtil.isNetworkAvailable(mContext)) {
            val searchString = mEtSearchTopic.text.toString()
            if (searchString.isNotEmpty()) {
                showSearchLoader(searchString)
                mAddAndUpdateSkillsPresenter.searchTopics(mSearchTopicsEndpoint, searchString, mCurrentLocale, null)
            } else {
                hideSearchLoader()
                mAddAndUpdateSkillsPresenter.cancelSearch()
                resetSearchView()
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    /**
     * Lets the host check whether the upload popup is on screen.
     */
    fun isUploadDialogShowing(): Boolean {
        return mUploadBottomSheetDialog.isNotNull() && mUploadBottomSheetDialog?.isShowing == true
    }

    /**
     * Returns true when it closed the open search panel, which lets the host treat that as having
     * handled the action; returns false when the panel was already hidden.
     */
    fun closeSearchView(): Boolean {
        if (mCLSearchView.visibility == View.VISIBLE) {
            toggleSearchView()
            return true
        }
        return false
    }

    private fun hideSearchLoader() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = View.GONE
    }

    /**
     * The loader text puts the query into the format string, for example the text being searched
     * for.
     */
    private fun showSearchLoader(searchText: String) {
        mTvSearchProgress.text = String.format(mStringSearchLoader, searchText)
        mGroupSearchLoader.visibility = View.VISIBLE
    }

    private fun showNoResults() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
    }

    /**
     * Hands the topics to the adapter and hides every hint and empty-state view.
     */
    private fun showSearchResults(profileTopicListResponse: List<Topic>) {
        mSkillsAdapter?.updateTopics(profileTopicListResponse)
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Returns the panel to its hint state and clears the query. Clearing the text also fires
     * onTextChangedSearch, which sees an empty query and cancels.
     */
    private fun resetSearchView() {
        mSkillsAdapter?.updateTopics(null)
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
        mEtSearchTopic.text?.clear()
    }

    /**
     * Hides the keyboard, then animates the panel's visibility change with a 500 ms slide from the
     * bottom, limited to the panel view. The "add" label goes back to the secondary colour each
     * time.
     */
    private fun toggleSearchView() {
        SystemUtil.hideKeyboard(mContext, mEtSearchTopic)
        val slide: Transition = Slide(Gravity.BOTTOM)
        slide.duration = mAnimationDuration
        slide.addTarget(mCLSearchView)
        mTvSearchAdd.setTextColor(mColorTextSecondary)
        TransitionManager.beginDelayedTransition(mMainContainer, slide)
        mCLSearchView.visibility =
            if (mCLSearchView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun showMaxLimitMessage() {
        showMessage(String.format(mStringTopicMaxLimitMessage, mMaxSkillsLimit))
    }

    /**
     * Adds a panel chip for a topic unless one with that id already exists. Its close icon removes
     * the topic from the adapter's selections; the deselectTopic branch runs only when the adapter
     * or its list is null. The chip is then removed from the strip and the map.
     */
    private fun addChip(topicLabel: String, topicCode: String) {
        if (!isChipAdded(topicCode)) {
            val chip = Chip(mChipViewItem.context)
            chip.text = topicLabel ?: topicCode
            chip.isClickable = false
            chip.isCheckedIconVisible = false
            chip.isCheckable = true
            mContext?.let {
                chip.chipBackgroundColor = CompatUtils.createColorStateList(mThemeColor, mThemeDefaultPrimaryColor)
                chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                chip.chipStrokeColor = CompatUtils.createColorStateList(mThemeColor, mColorChipStroke)
            }
            chip.chipStrokeWidth = 1f
            chip.isChecked = false

            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor)
            chip.isCloseIconVisible = true
            chip.setOnCloseIconClickListener {
                mSkillsAdapter?.getSelectedTopics()?.let { list ->
                    val topic = list.firstOrNull { topicCode == it.topicId }
                    if (topic.isNotNull()) {
                        mSkillsAdapter?.removeSelectedTopic(topic)
                    }
                } ?: run {
                    val topic = mSkillsAdapter?.getSelectedTopics()?.firstOrNull { topicCode == it.topicId }
                    mSkillsAdapter?.deselectTopic(topic)
                }
                mChipViewItem.removeView(chip)
                mChipsMap.remove(topicCode)
            }

            mChipViewItem.addView(chip)
            mChipsMap[topicCode] = chip
        }
    }

    /**
     * True when the map already has a chip for this topic id.
     */
    private fun isChipAdded(code: String): Boolean {

        if (mChipsMap.isNotEmpty()) {
            for (item in mChipsMap.keys) {
                if (code == item) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Does nothing for a null chip, so topics without a chip are ignored.
     */
    private fun removeChip(chip: Chip?, code: String) {
        if (chip != null) {
            mChipViewItem.removeView(chip)
            mChipsMap.remove(code)
        }
    }

    /**
     * Rebuilds the form's chips from mSkillTopicsList, numbering ids and tags 0, 1, 2… and adding
     * each topic to mSelectedTopicsList once. While chips exist the skill field is disabled with
     * no hint. A chip's close icon restores the field, empties both topic lists and clears the
     * skill flag.
     */
    private fun addSkillChips() {
        mSkillTopicsList?.let { topicsList ->
            mChipGroup.removeAllViews()
            mSkillNameErrorMsg.setTextColor(mErrorDisableTextColor)
            var ctr = 0
            for (item in topicsList) {
                val chip = Chip(mChipGroup.context)
                chip.text = item.topicLabel ?: item.topicId
                chip.isCheckable = true
                chip.isCheckedIconVisible = false
                chip.isEnabled = true
                chip.setCloseIconResource(R.drawable.ic_search_close)
                chip.closeIconTint =
                    CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor)
                chip.isCloseIconVisible = true
                mContext?.let {
                    chip.chipBackgroundColor = CompatUtils.createColorStateList(mThemeColor, mThemeDefaultPrimaryColor)
                    chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                    chip.chipStrokeColor = CompatUtils.createColorStateList(mThemeColor, mColorChipStroke)
                }
                chip.chipStrokeWidth = 1f
                chip.id = ctr
                chip.tag = ctr
                if (!mSelectedTopicsList.contains(item)) {
                    mSelectedTopicsList.add(item)
                }

                chip.setOnCloseIconClickListener {
                    mChipGroup.removeView(chip)
                    mSkillNameEditView.isEnabled = true
                    mSkillNameEditView.hint = mSkillNameHintMsgStr
                    mSkillNameEditView.visibility = View.VISIBLE
                    mChipGroup.visibility = View.GONE
                    mChipDivider.visibility = View.GONE
                    mSkillNameErrorMsg.setTextColor(mErrorDisableTextColor)
                    mSelectedTopicsList = ArrayList()
                    mSkillTopicsList = ArrayList()
                    mIsSkillSelected = false
                    updateButtonState()
                }
                mSkillNameEditView.isEnabled = false
                mSkillNameEditView.hint = ""
                mChipGroup.addView(chip)
                ++ctr
                mIsSkillSelected = true
                updateButtonState()
            }

        }
    }

    /**
     * Builds the delete sheet each time; the delete option leads to a confirmation, and cancel
     * only dismisses the sheet. The sheet's container is made transparent so the layout's own
     * background shows.
     */
    private fun showDeleteBottomSheet() {
        val inflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = inflater.inflate(R.layout.delete_bottomsheet, null)

        // Delete
        val deleteLabel: AppCompatButton = mView.findViewById(R.id.tv_delete)
        deleteLabel.setOnClickListener {
            showDeleteConfirmationDialog()
        }

        // Cancel
        val cancelLabel: AppCompatButton = mView.findViewById(R.id.tv_cancel)
        cancelLabel.setOnClickListener {
            mDeleteBottomSheetDialog?.dismiss()
        }

        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        mDeleteBottomSheetDialog = bottomSheetDialog
        bottomSheetDialog.setContentView(mView)
        val window = mDeleteBottomSheetDialog?.window
        if (window.isNotNull()) {
            window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.fully_transparent
                    )
                )
        }
        mDeleteBottomSheetDialog?.show()
    }

    /**
     * Deletes only after confirmation, with a network connection and with a credential id;
     * otherwise nothing happens. The result comes back through showResponseResult or an error
     * callback.
     */
    private fun showDeleteConfirmationDialog() {
        DialogBuilderUtil.showConfirmationDialog(
            mContext,
            mConfirmText,
            mDeleteConfirmMessage,
            mYes,
            mCancel,
            DialogInterface.OnClickListener { _, _ ->
                if (SystemUtil.isNetworkAvailable(mContext)) {
                    mCredentialData?.id?.let {
                        mAddAndUpdateSkillsPresenter.deleteCredential(it.toInt())
                    }
                }
            },
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            },
            true,
            mUser?.organizationId ?: 0
        )
    }

    /**
     * Gives both header containers the organization's header background and tints the close, more
     * and back icons and both titles with the header text colour.
     */
    private fun applyHeaderTheme() {
        ActionBarUtil.setupActionBar(mContext, null, true, null, mUser?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(mContext, mHeaderLayoutContainer, null, mUser?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(mContext, mAddSkillHeaderContainer, null, mUser?.organizationId ?: 0)
        val originalCloseIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close_nav)
        mCancelIV.setImageDrawable(
            DrawableUtil.tintDrawable(
                originalCloseIcon,
                ActionBarUtil.getHeaderTextColor(mContext, null, mUser?.organizationId ?: 0)
            )
        )
        mScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(mContext, null, mUser?.organizationId ?: 0))
        val originalMoreIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_more_horizontally)
        mMoreIV.setImageDrawable(
            DrawableUtil.tintDrawable(
                originalMoreIcon,
                ActionBarUtil.getHeaderTextColor(mContext, null, mUser?.organizationId ?: 0)
            )
        )

        val originalBackIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
        mIVSearchBack.setImageDrawable(
            DrawableUtil.tintDrawable(
                originalBackIcon,
                ActionBarUtil.getHeaderTextColor(mContext, null, mUser?.organizationId ?: 0)
            )
        )
        mTvSearchTitle.setTextColor(ActionBarUtil.getHeaderTextColor(mContext, null, mUser?.organizationId ?: 0))
        mTvSearchAdd.setTextColor(mColorTextSecondary)
    }

    /**
     * Listens for the upload service's result broadcast, handled by mBroadcastReceiver.
     */
    private fun registerUploadReceiver() {
        val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(mBroadcastReceiver, filter)
    }

    /**
     * Builds three index-aligned entries: camera, gallery and files, each with its icon; the
     * adapter is refreshed only if it exists.
     */
    private fun setupUploadOptions() {
        mContentTypeList?.clear()
        mIconsList?.clear()
        mContentTypeList?.add(mCameraOptionStr)
        mIconsList?.add(R.drawable.ic_create_card_camera)
        mContentTypeList?.add(mGalleryLabel)
        mIconsList?.add(R.drawable.ic_create_card_gallery)
        mContentTypeList?.add(mFilesLabel)
        mIconsList?.add(R.drawable.ic_card_create_file_folder)
        mUploadPopupAdapter?.updateItems(mContentTypeList, mIconsList)
    }

    /**
     * Shows the options in a three-column grid with a new adapter each time, with this fragment
     * handling taps through onUploadOptionClick.
     */
    private fun showUploadBottomSheet() {
        val inflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = inflater.inflate(R.layout.file_stack_pop_layout, null)
        val popupRecyclerView: RecyclerView = mView.findViewById(R.id.popup_rv)
        popupRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        mUploadPopupAdapter = UploadPopupAdapter(mContext, mContentTypeList, mIconsList).also {
            it.setListener(this)
        }
        popupRecyclerView.adapter = mUploadPopupAdapter
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        mUploadBottomSheetDialog = bottomSheetDialog
        bottomSheetDialog.setContentView(mView)
        mUploadBottomSheetDialog?.show()
    }

    /**
     * Builds a device selection with a size truncated to Int and a MIME type guessed from the file
     * name, which can be null. A null file or any exception returns null.
     */
    fun createSelection(file: File?): Selection? {
        return if (file == null) null else try {
            val name = file.name
            val size = file.length().toInt()
            val mimeType = URLConnection.guessContentTypeFromName(file.name)
            Selection(
                "device",
                Uri.fromFile(file),
                size,
                mimeType,
                name
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Accepts only files smaller than 2097152 bytes (2 × 1024 × 1024) whose selection MIME type
     * contains "pdf". It shows the file row, starts the upload and shows the loader. A null path
     * throws inside the try, and the exception is only logged.
     */
    fun uploadPdfFile(pdfFilePath: String?, data: Uri?) {
        try {
            if (File(pdfFilePath!!).length() < 2097152L) {
                val mSelections = ArrayList<Selection>()
                val selection = ImageUtil.getSelectionFromUri(mContext, data)
                if (selection == null || selection.mimeType?.lowercase(Locale.getDefault())?.contains("pdf") != true) {
                    showMessage(mPdfFileValidationMessage)
                    return
                }
                if (File(pdfFilePath).length() < 2097152) {
                    mUploadAttachmentName.visibility = View.VISIBLE
                    mUploadAttachment.visibility = View.GONE
                    mFileAttachment.visibility = View.VISIBLE
                    mUploadAttachmentName.text = selection.name
                    mUploadAttachmentName.visibility = View.VISIBLE
                    mRemoveImageAttachment.visibility = View.VISIBLE

                    mSelections.add(selection)
                    Util.initializeClient(FilestackUtil.getConfig(mContext, mUser), null)
                    // Upload to the service
                    startUpload(mSelections)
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
     * Same size rule as for PDFs. The preview is decoded from the file, and the upload and loader
     * start at once. An unreadable selection returns without feedback; a null path throws, because
     * this method has no catch.
     */
    fun uploadImageFile(imagePath: String?) {
        val file = File(imagePath!!)
        if (file.length() < 2097152L) {
            val selection = ImageUtil.getSelectionFromFile(File(imagePath)) ?: return
            mUploadAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
            mUploadAttachment.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
            mUploadAttachment.visibility = View.VISIBLE
            mFileAttachment.visibility = View.GONE
            mUploadAttachmentName.text = selection.name
            mUploadAttachmentName.visibility = View.VISIBLE
            mRemoveImageAttachment.visibility = View.VISIBLE
            val mSelections = ArrayList<Selection>()
            mSelections.add(selection)
            Util.initializeClient(FilestackUtil.getConfig(mContext, mUser), null)
            // Upload to the service
            startUpload(mSelections)
            showLoading()
        } else {
            showMessage(mMaxSizeCrossedMessage)
        }
    }

    /**
     * The service receives the selections as an extra; its outcome returns only through the
     * broadcast handled by mBroadcastReceiver.
     */
    private fun startUpload(mSelections: ArrayList<Selection>) {
        val filePickerIntent = Intent(mContext, UploadService::class.java)
        filePickerIntent.putExtra("selectionList", mSelections)
        mContext?.startService(filePickerIntent)
    }

    /**
     * Validates in order: skill, then level, then experience. The first missing item shows its own
     * error and returns false. For example, a chosen skill and level with an empty experience
     * shows the experience error. When all pass, the first topic's label becomes the name and the
     * level is lowercased.
     */
    private fun prepareCredentialData(): Boolean {
        mPostCredentialData = PostSkillsPassportCredentialDataModel()
        mPostCredentialData?.credentialType = 1
        if (mSelectedTopicsList.size > 0) {
            mPostCredentialData?.skills = mSelectedTopicsList
            mPostCredentialData?.credentialName = mSelectedTopicsList[0].topicLabel

            if (!mSkillDescriptionEditView.text.isNullOrEmpty()) {
                mPostCredentialData?.description = mSkillDescriptionEditView.text.toString()
            }

            if (mSkillLevel.isNotNull() && mSkillLevel?.isNotEmpty() == true) {
                mPostCredentialData?.skillLevel = mSkillLevel.toString().lowercase(Locale.getDefault())

                if (!mSkillExperienceEditView.text.isNullOrEmpty() && PresentationUtility.isValidString(
                        mSkillExperienceEditView.text.toString().trim()
                    )
                ) {
                    mPostCredentialData?.experience = mSkillExperienceEditView.text?.toString()

                    // The credential list holds the single attachment at index 0, or is empty when
                    // there is none.
                    mFilestack?.let {
                        mPostCredentialData?.credential = ArrayList()
                        (mPostCredentialData?.credential as ArrayList<Filestack>).add(0, it)
                    } ?: run {
                        mPostCredentialData?.credential = ArrayList()
                    }

                    return true
                }
                mSkillDateExperienceErrorMsg.visibility = View.VISIBLE
                return false
            }
            mSkillLevelErrorMsg.visibility = View.VISIBLE
            return false
        }
        mSkillNameErrorMsg.setTextColor(mColorRed)
        return false
    }

    /**
     * Contract the host activity implements to supply data, close the screen and launch the picker
     * for the chosen upload option.
     */
    interface AddAndUpdateSkillsListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun closeActivity()
        fun getSkillsPassportCredential(): SkillsPassportCredentialDataModel?
        fun onUploadOptionSelected(
            selectedOption: String?,
            isNeedToHideVideoFromGallery: Boolean,
            isSelectVideoFromGallery: Boolean
        )
    }

    /**
     * The file is already uploaded and shown in the attachment row; its details follow through
     * showFilestackUploaded, so nothing more is shown meanwhile.
     */
    override fun onUploadStarted() {
    }

    /**
     * Resolves the resource id against this fragment's resources before showing it.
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

    override fun showNetworkError() {
        showMessage(mNoInternetConntection)
    }

    override fun showServerError() {
        showMessage(mStringSomethingWenWrong)
    }

    /**
     * The status bar takes the organization's header colour.
     */
    private fun setupStatusBar(organizationId: Int) {
        ActionBarUtil.setStatusBarColor(activity, ActionBarUtil.getActionBarColor(mContext, null, organizationId))
    }
}
