/*
 * Binds LearnerLedgerFragment's view pager, two buttons, two colors and two font-name strings,
 * after the parent LoadDataFragment binding has run. Clicks on the buttons go to
 * ledgerGipButtonClicked and ledgerActivitiesButtonClicked. The clicked views are kept in fields
 * so unbind can detach their listeners, which capture the fragment. unbind clears this class's
 * fields first and then hands off to the parent.
 */
package com.galvatro.feature.learnerLedger.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class LearnerLedgerFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LearnerLedgerFragment target;

  private View ledgerGipButtonView;

  private View ledgerActivitiesButtonView;

  @UiThread
  public LearnerLedgerFragment_ViewBinding(final LearnerLedgerFragment target, View source) {
    // The parent binding runs first; if it throws, none of this class's fields are set.
    super(target, source);

    this.target = target;

    target.mLearnerLedgerViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_ledgerTab, "field 'mLearnerLedgerViewPager'", ViewPager.class);
    View view;
    // The description names both the field and the click method, so an error for a missing view
    // says which binding broke. castView then checks that the view is a MaterialButton.
    view = Utils.findRequiredView(source, R.id.ledger_gip_button, "field 'mLedgerGipButton' and method 'ledgerGipButtonClicked'");
    target.mLedgerGipButton = Utils.castView(view, R.id.ledger_gip_button, "field 'mLedgerGipButton'", MaterialButton.class);
    ledgerGipButtonView = view;
    // Debouncing ignores a second tap that lands before the listener re-enables, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ledgerGipButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ledger_activities_button, "field 'mLedgerActivitiesButton' and method 'ledgerActivitiesButtonClicked'");
    target.mLedgerActivitiesButton = Utils.castView(view, R.id.ledger_activities_button, "field 'mLedgerActivitiesButton'", MaterialButton.class);
    ledgerActivitiesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ledgerActivitiesButtonClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // mWhiteColor reads R.color.text_primary_v2. Colors resolve against the source view's context
    // and its theme.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mFullyTransparentBackground = ContextCompat.getColor(context, R.color.fully_transparent);
    target.mFontSansSerif = res.getString(R.string.font_sans_serif);
    target.mFontSansSerifMedium = res.getString(R.string.font_sans_medium);
  }

  @Override
  public void unbind() {
    LearnerLedgerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearnerLedgerViewPager = null;
    target.mLedgerGipButton = null;
    target.mLedgerActivitiesButton = null;

    // Detaching the listener removes the anonymous class's hold on the fragment before the view
    // field is dropped.
    ledgerGipButtonView.setOnClickListener(null);
    ledgerGipButtonView = null;
    ledgerActivitiesButtonView.setOnClickListener(null);
    ledgerActivitiesButtonView = null;

    super.unbind();
  }
}
