/*
 * The adapter keeps no mutable state: the option list, context, origin screen, listener and user
 * are fixed at construction. Each bind only sets a row's icon, label and tap handler. The nullable
 * context and origin screen are passed to the navigators as they are. With a null listener,
 * upload, gallery and camera taps are dropped without any effect.
 */
package com.galvatro.feature.createInsight.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.CardCreateOption
import com.galvatro.domain.model.User
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator

/**
 * The create menu: one row per option (icon and label). A tap opens that option's creation
 * screen; upload and gallery/camera picks go back to the host through
 * [CreateCardOptionItemListener], where the pickers live.
 */
class CardCreateOptionItemAdapter(
    private val organizationId: Int,
    private val context: Context?,
    private val options: List<CardCreateOption>?,
    private val originScreen: String?,
    private val listener: CreateCardOptionItemListener?,
    private val user: User?
) : RecyclerView.Adapter<CardCreateOptionItemAdapter.CardCreateOptionViewHolder>() {

    /**
     * Implemented by the host. The tapped option type is passed back, so one gallery callback can
     * tell GALLERY apart from CAMERA.
     */
    interface CreateCardOptionItemListener {
        fun onUploadClick(cardTypeOption: CardCreateOption.CardTypeOption)
        fun onGalleryClick(cardTypeOption: CardCreateOption.CardTypeOption)
    }

    class CardCreateOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.iv_cardCreateOption_icon)
        val label: AppCompatTextView = itemView.findViewById(R.id.tv_cardCreateOption_label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardCreateOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_create_option, parent, false)
        return CardCreateOptionViewHolder(view)
    }

    /**
     * A null option list counts as empty, so the list shows no rows instead of failing.
     */
    override fun getItemCount(): Int = options?.size ?: 0

    override fun onBindViewHolder(holder: CardCreateOptionViewHolder, position: Int) {
        // getOrNull returns null for a position past the end of the list. Such a row returns early
        // and keeps whatever icon, label and tap handler its recycled holder had before.
        val option = options?.getOrNull(position) ?: return
        holder.icon.setImageDrawable(option.mDrawable)
        holder.label.text = option.mLabel
        // The handler captures this row's option. Each bind replaces the handler, so a recycled
        // holder never acts on the option it showed earlier.
        holder.itemView.setOnClickListener { onOptionClick(option.mCardTypeOption) }
    }

    private fun onOptionClick(cardTypeOption: CardCreateOption.CardTypeOption?) {
        when (cardTypeOption) {
            // TEXT and TEXT_LINK_VIDEO open the same text-card screen. These four creation calls
            // all pass null for the three middle arguments and false for the last one.
            CardCreateOption.CardTypeOption.TEXT, CardCreateOption.CardTypeOption.TEXT_LINK_VIDEO ->
                CardNavigator.openTextCardCreation(context, null, null, originScreen, null, false)
            CardCreateOption.CardTypeOption.LINK ->
                CardNavigator.openLinkCardCreation(context, null, null, originScreen, null, false)
            CardCreateOption.CardTypeOption.POLL ->
                CardNavigator.openPollCreation(context, null, null, originScreen, null, false)
            CardCreateOption.CardTypeOption.QUIZ ->
                CardNavigator.openQuizCreation(context, null, null, originScreen, null, false)
            // UPLOAD and the two picker types do not navigate here. They are handed to the
            // listener, so nothing happens when no listener was given.
            CardCreateOption.CardTypeOption.UPLOAD -> listener?.onUploadClick(cardTypeOption)
            CardCreateOption.CardTypeOption.GALLERY, CardCreateOption.CardTypeOption.CAMERA ->
                listener?.onGalleryClick(cardTypeOption)
            CardCreateOption.CardTypeOption.PODCAST -> CardNavigator.openCreatePodcast(context, originScreen)
            CardCreateOption.CardTypeOption.LIVE_EVENT -> CardNavigator.openCreateLiveEvent(context, null, originScreen, false)
            // An ask-me-anything session is held as a live stream.
            CardCreateOption.CardTypeOption.LIVE_STREAM, CardCreateOption.CardTypeOption.AMA ->
                VideoNavigator.startIrisLiveStreaming(context, organizationId)
            // PYP calls navigateToRecordPitch with true and null. Unlike most branches, it does
            // not pass originScreen.
            CardCreateOption.CardTypeOption.PYP -> BaseNavigator.navigateToRecordPitch(context, true, null)
            // PATHWAY passes the literal "0" and "create_pathway_request" together with the user,
            // which may be null.
            CardCreateOption.CardTypeOption.PATHWAY -> CardNavigator.openCreatePathway(context, "0", "create_pathway_request", user)
            // The option's type field is nullable. A null type matches here, and the tap does
            // nothing.
            null -> {}
        }
    }
}
