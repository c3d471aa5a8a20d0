/*
 * Finds thirteen views of one course-content list row by id and stores them in the view holder's
 * fields, then loads two drawables from the row's context. No click listeners are attached here.
 * unbind() clears the thirteen view fields and leaves both drawable fields set.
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
 * Binds CourseContentViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class CourseContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). Null means this binding has already been
   * released.
   */
  private CourseContentViewHolder target;

  /**
   * Call on the main thread with the row's root view. Each lookup throws, naming the field, if the
   * id is missing from source or the view is of another class.
   */
  @UiThread
  public CourseContentViewHolder_ViewBinding(CourseContentViewHolder target, View source) {
    this.target = target;

    // Both container ids must exist in the row layout, and both are cast to RelativeLayout.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'viewBackground'", RelativeLayout.class);
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.view_foreground, "field 'viewForeground'", RelativeLayout.class);
    target.courseContentImage = Utils.findRequiredViewAsType(source, R.id.course_content_image, "field 'courseContentImage'", AppCompatImageView.class);
    target.mCourseContentText = Utils.findRequiredViewAsType(source, R.id.course_content_name, "field 'mCourseContentText'", AppCompatTextView.class);
    target.mDeleteCourseContentItem = Utils.findRequiredViewAsType(source, R.id.delete_course_item, "field 'mDeleteCourseContentItem'", AppCompatImageView.class);
    target.mCourseContentStatusImage = Utils.findRequiredViewAsType(source, R.id.content_item_status_image, "field 'mCourseContentStatusImage'", AppCompatImageView.class);
    // The divider id is bound as a text view, so the layout must declare it as AppCompatTextView
    // or a subclass of it.
    target.mCourseContentItemDivider = Utils.findRequiredViewAsType(source, R.id.course_content_item_divider, "field 'mCourseContentItemDivider'", AppCompatTextView.class);
    target.alreadyDownloadedImageView = Utils.findRequiredViewAsType(source, R.id.already_downloaded_image, "field 'alreadyDownloadedImageView'", AppCompatImageView.class);
    target.downloadImage = Utils.findRequiredViewAsType(source, R.id.download_image, "field 'downloadImage'", AppCompatImageView.class);
    // The layout must use the project's CircularProgressBar at this id, or the cast fails.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", CircularProgressBar.class);
    target.mCourseContentItemContainer = Utils.findRequiredViewAsType(source, R.id.course_content_item_container, "field 'mCourseContentItemContainer'", RelativeLayout.class);
    target.mDownloadContainer = Utils.findRequiredViewAsType(source, R.id.download_container, "field 'mDownloadContainer'", RelativeLayout.class);
    target.cancelDownloadImage = Utils.findRequiredViewAsType(source, R.id.close_download_image, "field 'cancelDownloadImage'", AppCompatImageView.class);

    Context context = source.getContext();
    // The fragment binding also loads ic_double_tick_indicator. Each lookup here goes through this
    // row's own context.
    target.mContentStatusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_double_tick_indicator);
    target.mDownloadCompleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_download_complete);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseContentViewHolder target = this.target;
    // this.target is cleared before the fields, so a second call throws instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.viewForeground = null;
    target.courseContentImage = null;
    target.mCourseContentText = null;
    target.mDeleteCourseContentItem = null;
    target.mCourseContentStatusImage = null;
    target.mCourseContentItemDivider = null;
    target.alreadyDownloadedImageView = null;
    target.downloadImage = null;
    target.mProgressbar = null;
    target.mCourseContentItemContainer = null;
    target.mDownloadContainer = null;
    target.cancelDownloadImage = null;
  }
}
