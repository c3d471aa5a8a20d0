/*
 * Connects CreateOrEditChannelV2AdvancedSettingActivity to its inflated layout. The constructor
 * looks up seven required views under a root view and copies two colors and six strings from
 * resources into the activity. unbind later nulls just the seven view fields and leaves the
 * resource values in place. A binding can be cleared once; a second unbind throws
 * IllegalStateException.
 */
package com.galvatro.feature.channelV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateOrEditChannelV2AdvancedSettingActivity_ViewBinding implements Unbinder {
  private CreateOrEditChannelV2AdvancedSettingActivity target;

  @UiThread
  public CreateOrEditChannelV2AdvancedSettingActivity_ViewBinding(
      CreateOrEditChannelV2AdvancedSettingActivity target) {
    // The root is the window's decor view, so the activity's content must already be set when this
    // runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrEditChannelV2AdvancedSettingActivity_ViewBinding(
      CreateOrEditChannelV2AdvancedSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view that is not of the given class, raises an
    // error whose message uses the quoted field description.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCuratableChannelCheckBox = Utils.findRequiredViewAsType(source, R.id.curatable_channel_check_box, "field 'mCuratableChannelCheckBox'", AppCompatCheckBox.class);
    target.mCurateFollowersContentCheckBox = Utils.findRequiredViewAsType(source, R.id.curate_followers_content_check_box, "field 'mCurateFollowersContentCheckBox'", AppCompatCheckBox.class);
    target.mCurateChannelDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.curatable_channel_textView, "field 'mCurateChannelDescriptionTextView'", AppCompatTextView.class);
    target.mCurateFollowersDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.curate_followers_content_textView, "field 'mCurateFollowersDescriptionTextView'", AppCompatTextView.class);
    target.curateFollowerContainer = Utils.findRequiredViewAsType(source, R.id.curate_follower_container, "field 'curateFollowerContainer'", ConstraintLayout.class);
    target.dynamicGroupOptions = Utils.findRequiredViewAsType(source, R.id.group_advanceSettings_dynamicGroupOptions, "field 'dynamicGroupOptions'", Group.class);

    // Colors and strings come from the source view's context and are read once, at bind time. They
    // are not refreshed if the configuration changes later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved color value as an int, not a resource id, so the
    // activity can apply these directly.
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mGrayDisableStateColor = ContextCompat.getColor(context, R.color.storm_grey_disable_state_color);
    target.mAdvancedSettingsLabel = res.getString(R.string.advanced_setting_label);
    target.mAdvancedSettingsGroupDynamicLabel = res.getString(R.string.advanced_setting_group_dynamic_label);
    target.mAdvancedSettingsGroupDynamicDescription = res.getString(R.string.advanced_setting_group_dynamic_description);
    target.mAdvancedSettingsGroupAutoAssignLabel = res.getString(R.string.advanced_setting_group_auto_assign_label);
    target.mAdvancedSettingsGroupAutoAssignDescrption = res.getString(R.string.advanced_setting_group_auto_assign_description);
    target.mDoneStr = res.getString(R.string.done_label);
  }

  @Override
  public void unbind() {
    CreateOrEditChannelV2AdvancedSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // touching the activity again.
    this.target = null;

    // Only the seven view references are released; the colors and strings set in the constructor
    // remain on the activity.
    target.mToolbar = null;
    target.mCuratableChannelCheckBox = null;
    target.mCurateFollowersContentCheckBox = null;
    target.mCurateChannelDescriptionTextView = null;
    target.mCurateFollowersDescriptionTextView = null;
    target.curateFollowerContainer = null;
    target.dynamicGroupOptions = null;
  }
}
