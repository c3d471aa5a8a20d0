/*
 * Shows the comment thread of one card, loaded in pages of ten through CardCommentListPresenter,
 * and lets the user post, like, report and delete comments and pick @-mention suggestions while
 * typing. The host activity must implement CardCommentListener, because onCreateView reads the
 * session, card, user and organization from it, and loadComments does nothing without a user and a
 * card. The presenter answers through the CardCommentView methods (showComments, addComment,
 * showCommentResult, showUsers), and offset, refreshPending and isFirstPage carry the paging state
 * between a request and its result. The fragment joins the event bus in onStart and leaves it in
 * onDestroyView, and every change to a comment is broadcast as an UpdateCardEvent.
 */
package com.galvatro.feature.comment.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.comment.event.SyncCardCommentsEvent
import com.galvatro.domain.feature.comment.event.UpdateCommentEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.comment.di.components.CommentComponent
import com.galvatro.feature.comment.presenter.CardCommentListPresenter
import com.galvatro.feature.comment.view.CardCommentView
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.MaxHeightControlRecyclerView

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.Collections

import javax.inject.Inject

import rx.Single

import timber.log.Timber

/**
 * Implements CardCommentView so that the presenter attached in injectDependencies can push loaded,
 * posted and deleted comments back into this fragment.
 */
class CommentListFragment : LoadDataFragment(), CardCommentView {

    companion object {

        fun newInstance(): CommentListFragment {
            return CommentListFragment()
        }
    }

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mCardCommentListPresenter: CardCommentListPresenter

    /**
     * Serves both as the size of each page request and as the "full page" test in showComments: a
     * batch of exactly 10 shows the load-previous control.
     */
    private val pageSize = 10

