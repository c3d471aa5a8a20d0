/*
 * Builds a user profile dashboard as a fragment. In onCreate it reads the viewed user, the
 * logged-in user, the organization and the session service from the hosting activity. After view
 * binding and injection, setUpSections lays out each section (learning goals, in-progress cards,
 * manager list, activity stream, skill radar chart, groups, channels, learning-hours line chart)
 * and asks the presenter to load its data. The presenter answers through the
 * UserProfileV2DashboardView and AssignmentView callbacks, which fill adapters and charts and
 * switch sections on or off. Section visibility comes from the profile user's dashboardInfo
 * entries, keyed by names such as "In Progress", and is edited in a bottom-sheet dialog whose save
 * sends the whole list back. Card, channel, media and manager changes made elsewhere arrive as
 * EventBus events while the fragment is registered, from onStart until onDestroyView.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ClcsDataModel
import com.galvatro.domain.model.LearningHourType
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.MySkillAssessment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamActivityItem
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserAverageLearning
import com.galvatro.domain.model.UserEngagementStatistics
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.myOrganization.event.UpdateManagerEvent
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.feature.userProfileV2.UserProfileV2DashboardView
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2DashboardPresenter
import com.galvatro.feature.userProfileV2.view.UserProfileV2Listener
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileDashboardMyActivityAdapter
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2ManagerListAdapter
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.TranslationUtil
import com.galvatro.util.amplitude.AmplitudeConstants
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.*
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.ExtendedChipGroup
import com.galvatro.view.LoadDataFragment
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet
import com.media.controller.Media
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Shared state lives in fields: the two users, the adapters that each setUp method creates, and
 * the parallel chart lists. Because the setUp methods touch both bound views and the injected
 * presenter, they can only run after ButterKnife binding in onCreateView and injection in
 * onViewCreated. That is why setUpSections is called at the end of onViewCreated.
 */
class UserProfileV2DashboardFragment : LoadDataFragment(), UserProfileV2DashboardView, AssignmentView {


    companion object {
        @JvmStatic
        fun newInstance(user: User?): UserProfileV2DashboardFragment {
            // The user is kept in a plain property rather than in fragment arguments. onCreate
            // replaces it with the logged-in user whenever isOwnProfile comes out false, so the
            // value passed here only counts when isOwnProfile is true.
            val userProfileV2DashboardFragment = UserProfileV2DashboardFragment()
            userProfileV2DashboardFragment.profileUser = user
            return userProfileV2DashboardFragment
        }
    }

