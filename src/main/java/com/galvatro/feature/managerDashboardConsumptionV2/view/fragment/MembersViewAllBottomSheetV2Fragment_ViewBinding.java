/*
 * Binds the bottom sheet's handle view and list to fragment fields, routes clicks on the handle
 * and on the cancel area to fragment methods, and loads colors, a peek height and two drawables
 * into the fragment from the root view's context. Both click listeners are debouncing listeners,
 * so rapid repeated taps do not each trigger a call. unbind clears the two view fields and removes
 * both listeners. The color, height and drawable fields are not cleared and keep their values
 * after unbind.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MembersViewAllBottomSheetV2Fragment_ViewBinding implements Unbinder {

    private MembersViewAllBottomSheetV2Fragment target;

    /**
     * Kept so unbind can remove the handle's listener.
     */
    private View viewBottomSheetBehaviorBar;

    /**
     * The cancel area has no field on the fragment, so this reference is the only way unbind can
     * reach it to detach its listener.
     */
    private View viewCancelParent;

    @UiThread
    public MembersViewAllBottomSheetV2Fragment_ViewBinding(MembersViewAllBottomSheetV2Fragment target,
        View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
        target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
        viewBottomSheetBehaviorBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetArrowClick();
            }
        });
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        // Looked up only to attach a listener; no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.cancel_parent, "method 'onBottomSheetCancelButtonClick'");
        viewCancelParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetCancelButtonClick();
            }
        });
        // Resources are resolved once, at bind time, with the source view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
        target.mBlackColor = ContextCompat.getColor(context, R.color.black);
        // Converts the dimension to whole pixels. For example, a value of 100dp on a screen of
        // density 2.0 gives 200.
        target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_500dp);
        target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
        target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    }

    @Override
    public void unbind() {
        // Copy the target before clearing it, because the clearing steps below still need the
        // fragment.
        MembersViewAllBottomSheetV2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBottomSheetBehaviorBar = null;
        target.mRvList = null;

        // The anonymous listeners capture the fragment, so they are detached here; otherwise the
        // views would keep the fragment reachable after unbind.
        viewBottomSheetBehaviorBar.setOnClickListener(null);
        viewBottomSheetBehaviorBar = null;
        viewCancelParent.setOnClickListener(null);
        viewCancelParent = null;
    }
}
