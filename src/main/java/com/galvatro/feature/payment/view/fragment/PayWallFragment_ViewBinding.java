/*
 * Looks up PayWallFragment's subscription label and logout button in the inflated view, attaches
 * debounced click handlers for logout and the subscription check, and copies four strings from
 * resources onto the fragment. The constructor lets LoadDataFragment_ViewBinding bind its own
 * members first. unbind() works in the opposite order: it clears this class's fields and
 * listeners, then hands off to the base unbind(). A second unbind() throws.
 */
package com.galvatro.feature.payment.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds PayWallFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class PayWallFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PayWallFragment target;

  /**
   * Held only so that unbind() can remove the click listener after the fragment's mLogoutButton
   * field has been nulled.
   */
  private View viewLogoutButton;

  private View viewCheckSubscriptionButton;

  @UiThread
  public PayWallFragment_ViewBinding(PayWallFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSubscriptionMessageTextView = Utils.findRequiredViewAsType(source, R.id.subscription_detail_label, "field 'mSubscriptionMessageTextView'", AppCompatTextView.class);
    // One lookup serves both the field and the click handler. The description string names both in
    // the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.logout_button, "field 'mLogoutButton' and method 'onClickLogoutButton'");
    target.mLogoutButton = Utils.castView(view, R.id.logout_button, "field 'mLogoutButton'", AppCompatButton.class);
    viewLogoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogoutButton();
      }
    });
    // This button gets a handler but no fragment field, so viewCheckSubscriptionButton is the only
    // reference that lets unbind() detach it.
    view = Utils.findRequiredView(source, R.id.check_subscription_button, "method 'onClickCheckSubscriptionButton'");
    viewCheckSubscriptionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckSubscriptionButton();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once at bind time. unbind() nulls only the views, so these four values stay
    // on the fragment afterwards.
    target.mOKText = res.getString(R.string.ok);
    target.mPayWallDialogMessage = res.getString(R.string.paywall_dialog_message);
    target.mPayWallDialogTitle = res.getString(R.string.paywall_dialog_title);
    target.mPayWallSubscriptionText = res.getString(R.string.paywall_subscription_text);
  }

  @Override
  public void unbind() {
    PayWallFragment target = this.target;
    // Reading target into a local and then nulling the field makes a repeated unbind() fail here,
    // before any listener or base binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubscriptionMessageTextView = null;
    target.mLogoutButton = null;

    viewLogoutButton.setOnClickListener(null);
    viewLogoutButton = null;
    viewCheckSubscriptionButton.setOnClickListener(null);
    viewCheckSubscriptionButton = null;
    super.unbind();
  }
}
