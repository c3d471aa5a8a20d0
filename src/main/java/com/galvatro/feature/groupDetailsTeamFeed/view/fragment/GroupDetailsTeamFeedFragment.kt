/*
 * Shows a group's team feed as a paged list of comments, with a box for posting top-level comments
 * or replies and @-mention user suggestions. The host activity supplies the user and organization
 * in onCreate, and onCreateView reads the group id and flags back from the arguments.
 * onActivityCreated then injects the presenter, wires the views and loads the first page.
 * Presenter callbacks such as showComments, updateCommentAt and removeComment update the
 * CommentListAdapter and the empty state. commentOffset is the shared paging state, and setting it
 * back to 0 forces a full reload; row actions arrive through commentListAdapterListener, and an
 * EventBus event can also trigger a reload.
 */
package com.galvatro.feature.groupDetailsTeamFeed.view.fragment

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetails.presenter.TeamFeedPresenter
import com.galvatro.feature.groupDetails.view.GroupCommentView
import com.galvatro.feature.groupDetailsCardV2.view.event.GroupDetailsEventV2
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.MaxHeightControlRecyclerView

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single

import timber.log.Timber

class GroupDetailsTeamFeedFragment : LoadDataFragment(), GroupCommentView {

    /**
     * Registered in onStart with priority 10 and unregistered in onDestroyView; while registered
     * it delivers GroupDetailsEventV2 to onEventMainThread.
     */
    @Inject
    internal lateinit var mEventBus: EventBus
    /**
     * Set by the load-previous click and read once in updateCommentList, which scrolls to the top
     * and then clears it.
     */
    private var scrollToTopPending: Boolean = false
    private var groupOwnerOrAdmin: Boolean = false
    /**
     * Passed to the presenter on every load; it starts from the arguments and is set true by an
     * event refresh or a new top-level comment.
     */
    private var pullToRefresh: Boolean = false
    private var organizationId: Int = 0
    /**
     * Row index of the comment being replied to; set by onCommentRemoved and passed to
     * postComment, but never cleared after a post.
     */
    private var commentPosition: Int = 0
    /**
     * Id of the comment being replied to; postComment sends it and then resets it to 0.
     */
    private var parentCommentId: Int = 0
    /**
     * A returned batch with fewer than 20 comments hides the load-previous control.
     */
    private val pageSize = 20
    private var groupId: Int = 0
    /**
     * Number of comments already loaded, sent to the presenter as the paging offset; after two
     * full pages it is 40.
     */
    private var commentOffset: Int = 0
    private var currentUser: User? = null
    private var organization : Organization? = null
    private var userSuggestionAdapter: UserSuggestionListAdapter? = null

    private var postCommentEnabled: Boolean = false
    private var commentAdapter: CommentListAdapter? = null
    /**
     * Cursor position when the comment text last changed; -1 means not set.
     */
    private var selectionStart = -1
    /**
     * Index of the first '@' found before the change point in the comment text; -1 means none.
     */
    private var mentionStartIndex = -1
    private var unbinder: Unbinder? = null

    /**
     * Holds the host activity, captured in onCreate, and is used for all context-dependent calls.
     */
    private var context: Context? = null

    /**
     * Non-null only when the host activity implements the listener interface; otherwise every
     * listener?.call does nothing.
     */
    private var listener: GroupDetailsTeamFeedFragmentListener? = null

    @Inject
    lateinit var mGroupDetailsPresenter: TeamFeedPresenter

    @BindView(R.id.group_coordinator_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.feed_list_rv)
    lateinit var mFeedListRv: RecyclerView

    @BindView(R.id.team_feed_comment_layout)
    lateinit var mTeamFeedCommentLayout: RelativeLayout

    @BindView(R.id.post_comment)
    lateinit var mPostComment: AppCompatAutoCompleteTextView
    @BindView(R.id.appCompatTextView_groupDetailTeamFeed_loadPrevious)
    lateinit var mLoadPreviousComment: AppCompatTextView
    @BindView(R.id.progressBar_groupDetailTeamFeed_previousCommentLoader)
    lateinit var mLoadPreviousCommentLoader: ProgressBar
    @BindView(R.id.user_suggestion_rv)
    lateinit var mUserSuggestionRV: MaxHeightControlRecyclerView

    @BindView(R.id.card_no_comment_container)
    lateinit var mNoGroupFeedFound: RelativeLayout

