/*
 * Fills a CreateGroupActivity's toolbar field, settings icon drawable and three strings from its
 * layout and resources. unbind clears only the toolbar field and may be called once.
 */
package com.galvatro.feature.createGroup.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // The decor view serves as the search root, so the layout must be set before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
    this.target = target;

    // This lookup is optional: when the layout has no R.id.toolbar, mToolbar is set to null
    // instead of throwing, so the activity must cope with a null toolbar.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The drawable and strings are resolved once here, and unbind leaves them set.
    target.mAdvancedSettingsIcon = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    target.mGroupHeaderTitle = res.getString(R.string.create_group_label);
    target.mEditGroupHeadr = res.getString(R.string.edit_group_label);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
  }

  @Override
  public void unbind() {
    CreateGroupActivity target = this.target;
    // Once target is null, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
