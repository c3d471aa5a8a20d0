/*
 * Shows a bottom sheet dialog that lists the options of one filter type, lets the user narrow them
 * with a text search, and reports the choice through BottomSheetDialogListener. The caller builds
 * the object, calls setListenerAndFilter and then showBottomSheetDialog. That method inflates the
 * layout, builds the adapter and wires every click handler. The adapter reports picks through
 * filterItemListener, which either applies a select-all at once or stores selectedFilter until
 * Done or Apply sends it to onApply. Each keystroke in the search box runs onTextChanged, then
 * performSearch, then handleEmptyScreen, and these share searchQuery and the adapter's collection.
 */
package com.galvatro.feature.channelDetail.view.bottomsheet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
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
import com.galvatro.feature.channelDetail.view.adapter.ChannelFiltersBottomSheetTabAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.HtmlUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.Locale

import timber.log.Timber

/**
 * mSmartSearchFilterList is the full, unfiltered option list, and every search starts again from
 * it; mContext must be an Activity, because showBottomSheetDialog casts it to one.
 */
class ChannelFiltersBottomSheetTabDialogue(
    private var mContext: Context?, private var mFilterType: SearchV3Filter?,
    private var mSmartSearchFilterList: List<SearchV3Filter?>, private var mUser: User?, private val mIsSearchViewEnabled: Boolean = true, private val mScreenType: String?) : TextWatcher {
    /**
     * Holds the last non-empty search text, or null while the box is empty; handleEmptyScreen uses
     * it to decide whether to show the no-results message.
     */
    private var searchQuery: String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var cancelTextView: AppCompatTextView? = null
    private var doneTextView: AppCompatTextView? = null
    /**
     * Taken from the dialog's sheet container; the search-field tap and the bar tap use it to
     * expand and collapse the sheet.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var barImageView: AppCompatImageView? = null
    /**
     * This drawable and downArrowDrawable take turns on barImageView: the bar is shown while
     * collapsed and the arrow while expanded.
     */
    private var horizontalBarDrawable: Drawable? = null
    private var downArrowDrawable: Drawable? = null
    private var adapter: ChannelFiltersBottomSheetTabAdapter? = null
    private var dialogListener: BottomSheetDialogListener? = null

    /**
     * Set by setListenerAndFilter and by non-select-all adapter changes, and sent to onApply by
     * Done and Apply, so with no change the caller gets back its own starting filter.
     */
    var selectedFilter: SearchV3Filter? = null
        private set
    /**
     * Keeps the last flag the adapter reported, so a later Done or Apply forwards it unchanged.
     */
    private var removeSelectedItem = false
    /**
     * These views are assigned only inside showBottomSheetDialog, so the text watcher and
     * handleEmptyScreen rely on that method having run first.
     */
    lateinit var mEtSearchUser: AppCompatEditText
    lateinit var mEmptyViewContainer: RelativeLayout
    lateinit var mEmptyIconView: LottieAnimationView
    lateinit var mEmptyViewMessageView: AppCompatTextView
    lateinit var mAppCompatButtonChannelDetailFilterReset: AppCompatButton
    lateinit var mAppCompatButtonChannelDetailFilterApply: AppCompatButton

    /**
     * Filled by ButterKnife.bind in showBottomSheetDialog and used as a format string with one
     * argument for the no-results message.
     */
    @BindString(R.string.no_search_results_found)
    lateinit var mNoSearchResultFoundMessage: String

    /**
     * These colour fields stay 0 until ButterKnife.bind runs.
     */
    @BindColor(R.color.black)
    @JvmField
    var mBlackColor = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mTextPrimary = 0

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor = 0

    /**
     * Tracks the sheet's state: collapsing hides the keyboard and restores the bar, expanding
     * shows the arrow, and hiding dismisses the dialog, which in turn fires onDismiss.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                try {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            SystemUtil.hideEditTextKeyboard(mContext, mEtSearchUser)
                            if (barImageView != null) {
                                barImageView!!.setImageDrawable(horizontalBarDrawable)
                            }
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            if (barImageView != null) {
                                barImageView!!.setImageDrawable(downArrowDrawable)
                            }
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> dismissBottomSheet()
                        else -> {
                        }
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag)Timber.e("Exception caught in onStateChanged ==>> " + e.message)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    /**
     * A select-all pick is applied and the sheet closed at once, but only when a listener is set;
     * any other pick is only recorded until Done or Apply.
     */
    private val filterItemListener: ChannelFiltersBottomSheetTabAdapter.ChannelFiltersBottomSheetAdapterListener =
        object : ChannelFiltersBottomSheetTabAdapter.ChannelFiltersBottomSheetAdapterListener {
            override fun onFilterChanged(
                smartSearchFilter: SearchV3Filter?,
                selectAll: Boolean,
                isRemoveSelectedItem: Boolean
            ) {
                try {
                    removeSelectedItem = isRemoveSelectedItem
                    if (selectAll) {
                        if (dialogListener != null) {
                            dialogListener!!.onApply(
                                smartSearchFilter,
                                selectAll,
                                removeSelectedItem
                            )
                            dismissBottomSheet()
                        }
                    } else {
                        selectedFilter = smartSearchFilter
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag)Timber.e("Exception caught in selectFilterItem ==>> " + e.message)
                }
            }
        }

    /**
     * Call this before showBottomSheetDialog. Without a listener, Done and Apply neither report
     * nor close the sheet.
     */
    fun setListenerAndFilter(
        smartSearchBottomSheetDialogListener: BottomSheetDialogListener?,
        smartSearchFilter: SearchV3Filter?
    ) {
        dialogListener = smartSearchBottomSheetDialogListener
        selectedFilter = smartSearchFilter
    }

    /**
     * Builds and shows the sheet in one pass. Any exception is only logged, which can leave later
     * views and listeners unset.
     */
    fun showBottomSheetDialog() {
        try {
            val view = View.inflate(mContext, R.layout.layout_chanel_filter_bottom_sheet, null)
            val bottomSheetRecycleView: RecyclerView = view.findViewById(R.id.bottom_sheet_rv)
            // The adapter is created empty and then given the full list, so its item count decides
            // below whether a dialog is built at all.
            adapter = ChannelFiltersBottomSheetTabAdapter(
                mContext,
                mUser,
                mFilterType, ArrayList(),mScreenType,bottomSheetRecycleView
            ).apply {
                setCollection(mSmartSearchFilterList)
            }

            adapter?.setFilterListener(filterItemListener)

            mEtSearchUser = view.findViewById(R.id.et_search_user)
            mEmptyViewContainer=view.findViewById(R.id.discover_empty_view_container)
            mEmptyIconView=view.findViewById(R.id.empty_view_icon)
            mEmptyViewMessageView=view.findViewById(R.id.empty_view_message)
            mAppCompatButtonChannelDetailFilterReset = view.findViewById(R.id.appCompatButton_channelDetail_filter_reset)
            mAppCompatButtonChannelDetailFilterApply = view.findViewById(R.id.appCompatButton_channelDetail_filter_apply)
            val searchView = view.findViewById<CardView>(R.id.cv_search_user)

            // Binds the string and colour fields above from the Activity's resources. A context
            // that is not an Activity throws here and ends setup through the outer catch.
            ButterKnife.bind(this, mContext as Activity)
            horizontalBarDrawable = ContextCompat.getDrawable(
                mContext as Activity,
                R.drawable.ic_bottom_sheet_horizontal_bar
            )
            downArrowDrawable = ContextCompat.getDrawable(
                mContext as Activity,
                R.drawable.ic_bottom_sheet_down_arrow
            )
            barImageView = view.findViewById(R.id.iv_bottom_sheet_behavior_bar)
            // The search box is shown only for long, non-year filter lists
            searchView.setVisibility(
                when {
                    !mIsSearchViewEnabled -> View.GONE
                    "year" == mFilterType?.contentType -> View.GONE
                    // For example, a list of 10 options hides the search box and a list of 11
                    // shows it.
                    mSmartSearchFilterList.size <= 10 -> View.GONE
                    else -> View.VISIBLE
                }
            )

            val titleTextView = view.findViewById<AppCompatTextView>(R.id.tv_bottom_sheet_top_bar_title)
            titleTextView.setText(mFilterType?.labelName)
            cancelTextView = view.findViewById(R.id.tv_bottom_sheet_button_cancel)
            doneTextView = view.findViewById(R.id.tv_bottom_sheet_button_done)

            // For an "All" filter type only Done's text is set, and Cancel keeps the text from the
            // layout.
            when {
                "All".equals(mFilterType?.contentType, ignoreCase = true) -> {
                    doneTextView?.setText(mContext?.resources?.getString(R.string.apply_text))
                }
                else -> {
                    cancelTextView?.setText(mContext?.resources?.getString(R.string.cancel))
                    doneTextView?.setText(mContext?.resources?.getString(R.string.apply_text))
                }
            }


            // When the list is empty, no dialog is created or shown, yet the click and text
            // listeners below are still attached.
            if (adapter == null || adapter!!.itemCount != 0) {
                bottomSheetRecycleView.setHasFixedSize(true)
                bottomSheetRecycleView.layoutManager = WrapContentLinearLayoutManager(mContext)
                bottomSheetRecycleView.adapter = adapter


                if (mContext != null) {
                    bottomSheetDialog = BottomSheetDialog(mContext!!, R.style.MLPBottomSheetDialog)
                        .apply {
                            setContentView(view)
                        }
                    bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                        ?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                }
                // After setContentView the inflated view's parent is the sheet container, and its
                // CoordinatorLayout params carry the BottomSheetBehavior.
                val layoutParams = (view.parent as View)
                    .layoutParams as CoordinatorLayout.LayoutParams
                val behavior = layoutParams.behavior
                if (behavior is BottomSheetBehavior<*>) {
                    behavior.setBottomSheetCallback(bottomSheetCallback)
                }
                val bottomSheet = view.parent as View?
                bottomSheet!!.fitsSystemWindows = true
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // The peek height comes from a dimension resource in pixels, and toInt truncates
                // any fraction.
                val peekHeight = mContext!!.resources.getDimension(R.dimen.dimen_500dp)
                bottomSheetBehavior?.setPeekHeight(peekHeight.toInt())
                if (layoutParams.behavior is BottomSheetBehavior<*>) {
                    (layoutParams.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(
                        bottomSheetCallback
                    )
                }
               // Making the sheet as tall as the screen lets the expanded state fill it while the
               // collapsed state shows only the peek height.
               layoutParams.height = SystemUtil.getScreenHeight(mContext as Activity)

                bottomSheet.layoutParams = layoutParams
                // This runs for every dismissal, including those after Done or Apply, so the
                // listener gets onApply and then onDismiss.
                bottomSheetDialog?.setOnDismissListener { dialog ->
                    if (dialogListener != null) {
                        dialogListener!!.onDismiss()
                    }
                }
                // With cancel turned off, back presses and taps outside don't close the sheet;
                // only the buttons or a hidden state do.
                bottomSheetDialog?.setCancelable(false)
                bottomSheetDialog?.show()
            }
            // Tapping the search field expands the sheet, giving the keyboard and the results
            // room.
            mEtSearchUser.setOnClickListener {
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            // Done and the Apply button below do the same thing: they report the stored selection
            // and close the sheet.
            doneTextView?.setOnClickListener {
                if (dialogListener != null) {
                    dialogListener!!.onApply(selectedFilter, false, removeSelectedItem)
                    dismissBottomSheet()
                }
            }
            // Cancel asks the adapter to undo the latest picks, using its "all" variant for that
            // type, and then closes the sheet even when no listener is set.
            cancelTextView?.setOnClickListener {
                if (adapter != null){
                    if("all".equals(mFilterType?.contentType, ignoreCase = true)){
                        adapter?.removeLastSelectedFiltersFromAll()
                    }else {
                        adapter?.removeLastSelectedFilters()
                    }
                }
               dismissBottomSheet()
            }
            barImageView?.setOnClickListener {
                // The bar only collapses an expanded sheet; in any other state the tap is ignored.
                if (bottomSheetBehavior == null || bottomSheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) return@setOnClickListener
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }

            mEtSearchUser.addTextChangedListener(this)
            mEtSearchUser.setTextColor(mTextPrimary)
            // searchQuery is still null here, so an empty list shows the empty container with no
            // message.
            handleEmptyScreen(mSmartSearchFilterList)

            // Reset gets a neutral background with black text, while Apply gets a background
            // tinted with the organisation's primary colour, using organisation 0 when there is no
            // user.
            mAppCompatButtonChannelDetailFilterReset.setBackgroundDrawable(mContext?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.live_stream_following_button_background
                )
            })
            mAppCompatButtonChannelDetailFilterReset.setTextColor(mBlackColor)
            val followButtonDrawable = mContext?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.live_stream_follow_button_background
                )
            }
            // A colour string that Color.parseColor cannot read throws here, and the outer catch
            // then skips the Reset and Apply click handlers below.
            followButtonDrawable?.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext,mUser?.organizationId ?: 0)), PorterDuff.Mode.SRC_IN)
            mAppCompatButtonChannelDetailFilterApply.setBackgroundDrawable(followButtonDrawable)
            mAppCompatButtonChannelDetailFilterApply.setTextColor(mWhiteColor)
            mAppCompatButtonChannelDetailFilterReset.setOnClickListener {
                // Reset only clears the adapter's picks for this filter type; it neither closes
                // the sheet nor calls the listener.
                adapter?.clearFilterItemData(mFilterType)
            }
            mAppCompatButtonChannelDetailFilterApply.setOnClickListener {
                if (dialogListener != null) {
                    dialogListener!!.onApply(selectedFilter, false, removeSelectedItem)
                    dismissBottomSheet()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)Timber.e("Exception caught in showBottomSheetDialog ==>> " + e.message)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Runs on every edit. The search icon is hidden while there is text, and the full list is
     * filtered again each time.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            val userSearchedText = s.toString()
            if (!userSearchedText.isEmpty()) {
                mEtSearchUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                searchQuery = userSearchedText
            } else {
                mEtSearchUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_user, 0, 0, 0)
                searchQuery = null
            }
            performSearch(searchQuery)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)Timber.e("Exception caught in onTextChanged ==>> " + e.message)
        }
    }

    /**
     * Does nothing when no dialog was built or it is already closed, so the callbacks may call it
     * more than once.
     */
    fun dismissBottomSheet() {
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }
    }
    /**
     * A non-empty list hides the empty view; an empty one shows it, adds the message and animation
     * only during a search, and clears the adapter.
     */
    private fun handleEmptyScreen(filterList: List<SearchV3Filter?>) {
        try {
            if (filterList.isNotNull && filterList.isNotEmpty()) {
                mEmptyViewContainer.visibility = View.GONE

            } else {
                if (searchQuery != null) {
                    // The query is inserted bold and in quotes into the message's format
                    // placeholder. For example, abc becomes <b>&quot;abc&quot;</b>.
                    mEmptyViewMessageView.text = HtmlUtils.fromHtml(String.format(mNoSearchResultFoundMessage,
                        "<b>&quot;" + HtmlUtils.escapeHtml(searchQuery) + "&quot;</b>"))
                    CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.VISIBLE)
                    mEmptyIconView.setAnimation(R.raw.no_search)
                    mEmptyIconView.loop(true)
                    mEmptyIconView.playAnimation()
                } else {
                    CommonAdapterMethods.setViewVisibility(mEmptyViewMessageView, View.GONE)
                }
                mEmptyViewContainer.visibility = View.VISIBLE
                adapter?.clearCollection()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)Timber.e("Exception caught in handleEmptyScreen ==>> " + e.message)
        }
    }

    /**
     * Matches the query against each option's contentType, not its label, as a substring after
     * lowercasing both in the default locale; for example, "Tag" keeps an option whose contentType
     * is "hashtag". Options with no contentType are skipped. A null query restores the full list
     * and hides the empty view without calling handleEmptyScreen.
     */
    @SuppressLint("DefaultLocale")
    private fun performSearch(query: String?) {
        try {
            val smartSearchList = ArrayList<SearchV3Filter?>()
            if (query != null) {
                if (mSmartSearchFilterList.isNotEmpty()) {
                    for (filter in mSmartSearchFilterList) {
                        val itemString = filter?.contentType?.lowercase(Locale.getDefault()) ?: continue
                        val lowercaseText = query.lowercase(Locale.getDefault())
                        if (itemString.contains(lowercaseText)) {
                            smartSearchList.add(filter)
                        }
                    }
                }
                adapter?.setCollection(smartSearchList)
                handleEmptyScreen(smartSearchList)
            } else {
                adapter?.setCollection(mSmartSearchFilterList)
                mEmptyViewContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)Timber.e("Exception caught in performSearch ==>> " + e.message)
        }
    }
    override fun afterTextChanged(s: Editable?) {}

    /**
     * selectAll is true only on the adapter's select-all path. onDismiss follows every dismissal,
     * including after onApply.
     */
    interface BottomSheetDialogListener {
        fun onApply(smartSearchFilter: SearchV3Filter?, selectAll: Boolean, isRemoveSelectedItem: Boolean)
        fun onDismiss()
    }
}
