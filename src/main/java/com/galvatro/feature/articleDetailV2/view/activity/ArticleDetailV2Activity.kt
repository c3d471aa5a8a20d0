/*
 * Shows the detail screen for an article card and serves as the host and listener for its
 * ArticleDetailV2Fragment. In onCreate it reads the card id and screen type from the intent,
 * inflates the shared card-detail layout, binds the toolbar and snackbar views, and builds the
 * dependency component. The base class and the fragment then call back here for the user,
 * organization, session service and current card. showCardDetails fills the toolbar, and
 * refreshCardActions attaches a new fragment. Overflow-menu taps open a bottom sheet whose item
 * callbacks are forwarded to that fragment, while event handlers show action results in a custom
 * snackbar.
 */
package com.galvatro.feature.articleDetailV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardVisitedEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.di.component.DaggerArticleDetailV2Component
import com.galvatro.feature.articleDetailV2.listener.ArticleDetailV2FragmentListener
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog

import de.greenrobot.event.EventBus

import rx.Single

import timber.log.Timber

class ArticleDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<ArticleDetailV2Component>, ArticleDetailV2FragmentListener {

    /**
     * Assigned to this activity in onCreate, so it is null until then; it is passed as the context
     * to the toolbar, bottom sheet and snackbar helpers.
     */
    private var activityContext: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Read from the "screen_type" extra in onCreate; it is handed to the bottom sheet dialog.
     */
    private var screenType: String? = null
    /**
     * Stays null until refreshCardActions runs, so every bottom-sheet callback that uses
     * fragment?. does nothing before that.
     */
    private var fragment: ArticleDetailV2Fragment? = null

    /**
     * Built in initComponent and exposed through getComponent.
     */
    private var component: ArticleDetailV2Component? = null

