/*
 * Looks up four required child views of an inflated topic item and stores them on a view holder's
 * fields, along with a stroke width and a border drawable read from resources. The constructor
 * must run before the holder uses those fields, and unbind clears the view fields once they are no
 * longer needed.
 */
package com.galvatro.feature.genpactonboarding.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds GenpactInterestViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class GenpactInterestAdapter$GenpactInterestViewHolder_ViewBinding implements Unbinder {
  private GenpactInterestAdapter.GenpactInterestViewHolder target;

  @UiThread
  public GenpactInterestAdapter$GenpactInterestViewHolder_ViewBinding(GenpactInterestAdapter.GenpactInterestViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent under source or the view found is not the
    // given class, and the quoted text names the field in that error.
    target.mCvTopicContainer = Utils.findRequiredViewAsType(source, R.id.cv_topic_container, "field 'mCvTopicContainer'", CardView.class);
    target.mIvSelectedCheckMark = Utils.findRequiredViewAsType(source, R.id.iv_selected_check_mark, "field 'mIvSelectedCheckMark'", AppCompatImageView.class);
    target.mIvTopicImage = Utils.findRequiredViewAsType(source, R.id.iv_topic_image, "field 'mIvTopicImage'", AppCompatImageView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The value is converted to whole pixels, so 4dp on a screen of density 2.0 gives 8.
    target.mTopicSelectedStrokeSize = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mTopicSelectBg = ContextCompat.getDrawable(context, R.drawable.genpact_selected_topic_border);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenpactInterestAdapter.GenpactInterestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call reaches the null check
    // above and throws.
    this.target = null;

    // Only the view fields are reset here, and the stroke size and border drawable stay set on the
    // holder.
    target.mCvTopicContainer = null;
    target.mIvSelectedCheckMark = null;
    target.mIvTopicImage = null;
    target.mTvTopicName = null;
  }
}
