/*
 * Shows a bottom sheet of edit and delete actions for one category and reports the chosen action
 * to the target fragment. newInstance packs the position, the category list and the user into
 * arguments. setupDialog inflates the layout, reads those arguments back, decides which buttons
 * are visible and primes resultIntent. A tap adds a type code to that intent, calls the target
 * fragment's onActivityResult with result code 1 and dismisses the sheet.
 */
package org.talroro.sdk.feature.categorylist.categoryBottomSheet

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.player.sdk.R
import org.talroro.sdk.restapi.model.CategoryData
import org.talroro.sdk.restapi.model.User

/**
 * BottomSheetDialogFragment for category
 *  @property mCategoryDataList for menu list
 *  @property position for get position of category list
 *  @property mUser instance of [User]
 *
 */
class CategoryOptionBottomSheet : BottomSheetDialogFragment() {

    private lateinit var mCategoryDataList: ArrayList<CategoryData>
    private var position: Int = 0
    private lateinit var mUser: User

    companion object {
        /**
         * position must be a valid index into categoryDataList, because setupActionButtons reads
         * mCategoryDataList[position] and throws if it is out of range.
         */
        fun newInstance(position: Int,  categoryDataList: ArrayList<CategoryData>,user: User): CategoryOptionBottomSheet {
            val fragment = CategoryOptionBottomSheet()

            val args = Bundle()
            args.putInt("position", position)
            args.putSerializable("category_list", categoryDataList)
            args.putParcelable("user", user)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shared by both buttons; it already holds position and category_list when a listener fires,
     * and the tapped button adds type.
     */
    val resultIntent = Intent()

    /***
     * setDialog layout
     * **/
    override fun setupDialog(dialog: Dialog, style: Int) {
        val ipsdkCategoryBottomsheetLayout = R.layout.ipsdk_category_bottomsheet_layout

        val contentView: View = View.inflate(
            context, ipsdkCategoryBottomsheetLayout, null
        )
        dialog.setContentView(contentView)

        // The sheet container design_bottom_sheet is looked up in the dialog window, cast to
        // FrameLayout and given the rounded-corner background.
        dialog.window?.let { (it.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).setBackgroundResource(R.drawable.ip_sdk_bottom_sheet_rounded_corner) }

        // The !! throws only when arguments is null; a missing key yields getInt's default of 0.
        position = arguments?.getInt("position")!!

        mCategoryDataList =
            arguments?.getSerializable("category_list") as ArrayList<CategoryData>

        mUser = arguments?.getParcelable("user")!!

        // Runs after the three fields are read, since it indexes mCategoryDataList with position
        // and checks mUser.role.
        setupActionButtons(contentView)
        resultIntent.putExtra("position", position)
        resultIntent.putExtra("category_list", mCategoryDataList)

    }

    /**
     * Handle all button
     * @param v instance of the [View]
     * **/
    private fun setupActionButtons(v: View) {

        // Published ("1") hides both edit and delete. Unpublished ("0") shows edit and shows
        // delete only for role owner; the has_tour/has_child test leads to the same role rule in
        // both branches. Any other is_published value leaves the layout's default visibility.
        when {
            mCategoryDataList[position].is_published == "1" -> {
                v.findViewById<AppCompatTextView>(R.id.button_edit)?.visibility = View.GONE
                v.findViewById<AppCompatTextView>(R.id.button_delete)?.visibility = View.GONE
            }
            mCategoryDataList[position].is_published == "0" -> {
                v.findViewById<AppCompatTextView>(R.id.button_edit)?.visibility = View.VISIBLE

               if (mCategoryDataList[position].has_tour == "1" || mCategoryDataList[position].has_child == "1"){
                   if (mUser.role == "owner"){
                       v.findViewById<AppCompatTextView>(R.id.button_delete)?.visibility = View.VISIBLE
                   }else{
                       v.findViewById<AppCompatTextView>(R.id.button_delete)?.visibility = View.GONE
                   }
               }else{
                   if (mUser.role == "owner"){
                       v.findViewById<AppCompatTextView>(R.id.button_delete)?.visibility = View.VISIBLE
                   }else{
                       v.findViewById<AppCompatTextView>(R.id.button_delete)?.visibility = View.GONE
                   }
               }
            }
        }


        v.findViewById<AppCompatTextView>(R.id.button_edit)?.setOnClickListener {
            // Type 4 marks edit; the delete button sends 3.
            resultIntent.putExtra("type", 4)
            // When no target fragment is set, nothing is delivered, but the sheet is still
            // dismissed.
            targetFragment?.onActivityResult(targetRequestCode, 1, resultIntent)
            dismiss()
        }

        v.findViewById<AppCompatTextView>(R.id.button_delete)?.setOnClickListener {
            resultIntent.putExtra("type", 3)
            targetFragment?.onActivityResult(targetRequestCode, 1, resultIntent)
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