    /**
     * Injected in onViewCreated, so none of the presenters can be used in onCreate or
     * onCreateView. Helpers that may be reached at other times check
     * this::mUserProfileV2DashboardPresenter.isInitialized first.
     */
    @Inject
    lateinit var mUserProfileV2DashboardPresenter: UserProfileV2DashboardPresenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    /**
     * Empty-state container, icon and message. setUpEmptyState fills them when every dashboard
     * section of the viewed profile is hidden, and the FollowUnFollowUserEvent handler rewrites
     * the message and icon.
     */
    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: LinearLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: AppCompatImageView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    /**
     * Public-visibility icon. The setUp methods and updateSectionIcon swap each section's icon
     * between this drawable and mPrivateVisibilityIcon, depending on
     * PresentationUtility.isDashboardVisible for that section's key.
     */
    @BindDrawable(R.drawable.ic_eye)
    lateinit var mPublicVisibilityIcon: Drawable

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.group_un_authorized_access_error_message)
    lateinit var mUnAuthorizedErrorMessage: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.learning_skills)
    lateinit var mStringSkills: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindDrawable(R.drawable.ic_profile_empty_icon)
    lateinit var mEmptyPrivateIcon: Drawable

    @BindDrawable(R.drawable.ic_user_profile_v2_lock_icon)
    lateinit var mPrivateVisibilityIcon: Drawable

    @BindString(R.string.public_profile_follow_empty_msg)
    lateinit var mPublicProfileFollowEmptyMsg: String

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindView(R.id.tv_totalLearningHoursSection_filterTitle)
    lateinit var mFilterNameTV: AppCompatTextView

    @BindView(R.id.rv_totalLearningHoursSection_totalLearningHoursChart)
    lateinit var mTotalLearningHoursChart: LineChart

    @BindView(R.id.iv_totalLearningHoursSection_averageLearningLabel)
    lateinit var mAverageLearningDescLabelTv: AppCompatTextView

    @BindView(R.id.iv_totalLearningHoursSection_annualLearningLabel)
    lateinit var mAnnualLearningDescLabelTv: AppCompatTextView

    @BindView(R.id.iv_totalLearningHoursSection_averageScoreLabel)
    lateinit var mGraphAverageScoreLabelTv: AppCompatTextView

    /**
     * Format string used in showEngagementStatistics. It is filled with the time and the target,
     * both with "hours" shortened to "hrs". mAverageLearningFilterLabel below takes the average
     * text and then the period text.
     */
    @BindString(R.string.learning_average_hour_filter_label)
    lateinit var mLearningHoursFilterLabel: String

    @BindString(R.string.average_hour_filter_label)
    lateinit var mAverageLearningFilterLabel: String

    @BindString(R.string.profile_learning_goals_msg)
    lateinit var mProfileLearningGoalsMsg: String

    @BindView(R.id.iv_user_profile_editLearningGoals)
    lateinit var mEditLearningGoal: AppCompatImageView

    /**
     * Radar chart for skill levels. setUpRadarChart fixes its scale at 0 to 3, which matches the
     * largest score in skillLevelScores.
     */
    @BindView(R.id.chart_skillAssessment)
    lateinit var mRadarChart: RadarChart

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mTextPrimaryColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mRecommendedSkillLevelColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField
    var mThemeDefaultSecondaryColor: Int = 0

    /**
     * Horizontal card lists and the vertical activity list. Their adapters are created in the
     * matching setUp method only when that section ends up visible, so each adapter field may stay
     * null.
     */
    @BindView(R.id.rv_userProfileDashboard_inProgressList)
    lateinit var mInProgressRecyclerView: RecyclerView

    @BindView(R.id.rv_userProfileDashboard_myGroupList)
    lateinit var mMyGroupRecyclerView: RecyclerView

    @BindView(R.id.tv_userProfileDashboard_myGroupViewAll)
    lateinit var mMyGroupViewAllItem: AppCompatTextView

    @BindView(R.id.rv_MyOrganization_managerList)
    lateinit var mMyOrgManagerList: RecyclerView

    @BindView(R.id.iv_myOrganization_Profile_Empty)
    lateinit var mMyOrganizationProfileEmptyImage: AppCompatImageView

    @BindView(R.id.rv_userProfileDashboard_myChannelsList)
    lateinit var mMyChannelRecyclerView: RecyclerView

    @BindView(R.id.rv_userProfileDashboard_myActivityList)
    lateinit var mMyActivityRecyclerView: RecyclerView

    @BindView(R.id.tv_userProfileDashboard_myActivityViewAll)
    lateinit var mMyActivityViewAllItem: AppCompatTextView

    @BindView(R.id.tv_userProfileDashboard_myChannelViewAll)
    lateinit var mMyChannelViewAllItem: AppCompatTextView

    @BindView(R.id.tv_userProfileDashboard_inProgressViewAll)
    lateinit var mInProgressViewAllItem: AppCompatTextView

    @BindView(R.id.my_groups_empty_title)
    lateinit var mMyGroupEmptyTitle: AppCompatTextView

    @BindView(R.id.my_channels_empty_title)
    lateinit var mMyChannelsEmptyTitle: AppCompatTextView

    @BindView(R.id.iv_userProfileDashboard_myOrganizationVisibility)
    lateinit var mMyOrganizationVisibilityIcon: AppCompatImageView

    @BindView(R.id.iv_userProfileDashboard_myActivityVisibility)
    lateinit var mMyActivityVisibilityIcon: AppCompatImageView

    @BindView(R.id.iv_userProfileDashboard_inProgressVisibility)
    lateinit var mInProgressVisibilityIcon: AppCompatImageView

    @BindView(R.id.iv_mySkillAssessment_visibility)
    lateinit var mMySkillAssessmentVisibility: AppCompatImageView

    @BindView(R.id.iv_totalLearningHoursSection_visibility)
    lateinit var mTotalLearningHoursVisibility: AppCompatImageView

    @BindView(R.id.tv_invite_peers)
    lateinit var mTVInvitePeers: AppCompatTextView

    @BindView(R.id.cl_profile_groupsSection)
    lateinit var mGroupsProfileSection: ConstraintLayout

    @BindView(R.id.cl_profile_myOrgSection)
    lateinit var mMyOrgProfileSection: ConstraintLayout

    @BindView(R.id.cl_profile_inProgressSection)
    lateinit var mInProgressProfileSection: ConstraintLayout

    @BindView(R.id.chip_user_profile_LearningGoalsList)
    lateinit var mLearningGoalsListChipViewItem: ExtendedChipGroup

    @BindView(R.id.group_user_profile_recommendationsFromDevPlan)
    lateinit var mRecommendationsFromDevPlanGroup: Group

    @BindView(R.id.chip_user_profile_recommendationsFromDevPlan)
    lateinit var mRecommendationsFromDevPlanChipViewItem: ExtendedChipGroup

    @BindView(R.id.group_user_profile_recommendationsFromManager)
    lateinit var mRecommendationsFromManagerGroup: Group

    @BindView(R.id.chip_user_profile_recommendationsFromManager)
    lateinit var mRecommendationsFromManagerChipViewItem: ExtendedChipGroup

    @BindView(R.id.cl_profile_myActivitySection)
    lateinit var mMyActivityProfileSection: ConstraintLayout

    @BindView(R.id.tv_user_profile_LearningGoals)
    lateinit var mTvTopicsLabel: AppCompatTextView

    @BindView(R.id.cl_profile_mySkillAssessmentSection)
    lateinit var mMySkillAssessmentProfileSection: ConstraintLayout

    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var mLearningGoalEmptyView: ConstraintLayout

    /**
     * Injected bus, used for register and unregister only. onDestroyView checks isInitialized
     * because injection happens in onViewCreated.
     */
    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.cl_totalLearningHoursSection_filterContainer)
    lateinit var mTotalLearningHoursFilterContainer: ConstraintLayout

    @BindView(R.id.cl_totalLearningHoursSection_container)
    lateinit var mTotalLearningHoursContainer: ConstraintLayout

    @BindView(R.id.cl_profile_channelSection)
    lateinit var mChannelProfileSection: ConstraintLayout

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindView(R.id.tv_mySkillAssessment_selfAssessedSkillLevel)
    lateinit var mTVSelfAssessedSkillLevel: AppCompatTextView

    @BindView(R.id.cl_profile_LearningGoals)
    lateinit var mMyLearningGoalsProfileSection: ConstraintLayout

    @BindView(R.id.iv_mySkillAssessment_selfAssessedSkillLevel)
    lateinit var mMySkillAssessment_assessedSkillLevelInfoIcon: AppCompatImageView

    @BindView(R.id.iv_mySkillAssessment_averagePeerAssessment)
    lateinit var mMySkillAssessment_averagePeerAssessmentInfoIcon: AppCompatImageView

    @BindView(R.id.iv_mySkillAssessment_recommendedSkillLevel)
    lateinit var mMySkillAssessment_recommendedSkillLevelInfoIcon: AppCompatImageView

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.self_assessed_skill_level_snack_msg)
    lateinit var mSelfAssessedSkillLevelSnackMsg: String

    @BindString(R.string.average_peer_assessment_snack_msg)
    lateinit var mAveragePeerAssessmentSnackMsg: String

    @BindString(R.string.recommended_skill_level_snack_msg)
    lateinit var mRecommendedSkillLevelSnackMsg: String

    @BindString(R.string.onBoarding_v2_learning_goals_upper_case)
    lateinit var mStringMyLearningGoals: String

    /**
     * Read in onViewCreated from the properties file under the key "taxonomy.topic.endpoint.key".
     */
    private var topicEndpointKey: String? = null

    private var translation: String? = null

    private var managerListAdapter: UserProfileV2ManagerListAdapter? = null

    private var hasMore = false

    private var groupAdapter: MiniCardAdapter? = null

    private var inProgressAdapter: MiniCardAdapter? = null

    /**
     * Organization primary color, parsed in onCreate. It tints the view-all links, the chart fills
     * and the invite text, and stays 0 if the host activity is not a UserProfileV2Listener.
     */
    private var themeColor: Int = 0

    private var channelAdapter: MiniCardAdapter? = null

    private var listener: UserProfileV2Listener? = null

    /**
     * Holds the most recently opened visibility dialog, so
     * userProfileVisibilityBottomSheetListener can dismiss it on cancel or save.
     */
    private var visibilityDialog: UserProfileV2VisiblityBottomSheetDialog? = null
    private var customBottomSheetDialog: CustomBottomSheetDialog? = null

    /**
     * Set by trackCardEvent just before showCardOptionsSheet, which passes it to the bottom sheet.
     */
    private var selectedCard: Card? = null

    /**
     * Page size of 10 for group, channel and card requests. showTeams and showChannels show their
     * view-all links once ten or more items arrive.
     */
    private var defaultLimit = 10
    private var pageLimit = 10

    /**
     * Parallel lists rebuilt in showAverageLearning. Index i holds the x-axis label and the minute
     * value for chart position i. The x-axis formatter in setUpLearningHoursChart reads
     * chartLabels by position.
     */
    private var chartLabels: MutableList<String> = ArrayList()

    private var chartValues: MutableList<Int> = ArrayList()

    /**
     * Filter currently applied to the learning-hours section. It is passed to the filter sheet so
     * that sheet can mark the current choice.
     */
    private var selectedLearningHourType: LearningHourType? = null

    /**
     * Guards the single delayed reload in setUpRadarChart. Once it is true, later redraws do not
     * schedule another reset.
     */
    private var hasAnimatedChart: Boolean = false

    /**
     * Null until setUpLearningHours runs with its container visible. It then holds five preset
     * periods, and showClcsData appends one entry per organization period.
     */
    private var learningHourTypes: MutableList<LearningHourType>? = null

    private var mySkillAssessment: MySkillAssessment? = null

    /**
     * Lists feeding the radar datasets. They are null until setUpSkillAssessment makes the section
     * visible, and because showSkillAssessment adds through ?. any entries that arrive earlier are
     * dropped.
     */
    private var selfRadarEntries: ArrayList<RadarEntry>? = null

    private var averageRadarEntries: ArrayList<RadarEntry>? = null

    private var recommendedRadarEntries: ArrayList<RadarEntry>? = null

    private var skillNames: MutableList<String>? = null

    /**
     * Maps a skill level code to a radar score from 0 to 3. It is filled by initSkillLevelScores.
     */
    private var skillLevelScores: HashMap<String, Int>? = null

    private var unbinder: Unbinder? = null

    /**
     * Offset passed to the paged group, channel and card loads.
     */
    private var pageOffset = 0

    private var currentUser: User? = null

    /**
     * User whose dashboard is shown. It may be replaced in onCreate and is read by nearly every
     * load and visibility check.
     */
    var profileUser: User? = null

    private var organization: Organization? = null

    // True when the dashboard is shown as a public profile
    private var isOwnProfile: Boolean = false

    /**
     * Inside this class, context means this field rather than Fragment.getContext(). onCreate sets
     * it to the host activity, and it is null before that.
     */
    private var context: Context? = null

    /**
     * Id of the viewed user, taken from the host in onCreate. It stays -1 otherwise, and any value
     * of 0 or below makes isOwnProfile false.
     */
    private var profileUserId = -1

    private var sessionManagerService: SessionManagerService? = null

    /**
     * Starts as the host's default tab. It also decides isOwnProfile when it begins with
     * "current_user_profile_screen", is overwritten by trackCardEvent, and is passed on when
     * opening the channel list.
     */
    private var screenType: String? = null

    /**
     * Opens card details for an activity item through the presenter, using the profile user's uid
     * or 0 when there is no profile user.
     */
    private var myActivityListener =
        object : UserProfileDashboardMyActivityAdapter.UserProfileDashboardMyActivityAdapterCallback {
            override fun onItemClicked(cardId: Int, type: String?) {
                mUserProfileV2DashboardPresenter.loadDetailCardInfo(cardId, type, profileUser?.uid ?: 0)
            }

            override fun onLoadMore() {
            }
        }

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    private var myActivityAdapter: UserProfileDashboardMyActivityAdapter? = null

    /**
     * One listener shared by the group, channel and in-progress adapters. Ids missing from
     * nullable users, channels or teams are sent to the presenter as 0.
     */
    var miniCardListener: MiniCardListener = object : MiniCardListener {

        override fun followUser(user: User?, isFollowRequest: Boolean, callback: ApiRequestCallback?) {
            mUserProfileV2DashboardPresenter.followUser(
                user?.id ?: 0, currentUser?.uid ?: 0, "smart_search_screen_type", isFollowRequest, callback
            )
        }

        override fun removeCard(card: Card?) {
            try {
                // Routes a tapped card by type, ignoring case. Channel types open the channel,
                // user types open suggested people, and any other card is tracked as viewed and
                // then handed to the host's bookmarkCard.
                if ("Channel".equals(card?.type, true) || "SearchChannel".equals(card?.type, true)) {
                    listener?.openChannel(ChannelEntityDataMapper.toChannelFromCard(card), "")
                } else if ("SearchUser".equals(card?.type, true) || "User".equals(card?.type, true)) {
                    val user = UserEntityDataMapper.cardToUser(card)
                    listener?.openSuggestedPeople(user, EdDataConstant.peopleSuggestedType)
                } else {
                    // The analytics event is attributed to profileUser with the public-profile
                    // screen name when isOwnProfile is true. Otherwise it is attributed to the
                    // logged-in user with the user-profile screen name.
                    if (isOwnProfile) {
                        AmplitudeUtil.trackCardViewedEvent(
                            card,
                            profileUser,
                            AmplitudeConstants.AmplitudeScreenType.PublicProfile.destinationName
                        )
                    } else {
                        AmplitudeUtil.trackCardViewedEvent(
                            card,
                            currentUser,
                            AmplitudeConstants.AmplitudeScreenType.UserProfile.destinationName
                        )
                    }
                    listener?.bookmarkCard(card)
                }
            } catch (e: Exception) {
                // Any exception while mapping or routing the card is logged only when
                // EdDataConstant.enableFlag is set, and is otherwise swallowed.
                if (EdDataConstant.enableFlag) Timber.e(
                    "Exception caught in mMiniCardListener onCardItemClicked ==>> ${e.message}"
                )
            }
        }

        override fun fetchCardStatus(cardId: String?, userId: Int, callback: ApiCallback<Int>?) {
            mUserProfileV2DashboardPresenter.loadOfflineContentStatus(cardId, userId, callback)
        }

        override fun followTeam(teamListItem: TeamListItem?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            mUserProfileV2DashboardPresenter.followGroup(teamListItem?.id ?: 0, isFollowRequest, apiRequestCallback)
        }

        override fun followChannel(channel: Channel?, isFollowRequest: Boolean, callback: ApiRequestCallback?) {
            mUserProfileV2DashboardPresenter.followChannel(
                channel?.id ?: 0, currentUser?.uid ?: 0, isFollowRequest, callback
            )
        }

        override fun joinTeam(teamListItem: TeamListItem?, isRequestJoin: Boolean) {
            mUserProfileV2DashboardPresenter.joinLeaveGroup(teamListItem, isRequestJoin)
        }

        // Returns the Single without subscribing to it, so the caller decides when the request
        // runs. Channel cards get a channel follow or unfollow request, and every other card type
        // is mapped to a user and gets a follow or unfollow request.
        override fun requestFollowCard(card: Card?, isFollowRequest: Boolean): Single<ResponseResult> {
            val responseResult: Single<ResponseResult>
            if ("SearchChannel".equals(card?.type, true) || "Channel".equals(card?.type, true)) {
                val channel: Channel = ChannelEntityDataMapper.toChannelFromCard(card)
                responseResult = mUserProfileV2DashboardPresenter.getChannelFollowObservable(
                    channel.id, currentUser?.uid ?: 0, isFollowRequest
                )
            } else {
                val user = UserEntityDataMapper.cardToUser(card)
                responseResult = if (isFollowRequest) {
                    mUserProfileV2DashboardPresenter.getFollowUserObservable(
                        user.id, currentUser?.uid ?: 0
                    )
                } else {
                    mUserProfileV2DashboardPresenter.getUnFollowUserObservable(
                        user.id, currentUser?.uid ?: 0
                    )
                }
            }
            return responseResult
        }

        // Logs card impressions through the analytics service for the given screen type and group
        // ids.
        override fun shareCardWithUsers(context: Context?, screenType: String?, groupIds: ArrayList<String>?) {
            if (isNotNull(mGalvaTroAnalyticsService)) {
                mGalvaTroAnalyticsService.logCardImpressions(context, screenType, groupIds)
            }
        }

        override fun showMessage(message: String?) {
            showMessageToast(message)
        }

        // Records the screen type and card before opening the options sheet, because the sheet
        // reads selectedCard and later callbacks act on it.
        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            this@UserProfileV2DashboardFragment.screenType = screenType
            selectedCard = card
            showCardOptionsSheet(screenType, cardViewType)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        // Asks PresentationUtility for the card's download status for the logged-in user, with uid
        // 0 when there is no user.
        override fun requestCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getCardDownloadStatus(context, currentUser?.uid ?: 0, card?.id)
        }

        override fun onCardSelected(selectedCard: Card?) {
            updateCardInCache(selectedCard)
        }

        // Returns the audio file path that PresentationUtility resolves for this card and the
        // logged-in user.
        override fun getCardType(card: Card?): String {
            return PresentationUtility.getAudioFilePath(context, currentUser?.uid ?: 0, card)
        }

        // Sends a like or unlike as a "Card" like-or-bookmark request. Nothing is sent when card
        // is null.
        override fun likeCard(card: Card?, isLikeRequest: Boolean, callback: ApiRequestCallback?) {
            if (isNotNull(card)) {
                mUserProfileV2DashboardPresenter.likeOrBookmarkCard(
                    card?.id, "Card", isLikeRequest, callback
                )
            }
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            var userOnClickListener: UserOnClickListener? = null
            // A popup listener is built only when context, user and card id are all non-null.
            // Otherwise userOnClickListener stays null and the click does nothing.
            if (context != null && user != null && cardId != null) {
                userOnClickListener = createUserClickListener(context, sessionManagerService, user, cardId)
            }
            userOnClickListener?.onClick(view)
        }

        override fun getCurrentCard(): Card?
            {
                return null
            }

        override fun hideCardMenu() {
        }

        override fun updateCardProgress(card: Card?, position: Int) {
        }
    }

    /**
     * Handles taps in the manager list. The logged-in user's own entry refreshes their profile
     * through the session service. Anyone else opens a profile screen, and the feature flag picks
     * which screen.
     */
    private val managerListListener = object : UserProfileV2ManagerListAdapter.ManagerListAdapterListener {
        override fun onClickItem(user: User) {
            if (EdDataUtility.isSameUser(currentUser, user)) {
                sessionManagerService?.fetchUserProfile(object : SingleSubscriber<User>() {
                    override fun onSuccess(value: User?) {
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) Timber.e("User Error:%s", error.message)
                    }
                }, profileUser)
            } else if (LaunchDarklyManager.isPicassoEnabled(context, currentUser)) {
                // The same-user case was handled in the first branch, so the isSameUser argument
                // passed here is false as long as isSameUser gives the same answer for the same
                // inputs.
                ProfileNavigator.openUserProfileV2(
                    this@UserProfileV2DashboardFragment.getContext(),
                    user.id,
                    EdDataUtility.isSameUser(currentUser, user),
                    "profile_screen_type"
                )
            } else {
                ProfileNavigator.openProfileV5(
                    this@UserProfileV2DashboardFragment.getContext(),
                    user.id,
                    EdDataUtility.isSameUser(currentUser, user),
                    "profile_screen_type"
                )
            }
        }

        // The tap without a user only re-fetches the profile user through the session service.
        // Success is ignored and errors are logged.
        override fun onClickItem() {
            sessionManagerService?.fetchUserProfile(object : SingleSubscriber<User>() {
                override fun onSuccess(value: User?) {
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("User Error:%s", error.message)
                }
            }, profileUser)
        }
    }

    private val userProfileVisibilityBottomSheetListener =
        object : UserProfileV2VisiblityBottomSheetDialog.ProfileVisibilityBottomSheetDialogListener {
            override fun onClickCancel() {
                visibilityDialog?.dismissDialog()
            }

            // Saves one section's visibility. The first dashboardInfo entry whose name matches the
            // option ignoring case is changed in place, and then the whole list is sent. If no
            // entry matches, the unchanged list is still sent. The dialog closes in every case.
            override fun onClickSaveChanges(visibilityOptionName: String, checkVisibility: Boolean) {
                val user = profileUser
                if (user != null) {
                    val dashboardInfo = profileUser?.dashboardInfo
                    if (dashboardInfo != null) {
                        // The list is shared with profileUser, so the icon state reads the new
                        // value at once, before the server replies through showUser.
                        for (info in dashboardInfo) {
                            if (info.name.equals(visibilityOptionName, true)) {
                                info.visible = checkVisibility
                                break
                            }
                        }
                        // Only dashboardInfo is set on the profile attributes, so this request
                        // carries only the section visibility list.
                        val parameters = UpdateProfileParameters()
                        val profileAttributes = ProfileAttributes()
                        parameters.profileAttributes = profileAttributes
                        profileAttributes.dashboardInfo = dashboardInfo
                        mUserProfileV2DashboardPresenter.updateProfileInfo(user.id, user.organizationId, parameters)
                    }
                }
                visibilityDialog?.dismissDialog()
            }
        }

    /**
     * Everything below depends on the host activity implementing UserProfileV2Listener. With any
     * other host, listener, users, organization and themeColor stay at their defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity = activity
        context = fragmentActivity
        if (fragmentActivity is UserProfileV2Listener) {
            val userProfileV2Listener = fragmentActivity as UserProfileV2Listener
            listener = userProfileV2Listener
            profileUserId = userProfileV2Listener.getUserId()
            currentUser = userProfileV2Listener.getUser()
            organization = userProfileV2Listener.getOrganization()
            sessionManagerService = userProfileV2Listener.getSessionManager()
            screenType = userProfileV2Listener.getDefaultTab()

            // Color.parseColor throws IllegalArgumentException when the organization color string
            // cannot be parsed, and that would abort onCreate at this point.
            themeColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    currentUser?.organizationId ?: 0
                )
            )
            // Example: profileUserId 42 with a logged-in user whose id is 7 gives true, and the
            // same id 42 gives false. A missing logged-in user gives true for any positive id. An
            // id of 0 or below always gives false.
            isOwnProfile = if (profileUserId > 0) {
                (currentUser == null || profileUserId != currentUser?.id)
            } else {
                false
            }

            // When the flag is false, the dashboard shows the logged-in user, whatever was passed
            // to newInstance.
            if (!isOwnProfile) {
                profileUser = currentUser
            }
            // This screen type forces the flag to true. It is set after the profileUser swap
            // above, so the swap has already happened when this applies.
            if (screenType?.startsWith("current_user_profile_screen") == true) {
                isOwnProfile = true
            }
            // Runs last so that the cache request sees the final profileUser.
            addUserInCache()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_user_profile_v2_dashboard_fragment, container, false)
        // Binds every @BindView, @BindString, @BindColor, @BindDrawable and @OnClick member to
        // this view. The Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * Releases the ButterKnife bindings. Any exception from unbinding is logged only when the flag
     * is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unbinder?.unbind()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroy ==>> ${e.message}")
        }
    }

    /**
     * Unregisters from the bus when the view goes away, so events stop touching views that are
     * being destroyed. onStart registers again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> ${ex.message}")
        }
    }

    /**
     * Shows a toast for a finished card action. Status 1 and status 2 differ only in the last flag
     * passed to getActionToastMessage (false for 1, true for 2). Any other status, or an empty
     * message, shows nothing.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            var actionCompletedMessage: String? = null
            if (cardActionDataEvent.status == 1) {
                actionCompletedMessage = AdapterItemCommonMethod.getActionToastMessage(
                    context,
                    cardActionDataEvent.action,
                    cardActionDataEvent.toastMsg,
                    false
                )
            } else if (cardActionDataEvent.status == 2) {
                actionCompletedMessage = AdapterItemCommonMethod.getActionToastMessage(
                    context,
                    cardActionDataEvent.action,
                    cardActionDataEvent.toastMsg,
                    true
                )
            }
            if (actionCompletedMessage.isNotNullOrEmpty) showMessageToast(actionCompletedMessage)
        }
    }

    /**
     * Registers with priority 10. The isRegistered check stops a second registration when onStart
     * runs again while already registered.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (!mEventBus.isRegistered(this)) mEventBus.register(this, 10)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onStart ==>> ${e.message}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before attachView and setUpSections, because both use the injected
        // presenters.
        getComponent(UserProfileV2Component::class.java).injectDashboardFragment(this)
        mUserProfileV2DashboardPresenter.attachView(this)
        mAssignmentPresenter.attachView(this)

        // Reads the properties file named by EdDomainUtility for the current context. getProperty
        // returns null when the key is absent.
        topicEndpointKey = EdDomainUtility.loadProperties(
            context,
            EdDomainUtility.getPropertiesFileName(context)
        ).getProperty("taxonomy.topic.endpoint.key")
        translation = TranslationUtil.getCurrentLanguage(context)

        // Builds every section and starts all data loads. It runs after attachView, so presenter
        // callbacks have a view to report to.
        setUpSections()
    }

    fun showSomethingWentWrong() {
        showMessageToast(mStringSomethingWentWrong)
    }

    /**
     * Uses LoadDataFragment's showMessage, not a toast.
     */
    override fun showError(errorMessage: String?) {
        super@UserProfileV2DashboardFragment.showMessage(errorMessage)
    }

    override fun showSkillsError(error: String?) {
        showMessageToast(error)
    }

    /**
     * Applies the visibility list returned by the server to both users. It then refreshes the
     * logged-in user's status and updates the icon of each named section.
     */
    override fun showUser(user: User?) {
        if (user != null) {
            val dashboardInfo = user.dashboardInfo
            if (dashboardInfo != null) {
                // Both users receive the same list instance, so a later change to one is seen
                // through the other.
                profileUser?.dashboardInfo = dashboardInfo
                currentUser?.dashboardInfo = dashboardInfo
                refreshLoggedInUser()
                for (info in dashboardInfo) {
                    updateSectionIcon(info.name)
                }
            }
        }
    }

    /**
     * Group cards are added to the adapter only if setUpGroups created it. Null teams and an empty
     * list both lead to the same empty state: list and view-all hidden, empty title shown.
     */
    override fun showTeams(teamAndIndividual: TeamsAndIndividuals?) {
        if (teamAndIndividual != null) {
            if (isNotEmptyList(teamAndIndividual.teams)) {
                groupAdapter?.addCards(CardEntityDataMapper.mapTeamsToCards(teamAndIndividual.teams))
                // Example: 10 teams returned for a limit of 10 shows "view all", while 9 teams
                // hide it.
                if (teamAndIndividual.teams.size >= 10) {
                    CommonAdapterMethods.setViewVisibility(mMyGroupViewAllItem, View.VISIBLE)
                } else CommonAdapterMethods.setViewVisibility(mMyGroupViewAllItem, View.GONE)
            } else {
                CommonAdapterMethods.setViewVisibility(mMyGroupViewAllItem, View.GONE)
                CommonAdapterMethods.setViewVisibility(mMyGroupRecyclerView, View.GONE)
                CommonAdapterMethods.setViewVisibility(mMyGroupEmptyTitle, View.VISIBLE)
            }
        } else {
            CommonAdapterMethods.setViewVisibility(mMyGroupViewAllItem, View.GONE)
            CommonAdapterMethods.setViewVisibility(mMyGroupRecyclerView, View.GONE)
            CommonAdapterMethods.setViewVisibility(mMyGroupEmptyTitle, View.VISIBLE)
        }
    }

    /**
     * When isOwnProfile is true, topics are merged with the profile's stored learning topics under
     * the fixed title. Otherwise they are shown as they are, under the organization's custom
     * learning-goals title.
     */
    override fun showTopics(topics: List<Topic>?) {
        if (isOwnProfile) {
            showLearningGoals(
                PresentationUtility.mergeTopics(profileUser?.profile?.learningTopics, topics),
                mStringMyLearningGoals
            )
        } else {
            // Passing null here reaches the null branch of showLearningGoals, which hides the
            // goals section and shows the empty-goals view. resetDashboard relies on this.
            showLearningGoals(
                topics as MutableList<Topic>?,
                PresentationUtility.getLearningGoalsCustomString(context, organization, mStringMyLearningGoals)
            )
        }
    }

    /**
     * Turns each organization period into a "clc_period" filter entry and appends it to
     * learningHourTypes. Nothing is added while learningHourTypes is null, that is, when the
     * learning-hours container was hidden at setup.
     */
    override fun showClcsData(clcsDataModel: ClcsDataModel?) {
        if (clcsDataModel != null) {
            clcsDataModel.clcs?.let { clcsList ->
                for (clcsModel in clcsList) {
                    val learningHourFilterItem = LearningHourType()
                    learningHourFilterItem.id = "clc_period"
                    // The label has the form "name: from - to", with both dates in MM/dd/yyyy.
                    // showAverageLearning later takes the text after the first colon.
                    val rangeText = "${clcsModel.name}: ${
                        DateTimeUtil.formatDisplayDateFromString(
                            clcsModel.fromDate, "MM/dd/yyyy"
                        )
                    } - ${
                        DateTimeUtil.formatDisplayDateFromString(
                            clcsModel.toDate, "MM/dd/yyyy"
                        )
                    }"
                    learningHourFilterItem.label = rangeText
                    learningHourFilterItem.fromDate = clcsModel.fromDate
                    learningHourFilterItem.toDate = clcsModel.toDate
                    learningHourTypes?.add(learningHourFilterItem)
                }
            }
        }
    }

    /**
     * Fills the average label and the line chart for one filter. The label part runs only when an
     * average string exists, and the chart part only when per-period data is present.
     */
    override fun showAverageLearning(
        userAverageLearning: UserAverageLearning?, learningHourFilter: LearningHourType
    ) {
        userAverageLearning?.let {
            val average = it.averageLearningHoursList?.average
            if (average != null) {
                // The preset labels map to fixed phrases. For an organization period labelled
                // "name: from - to", the phrase is "the period" followed by " from - to", the text
                // after the first colon.
                val periodText = when (learningHourFilter.label) {
                    "Last 90 Days" -> "Last 90 Days"
                    "Last 6 Months" -> "the last 6 months"
                    "This Week" -> "the last 7 days"
                    "Last 1 Year" -> "the last year"
                    "Last 30 Days" -> "the last 30 days"
                    else -> "the period " + learningHourFilter.label.substringAfter(":")
                }
                // Example: an average of "5 hours" becomes "5 hrs" in both the description and the
                // large score label, which is colored with themeColor.
                val displayText = String.format(
                    mAverageLearningFilterLabel,
                    average.replace("hours", "hrs"),
                    periodText
                )
                mAverageLearningDescLabelTv.text = displayText.capitalizeFirst()
                mGraphAverageScoreLabelTv.text = average.replace("hours", "hrs")
                mGraphAverageScoreLabelTv.setTextColor(themeColor)
            }

            // The map is read in insertion order, so labels and values line up by index. A
            // one-entry map becomes three points, each padded with an empty label and a zero
            // value.
            if (isNotEmpty(it.averageLearningHoursList?.data)) {
                val lineChart = mTotalLearningHoursChart
                val values = ArrayList<Entry>()

                chartLabels.clear()
                chartValues.clear()

                chartLabels = toLearningHourLabels(
                    it.averageLearningHoursList?.data,
                    learningHourFilter
                )
                chartValues = toLearningHourValues(
                    it.averageLearningHoursList?.data
                )

                // Minutes are converted to whole hours for the y value, and the index becomes the
                // x position used by the label formatter.
                for (i in 0 until chartValues.size) {
                    values.add(BarEntry(i.toFloat(), minutesToHours(chartValues[i])))
                }

                // Reuses the existing dataset when the chart already has one, so styling is set
                // only once and later filters just swap the values.
                if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
                    val set1 = lineChart.data.getDataSetByIndex(0) as LineDataSet
                    set1.values = values
                    lineChart.data.notifyDataChanged()
                    lineChart.notifyDataSetChanged()
                } else {
                    // First draw: a smoothed curve with no circles or visible line, filled in the
                    // theme color at alpha 180.
                    val set1 = LineDataSet(values, "")
                    set1.mode = LineDataSet.Mode.CUBIC_BEZIER
                    set1.cubicIntensity = 0.2f
                    set1.setDrawFilled(true)
                    set1.setDrawCircles(false)
                    set1.lineWidth = 0f
                    set1.circleRadius = 4f
                    set1.setCircleColor(Color.RED)
                    set1.highLightColor = Color.RED
                    set1.color = themeColor
                    set1.fillColor = themeColor
                    set1.fillAlpha = 180
                    set1.setDrawHorizontalHighlightIndicator(false)
                    // The fill reaches down to the left axis minimum, which
                    // setUpLearningHoursChart sets to 0.
                    set1.fillFormatter = IFillFormatter { _, _ -> lineChart.axisLeft.axisMinimum }

                    val lineData = LineData(set1)
                    lineData.setValueTextSize(14f)
                    lineData.setDrawValues(false)

                    lineChart.data = lineData
                    lineChart.data.notifyDataChanged()
                }
                // Re-applied after every data change because the label count and the formatters
                // depend on the new chartLabels and chartValues sizes.
                setUpLearningHoursChart()
                lineChart.invalidate()
            }
        }
    }

    /**
     * Shows annual progress as time against target, with "hours" shortened to "hrs". Nothing
     * changes when the statistics or their learning goal progress are null.
     */
    override fun showEngagementStatistics(statistics: UserEngagementStatistics?) {
        statistics?.let {
            val learningDetails = it.learningGoalProgress
            learningDetails?.let { item ->
                mAnnualLearningDescLabelTv.text = String.format(
                    mLearningHoursFilterLabel,
                    item.time?.replace("hours", "hrs"),
                    item.target?.replace("hours", "hrs")
                )
            }
        }
    }

    /**
     * Keeps the assessment so resetSkillAssessmentData can replay it. It then adds one axis name,
     * one self score and one recommended score per skill, with no more than three skills.
     */
    override fun showSkillAssessment(skillAssessment: MySkillAssessment?) {
        skillAssessment?.let {
            mySkillAssessment = skillAssessment
            if (isNotEmptyList(skillAssessment.skillAssessmentDataList)) {
                // At most the first three skills are plotted
                skillAssessment.skillAssessmentDataList.take(3).forEach { data ->
                    skillNames?.add(data.skillName)
                    // A level code missing from skillLevelScores, or a null map, gives a score of
                    // 0.
                    selfRadarEntries?.add(
                        RadarEntry(
                            skillLevelScores?.get(data.currentSkillLevel)?.toFloat() ?: 0f
                        )
                    )
                    // The recommended polygon is always drawn at 3, the top of the 0 to 3 scale.
                    recommendedRadarEntries?.add(RadarEntry(3f))
                }
                // Data is set before the axes are configured, and setUpRadarChart then animates
                // the chart and may schedule one reset.
                setUpRadarData()
                setUpRadarChart()
            }
        }
    }

    /**
     * Shows the manager when the id is positive. Otherwise it hides the list and shows the empty
     * image. Exceptions are logged and swallowed.
     */
    override fun showManager(managerModel: ManagerModel?) {
        try {
            val managerInfo = managerModel?.manager

            if (managerInfo != null && managerInfo.id > 0) {
                // The list is cleared and the manager added first. A user fetched by position for
                // the profile user is appended when it arrives later.
                managerListAdapter?.clearUsers()
                managerListAdapter?.addUser(managerInfo)
                profileUser?.let { user ->
                    sessionManagerService?.fetchByPosition(object : SingleSubscriber<User>() {
                        override fun onSuccess(user: User?) {
                            if (user != null) {
                                managerListAdapter?.addUser(user)
                            }
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableFlag) Timber.e("User Error:%s", error.message)
                        }
                    }, user.id)
                }
                // The isInitialized check covers a view that was never bound, since
                // mMyOrgManagerList is lateinit.
                if (this::mMyOrgManagerList.isInitialized) {
                    mMyOrgManagerList.visibility = View.VISIBLE
                }
                mMyOrganizationProfileEmptyImage.visibility = View.GONE
            } else {
                if (this::mMyOrgManagerList.isInitialized) {
                    mMyOrgManagerList.visibility = View.GONE
                }
                mMyOrganizationProfileEmptyImage.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("renderManager : %s", e.message)
        }
    }

    /**
     * An empty list hides the section. If the adapter was never created, handled stays false and
     * the section is hidden even though cards arrived.
     */
    override fun showCards(card: List<Card>?) {
        // Stays false only when there is nothing to show
        var handled = false
        if (card != null) {
            if (card.size > 0) {
                mInProgressProfileSection.visibility = View.VISIBLE
                // setCards replaces the adapter contents, while the activity section appends.
                inProgressAdapter?.let { adapter ->
                    adapter.setCards(card)
                    handled = true
                }
            } else {
                mInProgressProfileSection.visibility = View.GONE
                handled = true
            }
        }
        if (!handled) {
            mInProgressProfileSection.visibility = View.GONE
        }
    }

    /**
     * Confirms deletion of a card. The delete dialog is offered only when the card is used by no
     * pathway and no journey. Otherwise a card-in-use dialog is shown. Null analytics shows
     * nothing.
     */
    override fun showCardAnalytics(
        card: Card?,
        contentAnalytics: PathwayJourneyAnalyticsDetail?,
        deletedSuccessfulMessage: String?
    ) {
        if (contentAnalytics != null) {
            if (contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                DialogBuilderUtil.showDeleteCardDialog(
                    context,
                    DialogInterface.OnClickListener { _, _ ->
                        if (card != null) {
                            currentUser?.let { user ->
                                mUserProfileV2DashboardPresenter.deleteCard(
                                    card.id, user.uid, false, deletedSuccessfulMessage!!
                                )
                            }
                        }
                    },
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    false,
                    currentUser?.organizationId ?: 0,
                    card
                )
            } else {
                DialogBuilderUtil.showCardInUseDialog(
                    context,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                    false,
                    currentUser?.organizationId ?: 0,
                    card
                )
            }
        }
    }

    /**
     * Changes the card's official flag before posting the update, so subscribers get the new
     * state.
     */
    override fun showPromotedCard(card: Card, isPromoteRequest: Boolean) {
        card.isOfficial = isPromoteRequest
        postCardUpdateEvent(
            card,
            if (isPromoteRequest) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        )
        showMessageToast(if (isPromoteRequest) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    /**
     * Reports a dismissed assignment: shows the success toast and posts a DISMISS_ASSIGNMENT
     * update on EventBus.getDefault().
     */
    override fun showCard(card: Card?) {
        try {
            showMessageToast(mDismissAssignmentSuccessMessage)
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
            updateCardEvent.card = card
            EventBus.getDefault().post(updateCardEvent)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in dismissAssignmentSuccess ==>> ${e.message}")
        }
    }

    /**
     * Like showCards, but new activities are appended to the adapter instead of replacing the old
     * ones.
     */
    override fun showTeamActivity(teamActivityItemList: List<TeamActivityItem>?) {
        // Stays false only when there is nothing to show
        var handled = false
        if (teamActivityItemList != null) {
            if (teamActivityItemList.size > 0) {
                mMyActivityProfileSection.visibility = View.VISIBLE
                myActivityAdapter?.let { adapter ->
                    adapter.appendActivities(teamActivityItemList)
                    handled = true
                }
            } else {
                mMyActivityProfileSection.visibility = View.GONE
                handled = true
            }
        }
        if (!handled) {
            mMyActivityProfileSection.visibility = View.GONE
        }
    }

    fun showSomethingWentWrongTryAgain() {
        showMessageToast(mStringSomethingWentWrongPleaseTryAgain)
    }

    /**
     * Same rule as showTeams: ten or more channels show "view all", and null or empty shows the
     * empty title.
     */
    override fun showChannels(channels: List<Channel>?) {
        if (channels != null && isNotEmptyList(channels)) {
            channelAdapter?.addCards(CardEntityDataMapper.mapChannelsToCards(channels))

            if (channels.size >= 10) {
                CommonAdapterMethods.setViewVisibility(mMyChannelViewAllItem, View.VISIBLE)
            } else CommonAdapterMethods.setViewVisibility(mMyChannelViewAllItem, View.GONE)
        } else {
            CommonAdapterMethods.setViewVisibility(mMyChannelViewAllItem, View.GONE)
            CommonAdapterMethods.setViewVisibility(mMyChannelRecyclerView, View.GONE)
            CommonAdapterMethods.setViewVisibility(mMyChannelsEmptyTitle, View.VISIBLE)
        }
    }

    /**
     * Reloads the in-progress cards after a deletion so the removed card disappears, then shows
     * the confirmation.
     */
    override fun showDeleteConfirmation(deleteMessage: String) {
        loadRecommendedCards()
        showMessageToast(deleteMessage)
    }

    /**
     * Opens the card through CardNavigator with the logged-in user and session service.
     */
    override fun showCardAction(card: Card?, type: String?) {
        CardNavigator.openCardNavigation(
            context, card, type, currentUser, null, sessionManagerService
        )
    }

    override fun showContentError(errorMessage: String?) {
    }

    override fun showAssessmentError(errorMessage: String?) {
    }

    override fun showActivityError(errorMessage: String?) {
    }

    override fun showStatisticsError(errorMessage: String?) {
    }

    override fun showTeamError(error: String?) {
    }

    /**
     * Hides only the group list and its link and leaves the empty title as it is.
     */
    override fun hideTeamList() {
        CommonAdapterMethods.setViewVisibility(mMyGroupViewAllItem, View.GONE)
        CommonAdapterMethods.setViewVisibility(mMyGroupRecyclerView, View.GONE)
    }

    /**
     * Goes through the null-topics path of showTopics.
     */
    override fun resetDashboard() {
        showTopics(null)
    }

    override fun showLearningHourError(errorMessage: String?) {
    }

    override fun showJoinRequestResult(
        teamListItem: TeamListItem?,
        isJoinRequest: Boolean,
        isApiRequestSuccessful: Boolean
    ) {
    }

    /**
     * Posts on EventBus.getDefault(). A null card posts nothing.
     */
    private fun postCardUpdateEvent(
        card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?
    ) {
        if (card != null) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    private fun setUpRadarChart() {
        with(mRadarChart) {
            // The reveal animation replays every time this method runs.
            animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad)

            xAxis.apply {
                yOffset = 0f
                xOffset = 0f
                textSize = 9f
                textColor = mTextPrimaryColor
                // The x value is taken modulo the number of names. For example, with 3 names a
                // value of 4 maps to index 1. An empty list gives an empty label.
                valueFormatter = IAxisValueFormatter { value, _ ->
                    try {
                        skillNames?.let { names ->
                            if (names.size > 0) names[value.toInt() % names.size] else ""
                        }
                    } catch (ex: IndexOutOfBoundsException) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in setUpAxis IAxisValueFormatter : ${ex.message}")
                        ""
                    }
                }
            }

            // One label slot per skill, on a fixed 0 to 3 range to match the skill scores. The
            // labels themselves are hidden.
            yAxis.apply {
                setLabelCount(skillNames?.size ?: 0, false)
                textSize = 9f
                axisMinimum = 0f
                axisMaximum = 3f
                setDrawLabels(false)
                textColor = mTextPrimaryColor
            }

            legend.isEnabled = false

            // On the first call only, the chart is rebuilt 500 ms later with fresh lists. Because
            // the flag is set first, that rebuild does not schedule another one.
            if (!hasAnimatedChart) {
                hasAnimatedChart = true
                // Handler() with no arguments uses the current thread's Looper, which is the main
                // thread here.
                Handler().postDelayed({
                    resetSkillAssessmentData()
                }, 500)
            }
        }
    }

    /**
     * Replaces the entry lists with empty ones before replaying, so the three skills are not added
     * twice.
     */
    private fun resetSkillAssessmentData() {
        mySkillAssessment?.let {
            selfRadarEntries = ArrayList()
            averageRadarEntries = ArrayList()
            recommendedRadarEntries = ArrayList()
            skillNames = ArrayList()
            showSkillAssessment(it)
        }
    }

    /**
     * Asks the session service to refresh the profile user's status. The result is ignored and
     * only errors are logged.
     */
    private fun refreshLoggedInUser() {
        sessionManagerService?.fetchUserStatus(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("User Error:%s", error.message)
            }
        }, profileUser)
    }

    /**
     * Whether the user was added to the cache is ignored. Only errors are logged.
     */
    private fun addUserInCache() {
        // Called at the end of onCreate, once profileUser has its final value.
        sessionManagerService?.fetchUserProfile(object : SingleSubscriber<Boolean?>() {
            override fun onSuccess(added: Boolean?) {
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("User Error:%s", error.message)
            }
        }, profileUser)
    }

    /**
     * Must run before setUpSkillAssessment, because skill scores are looked up here when
     * assessment data is turned into radar entries.
     */
    private fun initSkillLevelScores() {
        skillLevelScores = HashMap<String, Int>().apply {
            put("N", 0)
            put("B", 1)
            put("I", 2)
            put("A", 3)
        }
    }

    /**
     * Keys must match the dashboardInfo names exactly. Any other key, such as a learning goals
     * entry, leaves the icons unchanged.
     */
    private fun updateSectionIcon(key: String) {
        when (key) {
            "My Skill Assessment" -> if (PresentationUtility.isDashboardVisible(profileUser, key)) mMySkillAssessmentVisibility.setImageDrawable(
                mPublicVisibilityIcon
            ) else mMySkillAssessmentVisibility.setImageDrawable(mPrivateVisibilityIcon)
            "Activity Stream" -> if (PresentationUtility.isDashboardVisible(profileUser, key)) mMyActivityVisibilityIcon.setImageDrawable(
                mPublicVisibilityIcon
            ) else mMyActivityVisibilityIcon.setImageDrawable(mPrivateVisibilityIcon)
            "In Progress" -> if (PresentationUtility.isDashboardVisible(profileUser, key)) mInProgressVisibilityIcon.setImageDrawable(
                mPublicVisibilityIcon
            ) else mInProgressVisibilityIcon.setImageDrawable(mPrivateVisibilityIcon)
            "Learning Hours" -> if (PresentationUtility.isDashboardVisible(profileUser, key)) mTotalLearningHoursVisibility.setImageDrawable(
                mPublicVisibilityIcon
            ) else mTotalLearningHoursVisibility.setImageDrawable(mPrivateVisibilityIcon)
            "Manager View" -> if (PresentationUtility.isDashboardVisible(profileUser, key)) mMyOrganizationVisibilityIcon.setImageDrawable(
                mPublicVisibilityIcon
            ) else mMyOrganizationVisibilityIcon.setImageDrawable(mPrivateVisibilityIcon)
        }
    }

    /**
     * The order matters: initSkillLevelScores must come before setUpSkillAssessment, and the empty
     * state and profile sections are set before the data loads start.
     */
    fun setUpSections() {
        setUpEmptyState()
        updateProfileSections(profileUser)
        setUpInProgress()
        setUpManager()
        setUpActivityStream()
        initSkillLevelScores()
        setUpSkillAssessment()
        setUpGroups()
        setUpChannels()
        setUpLearningHours()
    }

    /**
     * The empty message appears only when isOwnProfile is true and all five sections are hidden.
     * The manager section counts as hidden if its entry is hidden or the manager dashboard flag is
     * off.
     */
    private fun setUpEmptyState() {
        if (isOwnProfile) {
            if (!PresentationUtility.isDashboardVisible(profileUser, "In Progress")
                && !PresentationUtility.isDashboardVisible(profileUser, "Learning Hours")
                && !PresentationUtility.isDashboardVisible(profileUser, "Activity Stream")
                && !PresentationUtility.isDashboardVisible(profileUser, "My Skill Assessment")
                && (!PresentationUtility.isDashboardVisible(profileUser, "Manager View")
                        || !LaunchDarklyManager.isManagerDashboardEnabled(context, currentUser))
            ) {
                mTvEmptyResultMessage.text = mPublicProfileFollowEmptyMsg
                mEmptyResultIcon.setImageDrawable(mEmptyPrivateIcon)
                mEmptyResultContainer.visibility = View.VISIBLE
            } else {
                mEmptyResultContainer.visibility = View.GONE
            }
        } else {
            mEmptyResultContainer.visibility = View.GONE
        }
    }

    /**
     * Decides whether the learning goal and recommendation area stays visible. When isOwnProfile
     * is true, the area ends up hidden in every case except when hideRecommendation is false and
     * the user has no profile. When it is false, learning topics are shown unless the
     * organization's "interest" stat item is turned off.
     */
    private fun updateProfileSections(user: User?) {
        if (user != null) {
            var hideRecommendation = false
            val loggedUser = currentUser
            if (loggedUser != null) {
                // When isOwnProfile is true, the area is hidden if the "expertise" stat item is
                // turned off, or if it is on and the onboarding check in PresentationUtility
                // passes.
                if (isOwnProfile) {
                    if (CustomTabConfigUtil.isMeTabStatItemVisible(organization, "expertise")) {
                        if (PresentationUtility.isNasscomOnBoardingEnabled(
                                organization?.hostName,
                                loggedUser.organizationId,
                                context
                            )
                        ) {
                            hideRecommendationSections()
                            hideRecommendation = true
                        }
                    } else {
                        hideRecommendationSections()
                        hideRecommendation = true
                    }
                } else if (!CustomTabConfigUtil.isMeTabStatItemVisible(organization, "interest")) {
                    hideRecommendationSections()
                    hideRecommendation = true
                }
            }
            // With no logged-in user, hideRecommendation stays false and only this second block
            // decides.
            if (isOwnProfile) {
                if (!hideRecommendation) {
                    if (user.profile != null) {
                        hideRecommendationSections()
                    }
                } else {
                    hideRecommendationSections()
                }
            } else if (!hideRecommendation) {
                user.profile?.let {
                    showLearningTopics(it.learningTopics)
                }
            } else {
                hideRecommendationSections()
            }
        }
    }

    /**
     * Shows topics only when the list is not empty. The two recommendation groups are hidden
     * whenever the goals are shown.
     */
    private fun showLearningTopics(learningTopics: List<Topic>?) {
        if (isNotEmptyList(learningTopics)) {
            showTopics(learningTopics)
            mRecommendationsFromManagerGroup.visibility = View.GONE
            mRecommendationsFromDevPlanGroup.visibility = View.GONE
        }
    }

    /**
     * A non-null list shows the goals area, even when the list is empty. In that case only the
     * chips are hidden and the title still appears. Null hides the area and, when isOwnProfile is
     * false, shows the empty-goals view.
     */
    private fun showLearningGoals(
        learningGoals: MutableList<Topic>?,
        msg: String
    ) {
        if (learningGoals != null) {
            handleViewVisibility(mLearningGoalEmptyView, View.GONE)
            handleViewVisibility(mTvTopicsLabel, View.VISIBLE)
            handleViewVisibility(mLearningGoalsListChipViewItem, View.VISIBLE)
            // The edit icon shows only when isOwnProfile is false.
            if (isOwnProfile) {
                handleViewVisibility(mEditLearningGoal, View.GONE)
            } else {
                handleViewVisibility(mEditLearningGoal, View.VISIBLE)
            }
            if (isNotEmptyList(learningGoals)) {
                mLearningGoalsListChipViewItem.setChips(learningGoals, currentUser)
            } else {
                handleViewVisibility(mLearningGoalsListChipViewItem, View.GONE)
            }
            mTvTopicsLabel.text = msg
        } else {
            hideRecommendationSections()
            if (!isOwnProfile) {
                handleViewVisibility(mLearningGoalEmptyView, View.VISIBLE)
            }
        }
    }

    /**
     * Sets visibility on a view that may be null. Any exception is logged and swallowed.
     */
    private fun handleViewVisibility(view: View?, state: Int) {
        if (view != null) {
            try {
                view.visibility = state
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleViewVisibility %s", e.message)
            }
        }
    }

    /**
     * Hides the goals title, the chips and the whole goals section together.
     */
    private fun hideRecommendationSections() {
        handleViewVisibility(mTvTopicsLabel, View.GONE)
        handleViewVisibility(mLearningGoalsListChipViewItem, View.GONE)
        handleViewVisibility(mMyLearningGoalsProfileSection, View.GONE)
    }

    /**
     * Null hides the dev plan group, and a non-empty list fills its chips.
     */
    private fun showRecommendationsFromDevPlan(learningTopics: MutableList<Topic>?) {
        if (learningTopics != null) {
            mRecommendationsFromDevPlanGroup.visibility = View.VISIBLE
            if (isNotEmptyList(learningTopics)) {
                mRecommendationsFromDevPlanChipViewItem.setChips(
                    learningTopics,
                    currentUser
                )
            } else {
                handleViewVisibility(mLearningGoalsListChipViewItem, View.GONE)
            }
        } else {
            mRecommendationsFromDevPlanGroup.visibility = View.GONE
        }
    }

    /**
     * Null hides the manager recommendations group, and a non-empty list fills its chips.
     */
    private fun showRecommendationsFromManager(learningTopics: MutableList<Topic>?) {
        if (learningTopics != null) {
            mRecommendationsFromManagerGroup.visibility = View.VISIBLE
            if (isNotEmptyList(learningTopics)) {
                mRecommendationsFromManagerChipViewItem.setChips(
                    learningTopics,
                    currentUser
                )
            } else {
                handleViewVisibility(mLearningGoalsListChipViewItem, View.GONE)
            }
        } else {
            mRecommendationsFromManagerGroup.visibility = View.GONE
        }
    }

    /**
     * Refreshes a channel card in the channel list when a channel changes elsewhere. Nothing
     * happens if the channel list was never created.
     */
    fun onEventMainThread(updateChannelEvent: UpdateChannel?) {
        try {
            if (isNotNull(channelAdapter) && isNotNull(updateChannelEvent) && updateChannelEvent != null) {
                val channel = updateChannelEvent.channel
                if (channel != null) {
                    channelAdapter?.updateCard(ChannelEntityDataMapper.toCard(channel))
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onEventMainThread UpdateChannel ==>> ${e.message}")
        }
    }

    /**
     * Keeps media playback state in step across in-progress cards. The card whose id matches
     * currentCardId gets the new state, and the card matching previousCardId is marked ENDED.
     */
    fun onEventMainThread(mediaEvent: MediaCardEvent?) {
        if (mediaEvent != null) {
            try {
                if (inProgressAdapter != null) {
                    var stopExo: Card? = null
                    val cardList = inProgressAdapter?.cards
                    var loadExo: Card? = null

                    if (cardList != null && cardList.size > 0) {
                        for (card in cardList) {
                            if (card != null) {
                                val playCardId = mediaEvent.currentCardId
                                // Ids are compared ignoring case. If several cards match, the last
                                // one found is the one refreshed.
                                if (playCardId != null && playCardId.equals(card.id, true)) {
                                    card.mediaState = mediaEvent.mediaState
                                    loadExo = card
                                    // continue means a card matching both ids keeps the new state
                                    // instead of being marked ENDED.
                                    continue
                                }
                                val stopCardId = mediaEvent.previousCardId
                                if (stopCardId != null && stopCardId.equals(card.id, true)) {
                                    card.mediaState = Media.MediaState.ENDED
                                    stopExo = card
                                }
                            }
                        }
                        // The stopped card is refreshed before the playing one.
                        stopExo?.let { inProgressAdapter?.updateCard(it) }
                        loadExo?.let { inProgressAdapter?.updateCard(it) }
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in onEventMainThread ==>> ${e.message}")
            }
        }
    }

    /**
     * Applies a card update to the in-progress list and the progress cache.
     */
    fun onEventMainThread(updateCardEvent: UpdateCardEvent?) {
        try {
            if (isNotNull(updateCardEvent)) {
                if (isNotNull(updateCardEvent?.card)) {
                    inProgressAdapter?.updateCard(updateCardEvent?.card)
                    updateCardInCache(updateCardEvent?.card)
                    // Rebuilds the activity section, which creates a new adapter and reloads the
                    // activity list from the presenter.
                    setUpActivityStream()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onEventMainThread UpdateCardEvent ==>> ${e.message}")
        }
    }

    /**
     * Swaps the first entry of the manager list for the updated manager, if the list exists.
     */
    fun onEventMainThread(managerEvent: UpdateManagerEvent?) {
        if (managerEvent != null) {
            managerListAdapter?.replaceFirstUser(managerEvent.manager)
        }
    }

    /**
     * When the event is about the profile user, it resets the empty-state text and icon. The
     * container's visibility is not changed.
     */
    fun onEventMainThread(event: FollowUnFollowUserEvent?) {
        if (event != null) {
            val user = profileUser
            if (user != null && user.id == event.user?.id) {
                mTvEmptyResultMessage.text = mPublicProfileFollowEmptyMsg
                mEmptyResultIcon.setImageDrawable(mEmptyPrivateIcon)
            }
        }
    }

    /**
     * Asks the session service to update its stored progress for this card and the logged-in user.
     * The result is ignored and only errors are logged.
     */
    private fun updateCardInCache(card: Card?) {
        try {
            if (isNotNull(sessionManagerService) && isNotNull(card)) {
                sessionManagerService?.fetchCardProgress(object : SingleSubscriber<List<Card>>() {
                    override fun onSuccess(cardList: List<Card>?) {
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) Timber.e("Card Error:%s", error.message)
                    }
                }, card, currentUser?.uid ?: 0)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateCardInCache ==>> ${e.message}")
        }
    }

    /**
     * When isOwnProfile is true, the container follows the section's visibility and the visibility
     * icon is hidden. When it is false, the container is always shown together with the public or
     * private icon.
     */
    private fun setUpLearningHours() {
        if (isOwnProfile) {
            if (PresentationUtility.isDashboardVisible(profileUser, "Learning Hours")) {
                mTotalLearningHoursContainer.visibility = View.VISIBLE
            } else {
                mTotalLearningHoursContainer.visibility = View.GONE
            }
            mTotalLearningHoursVisibility.visibility = View.GONE
        } else {
            if (PresentationUtility.isDashboardVisible(profileUser, "Learning Hours")) {
                mTotalLearningHoursVisibility.setImageDrawable(mPublicVisibilityIcon)
            } else {
                mTotalLearningHoursVisibility.setImageDrawable(mPrivateVisibilityIcon)
            }
            mTotalLearningHoursVisibility.visibility = View.VISIBLE
            mTotalLearningHoursContainer.visibility = View.VISIBLE
        }
        // The filter list is created before loadOrganizationData, so organization periods returned
        // later by showClcsData have a list to join.
        if (mTotalLearningHoursContainer.visibility == View.VISIBLE) {
            learningHourTypes = ArrayList<LearningHourType>()
            val week = LearningHourType()
            week.id = "week"
            week.label = "This Week"
            learningHourTypes?.add(week)
            val month = LearningHourType()
            month.id = "month"
            month.label = "Last 30 Days"
            learningHourTypes?.add(month)
            val threeMonths = LearningHourType()
            threeMonths.id = "3months"
            threeMonths.label = "Last 90 Days"
            learningHourTypes?.add(threeMonths)
            val sixMonths = LearningHourType()
            sixMonths.id = "6months"
            sixMonths.label = "Last 6 Months"
            learningHourTypes?.add(sixMonths)
            val year = LearningHourType()
            year.id = "year"
            year.label = "Last 1 Year"
            learningHourTypes?.add(year)
            // Configures the chart while the label and value lists are still empty.
            // showAverageLearning configures it again when data arrives.
            setUpLearningHoursChart()
            loadOrganizationData()
            // The first preset, "This Week", is the default filter for both requests.
            loadLearningHours(learningHourTypes?.get(0))
            loadAverageLearning(learningHourTypes?.get(0))
        }
    }

    private fun setUpLearningHoursChart() {
        with(mTotalLearningHoursChart) {
            description.isEnabled = false
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setPinchZoom(false)
            setDrawGridBackground(false)
            setMaxHighlightDistance(0f)

            xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.setGranularity(1f)
            xAxis.setDrawLabels(true)
            xAxis.textColor = mTextPrimaryColor
            // Forces exactly one label per entry in chartLabels.
            xAxis.setLabelCount(chartLabels.size, true)
            // Uses the x value as an index, so x positions must stay within the range 0 until
            // chartLabels.size.
            xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                chartLabels[value.toInt()]
            }

            axisLeft.isEnabled = true
            axisRight.isEnabled = false

            animateXY(2000, 2000)

            legend.isEnabled = false

            val leftAxis = axisLeft
            // The left axis keeps one label slot per value, but the formatter below blanks every
            // label, so only the axis line stays visible.
            leftAxis.setLabelCount(chartValues.size, true)
            leftAxis.textColor = mTextPrimaryColor
            leftAxis.axisMinimum = 0f
            leftAxis.setDrawGridLines(false)
            leftAxis.setGridColor(mTextPrimaryColor)
            leftAxis.valueFormatter = IAxisValueFormatter { _, _ ->
                ""
            }
        }
    }

    /**
     * Groups are shown only when isOwnProfile is false. The request is still made even if the
     * context is null and no adapter was created.
     */
    private fun setUpGroups() {
        if (isOwnProfile) {
            mGroupsProfileSection.visibility = View.GONE
        } else {
            mGroupsProfileSection.visibility = View.VISIBLE
        }
        if (mGroupsProfileSection.visibility == View.VISIBLE) {
            mMyGroupViewAllItem.setTextColor(themeColor)
            val recyclerView = mMyGroupRecyclerView
            val fragmentContext = context
            if (fragmentContext != null) {
                recyclerView.layoutManager = WrapContentLinearLayoutManager(
                    fragmentContext,
                    LinearLayoutManager.HORIZONTAL, false
                )
                groupAdapter = MiniCardAdapter(
                    context,
                    ArrayList(),
                    "smart_search_screen_type",
                    themeColor,
                    true,
                    currentUser,
                    organization,
                    recyclerView, false
                )
                groupAdapter?.setListener(miniCardListener)
                recyclerView.adapter = groupAdapter
            }
            // Requests the first page. The answer arrives in showTeams.
            mUserProfileV2DashboardPresenter.loadMyGroupList(defaultLimit, pageOffset)
        }
    }

    /**
     * Channels are shown only when isOwnProfile is false, using the same adapter setup as groups.
     */
    private fun setUpChannels() {
        if (isOwnProfile) {
            mChannelProfileSection.visibility = View.GONE
        } else {
            mChannelProfileSection.visibility = View.VISIBLE
        }

        if (mChannelProfileSection.visibility == View.VISIBLE) {
            mMyChannelViewAllItem.setTextColor(themeColor)
            val recyclerView = mMyChannelRecyclerView
            val fragmentContext = context
            if (fragmentContext != null) {
                recyclerView.layoutManager = WrapContentLinearLayoutManager(
                    fragmentContext,
                    LinearLayoutManager.HORIZONTAL, false
                )
                channelAdapter =
                    MiniCardAdapter(
                        fragmentContext,
                        ArrayList(),
                        "smart_search_screen_type",
                        themeColor,
                        true,
                        currentUser,
                        organization,
                        recyclerView, false
                    )

                channelAdapter?.setListener(miniCardListener)
                recyclerView.adapter = channelAdapter
            }

            // Loads the logged-in user's channels, newest first by "created_at", ten per page.
            mUserProfileV2DashboardPresenter.loadChannelList(
                currentUser?.uid ?: 0,
                pageLimit,
                pageOffset,
                true,
                "desc",
                "created_at"
            )
        }
    }

    /**
     * When isOwnProfile is true, the section follows its visibility entry. When it is false, only
     * the icon is set, so the section keeps whatever visibility it already has.
     */
    private fun setUpInProgress() {
        if (isOwnProfile) {
            if (PresentationUtility.isDashboardVisible(
                    profileUser,
                    "In Progress"
                )
            ) mInProgressProfileSection.visibility = View.VISIBLE else mInProgressProfileSection.visibility = View.GONE
            mInProgressVisibilityIcon.visibility = View.GONE
        } else {
            if (PresentationUtility.isDashboardVisible(
                    profileUser,
                    "In Progress"
                )
            ) mInProgressVisibilityIcon.setImageDrawable(
                mPublicVisibilityIcon
            ) else mInProgressVisibilityIcon.setImageDrawable(mPrivateVisibilityIcon)
            mInProgressVisibilityIcon.visibility = View.VISIBLE
        }
        // The adapter and the card request are set up only when the section is visible.
        if (mInProgressProfileSection.visibility == View.VISIBLE) {
            mInProgressViewAllItem.setTextColor(themeColor)

            mInProgressRecyclerView.layoutManager = WrapContentLinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            // This adapter uses the "current_user_profile_screen" screen type, while the group and
            // channel adapters use the smart search type.
            inProgressAdapter =
                MiniCardAdapter(
                    context,
                    ArrayList(),
                    "current_user_profile_screen",
                    themeColor,
                    true,
                    currentUser,
                    organization,
                    mInProgressRecyclerView, false
                )
            inProgressAdapter?.setListener(miniCardListener)
            mInProgressRecyclerView.adapter = inProgressAdapter
            loadRecommendedCards()
        }
    }

    /**
     * Requests the profile user's course, pack and journey cards. showCards receives the result.
     * The isInitialized check lets showDeleteConfirmation call this at any time.
     */
    private fun loadRecommendedCards() {
        val user = profileUser
        if (user != null && this::mUserProfileV2DashboardPresenter.isInitialized) {
            val typeList: ArrayList<String> = ArrayList()
            typeList.add("course")
            typeList.add("pack")
            typeList.add("journey")
            mUserProfileV2DashboardPresenter.loadUserInsightCards(
                user.id,
                user.uid, pageLimit, pageOffset, hasMore, typeList
            )
        }
    }

    /**
     * The section needs both the skill assessment flag and the organization's isOcgEnabled. If
     * either is missing, the code falls through to the end and hides the section and its icon.
     */
    private fun setUpSkillAssessment() {
        if (LaunchDarklyManager.isSkillAssessmentEnable(context, currentUser)) {
            // Reaching this block always ends at the return below, so the hiding lines at the end
            // are skipped even when the section itself ends up hidden.
            if (organization?.isOcgEnabled.isTrue) {
                if (isOwnProfile) {
                    if (PresentationUtility.isDashboardVisible(profileUser, "My Skill Assessment")) {
                        mMySkillAssessmentProfileSection.visibility = View.VISIBLE
                    } else {
                        mMySkillAssessmentProfileSection.visibility = View.GONE
                    }
                    mMySkillAssessmentVisibility.visibility = View.GONE
                } else {
                    if (PresentationUtility.isDashboardVisible(profileUser, "My Skill Assessment")) {
                        mMySkillAssessmentVisibility.setImageDrawable(mPublicVisibilityIcon)
                    } else {
                        mMySkillAssessmentVisibility.setImageDrawable(mPrivateVisibilityIcon)
                    }
                    mMySkillAssessmentVisibility.visibility = View.VISIBLE
                    mMySkillAssessmentProfileSection.visibility = View.VISIBLE
                }
                // Fresh entry lists are created before loading, because showSkillAssessment adds
                // to them only when they are not null.
                if (mMySkillAssessmentProfileSection.visibility == View.VISIBLE) {
                    selfRadarEntries = ArrayList()
                    averageRadarEntries = ArrayList()
                    recommendedRadarEntries = ArrayList()
                    skillNames = ArrayList()
                    // compoundDrawableTintList exists only from API 23, so older devices keep the
                    // drawable's own tint.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mTVSelfAssessedSkillLevel.compoundDrawableTintList = ColorStateList.valueOf(themeColor)
                    }
                    mTVInvitePeers.setTextColor(themeColor)
                    mTVInvitePeers.setLinkTextColor(themeColor)
                    // The invite link is styled and then always hidden.
                    CommonAdapterMethods.setViewVisibility(mTVInvitePeers, View.GONE)

                    val chart: RadarChart = mRadarChart
                    chart.description.isEnabled = false

                    chart.webLineWidth = 1f
                    chart.webColor = Color.LTGRAY
                    chart.webLineWidthInner = 1f
                    chart.webColorInner = mThemeDefaultSecondaryColor
                    chart.webAlpha = 100

                    chart.isRotationEnabled = false
                    loadSkillAssessment()
                }
                return
            }
        }
        mMySkillAssessmentProfileSection.visibility = View.GONE
        mMySkillAssessmentVisibility.visibility = View.GONE
    }

    /**
     * Runs at setup and again for every UpdateCardEvent, each time creating a new adapter and
     * reloading the profile user's activity list.
     */
    private fun setUpActivityStream() {
        if (isOwnProfile) {
            if (PresentationUtility.isDashboardVisible(
                    profileUser,
                    "Activity Stream"
                )
            ) mMyActivityProfileSection.visibility = View.VISIBLE else mMyActivityProfileSection.visibility = View.GONE
            mMyActivityVisibilityIcon.visibility = View.GONE
        } else {
            if (PresentationUtility.isDashboardVisible(
                    profileUser,
                    "Activity Stream"
                )
            ) mMyActivityVisibilityIcon.setImageDrawable(
                mPublicVisibilityIcon
            ) else mMyActivityVisibilityIcon.setImageDrawable(mPrivateVisibilityIcon)
            mMyActivityProfileSection.visibility = View.VISIBLE
            mMyActivityVisibilityIcon.visibility = View.VISIBLE
        }
        if (mMyActivityProfileSection.visibility == View.VISIBLE) {
            mMyActivityViewAllItem.setTextColor(themeColor)
            val recyclerView = mMyActivityRecyclerView
            val fragmentContext = context
            if (fragmentContext != null) {
                recyclerView.layoutManager = LinearLayoutManager(fragmentContext)
                // The last argument is true only when the profile user's id equals the logged-in
                // user's id.
                myActivityAdapter = UserProfileDashboardMyActivityAdapter(
                    fragmentContext,
                    profileUser,
                    mMyActivityRecyclerView,
                    ArrayList(),
                    profileUser != null && profileUser?.id == currentUser?.id
                )
                myActivityAdapter?.setMyActivityCallback(myActivityListener)
                recyclerView.adapter = myActivityAdapter
            }
            profileUser?.let { user ->
                mUserProfileV2DashboardPresenter.loadMyActivityList(user.id)
            }
        }
    }

    /**
     * The manager section requires the manager dashboard flag. Without it the section is hidden.
     * When isOwnProfile is false, only the icon is set and the section keeps its current
     * visibility.
     */
    private fun setUpManager() {
        if (LaunchDarklyManager.isManagerDashboardEnabled(context, currentUser)) {
            if (isOwnProfile) {
                if (PresentationUtility.isDashboardVisible(
                        profileUser,
                        "Manager View"
                    )
                ) mMyOrgProfileSection.visibility = View.VISIBLE else mMyOrgProfileSection.visibility = View.GONE
                mMyOrganizationVisibilityIcon.visibility = View.GONE
            } else {
                if (PresentationUtility.isDashboardVisible(
                        profileUser,
                        "Manager View"
                    )
                ) mMyOrganizationVisibilityIcon.setImageDrawable(
                    mPublicVisibilityIcon
                ) else mMyOrganizationVisibilityIcon.setImageDrawable(mPrivateVisibilityIcon)
                mMyOrganizationVisibilityIcon.visibility = View.VISIBLE
            }
            // The adapter is null when there is no profile user. setListener is then skipped
            // through ?. and the list has no adapter.
            if (mMyOrgProfileSection.visibility == View.VISIBLE && this::mMyOrgManagerList.isInitialized) {
                mMyOrgManagerList.layoutManager = WrapContentLinearLayoutManager(
                    context
                )
                managerListAdapter = profileUser?.let { user ->
                    UserProfileV2ManagerListAdapter(
                        requireContext(),
                        ArrayList<User>(),
                        user
                    )
                }
                mMyOrgManagerList.adapter = managerListAdapter
                managerListAdapter?.setListener(managerListListener)
                mMyOrgProfileSection.visibility = View.VISIBLE
                // loadManager takes no user argument. The result comes back through showManager.
                profileUser?.let { user ->
                    mUserProfileV2DashboardPresenter.loadManager()
                }
            }
        } else {
            mMyOrgProfileSection.visibility = View.GONE
        }
    }

    /**
     * Requests "learning_progress" statistics for the filter. Organization periods send their
     * dates as dd/MM/yyyy, and presets send null dates.
     */
    private fun loadLearningHours(learningHourFilter: LearningHourType?) {
        val user = profileUser
        if (user != null && this::mUserProfileV2DashboardPresenter.isInitialized && learningHourFilter != null) {
            mUserProfileV2DashboardPresenter.loadUserEngagementStatistics(
                "learning_progress",
                learningHourFilter.id,
                user.id,
                learningHourFilter.fromDate?.let { DateTimeUtil.formatSlashDayFirstLocal(it, "dd/MM/yyyy") },
                learningHourFilter.toDate?.let { DateTimeUtil.formatSlashDayFirstLocal(it, "dd/MM/yyyy") }
            )
        }
    }

    /**
     * Updates the filter title before requesting, then asks for the average with dates in
     * MM/dd/yyyy, or nulls for presets. Exceptions are logged and swallowed.
     */
    private fun loadAverageLearning(learningHourFilter: LearningHourType?) {
        try {
            profileUser?.let { user ->
                if (this::mUserProfileV2DashboardPresenter.isInitialized && learningHourFilter != null) {
                    setSelectedLearningHourType(learningHourFilter)
                    mUserProfileV2DashboardPresenter.loadUserAverageLearning(
                        learningHourFilter,
                        user.id,
                        learningHourFilter.fromDate?.let { date ->
                            DateTimeUtil.formatSlashDayFirstLocal(date, "MM/dd/yyyy")
                        },
                        learningHourFilter.toDate?.let { date ->
                            DateTimeUtil.formatSlashDayFirstLocal(date, "MM/dd/yyyy")
                        })
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in loadUserAverageLearning : ${e.message}")
        }
    }

    private fun loadSkillAssessment() {
        if (profileUser != null && this::mUserProfileV2DashboardPresenter.isInitialized) {
            mUserProfileV2DashboardPresenter.loadSkillAssessment()
        }
    }

    /**
     * Requests the organization's periods (first 20, offset 0). They come back through
     * showClcsData.
     */
    private fun loadOrganizationData() {
        if (profileUser != null && this::mUserProfileV2DashboardPresenter.isInitialized) {
            mUserProfileV2DashboardPresenter.loadClcsFilterData(
                currentUser?.organizationId ?: 0,
                "Organization",
                20,
                0
            )
        }
    }

    /**
     * Builds two overlapping polygons: self scores in the theme color and recommended scores in
     * the secondary text color. Both are filled at alpha 180 and have value labels turned off.
     */
    fun setUpRadarData() {
        val chart = mRadarChart

        val data = ArrayList<IRadarDataSet>()
        val selfAssessmentDataSet = RadarDataSet(selfRadarEntries, null)
        selfAssessmentDataSet.color = themeColor
        selfAssessmentDataSet.fillColor = themeColor
        selfAssessmentDataSet.setDrawFilled(true)
        selfAssessmentDataSet.fillAlpha = 180
        selfAssessmentDataSet.lineWidth = 2f
        selfAssessmentDataSet.setDrawHighlightCircleEnabled(true)
        selfAssessmentDataSet.setDrawHighlightIndicators(false)
        selfAssessmentDataSet.setDrawIcons(false)
        selfAssessmentDataSet.setDrawValues(false)
        data.add(selfAssessmentDataSet)

        val recommendedAssessmentDataSet = RadarDataSet(recommendedRadarEntries, null)
        recommendedAssessmentDataSet.color = mRecommendedSkillLevelColor
        recommendedAssessmentDataSet.fillColor = mRecommendedSkillLevelColor
        recommendedAssessmentDataSet.setDrawFilled(true)
        recommendedAssessmentDataSet.fillAlpha = 180
        recommendedAssessmentDataSet.lineWidth = 2f
        recommendedAssessmentDataSet.setDrawHighlightCircleEnabled(true)
        recommendedAssessmentDataSet.setDrawHighlightIndicators(false)
        recommendedAssessmentDataSet.setDrawIcons(false)
        recommendedAssessmentDataSet.setDrawValues(false)
        data.add(recommendedAssessmentDataSet)

        val d = RadarData(data)
        d.setValueTextSize(8f)
        d.setDrawValues(false)
        d.setValueTextColor(Color.WHITE)
        chart.data = d
        mRadarChart.invalidate()
    }

    /**
     * Null leaves the previous selection and title unchanged.
     */
    private fun setSelectedLearningHourType(learningHourFilterItem: LearningHourType?) {
        learningHourFilterItem?.let { item ->
            selectedLearningHourType = item
            mFilterNameTV.text = item.label
        }
    }

    /**
     * Integer division drops partial hours. For example, 90 minutes gives 1.0 and 59 minutes gives
     * 0.0.
     */
    private fun minutesToHours(minutes: Int): Float {
        return if (minutes == 0) 0f else (minutes / 60).toFloat()
    }

    /**
     * Keeps the map's insertion order, so index i matches the label built from the same key. A
     * single value of 5 becomes 0, 5, 0.
     */
    private fun toLearningHourValues(averageLearningHoursList: LinkedHashMap<String, Int>?): MutableList<Int> {
        val learningHourValues = mutableListOf<Int>()
        averageLearningHoursList?.forEach { (key, value) ->
            learningHourValues.add(value)
        }

        // A single value is padded with zeros on both sides
        if (learningHourValues.size == 1) {
            learningHourValues.add(0, 0)
            learningHourValues.add(0)
        }
        return learningHourValues
    }

    /**
     * Picks a label per date key based on the filter. "This Week" gives day names, "Last 30 Days"
     * gives day numbers, the 90-day, 6-month and 1-year filters give months, and organization
     * periods give month and year.
     */
    private fun toLearningHourLabels(
        averageLearningHoursList: LinkedHashMap<String, Int>?, learningHourFilter: LearningHourType
    ): MutableList<String> {
        val learningHourValues = mutableListOf<String>()
        averageLearningHoursList?.forEach { (key, value) ->
            val string = when (learningHourFilter.label) {
                "Last 90 Days" -> DateTimeUtil.getMonthFromDate(key)
                "Last 6 Months" -> DateTimeUtil.getMonthFromDate(key)
                "This Week" -> DateTimeUtil.getDayFromDate(key)
                "Last 1 Year" -> DateTimeUtil.getMonthFromDate(key)
                "Last 30 Days" -> DateTimeUtil.getDayInNumericFromDate(key)
                else -> DateTimeUtil.getMonthYearFromDate(key)
            }
            learningHourValues.add(string)
        }
        // A single label is padded with empty labels on both sides
        if (learningHourValues.size == 1 && averageLearningHoursList != null) {
            // The map has exactly one entry here, so this runs once and gives "", label, "",
            // matching the zero-padded values.
            averageLearningHoursList.forEach { (key, value) ->
                learningHourValues.add(0, "")
                learningHourValues.add("")
            }
        }
        return learningHourValues
    }

    /**
     * Forwards to markAsCompletePresenter.markCardIncomplete with the given context type and id.
     */
    fun markAsComplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        markAsCompletePresenter.markCardIncomplete(card, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * The presenter reports back through showPromotedCard, which updates the card and notifies
     * subscribers.
     */
    fun promoteCard(card: Card, isPromoteRequest: Boolean) {
        mUserProfileV2DashboardPresenter.promoteCard(card, isPromoteRequest)
    }

    /**
     * Opens the options sheet for selectedCard. Each callback is routed to a presenter or dialog
     * call, and file downloads are passed to the host's downloadFile.
     */
    private fun showCardOptionsSheet(screenType: String?, query: String?) {
        val dynamicFields: MutableList<String> = ArrayList()
        // The only dynamic option requested is "bookmark".
        dynamicFields.add("bookmark")

        val bottomSheetDialog = CustomBottomSheetDialog(
            this.context,
            selectedCard,
            screenType,
            currentUser,
            organization,
            this.sessionManagerService,
            dynamicFields,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                // First loads pathway and journey usage. showCardAnalytics then decides whether
                // deletion may be offered.
                override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                    mUserProfileV2DashboardPresenter.loadJourneyPathwayAnalytics(card, deletedSuccessfulMessage)
                }

                // onCardOpen promotes the card and onCardDownload below un-promotes it.
                override fun onCardOpen(card: Card) {
                    promoteCard(card, true)
                }

                override fun onCardDownload(card: Card) {
                    promoteCard(card, false)
                }

                // Asks for confirmation first. Only the positive button calls markAsComplete,
                // after closing the dialog.
                override fun onCardShare(card: Card) {
                    DialogBuilderUtil.showConfirmationDialog(
                        context,
                        mPleaseNoteStr,
                        mMarkAsIncompleteMessageStr,
                        mConfirmStr,
                        mCancelLabel,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            markAsComplete(card, true, null, null)
                        },
                        null, true, 0
                    )
                }

                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                    return mUserProfileV2DashboardPresenter.bookmarkOrUnbookmarkCard(card.id, "Card", isBookmark)
                }

                // Deletes the card for the logged-in user. Nothing happens when there is no
                // logged-in user.
                override fun onCardAssign(card: Card, deletedSuccessfulMessage: String) {
                    if (isNotNull(card)) {
                        currentUser?.let { user ->
                            mUserProfileV2DashboardPresenter.deleteCard(card.id, user.uid, false, deletedSuccessfulMessage)
                        }
                    }
                }

                // Dismisses the assignment for the logged-in user. The presenter reports back
                // through showCard.
                override fun onCardPreview(card: Card) {
                    mAssignmentPresenter.dismissAssignment(card, currentUser?.uid ?: 0, context)
                }

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun getQuery(): String? {
                    return query
                }

                override fun showPermissionError(message: String) {
                    super@UserProfileV2DashboardFragment.showMessage(message)
                }

                override fun showMessage(message: String) {
                    showMessageToast(message)
                }

                override fun requestData(cardId: String): Single<*>? {
                    return null
                }

                override fun onCardFavorite(card: Card) {
                }

                override fun onCardEdit(card: Card?) {
                }

                override fun onCardRemove(card: Card?) {
                }

                override fun onCardDetails(card: Card) {
                }
            }
        ) { fileName, url, shareBaseUrl ->
            listener?.downloadFile(fileName, url, shareBaseUrl)
        }
        // Kept in a field so the sheet can still be reached after it is shown.
        customBottomSheetDialog = bottomSheetDialog
        bottomSheetDialog.show()
    }

    /**
     * Builds a popup listener for the user with the "smart_search" screen label and the logged-in
     * user as the viewer.
     */
    private fun createUserClickListener(
        context: Context,
        sessionManagerService: SessionManagerService?,
        user: User,
        cardId: String
    ): UserOnClickListener {
        return UserOnClickListener(
            context,
            sessionManagerService,
            user,
            currentUser,
            "smart_search"
        )
    }

    private fun isValidId(id: String): Boolean = false

    /**
     * The goals link and both recommendation links open the same interest screen from the profile.
     */
    @OnClick(R.id.navigate_to_interest_screen)
    fun navigateToInterestScreen() {
        OnBoardingNavigator.openInterestScreen(context, false, "from_profile", false, currentUser)
    }

    @OnClick(R.id.navigate_to_recommendations_from_dev_plan)
    fun navigateToRecommendationsFromDevPlan() {
        OnBoardingNavigator.openInterestScreen(context, false, "from_profile", false, currentUser)
    }

    @OnClick(R.id.navigate_to_recommendations_from_manager)
    fun navigateToRecommendationsFromManager() {
        OnBoardingNavigator.openInterestScreen(context, false, "from_profile", false, currentUser)
    }

    /**
     * Asks the host to switch to the "me" tab's "inProgress" view for the profile user, passing
     * isOwnProfile.
     */
    @OnClick(R.id.navigate_to_user_insights_screen)
    fun navigateToUserInsightsScreen() {
        listener?.navigateToTab("me", "inProgress", profileUser?.id ?: 0, isOwnProfile)
    }

    /**
     * Each visibility icon opens the dialog with the section's current visibility and its key. The
     * key must match a dashboardInfo name, because saving matches entries by name.
     */
    @OnClick(R.id.iv_userProfileDashboard_inProgressVisibility)
    fun navigateToUserProfileV2InProgressVisibility() {
        val dialog = UserProfileV2VisiblityBottomSheetDialog(
            context,
            userProfileVisibilityBottomSheetListener,
            PresentationUtility.isDashboardVisible(profileUser, "In Progress"),
            "In Progress",
            organization
        )
        visibilityDialog = dialog
        dialog.showDialog()
    }

    @OnClick(R.id.iv_userProfileDashboard_myActivityVisibility)
    fun navigateToUserProfileV2MyActivityStreamVisibility() {
        val dialog = UserProfileV2VisiblityBottomSheetDialog(
            context,
            userProfileVisibilityBottomSheetListener,
            PresentationUtility.isDashboardVisible(profileUser, "Activity Stream"),
            "Activity Stream",
            organization
        )
        visibilityDialog = dialog
        dialog.showDialog()
    }

    @OnClick(R.id.iv_userProfileDashboard_myOrganizationVisibility)
    fun navigateToUserProfileV2MyOrganizationVisibility() {
        val dialog = UserProfileV2VisiblityBottomSheetDialog(
            context,
            userProfileVisibilityBottomSheetListener,
            PresentationUtility.isDashboardVisible(profileUser, "Manager View"),
            "Manager View",
            organization
        )
        visibilityDialog = dialog
        dialog.showDialog()
    }

    @OnClick(R.id.navigate_to_user_profile_v2_my_skill_assessment_visibility)
    fun navigateToUserProfileV2MySkillAssessmentVisibility() {
        val dialog = UserProfileV2VisiblityBottomSheetDialog(
            context,
            userProfileVisibilityBottomSheetListener,
            PresentationUtility.isDashboardVisible(profileUser, "My Skill Assessment"),
            "My Skill Assessment",
            organization
        )
        visibilityDialog = dialog
        dialog.showDialog()
    }

    @OnClick(R.id.iv_totalLearningHoursSection_visibility)
    fun navigateToUserProfileV2TotalLearningHoursVisibility() {
        val dialog = UserProfileV2VisiblityBottomSheetDialog(
            context,
            userProfileVisibilityBottomSheetListener,
            PresentationUtility.isDashboardVisible(profileUser, "Learning Hours"),
            "Learning Hours",
            organization
        )
        visibilityDialog = dialog
        dialog.showDialog()
    }

    /**
     * Shows all activities in a bottom sheet hosted by this fragment's child fragment manager.
     */
    @OnClick(R.id.tv_userProfileDashboard_myActivityViewAll)
    fun onClickMyActivityViewAll() {
        val sheet = UserProfileDashboardMyActivityViewAllBottomSheet.newInstance(
            currentUser, profileUser, sessionManagerService
        )
        sheet.show(childFragmentManager, sheet.tag)
    }

    /**
     * Opens the full channel list, passing the current screenType.
     */
    @OnClick(R.id.tv_userProfileDashboard_myChannelViewAll)
    fun onClickMyChannelViewAll() {
        BaseNavigator.navigateToChannelList(context, true, null, screenType, null, 0, null, false)
    }

    /**
     * Opens the group list with no extra argument.
     */
    @OnClick(R.id.tv_userProfileDashboard_myGroupViewAll)
    fun onClickMyGroupViewAll() {
        CardNavigator.openGroupList(context, null)
    }

    /**
     * The info icons and the goals title pass their explanation text to the host's showMessage.
     */
    @OnClick(R.id.iv_mySkillAssessment_averagePeerAssessment)
    fun onClickOnAveragePeerAssessmentSnackMsg() {
        listener?.showMessage(mAveragePeerAssessmentSnackMsg)
    }

    @OnClick(R.id.tv_user_profile_LearningGoals)
    fun onClickOnLearningGoalsInfo() {
        listener?.showMessage(mProfileLearningGoalsMsg)
    }

    @OnClick(R.id.iv_mySkillAssessment_recommendedSkillLevel)
    fun onClickOnRecommendedSkillLevelSnackMsg() {
        listener?.showMessage(mRecommendedSkillLevelSnackMsg)
    }

    @OnClick(R.id.iv_mySkillAssessment_selfAssessedSkillLevel)
    fun onClickOnSelfAssessedSkillLevelSnackMsg() {
        listener?.showMessage(mSelfAssessedSkillLevelSnackMsg)
    }

    @OnClick(R.id.click_total_learning_hours)
    fun onClickTotalLearningHours() {
        val learningHourTypeList = learningHourTypes
        // No sheet opens until setUpLearningHours has built the filter list.
        val sheet = if (learningHourTypeList == null) {
            null
        } else {
            TotalLearningHoursFilterBottomSheet.newInstance(
                organization,
                object : TotalLearningHoursFilterBottomSheet.TotalLearningHoursFilterBottomSheetInterface {
                    // Choosing a filter updates the title, then reloads both the average chart and
                    // the engagement statistics for that filter.
                    override fun onLearningHourTypeSelected(learningHourType: LearningHourType?) {
                        if (learningHourType != null) {
                            setSelectedLearningHourType(learningHourType)
                            loadAverageLearning(learningHourType)
                            loadLearningHours(learningHourType)
                        }
                    }
                },
                selectedLearningHourType,
                learningHourTypeList
            )
        }
        sheet?.show(childFragmentManager, sheet.tag)
    }
}
