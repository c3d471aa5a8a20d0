package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.OrgLabelMenuConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.JvmField
import timber.log.Timber

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {
    private var context: Context? = null

    // data
    private var channel: Channel? = null
    private var channelId: Int? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var menuItem: MenuItem? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    private var channelCards: MutableList<ChannelCard>? = arrayListOf()

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Float = 0F

    /**
     * Offers follow-dependent actions. A followed channel gets the language toggle, then unfollow
     * for non-curators, edit for curators, and curate when curate-only access applies. An
     * unfollowed channel gets only the language toggle. A null channel adds nothing.
     */
    private fun buildChannelOptions() {
        val channelOptions = arrayListOf<Int>()
        channel?.let {
            if (it.following) {
                addLanguageOption(channelOptions)
                if (channel?.following == true && !isCurrentUserCurator()) channelOptions.add(R.string.unfollow_channel_text)
                if (isCurrentUserCurator()) channelOptions.add(R.string.edit_channel)
                if (isCurateOnlyAccessible()) channelOptions.add(R.string.curate_content_label)
            } else addLanguageOption(channelOptions)
        }
        // The sheet opens only when there is an option. An unfollowed channel with multilingual
        // content disabled yields an empty list, so nothing is shown.
        if (channelOptions.size > 0) showChannelOptionsBottomSheet(channelOptions)
    }
    /**
     * Each call creates a new dialog and overwrites bottomSheetDialog. The item listener dismisses
     * whichever dialog the field holds when it fires.
     */
    private fun showChannelOptionsBottomSheet(itemList: List<Int>) {
        context?.let { curContext ->
            bottomSheetDialog = BottomSheetDialog(curContext, R.style.MLPBottomSheetDialog)
            val rootView = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
            bottomSheetDialog?.setContentView(rootView)
            // design_bottom_sheet is the Material sheet container. The rounded background must go
            // on it, not on the inflated content, to show at the sheet edges.
            val parentLayoutId = bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            parentLayoutId?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            val adapter = ChannelDetailBottomSheetAdapter(context, itemList)
            adapter.setListener(object : ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener {
                override fun onLabelSelected(label: Int?) {
                    when(label) {
                        R.string.curate_content_label -> {
                            channel?.let {
                                CardNavigator.openCurateChannelContent(context, it.id ?: 0)
                            }
                        }
                        R.string.edit_channel -> BaseNavigator.navigateToEditChannel(context, "update", channel, user)
                        R.string.unfollow_channel_text -> showUnfollowConfirmDialog()
                        R.string.enable_preferred_language_label -> {
                            // Both language choices reset the page index to 0 before refreshing.
                            // They differ only in the flag passed to setInitialLoad.
                            setPageIndex(this@ChannelDetailFragmentV2, 0)
                            setInitialLoad(this@ChannelDetailFragmentV2, true)
                            onChannelRefresh(this@ChannelDetailFragmentV2)
                        }
                        R.string.enable_all_language_label -> {
                            setPageIndex(this@ChannelDetailFragmentV2, 0)
                            setInitialLoad(this@ChannelDetailFragmentV2, false)
                            onChannelRefresh(this@ChannelDetailFragmentV2)
                        }
                    }
                    // The dialog is dismissed after every selection, including labels not matched
                    // above.
                    bottomSheetDialog?.dismiss()
                }
            })

            val contentRecyclerView = rootView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
            contentRecyclerView.layoutManager = LinearLayoutManager(context)
            contentRecyclerView.adapter = adapter
            // Only top padding is applied. The dimension is truncated to whole pixels.
            contentRecyclerView.setPadding(0, mDimen8Dp.toInt(), 0, 0)
            bottomSheetDialog?.show()
        }
    }

    private var contentTypeFilters: MutableList<String> = ArrayList()
    private var postedByFilters: MutableList<String> = ArrayList()
    private var cardIds: MutableList<Long> = ArrayList()
    private var selectedDates: MutableList<String> = ArrayList()
    private var selectedAuthors: MutableList<String> = ArrayList()
    private var endDates: MutableList<String> = ArrayList()
    private var featuredApplied = false
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var listener: ChannelDetailFragmentV2Listener? = null;
    private var filterAdapter: SearchFilterAdapter? = null
    private var cardFocusRequested = false

    /**
     * A null card posts no event.
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        card?.let {
            val event = UpdateCardEvent()
            event.card = card
            event.cardUpdateState = cardUpdateState
            EventBus.getDefault().n(event)
        }
    }

    private var bottomSheetTabDialogue: SearchV3BottomSheetTabDialogue? = null
    private var searchAggregations: Map<String, List<SearchChannelCardAgg>>? = null

    private var allLanguagesEnabled = true
    /**
     * loads all featured cards of all content types for current channel
     */

    private fun fetchChannelCards(channel: Channel?) {
        channel?.let { curChannel ->
            channelDetailPresenter.loadFeaturedCards(curChannel.id, "Channel", 10, 0, checkMultilingualEnabled())
        }
    }

    private fun showSnackBar() {
        // Falls back to user id 0 when no user is loaded.
        SnackBarUtil.showNoInternetSnackbar(coordinatorLayout, context, user?.id ?: 0)
    }

    private fun addLanguageOption(args: MutableList<Int>) {
        if (LaunchDarklyManager.isMultilingualContentEnabled(context, user)) {
            // At most one label is added. With all languages enabled, the "enable all language"
            // label is offered; otherwise the preferred-language label is.
            if (allLanguagesEnabled) {
                args.add(R.string.enable_all_language_label)
            } else {
                args.add(R.string.enable_preferred_language_label)
            }
        }
    }

    private fun showNotificationBellDialog(notificationBellMessage: String) {
        DialogBuilderUtil.showAlertDialog(context, channelSuccessTitle, notificationBellMessage, okText, null, DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }, null, true, user?.organizationId ?: 0)
    }

    private fun loadChannelDetails() {
        channelDetailPresenter.trackContentAnalytics(channel?.id.toString(), "Channel")
    }

    private fun updateCardAdapter() {
        channelCardAdapter?.addCards(channelCards)
    }

    private fun showUnfollowConfirmDialog() {
        context?.let {
            // Unfollow is requested only on the positive button. Both buttons dismiss the dialog.
            DialogBuilderUtil.showAlertDialog(it, unFollowDialogTitle, unFollowDialogMessage, unFollowDialogPositiveButtonText, unFollowDialogNegativeButtonText,
                    DialogInterface.OnClickListener { originalDialog, index ->
                        if (index == DialogInterface.BUTTON_POSITIVE) requestFollowChange(false)
                        originalDialog.dismiss()
                    }, DialogInterface.OnClickListener { originalDialog, index ->
                originalDialog.dismiss()
            }, true, user?.organizationId ?: 0)
        }
    }

    private fun resetFilters() {
        // Hides the clear control and empties every filter list, so the next search starts with no
        // filters.
        tvClearFilter.visibility = View.GONE
        filterAdapter?.clearSelections()
        contentTypeFilters.clear()
        postedByFilters.clear()
        cardIds.clear()
        selectedDates.clear()
        selectedAuthors.clear()
        endDates.clear()
    }

    private fun showNoSearchResults(didFilterApply: Boolean) {
        tvSearchResultCount.visibility = View.GONE
        rvSearchResult.visibility = View.GONE
        // The filter strip stays visible only when a filter produced the empty result, so the
        // applied filters can still be changed.
        clHorizontalFilterContainer.visibility = if (didFilterApply) View.VISIBLE else View.GONE
        emptyResultContainer.visibility = View.VISIBLE
        tvEmptyResultMessage.text = HtmlUtils.fromHtml(String.format(noSearchResultFoundMessage, buildSearchQueryHtml()))
        emptyResultIcon.setAnimation(R.raw.no_search)
        emptyResultIcon.F(true)
        emptyResultIcon.H()
    }

    private fun showEmptyView() {
        emptyViewContainer.visibility = View.VISIBLE
    }

    private fun showHorizontalFilterOptionsBottomSheet(filterType: SearchV3Filter?) {
        // Any exception while building or showing the dialogue is swallowed. It is logged only
        // when debug logging is enabled.
        try {
            val dialogue = SearchV3BottomSheetTabDialogue(context, filterType,
                    getFiltersForType(filterType?.contentType), user, false, "channel_detail_screen_type")
            // The field is assigned before show, so it refers to the dialogue on screen.
            bottomSheetTabDialogue = dialogue
            dialogue.setListener(mHorizontalFilterBottomSheetDialogListener, null)
            bottomSheetTabDialogue?.show()
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG_LOG_ENABLED) {
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> " + e.message)
            }
        }
    }

    private fun showCuratorsBottomSheet(users: ArrayList<User>?) {
        // A null list shows nothing. The listener reads user and carouselId when called, not when
        // the sheet is created.
        users?.let { curUsers ->
            val fragment = CardDetailGroupChannelBottomSheetFragment<User>()
            val bundle = Bundle()
            bundle.putString("card_detail_bottom_sheet_type", PresentationUtility.formatLabel(curatorLabel))
            fragment.arguments = bundle
            fragment.setListener(object : CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<User> {
                override fun getCurrentUser(): User? {
                    return user
                }

                override fun getItems(): List<User> {
                    return curUsers
                }

                override fun getCarouselId(): String? {
                    return carouselId
                }
            })
            fragment.show(parentFragmentManager, fragment.tag)
        }
    }

   /**
    * Adds a placeholder only for types with a positive count, always in this order: smartbite,
    * pathways, journey, videos, courses.
    */
   private fun addContentCountCards(channel: Channel?) {
        channel?.let { curChannel ->
            if (curChannel.smartbitesCount > 0) {
                addPlaceholderCard(channelCards, smartCardsStr, "smartbite", false, curChannel.smartbitesCount, -1)
            }

            if (curChannel.publishedPathwaysCount > 0) {
                addPlaceholderCard(channelCards, pathwayStr, "pathways", false, curChannel.publishedPathwaysCount, -1)
            }

            if (curChannel.publishedJourneysCount > 0) {
                addPlaceholderCard(channelCards, journeyLabel, "journey", false, curChannel.publishedJourneysCount, -1)
            }

            if (curChannel.videoStreamsCount > 0) {
                addPlaceholderCard(channelCards, liveStreamStr, "videos", false, curChannel.videoStreamsCount, -1)
            }

            if (curChannel.coursesCount > 0) {
                addPlaceholderCard(channelCards, coursesStr, "courses", false, curChannel.coursesCount, -1)
            }
        }
    }

    /**
     * add the placeholder card to the card list
     */
    private fun addPlaceholderCard(collectionList: MutableList<ChannelCard>?, label: String?, type: String,
                                   isCustomCarousel: Boolean, count: Int, id: Int) {
        val card = ChannelCard()
        card.id = id
        card.type = type
        card.isCustomCarousel = isCustomCarousel
        card.isLoading = true
        card.count = count
        card.label = label
        collectionList?.add(card)
    }

    /**
     * Builds five date filters in a fixed order: last 30 days, last 90 days, the current year Y,
     * then Y-1 and Y-2. Only displayName is set on each entry.
     */
    private fun buildYearFilterAggregates(): List<SearchChannelCardAgg> {
        val yearFilters: MutableList<SearchChannelCardAgg> = ArrayList()
        val filterLast30Days = SearchChannelCardAgg()
        filterLast30Days.displayName = last30DaysLabel
        yearFilters.add(filterLast30Days)
        val filterLast90Days = SearchChannelCardAgg()
        filterLast90Days.displayName = last90DaysLabel
        yearFilters.add(filterLast90Days)
        val calFilter = Calendar.getInstance()
        calFilter.timeInMillis = System.currentTimeMillis()
        // The year comes from the device's default time zone and calendar, so it can differ from
        // server time near a year boundary.
        val filterYear = calFilter[Calendar.YEAR]
        var filterYearAgg = SearchChannelCardAgg()
        filterYearAgg.displayName = filterYear.toString()
        yearFilters.add(filterYearAgg)
        filterYearAgg = SearchChannelCardAgg()
        filterYearAgg.displayName = (filterYear - 1).toString()
        yearFilters.add(filterYearAgg)
        filterYearAgg = SearchChannelCardAgg()
        filterYearAgg.displayName = (filterYear - 2).toString()
        yearFilters.add(filterYearAgg)
        return yearFilters
    }

    private fun refreshCardList() {
        rvSearchResult.clearItems()
        rvSearchResult.notifyItems()

    }

    /**
     * Unlike addContentCountCards, this adds all five built-in placeholders even when a count is
     * zero. It then adds one for each visible custom carousel that has a default label. Both
     * builders append to channelCards without clearing it.
     */
    private fun addAllChannelCards(channel: Channel?) {
        channel?.let { curChannel ->
            addPlaceholderCard(channelCards, smartCardsStr, "smartbite", false, curChannel.smartbitesCount, -1)
            addPlaceholderCard(channelCards, pathwayStr, "pathways", false, curChannel.publishedPathwaysCount, -1)
            addPlaceholderCard(channelCards, journeyLabel, "journey", false, curChannel.publishedJourneysCount, -1)
            addPlaceholderCard(channelCards, liveStreamStr, "videos", false, curChannel.videoStreamsCount, -1)
            addPlaceholderCard(channelCards, coursesStr, "courses", false, curChannel.coursesCount, -1)
            if (isNotNull(curChannel.carousels) && curChannel.carousels.size > 0) {
                for (config: OrgLabelMenuConfig in curChannel.carousels) {
                    if (isNotNull(config.defaultLabel) && config.visible && config.customCarousel) {
                        // Custom carousels carry their own id and a count of 0. Built-in types use
                        // id -1.
                        addPlaceholderCard(channelCards, config.defaultLabel, "custom_carousel", true, 0, config.id.toInt())
                    }
                }
            }
        }
    }

    private fun updateNotificationBell(channel: Channel?) {
        channel?.let {
            // The bell shows only for a followed channel where the follow is not via a team, or
            // the team subscription is active. Otherwise it is hidden. A null channel leaves the
            // bell unchanged.
            if (it.following && (!it.isFollowsViaTeam || it.isSubscribedViaTeam)) {
                when {
                    // A team subscription shows the active bell but disables it, so the
                    // subscription cannot be toggled here. This branch is checked before the
                    // user's own subscription.
                    it.isSubscribedViaTeam -> {
                        channelNotificationImageView.visibility = View.VISIBLE
                        ActionBarUtil.tintDrawable(getContext(), activeNotificationDrawable, user?.organizationId ?: 0)
                        channelNotificationImageView.setImageDrawable(activeNotificationDrawable)
                        channelNotificationImageView.isEnabled = false
                        channelNotificationImageView.isClickable = false
                    }
                    it.isSubscribed -> {
                        ActionBarUtil.tintDrawable(getContext(), activeNotificationDrawable, user?.organizationId ?: 0)
                        channelNotificationImageView.setImageDrawable(activeNotificationDrawable)
                        channelNotificationImageView.visibility = View.VISIBLE
                        channelNotificationImageView.isEnabled = true
                        channelNotificationImageView.isClickable = true
                    }
                    else -> {
                        // When not subscribed, the plain untinted icon replaces any tinted active
                        // drawable set earlier.
                        channelNotificationImageView.setImageResource(R.drawable.ic_notification)
                        channelNotificationImageView.visibility = View.VISIBLE
                        channelNotificationImageView.isEnabled = true
                        channelNotificationImageView.isClickable = true
                    }
                }
            } else channelNotificationImageView.visibility = View.GONE
        }
    }

    // updates the single card in cache
    private fun updateCardInCache(card: Card?) {
        if (card != null) {
            // Only non-null cards are refreshed. The uid falls back to 0 without a user.
            sessionManager?.fetchCardProgress(UpdateCardInCacheCallback(), card, user?.uid ?: 0);
        }
    }
}
