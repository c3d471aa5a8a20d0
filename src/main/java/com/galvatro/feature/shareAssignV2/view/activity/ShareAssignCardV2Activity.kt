/*
 * Hosts the card share/assign screen and acts as listener for six fragment interfaces, so every
 * one of those fragments reads the same user, organization, card and source from this activity.
 * onCreate reads cardId and screen_type from the card_bundle extra and starts the loadUser,
 * loadOrganization, loadCard chain; attachFragment runs only after the card fetch succeeds.
 * Selection callbacks from the tabs are forwarded to the main fragment, which must exist first;
 * before it is attached, the safe call drops them. Several getters come in pairs that return the
 * same field, because the different listener interfaces name them differently.
 */
package com.galvatro.feature.shareAssignV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.shareAssignV2.view.fragment.AssignCardToMeV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignDirectReportsTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignGroupTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.AssignIndividualTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.CurrentlyAssignedTabV2Fragment
import com.galvatro.feature.shareAssignV2.view.fragment.ShareAssignCardV2Fragment
import com.galvatro.feature.shareassign.di.component.DaggerShareAssignComponent
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber
import java.util.ArrayList

class ShareAssignCardV2Activity : BaseActivity(),
    HasComponent<ShareAssignComponent?>,
    ShareAssignCardV2Fragment.ShareAssignCardV2Listener,
    AssignIndividualTabV2Fragment.AssignCardToIndividualV2FragmentListener,
    AssignDirectReportsTabV2Fragment.AssignCardToDirectReportsV2FragmentListener,
    AssignGroupTabV2Fragment.AssignCardToGroupV2FragmentListener,
    CurrentlyAssignedTabV2Fragment.CurrentlyAssignedTabV2FragmentListener,
    AssignCardToMeV2Fragment.AssignCardToMeV2FragmentListener {
    private var context: Context? = null
    /**
     * Read from the card_bundle extra and passed to fetchByHandle. It stays null when the intent
     * has no such bundle.
     */
    private var cardId: String? = null
    /**
     * Private, and handed to the listeners through the getters below; only the load chain below
     * writes these values.
     */
    private var card: Card? = null
    /**
     * Comes from the screen_type extra and is returned by both getSource and getScreenType.
     */
    private var source: String? = null
    private var unbinder: Unbinder? = null
    /**
     * Null until the card fetch succeeds; every forwarding callback below checks it with a safe
     * call.
     */
    private var fragment: ShareAssignCardV2Fragment? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var component: ShareAssignComponent? = null
    private var bundle: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        unbinder = ButterKnife.bind(this)
        context = this
        // The component is ready synchronously, before the asynchronous chain attaches any
        // fragment that asks for it.
        initComponent()
        bundle = intent.getBundleExtra("card_bundle")
        if (isNotNull(bundle)) {
            cardId = bundle?.getString("cardId")
            source = bundle?.getString("screen_type")
        }
        // Loads the user, then the organization, then the card before the fragment is shown
        loadUser(bundle)
    }

    /**
     * This ends the chain. A successful fetch stores the card first, so getCard is filled when the
     * fragment starts, even if the card is null. A failed fetch only logs at debug level, and the
     * screen keeps no fragment.
     */
    private fun loadCard(bundle: Bundle?) {
        mSessionManagerService.fetchByHandle(object : SingleSubscriber<Card?>() {
            override fun onSuccess(card: Card?) {
                this@ShareAssignCardV2Activity.card = card
                attachFragment(bundle)
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                Timber.d("Unable to get card from session manager")
                }
            }
        }, cardId)
    }

    /**
     * A failed user fetch still continues to loadCard, leaving both user and organization null.
     */
    private fun loadUser(bundle: Bundle?) {
        mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                this@ShareAssignCardV2Activity.user = user
                loadOrganization(bundle)
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                Timber.e("Unable to get user from session manager %s", e.message)
                }
                loadCard(bundle)
            }
        })
    }

    /**
     * Looks up the organization by the user's organizationId. With no user, or after a failed
     * fetch, it goes on to loadCard with organization still null.
     */
    private fun loadOrganization(bundle: Bundle?) {
        if (user != null) {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
                override fun onSuccess(organizations: Organization?) {
                    organization = organizations
                    loadCard(bundle)
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag){
                    Timber.e("Unable to get LoggedInUser Organization from session manager %s", e.message)
                    }
                    loadCard(bundle)
                }
            }, user!!.organizationId)
        } else {
            loadCard(bundle)
        }
    }

    /**
     * Forwards the activity's own bundle, so the fragment receives the same extras. It replaces a
     * fragment the system restored after recreation, which read no user or card.
     */
    private fun attachFragment(bundle: Bundle?) {
        // Receives the bundle read in onCreate, so the fragment gets the same cardId and
        // screen_type extras.
        fragment = ShareAssignCardV2Fragment.newInstance(bundle)
        replaceFragment(R.id.fm_fsp_Container, fragment)
    }

    private fun initComponent() {
        component = DaggerShareAssignComponent.builder().applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule()).build()
    }

    override fun getComponent(): ShareAssignComponent? {
        return component
    }

    override fun onSelectedUsersChanged(collection: ArrayList<User>?) {
        // Replaces the fragment's selected users; this is dropped if the card fetch has not yet
        // attached the fragment.
        fragment?.setSelectedUsers(collection)
    }

    override fun onUsersSelected(collection: ArrayList<User>?) {
        // Goes to updateSelectedUsers rather than setSelectedUsers, so these two callbacks reach
        // different fragment methods.
        fragment?.updateSelectedUsers(collection)
    }

    override fun getSessionManager(): SessionManagerService {
        return mSessionManagerService
    }

    /**
     * Returns the same service as getSessionManager, under the name another listener interface
     * uses.
     */
    override fun getSessionManagerService(): SessionManagerService? = mSessionManagerService

    override fun getCard(): Card? = card

    override fun getSource(): String? = source

    // The screen_type extra, the same value the tab fragments get as source.
    override fun getScreenType(): String? = source

    override fun getUser(): User? = user

    /**
     * Same field as getUser, exposed under a second interface's name.
     */
    override fun getCurrentUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun closeActivity() {
        // Calling overridePendingTransition right after finish replaces the default exit animation
        // with these two.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onSelectedGroupsChanged(collection: ArrayList<TeamListItem>?) {
        // Forwards the selected groups to the fragment's setSelectedTeams; calls that arrive
        // before the fragment exists are dropped.
        fragment?.setSelectedTeams(collection)
    }

    override fun onBackPressed() {
        // Sends back presses through closeActivity so they use the same exit animation.
        closeActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    companion object {
        /**
         * Gives a bare intent; the caller must add the card_bundle extra, otherwise cardId and
         * source stay null.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, ShareAssignCardV2Activity::class.java)
        }
    }
}
