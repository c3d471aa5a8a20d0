/*
 * Hosts the share, post-to-channel and assign screens for one card, choosing titles and the done
 * action from the screen_type passed in the card_bundle extra. Loading is a chain of asynchronous
 * session-manager lookups started in onCreate: the user, then the user's organization when a user
 * arrives, then the card. Only a successful card lookup adds ShareAssignCardFragment. The fragment
 * reads the loaded user, organization, card and session manager back through the listener
 * overrides, and turns the done button on or off through setSubmitEnabled. Tapping done forwards
 * to the fragment's share or assign call, or shows its snackbar when offline.
 */
package com.galvatro.feature.shareassign.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.shareassign.di.component.DaggerShareAssignComponent
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField

import rx.SingleSubscriber

import timber.log.Timber

class ShareAssignCardActivity : BaseActivity(),
        HasComponent<ShareAssignComponent>, ShareAssignCardFragment.ShareCardFragmentListener {

    /**
     * Set to this activity in onCreate and used as the Context for connectivity checks and toolbar
     * styling.
     */
    private var context: Context? = null
    @BindView(R.id.toolbar) internal lateinit var mToolbar: Toolbar
    @BindView(R.id.button_cancel) internal lateinit var mTvCancelButton: AppCompatTextView
    @BindView(R.id.button_next) internal lateinit var mTvNextButton: AppCompatTextView
    @BindView(R.id.assignment_title) internal lateinit var mTvAssignmentTitle: AppCompatTextView
    @BindView(R.id.button_done) internal lateinit var mTvDoneButton: AppCompatTextView

    @BindString(R.string.cancel) internal lateinit var mCancelText: String
    @BindString(R.string.assign_this_title) internal lateinit var mDoneAssignText: String
    @BindString(R.string.home_actionbar_title_share) internal lateinit var mDoneShareText: String
    @BindString(R.string.assign_to_me_title) internal lateinit var mAssignToMeText: String
    @BindString(R.string.create_forum_post_post) internal lateinit var mPostButtonStr: String

    /**
     * Grey text color given to the done label while submission is disabled.
     */
    @BindColor(R.color.storm_grey_disable_state_color) @JvmField internal var mDisableColor: Int = 0
    @BindString(R.string.assign_to_text) internal lateinit var mAssignCardTitle: String
    @BindString(R.string.bottom_sheet_post_to_channel) internal lateinit var mPostToChannel: String
    @BindString(R.string.share_with_static_text) internal lateinit var mShareCardTitle: String
    /**
     * cardId and screenType come from the card_bundle extra and stay null when that extra is
     * absent.
     */
    private var cardId: String? = null
    private var card: Card? = null
    private var screenType: String? = null
    private var unbinder: Unbinder? = null
    /**
     * Stays null until the card lookup succeeds, so every call through it is guarded with ?. and
     * does nothing before then.
     */
    private var shareCardFragment: ShareAssignCardFragment? = null
    /**
     * Filled by the asynchronous lookups; null until they return, and it stays null if its lookup
     * fails.
     */
    private var user: User? = null
    private var organization: Organization? = null

    private var component: ShareAssignComponent? = null

    /**
     * Creates the fragment from the same bundle the activity received and places it in
     * assign_container; it is called only from the card lookup's success path.
     */
    private fun addFragment(b: Bundle?) {
        shareCardFragment = ShareAssignCardFragment.newInstance(b)
        addFragment(R.id.assign_container, shareCardFragment!!)
    }

    /**
     * Builds the feature's Dagger component from the activity module and the application
     * component; getComponent hands out this instance, and it is built in onCreate before the
     * lookups that lead to the fragment.
     */
    private fun initComponent() {
        component = DaggerShareAssignComponent.builder()
                .activityModule(activityModule)
                .applicationComponent(applicationComponent)
                .build()
    }

    @OnClick(R.id.button_cancel) fun clickOnCancelButton() {
        onBackPressed()
    }

    /**
     * Requires a connection, and offline the fragment shows its snackbar instead. Share calls
     * sendShareAction(false), post-to-channel calls sendShareAction(true), and both assign screens
     * submit the assignment; any other screenType, or a null one, does nothing.
     */
    @OnClick(R.id.button_done) fun clickOnDoneButton() {
        if (SystemUtil.hasInternetConnection(context)) {
            if ("share_card_screen".equals(screenType, ignoreCase = true)) {
                shareCardFragment?.sendShareAction(false)
            } else if ("post_to_channel_screen".equals(screenType, ignoreCase = true)) {
                shareCardFragment?.sendShareAction(true)
            } else if ("assign_card_screen".equals(screenType, ignoreCase = true) || "assign_to_me_screen".equals(screenType, ignoreCase = true)) {
                shareCardFragment?.submitAssignCard()
            }
        } else {
            shareCardFragment?.showSnackBar()
        }
    }

    // The done button label depends on the screen type; when disabled it is shown in grey.
    private fun updateDoneButton(enable: Boolean): Unit {
        // The assign text is the fallback, so assign_card_screen and unknown types keep it.
        var doneText = mDoneAssignText

        if ("assign_to_me_screen".equals(screenType, ignoreCase = true)) {
            doneText = mDoneAssignText
        } else if ("share_card_screen".equals(screenType, ignoreCase = true)) {
            doneText = mDoneShareText
        } else if ("post_to_channel_screen".equals(screenType, ignoreCase = true)) {
            doneText = mPostButtonStr
        }
        // An enabled label gets the organization's action bar styling, keyed by organizationId or
        // 0 when no user is loaded. A disabled label keeps its text but turns grey.
        if (enable) {
            ActionBarUtil.setActionBarTextView(context, mTvDoneButton, doneText,
                    if (user != null) user!!.organizationId else 0)
        } else {
            mTvDoneButton.setText(doneText)
            mTvDoneButton.setTextColor(mDisableColor)
        }
    }

    /**
     * Called by the fragment to turn submission on or off; the label is restyled first, then the
     * button's enabled state is set to match.
     */
    override fun setSubmitEnabled(enable: Boolean): Unit {
        updateDoneButton(enable)
        mTvDoneButton.setEnabled(enable)
    }

    /**
     * Runs only after the user lookup succeeds; a failed user lookup skips it.
     */
    private fun updateActionBar() {
        ActionBarUtil.setupToolbar(context, mToolbar, null, false, true, null,
                if (user != null) user!!.organizationId else 0)
        mTvNextButton.setVisibility(View.GONE)
        mTvDoneButton.setVisibility(View.VISIBLE)
        // Only assign_to_me_screen starts enabled. This check is case-sensitive, unlike the other
        // screenType comparisons, and the other screens wait for the fragment's
        // setSubmitEnabled(true).
        mTvDoneButton.setEnabled("assign_to_me_screen" == screenType)
        updateDoneButton("assign_to_me_screen" == screenType)
        ActionBarUtil.setActionBarTextView(context, mTvCancelButton, mCancelText, if (user != null) user!!.organizationId else 0)
        // The title defaults to the assign text, so assign_card_screen and a missing screenType
        // both show it.
        var mTitle = mAssignCardTitle
        if ("assign_to_me_screen".equals(screenType, ignoreCase = true)) {
            mTitle = mAssignToMeText
        } else if ("share_card_screen".equals(screenType, ignoreCase = true)) {
            mTitle = mShareCardTitle
        } else if ("post_to_channel_screen".equals(screenType, ignoreCase = true)) {
            mTitle = mPostToChannel
        }
        ActionBarUtil.setActionBarTextView(context, mTvAssignmentTitle, mTitle, if (user != null) user!!.organizationId else 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        // args may be null; fetchUser is still called, so the chain then runs with a null bundle
        // and a null cardId.
        val args = intent.getBundleExtra("card_bundle")
        if (isNotNull(args)) {
            cardId = args?.getString("cardId")
            screenType = args?.getString("screen_type")
        }
        // Starts the load chain; the fragment is added only at its end.
        fetchUser(args)
    }


    /**
     * Looks the card up by cardId. On success it stores the card and adds the fragment; on failure
     * it only logs, so no fragment is shown.
     */
    private fun fetchCard(bundle: Bundle?) {
        mSessionManagerService.fetchByHandle(object : SingleSubscriber<Card>() {
            override fun onSuccess(value: Card?) {
                card = value
                addFragment(bundle)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("Unable to get card from session manager")
                }
            }
        }, cardId)
    }


    /**
     * On success it stores the user, styles the toolbar and moves on to the organization. On
     * failure it skips both and goes straight to the card lookup.
     */
    private fun fetchUser(bundle: Bundle?) {

        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(value: User?) {
                user = value
                updateActionBar()
                fetchOrganization(bundle)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                fetchCard(bundle)
            }
        })
    }

    private fun fetchOrganization(bundle: Bundle?) {
        // Only a non-null user leads to the organization lookup; without one the card is fetched directly.
        if (user == null) fetchCard(bundle)
        user?.let {
            // The lookup uses the user's organizationId. Success and failure both continue to the
            // card lookup, so organization may stay null.
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(value: Organization?) {
                    organization = value
                    fetchCard(bundle)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager %s", error.message)
                    }
                    fetchCard(bundle)
                }
            }, it.organizationId)
        }

    }

    /**
     * The user, organization and card getters back the fragment listener, and each returns null
     * until its lookup has stored a value.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService {
        return mSessionManagerService
    }

    /**
     * Releases the ButterKnife bindings after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun getCard(): Card? {
        return card
    }

    override fun getComponent(): ShareAssignComponent? {
        return component
    }

    companion object {
        /**
         * Builds a bare intent. The caller must add the card_bundle extra with cardId and
         * screen_type, or the screen loads with neither.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, ShareAssignCardActivity::class.java)
        }
    }
}
