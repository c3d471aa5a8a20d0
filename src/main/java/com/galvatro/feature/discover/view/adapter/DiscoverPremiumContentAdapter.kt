/*
 * Binds a list of PremiumContent to tiles built from the discover_premium_content_item layout. The
 * list handed to the constructor is the adapter's live backing store and is changed in place by
 * setItems. Images load through ImageUtil with the context and user given at construction.
 */
package com.galvatro.feature.discover.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil

/**
 * The tiles of a premium content (or virtual lab) carousel: each provider's banner and name. A
 * tap hands the content to the click callback.
 */
class DiscoverPremiumContentAdapter(
    private val context: Context?,
    private val contents: ArrayList<PremiumContent>,
    private val user: User?
) : RecyclerView.Adapter<DiscoverPremiumContentAdapter.PremiumContentViewHolder>() {

    /**
     * Null until setOnItemClickListener runs; taps before that do nothing.
     */
    private var onItemClick: ((PremiumContent) -> Unit)? = null

    fun setOnItemClickListener(onItemClick: (PremiumContent) -> Unit) {
        this.onItemClick = onItemClick
    }

    /**
     * Replaces the tiles shown.
     */
    fun setItems(items: List<PremiumContent>?) {
        // Empties the constructor's list in place, so any other holder of that list sees the
        // change; a null items leaves the carousel empty.
        contents.clear()
        items?.let { contents.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumContentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.discover_premium_content_item, parent, false)
        return PremiumContentViewHolder(view)
    }

    override fun getItemCount(): Int = contents.size

    override fun onBindViewHolder(holder: PremiumContentViewHolder, position: Int) {
        val content = contents[position]
        holder.nameView.text = content.display_name
        // The logo is used only when bannerUrl is null.
        ImageUtil.getInstance().loadImage(context, content.bannerUrl ?: content.logoUrl, holder.bannerView, false, user)
        holder.itemView.setOnClickListener {
            // Looks up the item at tap time by the holder's current position, so a tile moved
            // after binding reports its present item. getOrNull ignores taps while the holder has
            // no position, such as during a removal.
            contents.getOrNull(holder.adapterPosition)?.let { clicked -> onItemClick?.invoke(clicked) }
        }
    }

    class PremiumContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerView: AppCompatImageView = view.findViewById(R.id.iv_premiumContentItem_banner)
        val nameView: AppCompatTextView = view.findViewById(R.id.tv_premiumContentItem_name)
    }
}
