/*
 * Shows the currently assigned groups or users for a share or assign screen in a paged
 * RecyclerView, with the post type string deciding which list is shown. The caller supplies pages
 * through setCollection. A scroll listener registered at construction calls onLoadMore near the
 * end of the list and sets a loading flag that blocks further requests until resetLoading is
 * called. addProgressItem and removeProgressItem append and drop a trailing row whose type is
 * "progress", shown as a spinner. Tapping a row opens bottom-sheet dialogs, and confirmed removals
 * are passed back through the listener rather than applied to the lists here.
 */
package com.galvatro.feature.shareAssignV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.shareAssignV2.view.fragment.CurrentlyAssignedV3OptionsBottomSheetDialog
import com.galvatro.feature.shareAssignV2.view.fragment.RemoveUnassignContentBottomSheetDialog
import com.galvatro.util.DataUtils
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber
import java.util.Locale

/**
 * The recyclerView passed in must be the one this adapter is attached to, because its layout
 * manager drives paging and its post queue carries the progress-row insert notifications.
 */
class CurrentlyAssignedV2ListAdapter(
    mContext: Context?,
    postTo: PostTo,
    mPostTypeString: String?,
    private val recyclerView: RecyclerView,
    isFromCreatePage: Boolean,
    user: User?,
    private val organization: Organization?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context? = mContext
    private var postType: String? = mPostTypeString
    private val fromCreatePage: Boolean = isFromCreatePage
    private val currentUser: User? = user
    /**
     * userList and teamList start as the same list objects held by the constructor's PostTo, so
     * in-place changes such as add or clear show up there until the fields are reassigned.
     */
    private var userList: MutableList<User>? = postTo.userList
    private var teamList: MutableList<TeamListItem>? = postTo.teamListItems
    /**
     * Scratch values refreshed on every scroll event; loadThreshold is how many rows before the
     * end a load is requested.
     */
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    private val loadThreshold: Int = 2
    private var listener: CurrentlyAssignedV2ListAdapterListener? = null
    /**
     * True from the moment onLoadMore is called until the caller calls resetLoading; while true,
     * further scrolling requests nothing.
     */
    private var loading: Boolean = false
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Unfiltered source for the name filter; it grows with each setCollection and is not touched
     * by filtering itself.
     */
    private var allUsers: MutableList<User>? = null
    private var optionsDialog: CurrentlyAssignedV3OptionsBottomSheetDialog? = null
    private var color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0))

    /**
     * Used when the options dialog for a user row asks for removal: it opens the removal sheet for
     * that user with no group, and forwards whichever removal the sheet confirms.
     */
    private val optionsDialogListener = object :
        CurrentlyAssignedV3OptionsBottomSheetDialog.CurrentlyAssignedV3OptionsBottomSheetDialogListener {
        override fun onClickRemoveUser(user: User?, position: Int) {
            val removeItemDialog = context?.let {
                RemoveUnassignContentBottomSheetDialog(it, user, null, position)
            }
            removeItemDialog?.setRemoveItemCallback(object :
                RemoveUnassignContentBottomSheetDialog.OnRemoveItemCallback {
                override fun onGroupRemove(group: TeamListItem?, position: Int) {
                    // The adapter does not change its own lists here; the listener must remove the
                    // item and refresh the adapter.
                    listener?.onGroupRemoved(group, position)
                    removeItemDialog.dismissDialog()
                }

                override fun onUserRemove(user: User?, position: Int) {
                    listener?.onUserRemoved(user, position)
                    removeItemDialog.dismissDialog()
                }
            })
            removeItemDialog?.showBottomSheet()
        }
    }

    init {
        // allUsers is a copy of userList, not the same list object. Adding to or clearing userList
        // leaves allUsers as it is.
        allUsers = userList?.toMutableList()
        // With any layout manager that is not a LinearLayoutManager this stays null and the scroll
        // listener never requests more items.
        layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        setScrollListener()
    }

    fun getTeamList(): List<TeamListItem>? = teamList

    fun getUserList(): List<User>? = userList

    /**
     * Drops the trailing spinner row only if the last item's type is "progress", so calling it
     * when none was added leaves the list unchanged.
     */
    fun removeProgressItem() {
        try {
            if ("Group".equals(
                    postType,
                    true
                ) || "Groups".equals(postType, true)
            ) {
                teamList?.apply {
                    if (isNotNullOrEmpty()) {
                        if (last().type != null && last().type.equals("progress", true)) {
                            removeAt(size - 1)
                            // After removal size equals the removed index, e.g. 11 items with the
                            // spinner at index 10 give removeAt(10), size 10,
                            // notifyItemRemoved(10).
                            notifyItemRemoved(size)
                        }
                    }
                }
            } else if ("Individual".equals(
                    postType,
                    true
                ) || "Individuals".equals(
                    postType,
                    true
                ) || "Direct Reports".equals(postType, true)
            ) {
                userList?.apply {
                    if (isNotNullOrEmpty()) {
                        if (last().type != null && last().type.equals("progress", true)) {
                            removeAt(size - 1)
                            notifyItemRemoved(size)
                        }

                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeProgressItem ==>> " + e.message)
            }
        }
    }

    /**
     * Lists are cleared in place, and allUsers is replaced with an empty list.
     */
    fun resetAdapter() {
        try {
            // While these fields still refer to the constructor's PostTo lists, clearing them in
            // place empties those lists too.
            userList?.clear()
            teamList?.clear()
            allUsers = mutableListOf()
            notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in resetAdapter ==>> %s",e.message)
            }
        }
    }

    /**
     * Appends a page to the current lists instead of replacing them, then passes each list through
     * the DataUtils duplicate remover and keeps the returned list. A null postTo is ignored, and
     * postType is set to screenType even when that is null.
     */
    fun setCollection(postTo: PostTo?, screenType: String?) {
        if (postTo != null) {
            try {
                postTo.teamListItems?.let {
                    teamList?.addAll(it)
                    teamList = DataUtils.removeDuplicateTeams(teamList)
                }
                postTo.userList?.let {
                    userList?.addAll(it)
                    userList = DataUtils.removeDuplicateUsers(userList)
                    // The whole userList after the append is added to allUsers, not only the new
                    // page; the filter results go through removeDuplicateUsers again before
                    // display.
                    allUsers = allUsers?.plus(userList as MutableList<User>)?.toMutableList()
                }
                postType = screenType
                notifyDataSetChanged()
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setCollection ==>> %s",e.message)
                }
            }
        }
    }

    /**
     * Must be called after each page finishes loading, or the scroll listener will never ask for
     * another page.
     */
    fun resetLoading() {
        loading = false
    }

    fun setListener(listener: CurrentlyAssignedV2ListAdapterListener?) {
        this.listener = listener
    }

    fun setPostType(postType: String?) {
        this.postType = postType
    }

    /**
     * Clears the checked or assigned flag on every row with this id and redraws it. Only the exact
     * post types "Group" and "Individual" (ignoring case) are handled; others do nothing.
     */
    fun updateItemById(id: Int) {
        try {
            if ("Group".equals(
                    postType,
                    true
                )
            ) {
                teamList?.apply {
                    if (isNotNullOrEmpty()) {
                        forEachIndexed { index, teamListItem ->
                            if (teamListItem.id == id) {
                                teamListItem.isChecked = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            } else if ("Individual".equals(
                    postType,
                    true
                )
            ) {
                userList?.apply {
                    if (isNotNullOrEmpty()) {
                        forEachIndexed { index, user ->
                            if (user.id == id) {
                                user.isAssign = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateItemById ==>> %s",e.message)
            }
        }
    }

    /**
     * Android runs performFiltering off the main thread and publishResults on it, so the list swap
     * and notifyDataSetChanged happen on the main thread.
     */
    private val filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val charString: String? = charSequence?.toString()?.lowercase(Locale.getDefault())
            val results = FilterResults()
            // A non-empty query keeps users whose lowercased name contains it, e.g. "an" matches
            // "Daniel"; a null or empty query yields a copy of all of allUsers.
            results.values = charString?.takeIf { it.isNotEmpty() }?.let { query ->
                allUsers?.filter {
                    it.name.lowercase(Locale.getDefault())
                        .contains(query)
                }
            } ?: allUsers?.toMutableList()

            return results
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            // The current list is cleared first, so with null results the list stays empty;
            // otherwise userList becomes a new list built from the results.
            userList?.clear()
            filterResults?.let {
                userList = DataUtils.removeDuplicateUsers(it.values as MutableList<User>) as ArrayList<User>
            }

            notifyDataSetChanged()
        }
    }

    fun getFilter(): Filter {
        return filter
    }

    /**
     * The id is the row position, so it changes whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only "Group" and "Individual" (ignoring case) give a nonzero count; any other post type,
     * including "Groups" or "Direct Reports", shows no rows.
     */
    override fun getItemCount(): Int {
        try {
            return when {
                "Group".equals(postType, true) -> {
                    teamList?.size ?: 0
                }
                "Individual".equals(postType, true) -> {
                    userList?.size ?: 0
                }
                else -> {
                    0
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getItemCount ==>> %s",e.message)
            }
            return 0
        }
    }

    /**
     * The row's own type field picks the spinner layout; otherwise the post type decides between
     * group and user rows. The size check keeps a position past the end from indexing the list.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            when {
                "Group".equals(postType, true) ||
                    "Groups".equals(postType, true) -> {
                    return if (teamList != null && (teamList?.size ?: 0) > position &&
                        "progress".equals(teamList!![position].type, true)
                    ) {
                        VIEW_TYPE_PROGRESS
                    } else VIEW_TYPE_GROUP
                }
                "Individual".equals(postType, true) ||
                    "Individuals".equals(postType, true) ||
                    "Direct Reports".equals(postType, true) ||
                    "Curators".equals(postType, true) ||
                    "Collaborators".equals(postType, true) ||
                    "Trusted Collaborators".equals(postType, true) -> {
                    return if (userList != null && (userList?.size ?: 0) > position &&
                        "progress".equals(userList!![position].type, true)
                    ) {
                        VIEW_TYPE_PROGRESS
                    } else VIEW_TYPE_USER
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getItemViewType ==>> %s",e.message)
            }
        }
        // -5 marks a post type without a matching view
        return -5
    }

    /**
     * Inflates the layout for the view type from getItemViewType; the spinner row reuses
     * ProgressViewHolder from the card feature.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        try {
            when (viewType) {
                VIEW_TYPE_GROUP -> {
                    val v1 = inflater.inflate(
                        R.layout.share_assign_v2_group_list_item, viewGroup,
                        false
                    )
                    viewHolder = GroupViewHolder(v1)
                }
                VIEW_TYPE_USER -> {
                    val v2 = inflater.inflate(
                        R.layout.share_assign_user_list_v2, viewGroup,
                        false
                    )
                    viewHolder = UserViewHolder(v2)

                }
                VIEW_TYPE_PROGRESS -> {
                    val v2 = inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                    viewHolder = ProgressViewHolder(v2)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCreateViewHolder ==>> %s",e.message)
            }
        }
        return viewHolder!!
    }

    /**
     * Dispatches on the holder's view type; the spinner is tinted for the current user, and -5
     * only logs.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            when (viewHolder.itemViewType) {
                VIEW_TYPE_GROUP -> {
                    configureGroupViewHolder(viewHolder as GroupViewHolder, position)
                }
                VIEW_TYPE_USER -> {
                    configureUserViewHolder(viewHolder as UserViewHolder, position)
                }
                VIEW_TYPE_PROGRESS -> {
                    val progressViewHolder = viewHolder as ProgressViewHolder
                    ConfigureProgressViewHolder(
                        context,
                        currentUser
                    ).tintProgress(progressViewHolder)
                }
                -5 -> {
                    if (EdDataConstant.enableFlag) {
                        Timber.d("onBindViewHolder() ==>> View Not Implemented")
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBindViewHolder ==>> %s",e.message)
            }
        }
    }

    /**
     * The checkbox carries the group as its tag and uses the delete icon as its button, so a tap
     * opens the removal sheet rather than toggling assignment.
     */
    private fun configureGroupViewHolder(
        viewHolder: GroupViewHolder?,
        position: Int
    ) {
        try {
            val teamListItem = teamList?.get(position)
            teamListItem?.let { group ->
                viewHolder?.mGroupNameTV?.text = (HtmlUtils.fromHtml(group.name))
                viewHolder?.mGroupCheckbox?.apply {
                    tag = group
                    isChecked = group.isChecked
                    buttonDrawable = viewHolder.mDeleteBucketDrawable
                    setOnClickListener {
                        // position is the bound position captured at bind time, and it is what the
                        // removal callback later reports.
                        handleGroupClick(group, position, it)
                    }
                    viewHolder.mContainerLayout?.isEnabled = true
                    isEnabled = true
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureGroupViewHolder ==>> %s",e.message)
            }
        }

    }

    /**
     * Opens the removal sheet for this group with no user; view is not used.
     */
    private fun handleGroupClick(group: TeamListItem, position: Int, view: View) {
        val removeItemDialog = context?.let {
            RemoveUnassignContentBottomSheetDialog(
                it, null, group, position
            )
        }
        removeItemDialog?.setRemoveItemCallback(object :
            RemoveUnassignContentBottomSheetDialog.OnRemoveItemCallback {
            override fun onGroupRemove(group: TeamListItem?, position: Int) {
                listener?.onGroupRemoved(group, position)
                removeItemDialog.dismissDialog()
            }

            override fun onUserRemove(user: User?, position: Int) {
                listener?.onUserRemoved(user, position)
                removeItemDialog.dismissDialog()
            }
        })
        removeItemDialog?.showBottomSheet()

    }

    /**
     * Fills avatar, name, handle and email for the user at this position, and wires the edit-icon
     * checkbox to the options dialog.
     */
    private fun configureUserViewHolder(
        viewHolder: UserViewHolder?,
        position: Int
    ) {
        try {
            userList?.get(position)?.let { user ->
                val avatarUrl = ImageUtil.getUserAvatarUrl(user)
                ImageUtil.getInstance().loadImage(
                    context,
                    avatarUrl,
                    viewHolder?.mUserImageIV,
                    true,
                    currentUser
                )
                viewHolder?.mUserNameTV?.text = HtmlUtils.fromHtml(user.name)
                viewHolder?.mUserCheckbox?.apply {
                    tag = user
                    isChecked = user.isAssign
                    visibility = View.VISIBLE
                    buttonDrawable = viewHolder.mEditDrawable
                    setOnClickListener {
                        handleUserClick(user, position,it)
                    }
                }
                viewHolder?.mContainerLayout?.isEnabled = true
                viewHolder?.mUserCheckbox?.isEnabled = true
                // The handle and email lines collapse with GONE when they have no text, so the row
                // shrinks instead of showing blank lines.
                if (user.handle.isNotNull() && PresentationUtility.hasText(user.handle)) {
                    viewHolder?.mUserHandleTV?.visibility = View.VISIBLE
                    viewHolder?.mUserHandleTV?.text = user.handle
                } else {
                    viewHolder?.mUserHandleTV?.visibility = View.GONE
                }
                if (PresentationUtility.hasText(user.email)) {
                    viewHolder?.mUserEmailTV?.let{
                        it.text = user.email
                        it.visibility = View.VISIBLE
                    }

                } else {
                    viewHolder?.mUserEmailTV?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureUserViewHolder ==>> %s",e.message)
            }
        }
    }

    /**
     * Keeps a reference to the newest options dialog in optionsDialog; its remove action goes
     * through optionsDialogListener.
     */
    private fun handleUserClick(
        user: User,
        position: Int,
        view: View?
    ) {
        optionsDialog = CurrentlyAssignedV3OptionsBottomSheetDialog(
            context,
            optionsDialogListener, user, currentUser, position
        )
        optionsDialog?.show()
    }

    /**
     * Adds the spinner row only when the list already has items, so an empty list never shows a
     * lone spinner.
     */
    fun addProgressItem() {
        try {
            if ("Group".equals(
                    postType,
                    true
                ) || "Groups".equals(postType, true)
            ) {
                teamList?.apply {
                    if (isNotNullOrEmpty()) {
                        val teamListItem = TeamListItem()
                        teamListItem.type = "progress"
                        add(teamListItem)
                        // The notification is posted to run after the current scroll or layout
                        // pass, since this is typically reached from onLoadMore inside onScrolled.
                        recyclerView.post { notifyGroupProgressInserted() }
                    }
                }
            } else if ("Individual".equals(
                    postType,
                    true
                ) || "Individuals".equals(
                    postType,
                    true
                ) || "Direct Reports".equals(postType, true)
            ) {
                userList?.apply {
                    if (isNotNullOrEmpty()) {
                        val user = User()
                        user.type = "progress"
                        add(user)
                        recyclerView.post { notifyUserProgressInserted() }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addProgressItem ==>> " + e.message)
            }
        }
    }

    /**
     * Uses the size when the posted task runs, so the index is whatever is last at that time.
     */
    private fun notifyGroupProgressInserted() {
        notifyItemInserted(teamList!!.size - 1)
    }

    private fun notifyUserProgressInserted() {
        notifyItemInserted(userList!!.size - 1)
    }


    // Asks the listener for more items once the last visible row nears the end of the list
    private fun setScrollListener() {
        try {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    try {
                        super.onScrolled(recyclerView, dx, dy)
                        if (layoutManager != null) {
                            totalItemCount = layoutManager?.itemCount ?: 0
                            lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                            // With 20 items and row 18 last visible, 20 <= 20 requests a load;
                            // with row 17 visible, 20 <= 19 does not.
                            if (!loading && totalItemCount <= (lastVisiblePosition + loadThreshold)) {
                                listener?.let {
                                    it.onLoadMore()
                                    // The flag is set only when a listener exists, so with no
                                    // listener scrolling keeps checking without ever blocking.
                                    loading = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught in setScrollListener onScrolled ==>> %s",e.message)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setScrollListener ==>> %s",e.message)
            }
        }
    }

    /**
     * ButterKnife fills the annotated fields from itemView in init, so they are ready before any
     * bind call.
     */
    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.assignment_list_items_container)
        lateinit var mContainerLayout: RelativeLayout

        @BindDrawable(R.drawable.ic_delete_bucket_v2)
        lateinit var mDeleteBucketDrawable: Drawable

        @BindView(R.id.assign_checkbox)
        lateinit var mGroupCheckbox: AppCompatCheckBox

        @BindView(R.id.assignee_name)
        lateinit var mGroupNameTV: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Holds the user row views plus the edit icon used as the checkbox button; bound by
     * ButterKnife in init.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.user_items_container)
        lateinit var mContainerLayout: ConstraintLayout

        @BindDrawable(R.drawable.ic_program_registration_edit)
        lateinit var mEditDrawable: Drawable

        @BindView(R.id.user_checkbox)
        lateinit var mUserCheckbox: AppCompatCheckBox

        @BindView(R.id.user_email)
        lateinit var mUserEmailTV: AppCompatTextView

        @BindView(R.id.user_handle)
        lateinit var mUserHandleTV: AppCompatTextView

        @BindView(R.id.user_image)
        lateinit var mUserImageIV: AppCompatImageView

        @BindView(R.id.user_name)
        lateinit var mUserNameTV: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * PROGRESS_TYPE holds the same string the adapter compares against for spinner rows.
     */
    companion object {
        const val VIEW_TYPE_GROUP = 2
        const val VIEW_TYPE_USER = 3
        const val VIEW_TYPE_PROGRESS = 4
        const val PROGRESS_TYPE = "progress"
    }

    /**
     * onLoadMore comes from the scroll listener; the two removal calls come from the bottom-sheet
     * callbacks with the position captured when the row was bound.
     */
    interface CurrentlyAssignedV2ListAdapterListener {
        fun onLoadMore()

        fun onGroupRemoved(group: TeamListItem?, position: Int)

        fun onUserRemoved(user: User?, position: Int)
    }
}
