/*
 * Shows a card's comments a page at a time inside a detail screen, with a load-more link for
 * further pages. The presenter comes from whichever detail activity hosts the fragment, and the
 * user, organization and session come from the parent fragment. The parent pushes the card in
 * through bindCard and newly posted comments through addComment. Loads go through the presenter,
 * which answers through the CommentListView callbacks; offset, the count of comments already
 * shown, is shared by those callbacks and addComment. Deleting or tapping a comment is broadcast
 * as a card update event on the EventBus.
 */
package com.galvatro.feature.card.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.card.CommentListView
import com.galvatro.feature.card.presenter.CardCommentListPresenter
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.adapter.CommentBottomSheetDialog
import com.galvatro.feature.comment.view.adapter.CommentListAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.mkpCourseDetail.di.component.MKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Component
import com.galvatro.feature.podcastDetailV2.di.component.PodcastDetailV2Component
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity
import com.galvatro.feature.pypDetailV2.di.component.PYPDetailV2Component
import com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity
import com.galvatro.feature.textAndImageDetailV2.di.component.TextAndImageDetailV2Component
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity
import com.galvatro.feature.videoDetailV2.di.component.VideoDetailV2Component
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity
import com.galvatro.feature.videoStreamDetailV2.di.component.VideoStreamDetailV2Component
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity

/**
 * The comments under a card's detail, a page at a time (newest first, "load more" for older
 * ones). The parent detail fragment hands it the card (bindCard), asks for a reload
 * (refreshComments) and passes on comments its footer posted (addComment). Comments can be liked,
 * and their owners or admins can delete them.
 */
class CardDetailCommentListFragment : LoadDataFragment(), CommentListView {

    /**
     * Only the host activity's component assigns this, in onViewCreated. Every use goes through
     * hasPresenter(), because a host not listed there leaves it uninitialized.
     */
    @Inject
    lateinit var mPresenter: CardCommentListPresenter

    /**
     * ButterKnife.bind fills these in onCreateView, and they can be used only until onDestroyView
     * unbinds them.
     */
    @BindView(R.id.rv_cardDetailCommentList_comments) lateinit var mCommentListRV: RecyclerView
    @BindView(R.id.tv_cardDetailCommentList_title) lateinit var mTvCommentsTitle: AppCompatTextView
    @BindView(R.id.tv_cardDetailCommentList_loadMore) lateinit var mTvLoadMore: AppCompatTextView
    @BindView(R.id.pb_cardDetailCommentList_loading) lateinit var mPbLoading: ProgressBar

    @BindString(R.string.bottom_sheet_report_it_text) lateinit var mReportItStr: String
    @BindString(R.string.bottom_sheet_delete) lateinit var mDeleteStr: String
    @BindString(R.string.delete_comments_successful_message) lateinit var mDeleteSuccessMessage: String
    @BindString(R.string.something_went_wrong) lateinit var mSomethingWentWrong: String

