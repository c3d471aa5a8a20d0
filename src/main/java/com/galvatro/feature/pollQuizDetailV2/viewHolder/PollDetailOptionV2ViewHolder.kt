package com.galvatro.feature.pollQuizDetailV2.viewHolder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

import kotlin.jvm.JvmField

/**
 * One option row of the poll detail screen: the option label drawn over a tappable progress bar
 * that fills with the option's share once the poll is answered, the selected-option icon, and the
 * result line with the percentage and the vote count.
 */
class PollDetailOptionV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.tv_pollDetailV2Option_label)
    lateinit var optionText: AppCompatTextView

    @BindView(R.id.cl_pollDetailV2Option_result)
    lateinit var resultLayout: ConstraintLayout

    @BindView(R.id.pb_pollDetailV2Option_progress)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.iv_pollDetailV2Option_selectedIcon)
    lateinit var selectedIcon: AppCompatImageView

    @BindView(R.id.tv_pollDetailV2Option_percent)
    lateinit var percentText: AppCompatTextView

    @BindView(R.id.tv_pollDetailV2Option_count)
    lateinit var countText: AppCompatTextView

    @BindDrawable(R.drawable.ic_mini_poll_v2_radio_check)
    lateinit var iconDrawable: Drawable

    @BindString(R.string.total_poll_votes_label)
    lateinit var countFormat: String

    @BindString(R.string.total_poll_vote_label)
    lateinit var singleFormat: String

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBoarderColor: Int = 0

    init {
        ButterKnife.bind(this, itemView)
    }
}
