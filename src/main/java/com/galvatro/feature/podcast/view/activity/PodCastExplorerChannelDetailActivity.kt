/*
 * Shows the detail of one podcast channel. onCreate reads the Channel from the "Channels" intent
 * extra and builds the Dagger component. It then loads the user and, using the user's
 * organizationId, the organization, and after that adds PodCastExplorerChannelDetailFragment for
 * that channel. The steps run strictly in sequence through session-manager callbacks. An error in
 * either fetch is only logged, and in that case no fragment is added. The overridden getters
 * return the stored user, organization, session manager and component.
 */
package com.galvatro.feature.podcast.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.podcast.di.component.DaggerPodCastExplorerChannelDetailComponent
import com.galvatro.feature.podcast.di.component.PodCastExplorerChannelDetailComponent
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class PodCastExplorerChannelDetailActivity : BaseActivity(), PodCastExplorerChannelDetailFragment.PodCastExplorerChannelDetailFragmentListener, HasComponent<PodCastExplorerChannelDetailComponent> {

    private var context: Context? = null

    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Null when the intent has no "Channels" extra, which createIntent never adds. It is passed
     * unchanged to the fragment.
     */
    private var channel: Channel? = null
    private var component: PodCastExplorerChannelDetailComponent? = null

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getComponent(): PodCastExplorerChannelDetailComponent? {
        return component
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_no_actionbar)
        context = this
        // The cast throws an exception if the extra holds a Serializable of another type.
        channel = intent.getSerializableExtra("Channels") as Channel?
        initComponent()
        fetchUser()
    }

    private fun initComponent() {
        component = DaggerPodCastExplorerChannelDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun fetchUser() {
        // fetchOrganization is called from the success callback so that it sees the stored user.
        // When the returned user is null, fetchOrganization does nothing further.
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@PodCastExplorerChannelDetailActivity.user = user
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("inside onError of getLoggedInUser inside PodCastExplorerChannelDetailActivity : %s", error.message)
                }

            }
        })
    }

    private fun fetchOrganization() {
        user?.let {
            // Runs only when a user is stored. The organization is looked up by that user's
            // organizationId.
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(outOrganization: Organization?) {
                    organization = outOrganization
                    showChannelFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("inside onError of getLoggedInUser inside PodCastExplorerChannelDetailActivity : %s", error.message)
                    }
                }
            }, it.organizationId)
        }
    }

    private fun showChannelFragment() {
        // Called only after both fetches succeed, so by the time the fragment is added the user
        // and organization are stored.
        addFragment(R.id.fragment_container, PodCastExplorerChannelDetailFragment.newInstance(channel))
    }

    companion object {
        /**
         * Callers must add the "Channels" extra themselves, since onCreate reads the channel from
         * it.
         */
        fun createIntent(mContext: Context?): Intent {
            return Intent(mContext, PodCastExplorerChannelDetailActivity::class.java)
        }
    }
}
