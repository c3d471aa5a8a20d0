/*
 * Hosts LoginViaEnterpriseSSOFragment under a toolbar that gets no title text. onCreate reads the
 * "organization" extra, injects the activity, builds the LoginComponent, sets up the toolbar and
 * then replaces the fragment container. This order means the organization and the component are
 * ready before the fragment asks for them through getOrganization and getComponent. The up button
 * simply finishes the activity.
 */
package com.galvatro.feature.login.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.login.di.components.DaggerLoginComponent
import com.galvatro.feature.login.di.components.LoginComponent
import com.galvatro.feature.login.view.fragment.LoginViaEnterpriseSSOFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

class LoginViaEnterpriseSSOActivity: BaseActivity(), HasComponent<LoginComponent>, LoginViaEnterpriseSSOFragment.LoginViaEnterpriseSSOFragmentListener{

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindColor(R.color.pre_login_screen_primary)
    @JvmField
    var mToolbarColor = 0

    private var context:Context? = null
    private var loginComponent:LoginComponent? = null
    private var unbinder:Unbinder? = null
    /**
     * Filled from the "organization" extra in onCreate and handed to the fragment through
     * getOrganization; null if the extra is absent.
     */
    private var organization:Organization? = null
    private var user:User? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context?) = Intent(context, LoginViaEnterpriseSSOActivity::class.java)
    }

    /**
     * Builds the component from the base activity's application component and activity module;
     * getComponent returns null until onCreate has run this.
     */
    private fun initComponent() {
        loginComponent = DaggerLoginComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    private fun showLoginFragment() {
        // Replacing rather than adding means a repeated call swaps in a fresh fragment instead of
        // stacking a second one.
        replaceFragment(R.id.fragment_login_container, LoginViaEnterpriseSSOFragment.newInstance())
    }

    override fun getOrganization(): Organization? = organization

    override fun getComponent(): LoginComponent? = loginComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        unbinder = ButterKnife.bind(this)
        this.context = this

        organization = intent.getSerializableExtra("organization") as Organization?
        applicationComponent.inject(this)
        initComponent()
        // Passes no title, unlike the other login screens, which pick sign-up or sign-in text.
        ActionBarUtil.setupToolbar(context, mToolbar, null,
            true, true, PresentationUtility.colorToHex(mToolbarColor), user?.organizationId ?: 0)
        showLoginFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        if(unbinder != null){
            unbinder!!.unbind()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes this screen instead of navigating up a parent hierarchy.
        return if(item.itemId == android.R.id.home) {
            finish()
            true
        }else{
            super.onOptionsItemSelected(item)
        }
    }
}
