/*
 * Hosts the content analytics fragment for one card. onCreate restores the card id, builds the
 * Dagger component, then asks the session manager for the user asynchronously. On success the
 * toolbar is set up with the user's organization and the fragment is added. On failure the error
 * is logged and the fragment is added without toolbar setup. The card id survives recreation
 * through the saved instance state, and the component is reachable through getComponent.
 */
package com.galvatro.feature.contentAnalytics.view.activity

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
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.di.component.DaggerContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class ContentAnalyticsActivity : BaseActivity(),
        HasComponent<ContentAnalyticsComponent>, ContentAnalyticsFragment.ContentAnalyticsFragmentListener {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private var unbinder: Unbinder? = null
    /**
     * Null until initComponent runs in onCreate; returned as is by getComponent.
     */
    private var component: ContentAnalyticsComponent? = null

    private var fragment: ContentAnalyticsFragment? = null

    // This screen's own card, from the launch intent or the saved state; addFragment passes it to
    // newInstance.
    private var cardId: String? = null

    /**
     * Toolbar title, bound by ButterKnife from resources.
     */
    @BindString(R.string.bottom_sheet_smart_card_insights)
    lateinit var mBottomSheetContentAnalytics: String

    /**
     * Null until the session fetch succeeds, and stays null if it fails; getUser returns it.
     */
    private var user: User? = null

    private var context: Context? = null

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    override fun getUser(): User? {
        return user
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_content_analytics)

        // Must follow setContentView so that mToolbar can be found in the inflated layout.
        unbinder = ButterKnife.bind(this)

        context = this

        // A fresh launch reads the intent extra; a recreated activity reads the key written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            cardId = intent.getStringExtra("cardId")
        } else {
            cardId = savedInstanceState.getString("cardId")
        }

        // The component is built before the user fetch starts, so it exists by the time either
        // callback adds the fragment.
        initComponent()
        loadUser()
    }

    // Private methods

    private fun loadUser() {
        // Both callbacks end in addFragment, so the fragment is added whether the user loads or
        // not.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@ContentAnalyticsActivity.user = user

                // organizationId falls back to 0 when the user or its id is null.
                ActionBarUtil.setupToolbar(context, mToolbar, mBottomSheetContentAnalytics, true, true, null,
                        this@ContentAnalyticsActivity.user?.organizationId ?: 0)
                addFragment()
            }

            override fun onError(error: Throwable) {
                // Logs only when the flag is on; the toolbar is left without this setup.
                if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                addFragment()
            }
        })
    }

    /**
     * Each call creates a new fragment instance and places it in fragment_common_container.
     */
    private fun addFragment() {
        fragment = ContentAnalyticsFragment.newInstance(cardId)
        addFragment(R.id.fragment_common_container, fragment)
    }

    private fun initComponent() {
        component = DaggerContentAnalyticsComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule())
                .contentAnalyticsModule(ContentAnalyticsModule())
                .build()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that onCreate reads back after recreation.
        outState.putString("cardId", cardId)
    }

    override fun onDestroy() {
        super.onDestroy()

        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home arrow closes the screen; any other item goes to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getComponent(): ContentAnalyticsComponent? {
        return component
    }

    companion object {
        /**
         * Lets Java callers call createIntent statically. The intent carries no extras, so the
         * caller must add the "cardId" extra that onCreate reads.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, ContentAnalyticsActivity::class.java)
        }
    }
}
