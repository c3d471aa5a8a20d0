/*
 * Connects AddManagerFragment to its layout once the base binding has run. Six views are looked
 * up, the add-manager button gets a click listener that calls addManagerBottomSheetFragment, and
 * three pixel sizes and two labels are read from resources. unbind() clears this class's view
 * fields, detaches that listener, and then hands over to the base unbind.
 */
package com.galvatro.feature.myOrganization.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds AddManagerFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class AddManagerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private AddManagerFragment target;

  private View viewButtonMyOrganizationAddManager;

  @UiThread
  public AddManagerFragment_ViewBinding(AddManagerFragment target, View source) {
    // Base members are bound first, so all of them are already set when the lookups below run.
    super(target, source);

    this.target = target;

    View view;
    target.mMyOrgManagerListLayout = Utils.findRequiredViewAsType(source, R.id.cl_myOrgManagerList, "field 'mMyOrgManagerListLayout'", ConstraintLayout.class);
    target.mManagerList = Utils.findRequiredViewAsType(source, R.id.rv_MyOrganization_managerList, "field 'mManagerList'", RecyclerView.class);
    // Looked up once as a plain View, so the same reference serves both the cast below and the
    // listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.button_myOrganization_addManager, "field 'mAddManagerButton' and method 'addManagerBottomSheetFragment'");
    target.mAddManagerButton = Utils.castView(view, R.id.button_myOrganization_addManager, "field 'mAddManagerButton'", AppCompatButton.class);
    viewButtonMyOrganizationAddManager = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap opens the sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addManagerBottomSheetFragment();
      }
    });
    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_MyOrganization_Profile, "field 'mEmptyImageView'", AppCompatImageView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_myOrgFragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_myOrgFragment, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    // Sizes are resolved against the source view's density and rounded to whole pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDimen0Dp = res.getDimensionPixelSize(R.dimen.dimen_0dp);
    target.mDimen8Dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mDimen16Dp = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mAddManagerLabel = res.getString(R.string.add_manager_label);
    target.mChangeManagerLabel = res.getString(R.string.change_manager_label);
  }

  @Override
  public void unbind() {
    AddManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyOrgManagerListLayout = null;
    target.mManagerList = null;
    target.mAddManagerButton = null;
    target.mEmptyImageView = null;
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;

    // The saved view is used because mAddManagerButton was just nulled. Removing the listener
    // stops clicks from reaching the fragment after unbind.
    viewButtonMyOrganizationAddManager.setOnClickListener(null);
    viewButtonMyOrganizationAddManager = null;
    // Runs last, after this class has released its own references.
    super.unbind();
  }
}
