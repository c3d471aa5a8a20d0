/*
 * Binds the people-search toolbar (back arrow, search field, search icon and title) and loads two
 * colors, three drawables and a search label from resources. The back arrow and the search icon
 * each get a debounced click handler that forwards to the activity. Their views are kept so
 * unbind() can detach those handlers. The one-argument constructor binds against the window's
 * decor view.
 */
package com.galvatro.feature.people.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds PeopleV3Activity's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class PeopleV3Activity_ViewBinding implements Unbinder {
  private PeopleV3Activity target;

  private View viewIvBackArrow;

  private View viewAcivSearchIcon;

  @UiThread
  public PeopleV3Activity_ViewBinding(PeopleV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleV3Activity_ViewBinding(PeopleV3Activity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the mBackArrow field and the click handler. castView then checks
    // that the found view is an AppCompatImageView and throws with the description if it is not.
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'mBackArrow' and method 'onBackArrowPressed'");
    target.mBackArrow = Utils.castView(view, R.id.iv_back_arrow, "field 'mBackArrow'", AppCompatImageView.class);
    viewIvBackArrow = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onBackArrowPressed() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowPressed();
      }
    });
    // The field is typed as a SearchView even though its name suggests an edit text, so the
    // layout's et_search view must be a SearchView or binding throws.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.aciv_search_icon, "field 'mSearchIcon' and method 'onSearchIconClicked'");
    target.mSearchIcon = Utils.castView(view, R.id.aciv_search_icon, "field 'mSearchIcon'", AppCompatImageView.class);
    viewAcivSearchIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchIconClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.actv_title, "field 'mTitle'", AppCompatTextView.class);

    // Colors and drawables are resolved through the source view's context, so they follow that
    // context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mBackArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_back_arrow);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_accessory);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mSearchText = res.getString(R.string.search);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleV3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackArrow = null;
    target.mEtSearch = null;
    target.mSearchIcon = null;
    target.mToolbar = null;
    target.mTitle = null;

    // The anonymous listeners capture the activity. Removing them lets the activity be released
    // even if the views are still referenced elsewhere.
    viewIvBackArrow.setOnClickListener(null);
    viewIvBackArrow = null;
    viewAcivSearchIcon.setOnClickListener(null);
    viewAcivSearchIcon = null;
  }
}
