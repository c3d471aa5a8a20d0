package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserBadgeCustomDialogListener
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import javax.inject.Inject
import kotlin.math.roundToInt

class ProfileV5Fragment : BaseFragment(), ProfileV5View,
    AssignmentView, AppBarLayout.OnOffsetChangedListener {

    /**
     * This must be assigned before any dialog, share or navigation call below, or the lateinit
     * access throws.
     */
    lateinit var appContext: Context

    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton

    @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
    lateinit var mIvToolbarFollowUnfollow: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_userImage)
    lateinit var mIvToolbarUserImage: AppCompatImageView

    @BindView(R.id.tv_profileV5Header_userDesignation)
    lateinit var mTvDesignation: AppCompatTextView

    @BindView(R.id.assessment_card_container)
    lateinit var mAssessmentCardContainerView: CardView

    @BindString(R.string.login_message_error1)
    lateinit var mOopsLabel: String

    @BindString(R.string.okay)
    lateinit var mOkayLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @BindString(R.string.edbot_string_other)
    lateinit var mOtherString: String

    @BindView(R.id.rv_MyOrganization_managerList)
    lateinit var mMyOrgManagerList: RecyclerView

    @BindView(R.id.cl_profile_myOrgSection)
    lateinit var mMyOrgProfileSection: ConstraintLayout

    @BindView(R.id.iv_myOrganization_Profile_Empty)
    lateinit var mMyOrganizationProfileEmptyImage: AppCompatImageView

    private var clcCredits: ContinuousLearningCredits? = null
    private var isFollowingUpdated = false

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.add_certificates)
    lateinit var mAddCertificatesStr: String

    private var listener: ProfileV5Listener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var profileUser: User? = null

    @BindView(R.id.add_skills_passport)
    lateinit var mAddSkillsPassport: AppCompatTextView

    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var mAppBarLayout: AppBarLayout

    @BindString(R.string.card_assigned_success_message)
    lateinit var mAssignedCardSuccessMessage: String

    @BindView(R.id.badge_card_container)
    lateinit var mBadgeCardContainerView: CardView

    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var mBioDivider: View

    @BindView(R.id.card_profileV5Fragment_learningGoals)
    lateinit var mCardLearningGoals: MaterialCardView

    @BindView(R.id.iv_profileV5Toolbar_backArrow)
    lateinit var mIvToolbarBackArrow: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_userImage)
    lateinit var mIvUserImage: AppCompatImageView

    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var mLearningGoalEmptyView: ConstraintLayout

    @BindView(R.id.my_learning_text_view)
    lateinit var mMyLearningGoalsTextView: AppCompatTextView

    @BindView(R.id.tv_myOrganization_Profile_HeaderTitle)
    lateinit var mMyOrganizationHeaderTitle: AppCompatTextView

    @BindView(R.id.tv_badge_add_label)
    lateinit var mTvBadgeAddLabel: AppCompatTextView

    @BindView(R.id.tv_badge_count)
    lateinit var mTvBadgeCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userBio)
    lateinit var mTvBio: ReadMoreTextView

    @BindView(R.id.tv_certificate_add_label)
    lateinit var mTvCertificateAddLabel: AppCompatTextView

    @BindView(R.id.tv_certificate_count)
    lateinit var mTvCertificateCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var mTvFollowerCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowingCount)
    lateinit var mTvFollowingCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
    lateinit var mTvLearningGoalTarget: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_noSmartCardsLabel)
    lateinit var mTvNoSmartCardLabel: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_noSmartCardsMessage)
    lateinit var mTvNoSmartCardMessage: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_suspendedLabel)
    lateinit var mTvProfileSuspendedLabel: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var mTvSeekBarThumbLabel: AppCompatTextView

    @BindView(R.id.tv_skill_add_label)
    lateinit var mTvSkillAddLabel: AppCompatTextView

    @BindView(R.id.tv_skill_count)
    lateinit var mTvSkillCount: AppCompatTextView

    /**
     * The dialog's callbacks read profileUser, user, organization and sessionManagerService when
     * they fire, not when the dialog opens, so later changes to these fields affect them.
     */
    override fun showUserBadges(userBadges: UserBadges, fromPathway: Boolean) {
        DialogBuilderUtil.showUserBadgeCustomDialog(
            appContext,
            userBadges,
            object : UserBadgeCustomDialogListener {
                override fun onShareBadgeClick(badgePath: String?) {
                    // The presenter is told about every share, even when the external share below
                    // is skipped.
                    shareBadgePresenter.shareBadge(userBadges.card, badgePath)
                    // The external share needs both the profile user's organization home page and
                    // a badge path; if either is null, only the presenter call above runs.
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

                override fun onBadgeCardClick(card: Card?) {
                    // Only badges opened from a pathway navigate to their card, tagged with the
                    // pathway badge list source.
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

    override fun showInsight(insight: Insight?, insightType: String, customTabConfig: CustomTabConfig?) {
        // A null insight passes a null card list through instead of returning early.
        showInsightCards(insight?.cardList, insightType, customTabConfig)
    }

    override fun showLearningCredits(clc: ContinuousLearningCredits?) {
        if (clc != null) {
            // The last non-null credits are kept, and a null argument leaves the current view and
            // the stored value untouched.
            clcCredits = clc
            // Setting the max to 100 lets the progress be stored directly as the rounded
            // percentage computed below.
            seekBarClcHours.max = 100
            // targetScore is in hours, score in minutes
            val progressPercentage = clc.score / (clc.targetScore.toDouble() * 60) * 100
            // Anything not above zero, including a negative score or a NaN from a zero score over
            // a zero target, is shown as 0 progress.
            seekBarClcHours.progress = if(progressPercentage > 0) progressPercentage.roundToInt() else 0
            // The bar only displays progress here, so it is disabled to stop the user dragging it.
            seekBarClcHours.isEnabled = false
            setViewVisibility(mTvSeekBarThumbLabel, View.VISIBLE)
            mTvLearningGoalTarget.text =
                String.format(stringTargetClc, clc.targetScore)
            // The learning goals card appears only once credits have arrived.
            setViewVisibility(mCardLearningGoals, View.VISIBLE)
        }
    }
}
