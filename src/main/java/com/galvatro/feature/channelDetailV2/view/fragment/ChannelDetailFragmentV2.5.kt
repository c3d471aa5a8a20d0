package com.galvatro.feature.channelDetailV2.view.fragment

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import butterknife.BindColor
import butterknife.BindDimen
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.OrgLabelMenuConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.di.component.ChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {
    private var contentLoaded = false
    private var cardFocusRequested = false
    private var bigCardAdapter: BigCardAdapter? = null
    private var filterAdapter: SearchFilterAdapter? = null
    private var searchAggregations: Map<String, List<SearchChannelCardAgg>>? = null
    private var context: Context? = null
    private var channel: Channel? = null
    private var channelId: Int? = null
    private var carouselId: String? = null
    private var deepLinkPayload: DeepLinkExtraPayload? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Compared against carouselUpdateCount in updateResultsState to tell when all carousels have
     * loaded.
     */
    private var carouselCardCount = 0
    private var carouselUpdateCount = 0
    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailV2Presenter

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mSearchViewHintColor = 0

    @JvmField
    @BindDimen(R.dimen.dimen_4dp)
    var mToolbarElevation = 0f
    private var featuredEnabled = false
    /**
     * Guards featured marking so it runs at most once.
     */
    private var featuredApplied = false
    private var moreMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var menuItem: MenuItem? = null
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var curatorsAdapter: GroupMemberListAdapter? = null
    private var listener: ChannelDetailFragmentV2Listener? = null
    private var searchQuery: String? = null
    private var channelCards: List<ChannelCard>? = ArrayList()
    private var contentTypeFilters: MutableList<String> = ArrayList()
    private var cardIds: MutableList<Long> = ArrayList()
    private var selectedDates: MutableList<String> = ArrayList()
    private var selectedAuthors: MutableList<String> = ArrayList()
    private var multilingualAllowed = true
    private fun setupSearchView() {
        // The safe cast yields null when context is null, which skips only the searchable info;
        // styling below still runs.
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        if (searchManager != null) {
            if (searchView != null) {
                searchView!!.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
            }
        }
        if (searchView != null) {
            searchView!!.queryHint = searchLabel
            // Keeps the field expanded instead of collapsing it to an icon.
            searchView!!.isIconifiedByDefault = false
            // Removes the width cap so the field can span the toolbar.
            searchView!!.maxWidth = Int.MAX_VALUE
            searchView!!.background = searchViewBackgroundDrawable
            val txtView =
                searchView!!.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            txtView?.setHintTextColor(mSearchViewHintColor)
            txtView?.setTextColor(mSearchViewHintColor)
            // Caps the query at 50 characters.
            txtView?.filters = arrayOf(InputFilter.LengthFilter(50))
            // One variable is reused for each icon. findViewById returns null for an id not in the
            // layout, hence the safe calls.
            var searchImage = searchView!!.findViewById<ImageView>(R.id.search_mag_icon)
            searchImage?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            searchImage = searchView!!.findViewById(R.id.search_close_btn)
            searchImage?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            searchImage = searchView!!.findViewById(R.id.search_button)
            searchImage?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            var linearLayout = searchView!!.findViewById<LinearLayout>(R.id.submit_area)
            // Dropping this background leaves only the drawable set on the SearchView behind the
            // submit area.
            linearLayout?.background = null
            searchImage = searchView!!.findViewById(R.id.search_go_btn)
            searchImage?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            searchImage = searchView!!.findViewById(R.id.search_voice_btn)
            // The voice search button is hidden, not just tinted.
            searchImage?.visibility = View.GONE
            searchView!!.setBackground(searchViewBackgroundDrawable)
        }
    }

    private fun showChannelContent() {
        emptyResultContainer.visibility = View.GONE
        rvSearchResult.visibility = View.VISIBLE
        tvSearchResultCount.visibility = View.VISIBLE
        clHorizontalFilterContainer.visibility = View.VISIBLE
        clHorizontalFilterContainer.elevation = mToolbarElevation
        // Zeroing the toolbar elevation leaves the filter bar as the only raised surface above the
        // results.
        val toolbar = if (listener != null) listener!!.toolbar else null
        toolbar?.elevation = 0f
    }

    private fun updateEmptyState() {
        // Shown when any of the four selections is non-empty, the same test as
        // hasAnySelectedFilters.
        tvClearFilter.visibility =
            if (contentTypeFilters.size <= 0 && cardIds.size <= 0 && selectedDates.size <= 0 && selectedAuthors.size <= 0) View.GONE else View.VISIBLE
    }

    private fun publishChannelUpdate(channel: Channel?) {
        if (channel != null) {
            val updateChannel = UpdateChannel()
            updateChannel.channel = channel
            EventBus.e().n(updateChannel)
        }
    }

    private fun showFollowRequiredDialog(channel: Channel?) {
        if (channel != null) {
            // Shown only for channels that do not allow follow. The dialog cannot be cancelled,
            // and its OK button closes the host activity. The organization id is 0 when no user is
            // set.
            if (!channel.allowFollow) {
                val comingSoonMessage = String.format(channelComingSoonErrorMessage, channel.label)
                DialogBuilderUtil.showSpannedAlertDialog(
                    context,
                    channelComingSoonMessage,
                    HtmlUtils.fromHtml(comingSoonMessage),
                    okText,
                    null,
                    { dialog, which -> dismissAndFinish(dialog, which) },
                    null,
                    false,
                    if (user != null) user!!.organizationId else 0
                )
            }
        }
    }

    private fun showCurators(channel: Channel) {
        // Curators are listed only for organizations with Okta enabled. The full list size is
        // passed as the member count.
        if (OrganizationUtil.isOktaEnabled(organization)) {
            bindCurators(channel)
            val curatorList: List<User>? = channel.curators
            if (curatorList != null) {
                if (curatorsAdapter != null) {
                    curatorsAdapter!!.updateMembers(curatorList, curatorList.size)
                }
            }
        } else {
            groupCuratorList.visibility = View.GONE
        }
    }

    private fun applyPendingCardFocus(cardId: String?) {
        // Scrolls only when a card focus has been requested.
        if (cardFocusRequested) {
            scrollToCard(cardId)
        }
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_ANONYMOUS_PARAMETER")
    private fun dismissAndFinish(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        (context as Activity).finish()
    }

    /**
     * The first carousel held by the adapter is the featured set. Matching cards in cardList are
     * flagged in place and the same list is returned, not a copy.
     */
    private fun markFeaturedCards(cardList: List<Card>?): List<Card>? {
        if (featuredEnabled) {
            if (cardList != null) {
                val featuredCards: List<Card>? =
                    if (channelCardAdapter != null) channelCardAdapter!!.channelCards?.getOrNull(0)?.cardList else null
                if (featuredCards != null) {
                    for (i in featuredCards.indices) {
                        for (j in cardList.indices) {
                            if (featuredCards[i].id == cardList[j].id) {
                                cardList[j].isFeatured = true
                            }
                        }
                    }
                }
            }
            featuredApplied = true
        }
        return cardList
    }

    private fun scrollToCard(cardId: String?) {
        rvSearchResult.scrollToCard(cardId)
    }

    private fun handleDeepLink(carouselsId: String?) {
        try {
            // found the carousel
            if (carouselsId != null && carouselsId.equals(
                    deepLinkPayload?.structureId,
                    ignoreCase = true
                )
            ) {
                // check card with the id
                val cards = channelCards
                if (cards != null) {
                    for (card in cards) {
                        // The same structureId must match both the carousel id above and a card id
                        // here, compared without regard to case. Only the first matching card
                        // opens insights.
                        if (deepLinkPayload?.structureId?.equals(
                                card.id.toString(), ignoreCase = true
                            ) == true
                        ) {
                            // card found
                            BaseNavigator.navigateToInsights(
                                context,
                                false,
                                card.id.toString(),
                                card.label,
                                "me",
                                "carouselcard",
                                user?.id ?: 0,
                                card.label,
                                false
                            )
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are swallowed either way; they are logged only when the flag is on.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleDeepLinkWorkflow ==>> %s ", e.message)
            }
        }
    }

    private fun applyFeaturedCardList(featuredCardList: List<Card>?) {
        if (isNotNullOrEmpty(featuredCardList) && !featuredApplied) {
            val channelCards = channelCardAdapter?.channelCards
            if (channelCards != null) {
                for (main in channelCards) {
                    // Carousels of type Channel are left unmarked, compared without regard to
                    // case, but they are still passed to updateChannelCard below.
                    if (!"Channel".equals(main?.type, ignoreCase = true)) {
                        val cardList = main?.cardList
                        if (featuredCardList != null) {
                            for (feat in featuredCardList) {
                                if (cardList == null) continue
                                for (card in cardList) {
                                    if (card.id == feat.id) {
                                        card.isFeatured = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // A null entry falls through the marking step untouched and is skipped here,
                    // so updateChannelCard never gets null.
                    if (main == null) {
                        continue
                    }
                    channelCardAdapter?.updateChannelCard(main)
                }
            }
            // Set even when the adapter has no cards, so any later call returns at once;
            // markFeaturedCards also sets it whenever featured is enabled, which makes this method
            // a no-op after that.
            featuredApplied = true // Flag to prevent re-applying
        }
    }

    private fun showFollowConfirmDialog(channel: Channel?) {
        var msg = ""
        // With a blank or null label the name is empty. A null channel leaves the message empty
        // but still shows the dialog, which can be cancelled.
        val name = if (PresentationUtility.hasText(channel?.label)) channel?.label else ""
        if (channel != null) {
            msg = if (channel.following) {
                String.format(channelFollowingMessage, name)
            } else {
                String.format(channelUnFollowedMessage, name)
            }
        }
        DialogBuilderUtil.showSpannedAlertDialog(
            context,
            channelSuccessTitle,
            HtmlUtils.fromHtml(msg),
            okText,
            null,
            { dialog, which -> dismissDialog2(dialog, which) },
            null,
            true,
            0
        )
    }

    private fun updateResultsState() {
        // The empty layout shows only once every carousel has reported back (update count equals
        // card count) and the adapter holds no cards. A null adapter or an unfinished count just
        // hides the empty view.
        if (carouselUpdateCount == carouselCardCount) {
            if (channelCardAdapter != null && channelCardAdapter?.channelCards?.isEmpty() == true) {
                showContentLayout()
                return
            }
        }
        hideFilterBar()
    }

    private fun onCardClicked(card: Card?) {
        // Connectivity is checked before any stream status. After that the order is upcoming, then
        // past, then live. Any other status, null included, shows the generic error.
        if (!SystemUtil.hasInternetConnection(context)) {
            showMessage(noInternetConnectionMsg)
        } else {
            val videoStatus = card?.videoStream?.status
            if ("upcoming".equals(videoStatus, ignoreCase = true)) {
                showMessage(notificationVideoStreamScheduledStream)
            } else if ("past".equals(card?.videoStream?.status, ignoreCase = true)) {
                if (card != null) {
                    val recording = card.videoStream?.recording
                    // A past stream opens only if it has an HLS recording and a listener.
                    // Otherwise it falls through to the recording error.
                    if (recording != null && recording.hlsLocation != null) {
                        if (listener != null) {
                            listener!!.openVideoStream(card)
                            return
                        }
                    }
                }
                showMessage(videoStreamResourceRecordingErrorMessage)
            } else {
                val status = card?.videoStream?.status
                if ("live".equals(status, ignoreCase = true)) {
                    if (listener != null) {
                        listener!!.openVideoStream(card)
                    }
                } else {
                    showMessage(videoStreamErrorMessage)
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_ANONYMOUS_PARAMETER")
    private fun dismissDialog2(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun updateMenuVisibility() {
        // With no channel both the menu item and the follow button are hidden. Followers always
        // see the menu; for others it depends on the multilingual flag.
        if (channel == null) {
            moreMenuItem?.isVisible = false
            groupFollowButton.visibility = View.GONE
            return
        }

        if (channel!!.following) {
            moreMenuItem?.isVisible = true
            groupFollowButton.visibility = View.GONE
        } else {
            moreMenuItem?.isVisible = LaunchDarklyManager.isMultilingualContentEnabled(context, user)
            groupFollowButton.visibility = View.VISIBLE
        }
    }

    /**
     * A null list gives an empty result. The label turns underscores into spaces and capitalises
     * each word, so "video_stream" becomes "Video Stream". The raw displayName still goes to
     * contentType.
     */
    private fun getFilterOptionList(optionList: List<SearchChannelCardAgg>?): List<SearchV3Filter> {
        val filters: MutableList<SearchV3Filter> = ArrayList()

        if (optionList != null) {
            for (agg in optionList) {
                val filter = SearchV3Filter()
                filter.id = agg.id
                filter.contentType = PresentationUtility.resolveRelativeUrl(agg.displayName)
                filter.labelName = agg.displayName
                    ?.replace("_", " ")
                    ?.split(" ")
                    ?.joinToString(" ") { word ->
                        word.replaceFirstChar { it.uppercaseChar() }
                    }
                filter.type = agg.type
                filter.count = agg.count
                filters.add(filter)
            }
        }

        return filters
    }

    private fun getFiltersForType(type: String?): List<SearchV3Filter> {
        // Maps the filter-bar type to its aggregation key. Any other type, null included, gives an
        // empty list.
        return when (type) {
            "type" -> getFilterOptionList(searchAggregations?.get("standard_type"))
            "posted_by" -> getFilterOptionList(searchAggregations?.get("author_id"))
            "sources" -> getFilterOptionList(searchAggregations?.get("source_display_name"))
            "year" -> getFilterOptionList(buildYearFilterAggregates())
            else -> ArrayList()
        }
    }

    private fun hideFilterBar() {
        if (emptyViewContainer.visibility == View.VISIBLE) {
            emptyViewContainer.visibility = View.GONE
        }
    }

    private fun buildSearchQueryHtml(): String {
        // Kotlin string concatenation renders a null searchQuery as the text null.
        return "<b>&apos;" + searchQuery + "&apos;</b>"
    }

    private fun injectDependencies() {
        val component: ChannelDetailComponentV2? = getComponent(
            ChannelDetailComponentV2::class.java
        )
        // Without a component nothing is injected, but the view is still attached to the
        // presenter.
        if (component != null) component.inject(this)
        channelDetailPresenter.setView(this)
    }

    private fun createFilterOption(contentType: String, labelName: String): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.apply {
            this.contentType = contentType
            this.labelName = labelName
            this.isSelected = false
            this.isFilterOption = true // mark this as a filter option
        }
        return filter
    }

    private fun isCurateOnlyAccessible(): Boolean {
        val currentChannel = channel ?: return false

        val isOpen = currentChannel.isOpen
        val isCurateOnly = currentChannel.curateOnly
        val isFollowing = currentChannel.following

        // Only curate-only channels qualify: either the user follows an open one, or the user is a
        // curator. A null channel gives false.
        return (isCurateOnly && isFollowing && isOpen) || (isCurateOnly && isCurrentUserCurator())
    }

    private fun hasAnySelectedFilters(): Boolean {
        return contentTypeFilters.size > 0 || cardIds.size > 0 || selectedDates.size > 0 || selectedAuthors.size > 0
    }

    private fun checkMultilingualEnabled(): Boolean {
        // Both the remote flag and the local multilingualAllowed switch must be on.
        return LaunchDarklyManager.isMultilingualContentEnabled(context, user) && multilingualAllowed
    }

    private fun hasSmartCardCarousel(carousels: List<OrgLabelMenuConfig>): Boolean {
        // Compared without regard to case; an empty list gives false.
        return carousels.any {
            Channel.CARD_TYPE_SMARTCARD.equals(
                it.defaultLabel,
                ignoreCase = true
            )
        }
    }

    private fun hasPresenter(): Boolean {
        // Lets callers check this before touching the lateinit presenter, which throws if read
        // before injection.
        return this::mChannelDetailPresenter.isInitialized
    }
}
