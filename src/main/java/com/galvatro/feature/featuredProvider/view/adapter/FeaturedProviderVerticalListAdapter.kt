/*
 * Shows premium content rows in a RecyclerView and requests further pages from scroll events. The
 * scroll listener set up in init sets loadingMore to true and calls onLoadMore when the end of the
 * list comes within visibleThreshold rows. It stays silent until resetLoadingMore clears the flag.
 * Items whose id is null render as progress rows; the others bind a name and an image and report
 * clicks to the listener.
 */
package com.galvatro.feature.featuredProvider.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.ImageUtil

/**
 * Vertical list of a featured provider's premium content: each item's banner and name. An empty
 * PremiumContent (no id) at the end is the loading row of the next page; scrolling near the end
 * asks the listener for more until resetLoadingMore allows the next request.
 */
class FeaturedProviderVerticalListAdapter(
    private val context: Context?,
    recyclerView: RecyclerView,
    var premiumContents: ArrayList<PremiumContent>?,
    private val user: User
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, scrolling still sets loadingMore but no load is requested, so paging
     * stays paused until resetLoadingMore is called.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var loadingMore = false
    /**
     * Example: with 10 items and last visible position 8, 10 <= 8 + 2 holds and a load starts; at
     * position 7, 10 <= 9 fails and nothing happens.
     */
    private val visibleThreshold = 2

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any other layout manager makes the listener return early, so paging works only
                // with a LinearLayoutManager or a subclass of it.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (!loadingMore && layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + visibleThreshold) {
                    loadingMore = true
                    onItemClickListener?.onLoadMore()
                }
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun clear() {
        // Clears the caller's list in place, so any other holder of that reference sees it empty
        // too; loadingMore is not reset.
        premiumContents?.clear()
        notifyDataSetChanged()
    }

    /**
     * The page asked for has arrived, so the next scroll to the end may ask again.
     */
    fun resetLoadingMore() {
        loadingMore = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = premiumContents?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // Only the id decides the type, so any item without an id renders as a progress row
        // wherever it sits in the list.
        return if (premiumContents?.get(position)?.id == null) VIEW_TYPE_PROGRESS else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_PROGRESS) {
            ProgressViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, parent, false))
        } else {
            PremiumContentViewHolder(inflater.inflate(R.layout.featured_provider_vertical_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PremiumContentViewHolder) return
        val content = premiumContents?.get(position) ?: return
        holder.nameView.text = content.display_name
        // Uses the logo URL when the banner URL is null.
        ImageUtil.getInstance().loadImage(context, content.bannerUrl ?: content.logoUrl, holder.bannerView, false, user)
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the click happens, so the reported item follows later
            // moves; getOrNull turns NO_POSITION (-1) or an out-of-range index into null.
            onItemClickListener?.onContentClick(premiumContents?.getOrNull(holder.adapterPosition))
        }
    }

    class PremiumContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerView: AppCompatImageView = view.findViewById(R.id.iv_premiumContentItem_banner)
        val nameView: AppCompatTextView = view.findViewById(R.id.tv_premiumContentItem_name)
    }

    interface OnItemClickListener {
        fun onLoadMore()
        fun onContentClick(premiumContent: PremiumContent?)
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_PROGRESS = 1
    }
}
