/*
 * Hosts ContentTopicsFragment so the user can pick topics or skills, then returns the picked list
 * to the calling screen. onCreate reads the incoming list and screen type, builds the Dagger
 * component, then starts a chain: loading the user leads to loading the organization, and only
 * after that request ends are the toolbar set up and the fragment added. The fragment reads the
 * initial skills, user and organization through the listener methods. The toolbar add button calls
 * the fragment's submitSelectedSkills, and onSkillsSelected sends the list back under result code
 * 121 and finishes.
 */
package com.galvatro.feature.createChannel.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TaxonomyTopics
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createChannel.di.components.CreateChannelComponent
import com.galvatro.feature.createChannel.di.components.DaggerCreateChannelComponent
import com.galvatro.feature.createChannel.view.fragment.ContentTopicsFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class ContentTopicsActivity :
        BaseActivity(), HasComponent<CreateChannelComponent>, ContentTopicsFragment.AddSkillFragmentListener {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Stays null until resolveDaggerDependency runs in onCreate, so getComponent returns null
     * before then.
     */
    private var component: CreateChannelComponent? = null

    private var contentTopicsFragment: ContentTopicsFragment? = null

    private var unbinder: Unbinder? = null

    /**
     * Holds this activity once onCreate runs, for the toolbar and menu helpers and for the
     * home-button cast.
     */
    private var context: Context? = null
    /**
     * Null until loadUser succeeds; while null, the menu falls back to organization id 0.
     */
    private var user: User? = null

    @BindString(R.string.add_skills)
    lateinit var mAddSkill: String
    @BindString(R.string.topic_label)
    lateinit var mTopic: String
    @BindString(R.string.add)
    lateinit var mAddString: String

    private var organization: Organization? = null

    /**
     * Stays null when the caller passes no "add_skill_data" extra, for example with createIntent,
     * and is handed to the fragment as its initial skills.
     */
    private var selectedTopics: ArrayList<Topic>? = null
    /**
     * "create_channel_screen" selects the topic label as the title; any other value, including
     * null, selects the add-skills title.
     */
    private var screenType: String? = null

    private fun resolveDaggerDependency() {
        // Built synchronously before loadUser, so the component exists by the time either callback
        // adds the fragment.
        component = DaggerCreateChannelComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(ActivityModule(this))
                .build()
    }

    private fun resolveIntentExtras() {
        val bundle = intent.extras

        if (bundle?.getSerializable("add_skill_data").isNotNull()) {
            val allTopics = (bundle?.getSerializable("add_skill_data") as TaxonomyTopics?)
            // addSkillList must be an ArrayList or null, because this cast throws
            // ClassCastException for any other List type.
            selectedTopics = allTopics?.addSkillList as ArrayList<Topic>?
        }
        screenType = intent.getStringExtra("screen_type")
    }

    private fun showContent() {
        contentTopicsFragment = ContentTopicsFragment.newInstance()
        addFragment(R.id.fl_channelDetail_fragmentContainer, contentTopicsFragment)
    }

    private fun loadUser() {
        // On success the menu is rebuilt so the add button uses the user's organization id. On
        // error the failure is only logged, so the organization is not fetched and showContent is
        // not called.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {

            override fun onSuccess(user: User) {
                this@ContentTopicsActivity.user = user
                invalidateOptionsMenu()
                loadOrganizationDetails()
            }

            override fun onError(error: Throwable) {
                Timber.e("User Error: %s", error.message)
            }
        })
    }

    private fun loadOrganizationDetails() {

        mSessionManagerService?.fetchByCode(
                object : SingleSubscriber<Organization>() {
                    override fun onSuccess(organization: Organization) {
                        this@ContentTopicsActivity.organization = organization
                        // For "create_channel_screen" the title is mTopic after
                        // resolveRelativeUrl; otherwise it is mAddSkill as it stands.
                        ActionBarUtil.setupToolbar(
                                context,
                                mToolbar,
                                if (screenType == "create_channel_screen") {
                                    PresentationUtility.resolveRelativeUrl(mTopic)
                                } else {
                                    mAddSkill
                                },
                                true,
                                true,
                                null,
                                user?.organizationId ?: 0)
                        showContent()
                    }

                    override fun onError(error: Throwable) {
                        // Logging only happens when EdDataConstant.enableFlag is set, but the
                        // fragment is shown either way.
                        if (EdDataConstant.enableFlag) {
                            Timber.e(
                                    "Unable to get LoggedInUser Organization from session manager %s",
                                    error.message)
                        }
                        // With the organization request failed, getOrganization keeps returning
                        // null for the fragment.
                        showContent()
                    }
                },
                user?.organizationId ?: 0)
    }

    override fun getInitialSkills(): ArrayList<Topic>? {
        return selectedTopics
    }

    /**
     * The list is stored directly under "add_skill_data", unlike the incoming extra, which holds a
     * TaxonomyTopics. Callers must check for result code 121, not RESULT_OK.
     */
    override fun onSkillsSelected(selectedSkillList: ArrayList<Topic>?) {

        val data = Intent()
        val bundle = Bundle()
        bundle.putSerializable("add_skill_data", selectedSkillList)
        data.putExtras(bundle)
        setResult(121, data)
        finish()
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override val screenName: String? get() {
        return screenType
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applied after the base class finishes the activity, so it also covers the toolbar home
        // button, which is routed here.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_detail_v2)
        unbinder = ButterKnife.bind(this)
        context = this
        resolveIntentExtras()
        resolveDaggerDependency()
        loadUser()
    }

    /**
     * Before the user loads, the menu uses organization id 0; invalidateOptionsMenu in loadUser
     * calls this again with the real id.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.edit_profile_menu, menu)
        ActionBarUtil.addMenuText(
                context,
                menu,
                mAddString,
                R.id.save_profile,
                View.OnClickListener { onSaveClick() },
                user?.organizationId ?: 0)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val activity = context as? Activity

                activity?.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Hands the save action from the toolbar button to the fragment
    private fun onSaveClick() {
        // The fragment is only created after the organization request ends, so a tap before that
        // does nothing.
        if (contentTopicsFragment.isNotNull()) {
            contentTopicsFragment?.submitSelectedSkills()
        }
    }

    override fun getComponent(): CreateChannelComponent? {
        return component
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ContentTopicsActivity::class.java)
        }
    }

}
