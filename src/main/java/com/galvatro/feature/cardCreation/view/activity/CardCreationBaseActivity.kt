/*
 * Loads, in a chain, the data a card-creation screen needs: after injection, onCreate fetches the
 * current user, then that user's organization, then the card named by cardId. Each result is
 * stored in a public field for subclasses. A failed organization fetch still goes on to the card.
 * A failed or null user stops the chain and reports through the handler. Every path that reaches
 * loadCard ends in resetCreateHandler, which notifies the handler. The subscribers are kept so
 * onDestroy can unsubscribe them. Back press and requestCancel both open a confirm dialog that
 * closes the screen.
 */
package com.galvatro.feature.cardCreation.view.activity

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import butterknife.BindString
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.cardCreation.listeners.CreateCardHandlerView
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Base activity for any card creation. This class holds instances of card and user.
 */

abstract class CardCreationBaseActivity : BaseActivity() {
    /**
     * Handle of an existing card to load. It is read only when loadCard runs, and a null or empty
     * value skips the fetch.
     */
    var cardId: String? = null

    private var cardDataSubscriber: CardDataSubscriber? = null
    private var userSubscriber: SingleSubscriber<User>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null

    /**
     * Receives errors and completion. Every call is null-safe, so events that happen before
     * setCreateCardHandlerView are dropped.
     */
    private var createCardHandler: CreateCardHandlerView? = null
    var user: User? = null
    var organization: Organization? = null
    var card: Card? = null
    /**
     * Set to this in onCreate and passed to the cancel dialog and the colour lookup.
     */
    private var context: Context? = null

    fun setCreateCardHandlerView(createCardHandlerView: CreateCardHandlerView) {
        createCardHandler = createCardHandlerView
    }

    private fun loadCurrentUser() {

        val subscriber = object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                // A null user reports an error and ends the chain, so the organization and card
                // are never fetched.
                if (isNotNull(user)) {
                    this@CardCreationBaseActivity.user = user
                    fetchOrganization(user)
                } else {
                    val createCardHandler: CreateCardHandlerView? = this@CardCreationBaseActivity.createCardHandler
                    createCardHandler?.showError("User object is null")
                }
            }

            override fun onError(error: Throwable?) {
                // A null error is ignored, and the handler hears nothing.
                if (error != null) {
                    val createCardHandler: CreateCardHandlerView? = this@CardCreationBaseActivity.createCardHandler
                    createCardHandler?.showError(error.message)
                }

            }

        }
        userSubscriber = subscriber
        // If the service is null, no fetch starts, and neither fields nor handler are ever
        // updated.
        mSessionManagerService?.fetchList(subscriber)
    }

    private fun fetchOrganization(user: User) {
        val subscriber = object : SingleSubscriber<Organization>() {
            // A null organization is stored as-is, and card loading continues.
            override fun onSuccess(organization: Organization?) {
                this@CardCreationBaseActivity.organization = organization
                loadCard()
            }

            // A missing organization is not fatal. It is logged only when the flag is on, and the
            // chain still proceeds to the card.
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get Organization from session manager %s", error.message)
                }
                loadCard()
            }
        }
        organizationSubscriber = subscriber
        mSessionManagerService?.fetchByCode(subscriber, user.organizationId)
    }

    fun loadCard() {
        if (isNotNullOrEmpty(cardId)) {
            val subscriber = CardDataSubscriber()
            cardDataSubscriber = subscriber
            mSessionManagerService?.fetchByHandle(subscriber, cardId)
        } else {
            // Without a card to fetch, the handler still gets the same completion calls as after a
            // fetch.
            resetCreateHandler()
        }

    }

    fun requestCancel() {
        showCancelDialog()
    }

    override fun onBackPressed() {
        showCancelDialog()
    }

    private fun showCancelDialog() {
        // Before the user loads, organization id 0 is used for the colour lookup.
        val orgPrimaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context,
                user?.organizationId ?: 0))

        // The first listener only dismisses the dialog. The second closes the activity.
        DialogBuilderUtil.showLogoutDialogWithTexts(
                context,
                mConfirmCardCreationTitle,
                mCancelCardCreationMessage,
                mNoStr, mYesStr,
                orgPrimaryColor, DialogInterface.OnClickListener { di, _ -> di?.dismiss() },
                DialogInterface.OnClickListener { _, _ ->
                    finish()
                    // This is called right after finish so these animations replace the default
                    // exit transition.
                    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out)
                })
    }

    /**
     * These strings are filled by ButterKnife when binding runs. Reading one earlier throws,
     * because they are lateinit.
     */
    @BindString(R.string.permission_denied_message)
    lateinit var permissionDeniedMessage: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var externalStoragePermissionDeniedMsg: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmCardCreationTitle: String

    @BindString(R.string.are_you_sure_want_cancel_label)
    lateinit var mCancelCardCreationMessage: String

    @BindString(R.string.no)
    lateinit var mNoStr: String

    @BindString(R.string.yes)
    lateinit var mYesStr: String

    @BindString(R.string.cancel)
    lateinit var cancelMsg: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var videoLabel: String

    @BindString(R.string.post_insight_camera_option)
    lateinit var cameraOptionStr: String

    @BindString(R.string.post_insight_files)
    lateinit var filesLabel: String

    @BindString(R.string.post_insight_gallery)
    lateinit var galleryLabel: String

    @BindString(R.string.camera_permission_denied)
    lateinit var cameraPermissionDeniedMsg: String

    @BindString(R.string.grant)
    lateinit var grant: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before loadCurrentUser, since the fetches use the injected session
        // manager service.
        applicationComponent.inject(this)

        context = this
        loadCurrentUser()
    }

    /**
     * This ends the loading chain on every path after the user loads. It tells the handler
     * creation is done and removes its progress indicator.
     */
    private fun resetCreateHandler() {
        createCardHandler?.onCardCreated()
        createCardHandler?.dismissProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending fetches from setting fields or calling the handler after destroy.
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        if (cardDataSubscriber != null) {
            cardDataSubscriber?.unsubscribe()
        }
    }

    /**
     * It stores a null or fetched card on success. On error the card field keeps its previous
     * value, and the handler is notified either way.
     */
    inner class CardDataSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card?) {
            this@CardCreationBaseActivity.card = card
            resetCreateHandler()
        }

        override fun onError(error: Throwable?) {
            resetCreateHandler()
        }
    }
}
