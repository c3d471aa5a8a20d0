/*
 * Shows one podcast channel: a collapsing header with the channel's name, description, curators
 * and follow button, a list of its audio cards, and a media bottom sheet. newInstance stores the
 * channel in the arguments. onCreate copies the user, session and organization from the host
 * activity. onCreateView binds the views and builds the list and sheet, and onActivityCreated
 * injects the presenter and asks it for channel info. Results come back through showChannel, which
 * triggers the card request, and then through showChannelCards, which fills `cards` and the
 * adapter. The app bar offset picks a State that, together with the sheet's expansion, decides
 * whether pull-to-refresh is allowed, and EventBus media events update the play state of rows.
 */
package com.galvatro.feature.podcast.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelCard.view.adapter.ChannelCuratorAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout
import com.galvatro.feature.podcast.PodCastExplorerChannelDetailView
import com.galvatro.feature.podcast.adapter.PodCastExplorerBottomPodCastListAdapter
import com.galvatro.feature.podcast.di.component.PodCastExplorerChannelDetailComponent
import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter
import com.galvatro.feature.podcast.view.activity.PodCastExplorerChannelDetailActivity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.galvatro.view.ReadMoreTextView
import com.galvatro.view.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.media.controller.Artist
import com.media.controller.Media
import de.greenrobot.event.EventBus
import java.util.ArrayList
import javax.inject.Inject
import kotlin.math.abs
import timber.log.Timber

