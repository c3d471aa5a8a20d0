/*
 * Renders a list of user badges as circular images. A badge whose type equals "Selected" (ignoring
 * case) gets a check mark and a thick border in primaryColor, and any other badge gets a thinner
 * grey border. Badges come from the constructor or updateBadges, and clearSelection blanks every
 * type and redraws the rows. A tap on a badge image goes to the registered listener with the
 * holder's current position, so the listener decides selection and the adapter only draws the type
 * it finds.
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

import kotlin.jvm.JvmField

import timber.log.Timber

class BadgeListAdapter(private val mContext: Context, private var mUserBadgesList: List<UserBadges>?, private val mUser : User, private var primaryColor : Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setListener is called, and taps are dropped while it is null.
     */
    private var listener: BadgeListAdapterListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.badge_items_list, viewGroup, false)
        return BadgeListViewHolder(view)
    }

    fun updateBadges(badgeList : List<UserBadges>){
        // A null or empty list is ignored, so the badges already shown stay on screen.
        if (!PresentationUtility.isNotEmptyList(badgeList)) {
            return
        }
        this.mUserBadgesList = badgeList
        // The new list may be longer or shorter than the shown one, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            val holder: BadgeListViewHolder = viewHolder as BadgeListViewHolder
            // With no badges the recycled row is left as it was.
            if (!PresentationUtility.isNotEmptyList(mUserBadgesList)) {
                return
            }
            val badges = mUserBadgesList?.get(position)
            ImageUtil.getInstance().loadCircularImage(mContext, PresentationUtility.getImageUrl(badges?.imageUrl),holder.getBadgeImageView(),R.drawable.ic_default_badge,mUser)
            // The border is drawn by stroking the image view's background shape, so that
            // background must be a GradientDrawable.
            val borderImage : GradientDrawable = holder.getBadgeImageView().background as GradientDrawable
            // A selected badge shows the check mark and a thicker border in the primary colour
            if("Selected".equals(badges?.type, ignoreCase = true)){
                val checkMarkDrawable = holder.getCheckMarkImageView().background as GradientDrawable
                holder.getCheckMarkImageView().visibility = View.VISIBLE
                // Stroke widths are 2dp for the check mark, 6dp for a selected border and 3dp for
                // an unselected border.
                checkMarkDrawable.setStroke(mContext.resources.getDimension(R.dimen.dimen_2dp).toInt(), primaryColor)
                borderImage.setStroke(mContext.resources.getDimension(R.dimen.dimen_6dp).toInt(),primaryColor)
            }else{
                holder.getCheckMarkImageView().visibility = View.GONE
                borderImage.setStroke(mContext.resources.getDimension(R.dimen.dimen_3dp).toInt(),holder.mDisableColor)
            }

            // Reset on every bind, so a recycled holder reports the badge bound last and its
            // position at the time of the tap.
            holder.getBadgeImageView().setOnClickListener { onBadgeClick(this@BadgeListAdapter,badges, holder,it) }
        } catch (e: Exception) {
            // Any failure leaves the row partly bound; it is logged only when enableFlag is set.
            if(EdDataConstant.enableFlag) Timber.e("Exception caught in BadgeListAdapter#onBindViewHolder %s",e.message)
        }

    }

    fun setListener(listener: BadgeListAdapterListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return mUserBadgesList?.size ?: 0
    }

    fun clearSelection() {
        val badges = mUserBadgesList
        if (badges == null || !PresentationUtility.isNotEmptyList(badges)){
            return
        }
        // This changes the shared UserBadges objects, so any other holder of the same list also
        // sees an empty type.
        badges.map { it.type = "" }
        // Rebinds every row from 0 to size minus 1, and each row then draws its unselected state.
        notifyItemRangeChanged(0,badges.size)
    }

    class BadgeListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.badge_image_view)
        var mBadgeImageView: AppCompatImageView? = null

        @JvmField
        @BindView(R.id.iv_badgeItem_checkMark)
        var mBadgeCheckMarkImageView : AppCompatImageView? = null

        /**
         * Grey stroke colour used for unselected badges.
         */
        @JvmField
        @BindColor(R.color.grey)
        var mDisableColor: Int = 0

        init { ButterKnife.bind(this, itemView) }

        fun getCheckMarkImageView() : AppCompatImageView{
            // Throws if the holder was never bound or its bindings were cleared.
            return mBadgeCheckMarkImageView
                ?: throw UninitializedPropertyAccessException("lateinit property mBadgeCheckMarkImageView has not been initialized")
        }

        fun getBadgeImageView(): AppCompatImageView {
            return mBadgeImageView
                ?: throw UninitializedPropertyAccessException("lateinit property mBadgeImageView has not been initialized")
        }
    }



    private fun onBadgeClick(adapter: BadgeListAdapter, badges: UserBadges?, holder: BadgeListViewHolder, view: View) {
        if (adapter.listener != null) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer tied
            // to a row.
            adapter.listener?.onBadgeClicked(badges, holder.adapterPosition)
        }
    }

    interface BadgeListAdapterListener {
        fun onBadgeClicked(badges: UserBadges?, position: Int)
    }
}
