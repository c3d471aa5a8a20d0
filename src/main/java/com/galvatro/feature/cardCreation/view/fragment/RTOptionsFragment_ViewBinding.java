/*
 * Binds an RTOptionsFragment to its layout. The constructor stores the fragment, looks up its
 * option RecyclerView by id and loads a set of toolbar drawables into fragment fields, many in a
 * plain and a selected form. It implements Unbinder directly, with no superclass binding and no
 * click listeners. unbind clears only the RecyclerView field and throws if called twice.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class RTOptionsFragment_ViewBinding implements Unbinder {
  private RTOptionsFragment target;

  @UiThread
  public RTOptionsFragment_ViewBinding(RTOptionsFragment target, View source) {
    this.target = target;

    // This is the only view looked up; findRequiredViewAsType throws if rv_rtOption is missing
    // from the layout or is not a RecyclerView.
    target.mRTOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rtOption, "field 'mRTOptionRecyclerView'", RecyclerView.class);

    // Drawables are loaded from the bound view's context at construction. Bold, italic,
    // strikethrough, underline, the three heading icons and the numbered and bullet list icons
    // each have a plain and a selected field. The alignment, indent, outdent, undo, redo, upload
    // and link icons have one field each.
    Context context = source.getContext();
    target.mRTBoldDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bold);
    target.mRTBoldSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bold_select);
    target.mRTItalicDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_italic);
    target.mRTItalicSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_italic_select);
    target.mRTStrikeThroughDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_strikethrough);
    target.mRTStrikeThroughSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_strikethrough_select);
    target.mRTUnderlineDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_underline);
    target.mRTUnderlineSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_underline_select);
    target.mRTHOneDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_one);
    target.mRTHOneSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_one_select);
    target.mRTHTwoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_two);
    target.mRTHTwoSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_two_select);
    target.mRTHThreeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_three);
    target.mRTHThreeSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_three_select);
    target.mRTRightAlignDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_right_align);
    target.mRTCenterAlignDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_center_align);
    target.mRTLeftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_left_align);
    target.mRTNumberOrderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_number_list);
    target.mRTNumberOrderSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_number_list_select);
    target.mRTBulletOrderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bullet_list);
    target.mRTBulletOrderSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bullet_list_select);
    target.mRTIndentDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_indent);
    target.mRTOutdentDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_outdent);
    target.mRTUndoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_undo);
    target.mRTRedoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_redo);
    target.mRTUploadDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_upload);
    target.mRTLinkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_link);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws IllegalStateException rather
    // than clearing again.
    RTOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the RecyclerView is released; the drawable fields set in the constructor keep their
    // values after unbind.
    target.mRTOptionRecyclerView = null;
  }
}
