/*
 * Lists course content items as numbered navigation rows, each with a type icon and a highlight on
 * the selected row. The selected position is held in selectedIndex and read by onBindViewHolder to
 * choose between the border drawable and the plain container colour. Finishing a row's ripple
 * calls setSelectedIndex, which refreshes every row, and then reports the new index to the
 * listener. Views, the drawable and the colour are injected into each NavigationContentViewHolder
 * by ButterKnife when it is created.
 */
package com.galvatro.feature.newDetailCourse.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.andexert.library.RippleView
import com.galvatro.R
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.util.kotlinExtensions.isNotNull

import java.util.ArrayList

import kotlin.jvm.JvmField

/**
 * selectedIndex starts as the constructor value and can match no row, for example -1, in which
 * case no row gets the border.
 */
class NavigationCourseContentListAdapter(
    private val context: Context, private val items: ArrayList<CourseContentItem>?,
    private var selectedIndex: Int
) :
    RecyclerView.Adapter<NavigationCourseContentListAdapter.NavigationContentViewHolder>() {
    private var listener: NavigationCourseContentListAdapterListener? = null

    fun setListener(listener: NavigationCourseContentListAdapterListener?) {
        this.listener = listener
    }

    /**
     * Rebinds all rows through notifyDataSetChanged, so the old row loses its border and the new
     * one gains it.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NavigationContentViewHolder, position: Int) {
        val item = items?.get(position)
        // Numbers shown to the user start at 1, so position 0 is labelled "1".
        holder.mIndexIndicator.text = (position + 1).toString()
        if (position == selectedIndex) {
            holder.mCurrentItemContainer.setBackgroundDrawable(holder.mBorderDrawable)
        } else {
            holder.mCurrentItemContainer.setBackgroundColor(holder.mContainerColor)
        }

        if (item != null) {
            holder.mCurrentContentTitle.text = item.name
            // A null type sets no icon, so a recycled row keeps its previous image. Type matching
            // ignores case.
            if (isNotNull(item.type)) {
                if (item.type.equals("text", ignoreCase = true)) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_text_icon_new)
                } else if (item.type.equals("html", ignoreCase = true)) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_text_icon_new)
                } else if (item.type.equals("pdf", ignoreCase = true)) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_pdf_icon_new)
                } else if (item.type.equals("youtube", ignoreCase = true) || item.type.equals(
                        "vimeo",
                        ignoreCase = true
                    ) || item.type.equals("brightcove", ignoreCase = true) || item.type.equals(
                        "s3",
                        ignoreCase = true
                    )
                ) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_video_icon_new)
                } else if (item.type.equals("question", ignoreCase = true) || item.type.equals(
                        "problem",
                        ignoreCase = true
                    )
                ) {
                    holder.mContentItemImage.setImageResource(R.drawable.course_assessment_icon_new)
                } else {
                    holder.mContentItemImage.setImageResource(R.drawable.course_assessment_icon_new)
                }
            }
        }

        // If the holder has no adapter position at tap time, RecyclerView reports NO_POSITION
        // (-1), which becomes selectedIndex and leaves no row highlighted.
        holder.mRippleView.setOnRippleCompleteListener {
            setSelectedIndex(holder.adapterPosition)
            if (listener != null) {
                // The listener receives selectedIndex after it has been updated, which equals the
                // tapped row's adapter position.
                listener!!.onItemSelected(selectedIndex)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationContentViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.new_course_navigation_content_items, parent, false)
        return NavigationContentViewHolder(itemView)
    }

    /**
     * Declared inner, so each holder keeps a reference to the enclosing adapter.
     */
    inner class NavigationContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.current_content_title)
        lateinit var mCurrentContentTitle: AppCompatTextView
        @BindView(R.id.ripple_view)
        lateinit var mRippleView: RippleView
        @BindView(R.id.index_indicator)
        lateinit var mIndexIndicator: AppCompatTextView
        @BindView(R.id.content_item_image)
        lateinit var mContentItemImage: AppCompatImageView
        @BindView(R.id.current_content_item_container)
        lateinit var mCurrentItemContainer: RelativeLayout
        @BindDrawable(R.drawable.selected_content_item_border)
        lateinit var mBorderDrawable: Drawable
        @BindColor(value = R.color.new_detailed_course_module_collapsed_color)
        @JvmField
        var mContainerColor = 0

        init {
            // Must run before any bound field is read, since the lateinit views are only set here.
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Receives the zero-based index of the row the user selected.
     */
    interface NavigationCourseContentListAdapterListener {
        fun onItemSelected(currentIndex: Int)
    }
}
