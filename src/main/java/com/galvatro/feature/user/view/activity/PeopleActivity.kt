/*
 * Shows the people list for whoever the launching intent names, after first fetching the signed-in
 * user and that user's organization from the session. onCreate binds the toolbar, builds the
 * UserComponent that the fragment later injects itself from, and then starts the chain. The chain
 * runs loadUser, then loadOrganization with the user's organizationId, then showPeople, which puts
 * a PeopleFragment into the container. The fragment reads the user and organization back through
 * PeopleFragmentListener, so both are stored before showPeople runs. A failed lookup still leads
 * to showPeople, with less data.
 */
package com.galvatro.feature.user.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.user.di.components.DaggerUserComponent
import com.galvatro.feature.user.di.components.UserComponent
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.user.view.fragment.PeopleFragment
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Hosts the people list (a user's or a channel's followers). The signed-in user and organization
 * are loaded first; the intent says whose list it is.
 */
class PeopleActivity : BaseActivity(), HasComponent<UserComponent>, PeopleFragment.PeopleFragmentListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras. Callers add people_screen_type, userId and channel_id,
            // which showPeople reads with null, 0 and 0 as defaults.
            return Intent(context, PeopleActivity::class.java)
        }
    }

    @BindView(R.id.toolbar_people) lateinit var mToolbar: Toolbar

    private var component: UserComponent? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_people)
        unbinder = ButterKnife.bind(this)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mToolbar.setNavigationOnClickListener { onBackPressed() }
        // The component is built before loadUser, so it exists by the time the fragment asks for
        // it through getComponent.
        component = DaggerUserComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .userModule(UserModule())
            .build()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun getComponent(): UserComponent? {
        return component
    }

    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                // The user is stored before loadOrganization, so getCurrentUser already answers
                // when the fragment is created.
                this@PeopleActivity.user = user
                user?.let { loadOrganization(it) }
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                // The list still shows, but getCurrentUser returns null, so the fragment has only
                // the intent's ids to work from.
                showPeople()
            }
        })
    }

    private fun loadOrganization(user: User) {
        mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                this@PeopleActivity.organization = organization
                showPeople()
            }

            override fun onError(error: Throwable) {
                // The organization stays null here, and the list shows without it.
                showPeople()
            }
        }, user.organizationId)
    }

    private fun showPeople() {
        // These keys must match the ones the caller put on the intent. With both ids at 0, the
        // fragment falls back on the signed-in user's id.
        val fragment = PeopleFragment.newInstance(
            intent.getStringExtra("people_screen_type"),
            intent.getIntExtra("userId", 0),
            intent.getIntExtra("channel_id", 0)
        )
        replaceFragment(R.id.fl_people_container, fragment)
    }

    /**
     * PeopleFragment reads this in its onCreate, which runs only after this value is set.
     */
    override fun getCurrentUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is set after super, so it applies to the finish that the back press
        // triggers.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }
}
