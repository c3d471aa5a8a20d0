/*
 * Fills SuggetsedInfluencerActivity's toolbar and three label strings from the inflated view
 * hierarchy and that view's resources; unbind() later clears only the toolbar.
 */
package com.galvatro.feature.suggestedInfluencerList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds SuggetsedInfluencerActivity's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class SuggetsedInfluencerActivity_ViewBinding implements Unbinder {
  private SuggetsedInfluencerActivity target;

  @UiThread
  public SuggetsedInfluencerActivity_ViewBinding(SuggetsedInfluencerActivity target) {
    // The window's decor view is the search root, so this must run after the activity's content
    // view is set, or the required toolbar lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggetsedInfluencerActivity_ViewBinding(SuggetsedInfluencerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    // The strings are read through the source view's context, so they follow that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mInfluencersAndExperts = res.getString(R.string.influencers_and_experts);
    target.mGroupMemberLabel = res.getString(R.string.group_member_text);
    target.mGroupPendingMemberLabel = res.getString(R.string.group_pending_member);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggetsedInfluencerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw at the check above. The three strings
    // stay assigned because only the view reference is released.
    this.target = null;

    target.mToolbar = null;
  }
}
