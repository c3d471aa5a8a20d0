/*
 * Shows course verticals as rows, each with a name and, when the vertical has content items, a
 * nested list driven by its own CourseContentItemAdapter. Every nested adapter gets the same
 * contentListener, which relays its calls to the CourseVerticalAdapterListener set through
 * setListener. That lets the host screen handle selection, downloads, user lookup and refresh in
 * one place. The arrow on a row toggles the nested list, and tapping the name reports the vertical
 * together with the whole collection.
 */
package com.galvatro.feature.detailedCourse.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.CourseContentItem
import com.galvatro.domain.model.CourseVertical
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCourse.view.viewholder.CourseVerticalViewHolder
import com.galvatro.service.DownloadManagerService
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import rx.SingleSubscriber

/**
 * Class to show vertical in recycler view adapter.
 */
class CourseVerticalAdapter(private val mContext: Context,
                            private val mVerticalCollection: List<CourseVertical>?) :
        RecyclerView.Adapter<CourseVerticalViewHolder>() {

    private var listener: CourseVerticalAdapterListener? = null
    /**
     * Reads listener on every call instead of capturing it, so a listener set after binding still
     * receives the relayed events; while no listener is set, each method returns null or 0 or does
     * nothing.
     */
    private var contentListener: CourseContentItemAdapter.CourseContentItemAdapterListener = object: CourseContentItemAdapter.CourseContentItemAdapterListener {
        override fun getCourseId(): Int {
            // The course id given to nested adapters is whatever the host returns from
            // getContentCount, or 0 when there is no host listener.
            return listener?.getContentCount() ?: 0
        }

        override fun onContentItemClicked(courseContentItemId: String?, courseContentItems: List<CourseContentItem>?) {
            listener?.onContentItemSelected(courseContentItemId, courseContentItems)
        }

        override fun startDownload(context: Context?, savannahCourseId: Int, courseContentItem: CourseContentItem?, singleSubscriber: SingleSubscriber<*>?) {
            listener?.onContentItemAction(context, savannahCourseId, courseContentItem, singleSubscriber)
        }

        override fun getDownloadManagerService(): DownloadManagerService? {
            return listener?.getDownloadManagerService()
        }

        override fun getUser(): User? {
            return listener?.getUser()
        }

        override fun onDownloadUnavailable() {
            // A download reported as unavailable becomes a content refresh request to the host.
            listener?.onContentRefresh()
        }

    }

    init {
        notifyDataSetChanged()
    }

    private fun String?.textOrDefault(emptyText: String): String = if (isNullOrEmpty()) emptyText else this.toString()

    private fun toggleContentList(adapter: CourseContentItemAdapter?, holder: CourseVerticalViewHolder, view: View) {
        // Chooses by the nested adapter's current item count: a count above zero calls collapse
        // and zero calls expand; a null adapter makes neither call.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.collapse(holder.arrow)
        } else {
            adapter?.expand(holder.arrow)
        }
    }

    private fun onVerticalClicked(vertical: CourseVertical?, view: View) {
        listener?.onVerticalSelected(vertical, mVerticalCollection)
    }

    override fun getItemCount(): Int {
        return mVerticalCollection?.size ?: 0
    }

    fun getContentListener(): CourseContentItemAdapter.CourseContentItemAdapterListener {
        return contentListener
    }

    override fun onBindViewHolder(holder: CourseVerticalViewHolder, position: Int) {

        val vertical = mVerticalCollection?.get(position)

        if (vertical.isNotNull()) {

            holder.mVerticalName.text = vertical?.name.textOrDefault(holder.mEmptyName)

            val contentItems = vertical?.contentItems

            // Builds a new nested adapter and layout manager on each bind, so a recycled holder
            // never keeps the previous row's items; the nested list starts expanded.
            if (contentItems.isNotNull() && contentItems.isNotEmpty()) {
                val contentAdapter = contentItems?.let { CourseContentItemAdapter(mContext, it) }
                contentAdapter?.setListener(contentListener)
                holder.mContentItemRecyclerView.layoutManager = LinearLayoutManager(mContext)
                holder.mContentItemRecyclerView.adapter = contentAdapter

                contentAdapter?.expand(holder.arrow)
                holder.arrow.setOnClickListener {
                    view -> toggleContentList(contentAdapter, holder, view)
                }

                holder.mVerticalName.setOnClickListener {
                    view ->
                    onVerticalClicked(vertical, view)
                }
            } else {
                // Clears the nested adapter and both click listeners so that a recycled holder
                // from a row with content does not keep that row's list or handlers.
                holder.mContentItemRecyclerView.adapter = null
                holder.arrow.setOnClickListener(null)
                holder.mVerticalName.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseVerticalViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.course_vertical_list_item, parent, false)
        return CourseVerticalViewHolder(view)
    }

    /**
     * Only nested adapters bound after this call receive the replacement listener; adapters
     * already bound keep the one they were given.
     */
    fun setContentListener(contentListener: CourseContentItemAdapter.CourseContentItemAdapterListener) {
        this.contentListener = contentListener
    }

    fun setListener(courseVerticalAdapterListener: CourseVerticalAdapterListener?) {
        this.listener = courseVerticalAdapterListener
    }

    interface CourseVerticalAdapterListener {
        fun onVerticalSelected(courseVertical: CourseVertical?, verticals: List<CourseVertical>?)
        fun onContentItemSelected(courseContentItemId: String?, courseContentItems: List<CourseContentItem>?)
        fun onContentItemAction(context: Context?, savannahCourseId: Int, courseContentItem: CourseContentItem?, singleSubscriber: SingleSubscriber<*>?)
        fun getDownloadManagerService(): DownloadManagerService?
        fun getUser(): User?
        fun onContentRefresh()
        fun getContentCount(): Int
    }
}
