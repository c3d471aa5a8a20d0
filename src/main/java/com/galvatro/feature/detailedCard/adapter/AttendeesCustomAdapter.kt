/*
 * Backs every row with one list of registrations and maps each entry to one of two view types,
 * with a null entry standing for the progress row. Paging runs through the scroll listener
 * registered in init, showLoadMoreProgress, addAttendees and hideLoadMoreProgress. Moderation taps
 * go out through the callback with a string state and the row's position, and changed
 * registrations come back through addRegistration or updateRegistration.
 */
package com.galvatro.feature.detailedCard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Registrations
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil

/**
 * The attendees of a training, page by page. The card's author, or anyone on moderated content,
 * may approve or reject each registration. Scrolling to the last row asks the callback for the next
 * page; a progress row stands at the end while it loads.
 */
class AttendeesCustomAdapter(
    private val mContext: Context?,
    private val mLoginUser: User?,
    private val mCardAuthorId: Int,
    private val mIsModeratorContent: Boolean,
    recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AttendeesAdapterCallback {
        fun onRegistrationStateChanged(regId: Int, state: String, attendeePosition: Int)
        fun onAttendeeClicked(user: User?)
        fun onLoadMore()
    }

    companion object {
        private const val VIEW_TYPE_ATTENDEE = 0
        private const val VIEW_TYPE_LOAD_MORE = 1
        /**
         * These exact strings are sent to the callback and are also compared, ignoring case, with
         * registration.state to decide which buttons to hide.
         */
        private const val STATE_APPROVED = "Approved"
        private const val STATE_REJECTED = "Rejected"
    }

    // A null entry is the load-more progress row.
    private val mRegistrations: MutableList<Registrations?> = ArrayList()
    private var mCallback: AttendeesAdapterCallback? = null
    private var isLoading = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Fires only on a downward scroll, while no progress row is shown, once the last
                // visible position reaches the last row: with 20 rows, position 19 on screen
                // triggers it. isLoading changes only in showLoadMoreProgress and
                // hideLoadMoreProgress, so every qualifying scroll event calls onLoadMore again
                // until the progress row is shown.
                if (dy > 0 && !isLoading && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
                    mCallback?.onLoadMore()
                }
            }
        })
    }

    fun setAttendeesAdapterCallback(callback: AttendeesAdapterCallback) {
        mCallback = callback
    }

    /**
     * Guarded by isLoading, so repeated calls add at most one null row, always at the end.
     */
    fun showLoadMoreProgress() {
        if (!isLoading) {
            isLoading = true
            mRegistrations.add(null)
            notifyItemInserted(mRegistrations.size - 1)
        }
    }

    fun hideLoadMoreProgress() {
        if (isLoading) {
            isLoading = false
            // Searches from the end for the null row. If addAttendees ran while the row was shown,
            // the new rows sit after it and this still finds it.
            val index = mRegistrations.lastIndexOf(null)
            if (index >= 0) {
                mRegistrations.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    fun addAttendees(registrations: List<Registrations>) {
        // Appends after whatever is present, including a shown progress row. An empty list
        // notifies a zero-length range and changes nothing.
        val start = mRegistrations.size
        mRegistrations.addAll(registrations)
        notifyItemRangeInserted(start, registrations.size)
    }

    /**
     * A newly registered user goes to the top of the list; a registration already listed has its row refreshed.
     */
    fun addRegistration(registration: Registrations?) {
        if (registration != null) {
            // Matches by id. The null progress row never matches, because it?.id is null there.
            val position = mRegistrations.indexOfFirst { it?.id == registration.id }
            if (position >= 0) return updateRegistration(registration, position)
            mRegistrations.add(0, registration)
            notifyItemInserted(0)
        }
    }

    fun updateRegistration(registration: Registrations?, position: Int) {
        // A null registration or an out-of-range position is ignored silently rather than
        // throwing.
        if (registration != null && position >= 0 && position < mRegistrations.size) {
            mRegistrations[position] = registration
            notifyItemChanged(position)
        }
    }

    private fun canModerate(): Boolean {
        // Either condition is enough. On moderated content anyone can act; otherwise the logged-in
        // user's id must equal mCardAuthorId, for example 42 and 42. With no logged-in user and
        // unmoderated content, nobody can moderate.
        return mIsModeratorContent || (mLoginUser != null && mLoginUser.id == mCardAuthorId)
    }

    override fun getItemViewType(position: Int): Int {
        return if (mRegistrations[position] == null) VIEW_TYPE_LOAD_MORE else VIEW_TYPE_ATTENDEE
    }

    override fun getItemCount(): Int = mRegistrations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext ?: parent.context)
        return if (viewType == VIEW_TYPE_LOAD_MORE) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)) {}
        } else {
            AttendeeViewHolder(inflater.inflate(R.layout.layout_attendee_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val registration = mRegistrations[position] ?: return
        if (holder !is AttendeeViewHolder) return
        val user = registration.registerUser
        // name wins, and firstName is shown only when name is null. The text is null when there is
        // no user.
        holder.nameView.text = user?.name ?: user?.firstName
        holder.stateView.text = registration.state
        ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(user), holder.avatarView, true, mLoginUser)
        holder.itemView.setOnClickListener { mCallback?.onAttendeeClicked(user) }
        val moderate = canModerate()
        // A moderator sees approve unless the state is already Approved, and reject unless it is
        // already Rejected. A state of Pending, or null, shows both buttons.
        holder.approveButton.visibility =
            if (moderate && !STATE_APPROVED.equals(registration.state, ignoreCase = true)) View.VISIBLE else View.GONE
        holder.rejectButton.visibility =
            if (moderate && !STATE_REJECTED.equals(registration.state, ignoreCase = true)) View.VISIBLE else View.GONE
        holder.approveButton.setOnClickListener {
            // adapterPosition is read at tap time, so the position stays correct after rows are
            // inserted above. It is RecyclerView.NO_POSITION when the holder is no longer bound to
            // a row.
            mCallback?.onRegistrationStateChanged(registration.id, STATE_APPROVED, holder.adapterPosition)
        }
        holder.rejectButton.setOnClickListener {
            mCallback?.onRegistrationStateChanged(registration.id, STATE_REJECTED, holder.adapterPosition)
        }
    }

    class AttendeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: AppCompatImageView = itemView.findViewById(R.id.iv_attendeeItem_avatar)
        val nameView: AppCompatTextView = itemView.findViewById(R.id.tv_attendeeItem_name)
        val stateView: AppCompatTextView = itemView.findViewById(R.id.tv_attendeeItem_state)
        val approveButton: AppCompatButton = itemView.findViewById(R.id.btn_attendeeItem_approve)
        val rejectButton: AppCompatButton = itemView.findViewById(R.id.btn_attendeeItem_reject)
    }
}
