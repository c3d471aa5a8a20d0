/*
 * Supplies ViewPager pages that each show one image loaded from the item's imagePath as a URI. The
 * list can be replaced, appended to, or have single items removed or inserted, and each change
 * calls notifyDataSetChanged. Because getItemPosition always returns POSITION_NONE, the pager
 * discards and rebuilds every page after each change, so pages stay matched to the list after
 * removals or insertions.
 */
package org.talroro.sdk.feature.imageStep.view.adpter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.player.sdk.R
import org.talroro.sdk.restapi.model.ImageItemData

class ImagePagerAdapter(context: Context) : PagerAdapter() {
    var context: Context
    private var images = ArrayList<ImageItemData>()

    private val inflater: LayoutInflater
    init {
        this.context = context
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    fun setImages(imageList: ArrayList<ImageItemData>){
        // Keeps the caller's list object, so later add, remove and insert calls also change that
        // caller's list.
        this.images = imageList
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast requires the root of the inflated page layout to be a ConstraintLayout,
        // otherwise it throws.
        container.removeView(`object` as ConstraintLayout)
    }



    override fun getCount(): Int {
       return images.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = inflater.inflate(R.layout.ipsdk_gallery_large_view, container, false)
        val uri = Uri.parse(images[position].imagePath)
        itemView.findViewById<AppCompatImageView>(R.id.iv_step_image).setImageURI(uri)
        container.addView(itemView,0)
        return itemView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The inflated view returned by instantiateItem serves as the page key.
        return view == `object`
    }

    override fun getItemPosition(`object`: Any): Int {
       return POSITION_NONE
    }

    fun addImages(imageList: ArrayList<ImageItemData>) {
        // An empty list skips the refresh entirely.
        if (imageList.isNotEmpty()){
            images.addAll(imageList)
            notifyDataSetChanged()
        }

    }

    fun removeImage(position: Int) {
        // An out-of-range position throws IndexOutOfBoundsException.
        images.removeAt(position)
        notifyDataSetChanged()
    }

    fun insertImage(item: ImageItemData, position: Int) {
        // A position equal to the size appends the item, while a larger position throws.
        images.add(position,item)
        notifyDataSetChanged()
    }

}
