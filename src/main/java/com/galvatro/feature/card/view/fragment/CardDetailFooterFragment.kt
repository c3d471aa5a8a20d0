/*
 * Keeps a card's footer in step with like, bookmark and comment actions. onCreate takes the user,
 * organization, session service and card from the parent fragment; onCreateView binds the views
 * and the mention list; onViewCreated injects the presenter through whichever detail activity
 * hosts the fragment and then draws the footer. Like, bookmark and post taps first check the
 * connection and then go to the presenter. Its results come back through the CardFooterView
 * methods, which update the stored card, redraw it with bindFooter and pass it up to the listener.
 * Every presenter call is guarded by hasPresenter(), since injection happens only under the listed
 * host activities.
 */
package com.galvatro.feature.card.view.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.card.CardFooterView
import com.galvatro.feature.card.presenter.CardFooterPresenter
import com.galvatro.feature.comment.view.adapter.UserSuggestionListAdapter
import com.galvatro.feature.detailedCard.view.VoterViewAdapter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.MaxHeightControlRecyclerView
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber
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
 * The footer under a card's detail: like, comment and bookmark buttons with their counts, the
 * avatars of those who liked it, and the comment box (with @-mentions) that posts a comment.
 * The parent detail fragment hands it the card (updateCard) and hears back through
 * CardFooterFragmentListener.
 */
class CardDetailFooterFragment : LoadDataFragment(), CardFooterView {

    /**
     * Set only when onViewCreated finds a matching host component; hasPresenter() checks
     * isInitialized before each use, so under any other host the taps and the mention search do
     * nothing.
     */
    @Inject
    lateinit var mPresenter: CardFooterPresenter

    /**
     * Bound by ButterKnife.bind in onCreateView and released in onDestroyView; they may be touched
     * only while the view exists, which is why updateCard checks view before redrawing.
     */
    @BindView(R.id.comment_post_container) lateinit var mCommentPostContainer: CardView
    @BindView(R.id.user_suggestion_rv) lateinit var mUserSuggestionRV: MaxHeightControlRecyclerView
    @BindView(R.id.post_comment_et) lateinit var mACTPostComment: AppCompatAutoCompleteTextView
    @BindView(R.id.post_button) lateinit var mPostButton: AppCompatTextView
    @BindView(R.id.voter_container_layout) lateinit var mVoterViewContainerRV: RecyclerView
    @BindView(R.id.voters_like_count_tv) lateinit var mVoterLikeCountTextView: AppCompatTextView
    @BindView(R.id.detail_card_like_footer_icon) lateinit var mFooterLikeBtnImageView: AppCompatImageView
    @BindView(R.id.detail_card_comment_footer_icon) lateinit var mFooterCommentBtnImageView: AppCompatImageView
    @BindView(R.id.detail_card_bookmark_footer_icon) lateinit var mFooterBookmarkBtnImageView: AppCompatImageView
    @BindView(R.id.empty_voter_count_msg_tv) lateinit var mEmptyVotersListMsgTV: AppCompatTextView
    @BindView(R.id.voters_comment_count_tv) lateinit var mVoterCommentCountTextView: AppCompatTextView
    @BindView(R.id.close_icon) lateinit var mCloseCommentBoxIcon: AppCompatImageView
    @BindView(R.id.footer_container_layout) lateinit var mFooterContainerLayout: ConstraintLayout
    @BindView(R.id.constraint_layout_card_detail_expand_comment_box) lateinit var mCommentBoxLayout: ConstraintLayout

