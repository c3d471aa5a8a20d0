package com.galvatro.feature.pollQuizDetailV2.viewHolder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

/**
 * One option row of the quiz detail screen: the bordered option container with its label, the
 * selection checkbox icon, and the correct/wrong status icon shown once the quiz is attempted.
 * The border takes the right/wrong status colours, the active colour for a selected option, and
 * the inactive colour otherwise.
 */
class QuizDetailOptionV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.cl_quizDetailV2Option_container)
    lateinit var optionContainer: ConstraintLayout

    @BindView(R.id.tv_quizDetailV2Option_label)
    lateinit var optionText: AppCompatTextView

    @BindView(R.id.iv_quizDetailV2Option_checkbox)
    lateinit var checkboxIcon: AppCompatImageView

    @BindView(R.id.iv_quizDetailV2Option_status)
    lateinit var statusIcon: AppCompatImageView

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    @BindDimen(R.dimen.dimen_point_5dp)
    @JvmField
    var mDimenPoint5Dp: Int = 0

    @BindColor(R.color.quiz_right_status_color)
    @JvmField
    var mQuizRightStatusColor: Int = 0

    @BindColor(R.color.quiz_wrong_status_color)
    @JvmField
    var mQuizWrongStatusColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mActiveBoarderColor: Int = 0

    @BindColor(R.color.color_divider_v2)
    @JvmField
    var mInActiveBorderColor: Int = 0

    init {
        ButterKnife.bind(this, itemView)
    }
}
