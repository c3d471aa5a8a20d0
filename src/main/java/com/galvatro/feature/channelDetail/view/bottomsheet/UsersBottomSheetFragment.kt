/*
 * Shows a list of users in a bottom sheet dialog and reports user actions on that list to a
 * listener. newInstance stores the title, types and user list in companion fields, and the
 * fragment that is created later reads them. onCreate copies the current user and organization
 * from the listener. setupDialog then inflates and binds the views, configures the sheet's
 * behavior and height, and builds the adapter. Adapter events go to the listener, and a state
 * callback keeps the handle icon in step with whether the sheet is expanded or collapsed.
 */
package com.galvatro.feature.channelDetail.view.bottomsheet

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout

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

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.channelDetail.di.components.ChannelDetailComponent
import com.galvatro.feature.channelDetail.view.activity.ChannelDetailActivity
import com.galvatro.feature.channelDetail.view.adapter.UserListAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * Configuration is read from companion fields, not from fragment arguments, so the values come
 * from the most recent newInstance call.
 */
class UsersBottomSheetFragment : BottomSheetDialogFragment() {
    private var context: Context? = null
    @BindView(R.id.iv_bottom_sheet_behavior_bar)
    lateinit var mIvBottomSheetBehaviorBar: AppCompatImageView
    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mTvBottomSheetTopBarTitle: AppCompatTextView

    /**
     * Set only when ButterKnife.bind runs in setupDialog; if setup throws before that it stays
     * null and onDestroyView skips the unbind.
     */
    private var unbinder: Unbinder? = null

    /**
     * Null until setupDialog resolves it from the content view's parent; until then the back and
     * arrow clicks have no effect.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0

    @JvmField
    @BindColor(R.color.grey)
    var mDisableColor: Int = 0

    @BindDrawable(R.drawable.ic_bottom_sheet_down_arrow)
    lateinit var mBottomSheetDownArrowDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_horizontal_bar)
    lateinit var mBottomSheetHorizontalBarDrawable: Drawable

    /**
     * Used as the sheet's peek height, which is the visible height while collapsed.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_250dp)
    var mBottomSheetPeakHeight: Int = 0




    /**
     * Updated only by bottomSheetCallback and read by onBottomSheetArrowClick to decide whether to
     * collapse.
     */
    private var isExpanded = false

    private var adapter: UserListAdapter? = null

    @BindView(R.id.rv_item_list)
    lateinit var mRvItemList: RecyclerView

    @BindString(R.string.clear_all_text)
    lateinit var mClearAllText: String

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyMessage: AppCompatTextView

    @BindString(R.string.cancel)
    lateinit var mCancelText: String

