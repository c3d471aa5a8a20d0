/*
 * RecyclerView adapter that lists user badges, showing each badge's title and a circular image
 * loaded from its URL. Each row's container forwards a tap to an optional listener, passing that
 * row's badge. The badge list can be swapped through setUserBadges, and the user given at
 * construction is passed to every image load.
 */
package com.galvatro.feature.profile.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

class UserBadgeCustomAdapter(
    private val mContext: Context,
    private var mUserBadgesList: List<UserBadges>?,
    private val mUser: User
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional, so taps do nothing until setListener supplies a callback.
     */
    private var listener: UserBadgeListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewUserBadge = LayoutInflater.from(mContext).inflate(R.layout.me_tab_user_badge_custom_row, parent, false)
        return UserBadgesHolder(viewUserBadge)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val badges = mUserBadgesList?.get(position)
        // onCreateViewHolder only creates UserBadgesHolder, so this check passes for every row it
        // creates.
        if (holder is UserBadgesHolder) {
            holder.mBadgeTitle.text = badges?.title

            // The URL goes through ensureHttpsPrefix before it is loaded, with ic_default_badge
            // and mUser passed along to the loader.
            val imageUrl = PresentationUtility.ensureHttpsPrefix(badges?.imageUrl)
            ImageUtil.getInstance().loadCircularImage(
                mContext,
                imageUrl,
                holder.mBadgeImage,
                R.drawable.ic_default_badge,
                mUser
            )

            holder.mBadgeContainer.setOnClickListener {
                // Passes the badge captured when the row was bound, which is null if the list held
                // no badge there.
                listener?.onBadgeSelected(badges)
            }
        }
    }


    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return mUserBadgesList?.size ?: 0
    }

    /**
     * A null argument keeps the current list. No change notification is sent here, so the visible
     * rows update only when the adapter is next notified or rebound.
     */
    fun setUserBadges(userBadgeList: List<UserBadges>?) {
        if (userBadgeList != null) {
            mUserBadgesList = userBadgeList

        }
    }

    fun setListener(userBadgeListener: UserBadgeListener?) {
        this.listener = userBadgeListener
    }

    interface UserBadgeListener {
        fun onBadgeSelected(userBadge: UserBadges?)
    }

    inner class UserBadgesHolder(v: View) : RecyclerView.ViewHolder(v) {
        @BindView(R.id.badge_container)
        lateinit var mBadgeContainer: RelativeLayout

        @BindView(R.id.badge_name)
        lateinit var mBadgeTitle: AppCompatTextView

        @BindView(R.id.badge_image)
        lateinit var mBadgeImage: AppCompatImageView

        init {
            ButterKnife.bind(this, v)
        }
    }

}
