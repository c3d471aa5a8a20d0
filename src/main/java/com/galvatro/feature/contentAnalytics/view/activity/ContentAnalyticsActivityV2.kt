/*
 * Hosts the second content analytics fragment after chaining two asynchronous fetches: first the
 * user from the session manager, then the card looked up by an id from the intent or saved state.
 * Both subscribers are stored so onDestroy can unsubscribe them. The fragment is added when the
 * card fetch finishes, whether it succeeded or failed, or right away when the user fetch fails.
 * The user and the card are then readable through getUser and getCard.
 */
package com.galvatro.feature.contentAnalytics.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.di.component.DaggerContentAnalyticsComponent
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragmentV2
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class ContentAnalyticsActivityV2 : BaseActivity(), HasComponent<ContentAnalyticsComponent>, ContentAnalyticsFragmentV2.ContentAnalyticsV2Listener {
    private var context: Context? = null
    private var component: ContentAnalyticsComponent? = null

    private var fragment: ContentAnalyticsFragmentV2? = null

    private var user: User? = null
    private var cardId: String? = null
    /**
     * Set by GetCardSubscriber and stays null if that fetch fails; getCard returns it.
     */
    private var card: Card? = null
    /**
     * Both subscribers are kept so onDestroy can unsubscribe from fetches still in flight.
     */
    private var cardSubscriber: GetCardSubscriber? = null
    private var userSubscriber: SingleSubscriber<User>? = null

    override fun getUser(): User? {
        return user
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getCard(): Card? {
        return card
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.content_analytics_activity_v2)
        ButterKnife.bind(this)
        // A fresh launch reads the intent extra; recreation reads the key written in
        // onSaveInstanceState.
        cardId = if (savedInstanceState == null) {
            intent.getStringExtra("cardId")
        } else {
            savedInstanceState.getString("cardId")
        }
        initComponent()
        loadUser()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("cardId", cardId)
    }

    override fun onDestroy() {
        // Unsubscribing first stops pending callbacks from storing results or adding the fragment
        // after teardown.
        userSubscriber?.unsubscribe()
        cardSubscriber?.unsubscribe()
        super.onDestroy()
    }

    private fun fetchCard() {
        // The card is fetched only when an id was supplied.
        if (isNotNull(cardId)) {
            cardSubscriber = GetCardSubscriber()
            // The card id is used as the handle; the result goes to GetCardSubscriber.
            mSessionManagerService.fetchByHandle(cardSubscriber, cardId)
        }
    }

    private fun loadUser() {
        if (isNotNull(mSessionManagerService)) {
            userSubscriber = object : SingleSubscriber<User>() {
                // On success the chain moves on to the card fetch, so the fragment waits for both
                // results.
                override fun onSuccess(user: User) {
                    this@ContentAnalyticsActivityV2.user = user
                    fetchCard()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
                    // When the user cannot be loaded, the card fetch is skipped and the fragment
                    // is added with neither user nor card.
                    addFragment()
                }
            }
            mSessionManagerService.fetchList(userSubscriber)
        }
    }

    private fun initComponent() {
        // Only the application and activity modules are set on this builder.
        component = DaggerContentAnalyticsComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule())
                .build()
    }

    private fun addFragment() {
        // No card id is passed to the fragment; the card is held here and exposed through getCard.
        fragment = ContentAnalyticsFragmentV2.newInstance()
        addFragment(R.id.fragment_common_container, fragment)
    }

    override fun getComponent(): ContentAnalyticsComponent? {
        return component
    }

    /**
     * Inner class so its callbacks can store the card and call addFragment on the enclosing
     * activity.
     */
    inner class GetCardSubscriber : SingleSubscriber<Card?>() {
        /**
         * A null card is stored as is before the fragment is added.
         */
        override fun onSuccess(card: Card?) {
            this@ContentAnalyticsActivityV2.card = card
            addFragment()
        }

        /**
         * A failed card fetch logs the error and adds the fragment without a card.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Error inside getting Card from cache : " + error.message)
            addFragment()
        }
    }

    companion object {
        /**
         * Lets Java callers build the intent statically; the "cardId" extra must be added by the
         * caller.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ContentAnalyticsActivityV2::class.java)
        }
    }
}
