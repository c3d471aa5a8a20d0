/*
 * Hosts the add-to-pathway screen for one card id. onCreate takes cardId from saved state or the
 * intent, builds the component and starts a chain of loads: user, then organization, then the card
 * by handle, and finally adds AddSmartBiteToPathwayFragment. The fragment reads the card, card id,
 * user, organization and session manager through the listener methods. When the fragment reports
 * that a card was added, the activity opens that card's detail and finishes. cardId is saved and
 * restored across recreation.
 */
package com.galvatro.feature.addSmartBiteToPathway.view.activity

import android.app.Activity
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
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.addSmartBiteToPathway.di.components.AddSmartBiteToPathwayComponent
import com.galvatro.feature.addSmartBiteToPathway.di.components.DaggerAddSmartBiteToPathwayComponent
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class AddSmartBiteToPathwayActivity : BaseActivity(), HasComponent<AddSmartBiteToPathwayComponent>, AddSmartBiteToPathwayFragment.AddSmartBiteToPathwayListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, AddSmartBiteToPathwayActivity::class.java)
        }
    }

    /**
     * Loaded from cardId by loadCard; stays null when the id is empty or the fetch fails.
     */
    private var card: Card? = null
    private var cardId: String? = null
    /**
     * Set to this in onCreate and used for navigation, toolbar setup and the home action.
     */
    var context: Context? = null
    /**
     * Filled by ButterKnife.bind in onCreate and used as the toolbar title.
     */
    @BindString(R.string.add_to_pathway)
    lateinit var mAddToPathway:String
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    private var addSmartBiteComponent: AddSmartBiteToPathwayComponent? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var unbinder: Unbinder? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence, so a recreated activity keeps its card id even if the
        // intent would differ.
        cardId = if (savedInstanceState == null) intent.getStringExtra("cardId") else savedInstanceState.getString("cardId")
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        context = this
        injectDependencies()
        loadUser()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cardId = savedInstanceState.getString("cardId")
    }

    /**
     * cardId is written before super so that it is part of the saved bundle read back in onCreate
     * and onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("cardId", cardId)
        super.onSaveInstanceState(outState)
    }

    private fun injectDependencies() {
        addSmartBiteComponent = DaggerAddSmartBiteToPathwayComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
        getApplicationComponent().inject(this)
    }

    /**
     * Navigates only when a card is present; a null card is logged, and only when enableFlag is
     * set.
     */
    private fun openCard(card: Card?, screenType: String?) {
        if (card.isNotNull()) {
            CardNavigator.navigateToCard(context, card, screenType, user, null, mSessionManagerService)
        } else if (EdDataConstant.enableFlag) {
            Timber.d("Card is null")
        }
    }

    /**
     * Opens the added item's detail with the add_to_pathway screen type, then finishes so that
     * backing out of the detail skips this screen.
     */
    override fun onCardAdded(addId: String?, addType: String?) {
        CardNavigator.openCardDetail(this, addId, "add_to_pathway_screen_type", false, user, null, null)
        finish()
    }

    override fun getCard(): Card? {
        return card
    }

    override fun getCardId(): String? {
        return cardId
    }

    /**
     * Last step of the chain. An empty or null cardId skips the fetch and adds the fragment
     * directly. A fetch error still adds it with a null card, but a successful fetch that returns
     * null adds nothing.
     */
    private fun loadCard() {
        if (cardId.isNotNullOrEmpty()) {
            mSessionManagerService.fetchByHandle(object : SingleSubscriber<Card>() {
                override fun onSuccess(card: Card?) {
                    if (card.isNotNull()) {
                        this@AddSmartBiteToPathwayActivity.card = card
                        showFragment()
                    }
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("executed onError of the getCard %s", throwable.message)
                    }
                    showFragment()
                }
            }, cardId)
        } else {
            showFragment()
        }
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    /**
     * Failure does not stop the chain; the organization load then runs with a null user, so it
     * requests organization id 0.
     */
    private fun loadUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@AddSmartBiteToPathwayActivity.user = user
                loadOrganization()
            }

            override fun onError(throwable: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", throwable.message)
                }
                loadOrganization()
            }
        })
    }

    /**
     * When mSessionManagerService is null the chain stops here and no fragment is added. The
     * toolbar is configured only on success, but loadCard runs on both paths.
     */
    private fun loadOrganization() {
        if (mSessionManagerService.isNotNull()) {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    this@AddSmartBiteToPathwayActivity.organization = organization
                    ActionBarUtil.setupToolbar(context, mToolbar, mAddToPathway, true, true, null, user?.organizationId ?: 0)
                    loadCard()
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager %s", e.message)
                    }
                    loadCard()
                }
            }, user?.organizationId ?: 0)
        }
    }

    /**
     * A new fragment instance is created through an instance's newInstance each time the chain
     * completes.
     */
    private fun showFragment() {
        addFragment(R.id.fragment_common_container, AddSmartBiteToPathwayFragment().newInstance())
    }

    /**
     * The exit animation is applied after super so that it overrides the default transition of the
     * finishing activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * The home arrow goes through onBackPressed so that it gets the same exit animation as a back
     * press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val activity = context as? Activity
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Releases the ButterKnife bindings made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getComponent(): AddSmartBiteToPathwayComponent? {
        return addSmartBiteComponent
    }
}
