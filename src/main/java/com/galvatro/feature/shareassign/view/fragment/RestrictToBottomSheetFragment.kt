/*
 * Shows a bottom sheet for searching users and teams and collecting picks, which go back through
 * RestrictToListener on Done. Typed text goes to the injected presenter, whose results come back
 * in showRestrictToData and fill the adapter. Adapter toggles and chip close clicks update
 * selectedUsers, selectedTeams and chipsById together, so the chips mirror the two lists. The
 * listener must be set before onCreate, because it supplies the user, organization and initial
 * picks. setupDialog stores the context that injectComponent later checks, and searches run only
 * after injection.
 */
package com.galvatro.feature.shareassign.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PermittedItem
import com.galvatro.domain.model.RestrictToData
import com.galvatro.domain.model.RestrictToItem
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsV2Component
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter
import com.galvatro.feature.shareassign.view.GetListDataView
import com.galvatro.feature.shareassign.view.adapter.RestrictToItemListAdapter
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.showView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import timber.log.Timber
import javax.inject.Inject

/**
 * Also acts as the presenter's GetListDataView. Only showRestrictToData does any work; the other
 * view callbacks are empty.
 */
class RestrictToBottomSheetFragment : BottomSheetDialogFragment(), GetListDataView {

    /**
     * Set only by injectComponent. It stays uninitialized when the host isn't
     * CardCreationSettingV2Activity, and fetchSearchResults checks for that before using it.
     */
    @Inject
    lateinit var mShareAssignPresenter: ShareAssignPresenter

    /**
     * Shadows Fragment's context and stays null until setupDialog assigns it, so onCreate, which
     * runs earlier, sees null here.
     */
    private var context: Context? = null
    private var unbinder: Unbinder? = null
    /**
     * Page size sent with every search request.
     */
    private val limit = 10
    /**
     * Never changed in this class, so every search asks for the page starting at 0.
     */
    private var offset = 0
    /**
     * Latest text from the search box; it is null until the first edit.
     */
    private var searchQuery: String? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var listener: RestrictToListener? = null
    private var adapter: RestrictToItemListAdapter? = null
    private var sheetExpanded: Boolean = false
    private var dialog: Dialog? = null
    private var currentUser: User? = null
    private var organization: Organization? = null
    /**
     * Stays 0 unless a listener was set before onCreate. It is used for the enabled Done text and
     * is passed to the adapter.
     */
    private var organizationColor: Int = 0

    /**
     * The picks returned on Done. They come from the listener's initial items, from search results
     * matching those items, and from adapter toggles.
     */
    private val selectedUsers = mutableListOf<PermittedItem>()
    private val selectedTeams = mutableListOf<PermittedItem>()
    /**
     * Chips are keyed by the id string alone, so a user and a team with the same id share one
     * entry. The map's size decides whether the chip group is shown.
     */
    private val chipsById = hashMapOf<String, Chip>()

    /**
     * Filled by ButterKnife in setupDialog and used as the collapsed peek height of the sheet.
     */
    @BindDimen(R.dimen.dimen_250dp)
    @JvmField var mBottomSheetPeakHeight: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField var mTextPrimaryColor: Int = 0

    @BindColor(R.color.themeDefaultSecondaryColor)
    @JvmField var mThemeDefaultSecondaryColor: Int = 0

    @BindColor(R.color.white)
    @JvmField var mWhiteColor: Int = 0

    @BindColor(R.color.color_description)
    @JvmField var mTextSecondaryColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField var mBorderColor: Int = 0

    /**
     * Used as a chip's checked icon to mark a user pick; mGroupIcon marks a team pick.
     */
    @BindDrawable(R.drawable.ic_usr)
    lateinit var mUserIcon: Drawable

    @BindDrawable(R.drawable.ic_post_to_group)
    lateinit var mGroupIcon: Drawable

    @BindString(R.string.type_users_group_you_want_to_restrict)
    lateinit var mRestrictToScreenEmptyMsg: String

    @BindString(R.string.card_restrict_to_text)
    lateinit var mRestrictToMsg: String

    @BindView(R.id.rv_restrictTo_selectedItemList)
    lateinit var mRestrictToRecyclerView: RecyclerView

    @BindView(R.id.tv_restrictTo_emptyMsg)
    lateinit var mEmptyMessageTV: AppCompatTextView

