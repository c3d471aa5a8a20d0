package com.galvatro.feature.createForumPost.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds CreateForumPostFragment's listeners on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class CreateForumPostFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private CreateForumPostFragment target;

  private View view7f0a006d;

  private View view7f0a0426;

  private View view7f0a006a;

  private View view7f0a134f;

  @UiThread
  public CreateForumPostFragment_ViewBinding(CreateForumPostFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131361901, "method 'onClickActionBarPostButton'");
    view7f0a006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionBarPostButton();
      }
    });
    view = Utils.findRequiredView(source, 2131362854, "method 'onClickCameraButton'");
    view7f0a0426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCameraButton();
      }
    });
    view = Utils.findRequiredView(source, 2131361898, "method 'onClickCancelButton'");
    view7f0a006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    view = Utils.findRequiredView(source, 2131366735, "method 'onClickRemoveAttachment'");
    view7f0a134f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveAttachment();
      }
    });
  }

  @Override
  public void unbind() {
    CreateForumPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a006d.setOnClickListener(null);
    view7f0a006d = null;
    view7f0a0426.setOnClickListener(null);
    view7f0a0426 = null;
    view7f0a006a.setOnClickListener(null);
    view7f0a006a = null;
    view7f0a134f.setOnClickListener(null);
    view7f0a134f = null;
    super.unbind();
  }
}
