/*
 * Binds a GroupAboutTabV3Fragment to its inflated layout, on top of the LoadDataFragment binding.
 * The parent constructor runs first with the same fragment and root view. This class then fills
 * the fragment's visibility, leader, admin and description views, and loads a text colour, the
 * public and private icons and nine label strings from the root view's context. unbind() reverses
 * this: it clears its own view fields once and then hands over to the parent, while colours,
 * drawables and strings stay on the fragment.
 */
package com.galvatro.feature.groupDetailsCardV3.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class GroupAboutTabV3Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept apart from the parent's reference so this class can detect a repeated unbind() by itself.
   */
  private GroupAboutTabV3Fragment target;

  @UiThread
  public GroupAboutTabV3Fragment_ViewBinding(GroupAboutTabV3Fragment target, View source) {
    // The parent binding is set up before this class touches the fragment, mirroring unbind(),
    // which clears these fields before calling the parent.
    super(target, source);

    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field name,
    // so every view listed here must exist in the fragment's layout.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCourseTitleLabel = Utils.findRequiredViewAsType(source, R.id.about_label, "field 'mCourseTitleLabel'", AppCompatTextView.class);
    target.mGroupVisibilityIcon = Utils.findRequiredViewAsType(source, R.id.group_visibility_icon, "field 'mGroupVisibilityIcon'", AppCompatImageView.class);
    target.mGroupVisibilityLabel = Utils.findRequiredViewAsType(source, R.id.group_visibility_label, "field 'mGroupVisibilityLabel'", AppCompatTextView.class);
    target.mGroupVisibilityDescription = Utils.findRequiredViewAsType(source, R.id.group_visibility_description, "field 'mGroupVisibilityDescription'", AppCompatTextView.class);

    // The leader and admin views are found by ids named for the GroupDetailsV2 header, so renaming
    // those ids in the layout breaks this binding.
    target.mGroupLeader = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupLeaderText, "field 'mGroupLeader'", AppCompatTextView.class);
    target.mGroupLeaderRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupDetailsV2Header_groupLeaderRV, "field 'mGroupLeaderRV'", RecyclerView.class);
    target.mGroupLeaderLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupLeaderLabel, "field 'mGroupLeaderLabel'", AppCompatTextView.class);

    target.mGroupAdminLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupAdminLabel, "field 'mGroupAdminLabel'", AppCompatTextView.class);
    target.mGroupAdmin = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2Header_groupAdminText, "field 'mGroupAdmin'", AppCompatTextView.class);
    target.mGroupAdminRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupDetailsV2Header_groupAdminRV, "field 'mGroupAdminRV'", RecyclerView.class);

    target.mGroupDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailsV2AboutTab_groupDescriptionValue, "field 'mGroupDescriptionTV'", AppCompatTextView.class);


    // Colours, drawables and strings all come from the root view's context and are read once per
    // binding.
    Context context = source.getContext();
    Resources res = context.getResources();

    // Resolved through ContextCompat so the same call works across API levels.
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mPublicIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_globe);
    target.mPrivateIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_private_card_lock_v2);

    // Leader and admin text is loaded twice from different resources: mStringLeaderLabel and
    // mStringAdminLabel are separate from mLeadersLabel and mAdminsLabel, so editing one resource
    // leaves the other pair unchanged.
    target.mStringSomethingWenWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mStringLeaderLabel = res.getString(R.string.leaders_label);
    target.mStringAdminLabel = res.getString(R.string.admins_label);
    target.mLeadersLabel = res.getString(R.string.group_leaders_string);
    target.mAdminsLabel = res.getString(R.string.group_admins_string);
    target.mStringPrivateGroupLabel = res.getString(R.string.private_group);
    target.mStringPrivateGroupMsg = res.getString(R.string.private_group_descrition);
    target.mStringPublicGroupLabel = res.getString(R.string.public_group_label);
    target.mStringPublicGroupMsg = res.getString(R.string.public_group_descrition);
  }

  @Override
  public void unbind() {
    GroupAboutTabV3Fragment target = this.target;
    // Nulling target right after this check means a second call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mCourseTitleLabel = null;
    target.mGroupVisibilityIcon = null;
    target.mGroupVisibilityLabel = null;
    target.mGroupVisibilityDescription = null;

    target.mGroupLeader = null;
    target.mGroupLeaderRV = null;
    target.mGroupLeaderLabel = null;

    target.mGroupAdminLabel = null;
    target.mGroupAdmin = null;
    target.mGroupAdminRV = null;

    target.mGroupDescriptionTV = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
