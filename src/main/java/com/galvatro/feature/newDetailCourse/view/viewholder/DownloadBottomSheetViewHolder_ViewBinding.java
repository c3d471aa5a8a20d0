/*
 * Finds six views of one download list row and stores them in the holder. It then resolves four
 * status colors from the row's context, one each for complete, in progress, queued and failed.
 * unbind() clears the six view fields, and the color ints stay set.
 */
package com.galvatro.feature.newDetailCourse.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.CircularProgressBar;

/**
 * Binds DownloadBottomSheetViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class DownloadBottomSheetViewHolder_ViewBinding implements Unbinder {
  private DownloadBottomSheetViewHolder target;

  @UiThread
  public DownloadBottomSheetViewHolder_ViewBinding(DownloadBottomSheetViewHolder target, View source) {
    // Kept only so unbind() can reach the holder. Null means this binding has already been
    // released.
    this.target = target;

    // Several ids here also appear in the course-content row, such as progressbar and
    // download_container. Lookups are confined to source, so matching ids in other rows do not
    // interfere.
    target.mCourseContentName = Utils.findRequiredViewAsType(source, R.id.course_content_name, "field 'mCourseContentName'", AppCompatTextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", CircularProgressBar.class);
    target.mCancelDownloadImage = Utils.findRequiredViewAsType(source, R.id.close_download_image, "field 'mCancelDownloadImage'", AppCompatImageView.class);
    target.mDownloadContainer = Utils.findRequiredViewAsType(source, R.id.download_container, "field 'mDownloadContainer'", RelativeLayout.class);
    target.mRetryDownloadImage = Utils.findRequiredViewAsType(source, R.id.retry_course_item, "field 'mRetryDownloadImage'", AppCompatImageView.class);
    target.courseContentItemStatus = Utils.findRequiredViewAsType(source, R.id.course_content_item_status, "field 'courseContentItemStatus'", AppCompatTextView.class);

    Context context = source.getContext();
    // Colors are read once, at bind time. A theme change after binding does not change these ints.
    target.mCompleteStatusColor = ContextCompat.getColor(context, R.color.green);
    target.mInProgressStatusColor = ContextCompat.getColor(context, R.color.end_streaming_tip_info_message);
    target.mInQueueStatusColor = ContextCompat.getColor(context, R.color.primaryColor);
    target.mFailedStatusColor = ContextCompat.getColor(context, R.color.red);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadBottomSheetViewHolder target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseContentName = null;
    target.mProgressbar = null;
    target.mCancelDownloadImage = null;
    target.mDownloadContainer = null;
    target.mRetryDownloadImage = null;
    target.courseContentItemStatus = null;
  }
}
