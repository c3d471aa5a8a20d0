/*
 * Shows collaborator avatars up to a count derived from the screen width, and ends with an
 * ellipsis item when more collaborators exist than fit. The derived limit, maxVisibleCount, drives
 * both getItemCount, which returns the list size or the limit plus one, and onBindViewHolder,
 * which loads an avatar below the limit and draws a themed ellipsis circle at the limit. Tapping
 * any item passes the whole stored list to the listener registered through setListener.
 */
package com.galvatro.feature.detailedCard.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.util.DeviceUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import timber.log.Timber

class CollaboratorsListAdapter(
    var context: Context?,
    collaboratorsList: List<User>?,
    private val organizationColor: Int,
    var user: User?
) : RecyclerView.Adapter<CollaboratorsListAdapter.CollaboratorsListAdapterViewHolder>() {

    /**
     * Set once in init from the constructor argument; binding, counting and click callbacks all
     * read this list.
     */
    private var collaboratorsList: ArrayList<User>? = null
    private var listener: CollaboratorsListAdapterListener? = null
    private var collaboratorsCount = 0

    // How many avatars fit across the screen width
    private val maxVisibleCount: Int
        get() {
            // Recomputed on every access: the screen width divided by the 50dp dimension in
            // pixels, or by 100 when context is null. For example, a 1080 px screen with 50dp at
            // 150 px gives 7.
            return try {
                val screenWidth = DeviceUtil.getScreenWidth(context)
                screenWidth / (context?.resources?.getDimension(R.dimen.dimen_50dp)?.toInt() ?: 100)
            } catch (ex: Exception) {
                Timber.e("Exception caught in getMaximumWidth ==>> " + ex.message)
                defaultVisibleCount
            }
        }

    /**
     * Receives the full stored list, not the tapped collaborator, whenever any item is clicked.
     */
    interface CollaboratorsListAdapterListener {
        fun onCollaboratorsSelected(collaboratorsList: ArrayList<User>?)
    }

    /**
     * Views, colors, dimensions and drawables are injected by annotation, so the bind call in init
     * must run before any lateinit field here is read.
     */
    inner class CollaboratorsListAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.user_image)
        lateinit var mUserImage: AppCompatImageView

        @BindView(R.id.appCompatTextView_groupMember_totalMemberCount)
        lateinit var mTvTotalMembersCount: AppCompatTextView

        @BindView(R.id.appCompatTextView_groupMember_name)
        lateinit var mTvMemberName: AppCompatTextView

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryColor: Int = 0

        @BindColor(R.color.black)
        @JvmField
        var mBlackColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindDimen(R.dimen.dimen_32dp)
        @JvmField
        var mNormalUserAvatarSize: Int = 0

        @BindDimen(R.dimen.dimen_minus_10dp)
        @JvmField
        var mNegativePadding: Int = 0

        @BindDimen(R.dimen.dimen_12dp)
        @JvmField
        var m12Dp: Int = 0

        @BindDimen(R.dimen.dimen_8dp)
        @JvmField
        var mDefaultPadding: Int = 0

        @BindDrawable(R.drawable.ic_ellipsis_horizontal)
        lateinit var mIcEllipsisHorizontal: Drawable

        @BindDrawable(R.drawable.circular_bg)
        lateinit var mCircularBg: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    fun setListener(collaboratorsListAdapterListener: CollaboratorsListAdapterListener) {
        listener = collaboratorsListAdapterListener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): CollaboratorsListAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.group_member_list_me_tab_old,
            parent, false)
        return CollaboratorsListAdapterViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: CollaboratorsListAdapterViewHolder,
        position: Int
    ) {
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // getItemCount never exceeds the limit plus one, so the only position not below the limit
        // is the limit itself, which becomes the ellipsis. With 10 collaborators and a limit of 7,
        // positions 0 to 6 show avatars and position 7 shows the ellipsis.
        if (position < maxVisibleCount) {
            collaboratorsList?.let {
                val collaborator = it[position]
                ImageUtil.getInstance().loadImage(
                    context,
                    ImageUtil.getUserAvatarUrl(collaborator),
                    holder.mUserImage, true, user)
                // A recycled holder may have shown the ellipsis before, so its background and
                // padding are cleared here.
                holder.mUserImage.setBackgroundDrawable(null)
                holder.mUserImage.setPadding(0, 0, 0, 0)
                holder.mTvMemberName.setVisibility(View.GONE)
                holder.mTvTotalMembersCount.setVisibility(View.GONE)
            }
        } else {
            holder.mTvMemberName.setVisibility(View.GONE)
            holder.mTvTotalMembersCount.setVisibility(View.GONE)
            // Dark theme draws a white circle with a black ellipsis; otherwise the colors are
            // swapped so the icon contrasts with its background.
            if (context?.let { ThemeHelper.isDarkTheme(it) } == true) {
                holder.mUserImage.setBackgroundDrawable(
                    DrawableUtil.getTintedDrawable(
                        context,
                        R.drawable.circular_bg,
                        holder.mWhiteColor))
                holder.mUserImage.setImageDrawable(
                    DrawableUtil.getTintedDrawable(
                        context,
                        R.drawable.ic_ellipsis_horizontal,
                        holder.mBlackColor))
            } else {
                holder.mUserImage.setBackgroundDrawable(
                    DrawableUtil.getTintedDrawable(
                        context,
                        R.drawable.circular_bg,
                        holder.mBlackColor))
                holder.mUserImage.setImageDrawable(
                    DrawableUtil.getTintedDrawable(
                        context,
                        R.drawable.ic_ellipsis_horizontal,
                        holder.mWhiteColor))
            }
            // Horizontal padding insets the ellipsis inside its circle; the avatar branch resets
            // it to zero.
            holder.mUserImage.setPadding(
                holder.mDefaultPadding,
                0,
                holder.mDefaultPadding,
                0)
        }
        holder.mUserImage.setOnClickListener {
            listener?.onCollaboratorsSelected(collaboratorsList)
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        // Only the ellipsis position loses the end margin. When the list fits and there is no
        // ellipsis, every avatar, the last one included, keeps the 12dp margin.
        layoutParams.marginEnd =
            if (position != maxVisibleCount) holder.m12Dp else 0
        holder.itemView.setLayoutParams(layoutParams)
        setViewSize(holder.mTvTotalMembersCount, holder.mNormalUserAvatarSize)
        setViewSize(holder.mUserImage, holder.mNormalUserAvatarSize)
    }

    /**
     * Changes the view's existing params in place and relies on them being present from inflation;
     * it calls neither setLayoutParams nor requestLayout itself.
     */
    private fun setViewSize(view: View, size: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = size
        layoutParams.height = size
    }

    override fun getItemCount(): Int {
        var count = 0
        collaboratorsList?.let {
            // An empty list or one that fits returns its size, otherwise one extra slot is added
            // for the ellipsis. For example, with a limit of 7, 10 collaborators give 8, 5 give 5,
            // and a null list gives 0.
            count = if (!isNotNullOrEmpty(it) || it.size <= maxVisibleCount) {
                it.size
            } else {
                maxVisibleCount + 1
            }
        }
        return count
    }

    init {
        // The cast requires a non-null ArrayList, so a null argument or another List type makes
        // construction throw.
        this.collaboratorsList = collaboratorsList as ArrayList<User>
        collaboratorsCount = this.collaboratorsList?.size ?: 0
    }

    companion object {
        /**
         * Read only when computing maxVisibleCount throws.
         */
        private var defaultVisibleCount = 4
    }
}
