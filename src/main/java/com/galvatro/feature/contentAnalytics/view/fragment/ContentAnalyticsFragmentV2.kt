/*
 * Shows engagement statistics for one content card and, except for journey cards, a tabbed pager
 * of the pathways and journeys that contain it. Android calls onCreate, then onCreateView, then
 * onActivityCreated. onCreate reads the user, card and session service from the host activity
 * through ContentAnalyticsV2Listener. onCreateView binds and styles the views. onActivityCreated
 * injects the presenter and requests the counts. Each showContentAnalyticCount callback fills the
 * statistic rows and rebuilds the tabs. EventBus events later replace the tab titles, and
 * pull-to-refresh repeats the request. onDestroyView tears down the bus registration, the
 * presenter subscription and the view bindings.
 */
package com.galvatro.feature.contentAnalytics.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.AnalyticsUpdateEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsTabPagerAdapterV2
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FadePageTransformer
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Implements ContentAnalyticView so the injected presenter can hand results back through
 * showContentAnalyticCount and the other view callbacks.
 */
class ContentAnalyticsFragmentV2 : LoadDataFragment(), ContentAnalyticView {

    /**
     * Holds getActivity() as captured in onCreate and shadows Fragment's own activity property. It
     * serves as the Context for utilities and is cast to Activity by the back button.
     */
    private var activity: Context? = null
    private var unbinder: Unbinder? = null
    private var actionBar: ActionBar? = null
    private var user: User? = null
    /**
     * Null when the host activity does not implement ContentAnalyticsV2Listener. In that case
     * user, card, contentId and sessionManagerService all stay null, and the organization id falls
     * back to 0 everywhere.
     */
    private var listener: ContentAnalyticsV2Listener? = null
    /**
     * Copied from card.id in onCreate. The same id is passed to the presenter, to every tab
     * fragment and to the liked/commented bottom sheet.
     */
    private var contentId: String? = null
    private var card: Card? = null
    private var sessionManagerService: SessionManagerService? = null
    /**
     * Built only in setupTabs and only for non-journey cards. Otherwise it stays null, so
     * onEventMainThread does nothing.
     */
    private var tabPagerAdapter: ContentAnalyticsTabPagerAdapterV2? = null
    /**
     * Remembers the listener that setupTabs last attached. setupTabs runs after every count load,
     * so the old listener must be removed or refreshes would stack duplicate listeners.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Registered in onStart with priority 10 and unregistered in onDestroyView. It delivers
     * AnalyticsUpdateEvent to onEventMainThread.
     */
    var eventBus: EventBus = EventBus.getDefault()
    /**
     * Parsed from the organization colour string in onCreate. onCreateView runs after onCreate, so
     * the value is already set when setupSwipeListener tints the spinner.
     */
    private var primaryColor: Int = 0

    /**
     * These two groups are nullable, and every access goes through ?., so a missing group is
     * skipped instead of throwing.
     */
    @JvmField @BindView(R.id.group_smartCardAnalytics_likedContainer)
    var mGroupLikedContainerList: Group? = null

    @JvmField @BindView(R.id.group_smartCardAnalytics_commentContainer)
    var mGroupCommentContainerList: Group? = null