    @BindColor(R.color.button_background_color_disabled) @JvmField var mDisableColor: Int = 0
    @BindColor(R.color.themeDefaultIconColor) @JvmField var mColorBlack: Int = 0
    @BindColor(R.color.text_secondary_v2) @JvmField var mColorLightGray: Int = 0
    /**
     * bindFooter picks the filled or outline like drawable from card.upVoted, and one of the two
     * bookmark drawables below from card.isBookmarked.
     */
    @BindDrawable(R.drawable.ic_picasso_card_footer_like_icon) lateinit var mDrawableLike: Drawable
    @BindDrawable(R.drawable.ic_picasso_card_footer_like_selected_icon) lateinit var mDrawableLikeFilled: Drawable
    @BindDrawable(R.drawable.ic_picasso_card_footer_bookmark_icon) lateinit var mBookmarkBlackDrawable: Drawable
    @BindDrawable(R.drawable.ic_picasso_card_footer_bookmark_selected_icon) lateinit var mBookmarkedDrawable: Drawable
    @BindInt(R.integer.integer_14) @JvmField var mInteger_14: Int = 14
    @BindString(R.string.write_a_comment) lateinit var mWriteComment: String
    /**
     * These three invitations stand in for the likers when likes, comments or both are at zero;
     * bindFooter picks among them.
     */
    @BindString(R.string.be_the_first_one_to_like_amp_comment) lateinit var mBeTheFirstOneToLikeAndComment: String
    @BindString(R.string.be_the_first_one_to_like) lateinit var mBeTheFirstOneToLike: String
    @BindString(R.string.be_the_first_one_to_comment) lateinit var mBeTheFirstOneToComment: String
    @BindString(R.string.detailedcard_like_label) lateinit var mLikeLabel: String
    @BindString(R.string.detailedcard_comment_label) lateinit var mCommentLabel: String
    /**
     * Shown after a successful bookmark or unbookmark, picked by the new state that
     * onBookmarkUpdated receives.
     */
    @BindString(R.string.bookmark_msg) lateinit var mBookmarkSmartCardMessage: String
    @BindString(R.string.unbookmark_msg) lateinit var mUnBookmarkSmartCardMessage: String
    /**
     * Shown whenever onBookmarkUpdated reports failure, even when no card came back.
     */
    @BindString(R.string.card_footer_bookmark_failure_message) lateinit var mBookmarkFailureMessage: String
    @BindString(R.string.bookmark_text) lateinit var mBookmarkText: String
    /**
     * Title of the unbookmark confirmation dialog; mUnbookmarkConfirmLabel is its message, and
     * mYesLable and mCancelLabel are its buttons.
     */
    @BindString(R.string.card_footer_un_book_mark_text) lateinit var mUnBookmarkText: String
    @BindString(R.string.comment_post_permission_error_message) lateinit var mCommentFailureMessage: String
    @BindString(R.string.cancel_label) lateinit var mCancelLabel: String
    @BindString(R.string.yes) lateinit var mYesLable: String
    @BindString(R.string.unbookmark_confirm_message) lateinit var mUnbookmarkConfirmLabel: String

    /**
     * A getter, so getString looks the text up on each read; getString needs the fragment to be
     * attached to a context.
     */
    private val mNoConnectionMessage: String
        get() = getString(R.string.exception_message_no_connection)

    /**
     * Taken in onCreate and used as the context for adapters, connectivity checks, keyboard calls
     * and dialogs; its class also picks the injection component in onViewCreated.
     */
    private var hostActivity: Activity? = null
    /**
     * Null when the parent fragment does not implement CardFooterFragmentListener; the user,
     * organization, session service and card then stay null until updateCard brings a card, and
     * results are not passed up.
     */
    private var listener: CardFooterFragmentListener? = null
    private var unbinder: Unbinder? = null
    private var card: Card? = null
    /**
     * Without a user no suggestion adapter is built and the likers' avatars stay hidden.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Built in onCreateView only when both the user and the host activity are present;
     * showUserSuggestions skips the update through ?. when it is null.
     */
    private var userSuggestionAdapter: UserSuggestionListAdapter? = null
    /** Cursor position and the index of the "@" of the mention being typed; -1 when none. */
    private var startIndex = -1
    private var endIndex = -1

