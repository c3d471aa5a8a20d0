package com.galvatro.feature.profileV5.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.navigator.BaseNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import de.greenrobot.event.EventBus
import java.io.File
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

class ProfileV5Fragment : BaseFragment(),
        ProfileV5View,AssignmentView,
        AppBarLayout.OnOffsetChangedListener {
    private var mSearchText: String? = null
    private var transcriptEnabled: Boolean? = null
    private var user: User? = null
    private var unbinder: Unbinder? = null
    private var sessionManagerService: SessionManagerService? = null
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String
    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable
    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable
    @BindDrawable(R.drawable.ic_profile_v5_follow)
    lateinit var mDrawableFollowIcon: Drawable
    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable
    @BindDrawable(R.drawable.ic_profile_v5_following)
    lateinit var mDrawableFollowingIcon: Drawable
    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mDrawableThreeDotMenu: Drawable
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    @BindString(R.string.empty_certificates_message)
    lateinit var mEmptyCertificatesMessage: String
    @Inject
    lateinit var mEventBus: EventBus
    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String
    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String
    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String
    @BindString(R.string.grant)
    lateinit var mGrant: String
    @BindView(R.id.skill_passport_empty_view)
    lateinit var mSkillPassportEmptyView: CardView
    @BindString(R.string.cancel)
    lateinit var mStringCancel: String
    @BindString(R.string.profile_download_transcript_not_supported)
    lateinit var mStringDownloadTransciptNotSupported: String
    @BindString(R.string.message_downloading_started)
    lateinit var mStringDownloadingStarted: String
    @BindString(R.string.clc_hour_text)
    lateinit var mStringHour: String
    @BindString(R.string.hyphen)
    lateinit var mStringHyphen: String
    @BindString(R.string.clc_min_text)
    lateinit var mStringMinute: String
    @BindString(R.string.my_learning_topics)
    lateinit var mStringMyLearningGoals: String
    @BindString(R.string.profile_transcript_no_pdf_supported_app)
    lateinit var mStringNoPDFSupportApp: String
    @BindString(R.string.profile_no_smartcard_created)
    lateinit var mStringNoSmartCardMessage: String
    @BindString(R.string.share_using_title)
    lateinit var mStringShareWith: String
    @BindString(R.string.learning_skills)
    lateinit var mStringSkills: String
    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWentWrong: String
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String
    @BindString(R.string.profile_learning_goals_hrs_target_value)
    lateinit var mStringTargetClc: String
    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private var isDownloading: Boolean = false
    private var isCurrentUserProfile: Boolean = false
    private var profileUser: User? = null
    private var follow: Boolean = false
    private var hasBadges: Boolean = false
    private var errorMessage: String? = null
    private var appBarState = State.IDLE
    private var fileName = ""

    /**
     * IDLE covers every position between fully expanded and fully collapsed.
     */
    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile_v5, container, false)
        unbinder = ButterKnife.bind(this, view)
        // The action bar and header color are set only if the user is already known when the view
        // is created.
        if (user != null) {
            ActionBarUtil.setupActionBar(appContext, toolbar, null, false, true,
                    null, user!!.organizationId)
            // Color.parseColor throws IllegalArgumentException on a malformed color string.
            viewHeaderToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getOrgHeaderColorFromPrefs(context, user!!.organizationId)))
        }
        return view
    }

    /**
     * Subscriptions are dropped before the views are unbound. unbinder is null if onCreateView
     * never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        assignmentPresenter.unsubscribe()
        profileV5Presenter.unsubscribe()
        shareBadgePresenter.unsubscribe()
        mEventBus.B(this)
        CustomSnackBarUtil.dismiss()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    /**
     * The count is applied only on another user's profile. Both the profile copy and the user copy
     * get the new value before they are merged and shown.
     */
    fun onEventMainThread(event: SyncFollowingUsersEvent) {
        try {
            if (!isCurrentUserProfile) {
                profileUser?.followingCount = event.followingCount
                user?.followingCount=event.followingCount
                mergeUserData(profileUser)
                setFollowingCount(event.followingCount)
            }
        }catch (e:Exception){
            // Exceptions are logged only when enableFlag is set. In every case they are swallowed,
            // so the UI keeps its old count.
            if(EdDataConstant.enableFlag)Timber.e("Exception Caught while updating following Users count in UI ==>> %s", e.message)

        }

    }

    @OnClick(R.id.ll_follow,R.id.profile_heading_text_view,R.id.tv_follow)
    fun onFollowUnFollowClick() {
        onFollowClicked()
    }

    @OnClick(R.id.iv_learning_goal_empty_view)
    fun onLearningGoalEmptyViewClick() {
        navigateToInterestScreen()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Enable the swipe refresh only when the view is at top position
        if (this::mSwipeRefreshLayout.isInitialized) {
            mSwipeRefreshLayout.isEnabled = verticalOffset == 0
        }
        // Swipe refresh follows the offset on every callback, even when the app bar state has not
        // changed.
        if (appBarLayout != null) {
            // verticalOffset is 0 when the bar is fully expanded and turns negative as it
            // collapses. With totalScrollRange 300, an offset of -300 counts as collapsed and -150
            // as idle.
            when {
                verticalOffset == 0 -> {
                    // applyAppBarState runs only when the state changes, not on every scroll
                    // callback for the same state.
                    if (appBarState != State.EXPANDED) {
                        applyAppBarState(State.EXPANDED)
                    }
                    appBarState = State.EXPANDED
                }
                Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                    if (appBarState != State.COLLAPSED) applyAppBarState(State.COLLAPSED)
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



    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so registration is guarded to
        // happen once. The isInitialized check avoids an UninitializedPropertyAccessException if
        // injection has not run yet.
        if (this::mEventBus.isInitialized && !mEventBus.l(this)) {
            mEventBus.t(this, 10)
        }

    }

    override fun showGenericError() {
        showMessage(mStringSomethingWentWrongPleaseTryAgain)
    }

    /**
     * The message depends on connectivity: no connection gives the internet prompt, otherwise the
     * transcript download error is shown.
     */
    override fun showStorageError() {
        if (!SystemUtil.hasInternetConnection(appContext)) {
            showMessage(pleaseCheckYourInternetConnectionAndTryAgain)
        } else {
            showMessage(unableDownloadTranscript)
        }
    }

    override fun showDeleteMessage(deleteMessage: String) {
        showMessage(deleteMessage)
    }

    fun sharePdf() {

        mSearchText="share"
        // Below Q, the PDF is shared from the app cache through a FileProvider. Its authority must
        // match the provider declared in the manifest under packageName + ".provider".
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val cacheFile = File(File(activity?.cacheDir!!, "files"), fileName)
            val uri = FileProvider.getUriForFile(appContext, appContext.applicationContext.packageName + ".provider", cacheFile)
            if (uri != null) {
                val intentShareFile = Intent()
                intentShareFile.action = Intent.ACTION_SEND
                // This flag lets the receiving app read the content URI without holding any
                // storage permission itself.
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intentShareFile.setDataAndType(uri, "application/pdf")
                intentShareFile.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(Intent.createChooser(intentShareFile, mStringShareWith))
            }
        } else {

            // On Q and above, transcriptUri is shared only once READ_EXTERNAL_STORAGE is granted.
            // Otherwise the permission is requested and nothing is shared on this call.
            val requestPermissions = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (requestPermissions != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                val intentShareFile = Intent()
                intentShareFile.action = Intent.ACTION_SEND
                intentShareFile.setDataAndType(transcriptUri, "application/pdf")
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intentShareFile.putExtra(Intent.EXTRA_STREAM, transcriptUri)
                startActivity(Intent.createChooser(intentShareFile, mStringShareWith))
            }
        }
    }

    @OnClick(R.id.iv_card_header_logo_image_view)
    fun redirectToMyOrganizationScreen() {
        // Navigation happens only after the profile fetch succeeds. On error nothing navigates,
        // and a null sessionManagerService makes the click do nothing.
        sessionManagerService?.fetchUserProfile(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isUserSavedInCache: Boolean) {
                if (EdDataConstant.enableFlag) {
                    if (isUserSavedInCache) {
                        Timber.b("User saved in Cache")
                    } else {
                        Timber.b("User already exists in Cache")
                    }
                }
                val userProfile = getProfileUser(this@ProfileV5Fragment)
                if (userProfile != null) {
                    BaseNavigator.navigateToUserById(appContext, userProfile.id)
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)Timber.b("Unable to add user in cache so could not able to retrieve user after navigation.")
            }
        }, profileUser)
    }

    override fun updateUser(user: User?) {
        profileUser = user
        updateProfileViews()
        reloadDefaultTabs()
        // Switch-account tracking fires only when the loaded profile's id differs from the
        // signed-in user's id. If both ids are null, nothing is tracked.
        if (user?.id!=this.user?.id) {
            CleverTapUtil.trackSwitchAccount(user, false)
        }



    }

    /**
     * transcriptEnabled keeps its previous value when the model or its flag is null.
     */
    override fun onSkillsPassportLoaded(skillsPassportCredentialModel: SkillsPassportCredentialModel?) {
        if (skillsPassportCredentialModel != null)
            if (skillsPassportCredentialModel?.enableTranscript != null) {
                transcriptEnabled = skillsPassportCredentialModel.enableTranscript
            }
    }

    fun setCardBookmark(card: Card, isBookmark: Boolean): Single<*>? {
        return (profileV5Presenter.toggleBookmark(card.id, "Card", isBookmark))
    }

    fun deleteCard(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        profileV5Presenter.deleteCardWithMessages(card,deletedSuccessfulMessage)
    }

    fun markAsComplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        markAsCompletePresenter.markAsComplete(card, isMarkAsCompleteV2, contextType, contextId)
    }


    fun shareWithPermissionCheck() {

        // Below Q, the permission must be granted before the transcript file is created. On Q and
        // above, the download starts directly.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val requestPermissions = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE)
            if (requestPermissions != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                createTranscriptFile()
            }
        }else{
            downloadTranscript();
        }

    }

    override fun onTranscriptDownloadFailed(isSuccess: Boolean?) {
        // After a failed download the transcript stays disabled until a loaded skills passport
        // sets the flag again.
        transcriptEnabled = false
        showMessage(transcriptSuccessfullyGeneratedMessage)
    }

}