    /**
     * offset is sent as the start of the next page. pageSize is both the number of comments
     * requested and the threshold for showing load more.
     */
    private val pageSize = 10
    private var offset = 0
    /**
     * This flag is true only for a request started by refreshComments. It goes to the presenter
     * with that request and is reset when a result or an error arrives.
     */
    private var pullToRefresh = false
    private var hostActivity: Activity? = null
    private var listener: CardDetailCommentListFragmentListener? = null
    private var unbinder: Unbinder? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var commentListAdapter: CommentListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = activity
        // If the parent does not implement the listener, user, organization and
        // sessionManagerService stay null, and loads are then sent with user id 0.
        listener = parentFragment as? CardDetailCommentListFragmentListener
        listener?.let {
            user = it.getCurrentUser()
            organization = it.getOrganization()
            sessionManagerService = it.getSessionManagerService()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_card_detail_comment_list, container, false)
        unbinder = ButterKnife.bind(this, view)
        mCommentListRV.layoutManager = LinearLayoutManager(hostActivity)
        // Turning off nested scrolling lets the list scroll together with the enclosing screen
        // rather than on its own.
        mCommentListRV.isNestedScrollingEnabled = false
        // The adapter starts empty; rows arrive only through showComments and addComment.
        commentListAdapter = CommentListAdapter(hostActivity, mCommentListRV, ArrayList(), "card_detail_screen")
        commentListAdapter?.setActionListener(commentListAdapterListener)
        mCommentListRV.adapter = commentListAdapter
        // Load more and the spinner stay hidden until the first page result decides whether to
        // show them.
        mTvLoadMore.visibility = View.GONE
        mPbLoading.visibility = View.GONE
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inject through the component of the hosting detail screen
        when (hostActivity) {
            is PollQuizDetailV2Activity -> getComponent(PollQuizDetailV2Component::class.java)?.injectCardDetailCommentListFragment(this)
            is ProjectDetailV2Activity -> getComponent(ProjectDetailV2Component::class.java)?.injectCardDetailCommentListFragment(this)
            is VideoDetailV2Activity -> getComponent(VideoDetailV2Component::class.java)?.injectCardDetailCommentListFragment(this)
            is PathwayJourneyDetailV2Activity -> getComponent(PathwayJourneyDetailV2Component::class.java)?.injectCommentList(this)
            is VideoStreamDetailV2Activity -> getComponent(VideoStreamDetailV2Component::class.java)?.injectCardDetailCommentListFragment(this)
            is VILTDetailV2Activity -> getComponent(VILTDetailV2Component::class.java)?.injectCardDetailCommentListFragment(this)
            is ArticleDetailV2Activity -> getComponent(ArticleDetailV2Component::class.java)?.injectCommentList(this)
            is PYPDetailV2Activity -> getComponent(PYPDetailV2Component::class.java)?.injectCommentListFragment(this)
            is TextAndImageDetailV2Activity -> getComponent(TextAndImageDetailV2Component::class.java)?.injectCommentList(this)
            is FileCardDetailV2Activity -> getComponent(FileCardDetailV2Component::class.java)?.injectCommentList(this)
            is PathwayConsumptionV2Activity -> getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            is JourneyConsumptionV2Activity -> getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            is MKPCourseDetailActivity -> getComponent(MKPCourseDetailComponent::class.java)?.injectCommentListFragment(this)
            is PodcastDetailV2Activity -> getComponent(PodcastDetailV2Component::class.java)?.injectCardDetailCommentListFragment(this)
        }
        // Attaching must follow the injection above. A card given through bindCard before the view
        // existed was only stored, so its first page is requested here.
        if (hasPresenter()) mPresenter.attachView(this)
        if (card != null) refreshComments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing before unbinding stops presenter callbacks from touching views that unbind
        // releases.
        if (hasPresenter()) mPresenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * True once a component has injected the presenter; without one, every presenter call is
     * skipped silently.
     */
    private fun hasPresenter(): Boolean = this::mPresenter.isInitialized

    /**
     * The parent's card: its comments are loaded afresh when it is another card.
     */
    fun bindCard(card: Card?) {
        // A null card is ignored, and the current card is kept.
        card ?: return
        // Cards are compared by id. Rebinding card 7 with updated counts only replaces the stored
        // object, while switching to card 8 reloads the comments.
        val isNewCard = this.card?.id != card.id
        this.card = card
        // With no view yet, the load waits for onViewCreated, which refreshes whenever a card is
        // set.
        if (isNewCard && view != null) refreshComments()
    }

    /**
     * Loads the first page again, replacing the list.
     */
    fun refreshComments() {
        // Resetting offset to 0 makes showComments clear the adapter before adding the page.
        offset = 0
        pullToRefresh = true
        loadComments()
    }

    /**
     * A comment the parent's footer posted goes on top of the list.
     */
    fun addComment(card: Card?, comment: Comment?) {
        // The card is stored even when the comment is null, so the parent can pass a card on its
        // own.
        card?.let { this.card = it }
        comment ?: return
        commentListAdapter?.addComment(comment)
        // A new comment shifts the server's list by one. Raising offset keeps the next load-more
        // page from returning a comment already on screen.
        offset++
        mCommentListRV.visibility = View.VISIBLE
        mTvCommentsTitle.visibility = View.VISIBLE
    }

