/*
 * Hosts the screen for assigning a card to an individual or group, but shows no fragment until a
 * chain of session-manager lookups has run. onCreate reads the card_bundle extras, and then
 * loadUser, loadOrganization and loadCard run in that order, with each callback starting the next.
 * Only a successful card fetch calls attachFragment. The user, organization and card are kept in
 * fields that the fragment reads back through the listener getters, so they are filled before the
 * fragment exists. A failed user or organization lookup still continues to the card, while a
 * failed card lookup ends the chain with nothing attached.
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
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.shareAssignV2.view.fragment.AssignCardToIndividualGroupV2Fragment
import com.galvatro.feature.shareassign.di.component.DaggerShareAssignComponent
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class ShareAssignCardToIndividualGroupV2Activity : BaseActivity(),
        HasComponent<ShareAssignComponent?>, AssignCardToIndividualGroupV2Fragment.AssignCardToIndividualV2FragmentListener {
    private var context: Context? = null
    /**
     * Read from the card_bundle extra. It stays null when the intent carries no such bundle and is
     * then passed unchanged to fetchByHandle.
     */
    private var cardId: String? = null
    private var card: Card? = null
    /**
     * Comes from the screen_type extra and is handed out unchanged by getScreenType.
     */
    private var screenType: String? = null
    private var unbinder: Unbinder? = null
    private var fragment: AssignCardToIndividualGroupV2Fragment? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var component: ShareAssignComponent? = null
    private var bundle: Bundle? = null
    /**
     * Set only when the bundle holds a post_to_screen value; otherwise it stays null for
     * getPostTo.
     */
    private var postTo: PostTo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fsp_registration)
        unbinder = ButterKnife.bind(this)
        context = this
        // Built synchronously here, so getComponent already returns it by the time the
        // asynchronous chain attaches the fragment.
        initComponent()
        bundle = intent.getBundleExtra("card_bundle")
        if (isNotNull(bundle)) {
            cardId = bundle?.getString("cardId")
            screenType = bundle?.getString("screen_type")
            if (isNotNull(bundle?.getSerializable("post_to_screen"))) {
                postTo = bundle?.getSerializable("post_to_screen") as PostTo?
            }
        }
        // Loads the user, then the organization, then the card before the fragment is shown
        loadUser(bundle)
    }

    /**
     * This is the last step of the chain. On success the card is stored before attachFragment, so
     * the fragment finds it through getCard; the stored card may be null. On error only a debug
     * log is written and no fragment is attached.
     */
    private fun loadCard(bundle: Bundle?) {
        mSessionManagerService.fetchByHandle(object : SingleSubscriber<Card?>() {
            override fun onSuccess(card: Card?) {
                this@ShareAssignCardToIndividualGroupV2Activity.card = card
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
     * This is the first step. On failure it skips the organization lookup and goes straight to
     * loadCard, so the user and organization both stay null.
     */
    private fun loadUser(bundle: Bundle?) {
        mSessionManagerService.fetchList(object : SingleSubscriber<User?>() {
            override fun onSuccess(user: User?) {
                this@ShareAssignCardToIndividualGroupV2Activity.user = user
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
     * Needs the user's organizationId, so with no user it moves straight to loadCard. A failed
     * organization fetch is logged, organization stays null, and the chain still continues.
     */
    private fun loadOrganization(bundle: Bundle?) {
        if (user != null) {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization?>() {
                override fun onSuccess(organizations: Organization?) {
                    organization = organizations
                    loadCard(bundle)
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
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
        // The same bundle read in onCreate is passed through, so the fragment sees cardId,
        // screen_type and post_to_screen too.
        fragment = AssignCardToIndividualGroupV2Fragment.newInstance(bundle)
        replaceFragment(R.id.fm_fsp_Container, fragment)
    }

    private fun initComponent() {
        component = DaggerShareAssignComponent.builder().applicationComponent(getApplicationComponent())
            .activityModule(getActivityModule()).build()
    }

    override fun getComponent(): ShareAssignComponent? {
        return component
    }

    override fun getCard(): Card? {
        return card
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getSessionManager(): SessionManagerService {
        return mSessionManagerService
    }

    override fun closeActivity() {
        // overridePendingTransition must follow finish so these two animations replace the default
        // exit transition.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getScreenType(): String? {
        return screenType
    }

    override fun getPostTo(): PostTo? {
        return postTo
    }

    override fun onBackPressed() {
        // Routes back presses through closeActivity so they get the same finish and exit
        // animation.
        closeActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    companion object {
        /**
         * Returns a bare intent; the caller must add the card_bundle extra that onCreate reads, or
         * cardId and screenType stay null.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, ShareAssignCardToIndividualGroupV2Activity::class.java)
        }
    }
}
