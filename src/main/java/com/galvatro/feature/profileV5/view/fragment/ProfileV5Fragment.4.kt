package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.view.UserData
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import java.io.File
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Profile screen built on the V5 layout. It shows the header, follow controls, topics and
 * transcript download. It also reacts to the collapsing app bar offset through
 * AppBarLayout.OnOffsetChangedListener.
 */
class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView,
    AppBarLayout.OnOffsetChangedListener {
    private var managerListAdapter: ManagerListAdapter? = null
    private var hasJobTitle: Boolean = false
    private var transcriptEnabled: Boolean? = null
    lateinit var appContext: Context
    private var listener: ProfileV5Listener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var isConnected: Boolean = false
    private var currentPage: Int = 0
    private var contentAdapter: ProfileContentAdapter? = null

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindView(R.id.group_profileV5Header_userScore)
    lateinit var mGroupUserScore: Group

    @BindView(R.id.view_profileV5Header_divider)
    lateinit var mHeaderDivider: View

    @BindView(R.id.iv_profileV5Header_bannerBlurImage)
    lateinit var mIvBannerBlurImage: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_bannerImage)
    lateinit var mIvBannerImage: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_backArrow)
    lateinit var mIvHeaderBackArrow: AppCompatImageView

    @BindString(R.string.learning_skills)
    lateinit var mStringSkills: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String

    @BindString(R.string.profile_learning_goals_hrs_target_value)
    lateinit var mStringTargetClc: String

    @BindString(R.string.unfollow_confirmation_message)
    lateinit var mStringUnfollowUserConfirmation: String

    @BindString(R.string.view_all_label)
    lateinit var mStringViewAll: String

    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.transcript_successfully_generated_message)
    lateinit var mTranscriptSuccessfullyGeneratedMessage: String

    private var isDownloading: Boolean = false
    private var isCurrentUserProfile: Boolean = false
    private var profileUser: User? = null
    private var isFollowingUpdated: Boolean = false
    private var logoUrl: String? = null
    private var profileOptionsBottomSheetDialog: ProfileOptionsBottomSheetDialog? = null
    private var addSkillsPassportBottomSheetDialog: AddSkillsPassportBottomSheetDialog? = null
    private var skillsPassportCredential: SkillsPassportCredentialModel? = null
    private var transcriptFile: File? = null
    /**
     * Starts at -1, so the first loadProfile call always goes through the cached-user path.
     */
    private var currentTabIndex: Int = -1
    private var pageLimit: Int = 10
    private var appBarState: State = State.IDLE
    private var fileName: String = ""

    /**
     * App bar states. updateProfileBasicDetailUi resets the state to IDLE after every rebind.
     */
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private fun loadProfile() {
        isConnected = SystemUtil.hasInternetConnection(appContext)
        // Fetches straight away only when the index is positive and the device is online.
        // Otherwise the cached user is shown first, and the fetch still runs on both cache success
        // and cache error, so the network refresh is never skipped.
        if (currentTabIndex > 0 && isConnected) {
            profileV5Presenter.fetchUser(currentTabIndex, true)
        } else {
            // Fall back to the cached user before fetching
            sessionManagerService?.fetchByGroup(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    // The fetch starts before the cached user is drawn, so the cached data fills
                    // the screen while the request is in flight.
                    profileV5Presenter.fetchUser(currentTabIndex, true)
                    updateUserViews(user)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Not able to get User from cache ==>> %s", error.message)
                    }
                    profileV5Presenter.fetchUser(currentTabIndex, true)
                }
            }, currentTabIndex)
        }
    }

    private fun updateProfileBasicDetailUi(user: User?) {
        if (user != null) {
            tvUserName.text = user.name
            // The colour comes from the fragment's own user, not the parameter, and organization
            // id 0 is used when that user is null.
            tvToolbarUserName.setTextColor(ActionBarUtil.getHeaderTextColor(appContext, null, this.user?.organizationId ?: 0))
            tvToolbarUserName.text = user.name
            val showUserJob = LaunchDarklyManager.isShowUserJob(appContext, this.user)
            // True only when the flag allows it and the profile has a non-blank job title. In
            // every other case both designation views are hidden.
            hasJobTitle = if (showUserJob
                && user.profile != null
                && PresentationUtility.hasText(user.profile.jobTitle)) {
                setViewVisibility(tvDesignation, View.VISIBLE)
                tvDesignation.text = user.profile.jobTitle
                setViewVisibility(tvToolbarUserDesignation, View.VISIBLE)
                tvToolbarUserDesignation.setTextColor(
                    ActionBarUtil.getHeaderTextColor(
                        appContext,
                        null, this.user?.organizationId ?: 0
                    )
                )
                tvToolbarUserDesignation.text = user.profile.jobTitle
                true
            } else {
                setViewVisibility(tvDesignation, View.GONE)
                setViewVisibility(tvToolbarUserDesignation, View.GONE)
                false
            }

            if (PresentationUtility.hasText(user.bio)) {
                setViewVisibility(tvBio, View.VISIBLE)
                tvBio.text = user.bio
            } else {
                setViewVisibility(tvBio, View.GONE)
            }

            // This is a var because tempPicture may replace it below. The click listener captures
            // it, so the enlarged picture always matches the loaded one.
            var profilePictureUrl = ImageUtil.getUserLargeImageUrl(user)

            profileUser?.apply {
                // The comparison uses the server URL from getUserLargeImageUrl, before any
                // tempPicture override. The image fields are copied and the status fetched only
                // for another user's profile whose image has changed.
                if (!ImageUtil.getUserLargeImageUrl(this).equals(profilePictureUrl) && !this@ProfileV5Fragment.isCurrentUserProfile) {
                    avatarimages = user.avatarimages
                    photo = user.photo
                    coverimages = user.coverimages;
                    picture = user.picture
                    sessionManagerService?.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(value: Boolean) {
                            // Nothing to update on the screen
                        }

                        override fun onError(error: Throwable) {
                            // Nothing to update on the screen
                        }
                    }, profileUser)
                }
            }

            // A pending temporary picture wins over the stored URL for display only. The user
            // model is not changed here.
            if (user.tempPicture.isNotNullOrEmpty()) {
                profilePictureUrl = user.tempPicture
            }

            ImageUtil.getInstance().loadImage(appContext, profilePictureUrl, ivUserImage, true, this.user)
            ImageUtil.getInstance().loadImage(appContext, profilePictureUrl, ivToolbarUserImage, true, this.user)

            ivUserImage.setOnClickListener {
                ImageUtil.getInstance().showProfilePicture(appContext, profilePictureUrl,
                    user.name, user, true, false)
            }

            val coverImageUrl = ImageUtil.getUserMediumImageUrl(user)
            // With no medium image URL, both the banner and its blurred copy fall back to the
            // default banner drawable.
            if (null != coverImageUrl) {
                ImageUtil.getInstance().loadImage(activity, coverImageUrl, mIvBannerImage, false, this.user)
                ImageUtil.getInstance().loadBlurredImage(activity, coverImageUrl, mIvBannerBlurImage, this.user)
            } else {
                ImageUtil.getInstance().loadPlaceholderImage(activity,
                    R.drawable.default_banner_user_image, mIvBannerImage, false)
                ImageUtil.getInstance().loadPlaceholderImage(activity,
                    R.drawable.default_banner_user_image, mIvBannerBlurImage, false)
            }
            setFollowersCount(user.followersCount)
            setFollowingCount(user.followingCount)

            // With no fragment user, this evaluates to false and topics stay eligible. Your own
            // profile checks the "expertise" stat item and requires custom onboarding to be off.
            // Another user's profile checks only the "interest" item.
            val expertiseOrInterestHidden = this.user?.let {
                if (isCurrentUserProfile) {
                    if (CustomTabConfigUtil.isMeTabStatItemVisible(organization, "expertise") &&
                        !(PresentationUtility.isCustomOnBoardingEnabled(organization?.hostName,
                            it.organizationId, appContext))) {
                        false
                    } else {
                        hideTopicViews()
                        true
                    }
                } else {
                    if (!CustomTabConfigUtil.isMeTabStatItemVisible(organization, "interest")) {
                        hideTopicViews()
                        true
                    } else {
                        false
                    }
                }
            } ?: false

            if (isCurrentUserProfile) {
                setViewVisibility(tvProfileSuspendedLabel, if (user.isSuspended) View.VISIBLE else View.GONE)
                // Follow controls, follower/following groups and the bio divider are hidden for a
                // reporting manager or a suspended user.
                if ((!UserPermissionUtil.isReportingManager(this.user)) && (!user.isSuspended)) {
                    updateFollowButton()
                } else {
                    setViewVisibility(btnHeaderFollowUnfollow, View.GONE)
                    setViewVisibility(ivToolbarFollowUnfollow, View.GONE)
                    setViewVisibility(ivProfileHeaderFollowing, View.GONE)
                    setViewVisibility(groupUserFollower, View.GONE)
                    setViewVisibility(groupUserFollowing, View.GONE)
                    setViewVisibility(bioDivider, View.GONE)
                }
                if (!expertiseOrInterestHidden) {
                    // Your own profile lists expert topics, while another user's profile lists
                    // learning topics.
                    user.profile?.let { loadTopicsByIds(it.expertTopics) }
                } else {
                    hideTopicViews()
                }
            } else {
                if (!expertiseOrInterestHidden) {
                    user.profile?.let { loadTopicsByIds(it.learningTopics) }
                } else {
                    hideTopicViews()
                }
            }
            applyAppBarState(State.IDLE)
        }
    }

    /**
     * Callback when user is updated
     */
    private fun onUserUpdated(userUpdateEvent: UserUpdateEvent) {
        // The updated user is pushed into both adapters, so card authors and the manager list show
        // the new details without a reload.
        loadProfileData()
        contentAdapter?.updateCardAuthor(userUpdateEvent.user)
        managerListAdapter?.replaceSecondUser(userUpdateEvent.user)
    }

    private fun updateSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        smartBiteScore?.apply {
            // A null score leaves the label unchanged, but null is still passed on to
            // postSmartBiteUpdate.
            tvUserScore.text = smartbitesScore.toString()
        }
        postSmartBiteUpdate(smartBiteScore)
    }

    private fun createTranscriptFile() {
        try {
            // The file lives in the app-specific external Downloads directory. A file that already
            // exists is reused, not recreated.
            transcriptFile = File(this.activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                fileName
            )
            if (!transcriptFile?.exists()!!) {
                transcriptFile?.createNewFile()
            }
            // Runs only when creation succeeded. Any failure is logged, and only when enableFlag
            // is set.
            sendTranscriptFile()
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Error while creating file: {" + exception.message + "}")
        }
    }

    /**
     * The unused index keeps this signature compatible with DialogInterface.OnClickListener.
     */
    private fun dismissDialog(dialogInterface: DialogInterface, index: Int) {
        dialogInterface.dismiss()
    }

    /**
     * Set Number of Followers
     *
     * @param count number of Followers
     */
    private fun setFollowersCount(count: Int?) {
        tvFollowerCount.text = count.toString()
    }

    private fun resetLoadingState() {
        stopRefreshing()
        isDownloading = false
        isConnected = false
    }

    /**
     * Set Number of Following
     *
     * @param count number of Following
     */
    private fun setFollowingCount(count: Int?) {
        tvFollowingCount.text = count.toString()
    }

    private fun removeCard(cardId: String) {
        contentAdapter?.removeItem(cardId)
    }

    private fun stopRefreshing() {
        // This guard lets the method run before view binding has happened without throwing on the
        // lateinit field.
        if (this::mSwipeRefreshLayout.isInitialized && mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * This method updates all user details locally from current user
     *
     * @param user current user
     */
    private fun mergeUserData(user: User?) {
        user?.let {
            profileUser?.apply {
                // Counts and team id are overwritten only when positive. For example, an incoming
                // followersCount of 0 with a stored 12 keeps 12. A null profile or cover keeps the
                // old value, while bio is always replaced, even with null.
                followersCount = if (user.followersCount > 0) user.followersCount else followersCount
                followingCount = if (user.followingCount > 0) user.followingCount else followingCount
                defaultTeamId = if (user.defaultTeamId > 0) user.defaultTeamId else defaultTeamId
                profile = user.profile ?: profile
                bio = user.bio
                coverimages = user.coverimages ?: coverimages
            }
            updateProfileBasicDetailUi(user)
            // This saves the fragment's user, not the merged profileUser.
            UserData.getInstance().saveUser(sessionManagerService, this.user)
        }
    }

    override fun showDownloadError() {
        showErrorMessage(mStringSomethingWentWrong)
    }

    fun assignCard(card: Card) {
        // A missing user is sent as uid 0.
        assignmentPresenter.assignCard(card, this.user?.uid ?: 0, appContext)
    }

    override fun showError(errorMessage: String?) {
        showErrorMessage(errorMessage)
    }

    fun downloadTranscriptForQ() {
        try {
            // With no transcript file, the generic error is shown instead. The snackbar appears as
            // soon as the download is requested, not when it finishes.
            transcriptFile?.let {
                if (!SystemUtil.hasInternetConnection(appContext)) {
                    showNoInternetSnackBar()
                } else {
                    profileV5Presenter.downloadTranscript(it.absolutePath)
                    SnackBarUtil.showSnackBar(appContext, coordinatorLayout, mDownloadingTranscriptMessage)
                }
            } ?: showErrorMessage(mStringSomethingWentWrong)
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in downloadTranscriptForQ ==>> %s", exception.message)
            }
        }
    }
}
