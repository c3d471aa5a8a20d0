/*
 * Shows the detail screen for a single card. On creation it reads the card id and screen type from
 * the launching intent, inflates a shared layout, binds toolbar and snack-bar views, and builds
 * its Dagger component. The overrides work as a chain: onCardSelected stores the card,
 * refreshCardActions places a new TextAndImageDetailV2Fragment for that card in the container, and
 * showCardDetails fills the toolbar from the same card. The overflow menu opens a bottom sheet
 * whose callbacks are forwarded to the current fragment. Card action events arriving on the main
 * thread become either an alert dialog or a custom snack bar.
 */
package com.galvatro.feature.textAndImageDetailV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group

import butterknife.BindString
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
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.textAndImageDetailV2.di.component.DaggerTextAndImageDetailV2Component
import com.galvatro.feature.textAndImageDetailV2.di.component.TextAndImageDetailV2Component
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

import timber.log.Timber

class TextAndImageDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<TextAndImageDetailV2Component>,
    DetailCardCommonParamListener {
    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            // Carries no extras, so callers must add "card_id" and, if needed, "screen_type"
            // themselves; onCreate reads both keys.
            return Intent(context, TextAndImageDetailV2Activity::class.java)
        }

        /**
         * Used as the alert dialog's button listener; the clicked button id is ignored and the
         * dialog is always just dismissed.
         */
        private fun dismissDialog(dialog: DialogInterface, view: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Taken from the "screen_type" extra and passed to the bottom sheet; stays null when the extra
     * is absent.
     */
    private var screenType: String? = null
    private var context: Context? = null

    /**
     * Built in initComponent and exposed through getComponent for HasComponent; it is null until
     * onCreate has run.
     */
    private var component: TextAndImageDetailV2Component? = null

    /*
    * Overflow menu
    * */
    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    /**
     * Holds the latest fragment created by refreshCardActions, so overflow-menu callbacks reach
     * the one currently shown; null before the first refresh, in which case those callbacks do
     * nothing.
     */
    private var fragment: TextAndImageDetailV2Fragment? = null
    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private var unbinder: Unbinder? = null

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    // Back arrow
    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    // Author Information View
    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    // Drawable Icon View
    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    // Suspended Icon
    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    // Private card lock icon
    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    // Custom snack bar

    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    // Alert dialog strings
    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    /**
     * The card id is set before the layout is inflated, and a missing extra becomes an empty
     * string rather than null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCardDetailView(this)
        setCardId(intent.getStringExtra("card_id") ?: "")
        // The layout must be inflated before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        CustomSnackBarUtil.dismiss()
    }

    private fun initComponent() {
        // The component is stored for getComponent, but the activity itself is injected through
        // the application component.
        component = DaggerTextAndImageDetailV2Component.builder().applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this)).build()
        // Fills the injected members, which the base class presumably supplies as user,
        // userOrganization and mSessionManagerService, before they are used.
        applicationComponent.inject(this)
    }

    override fun showError(errorMsg: String?) {
        // Errors are only logged, and only when the global flag is on; nothing is shown to the
        // user here.
        if (EdDataConstant.enableFlag) {
            Timber.e("Card detail workflow failed! $errorMsg")
        }
    }

    override fun getComponent(): TextAndImageDetailV2Component? {
        return component
    }

    private fun showOverflowMenu(card: Card?) {
        // The dialog is stored in bottomSheetDialog before show() is called. Each listener method
        // either forwards to the fragment under its own name (for example assign goes to
        // onCardPromoted, download to onCardRefreshed, delete to onCardDeleted) or does nothing.
        CustomBottomSheetDialog(context,
            card,
            screenType,
            user,
            userOrganization,
            mSessionManagerService,
            null,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                // Returning null means this screen supplies no data request or status update
                // Single to the sheet.
                override fun requestData(cardId: String): Single<*>? {
                    return null
                }

                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                    return null
                }

                override fun onCardEdit(card: Card) {
                }

                override fun onCardPreview(card: Card?) {
                    fragment?.onCardUnpromoted(card)
                }

                override fun onCardRemove(card: Card) {
                }

                override fun onCardFavorite(card: Card?) {
                }

                override fun onCardDetails(card: Card?) {
                }

                override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                    fragment?.onCardPromoted(card)
                }

                override fun onCardDownload(card: Card?) {
                    fragment?.onCardRefreshed(card)
                }

                override fun onCardShare(card: Card) {
                    fragment?.showRatingRefreshConfirmation(card)
                }

                // Delete
                override fun onCardAction(
                    card: Card?,
                    deletedSuccessfulMessage: String?,
                    deletedFailedMessage: String?
                ) {
                    fragment?.onCardDeleted(card, deletedSuccessfulMessage, deletedFailedMessage)
                }

                override fun onCardOpen(card: Card) {
                    fragment?.onPromoteCard(card)
                }

                override fun showMessage(message: String) {
                    this@TextAndImageDetailV2Activity.showMessage(message)
                }

                override fun showPermissionError(message: String) {
                    // A permission error is reported through the fragment's no-network handling,
                    // and the message text is dropped.
                    fragment?.onNoNetwork()
                }

                override fun getQuery(): String {
                    // The fixed query string the sheet receives for this screen.
                    return "detailCardView"
                }
            })
            .also { bottomSheetDialog = it }
            .show()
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

    /**
     * Returns the screen type read from the intent in onCreate, or null when none was passed.
     */
    override fun getAttachmentUrl(): String? {
        return screenType
    }

    override fun getCard(): Card? {
        return currentCard
    }

    override fun onBackPressed() {
        // The transition is set before super so it applies to the closing of this activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        super.onBackPressed()
    }

    override fun onRefresh() {
        // A refresh request closes the screen instead of reloading it.
        onBackPressed()
    }

    override fun showCardDetails() {
        // Every toolbar view bound above is passed in, so the toolbar shows whatever currentCard
        // holds at the time of the call.
        CardDetailUtil.setupToolbar(context,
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
                    // A feature flag checked for the current user decides which of the two
                    // navigation targets an author click opens.
                    if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                        BaseNavigator().navigateToAddScript(context)
                    } else {
                        BaseNavigator.navigateToMfa(context)
                    }
                }

                override fun createAuthorClickListener(
                    context: Context?, author: User
                ): UserOnClickListener {
                    // Builds a click listener for the card's author with the signed-in user as
                    // viewer; the last argument is left null.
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
            mBackArrowIcon)
    }

    override fun onCardSelected(card: Card?) {
        this.currentCard = card
    }

    /**
     * Uses currentCard, so onCardSelected must run first, or the fragment is built for a stale or
     * null card. Each call swaps in a new fragment and updates the fragment field so menu
     * callbacks follow it.
     */
    override fun refreshCardActions() {
        replaceFragment(
            R.id.frameLayout_commonCardDetailV2_fragmentContainer,
            TextAndImageDetailV2Fragment.newInstance(currentCard, false, -1).also { fragment = it }
        )
    }

    /*
    *  Event bus handlers section start
    * */
    fun onEventMainThread(event: UpdateCardEvent) {}
    /**
     * Example: a curator-channel edit with status 2 shows only the alert dialog. The same edit
     * with status 1 fails the first test, falls through to the status == 1 branch and shows the
     * false-variant message. A self-assign "assign me" event yields a message only for status 2;
     * its status 1 gets none because that branch has already matched.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            val status: Int = cardActionDataEvent.status
            var mToastMessage: String? = null
            // The action string is compared without regard to case, so "CARD_ACTION_TYPE_EDIT"
            // also matches.
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(
                    cardActionDataEvent.action,
                    ignoreCase = true
                ) && status == 2
            ) {
                // With no organization the dialog receives id 0.
                DialogBuilderUtil.showAlertDialog(
                    context,
                    null,
                    mCuratorChannelContentSuccessfulMessage,
                    mOk,
                    null,
                    DialogInterface.OnClickListener { di, view -> dismissDialog(di, view) },
                    null,
                    true,
                    userOrganization?.id ?: 0
                )
            } else if (cardActionDataEvent.isSelfAssign &&
                "card_action_type_assign_me".equals(
                    cardActionDataEvent.action, ignoreCase = true
                )
            ) {
                if (status == 2) {
                    mToastMessage = AdapterItemCommonMethod.getActionToastMessage(
                        context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, true
                    )
                }
            } else if (status == 2) {
                // Status 2 asks for the message with true and status 1 with false; any other
                // status leaves mToastMessage null.
                mToastMessage = AdapterItemCommonMethod.getActionToastMessage(
                    context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, true
                )
            } else if (status == 1) {
                mToastMessage = AdapterItemCommonMethod.getActionToastMessage(
                    context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, false
                )
            }
            // A null or empty message shows nothing, which covers the dialog branch and statuses
            // other than 1 and 2.
            if (mToastMessage.isNotNullOrEmpty()) {
                CustomSnackBarUtil.showCustomSnackBar(
                    mToastMessage,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context,
                    null
                )
            }
        }
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    /*
    * Handle card actions
    * */
    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Opens the menu for whatever card onCardSelected last stored; that card may be null if
        // none was selected yet.
        showOverflowMenu(currentCard)
    }
}