    /**
     * Runs when a row of the suggestion list is tapped, and uses the startIndex and endIndex left
     * by the mention watcher's last onTextChanged.
     */
    private val suggestionClickListener = object : UserSuggestionListAdapter.OnItemClickListener {
        override fun onItemClick(userModel: User?) {
            try {
                // The typed "@text" is replaced by the picked user's handle.
                val text = mACTPostComment.text.toString()
                var beginText = ""
                // Example: text "hi @jo", "@" at 3, cursor at 6. beginText is "hi " plus the
                // handle and a space, and since 6 is not below the length nothing follows it. With
                // "hi @jo now", the tail " now" from index 6 is appended.
                if (endIndex > -1 && endIndex < text.length) {
                    beginText = text.substring(0, endIndex) + userModel?.handle + " "
                }
                val resultText = if (startIndex > -1 && startIndex < text.length) beginText + text.substring(startIndex) else beginText
                mACTPostComment.setText(resultText)
                // setText above runs the mention watcher again, which may overwrite both indices;
                // resetting them afterwards leaves no mention open.
                endIndex = -1
                startIndex = -1
                mACTPostComment.setSelection(mACTPostComment.text.length)
                mUserSuggestionRV.visibility = View.GONE
            } catch (e: Exception) {
                // The failure is only logged, and only when EdDataConstant.enableFlag is on.
                if (EdDataConstant.enableFlag) {
                    Timber.e("CardDetailFooterFragment -> Exception caught in onItemClick : %s", e.message)
                }
            }
        }
    }

