/*
 * Shows applications in a RecyclerView with single selection and scroll-triggered paging. init
 * must run before the adapter is bound: it stores the caller's list itself, so addApplications and
 * clearApplications change that same list, and it hooks a scroll listener that asks the
 * OnItemSelectListener for more data. The loading flag blocks further requests until the caller
 * calls finishLoading after a page arrives. Tapping a row clears every selection flag, then
 * selects or deselects the tapped one, reports it and redraws all rows.
 */
package org.talroro.sdk.feature.applications.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.player.sdk.R
import org.talroro.sdk.restapi.model.ApplicationData
import org.talroro.sdk.util.AppSessionManager
import GarroNia.OPEN_BRACE.ImageLoader

internal class ApplicationListAdapter(context: Context) :
    RecyclerView.Adapter<ApplicationListAdapter.ApplicationViewHolder>() {

    private lateinit var applications: MutableList<ApplicationData>
    private lateinit var onItemSelectListener: OnItemSelectListener
    private lateinit var mContext: Context
    private lateinit var appSessionManager: AppSessionManager
    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private val visibleThreshold = 2
    private var totalItemCount = 0
    private var lastVisiblePosition = 0
    /**
     * Set true when onLoadMore fires and cleared only by finishLoading, so scrolling near the end
     * does not repeat the request until then.
     */
    private var loading = false

    interface OnItemSelectListener {
        /**
         * applicationData is null when the tapped row was already selected and has just been
         * deselected.
         */
        fun onItemSelected(position: Int, applicationData: ApplicationData?)
        fun onLoadMore()

    }

    private fun attachScrollListener() {
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 10 items and row 8 as the last visible, 10 <= 8 + 2 holds and the
                // next page is requested; with row 7 it is 10 <= 9, so nothing happens.
                totalItemCount = layoutManager!!.itemCount
                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                // Request the next page once the end of the list comes within the threshold
                if (loading.not()) {
                    if (totalItemCount <= lastVisiblePosition + visibleThreshold) {
                        onItemSelectListener.onLoadMore()
                        loading = true
                    }
                }
            }
        })
    }

    fun finishLoading()
    {
        loading = false
    }

    fun init(
        context: Context,
        appSessionManager: AppSessionManager,
        recycler_view_guide_list: RecyclerView,
        applicationList: MutableList<ApplicationData>
    ) {
        this.mContext = context
        this.appSessionManager = appSessionManager
        this.applications = applicationList
        this.recyclerView = recycler_view_guide_list
        // The recycler needs a LinearLayoutManager set before init: layoutManager is only assigned
        // in that case and the scroll callback dereferences it with !!.
        if (recycler_view_guide_list.layoutManager is LinearLayoutManager) {
            layoutManager = recycler_view_guide_list.layoutManager as LinearLayoutManager
        }
        attachScrollListener()
    }

    fun addApplications(appList: List<ApplicationData>) {
        applications.addAll(appList)
        notifyDataSetChanged()
    }

    fun setOnItemSelectListener(onItemSelectListener: OnItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplicationViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ipsdk_application_item, parent, false)
        return ApplicationViewHolder(view)
    }

    override fun onBindViewHolder(holder: ApplicationViewHolder, position: Int) {
        val item = applications[position]
        holder.getTitleView().text = item.title
        // image_url must be non-null for every item, as it is forced with !!.
        ImageLoader.loadImage(
            mContext,
            item.image_url!!,
            holder.getTourImageView(),
            R.drawable.ipsdk_broken_video_image
        )
        // Both branches set visibility and background, since recycled holders keep whatever the
        // previous row set.
        if (item.isSelected) {
            holder.getSelectedImageView().visibility = View.VISIBLE
            holder.getContainerLayout().background = ContextCompat.getDrawable(
                mContext,
                R.drawable.ipsdk_application_list_selected_background
            )
        } else {
            holder.getSelectedImageView().visibility = View.GONE
            holder.getContainerLayout().background = ContextCompat.getDrawable(
                mContext,
                R.drawable.ipsdk_application_list_unselected_background
            )
        }
        holder.itemView.setOnClickListener {
            // position is the one captured at this bind; notifyDataSetChanged below rebinds every
            // row so captured positions and backgrounds stay current.
            if (applications[position].isSelected.not()) {
                for (data in applications) {
                    data.isSelected = false
                }
                applications[position].isSelected = true
                onItemSelectListener.onItemSelected(position, item)
            } else {
                for (data in applications) {
                    data.isSelected = false
                }
                // Tapping the selected row leaves nothing selected and reports null instead of the
                // item.
                onItemSelectListener.onItemSelected(position, null)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = applications.size

    fun clearApplications() {
        // Empties the caller's list as well, since the adapter holds that same list.
        applications.clear()
        notifyDataSetChanged()
    }

    class ApplicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder so binding does no findViewById calls.
         */
        private val titleView: TextView = itemView.findViewById(R.id.app_title)
        private val tourImageView: AppCompatImageView = itemView.findViewById(R.id.iv_tour)
        private val selectedImageView: AppCompatImageView = itemView.findViewById(R.id.selected_application_image)
        private val containerLayout: ConstraintLayout =
            itemView.findViewById(R.id.cl_applicationPage_container)

        fun getSelectedImageView(): AppCompatImageView = selectedImageView

        fun getContainerLayout(): ConstraintLayout = containerLayout

        fun getTourImageView(): AppCompatImageView = tourImageView

        fun getTitleView(): TextView = titleView
    }
}
