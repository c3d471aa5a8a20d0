package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import javax.inject.Inject

/**
 * Screen for a profile that also serves as the assignment view and reacts to app bar offset
 * changes.
 */
class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView, AppBarLayout.OnOffsetChangedListener {

    lateinit var mContext: Context

    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var mRvHorizontalCarousel: RecyclerView

    @BindView(R.id.coordinatorLayout_profileV5Fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.ok)
    lateinit var mOk: String

    // learning goal
    @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
    lateinit var mTvLearningGoalTarget: AppCompatTextView

    // no data message
    @BindView(R.id.tv_profileV5Fragment_noSmartCardsLabel)
    lateinit var mTvNoSmartCardLabel: AppCompatTextView
    @BindView(R.id.tv_profileV5Fragment_noSmartCardsMessage)
    lateinit var mTvNoSmartCardMessage: AppCompatTextView

    // Profile views
    @BindView(R.id.rv_profileV5Header_topicsList)
    lateinit var mRvTopicsList: RecyclerView
    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton
    @BindView(R.id.tv_profileV5Header_userName)
    lateinit var mTvUserName: AppCompatTextView
    @BindView(R.id.toolbar_profile_designation)
    lateinit var mTvToolbarUserDesignation: AppCompatTextView
    @BindView(R.id.tv_profileV5Header_userScore)
    lateinit var mTvUserScore: AppCompatTextView
    @BindView(R.id.tv_profileV5Header_userScoreTitle)
    lateinit var mTvUserScoreTitle: AppCompatTextView
    @BindView(R.id.tv_profileV5Header_topicsLabel)
    lateinit var mTvTopicsLabel: AppCompatTextView
    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var mBioDivider: View

    @BindView(R.id.tv_profileV5Toolbar_userName)
    lateinit var mTvToolbarUserName: AppCompatTextView
    @BindView(R.id.tv_profileV5Header_suspendedLabel)
    lateinit var mTvProfileSuspendedLabel: AppCompatTextView


    // Skill Passport views
    @BindView(R.id.tv_skill_count)
    lateinit var mTvSkillCount: AppCompatTextView
    @BindView(R.id.tv_profileV5Fragment_skillPassportTitle)
    lateinit var mTvSkillPassportTitle: AppCompatTextView
    @BindView(R.id.tv_skill_add_label)
    lateinit var mTvSkillAddLabel: AppCompatTextView


    // Certificate Cards views
    @BindView(R.id.certificate_card_container)
    lateinit var mCertificateCardContainerView: CardView
    @BindString(R.string.profile_certificates)
    lateinit var mCertificatesHeaderStr: String

    @BindView(R.id.badge_card_container)
    lateinit var mBadgeCardContainerView: CardView

