/*
 * Builds and shows a bottom sheet listing group filter options through GroupListFilterAdapter.
 * setListener must be called before showFilterDialog, because showing is skipped when the listener
 * is null or the model list is null or empty. The adapter gets both the caller's listener and the
 * internal adapterListener, whose callback closes the sheet. The close text, the adapter callback
 * and the hidden sheet state all lead to dismissDialog. The dialog and behavior fields hold the
 * sheet from the latest show call.
 */
package com.galvatro.feature.groupList.view.fragment

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.GroupListFilterModel
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupListFilterAdapter
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class GroupListFilterOptionBottomSheetDialog(
    private val mContext: Context,
    private val mGroupFilterModels: List<GroupListFilterModel>?,
    private val mOrgColour: Int) {

// Interface Instances
    private var listener: GroupFilterItemListener? = null

// Adapter Instances
    private var adapter: GroupListFilterAdapter? = null
    /**
     * A new dialog is created on each showFilterDialog call that has items, and dismissDialog acts
     * only on the latest one.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

/**==============================================================================================
    ============================== Adapter Callback implementation start =============================
    ===============================================================================================
 **/

  // this interface we are passing as parameter in adapter
  private val adapterListener:GroupListFilterAdapter.GroupFilterAdapterListener = object :GroupListFilterAdapter.GroupFilterAdapterListener{
      // The adapter calls this through its interface, and it only closes the sheet. The caller's
      // GroupFilterItemListener is passed to the adapter separately.
      override fun onFilterSelected() {
          dismissDialog()
      }
  }

/**==============================================================================================
    ============================ Adapter Callback implementation end ============================
    ===============================================================================================
 **/

  /**
   * method to perform operation of close button resources
   */
  fun dismissDialog() {
    // Calling this before any dialog exists, or after it has closed, does nothing.
    if (bottomSheetDialog.isNotNull() ) if (bottomSheetDialog?.isShowing == true)// only dismiss is dialog is  not null  and dialog is showing from user
    {
      bottomSheetDialog?.dismiss()
    }
  }

  private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
      when (newState) {
        // When the sheet reaches the hidden state, the dialog is dismissed as well.
        BottomSheetBehavior.STATE_HIDDEN -> {
          dismissDialog()
        }
      }
    }

    override fun onSlide(bottomSheet:View, slideOffset:Float) {}
  }



  fun setListener(listener: GroupFilterItemListener)  {
    this.listener = listener
  }

  fun showFilterDialog() {
    // only if list is null or empty should not show bottom sheet dialog
    if (!mGroupFilterModels.isNotNull()|| (mGroupFilterModels?.size?:0) <= 0 || !listener.isNotNull()) return
    // The early return above means listener is non-null here, so the adapter is always created on
    // this path.
    adapter = if(listener==null)null else GroupListFilterAdapter(mContext, mGroupFilterModels, listener!!,adapterListener,mOrgColour) // adapter init// here parameter listener store reference of adapter interface in adapter
    // special note: here we need to show bottom sheet using Activity context(hostActivity)
    val view = View.inflate(mContext, R.layout.bottom_sheet_common_filter, null)
    val rvFilters: RecyclerView = view.findViewById(R.id.rv_commonFilter_filterList)
    val cancelText: AppCompatTextView = view.findViewById(R.id.tv_commonFilter_heading)
    cancelText.text = mContext.getString(R.string.select_text)
    val closeTextImage:AppCompatTextView = view.findViewById(R.id.tv_commonFilter_cancel)
    closeTextImage.setOnClickListener{ dismissDialog() }
    // If the adapter reports zero items, no dialog is built and the call ends without showing
    // anything.
    if ((adapter?.itemCount?:0) > 0) {
      rvFilters.setHasFixedSize(true)
      rvFilters.layoutManager = WrapContentLinearLayoutManager(mContext)
      rvFilters.adapter = adapter

      bottomSheetDialog = BottomSheetDialog(mContext, R.style.MLPBottomSheetDialog)
      bottomSheetDialog?.setContentView(view)
      val window = bottomSheetDialog?.window
      if (window.isNotNull()) {
        val bottomSheet: FrameLayout? = window?.findViewById(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
      }
      // The cast to CoordinatorLayout.LayoutParams relies on setContentView having already placed
      // view inside the dialog's layout, so this must come after it.
      val view1 = view.parent as View
      val params1 = view1.layoutParams as CoordinatorLayout.LayoutParams
      val behavior = params1.behavior
      if (behavior is BottomSheetBehavior<*>) {
        behavior.setBottomSheetCallback(bottomSheetCallback)
      }

      val bottomSheet = view.parent as View
      bottomSheet.fitsSystemWindows = true
      bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
      view.measure(0, 0)
      // The screen height is read through an Activity cast, so mContext must be an Activity or
      // this throws ClassCastException.
      val displaymetrics = DisplayMetrics()
      (mContext as Activity).windowManager.defaultDisplay.getMetrics(displaymetrics)
      val height = displaymetrics.heightPixels

      // The sheet starts at this peek height, while params1.height is set to the full screen
      // height below, leaving room to drag it taller.
      val peekHeight: Float = mContext.resources.getDimension(R.dimen.dimen_200dp)
      bottomSheetBehavior?.peekHeight = peekHeight.toInt()
      if (params1.behavior is BottomSheetBehavior<*>) {
        (params1.behavior as BottomSheetBehavior<*>?)?.setBottomSheetCallback(bottomSheetCallback)
      }
      params1.height = height
      // The params are reassigned so the new height applies before show().
      bottomSheet.layoutParams = params1
      bottomSheetDialog?.show()
    }
  }

  /**
   * This is passed unchanged to the adapter, and its method receives the model list and a filter
   * id.
   */
  interface GroupFilterItemListener {
    fun onFilterSelected(groupFilterModels: List<GroupListFilterModel>?, filterId: Int)
  }
}
