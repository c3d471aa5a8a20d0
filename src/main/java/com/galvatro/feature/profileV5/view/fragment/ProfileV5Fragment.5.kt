package com.galvatro.feature.profileV5.view.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.google.android.material.appbar.AppBarLayout
import de.greenrobot.event.EventBus
import java.io.File
import rx.Single
import timber.log.Timber

/**
 * [ProfileV5Fragment] shows the profile of a [User].
 */
class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView, AppBarLayout.OnOffsetChangedListener

{

    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var mAppBarLayout: AppBarLayout
    @BindView(R.id.view_profileV5Header_divider)
    lateinit var mHeaderDivider: View
    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.iv_profileV5Toolbar_backArrow)
    lateinit var mIvToolbarBackArrow: AppCompatImageView
    @BindView(R.id.tv_profileV5Header_userDesignation)
    lateinit var mTvDesignation: AppCompatTextView
    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var mTvFollowerCount: AppCompatTextView
    @BindView(R.id.iv_profileV5Header_backArrow)
    lateinit var mIvHeaderBackArrow: AppCompatImageView
    @BindView(R.id.iv_profileV5Header_following)
    lateinit var mIvProfileHeaderFollowing: AppCompatImageView
    @BindView(R.id.tv_profileV5Header_userBio)
    lateinit var mTvBio: ReadMoreTextView
    @BindView(R.id.iv_profileV5Toolbar_threeDotMenu)
    lateinit var mIvProfileThreeDotMenuToolbar: AppCompatImageView
    @BindView(R.id.group_profileV5Header_userFollowers)
    lateinit var mGroupUserFollower: Group
    @BindView(R.id.group_profileV5Header_userFollowing)
    lateinit var mGroupUserFollowing: Group
    @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
    lateinit var mIvToolbarFollowUnfollow: AppCompatImageView
    @BindView(R.id.group_profileV5Header_userScore)
    lateinit var mGroupUserScore: Group
    @BindView(R.id.iv_profileV5Toolbar_userImage)
    lateinit var mIvToolbarUserImage: AppCompatImageView
    @BindView(R.id.iv_profileV5Fragment_noSmartCards)
    lateinit var mIvNoSmartCardPlaceholder: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_bannerImage)
    lateinit var mIvBannerImage: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_userImage)
    lateinit var mIvUserImage: AppCompatImageView
    @BindView(R.id.iv_profileV5Header_bannerBlurImage)
    lateinit var mIvBannerBlurImage: AppCompatImageView
    @BindView(R.id.tv_badge_add_label)
    lateinit var mTvBadgeAddLabel: AppCompatTextView
    @BindView(R.id.tv_badge_count)
    lateinit var mTvBadgeCount: AppCompatTextView
    @BindView(R.id.tv_certificate_count)
    lateinit var mTvCertificateCount: AppCompatTextView
    @BindView(R.id.tv_certificate_add_label)
    lateinit var mTvCertificateAddLabel: AppCompatTextView
    @BindView(R.id.my_learning_text_view)
    lateinit var mMyLearningGoalsTextView: AppCompatTextView
    @BindView(R.id.add_skills_passport)
    lateinit var mAddSkillsPassport: AppCompatTextView
    @BindView(R.id.tv_assessment_count)
    lateinit var mTvAssessmentCount: AppCompatTextView
    @BindView(R.id.tv_assessment_add_label)
    lateinit var mTvAssessmentAddLabel: AppCompatTextView
    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var mLearningGoalEmptyView: ConstraintLayout

    @BindString(R.string.view_all_label)
    lateinit var mStringViewAll: String
    @BindString(R.string.add_certificates)
    lateinit var mAddCertificatesStr: String
    @BindString(R.string.unfollow)
    lateinit var mStringUnfollowLabel: String
    @BindString(R.string.unfollow_confirmation_message)
    lateinit var mStringUnfollowUserConfirmation: String
    @BindString(R.string.profile_transcript_open_with)
    lateinit var mStringTranscriptOpenWith: String
    @BindString(R.string.transcript_successfully_generated_message)
    lateinit var mTranscriptSuccessfullyGeneratedMessage: String


    private var mSearchText: String? = null
    private var user: User? = null
    private var contentAdapter: ProfileContentAdapter? = null

    private var isCurrentUserProfile = false
    private var profileUser: User? = null
    private var isFollowingUpdated = false

    private var transcriptFile: File? = null
    private var fileName = ""


    fun openTranscript() {
        try {
            mSearchText = "open"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Android Q the transcript is read from the "files" folder under the cache
                // dir, named by fileName. activity!! throws when the fragment is detached, and the
                // outer catch swallows that.
                val file = File(
                    File(activity?.cacheDir!!, "files"),
                    fileName
                )
                // The authority must match the FileProvider declared as packageName + ".provider",
                // or getUriForFile throws.
                val newPath = FileProvider.getUriForFile(
                    appContext,
                    appContext.applicationContext.packageName + ".provider",
                    file
                )
                newPath?.let { uri ->
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // The viewer app gets no file access of its own, so read permission on the
                    // content URI is granted through the intent.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(uri, "application/pdf")
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    try {
                        // createChooser lists every app that handles PDFs; if none can start, an
                        // error message is shown instead.
                        startActivity(Intent.createChooser(intent, mStringTranscriptOpenWith))
                    } catch (ignored: Exception) {
                        showErrorMessage(stringNoPDFSupportApp)
                    }
                }
            } else {

                if (ContextCompat.checkSelfPermission(
                        appContext, android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Without the permission the viewer is not opened on this call; openTranscript
                    // has to run again once access is granted.
                    requestStoragePermission()
                } else {

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(transcriptUri, "application/pdf");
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
            // Every failure while opening is swallowed; it is logged only when enableFlag is set.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in openTranscript : " + e.message)
        }
    }

    fun promoteCard(card: Card, isPromoteRequest: Boolean) {
        profileV5Presenter.promoteCard(card, isPromoteRequest)
    }

    override fun onSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        updateSmartBiteScore(smartBiteScore)
    }

    // The returned Single may be null; callers must check before subscribing.
    fun requestCard(cardId: String): Single<ResponseResult>? {
        return profileV5Presenter.requestCard(cardId)
    }

    override fun onFollowToggled() {
        // Both follow buttons are re-enabled before the null check, so they never stay disabled
        // when profileUser is gone.
        mIvToolbarFollowUnfollow.isEnabled = true
        btnHeaderFollowUnfollow.isEnabled = true
        if (profileUser == null)
            return
        // Flip the local state first, then move the count to match. For example, not following
        // with 10 followers becomes following with 11.
        profileUser!!.following = !profileUser!!.following
        if (profileUser!!.following)
            profileUser!!.followersCount = profileUser!!.followersCount + 1
        else
            profileUser!!.followersCount = profileUser!!.followersCount - 1
        setFollowersCount(profileUser!!.followersCount)
        updateFollowButton()
        // The event goes out after the local update, so subscribers and the analytics call both
        // get the new follow state.
        val event = FollowUnFollowUserEvent()
        event.user = profileUser
        EventBus.getDefault().post(event)
        // Analytics for Follow Event
        CleverTapUtil.trackFollowToggled(profileUser!!, profileUser!!.following)
    }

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
                if (isCurrentUserProfile) {
                    contentAdapter?.removeSectionByType(insightType)
                    // Once no sections remain, the following info is shown in place of an empty
                    // list.
                    if (contentAdapter?.contentList?.size == 0) {
                        showFollowingInfo()
                    }
                }
            })

        // This runs even when no cards were found, so the adapter still gets the type and
        // languages.
        contentAdapter?.updateContentList(result)
    }


    fun requestDocumentTreeAccess() {
        try{

        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // transcriptFile is set before the picker opens, so the result handler knows which
        // Downloads file to write.
        transcriptFile = File(path, fileName)
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        // The persistable grant lets the chosen folder stay usable after the app restarts.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        // Start the SAF flow to request access to a directory
        startActivityForResult(intent, 6)
    } catch (e: java.lang.Exception) {
        if (EdDataConstant.enableFlag)
            Timber.e("Exception caught in requestAndroidQPermission ==>> %s", e.message)
    }
    }



}
