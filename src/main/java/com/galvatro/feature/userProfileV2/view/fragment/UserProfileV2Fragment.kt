/*
 * Runs the profile screen's header for either the signed-in user or another user, chosen by the
 * host's user id. The host activity hands over the user, organization, session and profile id in
 * onCreate. Then onActivityCreated injects dependencies, attaches the presenter, builds the tabs
 * and starts loading, and the presenter's callbacks fill the header. Follow state lives in
 * isFollowing and profileUser. Transcript actions go through pendingAction and transcriptFile: a
 * request fetches the file into the cache once, and the waiting share, open or download runs when
 * the stream arrives.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserEngagementStatistics
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2Presenter
import com.galvatro.feature.userProfileV2.view.UserProfileV2Listener
import com.galvatro.feature.userProfileV2.view.UserProfileV2View
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2CarouselPageAdapter
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ImageUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import de.greenrobot.event.EventBus
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import timber.log.Timber

/**
 * The profile screen's host fragment: the header (name, designation, bio, images, score and
 * follow counts, follow/unfollow), the tabs below it and the learning transcript actions of the
 * three-dot menu. Views, colours, drawables and strings are bound by
 * UserProfileV2Fragment_ViewBinding; the presenter reports through UserProfileV2View.
 */
class UserProfileV2Fragment : LoadDataFragment(), UserProfileV2View,
    UserProfileV2OptionsBottomSheetDialog.ProfileOptionsBottomSheetDialogListener {

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mUserProfileV2Presenter: UserProfileV2Presenter

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * These view, colour, drawable and string fields are filled by ButterKnife.bind in
     * onCreateView, so none may be read before onCreateView has run.
     */
    lateinit var mAppBarLayout: AppBarLayout
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var mToolbar: Toolbar
    lateinit var mTvUserName: AppCompatTextView
    lateinit var mTvDesignation: AppCompatTextView
    lateinit var mTvBio: AppCompatTextView
    lateinit var mIvUserImage: AppCompatImageView
    lateinit var mIvBannerImage: AppCompatImageView
    lateinit var mIvBannerBlurImage: AppCompatImageView
    lateinit var mIvToolbarUserImage: AppCompatImageView
    lateinit var mTvToolbarUserName: AppCompatTextView
    lateinit var mTvToolbarUserDesignation: AppCompatTextView
    lateinit var mTvUserScore: AppCompatTextView
    lateinit var mTvUserScoreTitle: AppCompatTextView
    lateinit var mTvFollowingCount: AppCompatTextView
    lateinit var mTvFollowerCount: AppCompatTextView
    lateinit var mTvViewDetail: AppCompatTextView
    lateinit var mSkillCoinsBtn: AppCompatButton
    lateinit var mUserProfileTabV2Layout: TabLayout
    lateinit var mUserProfileTabV2ViewPager: ViewPager
    lateinit var mUserProfileTabV2EmptyContainer: ConstraintLayout
    lateinit var mIvProfileThreeDotMenuToolbar: AppCompatImageView
    lateinit var mTvProfileSuspendedLabel: AppCompatTextView
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton
    lateinit var mIvToolbarFollowUnfollow: AppCompatImageView
    lateinit var mViewHeaderToolbar: View
    lateinit var mIvToolbarBackArrow: AppCompatImageView
    lateinit var mIvHeaderBackArrow: AppCompatImageView
    lateinit var mCoordinatorLayout: CoordinatorLayout
    lateinit var mGroupUserScore: Group
    lateinit var mGroupUserFollowing: Group
    lateinit var mGroupUserFollower: Group
    lateinit var mIvProfileHeaderFollowing: AppCompatImageView
    lateinit var mUserRoleShield: AppCompatImageView
    lateinit var mUserRoleAdmin: AppCompatImageView
    lateinit var mUserRoleMember: AppCompatImageView
    lateinit var mUserRoleStar: AppCompatImageView
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    lateinit var mCustomSnackBarContainer: View
    @JvmField
    var mWhiteColor: Int = 0
    @JvmField
    var mTextPrimaryColor: Int = 0
    lateinit var mDrawableFollow: Drawable
    lateinit var mDrawableFollowing: Drawable
    lateinit var mDrawableFollowIcon: Drawable
    lateinit var mDrawableFollowingIcon: Drawable
    lateinit var mDrawableThreeDotMenu: Drawable
    lateinit var mDrawableBackIcon: Drawable
    @JvmField
    var mInteger22: Int = 0
    @JvmField
    var mInteger18: Int = 0
    lateinit var mFollowLabel: String
    lateinit var mFollowingLabel: String
    lateinit var mPathwayBadgesStr: String
    lateinit var mUnlockBadgesTitle: String
    lateinit var mStringHour: String
    lateinit var mStringMinute: String
    lateinit var mStringTargetClc: String
    lateinit var mStringViewAll: String
    lateinit var mCertificatesHeaderStr: String
    lateinit var mEmptyCertificatesMessage: String
    lateinit var mAddCertificatesStr: String
    lateinit var mCardSuccessfullyPromoted: String
    lateinit var mCardSuccessfullyUnPromoted: String
    lateinit var mStringHyphen: String
    lateinit var mStringSkills: String
    lateinit var mCuratorChannelContentSuccessfulMessage: String
    lateinit var mOk: String
    lateinit var mStringUnfollowUserConfirmation: String
    lateinit var mStringUnfollowLabel: String
    lateinit var mStringCancel: String
    lateinit var mStringSomethingWentWrong: String
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String
    lateinit var mDismissAssignmentSuccessMessage: String
    lateinit var mStringNoSmartCardMessage: String
    lateinit var mContentNotExitsMsg: String
    lateinit var mOopsLabel: String
    lateinit var mOkayLabel: String
    lateinit var mStringDownloadingStarted: String
    lateinit var mStringDownloadTransciptNotSupported: String
    lateinit var mStringNoPDFSupportApp: String
    lateinit var mPermissionDeniedMessage: String
    lateinit var mExternalStoragePermissionDeniedMsg: String
    lateinit var mCancelMsg: String
    lateinit var mGrant: String
    lateinit var mStringTranscriptOpenWith: String
    lateinit var mStringShareWith: String
    lateinit var mUnableDownloadTranscript: String
    lateinit var mPleaseCheckYourInternetConnectionAndTryAgain: String
    lateinit var mAssignedCardSuccessMessage: String
    lateinit var mSharedCardSuccessMessage: String
    lateinit var mOtherString: String
    lateinit var mYouString: String
    lateinit var mPublicProfileMsg: String
    lateinit var mProfilePointScoreMsg: String
    lateinit var mTranscriptSuccessfullyGeneratedMessage: String
    lateinit var mRequestForTranscriptAfterSometimeMessage: String

    /**
     * Non-null only when the host activity implements UserProfileV2Listener; otherwise the tab
     * selection and navigation calls that use it do nothing.
     */
    private var listener: UserProfileV2Listener? = null
    private var unbinder: Unbinder? = null
    private var currentUser: User? = null
    /**
     * The user last shown in the header; null until the first successful load, and the follow and
     * view-detail actions depend on it.
     */
    private var profileUser: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Stays 0 unless the host supplies an id; 0 or less is treated as the signed-in user's own
     * profile.
     */
    private var profileUserId: Int = 0
    /**
     * Mirrors profileUser.following and is flipped locally by onLoadComplete after a follow
     * request.
     */
    private var isFollowing: Boolean = false
    private var pagerAdapter: UserProfileV2CarouselPageAdapter? = null
    private var optionsDialog: UserProfileV2OptionsBottomSheetDialog? = null
    /**
     * The cached transcript; once set, later share, open or download requests reuse it without
     * fetching again.
     */
    private var transcriptFile: File? = null

    /**
     * The transcript action waiting for the file or for a permission: "share", "download" or
     * "open". The host activity resumes it after a permission or activity result.
     */
    var pendingAction: String? = null

    /**
     * Host data is read here, before any view exists, so that setupTabs and isOwnProfile can rely
     * on it later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = activity
        if (host is UserProfileV2Listener) {
            listener = host
            currentUser = host.getUser()
            organization = host.getOrganization()
            sessionManager = host.getSessionManager()
            profileUserId = host.getUserId()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_profile_v2, container, false)
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to come first: the presenter is lateinit and attachView, refresh and
        // loadProfile all use it.
        getComponent(UserProfileV2Component::class.java).injectProfileFragment(this)
        mUserProfileV2Presenter.attachView(this)
        // Pull-to-refresh reloads both the header details and the score.
        mSwipeRefreshLayout.setOnRefreshListener { loadProfile() }
        // Tabs are set up before loading so that bindHeader's pagerAdapter.setUser reaches an
        // existing adapter.
        setupTabs()
        loadProfile()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing before unbinding keeps presenter callbacks from arriving once the views
        // are released.
        mUserProfileV2Presenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * A profile id of 0 or less means the signed-in user's own profile.
     */
    private fun isOwnProfile(): Boolean {
        // With profileUserId 0, or equal to the signed-in user's id, the profile is the user's
        // own; for example, profile id 9 with current id 7 gives false.
        return profileUserId <= 0 || profileUserId == currentUser?.id
    }

    /**
     * Falls back to the signed-in user's id; for example, profileUserId 0 with current id 42 gives
     * 42, and 0 if there is no current user.
     */
    private fun profileId(): Int {
        return if (profileUserId > 0) profileUserId else currentUser?.id ?: 0
    }

    private fun loadProfile() {
        mUserProfileV2Presenter.fetchUserBasicDetails(profileId())
        // The third argument tells the presenter whether the load comes from the pull-to-refresh
        // spinner.
        mUserProfileV2Presenter.fetchSmartBiteScore(profileId(), currentUser?.uid ?: 0, mSwipeRefreshLayout.isRefreshing)
    }

    private fun setupTabs() {
        val hostContext = context ?: return
        // The last argument is true when another user's profile is shown.
        pagerAdapter = UserProfileV2CarouselPageAdapter(hostContext, childFragmentManager, organization, currentUser, !isOwnProfile())
        mUserProfileTabV2ViewPager.adapter = pagerAdapter
        mUserProfileTabV2Layout.setupWithViewPager(mUserProfileTabV2ViewPager)
        // The host's tab_type (getProfileId) names the tab to open, e.g. the drawer's bookmarks the learning queue.
        (0 until (pagerAdapter?.count ?: 0)).firstOrNull { pagerAdapter?.getPageTitle(it) == listener?.getProfileId() }
            ?.let { mUserProfileTabV2ViewPager.currentItem = it }
        // When the adapter has no pages, the tab area is replaced by the empty container.
        mUserProfileTabV2EmptyContainer.visibility = if ((pagerAdapter?.count ?: 0) > 0) View.GONE else View.VISIBLE
    }

    private fun bindHeader(user: User) {
        profileUser = user
        // The header's follow state is taken from the loaded user, overwriting any local flip from
        // onLoadComplete.
        isFollowing = user.following
        mTvUserName.text = user.name
        mTvToolbarUserName.text = user.name
        mTvDesignation.text = user.jobTitle
        mTvToolbarUserDesignation.text = user.jobTitle
        mTvBio.text = user.bio
        mTvFollowerCount.text = user.followersCount.toString()
        mTvFollowingCount.text = user.followingCount.toString()
        val avatarUrl = ImageUtil.getUserAvatarUrl(user)
        // The same avatar URL fills both the expanded header image and the collapsed toolbar
        // image.
        ImageUtil.getInstance().loadImage(context, avatarUrl, mIvUserImage, true, currentUser)
        ImageUtil.getInstance().loadImage(context, avatarUrl, mIvToolbarUserImage, true, currentUser)
        // Passes the loaded user on to the tab pages.
        pagerAdapter?.setUser(user)
        updateFollowViews()
    }

    /**
     * Follow controls appear only on someone else's profile.
     */
    private fun updateFollowViews() {
        // All follow controls, including the following badge, are hidden on the user's own
        // profile.
        if (isOwnProfile()) {
            mBtnHeaderFollowUnfollow.visibility = View.GONE
            mIvToolbarFollowUnfollow.visibility = View.GONE
            mIvProfileHeaderFollowing.visibility = View.GONE
            return
        }
        mBtnHeaderFollowUnfollow.visibility = View.VISIBLE
        mIvToolbarFollowUnfollow.visibility = View.VISIBLE
        // The button's text, background, text colour and the toolbar icon all switch together on
        // isFollowing.
        mBtnHeaderFollowUnfollow.text = if (isFollowing) mFollowingLabel else mFollowLabel
        mBtnHeaderFollowUnfollow.background = if (isFollowing) mDrawableFollowing else mDrawableFollow
        mBtnHeaderFollowUnfollow.setTextColor(if (isFollowing) mTextPrimaryColor else mWhiteColor)
        mIvToolbarFollowUnfollow.setImageDrawable(if (isFollowing) mDrawableFollowingIcon else mDrawableFollowIcon)
    }

    private fun stopRefreshing() {
        // Only resets the spinner when it is showing, so calls from non-refresh loads leave it
        // untouched.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun showUser(user: User?) {
        stopRefreshing()
        // A null user leaves the header as it was but still stops the spinner.
        user?.let { bindHeader(it) }
    }

    override fun showUserDetails(user: User?) {
        showUser(user)
    }

    override fun showError(error: String?) {
        stopRefreshing()
        // Falls back to a generic message when the error has no text.
        showMessage(error ?: mStringSomethingWentWrong)
    }

    override fun showErrorMessage(errorMessage: String?) {
        showMessage(errorMessage ?: mStringSomethingWentWrongPleaseTryAgain)
    }

    override fun showErrorDialog(errorMessage: String?) {
        showMessage(errorMessage ?: mStringSomethingWentWrong)
    }

    override fun showFetchError(errorMessage: String?) {
        stopRefreshing()
        showMessage(errorMessage ?: mStringSomethingWentWrong)
    }

    override fun showProgress() {
        showLoading()
    }

    override fun hideProgress() {
        hideLoading()
    }

    /**
     * A follow or unfollow request went through: the state flips and the counts follow it.
     */
    override fun onLoadComplete() {
        hideLoading()
        isFollowing = !isFollowing
        profileUser?.let {
            it.following = isFollowing
            // For example, 10 followers with isFollowing false becomes 11 after the flip to true;
            // an unfollow takes 10 back to 9.
            it.followersCount = it.followersCount + if (isFollowing) 1 else -1
            mTvFollowerCount.text = it.followersCount.toString()
        }
        updateFollowViews()
    }

    /**
     * The learning transcript request was accepted (true) or must be repeated later.
     */
    override fun onActionResult(isSuccess: Boolean?) {
        hideLoading()
        // Any result other than true, including null, shows the message to ask again later.
        showMessage(if (isSuccess == true) mTranscriptSuccessfullyGeneratedMessage else mRequestForTranscriptAfterSometimeMessage)
    }

    override fun showSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        // The score group is only made visible once a score arrives; a null score leaves it as it
        // was.
        smartBiteScore?.let {
            mTvUserScore.text = it.smartbitesScore.toString()
            mGroupUserScore.visibility = View.VISIBLE
        }
    }

    /**
     * Credentials and engagement statistics belong to the skills and dashboard tabs, which load
     * their own; the header has nothing to show for them.
     */
    override fun showCredentials(skillsPassportCredentialModel: SkillsPassportCredentialModel?) {
    }

    /**
     * Left empty for the same reason as showCredentials.
     */
    override fun showEngagementStatistics(userEngagementStatistics: UserEngagementStatistics?) {
    }

    /**
     * The transcript arrives as a stream: it is written to the app's cache and the waiting action
     * runs on it.
     */
    override fun showImageStream(inputStream: InputStream?) {
        hideLoading()
        val hostContext = context
        // Without a stream or an attached context, nothing is written and the unable-to-download
        // message is shown.
        if (inputStream == null || hostContext == null) {
            showMessage(mUnableDownloadTranscript)
            return
        }
        try {
            val file = File(hostContext.cacheDir, TRANSCRIPT_FILE_NAME)
            // Overwrites the cache file; use closes both streams even when the copy throws.
            inputStream.use { input -> file.outputStream().use { output -> input.copyTo(output) } }
            // transcriptFile is set only after a complete copy, so a failed copy leaves earlier
            // state unchanged.
            transcriptFile = file
            // A null or unknown pendingAction stores the file and runs nothing.
            when (pendingAction) {
                ACTION_SHARE -> performShare()
                ACTION_DOWNLOAD -> performDownload()
                ACTION_OPEN -> performOpen()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showImageStream ==>> %s", e.message)
            }
            showMessage(mUnableDownloadTranscript)
        }
    }

    /**
     * Without the file yet, the transcript is requested first and the action waits for it.
     */
    private fun requestTranscript(action: String) {
        // pendingAction is stored before fetching so showImageStream knows which action to run.
        pendingAction = action
        val file = transcriptFile
        // This branch calls an action only with a non-null file, and each action calls back here
        // only with a null file, so the two cannot loop.
        if (file != null && file.exists()) {
            when (action) {
                ACTION_SHARE -> performShare()
                ACTION_DOWNLOAD -> performDownload()
                ACTION_OPEN -> performOpen()
            }
            return
        }
        val hostContext = context ?: return
        showLoading()
        // Fetches into the same cache path that showImageStream writes to.
        mUserProfileV2Presenter.fetchUserTranscript(File(hostContext.cacheDir, TRANSCRIPT_FILE_NAME).absolutePath)
    }

    /**
     * FileProvider.getUriForFile needs a provider declared with the authority packageName +
     * ".provider" whose paths cover the cache directory, or it throws.
     */
    private fun transcriptUri(file: File) =
        FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)

    /**
     * With no file yet, the method returns through requestTranscript and runs again once the
     * stream has been written.
     */
    fun performShare() {
        val file = transcriptFile ?: return requestTranscript(ACTION_SHARE)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = PDF_MIME_TYPE
        intent.putExtra(Intent.EXTRA_STREAM, transcriptUri(file))
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, mStringShareWith))
        pendingAction = null
    }

    fun performOpen() {
        val file = transcriptFile ?: return requestTranscript(ACTION_OPEN)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(transcriptUri(file), PDF_MIME_TYPE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Checks first that some app can view a PDF; otherwise it shows a message instead of
        // starting the chooser.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(Intent.createChooser(intent, mStringTranscriptOpenWith))
        } else {
            showMessage(mStringNoPDFSupportApp)
        }
        // Cleared in both branches, so a later stream arrival does not reopen the file.
        pendingAction = null
    }

    /**
     * The file goes to the host's download directory for this app.
     */
    fun performDownload() {
        val file = transcriptFile ?: return requestTranscript(ACTION_DOWNLOAD)
        val hostContext = context ?: return
        try {
            // The copy keeps the cache file name and replaces an earlier download.
            val target = File(hostContext.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), TRANSCRIPT_FILE_NAME)
            file.copyTo(target, overwrite = true)
            showMessage(mStringDownloadingStarted)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in performDownload ==>> %s", e.message)
            }
            showMessage(mUnableDownloadTranscript)
        }
        // Cleared even after a failed copy, so the action is not repeated automatically.
        pendingAction = null
    }

    /**
     * Called by the host when it returns from a screen the download needed (e.g. storage access).
     */
    fun performDownloadAfterResult() {
        performDownload()
    }

    fun onClickUserScoreTitle() {
        showMessage(mProfilePointScoreMsg)
    }

    fun onClickFollowingCount() {
        // The empty string and the last flag go to the host unchanged; the flag is true when the
        // profile is not the user's own.
        listener?.navigateToTab(TAB_FOLLOWING, "", profileId(), !isOwnProfile())
    }

    fun onClickFollowerCount() {
        listener?.navigateToTab(TAB_FOLLOWERS, "", profileId(), !isOwnProfile())
    }

    fun onClickViewDetail() {
        // profileUser is null until the first load, and it is passed on as it is.
        UserProfileV2DetailsBottomSheetDialog(context, profileUser).showDialog()
    }

    fun onClickSkillCoins() {
        showMessage(mProfilePointScoreMsg)
    }

    fun onClickThreeDotMenu() {
        // The dialog is kept so that its click callbacks below can dismiss it; the last argument
        // says whether the profile is the user's own.
        optionsDialog = UserProfileV2OptionsBottomSheetDialog(context, this, false, true, isOwnProfile())
        optionsDialog?.showDialog()
    }

    fun onClickBackArrow() {
        activity?.onBackPressed()
    }

    /**
     * Unfollowing asks first; following goes straight to the presenter.
     */
    fun onFollowUnFollowClick() {
        // Does nothing until a user has been loaded. The current isFollowing goes to the
        // presenter, and isFollowing itself only flips in onLoadComplete.
        val user = profileUser ?: return
        showLoading()
        mUserProfileV2Presenter.followOrUnfollowUser(user.id, currentUser?.uid ?: 0, SCREEN_TYPE, isFollowing)
    }

    override fun onClickOpenTranscript() {
        optionsDialog?.dismissDialog()
        requestTranscript(ACTION_OPEN)
    }

    override fun onClickShareTranscript() {
        optionsDialog?.dismissDialog()
        requestTranscript(ACTION_SHARE)
    }

    override fun onClickEditProfile() {
        optionsDialog?.dismissDialog()
    }

    override fun onClickViewPublicProfile() {
        optionsDialog?.dismissDialog()
        showMessage(mPublicProfileMsg)
    }

    override fun onClickDownloadTranscript() {
        optionsDialog?.dismissDialog()
        showLoading()
        // This path calls fetchLearningTranscript, not requestTranscript, and its result comes
        // back through onActionResult.
        mUserProfileV2Presenter.fetchLearningTranscript()
    }

    companion object {
        private const val ACTION_SHARE = "share"
        private const val ACTION_DOWNLOAD = "download"
        private const val ACTION_OPEN = "open"
        private const val PDF_MIME_TYPE = "application/pdf"
        /**
         * One file name serves both the cache copy and the downloads copy.
         */
        private const val TRANSCRIPT_FILE_NAME = "learning_transcript.pdf"
        private const val SCREEN_TYPE = "profile_screen_type"
        private const val TAB_FOLLOWERS = "followers"
        private const val TAB_FOLLOWING = "following"

        @JvmStatic
        fun newInstance(): UserProfileV2Fragment {
            return UserProfileV2Fragment()
        }
    }
}