    private val voterViewListener = object : VoterViewAdapter.VoterViewListener {
        override fun getOnClickListener(context: android.content.Context?, user: User?): UserOnClickListener {
            return UserOnClickListener(context, sessionManagerService, user, this@CardDetailFooterFragment.user, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = activity
        // The parent detail fragment answers for the card, the user and the organization.
        listener = parentFragment as? CardFooterFragmentListener
        // Read once; later card changes arrive through updateCard or the presenter callbacks, not
        // through another getCard call.
        listener?.let {
            user = it.getCurrentUser()
            organization = it.getOrganization()
            sessionManagerService = it.getSessionManagerService()
            card = it.getCard()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_card_detail_footer, container, false)
        unbinder = ButterKnife.bind(this, view)
        mACTPostComment.hint = mWriteComment
        mUserSuggestionRV.layoutManager = LinearLayoutManager(hostActivity)
        // The suggestion adapter starts empty and is filled by showUserSuggestions; when the user
        // or the host activity is missing it stays null and the list gets no adapter.
        user?.let { currentUser ->
            hostActivity?.let {
                userSuggestionAdapter = UserSuggestionListAdapter(it, ArrayList(), currentUser)
                userSuggestionAdapter?.setOnItemClickListener(suggestionClickListener)
            }
        }
        mUserSuggestionRV.adapter = userSuggestionAdapter
        mVoterViewContainerRV.layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false)
        // The watcher sets the post button state and runs the @-mention search on every edit.
        mACTPostComment.addTextChangedListener(mentionWatcher)
        // The box starts hidden; onClickOfCommentIcon swaps it in for the footer row and
        // closeCommentBox swaps it back.
        mCommentBoxLayout.visibility = View.GONE
        return view
    }

    /**
     * Injection happens here, after the views are bound, by matching the host activity's class to
     * its component. PathwayConsumptionV2Activity and JourneyConsumptionV2Activity share
     * PathwayJourneyConsumptionV2Component. Under any other host, or when getComponent gives null,
     * mPresenter stays unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inject through the component of the hosting detail screen
        when (hostActivity) {
            is PollQuizDetailV2Activity -> getComponent(PollQuizDetailV2Component::class.java)?.injectCardDetailFooterFragment(this)
            is ProjectDetailV2Activity -> getComponent(ProjectDetailV2Component::class.java)?.injectCardDetailFooterFragment(this)
            is VideoDetailV2Activity -> getComponent(VideoDetailV2Component::class.java)?.injectCardDetailFooterFragment(this)
            is PathwayJourneyDetailV2Activity -> getComponent(PathwayJourneyDetailV2Component::class.java)?.injectFooter(this)
            is VideoStreamDetailV2Activity -> getComponent(VideoStreamDetailV2Component::class.java)?.injectCardDetailFooterFragment(this)
            is VILTDetailV2Activity -> getComponent(VILTDetailV2Component::class.java)?.injectCardDetailFooterFragment(this)
            is ArticleDetailV2Activity -> getComponent(ArticleDetailV2Component::class.java)?.injectFooter(this)
            is PYPDetailV2Activity -> getComponent(PYPDetailV2Component::class.java)?.injectCardDetailFooterFragment(this)
            is TextAndImageDetailV2Activity -> getComponent(TextAndImageDetailV2Component::class.java)?.injectFooter(this)
            is FileCardDetailV2Activity -> getComponent(FileCardDetailV2Component::class.java)?.injectFooter(this)
            is PathwayConsumptionV2Activity -> getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            is JourneyConsumptionV2Activity -> getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            is MKPCourseDetailActivity -> getComponent(MKPCourseDetailComponent::class.java)?.injectFooterFragment(this)
            is PodcastDetailV2Activity -> getComponent(PodcastDetailV2Component::class.java)?.injectCardDetailFooterFragment(this)
        }
        // Hands this fragment to the presenter as its CardFooterView.
        if (hasPresenter()) mPresenter.attachView(this)
        // Draws the card taken in onCreate, or the one updateCard stored while no view existed.
        bindFooter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's subscriptions are dropped with the view before the views are unbound;
        // onCreateView binds fresh ones if the view is rebuilt.
        if (hasPresenter()) mPresenter.unsubscribeAll()
        unbinder?.unbind()
    }

    private fun hasPresenter(): Boolean = this::mPresenter.isInitialized

    /**
     * The parent's card changed (loaded, refreshed or updated elsewhere): the footer shows it.
     */
    fun updateCard(card: Card?) {
        // A null card is ignored, so the footer keeps the last one.
        card ?: return
        this.card = card
        // Before onCreateView or after onDestroyView there are no bound views, so the stored card
        // is drawn by onViewCreated instead.
        if (view != null) bindFooter()
    }

    /**
     * Like and bookmark icons, the counts and the likers' avatars from the current card.
     */
    private fun bindFooter() {
        // With no card nothing is drawn, and the views keep their layout defaults.
        val card = this.card ?: return
        mFooterLikeBtnImageView.setImageDrawable(if (card.upVoted) mDrawableLikeFilled else mDrawableLike)
        mFooterBookmarkBtnImageView.setImageDrawable(if (card.isBookmarked) mBookmarkedDrawable else mBookmarkBlackDrawable)
        // Example: votesCount 3 gives "3 " followed by the like label; the line below hides the
        // count text when it is 0.
        mVoterLikeCountTextView.text = String.format("%d %s", card.votesCount, mLikeLabel)
        mVoterCommentCountTextView.text = String.format("%d %s", card.commentsCount, mCommentLabel)
        mVoterLikeCountTextView.visibility = if (card.votesCount > 0) View.VISIBLE else View.GONE
        mVoterCommentCountTextView.visibility = if (card.commentsCount > 0) View.VISIBLE else View.GONE

        // With no likes or no comments an invitation stands in their place.
        when {
            // The combined case comes first, so 0 likes and 0 comments give the like-and-comment
            // invitation. 0 likes and 2 comments give the like one, and 5 likes and 0 comments the
            // comment one. Only with both above zero is the message hidden.
            card.votesCount <= 0 && card.commentsCount <= 0 -> showEmptyVotersMessage(mBeTheFirstOneToLikeAndComment)
            card.votesCount <= 0 -> showEmptyVotersMessage(mBeTheFirstOneToLike)
            card.commentsCount <= 0 -> showEmptyVotersMessage(mBeTheFirstOneToComment)
            else -> mEmptyVotersListMsgTV.visibility = View.GONE
        }

        val currentUser = user
        val context = hostActivity
        // Avatars need the current user, a context and at least one voter; otherwise the row is
        // hidden.
        if (currentUser != null && context != null && !card.voters.isNullOrEmpty()) {
            // A new adapter on each draw, given a copy of card.voters, so the row shows the list
            // as it stood at this draw.
            mVoterViewContainerRV.adapter = VoterViewAdapter(context, ArrayList(card.voters), voterViewListener, currentUser)
            mVoterViewContainerRV.visibility = View.VISIBLE
        } else {
            mVoterViewContainerRV.visibility = View.GONE
        }
    }

    private fun showEmptyVotersMessage(message: String) {
        mEmptyVotersListMsgTV.text = message
        mEmptyVotersListMsgTV.visibility = View.VISIBLE
    }

    /** The content type the like and bookmark requests name. */
    private fun sourceName(): String = "Card"

    @OnClick(R.id.detail_card_like_footer_icon)
    fun onClickOfLikeIcon() {
        if (!SystemUtil.hasInternetConnection(hostActivity)) {
            showMessage(mNoConnectionMessage)
            return
        }
        // The icon and the count change only when onLikeUpdated reports success, not at the tap.
        if (hasPresenter()) mPresenter.toggleLike(card, sourceName())
    }

    @OnClick(R.id.detail_card_bookmark_footer_icon)
    fun clickOnBookmarkIcon() {
        // The dialog's Yes action uses this local card, so it toggles the card shown at the tap
        // even if updateCard replaces this.card before the answer.
        val card = this.card ?: return
        if (!SystemUtil.hasInternetConnection(hostActivity)) {
            showMessage(mNoConnectionMessage)
            return
        }
        if (card.isBookmarked) {
            // Removing a bookmark is confirmed first.
            DialogBuilderUtil.showAlertDialogWithButtonColors(hostActivity, mUnBookmarkText, mUnbookmarkConfirmLabel, mYesLable, mCancelLabel,
                { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is dismissed first; the icon changes only when onBookmarkUpdated
                    // reports success.
                    if (hasPresenter()) mPresenter.toggleBookmark(card, sourceName())
                },
                { dialog, _ -> dialog.dismiss() }, true,
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(hostActivity, user?.organizationId ?: 0)))
        } else if (hasPresenter()) {
            // A card without a bookmark is bookmarked without asking.
            mPresenter.toggleBookmark(card, sourceName())
        }
    }