    @BindString(R.string.done)
    lateinit var mDoneText: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.invite)
    lateinit var mStringInvite: String

    @BindString(R.string.add)
    lateinit var mAddText: String

    @BindString(R.string.select_users_label)
    lateinit var mUserSelectText: String

    @BindString(R.string.selected_users_label)
    lateinit var mSelectedUsersLabel: String

    @BindString(R.string.selected_label)
    lateinit var mSelectedLabel: String

    @BindString(R.string.no_user_sub_title)
    lateinit var mNoUserFoundMessage: String

    @BindString(R.string.no_channel_message)
    lateinit var mNoChannelFoundMessage: String

    @BindString(R.string.no_group_found_message)
    lateinit var mNoGroupsFoundMessage: String

    @BindString(R.string.add_collaborators_label)
    lateinit var mAddCollaboratorsLabel: String

    @BindString(R.string.members_label)
    lateinit var mMembersLabel: String

    @BindString(R.string.collaborators_label)
    lateinit var mCollaboratorsLabel: String

    @BindString(R.string.trusted_collaborators_label)
    lateinit var mTrustedCollaboratorsLabel: String

    @BindString(R.string.user_assign_dialog_member_message)
    lateinit var mIndividualLabel: String

    @BindString(R.string.leaders_label)
    lateinit var mLeadersLabel: String

    @BindString(R.string.curators_label)
    lateinit var mCuratorsLabel: String

    @BindString(R.string.max_collaborators_selection_limit_message)
    lateinit var mMaxCollaboratorsLimitMessage: String

    @BindString(R.string.search_groups_hint)
    lateinit var mSearchGroupsHint: String

    @BindString(R.string.search_user_hint)
    lateinit var mSearchUserHint: String



    private val maxSelection = 10
    private val minSelection = 5

    private var searchText: String? = null
    private var isLoading: Boolean = false

    /**
     * Filled in onCreate from the listener and later passed to the adapter; currentUser also
     * chooses the theme color in setupDialog.
     */
    private var currentUser: User? = null
    private var selectionCount: Int = 0
    private var themeColor: Int = 0
    private var organization: Organization? = null


    /**
     * These fields are static, so every instance shares them.
     */
    companion object {
        private var title: String? = null
        private var type: String? = null
        private var screenType: String? = null
        private var adapterType: Int = 0
        // Shared list handed to the adapter; cleared when the view is destroyed
        var selectedUsers: ArrayList<User>? = arrayListOf()
        const val progressKey = "progress"


        /**
         * selectedUsers is refilled only when userList is non-null. For example, a call with three
         * users followed by a call with null keeps those three users, unless onDestroyView has
         * cleared them in between.
         */
        fun newInstance(title : String? , type: String?, screenType: String?, userList: List<User>?, adapterType: Int) : UsersBottomSheetFragment {
            this.title = title
            this.type = type
            this.screenType = screenType
            this.adapterType = adapterType
             userList?.let {
                 selectedUsers?.clear()
                 selectedUsers?.addAll(userList)
             }
            return UsersBottomSheetFragment()
        }

    }

    private var selectionDoneListener: OnSelectionDoneListener? = null

    /**
     * Must be called before onCreate runs; otherwise currentUser and organization stay null and
     * adapter events are dropped.
     */
    fun setOnSelectionDoneListener(listener: OnSelectionDoneListener?) {
        selectionDoneListener = listener
    }

    private fun clearSelectedUsers() {
        selectedUsers?.clear()
    }

    private fun bindTitle(){
        mTvBottomSheetTopBarTitle.text = title
    }

    /**
     * Runs last in setupDialog so that every bound view exists. The adapter is built only when
     * selectedUsers is non-null, and it receives that shared list. The handle starts as the
     * horizontal bar, which matches the collapsed state.
     */
    private fun setupAdapter(){
        bindTitle()
        mRvItemList.layoutManager = WrapContentLinearLayoutManager(context)
        selectedUsers?.let {
            adapter = UserListAdapter(requireContext(), adapterType, mRvItemList, screenType, currentUser,organization,it)
        }

        adapter?.setListener(adapterListener)
        mRvItemList.adapter = adapter

        mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)

    }


    /**
     * Follow requests are forwarded as onUserSelected together with the adapter's callback, and
     * user clicks are forwarded as onUserRemoved.
     */
    private val adapterListener: UserListAdapter.AdapterListener = object : UserListAdapter.AdapterListener{
        override fun onFollowRequest(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            selectionDoneListener?.onUserSelected(user,isFollowRequest,apiRequestCallback)
        }

        override fun onUserClick(user: User?) {
            selectionDoneListener?.onUserRemoved(user)

        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectComponent()
    }

    /**
     * Injection happens only when the host is ChannelDetailActivity; any other host skips it.
     */
    private fun injectComponent() {
        if(activity is ChannelDetailActivity) {
            getComponent(ChannelDetailComponent::class.java).injectUsersBottomSheet(this)
        }
    }

    /**
     * Casts the host activity to HasComponent and casts its component to the requested class.
     */
    fun <C> getComponent(componentType: Class<C>): C {
        return componentType.cast((this.activity as HasComponent<*>?)?.getComponent())
    }


    @OnClick(R.id.iv_back)
    fun onBackButtonClick(){
        // Hiding the sheet triggers the STATE_HIDDEN branch of bottomSheetCallback, which
        // dismisses the dialog.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    @OnClick(R.id.bottom_sheet_arrow)
    fun onBottomSheetArrowClick(){
        // Only collapses a sheet that is expanded; in any other state the click does nothing.
        if(isExpanded){
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before setupDialog, so these values are already set when the theme color
        // and the adapter are built.
        selectionDoneListener?.let {
            currentUser = it.getCurrentUser()
            organization = it.getOrganization()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // selectedUsers is static and is handed to the adapter, so clearing it here empties it for
        // this instance and for later ones. A following newInstance call with a null list
        // therefore starts with no users.
        clearSelectedUsers()
        unbinder?.unbind()
    }

    /**
     * Implemented by the host. The two getters supply context to the sheet, and the other methods
     * receive events.
     */
    interface OnSelectionDoneListener{
          fun onUserSelected(user: User?,isFollowRequest: Boolean,apiRequestCallback: ApiRequestCallback?)
          fun onUserRemoved(user: User?)
          fun onTypeChanged(type: Int)
          fun  getCurrentUser(): User?
          fun  getOrganization(): Organization?

    }

    /**
     * Attached in setupDialog. It swaps the handle icon between the down arrow when expanded and
     * the horizontal bar when collapsed, and it dismisses the dialog when hidden.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetDownArrowDrawable)
                    isExpanded =true
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    mIvBottomSheetBehaviorBar.setImageDrawable(mBottomSheetHorizontalBarDrawable)
                    isExpanded = false
                }

                BottomSheetBehavior.STATE_HIDDEN -> {
                    // Reached after the back button or a swipe hides the sheet.
                    dismiss()
                    isExpanded =true
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }

    }


    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Any exception thrown during setup is logged only when EdDataConstant.enableFlag is set,
        // and the remaining steps, including setupAdapter, are skipped.
        try {
            super.setupDialog(dialog, style)
            this.context = getContext()

            // Falls back to organization id 0 when currentUser or its organizationId is null.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context,currentUser?.organizationId?:0))
            val contentView = View.inflate(context, R.layout.layout_users_bottom_sheet, null)
            // Must run before any field annotated with @BindView, @BindColor, @BindDrawable,
            // @BindDimen or @BindString is used.
            unbinder = ButterKnife.bind(this, contentView)
            dialog.setContentView(contentView)

            val window = dialog.window
            if (window.isNotNull()) {
                // design_bottom_sheet is the Material container that holds the content; giving it
                // this background draws the sheet's rounded corners.
                val bottomSheet = window?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                bottomSheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }

            // The content view's parent is the sheet container inside a CoordinatorLayout, so its
            // layout params carry the BottomSheetBehavior.
            val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior

            if (behavior is BottomSheetBehavior<*>) {
                behavior.setBottomSheetCallback(bottomSheetCallback)
            }

            (contentView.parent as View).fitsSystemWindows = true

            bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
            val view = contentView as View
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val displayMetrics = DisplayMetrics()
            (this.context as Activity?)?.let {
                it.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            }
            val screenheight = displayMetrics.heightPixels
            // The sheet opens collapsed at this height and can expand up to the height set below.
            bottomSheetBehavior?.peekHeight =mBottomSheetPeakHeight

            val layoutParams = params.behavior

            if (layoutParams is BottomSheetBehavior<*>) {
                layoutParams.setBottomSheetCallback(bottomSheetCallback)
            }

            // Gives the sheet the full screen height when it is expanded; reassigning layoutParams
            // on the next line applies the change.
            params.height = screenheight
            (contentView.parent as View).layoutParams = params
            // Called last because it needs the views bound by ButterKnife above.
            setupAdapter()

        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside  setupDialog : %s ", ex.message)
        }

    }
}