class PodCastExplorerChannelDetailFragment : LoadDataFragment(),
    PodCastExplorerChannelDetailView, AppBarLayout.OnOffsetChangedListener {

    /**
     * Set to the host activity in onCreate and passed to every utility call; null before onCreate
     * runs.
     */
    private var context: Context? = null
    /**
     * These three are copied from the listener in onCreate and stay null when the host is not
     * PodCastExplorerChannelDetailActivity; the list adapter is only created when both user and
     * organization are present.
     */
    private var sessionManagerService: SessionManagerService? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Parsed from the organization's primary color string in onCreateView before setupPodCastList,
     * because the adapter and the follow button both read it.
     */
    private var accentColor: Int = 0

    /**
     * Released in onDestroyView; ButterKnife.bind in onCreateView produces it.
     */
    private var unbinder: Unbinder? = null
    /**
     * First read from the "Channels" argument, then replaced by the channel delivered to
     * showChannel.
     */
    private var channel: Channel? = null
    /**
     * Taken from the host's support action bar after the toolbar is set up; onOffsetChanged swaps
     * its home indicator between the overlay and tinted back arrows.
     */
    private var actionBar: ActionBar? = null

    /**
     * These colors are only used by updateFollowButton to style the following and disabled states.
     */
    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mGrayColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    /**
     * Usable only after injectComponent has run; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPodCastExplorerChannelDetailPresenter: PodCastExplorerChannelDetailPresenter

    /**
     * Registered in onStart and unregistered in onDestroyView, so onEventMainThread only receives
     * events while the view exists.
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Pull-to-refresh is only enabled while the app bar is fully expanded and the media sheet is
     * not expanded.
     */
    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshView: SwipeRefreshLayout

    @BindView(R.id.profile_icon)
    lateinit var mProfileIcon: AppCompatImageView

    @BindView(R.id.blur_thumbnail)
    lateinit var mChannelBlurImageThumbnail: AppCompatImageView

    @BindView(R.id.coordinator_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.channel_title)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.follow_button)
    lateinit var mFollowBtn: AppCompatButton

    @BindView(R.id.channel_description)
    lateinit var mChannelDescription: ReadMoreTextView

    @BindView(R.id.ctl_carousel_label_count_container)
    lateinit var mCtlCarouselLabelCountContainer: CloudTagLayout

    @BindView(R.id.curator_profile_RV)
    lateinit var mCuratorProfileRV: RecyclerView

    @BindView(R.id.tv_curator_text)
    lateinit var mTvCuratorText: AppCompatTextView

    @BindView(R.id.app_bar_layout)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.collapsing_toolbar_layout)
    lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout

    @BindView(R.id.profile_bar_title)
    lateinit var mProfileBarTitle: AppCompatTextView

    @BindView(R.id.profile_icon_container)
    lateinit var mProfileIconContainer: RelativeLayout

    @BindView(R.id.cl_curator_container)
    lateinit var mClCuratorContainer: ConstraintLayout

    @BindView(R.id.profile_toolbar)
    lateinit var mToolbar: Toolbar

    @BindDrawable(R.drawable.ic_overlay_back)
    lateinit var mOverlayBackDrawable: Drawable

    /**
     * Started in onCreateView and stopped by resetViews once showChannel receives a channel.
     */
    @BindView(R.id.shimmer_view_container)
    lateinit var mShimmerFrameLayout: ShimmerFrameLayout

    /**
     * Container whose BottomSheetBehavior is handed to the media fragment; its visibility is
     * toggled by the sheet callbacks.
     */
    @BindView(R.id.layout_channel_card_media_bottom_sheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    /**
     * The follow, following and coming-soon strings are the three labels updateFollowButton
     * chooses between.
     */
    @BindString(R.string.follow_button_text)
    lateinit var mFollowButtonText: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingButtonText: String

    /**
     * Format string that receives the curator count in showCurators.
     */
    @BindString(R.string.curator_static_text)
    lateinit var mCuratorStaticText: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonStr: String

    @BindView(R.id.channel_recycler_view)
    lateinit var mRvPodCastList: RecyclerView

    /**
     * Set only when the host activity is PodCastExplorerChannelDetailActivity.
     */
    private var listener: PodCastExplorerChannelDetailFragmentListener? = null

    private var podCastAdapter: PodCastExplorerBottomPodCastListAdapter? = null

    private var curatorAdapter: ChannelCuratorAdapter? = null
    /**
     * Stays null when no MediaBottomSheetFragment is found in the layout.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Tracks the media sheet's expansion so applyState(EXPANDED) can keep refresh disabled while
     * the sheet is open.
     */
    private var mediaSheetExpanded = false


    /**
     * Last state applied by onOffsetChanged; starting at IDLE means the first offset of 0 applies
     * EXPANDED.
     */
    private var currentState: State = State.IDLE

    /**
     * App bar positions: offset 0 is EXPANDED, an offset that reaches the full scroll range is
     * COLLAPSED, and anything in between is IDLE.
     */
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private val curatorListener = object : ChannelCuratorAdapter.ChannelCuratorAdapterListener {

        override fun onCuratorClick(view: View?, curator: User?) {
        }

        // Opens the image viewer on the curator's medium avatar with the curator's name; a null
        // curator is ignored.
        override fun onClickItem(curator: User?) {
            curator?.let {
                BaseNavigator.navigateToImageViewer(
                    context, it.avatarimages.medium, it.name,
                    it, false, false
                )
            }
        }
    }

    private val podCastListListener =
        object : PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListListener {
            override fun onCardClick(card: Card?) {
                // Opens the tapped card with "podcast_explorer_screen" as its source, together
                // with this fragment's user and session.
                CardNavigator.openCard(
                    context, card, "podcast_explorer_screen",
                    user, null, sessionManagerService
                )
            }

            override fun onMoreClicked(card: Card?) {
            }

            // Rebuilt from `cards` on every call, so the adapter always gets media that match the
            // latest loaded batch.
            override fun getMediaList(): List<Media>? {
                return buildMediaList()

            }

            override fun onAuthorClicked(view: View?, user: User?, cardId: String?) {
                // Builds a new UserOnClickListener for each tap and fires it right away with the
                // tapped view.
                newUserOnClickListener(context, sessionManagerService, user, cardId).onClick(view)

            }
        }

    private fun newUserOnClickListener(
        context: Context?, sessionManagerService: SessionManagerService?,
        user: User?, cardId: String?
    ): UserOnClickListener {
        // Passes the clicked user together with this fragment's own `user` field; the last
        // argument is always null.
        return UserOnClickListener(context, sessionManagerService, user, this.user, null)
    }

    /**
     * Does nothing when no component is available. Otherwise the order matters: the presenter must
     * be injected before setView, and setView must come before fetchChannelDetails uses the
     * presenter.
     */
    private fun injectComponent() {
        this.getComponent(PodCastExplorerChannelDetailComponent::class.java)?.let {
            it.inject(this)
            mPodCastExplorerChannelDetailPresenter.setView(this)
            fetchChannelDetails()
        }
    }

    /**
     * Runs on a pull-to-refresh gesture; when offline it only shows the snackbar.
     */
    private fun handleRefresh() {
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoNetworkSnackBar()
        } else {
            refreshContent()
        }
    }

    private fun refreshContent() {
        // Without a channel or an adapter there is nothing to reload, so the spinner is stopped
        // here.
        if (channel == null || podCastAdapter == null) {
            if (mSwipeRefreshView.isRefreshing) {
                mSwipeRefreshView.isRefreshing = false
            }
            return
        }
        // Clears the list before refetching; the spinner is turned off later in loadPodCasts, once
        // the channel info has come back.
        podCastAdapter!!.clearItems()
        channel?.let {
            // Refetches only for a positive channel id, with a user present and a connection
            // available.
            if (it.id > 0 && user != null && SystemUtil.hasInternetConnection(context)) {
                fetchChannelDetails()
            }
        }

    }

    /**
     * Keeps non-null cards whose templateType equals "audio", ignoring case, and resolves each
     * one's URLs; e.g. [audio, video, AUDIO] gives two cards. A null input gives null.
     */
    private fun filterAudioCards(allCardList: List<Card>?): List<Card>? {
        return allCardList?.let { list ->
            list.filter { card ->
                card.isNotNull() && "audio".equals(card.templateType, true)
            }.map { PresentationUtility.resolveCardUrls(context, it, user) }
        }
    }

    /**
     * Turns the audio cards in `cards` that have at least one filestack entry into player Media
     * items; returns null when no cards have loaded yet.
     */
    private fun buildMediaList(): List<Media>? {
        return cards?.let { cards ->
            val podcastList = cards
                .filter { card ->
                    "audio".equals(card.templateType, true) && card.filestack.isNotEmpty()

                }
                .map { card ->
                    Media().apply {
                        id = card.id
                        // Falls back to the card's message when the title has no text.
                        name = if (PresentationUtility.hasText(card.title)) card.title else card.message
                        image = ImageUtil.getCardProfileImageUrl(card)
                        urlType = 0
                        // Only the first filestack entry is played; the filter above guarantees
                        // that it exists.
                        url = PresentationUtility.resolveFilestackUrl(context, card.filestack[0].url, false, user)
                        type = 0
                        // An artist is attached only when the card has an author.
                        card.author?.let {
                            artist = Artist().apply {
                                name = it.name
                                id = it.id
                                thumbnailUrl = ImageUtil.getUserAvatarUrl(it)
                            }
                        }
                    }
                }
            podcastList
        }
    }

    fun loadPodCasts() {
        // Called after showChannel, so this is where a refresh started by handleRefresh ends its
        // spinner.
        if (mSwipeRefreshView.isRefreshing) {
            mSwipeRefreshView.isRefreshing = false
        }
        channel?.let {
            // Requests the first page, 20 cards from offset 0, of the poll/media card types, with
            // the multilingual flag read for the user's organization (0 without a user).
            mPodCastExplorerChannelDetailPresenter.loadChannelCards(
                it.id,
                CardTypeUtil.getPollMediaCardTypes(), ArrayList(), 20, 0,
                PresentationUtility.isFeatureEnabled(context, "multilingualContent", user?.organizationId ?: 0)
            )
        }
    }


    /**
     * A null channel is ignored. Otherwise the shimmer stops, the fresh channel replaces the
     * argument copy, the follow button is restyled from it and its cards are requested.
     */
    override fun showChannel(mChannel: Channel?) {
        mChannel?.let {
            resetViews()
            this.channel = it
            updateFollowButton()
            loadPodCasts()
        }

    }

    /**
     * No-op until a channel is known; the presenter answers through showChannel.
     */
    fun fetchChannelDetails() {
        channel?.let {
            mPodCastExplorerChannelDetailPresenter.loadChannelInfo(it.id)
        }
    }

    override fun showChannelCards(channelCardList: List<Card>?) {
        // `cards` is overwritten with this filtered batch while the adapter appends it, and
        // onEventMainThread uses positions in `cards` as adapter positions.
        channelCardList?.let {
            val cards = filterAudioCards(it)
            this.cards = cards
            podCastAdapter?.appendItems(cards)
        }

    }

    /**
     * Filtered audio cards from the latest batch; the source for buildMediaList and for media
     * event matching.
     */
    private var cards: List<Card>? = null


    /**
     * Wires the MediaBottomSheetFragment declared in this layout to the sheet container and to
     * this fragment's state. Any exception, including a failed cast, is only logged, and only when
     * enableFlag is set.
     */
    private fun setupBottomSheet() {
        try {
            val mediaBottomSheetFragment =
                childFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            mediaBottomSheetFragment?.let { fragment ->
                bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
                // Gives the media fragment control of the sheet through the same behavior this
                // fragment holds.
                fragment.setBottomSheetBehavior(bottomSheetBehavior)
                fragment.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                    override fun getUser(): User? {
                        return this@PodCastExplorerChannelDetailFragment.user
                    }

                    override fun getSessionManager(): SessionManagerService? {
                        return this@PodCastExplorerChannelDetailFragment.sessionManagerService
                    }

                    // Shows the sheet again if it was hidden, and posts the collapse 10 ms later
                    // on the current thread's looper so that it runs after the visibility change.
                    override fun onMediaReset() {
                        if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                            mLayoutMediaBottomSheet.visibility = View.VISIBLE
                            Handler().postDelayed({ collapseSheet() }, 10)
                        }
                    }

                    private fun collapseSheet() {
                        this@PodCastExplorerChannelDetailFragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                    // Hiding the container here is undone by onMediaReset or onMediaLoaded.
                    override fun onSheetClosed() {
                        mLayoutMediaBottomSheet.visibility = View.GONE
                    }

                    override fun onMediaLoaded() {
                        if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                            mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        }
                    }

                    override fun onSheetSlide(offset: Float) {
                    }
                })

                fragment.setExpandCollapseListener(object : MediaBottomSheetFragment.MediaBottomSheetExpandAndCollapsedListener {
                    // Refresh stays off while the sheet is expanded, whatever the app bar state.
                    override fun onSheetExpanded() {
                        mediaSheetExpanded = true
                        mSwipeRefreshView.isEnabled = false
                    }

                    override fun onSheetCollapsed() {
                        mediaSheetExpanded = false
                        // Refresh comes back only if the app bar is currently fully expanded.
                        mSwipeRefreshView.isEnabled = currentState == State.EXPANDED
                    }

                    override fun onSheetDragging() {
                    }
                })

            }

        } catch (e: Exception) {

            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet of InsightsActivity : %s", e.message)
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All later utility calls use this activity as their context.
        context = activity
        (context as? PodCastExplorerChannelDetailActivity)?.let {
            listener = it
        }

        listener?.let {
            user = it.getUser()
            sessionManagerService = it.getSessionManager()
            organization = it.getOrganization()
        }

        // Uses organization id 0 when no user was provided.
        showSkillLimit(user?.organizationId ?: 0)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so the channel from the arguments is already set when
        // injectComponent calls fetchChannelDetails.
        injectComponent()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_channel_card, container, false)
        // Binding must come first, since every step below touches bound views or strings.
        unbinder = ButterKnife.bind(this, root)

        arguments.takeIf { it.isNotNull() }?.let {
            // Uses the same "Channels" key that newInstance writes.
            channel = it.getSerializable("Channels") as Channel?
        }

        // Color.parseColor throws IllegalArgumentException if the stored color string cannot be
        // parsed.
        accentColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))

        ActionBarUtil.setupToolbar(
            activity,
            mToolbar,
            null,
            true,
            true,
            null,
            user?.organizationId ?: 0
        )
        // Null when there is no context; a non-AppCompat activity would make the cast throw.
        actionBar = (context as AppCompatActivity?)?.supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_overlay_back)
        // A single space rather than a title; the channel name is shown in mProfileBarTitle when
        // the bar collapses.
        mCollapsingToolbarLayout.title = " "

        mCollapsingToolbarLayout.setBackgroundColor(
            Color.parseColor(
                PresentationUtility.getOrgHeaderColorFromPrefs(
                    context, user?.organizationId ?: 0
                )
            )
        )

        // Every scroll of the app bar now reaches onOffsetChanged.
        mAppBarLayout.addOnOffsetChangedListener(this)

        mSwipeRefreshView.setColorSchemeColors(
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        )
        mSwipeRefreshView.setOnRefreshListener { handleRefresh() }
        // The shimmer runs until showChannel calls resetViews.
        showShimmer()
        setupPodCastList(channel)
        return root
    }

    /**
     * Binds the header from the argument channel, sets up the card list, and then the bottom
     * sheet.
     */
    private fun setupPodCastList(channel: Channel?) {
        bindChannel(channel)
        mRvPodCastList.layoutManager = WrapContentLinearLayoutManager(context)
        // Turns off change animations, so replaceItem calls from media events redraw the row
        // without a cross-fade; the cast assumes the default SimpleItemAnimator.
        mRvPodCastList.itemAnimator?.let { animator ->
            (animator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Stays null unless both organization and user exist; then the list stays empty and
        // refreshContent returns early.
        podCastAdapter =
            organization?.let { org ->
                user?.let { user ->
                    PodCastExplorerBottomPodCastListAdapter(
                        context, ArrayList(), accentColor,
                        org, user
                    )
                }
            }

        podCastAdapter?.let {
            it.setListener(podCastListListener)
        }
        mRvPodCastList.adapter = podCastAdapter
        // 16 dp of top padding with clipToPadding off lets rows scroll up through the padding
        // area.
        mRvPodCastList.setPadding(0, SystemUtil.dpToPixels(context, 16f).toInt(),0, 0)
        mRvPodCastList.clipToPadding = false
        mCtlCarouselLabelCountContainer.visibility = View.GONE
        setupBottomSheet()
    }

    /**
     * Fills the header from the given channel; does nothing for null.
     */
    private fun bindChannel(channel: Channel?) {

        channel?.let { channel ->
            showCurators(channel)
            ActionBarUtil.setActionBarTextView(
                context, mProfileBarTitle, channel.label,
                user?.organizationId ?: 0
            )
            mTvChannelTitle.text = channel.label
            mFollowBtn.visibility = View.VISIBLE
            // The description is hidden when it has no text, so no empty block is shown.
            if (PresentationUtility.hasText(channel.description)) {
                mChannelDescription.visibility = View.VISIBLE
                mChannelDescription.text = channel.description
            } else {
                mChannelDescription.visibility = View.GONE
            }
            ImageUtil.getInstance().loadImageAndBlurOverlay(
                activity, ImageUtil.getChannelProfileImageUrl(channel), mProfileIcon, false,
                mChannelBlurImageThumbnail, true, user
            )
        }
    }


    /**
     * Shows the curator strip only when the OrganizationUtil check on the organization passes and
     * the channel has at least one curator; otherwise the container is hidden.
     */
    private fun showCurators(channel: Channel) {
        if (OrganizationUtil.isOktaEnabled(organization) && channel.curators.isNotNull() && channel.curators.isNotEmpty()) {
            mClCuratorContainer.visibility = View.VISIBLE
            val curators = mCuratorStaticText
            val layoutManager = WrapContentLinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager.canScrollHorizontally()

            mCuratorProfileRV.layoutManager = layoutManager
            // The adapter is created only when a user exists, and it starts empty before
            // updateCurators fills it.
            curatorAdapter = user?.let { ChannelCuratorAdapter(requireActivity(), ArrayList(), it) }
            curatorAdapter?.listener = curatorListener
            mCuratorProfileRV.adapter = curatorAdapter
            curatorAdapter?.updateCurators(channel.curators)
            // Inserts the adapter's item count into the static text; e.g. three curators format
            // the string with 3.
            mTvCuratorText.text = String.format(curators, curatorAdapter?.getItemCount())
            mTvCuratorText.visibility = View.VISIBLE

        } else {
            mClCuratorContainer.visibility = View.GONE
        }
    }

    private fun showShimmer() {
        mShimmerFrameLayout.startShimmer()
    }

    /**
     * Stops the loading shimmer and removes the background drawable from each header view listed.
     */
    private fun resetViews() {
        mShimmerFrameLayout.stopShimmer()
        ViewCompat.setBackground(mProfileIconContainer, null)
        ViewCompat.setBackground(mProfileBarTitle, null)
        ViewCompat.setBackground(mProfileIcon, null)
        ViewCompat.setBackground(mTvChannelTitle, null)
        ViewCompat.setBackground(mChannelDescription, null)
        ViewCompat.setBackground(mCtlCarouselLabelCountContainer, null)
        ViewCompat.setBackground(mClCuratorContainer, null)
    }

    /**
     * Applies the toolbar look and the refresh gate for an app bar state. COLLAPSED shows the
     * title on the header color, and the other states use a transparent toolbar with no title.
     */
    fun applyState(state: State) {
        when (state) {
            State.COLLAPSED -> {
                mSwipeRefreshView.isEnabled = false
                mProfileBarTitle.visibility = View.VISIBLE
                mToolbar.setBackgroundColor(
                    android.graphics.Color.parseColor(PresentationUtility.getOrgHeaderColorFromPrefs(context,user?.organizationId ?: 0)))
            }

            State.EXPANDED -> {
                // The two branches differ only in the refresh flag: refresh is allowed only when
                // the media sheet is not expanded.
                if (!mediaSheetExpanded) {
                    mSwipeRefreshView.isEnabled = true
                    mProfileBarTitle.visibility = View.GONE
                    mToolbar.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                } else {
                    mSwipeRefreshView.isEnabled = false
                    mProfileBarTitle.visibility = View.GONE
                    mToolbar.setBackgroundColor(android.graphics.Color.TRANSPARENT)
                }
            }

            State.IDLE -> {
                mSwipeRefreshView.isEnabled = false
                mProfileBarTitle.visibility = View.GONE
                mToolbar.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            }
        }

    }

    fun updateFollowButton() {
        // mutate() gives this button its own drawable copy, so changing the color and stroke below
        // does not alter other users of the same resource.
        mFollowBtn.background = ContextCompat.getDrawable(requireContext(), R.drawable.feed_card_button_selected)?.mutate()
        // Assumes the selected-button drawable is a GradientDrawable; any other type throws
        // ClassCastException.
        val following = mFollowBtn.background as GradientDrawable
        channel?.let {
            // Followable and followed: a transparent fill with a 2 px gray stroke and black
            // "following" text. Followable and not followed: an accent fill with a 1 px accent
            // stroke and white "follow" text.
            if (it.allowFollow) {
                mFollowBtn.isEnabled = true
                if (channel != null && channel!!.following) {
                    following.setColor(Color.TRANSPARENT)
                    following.setStroke(2, mGrayColor)
                    mFollowBtn.setTextColor(mBlackColor)
                    mFollowBtn.text = mFollowingButtonText
                } else {
                    following.setColor(accentColor)
                    following.setStroke(1, accentColor)
                    mFollowBtn.setTextColor(mWhiteColor)
                    mFollowBtn.text = mFollowButtonText
                }
            } else {
                // A channel that does not allow following gets the gray coming-soon look and a
                // disabled button.
                following.setColor(Color.TRANSPARENT)
                following.setStroke(2, mGrayColor)
                mFollowBtn.setTextColor(mGrayColor)
                mFollowBtn.text = mComingSoonStr
                mFollowBtn.isEnabled = false
            }
        } ?: apply {
            following.setColor(Color.TRANSPARENT)
            following.setStroke(2, mGrayColor)
            mFollowBtn.setTextColor(mGrayColor)
            mFollowBtn.text = mComingSoonStr
            mFollowBtn.isEnabled = false
        }

        updateFollowState()
    }

    private fun updateFollowState() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters before unbinding, so no media event reaches views that are being released.
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        // Unbinding releases the bound views.
        unbinder?.unbind()
    }

    /**
     * The greenrobot EventBus calls this on the main thread for MediaCardEvent because of its
     * method name. The card whose id equals currentCardId takes the event's media state, and the
     * card matching previousCardId is marked ENDED. Both rows are then replaced in the adapter,
     * and exceptions are only logged.
     */
    fun onEventMainThread(cardEvent: MediaCardEvent?) {

        try {
            if (cardEvent.isNotNull()) {
                var mediaCard: Card? = null
                var nextMediaCard: Card? = null
                var mediaIndex = -1
                var nextMediaIndex = -1
                cards?.forEach { card ->
                    if (cardEvent!!.currentCardId.isNotNull() && cardEvent.currentCardId.equals(card.id, ignoreCase = true)) {
                        card.mediaState = cardEvent.mediaState
                        mediaCard = card
                        mediaIndex = cards!!.indexOf(card)
                    } else if (cardEvent!!.previousCardId.isNotNull() && cardEvent.previousCardId.equals(card.id, ignoreCase = true)) {
                        card.mediaState = Media.MediaState.ENDED
                        nextMediaCard = card
                        nextMediaIndex = cards!!.lastIndexOf(card)
                    }
                }

                if (podCastAdapter.isNotNull()) {
                    // An index of -1 means no card matched, so that row is left untouched.
                    if (mediaIndex > -1) {
                        podCastAdapter!!.replaceItem(mediaIndex, mediaCard!!)
                    }
                    if (nextMediaIndex > -1) {
                        podCastAdapter!!.replaceItem(nextMediaIndex, nextMediaCard!!)
                    }

                }
            }

        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.w(
                    "Exception inside PodCastExplorerFragment in onEventMainThread() of MediaCardEvent : %s",
                    e.message
                )
            }
        }

    }

    /**
     * The offset is 0 when fully expanded and negative while scrolling. E.g. with totalScrollRange
     * 300, i = -300 gives COLLAPSED and i = -120 gives IDLE. Each state is applied only when it
     * changes.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        if (i == 0) {
            if (currentState != State.EXPANDED)
                applyState(State.EXPANDED)
            currentState = State.EXPANDED
        } else if (abs(i) >= appBarLayout.totalScrollRange) {
            if (currentState != State.COLLAPSED) {
                // On collapse, the back arrow is tinted with the header text color so it shows on
                // the colored toolbar.
                if (actionBar.isNotNull()) {
                    actionBar!!.setHomeAsUpIndicator(
                        DrawableUtil.tintDrawable(
                            ContextCompat.getDrawable(
                                requireContext(), R.drawable.back_arrow
                            ), ActionBarUtil.getHeaderTextColor(context, null,user?.organizationId ?: 0)
                        )
                    )
                }
                applyState(State.COLLAPSED)
            }
            currentState = State.COLLAPSED
        } else {
            if (currentState != State.IDLE) {
                // Leaving the collapsed state for IDLE brings back the overlay back icon.
                if (actionBar.isNotNull()) actionBar!!.setHomeAsUpIndicator(R.drawable.ic_overlay_back)
                applyState(State.IDLE)
            }
            currentState = State.IDLE
        }
    }

    override fun onStart() {
        super.onStart()
        // Only registers when not already registered, so returning to onStart never registers this
        // fragment twice.
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    fun showNoNetworkSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context,user?.organizationId ?: 0)
    }


    /**
     * Implemented by PodCastExplorerChannelDetailActivity; onCreate reads each value once.
     */
    interface PodCastExplorerChannelDetailFragmentListener {
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
    }

    companion object {
        /**
         * Stores the channel under "Channels" for onCreateView to read; Channel must be
         * Serializable for putSerializable.
         */
        fun newInstance(channel: Channel?): PodCastExplorerChannelDetailFragment {
            val bundle = Bundle()
            bundle.putSerializable("Channels", channel)
            val fragment = PodCastExplorerChannelDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
