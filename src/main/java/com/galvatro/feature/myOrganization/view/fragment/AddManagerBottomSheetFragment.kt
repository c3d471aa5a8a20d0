/*
 * Runs a manager-picker dialog. newInstance records the current manager. setupDialog inflates and
 * binds the sheet, hooks up the bottom-sheet behavior and calls setupUI, and only later does
 * onActivityCreated inject and attach the presenter. Typed text reaches the presenter through
 * searchUsers, and results return through showUsers, which filters and lists them. A row tap sets
 * selectedUser, which enables the Add button. Because setupUI runs before injection, every use of
 * the presenter is guarded with isInitialized.
 */
package com.galvatro.feature.myOrganization.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.managerDashboardConsumption.view.adapter.MemberViewAllBottomSheetViewAdapter
import com.galvatro.feature.myOrganization.view.AddManagerView
import com.galvatro.feature.myOrganization.view.di.components.AddManagerComponent
import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter
import com.galvatro.util.PresentationUtility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Bottom sheet to pick the user's manager: people are searched by name as the query is typed, one
 * of them is picked, and Add (Change when a manager is already set) hands that user's id to the
 * listener, which assigns the manager.
 */
class AddManagerBottomSheetFragment : BottomSheetDialogFragment(), AddManagerView {

    /**
     * Set by injection in onActivityCreated. If injection fails, this stays uninitialized and
     * searching is silently disabled.
     */
    @Inject
    lateinit var mAddManagerPresenter: AddManagerPresenter

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyViewContainer: RelativeLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyIcon: LottieAnimationView

    @BindView(R.id.empty_view_message)
    lateinit var mEmptyMessage: AppCompatTextView

    @BindView(R.id.et_addManager_searchUser)
    lateinit var mUserSearch: AppCompatEditText

    @BindView(R.id.et_addManager_clear)
    lateinit var mClearSearch: AppCompatImageView

    @BindView(R.id.rv_addManager_user)
    lateinit var mAddManagerUser: RecyclerView

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mBottomSheetTitle: AppCompatTextView

    @BindView(R.id.tv_bottom_sheet_button_done)
    lateinit var mBottomSheetAdd: AppCompatTextView

    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView

    /**
     * Text color of the Add button while nothing is picked.
     */
    @BindColor(R.color.grey)
    @JvmField
    var mDisableColor: Int = 0

