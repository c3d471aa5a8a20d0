/*
 * Shows the detail screen for one card inside a fragment and feeds that fragment the shared user,
 * organization, card and session values through DetailCardCommonParamListener. onCreate reads the
 * card id and screen type from the launching intent, binds the views and builds the Dagger
 * component. showCardDetails fills the toolbar from currentCard, and refreshCardActions swaps in a
 * new fragment built from currentCard. The overflow menu opens a bottom sheet whose callbacks are
 * forwarded to the current fragment. Card action events received through onEventMainThread are
 * turned into a custom snackbar message.
 */
package com.galvatro.feature.fileCardDetailV2.views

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
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.fileCardDetailV2.di.DaggerFileCardDetailV2Component
import com.galvatro.feature.fileCardDetailV2.di.FileCardDetailV2Component
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

import timber.log.Timber

/**
 * Gets user, userOrganization, currentCard, mSessionManagerService and bottomSheetDialog from
 * DetailCardV2BaseActivity and returns those same objects through the listener getters below.
 */
class FileCardDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<FileCardDetailV2Component?>,
    DetailCardCommonParamListener {
    /**
     * createIntent adds no extras, so callers must put "card_id" and "screen_type" on the intent
     * themselves; otherwise onCreate falls back to an empty card id and a null screen type.
     */
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, FileCardDetailV2Activity::class.java)
        }
    }

    /**
     * These lateinit views are filled by ButterKnife.bind in onCreate, so reading any of them
     * before that call throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    /**
     * The five snackbar views from here down to mCustomSnackBarContainer are always passed
     * together to CustomSnackBarUtil.showCustomSnackBar.
     */
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    /**
     * Set in onCreate and released in onDestroy; it stays null if onCreate never reached the bind
     * call.
     */
    private var unbinder: Unbinder? = null
    private var hostContext: Context? = null
    private var component: FileCardDetailV2Component? = null
    /**
     * Stays null until refreshCardActions first runs, so bottom sheet callbacks that arrive
     * earlier do nothing because of the safe calls.
     */
    private var fragment: FileCardDetailV2Fragment? = null
    private var screenType: String? = null

    /**
     * The card may be null if currentCard has not been set yet; it is passed on unchanged.
     */
    private fun showBottomSheet(card: Card?) {
        // The seventh constructor argument is passed as null, and the listener below maps each
        // sheet action to a fragment method or leaves it empty.
        val dialog = CustomBottomSheetDialog(
            hostContext,
            card,
            screenType,
            user,
            userOrganization,
            mSessionManagerService,
            null,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun onCardDetails(card: Card) {

                }

                override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                    fragment?.onCardDeleted(card, deletedSuccessfulMessage, deletedFailedMessage)
                }

                override fun showMessage(message: String) {
                    // Qualified with the outer class because a plain showMessage call here would
                    // resolve to this listener's own override and call itself forever.
                    super@FileCardDetailV2Activity.showMessage(message)
                }

                override fun onCardDownload(card: Card?) {
                    fragment?.onCardRefreshed(card)
                }

                override fun onCardOpen(card: Card?) {
                    fragment?.onPromoteCard(card)
                }

                override fun onCardRemove(card: Card?) {
                }

                override fun onCardEdit(card: Card?) {

                }

                override fun onCardFavorite(card: Card) {
                }

                override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                    fragment?.onCardPromoted(card)
                }

                override fun onCardShare(card: Card) {
                    fragment?.onCardLoaded(card)
                }

                override fun onCardPreview(card: Card) {
                    fragment?.onCardUnpromoted(card)
                }

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun requestData(cardId: String): Single<*>? {
                    return null
                }

                override fun showPermissionError(message: String) {
                    super@FileCardDetailV2Activity.showMessage(message)
                }

                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                    return null
                }

                // The dialog reads this fixed query string to tell that it was opened from the
                // card detail view.
                override fun getQuery(): String {
                    return "detailCardView"
                }
            })
        // Stored in the inherited field before show(), so the base activity holds a reference to
        // the sheet that is open.
        bottomSheetDialog = dialog
        dialog.show()
    }

    private fun initInjector() {
        // The built component is handed out through getComponent to HasComponent consumers, so
        // anything that asks for it before onCreate runs gets null.
        component = DaggerFileCardDetailV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(
                ActivityModule(this)
            ).build()
        applicationComponent.inject(this)
    }




    override fun getComponent(): FileCardDetailV2Component? {
        return component
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return userOrganization
    }

    override fun getCard(): Card? {
        return currentCard
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getAttachmentUrl(): String? {
        return screenType
    }

    override fun showCardDetails() {
        CardDetailUtil.setupToolbar(
            hostContext,
            mToolbar,
            user,
            currentCard,
            userOrganization,
            mTvAuthorName,
            mTvAuthorJobTitle,
            mIvAuthorImage,
            mIvDrawableIcon,
            mTvDrawableIconText,
            mIvThreeDotMenuIcon,
            mIvSuspendedIcon,
            mIvPrivateLockIcon,
            object : CardDetailUtil.ToolbarCallback {
                override fun onAuthorClick() {
                    // The flag is checked for each click with the current user, so the navigation
                    // target can change between clicks without recreating the screen.
                    if (LaunchDarklyManager.isPicassoEnabled(hostContext, user)) {
                        BaseNavigator().navigateToAddScript(hostContext)
                    } else {
                        BaseNavigator.navigateToMfa(hostContext)
                    }
                }

                // Gives the toolbar a listener for the given author, together with the signed-in
                // user, and passes null as the last argument.
                override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                    return UserOnClickListener(
                        context,
                        mSessionManagerService,
                        author,
                        user,
                        null
                    )
                }
            },
            mGroupDrawableIconContainer,
            mBackArrowIcon
        )
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed so the stay-still and slide-out transition applies to the
        // activity that is now finishing.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setCardDetailView(this)
        // If the extra is missing, the empty string is used so setCardId always gets a non-null
        // id.
        super.setCardId(intent.getStringExtra("card_id") ?: "")
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        // Must follow setContentView, because ButterKnife looks up the bound views in the layout
        // that was just inflated.
        unbinder = ButterKnife.bind(this)
        hostContext = this
        initInjector()
        // Read last and may be null; the value is passed on unchanged to the bottom sheet and
        // returned by getAttachmentUrl.
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
        // Dismisses any custom snackbar that is still showing when the activity is destroyed.
        CustomSnackBarUtil.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(event: UpdateCardEvent) { }

    /**
     * Status 1 asks for the message with flag false, and status 2 asks with flag true. Any other
     * status, for example 3, leaves toastMessage null, so no snackbar is shown. A null event is
     * ignored.
     */
    fun onEventMainThread(cardDataEvent: CardActionDataEvent<*>?) {
        var toastMessage: String? = null
        if (cardDataEvent != null) {
            when(cardDataEvent.status) {
                1 -> {
                    toastMessage = AdapterItemCommonMethod.getActionToastMessage(
                        hostContext,
                        cardDataEvent.action,
                        cardDataEvent.toastMsg,
                        false
                    )
                }
                2 -> {
                    toastMessage = AdapterItemCommonMethod.getActionToastMessage(
                        hostContext,
                        cardDataEvent.action,
                        cardDataEvent.toastMsg,
                        true
                    )
                }
            }

            // Skips the snackbar when getActionToastMessage returned null or an empty string.
            if (isNotNullOrEmpty(toastMessage)) {
                CustomSnackBarUtil.showCustomSnackBar(toastMessage,
                    mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV,
                    hostContext,null)
            }
        }
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // currentCard may still be null here, and showBottomSheet passes it on as it is.
        showBottomSheet(currentCard)
    }


    override fun refreshCardActions() {
        // A new fragment replaces the old one on every refresh, built from currentCard.
        // Bottom sheet callbacks always reach the latest instance.
        fragment = FileCardDetailV2Fragment.newInstance(currentCard, false, -1)
        // The !! cannot fail because fragment was assigned on the line above.
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment!!)
    }

    override fun onRefresh() {
        // A refresh closes this screen instead of reloading it, and the exit animation from
        // onBackPressed plays.
        onBackPressed()
    }

    override fun showError(errorMsg: String?) {
        // Failures are only logged, and only when the flag is set; the user sees nothing.
        if(EdDataConstant.enableFlag) {
            Timber.e("Card detail workflow failed! $errorMsg")
        }
    }

    /**
     * A null selection is ignored so the last shown card is kept. A non-null card becomes the one
     * that later toolbar setup, overflow menu and fragment refreshes use.
     */
    override fun onCardSelected(card: Card?) {
        if (card != null) {
            currentCard = card
        }
    }
}
