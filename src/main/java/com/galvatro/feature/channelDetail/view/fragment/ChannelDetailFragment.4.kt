package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView

import butterknife.BindColor
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyCollection
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.Chip

import java.util.Date

import kotlin.jvm.JvmField

import timber.log.Timber

@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {
    private var hasCards = false
    private var isFollow = false
    private var context: Context? = null
    private var mChannel: Channel? = null
    private var mChannelId: Int? = null
    private var mChannelName: String? = null
    private var mBundle: DeepLinkExtraPayload? = null
    private var mCurrentUser: User? = null
    private var currentOrganization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var primaryColor = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor = 0

    @BindColor(R.color.grey)
    @JvmField
    var mGreyColor = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor = 0
    private var isFeaturedApplied = false
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    private var cardAdapter3: ChannelDetailCardAdapter? = null
    private var lastUpdate: Date? = null
    private var mListener: ChannelDetailFragmentListener? = null
    private var chipText: String? = null
    private var channelCardsList: MutableList<ChannelCard>? = mutableListOf()
    private var pageSize = 10
    private var chipGroupHashMap: HashMap<String, Chip> = HashMap()
    /**
     * Sentinel id for the "view all" chip. It is negative so it never equals a collaborator chip
     * index, which starts at 1.
     */
    private var clearFilterId = -4
    private var contributorsList = ArrayList<User>()
    private lateinit var selectedFilter: SearchV3Filter
    /**
     * Keeps input order and size. A null entry still yields a filter with null type and label and
     * a count of 0.
     */
    private fun convertSmartSearchContentFilters(
        smartSearchFilterList: List<SmartSearchFilter?>,
    ): List<SearchV3Filter> {
        val smartSearchContentFilterList = ArrayList<SearchV3Filter>()
        for (smartSearchFilter in smartSearchFilterList) {
            val filter = SearchV3Filter()
            filter.contentType = smartSearchFilter?.ContentType
            filter.count = smartSearchFilter?.count ?: 0
            filter.labelName = smartSearchFilter?.label
            smartSearchContentFilterList.add(filter)
        }
        return smartSearchContentFilterList
    }

    /**
     * Returns one filter per input entry, plus whatever addMissingPricingFilters adds. If an
     * exception is thrown, the list built so far is returned as is.
     */
    private fun convertSmartSearchPriceFilters(smartSearchFilterList: List<SmartSearchFilter?>): List<SearchV3Filter> {
        var smartSearchPricingFilterList = ArrayList<SearchV3Filter>()
        try {
            for (smartSearchContentPricingFilter in smartSearchFilterList) {
                val filter = SearchV3Filter()
                filter.contentType = smartSearchContentPricingFilter?.price
                // contentType keeps the raw price value. A price outside these five leaves
                // labelName null.
                when (smartSearchContentPricingFilter?.price) {
                    "free/paid" -> filter.labelName = freePaidLabel
                    "premium" -> filter.labelName = premiumLabel
                    "free" -> filter.labelName = freeLabel
                    "paid" -> filter.labelName = paidLabel
                    "subscription" -> filter.labelName = subscriptionLabel
                }

                filter.count = smartSearchContentPricingFilter?.count ?: 0
                smartSearchPricingFilterList.add(filter)
            }
            // Replaces the list, so entries added here appear only when every input entry
            // converted without error.
            smartSearchPricingFilterList = addMissingPricingFilters(smartSearchPricingFilterList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in convertSmartSearchContentPricingFilterToV3Search ==>> ${e.message}")
            }
        }
        return smartSearchPricingFilterList
    }

    /**
     * Runs once per fragment: isFeaturedApplied is set only after a non-empty list has been
     * applied, so a null or empty list leaves it false and a later call can still mark cards. An
     * exception before the flag is set also leaves it false.
     */
    private fun markFeaturedCards(featureCardList: List<Card>?) {
        try {
            if (isNotEmptyCollection(featureCardList) && !isFeaturedApplied) {
                cardAdapter3?.channelCards?.forEach { cardBundle ->
                    if (!"Channel".equals(cardBundle?.type, ignoreCase = true)) {
                        val cardList = cardBundle?.cardList
                        featureCardList?.forEach { featuredCard ->
                            if (cardList != null) {
                                for (card in cardList) {
                                    // Card ids are unique within a bundle, so the scan stops at
                                    // the first match.
                                    if (card.id == featuredCard.id) {
                                        card.isFeatured = true
                                        break
                                    }
                                }
                            }
                        }
                    }

                    cardBundle?.apply {
                        cardAdapter3?.updateChannelCard(this)
                    }
                }
                isFeaturedApplied = true
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateIsFeaturedFlagWhenFeaturedCardLoaded ==>> ${e.message}")
            }
        }
    }

    /**
     * The raw duration value serves as both the filter key and its display label.
     */
    private fun convertSmartSearchDurationFilters(smartSearchFilterList: List<SmartSearchFilter?>): List<SearchV3Filter> {
        val smartSearchDurationFilterList = ArrayList<SearchV3Filter>()
        try {
            for (smartSearchContentPricingFilter in smartSearchFilterList) {
                val filter = SearchV3Filter()
                filter.contentType = smartSearchContentPricingFilter?.duration
                filter.labelName = smartSearchContentPricingFilter?.duration
                filter.count = smartSearchContentPricingFilter?.count ?: 0
                smartSearchDurationFilterList.add(filter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in convertSmartSearchDurationFilterToV3Search ==>> ${e.message}")
            }
        }
        return smartSearchDurationFilterList
    }

    /**
     * contributorsList is rebuilt on every call. A null or empty list hides the label and the chip
     * group.
     */
    private fun updateTrustedCollaborators(listOfCollaborators: List<User?>?) {
        try {
            contributorsList = ArrayList()
            if (listOfCollaborators == null) {
                mActvChannelTrustedCollaboratorsLabel.visibility = View.GONE
                mMaxHeightChipGroupChannelTrustedCollaborators.visibility = View.GONE
            } else if (isNotEmptyCollection(listOfCollaborators)) {
                mActvChannelTrustedCollaboratorsLabel.visibility = View.VISIBLE
                mMaxHeightChipGroupChannelTrustedCollaborators.visibility = View.VISIBLE
                // Chip indices start at 1. Null authors are skipped before idx++, so indices stay
                // contiguous. For example, [A, null, B] gives A=1 and B=2.
                var idx = 1
                for (author in listOfCollaborators) {
                    if (author == null) continue
                    contributorsList.add(author)
                    val authorName = author.name
                    addChip(
                        idx,
                        authorName,
                        author.id.toString(),
                        chipGroupChannelTrustedCollaborators,
                        chipGroupHashMap,
                        object : ChipCallbackListener {
                            override fun onChipSelected(
                                id: Int,
                                chipName: String,
                                chipId: String,
                            ) {
                                openProfile(
                                    context,
                                    chipId.toInt(), false, "channel_detail_screen_type"
                                )
                            }
                        })
                    idx++
                }
                // The size check counts every chip held in chipGroupHashMap, which keeps entries
                // from earlier calls. The "view all" chip uses clearFilterId (-4) so its id cannot
                // equal a collaborator index.
                if (this.chipGroupHashMap.size > 1) {
                    addChip(
                        clearFilterId,
                        viewAllLabel,
                        clearFilterId.toString(),
                        chipGroupChannelTrustedCollaborators,
                        chipGroupHashMap,
                        object : ChipCallbackListener {
                            override fun onChipSelected(
                                id: Int,
                                chipName: String,
                                chipId: String,
                            ) {
                            }
                        }
                    )
                }
            } else {
                mActvChannelTrustedCollaboratorsLabel.visibility = View.GONE
                mMaxHeightChipGroupChannelTrustedCollaborators.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateTrustedCollaborators ==>> ${e.message}")
            }
        }
    }

    /**
     * Never returns null. A null input yields an empty SearchV3Filter, and labelName reuses
     * ContentType.
     */
    private fun convertSmartSearchItem(smartSearchFilter: SmartSearchFilter?): SearchV3Filter {
        val filter = SearchV3Filter()
        if (smartSearchFilter != null) {
            try {
                filter.contentType = smartSearchFilter.ContentType
                filter.labelName = smartSearchFilter.ContentType
                filter.sourceId = smartSearchFilter.sourceId
                filter.count = smartSearchFilter.count
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in convertSmartSearchItemToSearchV3Item ==>> ${e.message}")
                }
            }
        }
        return filter
    }

    private fun openChannelCards() {
        CardNavigator.openCurateChannelContent(context, mChannel?.id ?: 0)
    }

    private fun openUpdatesTab(tabType: String? = null) {
        BaseNavigator.navigateToChannelUpdates(context, "update", mChannel, mCurrentUser, tabType)
    }

    /**
     * Offline, only the no-connection message is shown and the stream status is not checked.
     */
    private fun openCardByStatus(card: Card?) {
        if (!SystemUtil.hasInternetConnection(context)) {
            showMessage(noInternetConnectionMsg)
            return
        }
        val videoStatus = card?.videoStream?.status
        // Status is compared without regard to case. A null or unknown status falls through to the
        // generic error.
        if ("upcoming".equals(videoStatus, ignoreCase = true)) {
            showMessage(notificationVideoStreamScheduledStream)
        } else if ("past".equals(card?.videoStream?.status, ignoreCase = true)) {
            // A "past" card with no videoStream shows no message at all.
            card?.videoStream?.apply {
                val isLocationAvailable = this.recording?.hlsLocation != null
                if (isLocationAvailable) {
                    // A recording with an HLS location still needs a listener, and the error is
                    // shown when mListener is null.
                    mListener?.openVideoStream(card) ?: showMessage(videoStreamResourceRecordingErrorMessage)
                } else {
                    showMessage(videoStreamResourceRecordingErrorMessage)
                }
            }
        } else if ("live".equals(card?.videoStream?.status, ignoreCase = true)) {
            // Unlike "past", a live stream has no fallback message when mListener is null.
            mListener?.openVideoStream(card)
        } else {
            showMessage(videoStreamErrorMessage)
        }
    }

    /**
     * All failures here are logged and swallowed, so the search view may be left only partly
     * styled.
     */
    private fun customizeSearchView() {
        try {
            val searchManager =
                context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
            searchManager?.let {
                searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
            }
            searchView?.apply {
                queryHint = searchLabel
                // Keeps the field expanded, and Int.MAX_VALUE lets it take the full toolbar width.
                isIconifiedByDefault = false
                maxWidth = Int.MAX_VALUE
                setBackground(searchViewBackgroundDrawable)
                val searchTextView = findViewById<View>(R.id.search_src_text)
                    as? AutoCompleteTextView
                searchTextView?.setHintTextColor(mSearchViewHintColor)
                searchTextView?.setTextColor(mSearchViewHintColor)
                // Queries are capped at 50 characters. This replaces any filters already set on
                // the text view.
                searchTextView?.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(50))
                val magImage = searchView?.findViewById<ImageView>(
                    R.id.search_mag_icon
                )
                magImage?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
                val closeButton = searchView?.findViewById<ImageView>(
                    R.id.search_close_btn
                )
                closeButton?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
                val searchBtn = searchView?.findViewById<ImageView>(
                    R.id.search_button
                )
                searchBtn?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
                val searchView1 = searchView?.findViewById<LinearLayout>(
                    R.id.submit_area
                )
                searchView1?.background = null
                val goButton = searchView?.findViewById<ImageView>(
                    R.id.search_go_btn
                )
                goButton?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
                val voiceButton = searchView?.findViewById<ImageView>(
                    R.id.search_voice_btn
                )
                // The voice search button is always hidden, whatever the searchable config offers.
                voiceButton?.visibility = View.GONE
                setBackground(searchViewBackgroundDrawable)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in customizeSearchView ==>> ${e.message}")
            }
        }
    }

    /**
     * While filtered search results are shown, back returns to the channel content instead of
     * leaving the screen.
     */
    private fun handleBack() {
        if (mainFilterSearchResultContainer.visibility == View.VISIBLE) {
            showChannelContent()
        } else {
            val activity = context as? Activity
            activity?.onBackPressed()
        }
    }

    /**
     * Card refreshes apply only while the user follows the channel.
     */
    private fun refreshCardIfLoaded(cardId: String) {
        if (isFollow) {
            refreshCard(cardId)
        }
    }

    private fun openProfile(
        context: Context?,
        id: Int,
        isCurrentUser: Boolean,
        from: String?
    ) {
        // The feature flag is read with the fragment's own context, while navigation uses the
        // context argument.
        if (LaunchDarklyManager.isPicassoEnabled(this.context, mCurrentUser)) {
            ProfileNavigator.openUserProfileV2(context, id, isCurrentUser, from)
        } else {
            ProfileNavigator.openProfileV5(context, id, isCurrentUser, from)
        }
    }

    private fun refreshCard(cardId: String) {
        rvSearchResult.refreshCard(cardId)
    }

    private fun checkUrlWithWebRisk(url: String) {
        // release() runs before each checkLink call.
        if (isNotNull(webRiskMiddleware)) {
            webRiskMiddleware.release()
            webRiskMiddleware.checkLink(
                this@ChannelDetailFragment.context,
                mCurrentUser?.organizationId ?: 0, url
            ) {
                // The redirect and its tracking event happen only when the link passes the check
                // and the fragment is still resumed. A result that arrives after the user has left
                // opens nothing.
                if (it) {
                    if (isResumed) {
                        PresentationUtility.redirectLink(
                            this@ChannelDetailFragment.context,
                            url,
                            null,
                            mCurrentUser?.organizationId ?: 0
                        )
                        CleverTapUtil.trackChannelInAppBrowserVisit(
                            mChannel,
                            url, mCurrentUser, currentOrganization
                        )
                    }
                }
            }
        }
    }

    private fun updateFollowButton(channel: Channel?, followUnfollowButton: AppCompatButton) {
        channel?.let {
            try {
                val drawable: Drawable? =
                    if (!channel.following && channel.allowFollow) {
                        DrawableUtil.getTintedDrawable(
                            this.context, R.drawable.button_follow_background,
                            primaryColor
                        )
                    } else {
                        drawableFollowing
                    }
                followUnfollowButton.background = drawable
                // allowFollow is checked first, so a channel that disallows following shows the
                // "coming soon" text even if it is marked as followed.
                followUnfollowButton.text = when {
                    !channel.allowFollow -> commingSoonLabel
                    channel.following -> followingButtonText
                    else -> followButtonText
                }

                // Non-following text is white to sit on the primary-colored background. The
                // following state switches between white and black with the theme.
                val textColor = when {
                    !channel.allowFollow -> mGreyColor
                    channel.following -> {
                        if (isTrue(this.context?.let { ThemeHelper.isDarkThemeEnabled(it) })) {
                            mWhiteColor
                        } else {
                            mBlackColor
                        }
                    }
                    else -> mWhiteColor
                }



                followUnfollowButton.setTextColor(textColor)
            } catch (e: NullPointerException) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in followUnFollowChannel ==>> %s", e.message)
                }
            }
        }
    }

    private fun showFollowConfirmDialog(channel: Channel?) {
        // A missing or blank label becomes "", so the format string never receives null from it.
        val channelName = if (PresentationUtility.hasText(channel?.label)) channel?.label else ""
        // The message depends on channel.following at the moment of the call. A null channel gives
        // an empty message.
        val channelMessage = channel?.let {
            if (channel.following) {
                String.format(channelFollowingMessage, channelName)
            } else {
                String.format(channelUnFollowedMessage, channelName)
            }
        } ?: ""
        DialogBuilderUtil.showSpannedAlertDialog(
            context,
            channelSuccessTitle,
            HtmlUtils.fromHtml(channelMessage),
            okText,
            null, { dialog, _ ->
                dialog.dismiss()
            }, null, true, 0
        )
    }

    /**
     * Callback for chip taps. id is the chip index (or clearFilterId), and chipId carries the
     * string form of the entity id.
     */
    interface ChipCallbackListener {
        fun onChipSelected(id: Int, chipName: String, chipId: String)
    }
}
