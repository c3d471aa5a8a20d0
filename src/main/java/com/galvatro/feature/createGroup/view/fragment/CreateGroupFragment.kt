/*
 * Drives a form screen that either creates a group or, when the host reports the edit screen name,
 * loads and updates an existing one. The host activity supplies the user, organization, group id
 * and settings in onCreate. Views are bound in onCreateView, and in onActivityCreated the
 * presenter is injected and, in edit mode, asked for the group's details and members. Leader,
 * member and channel choices come back from a shared bottom sheet and are kept as id lists, plus
 * lists of ids removed since loading. On submit, a chosen image is first uploaded through a
 * service whose broadcast re-enters the submit method; the team is then posted, and once the
 * presenter reports the saved team, invitations, channel links and update events follow before the
 * activity finishes.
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
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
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
import com.galvatro.domain.model.AddChannelInGroupModel
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.GroupChannelFollowing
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
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity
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
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import de.greenrobot.event.EventBus

import java.io.File

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Implements CreateGroupView so the presenter can push results back. All form state lives in the
 * mutable fields below, which are shared by the click handlers, the sheet listener, the upload
 * receiver and the presenter callbacks.
 */
@Instrumented
class CreateGroupFragment : LoadDataFragment(), CreateGroupView {

    /**
     * Built in onCreate from the stored context. The image container click shows it, and it is
     * dismissed after either option is picked.
     */
    private var imageChooserSheet: ImageChooserBottomSheet? = null
    /**
     * Read by launchImagePicker once permissions pass: true opens the camera, false opens a
     * gallery chooser.
     */
    private var useCamera = true
    /**
     * Taken from the host in onCreate, or 0 if the host returns null. showSelectedTeam and
     * showTeamUpdated replace it with the saved team's id, so events posted afterwards carry that
     * id.
     */
    private var groupId = 0
    /**
     * Compared against the literal edit screen name in several places; any other value, including
     * null, is treated as create mode.
     */
    private var screenName: String? = null
    /**
     * Recreated on every selection click, so only the sheet opened last is held here.
     */
    private lateinit var shareAssignSheet: ShareAssignBottomSheetFragment
    /**
     * Set together with selection by the upload receiver when a completed upload broadcast
     * arrives. buildFilestack fills the image record only when both are present.
     */
    private var fileLink: FileLink? = null
    private var selection: Selection? = null
    /**
     * Current selections. In edit mode, leaderIds is seeded from the team owners, memberIds from
     * the member list and channelIds from the followed channels. The sheet listener overwrites
     * these lists in place.
     */
    var leaderIds: MutableList<Int>? = ArrayList()
    var memberIds: MutableList<Int>? = ArrayList()
    /**
     * Stays null until showGroupMembers finds pending users; after that it is passed to the sheet
     * on every open.
     */
    var pendingMemberIds: ArrayList<Int>? = null
    var channelIds: MutableList<Int>? = ArrayList()
    /**
     * Users already in the group when editing. They answer the sheet's user lookups and are used
     * to drop already-present ids before invitations are sent in showTeamUpdated.
     */
    var allMembers: MutableList<User> = ArrayList()
    var allLeaders: MutableList<User> = ArrayList()
    /**
     * Ids dropped since loading. The sheet listener replaces these lists on each confirm, while
     * the clear icons append to them. In edit mode they drive the removal calls made after
     * editGroup.
     */
    var removedMemberIds: MutableList<Int> = ArrayList()
    var removedLeaderIds: MutableList<Int> = ArrayList()
    var removedChannelIds: MutableList<Int> = ArrayList()
    /**
     * Set to the host activity in onCreate and used as the Context for broadcasts, permissions,
     * the upload service and image loading.
     */
    private var context: Context? = null
    private var listener: CreateGroupFragmentListener? = null
    private var unbinder: Unbinder? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    /**
     * True from the moment a supported image is applied until the upload receiver reports
     * completion. It decides whether submit uploads first or posts directly.
     */
    private var imageSelected: Boolean = false
    /**
     * Path of the picked image, read by uploadSelectedImage to build the upload selection.
     */
    private var imagePath: String? = null
    /**
     * A fresh settings object created in onCreate. populateTeamData fills its curate flags from
     * the loaded team and hands it back to the host.
     */
    private var channelSettings: CreateOrEditChannelSettings? = null
    private var teamItem: TeamListItem? = null
    /**
     * Organization primary color used to tint the radio buttons; it stays 0 if onCreate finds no
     * current user.
     */
    private var themeColor = 0

    /**
     * Both options set useCamera before the permission check, because checkCameraPermission ends
     * in launchImagePicker, which reads that flag.
     */
    private val imageChooserListener = object :
        ImageChooserBottomSheet.ImageChooserBottomSheetListener {
        override fun onClickCameraOption() {
            useCamera = true
            checkCameraPermission()
            imageChooserSheet?.dismiss()
        }

        override fun onClickGalleryOption() {
            useCamera = false
            checkCameraPermission()
            imageChooserSheet?.dismiss()
        }
    }

