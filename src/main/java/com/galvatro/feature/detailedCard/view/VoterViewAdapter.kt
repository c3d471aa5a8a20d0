/*
 * RecyclerView adapter that draws at most four overlapping voter avatars from a mutable list of
 * users. Binding loads each avatar through ImageUtil and gives every item after the first a
 * negative left margin so the avatars stack. removeVoter and addVoter edit the list in place and
 * notify the adapter, and isNewVoter keeps an id from being added twice.
 */
package com.galvatro.feature.detailedCard.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull

class VoterViewAdapter(
        private val mContext: Context,
        private val mVoterList: MutableList<User>?,
        private val mVoterViewListener: VoterViewListener?,
        private val mUser: User) : RecyclerView.Adapter<VoterViewAdapter.VoterViewAdapterViewHolder>() {

    companion object {
        private const val MAX_DISPLAY_COUNT = 4
        private const val OVERLAP_MARGIN = -30

        /**
         * On each tap, asks the listener for a click listener for the tapped user and forwards the
         * view to it.
         */
        private fun handleClick(adapter: VoterViewAdapter, user: User?, view: View) {
            adapter.mVoterViewListener?.getOnClickListener(adapter.mContext, user)?.onClick(view)
        }
    }

    override fun onBindViewHolder(holder: VoterViewAdapterViewHolder, position: Int) {
        val voter: User? = mVoterList?.get(position)
        ImageUtil.getInstance().loadImage(mContext, ImageUtil.getUserAvatarUrl(voter), holder.voterImageView, true, mUser)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_VERTICAL
        // Every avatar after the first overlaps the previous one
        params.leftMargin = if (position > 0) {
            OVERLAP_MARGIN
        } else {
            0
        }
        // Params are rebuilt on every bind because a recycled holder can land at a position that
        // needs a different margin.
        holder.itemView.layoutParams = params
        if (mVoterViewListener.isNotNull()) {
            holder.voterImageView.setOnClickListener { view ->
                handleClick(this@VoterViewAdapter, voter, view)
            }
        }
    }

    override fun getItemCount(): Int {
        // Caps the count: six voters give 4, three give 3 and a null list gives 0. Voters beyond
        // the cap stay in the list but are not drawn.
        return if (mVoterList.isNotNull() && mVoterList?.size ?: 0 > MAX_DISPLAY_COUNT) {
            MAX_DISPLAY_COUNT
        } else mVoterList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoterViewAdapterViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_voter_view, parent, false)
        return VoterViewAdapterViewHolder(view)
    }


    inner class VoterViewAdapterViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.voter_view_image_framelayout)
        lateinit var voterImageViewFrameLayout: FrameLayout

        @BindView(R.id.voter_view_image)
        lateinit var voterImageView: AppCompatImageView

        init {
            ButterKnife.bind(this, v)
        }


    }

    fun removeVoter(userId: Int) {
        if (mVoterList.isNotNull() && mVoterList.isNotEmpty()) {
            // index tracks the iterator's position so the match can be removed by index. The
            // return right after removal stops iterating the changed list. For example, removing
            // the second of three voters removes index 1 and then refreshes 2 items from index 1.
            var index = -1
            mVoterList?.iterator()?.forEach {
                index++
                if (it.id == userId) {
                    mVoterList?.removeAt(index)
                    notifyItemRemoved(index)
                    notifyItemRangeChanged(index, mVoterList?.size ?: 0)
                    return
                }
            }
        }
    }

    fun addVoter(user: User?) {
        if (user.isNotNull() && mVoterList.isNotNull() && isNewVoter(user)) {
            user?.let { mVoterList?.add(0, it) }
            // Uses a full refresh because inserting at 0 shifts every position, which changes
            // which item has no overlap margin.
            notifyDataSetChanged()
        }
    }

    /**
     * Returns true for an empty or missing list. Otherwise it returns false when any voter has the
     * same id.
     */
    private fun isNewVoter(user: User?): Boolean {
        if (user.isNotNull() && mVoterList.isNotNull() && mVoterList.isNotEmpty()) {
            return !(mVoterList?.any { it.id == user?.id } ?: false)
        }
        return true
    }

    interface VoterViewListener {
        fun getOnClickListener(context: Context?, user: User?): UserOnClickListener
    }

}
