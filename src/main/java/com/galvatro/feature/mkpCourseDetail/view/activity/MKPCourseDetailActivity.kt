/*
 * Runs the detail screen for a single course card and hosts a MKPCourseDetailFragment inside a
 * shared card-detail layout. onCreate reads the card id and screen type from the intent, binds
 * views with ButterKnife and builds the Dagger component. The inherited fields currentCard, user
 * and userOrganization are used across methods. The overridden callbacks fill the toolbar, place
 * the fragment and show snack bars or dialogs for card action events. The fragment reference saved
 * by refreshCardActions is how overflow-menu actions reach the fragment on screen.
 */
package com.galvatro.feature.mkpCourseDetail.view.activity

import android.content.Context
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
import com.galvatro.feature.mkpCourseDetail.di.component.DaggerMKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.di.component.MKPCourseDetailComponent
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.CardDetailUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog

import kotlin.jvm.JvmStatic

import rx.Single

import timber.log.Timber

class MKPCourseDetailActivity : DetailCardV2BaseActivity(), MKPCourseDetailFragment.MKPCourseDetailFragmentListener,
    HasComponent<MKPCourseDetailComponent>, DetailCardCommonParamListener {

    private var component: MKPCourseDetailComponent? = null
    /**
     * Holds this activity once onCreate has run and is null before that. Toolbar setup, dialogs,
     * snack bars and the bottom sheet all receive this value, not `this`.
     */
    private var activityContext: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Stays null until refreshCardActions places a fragment, so overflow callbacks that fire
     * before then do nothing.
     */
    private var fragment: MKPCourseDetailFragment? = null

    /**
     * Read from the "screen_type" intent extra in onCreate. It is also returned by
     * getAttachmentUrl and passed to the bottom sheet dialog.
     */
    private var screenType: String? = null
    override fun getCurrentUser(): User? =
        user
    override fun getOrganization(): Organization? =
        userOrganization
    override fun getSessionManagerService(): SessionManagerService? =
        mSessionManagerService
    /**
     * Returns the screen type extra, not a URL taken from the card.
     */
    override fun getAttachmentUrl(): String? =
        screenType
    override fun getCard(): Card? =
        currentCard

    @BindView(R.id.toolbar_v2)
    lateinit var mToolbar: Toolbar
    @BindView(R.id.iv_toolbarV2_backArrow)
    lateinit var mBackArrowIcon: AppCompatImageView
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
    @BindView(R.id.iv_toolbarV2_overflowMenu)
    lateinit var mIvThreeDotMenuIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_suspendedIcon)
    lateinit var mIvSuspendedIcon: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var mIvPrivateLockIcon: AppCompatImageView
    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group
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
    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String
    @BindString(R.string.ok)
    lateinit var mOk: String


    companion object {
        /**
         * The intent carries no extras. Callers must add "card_id" and "screen_type" themselves. A
         * missing card id becomes an empty string in onCreate, and a missing screen type leaves
         * screenType null.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, MKPCourseDetailActivity::class.java)
        }
    }


    override fun showCardDetails() {
        // Every view passed here comes from ButterKnife.bind, so this must run only after onCreate
        // has bound the layout.
        CardDetailUtil.setupToolbar(activityContext, mToolbar, user, currentCard,
            userOrganization, mTvAuthorName, mTvAuthorJobTitle, mIvAuthorImage, mIvDrawableIcon,
            mTvDrawableIconText, mIvThreeDotMenuIcon, mIvSuspendedIcon, mIvPrivateLockIcon,
            // Pass user image click listener
            object : CardDetailUtil.ToolbarCallback {
                override fun createAuthorClickListener(
                    context: Context?, author: User):
                        UserOnClickListener {
                    return UserOnClickListener(context,
                        mSessionManagerService, author, user, null)
                }

                // Picks one of two navigator targets based on the flag check for this user. No
                // other author data is used.
                override fun onAuthorClick() {
                    if (LaunchDarklyManager.isPicassoEnabled(
                            activityContext, user)
                    ) {
                        BaseNavigator().navigateToAddScript(activityContext)
                    } else {
                        BaseNavigator.navigateToMfa(activityContext)
                    }
                }
            }, mGroupDrawableIconContainer, mBackArrowIcon)
    }

    override fun showError(errorMsg: String?) {
        // Only logs, and only when the flag is set. The user sees no message on failure.
        if (EdDataConstant.enableFlag) {
            Timber.e("MKP Course detail workflow failed! $errorMsg")
        }
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed so the exit animation replaces the default transition of
        // the finishing activity.
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }

    /**
     * A refresh request closes the screen instead of reloading it.
     */
    override fun onRefresh() {
        onBackPressed()
    }

    override fun onCardSelected(card: Card?) {
        // A null card is ignored, so currentCard keeps its previous value.
        if (card != null) {
            currentCard = card
        }
    }

    override fun openUrl(linkUrl: String?, cardTitle: String?, isPDF: Boolean) {
        // isNotNullOrEmpty is checked first, so a null or empty link short-circuits before the
        // `!!`. A PDF link without the host string goes to the in-app browser. A non-PDF link, or
        // a PDF whose address contains the host string, goes to redirectLink. A missing
        // organization id becomes 0.
        if (isPDF && isNotNullOrEmpty(linkUrl) && linkUrl?.contains("sharepoint.com")?.not()!!) {
            BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId?:0)
        } else {
            PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId?:0)
        }

    }

    override fun refreshCardActions() {
        // Each call puts a new fragment instance for currentCard in the container. The reference is kept
        // so overflow-menu callbacks reach the current fragment.
        replaceFragment(
            R.id.frameLayout_commonCardDetailV2_fragmentContainer,
            MKPCourseDetailFragment.newInstance(
                currentCard,
                false, -1
            ).also { fragment = it }
        )
    }

    override fun getComponent(): MKPCourseDetailComponent? {
        return component
    }

    /**
     * Builds the screen's component from the shared applicationComponent plus an ActivityModule
     * for this activity. inject then fills this activity's injected fields.
     */
    private fun initComponent() {
        component = DaggerMKPCourseDetailComponent
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .build()
        applicationComponent.inject(this)
    }
    /**
     * Order matters here. The base class receives the view and card id first. The layout must be
     * set before ButterKnife.bind, because binding looks up views in it. activityContext and the
     * component are ready before screenType is read, so code that reads screenType earlier in
     * onCreate sees null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setCardDetailView(this)
        super.setCardId(intent.getStringExtra("card_id") ?: "")
        setContentView(R.layout.activity_card_detail_v2_common_layout)
        unbinder = ButterKnife.bind(this)
        activityContext = this
        initComponent()
        screenType = intent.getStringExtra("screen_type")
    }

    /**
     * Unbinding releases the view references. Dismissing the snack bar keeps it from outliving the
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        CustomSnackBarUtil.dismiss()
    }

    /**
     * Only one branch runs per event. A curator-channel edit with status 2 shows an alert dialog
     * and sets no message. A self-assign with status 2 builds a success message. A self-assign
     * with any other status builds none. Any other event builds a success message for status 2 and
     * a failure message for status 1. Example: action "card_action_type_assign_me", self-assign,
     * status 1 gives a null message, so no snack bar appears.
     */
    fun onEventMainThread(event: CardActionDataEvent<*>?) {
        if (event != null) {
            var message : String ?= null
            if (event.isCuratorChannel && "card_action_type_edit".equals(
                    event.action, ignoreCase = true) && event.status == 2) {
                DialogBuilderUtil.showAlertDialog(
                    activityContext,
                    null,
                    mCuratorChannelContentSuccessfulMessage,
                    mOk,
                    null,
                    { dialog, _ -> dialog.dismiss() },
                    null,
                    true, userOrganization?.id ?: 0
                )
            } else if (event.isSelfAssign && "card_action_type_assign_me".equals(
                    event.action, ignoreCase = true)) {
                if (event.status == 2) {
                    message = AdapterItemCommonMethod.getActionToastMessage(activityContext,
                        event.action, event.toastMsg, true)
                }
            } else if (event.status == 2) {
                message = AdapterItemCommonMethod.getActionToastMessage(activityContext, event.action, event.toastMsg, true)
            } else if (event.status == 1) {
                message = AdapterItemCommonMethod.getActionToastMessage(activityContext, event.action, event.toastMsg, false)
            }
            // The message built above is shown when it is not empty.
            if (isNotNullOrEmpty(message)) {
                CustomSnackBarUtil.showCustomSnackBar(message,
                    mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, activityContext,
                    null)
            }
        }
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // Uses currentCard as it is at click time, so it follows any change made through
        // onCardSelected.
        showOverflowMenu(currentCard)
    }

    /**
     * Each listener callback forwards to the fragment method shown, through the stored fragment
     * reference. Callbacks with empty bodies or a null return do nothing for this screen.
     */
    private fun showOverflowMenu(card: Card?) {
        var mListener: CustomBottomSheetDialog.OnBottomSheetItemClickListener? = null
        mListener = object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun onCardAction(
                card: Card?,
                deletedSuccessfulMessage: String?,
                deletedFailedMessage: String?
            ) {
                fragment?.onCardDeleted(
                    card, deletedSuccessfulMessage,
                    deletedFailedMessage
                )
            }

            override fun onCardOpen(card: Card?) {
                fragment?.onPromoteCard(card)
            }
            override fun requestData(cardId: String): Single<*>? {
                return null
            }
            override fun onCardDownload(card: Card?) {
                fragment?.onCardRefreshed(card)
            }

            override fun onCardShare(card: Card) {
                fragment?.showMarkAsCompleteDialog(card)
            }

            override fun onCardRemove(card: Card?) {
            }

            override fun onCardEdit(card: Card?) {
            }

            override fun onCardDetails(card: Card) {
            }
            override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
                return null
            }
            override fun onCardAssign(card: Card?, deletedSuccessfulMessage: String) {
                fragment?.onCardPromoted(
                    card)
            }

            override fun onCardPreview(card: Card) {
                fragment?.dismissAssignment(card)
            }

            override fun onCardFavorite(card: Card) {
            }

            override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override fun showMessage(message: String) {
                // Calls the activity's inherited showMessage, because a plain call would resolve
                // to this listener's own method.
                super@MKPCourseDetailActivity.showMessage(message)
            }

            override fun showPermissionError(message: String) {
                // Forwards a permission error to the fragment's onNoNetwork. The message text is
                // not used.
                fragment?.onNoNetwork()
            }


            override fun getQuery(): String {
                // Returns a fixed query string no matter which card is shown.
                return "detailCardView"
            }
        }
        val bottomSheetDialog = CustomBottomSheetDialog(
            activityContext, card, screenType, user, userOrganization,
            mSessionManagerService, null, mListener
        )
        // Stored in the inherited field so the base class can reach the open dialog.
        this.bottomSheetDialog = bottomSheetDialog
        bottomSheetDialog.show()
    }
}
