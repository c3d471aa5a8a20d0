/*
 * Wires AnnouncementViewPagerFragment to its layout after the parent binding: it finds the
 * coordinator root and the rich-text announcement view, and reads the primary text color into an
 * int field. unbind() clears the two view fields before handing off to the parent, and throws if
 * called again.
 */
package com.galvatro.feature.announcement.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds AnnouncementViewPagerFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class AnnouncementViewPagerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private AnnouncementViewPagerFragment target;

  @UiThread
  public AnnouncementViewPagerFragment_ViewBinding(AnnouncementViewPagerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.annoumcement_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The field is a RichEditor, so the view with this id must be one; otherwise the typed lookup
    // throws.
    target.mAnnouncementLabel = Utils.findRequiredViewAsType(source, R.id.announcement_label, "field 'mAnnouncementLabel'", RichEditor.class);

    Context context = source.getContext();
    // The color is stored as a resolved int, which unbind() leaves as is since it holds no view.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
  }

  @Override
  public void unbind() {
    AnnouncementViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAnnouncementLabel = null;
    super.unbind();
  }
}
