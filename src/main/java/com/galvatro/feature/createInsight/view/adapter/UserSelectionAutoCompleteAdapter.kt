package com.galvatro.feature.createInsight.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil

/**
 * Drop-down of users for an @-mention in an AutoCompleteTextView. The list comes from a server
 * search (setUsers), so the filter keeps every user it holds and only lets the text view show
 * them; a tap hands the user to the listener.
 */
class UserSelectionAutoCompleteAdapter(
    private val context: Context?,
    private var users: ArrayList<User>?,
    private val currentUser: User?
) : BaseAdapter(), Filterable {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var itemClickListener: OnItemClickListener? = null
    private val userFilter: Filter = UserSelectionFilter()

    fun interface OnItemClickListener {
        fun onItemClick(user: User)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        itemClickListener = onItemClickListener
    }

    /**
     * Replaces the suggestions with the latest search result; null clears them.
     */
    fun setUsers(collection: ArrayList<User>?) {
        users = collection
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return users?.size ?: 0
    }

    override fun getItem(position: Int): User? {
        return users?.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getFilter(): Filter {
        return userFilter
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(R.layout.user_suggestion_list_item, parent, false)
        val user = getItem(position)
        view.findViewById<AppCompatTextView>(R.id.name)?.text = user?.name
        view.findViewById<AppCompatTextView>(R.id.handle)?.text = user?.handle
        ImageUtil.getInstance().loadImage(
            context, ImageUtil.getUserAvatarUrl(user),
            view.findViewById<AppCompatImageView>(R.id.profile_image), true, currentUser
        )
        // The divider is hidden on the last row only.
        view.findViewById<View>(R.id.divider)?.visibility =
            if (position == count - 1) View.GONE else View.VISIBLE
        view.setOnClickListener {
            if (user != null) {
                itemClickListener?.onItemClick(user)
            }
        }
        return view
    }

    /**
     * Publishes the held list as it is: the search already happened on the server.
     */
    inner class UserSelectionFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            val currentUsers = users
            filterResults.values = currentUsers
            filterResults.count = currentUsers?.size ?: 0
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null && results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }
}
