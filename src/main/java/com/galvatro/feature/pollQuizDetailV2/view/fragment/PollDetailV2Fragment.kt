/*
 * Shows one poll card and runs voting through an injected presenter. The card given to newInstance
 * is shown at once and then fetched again. Presenter callbacks swap in the fresh card, post
 * UpdateCardEvent notices and stop the pull-to-refresh spinner. The lifecycle order is needed:
 * onCreate reads shared data from the host, onCreateView binds the views and the option adapter,
 * and onActivityCreated injects, attaches the presenter and starts the first fetch. The adapter
 * reports selections into selectedOption, which decides whether the vote button is enabled.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PollOption
import com.galvatro.domain.model.PollOptionResponse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.pollQuizDetailV2.PollDetailV2View
import com.galvatro.feature.pollQuizDetailV2.adapter.PollQuizDetailV2OptionAdapter
import com.galvatro.feature.pollQuizDetailV2.di.component.PollQuizDetailV2Component
import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.LockableNestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

/**
 * Detail screen for one poll card, hosted by PollQuizDetailV2Activity or by a pathway or journey
 * consumption activity. The user picks one option and votes; once the card is attempted the list
 * shows each option's share of the votes.
 */
class PollDetailV2Fragment : CardDetailBaseFragment(), PollDetailV2View,
    PollQuizDetailV2OptionAdapter.PollQuizDetailV2OptionAdapterListener {

    @BindView(R.id.swipeRefreshLayout_pollDetailV2)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.coordinatorLayout_pollDetailV2)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.nestedScrollView_pollDetailV2)
    lateinit var mNestedScrollView: LockableNestedScrollView

    @BindView(R.id.materialCardView_pollDetailV2_pollImageContainer)
    lateinit var mThumbnailContainer: MaterialCardView

    @BindView(R.id.appCompatImageView_pollDetailV2_pollImage)
    lateinit var mIvPollImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_pollDetailV2_pollBlurImage)
    lateinit var mIvPollBlurImage: AppCompatImageView

    @BindView(R.id.appCompatTextView_pollDetailV2_title)
    lateinit var mTvPollTitle: AppCompatTextView

    @BindView(R.id.recyclerView_pollDetailV2_optionList)
    lateinit var mRvOptionList: RecyclerView

    @BindView(R.id.tv_pollDetailV2_totalPollVotesCount)
    lateinit var mTotalVotesTv: AppCompatTextView

    @BindView(R.id.materialButton_pollDetailV2_vote)
    lateinit var mVoteButton: MaterialButton

    @BindView(R.id.ll_consumptionToolbarV2_userInfoParent)
    lateinit var mUserInfoToolbarInfoParent: LinearLayout

    @JvmField
    @BindColor(R.color.border_color)
    var mBorderColor: Int = 0

    @JvmField
    @BindColor(R.color.text_color_v2)
    var mVoteButtonActiveColor: Int = 0

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mThemeDefaultPrimaryColor: Int = 0

    @JvmField
    @BindDimen(R.dimen.dimen_1dp)
    var mDimen1Dp: Int = 0

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindString(R.string.poll_post_failure_message)
    lateinit var mVoteFailureMessage: String

    @BindString(R.string.total_votes_polled_label)
    lateinit var mTotalVotesPolledLabel: String

    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mPollImageAspectRatio: String

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mPollDetailPresenter: PollDetailV2Presenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    private lateinit var pollCardView: View
    /**
     * This holds the ButterKnife binding created in onCreateView; onDestroyView releases it.
     */
    private var unbinder: Unbinder? = null
    private var optionAdapter: PollQuizDetailV2OptionAdapter? = null
    /**
     * This is the option picked but not yet submitted. Null disables the vote button, and it is
     * reset after a successful vote.
     */
    private var selectedOption: PollOption? = null
    /**
     * newInstance sets this, and a fresh copy from the presenter or an event replaces it; most
     * actions return early while it is null.
     */
    private var card: Card? = null
    /**
     * This is the pathway or journey being consumed. It is read from the host only when
     * isFromPathwayOrJourney is set, and a vote sends its id as context.
     */
    private var parentCard: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var source: String? = null
    private var commonParamListener: DetailCardCommonParamListener? = null
    /**
     * This is the organisation's primary colour as an ARGB int, computed in onCreate. It fills the
     * enabled vote button and is passed to the option adapter.
     */
    private var themeColor = 0
    private var isFromPathwayOrJourney = false
    private var cardIndexPosition = -1
    /**
     * This is true while a fetch started from a pull, a vote or a refresh callback is running. It
     * is passed to the presenter and cleared by stopRefreshing.
     */
    private var isRefreshing = false

    /**
     * Shared data comes from the host when it implements DetailCardCommonParamListener; in
     * consumption the host's card is the parent pathway or journey.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = activity
        if (host is DetailCardCommonParamListener) {
            commonParamListener = host
            user = host.getCurrentUser()
            organization = host.getOrganization()
            sessionManager = host.getSessionManagerService()
            source = host.getAttachmentUrl()
            // newInstance must already have set isFromPathwayOrJourney at this point, because it
            // decides whether the host's card is taken as the parent.
            if (isFromPathwayOrJourney) {
                parentCard = host.getCard()
            }
        }
        // Organisation id 0 is used when the host supplied no user. Color.parseColor throws
        // IllegalArgumentException if the string is not a valid colour.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        pollCardView = inflater.inflate(R.layout.fragment_poll_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, pollCardView)
        // A pull sets isRefreshing before fetching, so the presenter receives a refresh request
        // rather than a first load.
        mSwipeRefreshLayout.setOnRefreshListener {
            isRefreshing = true
            fetchCardDetail()
        }
        mRvOptionList.layoutManager = LinearLayoutManager(activity)
        // Nested scrolling is off so the list moves with the enclosing LockableNestedScrollView
        // instead of scrolling on its own.
        mRvOptionList.isNestedScrollingEnabled = false
        // The adapter starts with the card from newInstance, which may still be null; setPollData
        // later hands it the current card.
        optionAdapter = PollQuizDetailV2OptionAdapter(activity, card?.options, false, card, themeColor)
        optionAdapter?.setListener(this)
        mRvOptionList.adapter = optionAdapter
        return pollCardView
    }

    /**
     * Injection needs the host's component, so it runs once the activity exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host's type picks the component. Any other host gets no injection, so the presenter
        // and the bus stay uninitialised and every guarded presenter call below is skipped.
        when (activity) {
            is PollQuizDetailV2Activity -> getComponent(PollQuizDetailV2Component::class.java)?.injectPollDetailV2Fragment(this)
            is PathwayConsumptionV2Activity, is JourneyConsumptionV2Activity ->
                getComponent(PathwayJourneyConsumptionV2Component::class.java)?.inject(this)
            else -> {}
        }
        if (isPresenterAttached()) {
            mPollDetailPresenter.bindView(this)
        }
        // The card from newInstance is drawn at once, and fetchCardDetail then asks for a fresh
        // copy that arrives in showCardDetails.
        setPollData()
        fetchCardDetail()
    }

    override fun onStart() {
        super.onStart()
        // This guards against a host that skipped injection, and against registering twice when
        // onStart runs again.
        if (::mEventBus.isInitialized && !mEventBus.isRegistered(this)) mEventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposal and unregistering happen here, before unbind clears the bound views that the
        // callbacks would touch.
        if (isPresenterAttached()) mPollDetailPresenter.dispose()
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this)) mEventBus.unregister(this)
        unbinder?.unbind()
    }

    /**
     * Only events for this card's id are applied.
     */
    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        val updatedCard = updateCardEvent?.card ?: return
        // A non-null cardUpdateState marks a delete, promote or similar notice rather than new
        // content, so such events are skipped even when the id matches.
        if (updatedCard.id == card?.id && updateCardEvent.cardUpdateState == null) {
            card = updatedCard
            setPollData()
        }
    }

    /**
     * The lateinit check is the only test of whether injection happened.
     */
    private fun isPresenterAttached(): Boolean = ::mPollDetailPresenter.isInitialized

    private fun fetchCardDetail() {
        val pollCard = card
        if (pollCard != null && isPresenterAttached()) {
            // The card's language is sent only when shouldUseCardLanguage allows it for this
            // organisation; a missing user sends uid 0.
            mPollDetailPresenter.getCardWithLanguage(
                pollCard.id,
                isRefreshing,
                user?.uid ?: 0,
                if (PresentationUtility.shouldUseCardLanguage(pollCard, organization)) pollCard.language else null
            )
        } else {
            // With no card or no presenter nothing is fetched, but the spinner is still stopped so
            // a pull never hangs.
            stopRefreshing()
        }
    }

    private fun stopRefreshing() {
        isRefreshing = false
        // The guard covers calls that arrive before onCreateView has bound the layout.
        if (::mSwipeRefreshLayout.isInitialized) mSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * Binds the card to the views: title, optional image, option list, the vote count and the vote
     * button (hidden once the poll is answered).
     */
    private fun setPollData() {
        // This returns early until both a card and the inflated layout exist, so an early call
        // draws nothing and the next call redraws everything.
        val pollCard = card ?: return
        if (!::pollCardView.isInitialized) return
        // The message is shown when the card has no title.
        mTvPollTitle.text = pollCard.title ?: pollCard.message
        val imageUrl = ImageUtil.getCardProfileImageUrl(pollCard)
        if (imageUrl.isNullOrEmpty()) {
            mThumbnailContainer.visibility = View.GONE
        } else {
            mThumbnailContainer.visibility = View.VISIBLE
            // The container's size is set from the aspect ratio string resource before either
            // image loads into it.
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(activity, mThumbnailContainer, mPollImageAspectRatio)
            ImageUtil.getInstance().loadImage(activity, imageUrl, mIvPollImage, false, user)
            ImageUtil.getInstance().loadBlurredImageWithFallback(activity, imageUrl, mIvPollBlurImage, user, mDrawableCustomPlaceHolder)
        }
        optionAdapter?.setCard(pollCard)
        // For example, with attemptCount 12 the text is the label, a colon, a space and 12.
        mTotalVotesTv.text = "$mTotalVotesPolledLabel: ${pollCard.attemptCount}"
        // The count and the vote button swap: an unattempted card shows the button and hides the
        // count, and an attempted card does the reverse.
        mTotalVotesTv.visibility = if (pollCard.hasAttempted) View.VISIBLE else View.GONE
        mVoteButton.visibility = if (pollCard.hasAttempted) View.GONE else View.VISIBLE
        // This runs on every redraw, so a reloaded card keeps the button's enabled state in step
        // with selectedOption.
        updateVoteButton()
        bindAssignment(pollCard, user, activity)
    }

    private fun updateVoteButton() {
        // The button is enabled only while an option is picked. An enabled button is filled with
        // themeColor and a disabled one with mBorderColor.
        val enabled = selectedOption != null
        mVoteButton.isEnabled = enabled
        mVoteButton.backgroundTintList = ColorStateList.valueOf(if (enabled) themeColor else mBorderColor)
    }

    private fun postCardStateEvent(card: Card?, state: UpdateCardEvent.CardUpdateState?) {
        val event = UpdateCardEvent()
        event.card = card
        // Every event posted here carries this same screen name.
        event.screenName = "poll_card_detail_screen"
        event.cardUpdateState = state
        // This posts on the default EventBus, not the injected mEventBus.
        EventBus.getDefault().post(event)
    }

    @OnClick(R.id.materialCardView_pollDetailV2_pollImageContainer)
    fun onImageContainerClick() {
        // Nothing happens when the card has no profile image URL; otherwise the title and author
        // are passed along with the URL.
        ImageUtil.getCardProfileImageUrl(card)?.let { imageUrl ->
            BaseNavigator.navigateToImageViewer(activity, imageUrl, card?.title, card?.author, false, false)
        }
    }

    /**
     * Sends the selected option; in consumption the parent pathway or journey is the context.
     */
    @OnClick(R.id.materialButton_pollDetailV2_vote)
    fun onVoteButtonClick() {
        // A card and a selected option are both required; without a selection the button is
        // already disabled.
        val pollCard = card ?: return
        val option = selectedOption ?: return
        if (!SystemUtil.hasInternetConnection(activity)) {
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, activity, user?.organizationId ?: 0)
            return
        }
        if (isPresenterAttached()) {
            // The button is disabled at once so a second tap cannot submit twice. updateVoteButton
            // turns it on again on the next redraw or selection change.
            mVoteButton.isEnabled = false
            val response = PollOptionResponse()
            // The vote is a single choice, sent as a one-element list of the option id; for
            // example, id 7 gives ["7"].
            response.selections = listOf(option.id.toString())
            // The context is null outside consumption. Inside it, the context is "journey" when
            // CardTypeUtil.isJourney accepts the parent card, and "pathway" otherwise.
            val contextType = if (!isFromPathwayOrJourney) null else if (CardTypeUtil.isJourney(parentCard)) "journey" else "pathway"
            mPollDetailPresenter.submitPollOption(pollCard.id, response, true, contextType, parentCard?.id)
        }
    }

    override fun onOptionSelected(pollOption: PollOption) {
        selectedOption = pollOption
        updateVoteButton()
    }

    override fun onOptionDeselected(pollOption: PollOption) {
        // The stored option is cleared only when the deselected one is the same, so a late
        // deselect of an earlier pick keeps the current pick.
        if (selectedOption?.id == pollOption.id) selectedOption = null
        updateVoteButton()
    }

    /**
     * The vote was taken: the card is reloaded so the results show, and other screens hear of it.
     */
    override fun showMarkAsComplete(markAsComplete: MarkAsComplete?) {
        val pollCard = card ?: return
        // The card is marked locally first, so the event posted below already carries the
        // attempted state before the refetch returns.
        pollCard.hasAttempted = true
        // The completion state is copied only when the response refers to this card's id.
        if (markAsComplete != null && pollCard.id == markAsComplete.completableId) {
            pollCard.completionState = markAsComplete.state
        }
        // No further vote can be made on this card, so no option stays selected.
        selectedOption = null
        postCardStateEvent(pollCard, null)
        isRefreshing = true
        fetchCardDetail()
    }

    override fun refreshPoll() {
        // A failed vote shows the failure message, and the card is fetched again so the options
        // shown are reloaded.
        showMessage(mVoteFailureMessage)
        isRefreshing = true
        fetchCardDetail()
    }

    override fun showCardDetails(card: Card?) {
        if (card != null) {
            this.card = card
            setPollData()
            // The host is told which card is now shown so its shared state can follow.
            commonParamListener?.onCardSelected(card)
        }
        // The spinner stops whether or not a card arrived; a null card leaves the screen as it
        // was.
        stopRefreshing()
    }

    override fun onSubscribeSuccess() {
        stopRefreshing()
        // The generic error is shown only while userVisibleHint is true, so pages the user cannot
        // see stay silent.
        if (userVisibleHint) showMessage(somethingWentWrongMessage)
    }

    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {}

    override fun showCardAuthor(card: Card?) {
        if (card != null) {
            // This reports a dismissed assignment: a success message, a DISMISS_ASSIGNMENT event,
            // then a refresh of the host.
            showMessage(dismissAssignmentSuccessMessage)
            postCardStateEvent(card, UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT)
            commonParamListener?.onRefresh()
        }
    }

    override fun onLikeSuccess() {
        // This is handled as a finished delete: the card is announced with DELETE_EVENT, then the
        // host refreshes.
        card?.let { postCardStateEvent(it, UpdateCardEvent.CardUpdateState.DELETE_EVENT) }
        showMessage(deleteSuccessMessage)
        commonParamListener?.onRefresh()
    }

    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        card?.let {
            // The flag is set on the passed card before posting, so listeners see the new official
            // state with PROMOTE or UN_PROMOTE.
            it.isOfficial = isOfficial
            postCardStateEvent(it, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
            showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        }
    }

    override fun onShareStarted() {}

    override fun onCardDeleted(cardId: String) {
        // This posts only when the id matches the card on screen, and it sends the state
        // CARD_STARTED_EVENT.
        card?.takeIf { it.id == cardId }?.let { postCardStateEvent(it, UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT) }
    }

    override fun onDeleteStarted() {
        showMessage(somethingWentWrongMessage)
    }

    override fun onSubscribeStarted() {
        showMessage(somethingWentWrongMessage)
    }

    override fun showSubscribeError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    // Actions the host's three-dot sheet hands on to this page.

    override fun onCardUpdated(card: Card?) {
        if (card != null) {
            this.card = card
            setPollData()
        }
    }

    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        // The card's id is sent with the current uid, or 0 when there is no user.
        if (isPresenterAttached()) card?.let { mPollDetailPresenter.deleteCard(it.id, user?.uid ?: 0, false) }
    }

    override fun onCardPromoted(card: Card?) {
        if (isPresenterAttached()) mPollDetailPresenter.promoteCard(card)
    }

    override fun onCardUnpromoted(card: Card?) {
        if (isPresenterAttached()) mPollDetailPresenter.unPromoteCard(card)
    }

    fun onDismissAssignment(card: Card?) {
        if (isPresenterAttached()) mPollDetailPresenter.dismissAssignment(card, user?.uid ?: 0)
    }

    override fun onCardRefreshed(card: Card?) {
        // The refetch uses the card already held, not the one passed in.
        isRefreshing = true
        fetchCardDetail()
    }

    override fun onCardLoaded(card: Card?) {
        // A loaded card is handled exactly like an update.
        onCardUpdated(card)
    }

    fun onNoNetwork() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, activity, user?.organizationId ?: 0)
    }

    companion object {
        /**
         * The fields are set directly on the instance, not through arguments, and onCreate reads
         * isFromPathwayOrJourney. They must therefore be set before the fragment is added.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition: Int): PollDetailV2Fragment {
            val pollCardFragment = PollDetailV2Fragment()
            pollCardFragment.card = card
            pollCardFragment.isFromPathwayOrJourney = isFromPathwayOrJourneyConsumption
            pollCardFragment.cardIndexPosition = cardIndexPosition
            return pollCardFragment
        }
    }
}
