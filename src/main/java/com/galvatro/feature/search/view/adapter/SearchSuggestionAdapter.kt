/*
 * RecyclerView adapter that lists search strings; each row has a tinted search icon, a title and
 * an arrow that report clicks to a listener. The list is deduplicated on creation. getFilter
 * lazily builds a SearchFilter, which snapshots the items and matches case-insensitive substrings
 * on a background thread. publishResults then rewrites the adapter's own list and refreshes every
 * row.
 */
package com.galvatro.feature.search.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import java.util.LinkedList
import java.util.Locale

/**
 * This is the adapter which will handle the suggestion and search item list.
 * It will also support the live filteration
 */

class SearchSuggestionAdapter(var items: MutableList<String>?, mContext: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    var searchFilter: SearchFilter? = null
    var listener: SearchSuggestionAdapterListener? = null
    var rootView: View? = null

    init {
        // Runs at construction and changes the passed list in place: duplicates go, and order
        // follows HashSet iteration. E.g. [b, a, b] becomes two entries in unspecified order.
        deduplicateItems()
    }

    /**
     * This will remove all the duplicate entries from the list
     */
    private fun deduplicateItems() {
        val searchItemsSet = HashSet<String>()
        items?.let { searchItemsSet.addAll(it) }
        // Clearing and refilling keeps the same list object, so a caller holding it sees the
        // deduplicated contents.
        items?.clear()
        items?.addAll(searchItemsSet)
    }

    /**
     * This will bind the adapter list
     */
    private fun bindItem(viewHolder: CategoryViewHolder, position: Int) {
        // The captured string is what both click callbacks receive for this row.
        val searchItem = items?.get(position)
        viewHolder.mSearchTitleView?.text = searchItem
        viewHolder.mSearchItemImageView?.setImageDrawable(viewHolder.mDrawableSearchIcon)
        // The title reports onSearchItemClick while the arrow reports onSearchTitleClick.
        // Listeners are reset on each bind, so recycled rows report their current item, and
        // listener is read at click time.
        viewHolder.mSearchTitleView?.setOnClickListener {
            listener?.onSearchItemClick(searchItem)
        }

        viewHolder.mSuggestionArrow.setOnClickListener {
            listener?.onSearchTitleClick(searchItem)
        }
    }

    override fun getFilter(): Filter? {
        // Created once, and only when items is non-null and non-empty; otherwise null is returned
        // and a later call may still create it.
        if (isNull(searchFilter) && isNotNull(items) && !(items?.isEmpty() ?: false)) {
            searchFilter = SearchFilter(this, items)
        }
        return searchFilter
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as CategoryViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // rootView holds only the most recently inflated row.
        rootView = LayoutInflater.from(parent.context).inflate(R.layout.search_list_item, parent, false)
        return CategoryViewHolder(rootView)
    }

    fun setListenerInterface(searchSuggestionAdapterInterface: SearchSuggestionAdapterListener?) {
        this.listener = searchSuggestionAdapterInterface
    }

    class CategoryViewHolder : RecyclerView.ViewHolder {
        @BindView(R.id.category_item_image)
        lateinit var mSearchItemImageView: AppCompatImageView

        @BindView(R.id.row_title_view)
        lateinit var mSearchTitleView: TextView

        @BindView(R.id.arrow_set_search)
        lateinit var mSuggestionArrow: AppCompatImageView

        @JvmField
        @BindColor(R.color.black)
        var mBlackColor: Int = 0

        @BindDrawable(R.drawable.ic_search)
        lateinit var mDrawableSearchIcon: Drawable

        /**
         * view must be non-null; ButterKnife fills the annotated fields before the icon is tinted.
         */
        constructor(view: View?) : super(view!!) {
            ButterKnife.bind(this, view)
            // mBlackColor was set by ButterKnife from the colour resource, and each holder tints
            // its own drawable.
            mDrawableSearchIcon = DrawableUtil.tintDrawable(mDrawableSearchIcon, mBlackColor)
        }
    }

    class SearchFilter(private val adapter: SearchSuggestionAdapter, list: List<String>?) :
        Filter() {
        /**
         * Copy taken when the filter is built, and every query runs against it. Widening a query
         * therefore restores items the adapter's list had dropped, but items added after creation
         * are never matched.
         */
        private val originalItems: List<String> = LinkedList(list)

        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Each pass builds its own list and hands it out as results.values, so the previous
            // query's matches are never touched.
            val filteredItems = ArrayList<String>()
            val filterResults = FilterResults()
            // An empty query returns every original item.
            if (constraint.isEmpty()) {
                filteredItems.addAll(originalItems)
            } else {
                // The query is lower-cased in the default locale and trimmed, while items are only
                // lower-cased. E.g. " Ja" becomes "ja" and matches "Java" and "Ninja".
                val filter = constraint.toString().lowercase(Locale.getDefault()).trim()
                for (item in originalItems) {
                    if (item.lowercase(Locale.getDefault()).contains(filter)) {
                        filteredItems.add(item)
                    }
                }
            }
            filterResults.values = filteredItems
            filterResults.count = filteredItems.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The list is cleared even when results is null, which leaves it empty.
            adapter.items?.clear()
            @Suppress("UNCHECKED_CAST")
            if (results != null) {
                adapter.items?.addAll(results.values as ArrayList<String>)
            }
            // Full refresh, since the contents may change arbitrarily.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * This interface will handle the click listener
     */
    interface SearchSuggestionAdapterListener {

        fun onSearchItemClick(searchItem: String?)

        fun onSearchTitleClick(searchTitle: String?)
    }
}
