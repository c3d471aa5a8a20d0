/*
 * The constructor takes a view holder and its item view, finds five text views by ID and assigns
 * them to the holder's fields. It then reads three colours and five strings from the view's
 * context into further fields. unbind() clears only the five view fields; colours and strings
 * remain, and the target reference is dropped so a second call throws.
 */
package com.galvatro.feature.skillcoin.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds TransactionSummaryViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class TransactionSummaryAdapter$TransactionSummaryViewHolder_ViewBinding implements Unbinder {
  private TransactionSummaryAdapter.TransactionSummaryViewHolder target;

  @UiThread
  public TransactionSummaryAdapter$TransactionSummaryViewHolder_ViewBinding(TransactionSummaryAdapter.TransactionSummaryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from the item layout or the view is not an
    // AppCompatTextView, so the layout must keep all five IDs.
    target.mOrderNameTextView = Utils.findRequiredViewAsType(source, R.id.order_text_view, "field 'mOrderNameTextView'", AppCompatTextView.class);
    target.mOrderDateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'mOrderDateTextView'", AppCompatTextView.class);
    target.mProviderTextView = Utils.findRequiredViewAsType(source, R.id.provider_text_view, "field 'mProviderTextView'", AppCompatTextView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amount_text_view, "field 'mAmountTextView'", AppCompatTextView.class);
    target.mTransactionTypeTextView = Utils.findRequiredViewAsType(source, R.id.transaction_type_text_view, "field 'mTransactionTypeTextView'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours are resolved once into int values at bind time, so this holder does not follow a
    // later configuration change.
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mGreenColor = ContextCompat.getColor(context, R.color.green);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mCreditedText = res.getString(R.string.transactions_type_credited_text);
    // Loaded unformatted: getString is called here without format arguments.
    target.mSymbolAndAmountText = res.getString(R.string.two_string_binder);
    target.mDebitedText = res.getString(R.string.transactions_type_debited_text);
    // Read from the hyphen resource and kept in mDataNotAvailableText.
    target.mDataNotAvailableText = res.getString(R.string.hyphen);
    target.mProviderLabel = res.getString(R.string.transaction_provider_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionSummaryAdapter.TransactionSummaryViewHolder target = this.target;
    // Guards against a second unbind(); the view fields are reset only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNameTextView = null;
    target.mOrderDateTextView = null;
    target.mProviderTextView = null;
    target.mAmountTextView = null;
    target.mTransactionTypeTextView = null;
  }
}
