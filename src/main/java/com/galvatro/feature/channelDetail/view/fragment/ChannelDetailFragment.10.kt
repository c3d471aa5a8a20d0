package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.OrgLabelMenuConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.presenter.ChannelDetailPresenter
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import de.greenrobot.event.EventBus
import java.util.Date
import javax.inject.Inject
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {
			private lateinit var selectedFilterValues: HashMap<String, List<String>>
			private lateinit var selectedFilter: SearchV3Filter
			
			// Filter objects for different query types
			private lateinit var allPostsFilter: SearchV3Filter
			private lateinit var levelFilter: SearchV3Filter
			private lateinit var durationFilter: SearchV3Filter
			private lateinit var authorFilter: SearchV3Filter
			private lateinit var durationFilter2: SearchV3Filter
			private lateinit var contentSourceFilter: SearchV3Filter
			private lateinit var languageFilter: SearchV3Filter

	interface ChipCallbackListener {
		fun onChipSelected(id: Int, chipName: String, chipId: String)
	}
	
	/**
	 * Apply filter parameters based on selected filter
	 */
	private fun applyFilterParams(itemDetails: SearchV3Filter?) {
		
		// A null itemDetails matches no branch and leaves the map unchanged. A match replaces the
		// list stored under that key.
		if (itemDetails?.contentType == "type") {
			val dataList = itemDetails.selectCardTypeList
			selectedFilterValues["type"] = dataList
		}
		if (itemDetails?.contentType == "content_source") {
			val dataList = itemDetails.selectSourceIdList
			selectedFilterValues["content_source"] = dataList
		}
		if (itemDetails?.contentType == "languages") {
			val dataList = itemDetails.selectLanguageList
			selectedFilterValues["languages"] = dataList
		}
		// Apply pricing filter
		if (itemDetails?.contentType == "pricing") {
			val dataList = itemDetails.pricingList
			selectedFilterValues["pricing"] = dataList
		}
		if (itemDetails?.contentType == "duration") {
			val dataList = itemDetails.durationFiltersList
			selectedFilterValues["duration"] = dataList
		}
		if (itemDetails?.contentType == "authors") {
			// Authors and provider read selectCardTypeList, like "type", not a list of their own.
			val dataList = itemDetails.selectCardTypeList
			selectedFilterValues["authors"] = dataList
		}
		if (itemDetails?.contentType == "provider") {
			val dataList = itemDetails.selectCardTypeList
			selectedFilterValues["provider"] = dataList
		}

	}

    /**
     * Matches exact, case-sensitive tab names only.
     */
    private fun isSupportedTab(tabName: String) =
		when (tabName) {
			"Home" -> true
			"About" -> true
			"All Content Posts" -> true
			else -> false
		}

	private fun showChannelSnack() {
		SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, contexts, currentUser?.id ?: 0)
	}

	private fun loadChannelUsers(channel: Channel?) {
		// Loads the first 10 featured cards at offset 0. A null channel issues no request.
		if (channel != null) {
			channelDetailPresenter.loadFeaturedCards(channel.id,
					"Channel", 10, 0, isAllLanguagesEnabled())
		}
	}

	private fun getCarouselIndex(carousel: OrgLabelMenuConfig?): Int {
		// A null carousel counts as index 0.
		return carousel?.index ?: 0
	}

	private fun refreshCardAdapter() {
		cardAdapter3?.addAllCards(channelCards)
	}

	private fun addLanguageLabel(itemPayload: MutableList<Int>) {
		if (LaunchDarklyManager.isMultilingualContentEnabled(contexts, currentUser)) {
			if (firstPage) {
				itemPayload.add(R.string.enable_all_language_label)
			} else {
				itemPayload.add(R.string.enable_preferred_language_label)
			}
		}
	}

	private fun isAllLanguagesEnabled(): Boolean {
		if (LaunchDarklyManager.isMultilingualContentEnabled(contexts, currentUser)) {
			// True only when multilingual content is on and firstPage is set. It uses the same
			// test as addLanguageLabel, so the label and the query stay in step.
			return firstPage
		}
		return false
	}

	private fun showChipGroup(childChipGroup: ChipGroup) {
		try {
			childChipGroup.isVisible = true
			childChipGroup.visibility = View.VISIBLE
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in showSelectedItemsView ==>> ${exp.message}")
		}
	}

	/**
	 * Add Level filters
	 */
	private fun createLevelFilters(): ArrayList<SearchV3Filter> {
		val levelFilters = ArrayList<SearchV3Filter>()
		try {
			// Add Beginner filter
			val beginnerFilter = SearchV3Filter()
			// contentType is a fixed English key. Only labelName uses the organization's custom
			// skill-level label.
			beginnerFilter.contentType = "Beginner"
			beginnerFilter.labelName =
					OrganizationUtil.getOrgCustomLabelForSkillLevel(contexts, organization, beginnerLabel)
			beginnerFilter.count = 0
			levelFilters.add(beginnerFilter)

			// Add Intermediate filter
			val intermediateFilter = SearchV3Filter()
			intermediateFilter.contentType = "Intermediate"
			intermediateFilter.labelName =
					OrganizationUtil.getOrgCustomLabelForSkillLevel(contexts, organization, intermediateLabel)
			intermediateFilter.count = 0
			levelFilters.add(intermediateFilter)

			// Add Advanced filter
			val advancedFilter = SearchV3Filter()
			advancedFilter.contentType = "Advanced"
			advancedFilter.labelName =
					OrganizationUtil.getOrgCustomLabelForSkillLevel(contexts, organization, advancedLabel)
			advancedFilter.count = 0
			levelFilters.add(advancedFilter)
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in addLevelFilters ==>> ${exp.message}")
		}
		// If labels fail, this can hold fewer than three filters, or none.
		return levelFilters
	}

	/**
	 * Lets callers check the injected presenter without touching an uninitialized lateinit.
	 */
	private fun hasPresenter() = this::mChannelDetailPresenter.isInitialized

	private fun showSnackMessage(message: String) {
		SnackBarUtil.showHtmlSnackbar(contexts, mCoordinatorLayout, message)
	}

	
	/**
	 * Add missing pricing filters to ensure all pricing options are available
	 */
	private fun addMissingPricingFilters(contentFilterName: ArrayList<SearchV3Filter>): ArrayList<SearchV3Filter> {
		try {
			// Check if all required pricing filters exist
			var hasFree = false
			var hasFreePaid = false
			var hasPaid = false
			var hasPremium = false
			var hasSubscription = false
			
			// Matching ignores case, and null entries match nothing.
			for (filter in contentFilterName) {
				when {
					"free".equals(filter?.contentType, ignoreCase = true) -> hasFree = true
					"free/paid".equals(filter?.contentType, ignoreCase = true) -> hasFreePaid = true
					"paid".equals(filter?.contentType, ignoreCase = true) -> hasPaid = true
					"premium".equals(filter?.contentType, ignoreCase = true) -> hasPremium = true
					"subscription".equals(filter?.contentType, ignoreCase = true) -> hasSubscription = true
				}
			}
			
			// Add missing filters only if they don't exist
			if (!hasFree) {
				val filter = SearchV3Filter()
				filter.contentType = "free"
				filter.labelName = freeLabel + " (0)"
				filter.count = 0
				contentFilterName.add(filter)
			}
			
			if (!hasFreePaid) {
				val filter = SearchV3Filter()
				filter.contentType = "free/paid"
				filter.labelName = freePaidLabel + " (0)"
				filter.count = 0
				contentFilterName.add(filter)
			}
			
			if (!hasPaid) {
				val filter = SearchV3Filter()
				filter.contentType = "paid"
				filter.labelName = paidLabel + " (0)"
				filter.count = 0
				contentFilterName.add(filter)
			}
			
			if (!hasPremium) {
				val filter = SearchV3Filter()
				filter.contentType = "premium"
				filter.labelName = premiumLabel + " (0)"
				filter.count = 0
				contentFilterName.add(filter)
			}
			
			if (!hasSubscription) {
				val filter = SearchV3Filter()
				filter.contentType = "subscription"
				filter.labelName = subscriptionLabel + " (0)"
				filter.count = 0
				contentFilterName.add(filter)
			}
			
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in addMissingPricingFilters ==>> ${exp.message}")
		}
		// The same list that was passed in, changed in place. If an exception is thrown partway,
		// it holds only the options added so far.
		return contentFilterName
	}

	private fun showOptionsDialog() {
		val clickListener: DialogInterface.OnClickListener =
			DialogInterface.OnClickListener { dialog, which ->
				if (DialogInterface.BUTTON_POSITIVE == which) {
					toggleFollow(false)
				}
				dialog.dismiss()
			}
		// With no context, no dialog is shown.
		contexts?.let {
			DialogBuilderUtil.showAlertDialog(
				it,
				unFollowDialogTitle,
				unFollowDialogMessage,
				unFollowDialogPositiveButtonText,
				unFollowDialogNegativeButtonText,
				clickListener,
				clickListener,
				true,
				currentUser?.organizationId ?: 0
			)
		}
	}

	private fun loadChannel() {
		try {
			// Check if device is online
			if (SystemUtil.hasInternetConnection(contexts)) {
				carouselCallbackCount = 0
				// Falls back to channelId when no Channel object has been set yet.
				channelDetailPresenter.loadChannelInfo(channel?.id ?: channelId)
				loadCurators()
				loadCollaborators()
				loadTrustedCollaborators()
				loadChannelDetails()
			} else {
				showChannelSnack()
				// Stops the pull-to-refresh spinner, since no load will finish it.
				swipeRefreshLayout.isRefreshing = false
			}
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in loadChannel ==>> ${exp.message}")
		}
	}

	private fun clearCardRecycler() {
		rvSearchResult.clearItems()
		rvSearchResult.reset()
	}

    private fun loadChannelDetails() {
        channelDetailPresenter.trackContentAnalytics(
			channel?.id.toString(),
            "Channel"
        )
    }


    private fun setRefreshState(isAnimated: Boolean) {
		// Clear carousel results
		clearCarouselResults()

		// When the refresh is animated, the loader stays hidden; otherwise it is shown.
		pbLoader.visibility = if (isAnimated) View.GONE else View.VISIBLE
		fetchSearchResults()
	}

	private fun updateCardInCache(card: Card?) {
		card?.let {
			// Progress is fetched for a non-null card, and every result or error is ignored.
			sessionManager?.fetchCardProgress(object : Subscriber<Card>() {
				override fun onCompleted() {
				}

				override fun onError(exp: Throwable) {
				}

				override fun onNext(result: Card?) {
				}
			}, it, currentUser?.uid ?: 0)
		}
	}

	private fun loadCardsByType(smartSearchFilter: SearchV3Filter?) {
		smartSearchFilter?.apply {
			val cardType = mutableListOf<String>()
			val cardTag = mutableListOf<String>()
			val contentType = contentType
			// Only "type" filters issue a request. Unknown type names add nothing, and an empty
			// selection still loads with an empty cardType list. cardTag is always empty.
			when (contentType) {
				"type" -> {
					if (smartSearchFilter.selectCardTypeList.size > 0) {
						for (selectedType in smartSearchFilter.selectCardTypeList) {
							selectedType?.let {
								if ("smartcards".equals(selectedType, ignoreCase = true)) {
									cardType.addAll(CardTypeUtil.getPollMediaCardTypes())
								} else if ("streams".equals(selectedType, ignoreCase = true)) {
									cardType.add("video_stream")
								} else if ("journeys".equals(selectedType, ignoreCase = true)) {
									cardType.add("journey")
								} else if ("pathways".equals(selectedType, ignoreCase = true)) {
									// A pathway selection matches both drafts and packs, so two
									// card types are added.
									cardType.add("pack_draft")
									cardType.add("pack")
								} else if ("courses".equals(selectedType, ignoreCase = true)) {
									cardType.add("scorm")
									cardType.add("course")
								}
							}
						}
					}
					channel?.let {
						channelDetailPresenter.loadChannelCardsWithFilters(
							it.id,
							cardType,
							cardTag,
							userPageSize,
							offset,
							contentType,
							isAllLanguagesEnabled()
						)
					}
				}
			}
		}
	}

	private fun loadChannelCarousels2(channel: Channel?) {
		try {
			// One more than the carousel cards, to count the featured-cards request that
			// loadChannelUsers issues next; loadChannel resets carouselCallbackCount so responses
			// are counted from zero.
			carouselCount = (channelCards?.size ?: 0) + 1
			loadChannelUsers(channel)
            if ((channelCards?.size ?: 0) > 0) {
                Observable.from(channelCards)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(object : Subscriber<ChannelCard>() {
                        override fun onCompleted() {
                        }

                        override fun onError(exp: Throwable) {
                        }

                        // Runs on a computation thread, so these presenter requests start off the
                        // main thread. Errors are dropped by the empty onError. Each carousel
                        // loads offset 0 with a page size of 10.
                        override fun onNext(card: ChannelCard?) {
                            card?.apply {
                                val offsets = 0
                                // A custom carousel with id -1 is skipped. Cards that are neither
                                // custom nor all-content-posts issue no request.
                                if (card.isCustomCarousel && card.id != -1) {
                                    channelDetailPresenter.loadCustomCarousels(
										id.toString(),
                                        currentUser?.id ?: 0,
                                        currentUser?.uid ?: 0,
                                        10,
                                        offsets,
                                        hasPendingCards()
                                    )
								} else if (type == Channel.CARD_TYPE_ALL_CONTENT_POSTS) {
									val userId = ""
									channel?.let {
										channelDetailPresenter.loadChannelCards(
											it.id,
											userId,
											10,
											offsets,
											Channel.CARD_TYPE_ALL_CONTENT_POSTS,
											hasPendingCards()
										)
									}
                                }
                            }
                        }
                    })
            }
        } catch (exp: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside loadChannelCarousels() ${exp.message}")
        }
	}

	private fun postChannelUpdate(channel: Channel?) {
		// A null channel posts nothing.
		channel?.apply {
			val updateChannel = UpdateChannel()
			updateChannel.channel = channel
			EventBus.e().n(updateChannel)
		}
	}

	private fun resetLoadFlags() {
		try {
			carouselLoaded = false
			hasCards = false
			// Flags are reset before setRefreshState starts a new fetch.
			isRefreshing = false
			setRefreshState(true)
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in loadChannelData ==>> ${exp.message}")
		}
	}

	private fun updateCollaborators(contributorsList: List<User>?) {
		try {
			// Rebuilt on every call, so it holds only the non-null users from this list.
			authors = ArrayList()
			if (contributorsList != null && contributorsList.isNotNullOrEmpty()) {
				mActvChannelCollaboratorsLabel.visibility = View.VISIBLE
				mMaxHeightChipGroupChannelCollaborators.visibility = View.VISIBLE
				// Ids start at 1 and rise only for non-null users, so they never clash with the
				// negative allFilterId (-3).
				var chipId = 1
				for (user in contributorsList) {
					user?.let {
						authors.add(user)
						val name = user.name
						val authorId = user.id
						addChip(
							chipId,
							name,
							authorId.toString(),
							chipGroupChannelCollaborators,
							chipsById,
							object : ChipCallbackListener {
								override fun onChipSelected(id: Int, chipName: String, chipId: String) {
									// chipId came from authorId.toString(), so toInt() gets the
									// same user id back.
									openUserProfile(contexts, chipId.toInt(), false,  "channel_detail_screen_type")
								}

							})
						chipId++
					}
				}
				// This counts every chip in the shared chipsById map, which is not cleared here.
				// It is not the size of contributorsList.
				if (chipsById.size > 1) {
					addChip(allFilterId, viewAllLabel, allFilterId.toString(), chipGroupChannelCollaborators, chipsById,
						object : ChipCallbackListener {
							override fun onChipSelected(id: Int, chipName: String, chipId: String) {
							}
						})
				}
			} else {
				mActvChannelCollaboratorsLabel.visibility = View.GONE
				mMaxHeightChipGroupChannelCollaborators.visibility = View.GONE
			}
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateCollaborators ==>> ${exp.message}")
		}
	}

	/**
	 * Every lateinit filter and selectedFilterValues must be set before this runs, or it throws
	 * UninitializedPropertyAccessException. Only selectCardTypeList is cleared on each filter.
	 */
	private fun clearFilters() {
		tvClearFilter.visibility = View.GONE
		filtersAdapter?.resetFilters()
		authorFilter.selectCardTypeList.clear()
		selectedFilter.selectCardTypeList.clear()
		contentSourceFilter.selectCardTypeList.clear()
		allPostsFilter.selectCardTypeList.clear()
		levelFilter.selectCardTypeList.clear()
		languageFilter.selectCardTypeList.clear()
		durationFilter.selectCardTypeList.clear()
		durationFilter2.selectCardTypeList.clear()
		selectedFilterValues.clear()
		selectedStartDate = null
		selectedEndDate = null
		selectedStartDateText = null
		selectedEndDateText = null
	}

	private var totalUserPages = 0
	private var selectedEndDate: Date? = null
	private var offset = 0
	private var carouselLoaded = false
	private var hasCards = false
	private var isRefreshing = false
	private var bigCardAdapter: BigCardAdapter? = null
	private var selectedStartDateText: String? = null
	private var selectedEndDateText: String? = null
	private var filtersAdapter: SearchV3MenuFiltersAdapter? = null
	private var contexts: Context? = null
	private var channel: Channel? = null
	private var channelId: Int? = null
	private var channelId2: String? = null
	private var deepLinkExtraPayload: DeepLinkExtraPayload? = null
	private var filtersAdapter2: SearchV3MenuFiltersAdapter? = null
	private var currentUser: User? = null
	private var organization: Organization? = null
	private var sessionManager: SessionManagerService? = null
	private var carouselCount = 0
	private var carouselCallbackCount = 0
	private var hasTabs: Boolean = false
	private var searchMenuItem: MenuItem? = null
	private var selectedFilter2: SearchV3Filter? = null
	private var overflowMenuItem: MenuItem? = null
	private var actionMenuItem: MenuItem? = null
	private var cardAdapter3: ChannelDetailCardAdapter? = null
	private var selectedStartDate: Date? = null
	private var channelName: String? = null
	/**
	 * Starts empty rather than null, so size checks read 0 before cards arrive.
	 */
	private var channelCards: List<ChannelCard>? = ArrayList()
	private var pageSize = 10
	private var userPageSize = 10
	private var firstPage: Boolean = true
	private var chipsById = HashMap<String, Chip>()
	/**
	 * Negative ids keep these chips apart from collaborator chips, which are numbered from 1.
	 */
	private var allFilterId = -3
	private var followingFilterId = -5
	private var authors: ArrayList<User> = ArrayList()

	@Inject
	lateinit var mChannelDetailPresenter: ChannelDetailPresenter
}
