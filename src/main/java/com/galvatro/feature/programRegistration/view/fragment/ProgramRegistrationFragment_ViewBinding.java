/*
 * Connects ProgramRegistrationFragment to its layout. The constructor finds the edit icon, the
 * container group and the cancel text, wires the two click handlers and loads a drawable and a
 * string. unbind undoes the view and listener parts before handing over to the parent binding.
 * super runs first, so the parent's fields are bound before this class touches the fragment.
 */
package com.galvatro.feature.programRegistration.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds ProgramRegistrationFragment's views, listeners and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class ProgramRegistrationFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private ProgramRegistrationFragment target;

  /**
   * Kept so unbind can remove the listener; the fragment's own field for this view is cleared
   * separately.
   */
  private View viewIvProgramRegistrationEdit;

  private View viewTvProgramRegistrationCancel;

  @UiThread
  public ProgramRegistrationFragment_ViewBinding(ProgramRegistrationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a layout that drops the edit icon breaks at bind time.
    view = Utils.findRequiredView(source, R.id.iv_programRegistration_edit, "field 'mIvRegistrationEdit' and method 'onClickEditButton'");
    target.mIvRegistrationEdit = Utils.castView(view, R.id.iv_programRegistration_edit, "field 'mIvRegistrationEdit'", AppCompatImageView.class);
    viewIvProgramRegistrationEdit = view;
    // Debounced, so repeated taps in quick succession call onClickEditButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditButton();
      }
    });
    target.mContainerGroup = Utils.findRequiredViewAsType(source, R.id.group_programRegistration, "field 'mContainerGroup'", Group.class);
    // The cancel view has no fragment field; only its listener is bound and later removed.
    view = Utils.findRequiredView(source, R.id.tv_programRegistration_cancel, "method 'onClickCancel'");
    viewTvProgramRegistrationCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableEdit = ContextCompat.getDrawable(context, R.drawable.ic_program_registration_edit);
    target.mStringSomethingWentWrong = res.getString(R.string.some_thing_wrong_message);
  }

  @Override
  public void unbind() {
    ProgramRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields and listeners are released; mDrawableEdit and mStringSomethingWentWrong
    // stay set.
    target.mIvRegistrationEdit = null;
    target.mContainerGroup = null;

    viewIvProgramRegistrationEdit.setOnClickListener(null);
    viewIvProgramRegistrationEdit = null;
    viewTvProgramRegistrationCancel.setOnClickListener(null);
    viewTvProgramRegistrationCancel = null;
    // The parent binding is released last, after this class's own views.
    super.unbind();
  }
}
