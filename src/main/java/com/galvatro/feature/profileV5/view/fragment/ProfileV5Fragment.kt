package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import de.greenrobot.event.EventBus
import java.io.File
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * Profile screen fragment that also serves as the assignment view and listens to app bar offset
 * changes. The lateinit views, strings and drawables are set by ButterKnife when the layout is
 * bound, so they must not be read before binding or after the unbinder releases them.
 */
class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView,
    AppBarLayout.OnOffsetChangedListener {
    /**
     * The listeners below read this when a user taps something, so it has to be set before any
     * adapter that uses them can deliver a click.
     */
    lateinit var appContext: Context
    private var isCurrentUserProfile: Boolean = false
    private var isPublicProfile: Boolean = false
    /**
     * Stays null until a profile is loaded. The carousel listener then falls back to user id 0
     * rather than skipping the call.
     */
    private var profileUser: User? = null
    private var mTaxonomyEndpointKey: String? = null
    private var customTabConfigs: List<CustomTabConfig>? = null
    private var organization: Organization? = null
    /**
     * Keeps the ButterKnife binding so it can be released later. Views bound through it are not
     * valid after unbind.
     */
    var unbinder: Unbinder? = null
    /**
     * Nullable, so a tap on the current user in the manager list does nothing if this was never
     * set.
     */
    private var sessionManagerService: SessionManagerService? = null
    private var mSearchText : String? = null
    private var extraText: String? = null
    private var continuousLearningCredits: ContinuousLearningCredits? = null
    private var optionalFlag: Boolean? = null

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Starts as IDLE because no app bar offset has been reported yet. EXPANDED and COLLAPSED are
     * only known after the first offset callback.
     */
    private var appBarState = State.IDLE

    //region bind resources
    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.coordinatorLayout_profileV5Fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var mToolbar: Toolbar

    //APPBAR
    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var mAppBarLayout: AppBarLayout

    //APP BAR - TOOL BAR - USER & PROFILE HEADER
    //TOOL BAR - TOP
    @BindView(R.id.iv_profileV5Toolbar_backArrow)
    lateinit var mIvToolbarBackArrow: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_userImage)
    lateinit var mIvToolbarUserImage: AppCompatImageView

    @BindView(R.id.tv_profileV5Toolbar_userName)
    lateinit var mTvToolbarUserName: AppCompatTextView

    @BindView(R.id.toolbar_profile_designation)
    lateinit var mTvToolbarUserDesignation: AppCompatTextView

    @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
    lateinit var mIvToolbarFollowUnfollow: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_threeDotMenu)
    lateinit var mIvProfileThreeDotMenuToolbar: AppCompatImageView

    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var mViewHeaderToolbar: View

    // PROFILE HEADER
    @BindView(R.id.iv_profileV5Header_bannerImage)
    lateinit var mIvBannerImage: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_backArrow)
    lateinit var mIvHeaderBackArrow: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_bannerBlurImage)
    lateinit var mIvBannerBlurImage: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_userImage)
    lateinit var mIvUserImage: AppCompatImageView

    @BindView(R.id.tv_profileV5Header_userName)
    lateinit var mTvUserName: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userDesignation)
    lateinit var mTvDesignation: AppCompatTextView

    @BindView(R.id.view_profileV5Header_divider)
    lateinit var mHeaderDivider: View

    //BIO
    @BindView(R.id.tv_profileV5Header_userBio)
    lateinit var mTvBio: ReadMoreTextView

    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var mBioDivider:View


    //BOTTOM PART OF USER HEADER
    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var mTvFollowerCount: AppCompatTextView

    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton

    @BindView(R.id.iv_profileV5Header_following)
    lateinit var mIvProfileHeaderFollowing: AppCompatImageView

    //SCORE RELATED VIEWS
    @BindView(R.id.tv_profileV5Header_userScore)
    lateinit var mTvUserScore: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScoreTitle)
    lateinit var mTvUserScoreTitle: AppCompatTextView

    @BindView(R.id.group_profileV5Header_userScore)
    lateinit var mGroupUserScore: Group

    @BindView(R.id.group_profileV5Header_userFollowing)
    lateinit var mGroupUserFollowing: Group

    @BindView(R.id.group_profileV5Header_userFollowers)
    lateinit var mGroupUserFollower: Group

    @BindView(R.id.tv_profileV5Header_userFollowingCount)
    lateinit var mTvFollowingCount: AppCompatTextView


    // RECYCLER VIEW SKILLS & TOPICS
    @BindView(R.id.rv_profileV5Header_topicsList)
    lateinit var mRvTopicsList: RecyclerView

    @BindView(R.id.rv_MyOrganization_managerList)
    lateinit var mMyOrgManagerList: RecyclerView

    @BindView(R.id.cl_profile_myOrgSection)
    lateinit var mMyOrgProfileSection: ConstraintLayout

    //HEADER - TOPICS
    @BindView(R.id.tv_profileV5Header_topicsLabel)
    lateinit var mTvTopicsLabel: AppCompatTextView

    //LEARNING GOAL CARD
    @BindView(R.id.card_profileV5Fragment_learningGoals)
    lateinit var mCardLearningGoals: MaterialCardView

    // LEARNING GOAL VIEWS
    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var mLearningGoalEmptyView: ConstraintLayout

    @BindView(R.id.my_learning_text_view)
    lateinit var mMyLearningGoalsTextView: AppCompatTextView

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    /**
     * Same pattern as mWhiteColor. Read this only after binding, or it is still 0.
     */
    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindView(R.id.tv_profileV5Header_suspendedLabel)
    lateinit var mTvProfileSuspendedLabel: AppCompatTextView

    // CLC
    @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
    lateinit var mTvLearningGoalTarget: AppCompatTextView

    @BindView(R.id.sb_profileV5Fragment_clcHours)
    lateinit var mSeekBarClcHours: AppCompatSeekBar

    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper)
    lateinit var mClClcHourWrapper: ConstraintLayout

    @BindInt(R.integer.integer_18)
    @JvmField
    var mInteger18: Int = 0

    /**
     * Same binding pattern as mInteger18. The value comes from the integer resource, not from the
     * name.
     */
    @BindInt(R.integer.integer_22)
    @JvmField
    var mInteger22: Int = 0

    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var mTvSeekBarThumbLabel: AppCompatTextView

    @BindString(R.string.clc_hour_text)
    lateinit var mStringHour: String

    @BindString(R.string.clc_min_text)
    lateinit var mStringMinute: String


    // CARDS
    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var mRvHorizontalCarousel: RecyclerView

    @BindView(R.id.badge_card_container)
    lateinit var mBadgeCardContainerView: CardView

    @BindView(R.id.certificate_card_container)
    lateinit var mCertificateCardContainerView: CardView

    @BindView(R.id.skill_card_container)
    lateinit var mSkillCardContainerView: CardView

    @BindView(R.id.assessment_card_container)
    lateinit var mAssessmentCardContainerView: CardView

    @BindView(R.id.tv_badge_count)
    lateinit var mTvBadgeCount: AppCompatTextView

    @BindView(R.id.tv_certificate_count)
    lateinit var mTvCertificateCount: AppCompatTextView

    @BindView(R.id.tv_skill_count)
    lateinit var mTvSkillCount: AppCompatTextView

    @BindView(R.id.tv_skill_add_label)
    lateinit var mTvSkillAddLabel: AppCompatTextView

    @BindView(R.id.tv_assessment_count)
    lateinit var mTvAssessmentCount: AppCompatTextView

    //SNACK BAR
    @BindView(R.id.layout_profileV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindString(R.string.card_shared_success_message)
    lateinit var mSharedCardSuccessMessage: String

    @BindString(R.string.card_assigned_success_message)
    lateinit var mAssignedCardSuccessMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.transcript_successfully_generated_message)
    lateinit var mTranscriptSuccessfullyGeneratedMessage: String

    @BindString(R.string.request_for_transcript_after_sometime_message)
    lateinit var mRequestForTranscriptAfterSometimeMessage: String

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.login_message_error1)
    lateinit var mOopsLabel: String

    @BindString(R.string.okay)
    lateinit var mOkayLabel: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    /**
     * BIND - STRING
     */
    @BindString(R.string.this_content_does_not_exist_or_has_been_deleted)
    lateinit var mContentNotExitsMsg: String

    @BindString(R.string.my_learning_topics)
    lateinit var mStringMyLearningGoals: String

    @BindString(R.string.learning_skills)
    lateinit var mStringSkills: String


    @BindString(R.string.cancel)
    lateinit var mStringCancel: String

    @BindString(R.string.message_downloading_started)
    lateinit var mStringDownloadingStarted: String

    @BindString(R.string.profile_transcript_no_pdf_supported_app)
    lateinit var mStringNoPDFSupportApp: String

    @BindString(R.string.profile_download_transcript_not_supported)
    lateinit var mStringDownloadTransciptNotSupported: String

    @BindString(R.string.profile_transcript_open_with)
    lateinit var mStringTranscriptOpenWith: String

    /**
     * Bound to the same string resource as mStringCancel.
     */
    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.unable_to_download_transcript)
    lateinit var mUnableDownloadTranscript: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String


    @BindString(R.string.profile_learning_goals_hrs_target_value)
    lateinit var mStringTargetClc: String

    @BindString(R.string.profile_no_smartcard_created)
    lateinit var mStringNoSmartCardMessage: String

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.unlock_badge_by_completion_of_pathway)
    lateinit var mUnlockBadgesTitle: String

    @BindString(R.string.profile_certificates)
    lateinit var mCertificatesHeaderStr: String

    @BindString(R.string.empty_certificates_message)
    lateinit var mEmptyCertificatesMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.please_check_your_internet_connection_and_try_again)
    lateinit var mPleaseCheckYourInternetConnectionAndTryAgain: String

    @BindString(R.string.edbot_string_other)
    lateinit var mOtherString: String

    @BindString(R.string.add_certificates)
    lateinit var mAddCertificatesStr: String

    @BindString(R.string.unfollow_confirmation_message)
    lateinit var mStringUnfollowUserConfirmation: String

    @BindString(R.string.unfollow)
    lateinit var mStringUnfollowLabel: String
    
    @BindString(R.string.hyphen)
    lateinit var mStringHyphen: String

    @BindString(R.string.view_all_label)
    lateinit var mStringViewAll: String

    @BindString(R.string.you_label)
    lateinit var mYouString: String

    // PATHWAY
    @BindView(R.id.tv_badge_add_label)
    lateinit var mTvBadgeAddLabel: AppCompatTextView

    @BindString(R.string.pathway_badges)
    lateinit var mPathwayBadgesStr: String

    @BindView(R.id.tv_certificate_add_label)
    lateinit var mTvCertificateAddLabel: AppCompatTextView

    // ASSESSMENTS
    @BindView(R.id.tv_assessment_add_label)
    lateinit var mTvAssessmentAddLabel: AppCompatTextView

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    @Inject 
    lateinit var mEventBus: EventBus

    //SKILLS PASSPORT
    @BindView(R.id.add_skills_passport)
    lateinit var mAddSkillsPassport: AppCompatTextView

    @BindView(R.id.skill_passport_empty_view)
    lateinit var mSkillPassportEmptyView: CardView

    @BindView(R.id.skill_passport_container)
    lateinit var mSkillPassportContainer: HorizontalScrollView

    @BindView(R.id.iv_profileV5Fragment_noSmartCards)
    lateinit var mIvNoSmartCardPlaceholder: AppCompatImageView

    @BindView(R.id.tv_profileV5Fragment_skillPassportTitle)
    lateinit var mTvSkillPassportTitle: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_noSmartCardsLabel)
    lateinit var mTvNoSmartCardLabel: AppCompatTextView
    @BindView(R.id.tv_profileV5Fragment_noSmartCardsMessage)
    lateinit var mTvNoSmartCardMessage: AppCompatTextView

    //MY Organization

    @BindView(R.id.tv_myOrganization_Profile_HeaderTitle)
    lateinit var mMyOrganizationHeaderTitle: AppCompatTextView

    @BindView(R.id.iv_myOrganization_Profile_Empty)
    lateinit var mMyOrganizationProfileEmptyImage: AppCompatImageView


    @BindString(R.string.share_using_title)
    lateinit var mStringShareWith: String

    private var isConnected: Boolean = false
    private var optionsDialog: ProfileOptionsBottomSheetDialog? = null
    private var addSkillsDialog: AddSkillsPassportBottomSheetDialog? = null
    private var currentPage = 0
    private var transcriptFile: File? = null
    private var isDownloading = false
    private var fileName = ""
    private var skillsPassportCredential: SkillsPassportCredentialModel? = null
    //THREE_DOT_MENU ICON
    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mDrawableThreeDotMenu: Drawable

    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable
    @BindDrawable(R.drawable.ic_profile_v5_follow)
    lateinit var mDrawableFollowIcon: Drawable

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_following)
    lateinit var mDrawableFollowingIcon: Drawable

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable
    //endregion bind Resources

    private var currentTabIndex = -1

    /**
     * Nullable, so carousel clicks are silently dropped until a listener is attached.
     */
    private var profileV5Listener: ProfileV5Listener? = null
    private var userLocal: User? = null

    // adapter
    private var contentAdapter: ProfileContentAdapter? = null
    private var hasBadges: Boolean = false
    private var pageLimit = 10
    private var isFollowingUpdated = false

    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter
    private var managerListAdapter: ManagerListAdapter? = null


    // Adapter listener
    private val mManagerListAdapterListener: ManagerListAdapter.ManagerListAdapterListener = object : ManagerListAdapter.ManagerListAdapterListener {
        // When the tapped manager is the signed-in user, the profile is fetched again through the
        // session manager instead of opening a new screen. Any other user opens a profile screen,
        // and the feature flag picks which one.
        override fun onClickItem(user: User) {
            if (EdDataUtility.isSameUser(getUser(), user)) {
                sessionManagerService?.fetchUserProfile(UserCacheCheckedCallback(this@ProfileV5Fragment), profileUser)
            }else {
                // Uses appContext rather than context for the flag check, so it relies on
                // appContext being set. The navigation calls pass context, which is null once the
                // fragment is detached.
                if (LaunchDarklyManager.isPicassoEnabled(appContext, getUser())) {
                    ProfileNavigator.openUserProfileV2(context, user.id, EdDataUtility.isSameUser(getUser(), user), "profile_screen_type")
                } else {
                    ProfileNavigator.openProfileV5(context, user.id, EdDataUtility.isSameUser(getUser(), user), "profile_screen_type")
                }
            }
        }
    }

    // region adapter listener
    private val mTopicsChipViewAdapterListener = object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {
        // Topic chips open the interest editor only on the user's own, non-public profile. On a
        // public profile a tap does nothing.
        override fun onChipClick() {
            if (!isPublicProfile) {
                openInterestScreen()
            }
        }
    }

    // region badge click listener
    private val userBadgeListener = object : UserBadgeCustomAdapter.UserBadgeListener {
        // The badge dialog is shown first and always, even when userBadge is null. A missing
        // organization passes id 0.
        override fun onBadgeSelected(userBadge: UserBadges?) {
            DialogBuilderUtil.showUserBadgeDialog(appContext, organization?.id ?: 0)
            // A null badge skips the detail step, leaving only the dialog from the line above.
            userBadge?.let {
                // Badges that carry clc data use the two-argument overload with true. Others use
                // the default.
                if (it.clc.isNotNull())
                    showUserBadges(it, true)
                else
                    showUserBadges(it)
            }
        }
    }
    //endregion

    //region carouselOnItemClickListener
    private val mCarouselOnItemCLickListener = object : ProfileContentAdapter.OnItemClickListener {
        // The adapter asks for the organization on each call, so it always sees the fragment's
        // current value rather than the one present when the adapter was built.
        override fun getOrganization(): Organization? {
            return this@ProfileV5Fragment.organization
        }

        // A null type is ignored.
        override fun onContentTypeClick(type: String?) {
            type?.let {
                // The tab is always opened with "me" as the first argument. The user id becomes 0
                // while profileUser is not loaded, and isPublicProfile is forwarded so the tab can
                // apply the same public/own distinction.
                profileV5Listener?.openProfileTab("me",
                        type,
                        profileUser?.id?:0,
                        isPublicProfile)
            }
        }
    }
    //endregion carouselOnItemClickListener

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    companion object {
        /**
         * Takes no arguments and sets no bundle, so everything the screen shows has to be supplied
         * after creation.
         */
        fun newInstance() = ProfileV5Fragment()
    }
}