    @BindView(R.id.card_no_comment)
    lateinit var mNoCardCommentContainer: RelativeLayout

    @BindView(R.id.nested_scroll_for_no_comment)
    lateinit var mNestedScrollViewForNoComment: NestedScrollView

    @BindView(R.id.team_feed_no_comment)
    lateinit var mNoTeamFeedCommentContainer: RelativeLayout

    @BindView(R.id.no_comment_message_team_feed)
    lateinit var mNothingActivityMessageView: AppCompatTextView

    @BindView(R.id.be_the_first_to_comment_team_feed)
    lateinit var mActivityAppearHereMessageView: AppCompatTextView

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindString(R.string.write_a_comment)
    lateinit var mWriteACommentString: String

    @BindString(R.string.delete_comments_successful_message)
    lateinit var mDeletedCommentCardSuccessfully: String

    @BindString(R.string.bottom_sheet_delete)
    lateinit var mDeleteStr: String

    @BindString(R.string.card_comment_post_empty_message)
    lateinit var mPostEmptyMessage: String

    @BindString(R.string.group_feed_nothing_in_your_activity)
    lateinit var mNothingActivityMessage: String

    @BindString(R.string.group_feed_activity_will_appear_heare)
    lateinit var mActivityAppearHereMessage: String

    @BindString(R.string.create_forum_post_post)
    lateinit var mPostButtonString: String;

    @BindView(R.id.post_button)
    lateinit var mPostButtonView: AppCompatTextView

    /**
     * Receives actions from comment rows and routes them to the presenter, the host listener or
     * this fragment's views.
     */
    private val commentListAdapterListener = object : CommentListAdapterActionListener {
        // No card is attached in this screen, so rows get null.
        override fun getCard(): Card? {
            return null
        }

        override fun getUser(): User? = currentUser
        override fun getOrganization(): Organization? = organization

        override fun getSessionManager(): SessionManagerService? {
            return listener?.getSessionManagerService()
        }

        override fun openCard(cardId: Int, type: String?) {
            mGroupDetailsPresenter.getCardDetail(cardId, type, currentUser?.uid?:0)
        }

        // Builds a bottom sheet whose only possible item is Delete. Admin-only users and group
        // owners or admins always get it. Anyone else gets it only when the comment's linkable
        // type is "team" (case-insensitive) or they own the comment; otherwise the sheet opens
        // with no items.
        override fun onCommentLiked(comment: Comment?, commentId: Int) {
            var showDeleteIcon = true
            val createBottomSheetItems = ArrayList<CreateBottomSheetItem>()
            if (!UserPermissionUtil.isAdminOnlyUser(currentUser) && !groupOwnerOrAdmin) {
                val linkableType = comment?.linkable?.type
                val isTeamCard = isNotNull(comment) && isNotNull(comment?.linkable) && "team".equals(linkableType, true)
                if (!(isTeamCard || PresentationUtility.isCardOrCommentOwner(currentUser, comment, null))) {
                    showDeleteIcon = false
                }
            }
            if (showDeleteIcon) {
                createBottomSheetItems.add(CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete))
            }

            // The dialog's onCancel callback, not a dedicated delete callback, is where the
            // deletion request is sent.
            val commentBottomSheetDialog = CommentBottomSheetDialog(context, createBottomSheetItems, null, comment,
                    currentUser?.organizationId?:0, null, currentUser, object : CommentBottomSheetDialog.CommentBottomSheetDialogListener {
                override fun onCancel() {
                    // A positive commentId means the comment is a reply under that parent. For
                    // example, commentId 12 with comment.id 57 calls deleteSubComment(12, 57), and
                    // commentId 0 calls deleteComment(57). Comments without a positive id are
                    // ignored.
                    if (isNotNull(comment) && comment?.id?:0 > 0) {
                        if (commentId > 0) {
                            mGroupDetailsPresenter.deleteSubComment(commentId, comment?.id?:0)
                        } else {
                            mGroupDetailsPresenter.deleteComment(comment?.id?:0)
                        }
                    }
                }

                override fun onMessage(message: String?) {
                    showMessage(message)
                }
            })

            commentBottomSheetDialog.showDialog()
        }

        override fun onCommentClicked(comment: Comment?) {
        }

