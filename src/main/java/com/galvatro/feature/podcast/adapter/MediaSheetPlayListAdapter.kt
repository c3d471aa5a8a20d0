/*
 * Binds a list of Media to playlist rows, showing a thumbnail or a headphone placeholder, title,
 * duration, artist and a divider. Two adapter-wide fields, selectedMedia and isPlaying, decide the
 * one highlighted row: its id must match selectedMedia ignoring case and isPlaying must be true.
 * Clicks go to an optional listener: tapping the selected row asks for play or pause, and any
 * other row reports its position. Callers set the selection with setSelectedMedia, then call
 * markPlaying or clearPlaying, which flip isPlaying and redraw only the matching row.
 */
package com.galvatro.feature.podcast.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.card.MaterialCardView
import com.media.controller.Media

import kotlin.jvm.JvmField

class MediaSheetPlayListAdapter(
    private val mContext: Context, private var mPlayList: List<Media>?, private val user: User?
) : RecyclerView.Adapter<MediaSheetPlayListAdapter.MediaSheetPlayListViewHolder>() {
    /**
     * Computed once at construction, with organization id 0 when there is no user;
     * Color.parseColor throws IllegalArgumentException if the returned string is not a valid
     * color.
     */
    private val primaryColor: Int =
        Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mContext, user?.organizationId ?: 0))

    private var itemClickListener: OnMediaPlayListItemClickListener? = null
    private var selectedMedia: Media? = null
    /**
     * Shared by all rows, not stored per item, so it only matters together with selectedMedia.
     */
    private var isPlaying = false

    override fun onBindViewHolder(holder: MediaSheetPlayListViewHolder, position: Int) {

        val media = mPlayList?.get(position)

        media?.let {

            // With an image, padding is removed so it fills the card on a white background;
            // without one, the padded placeholder sits on the default background color.
            if (media.image.isNotNull()) {
                holder.mIvPlaylistThumbnailImage.setPadding(0, 0, 0, 0)
                ImageUtil.getInstance().loadImage(
                    mContext, media.image, holder.mIvPlaylistThumbnailImage, false, user
                )

                holder.mCvPlaylistThumbnailContainer.setCardBackgroundColor(holder.mWhiteColor)
            } else {

                with(holder) {

                    mCvPlaylistThumbnailContainer.setCardBackgroundColor(mThumbnailDefaultBackgroundColor)
                    mIvPlaylistThumbnailImage.setPadding(
                        mThumbnailPadding, mThumbnailPadding, mThumbnailPadding, mThumbnailPadding
                    )
                    mIvPlaylistThumbnailImage.setImageResource(R.drawable.ic_headphone)

                }
            }

            with(holder) {

                mTvPlaylistItemTitle.text = media.name

                // Text is cleared explicitly because holders are recycled and would otherwise keep
                // the previous row's duration.
                if (media.lengthText.isNotNull()) {
                    mTvPlaylistItemDuration.text = media.lengthText
                } else {
                    mTvPlaylistItemDuration.text = null
                }

                /* Check if this media is selected or not */
                if (selectedMedia.isNotNull() && selectedMedia?.id.isNotNull() && selectedMedia?.id.equals(media.id, ignoreCase = true) && isPlaying) {

                    mTvPlaylistItemTitle.setTextColor(primaryColor)

                    mClPlaylistItemContainer.background = mSelectedBackgroundDrawable

                    // The cast expects the bound drawable to be a GradientDrawable and throws
                    // ClassCastException otherwise; fill and a 1dp stroke, converted to pixels,
                    // are set on this holder's own drawable.
                    val gradientDrawable = mClPlaylistItemContainer.background as GradientDrawable

                    if (gradientDrawable.isNotNull()) {
                        gradientDrawable.setColor(mCurrentlyPlayingItemBackgroundColor)
                        gradientDrawable.setStroke(
                            SystemUtil.dpToPixels(mContext, 1f).toInt(), mDividerColor
                        )
                    }
                    mIvPlaylistItemPlay.setImageResource(R.drawable.ic_mini_card_audio_pause)

                } else {

                    mTvPlaylistItemTitle.setTextColor(mTextPrimaryColor)
                    // Setting a plain color replaces the highlight drawable, so a recycled row
                    // loses any earlier highlight.
                    mClPlaylistItemContainer.setBackgroundColor(mWhiteColor)
                    mIvPlaylistItemPlay.setImageResource(R.drawable.ic_mini_card_v2_podcast)

                }

            }

            if (media.artist.isNotNull()) {
                with(holder) {

                    // The name is shown only when hasText accepts it; otherwise it is cleared so a
                    // recycled row shows no stale author.
                    if (PresentationUtility.hasText(media.artist.name)) {
                        mTvPlaylistItemAuthorName.text = media.artist.name
                    } else {
                        mTvPlaylistItemAuthorName.text = null
                    }

                    ImageUtil.getInstance().loadImage(
                        mContext, media.artist.thumbnailUrl, mIvPlaylistItemAuthorImage, true, user
                    )

                }
            } else {
                // With no artist both name and image are cleared to undo a previous bind.
                holder.mTvPlaylistItemAuthorName.text = null
                holder.mIvPlaylistItemAuthorImage.setImageDrawable(null)
            }

            // The last item has no divider below it
            holder.mViewPlaylistItemDivider.visibility = if (position == mPlayList?.size?.minus(1)) View.GONE else View.VISIBLE

            // The holder, not the position, is passed so the click reads the current
            // adapterPosition when it happens.
            holder.mClPlaylistItemContainer.setOnClickListener { onItemClicked(holder) }
        }
    }

    override fun getItemCount(): Int {
        return mPlayList?.size ?: 0
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, viewType: Int
    ): MediaSheetPlayListViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_media_sheet_playlist, viewGroup, false)
        return MediaSheetPlayListViewHolder(v)
    }

    fun setItemClickListener(listener: OnMediaPlayListItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Replaces the list and redraws every row; selectedMedia and isPlaying are kept.
     */
    fun setPlayList(playList: List<Media>?) {
        this.mPlayList = playList
        notifyDataSetChanged()
    }

    /**
     * Returns the position of the first row whose id equals the media id ignoring case, or -1 when
     * the list is null or empty, the media or its id is null, or nothing matches.
     */
    fun findMediaIndex(media: Media?): Int? {
        var index: Int? = -1
        if (mPlayList.isNotNull() && (mPlayList?.size ?: 0) > 0 && media.isNotNull()) {
            if (media?.id.isNotNull()) {
                mPlayList?.forEach { playListItem ->
                    if (media?.id.equals(playListItem.id, ignoreCase = true)) {
                        index = mPlayList?.indexOf(playListItem)
                        // This return leaves findMediaIndex itself, because forEach is inline, so
                        // the scan stops at the first match.
                        return index
                    }
                }
            }
        }
        return index
    }

    /**
     * Without a listener nothing happens; NO_POSITION means the holder is no longer bound to an
     * item, so the click is dropped.
     */
    private fun onItemClicked(mediaSheetPlayListViewHolder: MediaSheetPlayListViewHolder) {

        if (itemClickListener.isNotNull()) {

            val index = mediaSheetPlayListViewHolder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return
            val playListItem: Media? = mPlayList?.get(index)
            // Only a tap on the row matching selectedMedia toggles playback: while isPlaying is
            // true it calls onPauseClicked, else onPlayClicked, and onItemSelected is not called.
            if (playListItem.isNotNull() && playListItem?.id.isNotNull() && selectedMedia.isNotNull()) {
                if (playListItem?.id.equals(selectedMedia?.id, ignoreCase = true)) {
                    if (isPlaying) {
                        itemClickListener?.onPauseClicked() ?: return
                    } else {
                        itemClickListener?.onPlayClicked() ?: return
                    }

                    return
                }
            }

            // Any other row, or any row while nothing is selected, reports its position; the
            // adapter leaves selectedMedia unchanged here.
            itemClickListener?.onItemSelected(index)

        }
    }

    fun clearPlaying(media: Media?) {
        // The flag is set before the redraw so the rebind sees it.
        isPlaying = false
        val index = findMediaIndex(media)

        // The redraw is skipped when the index is -1 or not below the list size; for a media not
        // in the list, no row is redrawn.
        if (mPlayList.isNotNull() && (index == null || index != -1) && index ?: 0 < (mPlayList?.size
                ?: 0) && index.isNotNull()
        ) {
            notifyItemChanged(index ?: 0)
        }
    }

    fun markPlaying(media: Media?) {
        // Set first so the matching row rebinds as playing; as the flag is shared, other rows are
        // not redrawn here.
        isPlaying = true
        val index = findMediaIndex(media)

        if (mPlayList.isNotNull() && (index == null || index != -1) && index ?: 0 < (mPlayList?.size
                ?: 0) && index.isNotNull()
        ) {
            notifyItemChanged(index ?: 0)
        }
    }

    /**
     * A null media or null list is ignored and the previous selection stays; otherwise every row
     * is redrawn so the old selection also loses its highlight.
     */
    fun setSelectedMedia(media: Media?) {
        if (mPlayList.isNotNull() && media.isNotNull()) {
            selectedMedia = media
            notifyDataSetChanged()
        }
    }

    inner class MediaSheetPlayListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_media_sheet_playlist_item_container)
        lateinit var mClPlaylistItemContainer: ConstraintLayout

        @BindView(R.id.cv_podcast_playlist_thumbnail_container)
        lateinit var mCvPlaylistThumbnailContainer: MaterialCardView

        @BindView(R.id.iv_podcast_playlist_list_item_thumbnail)
        lateinit var mIvPlaylistThumbnailImage: AppCompatImageView

        @BindView(R.id.iv_podcast_playlist_item_play)
        lateinit var mIvPlaylistItemPlay: AppCompatImageView

        @BindView(R.id.tv_podcast_playlist_item_title)
        lateinit var mTvPlaylistItemTitle: AppCompatTextView

        @BindView(R.id.tv_podcast_playlist_item_duration)
        lateinit var mTvPlaylistItemDuration: AppCompatTextView

        @BindView(R.id.tv_podcast_playlist_item_author_name)
        lateinit var mTvPlaylistItemAuthorName: AppCompatTextView

        @BindView(R.id.iv_playlist_item_author_image)
        lateinit var mIvPlaylistItemAuthorImage: AppCompatImageView

        @BindView(R.id.view_podcast_playlist_item_divider)
        lateinit var mViewPlaylistItemDivider: View

        @BindColor(R.color.podcast_playlist_currently_playing_indicator_color)
        @JvmField var mCurrentlyPlayingItemBackgroundColor = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField var mTextPrimaryColor = 0

        @BindColor(R.color.white)
        @JvmField var mWhiteColor = 0

        @BindColor(R.color.media_thumbnail_default_background_color)
        @JvmField var mThumbnailDefaultBackgroundColor = 0

        @BindColor(R.color.black_shade_alpha_23)
        @JvmField var mDividerColor = 0

        @BindDimen(R.dimen.dimen_4dp)
        @JvmField var mThumbnailPadding = 0

        @BindDrawable(R.drawable.black_rectangle_bg)
        lateinit var mSelectedBackgroundDrawable: Drawable

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Play and pause refer to the selected row; onItemSelected receives the adapter position of
     * the tapped row.
     */
    interface OnMediaPlayListItemClickListener {
        fun onPlayClicked()
        fun onPauseClicked()
        fun onItemSelected(position: Int)
    }

}
