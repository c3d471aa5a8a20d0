/*
 * Binds one question row of a recycler list to its views, colors, drawables, strings and an
 * integer resource, then sets the row's width. The constructor runs ButterKnife first, so the
 * bound integer is in place before CommonAdapterMethods.setCardWidth uses it together with the
 * item view and the nullable context.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods

import kotlin.jvm.JvmField

class QuestionItemViewHolder(itemView: View, context: Context?) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.constraintLayout_bigCardViewV2_questionItemContainer)
    lateinit var mainContainerView: ConstraintLayout

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor = 0

    @BindView(R.id.appCompatImageView_bigCardViewV2_questionTitle)
    lateinit var questionTitleTv: AppCompatTextView

    /**
     * Bind replaces the 1 with the R.integer.integer_90 value. Because the width call comes after
     * bind in init, setCardWidth only ever receives the bound value.
     */
    @BindInt(R.integer.integer_90)
    @JvmField
    var mDeviceWidth65Percentage = 1

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp = 0

    @BindDrawable(R.drawable.ic_quiz_wrong_option_icon)
    lateinit var wrongAnswerIcon: Drawable

    @BindDrawable(R.drawable.checkbox_checked)
    lateinit var correctAnswerIcon: Drawable

    @BindDrawable(R.drawable.ic_question_option_icon)
    lateinit var defaultQuestionOption: Drawable

    @BindDrawable(R.drawable.multiquiz_border_layout_background)
    lateinit var mMultiquizBorderLayoutBackground: Drawable

    @BindString(R.string.open_quiz_label)
    lateinit var openQuizMessage: String

    @BindString(R.string.lock_card_message)
    lateinit var mPrivateContentMessage: String

    @BindView(R.id.iv_bigCardViewV2_statusIcon)
    lateinit var questionStatusIconIV : AppCompatImageView


    init {
        // This must run before the width call. Otherwise setCardWidth would receive the
        // placeholder 1, and every lateinit field here would throw if read.
        ButterKnife.bind(this, itemView)
        CommonAdapterMethods.setCardWidth(itemView, context, mDeviceWidth65Percentage)
    }
}
