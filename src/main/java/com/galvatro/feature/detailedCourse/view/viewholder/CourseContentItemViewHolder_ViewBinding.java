/*
 * Binds a content-item row for CourseContentItemViewHolder: its name text, type icon, download
 * button and progress bar from the row view, plus the empty-name string from resources. Unbind
 * nulls the four views and leaves emptyName set.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds CourseContentItemViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class CourseContentItemViewHolder_ViewBinding implements Unbinder {
  private CourseContentItemViewHolder target;

  @UiThread
  public CourseContentItemViewHolder_ViewBinding(CourseContentItemViewHolder target, View source) {
    this.target = target;

    target.contentItemName = Utils.findRequiredViewAsType(source, R.id.content_item_name, "field 'contentItemName'", AppCompatTextView.class);
    target.contentItemTypeIcon = Utils.findRequiredViewAsType(source, R.id.content_type_icon, "field 'contentItemTypeIcon'", AppCompatImageView.class);
    // download_icon must be an AppCompatButton, even though the neighbouring type icon is an
    // AppCompatImageView.
    target.contentItemDownloadIcon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'contentItemDownloadIcon'", AppCompatButton.class);
    // This is a plain android.widget.ProgressBar, and any ProgressBar subclass in the layout also
    // passes the type check.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the row context's resources each time a holder is bound.
    target.emptyName = res.getString(R.string.course_empty_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseContentItemViewHolder target = this.target;
    // Fails on a second call because the first unbind set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentItemName = null;
    target.contentItemTypeIcon = null;
    target.contentItemDownloadIcon = null;
    target.progressBar = null;
  }
}
