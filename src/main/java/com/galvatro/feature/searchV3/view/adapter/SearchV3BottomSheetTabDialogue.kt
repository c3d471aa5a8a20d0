/*
 * Shows a bottom-sheet dialog that lists the SearchV3Filter options of one filter type, lets the
 * user narrow that list by typed text, and reports the chosen filter to a listener. The caller
 * builds the object, hands over a listener and a starting filter with setListenerAndFilter, and
 * then calls showBottomSheetDialog, which inflates the layout, builds the tab adapter, binds
 * resources, wires the search view and buttons, and shows the dialog only if the adapter has
 * items. Typed text goes through performSearch, which filters mSmartSearchFilterList into the
 * adapter, and handleEmptyScreen then toggles the empty view. Choices from the adapter wait in
 * selectedFilter until Done is pressed, except select-all, which is reported at once. Further
 * pages arrive through updateFilters.
 */
package com.galvatro.feature.searchV3.view.adapter

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.HtmlUtils
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Locale

import timber.log.Timber

/**
 * mContext must be an Activity for showBottomSheetDialog to succeed, since it is cast to Activity
 * there. A failed cast is caught and logged, and no dialog appears. mSmartSearchFilterList is the
 * full list that local search runs over.
 */
class SearchV3BottomSheetTabDialogue(private var mContext: Context?,
                                     private var mFilterType: SearchV3Filter?,
									 private var mSmartSearchFilterList: List<SearchV3Filter>,
									 private var mUser: User?,
                                     private val mIsSearchViewEnabled:Boolean = true,
                                     private val mScreenType:String?) {
    /**
     * Null means the search box is empty. It is set by the text watcher and by submit, and read by
     * handleEmptyScreen to decide whether to show the no-results message.
     */
    private var searchQuery: String? = null
    /**
     * Created only when the adapter has items. It stays null otherwise, which makes dismissDialog
     * do nothing.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var cancelButton: AppCompatTextView? = null
    private var doneButton: AppCompatTextView? = null
    /**
     * Set in showBottomSheetDialog. The search view click expands the sheet through it, and the
     * bar image click collapses it.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var behaviorBarImage: AppCompatImageView? = null
    /**
     * The horizontal bar is shown while the sheet is collapsed, and the down arrow while it is
     * expanded.
     */
    private var horizontalBarDrawable: Drawable? = null
    private var downArrowDrawable: Drawable? = null
    private var tabAdapter: SearchV3BottomSheetTabAdapter? = null
    private var dialogListener: SearchV3BottomSheetDialogListener? = null
    /**
     * These lateinit views are assigned in showBottomSheetDialog. Any use before that throws,
     * which the surrounding try blocks catch and log.
     */
    lateinit var mEtSearchUser: SearchView
    lateinit var mEmptyIconView: LottieAnimationView
    lateinit var mEmptyViewMessageView: AppCompatTextView
    lateinit var mEmptyViewContainer: RelativeLayout
    /**
     * The pending choice. It is seeded by setListenerAndFilter and overwritten by non-select-all
     * adapter picks, and it is only reported when Done is pressed.
     */
    var selectedFilter: SearchV3Filter? = null
        private set
    /**
     * The last remove flag received from the adapter. It is forwarded unchanged with the Done
     * report.
     */
    private var removeSelectedItem = false
    /**
     * Collapsed hides the keyboard and shows the bar icon, hidden dismisses the dialog, and
     * expanded shows the arrow. Other states are ignored.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            try {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED                  -> {
                        SystemUtil.hideSearchViewKeyboard(
                            mContext,
                            mEtSearchUser
                        )
                        behaviorBarImage?.setImageDrawable(horizontalBarDrawable)
                    }
                    BottomSheetBehavior.STATE_HIDDEN                     -> dismissDialog()
                    BottomSheetBehavior.STATE_EXPANDED                   -> behaviorBarImage?.setImageDrawable(
                        downArrowDrawable
                    )
                }
            } catch (exception: Exception) {
                if (EdDataConstant.enableFlag) Timber.e(
                    "Exception caught in onStateChanged ==>> ${exception.message}"
                )
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Filled by ButterKnife.bind in showBottomSheetDialog; it holds 0 until that call.
     */
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mTextPrimary = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    /**
     * Used as a String.format pattern, with the bold, quoted and escaped query as its single
     * argument.
     */
    @BindString(R.string.no_search_results_found)
    lateinit var mNoSearchResultFoundMessage: String

    /**
     * Becomes the search view's query hint in initSearchView, so the bind has to happen first.
     */
    @BindString(R.string.search)
    lateinit var mSearchText: String
    /**
     * A non-null, non-empty list hides the empty view. Otherwise the container is shown and the
     * adapter is cleared, and the message appears only if a query exists. For example, a query
     * "xyz" with no matches shows the message containing "xyz" in bold quotes, with the looping
     * no-search animation.
     */
    private fun handleEmptyScreen(filterList: List<SearchV3Filter>?) {
        try {
            if (isNotNull(filterList) && isNotEmptyList(filterList)) {
                mEmptyViewContainer.visibility = View.GONE
            } else {
                // With no query, such as an empty initial list, the container shows but the
                // message stays hidden.
                if (searchQuery != null) {
                    mEmptyViewMessageView.text =
                        HtmlUtils
                            .fromHtml(
                                String.format(
                                    mNoSearchResultFoundMessage,
                                    "<b>&quot;${HtmlUtils.escapeHtml(searchQuery)}&quot;</b>"
                                )
                            )
                    CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.VISIBLE)
                    mEmptyIconView.setAnimation(R.raw.no_search)
                    mEmptyIconView.loop(true)
                    mEmptyIconView.playAnimation()
                } else CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.GONE)
                mEmptyViewContainer.visibility = View.VISIBLE
                // Clearing keeps the list empty behind the empty view.
                tabAdapter?.clearCollection()
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) Timber.e(
                "Exception caught in handleEmptyScreen ==>> ${exception.message}"
            )
        }
    }

    @SuppressLint("DefaultLocale")
    private fun performSearch(query: String?) {
        try {
            when {
                query != null -> {
                    val searchList: MutableList<SearchV3Filter> = ArrayList()
                    if (isNotEmptyList(mSmartSearchFilterList)) {
                        for (item in mSmartSearchFilterList) {
                            // For the "authors" type, items are matched on labelName; every other
                            // type matches on the item's contentType. Items whose field is null
                            // never match.
                            if ("authors" == mFilterType?.contentType) {
                                val authorName =
                                    item.labelName?.lowercase(Locale.getDefault())
                                if (authorName?.contains(
                                        query.lowercase(Locale.getDefault()),
                                        false
                                    ) == true
                                ) searchList.add(item)
                            } else {
                                val contentType =
                                    item.contentType?.lowercase(Locale.getDefault())
                                if (contentType?.contains(
                                        query.lowercase(Locale.getDefault()),
                                        false
                                    ) == true
                                ) searchList.add(item)
                            }
                        }
                    }
                    tabAdapter?.setCollection(searchList)
                    handleEmptyScreen(searchList)
                }
                else          -> {
                    // The empty view is hidden directly here, without handleEmptyScreen, so an
                    // empty full list shows no empty view on this path.
                    tabAdapter?.setCollection(mSmartSearchFilterList)
                    mEmptyViewContainer.visibility = View.GONE
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in performSearch ==>> ${exception.message}")
        }
    }

    /**
     * Keeps the search field expanded with a hint, limits input to 50 characters, and re-runs
     * performSearch on every text change. Submit hides the keyboard and searches once more.
     */
    private fun initSearchView() {
        mEtSearchUser.queryHint = mSearchText
        mEtSearchUser.setIconifiedByDefault(false)
        val searchBox = mEtSearchUser.findViewById<View>(R.id.search_src_text)
         // The as? cast means that if the inner view is missing or of another type, the length
         // limit and the live search are skipped rather than throwing.
         val searchInputText = searchBox as? AutoCompleteTextView
         if (searchInputText != null) {
             searchInputText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
             searchInputText.addTextChangedListener(object : TextWatcher {
                 override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                 override fun onTextChanged(
                         s: CharSequence?,
                         start: Int,
                         before: Int,
                         count: Int,
                 ) {
                     val enteredQuery = s.toString()
                     // Empty text maps to null, so clearing the box restores the full list instead
                     // of matching everything by an empty substring.
                     searchQuery = when {
                         enteredQuery.isEmpty() -> null
                         else -> enteredQuery
                     }
                     performSearch(searchQuery)
                 }

                 override fun afterTextChanged(s: Editable?) {}
             })
         }

         mEtSearchUser.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
             override fun onQueryTextSubmit(query: String?): Boolean {
                 searchQuery = query
                 SystemUtil.hideSearchViewKeyboard(mContext, mEtSearchUser)
                 performSearch(searchQuery)
                 return true
             }

             override fun onQueryTextChange(s: String?): Boolean {
                 // Returning false leaves change handling to the SearchView defaults; live
                 // filtering is done by the TextWatcher above.
                 return false
             }
         })
    }

    /**
     * Runs only with a non-null context in dark theme. It tints the input text, hint, search icon
     * and close icon with text_primary_v2. Its hard cast throws if the inner text view is absent,
     * and showBottomSheetDialog's catch logs that.
     */
    private fun applyDarkTheme() {
        val context = mContext
        if (context != null && ThemeHelper.isDarkTheme(context)) {
            val searchBox = mEtSearchUser.findViewById<View>(R.id.search_src_text)
             val searchInputText = searchBox as AutoCompleteTextView
             // Reassigning filters replaces the array, and it carries the same 50-character limit
             // as initSearchView.
             searchInputText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
             searchInputText.setTextColor(
                     ContextCompat.getColor(
                             context,
                             R.color.text_primary_v2
                     )
             )
             searchInputText.setHintTextColor(
                     ContextCompat.getColor(
                             context,
                             R.color.text_primary_v2
                     )
             )
             val searchMagIcon = mEtSearchUser.findViewById<View>(R.id.search_mag_icon) as ImageView?
             if (searchMagIcon != null) {
                 searchMagIcon.setColorFilter(
                         ContextCompat.getColor(context, R.color.text_primary_v2),
                         PorterDuff.Mode.SRC_ATOP
                 )
             }
             val searchCloseIcon = mEtSearchUser.findViewById<View>(R.id.search_close_btn) as ImageView?
             if (searchCloseIcon != null) {
                 searchCloseIcon.setColorFilter(
                         ContextCompat.getColor(context, R.color.text_primary_v2),
                         PorterDuff.Mode.SRC_ATOP
                 )
             }
        }
    }

    /**
     * A select-all pick is reported immediately and closes the dialog. Any other pick only updates
     * selectedFilter for Done. With no dialogListener, apply is skipped, so select-all neither
     * reports nor dismisses.
     */
    private val adapterListener =
        object : SearchV3BottomSheetTabAdapter.SearchV3BottomSheetAdapterListener {
            override fun onFilterSelected(
                smartSearchFilter: SearchV3Filter?,
                selectAll: Boolean,
                isRemoveSelectedItem: Boolean,
            ) {
                try {
                    removeSelectedItem = isRemoveSelectedItem
                    if (selectAll) {
                        dialogListener?.apply {
                            onFilterSelected(smartSearchFilter, selectAll, removeSelectedItem)
                            dismissDialog()
                        }
                    } else selectedFilter = smartSearchFilter
                } catch (exception: Exception) {
                    if (EdDataConstant.enableFlag) Timber.e(
                        "Exception caught in selectFilterItem ==>> ${exception.message}"
                    )
                }
            }

            // Shows the adapter's progress row and passes the page with nulls removed to the
            // dialog listener. updateFilters is the entry point that appends the next page.
            override fun onMoreFiltersLoaded(filterList: List<SearchV3Filter?>?) {
                dialogListener?.apply {
                    tabAdapter?.showProgress()
                    onFilterListUpdated(filterList?.filterNotNull())
                }
            }
        }

    /**
     * Seeding selectedFilter means that pressing Done without a new pick reports this filter.
     */
    fun setListenerAndFilter(smartSearchBottomSheetDialogListener: SearchV3BottomSheetDialogListener?, smartSearchFilter: SearchV3Filter?) {
        dialogListener = smartSearchBottomSheetDialogListener
        selectedFilter = smartSearchFilter
    }

    /**
     * Several steps here are order-dependent: resources are bound before initSearchView and
     * handleEmptyScreen, and the dialog must be shown before the listeners act on it. Any
     * exception aborts the remaining setup and is logged.
     */
    fun showBottomSheetDialog() {
        try {
            val contentView = View.inflate(mContext, R.layout.layout_search_v3_bottom_sheet_tab_dialog, null)
            val bottomSheetRecyclerView =
                contentView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)

                // The adapter starts with an empty list, and the next line loads the full list
                // into it.
                tabAdapter = SearchV3BottomSheetTabAdapter(mContext,mUser,mFilterType,ArrayList(),mScreenType,bottomSheetRecyclerView)
                tabAdapter?.setListener(adapterListener)
                tabAdapter?.setCollection(mSmartSearchFilterList)

            // init search view
            mEtSearchUser = contentView.findViewById(R.id.et_search_user)

            // init empty view contents
            mEmptyViewContainer = contentView.findViewById(R.id.discover_empty_view_container)
            mEmptyIconView = contentView.findViewById(R.id.empty_view_icon)
            mEmptyViewMessageView = contentView.findViewById(R.id.empty_view_message)

            // bind strings and colors which are defined in resources
            ButterKnife.bind(this, mContext as Activity)
            horizontalBarDrawable =
                ContextCompat.getDrawable(mContext as Activity, R.drawable.ic_bottom_sheet_horizontal_bar)
            downArrowDrawable =
                ContextCompat.getDrawable(mContext as Activity, R.drawable.ic_bottom_sheet_down_arrow)
            behaviorBarImage = contentView.findViewById(R.id.iv_bottom_sheet_behavior_bar)
            // The search view is shown only if it is enabled, the type is not "year", and the list
            // has more than 10 items. For example, 11 items make it visible, while 10 hide it.
            mEtSearchUser.visibility =
                if (mIsSearchViewEnabled && "year"!=mFilterType?.contentType && mSmartSearchFilterList.size > 10) View.VISIBLE else View.GONE

            // setup the bottom sheet details
            val title = contentView.findViewById<AppCompatTextView>(R.id.tv_bottom_sheet_top_bar_title)
            title.text = mFilterType?.labelName
            cancelButton = contentView.findViewById(R.id.tv_bottom_sheet_button_cancel)
            doneButton = contentView.findViewById(R.id.tv_bottom_sheet_button_done)

            // For the type "All", compared case-insensitively, only the Done label is set, and
            // Cancel keeps the text from the layout.
            if("All".equals(mFilterType?.contentType,true)) doneButton?.text = mContext?.resources?.getString(R.string.apply_text)
            else {
                cancelButton?.text = mContext?.resources?.getString(R.string.cancel)
                doneButton?.text = mContext?.resources?.getString(R.string.apply_text)
            }


            //initialise search view here
            initSearchView()

            /* Override color for dark theme */
            applyDarkTheme()

            // show the dialog only if there are items in the bottom sheet list
            if (tabAdapter?.itemCount != 0) {
                with(bottomSheetRecyclerView) {
                    setHasFixedSize(true)
                    layoutManager = WrapContentLinearLayoutManager(mContext)
                    adapter = tabAdapter
                }
                // The dialog is created only when the context is non-null.
                mContext?.let { ctx ->
                    bottomSheetDialog = BottomSheetDialog(ctx, R.style.MLPBottomSheetDialog)
                }
                bottomSheetDialog?.apply {
                    setContentView(contentView)
                    val bottomSheet = window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                }
                // After setContentView, BottomSheetDialog places the content inside its
                // design_bottom_sheet frame within a CoordinatorLayout, so this parent carries
                // CoordinatorLayout params and the bottom-sheet behavior.
                val parent = contentView.parent as View
                val coordinatorLayoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
                val coordinatorLayoutParamsBehavior = coordinatorLayoutParams.behavior
                if (coordinatorLayoutParamsBehavior is BottomSheetBehavior<*>) {
                    coordinatorLayoutParamsBehavior.setBottomSheetCallback(
                        bottomSheetCallback
                    )
                }
                val scrollView = contentView.parent as View
                scrollView.fitsSystemWindows = true

                // set Peek height
                bottomSheetBehavior = BottomSheetBehavior.from(scrollView)
                contentView.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                val resources = mContext?.resources
                // 250dp is converted to pixels and truncated by toInt. For example, at density 2.0
                // this gives 500f, which becomes a 500 px peek height. A null context throws here,
                // and the outer catch logs it.
                val peakHeightDimen = resources!!.getDimension(R.dimen.dimen_250dp)
                bottomSheetBehavior?.peekHeight = peakHeightDimen.toInt()
                if (coordinatorLayoutParams.behavior is BottomSheetBehavior<*>) {
                    val bsb = coordinatorLayoutParams.behavior as BottomSheetBehavior<*>?
                    bsb?.setBottomSheetCallback(bottomSheetCallback)
                }
                // The sheet height is set to the full screen height so that expanding fills the
                // screen.
                coordinatorLayoutParams.height = SystemUtil.getScreenHeight(mContext as Activity)
                scrollView.layoutParams = coordinatorLayoutParams

                // notify the listener when the dialog is dismissed
                bottomSheetDialog?.setOnDismissListener { dialogListener?.onDismissed() }
                // Non-cancelable, so back press and outside touches do not close the sheet;
                // closing goes through the buttons, select-all or dismissDialog.
                bottomSheetDialog?.setCancelable(false)
                bottomSheetDialog?.show()
            }
            // Tapping the search view expands the sheet so the keyboard and results have room.
            mEtSearchUser.setOnClickListener {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }

            // Reports selectedFilter with selectAll set to false and the last remove flag, then
            // dismisses. If no dialogListener is set, nothing happens and the dialog stays open.
            doneButton?.setOnClickListener {
                dialogListener?.apply {
                    onFilterSelected(selectedFilter, false, removeSelectedItem)
                    dismissDialog()
                }
            }

            // Asks the adapter to revert the last selections and then always dismisses. The "all"
            // check here is an exact, case-sensitive match, unlike the label check above.
            cancelButton?.setOnClickListener {
                tabAdapter?.apply {
                    if ("all" == mFilterType?.contentType) removeLastSelectedFiltersFromAll()
                    else removeLastSelectedFilters()
                }
                dismissDialog()
            }
            // Collapses the sheet only from the expanded state; taps in any other state do
            // nothing.
            behaviorBarImage?.setOnClickListener {
                bottomSheetBehavior?.apply {
                    if (state == BottomSheetBehavior.STATE_EXPANDED) {
                        state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            // This is the initial empty-state check. searchQuery is still null, so an empty list
            // shows the container without the message.
            handleEmptyScreen(mSmartSearchFilterList)
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in showBottomSheetDialog ==>> ${exception.message}")
        }
    }

    fun updateFilters(filterList: List<SearchV3Filter>?) {
        // Appends a page that the listener supplies after onMoreFiltersLoaded. It does nothing
        // before showBottomSheetDialog has built the adapter.
        tabAdapter?.appendNextPage(filterList)
    }

    fun dismissDialog() {
        // Safe to call at any time: it is a no-op before the dialog exists or once it is no longer
        // showing.
        bottomSheetDialog?.apply {
            if (isShowing) dismiss()
        }
    }

    interface SearchV3BottomSheetDialogListener {
        fun getOrganization(): Organization?
        fun onDismissed()
        fun onFilterSelected(smartSearchFilter: SearchV3Filter?, selectAll: Boolean, isRemoveSelectedItem: Boolean)
        /**
         * The default body is empty, so implementers that do not page need not override it.
         */
        fun onFilterListUpdated(filterList: List<SearchV3Filter>?) {}
    }
}
