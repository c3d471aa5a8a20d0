/*
 * Adds this fragment's recycler view, loading shimmer and empty-state views, plus one drawable and
 * twelve strings, to what LoadDataFragment_ViewBinding binds from the same source view. The parent
 * binds first in the constructor and unbinds last, so the two layers nest. This class keeps its
 * own target reference, separate from the parent's, to guard its own unbind().
 */
package com.galvatro.feature.curate.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Binds CurateChannelContentTypeFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class CurateChannelContentTypeFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CurateChannelContentTypeFragment target;

  @UiThread
  public CurateChannelContentTypeFragment_ViewBinding(CurateChannelContentTypeFragment target, View source) {
    // The parent constructor must run first and receives the same target and source, so its
    // bindings exist before the ones below are added.
    super(target, source);

    this.target = target;

    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_curateContentType, "field 'mCardRecyclerView'", RecyclerView.class);
    target.mLoadingViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_curateContentType, "field 'mLoadingViewContainer'", ShimmerFrameLayout.class);
    // mEmptyViewMainContainer is a plain View with no class check. The three empty-view children
    // below are looked up under source as well, not under this container.
    target.mEmptyViewMainContainer = Utils.findRequiredView(source, R.id.curateContentType_emptyView, "field 'mEmptyViewMainContainer'");
    target.mEmptyViewTitleTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mEmptyViewTitleTV'", AppCompatTextView.class);
    target.mEmptyStateIV = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_icon_IV, "field 'mEmptyStateIV'", AppCompatImageView.class);
    target.mEmptyViewDescriptionTV = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mEmptyViewDescriptionTV'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // These values are read once at bind time from the source view's context, and unbind() resets
    // none of them.
    target.mCurateEmptyStateDrawable = ContextCompat.getDrawable(context, R.drawable.ic_curation_empty_state);
    target.mUserPostedContentEmptyMessage = res.getString(R.string.user_posted_content_empty_msg);
    target.mMachineRecommendedContentEmptyMessage = res.getString(R.string.machine_recommended_content_empty_msg);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mDeleteSuccessMessage = res.getString(R.string.delete_insight_successful_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
  }

  @Override
  public void unbind() {
    CurateChannelContentTypeFragment target = this.target;
    // Checked before super.unbind() is reached, so a second call throws from this class and the
    // parent's bindings are not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardRecyclerView = null;
    target.mLoadingViewContainer = null;
    target.mEmptyViewMainContainer = null;
    target.mEmptyViewTitleTV = null;
    target.mEmptyStateIV = null;
    target.mEmptyViewDescriptionTV = null;
    // Parent unbinding comes last, reversing the constructor's order. This override lacks
    // @CallSuper but must still end with this call, or the parent's view fields stay set.
    super.unbind();
  }
}
