/*
 * Wires the organization-switcher fragment to its inflated layout. The constructor first lets the
 * parent binding attach its own views, then finds each required view by id and casts it into a
 * fragment field. It also hooks the close icon and the edit button to the fragment's click
 * handlers and caches six strings from resources. The two clickable views are kept in this object
 * so unbind can detach their listeners later. unbind reverses the binding once: it clears the
 * target, nulls the view fields, removes both listeners and then hands off to the parent's unbind.
 */
package com.galvatro.feature.homeV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class OrganizationSwitcherV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Kept only so unbind can remove the listener set on it; the fragment's own mCancelIV field
     * points at the same view.
     */
    private View cancelIconView;
    private View editButtonView;
    /**
     * Non-null from construction until the first unbind; unbind treats null as its already-cleared
     * marker.
     */
    private OrganizationSwitcherV2Fragment target;

    @UiThread
    public OrganizationSwitcherV2Fragment_ViewBinding(OrganizationSwitcherV2Fragment organizationSwitcherV2Fragment, View view) {
        // The parent binding runs first, so the views it handles are bound before this class fills
        // in its own.
        super(organizationSwitcherV2Fragment, view);
        this.target = organizationSwitcherV2Fragment;
        // Throws IllegalStateException, with this description in its message, if the layout has no
        // view with this id; castView likewise fails if the view is not an AppCompatImageView.
        View findRequiredView = Utils.findRequiredView(view, R.id.imageView_go_back_to_nav_drawer, "field 'mCancelIV' and method 'clickOnGoBackToNavDrawer'");
        organizationSwitcherV2Fragment.mCancelIV = Utils.castView(findRequiredView, R.id.imageView_go_back_to_nav_drawer, "field 'mCancelIV'", AppCompatImageView.class);
        this.cancelIconView = findRequiredView;
        // The anonymous listener captures the fragment, so this view keeps the fragment reachable
        // until unbind removes the listener. Rapid repeated taps are debounced, so one double tap
        // does not run the handler twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                organizationSwitcherV2Fragment.clickOnGoBackToNavDrawer();
            }
        });
        organizationSwitcherV2Fragment.mProgressBarLayout = Utils.findRequiredViewAsType(view, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
        organizationSwitcherV2Fragment.mBottomSheet = Utils.findRequiredViewAsType(view, R.id.bottom_sheet, "field 'mBottomSheet'", RelativeLayout.class);
        organizationSwitcherV2Fragment.mSignoutCancelTextView = Utils.findRequiredViewAsType(view, R.id.signout_cancel, "field 'mSignoutCancelTextView'", AppCompatTextView.class);
        organizationSwitcherV2Fragment.mSignOutOkTextView = Utils.findRequiredViewAsType(view, R.id.signout_ok, "field 'mSignOutOkTextView'", AppCompatTextView.class);
        organizationSwitcherV2Fragment.mAreYouSureText = Utils.findRequiredViewAsType(view, R.id.are_you_sure_text, "field 'mAreYouSureText'", AppCompatTextView.class);
        organizationSwitcherV2Fragment.mOrganizationRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView_organization_list, "field 'mOrganizationRecyclerView'", RecyclerView.class);
        organizationSwitcherV2Fragment.mAddAccountLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout_addTeam, "field 'mAddAccountLayout'", ConstraintLayout.class);
        organizationSwitcherV2Fragment.mScreenTitle = Utils.findRequiredViewAsType(view, R.id.appCompatTextView_switch_team, "field 'mScreenTitle'", AppCompatTextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.appCompatTextView_edit, "field 'mEditButton' and method 'clickOnEditButton'");
        organizationSwitcherV2Fragment.mEditButton = Utils.castView(findRequiredView2, R.id.appCompatTextView_edit, "field 'mEditButton'", AppCompatTextView.class);
        this.editButtonView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                organizationSwitcherV2Fragment.clickOnEditButton();
            }
        });
        // Strings are read once here from the view's context, so they reflect the configuration in
        // force at bind time.
        Context context = view.getContext();
        Resources resources = context.getResources();
        organizationSwitcherV2Fragment.mEditTeamStr = resources.getString(R.string.edit_team_text);
        organizationSwitcherV2Fragment.mAreYouSureStr = resources.getString(R.string.settings_org_signout);
        organizationSwitcherV2Fragment.mCancelStr = resources.getString(R.string.create_forum_post_cancel);
        organizationSwitcherV2Fragment.mSettingsOrgSignOutStr = resources.getString(R.string.settings_org_signout_from_org);
        organizationSwitcherV2Fragment.mStringSwitchTeam = resources.getString(R.string.switch_team_text);
        organizationSwitcherV2Fragment.mMaximumUserLoginAllowed = resources.getString(R.string.maximum_user_login_allowed);
    }

    @Override
    public void unbind() {
        OrganizationSwitcherV2Fragment organizationSwitcherV2Fragment = this.target;
        // A second call finds target null and falls through to the exception, so each binding may
        // be unbound only once.
        if (organizationSwitcherV2Fragment != null) {
            this.target = null;
            // Only view fields are cleared; the cached resource strings stay on the fragment.
            organizationSwitcherV2Fragment.mCancelIV = null;
            organizationSwitcherV2Fragment.mProgressBarLayout = null;
            organizationSwitcherV2Fragment.mBottomSheet = null;
            organizationSwitcherV2Fragment.mSignoutCancelTextView = null;
            organizationSwitcherV2Fragment.mSignOutOkTextView = null;
            organizationSwitcherV2Fragment.mAreYouSureText = null;
            organizationSwitcherV2Fragment.mOrganizationRecyclerView = null;
            organizationSwitcherV2Fragment.mAddAccountLayout = null;
            organizationSwitcherV2Fragment.mScreenTitle = null;
            organizationSwitcherV2Fragment.mEditButton = null;
            // Detaching the listeners drops the views' references to the fragment captured by the
            // click handlers.
            this.cancelIconView.setOnClickListener(null);
            this.cancelIconView = null;
            this.editButtonView.setOnClickListener(null);
            this.editButtonView = null;
            // Called last, so the parent clears its own bindings after this class's fields are
            // gone.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
