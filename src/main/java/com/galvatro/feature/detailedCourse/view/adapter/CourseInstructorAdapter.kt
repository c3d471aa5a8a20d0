/*
 * Shows course instructors as rows with a name and an image. Each image URL goes through
 * PresentationUtility.ensureHttpsPrefix and is then loaded by ImageUtil together with the user
 * passed to the constructor. setInstructors replaces the list and refreshes only when the new list
 * is non-null and non-empty. An empty or null update therefore leaves the old instructors on
 * screen. Item ids are the row positions.
 */
package com.galvatro.feature.detailedCourse.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Instructor
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty

class CourseInstructorAdapter : RecyclerView.Adapter<CourseInstructorAdapter.InstructorListViewHolder> {

    /**
     * Mutable so that setInstructors can swap in a new list.
     */
    private var instructors: List<Instructor>?
    private val inflater: LayoutInflater
    private val context: Context
    private val user: User


    constructor(context: Context, instructors: List<Instructor>?, user: User) : super() {
        this.instructors = instructors
        // The inflater is taken from the context's system service once and reused for every row
        // created.
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.context = context
        this.user = user
    }


    /**
     * Runs only for positions below getItemCount, so a null list is never indexed here.
     */
    override fun onBindViewHolder(holder: InstructorListViewHolder, position: Int) {
        val instructor = instructors?.get(position)
        holder.mInstructorTitle.text = instructor?.name
        val url = PresentationUtility.ensureHttpsPrefix(instructor?.image)

        ImageUtil.getInstance().loadImage(context, url, holder.mInstructorImage, true, user)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructorListViewHolder {
        val itemView = (inflater.inflate(
            R.layout.instructor_list_recyclerview_item,
            parent,
            false
        ))
        return InstructorListViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return instructors?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // The id is the position itself, for example row 3 has id 3, so ids follow the order of
        // the current list.
        return position.toLong()
    }

    fun setInstructors( instructors: List<Instructor>?) {
        if(instructors != null && isNotEmpty(instructors)) {
           this.instructors = instructors
            this.notifyDataSetChanged()
        }
       }

    /**
     * ButterKnife fills the two views in init, so both ids must exist in the inflated row layout
     * before any bind.
     */
    class InstructorListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        @BindView(R.id.instructor_image)
        lateinit var mInstructorImage: AppCompatImageView
        @BindView(R.id.instructor_title)
        lateinit var mInstructorTitle: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }

    }
}
