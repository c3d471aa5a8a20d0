package com.galvatro.feature.profileV5.view.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindColor
import butterknife.BindInt
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.MediaCardEventForMiniCards
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.media.controller.Media
import de.greenrobot.event.EventBus
import java.io.File
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber

class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView, AppBarLayout.OnOffsetChangedListener {

    private var user: User? = null
    private var organization: Organization? = null
    private var organizationId: Int = 0
    private var userId: Int = -1
    private var pageLimit: Int = 10
    private var listener: ProfileV5Listener? = null

    // Manager Dashboard
    private var managerListAdapter: ManagerListAdapter? = null

    private var isConnected: Boolean = false
    private var sessionManagerService: SessionManagerService? = null
    
    // Carousel adapter
    private var contentAdapter: ProfileContentAdapter? = null
    private var customTabConfigs: List<CustomTabConfig>? = null

    @JvmField @BindColor(R.color.black) var mBlackColor: Int = 0
    @JvmField @BindColor(R.color.white) var mWhiteColor: Int = 0
    @JvmField @BindInt(R.integer.integer_22) var mInteger22: Int = 0
    @JvmField @BindInt(R.integer.integer_18) var mInteger18: Int = 0

    private var isLoading = false
    private var isCurrentUserProfile = false
    private var isProfileLoaded = false

    private var transcriptEnabled: Boolean? = null
    private var profileUser: User? = null

    private var mTaxonomyEndpointKey: String? = null
    private var errorMessage: String? = null

    // Dialogs
    private var optionsDialog: ProfileOptionsBottomSheetDialog? = null
    private var addSkillsDialog: AddSkillsPassportBottomSheetDialog? = null

    private var transcriptFile: File? = null
    private var fileName: String = ""

    private fun setupClcAndManager() {
        val ctx = appContext
        isConnected = SystemUtil.hasInternetConnection(ctx)
        
        // CLC Configuration
        if (CustomTabConfigUtil.isProfileItemVisible(organization, "clcOverview")) {
            profileV5Presenter.fetchLearningHours()
            clClcHourWrapper.visibility = View.VISIBLE
            // Learning hours are fetched whenever the CLC item is visible. CLC data is fetched
            // only when the organization's CLC is active and a profile user exists.
            if (organization?.isClcActive.isTrue()) {
                profileUser?.let { profileV5Presenter.fetchClcData(it.uid, isConnected) }
            }
        } else {
            clClcHourWrapper.visibility = View.GONE
        }

        // Handle transcript file creation for API < 29
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                // The transcript file is prepared in the app's external Downloads folder only
                // below API 29. transcriptFile is assigned before createNewFile, so it stays set
                // even when creation throws; that failure is only logged.
                val file = File(activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                transcriptFile = file
                if (!file.exists()) file.createNewFile()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Error while creating file: {${e.message}}")
            }
        }

        // Add custom tabs
        setupTabs()

