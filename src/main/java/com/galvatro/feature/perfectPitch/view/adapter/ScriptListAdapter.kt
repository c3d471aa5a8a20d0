/*
 * Adapts a mutable list of PYPScript items for a RecyclerView with three row kinds. Row 0 is an
 * add entry. A last row whose title equals the sample-script string case-insensitively is
 * selectable but has no menu. Every other row shows its menu and description. The list is edited
 * in place by addScript, addScripts, removeScript and updateScript, and each of them calls
 * notifyDataSetChanged. selectedPosition is shifted on each insert or removal so the highlight
 * stays on the same item. Clicks reach the outside only through the AdapterListener set with
 * setListener.
 */
package com.galvatro.feature.perfectPitch.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.PYPScript
import com.galvatro.util.PresentationUtility
import com.google.android.material.card.MaterialCardView

import kotlin.jvm.JvmField

class ScriptListAdapter(
    private val mContext: Context,
    private val mPYPList: MutableList<PYPScript>?,
    private val mPrimaryColor: Int
) : RecyclerView.Adapter<ScriptListAdapter.MyViewHolder>() {

    /**
     * Until setListener is called, add, select and menu events go nowhere, although selecting
     * still updates the highlight.
     */
    private var listener: AdapterListener? = null
    /**
     * -1 means nothing is selected; because binding highlights only when this is above 0, row 0
     * can never appear selected.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        // A null list behaves as empty, and every mutator then does nothing except notify.
        return if (mPYPList == null) 0 else mPYPList.size
    }

    /**
     * Inserting at index 1 keeps the add entry first; the list must already hold that entry, since
     * add(1, ...) on an empty list throws IndexOutOfBoundsException.
     */
    fun addScript(pypScript: PYPScript) {
        mPYPList?.add(1, pypScript)
        // If row 3 is selected, it becomes 4 after this insert, so the same item stays
        // highlighted.
        if (mPYPList != null && selectedPosition >= 1) selectedPosition++
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val pypScript = mPYPList?.get(position)
        holder.mScriptTitleTextView!!.text = pypScript?.scriptTitle

        if (position == 0) {
            holder.mThreeDotMenuView!!.visibility = View.INVISIBLE
            holder.mScriptDescriptionTV!!.text = ""
            holder.mAddScriptIconView!!.visibility = View.VISIBLE
            // Holders are recycled, so the card's select listener from an earlier binding must be
            // cleared for the add row.
            holder.mScriptCardView!!.setOnClickListener(null)
            holder.mAddScriptIconView!!.setOnClickListener {
                listener?.onAddScript()
            }
        } else if (position == (mPYPList?.size ?: 0) - 1 &&
            PresentationUtility.hasText(pypScript?.scriptTitle) &&
            holder.mSampleScriptStr!!.equals(
                pypScript?.scriptTitle,
                true
            )) {
            // Last item showing the sample script: no menu, only selectable
            holder.mThreeDotMenuView!!.visibility = View.GONE
            // The description view is reset on every branch so recycled rows never keep old text.
            holder.mScriptDescriptionTV!!.text = pypScript?.script
            holder.mAddScriptIconView!!.visibility = View.GONE
            // position is captured at bind time; every mutation rebinds through
            // notifyDataSetChanged, which keeps it current.
            holder.mScriptCardView!!.setOnClickListener {
                pypScript?.let { script -> selectScript(script, position) }
            }
        } else {
            holder.mThreeDotMenuView!!.visibility = View.VISIBLE
            holder.mAddScriptIconView!!.visibility = View.GONE
            holder.mScriptDescriptionTV!!.text = pypScript?.script
            holder.mScriptCardView!!.setOnClickListener {
                pypScript?.let { script -> selectScript(script, position) }
            }
        }

        // The menu listener is set on every row, including those where the menu is hidden.
        holder.mThreeDotMenuView!!.setOnClickListener {
            notifyMenuRequested(position, pypScript)
        }

        // The integer resources are used directly as elevation values, without any pixel
        // conversion.
        holder.mScriptCardView!!.maxCardElevation = holder.mPixel_16.toFloat()

        // The selected row gets higher elevation and a stroke in the color passed to the
        // constructor; others drop the stroke by setting its width to zero.
        if (selectedPosition > 0 && position == selectedPosition) {
            holder.mScriptCardView!!.cardElevation = holder.mPixel_12.toFloat()
            holder.mScriptCardView!!.strokeColor = mPrimaryColor
            holder.mScriptCardView!!.strokeWidth = holder.m1DP
        } else {
            holder.mScriptCardView!!.cardElevation = holder.mPixel_4.toFloat()
            holder.mScriptCardView!!.strokeWidth = holder.m0DP
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return MyViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.salesu_script_list_view_holder, viewGroup, false)
        )
    }

    fun notifyMenuRequested(pos: Int, pypScript: PYPScript?) {
        listener?.onMenuRequested(pos, pypScript)
    }

    fun removeScript(pypScript: PYPScript) {
        // The index is read before removal so the selection can be adjusted. With row 5 selected,
        // removing row 2 moves the selection to 4, removing row 5 clears it, and removing row 7
        // leaves it unchanged.
        val removedIndex = mPYPList?.indexOf(pypScript) ?: -1
        mPYPList?.remove(pypScript)
        if (removedIndex >= 0 && removedIndex == selectedPosition) {
            selectedPosition = -1
        } else if (removedIndex in 0 until selectedPosition) {
            selectedPosition--
        }
        notifyDataSetChanged()
    }

    fun addScripts(pypCollection: List<PYPScript>) {
        // With row 2 selected, inserting three scripts moves the selection to 5.
        mPYPList?.addAll(1, pypCollection)
        if (mPYPList != null && selectedPosition >= 1) selectedPosition += pypCollection.size
        notifyDataSetChanged()
    }

    fun setListener(adapterListener: AdapterListener?) {
        listener = adapterListener
    }

    fun updateScript(scriptId: String, pypScript: PYPScript) {
        // Only the first script whose id matches case-insensitively is changed, in place, so any
        // other holder of that object sees the new title and body.
        mPYPList?.firstOrNull { script ->
            scriptId.equals(script.scriptId, true)
        }?.let { script ->
            script.scriptTitle = pypScript.scriptTitle
            script.script = pypScript.script
        }
        // The notification happens even when no id matched.
        notifyDataSetChanged()
    }

    private fun selectScript(pypScript: PYPScript, position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
        // The listener is called after the highlight refresh is requested, with the body first and
        // then the title.
        listener?.onScriptSelected(pypScript.script, pypScript.scriptTitle)
    }

    interface AdapterListener {
        fun onAddScript()
        fun onScriptSelected(scriptBody: String?, scriptTitle: String?)
        fun onMenuRequested(position: Int, pypScript: PYPScript?)
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter; its fields are filled by
     * the ButterKnife binding class for this holder.
     */
    inner class MyViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        @BindView(R.id.pyp_script_description_card_view)
        var mScriptCardView: MaterialCardView? = null

        @BindView(R.id.pyp_script_three_dot_menu)
        var mThreeDotMenuView: AppCompatImageView? = null

        @BindView(R.id.pyp_script_description_view)
        var mScriptDescriptionTV: AppCompatTextView? = null

        @BindView(R.id.pyp_script_name_view)
        var mScriptTitleTextView: AppCompatTextView? = null

        @BindView(R.id.pyp_script_add_script_view)
        var mAddScriptIconView: AppCompatImageView? = null

        @BindColor(R.color.primaryColor)
        @JvmField
        var mDefaultColor: Int = 0

        @BindDimen(R.dimen.dimen_1dp)
        @JvmField
        var m1DP: Int = 0

        @BindDimen(R.dimen.dimen_0dp)
        @JvmField
        var m0DP: Int = 0

        @BindInt(R.integer.integer_12)
        @JvmField
        var mPixel_12: Int = 0

        @BindInt(R.integer.integer_4)
        @JvmField
        var mPixel_4: Int = 0

        @BindInt(R.integer.integer_16)
        @JvmField
        var mPixel_16: Int = 0

        /**
         * Rows compare their title against this string, ignoring case, to recognise the
         * sample-script entry.
         */
        @BindString(R.string.select_script_sample_script_text)
        var mSampleScriptStr: String? = null

        init {
            // Must run in the constructor so that every field is filled before onBindViewHolder
            // reads them with !!.
            ButterKnife.bind(this, v)
        }
    }
}
