/*
 * Looks up four views for a GroupListV3Activity and writes each into a field of the activity: the
 * toolbar, the group notification container and its message text, and the create-group button. It
 * also reads two colors, one drawable and five strings into fields. The constructor does all the
 * binding at once, and unbind() later drops the view references.
 */
package com.galvatro.feature.groupList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds GroupListV3Activity's views and resource values from one inflated view. Each instance binds
 * one target and can be unbound only once.
 */
public class GroupListV3Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind() has run, which is how a repeated unbind is
   * detected.
   */
  private GroupListV3Activity target;

  @UiThread
  public GroupListV3Activity_ViewBinding(GroupListV3Activity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in the window. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListV3Activity_ViewBinding(GroupListV3Activity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // missing under source. The typed lookups also throw if the view found is not of the given
    // class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mGroupNotificationView = Utils.findRequiredView(source, R.id.layout_homeActivity_groupNotification, "field 'mGroupNotificationView'");
    target.mGroupNotificationMessageView = Utils.findRequiredViewAsType(source, R.id.group_notification_message_tv, "field 'mGroupNotificationMessageView'", AppCompatTextView.class);
    target.mFabCreateGroup = Utils.findRequiredViewAsType(source, R.id.floatingButton_groupListV2_createChannel, "field 'mFabCreateGroup'", FloatingActionButton.class);

    // Colors and drawables are resolved through the context, so its theme applies. Strings come
    // straight from resources, and a missing resource throws Resources.NotFoundException.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mCreateGroupFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_fab_group);
    target.mGroupUpdatedMessage = res.getString(R.string.group_updated_successfully_msg);
    target.mGroupDeleteSuccessfully = res.getString(R.string.group_delete_successfully);
    target.mLeaveGroupMessage = res.getString(R.string.leave_group_message);
    target.mGroupCreatedSuccessfully = res.getString(R.string.group_created_successfully_msg);
    target.mGroupsHeader = res.getString(R.string.leaderboard_filter_groupsstr);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListV3Activity target = this.target;
    // Copying target to a local and nulling this.target makes unbind one-shot, so a second call
    // throws here. Only the four view fields are cleared; the colors, drawable and strings stay on
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mGroupNotificationView = null;
    target.mGroupNotificationMessageView = null;
    target.mFabCreateGroup = null;
  }
}
