/*
 * Creates a new group or edits an existing one from a single form, using the screen type that the
 * host activity supplies in onCreate. The user enters a title and description, sets privacy radios
 * and checkboxes, may pick a local image, and chooses leaders, admins and members in a bottom
 * sheet whose selection returns through selectionDoneListener into per-role id lists. Saving
 * either sends the form straight to the presenter or first starts an upload service and waits for
 * its local broadcast, which runs the save again with the uploaded file link. When the presenter
 * reports the created or updated team, invitations go out for the chosen ids, an EventBus event is
 * posted and the activity finishes. In edit mode the presenter's group details and three member
 * lists prefill the form, and ids dropped since loading are sent as removals on save.
 */
package com.galvatro.feature.createGroup.view.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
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
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.LeaderAdminDeleteParam
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTeam
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.di.component.CreateGroupComponent
import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter
import com.galvatro.feature.createGroup.view.CreateGroupView
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivityV2
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.filestack.Selection
import com.galvatro.feature.filestack.UploadService
import com.galvatro.feature.filestack.Util
import com.galvatro.feature.groupDetails.event.GroupDetailUpdateEvent
import com.galvatro.feature.programRegistration.view.ImageChooserBottomSheet
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.util.CameraDataUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import java.io.File
import java.util.ArrayList
import javax.inject.Inject

@Instrumented
class CreateGroupFragmentV2 : LoadDataFragment(), CreateGroupView {
    /**
     * Set to the host activity in onCreate and used in place of the fragment's own context
     * throughout, including for the image chooser, the upload service and the broadcast receiver.
     */
    private var context: Context? = null
    /**
     * Host activity cast in onCreate and read only there, for the user, organization, group id and
     * screen type.
     */
    private var listener: CreateGroupFragmentListener? = null
    private var unbinder: Unbinder? = null
    /**
     * 0 means there is no group yet; initViews only asks for group details when this is above 0,
     * and the presenter's returned team id replaces it before invitations are sent.
     */
    private var groupId = 0
    /**
     * Parsed from the organization's primary color in onCreate; it stays 0 when no user is
     * available, and it tints the checkboxes and radios in initViews.
     */
    private var themeColor = 0
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Only "edit_group_screen" is tested for; any other value, null included, takes the create
     * path everywhere.
     */
    private var screenMode: String? = null
    /**
     * True from a picked image until the upload succeeds or the image is removed; while true, a
     * save uploads the file first instead of calling the presenter.
     */
    private var hasLocalImage = false
    private var localImagePath: String? = null
    /**
     * Filled, together with uploadedFileLink, only by a successful upload broadcast;
     * buildFilestack needs both of them to fill the image fields.
     */
    private var selectedFile: Selection? = null
    private var uploadedFileLink: FileLink? = null
    private var team: TeamListItem? = null
    /**
     * Created in onCreate with imageChooserListener, so camera and gallery choices come back to
     * this fragment.
     */
    private var imageChooserBottomSheet: ImageChooserBottomSheet? = null

    /**
     * Injected in onActivityCreated; because the property is lateinit, any use before injection
     * throws.
     */
    @Inject
    lateinit var mCreateGroupPresenter: CreateGroupPresenter

    @BindView(R.id.content_sharing_check_box)
    lateinit var mContentSharingCheckBox: AppCompatCheckBox

    @BindView(R.id.group_member_select_label)
    lateinit var mGroupMemberSelectLabel: AppCompatTextView

    @BindView(R.id.group_leader_select_label)
    lateinit var mGroupLeaderSelectLabel: AppCompatTextView

    @BindView(R.id.auto_assign_check_box)
    lateinit var mAutoAssignCheckBox: AppCompatCheckBox

    @BindView(R.id.group_admin_select_label)
    lateinit var mGroupAdminSelectLabel: AppCompatTextView

    @BindView(R.id.iv_group_image)
    lateinit var mGroupImage: AppCompatImageView

    @BindView(R.id.create_group_button)
    lateinit var mCreateGroupBtn: AppCompatButton

    @BindView(R.id.group_title_edit_text)
    lateinit var mGroupTitleEditText: AppCompatEditText

    @BindView(R.id.group_description_edit_text)
    lateinit var mGroupDescriptionEditText: AppCompatEditText

    @BindView(R.id.appCompatTextView_createGroup_groupTypeClear)
    lateinit var mGroupSettingClear: AppCompatTextView

    @BindView(R.id.group_title_words_count_label)
    lateinit var mGroupTitleWordsCounts: AppCompatTextView

    @BindView(R.id.group_description_words_count_label)
    lateinit var mGroupDescriptionWordsCount: AppCompatTextView

    @BindView(R.id.group_mandatory_radio_btn)
    lateinit var mMandatoryRadioButton: AppCompatRadioButton

    @BindView(R.id.group_open_radio_btn)
    lateinit var mGroupOpenRadioBtn: AppCompatRadioButton

    @BindView(R.id.group_image_container)
    lateinit var mGroupImageContainer: ConstraintLayout

    @BindView(R.id.iv_group_image_delete)
    lateinit var mGroupImageDelete: AppCompatImageView

    @BindView(R.id.group_admin_clear_icon)
    lateinit var mGroupAdminClearIcon: AppCompatImageView

    @BindView(R.id.group_member_clear_icon)
    lateinit var mGroupMemberClearIcon: AppCompatImageView

    @BindView(R.id.clear_group_leader_icon)
    lateinit var mGroupLeaderClearIcon: AppCompatImageView

    @BindString(R.string.profile_update)
    @JvmField var mUpdateStr: String? = null

    @BindString(R.string.permission_denied_message)
    @JvmField var mPermissionDeniedMessage: String? = null

