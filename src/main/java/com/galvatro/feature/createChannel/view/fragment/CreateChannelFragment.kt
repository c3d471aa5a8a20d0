/*
 * Runs the channel create/edit form. onAttach takes the host as ChannelFragmentListener;
 * onViewCreated injects the presenter, fills the fields from the host's channel when there is one,
 * and registers a local upload receiver. Submitting with a newly picked cover starts UploadService
 * and returns; the receiver stores the resulting URL and calls submitChannel again, which then
 * builds CreateOrEditChannelParameters and calls the presenter's update or create. The
 * CreateChannelView callbacks either finish with the saved channel or show an error. isDirty and
 * isUnsaved, set by the edit handlers, decide whether confirmDiscardUnsavedChanges shows a dialog.
 */
package com.galvatro.feature.createChannel.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelParameters
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.CreateChannelView
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter
import com.filestack.FileLink
import com.galvatro.feature.createChannel.di.components.CreateChannelComponent
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.MaxHeightScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import java.io.File
import javax.inject.Inject

/**
 * The create / update channel form of CreateChannelActivity: name, description, cover image and
 * content topics, sent through CreateChannelV2Presenter. The settings section is the one shown;
 * the tuning and widget sections of the layout stay hidden until a section filter selects them.
 * Leaving with unsaved edits asks first (confirmDiscardUnsavedChanges).
 */
class CreateChannelFragment : LoadDataFragment(), CreateChannelView {

    enum class SectionType {
        SETTINGS, TUNING, WIDGET
    }

    /**
     * Host contract, obtained by a safe cast in onAttach; if the host does not implement it,
     * listener stays null and each call through it is skipped. getChannel picks the mode: null
     * creates a channel, non-null edits it.
     */
    interface ChannelFragmentListener {
        fun getUser(): User?
        fun onContinueClicked()
        fun getOrganization(): Organization?
        fun setToolbarTitle(title: String)
        fun getChannelDescription(): String?
        fun getChannelName(): String?
        fun getChannel(): Channel?
        fun decorateIcon(appCompatImageView: AppCompatImageView)
    }

    /** Told what the user chose when asked about unsaved edits. */
    interface UnSavedChannelListener {
        /**
         * Both methods have empty defaults, so an implementer overrides only what it needs.
         * confirmDiscardUnsavedChanges calls onDiscardChanges first, then onCancel.
         */
        fun onDiscardChanges() {}
        fun onCancel() {}
    }

    /**
     * Injected in onViewCreated, not onAttach, so it must not be touched before the view exists.
     */
    @Inject
    lateinit var mCreateChannelV2Presenter: CreateChannelV2Presenter

    /**
     * View fields are filled by ButterKnife.bind in onCreateView and are valid only until unbind
     * in onDestroyView.
     */
    @BindView(R.id.layout_create_channel_settings_view)
    lateinit var mLayoutCreateChannelSettingsView: ConstraintLayout

    @BindView(R.id.layout_create_channel_tuning_view)
    lateinit var mLayoutCreateChannelTuningView: ConstraintLayout

    @BindView(R.id.layout_create_channel_widget_view)
    lateinit var mLayoutCreateChannelWidgetView: ConstraintLayout

    @BindView(R.id.enable_banner_widget_channel_check_box)
    lateinit var mEnableBannerWidgetChannelCheckBox: AppCompatCheckBox

    @BindView(R.id.widget_banner_content_container)
    lateinit var mWidgetBannerContentContainer: ConstraintLayout

    @BindView(R.id.et_banner_widget_content_value)
    lateinit var mEtBannerWidgetContentValue: AppCompatEditText

    @BindView(R.id.btn_add_content_topics)
    lateinit var mBtnAddContentTopics: MaterialButton

    @BindView(R.id.content_topics_select_label)
    lateinit var mContentTopicsSelectLabel: AppCompatTextView

    @BindView(R.id.clear_content_topics_icon)
    lateinit var mClearContentTopicsIcon: AppCompatImageView

    @BindView(R.id.btn_add_content_sources)
    lateinit var mBtnAddContentSources: MaterialButton

    @BindView(R.id.content_sources_select_label)
    lateinit var mContentSourcesSelectLabel: AppCompatTextView

    @BindView(R.id.clear_content_sources_icon)
    lateinit var mClearContentSourcesIcon: AppCompatImageView

    @BindView(R.id.btn_add_content_types)
    lateinit var mBtnAddContentTypes: MaterialButton

