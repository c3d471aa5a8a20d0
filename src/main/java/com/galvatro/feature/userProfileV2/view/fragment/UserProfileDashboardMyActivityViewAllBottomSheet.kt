/*
 * Shows a user's activity as a paged list inside a bottom sheet that fills the screen height.
 * setupDialog runs first: it inflates and binds the views and sizes the sheet. onActivityCreated
 * then injects the presenter from the host activity's component, builds the adapter and requests
 * the first page. The presenter replies through showTeamActivity, and the adapter's load-more
 * callback asks for further pages, using loadedItemCount as the offset and hasMore to stop. The
 * users and session service are set directly on fields by newInstance, not passed through fragment
 * arguments.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.TeamActivityItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.userProfileV2.UserProfileV2MyActivityView
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyActivityBottomSheetPresenter
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileDashboardMyActivityAdapter
import com.galvatro.navigator.CardNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class UserProfileDashboardMyActivityViewAllBottomSheet : BottomSheetDialogFragment(),
    UserProfileV2MyActivityView {
    @BindView(R.id.rv_myActivityScreen_myActivityList)
    lateinit var mMyActivityListRV: RecyclerView

    @BindView(R.id.iv_myActivityScreen_title)
    lateinit var mMyActivityScreenTitleTv: AppCompatTextView

    @Inject
    lateinit var mUserProfileV2MyActivityBottomSheetPresenter: UserProfileV2MyActivityBottomSheetPresenter

    private var context: Context? = null
    private var unbinder: Unbinder? = null
    private var loggedInUser: User? = null
    private var user: User? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var isExpanded = false
    private var dialog: Dialog? = null
    private var adapter: UserProfileDashboardMyActivityAdapter? = null
    /**
     * Items requested per page; the same value is sent on every request.
     */
    private var pageSize = 10
    /**
     * Offset for the next request, grown by each non-empty page: after pages of 10 and 7 items the
     * next call asks from offset 17.
     */
    private var loadedItemCount: Int = 0
    /**
     * Cleared only by an empty page, which stops further load-more requests.
     */
    private var hasMore = true
    private var sessionManagerService: SessionManagerService? = null

    private val myActivityAdapterListener =
        object :
            UserProfileDashboardMyActivityAdapter.UserProfileDashboardMyActivityAdapterCallback {
            override fun onItemClicked(cardId: Int, type: String?) {
                // The card is opened for the viewed user's uid, or 0 when no user was given.
                mUserProfileV2MyActivityBottomSheetPresenter.loadCardDetail(cardId, type, user?.uid ?: 0)
            }

            override fun onLoadMore() {
                // The progress row added here is removed again in showTeamActivity when the next
                // page arrives.
                if (hasMore) {
                    adapter?.addProgressItem()
                    loadActivities()
                }
            }
        }
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int,
            ) {
                // Hiding the sheet by dragging dismisses the fragment; isExpanded only records the
                // last settled state.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        isExpanded = true
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        isExpanded = false
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()
                        isExpanded = true
                    }
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float,
            ) {
            }
        }

    /**
     * Class.cast passes null through, so this returns null when the host activity has no
     * component; a component of another type throws ClassCastException.
     */
    private fun <C> findComponent(componentType: Class<C>): C? {
        return componentType.cast(if (activity is HasComponent<*>) (activity as HasComponent<*>).getComponent() else null)
    }

    private fun injectDependencies() {
        val userProfileV2Component =
            findComponent(
                UserProfileV2Component::class.java,
            )
        userProfileV2Component?.injectMyActivityBottomSheet(this)
        // Registers this fragment as the presenter's view so its results come back to
        // showTeamActivity and showCardAction.
        mUserProfileV2MyActivityBottomSheetPresenter.setView(this)
    }

    private fun loadActivities() {
        // Without an injected presenter or a user, nothing is requested and the list stays empty.
        if (this::mUserProfileV2MyActivityBottomSheetPresenter.isInitialized && user != null) {
            mUserProfileV2MyActivityBottomSheetPresenter.loadMyActivityList(user!!.id, pageSize, loadedItemCount)
        }
    }

    private fun setupAdapter() {
        // The RecyclerView is bound in setupDialog, so this relies on setupDialog having run
        // before onActivityCreated.
        if (this::mMyActivityListRV.isInitialized && context != null) {
            val linearLayoutManager = LinearLayoutManager(context)
            mMyActivityListRV.layoutManager = linearLayoutManager
            adapter =
                UserProfileDashboardMyActivityAdapter(
                    context!!,
                    user,
                    mMyActivityListRV,
                    ArrayList(),
                    if (user != null) {
                        // The adapter is told whether the profile belongs to the logged-in user;
                        // this is false when either user is missing.
                        user!!.id == loggedInUser?.id
                    } else {
                        false
                    },
                )
            adapter!!.setMyActivityCallback(myActivityAdapterListener)
            mMyActivityListRV.adapter = adapter
        }
    }

    override fun showTeamActivity(teamActivityItem: List<TeamActivityItem>?) {
        // No progress row is added before the first page, so removal is skipped while the offset
        // is still 0.
        if (loadedItemCount > 0) adapter?.removeProgressItem()
        if (teamActivityItem != null) {
            if (teamActivityItem.size > 0) {
                loadedItemCount += teamActivityItem.size
                // A non-empty page keeps paging on, and resetLoading lets the adapter report the
                // next scroll to the end.
                hasMore = true
                adapter?.addActivities(teamActivityItem)
                adapter?.resetLoading()
            } else {
                // An empty page ends paging; a null list leaves both the offset and hasMore
                // unchanged.
                hasMore = false
            }
        }
    }

    override fun showActivityError(error: String?) {}
    override fun showCardAction(card: Card?, type: String?) {
        // Navigation uses the viewed user and the session service given to newInstance.
        CardNavigator.openCardNavigation(context, card, type, user, null, sessionManagerService)
    }

    /**
     * Order matters: the presenter must be injected before the adapter's callbacks can use it, and
     * the adapter must exist before the first page arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupAdapter()
        loadActivities()
    }

    @OnClick(R.id.iv_viewAll_bottom_sheet_back)
    fun onClickBackIcon() {
        // Closing the dialog here ends the sheet the same way as swiping it away.
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(
        dialog: Dialog,
        style: Int,
    ) {
        super.setupDialog(dialog, style)
        // The context is cached for the adapter and for card navigation, both of which run later.
        context = getContext()
        this.dialog = dialog
        val view: View =
            View.inflate(
                context,
                R.layout.layout_user_profile_dashbaord_my_activity_view_all_bottom_sheet,
                null,
            )
        // Binding fills the @BindView fields and wires onClickBackIcon to the back icon; unbinder
        // holds that binding.
        unbinder = ButterKnife.bind(this, view)
        dialog.setContentView(view)

        val window: Window? = dialog.window
        if (window != null) {
            // design_bottom_sheet is the Material container that wraps the content, so the rounded
            // background is applied to it.
            val frameLayout: FrameLayout = window.findViewById(R.id.design_bottom_sheet)
            frameLayout.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        // After setContentView, the inflated view's parent is the bottom sheet container laid out
        // by CoordinatorLayout.
        val params: CoordinatorLayout.LayoutParams =
            (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior: CoordinatorLayout.Behavior<*>? = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val bottomSheet: View = view.parent as View
        bottomSheet.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        view.measure(0, 0)

        val screenHeight: Int
        val displayMetrics = DisplayMetrics()

        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        // Peek height and layout height both equal the screen height, so on a 2400 px tall screen
        // the sheet opens at 2400 px instead of partly collapsed.
        bottomSheetBehavior?.peekHeight = screenHeight

        if (params.behavior is BottomSheetBehavior<*>) {
            (params.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }
        params.height = screenHeight
        bottomSheet.layoutParams = params
    }

    companion object {
        @JvmStatic
        fun newInstance(
            loggedInUser: User?,
            user: User?,
            sessionManagerService: SessionManagerService?,
        ): UserProfileDashboardMyActivityViewAllBottomSheet {
            // Builds the sheet and stores both users and the session service for later use by the
            // adapter, the paging requests and navigation.
            val userProfileDashboardMyActivityViewAllBottomSheet = UserProfileDashboardMyActivityViewAllBottomSheet()
            userProfileDashboardMyActivityViewAllBottomSheet.loggedInUser = loggedInUser
            userProfileDashboardMyActivityViewAllBottomSheet.user = user
            userProfileDashboardMyActivityViewAllBottomSheet.sessionManagerService = sessionManagerService
            return userProfileDashboardMyActivityViewAllBottomSheet
        }
    }
}
