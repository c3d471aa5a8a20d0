package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindColor
import butterknife.BindDimen
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.OrgLabelMenuConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CompatUtils
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.RichEditor
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.Chip
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmField
import ru.slybeaver.slycalendarview.SlyCalendarDialog
import timber.log.Timber

@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    private var channelCards: MutableList<ChannelCard>? = ArrayList()

    private var filtersAdapter: SearchV3MenuFiltersAdapter? = null
    private var appliedFilters: MutableList<SearchV3Filter> = ArrayList()

    private var endDate: Date? = null

    private var cardAdapter: BigCardAdapter? = null
    private var cardAdapter2: BigCardAdapter? = null

    private var listener: ChannelDetailFragmentListener? = null
    private var featuredApplied = false
    private var hasCards = false
    private var channelId: Int? = null
    private var mContext: Context? = null
    private var channel: Channel? = null
    private var pageSize = 10
    private var organization: Organization? = null
    private var firstPage = true
    private var currentUser: User? = null
    private var chipsById: HashMap<String, Chip> = HashMap()
    private var curatorChipId = -2

    private var searchMenuItem: MenuItem? = null
    private lateinit var selectedFilter: SearchV3Filter
    private var filterListPending = false
    private var primaryColor: Int = 0
    private var calendarTheme = 0
    private var lastUpdated: Date? = null

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.default_background)
    @JvmField
    var mBackgroundColor: Int = 0

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemePrimaryColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindDimen(R.dimen.dimen_16sp)
    @JvmField
    var mDimen16Sp: Int = 0

    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mToolbarElevation: Float = 0f

    private lateinit var linkClickListener: RichEditor.OnLinkClickListener

    private fun setChannelLabelCounts(card: Channel) {
        try {
            //Create channel items list
            if (isNotNull(card.carousels) && isNotEmpty(card.carousels)) {
                // Sort before iterating so channelCards is built in the order the sorted configs
                // give. The sorted list is written back so the channel keeps that order too.
                card.carousels = CustomTabConfigUtil.sortLabelMenuConfigs(card.carousels)
                for (smartSearchItem in card.carousels) {
                    var labelValue = smartSearchItem.defaultLabel
                    if (isNotNull(labelValue)) {
                        labelValue = GetStringIdForDefaultLabel.getInstance().getStringId(mContext, labelValue)
                    }
                    // The match uses the raw defaultLabel and ignores case, so it works whatever
                    // localized text labelValue resolved to. Hidden carousels and custom carousels
                    // never take this branch.
                    if ((Channel.CARD_TYPE_ALL_CONTENT_POSTS.equals(smartSearchItem.defaultLabel, ignoreCase = true)) &&
                        (!smartSearchItem.customCarousel && smartSearchItem.visible)
                    ) {
                        // The total is the sum of five per-type counts. For example, 4 courses, 2
                        // video streams, 10 smartbites, 1 journey and 3 pathways give 20.
                        val count =
                            card.coursesCount + card.videoStreamsCount + card.smartbitesCount +
                                    card.publishedJourneysCount + card.publishedPathwaysCount
                        addChannelItem(
                            channelCards,
                            labelValue,
                            Channel.CARD_TYPE_ALL_CONTENT_POSTS,
                            false, count, -1
                        )
                    } else if (isNotNull(smartSearchItem.defaultLabel) && smartSearchItem.visible && smartSearchItem.customCarousel) {
                        // Custom carousels keep their raw defaultLabel rather than the localized
                        // one, and carry their own id in place of -1.
                        addChannelItem(
                            channelCards,
                            smartSearchItem.defaultLabel,
                            "custom_carousel",
                            true,
                            0, smartSearchItem.id.toInt()
                        )
                    }
                }
            }
        }  catch (ex: Exception) {
            // Any exception ends the loop early. Items added before it stay in channelCards, and
            // the failure is only logged when enableFlag is on.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setChannelsLabelsCount ==>> " + ex.message)
            }
        }
    }

    private fun setupUI(shouldUpdateTabs: Boolean) {
        try {
            // Nothing here runs while channel is null.
            channel?.let { channel ->
                pbLoader.indeterminateDrawable.setColorFilter(
                    primaryColor,
                    PorterDuff.Mode.SRC_ATOP
                )
                progressBarChannelDetailTabs.indeterminateDrawable.setColorFilter(
                    primaryColor,
                    PorterDuff.Mode.SRC_ATOP
                )
                hide(tvChannelImageIconDefaultView)
                val profileImageUrl = ImageUtil.getChannelProfileImageUrl(channel)
                ImageUtil.getInstance()
                    .loadImage(mContext, profileImageUrl, ivChannelImage, false, currentUser)
                ImageUtil.getInstance().loadBlurredImageWithFallback(
                    mContext,
                    profileImageUrl,
                    ivChannelImageBlur,
                    currentUser,
                    drawableCustomPlaceHolder
                )
                updateFollowButton(channel, followButton)
                // mutate() gives this drawable its own state, so later tinting does not change
                // other drawables loaded from the same resource.
                searchDrawable.mutate()
                tvEmptyViewDescription.visibility = View.GONE
                tvEmptyViewTitle.text = emptyViewMessage
                emptyViewContainer.setBackgroundColor(mBackgroundColor)
                tvClearFilter.setTextColor(primaryColor)
                setupChannelCarouselRecyclerView()
                setChannelHeaderData()
                setupCuratorList()
                updateChannelNotificationView(channel)
                setupBannerSection()
                setUpRecyclerViewForChannelTabs()
                // defaultFilters is emptied on every call, even when the tabs are not rebuilt
                // below.
                defaultFilters.clear()
                if (shouldUpdateTabs) {
                    setChannelTabs(channel)
                }
                setupUIForAboutTab(channel)
            }
        }  catch (ex: Exception) {
            // One exception skips every remaining step, so later sections such as the About tab
            // stay unset when an earlier step throws.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupUI ==>> " + ex.message)
            }
        }
    }

    private fun updateFollowAndCurateButtons() {
        channel?.also { channel ->
            updateFollowButton(channel, followButton)
            // Curators see the curate button in place of follow. Everyone else sees the follow
            // button and never the curate one, whether or not the channel is followed.
            if (canCurate()) {
                setFollowButtonStyle(appCompatButtonChannelDetailCurate)
                followButton.visibility = View.GONE
                appCompatButtonChannelDetailCurate.visibility = View.VISIBLE
            } else {
                if (!channel.following) {
                    followButton.visibility = View.VISIBLE
                    appCompatButtonChannelDetailCurate.visibility = View.GONE
                } else {
                    if (channel.following) {
                        followButton.visibility = View.VISIBLE
                        appCompatButtonChannelDetailCurate.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun setCustomBannerWidgetView(bannerContent: String) {
        try {
            channelBannerWidgetSectionContainer.visibility = View.VISIBLE
            channelBannerWidgetContent.visibility = View.GONE
            BrowserUtility.configureWebView(mContext, channelBannerWidgetContentLabel, currentUser)
            channelBannerWidgetContentLabel.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            channelBannerWidgetContentLabel.setInputEnabled(false)
            channelBannerWidgetContentLabel.setOnLinkClickListener(linkClickListener)
            channelBannerWidgetContentLabel.setTextColor(mPrimaryTextColor)
            channelBannerWidgetContentLabel.setEditorBackgroundColor(Color.TRANSPARENT)
            channelBannerWidgetContentLabel.setBackgroundColor(Color.TRANSPARENT)
            channelBannerWidgetContentLabel.settings.setDefaultFontSize(mDimen16Sp)
            var sectionHtml = bannerContent
            val list = CardCreateExtensionUtil.extractSrcUrls(sectionHtml)
            for (fsLink in list) {
                // Filestack links are always rewritten to their resolved URL. replace() swaps
                // every occurrence of that link in the HTML.
                if (fsLink.contains("filestackcontent")) {
                    val resolvedFilestackContentSrc = PresentationUtility.getFileStackResolvedUrl(
                        mContext,
                        fsLink,
                        false,
                        true,
                        currentUser
                    )
                    sectionHtml = sectionHtml.replace(fsLink, resolvedFilestackContentSrc)
                } else if (fsLink.contains("cdn/uploads")) {
                    // CDN upload links are only rewritten when this per-organization flag is on.
                    // The key ends in "_" plus the organization id, or "_0" when there is no
                    // current user.
                    if (SecuredSharePreferenceUtil.getBoolean(
                            EdDataConstant.serveFsContentViaAwsCdnKey + "_" + (currentUser?.organizationId
                                ?: 0), false
                        )
                    ) {
                        val urlWithFileHash =
                            ImageUtil.getInstance().getMobileCDNUrl(mContext, fsLink)
                        sectionHtml = sectionHtml.replace(fsLink, urlWithFileHash)
                    }
                }
            }
            // HTML that already sets a font style is shown as it is. Anything else is wrapped in
            // htmlDefaultFontSize, which must hold exactly one %s for the section.
            if (CardCreateExtensionUtil.containsFontStyle(sectionHtml)) {
                channelBannerWidgetContentLabel.setHtmlWithoutBlankTags(sectionHtml)
            } else {
                val html = String.format(htmlDefaultFontSize, sectionHtml)
                channelBannerWidgetContentLabel.setHtmlWithoutBlankTags(html)
            }
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCustomBannerWidgetView ==>> " + ex.message)
            }
        }
    }

    /**
     * A null channel leaves the About tab untouched.
     */
    private fun setupUIForAboutTab(channel: Channel?) {
        channel?.let { ch ->
            try {
                if (ch.isPrivate) {
                    channelPrivateImage.setImageDrawable(icCardCreateSettingPrivateContentLock)
                    channelTitleLabel.text = privateChannelLabel
                    channelTitleSubLabel.text = privateChannelSubTitleLabel
                } else {
                    channelPrivateImage.setImageDrawable(icGlobe)
                    channelTitleLabel.text = publicChannelLabel
                    channelTitleSubLabel.text = publicChannelSubTitleLabel
                }
                // The description is trimmed only for this check, so a description of just
                // whitespace shows the empty view. A non-empty description is rendered untrimmed.
                if (isNotNullOrEmpty(ch.description.trim())) {
                    aboutTabEmptyView.visibility = View.GONE
                    mActvAboutDescriptionValue.visibility = View.VISIBLE
                    mActvAboutDescriptionValue.text = HtmlUtils.fromHtml(ch.description)
                } else {
                    aboutDescriptionEmptyTitle.text = yourChannelHasNoDescriptionYetLabel
                    editChannelButtonMessageAboutTab.text = editYourChannelToAddDescriptionLabel
                    aboutTabEmptyView.visibility = View.VISIBLE
                    mActvAboutDescriptionValue.visibility = View.GONE
                    aboutDescriptionEmptyIcon?.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
                    CompatUtils.applyButtonStyle(
                        mContext,
                        editChannelButtonAboutTab,
                        CompatUtils.adjustColor(primaryColor, mThemePrimaryColor),
                        CompatUtils.adjustColor(primaryColor, mBorderColor)
                    )
                }
                // Only curators and the channel creator get the edit button and its message,
                // whether or not a description exists.
                if (isCurator() || isChannelCreator()) {
                    editChannelButtonAboutTab.visibility = View.VISIBLE
                    editChannelButtonMessageAboutTab.visibility = View.VISIBLE
                } else {
                    editChannelButtonAboutTab.visibility = View.GONE
                    editChannelButtonMessageAboutTab.visibility = View.GONE
                }
            }  catch (ex: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setupUIForAboutTab ==>> " + ex.message)
                }
            }
        }
    }

    private fun hideOverlayLayout() {
        if (contentTabEmptyView.visibility == View.VISIBLE) {
            contentTabEmptyView.visibility = View.GONE
        }
    }

    private fun setDefaultBannerWidgetView() {
        try {
            // Unlike the custom banner, the default banner shows both the web label and the plain
            // text content.
            channelBannerWidgetContentLabel.visibility = View.VISIBLE
            channelBannerWidgetContent.visibility = View.VISIBLE
            BrowserUtility.configureWebView(mContext, channelBannerWidgetContentLabel, currentUser)
            channelBannerWidgetContentLabel.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            channelBannerWidgetContentLabel.setInputEnabled(false)
            channelBannerWidgetContentLabel.setOnLinkClickListener(linkClickListener)
            channelBannerWidgetContentLabel.setTextColor(mPrimaryTextColor)
            channelBannerWidgetContentLabel.setEditorBackgroundColor(Color.TRANSPARENT)
            channelBannerWidgetContentLabel.setBackgroundColor(Color.TRANSPARENT)
            channelBannerWidgetContentLabel.settings.setDefaultFontSize(mDimen16Sp)
            channelBannerWidgetContentLabel.setHtml(channelBannerWidgetDefaultText)
            channelBannerWidgetContent.text = HtmlUtils.fromHtml(channelBannerWidgetDefaultTextValue)
            // Tapping the settings label inside the default text opens the updates tab on its
            // widget section.
            PresentationUtility.setClickableTextSpan(
                primaryColor, channelBannerWidgetContent, channelWidgetSettingsLabel
            ) {
                try {
                   openUpdatesTab("tab_type_widget")
                }  catch (ex: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in setDefaultBannerWidgetView OnClickListener ==>> " + ex.message)
                    }
                }
            }
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setDefaultBannerWidgetView ==>> " + ex.message)
            }
        }
    }

    private fun setupViewAllRecyclerView() {
        try {
            recyclerViewViewAllCardListAllContent.let {
                it.layoutManager = WrapContentLinearLayoutManager(mContext)
                // Decorations pile up on a RecyclerView, so this setup must run once per view, or
                // the spacing is added again.
                it.addItemDecoration(
                    VerticalSpaceItemDecoration(
                        CommonAdapterMethods.getDefaultPadding(
                            mContext
                        )
                    )
                )
                // When there is no current user, the primary color is looked up for organization
                // id 0.
                cardAdapter = BigCardAdapter(
                    mContext,
                    recyclerViewViewAllCardListAllContent,
                    ArrayList(),
                    "channel_detail_view_all_screen",
                    PresentationUtility.getOrgPrimaryColorString(mContext, currentUser?.organizationId ?: 0),
                    currentUser,
                    organization,
                    false
                )
                cardAdapter?.setListener(mSearchAdapterListener)
                it.adapter = cardAdapter
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                it.setListener(object :
                    CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
                    override fun getUser(): User? {
                        return this@ChannelDetailFragment.getCurrentUser()
                    }

                    override fun getOrganization(): Organization? {
                        return this@ChannelDetailFragment.getOrganization()
                    }

                    // Playback readiness is always reported as true for this list.
                    override fun isReadyToPlay(): Boolean {
                        return true
                    }
                })
            }
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                // The same log text is used by setupAllContentRecyclerView, so the message alone
                // does not tell which list failed.
                Timber.e("Exception caught in setupUIForAllContentTab ==>> " + ex.message)
            }
        }
    }

    private fun showContentLayout() {
        emptyResultContainer.visibility = View.GONE
        rvSearchResult.visibility = View.VISIBLE
        tvSearchResultCount.visibility = View.VISIBLE
        clHorizontalFilterContainer.let {
            it.visibility = View.VISIBLE
            // Elevation moves from the toolbar to the filter bar, so only the filter bar casts a
            // shadow over the results.
            it.elevation = mToolbarElevation
        }
        listener?.toolbar?.elevation = 0F
    }

    private fun setupAllContentRecyclerView() {
        try {
            searchResultRecyclerView.let {
                it.layoutManager = WrapContentLinearLayoutManager(mContext)
                // As with the view-all list, calling this twice stacks a second spacing
                // decoration.
                it.addItemDecoration(
                    VerticalSpaceItemDecoration(
                        CommonAdapterMethods.getDefaultPadding(
                            mContext
                        )
                    )
                )
                cardAdapter2 = BigCardAdapter(
                    mContext,
                    searchResultRecyclerView,
                    ArrayList(),
                    "channel_detail_view_all_screen",
                    PresentationUtility.getOrgPrimaryColorString(mContext, currentUser?.organizationId ?: 0),
                    currentUser,
                    organization,
                    false
                )
                cardAdapter2?.setListener(mSearchAdapterListener)
                it.adapter = cardAdapter2
                searchResultRecyclerView.setListener(object :
                    CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
                    override fun getUser(): User? {
                        return this@ChannelDetailFragment.getCurrentUser()
                    }

                    override fun getOrganization(): Organization? {
                        return this@ChannelDetailFragment.getOrganization()
                    }

                    override fun isReadyToPlay(): Boolean {
                        return true
                    }
                })
            }
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupUIForAllContentTab ==>> " + ex.message)
            }
        }
    }

    /**
     * Only missing entries are appended, and existing ones are never changed. The checks compare
     * labels exactly and are case-sensitive, unlike the ignore-case match in
     * setChannelLabelCounts, so "home" would not count as "Home".
     */
    private fun ensureDefaultCarousels(channel: Channel) {
        // Check for default carousels Home tab always present
        if (channel.carousels.filter { it.defaultLabel == "Home" }.isEmpty()) {
            val orgLabelMenuConfig = OrgLabelMenuConfig().apply {
                customCarousel = false
                defaultLabel = "Home"
                // The added defaults get index 1, 2 and 3 for Home, About and All Content Posts.
                index = 1
                visible = true
            }
            channel.carousels.add(orgLabelMenuConfig)
        }
        // Check for default carousels About tab is always present
        if (channel.carousels.filter { it.defaultLabel == "About" }.isEmpty()) {
            val orgLabelMenuConfig = OrgLabelMenuConfig().apply {
                customCarousel = false
                defaultLabel = "About"
                index = 2
                visible = true
            }
            channel.carousels.add(orgLabelMenuConfig)
        }
        // Check for default carousels All Content Posts tab is always present
        if (channel.carousels.filter { it.defaultLabel == "All Content Posts" }.isEmpty()) {
            val orgLabelMenuConfig = OrgLabelMenuConfig().apply {
                customCarousel = false
                defaultLabel = "All Content Posts"
                index = 3
                visible = true

            }
            channel.carousels.add(orgLabelMenuConfig)
        }
    }

    private fun hideHeaderLayout() {
        if (emptyViewContainer.visibility == View.VISIBLE) {
            emptyViewContainer.visibility = View.GONE
        }
    }

    private fun setHorizontalFilterList(searchResponseItem: SmartSearchItem) {
        try {
            // The old list is emptied before being replaced by a new one, so anything still
            // holding the old reference sees it empty.
            appliedFilters.clear()
            appliedFilters = buildFilterList(searchResponseItem)
            filtersAdapter?.addFilters(appliedFilters)
            // The pending flag is only cleared when building the filters succeeds. After an
            // exception it stays true.
            filterListPending = false
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setHorizontalFilterList ==>> " + ex.message)
            }
        }
    }

    private fun showDatePicker() {
        val currentDateAndTimeStart: Date?
        val currentDateAndTimeEnd: Date?
        if (!isNotNull(lastUpdated) || !isNotNull(endDate)) {
            currentDateAndTimeStart =
                Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).time
            currentDateAndTimeEnd =
                Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).time
        } else {
            currentDateAndTimeStart = lastUpdated
            currentDateAndTimeEnd = endDate
        }
        // This must run while attached to an activity. Otherwise activity is null and the !!
        // throws.
        SlyCalendarDialog()
            .Sd(false)
            .Od(calendarTheme)
            .Qd(calendarTheme)
            .Td(currentDateAndTimeStart)
            .Md(currentDateAndTimeEnd)
            .setCallback(calendarCallback)
            .show(activity?.supportFragmentManager!!, "TAG")
    }

    private lateinit var calendarCallback: SlyCalendarDialog.Callback
    private val mSearchAdapterListener = object :
        SearchAdapterListener {

        override fun clickedOnCard(card: Card) {
            var isSelected: Boolean
            listener?.hideKeyboard()
            // Discussion-type cards, matched without regard to case, open with the selected flag
            // set. All others open with it cleared.
            isSelected = card.getType().equals(CardCreateModule.DISCUSSION, ignoreCase = true)
            listener?.openCard(card, isSelected, true, false)
        }

        override fun clickedOnOverflowMenu(card: Card?, anchor: View?) {
        }

        override fun addCollectionClick(card: Card?) {
        }

        override fun cardTitleClick(card: Card?) {
            listener?.hideKeyboard()
            // Title taps open the card with the last flag set to true, unlike taps on the card
            // body.
            listener?.openCard(card, false, true, true)
        }

        override fun interestClick(interest: Interest?) {
        }

        // Empty-state taps do nothing on this screen.
        override fun emptyStateClick() {
            //Ignore from this screen
        }

        override fun getUserDetails(): User {
            return getCurrentUser()
        }

        override fun getOrganizationDetailsForCard(): Organization? {
            return getOrganization()
        }

        override fun getOrganizationDetails(): Organization {
            return getOrganization()
        }

        override fun onMediaButtonClick(card: Card?) {}
        override fun onCardSingleTap(card: Card?) {}
        override fun onCardDoubleTap(card: Card?) {}

        override fun preBuyPlan() {
            implementBuyNowOption()
        }

    }
}
