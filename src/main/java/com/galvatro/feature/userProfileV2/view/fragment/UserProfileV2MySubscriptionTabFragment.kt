/*
 * Shows a user's subscriptions in a profile tab, and lets the user renew or cancel them after
 * confirming. onCreate reads the user, organization, session and tab name from the hosting
 * activity through UserProfileV2Listener. onViewCreated injects dependencies, attaches this
 * fragment to the presenter, builds the RecyclerView adapter and asks the presenter for the
 * subscription history. The presenter answers through the UserProfileMySubscriptionTabView
 * callbacks, which fill or update the adapter, switch between the list and the empty view, or show
 * messages and snackbars. The adapter must exist before history arrives; otherwise the items are
 * not stored and the empty view is shown.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.feature.skillsPassport.event.SkillsPassportEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SubscriptionData
import com.galvatro.domain.model.SubscriptionUserHistoryList
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserSubscriptionItem
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.userProfileV2.UserProfileMySubscriptionTabView
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MySubscriptionTabPresenter
import com.galvatro.feature.userProfileV2.view.UserProfileV2Listener
import com.galvatro.feature.userProfileV2.view.adapter.UserV2MySubscriptionAdapter
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.showView
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import timber.log.Timber
import javax.inject.Inject

/**
 * Hosted by an activity that may implement UserProfileV2Listener. If it does not, user,
 * organization and color stay null or zero, and userId stays -1.
 */
class UserProfileV2MySubscriptionTabFragment : LoadDataFragment(), UserProfileMySubscriptionTabView {

    /**
     * These views are bound in onCreateView and are lateinit, so touching them before that call
     * throws.
     */
    @BindView(R.id.discover_empty_view_container)
    internal lateinit var mEmptyResultContainer: LinearLayout

