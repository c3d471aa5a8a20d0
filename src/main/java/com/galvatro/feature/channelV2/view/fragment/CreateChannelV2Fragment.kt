/*
 * Runs the screen for creating or editing a channel: a title and description with live character
 * counters, a choice of who may post, selectable curators, collaborators, trusted collaborators
 * and topics, and an optional channel image. Settings come from the hosting activity through
 * ChannelV2FragmentListener in onCreate, views are bound and wired in onCreateView, and
 * onActivityCreated attaches the presenter, registers the upload receiver and, for the "update"
 * action, loads members and fills the form. Submitting with a newly picked image first starts
 * UploadService; the completion broadcast stores the file link, clears mImageChanged and submits
 * again, which this time goes straight to the presenter. The presenter answers through
 * CreateChannelView: showEditedChannel after a create, or showChannelDetails after an update,
 * which compares the original member id lists with the edited ones.
 */
package com.galvatro.feature.channelV2.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CarouselsInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelParameters
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.OrgLabelMenuConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.CreateChannelView
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.programRegistration.view.ImageChooserBottomSheet
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements CreateChannelView so the presenter can push loaded members, results and errors back
 * here. mAction chooses the flow: "update" (any case) edits mChannel, and any other value,
 * including null, creates a new channel.
 */
@Suppress("DEPRECATION")
@Instrumented
class CreateChannelV2Fragment : LoadDataFragment(), CreateChannelView {
    @BindView(R.id.channel_title_edit_text)
    lateinit var mChannelTitleEditText: AppCompatEditText

    @BindView(R.id.channel_description_edit_text)
    lateinit var mChannelDescriptionEditText: AppCompatEditText

    @BindView(R.id.channel_title_words_count_label)
    lateinit var mChannelTitleWordsCountLabel: AppCompatTextView

    @BindView(R.id.channel_description_words_count_label)
    lateinit var mChannelDescriptionWordsCountLabel: AppCompatTextView

    @BindView(R.id.curators_collaborators_radio_btn)
    lateinit var mCuratorsCollaboratorsRadioBtn: AppCompatRadioButton

    @BindString(R.string.collaborators_label)
    lateinit var mCollaboratorsLabel: String

    @BindView(R.id.curators_collaborators_followers_radio_btn)
    lateinit var mCuratorsCollaboratorsFollowersRadioBtn: AppCompatRadioButton

    @BindString(R.string.trusted_collaborators_label)
    lateinit var mTrustedCollaboratorsLabel: String

    @BindString(R.string.curators_label)
    lateinit var mCuratorsLabel: String

    @BindView(R.id.create_channel_button)
    lateinit var mCreateChannelButton: AppCompatButton

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindView(R.id.collaborators_select_label)
    lateinit var mCollaboratorsSelectLabel: AppCompatTextView

    @BindView(R.id.curators_select_label)
    lateinit var mCuratorsSelectLabel: AppCompatTextView

    @BindView(R.id.share_radio_group)
    lateinit var mShareRadioGroup: RadioGroup

    @BindView(R.id.clear_curators_icon)
    lateinit var mCuratorsClearIcon: AppCompatImageView

    @BindView(R.id.clear_topics_icon)
    lateinit var mIvTopicsClearIcon: AppCompatImageView

    @BindView(R.id.topic_select_label)
    lateinit var mTvTopicSelectLabel: AppCompatTextView

    @BindView(R.id.clear_collaborators_icon)
    lateinit var mCollaboratorsClearIcon: AppCompatImageView

    @BindView(R.id.camera_icon)
    lateinit var mCameraIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mCameraIconContainer: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mCameraIconContainerBlur: AppCompatImageView

    @BindView(R.id.trusted_collaborators_container)
    lateinit var mTrustedCollaboratorsContainer: ConstraintLayout

    @BindView(R.id.trusted_collaborators_select_label)
    lateinit var mTrustedCollaboratorsSelectLabel: AppCompatTextView

    @BindView(R.id.trusted_clear_collaborators_icon)
    lateinit var mTrustedCollaboratorsClearIcon: AppCompatImageView

    @BindView(R.id.mini_card_image_view_main_container)
    lateinit var mImageContainer: ConstraintLayout

    @BindString(R.string.image_chooser_title)
    lateinit var mStringImageChooserTitle: String

    @BindDrawable(R.drawable.default_theme_btn_style)
    @JvmField
    var mDefaultButtomColorBg: Drawable? = null

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    /**
     * Colour fields stay 0 until ButterKnife.bind runs in onCreateView, so setupViews must run
     * after binding.
     */
    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemePrimaryColor: Int = 0

    @BindColor(R.color.grey)
    @JvmField
    var mGrayColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0
    /**
     * Local path of the picked image; set only by onImageSelected when the organization supports
     * its media type.
     */
    private var mImagePath: String? = null
    private var mChannel: Channel? = null
    /**
     * Holds the tag of the checked radio button, which setButtonTags sets to a share-option
     * string; initShareOption gives it a value before any button is checked, and
     * buildChannelParameters reads it.
     */
    private lateinit var mSelectedShareOption: String
    /**
     * mSelection and mFileLink are filled only by the upload-complete broadcast; buildFilestack
     * needs both to be non-null to fill in any image data.
     */
    private var mSelection: Selection? = null
    private var mFileLink: FileLink? = null
    private var mAction: String? = null

    private var mOrganization: Organization? = null

    /**
     * True once a supported image is picked and until its upload completes; while true, submitting
     * uploads instead of calling the presenter.
     */
    private var mImageChanged = false
    private var mImageChooserSheet: ImageChooserBottomSheet? = null

    @Inject
    lateinit var mCreateChannelV2Presenter: CreateChannelV2Presenter
    private var mUnbinder: Unbinder? = null
    private lateinit var mContext: Context
    private var mListener: ChannelV2FragmentListener? = null
    private lateinit var mShareAssignBottomSheetFragment: ShareAssignBottomSheetFragment
    /**
     * Each member group has a current list edited by the share sheet and clear icons, and an
     * original list filled only when members are loaded; the update flow diffs the two to decide
     * which ids to add and which to remove.
     */
    private var mCuratorIds: MutableList<Int>? = ArrayList()
    private var mOriginalCuratorIds: MutableList<Int>? = ArrayList()
    private var mCuratorUsers: List<User>? = ArrayList()

