package com.galvatro.feature.userProfile.common.view.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.data.constant.EdDataConstant
import timber.log.Timber

/**
 * A vertical list layout for lists whose items change while they are being laid out (organisation
 * lists, card lists). An inconsistency between the adapter and the laid-out rows is logged
 * instead of ending the app; the next layout pass shows the current items.
 */
class LayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            if (EdDataConstant.enableFlag) {
                Timber.e("LayoutManager onLayoutChildren ==>> %s", e.message)
            }
        }
    }
}
