/*
 * Shows a bottom-sheet dialog listing the filter options of one filter type, lets the user narrow
 * that list by typing, and reports the chosen filter to a listener. Callers set the listener and
 * the starting selection with setDialogListenerAndFilter, then call showBottomSheetDialog, which
 * inflates the layout, builds the adapter and shows the dialog only when the adapter has items.
 * Each keystroke goes through onTextChanged and filterItems, which refilter the full filterList
 * and then update the empty view. Selection results come from the adapter listener into
 * selectedFilter and removeSelectedItem, and these are reported when the user taps Done, or at
 * once when the adapter signals a select-all.
 */
package com.galvatro.feature.createChannel.view.bottomsheet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.createChannel.view.adapter.RecommendationsBottomSheetTabAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.HtmlUtils
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.ArrayList
import java.util.Locale

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * The context is cast to Activity in several places inside showBottomSheetDialog, so a
 * non-Activity context makes that method throw, log the error and return without showing anything.
 * filterList is kept unchanged as the source that each search filters.
 */
class RecommendationsBottomSheetTabDialogue(private var context: Context?,
                                            private var filterType: SearchV3Filter?,
                                            private var filterList: List<SearchV3Filter>,
                                            private var user: User?,
                                            private val searchViewEnabled: Boolean = true,
                                            private val screenType: String?) : TextWatcher {

    /**
     * onFilterSelected is called with selectAll true from the adapter's select-all path and with
     * false from the Done button; onDismissed is called on every dismissal of the dialog.
     */
    interface SearchV3BottomSheetDialogListener {
        fun onFilterSelected(smartSearchFilter: SearchV3Filter?, selectAll: Boolean, isRemoveSelectedItem: Boolean)
        fun onDismissed()
    }

    /**
     * Filled by ButterKnife.bind in showBottomSheetDialog and used as a format string that takes
     * the quoted, escaped search query as its single argument.
     */
    @BindString(R.string.no_search_results_found)
    lateinit var mNoSearchResultFoundMessage: String

    /**
     * Stays 0 until ButterKnife.bind runs, which is why the search text colour is applied only
     * after binding.
     */
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mTextPrimary: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    /**
     * Assigned only in showBottomSheetDialog, so the collapse callback and onTextChanged would
     * fail on access before that call.
     */
    lateinit var mEtSearchUser: AppCompatEditText
    private var cancelButton: AppCompatTextView? = null
    private var doneButton: AppCompatTextView? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetBarView: AppCompatImageView? = null
    /**
     * This drawable and the next are swapped on the bar icon by bottomSheetCallback: the down
     * arrow when expanded, the horizontal bar when collapsed.
     */
    private var horizontalBarDrawable: Drawable? = null
    private var downArrowDrawable: Drawable? = null
    private var adapter: RecommendationsBottomSheetTabAdapter? = null
    lateinit var mEmptyViewContainer: RelativeLayout
    lateinit var mEmptyIconView: LottieAnimationView
    lateinit var mEmptyViewMessageView: AppCompatTextView
    private var listener: SearchV3BottomSheetDialogListener? = null
    /**
     * Set from setDialogListenerAndFilter and from non-select-all adapter callbacks, and sent to
     * the listener only when Done is tapped.
     */
    var selectedFilter: SearchV3Filter? = null
        private set
    /**
     * Null means no search is active; otherwise it holds the non-empty text typed into the search
     * field.
     */
    private var searchQuery: String? = null
    /**
     * Holds the latest flag from the adapter and is forwarded unchanged by both the select-all
     * path and the Done button.
     */
    private var removeSelectedItem: Boolean = false
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // A collapse also hides the keyboard on the search field, and the hidden state dismisses
        // the dialog, so onDismissed still reaches the listener.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            try {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomSheetBarView?.setImageDrawable(downArrowDrawable)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        SystemUtil.hideEditTextKeyboard(context, mEtSearchUser)
                        bottomSheetBarView?.setImageDrawable(horizontalBarDrawable)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismissBottomSheet()
                    }
                    else -> {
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
     * A select-all is reported and closes the sheet at once, but only when a listener is set, and
     * in that case selectedFilter is left as it was. Any other selection is only stored until
     * Done.
     */
    private val adapterListener = object : RecommendationsBottomSheetTabAdapter.BottomSheetAdapterListener {
        override fun onSelectionChanged(smartSearchFilter: SearchV3Filter?, selectAll: Boolean, isRemoveSelectedItem: Boolean) {
            try {
                removeSelectedItem = isRemoveSelectedItem
                if (selectAll) {
                    listener?.let {
                        it.onFilterSelected(smartSearchFilter, selectAll, removeSelectedItem)
                        dismissBottomSheet()
                    }
                } else {
                    selectedFilter = smartSearchFilter
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in selectFilterItem ==>> " + e.message)
                }
            }

        }

    }

    /**
     * A non-empty list hides the empty view. An empty list shows the container and clears the
     * adapter, and the message and looping animation appear only while a search is active. For
     * example, the query ab with no matches shows the message with "ab" in bold.
     */
    private fun updateEmptyState(filterList: List<SearchV3Filter>) {
        try {
            if (isNotNull(filterList) && isNotEmpty(filterList)) {
                mEmptyViewContainer.visibility = View.GONE
            } else {
                if (searchQuery != null) {
                    // The query is escaped before being wrapped in HTML, so characters such as <
                    // typed by the user show as text instead of being parsed as markup.
                    mEmptyViewMessageView.text = HtmlUtils.fromHtml(String.format(mNoSearchResultFoundMessage, "<b>&quot;${HtmlUtils.escapeHtml(searchQuery)}&quot;</b>"))
                    CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.VISIBLE)
                    mEmptyIconView.apply {
                        setAnimation(R.raw.no_search)
                        loop(true)
                        playAnimation()
                    }
                } else {
                    CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.GONE)
                }
                mEmptyViewContainer.visibility = View.VISIBLE
                adapter?.clearCollection()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleEmptyScreen ==>> " + e.message)
            }
        }

    }

    /**
     * Matching is a case-insensitive substring test on contentType, so the query Vid keeps an item
     * whose contentType is video, and items with a null contentType never match.
     */
    @SuppressLint("DefaultLocale")
    private fun filterItems(query: String?) {
        try {
            val filteredList: MutableList<SearchV3Filter> = mutableListOf()
            if (query != null) {
                if (isNotEmpty(filterList)) {
                    for (item in filterList) {
                        if (item?.contentType?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true) {
                            filteredList.add(item)
                        }
                    }
                }

                // The adapter gets the filtered list first, and updateEmptyState then clears it
                // again when that list is empty.
                adapter?.setCollection(filteredList)
                updateEmptyState(filteredList)
            } else {
                // A null query restores the full list and hides the empty view directly, without
                // going through updateEmptyState.
                adapter?.setCollection(filterList)
                mEmptyViewContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in performSearch ==>> " + e.message)
            }
        }

    }

    /**
     * Must be called before the user can tap Done, because Done does nothing while the listener is
     * null.
     */
    fun setDialogListenerAndFilter(smartSearchBottomSheetDialogListener: SearchV3BottomSheetDialogListener?, smartSearchFilter: SearchV3Filter?) {
        this.listener = smartSearchBottomSheetDialogListener
        this.selectedFilter = smartSearchFilter
    }

    fun showBottomSheetDialog() {
        try {
            val mainView = View.inflate(context, R.layout.filter_bottom_sheet_main, null)
            val tracksRecyclerView = mainView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
            // The adapter starts with an empty list and then receives filterList through
            // setCollection.
            adapter = RecommendationsBottomSheetTabAdapter(context, user, filterType, ArrayList(), screenType, tracksRecyclerView)
            adapter?.setCollection(filterList)
            adapter?.setBottomSheetListener(adapterListener)
            mEtSearchUser = mainView.findViewById(R.id.et_search_user)
            mEmptyViewContainer = mainView.findViewById(R.id.discover_empty_view_container)

            mEmptyIconView = mainView.findViewById(R.id.empty_view_icon)
            mEmptyViewMessageView = mainView.findViewById(R.id.empty_view_message)

            val curatedUserSearchWrapper = mainView.findViewById<CardView>(R.id.cv_search_user)
            // Binding pulls the string and colour resources from the Activity into the fields
            // above, and these are needed later for the text colour and the empty-search message.
            ButterKnife.bind(this, context as Activity)
            horizontalBarDrawable = ContextCompat.getDrawable(context as Activity, R.drawable.ic_bottom_sheet_horizontal_bar)
            downArrowDrawable = ContextCompat.getDrawable(context as Activity, R.drawable.ic_bottom_sheet_down_arrow)
            bottomSheetBarView = mainView.findViewById(R.id.iv_bottom_sheet_behavior_bar)
            // The search field appears only when search is enabled, the filter type is not year
            // and there are more than 10 items, so 11 items show it and exactly 10 hide it.
            curatedUserSearchWrapper.visibility = if (searchViewEnabled && filterType?.contentType != "year" && filterList.size > 10) View.VISIBLE else View.GONE
            val bottomSheetTitleBarTextView = mainView.findViewById<AppCompatTextView>(R.id.tv_bottom_sheet_top_bar_title)
            bottomSheetTitleBarTextView.text = filterType?.labelName
            cancelButton = mainView.findViewById(R.id.tv_bottom_sheet_button_cancel)
            doneButton = mainView.findViewById(R.id.tv_bottom_sheet_button_done)
            // For the All type only the Done label is set, so Cancel keeps the text defined in the
            // layout.
            if ("All".equals(filterType?.contentType, ignoreCase = true)) {
                doneButton?.text = context?.resources?.getString(R.string.apply_text)
            } else {
                cancelButton?.text = context?.resources?.getString(R.string.cancel)
                doneButton?.text = context?.resources?.getString(R.string.apply_text)
            }
            // When the list is empty no dialog is created or shown, although the click listeners,
            // the text watcher and updateEmptyState below still run.
            if (adapter?.itemCount != 0) {
                tracksRecyclerView.setHasFixedSize(true)
                val wrapContentLayoutManager = WrapContentLinearLayoutManager(context)
                tracksRecyclerView.layoutManager = wrapContentLayoutManager
                tracksRecyclerView.adapter = adapter
                if (context != null) {
                    bottomSheetDialog = BottomSheetDialog(context!!, R.style.MLPBottomSheetDialog)
                    bottomSheetDialog!!.setContentView(mainView)
                    bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                }
                // mainView has a parent only after setContentView has placed it in the dialog's
                // sheet container. If context was null that step was skipped, so this cast throws
                // and the catch below logs it.
                val params = (mainView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.setBottomSheetCallback(bottomSheetCallback)
                }
                val bottomSheetInternal = mainView.parent as View
                bottomSheetInternal.fitsSystemWindows = true
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
                mainView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // The sheet first peeks at 250dp and can expand to the full screen height set
                // through params below.
                bottomSheetBehavior?.peekHeight = context!!.resources.getDimension(R.dimen.dimen_250dp).toInt()
                (params.behavior as? BottomSheetBehavior<*>)?.setBottomSheetCallback(bottomSheetCallback)
                params.height = SystemUtil.getScreenHeight(context as Activity)
                bottomSheetInternal.layoutParams = params
                // Runs on every dismissal path, including Done, Cancel and the hidden state, so
                // onDismissed may come after onFilterSelected.
                bottomSheetDialog?.setOnDismissListener {
                    listener?.onDismissed()
                }
                // Back presses and taps outside the sheet do not dismiss it, so the sheet is
                // closed only through Done, Cancel, the hidden state or a select-all.
                bottomSheetDialog?.setCancelable(false)
                bottomSheetDialog?.show()
            }

            mEtSearchUser.setOnClickListener {
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // When no listener is set, the tap is ignored and the sheet stays open.
            doneButton?.setOnClickListener {
                if (listener != null) {
                    listener!!.onFilterSelected(selectedFilter, false, removeSelectedItem)
                    dismissBottomSheet()
                }
            }
            // Before closing, Cancel asks the adapter to undo its latest selections, using a
            // separate adapter method for the All type.
            cancelButton?.setOnClickListener {
                // This match ignores case, like the label choice above.
                if (adapter != null && "all".equals(filterType?.contentType, ignoreCase = true)) {
                    adapter!!.removeLastSelectedFiltersFromAllFromList()
                } else if (adapter != null) {
                    adapter!!.removeLastSelectedFiltersFromList()
                }
                dismissBottomSheet()
            }
            // Tapping the bar collapses the sheet only from the expanded state and does nothing in
            // any other state.
            bottomSheetBarView?.setOnClickListener {
                if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            // The watcher is attached only after all views are found, because onTextChanged uses
            // the search field and the empty view.
            mEtSearchUser.addTextChangedListener(this)
            mEtSearchUser.setTextColor(mTextPrimary)
            // Runs with searchQuery still null, so an empty list shows the container without a
            // message.
            updateEmptyState(filterList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBottomSheetDialog ==>> " + e.message)
            }
        }
    }

    /**
     * Does nothing when the dialog was never created or is already closed, so it can be called
     * more than once.
     */
    fun dismissBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }
    }

    /**
     * Each change refilters from the full filterList. Clearing the text sets searchQuery back to
     * null and restores the search icon, and any other text removes the icon.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            val query = charSequence.toString()
            if (query.isEmpty()) {
                searchQuery = null
                mEtSearchUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_user, 0, 0, 0)
            } else {
                mEtSearchUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                searchQuery = query
            }

            filterItems(searchQuery)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onTextChanged ==>> " + e.message)
            }
        }

    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) { /*NA*/
    }

    override fun afterTextChanged(editable: Editable?) { /*NA*/
    }
}
