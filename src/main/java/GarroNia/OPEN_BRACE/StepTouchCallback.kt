/*
 * Lets ItemTouchHelper reorder thumbnails in a GalleryThumbnailAdapter by horizontal drag,
 * highlighting the dragged row and restoring its background on release. Long-press drag and swipe
 * are both disabled, so a drag has to be started explicitly through the ItemTouchHelper.
 */
package GarroNia.OPEN_BRACE

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class StepTouchCallback(val stepListAdapter: GalleryThumbnailAdapter) :
    ItemTouchHelper.Callback() {
    var isDragEnabled = false
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Only LEFT and RIGHT drags are allowed, which suits a horizontal list; the swipe flags
        // are zero.
        return makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Each time the dragged row passes another row, the adapter moves the item at once, so the
        // list reorders live during the drag.
        stepListAdapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Not implemented
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int,
    ) {
        // We only want the active item
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
               if (viewHolder is GalleryThumbnailAdapter.ThumbnailViewHolder) {
               val stepHolder =
               viewHolder
             stepListAdapter.setRowHighlighted(stepHolder)

         }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        super.clearView(recyclerView, viewHolder)

        viewHolder?.let { holder ->
            // We only want the active item to change
            if (holder is GalleryThumbnailAdapter.ThumbnailViewHolder) {
                stepListAdapter.resetRowBackground(holder)
            }
        }
    }
}
