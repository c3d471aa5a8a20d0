/*
 * Builds a horizontal strip of rich-text option items, shows it through RTOptionItemsAdapter, and
 * turns each tap into a RichEditor call or a host callback. The host wires things in through the
 * setters. The editor and listeners are read only when an item is tapped, so they can be set at
 * any time, while setThemeColor rebuilds the strip if the view already exists. ButterKnife binds
 * the list and every icon in onCreateView, and that must happen before setupOptions runs. Which
 * toggles are on lives in one set that is handed to every adapter built here and edited when a
 * heading is chosen.
 */
package com.galvatro.feature.cardCreation.view.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.feature.cardCreation.listeners.RTActionItemListener
import com.galvatro.feature.cardCreation.view.adapter.RTOptionItemsAdapter
import com.galvatro.util.RichEditor
import com.galvatro.view.BaseFragment

/**
 * The rich-text options bar under a card description editor: bold, italic, strike-through,
 * underline, three heading sizes, alignment, numbered and bulleted lists, indent and outdent,
 * undo and redo, applied to the editor it is given; and the upload and link items, which are
 * handed to the host.
 */
class RTOptionsFragment : BaseFragment() {

    /**
     * Bound in onCreateView. setThemeColor checks whether this has been set to decide if the strip
     * can be rebuilt yet.
     */
    @BindView(R.id.rv_rtOption)
    lateinit var mRTOptionRecyclerView: RecyclerView

