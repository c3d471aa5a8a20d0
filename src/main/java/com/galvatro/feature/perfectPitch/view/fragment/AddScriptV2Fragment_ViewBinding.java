/*
 * Wires the script editor fragment's title and body fields, cancel and save controls, colors,
 * drawables and labels onto the target after the superclass binding has run on the same source.
 * Edits in either text field call back into the fragment on every change, and taps on cancel or
 * save call its handlers. Views carrying listeners are also held in private fields so unbind can
 * detach them after the target's fields are nulled. Unbind must run at most once and ends by
 * unbinding the superclass.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class AddScriptV2Fragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private AddScriptV2Fragment target;

    /**
     * Private copies of listener-bearing views; they let unbind remove listeners even though the
     * target's matching fields are cleared first.
     */
    private View scriptDescriptionView;
    private TextWatcher scriptDescriptionWatcher;
    private View scriptTitleView;
    private TextWatcher scriptTitleWatcher;
    private View cancelView;
    private View saveView;

    @UiThread
    public AddScriptV2Fragment_ViewBinding(AddScriptV2Fragment target, View source) {
        // Superclass fields are bound before this class touches the target.
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both the field cast below and the text listener, so a missing view
        // fails once with a message naming both.
        view = Utils.findRequiredView(source, R.id.appCompatEditText_pyp_scriptDescription, "field 'mScriptContent' and method 'onTextChangeScriptDescriptionEditView'");
        target.mScriptContent = Utils.castView(view, R.id.appCompatEditText_pyp_scriptDescription, "field 'mScriptContent'", AppCompatEditText.class);
        scriptDescriptionView = view;
        // Only onTextChanged forwards, so the fragment is notified once for each edit and gets no
        // text, start or count details.
        scriptDescriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChangeScriptDescriptionEditView();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(scriptDescriptionWatcher);
        view = Utils.findRequiredView(source, R.id.appCompatEditText_pyp_scriptTitle, "field 'mScriptTitle' and method 'onTextChangeScriptTitleEditView'");
        target.mScriptTitle = Utils.castView(view, R.id.appCompatEditText_pyp_scriptTitle, "field 'mScriptTitle'", AppCompatEditText.class);
        scriptTitleView = view;
        // Same pattern as the body field: each edit to the title calls the fragment's handler.
        scriptTitleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChangeScriptTitleEditView();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(scriptTitleWatcher);
        // The count label is looked up by id and typed directly, as it has no listener to detach
        // later.
        target.mScriptTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_liveEvent_titleLabel_count, "field 'mScriptTitleCount'", AppCompatTextView.class);
        target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_cardCreationV2_headerContainer, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cardCreationV2_cancelLabel, "field 'mActionBarCancel' and method 'onClickCancelButton'");
        target.mActionBarCancel = Utils.castView(view, R.id.tv_cardCreationV2_cancelLabel, "field 'mActionBarCancel'", AppCompatTextView.class);
        cancelView = view;
        // The debouncing listener ignores rapid repeated taps, so one burst of taps triggers a
        // single cancel call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancelButton();
            }
        });
        target.mActionBarScriptTitle = Utils.findRequiredViewAsType(source, R.id.tv_cardCreationV2_title, "field 'mActionBarScriptTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_uploadCardCreationV2_next, "field 'mSaveBtn' and method 'onClickActionBarPostButton'");
        target.mSaveBtn = Utils.castView(view, R.id.btn_uploadCardCreationV2_next, "field 'mSaveBtn'", AppCompatButton.class);
        saveView = view;
        // Save taps are debounced the same way before reaching the fragment's post handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickActionBarPostButton();
            }
        });

        // Colors and drawables are resolved through ContextCompat, and strings through the
        // resources of the same context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mDisableColor = ContextCompat.getColor(context, R.color.disable_button_text_color);
        target.mColorWhite = ContextCompat.getColor(context, R.color.white);
        target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
        target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
        target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
        target.mAddScriptLabelStr = res.getString(R.string.add_script_label);
        target.mEditScriptLabelStr = res.getString(R.string.edit_script_label);
        target.mSalesuTitleTextView = res.getString(R.string.script_title_star_label);
        target.mActionBarSaveStr = res.getString(R.string.save_label);
        target.mActionBarUpdateStr = res.getString(R.string.profile_update);
        target.mActionBarCancelStr = res.getString(R.string.create_forum_post_cancel);
        target.mSalesuAddNewScriptTitle = res.getString(R.string.compose_or_paste_label);
        // This reads the same string resource as mAddScriptLabelStr, so the two fields hold equal
        // text.
        target.mSalesuAddNewScriptTitleStr = res.getString(R.string.add_script_label);
        target.mSalesuToolbarScriptsButton = res.getString(R.string.scripts_label);
    }

    @Override
    public void unbind() {
        AddScriptV2Fragment target = this.target;
        // Detected by the target having been nulled by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; colors, drawables and strings stay on the fragment.
        target.mScriptContent = null;
        target.mScriptTitle = null;
        target.mScriptTitleCount = null;
        target.mHeaderLayoutContainer = null;
        target.mActionBarCancel = null;
        target.mActionBarScriptTitle = null;
        target.mSaveBtn = null;

        ((TextView) scriptDescriptionView).removeTextChangedListener(scriptDescriptionWatcher);
        // The watcher is removed from the view it was added to before both references are dropped.
        scriptDescriptionWatcher = null;
        scriptDescriptionView = null;
        ((TextView) scriptTitleView).removeTextChangedListener(scriptTitleWatcher);
        scriptTitleWatcher = null;
        scriptTitleView = null;

        // Clearing the click listeners detaches the anonymous listeners, which capture the
        // fragment.
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        // The superclass unbinds last, reversing the order used in the constructor.
        super.unbind();
    }
}
