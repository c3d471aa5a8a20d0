/*
 * Lists learning-hour types as a single-choice filter in which tapping the chosen row again clears
 * it. Each bind styles the row from the item's selected flag and attaches a click handler that
 * calls selectItem. selectItem rewrites every flag, rebinds all rows and reports the tapped item
 * to the registered listener. The selection lives only in the items' selected flags, which are
 * shared with whoever passed in the list. clearSelection resets the flags without telling the
 * listener.
 */
package com.galvatro.feature.userProfileV2.view.adapter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.LearningHourType

import kotlin.jvm.JvmField

class UserProfileLearningHourTypesFilterAdapter(
    var mLearningHoursTypeFilterList: MutableList<LearningHourType>
) : RecyclerView.Adapter<UserProfileLearningHourTypesFilterAdapter.UserProfileLearningHourTypesFilterViewHolder>() {

    /**
     * Optional; when it is unset, selections still restyle the rows but are reported to no one.
     */
    private var listener: UserProfileLearningHourTypesListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserProfileLearningHourTypesFilterViewHolder {
        // Inflating with the parent and false gives the row the parent's layout params without
        // adding it, since RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_user_profile_learning_hours_types_filter_item, parent, false)
        return UserProfileLearningHourTypesFilterViewHolder(itemView)
    }

    override fun getItemCount() = mLearningHoursTypeFilterList.size

    override fun onBindViewHolder(
        holder: UserProfileLearningHourTypesFilterViewHolder,
        position: Int
    ) {
        bind(position, holder)
    }

    private fun bind(
        position: Int,
        mLearningHourTypesFilterViewHolder: UserProfileLearningHourTypesFilterViewHolder?
    ) {
        val learningHourType = mLearningHoursTypeFilterList[position]
        mLearningHourTypesFilterViewHolder?.apply {
            mTitleLabel.text = learningHourType.label
            // Both branches set colour, typeface and the trailing drawable, so a recycled row
            // carries none of its previous styling.
            if (learningHourType.selected) {
                mTitleLabel.setTextColor(mTextPrimaryColor)
                mTitleLabel.typeface = Typeface.DEFAULT_BOLD
                mTitleLabel.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, mDrawableCheckMark, null
                )
            } else {
                mTitleLabel.setTextColor(mTextSecondaryColor)
                mTitleLabel.typeface = Typeface.DEFAULT
                mTitleLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // The click handler captures the position and holder from this bind call.
            mContainerItem.setOnClickListener {
                selectItem(position, mLearningHourTypesFilterViewHolder)
            }
        }
    }

    /**
     * Toggles the item at position and clears every other item. For example, with B selected among
     * A, B and C, tapping B leaves none selected, and tapping C selects only C.
     */
    fun selectItem(position: Int, holder: UserProfileLearningHourTypesFilterViewHolder?) {
        mLearningHoursTypeFilterList.forEachIndexed { index, learningHourType ->
            if (index == position) {
                learningHourType.selected = !learningHourType.selected
            } else {
                learningHourType.selected = false
            }
        }

        // The whole range is rebound because the flag of any row may have changed.
        notifyItemRangeChanged(0, mLearningHoursTypeFilterList.size)
        // The listener is called after the flags change, so the item passed may now be deselected,
        // as its selected flag shows.
        listener?.onLearningHourTypeSelected(mLearningHoursTypeFilterList[position])
    }

    fun clearSelection() {
        mLearningHoursTypeFilterList.forEach {
            it.selected = false
        }

        notifyItemRangeChanged(0, mLearningHoursTypeFilterList.size)
    }

    /**
     * Returns the adapter's own list under a read-only type, so it reflects later selection
     * changes.
     */
    fun getLearningHourTypesList(): List<LearningHourType> = mLearningHoursTypeFilterList

    fun setLearningHourTypesListener(userProfileLearningHourTypesListener: UserProfileLearningHourTypesListener) {
        listener = userProfileLearningHourTypesListener
    }

    inner class UserProfileLearningHourTypesFilterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_userProfileV2_learningHourType)
        lateinit var mTitleLabel: AppCompatTextView

        @BindView(R.id.cl_userProfileV2_earningHourTypeContainer)
        lateinit var mContainerItem: ConstraintLayout

        @BindDrawable(R.drawable.ic_checkbox_selected_tick)
        lateinit var mDrawableCheckMark: Drawable

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mTextPrimaryColor = 0

        @BindColor(R.color.text_secondary_v2)
        @JvmField
        var mTextSecondaryColor = 0

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Receives the tapped item after each selectItem call, whether that tap selected or deselected
     * it.
     */
    interface UserProfileLearningHourTypesListener {

        fun onLearningHourTypeSelected(learningHourType: LearningHourType)
    }
}
