/*
 * Binds a list of share/assign options to rows that show an icon, a label and either a "select"
 * prompt or a selection summary, and turns row taps into calls on a
 * ShareAssignOptionAdapterListener. Each row's kind comes from comparing its label, ignoring case,
 * with string resources. The listener returns the selected items for a label, and the row shows
 * how many there are. The due-date row also hosts a horizontal list of recent dates; taps on it
 * come back through an inner listener that slides a highlight between chips, stores the date in
 * companion fields shared by all instances, and then reports the date outward. Rows bound before
 * setListener is called show the default prompt, and their clicks do nothing.
 */
package com.galvatro.feature.shareassign.view.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.AssignDateModel
import com.galvatro.domain.model.ShareOption
import com.galvatro.domain.model.User
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * A null options list is treated as empty. user supplies the organization id for the tint color
 * and is passed on to the recent-date adapter.
 */
class ShareAssignOptionAdapter(
    private val context: Context,
    private val options: MutableList<ShareOption>?,
    private val user: User?
) : RecyclerView.Adapter<ShareAssignOptionAdapter.ShareAssignOptionViewHolder>() {
    /**
     * Every call on this is null-safe, so while it is unset the selection counts read as absent
     * and click callbacks are dropped.
     */
    private var listener: ShareAssignOptionAdapterListener? = null

    /**
     * These live on the companion, so every adapter instance shares them and they outlast any one
     * adapter. Each new adapter resets them, so a new screen starts fresh.
     */
    companion object {
        // Last x position of the selected date chip and the date it stands for
        var selectedPosition: Int = 0
        var selectedDateMillis: Long = 0L
    }

    init {
        selectedPosition = 0
        selectedDateMillis = 0L
    }

    /**
     * A null list yields zero rows, so onBindViewHolder is never reached with it.
     */
    override fun getItemCount(): Int = options?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareAssignOptionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.share_assign_option_item, parent, false)
        return ShareAssignOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShareAssignOptionViewHolder, position: Int) {
        // Returning early leaves a recycled holder showing its previous contents if the list is
        // null.
        val option = options?.get(position) ?: return
        holder.mIvOptionImage.setImageResource(option.imageResource)
        holder.mTvOptionLabel.text = option.label
        // The close icon is re-tinted on each bind with the organization color parsed once at
        // construction.
        holder.mIvClearSelection.setImageDrawable(DrawableUtil.tintDrawable(holder.mCloseItemDrawable, color))
        // Only the first three labels are matched explicitly. Every other label, including the
        // due-date row, falls to the else branch and is summarized with the channel counts. For
        // the due-date row, the block further down then overrides the visibility and styling.
        when {
            option.label.isNotNull() && option.label.equals(holder.mIndividualsLabel, true) -> {
                // Only the size of the returned list is shown, not its values. For example, a list
                // of three entries (even if some are null) formats mTotalSelectedText with 3. A
                // null or empty list restores the plain prompt and hides the clear icon.
                if (listener?.getSelectedCounts(holder.mIndividualsLabel).isNotNull() && (listener?.getSelectedCounts(holder.mIndividualsLabel)?.size ?: 0) > 0
                ) {
                    holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor)
                    holder.mTvSelect.setTypeface(null, Typeface.BOLD)
                    holder.mTvSelect.text = String.format(
                        holder.mTotalSelectedText,
                        listener?.getSelectedCounts(holder.mIndividualsLabel)?.size ?: 0
                    )
                    holder.mIvClearSelection.visibility = View.VISIBLE
                } else {
                    holder.mTvSelect.setTypeface(null, Typeface.NORMAL)
                    holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor)
                    holder.mTvSelect.text = holder.mSelectText
                    holder.mIvClearSelection.visibility = View.GONE
                }
            }
            option.label.isNotNull() && option.label.equals(holder.mDirectReportsLabel, true) -> {
                if (listener?.getSelectedCounts(holder.mDirectReportsLabel).isNotNull() && (listener?.getSelectedCounts(holder.mDirectReportsLabel)?.size ?: 0) > 0
                ) {
                    holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor)
                    holder.mTvSelect.setTypeface(null, Typeface.BOLD)
                    holder.mTvSelect.text = String.format(
                        holder.mTotalSelectedText,
                        listener?.getSelectedCounts(holder.mDirectReportsLabel)?.size ?: 0
                    )
                    holder.mIvClearSelection.visibility = View.VISIBLE
                } else {
                    holder.mTvSelect.setTypeface(null, Typeface.NORMAL)
                    holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor)
                    holder.mTvSelect.text = holder.mSelectText
                    holder.mIvClearSelection.visibility = View.GONE
                }
            }

            option.label.isNotNull() && option.label.equals(holder.mGroupsLabel, true) -> {
                if (listener?.getSelectedCounts(holder.mGroupsLabel).isNotNull() && (listener?.getSelectedCounts(holder.mGroupsLabel)?.size ?: 0) > 0
                ) {
                    holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor)
                    holder.mTvSelect.setTypeface(null, Typeface.BOLD)
                    holder.mTvSelect.text = String.format(
                        holder.mTotalSelectedText,
                        listener?.getSelectedCounts(holder.mGroupsLabel)?.size ?: 0
                    )
                    holder.mIvClearSelection.visibility = View.VISIBLE
                } else {
                    holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor)
                    holder.mTvSelect.setTypeface(null, Typeface.NORMAL)
                    holder.mTvSelect.text = holder.mSelectText
                    holder.mIvClearSelection.visibility = View.GONE
                }
            }
            else -> {
                if (listener?.getSelectedCounts(holder.mChannelLabel).isNotNull() && (listener?.getSelectedCounts(holder.mChannelLabel)?.size ?: 0) > 0
                ) {
                    holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor)
                    holder.mTvSelect.setTypeface(null, Typeface.BOLD)
                    holder.mTvSelect.text = String.format(
                        holder.mTotalSelectedText,
                        listener?.getSelectedCounts(holder.mChannelLabel)?.size ?: 0
                    )
                    holder.mIvClearSelection.visibility = View.VISIBLE
                } else {
                    holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor)
                    holder.mTvSelect.setTypeface(null, Typeface.NORMAL)
                    holder.mTvSelect.text = holder.mSelectText
                    holder.mIvClearSelection.visibility = View.GONE
                }
            }
        }
        // Case-insensitive match against the due_date_text resource. Both click handlers below use
        // the same test to route the row.
        if (holder.mDueDateLabel.equals(option.label, true)) {
            holder.mRlRecentDateContainer.visibility = View.VISIBLE
            // A new nested adapter and layout manager are created on every bind of this row. The
            // shared inner listener receives the holder back, so it can move that row's highlight.
            val adapter = ShareAssignRecentDateListAdapter(context, ShareAssignCardFragment.dateOptions, holder, user)
            adapter.setListener(shareAssignRecentDateListAdapterListener)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            holder.mRvRecentDateList.layoutManager = layoutManager
            holder.mRvRecentDateList.adapter = adapter
            // The casts below require selected_date_background to load as a GradientDrawable; any
            // other drawable type throws ClassCastException.
            holder.mTvSelectedDateWrapper.background = holder.mSelectedBackground
            (holder.mTvSelectedDateWrapper.background as GradientDrawable).setColor(color)
            (holder.mTvSelectedDateWrapper.background as GradientDrawable).setStroke(holder.mStrokeWidth, color)
            // selectedCount acts as a flag: 0 shows the date-picker icon in place of the text, and
            // any other value shows the chosen date with the clear icon.
            if (option.selectedCount == 0) {
                holder.mTvSelect.visibility = View.GONE
                holder.mIvDatePicker.visibility = View.VISIBLE
                holder.mIvClearSelection.visibility = View.GONE
                holder.mTvSelect.setTextColor(holder.mSelectTextDefaultColor)
                holder.mTvSelect.setTypeface(null, Typeface.NORMAL)
            } else {
                holder.mTvSelect.visibility = View.VISIBLE
                // If ShareAssignCardFragment.selectedDueDate is null, let yields null and the text
                // is emptied even though the row counts as selected.
                holder.mTvSelect.text = ShareAssignCardFragment.selectedDueDate?.let {
                    DateTimeUtil.formatShortDate(it.dateInMillis)
                }
                holder.mIvDatePicker.visibility = View.GONE
                holder.mIvClearSelection.visibility = View.VISIBLE
                holder.mTvSelect.setTextColor(holder.mClearImageBackgroundColor)
                holder.mTvSelect.setTypeface(null, Typeface.BOLD)
            }
        } else {
            // Holders are recycled across rows, so these views must be reset here or a former
            // due-date holder would keep its date list and picker icon.
            holder.mTvSelect.visibility = View.VISIBLE
            holder.mIvDatePicker.visibility = View.GONE
            holder.mRlRecentDateContainer.visibility = View.GONE
        }
        // Listeners are rebound on each bind, and the handlers read holder.adapterPosition at
        // click time rather than a captured position, so they follow items that have moved since
        // binding.
        holder.mClSelectContainer.setOnClickListener { handleSelectContainerClick(holder, it) }
        holder.mIvClearSelection.setOnClickListener { handleClearClick(holder, it) }
        holder.mIvDatePicker.setOnClickListener { handleDatePickerClick(holder, it) }
    }

    fun setListener(listener: ShareAssignOptionAdapterListener?) {
        this.listener = listener
    }

    /**
     * Marks the option in place and rebinds it. With a null list nothing is marked, but
     * notifyItemChanged still runs; a position outside the list throws from get.
     */
    fun selectItem(position: Int) {
        val option = options?.get(position)?.apply { selectedCount = 1 }
        if (option != null) options?.set(position, option)
        notifyItemChanged(position)
    }

    /**
     * Matching ignores case, and a null label matches nothing. If several options match, the one
     * found last is kept. When nothing matches, the method returns without notifying.
     */
    fun selectItemByLabel(label: String?) {
        var option: ShareOption? = null
        var index = 0
        options?.forEach {
            if (label.isNotNull() && label.equals(it.label, true)) {
                option = it
                index = options.indexOf(it)
            }
        }
        option = option?.apply { selectedCount = 1 } ?: return
        options?.set(index, option!!)
        notifyItemChanged(index)
    }

    /**
     * Views, colors, sizes and strings are injected by ButterKnife.bind in init, so every lateinit
     * field here is set before the holder reaches onBindViewHolder.
     */
    inner class ShareAssignOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cl_select_container)
        lateinit var mClSelectContainer: ConstraintLayout

        @BindView(R.id.iv_option_image)
        lateinit var mIvOptionImage: AppCompatImageView

        @BindView(R.id.tv_option_label)
        lateinit var mTvOptionLabel: AppCompatTextView

        @BindView(R.id.tv_select)
        lateinit var mTvSelect: AppCompatTextView

        @BindView(R.id.iv_clear_selection)
        lateinit var mIvClearSelection: AppCompatImageView

        @BindView(R.id.iv_date_picker)
        lateinit var mIvDatePicker: AppCompatImageView

        @BindView(R.id.rl_recent_date_container)
        lateinit var mRlRecentDateContainer: RelativeLayout

        @BindView(R.id.rv_recent_date_list)
        lateinit var mRvRecentDateList: RecyclerView

        @BindView(R.id.tv_selected_date_wrapper)
        lateinit var mTvSelectedDateWrapper: AppCompatTextView

        @BindColor(R.color.text_secondary_v2)
        @JvmField
        var mSelectTextDefaultColor: Int = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mClearImageBackgroundColor: Int = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var mStrokeWidth: Int = 0

        /**
         * Used in onDateSelected as a left offset of three times this size between a chip's start
         * x and the highlight's x.
         */
        @BindDimen(R.dimen.dimen_8dp)
        @JvmField
        var mSelectedDatePadding: Int = 0

        @BindDrawable(R.drawable.selected_date_background)
        lateinit var mSelectedBackground: Drawable

        @BindDrawable(R.drawable.ic_search_close)
        lateinit var mCloseItemDrawable: Drawable

        @BindString(R.string.individuals_label)
        lateinit var mIndividualsLabel: String

        @BindString(R.string.direct_reports_label)
        lateinit var mDirectReportsLabel: String

        @BindString(R.string.groups_label)
        lateinit var mGroupsLabel: String

        @BindString(R.string.home_actionbar_title_channel)
        lateinit var mChannelLabel: String

        @BindString(R.string.due_date_text)
        lateinit var mDueDateLabel: String

        @BindString(R.string.select_text)
        lateinit var mSelectText: String

        @BindString(R.string.total_selected_text)
        lateinit var mTotalSelectedText: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * btnStartX is the tapped chip's x, while width and height are its size; the highlight overlay
     * is resized to match before it moves.
     */
    private val shareAssignRecentDateListAdapterListener = object : ShareAssignRecentDateListAdapter.ShareAssignRecentDateListAdapterListener {
        override fun onDateSelected(
            holder: ShareAssignOptionViewHolder?,
            dateModel: AssignDateModel?,
            width: Int,
            height: Int,
            btnStartX: Int
        ) {
            holder?.run {
                // The animation starts from the previous x. It starts one chip width further left
                // when moving to a chip on the left, since the stored x is the previous chip's
                // start.
                var buttonStartX = selectedPosition
                val adapter = this@ShareAssignOptionAdapter
                mTvSelectedDateWrapper.setWidth(width)
                mTvSelectedDateWrapper.setHeight(height)
                mTvSelectedDateWrapper.visibility = View.VISIBLE
                // A stored 0 means no earlier chip, so the date is reported at once without
                // animating. A chip whose start x is exactly 0 also leaves 0 stored, so the next
                // tap takes this same path.
                if (selectedPosition != 0) {
                    if (selectedPosition > btnStartX) {
                        buttonStartX = selectedPosition - width
                    }
                    // Slide the highlight from the previous date to the newly selected one
                    val animator =
                        ObjectAnimator.ofFloat(mTvSelectedDateWrapper, View.X, buttonStartX.toFloat(), (btnStartX - mSelectedDatePadding * 3).toFloat())
                    animator.duration = 200
                    animator.interpolator = LinearInterpolator()
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Posting defers the report until after the end callback returns. The
                            // date therefore reaches the listener only when the slide has
                            // finished.
                            mTvSelectedDateWrapper.post {
                                finishDateSelect(dateModel, adapter, this@run)
                            }
                        }
                    })
                    animator.start()
                } else {
                    selectedDateMillis = dateModel?.dateInMillis ?: 0L
                    mTvSelectedDateWrapper.x = (btnStartX - mSelectedDatePadding * 3).toFloat()
                    mTvSelectedDateWrapper.visibility = View.GONE
                    adapter.listener?.onDateSelected(dateModel)
                }
                // The new x is stored at once, before any animation ends, so a quick second tap
                // animates from this chip.
                selectedPosition = btnStartX
            }
        }
    }

    /**
     * Shared by the animated path. It records the date, notifies the outer listener, and then
     * hides the overlay, so the highlight is visible only while it slides.
     */
    private fun finishDateSelect(dateModel: AssignDateModel?, adapter: ShareAssignOptionAdapter, holder: ShareAssignOptionViewHolder) {
        selectedDateMillis = dateModel?.dateInMillis ?: 0L
        adapter.listener?.onDateSelected(dateModel)
        holder.mTvSelectedDateWrapper.visibility = View.GONE
    }

    private fun handleSelectContainerClick(holder: ShareAssignOptionViewHolder, view: View) {
        val option = options?.get(holder.adapterPosition) ?: return
        // The due-date row asks the listener to open a picker by position; other rows report their
        // label.
        if (holder.mDueDateLabel.equals(option.label, true)) {
            listener?.onDueDateOptionClicked(holder.adapterPosition)
        } else {
            listener?.onOptionSelected(option.label)
        }
    }

    private fun handleClearClick(holder: ShareAssignOptionViewHolder, view: View) {
        val option = options?.get(holder.adapterPosition) ?: return
        // For the due-date row, the adapter clears its own flag and rebinds so the picker icon
        // returns. Other rows only notify the listener, which must update its counts and refresh
        // the row for the summary to change.
        if (holder.mDueDateLabel.equals(option.label, true)) {
            option.selectedCount = 0
            listener?.onSelectionCleared()
            notifyItemChanged(holder.adapterPosition)
        } else {
            listener?.onOptionClearClicked(option.label)
        }
    }

    /**
     * Same effect as tapping the due-date row's container.
     */
    private fun handleDatePickerClick(holder: ShareAssignOptionViewHolder, view: View) {
        listener?.onDueDateOptionClicked(holder.adapterPosition)
    }

    interface ShareAssignOptionAdapterListener {
        fun onOptionSelected(label: String?)

        /**
         * Only the size of the result is used by the adapter; null is treated like an empty list.
         */
        fun getSelectedCounts(label: String?): List<Int?>?

        fun onDateSelected(dateModel: AssignDateModel?)

        fun onDueDateOptionClicked(position: Int)

        fun onSelectionCleared()

        fun onOptionClearClicked(label: String?)
    }

    /**
     * Declared last but still initialized during construction, before any row is bound. A null
     * user uses organization id 0, and Color.parseColor throws IllegalArgumentException for a
     * string it cannot parse.
     */
    private val color = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
}
