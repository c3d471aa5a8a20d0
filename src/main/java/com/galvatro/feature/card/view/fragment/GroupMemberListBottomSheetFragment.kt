/*
 * A bottom sheet dialog that lists the members of a group or project one page at a time and opens
 * the profile of a tapped member. The host calls setListener, which copies the current user, group
 * name and ids into fields. onCreate reads the header label from the arguments, restores the ids
 * from saved state, and gets the presenter through the nested wrapper, which is injected from the
 * hosting activity's component. setupDialog inflates and binds the layout, sizes the sheet, builds
 * the adapter and asks for the first page. Results arrive in showGroupMembers, and the adapter's
 * load-more callback asks for the next page starting at loadedCount.
 */
package com.galvatro.feature.card.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.User
import com.galvatro.feature.card.presenter.GroupMemberListBottomSheetPresenter
import com.galvatro.feature.card.view.GroupMemberListBottomSheetView
import com.galvatro.feature.card.view.OnLoadMoreLeaderOrAdminListListener
import com.galvatro.feature.card.view.adapter.BottomSheetGroupMemberListAdapter
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity
import com.galvatro.feature.groupDetailsCardV3.view.activity.GroupDetailedV3Activity
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SystemUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class GroupMemberListBottomSheetFragment : BottomSheetDialogFragment(), GroupMemberListBottomSheetView {

    @BindView(R.id.appCompatTextView_groupChannelBottomSheet_headerLabel)
    lateinit var mTvBottomSheetHeaderLabel: AppCompatTextView

    @BindView(R.id.recyclerView_groupChannelBottomSheet_list)
    lateinit var mRvGroupChannelList: RecyclerView

    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.channel_group_un_authorized_access_error_message)
    lateinit var mUnAuthorizedErrorMessage: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindDimen(R.dimen.dimen_384dp)
    @JvmField
    var mPeekHeight: Int = 0

    /**
     * Stays null when the wrapper could not be injected, and then every presenter call in this
     * class does nothing.
     */
    private var presenter: GroupMemberListBottomSheetPresenter? = null
    private var activityContext: Context? = null
    private var user: User? = null
    private var groupName: String? = null
    private var bottomSheetType: String? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetDialog: Dialog? = null
    private var listener: GroupMemberListBottomSheetFragmentListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Offset of the next page and running total of users received; while it is 0, showGroupMembers
     * does not remove a loading footer.
     */
    private var loadedCount = 0
    private var adapter: BottomSheetGroupMemberListAdapter? = null
    private var groupId: Int = 0
    private var groupIdText: String? = null
    /**
     * While true, the next showGroupMembers call clears the adapter before adding items.
     */
    private var firstLoad = true
    private var hasMore = true
    /**
     * A page with fewer than 10 users sets hasMore to false and ends paging.
     */
    private val pageSize = 10


    private var adapterListener: BottomSheetGroupMemberListAdapter.BottomSheetGroupMemberListAdapterListener =
        object : BottomSheetGroupMemberListAdapter.BottomSheetGroupMemberListAdapterListener {
            override fun onMemberSelected(user: User?) {
                // The tap is ignored unless both the tapped user and this sheet's current user are
                // non-null. The dialog is dismissed before navigating, the flag chooses the
                // profile screen, and the third argument says whether the tapped user is the
                // current user.
                user?.let { selectedUser ->
                    this@GroupMemberListBottomSheetFragment.user?.let {
                        bottomSheetDialog?.dismiss()
                        if (LaunchDarklyManager.isPicassoEnabled(
                                activityContext,
                                this@GroupMemberListBottomSheetFragment.user
                            )
                        ) {
                            ProfileNavigator.openUserProfileV2(
                                activityContext,
                                selectedUser.id,
                                EdDataUtility.isSameUser(it, selectedUser),
                                groupName
                            )
                        } else {
                            ProfileNavigator.openProfileV5(
                                activityContext,
                                selectedUser.id,
                                EdDataUtility.isSameUser(it, selectedUser),
                                groupName
                            )
                        }
                    }
                }
            }
        }

    /**
     * Implemented by the host to supply the sheet's data, which is read once in setListener, so
     * later changes in the host are not seen.
     */
    interface GroupMemberListBottomSheetFragmentListener {
        fun getCurrentUser(): User?

        fun getGroupName(): String?

        fun getGroupId(): Int

        fun getGroupIdText(): String?
    }

    /**
     * Given to the adapter so it can request the next page.
     */
    private var loadMoreListener = OnLoadMoreLeaderOrAdminListListener { onLoadMore() }

    /**
     * If the context is not one of the activities the wrapper handles, findPresenter returns null
     * and presenter stays null.
     */
    private fun initPresenter() {
        val wrapper = GroupMemberBottomSheetWrapper(activityContext)
        wrapper.injectDependencies()
        presenter = wrapper.findPresenter()
        presenter?.setView(this)
    }

    /**
     * A non-zero groupId loads group members using the current user's uid, or 0 when there is no
     * user. Otherwise groupIdText is parsed, so "42" calls loadProjectUsers(42, ...).
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, and on the first
     * load setupDialog's try block catches it.
     */
    private fun loadMembers() {
        if (groupId != 0) {
            presenter?.loadGroupMembers(
                user?.uid ?: 0,
                groupId,
                pageSize,
                loadedCount,
                true,
                groupName
            )
        } else {
            presenter?.loadProjectUsers(
                Integer.parseInt(groupIdText),
                groupName,
                pageSize,
                loadedCount
            )
        }
    }

    /**
     * Once hasMore is false this does nothing, so no footer is added and no request is made.
     */
    private fun onLoadMore() {
        if (hasMore) {
            adapter?.addLoadingItem()
            loadMembers()
        }
    }

    /**
     * The header is shown only when the arguments carried a sheet type. The adapter starts with an
     * empty list and the current user.
     */
    private fun setupViews() {
        if (bottomSheetType != null) {
            mTvBottomSheetHeaderLabel.text = bottomSheetType
            mTvBottomSheetHeaderLabel.visibility = View.VISIBLE
        } else {
            mTvBottomSheetHeaderLabel.visibility = View.GONE
        }

        // RecyclerView
        mRvGroupChannelList.layoutManager = LinearLayoutManager(activityContext)
        adapter = BottomSheetGroupMemberListAdapter(
            activityContext,
            ArrayList(),
            user, mRvGroupChannelList
        )
        adapter?.setListener(adapterListener)
        adapter?.setLoadMoreListener(loadMoreListener)
        mRvGroupChannelList.adapter = adapter
        mRvGroupChannelList.addItemDecoration(SimpleDividerItemDecoration(activityContext))
    }

    /**
     * Passing null keeps the earlier values. After recreation only the ids and name are restored,
     * so user stays null and member taps do nothing unless this is called again.
     */
    fun setListener(listener: GroupMemberListBottomSheetFragmentListener?) {
        this.listener = listener
        this.listener?.let {
            this.user = it.getCurrentUser()
            this.groupName = it.getGroupName()
            this.groupId = it.getGroupId()
            this.groupIdText = it.getGroupIdText()
        }

    }

    /**
     * The first call clears the adapter. A null or empty result changes neither loadedCount nor
     * hasMore and skips resetLoading, but it still ends firstLoad. For example, a first page of 10
     * gives loadedCount 10 and hasMore true, and a following page of 4 gives loadedCount 14 and
     * hasMore false.
     */
    override fun showGroupMembers(groupMemberList: GroupMemberList?) {
        if (loadedCount > 0) adapter?.removeLoadingItem()
        if (firstLoad) adapter!!.clearItems()
        groupMemberList?.let {
            if (it.groupMember.users.size == 0) {
                return@let
            }
            adapter!!.addItems(it.groupMember.users)
            firstLoad = false

            loadedCount += it.groupMember.users.size
            // A full page keeps paging on, because more users may follow.
            if (it.groupMember.users.size >= pageSize) {
                hasMore = true
            } else if (it.groupMember.users.size < pageSize) {
                hasMore = false
            }
            adapter!!.resetLoading()
        }

        firstLoad = false
    }

    class GroupMemberBottomSheetWrapper(private val context: Context?) {

        @Inject
        lateinit var groupMemberListBottomSheetPresenter: GroupMemberListBottomSheetPresenter

        fun <C> getComponent(componentType: Class<C>): C? {
            // Casting null returns null. If the context's component is of another type, Class.cast
            // throws ClassCastException.
            return componentType.cast(if (context is HasComponent<*>) (context as HasComponent<*>).getComponent() else null)
        }

        fun findPresenter(): GroupMemberListBottomSheetPresenter? {
            // Checking isInitialized makes an uninjected wrapper return null instead of throwing
            // UninitializedPropertyAccessException.
            return if (this::groupMemberListBottomSheetPresenter.isInitialized) groupMemberListBottomSheetPresenter else null
        }

        /**
         * The V2 and V3 group activities share GroupDetailsComponent, the project activity uses
         * ProjectDetailV2Component, and any other context injects nothing.
         */
        fun injectDependencies() {
            if (context is GroupDetailedV2Activity) {
                getComponent(GroupDetailsComponent::class.java)?.injectMemberBottomSheetWrapper(this)
            } else if (context is GroupDetailedV3Activity) {
                getComponent(GroupDetailsComponent::class.java)?.injectMemberBottomSheetWrapper(this)
            } else if (context is ProjectDetailV2Activity) {
                getComponent(ProjectDetailV2Component::class.java)?.injectGroupMemberBottomSheetWrapper(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured here and used later for inflation, layout, navigation and the screen-height
        // cast.
        activityContext = activity
        bottomSheetType = if (arguments == null) null else arguments!!.getString("card_detail_bottom_sheet_type")
        savedInstanceState?.let {
            // Each restored value falls back to the current field, so values set by setListener
            // survive when a key is missing.
            groupId = it.getInt("group_member_sheet_group_id", groupId)
            groupIdText = it.getString("group_member_sheet_group_id_text") ?: groupIdText
            groupName = it.getString("group_member_sheet_group_name") ?: groupName
        }
        initPresenter()
    }

    /**
     * Only the ids and name are saved; the user and paging state start again, so a recreated sheet
     * pages from offset 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("group_member_sheet_group_id", groupId)
        outState.putString("group_member_sheet_group_id_text", groupIdText)
        outState.putString("group_member_sheet_group_name", groupName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter's pending work, then releases the ButterKnife view bindings.
        presenter?.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * The order of steps matters: the views are bound before setupViews() uses them,
     * setContentView() must run before contentView.parent exists, and loadMembers() runs after
     * setupViews() because showGroupMembers() dereferences the adapter with !!. Any exception here
     * is swallowed and logged only when EdDataConstant.enableFlag is set, so the sheet may open
     * empty.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            super.setupDialog(dialog, style)
            bottomSheetDialog = dialog

            val contentView = View.inflate(
                activityContext,
                R.layout.fragment_card_detail_group_channel_bottom_sheet,
                null
            )
            unbinder = ButterKnife.bind(this, contentView)
            dialog.setContentView(contentView)
            val window = dialog.window
            if (window != null) {
                // Material's sheet container gets the rounded-corner background.
                val frameLayout = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                frameLayout.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }

            // After setContentView the parent is the sheet container inside a CoordinatorLayout,
            // which is why its params can be cast to CoordinatorLayout.LayoutParams.
            val coordinatorLayoutParams =
                (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            val parent = contentView.parent as View
            parent.fitsSystemWindows = true
            bottomSheetBehavior = BottomSheetBehavior.from(parent)
            bottomSheetBehavior?.peekHeight = mPeekHeight
            // The container is made as tall as the screen so it can expand fully, while it first
            // opens at mPeekHeight. If activityContext is null or not an Activity, the cast throws
            // and the catch below swallows it.
            coordinatorLayoutParams.height = SystemUtil.getScreenHeight(activityContext as Activity)
            parent.layoutParams = coordinatorLayoutParams

            // Measure the content view without constraints
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            setupViews()

            loadMembers()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside  setupDialog() ==> Error : " + e.message)
            }
        }

    }
}
