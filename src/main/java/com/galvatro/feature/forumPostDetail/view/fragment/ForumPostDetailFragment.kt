/*
 * Shows a forum post as a header row followed by its comments, posts new comments, and suggests
 * users to mention when the user types a word after "@". onCreate reads the listener, post and
 * user from the host activity. onActivityCreated then injects the presenter, builds both adapters,
 * inserts the header at index 0 and requests the first page of comments. The presenter answers
 * through the ForumPostDetailView callbacks, which update the adapters and the paging fields
 * lastCommentId, commentOffset and isFirstPage. The text watcher sets mentionStart and mentionEnd,
 * and the suggestion click listener reads them and then resets both to -1.
 */
package com.galvatro.feature.forumPostDetail.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.forumPostDetail.di.components.ForumPostDetailComponent
import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter
import com.galvatro.feature.forumPostDetail.view.ForumPostDetailView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.forumPostDetail.view.adapter.CommentListAdapter
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.MaxHeightControlRecyclerView

import java.util.Collections

import javax.inject.Inject

import rx.Single

import timber.log.Timber

/**
 * Shows a forum post with its comments and lets the user post comments and mention other users.
 */
class ForumPostDetailFragment : LoadDataFragment(), ForumPostDetailView {

    /**
     * Set to the host activity in onCreate and null before then; it is used for the keyboard,
     * network checks, colours and the display size.
     */
    private var context: Context? = null
    private var forumPost: ForumPost? = null
    private var unbinder: Unbinder? = null
    private var listener: ForumPostDetailListener? = null
    /**
     * Records whether the last post vote was a like (true) or an unlike (false), so
     * showCheckApiStatus knows which way to undo a failed vote.
     */
    private var isLikeRequest: Boolean = false
    private var commentListAdapter: CommentListAdapter? = null
    /**
     * Paging cursor passed to the presenter; it is the id of the last comment in the latest page
     * shown, and 0 means start from the beginning.
     */
    private var lastCommentId: Int = 0
    /**
     * Grows by 10 on each request for previous comments; reloadFromStart does not reset it.
     */
    private var commentOffset: Int = 0

    @BindView(R.id.post_comment_recycler_view)
    lateinit var mCommentRecyclerView: RecyclerView

    @BindView(R.id.forum_post_detail_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.create_forum_post_failed_to_upload_image)
    lateinit var mCreateForumPostfailedToUploadImage: String

    @Inject
    lateinit var mForumPostDetailPresenter: ForumPostDetailPresenter
    /**
     * Taken from the listener in injectDependencies, so it stays null when the host activity does
     * not implement ForumPostDetailListener.
     */
    var sessionManagerService: SessionManagerService? = null

    @BindView(R.id.post_comment)
    lateinit var mPostComment: AppCompatAutoCompleteTextView

    @BindView(R.id.post_comment_button)
    lateinit var mPostCommentButton: AppCompatImageView

    @BindString(R.string.card_comment_post_empty_message)
    lateinit var mPostEmptyMessage: String

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeNotificationList: SwipeRefreshLayout

    @BindView(R.id.user_suggestion_rv)
    lateinit var mUserSuggestionRv: MaxHeightControlRecyclerView

    @BindString(R.string.write_a_comment)
    lateinit var mWriteComment: String

    /**
     * Passed through to the presenter; it is set true only by pull to refresh and cleared by
     * showError.
     */
    private var isLoadingComments: Boolean = false
    private var userSuggestionListAdapter: UserSuggestionListAdapter? = null
    private var user: User? = null
    /**
     * While true, the next non-empty showComments call resets the adapter instead of appending to
     * it.
     */
    private var isFirstPage = true
    /**
     * The value -1 means no pending mention; mentionEnd is the cursor position after the last
     * edit, and mentionStart is the index of the first "@" before the edited range.
     */
    private var mentionEnd: Int = -1
    private var mentionStart:Int=-1

