/*
 * Looks up six views of a BottomSheetFragment by resource id under a supplied root view and stores
 * them in the fragment's fields. unbind then nulls the same six fields. Unlike the activity
 * binding, there is no single-argument constructor, so the caller must pass the fragment's
 * inflated view.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class BottomSheetFragment_ViewBinding implements Unbinder {
  private BottomSheetFragment target;

  @UiThread
  public BottomSheetFragment_ViewBinding(BottomSheetFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if the id is absent
    // from source or the view is not of the given class.
    target.mTVShareExternal = Utils.findRequiredViewAsType(source, R.id.tv_share_external, "field 'mTVShareExternal'", AppCompatTextView.class);
    target.mTVDeleteDownload = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTVDeleteDownload'", AppCompatTextView.class);
    target.mTVCancelDownload = Utils.findRequiredViewAsType(source, R.id.tv_cancel_download, "field 'mTVCancelDownload'", AppCompatTextView.class);
    target.mCancelBottomsheet = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelBottomsheet'", AppCompatButton.class);
    // A ConstraintLayout Group sets the visibility of all views it references at once, so one call
    // shows or hides a whole set of controls.
    target.mDeleteDownloadGroup = Utils.findRequiredViewAsType(source, R.id.delete_download_group, "field 'mDeleteDownloadGroup'", Group.class);
    target.mCancelDownloadGroup = Utils.findRequiredViewAsType(source, R.id.cancel_download_group, "field 'mCancelDownloadGroup'", Group.class);
  }

  @Override
  public void unbind() {
    BottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the exception above rather than nulling
    // fields again.
    this.target = null;

    // Dropping these references stops the fragment from holding its old view hierarchy after
    // unbind.
    target.mTVShareExternal = null;
    target.mTVDeleteDownload = null;
    target.mTVCancelDownload = null;
    target.mCancelBottomsheet = null;
    target.mDeleteDownloadGroup = null;
    target.mCancelDownloadGroup = null;
  }
}
