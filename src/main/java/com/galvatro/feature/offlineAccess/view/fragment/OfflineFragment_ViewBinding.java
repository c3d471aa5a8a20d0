/*
 * Binds an OfflineFragment's layout. Eleven views are found by id under a root view, and a
 * drawable plus many strings are read from resources once, at bind time. The class extends the
 * LoadDataFragment binding, so the parent constructor binds its own fields first and the parent's
 * unbind runs last. unbind clears only the view fields; the resource values stay on the fragment.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class OfflineFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private OfflineFragment target;

  @UiThread
  public OfflineFragment_ViewBinding(OfflineFragment target, View source) {
    // The parent binding runs before any lookup here, so every view it requires must also be
    // present under source.
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // fragment's layout must contain all eleven ids below.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.offline_list_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'mDeleteLayout'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOfflineRecyclerView = Utils.findRequiredViewAsType(source, R.id.offline_list_recycler_view, "field 'mOfflineRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mOfflineContainer = Utils.findRequiredViewAsType(source, R.id.offline_container, "field 'mOfflineContainer'", ConstraintLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyImage'", AppCompatImageView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
    target.mDownloadedItemCount = Utils.findRequiredViewAsType(source, R.id.downloaded_item_count, "field 'mDownloadedItemCount'", AppCompatTextView.class);
    target.mDownloadedTotalSizeText = Utils.findRequiredViewAsType(source, R.id.downloaded_item_total_size, "field 'mDownloadedTotalSizeText'", AppCompatTextView.class);

    // Resources come from the root view's context, so these values reflect that context's locale
    // and configuration when binding happens and are not refreshed by this class.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getDrawable resolves the drawable using the context's theme on every API
    // level.
    target.mOfflineDownloadIcon = ContextCompat.getDrawable(context, R.drawable.ic_download_icon);
    // This is the same string resource the activity binding stores as its title.
    target.mDownloadEmptyTitle = res.getString(R.string.course_download_view_title);
    target.mStringTotalDownloadsMultiple = res.getString(R.string.label_total_download_multiple);
    target.mStringDownloadSize = res.getString(R.string.label_download_size);
    target.mOfflineMessage = res.getString(R.string.offline_message);
    target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mDeleteOfflineHeader = res.getString(R.string.delete_download_header);
    target.mConfirmText = res.getString(R.string.bottom_sheet_delete);
    // mCancel and mCancelMsg, further down, both receive the same cancel string as two separate
    // fields.
    target.mCancel = res.getString(R.string.cancel);
    target.mDeleteConfirmMessage = res.getString(R.string.delete_download_message);
    target.mDeletedFromDownloadsLabel = res.getString(R.string.deleted_from_downloads_label);
    target.mUndoText = res.getString(R.string.undo_text);
    target.mDownloadedString = res.getString(R.string.downloaded);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mFailedToDownloadFileLabel = res.getString(R.string.failed_to_download_file_label);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing after this.target is dropped; a
    // second call finds null and throws.
    OfflineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled here; the strings and drawable assigned in the constructor keep
    // their values.
    target.mCoordinatorLayout = null;
    target.mDeleteLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mOfflineRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mOfflineContainer = null;
    target.mEmptyImage = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;
    target.mDownloadedItemCount = null;
    target.mDownloadedTotalSizeText = null;

    // The parent's unbind runs after this class's own fields are cleared, which reverses the
    // constructor's order.
    super.unbind();
  }
}