    /**
     * Collapsed height of the sheet in pixels, applied in setupDialog.
     */
    @BindDimen(R.dimen.dimen_450dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable

    @BindString(R.string.add_manager_label)
    lateinit var mAddManagerLabel: String

    @BindString(R.string.change_manager_label)
    lateinit var mChangeManagerLabel: String

    @BindString(R.string.search_label_no_search_results)
    lateinit var mSearchResultMessage: String

    @BindString(R.string.add)
    lateinit var mAddLabel: String

    @BindString(R.string.change)
    lateinit var mChangeLabel: String

    /**
     * Captured in setupDialog; used for inflation, the org color, the layout manager and the
     * adapter.
     */
    private var hostContext: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: AddManagerBottomSheetListener? = null
    /**
     * Set only by newInstance. A non-null value switches the labels to Change and removes that
     * user from search results.
     */
    private var currentManager: User? = null
    /**
     * At most one picked user; the Add button is enabled exactly while this is non-null.
     */
    private var selectedUser: User? = null
    private var adapter: MemberViewAllBottomSheetViewAdapter? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Color of the enabled Add button text, parsed in setupUI.
     */
    private var organizationColor: Int = 0

    /**
     * Call this before the dialog is set up, because setupUI reads the target user only once.
     * Without a listener, the org id falls back to 0 and a pick only closes the sheet.
     */
    fun setListener(listener: AddManagerBottomSheetListener?) {
        this.listener = listener
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        hostContext = context
        val dialogView: View = View.inflate(hostContext, R.layout.fragment_add_manager_bottom_sheet, null)
        // Binding must happen before setupUI, because every @BindView field it touches is lateinit
        // and would throw if unset.
        unbinder = ButterKnife.bind(this, dialogView)
        dialog.setContentView(dialogView)
        // Gives Material's sheet container the rounded background; this is skipped when the window
        // or the container is absent.
        dialog.window?.let {
            val bottomSheet = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // After setContentView the view's parent is the sheet container in the dialog's
        // CoordinatorLayout.
        val layoutParams = (dialogView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        // Any other behavior type is ignored, which leaves the default peek height and no state
        // callback.
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
            bottomSheetBehavior = behavior
            behavior.peekHeight = mBottomSheetPeakHeight
        }
        setupUI()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast throws if the host activity is not a HasComponent. That case, like a null
        // component, leaves the presenter unset, and the exception is logged only when
        // EdDataConstant.enableFlag is on.
        try {
            @Suppress("UNCHECKED_CAST")
            ((activity as HasComponent<AddManagerComponent>).getComponent())?.injectAddManagerBottomSheetFragment(this)
            if (::mAddManagerPresenter.isInitialized) mAddManagerPresenter.attachView(this)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in AddManagerBottomSheetFragment injection ==>> " + e.message)
        }
    }

    private fun setupUI() {
        // With no listener or target user, organization id 0 is passed. Color.parseColor throws if
        // the returned string is not a color.
        val targetUser = listener?.getTargetUser()
        organizationColor = android.graphics.Color.parseColor(
            PresentationUtility.getOrgPrimaryColorString(hostContext, targetUser?.organizationId ?: 0))
        mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)
        // With a manager already set, the sheet changes it instead of adding one.
        if (currentManager != null) {
            mBottomSheetTitle.text = mChangeManagerLabel
            mBottomSheetAdd.text = mChangeLabel
        } else {
            mBottomSheetTitle.text = mAddManagerLabel
            mBottomSheetAdd.text = mAddLabel
        }
        // Starts disabled, since no user has been picked on first show.
        updateAddButton()
        mEmptyViewContainer.visibility = View.GONE
        mProgressBar.visibility = View.GONE
        mClearSearch.visibility = View.GONE
        mAddManagerUser.layoutManager = WrapContentLinearLayoutManager(hostContext)
        adapter = MemberViewAllBottomSheetViewAdapter(hostContext, targetUser)
        adapter?.listener = userClickListener
        mAddManagerUser.adapter = adapter
        // Each edit runs searchUsers. That includes the empty text set by onClickClearSearch,
        // which therefore clears the results too.
        mUserSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Surrounding spaces are trimmed off before the query is checked or sent.
                searchUsers(s?.toString()?.trim())
            }
        })
    }

    private val userClickListener = object : MemberViewAllBottomSheetViewAdapter.MemberViewAllBottomSheetViewAdapterListener {
        override fun onUserClicked(user: User?) {
            // One user at a time: the tapped row is marked and the one picked before cleared.
            selectedUser?.isSelected = false
            user?.isSelected = true
            selectedUser = user
            // The whole list is refreshed because both the old and the new row change. Tapping the
            // picked row again keeps it picked, and a null user clears the pick.
            adapter?.notifyDataSetChanged()
            updateAddButton()
        }
    }

    private fun searchUsers(query: String?) {
        // Before injection, typed text only changes the field; nothing is searched or cleared.
        if (!::mAddManagerPresenter.isInitialized) return
        // Stops the request for the previous text first, and clears the pick because the list is
        // about to change.
        mAddManagerPresenter.cancelSearch()
        selectedUser = null
        updateAddButton()
        if (PresentationUtility.hasText(query)) {
            mClearSearch.visibility = View.VISIBLE
            mProgressBar.visibility = View.VISIBLE
            // Asks for at most SEARCH_LIMIT (20) users from offset 0; later pages are never
            // requested here.
            mAddManagerPresenter.searchUsers(query, SEARCH_LIMIT, 0)
        } else {
            mClearSearch.visibility = View.GONE
            mProgressBar.visibility = View.GONE
            // Empty text clears the list and hides the no-results message rather than showing it.
            adapter?.clearCollection()
            mEmptyViewContainer.visibility = View.GONE
        }
    }

    private fun updateAddButton() {
        mBottomSheetAdd.isEnabled = selectedUser != null
        mBottomSheetAdd.setTextColor(if (selectedUser != null) organizationColor else mDisableColor)
    }

    override fun showUsers(usersList: List<User>?) {
        // Returns when the views were never bound, so a result that arrives without a set-up
        // dialog does not touch them.
        if (!::mProgressBar.isInitialized) return
        mProgressBar.visibility = View.GONE
        adapter?.clearCollection()
        // The current manager and the user themselves can't be picked.
        val targetUser = listener?.getTargetUser()
        // For results [A, B, C], where B is the target user and C is the current manager, only A
        // remains. When currentManager is null, ids are compared to null and that test removes
        // nobody.
        val users = usersList?.filter { it.id != targetUser?.id && it.id != currentManager?.id }
        // Flags are cleared so that no row shows as picked while selectedUser is null, as
        // searchUsers left it.
        users?.forEach { it.isSelected = false }
        // Both a null result and a result emptied by the filter show the no-results message.
        if (users.isNullOrEmpty()) {
            mEmptyMessage.text = mSearchResultMessage
            mEmptyViewContainer.visibility = View.VISIBLE
        } else {
            mEmptyViewContainer.visibility = View.GONE
            adapter?.setUserCollection(users)
        }
    }

    /**
     * The manager is assigned by the listener's screen, which shows the result.
     */
    override fun onAddResult(success: Boolean) {}

    override fun showManager(managerModel: ManagerModel?) {}

    fun onClickClearSearch() {
        // Goes through the text watcher, which cancels the search and empties the list.
        mUserSearch.setText("")
    }

    fun onClickAddManager() {
        // Without a pick nothing happens. With a pick, the sheet closes even if no listener took
        // the id.
        selectedUser?.let {
            listener?.assignManager(it.id)
            dismiss()
        }
    }

    fun onClickCancel() {
        dismiss()
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging the sheet fully down closes the dialog. The expanded state shows the down
            // arrow, and any other state shows the bar.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable)
            } else {
                mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Cancels a pending search before releasing the bound views. Any error, including an unbind
     * done twice, is logged only when EdDataConstant.enableFlag is on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (::mAddManagerPresenter.isInitialized) mAddManagerPresenter.cancelSearch()
            unbinder?.unbind()
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in onDestroyView ==>> " + e.message)
        }
    }

    /**
     * The screen that opened the sheet: who gets the manager, in which organization, and the
     * assignment itself.
     */
    interface AddManagerBottomSheetListener {
        fun getTargetUser(): User?
        fun getOrganization(): Organization?
        fun assignManager(userId: Int)
    }

    companion object {
        /**
         * Page size of every search request.
         */
        private const val SEARCH_LIMIT = 20

        @JvmStatic
        fun newInstance(manager: User?): AddManagerBottomSheetFragment {
            val fragment = AddManagerBottomSheetFragment()
            fragment.currentManager = manager
            return fragment
        }
    }
}
