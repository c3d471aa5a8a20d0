/*
 * Hosts the learner ledger screen. onCreate binds views, reads the screen type extra, builds the
 * Dagger component and then fetches the user, and the fragment is added only after those
 * asynchronous session lookups finish. A successful user lookup leads to an organization lookup,
 * and its result, or the user's own organization id on failure, sets up the toolbar before the
 * fragment is added. A failed user lookup adds the fragment with no toolbar setup. The fragments
 * read user, organization, screen type, session manager and component back through the listener
 * getters, and every exit goes through closeActivity.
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
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.learnerLedger.di.components.DaggerLearnerLedgerComponent
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.view.fragment.LearnerLedgerFragment
import com.galvatro.feature.learnerLedger.view.fragment.LedgerGIPFragment
import com.galvatro.feature.learnerLedger.view.fragment.MyLedgerActivitiesFragment
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Learner Ledger screen.
 * This is also implementing HasComponent to provide LearnerLedgerComponent to inject dependencies in fragments.
 */
class LearnerLedgerActivity: BaseActivity(), HasComponent<LearnerLedgerComponent>, LearnerLedgerFragment.LearnerLedgerListener
			, LedgerGIPFragment.LearnerLedgerGipListener, MyLedgerActivitiesFragment.LearnerLedgerListener {

	companion object {
		@JvmStatic
		fun createIntent(context: Context?): Intent {
			return Intent(context, LearnerLedgerActivity::class.java)
		}
	}

	// This and onRetry open the same declaration screen with the same arguments.
	override fun onRedirectClicked() {
		OnBoardingNavigator.openFspDeclaration(context, false, "from_profile")
	}

	override fun onRetry() {
		OnBoardingNavigator.openFspDeclaration(context, false, "from_profile")
	}

	//Injection START
	private var learnerLedgerComponent: LearnerLedgerComponent? = null

	// Input for the user and organization
	private var user: User? = null
	private var organization: Organization? = null
	// Set to this in onCreate and passed to the navigator and to the toolbar setup.
	private var context: Context? = null
	private var unbinder: Unbinder? = null
	private var screenType: String? = null

	// Fragments
	private lateinit var mLearnerLedgerFragment: LearnerLedgerFragment

	/************************************/
	/** BIND VIEWS START                */
	/**********************************/


	/**
	 * [BindDrawable] back drawable
	 */
	@BindDrawable(R.drawable.ic_black_arrow)
	lateinit var mDrawableBack: Drawable

	/**
	 * [BindString] String to display activity title
	 */
	@BindString(R.string.my_ledger_label)
	lateinit var mMyLedgerScreenTitle: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

	/**
	 * [BindView] bind tool bar
	 */
	@BindView(R.id.toolbar_otherDetailActivity)
	lateinit var mToolbar: Toolbar

	/************************************/
	/** BIND VIEWS END                 */
	/**********************************/

	/************************************/
	/** View Lifecycle START     */
	/**********************************/
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_onboarding_other_details)
		// Must run before any bound field is read; mToolbar and the title string are used later in
		// setupActionBar.
		unbinder = ButterKnife.bind(this)
		context = this
		// This value is what getScreenType returns.
		screenType = intent.getStringExtra("screen_type")

		// Initialise Component
		initComponent()

		// Load the user and organization
		loadUser()
	}

	override fun onDestroy() {
		super.onDestroy()

		unbinder?.unbind()
	}
	/************************************/
	/** View Lifecycle END     */
	/**********************************/

	private fun addLearnerLedgerFragment() {
		// Puts a fresh fragment into the lateinit field on every call; the lookup paths below call
		// this at most once per onCreate.
		mLearnerLedgerFragment = LearnerLedgerFragment.newInstance()
		addFragment(R.id.fl_otherDetailActivity_fragmentContainer, mLearnerLedgerFragment)
	}

	/**
	 * Fetches the logged in user. On success the [user] is stored and the action bar is set up,
	 * otherwise the learner ledger fragment is added.
	 */
	private fun loadUser() {
		mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
			override fun onSuccess(user: User) {
				this@LearnerLedgerActivity.user = user

				setupActionBar()
			}

			override fun onError(error: Throwable) {
				if(EdDataConstant.enableFlag)
					Timber.e("Unable to get user from session manager %s", error.message)
				addLearnerLedgerFragment()
			}
		})
	}
	// If mSessionManagerService or user is null, nothing happens here, so the toolbar is not set
	// up and no fragment is added.
	private fun setupActionBar() {
		val sessionManagerService = mSessionManagerService
		if (sessionManagerService != null && user != null) {
			sessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
				override fun onSuccess(organization: Organization) {
					this@LearnerLedgerActivity.organization = organization

					// Setup the action bar colors and other properties
					ActionBarUtil.setupToolbar(
							context, mToolbar,
							mMyLedgerScreenTitle, true, true, null, this@LearnerLedgerActivity.organization?.id ?: 0)
					addLearnerLedgerFragment()
				}

				override fun onError(error: Throwable) {
					if(EdDataConstant.enableFlag)
						Timber.e("Unable to get LoggedInUser Organization session manager %s", error.message)

					// Setup the action bar colors and other properties
					ActionBarUtil.setupToolbar(
							context, mToolbar,
							mMyLedgerScreenTitle, true, true, null, user?.organizationId ?: 0)
					addLearnerLedgerFragment()
				}
			}, user?.organizationId ?: 0)
		}
	}

	private fun initComponent() {
		learnerLedgerComponent = DaggerLearnerLedgerComponent.builder()
				.applicationComponent(getApplicationComponent())
				.activityModule(getActivityModule())
				.build()
	}

	// These getters serve the fragments through the listener interfaces and may return null until
	// the session lookups finish.
	override fun getUser(): User? {
        return this.user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    // overridePendingTransition follows finish so that the exit uses the stay-still and out
    // animations.
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getScreenType(): String? {
        return screenType
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getComponent(): LearnerLedgerComponent? {
        return learnerLedgerComponent
    }

    // Routes back presses through closeActivity so they get the same exit animation.
    override fun onBackPressed() {
        closeActivity()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the screen the same way; all other items go to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            closeActivity()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
