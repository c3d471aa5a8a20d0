/*
 * Pages through pathways a smart card can be added to, as rows with a tick box. The adapter keeps
 * the list it is given, and getItems returns that same list, so changes made through it show in
 * the adapter. Building the adapter attaches a scroll listener to the RecyclerView passed in. Once
 * scrolling nears the end, it sets loadingMore and calls onLoadMore, and no further page is asked
 * for until removeLoadingItem clears the flag. The host pairs addLoadingItem and removeLoadingItem
 * around each page. Ticks change the Card objects in place, so the list itself carries the
 * selection.
 */
package com.galvatro.feature.detailedPathway.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener
import de.greenrobot.event.EventBus

/**
 * Lists pathways the user can add a smart card to. Ticking or unticking a row flips the card's
 * isSmartCardSelected and posts a PathwayCardEvent with the card, which the host uses to keep its
 * selection; load-more paging adds a "progress" row while the next page is requested.
 */
class AddSmartBiteListAdapter(
    context: Context?,
    private val pathwayCard: Card?,
    private var items: MutableList<Card>,
    private val screenType: String,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var adapterListener: AdapterListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Set when a page is requested and cleared only by removeLoadingItem, so a failed page must
     * still call it or paging stops.
     */
    private var loadingMore: Boolean = false
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private val visibleThreshold = 2

    init {
        // Runs at construction, so the scroll listener is in place before any listener is set;
        // onLoadMore calls made before setOnLoadMoreListener are dropped, though the flag is still
        // set.
        setupScrollListener()
    }

    interface AdapterListener {
        fun onSmartBitesSelected(smartBites: List<Card>, selectedItemPosition: Int)
        fun onCardClick(card: Card, position: Int)
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
    }

    fun setAdapterListener(listener: AdapterListener?) {
        adapterListener = listener
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
    }

    fun getItems(): MutableList<Card> = items

    /**
     * Appends without notifying the adapter; the new rows appear after refresh or another notify
     * call.
     */
    fun addItems(cards: List<Card>?) {
        if (cards != null) {
            items.addAll(cards)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Appends the "progress" row shown while the next page loads.
     */
    fun addLoadingItem() {
        val progressItem = Card()
        progressItem.type = PROGRESS_TYPE
        items.add(progressItem)
        // The progress row is a bare Card whose only field set here is its type, which
        // getItemViewType uses to pick the progress layout.
        notifyItemInserted(items.size - 1)
    }

    /**
     * Drops the trailing "progress" row, if any, and lets scrolling request another page.
     */
    fun removeLoadingItem() {
        val lastIndex = items.size - 1
        // The type is checked so that a real card at the end is never removed when no progress row
        // is present.
        if (lastIndex >= 0 && PROGRESS_TYPE.equals(items[lastIndex].type, ignoreCase = true)) {
            items.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
        loadingMore = false
    }

    /**
     * Replaces the row holding a card with the same id (ignoring case) with the given card.
     */
    fun updateCard(card: Card?) {
        if (card == null) {
            return
        }
        // The first match wins; with no match the call changes nothing.
        val index = items.indexOfFirst { it.id.equals(card.id, ignoreCase = true) }
        if (index >= 0) {
            items[index] = card
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // getOrNull keeps an out-of-range position from throwing, and a null type counts as a
        // pathway row.
        return if (PROGRESS_TYPE.equals(items.getOrNull(position)?.type, ignoreCase = true)) {
            TYPE_PROGRESS
        } else {
            TYPE_PATHWAY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PROGRESS) {
            ProgressViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, parent, false))
        } else {
            PathwayViewHolder(inflater.inflate(R.layout.add_smart_card_item_view, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows have nothing to bind.
        if (holder !is PathwayViewHolder) {
            return
        }
        val card = items[position]
        holder.title?.text = card.title
        holder.footerName?.text = card.author?.name
        // The listener of the row this holder showed before is removed first, or setting isChecked
        // below would fire it and flip the old card's selection.
        holder.selection?.setOnCheckedChangeListener(null)
        holder.selection?.isChecked = card.isSmartCardSelected
        holder.selection?.setOnCheckedChangeListener { _, isChecked ->
            card.isSmartCardSelected = isChecked
            val event = PathwayCardEvent()
            event.card = card
            EventBus.getDefault().post(event)
            // The whole list goes to the host together with the holder's current position, read at
            // tick time rather than the position it was bound at.
            adapterListener?.onSmartBitesSelected(items, holder.adapterPosition)
        }
        holder.itemView.setOnClickListener {
            adapterListener?.onCardClick(card, holder.adapterPosition)
        }
    }

    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val totalItemCount = layoutManager.itemCount
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Example: with 10 rows, the last visible position 7 gives 10 > 9 and returns; at
                // position 8, 10 > 10 is false, so the next page is requested.
                if (loadingMore || totalItemCount > lastVisiblePosition + visibleThreshold) {
                    return
                }
                loadingMore = true
                loadMoreListener?.onLoadMore()
            }
        })
    }

    class PathwayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView? = itemView.findViewById(R.id.pathway_smartcard_title_tv)
        val footerName: AppCompatTextView? = itemView.findViewById(R.id.pathway_smart_card_footer_name)
        val selection: AppCompatCheckBox? = itemView.findViewById(R.id.add_smart_card_button_view)
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val PROGRESS_TYPE = "progress"
        private const val TYPE_PATHWAY = 1
        private const val TYPE_PROGRESS = 2
    }
}
