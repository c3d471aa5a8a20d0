/*
 * Fills a ContentTopicsActivity's toolbar field from its view hierarchy and three string fields
 * from resources, and on unbind drops only the toolbar reference. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be set before it runs.
 */
package com.galvatro.feature.createChannel.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ContentTopicsActivity_ViewBinding implements Unbinder {
  private ContentTopicsActivity target;

  @UiThread
  public ContentTopicsActivity_ViewBinding(ContentTopicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentTopicsActivity_ViewBinding(ContentTopicsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAddSkill = res.getString(R.string.add_skills);
    target.mTopic = res.getString(R.string.topic_label);
    target.mAddString = res.getString(R.string.add);
  }

  @Override
  public void unbind() {
    ContentTopicsActivity target = this.target;
    // A second unbind fails here, and the strings stay set because only the view field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
