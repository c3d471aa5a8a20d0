/*
 * Finds the four option views in the inflated item by id and resolves five colors, one pixel size
 * and six drawables from the view's context, writing each into the view holder's fields. The
 * constructor does all of this at once, so every field is set when it returns. unbind then drops
 * only the four view references and marks this binder as spent.
 */
package com.galvatro.feature.quiz.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

// Class name must match what ButterKnife looks up for the nested view holder.
public final class MiniQuizOptionAdapterV2$MiniQuizOptionAdapterV2ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holds the bound holder until unbind. Once it is null, this binder counts as already cleared.
     */
    private MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder target;

    @UiThread
    public MiniQuizOptionAdapterV2$MiniQuizOptionAdapterV2ViewHolder_ViewBinding(
            MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the message names the field. The layout ids and these types must stay
        // in step.
        target.mQuizOptionParentContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniQuizOption_container, "field 'mQuizOptionParentContainer'", ConstraintLayout.class);
        target.mTvOptionLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniQuizOption_label, "field 'mTvOptionLabel'", AppCompatTextView.class);
        target.mCbQuizSelection = Utils.findRequiredViewAsType(source, R.id.appCompatCheckBox_miniQuizOption_answerSelection, "field 'mCbQuizSelection'", AppCompatCheckBox.class);
        target.mRadioQuizSelection = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_miniQuizOption_radioSelection, "field 'mRadioQuizSelection'", AppCompatRadioButton.class);
        // Colors and drawables are resolved through the source view's context, so they follow that
        // context's theme and configuration.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mQuizRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color);
        target.mQuizWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color);
        target.mQuizDefaultBorderColor = ContextCompat.getColor(context, R.color.color_divider_v2);
        target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
        target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
        // getDimensionPixelSize rounds the dimension to whole pixels, and a nonzero size gives at
        // least one pixel.
        target.m1Dp = resources.getDimensionPixelSize(R.dimen.dimen_1dp);
        target.mDrawableDefaultCheckBox = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_default_check_box_v2);
        target.mCheckBoxCorrectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_correct_check_box_v2);
        target.mCheckBoxWrongDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_wrong_check_box_v2);
        target.mDrawableCorrectRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_correct_check);
        target.mDrawableIncorrectRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_wrong_check);
        target.mDrawableDefaultRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_default_check);
    }

    @Override
    public void unbind() {
        // The target is copied before the field is cleared. A second call to unbind finds null and
        // throws IllegalStateException instead of clearing twice.
        MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only the view references are released. The color ints, pixel size and drawables stay on
        // the holder.
        target.mQuizOptionParentContainer = null;
        target.mTvOptionLabel = null;
        target.mCbQuizSelection = null;
        target.mRadioQuizSelection = null;
    }
}
