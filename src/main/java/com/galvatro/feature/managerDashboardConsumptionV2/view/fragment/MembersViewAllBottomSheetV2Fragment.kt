/*
 * Shows a list of users in a bottom-sheet dialog and reports the one that is tapped. The caller
 * creates it through newInstance, passes the list with setUserList and a Listener with
 * setListener, then shows it. setupDialog inflates and binds the views, sizes the sheet and
 * attaches the state callback, and setupUI then fills the adapter from the stored list. A tap in
 * the adapter comes back through onUserSelected, goes to the Listener and hides the sheet. The
 * state callback swaps the handle icon and keeps isMemberListShown in step, and reaching the
 * hidden state dismisses the dialog.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumptionV2.di.component.ManagerDashboardConsumptionV2Component
import com.galvatro.feature.managerDashboardConsumptionV2.view.activity.ManagerDashBoardConsumptionV2Activity
import com.galvatro.feature.managerDashboardConsumptionV2.view.adapter.MemberViewAllBottomSheetV2ViewAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Acts as the adapter's listener itself, so item taps arrive in onUserSelected.
 */
class MembersViewAllBottomSheetV2Fragment: BottomSheetDialogFragment(), MemberViewAllBottomSheetV2ViewAdapter.MemberViewAllBottomSheetViewAdapterListener {

    /**
     * Callback contract for the host; only onMemberSelected is called here, from onUserSelected.
     */
    interface Listener {
        val members: ArrayList<User>?
        fun onMemberSelected(user: User?)
    }

    /**
     * Holds the fragment built by newInstance; that new fragment, not this one, receives
     * loggedInUser.
     */
    private var instance: MembersViewAllBottomSheetV2Fragment? = null

    /**
     * Set in setupDialog from context and used to inflate the layout, build the adapter and read
     * screen metrics; null until then.
     */
    private var fragmentContext: Context? = null

    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView

    @BindView(R.id.rv_list)
    lateinit var mRvList: RecyclerView

    /**
     * Behavior of the sheet's parent view, taken in setupDialog; every state change in
     * hideMemberList goes through it, so calls made before setupDialog do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var loggedInUser: User?= null

    private var listener: Listener?= null

    private var adapter: MemberViewAllBottomSheetV2ViewAdapter?= null

    /**
     * Read once, in setupUI, so setUserList has to run before the dialog is set up for these users
     * to appear.
     */
    private var userList: ArrayList<User>?= ArrayList()

    /**
     * True only while the sheet is fully expanded; collapsing, hiding, cancelling and
     * hideMemberList all reset it.
     */
    private var isMemberListShown = false

    /**
     * Used as the peek height, the visible height of the sheet in its collapsed state.
     */
    @BindDimen(R.dimen.dimen_500dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor = 0

    @BindColor(R.color.grey)
    @JvmField
    var mDisableColor = 0

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable

    fun getIsMemberListShown(): Boolean {
        return isMemberListShown
    }

    fun setIsMemberListShown(b: Boolean) {
        isMemberListShown = b
    }

    /**
     * Run by the handle icon, the cancel button and after a selection; the flag is cleared here
     * directly as well as in the callback. Errors are only logged, and only when
     * EdDataConstant.enableFlag is set.
     */
    private fun hideMemberList() {
        try {
            // Collapse first, then hide, so the sheet animates out before being dismissed
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            bottomSheetBehavior?.peekHeight = 0
            isMemberListShown = false
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideMemberList ==>> ${e.message}")
            }
        }
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            try {
                when (newState) {
                    // Expanded swaps the handle to the down-arrow drawable and collapsed puts the
                    // bar drawable back; dragging and settling states change nothing.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        isMemberListShown = true
                        mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        isMemberListShown = false
                        mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)
                    }

                    // Hidden ends the dialog, whether it was reached by swiping down or through
                    // hideMemberList.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        isMemberListShown = false
                        dismiss()
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in mBottomSheetBehaviorCallback onStateChanged ==>> ${e.message}")
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * Covers dismissal by back press or outside touch, which do not pass through the hidden state
     * in the callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        isMemberListShown = false
    }

    @OnClick(R.id.iv_bottom_sheet_behavior_bar)
    fun onBottomSheetArrowClick() {
        hideMemberList()
    }

    @OnClick(R.id.btn_cancel)
    fun onBottomSheetCancelButtonClick() {
        hideMemberList()
    }

