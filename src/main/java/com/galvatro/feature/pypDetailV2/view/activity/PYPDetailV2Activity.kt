/*
 * Hosts a card detail screen: it fills a custom toolbar for the current card, places a
 * PYPDetailV2Fragment in a container, and shows results of card actions as snackbars or alerts.
 * Setup depends on order in onCreate: the detail view and card id are set before the base class's
 * onCreate, then the layout is inflated, views are bound and the injector is built. Later
 * callbacks from the base class, event delivery and the bottom sheet pass work to the fragment.
 * The fragment reference stays null until refreshCardActions runs, so forwarded calls do nothing
 * before then.
 */
package com.galvatro.feature.pypDetailV2.view.activity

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
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.pypDetailV2.di.component.DaggerPYPDetailV2Component
import com.galvatro.feature.pypDetailV2.di.component.PYPDetailV2Component
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.CustomBottomSheetDialog

import kotlin.jvm.JvmStatic

import rx.Single

import timber.log.Timber

class PYPDetailV2Activity : DetailCardV2BaseActivity(), HasComponent<PYPDetailV2Component>, DetailCardCommonParamListener {

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_userName)
    lateinit var mTvAuthorName: AppCompatTextView

    @BindView(R.id.tv_toolbarV2_jobTitle)
    lateinit var mTvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_userImage)
    lateinit var mIvAuthorImage: AppCompatImageView

    @BindView(R.id.layout_cardDetail_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.pathway_delete_successfully_message)
    lateinit var mPathwayDeleteSuccessfulStr: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    /**
     * Holds the view bindings made in onCreate so that onDestroy can release them.
     */
    private var unbinder: Unbinder? = null

    /**
     * Set to this activity in onCreate and null before that; it is passed to every utility, dialog
     * and navigator call here.
     */
    private var context: Context? = null

    /**
     * Replaced by each refreshCardActions call, and null until the first one; all uses go through
     * ?. so calls made earlier are skipped.
     */
    private var fragment: PYPDetailV2Fragment? = null

    /**
     * Read from the "screen_type" intent extra and null if the intent has none; it is passed to
     * the bottom sheet and returned by getAttachmentUrl.
     */
    private var screenType: String? = null

    /**
     * Built in initInjector during onCreate, so getComponent returns null if called before that.
     */
    private var component: PYPDetailV2Component? = null

    override fun getCard(): Card? =
        currentCard

    override fun getComponent(): PYPDetailV2Component? {
        return component
    }

    override fun getCurrentUser(): User? =
        user

    override fun getOrganization(): Organization? =
        userOrganization

    override fun getSessionManagerService(): SessionManagerService? =
        mSessionManagerService

    /**
     * Returns the screen-type extra, not a value stored on the card.
     */
    override fun getAttachmentUrl(): String? =
        screenType

    override fun showError(errorMsg: String?) {
        // The error is only logged when this flag is set; otherwise it is dropped without any
        // message to the user.
        if (EdDataConstant.enableFlag) {
            Timber.e("Card detail workflow failed! $errorMsg")
        }
    }

    override fun showCardDetails() {
        // Passes every toolbar view to the shared helper along with a callback, so the helper
        // decides what is visible and this activity only supplies the click behaviour.
        CardDetailUtil.setupToolbar(context, mToolbar, user, currentCard, userOrganization, mTvAuthorName,
                mTvAuthorJobTitle, mIvAuthorImage, mIvDrawableIcon, mTvDrawableIconText,
                mIvThreeDotMenuIcon, mIvSuspendedIcon, mIvPrivateLockIcon, object : CardDetailUtil.ToolbarCallback {
            override fun onAuthorClick() {
                // The feature flag is checked for the current user on each click, so a change to
                // the flag takes effect without reopening the screen.
                if (LaunchDarklyManager.isPicassoEnabled(context, user)) {
                    BaseNavigator().navigateToAddScript(context)
                } else {
                    BaseNavigator.navigateToMfa(context)
                }
            }

            override fun createAuthorClickListener(context: Context?, author: User): UserOnClickListener {
                // The listener is built for the clicked author with the signed-in user as the
                // viewer, and its last argument is null.
                return UserOnClickListener(context, mSessionManagerService, author, user, null)
            }

        }, mGroupDrawableIconContainer, mBackArrowIcon)
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        showBottomSheetDialog(currentCard)
    }

    override fun onBackPressed() {
        // isTrue treats a null result as false, so when there is no fragment yet the back press
        // goes straight to the normal path.
        if(fragment?.isFullScreen().isTrue()){
            fragment?.exitFullScreen()
        }else{
            super.onBackPressed()
            // Runs after super.onBackPressed so the custom exit animation replaces the default one
            // for the finishing activity.
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }

    }

    override fun onRefresh() {
        // Goes through the back logic, so in full screen a refresh only leaves full screen and
        // does not close the activity.
        onBackPressed()
    }

    override fun onCardSelected(card: Card?) {
        // Only stores the card; the fragment is not rebuilt until refreshCardActions runs.
        currentCard = card
    }

    override fun refreshCardActions() {
        // A new fragment is created on every call and added to the same container, with false and
        // -1 as its other two arguments.
        fragment = PYPDetailV2Fragment.newInstance(currentCard, false, -1)
        addFragment(R.id.frameLayout_commonCardDetailV2_fragmentContainer, fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are set before super.onCreate so they are already in place if the base class uses
        // them while it is created; a missing "card_id" extra becomes an empty string.
        setCardDetailView(this)
        cardId = intent.getStringExtra("card_id") ?: ""
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        // Binding must follow setContentView, because the bound views and strings are looked up in
        // the inflated layout.
        unbinder = ButterKnife.bind(this)
        context = this
        initInjector()
        screenType = intent.getStringExtra("screen_type")
    }

    override fun onDestroy() {
        // The bindings are released and any snackbar still showing is dismissed, so nothing keeps
        // referring to this activity's views.
        super.onDestroy()
        if (null != unbinder) {
            unbinder!!.unbind()
        }
        CustomSnackBarUtil.dismiss()
    }

    /**
     * Status 2 means success and 1 means failure; any other status produces no message. For
     * example, a self-assign with status 1 shows nothing, because the self-assign branch only
     * handles status 2 and the failure branch is never reached.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null) {
            val cardAction = cardActionDataEvent.status
            var message: String? = null

            // Checked first, so a successful edit in a curator channel opens an alert dialog and
            // not a snackbar; the dialog's last argument falls back to 0 when there is no
            // organization.
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true) && cardAction == 2) {
                // show success popup

                DialogBuilderUtil.showAlertDialog(context, null, mCuratorChannelContentSuccessfulMessage, mOk, null,
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }, null, true, userOrganization?.id ?: 0)
            } else if (cardActionDataEvent.isSelfAssign && "card_action_type_assign_me".equals(cardActionDataEvent.action, ignoreCase = true)) {
                /* If this is a self assign then we check the status if its 2, then this means
                 the card was successfully assigned.
              */
                if (cardAction == 2) {
                    // The true flag asks for the success text for the action.
                    message = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action,
                            cardActionDataEvent.toastMsg, true)

                }
            } else if (cardAction == 2) {
                // for other actions if the status is 2, then it is a success.
                message = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, true)
            } else if (cardAction == 1) {
                // if the status is 1, then it is a failure.
                message = AdapterItemCommonMethod.getActionToastMessage(context, cardActionDataEvent.action, cardActionDataEvent.toastMsg, false)
            }
            // A message that is null or empty, such as one from an unhandled status, shows
            // nothing.
            if (message.isNotNullOrEmpty()) {
                CustomSnackBarUtil.showCustomSnackBar(message, mCustomSnackBarContainer, mCustomSnackBarMessageTV,
                        mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, context, null)
            }

        }
    }

    /**
     * Method to init all the dependencies of this class
     */
    private fun initInjector() {
        // The feature component is kept for getComponent, while this activity itself is injected
        // by the application component.
        component = DaggerPYPDetailV2Component.builder().applicationComponent(applicationComponent)
                .activityModule(ActivityModule(this)).build()
        applicationComponent.inject(this)
    }

    private fun showBottomSheetDialog(card: Card?) {
        // The dialog is stored in bottomSheetDialog before show is called, so the stored reference
        // points to the dialog on screen.
        CustomBottomSheetDialog(context, card, screenType, user, userOrganization, mSessionManagerService, null,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    // This fixed query string marks requests from the bottom sheet as coming from
                    // the detail view.
                    override fun getQuery(): String =
                        "detailCardView"

                    // Handlers with empty bodies, like this one, ignore the item.
                    override fun onCardDetails(card: Card?) {

                    }

                    override fun onCardAction(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
                        // Deletion results are passed to the fragment, which handles both the
                        // success and the failure message.
                        fragment?.onCardDeleted(card, deletedSuccessfulMessage, deletedFailedMessage)

                    }

                    override fun onCardRemove(card: Card?) {

                    }

                    override fun onCardFavorite(card: Card) {

                    }

                    override fun onCardEdit(card: Card) {

                    }

                    override fun onCardOpen(card: Card?) {
                        // Each item below is routed to a fragment method of a different name;
                        // these pairings are how the sheet's items reach the fragment.
                        fragment?.onPromoteCard(card)

                    }

                    override fun onCardDownload(card: Card?) {
                        fragment?.onCardRefreshed(card)
                    }

                    override fun onCardShare(card: Card) {
                        fragment?.showMarkAsIncompleteDialog(card)

                    }

                    override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                        fragment?.onCardPromoted(card)
                    }

                    override fun onCardPreview(card: Card) {
                        fragment?.onCardUnpromoted(card)
                    }

                    override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                        dialog.dismiss()
                    }

                    override fun showMessage(message: String) {
                        this@PYPDetailV2Activity.showMessage(message)
                    }

                    override fun showPermissionError(message: String) {
                        // The message text is ignored; the fragment's no-network handling runs
                        // instead.
                        fragment?.onNoNetwork()
                    }

                    override fun requestData(cardId: String): Single<*>? {
                        // Returns null, so no card request is made through this listener; the same
                        // holds for updateCardStatus.
                        return null
                    }

                    override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                        return null
                    }

                }).also { bottomSheetDialog = it }.show()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, PYPDetailV2Activity::class.java)
        }
    }

}
