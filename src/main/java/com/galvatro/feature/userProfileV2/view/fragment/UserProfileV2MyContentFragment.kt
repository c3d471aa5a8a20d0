/*
 * Shows the profile user's cards in one of seven lists, each chosen by a button and narrowed by
 * card-type slugs. Tab clicks and filter changes store the choice and call loadContent.
 * loadContent resets the page offset, highlights the button and asks the presenter for a page. The
 * presenter answers through showInsight or showContentError, and those fill or empty the card
 * list. Card menu actions go to the presenters. Deletion first checks the card's pathway and
 * journey analytics and only deletes a card that sits in none.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.OrganizationStandardTypes
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.userProfileV2.UserProfileV2MyContentTabView
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyContentTabPresenter
import com.galvatro.feature.userProfileV2.view.UserProfileV2Listener
import com.galvatro.R
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton
import de.greenrobot.event.EventBus
import timber.log.Timber
import javax.inject.Inject
import rx.Single

/**
 * The profile's content tab: a row of buttons picks the list (own content, drafts, cards the user
 * assigned or shared, purchased, dismissed assignments, deleted cards), the card-type filter
 * narrows it, and the cards of the picked list are shown one page at a time.
 */
class UserProfileV2MyContentFragment : LoadDataFragment(), UserProfileV2MyContentTabView {

    companion object {
        /**
         * The page length passed to every list request; loadedCount is passed as the offset.
         */
        private const val PAGE_SIZE = 15

        /**
         * These values are also indices into the button list in highlightSelectedTab, so the two
         * orders must stay the same.
         */
        private const val TAB_MY_CONTENT = 0
        private const val TAB_DRAFT = 1
        private const val TAB_ASSIGNED = 2
        private const val TAB_SHARED = 3
        private const val TAB_PURCHASED = 4
        private const val TAB_DISMISSED = 5
        private const val TAB_DELETED = 6

        /**
         * The profile's user is kept in a field, as the other profile tabs do.
         */
        @JvmStatic
        fun newInstance(user: User?): UserProfileV2MyContentFragment {
            val fragment = UserProfileV2MyContentFragment()
            fragment.user = user
            return fragment
        }
    }

    @Inject
    lateinit var mEventBus: EventBus
    @Inject
    lateinit var mUserProfileV2MyContentTabPresenter: UserProfileV2MyContentTabPresenter
    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    lateinit var mCaraouselScrollView: HorizontalScrollView
    lateinit var mMyContentCaraouselButton: MaterialButton
    lateinit var mDraftCaraouselButton: MaterialButton
    lateinit var mAssignedCaraouselButton: MaterialButton
    lateinit var mSharedCaraouselButton: MaterialButton
    lateinit var mPurchasedCaraouselButton: MaterialButton
    lateinit var mDismissedCaraouselButton: MaterialButton
    lateinit var mDeletedCaraouselButton: MaterialButton
    lateinit var mContentDurationSpinner: AppCompatSpinner
    lateinit var mYourContentContainer: ConstraintLayout
    lateinit var mYourContentRV: RecyclerView
    lateinit var mTopCreatorBenchmarkContainer: ConstraintLayout
    lateinit var mTopCreatorBenchmarkRV: RecyclerView
    lateinit var mContentTypeContainer: ConstraintLayout
    lateinit var mContentListRV: CustomBigCardRecyclerView
    lateinit var mEmptyResultContainer: RelativeLayout
    lateinit var mEmptyResultIcon: LottieAnimationView
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @JvmField
    var mLearningDeafultButtonBackground: Int = 0
    @JvmField
    var mLearningDeafultButtonTextColor: Int = 0
    lateinit var mCardCreatedDrawable: Drawable
    lateinit var mContentViewDrawable: Drawable
    lateinit var mLikeDrawable: Drawable
    lateinit var mCardCreatedLabel: String
    lateinit var mContentViewsLabel: String
    lateinit var mLikesLabel: String
    lateinit var mNoTodaysLearningMessage: String
    lateinit var mNoTodaysLearningTitle: String
    lateinit var mDismissSuccessfullMessage: String
    lateinit var mCardUnbookmarkLabel: String
    lateinit var mCardRatingSuccessLabel: String
    lateinit var mCardRatingErrorLabel: String
    lateinit var mFileStackFileTypeNotSupportedMessage: String
    lateinit var mVideoStreamErrorMessage: String
    lateinit var mNotificationVideoStreamScheduledStream: String
    lateinit var mVideoStreamResourceRecordingErrorMessage: String
    lateinit var mComingSoonLabel: String
    lateinit var mPleaseNoteStr: String
    lateinit var mMarkAsIncompleteMessageStr: String
    lateinit var mConfirmStr: String
    lateinit var mCancelLabel: String
    lateinit var mDismissAssignmentSuccessMessage: String
    lateinit var mCardSuccessfullyPromoted: String
    lateinit var mCardSuccessfullyUnPromoted: String
    lateinit var mNoSearchResultFoundMessage: String
    lateinit var mFontSansSerif: String
    lateinit var mFontSansSerifMedium: String

