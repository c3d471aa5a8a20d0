/*
 * Connects a CreateGroupActivityV2 to its layout. The constructor finds the cancel label and the
 * title label under a source view and stores them in the activity's fields. It routes cancel
 * clicks to the activity's cancelClick and fills three string fields from resources. unbind undoes
 * only the view work: it clears both view fields and the click listener, and it may run once.
 */
package com.galvatro.feature.createGroup.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateGroupActivityV2_ViewBinding implements Unbinder {
  private CreateGroupActivityV2 target;

  private View cancelView;

  @UiThread
  public CreateGroupActivityV2_ViewBinding(CreateGroupActivityV2 target) {
    // This form uses the window's decor view as the root, so the activity's content layout must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivityV2_ViewBinding(final CreateGroupActivityV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without the cancel label fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_create_channel_cancel, "field 'mTvCreateChannelCancel' and method 'cancelClick'");
    target.mTvCreateChannelCancel = Utils.castView(view, R.id.tv_create_channel_cancel, "field 'mTvCreateChannelCancel'", AppCompatTextView.class);
    // The raw view is kept so unbind can still detach the listener after the activity's field is
    // nulled.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    target.mTvCreateChannelTitle = Utils.findRequiredViewAsType(source, R.id.tv_create_channel_title, "field 'mTvCreateChannelTitle'", AppCompatTextView.class);

    Resources res = source.getContext().getResources();
    target.mGroupHeaderTitle = res.getString(R.string.create_group_label);
    target.mEditGroupHeadr = res.getString(R.string.edit_group_label);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
  }

  @Override
  public void unbind() {
    CreateGroupActivityV2 target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCreateChannelCancel = null;
    target.mTvCreateChannelTitle = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
