package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.view.BaseFragment

import de.greenrobot.event.EventBus

import java.util.Date
import rx.Single

import timber.log.Timber

/**
 * R.id values are used as annotation arguments, which lint reports when resource ids are not
 * constant.
 */
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    private var cardAdapter3: ChannelDetailCardAdapter? = null
    private var filtersAdapter2: SearchV3MenuFiltersAdapter? = null

    @BindView(R.id.progressBar_channelDetail)
    lateinit var mPbLoader: ProgressBar
    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView
    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout
    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView
    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView
    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindView(R.id.appCompatTextView_channelDetail_followersCountLabel)
    lateinit var mAppCompatTextViewChannelDetailFollowersCountLabel: AppCompatTextView

    @BindView(R.id.appCompatButton_channelDetail_curate)
    lateinit var mAppCompatButtonChannelDetailCurate: AppCompatButton

    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.appCompactImageView_contentTab_emptyView)
    lateinit var mAppCompactImageViewContentTabEmptyView: AppCompatImageView

    @BindView(R.id.appCompactTextView_contentTab_emptyView_message_1)
    lateinit var mAppCompactTextViewContentTabEmptyViewMessage1: AppCompatTextView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindView(R.id.edit_channel_button_message_about_tab)
    lateinit var mEditChannelButtonMessageAboutTab: AppCompatTextView

    @BindString(R.string.posted_by_label)
    lateinit var mPostedByLabel: String

    @BindString(R.string.subscription_label)
    lateinit var mSubscriptionLabel: String

    @BindString(R.string.premium_label)
    lateinit var mPremiumLabel: String

    @BindString(R.string.pin_max_cards_message)
    lateinit var mPinMaxCardsMessage: String

    @BindString(R.string.remove)
    lateinit var mStringYesMessage: String

    @BindDrawable(R.drawable.bars_filter_light)
    lateinit var mThreeDotMenuDrawable: Drawable

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.channel_notification_bell_disabled_message_v2)
    lateinit var mNotificationBellDisabled : String


    @BindString(R.string.channel_notification_bell_enabled_message_v2)
    lateinit var mNotificationBellEnabled : String

    private var searchMenuItem: MenuItem? = null

    private var lastUpdated: Date? = null

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream :String

    @BindString(R.string.edit_your_channel_to_add_description_label)
    lateinit var mEditYourChannelToAddDescriptionLabel: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.card_removed_successful_message)
    lateinit var mCardRemovedSuccessfulMessage: String
    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    /**
     * variables for pagination
     */


    private var pageSize: Int = 10

    private var carouselCallbackCount = 0

    private lateinit var selectedFilter: SearchV3Filter

    private var tabFilters: MutableList<SearchV3Filter> = mutableListOf()

    private var channelId: Int? = null

    private var channelCards: List<ChannelCard>? = ArrayList()

    private var channel: Channel? = null

    private var curators: ArrayList<User> = ArrayList()

    /**
     * The item type sent is always "Card". A null card sends a null id.
     */
    fun bookmarkCard(card: Card?, isBookmark: Boolean): Single<ResponseResult>? {
        return channelDetailPresenter.bookmarkOrUnbookmark(
            card?.id,
            "Card",
            isBookmark
        )
    }

    override fun hideRefreshing() {
        // A new empty list is assigned, so the previous list object itself is left unchanged.
        curators = ArrayList()
    }

    fun deleteCard(card:Card?, deletedSuccessfulMessage : String? , deletedFailedMessage : String?){
        channelDetailPresenter.deleteCardOnChannel(card, deletedSuccessfulMessage)
    }

    override fun showCardsAdded(
        cardInnerModel: CardInnerModel?,
        cardType: String?
    ) {
        // Nothing happens for a null model or a null card list. The model's total is passed on as
        // the card count.
        if (cardInnerModel != null && cardInnerModel.cards != null){
            setChannelCard(cardInnerModel.cards, cardType, cardInnerModel.total, isCardCount = true)
        }

    }

    override fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible)
            progressBarChannelDetailTabs.visibility = View.VISIBLE
        else
            progressBarChannelDetailTabs.visibility = View.GONE
    }

    override fun onCardFeatureToggled(isFeatured: Boolean, card: Card, channelId: Int) {
        try {
            // Only toggles for the channel shown here are applied. A null channel means nothing
            // changes.
            if(channel != null && channel!!.id == channelId) {
                cardAdapter3?.updateCard(card)
                if(isFeatured) {
                    // A newly featured card is updated in place and also prepended, so it is added
                    // at the front as well.
                    cardAdapter3?.prependCard(card)
                    showCardFeatureMessage(cardFeaturedSuccessMessage)
                }else{
                    // Unfeaturing clears the card's message and passes shouldRemoveCard = true.
                    cardAdapter3?.updateCardMessage(card.id, null,true);
                    refreshCardIfLoaded(card.id);
                    showCardFeatureMessage(cardUnFeaturedSuccessfulMessage)
                }
            }
        }catch (e: Exception){
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCardFeaturedUnFeaturedSuccess ==>> ${e.message}")
            }
        }
    }

    override fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState) {
        val cardUpdateEvent = UpdateCardEvent()
        cardUpdateEvent.g = card
        cardUpdateEvent.h = eventType
        EventBus.e().n(cardUpdateEvent)
    }

    override fun onCardsRemovedFromChannel(channelId: Int, cardIds: List<String>) {
        try {
            // Removal events for another channel, or before a channel is known, are ignored.
            if (channel != null && channelId == channel!!.id) {
                cardIds.forEach {
                    // Each card stays in the list (shouldRemoveCard = false) and shows the removal
                    // message until the delayed reload.
                    cardAdapter3?.updateCardMessage(
                        cardId = it,
                        message = mCardRemovedSuccessfulMessage,
                        shouldRemoveCard = false
                    )
                    refreshCardIfLoaded(it)
                }
                val handler= Handler()
                // The reload runs one second (1000 ms) later, on the Looper of the thread that
                // created this Handler. It runs only after every removed card has been marked and
                // refreshed.
                handler.postDelayed({
                    onRetryClicked(this@ChannelDetailFragment)
                },1000)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onRemoveCardFromChannelSuccess ==>> ${e.message}")
            }        }
    }


    fun addFilter(singleFilter: SearchV3Filter, position: Int) {
        try {
            // A filter that is already present is skipped, so repeated calls never add duplicate
            // tabs.
            if (!isFilterTabAlreadyAdded(singleFilter)) {
                // Only a position equal to the current size is used as an index, which puts the
                // filter at the end. For example, with 3 filters, position 3 inserts at index 3,
                // while position 1 or -1 appends. Either way the new filter always lands last.
                if (position != -1 && position == tabFilters.size) {
                    tabFilters.add(position, singleFilter)
                } else {
                    tabFilters.add(singleFilter)
                }
                // The adapter receives the whole list after every add, not just the new filter.
                filtersAdapter2?.addFilters(tabFilters)

                if (singleFilter.isSelected) {

                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addTabFilters ==>> ${e.message}")
            }
        }
    }

}
