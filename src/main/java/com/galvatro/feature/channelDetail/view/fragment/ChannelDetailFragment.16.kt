package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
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
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.util.kotlinExtensions.formatNumber
import com.galvatro.util.kotlinExtensions.isNotEmptyList
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseFragment
import com.galvatro.view.MaxHeightScrollView
import ru.slybeaver.slycalendarview.SlyCalendarDialog
import timber.log.Timber
import java.util.Locale

/**
 * Resource ids used in annotations are not constants in library modules, so lint would flag every
 * binding below.
 */
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {
    private lateinit var allFilterList: MutableList<SearchV3Filter>
    lateinit var defaultFilter: SearchV3Filter
    lateinit var postedByFilter: SearchV3Filter
    private var channelId: Int? = null
    private var channel: Channel? = null
    private var contentTabIndex = 0
    private var currentUser: User? = null
    private var cardAdapter3: ChannelDetailCardAdapter? = null
    private var cardAdapter: BigCardAdapter? = null
    private var carouselCallbackCount = 0
    private var context1: Context? = null
    // card pagination
    private var cardPageSize = 10
    private var cardCount = 0
    private var hasCards = false
    private lateinit var appliedFilters3: MutableList<SearchV3Filter>
    private var organization: Organization? = null
    private lateinit var calendarCallback: SlyCalendarDialog.Callback
    private var searchMenuItem: MenuItem? = null
    var selectedLabel: String? = null

    /**
     * Throws UninitializedPropertyAccessException if read before calendarCallback is assigned.
     */
    val mSlyCalendarDialogCallback: SlyCalendarDialog.Callback
        get() = calendarCallback
    override fun showCarouselCard(carouselId: String?, cardInnerModel: CardInnerModel?) {
        try {
            // Counts every callback, including ones with a null carouselId.
            carouselCallbackCount++
            if (carouselId != null) {
                // A non-null carousel with a null or empty card list drops the carousel instead of
                // leaving an empty row.
                if (isNotNull(cardInnerModel?.cards) && cardInnerModel != null && cardInnerModel.cards != null && cardInnerModel.cards.isNotEmptyList()) {
                    // A non-numeric carouselId throws NumberFormatException here. The catch below
                    // then skips updateCardsVisibility, and the error is logged only when
                    // EnableFlag is set.
                    cardAdapter3?.updateCarouselCards(cardInnerModel, Integer.parseInt(carouselId))
                } else {
                    cardAdapter3?.removeCustomCarousel(Integer.parseInt(carouselId))
                }

            }
            updateCardsVisibility()
        } catch (exp: Exception) {
            if (EdDataConstant.EnableFlag) {
                Timber.e("Exception caught in renderCustomCarouselList ==>> " + exp.message)
            }
        }
    }

    override fun showSmartSearchFilters(smartSearchFilterSource: List<SmartSearchFilter>?, smartSearchFilter: SmartSearchFilter?) {
        try {
            // Counts every callback, including ones with a null filter, because the count is what
            // the size check below compares against.
            contentTabIndex++
            smartSearchFilter?.let { filters.add(convertSmartSearchItem(it)) }
            // Fires only on the callback whose running count equals the source size. A null source
            // never fires it, and once the count passes the size it never matches again.
            if (smartSearchFilterSource != null && smartSearchFilterSource.size == contentTabIndex) {
                // Replaces the applied filters with a copy of allFilterList's current contents,
                // not a live reference to it.
                appliedFilters3.clear()
                appliedFilters3.addAll(allFilterList)
            }
        } catch (exp: Exception) {
            if (EdDataConstant.EnableFlag) {
                Timber.e("Exception caught in renderPremiumContent ==>> " + exp.message)
            }
        }

    }

    override fun onChannelUpdated(channel: Channel?) {
        // A null channel leaves the stored channel and the header unchanged.
        if (channel != null) {
            this.channel = channel
            // The label may hold HTML markup. Legacy mode adds block spacing around paragraph
            // tags.
            tvChannelTitle.text = HtmlCompat.fromHtml(channel.label, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // The label is lowercased with the device locale, so "Followers" becomes "followers"
            // after the formatted count.
            appCompatTextViewChannelDetailFollowersCountLabel.text = formatNumber(channel.followersCount) + " " + stringFollowersLabel.lowercase(Locale.getDefault())
            postChannelUpdate(channel)
        }
    }

    override fun showPendingContributors(curatorList: List<User>?) {
        try {
            updateCurators(curatorList)
        } catch (ex: Exception) {
            if (EdDataConstant.EnableFlag) {
                Timber.e("Exception caught in addCuratorsOnUI ==>> " + ex.message)
            }
        }
    }

    override fun onMarkAsCompleteResult(card: Card?, isMarkAsCompleteRequest: Boolean) {
        CleverTapUtil.trackMarkAsCompleteEvent(card, isMarkAsCompleteRequest)
    }

    override fun removeCards(cardList: List<Card>?, cardIdList: List<String>?) {
        if (cardList != null && cardIdList != null) {
            // Only a one-to-one match of cards and ids is used directly. Any other shape reloads
            // the cards by id.
            if (cardList.size == cardIdList.size) {
                for (card in cardList) {
                    if (isNotNull(card)) {
                        onCardAdded(card)
                    }
                }
            } else {
                // The card list does not match the ids, so load the cards by id
                if (isNotNull(channelDetailPresenter)) {
                    // With no current user, uid 0 is sent.
                    channelDetailPresenter.loadCardsById(cardIdList, currentUser?.uid ?: 0)
                }
            }
        } else {
            // The card list does not match the ids, so load the cards by id
            if (isNotNull(channelDetailPresenter) && cardIdList != null) {
                channelDetailPresenter.loadCardsById(cardIdList, currentUser?.uid ?: 0)
            }
        }
    }

    override fun updateCarousel(carouselId: String?, cardInnerModel: CardInnerModel?) {
        try {
            if (cardInnerModel != null && cardInnerModel.cards != null) {
                if (cardInnerModel.cards.isNotEmptyList()) {
                    // Advances by the full page size, not by the number of cards received, so a
                    // page of 3 cards still moves cardCount from 0 to 10.
                    cardCount += cardPageSize
                    hasCards = true
                    val updatedCardList = PresentationUtility.resolveCardList(context1, cardInnerModel.cards, currentUser)
                    cardAdapter?.addCards(updatedCardList)
                    val adapter = cardAdapter
                    if (adapter != null) {
                        // Clears the pending load-more flag on the adapter.
                        adapter.resetLoadMoreRequested()
                    } else {
                        // No adapter to show the cards in
                        hasCards = false
                    }
                } else {
                    hasCards = false
                }
            } else {
                hasCards = false
            }
            // Runs on every path that does not throw, so the carousel state always matches
            // hasCards.
            updateCarouselState()
        } catch (exp: Exception) {
            if (EdDataConstant.EnableFlag) {
                Timber.e("Exception caught in renderCustomCarouselBigCardList ==>> " + exp.message)
            }
        }
    }

    fun isAutoPinned(): Boolean {
        return isTrue(channel?.autoPinCards)
    }

    override fun onCardOfficialChanged(card: Card?, isOfficial: Boolean) {
        // The card is updated before the event is posted, so listeners see the new flag. A null
        // card still posts and shows the message.
        card?.isOfficial = isOfficial
        postCardUpdate(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isOfficial) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
    }

    override fun onFeaturedChanged(isFeatured: Boolean, message: String?) {
        if (message == null) {
            // With no message, a failure text is chosen by the requested state. A supplied message
            // is shown as it is.
            showMessage(if (isFeatured) cardFeaturedFailureMessage else cardUnFeaturedFailureMessage)
        } else {
            showMessage(message)
        }
    }

    fun isChannelCreator(): Boolean {
        return PresentationUtility.isSameUser(channel?.creator, currentUser)
    }

    /**
     * Filled in by ButterKnife when the view is bound. Reading any of these fields earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.nestedScrollView_channelDetail)
    lateinit var mNestedScrollView: CustomNestedScrollView

    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.courses_header)
    lateinit var mCourses: String

    @BindString(R.string.sources_label)
    lateinit var mSourcesLabel: String

    @BindString(R.string.courses_header)
    lateinit var mCoursesStr: String

    @BindString(R.string.journeys)
    lateinit var mJourneys: String

    @BindString(R.string.standard_types)
    lateinit var mStandardTypesLabel: String

    @BindDrawable(R.drawable.settings_icon)
    lateinit var mSettingsIconMenuDrawable: Drawable

    @BindString(R.string.last_30_days_label)
    lateinit var mLast30DaysLabel: String

    @BindString(R.string.last_90_days_label)
    lateinit var mLast90DaysLabel: String

    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    @BindString(R.string.remove_from_channel)
    lateinit var mStringAlertTitle: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mCommingSoonLabel: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedLabel: String

    @BindString(R.string.show_more_channel_topics_label)
    lateinit var mShowMoreChannelTopicsLabel: String

    @BindView(R.id.constraintLayout_contentTab_emptyView)
    lateinit var mConstraintLayoutContentTabEmptyView: ConstraintLayout

    @BindView(R.id.aciv_about_description_empty_icon)
    lateinit var mAcivAboutDescriptionEmptyIcon: AppCompatImageView

    @BindView(R.id.actv_about_description_value)
    lateinit var mActvAboutDescriptionValue: AppCompatTextView

    @BindView(R.id.actv_channel_curators_label)
    lateinit var mActvChannelCuratorsLabel: AppCompatTextView

    @BindView(R.id.max_height_chipGroup_channel_curators)
    lateinit var mMaxHeightChipGroupChannelCurators: MaxHeightScrollView

    @BindView(R.id.actv_channel_collaborators_label)
    lateinit var mActvChannelCollaboratorsLabel: AppCompatTextView

    @BindString(R.string.collaborators_static_text)
    lateinit var mCollaboratorsText: String

    @BindString(R.string.curators_static_text)
    lateinit var mCuratorText: String

    @BindView(R.id.max_height_chipGroup_channel_collaborators)
    lateinit var mMaxHeightChipGroupChannelCollaborators: MaxHeightScrollView

    @BindView(R.id.actv_channel_trusted_collaborators_label)
    lateinit var mActvChannelTrustedCollaboratorsLabel: AppCompatTextView

    @BindView(R.id.max_height_chipGroup_channel_trusted_collaborators)
    lateinit var mMaxHeightChipGroupChannelTrustedCollaborators: MaxHeightScrollView

    @BindView(R.id.about_tab_empty_view)
    lateinit var mAboutTabEmptyView: ConstraintLayout

    @BindView(R.id.layout_channel_consumption_about_tab)
    lateinit var mLayoutChanelConsumptionAboutTab: ConstraintLayout

}
