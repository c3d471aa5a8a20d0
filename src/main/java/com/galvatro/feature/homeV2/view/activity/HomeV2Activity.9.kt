package com.galvatro.feature.homeV2.view.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.draggablePanel.DraggableListener
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoTopFragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.learning.ELearningFragmentListener
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.AnimationUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hasElements
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The home screen behind the bottom navigation tabs. It implements each child fragment's listener
 * interface so those fragments can call back into it.
 */
class HomeV2Activity : BaseActivity(), HomeTabFragmentListener, HasComponent<HomeComponent>, UnseenNotificationCountView, HomeV2View, AssignmentView, FeedListFragment.FeedListListener, FeaturedCardListFragment.FeaturedCardListListener, TodayLearningFragment.TodayListListener, UserAssignmentListFragment.UserAssignmentListener, SearchAllFragment.SearchAllFragmentListener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener, OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, TeamActivityFragment.TeamActivityListener, ChannelListFragment.ChannelListFragmentListener, HomeCustomTabFragment.HomeCustomTabFragmentListener, DiscoverV2FragmentListener, GroupListV3Fragment.GroupListV3FragmentListener, GroupListV3TypeFragment.GroupListV3TypeFragmentListener, ELearningFragmentListener, RequiredTabFragment.RequiredTabListener {

    private var currentTab: Int = 0
    private var menuItem: MenuItem? = null
    private var addMenuItem: MenuItem? = null
    private var filterMenuItem: MenuItem? = null
    private var delayHandler: Handler? = null

    private var pendingRunnable: Runnable? = null
    private var cardHandled = false
    private var groupListFragment: GroupListV3Fragment? = null
    private var channelListFragment: ChannelListFragment? = null


    private var accentColor = 0
    private var unseenNotificationCount = 0

    @BindView(R.id.floatingActionButton_homeV2)
    lateinit var mFloatingActionButton: FloatingActionButton

    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView: BottomNavigationView

    private var deepLinkIdentifier: String? = null

    @BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView: View
    private val badgeLimit: Int = 0
    private var deepLinkUrl: String? = null
    private var mNotificationBadge: AppCompatTextView? = null
    private var card: Card? = null
    private var user: User? = null
    private var delayTimer: Handler? = null
    private var organization: Organization? = null

    /**
     * Wraps hideGroupNotification so it can be posted to a Handler and removed again by reference.
     */
    private var groupNotificationHideRunnable: Runnable = Runnable {
        hideGroupNotification()
    }

