/*
 * Shows two podcast lists: a horizontal row of suggested channels, converted to cards for
 * MiniCardAdapter, and a vertical, paged list of audio cards taken from the user's insights.
 * onCreate reads the user, organization and session from the host activity; onCreateView binds
 * views and builds both adapters; onActivityCreated injects the presenter and requests both lists.
 * The presenter answers through the PodCastExplorerView methods such as showFeaturedPodCasts and
 * showInsight. Paging state (offset, hasMoreItems, isLoadingMore) is shared by the scroll
 * listener, loadMorePodCasts and showInsight. Bus events received between onStart and
 * onDestroyView patch individual rows of the bottom list.
 */
package com.galvatro.feature.podcast.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.podcast.PodCastExplorerView
import com.galvatro.feature.podcast.adapter.PodCastExplorerBottomPodCastListAdapter
import com.galvatro.feature.podcast.di.component.PodCastExplorerComponent
import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter
import com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.galvatro.view.CustomBottomSheetDialog
import com.media.controller.Artist
import com.media.controller.Media

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single

import timber.log.Timber

class PodCastExplorerFragment : BaseFragment(), PodCastExplorerView {

    @Inject
    lateinit var mPodCastExplorerPresenter: PodCastExplorerPresenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindView(R.id.cv_featured_podcast_coordinatorLayout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.tv_podcast_explorer_top_row_title)
    lateinit var mTvTopRowTitle: AppCompatTextView

    @BindView(R.id.rv_podcast_explorer_featured_list)
    lateinit var mRvFeaturedPodCastList: RecyclerView

    @BindView(R.id.pb_podcast_explorer_featured_list_loader)
    lateinit var mPbFeaturedPodCastLoader: ProgressBar

    @BindView(R.id.pb_podcast_explorer_bottom_list_loader)
    lateinit var mPbBottomPodCastListLoader: ProgressBar

    @BindView(R.id.tv_podcast_explorer_bottom_list_title)
    lateinit var mTvBottomPodCastListTitle: AppCompatTextView

    @BindView(R.id.rv_podcast_explorer_bottom_list)
    lateinit var mRvBottomPodCastList: RecyclerView