    private fun loadComments() {
        val card = this.card ?: return
        if (!hasPresenter()) return
        // Without a connection the request is dropped, with no spinner and no message.
        if (!SystemUtil.hasInternetConnection(hostActivity)) return
        mPbLoading.visibility = View.VISIBLE
        // The presenter answers through showComments or showCommentsError, and both hide the
        // spinner shown just above.
        mPresenter.loadComments(card.id, user?.uid ?: 0, offset, pageSize, pullToRefresh)
    }

    @OnClick(R.id.tv_cardDetailCommentList_loadMore)
    fun onLoadMoreClick() {
        // Load more continues from the current offset and is not a refresh, so the adapter keeps
        // its rows.
        pullToRefresh = false
        loadComments()
    }

    // region CommentListView

    override fun showComments(commentList: List<Comment?>?) {
        mPbLoading.visibility = View.GONE
        // Null entries are dropped before counting, so offset moves only by the number of comments
        // actually added.
        val comments = commentList?.filterNotNull().orEmpty()
        if (offset == 0) commentListAdapter?.clearComments()
        commentListAdapter?.addComments(comments)
        // For example, a first page of 10 comments sets offset to 10 and shows load more; a next
        // page of 4 sets offset to 14 and hides it.
        offset += comments.size
        // A full page means there may be older comments.
        mTvLoadMore.visibility = if (comments.size >= pageSize) View.VISIBLE else View.GONE
        // The list and title depend on the adapter's total row count, not on this page, so an
        // empty later page leaves earlier rows visible.
        val hasComments = (commentListAdapter?.itemCount ?: 0) > 0
        mCommentListRV.visibility = if (hasComments) View.VISIBLE else View.GONE
        mTvCommentsTitle.visibility = if (hasComments) View.VISIBLE else View.GONE
        pullToRefresh = false
    }

    /**
     * An error only stops the spinner; the rows and the load-more state stay as they were.
     */
    override fun showCommentsError() {
        mPbLoading.visibility = View.GONE
        pullToRefresh = false
    }

    override fun showDeleteCommentError() {
        showMessage(mSomethingWentWrong)
    }

    override fun onCommentDeleted(commentId: Int) {
        // The adapter removes the row by comment id and receives the success text.
        commentListAdapter?.removeComment(commentId, mDeleteSuccessMessage)
        card?.let {
            // The count is clamped at zero, so deleting while the card reports 0 comments leaves
            // 0, not -1. The event that follows carries no comment.
            it.commentsCount = maxOf(0, it.commentsCount - 1)
            postCommentEvent(it, null, "delete_comment")
        }
        // When the last row is gone, the list and its title are hidden.
        if ((commentListAdapter?.itemCount ?: 0) == 0) {
            mCommentListRV.visibility = View.GONE
            mTvCommentsTitle.visibility = View.GONE
        }
    }

    // endregion

    private fun postCommentEvent(card: Card, comment: Comment?, action: String) {
        // Listeners on the default EventBus receive the card and the comment action; the screen
        // name marks this list as the source.
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.screenName = "card_detail_screen"
        updateCardEvent.isCommentEvent = true
        updateCardEvent.commentAction = action
        updateCardEvent.comment = comment
        EventBus.getDefault().post(updateCardEvent)
    }

