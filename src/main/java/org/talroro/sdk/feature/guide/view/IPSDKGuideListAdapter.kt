/*
 * Shows a paged list of tours in a RecyclerView, reporting row clicks, a per-row more button and
 * load-more requests through OnItemSelectListener. The caller passes its own mutable tour list to
 * initialize. The adapter keeps that list by reference and edits it in place through the append,
 * add, update, remove and clear methods, notifying the RecyclerView after each change. Scrolling
 * near the end asks the listener for another page and raises a loading flag that blocks further
 * requests until the caller clears it with setLoading(false). initialize and
 * setOnItemSelectListener must run before the list is bound, clicked or scrolled, because those
 * paths read the lateinit fields.
 */
package org.talroro.sdk.feature.guide.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.player.sdk.R
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

class IPSDKGuideListAdapter : RecyclerView.Adapter<IPSDKGuideListAdapter.GuideItemViewHolder>() {

    /**
     * Same list object the caller passed to initialize, so edits made here are visible to the
     * caller and the reverse.
     */
    private lateinit var tour: MutableList<TourPostTour>
    private lateinit var mAppSessionManager: AppSessionManager
    private lateinit var onItemSelectListener: OnItemSelectListener
    private lateinit var mContext: Context
    private lateinit var recyclerView: RecyclerView

    /**
     * Set when a load-more request goes out; while it is true, scrolling requests no further
     * pages.
     */
    private var isLoading = false
    /**
     * How many items from the end the last visible item must be before the next page is requested.
     */
    private val visibleThreshold = 2
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Stays null unless the RecyclerView given to initialize uses a LinearLayoutManager.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var showCategory = false

    override fun getItemCount(): Int {
        return tour.size
    }

    fun appendTours(toursList: List<TourPostTour>) {
        tour.addAll(toursList)
        notifyDataSetChanged()
    }

    fun setLoading(value: Boolean) {
        isLoading = value
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        onItemSelectListener = listener
    }

    // Requests the next page once the last visible item is close to the end of the list.
    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager!!.itemCount
                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                // Fires when the last visible position is within visibleThreshold of the end. With
                // 10 items, position 7 gives 10 <= 9 and sends no request, while position 8 gives
                // 10 <= 10 and sends one.
                if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                    onItemSelectListener.onLoadMore()
                    // Raised right after the request so that later scroll events do not repeat it;
                    // the caller resets it once the page has been appended.
                    setLoading(true)
                }
            }
        })
    }

    fun initialize(
        appSessionManager: AppSessionManager,
        recycler_view_guide_list: RecyclerView,
        context: Context,
        tour: MutableList<TourPostTour>,
        isFromSearch: Boolean = false,
    ) {
        mAppSessionManager = appSessionManager
        mContext = context
        this.tour = tour
        recyclerView = recycler_view_guide_list

        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }

        // Each call adds another scroll listener to the RecyclerView.
        attachScrollListener()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideItemViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.ipsdk_guide_item, parent, false)
        return GuideItemViewHolder(v)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: GuideItemViewHolder, position: Int) {

        val t: TourPostTour = tour[position]
        holder.titleView.text = t.tour_title

        if (showCategory) {
            holder.folderNameView.visibility = View.VISIBLE
            holder.folderNameView.text = t.category_title
        } else {
            holder.folderNameView.visibility = View.GONE
        }

        val userClass = mAppSessionManager.user
        // Plain users get no more button; any other role value shows it.
        if (userClass.role.equals("user")) {
            holder.moreView.visibility = View.GONE
        } else {
            holder.moreView.visibility = View.VISIBLE
        }

        // An is_published value of "0" gets the green play icon; any other value gets the gray
        // one.
        if(t.is_published.equals("0")){
            holder.imageView.setImageResource(R.drawable.ipsdk_ic_green_publish_play_button)
        }else{
            holder.imageView.setImageResource(R.drawable.ipsdk_ic_gray_play_button)
        }



        // Listeners are set on every bind, replacing those left from the row's previous item, and
        // they report the position this row was bound at.
        holder.moreView.setOnClickListener{
            onItemSelectListener.onMoreClick(position, t)
        }

        holder.itemView.setOnClickListener {
            onItemSelectListener.onItemClick(position, t, tour.size)
            // Hides the soft keyboard after the listener has run.
            showOptions(mContext, holder.itemView)
        }
    }

    private fun showOptions(context: Context, itemView: View) {
        CommonUtil.hideKeyboard(context, itemView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addTour(t: TourPostTour) {
        // Adding at index tour.size puts the item last, so after the add its index is size - 1.
        tour.add(tour.size, t)
        notifyItemInserted(tour.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateTour(t: TourPostTour) {
        // Matches on tour_id. The first match is replaced and its row refreshed; otherwise the
        // tour is appended as a new item.
        var updated = false
        for (i in tour.indices) {
            if (tour[i].tour_id == t.tour_id) {
                tour[i] = t
                notifyItemChanged(i)
                updated = true
                break
            }
        }
        if (!updated) {
            addTour(t)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePublished(tourListItem: TourPostTour) {
        for (i in tour.indices) {
            if (tour[i].tour_id == tourListItem.tour_id) {
                // Copies only is_published onto the existing object; a tour_id that is not in the
                // list changes nothing.
                tour[i].is_published = tourListItem.is_published
                notifyItemChanged(i)
                break
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateLocked(tourListItem: TourPostTour) {
        for (i in tour.indices) {
            if (tour[i].tour_id == tourListItem.tour_id) {
                // Copies only is_locked; an unknown tour_id changes nothing.
                tour[i].is_locked = tourListItem.is_locked
                notifyItemChanged(i)
                break
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeTour(tourListItem: TourPostTour) {
        for (i in tour.indices) {
            if (tour[i].tour_id == tourListItem.tour_id) {
                // Removes only the first row with this tour_id, then refreshes the whole list
                // rather than a single item.
                tour.removeAt(i)
                notifyDataSetChanged()
                // Reports an empty list only when a removal emptied it; clearTours does not call
                // onListEmpty.
                if(tour.size <= 0){
                    onItemSelectListener.onListEmpty()
                }
                break
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearTours() {
        tour.clear()
        notifyDataSetChanged()
    }

    /**
     * Callbacks from rows and from scrolling; onItemClick also receives the list size at the
     * moment of the click.
     */
    interface OnItemSelectListener {
        fun onMoreClick(position: Int, t: TourPostTour)
        fun onItemClick(position: Int, t: TourPostTour, size: Int)
        fun onLoadMore()
        fun onRefresh2()
        fun onListEmpty()
    }

    class GuideItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvTourTitle)
        val imageView: AppCompatImageView = itemView.findViewById(R.id.ivTourImage)
        val moreView: AppCompatImageView = itemView.findViewById(R.id.ivMore)
        val folderNameView: TextView = itemView.findViewById(R.id.tvFolderName)
    }
}
