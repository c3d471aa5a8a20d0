/*
 * Lists the language names in a bottom sheet, puts a tick next to the row whose name equals
 * `mSelectedValue`, and passes taps to the listener. The list and the selected value are fixed
 * when the adapter is built, and a null list shows no rows. Every bind sets or clears the tick, so
 * recycled rows never keep a tick from an earlier language.
 */
package com.galvatro.feature.createPathway.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.LanguageListItemsEntity

class LanguageBottomSheetAdapter(private val mContext:Context?,private val mCollection:List<LanguageListItemsEntity>?,
                                 private val mSelectedValue:String?,private val mListener: LanguageBottomSheetAdapterDialogListener?): RecyclerView.Adapter<LanguageBottomSheetAdapter.AdditionalInfoViewHolder>() {


    override fun onBindViewHolder(holder: AdditionalInfoViewHolder, position: Int) {
            mCollection?.let{
                holder.mTvItem.text =mCollection[position].name

                // The match is exact and case-sensitive, so a selected value that differs only in
                // case gets no tick.
                if(mCollection[position].name.equals(mSelectedValue))
                    holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null,null,holder.mDrawableCheckMark,null)
                else
                    holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)

                holder.mTvItem.setOnClickListener {
                    // The position is read when the row is tapped, so the item and position sent
                    // to the listener match the row's current place.
                    val selectedItem=mCollection[holder.adapterPosition]
                    mListener?.onLanguageSelected(holder.adapterPosition,selectedItem)
                }
            }
    }

    override fun getItemCount(): Int {
           return mCollection?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AdditionalInfoViewHolder {
        val view=  LayoutInflater.from(mContext).inflate(R.layout.item_simple_textview,parent,false)
        return AdditionalInfoViewHolder(view)
    }

    inner class AdditionalInfoViewHolder(view : View): RecyclerView.ViewHolder(view){
        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem:AppCompatTextView

        @BindDrawable(R.drawable.ic_checkbox_selected_tick)
        lateinit var mDrawableCheckMark: Drawable

        init{
            // Fills the text view and the tick drawable from the inflated row before any bind.
            ButterKnife.bind(this,view)
        }

    }

    interface LanguageBottomSheetAdapterDialogListener{
        fun onLanguageSelected(position:Int,selectedLanguage:LanguageListItemsEntity)
    }

}
