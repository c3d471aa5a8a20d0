/*
 * Binds QuizDetailOptionV2ViewHolder to one option row with ButterKnife. It finds the container,
 * label, checkbox and status views by id, then loads two pixel sizes and four colours from the
 * row's context. Unbinding clears the four view fields once and throws on a repeat.
 */
package com.galvatro.feature.pollQuizDetailV2.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class QuizDetailOptionV2ViewHolder_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind. It acts as the guard that makes a second unbind throw.
     */
    private QuizDetailOptionV2ViewHolder target;

    @UiThread
    public QuizDetailOptionV2ViewHolder_ViewBinding(QuizDetailOptionV2ViewHolder target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException if the id is missing or the view has a
        // different class, so all four ids must exist in the row layout.
        target.optionContainer = Utils.findRequiredViewAsType(source, R.id.cl_quizDetailV2Option_container, "field 'optionContainer'", ConstraintLayout.class);
        target.optionText = Utils.findRequiredViewAsType(source, R.id.tv_quizDetailV2Option_label, "field 'optionText'", AppCompatTextView.class);
        target.checkboxIcon = Utils.findRequiredViewAsType(source, R.id.iv_quizDetailV2Option_checkbox, "field 'checkboxIcon'", AppCompatImageView.class);
        target.statusIcon = Utils.findRequiredViewAsType(source, R.id.iv_quizDetailV2Option_status, "field 'statusIcon'", AppCompatImageView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Both sizes go through getDimensionPixelSize, which rounds and never turns a non-zero
        // size into 0. For example, a size of 0.75px comes back as 1, and one of 0.3px still comes
        // back as 1.
        target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
        target.mDimenPoint5Dp = res.getDimensionPixelSize(R.dimen.dimen_point_5dp);
        // The four colours are resolved through ContextCompat, which applies the context's theme
        // where the platform supports themed colours.
        target.mQuizRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color);
        target.mQuizWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color);
        target.mActiveBoarderColor = ContextCompat.getColor(context, R.color.text_primary_v2);
        target.mInActiveBorderColor = ContextCompat.getColor(context, R.color.color_divider_v2);
    }

    @Override
    public void unbind() {
        QuizDetailOptionV2ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only view fields are nulled. The pixel sizes and colours remain on the holder.
        target.optionContainer = null;
        target.optionText = null;
        target.checkboxIcon = null;
        target.statusIcon = null;
    }
}
