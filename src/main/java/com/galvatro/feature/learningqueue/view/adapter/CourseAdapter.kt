/*
 * Shows a nullable list of course metadata as RecyclerView rows with name, description, image and,
 * on most screens, a lecture count and size footer, and passes card taps and delete-icon taps to
 * one optional listener. onCreateViewHolder inflates each row and wraps it in CoursesViewHolder,
 * whose init fills its view fields through ButterKnife. onBindViewHolder then hands the holder to
 * bindCourse, which fills it and sets its click handlers. The click lambdas read the listener only
 * when tapped, so setListener also affects rows bound earlier.
 */
package com.galvatro.feature.learningqueue.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.User
import com.galvatro.util.CourseUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * mScreenType decides whether the footer shows, and mUser is passed to every image load.
 */
class CourseAdapter(private val mContext: Context,
                    private val mCoursesCollection:List<CourseMetaData>?,
                    private val mScreenType: String?,
                    private val mUser: User) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * While null, taps on a row or its delete icon do nothing.
     */
    private var listener:CoursesAdapterListener? = null

    override fun getItemCount(): Int {
        // A null list gives zero rows, so bindCourse is never reached with a null list.
        return mCoursesCollection?.size?:0
    }

     fun bindCourse(coursesViewHolder: CoursesViewHolder, position: Int){
        // The element type is non-null, so course is null only if the list is null, which cannot
        // happen here because the count would be zero.
        val course = mCoursesCollection?.get(position)
        // These non-null assertions rely on ButterKnife.bind in the holder's init having filled
        // the fields, and they throw if the holder has been unbound.
        coursesViewHolder.mCourseName!!.text = course?.name
        coursesViewHolder.mCourseDescription!!.text = course?.description
        val imageUrl = PresentationUtility.ensureHttpsPrefix(course?.image)
        ImageUtil.getInstance().loadImage(mContext, imageUrl, coursesViewHolder.mCourseImage!!, false, mUser)


        // The course view screen shows no lecture footer
        if (isNotNull(mScreenType) && mScreenType == "course_view_screen") {
                coursesViewHolder.mCourseDetailFooterLayout!!.visibility = View.GONE
        } else {
            // Any other screen type, null included, shows the footer; both branches set visibility
            // because recycled holders keep whatever visibility an earlier bind left.
            coursesViewHolder.mCourseDetailFooterLayout!!.visibility = View.VISIBLE
            // With lecturesCount 3 this reads "3 ", then the label, then " | ", then
            // CourseUtil.formatFileSize of lecturesSize.
            coursesViewHolder.mDownloadedLectureCount!!.text = "${course?.lecturesCount} ${coursesViewHolder.mLectureString!!} | ${course?.let { CourseUtil.formatFileSize(it.lecturesSize, mContext) }}"
        }

        // Handlers are replaced on every bind, so a recycled holder reports the course at its
        // current position rather than an older one.
        coursesViewHolder.mCardView!!.setOnClickListener {
            listener?.onCourseClicked(course)
        }

        coursesViewHolder.mCourseDeleteImage!!.setOnClickListener {
            listener?.onCourseDeleted(course)
        }
    }

    /**
     * Passing null switches off both callbacks for every row.
     */
    fun setListener(coursesAdapterListener: CoursesAdapterListener?) {
        this.listener = coursesAdapterListener
    }

    override fun onBindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds CoursesViewHolder, so any other holder type would be
        // left unbound.
        if (viewHolder is CoursesViewHolder) {
            bindCourse(viewHolder,position)
        }
    }

    /**
     * Fields start null and are filled once by ButterKnife.bind in init.
     */
    class CoursesViewHolder(itemView:View):androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.view_background) @JvmField var viewBackground: RelativeLayout? = null
        @BindView(R.id.view_foreground) @JvmField var viewForeground: RelativeLayout? = null
        @BindView(R.id.course_image) @JvmField var mCourseImage: AppCompatImageView? = null
        @BindView(R.id.course_description) @JvmField var mCourseDescription: AppCompatTextView? = null
        @BindView(R.id.course_name) @JvmField var mCourseName: AppCompatTextView? = null
        @BindView(R.id.course_list_container) @JvmField var mCardView: CardView? = null
        @BindView(R.id.course_detail_footer) @JvmField var mCourseDetailFooterLayout: RelativeLayout? = null
        @BindView(R.id.downloaded_lecture_count) @JvmField var mDownloadedLectureCount: AppCompatTextView? = null
        @JvmField @BindView(R.id.course_delete_image) var mCourseDeleteImage: AppCompatImageView? = null
        /**
         * A string resource rather than a view, used as the label in the footer text.
         */
        @JvmField @BindString(R.string.detailedcourse_label_courseware) var mLectureString: String? = null

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * viewType is ignored because there is only one row layout; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.learning_queue_courses_list_item, viewGroup, false)
        return CoursesViewHolder(view)
    }

    /**
     * The id equals the position, so row 3 has id 3 whatever course it holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Both callbacks receive the course captured at the last bind of the tapped row.
     */
    interface CoursesAdapterListener {

        fun onCourseClicked(course: CourseMetaData?)
        fun onCourseDeleted(courseMetaData: CourseMetaData?)
    }
}
