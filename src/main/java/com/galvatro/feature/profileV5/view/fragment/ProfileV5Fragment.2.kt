package com.galvatro.feature.profileV5.view.fragment

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.view.View
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.amplitude.AmplitudeConstants
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import de.greenrobot.event.EventBus
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import rx.Single
import timber.log.Timber

/**
 * Fragment class that shows the UI for  Module Profile V5
 *
 */

class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView, AppBarLayout.OnOffsetChangedListener {

    private var hasJobTitle = false
    lateinit var mContext: Context
    private var listener: ProfileV5Listener? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null
    private var sessionManagerService: SessionManagerService? = null
    private var isConnected: Boolean = false
    private var currentPage = 0
    private var contentAdapter: ProfileContentAdapter? = null
    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var mBioDivider: View
    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private var customTabConfigs: List<CustomTabConfig>? = null
    private var isDownloading = false
    private var isCurrentUserProfile = false
    private var profileUser: User? = null
    private var hasBadges = false
    private var isFollowingUpdated = false
    private var errorMessage: String? = null
    private var optionsDialog: ProfileOptionsBottomSheetDialog? = null
    private var skillsPassportCredential: SkillsPassportCredentialModel? = null
    private var transcriptEnabled: Boolean? = null
    private var transcriptFile: File? = null
    private var currentTabIndex = -1
    private var pageLimit = 10
    /**
     * Starts as IDLE, which keeps the toolbar identity views hidden.
     */
    private var appBarState: State = State.IDLE
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private var fileName = ""
    /**
     * Listener for Mini Card callbacks
     */
    private val mMiniCardListener = object : MiniCardListener {
        override fun requestCardCount(card: Card?): Single<Int>? {
            // Returns null when there is no profile user or uid, so callers must handle a null
            // Single.
            return profileUser?.uid?.let { uid ->
                PresentationUtility.checkOfflineAccess(mContext, uid, card?.id)
            }
        }

        override fun getCardType(card: Card?): String? {
            return profileUser?.uid?.let { uid ->
                PresentationUtility.getOfflineFilePath(mContext, uid, card)
            }
        }

        override fun fetchCardStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {
            presenter.fetchOfflineContentStatus(cardId, uid, apiCallback)
        }

        override fun requestFollowCard(card: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        override fun likeCard(
            card: Card?,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            card?.let {
                presenter.executeLikeRequest(it.id, "Card", isLikeRequest, apiRequestCallback)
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

        override fun shareCardWithUsers(
            context: Context?,
            screenType: String?,
            cardId: ArrayList<String>?
        ) {
            analyticsService.shareCardWithUsers(context, screenType, cardId)
        }

        override fun removeCard(card: Card?) {
            removedAssignment(card)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLike(smartBite, isLikeRequest)
        }

        override fun showMessage(message: String?) {
            showSnackBarError(message)
        }

        override fun showUserPopup(
            view: View?,
            context: Context?,
            user: User?,
            cardId: String?
        ) {
            // Tapping a user does nothing on your own profile.
            if (isCurrentUserProfile.not()) {
                val listener = createUserClickListener(context, sessionManagerService, user, cardId)
                listener.onClick(view)
            }
        }

        override fun hideCardMenu() {
            onNetworkNotConnected()
        }

        override fun updateCardProgress(card: Card?, percent: Int) {
        }

        override fun onCardSelected(card: Card?) {
            if (card != null) {
                // Your own profile is tracked with the signed-in user as PublicProfile; another
                // user's profile is tracked with profileUser as UserProfile.
                if (isCurrentUserProfile) {
                    AmplitudeUtil.trackCardOpened(
                        card,
                        user,
                        AmplitudeConstants.AmplitudeScreenType.PublicProfile.destinationName
                    )
                } else {
                    AmplitudeUtil.trackCardOpened(
                        card,
                        profileUser,
                        AmplitudeConstants.AmplitudeScreenType.UserProfile.destinationName
                    )
                }
                listener?.openCardDetail(card, "profile_screen_type")
            }
        }

        override fun trackCardEvent(card: Card?, notificationId: String?, jsonString: String?) {
            // The card is opened only when both the card and the notification id are present.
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
            override fun onClickAddSkills() {
                ProfileNavigator.openAddSkills(mContext, null)
                skillPassportDialog?.dismiss()
            }

            override fun onClickAddBadges() {
                ProfileNavigator.openAddBadge(mContext, null)
                skillPassportDialog?.dismiss()
            }

            override fun onClickAddCertificates() {
                ProfileNavigator.openAddCertificate(mContext, null)
                skillPassportDialog?.dismiss()
            }

            override fun onClickAddAssessments() {
                ProfileNavigator.openAddAssessment(mContext, null)
                skillPassportDialog?.dismiss()
            }
        }
    /**
     * Listener to be initialized for profile bottom sheet
     */
    private val mProfileBottomSheetListener = object : ProfileOptionsBottomSheetDialog.ProfileOptionsBottomSheetDialogListener{
        override fun onClickEditProfile() {
            BaseNavigator.navigateToEditProfile(mContext, false)
            optionsDialog?.dismiss()

        }

        override fun onClickDownloadTranscript() {
            // The file name is generated before the connectivity check, so it changes even when
            // nothing is downloaded.
            fileName = generateTranscriptFileName()
            trackTranscriptAction("download")
            if (!SystemUtil.hasInternetConnection(mContext)) {
                onNetworkNotConnected()
            }else{
                // transcriptEnabled is nullable; only true fetches the transcript, while false and
                // null both show the unavailable message.
                when (transcriptEnabled){
                    true -> presenter.fetchLearningTranscript()
                    else -> showSnackBarError(transcriptUnavailableMessage)
                }
            }
            // The sheet is dismissed in every branch.
            optionsDialog?.dismiss()
        }

        override fun onClickOpenTranscript() {
            openTranscript()
        }

        override fun onClickShareTranscript() {
            sharePdf()
        }
    }

    private fun createUserClickListener(
        context: Context?,
        sessionManagerService: SessionManagerService?,
        user: User?,
        cardId: String?
    ): UserOnClickListener {
        // Passes both the tapped user and the signed-in user.
        return UserOnClickListener(context, sessionManagerService, user, this.user, "profile_screen_type")
    }

    private fun onSwipeRefresh(fragment: ProfileV5Fragment) {
        // When offline the progress dialog is dismissed, so it does not stay on screen with no
        // load running.
        if (!SystemUtil.hasInternetConnection(fragment.mContext)) {
            fragment.onNetworkNotConnected()
            fragment.dismissProgressDialog()
        }else {
            fragment.loadProfileData()
        }
    }

    private fun loadProfileData() {
        updateProfileViews()
        // Your own profile reloads through loadProfile; another user's profile goes through
        // setupClcAndManager.
        if (isCurrentUserProfile) {
            loadProfile()
        }else{
            setupClcAndManager()
        }
    }

    private fun setupTabs() {
        setupContentAdapter()
        // Tab configs are replaced only when an organization is present; otherwise the previous
        // list stays.
        organization?.let { org ->
            this@ProfileV5Fragment.customTabConfigs = (CustomTabConfigUtil.getMyContentTabs(org, mContext, user))
        }
        populateTabContent()
    }

    private fun removedAssignment(card: Card?) {
        // cardId.toInt() throws NumberFormatException for a non-numeric id. The uid falls back to
        // 0.
        card?.id?.let { cardId ->
            sessionManagerService?.let { service ->
                service.fetchByRange(object : OnProfileUserStoryCallBack {
                    override fun onResponseSuccess(data: Data?) {

                    }
                }, cardId.toInt(), user?.uid ?: 0)
            }
        }

    }

    private fun loadDismissedCards() {
        // The request is always sent as connected, whatever the real network state.
        isConnected = true
        presenter.fetchDismissedCards(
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

    private fun sendTranscriptFile() {
        // With no transcript file only a toast is shown. When online, the email snackbar appears
        // as soon as the request is sent, before any response.
        transcriptFile?.let { file ->
            if (!SystemUtil.hasInternetConnection(mContext)
            ) {
                onNetworkNotConnected()
            }else{
                presenter.fetchUserTranscript(file.absolutePath)
                SnackBarUtil.showHtmlSnackbar(mContext, coordinatorLayout, transcriptEmailMessage)
            }
        } ?: showToast(transcriptFileNotFoundMessage)
    }

    private fun onRemoveCardConfirmed(
        fragment: ProfileV5Fragment,
        card: Card?,
        context: String,
        dialogInterface: DialogInterface?,
        which: Int
    ) {
        // A missing card or id sends an empty id, and a missing user sends uid 0.
        fragment.presenter.deleteCard(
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
        // A null stream returns without writing anything or showing the options sheet again.
        if (inputStream == null) {
            return
        }
        try {
            val contentResolver = mContext.contentResolver

            val contentValues = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                // IS_PENDING = 1 hides the new Downloads row from other apps until it is set back
                // to 0 below, so nobody sees a half-written PDF.
                put(MediaStore.Downloads.IS_PENDING, 1)
            }

            // MediaStore.Downloads and VOLUME_EXTERNAL_PRIMARY need API 29 or higher.
            val uri = contentResolver.insert(
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            )

            uri?.let { fileUri ->
                val outputStream = contentResolver.openOutputStream(fileUri)
                // Copies in 1024-byte chunks; a 3000-byte PDF takes three reads (1024, 1024, 952)
                // before read returns -1.
                val buffer = ByteArray(1024)
                var bytesRead: Int

                outputStream?.let { output ->
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                    }
                    output.close()
                    inputStream.close()

                    // Mark file as not pending (final save)
                    contentValues.clear()
                    contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
                    contentResolver.update(fileUri, contentValues, null, null)

                    // The options sheet is shown again only after the file has been fully written
                    // and published.
                    optionsDialog = ProfileOptionsBottomSheetDialog(mContext, mProfileBottomSheetListener, true, false, transcriptEnabled)
                    optionsDialog?.show()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in downloadTranscriptFile ==>> %s", e.message)
            }
        }
    }

    private fun getTranscriptUri(): Uri? {
        // Returns null when no transcript file has been set.
        return transcriptFile?.let {
            // The authority must match the FileProvider declared for this package with the
            // ".provider" suffix; FileProvider throws IllegalArgumentException for a file outside
            // its configured paths.
            FileProvider.getUriForFile(
                mContext,
                mContext.applicationContext.packageName + ".provider",
                it
            )
        }
    }

    private fun requestStoragePermission() {
        // 4 is the request code the permission result is delivered with.
        SystemUtil.requestPermissionWithRationale(
            mContext,
            activity,
            "android.permission.READ_EXTERNAL_STORAGE",
            4,
            permissionTitle,
            permissionMessage,
            permissionPositiveLabel,
            permissionNegativeLabel,
            user?.organizationId ?: 0
        )
    }

    private fun onFollowClicked() {
        when {
            !SystemUtil.hasInternetConnection(mContext) -> {
                onNetworkNotConnected()
            }

            else -> {
                // Local copies of the mutable properties allow smart casts and keep the values
                // fixed for the dialog callbacks.
                val profile = profileUser
                val user = user

                if (profile == null || user == null) {
                    return
                }

                // Unfollowing asks for confirmation first; following is sent at once. The current
                // following flag tells the presenter which way to toggle.
                if (profile.following) {
                    // Show unfollow confirmation dialog
                    DialogBuilderUtil.showSpannedAlertDialog(
                        mContext,
                        "",
                        Html.fromHtml(String.format(unfollowConfirmationMessage, profile.name)),
                        unfollowLabel,
                        cancelLabel,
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
                    presenter.toggleFollow(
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
     * currentUser is the profile being viewed and loggedInUser is the signed-in user; the order
     * matters for toggleFollow.
     */
    private fun onFollowConfirmed(
        fragment: ProfileV5Fragment,
        currentUser: User,
        loggedInUser: User,
        dialogInterface: DialogInterface?,
        which: Int
    ) {
        with(fragment) {
            // Both follow buttons are disabled before the request, so a second tap cannot send
            // another toggle until they are enabled again.
            ivToolbarFollowUnfollow.isEnabled = false
            btnHeaderFollowUnfollow.isEnabled = false

            presenter.toggleFollow(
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

    private fun sendUserBadges(userBadges: UserBadges) {
        // Falls back to uid 0 when there is no signed-in user.
        presenter.fetchCard(userBadges, user?.uid ?: 0)
    }

    private fun postUpdateCardEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        // A null card posts no event.
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    private fun updateProfileViews() {

        // The bound views may not be set yet, so both are checked with isInitialized before use.
        if (::mBioDivider.isInitialized) {
            // The divider is hidden only when the bio, details and skills groups are all gone.
            val isAllGone = (userBioGroup.visibility == View.GONE) &&
                    (userDetailsGroup.visibility == View.GONE) &&
                    (userSkillsGroup.visibility == View.GONE)

            mBioDivider.visibility =
                if (isAllGone) View.GONE else View.VISIBLE
        }

        profileUser?.let {
            presenter.fetchUserBasicDetails(it.id)
        }

        profileUser?.let {
            presenter.fetchSmartBiteScore(
                it.id,
                it.uid,
                isConnected
            )
        }

        setupProfileHeader()

        // isFollowingUpdated tracks the skills-passport setting, not follow state. With no
        // organization it keeps its previous value.
        organization?.let {
            if (it.isEnableSkillPassport) {
                isFollowingUpdated = true
                fetchSkillsPassport()
            } else {
                isFollowingUpdated = false
            }
        }

        if (isCurrentUserProfile) {
            tvSkillsPassportTitle.visibility = View.VISIBLE
        } else {
            // On another user's profile, the passport title needs badges or an enabled skills
            // passport; on your own profile it is always shown.
            tvSkillsPassportTitle.visibility = if (hasBadges || isFollowingUpdated) View.VISIBLE else View.GONE
        }

        if (::mSwipeRefreshLayout.isInitialized) {
            // Color.parseColor throws IllegalArgumentException if the organization color string
            // cannot be parsed.
            mSwipeRefreshLayout
                .setColorSchemeColors(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            mContext,
                            user?.organizationId ?: 0
                        )
                    )
                )
            // setOnRefreshListener replaces any earlier listener, so repeated calls do not stack.
            mSwipeRefreshLayout.setOnRefreshListener { onSwipeRefresh(this) }
        }

        // Falls back to id 0 when there is no profile user.
        presenter.fetchUserSkills(profileUser?.id ?: 0, null, 0, 0)
    }

    private fun applyAppBarState(state: State) {
        // Only COLLAPSED shows the toolbar name and image; EXPANDED and IDLE hide them so they do
        // not repeat the header.
        when (state) {
            State.COLLAPSED -> {
                ivToolbarUserImage.visibility = View.VISIBLE
                tvToolbarUserName.visibility = View.VISIBLE
                // The designation also needs a job title to be shown.
                tvToolbarUserDesignation.visibility = if (hasJobTitle) View.VISIBLE else View.GONE
            }

            else -> {
                ivToolbarUserImage.visibility = View.GONE
                tvToolbarUserName.visibility = View.GONE
                tvToolbarUserDesignation.visibility = View.GONE
            }
        }
    }

}
