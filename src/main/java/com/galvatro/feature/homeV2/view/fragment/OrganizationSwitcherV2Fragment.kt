/*
 * Shows the accounts the user is signed in to and lets them switch to one, add another or sign one
 * out. The host activity, when it implements OrganizationSwitcherV2Listener, supplies the current
 * user and the SessionManagerService, and gets told about switch, failure and add-account results.
 * onActivityCreated injects dependencies and loads the list through fetchByFlag into
 * OrganizationListV2Adapter. Adapter callbacks then either open the sign-out bottom sheet or run
 * the two-step save in updateLoggedInUserAndSwitchOrganization. EventBus events registered in
 * onStart can reload the list or toggle the spinner, and onDestroyView unregisters them.
 */
package com.galvatro.feature.homeV2.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.logout.event.HandleSpinnerOnLogoutEvent
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.feature.session.event.UpdateOrganizationEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.organization.presenter.OrganizationPresenter
import com.galvatro.feature.organization.view.adapter.OrganizationListV2Adapter
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.LoadDataFragment
import com.media.controller.AudioPlayerService

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class OrganizationSwitcherV2Fragment : LoadDataFragment() {
    @BindView(R.id.recyclerView_organization_list)
    lateinit var mOrganizationRecyclerView: RecyclerView

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.constraintLayout_addTeam)
    lateinit var mAddAccountLayout: ConstraintLayout

    @BindView(R.id.bottom_sheet)
    lateinit var mBottomSheet: RelativeLayout

    @BindView(R.id.are_you_sure_text)
    lateinit var mAreYouSureText: AppCompatTextView

    @BindView(R.id.signout_cancel)
    lateinit var mSignoutCancelTextView: AppCompatTextView

    @BindView(R.id.signout_ok)
    lateinit var mSignOutOkTextView: AppCompatTextView

    @BindView(R.id.appCompatTextView_edit)
    lateinit var mEditButton: AppCompatTextView

    @BindView(R.id.appCompatTextView_switch_team)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.imageView_go_back_to_nav_drawer)
    lateinit var mCancelIV: AppCompatImageView

    @BindString(R.string.maximum_user_login_allowed)
    lateinit var mMaximumUserLoginAllowed: String

    @BindString(R.string.switch_team_text)
    lateinit var mStringSwitchTeam: String

    @BindString(R.string.edit_team_text)
    lateinit var mEditTeamStr: String

    @BindString(R.string.settings_org_signout)
    lateinit var mAreYouSureStr: String

    @BindString(R.string.settings_org_signout_from_org)
    lateinit var mSettingsOrgSignOutStr: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelStr: String

    @Inject
    lateinit var mOrganizationPresenter: OrganizationPresenter

    /**
     * Stays null when the host activity does not implement the interface; every listener call then
     * does nothing.
     */
    private var listener: OrganizationSwitcherV2Listener? = null
    private var sessionManagerService: SessionManagerService? = null
    private var organizationAdapter: OrganizationListV2Adapter? = null
    private var unbinder: Unbinder? = null
    /**
     * Holds the activity taken in onCreate and is used for the adapter, analytics, preferences and
     * stopping the audio service.
     */
    private var context: Context? = null
    /**
     * Starts as the host's current user, is replaced by the account whose sign-out was tapped and
     * is cleared when sign-out is cancelled; the icon tint falls back to organization id 0 while
     * it is null.
     */
    private var currentUser: User? = null

    @Inject
    lateinit var mEventBus: EventBus
    /**
     * Flipped by the edit button and always reset to false by the back button.
     */
    private var isEditMode = false

    companion object {
        fun createInstance(): OrganizationSwitcherV2Fragment {
            return OrganizationSwitcherV2Fragment()
        }
    }

    /**
     * Contract the host activity must implement to receive results and to supply the user,
     * organization and session service.
     */
    interface OrganizationSwitcherV2Listener {
        fun onSwitchSuccess()
        fun onSwitchFailed()
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManagerService(): SessionManagerService?
        fun onAddAccountConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // Without this check a host that does not implement the listener would throw a
        // ClassCastException.
        if (activity is OrganizationSwitcherV2Listener) {
            listener = activity as OrganizationSwitcherV2Listener
        }
        currentUser = listener?.getCurrentUser()

        // Passes 0 when there is no current user or it has no organization id.
        showSkillLimit(currentUser?.organizationId ?: 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection runs here, after onCreateView, so mOrganizationPresenter and mEventBus are
        // ready by onStart and onDestroyView but not during view creation.
        val component = getComponent(HomeComponent::class.java)
        component.injectOrganizationSwitcherV2Fragment(this)
        // Until this is set, the add-account click skips fetchByFlag entirely, so neither
        // finishAddAccount nor the limit message runs.
        sessionManagerService = listener?.getSessionManagerService()
        mProgressBarLayout.visibility = View.VISIBLE
        // false so that a failed first load hides the spinner without reporting onSwitchFailed to
        // the host.
        loadOrganizations(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_v2_switch_org, container, false)
        unbinder = ButterKnife.bind(this, view)
        setupRecyclerView()
        // Counts the signed-in accounts before adding one; for example, 4 accounts lets the add
        // proceed, while 5 shows the limit message formatted with 5.
        mAddAccountLayout.setOnClickListener { view1 ->
            try {
                sessionManagerService?.fetchByFlag(object : SingleSubscriber<List<User>>() {
                    override fun onSuccess(userOrganizationList: List<User>) {
                        // At most five accounts may be signed in at the same time
                        if (userOrganizationList.size < 5) {
                            finishAddAccount()
                        } else {
                            val msg = String.format(mMaximumUserLoginAllowed, 5)
                            showMessage(msg)
                        }
                    }

                    // A failed lookup, or a thrown exception below, still lets the add proceed
                    // instead of blocking it.
                    override fun onError(error: Throwable) {
                        finishAddAccount()
                    }
                }, true)
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in mAddAccountLayout setOnClickListener ==>> ${e.message}")
                }
                finishAddAccount()
            }
        }
        // The sheet starts hidden and consumes every touch, so taps on it never reach the list
        // underneath.
        mBottomSheet.visibility = View.GONE
        mBottomSheet.setOnTouchListener { _: View?, _: MotionEvent? -> true }
        updateTexts()
        // Cancelling clears currentUser, so the chosen account is not kept for a later sign-out.
        mSignoutCancelTextView.setOnClickListener {
            mBottomSheet.visibility = View.GONE
            currentUser = null
            organizationAdapter?.clearSelection()
            organizationAdapter?.notifyListChanged()
        }
        // Signs out the account stored by onSignOutClicked, then stops any running audio playback.
        mSignOutOkTextView.setOnClickListener {
            mBottomSheet.visibility = View.GONE
            postSessionExpiredEvent()
            stopAudioService()
        }
        return view
    }

    private fun updateTexts() {
        mAreYouSureText.text = mAreYouSureStr
        mSignOutOkTextView.text = mSettingsOrgSignOutStr
        mSignoutCancelTextView.text = mCancelStr
    }

    /**
     * For the main product CleverTap is initialized for the user's organization host, otherwise
     * with defaults; any exception is logged and swallowed so analytics never interrupts the
     * switch.
     */
    private fun trackCleverTapEvents(loggedInUser: User?) {
        try {
            if (PresentationUtility.isMainProduct()) {
                CleverTapUtil.initializeCleverTapForHost(context, loggedInUser?.organizationHostName)
            } else {
                CleverTapUtil.initializeCleverTapDefault(context)
            }
            CleverTapUtil.trackSwitchAccount(loggedInUser, null)
            CleverTapUtil.trackLoginUser(loggedInUser, null, true, false, loggedInUser?.onBoardingInitialData?.onBoardingCompleted.isTrue())
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught in trackCleverTapEvents ==>> %s", e.message)
            }
        }
    }

    /**
     * Undoes onStart's registration and the ButterKnife binding, and empties the presenter cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mOrganizationPresenter.clearCache()
        mEventBus.unregister(this)
        unbinder?.unbind()
    }

    /**
     * EventBus delivers this on the main thread by matching the method name; showSpinner is
     * checked first, so it wins when both flags are set.
     */
    fun onEventMainThread(event: HandleSpinnerOnLogoutEvent?) {
        try {
            if (event?.showSpinner.isTrue()) {
                mProgressBarLayout.visibility = View.VISIBLE
            } else if (event?.hideSpinner.isTrue()) {
                mProgressBarLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught in HandleSpinnerOnLogoutEvent onEventMainThread ==>> %s", e.message)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            // Registers with priority 10; the isRegistered check prevents a second registration
            // when onStart runs again.
            mEventBus.register(this, 10)
        }
    }

    /**
     * A refresh request reloads with notifyFailure true, so a failed reload is reported as a
     * failed switch; a null event or a false flag reports failure at once.
     */
    fun onEventMainThread(event: UpdateOrganizationEvent?) {
        try {
            if (event.isNotNull() && event?.refreshOrganizations.isTrue()) {
                loadOrganizations(true)
            } else {
                listener?.onSwitchFailed()
            }
        } catch (e: Exception) {
            listener?.onSwitchFailed()
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught in UpdateOrganizationEvent onEventMainThread ==>> %s", e.message)
            }
        }
    }

    /**
     * The isInitialized checks let this run before the views are bound without throwing.
     * notifyFailure only controls whether fetch errors or exceptions call onSwitchFailed; a
     * success always updates the list.
     */
    fun loadOrganizations(notifyFailure: Boolean) {
        try {
            if (this::mProgressBarLayout.isInitialized) {
                mProgressBarLayout.visibility = View.VISIBLE
            }
            sessionManagerService?.fetchByFlag(object : SingleSubscriber<List<User>>() {
                override fun onSuccess(userOrganizationList: List<User>) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("getOrganization onSuccess")
                    }
                    if (this@OrganizationSwitcherV2Fragment::mProgressBarLayout.isInitialized) {
                        mProgressBarLayout.visibility = View.GONE
                    }
                    updateOrganizationList(userOrganizationList)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("getOrganization onError ==>> %s", error.message)
                    }
                    if (this@OrganizationSwitcherV2Fragment::mProgressBarLayout.isInitialized) {
                        mProgressBarLayout.visibility = View.GONE
                    }
                    if (notifyFailure) {
                        listener?.onSwitchFailed()
                    }
                }
            }, true)
        } catch (e: Exception) {
            if (notifyFailure) {
                listener?.onSwitchFailed()
            }
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught in getOrganizationCollection ==>> %s", e.message)
            }
        }
    }

    /**
     * The adapter gets the list even when the views are not bound; only the spinner and
     * add-account visibility wait for binding.
     */
    fun updateOrganizationList(userOrganizationCollection: List<User>?) {
        organizationAdapter?.setOrganizations(userOrganizationCollection)

        if (!this::mProgressBarLayout.isInitialized || !this::mAddAccountLayout.isInitialized) {
            return
        }
        mProgressBarLayout.visibility = View.GONE
        // The add-account row is shown only for the main product or the secondary brand.
        if (PresentationUtility.isMainProduct() || PresentationUtility.isSecondaryBrand()) {
            mAddAccountLayout.visibility = View.VISIBLE
        } else {
            mAddAccountLayout.visibility = View.GONE
        }
    }

    /**
     * Receives adapter events: sign-out taps open the confirmation sheet, and organization taps
     * start a switch.
     */
    private val organizationListAdapterListener: OrganizationListV2Adapter.OrganizationListAdapterV2Listener = object : OrganizationListV2Adapter.OrganizationListAdapterV2Listener {
        override fun onSignOutClicked(user: User?) {
            currentUser = user
            mBottomSheet.visibility = View.VISIBLE
        }

        override fun onOrganizationClicked(user: User?) {
            // Tapping the account already marked current (current == 1) only clears the selection;
            // nothing happens when the host has no logged-in user.
            if (user?.current == 1) {
                organizationAdapter?.clearSelection()
                return
            }
            val loggedInUser = listener?.getCurrentUser()
            if (loggedInUser != null) {
                updateLoggedInUserAndSwitchOrganization(user, loggedInUser)
            }
        }
    }

    /**
     * The adapter is created only when context is non-null; otherwise organizationAdapter stays
     * null and all adapter calls are skipped.
     */
    fun setupRecyclerView() {
        mOrganizationRecyclerView.layoutManager = LayoutManager(activity)
        organizationAdapter = context?.let { OrganizationListV2Adapter(it, ArrayList()) }
        organizationAdapter?.setListener(organizationListAdapterListener)
        mOrganizationRecyclerView.adapter = organizationAdapter
    }

    fun stopAudioService() {
        // Returns without action when there is no context, and stops the service only if it is
        // running.
        val mContext: Context = context ?: return
        if (SystemUtil.isServiceRunning(mContext, AudioPlayerService::class.java)) {
            val audioIntent = Intent(mContext, AudioPlayerService::class.java)
            mContext.stopService(audioIntent)
        }
    }

    /**
     * Switching takes two saves in sequence. First the current user is saved with current = 0.
     * Only if that reports true is the selected user saved with current = 1. A false result at
     * either step ends the flow silently. An error at either step resets the selection and
     * refreshes the list; an error at the second step first stores the current user as current
     * again.
     */
    fun updateLoggedInUserAndSwitchOrganization(selectedUser: User?, currentUser: User) {
        // The flag is set on the passed object before saving, so the first fetchUserStatus call
        // persists the current user with current 0.
        currentUser.current = 0
        sessionManagerService?.fetchUserStatus(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isUserUpdated: Boolean?) {
                // A null result is ignored; no selection reset or callback follows.
                if (isUserUpdated != null) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("updateLoggedInUser onNext ==>> %s", isUserUpdated)
                    }
                    if (isUserUpdated) {
                        selectedUser?.current = 1
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Selected User: %s", selectedUser?.name)
                            Timber.d("UID: %s", selectedUser?.uid)
                            Timber.d("Current Flag: %s", selectedUser?.current)
                        }
                        sessionManagerService?.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                            override fun onSuccess(status: Boolean?) {
                                if (status != null) {
                                    if (EdDataConstant.enableFlag) {
                                        Timber.d("updateLoggedInUser onNext ==>> %s", status)
                                    }
                                    if (status) {
                                        if (EdDataConstant.enableFlag) {
                                            Timber.d("Switching Organization and Navigating To Reception")
                                        }
                                        // After the second save succeeds, playback is stopped,
                                        // caches are cleared, PubNub is disconnected and Pushy is
                                        // unregistered for the selected organization before the
                                        // analytics identity is switched.
                                        stopAudioService()
                                        mOrganizationPresenter.executeRemoveAllCache()
                                        PubNubMessagingService.getInstance(context?.applicationContext).disconnect()
                                        if (selectedUser != null) {
                                            val organizationId = selectedUser.organizationId
                                            PushyPushNotificationImpl.unregisterPushy(context, organizationId)
                                        }
                                        EdDataConstant.featureEnabled = true
                                        val preferenceUtil = PreferenceUtil.getInstance(context)
                                        // Clears the stored calendar access and account name so
                                        // the new account does not reuse them.
                                        preferenceUtil.putString("access.google.calendar", null)
                                        preferenceUtil.putString("accountName", null)
                                        GalvaTroApplication.setUserInfoForAnalytics(selectedUser)
                                        trackCleverTapEvents(selectedUser)
                                        AmplitudeUtil.setUserIdentity(selectedUser, null, true)
                                        // Marks a sync as in progress before handing control to
                                        // the host through onSwitchSuccess.
                                        EdDomainConstant.isSyncInProgress = true
                                        listener?.onSwitchSuccess()
                                    }
                                }
                            }

                            override fun onError(error: Throwable) {
                                if (EdDataConstant.enableFlag) {
                                    Timber.e("update selected user onError ==>> %s", error.message)
                                }
                                // Restores both flags on the objects, then saves the previous user
                                // as current again; the restore result is ignored and only its
                                // error is logged.
                                selectedUser?.current = 0
                                currentUser.current = 1
                                sessionManagerService?.fetchUserStatus(object : SingleSubscriber<Boolean>() {
                                    override fun onSuccess(isRestored: Boolean?) {
                                    }

                                    override fun onError(error: Throwable) {
                                        if (EdDataConstant.enableFlag) {
                                            Timber.e("restore logged in user onError ==>> %s", error.message)
                                        }
                                    }
                                }, currentUser)
                                organizationAdapter?.clearSelection()
                                organizationAdapter?.notifyListChanged()
                            }
                        }, selectedUser)
                    }
                }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("update current user onError ==>> %s", error.message)
                }
                organizationAdapter?.clearSelection()
                organizationAdapter?.notifyListChanged()
            }
        }, currentUser)
    }

    private fun postSessionExpiredEvent() {
        // Uses id 0 when no account was chosen.
        PresentationUtility.toggleFeatureInSettingsUponLogout(context, currentUser?.id ?: 0)
        val event = SessionExpiredEvent()
        // Sign-out is posted with logoutType 3. The user is attached only when it is not the
        // current account (current != 1), so signing out the current account posts no user, and a
        // null currentUser also leaves it null.
        event.logoutType = 3
        val user = currentUser
        if (user?.current != 1) {
            event.user = user
        }
        // Posts to the default EventBus, not the injected mEventBus.
        EventBus.getDefault().post(event)
    }

    @OnClick(R.id.appCompatTextView_edit)
    fun clickOnEditButton() {
        // Enters edit mode: the adapter switches mode, the edit button hides, the title changes
        // and the back arrow becomes a close icon tinted with the organization color.
        isEditMode = !isEditMode
        organizationAdapter?.toggleEditMode()
        mEditButton.visibility = View.GONE
        mScreenTitle.text = mEditTeamStr
        val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close_nav)
        mCancelIV.setImageDrawable(
            DrawableUtil.tintDrawable(
                drawable,
                ActionBarUtil.getOrgColor(context, null, currentUser?.organizationId ?: 0)
            )
        )
    }

    private fun finishAddAccount() {
        stopAudioService()
        // The environment is marked ready before the host is told to start adding an account.
        EdDomainConstant.isEnvironmentReady = true
        listener?.onAddAccountConfirmed()
    }

    @OnClick(R.id.imageView_go_back_to_nav_drawer)
    fun clickOnGoBackToNavDrawer() {
        // In edit mode the back button only leaves edit mode and restores the title, the edit
        // button and the tinted back arrow; outside edit mode it reports onSwitchFailed, the same
        // callback used for a failed switch.
        if (isEditMode) {
            organizationAdapter?.toggleEditMode()
            mEditButton.visibility = View.VISIBLE
            mScreenTitle.text = mStringSwitchTeam
            val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.back_arrow)
            mCancelIV.setImageDrawable(
                DrawableUtil.tintDrawable(
                    drawable,
                    ActionBarUtil.getOrgColor(context, null, currentUser?.organizationId ?: 0)
                )
            )
        } else {
            listener?.onSwitchFailed()
        }
        // Reset unconditionally, so edit mode is off after either branch.
        isEditMode = false
    }
}