    /**
     * The lateinit views are filled by ButterKnife.bind in onCreateView. Touching one earlier
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.toolBar_contentAnalyticsV2) lateinit var mToolbar: Toolbar
    @BindView(R.id.appBarLayout_contentAnalyticsV2) lateinit var mAppBarLayout: AppBarLayout
    @BindView(R.id.coordinatorLayout_contentAnalyticsV2) lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.viewPager_contentAnalyticsV2) lateinit var mViewPager: ViewPager
    @BindView(R.id.tabLayout_contentAnalyticsV2) lateinit var mTabLayout: TabLayout
    @BindView(R.id.swipeRefreshLayout_contentAnalyticsV2) lateinit var mSwipeRefreshView: SwipeRefreshLayout
    @BindView(R.id.collapsingToolbarLayout_contentAnalyticsV2) lateinit var mCollapsingToolbarLayout: CollapsingToolbarLayout
    @BindView(R.id.appCompatImageView_contentAnalyticsV2_toolBarBackButton) lateinit var mToolBarBackButton: AppCompatImageView
    @BindView(R.id.appCompatTextView_contentAnalyticsV2_toolBarTitle) lateinit var mToolBarTitle: AppCompatTextView

    // Inject values
    @JvmField @BindColor(R.color.cardBackgroundColor) var mCardBackgroundColor: Int = 0
    @JvmField @BindColor(R.color.shimmer_default_background_color) var mShimmerBackgroundColor: Int = 0
    @JvmField @BindColor(R.color.themeDefaultIconColor) var mThemeDefaultIconColor: Int = 0
    @BindDrawable(R.drawable.ic_social_like) lateinit var mLikesDrawable: Drawable
    @BindDrawable(R.drawable.ic_social_complete) lateinit var mCompletesDrawable: Drawable
    @BindDrawable(R.drawable.ic_social_bookmark) lateinit var mBookmarksDrawable: Drawable
    @BindDrawable(R.drawable.ic_social_comments) lateinit var mCommentsDrawable: Drawable
    @BindDrawable(R.drawable.ic_social_eye) lateinit var mViewsDrawable: Drawable
    /**
     * setupViews replaces this with a copy tinted in the action bar colour before showing it on
     * the back button.
     */
    @BindDrawable(R.drawable.back_arrow) lateinit var mDrawableBackIcon: Drawable
    @BindString(R.string.journeys_text) lateinit var mJourneysText: String
    @BindString(R.string.pathways_text) lateinit var mPathwaysText: String