    @BindView(R.id.content_types_select_label)
    lateinit var mContentTypesSelectLabel: AppCompatTextView

    @BindView(R.id.clear_content_types_icon)
    lateinit var mClearContentTypesIcon: AppCompatImageView

    @BindView(R.id.btn_add_languages)
    lateinit var mBtnAddLanguages: MaterialButton

    @BindView(R.id.languages_select_label)
    lateinit var mLanguagesSelectLabel: AppCompatTextView

    @BindView(R.id.clear_languages_icon)
    lateinit var mClearLanguagesIcon: AppCompatImageView

    @BindView(R.id.btn_add_max_no_of_recommendations)
    lateinit var mBtnAddMaxNoOfRecommendations: MaterialButton

    @BindView(R.id.max_no_of_recommendations_container)
    lateinit var mMaxNoOfRecommendationsContainer: ConstraintLayout

    @BindView(R.id.include_filter_bar)
    lateinit var mSearchFilterLayout: ConstraintLayout

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mSearchFilterTypeOptionRV: RecyclerView

    @BindView(R.id.create_channel_button)
    lateinit var mCreateChannelButton: AppCompatButton

    @BindView(R.id.channel_title_edit_text)
    lateinit var mChannelTitleEditText: AppCompatEditText

    @BindView(R.id.channel_description_edit_text)
    lateinit var mChannelDescriptionEditText: AppCompatEditText

    @BindView(R.id.channel_title_words_count_label)
    lateinit var mChannelTitleWordsCountLabel: AppCompatTextView

    @BindView(R.id.channel_description_words_count_label)
    lateinit var mChannelDescriptionWordsCountLabel: AppCompatTextView

    @BindView(R.id.btn_channelCreation_upload)
    lateinit var mBtnChannelCreationUpload: MaterialButton

    @BindView(R.id.iv_channel_image_delete)
    lateinit var mIvChannelImageDelete: AppCompatImageView