    @BindView(R.id.cardView_restrictTo_searchContainer)
    lateinit var mSearchContainer: CardView

    @BindView(R.id.edt_restrictTo_search)
    lateinit var mSearchEditor: AppCompatEditText

    @BindView(R.id.tv_bottom_sheet_button_cancel)
    lateinit var mHeaderCancelTv: AppCompatTextView

    @BindView(R.id.tv_bottom_sheet_button_done)
    lateinit var mHeaderDoneTV: AppCompatTextView

    @BindView(R.id.tv_bottom_sheet_top_bar_title)
    lateinit var mHeaderTitleTV: AppCompatTextView

    @BindView(R.id.cl_restrictTo_selectedItemContainer)
    lateinit var mSelectedItemChipGroup: ChipGroup

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * Must be called before onCreate, which reads the user and organization, and before
     * setupDialog, which loads the initial picks.
     */
    fun setRestrictToListener(restrictToListener: RestrictToListener?) {
        listener = restrictToListener
    }

    /**
     * Handle cancel click event
     */
    @OnClick(R.id.tv_bottom_sheet_button_cancel)
    fun clickOnCancelBtn() {
        // Closes without calling the listener, so picks made in this session are not returned.
        dialog?.dismiss()
    }

    /**
     * Handle 'Done' click event
     */
    @OnClick(R.id.tv_bottom_sheet_button_done)
    fun clickOnDoneBtn() {
        // Passes the fragment's own mutable lists, not copies.
        listener?.onSelectionConfirmed(selectedUsers, selectedTeams)
        dialog?.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // injectComponent reads the context field that setupDialog has already stored.
        injectComponent()
    }

    /**
     * Inject dependencies when hosted by the card creation settings screen.
     */
    private fun injectComponent() {
        // Any other host leaves the presenter uninitialized, so typing never triggers a search.
        if (context is CardCreationSettingV2Activity) {
            // The !! throws if the activity provides no component of this type.
            getComponent(CardCreationSettingsV2Component::class.java)!!.inject(this)
            // Registers this fragment to receive results in showRestrictToData.
            mShareAssignPresenter.setView(this)
        }
    }