        if (LaunchDarklyManager.isManagerDashboardEnabled(appContext, user)) {
            myOrgManagerList.layoutManager = WrapContentLinearLayoutManager(appContext)
            // The adapter needs both users. If either is missing, a null adapter is set,
            // setListener becomes a no-op, and the section is still made visible.
            managerListAdapter = if (profileUser != null && user != null) ManagerListAdapter(appContext, ArrayList(), profileUser!!, user!!) else null
            myOrgManagerList.adapter = managerListAdapter
            managerListAdapter?.setListener(managerListAdapterListener)
            myOrgProfileSection.visibility = View.VISIBLE
            profileUser?.let { profileV5Presenter.fetchUserProfileById(it.id) }
        } else {
            myOrgProfileSection.visibility = View.GONE
        }
    }

    private fun reloadDefaultTabs() {
        setupDefaultTabs()
    }

    private fun showFollowingInfo() {
        ivNoSmartCardPlaceholder.visibility = View.VISIBLE
        tvNoSmartCardLabel.visibility = View.VISIBLE
        tvNoSmartCardMessage.visibility = View.VISIBLE
        profileUser?.let {
            // Without a profile user the message text is left unchanged.
            tvNoSmartCardMessage.text = String.format(stringNoSmartCardMessage, it.name)
        }
    }

    private fun updateFollowButton() {
        // Without a profile user the follow controls are left as they are.
        val user = profileUser ?: return
        val bgBtn = if (user.following) drawableFollowing
        else DrawableUtil.getTintedDrawable(appContext, R.drawable.button_follow_background, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(appContext, this.user?.organizationId ?: 0)))
        btnHeaderFollowUnfollow.background = bgBtn
        btnHeaderFollowUnfollow.text = if (user.following) followingLabel else followLabel
        btnHeaderFollowUnfollow.setTextColor(if (user.following) mBlackColor else mWhiteColor)
        // The header button is shown only while not following. Once following, it is hidden and
        // the header following icon takes its place.
        btnHeaderFollowUnfollow.visibility = if (user.following) View.GONE else View.VISIBLE
        this.user?.let {
            ActionBarUtil.setColoredIcon(appContext, if (user.following) drawableFollowingIcon else drawableFollowIcon, ivToolbarFollowUnfollow, it.organizationId)
        }
        if (user.following) {
            setViewVisibility(ivProfileHeaderFollowing, View.VISIBLE)
            ActionBarUtil.setColoredIcon(appContext, drawableFollowingIcon, ivProfileHeaderFollowing, this.user?.organizationId ?: 0)
        } else {
            setViewVisibility(ivProfileHeaderFollowing, View.GONE)
        }
    }

    private fun setupDefaultTabs() {
        // A new, empty adapter is built on each call. Reloading the defaults drops any sections
        // that were shown before.
        setupContentAdapter()
        val configs = ArrayList<CustomTabConfig>()
        // Default tab order: smartbite, pathways, videos, pitches, journey.
        configs.add(CustomTabConfig().apply { type = "smartbite" })
        configs.add(CustomTabConfig().apply { type = "pathways" })
        configs.add(CustomTabConfig().apply { type = "videos" })
        configs.add(CustomTabConfig().apply { type = "pitches" })
        configs.add(CustomTabConfig().apply { type = "journey" })
        customTabConfigs = configs
        populateTabContent()
    }

    private fun updateTitleView() {
        // With no profile user the credentials are requested for id 0.
        profileV5Presenter.fetchUserSkillsPassportCredentials(profileUser?.id ?: 0, null, 0, 0)
        addSkillsPassport.setTextColor(PresentationUtility.getOrgPrimaryColorForTV(appContext, this.user?.organizationId ?: 0))
        // The add-skills action appears only when the signed-in user and the profile user are the
        // same.
        if (!EdDataUtility.isSameUser(this.user, profileUser)) {
            addSkillsPassport.visibility = View.GONE
        } else {
            addSkillsPassport.visibility = View.VISIBLE
        }
    }

    private fun loadTopicsByIds(topics: List<Topic>?) {
        if (topics.isNotNullOrEmpty()) {
            val ids = ArrayList<String>()
            for (t in topics!!) {
                ids.add(t.topicId)
            }
            if (ids.isNotEmpty()) {
                profileV5Presenter.fetchTranslatedTopics(mTaxonomyEndpointKey, errorMessage, ids)
            }
        }
    }

    /**
     * Accepts a null view. Any exception is logged and swallowed, so one failing view does not
     * stop the remaining layout updates.
     */
    private fun setViewVisibility(view: View?, visibility: Int) {
        try {
            view?.let { it.visibility = visibility }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleViewVisibility %s", e.message)
        }
    }

    private fun navigateToInterestScreen() {
        OnBoardingNavigator.openSkills(appContext, false, "from_profile", false, user)
    }

    private fun applyProfileLayout() {
        if (isCurrentUserProfile) {
            setViewVisibility(ivProfileThreeDotMenuToolbar, View.GONE)
            setViewVisibility(cardLearningGoals, View.GONE)
            setViewVisibility(ivToolbarFollowUnfollow, View.VISIBLE)
            setViewVisibility(myOrgProfileSection, View.GONE)
        } else {
            setViewVisibility(ivProfileThreeDotMenuToolbar, View.VISIBLE)
            setViewVisibility(tvUserScoreTitle, View.VISIBLE)
            setViewVisibility(tvUserScore, View.VISIBLE)
            setViewVisibility(cardLearningGoals, View.VISIBLE)
            setViewVisibility(ivToolbarFollowUnfollow, View.GONE)
            setViewVisibility(ivProfileHeaderFollowing, View.GONE)
        }
        // The follow button always starts hidden here; updateFollowButton decides whether to show
        // it.
        setViewVisibility(btnHeaderFollowUnfollow, View.GONE)
        // Hyphens act as placeholders until real values arrive. The CLC seek bar starts at 0 and
        // is disabled.
        tvUserScore.text = stringHyphen
        tvFollowerCount.text = stringHyphen
        tvFollowingCount.text = stringHyphen
        tvLearningGoalTarget.text = String.format(stringTargetClc, stringHyphen)
        seekBarClcHours.progress = 0
        seekBarClcHours.isEnabled = false
        tvSkillPassportTitle.setTextSize(mInteger22.toFloat())
        tvSkillPassportTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        myOrganizationHeaderTitle.setTextSize(mInteger18.toFloat())
        myOrganizationHeaderTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // Follower and following counts need both the organization's stat config and follow not
        // being disabled for the signed-in user.
        groupUserFollower.visibility = if (CustomTabConfigUtil.isMeTabStatItemVisible(organization, "followers") && !UserPermissionUtil.isUserFollowDisabled(user)) View.VISIBLE else View.GONE
        groupUserFollowing.visibility = if (CustomTabConfigUtil.isMeTabStatItemVisible(organization, "following") && !UserPermissionUtil.isUserFollowDisabled(user)) View.VISIBLE else View.GONE
        // The score is never shown on the user's own profile.
        groupUserScore.visibility = if (CustomTabConfigUtil.isProfileItemVisible(organization, "profileScore") && !isCurrentUserProfile) View.VISIBLE else View.GONE
    }

    private fun hideFollowingInfo() {
        ivNoSmartCardPlaceholder.visibility = View.GONE
        tvNoSmartCardLabel.visibility = View.GONE
        tvNoSmartCardMessage.visibility = View.GONE
    }

    private fun postSmartBiteUpdate(smartBiteScore: SmartBiteScore?) {
        val event = UpdateSmartBiteScoreEvent()
        event.smartBiteScore = smartBiteScore
        EventBus.getDefault().n(event)
    }

    private fun hideTopicViews() {
        setViewVisibility(tvTopicsLabel, View.GONE)
        setViewVisibility(rvTopicsList, View.GONE)
    }

    private fun showTopics(topics: List<Topic>?, label: String?) {
        // A non-null but empty list still shows the label and an empty chip row. Only null
        // switches to the empty state, and only on another user's profile.
        if (topics != null) {
            setViewVisibility(learningGoalEmptyView, View.GONE)
            setViewVisibility(tvTopicsLabel, View.VISIBLE)
            setViewVisibility(rvTopicsList, View.VISIBLE)
            tvTopicsLabel.text = label
            rvTopicsList.layoutManager = WrapContentLinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false)
            val adapter = TopicsChipViewAdapter(appContext, topics)
            rvTopicsList.adapter = adapter
            adapter.setListener(topicsChipViewAdapterListener)
        } else {
            hideTopicViews()
            if (!isCurrentUserProfile) {
                myLearningGoalsTextView.text = stringMyLearningGoals
                setViewVisibility(learningGoalEmptyView, View.VISIBLE)
            }
        }
    }

    private fun applyDrawableTints() {
        drawableFollowIcon = DrawableUtil.getCustomColorFilterDrawable(drawableFollowIcon, ActionBarUtil.getIconColor(appContext, null, user?.organizationId ?: 0))
        drawableFollowingIcon = DrawableUtil.getCustomColorFilterDrawable(drawableFollowingIcon, ActionBarUtil.getIconColor(appContext, null, user?.organizationId ?: 0))
        // Back and menu icons are tinted only outside dark theme. Follow icons are tinted in both
        // themes.
        if (!ThemeHelper.isDarkThemeEnabled(appContext)) {
            drawableBackIcon = DrawableUtil.getCustomColorFilterDrawable(drawableBackIcon, ActionBarUtil.getIconColor(appContext, null, user?.organizationId ?: 0))
            drawableThreeDotMenu = DrawableUtil.getCustomColorFilterDrawable(drawableThreeDotMenu, ActionBarUtil.getIconColor(appContext, null, user?.organizationId ?: 0))
        }
        ivToolbarBackArrow.setImageDrawable(drawableBackIcon)
        ivHeaderBackArrow.setImageDrawable(drawableBackIcon)
        ivProfileThreeDotMenuToolbar.setImageDrawable(drawableThreeDotMenu)
        ivProfileHeaderFollowing.setImageDrawable(drawableFollowingIcon)
        tvSeekBarThumbLabel.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private fun setupContentAdapter() {
        val layoutManager = WrapContentLinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.canScrollVertically()
        rvHorizontalCarousel.layoutManager = layoutManager
        // An empty list is passed here; sections arrive later through appendContentList. The
        // current user's own profile uses "public_profile_page", any other profile uses
        // "profile_screen_type".
        contentAdapter = ProfileContentAdapter(requireActivity(), rvHorizontalCarousel, ArrayList(), if (isCurrentUserProfile) "public_profile_page" else "profile_screen_type", user)
        contentAdapter?.setOnItemClickListener(carouselOnItemClickListener)
        contentAdapter?.setMiniCardListener(miniCardListener)
        rvHorizontalCarousel.adapter = contentAdapter
    }

    private fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(coordinatorLayout, appContext, user?.organizationId ?: 0)
    }

    private fun isMiniCardPlaybackActive(event: MediaCardEventForMiniCards?): Boolean {
        val state = event?.mediaState
        if (state != null) {
            // Only the three MINICARD states count as minicard playback. A null event or a null
            // state returns false.
            return state === Media.MediaState.MINICARD_PAUSED || state === Media.MediaState.MINICARD_STARTED || state === Media.MediaState.MINICARD_ENDED
        }
        return false
    }

    private fun populateTabContent() {
        try {
            val sectionList = ArrayList<MeTabContentList>()
            customTabConfigs?.forEach { config ->
                val type = config.type
                // Configs with a null type are skipped, and so is every config while user is null.
                // Unknown types add nothing. Each section keeps its config's type string, and the
                // sections follow the order of customTabConfigs.
                if (type != null && user != null) {
                    when (type) {
                        "smartbite" -> addTabSection(sectionList, "smartbite", config)
                        "journey" -> addTabSection(sectionList, "journey", config)
                        "completed" -> addTabSection(sectionList, "completed", config)
                        "team_shared" -> addTabSection(sectionList, "team_shared", config)
                        "shared" -> addTabSection(sectionList, "shared", config)
                        "videos" -> addTabSection(sectionList, "videos", config)
                        "pitches" -> addTabSection(sectionList, "pitches", config)
                        "private" -> addTabSection(sectionList, "private", config)
                        "dismissed" -> addTabSection(sectionList, "dismissed", config)
                        "pathways" -> addTabSection(sectionList, "pathways", config)
                    }
                }
            }
            // Every section is appended in its loading state before loadMeTabContent starts, so
            // each tab shows a placeholder first.
            contentAdapter?.appendContentList(sectionList)
            loadMeTabContent()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception Caught on showProgressOnSections method ==>> %s", e.message)
        }
    }

    private fun addTabSection(collectionList: MutableList<MeTabContentList>, type: String, customTabConfig: CustomTabConfig) {
        val section = MeTabContentList()
        section.type = type
        section.isLoading = true
        section.languages = customTabConfig.languages
        collectionList.add(section)
    }

    private fun loadMeTabContent() {
        try {
            customTabConfigs?.let { configs ->
                val currentTabIndexHolder = intArrayOf(-1)
                val selectedTabLoadedHolder = booleanArrayOf(false)
                Observable.K1(configs)
                    .M4(Schedulers.e())
                    .Y2(Schedulers.e())
                    .H4(LoadMeTabContentItemSubscriber(currentTabIndexHolder, selectedTabLoadedHolder, configs, this))
                // The one-element arrays let LoadMeTabContentItemSubscriber write the current tab
                // index and the selected-tab-loaded flag back to this method. The flag is read as
                // soon as the subscribe call returns, and stopRefreshing runs whether or not the
                // flag was set.
                if (customTabConfigs != null && selectedTabLoadedHolder[0]) {
                    resetLoadingState()
                }
                stopRefreshing()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception Caught in loadMeTabContentItem ==>> " + e.message)
        }
    }

    private fun updateCardInCache(card: Card?) {
        // Falls back to uid 0 when no user is set.
        sessionManagerService?.fetchCardProgress(UpdateCardInCacheSubscriber(), card, user?.uid ?: 0)
    }
}
