/*
 * Holds references for one row of an offline-content list so that code using it can fill and
 * update the row without repeated view lookups. When the holder is constructed, ButterKnife
 * resolves every annotated field from the row view passed in. These fields cover title and
 * metadata text views, action and image views, download progress widgets, plus string, color and
 * drawable resources. The holder has no behaviour of its own: callers read the bound fields to
 * show the item's state.
 */
package com.galvatro.feature.offlineAccess.view.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.view.CircularProgressBar

import kotlin.jvm.JvmField

/**
 * The view passed in must contain every bound id, because ButterKnife treats these bindings as
 * required and binding fails otherwise.
 */
class OfflineListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    
    /**
     * View fields are lateinit, so reading one before binding throws; binding in init sets them
     * all before construction returns.
     */
    @BindView(R.id.title)
    lateinit var mTitle: AppCompatTextView
    
    @BindView(R.id.name)
    lateinit var mAuthorName: AppCompatTextView
    
    @BindView(R.id.cardType)
    lateinit var mCardType: AppCompatTextView
    
    @BindView(R.id.cardLevel)
    lateinit var mCardLevel: AppCompatTextView
    
    @BindView(R.id.rounded_image)
    lateinit var cardImage: AppCompatImageView
    
    @BindView(R.id.play_button)
    lateinit var mPlayButton: AppCompatImageView
    
    @BindView(R.id.action_download)
    lateinit var mActionDownload: AppCompatImageView
    
    @BindView(R.id.action_more)
    lateinit var mActionMore: AppCompatImageView
    
    @BindView(R.id.content_layout)
    lateinit var mContentLayout: ConstraintLayout
    
    @BindView(R.id.progressBar_offlineListItem_downloadProgress)
    lateinit var progressBarDownloads: CircularProgressBar
    
    @BindView(R.id.textView_offlineListItem_downloadPercent)
    lateinit var mTextViewDownloadPercent: TextView
    
    @BindView(R.id.textView_offlineListItem_customDownloadStatusLabel)
    lateinit var mTextViewCustomDownloadLabel: AppCompatTextView
    
    @BindView(R.id.check_mark_button_container)
    lateinit var mCheckMarkButtonContainer: RelativeLayout
    
    @BindView(R.id.place_holder_image)
    lateinit var placeHolderImage: AppCompatImageView
    
    @BindView(R.id.retry_button)
    lateinit var mRetryButton: AppCompatImageView
    
    @BindView(R.id.pathway_smartcard_image_cardView)
    lateinit var mImageCardView: CardView
    
    /**
     * String resources are resolved once at bind time from the row view's context, so every bind
     * call for the holder reads the same text.
     */
    @BindString(R.string.downloading)
    lateinit var mStringDownloading: String
    
    @BindString(R.string.download_failed_text)
    lateinit var mStringFailed: String
    
    @BindString(R.string.download_percent)
    lateinit var mStringDownloadPercent: String
    
    @BindString(R.string.download_size_string)
    lateinit var mStringDownloadSize: String
    
    @BindString(R.string.downloaded)
    lateinit var mStringDownloaded: String
    
    @BindString(R.string.download_cancelled)
    lateinit var mStringCancelled: String
    
    @BindString(R.string.pending_label)
    lateinit var mStringPending: String
    
    @BindString(R.string.offline_share_download_status)
    lateinit var mSharedStr: String
    
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mColorTextPrimary: Int = 0
    
    /**
     * Drawables are loaded from resources when the holder binds, and each holder has its own
     * references.
     */
    @BindDrawable(R.drawable.ic_headphone)
    lateinit var mDrawableHeadphone: Drawable
    
    @BindDrawable(R.drawable.podcast_background_rounded)
    lateinit var mDrawablePodcastBackground: Drawable
    
    @BindString(R.string.offline_incomplete_card_click_message)
    lateinit var mStringIncompleteCardClickMessage: String
    
    /**
     * Runs on construction, before any caller can read the fields.
     */
    init {
        ButterKnife.bind(this, view)
    }
}