    @BindView(R.id.card_comment_list_rv)
    lateinit var mCommentListRV: RecyclerView
    @BindView(R.id.comment_icon)
    lateinit var mCommentIcon: AppCompatImageView
    @BindView(R.id.no_comment_message)
    lateinit var mNoCommentTitle: AppCompatTextView
    @BindView(R.id.be_the_first_to_comment)
    lateinit var mNoCommentMessage: AppCompatTextView
    @BindView(R.id.card_no_comment_container)
    lateinit var mNoCommentsContainer: RelativeLayout
    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout
    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout
    /**
     * Stays null until setupViews creates the adapter. updateEmptyState treats a null adapter as
     * "not empty".
     */
    private var commentListAdapter: CommentListAdapter? = null
    @BindView(R.id.comment_card_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    private var unbinder: Unbinder? = null
    /**
     * Number of comments already requested. Each load-more click adds pageSize (0, then 10, then
     * 20), and refreshComments resets it to 0.
     */
    private var offset: Int = 0
    private var card: Card? = null
    var sessionManagerService: SessionManagerService? = null
    private var context: Context? = null
    /**
     * When true, the next non-null result in showComments clears the adapter before adding, and
     * the loading indicator is skipped. It is passed to the presenter as well and is cleared once
     * a result arrives.
     */
    private var refreshPending = false
    @BindView(R.id.post_comment)
    lateinit var mPostComment: AppCompatAutoCompleteTextView
    @BindView(R.id.load_previous_comment_container)
    lateinit var mLoadMoreCommentsContainer: RelativeLayout
    @BindView(R.id.load_previous_comment)
    lateinit var mLoadPreviousCommentsTextView: AppCompatTextView
    @BindView(R.id.user_suggestion_rv)
    lateinit var mUserSuggestionRV: MaxHeightControlRecyclerView

    @BindString(R.string.write_a_comment)
    lateinit var mWriteComment: String

    @BindString(R.string.likes_text)
    lateinit var mLikesText: String

    @BindString(R.string.bottom_sheet_report_it_text)
    lateinit var mReportItStr: String

    @BindString(R.string.bottom_sheet_delete)
    lateinit var mDeleteStr: String

    @BindString(R.string.create_forum_post_failed_to_upload_image)
    lateinit var mCreateForumPostfailedToUploadImage: String

    @BindString(R.string.no_comment_message)
    lateinit var mNoCommentText: String

    @BindString(R.string.be_the_first_to_comment)
    lateinit var mNoCommentMessageText: String

    @BindString(R.string.card_comment_post_empty_message)
    lateinit var mPostEmptyMessage: String

    @BindString(R.string.load_more_comments)
    lateinit var mLoadPreviousCommentsStr: String

    @BindString(R.string.delete_comments_successful_message)
    lateinit var mDeletedCardSuccessfully: String

    @BindString(R.string.create_forum_post_delete_error_message)
    lateinit var mDeleteErrorMessage: String

    /**
     * Receives only the comments that addComment delivers after a post from this screen.
     */
    private val comments = ArrayList<Comment>()

    private var user: User? = null
    private var organization: Organization? = null
    /**
     * showComments adds a batch in the order received when either flag is true, and reverses the
     * batch first otherwise. Only refreshComments sets isFirstPage back to true.
     */
    private var isFirstPage = true
    private var isLoadingOlder = false
    @BindView(R.id.post_comment_button)
    lateinit var mPostCommentButton: AppCompatImageView
    private var userSuggestionAdapter: UserSuggestionListAdapter? = null
    // Cursor position and index of the "@" of the mention being typed
    private var startIndex = -1
    /**
     * Both are -1 when no mention is in progress, and suggestionClickListener resets them to -1
     * after it inserts a handle.
     */
    private var endIndex = -1
    /**
     * The host activity cast in onCreateView. It is the only source of card, user, organization
     * and the session manager.
     */
    var cardCommentListener: CardCommentListener? = null
    /**
     * Falls back to 0 when there is no user. It selects the organization colour for the refresh
     * spinner, the post button and the no-internet snackbar.
     */
    private var organizationId = 0

    /**
     * Hides the list and shows the empty message only when an adapter exists and holds no items.
     * For example, deleting the last comment switches the view to the empty message.
     */
    private fun updateEmptyState() {
        if (isNotNull(commentListAdapter) && (commentListAdapter?.itemCount ?: 0) < 1) {
            mCommentListRV.visibility = View.GONE
            mNoCommentsContainer.visibility = View.VISIBLE
        } else {
            mNoCommentsContainer.visibility = View.GONE
            mCommentListRV.visibility = View.VISIBLE
        }
    }

    /**
     * Must run before any presenter call. attachView lets the presenter reach the CardCommentView
     * callbacks.
     */
    private fun injectDependencies() {
        getComponent(CommentComponent::class.java).injectCommentListFragment(this)
        mCardCommentListPresenter.attachView(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        // When online, the first load asks for fresh data and loadComments skips showLoading. When
        // offline, refreshPending stays false and the loading indicator is shown.
        refreshPending = SystemUtil.hasInternetConnection(context)
        loadComments()
    }

    @OnClick(R.id.button_retry)
    fun onButtonRetryClick() {
        loadComments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps the hosting activity as the context used throughout the fragment. It also serves
        // as the window source for the screen size read in setupViews.
        context = activity
        val rootView = inflater.inflate(R.layout.comment_card_fragment, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        mProgressBarLayout.visibility = View.VISIBLE
        // A non-null activity that does not implement CardCommentListener makes this cast throw
        // ClassCastException. A null activity leaves card and user null, so no comments are ever
        // requested.
        cardCommentListener = activity as CardCommentListener?
        if (cardCommentListener != null) {
            sessionManagerService = cardCommentListener?.sessionManager
            card = cardCommentListener?.card
            user = cardCommentListener?.currentUser
            organization = cardCommentListener?.organization
        }

        organizationId = user?.organizationId ?: 0

        // Must run before the suggestion adapter and text watcher are set up, because it creates
        // the comment adapter and sizes the suggestion list.
        setupViews()

        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)))
        showSkillLimit(organizationId)
        // Offline pulls only show the snackbar and stop the spinner. Online pulls go through
        // refreshComments, which resets paging so the list is rebuilt from the first page.
        mSwipeNotificationList.setOnRefreshListener {
            if (!SystemUtil.hasInternetConnection(context)) {
                showSnackBar()
                mSwipeNotificationList.isRefreshing = false
            } else {
                refreshComments()
            }
        }
        // Built only when both a user and a context exist. Otherwise no adapter is set and mention
        // suggestions can never appear.
        userSuggestionAdapter = if (user != null && context != null) UserSuggestionListAdapter(context!!, ArrayList(), user!!) else null
        userSuggestionAdapter?.setOnItemClickListener(suggestionClickListener)
        mUserSuggestionRV.adapter = userSuggestionAdapter
        mPostComment.hint = mWriteComment
        mPostComment.setDropDownBackgroundDrawable(if (context != null) ColorDrawable(ContextCompat.getColor(context!!, R.color.white)) else null)
        mPostComment.addTextChangedListener(object : TextWatcher {
            // Text that trims to nothing greys the button. Only the non-empty branch enables it,
            // and nothing here disables it again. The trim predicate drops spaces and all control
            // characters.
            override fun afterTextChanged(s: Editable) {
                if (mPostComment.text.toString().trim { it <= ' ' }.isEmpty()) {
                    mPostCommentButton.setColorFilter(Color.GRAY)
                } else {
                    mPostCommentButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)), PorterDuff.Mode.MULTIPLY)
                    mPostCommentButton.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Example: in "hi @jo", typing the final o gives start 5, so "hi @j" yields endIndex
            // 3. The first @ of the whole text is preceded by "hi ", ending in a space. With the
            // cursor at 6, searchText is "jo", which has no space and more than one character, so
            // searchUsers("jo") runs.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    startIndex = mPostComment.selectionStart
                    endIndex = s.toString().substring(0, start).indexOf("@")
                    if (s.toString().contains("@")) {
                        val prevChar = s.toString().substring(0, s.toString().indexOf("@"))

                        // The check looks at the character before the first @ in the whole text,
                        // so text such as "a@b" never starts a search. Any pending search is
                        // cancelled before a new one is issued.
                        if ((prevChar.isEmpty()) || (prevChar[prevChar.length - 1] == ' ')) {
                            mCardCommentListPresenter.cancelUserSearch()
                            val splitText = s.toString().split("@")
                            if (splitText.size >= 2) {
                                val searchText = s.toString().substring(endIndex + 1, startIndex)
                                // Searches need at least two characters after the @ and stop once
                                // a space is typed, which ends the mention.
                                if (!searchText.contains(" ") && searchText.length > 1) {
                                    mCardCommentListPresenter.searchUsers(searchText, false)
                                }
                            }
                        }
                    } else {
                        mUserSuggestionRV.visibility = View.GONE
                    }
                } else {
                    mUserSuggestionRV.visibility = View.GONE
                }
            }
        })

        return rootView
    }

    /**
     * Registration in onStart checks isRegistered, so a fragment whose view is recreated joins the
     * bus again on its next start.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCardCommentListPresenter.destroy()
        mEventBus.unregister(this)
        if (unbinder != null) {
            unbinder?.unbind()
        }
    }

    /**
     * For the card shown here, this only writes a debug log, and only when the data-layer flag is
     * on.
     */
    fun onEventMainThread(event: SyncCardCommentsEvent) {
        if (isNotNull(card) && isNotNull(event.cardId) && event.cardId.equals(card?.id ?: 0)) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Update the UI part after syncing Comments...")
            }
        }
    }

    /**
     * Hands an edited comment to the adapter, which matches it against the rows it already holds.
     */
    fun onEventMainThread(event: UpdateCommentEvent?) {
        if (isNotNull(event)) {

            if (isNotNull(event?.comment)) {
                commentListAdapter?.updateComment(event?.comment)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // Uses the EventBus 2 priority overload: subscribers with higher priority receive
            // events before those with lower priority.
            mEventBus.register(this, 10)
        }
    }

    @OnClick(R.id.load_previous_comment)
    fun onLoadMoreCommentsClick() {
        // Increments the offset before loading, so the first click asks for the page at offset 10.
        offset += pageSize
        loadComments()
    }

    /**
     * Requires both a user and a card. Missing ids become 0, and the card id is sent as a string.
     * The spinner appears only on a first-page load that is not a refresh.
     */
    private fun loadComments() {
        if (isNotNull(user) && isNotNull(card)) {
            if (offset == 0 && !refreshPending)
                mCardCommentListPresenter.showLoading()
            mCardCommentListPresenter.loadCardComments(pageSize, offset, user?.uid ?: 0, refreshPending, card?.id.toString())
        }
    }

    /**
     * Bridges the comment adapter to this fragment. It supplies the user, organization, session
     * and card, and routes likes and deletions to the presenter.
     */
    private val commentListAdapterListener = object : CommentListAdapterActionListener {
        override fun sendLikeRequest(commentId: String?, cardType: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            return mCardCommentListPresenter.toggleLike(commentId, cardType, isLikeRequest)
        }

        override fun getUser(): User? {
            return this@CommentListFragment.user
        }

        override fun getOrganization(): Organization? {
            return this@CommentListFragment.organization
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManagerService
        }

        override fun openCard(cardId: Int, cardType: String?) {

        }

        override fun onUserSelected(userModel: User?) {
            // A missing user becomes id 0. isSameUser decides whether the profile opens as the
            // current user's own.
            navigateToProfile(context, userModel?.id ?: 0, EdDataUtility.isSameUser(user, userModel), "comment_screen")
        }

        override fun openOrganizationUrl(organizationId: Int, url: String?) {
            PresentationUtility.redirectLink(context, url, null, organizationId)
        }

        override fun onBackPressed() {
            showSnackBar()
        }

        override fun onCommentRemoved(itemPosition: Int, commentId: Int) {

        }

        // Posts on the default bus rather than the injected mEventBus, tagging the card event with
        // "like_comment".
        override fun onCommentClicked(comment: Comment?) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.screenName = "comment_screen"
            updateCardEvent.isCommentEvent = true
            updateCardEvent.commentAction = "like_comment"
            updateCardEvent.comment = comment
            EventBus.getDefault().post(updateCardEvent)
        }

        override fun onCommentLiked(comment: Comment?, commentId: Int) {
            // Report is offered for admin-only users or for another user's comment. Delete is
            // offered for admin-only users or for the owner of the card or comment. The list may
            // end up with none, one or both items.
            val bottomSheetItemArrayList = ArrayList<CreateBottomSheetItem>()
            if (UserPermissionUtil.isAdminOnlyUser(user) || PresentationUtility.isOtherUsersComment(user, comment)) {
                bottomSheetItemArrayList.add(CreateBottomSheetItem(mReportItStr, R.drawable.ic_report))
            }

            if (UserPermissionUtil.isAdminOnlyUser(user) || PresentationUtility.isCardOrCommentOwner(user, comment, card)) {
                bottomSheetItemArrayList.add(CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete))
            }

            val commentBottomSheetDialog = CommentBottomSheetDialog(context, bottomSheetItemArrayList, card, comment, user?.organizationId ?: 0, sessionManagerService, user, object : CommentBottomSheetDialog.CommentBottomSheetDialogListener {
                // The dialog reports its delete choice through onCancel, which is why this
                // callback asks the presenter to delete the comment.
                override fun onCancel() {
                    if (comment != null) {
                        mCardCommentListPresenter.deleteComment(card?.id, comment.id)
                    }
                }

                override fun onMessage(message: String?) {
                    showMessage(message)
                }
            })
            commentBottomSheetDialog.showDialog()

        }

        override fun getCard(): Card? {
            return this@CommentListFragment.card
        }

        override fun showToast(message: String?) {
            showMessage(message)
        }
    }

    private fun navigateToProfile(context: Context?, userId: Int, isCurrentUser: Boolean, screenType: String?) {
        // The feature check uses the fragment's own context and user, while navigation uses the
        // context argument. The check picks the V2 or V5 profile screen.
        if (LaunchDarklyManager.isPicassoEnabled(this.context, user)) {
            ProfileNavigator.openUserProfileV2(context, userId, isCurrentUser, screenType)
        } else {
            ProfileNavigator.openProfileV5(context, userId, isCurrentUser, screenType)
        }
    }

    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId)
    }

    private fun setupViews() {
        mLoadPreviousCommentsTextView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId)))
        showLoading()
        val layoutManager = WrapContentLinearLayoutManager(activity)
        mCommentListRV.layoutManager = layoutManager

        val suggestionLayoutManager = WrapContentLinearLayoutManager(activity)

        // The suggestion list is capped at a third of the display height, so a 1920-pixel-tall
        // display gives a maximum of 640.
        val windowManager = (context as Activity?)?.windowManager
        val display = windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)

        mUserSuggestionRV.maxHeight = size.y/3
        mUserSuggestionRV.layoutManager = suggestionLayoutManager
        // Starts with an empty list. Rows arrive only through showComments and addComment.
        commentListAdapter = CommentListAdapter(context, mCommentListRV, ArrayList(), "comment_screen")
        commentListAdapter?.setActionListener(commentListAdapterListener)
        mCommentListRV.adapter = commentListAdapter
        mNoCommentTitle.text = mNoCommentText
        mNoCommentMessage.text = mNoCommentMessageText
    }

    /**
     * Stops a pull-to-refresh spinner if one is running, then hides the loading layout.
     */
    fun stopLoading() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
        hideLoading()
    }

    /**
     * Example: during a refresh, 10 comments clear the list, show "load more" and are added. A
     * later batch of 7 hides the control. A null batch changes only the empty state, and
     * refreshPending stays set.
     */
    override fun showComments(commentsCollection: List<Comment>?) {
        stopLoading()
        if (isNotNull(commentsCollection)) {
            if (refreshPending)
                commentListAdapter?.clearComments()


            if (commentsCollection?.size == pageSize) {
                mLoadPreviousCommentsTextView.text = mLoadPreviousCommentsStr
                mLoadMoreCommentsContainer.visibility = View.VISIBLE
            } else {
                mLoadMoreCommentsContainer.visibility = View.GONE
            }

            if(commentsCollection?.size != 0) {
                if (isFirstPage || isLoadingOlder) {
                    isFirstPage = false
                    val firstComment = commentsCollection?.get(commentsCollection.size - 1)
                } else {
                    // Reverses the presenter's list in place, so the caller's list is reordered as
                    // well.
                    Collections.reverse(commentsCollection)
                    val firstComment = commentsCollection?.get(commentsCollection.size - 1)
                }
                commentListAdapter?.addComments(commentsCollection as MutableList<Comment>)

            }else{
                // An empty batch shows the no-internet snackbar only when the device is actually
                // offline.
                if(!SystemUtil.hasInternetConnection(context)){
                    showSnackBar()
                }
            }
            refreshPending = false

        }
        updateEmptyState()
    }

    override fun showCard(card: Card?) {

    }

    /**
     * Raises the card's comment count (null counts as 0) and broadcasts the new comment. This is
     * also the step that clears the loading started in postCardComment.
     */
    override fun addComment(comment: Comment?) {
        if (isNotNull(comment)) {
            commentListAdapter?.addComment(comment)
            card?.commentsCount = (card?.commentsCount ?: 0) + 1

            if (comment != null) {
                comments.add(comment)
            }
            postCardCommentEvent(card, comment)
            hideLoading()
        }
        updateEmptyState()
    }

    /**
     * On success, removes the row by id, refreshes the empty state, lowers the count and
     * broadcasts a new Comment with only its id set. A failure, or a missing adapter, shows the
     * delete error instead.
     */
    override fun showCommentResult(success: Boolean, commentId: Int) {
        if(success && isNotNull(commentListAdapter)) {
            commentListAdapter?.removeComment(commentId, mDeletedCardSuccessfully)

            updateEmptyState()

            card?.commentsCount = (card?.commentsCount ?: 0) - 1

            postCardCommentEvent(card, Comment().apply { id = commentId })
        }

        else {
            showMessage(mDeleteErrorMessage)
        }
    }

    override fun showEmptyState() {
        showSnackBar()
    }

    override fun getCard(): Card? {
        return card
    }

    /**
     * Shows loading first. Offline or whitespace-only input hides it again at once. A valid post
     * sends the trimmed text only when card and user exist, then clears the field and hides the
     * suggestion list.
     */
    @OnClick(R.id.post_comment_button)
    fun postCardComment() {
        showLoading()

        if (SystemUtil.hasInternetConnection(context)) {
            if (mPostComment.text.toString().trim { it <= ' ' }.isEmpty() && mPostComment.text.toString().trim { it <= ' ' }.isEmpty()) {
                showMessage(mPostEmptyMessage)
                hideLoading()
            } else {
                SystemUtil.hideAutoCompleteTextViewKeyboard(context, mPostComment)
                if (isNotNull(card) && isNotNull(user)) {
                    mCardCommentListPresenter.postComment(mPostComment.text.toString().trim { it <= ' ' }, user?.uid ?: 0, card?.id.toString())
                }
                mPostComment.setText("")
                mPostComment.clearFocus()
            }
            mUserSuggestionRV.visibility = View.GONE
        } else {
            showSnackBar()
            hideLoading()
        }
    }


    /**
     * The list becomes visible only for a non-empty result. The users are copied into a new
     * ArrayList before being handed to the adapter.
     */
    override fun showUsers(userCollection: List<User>?) {
        if (isNotNull(userCollection) && (userCollection?.size ?: 0) > 0) {
            mUserSuggestionRV.visibility = View.VISIBLE
            userSuggestionAdapter?.updateUsers(ArrayList(userCollection!!))
        } else {
            mUserSuggestionRV.visibility = View.GONE
        }
    }


    private val suggestionClickListener: UserSuggestionListAdapter.OnItemClickListener = object : UserSuggestionListAdapter.OnItemClickListener {
        override fun onItemClick(userModel: User?) {
            try {
                var beginText = ""
                val searchText = mPostComment.text.toString()

                if (endIndex > -1 && endIndex < searchText.length) {
                    beginText = searchText.substring(0, endIndex) + userModel?.handle + " "
                }
                if (startIndex > -1 && startIndex < searchText.length) {
                    val middleText = searchText.substring(startIndex)
                    val resultText = beginText + middleText
                    mPostComment.setText(resultText)
                } else {
                    mPostComment.setText(beginText)
                }

                endIndex = -1
                startIndex = -1

                mPostComment.setSelection(mPostComment.text.length)
                mUserSuggestionRV.visibility = View.GONE

            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("CommentListFragment -> Exception caught in setHandlerInTextView : %s", e.message)
                }
            }
        }

    }


    /**
     * Resets the paging state before loading so that showComments clears the list and adds the new
     * first page in received order.
     */
    fun refreshComments() {
        refreshPending = true
        isFirstPage = true
        offset = 0
        loadComments()
    }

    private fun postCardCommentEvent(pCard: Card?, pComment: Comment?) {
        val postCommentEvent = UpdateCardEvent()
        postCommentEvent.card = pCard
        postCommentEvent.screenName = "comment_screen"
        postCommentEvent.isCommentEvent = true

        // A comment with a null message tags the event as "delete_comment", which is how the
        // id-only comment from showCommentResult is marked.
        if (isNotNull(pComment) && isNull(pComment?.message)) {
            postCommentEvent.commentAction = "delete_comment"
        }

        postCommentEvent.comment = pComment
        EventBus.getDefault().post(postCommentEvent)
    }

    /**
     * Contract the host activity must fulfil. Its four values are read once, in onCreateView.
     */
    interface CardCommentListener {

        val sessionManager: SessionManagerService?

        val card: Card?

        val currentUser: User?

        val organization: Organization?
    }

}
