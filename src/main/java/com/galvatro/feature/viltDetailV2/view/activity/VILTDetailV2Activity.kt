/*
 * Shows a card detail screen. onCreate reads the card id and screen type from the launching
 * intent, inflates the shared detail layout, binds views with ButterKnife and builds a Dagger
 * component that callers reach through getComponent. The base class drives display.
 * showCardDetails fills the toolbar from the current user, card and organization, and
 * refreshCardActions puts a new VILTDetailV2Fragment for the current card in place. Event bus
 * callbacks turn card action results into an alert dialog or a custom snackbar. The overflow menu
 * opens a bottom sheet whose callbacks go to the fragment from the latest refreshCardActions, so
 * they do nothing before that has run.
 */
package com.galvatro.feature.viltDetailV2.view.activity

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
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.viltDetailV2.di.component.DaggerVILTDetailV2Component
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

import timber.log.Timber

/**
 * Implements DetailCardCommonParamListener by returning fields held in the base class (user,
 * currentCard, userOrganization, mSessionManagerService). Callers therefore see whatever those
 * fields hold at the moment of the call.
 */
class VILTDetailV2Activity : DetailCardV2BaseActivity(),
    HasComponent<VILTDetailV2Component>,
    DetailCardCommonParamListener {

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView
    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView
    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView
    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView
    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView
    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group
    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    /**
     * These five views (container, message, animation and two action buttons) are always passed
     * together to CustomSnackBarUtil.showCustomSnackBar.
     */
    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView
    /**
     * Message text for the alert dialog shown after a curator-channel edit succeeds.
     */
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.ok)
    lateinit var mOk: String

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private var unbinder: Unbinder? = null

    /**
     * Null until refreshCardActions first runs, so the bottom sheet callbacks that use safe calls
     * on it are skipped until then.
     */
    private var fragment: VILTDetailV2Fragment? = null
    private var component: VILTDetailV2Component? = null

    /**
     * Holds this same activity, assigned in onCreate, and is passed to utilities that take a
     * nullable Context.
     */
    private var context: Context? = null

    /**
     * Null when the intent has no "screen_type" extra. It is handed to the bottom sheet and
     * returned from getAttachmentUrl.
     */
    private var screenType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCardDetailView(this)
        // A missing "card_id" extra falls back to an empty string, so cardId is never null.
        cardId = intent.getStringExtra("card_id") ?: ""
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        // Must follow setContentView, because ButterKnife looks up the annotated view ids in the
        // layout that was just inflated.
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()

        screenType = intent.getStringExtra("screen_type")
    }

    fun onEventMainThread(event: UpdateCardEvent) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding drops the bound view references. The snackbar is then dismissed so it does not
        // outlive this activity's views.
        if (unbinder != null) {
            unbinder!!.unbind()
        }

        CustomSnackBarUtil.dismiss()
    }

    private fun initComponent() {
        // The built component is kept only so getComponent can return it.
        component = DaggerVILTDetailV2Component.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .build()
        applicationComponent.inject(this)
    }

    /**
     * Status 2 is treated as the success path and status 1 as the non-success path; any other
     * status shows nothing. A null event is ignored. For example, a plain bookmark action with
     * status 1 calls getActionToastMessage with false, and a non-empty result appears as a
     * snackbar.
     */
    fun onEventMainThread(actionData: CardActionDataEvent<*>?) {
        if (null != actionData) {
            val status = actionData.status
            var toastMessage: String? = null
            // The action match ignores case. A curator-channel event with action
            // "CARD_ACTION_TYPE_EDIT" and status 2 therefore opens the alert. With status 1 the
            // same event falls through to the else branch and gets the status-1 message.
            if (actionData.isCuratorChannel && "card_action_type_edit".equals(
                    actionData.action,
                    ignoreCase = true
                ) && status == 2
            ) {
                // The organization id falls back to 0 when userOrganization is null. The only
                // button dismisses the dialog, and no snackbar follows because toastMessage stays
                // null.
                DialogBuilderUtil.showAlertDialog(
                    context,
                    null,
                    mCuratorChannelContentSuccessfulMessage,
                    mOk,
                    null,
                    DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },
                    null,
                    true,
                    userOrganization?.id ?: 0
                )
            } else {
                // Self-assign events produce a message only on status 2. Unlike the general branch
                // below, status 1 here yields no message.
                if (actionData.isSelfAssign && "card_action_type_assign_me".equals(
                        actionData.action,
                        ignoreCase = true
                    )
                ) {
                    if (status == 2) {
                        toastMessage = AdapterItemCommonMethod.getActionToastMessage(
                            context,
                            actionData.action,
                            actionData.toastMsg,
                            true
                        )
                    }
                } else if (status == 2) {
                    toastMessage = AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        actionData.action,
                        actionData.toastMsg,
                        true
                    )
                } else if (status == 1) {
                    toastMessage = AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        actionData.action,
                        actionData.toastMsg,
                        false
                    )
                }
            }
            // The snackbar appears only for a non-empty message. orEmpty just turns the nullable
            // type into the non-null parameter.
            if (isNotNullOrEmpty(toastMessage)) {
                CustomSnackBarUtil.showCustomSnackBar(
                    toastMessage.orEmpty(), mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context,
                    null
                )
            }
        }
    }


    override fun showError(errorMsg: String?) {
        // Errors are logged only when EdDataConstant.enableFlag is set, and nothing is shown on
        // screen.
        if (EdDataConstant.enableFlag) Timber.e("Card detail workflow failed! $errorMsg")
    }

    override fun getComponent(): VILTDetailV2Component? {
        return component
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getCard(): Card? {
        return currentCard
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

    override fun showCardDetails() {
        // Delegates all toolbar filling to CardDetailUtil.setupToolbar. The callback object
        // supplies the behaviour for an author tap and a listener for an author.
        CardDetailUtil.setupToolbar(
            context, mToolbar, user, currentCard, userOrganization,
            mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage,
            mIvDrawableIcon, mTvDrawableIconText, mIvThreeDotMenuIcon,
            mIvSuspendedIcon, mIvPrivateLockIcon,
            object : CardDetailUtil.ToolbarCallback {
                override fun onAuthorClick() {
                    // The navigation target depends on the LaunchDarkly check for this context and
                    // user.
                    if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                        BaseNavigator().navigateToAddScript(context)
                    } else {
                        BaseNavigator.navigateToMfa(context)
                    }
                }

                override fun createAuthorClickListener(
                    context: Context?,
                    author: User
                ): UserOnClickListener {

                    // Builds the listener from the session service, the given author and the
                    // activity's current user.
                    return UserOnClickListener(
                        context, mSessionManagerService, author, user, null
                    )
                }
            }, mGroupDrawableIconContainer, mBackArrowIcon
        )
    }

    /**
     * ButterKnife wires these click handlers during bind in onCreate.
     */
    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Uses currentCard as it is at tap time, which is null if no card has been set yet.
        showBottomSheet(currentCard)
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        // Routed through onBackPressed so the same exit animation applies as for the system back
        // button.
        onBackPressed()
    }

    override fun onRefresh() {
        onBackPressed()
    }

    override fun onCardSelected(card: Card?) {
        // Only stores the card. Neither the toolbar nor the fragment is refreshed here.
        this.currentCard = card
    }

    override fun refreshCardActions() {
        // Each call creates a fresh fragment and replaces the container's content. The new
        // instance becomes the target of later bottom sheet callbacks.
        fragment = VILTDetailV2Fragment.newInstance(currentCard, false, -1)
        replaceFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment)
    }

    private fun showBottomSheet(card: Card?) {
        // Builds a bottom sheet for the given card and wires its item callbacks to the fragment
        // field, which is read at callback time and not when the sheet opens.
        val dialog = CustomBottomSheetDialog(
            context, card, screenType, user,
            userOrganization, mSessionManagerService, null,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                // Returns null, so the sheet gets no Single to request card data with.
                override fun requestData(cardId: String): Single<*>? {
                    return null
                }

                override fun onCardAction(
                    card: Card?, cardRefId: String?,
                    messageForDeleteCard: String?
                ) {
                    fragment?.onCardDeleted(
                        card, cardRefId,
                        messageForDeleteCard
                    )
                }

                override fun onCardFavorite(card: Card) {
                }

                override fun onCardShare(card: Card?) {
                    fragment?.onCardLoaded(card)
                }

                override fun onCardEdit(card: Card?) {
                }

                override fun onCardOpen(card: Card?) {
                    fragment?.onPromoteCard(card)
                }

                override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                    fragment?.onCardPromoted(card)
                }

                // Returns null here too, so no status update Single is supplied.
                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                    return null
                }

                override fun showMessage(message: String) {
                    // The qualified super call reaches the base activity's showMessage and not
                    // this listener method, which would otherwise call itself.
                    super@VILTDetailV2Activity.showMessage(message)
                }

                override fun onCardRemove(card: Card?) {
                }

                override fun onCardDetails(card: Card) {
                }

                override fun onCardDownload(card: Card) {
                    fragment?.onCardRefreshed(card)
                }

                override fun onCardPreview(card: Card) {
                    fragment?.onCardUnpromoted(card)
                }

                override fun getQuery(): String {
                    return "detailCardView"
                }

                override fun showPermissionError(message: String) {
                    fragment?.onNoNetwork()
                }

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    // Dismisses the exact dialog instance the sheet reports, which is the same one
                    // stored in bottomSheetDialog.
                    dialog.dismiss()
                }
            }
        )
        // Stored in the base class field so the open sheet can be reached outside this method.
        bottomSheetDialog = dialog
        dialog.show()
    }

    override fun onBackPressed() {
        // Sets the stay-still and slide-out animation pair used while the activity closes.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        super.onBackPressed()
    }

    companion object {

        /**
         * The returned intent carries no extras. Callers must add "card_id" and "screen_type"
         * themselves, or onCreate falls back to an empty card id and a null screen type.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, VILTDetailV2Activity::class.java)
        }

    }
}