    /** The profile's user; read by the journey and pathway sub-item subscribers. */
    var user: User? = null
    /** The hosting activity; the sub-item subscribers navigate from it. */
    var appContext: Context? = null

    private var listener: UserProfileV2Listener? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var unbinder: Unbinder? = null
    private var bigCardAdapter: BigCardAdapter? = null
    /**
     * Starts on the own-content list each time the fragment is created.
     */
    private var selectedTab = TAB_MY_CONTENT
    /**
     * Both the offset of the next request and the number of cards received since the last reset; 0
     * means the next page replaces the list.
     */
    private var loadedCount = 0
    /**
     * Card-type slugs sent with every request; empty until a filter is applied.
     */
    private var filterTypes: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is kept as the context for adapters, dialogs and colour lookups.
        appContext = activity
        if (activity is UserProfileV2Listener) {
            listener = activity as UserProfileV2Listener
            currentUser = listener?.getUser()
            organization = listener?.getOrganization()
            sessionManager = listener?.getSessionManager()
        }
        // Without a profile user handed in, the tab shows the signed-in user's content.
        if (user == null) {
            user = currentUser
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_profile_v2_my_content, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection precedes setView and the first load because the presenter fields are lateinit.
        getComponent(UserProfileV2Component::class.java).injectMyContentFragment(this)
        mUserProfileV2MyContentTabPresenter.setView(this)
        setUpContentList()
        loadContent()
    }

