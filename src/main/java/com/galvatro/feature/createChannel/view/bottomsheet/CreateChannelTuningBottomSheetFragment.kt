/*
 * Shows a bottom-sheet dialog where the user picks topics for one post type, filters them with a
 * search box, and sees each picked topic as a removable chip. A caller first calls setup with the
 * topic list and the current selection maps. setupDialog then builds the views through
 * bindDialogViews, and onActivityCreated injects dependencies and adds chips for topics that are
 * already selected. Taps in the list arrive through adapterListener and go to updateSelection,
 * which edits working copies of the selection maps and the chip row together. Done reports those
 * working copies to the listener, while Cancel or any other dismissal reports the snapshot taken
 * in setup.
 */
package com.galvatro.feature.createChannel.view.bottomsheet

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTo
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.createChannel.di.components.CreateChannelComponent
import com.galvatro.feature.createChannel.view.activity.CreateChannelActivity
import com.galvatro.feature.createChannel.view.adapter.CreateChannelTuningBottomSheetAdapter
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CompatUtils
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SimpleDividerItemDecoration
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.util.Locale

import timber.log.Timber

/**
 * The context passed to the constructor is kept in activityContext and used for inflation, colours
 * and Activity casts instead of the fragment's own context. Expected call order: setup, then
 * setupDialog (which runs bindDialogViews), then onActivityCreated. setup must run first because
 * the views and adapter read postType, postTo and user as they are built.
 */
class CreateChannelTuningBottomSheetFragment(mContext: Context?) : BottomSheetDialogFragment() {

    /**
     * This and the other Bind-annotated fields are filled by ButterKnife.bind in bindDialogViews.
     * Until then the Int colours read 0, and reading a lateinit string or drawable throws.
     */
    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mPrimaryTextColor: Int = 0

    private var adapter: CreateChannelTuningBottomSheetAdapter? = null
    /**
     * Only replaced with a new empty list by clearChannels during a forced search.
     */
    private var channels: ArrayList<Channel>? = null
    private var downArrowDrawable: Drawable? = null


    @BindDrawable(R.drawable.ic_channel_v2)
    lateinit var mChannelsDrawable: Drawable
    @JvmField
    @BindColor(R.color.border_color)
    var mColorChipStroke: Int = 0
    @JvmField
    @BindColor(R.color.white)
    var mColorWhite: Int = 0
    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmTitle: String
    @BindDrawable(R.drawable.ic_group_v2)
    lateinit var mGroupsDrawable: Drawable
    @BindString(R.string.no_search_result_for)
    lateinit var mNoSearchResultFoundMessage: String
    @BindString(R.string.okay)
    lateinit var mOkay: String
    @JvmField
    @BindColor(R.color.themeDefaultIconColor)
    var mThemeDefaultIconColor: Int = 0
    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemeDefaultPrimaryColor: Int = 0
    @JvmField
    @BindColor(R.color.black_shade_alpha_00)
    var mTransparentColor: Int = 0
    @BindDrawable(R.drawable.ic_users_drawable)
    lateinit var mUsersDrawable: Drawable

    /**
     * The full topic list given to setup. Searches filter a copy of its topicList and never change
     * this object.
     */
    private var postTo: PostTo? = null
    /**
     * Key into selectedIds and selectedNames. Only the entry under this key is read or changed
     * here, and it is also shown as the sheet's title.
     */
    private var postType: String? = null
    private var horizontalBarDrawable: Drawable? = null
    private var barImageView: AppCompatImageView? = null
    private var loader: ProgressBar? = null
    /**
     * Stays 0 until onActivityCreated parses the organization's primary colour. It feeds chip
     * background and stroke colours in addChip.
     */
    private var mColorPrimary: Int = 0
    private var noSearchEmptyViewContainer: RelativeLayout? = null
    private var noSearchEmptyViewIcon: AppCompatImageView? = null
    private var noSearchEmptyViewMessage: AppCompatTextView? = null

