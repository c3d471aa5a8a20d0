/*
 * Shows a bottom sheet that lists either teams or time periods for filtering a leaderboard.
 * newInstance stores the filter type, team list, period list and user in the arguments bundle, and
 * the getters read them back on each access. setupDialog builds the content view, styles and sizes
 * the sheet, then fills a RecyclerView adapter from those arguments. Adapter events pass through
 * filterAdapterListener to a host listener, which must be set with setListener or the listener
 * field for choices to reach the host. A BottomSheetBehavior callback swaps the handle icon and
 * tracks isExpanded, which decides whether tapping the handle collapses the sheet.
 */
package com.galvatro.feature.leaderboard.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.leaderboard.view.adapter.LeaderBoardFilterAdapter
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LeaderBoardBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {

        fun newInstance(
            filterType: String?,
            teamList: List<TeamListItem>?,
            defaultTimeList: List<String>?,
            user: User?
        ): LeaderBoardBottomSheetFragment {
            // These values are kept in this sheet's arguments, so each sheet has its own and a
            // sheet that the system recreates gets them back.
            val fragment = LeaderBoardBottomSheetFragment()
            val args = Bundle()
            // Copying into an ArrayList gives putSerializable a Serializable value, and a null
            // list stays null.
            args.putSerializable("team_list", teamList?.let { ArrayList(it) })
            args.putSerializable("default_time_list", defaultTimeList?.let { ArrayList(it) })
            args.putString("filter_type", filterType)
            args.putSerializable("user", user)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each access reads the arguments again and gives null when there are no arguments or no value
     * under the key.
     */
    private val filterType: String? get() = arguments?.getString("filter_type")
    @Suppress("UNCHECKED_CAST")
    private val teamList: List<TeamListItem>? get() = arguments?.getSerializable("team_list") as List<TeamListItem>?
    @Suppress("UNCHECKED_CAST")
    private val defaultTimeList: List<String>? get() = arguments?.getSerializable("default_time_list") as List<String>?
    private val user: User? get() = arguments?.getSerializable("user") as User?

    private var context: Context? = null

    @BindView(R.id.groups_recycler_view)
    lateinit var mGroupsRecyclerView: RecyclerView

    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView

    /**
     * Peek height in pixels, taken from the 250dp dimension when ButterKnife binds; it stays 0
     * until then.
     */
    @BindDimen(R.dimen.dimen_250dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable

    private var unbinder: Unbinder? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Set to true in setupDialog and updated by bottomSheetCallback; onBottomSheetArrowClick only
     * collapses the sheet while it is true.
     */
    private var isExpanded: Boolean = false
    var adapter: LeaderBoardFilterAdapter? = null
    @JvmField var listener: LeaderBoardBottomSheetFragmentListener? = null

    /**
     * Each call passes straight to the host listener; with no listener, events are dropped and
     * queries return the defaults shown.
     */
    private val filterAdapterListener = object : LeaderBoardFilterAdapter.LeaderBoardFilterAdapterListener {

        override fun onLoadMore() {
            // The adapter's load-more request asks the host for the next page of teams.
            listener?.onLoadMoreTeams()
        }

        override fun getSelectedGroupId(): Int {
            // With no listener attached, group id 0 counts as selected.
            return listener?.getSelectedGroupId() ?: 0
        }

        override fun onPeriodSelected(period: String?) {
            listener?.onPeriodSelected(period)
        }

        // With no listener attached, no period counts as selected.
        override fun getSelectedPeriod(): String? {
            return if (isNotNull(listener)) listener?.getSelectedPeriod() else null
        }

        override fun onGroupSelected(teamListItem: TeamListItem?) {
            listener?.onTeamSelected(teamListItem)
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {

            when (newState) {
                // Dragging the sheet fully off screen closes the dialog.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                    isExpanded = true
                }

                // The down arrow shows while the sheet is fully open.
                BottomSheetBehavior.STATE_EXPANDED -> {
                    mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable)
                    isExpanded = true
                }

                // The horizontal bar shows in the peek state, and clearing the flag makes later
                // taps on the handle do nothing.
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)
                    isExpanded = false
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // unused
        }
    }

    fun setListener(listener: LeaderBoardBottomSheetFragmentListener?) {
        this.listener = listener
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // The steps below run in this order for a reason: ButterKnife fills the bound fields from
        // the inflated view, and the view only gets a parent, the sheet container inside a
        // CoordinatorLayout, after setContentView.
        super.setupDialog(dialog, style)
        context = getContext()

        val view = View.inflate(context, R.layout.leader_board_bottom_sheet_layout, null)
        unbinder = ButterKnife.bind(this, view)
        isExpanded = true
        dialog.setContentView(view)
        val window = dialog.window
        if (isNotNull(window)) {

            // design_bottom_sheet is the Material container that wraps the content, so the rounded
            // background goes on it rather than on the inflated view.
            val layout = if (window == null) null else window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            layout?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // This cast only works after setContentView, because before it the view has no parent.
        val params = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (isNotNull(behavior) && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val parentView = view.parent as View
        parentView.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(parentView)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // In the collapsed state the sheet shows mBottomSheetPeakHeight pixels, while the
        // container height is set to the screen height that SystemUtil returns, so the expanded
        // sheet can fill the screen.
        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        params.height = SystemUtil.getScreenHeight(context as Activity?)
        parentView.layoutParams = params
        setupRecyclerView()
    }

    /**
     * The adapter is built only when both filterType and context are non-null; otherwise it stays
     * null and the list shows nothing.
     */
    private fun setupRecyclerView() {
        mGroupsRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        adapter = filterType?.let {
            context?.let { context ->
                LeaderBoardFilterAdapter(context, mGroupsRecyclerView, filterAdapterListener, it, user)
            }
        }
        if (isNotNull(adapter)) {
            // The type is compared without regard to case, so "groups" in any casing shows teams,
            // and any other non-null type shows the periods from defaultTimeList.
            if (TeamListItem.FILTER_TYPE_GROUPS.equals(filterType, true)) {
                adapter?.clearPeriods()
                adapter?.addGroups(teamList)
            } else {
                adapter?.clearGroups()
                adapter?.addPeriods(defaultTimeList)
            }
        }
        mGroupsRecyclerView.adapter = adapter
    }

    /**
     * Tapping the handle only collapses the sheet; when the sheet is already collapsed it does
     * nothing, and it never expands the sheet.
     */
    @OnClick(R.id.iv_bottom_sheet_behavior_bar)
    fun onBottomSheetArrowClick() {
        if (isExpanded) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The host implements this interface to supply paging and the current selections and to
     * receive the user's choices.
     */
    interface LeaderBoardBottomSheetFragmentListener {

        fun onLoadMoreTeams()

        fun getSelectedGroupId(): Int

        fun onPeriodSelected(period: String?)

        fun getSelectedPeriod(): String?

        fun onTeamSelected(teamListItem: TeamListItem?)
    }
}
