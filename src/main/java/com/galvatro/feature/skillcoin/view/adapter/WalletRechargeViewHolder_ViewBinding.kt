/*
 * Fills a WalletRechargeViewHolder's fields from its inflated view. The text view must be found by
 * id with the right type, or findRequiredViewAsType fails. Each background drawable is assigned
 * only when ContextCompat returns one. unbind just drops the holder reference, and calling it
 * again throws.
 */
package com.galvatro.feature.skillcoin.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R
import com.galvatro.feature.skillcoin.view.adapter.WalletRechargeAdapter.WalletRechargeViewHolder

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding".
class `WalletRechargeAdapter$WalletRechargeViewHolder_ViewBinding` : Unbinder {
  private var target: WalletRechargeViewHolder? = null

  @UiThread
  constructor(target: WalletRechargeViewHolder, source: View) {
    this.target = target

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_text_view,
        "field 'mTextView'", AppCompatTextView::class.java)
    val context = source.context
    ContextCompat.getDrawable(context, R.drawable.wallet_recharge_selected)?.let { target.mSelectedBackground = it }
    ContextCompat.getDrawable(context, R.drawable.wallet_recharge_unselected)?.let { target.mUnSelectedBackground = it }
  }

  override fun unbind() {
    if (this.target == null) throw IllegalStateException("Bindings already cleared.")

    this.target = null
  }
}