    // Collapses the download progress sheet, then restores its height once the animation ends
    private var delayedHideRunnable: Runnable = Runnable {
        // The height is read before the collapse so it can be written back afterwards; otherwise
        // the sheet would stay at zero height the next time it is shown.
        val sheetHeight: Int = viewContentDownloadProgressSheet.height
        AnimationUtil.animateHeight(
            viewContentDownloadProgressSheet,
            sheetHeight,
            0,
            500,
            true,
            object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    viewContentDownloadProgressSheet.layoutParams.height = sheetHeight
                    // Deferred setup runs only after the collapse has finished, and the references
                    // are then cleared so the finished handler and runnable are not kept.
                    runDeferredSetup()
                    delayTimer = null
                    pendingRunnable = null
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
    }

    private fun updateToolbarForTab() {
        if (this::mHomeV2BottomNavigationView.isInitialized) {
            // The tab id comes from the view's tag. A null tag matches no branch and changes
            // nothing. A tag that is not numeric makes toInt() throw NumberFormatException.
            val tabId = mHomeV2BottomNavigationView.tag?.toString()?.toInt()
            // Any tag value not listed below leaves the menu items as they are.
            when (tabId) {
                1000 -> {
                    menuItem?.isVisible =
                        CustomTabConfigUtil.isSettingVisible(organization, "search")
                    addMenuItem?.isVisible = true
                    filterMenuItem?.isVisible = false
                    channelListFragment?.hideMenuItems()
                    groupListFragment?.hideActionItems()
                    resetMenuState()
                    // Re-applies the cached count because the badge may have been hidden while
                    // another tab was active.
                    updateUnseenBadge(unseenNotificationCount)
                }

                4000 -> {
                    channelListFragment?.showMenuItems()
                    menuItem?.isVisible = false
                    addMenuItem?.isVisible = false
                    filterMenuItem?.isVisible = false
                    groupListFragment?.hideActionItems()
                }

                3000 -> {
                    groupListFragment?.updateMenuVisibility()
                    menuItem?.isVisible = false
                    addMenuItem?.isVisible = false
                    filterMenuItem?.isVisible = false
                    channelListFragment?.hideMenuItems()
                }

                2000 -> {
                    menuItem?.isVisible =
                        CustomTabConfigUtil.isSettingVisible(organization, "search")
                    addMenuItem?.isVisible = true
                    filterMenuItem?.isVisible = false
                    channelListFragment?.hideMenuItems()
                    groupListFragment?.hideActionItems()
                    resetMenuState()
                    updateUnseenBadge(unseenNotificationCount)
                }
            }
        }
    }
    private lateinit var mContext: Context


    private fun setFabAnchor(anchorId: Int) {

        if (this::mFloatingActionButton.isInitialized) {
            // The cast needs the FAB to be a direct child of a CoordinatorLayout; any other parent
            // throws ClassCastException.
            val params =
                mFloatingActionButton.layoutParams as CoordinatorLayout.LayoutParams

            // change the anchor
            params.anchorId = anchorId

            // Assigning the params back requests a new layout, which is what makes the new anchor
            // take effect.
            mFloatingActionButton.layoutParams = params;
        }
    }

    private fun reshowFab() {
        if (this::mFloatingActionButton.isInitialized) {
            mFloatingActionButton.hide()
            mFloatingActionButton.show()
        }
    }


    /**
     * Posts [delayedHideRunnable] on a new handler after three seconds.
     */
    private fun postDelayedHide() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. The new handler replaces the reference, which
        // onAnimationEnd clears after the collapse.
        delayTimer = Handler()
        delayTimer?.postDelayed(delayedHideRunnable, 3000L)
    }

    private fun initDraggablePanel() {
        // Closing to either side has the same effect and closes the video panel.
        videoDraggablePanel.setDraggableListener(object : com.galvatro.draggablePanel.DraggableListener {
            override fun onClosedToLeft() {
                closeVideoPanel()
            }

            override fun onMaximized() {
                val fragment =
                    supportFragmentManager.findFragmentByTag("TopFragment") as FloatingVideoTopFragment?
                fragment?.restorePlayer()
            }

            override fun onMinimized() {
//                Empty
            }

            override fun onClosedToRight() {
                closeVideoPanel()
            }

            override fun onDragStarted() {
//                Empty
            }

            override fun onDragEnded() {
//                Empty
            }

        })
    }
    /*
    Show GTC Update Layout: START
     */