    /* View references */

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView
    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View
    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView
    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView
    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView
    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView
    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView
    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group
    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    /* View references */


    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras. Callers must add "card_id" and "screen_type", or
            // onCreate falls back to an empty card id and a null screen type.
            return Intent(context, ArticleDetailV2Activity::class.java)
        }
    }

    private fun showBottomSheet(card: Card?) {

        // The dialog is stored in the inherited bottomSheetDialog field. Most item callbacks
        // delegate to the fragment through a safe call, and the ones with empty bodies or null
        // returns do nothing here.
        bottomSheetDialog = CustomBottomSheetDialog(activityContext, card, screenType, user, userOrganization, mSessionManagerService, null, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun onDialogDismiss(customBottomSheetDialog: CustomBottomSheetDialog) {
                customBottomSheetDialog.dismiss()
            }

            override fun requestData(cardId: String): Single<*>? {
                return null
            }

            override fun onCardFavorite(card: Card) {
            }

            override fun onCardShare(c: Card?) {
                fragment?.showConfirmationDialog(c)
            }

            override fun showMessage(msg: String) {
                super@ArticleDetailV2Activity.showMessage(msg)
            }

            override fun showPermissionError(msg: String) {
                super@ArticleDetailV2Activity.showMessage(msg)
            }

            override fun onCardDownload(card: Card?) {
                fragment?.onCardRefreshed(card)
            }

            override fun onCardRemove(card: Card?) {
            }

            override fun updateCardStatus(card: Card, status: Boolean): Single<*>? {
                return null
            }

            override fun onCardAssign(card: Card?, msg: String) {
                fragment?.onCardPromoted(card)
            }

            override fun onCardOpen(card: Card) {
                fragment?.onPromoteCard(card)
            }

            override fun onCardDetails(card: Card?) {
            }

            override fun onCardEdit(card: Card) {
            }

            override fun onCardAction(card: Card?, deleteMsg: String?, msg: String?) {
                fragment?.onCardDeleted(card, deleteMsg, msg)
            }

            override fun onCardPreview(card: Card) {
                fragment?.onDismissAssignmentClick(card)
            }

            // A fixed query string handed back to the dialog when it asks for one.
            override fun getQuery(): String {
                return "detailCardView"
            }

        })
        // The non-null assertion relies on the assignment at the start of this method.
        bottomSheetDialog!!.show()
    }

    private fun initComponent() {

        // The component is built from the application component plus an ActivityModule bound to
        // this activity, and it is later served to the fragment through getComponent.
        component = DaggerArticleDetailV2Component
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(ActivityModule(this))
                .build()

        // Injection is done on the application component, not on the freshly built one, so this
        // activity's injected fields come from the application graph.
        getApplicationComponent().inject(this)
    }

    override fun showError(error: String?) {
        // Errors are logged only while the flag is on; otherwise they are dropped without any
        // visible message.
        if (EdDataConstant.enableFlag) {
            Timber.e("Card detail workflow failed! $error")
        }
    }

    override fun getComponent(): ArticleDetailV2Component? {
        return component
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return userOrganization
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getAttachmentUrl(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return currentCard
    }

    override fun showCardDetails() {
        // Delegates all toolbar population to CardDetailUtil, using the current user, currentCard
        // and organization, so it should run after currentCard is set.
        CardDetailUtil.setupToolbar(activityContext, mToolbar, user, currentCard,
                userOrganization, mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage, mIvDrawableIcon,
                mTvDrawableIconText, mIvThreeDotMenuIcon, mIvSuspendedIcon, mIvPrivateLockIcon,
                object : CardDetailUtil.ToolbarCallback {
                    override fun onAuthorClick() {
                        // A feature flag chosen per user decides where an author tap leads: the
                        // add-script screen when it is on, the profile screen when it is off.
                        if (LaunchDarklyManager.isPicassoEnabled(activityContext, user)) {
                            BaseNavigator().navigateToAddScript(activityContext)
                        } else {
                            BaseNavigator.navigateToProfileV5(activityContext)
                        }
                    }

                    override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                        return UserOnClickListener(context, mSessionManagerService, author, user, null)
                    }
                },
                mGroupDrawableIconContainer, mBackArrowIcon)
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        // The toolbar back arrow behaves the same as the system back button.
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity as the base class's detail view before the card id is set and
        // the layout is inflated.
        setCardDetailView(this)

        // A missing "card_id" extra becomes an empty string rather than null.
        setCardId(intent.getStringExtra("card_id")
                ?: "")

        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @BindView id in the content view.
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        unbinder = ButterKnife.bind(this)

        activityContext = this

        // Runs after binding, so the component and injected fields are ready before the screen
        // type is read and any fragment asks for them.
        initComponent()

        screenType = intent.getStringExtra("screen_type")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings and dismisses any snackbar still showing, so neither
        // outlives the activity.
        unbinder?.unbind()
        CustomSnackBarUtil.dismiss()
    }

    /**
     * Turns a card action result into a snackbar message. Status 2 asks for the message variant
     * with the final argument true, status 1 asks for the variant with false, and any other status
     * gives null, which shows nothing.
     */
    fun onEventMainThread(actionDataEee: CardActionDataEvent<*>?) {
        if (isNotNull(actionDataEee)) {
            val message: String?
            if (actionDataEee != null && actionDataEee.status == 2) {
                message = AdapterItemCommonMethod.getActionToastMessage(activityContext, actionDataEee.action, actionDataEee.toastMsg, true)
            } else if (actionDataEee != null && actionDataEee.status == 1) {
                message = AdapterItemCommonMethod.getActionToastMessage(activityContext, actionDataEee.action, actionDataEee.toastMsg, false)
            } else {
                message = null
            }
            if (isNotNullOrEmpty(message)) {

                // Even when a message was built, it is replaced by null if the event's action is
                // null.
                CustomSnackBarUtil.showCustomSnackBar(if (actionDataEee != null && actionDataEee.action != null) message
                else null, mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                        mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, activityContext, null)
            }
        }

    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Uses whatever card onCardSelected stored last, which may be null.
        showBottomSheet(currentCard)
    }

    override fun onRefresh() {
        // A refresh request closes this screen through the back-press path.
        this.onBackPressed()
    }

    override fun onCardSelected(card: Card?) {
        // Keeps the fragment's selected card so the overflow menu and refreshCardActions work on
        // it.
        currentCard = card
    }

    public override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
        // Links are redirected inside the app unless they are PDFs with a non-empty URL outside
        // sharepoint.com. For example, a non-PDF link, a PDF with an empty URL, or a
        // sharepoint.com PDF is redirected, while any other PDF URL opens in the browser.
        if (!isPDF || !isNotNullOrEmpty(linkUrl) || linkUrl?.contains("sharepoint.com") == true) {
            // For app links, a CardVisitedEvent marking the visit is posted on the default
            // EventBus before the redirect.
            if (PresentationUtility.isAppLink(linkUrl)) {
                val event = CardVisitedEvent()
                event.isUserVisitedCard = true
                event.linkUrl = linkUrl
                EventBus.getDefault().post(event)
            }
            // The organization id falls back to 0 when there is no user.
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId
                    ?: 0)
        } else {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId
                    ?: 0)
        }
    }

    override fun refreshCardActions() {
        // Each call builds a new fragment for currentCard and replaces the stored reference, so
        // bottom-sheet callbacks always reach the most recently added fragment.
        fragment = ArticleDetailV2Fragment.newInstance(currentCard, false, -1)
        addFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment)
    }

    fun onEventMainThread(event: UpdateCardEvent) {
    }

}
