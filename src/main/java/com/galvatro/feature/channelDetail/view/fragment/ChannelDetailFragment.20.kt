package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.channelV2.event.FeaturedUnFeaturedCardEvent
import com.galvatro.domain.feature.channelV2.event.RemoveCardFromChannelEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.Chip
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import ru.slybeaver.slycalendarview.SlyCalendarDialog

/**
 * Lint is silenced because the ButterKnife bindings below take resource IDs as annotation
 * arguments.
 */
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(),
    ChannelDetailView {
    private var selectedTabPosition = 0
    private var isLoading = false
    private var mContext: Context? = null
    private var channel: Channel? = null
    private var channelId: Int? = null
    private var deepLinkExtraPayload: DeepLinkExtraPayload? = null
    private var organization: Organization? = null
    private var cardCount = 0
    private var primaryMenuItem: MenuItem? = null
    private var secondaryMenuItem: MenuItem? = null
    private var cardAdapter: ChannelDetailCardAdapter? = null
    private var listener: ChannelDetailFragmentListener? = null
    private var isFirstLoad = true
    private var chipMap = HashMap<String, Chip>()
    private var selectedFilter: SearchV3Filter
    private var searchFilters: List<SearchV3Filter>
    private var calendarCallback: SlyCalendarDialog.Callback
    override fun showFollowError(errorMessage: String?) {}
    override fun showCardsByType(cardInnerModel: CardInnerModel?, cardType: String?) {
        // A null model passes no cards and a total of 0.
        setChannelCard(cardInnerModel?.cards, cardType, cardInnerModel?.total ?: 0, true)
    }

    /**
     * The loader is hidden before the result container and the empty message are shown.
     */
    override fun showEmptyView() {
        pbLoader.visibility = View.GONE
        clSearchResultContainer.visibility = View.VISIBLE
        showEmptySearchResult()
    }

    /**
     * Send event of card like
     */
    fun trackCardLike(smartBite: Card?, isLikeRequest: Boolean) {
        // A null card sends no like event.
        smartBite?.let {
            CleverTapUtil.sendCardLikeEvent(smartBite, isLikeRequest)
        }
    }

    /**
     * With greenrobot EventBus, methods named onEventMainThread are delivered on the main thread,
     * so adapter updates here run on the UI thread. Events without a card are ignored.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.run {
            card?.let {
                cardAdapter?.updateCard(it)
            }
        }
    }

    /**
     * Marks the card matching currentCardId with the event's media state and the card matching
     * previousCardId as ENDED. Ids match ignoring case. If both ids name the same card, only the
     * first branch applies.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        event?.run {
            try {
                // Matches are held and refreshed after the full scan, so each affected card is
                // redrawn once and only if it is present in the adapter.
                var pauseCard: Card? = null
                var playCard: Card? = null
                cardAdapter?.channelCards?.run {
                    forEach {
                        it?.cardList?.forEach { card ->
                            if (card != null) {
                                when {
                                    currentCardId?.equals(card.id, true) == true -> {
                                        card.mediaState = mediaState
                                        playCard = card
                                    }
                                    previousCardId?.equals(card.id, true) == true -> {
                                        card.mediaState = Media.MediaState.ENDED
                                        pauseCard = card
                                    }
                                }

                            }
                        }
                    }
                    pauseCard?.run { cardAdapter?.updateCard(this) }
                    playCard?.run { cardAdapter?.updateCard(this) }
                }
            } catch (e: Exception) {
                // Any failure while walking the card lists is swallowed; it is logged only when
                // EdDataConstant.enableFlag is set.
                if (EdDataConstant.enableFlag) timber.log.Timber.b(
                    "Exception inside channel Card Fragment in MediaCardEvent :%s ",
                    e.message
                )
            }


        }
    }

    /**
     * Status 2 builds the message with the flag true, status 1 with false; any other status yields
     * null and shows no snackbar.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        try {
            if (cardActionDataEvent.isNotNull()) {
                val toastMessage = when (cardActionDataEvent?.status) {
                    2 -> {
                        AdapterItemCommonMethod.getActionToastMessage(
                            mContext,
                            cardActionDataEvent.action,
                            cardActionDataEvent.toastMsg,
                            true
                        )
                    }
                    1 -> {
                        AdapterItemCommonMethod.getActionToastMessage(
                            mContext,
                            cardActionDataEvent.action,
                            cardActionDataEvent.toastMsg,
                            false
                        )
                    }
                    else -> {
                        null
                    }
                }
                // The message built above only decides whether the snackbar appears; the text
                // shown is built again from the action.
                if (toastMessage.isNotNullOrEmpty()) {
                    CustomSnackBarUtil.showCustomSnackBar(
                        message = cardActionDataEvent?.action?.let {
                            AdapterItemCommonMethod.getActionToastMessage(mContext, it, cardActionDataEvent.toastMsg, true)
                        },
                        snackBarContainer = customSnackBarContainer,
                        snackBarMessageTV = customSnackBarMessageTV,
                        snackBarAnimView = mCustomSnackBarAnimationView,
                        negativeButton = customSnackBarNegativeTV,
                        positiveButton = customSnackBarPositiveTV,
                        context = mContext,
                        containerLayout = listener?.containerLayout
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception caught in onEventMainThread cardActionDataEvent ==>> " + e.message)
            }
        }
    }


    /**
     * Cards are removed only when the event's channel id equals the id of the loaded channel. A
     * null channel or card id list does nothing.
     */
    fun onEventMainThread(event: RemoveCardFromChannelEvent?) {
        event?.run {
            getCardIds()?.run {
                // This local shadows the channelId property; the comparison uses channel.id, not
                // that property.
                val channelId = getChannelId()
                channel?.run {
                    if (channelId == this.id) {
                        // Each card first gets the removal message in the adapter, then is removed
                        // from the list.
                        forEach { cardId ->
                            cardAdapter?.updateCardMessage(
                                cardId = cardId,
                                message = cardRemovedSuccessfulMessage,
                                isCardStateUpdate = false
                            )
                            rvSearchResult.removeCard(cardId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies only to the channel shown here. The card is refreshed first in every case. A
     * featured card is also put at the front of the list. An unfeatured card instead gets a state
     * update with no message.
     */
    fun onEventMainThread(event: FeaturedUnFeaturedCardEvent?) {
        event?.run {
            getCard()?.let { card ->
                val channelId = getChannelId()
                if (channel?.id == channelId) {
                    cardAdapter?.updateCard(card)
                    if (isFeatured()) {
                        cardAdapter?.prependCard(card)
                    } else {
                        cardAdapter?.updateCardMessage(
                            cardId = card.id,
                            message = null,
                            isCardStateUpdate = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Only insight-type events (type compared ignoring case) with a card id clear that card's
     * message. Exceptions are logged only when EdDataConstant.enableFlag is set.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        try {
            if (event.type.equals(EdDataConstant.insightType, true) && event.cardId.isNotNull()) {
                cardAdapter?.updateCardMessage(
                    cardId = event.cardId,
                    message = null,
                    isCardStateUpdate = false
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> %s", e.message)
            }
        }
    }

    /**
     * Implemented by the host to open cards, carousels, links and streams. It also supplies the
     * session, user, organization and the layout used for snackbars.
     */
    interface ChannelDetailFragmentListener {
        fun openCard(card: Card?, screenType: String?)
        fun openCardCarousel(
            channelId: Int,
            cardTypes: List<String>?,
            headerTitle: String?,
            isCustomCarousel: Boolean,
            carouselId: String?,
            isPreferredLanguageSelected: Boolean
        )

        val toolbar: Toolbar?
        fun getUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener?

        val sessionManager: SessionManagerService?
        val user: User?
        val organization: Organization?
        fun openVideoStream(videoStreamCard: Card?)
        fun onCardItemClick(card: Card?, position: Int)
        fun openCardById(cardId: String?)
        fun openCardWithViewType(card: Card?, screenType: String?, cardViewType: String?)
        /**
         * Passed as containerLayout when showing a card action snackbar.
         */
        val containerLayout: ConstraintLayout
        fun openCardDetails(card: Card?)
        fun openCardLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
    }

    /**
     * Reports a chip selection by position, display name and id.
     */
    interface ChipCallbackListener {
        fun onChipSelected(id: Int, chipName: String, chipId: String)
    }

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_type_label)
    lateinit var mCardTypeLabel: String

    @BindView(R.id.empty_view_message_for_main_filters)
    lateinit var mEmptyViewMessageForMainFilters: AppCompatTextView

    @BindView(R.id.progressBar_channelDetail_main_filters)
    lateinit var mProgressBarChannelDetailMainFilters: ProgressBar

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindString(R.string.card_featured_failure_message)
    lateinit var mCardFeaturedFailureMessage: String

    @BindString(R.string.card_featured_successful_message)
    lateinit var mCardFeaturedSuccessMessage: String

    @BindString(R.string.card_un_featured_failure_message)
    lateinit var mCardUnFeaturedFailureMessage: String

    @BindString(R.string.card_un_featured_succssful_message)
    lateinit var mCardUnFeaturedSuccessfulMessage: String

    @BindView(R.id.edit_channel_button_about_tab)
    lateinit var mEditChannelButtonAboutTab: AppCompatButton

    @BindView(R.id.edit_channel_button_message_about_tab)
    lateinit var mEditChannelButtonMessageAboutTab: AppCompatTextView

    @BindString(R.string.your_channel_has_no_content_yet_label)
    lateinit var mEmptyViewMessage: String

    @BindString(R.string.pathways)
    lateinit var mPathwayStr: String

    @BindString(R.string.pathways)
    lateinit var mPathways: String

    @BindView(R.id.progressBar_channelDetail)
    lateinit var mPbLoader: ProgressBar

    @BindString(R.string.private_channel_sub_title_label)
    lateinit var mPrivateChannelSubTitleLabel: String

    @BindView(R.id.progressBar_channelDetail_tabs)
    lateinit var mProgressBarChannelDetailTabs: ProgressBar

    @BindView(R.id.tv_channel_image_icon_default_view)
    lateinit var mTvChannelImageIconDefaultView: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

}
