package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.model.Widgets
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

// Members used here but declared in other parts of this class:
//   private var channel: Channel?
//   lateinit var mChannelBannerWidgetContentLabel: RichEditor
//   lateinit var mChannelDetailPresenter: ChannelDetailPresenter
//   lateinit var mChannelFollowingMessage: String
//   lateinit var mFileStackFileTypeNotSupportedMessage: String
//   lateinit var mPublicChannelSubTitleLabel: String
//   lateinit var mSearchDrawable: Drawable
//   lateinit var mSearchLabel: String
//   lateinit var mUnFollowDialogTitle: String
//   lateinit var mUnspecified: String
//   lateinit var mYourChannelHasNoDescriptionYetLabel: String
//   var authorFilters: List<SearchV3Filter>
//   var providerFilters: List<SearchV3Filter>
//   var pricingFilters: List<SearchV3Filter>
//   private fun refreshCardIfLoaded(cardId: String)
//   private fun setupBannerSection()
//   private fun setChannelCard(cardList: List<out Card>?, cardType: String?, cardsCount: Int, isCardCount: Boolean)
//   private fun setCustomBannerWidgetView(widgetLabel: String)
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    /**
     * Reading this before a filter is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedFilter: SearchV3Filter

    /**
     * Stays null until set from outside this class.
     */
    var channelId: Int? = null

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Bound views are usable only after ButterKnife binds this fragment's view; reading them
     * earlier throws because they are lateinit.
     */
    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: androidx.recyclerview.widget.RecyclerView

    @BindView(R.id.recyclerView_viewAll_cardList_all_content)
    lateinit var mRecyclerViewViewAllCardListAllContent: CustomBigCardRecyclerView

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: androidx.recyclerview.widget.RecyclerView

    @BindView(R.id.progressBar_channelDetail_main_filters)
    lateinit var mProgressBarChannelDetailMainFilters: ProgressBar

    @BindView(R.id.progressBar_channelDetail_tabs)
    lateinit var mProgressBarChannelDetailTabs: ProgressBar


    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    lateinit var mTvSearchResultCount: AppCompatTextView

    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var mRvSearchResult: CustomBigCardRecyclerView

    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.empty_view_message_for_main_filters)
    lateinit var mEmptyViewMessageForMainFilters: AppCompatTextView


    /**
     * Bound strings are filled in by ButterKnife during binding and must not be read before it.
     */
    @BindString(R.string.private_channel_label)
    lateinit var mPrivateChannelLabel: String

    @BindString(R.string.private_channel_sub_title_label)
    lateinit var mPrivateChannelSubTitleLabel: String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String

    @BindString(R.string.screen_label_streams)
    lateinit var mScreenLabelStreams: String

    @BindString(R.string.public_channel_label)
    lateinit var mPublicChannelLabel: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindString(R.string.your_channel_has_no_content_yet_label)
    lateinit var mEmptyViewMessage: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String


    @BindString(R.string.year_label)
    lateinit var mYearLabel: String

    @BindString(R.string.premium_label)
    lateinit var mPremiumLabel: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String


    @BindString(R.string.view_all_label)
    lateinit var mViewAllLabel: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_un_featured_succssful_message)
    lateinit var mCardUnFeaturedSuccessfulMessage: String

    @BindString(R.string.card_un_featured_failure_message)
    lateinit var mCardUnFeaturedFailureMessage: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.card_type_label)
    lateinit var mCardTypeLabel: String

    @BindView(R.id.channel_banner_widget_content)
    lateinit var mChannelBannerWidgetContent: AppCompatTextView

    @BindView(R.id.channel_banner_widget_section_container)
    lateinit var mChannelBannerWidgetSectionContainer: CardView

    @BindString(R.string.confirmation_remove_channel_smartcard_alert)
    lateinit var mRemoveSmartCardMessage: String


    @BindString(R.string.channel_banner_widget_default_text_value)
    lateinit var mChannelBannerWidgetDefaultTextValue: String

    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware


    /**
     * These filter lists are lateinit, so each must be assigned before it is read or access
     * throws.
     */
    lateinit var languageFilters: List<SearchV3Filter>

    private var currentUser: User? = null
    private var contributors = ArrayList<User>()
    lateinit var typeFilters: List<SearchV3Filter>
    lateinit var createdOnFilterList: List<SearchV3Filter>

    lateinit var durationFilters: List<SearchV3Filter>

    lateinit var durationFilters2: List<SearchV3Filter>

    override fun hideProgress() {
        // Assigns a new empty list instead of clearing the old one, so anything still holding the
        // previous contributors list keeps its entries. No progress view is touched here.
        contributors = ArrayList<User>()
    }

    fun renderWidget(widget: Widgets?) {
        // Only an explicit true enables the custom banner; a null or false flag falls back to the
        // default banner section, and a null widget changes nothing.
        try {
            widget?.let {
                if (it.enabled == true) {
                    // An enabled widget with no code leaves the banner untouched rather than
                    // falling back to the default section.
                    it.code?.let { it1 -> setCustomBannerWidgetView(it1) }
                } else {
                    setupBannerSection()
                }
            }
        } catch (e: Exception) {
            // Any failure while rendering is swallowed so the screen still loads; it is logged
            // only when EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateWidgetOnUI ==>> ${e.message}")
        }
    }


    fun deleteCard(card: Card?, deletedSuccessfulMessage: String?) {
        // A null card sends a null id, and with no current user the id sent is 0.
        mChannelDetailPresenter.deleteCard(
            card?.id,
            currentUser?.id ?: 0,
            deletedSuccessfulMessage
        )
    }

    @Override
    override fun onCardDeleted(cardId: String, deletedSuccessfulMessage: String?) {
        // The message is shown first, then the deleted card is refreshed by its id.
        showMessage(deletedSuccessfulMessage)
        refreshCardIfLoaded(cardId)
    }


    @Override
    override fun showFollowers(followers: Followers?) {
        // If no channel is loaded yet, the followers are dropped.
        channel?.followers = followers
    }

    override fun showCards(cardList: List<Card>?, cardType: String?) {
        // A count of 0 with isCardCount false passes no card total to setChannelCard.
        setChannelCard(cardList, cardType, 0, false)
    }


}