    private fun <C> getComponent(componentType: Class<C>): C? {
        // The safe cast gives null when the host lacks HasComponent, and Class.cast passes null
        // through. A component of another type makes cast throw ClassCastException.
        val component = activity as? HasComponent<*>
        return componentType.cast(component?.getComponent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a listener at this point, currentUser and organization stay null and
        // organizationColor stays 0.
        listener?.let {
            currentUser = it.getCurrentUser()
            organization = it.getOrganization()
            // A null organization falls back to id 0. Color.parseColor throws
            // IllegalArgumentException if the string isn't a parsable color.
            organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organization?.id ?: 0))
        }
    }

    /**
     * Mark the items that are already selected and add them to the selected users and teams.
     */
    private fun markSelectedItems(restrictItemList: ArrayList<RestrictToItem>) : List<RestrictToItem>{
        // Compares each initial pick from the listener with every result by numeric id. A match
        // sets isSelected, and for "user" or "teams" rows it adds the pick to the matching list
        // unless an entry with that id is already there. For example, pick id 12 and a "teams" row
        // with id "12" marks the row and leaves selectedTeams unchanged if 12 is already in it.
        // The list is changed in place and returned.
        if (listener?.getSelectedItems().isNotEmpty()) {
            listener?.getSelectedItems()!!.forEach { permittedUser ->
                restrictItemList.forEach { item ->
                    if (item.id?.toInt() == permittedUser.id) {
                        item.isSelected = true
                        if (item.type == "user") {
                            val permittedTeam = PermittedItem().apply {
                                id = permittedUser.id
                                name = item.name
                            }
                            // The new entry takes its name from the search result, and no type is
                            // assigned to it here.
                            if (selectedUsers.none { it.id == permittedUser.id }) selectedUsers.add(permittedTeam)
                        }
                        if (item.type == "teams") {
                            val permittedTeam = PermittedItem().apply {
                                id = permittedUser.id
                                name = item.name
                            }
                            if (selectedTeams.none { it.id == permittedUser.id }) selectedTeams.add(permittedTeam)
                        }
                    }
                }
            }
        }
        return restrictItemList
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Kept for injectComponent and the adapter. It must be an Activity, as the cast further
        // down requires.
        context = getContext()
        this.dialog = dialog
        val contentView = View.inflate(context, R.layout.layout_restrict_to_bottom_sheet, null)

        // Binds the annotated views, colors, drawables and strings, which setupViews relies on, so
        // binding has to come first.
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)

        setupViews()

        val window = dialog.window
        if (window != null) {
            val frameLayout =
                    window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            // design_bottom_sheet is the Material frame holding the content; giving it this
            // background produces the rounded corners.
            frameLayout.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }

        // The content's parent is the sheet frame inside a CoordinatorLayout, so its params carry
        // the BottomSheetBehavior; any other parent makes this cast fail.
        val layoutParams = (contentView.parent as View).layoutParams
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }
        val parent = contentView.parent as View
        parent.fitsSystemWindows = true
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        contentView.measure(0, 0)
        val displayMetrics = DisplayMetrics()
        // Throws ClassCastException if the context isn't an Activity.
        val windowManager = context as Activity
        windowManager.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // The collapsed sheet shows this many pixels of content.
        bottomSheetBehavior?.peekHeight = mBottomSheetPeakHeight
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            (layoutParams.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }
        // Sizes the sheet to the full display height, so expanding fills the screen while
        // collapsing shows only the peek height.
        layoutParams.height = height
        parent.layoutParams = layoutParams
    }

    /**
     * Tracks whether the sheet is expanded and closes the fragment when the sheet is dragged to
     * hidden.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {

                BottomSheetBehavior.STATE_EXPANDED -> {
                    sheetExpanded = true
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    sheetExpanded = false
                }

                BottomSheetBehavior.STATE_HIDDEN -> {
                    // Dismisses the fragment once the sheet is swiped fully away.
                    dismiss()
                    sheetExpanded = true
                }
                else -> {
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    private fun setupViews() {
        mHeaderTitleTV.setText(mRestrictToMsg)
        // The empty message stays until the first search result arrives.
        showEmptyMessage()
        setupSearchWatcher()
        setupItemList()
        // Both lists are still empty here, so Done starts disabled. Toggles, removals and each
        // search result recompute it.
        updateDoneButton((selectedUsers.size > 0 || selectedTeams.size > 0))

        // Runs last because it needs the bound chip group and the adapter in place.
        loadInitialSelections()
    }

    /**
     *  Load initial selection from listener and update the chip view
     */
    private fun loadInitialSelections() {
        // Sorts each initial pick by type: only "teams" goes to selectedTeams, while "user", null
        // or any other value goes to selectedUsers. Each pick also gets a chip keyed by its id as
        // a string.
        if (listener?.getSelectedItems().isNotEmpty()) {
            listener?.getSelectedItems()!!.forEach{ userOrTeams ->
                if (userOrTeams.type == "teams") {
                    if (selectedTeams.isNotNull()) {
                        selectedTeams.add(userOrTeams)
                    }
                } else {
                    if (selectedUsers.isNotNull()) {
                        selectedUsers.add(userOrTeams)
                    }
                }
                // addChip skips ids already shown, so repeated initial picks produce one chip.
                addChip(userOrTeams.name, userOrTeams.id.toString(), userOrTeams.type == "teams")
            }
        }
    }

    /**
     * Get recyclerview setup and ready to display data.
     */
    private fun setupItemList() {
        val recyclerView = mRestrictToRecyclerView
        // With no context, no adapter is created and the list gets a null adapter; setupDialog
        // stores the context before this runs.
        context?.let { fragmentContext ->
            adapter = RestrictToItemListAdapter(fragmentContext, currentUser, organizationColor).apply {
                setRestrictToItemListener(object : RestrictToItemListAdapter.RestrictToItemListener {
                    override fun onUserToggled(restrictToItem: RestrictToItem?, isAddOrRemove: Boolean) {
                        // A null item is ignored.
                        restrictToItem?.let { item ->
                            if (isAddOrRemove) {
                                // Add in selected list for Done click
                                selectedUsers.add(PermittedItem().apply {
                                    // The ids come from showRestrictToData as numeric strings; the
                                    // !! throws on a null id and toInt throws on a non-numeric
                                    // one.
                                    id = item.id!!.toInt()
                                    name = item.name
                                    type = "user"
                                })
                                // The chip icon follows the item's type, but this callback always
                                // stores the pick in selectedUsers.
                                addChip(item.name, item.id, item.type == "teams") // Add chip
                            } else {
                                // Remove from selection
                                removeSelectedPermittedItem(selectedUsers, item.id!!.toInt())
                                // Removes by numeric id from the list and by string id from
                                // chipsById. removeChip also hides the chip group when no chips
                                // remain.
                                removeChip(chipsById[item.id], item.id)
                            }
                            updateDoneButton(selectedUsers.size > 0 || selectedTeams.size > 0)
                        }
                    }

                    override fun onTeamToggled(restrictToItem: RestrictToItem?, isAddOrRemove: Boolean) {
                        restrictToItem?.let { item ->
                            if (isAddOrRemove) {
                                // Add in selected list for Done click
                                selectedTeams.add(PermittedItem().apply {
                                    id = item.id!!.toInt()
                                    name = item.name
                                    type = "teams"
                                })
                                addChip(item.name, item.id, item.type == "teams") // Add chip
                            } else {
                                // Remove from selection
                                removeSelectedPermittedItem(selectedTeams, item.id!!.toInt())
                                removeChip(chipsById[item.id], item.id)
                            }
                            updateDoneButton(selectedUsers.size > 0 || selectedTeams.size > 0)
                        }
                    }

                    override fun onPermittedItemsUpdated(value: List<PermittedItem>) {
                    }

                    override fun onItemRemoved(itemId: String) {
                        // Clears the matching pick from both lists; chipsById is not touched here.
                        deselectPermittedItem(itemId)
                    }

                    override fun getPermittedItems(): List<PermittedItem> {
                        // Gives the adapter the current picks from both lists, built fresh on
                        // every call.
                        return getAllSelectedItems()
                    }
                })
            }

            recyclerView.layoutManager = LinearLayoutManager(fragmentContext)
        }
        recyclerView.adapter = adapter
    }

    /**
     * Get all selected users and teams
     */
    fun getAllSelectedItems(): List<PermittedItem> {
        // Builds a new list on each call, users first and then teams, so callers can't change the
        // fragment's lists through it.
        val list = mutableListOf<PermittedItem>()
        list.addAll(selectedUsers)
        list.addAll(selectedTeams)
        return list
    }

    /**
     * Setup search watcher and listen for text change to start search
     */
    private fun setupSearchWatcher() {
        mSearchEditor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(edt: Editable?) {
                // Every edit that leaves non-empty text starts a new search. Clearing the box
                // starts none and keeps the last results on screen.
                this@RestrictToBottomSheetFragment.searchQuery = edt.toString()
                if (this@RestrictToBottomSheetFragment.searchQuery.isNotNullOrEmpty()) {
                    fetchSearchResults()
                }
            }

            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
    }

    /**
     * Build the search option for search request params
     */
    private fun buildSearchOption(): SearchOption {
        val option = SearchOption().apply {
            // A null query is sent as an empty string.
            query = searchQuery ?: ""
            // Qualified with this@ because, inside apply, a bare limit or offset would refer to
            // SearchOption's own properties.
            limit = this@RestrictToBottomSheetFragment.limit
            offset = this@RestrictToBottomSheetFragment.offset
        }
        return option
    }

    /**
     * Start searching for users and teams
     */
    private fun fetchSearchResults() {
        // The isInitialized check avoids UninitializedPropertyAccessException when injection never
        // happened.
        if (::mShareAssignPresenter.isInitialized) {
            // Query, limit and offset are sent both as arguments and inside the SearchOption. The
            // admin-only flag is derived from currentUser, which may be null.
            mShareAssignPresenter.searchUsersAndTeams(
                    searchQuery,
                    limit,
                    offset,
                    UserPermissionUtil.isAdminOnlyUser(currentUser),
                    buildSearchOption()
            )
        }
    }

    /**
     * Remove the chip from list and update the visibility of the selected items.
     */
    private fun removeChip(chip: Chip?, chipId: String?) {
        // A null chip leaves the map unchanged, but visibility is still recalculated from the
        // chips that remain.
        chip?.let {
            mSelectedItemChipGroup.removeView(it)
            chipsById.remove(chipId)
        }
        // Hides the group once the last chip is gone; otherwise it stays visible.
        if (chipsById.size <= 0) {
            hideSelectedItemsView()
        } else {
            showSelectedItemsView()
        }
    }

    /**
     * Add a chip for the selection to display in card.
     */
    private fun addChip(chipName: String?, chipId: String?, isTeam: Boolean) {
        // Null ids and ids already in chipsById are ignored, so each id gets at most one chip.
        if (chipId != null && !isChipAdded(chipId)) {
            showSelectedItemsView()
            val chip = Chip(mSelectedItemChipGroup.context)
            // Shows the id when the name is null.
            chip.text = chipName ?: chipId
            chip.isClickable = true
            chip.isCheckable = true
            chip.chipBackgroundColor = CompatUtils.createColorStateList(mThemeDefaultSecondaryColor, mThemeDefaultSecondaryColor)
            chip.setTextColor(CompatUtils.createColorStateList(mTextPrimaryColor, mTextPrimaryColor))
            chip.chipStrokeColor = CompatUtils.createColorStateList(mBorderColor, mBorderColor)

            // The chip's own icon is hidden. The checked icon, shown because the chip starts
            // checked, marks it as a team or a user.
            chip.isChipIconVisible = false
            chip.checkedIcon = if (isTeam) mGroupIcon else mUserIcon
            chip.chipStrokeWidth = 1f
            chip.isChecked = true
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint = CompatUtils.createColorStateList(mWhiteColor, mTextPrimaryColor)
            chip.setCloseIconEnabled(true)

            chip.setOnCloseIconClickListener {
                // When the id matches a current adapter row, removal goes through the adapter;
                // otherwise the pick is cleared from the lists directly.
                if (adapter?.items.isNotEmpty()) {
                    val restrictToItem = adapter?.items!!.find { it.id == chipId }
                    if (restrictToItem.isNotNull()) {
                        adapter?.removeRestrictedItem(restrictToItem!!)
                    } else {
                        deselectPermittedItem(chipId)
                    }
                } else {
                    deselectPermittedItem(chipId)
                }
                mSelectedItemChipGroup.removeView(chip)

                chipsById.remove(chipId)
            }
            mSelectedItemChipGroup.addView(chip)
            // Registered after the view is added; isChipAdded reads this map.
            chipsById[chipId] = chip
        }
    }

    /**
     * Check if chip is already added to the list.
     */
    private fun isChipAdded(id: String): Boolean {
        // Gives the same result as chipsById.containsKey(id).
        if (chipsById.isNotEmpty()) {
            chipsById.keys.forEach { key -> if (id == key) return true }
        }
        return false
    }

    /**
     * Update the done button
     */
    private fun updateDoneButton(isEnable: Boolean) {
        // An enabled Done uses the organization color; a disabled one uses the secondary text
        // color.
        if (isEnable) {
            mHeaderDoneTV.isEnabled = true
            mHeaderDoneTV.setTextColor(organizationColor)
        } else {
            mHeaderDoneTV.setTextColor(mTextSecondaryColor)
            mHeaderDoneTV.isEnabled = false
        }
    }

    /**
     * Hide all selected items
     */
    private fun hideSelectedItemsView() {
        try {
            mSelectedItemChipGroup.visibility = View.GONE
            mSelectedItemChipGroup.visibility = View.GONE
        } catch (e: Exception) {
            // Exceptions are logged only when EdDataConstant.enableFlag is set; otherwise they are
            // swallowed.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideSelectedItemsView ==>> ${e.message}")
            }
        }
    }

    /**
     * Show all selected items
     */
    private fun showSelectedItemsView() {
        try {
            mSelectedItemChipGroup.visibility = View.VISIBLE
            mSelectedItemChipGroup.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showSelectedItemsView ==>> ${e.message}")
            }
        }
    }

    /**
     * Show empty message instead of the list
     */
    private fun showEmptyMessage() {
        showView(mEmptyMessageTV)
        hideView(mRestrictToRecyclerView)
    }

    /**
     * Show the users and teams list, or the empty message when there is no data.
     */
    override fun showRestrictToData(restrictToData: RestrictToData?) {
        // Show list for users and teams
        restrictToData?.apply {
            // Teams go in first and users after them. Ids are turned into strings so they compare
            // directly with chip keys.
            var itemList = arrayListOf<RestrictToItem>()
            this.teamsCollection?.forEach { team ->
                itemList.add(RestrictToItem().apply {
                    id = team.id.toString()
                    type = "teams"
                    name = team.name
                    imageUrls = team.imageUrls
                    isSelected = false
                })
            }
            this.userCollection?.forEach { user ->
                itemList.add(RestrictToItem().apply {
                    id = user.id.toString()
                    type = "user"
                    // Uses firstName when name is null.
                    name = user.name ?: user.firstName
                    avatarimages = user.avatarimages
                    isSelected = false
                })
            }
            showRecyclerView()
            // Each response replaces the adapter rows instead of appending. Marking uses only the
            // listener's initial picks; picks made in this session reach the adapter through
            // getPermittedItems.
            adapter?.replaceItems(markSelectedItems(itemList))
            updateDoneButton(selectedUsers.size > 0 || selectedTeams.size > 0)
        } ?: run {
            showEmptyMessage()
        }
    }

    /**
     * Show the list instead of empty message
     */
    private fun showRecyclerView() {
        hideView(mEmptyMessageTV)
        showView(mRestrictToRecyclerView)
    }

    /**
     * Not used by this sheet and left empty, like the other list callbacks below.
     */
    override fun showChannels(channelList: List<Channel>?) {
    }

    override fun showUsers(userList: List<User>?) {
    }

    override fun showGroups(groupListCollection: List<TeamListItem>?) {
    }

    override fun showPendingUsers(pendingUserList: List<User>?) {
    }

    override fun showGroupCollection(groupListCollection: List<TeamListItem>?) {
    }

    /**
     *  Deselect the item with the given id from the selected teams and users.
     */
    fun deselectPermittedItem(removedItemId: String?) {
        // Compares ids as strings, ignoring case. Each loop stops right after its removal, so
        // neither loop keeps iterating a list it has changed. A team and a user with the same id
        // are both removed: for "42" in both lists, the team loop breaks after its removal and the
        // user loop returns after its own. Errors are logged.
        removedItemId?.let {
            try {
                for (permittedItem in selectedTeams) {
                    if (permittedItem.id.toString().equals(it, true)) {
                        removeSelectedPermittedItem(selectedTeams, permittedItem.id)
                        break
                    }
                }
                for (permittedItem in selectedUsers) {
                    if (permittedItem.id.toString().equals(it, true)) {
                        removeSelectedPermittedItem(selectedUsers, permittedItem.id)
                        return
                    }
                }
            } catch (e: Exception) {
                Timber.e("Exception caught in deSelectThePermittedItem : ${e.message}")
            }
        }
    }

    /**
     * Remove the selected item from array list and Update done button status.
     */
    private fun removeSelectedPermittedItem(list: MutableList<PermittedItem>, permittedId: Int) {
        try {
            // Starts at -1 so that index ends on the element where find stops. For ids [5, 7, 9]
            // and permittedId 7, find visits 5 (index 0) and then 7 (index 1) and stops, so
            // removeAt(1) runs. With no match, found is null and the list is left alone.
            var index = -1
            val found = list.find {
                index++
                it.id == permittedId
            }
            if (found != null && index > -1) {
                list.removeAt(index)
                // Done is refreshed only when something was actually removed.
                updateDoneButton(selectedUsers.size > 0 || selectedTeams.size > 0)
            }
        } catch (e: Exception) {
            Timber.e("Exception caught in removeSelectedPermittedItem : ${e.message}")
        }
    }

    /**
     * Host contract: it supplies the current user, the organization and the initial picks, any of
     * which may be null, and it receives the picks on Done.
     */
    interface RestrictToListener {
        fun getCurrentUser(): User?
        fun getOrganization(): Organization?
        fun onSelectionConfirmed(selectedUserList: List<PermittedItem>, selectedGroupList: List<PermittedItem>)
        /**
         * Each entry's type decides its list: "teams" goes to teams, and everything else counts as
         * a user.
         */
        fun getSelectedItems(): List<PermittedItem>?
    }

    companion object {
        @JvmStatic
        fun newInstance(): RestrictToBottomSheetFragment {
            // Takes no arguments, so setRestrictToListener must be called before the fragment is
            // created.
            return RestrictToBottomSheetFragment()
        }
    }
}
