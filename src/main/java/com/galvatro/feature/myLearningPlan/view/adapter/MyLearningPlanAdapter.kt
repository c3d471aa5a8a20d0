/*
 * Presents the learning-plan assignments by wrapping a UserProfileV2MyLearningPlanAdapter and
 * forwarding every RecyclerView call to it. The wrapped adapter's change notifications are relayed
 * through a data observer. Its load-more and archived-click callbacks fan out to the listeners
 * added here, so the screen only deals with this class.
 */
package com.galvatro.feature.myLearningPlan.view.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2MyLearningPlanAdapter

/**
 * The My Learning Plan list. Its rows, the load-more row and the scroll-driven paging are those of
 * the profile's learning-plan list ([UserProfileV2MyLearningPlanAdapter]), which this adapter
 * hands every row to; its changes are passed on to the recycler view this adapter is set on.
 */
class MyLearningPlanAdapter(
    context: Context?,
    user: User?,
    organization: Organization?,
    sessionManager: SessionManagerService?,
    recyclerView: RecyclerView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared before the init block, so rows and listeners are already assigned when it runs.
     * Kotlin runs property initializers and init blocks in source order, and moving init above
     * them would read them before they are set.
     */
    private val rows = UserProfileV2MyLearningPlanAdapter(context, user, organization, sessionManager, recyclerView)
    /**
     * Listeners are only ever added. One added twice is notified twice, each callback runs in
     * order of addition, and with none added the callbacks go nowhere.
     */
    private val listeners = ArrayList<MyLearningPlanAdapterListener>()

    init {
        // Positions map one to one because item count and view types come straight from rows, so
        // each range is forwarded unchanged.
        rows.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
            // RecyclerView.Adapter only offers notifyItemMoved for a single item, so a moved range
            // refreshes the whole list; for example, moving 3 items from position 2 to 7 redraws
            // every row.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
        rows.setListener(object : UserProfileV2MyLearningPlanAdapter.MyLearningPlanAdapterListener {
            override fun onLoadMore() {
                listeners.forEach { it.onLoadMore() }
            }

            // An archived card can no longer be opened: the screen says the content does not exist.
            override fun onArchivedClick() {
                listeners.forEach { it.onContentNotFound() }
            }

            override fun onAssignorsRequested(cardId: String, position: Int) {
            }
        })
    }

    interface MyLearningPlanAdapterListener {
        fun onLoadMore()
        fun onContentNotFound()
    }

    fun addAdapterListener(listener: MyLearningPlanAdapterListener) {
        listeners.add(listener)
    }

    fun setLoading(loading: Boolean) = rows.setLoading(loading)

    fun showLoadMore() = rows.addProgressItem()

    fun hideLoadMore() = rows.removeProgressItem()

    fun clearItems() = rows.clearAssignments()

    fun addItems(items: List<Assignment>?) = rows.addAssignments(items)

    fun getItems(): MutableList<Assignment>? = rows.getAssignments()

    override fun getItemViewType(position: Int): Int = rows.getItemViewType(position)

    override fun getItemCount(): Int = rows.itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        rows.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        rows.onBindViewHolder(holder, position)
}