    /**
     * Unlike the curator and trusted lists, this collaborator list is non-nullable, so the code
     * below uses it without null checks.
     */
    private var mCollaboratorIds: MutableList<Int> = ArrayList()
    private var mOriginalCollaboratorIds: MutableList<Int>? = ArrayList()
    private var mCollaboratorUsers: List<User>? = ArrayList()

    private var mTrustedIds: MutableList<Int>? = ArrayList()
    private var mOriginalTrustedIds: MutableList<Int>? = ArrayList()
    private var mTrustedUsers: List<User>? = ArrayList()
    private var mTopics: List<Topic> = ArrayList()
    /**
     * Organization primary colour parsed in onCreate; used to tint the radio buttons and the
     * create button in setupViews.
     */
    private var mParsedColor: Int = 0
    private var mUser: User? = null

    /**
     * Set by the image chooser options; decides between camera and gallery in openImagePicker, and
     * adds the camera check on API 33 and above.
     */
    private var mUseCamera: Boolean = true

    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @OnTextChanged(R.id.channel_title_edit_text)
    fun onTextChangeChannelTitleEditView() {
        // Trimmed so that a title of only spaces keeps the button disabled. For example, "hello "
        // trims to 5 characters, giving 145 remaining and the label "145/150" on Android, where
        // File.separator is "/".
        val len = mChannelTitleEditText.text.toString().trim()
        val wordsLimit = 150 - len.length
        mCreateChannelButton.isEnabled =
            (len.isNotEmpty())
        mCreateChannelButton.isClickable =
            len.isNotEmpty()
        // The raw text is capped at 150 by the length filter, so the count normally stays at zero
        // or above; the guard leaves the label unchanged if it goes below.
        if (wordsLimit >= 0) mChannelTitleWordsCountLabel.text = wordsLimit.toString() + File.separator + 150
    }

    @OnTextChanged(R.id.channel_description_edit_text)
    fun onTextChangeChannelDescriptionEditView() {
        // Unlike the title, the description is not trimmed, so every space counts against the 2000
        // limit.
        val wordsLimit = 2000 - mChannelDescriptionEditText.text.toString().length
        if (wordsLimit >= 0) mChannelDescriptionWordsCountLabel.text = wordsLimit.toString() + File.separator + 2000
    }