    @BindString(R.string.camera_permission_denied)
    @JvmField var mCameraPermissionDeniedMsg: String? = null

    @BindString(R.string.external_storage_permission_denied)
    @JvmField var mExternalStoragePermissionDeniedMsg: String? = null

    @BindString(R.string.cancel)
    @JvmField var mCancelMsg: String? = null

    @BindString(R.string.grant)
    @JvmField var mGrant: String? = null

    /**
     * The three role labels double as screen keys: showShareAssignSheet, getUsersForScreen and
     * updateSelectedCountLabels compare against them to pick a list, so the first matching branch
     * wins if two labels are equal.
     */
    @BindString(R.string.members_label)
    @JvmField
    var mMembersLabel: String? = null

    @BindString(R.string.leaders_label)
    @JvmField
    var mLeadersLabel: String? = null

    @BindString(R.string.admin_label)
    @JvmField
    var mAdminLabel: String? = null

    @BindString(R.string.select_text)
    @JvmField
    var mSelectText: String? = null

    /**
     * Format string filled with a single count; while it is unbound, updateSelectedCountLabels
     * leaves every label unchanged.
     */
    @BindString(R.string.total_lable)
    @JvmField
    var mTotalSelectedText: String? = null
    @BindString(R.string.image_chooser_title)
    lateinit var mStringImageChooserTitle: String

    /**
     * Also shown by initViews when edit mode has no usable group id.
     */
    @BindString(R.string.some_thing_wrong_message)
    @JvmField
    var mUploadFailureMessage: String? = null

    @BindColor(R.color.grey)
    @JvmField
    var mGrayColor: Int = 0

    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrong: String

    /**
     * Combined with the tinted inactive drawable in buildButtonBackground to give the save button
     * its background.
     */
    @BindDrawable(R.drawable.create_group_active_button_drawable)
    @JvmField
    var mActiveGroupButtomColorBg: Drawable? = null

    @BindDrawable(R.drawable.create_group_button_drawable)
    @JvmField
    var mInActiveGroupButtomColorBg: Drawable? = null

    /**
     * Replaced by a new sheet on each add click; it holds no value until the first click.
     */
    private lateinit var shareAssignBottomSheet : ShareAssignBottomSheetFragment

    /**
     * Ids of pending invitees per role; they stay null until an edit-mode member-list response
     * that includes pending users arrives.
     */
    var pendingMemberIds: ArrayList<Int>? = null
    var pendingLeaderIds: ArrayList<Int>? = null
    var pendingAdminIds: ArrayList<Int>? = null
    /**
     * Selected ids per role. Leaders are sent to the server with role "admin" and admins with
     * "sub_admin", for both invitations and removals. The lists start empty and may become null
     * when a selection comes back without ids.
     */
    var leaderIds: MutableList<Int>? = ArrayList()
    var memberIds: MutableList<Int>? = ArrayList()
    var adminIds: MutableList<Int>? = ArrayList()
    /**
     * Users already in the group, loaded in edit mode; they are skipped when inviting after an
     * update and handed to the selection sheet through getUsersForScreen.
     */
    var memberUsers = mutableListOf<User>()
    var leaderUsers = mutableListOf<User>()
    var adminUsers = mutableListOf<User>()
    /**
     * Ids dropped from a role since loading, built up by the clear icons and by selections; only
     * an edit save sends them to the presenter.
     */
    var removedMemberIds = mutableListOf<Int>()
    var removedAdminIds = mutableListOf<Int>()
    var removedSubAdminIds = mutableListOf<Int>()
    /**
     * Set by the image chooser before the permission check, so openImagePicker knows which source
     * to open once permissions pass.
     */
    private var useCamera = true;

    @OnClick(R.id.group_leader_btn_add)
    fun groupLeaderBtnAdd() {
        showShareAssignSheet(mLeadersLabel, leaderIds, null)
    }

    @OnClick(R.id.group_admin_btn_add)
    fun groupAdminBtnAdd() {
        showShareAssignSheet(mAdminLabel, adminIds, null)
    }

    @OnClick(R.id.group_member_btn_add)
    fun groupMemberBtnAdd() {
        showShareAssignSheet(mMembersLabel, memberIds, null)
    }

    @OnClick(R.id.create_group_button)
    fun createGroupButtonClick() {
        // Edit and create only differ when no local image is pending. With one, both go through
        // the upload, and its success broadcast clears hasLocalImage and calls this method again,
        // so the matching non-image branch then runs with the uploaded link.
        if ("edit_group_screen" == screenMode) {
            if (!hasLocalImage) {
                // The removals that follow go out right after the edit request, without waiting
                // for its result; removedAdminIds holds dropped leaders and removedSubAdminIds
                // holds dropped admins.
                mCreateGroupPresenter.editGroup(groupId, buildPostTeam())
                removeMembers()
                deleteAdmins()
                deleteSubAdmins()
            } else {
                uploadImageAndCreate()
            }
        } else {
            if (!hasLocalImage) {
                // The new group's id is only known in showSelectedTeam, so invitations are sent
                // from there rather than from here.
                mCreateGroupPresenter.createGroup(buildPostTeam())
            } else {
                uploadImageAndCreate()
            }
        }
        // The button stays disabled until showError, an upload failure or a text change re-enables it. On success the
        // activity finishes instead.
        mCreateGroupBtn.isEnabled = false
        mCreateGroupBtn.isClickable = false
    }

    @OnClick(R.id.clear_group_leader_icon)
    fun clearLeadersList() {
        // Current leaders are queued for removal under the "admin" role; in create mode this queue
        // is never sent.
        leaderIds?.let {
            removedAdminIds.addAll(it)
        }
        leaderIds = ArrayList()
        updateSelectedCountLabels(mLeadersLabel)
    }

