/*
 * Binds one offline list row. Sixteen views under the row's root are looked up by id and cached in
 * the view holder. One color, two drawables and nine strings are read from resources. Each new
 * binding repeats every lookup and resource read for its own holder. unbind clears only the view
 * fields and leaves the resource values in place.
 */
package com.galvatro.feature.offlineAccess.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.CircularProgressBar;

public final class OfflineListViewHolder_ViewBinding implements Unbinder {
  private OfflineListViewHolder target;

  @UiThread
  public OfflineListViewHolder_ViewBinding(OfflineListViewHolder target, View source) {
    // source is the row's root view; every required id below must be inside it or construction
    // throws.
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ConstraintLayout.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mAuthorName'", AppCompatTextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'mCardType'", AppCompatTextView.class);
    target.mCardLevel = Utils.findRequiredViewAsType(source, R.id.cardLevel, "field 'mCardLevel'", AppCompatTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
    target.mImageCardView = Utils.findRequiredViewAsType(source, R.id.pathway_smartcard_image_cardView, "field 'mImageCardView'", CardView.class);
    target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mPlayButton'", AppCompatImageView.class);
    // cardImage and placeHolderImage lack the m prefix but are bound and cleared exactly like the
    // other fields.
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.rounded_image, "field 'cardImage'", AppCompatImageView.class);
    target.placeHolderImage = Utils.findRequiredViewAsType(source, R.id.place_holder_image, "field 'placeHolderImage'", AppCompatImageView.class);
    target.mCheckMarkButtonContainer = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCheckMarkButtonContainer'", RelativeLayout.class);
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'mRetryButton'", AppCompatImageView.class);
    target.mActionMore = Utils.findRequiredViewAsType(source, R.id.action_more, "field 'mActionMore'", AppCompatImageView.class);
    target.mActionDownload = Utils.findRequiredViewAsType(source, R.id.action_download, "field 'mActionDownload'", AppCompatImageView.class);
    // The view with this id must be the project's CircularProgressBar or a subclass; a stock
    // Android progress bar would fail the type check.
    target.progressBarDownloads = Utils.findRequiredViewAsType(source, R.id.progressBar_offlineListItem_downloadProgress, "field 'progressBarDownloads'", CircularProgressBar.class);
    // This field is typed as a plain TextView, so any TextView subclass in the layout passes the
    // check.
    target.mTextViewDownloadPercent = Utils.findRequiredViewAsType(source, R.id.textView_offlineListItem_downloadPercent, "field 'mTextViewDownloadPercent'", TextView.class);
    target.mTextViewCustomDownloadLabel = Utils.findRequiredViewAsType(source, R.id.textView_offlineListItem_customDownloadStatusLabel, "field 'mTextViewCustomDownloadLabel'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved color int, not the resource id, so the field can
    // be applied directly as a color.
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    // Both drawables are fetched once per holder at bind time rather than on each use.
    target.mDrawablePodcastBackground = ContextCompat.getDrawable(context, R.drawable.podcast_background_rounded);
    target.mDrawableHeadphone = ContextCompat.getDrawable(context, R.drawable.ic_headphone);
    // Strings are read from the row's context when binding happens; a later configuration change
    // is not reflected in these fields by this class.
    target.mSharedStr = res.getString(R.string.offline_share_download_status);
    target.mStringDownloaded = res.getString(R.string.downloaded);
    target.mStringPending = res.getString(R.string.pending_label);
    target.mStringDownloading = res.getString(R.string.downloading);
    target.mStringFailed = res.getString(R.string.download_failed_text);
    target.mStringIncompleteCardClickMessage = res.getString(R.string.offline_incomplete_card_click_message);
    target.mStringDownloadSize = res.getString(R.string.download_size_string);
    target.mStringDownloadPercent = res.getString(R.string.download_percent);
    target.mStringCancelled = res.getString(R.string.download_cancelled);
  }

  @Override
  public void unbind() {
    OfflineListViewHolder target = this.target;
    // Because the first unbind nulls target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the sixteen view references lets a discarded holder release its row views; the
    // color, drawables and strings remain set.
    target.mContentLayout = null;
    target.mAuthorName = null;
    target.mCardType = null;
    target.mCardLevel = null;
    target.mTitle = null;
    target.mImageCardView = null;
    target.mPlayButton = null;
    target.cardImage = null;
    target.placeHolderImage = null;
    target.mCheckMarkButtonContainer = null;
    target.mRetryButton = null;
    target.mActionMore = null;
    target.mActionDownload = null;
    target.progressBarDownloads = null;
    target.mTextViewDownloadPercent = null;
    target.mTextViewCustomDownloadLabel = null;
  }
}