    private fun navigateToProfile(userId: Int, isCurrentUser: Boolean) {
        // Which profile screen opens depends on a feature flag checked for the current user. Both
        // screens get the same id, own-profile flag and screen name.
        if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
            ProfileNavigator.openUserProfileV2(context, userId, isCurrentUser, "card_detail_screen")
        } else {
            ProfileNavigator.openProfileV5(context, userId, isCurrentUser, "card_detail_screen")
        }
    }

    /**
     * These callbacks read the fragment's card, user and organization at the moment they are
     * called, so a later bindCard takes effect without replacing the listener.
     */
    private val commentListAdapterListener = object : CommentListAdapterActionListener {
        override fun getCard(): Card? = this@CardDetailCommentListFragment.card

        override fun getUser(): User? = this@CardDetailCommentListFragment.user

        override fun getOrganization(): Organization? = this@CardDetailCommentListFragment.organization

        override fun getSessionManager(): SessionManagerService? = sessionManagerService

        /**
         * The like or unlike of a comment, run when the caller subscribes.
         */
        override fun sendLikeRequest(commentId: String?, cardType: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            // Returns null instead of a Single when no presenter was injected.
            if (!hasPresenter()) return null
            // Nothing is sent until the Single is subscribed. Each subscription sends one like or
            // unlike and ends with the callback's result or error.
            return Single.fromEmitter<ResponseResult> { emitter ->
                mPresenter.likeComment(commentId, isLikeRequest, object : ApiRequestCallback {
                    override fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?) {
                        emitter.onSuccess(responseResult)
                    }

                    override fun onFailure(isPositiveAction: Boolean, throwable: Throwable) {
                        emitter.onError(throwable)
                    }
                })
            }
        }

        // This action and openCard do nothing on this screen.
        override fun onBackPressed() {}

        override fun openCard(cardId: Int, type: String?) {}

        override fun onUserSelected(user: User?) {
            user ?: return
            // isSameUser decides whether the profile opens as the current user's own profile.
            navigateToProfile(user.id, EdDataUtility.isSameUser(this@CardDetailCommentListFragment.user, user))
        }

        override fun onCommentClicked(comment: Comment?) {
            // A tap only posts a card update event with the action like_comment and the tapped
            // comment; no server call is made here.
            card?.let { postCommentEvent(it, comment, "like_comment") }
        }

        // This callback does nothing; rows leave the list on deletion only through
        // onCommentDeleted.
        override fun onCommentRemoved(itemPosition: Int, commentId: Int) {}

        override fun showToast(message: String?) {
            showMessage(message)
        }

        override fun openOrganizationUrl(organizationId: Int, url: String?) {
            PresentationUtility.redirectLink(context, url, null, organizationId)
        }

        /**
         * The comment's options: report (others' comments or admins) and delete (owners or
         * admins).
         */
        override fun onCommentLiked(comment: Comment?, commentId: Int) {
            val items = ArrayList<CreateBottomSheetItem>()
            // An admin gets report on every comment. A non-admin gets report only on another
            // user's comment, and delete only when the check below finds them the owner of the
            // card or the comment.
            if (UserPermissionUtil.isAdminOnlyUser(user) || PresentationUtility.isOtherUsersComment(user, comment)) {
                items.add(CreateBottomSheetItem(mReportItStr, R.drawable.ic_report))
            }
            if (UserPermissionUtil.isAdminOnlyUser(user) || PresentationUtility.isCardOrCommentOwner(user, comment, card)) {
                items.add(CreateBottomSheetItem(mDeleteStr, R.drawable.bottom_sheet_delete))
            }
            // Without a user, the organization id passed to the dialog is 0.
            CommentBottomSheetDialog(hostActivity, items, card, comment, user?.organizationId ?: 0, sessionManagerService, user,
                object : CommentBottomSheetDialog.CommentBottomSheetDialogListener {
                    // The delete request is sent from onCancel, and only when the comment, the
                    // card id and the presenter are all present.
                    override fun onCancel() {
                        val cardId = card?.id
                        if (comment != null && cardId != null && hasPresenter()) {
                            mPresenter.deleteComment(cardId, comment.id)
                        }
                    }

                    override fun onMessage(message: String?) {
                        showMessage(message)
                    }
                }).showDialog()
        }
    }

    /**
     * Implemented by the detail fragment that holds this comment list.
     */
    interface CardDetailCommentListFragmentListener {
        /**
         * The parent's values are read once in onCreate; later changes on the parent are not
         * picked up.
         */
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
    }
}