    //Statistics strings
    @BindString(R.string.bottom_sheet_smart_card_insights) lateinit var mCardStatisticsTitle: String
    @BindString(R.string.views_text) lateinit var mViewsText: String
    @BindString(R.string.bookmarks_text) lateinit var mBookmarksText: String
    @BindString(R.string.completes_text) lateinit var mCompletesText: String
    @BindView(R.id.appCompatTextView_smartCardAnalytics_likesValue) lateinit var mLikesCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_commentsValue) lateinit var mCommentsCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_bookmarkValue) lateinit var mBookmarksCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_likes) lateinit var mLikesTextView: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_comments) lateinit var mCommentsTextView: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_bookmark) lateinit var mBookmarksTextView: AppCompatTextView
    @BindView(R.id.cl_smartCardAnalytics_statisticsContainer) lateinit var mStatisticsContainer: ConstraintLayout
    @BindView(R.id.appCompatTextView_smartCardAnalytics_viewsValue) lateinit var mViewsCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_views) lateinit var mViewsCountTextView: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_assignedValue) lateinit var mAssignedCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_assigned) lateinit var mAssignedTextView: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_completionValue) lateinit var mCompletesCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_completion) lateinit var mCompletionTextView: AppCompatTextView
    @BindView(R.id.cl_smartCardAnalytics_associationContainer) lateinit var mAssociationContainer: ConstraintLayout
    @BindView(R.id.appCompatTextView_smartCardAnalytics_correctAnswerValue) lateinit var mCorrectAnswerCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_correctAnswer) lateinit var mCorrectAnswerTextView: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_totalAnswerValue) lateinit var mTotalAnswerCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_totalAnswer) lateinit var mTotalAnswerTextView: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_wrongAnswerValue) lateinit var mWrongAnswerCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_wrongAnswer) lateinit var mWrongAnswerTextView: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_inProgressValue) lateinit var mInProgressCount: AppCompatTextView
    @BindView(R.id.appCompatTextView_smartCardAnalytics_inProgress) lateinit var mInProgressCountTextView: AppCompatTextView

    /**
     * Set by injectDependencies in onActivityCreated. onDestroyView checks isInitialized because
     * injection may never have run.
     */
    @Inject
    lateinit var mContentAnalyticPresenter: ContentAnalyticPresenterV2

    /**
     * The host activity must implement this to supply the screen's input. onCreate checks it with
     * an is test rather than requiring it.
     */
    interface ContentAnalyticsV2Listener{
        fun getUser():User?
        fun getSessionManager(): SessionManagerService?
        fun getCard():Card?
    }

    companion object {
        /**
         * Takes no arguments. All input arrives from the host activity through
         * ContentAnalyticsV2Listener, not from a fragment arguments bundle.
         */
        fun newInstance():ContentAnalyticsFragmentV2{
            return ContentAnalyticsFragmentV2()
        }
    }

    /**
     * greenrobot EventBus finds this method by its onEventMainThread name and calls it on the main
     * thread. A null event is ignored, and so is a null adapter (journey cards, or an event that
     * arrives before the first count result).
     */
    fun onEventMainThread(event: AnalyticsUpdateEvent?) {
        event?.let { analytics -> tabPagerAdapter?.updateTitlesFromAnalytics(analytics) }
    }

    private fun setupSwipeListener() {
        // Any exception while wiring the refresh layout is logged only when
        // EdDataConstant.enableFlag is set, and is otherwise swallowed.
        try {
            with(mSwipeRefreshView) {
                setColorSchemeColors(primaryColor)
                val refreshListener = SwipeRefreshLayout.OnRefreshListener { onSwipeRefresh() }
                setOnRefreshListener(refreshListener)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setSwipeListener ==>> ${ex.message}")
            }
        }
    }

    /**
     * Casts context to AppCompatActivity to reach supportActionBar, so the host must be an
     * AppCompatActivity or a ClassCastException follows. The home-as-up arrow is turned off
     * because mToolBarBackButton acts as the back control.
     */
    private fun setupToolbar() {
        ActionBarUtil.setupToolbar(context, mToolbar, null, true, true, null, user?.organizationId ?: 0)
        actionBar = (context as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        // The collapsing layout's own title is blanked, and mToolBarTitle shows the heading
        // instead.
        mCollapsingToolbarLayout.title = " "
        setHasOptionsMenu(true)
    }

    /**
     * The component injects mContentAnalyticPresenter first. Only then is attachView called, so
     * the presenter has a view before loadData runs.
     */
    private fun injectDependencies() {
        getComponent(ContentAnalyticsComponent::class.java).injectFragmentV2(this)
        mContentAnalyticPresenter.attachView(this)
    }

    /**
     * Both the back icon and the title take the organization's action bar colour. The organization
     * id falls back to 0 when no user is known.
     */
    private fun setupViews() {
        mToolBarTitle.text = mCardStatisticsTitle
        mDrawableBackIcon = DrawableUtil.tintDrawable(mDrawableBackIcon, ActionBarUtil.getActionBarColor(activity, null, user?.organizationId ?: 0))
        mToolBarBackButton.setImageDrawable(mDrawableBackIcon)
        mToolBarTitle.setTextColor(ActionBarUtil.getActionBarColor(activity, null, user?.organizationId ?: 0))
        // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0). For
        // example, a partly collapsed bar at offset -120 disables it, so a downward drag scrolls
        // the bar open instead of starting a reload.
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            mSwipeRefreshView.isEnabled = verticalOffset == 0
        })
        // The safe cast turns the tap into a no-op when the stored context is not an Activity.
        mToolBarBackButton.setOnClickListener { activity?.let { (it as? Activity)?.finish() } }
    }

    /**
     * Without a connection no request is made, so nothing else would stop the spinner. That is why
     * stopRefreshing is called here. With a connection, showContentAnalyticCount stops the spinner
     * when results arrive.
     */
    private fun onSwipeRefresh() {
        if (!SystemUtil.hasInternetConnection(activity)) {
            showNetworkError()
            stopRefreshing()
        } else {
            loadData()
        }
    }

    /**
     * Handles taps in the liked/commented bottom sheet. It first asks the session service to fetch
     * the tapped user's profile and opens the profile only on success. On error it just logs, so a
     * failed fetch leaves the user on this screen.
     */
    private val likedCommentedListener: LikedCommentedBottomSheetFragment.LikedCommentedBottomSheetFragmentInterface = object : LikedCommentedBottomSheetFragment.LikedCommentedBottomSheetFragmentInterface {
        override fun onUserClicked(user: User?) {
            user?.let { clickedUser ->
                sessionManagerService?.fetchUserProfile(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isUserSavedInCache: Boolean?) {
                        (activity as? Context)?.let { context -> navigateToProfile(context, clickedUser.id, EdDataUtility.isSameUser(this@ContentAnalyticsFragmentV2.user, clickedUser), null)
                        }
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Unable to add user in cache so could not able to retrieve user after navigation.")
                        }
                    }
                }, clickedUser)
            }
        }
    }

    /**
     * A LaunchDarklyManager flag, checked against the stored activity and user, chooses between
     * openUserProfileV2 and openProfileV5. Both receive the same arguments.
     */
    private fun navigateToProfile(context: Context, userId: Int, isCurrentUser: Boolean, screenType: String?) {
        if (LaunchDarklyManager.isPicassoEnabled(activity, user)) {
            ProfileNavigator.openUserProfileV2(context, userId, isCurrentUser, screenType)
        } else {
            ProfileNavigator.openProfileV5(context, userId, isCurrentUser, screenType)
        }
    }

    private fun stopRefreshing() {
        // Resets the spinner only if it is showing, so calling this when idle has no effect.
        if (isNotNull(mSwipeRefreshView) && mSwipeRefreshView.isRefreshing()) {
            mSwipeRefreshView.setRefreshing(false)
        }
    }
    /**
     * Does nothing when no user is known. Any exception while building or showing the sheet is
     * caught and, if enabled, logged. The sheet is hosted in childFragmentManager, so it belongs
     * to this fragment.
     */
    private fun showUserListBottomSheet(contentType: String) {
        try {
            user?.let { currentUser ->
                val bottomSheet = LikedCommentedBottomSheetFragment(activity, contentType, currentUser, contentId.toString())
                bottomSheet.setListener(likedCommentedListener)
                bottomSheet.show(childFragmentManager, bottomSheet.tag)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> ${ex.message}")
        }
    }

    /**
     * Journey cards hide the association container and get no tabs. Other cards get a new adapter
     * on every call. Packs get only a journeys tab, and all other types get pathways then
     * journeys. For example, cardType "PACK" matches "pack" ignoring case and yields one tab
     * titled with mJourneysText plus " (0)".
     */
    private fun setupTabs() {
        if ("journey".equals(card?.cardType,true)) {
            mAssociationContainer.visibility = View.GONE
        } else {
            mAssociationContainer.visibility = View.VISIBLE
            tabPagerAdapter = activity?.let {
                ContentAnalyticsTabPagerAdapterV2(childFragmentManager, it, user?.organizationId ?: 0, mTabLayout)
            }
            tabPagerAdapter?.clearItems()

            if (!"pack".equals(card?.cardType,true)) {
                // Titles start at a count of 0. onEventMainThread later replaces them through
                // updateTitlesFromAnalytics.
                tabPagerAdapter?.addTitle("$mPathwaysText (0)")
                // A throwaway instance is created only to call its newInstance. The result is
                // nullable, so the fragment is added only when one is returned, and the title is
                // added regardless.
                ContentAnalyticsAllTabFragmentV2().newInstance("pathways", contentId, user, sessionManagerService)?.let { tabPagerAdapter?.addFragment(it) }
            }

            tabPagerAdapter?.addTitle("$mJourneysText (0)")
            ContentAnalyticsAllTabFragmentV2().newInstance("journeys", contentId, user, sessionManagerService)?.let { tabPagerAdapter?.addFragment(it) }

            // The adapter must be set before setupWithViewPager so the TabLayout builds its tabs
            // from the adapter's pages.
            mViewPager.adapter = tabPagerAdapter

            mTabLayout.setupWithViewPager(mViewPager)
            // Styles tab 0 as selected initially. onPageSelected repeats this for whichever page
            // the user moves to.
            tabPagerAdapter?.refreshTabViews(0, mTabLayout)
            mViewPager.setPageTransformer(false, FadePageTransformer())

            pageChangeListener?.let { mViewPager.removeOnPageChangeListener(it) }
            mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    tabPagerAdapter?.refreshTabViews(position, mTabLayout)
                }
            }.also { pageChangeListener = it })
        }



    }

    private fun showNetworkError() {
        // Shows the no-internet snackbar in the coordinator layout, using the organization id (0
        // when no user is known).
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, activity, user?.organizationId ?: 0)
    }

    private fun loadData() {
        // Requests counts for contentId with the literal version "v1". The results come back
        // through showContentAnalyticCount.
        mContentAnalyticPresenter.loadContentAnalyticCount(contentId, "v1")
    }

    /**
     * Both the label and its number open the same sheet, and "likes" tells the sheet which list to
     * load.
     */
    @OnClick(R.id.appCompatTextView_cardStatisticsLauncher_liked, R.id.appCompatTextView_cardStatisticsLauncher_likedValue) fun likedUserList() {
        showUserListBottomSheet("likes")
    }

    /**
     * Same as likedUserList, but passes "comments" so the sheet lists commenters.
     */
    @OnClick(R.id.appCompatTextView_cardStatisticsLauncher_comments, R.id.appCompatTextView_cardStatisticsLauncher_commentsValue) fun commentUserList() {
        showUserListBottomSheet("comments")
    }

    /**
     * Stops the spinner first so a refresh ends even when the result is null. A null result leaves
     * the statistics as they were but still rebuilds the tabs.
     */
    override fun showContentAnalyticCount(contentAnalyticCount: ContentAnalyticCount?) {
        stopRefreshing()
        contentAnalyticCount?.let {
            mStatisticsContainer.visibility = View.VISIBLE
            // Each metric follows the same rule: a null count hides both its number and its label,
            // and a non-null count shows both with the number as text.
            if (isNotNull(it.likesCount)) {
                mLikesCount.visibility = View.VISIBLE
                mLikesTextView.visibility = View.VISIBLE
                mLikesCount.text = it.likesCount.toString()
                // The liked group also appears when the server count is 0 but the card's own
                // votesCount is positive. For example, likesCount 0 with votesCount 3 shows it,
                // and 0 with 0 hides it.
                if ((it.likesCount ?: 0) > 0) {
                    mGroupLikedContainerList?.visibility = View.VISIBLE
                } else {
                    mGroupLikedContainerList?.visibility = if ((card?.votesCount?:0)>0) View.VISIBLE else View.GONE
                }
            } else {
                mLikesCount.visibility = View.GONE
                mLikesTextView.visibility = View.GONE
                mGroupLikedContainerList?.visibility = View.GONE
            }
            if (isNotNull(it.commentsCount)) {
                mCommentsCount.visibility = View.VISIBLE
                mCommentsTextView.visibility = View.VISIBLE
                mCommentsCount.text = it.commentsCount.toString()
                // Mirrors the likes rule, falling back to card.commentsCount when the server
                // reports 0 comments.
                if ((it.commentsCount ?: 0) > 0) {
                    mGroupCommentContainerList?.visibility = View.VISIBLE
                } else {
                    mGroupCommentContainerList?.visibility =  if ((card?.commentsCount?:0)>0) View.VISIBLE else View.GONE
                }
            } else {
                mCommentsCount.visibility = View.GONE
                mCommentsTextView.visibility = View.GONE
                mGroupCommentContainerList?.visibility = View.GONE
            }
            if (isNotNull(it.bookmarksCount)) {
                mBookmarksCount.visibility = View.VISIBLE
                mBookmarksTextView.visibility = View.VISIBLE
                mBookmarksCount.text = it.bookmarksCount.toString()
            } else {
                mBookmarksCount.visibility = View.GONE
                mBookmarksTextView.visibility = View.GONE
            }
            if (isNotNull(it.viewsCount)) {
                mViewsCount.visibility = View.VISIBLE
                mViewsCountTextView.visibility = View.VISIBLE
                mViewsCount.text = it.viewsCount.toString()
            } else {
                mViewsCount.visibility = View.GONE
                mViewsCountTextView.visibility = View.GONE
            }
            if (isNotNull(it.assignedCount)) {
                mAssignedCount.visibility = View.VISIBLE
                mAssignedTextView.visibility = View.VISIBLE
                mAssignedCount.text = it.assignedCount.toString()
            } else {
                mAssignedCount.visibility = View.GONE
                mAssignedTextView.visibility = View.GONE
            }
            if (isNotNull(it.completesCount)) {
                mCompletesCount.visibility = View.VISIBLE
                mCompletionTextView.visibility = View.VISIBLE
                mCompletesCount.text = it.completesCount.toString()
            } else {
                mCompletesCount.visibility = View.GONE
                mCompletionTextView.visibility = View.GONE
            }
            if (isNotNull(it.correctAnswers)) {
                mCorrectAnswerCount.visibility = View.VISIBLE
                mCorrectAnswerTextView.visibility = View.VISIBLE
                mCorrectAnswerCount.text = it.correctAnswers.toString()
            } else {
                mCorrectAnswerCount.visibility = View.GONE
                mCorrectAnswerTextView.visibility = View.GONE
            }
            if (isNotNull(it.wrongAnswers)) {
                mWrongAnswerCount.visibility = View.VISIBLE
                mWrongAnswerTextView.visibility = View.VISIBLE
                mWrongAnswerCount.text = it.wrongAnswers.toString()
            } else {
                mWrongAnswerCount.visibility = View.GONE
                mWrongAnswerTextView.visibility = View.GONE
            }
            if (isNotNull(it.totalAnswersCount)) {
                mTotalAnswerCount.visibility = View.VISIBLE
                mTotalAnswerTextView.visibility = View.VISIBLE
                mTotalAnswerCount.text = it.totalAnswersCount.toString()
            } else {
                mTotalAnswerCount.visibility = View.GONE
                mTotalAnswerTextView.visibility = View.GONE
            }
            if (isNotNull(it.inProgress)) {
                mInProgressCount.visibility = View.VISIBLE
                mInProgressCountTextView.visibility = View.VISIBLE
                mInProgressCount.text = it.inProgress.toString()
            } else {
                mInProgressCount.visibility = View.GONE
                mInProgressCountTextView.visibility = View.GONE
            }
        }
        // Runs after every result, including each refresh, which is why setupTabs rebuilds its
        // adapter and swaps its page listener.
        setupTabs()
    }

    override fun showContentAnalyticUsers(contentAnalytics: List<User>?) {
    }

    override fun showPathwayJourneyDetail(pathwayJourneyAnalyticsDetail: PathwayJourneyAnalyticsDetail?) {

    }

    /**
     * Injection must precede loadData, because loadData dereferences the lateinit presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        // A host that does not implement the interface yields a null listener instead of a
        // ClassCastException.
        listener = if(getActivity() is ContentAnalyticsV2Listener) getActivity() as ContentAnalyticsV2Listener else null

        user = listener?.getUser()
        card = listener?.getCard()
        contentId = card?.id
        sessionManagerService = listener?.getSessionManager()
        // Color.parseColor throws IllegalArgumentException if the returned string is not a valid
        // colour.
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activity, user?.organizationId ?: 0))
        showSkillLimit(user?.organizationId ?: 0)
    }

    /**
     * ButterKnife.bind must come before the setup calls, since each of them reads bound views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.content_analytics_fragment_v2, container, false)
        unbinder = ButterKnife.bind(this, view)
        setupToolbar()
        setupViews()
        setupSwipeListener()
        return view
    }

    /**
     * All three teardown steps share one try block. If one throws, the steps after it are skipped
     * and the error is only logged.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            eventBus.unregister(this)
            if (::mContentAnalyticPresenter.isInitialized) {
                mContentAnalyticPresenter.unsubscribe()
            }
            unbinder?.unbind()
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> ${ex.message}")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment becomes visible, but unregistering happens only in
        // onDestroyView. The isRegistered check avoids registering twice, which EventBus rejects
        // with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this, 10)
        }
    }

}