    private fun showGtcBottomSheet() {
        // The sheet is shown only when the domain check passes and showGtcConfirmationModal is
        // exactly true; a null flag or a null user counts as false.
        val isSpecialDomain = PresentationUtility.isSpecialDomainType(user?.organizationHostName)
        if (isSpecialDomain) {
            val gtcUpdate = user?.showGtcConfirmationModal
            if (gtcUpdate == true) {
                val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view: View = inflater.inflate(R.layout.gtc_update_bottom_sheet, null)
                val gtcDecline = view.findViewById<AppCompatButton>(R.id.gtc_decline_btn)
                val gtcAccept = view.findViewById<AppCompatButton>(R.id.gtc_accept_btn)
                val gtcTermsAndCondition = view.findViewById<AppCompatTextView>(R.id.gtc_termsAndCondition)
                // Accept starts disabled and is enabled only inside the terms link's onClick, so
                // the terms have to be opened before Accept can be pressed.
                setGtcAcceptEnabled(false, gtcAccept)
                val value = stringFspTermsConditions
                val termsAndcondition = SpannableString(value)

                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        setGtcAcceptEnabled(true, gtcAccept)
                        BrowserNavigator.openBrowser(
                            mContext,
                            organization?.fspTermsAndConditionUrl,
                            "",
                            false,
                            user?.organizationId ?: 0
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Draws the link in the accent colour instead of the default link colour.
                        ds.color = accentColor
                    }
                }
                // Every span starts at the fixed offset 29 and runs to the end of
                // stringFspTermsConditions, so that string must be at least 29 characters long or
                // setSpan throws IndexOutOfBoundsException. For example, a 45-character string
                // gets its styling on characters 29 to 44.
                termsAndcondition.setSpan(
                    clickableSpan,
                    29,
                    stringFspTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                termsAndcondition.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    29,
                    stringFspTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                termsAndcondition.setSpan(
                    UnderlineSpan(),
                    29,
                    stringFspTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val colorSpan = ForegroundColorSpan(accentColor)
                termsAndcondition.setSpan(
                    colorSpan,
                    29,
                    stringFspTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                termsAndcondition.setSpan(
                    29,
                    0,
                    stringFspTermsConditions.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Without LinkMovementMethod the TextView never sends taps to the ClickableSpan,
                // and Accept would stay disabled.
                gtcTermsAndCondition.movementMethod = LinkMovementMethod.getInstance()
                gtcTermsAndCondition.text = termsAndcondition

                val dialog = BottomSheetDialog(mContext, R.style.MLPBottomSheetDialog)
                dialog.setContentView(view)
                // The window can be null before the dialog is attached. The Material sheet
                // container gets a background replaced with the rounded-corner drawable.
                if (dialog.window != null) {
                    dialog.window!!.findViewById<FrameLayout>(R.id.design_bottom_sheet).setBackgroundResource(
                        R.drawable.share_assign_bottom_sheet_rounded_corner
                    )
                }
                dialog.show()
                // Accept and decline both report the choice to the presenter and dismiss the
                // sheet.
                gtcAccept.setOnClickListener { view ->
                    homeV2Presenter.updateGtcConfirmation(true)
                    dialog.dismiss()
                }
                gtcDecline.setOnClickListener { view ->
                    homeV2Presenter.updateGtcConfirmation(false)
                    dialog.dismiss()
                }
            }
        }
    }


    private fun hideGroupNotification() {
        if (this::mGroupNotificationView.isInitialized) {
            // Same pattern as the download sheet: the height is captured, the view is collapsed,
            // then the height is restored and the view set to GONE so it comes back at full size
            // when shown again.
            val heightView: Int = mGroupNotificationView.height
            AnimationUtil.animateHeight(
                mGroupNotificationView,
                heightView,
                0,
                300,
                true,
                object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Checked again because the animation ends later, after the earlier check
                        // has already passed.
                        if (this@HomeV2Activity::mGroupNotificationView.isInitialized) {
                            mGroupNotificationView.layoutParams.height = heightView
                            mGroupNotificationView.visibility = View.GONE
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
//                            Empty
                    }

                    override fun onAnimationCancel(animation: Animator) {
//                            Empty
                    }
                })
        }
    }

    /*
     Show GTC Update Layout: END
     */

    private fun setGtcAcceptEnabled(isEnable: Boolean, gtcAccept: AppCompatButton) {

        if (isEnable) {
            gtcAccept.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.theme_default_btn_text_color
                )
            )
            // The enabled state uses the button drawable tinted with the accent colour; the
            // disabled state uses a fixed drawable without tint.
            val bgDrawable = gtcDrawableButtonBackground
            gtcAccept.background = DrawableUtil.tintDrawable(bgDrawable, accentColor)
            gtcAccept.isEnabled = true
        } else {
            gtcAccept.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.theme_default_btn_text_color
                )
            )
            gtcAccept.background = drawableDeavtiveButtonBackground
            gtcAccept.isEnabled = false
        }
    }

    /*
    Load Offline Banner Layout: START
     */

    private fun applyThemeColors() {
        // parseColor throws IllegalArgumentException on a string it cannot parse. Organization id
        // 0 is used when there is no user.
        val iconColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(
                mContext,
                user?.organizationId ?: 0
            )
        )
        // SRC_IN tints both the indeterminate and the determinate drawable, so the loader shows
        // the organisation colour in either mode.
        progressBarBottomSheetLoader.indeterminateDrawable.setColorFilter(
            iconColor,
            PorterDuff.Mode.SRC_IN
        )
        progressBarBottomSheetLoader.progressDrawable.setColorFilter(
            iconColor,
            PorterDuff.Mode.SRC_IN
        )
        viewContentDownloadProgressSheet.setOnClickListener { view ->
            BaseNavigator.navigateToOffline(
                mContext
            )
        }

        textViewRetry.setOnClickListener { view -> }
        textViewCancel.setOnClickListener { view -> }
    }

    private fun updateUnseenBadge(unseenNotificationsCount: Int) {
        // A count of zero or less hides the badge.
        if (unseenNotificationsCount > 0) {
            if (unseenNotificationsCount > badgeLimit) {
                // -2 is WRAP_CONTENT in both directions, so the badge grows to fit the digits.
                // With badgeLimit at 0, every positive count takes this branch.
                mNotificationBadge?.layoutParams = FrameLayout.LayoutParams(-2, -2)
            }
            mNotificationBadge?.setText(unseenNotificationsCount.toString())
            mNotificationBadge?.visibility = View.VISIBLE
        } else {

            mNotificationBadge?.visibility = View.GONE
        }
    }

    /*
    Load Offline Banner Layout: END
     */

    private fun showCardActionToast(cardActionDataEvent: CardActionDataEvent<Any>?, didSuccess: Boolean) {
        val selectedReports = cardActionDataEvent?.selectedReports
        // Exactly one report shows its own name. Any other size shows the count followed by
        // otherString; for example, 3 reports give "3 " plus otherString.
        val label = if (selectedReports != null && selectedReports.size == 1) {
            selectedReports.get(0)
        } else {
            "" + selectedReports?.size + " " + otherString
        }
        val action = cardActionDataEvent?.action
        // The caption choice ignores case, while the when below matches action strings exactly.
        val isAssign = "card_action_type_assign".equals(action, ignoreCase = true)
        val isAssignMe = "card_action_type_assign_me".equals(action, ignoreCase = true)
        val captionText = if (isAssign)
            assignedCardSuccessMessage
        else if (isAssignMe)
            cardAssignMeSuccessMessage
        else
            sharedCardSuccessMessage
        // The caption's placeholders get the card label first and the recipient label second.
        val message = String.format(captionText, cardActionDataEvent?.cardLabel, label)
        // Actions not listed here set the text to null.
        val toastMsg = when (cardActionDataEvent?.action) {
            "card_action_type_create" -> {
                if (didSuccess) postCreatedSuccessLabel else postCreatedFailedLabel
            }
            "card_action_type_edit" -> {
                if (didSuccess) postUpdatedSuccessLabel else postUpdatedFailedLabel
            }
            "card_action_type_share", "card_action_type_assign", "card_action_type_assign_me" -> {
                // The formatted message is used only on success with at least one selected report.
                // Otherwise the event's own toastMsg is shown, which may be null.
                if (didSuccess && cardActionDataEvent?.selectedReports?.hasElements() == true) message else cardActionDataEvent?.toastMsg
            }
            "card_action_type_add_to_pathway" -> {
                if (didSuccess) addedPathwayLabel else addingPathwayErrorLabel
            }
            "card_action_type_file_uploading" -> {
                // A successful upload sets empty text; only a failure shows a message.
                if (didSuccess) "" else uploadingFailedMessage
            }
            else -> null
        }
        createPostMessageView.text = toastMsg
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, HomeV2Activity::class.java)
        }
    }

}
