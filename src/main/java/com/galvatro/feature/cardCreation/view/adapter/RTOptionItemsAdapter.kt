package com.galvatro.feature.cardCreation.view.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.RTActionEnum
import com.galvatro.domain.model.RTOptionItem
import com.galvatro.feature.cardCreation.listeners.RTActionItemListener
import com.galvatro.util.RichEditor

/**
 * The buttons of the rich-text options bar, in order. A toggle option (bold, a heading, a list)
 * shows its selected icon, tinted with the theme colour, while it is on. A tap is reported with
 * the option's id and its new state.
 */
class RTOptionItemsAdapter(
    private val context: Context?,
    private val options: List<RTOption>,
    private val themeColor: Int,
    private val selectedIds: MutableSet<String>,
    private val onOptionClick: (RTOption, Boolean) -> Unit
) : RecyclerView.Adapter<RTOptionItemsAdapter.RTOptionViewHolder>() {

    /**
     * One option: its id, its icon, and for a toggle its selected icon.
     */
    class RTOption(val id: String, val icon: Drawable?, val selectedIcon: Drawable? = null) {
        val isToggle: Boolean
            get() = selectedIcon != null
    }

    /**
     * The pathway editor's form: each RTOptionItem becomes an option named after its action (one
     * with a selected icon is a toggle). A tap applies bold, italic, underline, numbered or bullet
     * list to the editor and then tells the listener; LINK only tells the listener.
     */
    constructor(
        context: Context?,
        optionItems: ArrayList<RTOptionItem>,
        richEditor: RichEditor?,
        listener: RTActionItemListener?,
        primaryColor: Int
    ) : this(
        context,
        optionItems.map { RTOption(it.action.name, it.drawable, it.selectedDrawable) },
        primaryColor,
        optionItems.filter { it.isSelected }.map { it.action.name }.toMutableSet(),
        { option, _ ->
            when (option.id) {
                RTActionEnum.BOLD.name -> richEditor?.setBold()
                RTActionEnum.ITALIC.name -> richEditor?.setItalic()
                RTActionEnum.UNDERLINE.name -> richEditor?.setUnderline()
                RTActionEnum.NUMBER_LIST.name -> richEditor?.setNumbers()
                RTActionEnum.BULLET_LIST.name -> richEditor?.setBullets()
            }
            listener?.actionItemClick()
        }
    )

    fun isSelected(id: String): Boolean = selectedIds.contains(id)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RTOptionViewHolder {
        val view = LayoutInflater.from(context ?: parent.context).inflate(R.layout.rt_option_item, parent, false)
        return RTOptionViewHolder(view)
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: RTOptionViewHolder, position: Int) {
        val option = options[position]
        val selected = option.isToggle && selectedIds.contains(option.id)
        val icon = (if (selected) option.selectedIcon else option.icon)?.mutate()
        if (selected) {
            icon?.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN)
        } else {
            icon?.clearColorFilter()
        }
        holder.iconView.setImageDrawable(icon)
        holder.itemView.setOnClickListener {
            val clicked = options.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            var nowSelected = false
            if (clicked.isToggle) {
                nowSelected = !selectedIds.contains(clicked.id)
                if (nowSelected) selectedIds.add(clicked.id) else selectedIds.remove(clicked.id)
                notifyItemChanged(holder.adapterPosition)
            }
            onOptionClick(clicked, nowSelected)
        }
    }

    class RTOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: AppCompatImageView = view.findViewById(R.id.iv_rtOptionItem_icon)
    }
}
