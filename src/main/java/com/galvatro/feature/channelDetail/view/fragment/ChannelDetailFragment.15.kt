package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.model.WidgetsDataModel
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hasItems
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.ChipGroup
import timber.log.Timber

/**
 * R ids are passed as annotation arguments to the ButterKnife bindings below, which this lint
 * check flags.
 */
@SuppressLint("NonConstantResourceId")

class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    @BindView(R.id.about_tab_empty_view)
    lateinit var mAboutTabEmptyView: ConstraintLayout
    var contentType: String? = null
    private var searchMenuItem: MenuItem? = null
    private var isRefreshing = false
    /**
     * Paging state for the filtered card list. offset counts cards already received, not pages.
     */
    private var pageSize = 10
    private var offset = 0
    var contentTabIndex = 0
    private var context: Context? = null
    private var channelId: Int? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    private var cardAdapter: BigCardAdapter? = null
    private var filtersAdapter: SearchV3MenuFiltersAdapter? = null
    private var currentFilter: SearchV3Filter? = null
    lateinit var allFilterList: List<SearchV3Filter>


    @BindView(R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView


    @BindView(R.id.constraintLayout_main_filter_searchResultContainer)
    lateinit var mConstraintLayoutMainFilterSearchResultContainer: ConstraintLayout

    @BindView(R.id.layout_channel_consumption_about_tab)
    lateinit var mLayoutChanelConsumptionAboutTab: ConstraintLayout

    @BindView(R.id.aciv_channel_private_image)
    lateinit var mAcivChannelPrivateImage: AppCompatImageView

    @BindView(R.id.chipGroup_channel_topics)
    lateinit var mChipGroupChannelTopics: ChipGroup

    @BindView(R.id.layout_channel_consumption_all_content_posts_tab)
    lateinit var mLayoutChannelConsumptionAllContentPostsTab: ConstraintLayout

    @BindView(R.id.layout_channel_consumption_home_tab)
    lateinit var mLayoutChanelConsumptionHomeTab: ConstraintLayout

    @BindView(R.id.aciv_about_description_empty_icon)
    lateinit var mAcivAboutDescriptionEmptyIcon: AppCompatImageView

    @BindView(R.id.chipGroup_channel_collaborators)
    lateinit var mChipGroupChannelCollaborators: ChipGroup

    @BindView(R.id.chipGroup_channel_curators)
    lateinit var mChipGroupChannelCurators: ChipGroup

    @BindView(R.id.chipGroup_channel_trusted_collaborators)
    lateinit var mChipGroupChannelTrustedCollaborators: ChipGroup

    @BindView(R.id.constraintLayout_contentTab_emptyView)
    lateinit var mConstraintLayoutContentTabEmptyView: ConstraintLayout

    @BindString(R.string.journeys)
    lateinit var mJourneys: String

    @BindString(R.string.collaborators_static_text)
    lateinit var mCollaboratorsText: String

    /*  Resource Constant   */
    @BindString(R.string.smartcards)
    lateinit var mSmartcards: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardsStr: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mCommingSoonLabel: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateLabel: String

    @BindString(R.string.html_default_font_style)
    lateinit var mHTMLDefaultFontSize: String

    @BindString(R.string.show_more_channel_topics_label)
    lateinit var mShowMoreChannelTopicsLabel: String

    @BindString(R.string.last_30_days_label)
    lateinit var mLast30DaysLabel: String

    @BindString(R.string.last_90_days_label)
    lateinit var mLast90DaysLabel: String

    @BindDrawable(R.drawable.ic_globe)
    lateinit var mIcGlobe: Drawable

    @BindDrawable(R.drawable.ic_card_create_setting_private_content_lock)
    lateinit var mIcCardCreateSettingPrivateContentLock: Drawable

    @BindDrawable(R.drawable.ic_notification_active)
    lateinit var mActiveNotifcationDrawable: Drawable

    @BindDrawable(R.drawable.settings_icon)
    lateinit var mSettingsIconMenuDrawable: Drawable

    private var settingsMenuItem: MenuItem? = null
    lateinit var selectedFilter: SearchV3Filter
    lateinit var allPostsFilter: SearchV3Filter
    lateinit var defaultFilter: SearchV3Filter
    lateinit var levelFilter: SearchV3Filter
    lateinit var durationFilter: SearchV3Filter
    lateinit var durationFilter2: SearchV3Filter
    lateinit var createdOnFilter: SearchV3Filter

    /**
     * Renders only the first widget. A null or empty widget list leaves the view unchanged.
     */
    override fun showWidgets(widgetsDataModel: WidgetsDataModel?) {
        try {
            if (widgetsDataModel?.widgets != null && widgetsDataModel.widgets?.isNotEmpty() == true) {
                renderWidget(widgetsDataModel.widgets?.get(0))
            }
        } catch (e: Exception) {
            // Failures are swallowed. They are logged only when EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onSuccessGetWidgets ==>> " + e.message)
        }
    }

    /**
     * Appends one page of filtered results. It does not replace the list, so offset and the
     * adapter contents must stay in step.
     */
    override fun showFilteredCards(cardInnerModel: CardInnerModel?, filterContentType: String?) {
        try {
            // Filtered results take over the screen. The normal result container and scroll view
            // are hidden rather than cleared.
            mConstraintLayoutMainFilterSearchResultContainer.visibility = View.VISIBLE
            mClSearchResultContainer.visibility = View.GONE
            mNestedScrollView.visibility = View.GONE

            // Search and settings actions are hidden while filtered results are shown.
            searchMenuItem?.isVisible = false
            settingsMenuItem?.isVisible = false

            cardInnerModel?.cards?.let { cardsList ->
                if (hasItems(cardsList)) {
                    // Advance by the cards actually received, not by pageSize. For example, pages
                    // of 10 and then 4 cards leave offset at 14.
                    offset += cardsList.size
                    // isRefreshing is true only after a non-empty page. An empty or null card list
                    // sets it to false.
                    isRefreshing = true

                    val updatedCardList =
                        PresentationUtility.resolveCardList(context, cardsList, currentUser)
                    cardAdapter?.addCards(updatedCardList)
                    // Lets the adapter request the next page again once this page is in.
                    cardAdapter?.resetLoadMoreRequested()
                } else {
                    isRefreshing = false
                }
            } ?: run { isRefreshing = false }

            // Runs after every page, including empty and null ones, so the empty view follows the
            // current adapter contents.
            updateEmptyMessageVisibility()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setChannelMainFiltersCards ==>> " + e.message)
        }
    }

    /**
     * Chooses the delete dialog from the card's usage. A null contentAnalytics shows no dialog at
     * all.
     */
    override fun onCardRemoved(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?) {
        try {
            if (contentAnalytics.isNotNull()) {
                // Deletion is confirmable only when the card is in no pathway and no journey.
                if (contentAnalytics != null && contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                    val positiveClickListener: DialogInterface.OnClickListener =
                        DialogInterface.OnClickListener { di, i -> onCardDeleteConfirmed(
                            card,
                            deletedSuccessfulMessage,
                            di,
                            i
                        ) }
                    val negativeClickListener: DialogInterface.OnClickListener =
                        DialogInterface.OnClickListener { di, i -> onCancelDialog(di, i) }
                    // Without a current user, 0 is passed as the organization id.
                    DialogBuilderUtil.showConfirmCardDeleteDialog(
                        context,
                        positiveClickListener,
                        negativeClickListener,
                        false,
                        currentUser?.organizationId ?: 0,
                        card
                    )
                } else {

                    // The card is still used by a pathway or journey. This alert offers only a
                    // cancel action, so no delete can start from here.
                    val cancelListener: DialogInterface.OnClickListener =
                        DialogInterface.OnClickListener { di, i -> onCancelClicked(di, i) }

                    DialogBuilderUtil.showDeleteCardAlert(
                        context,
                        cancelListener,
                        false,
                        currentUser?.organizationId ?: 0,
                        card
                    )
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onSuccessJourneyPathwayAnalytic ==>> " + e.message)
        }
    }


    /**
     * Shows or hides progressBar. GONE is used instead of INVISIBLE, so the hidden bar takes no
     * layout space.
     */
    override fun setBottomBarVisible(isVisible: Boolean) {
        if (isVisible)
            progressBar.visibility = View.VISIBLE
        else
            progressBar.visibility = View.GONE
    }


}
