/*
 * Feeds dial codes to an AdapterView such as a Spinner and shows each model's code in a
 * dialcode_spinner row. getView inflates a row only when none is passed in for reuse. It keeps an
 * ItemHolder in the row's tag so that reused rows skip the view lookup. dataSource is a public
 * var, and the adapter itself never notifies its view when the list is replaced.
 */
package com.galvatro.feature.onboardingPicasso.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.galvatro.R
import com.galvatro.domain.model.DialCodeModel

class DialCodeAdapterV5(val context: Context, var dataSource: List<DialCodeModel>) : BaseAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as
            LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any? {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they are not stable when the list changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertViewParam: View?, parent: ViewGroup?): View {
        var convertView = convertViewParam
        val item: DialCodeModel = dataSource[position]
        val item_holder: ItemHolder

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialcode_spinner, parent, false)
            item_holder = ItemHolder(convertView)
            convertView.tag = item_holder
        } else {
            // Assumes every reused row came from this adapter and carries an ItemHolder tag.
            item_holder = convertView.tag as ItemHolder
        }
        item_holder.textView.text = item.code

        return convertView!!
    }

    class ItemHolder(row: View?) {
        val textView: TextView

        init {
            this.textView = row?.findViewById<View>(R.id.text_view) as TextView
        }
    }
}
