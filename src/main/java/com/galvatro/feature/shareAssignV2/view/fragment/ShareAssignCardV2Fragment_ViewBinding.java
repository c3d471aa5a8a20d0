/*
 * Attaches a ShareAssignCardV2Fragment to its inflated layout. The constructor looks up required
 * views by id, stores them in the fragment's fields and routes clicks on three of them to fragment
 * methods through debouncing listeners. It also loads seven strings from the source view's
 * resources. The three clickable views are also kept here, so unbind can detach their listeners
 * after it has nulled the fragment's fields; unbind works once per binding.
 */
package com.galvatro.feature.shareAssignV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ShareAssignCardV2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private ShareAssignCardV2Fragment target;

    /**
     * Held separately from the fragment's field so the listener can still be removed after unbind
     * has cleared that field.
     */
    private View cancelButtonView;

    private View cancelLabelView;

    private View addButtonView;

    @UiThread
    public ShareAssignCardV2Fragment_ViewBinding(final ShareAssignCardV2Fragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent from source or the view is not a ConstraintLayout;
        // the quoted text names the field in that error.
        target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
        // Looked up once as a plain View so the same instance is cast into the field, saved for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
        target.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
        cancelButtonView = view;
        // Rapid repeat taps are dropped by the debouncing listener, so one quick burst calls
        // onClickCancelButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancelButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancelLabel, "field 'mCancelTVLabel' and method 'onClickCancelLabelButton'");
        target.mCancelTVLabel = Utils.castView(view, R.id.tv_cancelLabel, "field 'mCancelTVLabel'", AppCompatTextView.class);
        cancelLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancelLabelButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTV' and method 'onClickAddButton'");
        target.mAddTV = Utils.castView(view, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickAddButton();
            }
        });
        target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
        target.mShareAssignCardV2TabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_shareAssignCardV2, "field 'mShareAssignCardV2TabLayout'", TabLayout.class);
        target.mShareAssignCardV2ViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_shareAssignCardV2, "field 'mShareAssignCardV2ViewPager'", NonSwipeableViewPager.class);

        // Strings resolve against the source view's context at bind time and are not refreshed
        // later.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mAssignContentTo = res.getString(R.string.assign_content_to_title);
        target.mShareContentWith = res.getString(R.string.share_content_with_title);
        target.mAssignToMeLabel = res.getString(R.string.assign_to_me_title);
        target.mNextLabel = res.getString(R.string.next_button_text);
        target.mAssignLabel = res.getString(R.string.assign_this_title);

        target.mUnAssignLabel = res.getString(R.string.unassign_content_from_label);
        target.mUnShareLabel = res.getString(R.string.unshare_content_from_label);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the rest of the method
        // can still reach the fragment.
        ShareAssignCardV2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderLayoutContainer = null;
        target.mCancelIV = null;
        target.mCancelTVLabel = null;
        target.mAddTV = null;
        target.mScreenTitle = null;
        target.mShareAssignCardV2TabLayout = null;
        target.mShareAssignCardV2ViewPager = null;

        // Removing each listener drops its anonymous class, which holds the fragment, so the view
        // no longer keeps the fragment reachable.
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        cancelLabelView.setOnClickListener(null);
        cancelLabelView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}
