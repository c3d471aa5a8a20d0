/*
 * Hosts the suggested-channel list screen by reading launch extras, building the dependency
 * component, then loading the session user and that user's organization before adding the list
 * fragment. Control runs from onCreate to fetchUser, then fetchOrganization, then addListFragment.
 * Every failure branch also ends in addListFragment, so each path adds the fragment once. The
 * fragment reads the user, organization, screen type, group id, carousel id and session service
 * back through the listener getters, and these hold whatever the fetch chain managed to set.
 */
package com.galvatro.feature.suggestedChannelList.view.activity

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
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.suggestedChannelList.di.components.DaggerSuggestedChannelComponent
import com.galvatro.feature.suggestedChannelList.di.components.SuggestedChannelComponent
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class SuggetsedChannelActivity : BaseActivity(), HasComponent<SuggestedChannelComponent>,
    SuggestedChannelListFragment.SuggestedChannelListener {

    @BindString(R.string.channels_header)
    lateinit var mChannelsHeader: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Built in injectComponent during onCreate and exposed through getComponent; it is null before
     * that.
     */
    private var component: SuggestedChannelComponent? = null
    /**
     * Set to the activity itself in onCreate and passed to toolbar setup once the user loads.
     */
    private var context: Context? = null
    private var screenType: String? = null
    /**
     * Falls back to 0 when the intent lacks a "group_id" extra.
     */
    private var groupId: Int = 0
    /**
     * After onCreate this holds the title returned by mapChannelTitle, not the raw extra.
     */
    private var screenName: String? = null
    private var channelCarouselId: String? = null
    private var unbinder: Unbinder? = null
    /**
     * Set only by the fetch callbacks, so it stays null when the user lookup fails or returns
     * null.
     */
    private var user: User? = null
    /**
     * Stays null if the user is missing or the organization lookup fails.
     */
    private var organization: Organization? = null

    /**
     * Each missing string extra becomes null; this must run before the title mapping in onCreate.
     */
    private fun readIntentExtras() {
        screenType = intent.getStringExtra("screen_type")
        groupId = intent.getIntExtra("group_id", 0)
        screenName = intent.getStringExtra("screen_name")
        channelCarouselId = intent.getStringExtra("channel_carousel_id")
    }

    /**
     * The only place the list fragment is added, and every end of the fetch chain calls it.
     */
    private fun addListFragment() {
        if (EdDataConstant.enableFlag) {
            Timber.d(" called initializeActivity ")
        }
        addFragment(R.id.fragment_common_container, SuggestedChannelListFragment.newInstance())
    }

    // Loads the logged-in user, sets up the toolbar, then loads the user's organization
    private fun fetchUser() {
        // The success callback may receive a null user, which the code below tolerates.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>(){
            override fun onSuccess(user: User?) {
                this@SuggetsedChannelActivity.user = user
                val context = this@SuggetsedChannelActivity.context
                val toolbar = mToolbar
                // Uses the channels header string when screenName has no text.
                val s =
                    if (PresentationUtility.hasText(screenName)) screenName else mChannelsHeader
                ActionBarUtil.setupToolbar(
                    context,
                    toolbar,
                    s,
                    true,
                    true,
                    null,
                    this@SuggetsedChannelActivity.user?.organizationId ?: 0
                )
                // Chaining here delays the fragment until the organization result is known.
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(
                        "Unable to get user from session manager %s",
                        error.message
                    )
                }
                // A failed user lookup skips the organization lookup entirely and shows the list
                // with a null user and organization.
                addListFragment()
            }

        })
    }

    private fun fetchOrganization() {
        // The local copy lets the null check smart-cast, so organizationId can be read without a
        // safe call.
        val user = this.user
        if (user != null) {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    this@SuggetsedChannelActivity.organization = organization
                    addListFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e(
                            "Unable to get LoggedIn User Organization from session manager %s",
                            error.message
                        )
                    }
                    // A failed organization lookup still shows the list, leaving organization
                    // null.
                    addListFragment()
                }

            }, user.organizationId)

        } else {
            // A null user cannot supply an organization id, so the list is added directly.
            addListFragment()
        }
    }

    private fun injectComponent() {
        component = DaggerSuggestedChannelComponent
            .builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule())
            .build()
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getScreenType(): String? {
        return screenType
    }

    override fun getGroupId(): Int {
        return groupId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Binding must come before mChannelsHeader is read two lines below and before mToolbar is
        // used in fetchUser.
        unbinder = ButterKnife.bind(this)
        context = this

        readIntentExtras()
        // Depends on both readIntentExtras and the bound header string, so it must follow them.
        screenName = PresentationUtility.mapChannelTitle(screenName, mChannelsHeader)
        // Runs before fetchUser starts, so the component exists before any path adds the fragment.
        injectComponent()
        fetchUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        if (unbinder != null) unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up/home button closes this activity instead of taking the default
            // handling.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }


    override fun getComponent(): SuggestedChannelComponent? {
        return component
    }

    override fun getChannelCarouselId(): String? {
        return channelCarouselId
    }

    companion object {

        /**
         * The intent carries no extras, so the getters return null or 0 unless the caller adds
         * extras.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, SuggetsedChannelActivity::class.java)
        }
    }
}
