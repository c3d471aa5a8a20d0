/*
 * Shows a list of RestrictToItem rows, each with a name, an image and a checkbox, and reports
 * checkbox toggles and removals to a RestrictToItemListener. The list is empty until replaceItems
 * fills it. Each row's view holder reads the shared items list and flips isSelected on the item
 * objects in place, so the selection state lives in the model objects rather than in the views.
 * Callbacks use a safe call on the listener, so no events are delivered until
 * setRestrictToItemListener has been called.
 */
package com.galvatro.feature.shareassign.view.adapter

import com.galvatro.util.PresentationUtility.isNotEmptyList
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.PermittedItem
import com.galvatro.domain.model.RestrictToItem
import com.galvatro.domain.model.User
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty

import kotlin.jvm.JvmField

import timber.log.Timber

class RestrictToItemListAdapter(
        var context: Context,
        var user: User?,
        var primaryColor:Int
) : RecyclerView.Adapter<RestrictToItemListAdapter.RestrictToItemListViewHolder>() {
    /**
     * replaceItems adds the caller's RestrictToItem references, not copies, so toggling isSelected
     * here also changes those objects for whoever passed them in.
     */
    val items: MutableList<RestrictToItem> = ArrayList()
    private var listener: RestrictToItemListener? = null


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RestrictToItemListViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestrictToItemListViewHolder {
        val view =
                LayoutInflater.from(context)
                        .inflate(R.layout.layout_restrict_to_item_row, parent, false)
        return RestrictToItemListViewHolder(view)
    }

    /**
     * Matches by id, not by object identity, and only deselects; the row stays in the list. Null
     * input does nothing. If several rows share the id, each one is deselected and fires its own
     * onItemRemoved and notifyItemChanged.
     */
    fun removeRestrictedItem(restrictedToItem: RestrictToItem?) {
        if (restrictedToItem != null) {
            try {
                if (isNotEmptyList(items)) {
                    items.forEachIndexed { index, item ->
                        if (item.id == restrictedToItem.id) {
                            item.isSelected = false
                            listener?.onItemRemoved(restrictedToItem.id.toString())
                            notifyItemChanged(index)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception during the scan is logged and swallowed, so a caller gets no
                // signal that the removal failed.
                Timber.e("Exception caught in removeRestrictedItem : ${e.message}")
            }
        }
    }

    /**
     * The whole list is swapped and fully rebound, so earlier positions captured by click
     * listeners are refreshed along with it.
     */
    fun replaceItems(restrictItemCollection: List<RestrictToItem>) {
        items.clear()
        items.addAll(restrictItemCollection)
        notifyDataSetChanged()
    }

    fun setRestrictToItemListener(restrictToItemListener: RestrictToItemListener) {
        listener = restrictToItemListener
    }

    interface RestrictToItemListener {
        fun onTeamToggled(restrictedToItem: RestrictToItem?, isAddOrRemove: Boolean)
        fun onPermittedItemsUpdated(perms: List<PermittedItem>)
        fun onItemRemoved(itemId: String)
        fun getPermittedItems(): List<PermittedItem>
        fun onUserToggled(restrictedToItem: RestrictToItem?, isAddOrRemove: Boolean)
    }

    /**
     * This is an inner class so that bind can reach items, listener, context, user and
     * primaryColor of the enclosing adapter.
     */
    inner class RestrictToItemListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindColor(R.color.border_color)
        @JvmField
        var mBorderColor: Int = 0
        @BindDrawable(R.drawable.ic_group_placeholder)
        lateinit var mTeamDrawable: Drawable
        @BindDrawable(R.drawable.ic_user_v2)
        lateinit var mUserDrawable: Drawable
        @BindDrawable(R.drawable.ic_checkbox_unselected)
        lateinit var mAddDrawable: Drawable
        @BindDrawable(R.drawable.ic_checkbox_selected)
        lateinit var mAddedDrawable: Drawable

        @BindView(R.id.iv_restrictToItem_image)
        lateinit var mRestrictItemImage: AppCompatImageView

        @BindView(R.id.tv_restrictToItem_name)
        lateinit var mRestrictItemName: AppCompatTextView

        @BindView(R.id.iv_restrictToItem_checkbox)
        lateinit var mRestrictItemSelectionCheckbox: AppCompatImageView

        init {
            // This must run before bind, because every lateinit view and drawable field is filled
            // here.
            ButterKnife.bind(this, itemView)
        }

        fun bind(position: Int) {
            val item = items[position]
            mRestrictItemName.text = item.name
            // Recycled rows may still carry the tint from the fallback user icon below, so any
            // filter is cleared before a new image is chosen.
            mRestrictItemImage.clearColorFilter()
            // Rows of type "teams" always get the group placeholder. Other rows try a large image
            // URL and fall back to the tinted user icon when there is none.
            if (item.type == "teams") {
                mRestrictItemImage.setImageDrawable(mTeamDrawable)
            } else {
                val largeImage = ImageUtil.getRestrictItemLargeUrl(item)
                if (largeImage != null) {
                    ImageUtil.getInstance().loadImage(CleverTapUtil.getAppContext(), largeImage, mRestrictItemImage, true, user)
                } else {
                    mRestrictItemImage.setImageDrawable(mUserDrawable)
                    mRestrictItemImage.setColorFilter(ContextCompat.getColor(context, R.color.text_primary_v2), PorterDuff.Mode.SRC_IN)
                }
            }
            // The checkbox state is drawn as the view background; the selected drawable is tinted
            // with primaryColor.
            mRestrictItemSelectionCheckbox.background = if (item.isSelected) DrawableUtil.tintDrawable(mAddedDrawable, primaryColor) else mAddDrawable
            // For example, clicking a selected user row calls onItemRemoved(id), sets isSelected
            // to false, then calls onUserToggled(item, false). Clicking an unselected row skips
            // onItemRemoved and reports true.
            mRestrictItemSelectionCheckbox.setOnClickListener {
                if (item.isSelected) {
                    listener?.onItemRemoved(item.id.toString())
                }
                item.isSelected = !item.isSelected
                items[position] = item
                if (item.type == "teams") {
                    listener?.onTeamToggled(item, item.isSelected)
                } else {
                    listener?.onUserToggled(item, item.isSelected)
                }
                // Rebinding this position redraws the checkbox from the new isSelected value.
                notifyItemChanged(position)
            }
        }
    }


}
