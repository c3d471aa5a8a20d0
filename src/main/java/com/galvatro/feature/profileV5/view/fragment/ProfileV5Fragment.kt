/*
 * Shows a user profile as a fragment. The screen has a collapsing header with picture, banner,
 * name, job title, bio, counts and follow controls, followed by skills-passport tiles, a
 * learning-hours goal, a manager section and a vertical list of content carousels. onCreate takes
 * the tab index, signed-in user, organization and session service from a host activity that
 * implements ProfileV5Listener; onActivityCreated injects dependencies, attaches the presenters
 * and starts loading, either by id through loadProfile or through updateProfileViews and
 * setupClcAndManager. Presenter results come back through the ProfileV5View overrides, and
 * EventBus handlers registered in onStart keep cards, counts and the user in step. Transcript PDFs
 * are fetched, written to the cache directory below Android Q or to MediaStore Downloads on Q and
 * above, then opened or shared through FileProvider URIs, with fileName and transcriptFile
 * carrying state between those steps.
 */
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
import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import butterknife.OnClick
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEventForMiniCards
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCompletedCardCarousel
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.LearningHours
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.Topic
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.view.adapter.ShowTopOfMeTabEvent
import com.galvatro.feature.myOrganization.event.UpdateManagerEvent
import com.galvatro.feature.profileV5.view.di.components.ProfileV5Component
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.user.view.UserData
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.TranslationUtil
import com.galvatro.util.UserBadgeCustomDialogListener
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.amplitude.AmplitudeConstants
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.media.controller.Media
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import kotlin.math.roundToInt
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Acts as the presenters' view for profile and assignment callbacks and listens to app-bar
 * offsets. ButterKnife binds the view and resource fields in onCreateView, so those fields may be
 * used only after that call and until unbind in onDestroy; an early access to a lateinit one
 * throws UninitializedPropertyAccessException.
 */
