/*
 * selectedType holds the one chosen type, and each pick rebinds all rows. So the rows checked are
 * exactly those whose text matches it, ignoring case. Outside SELECTION_MODE, a tap changes
 * neither the adapter's state nor the listener.
 */
package com.galvatro.feature.createInsight.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

/**
 * The content types a card can be given, one choice per row; the current one is checked. In
 * [SELECTION_MODE] a tap picks that type and reports it to the listener.
 */
class CardTypeSelectionAdapter(
    private val context: Context?,
    private val cardTypes: List<String>?,
    private var selectedType: String?,
    private val listener: OnCardTypeSelectedListener?,
    private val user: User?,
    private val organization: Organization?,
    private val mode: Int
) : RecyclerView.Adapter<CardTypeSelectionAdapter.CardTypeViewHolder>() {

    fun interface OnCardTypeSelectedListener {
        fun onCardTypeSelected(contentType: String?)
    }

    class CardTypeViewHolder(val radioButton: AppCompatRadioButton) : RecyclerView.ViewHolder(radioButton)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_type_selection, parent, false)
        /**
         * The root of the item layout must be an AppCompatRadioButton, or this cast throws.
         */
        return CardTypeViewHolder(view as AppCompatRadioButton)
    }

    override fun getItemCount(): Int = cardTypes?.size ?: 0

    override fun onBindViewHolder(holder: CardTypeViewHolder, position: Int) {
        val type = cardTypes?.getOrNull(position)
        holder.radioButton.text = type
        // A null type is never checked, even when selectedType is also null.
        holder.radioButton.isChecked = type != null && type.equals(selectedType, ignoreCase = true)
        holder.radioButton.setOnClickListener {
            if (mode == SELECTION_MODE) {
                selectedType = type
                // Rebinding all rows unchecks the row chosen before. The listener is told only
                // after selectedType holds the new value.
                notifyDataSetChanged()
                listener?.onCardTypeSelected(type)
            }
        }
    }

    companion object {
        /**
         * Any other mode value makes the list display-only.
         */
        const val SELECTION_MODE = 1
    }
}