    @OnClick(R.id.camera_icon)
    fun editChannelImageOnClicked() {
        // The sheet is created in onCreateView by initImageChooser; before that this call does
        // nothing.
        mImageChooserSheet?.show()
    }

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.total_selected_text)
    lateinit var mTotalSelectedText: String

    @BindString(R.string.select_text)
    lateinit var mSelectText: String

    @BindString(R.string.topics_label)
    lateinit var mTopicsType: String

    @BindString(R.string.curators_collaboratos_only_label)
    lateinit var mCuratorsCollaboratorsOnly: String

    @BindString(R.string.curators_collaboratos_followers_label)
    lateinit var mCuratorsCollaboratorsFollowers: String

    @BindString(R.string.channel_name_already_taken_please_choose_another_label)
    lateinit var mChannelNameAlreadyTakenPleaseChooseAnotherLabel: String


    /**
     * Both options store the choice before requesting permissions, because requestImagePermissions
     * and openImagePicker read mUseCamera. The picker opens right away only when every needed
     * permission is already granted.
     */
    private val mImageChooserListener: ImageChooserBottomSheet.ImageChooserBottomSheetListener =
        object : ImageChooserBottomSheet.ImageChooserBottomSheetListener {
            override fun onClickCameraOption() {
                mUseCamera = true
                requestImagePermissions()
                mImageChooserSheet?.dismiss()
            }

            override fun onClickGalleryOption() {
                mUseCamera = false
                requestImagePermissions()
                mImageChooserSheet?.dismiss()
            }
        }


    /**
     * Implemented by the hosting activity; onCreate reads user, organization, action and channel
     * through it once. If the activity does not implement it, all of these stay null and the
     * screen runs the create flow with default settings.
     */
    interface ChannelV2FragmentListener {
        fun applySettings(channelSettings: CreateOrEditChannelSettings)
        fun getChannelSettings(): CreateOrEditChannelSettings
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun bindImageView(imageView: AppCompatImageView)
        fun getAction(): String?
        fun getChannel(): Channel?
    }

    /**
     * Needs mContext, which onCreate sets, so it can run only after onCreate.
     */
    private fun initImageChooser() {
        mImageChooserSheet =
            ImageChooserBottomSheet(mContext, mImageChooserListener)
    }

    private fun onClickOfSelectTopicLabel() {
        // Passes the current topic list and this screen's key to the skill selection screen.
        CardNavigator.openSkillSelection(mContext, mTopics, "create_channel_screen")
    }

    private fun setButtonTags() {
        // These tags are the values that the radio group listener copies into
        // mSelectedShareOption, and buildChannelParameters compares the "only" tag to decide
        // onlyAuthorsCanPost.
        mCuratorsCollaboratorsFollowersRadioBtn.tag = mCuratorsCollaboratorsFollowers
        mCuratorsCollaboratorsRadioBtn.tag = mCuratorsCollaboratorsOnly
    }

    private fun initShareOption() {
        // The default equals the "curators and collaborators only" tag, so onlyAuthorsCanPost is
        // true until the other radio button is checked.
        mSelectedShareOption = mCuratorsCollaboratorsOnly.toString()
    }

    private fun updateWordCountHints() {
        // Only a new channel starts with full counters; when editing, populateChannelData sets the
        // text, and the text-change handlers then recompute both counters.
        if (isNull(mChannel)) {
            mChannelTitleWordsCountLabel.text = "150${File.separator}150"
            mChannelDescriptionWordsCountLabel.text = "2000${File.separator}2000"
        }
    }

    /**
     * Runs only when a channel exists. The button is enabled explicitly because the title watcher
     * enables it only for non-blank text. The channel's curate flags are passed to the host so
     * that buildChannelParameters reads them back through getChannelSettings.
     */
    private fun populateChannelData() {
        mChannel?.let {
            mCreateChannelButton.text = mUpdateStr
            // Label and description are rendered with Html.fromHtml before display, so markup in
            // them does not appear as raw text in the fields.
            mChannelTitleEditText.setText(Html.fromHtml(it.label))
            mCreateChannelButton.isEnabled = true
            mCreateChannelButton.isClickable = true
            mChannelDescriptionEditText.setText(Html.fromHtml(it.description))
            mImageContainer.visibility = View.VISIBLE
            ImageUtil.getInstance().loadImage(activity, mChannel?.profileImageUrl, mCameraIconContainer, false, mUser)
            ImageUtil.getInstance().loadBlurredImageWithFallback(mContext, mChannel?.profileImageUrl, mCameraIconContainerBlur, mUser, mDrawableCustomPlaceHolder)

            // true selects the "only" option; false or null selects the followers option.
            if (mChannel?.onlyAuthorsCanPost == true) {
                mCuratorsCollaboratorsRadioBtn.isChecked = true
                mCuratorsCollaboratorsFollowersRadioBtn.isChecked = false
            } else {
                mCuratorsCollaboratorsRadioBtn.isChecked = false
                mCuratorsCollaboratorsFollowersRadioBtn.isChecked = true
            }
            val settings = CreateOrEditChannelSettings()
            settings.curateOnly = it.curateOnly
            settings.curateUgc = it.curateUgc
            mListener?.applySettings(settings)
        }
    }

    /**
     * Entered twice when an image was picked: first it starts the upload, then the upload receiver
     * calls it again after clearing mImageChanged, so the second pass creates the channel.
     */
    private fun createChannelOrUpload() {
        if (!mImageChanged) {
            mCreateChannelV2Presenter.createChannel(buildChannelParameters())
        } else startImageUpload()
    }

    /**
     * Same two-pass scheme as createChannelOrUpload, ending in updateChannel.
     */
    private fun updateChannelOrUpload() {
        if (!mImageChanged) {
            updateChannel()
        } else startImageUpload()
    }

    private fun startImageUpload() {
        val selections = ArrayList<Selection>()
        // A selection is built only when a path exists and the image changed; otherwise the list
        // passed to the service is empty.
        val selection = mImagePath?.let {
            val file = File(it)
            if (mImageChanged) ImageUtil.getSelectionFromFile(file) else null
        }
        if (selection != null) selections.add(selection)
        // The Filestack client is set up with the organization's config before the service starts,
        // so the service's upload uses it.
        Util.initializeClient(FilestackUtil.getFilestackConfig(mContext, mUser), null)
        startUploadService(selections)
    }

    private fun startUploadService(selections: ArrayList<Selection>) {
        val intent = Intent(mContext, UploadService::class.java)
        // The selections travel in the "selectionList" extra; completion is reported by the local
        // broadcast that mFileStackUploadReceiver listens for.
        intent.putExtra("selectionList", selections)
        mContext.startService(intent)
    }

    /**
     * type is compared with the bound label strings; a type that matches none of them changes
     * nothing. With ids present, the label shows mTotalSelectedText formatted with the count (3
     * ids fill in 3) in bold and shows the clear icon. When the list is empty or null, it shows
     * mSelectText in normal weight and hides the icon.
     */
    @SuppressLint("DefaultLocale")
    private fun updateSelectionLabel(type: String?) {
        when {
            mCuratorsLabel == type -> {
                val label: AppCompatTextView = mCuratorsSelectLabel
                if (mCuratorIds != null && mCuratorIds!!.size > 0) {
                    val totalSelectedLabelText =
                        String.format(mTotalSelectedText, mCuratorIds!!.size)
                    label.text = totalSelectedLabelText
                    label.setTypeface(null, Typeface.BOLD)
                    mCuratorsClearIcon.visibility = View.VISIBLE
                } else {
                    label.text = mSelectText
                    label.setTypeface(null, Typeface.NORMAL)
                    mCuratorsClearIcon.visibility = View.GONE
                }
            }

            mCollaboratorsLabel == type -> {
                val label: AppCompatTextView = mCollaboratorsSelectLabel
                if (mCollaboratorIds.isNotEmpty()) {
                    val totalSelectedLabelText =
                        String.format(mTotalSelectedText, mCollaboratorIds.size)
                    label.text = totalSelectedLabelText
                    label.setTypeface(null, Typeface.BOLD)
                    mCollaboratorsClearIcon.visibility = View.VISIBLE
                } else {
                    label.text = mSelectText
                    label.setTypeface(null, Typeface.NORMAL)
                    mCollaboratorsClearIcon.visibility = View.GONE
                }
            }

            mTrustedCollaboratorsLabel == type -> {
                val label: AppCompatTextView = mTrustedCollaboratorsSelectLabel
                if (mTrustedIds != null && mTrustedIds!!.size > 0) {
                    val totalSelectedLabelText =
                        String.format(mTotalSelectedText, mTrustedIds!!.size)
                    label.text = totalSelectedLabelText
                    label.setTypeface(null, Typeface.BOLD)
                    mTrustedCollaboratorsClearIcon.visibility = View.VISIBLE
                } else {
                    label.text = mSelectText
                    label.setTypeface(null, Typeface.NORMAL)
                    mTrustedCollaboratorsClearIcon.visibility = View.GONE
                }
            }

            mTopicsType == type -> {
                if (mTopics.isNotEmpty()) {
                    val totalSelectedLabelText =
                        String.format(mTotalSelectedText, mTopics.size)
                    mTvTopicSelectLabel.text = totalSelectedLabelText
                    mTvTopicSelectLabel.setTypeface(null, Typeface.BOLD)
                    mIvTopicsClearIcon.visibility = View.VISIBLE
                } else {
                    mTvTopicSelectLabel.text = mSelectText
                    mTvTopicSelectLabel.setTypeface(null, Typeface.NORMAL)
                    mIvTopicsClearIcon.visibility = View.GONE
                }
            }
        }
    }


    private fun bindClickListeners() {
        // Looks up the newly checked button inside the group and stores its tag, which
        // setButtonTags assigned.
        mShareRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadioButton = mShareRadioGroup.findViewById<RadioButton>(checkedId)
            mSelectedShareOption = selectedRadioButton.tag.toString()
        }
        mCreateChannelButton.setOnClickListener {
            // The same routing as in the upload receiver, so a tap and a finished upload both go
            // to the flow chosen by mAction.
            if ("update".equals(mAction, true)) updateChannelOrUpload() else createChannelOrUpload()
        }
        mCollaboratorsSelectLabel.setOnClickListener {
            showShareAssignSheet(
                mCollaboratorsLabel,
                mCollaboratorIds
            )
        }
        mTrustedCollaboratorsSelectLabel.setOnClickListener {
            // Nothing opens while the trusted list is null; the same holds for curators on the
            // next listener.
            mTrustedIds?.let {
                showShareAssignSheet(
                    mTrustedCollaboratorsLabel,
                    it
                )
            }
        }
        mCuratorsSelectLabel.setOnClickListener { mCuratorIds?.let { showShareAssignSheet(mCuratorsLabel, it) } }
        mTvTopicSelectLabel.setOnClickListener {
            onClickOfSelectTopicLabel()
        }
        // Each clear icon swaps in a new empty list and leaves the original list alone, so the
        // next update removes all of the originally loaded members of that group.
        mCollaboratorsClearIcon.setOnClickListener {
            mCollaboratorIds = mutableListOf()
            updateSelectionLabel(mCollaboratorsLabel)
        }
        // Clears the trusted selection in the same way.
        mTrustedCollaboratorsClearIcon.setOnClickListener {
            mTrustedIds = mutableListOf()
            updateSelectionLabel(mTrustedCollaboratorsLabel)
        }
        mTrustedCollaboratorsClearIcon.setOnClickListener {
            mTrustedIds = mutableListOf()
            updateSelectionLabel(mTrustedCollaboratorsLabel)
        }
        mCuratorsClearIcon.setOnClickListener {
            mCuratorIds = mutableListOf()
            updateSelectionLabel(mCuratorsLabel)
        }
        mIvTopicsClearIcon.setOnClickListener {
            // Topics have no original list; the empty list is simply sent with the next create or
            // update.
            mTopics = mutableListOf()
            updateSelectionLabel(mTopicsType)
        }
    }

    private fun setupViews() {
        // The length caps match the 150 and 2000 used by the counters.
        mChannelTitleEditText.filters = arrayOf(
            InputFilter.LengthFilter(150)
        )
        mChannelDescriptionEditText.filters = arrayOf(
            InputFilter.LengthFilter(2000)
        )
        CompatUtils.tintEditText(
            mBorderColor,
            mGrayColor,
            mChannelTitleEditText
        )
        CompatUtils.tintEditText(
            mBorderColor,
            mGrayColor,
            mChannelDescriptionEditText
        )

        CompatUtils.setButtonTint(
            mParsedColor,
            mGrayColor,
            mCuratorsCollaboratorsFollowersRadioBtn
        )
        CompatUtils.setButtonTint(
            mParsedColor,
            mGrayColor,
            mCuratorsCollaboratorsRadioBtn
        )

        CompatUtils.setButtonColors(
            mContext,
            mCreateChannelButton,
            CompatUtils.createColorStateList(mParsedColor, mThemePrimaryColor),
            CompatUtils.createColorStateList(
                mParsedColor,
                mBorderColor
            )
        )

        // Order matters: the share option needs a value and the buttons need tags before
        // bindClickListeners lets the radio group write mSelectedShareOption.
        initShareOption()
        updateWordCountHints()
        setButtonTags()
        bindClickListeners()
        updateTrustedVisibility()

        // When editing, the channel's topics fill the selection before the user changes anything;
        // mChannel is already set because onCreate runs before onCreateView.
        val channelTopics = mChannel?.topics
        if (channelTopics !=null) {
            mTopics = channelTopics
            updateSelectionLabel(mTopicsType)
        }
    }
    /**
     * The trusted section is shown only when the organization config
     * "trusted_collaborators_enabled" is on; loadTrustedCollaborators checks the same flag before
     * loading.
     */
    private fun updateTrustedVisibility() {
        mTrustedCollaboratorsContainer
        if (PresentationUtility.isOrgConfigEnabled(
                mOrganization?.configs, "trusted_collaborators_enabled")
        ) {
            mTrustedCollaboratorsContainer.visibility = View.VISIBLE
        } else
            mTrustedCollaboratorsContainer.visibility = View.GONE
    }
    /**
     * Nothing loads without an existing channel, so these loaders act only in the update flow.
     */
    fun loadCurators() {
        val channel = mChannel
        if (channel != null) mCreateChannelV2Presenter.getCurators(
            channel.id,
            100
        )
    }

    fun loadCollaborators() {
        val channel = mChannel
        if (channel != null) mCreateChannelV2Presenter.getContributors(
            channel.id,
            100
        )
    }

    /**
     * The same config check as updateTrustedVisibility, so trusted members are loaded only when
     * their section is visible.
     */
    fun loadTrustedCollaborators() {
        if (PresentationUtility.isOrgConfigEnabled(
                mOrganization?.configs, "trusted_collaborators_enabled")
        ) {
            val channel = mChannel
            if (channel != null) mCreateChannelV2Presenter.getTrustedCollaborators(
                channel.id,
                100
            )
        }
    }

    /**
     * Called from initForUpdate; each loader guards on mChannel.
     */
    fun loadAllMembers() {
        loadCurators()
        loadCollaborators()
        loadTrustedCollaborators()
    }

    /**
     * A new channel passes id 0 and the create-screen key, and an existing one passes its id and
     * the update-screen key. The selection listener is set before show, so closing the sheet calls
     * onSelectionDone here.
     */
    private fun showShareAssignSheet(label: String, userList: MutableList<Int>?) {
        val channelId: Int
        val cardStatus: String

        if (mChannel == null) {
            channelId = 0
            cardStatus = "create_channel_screen"
        } else {
            channelId = mChannel!!.id
            cardStatus = "update_channel_screen"
        }
        mShareAssignBottomSheetFragment = ShareAssignBottomSheetFragment.newInstance(
            label,
            cardStatus,
            userList,
            null,
            null,
            null,
            channelId,
            null,
            null,
            null,
            null
        )

        mShareAssignBottomSheetFragment.setOnSelectionDoneListener(mSelectionDoneListener)
        mShareAssignBottomSheetFragment.show(
            childFragmentManager,
            mShareAssignBottomSheetFragment.tag
        )
    }

    /**
     * Shared by every sheet this fragment opens; the sheet identifies the group by its label or
     * its close code.
     */
    private val mSelectionDoneListener =
        object : ShareAssignBottomSheetFragment.OnSelectionDoneListener {
            override fun getUsersForScreen(type: String?): List<User>? {
                // Returns the loaded user objects for a group label; any other label, such as
                // topics, returns null.
                return when (type) {
                    mCollaboratorsLabel -> {
                        mCollaboratorUsers
                    }

                    mCuratorsLabel -> {
                        mCuratorUsers
                    }

                    mTrustedCollaboratorsLabel -> {
                        mTrustedUsers
                    }

                    else -> {
                        null
                    }
                }
            }

            // 6: collaborators, 7: curators, 10: trusted collaborators sheet closed
            override fun onSelectionDone(screenCloseType: Int) {
                // Each case copies the sheet's static selected user ids into the matching list and
                // refreshes that list's label.
                when (screenCloseType) {
                    6 -> {
                        // A null static selection resets collaborators to a new empty list.
                        // Otherwise mergeIds overwrites the existing list in place, so the field
                        // keeps the same list object and mOriginalCollaboratorIds stays untouched.
                        mCollaboratorIds = if (ShareAssignBottomSheetFragment.getSelectedUserIds() == null) {
                            ArrayList()
                        } else {
                            mergeIds(
                                mCollaboratorIds,
                                ShareAssignBottomSheetFragment.getSelectedUserIds()!!
                            )
                        }
                        updateSelectionLabel(mCollaboratorsLabel)
                    }

                    7 -> {
                        // If the current list or the static selection is null, the let chain gives
                        // null, so mCuratorIds becomes null; the label then reads as nothing
                        // selected, and the curator label click opens nothing.
                        mCuratorIds = mCuratorIds?.let { ids ->
                            ShareAssignBottomSheetFragment.getSelectedUserIds()?.let { mergeIds(ids, it) }
                        }
                        updateSelectionLabel(mCuratorsLabel)
                    }

                    10 -> {
                        mTrustedIds = mTrustedIds?.let { ids ->
                            ShareAssignBottomSheetFragment.getSelectedUserIds()?.let { mergeIds(ids, it) }
                        }
                        updateSelectionLabel(mTrustedCollaboratorsLabel)
                    }
                }
                // The shared static list is cleared only after its ids have been copied element by
                // element, so the fragment's own lists keep their contents.
                ShareAssignBottomSheetFragment.getSelectedUserIds()?.clear()
            }

            override fun getOrganization(): Organization? =
                mOrganization

            override val currentUser: User? get() {
                return mUser
            }
        }

    /**
     * Replaces the content of [itemList] with [selectedItemList], or clears it when nothing is selected.
     */
    private fun mergeIds(itemList: MutableList<Int>, selectedItemList: MutableList<Int>): MutableList<Int> {
        // Both branches clear itemList, so the result is always an exact copy of selectedItemList.
        // For example, [1,2] with selection [3] becomes [3], and with an empty selection it
        // becomes [].
        if (isNotEmpty(selectedItemList)) {
            itemList.clear()
            for (id in selectedItemList) itemList.add(id)
        } else {
            itemList.clear()
        }
        return itemList
    }

    /**
     * Called only after a create. It sends three fixed, visible, non-custom entries, "Home",
     * "About" and "All Content Posts", with indexes 1, 2 and 3 for the new channel's id. A null
     * channel sends nothing.
     */
    private fun createDefaultCarousels(channel: Channel?) {
        if (channel != null) {
            val carouselsInnerModel =
                CarouselsInnerModel()
            carouselsInnerModel.carousels = ArrayList()
            var orgLabelMenuConfig = OrgLabelMenuConfig()

            orgLabelMenuConfig.defaultLabel = "Home"
            orgLabelMenuConfig.index = 1
            orgLabelMenuConfig.customCarousel = false
            orgLabelMenuConfig.visible = true
            carouselsInnerModel.carousels.add(orgLabelMenuConfig)
            // A new OrgLabelMenuConfig is made for each entry so that the list holds three
            // separate objects, not one object changed three times.
            orgLabelMenuConfig = OrgLabelMenuConfig()
            orgLabelMenuConfig.defaultLabel = "About"
            orgLabelMenuConfig.index = 2
            orgLabelMenuConfig.customCarousel = false
            orgLabelMenuConfig.visible = true
            carouselsInnerModel.carousels.add(orgLabelMenuConfig)
            orgLabelMenuConfig = OrgLabelMenuConfig()
            orgLabelMenuConfig.defaultLabel = "All Content Posts"
            orgLabelMenuConfig.index = 3
            orgLabelMenuConfig.visible = true
            orgLabelMenuConfig.customCarousel = false
            carouselsInnerModel.carousels.add(orgLabelMenuConfig)
            mCreateChannelV2Presenter.addCarouselsToChannel(channel.id, carouselsInnerModel)
        }
    }

    /**
     * Despite the name, it calls removeCollaboratorsFromChannel with false as the third argument;
     * assignTrustedCollaborators makes the same call with true. Nothing is sent without mChannel
     * or with a null or empty list.
     */
    private fun assignCollaborators(collaboratorsList: List<Int>?) {
        val channel = mChannel
        if (channel != null && collaboratorsList != null && collaboratorsList.isNotEmpty()) mCreateChannelV2Presenter.removeCollaboratorsFromChannel(
            channel.id,
            collaboratorsList,
            false
        )
    }

    private fun assignTrustedCollaborators(collaboratorsList: List<Int>?) {
        val channel = mChannel
        if (channel != null && collaboratorsList != null && collaboratorsList.isNotEmpty()) mCreateChannelV2Presenter.removeCollaboratorsFromChannel(
            channel.id,
            collaboratorsList,
            true
        )
    }

    /**
     * Removes the given curator ids from mChannel; skipped for a missing channel or a null or
     * empty list.
     */
    private fun assignCurators(curatorsList: List<Int>?) {
        val channel = mChannel
        if (channel != null && curatorsList != null && curatorsList.isNotEmpty()) mCreateChannelV2Presenter.removeCuratorsFromChannel(
            channel.id,
            curatorsList
        )
    }

    /**
     * Takes the channel as a parameter because after a create the new channel comes from the
     * presenter while mChannel is still null.
     */
    private fun addCuratorsToChannel(channel: Channel?, curatorsList: List<Int>?) {
        if (channel != null && curatorsList != null && curatorsList.isNotEmpty()) mCreateChannelV2Presenter.addCuratorsToChannel(
            channel.id,
            curatorsList
        )
    }

    /**
     * The nested ifs apply the same guards as addCuratorsToChannel; false marks regular
     * collaborators, in contrast to the true passed by addTrustedCollaboratorsToChannel.
     */
    private fun addCollaboratorsToChannel(channel: Channel?, collaboratorsList: List<Int>?) {
        if (collaboratorsList != null) if (channel != null) if (collaboratorsList.isNotEmpty()) mCreateChannelV2Presenter.addCollaboratorsToChannel(
            channel.id,
            collaboratorsList,
            false
        )
    }

    private fun addTrustedCollaboratorsToChannel(
        channel: Channel?,
        collaboratorsList: List<Int>?
    ) {
        if (collaboratorsList != null) if (channel != null) if (collaboratorsList.isNotEmpty()) mCreateChannelV2Presenter.addCollaboratorsToChannel(
            channel.id,
            collaboratorsList,
            true
        )
    }

    /**
     * Diffs original against current. Original [1,2,3] and current [2,4] remove [1,3] and add [4].
     * An empty current list removes every original id. The list comparison depends on order, so
     * [1,2] against [2,1] enters the diff, but both results are empty and the guards send nothing.
     * A null current list also sends nothing.
     */
    private fun updateCurators() {
        val tempAddedCurators: MutableList<Int> = ArrayList()
        val tempRemovedCurators: MutableList<Int> = ArrayList()
        if (mOriginalCuratorIds != mCuratorIds) {
            if (mCuratorIds != null && mCuratorIds!!.isEmpty()) {
                assignCurators(mOriginalCuratorIds)
            } else {
                if (mCuratorIds != null) {
                    if (mOriginalCuratorIds != null) for (id in mOriginalCuratorIds!!) if (mCuratorIds?.contains(
                            id
                        ) != true
                    ) tempRemovedCurators.add(id)
                    assignCurators(tempRemovedCurators)
                }
                if (mOriginalCuratorIds != null) {
                    if (mCuratorIds != null) for (id in mCuratorIds!!) if (mOriginalCuratorIds?.contains(
                            id
                        ) != true
                    ) tempAddedCurators.add(id)
                    addCuratorsToChannel(mChannel, tempAddedCurators)
                }
            }
        }
    }

    /**
     * The same diff for trusted collaborators, but it is skipped completely while mTrustedIds is
     * null.
     */
    private fun updateTrustedCollaborators() {
        val tempAddedCollaborators: MutableList<Int> = ArrayList()
        val tempRemovedCollaborators: MutableList<Int> = ArrayList()
        if (mTrustedIds != null && mOriginalTrustedIds != mTrustedIds) {
            if (mTrustedIds!!.isEmpty()) {
                assignTrustedCollaborators(mOriginalTrustedIds)
            } else {
                if (mOriginalTrustedIds != null) {
                    for (id in mOriginalTrustedIds!!) {
                        if (!mTrustedIds!!.contains(id)) {
                            tempRemovedCollaborators.add(id)
                        }
                    }
                }
                assignTrustedCollaborators(tempRemovedCollaborators)
                if (mOriginalTrustedIds != null) {
                    if (mTrustedIds != null) {
                        for (id in mTrustedIds!!) {
                            if (!mOriginalTrustedIds!!.contains(id)) {
                                tempAddedCollaborators.add(id)
                            }
                        }
                    }
                    addTrustedCollaboratorsToChannel(mChannel, tempAddedCollaborators)
                }
            }
        }
    }

    /**
     * The same diff for regular collaborators; mCollaboratorIds is never null, so only the
     * original list needs null checks.
     */
    private fun updateCollaborators() {
        val tempAddedCollaborators: MutableList<Int> = ArrayList()
        val tempRemovedCollaborators: MutableList<Int> = ArrayList()
        if (mOriginalCollaboratorIds != mCollaboratorIds) {
            if (mCollaboratorIds.isEmpty()) {
                assignCollaborators(mOriginalCollaboratorIds)
            } else {
                if (mOriginalCollaboratorIds != null) for (id in mOriginalCollaboratorIds!!) if (!mCollaboratorIds.contains(
                        id
                    )
                ) tempRemovedCollaborators.add(id)
                assignCollaborators(tempRemovedCollaborators)
                if (mOriginalCollaboratorIds != null) {
                    for (id in mCollaboratorIds) if (!mOriginalCollaboratorIds!!.contains(
                            id
                        )
                    ) tempAddedCollaborators.add(id)
                    addCollaboratorsToChannel(mChannel, tempAddedCollaborators)
                }
            }
        }
    }

    private fun buildChannelParameters(): CreateOrEditChannelParameters {
        val createOrEditChannelParameters = CreateOrEditChannelParameters()
        // The isInitialized checks let this run before views are bound; then only a blank
        // parameters object is returned.
        if (::mChannelTitleEditText.isInitialized) createOrEditChannelParameters.label =
            mChannelTitleEditText.text.toString().trim()
        if (::mChannelDescriptionEditText.isInitialized) {
            createOrEditChannelParameters.description =
                mChannelDescriptionEditText.text.toString().trim()
            // An update keeps the channel's allowFollow, with null read as false, while a create
            // always allows following.
            createOrEditChannelParameters.allowFollow =
                if ("update".equals(mAction, true)) mChannel?.allowFollow == true else true
            createOrEditChannelParameters.onlyAuthorsCanPost =
                mSelectedShareOption == mCuratorsCollaboratorsOnly
            // Without a host listener both curate flags are false; otherwise they come from the
            // host's current settings, which populateChannelData seeded when editing.
            createOrEditChannelParameters.curateOnly =
                mListener != null && mListener!!.getChannelSettings().curateOnly
            createOrEditChannelParameters.curateUgc =
                mListener != null && mListener!!.getChannelSettings().curateUgc
            createOrEditChannelParameters.topics = mTopics
            // Both image fields take the URL of a new Filestack object, which carries upload data
            // only after a completed upload.
            createOrEditChannelParameters.profileImageUrl = buildFilestack().url
            createOrEditChannelParameters.mobileImage = buildFilestack().url
        }
        return createOrEditChannelParameters
    }

    /**
     * Builds the Filestack data of the uploaded channel image.
     *
     * @return
     */
    private fun buildFilestack(): Filestack {
        // Both values exist only after the upload-complete broadcast, so a submit without a new
        // image gets an empty Filestack. Fields map from the Selection as subtitle to mimetype,
        // source to filename and index to size (0 when null), and the URL is the Filestack CDN
        // address followed by the handle.
        val filestack = Filestack()
        if (isNotNull(mSelection) && isNotNull(mFileLink)) {
            filestack.mimetype = mSelection?.subtitle
            filestack.handle = mFileLink?.handle
            filestack.filename = mSelection?.source
            filestack.size = (mSelection?.index ?: 0).toLong()
            filestack.status = "Stored"
            filestack.source = "local_file_system"
            filestack.url = "https://cdn.filestackcontent.com/${mFileLink?.handle}"
        }
        return filestack
    }

    /**
     * Sends id 0 when mChannel is null.
     */
    private fun updateChannel() =
        mCreateChannelV2Presenter.updateChannel(mChannel?.id ?: 0, buildChannelParameters())

    /**
     * Only a "complete" status (any case) counts as success; any other status, or none, shows the
     * failure message and hides loading.
     */
    private val mFileStackUploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("complete".equals(intent.getStringExtra("status"), true)) {
                // Acts only while an upload is pending, so a completion broadcast that arrives
                // after the flag is cleared is ignored. Clearing the flag before resubmitting
                // makes the next pass call the presenter instead of uploading again.
                if (mImageChanged) {
                    mSelection = intent.getParcelableExtra<Selection>("selection")
                    mFileLink = intent.getSerializableExtra("fileLink") as FileLink
                    mImageChanged = false
                    if ("update".equals(mAction, true)) updateChannelOrUpload() else createChannelOrUpload()
                }
            } else {
                showMessage(mUploadFailureMessage)
                hideLoading()
            }
        }
    }


    /**
     * Requesting permissions for image chooser
     */
    fun requestImagePermissions() {
        // On API 33 and above, all four permissions are requested together whenever the video,
        // image or audio permission is missing, or camera when the camera option was chosen. The
        // picker opens once those are granted.
        // This request and the storage request both use code 2, while the camera request uses 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )

            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_VIDEO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    permissions,
                    2
                )
            } else if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    permissions,
                    2
                )
            } else if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_AUDIO
                ) != PackageManager.PERMISSION_GRANTED || (mUseCamera && ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED)
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    permissions,
                    2
                )
            } else {
                openImagePicker()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 to 32, camera is checked first whatever the chosen option, then storage,
            // one request per call; the picker opens only when both are granted. Below API 23 the
            // picker opens directly.
            if (ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
            } else {
                openImagePicker()
            }
        } else {
            openImagePicker()
        }
    }

    /**
     * Requests camera permission if not granted earlier
     */
    private fun requestCameraPermission() = SystemUtil.requestPermissionWithRationale(
        mContext, activity, Manifest.permission.CAMERA,
        SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
        mPermissionDeniedMessage, mCameraPermissionDeniedMsg,
        mGrant, mCancelMsg, mUser?.organizationId ?: 0
    )

    private fun requestStoragePermission() =
        SystemUtil.requestPermissionWithRationale(
            mContext, activity,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant,
            mCancelMsg, mUser?.organizationId ?: 0
        )

    private fun openImagePicker() {
        // The gallery path starts the chooser on the activity with request code 200, so the result
        // goes to the activity's onActivityResult, not to this fragment.
        if (mUseCamera)  CameraDataUtil.openCamera(mContext) else {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            activity?.startActivityForResult(
                Intent.createChooser(
                    intent,
                    mStringImageChooserTitle
                ), 200
            )
        }
    }

    /**
     * Shows the selected image and marks it for upload when its media type is supported
     *
     * @param imagePath
     */
    fun onImageSelected(imagePath: String?) {
        // A null path or an unsupported type leaves the preview, mImagePath and mImageChanged
        // unchanged and shows nothing. Otherwise the preview and blurred background show the local
        // file, and the next submit will upload it.
        if (isNotNull(imagePath)) {
            if (OrganizationUtil.isSupportedMediaType(mContext, imagePath, mOrganization)) {
                mImageContainer.visibility = View.VISIBLE
                mCameraIconContainer.setImageBitmap(
                    BitmapFactory.decodeFile(
                        File(imagePath).absolutePath
                    )
                )
                ImageUtil.getInstance().loadBlurredImageWithFallback(
                    mContext,
                    File(imagePath).absolutePath,
                    mCameraIconContainerBlur,
                    mUser
                )
                mImageChanged = true
                mImagePath = imagePath
            }
        }
    }

    /**
     * Registered in onActivityCreated and unregistered in onDestroyView; LocalBroadcastManager
     * delivers only broadcasts sent inside this app process.
     */
    private fun registerUploadReceiver() {
        val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            mFileStackUploadReceiver,
            intentFilter
        )
    }

    private fun attachPresenter() {
        // Injection happens only when hosted by CreateChannelV2Activity; setting the presenter's
        // view afterwards routes its callbacks to this fragment.
        if (activity is CreateChannelV2Activity) getComponent(
            CreateChannelV2Component::class.java
        ).inject(this)
        mCreateChannelV2Presenter.view = this
    }

    /**
     * Each loaded id goes into both the current and the original list, so the original list
     * records the channel's curators for the later diff in updateCurators. Exceptions are caught
     * and logged only when EdDataConstant.enableFlag is set.
     */
    override fun showCurators(curatorList: List<User>?) {
        try {
            if (curatorList != null) for (user in curatorList) {
                mCuratorIds?.add(user.id)
                mOriginalCuratorIds?.add(user.id)
            }
            updateSelectionLabel(mCuratorsLabel)
            mCuratorUsers = curatorList
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in addCuratorsOnUI ==>> ${ex.message}")
        }
    }

    /**
     * Mirrors showCurators for trusted collaborators, filling the lists that
     * updateTrustedCollaborators compares.
     */
    override fun showTrustedCollaborators(trustedCollaboratorsList: List<User>?) {
        try {
            if (trustedCollaboratorsList != null) for (user in trustedCollaboratorsList) {
                mTrustedIds?.add(user.id)
                mOriginalTrustedIds?.add(user.id)
            }
            updateSelectionLabel(mTrustedCollaboratorsLabel)
            mTrustedUsers = trustedCollaboratorsList
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in addTrustedCollaboratorsOnUI ==>> ${ex.message}")
        }
    }

    /**
     * Mirrors showCurators for regular collaborators; here the user list is stored before the
     * label refresh.
     */
    override fun showContributors(contributorsList: List<User>?) {
        try {
            if (contributorsList != null) for (user in contributorsList) {
                mCollaboratorIds.add(user.id)
                mOriginalCollaboratorIds?.add(user.id)
            }
            mCollaboratorUsers = contributorsList
            updateSelectionLabel(mCollaboratorsLabel)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in addContributorsOnUI ==>> ${ex.message}"
            )
        }
    }

    /**
     * Runs after a create. The original lists are empty in this flow, so every selected id is
     * added to the returned channel. Carousels and members are requested before the activity
     * finishes and the channel detail opens.
     */
    override fun showEditedChannel(channel: Channel?) {
        createDefaultCarousels(channel)
        addCuratorsToChannel(channel, mCuratorIds)
        addCollaboratorsToChannel(channel, mCollaboratorIds)
        addTrustedCollaboratorsToChannel(channel, mTrustedIds)
        activity?.finish()
        CardNavigator.openChannelDetail(
            mContext,
            channel,
            "channel_list_screen_type",
            mUser
        )
        showMessage("Channel Created")
    }

    /**
     * Runs after an update. The diffs use mChannel, not the returned channel, and are sent before
     * the activity finishes.
     */
    override fun showChannelDetails(channel: Channel?) {
        updateCurators()
        updateCollaborators()
        updateTrustedCollaborators()
        activity?.finish()
        CardNavigator.openChannelDetail(
            mContext,
            channel,
            "channel_list_screen_type",
            mUser
        )
        showMessage("Channel Updated")
    }

    override fun showDescriptionError(errorMessage: String?) {
        try {
            // A blank or null message shows nothing. The server text "Label has already been
            // taken" (any case) is replaced by the localized duplicate-name message, and any other
            // text is shown as is.
            if (PresentationUtility.hasText(errorMessage)) {
                showMessage(
                    if (errorMessage.equals("Label has already been taken", true)) {
                        mChannelNameAlreadyTakenPleaseChooseAnotherLabel
                    } else {
                        errorMessage
                    }
                )
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in failToUpdateChannel ==>> ${ex.message}")
        }
    }

    /**
     * Handles create errors the same way showDescriptionError handles update errors.
     */
    override fun showSubmitError(errorMessage: String?) {
        try {
            if (PresentationUtility.hasText(errorMessage)) {
                showMessage(
                    if (errorMessage.equals("Label has already been taken", true)) {
                        mChannelNameAlreadyTakenPleaseChooseAnotherLabel
                    } else {
                        errorMessage
                    }
                )
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in failToCreateChannel ==>> ${ex.message}")
        }
    }

    /**
     * Takes the topics chosen on the skills screen (null clears the selection) and refreshes the
     * topic label.
     */
    fun setTopics(topics: List<Topic>?) {
        mTopics = topics ?: ArrayList()
        updateSelectionLabel(mTopicsType)
    }

    companion object {
        /**
         * Takes no arguments; all channel data come from the host activity through
         * ChannelV2FragmentListener.
         */
        fun createFragment(): CreateChannelV2Fragment {
            return CreateChannelV2Fragment()
        }
    }

    /**
     * The presenter must be attached before initForUpdate, whose loaders call it, and the receiver
     * is registered before any upload can start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        attachPresenter()
        registerUploadReceiver()
        initForUpdate()
    }

    /**
     * Views are already bound here because onCreateView runs before onActivityCreated, so
     * populateChannelData can fill them.
     */
    private fun initForUpdate() {
        if ("update".equals(mAction, true)) {
            loadAllMembers()
            populateChannelData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mContext is the hosting activity, which is the object checked for the listener
        // interface.
        mContext = requireActivity()
        if (mContext is ChannelV2FragmentListener) mListener = mContext as ChannelV2FragmentListener
        mUser = mListener?.getUser()
        mOrganization = mListener?.getOrganization()
        mAction = mListener?.getAction()
        mChannel = mListener?.getChannel()
        // Parses the organization's primary colour string, looked up with organization id 0 when
        // there is no user.
        mParsedColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                mContext,
                mUser?.organizationId ?: 0
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.create_channel_fragment, container, false)
        // Binding must come before setupViews, which uses the bound views, colours and strings.
        mUnbinder = ButterKnife.bind(this, view)
        setupViews()
        initImageChooser()
        return view
    }

    /**
     * Disposes the presenter's use cases and unregisters the upload receiver before unbinding, so
     * no callback or broadcast reaches unbound views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCreateChannelV2Presenter.disposeUseCases()
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mFileStackUploadReceiver)
        mUnbinder?.unbind()
    }
}
