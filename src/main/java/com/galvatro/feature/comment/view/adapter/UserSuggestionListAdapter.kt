/*
 * Lists users as @-mention suggestions and narrows them by handle as the user types. updateUsers
 * installs a new list and keeps a copy in backupUsers. UserSelectionFilter always searches that
 * copy, and publishResults swaps the shown list for the matches, so earlier filtering never
 * shrinks later searches. Clicking a row passes its user to the listener set by
 * setOnItemClickListener, and each row's avatar is loaded through ImageUtil with the adapter's
 * user.
 */
package com.galvatro.feature.comment.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull

class UserSuggestionListAdapter(private val mContext: Context,
                                private var mUsersCollection: ArrayList<User>?,
                                private val user: User) : RecyclerView.Adapter<UserSuggestionListAdapter.UserViewHolder>(), Filterable {

    private val userFilter: UserSelectionFilter
    private var layoutInflater: LayoutInflater? = null
    /**
     * Filled with a copy of the current list while it is null, and replaced by updateUsers. Every
     * filter searches this list rather than the last filtered result.
     */
    var backupUsers: ArrayList<User>? = null
    private var itemClickListener: OnItemClickListener? = null

    init {
        //initialize filter for UserSuggestionListAdapter
        userFilter = UserSelectionFilter()
    }

    interface OnItemClickListener {
        fun onItemClick(userModel: User?)
    }

    override fun getFilter(): Filter {
        return userFilter
    }

    override fun getItemCount(): Int {
        return if (null != mUsersCollection) mUsersCollection!!.size else 0
    }

    /**
     * Hides the divider under the last row; with 3 users, position 2 has none and positions 0 and
     * 1 show it.
     */
    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val currentUserItem = mUsersCollection?.get(position)
        val userImageUrl = ImageUtil.getUserAvatarUrl(currentUserItem)
        ImageUtil.getInstance().loadImage(mContext, userImageUrl, holder.mProfileIcon, true, user)
        holder.mName.setText(currentUserItem?.name)
        holder.mHandle.setText(currentUserItem?.handle)
        // The listener is read at click time, so one set after binding still receives clicks.
        holder.itemView.setOnClickListener {
            if (null != itemClickListener) {
                itemClickListener!!.onItemClick(currentUserItem)
            }
        }
        val lastItemIndex = if (null != mUsersCollection) mUsersCollection!!.size - 1 else 0
        if (position == lastItemIndex) {
            holder.mDivider.setVisibility(View.GONE)
        } else {
            holder.mDivider.setVisibility(View.VISIBLE)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.user_suggestion_list_item, parent, false)
        return UserViewHolder(view)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        itemClickListener = onItemClickListener
    }

    /**
     * Null or empty lists are ignored, keeping the current list and backup. Otherwise the adapter
     * shows the passed list itself, while backupUsers gets its own copy for later filtering.
     */
    fun updateUsers(collection: ArrayList<User>?) {
        if (isNotNull(collection) && collection?.size ?: 0 > 0) {
            // Locked on the adapter, the same lock performFiltering takes when it reads
            // backupUsers from the filter's worker thread.
            synchronized(this) {
                mUsersCollection?.clear()
                backupUsers = collection?.let { ArrayList(it) }
            }
            notifyDataSetChanged()
            mUsersCollection = collection
            notifyDataSetChanged()
        }
    }

    inner class UserSelectionFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            var constraint = constraint
            // filter by the text after the last "@" unless it already contains a space
            if (isNotNull(constraint)) {
                val tempString = constraint.toString()
                if (tempString.contains("@")) {
                    val tempStringCollection = tempString.split("@").toTypedArray()

                    if (tempStringCollection.size >= 2) {

                        val tempStringViewLast = tempStringCollection[tempStringCollection.size - 1]
                        if (!tempStringViewLast.contains(" "))
                            constraint = tempStringViewLast
                    }
                }
            }

            val filterResults = Filter.FilterResults()
            val filterUserCollection = ArrayList<User>()
            // Seeds the backup from the shown list when updateUsers has never set it, so the first
            // filter has a full source.
            val sourceUsers = synchronized(this@UserSuggestionListAdapter) {
                if (isNull(backupUsers)) {
                    backupUsers = mUsersCollection?.let { ArrayList(it) }
                }
                backupUsers
            }
            if (isNotNull(constraint)) {
                if (isNotNull(sourceUsers) && sourceUsers?.size ?: 0 > 0) {
                    sourceUsers?.forEach {
                        if (it.handle.contains(constraint)) {
                            filterUserCollection.add(it)

                        }
                    }
                }
                // Set even when no handle matched, so publishResults then shows an empty list.
                filterResults.values = filterUserCollection
            }

            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
            results?.let { mUsersCollection = results.values as ArrayList<User> }
            notifyDataSetChanged()
        }

    }


    /**
     * Views are bound to the row layout's ids by ButterKnife when the holder is created.
     */
    class UserViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        @BindView(R.id.profile_image)
        lateinit var mProfileIcon: AppCompatImageView

        @BindView(R.id.name)
        lateinit var mName: AppCompatTextView

        @BindView(R.id.handle)
        lateinit var mHandle: AppCompatTextView

        @BindView(R.id.divider)
        lateinit var mDivider: View

        init {
            ButterKnife.bind(this, v)
        }
    }

}
