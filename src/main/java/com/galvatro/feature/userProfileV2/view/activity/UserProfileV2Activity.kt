/*
 * Shows a user profile screen. onCreate reads the user id and tab/screen extras from the intent,
 * binds views, builds the Dagger component and then loads the session user, followed by that
 * user's organization. The profile fragment is added on every outcome of those two loads, but the
 * media bottom sheet is wired only when both succeed. The activity then acts as the fragment's
 * listener: it routes card, channel, video and profile navigation through navigator helpers and
 * replays the fragment's pending action after permission or activity results. isStopped, toggled
 * in onStart and onStop, guards a delayed bottom-sheet state change.
 */
package com.galvatro.feature.userProfileV2.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.userProfileV2.di.components.DaggerUserProfileV2Component
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.feature.userProfileV2.view.UserProfileV2Listener
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2Fragment
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MyLearningPlanFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

import rx.SingleSubscriber

import timber.log.Timber

class UserProfileV2Activity : BaseActivity(), HasComponent<UserProfileV2Component>,
    UserProfileV2Listener, UserProfileV2MyLearningPlanFragment.MyLearningPlanFragmentListener {

    private var unbinder: Unbinder? = null
    private var organization: Organization? = null
    /**
     * Read by the delayed callback in onMediaReset, so the sheet state is not changed while the
     * activity is stopped.
     */
    private var isStopped: Boolean = false
    /**
     * Assigned in setupComponent during onCreate; getComponent before that throws, because a
     * lateinit property is read before it is set.
     */
    private lateinit var mUserProfileV2Component: UserProfileV2Component
    /**
     * Assigned only in attachProfileFragment, which runs from an async callback after onCreate
     * returns; showMessage and both result handlers read it, and the result handlers catch the
     * exception raised when it is still unset.
     */
    private lateinit var mUserProfileV2Fragment: UserProfileV2Fragment
    private var user: User? = null
    /**
     * The -1 default only survives if there is no intent; otherwise onCreate sets it, with 0 when
     * the extra is absent.
     */
    private var userId: Int = -1
    /**
     * Stays null until setupBottomSheet runs, which happens only after both the user and
     * organization loads succeed.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private lateinit var mContext: Context
    /**
     * tabType, subTabType and screenType are returned unchanged by getProfileId, getSourceScreen
     * and getDefaultTab respectively.
     */
    private var tabType: String? = null
    private var subTabType: String? = null
    private var screenType: String? = null

    /**
     * Bound by ButterKnife.bind in onCreate; it is both the root layout and the view the
     * BottomSheetBehavior is attached to.
     */
    @BindView(R.id.layout_profileV5_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    override fun getRootLayout(): ConstraintLayout {
        return mLayoutMediaBottomSheet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_v5)
        mContext = this

        // Inside apply, `intent` and `this` are the same Intent; sub_tab_type is read only when
        // tab_type is present, otherwise both stay null.
        intent?.apply {
            userId = this.getIntExtra("userId", 0)
            screenType = this.getStringExtra("people_screen_type")
            if (intent.getStringExtra("tab_type") != null) {
                tabType = intent.getStringExtra("tab_type")
                subTabType = intent.getStringExtra("sub_tab_type")
            }
        }
        // Binding must precede any use of mLayoutMediaBottomSheet, and setupComponent must run
        // before loadUser because loadUser uses mSessionManagerService.
        unbinder = ButterKnife.bind(this)
        setupComponent()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }


    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    private fun setupComponent() {
        mUserProfileV2Component = DaggerUserProfileV2Component.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
        // Injection goes through the application component, not the feature component built just
        // above.
        getApplicationComponent().inject(this)
    }

    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<Any>() {
            override fun onSuccess(response: Any) {
                // The response is cast to User, so this fetch is expected to deliver a User; the
                // organization load starts only after the user is stored.
                user = response as User
                GalvaTroApplication.setUserInfoForAnalytics(user)
                loadOrganizationInfo()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("User Error:%s", error.message)
                }
                // On failure the fragment is still attached, but user stays null, no organization
                // is loaded and the bottom sheet is never set up.
                attachProfileFragment()
            }
        })
    }

    private fun loadOrganizationInfo() {
        val organizationCallback: SingleSubscriber<Organization> =
            object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    applyOrganization(organization)
                    attachProfileFragment()
                    setupBottomSheet()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(
                            "getOrganizationInfo API error callback from database%s",
                            error.message
                        )
                    }
                    // The fragment is attached without an organization, and setupBottomSheet is
                    // skipped.
                    attachProfileFragment()
                }
            }

        mSessionManagerService.fetchByCode(
            organizationCallback,
            user?.organizationId ?: 0
        )
    }


    private fun applyOrganization(organization: Organization) {
        this@UserProfileV2Activity.organization = organization
        // Runs before attachProfileFragment in the success callback, so the colors are saved
        // before the fragment is added.
        PresentationUtility.saveOrganizationColors(mContext, organization)
    }

    private fun attachProfileFragment() {
        // Each call builds a new fragment instance; each load path calls this once.
        mUserProfileV2Fragment = UserProfileV2Fragment.newInstance()
        addFragment(R.id.fl_profileV5_contentContainer, mUserProfileV2Fragment)
    }

    private fun setupBottomSheet() {
        try {
            var fragment: MediaBottomSheetFragment? = null
            // The fragment is looked up by id and may be absent, in which case the behavior is
            // still created but no listener or behavior is handed to it.
            fragment =
                supportFragmentManager?.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            // init the bottom sheet behavior
            bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            fragment?.setBottomSheetBehavior(bottomSheetBehavior)
            fragment?.setFragmentListener(
                object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                    override fun getUser(): User? {
                        return this@UserProfileV2Activity.user
                    }

                    override fun onSheetSlide(slideOffset: Float) {
                    }

                    override fun onMediaLoaded() {
                        // Only reveals the sheet; unlike onMediaReset, it leaves the sheet's state
                        // unchanged.
                        if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                            mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        }
                    }

                    override fun onMediaReset() {
                        if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                            mLayoutMediaBottomSheet.visibility = View.VISIBLE
                            // The no-argument Handler posts to the current thread's looper; 10 ms
                            // after revealing, the sheet is collapsed unless the behavior is
                            // missing or the activity has stopped.
                            Handler().postDelayed({
                                if (bottomSheetBehavior != null && !isStopped) {
                                    bottomSheetBehavior!!.state =
                                        BottomSheetBehavior.STATE_COLLAPSED
                                }
                            }, 10)
                        }
                    }

                    override fun onSheetClosed() {
                        // Hiding here is undone by the next onMediaLoaded or onMediaReset, which
                        // re-show the sheet only from GONE.
                        mLayoutMediaBottomSheet.visibility = View.GONE
                    }

                    override fun getSessionManager(): SessionManagerService? {
                        return mSessionManagerService
                    }
                })
        } catch (e: Exception) {
            // Any exception during setup is only logged, which may leave the sheet without a
            // listener.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupBottomSheet ==> Error : %s", e.message)
            }
        }
    }

    override fun onBackPressed() {
        // finish is called explicitly after the default back handling.
        super.onBackPressed()
        finish()
    }

    override fun getComponent() = mUserProfileV2Component

    override fun getUserId() = userId
    override fun bookmarkCard(card: Card?) {
        openCardDetails(card)
    }

    override fun openChannel(channel: Channel?, screenType: String?) {
        // Only a non-null channel with allowFollow true opens the channel detail; a channel with
        // allowFollow false gets the coming-soon message.
        if (channel.isNotNull() && channel?.allowFollow!!) {
            CardNavigator.openChannelDetail(this, channel, screenType, user)
        } else {
            // Calls BaseActivity's showMessage directly, not this class's override that routes
            // through the fragment.
            super@UserProfileV2Activity.showMessage(mComingSoonLabel)
        }
    }

    override fun navigateToTab(tabName: String, subTabName: String, userId: Int, isFromPublicProfile: Boolean) {
        // Does nothing until the session user has loaded; the user object itself is not passed on,
        // only the given userId.
        user?.let {
            BaseNavigator.navigateToInsights(
                this@UserProfileV2Activity,
                false,
                null,
                null,
                tabName,
                subTabName,
                userId,
                null,
                isFromPublicProfile
            )
        }
    }

    override fun openSuggestedPeople(user: User?, screenType: String?) {
        user?.let {
            // Navigation happens only after fetchUserProfile succeeds for this user; on error
            // nothing is shown, only logged.
            mSessionManagerService?.fetchUserProfile(object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(value: Boolean?) {
                    navigateToProfile(
                        context = this@UserProfileV2Activity,
                        userId = it.id,
                        sameUser = EdDataUtility.isSameUser(this@UserProfileV2Activity.user, it),
                        screenType = screenType
                    )
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to add user in cache so could not able to retrieve user after navigation.")
                    }
                }

            }, user)
        }
    }

    private fun navigateToProfile(
        context: Context,
        userId: Int,
        sameUser: Boolean,
        screenType: String?
    ) {
        // The flag is evaluated for the session user and chooses between the V2 and V5 profile
        // screens with the same arguments.
        if (LaunchDarklyManager.isPicassoEnabled(mContext, user)) {
            ProfileNavigator.openUserProfileV2(context, userId, sameUser, screenType)
        } else {
            ProfileNavigator.openProfileV5(context, userId, sameUser, screenType)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 4 is handled here and in onActivityResult, both replaying the fragment's
        // pendingAction; an unmatched action does nothing.
        if (requestCode == 4) {
            try {
                // Only the first grant result is checked, so with several permissions the rest are
                // ignored.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    when (mUserProfileV2Fragment.pendingAction) {
                        "share" -> mUserProfileV2Fragment.performShare()
                        "download" -> mUserProfileV2Fragment.performDownload()
                        "open" -> mUserProfileV2Fragment.performOpen()
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult %s", e.message)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // RESULT_OK with request code 4 replays the pending action; RESULT_OK with any other
            // code only continues a pending download.
            if (resultCode == Activity.RESULT_OK && requestCode == 4) {
                when (mUserProfileV2Fragment.pendingAction) {
                    "share" -> mUserProfileV2Fragment.performShare()
                    "download" -> mUserProfileV2Fragment.performDownload()
                    "open" -> mUserProfileV2Fragment.performOpen()
                }
            } else if (resultCode == Activity.RESULT_OK) {
                if (mUserProfileV2Fragment.pendingAction.equals("download")) {
                    mUserProfileV2Fragment.performDownloadAfterResult()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onActivityResult ==>> %s", e.message)
            }
        }
    }

    override fun showMessage(msg: String?) {
        // Requires the fragment to be attached; before the user load finishes, this reads an unset
        // lateinit property.
        mUserProfileV2Fragment.showMessage(msg)
    }

    private fun openCardDetails(card: Card?) {
        if (card != null) {
            // Used by bookmarkCard; opens the card with the search card type and no assignment id.
            CardNavigator.openCardNavigation(
                mContext, card, EdDataConstant.searchCardType,
                user, null, mSessionManagerService
            )
        } else {
            if (EdDataConstant.enableFlag) {
                Timber.d("Card is null")
            }
        }
    }

    override fun openCard(card: Card?, screenType: String) {
        // Unlike openCardDetails, passes the card through even when it is null.
        CardNavigator.openCardNavigation(
            context = mContext,
            card = card,
            screenType = screenType,
            user = user,
            assignmentId = null,
            sessionManagerService = mSessionManagerService
        )
    }

    override fun openCardAt(card: Card?, position: Int) {
        VideoNavigator.navigateToPlayCard(
            mContext,
            card,
            position,
            user,
            mSessionManagerService,
            false
        )
    }

    override fun playVideoStream(card: Card?) {
        card?.let { it ->
            val status = (it.videoStream.status.equals("live", true))
            if (status) {
                // Organization id falls back to 0 when the organization was not loaded.
                VideoNavigator.navigateToViewVideoStream(mContext, it, organization?.id ?: 0, user)

            } else {
                // When the organization requires pathway duration, card progress is fetched first
                // and the recording's HLS location is played only on success.
                if (OrganizationUtil.isPathwayDurationMandatory(organization)) {
                    mSessionManagerService?.let { service ->
                        service.fetchCardProgress(object : SingleSubscriber<Boolean?>() {
                            override fun onSuccess(value: Boolean?) {
                                VideoUtil.startVideoPlayer(
                                    mContext,
                                    it.videoStream?.recording?.let { it.hlsLocation },
                                    it.message,
                                    it.id,
                                    user
                                )
                            }

                            override fun onError(error: Throwable?) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("inside onError of addCard in ChannelDetailActivityV2 : " + error?.message)
                                }
                            }

                        }, it, user?.uid ?: 0)
                    }
                } else {
                    // Otherwise the past-stream recording screen is opened without fetching
                    // progress.
                    VideoNavigator.navigateToViewPastStreamRecording(
                        mContext,
                        it,
                        mSessionManagerService,
                        user
                    )
                }
            }
        }
    }

    override fun showCard(card: Card) {
        CardNavigator.openComments(mContext, card)
    }

    override fun deleteCard(cardId: String) {
        // Forwards cardId to the card detail screen with position 0 and null extras; no deletion
        // happens here.
        CardNavigator.openCardDetail(this, cardId, 0, null, null)
    }

    override fun onStart() {
        super.onStart()
        // Cleared on start and set on stop so the delayed collapse in onMediaReset runs only while
        // visible.
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun getProfileId(): String? = tabType

    override fun getSourceScreen(): String? = subTabType

    override fun getDefaultTab(): String? = screenType

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, UserProfileV2Activity::class.java)
        }

    }

    override fun downloadFile(url: String?, type: String?, fileName: String?) {
        // Passes the three values through unchanged.
        handleBottomSheetResult(url , type, fileName)
    }
}
