/*
 * Drives a screen for composing a forum post with a title, a message, an optional image and
 * @-mentions of users. The host activity, reached through CreateForumPostFragmentListener,
 * supplies the current user and opens the image picker, then hands the chosen path to attachImage,
 * which starts an upload through the presenter. The presenter answers through the
 * CreateForumPostView callbacks: showAttachment records the uploaded file id, resetForm drops it,
 * and handleApiStatus and newForumPost report the outcome of creating the post. The flags
 * imageAttached and postPending and the field attachedFileId tie these together, so a post pressed
 * during an upload is sent once the upload finishes. newInstance runs first, onCreate reads the
 * user before onCreateView styles the views, and the presenter is injected in onActivityCreated.
 */
package com.galvatro.feature.createForumPost.view.fragment

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.FileResource
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.PostForumPost
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.createForumPost.di.components.CreateForumPostComponent
import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter
import com.galvatro.feature.createForumPost.view.CreateForumPostView
import com.galvatro.feature.createInsight.view.adapter.UserSelectionAutoCompleteAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import timber.log.Timber

class CreateForumPostFragment : LoadDataFragment(), CreateForumPostView {

    /**
     * Set to the host activity in onCreate and passed to every helper that needs a Context; it
     * stays null if no activity is attached at that point.
     */
    private var hostContext: Context? = null
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound views must not be touched.
     */
    private var unbinder: Unbinder? = null
    /**
     * Set only when the host activity implements CreateForumPostFragmentListener; otherwise the
     * picker and post-created calls are skipped through the safe calls.
     */
    private var listener: CreateForumPostFragmentListener? = null
    /**
     * Path last given to attachImage; it is cleared only after a successful post.
     */
    private var imagePath: String? = null
    // True while an image upload is in progress
    private var imageAttached: Boolean = false
    // True when the post button was pressed and the post is waiting to be sent
    private var postPending: Boolean = false
    /**
     * Read once from the listener in onCreate; its uid is sent with each post.
     */
    private var currentUser: User? = null
    /**
     * Organization of the current user, or 0 when there is no listener or user; used for the
     * toolbar, colours, snackbar and permission dialogs.
     */
    private var organizationId: Int = 0
    // Whether the title (true) or the message (false) field was edited last
    private var titleFieldActive: Boolean = false
    /**
     * One adapter is attached to both text fields, so the results passed to showUsers feed the
     * drop-downs of both.
     */
    private var suggestionAdapter: UserSelectionAutoCompleteAdapter? = null
    /**
     * Server id of the uploaded image, or -1 for none; submitPost adds file_ids only when the
     * value differs from -1.
     */
    private var attachedFileId: Int = -1
    /**
     * Filled by the component injection in setUpPresenter, so it can't be used before
     * onActivityCreated.
     */
    @field:Inject
    lateinit var mCreateForumPostPresenter: CreateForumPostPresenter
    @field:BindView(R.id.action_bar)
    lateinit var mActionBar: RelativeLayout
    @field:BindView(R.id.camera_button)
    lateinit var mCameraButton: AppCompatImageView
    @field:BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String
    @field:BindView(R.id.action_bar_cancel)
    lateinit var mCancel: AppCompatTextView
    @field:BindString(R.string.cancel)
    lateinit var mCancelMsg: String
    @field:BindView(R.id.create_forum_post_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @field:BindView(R.id.course_title)
    lateinit var mCreateCourseTitle: AppCompatTextView
    @field:BindView(R.id.action_bar_post)
    lateinit var mCreateForum: AppCompatTextView
    @field:BindView(R.id.create_forum_post_description)
    lateinit var mCreateForumMessage: AppCompatAutoCompleteTextView
    @field:BindString(R.string.create_forum_post_post)
    lateinit var mCreateForumPost: String
    @field:BindString(R.string.create_forum_post_cancel)
    lateinit var mCreateForumPostCancel: String
    @field:BindString(R.string.create_forum_post_edit_desc_hint)
    lateinit var mCreateForumPostEditDescHint: String
    @field:BindString(R.string.create_forum_post_edit_title_hint)
    lateinit var mCreateForumPostEditTitleHint: String
    @field:BindString(R.string.create_forum_post_failed_to_upload_image)
    lateinit var mCreateForumPostFailedToUploadImage: String
    @field:BindString(R.string.create_forum_post_new_post)
    lateinit var mCreateForumPostNewPost: String
    @field:BindString(R.string.create_forum_post_not_successful_message)
    lateinit var mCreateForumPostNotSuccessfulMessage: String
    @field:BindString(R.string.create_forum_post_postingto)
    lateinit var mCreateForumPostPostingTo: String
    @field:BindString(R.string.create_forum_post_successful_message)
    lateinit var mCreateForumPostSuccessfulmessage: String
    @field:BindView(R.id.create_forum_post_title)
    lateinit var mCreateForumTitle: AppCompatAutoCompleteTextView
    @field:BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String
    @field:BindView(R.id.forum_post_detail_title)
    lateinit var mForumPostDetailTitle: AppCompatTextView
    @field:BindString(R.string.grant)
    lateinit var mGrant: String
    @field:BindView(R.id.image_attachment)
    lateinit var mImageAttachment: AppCompatImageView
    @field:BindView(R.id.image_attachment_container)
    lateinit var mImageContainer: RelativeLayout
    @field:BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String
    @field:BindView(R.id.posting_to)
    lateinit var mPostingTo: AppCompatTextView
    @field:BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout
    @field:BindView(R.id.remove_image_attachment)
    lateinit var mRemoveImageAttachment: AppCompatImageView
    @field:BindString(R.string.title_description_validation_msg)
    lateinit var mTitleDescriptionValidationMessage: String
    @field:BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    /**
     * Routes a chosen suggestion to applyUserMention; it is set on the adapter in onCreateView.
     */
    private val itemClickListener: UserSelectionAutoCompleteAdapter.OnItemClickListener =
        UserSelectionAutoCompleteAdapter.OnItemClickListener { user -> applyUserMention(user) }

    /**
     * Passes the rationale texts, button labels and organizationId to SystemUtil; the request code
     * identifies the camera request among permission results.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(this.hostContext, getActivity(), "android.permission.CAMERA", SystemUtil.CAMERA_PERMISSION_REQUEST_CODE, this.mPermissionDeniedMessage, this.mCameraPermissionDeniedMsg, this.mGrant, this.mCancelMsg, this.organizationId)
    }

    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(this.hostContext, getActivity(), "android.permission.READ_EXTERNAL_STORAGE", SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, this.mPermissionDeniedMessage, this.mExternalStoragePermissionDeniedMsg, this.mGrant, this.mCancelMsg, this.organizationId)
    }

    /**
     * Checks that both fields hold text and, if they do, builds a PostForumPost and hands it to
     * the presenter. When a check fails, it re-enables the post button and hides the loading that
     * onClickActionBarPostButton started, so the user can correct the text and press again.
     */
    private fun submitPost() {
        if (EdDataConstant.enableFlag) {
            Timber.d("called  createForumPost !")
        }
        // Trimming with it <= ' ' removes spaces and control characters at both ends, so a title
        // made only of blanks counts as empty.
        if (this.mCreateForumTitle.text.toString().trim { it <= ' ' }.isEmpty()) {
            showMessage(this.mTitleDescriptionValidationMessage)
            this.mCreateForum.setEnabled(true)
            this.mCreateForumPostPresenter.hideLoading()
        } else if (this.mCreateForumMessage.text.toString().trim { it <= ' ' }.isEmpty()) {
            showMessage(this.mTitleDescriptionValidationMessage)
            this.mCreateForum.setEnabled(true)
            this.mCreateForumPostPresenter.hideLoading()
        } else {
            // Stays disabled until handleApiStatus re-enables it, which blocks a second post while
            // the request runs.
            this.mCreateForum.setEnabled(false)
            SystemUtil.hideAutoCompleteTextViewKeyboard(this.hostContext, this.mCreateForumTitle)
            SystemUtil.hideAutoCompleteTextViewKeyboard(this.hostContext, this.mCreateForumMessage)
            // groupId is the course id stored by newInstance; the type is always sent as
            // "Question".
            val post = PostForumPost()
            post.group_id = groupId
            post.title = this.mCreateForumTitle.text.toString().trim { it <= ' ' }
            post.message = this.mCreateForumMessage.text.toString().trim { it <= ' ' }
            post.type = "Question"
            // At most one file id is sent: the one from the latest upload.
            if (this.attachedFileId != -1) {
                val fileIds = ArrayList<Int>()
                fileIds.add(this.attachedFileId)
                post.file_ids = fileIds
            }
            // No request is made when there is no current user; otherwise the user's uid is passed
            // along with the post.
            if (isNotNull(this.currentUser)) {
                this.mCreateForumPostPresenter.createPost(groupId, post, this.currentUser?.uid ?: 0)
            }
            this.mCreateForumTitle.clearFocus()
            this.mCreateForumMessage.clearFocus()
        }
    }

    /**
     * Injects the presenter and attaches this fragment as its view, so the presenter can reach the
     * callbacks below. The network check only warns, and the screen still loads.
     */
    private fun setUpPresenter() {
        getComponent(CreateForumPostComponent::class.java).inject(this)
        this.mCreateForumPostPresenter.attachView(this)
        if (!EdDomainUtility.isNetworkAvailable(this.hostContext)) {
            showNetworkError()
        }
    }

    // Replaces the mention being typed with the selected user's handle
    private fun applyUserMention(user: User) {
        // titleFieldActive picks the field that was edited last, as set by the two text watchers
        // in onCreateView.
        if (this.titleFieldActive) {
            val text = this.mCreateForumTitle.text.toString()
            if (text.contains("@")) {
                // Example: "ask @jo" splits into ["ask ", "jo"], so beingTyped is "@jo" and the
                // text becomes "ask " followed by the user's handle and a space. "ask @" splits
                // into ["ask ", ""], giving beingTyped "@".
                val splitStringArray = text.split("@").toTypedArray()
                if (splitStringArray.size >= 2) {
                    val beingTyped = "@" + splitStringArray[splitStringArray.size - 1]
                    if (beingTyped.length != 0) {
                        // replace changes every occurrence of beingTyped in the field, not only
                        // the last one.
                        this.mCreateForumTitle.setText(text.replace(beingTyped, user.handle + " "))
                        // Moves the cursor to the end so typing continues after the inserted
                        // handle.
                        this.mCreateForumTitle.setSelection(this.mCreateForumTitle.text.length)
                    }
                }
            }
        } else {
            val text = this.mCreateForumMessage.text.toString()
            if (text.contains("@")) {
                val splitStringArray = text.split("@").toTypedArray()
                if (splitStringArray.size >= 2) {
                    val beingTyped = "@" + splitStringArray[splitStringArray.size - 1]
                    if (beingTyped.length != 0) {
                        this.mCreateForumMessage.setText(text.replace(beingTyped, user.handle + " "))
                        this.mCreateForumMessage.setSelection(this.mCreateForumMessage.text.length)
                    }
                }
            }
        }
    }

    /**
     * On API level 23 (M) and later, where permissions are granted at runtime, the camera and
     * storage permissions must both be held before the listener opens the picker. A null
     * hostContext counts as not granted.
     */
    fun pickImageAttachment() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val context = this.hostContext
            // Camera is checked before storage, and only one permission
            // is requested per click. After a grant the picker is not reopened here, so the user
            // taps again.
            if (context == null || ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else {
                val storageContext = this.hostContext
                if (storageContext == null || ContextCompat.checkSelfPermission(storageContext, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    this.listener?.openImagePicker(this.mImageAttachment, this.mImageContainer)
                }
            }
        } else {
            // Below API level 23, permissions are granted at install time, so the picker opens
            // directly.
            this.listener?.openImagePicker(this.mImageAttachment, this.mImageContainer)
        }
    }

    /**
     * Called with the chosen image path. Setting imageAttached before the upload starts makes a
     * press of the post button wait for showAttachment. A null path is passed to the presenter
     * unchanged.
     */
    fun attachImage(imagePath: String?) {
        if (EdDataConstant.enableFlag) {
            Timber.d("Show Image Resources: $imagePath")
        }
        this.imageAttached = true
        this.imagePath = imagePath
        this.mCreateForumPostPresenter.uploadImageAttachment(this.imagePath)
    }

    /**
     * Re-enables the post button in both outcomes. On success it clears the stored image so the
     * next post starts without an attachment; the text in the form is left as it is.
     */
    override fun handleApiStatus(checkAPIStatus: Boolean) {
        try {
            this.mCreateForum.setEnabled(true)
            if (checkAPIStatus) {
                this.imagePath = null
                this.attachedFileId = -1
                showMessage(this.mCreateForumPostSuccessfulmessage)
                return
            }
            showMessage(this.mCreateForumPostNotSuccessfulMessage)
            this.mCreateForum.setEnabled(true)
        } catch (e: Exception) {
            Timber.e(" Exception when Enable post button: $e")
        }
    }

    /**
     * Ends the upload: a non-null resource supplies the file id, while a null one keeps the
     * previous id. If the post button was pressed during the upload, postPending is cleared before
     * submitPost runs, so the post is sent once.
     */
    override fun showAttachment(fileResource: FileResource?) {
        if (fileResource != null) {
            this.attachedFileId = fileResource.id
        }
        this.imageAttached = false
        if (this.postPending) {
            this.postPending = false
            submitPost()
        }
    }

    /**
     * Hands the created post to the host, if the host implements the listener.
     */
    override fun newForumPost(forumPost: ForumPost?) {
        this.listener?.onForumPostCreated(forumPost)
    }

    /**
     * Hides the progress layout and turns off the activity's indeterminate progress; a null
     * activity is skipped.
     */
    override fun hideLoading() {
        if (EdDataConstant.enableFlag) {
            Timber.d("called  hideLoading  !")
        }
        try {
            // The catch covers calls made while the bound view is not available.
            this.mProgressBarLayout.setVisibility(View.GONE)
        } catch (e: Exception) {
            Timber.e("Exception when trying to hide loading: $e")
        }
        val activity = getActivity()
        if (activity != null) {
            activity.setProgressBarIndeterminateVisibility(false)
        }
    }

    /**
     * A null list passes through the cast as null.
     */
    override fun showUsers(users: List<User>?) {
        this.suggestionAdapter?.setUsers(users as ArrayList<User>?)
    }

    /**
     * Clears the upload state and hides the attachment preview, then ends the loading and tells
     * the user the image upload failed.
     */
    override fun resetForm() {
        this.imageAttached = false
        this.attachedFileId = -1
        this.mImageContainer.setVisibility(View.GONE)
        this.mCreateForumPostPresenter.hideLoading()
        showMessage(this.mCreateForumPostFailedToUploadImage)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpPresenter()
    }

    /**
     * Without a network connection it only shows the snackbar, leaving the button state and the
     * flags untouched.
     */
    @OnClick(R.id.action_bar_post)
    fun onClickActionBarPostButton() {
        if (!EdDomainUtility.isNetworkAvailable(this.hostContext)) {
            showNetworkError()
            return
        }
        // Only a click during an upload waits for showAttachment; otherwise the post goes now
        this.postPending = this.imageAttached
        // Loading starts and the button is disabled before either path, so a second press can't
        // start another post; submitPost undoes both when its checks fail.
        this.mCreateForumPostPresenter.showLoading()
        this.mCreateForum.setEnabled(false)
        if (!this.imageAttached) {
            submitPost()
        }
    }

    @OnClick(R.id.camera_button)
    fun onClickCameraButton() {
        if (EdDataConstant.enableFlag) {
            Timber.d("called onClickCameraButton !")
        }
        pickImageAttachment()
    }

    @OnClick(R.id.action_bar_cancel)
    fun onClickCancelButton() {
        getActivity()?.finish()
    }

    /**
     * Only the file id and the preview are cleared; imagePath keeps its value.
     */
    @OnClick(R.id.remove_image_attachment)
    fun onClickRemoveAttachment() {
        if (EdDataConstant.enableFlag) {
            Timber.d("called onClickRemoveAttachment!")
        }
        this.attachedFileId = -1
        this.mImageContainer.setVisibility(View.GONE)
    }

    /**
     * Gets the listener and the current user before onCreateView, which sets up the views from
     * organizationId and currentUser.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = getActivity()
        this.hostContext = activity
        // A host that does not implement the interface leaves listener and currentUser null and
        // organizationId at 0.
        if (activity is CreateForumPostFragmentListener) {
            this.listener = activity
        }
        val createForumPostFragmentListener = this.listener
        if (createForumPostFragmentListener != null) {
            val user = createForumPostFragmentListener.getCurrentUser()
            this.currentUser = user
            this.organizationId = user?.organizationId ?: 0
        }
        // showSkillLimit comes from LoadDataFragment and receives the organization id found above.
        showSkillLimit(this.organizationId)
    }

    /**
     * Binds the views, sets up the toolbar and texts for the organization, and wires the shared
     * suggestion adapter and the mention watchers to both fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.create_forum_post_fragment, container, false)
        // Binding has to happen before any bound field below is read.
        this.unbinder = ButterKnife.bind(this, view)
        ActionBarUtil.setupToolbar(this.hostContext, this.mToolbar, null, false, true, null, this.currentUser?.organizationId ?: 0)
        this.mCreateCourseTitle.setText(courseTitle)
        // The course title is coloured with the organization's primary colour, parsed from its
        // colour string.
        this.mCreateCourseTitle.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(this.hostContext, this.organizationId)))
        this.suggestionAdapter = UserSelectionAutoCompleteAdapter(getActivity(), ArrayList<User>(), this.currentUser)
        this.suggestionAdapter?.setOnItemClickListener(this.itemClickListener)
        this.mCreateForumTitle.setAdapter(this.suggestionAdapter)
        this.mCreateForumMessage.setAdapter(this.suggestionAdapter)
        this.mCreateForumTitle.setHint(this.mCreateForumPostEditTitleHint)
        this.mCreateForumMessage.setHint(this.mCreateForumPostEditDescHint)
        ActionBarUtil.setActionBarTextView(this.hostContext, this.mCancel, this.mCreateForumPostCancel, this.currentUser?.organizationId ?: 0)
        ActionBarUtil.setActionBarTextView(this.hostContext, this.mForumPostDetailTitle, this.mCreateForumPostNewPost, this.currentUser?.organizationId ?: 0)
        ActionBarUtil.setActionBarTextView(this.hostContext, this.mCreateForum, this.mCreateForumPost, this.currentUser?.organizationId ?: 0)
        this.mPostingTo.setText(this.mCreateForumPostPostingTo)
        // Each change marks the title as the active field for applyUserMention and may start a
        // user search.
        this.mCreateForumTitle.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                titleFieldActive = true
                val text = s.toString()
                // Search users while a mention that starts a word is being typed
                if (text.contains("@")) {
                    // Only the first @ is checked for a preceding space or the start of the text,
                    // while the query comes from the text after the last @. Example: in "ask @jo"
                    // the text before the @ is "ask ", which ends in a space, and the query is
                    // "jo".
                    val textBeforeMention = text.substring(0, text.indexOf("@"))
                    if (textBeforeMention.length == 0 || textBeforeMention[textBeforeMention.length - 1] == ' ') {
                        val splitStringArray = text.split("@").toTypedArray()
                        if (splitStringArray.size >= 2) {
                            val query = splitStringArray[splitStringArray.size - 1].trim { it <= ' ' }
                            // A one-character query or one containing a space starts no search:
                            // "jo" starts one, but "j" and "jo x" do not.
                            if (!query.contains(" ") && query.length > 1) {
                                mCreateForumPostPresenter.searchUserSuggestions(query, false)
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        // Runs the same mention search as the title watcher, but marks the message as the active
        // field.
        this.mCreateForumMessage.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                titleFieldActive = false
                val text = s.toString()
                // Search users while a mention that starts a word is being typed
                if (text.contains("@")) {
                    val textBeforeMention = text.substring(0, text.indexOf("@"))
                    if (textBeforeMention.length == 0 || textBeforeMention[textBeforeMention.length - 1] == ' ') {
                        val splitStringArray = text.split("@").toTypedArray()
                        if (splitStringArray.size >= 2) {
                            val query = splitStringArray[splitStringArray.size - 1].trim { it <= ' ' }
                            if (!query.contains(" ") && query.length > 1) {
                                mCreateForumPostPresenter.searchUserSuggestions(query, false)
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The presenter is unsubscribed while the views are still bound, and only then are the
     * bindings released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.mCreateForumPostPresenter.unsubscribe()
        this.unbinder?.unbind()
    }

    override fun onPause() {
        super.onPause()
        this.mCreateForumPostPresenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        this.mCreateForumPostPresenter.onStop()
    }

    /**
     * Mirrors hideLoading: shows the progress layout, and the activity's indeterminate progress if
     * an activity is attached.
     */
    override fun showLoading() {
        if (EdDataConstant.enableFlag) {
            Timber.d("called  showLoading  !")
        }
        try {
            // The catch covers calls made while the bound view is not available.
            this.mProgressBarLayout.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            Timber.e("Exception when trying to show loading: $e")
        }
        val activity = getActivity()
        if (activity != null) {
            activity.setProgressBarIndeterminateVisibility(true)
        }
    }

    /**
     * The snackbar is shown in the coordinator layout and styled by organizationId.
     */
    fun showNetworkError() {
        SnackBarUtil.showNoInternetSnackbar(this.mCoordinatorLayout, this.hostContext, this.organizationId)
    }

    /**
     * Implemented by the host activity; onCreate only picks it up from there.
     */
    interface CreateForumPostFragmentListener {
        fun openImagePicker(imageView: AppCompatImageView?, imageContainer: RelativeLayout?)

        fun onForumPostCreated(forumPost: ForumPost?)

        fun getCurrentUser(): User?
    }

    companion object {
        /**
         * Held in the companion object, so every instance shares these values and the latest
         * newInstance call sets them for all. groupId goes into each post and courseTitle into the
         * heading.
         */
        private var groupId: Int = 0
        private var courseTitle: String? = null

        /**
         * Stores the course id as groupId and the title in the companion fields, then returns a
         * new fragment.
         */
        fun newInstance(courseId: Int, courseTitle: String?): CreateForumPostFragment {
            val createForumPostFragment = CreateForumPostFragment()
            CreateForumPostFragment.groupId = courseId
            CreateForumPostFragment.courseTitle = courseTitle
            return createForumPostFragment
        }
    }
}