    @OnClick(R.id.detail_card_comment_footer_icon)
    fun onClickOfCommentIcon() {
        // The footer row and the comment box take turns in the same space; the field is focused
        // before the keyboard is asked for.
        mFooterContainerLayout.visibility = View.GONE
        mCommentBoxLayout.visibility = View.VISIBLE
        mACTPostComment.requestFocus()
        SystemUtil.showSoftKeyboard(hostActivity, mACTPostComment)
    }

    @OnClick(R.id.close_icon)
    fun onClickOfCloseCommentIcon() {
        closeCommentBox()
    }

    private fun closeCommentBox() {
        // Typed text stays in the field, so reopening the box shows it again; only onCommentPosted
        // clears it.
        SystemUtil.hideAutoCompleteTextViewKeyboard(hostActivity, mACTPostComment)
        mUserSuggestionRV.visibility = View.GONE
        mCommentBoxLayout.visibility = View.GONE
        mFooterContainerLayout.visibility = View.VISIBLE
    }

    @OnClick(R.id.post_button)
    fun onPostCommentClick() {
        // Trimmed, so a message of only spaces is dropped before any other check.
        val message = mACTPostComment.text.toString().trim()
        if (message.isEmpty()) return
        if (!SystemUtil.hasInternetConnection(hostActivity)) {
            showMessage(mNoConnectionMessage)
            return
        }
        // Checked after the connection, so an offline tap shows the message even without a card.
        val card = this.card ?: return
        if (hasPresenter()) {
            // Disabled while the post is pending; onCommentPosted enables it first thing, whether
            // or not a comment came back.
            mPostButton.isEnabled = false
            // The user's uid, or 0 when there is no user, is sent with the card id.
            mPresenter.postComment(message, user?.uid ?: 0, card.id)
        }
    }