    // Learning goal views
    @BindView(R.id.card_profileV5Fragment_learningGoals)
    lateinit var mCardLearningGoals: MaterialCardView
    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper)
    lateinit var mClClcHourWrapper: ConstraintLayout
    @BindView(R.id.sb_profileV5Fragment_clcHours)
    lateinit var mSeekBarClcHours: AppCompatSeekBar
    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var mTvSeekBarThumbLabel: AppCompatTextView


    @BindString(R.string.your_ranking_has_been_suspended)
    lateinit var mSuspendedLabel: String
    @BindString(R.string.extra_spacing)
    lateinit var mExtraSpace: String

    @BindString(R.string.okay)
    lateinit var mOkayLabel: String

    @BindString(R.string.unable_to_download_transcript)
    lateinit var mUnableDownloadTranscript: String

    @BindString(R.string.request_for_transcript_after_sometime_message)
    lateinit var mRequestForTranscriptAfterSometimeMessage: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.login_message_error1)
    lateinit var mOopsLabel: String

    @BindString(R.string.please_check_your_internet_connection_and_try_again)
    lateinit var mPleaseCheckYourInternetConnectionAndTryAgain: String

    @BindString(R.string.this_content_does_not_exist_or_has_been_deleted)
    lateinit var mContentNotExitsMsg: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String


    @BindString(R.string.pathway_badges)
    lateinit var mPathwayBadgesStr: String

    @BindString(R.string.edbot_string_other)
    lateinit var mOtherString: String

    /* For My OrganizationData*/
    @BindView(R.id.cl_profile_myOrgSection)
    lateinit var mMyOrgProfileSection: ConstraintLayout
    @BindView(R.id.tv_myOrganization_Profile_HeaderTitle)
    lateinit var mMyOrganizationHeaderTitle: AppCompatTextView
    @BindView(R.id.iv_myOrganization_Profile_Empty)
    lateinit var mMyOrganizationProfileEmptyImage: AppCompatImageView

    /**
     * Nullable. The manager list only includes this user once it is set.
     */
    private var user: User ?= null
    private var managerListAdapter: ManagerListAdapter ?= null

    /**
     * A null message shows nothing.
     */
    override fun showErrorMessage(errorMessage: String?) {
        errorMessage?.let { showError(it) }
    }

    override fun showUser(user: User?) {
        mergeUserData(user)
    }

    /**
     * A null model or a null manager hides the list and shows the empty image. Only a manager id
     * above 0 counts as a real manager.
     */
    override fun showManagerDetails(managerModel: ManagerModel?) {
        managerModel?.manager?.let { manager ->
            if (manager.id > 0) {
                // Clearing first keeps repeated calls from stacking duplicate entries. The manager
                // is added before the current user.
                managerListAdapter?.clearUsers()
                managerListAdapter?.addUser(manager)
                // If the user is still null, only the manager is listed.
                user?.let {
                    managerListAdapter?.addUser(it)
                }
                myOrgManagerList.visibility = View.VISIBLE
                mMyOrganizationProfileEmptyImage.visibility = View.GONE
            } else {
                // This branch has no valid manager, so the list is rebuilt from the current user
                // and the reporters.
                managerListAdapter?.clearUsers()
                user?.let {
                    managerListAdapter?.addUser(it)
                }
                user?.let {
                    managerListAdapter?.addUser(it)
                }
                managerModel.reporters?.let {
                    managerListAdapter?.addUser(it[0])
                }
                myOrgManagerList.visibility = View.VISIBLE
                mMyOrganizationProfileEmptyImage.visibility = View.GONE
            }
        } ?: run {
            myOrgManagerList.visibility = View.GONE
            mMyOrganizationProfileEmptyImage.visibility = View.VISIBLE
        }
    }

    companion object {

        private const val ASSIGNMENT_RESPONSE_BASE_URL = "/cc/quizzes/sign_in_and_redirect?quiz_id="

        const val TAG = "ProfileV5Fragment"
        /**
         * This gives "ProfileV5Fragment/MyProfile". USER_PROFILE_TAG gives
         * "ProfileV5Fragment/UserProfile".
         */
        const val MY_PROFILE_TAG = "$TAG/MyProfile"
        const val USER_PROFILE_TAG = "$TAG/UserProfile"

        const val USER_ID = "USER_ID"
        const val RESOURCE_TYPE = "RESOURCE_TYPE"
        const val IS_TRACK = "IS_TRACK"
        const val TRACK_ID = "TRACK_ID"

        const val DEEP_LINK_SOURCE = "deep_link_source"
        const val DEEP_LINK_SOURCE_DISCOVER_PEOPLE = "edpull://profile/people"

        /**
         * A userId of 0 is never stored, so the arguments carry no USER_ID key.
         */
        fun newInstance(): ProfileV5Fragment {
            return newInstance(0, null)
        }

        fun newInstance(userId: Int, resourcesType: String?): ProfileV5Fragment {
            return newInstance(userId, resourcesType, null)
        }

        fun newInstance(userId: Int, resourcesType: String?, deepLinkSource: String? = null): ProfileV5Fragment {
            val fragment = ProfileV5Fragment()

            deepLinkSource?.let {
                // Only this exact source turns off the status bar colour update. Any other value
                // keeps the default.
                if (it == DEEP_LINK_SOURCE_DISCOVER_PEOPLE) {
                    fragment.updateStatusbarColor = false
                }
            }

            val bundle = Bundle()
            // A null type leaves RESOURCE_TYPE out of the bundle.
            resourcesType?.let { type -> bundle.putString(RESOURCE_TYPE, type) }

            // Ids of 0 or below are left out, so readers see the key as absent rather than as a
            // non-positive value.
            if (userId > 0) {
                bundle.putInt(USER_ID, userId)
            }

            // The source is kept in the arguments even when it already changed
            // updateStatusbarColor above.
            deepLinkSource?.let {
                bundle.putString(DEEP_LINK_SOURCE, deepLinkSource)
            }

            fragment.arguments = bundle

            return fragment
        }
    }
}