    /**
     * The host activity must implement this for the fragment to get its post, user and session
     * manager; onCreate checks this with an is test.
     */
    interface ForumPostDetailListener {
        fun getForumPost(): ForumPost?
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
        fun onResourceClicked(resource: Resource?)
        fun onLinkClicked(linkUrl: String?, linkTitle: String?)
        fun onForumPostUpdated(forumPost: ForumPost?)
    }

    /**
     * Each adapter stays null when user is null (the comment adapter also needs the activity), and
     * every later call on a null adapter is skipped through ?.
     */
    private fun setupAdapters() {
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        mCommentRecyclerView.layoutManager = linearLayoutManager
        commentListAdapter = if (activity != null && user != null) {
            CommentListAdapter(
                activity!!, mCommentRecyclerView
                , ArrayList(), user!!
            )
        } else {
            null
        }
        commentListAdapter?.setCommentListAdapterListener(commentAdapterListener)
        mCommentRecyclerView.adapter = commentListAdapter
        if (isNotNull(forumPost))
            commentListAdapter?.setForumPostDetail(forumPost)
        val layoutManager = WrapContentLinearLayoutManager(this.activity)
        val display = (context as Activity?)?.windowManager?.defaultDisplay
        val point = Point()
        display?.getSize(point)
        // Caps the suggestion list at a third of the screen height, e.g. a 1920 px tall display
        // gives 640; if no display is found, point stays 0 and so does the cap.
        mUserSuggestionRv.setMaxHeight(point.y / 3)
        mUserSuggestionRv.layoutManager = layoutManager
        userSuggestionListAdapter = if (user != null) {
            UserSuggestionListAdapter(
                requireActivity(),
                ArrayList(),
                user!!
            )
        } else null
        userSuggestionListAdapter?.setOnItemClickListener(userSuggestionClickListener)
        mUserSuggestionRv.adapter = userSuggestionListAdapter
    }

    private fun injectDependencies() {
        // This must run before anything touches mForumPostDetailPresenter, which is lateinit;
        // onActivityCreated calls it first.
        getComponent(ForumPostDetailComponent::class.java).inject(this)
        mForumPostDetailPresenter.attachView(this)
        sessionManagerService = listener?.getSessionManager()
    }