    @BindView(R.id.coordinatorLayout)
    internal lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.rv_subscription)
    internal lateinit var mSubscriptionRV: RecyclerView
    @BindView(R.id.empty_view_message_title)
    internal lateinit var mEmptyViewMessageTitle: AppCompatTextView
    @BindView(R.id.empty_view_message_sub_title)
    internal lateinit var mEmptyViewMessageSubTitle: AppCompatTextView
    @BindView(R.id.empty_view_icon)
    internal lateinit var mEmptyResultIcon: AppCompatImageView

    /**
     * Injected in onViewCreated, not onCreate, so lifecycle methods check isInitialized before
     * using it.
     */
    @Inject
    internal lateinit var mEventBus: EventBus

    @Inject
    internal lateinit var mUserProfileV2MySubscriptionTabPresenter: UserProfileV2MySubscriptionTabPresenter
    /**
     * Starts as the untinted resource. The success callbacks replace it with a copy tinted in the
     * organization's primary color before each snackbar.
     */
    @BindDrawable(R.drawable.ic_check_circle)
    @JvmField internal var mIcCheckCircle: Drawable? = null

    @BindString(R.string.are_you_sure_you_want_to_renew_description)
    internal lateinit var mAreYouSureYouWantToRenewDescription: String
    @BindString(R.string.are_you_sure_you_want_to_cancel_description)
    internal lateinit var mAreYouSureYouWantToCancelDescription: String

    @BindString(R.string.are_you_sure_you_want_to_renew_label)
    internal lateinit var mAreYouSureYouWantToRenewLabel: String
    @BindString(R.string.renewed_confirmed_description_label)
    internal lateinit var mRenewedConfirmedDescriptionLabel: String
    @BindString(R.string.yes_im_sure_label)
    internal lateinit var mYesImSureLabel: String
    @BindString(R.string.cancel_label)
    internal lateinit var mCancelLabel: String
    @BindString(R.string.renewal_confirmed_label)
    internal lateinit var mRenewalConfirmedLabel: String
    @BindString(R.string.explore_our_options_to_subscribe_and_access_exclusive_content_label)
    internal lateinit var mExploreOurOptionsToSubscribeAndAccessExclusiveContentLabel: String
    @BindString(R.string.are_you_sure_you_want_to_cancel_label)
    internal lateinit var mAreYouSureYouWantToCancelLabel: String
    @BindString(R.string.you_have_no_subscriptions_yet_label)
    internal lateinit var mYouHaveNoSubscriptionsYetLabel: String
    @BindString(R.string.cancellation_confirmed_label)
    internal lateinit var mCancellationConfirmedLabel: String
    @BindString(R.string.cancellation_confirmed_description_label)
    internal lateinit var mCancellationConfirmedDescriptionLabel: String

    /**
     * Computed in onCreate and passed into the adapter, so it must be final before
     * setupRecyclerView runs.
     */
    private var isCurrentUserScreen: Boolean = false
    private var profileUser: User? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var primaryColor: Int = 0

    private var sessionManagerService: SessionManagerService? = null
    /**
     * -1 means the host supplied no id. onCreate overwrites it from the listener and may then
     * replace it with the user's own id.
     */
    private var userId: Int = -1
    private var isRefreshing: Boolean = false
    private var subscriptionAdapter: UserV2MySubscriptionAdapter? = null
    private var listener: UserProfileV2Listener? = null
    /**
     * Holds the activity captured in onCreate. Later calls such as building the adapter, showing
     * dialogs and opening the browser use this field.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var sourceScreen: String? = null

    override fun showSubscriptionData(subscriptionData: SubscriptionData?) {

    }
    override fun showSubscriptionError(errorMessage: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.context = getActivity()
        // Only a host that implements the listener supplies data. In any other host, all the
        // values below keep their defaults.
        if (this.context is UserProfileV2Listener) {
            this.listener = context as UserProfileV2Listener
            userId = listener!!.getUserId()
            user = listener!!.getUser()
            organization = listener!!.getOrganization()
            sessionManagerService = listener!!.getSessionManager()
            sourceScreen = listener!!.getDefaultTab()
            // With no organization, org id 0 is passed to look up the color string.
            primaryColor = Color.parseColor(
                PresentationUtility.getOrgPrimaryColorString(
                    context, organization
                        ?.id ?: 0
                )
            )
            // Example: host userId 42 and user.id 7 gives true. Host userId 7 and user.id 7 gives
            // false, and userId -1 also gives false. In the false cases, the block below copies
            // user into profileUser and resets userId to that id, or to 0 when user is null.
            isCurrentUserScreen = userId > 0 && user?.id != userId
            if (!isCurrentUserScreen) {
                profileUser = user
                userId = profileUser?.id ?: 0
            }
            // A source tab name with this prefix forces the flag to true, whatever the id
            // comparison above decided.
            if (sourceScreen?.startsWith("current_user_profile_screen") == true)
                isCurrentUserScreen = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mainView =
            inflater.inflate(R.layout.layout_user_profile_v2_my_subscription_tab, container, false)
        // The Unbinder is kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, mainView)
        return mainView
    }

    /**
     * Both steps are guarded: unbind only if binding happened, and unregister only if injection
     * ran and registration took place.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }

    /**
     * onStart follows onViewCreated, so the bus is normally injected by now. The isRegistered
     * check stops a second registration when the fragment is started again.
     */
    override fun onStart() {
        super.onStart()
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, so the presenter and the bus exist only from this point on. That
        // is why other methods guard them with isInitialized.
        getComponent(UserProfileV2Component::class.java).injectSubscriptionFragment(this)
        mUserProfileV2MySubscriptionTabPresenter.attachView(this)
        // Runs after attachView, so any response to the fetch started here has a view to report
        // to.
        setupView()
    }

    fun setupView() {
        setupRecyclerView()
        loadSubscriptions()
    }

    private fun setupRecyclerView() {
        // With a null context, no adapter is created. Later history results are then dropped and
        // updateEmptyState shows the empty view.
        context?.let { context ->
            mSubscriptionRV.apply {
                layoutManager = WrapContentLinearLayoutManager(context)
                subscriptionAdapter =
                    UserV2MySubscriptionAdapter(context, user, organization, isCurrentUserScreen, primaryColor).apply {
                        setListener(adapterListener)
                    }
                adapter = subscriptionAdapter
            }
        }
    }

    private fun handleSubscriptionClick(subscription: UserSubscriptionItem) {
        showPlanBottomSheet(subscription)

    }

    /**
     * Created when the fragment is constructed. It reads context and user only when a callback
     * fires, so it sees the values set in onCreate.
     */
    private val adapterListener = object : UserV2MySubscriptionAdapter.AdapterListener {
        override fun onSubscriptionClicked(subscription: UserSubscriptionItem) {
            handleSubscriptionClick(subscription)
        }

        override fun onRenewRequested(subscription: UserSubscriptionItem) {
            // The renew text is filled with the subscription name and start date; a missing date
            // becomes an empty string.
            val confirmationMessage = String.format(
                mAreYouSureYouWantToRenewDescription, subscription.subscriptionName,
                subscription.startDate ?: ""
            )

            // Confirming sends the renewal and closes the dialog. Dismissing only closes it.
            DialogBuilderUtil.showAlertDialog(
                context,
                mAreYouSureYouWantToRenewLabel,
                confirmationMessage,
                mYesImSureLabel,
                mCancelLabel,
                { dialog, _ -> onRenewConfirmClick(subscription, this@UserProfileV2MySubscriptionTabFragment, dialog, 0) },
                { dialog, _ -> onRenewDismissClick(dialog, 0) },
                false, user?.organizationId ?: 0,
            )
        }

        override fun onCancelRequested(subscription: UserSubscriptionItem) {
            // The cancel text is filled with the subscription name and expiry date; a missing date
            // becomes an empty string.
            val confirmationMessage = String.format(
                mAreYouSureYouWantToCancelDescription,
                 subscription.subscriptionName, subscription.expiryDate ?: ""
            )

            DialogBuilderUtil.showAlertDialog(
                context,
                mAreYouSureYouWantToCancelLabel,
                confirmationMessage,
                mYesImSureLabel,
                mCancelLabel,
                { dialog, _ -> onCancelConfirmClick(subscription, this@UserProfileV2MySubscriptionTabFragment,dialog, 0) },
                { dialog, _ -> onCancelDismissClick(dialog, 0) },
                false, user?.organizationId ?: 0
            )
        }

        // Only writes the subscription name to the log at error level; nothing is shown to the
        // user.
        override fun onItemDetailsRequested(subscription: UserSubscriptionItem) {
            Timber.e(subscription.subscriptionName)
        }

        override fun onEditPaymentUrlClicked(url: String) {
            // The same URL is passed for both of the first two string arguments.
            BrowserNavigator.openBrowserWithOptions(context, url, url, false, user?.organizationId ?: 0, false)
        }
        
        override fun onChannelIdClicked(id: Int) {
            // Opens the channel with the fixed source tag "current_user_profile_screen" and no
            // second argument.
            CardNavigator.openChannel(
                context,
                null, id,
                "current_user_profile_screen", null, user
            )
        }
    }

    /**
     * The lambda passes this same fragment as the fragment argument, and the which argument is
     * ignored. A null SKU sends no request, but the dialog still closes.
     */
    private fun onRenewConfirmClick(
        subscription: UserSubscriptionItem,
        fragment: UserProfileV2MySubscriptionTabFragment,
        dialog: DialogInterface,
        which: Int
    ) {
        subscription.subscriptionSku?.let { fragment.renewSubscription(it) }
        dialog.dismiss()
    }

    private fun onRenewDismissClick(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }

    /**
     * Mirrors onRenewConfirmClick but sends a cancellation. A null SKU also skips the request and
     * still closes the dialog.
     */
    private fun onCancelConfirmClick(
        subscription: UserSubscriptionItem,
        fragment: UserProfileV2MySubscriptionTabFragment,
        dialog: DialogInterface,
        which: Int
    ) {
        subscription.subscriptionSku?.let { fragment.cancelSubscription(it) }
        dialog.dismiss()
    }

    private fun onCancelDismissClick(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }

    /**
     * If the presenter has not been injected yet, the request is dropped without any feedback.
     */
    private fun renewSubscription(subscriptionSku: String) {
        if (this::mUserProfileV2MySubscriptionTabPresenter.isInitialized) {
            mUserProfileV2MySubscriptionTabPresenter.renewSubscription(subscriptionSku)
        }
    }

    private fun cancelSubscription(subscriptionSku: String) {
        if (this::mUserProfileV2MySubscriptionTabPresenter.isInitialized) {
            mUserProfileV2MySubscriptionTabPresenter.cancelSubscription(subscriptionSku)
        }
    }

    /**
     * Called after a successful renewal. It builds the message from the name and next billing
     * date, tints the check icon, shows a snackbar, then updates the matching row in the adapter.
     */
    override fun showSubscriptionItem(subscription: UserSubscriptionItem?) {
        val snackbarMessage = String.format(
            mRenewedConfirmedDescriptionLabel, subscription?.subscriptionName,
            subscription?.nextBillingDate ?: ""
        )
        mIcCheckCircle = DrawableUtil.getTintedDrawable(context, R.drawable.ic_check_circle, primaryColor)
        SnackBarUtil.showSubscriptionSnackbar(
            mCoordinatorLayout,
            context,
            mRenewalConfirmedLabel, snackbarMessage, mIcCheckCircle
        )
        subscriptionAdapter?.updateSubscription(subscription)
    }


    /**
     * Used by setupView and by retryLoad. Nothing happens before injection.
     */
    private fun loadSubscriptions() {
        if (this::mUserProfileV2MySubscriptionTabPresenter.isInitialized) {
            mUserProfileV2MySubscriptionTabPresenter.fetchSubscriptionHistory()
        }
    }

    /**
     * A null list or a null subscriptions field leaves the adapter's current items in place. The
     * view state is then recomputed from whatever the adapter holds.
     */
    override fun showSubscriptionHistory(subscriptionUserHistoryList: SubscriptionUserHistoryList?) {
        subscriptionUserHistoryList?.subscriptions?.let { subscriptions ->
            subscriptionAdapter?.replaceItems(subscriptions)
        }
        updateEmptyState()
    }

    /**
     * The view state is recomputed from the items already loaded, so earlier results stay visible
     * if a refresh fails.
     */
    override fun showHistoryError(errorMessage: String?) {
        updateEmptyState()
        showMessage(errorMessage)
    }

    override fun showPlanError(message: String?) {
        showMessage(message)
    }

    override fun showUpdateError(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * newInstance is treated as possibly null, so show runs only when a dialog was created. It is
     * tagged with its own tag in the child fragment manager.
     */
    private fun showPlanBottomSheet(subscription: UserSubscriptionItem) {
        if (context != null) {
            val subscriptionPlansBottomSheetDialog = SubscriptionPlansBottomSheetDialog.newInstance(subscription)
            subscriptionPlansBottomSheetDialog?.listener = subscriptionPlansListener
            subscriptionPlansBottomSheetDialog?.show(childFragmentManager, subscriptionPlansBottomSheetDialog.tag)
        }
    }

    /**
     * The getters return the fragment's current user and organization each time the dialog reads
     * them, rather than copies taken at creation.
     */
    private val subscriptionPlansListener = object : SubscriptionPlansBottomSheetDialog.SubscriptionPlansBottomSheetDialogListener {
            override fun onCheckout(url: String) {
                BrowserNavigator.openBrowserWithOptions(context, url, null, false, user?.organizationId ?: 0, false)
            }

            override val user: User? get() = this@UserProfileV2MySubscriptionTabFragment.user

            override val organization: Organization? get() = this@UserProfileV2MySubscriptionTabFragment.organization

            override fun onChannelClick(id: Int) {
                CardNavigator.openChannel(
                    context,
                    null, id,
                    "current_user_profile_screen", null, user
                )
            }

            override fun onClickItem() {
            }

            override fun onDismiss() {
            }
    }

    /**
     * Called after a successful cancellation. It does the same as showSubscriptionItem but uses
     * the cancellation label and text, and also fills in the next billing date.
     */
    override fun showUpdatedSubscription(updatedSubscription: UserSubscriptionItem?) {
        val snackbarMessage = String.format(
            mCancellationConfirmedDescriptionLabel, updatedSubscription?.subscriptionName,
            updatedSubscription?.nextBillingDate ?: ""
        )
        mIcCheckCircle =
            DrawableUtil.getTintedDrawable(context, R.drawable.ic_check_circle, primaryColor)
        SnackBarUtil.showSubscriptionSnackbar(mCoordinatorLayout, context, mCancellationConfirmedLabel, snackbarMessage, mIcCheckCircle)
        subscriptionAdapter?.updateSubscription(updatedSubscription)
    }

    /**
     * With no connection, no fetch is made and only the no-internet snackbar is shown.
     */
    fun retryLoad() {
        if (SystemUtil.hasInternetConnection(context)) {
            loadSubscriptions()
        } else {
            showNoInternetSnackBar()
        }
    }

    /**
     * Sets both texts and shows all four empty-view parts while hiding the list.
     * showSubscriptionList does the exact reverse.
     */
    override fun showEmptyState() {
        mEmptyViewMessageTitle.text = mYouHaveNoSubscriptionsYetLabel
        mEmptyViewMessageSubTitle.text = mExploreOurOptionsToSubscribeAndAccessExclusiveContentLabel

        mEmptyViewMessageTitle.showView()
        mEmptyViewMessageSubTitle.showView()
        mEmptyResultContainer.showView()
        mEmptyResultIcon.showView()
        mSubscriptionRV.hideView()
    }

    private fun showSubscriptionList() {
        mEmptyViewMessageSubTitle.hideView()
        mEmptyViewMessageTitle.hideView()
        mEmptyResultIcon.hideView()
        mEmptyResultContainer.hideView()
        mSubscriptionRV.showView()
    }

    /**
     * A null adapter or a null item list counts as empty, just like an empty list.
     */
    private fun updateEmptyState() {
        subscriptionAdapter?.subscriptionItems?.let {
            if (it.isEmpty())
                showEmptyState()
            else
                showSubscriptionList()
        }?: run { showEmptyState() }
    }

    fun showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(
            mCoordinatorLayout,
            context, user?.organizationId ?: 0
        )
    }

    /**
     * EventBus 2 finds handlers by the onEvent name prefix and refuses to register an object that
     * has none. This empty handler lets registration in onStart succeed, and posted
     * SkillsPassportEvents are received and ignored.
     */
    fun onEventMainThread(event: SkillsPassportEvent?) {}

    companion object {
        /**
         * profileUser set here is overwritten in onCreate whenever isCurrentUserScreen turns out
         * false.
         */
        @JvmStatic
        fun newInstance(user: User?): UserProfileV2MySubscriptionTabFragment {
            val fragment = UserProfileV2MySubscriptionTabFragment()
            fragment.profileUser = user
            return fragment
        }
    }


}
