/*
 * Hosts the ledger detail screen. onCreate reads the ledger and screen type from the launching
 * intent, builds the LearnerLedgerComponent and starts two session lookups in a chain: first the
 * user, then the organization keyed by that user's organization id. Every outcome of that chain
 * ends in addLedgerDetailFragment, so the fragment is added only after loggedInUser and
 * loggedInOrganization hold whatever the lookups produced. The fragment can read those values and
 * the session service back through the LearnerLedgerListener members. Back, the toolbar home item
 * and the listener's closeActivity all leave through the same finish-and-animate path.
 */
package com.galvatro.feature.learnerLedger.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.learnerLedger.di.components.DaggerLearnerLedgerComponent
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.view.fragment.LedgerDetailFragment
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Ledger detail screen: shows one ledger entry ("ledger" extra) in [LedgerDetailFragment].
 * Provides LearnerLedgerComponent to the fragment, like [LearnerLedgerActivity].
 */
class LedgerDetailActivity : BaseActivity(), HasComponent<LearnerLedgerComponent>,
    LedgerDetailFragment.LearnerLedgerListener {

    companion object {
        /**
         * The returned intent carries no extras. If the caller does not put a "ledger" extra,
         * ledger stays null and addLedgerDetailFragment adds nothing.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, LedgerDetailActivity::class.java)
        }
    }

    /**
     * Built in onCreate and returned by getComponent; it is null before onCreate runs.
     */
    private var learnerLedgerComponent: LearnerLedgerComponent? = null
    /**
     * Set by the user lookup. It stays null if that lookup fails or returns null, and the
     * organization lookup then asks for id 0.
     */
    private var loggedInUser: User? = null
    private var loggedInOrganization: Organization? = null
    private var ledger: Ledger? = null
    private var screenType: String? = null
    private var unbinder: Unbinder? = null

    @BindDrawable(R.drawable.ic_black_arrow)
    lateinit var mDrawableBack: Drawable

    @BindString(R.string.my_ledger)
    lateinit var mMyLedgerScreenTitle: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindView(R.id.toolbar_otherDetailActivity)
    lateinit var mToolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_other_details)
        unbinder = ButterKnife.bind(this)
        // A missing extra gives null. An extra of another Serializable type throws
        // ClassCastException at this cast.
        ledger = intent.getSerializableExtra("ledger") as Ledger?
        screenType = intent.getStringExtra("screen_type")

        // Built before loadUser starts, so the component already exists when the fragment is added
        // from a lookup callback and asks for it through getComponent.
        learnerLedgerComponent = DaggerLearnerLedgerComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()

        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    /**
     * The user and organization are loaded before the fragment is added, as the fragment reads
     * them from this listener when it is created.
     */
    private fun loadUser() {
        // If mSessionManagerService is null, neither callback runs and the fragment is never
        // added.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                loggedInUser = user
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                // Only the log line depends on EdDataConstant.enableFlag; the message and the
                // fragment follow either way.
                if (EdDataConstant.enableFlag)
                    Timber.e("Unable to get user from session manager %s", error.message)
                showMessage(mStringSomethingWentWrong)
                // The fragment is still added after a failed user lookup. User and organization
                // are both null then, and this path never sets up the toolbar.
                addLedgerDetailFragment()
            }
        })
    }

    private fun loadOrganization() {
        // Keyed by loggedInUser's organizationId, falling back to 0 when there is no user or no
        // id.
        mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                loggedInOrganization = organization
                // The toolbar gets the loaded organization's id, or 0 when the lookup returned
                // null.
                ActionBarUtil.setupToolbar(
                    this@LedgerDetailActivity, mToolbar,
                    mMyLedgerScreenTitle, true, true, null, organization?.id ?: 0)
                addLedgerDetailFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)
                // On failure the toolbar falls back to the same organization id the lookup was
                // asked for.
                ActionBarUtil.setupToolbar(
                    this@LedgerDetailActivity, mToolbar,
                    mMyLedgerScreenTitle, true, true, null, loggedInUser?.organizationId ?: 0)
                addLedgerDetailFragment()
            }
        }, loggedInUser?.organizationId ?: 0)
    }

    private fun addLedgerDetailFragment() {
        // A null ledger adds nothing and leaves the fragment container empty.
        ledger?.let {
            addFragment(R.id.fl_otherDetailActivity_fragmentContainer, LedgerDetailFragment.newInstance(it))
        }
    }

    /**
     * Both getters return whatever the lookups stored, so each is null until its lookup has
     * succeeded with a value.
     */
    override val user: User?
        get() = loggedInUser

    override val organization: Organization?
        get() = loggedInOrganization

    // Returns the "screen_type" intent extra, as LearnerLedgerActivity does.
    override val authToken: String?
        get() = screenType

    override val sessionManagerService: SessionManagerService?
        get() = mSessionManagerService

    override fun openRegistration() {
        OnBoardingNavigator.openFspDeclaration(this, false, "from_profile")
    }

    /**
     * Back, the home item and the listener all use this method, so each of these exits plays the
     * same slide-out animation.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getComponent(): LearnerLedgerComponent? {
        return learnerLedgerComponent
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) item closes the screen the same way as back; any other item goes to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            closeActivity()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