    /**
     * When a suggested user is chosen, the typed "@" and partial name are replaced by the user's
     * handle and a space, and the text after mentionEnd is kept.
     */
    private val userSuggestionClickListener = object : UserSuggestionListAdapter.OnItemClickListener {
        override fun onItemClick(userModel: User?) {
            try {
                mUserSuggestionRv.visibility = View.GONE
                var commentWithAtTheRate = ""
                val commentText = mPostComment.text.toString()
                // Example: with the text "hi @jo there", mentionStart 3 and mentionEnd 6, the
                // prefix is "hi ", the tail is " there", and the result is "hi " + handle + " " +
                // " there".
                if (mentionStart > -1 && mentionStart < commentText.length) {
                    commentWithAtTheRate = "${commentText.substring(0, mentionStart)}${userModel?.handle} "
                }
                if (mentionEnd > -1 && mentionEnd < commentText.length) {
                    val hashGroupName = commentText.substring(mentionEnd)
                    commentWithAtTheRate = "$commentWithAtTheRate$hashGroupName"
                    mPostComment.setText(commentWithAtTheRate)
                } else {
                    mPostComment.setText(commentWithAtTheRate)
                }
                mentionStart = -1
                mentionEnd = -1
                // The cursor moves to the end so typing continues after the inserted handle; the
                // indices were reset above so a later pick cannot reuse the old range.
                mPostComment.setSelection(mPostComment.text.length)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("ForumPostDetailFragment -> Exception caught in setHandlerInTextView : %s", e.message)
                }
            }

        }
    }

    /**
     * Sends the comment only when it is non-blank after trimming every char at or below a space,
     * and only when post, listener and user are all present; ids fall back to 0.
     */
    @OnClick(R.id.post_comment_button)
    fun postForumComment() {
        if (EdDomainUtility.isNetworkAvailable(this.context)) {
            if (mPostComment.text.toString().trim { it <= ' ' }.isNotEmpty()) {

                if (isNotNull(context)) {
                    SystemUtil.hideAutoCompleteTextViewKeyboard(context, mPostComment)
                }
                if (isNotNull(forumPost) && isNotNull(listener) && isNotNull(user)) {
                    mForumPostDetailPresenter.addComment(
                        forumPost?.id ?: 0, mPostComment.text.toString().trim { it <= ' ' },
                        user?.uid ?: 0
                    )
                }
                // Clearing the field fires afterTextChanged, which greys out and disables the post
                // button.
                mPostComment.setText("")

                mPostComment.clearFocus()

            } else if (mPostComment.text.toString().trim { it <= ' ' }.isEmpty())
                showMessage(resources.getString(R.string.card_comment_post_empty_message))
        } else {
            showNoInternetError()
        }

    }

    /**
     * Requests a page of 10 comments using the cursor and offset. The network check comes after
     * the request, so the presenter is called even offline and the snackbar is shown as well.
     */
    private fun loadComments() {
        if (isNotNull(forumPost) && isNotNull(listener)) {
            mForumPostDetailPresenter.loadComments(
                forumPost?.id ?: 0,
                10, lastCommentId, user?.uid ?: 0, commentOffset, isLoadingComments
            )
        }
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showNoInternetError()
        }
    }

    /**
     * The header is an empty Comment marked with postDetailType and added at the front of the list
     * the adapter returns. The insert notification is posted to the RecyclerView so it runs after
     * the current layout pass.
     */
    private fun addPostDetailHeader() {
        var commentsList: MutableList<Comment>? = commentListAdapter?.getCommentsCollectionItems()
        val detailComment = Comment()
        detailComment.type = postDetailType
        commentsList?.add(0, detailComment)
        mCommentRecyclerView.post { commentListAdapter?.notifyItemInserted(0) }
    }

    /**
     * A false status means the vote request failed, so the local vote is undone. After a failed
     * like, votesCount 6 becomes 5 and upVoted becomes false; after a failed unlike, 5 becomes 6
     * and upVoted becomes true. In every case with a post, the stored post is then updated and the
     * host is told.
     */
    override fun showCheckApiStatus(checkAPIStatus: Boolean) {
        if (isNotNull(forumPost) && !checkAPIStatus) {
            if (isLikeRequest) {
                forumPost?.votesCount = forumPost?.votesCount?.minus(1) ?: 0
                forumPost?.upVoted = false
                commentListAdapter?.updateForumPostItem(0, forumPost)
            } else {
                forumPost?.votesCount = forumPost?.votesCount?.plus(1) ?: 0
                forumPost?.upVoted = true
                commentListAdapter?.updateForumPostItem(0, forumPost)
            }
        }
        if (isNotNull(forumPost)) {
            sessionManagerService?.updateForumPost(LikeUnlikeApiFailedSubscriber(), forumPost)
            listener?.onForumPostUpdated(forumPost)
        }

    }

    /**
     * Increments commentsCount, e.g. from 3 to 4 (a null count becomes 0), and refreshes the
     * header row at index 0 before the new comment is added.
     */
    override fun addComment(comment: Comment?) {
        forumPost?.commentsCount = forumPost?.commentsCount?.plus(1) ?: 0
        commentListAdapter?.updateForumPostItem(0, forumPost)

        commentListAdapter?.addComment(comment)


    }

    /**
     * Stops the refresh spinner and clears the loading flag so a later refresh starts from a clean
     * state.
     */
    override fun showError() {
        hideRefreshing()
        isLoadingComments = false
    }

    override fun showEmptyState() {
    }

    fun showNoInternetError() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    /**
     * The list is shown only when the adapter exists and users is non-empty. The users are copied
     * into a new ArrayList before they reach the adapter; any other case hides the list.
     */
    override fun showUsers(users: List<User>?) {

        if (
            isNotNull(userSuggestionListAdapter) && isNotNull(users) && isNotEmpty(users)) {
            mUserSuggestionRv.visibility = View.VISIBLE
            userSuggestionListAdapter?.updateUsers(arrayListOf<User>().apply {
                if (users != null) {
                    addAll(ArrayList(users))
                }
            })
        } else {
            mUserSuggestionRv.visibility = View.GONE
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any exception during setup is caught here and only logged, and only when
        // EdDataConstant.enableFlag is set.
        try {
            injectDependencies()
            setupAdapters()
            // Order matters here. The adapters must exist before the header is inserted. The
            // header must sit at index 0, because updateForumPostItem(0, ...) refreshes the post row there.
            addPostDetailHeader()
            if (isNotNull(forumPost)) {
                // Comments are skipped only when commentsCount is exactly 0; a null count still
                // triggers a load.
                if (forumPost == null || forumPost?.commentsCount != 0) {
                    loadComments()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in ForumPostDetailFragment: $e")
            }
        }
    }

    /**
     * The listener is set only when the activity implements the interface. The post and user are
     * read once here, before onActivityCreated builds the adapters that need the user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (activity is ForumPostDetailListener) {
            listener = activity as ForumPostDetailListener
        }
        listener?.let {
            forumPost = it.getForumPost()
            user = it.getUser()
            showSkillLimit(user?.organizationId ?: 0)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.forum_post_detail_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        mPostComment.hint = mWriteComment
        // The watcher drives both the post button state and the mention search.
        mPostComment.addTextChangedListener(object : TextWatcher {
            // The button takes the organisation's primary colour and is enabled only while the
            // trimmed text is non-blank.
            override fun afterTextChanged(editable: Editable) {
                val inputText = mPostComment.text.toString()
                if (inputText.trim { it <= ' ' }.isNotEmpty()) {
                    mPostCommentButton.setColorFilter(
                        Color.parseColor(
                            PresentationUtility.getOrgPrimaryColorString(
                                context,
                                user?.organizationId ?: 0
                            )
                        ), PorterDuff.Mode.MULTIPLY
                    )
                    mPostCommentButton.isEnabled = true
                } else {
                    mPostCommentButton.setColorFilter(Color.GRAY)
                    mPostCommentButton.isEnabled = false
                }
            }

            // Example: typing "n" into "hi @jo" gives start 6 and cursor 7, so mentionEnd is 7 and
            // mentionStart is 3. The first "@" follows a space, so "jon" (no space, longer than 1
            // char) is searched. Only the first "@" in the whole text is tested for a preceding
            // space or text start; if it fails that test, the list's visibility is left unchanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    mentionEnd = mPostComment.selectionStart
                    val commentText = s.toString().substring(0, start)
                    mentionStart = commentText.indexOf("@")
                    if (s.toString().contains("@")) {
                        val hashGroup = s.toString().substring(0, s.toString().indexOf("@"))
                        val char = if (hashGroup.isEmpty()) null else hashGroup[hashGroup.length - 1]
                        if (hashGroup.isEmpty() || char == ' ') {
                            val array = s.toString().split("@")
                            if (array.size >= 2) {
                                val splittedComment = s.toString().substring(mentionStart + 1, mentionEnd)
                                if (!splittedComment.contains(" ") && splittedComment.length > 1) {
                                    mForumPostDetailPresenter.searchUsers(splittedComment, false)
                                }
                            } else {
                                mUserSuggestionRv.visibility = View.GONE
                            }
                        }
                    } else {
                        mUserSuggestionRv.visibility = View.GONE
                    }
                } else {
                    mUserSuggestionRv.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
        })

        // The refresh spinner uses the organisation colour, and pulling to refresh reloads
        // comments from the first page.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)
        ))


        mSwipeNotificationList.setOnRefreshListener { reloadFromStart() }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Ends the presenter's subscriptions and releases the ButterKnife view bindings when the view
     * is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mForumPostDetailPresenter.unsubscribe()
        unbinder?.unbind()
    }

    override fun onPause() {
        super.onPause()
        // Pauses presenter work; onResume restarts it.
        mForumPostDetailPresenter.onStop()

    }

    override fun onResume() {
        super.onResume()
        mForumPostDetailPresenter.onStart()
        // The post is re-read from the host on every resume, and the current post is kept when the
        // host returns null.
        forumPost = if (isNotNull(listener)) {
            if (isNotNull(listener?.getForumPost())) {
                listener?.getForumPost()
            } else {
                forumPost
            }
        } else {
            forumPost
        }
    }

    /**
     * A null or empty page is ignored. The first page resets the adapter before its comments are
     * added. Later pages are reversed in place first, so ids [30, 29, 28] become [28, 29, 30] and
     * lastCommentId becomes 30.
     */
    override fun showComments(commentsCollection: List<Comment>?) {
        hideRefreshing()
        if (isNotEmpty(commentsCollection)) {
            if (!isFirstPage) {
                Collections.reverse(commentsCollection)
                lastCommentId = commentsCollection?.get(commentsCollection.size - 1)?.id ?: 0
            } else {
                isFirstPage = false
                commentListAdapter?.resetComments()
                lastCommentId = commentsCollection?.get(commentsCollection.size - 1)?.id ?: 0
            }
            commentListAdapter?.addMoreComments(commentsCollection)
        }
    }

    fun hideRefreshing() {
        if (mSwipeNotificationList.isRefreshing) {
            mSwipeNotificationList.isRefreshing = false
        }
    }

    /**
     * Resets the cursor and first-page flag so the next showComments replaces the list;
     * commentOffset is left as it is.
     */
    fun reloadFromStart() {
        lastCommentId = 0
        isLoadingComments = true
        isFirstPage = true
        loadComments()
    }


    /**
     * Forwards adapter events to the presenter or host and reads the organisation id from the
     * current user.
     */
    private val commentAdapterListener = object : CommentListAdapter.CommentListAdapterListener {
        override fun onResourceClicked(resource: Resource?) {
            listener?.onResourceClicked(resource)
        }

        // Comment votes return the presenter's Single for the adapter to subscribe to, while post
        // votes below are fire-and-forget with the result arriving via showCheckApiStatus.
        override fun unlikeComment(
            commentModel: Comment?,
            cardType: String?
        ): Single<ResponseResult>? {
            return mForumPostDetailPresenter.unlikeCardSingle(commentModel?.id.toString(), cardType)
        }

        // The direction is stored before the request so a failure can be undone the right way.
        override fun likePost(postId: Int, cardType: String?) {
            isLikeRequest = true
            mForumPostDetailPresenter.likeCard(postId.toString(), cardType)
        }

        override fun unlikePost(postId: Int, cardType: String?) {
            isLikeRequest = false
            mForumPostDetailPresenter.unlikeCard(postId.toString(), cardType)
        }

        override fun getOrganizationId(): Int {
            return user?.organizationId ?: 0
        }

        override fun likeComment(
            commentModel: Comment?,
            cardType: String?
        ): Single<ResponseResult>? {
            return mForumPostDetailPresenter.likeCardSingle(commentModel?.id.toString(), cardType)
        }


        // Advances the offset by 10, matching the page size used in loadComments.
        override fun onLoadPreviousComments() {
            commentOffset += 10
            loadComments()
        }

        override fun onLoginRequired() {
            showNoInternetError()
        }

        // The link goes to the host only when WebRiskMiddleware's callback reports true; release()
        // is called on the shared instance before each check.
        override fun openLink(linkUrl: String?, urlTitle: String?) {

            WebRiskMiddleware.getInstance().apply {
                release()
                checkLink(context, user?.organizationId ?: 0, linkUrl) {
                    if (it){
                        listener?.onLinkClicked(linkUrl, urlTitle)

                    }
                }
            }
        }

    }

    /**
     * The instance is created without arguments, because all data comes from the host activity
     * through ForumPostDetailListener.
     */
    companion object {
        fun create(): ForumPostDetailFragment {
            return ForumPostDetailFragment()
        }

        /**
         * Type value that marks the header Comment inserted at index 0.
         */
        const val postDetailType = "post detail"
    }

}
