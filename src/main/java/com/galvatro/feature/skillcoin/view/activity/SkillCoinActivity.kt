/*
 * Hosts SkillCoinFragment in the common single-container layout, builds the Dagger component the
 * fragment is injected from, and exposes the session user. On create it binds views, asks the
 * session manager for the user, and builds the component. The fragment is added only from that
 * request's callbacks, so it appears after the user lookup finishes, whether the lookup succeeds
 * or fails. Back and the toolbar home button both finish with the same exit animation.
 */
package com.galvatro.feature.skillcoin.view.activity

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
import com.galvatro.domain.model.User
import com.galvatro.feature.skillcoin.components.DaggerSkillCoinComponent
import com.galvatro.feature.skillcoin.components.SkillCoinComponent
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class SkillCoinActivity : BaseActivity(), HasComponent<SkillCoinComponent>,
        SkillCoinFragment.SkillCoinListener {

    @BindString(R.string.skill_coin_activity_title) lateinit var mActivityTitle: String
    @BindView(R.id.toolbar) lateinit var mToolbar: Toolbar

    /**
     * Stays null until initComponent runs in onCreate; getComponent returns whatever is stored
     * here.
     */
    private var component: SkillCoinComponent? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    /**
     * Set to this in onCreate and passed to the toolbar setup inside the user callback.
     */
    private var context: Context? = null

    override fun getComponent() = component

    override fun getUser() = user

    companion object {

        fun createIntent(context: Context?) = Intent(context, SkillCoinActivity::class.java)

    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Binds mToolbar and mActivityTitle; they must be bound before loadUser's callback uses
        // them for the toolbar.
        unbinder = ButterKnife.bind(this)
        context = this
        loadUser()
        initComponent()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.activity_transition_stay_still,
                    R.anim.activity_transition_out)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {

            override fun onSuccess(user: User?) {
                this@SkillCoinActivity.user = user
                // If the user or its organizationId is null, 0 is passed as the organization id.
                ActionBarUtil.setupToolbar(context, mToolbar, mActivityTitle, true, true,
                        null, this@SkillCoinActivity.user?.organizationId ?: 0)
                // Add skill coin fragment
                addSkillCoinFragment()
            }

            // Toolbar setup is skipped here, but the fragment is still added so the screen is not
            // left empty; logging happens only when EdDataConstant.enableFlag is set.
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                addSkillCoinFragment()
            }

        })
    }

    private fun initComponent() {
        component = DaggerSkillCoinComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun addSkillCoinFragment() {
        addFragment(R.id.fragment_common_container, SkillCoinFragment.newInstance())
    }

}
