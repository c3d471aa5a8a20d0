/*
 * Shows the paywall message and lets the user recheck the subscription or log out. Lifecycle order
 * matters here. onCreate takes the host as PayWallListener. onCreateView copies the user and
 * organization from it and fills the text. onActivityCreated injects the presenter and registers
 * this view. The check button asks the presenter to load the current user. onSuccessUserDetails
 * then copies the annual-subscription flag onto the held user and re-evaluates the paywall. If the
 * paywall still applies it shows a dialog, otherwise it asks the host to go home. onDestroyView
 * cancels the pending load before unbinding.
 */
package com.galvatro.feature.payment.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.payment.components.PayWallComponent
import com.galvatro.feature.payment.presenter.PayWallPresenter
import com.galvatro.feature.payment.view.PayWallView
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import timber.log.Timber
import javax.inject.Inject

class PayWallFragment : LoadDataFragment(), PayWallView {

    @BindString(R.string.ok)
    lateinit var mOKText: String

    @BindString(R.string.paywall_dialog_message)
    lateinit var mPayWallDialogMessage: String

    @BindString(R.string.paywall_dialog_title)
    lateinit var mPayWallDialogTitle: String

    @BindString(R.string.paywall_subscription_text)
    lateinit var mPayWallSubscriptionText: String

    /**
     * Set to the host activity in onCreate. Used for the utility calls and the dialog.
     */
    private var context: Context? = null

    private var user: User? = null

    private var organization: Organization? = null

    private var listener: PayWallListener? = null

    @BindView(R.id.subscription_detail_label)
    lateinit var mSubscriptionMessageTextView: AppCompatTextView

    @BindView(R.id.logout_button)
    lateinit var mLogoutButton: AppCompatButton

    private var unbinder: Unbinder? = null

    @Inject
    lateinit var mPayWallPresenter: PayWallPresenter

    /**
     * Parsed from the organization's primary color string, using organization id 0 when there is
     * no user.
     */
    private var themeColor: Int = 0

    /**
     * Runs in onActivityCreated, after the host has built its component. setView comes after
     * injection, so the presenter exists before it gets a view.
     */
    private fun initInjection() {
        getComponent(PayWallComponent::class.java).inject(this)
        mPayWallPresenter.setView(this)
    }

    private fun updateHomePageText() {
        // The subscription string is a format pattern filled with the organization home page. With
        // no user, the layout's own text stays.
        user?.let { mSubscriptionMessageTextView.text = String.format(mPayWallSubscriptionText, it.organizationHomePage) }
    }

    /**
     * Does nothing unless both the held user and the loaded user are non-null. Only
     * orgAnnualSubscriptionPaid is copied from the fresh user; the other held fields stay as they
     * were. If isMemberPayWallEnabled is still true, a non-cancelable OK dialog is shown,
     * otherwise the host navigates home.
     */
    override fun onSuccessUserDetails(user: User?) {
        try {
            if (isNotNull(this.user) && isNotNull(user)) {
                this.user?.let { it.orgAnnualSubscriptionPaid = user!!.orgAnnualSubscriptionPaid }
                val accessible = OrganizationUtil.isMemberPayWallEnabled(context, organization, this.user)
                if (accessible) {
                    this.user?.let { DialogBuilderUtil.showAlertDialog(context, mPayWallDialogTitle, mPayWallDialogMessage, mOKText, null, null, null, false, it.organizationId) }
                } else {
                    listener?.navigateHome()
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onSuccessUserDetails ==>> %s ", exception.message)
            }
        }
    }

    override fun hideErrorState() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initInjection()
    }

    @OnClick(R.id.check_subscription_button)
    fun onClickCheckSubscriptionButton() {
        // Starts a fresh user load. onSuccessUserDetails is the view callback that handles a
        // loaded user.
        mPayWallPresenter.loadCurrentUser()
    }

    @OnClick(R.id.logout_button)
    fun onClickLogoutButton() {
        // Uses id 0 when no user was received from the host.
        PresentationUtility.toggleFeatureInSettingsUponLogout(context, if (user != null) user!!.id else 0)
        val event: SessionExpiredEvent = SessionExpiredEvent()
        // The event goes to the default EventBus, so subscribers there carry out the logout.
        event.logoutType = 3
        EventBus.getDefault().post(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.context = activity
        // If the host does not implement PayWallListener, the listener stays null. Then the user,
        // the organization and navigateHome all become no-ops.
        if (activity is PayWallListener) {
            listener = activity as PayWallListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.paywall_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Reads whatever the host loaded before it added this fragment. The host adds the fragment
        // only after its lookups finish.
        this.listener?.apply {
            this@PayWallFragment.user = getUser()
            this@PayWallFragment.organization = getOrganization()
        }
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, if (user != null) user!!.organizationId else 0))
        updateHomePageText()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the pending user load before unbinding the views that onSuccessUserDetails may
        // touch.
        mPayWallPresenter.cancelCurrentUser()
        unbinder?.unbind()
    }


    /**
     * The contract the host activity must implement to provide data and home navigation.
     */
    interface PayWallListener {

        fun navigateHome()

        fun getUser(): User?

        fun getOrganization(): Organization?

    }

    companion object {

        fun newInstance(): PayWallFragment {
            val fragment: PayWallFragment = PayWallFragment()
            return fragment
        }
    }
}
