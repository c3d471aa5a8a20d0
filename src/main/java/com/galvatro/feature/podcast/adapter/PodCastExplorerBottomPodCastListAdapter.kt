/*
 * Renders a mutable list of Card objects as podcast rows, with an optional trailing load-more row
 * marked by a card of type "progress". getItemViewType maps that marker to view type 0 and every
 * other card to 11, and onCreateViewHolder and onBindViewHolder switch on the same two values. A
 * podcast row is filled by the title step plus bindThumbnail, bindDuration, bindPlayButton and
 * bindAuthorOrSource. The list passed to the constructor is edited in place by the add, replace
 * and remove methods, each followed by the matching notify call. Taps go to the listener from
 * setListener, and the play button sends actions to AudioPlayerService based on its static
 * currentMedia and the card's own mediaState.
 */
package com.galvatro.feature.podcast.adapter

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.card.MaterialCardView
import com.media.controller.AudioPlayerService
import com.media.controller.Media
import com.media.controller.Utils
import java.io.Serializable

/**
 * Adapter class to display the PodCasts listed at the bottom of the PodCast explorer.
 * View type 0 is the load-more progress row, view type 11 is a PodCast row.
 */
class PodCastExplorerBottomPodCastListAdapter(
    private val context: Context?,
    private val podCastList: MutableList<Card>?,
    @ColorInt private val orgColor: Int,
    private val organization: Organization,
    private val user: User
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setListener is called; every use goes through a safe call or an isNotNull
     * check, so taps are ignored and no playlist extras are sent while it is null.
     */
    private var listener: PodCastExplorerBottomPodCastListListener? = null

    /**
     * Returns the same list instance the adapter edits, not a copy; changes made through it are
     * not announced to the RecyclerView unless the caller notifies.
     */
    fun getPodCasts(): MutableList<Card>?
        = podCastList

    fun setListener(listener: PodCastExplorerBottomPodCastListListener?) {
        this.listener = listener
    }

    /**
     * Uses INVISIBLE rather than GONE for the avatar so its layout space stays while the icon
     * group shows; each row must pick one of these two helpers because recycled holders keep the
     * previous row's visibility.
     */
    private fun showDrawableIcon(holder: PodCastExplorerBottomPodCastListViewHolder) {
        holder.mIvBottomListItemAuthorImage.visibility = View.INVISIBLE
        holder.mGroupBottomListItemDrawableIconContainer.visibility = View.VISIBLE
    }

    private fun showAuthorImage(holder: PodCastExplorerBottomPodCastListViewHolder) {
        holder.mIvBottomListItemAuthorImage.visibility = View.VISIBLE
        holder.mGroupBottomListItemDrawableIconContainer.visibility = View.GONE
    }

    /**
     * Shows the author's avatar and name when the card has an author, otherwise the card's source
     * name with either its logo or a tinted letter icon; the card must be non-null because of the
     * !! on its first use.
     */
    private fun bindAuthorOrSource(card: Card?, holder: PodCastExplorerBottomPodCastListViewHolder) {
        if (isNotNull(card!!.author)) {
            showAuthorImage(holder)
            // Falls back to an empty string so a recycled row never keeps the previous row's
            // author name.
            val authorName = if (PresentationUtility.hasText(card.author!!.name)
                && card.author!!.name.isNotEmpty()
            )
                card.author!!.name
            else
                ""

            holder.mTvBottomListItemAuthorName.text = authorName

            ImageUtil.getInstance().loadImage(
                context,
                ImageUtil.getUserAvatarUrl(card.author),
                holder.mIvBottomListItemAuthorImage,
                true,
                user
            )

            // The avatar and the name report the same tap, carrying the author and the card id.
            holder.mIvBottomListItemAuthorImage.setOnClickListener { view ->
                listener?.onAuthorClicked(
                    view, card.author, card.id
                )
            }
            holder.mTvBottomListItemAuthorName.setOnClickListener { view ->
                listener?.onAuthorClicked(
                    view, card.author, card.id
                )
            }
        } else {
            // Removes author listeners a recycled holder may still carry from an earlier row that
            // had an author.
            holder.mIvBottomListItemAuthorImage.setOnClickListener(null)
            holder.mTvBottomListItemAuthorName.setOnClickListener(null)
            holder.mTvBottomListItemAuthorName.text = card.eclSourceDisplayName
            if (PresentationUtility.hasText(card.eclSourceLogoUrl)) {
                showAuthorImage(holder)
                ImageUtil.getInstance().loadImage(
                    context,
                    card.eclSourceLogoUrl,
                    holder.mIvBottomListItemAuthorImage,
                    false,
                    user
                )
            } else {
                // No logo URL, so a circular drawable stands in for the avatar; it stays null when
                // context is null.
                showDrawableIcon(holder)
                holder.mIvBottomListItemAuthorDrawableIcon.setImageDrawable(
                    if (context == null) null else ContextCompat.getDrawable(
                        context,
                        R.drawable.circular_bg
                    )
                )
                // SRC_IN replaces the drawable's colour with the card type colour while keeping
                // its circular shape.
                holder.mIvBottomListItemAuthorDrawableIcon.setColorFilter(
                    CardTypeUtil.getDefaultCardTypeColor(
                        context,
                        card
                    ), PorterDuff.Mode.SRC_IN
                )
                // Uses the source display name when it has text, otherwise the card type label for
                // this organization.
                val eclSourceDisplayName: String =
                    if (PresentationUtility.hasText(card.eclSourceDisplayName)) card.eclSourceDisplayName else CardTypeUtil.getCardTypeLabel(
                        context,
                        card,
                        organization
                    )
                // Shows only the first character, for example "Radio" gives "R"; an empty label
                // gives an empty string instead of failing in substring.
                holder.mTvBottomListItemAuthorIconText.text =
                    if (PresentationUtility.hasText(eclSourceDisplayName) && eclSourceDisplayName.length > 0) eclSourceDisplayName.substring(
                        0,
                        1
                    ) else ""
            }
        }
        // Set after both branches so a recycled row always resets the suspended icon, which shows
        // only for an author who is suspended.
        holder.mIvBottomListItemSuspendedUser.visibility =
            if (isNotNull(card.author) && card.author!!.isSuspended) View.VISIBLE else View.GONE
        // The lambda reads the listener field at tap time, so a listener set after binding still
        // receives the tap.
        holder.mIvPodcastExplorerMoreItem.setOnClickListener {
            if (isNotNull(listener))
                listener!!.onMoreClicked(card)
        }
    }

    private fun bindDuration(card: Card?, holder: PodCastExplorerBottomPodCastListViewHolder) {
        // A missing duration or a calculatedDuration of zero or less hides the label; otherwise
        // the value is multiplied by 10 before formatting, so 30 is passed as 300.
        if (isNotNull(card!!.eclDurationMetadata) && card.eclDurationMetadata!!.calculatedDuration > 0) {
            holder.mTvBottomListItemTimeLabel.visibility = View.VISIBLE
            holder.mTvBottomListItemTimeLabel.text =
                Utils.formatDuration(card.eclDurationMetadata!!.calculatedDuration * 10)
        } else
            holder.mTvBottomListItemTimeLabel.visibility = View.GONE
    }

    /**
     * A non-null URL loads the image with no padding on a white card; otherwise the headphone icon
     * is shown padded by mThumbnailPadding on the default colour. Both branches set padding and
     * colour because holders are reused.
     */
    private fun bindThumbnail(card: Card?, holder: PodCastExplorerBottomPodCastListViewHolder) {
        val thumbUrl = ImageUtil.getCardProfileImageUrl(card)

        if (isNotNull(thumbUrl)) {
            holder.mIvBottomListItemThumbnail.setPadding(0, 0, 0, 0)
            ImageUtil.getInstance().loadImage(context, thumbUrl, holder.mIvBottomListItemThumbnail, false, user)
            holder.mCvBottomListItemThumbnailContainer.setCardBackgroundColor(holder.mWhiteColor)
        } else {
            holder.mCvBottomListItemThumbnailContainer.setCardBackgroundColor(holder.mThumbnailDefaultBackgroundColor)
            holder.mIvBottomListItemThumbnail.setPadding(
                holder.mThumbnailPadding,
                holder.mThumbnailPadding,
                holder.mThumbnailPadding,
                holder.mThumbnailPadding
            )
            holder.mIvBottomListItemThumbnail.setImageResource(R.drawable.ic_headphone)
        }
    }

    private fun bindPlayButton(card: Card?, holder: PodCastExplorerBottomPodCastListViewHolder) {
        // Shows pause when the service's current media has this card's id (case ignored) and is
        // PLAYING or STARTED, or when the card's own mediaState is one of those; any other state
        // shows play.
        if (isNotNull(AudioPlayerService.currentMedia)
            && card!!.id.equals(AudioPlayerService.currentMedia.id, ignoreCase = true) &&
            (Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState
                    || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState)
        ) {
            holder.mIvBottomListItemPlayButton.setImageResource(R.drawable.ic_mini_card_audio_pause)
        } else if (Media.MediaState.STARTED == card!!.mediaState ||
            Media.MediaState.PLAYING == card.mediaState
        ) {
            holder.mIvBottomListItemPlayButton.setImageResource(R.drawable.ic_mini_card_audio_pause)
        } else {
            holder.mIvBottomListItemPlayButton.setImageResource(R.drawable.ic_mini_card_video_play)
        }

        // Recomputes the state at tap time instead of reusing the icon choice, since playback may
        // have changed after binding. Checks run pause first, then resume, then a fresh start.
        holder.mIvBottomListItemPlayButton.setOnClickListener {
            if (context != null) {
                // The same intent carries whichever action is chosen below, and it is sent to
                // AudioPlayerService.
                val playAudioIntent = Intent(context, AudioPlayerService::class.java)
                var action: String? = null
                if (isNotNull(AudioPlayerService.currentMedia)
                    && card!!.id.equals(AudioPlayerService.currentMedia.id, ignoreCase = true) &&
                    (Media.MediaState.PLAYING == AudioPlayerService.currentMedia.mediaState
                            || Media.MediaState.STARTED == AudioPlayerService.currentMedia.mediaState)
                ) {
                    action = "action_media_pause"
                } else if (Media.MediaState.STARTED == card!!.mediaState ||
                    Media.MediaState.PLAYING == card.mediaState
                ) {
                    action = "action_media_pause"
                } else if (isNotNull(AudioPlayerService.currentMedia)
                    && card.id.equals(AudioPlayerService.currentMedia.id, ignoreCase = true) &&
                    Media.MediaState.PAUSED == AudioPlayerService.currentMedia.mediaState
                ) {
                    // This card is the service's current media and is paused, so playback resumes
                    // instead of reloading the list.
                    action = "action_media_play"
                } else if (Media.MediaState.PAUSED == card.mediaState) {
                    action = "action_media_play"
                } else {
                    // Nothing matched, so a new playlist is started; without a listener the action
                    // is sent without the list or index extras.
                    action = "action_media_playlist_loaded"
                    if (isNotNull(listener)) {
                        playAudioIntent.putExtra(
                            "media_list",
                            listener?.getMediaList() as Serializable?
                        )
                        // The index is this row's adapter position, so it names the tapped media
                        // only if getMediaList returns media in the same order as this adapter's
                        // rows.
                        playAudioIntent.putExtra(
                            "current_media_index",
                            holder.adapterPosition
                        )
                    }
                }
                playAudioIntent.action = action
                // Each tap starts the service again; the service acts on the intent's action.
                context.startService(playAudioIntent)
            }
        }
    }

    /**
     * Does nothing if the list or card is null; index must be within the list, since set on a
     * MutableList throws otherwise. Only that row is rebound.
     */
    fun replaceItem(index: Int, card: Card?) {

        if (isNotNull(podCastList) && isNotNull(card)) {
            if (card != null) {
                podCastList?.set(index, card)
            }

            notifyItemChanged(index)
        }
    }

    /**
     * Replaces every card whose id equals the new card's id exactly (case-sensitive, unlike
     * removeItem). set keeps the size, so the running forEachIndexed is not disturbed.
     */
    fun replaceCardById(card: Card) {
        podCastList?.forEachIndexed { index, podCastCard ->
            if (isNotNull(podCastCard.id) && podCastCard.id == card.id) {
                podCastList[index] = card
                notifyItemChanged(index)
            }
        }
    }

    /**
     * A null list reports no rows, so onBindViewHolder is never called for it.
     */
    override fun getItemCount(): Int {
        return podCastList?.size ?: 0
    }

    /**
     * Only a card of type "progress" (case ignored) gives 0; any other type, including a null
     * card, gives the podcast type 11.
     */
    override fun getItemViewType(position: Int): Int {
        val card = podCastList?.get(position)

        return if (isNotNull(card) && "progress".equals(
                card?.type,
                ignoreCase = true
            )
        )
            0
        else
            11
    }

    /**
     * Appends a placeholder card at the end and announces it at the new last index: a list of 5
     * gets the marker at index 5. Each call adds another marker.
     */
    fun addLoadingItem() {
        if (podCastList != null) {
            val progressCard = Card()
            progressCard.type = "progress"

            podCastList.add(progressCard)
            notifyItemInserted(podCastList.size - 1)
        }
    }

    /**
     * Empties the shared list and redraws everything, since no single range notification covers a
     * clear.
     */
    fun clearItems() {
        if (isNotNull(podCastList)) {
            podCastList!!.clear()

            notifyDataSetChanged()
        }
    }

    /**
     * Every card whose id matches, ignoring case, is removed and announced at its own index.
     */
    fun removeItem(cardId: String?) {
        podCastList?.let { list ->
            // Walks backwards so removals do not shift the positions still to be checked
            for (index in list.indices.reversed()) {
                if (list[index].id.equals(cardId, ignoreCase = true)) {
                    list.removeAt(index)

                    notifyItemRemoved(index)
                }
            }
        }
    }

    /**
     * Dispatches on the holder's view type, so each branch can cast to the holder
     * onCreateViewHolder made for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            11 -> {
                // Safe to assert non-null because binding only happens for positions below
                // getItemCount, which is 0 for a null list.
                val card = podCastList!![position]
                val bottomPodCastListViewHolder =
                    holder as PodCastExplorerBottomPodCastListViewHolder

                // Falls back to the card's message when the title has no text.
                bottomPodCastListViewHolder.mTvBottomListItemTitle.text =
                    if (PresentationUtility.hasText(card.title)) card.title else card.message
                bottomPodCastListViewHolder.mTvBottomListItemTitle.setOnClickListener { listener?.onCardClick(card) }

                // Each bind step sets its views in both branches, so recycled rows carry no state
                // from an earlier card.
                bindThumbnail(card, bottomPodCastListViewHolder)

                bindDuration(card, bottomPodCastListViewHolder)

                bindPlayButton(card, bottomPodCastListViewHolder)

                bindAuthorOrSource(card, bottomPodCastListViewHolder)

                // Hides the divider only on the last list position; when a progress row is last,
                // the last podcast row keeps its divider.
                bottomPodCastListViewHolder.mDivider.visibility =
                    if (position == podCastList.size - 1) View.INVISIBLE else View.VISIBLE
            }

            0 -> {
                // A new ConfigureProgressView is made per bind to colour the spinner with
                // orgColor.
                val mBigCardProgressViewHolder = holder as BigCardProgressViewHolder
                ConfigureProgressView(context).bindProgress(
                    mBigCardProgressViewHolder,
                    orgColor
                )
            }
        }
    }

    /**
     * Only types 0 and 11 create a holder; any other type leaves it null and the final !! throws.
     * getItemViewType returns only these two.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder? = null

        when (viewType) {
            0 -> {
                val progressView =
                    inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                holder = BigCardProgressViewHolder(progressView)
            }

            11 -> {
                val view =
                    inflater.inflate(R.layout.item_podcast_explorer_bottom_list, parent, false)
                holder = PodCastExplorerBottomPodCastListViewHolder(view)
            }
        }

        return holder!!
    }


    /**
     * Removes the last item only if it is the progress marker. The notify uses the size after
     * removal, which equals the old last index: a list of 6 drops index 5, becomes 5 long, and
     * announces removal at 5.
     */
    fun removeLoadingItem() {
        if (isNotNull(podCastList) && isNotEmpty(podCastList)) {
            if (podCastList != null && "progress".equals(
                    podCastList[podCastList.size - 1].type,
                    ignoreCase = true
                )
            ) {
                podCastList.removeAt(podCastList.size - 1)

                notifyItemRemoved(podCastList.size)
            }
        }
    }

    /**
     * The parameter shadows the field, hence this.podCastList; the argument must be non-null
     * because of the !!. The whole list is redrawn after the append.
     */
    fun appendItems(podCastList: List<Card>?) {
        if (isNotNull(this.podCastList)) {
            this.podCastList?.addAll(podCastList!!)
            notifyDataSetChanged()
        }
    }

    /**
     * [RecyclerView.ViewHolder] for a single PodCast row of the bottom list
     */
    inner class PodCastExplorerBottomPodCastListViewHolder(
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Views below are null until ButterKnife.bind in init assigns them from the row layout.
         */
        @BindView(R.id.cv_podcast_explorer_bottom_list_thumbnail_container)
        lateinit var mCvBottomListItemThumbnailContainer: MaterialCardView

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_thumbnail)
        lateinit var mIvBottomListItemThumbnail: AppCompatImageView

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_play_button)
        lateinit var mIvBottomListItemPlayButton: AppCompatImageView

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_title)
        lateinit var mTvBottomListItemTitle: AppCompatTextView

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_label)
        lateinit var mTvBottomListItemTimeLabel: AppCompatTextView

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_author_image)
        lateinit var mIvBottomListItemAuthorImage: AppCompatImageView

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_author_name)
        lateinit var mTvBottomListItemAuthorName: AppCompatTextView

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_drawable_icon)
        lateinit var mIvBottomListItemAuthorDrawableIcon: AppCompatImageView

        @BindView(R.id.tv_podcast_explorer_bottom_list_item_icon_text)
        lateinit var mTvBottomListItemAuthorIconText: AppCompatTextView

        @BindView(R.id.group_podcast_explorer_bottom_list_item_drawable_icon_view_container)
        lateinit var mGroupBottomListItemDrawableIconContainer: Group

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_suspendedIcon)
        lateinit var mIvBottomListItemSuspendedUser: AppCompatImageView

        @BindView(R.id.iv_podcast_explorer_bottom_list_item_more)
        lateinit var mIvPodcastExplorerMoreItem: AppCompatImageView

        @BindView(R.id.view_podcast_explorer_bottom_list_item_divider)
        lateinit var mDivider: View

        /**
         * Resource values are injected by ButterKnife from colour and dimension resources; the 0
         * defaults only hold until init runs.
         */
        @BindColor(R.color.media_thumbnail_default_background_color)
        @ColorInt
        @JvmField
        var mThumbnailDefaultBackgroundColor: Int = 0

        @BindColor(R.color.white)
        @ColorInt
        @JvmField
        var mWhiteColor: Int = 0

        @BindDimen(R.dimen.dimen_8dp)
        @Dimension
        @JvmField
        var mThumbnailPadding: Int = 0

        /**
         * Must run in the constructor so every lateinit view and resource field is set before
         * onBindViewHolder uses this holder.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Listener interface for actions of this class to notify
     * the implementation via.  e.g [PodCastExplorerBottomPodCastListListener.onMoreClicked]
     */
    interface PodCastExplorerBottomPodCastListListener {

        /**
         * Called when a row's title is tapped, with that row's card.
         */
        fun onCardClick(card: Card?)

        /**
         * Read only when the play button starts a new playlist; the result is sent to the service
         * as a Serializable extra.
         */
        fun getMediaList(): List<Media>?

        fun onMoreClicked(card: Card?)

        /**
         * Called when the author avatar or name is tapped, with the card's author and id.
         */
        fun onAuthorClicked(view: View?, author: User?, cardId: String?)
    }

}
