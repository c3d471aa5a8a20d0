/*
 * Hosts the JCI SumTotal content screen in a common single-container layout. onCreate reads the
 * card_id extra, builds the Dagger component and starts a chain of session-manager calls: first
 * the user, then the organization for that user's organization id, then the card by its handle.
 * Each step starts only when the step before it succeeds, so any failure ends the chain without
 * adding the fragment. The fragment reads the loaded objects back through the listener getters.
 * Keeping each subscriber lets onDestroy cancel whichever call is still pending.
 */
package com.galvatro.feature.jciSumtotal.view.activity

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
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.jciSumtotal.di.components.DaggerJciSumTotalComponent
import com.galvatro.feature.jciSumtotal.di.components.JciSumTotalComponent
import com.galvatro.feature.jciSumtotal.view.fragment.RenderJciSumTotalContentFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Loads the user, the organization and the card, then shows the JCI SumTotal content fragment.
 */
class RenderJciSumTotalContentActivity : BaseActivity(), HasComponent<JciSumTotalComponent>,
    RenderJciSumTotalContentFragment.RenderJciSumTotalContentFragmentListener {

    @BindString(R.string.jci_sum_total_name)
    lateinit var mJciSumTotalName:String


    private var unbinder: Unbinder? = null
    /**
     * Set to the activity itself in onCreate and used for toolbar setup and back navigation.
     */
    private var context: Context? = null
    private var cardSubscriber: CardDataSubscriber? = null
    private var userSubscriber: SingleSubscriber<User>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null
    private var component: JciSumTotalComponent? = null

    /**
     * Becomes "" when the extra is absent, which loadCardData treats as having no card to load.
     */
    private var cardId: String? = null
    /**
     * user, organization and card are filled in that order by the load chain, and each getter
     * returns null until its step succeeds.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null



    @BindView(R.id.toolbar)
    lateinit var mToolbarLayout: Toolbar

    /**
     * Runs only after the card load succeeds, so by then user and organization are already set for
     * the fragment to read.
     */
    private fun addContentFragment() {
        addFragment(R.id.fragment_common_container, RenderJciSumTotalContentFragment.newInstance())
    }

    /**
     * First step of the chain; on error it only logs, so no toolbar title is set and no fragment
     * is shown.
     */
    private fun loadUser() {
        if (isNotNull(mSessionManagerService)) {
            mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@RenderJciSumTotalContentActivity.user = user
                    loadOrganization()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get user from session manager " + error.message)
                    }
                }
            }.also { userSubscriber = it })
        }
    }

    /**
     * Looks up the organization by the user's organizationId, and falls back to 0 when the user or
     * its id is null.
     */
    private fun loadOrganization() {
        if (isNotNull(mSessionManagerService)) {
            mSessionManagerService.fetchByCode(
                object : SingleSubscriber<Organization>() {
                    override fun onSuccess(organization: Organization) {
                        this@RenderJciSumTotalContentActivity.organization = organization
                        loadCardData()
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Unable to get LoggedInUser Organization session manager " + error.message)
                        }
                        // Sets up the toolbar with an empty title and shows no fragment.
                        ActionBarUtil.setupToolbar(context,mToolbarLayout, "",true, true, null,user?.organizationId?:0)
                    }
                }.also { organizationSubscriber = it },
                user?.organizationId?:0)
        }
    }



    private fun initComponent() {
        component = DaggerJciSumTotalComponent.builder().applicationComponent(getApplicationComponent()).activityModule(ActivityModule(this)).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder = ButterKnife.bind(this)
        this.context = this
        // For example, a missing extra gives cardId "", so the chain stops after the organization
        // loads.
        cardId = intent.getStringExtra("card_id")?:""

        // The component is built before loading starts, so getComponent is non-null by the time
        // the fragment is added.
        initComponent()
        loadUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps a late user, organization or card result from setting the toolbar or adding a
        // fragment after the activity is gone.
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        cardSubscriber?.unsubscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow acts like the back button, and the super call still runs and
            // supplies the return value.
            android.R.id.home -> {
                (context as? Activity)?.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getComponent(): JciSumTotalComponent? {
        return component
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getCard(): Card? {
        return card
    }

    companion object {

        /**
         * The intent carries no card_id extra; without one the card is never loaded and the
         * content fragment is never added.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, RenderJciSumTotalContentActivity::class.java)

        }
    }
    /**
     * Last step of the chain; it does nothing when cardId is null or empty, and otherwise replaces
     * any earlier card subscriber.
     */
    fun loadCardData() {
        if(isNotNullOrEmpty(cardId)) {
            cardSubscriber = CardDataSubscriber()
            mSessionManagerService?.fetchByHandle(cardSubscriber, cardId)
        }
    }


    /**
     * Inner class so the callbacks can write the activity's card field and reach its toolbar and
     * user.
     */
    inner class CardDataSubscriber : SingleSubscriber<Card>() {

        /**
         * Only logs the error, so the toolbar title stays unset and no fragment is added.
         */
        override fun onError(error: Throwable?) {
            if (null != error && EdDataConstant.enableFlag) {
                Timber.e("RenderJciSumTotalContentActivity card failed! " + error.message)
            }
        }

        /**
         * card may be null; the toolbar title comes from PresentationUtility's display text for
         * it, and the fragment is added afterwards so it sees the stored card.
         */
        override fun onSuccess(card: Card?) {
            this@RenderJciSumTotalContentActivity.card = card
            ActionBarUtil.setupToolbar(
                context,
                mToolbarLayout,
                PresentationUtility.getCardDisplayText(this@RenderJciSumTotalContentActivity.card),
                true, true, null,user?.organizationId?:0)
            addContentFragment()
        }
    }

}
