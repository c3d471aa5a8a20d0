/*
 * Hosts the add-skill screen: it reads a preselected topic list and a source screen from the
 * launching intent, builds the feature's Dagger component, then loads the session user, then that
 * user's organization, and only then adds AddSkillFragment. The fragment pulls the topics, source
 * screen, user, organization and session manager back through the listener methods. When the
 * fragment reports its selection, the activity returns it to the caller under "add_skill_data"
 * with result code 120. Both load subscribers are kept so that onDestroy can cancel a load that is
 * still pending.
 */
package com.galvatro.feature.addSkills.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.addSkills.di.components.AddSkillComponents
import com.galvatro.feature.addSkills.di.components.DaggerAddSkillComponents
import com.galvatro.feature.addSkills.view.fragment.AddSkillFragment
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class AddSkillActivity : BaseActivity(), HasComponent<AddSkillComponents>, AddSkillFragment.AddSkillFragmentListener {
    override fun getOrganization(): Organization? = organization

    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    override fun getUser(): User? = user

    /**
     * Preselected topics from the intent, handed to the fragment by getSelectedSkills; stays null
     * when the extra is absent.
     */
    private var topics: ArrayList<Topic>? = null
    private var skillComponents: AddSkillComponents? = null
    private var fragment: AddSkillFragment? = null
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sourceScreen: String? = null
    private var userSubscriber: SingleSubscriber<User>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AddSkillActivity::class.java)
        }
    }

    /**
     * The extra is read as TaxonomyTopics and its addSkillList is cast to ArrayList<Topic>, while
     * onSkillsSelected puts a plain ArrayList under the same key for the result.
     */
    private fun readIntentExtras() {
        if (intent.extras?.getSerializable("add_skill_data").isNotNull()) {
            val taxonomyTopics = intent.extras?.getSerializable("add_skill_data") as TaxonomyTopics?
            topics = taxonomyTopics?.addSkillList as ArrayList<Topic>?
        }
        sourceScreen = intent.getStringExtra("screen_type")
    }

    /**
     * First step of the load chain: a successful load stores the user and moves on to the
     * organization. A failed load is only logged, so the organization is never fetched and the
     * fragment is never added.
     */
    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@AddSkillActivity.user = user
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                Timber.e("User Error: %s", error.message)
            }
        }.also { userSubscriber = it })
    }

    /**
     * Fetches by the user's organizationId, or 0 when the user has none. The fragment is added on
     * both success and error, so it may see a null organization.
     */
    private fun loadOrganization() {
        mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                this@AddSkillActivity.organization = organization
                showFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get LoggedInUser Organization from session manager %s", error.message)
                }
                showFragment()
            }
        }.also { organizationSubscriber = it }, user?.organizationId ?: 0)
    }

    /**
     * Called once per successful user load, from whichever organization callback fires.
     */
    private fun showFragment() {
        fragment = AddSkillFragment.newInstance()
        fragment?.let { addFragment(R.id.fm_fsp_Container, it) }
    }

    /**
     * onCreate runs this before loadUser, which uses mSessionManagerService right away; the built
     * component is what getComponent returns to the fragment.
     */
    private fun injectDependencies() {
        skillComponents = DaggerAddSkillComponents.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(ActivityModule(this))
                .build()
        getApplicationComponent().inject(this)
    }

    override fun getSelectedSkills(): ArrayList<Topic>? {
        return topics
    }

    /**
     * Returns the chosen list under "add_skill_data" with result code 120, which the caller must
     * check for, then finishes.
     */
    override fun onSkillsSelected(selectedSkillList: ArrayList<Topic>?) {
        val i = Intent()
        val bundle = Bundle()
        bundle.putSerializable("add_skill_data", selectedSkillList)
        i.putExtras(bundle)
        setResult(120, i)
        finish()
    }

    /**
     * Finishes without setting a result and plays the slide-out animation; back presses also end
     * up here.
     */
    override fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getSourceScreen(): String? {
        return sourceScreen
    }

    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * readIntentExtras runs before the fragment exists, so getSelectedSkills and getSourceScreen
     * already have their values when it asks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        ButterKnife.bind(this)
        context = this
        readIntentExtras()
        injectDependencies()
        loadUser()
    }

    /**
     * Cancels pending loads before teardown so that a late callback does not try to add a fragment
     * to a destroyed activity.
     */
    override fun onDestroy() {
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        super.onDestroy()
    }

    override fun getComponent(): AddSkillComponents? {
        return skillComponents
    }
}