        // Prepares a reply rather than removing anything: it stores the parent id and row and
        // opens the keyboard. It then scrolls to the row, disables the host's comment section and
        // shows this fragment's comment layout until resetCommentState hides it.
        override fun onCommentRemoved(itemPosition: Int, commentId: Int) {
            this@GroupDetailsTeamFeedFragment.parentCommentId = commentId
            this@GroupDetailsTeamFeedFragment.commentPosition = itemPosition
            SystemUtil.showSoftKeyboard(context, mPostComment)
            mFeedListRv.layoutManager?.smoothScrollToPosition(mFeedListRv, null, itemPosition)
            listener?.setCommentSectionDisabled(true)
            mTeamFeedCommentLayout.visibility = View.VISIBLE
        }

        override fun openOrganizationUrl(organizationId: Int, url: String?) {
            PresentationUtility.redirectLink(context, url, null, organizationId)
        }

        override fun showToast(message: String?) {
            showMessage(message)
        }

        override fun onUserSelected(user: User?) {
            // Uses the selected user's id, not uid, and marks the screen as the group details
            // screen.
            navigateToProfile(context, user?.id?:0, EdDataUtility.isSameUser(currentUser, user), "group_details_screen_type")
        }

        // The like request is built entirely by the presenter from the comment id and card type.
        override fun sendLikeRequest(commentId: String?, cardType: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            return mGroupDetailsPresenter.postLike(commentId, cardType)
        }

