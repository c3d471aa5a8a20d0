package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.util.kotlinExtensions.hasElements
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import ru.slybeaver.slycalendarview.SlyCalendarDialog
import timber.log.Timber

@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    private var channel: Channel? = null
    private var channelSubtitle: String? = null
    private var channelId: Int? = null
    private var channelId2: String? = null
    private var bigCardAdapter: BigCardAdapter? = null
    private var followChanged = false
    private var followersFetched = false
    private var primaryColor: Int = 0
    private var calendarTheme = 0
    private var context: Context? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    private var candidateMode: Int = 0
    private var sessionManager: SessionManagerService? = null
    private var unbinder: Unbinder? = null
    private var listener: ChannelDetailFragmentListener? = null
    private var cardCount = 0
    private var hasCards = false
    private var filterMenuItem: MenuItem? = null
    private var settingsMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var selectedFilter2: SearchV3Filter? = null
    private var searchView: SearchView? = null

    lateinit var mSlyCalendarDialogCallback: SlyCalendarDialog.Callback

    @BindView(R.id.edit_channel_button_about_tab)
    lateinit var mEditChannelButtonAboutTab: AppCompatButton

    @BindView(R.id.layout_channelDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.actv_channel_trusted_collaborators_label)
    lateinit var mActvChannelTrustedCollaboratorsLabel: AppCompatTextView

    @BindView(R.id.nestedScrollView_channelDetail)
    lateinit var mNestedScrollView: CustomNestedScrollView

    @BindView(R.id.tv_channel_image_icon_default_view)
    lateinit var mTvChannelImageIconDefaultView: AppCompatTextView

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindString(R.string.channel_detail_followers_text)
    lateinit var mStringFollowersLabel: String

    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    @BindString(R.string.trusted_collaborators_static_text)
    lateinit var mTrustedCollaboratorsText: String

    @BindString(R.string.curators_static_text)
    lateinit var mCuratorText: String

    @BindString(R.string.pathways)
    lateinit var mPathwayStr: String

    @BindString(R.string.pathways)
    lateinit var mPathways: String

    @BindString(R.string.paid_label)
    lateinit var mPaidLabel: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerLabel: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedLabel: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.remove_from_channel)
    lateinit var mStringAlertTitle: String

    @BindString(R.string.cancel)
    lateinit var mStringNoMessage: String

    @BindString(R.string.card_featured_failure_message)
    lateinit var mCardFeaturedFailureMessage: String

    @BindString(R.string.card_featured_successful_message)
    lateinit var mCardFeaturedSuccessMessage: String

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_channel_detail, menu)
        filterMenuItem = menu.findItem(R.id.menuItem_channelDetail_main_filters)
        searchMenuItem = menu.findItem(R.id.menuItem_channelDetail_search)
        settingsMenuItem = menu.findItem(R.id.menuItem_channelDetail_settings)
        searchView = searchMenuItem?.actionView as SearchView
        // Organization id 0 is passed when no organization is available.
        ActionBarUtil.applyOrgColorToMenuIcon(context, threeDotMenuDrawable, filterMenuItem,
                organization?.id ?: 0)
        filterMenuItem?.setIcon(threeDotMenuDrawable)

        ActionBarUtil.applyOrgColorToMenuIcon(context, settingsIconMenuDrawable, settingsMenuItem,
                organization?.id ?: 0)
        settingsMenuItem?.setIcon(settingsIconMenuDrawable)

        // mutate() gives this item's icon its own drawable state, so later changes to it do not
        // reach other users of the same drawable.
        filterMenuItem?.icon?.mutate()
        searchMenuItem?.setIcon(searchDrawable)
        // Search starts hidden while filters stay visible.
        searchMenuItem?.isVisible = false
        filterMenuItem?.isVisible = true

        // Settings is shown only to a curator of this channel or to its creator.
        settingsMenuItem?.isVisible = isCurator() || isChannelCreator()

        ActionBarUtil.applyOrgColorToMenuIcon(context, searchDrawable, searchMenuItem,
                organization?.id ?: 0)

        customizeSearchView()
        setupSearchView(searchView)
        setupSearchMenuItem(searchMenuItem)
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * initializing various views
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_channel_detail, container, false)
        // Any setup failure is only logged, and only when enableFlag is set. The inflated view is
        // still returned, with whatever fields were assigned before the failure.
        try {
            unbinder = ButterKnife.bind(this@ChannelDetailFragment, v)
            context = activity
            // When the host activity does not implement the listener, organization, user and
            // sessionManager stay null and the org id lookups fall back to 0.
            listener = if (context is ChannelDetailFragmentListener) context as ChannelDetailFragmentListener else null
            organization = listener?.organization
            currentUser = listener?.user
            sessionManager = listener?.sessionManager
            // Color.parseColor throws on an unparseable string, which the surrounding catch
            // absorbs.
            primaryColor = Color.parseColor(PresentationUtility.getOrgThemeColor(context, currentUser?.organizationId ?: 0))
            channelSubtitle = PresentationUtility.getSubtitleText(context, currentUser, organization)
            candidateMode = currentUser?.organizationId ?: 0
            // A true value means the followers list is restricted, so the followers label click
            // does nothing.
            followersFetched = OrganizationUtil.isFollowersListRestricted(organization, currentUser)
            setHasOptionsMenu(true)
            calendarTheme = Color.parseColor(PresentationUtility.getOrgThemeColor(context, currentUser?.organizationId ?: 0))
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCreateView ==>> " + e.message)
            }
        }

        return v
    }

    /**
     * onClick on Curate Button, navigate to the curate channel content screen
     */
    @OnClick(R.id.curate_button_channel_detail_empty_state)
    fun onCurateButtonClick() {
        // Channel id 0 is passed when the channel has not been loaded.
        CardNavigator.openCurateChannelContent(context, channel?.id ?: 0)
    }

    /**
     * called when fragment view is destroyed.
     * disposing presenter, un-registering eventBus, releasing webRisk service ,etc.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is disposed before the views are unbound further down.
        channelDetailPresenter.dispose()
        // Unregisters only when the bus was injected and is registered, so a destroy without a
        // matching register does not call unregister.
        if (this::mEventBus.isInitialized && eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        CustomSnackBarUtil.dismissSnackBar()
        rvSearchResult.onParentDestroyView()
        unbinder?.unbind()
        webRiskMiddleware.release()
    }

    override fun onPause() {
        super.onPause()
        try {
            // Failures while clearing the card list are only logged and never stop the pause.
            clearCardRecycler()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in onPause ==>> " + e.message)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        try {
            // The isRegistered check keeps repeated onStart calls from registering this fragment
            // twice.
            if (this::mEventBus.isInitialized && !eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
            rvSearchResult.onParentStart()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }
        }

    }

    /**
     * listening for the update Channel event: reloads the channel data and refreshes the screen.
     */
    fun onEventMainThread(updateChannel: UpdateChannel?) {
        // An UpdateChannel event arriving right after this screen's own follow toggle is skipped.
        // The flag is cleared at the bottom for every event, even a null one, so only one event is
        // ever skipped.
        if (!followChanged && updateChannel != null) {
            val updatedChannel = updateChannel.channel
            if (updatedChannel != null) {
                // The reload uses the id of the channel held before the swap below, falling back
                // to channelId when no channel is loaded yet.
                channelDetailPresenter.loadChannelInfo(channel?.id ?: channelId)
                loadCurators()
                loadCollaborators()
                loadTrustedCollaborators()

                // The event's channel replaces the local one only after the reloads are started,
                // then the UI is rebuilt from it.
                channel = updatedChannel
                setupUI(false)

                loadWidgets()
                resetLoadFlags()
            }
        }
        followChanged = false
    }

    /**
     * onClick on follow button, function to make api call to follow , unfollow certain channels.
     */
    @OnClick(R.id.appCompatButton_channelDetail_follow)
    fun onFollowButtonClick() {
        // Requests the opposite of the current follow state. Nothing happens before the channel is
        // loaded.
        channel?.let { toggleFollow(!it.following) }
    }

    /**
     * onClick on followers label, opens the followers list; an alert appears when channel data is missing.
     */
    @OnClick(R.id.appCompatTextView_channelDetail_followers)
    fun onFollowerLabelClicks() {
        // Navigation happens only when the list is not restricted. A missing channel shows the
        // generic error instead.
        if (!followersFetched) {
            channel?.let {
                BaseNavigator.navigateToScreen(context, "channel_detail_screen_type", it.id)
            } ?: run {
                showAlertMessage(somethingWentWrongMessage)
            }
        }
    }


    /**
     * handles the toolbar menu: filter bottom sheet, channel settings and back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItem_channelDetail_main_filters -> {
                // Handle filter selection
                selectedFilter2?.let {
                    toggleFilterBottomSheet(it, createDefaultFilters())
                } ?: run {
                    toggleFilterBottomSheet(createTypeFilter(), createDefaultFilters())
                }
            }
            R.id.menuItem_channelDetail_settings -> {
                // Handle settings click
                onEditChannelButtonClick()
            }
            android.R.id.home -> {
                handleBack()
            }
        }
        // The super result is returned even for items handled here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * onClick on edit channel button
     */
    @OnClick(R.id.edit_channel_button_about_tab)
    fun onEditChannelButtonClick() {
        openEditChannel()
    }

    /**
     * adds the loaded cards to the card list.
     */
    override fun showNewCard(cardInnerModel: CardInnerModel?, cardType: String?) {
        // cardCount adds up across batches, but hasCards reflects only the latest batch. For
        // example, batches of 10 and 5 give cardCount 15, and a following empty or null batch sets
        // hasCards false while cardCount stays 15.
        try {
            cardInnerModel?.cards?.let { cards ->
                if (cards.hasElements()) {
                    cardCount += cards.size
                    hasCards = true
                    val updatedCardList = PresentationUtility.prepareCardsForUser(context,
                            cards, currentUser)
                    bigCardAdapter?.addCards(updatedCardList)
                    // Clears the pending load-more request so the adapter can ask for the next
                    // page after this batch is added.
                    bigCardAdapter?.resetLoadMoreRequested()
                } else {
                    hasCards = false
                }
            } ?: run {
                hasCards = false
            }
            // Runs for null, empty and non-empty batches alike, so the carousel state always
            // follows hasCards.
            updateCarouselState()

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setAllChannelTabsCards ==>> " + e.message)
            }
        }
    }

    /**
     * showing the message alert.
     */
    override fun showMessage(message: String?) {
        // A null message falls back to the generic error text.
        showAlertMessage(message ?: somethingWentWrongMessage)
    }

    fun isCurator(): Boolean {
        // Matches the current user against curators by id. A null channel or curator list yields
        // false.
        channel?.let { ch ->
            ch.curators?.forEach {
                if(it.id == currentUser?.id){
                    return true
                }
            }
        }
        return false
    }
}