    private fun setUpContentList() {
        mContentListRV.layoutManager = WrapContentLinearLayoutManager(appContext)
        val adapter = BigCardAdapter(
            appContext,
            mContentListRV,
            ArrayList(),
            "profile_screen_type",
            PresentationUtility.getOrgPrimaryColorString(appContext, organization?.id ?: 0),
            currentUser,
            organization,
            false
        )
        adapter.setBigCardListener(bigCardListener)
        bigCardAdapter = adapter
        mContentListRV.adapter = adapter
        mContentListRV.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
            // Cards may only start playback while the fragment is resumed.
            override fun isReadyToPlay(): Boolean = isResumed

            override fun getUser(): User? = currentUser

            override fun getOrganization(): Organization? = this@UserProfileV2MyContentFragment.organization
        })
    }

    /** The rows' events: a row opens its card, its ⋮ shows the card's menu. */
    private val bigCardListener = object : BigCardListener {
        // The qualified super call reaches the fragment's showMessage; an unqualified call would
        // resolve to this listener's own method and call itself.
        override fun showMessage(message: String?) = super@UserProfileV2MyContentFragment.showMessage(message)
        override fun showUserPopup(view: View?, context: Context?, userToFollow: User?, followSource: String?) {}
        override fun likeCard(card: Card?, isLiked: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Likes are sent with the type "Card"; the callback goes to the presenter to report
            // back to the row.
            card?.let { mUserProfileV2MyContentTabPresenter.requestLike(it.id, "Card", isLiked, apiRequestCallback) }
        }
        override fun getSessionManager(): SessionManagerService? = sessionManager
        override fun requestCardCount(card: Card?): Single<Int>? = null
        override fun hideCardMenu() {}
        override fun trackCardEvent(card: Card?, eventName: String?, originSource: String?) =
            showCardMenu(card, eventName, originSource)
        override fun openCardDetail(cardId: String?, screenType: String?) {}
        override fun openPathwayCardInfo(pathwayId: String?, callback: PathwayCardInfoViewCallback?) =
            mUserProfileV2MyContentTabPresenter.loadPathwayCardInfo(pathwayId, currentUser?.uid ?: 0, callback)
        override fun getCardType(card: Card?): String? = null
        override fun onCardPositionClicked(card: Card?, position: Int, screenType: String?) {
            // The card's progress is fetched first, and the subscriber then handles the click at
            // this position.
            card?.let { sessionManager?.fetchCardProgress(UserProfileV2MyContentPathwaySubItemClickedSubscriber(
                this@UserProfileV2MyContentFragment, it, position, screenType ?: ""), it, currentUser?.uid ?: 0) }
        }
        override fun requestChannelLike(channelId: String?, isLikeRequest: Boolean): Single<ResponseResult>? = null
        override fun openChannel(channel: Channel?, screenType: String?) {}
        override fun setCardSelected(card: Card?, isSelected: Boolean) {}
        override fun openCardShare(cardId: String?, screenType: String?) {}
        override fun shareCardWithUsers(context: Context?, cardId: String?, selectedUsersIds: ArrayList<String>?) {}
        override fun refreshCards() {}
        // Returns the same card rather than a copy.
        override fun copyCard(cardToCopy: Card?): Card? = cardToCopy
        override fun removeCard(card: Card?) {
            listener?.openCard(card, "profile_screen_type")
        }
        override fun hideCard(card: Card?) {}
        override fun updateCardPosition(card: Card?, position: Int) {}
        override fun updateCardProgress(card: Card?, itemPos: Int) {}
        override fun bookmarkCard(card: Card?, isBookmarked: Boolean, apiRequestCallback: ApiRequestCallback?) {
            card?.let { mUserProfileV2MyContentTabPresenter.requestBookmark(it.id, "Card", isBookmarked, apiRequestCallback) }
        }
        override fun setJourneySectionExpanded(card: Card?, isExpanded: Boolean) {
            // As with position clicks, the expand or collapse is handled by the subscriber after
            // the progress is fetched.
            card?.let { sessionManager?.fetchCardProgress(UserProfileV2MyContentJourneySubItemClickedSubscriber(
                this@UserProfileV2MyContentFragment, it, isExpanded), it, currentUser?.uid ?: 0) }
        }
        override fun clearCards() {}
        override fun onCardSelected(card: Card?) {}
    }

    /** The card's menu: promote, unpromote, delete, mark as incomplete and dismiss assignment. */
    private fun showCardMenu(card: Card?, screenType: String?, cardViewType: String?) {
        // Each dialog callback is routed to one presenter action; for example, onCardAction loads
        // journey analytics, and showCardAnalytics then decides whether to delete.
        CustomBottomSheetDialog(appContext, card, screenType, currentUser, organization, sessionManager, null,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun onCardOpen(card: Card) = mUserProfileV2MyContentTabPresenter.promoteCard(card)
                override fun onCardDownload(card: Card) = mUserProfileV2MyContentTabPresenter.unpromoteCard(card)
                override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) =
                    mUserProfileV2MyContentTabPresenter.loadJourneyAnalytics(card, deletedSuccessfulMessage)
                override fun onCardShare(card: Card) {
                    // Marking as incomplete needs confirmation; the dialog is dismissed before the
                    // request is sent.
                    DialogBuilderUtil.showConfirmationDialog(appContext, mPleaseNoteStr, mMarkAsIncompleteMessageStr,
                        mConfirmStr, mCancelLabel, DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            markAsCompletePresenter.markCardIncomplete(card, true, null, null)
                        }, null, true, 0)
                }
                override fun onCardPreview(card: Card) = mAssignmentPresenter.dismissAssignment(card, currentUser?.uid ?: 0, appContext)
                override fun showMessage(text: String?) = super@UserProfileV2MyContentFragment.showMessage(text)
                override fun showPermissionError(message: String?) = super@UserProfileV2MyContentFragment.showMessage(message)
                // The dialog's query is the view type passed in by trackCardEvent.
                override fun getQuery(): String? = cardViewType
                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) = dialog.dismiss()
                override fun requestData(cardId: String?): Single<*>? = null
                override fun updateCardStatus(card: Card?, isBookmark: Boolean): Single<*>? = null
                override fun onCardEdit(card: Card?) {}
                override fun onCardDetails(card: Card?) {}
                override fun onCardRemove(card: Card?) {}
                override fun onCardFavorite(card: Card?) {}
                override fun onCardAssign(card: Card?, type: String?) {}
            }).show()
    }

    /**
     * Reloads the selected list from its first page (also called by the profile's pager when the
     * tab is refreshed).
     */
    fun loadContent() {
        // Returns without loading if injection has not happened yet, such as when the pager
        // refreshes before onViewCreated.
        if (!::mUserProfileV2MyContentTabPresenter.isInitialized) return
        // Resetting to 0 makes showInsight clear the old list when the new page arrives.
        loadedCount = 0
        highlightSelectedTab()
        loadPage()
    }

    private fun loadPage() {
        // userId is the profile's user, while uid is the signed-in user's uid sent with the
        // request.
        val userId = user?.id ?: 0
        val uid = currentUser?.uid ?: 0
        when (selectedTab) {
            // The flag is true when viewing someone else's profile; for example, current id 7 and
            // profile id 9 give true. Own content asks for published cards, drafts for draft
            // cards.
            TAB_MY_CONTENT -> mUserProfileV2MyContentTabPresenter.loadUserInsights(userId, uid, PAGE_SIZE, loadedCount,
                false, "content", "my_content", null, currentUser?.id != userId, filterTypes, arrayListOf("published"))
            TAB_DRAFT -> mUserProfileV2MyContentTabPresenter.loadUserInsights(userId, uid, PAGE_SIZE, loadedCount,
                false, "content", "draft", null, currentUser?.id != userId, filterTypes, arrayListOf("draft"))
            // The assigned, shared, purchased and dismissed lists take no profile id; only the
            // deleted list passes userId.
            TAB_ASSIGNED -> mUserProfileV2MyContentTabPresenter.loadAssignedCards(PAGE_SIZE, loadedCount, filterTypes)
            TAB_SHARED -> mUserProfileV2MyContentTabPresenter.loadSharedCards(PAGE_SIZE, loadedCount, filterTypes)
            TAB_PURCHASED -> mUserProfileV2MyContentTabPresenter.loadPurchasedCards(PAGE_SIZE, loadedCount, filterTypes)
            TAB_DISMISSED -> mUserProfileV2MyContentTabPresenter.loadDismissedAssignments(PAGE_SIZE, loadedCount, filterTypes)
            TAB_DELETED -> mUserProfileV2MyContentTabPresenter.loadDeletedCards(userId, PAGE_SIZE, loadedCount, filterTypes)
        }
    }

    private fun selectTab(tab: Int) {
        selectedTab = tab
        loadContent()
    }

    private fun highlightSelectedTab() {
        val buttons = listOf(mMyContentCaraouselButton, mDraftCaraouselButton, mAssignedCaraouselButton,
            mSharedCaraouselButton, mPurchasedCaraouselButton, mDismissedCaraouselButton, mDeletedCaraouselButton)
        // parseColor throws IllegalArgumentException if the organization's colour string is not a
        // form it accepts.
        val themeColor = android.graphics.Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(appContext, organization?.id ?: 0))
        // Exactly one button, the one at selectedTab's index, gets the theme colour; the rest get
        // the default colours.
        buttons.forEachIndexed { index, button ->
            if (index == selectedTab) {
                button.setBackgroundColor(themeColor)
                button.setTextColor(mWhiteColor)
            } else {
                button.setBackgroundColor(mLearningDeafultButtonBackground)
                button.setTextColor(mLearningDeafultButtonTextColor)
            }
        }
    }

    fun onClickOnMyContentTab() = selectTab(TAB_MY_CONTENT)

    fun onClickOnDraftContentTab() = selectTab(TAB_DRAFT)

    fun onClickOnAssignedContentTab() = selectTab(TAB_ASSIGNED)

    fun onClickOnSharedContentTab() = selectTab(TAB_SHARED)

    fun onClickOnPurchasedContentTab() = selectTab(TAB_PURCHASED)

    fun onClickOnDismissedContentTab() = selectTab(TAB_DISMISSED)

    fun onClickOnDeletedContentTab() = selectTab(TAB_DELETED)

    fun onClickCardTypeFilter(view: View) {
        val bottomSheet = UserProfileMyContentFilterBottomSheet.create(organization, object :
            UserProfileMyContentFilterBottomSheet.UserProfileMyContentInterface {
            override fun onFiltersApplied(selectedFilterList: MutableList<OrganizationStandardTypes>) {
                // The slugs of the selected types replace the previous filter.
                filterTypes = ArrayList()
                for (item in selectedFilterList) {
                    if (item.isSelected) {
                        filterTypes.add(item.slug)
                    }
                }
                // Reloads from the first page with the new filter.
                loadContent()
            }
        })
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    override fun showInsight(insightData: Insight?) {
        hideLoading()
        // cardList wins whenever it is non-null, even if empty; cards is read only when cardList
        // is null.
        val cards = insightData?.cardList ?: insightData?.cards
        // The first page replaces what the previous list showed.
        if (loadedCount == 0) {
            bigCardAdapter?.clearCards()
            mContentListRV.clearCards()
        }
        if (!cards.isNullOrEmpty()) {
            // Counts the cards received before resolving; for example, two pages of 15 make the
            // next offset 30.
            loadedCount += cards.size
            val resolvedCards = PresentationUtility.resolveCardList(appContext, cards, currentUser)
            bigCardAdapter?.addCards(resolvedCards)
            mContentListRV.setCardList(resolvedCards)
            hideEmptyState()
        } else if (loadedCount == 0) {
            showEmptyState()
        }
    }

    override fun showContentError(errorMessage: String?) {
        hideLoading()
        if (EdDataConstant.enableFlag) Timber.e("UserProfileV2MyContentFragment -> content error: %s", errorMessage)
        // An error on a later page keeps the cards already shown.
        if (loadedCount == 0) showEmptyState()
    }

    override fun showEmptyState() {
        mEmptyResultContainer.visibility = View.VISIBLE
        // The same no-result message is shown for every list, whatever filter is in use.
        mTvEmptyResultMessage.text = mNoSearchResultFoundMessage
        mContentListRV.visibility = View.GONE
    }

    override fun hideEmptyState() {
        mEmptyResultContainer.visibility = View.GONE
        mContentListRV.visibility = View.VISIBLE
    }

    override fun showCardAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deleteMsg: String?) {
        // A card in no pathway or journey can be deleted; otherwise it stays.
        if (card != null && contentAnalytics != null && contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
            mUserProfileV2MyContentTabPresenter.deleteCard(card.id, currentUser?.uid ?: 0, false, deleteMsg ?: "")
        }
    }

    override fun showCardDeleted(cardId: String, deletedSuccessfulMessage: String?) {
        // The recycler view drops the card by id, and the adapter is then told its data changed.
        mContentListRV.removeCard(cardId)
        bigCardAdapter?.let { adapter -> adapter.notifyDataSetChanged() }
        deletedSuccessfulMessage?.let { showMessageToast(it) }
    }

    override fun promotedCardRequestCallback(card: Card?, isOfficial: Boolean) {
        card?.let {
            // The card is updated in place, and the adapter row is refreshed before the toast.
            it.isOfficial = isOfficial
            bigCardAdapter?.updateCardInList(it)
            showMessageToast(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded because injection only happens in onViewCreated, and the view can be destroyed
        // before that.
        if (::mUserProfileV2MyContentTabPresenter.isInitialized) {
            mUserProfileV2MyContentTabPresenter.unsubscribe()
        }
        unbinder?.unbind()
    }
}
