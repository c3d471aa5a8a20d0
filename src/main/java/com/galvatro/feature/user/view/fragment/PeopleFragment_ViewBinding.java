/*
 * Runs LoadDataFragment_ViewBinding first, then binds PeopleFragment's list, empty message and
 * progress bar from the inflated view and resolves two strings. unbind works in the opposite
 * order: it clears this class's three views, then calls the base unbind. The two strings keep
 * their values after unbind.
 */
package com.galvatro.feature.user.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds PeopleFragment's views and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class PeopleFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private PeopleFragment target;

  @UiThread
  public PeopleFragment_ViewBinding(PeopleFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing from fragment_people or has
    // a different view type.
    target.mRvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people_list, "field 'mRvPeople'", RecyclerView.class);
    target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tv_people_emptyMessage, "field 'mTvEmptyMessage'", AppCompatTextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_people_loading, "field 'mPbLoading'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once from the source view's context, so they reflect the configuration
    // at bind time.
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
    target.mStringNoInternet = res.getString(R.string.exception_message_no_connection);
  }

  @Override
  public void unbind() {
    PeopleFragment target = this.target;
    // A second unbind throws here, before the base class is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPeople = null;
    target.mTvEmptyMessage = null;
    target.mPbLoading = null;
    // The base class's fields are cleared last, after this class's own.
    super.unbind();
  }
}
