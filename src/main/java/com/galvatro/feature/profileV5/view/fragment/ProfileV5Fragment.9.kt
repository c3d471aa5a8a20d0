package com.galvatro.feature.profileV5.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.profileV5.view.di.components.ProfileV5Component
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.TranslationUtil
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import de.greenrobot.event.EventBus
import java.io.File
import javax.inject.Inject

/**
 * Profile screen that also serves as an AssignmentView. It listens to app bar offsets, and it
 * registers that listener in onActivityCreated.
 */
class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView,
    AppBarLayout.OnOffsetChangedListener {

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    private var listener: ProfileV5Listener? = null

    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var mViewHeaderToolbar: View

    @BindView(R.id.sb_profileV5Fragment_clcHours)
    lateinit var mSeekBarClcHours: AppCompatSeekBar

    @BindView(R.id.skill_passport_empty_view)
    lateinit var mSkillPassportEmptyView: CardView

    @BindView(R.id.skill_card_container)
    lateinit var mSkillCardContainerView: CardView

    @BindView(R.id.skill_passport_container)
    lateinit var mSkillPassportContainer: HorizontalScrollView

    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_follow)
    lateinit var mDrawableFollowIcon: Drawable

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    @BindView(R.id.coordinatorLayout_profileV5Fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.layout_profileV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.card_shared_success_message)
    lateinit var mSharedCardSuccessMessage: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.profile_download_transcript_not_supported)
    lateinit var mStringDownloadTransciptNotSupported: String

    @BindString(R.string.message_downloading_started)
    lateinit var mStringDownloadingStarted: String

    @BindString(R.string.clc_hour_text)
    lateinit var mStringHour: String

    @BindString(R.string.hyphen)
    lateinit var mStringHyphen: String

    @BindString(R.string.you_label)
    lateinit var mYouString: String

    @BindString(R.string.unlock_badge_by_completion_of_pathway)
    lateinit var mUnlockBadgesTitle: String

    @BindString(R.string.unable_to_download_transcript)
    lateinit var mUnableDownloadTranscript: String

    @BindString(R.string.cancel)
    lateinit var mStringCancel: String

    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var customTabConfigs: List<CustomTabConfig>? = null
    private var isCurrentUserProfile: Boolean = false
    private var profileUser: User? = null
    private var isFollowingUpdated: Boolean = false
    var mSearchText: String? = null
    private var mTaxonomyEndpointKey: String? = null
    private var errorMessage: String? = null
    private var optionsDialog: ProfileOptionsBottomSheetDialog? = null
    private var addSkillsDialog: AddSkillsPassportBottomSheetDialog? = null
    private var skillsPassportCredential: SkillsPassportCredentialModel? = null
    private var contentAdapter: ProfileContentAdapter? = null
    private var transcriptFile: File? = null
    /**
     * Stays -1 unless the host listener supplies a value, and -1 keeps the profile flag false.
     */
    private var currentTabIndex = -1
    private var pageLimit = 10
    private var transcriptEnabled: Boolean? = null

    fun generateTranscriptFileName(): String {
        // With nowMillis() = 1234 the name is "profile_transcript_1234.pdf". Calls within the same
        // millisecond get the same name.
        return "profile_transcript_" + DateTimeUtil.nowMillis() + ".pdf"
    }

    override fun showCard(card: Card?) {
        showMessage(mDismissAssignmentSuccessMessage)
        // Posting DISMISS_ASSIGNMENT lets EventBus subscribers update the dismissed card.
        val fetchDetailEvent: UpdateCardEvent = UpdateCardEvent()
        fetchDetailEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        fetchDetailEvent.card = card
        EventBus.getDefault().post(fetchDetailEvent)
    }

    override fun showTopics(topics: List<Topic>?) {
        if (isCurrentUserProfile) {
            // Expert topics from profileUser are merged with the given topics and shown under the
            // skills label. The other branch shows the topics alone under the organization's
            // learning-goals label.
            displayTopics(
                PresentationUtility.mergeTopics(
                    profileUser?.profile?.expertTopics,
                    topics
                ), stringSkills
            )
        } else {
            // On the JVM this cast only changes the static type, so any List passes and null stays
            // null.
            displayTopics(
                topics as MutableList<Topic>?,
                PresentationUtility.getLearningGoalsCustomString(appContext, organization, stringMyLearningGoals)
            )
        }
    }

    override fun showError2(errorMessage: String?) {
        showMessage(errorMessage)
    }

    override fun onActionFailed() {
        showMessage(stringSomethingWentWrong)
        // Both follow controls are re-enabled so the action can be retried after a failure.
        ivToolbarFollowUnfollow.isEnabled = true
        btnHeaderFollowUnfollow.isEnabled = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection runs before the presenters are attached, so the injected fields are set before
        // any view callback can use them.
        getComponent(ProfileV5Component::class.java).inject(this)

        profileV5Presenter.attachView(this)

        assignmentPresenter.attachView(this)

        appBarLayout.addOnOffsetChangedListener(this)

        // Properties.getProperty returns null when the key is absent, which leaves
        // mTaxonomyEndpointKey null.
        mTaxonomyEndpointKey = EdDomainUtility.getProperties(
            appContext,
            EdDomainUtility.getPropertiesFileName(appContext)
        )
            .getProperty("taxonomy.topic.endpoint.key")
        errorMessage = TranslationUtil.getLanguage(appContext)

        applyDrawableTints()

        applyProfileLayout()

        // When the flag is false, profileUser was already set in onCreate, so the views are filled
        // directly instead of loading the profile.
        if (isCurrentUserProfile) {
            loadProfile()
        } else {
            updateProfileViews()
            setupClcAndManager()
        }
    }


    @OnClick(R.id.skill_passport_add_btn)
    fun onClickAddSkillsPassport() {
        // Each click builds a new dialog and replaces the previous reference.
        addSkillsDialog = AddSkillsPassportBottomSheetDialog(
            appContext,
            organization,
            mSkillsPassportBottomSheetListener
        )
        addSkillsDialog?.show()
    }

    @OnClick(R.id.assessment_view_container)
    fun onClickAssessmentCardContainer() {
        skillsPassportCredential?.assessments?.let {
            // A non-empty list opens the list screen with its size and whether the viewer owns the
            // profile. An empty or null list opens the add screen instead.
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

    @OnClick(R.id.view_profileV5Header_collapsedToolbarBg, R.id.view_profileV5Header_expandedToolbarBg)
    fun onClickBackArrow() {
        // Back is handled only when the stored context is an Activity. Otherwise the click does
        // nothing.
        if (appContext is Activity) {
            (appContext as Activity).onBackPressed()
        }
    }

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

    @OnClick(R.id.tv_profileV5Header_followers, R.id.tv_profileV5Header_followersTitle)
    fun onClickFollowerCount() {
        // The followers list opens only when the profile flag is false.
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

    @OnClick(R.id.iv_profileV5Header_threeDotIcon)
    fun onClickThreeDotMenu() {

        // Both dialogs differ only in whether the download-transcript option is offered.
        // transcriptEnabled is passed on even while it is still null.
        if (LaunchDarklyManager.getLaunchDarklyPermission(
                appContext,
                user,
                "isUserTranscriptEnabled"
            )
        ) {
            optionsDialog = ProfileOptionsBottomSheetDialog(
                appContext,
                mProfileBottomSheetListener,
                isFeedsOptionNeeded = false,
                isDownloadTranscriptNeeded = true,
                transcriptEnable = transcriptEnabled
            )
        } else {
            optionsDialog = ProfileOptionsBottomSheetDialog(
                appContext,
                mProfileBottomSheetListener,
                isFeedsOptionNeeded = false,
                isDownloadTranscriptNeeded = false,
                transcriptEnable = transcriptEnabled
            )
        }
        optionsDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the fragment to be attached. A null activity makes this cast throw.
        setContext(activity as Context)
        // If the host does not implement ProfileV5Listener, listener stays null, currentTabIndex
        // stays -1 and the profile flag stays false.
        if (appContext is ProfileV5Listener) {
            listener = appContext as ProfileV5Listener
            listener?.let {
                currentTabIndex = it.currentTabIndex
                user = it.currentUser
                organization = it.organization
                sessionManagerService = it.sessionManagerService
            }
            // The flag is true only when currentTabIndex is positive and either no user is known
            // or currentTabIndex differs from that user's id. For example, tab 42 with user id 7
            // gives true, tab 7 with user id 7 gives false, and the default -1 always gives false.
            isCurrentUserProfile =
                currentTabIndex > 0 && (user == null || (currentTabIndex != user!!.id))
            // When the flag is false, the fragment shows the session user itself, so profileUser
            // is taken from user and the switch-account event is logged with fromMyProfile = true.
            if (!isCurrentUserProfile) {
                profileUser = user
                CleverTapUtil.switchAccountEvent(profileUser, fromMyProfile = true)
            }
        }
    }

}
