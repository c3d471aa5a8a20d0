/*
 * Drives vertical drag reordering of the step list through an ItemTouchHelper. With long-press
 * drag and swipe both off, a drag begins only when startDrag is called on the helper. Each move
 * forwards both adapter positions to StepListAdapter, which also hears when a StepListViewHolder
 * is picked up and when it is released.
 */
package GarroNia.OPEN_BRACE

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.talroro.sdk.feature.steplist.view.StepListAdapter

class StepDragCallback(val stepListAdapter: StepListAdapter) : ItemTouchHelper.Callback() {
    var dragEnabled = false

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val draggingFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(draggingFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        stepListAdapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells the helper the move was applied, so the drag continues from the
        // target position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        //no-op
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state arrives on release with a null holder; clearView reports the release
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is StepListAdapter.StepListViewHolder) {
                stepListAdapter.onSelectedChanged(viewHolder)
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is StepListAdapter.StepListViewHolder) {
            stepListAdapter.onClearView(viewHolder)
        }
    }
}
