/*
 * Shows a list of badge images as a selectable grid of circles and reports taps to a listener. The
 * list comes from the constructor or `setBadges`, is emptied in place by `clearBadges`, and is
 * read at bind time, where each badge's `type` decides its look. A badge whose `type` equals
 * "Selected" (any case) gets a thick ring and a check mark in `primaryColor`; any other badge gets
 * a thin grey ring. The adapter only reads `type` for display, and `resetSelection` is the only
 * code here that changes it.
 */
package com.galvatro.feature.createPathway.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import timber.log.Timber

class CredlyBadgeListAdapter(private val mContext: Context, private var mCredlyBadgesCollection: MutableList<UserBadges>?, private val mUser: User, private var primaryColor: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: CredlyBadgeListAdapterListener? = null
    fun clearBadges() {
        if (PresentationUtility.isNotEmptyList(mCredlyBadgesCollection)) {
            // Calls `clear()` on the stored list itself, so whoever else holds that list sees it
            // empty too.
            mCredlyBadgesCollection?.clear()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so the adapter can be built before any badges arrive.
        return if (mCredlyBadgesCollection == null) 0 else mCredlyBadgesCollection!!.size
    }

    fun setBadges(credlyBadgesCollection: MutableList<UserBadges>) {
        // An empty or null list is ignored and the old badges stay shown, so clearing must go
        // through `clearBadges`.
        if (PresentationUtility.isNotEmptyList(credlyBadgesCollection)) {
            this.mCredlyBadgesCollection = credlyBadgesCollection
            notifyDataSetChanged()
        }
    }

    fun setListener(badgeListAdapterListener: CredlyBadgeListAdapterListener?) {
        this.listener = badgeListAdapterListener
    }

    // Clears the selection state of every badge and refreshes the rows
    fun resetSelection() {
        if (mCredlyBadgesCollection != null && PresentationUtility.isNotEmptyList(mCredlyBadgesCollection)) {
            mCredlyBadgesCollection?.forEach {
                it.type = ""
            }
            // Refreshes every row so recycled views drop their selected ring and check mark.
            notifyItemRangeChanged(0, mCredlyBadgesCollection!!.size)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Any failure in this block, such as a row background that is not a
            // `GradientDrawable`, is caught below and only logged, which leaves the row showing
            // whatever it was last bound to.
            val holder: BadgeListViewHolder = viewHolder as BadgeListViewHolder
            if (PresentationUtility.isNotEmptyList(mCredlyBadgesCollection)) {
                val badges: UserBadges? = mCredlyBadgesCollection?.get(position)
                ImageUtil.getInstance().loadCircularImage(mContext,
                        PresentationUtility.ensureHttpsPrefix(badges?.imageUrl), holder.mBadgeImageView, R.drawable.ic_default_badge, mUser)
                val drawable: GradientDrawable = holder.mBadgeImageView.background as GradientDrawable
                if ("Selected".equals(badges?.type, ignoreCase = true)) {
                    val drawableCheckMark = holder.mBadgeCheckMarkImageView.background as GradientDrawable
                    holder.mBadgeCheckMarkImageView.visibility = View.VISIBLE
                    // Selected badge: a 2dp ring on the check mark and a 6dp ring on the badge,
                    // both in `primaryColor`.
                    drawableCheckMark.setStroke(mContext.resources.getDimension(R.dimen.dimen_2dp).toInt(), primaryColor)
                    drawable.setStroke(mContext.resources.getDimension(R.dimen.dimen_6dp).toInt(), primaryColor)
                } else {
                    holder.mBadgeCheckMarkImageView.visibility = View.GONE
                    // The check mark must be hidden here because recycled views may still show it
                    // from a selected badge.
                    drawable.setStroke(mContext.resources.getDimension(R.dimen.dimen_3dp).toInt(), holder.mDisableColor)
                }
                holder.mBadgeImageView.setOnClickListener {
                    // The badge is captured at bind time, but the position is read at tap time, so
                    // it reflects any moves since binding.
                    listener?.onBadgeSelected(badges, holder.bindingAdapterPosition)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in CredlyBadgeListAdapter#onBindViewHolder %s", e.message)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is not attached to the parent here, because RecyclerView adds it itself.
        val view: View = inflater.inflate(R.layout.badge_items_list, viewGroup, false)
        return BadgeListViewHolder(view)
    }

    class BadgeListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.badge_image_view)
        lateinit var mBadgeImageView: AppCompatImageView

        @BindView(R.id.iv_badgeItem_checkMark)
        lateinit var mBadgeCheckMarkImageView: AppCompatImageView

        @JvmField
        @BindColor(R.color.grey)
        var mDisableColor = 0

        init {
            // Fills the two image views and the grey `mDisableColor` from the inflated row.
            ButterKnife.bind(this, itemView)
        }
    }

    interface CredlyBadgeListAdapterListener {
        fun onBadgeSelected(badges: UserBadges?, position: Int)
    }
}
