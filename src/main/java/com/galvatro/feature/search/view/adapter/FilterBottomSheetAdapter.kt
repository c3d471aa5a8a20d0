/*
 * Shows filter options (aggregations) as rows in a RecyclerView and tracks which ones are picked
 * as a mutable list of id strings. Each row is laid out by filterType: "Rating" rows show stars,
 * "Filter" rows show a category summary with a selected count and a clear button, and other types
 * show a name, an optional image and sometimes a count. A tap toggles the row's id in the selected
 * list, tells the listener, animates the select icon and then rebinds the row so it shows its
 * static style. collectSelectedAggregations copies the selected ids back into each aggregation's
 * isSelected flag.
 */
package com.galvatro.feature.search.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Aggregation
import com.galvatro.domain.model.User
import com.galvatro.util.AVDWrapper
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/**
 * The accent color comes from the organization's primary color, and the user also goes to image
 * loading. The selectedIds list passed in is changed in place as rows are toggled.
 */
class FilterBottomSheetAdapter(
    private val context: Context,
    aggregations: List<Aggregation>?,
    selectedIds: MutableList<String>,
    private val filterType: String,
    private val user: User?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setSelectionListener is called, and every use checks for null first.
     */
    private var _selectionListener: FilterBottomSheetAdapterListener? = null
    /**
     * A one-element array whose index 0 holds the parsed accent color, used for strokes, fills and
     * tints.
     */
    private val _accentColor: IntArray

    /**
     * Called with isEnable true after a row tap, whether it selected or deselected, and with false
     * from a summary row's clear button.
     */
    interface FilterBottomSheetAdapterListener {
        fun onSelectionChanged(isEnable: Boolean, type: String?)
    }

    /**
     * These properties shadow the constructor parameters so the setters and updateAggregations can
     * replace them later.
     */
    private var aggregations = aggregations
    private var selectedIds = selectedIds

    /**
     * Sets visibility and content for one row by filterType, then applies the static selected or
     * unselected icon style.
     */
    private fun bindFilterOption(viewHolder: FilterOptionListAdapterViewHolder, position: Int) {
        // With no list, the row is left as it was and not bound.
        val aggregation = aggregations?.get(position) ?: return
        // "Rating" is matched case-sensitively, unlike the other filter types, which ignore case.
        if (filterType == "Rating") {
            viewHolder.mRatingBar.visibility = View.VISIBLE
            viewHolder.mRatingBar.setIndicator(true)
            // The aggregation id is used as the star value, so an id of 4 shows four stars.
            viewHolder.mRatingBar.rating = aggregation.id.toFloat()
            viewHolder.mRatingBar.setBorderColor(viewHolder.mGoldColor)
            viewHolder.mRatingBar.setPressedBorderColor(viewHolder.mGoldColor)
            viewHolder.mRatingBar.setFillColor(viewHolder.mGoldColor)
            // INVISIBLE keeps the name's space in the layout, while the image and count label are
            // removed with GONE.
            viewHolder.mTvProfileName.visibility = View.INVISIBLE
            viewHolder.mIvProfileImage.visibility = View.GONE
            viewHolder.mOverAllSelectedTextLabelTV.visibility = View.GONE
            viewHolder.mIvSelectItem.visibility = View.VISIBLE
        } else {
            viewHolder.mRatingBar.visibility = View.GONE
            if (isNotNull(aggregation.source_image_url)) {
                viewHolder.mIvProfileImage.visibility = View.VISIBLE
                ImageUtil.getInstance().loadImage(context, aggregation.source_image_url, viewHolder.mIvProfileImage, true, user)
            } else {
                viewHolder.mIvProfileImage.visibility = View.GONE
            }
            // For "Type" or "Sources", display_name "News" with count 12 gives "News (12)" when
            // isShow is true and "News (0)" when it is false. Other types show just "News".
            val displayText = (aggregation.display_name
                    + (if ("Type".equals(filterType, ignoreCase = true) || "Sources".equals(filterType, ignoreCase = true)) " (" + (if (aggregation.isShow) aggregation.count else 0) + ")" else ""))
            viewHolder.mTvProfileName.text = displayText
            viewHolder.mTvProfileName.visibility = View.VISIBLE
            if ("Filter".equals(filterType, ignoreCase = true)) {
                viewHolder.mOverAllSelectedTextLabelTV.visibility = View.VISIBLE
                val overAllSelectionString: String?
                if (aggregation.count > 0) {
                    // The outer check already ensures count > 0, so the inner conditional always
                    // formats the count.
                    overAllSelectionString = String.format(viewHolder.mTotalSelectedStr, if (aggregation.count > 0) aggregation.count else "")
                    viewHolder.mOverAllSelectedTextLabelTV.setTextColor(viewHolder.mBlackColor)
                    viewHolder.mOverAllSelectedTextLabelTV.setTypeface(null, Typeface.BOLD)
                    viewHolder.mClearFilter.visibility = View.VISIBLE
                    // This replaces any earlier click listener on a recycled view. It removes only
                    // this aggregation's id, and if no listener is set the tap does nothing.
                    viewHolder.mClearFilter.setOnClickListener {
                        if (isNotNull(_selectionListener)) {
                            selectedIds.remove(aggregation.id.toString())
                            _selectionListener?.onSelectionChanged(false, aggregation.type)
                        }
                    }
                } else {
                    overAllSelectionString = viewHolder.mSelectStr
                    viewHolder.mOverAllSelectedTextLabelTV.setTextColor(viewHolder.mLightGrayColor)
                    viewHolder.mOverAllSelectedTextLabelTV.setTypeface(null, Typeface.NORMAL)
                    // The right margin of mPaddingNormal is set only in this branch. The branch
                    // with a count leaves the margin as it is.
                    val params = viewHolder.mOverAllSelectedTextLabelTV.layoutParams as ConstraintLayout.LayoutParams
                    params.setMargins(0, 0, viewHolder.mPaddingNormal, 0)
                    viewHolder.mOverAllSelectedTextLabelTV.layoutParams = params
                    viewHolder.mClearFilter.visibility = View.GONE
                }
                viewHolder.mOverAllSelectedTextLabelTV.text = overAllSelectionString
                // Summary rows hide the select icon but keep its space.
                viewHolder.mIvSelectItem.visibility = View.INVISIBLE
            } else {
                viewHolder.mClearFilter.visibility = View.GONE
                viewHolder.mOverAllSelectedTextLabelTV.visibility = View.GONE
                viewHolder.mIvSelectItem.visibility = View.VISIBLE
            }
        }
        updateItemStyle(viewHolder, aggregation.id.toString())
    }


    /**
     * Runs on every bind, so the parent container's click listener is replaced each time.
     */
    private fun attachClickListener(view: View?, viewHolder: RecyclerView.ViewHolder) {
        if (view == null) return
        view.setOnClickListener { onItemClicked(viewHolder, view) }
    }

    private fun onItemClicked(viewHolder: RecyclerView.ViewHolder, view: View?) {
        // The position is read when the tap happens, not captured at bind time, so it follows the
        // row if items have moved since binding.
        val position = viewHolder.adapterPosition
        val itemViewHolder = viewHolder as FilterOptionListAdapterViewHolder

        val aggregation = getAggregations()?.get(position) ?: return
        // Years allow only one pick. Tapping an unselected year clears every id and then adds its
        // own. Tapping the selected year just removes it.
        if ("Year".equals(filterType, ignoreCase = true) && !selectedIds.contains(aggregation.id.toString())) {
            selectedIds.clear() //Remove previous selected year
            notifyDataSetChanged()
        }

        if (selectedIds.contains(aggregation.id.toString())) {
            selectedIds.remove(aggregation.id.toString())
        } else {
            selectedIds.add(aggregation.id.toString())
        }

        if (isNotNull(_selectionListener)) {
            _selectionListener?.onSelectionChanged(true, aggregation.type)
        }


        // Passes the state after the toggle, so a newly added id plays the selected animation.
        animateSelection(view, itemViewHolder, selectedIds.contains(aggregation.id.toString()), position)
    }

    /**
     * Applies the icon style without animation. Selected rows get a white fill and the checkmark
     * drawable. Others get a transparent fill and the add drawable. Both have a 1dp accent stroke.
     */
    private fun updateItemStyle(viewHolder: FilterOptionListAdapterViewHolder, id: String) {
        // The icon's background must be a GradientDrawable, or this cast throws.
        val backgroundDrawable: GradientDrawable = viewHolder.mIvSelectItem.background as GradientDrawable
        backgroundDrawable.setStroke(PresentationUtility.dpToPxUsingXdpi(context, 1), _accentColor[0])
        backgroundDrawable.setColor(viewHolder.mWhiteColor)
        if (selectedIds.contains(id)) {
            val selectedDrawable = viewHolder.mSelectedDrawable
            viewHolder.mIvSelectItem.isEnabled = true
            viewHolder.mIvSelectItem.setImageDrawable(selectedDrawable)
        } else {
            backgroundDrawable.setColor(viewHolder.mTransparentColor)
            viewHolder.mIvSelectItem.setImageDrawable(viewHolder.mAddDrawable)
        }
    }

    /**
     * The adapter holds one instance of each animation, and every row's icon uses it.
     */
    private val addAnimatable: AnimatedVectorDrawable
    private val checkAnimatable: AnimatedVectorDrawable
    /**
     * Selecting fills the icon with the accent color and plays the add animation tinted white.
     * Deselecting fills it white and plays the check animation tinted with the accent color.
     */
    private fun animateSelection(view: View?, viewHolder: FilterOptionListAdapterViewHolder, isSelected: Boolean, position: Int) {
        val animatable: AnimatedVectorDrawable
        val backgroundDrawable: GradientDrawable = viewHolder.mIvSelectItem.background as GradientDrawable
        backgroundDrawable.setStroke(PresentationUtility.dpToPxUsingXdpi(context, 1), _accentColor[0])
        if (isSelected) {
            backgroundDrawable.setColor(_accentColor[0])
            animatable = addAnimatable
            viewHolder.mIvSelectItem.setImageDrawable(addAnimatable)
            addAnimatable.setColorFilter(viewHolder.mWhiteColor, PorterDuff.Mode.SRC_ATOP)
            addAnimatable.start()
        } else {
            backgroundDrawable.setColor(viewHolder.mWhiteColor)
            animatable = checkAnimatable
            viewHolder.mIvSelectItem.setImageDrawable(checkAnimatable)
            checkAnimatable.setColorFilter(_accentColor[0], PorterDuff.Mode.SRC_ATOP)
            checkAnimatable.start()
        }
        // When the animation starts, a rebind of the tapped position is posted to the view. The
        // rebind runs updateItemStyle, which swaps the animated drawable for the static one.
        AVDWrapper(animatable, Handler(), object : AVDWrapper.Callback {
            override fun onStart() {
                if (view != null) {
                    view.post { notifyItemChanged(position) }
                }
            }

            override fun onEnd() {}
        }).start(500)
    }

    /**
     * Assigns the vals declared above. When there is no user, organization id 0 is used.
     */
    init {
        val orgMainColor = PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)
        _accentColor = intArrayOf(Color.parseColor(orgMainColor))
        // The cast throws if the resource does not inflate to an AnimatedVectorDrawable.
        addAnimatable = context.resources.getDrawable(R.drawable.ic_add_animatable) as AnimatedVectorDrawable
        checkAnimatable = context.resources.getDrawable(R.drawable.ic_check_animatable) as AnimatedVectorDrawable
    }

    /**
     * A null list shows zero rows.
     */
    override fun getItemCount(): Int {
        return aggregations?.size  ?: 0
    }

    /**
     * Changes the aggregation objects in place and returns the same list, or null if there is
     * none.
     */
    fun collectSelectedAggregations(): List<Aggregation>? {
        if (aggregations != null) {
            for (agg in aggregations!!) {
                agg.isSelected = selectedIds.contains(agg.id.toString())
            }
        }
        return aggregations
    }

    fun getAggregations(): List<Aggregation>? {
        return aggregations
    }


    /**
     * A null argument is ignored and the current list is kept. A non-null list replaces it and
     * redraws every row.
     */
    fun updateAggregations(aggregations: List<Aggregation>?) {
        if (isNotNull(aggregations)) {
            this.aggregations = aggregations
            notifyDataSetChanged()
        }
    }

    /**
     * ButterKnife fills every annotated field when the holder is built.
     */
    inner class FilterOptionListAdapterViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_parent_container)
        lateinit var mClParentContainer: ConstraintLayout

        @BindView(R.id.rating_bar)
        lateinit var mRatingBar: SimpleRatingBar

        @BindView(R.id.iv_select_item)
        lateinit var mIvSelectItem: AppCompatImageView

        @BindView(R.id.selected_text_count_ab)
        lateinit var mOverAllSelectedTextLabelTV: AppCompatTextView

        @BindView(R.id.iv_profile_image)
        lateinit var mIvProfileImage: AppCompatImageView

        @BindView(R.id.tv_profile_name)
        lateinit var mTvProfileName: AppCompatTextView

        @BindView(R.id.iv_clear_filter)
        lateinit var mClearFilter: AppCompatImageView

        @BindString(R.string.total_selected_text)
        lateinit var mTotalSelectedStr: String
        @BindString(R.string.select_text)
        lateinit var mSelectStr: String

        @BindDrawable(R.drawable.ic_add_vector)
        lateinit var mAddDrawable: Drawable
        @BindDrawable(R.drawable.ic_check_vector)
        lateinit var mCheckDrawable: Drawable
        @BindDrawable(R.drawable.channel_checkmark)
        lateinit var mSelectedDrawable: Drawable
        @BindDrawable(R.drawable.channel_check_mark_unchecked)
        lateinit var mSelectedDisabledDrawable: Drawable

        @JvmField
        @BindColor(R.color.black_shade_alpha_00)
        var mTransparentColor = 0
        @JvmField
        @BindColor(R.color.gold)
        var mGoldColor = 0
        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor = 0
        @JvmField
        @BindColor(R.color.black)
        var mBlackColor = 0
        @JvmField
        @BindColor(R.color.text_secondary_v2)
        var mLightGrayColor = 0
        @JvmField
        @BindDimen(R.dimen.dimen_16dp)
        var mPaddingNormal = 0

        /**
         * Binding happens in the constructor, so every field is set before onBindViewHolder reads
         * it.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FilterOptionListAdapterViewHolder
        // Tints are set again on every bind, before bindFilterOption picks which drawable to show.
        viewHolder.mAddDrawable.setColorFilter(_accentColor[0], PorterDuff.Mode.SRC_ATOP)
        viewHolder.mCheckDrawable.setColorFilter(viewHolder.mWhiteColor, PorterDuff.Mode.SRC_ATOP)
        viewHolder.mSelectedDrawable.setColorFilter(_accentColor[0], PorterDuff.Mode.SRC_ATOP)
        attachClickListener(viewHolder.mClParentContainer, holder)
        bindFilterOption(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_search_filter_option_list, parent, false)
        return FilterOptionListAdapterViewHolder(view)
    }

    fun setSelectionListener(listener: FilterBottomSheetAdapterListener?) {
        _selectionListener = listener
    }

    /**
     * Unlike updateAggregations, this does not notify the RecyclerView, so rows are not redrawn
     * until a notify call is made.
     */
    fun setAggregations(aggregations: List<Aggregation>?) {
        this.aggregations = aggregations
    }

    /**
     * Later toggles and clears change this new list, not the one given to the constructor.
     */
    fun setSelectedIds(selectedIds: MutableList<String>) {
        this.selectedIds = selectedIds
    }

}