    /**
     * Each toggle has a plain and a selected icon. Alignment, indent, outdent, undo, redo, upload
     * and link have one icon only, and setupOptions builds their items with the single-icon form.
     */
    @BindDrawable(R.drawable.ic_rt_bold) lateinit var mRTBoldDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_bold_select) lateinit var mRTBoldSelectedDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_italic) lateinit var mRTItalicDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_italic_select) lateinit var mRTItalicSelectedDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_strikethrough) lateinit var mRTStrikeThroughDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_strikethrough_select) lateinit var mRTStrikeThroughSelectedDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_underline) lateinit var mRTUnderlineDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_underline_select) lateinit var mRTUnderlineSelectedDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_h_one) lateinit var mRTHOneDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_h_one_select) lateinit var mRTHOneSelectedDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_h_two) lateinit var mRTHTwoDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_h_two_select) lateinit var mRTHTwoSelectedDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_h_three) lateinit var mRTHThreeDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_h_three_select) lateinit var mRTHThreeSelectedDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_right_align) lateinit var mRTRightAlignDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_center_align) lateinit var mRTCenterAlignDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_left_align) lateinit var mRTLeftDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_number_list) lateinit var mRTNumberOrderDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_number_list_select) lateinit var mRTNumberOrderSelectedDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_bullet_list) lateinit var mRTBulletOrderDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_bullet_list_select) lateinit var mRTBulletOrderSelectedDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_indent) lateinit var mRTIndentDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_outdent) lateinit var mRTOutdentDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_undo) lateinit var mRTUndoDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_redo) lateinit var mRTRedoDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_upload) lateinit var mRTUploadDrawable: Drawable
    @BindDrawable(R.drawable.ic_rt_link) lateinit var mRTLinkDrawable: Drawable

    private var unbinder: Unbinder? = null
    /**
     * Read at tap time, not at setup. While it is null, format taps change nothing, but the host
     * listeners are still told.
     */
    private var richEditor: RichEditor? = null
    /**
     * Passed to each adapter that setupOptions builds, and stays black if the host never sets a
     * colour.
     */
    private var themeColor: Int = Color.BLACK
    private var actionItemListener: RTActionItemListener? = null
    private var fragmentListener: RTActionItemFragmentListener? = null
    /**
     * One set is reused by every adapter this fragment builds, so the on/off state of toggles
     * outlives a rebuild from setThemeColor. onOptionClick removes heading ids from it to keep one
     * heading size on.
     */
    private val selectedIds = HashSet<String>()

    fun setRichEditor(editor: RichEditor?) {
        richEditor = editor
    }

    fun setThemeColor(color: Int) {
        themeColor = color
        // Before the view is bound, the colour is only stored and onViewCreated picks it up;
        // afterwards the adapter is replaced so the new colour shows. Without this check,
        // setupOptions would read lateinit fields that are not yet set and throw.
        if (::mRTOptionRecyclerView.isInitialized) setupOptions()
    }

    fun setActionItemListener(listener: RTActionItemListener?) {
        actionItemListener = listener
    }

    fun setRTActionItemFragmentListener(listener: RTActionItemFragmentListener?) {
        fragmentListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rt_options, container, false)
        // Binds the list and all icon drawables, and keeps the returned unbinder so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set once per view; setupOptions only swaps the adapter.
        mRTOptionRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setupOptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bindings made in onCreateView once the view is gone.
        unbinder?.unbind()
    }

    private fun setupOptions() {
        // The list order is the order shown from left to right, and each item's id is the key that
        // onOptionClick switches on.
        val options = listOf(
            RTOptionItemsAdapter.RTOption(BOLD, mRTBoldDrawable, mRTBoldSelectedDrawable),
            RTOptionItemsAdapter.RTOption(ITALIC, mRTItalicDrawable, mRTItalicSelectedDrawable),
            RTOptionItemsAdapter.RTOption(STRIKE_THROUGH, mRTStrikeThroughDrawable, mRTStrikeThroughSelectedDrawable),
            RTOptionItemsAdapter.RTOption(UNDERLINE, mRTUnderlineDrawable, mRTUnderlineSelectedDrawable),
            RTOptionItemsAdapter.RTOption(HEADING_ONE, mRTHOneDrawable, mRTHOneSelectedDrawable),
            RTOptionItemsAdapter.RTOption(HEADING_TWO, mRTHTwoDrawable, mRTHTwoSelectedDrawable),
            RTOptionItemsAdapter.RTOption(HEADING_THREE, mRTHThreeDrawable, mRTHThreeSelectedDrawable),
            RTOptionItemsAdapter.RTOption(ALIGN_LEFT, mRTLeftDrawable),
            RTOptionItemsAdapter.RTOption(ALIGN_CENTER, mRTCenterAlignDrawable),
            RTOptionItemsAdapter.RTOption(ALIGN_RIGHT, mRTRightAlignDrawable),
            RTOptionItemsAdapter.RTOption(NUMBERED_LIST, mRTNumberOrderDrawable, mRTNumberOrderSelectedDrawable),
            RTOptionItemsAdapter.RTOption(BULLET_LIST, mRTBulletOrderDrawable, mRTBulletOrderSelectedDrawable),
            RTOptionItemsAdapter.RTOption(INDENT, mRTIndentDrawable),
            RTOptionItemsAdapter.RTOption(OUTDENT, mRTOutdentDrawable),
            RTOptionItemsAdapter.RTOption(UNDO, mRTUndoDrawable),
            RTOptionItemsAdapter.RTOption(REDO, mRTRedoDrawable),
            RTOptionItemsAdapter.RTOption(UPLOAD, mRTUploadDrawable),
            RTOptionItemsAdapter.RTOption(LINK, mRTLinkDrawable)
        )
        // A new adapter replaces any earlier one. The click lambda passes the tapped option, with
        // the selected flag the adapter reports, on to onOptionClick.
        mRTOptionRecyclerView.adapter = RTOptionItemsAdapter(context, options, themeColor, selectedIds) { option, selected ->
            onOptionClick(option, selected)
        }
    }

    /**
     * Format options act on the editor (at its selection); the heading sizes exclude each other.
     * Upload goes to the host; link and every other action also tell the host an action was
     * taken, and switching a toggle off tells it the option was unselected.
     */
    private fun onOptionClick(option: RTOptionItemsAdapter.RTOption, selected: Boolean) {
        val editor = richEditor
        when (option.id) {
            BOLD -> editor?.setBold()
            ITALIC -> editor?.setItalic()
            STRIKE_THROUGH -> editor?.setStrikeThrough()
            UNDERLINE -> editor?.setUnderline()
            // Choosing a heading size clears the other two from the shared set and redraws the
            // list before applying it, so at most one heading shows as selected. Switching a
            // heading off sets the editor back to level 0.
            HEADING_ONE, HEADING_TWO, HEADING_THREE -> {
                if (selected) {
                    listOf(HEADING_ONE, HEADING_TWO, HEADING_THREE).filter { it != option.id }.forEach { selectedIds.remove(it) }
                    mRTOptionRecyclerView.adapter?.notifyDataSetChanged()
                    // The level is parsed from the id: heading_2 drops its prefix to give 2, so
                    // the call is setHeading(2).
                    editor?.setHeading(option.id.removePrefix("heading_").toInt())
                } else {
                    editor?.setHeading(0)
                }
            }
            ALIGN_LEFT -> editor?.setAlignLeft()
            ALIGN_CENTER -> editor?.setAlignCenter()
            ALIGN_RIGHT -> editor?.setAlignRight()
            NUMBERED_LIST -> editor?.setNumbers()
            BULLET_LIST -> editor?.setBullets()
            INDENT -> editor?.setIndent()
            OUTDENT -> editor?.setOutdent()
            UNDO -> editor?.undo()
            REDO -> editor?.redo()
            // Upload returns early, so neither actionItemClick nor the unselect callback fires for
            // it; both listeners are told of the upload instead.
            UPLOAD -> {
                actionItemListener?.uploadActionItemClick()
                fragmentListener?.onUploadMediaClick()
                return
            }
        }
        // Link matches no branch above, so for link this call is its only effect.
        actionItemListener?.actionItemClick()
        // isToggle comes from the option item, so a non-toggle tap never reports an unselect,
        // whatever flag it arrives with.
        if (option.isToggle && !selected) {
            fragmentListener?.onRTActionItemUnSelected()
        }
    }

    companion object {
        /**
         * These strings identify each item in the adapter, in onOptionClick and in the shared
         * selected set, so they must stay distinct.
         */
        private const val BOLD = "bold"
        private const val ITALIC = "italic"
        private const val STRIKE_THROUGH = "strike_through"
        private const val UNDERLINE = "underline"
        /**
         * The heading ids must end in their numeric level after heading_, because onOptionClick
         * parses that suffix with toInt and a non-number would throw.
         */
        private const val HEADING_ONE = "heading_1"
        private const val HEADING_TWO = "heading_2"
        private const val HEADING_THREE = "heading_3"
        private const val ALIGN_LEFT = "align_left"
        private const val ALIGN_CENTER = "align_center"
        private const val ALIGN_RIGHT = "align_right"
        private const val NUMBERED_LIST = "numbered_list"
        private const val BULLET_LIST = "bullet_list"
        private const val INDENT = "indent"
        private const val OUTDENT = "outdent"
        private const val UNDO = "undo"
        private const val REDO = "redo"
        private const val UPLOAD = "upload"
        private const val LINK = "link"

        /**
         * Told when a format option was switched off, and when the upload item was tapped.
         */
        interface RTActionItemFragmentListener {
            fun onRTActionItemUnSelected()
            fun onUploadMediaClick()
        }
    }
}
