/*
 * Connects SearchSmartCardPicassoUIFragment's layout to its fields with ButterKnife. It binds the
 * coordinator layout, the filter-option and two content recycler views, swipe refresh, the
 * empty-state views, a custom snackbar, the done button and the selected count, plus colors,
 * drawables and strings. It extends the base LoadDataFragment binding, so the base fields are
 * bound first in the constructor and released last in unbind. The done button is the only view
 * here given a click handler, and it forwards to doneButtonClick.
 */
package com.galvatro.feature.searchSmartCard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class SearchSmartCardPicassoUIFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind, which treats a null value as a sign it has
     * already run.
     */
    private SearchSmartCardPicassoUIFragment target;

    /**
     * The raw done button view, held apart from target.mDoneButton so unbind can still remove its
     * listener after clearing the fragment's field.
     */
    private View doneButtonView;

    @UiThread
    public SearchSmartCardPicassoUIFragment_ViewBinding(final SearchSmartCardPicassoUIFragment target, View source) {
        // Runs the base binding before any lookup here, so the base class's fields are set before
        // this constructor fills the subclass fields.
        super(target, source);
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException if the id is missing from
        // source or has the wrong type, naming the field from the description string. A layout
        // without any of these views therefore fails at bind time rather than later.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mSearchFilterTypeOptionRV = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mSearchFilterTypeOptionRV'", RecyclerView.class);
        target.mInternalOrOrgContentRv = Utils.findRequiredViewAsType(source, R.id.rv_internal_or_org_content, "field 'mInternalOrOrgContentRv'", RecyclerView.class);
        target.mOpenContentRv = Utils.findRequiredViewAsType(source, R.id.rv_open_content_library, "field 'mOpenContentRv'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
        target.mEmptyIconView = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyIconView'", LottieAnimationView.class);
        target.mEmptyViewMessageView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageView'", AppCompatTextView.class);
        target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
        target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
        target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
        target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
        // Looked up without a type cast, so any View subclass in the layout satisfies this field.
        target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_searchV3_customSnackBar, "field 'mCustomSnackBarContainer'");
        // Looked up once and used for both the field and the click listener. castView then checks
        // that the view is an AppCompatButton and throws if it is not.
        View view = Utils.findRequiredView(source, R.id.done_button, "field 'mDoneButton' and method 'doneButtonClick'");
        target.mDoneButton = Utils.castView(view, R.id.done_button, "field 'mDoneButton'", AppCompatButton.class);
        doneButtonView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not run
        // doneButtonClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doneButtonClick();
            }
        });
        target.mSelectedCount = Utils.findRequiredViewAsType(source, R.id.selected_count, "field 'mSelectedCount'", AppCompatTextView.class);
        // Resources are resolved once against the source view's context, so colors, drawables and
        // strings reflect that context's theme and configuration at bind time.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
        target.mDoneInactiveColor = ContextCompat.getColor(context, R.color.white_shade_gainsboro);
        target.mColorWhite = ContextCompat.getColor(context, R.color.white);
        target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
        target.mDrawableButtonDefaultShape = ContextCompat.getDrawable(context, R.drawable.button_default_shape);
        target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
        target.mDrawableDeactiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
        target.mNoSearchResultFoundMessage = resources.getString(R.string.no_search_results_for);
        target.mSearchSmartCardsEmptyMessage = resources.getString(R.string.enter_few_keywords_to_search_empty_msg);
        target.mInternalContentLabel = resources.getString(R.string.internal_content_label);
        target.mContentLibraryLabel = resources.getString(R.string.content_library_label);
        target.mTotalSelectedText = resources.getString(R.string.total_smartcards_selected_text);
        target.mAddContentLabel = resources.getString(R.string.bookmar_add_content);
    }

    @Override
    public void unbind() {
        SearchSmartCardPicassoUIFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are set to null here. The colors, drawables and strings from the
        // constructor stay on the fragment.
        target.mCoordinatorLayout = null;
        target.mSearchFilterTypeOptionRV = null;
        target.mInternalOrOrgContentRv = null;
        target.mOpenContentRv = null;
        target.mSwipeRefreshLayout = null;
        target.mEmptyViewContainer = null;
        target.mEmptyIconView = null;
        target.mEmptyViewMessageView = null;
        target.mCustomSnackBarAnimationView = null;
        target.mCustomSnackBarMessageTV = null;
        target.mCustomSnackBarNegativeTV = null;
        target.mCustomSnackBarPositiveTV = null;
        target.mCustomSnackBarContainer = null;
        target.mDoneButton = null;
        target.mSelectedCount = null;

        // Detaching the listener drops its reference to the fragment, which the anonymous class
        // captured as the final target.
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;

        // The base binding is released after this class's fields, the reverse of the order used in
        // the constructor.
        super.unbind();
    }
}
