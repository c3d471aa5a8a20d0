/*
 * The constructor first lets the superclass bind its own views, then finds ten views in the
 * fragment's layout. It keeps the add-coins button so its click listener can be detached later,
 * and reads four drawables and four strings. Clicks on that button pass through a debouncing
 * listener that calls onClickAddSkillCoinsButton on the fragment. unbind() clears the ten view
 * fields and the listener before calling the superclass's unbind().
 */
package com.galvatro.feature.skillcoin.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.util.customviews.CustomNestedScrollView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds SkillCoinFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class SkillCoinFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held separately from any reference the superclass keeps, so this class's unbind() can detect a
   * repeated call on its own.
   */
  private SkillCoinFragment target;

  /**
   * Kept as a plain View so unbind() can still remove the click listener after the fragment's
   * typed field has been nulled.
   */
  private View viewAddSkillCoinsButton;

  @UiThread
  public SkillCoinFragment_ViewBinding(SkillCoinFragment target, View source) {
    // Must come first so the superclass's bindings exist before this class adds its own; a failing
    // superclass lookup stops construction before any field here is set.
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
    target.mSkillCoinRecyclerView = Utils.findRequiredViewAsType(source, R.id.skill_coin_rv, "field 'mSkillCoinRecyclerView'", RecyclerView.class);
    target.mAmountToPayContainer = Utils.findRequiredViewAsType(source, R.id.amount_to_pay_container, "field 'mAmountToPayContainer'", ConstraintLayout.class);
    target.mAmountToPayTextView = Utils.findRequiredViewAsType(source, R.id.amount_to_pay_text_view, "field 'mAmountToPayTextView'", AppCompatTextView.class);
    // Looked up once as a plain View so one reference serves both the typed field and the
    // listener; the description names both uses, so a missing ID error mentions each.
    view = Utils.findRequiredView(source, R.id.add_skill_coins_button, "field 'mAddSkillCoinToWalletButton' and method 'onClickAddSkillCoinsButton'");
    target.mAddSkillCoinToWalletButton = Utils.castView(view, R.id.add_skill_coins_button, "field 'mAddSkillCoinToWalletButton'", AppCompatButton.class);
    viewAddSkillCoinsButton = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the constructor parameter captured by the listener, so it still points at the
        // fragment after unbind() clears this.target; that is why unbind() also removes the
        // listener.
        target.onClickAddSkillCoinsButton();
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", CustomNestedScrollView.class);
    target.mEmptyMsg = Utils.findRequiredViewAsType(source, R.id.no_transactions_label, "field 'mEmptyMsg'", AppCompatTextView.class);
    target.mCoordinatorLayoutParent = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_skillCoinFragment_parent, "field 'mCoordinatorLayoutParent'", CoordinatorLayout.class);
    target.mWalletBalanceTextView = Utils.findRequiredViewAsType(source, R.id.wallet_balance_text_view, "field 'mWalletBalanceTextView'", AppCompatTextView.class);
    target.mWalletRechargeListLayout = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_list_layout, "field 'mWalletRechargeListLayout'", CloudTagLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Drawables are loaded once at bind time; unbind() leaves them and the strings below in place.
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDefaultButtonColorBg = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mCardCreatePostButtonUnselectedBg = ContextCompat.getDrawable(context, R.drawable.card_create_post_button_unselected);
    target.mPurchaseFromWebMessage = res.getString(R.string.purchase_from_web_message);
    target.mOkLabel = res.getString(R.string.ok);
    target.mTransactionErrorTitleLabel = res.getString(R.string.transaction_error_title_label);
    target.mTransactionErrorDescriptionLabel = res.getString(R.string.transaction_error_description_label);
  }

  @Override
  public void unbind() {
    SkillCoinFragment target = this.target;
    // A second unbind() throws here before touching any field or the superclass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeListLayout = null;
    target.mSkillCoinRecyclerView = null;
    target.mAmountToPayContainer = null;
    target.mAmountToPayTextView = null;
    target.mAddSkillCoinToWalletButton = null;
    target.mNestedScrollView = null;
    target.mEmptyMsg = null;
    target.mCoordinatorLayoutParent = null;
    target.mWalletBalanceTextView = null;
    target.mWalletRechargeListLayout = null;

    // Runs after the field resets and before super.unbind(). viewAddSkillCoinsButton is set on
    // every successful construction, so it is non-null on the first unbind.
    viewAddSkillCoinsButton.setOnClickListener(null);
    viewAddSkillCoinsButton = null;
    // Called last, so the superclass clears its own bindings only after this class's cleanup has
    // finished.
    super.unbind();
  }
}