    /**
     * Handles upload broadcasts; it is registered in onActivityCreated. A complete status stores
     * the result and calls createGroupButtonClick again. Because imageSelected is then false, that
     * second call goes straight to create or edit and builds the image from the stored link.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")
            // The comparison ignores case. A null status, or any status other than complete, takes
            // the failure branch.
            if ("complete".equals(status, ignoreCase = true)) {
                // A completion broadcast that arrives while no image is pending is ignored, so it
                // cannot trigger a second submit.
                if (imageSelected) {
                    selection = intent.getParcelableExtra<Selection>("selection")
                    fileLink = intent.getSerializableExtra("fileLink")
                            as FileLink
                    // Must be cleared before re-entering submit; otherwise createGroupButtonClick
                    // would start another upload.
                    imageSelected = false
                    createGroupButtonClick()
                }
            } else {
                // The button is re-enabled here because createGroupButtonClick disabled it before
                // the upload began.
                showMessage(mUploadFailureMessage)
                hideLoading()
                mAppCompatButtonCreateGroupCreateGroupButton.setEnabled(true)
                mAppCompatButtonCreateGroupCreateGroupButton.setClickable(true)
            }
        }
    }

    /**
     * Receives results from the shared bottom sheet. It exposes the current user and organization,
     * and returns the preloaded leaders or members when the sheet asks by label; for any other
     * label it returns null.
     */
    private val selectionDoneListener = object : ShareAssignBottomSheetFragment.OnSelectionDoneListener {
        override val currentUser: User?
            get() = this@CreateGroupFragment.currentUser

        override fun getOrganization(): Organization?
            = this@CreateGroupFragment.organization

        override fun getUsersForScreen(type: String?): List<User>? {
            return when {
                type == mMembersLabel -> allMembers
                type == mLeadersLabel -> allLeaders
                else -> null
            }
        }

        // Each branch works in three steps: compute the removed ids, copy the sheet's selection
        // into the kept list, then clear the sheet's static list so the next open starts empty.
        // Example: channelIds [1,2,3] with a sheet selection of [2,4] gives removedChannelIds
        // [1,3] and channelIds [2,4].
        override fun onSelectionDone(type: Int) {
            // 3: channels, 8: leaders, 9: members
            when (type) {
                3 -> {
                    // This must run before syncSelectedIds, which clears and refills the same
                    // list. If run afterwards, the two lists would match and nothing would count
                    // as removed.
                    removedChannelIds = ShareAssignBottomSheetFragment.getChannelIds()?.let {
                        excludeSelectedIds(channelIds, it)
                    } ?: ArrayList()
                    channelIds = ShareAssignBottomSheetFragment.getChannelIds()?.let {
                        syncSelectedIds(channelIds, it)
                    }
                    ShareAssignBottomSheetFragment.getChannelIds()?.clear()
                    updateSelectedCountLabel(mChannelLabel)
                }
                8 -> {
                    // Leaders and members both read getSelectedUserIds, so only the type code
                    // decides which list is updated.
                    removedLeaderIds = ShareAssignBottomSheetFragment.getSelectedUserIds()?.let {
                        excludeSelectedIds(leaderIds, it)
                    } ?: ArrayList()
                    leaderIds = ShareAssignBottomSheetFragment.getSelectedUserIds()?.let {
                        syncSelectedIds(leaderIds, it)
                    }
                    ShareAssignBottomSheetFragment.getSelectedUserIds()?.clear()
                    updateSelectedCountLabel(mLeadersLabel)
                }
                9 -> {
                    removedMemberIds = ShareAssignBottomSheetFragment.getSelectedUserIds()?.let {
                        excludeSelectedIds(memberIds, it)
                    } ?: ArrayList()
                    memberIds = ShareAssignBottomSheetFragment.getSelectedUserIds()?.let {
                        syncSelectedIds(memberIds, it)
                    }
                    ShareAssignBottomSheetFragment.getSelectedUserIds()?.clear()
                    updateSelectedCountLabel(mMembersLabel)
                }
            }
        }
    }

    /**
     * Bound by ButterKnife in onCreateView. These views are valid only between that call and the
     * unbind in onDestroyView.
     */
    @BindView(R.id.appCompatButton_createGroup_createGroupButton)
    lateinit var mAppCompatButtonCreateGroupCreateGroupButton: AppCompatButton
    @BindView(R.id.appCompatEditText_createGroup_groupDescriptionEditText)
    lateinit var mAppCompatEditTextCreateGroupGroupDescriptionEditText: AppCompatEditText
    @BindView(R.id.appCompatEditText_createGroup_groupTitleEditText)
    lateinit var mAppCompatEditTextCreateGroupGroupTitleEditText: AppCompatEditText
    @BindView(R.id.appCompatImageView_createGroup_cameraClick)
    lateinit var mAppCompatImageViewCreateGroupCameraClick: AppCompatImageView
    @BindView(R.id.appCompatImageView_createGroup_cameraIconContainer)
    lateinit var mAppCompatImageViewCreateGroupCameraIconContainer: AppCompatImageView
    @BindView(R.id.appCompatImageView_createGroup_clearChannelIcon)
    lateinit var mAppCompatImageViewCreateGroupClearChannelsIcon: AppCompatImageView
    @BindView(R.id.appCompatImageView_createGroup_clearLeadersIcon)
    lateinit var mAppCompatImageViewCreateGroupClearLeadersIcon: AppCompatImageView
    @BindView(R.id.appCompatImageView_createGroup_clearMembersIcon)
    lateinit var mAppCompatImageViewCreateGroupClearMembersIcon: AppCompatImageView
    @BindView(R.id.appCompatRadioButton_createGroup_groupLeadersRadioButton)
    lateinit var mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton: AppCompatRadioButton
    @BindView(R.id.appCompatRadioButton_createGroup_groupMemberssRadioButton)
    lateinit var mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton: AppCompatRadioButton
    @BindView(R.id.appCompatRadioButton_createGroup_groupTypeMandatoryGroup)
    lateinit var mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup: AppCompatRadioButton
    @BindView(R.id.appCompatRadioButton_createGroup_groupTypeOpenGroup)
    lateinit var mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup: AppCompatRadioButton
    @BindView(R.id.appCompatTextView_createGroup_channelSelectView)
    lateinit var mAppCompatTextViewCreateGroupChannelSelectView: AppCompatTextView
    @BindView(R.id.appCompatTextView_createGroup_descriptionWordsCountLabel)
    lateinit var mAppCompatTextViewCreateGroupDescriptionWordsCountLabel: AppCompatTextView
    @BindView(R.id.appCompatTextView_createGroup_groupTypeClear)
    lateinit var mAppCompatTextViewCreateGroupGroupTypeClear: AppCompatTextView
    @BindView(R.id.appCompatTextView_createGroup_leaderSelectView)
    lateinit var mAppCompatTextViewCreateGroupLeaderSelectView: AppCompatTextView
    @BindView(R.id.appCompatTextView_createGroup_memberSelectView)
    lateinit var mAppCompatTextViewCreateGroupMemberSelectView: AppCompatTextView
    @BindView(R.id.appCompatTextView_createGroup_titleWordsCountLabel)
    lateinit var mAppCompatTextViewCreateGroupTitleWordsCountLabel: AppCompatTextView
    /**
     * Strings, colors and drawables are bound from resources in the same ButterKnife call as the
     * views.
     */
    @BindString(R.string.image_chooser_title)
    lateinit var mStringImageChooserTitle: String
    @BindString(R.string.invite_success_msg)
    lateinit var mInviteSuccessMsg: String
    /**
     * The leader, member and channel label strings also act as keys. updateSelectedCountLabel and
     * the sheet listener choose their branch by comparing against them.
     */
    @BindString(R.string.home_actionbar_title_channel)
    @JvmField
    var mChannelLabel: String? = null
    @BindString(R.string.cancel)
    @JvmField
    var mCancelMsg: String? = null
    @BindString(R.string.camera_permission_denied)
    @JvmField
    var mCameraPermissionDeniedMsg: String? = null
    @BindColor(R.color.grey)
    @JvmField
    var mGrayColor: Int = 0
    @BindDrawable(R.drawable.create_group_active_button_drawable)
    @JvmField
    var mActiveGroupButtomColorBg: Drawable? = null
    @BindString(R.string.external_storage_permission_denied)
    @JvmField
    var mExternalStoragePermissionDeniedMsg: String? = null
    @BindString(R.string.grant)
    @JvmField
    var mGrant: String? = null
    @BindDrawable(R.drawable.create_group_button_drawable)
    @JvmField
    var mInActiveGroupButtomColorBg: Drawable? = null
    @BindString(R.string.leaders_label)
    @JvmField
    var mLeadersLabel: String? = null
    @BindString(R.string.members_label)
    @JvmField
    var mMembersLabel: String? = null
    @BindString(R.string.permission_denied_message)
    @JvmField
    var mPermissionDeniedMessage: String? = null
    @BindString(R.string.select_text)
    @JvmField
    var mSelectText: String? = null
    @BindString(R.string.total_selected_text)
    @JvmField
    var mTotalSelectedText: String? = null
    @BindString(R.string.profile_update)
    @JvmField
    var mUpdateStr: String? = null
    @BindString(R.string.some_thing_wrong_message)
    @JvmField
    var mUploadFailureMessage: String? = null
    @BindString(R.string.something_went_wrong)
    lateinit var mSomethingWentWrong: String
    /**
     * Injected in injectDependencies after the views are bound. onDestroyView checks that it is
     * initialized before unsubscribing.
     */
    @Inject
    lateinit var mCreateGroupPresenter: CreateGroupPresenter

