/*
 * Shows recent search strings in a RecyclerView and sends taps on a row's icon and action view to
 * a RecentSearchAdapterListener. The backing list is the caller's mutable list, kept by reference.
 * Adds and clears therefore change the caller's list, and getRecentSearches returns that same
 * list. addRecentSearch puts a new query first unless it is already present, appendRecentSearch
 * adds one at the end, and addRecentSearches appends many without checking for duplicates. Errors
 * in each method are caught and logged only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

class SearchV3RecentSearchAdapter(mContext: Context?, mUser: User?, mCollection: MutableList<String>?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var recentSearches: MutableList<String>? = null
    private var listener: RecentSearchAdapterListener? = null
    private var context: Context? = null
    private var primaryColor = 0

    override fun getItemCount(): Int {
        return recentSearches?.size ?: 0
    }

    fun addRecentSearch(query: String?) {
        try {
            // Duplicates are found with exact string equality. If the list is null, the !! throws
            // and the error is only logged.
            if (query != null && !recentSearches!!.contains(query)) {
                recentSearches!!.add(0, query)
                notifyDataSetChanged()
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addCollection ==>> " + ex.message)
            }
        }
    }

    fun appendRecentSearch(item: String) {
        try {
            // Unlike addRecentSearch, this also rejects empty strings. Only the new last position
            // is announced, so existing rows are not rebound.
            if (isNotNullOrEmpty(item) && isNotNull(recentSearches)) {
                recentSearches!!.add(item)
                notifyItemInserted(recentSearches!!.size - 1)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addItemInCollection ==>> " + ex.message)
            }
        }
    }

    fun clearRecentSearches() {
        try {
            if (recentSearches != null) {
                recentSearches!!.clear()
                notifyDataSetChanged()
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in clearCollection ==>> " + ex.message)
            }
        }
    }

    fun getRecentSearches(): List<String>? {
        return recentSearches
    }

    fun addRecentSearches(items: List<String>?) {
        try {
            if (items != null && !items.isEmpty()) {
                // With a null backing list nothing is added, but a refresh is still sent.
                if (recentSearches != null) {
                    recentSearches!!.addAll(items)
                }
                notifyDataSetChanged()
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCollection ==>> " + ex.message)
            }
        }
    }

    fun setListener(listener: RecentSearchAdapterListener?) {
        this.listener = listener
    }

    interface RecentSearchAdapterListener {
        fun onRecentSearchClick(searchItem: String)

        fun onRecentSearchAction(searchItem: String)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Inflates with the context given to the constructor, not the parent's context.
        val itemView = LayoutInflater.from(context)
                .inflate(R.layout.recent_search_list_item, viewGroup, false)
        return SearchRecentSearchViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        try {
            val itemViewHolder = viewHolder as SearchRecentSearchViewHolder
            val recentSearchItem = recentSearches!![i]
            itemViewHolder.mSearchRecentItem.text = recentSearchItem
            // The icon and the action view forward clicks, passing the string captured at bind time.
            itemViewHolder.mSearchRecentIcon.setOnClickListener { view->
                if (listener != null) {
                    listener!!.onRecentSearchClick(recentSearchItem)
                }
            }
            itemViewHolder.mSearchRecentAction.setOnClickListener { view->
                if (listener != null) {
                    listener!!.onRecentSearchAction(recentSearchItem)
                }
            }
            // The action icon is tinted with the holder's icon color on each bind.
            itemViewHolder.mSearchRecentAction.setColorFilter(itemViewHolder.mSearchV3IconsColor, PorterDuff.Mode.SRC_ATOP)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCreateViewHolder ==>> " + e.message)
            }
        }
    }

    /**
     * This init block comes after the property declarations, so these assignments are not
     * overwritten by their initial values. A missing organizationId falls back to 0.
     * Color.parseColor throws if the returned string is not a valid color.
     */
    init {
        recentSearches = mCollection
        context = mContext
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, mUser?.organizationId ?: 0))
    }
}