    private val mentionWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Blank text, spaces included, disables the button and greys it with mDisableColor.
            mPostButton.isEnabled = !s.isNullOrBlank()
            mPostButton.setTextColor(if (s.isNullOrBlank()) mDisableColor else mColorBlack)
        }

        // An "@" at the start or after a space opens a mention; two or more characters after it
        // (and no space) search the users.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val text = s?.toString() ?: ""
            // Text without any "@" closes the suggestion list; the other early returns below leave
            // the list as it was.
            if (text.isEmpty() || !text.contains("@")) {
                mUserSuggestionRV.visibility = View.GONE
                return
            }
            startIndex = mACTPostComment.selectionStart
            // Searches only the text before the change, so an "@" just typed is not found: typing
            // "@" after "hi " gives -1 and no search.
            endIndex = text.substring(0, start).lastIndexOf("@")
            if (endIndex < 0 || startIndex <= endIndex) return
            // An "@" at index 0 counts as following a space; in "a@bc" the "@" follows 'a' and
            // opens no mention.
            val before = if (endIndex == 0) ' ' else text[endIndex - 1]
            if (before != ' ') return
            // An earlier suggestion request is cancelled once an open mention is found, even when
            // the new text is too short to search.
            if (hasPresenter()) mPresenter.cancelUserSuggestions()
            // Example: "hi @jo" with the cursor at 6 and the "@" at 3 gives "jo", two characters
            // with no space, so searchUsers runs; "hi @j" gives "j", and no search runs.
            val searchText = text.substring(endIndex + 1, startIndex)
            if (!searchText.contains(" ") && searchText.length > 1 && hasPresenter()) {
                mPresenter.searchUsers(searchText, false)
            }
        }
    }

    // region CardFooterView

    override fun onLikeUpdated(isLiked: Boolean, isSuccess: Boolean, card: Card?) {
        // A failed like changes nothing and shows no message.
        card ?: return
        if (isSuccess) {
            // The liker's own avatar and the count follow the new state.
            card.votesCount = if (isLiked) card.votesCount + 1 else maxOf(0, card.votesCount - 1)
            val currentUser = user
            if (currentUser != null) {
                // A copy of the voters without the current user, who is then put first on a like,
                // so that user's avatar leads the row and never appears twice.
                val voters = ArrayList(card.voters ?: emptyList())
                voters.removeAll { it.id == currentUser.id }
                if (isLiked) voters.add(0, currentUser)
                card.voters = voters
            }
            // The card from the callback replaces the stored one before redrawing, and the parent
            // receives that same object.
            this.card = card
            bindFooter()
            listener?.onFooterCardUpdated(card)
        }
    }

    override fun onBookmarkUpdated(isBookmarked: Boolean, isSuccess: Boolean, card: Card?) {
        // Failure is checked before the null card, so its message shows even when no card came
        // back.
        if (!isSuccess) {
            showMessage(mBookmarkFailureMessage)
            return
        }
        // A success with no card shows nothing and keeps the old footer.
        card ?: return
        this.card = card
        showMessage(if (isBookmarked) mBookmarkSmartCardMessage else mUnBookmarkSmartCardMessage)
        bindFooter()
        listener?.onFooterCardUpdated(card)
    }

    override fun onCommentPosted(comment: Comment?) {
        // Enabled before the null check, so a failed post can be sent again.
        mPostButton.isEnabled = true
        if (comment == null) {
            showMessage(mCommentFailureMessage)
            return
        }
        // Clearing the field runs the mention watcher, whose afterTextChanged disables the post
        // button again until something is typed.
        mACTPostComment.setText("")
        closeCommentBox()
        // Without a stored card the box still closes, but the count and the parent are left
        // unchanged.
        val card = this.card ?: return
        // The count is raised in place on the stored Card, so any other holder of that same object
        // sees it too: 2 comments become 3.
        card.commentsCount = card.commentsCount + 1
        bindFooter()
        listener?.onCommentAdded(card, comment)
    }

    override fun showUserSuggestions(userList: List<User>?) {
        if (!userList.isNullOrEmpty()) {
            // The list is copied before it reaches the adapter; a null or empty list hides the
            // suggestions instead.
            userSuggestionAdapter?.updateUsers(ArrayList(userList))
            mUserSuggestionRV.visibility = View.VISIBLE
        } else {
            mUserSuggestionRV.visibility = View.GONE
        }
    }

    // endregion

    /**
     * Implemented by the detail fragment that holds this footer.
     */
    interface CardFooterFragmentListener {
        /**
         * Read once in onCreate, together with getOrganization, getSessionManagerService and
         * getCard.
         */
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        /** Hosts showing a file or media card give its address; the footer itself needs none. */
        fun getAttachmentUrl(): String? = null
        fun getCard(): Card?
        fun onFooterCardUpdated(card: Card?)
        /**
         * Called after a posted comment, with the stored card whose comment count is already
         * raised; onFooterCardUpdated follows a successful like or bookmark instead.
         */
        fun onCommentAdded(card: Card?, comment: Comment?)
    }
}