    companion object {

        /**
         * Takes no arguments; all inputs come from the host listener in onCreate.
         */
        fun newInstance(): CreateGroupFragment {
            return CreateGroupFragment()
        }
    }

    /**
     * Casts the host to CreateGroupActivity, so any other host activity throws ClassCastException
     * here. In create mode the host receives a fresh settings object at once; in edit mode it
     * receives one only after populateTeamData fills it from the loaded team.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        listener = context as CreateGroupActivity
        currentUser = listener?.getCurrentUser()
        organization = listener?.getOrganization()
        if (currentUser != null) {
            // Parses the organization's primary color string for the user's organization. The
            // result is used only to tint the radios.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, (currentUser as User).organizationId))
        }
        groupId = listener?.getGroupId() ?: 0
        screenName = listener?.getScreenName()
        channelSettings = CreateOrEditChannelSettings()
        if ("edit_group_screen" != screenName) {
            channelSettings?.let {
                listener?.saveChannelSettings(it)
            }
        }
        initImageChooser()
    }

    /**
     * Runs after injection because edit mode calls the presenter here. The title is capped at 150
     * characters and the description at 2000; the count labels start at zero and are updated by
     * the text watchers.
     */
    private fun setupInputFields() {
        mAppCompatEditTextCreateGroupGroupDescriptionEditText.setImeOptions(EditorInfo.IME_ACTION_DONE)
        mAppCompatEditTextCreateGroupGroupDescriptionEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        mAppCompatEditTextCreateGroupGroupTitleEditText.setImeOptions(EditorInfo.IME_ACTION_GO)
        mAppCompatEditTextCreateGroupGroupTitleEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        mAppCompatEditTextCreateGroupGroupTitleEditText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(150)))
        mAppCompatEditTextCreateGroupGroupDescriptionEditText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(2000)))
        val separator = File.separator
        // On Android File.separator is '/', so the label reads 0/150.
        mAppCompatTextViewCreateGroupTitleWordsCountLabel.setText("0$separator" + "150")
        mAppCompatTextViewCreateGroupDescriptionWordsCountLabel.setText("0$separator" + "2000")

        CompatUtils.setButtonTint(themeColor, mGrayColor, mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton)
        CompatUtils.setButtonTint(themeColor, mGrayColor, mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton)
        CompatUtils.setButtonTint(themeColor, mGrayColor, mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup)
        CompatUtils.setButtonTint(themeColor, mGrayColor, mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup)

        mAppCompatButtonCreateGroupCreateGroupButton.setBackground(createButtonBackground())
        bindClickListeners()
        // In edit mode it asks the presenter for the group's details and its member list. A
        // groupId of 0 or less skips the detail request and shows the failure message, but the
        // member request is still sent.
        if ("edit_group_screen" == screenName) {
            if (groupId > 0) {
                mCreateGroupPresenter.getGroupDetails(groupId, false)
            } else {
                showMessage(mUploadFailureMessage)
            }
            mCreateGroupPresenter.getGroupMemberList(
                (
                    if (currentUser == null
                    ) {
                        // With no current user, the first argument sent is 0.
                        0
                    } else {
                        (currentUser as User).uid
                    }
                    ),
                groupId, 100, 0, false, "member"
            )
        }
    }

    /**
     * Makes the two group-type radios exclusive by hand and shows the clear link once either is
     * picked. clearGroupTypeClick hides the link and unchecks both.
     */
    private fun bindClickListeners() {
        mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.setOnClickListener { view: View? ->
            mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.isChecked = false
            mAppCompatTextViewCreateGroupGroupTypeClear.visibility = View.VISIBLE
        }
        mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.setOnClickListener { view: View? ->
            mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.isChecked = false
            mAppCompatTextViewCreateGroupGroupTypeClear.visibility = View.VISIBLE
        }
    }

    /**
     * The inactive drawable is tinted with the organization's primary color, using organization id
     * 0 when no organization is known. The active drawable is used untinted.
     */
    private fun createButtonBackground(): StateListDrawable {
        val disabledDrawable = DrawableUtil.tintDrawable(
            mInActiveGroupButtomColorBg,
            Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0)
            )
        )
        return DrawableUtil.getStateListDrawable(disabledDrawable, mActiveGroupButtomColorBg)
    }

    /**
     * Both image options pass through here. On Android 13 and above, it requests the camera and
     * all three media permissions if video, image or audio read access is missing. On Android 6 to
     * 12 it asks for camera and then storage, one per call, with a rationale. Below that it opens
     * the picker at once. Whenever a request is made, the method returns without opening the
     * picker.
     */
    fun checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(), permissions,
                    2
                )
                return
            } else if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(), permissions,
                    2
                )
                return
            } else if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    requireActivity(), permissions,
                    2
                )
                return
            }
            launchImagePicker()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isNotNull(context)) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
            ) {
                requestCameraPermission()
                return
            }
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
                return
            }
            launchImagePicker()
        } else {
            launchImagePicker()
        }
    }

    /**
     * Sends no request when there is no current user, since the organization id passed for the
     * dialog comes from that user.
     */
    private fun requestCameraPermission() {
        currentUser?.let {
            SystemUtil.requestPermissionWithRationale(
                context, activity,
                Manifest.permission.CAMERA,
                SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg, mGrant, mCancelMsg,
                it.organizationId
            )
        }
    }

    /**
     * Same pattern as the camera request, applied to read access for external storage.
     */
    private fun requestStoragePermission() {
        currentUser?.let {
            SystemUtil.requestPermissionWithRationale(
                context, activity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                SystemUtil.STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, it.organizationId
            )
        }
    }

    /**
     * The gallery chooser is started from the host activity, so its result arrives in the
     * activity's onActivityResult, not this fragment's. The camera path hands off to
     * CameraDataUtil with the stored context.
     */
    private fun launchImagePicker() {
        if (useCamera) {
            CameraDataUtil.openCamera(context)
        } else {
            val intent = Intent()
            intent.setType("image/*")
            intent.setAction("android.intent.action.GET_CONTENT")
            activity?.startActivityForResult(
                Intent.createChooser(intent, mStringImageChooserTitle),
                200
            )
        }
    }

    /**
     * Both watchers recompute the button state from both fields, so the button is enabled only
     * when the trimmed title and the trimmed description are both non-empty. Example: a title of '
     * Hi ' gives a count of 2 and the label 2/150.
     */
    @OnTextChanged(R.id.appCompatEditText_createGroup_groupTitleEditText)
    fun onTextChangeGroupTitleEditView() {
        val title = mAppCompatEditTextCreateGroupGroupTitleEditText.getText().toString().trim()
        val description = mAppCompatEditTextCreateGroupGroupDescriptionEditText.getText().toString().trim()
        val count = title.length
        mAppCompatButtonCreateGroupCreateGroupButton.setEnabled(description.isNotEmpty() && title.isNotEmpty())
        mAppCompatButtonCreateGroupCreateGroupButton.setClickable(description.isNotEmpty() && title.isNotEmpty())
        // The length filter already caps the raw text at 150, and trimming only shortens it, so
        // this guard only keeps the label within range.
        if (count <= 150) {
            val separator = File.separator
            mAppCompatTextViewCreateGroupTitleWordsCountLabel.setText("" + count + separator + "150")
        }
    }

    /**
     * Mirrors the title watcher, using the 2000-character limit and its own label.
     */
    @OnTextChanged(R.id.appCompatEditText_createGroup_groupDescriptionEditText)
    fun onTextChangeGroupDescriptionEditView() {
        val title = mAppCompatEditTextCreateGroupGroupTitleEditText.getText().toString().trim()
        val description = mAppCompatEditTextCreateGroupGroupDescriptionEditText.getText().toString().trim()
        val count = description.length
        mAppCompatButtonCreateGroupCreateGroupButton.setEnabled(description.isNotEmpty() && title.isNotEmpty())
        mAppCompatButtonCreateGroupCreateGroupButton.setClickable(description.isNotEmpty() && title.isNotEmpty())
        if (count <= 2000) {
            val separator = File.separator
            mAppCompatTextViewCreateGroupDescriptionWordsCountLabel.setText("" + count + separator + "2000")
        }
    }

    @OnClick(R.id.appCompatImageView_createGroup_cameraIconContainer)
    fun updateChannelImageClick() {
        imageChooserSheet?.show()
    }

    /**
     * The sheet opens with the current ids so it can preselect them. The leader list, the member
     * list and the pending members are passed along on every open.
     */
    @OnClick(R.id.appCompatTextView_createGroup_leaderSelectView)
    fun selectLeadersClick() {
        showShareAssignSheet(mLeadersLabel, leaderIds, null)
    }

    @OnClick(R.id.appCompatTextView_createGroup_memberSelectView)
    fun selectMembersClick() {
        showShareAssignSheet(mMembersLabel, memberIds, null)
    }

    @OnClick(R.id.appCompatTextView_createGroup_groupTypeClear)
    fun clearGroupTypeClick() {
        mAppCompatTextViewCreateGroupGroupTypeClear.visibility = View.GONE
        mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.isChecked = false
        mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.isChecked = false
    }

    /**
     * Channels go into the sheet's channel slot, and the user slot is left null.
     */
    @OnClick(R.id.appCompatTextView_createGroup_channelSelectView)
    fun selectChannelClick() {
        showShareAssignSheet(mChannelLabel, null, channelIds)
    }

    /**
     * Moves every current id into the removed list before emptying, so an edit submit sends
     * removals for them. The label then falls back to the select text.
     */
    @OnClick(R.id.appCompatImageView_createGroup_clearLeadersIcon)
    fun clearLeadersList() {
        leaderIds?.let { removedLeaderIds.addAll(it) }
        leaderIds = ArrayList()
        updateSelectedCountLabel(mLeadersLabel)
    }

    @OnClick(R.id.appCompatImageView_createGroup_clearMembersIcon)
    fun clearMemberssList() {
        memberIds?.let { removedMemberIds.addAll(it) }
        memberIds = ArrayList()
        updateSelectedCountLabel(mMembersLabel)
    }

    @OnClick(R.id.appCompatImageView_createGroup_clearChannelIcon)
    fun clearChannelList() {
        channelIds?.let { removedChannelIds.addAll(it) }
        channelIds = ArrayList()
        updateSelectedCountLabel(mChannelLabel)
    }

    /**
     * Builds a new sheet each time, keyed by the label and the create-group screen name. The
     * selection listener is attached before the sheet is shown so that results reach
     * onSelectionDone.
     */
    private fun showShareAssignSheet(label: String?, userList: List<Int>?, channelList: List<Int>?) {
        shareAssignSheet = ShareAssignBottomSheetFragment.newInstance(
            label,
            "create_group_screen",
            userList, null, channelList,
            null, 0, leaderIds, memberIds, null, pendingMemberIds
        )

        shareAssignSheet.setOnSelectionDoneListener(selectionDoneListener)
        shareAssignSheet.show(childFragmentManager, shareAssignSheet.tag)
    }

    override fun onUpdateResult(isSuccess: Boolean) {}

    /**
     * Chooses the list to show by comparing the type with the label strings; a null type or a
     * missing format string leaves the views unchanged. A non-empty list shows its size in the
     * total-selected format, in bold, with the clear icon. An empty list resets to the select text
     * and hides the icon, and a null list changes nothing.
     */
    private fun updateSelectedCountLabel(type: String?) {
        if (type == null) {
            return
        }
        val totalSelectedText = mTotalSelectedText ?: return

        when {
            mLeadersLabel == type -> {
                leaderIds?.let { list ->
                    if (list.size > 0) {
                        mAppCompatTextViewCreateGroupLeaderSelectView.text = String.format(totalSelectedText, list.size)
                        mAppCompatTextViewCreateGroupLeaderSelectView.setTypeface(null, Typeface.BOLD)
                        mAppCompatImageViewCreateGroupClearLeadersIcon.visibility = View.VISIBLE
                    } else {
                        mAppCompatTextViewCreateGroupLeaderSelectView.text = mSelectText
                        mAppCompatTextViewCreateGroupLeaderSelectView.setTypeface(null, Typeface.NORMAL)
                        mAppCompatImageViewCreateGroupClearLeadersIcon.visibility = View.GONE
                    }
                }
            }
            mMembersLabel == type -> {
                memberIds?.let { list ->
                    if (list.size > 0) {
                        mAppCompatTextViewCreateGroupMemberSelectView.text = String.format(totalSelectedText, list.size)
                        mAppCompatTextViewCreateGroupMemberSelectView.setTypeface(null, Typeface.BOLD)
                        mAppCompatImageViewCreateGroupClearMembersIcon.visibility = View.VISIBLE
                    } else {
                        mAppCompatTextViewCreateGroupMemberSelectView.text = mSelectText
                        mAppCompatTextViewCreateGroupMemberSelectView.setTypeface(null, Typeface.NORMAL)
                        mAppCompatImageViewCreateGroupClearMembersIcon.visibility = View.GONE
                    }
                }
            }
            mChannelLabel == type -> {
                channelIds?.let { list ->
                    if (list.size > 0) {
                        mAppCompatTextViewCreateGroupChannelSelectView.text = String.format(totalSelectedText, list.size)
                        mAppCompatTextViewCreateGroupChannelSelectView.setTypeface(null, Typeface.BOLD)
                        mAppCompatImageViewCreateGroupClearChannelsIcon.visibility = View.VISIBLE
                    } else {
                        mAppCompatTextViewCreateGroupChannelSelectView.text = mSelectText
                        mAppCompatTextViewCreateGroupChannelSelectView.setTypeface(null, Typeface.NORMAL)
                        mAppCompatImageViewCreateGroupClearChannelsIcon.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Binds ButterKnife to the inflated view; the unbinder is released in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.create_group_fragment, container, false).apply {
                unbinder = ButterKnife.bind(this@CreateGroupFragment, this)
            }

    /**
     * Order matters here. Injection sets the presenter and its view before setupInputFields may
     * call it, and the receiver is registered before any upload can start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupInputFields()
        registerUploadReceiver()
    }

    /**
     * Each teardown step sits in one try block. A throwable from any step skips the steps after it
     * and is only logged, never rethrown, and only when the data-layer flag is on.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        try {
            if (this::mCreateGroupPresenter.isInitialized) {
                mCreateGroupPresenter.unsubscribe()
            }
            context?.let {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver)
            }
            if (unbinder != null) {
                unbinder?.unbind()
            }
        } catch (te: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + te.message)
            }
        }
    }

    /**
     * Gets the component from the host and sets this fragment as the presenter's view; the
     * presenter must not be used before this runs.
     */
    private fun injectDependencies() {
        getComponent(CreateGroupComponent::class.java).injectCreateGroupFragment(this@CreateGroupFragment)
        mCreateGroupPresenter.setView(this@CreateGroupFragment)
    }

    private fun initImageChooser() {
        imageChooserSheet = ImageChooserBottomSheet(context, imageChooserListener)
    }

    /**
     * Only broadcasts with the upload action reach uploadReceiver. If context is null, nothing is
     * registered.
     */
    private fun registerUploadReceiver() {
        context?.let {
            val intentFilter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, intentFilter)
        }
    }

    /**
     * Builds a one-item selection list from imagePath when an image is pending, configures the
     * upload client for the current user and starts the service. In this class, hideLoading is
     * called only in the receiver's failure branch.
     */
    private fun uploadSelectedImage() {
        showLoading()
        // Expects imagePath to be set; applyImagePath sets it together with imageSelected.
        val file = File(imagePath)
        val selectionList: ArrayList<Selection> = ArrayList()
        val selection1 = if (imageSelected) ImageUtil.getSelectionFromFile(file) else null
        selection1?.let {
            selectionList.add(it)
        }
        Util.initializeClient(FilestackUtil.getConfig(context, currentUser), null)
        startUploadService(selectionList)
    }

    /**
     * Passes the list under the selectionList extra and starts UploadService with the stored
     * context.
     */
    private fun startUploadService(selections: ArrayList<Selection>) {
        val intent = Intent(context, UploadService::class.java)
        intent.putExtra("selectionList", selections)
        context?.startService(intent)
    }

    /**
     * Runs twice when an image is picked: first to start the upload, then again from
     * uploadReceiver after completion. In edit mode the edit call and the three removal calls are
     * issued together, without waiting on one another. Every branch disables the button. It is
     * re-enabled by showError, populateTeamData, a text change or the upload failure branch.
     */
    @OnClick(R.id.appCompatButton_createGroup_createGroupButton)
    fun createGroupButtonClick() {
        if ("edit_group_screen" == screenName) {
            if (!imageSelected) {
                mCreateGroupPresenter.editGroup(groupId, buildPostTeam())
                removeMembersIfRequired()
                removeLeadersIfRequired()
                removeChannelsIfRequired()
            } else {
                uploadSelectedImage()
            }
        } else if (!imageSelected) {
            mCreateGroupPresenter.createGroup(buildPostTeam())
        } else {
            uploadSelectedImage()
        }
        mAppCompatButtonCreateGroupCreateGroupButton.setEnabled(false)
        mAppCompatButtonCreateGroupCreateGroupButton.setClickable(false)
    }

    /**
     * Name and description are trimmed and HTML-escaped. The group counts as private unless the
     * open radio is checked, so with no type chosen it is private and not mandatory;
     * populateTeamData maps these flags back onto the radios the same way.
     */
    private fun buildPostTeam(): PostTeam {
        val postTeam = PostTeam()
        postTeam.name = HtmlUtils.escapeHtml(mAppCompatEditTextCreateGroupGroupTitleEditText.getText().toString().trim())
        postTeam.description = HtmlUtils.escapeHtml(mAppCompatEditTextCreateGroupGroupDescriptionEditText.getText().toString().trim())
        postTeam.onlyAdminCanPost = mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton.isChecked
        postTeam.isMandatory = mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.isChecked
        postTeam.isPrivate = !mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.isChecked
        // The image URL comes from buildFilestack, which fills it only after an upload has
        // completed.
        postTeam.image = buildFilestack().url
        // Auto-assign comes from the settings stored on the host and defaults to false.
        postTeam.autoAssignContent = listener?.getChannelSettings()?.curateUgc ?: false
        return postTeam
    }

    /**
     * Fills the record only when both the upload selection and the link are present; otherwise the
     * object is returned without any fields set here. The URL is the CDN base joined with the link
     * handle.
     */
    private fun buildFilestack(): Filestack {
        val filestack = Filestack()
        if (isNotNull(selection) && isNotNull(fileLink) && selection != null && fileLink != null) {
            filestack.mimetype = selection?.subtitle
            filestack.handle = fileLink?.handle
            filestack.filename = selection?.source
            filestack.size = selection!!.index.toLong()
            filestack.status = "Stored"
            filestack.source = "local_file_system"
            filestack.url = "https://cdn.filestackcontent.com/" + fileLink?.handle
        }
        return filestack
    }

    /**
     * Shows the generic error and closes the host activity.
     */
    override fun refreshView() {
        showMessage(mSomethingWentWrong)
        activity?.finish()
    }

    override fun showInfo(message: String?) {
        message?.let { showMessage(it) }
    }

    /**
     * Only supported media types are accepted. Files under 10 × 1024 × 1024 = 10,485,760 bytes are
     * decoded for the preview. Larger files are still marked for upload but keep the camera
     * placeholder visible.
     */
    fun applyImagePath(imagePath: String?) {
        if (isNotNull(imagePath) && OrganizationUtil.isSupportedMediaType(context, imagePath, organization)) {
            if (File(imagePath).length() < 10 * 1024 * 1024) {
                mAppCompatImageViewCreateGroupCameraClick?.visibility = View.GONE
                mAppCompatImageViewCreateGroupCameraIconContainer.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath))
            }
            imageSelected = true
            this.imagePath = imagePath
        }
    }

    /**
     * Collects the ids of users whose roles list contains "member", or whose single role equals it
     * ignoring case. Each such user is also kept in allMembers, for the sheet and for filtering
     * new invitations. Pending users go only into pendingMemberIds.
     */
    override fun showGroupMembers(groupMemberList: GroupMemberList?) {
        if (groupMemberList != null) {
            if (isNotNull(groupMemberList.groupMember)) {
                if (isNotEmpty(groupMemberList.groupMember.users)) {
                    groupMemberList.groupMember.users?.forEach { user ->
                        if (user.roles?.contains("member") == true ||
                                "member".equals(user.role, ignoreCase = true)
                        ) {
                            memberIds?.add(user.id)
                            allMembers.add(user)
                        }
                    }
                    updateSelectedCountLabel(mMembersLabel)
                }
            }
            if (isNotNull(groupMemberList.pendingMember)) {
                if (isNotEmpty(groupMemberList.pendingMember.users)) {
                    pendingMemberIds = ArrayList()
                    groupMemberList.pendingMember.users?.forEach { user ->
                        pendingMemberIds?.add(user.id)
                    }
                }
            }
        }
    }

    /**
     * Removes all dropped members with a single presenter call.
     */
    private fun removeMembersIfRequired() {
        if (removedMemberIds.size > 0) {
            mCreateGroupPresenter.removeMemberFromGroup(removedMemberIds, groupId)
        }
    }

    /**
     * Emits each removed channel id on the io scheduler and calls the presenter once per id.
     * Errors are only logged, and only when the flag is on.
     */
    private fun removeChannelsIfRequired() {
        if (removedChannelIds.size > 0) {
            Observable.from(removedChannelIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<Int>() {
                        override fun onCompleted() {}

                        override fun onError(e: Throwable?) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error inside removeChannelFromGroupIfRequired() : ${e?.message}")
                            }
                        }

                        override fun onNext(channelId: Int?) {
                            channelId?.let {
                                mCreateGroupPresenter.removeChannelFromGroup(it, groupId)
                            }
                        }
                    })
        }
    }

    /**
     * Leaders are removed under the admin role, the same role addLeadersToGroup uses to invite
     * them.
     */
    private fun removeLeadersIfRequired() {
        if (removedLeaderIds.size > 0) {
            val leaderAdminDeleteParam = LeaderAdminDeleteParam()
            leaderAdminDeleteParam.role = "admin"
            leaderAdminDeleteParam.userIds = removedLeaderIds
            mCreateGroupPresenter.removeLeaderOrAdmin(leaderAdminDeleteParam, groupId)
        }
    }

    /**
     * Acts only in edit mode. Invited ids are held as strings, so they are parsed back to Int
     * here, and a non-numeric id would throw NumberFormatException.
     */
    override fun onInviteResult(isInviteSuccess: Boolean, inviteUserGroup: InviteUserGroup) {
        if ("edit_group_screen" == screenName) {
            inviteUserGroup.userIds?.let {
                postGroupDetailUpdate(
                    "add_member",
                    ArrayList(it.map(String::toInt)),
                    null
                )
            }
        }
    }

    override fun showCreateError(message: String?) {
        message?.let { showMessage(it) }
    }

    /**
     * Unlike showCreateError, this also re-enables the submit button so the user can retry.
     */
    override fun showError(message: String?) {
        showMessage(message)
        mAppCompatButtonCreateGroupCreateGroupButton.setEnabled(true)
        mAppCompatButtonCreateGroupCreateGroupButton.setClickable(true)
    }

    /**
     * Stores the loaded team and fills the form from it.
     */
    override fun showTeamDetails(teamDetail: TeamListItem?) {
        teamItem = teamDetail
        populateTeamData()
    }

    override fun linkChannelToGroup(channelId: Int, groupId: Int) {
        postGroupDetailUpdate(
            "remove_channel",
            null, channelId
        )
    }

    /**
     * Handles the created team: takes its id (0 if the team is null), invites all selected leaders
     * and members, links all selected channels, posts the group event and finishes the activity.
     * finish() is called right after these calls are issued.
     */
    override fun showSelectedTeam(teamDetail: TeamListItem?) {
        groupId = teamDetail?.id ?: 0
        addLeadersToGroup(groupId, leaderIds)
        addMembersToGroup(groupId, memberIds)
        addChannelsToGroup(groupId, channelIds)
        postGroupModelEvent(teamDetail)
        activity?.finish()
    }

    override fun onUsersAdded(userIds: List<Int>, teamId: Int) {
        postGroupDetailUpdate(
            "remove_member",
            userIds, null
        )
    }

    /**
     * Handles the edited team. Leaders and members already in the group are filtered out so only
     * newly picked ids are invited, while channels are posted in full.
     */
    override fun showTeamUpdated(teamDetail: TeamListItem?) {
        groupId = teamDetail?.id ?: 0
        if (isNotEmpty(leaderIds)) {
            addLeadersToGroup(groupId, filterNewMemberIds(allLeaders, leaderIds))
        }
        if (isNotEmpty(memberIds)) {
            addMembersToGroup(groupId, filterNewMemberIds(allMembers, memberIds))
        }
        if (isNotEmpty(channelIds)) {
            addChannelsToGroup(groupId, channelIds)
        }
        postGroupModelEvent(teamDetail)
        activity?.finish()
    }

    override fun onUsersRemoved(userIds: List<Int>?, teamId: Int) {
        userIds?.let {
            postGroupDetailUpdate(
                "remove_leader",
                it, null
            )
        }
    }

    override fun showToast(message: String?) {
        message?.let {
            showMessage(it)
        }
    }

    override fun showWarning(warningMessage: String?) {
        warningMessage?.let {
            showMessage(it)
        }
    }

    /**
     * Every channel is sent as unsubscribed. The post is made even when the list is null; the
     * model then has no channel list set.
     */
    private fun addChannelsToGroup(groupId: Int, channelIds: MutableList<Int>?) {
        val addChannelInGroupModel = AddChannelInGroupModel()
        channelIds?.let {
            val groupChannels: ArrayList<GroupChannelFollowing> = ArrayList()
            it.forEach { channelId ->
                val groupChannelFollowing = GroupChannelFollowing()
                groupChannelFollowing.channelId = channelId
                groupChannelFollowing.subscribed = false
                groupChannels.add(groupChannelFollowing)
            }
            addChannelInGroupModel.teamsChannelsFollows = groupChannels
        }
        mCreateGroupPresenter.postChannel(groupId, addChannelInGroupModel)
    }

    /**
     * Ids are sent as strings under the member role. A null or empty list sends nothing.
     */
    private fun addMembersToGroup(teamId: Int, memberIds: MutableList<Int>?) {
        if (memberIds != null && memberIds.isNotEmpty()) {
            val inviteUserGroup = InviteUserGroup()
            inviteUserGroup.roles = "member"
            inviteUserGroup.userIds = ArrayList(memberIds.map { userId -> userId.toString() })
            mCreateGroupPresenter.sendInvitation(teamId, inviteUserGroup)
        }
    }

    /**
     * Same as addMembersToGroup, but under the admin role used for leaders.
     */
    private fun addLeadersToGroup(teamId: Int, leaderIds: MutableList<Int>?) {
        if (leaderIds != null && leaderIds.isNotEmpty()) {
            val inviteUserGroup = InviteUserGroup()
            inviteUserGroup.roles = "admin"
            inviteUserGroup.userIds = ArrayList(leaderIds.map { memberId -> memberId.toString() })
            mCreateGroupPresenter.sendInvitation(teamId, inviteUserGroup)
        }
    }

    /**
     * Posts the update on the default EventBus, with position carrying the current group id.
     * memberNames is filled only when the list is non-empty.
     */
    private fun postGroupDetailUpdate(type: String?, newMemberIds: List<Int>?, channelId: Int?) {
        val event = GroupDetailUpdateEvent()
        event.position = groupId
        event.type = type
        event.memberIds = newMemberIds
        if (isNotEmpty(newMemberIds)) {
            // each entry holds the text of one id
            newMemberIds?.let { ids ->
                event.memberNames = ArrayList(ids.map { it.toString() })
            }
        }
        event.channelId = channelId
        EventBus.getDefault().post(event)
    }

    /**
     * Posts EDIT or CREATE depending on the screen name, with the team attached, which may be
     * null.
     */
    private fun postGroupModelEvent(model: TeamListItem?) {
        val groupModelEvent = GroupModelEvent()
        groupModelEvent.team = model
        groupModelEvent.action =
            if ("edit_group_screen" == screenName) {
                GroupModelEvent.GroupAction.EDIT
            } else GroupModelEvent.GroupAction.CREATE
        EventBus.getDefault().post(groupModelEvent)
    }

    /**
     * Returns the ids in newMembersId that no user in members has, keeping their order; if either
     * list is null the result is empty. Example: members with ids 5 and 7 and new ids [5, 7, 9]
     * give [9].
     */
    private fun filterNewMemberIds(members: List<User>?, newMembersId: List<Int>?): MutableList<Int> {
        val memberIds: MutableList<Int> = ArrayList()
        if (!(members == null || newMembersId == null)) {
            val userIds: MutableList<Int> = ArrayList()
            members.forEach { user ->
                userIds.add(user.id)
            }
            newMembersId.forEach { userId ->
                if (!userIds.contains(userId)) {
                    memberIds.add(userId)
                }
            }
        }
        return memberIds
    }

    /**
     * Fills the form from the loaded team: the button shows the update label and is enabled, and
     * the image loads from the medium URL with an https prefix ensured. Owners seed leaderIds and
     * allLeaders, and followed channels seed channelIds. Setting the texts fires the text
     * watchers, which recompute the counters.
     */
    private fun populateTeamData() {
        teamItem?.let {
            mAppCompatButtonCreateGroupCreateGroupButton.text = mUpdateStr
            mAppCompatEditTextCreateGroupGroupTitleEditText.setText(it.name)
            mAppCompatEditTextCreateGroupGroupDescriptionEditText.setText(it.description)
            mAppCompatButtonCreateGroupCreateGroupButton.setEnabled(true)
            mAppCompatButtonCreateGroupCreateGroupButton.setClickable(true)
            val imageUrl = PresentationUtility.ensureHttpsPrefix(it.imageUrls.medium)
            ImageUtil.getInstance().loadImage(activity, imageUrl, mAppCompatImageViewCreateGroupCameraIconContainer, false, currentUser)

            if (it.owners != null && it.owners.size > 0) {
                it.owners.forEach { user ->
                    leaderIds?.add(user.id)
                    allLeaders.add(user)
                }
                updateSelectedCountLabel(mLeadersLabel)
            }
            if (it.followingChannels != null && it.followingChannels.size > 0) {
                it.followingChannels.forEach { channel ->
                    channelIds?.add(channel.id)
                }
                updateSelectedCountLabel(mChannelLabel)
            }
            // onlyAdminCanPost checks the leaders radio; otherwise the members radio is checked.
            if (it.onlyAdminCanPost) {
                mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton.setChecked(true)
                mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton.setChecked(false)
            } else {
                mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton.setChecked(false)
                mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton.setChecked(true)
            }
            when {
                // Private and mandatory checks the mandatory radio; private only checks neither;
                // anything else checks open. This matches how buildPostTeam reads the radios.
                it.isPrivate && it.isMandatory -> {
                    mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.setChecked(true)
                    mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.setChecked(false)
                }
                it.isPrivate && !it.isMandatory -> {
                    mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.setChecked(false)
                    mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.setChecked(false)
                }
                else -> {
                    mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup.setChecked(false)
                    mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup.setChecked(true)
                }
            }

            val team = it
            // The settings go back to the host, so buildPostTeam reads the team's auto-assign
            // value through getChannelSettings.
            channelSettings?.let { settings ->
                settings.curateOnly = team.isDynamicSelected
                settings.curateUgc = team.autoAssignContent

                listener?.saveChannelSettings(settings)
            }
        }
    }

    /**
     * Returns the items of itemList that are missing from the new selection, in their original
     * order. A null itemList gives an empty list.
     */
    private fun excludeSelectedIds(
        itemList: MutableList<Int>?,
        selectedItemList: List<Int>
    ): MutableList<Int> {
        val excludedItem: MutableList<Int> = ArrayList()
        itemList?.forEach { item ->
            if (!selectedItemList.contains(item)) {
                excludedItem.add(item)
            }
        }
        return excludedItem
    }

    /**
     * Replaces the contents of itemList in place with the selection and returns the same list
     * object; a null itemList stays null. Because it mutates the list, callers must compute
     * removals before calling it.
     */
    private fun syncSelectedIds(
        itemList: MutableList<Int>?,
        selectedItemList: List<Int>
    ): MutableList<Int>? {
        if (isNotEmpty(selectedItemList)) {
            itemList?.clear()
            selectedItemList.forEach {
                itemList?.add(it)
            }
        } else {
            itemList?.clear()
        }
        return itemList
    }

    /**
     * Contract the host activity implements. onCreate reaches it by casting the activity, and
     * buildPostTeam and populateTeamData use its settings getter and setter.
     */
    interface CreateGroupFragmentListener {

        fun bindImageView(cameraIconContainer: AppCompatImageView)

        fun saveChannelSettings(channelCreatedOrEditSettings: CreateOrEditChannelSettings?)

        fun getChannelSettings(): CreateOrEditChannelSettings?

        fun getCurrentUser(): User?

        fun getOrganization(): Organization?

        fun getGroupId(): Int?

        fun getScreenName(): String?
    }
}
