package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.LearningHours
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import timber.log.Timber

class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView,
    AppBarLayout.OnOffsetChangedListener {

    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    @BindView(R.id.rv_profileV5Header_topicsList)
    lateinit var mRvTopicsList: RecyclerView

    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var mRvHorizontalCarousel: RecyclerView

    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper)
    lateinit var mClClcHourWrapper: ConstraintLayout

    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var mViewHeaderToolbar: View

    @BindView(R.id.tv_profileV5Header_topicsLabel)
    lateinit var mTvTopicsLabel: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userName)
    lateinit var mTvUserName: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScore)
    lateinit var mTvUserScore: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScoreTitle)
    lateinit var mTvUserScoreTitle: AppCompatTextView

    @BindView(R.id.tv_profileV5Toolbar_userName)
    lateinit var mTvToolbarUserName: AppCompatTextView

    @BindView(R.id.toolbar_profile_designation)
    lateinit var mTvToolbarUserDesignation: AppCompatTextView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_profileV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.certificate_card_container)
    lateinit var mCertificateCardContainerView: CardView

    @BindView(R.id.skill_card_container)
    lateinit var mSkillCardContainerView: CardView

    @BindString(R.string.profile_certificates)
    lateinit var mCertificatesHeaderStr: String

    @BindString(R.string.unlock_badge_by_completion_of_pathway)
    lateinit var mUnlockBadgesTitle: String

    @BindString(R.string.you_label)
    lateinit var mYouString: String

    @BindString(R.string.card_shared_success_message)
    lateinit var mSharedCardSuccessMessage: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.please_check_your_internet_connection_and_try_again)
    lateinit var mPleaseCheckYourInternetConnectionAndTryAgain: String

    @BindString(R.string.this_content_does_not_exist_or_has_been_deleted)
    lateinit var mContentNotExitsMsg: String

    @BindView(R.id.skill_passport_container)
    lateinit var mSkillPassportContainer: HorizontalScrollView

    @BindString(R.string.request_for_transcript_after_sometime_message)
    lateinit var mRequestForTranscriptAfterSometimeMessage: String

    /**
     * Null until a skills passport has been shown.
     */
    private var transcriptEnabled: Boolean? = null
    private var skillsPassportCredential: SkillsPassportCredentialModel? = null
    private var isFollowingUpdated: Boolean = false
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * -1 is the starting value. The visibility checks test for values above 0, so -1 and 0 are
     * treated the same.
     */
    var currentTabIndex = -1
    var mSearchText: String? = null
    var pageLimit: Int = 10

    lateinit var appContext: Context
    var sessionManagerService: SessionManagerService? = null
        @Inject
        set


    override fun showCardOptionsDialog(
        card: Card?,
        contentAnalytics: PathwayJourneyAnalyticsDetail?,
        deletedSuccessfulMessage: String?
    ) {
        // Null analytics shows no dialog at all, so nothing can be removed.
        if (contentAnalytics != null) {
            // Show confirmation Dialog only in case card is not attached to Journey & Pathway
            if (contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                DialogBuilderUtil.showConfirmCardDeleteDialog(
                    appContext,
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                        onRemoveCardConfirmed(this, card, deletedSuccessfulMessage, dialogInterface, i)
                    },
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                        onCancelDialogClick(dialogInterface, i)
                    },
                    false,
                    user?.organizationId ?: 0,
                    card
                )
            } else {
                // A card used by any pathway or journey gets only an alert whose button dismisses
                // it. This path never calls the remove handler.
                DialogBuilderUtil.showDeleteCardAlert(
                    appContext,
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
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

    override fun setCardPromoted(card: Card, isPromoted: Boolean) {
        // The flag is set on the card before the event is posted, so handlers of the event see the
        // new promoted state.
        card.isOfficial = isPromoted
        postCardUpdateEvent(
            card,
            if (isPromoted) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        )
        Nd(if (isPromoted) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
    }

    override fun showLearningHours(learningHours: LearningHours?) {
        // Without data the learning goals card is hidden, and the thumb label is left unchanged.
        if (null == learningHours) {
            setViewVisibility(cardLearningGoals, View.GONE)
            return
        }
        // split the total into hours and remaining minutes
        val totalDuration: Long = learningHours.learningHours
        // learningHours is split as minutes into whole hours and leftover minutes. For example,
        // 135 gives 2 hours and 15 minutes. Zero or negative totals give 0 and 0 rather than
        // negative parts.
        val hours: Long = if (totalDuration > 0) totalDuration / 60 else 0
        val minutes: Long = if (totalDuration > 0) totalDuration % 60 else 0
        // 135 shows "2 <hour> 15 <minute>", 120 shows "2 <hour>", 45 shows "45 <minute>", and 0 or
        // less falls through to "0 <hour>", so the label is never empty.
        val learningHoursTxt =
            if (hours > 0 && minutes > 0) hours.toString() + " " + stringHour + " " + minutes + " " + stringMinute
            else if (hours > 0 && minutes <= 0) hours.toString() + " " + stringHour
            else if (minutes > 0) minutes.toString() + " " + stringMinute
            else "0" + " " + stringHour
        tvSeekBarThumbLabel.setText(learningHoursTxt)
        setViewVisibility(tvSeekBarThumbLabel, View.VISIBLE)
        setViewVisibility(cardLearningGoals, View.VISIBLE)
    }

    override fun showSkillsPassport(skillsPassportCredentialItem: SkillsPassportCredentialModel?) {
        // A null item changes nothing, so the empty view and the cards keep whatever state they
        // already had.
        skillsPassportCredentialItem?.let {
            skillPassportEmptyView.visibility = View.GONE
            mSkillPassportContainer.visibility = View.VISIBLE
            skillsPassportCredential = skillsPassportCredentialItem
            // A card appears only when the organization option is exactly true. A null
            // organization or null options model hides all four cards, whatever the counts.
            if (skillsPassportCredentialItem.totalSkills > 0 && organization?.skillsPassportOptionsModel?.skills == true) {
                tvSkillAddLabel.visibility = View.GONE
                tvSkillCount.visibility = View.VISIBLE
                tvSkillCount.text = skillsPassportCredentialItem.totalSkills.toString()
                mSkillCardContainerView.visibility = View.VISIBLE
            } else if (organization?.skillsPassportOptionsModel?.skills == true) {
                mSkillCardContainerView.visibility = View.VISIBLE
                tvSkillAddLabel.visibility = View.VISIBLE
                tvSkillCount.visibility = View.GONE
                // Past the first tab (index above 0), an enabled card with a zero count is hidden
                // instead of showing its add label. The starting value -1 and tab 0 both keep it
                // visible. Cards with a positive count stay visible on every tab.
                if (currentTabIndex > 0) {
                    mSkillCardContainerView.visibility = View.GONE
                }
            } else {
                mSkillCardContainerView.visibility = View.GONE
            }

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

            // Stays null until the first non-null passport arrives. A later null item does not
            // clear it.
            transcriptEnabled = skillsPassportCredentialItem.enableTranscript
        }
    }

    override fun showLearningHoursError(ex: Throwable?) {
        ex?.let {
            // Failures are only logged, and only when the flag is on. A null throwable is ignored
            // and the view is left as it was.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in userLearningHoursDataOnFailed " + ex.message)
            }
        }
    }
}
