/*
 * Builds a dashboard summary as a list of sections, one for each key in a HashMap from SummaryType
 * to item lists. getItemViewType maps a position to a key in the map's iteration order and chooses
 * a vertical or horizontal section, and onCreateViewHolder inflates the matching layout. Each bind
 * creates a new inner adapter and layout manager for that section's nested RecyclerView. A click
 * on the horizontal summary is passed on to the registered ManagerDashboardV2SummaryListener as
 * onViewAllClick. setCollection and clearCollection change the shared map in place and refresh
 * every section.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ManagerDashboardSummaryAdapterItem
import com.galvatro.domain.model.SummaryType
import com.galvatro.domain.model.User
import timber.log.Timber

class ManagerDashboardV2SummaryAdapter(private var mContext: Context?, private var mUser: User?, private var mCollection: HashMap<SummaryType, List<ManagerDashboardSummaryAdapterItem>>, private val mPrimaryColor: Int) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Read when the summary is clicked, not when the row is bound, so a listener registered later
     * still receives clicks.
     */
    var listener: ManagerDashboardV2SummaryListener? = null

    interface ManagerDashboardV2SummaryListener {
        fun onViewAllClick()
    }

    class HorizontalViewHolder(itemView: View) : ViewHolder(itemView) {
        @BindView(R.id.rv_manager_dashboard_horizontalView)
        lateinit var mHorizontalRecyclerView: RecyclerView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    class VerticalViewHolder(itemView: View) : ViewHolder(itemView) {
        @BindView(R.id.rv_manager_dashboard_verticalView)
        lateinit var mVerticalRecyclerView: RecyclerView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Always shows the HORIZONTAL_VIEW list, whatever key sits at this position; a missing key
     * passes null to the inner adapter.
     */
    private fun bindHorizontalView(
            horizontalViewHolder: HorizontalViewHolder) {
        try {
            val adapter = SummaryHorizontalViewAdapter(
                    mContext, mCollection[SummaryType.HORIZONTAL_VIEW], mPrimaryColor, object : SummaryHorizontalViewAdapter.SummaryHorizontalViewListener {
                // Forwards a click on the inner summary to this adapter's listener.
                override fun onSummaryClick() {
                    listener?.onViewAllClick()
                }
            })
            horizontalViewHolder.mHorizontalRecyclerView.layoutManager = LinearLayoutManager(
                    mContext,
                    LinearLayoutManager.HORIZONTAL, false)
            horizontalViewHolder.mHorizontalRecyclerView.adapter = adapter
            // Nested scrolling is off, so the inner list doesn't pass its scrolling on to the
            // parent.
            horizontalViewHolder.mHorizontalRecyclerView.isNestedScrollingEnabled = false
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in horizontalView ==>> " + e.message)
            }
        }
    }

    private fun bindVerticalView(verticalViewHolder: VerticalViewHolder) {
        try {
            val verticalSummaryItemList: List<ManagerDashboardSummaryAdapterItem>? = mCollection[SummaryType.VERTICAL_VIEW]
            // The inner adapter gets a new mutable copy of the VERTICAL_VIEW list, so changes it
            // makes don't touch the lists held in mCollection.
            val adapter = SummaryVerticalViewAdapter(
                    mContext, verticalSummaryItemList?.toMutableList(), mPrimaryColor
            )
            verticalViewHolder.mVerticalRecyclerView.layoutManager = LinearLayoutManager(
                    mContext)
            verticalViewHolder.mVerticalRecyclerView.adapter = adapter
            verticalViewHolder.mVerticalRecyclerView.isNestedScrollingEnabled = false
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in verticalView ==>> " + e.message)
            }
        }
    }

    fun clearCollection() {
        try {
            if (mCollection == null) {
                return
            }
            mCollection.clear()
            notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearCollection ==>> " + e.message)
            }
        }
    }

    override fun getItemCount(): Int {
        // One row for each SummaryType key, not for each item.
        return mCollection.size
    }

    override fun getItemViewType(position: Int): Int {
        // Rows follow the HashMap's key iteration order. Only VERTICAL_VIEW gives the vertical
        // type; every other key is shown as a horizontal section.
        val key = mCollection.keys.elementAt(position)
        return if (key == SummaryType.VERTICAL_VIEW) {
            VIEW_TYPE_VERTICAL
        } else VIEW_TYPE_HORIZONTAL
    }

    fun setCollection(collection: HashMap<SummaryType, List<ManagerDashboardSummaryAdapterItem>>) {
        try {
            if (mCollection == null) {
                return
            }

            // The incoming map is copied before clearing, so passing the adapter's own map keeps its rows.
            val source = HashMap(collection)
            mCollection.clear()
            mCollection.putAll(source)
            notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCollection ==>> " + e.message)
            }
        }
    }

    fun registerListener(managerDashboardV2SummaryListener: ManagerDashboardV2SummaryListener) {
        listener = managerDashboardV2SummaryListener
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        try {
            // The holder's view type chooses the bind path, so the cast matches the holder built
            // in onCreateViewHolder.
            if (viewHolder.itemViewType == VIEW_TYPE_HORIZONTAL) {
                bindHorizontalView(viewHolder as HorizontalViewHolder)
            } else if (viewHolder.itemViewType == VIEW_TYPE_VERTICAL) {
                bindVerticalView(viewHolder as VerticalViewHolder)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCreateViewHolder ==>> " + e.message)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View
        val holder: ViewHolder?
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        when (viewType) {
            VIEW_TYPE_HORIZONTAL -> {
                itemView = layoutInflater
                        .inflate(R.layout.layout_manager_dashboard_horizontal_view, viewGroup,
                                false)
                holder = HorizontalViewHolder(itemView)
            }
            VIEW_TYPE_VERTICAL -> {
                itemView = layoutInflater
                        .inflate(R.layout.layout_manager_dashboard_vertical_view, viewGroup, false)
                holder = VerticalViewHolder(itemView)
            }
            else -> {
                // Any view type other than the two constants leaves holder null, and the !! below
                // throws; getItemViewType returns only those two.
                holder = null
            }
        }
        return holder!!
    }

    companion object {
        /**
         * View type codes from getItemViewType that onCreateViewHolder and onBindViewHolder branch
         * on; the values only need to differ.
         */
        const val VIEW_TYPE_HORIZONTAL = 1
        const val VIEW_TYPE_VERTICAL = 2
    }
}
