/*
 * Binds a QuestionItemViewHolder to its container, title and status icon views and preloads the
 * colour, sizes, icons, background and strings it uses. It implements Unbinder directly instead of
 * extending another binding, so the constructor does all the work itself and unbind has no parent
 * to call. unbind clears only the three view fields.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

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

public final class QuestionItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null means already unbound.
     */
    private QuestionItemViewHolder target;

    @UiThread
    public QuestionItemViewHolder_ViewBinding(QuestionItemViewHolder target, View view) {
        this.target = target;

        // Each id must exist under the root view with a compatible type, or IllegalStateException
        // is thrown naming the quoted field.
        target.mainContainerView = Utils.findRequiredViewAsType(view, R.id.constraintLayout_bigCardViewV2_questionItemContainer, "field 'mainContainerView'", ConstraintLayout.class);
        target.questionTitleTv = Utils.findRequiredViewAsType(view, R.id.appCompatImageView_bigCardViewV2_questionTitle, "field 'questionTitleTv'", AppCompatTextView.class);
        target.questionStatusIconIV = Utils.findRequiredViewAsType(view, R.id.iv_bigCardViewV2_statusIcon, "field 'questionStatusIconIV'", AppCompatImageView.class);

        Context context = view.getContext();
        Resources resources = context.getResources();
        // Resolved to a packed ARGB int against the view's context, so theme-dependent colours
        // follow that context.
        target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
        // Pixel size of one dp, rounded so it is never zero for a nonzero dimension.
        target.mDimen1Dp = resources.getDimensionPixelSize(R.dimen.dimen_1dp);
        // Each drawable is loaded once per binding and kept on the holder.
        target.correctAnswerIcon = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
        target.wrongAnswerIcon = ContextCompat.getDrawable(context, R.drawable.ic_quiz_wrong_option_icon);
        target.mMultiquizBorderLayoutBackground = ContextCompat.getDrawable(context, R.drawable.multiquiz_border_layout_background);
        target.defaultQuestionOption = ContextCompat.getDrawable(context, R.drawable.ic_question_option_icon);
        // Read with getInteger from an integer resource, not a dimension, so the field holds a
        // plain number with no density conversion.
        target.mDeviceWidth65Percentage = resources.getInteger(R.integer.integer_90);
        target.mPrivateContentMessage = resources.getString(R.string.lock_card_message);
        target.openQuizMessage = resources.getString(R.string.open_quiz_label);
    }

    @Override
    public void unbind() {
        QuestionItemViewHolder target = this.target;
        if (target == null) {
            // Guards against a second unbind; the target was nulled by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the three view fields are reset; the colour, sizes, drawables and strings loaded
        // above stay on the holder.
        target.mainContainerView = null;
        target.questionTitleTv = null;
        target.questionStatusIconIV = null;
    }
}
