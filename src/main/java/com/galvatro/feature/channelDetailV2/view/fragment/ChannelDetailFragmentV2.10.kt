package com.galvatro.feature.channelDetailV2.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single

/**
 * Channel detail screen backing ChannelDetailViewV2. Views and strings are bound by ButterKnife,
 * and the presenter, event bus and analytics service are injected.
 */
class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    private var context: Context? = null
    private var channel: Channel? = null
    private var organization: Organization? = null
    private var hasFetchedChannel = false

    private var menuItem: MenuItem? = null

    private var channelCardAdapter: ChannelCardAdapter? = null

    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: androidx.recyclerview.widget.RecyclerView

    @BindView(R.id.recyclerView_channelDetail_curatorList)
    lateinit var mRvCuratorList: androidx.recyclerview.widget.RecyclerView

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: RecyclerView

    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var mRvSearchResult: CustomBigCardRecyclerView

    // Group views
    @BindView(R.id.group_channelDetail_curatorList)
    lateinit var mGroupCuratorList: Group
    @BindView(R.id.group_channelDetail_followButton)
    lateinit var mGroupFollowButton: Group
    @BindView(R.id.group_channelDetail_followersCount)
    lateinit var mGroupFollowersCountLabel: Group

    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    // ButterKnife unbinder
    private var unbinder: Unbinder? = null

    // Injections
    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailV2Presenter
    @Inject
    lateinit var mEventBus: EventBus
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable
    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable
    // translation ready strings
    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String
    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String
    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String
    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String
    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String
    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String
    @BindString(R.string.sources_label)
    lateinit var mSourcesLabel: String

    @BindString(R.string.search_v3_results_found)
    lateinit var mSearchResultFoundText: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String
    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String
    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String
    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String
    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String
    @BindString(R.string.posted_by_label)
    lateinit var mPostedByLabel: String
    @BindString(R.string.year_label)
    lateinit var mYearLabel: String
    @BindString(R.string.no_home_custom_content_title)
    lateinit var mEmptyViewMessage: String
    @BindString(R.string.smartcards)
    lateinit var mSmartCardsStr: String

    @BindString(R.string.card_un_featured_failure_message)
    lateinit var mCardUnFeaturedFailureMessage: String
    @BindString(R.string.card_un_featured_succssful_message)
    lateinit var mCardUnFeaturedSuccessfulMessage: String
    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String
    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindView(R.id.channel_notification_image_view)
    lateinit var mChannelNotificationImageView: LottieAnimationView

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            android.R.id.home -> {
                // If the stored context is null or not an Activity, the home press does nothing.
                val activity = context as? Activity
                activity?.onBackPressed()

            }
            R.id.menuItem_channelDetail_more -> {
                buildChannelOptions()
            }
        }
        // Neither branch consumes the click; the result is always whatever the base class returns.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The card list is refreshed every time the fragment leaves the foreground.
        refreshCardList()
    }

    override fun onStart() {
        super.onStart()

        // Touch the bus only once injection has set it; reading an unset lateinit property would
        // throw UninitializedPropertyAccessException here.
        if (this::mEventBus.isInitialized && !mEventBus.l(this)) {
            mEventBus.s(this)
        }
        mRvSearchResult.onHostStart()
    }

    override fun showMessage(message: String?) {
        // A null message falls back to the generic error text, so a toast is always shown.
        showToastMessage(message ?: mSomethingWentWrongMessage)
    }

    fun trackCardLike(smartBite: Card?, isLikeRequest: Boolean) {
        // A null card is not tracked.
        smartBite?.let { CleverTapUtil.trackCardLikeEvent(it, isLikeRequest) }
    }

    fun pinOrFeatureCard(card: Card?, isFeaturedRequest: Boolean) {
        // With no adapter yet, the request is dropped silently before any limit check or presenter
        // call.
        val totalFeaturedCards = channelCardAdapter?.getChannelCardCount() ?: return

        // No further card is featured once the adapter holds ten
        if (isFeaturedRequest && totalFeaturedCards == 10) {
            showToastMessage(pinMaxCardsMessage)
        } else if (hasPresenter() && isNotNull(card) && isNotNull(channel)) {
            val pinRequest = PinRequest()
            // The card is pinned within this channel, so the channel is the pinnable and the card
            // the object.
            pinRequest.pinnableId = channel?.id ?: 0
            pinRequest.pinnableType = "Channel"
            pinRequest.objectId = card?.id
            pinRequest.objectType = "Card"
            // isNotNull is a function call, so the compiler cannot narrow card from it; this
            // explicit check gives the presenter call a non-null Card.
            if (card != null) {
                mChannelDetailPresenter.pinOrUnpinCard(isFeaturedRequest, pinRequest, channel?.id ?: 0, card)
            }
        }
    }

    fun featureCard(card: Card?) {
        mChannelDetailPresenter.markCardAsComplete(card, true, null, null)
    }

    fun promoteOrUnpromoteCard(card: Card?, isPromote : Boolean) {
        mChannelDetailPresenter.promoteOrUnpromoteCard(card, isPromote)
    }

    override fun onCardsRemoved(channelId: Int, cardIds: List<String>) {
        // Removals for any other channel, or arriving before a channel is set, are ignored.
        if (channel != null && channelId == channel?.id) {
            // Each removed id gets its status update and then its pending focus, one id at a time.
            for (cardId in cardIds) {
                channelCardAdapter?.updateCardStatus(cardId, cardRemovedSuccessfulMessage, false)
                applyPendingCardFocus(cardId)
            }
        }
    }

    override fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.g = card
        updateCardEvent.h = eventType
        // The event goes through EventBus.e() rather than the injected mEventBus.
        EventBus.e().n(updateCardEvent)
    }

    override fun onChannelCardFeatured(isFeatured: Boolean, card: Card, channelId: Int) {
        if (channel?.id == channelId) {
            // The adapter copy is refreshed before the featured or unfeatured branch, so both
            // branches work on the updated card.
            channelCardAdapter?.updateCard(card)

            if (isFeatured) {
                channelCardAdapter?.addCardToChannel(card)
                showToastMessage(cardFeaturedSuccessMessage)
            } else {
                // Unfeaturing passes no status message; the toast below is the only feedback.
                channelCardAdapter?.updateCardStatus(card.id, null, true)
                applyPendingCardFocus(card.id)
                showToastMessage(mCardUnFeaturedSuccessfulMessage)
            }
        }
    }

    override fun showInnerCard(cardInnerModel: CardInnerModel?, cardType: String?) {
        // A null model gives null cards and a total of 0, e.g. no model passes addCards(null,
        // cardType, 0, true).
        addCards(cardInnerModel?.cards, cardType, cardInnerModel?.total ?: 0, true)
    }

    fun fetchCardResponse(cardId: String?): Single<ResponseResult>? {
        return mChannelDetailPresenter.publishPathway(cardId)
    }

    @OnClick(R.id.tv_channelDetail_followers, R.id.tv_channelDetail_followersLabel)
    fun onFollowerLabelClicks() {
        // The followers screen opens only while hasFetchedChannel is false; a null channel shows
        // the generic error instead of navigating.
        if (!hasFetchedChannel) {
            val currentChannel = channel
            if (currentChannel == null) {
                showToastMessage(mSomethingWentWrongMessage)
            } else {
                BaseNavigator.openFollowersScreen(context, "channel_detail_screen_type", currentChannel.id)
            }
        }
    }

}
