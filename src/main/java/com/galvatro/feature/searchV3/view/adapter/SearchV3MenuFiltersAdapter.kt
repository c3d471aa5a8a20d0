/*
 * Shows search filter chips in a RecyclerView, each with a label that may carry a count and an
 * arrow whose tint and background follow the filter's selection. Callers fill the list through
 * addFilters, replaceFilters or clearFilters, and change selection through updateFilterCount or
 * selectFilterByContentType. A tap is sent to the registered SearchFilterAdapterListener along
 * with a ClickListener, and the filter becomes selected only if onConfirm is called. Selection is
 * the isSelected flag on the SearchV3Filter objects themselves, so callers holding the same
 * objects see these changes. Each change calls notifyDataSetChanged, and binding reads the flags
 * again to restyle every row.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.util.DataUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

/**
 * primaryColor fills the background of selected chips. context is used only to convert dp values
 * to pixels.
 */
class SearchV3MenuFiltersAdapter(private val context: Context?, private val primaryColor: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries may be null. applySelectionStyle makes no change to the view of a null entry.
     */
    private var searchFilterList = mutableListOf<SearchV3Filter?>()
    private var listener: SearchFilterAdapterListener? = null

    override fun getItemCount(): Int {
        return searchFilterList.size
    }

    fun clearFilters() {
        // An already empty list is left alone, so no refresh is sent.
        if(searchFilterList.isNotEmpty()) {
            searchFilterList.clear()
            notifyDataSetChanged()
        }
    }

    fun addFilters(items: List<SearchV3Filter?>?) {
        // Null or empty input changes nothing and sends no refresh.
        if (items != null && items.isNotEmpty()) {
            searchFilterList.addAll(items)
            // The field is replaced by the list that DataUtils.removeDuplicates returns, so later
            // calls work on that new list.
            searchFilterList = DataUtils.removeDuplicates(searchFilterList)
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: SearchFilterAdapterListener?) {
        this.listener = listener
    }

    fun replaceFilters(items: List<SearchV3Filter?>?) {
        // An empty or null list does not clear the old filters, so callers must use clearFilters
        // to empty the adapter.
        if (items != null && items.isNotEmpty()) {
            searchFilterList.clear()
            searchFilterList.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * A failed cast or any bind error is only logged, and only when EdDataConstant.enableFlag is
     * set. The row keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val viewHolder = holder as SearchV3FilterViewHolder
            bindFilter(viewHolder, position)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onBindViewHolder ==>> " + ex.message)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_v3_filter_option_item, parent, false)
        return SearchV3FilterViewHolder(itemView)
    }

    private fun bindFilter(viewHolder: SearchV3FilterViewHolder, position: Int) {
        try {
            // The row is styled before its click handler is wired. Both steps read the same entry
            // at the given position.
            applySelectionStyle(viewHolder, searchFilterList[position])
            setOnClickListeners(viewHolder, searchFilterList[position])
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in configureSmartSearchFilterViewHolder ==>> " + e.message)
            }
        }
    }

    /**
     * If count is above zero and a holder is given, the label and count are put into the holder's
     * search_filter_text_with_count format. For example, "Price" with count 3 fills that format
     * with "Price" and 3. A label of "year", in any case, is returned without its count. A null,
     * zero or negative count, or a formatting error, returns labelName unchanged.
     */
    private fun getLabelName(labelName: String?, count: Int?, viewHolder: SearchV3FilterViewHolder?): String? {
        try {
            if (count != null && count > 0 && viewHolder != null) {
                val format = viewHolder.mSearchFilterTextWithCount
                return if ("year".equals(labelName, ignoreCase = true)) {
                    labelName
                } else {
                    String.format(format, labelName, count)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getLabelName ==>> " + e.message)
            }
        }
        return labelName
    }

    private fun setOnClickListeners(viewHolder: SearchV3FilterViewHolder?, smartSearchFilter: SearchV3Filter?) {
        if (viewHolder != null) {
            try {
                // The lambda holds the filter bound at this time. The listener decides whether to
                // call onConfirm, which runs selectFilter. onCancel leaves the selection
                // unchanged.
                viewHolder.mSearchOptionItem.setOnClickListener {
                    listener?.onClickFilter(smartSearchFilter, object : ClickListener {
                        override fun onConfirm() {
                            selectFilter(smartSearchFilter)
                        }

                        override fun onCancel() {}
                    })
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setOnClickListeners ==>> " + e.message)
                }
            }
        }
    }

    private fun applySelectionStyle(viewHolder: SearchV3FilterViewHolder?, smartSearchFilter: SearchV3Filter?) {
        try {
            //Set filter name along with its count
            if (isNotNull(smartSearchFilter) && isNotNull(viewHolder)) {
                viewHolder?.mSearchOptionItem?.visibility = View.VISIBLE
                viewHolder?.mSearchFilterOption?.text =
                    getLabelName(smartSearchFilter?.labelName,
                        smartSearchFilter?.count,
                        viewHolder)

                //Set icon & text color according to selected nature
                if (smartSearchFilter?.isFilterOption!!) {
                    // The arrow is visible only when isFilterOption is true, and it is removed
                    // from layout otherwise.
                    CommonAdapterMethods.setViewVisibility(viewHolder?.mSearchIvFilterArrow, View.VISIBLE)
                } else {
                    CommonAdapterMethods.setViewVisibility(viewHolder?.mSearchIvFilterArrow, View.GONE)
                }
                if (smartSearchFilter?.isSelected == true) {
                    // Selected style: the background uses primaryColor together with
                    // mPrimaryHintColorActive. The values bound from mInt14 and mInt1 are
                    // converted from dp to pixels first.
                    DrawableUtil.setRoundedBackground(viewHolder!!.mSearchOptionItem,
                        primaryColor,
                        viewHolder.mPrimaryHintColorActive,
                        PresentationUtility.dpToPxUsingXdpi(context,
                            viewHolder.mInt14),
                        PresentationUtility.dpToPxUsingXdpi(context,
                            viewHolder.mInt1))
                    // The arrow is tinted white to match the white label on the primary fill.
                    viewHolder.mIcExpand.colorFilter = PorterDuffColorFilter(viewHolder.mWhiteColor, PorterDuff.Mode.SRC_IN)
                    viewHolder.mSearchIvFilterArrow.setImageDrawable(viewHolder.mIcExpand)
                    viewHolder.mSearchFilterOption.setTextColor(viewHolder.mWhiteColor)
                } else {
                    // Unselected style: the background uses the default secondary color, the text
                    // is black and the arrow is tinted the hint color.
                    DrawableUtil.setRoundedBackground(viewHolder!!.mSearchOptionItem,
                        viewHolder.mDefaultCheapBgColor,
                        viewHolder.mPrimaryHintColorActive,
                        PresentationUtility.dpToPxUsingXdpi(context,
                            viewHolder.mInt14),
                        PresentationUtility.dpToPxUsingXdpi(context, viewHolder.mInt1))
                    viewHolder.mSearchFilterOption.setTextColor(viewHolder.mBlackColor)
                    viewHolder.mIcExpand.colorFilter = PorterDuffColorFilter(viewHolder.mPrimaryHintColorActive, PorterDuff.Mode.SRC_IN)
                    viewHolder.mSearchIvFilterArrow.setImageDrawable(viewHolder.mIcExpand)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setSelectedFilterName ==>> " + e.message)
            }
        }
    }

    /**
     * Selection is decided by contentType, ignoring case. Every entry whose contentType matches
     * becomes selected and every other entry is deselected. For example, confirming a filter with
     * contentType "video" selects both "video" and "VIDEO" entries. A filter with a null
     * contentType deselects all entries.
     */
    private fun selectFilter(smartSearchFilter: SearchV3Filter?) {
        smartSearchFilter?.let { filter ->
            searchFilterList.forEach {
                it?.isSelected = isNotNull(filter.contentType) && filter.contentType.equals(it?.contentType, true)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Matching is exact and case-sensitive, and entries that do not match are left as they are.
     * For example, a count of 5 selects the match and shows "label + 5" through getLabelName. A
     * count of 0 deselects it and shows the bare label.
     */
    fun updateFilterCount(contentType: String?, count: Int) {
        searchFilterList?.forEach {
            if (it?.contentType == contentType) {
                if (count > 0) {
                    it?.isSelected = true
                } else {
                    it?.isSelected = false
                }
                it?.count = count
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Each match is marked selected at once and passed to the listener as if it had been tapped.
     * If onConfirm is called, selectFilter then deselects all the others. This method sends no
     * refresh itself, so the early selection appears only after a later notify.
     */
    fun selectFilterByContentType(contentType: String?) {
        searchFilterList?.forEach {
            if (it?.contentType == contentType) {
                it?.isSelected = true
                listener?.onClickFilter(it, object : ClickListener {
                    override fun onConfirm() {
                        selectFilter(it)
                    }

                    override fun onCancel() {}
                })
            }
        }
    }

    /**
     * Handed to the listener with each tap so that it can confirm the selection or drop it.
     */
    interface ClickListener {
        fun onConfirm()
        fun onCancel()
    }

    interface SearchFilterAdapterListener {
        fun onClickFilter(smartSearchFilter: SearchV3Filter?, clickListener: ClickListener)
    }

    /**
     * ButterKnife fills every field in init. The lateinit fields throw if they are read before
     * that binding.
     */
    class SearchV3FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindString(R.string.search_filter_text_with_count)
        lateinit var mSearchFilterTextWithCount: String

        @BindView(R.id.search_option_item)
        lateinit var mSearchOptionItem: ConstraintLayout

        @BindView(R.id.search_filter_option_ab)
        lateinit var mSearchFilterOption: AppCompatTextView

        @BindView(R.id.search_iv_filter_arrow)
        lateinit var mSearchIvFilterArrow: AppCompatImageView

        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor: Int = 0

        @JvmField
        @BindColor(R.color.text_primary_v2)
        var mBlackColor: Int = 0

        @JvmField
        @BindColor(R.color.themeDefaultSecondaryColor)
        var mDefaultCheapBgColor: Int = 0

        @JvmField
        @BindColor(R.color.search_filter_color_enabled)
        var mColorActive: Int = 0

        @JvmField
        @BindColor(R.color.search_v3_primary_hint_color)
        var mPrimaryHintColorActive: Int = 0

        @BindDrawable(R.drawable.ic_expand)
        lateinit var mIcExpand: Drawable

        @JvmField
        @BindInt(R.integer.integer_1)
        var mInt1 = 0

        @JvmField
        @BindInt(R.integer.integer_14)
        var mInt14 = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