    @OnClick(R.id.appCompatTextView_createGroup_groupTypeClear)
    fun clearGroupTypeClick() {
        // With both radios unchecked, buildPostTeam sends a private group that is not mandatory.
        mGroupSettingClear.visibility = View.GONE
        mMandatoryRadioButton.isChecked = false
        mGroupOpenRadioBtn.isChecked = false
    }

    @OnClick(R.id.group_admin_clear_icon)
    fun clearMemberList() {
        // Admins are queued in removedSubAdminIds, matching the "sub_admin" role used when
        // removing them.
        adminIds?.let {
            removedSubAdminIds.addAll(it)
        }
        adminIds = ArrayList()
        updateSelectedCountLabels(mAdminLabel)
    }

    @OnClick(R.id.add_group_group_image)
    fun addGroupGroupImageClick() {
        imageChooserBottomSheet?.let { it.show() }
    }

    @OnClick(R.id.group_member_clear_icon)
    fun clearMemberssList() {
        // Members are queued in removedMemberIds, which removeMembers sends without a role.
        memberIds?.let {
            removedMemberIds.addAll(it)
        }
        memberIds = ArrayList()
        updateSelectedCountLabels(mMembersLabel)
    }

    @OnClick(R.id.iv_group_image_delete)
    fun removeGroupImageClick() {
        // Only the pending local image is dropped; selectedFile and uploadedFileLink keep their
        // values.
        mGroupImageContainer.visibility = View.GONE
        hasLocalImage = false
        localImagePath = null
    }