    private var screenType: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var dialog: Dialog? = null
    private var cancelButton: AppCompatTextView? = null
    private var doneButton: AppCompatTextView? = null
    /**
     * Working copy of the caller's names map, edited as topics are ticked or unticked and reported
     * by onDoneClicked.
     */
    private var selectedNames: HashMap<String, ArrayList<String>>? = null
    /**
     * Working copy of the caller's ids map. Each key maps to the topic ids chosen for that post
     * type, and updateSelection only acts when a list exists under postType.
     */
    private var selectedIds: HashMap<String, ArrayList<Int>>? = null
    /**
     * Separate snapshot of the maps passed to setup, never edited here, so Cancel can hand back
     * the selection as it was when the sheet opened.
     */
    private var initialSelectedIds: HashMap<String, ArrayList<Int>>? = null
    private var initialSelectedNames: HashMap<String, ArrayList<String>>? = null
    private var selectedItemsScrollView: HorizontalScrollView? = null
    private var selectedItemsGroup: ChipGroup? = null
    /**
     * One chip per selected topic id, kept in step with the chips that addChip puts into
     * selectedItemsGroup. It is used to avoid duplicate chips and to find a chip when its topic is
     * unticked.
     */
    private val chipsById = HashMap<Int, Chip>()
    /**
     * Latest query, set by the text watcher on every edit and by query submit. It is read by
     * performSearch to filter and by showEmptyView to build the message.
     */
    private var searchText: String = ""
    private var isInitialSearch: Boolean = true
    private var orgId: Int = 0
    private var listener: SearchOptionBottomSheetDialogListener? = null

    lateinit var searchView: SearchView
    lateinit var emptyViewContainer: RelativeLayout
    lateinit var emptyIconView: LottieAnimationView
    lateinit var emptyViewMessageView: AppCompatTextView

    /**
     * Keeps the handle icon matched to the sheet state: a horizontal bar when collapsed and a down
     * arrow when expanded. It also hides the keyboard on collapse. Reaching STATE_HIDDEN dismisses
     * the dialog, which fires the dismiss listener and reports the initial selections.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            try {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        SystemUtil.hideSearchViewKeyboard(activityContext, searchView)
                        barImageView?.setImageDrawable(horizontalBarDrawable)
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        barImageView?.setImageDrawable(downArrowDrawable)
                    }

                    BottomSheetBehavior.STATE_DRAGGING -> {
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismissDialog()
                    }

                    BottomSheetBehavior.STATE_SETTLING -> {
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in onStateChanged ==>> " + e.message)
                }
            }

        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }
    /**
     * Bridge from the list adapter to the selection state. onLoadMore does nothing, so the whole
     * list comes from postTo at once.
     */
    private val adapterListener = object : CreateChannelTuningBottomSheetAdapter.SearchOptionAdapterListener {
        override fun onChannelSelected(
            collectionData: MutableList<Topic>?,
            selectedData: Topic,
            isAlreadySelected: Boolean,
            position: Int
        ) {
            // The adapter passes whether the row was already selected, so negating it toggles the
            // row: a selected topic is removed and an unselected one is added. The id and name
            // must be non-null here.
            updateSelection(!isAlreadySelected, selectedData.id!!, selectedData.topicName!!)
            // Redraws only the tapped row so its selected look follows the new state.
            adapter?.notifyItemChanged(position)
        }

        override fun onLoadMore() {

        }
    }


    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var activityContext: Context? = null

    /**
     * Runs before any lifecycle callback, so activityContext is available when setupDialog calls
     * bindDialogViews.
     */
    init {
        activityContext = mContext
    }

    /**
     * Takes its own copies rather than reusing the working maps, so edits made in the sheet never
     * reach the snapshot that Cancel reports.
     */
    private fun storeInitialSelections(selectedIdList: HashMap<String, ArrayList<Int>>?, selectedNameList: HashMap<String, ArrayList<String>>?) {
        initialSelectedIds = copyIdsMap(selectedIdList)
        initialSelectedNames = copyNamesMap(selectedNameList)
    }