@Suppress("LimitedVisibility")
class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView,
    AppBarLayout.OnOffsetChangedListener {
    /**
     * Set in onCreate to the hosting activity; mContext is assigned the same object right after.
     * Both are lateinit, so any method using them before onCreate throws.
     */
    lateinit var appContext: Context
    /**
     * True when the host's tab index is positive and differs from the signed-in user's id, or when
     * there is no signed-in user. It picks between loading the profile by id (loadProfile) and
     * using the signed-in user directly, and it flips many header visibilities.
     */
    private var isCurrentUserProfile: Boolean = false
    /**
     * Read by the topic-chip listener, which opens the interests screen only when this is false,
     * and passed along when a carousel type is clicked.
     */
    var isPublicProfile: Boolean = false
    /**
     * The profile on screen. onCreate sets it to the signed-in user when isCurrentUserProfile is
     * false; updateUser replaces it with the loaded profile. Many requests fall back to id 0 when
     * it is null.
     */
    var profileUser: User? = null
    /**
     * Read from the properties file in onActivityCreated and passed as the first argument to
     * fetchTranslatedTopics.
     */
    private var mTaxonomyEndpointKey: String? = null
    /**
     * The section types that populateTabContent turns into carousels. It comes from the
     * organization's tab config in setupTabs or from the fixed five types in setupDefaultTabs.
     */
    private var customTabConfigs: List<CustomTabConfig>? = null
    private var organization: Organization? = null
    var unbinder: Unbinder? = null
    /**
     * Field-injected, but onCreate overwrites it with the host's service. Every use is a safe
     * call, so cache reads and writes are skipped while it is null.
     */
    var sessionManagerService: SessionManagerService? = null
        @Inject
        set
    /**
     * Records the last transcript action requested: "download", "open" or "share".
     */
    var transcriptAction: String? = null

    /**
     * False when the profile was opened from the discover-people deep link, which keeps the host's
     * status bar colour.
     */
    var updateStatusbarColor: Boolean = true
    private var extraText: String? = null
    private var continuousLearningCredits: ContinuousLearningCredits? = null
    private var optionalFlag: Boolean? = null

    /**
     * Used by markAsComplete to send a completion built from the card.
     */
    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    /**
     * Used by the mini-card listener to log card impressions.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * The last state that onOffsetChanged applied. It starts at IDLE, so the first offset of 0
     * counts as a change and applies EXPANDED.
     */
    private var appBarState: State = State.IDLE

    //region bind resources
    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Anchor for the no-internet snackbar and the HTML snackbars shown after transcript requests.
     */
    @BindView(R.id.coordinatorLayout_profileV5Fragment)
    lateinit var coordinatorLayout: CoordinatorLayout

    /**
     * Set up by ActionBarUtil in onCreateView, and only when a signed-in user exists.
     */
    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var toolbar: Toolbar

    //APPBAR
    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var appBarLayout: AppBarLayout

    //APP BAR - TOOL BAR - USER & PROFILE HEADER
    //TOOL BAR - TOP
    @BindView(R.id.iv_profileV5Toolbar_backArrow)
    lateinit var ivToolbarBackArrow: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_userImage)
    lateinit var ivToolbarUserImage: AppCompatImageView

    @BindView(R.id.tv_profileV5Toolbar_userName)
    lateinit var tvToolbarUserName: AppCompatTextView

    @BindView(R.id.toolbar_profile_designation)
    lateinit var tvToolbarUserDesignation: AppCompatTextView

    /**
     * Disabled together with btnHeaderFollowUnfollow while a confirmed unfollow runs;
     * onFollowToggled or onActionFailed re-enables both.
     */
    @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
    lateinit var ivToolbarFollowUnfollow: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_threeDotMenu)
    lateinit var ivProfileThreeDotMenuToolbar: AppCompatImageView

    /**
     * Its background is set in onCreateView to the organization header colour read from
     * preferences.
     */
    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var viewHeaderToolbar: View

    // PROFILE HEADER
    @BindView(R.id.iv_profileV5Header_bannerImage)
    lateinit var mIvBannerImage: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_backArrow)
    lateinit var ivHeaderBackArrow: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_bannerBlurImage)
    lateinit var mIvBannerBlurImage: AppCompatImageView

    /**
     * Loaded with the large image URL, or with tempPicture when that is set. Tapping it opens the
     * image viewer with the same URL.
     */
    @BindView(R.id.iv_profileV5Header_userImage)
    lateinit var ivUserImage: AppCompatImageView

    @BindView(R.id.tv_profileV5Header_userName)
    lateinit var tvUserName: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userDesignation)
    lateinit var tvDesignation: AppCompatTextView

    @BindView(R.id.view_profileV5Header_divider)
    lateinit var mHeaderDivider: View

    //BIO
    @BindView(R.id.tv_profileV5Header_userBio)
    lateinit var tvBio: ReadMoreTextView

    /**
     * Shown unless the bio, the score group and the skills passport container are all gone;
     * updateProfileViews decides this. Suspended users and reporting managers get it hidden in
     * updateProfileBasicDetailUi.
     */
    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var bioDivider:View


    //BOTTOM PART OF USER HEADER
    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var tvFollowerCount: AppCompatTextView

    /**
     * Hidden by applyProfileLayout; updateFollowButton shows it only while the profile is not
     * followed.
     */
    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var btnHeaderFollowUnfollow: AppCompatButton

    /**
     * Visible only while profileUser.following is true, as set by updateFollowButton.
     */
    @BindView(R.id.iv_profileV5Header_following)
    lateinit var ivProfileHeaderFollowing: AppCompatImageView

    //SCORE RELATED VIEWS
    @BindView(R.id.tv_profileV5Header_userScore)
    lateinit var tvUserScore: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScoreTitle)
    lateinit var tvUserScoreTitle: AppCompatTextView

    /**
     * Visible only when the organization shows "profileScore" and isCurrentUserProfile is false;
     * see applyProfileLayout.
     */
    @BindView(R.id.group_profileV5Header_userScore)
    lateinit var groupUserScore: Group

    /**
     * Shown when the organization shows the "following" stat and the signed-in user may follow;
     * the follower group below uses "followers" in the same way.
     */
    @BindView(R.id.group_profileV5Header_userFollowing)
    lateinit var groupUserFollowing: Group

    @BindView(R.id.group_profileV5Header_userFollowers)
    lateinit var groupUserFollower: Group

    @BindView(R.id.tv_profileV5Header_userFollowingCount)
    lateinit var tvFollowingCount: AppCompatTextView


    // RECYCLER VIEW SKILLS & TOPICS
    @BindView(R.id.rv_profileV5Header_topicsList)
    lateinit var rvTopicsList: RecyclerView

    /**
     * Filled by showManagerDetails through managerListAdapter, which setupClcAndManager creates
     * when the manager dashboard flag is on.
     */
    @BindView(R.id.rv_MyOrganization_managerList)
    lateinit var myOrgManagerList: RecyclerView

    /* For My OrganizationData*/
    @BindView(R.id.cl_profile_myOrgSection)
    lateinit var myOrgProfileSection: ConstraintLayout

    //HEADER - TOPICS
    @BindView(R.id.tv_profileV5Header_topicsLabel)
    lateinit var tvTopicsLabel: AppCompatTextView

    //LEARNING GOAL CARD
    @BindView(R.id.card_profileV5Fragment_learningGoals)
    lateinit var cardLearningGoals: MaterialCardView

    // LEARNING GOAL VIEWS
    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var learningGoalEmptyView: ConstraintLayout

    /**
     * Set to the learning goals string when no topics exist and isCurrentUserProfile is false.
     */
    @BindView(R.id.my_learning_text_view)
    lateinit var myLearningGoalsTextView: AppCompatTextView

    /**
     * Text colour of the follow button while the profile is not followed; mBlackColor is used
     * while it is followed.
     */
    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    /**
     * Shown only for a suspended user when isCurrentUserProfile is true.
     */
    @BindView(R.id.tv_profileV5Header_suspendedLabel)
    lateinit var tvProfileSuspendedLabel: AppCompatTextView

    // CLC
    @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
    lateinit var tvLearningGoalTarget: AppCompatTextView

    /**
     * A read-only progress bar. Its max is 100, its progress is the percentage of the target
     * reached, and it is disabled whenever its value is set.
     */
    @BindView(R.id.sb_profileV5Fragment_clcHours)
    lateinit var seekBarClcHours: AppCompatSeekBar

    /**
     * Wraps the learning-hours block; setupClcAndManager shows it only when the organization shows
     * "clcOverview".
     */
    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper)
    lateinit var clClcHourWrapper: ConstraintLayout

    /**
     * Text size for the organization header title; mInteger22 sizes the skills passport title.
     * Both go to setTextSize, which reads them as sp.
     */
    @BindInt(R.integer.integer_18)
    @JvmField
    var mInteger18: Int = 0

    @BindInt(R.integer.integer_22)
    @JvmField
    var mInteger22: Int = 0

    /**
     * Shows the learning time that showLearningHours builds, e.g. "2 <hour> 15 <min>".
     */
    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var tvSeekBarThumbLabel: AppCompatTextView

    /**
     * Units appended after the hour and minute numbers in showLearningHours; stringMinute below is
     * the other unit.
     */
    @BindString(R.string.clc_hour_text)
    lateinit var stringHour: String

    @BindString(R.string.clc_min_text)
    lateinit var stringMinute: String


    // CARDS
    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var rvHorizontalCarousel: RecyclerView

    @BindView(R.id.badge_card_container)
    lateinit var badgeCardContainerView: CardView

    // Certificate Cards views
    @BindView(R.id.certificate_card_container)
    lateinit var certificateCardContainerView: CardView

    @BindView(R.id.skill_card_container)
    lateinit var mSkillCardContainerView: CardView

    @BindView(R.id.assessment_card_container)
    lateinit var assessmentCardContainerView: CardView

    @BindView(R.id.tv_badge_count)
    lateinit var tvBadgeCount: AppCompatTextView

    @BindView(R.id.tv_certificate_count)
    lateinit var tvCertificateCount: AppCompatTextView

    // Skill Passport views
    @BindView(R.id.tv_skill_count)
    lateinit var tvSkillCount: AppCompatTextView

    @BindView(R.id.tv_skill_add_label)
    lateinit var tvSkillAddLabel: AppCompatTextView

    @BindView(R.id.tv_assessment_count)
    lateinit var tvAssessmentCount: AppCompatTextView

    //SNACK BAR
    @BindView(R.id.layout_profileV5_customSnackBar)
    lateinit var customSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var customSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var customSnackBarAnimationView: LottieAnimationView

    /**
     * Format strings that take the card label and the assignees text, used by the
     * CardActionDataEvent handler for share and assign results.
     */
    @BindString(R.string.card_shared_success_message)
    lateinit var sharedCardSuccessMessage: String

    @BindString(R.string.card_assigned_success_message)
    lateinit var assignedCardSuccessMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var cardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var cardSuccessfullyUnPromoted: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var curatorChannelContentSuccessfulMessage: String

    @BindString(R.string.transcript_successfully_generated_message)
    lateinit var transcriptSuccessfullyGeneratedMessage: String

    @BindString(R.string.request_for_transcript_after_sometime_message)
    lateinit var mRequestForTranscriptAfterSometimeMessage: String

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var customSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var customSnackBarNegativeTV: AppCompatTextView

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
    lateinit var contentNotExitsMsg: String

    @BindString(R.string.my_learning_topics)
    lateinit var stringMyLearningGoals: String

    @BindString(R.string.learning_skills)
    lateinit var stringSkills: String


    @BindString(R.string.cancel)
    lateinit var mStringCancel: String

    @BindString(R.string.message_downloading_started)
    lateinit var mStringDownloadingStarted: String

    @BindString(R.string.profile_transcript_no_pdf_supported_app)
    lateinit var stringNoPDFSupportApp: String

    @BindString(R.string.profile_download_transcript_not_supported)
    lateinit var mStringDownloadTransciptNotSupported: String

    @BindString(R.string.profile_transcript_open_with)
    lateinit var mStringTranscriptOpenWith: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.unable_to_download_transcript)
    lateinit var unableDownloadTranscript: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String


    /**
     * Format string that takes the target. applyProfileLayout fills it with a hyphen, and
     * showLearningCredits fills it with targetScore.
     */
    @BindString(R.string.profile_learning_goals_hrs_target_value)
    lateinit var stringTargetClc: String

    /**
     * Format string that takes the profile name, shown in the empty-content placeholder.
     */
    @BindString(R.string.profile_no_smartcard_created)
    lateinit var stringNoSmartCardMessage: String

    @BindString(R.string.follow_button_text)
    lateinit var followLabel: String

    @BindString(R.string.following_button_text)
    lateinit var followingLabel: String

    @BindString(R.string.unlock_badge_by_completion_of_pathway)
    lateinit var mUnlockBadgesTitle: String

    @BindString(R.string.profile_certificates)
    lateinit var mCertificatesHeaderStr: String

    @BindString(R.string.empty_certificates_message)
    lateinit var mEmptyCertificatesMessage: String

    @BindString(R.string.ok)
    lateinit var ok: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var stringSomethingWentWrong: String

    @BindString(R.string.please_check_your_internet_connection_and_try_again)
    lateinit var pleaseCheckYourInternetConnectionAndTryAgain: String

    /**
     * Appended after a count when more than one report is selected, e.g. three reports give "3 "
     * followed by this text.
     */
    @BindString(R.string.edbot_string_other)
    lateinit var otherString: String

    @BindString(R.string.add_certificates)
    lateinit var mAddCertificatesStr: String

    /**
     * HTML format string that takes the profile name, shown in the unfollow confirmation dialog.
     */
    @BindString(R.string.unfollow_confirmation_message)
    lateinit var mStringUnfollowUserConfirmation: String

    @BindString(R.string.unfollow)
    lateinit var mStringUnfollowLabel: String
    
    /**
     * Placeholder that applyProfileLayout writes into the score, follower and following counts
     * before data arrives.
     */
    @BindString(R.string.hyphen)
    lateinit var stringHyphen: String

    @BindString(R.string.view_all_label)
    lateinit var mStringViewAll: String

    @BindString(R.string.you_label)
    lateinit var mYouString: String

    // PATHWAY
    @BindView(R.id.tv_badge_add_label)
    lateinit var tvBadgeAddLabel: AppCompatTextView

    @BindString(R.string.pathway_badges)
    lateinit var mPathwayBadgesStr: String

    @BindView(R.id.tv_certificate_add_label)
    lateinit var tvCertificateAddLabel: AppCompatTextView

    // ASSESSMENTS
    @BindView(R.id.tv_assessment_add_label)
    lateinit var tvAssessmentAddLabel: AppCompatTextView

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var shareBadgePresenter: ShareBadgePresenter

    @Inject 
    lateinit var mEventBus: EventBus

    //SKILLS PASSPORT
    @BindView(R.id.add_skills_passport)
    lateinit var addSkillsPassport: AppCompatTextView

    @BindView(R.id.skill_passport_empty_view)
    lateinit var skillPassportEmptyView: CardView

    /**
     * Shown by showSkillsPassport once credentials arrive; its visibility also feeds the bio
     * divider rule.
     */
    @BindView(R.id.skill_passport_container)
    lateinit var mSkillPassportContainer: HorizontalScrollView

    /**
     * Part of the empty-content placeholder, together with tvNoSmartCardLabel and
     * tvNoSmartCardMessage.
     */
    @BindView(R.id.iv_profileV5Fragment_noSmartCards)
    lateinit var ivNoSmartCardPlaceholder: AppCompatImageView

    @BindView(R.id.tv_profileV5Fragment_skillPassportTitle)
    lateinit var tvSkillPassportTitle: AppCompatTextView

    // no data message
    @BindView(R.id.tv_profileV5Fragment_noSmartCardsLabel)
    lateinit var tvNoSmartCardLabel: AppCompatTextView
    @BindView(R.id.tv_profileV5Fragment_noSmartCardsMessage)
    lateinit var tvNoSmartCardMessage: AppCompatTextView

    //MY Organization
    @BindView(R.id.tv_myOrganization_Profile_HeaderTitle)
    lateinit var myOrganizationHeaderTitle: AppCompatTextView

    @BindView(R.id.iv_myOrganization_Profile_Empty)
    lateinit var mMyOrganizationProfileEmptyImage: AppCompatImageView


    @BindString(R.string.share_using_title)
    lateinit var mStringShareWith: String

    /**
     * Cached connectivity flag. setupClcAndManager and loadProfile refresh it, loadDismissedCards
     * forces it to true, and resetLoadingState clears it.
     */
    var isConnected: Boolean = false
    // Dialogs
    private var optionsDialog: ProfileOptionsBottomSheetDialog? = null
    /**
     * Created on each tap of the add button; the bottom sheet listener dismisses it after
     * navigating.
     */
    private var addSkillsDialog: AddSkillsPassportBottomSheetDialog? = null
    /**
     * Page index sent with pageLimit to fetchDismissedCards.
     */
    var currentPage: Int = 0
    /**
     * Target file for the transcript. It sits in the app-specific Downloads dir below Q and in the
     * public Downloads dir once requestDocumentTreeAccess runs. It stays null until one of those
     * runs, and getTranscriptUri then returns null.
     */
    private var transcriptFile: File? = null
    /**
     * Cleared by resetLoadingState.
     */
    private var isDownloading: Boolean = false
    /**
     * Empty until onClickDownloadTranscript generates a timestamped name. Creating, writing,
     * opening and sharing the transcript all build their paths from this value, so they name the
     * file from that call.
     */
    private var fileName: String = ""
    /**
     * Latest credentials from showSkillsPassport. The tile click handlers read their lists from it
     * and open the add screen while it is null.
     */
    private var skillsPassportCredential: SkillsPassportCredentialModel? = null
    //THREE_DOT_MENU ICON
    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var drawableThreeDotMenu: Drawable

    /**
     * Replaced by a tinted copy in applyDrawableTints when the dark theme is off;
     * drawableThreeDotMenu is treated the same way.
     */
    @BindDrawable(R.drawable.back_arrow)
    lateinit var drawableBackIcon: Drawable
    @BindDrawable(R.drawable.ic_profile_v5_follow)
    lateinit var drawableFollowIcon: Drawable

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_following)
    lateinit var drawableFollowingIcon: Drawable

    @BindDrawable(R.drawable.button_following_background)
    lateinit var drawableFollowing: Drawable
    //endregion bind Resources
    private var currentTabIndex: Int = -1

    private var profileV5Listener: ProfileV5Listener? = null
    private var userLocal: User? = null

    // adapter
    private var contentAdapter: ProfileContentAdapter? = null
    /**
     * Read with isFollowingUpdated to decide whether the skills passport title shows when
     * isCurrentUserProfile is false.
     */
    private var hasBadges: Boolean = false
    /**
     * Page size for dismissed cards; see currentPage.
     */
    var pageLimit: Int = 10
    /**
     * Set to whether the organization enables the skills passport, in updateProfileViews; it stays
     * unchanged when organization is null.
     */
    private var isFollowingUpdated: Boolean = false

    /**
     * Injected in onActivityCreated. Every data request and most ProfileV5View callbacks go
     * through this presenter.
     */
    @Inject
    lateinit var profileV5Presenter: ProfileV5Presenter
    // Manager Dashboard
    private var managerListAdapter: ManagerListAdapter? = null


    // Adapter listener
    private val managerListAdapterListener: ManagerListAdapter.ManagerListAdapterListener = object : ManagerListAdapter.ManagerListAdapterListener {
        // When the tapped user is the signed-in user, profileUser is cached through
        // fetchUserProfile with ManagerListItemClickSubscriber. Otherwise a feature flag picks the
        // V2 or V5 profile screen for the tapped user's id. In that branch the same-user argument
        // is false, because the check above already failed.
        override fun onClickItem(user: User) {
            if (EdDataUtility.isSameUser(this@ProfileV5Fragment.user, user)) {
                sessionManagerService?.fetchUserProfile(ManagerListItemClickSubscriber(this@ProfileV5Fragment), profileUser)
            }else {
                if (LaunchDarklyManager.isPicassoEnabled(appContext, this@ProfileV5Fragment.user)) {
                    ProfileNavigator.openUserProfileV2(context, user.id, EdDataUtility.isSameUser(this@ProfileV5Fragment.user, user), "profile_screen_type")
                } else {
                    ProfileNavigator.openProfileV5(context, user.id, EdDataUtility.isSameUser(this@ProfileV5Fragment.user, user), "profile_screen_type")
                }
            }
        }
    }

    // region adapter listener
    private val topicsChipViewAdapterListener = object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {
        // Chip taps open the interests screen only when isPublicProfile is false.
        override fun onChipClick() {
            if (!isPublicProfile) {
                navigateToInterestScreen()
            }
        }
    }

    // region badge click listener
    private val userBadgeListener = object : UserBadgeCustomAdapter.UserBadgeListener {
        // Shows the generic badge dialog first, then the custom one. A badge with a clc value is
        // passed as fromPathway = true, which lets onViewCard open the card instead of showing the
        // not-found alert.
        override fun onBadgeSelected(userBadge: UserBadges?) {
            DialogBuilderUtil.showUserBadgeDialog(appContext, organization?.id ?: 0)
            userBadge?.let {
                if (it.clc.isNotNull())
                    showUserBadges(it, true)
                else
                    showUserBadges(it, false)
            }
        }
    }
    //endregion

    //region carouselOnItemClickListener
    private val mCarouselOnItemCLickListener = object : ProfileContentAdapter.OnItemClickListener {
        // Gives the carousel adapter this fragment's organization, which may be null before
        // onCreate.
        override fun getOrganization(): Organization? {
            return this@ProfileV5Fragment.organization
        }

        // Forwards a section tap to profileV5Listener with the tab "me" and the profile id, or 0
        // when profileUser is null. A null type, or a null listener, does nothing.
        override fun onContentTypeClick(type: String?) {
            type?.let {
                profileV5Listener?.openProfileTab("me",
                        type,
                        profileUser?.id?:0,
                        isPublicProfile)
            }
        }
    }
    //endregion carouselOnItemClickListener
    enum class State {
        /**
         * EXPANDED means offset 0, COLLAPSED means scrolled through the full range, and IDLE is
         * anything between; only COLLAPSED shows the toolbar name and picture.
         */
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Factory methods that build the argument bundle, plus argument keys and tags.
     */
    companion object {
        @JvmStatic
        fun newInstance(): ProfileV5Fragment = ProfileV5Fragment()

        private const val ASSIGNMENT_RESPONSE_BASE_URL = "/cc/quizzes/sign_in_and_redirect?quiz_id="

        /**
         * MY_PROFILE_TAG and USER_PROFILE_TAG are built from TAG by string templates, so renaming
         * TAG changes all three.
         */
        const val TAG = "ProfileV5Fragment"
        const val MY_PROFILE_TAG = "$TAG/MyProfile"
        const val USER_PROFILE_TAG = "$TAG/UserProfile"

        /**
         * Bundle keys written by newInstance; USER_ID is written only for positive ids.
         */
        const val USER_ID = "USER_ID"
        const val RESOURCE_TYPE = "RESOURCE_TYPE"
        const val IS_TRACK = "IS_TRACK"
        const val TRACK_ID = "TRACK_ID"

        const val DEEP_LINK_SOURCE = "deep_link_source"
        /**
         * newInstance compares the deep-link source with this value by exact string equality.
         */
        const val DEEP_LINK_SOURCE_DISCOVER_PEOPLE = "edpull://profile/people"

        /**
         * The two-argument form passes no deep-link source, so updateStatusbarColor stays true and
         * no DEEP_LINK_SOURCE entry is written.
         */
        fun newInstance(userId: Int, resourcesType: String?): ProfileV5Fragment {
            return newInstance(userId, resourcesType, null)
        }

        /**
         * Builds the arguments: RESOURCE_TYPE only when non-null, USER_ID only when greater than 0
         * (0 or -1 leaves it out), and DEEP_LINK_SOURCE when given.
         */
        fun newInstance(userId: Int, resourcesType: String?, deepLinkSource: String? = null): ProfileV5Fragment {
            val fragment = ProfileV5Fragment()

            // updateStatusbarColor is set on the instance, not in the bundle, so a fragment the
            // system recreates from its arguments starts with the default true again.
            deepLinkSource?.let {
                if (it == DEEP_LINK_SOURCE_DISCOVER_PEOPLE) {
                    fragment.updateStatusbarColor = false
                }
            }

            // Keys are added conditionally, so readers must handle absent entries, for example
            // getInt's default for a missing USER_ID.
            val bundle = Bundle()
            resourcesType?.let { type -> bundle.putString(RESOURCE_TYPE, type) }

            if (userId > 0) {
                bundle.putInt(USER_ID, userId)
            }

            deepLinkSource?.let {
                bundle.putString(DEEP_LINK_SOURCE, deepLinkSource)
            }

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Set by updateProfileBasicDetailUi. applyAppBarState shows the toolbar designation only when
     * this is true and the bar is collapsed.
     */
    private var hasJobTitle: Boolean = false
    lateinit var mContext: Context
    /**
     * The host activity, when it implements ProfileV5Listener. Cards are opened through it, and
     * the content layout for the custom snackbar comes from it.
     */
    private var listener: ProfileV5Listener? = null
    /**
     * Signed-in user from the host. Its organizationId picks colours and permissions, and its uid
     * goes with most requests, with 0 used when it is null.
     */
    var user: User? = null
    /**
     * Holds TranslationUtil.getCurrentLanguage, set in onActivityCreated and passed as the second
     * argument of fetchTranslatedTopics.
     */
    private var errorMessage: String? = null
    /**
     * Three states: null until a skills passport loads, false after a transcript is generated,
     * otherwise the credential's enableTranscript. Only true lets the download option fetch the
     * transcript.
     */
    private var transcriptEnabled: Boolean? = null
    /**
     * Listener for Mini Card callbacks
     */
    private val miniCardListener = object : MiniCardListener {
        // Offline checks need profileUser's uid. The result is null when profileUser or its uid is
        // null, so no Single is returned.
        override fun requestCardCount(card: Card?): Single<Int>? {
            return profileUser?.uid?.let { uid ->
                PresentationUtility.checkOfflineAccess(mContext, uid, card?.id)
            }
        }

        override fun getCardType(card: Card?): String? {
            return profileUser?.uid?.let { uid ->
                PresentationUtility.getOfflineFilePath(mContext, uid, card)
            }
        }

        // Delegates to the presenter, which reports through apiCallback.
        override fun fetchCardStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {
            profileV5Presenter.fetchOfflineContentStatus(cardId, uid, apiCallback)
        }

        override fun requestFollowCard(card: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        // Likes go out with the type "Card". A null card sends nothing, so apiRequestCallback is
        // not called either.
        override fun likeCard(
            card: Card?,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            card?.let {
                profileV5Presenter.executeLikeRequest(it.id, "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun followUser(
            user: User?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
        }

        override fun followTeam(
            teamListItem: TeamListItem?,
            isJoinRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
        }

        override fun joinTeam(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
        }

        override fun followChannel(
            channel: Channel?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
        }

        // Only logs card impressions for the given ids and screen type through the analytics
        // service.
        override fun shareCardWithUsers(
            context: Context?,
            screenType: String?,
            cardId: ArrayList<String>?
        ) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardId)
        }

        // Refreshes the cached progress of the selected card through updateCardInCache.
        override fun onCardSelected(card: Card?) {
            updateCardInCache(card)
        }

        // Tracks the like or unlike in CleverTap; no request is sent from here.
        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun showMessage(message: String?) {
            showErrorMessage(message)
        }

        // Builds a UserOnClickListener and fires its click at once on the given view. This happens
        // only when isCurrentUserProfile is false.
        override fun showUserPopup(
            view: View?,
            context: Context?,
            user: User?,
            cardId: String?
        ) {
            if (isCurrentUserProfile.not()) {
                val listener = createUserClickListener(context, sessionManagerService, user, cardId)
                listener.onClick(view)
            }
        }

        // Shows the no-internet snackbar.
        override fun hideCardMenu() {
            showSnackBar()
        }

        override fun updateCardProgress(card: Card?, percent: Int) {
        }

        // Tracks a card-viewed event, then asks the host listener to open card detail. When
        // isCurrentUserProfile is true the signed-in user is tracked with the PublicProfile
        // screen; otherwise profileUser is tracked with the UserProfile screen. A null card does
        // nothing.
        override fun removeCard(card: Card?) {
            if (card != null) {
                if (isCurrentUserProfile) {
                    AmplitudeUtil.trackCardViewedEvent(
                        card,
                        user,
                        AmplitudeConstants.AmplitudeScreenType.PublicProfile.destinationName
                    )
                } else {
                    AmplitudeUtil.trackCardViewedEvent(
                        card,
                        profileUser,
                        AmplitudeConstants.AmplitudeScreenType.UserProfile.destinationName
                    )
                }
                listener?.openCardDetail(card, "profile_screen_type")
            }
        }

        // Opens the card with its view type only when both the card and notificationId are
        // non-null.
        override fun trackCardEvent(card: Card?, notificationId: String?, jsonString: String?) {
            if (card != null && notificationId != null) {
                listener?.openCardWithViewType(card, notificationId, jsonString)
            }
        }

        override fun getCurrentCard(): Card? {
            return null
        }
    }

    /**
     * Listener to be initialized for skill passport bottom sheet
     */
    private val mSkillsPassportBottomSheetListener =
        object : AddSkillsPassportBottomSheetDialog.SkillPassportOptionsBottomSheetDialogListener {
            // Each option opens its add screen with a null argument, then dismisses the sheet.
            override fun onClickAddSkills() {
                ProfileNavigator.openAddSkills(mContext, null)
                addSkillsDialog?.dismiss()
            }

            override fun onClickAddBadges() {
                ProfileNavigator.openAddBadge(mContext, null)
                addSkillsDialog?.dismiss()
            }

            override fun onClickAddCertificates() {
                ProfileNavigator.openAddCertificate(mContext, null)
                addSkillsDialog?.dismiss()
            }

            override fun onClickAddAssessments() {
                ProfileNavigator.openAddAssessment(mContext, null)
                addSkillsDialog?.dismiss()
            }
        }
    /**
     * Listener to be initialized for profile bottom sheet
     */
    private val mProfileBottomSheetListener = object : ProfileOptionsBottomSheetDialog.ProfileOptionsBottomSheetDialogListener{
        // Opens edit profile with false as the second argument, then dismisses the sheet.
        override fun onClickEditProfile() {
            BaseNavigator.navigateToEditProfile(mContext, false)
            optionsDialog?.dismiss()

        }

        // Generates a new timestamped file name first, so later file steps name the file the same
        // way even when offline. With network, only transcriptEnabled == true starts the fetch;
        // null or false shows the not-supported message. The sheet is dismissed in every case.
        override fun onClickDownloadTranscript() {
            fileName = generateTranscriptFileName()
            transcriptAction = "download"
            if (!SystemUtil.hasInternetConnection(mContext)) {
                showSnackBar()
            }else{
                when (transcriptEnabled){
                    true -> profileV5Presenter.fetchLearningTranscript()
                    else -> showErrorMessage(mStringDownloadTransciptNotSupported)
                }
            }
            optionsDialog?.dismiss()
        }

        // Both transcript actions run from the sheet that is shown after a transcript has been
        // saved.
        override fun onClickOpenTranscript() {
            openTranscript()
        }

        override fun onClickShareTranscript() {
            sharePdf()
        }
    }

    /**
     * The listener gets the tapped user, this fragment's signed-in user and the fixed screen type
     * "profile_screen_type".
     */
    private fun createUserClickListener(
        context: Context?,
        sessionManagerService: SessionManagerService?,
        user: User?,
        cardId: String?
    ): UserOnClickListener {
        return UserOnClickListener(context, sessionManagerService, user, this.user, "profile_screen_type")
    }

    /**
     * Offline, it shows the snackbar and ends the spinner at once. Online, it reloads, and
     * loadMeTabContent stops the spinner.
     */
    private fun onSwipeRefresh(fragment: ProfileV5Fragment) {
        if (!SystemUtil.hasInternetConnection(fragment.mContext)) {
            fragment.showSnackBar()
            fragment.stopRefreshing()
        }else {
            fragment.loadProfileData()
        }
    }

    /**
     * Refreshes the header requests, then either re-fetches the profile by tab index or rebuilds
     * CLC, manager and tab sections, the same split as onActivityCreated.
     */
    private fun loadProfileData() {
        updateProfileViews()
        if (isCurrentUserProfile) {
            loadProfile()
        }else{
            setupClcAndManager()
        }
    }

    /**
     * The adapter is recreated first, so earlier sections are dropped. With no organization,
     * customTabConfigs keeps its previous value, which is null the first time and yields no
     * sections.
     */
    private fun setupTabs() {
        setupContentAdapter()
        organization?.let { org ->
            this@ProfileV5Fragment.customTabConfigs = (CustomTabConfigUtil.getMyContentTabs(org, mContext, user))
        }
        populateTabContent()
    }

    /**
     * The card id must parse as an Int, because toInt throws NumberFormatException otherwise. The
     * signed-in uid falls back to 0.
     */
    private fun removedAssignment(card: Card?) {
        card?.id?.let { cardId ->
            sessionManagerService?.let { service ->
                service.fetchByRange(RemovedAssignmentSubscriber(), cardId.toInt(), user?.uid ?: 0)
            }
        }

    }

    /**
     * The user!! call needs a signed-in user. The method forces isConnected to true and asks for
     * the "dismissed" section of the "me" tab at currentPage with pageLimit items.
     */
    fun loadDismissedCards() {
        isConnected = true
        profileV5Presenter.fetchDismissedCards(
            user!!.uid,
            pageLimit,
            currentPage,
            isConnected,
            "me",
            "dismissed",
            false,
            null
        )
    }

    /**
     * Used by the below-Q share path after createTranscriptFile. With a file and network it
     * requests the transcript into that path and shows the generated message right away, before
     * the request finishes. Without a file it shows the unable-to-download message through the
     * base class.
     */
    private fun sendTranscriptFile() {
        transcriptFile?.let { file ->
            if (!SystemUtil.hasInternetConnection(mContext)
            ) {
                showSnackBar()
            }else{
                profileV5Presenter.fetchUserTranscript(file.absolutePath)
                SnackBarUtil.showHtmlSnackbar(mContext, coordinatorLayout, transcriptSuccessfullyGeneratedMessage)
            }
        } ?: super@ProfileV5Fragment.showMessage(unableDownloadTranscript)
    }

    /**
     * Deletes by card id, or by an empty string when the id is missing, with the signed-in uid (or
     * 0). The String parameter named context is the success message passed through to the
     * presenter.
     */
    private fun onRemoveCardConfirmed(
        fragment: ProfileV5Fragment,
        card: Card?,
        context: String,
        dialogInterface: DialogInterface?,
        which: Int
    ) {
        fragment.profileV5Presenter.deleteCard(
            if (card?.id != null) card.id else "",
            fragment.user?.uid ?: 0, false, context
        )
    }

    private fun onCancelDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDismissDialogClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Writes the transcript PDF into the public Downloads collection and shows the options sheet again.
     */
    private fun saveTranscriptToDownloads(inputStream: InputStream?) {
        // A null stream returns quietly: no entry is inserted and no sheet is shown.
        if (inputStream == null) {
            return
        }
        try {
            val contentResolver = mContext.contentResolver

            // IS_PENDING = 1 keeps the new Downloads entry hidden from other apps while bytes are
            // written; it is set back to 0 after the copy.
            val contentValues = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                put(MediaStore.Downloads.IS_PENDING, 1)
            }

            // MediaStore.Downloads and VOLUME_EXTERNAL_PRIMARY need API 29; the only caller
            // reaches this method on Q and above.
            val uri = contentResolver.insert(
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            )

            // A null URI or a null output stream skips the copy and the options sheet without an
            // error.
            uri?.let { fileUri ->
                val outputStream = contentResolver.openOutputStream(fileUri)
                val buffer = ByteArray(1024)
                var bytesRead: Int

                // Copies in 1 KB chunks until read returns -1.
                outputStream?.let { output ->
                    try {
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            output.write(buffer, 0, bytesRead)
                        }
                    } catch (e: Exception) {
                        // On a read or write failure the half-written entry is deleted and the
                        // exception rethrown; the outer catch only logs it.
                        contentResolver.delete(fileUri, null, null)
                        throw e
                    } finally {
                        // Both streams are closed whether or not the copy succeeded, so the caller
                        // must not reuse inputStream.
                        output.close()
                        inputStream.close()
                    }

                    // Mark file as not pending (final save)
                    contentValues.clear()
                    contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
                    contentResolver.update(fileUri, contentValues, null, null)

                    // Reopens the options sheet in share mode (isShareTranscriptSheet = true) with
                    // the transcript LD flag false, so the user can open or share the saved file.
                    optionsDialog = ProfileOptionsBottomSheetDialog(mContext, mProfileBottomSheetListener, true, false, transcriptEnabled)
                    optionsDialog?.show()
                }
            }
        } catch (e: Exception) {
            // Failures are logged only when EdDataConstant.enableFlag is set; the user sees
            // nothing.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in downloadTranscriptFile ==>> %s", e.message)
            }
        }
    }

    /**
     * The authority is the package name plus ".provider". The result is null when transcriptFile
     * is null. FileProvider throws IllegalArgumentException for a file outside its configured
     * paths.
     */
    private fun getTranscriptUri(): Uri? {
        return transcriptFile?.let {
            FileProvider.getUriForFile(
                mContext,
                mContext.applicationContext.packageName + ".provider",
                it
            )
        }
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE with a rationale. The result comes back with
     * SystemUtil.READ_STORAGE_PERMISSION_REQUEST_CODE.
     */
    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(
            mContext,
            activity,
            "android.permission.READ_EXTERNAL_STORAGE",
            SystemUtil.READ_STORAGE_PERMISSION_REQUEST_CODE,
            mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            user?.organizationId ?: 0
        )
    }

    /**
     * Offline shows the snackbar. Online, the method needs both profileUser and the signed-in user
     * and returns silently if either is missing.
     */
    private fun onFollowClicked() {
        when {
            !SystemUtil.hasInternetConnection(mContext) -> {
                showSnackBar()
            }

            else -> {
                val profile = profileUser
                val user = user

                if (profile == null || user == null) {
                    return
                }

                // Unfollowing asks for confirmation first; following is sent at once. The current
                // following flag is passed so the presenter knows which direction to toggle.
                if (profile.following) {
                    // Show unfollow confirmation dialog
                    DialogBuilderUtil.showSpannedAlertDialog(
                        mContext,
                        "",
                        Html.fromHtml(String.format(mStringUnfollowUserConfirmation, profile.name)),
                        mStringUnfollowLabel,
                        mStringCancel,
                        { dialogInterface, i ->
                            onFollowConfirmed(this, profile, user, dialogInterface, i)
                        },
                        { dialogInterface, i ->
                            onFollowCancelled(dialogInterface, i)
                        },
                        true,
                        user.organizationId
                    )
                } else {
                    // This path does not disable the follow controls; onFollowToggled updates the
                    // state when the request succeeds.
                    profileV5Presenter.toggleFollow(
                        profile.id,
                        user.uid,
                        "people_following",
                        profile.following
                    )
                }
            }
        }
    }

    /**
     * Both follow controls are disabled until onFollowToggled or onActionFailed re-enables them,
     * so a second tap cannot send another toggle meanwhile.
     */
    private fun onFollowConfirmed(
        fragment: ProfileV5Fragment,
        currentUser: User,
        loggedInUser: User,
        dialogInterface: DialogInterface?,
        which: Int
    ) {
        with(fragment) {
            ivToolbarFollowUnfollow.isEnabled = false
            btnHeaderFollowUnfollow.isEnabled = false

            profileV5Presenter.toggleFollow(
                currentUser.id,
                loggedInUser.uid,
                "people_following",
                currentUser.following
            )
        }
    }

    private fun onFollowCancelled(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    /**
     * Requests the badge's card with the signed-in uid, or 0 when there is none.
     */
    private fun sendUserBadges(userBadges: UserBadges) {
        profileV5Presenter.fetchCard(userBadges, user?.uid ?: 0)
    }

    /**
     * A null card posts nothing. The event goes to EventBus.getDefault() with the given update
     * state.
     */
    private fun postUpdateCardEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Runs in this order: divider visibility from the current views, requests for basic details,
     * score and skills, placeholder layout through applyProfileLayout, the skills passport title,
     * then refresh colours. Results arrive later through the view callbacks, which overwrite the
     * hyphens applyProfileLayout writes.
     */
    private fun updateProfileViews() {

        // The isInitialized check keeps this block from throwing when the method runs before
        // ButterKnife has bound bioDivider.
        if (::bioDivider.isInitialized) {
            // The divider is hidden only when the bio, the score group and the skills passport are all gone.
            val isAllGone = (tvBio.visibility == View.GONE) &&
                    (groupUserScore.visibility == View.GONE) &&
                    (mSkillPassportContainer.visibility == View.GONE)

            bioDivider.visibility =
                if (isAllGone) View.GONE else View.VISIBLE
        }

        // Both header requests need profileUser; with none, only the skills request below runs,
        // with id 0.
        profileUser?.let {
            profileV5Presenter.fetchUserBasicDetails(it.id)
        }

        profileUser?.let {
            profileV5Presenter.fetchSmartBiteScore(
                it.id,
                it.uid,
                isConnected
            )
        }

        applyProfileLayout()

        // With no organization, isFollowingUpdated keeps its previous value and the title view is
        // not refreshed.
        organization?.let {
            if (it.isEnableSkillPassport) {
                isFollowingUpdated = true
                updateTitleView()
            } else {
                isFollowingUpdated = false
            }
        }

        // When isCurrentUserProfile is true the title always shows; otherwise it needs badges or
        // an enabled skills passport.
        if (isCurrentUserProfile) {
            tvSkillPassportTitle.visibility = View.VISIBLE
        } else {
            tvSkillPassportTitle.visibility = if (hasBadges || isFollowingUpdated) View.VISIBLE else View.GONE
        }

        // The spinner takes the organization's primary colour, parsed from a colour string with
        // Color.parseColor, which throws on a malformed value.
        if (::mSwipeRefreshLayout.isInitialized) {
            mSwipeRefreshLayout
                .setColorSchemeColors(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            mContext,
                            user?.organizationId ?: 0
                        )
                    )
                )
            // Each call replaces the earlier refresh listener, so repeated runs do not stack
            // listeners.
            mSwipeRefreshLayout.setOnRefreshListener { onSwipeRefresh(this) }
        }

        // Asks for the profile's skills with id 0 when profileUser is null; the other arguments
        // are null, 0 and 0.
        profileV5Presenter.fetchUserSkills(profileUser?.id ?: 0, null, 0, 0)
    }

    /**
     * The toolbar name and picture show only when COLLAPSED. EXPANDED and IDLE both hide them, and
     * the designation also needs hasJobTitle.
     */
    private fun applyAppBarState(state: State) {
        when (state) {
            State.COLLAPSED -> {
                ivToolbarUserImage.visibility = View.VISIBLE
                tvToolbarUserName.visibility = View.VISIBLE
                tvToolbarUserDesignation.visibility = if (hasJobTitle) View.VISIBLE else View.GONE
            }

            else -> {
                ivToolbarUserImage.visibility = View.GONE
                tvToolbarUserName.visibility = View.GONE
                tvToolbarUserDesignation.visibility = View.GONE
            }
        }
    }

    private var organizationId: Int = 0
    private var userId: Int = -1

    private var isLoading = false
    private var isProfileLoaded = false

    /**
     * Builds the parts that do not come from the profile request: learning hours and credits, the
     * below-Q transcript file, the content sections and the manager section.
     */
    private fun setupClcAndManager() {
        val ctx = appContext
        isConnected = SystemUtil.hasInternetConnection(ctx)
        
        // CLC Configuration
        if (CustomTabConfigUtil.isProfileItemVisible(organization, "clcOverview")) {
            profileV5Presenter.fetchLearningHours()
            clClcHourWrapper.visibility = View.VISIBLE
            if (organization?.isClcActive.isTrue()) {
                profileUser?.let { profileV5Presenter.fetchClcData(it.uid, isConnected) }
            }
        } else {
            clClcHourWrapper.visibility = View.GONE
        }

        // Handle transcript file creation for API < 29
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                // The file goes in the app-specific Downloads dir under the current fileName and
                // is created only when missing; an error is logged and the rest of setup
                // continues.
                val file = File(activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                transcriptFile = file
                if (!file.exists()) file.createNewFile()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Error while creating file: {${e.message}}")
            }
        }

        // Add custom tabs
        setupTabs()

        // The manager section depends on a feature flag. When either user is missing the adapter
        // is null, and the section is still shown, empty.
        if (LaunchDarklyManager.isManagerDashboardEnabled(appContext, user)) {
            myOrgManagerList.layoutManager = WrapContentLinearLayoutManager(appContext)
            managerListAdapter = if (profileUser != null && user != null) ManagerListAdapter(appContext, ArrayList(), profileUser!!, user!!) else null
            myOrgManagerList.adapter = managerListAdapter
            managerListAdapter?.setManagerListener(managerListAdapterListener)
            myOrgProfileSection.visibility = View.VISIBLE
            // The manager data is requested by the profile's id; showManagerDetails then fills the
            // list.
            profileUser?.let { profileV5Presenter.fetchUserProfileById(it.id) }
        } else {
            myOrgProfileSection.visibility = View.GONE
        }
    }

    /**
     * Replaces the organization's tab config with the fixed default sections.
     */
    private fun reloadDefaultTabs() {
        setupDefaultTabs()
    }

    /**
     * Shows the empty-content placeholder with the profile's name in the message.
     */
    private fun showFollowingInfo() {
        ivNoSmartCardPlaceholder.visibility = View.VISIBLE
        tvNoSmartCardLabel.visibility = View.VISIBLE
        tvNoSmartCardMessage.visibility = View.VISIBLE
        profileUser?.let {
            tvNoSmartCardMessage.text = String.format(stringNoSmartCardMessage, it.name)
        }
    }

    /**
     * Following: the drawableFollowing background, the following label, black text and a hidden
     * button, with the following icon in the header instead. Not following: the follow background
     * tinted with the organization's primary colour, white text and a visible button.
     */
    private fun updateFollowButton() {
        val user = profileUser ?: return
        val bgBtn = if (user.following) drawableFollowing
        else DrawableUtil.getTintedDrawable(appContext, R.drawable.button_follow_background, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(appContext, this.user?.organizationId ?: 0)))
        btnHeaderFollowUnfollow.background = bgBtn
        btnHeaderFollowUnfollow.text = if (user.following) followingLabel else followLabel
        btnHeaderFollowUnfollow.setTextColor(if (user.following) mBlackColor else mWhiteColor)
        // The text and colour set above matter only while the button is visible, which means only
        // when the profile is not followed.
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

    /**
     * Five fixed sections in this order: smartbite, pathways, videos, pitches, journey. They
     * replace whatever tab config was set, and the method runs after updateUser.
     */
    private fun setupDefaultTabs() {
        setupContentAdapter()
        val configs = ArrayList<CustomTabConfig>()
        configs.add(CustomTabConfig().apply { type = "smartbite" })
        configs.add(CustomTabConfig().apply { type = "pathways" })
        configs.add(CustomTabConfig().apply { type = "videos" })
        configs.add(CustomTabConfig().apply { type = "pitches" })
        configs.add(CustomTabConfig().apply { type = "journey" })
        customTabConfigs = configs
        populateTabContent()
    }

    /**
     * Requests the skills passport credentials, which return through showSkillsPassport, and
     * colours the add button with the organization's primary colour.
     */
    private fun updateTitleView() {
        profileV5Presenter.fetchUserSkillsPassportCredentials(profileUser?.id ?: 0, null, 0, 0)
        addSkillsPassport.setTextColor(PresentationUtility.getOrgPrimaryColorForTV(appContext, this.user?.organizationId ?: 0))
        // Only a profile that is the signed-in user gets the add button.
        if (!EdDataUtility.isSameUser(this.user, profileUser)) {
            addSkillsPassport.visibility = View.GONE
        } else {
            addSkillsPassport.visibility = View.VISIBLE
        }
    }

    /**
     * Collects topic ids and asks for their translations. A null or empty list requests nothing,
     * so the topic views keep their earlier state.
     */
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
     * A null view is skipped; any exception is logged rather than thrown.
     */
    private fun setViewVisibility(view: View?, visibility: Int) {
        try {
            view?.let { it.visibility = visibility }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleViewVisibility %s", e.message)
        }
    }

    /**
     * Opens the skills onboarding screen from the profile with the signed-in user.
     */
    private fun navigateToInterestScreen() {
        OnBoardingNavigator.openSkills(appContext, false, "from_profile", false, user)
    }

    /**
     * Resets the header to placeholders before data arrives: hyphens in the counts, a hyphen in
     * the target text, progress 0 and the follow button hidden.
     */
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
        // The header follow button starts hidden in both branches; updateFollowButton may show it
        // later.
        setViewVisibility(btnHeaderFollowUnfollow, View.GONE)
        tvUserScore.text = stringHyphen
        tvFollowerCount.text = stringHyphen
        tvFollowingCount.text = stringHyphen
        tvLearningGoalTarget.text = String.format(stringTargetClc, stringHyphen)
        seekBarClcHours.progress = 0
        seekBarClcHours.isEnabled = false
        // setTextSize takes sp, so 22 and 18 from the integer resources become sp sizes.
        tvSkillPassportTitle.setTextSize(mInteger22.toFloat())
        tvSkillPassportTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        myOrganizationHeaderTitle.setTextSize(mInteger18.toFloat())
        myOrganizationHeaderTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // A stat group shows only when the organization shows that stat and the signed-in user may
        // follow.
        groupUserFollower.visibility = if (CustomTabConfigUtil.isMeTabStatItemVisible(organization, "followers") && !UserPermissionUtil.isUserFollowDisabled(user)) View.VISIBLE else View.GONE
        groupUserFollowing.visibility = if (CustomTabConfigUtil.isMeTabStatItemVisible(organization, "following") && !UserPermissionUtil.isUserFollowDisabled(user)) View.VISIBLE else View.GONE
        // The score group also needs isCurrentUserProfile to be false.
        groupUserScore.visibility = if (CustomTabConfigUtil.isProfileItemVisible(organization, "profileScore") && !isCurrentUserProfile) View.VISIBLE else View.GONE
    }

    /**
     * Hides the three parts of the empty-content placeholder.
     */
    private fun hideFollowingInfo() {
        ivNoSmartCardPlaceholder.visibility = View.GONE
        tvNoSmartCardLabel.visibility = View.GONE
        tvNoSmartCardMessage.visibility = View.GONE
    }

    /**
     * Posted even when the score is null.
     */
    private fun postSmartBiteUpdate(smartBiteScore: SmartBiteScore?) {
        val event = UpdateSmartBiteScoreEvent()
        event.smartBiteScore = smartBiteScore
        EventBus.getDefault().post(event)
    }

    /**
     * Hides the topics label and chip row.
     */
    private fun hideTopicViews() {
        setViewVisibility(tvTopicsLabel, View.GONE)
        setViewVisibility(rvTopicsList, View.GONE)
    }

    /**
     * A non-null list, even an empty one, shows the chip row with a fresh adapter. Null hides it,
     * and when isCurrentUserProfile is false the empty learning goals view is shown instead.
     */
    private fun showTopics(topics: List<Topic>?, label: String?) {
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
            // The empty view, with its tap to the interests screen, appears only when
            // isCurrentUserProfile is false.
            if (!isCurrentUserProfile) {
                myLearningGoalsTextView.text = stringMyLearningGoals
                setViewVisibility(learningGoalEmptyView, View.VISIBLE)
            }
        }
    }

    /**
     * Tints the follow icons with the header text colour in every theme and applies the resulting
     * drawables to the bound image views, so it must run after binding.
     */
    private fun applyDrawableTints() {
        drawableFollowIcon = DrawableUtil.tintDrawable(drawableFollowIcon, ActionBarUtil.getHeaderTextColor(appContext, null, user?.organizationId ?: 0))
        drawableFollowingIcon = DrawableUtil.tintDrawable(drawableFollowingIcon, ActionBarUtil.getHeaderTextColor(appContext, null, user?.organizationId ?: 0))
        // The back and menu icons are tinted only in the light theme; the dark theme keeps the
        // drawable resources as they are.
        if (!ThemeHelper.isDarkThemeEnabled(appContext)) {
            drawableBackIcon = DrawableUtil.tintDrawable(drawableBackIcon, ActionBarUtil.getHeaderTextColor(appContext, null, user?.organizationId ?: 0))
            drawableThreeDotMenu = DrawableUtil.tintDrawable(drawableThreeDotMenu, ActionBarUtil.getHeaderTextColor(appContext, null, user?.organizationId ?: 0))
        }
        ivToolbarBackArrow.setImageDrawable(drawableBackIcon)
        ivHeaderBackArrow.setImageDrawable(drawableBackIcon)
        ivProfileThreeDotMenuToolbar.setImageDrawable(drawableThreeDotMenu)
        ivProfileHeaderFollowing.setImageDrawable(drawableFollowingIcon)
        tvSeekBarThumbLabel.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    /**
     * Each call installs a new adapter with an empty list, so earlier sections and cards are
     * dropped.
     */
    private fun setupContentAdapter() {
        val layoutManager = WrapContentLinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.canScrollVertically()
        rvHorizontalCarousel.layoutManager = layoutManager
        // The screen type is "public_profile_page" when isCurrentUserProfile is true and
        // "profile_screen_type" otherwise.
        contentAdapter = ProfileContentAdapter(requireActivity(), rvHorizontalCarousel, ArrayList(), if (isCurrentUserProfile) "public_profile_page" else "profile_screen_type", user)
        contentAdapter?.setOnItemClickListener(mCarouselOnItemCLickListener)
        contentAdapter?.setMiniCardListener(miniCardListener)
        rvHorizontalCarousel.adapter = contentAdapter
    }

    /**
     * Shows the no-internet snackbar on the coordinator layout in the organization's style.
     */
    private fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(coordinatorLayout, appContext, user?.organizationId ?: 0)
    }

    /**
     * True only for MINICARD_PAUSED, MINICARD_STARTED and MINICARD_ENDED; a null event or state
     * gives false.
     */
    private fun isMiniCardPlaybackActive(event: MediaCardEventForMiniCards?): Boolean {
        val state = event?.mediaState
        if (state != null) {
            return state === Media.MediaState.MINICARD_PAUSED || state === Media.MediaState.MINICARD_STARTED || state === Media.MediaState.MINICARD_ENDED
        }
        return false
    }

    /**
     * Each known type adds a placeholder section in the loading state. Unknown types are skipped,
     * and so is every config while the signed-in user is null. loadMeTabContent then fills the
     * sections.
     */
    private fun populateTabContent() {
        try {
            val sectionList = ArrayList<MeTabContentList>()
            customTabConfigs?.forEach { config ->
                val type = config.type
                // With no signed-in user the section list stays empty, yet loadMeTabContent still
                // runs over all configs.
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
            // The placeholders are appended in config order, which is the order the carousels
            // appear on screen.
            contentAdapter?.appendContentList(sectionList)
            loadMeTabContent()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception Caught on showProgressOnSections method ==>> %s", e.message)
        }
    }

    /**
     * Creates one loading section that carries the config's languages.
     */
    private fun addTabSection(collectionList: MutableList<MeTabContentList>, type: String, customTabConfig: CustomTabConfig) {
        val section = MeTabContentList()
        section.type = type
        section.isLoading = true
        section.languages = customTabConfig.languages
        collectionList.add(section)
    }

    /**
     * Emits each tab config to MeTabContentItemSubscriber, which loads the section's content.
     */
    private fun loadMeTabContent() {
        try {
            customTabConfigs?.let { configs ->
                val currentTabIndexHolder = intArrayOf(-1)
                val selectedTabLoadedHolder = booleanArrayOf(false)
                // subscribeOn and observeOn both use the IO scheduler, so the subscriber's
                // callbacks run off the main thread; doAfterTerminate returns to it through
                // runOnUiThread, which is skipped when the activity is gone.
                Observable.from(configs)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doAfterTerminate {
                        activity?.runOnUiThread {
                            if (customTabConfigs != null && selectedTabLoadedHolder[0]) {
                                resetLoadingState()
                            }
                        }
                    }
                    .subscribe(MeTabContentItemSubscriber(currentTabIndexHolder, selectedTabLoadedHolder, configs, this))
                // The one-element arrays let MeTabContentItemSubscriber write the current tab
                // index and the selected-tab-loaded flag back to this method. The flag is read on
                // the main thread once the subscriber has finished, and stopRefreshing runs
                // whether or not the flag was set.
                stopRefreshing()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception Caught in loadMeTabContentItem ==>> " + e.message)
        }
    }

    /**
     * Refreshes the card's progress in the cache for the signed-in uid, or 0. Nothing happens
     * without a session service.
     */
    private fun updateCardInCache(card: Card?) {
        sessionManagerService?.fetchCardProgress(UpdateCardInCacheSubscriber(), card, user?.uid ?: 0)
    }
    private var logoUrl: String? = null
    private var profileOptionsBottomSheetDialog: ProfileOptionsBottomSheetDialog? = null
    private var addSkillsPassportBottomSheetDialog: AddSkillsPassportBottomSheetDialog? = null

    /**
     * With a positive index and network it fetches at once. Otherwise it first reads the cached
     * user for the index, draws the header from it, and then fetches on both the success and the
     * error path.
     */
    private fun loadProfile() {
        isConnected = SystemUtil.hasInternetConnection(appContext)
        if (currentTabIndex > 0 && isConnected) {
            profileV5Presenter.fetchUser(currentTabIndex, true)
        } else {
            // Fall back to the cached user before fetching
            sessionManagerService?.fetchByGroup(object : SingleSubscriber<User>() {
                // Fetching comes before drawing, but the fetch returns asynchronously, so the
                // cached data shows until the network result arrives.
                override fun onSuccess(user: User) {
                    profileV5Presenter.fetchUser(currentTabIndex, true)
                    updateProfileBasicDetailUi(user)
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

    /**
     * Draws the header from the given user: names, job title, bio, images, counts, follow controls
     * and topics. Null does nothing.
     */
    private fun updateProfileBasicDetailUi(user: User?) {
        if (user != null) {
            tvUserName.text = user.name
            tvToolbarUserName.setTextColor(ActionBarUtil.getHeaderTextColor(appContext, null, this.user?.organizationId ?: 0))
            tvToolbarUserName.text = user.name
            // The job title shows only when the LaunchDarkly flag is on and the profile has a
            // non-blank title; the result is stored in hasJobTitle for the collapsed toolbar.
            val showUserJob = LaunchDarklyManager.isShowUserJob(appContext, this.user)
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

            // A blank or null bio hides the view, which can then hide the divider the next time
            // updateProfileViews runs.
            if (PresentationUtility.hasText(user.bio)) {
                setViewVisibility(tvBio, View.VISIBLE)
                tvBio.text = user.bio
            } else {
                setViewVisibility(tvBio, View.GONE)
            }

            // tempPicture, when non-empty, overrides this URL below; the click listener captures
            // the final value.
            var profilePictureUrl = ImageUtil.getUserLargeImageUrl(user)

            profileUser?.apply {
                // When isCurrentUserProfile is false and the incoming large image URL differs from
                // profileUser's, profileUser takes the incoming image fields and fetchUserStatus
                // is called with it.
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

            if (user.tempPicture.isNotNullOrEmpty()) {
                profilePictureUrl = user.tempPicture
            }

            ImageUtil.getInstance().loadImage(appContext, profilePictureUrl, ivUserImage, true, this.user)
            ImageUtil.getInstance().loadImage(appContext, profilePictureUrl, ivToolbarUserImage, true, this.user)

            // The viewer gets the URL chosen above, which may be tempPicture.
            ivUserImage.setOnClickListener {
                BaseNavigator.navigateToImageViewer(appContext, profilePictureUrl,
                    user.name, user, true, false)
            }

            // With no cover URL, both the banner and its blurred copy get the default banner
            // drawable.
            val coverImageUrl = ImageUtil.getUserMediumImageUrl(user)
            if (null != coverImageUrl) {
                ImageUtil.getInstance().loadImage(activity, coverImageUrl, mIvBannerImage, false, this.user)
                ImageUtil.getInstance().loadBlurredImageWithFallback(activity, coverImageUrl, mIvBannerBlurImage, this.user)
            } else {
                ImageUtil.getInstance().loadPlaceholderImage(activity,
                    R.drawable.default_banner_user_image, mIvBannerImage, false)
                ImageUtil.getInstance().loadPlaceholderImage(activity,
                    R.drawable.default_banner_user_image, mIvBannerBlurImage, false)
            }
            // Counts come straight from the incoming user; onFollowToggled and the following-sync
            // event change them later.
            setFollowersCount(user.followersCount)
            setFollowingCount(user.followingCount)

            // True means the topic section was hidden here. When isCurrentUserProfile is true it
            // needs the "expertise" stat with partner onboarding off; otherwise it needs the
            // "interest" stat. A null signed-in user gives false.
            val expertiseOrInterestHidden = this.user?.let {
                if (isCurrentUserProfile) {
                    if (CustomTabConfigUtil.isMeTabStatItemVisible(organization, "expertise") &&
                        !(PresentationUtility.isPartnerOnBoardingEnabled(organization?.hostName,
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

            // The suspended label and the follow rules below apply only when isCurrentUserProfile
            // is true.
            if (isCurrentUserProfile) {
                setViewVisibility(tvProfileSuspendedLabel, if (user.isSuspended) View.VISIBLE else View.GONE)
                // Reporting managers and suspended users get no follow controls, follower or
                // following groups, or divider.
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
                // Expert topics are loaded when isCurrentUserProfile is true; the other branch
                // loads learning topics.
                if (!expertiseOrInterestHidden) {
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
            // Hides the toolbar name, picture and designation; appBarState itself is not changed
            // here.
            applyAppBarState(State.IDLE)
        }
    }

    /**
     * Callback when user is updated
     */
    private fun onUserUpdated(userUpdateEvent: UserUpdateEvent) {
        // Reloads everything, then updates the author on existing cards and replaces the manager
        // list's second entry with the updated user.
        loadProfileData()
        userUpdateEvent.user?.let { contentAdapter?.updateCardAuthor(it) }
        managerListAdapter?.replaceSecondUser(userUpdateEvent.user)
    }

    /**
     * A null score leaves the text as it is but still posts the update event.
     */
    private fun updateSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        smartBiteScore?.apply {
            tvUserScore.text = smartbitesScore.toString()
        }
        postSmartBiteUpdate(smartBiteScore)
    }

    /**
     * The below-Q share path: it makes sure the file exists in the app Downloads dir, then sends
     * it. Exceptions are only logged.
     */
    private fun createTranscriptFile() {
        try {
            transcriptFile = File(this.activity?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                fileName
            )
            if (!transcriptFile?.exists()!!) {
                transcriptFile?.createNewFile()
            }
            sendTranscriptFile()
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Error while creating file: {" + exception.message + "}")
        }
    }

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

    /**
     * Ends the spinner and clears the downloading and connectivity flags.
     */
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

    /**
     * Removes every section entry with this card id from the carousel adapter.
     */
    private fun removeCard(cardId: String) {
        contentAdapter?.removeItem(cardId)
    }

    /**
     * The spinner is touched only when bound and currently refreshing.
     */
    private fun stopRefreshing() {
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
        // Merges into profileUser and redraws the header from the incoming user. A null user does
        // nothing.
        user?.let {
            profileUser?.apply {
                // Counts and team id are taken only when positive, so 0 keeps the old value: an
                // update with followersCount 0 leaves 12 as 12, while 15 replaces it.
                followersCount = if (user.followersCount > 0) user.followersCount else followersCount
                followingCount = if (user.followingCount > 0) user.followingCount else followingCount
                defaultTeamId = if (user.defaultTeamId > 0) user.defaultTeamId else defaultTeamId
                profile = user.profile ?: profile
                // Unlike profile and cover images, which are kept when the update has null, the
                // bio is always replaced, null included.
                bio = user.bio
                coverimages = user.coverimages ?: coverimages
            }
            updateProfileBasicDetailUi(user)
            // Saves the signed-in user (this.user) through UserData, not the merged profileUser.
            UserData.getInstance().saveUser(sessionManagerService, this.user)
        }
    }

    override fun showTopicsError() {
        showErrorMessage(stringSomethingWentWrong)
    }

    /**
     * Sends dismissAssignment for the card with the signed-in uid, or 0.
     */
    fun assignCard(card: Card) {
        mAssignmentPresenter.dismissAssignment(card, this.user?.uid ?: 0, appContext)
    }

    override fun showError(errorMessage: String?) {
        showErrorMessage(errorMessage)
    }

    /**
     * The Q-and-above download path needs transcriptFile, which requestDocumentTreeAccess sets.
     * With no file it shows the generic error; offline it shows the snackbar.
     */
    fun downloadTranscriptForQ() {
        try {
            transcriptFile?.let {
                if (!SystemUtil.hasInternetConnection(appContext)) {
                    showSnackBar()
                } else {
                    profileV5Presenter.fetchUserTranscript(it.absolutePath)
                    SnackBarUtil.showHtmlSnackbar(appContext, coordinatorLayout, mStringDownloadingStarted)
                }
            } ?: showErrorMessage(stringSomethingWentWrong)
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in downloadTranscriptForQ ==>> %s", exception.message)
            }
        }
    }


    /**
     * Opens the transcript PDF in a chooser. When no app can handle it, the no-PDF-app message is
     * shown.
     */
    fun openTranscript() {
        try {
            transcriptAction = "open"
            // Below Q it reads cacheDir/files/fileName, the path onSuccessGetUserTranscript
            // writes; activity!! throws if the fragment is detached, and the outer catch logs
            // that.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val file = File(
                    File(activity?.cacheDir!!, "files"),
                    fileName
                )
                val newPath = FileProvider.getUriForFile(
                    appContext,
                    appContext.applicationContext.packageName + ".provider",
                    file
                )
                newPath?.let { uri ->
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(uri, "application/pdf")
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    try {
                        startActivity(Intent.createChooser(intent, mStringTranscriptOpenWith))
                    } catch (ignored: Exception) {
                        showErrorMessage(stringNoPDFSupportApp)
                    }
                }
            } else {

                // Q and above needs READ_EXTERNAL_STORAGE; without it the permission is requested
                // and nothing opens.
                if (ContextCompat.checkSelfPermission(
                        appContext, android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestStoragePermission()
                } else {

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(getTranscriptUri(), "application/pdf");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context?.startActivity(
                            Intent.createChooser(
                                intent,
                                mStringTranscriptOpenWith
                            )
                        );
                    } catch (e: Exception) {
                        showErrorMessage(stringNoPDFSupportApp);

                    }
                }
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in openTranscript : " + e.message)
        }
    }

    /**
     * The result returns through setCardPromoted.
     */
    fun promoteCard(card: Card, isPromoteRequest: Boolean) {
        profileV5Presenter.promoteOrUnpromoteCard(card, isPromoteRequest)
    }

    override fun onSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        updateSmartBiteScore(smartBiteScore)
    }

    /**
     * Returns the presenter's publishPathway Single for the card id; the caller subscribes to it.
     */
    fun requestCard(cardId: String): Single<ResponseResult>? {
        return profileV5Presenter.publishPathway(cardId)
    }

    /**
     * Re-enables both follow controls before the null check, so they are usable again even when
     * profileUser is missing.
     */
    override fun onFollowToggled() {
        ivToolbarFollowUnfollow.isEnabled = true
        btnHeaderFollowUnfollow.isEnabled = true
        if (profileUser == null)
            return
        // Flips following locally and moves the follower count by one: 10 followers and a follow
        // give 11, and a later unfollow returns 10.
        profileUser!!.following = !profileUser!!.following
        if (profileUser!!.following)
            profileUser!!.followersCount = profileUser!!.followersCount + 1
        else
            profileUser!!.followersCount = profileUser!!.followersCount - 1
        setFollowersCount(profileUser!!.followersCount)
        updateFollowButton()
        // Other screens learn of the change through FollowUnFollowUserEvent on the default bus.
        val event = FollowUnFollowUserEvent()
        event.user = profileUser
        EventBus.getDefault().post(event)
        // Analytics for Follow Event
        CleverTapUtil.trackUserFollowUnFollow(profileUser!!, profileUser!!.following)
    }

    /**
     * A non-empty resolved list becomes the section's cards.
     */
    override fun showInsightCards(cardList: List<Card?>?, insightType: String, customTabConfig: CustomTabConfig?) {
        val result = MeTabContentList()
        result.type = insightType
        result.languages = customTabConfig?.languages
        (PresentationUtility.resolveCardList(appContext, cardList, user)
            ?.takeIf { it.isNotEmpty() }
            ?.apply {
                result.cardList = this
            }
            ?: run {
                // An empty or null list removes the section only when isCurrentUserProfile is
                // true, and shows the placeholder once no section remains.
                if (isCurrentUserProfile) {
                    contentAdapter?.removeSectionByType(insightType)
                    if (contentAdapter?.contentList?.size == 0) {
                        showFollowingInfo()
                    }
                }
            })

        // Runs in both cases; for an empty list the result carries no card list.
        contentAdapter?.updateContentList(result)
    }


    /**
     * Sets transcriptFile in the public Downloads dir under the current fileName, then opens the
     * folder picker.
     */
    fun requestDocumentTreeAccess() {
        try{

        // getExternalStoragePublicDirectory is deprecated from API 29, the level at which this
        // method is reached.
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        transcriptFile = File(path, fileName)
        // Asks for read and persistable access to the chosen folder tree; the picker is started
        // with request code 6.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        // Start the SAF flow to request access to a directory
        startActivityForResult(intent, 6)
    } catch (e: java.lang.Exception) {
        if (EdDataConstant.enableFlag)
            Timber.e("Exception caught in requestAndroidQPermission ==>> %s", e.message)
    }
    }




    /**
     * The last credits passed to showLearningCredits.
     */
    private var clcCredits: ContinuousLearningCredits? = null

    /**
     * Shows the custom badge dialog for profileUser with the organization's LinkedIn sharing
     * setting.
     */
    override fun showUserBadges(userBadges: UserBadges, fromPathway: Boolean) {
        DialogBuilderUtil.showUserBadgeCustomDialog(
            appContext,
            userBadges,
            object : UserBadgeCustomDialogListener {
                // Always reports the share to shareBadgePresenter. The actual share goes through
                // PresentationUtility only when profileUser has a home page and the path is
                // non-null.
                override fun onShareBadgeClick(badgePath: String?) {
                    shareBadgePresenter.shareBadge(userBadges.card, badgePath)
                    profileUser?.organizationHomePage?.let { organizationHomePage ->
                        if (badgePath != null) {
                            PresentationUtility.shareBadge(
                                appContext,
                                organizationHomePage,
                                badgePath,
                                user
                            )
                        }
                    }
                }

                // fromPathway comes from whether the badge had a clc value; see onBadgeSelected.
                override fun onViewCard(card: Card?) {
                    if (fromPathway) {
                        CardNavigator.navigateToCard(
                            appContext,
                            card,
                            "from_pathway_badge_list",
                            user,
                            null,
                            sessionManagerService
                        )
                    } else {
                        // The badge's card is not available, so only an info dialog is shown
                        DialogBuilderUtil.showAlertDialog(
                            appContext,
                            mOopsLabel,
                            contentNotExitsMsg,
                            mOkayLabel, null,
                            { dialog, _ -> dialog.dismiss() }, null, true, user?.organizationId ?: 0
                        )
                    }
                }

            }, profileUser, user, organization?.id ?: 0,
            organization?.isShareBadgesOnLinkedIn ?: false
        )
    }

    /**
     * Passes the insight's cards, or null, to showInsightCards.
     */
    override fun showInsight(insight: Insight?, insightType: String, customTabConfig: CustomTabConfig?) {
        showInsightCards(insight?.cardList, insightType, customTabConfig)
    }

    /**
     * Stores the credits, fills the bar and the target text, and shows the goal card. Null changes
     * nothing.
     */
    override fun showLearningCredits(clc: ContinuousLearningCredits?) {
        if (clc != null) {
            clcCredits = clc
            seekBarClcHours.max = 100
            // targetScore is in hours, score in minutes
            val progressPercentage = clc.score / (clc.targetScore.toDouble() * 60) * 100
            // Example: score 90 minutes with a 3-hour target gives 90 / 180 * 100 = 50. A target
            // of 0 with a positive score gives Infinity, which roundToInt turns into
            // Int.MAX_VALUE, and the bar clamps it to 100. A score of 0 then gives NaN, which ends
            // up as 0.
            seekBarClcHours.progress = if(progressPercentage > 0) progressPercentage.roundToInt() else 0
            seekBarClcHours.isEnabled = false
            setViewVisibility(tvSeekBarThumbLabel, View.VISIBLE)
            tvLearningGoalTarget.text =
                String.format(stringTargetClc, clc.targetScore)
            setViewVisibility(cardLearningGoals, View.VISIBLE)
        }
    }


    @BindString(R.string.your_ranking_has_been_suspended)
    lateinit var mSuspendedLabel: String
    @BindString(R.string.extra_spacing)
    lateinit var mExtraSpace: String

    override fun showErrorMessage(errorMessage: String?) {
        errorMessage?.let { showError(it) }
    }

    /**
     * Merges the loaded user into profileUser and redraws the header.
     */
    override fun showUser(user: User?) {
        mergeUserData(user)
    }

    /**
     * A null manager hides the list and shows the empty image. Otherwise the list is cleared and
     * rebuilt from the users added below, then shown.
     */
    override fun showManagerDetails(managerModel: ManagerModel?) {
        managerModel?.manager?.let { manager ->
            if (manager.id > 0) {
                // Manager with a positive id: the manager first, then the signed-in user.
                managerListAdapter?.clearUsers()
                managerListAdapter?.addUser(manager)
                user?.let {
                    managerListAdapter?.addUser(it)
                }
                myOrgManagerList.visibility = View.VISIBLE
                mMyOrganizationProfileEmptyImage.visibility = View.GONE
            } else {
                managerListAdapter?.clearUsers()
                user?.let {
                    managerListAdapter?.addUser(it)
                }
                user?.let {
                    managerListAdapter?.addUser(it)
                }
                managerModel.reporters?.let {
                    if (it.isNotEmpty()) {
                        managerListAdapter?.addUser(it[0])
                    }
                }
                myOrgManagerList.visibility = View.VISIBLE
                mMyOrganizationProfileEmptyImage.visibility = View.GONE
            }
        } ?: run {
            // No manager in the model: the list is hidden and the empty image shown.
            myOrgManagerList.visibility = View.GONE
            mMyOrganizationProfileEmptyImage.visibility = View.VISIBLE
        }
    }


    /**
     * Null analytics shows no dialog at all.
     */
    override fun showCardOptionsDialog(
        card: Card?,
        contentAnalytics: PathwayJourneyAnalyticsDetail?,
        deletedSuccessfulMessage: String?
    ) {
        if (contentAnalytics != null) {
            // Show confirmation Dialog only in case card is not attached to Journey & Pathway
            if (contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                // Only cards in no pathway and no journey (both counts 0) get the delete
                // confirmation, which deletes on confirm.
                DialogBuilderUtil.showConfirmCardDeleteDialog(
                    appContext,
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                        onRemoveCardConfirmed(this, card, deletedSuccessfulMessage ?: "", dialogInterface, i)
                    },
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                        onCancelDialogClick(dialogInterface, i)
                    },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            } else {
                // Cards used in a pathway or journey get an alert whose button only dismisses it.
                DialogBuilderUtil.showDeleteCardAlert(
                    appContext,
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                        onDismissDialogClick(
                            dialogInterface, i
                        )
                    },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            }
        }
    }

    /**
     * Marks the card official or not, posts a PROMOTE or UN_PROMOTE update event, and shows the
     * matching message.
     */
    override fun setCardPromoted(card: Card, isPromoted: Boolean) {
        card.isOfficial = isPromoted
        postUpdateCardEvent(
            card,
            if (isPromoted) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        )
        showMessage(if (isPromoted) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
    }

    /**
     * Null hides the goal card.
     */
    override fun showLearningHours(learningHours: LearningHours?) {
        if (null == learningHours) {
            setViewVisibility(cardLearningGoals, View.GONE)
            return
        }
        // split the total into hours and remaining minutes
        val totalDuration: Long = learningHours.learningHours
        // Example: 135 gives 2 and 15, shown as "2 <hour> 15 <min>"; 120 gives "2 <hour>"; 45
        // gives "45 <min>"; 0 or a negative total gives "0 <hour>".
        val hours: Long = if (totalDuration > 0) totalDuration / 60 else 0
        val minutes: Long = if (totalDuration > 0) totalDuration % 60 else 0
        // The branches skip a zero part, so 60 shows only the hour text, with no minutes.
        val learningHoursTxt =
            if (hours > 0 && minutes > 0) hours.toString() + " " + stringHour + " " + minutes + " " + stringMinute
            else if (hours > 0 && minutes <= 0) hours.toString() + " " + stringHour
            else if (minutes > 0) minutes.toString() + " " + stringMinute
            else "0" + " " + stringHour
        tvSeekBarThumbLabel.setText(learningHoursTxt)
        setViewVisibility(tvSeekBarThumbLabel, View.VISIBLE)
        setViewVisibility(cardLearningGoals, View.VISIBLE)
    }

    /**
     * Stores the credentials for the tile clicks, fills the four tiles and copies
     * enableTranscript. Null changes nothing.
     */
    override fun showSkillsPassport(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
        skillsPassportCredentialItem?.let {
            skillPassportEmptyView.visibility = View.GONE
            mSkillPassportContainer.visibility = View.VISIBLE
            skillsPassportCredential = skillsPassportCredentialItem
            // Each tile follows the same rule: its count shows when the total is above 0 and the
            // organization enables that option. With the option on and a total of 0 the tile shows
            // its add label, unless currentTabIndex > 0 hides it. With the option off or no
            // organization the tile is hidden.
            if (skillsPassportCredentialItem.totalSkills > 0 && organization?.skillsPassportOptionsModel?.skills == true) {
                tvSkillAddLabel.visibility = View.GONE
                tvSkillCount.visibility = View.VISIBLE
                tvSkillCount.text = skillsPassportCredentialItem.totalSkills.toString()
                mSkillCardContainerView.visibility = View.VISIBLE
            } else if (organization?.skillsPassportOptionsModel?.skills == true) {
                mSkillCardContainerView.visibility = View.VISIBLE
                tvSkillAddLabel.visibility = View.VISIBLE
                tvSkillCount.visibility = View.GONE
                // For example, currentTabIndex 57 with no skills hides the skill tile instead of
                // offering to add.
                if (currentTabIndex > 0) {
                    mSkillCardContainerView.visibility = View.GONE
                }
            } else {
                mSkillCardContainerView.visibility = View.GONE
            }

            // Badges follow the same count, add-label and hide rule as skills.
            if (skillsPassportCredentialItem.totalBadges > 0 && organization?.skillsPassportOptionsModel?.badges == true) {
                tvBadgeCount.visibility = View.VISIBLE
                tvBadgeCount.text = skillsPassportCredentialItem.totalBadges.toString()
                tvBadgeAddLabel.visibility = View.GONE
                badgeCardContainerView.visibility = View.VISIBLE
            } else if (organization?.skillsPassportOptionsModel?.badges == true) {
                badgeCardContainerView.visibility = View.VISIBLE
                tvBadgeAddLabel.visibility = View.VISIBLE
                tvBadgeCount.visibility = View.GONE
                if (currentTabIndex > 0) {
                    badgeCardContainerView.visibility = View.GONE
                }
            } else {
                badgeCardContainerView.visibility = View.GONE
            }

            if (skillsPassportCredentialItem.totalCertifications > 0 && organization?.skillsPassportOptionsModel?.certificates == true) {
                tvCertificateCount.visibility = View.VISIBLE
                tvCertificateCount.text = skillsPassportCredentialItem.totalCertifications.toString()
                tvCertificateAddLabel.visibility = View.GONE
                certificateCardContainerView.visibility = View.VISIBLE
            } else if (organization?.skillsPassportOptionsModel?.certificates == true) {
                certificateCardContainerView.visibility = View.VISIBLE
                tvCertificateAddLabel.visibility = View.VISIBLE
                tvCertificateCount.visibility = View.GONE
                if (currentTabIndex > 0) {
                    certificateCardContainerView.visibility = View.GONE
                }
            } else {
                certificateCardContainerView.visibility = View.GONE
            }

            if (skillsPassportCredentialItem.totalAssessments > 0 && organization?.skillsPassportOptionsModel?.assessments == true) {
                tvAssessmentCount.visibility = View.VISIBLE
                tvAssessmentCount.text = skillsPassportCredentialItem.totalAssessments.toString()
                tvAssessmentAddLabel.visibility = View.GONE
                assessmentCardContainerView.visibility = View.VISIBLE
            } else if (organization?.skillsPassportOptionsModel?.assessments == true) {
                assessmentCardContainerView.visibility = View.VISIBLE
                tvAssessmentAddLabel.visibility = View.VISIBLE
                tvAssessmentCount.visibility = View.GONE
                if (currentTabIndex > 0) {
                    assessmentCardContainerView.visibility = View.GONE
                }
            } else {
                assessmentCardContainerView.visibility = View.GONE
            }

            // Unlike onSkillsPassportLoaded, this copies the value even when it is null.
            transcriptEnabled = skillsPassportCredentialItem.enableTranscript
        }
    }

    /**
     * The failure is only logged; the goal card keeps its current visibility.
     */
    override fun showLearningHoursError(ex: Throwable?) {
        ex?.let {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in userLearningHoursDataOnFailed " + ex.message)
            }
        }
    }

    /**
     * For example "profile_transcript_<millis>.pdf"; two names generated in the same millisecond
     * are equal.
     */
    fun generateTranscriptFileName(): String {
        return "profile_transcript_" + DateTimeUtil.nowMillis() + ".pdf"
    }

    /**
     * Shows the dismissal message and posts a DISMISS_ASSIGNMENT update for the card, even when it
     * is null.
     */
    override fun showCard(card: Card?) {
        showMessage(mDismissAssignmentSuccessMessage)
        val fetchDetailEvent: UpdateCardEvent = UpdateCardEvent()
        fetchDetailEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        fetchDetailEvent.card = card
        EventBus.getDefault().post(fetchDetailEvent)
    }

    /**
     * When isCurrentUserProfile is true, the translated topics are merged with profileUser's
     * expert topics and labelled as skills. Otherwise they show under the organization's
     * learning-goals label.
     */
    override fun showTopics(topics: List<Topic>?) {
        if (isCurrentUserProfile) {
            showTopics(
                PresentationUtility.mergeTopics(
                    profileUser?.profile?.expertTopics,
                    topics
                ), stringSkills
            )
        } else {
            showTopics(
                topics as MutableList<Topic>?,
                PresentationUtility.getLearningGoalsCustomString(appContext, organization, stringMyLearningGoals)
            )
        }
    }

    /**
     * Shows the presenter's message through the base showMessage.
     */
    override fun showTranscriptError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * Shows the generic error and re-enables the follow controls a confirmed unfollow disabled.
     */
    override fun onActionFailed() {
        showMessage(stringSomethingWentWrong)
        ivToolbarFollowUnfollow.isEnabled = true
        btnHeaderFollowUnfollow.isEnabled = true
    }

    /**
     * Runs after onCreate and onCreateView, so the host data and the bound views both exist here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection must come first: the presenters, event bus and analytics service are lateinit
        // and are used just below.
        getComponent(ProfileV5Component::class.java).inject(this)

        profileV5Presenter.attachView(this)

        mAssignmentPresenter.attachView(this)

        // Offset changes drive the toolbar contents and enable the swipe refresh only at the top.
        appBarLayout.addOnOffsetChangedListener(this)

        // The property key is read from the environment's properties file once per creation.
        mTaxonomyEndpointKey = EdDomainUtility.loadProperties(
            appContext,
            EdDomainUtility.getPropertiesFileName(appContext)
        )
            .getProperty("taxonomy.topic.endpoint.key")
        errorMessage = TranslationUtil.getCurrentLanguage(appContext)

        // Tints run before the layout reset and the load, so the first drawn header already uses
        // the tinted icons.
        applyDrawableTints()

        applyProfileLayout()

        // Same split as loadProfileData: when isCurrentUserProfile is true the profile is fetched
        // by index, otherwise the known user is used directly.
        if (isCurrentUserProfile) {
            loadProfile()
        } else {
            updateProfileViews()
            setupClcAndManager()
        }
    }


    /**
     * Opens the add sheet, which offers options according to the organization.
     */
    @OnClick(R.id.skill_passport_add_btn)
    fun onClickAddSkillsPassport() {
        addSkillsDialog = AddSkillsPassportBottomSheetDialog(
            appContext,
            organization,
            mSkillsPassportBottomSheetListener
        )
        addSkillsDialog?.show()
    }

    /**
     * A non-empty list opens with the profile id and the item count; profileUser!! throws when no
     * profile is set. An empty list, or no credentials yet, opens the add screen.
     */
    @OnClick(R.id.assessment_view_container)
    fun onClickAssessmentCardContainer() {
        skillsPassportCredential?.assessments?.let {
            if (it.isNotEmpty()) {
                ProfileNavigator.openAssessmentList(
                    appContext,
                    profileUser!!.id,
                    it.size,
                    EdDataUtility.isSameUser(user, profileUser)
                )
            } else {
                ProfileNavigator.openAddAssessment(appContext, null)
            }
        } ?: run {
            ProfileNavigator.openAddAssessment(appContext, null)
        }
    }

    /**
     * appContext is the activity from onCreate, so a tap normally triggers onBackPressed.
     */
    @OnClick(R.id.view_profileV5Header_collapsedToolbarBg, R.id.view_profileV5Header_expandedToolbarBg)
    fun onClickBackArrow() {
        if (appContext is Activity) {
            (appContext as Activity).onBackPressed()
        }
    }

    /**
     * Badges use the same list-or-add rule as assessments.
     */
    @OnClick(R.id.badge_view_container)
    fun onClickBadgeCardContainer() {
        skillsPassportCredential?.badges?.let {
            if (it.isNotEmpty()) {
                ProfileNavigator.openBadgeList(
                    appContext,
                    profileUser!!.id,
                    it.size,
                    EdDataUtility.isSameUser(user, profileUser)
                )
            } else {
                ProfileNavigator.openAddBadge(appContext, null)
            }
        } ?: run {
            ProfileNavigator.openAddBadge(appContext, null)
        }
    }

    /**
     * Certificates use the same list-or-add rule as assessments.
     */
    @OnClick(R.id.certificate_view_container)
    fun onClickCertificateCardContainer() {
        skillsPassportCredential?.certifications?.let {
            if (it.isNotEmpty()) {
                ProfileNavigator.openCertificateList(
                    appContext,
                    profileUser!!.id,
                    it.size,
                    EdDataUtility.isSameUser(user, profileUser)
                )
            } else {
                ProfileNavigator.openAddCertificate(appContext, null)
            }
        } ?: run {
            ProfileNavigator.openAddCertificate(appContext, null)
        }
    }

    /**
     * Opens the generic followers list with id 0, and only when isCurrentUserProfile is false.
     */
    @OnClick(R.id.tv_profileV5Header_followers, R.id.tv_profileV5Header_followersTitle)
    fun onClickFollowerCount() {
        if (!isCurrentUserProfile) {
            BaseNavigator.openPeopleList(
                appContext,
                EdDataConstant.peopleFollowersType, 0
            )
        }
    }

    @OnClick(R.id.tv_profileV5Header_following, R.id.tv_profileV5Header_followingTitle)
    fun onClickFollowingCount() {
        if (!isCurrentUserProfile) {
            BaseNavigator.openPeopleList(
                appContext,
                EdDataConstant.peopleFollowingType, 0
            )
        }
    }

    /**
     * Skills use the same list-or-add rule as assessments.
     */
    @OnClick(R.id.skills_view_container)
    fun onClickSkillsCardContainer() {
        skillsPassportCredential?.skills?.let {
            if (it.isNotEmpty()) {
                ProfileNavigator.openSkillsList(
                    appContext,
                    profileUser!!.id,
                    it.size,
                    EdDataUtility.isSameUser(user, profileUser)
                )
            } else {
                ProfileNavigator.openAddSkills(appContext, null)
            }
        } ?: run {
            ProfileNavigator.openAddSkills(appContext, null)
        }
    }

    /**
     * Builds the options sheet in its normal mode; the two branches differ only in the
     * LaunchDarkly flag value.
     */
    @OnClick(R.id.iv_profileV5Header_threeDotIcon)
    fun onClickThreeDotMenu() {

        // The transcript item's state comes from transcriptEnabled, which may be null before
        // credentials load.
        if (LaunchDarklyManager.getLaunchDarklyPermission(
                appContext,
                user,
                "isUserTranscriptEnabled"
            )
        ) {
            optionsDialog = ProfileOptionsBottomSheetDialog(
                appContext,
                mProfileBottomSheetListener,
                isShareTranscriptSheet = false,
                isUserTranscriptLdEnabled = true,
                isUserTranscriptItemEnabled = transcriptEnabled
            )
        } else {
            optionsDialog = ProfileOptionsBottomSheetDialog(
                appContext,
                mProfileBottomSheetListener,
                isShareTranscriptSheet = false,
                isUserTranscriptLdEnabled = false,
                isUserTranscriptItemEnabled = transcriptEnabled
            )
        }
        optionsDialog?.show()
    }

    /**
     * Reads everything from the host before any view exists. If the activity does not implement
     * ProfileV5Listener, the tab index stays -1, isCurrentUserProfile stays false and profileUser
     * stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws when the fragment has no activity at this point.
        appContext = activity as Context
        mContext = appContext
        // The session service from the host replaces the injected one, because injection happens
        // later in onActivityCreated.
        if (appContext is ProfileV5Listener) {
            listener = appContext as ProfileV5Listener
            listener?.let {
                currentTabIndex = it.getCurrentTabIndex()
                user = it.getCurrentUser()
                organization = it.getOrganization()
                sessionManagerService = it.getSessionManagerService()
            }
            // Examples: tab 57 with user id 12 gives true; tab 12 with user id 12 gives false; tab
            // -1 gives false.
            isCurrentUserProfile =
                currentTabIndex > 0 && (user == null || (currentTabIndex != user!!.id))
            // The profile-viewed event fires here only for the signed-in user's own profile;
            // updateUser tracks loaded profiles.
            if (!isCurrentUserProfile) {
                profileUser = user
                CleverTapUtil.trackUserProfileViewed(profileUser, true)
            }
        }
    }

    private var follow: Boolean = false

    /**
     * Inflates the layout and binds views and resources; everything bound is usable from here on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile_v5, container, false)
        unbinder = ButterKnife.bind(this, view)
        // The toolbar setup and header colour need the signed-in user's organization, so both are
        // skipped without one.
        if (user != null) {
            ActionBarUtil.setupToolbar(appContext, toolbar, null, false, true,
                    null, user!!.organizationId)
            viewHeaderToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getOrgHeaderColorFromPrefs(context, user!!.organizationId)))
        }
        return view
    }

    /**
     * Releases the presenters, the event bus registration and the snackbar, then pending delayed
     * user updates, then the view bindings.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAssignmentPresenter.detachView()
        profileV5Presenter.unsubscribe()
        shareBadgePresenter.cancelRequest()
        mEventBus.unregister(this)
        CustomSnackBarUtil.dismiss()
        // Drops pending delayed user reloads so none runs after destruction.
        userUpdateHandler.removeCallbacksAndMessages(null)
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * Updates following counts on both users and redraws, only when isCurrentUserProfile is false.
     */
    fun onEventMainThread(event: SyncFollowingUsersEvent) {
        try {
            if (!isCurrentUserProfile) {
                // mergeUserData is then called with profileUser itself, so only positive counts
                // are kept.
                profileUser?.followingCount = event.followingCount
                user?.followingCount=event.followingCount
                mergeUserData(profileUser)
                setFollowingCount(event.followingCount)
            }
        }catch (e:Exception){
            if(EdDataConstant.enableFlag)Timber.e("Exception Caught while updating following Users count in UI ==>> %s", e.message)

        }

    }

    /**
     * The follow row, heading and label all run the same follow logic.
     */
    @OnClick(R.id.ll_follow,R.id.profile_heading_text_view,R.id.tv_follow)
    fun onFollowUnFollowClick() {
        onFollowClicked()
    }

    /**
     * Opens the interests screen from the empty learning-goals view.
     */
    @OnClick(R.id.iv_learning_goal_empty_view)
    fun onLearningGoalEmptyViewClick() {
        navigateToInterestScreen()
    }

    /**
     * verticalOffset is 0 when fully expanded and -totalScrollRange when collapsed. With a range
     * of 300: 0 gives EXPANDED, -300 gives COLLAPSED and -150 gives IDLE.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Enable the swipe refresh only when the view is at top position
        if (this::mSwipeRefreshLayout.isInitialized) {
            // A pull-to-refresh while scrolled would otherwise fight the app bar's own scrolling.
            mSwipeRefreshLayout.isEnabled = verticalOffset == 0
        }
        if (appBarLayout != null) {
            when {
                // The offset 0 check comes first, so a range of 0 counts as EXPANDED.
                verticalOffset == 0 -> {
                    if (appBarState != State.EXPANDED) {
                        applyAppBarState(State.EXPANDED)
                    }
                    appBarState = State.EXPANDED
                }
                // applyAppBarState runs only on a state change, not on every scroll pixel.
                Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                    if (appBarState != State.COLLAPSED) applyAppBarState(State.COLLAPSED)
                    appBarState = State.COLLAPSED
                }
                else -> {
                    if (appBarState != State.IDLE) {
                        applyAppBarState(State.IDLE)
                    }
                    appBarState = State.IDLE
                }
            }
        }
    }



    /**
     * Registers with priority 10 on the injected bus.
     */
    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a double registration on later starts, since unregister
        // happens only in onDestroy.
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }

    }

    /**
     * Generic error message.
     */
    override fun showGenericError() {
        showMessage(mStringSomethingWentWrongPleaseTryAgain)
    }

    /**
     * Offline gets the check-your-connection message; online gets the unable-to-download message.
     */
    override fun showTranscriptDownloadError() {
        if (!SystemUtil.hasInternetConnection(appContext)) {
            showMessage(pleaseCheckYourInternetConnectionAndTryAgain)
        } else {
            showMessage(unableDownloadTranscript)
        }
    }

    override fun showDeleteMessage(deleteMessage: String) {
        showMessage(deleteMessage)
    }

    /**
     * A card the host's sheet removed: it leaves the carousels and the message is shown.
     */
    fun removeDeletedCard(card: Card?, deletedSuccessfulMessage: String?) {
        card?.id?.let { removeCard(it) }
        showMessage(deletedSuccessfulMessage)
    }

    /**
     * Shares the transcript PDF through an ACTION_SEND chooser, using the same file locations as
     * openTranscript.
     */
    fun sharePdf() {

        transcriptAction="share"
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q the cached copy in cacheDir/files is shared; activity!! throws if the
            // fragment is detached.
            val cacheFile = File(File(activity?.cacheDir!!, "files"), fileName)
            val uri = FileProvider.getUriForFile(appContext, appContext.applicationContext.packageName + ".provider", cacheFile)
            if (uri != null) {
                val intentShareFile = Intent()
                intentShareFile.action = Intent.ACTION_SEND
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intentShareFile.setDataAndType(uri, "application/pdf")
                intentShareFile.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(Intent.createChooser(intentShareFile, mStringShareWith))
            }
        } else {

            // Q and above needs READ_EXTERNAL_STORAGE, otherwise it requests the permission and
            // shares nothing.
            val requestPermissions = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (requestPermissions != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                val intentShareFile = Intent()
                intentShareFile.action = Intent.ACTION_SEND
                intentShareFile.setDataAndType(getTranscriptUri(), "application/pdf")
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intentShareFile.putExtra(Intent.EXTRA_STREAM, getTranscriptUri())
                startActivity(Intent.createChooser(intentShareFile, mStringShareWith))
            }
        }
    }

    /**
     * Caches profileUser first, then opens add-manager for its id. An error only logs and does not
     * navigate.
     */
    @OnClick(R.id.iv_card_header_logo_image_view)
    fun redirectToMyOrganizationScreen() {
        sessionManagerService?.fetchUserProfile(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isUserSavedInCache: Boolean) {
                if (EdDataConstant.enableFlag) {
                    if (isUserSavedInCache) {
                        Timber.d("User saved in Cache")
                    } else {
                        Timber.d("User already exists in Cache")
                    }
                }
                val userProfile = profileUser
                if (userProfile != null) {
                    BaseNavigator.navigateToAddManager(appContext, userProfile.id)
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.")
            }
        }, profileUser)
    }

    /**
     * The presenter's loaded profile becomes profileUser.
     */
    override fun updateUser(user: User?) {
        // The header requests are refreshed, then the carousels are reset to the five default
        // sections.
        profileUser = user
        updateProfileViews()
        reloadDefaultTabs()
        // Profile-view tracking fires only when the loaded profile's id differs from the
        // signed-in user's id. If both ids are null, nothing is tracked.
        if (user?.id!=this.user?.id) {
            CleverTapUtil.trackUserProfileViewed(user, false)
        }



    }

    /**
     * Copies enableTranscript only when it is non-null, so a missing value keeps the earlier flag.
     */
    override fun onSkillsPassportLoaded(skillsPassportCredentialModel: SkillsPassportCredentialModel?) {
        if (skillsPassportCredentialModel != null)
            if (skillsPassportCredentialModel?.enableTranscript != null) {
                transcriptEnabled = skillsPassportCredentialModel.enableTranscript
            }
    }

    /**
     * Returns the presenter's bookmark toggle for the card with the type "Card".
     */
    fun setCardBookmark(card: Card, isBookmark: Boolean): Single<*>? {
        return (profileV5Presenter.toggleBookmark(card.id, "Card", isBookmark))
    }

    /**
     * Uses the signed-in uid or 0 and an empty success message when none is given.
     */
    fun deleteCard(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        card?.let { profileV5Presenter.deleteCard(it.id, user?.uid ?: 0, false, deletedSuccessfulMessage ?: "") }
    }

    /**
     * Marks the card complete with a completion built from it, passing the V2 flag and context
     * through.
     */
    fun markAsComplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        card?.let { markAsCompletePresenter.markCardComplete(it, PresentationUtility.createCardCompletion(it), isMarkAsCompleteV2, contextType, contextId) }
    }


    /**
     * Below Q it needs READ_EXTERNAL_STORAGE, then creates and sends the file; Q and above goes
     * straight to downloadTranscriptForQ.
     */
    fun shareWithPermissionCheck() {

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val requestPermissions = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (requestPermissions != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                createTranscriptFile()
            }
        }else{
            downloadTranscriptForQ();
        }

    }

    override fun onTranscriptGenerated(isSuccess: Boolean?) {
        // Once the transcript is generated it stays disabled until a loaded skills passport sets
        // the flag again; the folder picker's answer starts its download (the host's onActivityResult).
        transcriptEnabled = false
        showMessage(transcriptSuccessfullyGeneratedMessage)
        requestDocumentTreeAccess()
    }

    private var isDataLoaded: Boolean = false

    /**
     * Unlike the nullable overload, this sends nothing without a signed-in user instead of using
     * uid 0.
     */
    fun deleteCard(card: Card, deletedSuccessfulMessage: String) {
        user?.also {
            profileV5Presenter.deleteCard(card.id, it.uid,false,deletedSuccessfulMessage)
        }
    }

    /**
     * Below Q the stream is copied to cacheDir/files/fileName, the path openTranscript and
     * sharePdf read. Q and above hands it to saveTranscriptToDownloads. Both paths reopen the
     * options sheet in share mode.
     */
    override fun onSuccessGetUserTranscript(inputStream: InputStream?) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                // A null stream skips the copy and the sheet.
                inputStream?.let { inputs ->
                    val fullPath: File = activity?.cacheDir!!
                    val fullPathNew = File(fullPath, "files")
                    // Creates the "files" directory under the cache dir when missing, so the
                    // FileOutputStream can open.
                    fullPathNew.mkdirs() // create the full path
                    val str = "$fullPathNew/$fileName"

                    val output: OutputStream = FileOutputStream(str)

                    try {
                        val buffer = ByteArray(1024)
                        var read: Int
                        // The loop stops when read returns 0 or -1.
                        while (inputs.read(buffer).also { read = it } > 0) {
                            output.write(buffer, 0, read)
                        }

                        output.flush()
                    } finally {
                        output.close()
                        inputs.close()
                    }
                    // Shows the sheet in share mode (isShareTranscriptSheet = true) with the
                    // LaunchDarkly flag false.
                    optionsDialog = ProfileOptionsBottomSheetDialog(appContext, mProfileBottomSheetListener, true, false, transcriptEnabled)
                    optionsDialog?.show()

                }

            }
            else {
                // Runs on Q and above, where MediaStore Downloads is available.
                saveTranscriptToDownloads(inputStream)
            }
        }catch (e:java.lang.Exception){
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in onSuccessGetUserTranscriptForQ ==>> %s",
                e.message
            )
        }
    }

    /**
     * Removes the card only when the event's card type matches EdDataConstant.insightType,
     * ignoring case.
     */
    @Suppress("Unused")
    fun onEventMainThread(smartBiteDeleteEvent: SmartBiteDeleteEvent) {
        val cardId = smartBiteDeleteEvent.cardId
        if (EdDataConstant.insightType.equals(smartBiteDeleteEvent.cardType, true)) {
            removeCard(cardId)
        }
    }

    /**
     * Scrolls the matching carousel to the card; nothing happens before the adapter exists.
     */
    @Suppress("Unused")
    fun onEventMainThread(event: UpdateCompletedCardCarousel?) {
        if(event!=null && contentAdapter!=null){
            contentAdapter!!.scrollCarouselToCard(event.cardId,event.carouselType)

        }
    }
    /**
     * Walks every section's cards: the current id gets the event's media state and the previous id
     * gets ENDED. Ids match ignoring case, and the last match of each wins.
     */
    @Suppress("Unused")
    fun onEventMainThread(event: MediaCardEventForMiniCards?) {
        try {
            event?.apply {
                contentAdapter?.let {
                    if (isMiniCardPlaybackActive(this)) {
                        val list = contentAdapter?.contentList
                        var prevCard: Card? = null
                        var currentCard: Card? = null
                        // Empty or null section lists leave both cards null, so nothing is
                        // redrawn.
                        if (list != null && list.size > 0) {
                            for (listCard in list) {
                                if (listCard != null) {
                                    val cardList = listCard.cardList
                                    if (cardList != null && cardList.size > 0) {
                                        for (card in cardList) {
                                            if (card != null) {
                                                // The continue statement keeps a card that matches
                                                // the current id from also being treated as the
                                                // previous card.
                                                if (currentCardId?.equals(card.id, true) == true) {
                                                    card.mediaState = mediaState
                                                    currentCard = card
                                                    continue
                                                } else  if (previousCardId?.equals(card.id, true) == true) {
                                                    card.mediaState =Media.MediaState.ENDED
                                                    prevCard = card
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // Only the two changed cards are redrawn, not the whole list.
                        prevCard?.let { contentAdapter?.updateCard(it) }
                        currentCard?.let { contentAdapter?.updateCard(it) }
                    }
                }
            }
        }catch (e:Exception){
            Timber.e(
                "Exception inside onEventMainThread for Media Card event {$e.message}"
            )
        }

    }

    /**
     * Scrolls the carousels to the top when the event names the "me" tab, ignoring case.
     */
    @Suppress("Unused")
    fun onEventMainThread(event: ShowTopOfMeTabEvent?) {
        try {
            if(event!=null && ("me".equals(event.tabName,ignoreCase = true))) {
                rvHorizontalCarousel.scrollToPosition(0)
            }
        }catch (e:Exception){
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception Caught while show top of me tab event ==>> " + e.message
            )
        }
    }

    /**
     * Updates the card in the adapter and refreshes its cached progress; this also runs for events
     * this fragment posts itself.
     */
    @Suppress("Unused")
    fun onEventMainThread(event: UpdateCardEvent?) {
        if(event!=null){
            val card = event.card
            if(card!=null && contentAdapter!=null){
                contentAdapter?.updateCard(card)
                updateCardInCache(card)
            }
        }
    }

    /**
     * Bound to the main looper; onDestroy clears it.
     */
    private val userUpdateHandler = Handler(Looper.getMainLooper())

    /**
     * Each qualifying event schedules its own reload, so two updates within 3 seconds reload
     * twice.
     */
    @Suppress("Unused")
    fun onEventMainThread(event: UserUpdateEvent?) {
        if ((event?.user != null)) {
            if(EdDataConstant.editProfileScreen.equals(event.screenName, true)) {
                // The handler uses the main looper, the same thread onEventMainThread runs on.
                // onUserUpdated runs 3 seconds later, and only for updates coming from the
                // edit-profile screen.
                userUpdateHandler.postDelayed (
                    {
                        onUserUpdated(event)
                    } , 3000L
                )
            }

        }


    }
    /**
     * Merges an edit-profile interest update into profileUser right away, without the delay used
     * for UserUpdateEvent.
     */
    @Suppress("Unused")
    fun onEventMainThread(event: UserUpdateInterestsEvent?) {
        if (event != null && event.screenName.equals(EdDataConstant.editProfileScreen, true) && event.user != null) {
            mergeUserData(event.user!!)
        }
    }

    /**
     * The first matching branch wins; the snackbar is shown only when that branch produced a
     * message.
     */
    @Suppress("Unused","EmptyFunctionBlock")
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<Any>?) {
        var message: String? = null
        cardActionDataEvent?.apply {
            when {
                // A curator-channel edit with status 2 shows a dialog and no snackbar.
                isCuratorChannel && "card_action_type_edit".equals(action, true) && status == 2 -> {
                    DialogBuilderUtil.showAlertDialog(
                        appContext,null,curatorChannelContentSuccessfulMessage,ok,null,
                        DialogInterface.OnClickListener { di, i -> dismissDialog(di,i) },null, true, organization?.id ?: 0)
                }
                // A self-assign with status 2 reloads dismissed cards and refreshes the removed
                // assignment; any other status builds no message.
                isSelfAssign && "card_action_type_assign_me".equals(action, true) && UserPermissionUtil.canDismissAssignment(user) ->
                        when (status) {
                            2 -> {
                                message =
                                    AdapterItemCommonMethod.getActionToastMessage(appContext, action, toastMsg, true)
                                loadDismissedCards()
                                removedAssignment(cardActionDataEvent.card)
                            }
                        }

                // Share or assign with selected reports: one report uses its own text, while three
                // reports give "3 " followed by otherString.
                !selectedReports.isNullOrEmpty() && ("card_action_type_assign".equals(action, true) || "card_action_type_share".equals(action, true)) -> {
                    // selectedReports is non-empty here, so it[0] exists.
                    val assigneesText = selectedReports.let {
                        if (it.size == 1) {
                            it[0]
                        } else {
                            it.size.toString() + " " + otherString
                        }
                    }
                    message = String.format(
                        if ("card_action_type_assign".equals(action, true)) assignedCardSuccessMessage else sharedCardSuccessMessage,
                        cardLabel,
                        assigneesText
                    )
                }
                // For other actions, status 2 builds the message with true as the last argument
                // and status 1 with false; other statuses show nothing.
                status == 2 -> {
                    message = AdapterItemCommonMethod.getActionToastMessage(appContext, action, toastMsg, true)
                }
                status == 1 -> {
                    message = AdapterItemCommonMethod.getActionToastMessage(appContext, action, toastMsg, false)
                }
            }

            // The snackbar needs the host's content layout from listener, which is null when the
            // host does not implement ProfileV5Listener.
            if (message.isNotNullOrEmpty()) {
                CustomSnackBarUtil.showCustomSnackBar(message.orEmpty(),customSnackBarContainer,customSnackBarMessageTV,
                    customSnackBarAnimationView,customSnackBarNegativeTV,customSnackBarPositiveTV,appContext,listener?.getContentLayout())
            }
        }
    }

    /**
     * Replaces the manager list's first entry with the new manager; nothing happens before the
     * adapter exists.
     */
    @Suppress("Unused")
    fun onEventMainThread(event: UpdateManagerEvent?) {
        event?.let {
            managerListAdapter?.replaceFirstUser(it.manager)
        }
    }

    /**
     * Only the exact status "Success" re-requests the credentials and refreshes the add button.
     */
    @Suppress("Unused")
    fun onEventMainThread(skillsPassportEvent: SkillsPassportEvent?) {
        skillsPassportEvent?.let {
            if (it.status == "Success") {
                updateTitleView()
            }
        }
    }
}
