package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.hasItems
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    /**
     * Stays null until the carousel list is built, so every adapter call goes through ?. and
     * silently does nothing before then.
     */
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var carouselUpdateCount = 0
    private var mContext: Context? = null

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.journeys)
    lateinit var mJourneyLabel: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardsStr: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.search_v3_results_found)
    lateinit var mSearchResultFoundText: String

    /**
     * A null card skips the adapter update, but the toast for the status is still shown.
     */
    override fun onCardStatusUpdated(card: Card?, status: Boolean) {

        if (card != null) {
            channelCardAdapter?.updateCard(card)
        }

        toast(if (status) cardRatingSuccessLabel else cardRatingErrorLabel)

    }

    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailV2Presenter


    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.sources_label)
    lateinit var mSourcesLabel: String

    @BindString(R.string.posted_by_label)
    lateinit var mPostedByLabel: String

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.standard_types)
    lateinit var mStandardTypesLabel: String

    @BindString(R.string.year_label)
    lateinit var mYearLabel: String

    @BindString(R.string.last_30_days_label)
    lateinit var mLast30DaysLabel: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.no_home_custom_content_title)
    lateinit var mEmptyViewMessage: String

    @BindString(R.string.card_un_featured_failure_message)
    lateinit var mCardUnFeaturedFailureMessage: String

    @BindString(R.string.card_un_featured_succssful_message)
    lateinit var mCardUnFeaturedSuccessfulMessage: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String
    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    @BindView(R.id.channel_notification_image_view)
    lateinit var mChannelNotificationImageView: LottieAnimationView

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: RecyclerView

    @BindView(R.id.recyclerView_channelDetail_curatorList)
    lateinit var mRvCuratorList: RecyclerView

    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: RecyclerView

    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var mRvSearchResult: CustomBigCardRecyclerView

    @BindView(R.id.group_channelDetail_curatorList)
    lateinit var mGroupCuratorList: Group

    @BindView(R.id.group_channelDetail_followButton)
    lateinit var mGroupFollowButton: Group

    @BindView(R.id.group_channelDetail_followersCount)
    lateinit var mGroupFollowersCountLabel: Group

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * May be null. Callers fall back to 0 for its id and organization id.
     */
    private var user: User? = null

    fun bookmarkCard(card: Card?,
                     isBookmark: Boolean): Single<ResponseResult>? {

        // "Card" is the content type sent with the bookmark request. A null card sends a null id.
        return mChannelDetailPresenter.bookmarkOrUnbookmarkCard(card?.id,
                "Card", isBookmark)
    }

    /**
     * Deletion starts by fetching the card's pathway and journey analytics, and the dialogs in
     * showCardAnalytics depend on that result.
     */
    fun deleteCard(card: Card?,
                   deletedSuccessfulMessage: String?,
                   deletedFailedMessage: String?) {

        // The remaining parameters keep their default values
        mChannelDetailPresenter.fetchJourneyPathwayAnalytics(card, deletedSuccessfulMessage)

    }

    fun removeCardFromChannel(card: Card?,
                              deletedSuccessfulMessage: String?) {

        // Passes user id 0 when no user is set, so the presenter receives a non-null id.
        mChannelDetailPresenter.deleteCard(card?.id,
                user?.id ?: 0, deletedSuccessfulMessage)

    }

    override fun showCardAnalytics(card: Card?,
                                   contentAnalytics: PathwayJourneyAnalyticsDetail?,
                                   deletedSuccessfulMessage: String?) {
        // When analytics is null, no dialog is shown and the card is not deleted.
        if (contentAnalytics.isNotNull()) {
            // Deletion is only confirmed when the card is used in no pathway and no journey
            if (contentAnalytics?.pathwayCount == 0
                    && contentAnalytics.journeyCount == 0) {
                // The confirm button leads to deleteCardConfirmed and the other button only
                // dismisses. The organization id falls back to 0 when no user is set.
                DialogBuilderUtil.showConfirmCardDeleteDialog(mContext, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    deleteCardConfirmed(this, card, deletedSuccessfulMessage, dialog, which)
                }, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dismissDialogOnClick(dialog, which)
                }, false, user?.organizationId ?: 0, card)
            } else {
                // The card is still used in a pathway or journey, so this alert offers only
                // dismissal and no delete action.
                DialogBuilderUtil.showDeleteCardAlert(mContext, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dismissDialogOnCancel(dialog, which)
                }, false, user?.organizationId ?: 0, card)
            }
        }

    }

    override fun showCarouselCard(carouselId: String?, cardInnerModel: CardInnerModel?) {
        // Counted on every callback, including a null carouselId and an empty card list, so the
        // count tracks responses rather than carousels shown.
        carouselUpdateCount++

        carouselId?.let { carousel ->
            if (cardInnerModel?.cards.isNotNull() && cardInnerModel?.cards?.hasItems() == true) {

                // With no adapter yet the cards are dropped, but the results state and deep link
                // are still processed so a pending deep link is not lost.
                if (channelCardAdapter == null) {
                    updateResultsState()
                    handleDeepLink(carousel)
                    return
                }
                // The carousel id must be a decimal integer string, because toInt() throws
                // NumberFormatException otherwise.
                channelCardAdapter?.updateCarouselCards(cardInnerModel, carousel.toInt())
                updateResultsState()
                handleDeepLink(carousel)
                return

            } else {
                // A null or empty card list removes the carousel from the adapter. This does
                // nothing when the adapter is null.
                channelCardAdapter?.removeCarousel(carousel.toInt())
            }
        }
        // Reached only for a null carouselId or an empty card list. handleDeepLink may receive
        // null here.
        updateResultsState()
        handleDeepLink(carouselId)
    }
}