    /**
     * The second argument goes to the adapter as its screen type. performSearch passes postType
     * here.
     */
    private fun submitCollection(postTo: PostTo?, screenType: String?) {
        try {
            adapter?.setCollection(postTo, screenType)
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCollectionData ==>> " + e.message)
            }
        }
    }

    /**
     * The search text is HTML-escaped before being wrapped in bold and apostrophe entities and
     * formatted into the string resource. Typed characters such as < or & are therefore shown
     * literally instead of being read as markup by fromHtml. The looping animation plays while the
     * search empty view is shown, and the other empty container is hidden.
     */
    private fun showEmptyView() {
        try {
            emptyViewMessageView.text = HtmlUtils.fromHtml(
                String.format(mNoSearchResultFoundMessage, "<b>&apos;" + HtmlUtils.escapeHtml(searchText) + "&apos;</b>")
            )
            CommonAdapterMethods.setViewVisibility(
                emptyViewMessageView,
                View.VISIBLE
            )
            emptyIconView.setAnimation(R.raw.no_search)
            emptyIconView.loop(true)
            emptyIconView.playAnimation()
            emptyViewContainer.visibility = View.VISIBLE
            noSearchEmptyViewContainer?.visibility = View.GONE
            searchView.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showEmptyView ==>> " + e.message)
            }
        }
    }

    private fun showSelectedItemsView() {
        try {
            selectedItemsGroup?.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showSelectedItemsView ==>> " + e.message)
            }
        }
    }

    /**
     * Counts the keys in the map, not the ids under postType. As long as setup supplied at least
     * one key, the Done button stays enabled even when the current list is empty. It is left
     * unchanged if selectedIds is null.
     */
    private fun updateActionBarStatus() {
        try {
            if (selectedIds != null) {
                doneButton?.isEnabled = selectedIds!!.size > 0
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateActionBarStatus ==>> " + e.message)
            }
        }
    }

    /**
     * Does nothing if a chip for this id already exists, so repeated calls from
     * applyFilterWithSelection or updateSelection cannot show the same topic twice. If the name is
     * null, the chip text falls back to the id, e.g. "42".
     */
    private fun addChip(chipName: String?, chipId: Int) {
        if (!isChipPresent(chipId)) {
            showSelectedItemsView()

            val chip = Chip(selectedItemsGroup?.context)
            chip.text = chipName ?: chipId.toString()
            chip.isClickable = true
            chip.isCheckable = true
            // Theme colour lists are applied only when a context was given to the constructor. The
            // stroke width and close icon below are set in every case.
            if (activityContext != null) {
                chip.chipBackgroundColor =
                    CompatUtils.createColorStateList(
                        mColorPrimary,
                        mThemeDefaultPrimaryColor
                    )
                chip.setTextColor(CompatUtils.createColorStateList(mColorWhite, mPrimaryTextColor))
                chip.chipStrokeColor =
                    CompatUtils.createColorStateList(
                        mColorPrimary,
                        mColorChipStroke
                    )
            }
            chip.chipStrokeWidth = 1f
            chip.id = chipId
            chip.isChecked = false
            chip.setCloseIconResource(R.drawable.ic_search_close)
            chip.closeIconTint =
                CompatUtils.createColorStateList(
                    mColorWhite,
                    mPrimaryTextColor
                )
            chip.isCloseIconVisible = true

            // Closing a chip undoes the selection directly on the working maps. The name is
            // matched by the chip's text and the id by the chip id. The adapter then refreshes
            // that topic's row, and the chip is removed from both the group and chipsById.
            chip.setOnCloseIconClickListener {
                if (selectedNames != null) {
                    if (selectedNames!![postType] != null) selectedNames!![postType]?.remove(
                        chip.text.toString()
                    )
                }
                if (selectedIds!![postType]?.contains(chip.id)!!) {
                    // indexOf is used so that removeAt gets a position. Calling remove with an Int
                    // on an ArrayList<Int> would remove by index, not by value.
                    val index = selectedIds?.get(postType)!!.indexOf(chip.id)
                    if (index > -1) {
                        selectedIds!![postType]!!.removeAt(index)
                    }
                }
                adapter?.updateItemById(chip.id)
                selectedItemsGroup?.removeView(chip)
                chipsById.remove(chip.id)
                updateActionBarStatus()
            }
            selectedItemsGroup?.addView(chip)
            chipsById[chipId] = chip
        }
    }

    /**
     * Called only from a forced search. It swaps in a fresh empty list rather than clearing the
     * old one.
     */
    private fun clearChannels() {
        try {
            channels = ArrayList()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearArrayList ==>> " + e.message)
            }
        }

    }

    /**
     * Copies one level deep: new map, new list per key, same Int elements. Later edits to lists in
     * the copy therefore leave the caller's lists untouched. A null input throws at the !!, which
     * the catch absorbs, so the result is an empty map.
     */
    private fun copyIdsMap(original: HashMap<String, ArrayList<Int>>?): HashMap<String, ArrayList<Int>> {
        val copy = HashMap<String, ArrayList<Int>>()
        try {
            for ((key, value) in original!!) {
                copy[key] = ArrayList(value)
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in copyIdshashMap ==>> " + e.message)
            }
        }
        return copy
    }

    /**
     * Same one-level copy as copyIdsMap, for the names map. A null input also yields an empty map.
     */
    private fun copyNamesMap(original: HashMap<String, ArrayList<String>>?): HashMap<String, ArrayList<String>> {
        val copy = HashMap<String, ArrayList<String>>()
        try {
            for ((key, value) in original!!) {
                copy[key] = ArrayList(value)
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in copyNameHashMap ==>> " + e.message)
            }
        }
        return copy
    }

    /**
     * Looks the component up on the activity the fragment is attached to, not on activityContext.
     * Class.cast returns null for a null component and throws ClassCastException if the component
     * is of another type.
     */
    private fun <C> getComponentOf(componentType: Class<C>): C? {
        val component: HasComponent<*>? = activity as? HasComponent<*>?
        return componentType.cast(component?.getComponent())
    }

    private fun hideLoader() {
        try {
            loader?.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideLoader ==>> " + e.message)
            }
        }
    }

    /**
     * Reports the snapshot taken in setup, not the edited maps. It is also run by the dismiss
     * listener set in bindDialogViews, so any dismissal reports the same way.
     */
    private fun onClickOnCancelButton() {
        try {
            listener?.onCancelClicked(postType, initialSelectedIds, initialSelectedNames)
            dismissDialog()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onClickOnCancelButton ==>> " + e.message)
            }
        }
    }

    private fun onClickOnDoneButton() {
        try {
            listener?.onDoneClicked(postType, selectedIds, selectedNames)
            // The dismiss listener set in bindDialogViews is cleared first, so dismissing here
            // does not also report onCancelClicked with the initial selections.
            dialog?.setOnDismissListener(null)
            dismissDialog()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onClickOnDoneButton ==>> " + e.message)
            }
        }
    }

    /**
     * A non-empty list hides the "no results" view. A null or empty list shows it, with the
     * current search text in the message.
     */
    private fun handleEmptyState(collection: MutableList<Topic>?) {
        try {
            if (isNotEmptyList(collection)) {
                hideEmptyView()
            } else {
                showEmptyView()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleEmptyScreen ==>> " + e.message)
            }
        }
    }

    private fun hideEmptyView() {
        try {
            emptyViewContainer.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideEmptyView ==>> " + e.message)
            }
        }
    }

    private fun hideSelectedItemsView() {
        try {
            selectedItemsGroup?.visibility = View.GONE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in hideSelectedItemsView ==>> " + e.message)
            }
        }
    }

    /**
     * Injection happens only when the constructor context is a CreateChannelActivity; with any
     * other context the fields keep their defaults. A component of the wrong type throws in
     * getComponentOf and is caught here.
     */
    private fun initialize() {
        try {
            if (activityContext is CreateChannelActivity) {
                val createChannelComponent =
                    getComponentOf(CreateChannelComponent::class.java)
                createChannelComponent?.injectCreateChannelTuningBottomSheetFragment(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in initialize ==>> " + e.message)
            }
        }
    }

    /**
     * Only the map keys are checked, so this is true exactly when chipsById holds an entry for
     * topicId.
     */
    private fun isChipPresent(topicId: Int): Boolean {
        if (isNotEmpty(chipsById)) {
            for (chipId in chipsById.keys) {
                if (chipId != null && topicId == chipId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A forced search first resets the adapter, empties channels and shows the loader. Both
     * branches then submit a collection, hide the loader and update the empty state.
     * isInitialSearch just records the caller's flag.
     */
    private fun performSearch(
        performForcedSearch: Boolean,
        isEmptySearch: Boolean
    ) {
        try {
            isInitialSearch = isEmptySearch
            if (performForcedSearch) {
                adapter?.resetAdapter()
                clearChannels()
                showLoader()
            }

            // An empty query shows the whole topic list from setup, which is what clearing the
            // search box does.
            if (searchText.isEmpty()) {
                submitCollection(postTo, postType)
                hideLoader()
                handleEmptyState(postTo?.topicList)
            } else {
                // Matching is a case-insensitive substring test in the default locale. For
                // example, with topics "Design" and "Sales", the query "ES" becomes "es" and
                // matches both, while "sign" matches only "Design". The filtered PostTo is new and
                // carries only the matching topics.
                val filteredPostTo = PostTo()
                filteredPostTo.topicList = ArrayList()
                postTo?.topicList?.let {
                    for(topic in it )
                    if (topic.topicName.lowercase(Locale.getDefault())
                            .contains(searchText.lowercase(Locale.getDefault()))
                    ) {
                      filteredPostTo.topicList!!.add(topic)
                    }
                }

                submitCollection(filteredPostTo, postType)
                hideLoader()
                handleEmptyState(filteredPostTo?.topicList)
            }



        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in performSearch ==>> " + e.message)
            }
        }
    }

    /**
     * Keeps three things in step: the names list and the ids list under postType, and the chip
     * row. Nothing changes if selectedIds or its postType entry is missing. Adding relies on
     * addChip to skip an existing chip.
     */
    private fun updateSelection(isSelected: Boolean, selectedDataId: Int, selectedDataName: String) {
        try {
            if (selectedIds != null && selectedIds!![postType] != null) {
                if (isSelected) {
                    // The name and id are appended without a duplicate check, so a topic reported
                    // as unselected twice is listed twice in the maps, while only one chip is
                    // shown.
                    selectedNames?.get(postType)?.add(selectedDataName)
                    selectedIds?.get(postType)?.add(selectedDataId)
                    addChip(selectedDataName, selectedDataId)
                } else {
                    selectedNames?.get(postType)?.remove(selectedDataName)
                    if (selectedIds!![postType]!!.contains(selectedDataId)) {
                        val index = selectedIds!![postType]!!.indexOf(selectedDataId)
                        if (index > -1) {
                            selectedIds!![postType]!!.removeAt(index)
                        }
                    }
                    // Looks up the chip by topic id. If no chip exists, nothing is removed, but
                    // the chip group's visibility is still updated.
                    removeChipAndRefresh(chipsById[selectedDataId])
                }
                if (isNotNull(postType)) {
                    updateActionBarStatus()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in performSelectedUnselectedAction ==>> " + e.message)
            }
        }
    }

    /**
     * Hides the chip row once the last chip is gone, and otherwise keeps it visible. The Done
     * button state is refreshed only when a chip was actually removed.
     */
    private fun removeChipAndRefresh(chip: Chip?) {
        if (chip != null) {
            selectedItemsGroup?.removeView(chip)
            chipsById.remove(chip.id)
            updateActionBarStatus()
        }
        if (chipsById.size <= 0) {
            hideSelectedItemsView()
        } else {
            showSelectedItemsView()
        }
    }

    /**
     * Shows the full topic list from setup under postType. It is used once when the adapter is
     * first attached.
     */
    private fun submitCurrentCollection() {
        try {
            adapter?.setCollection(postTo, postType)
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCollectionData ==>> " + e.message)
            }
        }
    }

    private fun showLoader() {
        try {
            loader?.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showLoader ==>> " + e.message)
            }
        }
    }

    /**
     * The adapter is built with an empty PostTo, and the real list from setup is then pushed in
     * through submitCurrentCollection. Topics only appear if setup ran before this point.
     */
    private fun setCommonAdapterView(recyclerView: RecyclerView) {
        try {
            recyclerView.layoutManager =
                WrapContentLinearLayoutManager(activityContext)
            recyclerView.addItemDecoration(SimpleDividerItemDecoration(activityContext))

            val blankPostTo = PostTo()
            blankPostTo.topicList = ArrayList()

            adapter = CreateChannelTuningBottomSheetAdapter(
                activityContext,
                blankPostTo,
                postType,
                recyclerView,
                user,
                organization
            )
            adapter?.listener = adapterListener

            recyclerView.adapter = adapter
            submitCurrentCollection()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCommonAdapterView ==>> " + e.message)
            }
        }

    }

    /**
     * Builds the whole sheet: inflates and binds the layout, looks up the views, attaches the
     * adapter, sizes the sheet, shows the dialog, then wires the click and search listeners. It
     * does nothing when no context was given to the constructor. Any exception stops the remaining
     * steps and is only logged.
     */
    fun bindDialogViews(dialog: Dialog) {
        try {
            activityContext?.let { context ->
                val contentView =
                    View.inflate(context, R.layout.layout_create_channel_tuning_bottom_sheet, null)
                // Fills the Bind-annotated colour, string and drawable fields. This must come
                // before those fields are read, for example by the search view colours below.
                ButterKnife.bind(this, contentView)
                this.dialog = dialog
                this.dialog?.setContentView(contentView)
                // design_bottom_sheet is the frame that the Material bottom sheet dialog wraps
                // around the content, so the rounded background goes on that frame.
                this.dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)

                val recyclerView: RecyclerView =
                    contentView.findViewById(R.id.bottom_sheet_rv)

                searchView = contentView.findViewById(R.id.et_search_user)
                emptyViewContainer = contentView.findViewById(R.id.discover_empty_view_container)
                emptyIconView = contentView.findViewById(R.id.empty_view_icon)
                emptyViewMessageView = contentView.findViewById(R.id.empty_view_message)
                contentView.findViewById<View>(R.id.cv_search_user)

                horizontalBarDrawable =
                    ContextCompat.getDrawable(context,R.drawable.ic_bottom_sheet_horizontal_bar);
                downArrowDrawable =
                    ContextCompat.getDrawable(context,R.drawable.ic_bottom_sheet_down_arrow)

                barImageView = contentView.findViewById(R.id.iv_bottom_sheet_behavior_bar)
                val topBarTitle =
                    contentView.findViewById<AppCompatTextView>(R.id.tv_bottom_sheet_top_bar_title)
                topBarTitle.text = postType

                cancelButton =
                    contentView.findViewById(R.id.tv_bottom_sheet_button_cancel)
                doneButton = contentView.findViewById(R.id.tv_bottom_sheet_button_done)


                selectedItemsScrollView =
                    contentView.findViewById(R.id.nsv_selected_items)
                selectedItemsGroup =
                    contentView.findViewById(R.id.cg_selected_items)

                loader = contentView.findViewById(R.id.progress_bar)

                noSearchEmptyViewContainer =
                    contentView.findViewById(R.id.no_search_empty_view_container)
                noSearchEmptyViewIcon =
                    contentView.findViewById(R.id.no_search_empty_view_icon)
                noSearchEmptyViewMessage =
                    contentView.findViewById(R.id.no_search_empty_view_message)

                // In light theme the Done text uses the organization colour, found from user's
                // organizationId (0 if there is no user). In dark theme the layout's own colour is
                // kept.
                if (!ThemeHelper.isDarkTheme(context)) {
                    doneButton?.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))
                }
                setCommonAdapterView(recyclerView)

                // The content view's parent is the bottom sheet inside a CoordinatorLayout, so its
                // layout params carry the BottomSheetBehavior that receives the state callback.
                val params =
                    (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
                if (params.behavior is BottomSheetBehavior<*>) {
                    val behavior = (params.behavior as BottomSheetBehavior<*>)
                    behavior.setBottomSheetCallback(
                        bottomSheetCallback
                    )
                }
                val bottomSheet =
                    contentView.parent as View
                bottomSheet.fitsSystemWindows = true
                // Keeps the behavior so the search view and handle icon can expand or collapse the
                // sheet.
                bottomSheetBehavior =
                    BottomSheetBehavior.from(bottomSheet)
                contentView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                var displaymetrics: DisplayMetrics? = DisplayMetrics()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    (context as Activity).display?.getRealMetrics(displaymetrics)
                } else {
                    (context as Activity).windowManager.defaultDisplay.getMetrics(displaymetrics)
                }
                // The collapsed sheet shows the height given by the dimen_250dp resource,
                // converted to pixels by getDimension and truncated to an Int.
                val minimumHeight = context.resources.getDimension(R.dimen.dimen_250dp)
                bottomSheetBehavior?.peekHeight = minimumHeight.toInt()

                if (params.behavior is BottomSheetBehavior<*>) {
                    val behavior = (params.behavior as BottomSheetBehavior<*>)
                    behavior.setBottomSheetCallback(
                        bottomSheetCallback
                    )
                }

                // The sheet can be expanded up to the full screen height
                params.height =
                    SystemUtil.getScreenHeight(activityContext as Activity)
                (contentView.parent as View).layoutParams = params


                // Any dismissal reports the selections as they were when the sheet was opened
                this.dialog?.setOnDismissListener {
                    onClickOnCancelButton()
                }
                // With cancelable off, back press and outside touches do not close the dialog. It
                // closes through Done, Cancel, dismissDialog or by reaching the hidden state.
                this.dialog?.setCancelable(false)
                this.dialog?.show()


                // Tapping the search view opens the sheet fully so there is room for results above
                // the keyboard.
                searchView.setOnClickListener {
                    bottomSheetBehavior?.setState(
                        BottomSheetBehavior.STATE_EXPANDED
                    )
                }

                doneButton?.setOnClickListener {
                    onClickOnDoneButton()
                }
                cancelButton?.setOnClickListener {
                    onClickOnCancelButton()
                }
                // The handle only collapses the sheet. Tapping it in any state other than expanded
                // does nothing.
                barImageView?.setOnClickListener {
                    if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior?.setState(
                            BottomSheetBehavior.STATE_COLLAPSED
                        )
                    }
                }


                // The loader spinner is tinted with the organization's primary colour, using
                // SRC_IN so only its drawn pixels take the colour.
                val loaderDrawable: Drawable? = loader?.indeterminateDrawable

                if (loaderDrawable != null) {
                    loaderDrawable.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context,user?.organizationId ?: 0)),BlendModeCompat.SRC_IN
                        )
                    )

                }
                // Keeps the query field always open instead of starting as a search icon.
                searchView.setIconifiedByDefault(false)

                val searchPlateView: View =
                    searchView.findViewById(R.id.search_plate)
                searchPlateView.setBackgroundColor(mTransparentColor)

                val searchMagIcon: ImageView? = searchView.findViewById(R.id.search_mag_icon)
                searchMagIcon?.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.text_primary_v2
                    ), PorterDuff.Mode.SRC_ATOP
                )

                val listenedit_search_close_btn: ImageView? =
                    searchView.findViewById(R.id.search_close_btn)
                listenedit_search_close_btn?.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.text_primary_v2
                    ), PorterDuff.Mode.SRC_ATOP
                )

                val searchAutoComplete =
                    searchView.findViewById<View>(R.id.search_src_text)
                if (searchAutoComplete is AutoCompleteTextView) {
                    searchAutoComplete.setHintTextColor(mPrimaryTextColor)
                }
                if (searchAutoComplete is AutoCompleteTextView) {
                    searchAutoComplete.setTextColor(mPrimaryTextColor)
                }

                // Queries are capped at 50 characters.
                if (searchAutoComplete is AutoCompleteTextView) {
                    searchAutoComplete.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(
                            50
                        )
                    )
                }


                (searchAutoComplete as? AutoCompleteTextView)?.addTextChangedListener(
                    object : TextWatcher {

                        // Runs a forced search on every edit, so the list filters as the user
                        // types. Clearing the text (empty search text) shows the full topic list
                        // again.
                        override fun afterTextChanged(s: Editable?) {
                            searchText = s.toString()
                            if (isNotNullOrEmpty(searchText)) {
                                performSearch(true, false)
                            } else {
                                performSearch(true, true)
                            }
                        }

                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {

                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {

                        }
                    })
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Submitting hides the keyboard and searches again with the submitted text.
                    // Returning true marks the submit as handled.
                    override fun onQueryTextSubmit(query: String): Boolean {
                        searchText = query
                        SystemUtil.hideSearchViewKeyboard(context, searchView)
                        performSearch(true, false)
                        return true
                    }

                    // Returning false lets SearchView handle the change itself. Filtering is done
                    // by the text watcher above.
                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }
                })
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBottomSheetDialog ==>> " + e.message)
            }
        }

    }

    /**
     * The isShowing check makes repeated calls harmless. This matters because dismissing fires the
     * dismiss listener, which calls onClickOnCancelButton and comes back here while the dialog is
     * no longer showing.
     */
    fun dismissDialog() {
        try {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in dismissDialog ==>> " + e.message)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The organization colour is looked up by organization's id (0 if there is none). It must
        // be set before applyFilterWithSelection creates chips, since addChip reads it.
        mColorPrimary =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activityContext, organization?.id ?: 0))
        initialize()
        postTo?.topicList?.let { applyFilterWithSelection(it) }
    }

    // Shows a chip for every topic that is already selected
    private fun applyFilterWithSelection(collection: MutableList<Topic>) {
        // Chips follow the order of the topic list. A selected id with no matching topic in the
        // list gets no chip. This needs selectedIds to hold a list under postType.
        if (isNotEmptyList(collection)) {
            for (topic in collection) {
                if (selectedIds!![postType]!!.contains(topic.id)) {
                    addChip(topic.topicName, topic.id!!)
                }
            }
        }
    }

    /**
     * Runs bindDialogViews as soon as the framework sets up the dialog, before onActivityCreated.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        try {
            super.setupDialog(dialog, style)
            bindDialogViews(dialog)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupDialog ==>> " + e.message)
            }
        }
    }

    /**
     * Stores everything the sheet needs and must be called before the dialog is set up. The maps
     * are copied twice: once into the working maps edited in the sheet and once into the snapshot
     * that Cancel reports. The caller's own maps are never changed here.
     */
    fun setup(
        postType: String?,
        postTo: PostTo?,
        selectedIdList: java.util.HashMap<String, ArrayList<Int>>?,
        selectedNameList: java.util.HashMap<String, ArrayList<String>>?,
        screenType: String?,
        user: User?,
        organization: Organization?,
        searchOptionBottomSheetDialogListener: SearchOptionBottomSheetDialogListener?
    ) {
        this.postType = postType
        this.postTo = postTo
        this.selectedIds = copyIdsMap(selectedIdList)
        this.selectedNames = copyNamesMap(selectedNameList)
        this.screenType = screenType
        this.user = user
        this.organization = organization
        this.listener = searchOptionBottomSheetDialogListener
        this.orgId = user?.organizationId ?: 0
        storeInitialSelections(selectedIdList, selectedNameList)
    }

    /**
     * Both callbacks receive the post type and a pair of id and name maps. onCancelClicked gets
     * the snapshot taken in setup, and onDoneClicked gets the maps as edited in the sheet.
     */
    interface SearchOptionBottomSheetDialogListener {
        fun onCancelClicked(
            postType: String?,
            selectedItems: java.util.HashMap<String, ArrayList<Int>>?,
            selectedNames: java.util.HashMap<String, ArrayList<String>>?
        )

        fun onDoneClicked(
            postType: String?,
            selectedItems: java.util.HashMap<String, ArrayList<Int>>?,
            selectedNames: java.util.HashMap<String, ArrayList<String>>?
        )
    }
}