    @BindView(R.id.nested_scroll)
    lateinit var mNestedScrollView: NestedScrollView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.layout_podcastDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.podcast_channel_list_title)
    lateinit var mPodCastTopRowTitle: String

    @BindString(R.string.play_now_text)
    lateinit var mBottomPodCastListTitle: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.mark_as_incomplete_title)
    lateinit var mMarkedAsInCompleteSuccessMessage: String

    /**
     * Holds the host activity, set in onCreate. It stays null before that and is passed to every
     * adapter, dialog and utility call.
     */
    private var context: Context? = null
    /**
     * Holds the organization's primary color, parsed in onCreateView before setupViews. It tints
     * both loaders and is handed to both adapters, and it is 0 until then.
     */
    private var color = 0
    /**
     * Set only by showInsight. It becomes true when a page comes back with exactly pageSize cards
     * and false when the page is shorter.
     */
    private var hasMoreItems = false
    /**
     * Set to true by the scroll listener and cleared only in showInsight, when cardList is
     * non-null and the bottom adapter exists. Once hasMoreItems is false, loadMorePodCasts does
     * nothing and this flag stays true, so later scrolls start no more requests.
     */
    private var isLoadingMore = false
    /**
     * Advances by pageSize only after a full page. Example: a first page of 10 cards moves the
     * offset to 10; a second page of 4 cards leaves it at 10 and sets hasMoreItems to false.
     */
    private var offset = 0
    private val pageSize = 10
    private var mUser: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var unbinder: Unbinder? = null
    private var miniCardAdapter: MiniCardAdapter? = null
    private var bottomPodCastListAdapter: PodCastExplorerBottomPodCastListAdapter? = null
    /**
     * Reassigned with a new dialog on every "more" click of the bottom list.
     */
    private lateinit var customBottomSheetDialog: CustomBottomSheetDialog
    /**
     * Non-null only when the host is PodCastExplorerActivity.
     */
    private var fragmentListener: PodCastExplorerFragmentListener? = null

    /**
     * Handles clicks from the bottom audio list. Inside the bottom sheet callback below, the
     * callback names do not match the actions they start, so go by each body.
     */
    private val mPodCastExplorerBottomPodCastListListener = object : PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListListener {
        override fun onCardClick(card: Card?) {
            // Opens the tapped card, tagged with this screen's name.
            CardNavigator.openCardNavigation(context, card, "podcast_explorer_screen", mUser, null, sessionManager)
        }

        // The adapter pulls the playable list on demand, so each call rebuilds it from the
        // adapter's current podcasts.
        override fun getMediaList(): List<Media>? {
            return buildMediaList()
        }

        override fun onMoreClicked(card: Card?) {
            // Only a "bookmark" action is put in the order list handed to the sheet.
            val bottomSheetActionOrder = ArrayList<String>()
            bottomSheetActionOrder.add("bookmark")
            customBottomSheetDialog = CustomBottomSheetDialog(context, card, "podcast_explorer_screen", mUser,
                    organization, sessionManager, bottomSheetActionOrder, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

                override fun showMessage(message: String) {
                    this@PodCastExplorerFragment.showMessage(message)
                }

                override fun showPermissionError(message: String) {
                    this@PodCastExplorerFragment.showMessage(message)
                }

                // Returns the presenter's bookmark toggle Single for the card id, with the type
                // "Card", for the sheet to run.
                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                    return mPodCastExplorerPresenter.toggleBookmarkCard(card.id.toString(), "Card", isBookmark)
                }

                // This screen supplies no per-card data request.
                override fun requestData(cardId: String): Single<*>? {
                    return null
                }

                // Sends an un-promote request for the card.
                override fun onCardDownload(card: Card) {
                    setCardPromoted(card, false)
                }

                // Sends a promote request for the card.
                override fun onCardOpen(card: Card) {
                    setCardPromoted(card, true)
                }

                // Asks for confirmation first. The confirm listener marks the card incomplete,
                // while the cancel side passes a null listener.
                override fun onCardShare(card: Card) {
                    val listener = DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        mPodCastExplorerPresenter.markAsInComplete(card, true, null, null)
                    }

                    DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr,
                            mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, listener, null, true, 0)
                }

                // Starts the delete path by fetching pathway and journey analytics with the
                // arguments 10, 0 and false. showCardAnalytics is the view method that handles
                // such analytics, and it decides whether deletion may proceed.
                override fun onCardAction(card: Card, deletedSuccessfulMessage: String, deletedFailedMessage: String) {
                    mPodCastExplorerPresenter.getJourneyPathwayAnalytics(card, deletedSuccessfulMessage, 10, 0, false)
                }

                // Deletes at once without a dialog, and only when a user is known.
                override fun onCardAssign(card: Card, deletedSuccessfulMessage: String) {
                    val user = mUser
                    if (user != null) {
                        deleteCard(card.id, user.uid, deletedSuccessfulMessage)
                    }
                }

                override fun onCardFavorite(card: Card) {}

                override fun onCardRemove(card: Card) {}

                override fun onCardEdit(card: Card) {}

                override fun onCardPreview(card: Card) {}

                override fun onCardDetails(card: Card) {}

                // Reports the fixed query "detailCardView" to the sheet.
                override fun getQuery(): String {
                    return "detailCardView"
                }

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }
            })
            customBottomSheetDialog.show()
        }

        // Builds a fresh user click listener for each tap and fires its click with the tapped
        // view.
        override fun onAuthorClicked(view: View?, user: User?, cardId: String?) {
            createUserClickListener(context, sessionManager, user, cardId).onClick(view)
        }
    }

    /**
     * Serves the featured channel row. Most methods are blank or return null because that row only
     * opens channels, follows them, logs impressions and tracks likes.
     */
    private val miniCardListener = object : MiniCardListener {
        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            // Blank implementation
        }

        override fun requestCardCount(card: Card?): Single<Int>? {
            return null
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            // Blank implementation
        }

        override fun getCurrentCard(): Card? {
            return null
        }

        override fun onCardSelected(card: Card?) {
            // Blank implementation
        }

        override fun hideCardMenu() {
            // The adapter's hide-menu hook is used here to show the no-internet snack bar.
            showSnackBar()
        }

        override fun getCardType(card: Card?): String? {
            return null
        }

        override fun removeCard(card: Card?) {
            // Featured items are channels mapped to cards, so the card is mapped back to a Channel
            // before its detail screen opens.
            CardNavigator.openChannelDetail(context, ChannelEntityDataMapper.toChannelFromCard(card), "podcast_explorer_screen", mUser)
        }

        override fun followUser(user: User?, isFollowRequest: Boolean, requestCallBack: ApiRequestCallback?) {
            // Blank implementation
        }

        override fun followTeam(teamListItem: TeamListItem?, isFollowCall: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Blank implementation
        }

        override fun joinTeam(teamListItem: TeamListItem?, isJoinCall: Boolean) {
            // Blank implementation
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // Logs card impressions for the given ids through analytics; no sharing happens here.
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        override fun showUserPopup(container: View?, activity: Context?, user: User?, smartBiteId: String?) {
            // Blank implementation
        }

        override fun showMessage(message: String?) {
            (this@PodCastExplorerFragment).showMessage(message)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            // Only records the like or unlike with tracking; no like request is sent.
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Blank implementation
        }

        // The card id must parse as an Int, because it is used as the channel id. The uid falls
        // back to 0 without a user, and the result is null when the card or its id is null.
        override fun requestFollowCard(card: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {
            var followCallback: Single<ResponseResult>? = null
            if (isFollowRequest) {
                card?.id?.let { cardId ->
                    followCallback = mPodCastExplorerPresenter.followChannel(cardId.toInt(), mUser?.uid ?: 0)
                }
            } else {
                card?.id?.let {
                    followCallback = mPodCastExplorerPresenter.unFollowChannel(it.toInt(), mUser?.uid ?: 0)
                }
            }
            return followCallback
        }

        override fun fetchCardStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
            // Passes the lookup straight to the presenter, which reports back through the
            // callback.
            mPodCastExplorerPresenter.getOfflineContentStatus(cardId, uid, callback)
        }

        override fun followChannel(channel: Channel?, isFollowRequest: Boolean, requestCallBack: ApiRequestCallback?) {
            // A null channel does nothing, so requestCallBack is never invoked in that case.
            channel?.let { mPodCastExplorerPresenter.followOrUnFollowChannel(it.id, mUser?.uid ?: 0, isFollowRequest, requestCallBack) }
        }
    }

    /**
     * Supplies the user, organization, session and snack bar layout from the host activity.
     */
    interface PodCastExplorerFragmentListener {
        /**
         * Read once in onCreate and cached in fields, so later changes in the host activity are
         * not seen by this fragment.
         */
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun getSnackBarLayout(): ConstraintLayout?
    }

    /**
     * Reads the shared data from the host activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is only taken from a PodCastExplorerActivity host. With any other host the
        // user stays null: both loads are skipped and the bottom adapter is never created.
        val fragmentActivity: FragmentActivity? = activity
        this.context = fragmentActivity
        if (fragmentActivity is PodCastExplorerActivity) {
            this.fragmentListener = fragmentActivity as PodCastExplorerFragmentListener
        }

        fragmentListener?.let {
            mUser = it.getUser()
            organization = it.getOrganization()
            sessionManager = it.getSessionManager()
        }

    }

    /**
     * Method to do all layout related stuff.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_podcast_explorer, container, false)
        // Binding must come before setupViews, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view)

        // Organization id 0 is used when no user is known.
        color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, mUser?.organizationId
                ?: 0))

        // Runs after the color is set, because it tints the loaders and passes the color to both
        // adapters.
        setupViews()

        return view
    }

    /**
     * Method to do all data related stuff.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must precede the loads: injection is what fills mPodCastExplorerPresenter, and reading a
        // lateinit field before it is set throws.
        setupPresenter()

        // Both requests start together. Each answer hides only its own loader, in
        // showFeaturedPodCasts or showInsight.
        loadFeaturedPodCasts()
        loadBottomPodCasts()
    }

    /**
     * Handles card update events from the bus.
     *
     * @param cardUpdateEvent Card Event
     */
    fun onEventMainThread(cardUpdateEvent: UpdateCardEvent?) {
        if (cardUpdateEvent != null) {
            // Swaps in the updated card wherever its id matches in the bottom list.
            bottomPodCastListAdapter?.replaceCardById(cardUpdateEvent.card)
        }
    }

    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        cardActionDataEvent?.run {
            // Status 1 picks the message with flag false and status 2 with flag true. Any other
            // status yields null, so no snack bar is shown.
            val message: String? = when (status) {
                1 -> AdapterItemCommonMethod.getActionToastMessage(context,
                        action, toastMsg, false)
                2 -> AdapterItemCommonMethod.getActionToastMessage(context,
                        action, toastMsg, true)
                else -> null
            }

            // The custom snack bar appears only when a non-empty message was produced.
            if (PresentationUtility.hasText(message)) {
                val messageResponse = message
                val cdl: View = mCustomSnackBarContainer
                val cardActionStatus: AppCompatTextView = mCustomSnackBarMessageTV
                val progress: LottieAnimationView = mCustomSnackBarAnimationView
                val undo: AppCompatTextView = mCustomSnackBarNegativeTV
                val action: AppCompatTextView = mCustomSnackBarPositiveTV
                val currentContext = context
                // Null when no host listener was found.
                val constraintLayout = fragmentListener?.getSnackBarLayout()

                CustomSnackBarUtil.showCustomSnackBar(messageResponse, cdl, cardActionStatus, progress,
                        undo, action, currentContext, constraintLayout)
            }
        }
    }

    /**
     * To register with bus on start.
     */
    override fun onStart() {
        super.onStart()
        // onStart can run many times while the view exists, so registration is guarded.
        // Unregistering happens in onDestroyView, not onStop, so events still arrive while the
        // fragment is stopped.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    /**
     * To release all the resources as quickly as possible.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter's pending work before the views it would update are unbound.
        mPodCastExplorerPresenter.unsubscribeUseCases()
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }

        CustomSnackBarUtil.dismiss()

        if (unbinder != null) {
            // After unbind the @BindView fields must not be read until onCreateView binds them
            // again.
            unbinder?.unbind()
        }
    }

    override fun onCardUpdated(card: Card?, cardCompleteEvent: UpdateCardEvent.CardUpdateState?) {
        // The mark-as-incomplete message is shown even when card is null.
        showMessage(mMarkedAsInCompleteSuccessMessage)

        card?.let {
            val event = UpdateCardEvent()
            event.card = (it)
            event.cardUpdateState = (cardCompleteEvent)
            // Posted on EventBus.getDefault(), not on the injected mEventBus.
            EventBus.getDefault().post(event)
        }
    }

    override fun onCardDeleted(cardId: String?, deletedSuccessfulMessage: String?) {
        showMessage(deletedSuccessfulMessage)
        // Removes the row whose id matches; other rows keep their positions.
        bottomPodCastListAdapter?.removeItem(cardId)

    }

    override fun showCardAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?) {
        contentAnalytics?.run {
            // Deletion is offered only when the card is in no pathway and no journey. Example:
            // pathwayCount 0 and journeyCount 2 shows the alert, which can only be dismissed. Null
            // analytics shows nothing.
            if (pathwayCount == 0 && journeyCount == 0) {
                DialogBuilderUtil.showConfirmCardDeleteDialog(context,
                        DialogInterface.OnClickListener { dialog, which -> confirmDelete(card, deletedSuccessfulMessage, dialog, which) },
                        DialogInterface.OnClickListener { dialog, which -> onCancelClick(dialog, which) },
                        false, mUser?.organizationId
                        ?: 0, card)
            } else {
                DialogBuilderUtil.showDeleteCardAlert(context,
                        DialogInterface.OnClickListener { dialog, which -> onDismissClick(dialog, which)
                        },
                        false, mUser?.organizationId
                        ?: 0, card)
            }
        }
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDismissClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun confirmDelete(card: Card?, deletedSuccessfulMessage: String?, dialog: DialogInterface, which: Int) {
        // Nothing is deleted without a user. The result comes back through onCardDeleted.
        val u = mUser
        u?.let {

            mPodCastExplorerPresenter.deleteCard(card?.id, it.uid, deletedSuccessfulMessage)
        }
    }

    override fun setCardOfficial(card: Card?, isOfficial: Boolean) {
        card?.run {
            // Updates the flag on the caller's card object in place before broadcasting it.
            this.isOfficial = isOfficial
        }

        // postCardUpdateEvent ignores a null card, but the message below is still shown.
        postCardUpdateEvent(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    fun showSnackBar() {
        // Organization id 0 is used when no user is known.
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, mUser?.organizationId
                ?: 0)
    }

    override fun setCardMarkAsComplete(card: Card?, isMarkAsCompleteRequest: Boolean) {
        // Only records the completion state with tracking; the lists are not changed.
        card?.run { CleverTapUtil.trackCardCompletionStatus(this, isMarkAsCompleteRequest) }
    }

    override fun showFeaturedPodCasts(featuredPodCastList: List<Channel>?) {
        // The loader is hidden even when the list is null.
        mPbFeaturedPodCastLoader.visibility = View.GONE

        featuredPodCastList?.run {
            // Channels become cards, their file URLs are updated for the user, and they replace
            // the whole row.
            miniCardAdapter?.replaceCards(PresentationUtility.getFileStackUrlUpdatedList(context, CardEntityDataMapper.mapChannelsToCards(this), mUser))
        }
    }

    override fun showInsight(insight: Insight?) {
        // The loader is hidden even when insight or its card list is null.
        mPbBottomPodCastListLoader.visibility = View.GONE

        insight?.run {
            if (cardList != null) {
                if (bottomPodCastListAdapter.isNotNull()) {
                    // Clears the loading flag and the loading row added by loadMorePodCasts before
                    // new rows are appended.
                    isLoadingMore = false
                    bottomPodCastListAdapter?.removeLoadingItem()
                    // Only audio cards are appended, so fewer rows than the page size can be
                    // added.
                    bottomPodCastListAdapter?.appendItems(filterAudioCards(insight.cardList))
                }

                // Page fullness is judged on the unfiltered count. Example: 10 cards with 3 audio
                // ones appends 3 rows, moves the offset by 10 and keeps hasMoreItems true.
                if (cardList.size == pageSize) {
                    offset += pageSize
                    hasMoreItems = true
                } else {
                    // A short page means there are no more items in the list
                    hasMoreItems = false
                }
            }
        }
    }

    /**
     * Reflects playback changes in the bottom list. The row for currentCardId takes the event's
     * media state, and the row for previousCardId is set to ENDED.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        try {
            if (event.isNotNull()) {
                var startCard: Card? = null
                var startPosition = -1
                var endPosition = -1
                var endCard: Card? = null
                if (bottomPodCastListAdapter?.getPodCasts().isNotNull()) {
                    val podCasts = bottomPodCastListAdapter?.getPodCasts()
                    if (podCasts != null) {
                        podCasts.forEach { card ->
                            if (card.isNotNull()) {
                                // Ids are compared ignoring case. If one card matches both ids,
                                // only this first branch applies to it.
                                if (event?.currentCardId.isNotNull() && event?.currentCardId.equals(card.id, true)) {
                                    card.mediaState = event?.mediaState
                                    endCard = card
                                    // If several rows match, the last match wins for both card and
                                    // position.
                                    endPosition = podCasts.indexOf(card)
                                } else if (event?.previousCardId.isNotNull() && event?.previousCardId.equals(card.id, true)) {
                                    card.mediaState = Media.MediaState.ENDED
                                    startCard = card
                                    startPosition = podCasts.lastIndexOf(card)
                                }
                            }
                        }
                    }

                    if (bottomPodCastListAdapter.isNotNull()) {
                        if (endPosition > -1) {
                            // Replacing by position makes the adapter redraw just the two affected
                            // rows.
                            bottomPodCastListAdapter?.replaceItem(endPosition, endCard)
                        }

                        if (startPosition > -1) {
                            bottomPodCastListAdapter?.replaceItem(startPosition, startCard)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is swallowed here, and it is logged only when the flag is set.
            if (EdDataConstant.enableFlag) {
                Timber.w("Exception inside PodCastExplorerFragment in onEventMainThread() of MediaCardEvent : %s", e.message)
            }
        }
    }

    private fun setupViews() {
        mTvTopRowTitle.text = mPodCastTopRowTitle

        mTvBottomPodCastListTitle.text = mBottomPodCastListTitle

        // SRC_ATOP tints the spinner drawables with the organization color.
        mPbFeaturedPodCastLoader.indeterminateDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        mPbBottomPodCastListLoader.indeterminateDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        setupFeaturedList()
        setupBottomPodCastList()
        // The scroll listener is attached last, after the bottom adapter exists for
        // loadMorePodCasts to use.
        setupScrollListener()
    }

    private fun setupFeaturedList() {
        // The featured row scrolls horizontally and starts with an empty list, which
        // showFeaturedPodCasts later fills.
        mRvFeaturedPodCastList.layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        miniCardAdapter = MiniCardAdapter(context, ArrayList<Card>(), "podcast_explorer_screen",
                color, false, mUser, organization, mRvBottomPodCastList, false)
        miniCardAdapter?.setListener(miniCardListener)
        mRvFeaturedPodCastList.adapter = miniCardAdapter

    }

    private fun setupBottomPodCastList() {
        // Vertical scrolling and nested scrolling are turned off, so the outer NestedScrollView
        // scrolls the whole screen. Paging is therefore driven by that view's scroll position, not
        // by the RecyclerView.
        mRvBottomPodCastList.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mRvBottomPodCastList.isNestedScrollingEnabled = false
        val itemAnimator = mRvBottomPodCastList.itemAnimator
        // Turning off change animations lets replaceItem updates redraw rows in place without the
        // cross-fade.
        if (itemAnimator.isNotNull()) (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = (false)
        // The adapter is built only when both the organization and the user are known. Otherwise
        // it is null, and every later ?. call on it does nothing.
        bottomPodCastListAdapter = if (organization.isNotNull() && mUser.isNotNull()){
            PodCastExplorerBottomPodCastListAdapter(context, ArrayList<Card>(), color, organization!!, mUser!!)
        } else {
            null
        }
        bottomPodCastListAdapter?.setListener(mPodCastExplorerBottomPodCastListListener)
        mRvBottomPodCastList.adapter = bottomPodCastListAdapter

    }

    private fun setupScrollListener() {
        mNestedScrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val view = mNestedScrollView.getChildAt(mNestedScrollView.childCount - 1)
            val distanceToEnd = view.bottom - (mNestedScrollView.height + mNestedScrollView
                    .scrollY)

            // Example: content bottom 3000, view height 1800 and scrollY 1000 give a distance of
            // 200, which triggers a load. The flag blocks repeat triggers while a request is in
            // flight.
            if (distanceToEnd <= 200 && !isLoadingMore) {
                // Load more when close to the end of the list
                isLoadingMore = true
                loadMorePodCasts()
            }
        }
    }

    private fun loadFeaturedPodCasts() {
        if (mUser.isNotNull()) {
            mPbFeaturedPodCastLoader.visibility = View.VISIBLE

            // Asks for suggested channels for this user, with the flag true. The answer arrives in
            // showFeaturedPodCasts.
            mPodCastExplorerPresenter.getSuggestedChannels(mUser!!.uid, true)
        }
    }

    fun loadMorePodCasts() {
        if (hasMoreItems) {
            // Adds a loading row first; showInsight removes it when the next page arrives.
            bottomPodCastListAdapter?.addLoadingItem()

            // Requests the next page at the offset set by the last full page.
            mPodCastExplorerPresenter.getUserInsights(pageSize, offset)
        }
    }

    private fun loadBottomPodCasts() {
        if (mUser.isNotNull()) {
            mPbBottomPodCastListLoader.visibility = View.VISIBLE

            // First page request; the offset is still 0 at this point.
            mPodCastExplorerPresenter.getUserInsights(pageSize, offset)
        }
    }

    private fun buildMediaList(): List<Media>? {

        var mediaList:ArrayList<Media>? = null
        // Returns null when there is no adapter or no podcasts, so callers must handle null.
        if (bottomPodCastListAdapter?.getPodCasts().isNotNull() && bottomPodCastListAdapter?.getPodCasts()
                        .isNotEmpty()) {
            mediaList = ArrayList()
            bottomPodCastListAdapter?.getPodCasts()?.forEach {
                // Only cards with at least one filestack entry become Media. List positions can
                // therefore differ from adapter positions when some cards have no file.
                if (it.filestack.isNotNull() && it.filestack.isNotEmpty()) {
                    val media = Media()
                    media.id = (it.id)
                    // Uses the title when it has text, and falls back to the message otherwise.
                    media.name = (if (PresentationUtility.hasText(it.title)) it.title else it.message)
                    media.image = (ImageUtil.getCardProfileImageUrl(it))
                    media.urlType = (0)
                    // Only the first filestack entry's URL is played, resolved for the current
                    // user.
                    media.url = PresentationUtility.resolveFilestackUrl(context, it.filestack[0].url, false, mUser)
                    media.type = (0)

                    // Artist details are attached only when the card has an author.
                    if (it.author.isNotNull()) {
                        val artist = Artist()
                        artist.name = (it.author.name)
                        artist.id = (it.author.id)
                        artist.thumbnailUrl = (ImageUtil.getUserAvatarUrl(it.author))
                        media.artist = (artist)
                    }
                    mediaList.add(media)
                }
            }
        }
        return mediaList
    }

    private fun setupPresenter() {
        (getComponent(PodCastExplorerComponent::class.java) as PodCastExplorerComponent?)?.inject(this)
        // Registers this fragment as the view, so presenter results reach the show and on methods
        // here.
        mPodCastExplorerPresenter.setView(this)
    }

    private fun createUserClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener {
        // Passes both the clicked user and the signed-in user to the listener.
        return UserOnClickListener(context, sessionManagerService, user, this.mUser, null)
    }


    // *****************************************   Card Utility methods start ***************************************

    private fun setCardPromoted(card: Card?, isPromote: Boolean) {
        // A null card sends no request.
        card?.let { mPodCastExplorerPresenter.promoteOrUnPromoteCard(it, isPromote) }
    }

    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        card?.let {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = cardUpdateState
            // A null card posts nothing.
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    fun deleteCard(cardId: String?, userId: Int, deletedSuccessfulMessage: String?) {
        // Public entry point used by the bottom sheet's direct delete; results come back through
        // onCardDeleted.
        mPodCastExplorerPresenter.deleteCard(cardId, userId, deletedSuccessfulMessage)
    }

    // *****************************************   Card Utility methods end ***************************************

    private fun filterAudioCards(allCardList: List<Card>?): List<Card>? {
        var audioCardList:ArrayList<Card>? = null
        // Returns null for null or empty input. The template type is matched with "audio" ignoring
        // case; for example, types audio, video and Audio keep two cards.
        if (allCardList.isNotNull() && allCardList.isNotEmpty()) {
            audioCardList = ArrayList<Card>()

            allCardList?.forEach {
                if ("audio".equals(it.templateType, true)) {
                    // Each kept card has its URLs resolved for the current user before it is
                    // added.
                    audioCardList.add(PresentationUtility.resolveCardUrls(context, it, mUser))
                }
            }
        }

        return audioCardList
    }

    companion object {
        /**
         * To get new instance of fragment.
         *
         * @return new Instance of fragment
         */
        fun newInstance(): PodCastExplorerFragment {
            // No arguments are set, because the fragment reads all its data from the host activity
            // in onCreate.
            return PodCastExplorerFragment()
        }
    }
}
