/*
 * Runs a two-tab curation screen where cards for one channel are sorted into accepted and declined
 * buckets and then submitted together. onCreate binds views and builds the injection component. It
 * then starts the chain loadUser → loadOrganization → setupViewPager and seeds cardsByState with
 * four empty lists. Fragments call back through the CurateChannelContentListener methods to add,
 * remove or annotate cards, and each change ends in updateCounts, which refreshes the totals,
 * hasCards and the Submit item. Submit and bottom-sheet actions go to the listener registered
 * under the current curateType, which is "MGC" for tab 0 and "UGC" otherwise.
 */
package com.galvatro.feature.curate.view.activity

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CurateStateEnum
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.curate.di.CurateChannelContentComponent
import com.galvatro.feature.curate.di.DaggerCurateChannelContentComponent
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.curate.interfaces.CurateChannelContentMenuItemActionListener
import com.galvatro.feature.curate.view.fragment.CurateContentTypeFragmentAdapter
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.tabs.TabLayout

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Serves as the listener its pager fragments call back into, and hands them its Dagger component
 * through HasComponent.
 */
class CurateChannelContentActivity : BaseActivity(), HasComponent<CurateChannelContentComponent>, CurateChannelContentListener {

    /**
     * ButterKnife fills these drawables and strings in onCreate, so they must not be read before
     * ButterKnife.bind has run.
     */
    @BindDrawable(R.drawable.ic_accepted)
    lateinit var mAcceptDrawable: Drawable
    @BindDrawable(R.drawable.ic_rejected)
    lateinit var mRejectDrawable: Drawable
    @BindString(R.string.accepted_label)
    lateinit var mAcceptedLabel: String
    @BindString(R.string.rejected_label)
    lateinit var mRejectedLabel: String
    @BindString(R.string.submit_label)
    lateinit var mSubmitLabel: String
    /**
     * Format string with two string slots, filled in updateCounts as label then count.
     */
    @BindString(R.string.two_string_binder)
    lateinit var mStringBinder: String
    @BindString(R.string.do_you_want_to_leave_this_page)
    lateinit var mDoYouWantToLeaveThisPageLabel: String
    @BindString(R.string.all_the_content_will_be_lost)
    lateinit var mAllTheContentWillBeLostLabel: String
    @BindString(R.string.yes)
    lateinit var mYesLabel: String
    @BindString(R.string.no)
    lateinit var mNoLabel: String
    @BindString(R.string.curate_content_label)
    lateinit var mCurateForChannelStr: String
    @BindView(R.id.cdl_curateContent_mainContainer)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.tabLayout_curateContent)
    lateinit var mTabLayout: TabLayout
    @BindView(R.id.viewPager_curateContent)
    lateinit var mViewPager: NonSwipeableViewPager
    @BindView(R.id.tv_curateContent_acceptedCount)
    lateinit var mTvTotalAcceptCountLabel: AppCompatTextView
    @BindView(R.id.tv_curateContent_rejectedCount)
    lateinit var mTvTotalRejectCount: AppCompatTextView
    @BindView(R.id.toolbar)
    lateinit var mToolbarLayout: Toolbar

    /**
     * Built once by initComponent during onCreate, so it stays null before that.
     */
    private var component: CurateChannelContentComponent? = null
    /**
     * Keyed by curate type ("MGC" or "UGC"). Registering again under the same key replaces the
     * earlier listener.
     */
    private var menuItemListeners: HashMap<String, CurateChannelContentMenuItemActionListener>? = null
    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Stays null until setupViewPager runs. Until then, submit and every bottom-sheet action
     * forwarding do nothing.
     */
    private var curateType: String? = null
    /**
     * Shared by both tabs and holding one list per state. It is replaced with fresh empty lists
     * after a successful submit.
     */
    private var cardsByState: HashMap<CurateStateEnum, ArrayList<Card>>? = null
    /**
     * True while any bucket holds a card. It controls whether leaving asks for confirmation and
     * whether Submit is shown.
     */
    private var hasCards = false
    /**
     * Stays null until onCreateOptionsMenu runs, and setSubmitVisible tolerates that.
     */
    private var submitMenuItem: MenuItem? = null

    /**
     * Builds a new one-element list on every read. It is passed to the bottom sheet.
     */
    private val filterTypes: List<String>
        get() {
            val filterTypes = ArrayList<String>()
            filterTypes.add("bookmark")
            return filterTypes
        }

    /**
     * First step of the load chain. On error it only logs, so the organization is never fetched
     * and the pager is never built.
     */
    private fun loadUser() {
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
            }

            override fun onSuccess(value: User) {
                user = value
                loadOrganization()
            }
        })
    }

    /**
     * The organization id falls back to 0 when no user is loaded. The toolbar is set up on both
     * outcomes, but only success builds the pager.
     */
    private fun loadOrganization() {
        mSessionManagerService?.fetchByCode(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                this@CurateChannelContentActivity.organization = organization
                ActionBarUtil.setupToolbar(
                    context,
                    mToolbarLayout,
                    mCurateForChannelStr,
                    true,
                    true,
                    null,
                    user?.organizationId ?: 0
                )
                // The pager is built only once both user and organization are known, because the
                // adapter and tab views need the user.
                setupViewPager()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(
                        "Unable to get LoggedInUser Organization session manager %s",
                        error.message
                    )
                }

                ActionBarUtil.setupToolbar(
                    context,
                    mToolbarLayout,
                    mCurateForChannelStr,
                    true,
                    true,
                    null,
                    user?.organizationId ?: 0
                )
            }
        }, user?.organizationId ?: 0)
    }

    /**
     * Returns null until initComponent has run in onCreate.
     */
    override fun getComponent(): CurateChannelContentComponent? {
        return component
    }

    private fun initComponent() {
        component = DaggerCurateChannelContentComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .build()
    }

    /**
     * Calls super.onBackPressed directly so the overridden method's confirmation dialog is
     * bypassed. Calling onBackPressed here would reopen the dialog.
     */
    private fun finishWithTransition() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out
        )
    }
    /**
     * Unsubmitted sorting is discarded on leave, so the user is asked first. "Yes" finishes with
     * the transition and "No" only closes the dialog.
     */
    override fun onBackPressed() {
        if (hasCards) {
            DialogBuilderUtil.showAlertDialog(
                context,
                mDoYouWantToLeaveThisPageLabel,
                mAllTheContentWillBeLostLabel,
                mYesLabel,
                mNoLabel,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    finishWithTransition()
                },
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                },
                true, 0
            )
        } else {
            finishWithTransition()
        }
    }


    /**
     * Ensures lookups for these four states return a list. Other states, such as UPC_REJECT, have
     * no bucket and look up as null.
     */
    private fun resetCardMap() {
        val hashMap = HashMap<CurateStateEnum, ArrayList<Card>>()
        hashMap[CurateStateEnum.ACCEPTED_CONTENTS] = ArrayList()
        hashMap[CurateStateEnum.BLOCKED_CONTENTS] = ArrayList()
        hashMap[CurateStateEnum.SKIPPED_CONTENTS] = ArrayList()
        hashMap[CurateStateEnum.DEFERRED_CONTENTS] = ArrayList()
        cardsByState = hashMap
    }

    /**
     * The adapter reads the channel id from the companion field.
     */
    private fun setupViewPager() {
        val adapter =
            CurateContentTypeFragmentAdapter(context, user, channelId, supportFragmentManager)
        // Matches tab 0, because the page listener below is added afterwards and is not called for
        // the initial page.
        curateType = "MGC"
        mViewPager.adapter = adapter
        // Swiping is turned off, so pages change only through tab selection.
        mViewPager.pagingEnabled = false
        mTabLayout.setupWithViewPager(mViewPager)
        adapter.updateTabViews(0, mTabLayout, user)

        viewPagerListener@ mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(i: Int) {
                // Index 0 maps to "MGC" and any other index maps to "UGC". This key selects the
                // listener for submit and card actions.
                curateType = if (i == 0) {
                    "MGC"
                } else {
                    "UGC"
                }
                adapter.updateTabViews(i, mTabLayout, user)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
    }

    private fun onSubmitClicked() {
        // Only the current tab's listener is called, but it receives the whole shared map.
        curateType?.let { type ->
            val listener = menuItemListeners?.get(type)
            listener?.onBulkCurateCompleted(cardsByState)
        }
    }

    /**
     * Example: 2 accepted, 1 deferred, 0 skipped and 3 blocked show "accepted 2" and "rejected 4".
     * hasCards becomes true and Submit is shown. With all buckets empty, Submit is hidden.
     */
    private fun updateCounts() {
        if (cardsByState != null) {
            val cardListAccepted = cardsByState!![CurateStateEnum.ACCEPTED_CONTENTS]
            val cardListAcceptedCount = cardListAccepted?.size ?: 0
            with(mTvTotalAcceptCountLabel) {
                visibility = View.VISIBLE
                text = String.format(mStringBinder, mAcceptedLabel, cardListAcceptedCount.toString())
                setCompoundDrawablesWithIntrinsicBounds(mAcceptDrawable, null, null, null)
            }
            // Deferred, skipped and blocked cards all count toward the single rejected total.
            val cardListDeclinedDeferredCount = cardsByState!![CurateStateEnum.DEFERRED_CONTENTS]?.size ?: 0
            val cardListDeclinedSkippedCount = cardsByState!![CurateStateEnum.SKIPPED_CONTENTS]?.size ?: 0
            val cardListDeclinedBlockedCount = cardsByState!![CurateStateEnum.BLOCKED_CONTENTS]?.size ?: 0
            val cardListDeclinedCount =
                cardListDeclinedDeferredCount + cardListDeclinedSkippedCount + cardListDeclinedBlockedCount
            with(mTvTotalRejectCount) {
                visibility = View.VISIBLE
                text = String.format(mStringBinder, mRejectedLabel, cardListDeclinedCount.toString())
                setCompoundDrawablesWithIntrinsicBounds(mRejectDrawable, null, null, null)
            }

            hasCards = cardListAcceptedCount > 0 || cardListDeclinedCount > 0

            setSubmitVisible(hasCards)
        }
    }

    private fun setSubmitVisible(visible: Boolean) {
        submitMenuItem?.isVisible = visible
    }

    /**
     * A null card opens nothing. Each callback the sheet raises is forwarded to the listener for
     * the current curateType. Callbacks with empty bodies, and those returning null, have no
     * effect on this screen.
     */
    private fun showCardMenu(card: Card?, screenType: String?, cardViewType: String?) {
        if (card != null) {

            CustomBottomSheetDialog(context, card, screenType, user, organization, mSessionManagerService, filterTypes, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

                override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()}
                override fun getQuery(): String? {
                    return cardViewType
                }


                override fun requestData(cardId: String): Single<ResponseResult>? {
                    return null
                }

                // Opening a card from this sheet is forwarded as a delete request.
                override fun onCardOpen(card: Card) {
                    curateType?.let { type ->
                        val listener = menuItemListeners?.get(type)
                        listener?.onCardDeleteRequested(card)
                    }
                }

                // The download action is forwarded as an edit request.
                override fun onCardDownload(card: Card) {
                    curateType?.let { type ->
                        val listener = menuItemListeners?.get(type)
                        listener?.onCardEditRequested(card)
                    }
                }
                override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
                    return null
                }

                override fun onCardPreview(card: Card) {
                }

                // The share action is forwarded as a promote request and may pass a null card.
                override fun onCardShare(card: Card?) {
                    curateType?.let { type ->
                        val listener = menuItemListeners?.get(type)
                        listener?.onCardPromoteRequested(card)
                    }
                }

                // The assign action is forwarded as a remove request, and its message is dropped.
                override fun onCardAssign(card: Card, msg: String?) {
                    curateType?.let { type ->
                        val listener = menuItemListeners?.get(type)
                        listener?.onCardRemoveRequested(card)
                    }
                }

                override fun onCardRemove(card: Card?) {
                }

                override fun onCardEdit(card: Card?) {
                }

                override fun onCardDetails(card: Card) {
                }

                override fun onCardFavorite(card: Card) {
                }

                override fun showMessage(message: String) {
                    this@CurateChannelContentActivity.showMessage(message)
                }


                override fun showPermissionError(message: String) {
                    this@CurateChannelContentActivity.showMessage(message)
                }

                // Passes the card and both messages unchanged to the current tab's listener.
                override fun onCardAction(card:Card?,successfulMessage: String?,failedMessage: String?) {
                    curateType?.let { type ->
                        val listener = menuItemListeners?.get(type)
                        listener?.onCardActionResult(card,successfulMessage,failedMessage)
                    }
                }

            }, { first, second, third -> handleBottomSheetResult(first, second, third) })
                .also { customBottomSheetDialog = it }
                .show()
        }
    }

    /**
     * Ignores curateStateEnum and looks only in the blocked list. When the card is found, its
     * reason is cleared. When it is not found, only the counts refresh.
     */
    override fun setCardState(curateStateEnum: CurateStateEnum?, card: Card?) {
        if (cardsByState != null) {
            if (card != null) {
                // Only rejected (blocked) cards carry a reason
                val blockStateKey = CurateStateEnum.BLOCKED_CONTENTS
                val cardList = cardsByState!![blockStateKey]
                val cardIndex = DataUtils.indexOfCard(cardList, card)
                // The index must be found and must lie within the list before the element is
                // touched.
                if (cardIndex > -1 && isNotEmptyList(cardList) && cardIndex < cardList!!.size) {
                    cardList[cardIndex]?.curateCardState?.setReason(null)
                    cardsByState!![blockStateKey] = cardList
                }
            }
            updateCounts()
        }
    }

    override fun getCuratedContentMap(): HashMap<CurateStateEnum, ArrayList<Card>>? {
        return cardsByState
    }

    override fun onCardSelected(card: Card?) {
        CardNavigator.openCardDetail(
            context,
            card,
            "curate_channel_content_screen",
            user, null,
            mSessionManagerService
        )
    }

    /**
     * User-posted content rejected with UPC_REJECT is filed under BLOCKED_CONTENTS. Any other
     * state uses its own bucket, so a state without one, or a null state, adds nothing. No
     * membership check is made, so a repeated call adds the card again and counts it twice.
     */
    override fun updateCardCurateState(curateStateEnum: CurateStateEnum?, card: Card?, userPostedContent: Boolean?) {
        if (cardsByState != null) {
            if (userPostedContent == true && curateStateEnum == CurateStateEnum.UPC_REJECT) {
                if (card.isNotNull()) {
                    val cardList = cardsByState!![CurateStateEnum.BLOCKED_CONTENTS]
                    cardList?.add(card!!)
                }
            } else if (card.isNotNull()) {
                val cardList = cardsByState!![curateStateEnum]
                cardList?.add(card!!)
            }
            updateCounts()
        }
    }

    /**
     * Its contents belong to the class, not to an instance, so every instance of this screen sees
     * the same channelId.
     */
    companion object {
        // Set by createIntent before the activity starts and read when the pager is built
        private var channelId: Int? = null

        @JvmStatic
        fun createIntent(context: Context?, channelId: Int): Intent {
            val intent = Intent(context, CurateChannelContentActivity::class.java)
            // The id is stored in the companion field rather than as an Intent extra, so the most
            // recent createIntent call decides the channel.
            Companion.channelId = channelId
            return intent
        }
    }

    /**
     * Views are bound first and the listener map is created before fragments can register.
     * Injection runs before loadUser uses the session manager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_curate_channel)
        unbinder = ButterKnife.bind(this)
        context = this
        menuItemListeners = HashMap()
        applicationComponent.inject(this)
        initComponent()
        loadUser()
        resetCardMap()
    }

    /**
     * Submit starts hidden, and updateCounts shows it once a card is sorted. If the user has not
     * loaded yet, organization id 0 is used.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.curate_channel_content_filter_menu, menu)
        submitMenuItem = menu?.findItem(R.id.action_submit)
        ActionBarUtil.addMenuText(
            context, menu, mSubmitLabel, R.id.action_submit,
            { onSubmitClicked() }, if (user.isNotNull()) user!!.organizationId else 0)
        setSubmitVisible(false)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        if (unbinder != null) {
            unbinder?.unbind()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar home arrow goes through onBackPressed, so it gets the same confirmation as
        // the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * A null or empty id list is ignored. Otherwise every registered listener is told, not only
     * the current tab's. The map is then cleared, so counts drop to zero and Submit is hidden.
     */
    override fun onCardIdsSubmitted(cardIdList :ArrayList<String>?) {
        if (isNotEmptyList(cardIdList)) {
            if (menuItemListeners != null) {
                for (entry in menuItemListeners!!.entries) {
                    entry.value.onCardIdsCurated(cardIdList)
                }
            }
            resetCardMap()
            updateCounts()
        }
    }

    /**
     * Works like setCardState but stores the comment as the reason. The card must already be in
     * the blocked list, and curateStateEnum is ignored.
     */
    override fun rejectCardWithComment(curateStateEnum: CurateStateEnum?, card: Card?, comment: String?) {
        if (cardsByState != null) {
            if (card != null) {
                val blockStateKey = CurateStateEnum.BLOCKED_CONTENTS
                val cardList = cardsByState!![blockStateKey]
                val cardIndex = DataUtils.indexOfCard(cardList, card)
                if (cardIndex > -1 && isNotEmptyList(cardList) && cardIndex < cardList!!.size) {
                    val currentCard = cardList[cardIndex]
                    val currentCardState  = currentCard?.curateCardState
                    currentCardState?.setReason(comment)
                    cardsByState!![blockStateKey] = cardList
                }
            }
            updateCounts()
        }
    }

    /**
     * Calls made before onCreate has created the map are dropped.
     */
    fun registerMenuItemListener(listener: CurateChannelContentMenuItemActionListener, curateType: String) {
        if (menuItemListeners != null) {
            menuItemListeners!![curateType] = listener
        }
    }

    override fun getSessionManager(): SessionManagerService? =
        mSessionManagerService

    /**
     * Removes the card from every bucket that holds it, one occurrence per bucket, as indexOfCard
     * returns a single index. The local cardsByState shadows the field, so the field is reached
     * through this.
     */
    override fun onCardClicked(card: Card?) {
        if (cardsByState != null) {
            if (card != null) {
                for (entry in cardsByState!!.entries) {
                    val mapKey = entry.key
                    val cardsByState = entry.value
                    val cardIndex = DataUtils.indexOfCard(cardsByState, card)
                    if (
                        (cardIndex > -1) &&
                        (isNotEmptyList(cardsByState)) &&
                        (cardIndex < cardsByState.size)
                    ) {
                        cardsByState.removeAt(cardIndex)
                        this.cardsByState!![mapKey] = cardsByState
                    }
                }
            }
            updateCounts()
        }
    }

    /**
     * Forwards directly to showCardMenu.
     */
    override fun onCardViewed(card: Card?, screenType: String?, cardViewType: String?) {
        showCardMenu(card, screenType, cardViewType)
    }


    /**
     * Asks the session manager about the card's progress, using uid 0 when no user is loaded. A
     * false result does nothing and an error is only logged.
     */
    override fun playVideoStream(card: Card?) {
        if (card != null) {

            mSessionManagerService?.fetchCardProgress(object : SingleSubscriber<Boolean?>() {
                fun onCacheChecked(isAddedToCache: Boolean) {
                    if (isAddedToCache) {
                        // Example: if the organization does not require pathway duration, the
                        // detail screen opens even when a recording exists. The player starts only
                        // when the duration is required and a recording is present.
                        if (!OrganizationUtil.isPathwayDurationMandatory(organization) || !card.videoStream.isNotNull() || !card.videoStream.recording.isNotNull()) {
                            CardNavigator.openCardDetail(
                                context,
                                card,
                                "curate_channel_content_screen",
                                user,
                                null,
                                mSessionManagerService
                            )
                        } else {
                            VideoUtil.startVideoPlayer(
                                context, card.videoStream.recording.hlsLocation, card.message, card.id, user
                            )
                        }
                    }
                }

                override fun onSuccess(isAddedToCache: Boolean?) {
                    onCacheChecked(isAddedToCache!!)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("Card not fount in cache")
                    }
                }
            }, card, user?.uid ?: 0)
        }
    }

    /**
     * Returns null until loadUser succeeds.
     */
    override fun getUser(): User? {
        return user
    }

    /**
     * Returns null until loadOrganization succeeds.
     */
    override fun getOrganization(): Organization? {
        return organization
    }

}