        // The adapter's back action shows the no-internet snackbar.
        override fun onBackPressed() {
            showSnackBar()
        }
    }

    /**
     * pull_to_refresh, groupId, groupOwnerOrAdmin and postCommentEnabled are put in the
     * arguments bundle, so they survive recreation of the fragment.
     */
    fun newInstance(groupId: Int, pullToRefresh: Boolean, groupOwnerOrAdmin: Boolean,
                    isPostCommentEnable: Boolean): GroupDetailsTeamFeedFragment {
        // The fields are also set directly so the values hold before onCreateView runs;
        // onCreateView then reads them back from the arguments.
        val fragment = GroupDetailsTeamFeedFragment()
        fragment.groupId = groupId
        fragment.groupOwnerOrAdmin = groupOwnerOrAdmin
        fragment.postCommentEnabled = isPostCommentEnable
        val args = Bundle()
        args.putBoolean("pull_to_refresh", pullToRefresh)
        args.putInt("group_id", groupId)
        args.putBoolean("group_owner_or_admin", groupOwnerOrAdmin)
        args.putBoolean("post_comment_enabled", isPostCommentEnable)
        fragment.arguments = args
        return fragment
    }

    /**
     * Any event with a non-null payload reloads the feed from offset 0 with pullToRefresh set; the
     * payload contents are not read.
     */
    fun onEventMainThread(groupDetailsEventV2: GroupDetailsEventV2?) {
        if (isNotNull(groupDetailsEventV2) && isNotNull(groupDetailsEventV2?.getPayload())) {
            commentOffset = 0
            pullToRefresh = true
            loadComments()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run several times while unregistering happens only in onDestroyView, so the
        // isRegistered check keeps the fragment from registering twice.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is cast only when the activity implements it. Without it, currentUser and
        // organization stay null, and organizationId falls back to 0.
        context = activity
        if (context is GroupDetailsTeamFeedFragmentListener) {
            listener = context as GroupDetailsTeamFeedFragmentListener
        }
        if(isNotNull(listener)){
            currentUser = listener?.getUser()
            organization = listener?.getOrganization()
        }
        organizationId = currentUser?.organizationId?:0
        showSkillLimit(organizationId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.group_details_team_feed_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        val bundle = arguments
        // pull_to_refresh is read on its own, while the group id and both permission flags are
        // read only when group_id is present.
        if (isNotNull(bundle) && bundle != null && bundle.containsKey("pull_to_refresh")) {
            pullToRefresh = bundle.getBoolean("pull_to_refresh")
        }
        if (bundle != null && bundle.containsKey("group_id")) {
            groupId = bundle.getInt("group_id")
            groupOwnerOrAdmin = bundle.getBoolean("group_owner_or_admin")
            postCommentEnabled = bundle.getBoolean("post_comment_enabled")
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter must be injected and attached before setupViews wires listeners that call
        // it. setupViews creates the comment adapter before loadComments, so results have an
        // adapter to land in.
        injectDependencies()
        setupViews()
        loadComments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering and calling presenter.unsubscribe happen before ButterKnife unbinds the
        // views.
        mEventBus.unregister(this)
        mGroupDetailsPresenter.unsubscribe()
        if (unbinder != null) {
            unbinder?.unbind()
        }
    }

    @OnClick(R.id.post_button)
    fun postComment() {
        // When offline, only the no-internet snackbar is shown. Otherwise the text is trimmed of
        // every character up to and including space, so "  hi " posts as "hi". Text that trims to
        // empty shows the empty-post message instead.
        if (SystemUtil.hasInternetConnection(context)) {
            if (isNotNull(mPostComment.text) && mPostComment.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                SystemUtil.hideAutoCompleteTextViewKeyboard(context, mPostComment)
                mGroupDetailsPresenter.postComment(mPostComment.text.toString().trim { it <= ' ' },
                        groupId, commentPosition, parentCommentId, true, currentUser?.uid?:0)
                // Clearing the parent id makes the next post a top-level comment unless another
                // reply is started.
                parentCommentId = 0
                mPostComment.setText("")
                mPostComment.clearFocus()
            } else {
                if (isNotNull(mPostComment.text) && mPostComment.text.toString().trim { it <= ' ' }.isEmpty()) {
                    showMessage(mPostEmptyMessage)
                }
            }
        } else {
            showSnackBar()
        }
    }

    private val userSuggestionClickListener = object : UserSuggestionListAdapter.OnItemClickListener {
        // Replaces the text from the first '@' with the chosen handle plus a space and keeps
        // whatever followed the stored cursor. For "hi @jo" with the cursor at the end (6), the
        // result is "hi " + handle + " ". Exceptions are swallowed and logged only when
        // EdDataConstant.enableFlag is true.
        override fun onItemClick(userModel: User?) {
            try {
                mUserSuggestionRV.visibility = View.GONE
                var message = ""
                val commentText = mPostComment.text.toString()
                if (mentionStartIndex > -1 && mentionStartIndex < commentText.length) {
                    message = commentText.substring(0, mentionStartIndex) + userModel?.handle + ' '
                }
                if (selectionStart > -1 && selectionStart < commentText.length) {
                    mPostComment.setText(message + commentText.substring(selectionStart))
                } else {
                    mPostComment.setText(message)
                }
                mentionStartIndex = -1
                selectionStart = -1
                // Both indices are reset before the cursor moves to the end, so a stale mention is
                // not reused.
                mPostComment.setSelection(mPostComment.text.length)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag == true) {
                    Timber.e("GroupDetailsTeamFeedFragment -> Exception caught in setHandlerInTextView : %s", e.message)
                }
            }

        }
    }

    fun hideLoader() {
        hideLoading()
    }

    /**
     * Shared by the offline path of postComment and the adapter's back action; the snackbar uses
     * the user's organization id or 0.
     */
    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, currentUser?.organizationId ?: 0)
    }

    /**
     * Re-enables the host's comment section and hides the reply layout; runs after every
     * showComments and removeComment.
     */
    private fun resetCommentState() {
        listener?.setCommentSectionDisabled(false)
        mTeamFeedCommentLayout.visibility = View.GONE
    }

    // MVP : View Methods

    override fun showComments(commentsCollection: List<Comment>?) {
        hideLoader()
        mLoadPreviousCommentLoader.visibility = View.GONE
        // Offset 0 marks a fresh load (first load, event refresh or new top-level comment), so
        // the old rows are dropped before the new batch is added, even when the batch is empty.
        if (commentOffset == 0 && isNotNull(commentsCollection)) {
            commentAdapter?.clearComments()
        }
        // Only non-empty batches advance the offset. For example, 0 plus a batch of 20 gives 20,
        // and a later batch of 7 gives 27, which also hides load-previous.
        if (isNotNull(commentAdapter) && isNotNull(commentsCollection) && isNotEmptyList(commentsCollection)) {
            commentOffset += commentsCollection!!.size
            commentAdapter?.addComments(commentsCollection as MutableList<Comment>)
        }
        updateEmptyState()
        updateCommentList(commentsCollection)
        resetCommentState()
    }

    /**
     * The suggestion list is shown only for a non-empty result, and the users are copied into a
     * new ArrayList for the adapter.
     */
    override fun showUsers(users: List<User>?) {
        if (isNotNull(users) && isNotEmptyList(users)) {
            mUserSuggestionRV.visibility = View.VISIBLE
            userSuggestionAdapter?.updateUsers(ArrayList(users!!))
        } else {
            mUserSuggestionRV.visibility = View.GONE
        }
    }

    /**
     * A positive commentId inserts the reply locally under the row at commentPosition, a parameter
     * that shadows the field. A top-level comment instead reloads the whole feed from offset 0.
     */
    override fun updateCommentAt(comment: Comment?, commentPosition: Int, commentId: Int) {
        if (isNotNull(comment) && isNotNull(commentAdapter)) {
            if (commentId > 0) {
                commentAdapter?.addSubComment(comment, commentPosition)
            } else {
                commentOffset = 0
                pullToRefresh = true
                loadComments()
            }
        }
        updateEmptyState()
    }

    /**
     * The adapter receives the success message to display and removes the row, after which the
     * empty state and the reply state are refreshed.
     */
    override fun removeComment(commentId: Int) {
        commentAdapter?.removeComment(commentId, mDeletedCommentCardSuccessfully)
        updateEmptyState()
        resetCommentState()

    }

    /**
     * The success message appears only when the adapter reports that the reply was found and
     * removed.
     */
    override fun removeSubComment(commentId: Int, subCommentId: Int) {
        if (isNotNull(commentAdapter) && commentAdapter!!.removeSubComment(commentId, subCommentId)) {
            showMessage(mDeletedCommentCardSuccessfully)
        }
        updateEmptyState()
    }

    /**
     * Both a card and a host listener are required; if either is missing, the not-found message is
     * shown instead.
     */
    override fun showCard(card: Card?, type: String?) {
        if (!(isNotNull(card) && isNotNull(listener))) {
            showMessage(mExceptionMessageNotFound)
        } else {
            listener?.onCardSelected(card!!, type)
        }
    }

    /**
     * Requests the next page at the current offset, so the full-screen loader is skipped unless
     * the offset is 0. The small loader is hidden again in showComments, and the list scrolls to
     * the top when the results arrive.
     */
    private fun onLoadPreviousClick(view: View) {
        mLoadPreviousCommentLoader.visibility = View.VISIBLE
        scrollToTopPending = true
        loadComments()
    }

    /**
     * The isPicassoEnabled check on this.context and currentUser chooses between the V2 and V5
     * profile screens.
     */
    private fun navigateToProfile(context: Context?, userId: Int, isCurrentUser: Boolean, screenType: String) {
        if(LaunchDarklyManager.isPicassoEnabled(this.context, currentUser)) {
            ProfileNavigator.openUserProfileV2(context, userId, isCurrentUser, screenType)
        }else {
            ProfileNavigator.openProfileV5(context, userId, isCurrentUser, screenType)
        }
    }


    // Private Methods

    private fun injectDependencies() {
        // Requires the host to provide a GroupDetailsComponent; setView makes this fragment the
        // target of the presenter's callbacks.
        getComponent(GroupDetailsComponent::class.java).injectTeamFeedFragment(this)
        mGroupDetailsPresenter.setView(this)
    }

    private fun setupViews() {
        // postCommentEnabled decides whether the text box is usable, and the reply layout starts
        // hidden.
        mPostComment.isEnabled = postCommentEnabled
        mTeamFeedCommentLayout.visibility = View.GONE
        mNothingActivityMessageView.text = mNothingActivityMessage
        mActivityAppearHereMessageView.text = mActivityAppearHereMessage
        mPostComment.hint = mWriteACommentString
        mPostButtonView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)))
        mPostButtonView.text = mPostButtonString

        val layoutManager = WrapContentLinearLayoutManager(context)
        // When the display is unavailable, the size stays 0 and so does the max height; a 1920 px
        // tall display gives 640.
        val display = (context as Activity?)?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        // Limit the suggestion list to a third of the screen height
        mUserSuggestionRV.setMaxHeight(size.y / 3)
        mUserSuggestionRV.layoutManager = layoutManager
        // The suggestion adapter needs both a context and a current user; without them it stays
        // null and no suggestions can appear.
        userSuggestionAdapter = if (context != null && currentUser != null) UserSuggestionListAdapter(context!!, ArrayList(), currentUser!!) else null
        userSuggestionAdapter?.setOnItemClickListener(userSuggestionClickListener)
        mUserSuggestionRV.adapter = userSuggestionAdapter
        // Starting at offset 0 makes the first loadComments show the full-screen loader and fetch
        // from the beginning.
        commentOffset = 0
        mLoadPreviousComment.setOnClickListener(View.OnClickListener { view -> onLoadPreviousClick(view) })
        mPostComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            // Searches only when the first '@' in the text starts the text or follows a space. The
            // name is the text between that '@' and the cursor and must be longer than one
            // character with no spaces. For "hi @jo", typing 'o' at start 5 gives
            // mentionStartIndex 3 and selectionStart 6, so "jo" is searched, while "@j" alone is
            // too short. Any pending suggestion search is cancelled first.
            override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(query)) {
                    selectionStart = mPostComment.selectionStart
                    val filterIndex = query.toString().substring(0, start).indexOf("@")
                    mentionStartIndex = filterIndex
                    if (query.toString().contains("@")) {
                        val charBeforeAt = query.toString().substring(0, query.toString().indexOf("@"))
                        if (charBeforeAt.isEmpty() || charBeforeAt[charBeforeAt.length - 1] == ' ') {
                            mGroupDetailsPresenter.cancelUserSuggestions()
                            val splitComment = query.toString().split("@").toTypedArray()
                            if (splitComment.size >= 2 && mentionStartIndex > -1) {
                                val userName = query.toString().substring(mentionStartIndex + 1, selectionStart)
                                if (!userName.contains(" ") && userName.length > 1) {
                                    mGroupDetailsPresenter.searchUsers(userName, false, false)
                                }
                            } else {
                                mUserSuggestionRV.visibility = View.GONE
                            }
                        }
                    } else {
                        mUserSuggestionRV.visibility = View.GONE
                    }
                } else {
                    mUserSuggestionRV.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        /** Comment list view **/
        val manager = WrapContentLinearLayoutManager(context)
        mFeedListRv.layoutManager = manager
        // The adapter starts with an empty list and the group details screen type, and all row
        // actions go to commentListAdapterListener.
        commentAdapter = CommentListAdapter(activity, mFeedListRv, ArrayList(), "group_details_screen_type")
        commentAdapter?.setActionListener(commentListAdapterListener)
        mFeedListRv.adapter = commentAdapter
    }

    /**
     * Offset 0 shows the full-screen loader. The call passes the user's id and uid, or 0, and the
     * organization's onlyConversation flag, or false when the organization or its team activity
     * model is missing.
     */
    private fun loadComments() {
        if (commentOffset == 0) {
            showLoading()
        }
        mGroupDetailsPresenter.loadGroupFeed(
                groupId, pageSize, commentOffset, pullToRefresh, currentUser?.id ?: 0,
                currentUser?.uid ?: 0, organization?.teamActivityModel?.onlyConversation ?: false)
    }

    /**
     * A batch smaller than pageSize hides load-previous: 7 or 0 hides it, while 20 or a null batch
     * keeps it visible. A pending scroll to the top runs once and is then cleared.
     */
    private fun updateCommentList(commentsCollection: List<Comment>?) {
        mLoadPreviousComment.visibility = if (isNotNull(commentsCollection) && commentsCollection!!.size < pageSize) View.GONE else View.VISIBLE
        if (scrollToTopPending && isNotNull(mFeedListRv.layoutManager)) {
            mFeedListRv.layoutManager?.smoothScrollToPosition(mFeedListRv, null, 0)
        }
        scrollToTopPending = false
    }

    /**
     * An empty adapter shows the team-feed empty message and hides the card empty message. A
     * non-empty adapter hides only the scroll container and leaves the inner containers as they
     * are.
     */
    private fun updateEmptyState(){
        if (isNotNull(commentAdapter) && commentAdapter!!.itemCount < 1) {
            mNestedScrollViewForNoComment.visibility = View.VISIBLE
            mNoGroupFeedFound.visibility = View.VISIBLE
            mNoCardCommentContainer.visibility = View.GONE
            mNoTeamFeedCommentContainer.visibility = View.VISIBLE
        } else {
            mNestedScrollViewForNoComment.visibility = View.GONE

        }
    }

    /**
     * Must be implemented by the host activity; it supplies the user, organization and session
     * manager and receives card selections and comment-section toggles.
     */
    interface GroupDetailsTeamFeedFragmentListener {

        fun getUser(): User?

        fun getOrganization(): Organization?

        fun setCommentSectionDisabled(isDisableCommentSection: Boolean)

        fun getSessionManagerService(): SessionManagerService?

        fun onCardSelected(card: Card?, screenType: String?)
    }
}
