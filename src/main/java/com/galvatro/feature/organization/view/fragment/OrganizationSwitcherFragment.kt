/*
 * Shows the accounts the user is signed into as a list they can switch between. It also offers an
 * edit mode for signing out of one account and a way to add an account by handing off to a logout
 * flow. The host activity must implement OrganizationSwitcherListener: onCreate reads the
 * logged-in user and organization from it, and onActivityCreated injects dependencies, takes the
 * SessionManagerService from it and loads the account list. The list adapter calls back into
 * adapterListener, which either starts a switch through updateCurrentUser or opens the sign-out
 * bottom sheet. Loading spinners are driven both by the fetch callbacks and by
 * HandleSpinnerOnLogoutEvent on the EventBus, which the fragment joins in onStart and leaves in
 * onDestroyView.
 */
package com.galvatro.feature.organization.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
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
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.feature.session.interactor.SessionRequest
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.organization.di.components.OrganizationComponent
import com.galvatro.feature.organization.presenter.OrganizationPresenter
import com.galvatro.feature.organization.view.adapter.OrganizationListV2Adapter
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager
import com.galvatro.service.DownloadManagerService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.amplitude.AmplitudeUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.pubnub.PubNubMessagingService
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.media.controller.AudioPlayerService

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class OrganizationSwitcherFragment : LoadDataFragment() {

    @BindString(R.string.people_organizationswitcher_accounts_label)
    lateinit var mAccountLabelStr: String

    @BindString(R.string.people_organizationswitcher_add_org_button)
    lateinit var mSignInToAdditionalTeamStr: String

    @BindString(R.string.bottom_sheet_edit)
    lateinit var mStringEdit: String

    @BindString(R.string.settings_org_signout_from_org)
    lateinit var mSettingsOrgSignOutStr: String

    @BindString(R.string.edit_team_text)
    lateinit var mEditTeamStr: String

    @BindString(R.string.switch_team_text)
    lateinit var mStringSwitchTeam: String

    @BindString(R.string.maximum_user_login_allowed)
    lateinit var mMaximumUserLoginAllowed: String

    @BindString(R.string.settings_org_signout)
    lateinit var mAreYouSureStr: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelStr: String

    @BindString(R.string.settings_org_signout_from_org)
    lateinit var mSignoutFromOrg: String

    /**
     * Starts as the logged-in user from the host, but onSignOutClicked replaces it with the
     * account picked for sign-out, and dismissing the sheet sets it to null; later header color
     * lookups then fall back to organization id 0.
     */
    private var currentUser: User? = null
    /**
     * Holds the host activity from onCreate and is passed to every utility call below.
     */
    private var context: Context? = null
    private var organization: Organization? = null
    /**
     * Set only when the host activity implements the interface; while it is null, every listener
     * call is skipped through safe calls.
     */
    private var switcherListener: OrganizationSwitcherListener? = null
    private var organizationAdapter: OrganizationListV2Adapter? = null
    private var unbinder: Unbinder? = null

    @Inject
    lateinit var mDownloadManagerService: DownloadManagerService

    @Inject
    lateinit var mRestApiServiceRequestUseCase: RestApiServiceRequest

    @Inject
    lateinit var mOrganizationPresenter: OrganizationPresenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mSessionRequest: SessionRequest

    @BindView(R.id.iv_back)
    lateinit var mCancelIV: AppCompatImageView

    @BindView(R.id.tv_add)
    lateinit var mAddTV: AppCompatTextView

    @BindView(R.id.screen_title)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.sp_header_container)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.organization_list_view)
    lateinit var mOrganizationRecyclerView: RecyclerView

    @BindView(R.id.constraintLayout_addTeam)
    lateinit var mAddAccountLayout: ConstraintLayout

    @BindView(R.id.bottom_sheet)
    lateinit var mBottomSheet: RelativeLayout

    @BindView(R.id.are_you_sure_text)
    lateinit var mAreYouSureText: AppCompatTextView

    @BindView(R.id.signout_ok)
    lateinit var mSignOutOkTextView: AppCompatTextView

    @BindView(R.id.signout_cancel)
    lateinit var mSignoutCancelTextView: AppCompatTextView

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Null until onActivityCreated takes it from the listener; every fetch through it is skipped
     * while it is null.
     */
    private var sessionManagerService: SessionManagerService? = null
    private val adapterListener =
        object : OrganizationListV2Adapter.OrganizationListAdapterV2Listener {
            // Remembers the tapped account so signOut can use its id, then expands the sheet that
            // onCreateView collapsed to a zero peek height.
            override fun onSignOutClicked(user: User?) {
                currentUser = user
                val sheetBehavior = bottomSheetBehavior
                if (sheetBehavior != null) {
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

            }

            override fun onOrganizationClicked(user: User?) {
                // current == 1 marks the account already in use, so tapping it only drops the
                // highlight instead of switching to itself.
                if (user != null && user.current == 1) {
                    val organizationListV2Adapter = organizationAdapter
                    organizationListV2Adapter?.clearSelection()
                    return
                }
                // The logged-in account is asked from the host again rather than taken from
                // currentUser, because the sign-out sheet may have replaced or cleared
                // currentUser.
                val user1 = switcherListener?.getCurrentUser()
                if (user1 != null && user != null)
                    updateCurrentUser(user, user1)
            }
        }
    /**
     * Organization primary color parsed in onCreate and used by applyScreenTheme for the edit
     * button text; it is 0 until onCreate runs.
     */
    private var themeColor = 0

    /**
     * Each header lookup passes the current account's organization id, or 0 when there is none, so
     * the header, title and back arrow all take that organization's colors.
     */
    private fun applyScreenTheme() {
        mScreenTitle.text = mStringSwitchTeam
        mAddTV.text = mStringEdit
        mAddTV.setTextColor(themeColor)

        ActionBarUtil.setupActionBar(
            context, null, true, null,
            currentUser?.organizationId ?: 0
        )
        ActionBarUtil.setHeaderBackground(
            context,
            mHeaderLayoutContainer,
            null,
            currentUser?.organizationId ?: 0
        )

        mScreenTitle.setTextColor(
            ActionBarUtil.getHeaderTextColor(
                context, null,
                currentUser?.organizationId ?: 0
            )
        )
        var drawableBackArrow: Drawable? =
            requireContext().let { AppCompatResources.getDrawable(it, R.drawable.back_arrow) }
        mCancelIV.tag = mStringSwitchTeam
        mCancelIV.setImageDrawable(
            DrawableUtil.tintDrawable(
                drawableBackArrow,
                ActionBarUtil.getHeaderTextColor(
                    context,
                    null,
                    currentUser?.organizationId ?: 0
                )
            )
        )
    }

    @OnClick(R.id.iv_back)
    fun onClickCancelButton() {
        // The title text records the mode. The switch title means browse mode, so back closes the
        // activity. Any other title, such as the edit title set by addSkillsOnClick, means edit
        // mode, which this branch leaves.
        when (mScreenTitle.text) {
            mStringSwitchTeam -> {
                switcherListener?.closeActivity()
            }

            else -> {
                mScreenTitle.text = mStringSwitchTeam
                mAddTV.visibility = View.VISIBLE
                var drawableCancel: Drawable? =
                    requireContext().let { AppCompatResources.getDrawable(it, R.drawable.back_arrow) }
                mCancelIV.setImageDrawable(
                    DrawableUtil.tintDrawable(
                        drawableCancel,
                        ActionBarUtil.getHeaderTextColor(
                            context,
                            null,
                            currentUser?.organizationId ?: 0
                        )
                    )
                )
                // This second toggle returns the adapter to its non-edit state, matching the
                // toggle in addSkillsOnClick; the two must stay paired or the title and the list
                // would disagree.
                organizationAdapter?.toggleEditMode()
            }
        }
    }

    /**
     * Enters edit mode: it sets the edit title, tints the close icon in the header color and
     * toggles the adapter. It also hides the edit button, so edit mode can only be left through
     * the back button.
     */
    @OnClick(R.id.tv_add)
    fun addSkillsOnClick() {
        mScreenTitle.text = mEditTeamStr
        var drawableClose: Drawable? =
            requireContext().let { AppCompatResources.getDrawable(it, R.drawable.ic_close_nav) }
        mCancelIV.setImageDrawable(
            DrawableUtil.tintDrawable(
                drawableClose,
                ActionBarUtil.getHeaderTextColor(
                    context,
                    null,
                    currentUser?.organizationId ?: 0
                )
            )
        )
        organizationAdapter?.toggleEditMode()
        mAddTV.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection happens here, after onCreate and onCreateView, so the @Inject fields are only
        // read from callbacks and lifecycle steps that run later.
        getComponent(OrganizationComponent::class.java).injectOrganizationSwitcherFragment(this)
        sessionManagerService = switcherListener?.getSessionManager()

        // Shows the progress overlay. A non-null list in updateOrganizationList or a failed fetch
        // hides it again.
        mProgressBarLayout.visibility = View.VISIBLE
        loadOrganizations()
    }

    /**
     * Starts the adapter with an empty list; the accounts arrive later through
     * updateOrganizationList. The adapter reference is kept so the listener and buttons can reach
     * it.
     */
    private fun setupRecyclerView() {
        mOrganizationRecyclerView.apply {
            layoutManager = LayoutManager(getActivity())
            adapter = OrganizationListV2Adapter(
                requireActivity(),
                ArrayList()
            ).also {
                it.setListener(adapterListener)
                organizationAdapter = it
            }
        }
    }

    /**
     * This Event Bus Subscribe method hides the spinner or show the spinner in OrganizationSwitcher Fragment
     */

    fun onEventMainThread(event: HandleSpinnerOnLogoutEvent?) {
        // Delivered on the main thread because of the onEventMainThread name under greenrobot
        // EventBus. showSpinner wins if both flags are set, and an exception from the loading
        // views is logged rather than thrown.
        event?.let {
            try {
                if (event.showSpinner) {
                    showLoading()
                } else if (event.hideSpinner) {
                    hideLoading()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception Caught in HandleSpinnerOnLogoutEvent onEventMainThread ==>> %s", e.message)
            }
        }

    }

    /**
     * Runs before the view exists, so it only reads data from the attached host activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentActivity = activity
        context = fragmentActivity

        // get user values from parent
        if (fragmentActivity is OrganizationSwitcherListener) {
            switcherListener = fragmentActivity
        }
        switcherListener?.let {
            currentUser = it.getCurrentUser()
            organization = it.getOrganization()
            showSkillLimit(currentUser?.organizationId ?: 0)
        }
        // Parsed once here and reused whenever the theme is applied, instead of asking the utility
        // again.
        themeColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                context, currentUser?.organizationId
                    ?: 0
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.organization_switcher_fragment, container, false)
        // Binding must come first, because applyScreenTheme, setupRecyclerView and all the
        // listeners below touch the bound views and strings.
        unbinder = ButterKnife.bind(this, view)
        applyScreenTheme()
        setupRecyclerView()

        // Adding an account logs out first, and only while fewer than five accounts are stored.
        // With 4 accounts the flow logs out and closes; with 5 it shows the limit message
        // formatted with 5. A fetch error or a thrown exception logs out anyway.
        mAddAccountLayout.setOnClickListener {
            try {
                sessionManagerService?.fetchByFlag(
                    object : SingleSubscriber<List<User>>() {
                        override fun onSuccess(userOrganizationList: List<User>) {
                            if (userOrganizationList.size < 5) {
                                logoutAndClose()
                            } else {
                                showMessage(
                                    String.format(
                                        mMaximumUserLoginAllowed,
                                        5
                                    )
                                )
                            }
                        }

                        override fun onError(error: Throwable?) {
                            logoutAndClose()
                        }

                    }, true
                )
            } catch (exp: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Exception caught in mAddAccountLayout setOnClickListener ==>> ${exp.message}")

                logoutAndClose()
            }
        }
        // The sheet is made hideable and left collapsed with a zero peek height, so it takes no
        // visible space until onSignOutClicked expands it.
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet)
        bottomSheetBehavior?.let {
            it.isHideable = true
            it.state = BottomSheetBehavior.STATE_HIDDEN
            it.state = BottomSheetBehavior.STATE_COLLAPSED
            it.peekHeight = 0
        }

        bindSignOutTexts()

        // Tapping the sheet itself or Cancel dismisses it the same way: the sheet hides, the
        // picked account is forgotten and the list highlight is cleared.
        mBottomSheet.setOnClickListener {
            bottomSheetBehavior?.let {
                it.state = BottomSheetBehavior.STATE_COLLAPSED
                it.state = BottomSheetBehavior.STATE_HIDDEN
                it.peekHeight = 0
            }
            currentUser = null
            organizationAdapter?.clearSelection()
            organizationAdapter?.notifyListChanged()
        }

        mSignoutCancelTextView.setOnClickListener {
            bottomSheetBehavior?.let {
                it.state = BottomSheetBehavior.STATE_COLLAPSED
                it.state = BottomSheetBehavior.STATE_HIDDEN
                it.peekHeight = 0
            }
            currentUser = null
            organizationAdapter?.clearSelection()
            organizationAdapter?.notifyListChanged()
        }
        // Confirming requires the adapter to exist. The sheet collapses, the sign-out event is
        // posted for currentUser, and then audio playback stops.
        mSignOutOkTextView.setOnClickListener {
            if (organizationAdapter != null) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                signOut()
                stopPlayer()
            }
        }
        return view
    }

    /**
     * Cancels the use-case subscriptions, clears the presenter cache and leaves the EventBus
     * before unbinding the views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mRestApiServiceRequestUseCase.unsubscribe()
        mSessionRequest.unsubscribe()
        mOrganizationPresenter.clearCache()
        mEventBus.unregister(this)
        unbinder?.unbind()
    }

    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this))
            // Registers with priority 10. The guard is needed because onStart can run again after
            // onStop while the view, and so the registration, still exists.
            mEventBus.register(this, 10)
    }

    /**
     * Shows the loading state, then fetches the stored accounts; every fetchByFlag call in this
     * file passes true.
     */
    fun loadOrganizations() {
        showLoading()
        sessionManagerService?.fetchByFlag(object :
            SingleSubscriber<List<User>>() {
            override fun onSuccess(userOrganizationList: List<User>?) {
                if (EdDataConstant.enableFlag)
                    Timber.d("getOrganization onSuccess")
                hideLoading()

                updateOrganizationList(userOrganizationList)
            }

            override fun onError(e: Throwable?) {
                if (EdDataConstant.enableFlag)
                    Timber.e("getOrganization onError ==>> %s", e?.message)
                hideLoading()
                // On error the overlay shown in onActivityCreated is hidden here directly, since
                // updateOrganizationList is never reached.
                mProgressBarLayout.visibility = View.GONE
            }

        }, true)
    }

    fun updateOrganizationList(userOrganizationCollection: List<User>?) {
        // A null list leaves the overlay up and the adapter unchanged. An empty list is passed on
        // to the adapter and hides the overlay.
        if (userOrganizationCollection.isNotNull()) {
            organizationAdapter?.setOrganizations(userOrganizationCollection)
            mProgressBarLayout.visibility = View.GONE
        }
    }

    /**
     * Switching is a two-step save. The logged-in account is first stored with current = 0. Only
     * if that save reports true is the chosen account set to current = 1 and stored. Per-account
     * state is torn down only after both saves succeed. A false result stops silently. An error
     * clears the list selection; an error at the second save first stores the logged-in account
     * as current again.
     */
    fun updateCurrentUser(
        user: User,
        currentLoggedInUser: User
    ) {
        // The flag is changed on the object before the save, so the object keeps current = 0 even
        // if the save fails.
        currentLoggedInUser.current = 0
        sessionManagerService?.fetchUserStatus(
            object : SingleSubscriber<Boolean>() {
                override fun onError(e: Throwable?) {
                    if (EdDataConstant.enableFlag)
                        Timber.e("update current user onError ==>>%s", e?.message)
                    organizationAdapter?.clearSelection()
                    organizationAdapter?.notifyListChanged()
                }

                override fun onSuccess(isUserUpdated: Boolean?) {
                    if (EdDataConstant.enableFlag)
                        Timber.d("updateLoggedInUser onNext ==>> $isUserUpdated")

                    // When this returns, the logged-in account object holds current = 0 and the
                    // chosen account object is unchanged.
                    if (!isUserUpdated!!) {
                        return
                    }

                    user.current = 1

                    if (EdDataConstant.enableFlag) {
                        Timber.d("Selected User: %s", user.name)
                        Timber.d("UID: %s", user.uid)
                        Timber.d("Current Flag: %s", user.current)
                    }
                    sessionManagerService?.fetchUserStatus(

                        object : SingleSubscriber<Boolean>() {
                            override fun onSuccess(isUserUpdated: Boolean?) {
                                if (EdDataConstant.enableFlag)
                                    Timber.d("updateLoggedInUser onNext ==>> $isUserUpdated")

                                if (!isUserUpdated!!) {
                                    return
                                }

                                if (EdDataConstant.enableFlag)
                                    Timber.d("Switching Organization and Navigating To Reception")
                                // Teardown order: playback, cached data, the PubNub connection and
                                // push registration for the chosen account's organization id are
                                // dropped first. Only then are analytics and tracking pointed at
                                // the chosen account.
                                stopPlayer()
                                mOrganizationPresenter.executeRemoveAllCache()
                                PubNubMessagingService.getInstance(context?.applicationContext)
                                    .disconnect()
                                PushyPushNotificationImpl.unregisterPushy(
                                    context,
                                    user.organizationId
                                )
                                EdDataConstant.featureEnabled = true
                                // Two stored preference keys are set to null so the chosen account
                                // starts without them.
                                val preferences = PreferenceUtil.getInstance(context)
                                preferences.putString("access.google.calendar", null)
                                preferences.putString("accountName", null)
                                GalvaTroApplication.setUserInfoForAnalytics(user)

                                trackCleverTapEvents(user)
                                AmplitudeUtil.setUserIdentity(user, null, true)
                                // The sync flag is raised before onSwitchCompleted, so the host
                                // already sees a sync marked in progress when it reacts.
                                EdDomainConstant.isSyncInProgress = true
                                switcherListener?.onSwitchCompleted()

                            }

                            override fun onError(e: Throwable?) {
                                if (EdDataConstant.enableFlag)
                                    Timber.e("update selected user onError ==>> %s", e?.message)
                                // Both flags are reverted on the objects, then the logged-in
                                // account is saved again as current; the result of that save is
                                // only logged, and only on error.
                                user.current = 0
                                currentLoggedInUser.current = 1
                                sessionManagerService?.fetchUserStatus(
                                    object : SingleSubscriber<Boolean>() {
                                        override fun onSuccess(isRestored: Boolean?) {
                                        }

                                        override fun onError(e: Throwable?) {
                                            if (EdDataConstant.enableFlag)
                                                Timber.e("restore logged in user onError ==>> %s", e?.message)
                                        }
                                    }, currentLoggedInUser
                                )
                                organizationAdapter?.clearSelection()
                                organizationAdapter?.notifyListChanged()
                            }
                        }, user
                    )
                }

            }, currentLoggedInUser
        )
    }


    /**
     * Stops playback and sets isEnvironmentReady before handing control to the host, which
     * performs the logout.
     */
    private fun logoutAndClose() {
        stopPlayer()
        EdDomainConstant.isEnvironmentReady = true
        switcherListener?.onLogoutRequested()
    }

    /**
     * A GalvaTro product initializes tracking for the account's host name, and any other build
     * uses the default setup. The onboarding flag comes from onBoardingInitialData when present,
     * otherwise from the user. Exceptions are logged and dropped, so a tracking failure does not
     * end the switch steps after it.
     */
    private fun trackCleverTapEvents(loggedInUser: User) {
        try {
            if (PresentationUtility.isGalvaTroProduct()) {
                CleverTapUtil.initializeCleverTapForHost(
                    context,
                    loggedInUser.organizationHostName
                )
            } else {
                CleverTapUtil.initializeCleverTapDefault(context)
            }
            CleverTapUtil.trackSwitchAccount(loggedInUser, null)
            CleverTapUtil.trackLoginUser(
                loggedInUser, null, true, false,
                if (loggedInUser.onBoardingInitialData.isNotNull()) loggedInUser.onBoardingInitialData.onBoardingCompleted else loggedInUser.onBoardingCompleted
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught in trackCleverTapEvents ==>> %s", e.message)
        }
    }

    /**
     * Uses currentUser's id, which is the account picked in onSignOutClicked, or 0 if it was
     * cleared. The event goes to EventBus.getDefault(), not the injected mEventBus.
     */
    fun signOut() {
        PresentationUtility.toggleFeatureInSettingsUponLogout(
            context,
            currentUser?.id ?: 0
        )
        val event = SessionExpiredEvent()
        event.logoutType = 3
        EventBus.getDefault().post(event)
    }

    private fun bindSignOutTexts() {
        mAreYouSureText.text = mAreYouSureStr
        mSignOutOkTextView.text = mSettingsOrgSignOutStr
        mSignoutCancelTextView.text = mCancelStr
    }

    /**
     * Stops AudioPlayerService only when it is running; called on switch, sign-out and
     * add-account.
     */
    private fun stopPlayer() {
        if (SystemUtil.isServiceRunning(
                context,
                AudioPlayerService::class.java
            )
        ) {
            context?.stopService(Intent(context, AudioPlayerService::class.java))
        }
    }

    /**
     * The host activity implements this to give the fragment its users and session manager and to
     * receive the close, logout and switch results.
     */
    interface OrganizationSwitcherListener {

        fun getCurrentUser(): User?

        fun onLogoutRequested()

        fun closeActivity()

        fun getOrganization(): Organization?

        fun getSessionManager(): SessionManagerService?

        fun onSwitchCompleted()
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the host activity in onCreate.
         */
        fun newInstance(): OrganizationSwitcherFragment {
            return OrganizationSwitcherFragment()
        }
    }
}