    @BindView(R.id.iv_channel_image)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.channel_image_container)
    lateinit var mChannelImageContainer: ConstraintLayout

    @BindView(R.id.btn_add_curators)
    lateinit var mBtnAddCurators: MaterialButton

    @BindView(R.id.btn_add_collaborators)
    lateinit var mBtnAddCollaborators: MaterialButton

    @BindView(R.id.btn_add_trusted_collaborators)
    lateinit var mBtnAddTrustedCollaborators: MaterialButton

    @BindView(R.id.btn_add_topics)
    lateinit var mBtnAddTopics: MaterialButton

    @BindView(R.id.curators_select_label)
    lateinit var mCuratorsSelectLabel: AppCompatTextView

    @BindView(R.id.collaborators_select_label)
    lateinit var mCollaboratorsSelectLabel: AppCompatTextView

    @BindView(R.id.trusted_collaborators_select_label)
    lateinit var mTrustedCollaboratorsSelectLabel: AppCompatTextView

    @BindView(R.id.topic_select_label)
    lateinit var mTopicSelectLabel: AppCompatTextView

    @BindView(R.id.clear_curators_icon)
    lateinit var mCuratorsClearIcon: AppCompatImageView

    @BindView(R.id.clear_collaborators_icon)
    lateinit var mCollaboratorsClearIcon: AppCompatImageView

    @BindView(R.id.trusted_clear_collaborators_icon)
    lateinit var mTrustedCollaboratorsClearIcon: AppCompatImageView

    @BindView(R.id.clear_topics_icon)
    lateinit var mIvTopicsClearIcon: AppCompatImageView

    @BindView(R.id.curatable_channel_check_box)
    lateinit var mCuratableChannelCheckBox: AppCompatCheckBox

    @BindView(R.id.cb_allow_follower_to_post_content)
    lateinit var mCurateFollowersContentCheckBox: AppCompatCheckBox

    @BindView(R.id.curate_user_posted_content)
    lateinit var mCurateUserPostedContent: AppCompatCheckBox

    @BindView(R.id.curate_user_posted_content_container)
    lateinit var mCurateUserPostedContentContainer: ConstraintLayout

    @BindView(R.id.chipGroup_channel_curators)
    lateinit var mChipGroupChannelCurators: ChipGroup

    @BindView(R.id.max_height_chipGroup_channel_curators)
    lateinit var mMaxHeightChipGroupChannelCurators: MaxHeightScrollView

    @BindView(R.id.chipGroup_channel_collaborators)
    lateinit var mChipGroupChannelCollaborators: ChipGroup

    @BindView(R.id.max_height_chipGroup_channel_collaborators)
    lateinit var mMaxHeightChipGroupChannelCollaborators: MaxHeightScrollView

    @BindView(R.id.chipGroup_channel_trusted_collaborators)
    lateinit var mChipGroupChannelTrustedCollaborators: ChipGroup

    @BindView(R.id.max_height_chipGroup_channel_trusted_collaborators)
    lateinit var mMaxHeightChipGroupChannelTrustedCollaborators: MaxHeightScrollView

    @BindView(R.id.chipGroup_channel_topics)
    lateinit var mChipGroupChannelTopics: ChipGroup

    @BindView(R.id.max_height_chipGroup_channel_topics)
    lateinit var mMaxHeightChipGroupChannelTopics: MaxHeightScrollView

    @BindView(R.id.constraintlayout_create_channel)
    lateinit var mConstraintlayoutCreateChannel: ConstraintLayout

    @BindColor(R.color.grey)
    @JvmField
    var mGrayColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemePrimaryColor: Int = 0

    @BindColor(R.color.storm_grey_disable_state_color)
    @JvmField
    var mGrayDisableStateColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_check_circle)
    lateinit var mIcCheckCircle: Drawable

    @BindDrawable(R.drawable.default_theme_btn_style)
    lateinit var mDefaultButtomColorBg: Drawable

    /**
     * String fields are resolved once at bind time. For example, mSelectText and
     * mTotalSelectedText feed the topic label, and the unsaved-changes labels feed the discard
     * dialog.
     */
    @BindString(R.string.curators_collaboratos_followers_label)
    lateinit var mCuratorsCollaboratorsFollowers: String

    @BindString(R.string.curators_collaboratos_only_label)
    lateinit var mCuratorsCollaboratorsOnly: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.curators_label)
    lateinit var mCuratorsLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mUploadFailureMessage: String

    @BindString(R.string.collaborators_label)
    lateinit var mCollaboratorsLabel: String

    @BindString(R.string.trusted_collaborators_label)
    lateinit var mTrustedCollaboratorsLabel: String

    @BindString(R.string.select_text)
    lateinit var mSelectText: String

    @BindString(R.string.total_selected_label)
    lateinit var mTotalSelectedText: String

    @BindString(R.string.profile_update)
    lateinit var mUpdateStr: String

    @BindString(R.string.image_chooser_title)
    lateinit var mStringImageChooserTitle: String

    @BindString(R.string.topics_label)
    lateinit var mTopicsType: String

    @BindString(R.string.action_settings)
    lateinit var mSettingsLabel: String

    @BindString(R.string.tuning_label)
    lateinit var mTuningLabel: String

    @BindString(R.string.channel_widgets_label)
    lateinit var mChannelWidgetsLabel: String

    @BindString(R.string.widgets_label)
    lateinit var mWidgetsLabel: String

    @BindString(R.string.content_topics_label)
    lateinit var mContentTopicsType: String

    @BindString(R.string.update_programming_success_label)
    lateinit var mUpdateProgrammingSuccessLabel: String

    @BindString(R.string.update_channel_label)
    lateinit var mUpdateChannelLabel: String

    @BindString(R.string.discard_changes_label)
    lateinit var mDiscardChangesLabel: String

    @BindString(R.string.you_have_unsaved_changes_label)
    lateinit var mYouHaveUnsavedChangesLabel: String

    @BindString(R.string.you_have_unsaved_changes_description_label)
    lateinit var mYouHaveUnsavedChangesDescriptionLabel: String

    @BindString(R.string.go_back_to_previous_step_label)
    lateinit var mGoBackToPreviousStepLabel: String

    @BindString(R.string.go_back_to_previous_step_description_label)
    lateinit var mGoBackToPreviousStepDescriptionLabel: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.continue_button_text)
    lateinit var mContinueLabel: String

    @BindString(R.string.go_back_label)
    lateinit var mGoBackLabel: String

    @BindString(R.string.channel_name_already_taken_please_choose_another_label)
    lateinit var mChannelNameAlreadyTakenPleaseChooseAnotherLabel: String

    @BindString(R.string.channel_updated_label)
    lateinit var mChannelUpdatedLabel: String

    @BindString(R.string.view_channel_label)
    lateinit var mViewChannelLabel: String

    @BindString(R.string.ok)
    lateinit var mOkLabel: String

    /**
     * Read only by showSection, which runs once in onViewCreated, so it must be set before the
     * view is created; a later change does not alter visibility.
     */
    var sectionType: SectionType = SectionType.SETTINGS

    /**
     * Set in onAttach and cleared in onDetach.
     */
    private var listener: ChannelFragmentListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Non-null means edit mode: the button reads mUpdateStr, submit calls updateChannel, and the
     * success message is mChannelUpdatedLabel.
     */
    private var channel: Channel? = null
    /**
     * Local path of the picked cover; while this is non-null and uploadedImageUrl is null, the
     * next submit uploads first.
     */
    private var selectedImagePath: String? = null
    // The CDN address of the uploaded cover, set once the upload service reports "complete".
    private var uploadedImageUrl: String? = null
    /**
     * Current topic choice: filled from the channel, replaced by updateTopicList and emptied by
     * the clear icon.
     */
    private var selectedTopics: ArrayList<Topic> = ArrayList()
    /**
     * isDirty is set by edits and reset after the prefill, after a discard and after a save.
     * isUnsaved changes only through markUnsaved and the same two resets. Either flag makes the
     * discard dialog appear.
     */
    private var isDirty = false
    private var isUnsaved = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null for a host that does not implement the interface instead of throwing.
        listener = context as? ChannelFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_create_channel, container, false)
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede the next line, because the lateinit presenter would throw
        // UninitializedPropertyAccessException before injection.
        getComponent(CreateChannelComponent::class.java).injectCreateChannelFragment(this)
        // Lets the presenter call back into this view; cleared again in onDestroyView.
        mCreateChannelV2Presenter.view = this
        channel = listener?.getChannel()
        showSection()
        channel?.let {
            mChannelTitleEditText.setText(it.label)
            mChannelDescriptionEditText.setText(it.description)
            mCreateChannelButton.text = mUpdateStr
            // addAll copies the elements, so clearing selectedTopics later leaves the channel's
            // own list untouched.
            it.topics?.let { topics -> selectedTopics.addAll(topics) }
        }
        refreshTopicLabel()
        // Reset after prefilling, so filling the fields from the channel does not count as a user
        // edit.
        isDirty = false
        // Picking is left to the host, which receives the preview view.
        mBtnChannelCreationUpload.setOnClickListener { listener?.decorateIcon(mIvChannelImage) }
        // Removing the cover clears the pending path, so the next submit skips the upload step.
        mIvChannelImageDelete.setOnClickListener {
            selectedImagePath = null
            mIvChannelImage.setImageDrawable(null)
            mChannelImageContainer.visibility = View.GONE
            isDirty = true
        }
        mBtnAddTopics.setOnClickListener {
            CardNavigator.openSkillSelection(context, selectedTopics, "create_channel_screen")
        }
        mIvTopicsClearIcon.setOnClickListener {
            selectedTopics.clear()
            refreshTopicLabel()
            isDirty = true
        }
        mCreateChannelButton.setOnClickListener { submitChannel() }
        // Sets the initial enabled state; title edits recompute it through
        // onTextChangeChannelTitleEditView.
        updateSubmitState()
        // Only in-process broadcasts with this action reach the receiver. It is registered for
        // each created view and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(uploadReceiver,
                IntentFilter("com.filestack.android.BROADCAST_UPLOAD"))
    }

    override fun onDestroyView() {
        // Unregistered first, so a late upload result cannot call submitChannel once the bindings
        // are gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(uploadReceiver)
        // The presenter stops its use cases and loses its view before unbinding, so no callback
        // lands on released views.
        mCreateChannelV2Presenter.disposeUseCases()
        mCreateChannelV2Presenter.view = null
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    // The settings section is the only one this form fills in.
    private fun showSection() {
        // Each layout is VISIBLE only when it matches sectionType; with TUNING, settings and
        // widget are GONE and tuning is VISIBLE.
        mLayoutCreateChannelSettingsView.visibility = if (sectionType == SectionType.SETTINGS) View.VISIBLE else View.GONE
        mLayoutCreateChannelTuningView.visibility = if (sectionType == SectionType.TUNING) View.VISIBLE else View.GONE
        mLayoutCreateChannelWidgetView.visibility = if (sectionType == SectionType.WIDGET) View.VISIBLE else View.GONE
    }

    private fun refreshTopicLabel() {
        // With no topics the label shows mSelectText and the clear icon is hidden; with three
        // topics it shows mTotalSelectedText followed by "(3)" and the icon is visible.
        mTopicSelectLabel.text = if (selectedTopics.isEmpty()) mSelectText
                else "$mTotalSelectedText (${selectedTopics.size})"
        mIvTopicsClearIcon.visibility = if (selectedTopics.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun updateSubmitState() {
        // An empty or whitespace-only title such as "   " keeps the button disabled, matching the
        // trim applied on submit.
        mCreateChannelButton.isEnabled = !mChannelTitleEditText.text.isNullOrBlank()
    }

    fun onTextChangeChannelTitleEditView() {
        // Shows the character count, not a word count: "Data team" gives 9, and null text gives 0.
        mChannelTitleWordsCountLabel.text = (mChannelTitleEditText.text?.length ?: 0).toString()
        isDirty = true
        updateSubmitState()
    }

    fun onTextChangeChannelDescriptionEditView() {
        // Same count for the description, which does not affect the submit button.
        mChannelDescriptionWordsCountLabel.text = (mChannelDescriptionEditText.text?.length ?: 0).toString()
        isDirty = true
    }

    fun onTextChangeChannelBanerWidgetEditView() {
        // Only flags the form as edited.
        isDirty = true
    }

    // A newly picked cover is uploaded first; the upload receiver submits again once it is stored.
    private fun submitChannel() {
        // Copied to a local val so Kotlin can smart-cast the mutable property.
        val imagePath = selectedImagePath
        // Trace: the first tap with a picked image finds no URL, starts the upload and returns. On
        // "complete" the receiver sets uploadedImageUrl and calls this again; the second call
        // skips this block and submits.
        if (imagePath != null && uploadedImageUrl == null) {
            val selection = ImageUtil.getSelectionFromFile(File(imagePath))
            // A file that yields no selection ends the submit with the failure message, and
            // nothing is sent.
            if (selection != null) {
                showLoading()
                // The client config comes from the current user; without a listener, a null user
                // is passed.
                Util.initializeClient(FilestackUtil.getFilestackConfig(context, listener?.getUser()), null)
                val intent = Intent(context, UploadService::class.java)
                intent.putExtra("selectionList", arrayListOf(selection))
                requireContext().startService(intent)
                return
            } else {
                showMessage(mUploadFailureMessage)
                return
            }
        }
        val parameters = CreateOrEditChannelParameters()
        // Trimmed, so " My Channel " is sent as "My Channel".
        parameters.label = mChannelTitleEditText.text.toString().trim()
        parameters.description = mChannelDescriptionEditText.text.toString().trim()
        // Keeps the edited channel's setting; a new channel defaults to true.
        parameters.allowFollow = channel?.allowFollow ?: true
        parameters.topics = selectedTopics
        // The uploaded cover, or else the channel's current image.
        parameters.profileImageUrl = uploadedImageUrl ?: channel?.profileImageUrl
        // Same choice as profileImageUrl; for a new channel with no picked cover, both are null.
        parameters.mobileImage = uploadedImageUrl ?: channel?.profileImageUrl
        // A local val lets the mutable channel property be smart-cast to read its id.
        val currentChannel = channel
        if (currentChannel != null) {
            mCreateChannelV2Presenter.updateChannel(currentChannel.id, parameters)
        } else {
            mCreateChannelV2Presenter.createChannel(parameters)
        }
    }

    /**
     * Asks before leaving when something was edited; without edits (or after a discard) the
     * caller's listener is told at once.
     */
    fun confirmDiscardUnsavedChanges(unSavedChannelListener: UnSavedChannelListener) {
        if (isDirty || isUnsaved) {
            // The organization id passed falls back to 0 when there is no user.
            DialogBuilderUtil.showAlertDialog(context, mYouHaveUnsavedChangesLabel, mYouHaveUnsavedChangesDescriptionLabel,
                    mDiscardChangesLabel, mCancelLabel,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // Flags are cleared before the callbacks, so a confirm call made from them
                        // goes straight through without another dialog.
                        isDirty = false
                        isUnsaved = false
                        unSavedChannelListener.onDiscardChanges()
                        unSavedChannelListener.onCancel()
                    }, null, true, listener?.getUser()?.organizationId ?: 0)
        } else {
            unSavedChannelListener.onDiscardChanges()
            unSavedChannelListener.onCancel()
        }
    }

    fun onChannelImageSelected(imagePath: String?) {
        // Null or empty paths are ignored and the current cover is kept.
        if (imagePath.isNullOrEmpty()) return
        selectedImagePath = imagePath
        // Reset so the next submit uploads the new picture instead of sending the previous URL.
        uploadedImageUrl = null
        mIvChannelImage.setImageURI(Uri.parse(imagePath))
        mChannelImageContainer.visibility = View.VISIBLE
        isDirty = true
    }

    fun markDirty() {
        isDirty = true
    }

    /**
     * Unlike isDirty, isUnsaved is not reset in onViewCreated, so a markUnsaved call made before
     * the view exists survives while a markDirty call is lost.
     */
    fun markUnsaved() {
        isUnsaved = true
    }

    fun updateTopicList(topics: ArrayList<*>?) {
        // Replaces the selection rather than merging into it. Elements that are not Topic are
        // dropped, and null empties the list; for example, [topicA, "x", topicB] leaves two topics
        // and the label ends in "(2)". It does not set isDirty.
        selectedTopics.clear()
        topics?.filterIsInstance<Topic>()?.let { selectedTopics.addAll(it) }
        refreshTopicLabel()
    }

    /**
     * Alias for updateTopicList with the same behavior.
     */
    fun updateSelectedTopics(topics: ArrayList<*>?) = updateTopicList(topics)

    // The picker the activity opens handles its own permission prompt; after a grant the
    // picker is opened again.
    fun requestMediaPermissions() {
        listener?.decorateIcon(mIvChannelImage)
    }

    /**
     * Create and edit results both end in finishWithChannel.
     */
    override fun showChannelDetails(channel: Channel?) {
        finishWithChannel(channel)
    }

    override fun showEditedChannel(edited: Channel?) {
        finishWithChannel(edited)
    }

    private fun finishWithChannel(savedChannel: Channel?) {
        isDirty = false
        isUnsaved = false
        // The message depends on whether the form opened in edit mode, not on the returned
        // channel.
        showMessage(if (this.channel != null) mChannelUpdatedLabel else mUpdateProgrammingSuccessLabel)
        // The host is told before navigation; a null saved channel skips the detail screen.
        listener?.onContinueClicked()
        savedChannel?.let { CardNavigator.openChannelDetail(context, it, "channel_list_screen_type", listener?.getUser()) }
    }

    /**
     * A null error falls back to the generic failure text; showNameError does the same with the
     * name-taken text.
     */
    override fun showSubmitError(error: String?) {
        showMessage(error ?: mUploadFailureMessage)
    }

    override fun showNameError(error: String?) {
        showMessage(error ?: mChannelNameAlreadyTakenPleaseChooseAnotherLabel)
    }

    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignores broadcasts when no cover is pending or one is already uploaded, so a
            // repeated "complete" submits only once.
            if (selectedImagePath == null || uploadedImageUrl != null) return
            val fileLink = intent.getSerializableExtra("fileLink") as? FileLink
            // Status is compared ignoring case, so "COMPLETE" also counts. Any other status, or a
            // missing FileLink, hides loading and shows the failure message; the path stays set,
            // so the next submit retries.
            if ("complete".equals(intent.getStringExtra("status"), true) && fileLink != null) {
                // The URL is built from the FileLink's handle.
                uploadedImageUrl = "https://cdn.filestackcontent.com/${fileLink.handle}"
                submitChannel()
            } else {
                hideLoading()
                showMessage(mUploadFailureMessage)
            }
        }
    }

    /**
     * Static hooks for Java callers: getListener exposes the private listener,
     * refreshSelectedTopics redraws the topic label, and refreshRecommendationCount recomputes the
     * submit button state.
     */
    companion object {
        @JvmField
        val factory = Factory()

        @JvmStatic
        fun getListener(fragment: CreateChannelFragment): ChannelFragmentListener? = fragment.listener

        @JvmStatic
        fun refreshSelectedTopics(fragment: CreateChannelFragment) = fragment.refreshTopicLabel()

        @JvmStatic
        fun refreshRecommendationCount(fragment: CreateChannelFragment) = fragment.updateSubmitState()
    }

    class Factory {
        /**
         * Returns a fresh fragment with sectionType SETTINGS; the companion exposes one shared
         * Factory as a static field.
         */
        fun create(): CreateChannelFragment = CreateChannelFragment()
    }
}
