/*
 * A chip group that wraps topic chips row by row itself. It can cap how many rows show and turns
 * the last chip of the final allowed row into a "+N" chip that expands the group. setChips builds
 * one Chip per topic, stores the topics and user, and tints the chips from the user's
 * organization. onLayout then places the chips, records each chip's row in a tag and hides chips
 * past maxRow. The expand chip and refreshChips both rebuild through setChips from a copy of the
 * stored topics, so the chips and topics must stay in step.
 */
package com.galvatro.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import com.galvatro.R
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.util.CompatUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.Locale

class ExtendedChipGroup : ChipGroup {

    private val defStyleRes = R.style.Widget_MaterialComponents_ChipGroup

    /**
     * Active row limit read by onLayout. Expanding raises it to Int.MAX_VALUE, while maxRowDef
     * keeps the configured limit.
     */
    private var maxRow =  Int.MAX_VALUE
    var maxRowDef = Int.MAX_VALUE
    private var showText: String = ""
    private var hideText: String = ""
    private var defaultColor = -3822
    private var selectedColor = -12961221
    /**
     * Kept together with topics from the last setChips call so the group can rebuild itself.
     */
    private var currentUser: User? = null

    private val topics = ArrayList<Topic>()
    /**
     * Number of rows produced by the latest layout pass, or 0 when there are no children.
     */
    var row: Int = 0
    private var accentColor: Int = 0
    /**
     * When true, a chip that follows one whose text equals hideText is forced onto a new row.
     */
    private var collapseEnabled : Boolean = false
    private lateinit var closeIconTint: ColorStateList
    /**
     * Read from FlowLayout lineSpacing and added between rows in onLayout. verticalSpacing comes
     * from itemSpacing and is added between chips in a row.
     */
    private var horizontalSpacing: Int = 0
    private var verticalSpacing: Int = 0

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(
        context,
        attrs,
        com.galvatro.R.attr.chipGroupStyle)


