/*
 * selectedPosition marks the highlighted thumbnail. Each insert, remove and move shifts it so the
 * same image stays highlighted. onBindViewHolder picks the selected or unselected background by
 * comparing against it. selectPosition rebinds the old and new rows. moveItem reorders the local
 * list first, then notifies RecyclerView, then the drag listener.
 */
package GarroNia.OPEN_BRACE

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.player.sdk.R
import org.talroro.sdk.restapi.model.ImageItemData
import java.util.Collections

/**
 * The strip of thumbnails under the image step gallery. It keeps its own copy of the gallery's
 * list, which the gallery updates through the methods below. A tap selects a thumbnail and tells
 * the gallery; a long press starts a drag, and each move is passed on so the gallery's list follows.
 */
class GalleryThumbnailAdapter(
    private val context: Context,
    private val selectedListener: OnThumbnailSelectedListener,
    private val dragListener: OnThumbnailDragListener
) : RecyclerView.Adapter<GalleryThumbnailAdapter.ThumbnailViewHolder>() {

    interface OnThumbnailSelectedListener {
        fun onCurrentPositionChanged(currentItem: Int)
    }

    interface OnThumbnailDragListener {
        fun onItemTouched(viewHolder: ThumbnailViewHolder?)
        fun onItemMoved(fromPosition: Int, toPosition: Int)
    }

    class ThumbnailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view.findViewById(R.id.cl_thumbnail_container)
        val thumbnail: AppCompatImageView = view.findViewById(R.id.iv_thumbnail_image)
    }

    /**
     * A private copy, so later changes to the list passed in do not show until it is set again.
     */
    private val images = ArrayList<ImageItemData>()
    private var selectedPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setImageList(list: List<ImageItemData>) {
        images.clear()
        images.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateImageList(list: List<ImageItemData>) {
        // Same as setImageList: the whole list is replaced and every row rebinds.
        setImageList(list)
    }

    fun addImagesAt(position: Int, list: List<ImageItemData>) {
        images.addAll(position, list)
        // The size check skips the shift when the list was empty before. Example: selected 2,
        // three images inserted at 1, selected becomes 5.
        if (images.size > list.size && position <= selectedPosition) selectedPosition += list.size
        notifyItemRangeInserted(position, list.size)
    }

    fun insertImage(image: ImageItemData, position: Int) {
        images.add(position, image)
        // Same rule for one image: inserting at or before the selection moves the selection one
        // place later.
        if (images.size > 1 && position <= selectedPosition) selectedPosition++
        notifyItemInserted(position)
    }

    fun removeImage(position: Int) {
        if (position !in images.indices) return
        images.removeAt(position)
        // Removing the selected image itself keeps the index, so the next image becomes selected.
        if (position < selectedPosition) selectedPosition--
        notifyItemRemoved(position)
        // Removing the last image clamps the selection to the new end, and an empty list leaves
        // -1.
        if (selectedPosition >= images.size) selectedPosition = images.size - 1
    }

    fun selectPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            // Adjacent swaps shift the images in between. Example: moving 0 to 3 turns A B C D
            // into B C D A.
            for (i in fromPosition until toPosition) Collections.swap(images, i, i + 1)
        } else {
            for (i in fromPosition downTo toPosition + 1) Collections.swap(images, i, i - 1)
        }
        // Example: selected 2, move 0 to 3, the selected image shifts down, so the selection
        // becomes 1.
        if (selectedPosition == fromPosition) selectedPosition = toPosition
        else if (fromPosition < selectedPosition && toPosition >= selectedPosition) selectedPosition--
        else if (fromPosition > selectedPosition && toPosition <= selectedPosition) selectedPosition++
        notifyItemMoved(fromPosition, toPosition)
        // The gallery hears the move only after this adapter's list and selection are updated.
        dragListener.onItemMoved(fromPosition, toPosition)
    }

    fun setRowHighlighted(holder: ThumbnailViewHolder) {
        // Dims the row while it is dragged; resetRowBackground restores full opacity.
        holder.container.alpha = 0.6f
    }

    fun resetRowBackground(holder: ThumbnailViewHolder) {
        holder.container.alpha = 1f
    }

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ipsdk_gallery_thumbnail_item, parent, false)
        return ThumbnailViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        val image = images[position]
        image.imagePath?.let { ImageLoader.loadImage(context, it, holder.thumbnail, R.drawable.ipsdk_broken_video_image_default) }
        // A null path shows the default image directly, since no load is started.
        if (image.imagePath == null) holder.thumbnail.setImageResource(R.drawable.ipsdk_broken_video_image_default)
        holder.container.background = if (position == selectedPosition)
            ContextCompat.getDrawable(context, R.drawable.ipsdk_application_list_selected_background)
        else
            ContextCompat.getDrawable(context, R.drawable.ipsdk_application_list_unselected_background)
        holder.itemView.setOnClickListener {
            // Reads the position at click time, because the bound position is stale after moves.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                selectPosition(current)
                selectedListener.onCurrentPositionChanged(current)
            }
        }
        holder.itemView.setOnLongClickListener {
            // Returning true consumes the long press, so no click follows it.
            dragListener.onItemTouched(holder)
            true
        }
    }
}
