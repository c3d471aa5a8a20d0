/*
 * Fetches the signed-in user, the user's organization and then the card named by cardId through
 * mSessionManagerService, starting from onCreate and storing each result in a public property for
 * subclasses. Each step starts the next one from its success callback, except that a failed
 * organization fetch still goes on to the card. The subscribers are kept in fields so onDestroy
 * can unsubscribe them. The EventBus is registered in onStart and unregistered only in onDestroy.
 * cardId must be set before the chain reaches loadCardData, or no card is requested.
 */
package com.galvatro.feature.pathwayDetailV2

import android.os.Bundle
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Loading is chained: user, then organization, then card. Every result goes through the view set
 * by setCardDetailView. If that view is not set, results are stored but nothing is shown.
 */
abstract class DetailCardV2BaseActivity : BaseActivity(), CardDetailV2HandlerView {
    private var view: CardDetailV2HandlerView? = null

    @JvmField var cardId: String? = null

    /**
     * loadCardData replaces this subscriber on every call, so only the latest card request is
     * cancelled in onDestroy.
     */
    private var cardDataSubscriber: CardDataSubscriber? = null

    private var userSubscriber: SingleSubscriber<User>? = null

    private var organizationSubscriber: SingleSubscriber<Organization?>? = null

    @Inject
    lateinit var mEventBus: EventBus

    var user: User? = null

    /**
     * Stays null when the organization fetch fails or returns null; the card is still requested in
     * both cases.
     */
    var userOrganization: Organization? = null

    var currentCard: Card? = null

    /**
     * The card-actions sheet a subclass shows, kept so it can be reached after the method that
     * showed it returns.
     */
    var bottomSheetDialog: CustomBottomSheetDialog? = null

    /**
     * Injection runs before loading so mEventBus is already set when onStart checks it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        loadUser()
    }

    private fun injectDependencies() {
        applicationComponent.inject(this)
    }

    private fun loadUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                if (user.isNotNull()) {
                    this@DetailCardV2BaseActivity.user = user

                    loadOrganization(user)
                } else {
                    view?.showError("User object is null")
                }
            }

            // A null error shows nothing, and the chain stops here without fetching the
            // organization or card.
            override fun onError(error: Throwable?) {
                if (error != null) {
                    view?.showError(error.message)
                }
            }
        }.also { userSubscriber = it })
    }

    private fun loadOrganization(user: User) {
        mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization?>() {
            override fun onSuccess(organization: Organization?) {
                this@DetailCardV2BaseActivity.userOrganization = organization
                loadCardData()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get Organization from session manager ${error.message}")
                }

                loadCardData()
            }
        }.also { organizationSubscriber = it }, user.organizationId)
    }

    /**
     * Reading an uninitialized lateinit property throws, so both lifecycle methods check this
     * first.
     */
    private fun hasEventBus() = ::mEventBus.isInitialized

    override fun onDestroy() {
        super.onDestroy()
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        cardDataSubscriber?.unsubscribe()
        if (hasEventBus()) {
            mEventBus.unregister(this)
        }
    }

    /**
     * Registers with priority 10. Because the bus stays registered until onDestroy, the
     * isRegistered check keeps a later onStart from registering a second time.
     */
    override fun onStart() {
        super.onStart()
        if (hasEventBus()) {
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this, 10)
            }
        }
    }

    /**
     * Public so it can be called again to reload the card. A null or empty cardId makes this a
     * no-op, and no error is sent to the view.
     */
    fun loadCardData() {
        if (cardId.isNotNullOrEmpty()) {
            cardDataSubscriber = CardDataSubscriber()
            mSessionManagerService?.fetchByHandle(cardDataSubscriber as CardDataSubscriber, cardId!!)
        }
    }

    fun setCardDetailView(cardDetailV2HandlerView: CardDetailV2HandlerView) {
        view = cardDetailV2HandlerView
    }

    fun setCardId(cardId: String) {
        this.cardId = cardId
    }

    /**
     * currentCard is set first, then the card details are shown, then the actions are refreshed; a
     * success with no card stores null.
     */
    inner class CardDataSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            this@DetailCardV2BaseActivity.currentCard = card
            view?.showCardDetails()
            view?.refreshCardActions()
        }

        override fun onError(error: Throwable?) {
            if (error != null) {
                view?.showError(error.message)
            }
        }
    }
}