    @OnTextChanged(value = [R.id.group_title_edit_text], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onTextChangeGroupTitleEditView() {
        // Any title change enables saving once both fields have text, which is how the button
        // returns after a failed save. A six-character title shows "144/150". The LengthFilter set
        // in initViews keeps the count from going negative, and the check below skips the update
        // if it ever did.
        val groupTitle = mGroupTitleEditText.text.toString()
        val groupDescription = mGroupDescriptionEditText.text.toString()

        val wordsCounts = 150 - groupTitle.length
        mCreateGroupBtn.isEnabled = groupDescription.isNotEmpty() && groupTitle.isNotEmpty()
        mCreateGroupBtn.isClickable = groupDescription.isNotEmpty() && groupTitle.isNotEmpty()

        if (wordsCounts >= 0) {
            mGroupTitleWordsCounts.text = wordsCounts.toString() + "/150";
        }
    }

    @OnTextChanged(value = [R.id.group_description_edit_text], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onTextChangeGroupDescriptionEditView() {
        val groupTitle = mGroupTitleEditText.text.toString()
        val groupDescription = mGroupDescriptionEditText.text.toString()
        // Same scheme with a 2000-character limit, so a 120-character description shows
        // "1880/2000".
        val wordsCounts = 2000 - groupDescription.length
        mCreateGroupBtn.isEnabled = groupDescription.isNotEmpty() && groupTitle.isNotEmpty()
        mCreateGroupBtn.isClickable = groupDescription.isNotEmpty() && groupTitle.isNotEmpty()

        if (wordsCounts >= 0) {
            mGroupDescriptionWordsCount.text = wordsCounts.toString() + "/2000";
        }
    }

    private fun uploadImageAndCreate() {
        // Reached only with hasLocalImage true, so onImageSelected has set localImagePath and the
        // non-null assertion holds. A null selection from ImageUtil leaves the list empty, and the
        // service still starts. The loading indicator stays up until the broadcast arrives.
        showLoading()
        val file = File(localImagePath!!)
        val selectionList = ArrayList<Selection>()
        var selection: Selection? = null
        if (hasLocalImage) {
            selection = ImageUtil.getSelectionFromFile(file)
        }
        if (selection != null) {
            selectionList.add(selection)
        }
        // The client is set up with the user's Filestack config before the service starts, so the
        // upload runs under that configuration.
        Util.initializeClient(FilestackUtil.getConfig(context, user), null)
        startUploadService(selectionList)
    }

    private fun startUploadService(selectionList: ArrayList<Selection>) {
        // The selections travel under the "selectionList" extra; the result returns as a local
        // broadcast that uploadReceiver handles.
        val uploadService = Intent(context, UploadService::class.java)
        uploadService.putExtra("selectionList", selectionList)
        context?.startService(uploadService)
    }

    /**
     * Fills the image record only after a successful upload; otherwise it returns the object as
     * constructed, so buildPostTeam sends whatever url a new Filestack holds. The size comes from
     * the selection's index, and the url is the CDN base string followed by the upload handle.
     */
    private fun buildFilestack(): Filestack {
        val filestack = Filestack()
        if (isNotNull(selectedFile) && isNotNull(uploadedFileLink)) {
            filestack.mimetype = selectedFile?.subtitle
            filestack.handle = uploadedFileLink?.handle
            filestack.filename = selectedFile?.source
            filestack.size = selectedFile!!.index.toLong()
            filestack.status = "Stored"
            filestack.source = "local_file_system"
            filestack.url = "https://cdn.filestackcontent.com/" + uploadedFileLink?.handle
        }
        return filestack
    }

    // Receives the result of the image upload started by startUploadService
    private val uploadReceiver = object : BroadcastReceiver() {
        // A "complete" status in any letter case counts as success; any other value, null
        // included, shows the failure, hides loading and enables the button again. A success that
        // arrives while no local image is pending is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                if(hasLocalImage){
                    selectedFile = intent.getParcelableExtra("selection")
                    // The broadcast must carry a FileLink under "fileLink"; otherwise the cast
                    // throws.
                    uploadedFileLink = intent.getSerializableExtra("fileLink") as FileLink;
                    // Clearing the flag before calling createGroupButtonClick sends that call down
                    // the non-image branch; without it the save would start another upload.
                    hasLocalImage = false;
                    createGroupButtonClick()
                }
            } else {
                showMessage(mUploadFailureMessage)
                hideLoading()
                mCreateGroupBtn.isEnabled = true
                mCreateGroupBtn.isClickable = true
            }
        }
    }

    /**
     * Must run before initViews, which calls the presenter in edit mode; setView hands this
     * fragment to the presenter as its view.
     */
    private fun injectDependencies(){
        getComponent(CreateGroupComponent::class.java).injectCreateGroupFragmentV2(this)
        mCreateGroupPresenter.setView(this)
    }

    /**
     * Shows or hides the count label for the role whose label equals screen. For example, three
     * leader ids show the mTotalSelectedText format filled with 3, in bold. A null screen, an
     * unbound format string or a null id list leaves the labels unchanged, an empty list hides the
     * label, and every branch hides the clear icon.
     */
    private fun updateSelectedCountLabels(screen: String?) {
        if (screen == null) {
            return
        }
        val selectedText = mTotalSelectedText ?: return
        if (mLeadersLabel == screen) {
            leaderIds ?: return
            if (leaderIds!!.size > 0) {
                mGroupLeaderSelectLabel.visibility = View.VISIBLE
                mGroupLeaderSelectLabel.text = String.format(selectedText, leaderIds!!.size)
                mGroupLeaderSelectLabel.setTypeface(null, Typeface.BOLD)
                mGroupLeaderClearIcon.visibility = View.GONE
            } else {
                mGroupLeaderSelectLabel.visibility = View.GONE
                mGroupLeaderClearIcon.visibility = View.GONE
            }
        } else if (mMembersLabel == screen) {
            memberIds ?: return
            if (memberIds!!.size > 0) {
                mGroupMemberSelectLabel.visibility = View.VISIBLE
                mGroupMemberSelectLabel.text = String.format(selectedText, memberIds!!.size)
                mGroupMemberSelectLabel.setTypeface(null, Typeface.BOLD)
                mGroupMemberClearIcon.visibility = View.GONE
            } else {
                mGroupMemberSelectLabel.visibility = View.GONE
                mGroupMemberClearIcon.visibility = View.GONE
            }
        } else if (mAdminLabel == screen) {
            adminIds ?: return
            if (adminIds!!.size > 0) {
                mGroupAdminSelectLabel.visibility = View.VISIBLE
                mGroupAdminSelectLabel.text = String.format(selectedText, adminIds!!.size)
                mGroupAdminSelectLabel.setTypeface(null, Typeface.BOLD)
                mGroupAdminClearIcon.visibility = View.GONE
            } else {
                mGroupAdminSelectLabel.visibility = View.GONE
                mGroupAdminClearIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Needs bound views and an injected presenter. In edit mode it asks for group details only
     * when groupId is positive, then requests the three member lists, which showGroupMembers tells
     * apart by reqType.
     */
    private fun initViews() {
        bindClickListeners()
        CompatUtils.setButtonTint(themeColor, mGrayColor, mContentSharingCheckBox)
        CompatUtils.setButtonTint(themeColor, mGrayColor, mAutoAssignCheckBox)
        CompatUtils.setButtonTint(themeColor, mGrayColor, mGroupOpenRadioBtn)
        CompatUtils.setButtonTint(themeColor, mGrayColor, mMandatoryRadioButton)
        mGroupDescriptionEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        mGroupDescriptionEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        mGroupTitleEditText.imeOptions = EditorInfo.IME_ACTION_GO
        mGroupTitleEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // These length filters match the counters set just below and in the two text-change
        // handlers.
        mGroupTitleEditText.filters = arrayOf(InputFilter.LengthFilter(150))
        mGroupDescriptionEditText.filters = arrayOf(InputFilter.LengthFilter(2000))
        mGroupTitleWordsCounts.text = "150/150"
        mGroupDescriptionWordsCount.text = "2000/2000"
        mCreateGroupBtn.background = buildButtonBackground()
        if ("edit_group_screen" == screenMode) {
            if (groupId > 0) {
                mCreateGroupPresenter.getGroupDetails(groupId, false)
            } else {
                showMessage(mUploadFailureMessage)
            }
            // A missing user sends uid 0; each request uses the same paging arguments with a
            // different role.
            mCreateGroupPresenter.getGroupMemberList(user?.uid ?: 0, groupId, 100, 0, false, "member")
            mCreateGroupPresenter.getGroupMemberList(user?.uid ?: 0, groupId, 100, 0, false, "admin")
            mCreateGroupPresenter.getGroupMemberList(user?.uid ?: 0, groupId, 100, 0, false, "sub_admin")
        }
    }

    /**
     * Tints the inactive drawable with the organization's primary color and combines it with the
     * active drawable into one state list; a missing organization looks up the color for id 0.
     */
    private fun buildButtonBackground(): StateListDrawable {
        return DrawableUtil.getStateListDrawable(
            DrawableUtil.tintDrawable(
                mInActiveGroupButtomColorBg,
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
            ),
            mActiveGroupButtomColorBg
        )
    }

    /**
     * Each radio unchecks the other on click, so at most one stays checked, and shows the clear
     * link that resets both.
     */
    private fun bindClickListeners() {
        mGroupOpenRadioBtn.setOnClickListener {
            mMandatoryRadioButton.isChecked = false
            mGroupSettingClear.visibility = View.VISIBLE
        }

        mMandatoryRadioButton.setOnClickListener {
            mGroupOpenRadioBtn.isChecked = false
            mGroupSettingClear.visibility = View.VISIBLE
        }
    }

    /**
     * Called with the details that edit mode requests; populateTeam does nothing when team is
     * null.
     */
    override fun showTeamDetails(team: TeamListItem?) {
        this.team = team
        populateTeam()
    }

    /**
     * Fills the form from the loaded team and relabels the button with the update string. The
     * radios map back from the flags that buildPostTeam writes: private and mandatory checks the
     * mandatory radio, private alone leaves both unchecked, and anything else checks the open
     * radio. Content sharing is the inverse of onlyAdminCanPost.
     */
    private fun populateTeam() {
        team?.let {
            mCreateGroupBtn.text = mUpdateStr
            mGroupTitleEditText.setText(it.name)
            mGroupDescriptionEditText.setText(it.description)
            mCreateGroupBtn.isEnabled = true
            mCreateGroupBtn.isClickable = true

            val imageUrl = PresentationUtility.ensureHttpsPrefix(it.imageUrls.medium)
            mGroupImageContainer.visibility = View.VISIBLE
            ImageUtil.getInstance().loadImage(activity, imageUrl, mGroupImage, false, user)

            mAutoAssignCheckBox.isChecked = team!!.autoAssignContent
            mContentSharingCheckBox.isChecked = !team!!.onlyAdminCanPost

            if (team?.isPrivate == true && team?.isMandatory == true) {
                mMandatoryRadioButton.isChecked = true
                mGroupOpenRadioBtn.isChecked = false
            } else if (team?.isPrivate == true && team?.isMandatory != true) {
                mMandatoryRadioButton.isChecked = false
                mGroupOpenRadioBtn.isChecked = false
            } else {
                mMandatoryRadioButton.isChecked = false
                mGroupOpenRadioBtn.isChecked = true
            }
        }
    }

    /**
     * Both options record the source, run the permission check and dismiss the sheet; the picker
     * opens right away only when the permissions are already granted.
     */
    private val imageChooserListener = object : ImageChooserBottomSheet.ImageChooserBottomSheetListener {
        override fun onClickCameraOption() {
            useCamera = true
            checkPermissionsAndPickImage()
            imageChooserBottomSheet?.dismiss()
        }

        override fun onClickGalleryOption() {
            useCamera = false
            checkPermissionsAndPickImage()
            imageChooserBottomSheet?.dismiss()
        }
    }

    /**
     * On API 33 and above, a missing video, images or audio permission requests all four listed
     * permissions together with request code 2 and returns without opening the picker; camera is
     * in the request but is not checked on its own. On API 23 to 32, camera and then storage are
     * requested one per call, so two missing permissions take two calls. Older versions, or a null
     * context, open the picker directly.
     */
    fun checkPermissionsAndPickImage() {
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= 33) {
            val permissions = arrayOf(
                "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"
            )
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 2)
            } else if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 2)
            } else if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), permissions, 2)
            } else {
                openImagePicker()
            }
        } else if (sdkVersion >= 23 && isNotNull(context)) {
            // Both request helpers do nothing when user is null.
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                openImagePicker()
            }
        } else {
            openImagePicker()
        }
    }

    /**
     * Camera capture is handed to CameraDataUtil. The gallery chooser is started from the
     * activity, so its result with request code 200 goes to the activity's onActivityResult, not
     * to this fragment.
     */
    private fun openImagePicker() {
        if (useCamera) {
            CameraDataUtil.openCamera(context)
        } else {
            val intent = Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            activity?.startActivityForResult(Intent.createChooser(intent, mStringImageChooserTitle), 200)
        }
    }

    /**
     * Uses the context stored earlier in onCreate, so it must run after that assignment.
     */
    private fun initImageChooser(){
        imageChooserBottomSheet = ImageChooserBottomSheet(
            this.context, imageChooserListener
        )
    }

    /**
     * Listens for the upload service's broadcast and is paired with the unregistering in
     * onDestroyView; with no context, nothing is registered.
     */
    private fun registerUploadReceiver() {
        context?.let {
            val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, intentFilter)
        }
    }

    /**
     * Builds a new sheet on each call with the role's own list plus all three current lists; the
     * last argument picks one of the pending lists by type, and any of them may still be null.
     */
    private fun showShareAssignSheet(type: String?, list: MutableList<Int>?, channelIds: MutableList<Int>?) {
        shareAssignBottomSheet = ShareAssignBottomSheetFragment.newInstance(
            type, "create_group_screen", list,
            null, channelIds, null, 0, leaderIds, memberIds, adminIds,
            if(mMembersLabel == type) pendingMemberIds else if(mAdminLabel == type) pendingLeaderIds else pendingAdminIds)
        shareAssignBottomSheet.setOnSelectionDoneListener(selectionDoneListener)
        shareAssignBottomSheet.show(childFragmentManager, shareAssignBottomSheet.tag)
    }

    /**
     * Lets the sheet read the current user, the organization and the existing users for a role
     * label; an unknown label gets null.
     */
    private val selectionDoneListener = object: ShareAssignBottomSheetFragment.OnSelectionDoneListener {
        override val currentUser: User? get() {
            return user
        }

        override fun getOrganization(): Organization? {
            return organization
        }

        override fun getUsersForScreen(screen: String?): List<User>? {
           return when(screen) {
               mMembersLabel -> memberUsers
               mLeadersLabel -> leaderUsers
               mAdminLabel -> adminUsers
               else -> null
           }
        }

        // 8: leaders, 9: members, 16: admins
        override fun onSelectionDone(preference: Int) {
            // The removed list must be computed before replaceItems, because replaceItems clears
            // and refills the same list object in place. For example, memberIds [1, 2, 3] with a
            // selection of [2, 4] adds [1, 3] to removed and gives memberIds [2, 4]. Earlier removals
            // are kept unless selected again. If selectedUserIds is null, the removed list is left
            // as is and the id list becomes null.
            when(preference) {
                9 -> {
                    ShareAssignBottomSheetFragment.getSelectedUserIds()?.let {
                        removedMemberIds.addAll(excludeSelectedItems(memberIds, it))
                        removedMemberIds.removeAll(it)
                    }
                    memberIds = ShareAssignBottomSheetFragment.getSelectedUserIds()?.let {
                        replaceItems(memberIds, it)
                    }
                    ShareAssignBottomSheetFragment.getSelectedUserIds()?.clear()
                    updateSelectedCountLabels(mMembersLabel)
                }
                // Leaders are queued in removedAdminIds because they are removed with role
                // "admin", while the 16 branch queues admins in removedSubAdminIds.
                8 -> {
                    ShareAssignBottomSheetFragment.getSelectedUserIds()?.let {
                        removedAdminIds.addAll(excludeSelectedItems(leaderIds, it))
                        removedAdminIds.removeAll(it)
                    }
                    leaderIds = ShareAssignBottomSheetFragment.getSelectedUserIds()?.let {
                        replaceItems(leaderIds, it)
                    }
                    ShareAssignBottomSheetFragment.getSelectedUserIds()?.clear()
                    updateSelectedCountLabels(mLeadersLabel)
                }
                16 -> {
                    ShareAssignBottomSheetFragment.getSelectedUserIds()?.let {
                        removedSubAdminIds.addAll(excludeSelectedItems(adminIds, it))
                        removedSubAdminIds.removeAll(it)
                    }
                    adminIds = ShareAssignBottomSheetFragment.getSelectedUserIds()?.let {
                        replaceItems(adminIds, it)
                    }
                    ShareAssignBottomSheetFragment.getSelectedUserIds()?.clear()
                    updateSelectedCountLabels(mAdminLabel)
                }
            }
        }
    }

    /**
     * Sends the removed leaders with role "admin"; an empty queue sends nothing.
     */
    private fun deleteAdmins() {
        if (removedAdminIds.size > 0) {
           var param = LeaderAdminDeleteParam()
            param.role = "admin"
            param.userIds = removedAdminIds
            mCreateGroupPresenter.removeLeaderOrAdmin(param, groupId);
        }
    }

    /**
     * Sends the removed admins with role "sub_admin"; an empty queue sends nothing.
     */
    private fun deleteSubAdmins() {
        if (removedSubAdminIds.size > 0) {
            var param = LeaderAdminDeleteParam()
            param.role = "sub_admin"
            param.userIds = removedSubAdminIds
            mCreateGroupPresenter.removeLeaderOrAdmin(param, groupId);
        }
    }

    /**
     * Members are removed by id alone, with no role parameter, and only when the queue is not
     * empty.
     */
    private fun removeMembers() {
        if (removedMemberIds.size > 0) {
            mCreateGroupPresenter.removeMemberFromGroup(removedMemberIds, groupId);
        }
    }

    /**
     * Order matters: injection gives initViews its presenter, and the receiver is registered only
     * after the views it updates are bound in onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        initViews()
        registerUploadReceiver()
    }

    /**
     * Removes the receiver added in onActivityCreated, so a late upload broadcast no longer
     * reaches this fragment.
     */
    override fun onDestroyView() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver)
        }
        super.onDestroyView()
    }

    /**
     * Create-mode success: every selected id is invited to the new group without filtering against
     * existing users, then the event is posted and the activity closes.
     */
    override fun showSelectedTeam(team: TeamListItem?) {
        groupId = team?.id ?: 0
        inviteAdmins(groupId, leaderIds)
        inviteMembers(groupId, memberIds)
        inviteSubAdmins(groupId, adminIds)
        postGroupModelEvent(team)
        activity?.finish()
    }
    override fun onUsersAdded(userIds: List<Int>, teamId: Int) {
        postGroupUpdateEvent("remove_member", userIds.toMutableList(), null)
    }
    /**
     * A null list posts nothing.
     */
    override fun onUsersRemoved(userIds: List<Int>?, groupId: Int) {
        if (userIds != null) {
            postGroupUpdateEvent("remove_leader", userIds.toMutableList(), null)
        }
    }
    override fun showError(message: String?) {
        showMessage(message)
        mCreateGroupBtn.isEnabled = true
        mCreateGroupBtn.isClickable = true
    }
    /**
     * Null messages are dropped; unlike showError, these leave the save button as it is.
     */
    override fun showWarning(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }
    override fun showInfo(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }
    override fun showToast(message: String?) {

    }

    override fun showCreateError(message: String?) {
        if (message != null) {
            showMessage(message)
        }
    }

    override fun linkChannelToGroup(channelId: Int, groupId: Int) {

    }

    /**
     * Appends each response to the lists for its role: "admin" fills the leaders and "sub_admin"
     * fills the admins, while "member" keeps only users whose roles list or role field, in any
     * case, says member. A second response of the same type appends again, so ids can repeat. Each
     * pending list is rebuilt from scratch for its response type.
     */
    override fun showGroupMembers(groupMemberList: GroupMemberList?) {
        if (groupMemberList != null) {
            if (isNotNull(groupMemberList.groupMember) && isNotNullOrEmpty(groupMemberList?.groupMember?.users)) {
                if ("member" == groupMemberList.reqType) {
                    for (member in groupMemberList.groupMember.users) {
                        if (!member.roles.contains("member") && !"member".equals(member.role, ignoreCase =  true)) {
                            continue
                        }
                        memberIds?.add(member.id)
                        memberUsers.add(member)
                    }
                    updateSelectedCountLabels(mMembersLabel)
                } else if ("sub_admin" == groupMemberList.reqType) {
                    for (member in groupMemberList.groupMember.users) {
                        adminIds?.add(member.id)
                        adminUsers.add(member)
                    }
                    updateSelectedCountLabels(mAdminLabel)
                } else if ("admin" == groupMemberList.reqType) {
                    for (member in groupMemberList.groupMember.users) {
                        leaderIds?.add(member.id)
                        leaderUsers.add(member)
                    }
                    updateSelectedCountLabels(mLeadersLabel)
                }
            }
            if (isNotNull(groupMemberList.pendingMember) && isNotNullOrEmpty(groupMemberList?.pendingMember?.users)) {
                if ("member" == groupMemberList.reqType) {
                    pendingMemberIds = ArrayList<Int>()
                    for (member in groupMemberList?.pendingMember?.users!!) {
                        pendingMemberIds?.add(member.id)
                    }
                } else if ("sub_admin" == groupMemberList.reqType) {
                    pendingLeaderIds = ArrayList<Int>()
                    for (member in groupMemberList?.pendingMember?.users!!) {
                        pendingLeaderIds?.add(member.id)
                    }
                } else if ("admin" == groupMemberList.reqType) {
                    pendingAdminIds = ArrayList<Int>()
                    for (member in groupMemberList?.pendingMember?.users!!) {
                        pendingAdminIds?.add(member.id)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads everything from the host, which must be a CreateGroupActivityV2 or the cast
        // throws. The theme color is parsed only when a user exists, using that user's
        // organization id.
        super.onCreate(savedInstanceState)
        context = activity
        listener = activity as CreateGroupActivityV2
        user = listener?.getUser()
        organization = listener?.getOrganization()
        user?.let {
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    it.organizationId
                )
            )
        }
        // A null group id from the host becomes 0, which initViews treats as unusable in edit
        // mode.
        groupId = listener?.getGroupId() ?: 0
        screenMode = listener?.getScreenType()
        initImageChooser()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ButterKnife binds all the annotated views, strings, colors and drawables here, so none
        // of them may be used before onCreateView.
        val rootView = inflater.inflate(R.layout.create_group_fragment_v2, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    fun onImageSelected(path: String?) {
        // Ignores null paths and media types the organization does not support. Files of 10485760
        // bytes or more get no preview, but the path is still stored and flagged, so the next save
        // uploads it.
        if (isNotNull(path) && OrganizationUtil.isSupportedMediaType(context, path, organization)) {
            if (File(path!!).length() < 10485760L) {
                mGroupImageContainer.visibility = View.VISIBLE
                mGroupImage.setImageBitmap(
                    BitmapFactoryInstrumentation.decodeFile(
                        File(path).absolutePath
                    )
                )

            }
            hasLocalImage = true
            localImagePath = path
        }
    }

    /**
     * Edit-mode success: only ids not among the users loaded at start are invited. For example,
     * memberUsers with ids 1 and 2 and memberIds [2, 5] invite only 5. The event is then posted
     * and the activity closes.
     */
    override fun showTeamUpdated(team: TeamListItem?) {
        groupId = team?.id ?: 0
        leaderIds?.let {
            if(isNotNullOrEmpty(it)) {
                inviteAdmins(groupId, excludeExistingMembers(leaderUsers, it))
            }
        }

        memberIds?.let {
            if(isNotNullOrEmpty(it)) {
                inviteMembers(groupId, excludeExistingMembers(memberUsers, it))
            }
        }

        adminIds?.let {
            if(isNotNullOrEmpty(it)) {
                inviteSubAdmins(groupId, excludeExistingMembers(adminUsers, it))
            }
        }

        postGroupModelEvent(team)
        activity?.finish()
    }

    /**
     * Shows a generic failure and closes the screen without saving anything.
     */
    override fun refreshView() {
        showMessage(mSomethingWentWrong)
        activity?.finish()
    }

    override fun onUpdateResult(isSuccess: Boolean) {

    }

    /**
     * Only in edit mode: the invited ids come back as strings and are parsed with toInt, which
     * throws on non-numeric text, before an "add_member" update event is posted.
     */
    override fun onInviteResult(isSuccess: Boolean, mGroupMember: InviteUserGroup) {
        if ("edit_group_screen" == screenMode && mGroupMember.userIds != null) {
            val addedMemberIds: MutableList<Int> = ArrayList()
            for (userIdStr in mGroupMember.userIds) {
                addedMemberIds.add(userIdStr.toInt())
            }
            postGroupUpdateEvent("add_member", addedMemberIds, null)
        }
    }

    /**
     * Needs a user for the organization id passed to SystemUtil; without one, nothing is
     * requested.
     */
    private fun requestCameraPermission(){
        user?.let {
            SystemUtil.requestPermissionWithRationale(
                context,
                activity,
                Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg,
                mGrant,
                mCancelMsg,
                it.organizationId
            )
        }
    }

    private fun requestStoragePermission() {
        user?.let {
            SystemUtil.requestPermissionWithRationale(
                context, activity,
                Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg,
                mGrant, mCancelMsg, it.organizationId
            )
        }
    }

    /**
     * Tells EventBus subscribers whether the team was created or edited, as decided by screenMode.
     */
    private fun postGroupModelEvent(team: TeamListItem?) {
        val event = GroupModelEvent()
        event.team = team
        event.action = if ("edit_group_screen" == screenMode) GroupModelEvent.GroupAction.EDIT else GroupModelEvent.GroupAction.CREATE
        EventBus.getDefault().post(event)
    }

    /**
     * Sends one invitation with role "member" for all ids, converted to strings; a null or empty
     * list sends nothing.
     */
    private fun inviteMembers(teamId: Int, memberIds: MutableList<Int>?) {
        if (memberIds != null && isNotNullOrEmpty(memberIds)) {
            val inviteUserGroup = InviteUserGroup()
            inviteUserGroup.roles = "member"
            val strIds: ArrayList<String> = ArrayList()
            for (id in memberIds) {
                strIds.add(id.toString())
            }
            inviteUserGroup.userIds = strIds
            mCreateGroupPresenter.sendInvitation(teamId, inviteUserGroup)
        }
    }

    /**
     * Same as inviteMembers with role "admin", and it is called with the leader ids.
     */
    private fun inviteAdmins(teamId: Int, leaderIds: MutableList<Int>?) {
        if (leaderIds != null && isNotNullOrEmpty(leaderIds)) {
            val inviteUserGroup = InviteUserGroup()
            inviteUserGroup.roles = "admin"
            val strIds: ArrayList<String> = ArrayList()
            for (id in leaderIds) {
                strIds.add(id.toString())
            }
            inviteUserGroup.userIds = strIds
            mCreateGroupPresenter.sendInvitation(teamId, inviteUserGroup)
        }
    }

    /**
     * Same as inviteMembers with role "sub_admin", and it is called with the admin ids.
     */
    private fun inviteSubAdmins(teamId: Int, adminIds: MutableList<Int>?) {
        if (adminIds != null && isNotNullOrEmpty(adminIds)) {
            val inviteUserGroup = InviteUserGroup()
            inviteUserGroup.roles = "sub_admin"
            val strIds: ArrayList<String> = ArrayList()
            for (id in adminIds) {
                strIds.add(id.toString())
            }
            inviteUserGroup.userIds = strIds
            mCreateGroupPresenter.sendInvitation(teamId, inviteUserGroup)
        }
    }

    /**
     * Keeps selectedIds in their order and drops those already present; a null alreadyMembers
     * returns an empty list rather than all the selected ids.
     */
    private fun excludeExistingMembers(
        alreadyMembers: MutableList<User>?,
        selectedIds: MutableList<Int>
    ): MutableList<Int> {
        val filteredList = mutableListOf<Int>()
        alreadyMembers?.let { _ ->
            val listOfExistingMemberIds = mutableListOf<Int>()
            for (user: User in alreadyMembers) {
                listOfExistingMemberIds.add(user.id)
            }
            for (id: Int in selectedIds) {
                if (!listOfExistingMemberIds.contains(id)) {
                    filteredList.add(id)
                }
            }
        }
        return filteredList
    }

    /**
     * Returns the ids in originalItems that are not selected, in their original order; for
     * example, [5, 6] against an empty selection gives [5, 6], and a null originalItems gives an
     * empty list.
     */
    private fun excludeSelectedItems(
        originalItems: MutableList<Int>?,
        selectedItems: MutableList<Int>
    ): MutableList<Int> {
        val filteredList = mutableListOf<Int>()
        originalItems?.let { _ ->
            for (id: Int in originalItems) {
                if (!selectedItems.contains(id)) {
                    filteredList.add(id)
                }
            }
        }
        return filteredList
    }

    /**
     * Overwrites originalItems in place and returns that same list, so callers keep their object;
     * with a null originalItems it returns null and the selection is lost, and an empty selection
     * just clears the list.
     */
    private fun replaceItems(
        originalItems: MutableList<Int>?,
        selectedItems: MutableList<Int>
    ): MutableList<Int>? {
        if (isNotNullOrEmpty(selectedItems)) {
            originalItems?.clear()
            for (id: Int in selectedItems) {
                originalItems?.add(id)
            }
        } else {
            originalItems?.clear()
        }
        return originalItems
    }

    /**
     * position carries groupId; memberNames holds the ids as strings and is set only when there
     * are ids.
     */
    private fun postGroupUpdateEvent(type: String, userIds: MutableList<Int>?, channelId: Int?) {
        val groupDetailUpdateEvent = GroupDetailUpdateEvent()
        groupDetailUpdateEvent.position = groupId
        groupDetailUpdateEvent.type = type
        groupDetailUpdateEvent.memberIds = userIds
        if (isNotNullOrEmpty(userIds)) {
            val memberNames = ArrayList<String>()
            for (userId in userIds!!) {
                memberNames.add(userId.toString())
            }
            groupDetailUpdateEvent.memberNames = memberNames
        }
        groupDetailUpdateEvent.channelId = channelId
        EventBus.getDefault().post(groupDetailUpdateEvent)
    }

    /**
     * Text is trimmed and then HTML-escaped. Privacy comes from the open radio alone, so an
     * unchecked open radio means private. Content sharing checked means anyone can post, and the
     * image url is filled only after a completed upload.
     */
    private fun buildPostTeam(): PostTeam {
        val postTeam = PostTeam()
        postTeam.name = HtmlUtils.escapeHtml(mGroupTitleEditText.getText().toString().trim())
        postTeam.description = HtmlUtils.escapeHtml(mGroupDescriptionEditText.text.toString().trim())
        postTeam.autoAssignContent = mAutoAssignCheckBox.isChecked
        postTeam.isPrivate = !mGroupOpenRadioBtn.isChecked
        postTeam.isMandatory = mMandatoryRadioButton.isChecked
        postTeam.onlyAdminCanPost = !mContentSharingCheckBox.isChecked
        postTeam.image = buildFilestack().url
        return postTeam
    }

    /**
     * This fragment calls getUser, getOrganization, getGroupId and getScreenType, once each in
     * onCreate.
     */
    interface CreateGroupFragmentListener {
        fun getSettings(): CreateOrEditChannelSettings?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getScreenType(): String?
        fun getGroupId(): Int?
        fun updateSettings(settings: CreateOrEditChannelSettings?)
        fun openImageCropper(imageView: AppCompatImageView)
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads its state from the host activity in onCreate.
         */
        fun newInstance(): CreateGroupFragmentV2 {
            return CreateGroupFragmentV2()
        }
    }
}
