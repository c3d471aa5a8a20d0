/*
 * Shows a scrolling list of cards together with each card's download state, and sends taps back
 * through itemClickListener. getItemViewType turns each card's cardType and templateType into a
 * view-type code. onCreateViewHolder and onBindViewHolder then pair that code with a row layout:
 * one shared content row, a progress row, or an empty row for the -5 code. bindItem fills a
 * content row from the card's fields, including downloadStatus, download progress, title and
 * thumbnail. cardList is public, mutable state that removeCard and updateCard edit in place by
 * card id, followed by the matching notify call.
 */
package com.galvatro.feature.offlineAccess.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.feature.offlineAccess.view.listener.OfflineItemClickListener
import com.galvatro.feature.offlineAccess.view.listener.OnLoadMoreListener
import com.galvatro.feature.offlineAccess.view.viewholder.OfflineListViewHolder
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.viewholder.NoViewHolder
import timber.log.Timber

/**
 * The constructor arguments are copied into private vals. Only the card list can be null, and a
 * null list shows as an empty adapter.
 */
class OfflineListAdapter(
    mContext: Context,
    mCardList: MutableList<Card>?,
    mUser: User?,
    mOrganization: Organization
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = mContext

    /**
     * removeCard may replace this reference with a new empty list. After that, a list held by the
     * caller is no longer the one the adapter reads.
     */
    var cardList: MutableList<Card>? = mCardList

    private val user: User? = mUser

    private val organization: Organization = mOrganization

    /**
     * Resolved once in init and never updated. It colours the "downloading" label and the download
     * progress bar.
     */
    private val primaryColor: Int

    var itemClickListener: OfflineItemClickListener? = null

    var loadMoreListener: OnLoadMoreListener? = null

    init {
        // Falls back to organization id 0 when there is no user. Color.parseColor throws
        // IllegalArgumentException if the returned string is not a parsable colour.
        primaryColor =
            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
    }

    /**
     * The checks run in order and compare case-insensitively. For example, cardType "media" with
     * templateType "pdf" returns viewTypeFile (8). A "media" card with a null templateType fails
     * the media test and ends in the final else, so it gets viewTypeText. Any cardType not listed
     * also gets viewTypeText.
     */
    override fun getItemViewType(position: Int): Int {
        val card: Card? = cardList?.get(position)

        // -5 marks a card that has no layout of its own
        if (isNull(card) || isNull(card?.cardType)) {
            return -5
        }

        if (card?.cardType.equals("VideoStream", ignoreCase = true)) {
            return OfflineListAdapter.viewTypeVideoStream
        } else if (card?.cardType.equals("pack", ignoreCase = true)) {
            return OfflineListAdapter.viewTypePack
        } else if (card?.cardType.equals("poll", ignoreCase = true)) {
            return OfflineListAdapter.viewTypePoll
        } else if (card?.cardType.equals("media", ignoreCase = true) && isNotNull(card?.templateType)) {
            if (card?.templateType.equals("text", ignoreCase = true)) {
                return OfflineListAdapter.viewTypeText
            } else if (card?.templateType.equals("image", ignoreCase = true)) {
                return OfflineListAdapter.viewTypeImage
            } else if (card?.templateType.equals("link", ignoreCase = true)) {
                return OfflineListAdapter.viewTypeLink
            } else if (card?.templateType.equals("video", ignoreCase = true)) {
                return OfflineListAdapter.viewTypeVideo
            } else if (card?.templateType.equals("file", ignoreCase = true) ||
                card?.templateType.equals("doc", ignoreCase = true) ||
                card?.templateType.equals("ppt", ignoreCase = true) ||
                card?.templateType.equals("pdf", ignoreCase = true)
            ) {
                return OfflineListAdapter.viewTypeFile
            } else if (card?.templateType.equals("audio", ignoreCase = true)) {
                return OfflineListAdapter.viewTypeAudio
            }
        } else if (card?.cardType.equals("progress", ignoreCase = true)) {
            return OfflineListAdapter.viewTypeProgress
        } else {
            return OfflineListAdapter.viewTypeText
        }

        // Reached only by a "media" card whose templateType is non-null but matches none of the
        // listed template names, for example "quiz".
        return -5
    }

    /**
     * Every value getItemViewType can return (1–10 or -5) has a branch here, so viewHolder is set
     * before the `!!`. Any other code would throw a NullPointerException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        var view: View?
        when (viewType) {
            // All nine content types share one row layout. They differ only in how bindItem fills
            // that row from the card.
            viewTypeVideoStream, viewTypePack, viewTypePoll, viewTypeText, viewTypeImage, viewTypeLink, viewTypeVideo, viewTypeFile, viewTypeAudio -> {
                view = inflater.inflate(R.layout.offline_list_item, parent, false)
                viewHolder =
                    OfflineListViewHolder(
                        view
                    )
            }
            viewTypeProgress -> {
                view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(
                    view
                )
            }

            -5 -> {
                view = inflater.inflate(R.layout.common_list_item_no_view, parent, false)
                viewHolder =
                    NoViewHolder(view)
                if (EdDataConstant.enableFlag) Timber.d("onCreateViewHolder() ==>> View Not Implemented")
            }
        }

        return viewHolder!!
    }

    /**
     * The cast in each branch relies on onCreateViewHolder having built the matching holder class
     * for the same view-type code.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.getItemViewType()) {
            viewTypeVideoStream, viewTypePack, viewTypePoll, viewTypeText, viewTypeImage, viewTypeLink, viewTypeVideo, viewTypeFile, viewTypeAudio -> {
                bindItem(
                    viewHolder as OfflineListViewHolder,
                    position
                )
            }
            viewTypeProgress -> {
                // A new ConfigureProgressViewHolder is created on every bind, and it only tints
                // the progress bar. No card data is read for this row.
                ConfigureProgressViewHolder(context, user).tintProgress(viewHolder as ProgressViewHolder)
            }

            -5 -> {
                if (EdDataConstant.enableFlag) Timber.d("onBindViewHolder() ==>> View Not Implemented")
            }
        }
    }

    private fun bindItem(
        offlineListViewHolder: OfflineListViewHolder,
        position: Int
    ) {
        // Returns without binding when cardList is null. The play button then shows for
        // "video_stream" cards and for "video" or "audio" templates, and is hidden otherwise.
        val card: Card = cardList?.get(position) ?: return
        /*
         * setup playVideo box
         */
        offlineListViewHolder.mPlayButton.setVisibility(
            if ("video_stream".equals(card.cardType, ignoreCase = true) ||
                "video".equals(card.templateType, ignoreCase = true) ||
                "audio".equals(card.templateType, ignoreCase = true)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )

        /*
         * setup author, download label and card type
         */
        if (isNotNull(card.author)) {
            // Author name, download label, card type and skill level are written only when the
            // card has an author. Otherwise these views keep whatever a recycled holder showed
            // before.
            offlineListViewHolder.mAuthorName.setText(card.author.name)

            // The label stays empty for status 3 cards whose template is not one of the listed
            // types, and for any status outside 1–5.
            var downloadLabel: CharSequence = ""

            // The colour is reset on every bind. This matters because status 2 switches it to
            // primaryColor and the holder may be reused for a card with another status.
            offlineListViewHolder.mTextViewCustomDownloadLabel.setTextColor(offlineListViewHolder.mColorTextPrimary)

            // Each downloadStatus code picks a label: 1 pending, 2 downloading with "...", 3 a
            // size, 4 failed, 5 cancelled.
            when (card.downloadStatus) {
                1 -> downloadLabel = offlineListViewHolder.mStringPending

                2 -> {
                    offlineListViewHolder.mTextViewCustomDownloadLabel.setTextColor(primaryColor)
                    downloadLabel = offlineListViewHolder.mStringDownloading + "..."
                }
                3 -> {
                    if ("video_stream".equals(card.cardType, ignoreCase = true) ||
                        card.templateType != null && "video".equals(card.templateType, ignoreCase = true) ||
                        "audio".equals(card.templateType, ignoreCase = true) ||
                        "file".equals(card.templateType, ignoreCase = true) ||
                        "image".equals(card.templateType, ignoreCase = true) ||
                        "text".equals(card.templateType, ignoreCase = true)
                    ) {
                        // For a status 3 card of a listed type, the label is the readable size of
                        // that card's directory for the current user's uid, using uid 0 when user
                        // is null.
                        downloadLabel = OfflineAccessHelper.getReadableFileSize(OfflineAccessHelper.getCardDirectoryFor(context, user?.uid ?: 0, card.id))
                    }
                }

                4 -> downloadLabel = offlineListViewHolder.mStringFailed
                5 -> downloadLabel = offlineListViewHolder.mStringCancelled

                else -> {}
            }

            offlineListViewHolder.mCardType.text = String.format(offlineListViewHolder.mSharedStr, CardTypeUtil.getCardTypeLabel(context, card, organization))
            // The skill level label is computed twice, once to test that it is non-empty and once
            // to format it into mSharedStr.
            if (isNotNullOrEmpty(CardTypeUtil.getSkillLevelLabel(context, card, organization))) {
                offlineListViewHolder.mCardLevel.text = String.format(offlineListViewHolder.mSharedStr, CardTypeUtil.getSkillLevelLabel(context, card, organization))
                // With no download label, every "|" character is stripped from the formatted level
                // text, not just a leading or trailing one.
                if (downloadLabel.isEmpty()) {
                    offlineListViewHolder.mCardLevel.text =
                        offlineListViewHolder.mCardLevel.text.toString().replace("|", "")
                }
                offlineListViewHolder.mCardLevel.visibility = View.VISIBLE
            } else {
                offlineListViewHolder.mCardLevel.visibility = View.GONE
            }

            offlineListViewHolder.mTextViewCustomDownloadLabel.text = downloadLabel
        }

        // The "more" action is shown on every row, whatever the download state.
        offlineListViewHolder.mActionMore.visibility = View.VISIBLE
        // Status 2 shows the progress bar and percent text. Statuses 4 and 5 show the retry button
        // instead. Any other status only hides the container and leaves the retry, progress and
        // percent views as a recycled holder left them.
        when (card.downloadStatus) {
            2 -> {
                offlineListViewHolder.mCheckMarkButtonContainer.visibility = View.VISIBLE
                offlineListViewHolder.mRetryButton.visibility = View.GONE
                offlineListViewHolder.progressBarDownloads.visibility = View.VISIBLE
                offlineListViewHolder.mTextViewDownloadPercent.visibility = View.VISIBLE
                // set progress bar color to primaryColor
                offlineListViewHolder.progressBarDownloads.setColor(primaryColor)
                // downloadProgress is used directly as the bar's progress value and, as a string,
                // as the argument to mStringDownloadPercent.
                offlineListViewHolder.progressBarDownloads.progress =
                    card.downloadProgress
                offlineListViewHolder.mTextViewDownloadPercent.text =
                    String.format(
                        offlineListViewHolder.mStringDownloadPercent,
                        card.downloadProgress.toString()
                    )
            }
            4, 5 -> {
                offlineListViewHolder.mCheckMarkButtonContainer.visibility = View.VISIBLE
                offlineListViewHolder.mRetryButton.visibility = View.VISIBLE
                offlineListViewHolder.progressBarDownloads.visibility = View.GONE
                offlineListViewHolder.mTextViewDownloadPercent.visibility = View.GONE
            }
            else -> {
                offlineListViewHolder.mCheckMarkButtonContainer.visibility = View.GONE
            }
        }

        /*
		 * setup title
		 */
        val title: String? = if (PresentationUtility.hasText(card.title)) card.title else card.message

        // The title falls back to the message when the title has no text. If both are absent, the
        // title gets no text and no click listener from this bind.
        if (isNotNull(title)) {
            MarkDownToHtmlUtil.setMarkdownText(
                context,
                offlineListViewHolder.mTitle,
                title
            )
            offlineListViewHolder.mTitle.setOnClickListener {
                // Only a card whose status equals Card.DOWNLOAD_STATUS_COMPLETE is opened. Any
                // other status shows the incomplete-card message instead.
                if (card.downloadStatus == Card.DOWNLOAD_STATUS_COMPLETE) itemClickListener?.onItemClicked(card)
                else itemClickListener?.showMessage(offlineListViewHolder.mStringIncompleteCardClickMessage)
            }
        }

        /*
		 * setup cardImageUrl for normal card image
		 */

        val cardImageUrl = ImageUtil.getCardProfileImageUrl(card)
        // When a thumbnail URL exists, the image loads into cardImage and the placeholder is
        // hidden. mImageCardView visibility is not changed on this path.
        if (isNotNull(cardImageUrl)) {
            ImageUtil.getInstance()
                .loadImage(
                    context,
                    cardImageUrl,
                    offlineListViewHolder.cardImage,
                    false,
                    user
                )
            offlineListViewHolder.placeHolderImage.visibility = View.GONE
        } else { // no thumbnail is set
            // Audio cards without a thumbnail show a headphone drawable on the podcast background.
            // CENTER scaling keeps the icon at its own size.
            if ("audio".equals(card.templateType, ignoreCase = true)) {
                offlineListViewHolder.cardImage.setImageDrawable(offlineListViewHolder.mDrawableHeadphone)
                offlineListViewHolder.cardImage.background =
                    offlineListViewHolder.mDrawablePodcastBackground
                offlineListViewHolder.cardImage.scaleType = ImageView.ScaleType.CENTER
            } else {
                // The shared rectangle drawable is tinted with the card type's default colour
                // using MULTIPLY, so the colour multiplies the drawable's own pixels.
                var drawableBackground =
                    ContextCompat.getDrawable(context, R.drawable.rectangle_bg)
                if (isNotNull(drawableBackground)) {
                    // Set background color by content type
                    drawableBackground?.colorFilter =
                        PorterDuffColorFilter(
                            CardTypeUtil.getDefaultCardTypeColor(
                                context,
                                card
                            ), PorterDuff.Mode.MULTIPLY
                        )
                    offlineListViewHolder.cardImage.setImageDrawable(drawableBackground)
                }
                // The variable is reused for the card type's icon. When the icon exists it is
                // shown in placeHolderImage, and mImageCardView is hidden in both branches.
                drawableBackground = CardTypeUtil.getCardTypeDefaultIcon(context, card)
                if (isNotNull(drawableBackground)) {
                    offlineListViewHolder.placeHolderImage.setImageDrawable(drawableBackground)
                    offlineListViewHolder.placeHolderImage.visibility = View.VISIBLE
                    offlineListViewHolder.mImageCardView.visibility = View.GONE
                } else {
                    offlineListViewHolder.placeHolderImage.visibility = View.GONE
                    offlineListViewHolder.mImageCardView.visibility = View.GONE
                }
            }
        }

        getItemViewType(position)
        /*
		 * setup card for item click
		 */
        offlineListViewHolder.mActionMore.setOnClickListener {
            // The position is read at click time, so it reflects the holder's current place after
            // earlier removals. It can be RecyclerView.NO_POSITION if the holder is no longer
            // bound.
            itemClickListener?.onItemPositionClicked(card, offlineListViewHolder.absoluteAdapterPosition)
        }

        offlineListViewHolder.mActionDownload.setOnClickListener {
            itemClickListener?.onDownloadStarted(card)
        }

        // Same rule as the title click: complete cards open, and any other status shows the
        // incomplete-card message.
        offlineListViewHolder.mContentLayout.setOnClickListener { view ->
            if (card.downloadStatus == Card.DOWNLOAD_STATUS_COMPLETE) itemClickListener?.onItemClicked(card)
            else itemClickListener?.showMessage(offlineListViewHolder.mStringIncompleteCardClickMessage)
        }

        offlineListViewHolder.mRetryButton.setOnClickListener {
            // The retry button hands the card to onCardRemoved, so the listener decides what
            // retrying means.
            itemClickListener?.onCardRemoved(card)
        }

        // The download action shows only when the feature flag is on for this user and the card's
        // external download status is true. The early return keeps it visible. Every other case
        // falls through and hides it.
        if (LaunchDarklyManager.isMobileExternalFileSharingEnabled(context, user)) {
            if (PresentationUtility.getExternalFileDownloadStatus(card)) {
                CommonAdapterMethods.setViewVisibility(offlineListViewHolder.mActionDownload, View.VISIBLE)
                return
            }
        }
        CommonAdapterMethods.setViewVisibility(offlineListViewHolder.mActionDownload, View.GONE)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items, so nothing is bound.
        return cardList?.size ?: 0
    }

    /**
     * The codes 1–10 do not overlap the -5 code used for cards with no layout.
     */
    companion object {

        const val viewTypeVideoStream = 1
        const val viewTypePack = 2
        const val viewTypePoll = 3
        const val viewTypeText = 4
        const val viewTypeImage = 5
        const val viewTypeLink = 6
        const val viewTypeVideo = 7
        const val viewTypeFile = 8
        const val viewTypeAudio = 9
        const val viewTypeProgress = 10
    }

    /**
     * Removes the Card with the given id from cardList and notifies the removal
     *
     * @param cardId id of the card to remove
     */
    fun removeCard(cardId: String?) {
        // Finds the first card whose id matches, ignoring case, and removes it. If it is the only
        // card, the list is replaced with a new empty list instead of being shrunk.
        // notifyItemRemoved(0) still runs in that case. Nothing happens when no card matches or
        // the list is null.
        cardList?.let {
            for (i in it.indices) {
                if (it[i].id
                        .equals(cardId, ignoreCase = true)
                ) {
                    if (cardList?.size == 1)
                        cardList = mutableListOf()
                    else cardList?.removeAt(i)
                    notifyItemRemoved(i)
                    return
                }
            }
        }
    }

    /**
     * Updates the Card from cardList and notifies the change
     *
     * @param cardObj updated card
     */
    fun updateCard(cardObj: Card) {
        // Replaces the first card whose id matches, ignoring case, at the same index.
        // notifyItemChanged then rebinds that row through bindItem with the new status and
        // progress. No match, or a null list, leaves everything unchanged.
        cardList?.let {
            for (i in it.indices) {
                if (it[i].id.equals(cardObj.id, ignoreCase = true)) {
                    cardList?.set(i, cardObj)
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }
}