    private fun initialize() {
        try {
            // Injection runs only when the host is ManagerDashBoardConsumptionV2Activity; with any
            // other host it is skipped without a log.
            if (fragmentContext is ManagerDashBoardConsumptionV2Activity) {
                getComponent(
                    ManagerDashboardConsumptionV2Component::
                class.java).inject(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initialize ==>> ${e.message}")
            }
        }
    }

    private fun setupUI() {
        try {
            // Starts with the bar icon, the same one the callback shows for the collapsed state.
            mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)

            mRvList.layoutManager = WrapContentLinearLayoutManager(fragmentContext)
            adapter = MemberViewAllBottomSheetV2ViewAdapter(fragmentContext, loggedInUser)
            adapter?.listener = this
            mRvList.adapter = adapter
            // The adapter is emptied before the stored list goes in, so it shows exactly userList.
            adapter?.clearCollection()
            adapter?.setUserCollection(userList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupUI ==>> ${e.message}")
            }
        }
    }

    fun <C> getComponent(componentType: Class<C>): C {
        // Casts the host activity to HasComponent and its component to the requested type; a
        // component of another type makes Class.cast throw, which initialize catches and logs.
        return componentType.cast((activity as HasComponent<*>?)?.getComponent())
    }

    /**
     * Builds a separate fragment and sets its loggedInUser; callers must use the returned object,
     * since this receiver's own loggedInUser stays unchanged.
     */
    fun newInstance(loggedInUser: User?): MembersViewAllBottomSheetV2Fragment? {
        instance = MembersViewAllBottomSheetV2Fragment()
        instance?.loggedInUser = loggedInUser
        return instance
    }

    fun setUserList(userList: ArrayList<User>?) {
        if (loggedInUser?.id == loggedInUser?.id) {
            // Removes the logged-in user, by equality, from the passed list object itself, so the
            // caller's list loses that entry too; for example [A, B, me] becomes [A, B]. With no
            // logged-in user the list is kept whole.
            loggedInUser?.let {
                userList?.remove(it)
            }
        }
        this.userList = userList
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Dependency injection happens here, once the host activity exists.
        initialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            // Order matters here: fragmentContext must be set before inflating, and
            // ButterKnife.bind must run before setupUI, which reads the bound views and drawables.
            super.setupDialog(dialog, style)
            fragmentContext = context
            val view =
                View.inflate(fragmentContext, R.layout.fragment_member_view_all_bottom_sheet_v2, null)
            dialog.setContentView(view)

            ButterKnife.bind(this, view)

            val window = dialog.window
            if (window != null) {
                // design_bottom_sheet is the frame the material bottom-sheet dialog wraps the
                // content in, so the background is set on that frame rather than on the inflated
                // view.
                val bottomSheet: FrameLayout = window.findViewById(R.id.design_bottom_sheet)
                bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }

            // The inflated view's parent is that sheet frame, whose CoordinatorLayout params carry
            // the BottomSheetBehavior.
            val parent = view.parent as View

            val params: CoordinatorLayout.LayoutParams =
                parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior

            if (behavior != null && behavior is BottomSheetBehavior<*>) {
                behavior.setBottomSheetCallback(bottomSheetCallback)
            }

            (view.parent as View).fitsSystemWindows = true
            bottomSheetBehavior = BottomSheetBehavior.from((view.parent as View))
            view.measure(
                0, 0
            )

            // Filled from the host's default display; if the context is not an Activity the cast
            // throws, and the rest of the setup, including setupUI, is skipped and only logged.
            val displayMetrics = DisplayMetrics()
            (fragmentContext as Activity?)?.windowManager?.defaultDisplay?.getMetrics(
                displayMetrics
            )

            bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight

            if (params.behavior is BottomSheetBehavior<*>) {
                (params.behavior as BottomSheetBehavior<*>?)?.setBottomSheetCallback(bottomSheetCallback)
            }

            // The sheet frame is made as tall as the screen, so expanding can show the whole list
            // while the collapsed sheet shows only the peek height.
            params.height = displayMetrics.heightPixels

            parent.layoutParams = params

            setupUI()
        } catch (exceptionMessage: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside  setupDialog : %s ", exceptionMessage.message)
            }
        }
    }

    /**
     * Forwards the tap to the host first, then hides the sheet; with no listener set, the sheet
     * still hides.
     */
    override fun onUserSelected(user: User?) {
        listener?.onMemberSelected(user)
        hideMemberList()
    }
}
