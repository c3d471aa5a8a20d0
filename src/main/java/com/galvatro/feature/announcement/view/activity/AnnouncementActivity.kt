/*
 * Screen that hosts AnnouncementFragment and gives it the signed-in user, the organization and a
 * Dagger component. onCreate binds views, builds the component, injects the session manager and
 * then loads the user. When that succeeds, the toolbar is set up and the user's organization is
 * fetched. The fragment is added only after that organization lookup finishes, whether it succeeds
 * or fails. So getUser is already set when the fragment exists, while getOrganization may still
 * return null.
 */
package com.galvatro.feature.announcement.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.announcement.di.components.AnnouncementComponent
import com.galvatro.feature.announcement.di.components.DaggerAnnouncementComponent
import com.galvatro.feature.announcement.view.fragment.AnnouncementFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class AnnouncementActivity : BaseActivity(), HasComponent<AnnouncementComponent>, AnnouncementFragment.AnnouncementListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.announcement_label)
    lateinit var mAnnouncementLabel: String

    /**
     * Built in initInjector during onCreate and returned by getComponent. It is null before that.
     */
    private var announcementComponent: AnnouncementComponent? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Holds this activity for ActionBarUtil and is set in onCreate before loadUser runs.
     */
    private var context: Context? = null

    private var unbinder: Unbinder? = null
    /**
     * Passed to ActionBarUtil as the toolbar's screen type. It comes from the screen_type extra,
     * or from the announcement label when that extra is absent.
     */
    private var screenType: String? = null

    companion object {
        /**
         * The intent carries no extras, so screenType falls back to the announcement label.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, AnnouncementActivity::class.java)
        }
    }

    private fun loadUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@AnnouncementActivity.user = user
                // The organization id falls back to 0 when the user's organizationId is null.
                ActionBarUtil.setupToolbar(context, mToolbar, screenType, true, true, null, this@AnnouncementActivity.user?.organizationId?: 0)
                fetchOrganization(user)
            }

            override fun onError(error: Throwable) {
                // On failure no fragment is ever added, because fetchOrganization is reached only
                // from onSuccess.
                if(EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
            }

        })
    }

    private fun addAnnouncementFragment() {
        addFragment(R.id.fragment_common_container, AnnouncementFragment.newInstance())
    }

    private fun fetchOrganization(user: User?) {
        // With a null user nothing is fetched and the fragment is never added.
        if (user !== null) {

            mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@AnnouncementActivity.organization = organization
                    addAnnouncementFragment()
                }

                override fun onError(e: Throwable) {
                    // The fragment is added even on failure, so getOrganization keeps returning
                    // null for it.
                    addAnnouncementFragment()
                    if(EdDataConstant.enableFlag) Timber.e("Get Logged getOrganization onError ==>> %s", e.message)
                }

            }, user.organizationId)
        }
    }

    private fun initInjector() {
        announcementComponent = DaggerAnnouncementComponent
                .builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    override fun getComponent(): AnnouncementComponent? {
        return announcementComponent
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common)
        // Binding comes after setContentView so the toolbar view exists, and before loadUser,
        // whose callback uses mToolbar.
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type") ?: mAnnouncementLabel

        initInjector()
        // The session manager that loadUser asks is one of BaseActivity's injected members.
        applicationComponent.inject(this)
        loadUser()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            // Uses the same exit animation as onBackPressed, so both ways out look alike.
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