    @SuppressLint("RestrictedApi")
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        // The !! means a null context throws here.
        val attributes = context!!.obtainStyledAttributes(attrs, R.styleable.ChipGroup, defStyleAttr, defStyleRes)
        maxRowDef = attributes.getColor(12, maxRow)
        // Any positive row limit turns off single-line mode so the group can wrap.
        if (maxRowDef > 0) isSingleLine = false
        maxRow = maxRowDef
        showText = attributes.getString(R.styleable.ChipGroup_show_text) ?: ""
        hideText = "${attributes.getString(R.styleable.ChipGroup_hide_text)}"
        defaultColor = attributes.getColor(
            R.styleable.ChipGroup_default_color,
            -3822
        )
        selectedColor = attributes.getColor(
            R.styleable.ChipGroup_selected_color,
            -12961221
        )
        accentColor = attributes.getColor(
            R.styleable.ChipGroup_accent_color,
            0)
        collapseEnabled = attributes.getBoolean(
            R.styleable.ChipGroup_collapseEnabled,
            false
        )
        // Recycled before the second attribute read; the array must not be used after this.
        attributes.recycle()
        // Close icon tint: selectedColor while pressed, defaultColor in every other state, because
        // the empty state set matches anything.
        closeIconTint = ColorStateList(arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()), intArrayOf(
            selectedColor,
            defaultColor))
        // Read from the theme with no default style, so the spacings fall back to 0 when unset.
        val array = context.theme
            .obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0)
        horizontalSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0)
        verticalSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0)
        array.recycle()
    }

    /**
     * Passes a copy because setChips clears topics before it iterates its argument; passing topics
     * itself would rebuild from an empty list.
     */
    fun refreshChips(){
        setChips(ArrayList(topics), currentUser)
    }

    /**
     * Rows are counted from 1 during the pass. Each visible chip's zero-based row goes into the
     * row_index_key tag, and GONE chips get -1.
     */
    override fun onLayout(sizeChanged: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount == 0) {
            row = 0
            return
        }
        row = 1
        // Positions are computed left to right from paddingStart and mirrored against layoutWidth
        // when the layout is RTL.
        val isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL
        val paddingStart = if (isRtl) paddingRight else paddingLeft
        val paddingEnd = if (isRtl) paddingLeft else paddingRight

        var childLeft = paddingStart
        var childTop = paddingTop
        var childBottom = paddingTop

        // Right limit for chips: a chip wraps when childLeft plus its start margin and width
        // exceeds this.
        val layoutWidth: Int = right - left - paddingEnd

        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                if (getChildAt(i) != null) {
                    // Every child is cast to Chip, so adding any other view type throws here.
                    val child = getChildAt(i) as Chip
                    if (child.visibility == View.GONE) {
                        child.setTag(R.id.row_index_key, -1)
                    } else {

                        val childHSpace: Int
                        val childVSpace: Int
                        val layoutParams = child.layoutParams
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            val marginLayoutParams = layoutParams
                            childHSpace = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams)
                            childVSpace = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams)
                        } else {
                            childHSpace = 0
                            childVSpace = 0
                        }

                        val childWidthWithMargins: Int = childHSpace + child.measuredWidth
                        // The previous chip, taken only when collapseEnabled. For i = 0,
                        // getChildAt(-1) returns null.
                        val checkBox = if (getChildAt(i - 1) != null && (getChildAt(i - 1) is Chip) && collapseEnabled) {
                            getChildAt(i - 1) as Chip
                        } else {
                            null
                        }

                        // Wrap when the chip would overflow the line, or when the previous chip
                        // shows hideText.
                        val isNextRow =
                            childLeft + childWidthWithMargins > layoutWidth || checkBox?.text == hideText
                        if (!isSingleLine && isNextRow) {
                            childLeft = paddingStart
                            childTop = childBottom + horizontalSpacing

                            // The last chip of the final visible row becomes a "+N" chip that expands all rows
                            if (row == maxRow && i-1 >= 0 && showText.isNotEmpty()) {
                                // When row equals maxRow, chip i starts row maxRow+1, so chip i-1
                                // is relabelled to count itself and every later chip. With 10
                                // chips, maxRow 2 and row 3 starting at i = 6, chip 5 reads "+ 5
                                // more" for showText "More", covering chips 5 to 9.
                                val chip = getChildAt(i - 1) as Chip
                                chip.setChipBackgroundColor(
                                    CompatUtils.createColorStateList(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.themeDefaultSecondaryColor
                                        ), ContextCompat.getColor(
                                            context,
                                            R.color.themeDefaultSecondaryColor
                                        )
                                    )
                                )
                                chip.setTextColor(
                                    CompatUtils.createColorStateList(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.text_primary_v2
                                        ), ContextCompat.getColor(
                                            context,
                                            R.color.text_secondary_v2
                                        )
                                    )
                                )
                                chip.text = "+ ${childCount - i + 1} ${showText.lowercase(Locale.getDefault())}"
                                chip.isCheckable = false
                                chip.isSelected = false
                                chip.chipStrokeWidth = 0f
                                chip.isCloseIconVisible = false
                                // Lifts the limit and rebuilds every chip, so the relabelled chip
                                // and the hidden chips come back as normal topics; maxRowDef is
                                // left unchanged.
                                chip.setOnClickListener {
                                    maxRow = Int.MAX_VALUE
                                    setChips(ArrayList(topics), currentUser)
                                }
                            }
                            row++
                        }

                        // Chips past maxRow are set GONE. On later passes they take the GONE
                        // branch above and are no longer placed.
                        child.visibility = if (row > maxRow) GONE else VISIBLE
                        child.setTag(R.id.row_index_key, row - 1)

                        // The chip box starts after childLeft plus the start margin and spans the
                        // measured width. In RTL the same offsets are taken from layoutWidth.
                        val childLeftWithMargin = childLeft + childHSpace
                        val childRightWithMargin = childLeftWithMargin + child.measuredWidth
                        childBottom = childTop + child.measuredHeight
                        if(isRtl){
                            child.layout(layoutWidth - childRightWithMargin, childTop, layoutWidth - childLeft + - childHSpace, childBottom)
                        }else{
                            child.layout(childLeft+ childHSpace, childTop, childRightWithMargin, childBottom)
                        }

                        // Advances past the start margin, end margin, width and item spacing, e.g.
                        // margins 4 and 4, width 100 and spacing 8 move childLeft by 116.
                        childLeft += childHSpace + childVSpace + child.measuredWidth + verticalSpacing
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    fun setChips(text: List<Topic>, user: User?) {
        try {
            removeAllViews()
            this.currentUser = user
            this.topics.clear()
            // Both colors come from the user's organization, or from 0 without a user, so the
            // close icon tint is the same pressed or not.
            this.defaultColor = PresentationUtility.getOrgPrimaryColorForTV(
                context,
                user?.organizationId ?: 0
            )
            this.selectedColor = this.defaultColor
            this.closeIconTint = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()), intArrayOf(
                this.selectedColor,
                this.defaultColor))
            // Null entries are skipped and never stored in topics.
            text.forEach {
                if (it.isNotNull()) {
                    val chip = Chip(context)

                    // Falls back to the topic id when there is no label.
                    chip.text = it.topicLabel ?: it.topicId
                    chip.typeface = ResourcesCompat.getFont(context, R.font.sfprotext_regular)
                    chip.isSelected = false
                    chip.isCheckable = false
                    chip.setChipBackgroundColor(
                        CompatUtils.createColorStateList(
                            ContextCompat.getColor(
                                context,
                                R.color.themeDefaultSecondaryColor
                            ), ContextCompat.getColor(
                                context,
                                R.color.themeDefaultSecondaryColor
                            )
                        )
                    )
                    chip.setTextColor(
                        CompatUtils.createColorStateList(
                            ContextCompat.getColor(
                                context,
                                R.color.text_primary_v2
                            ), ContextCompat.getColor(
                                context,
                                R.color.text_primary_v2
                            )
                        )
                    )
                    chip.chipStrokeColor = CompatUtils.createColorStateList(
                        ContextCompat.getColor(context, R.color.border_color),
                        ContextCompat.getColor(context, R.color.border_color)
                    )
                    chip.isChipIconVisible = false
                    chip.chipStrokeWidth = 2f
                    chip.closeIconTint = this.closeIconTint

                    // Level "1", "2" and "3" pick the beginner, intermediate and advanced icons.
                    // Any other number, or a missing or empty level, gets the beginner icon.
                    if (it.level.isNotNullOrEmpty()) {
                        it.level?.let { level ->
                            when (level.toInt()) {
                                1 -> chip.closeIcon =
                                    ContextCompat.getDrawable(context, R.drawable.ic_topic_beginner)
                                2 -> chip.closeIcon =
                                    ContextCompat.getDrawable(context, R.drawable.ic_topic_intermediate)
                                3 -> chip.closeIcon =
                                    ContextCompat.getDrawable(context, R.drawable.ic_topic_advanced)
                                else -> chip.closeIcon =
                                    ContextCompat.getDrawable(context, R.drawable.ic_topic_beginner)
                            }
                        }

                        // The level is shown through the close icon, which is turned on here.
                        chip.isCloseIconEnabled = true
                    } else {
                        chip.closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_topic_beginner)
                        chip.isCloseIconEnabled = true
                    }
                    // A topic is stored only when its chip is added, keeping chip index and topic
                    // index aligned.
                    topics.add(it)
                    this.addView(chip)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compared with the previous chip's text in onLayout when collapseEnabled.
     */
    fun setHideText(title: String) {
        hideText = title
    }

    /**
     * Sets both the active and the remembered limit. onLayout reads it on the next layout pass.
     */
    fun setMaxRow(max: Int) {
        maxRow = max
        maxRowDef = max
    }

    /**
     * Label used for the "+N" chip; an empty text turns off the relabelling.
     */
    fun setShowText(title: String) {
        showText = title
    }

}
