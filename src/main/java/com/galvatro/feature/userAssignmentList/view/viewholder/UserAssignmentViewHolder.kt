/*
 * Every field is filled by ButterKnife.bind in init, so a row layout that lacks any of these ids
 * fails as soon as the holder is created. UserAssignmentAdapter writes texts, visibilities, images
 * and click handlers into these views on each bind. It also joins the bound strings with the
 * assignment's data, each followed by a space.
 */
package com.galvatro.feature.userAssignmentList.view.viewholder

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.util.EasyFlipView

import kotlin.jvm.JvmField

/**
 * One assignment card of the assignment list: a flip card with the content (image, title, type,
 * duration, status and due date) on the front, and who assigned it with their message on the
 * back. Its views, colours and labels are looked up once per holder.
 */
class UserAssignmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.flipView)
    lateinit var mEasyFlipView: EasyFlipView

    /**
     * Visible while the front is up; the adapter hides it and shows mBackSideLayout to turn the
     * card.
     */
    @BindView(R.id.front_side_layout)
    lateinit var mFrontSideLayout: RelativeLayout

    @BindView(R.id.back_side_layout)
    lateinit var mBackSideLayout: RelativeLayout

    @BindView(R.id.assign_smartbite_image)
    lateinit var mAssignSmartbiteImage: AppCompatImageView

    @BindView(R.id.assignment_title)
    lateinit var mAssignTitle: AppCompatTextView

    /**
     * Shown instead of mAssignSmartbiteImage when neither the assignment nor its card has an image
     * URL.
     */
    @BindView(R.id.place_holder_image)
    lateinit var mCardTypeDefaultPlaceHolder: AppCompatImageView

    @BindView(R.id.assign_smartbite_status)
    lateinit var mAssignSmartbiteStatus: AppCompatTextView

    /**
     * Holds the started, completed or due date line; it is empty for an assigned item with no due
     * date.
     */
    @BindView(R.id.assign_due_status)
    lateinit var mAssignSmartbiteDueStatus: AppCompatTextView

    @BindView(R.id.profile_icon)
    lateinit var mProfileIcon: AppCompatImageView

    /**
     * Also the click target for starting or completing the assignment; it is hidden once the
     * assignment is completed.
     */
    @BindView(R.id.check_mark_button_container)
    lateinit var mCheckMarkButtonContainer: RelativeLayout

    /**
     * Hidden when the assignment has no message to show on the back.
     */
    @BindView(R.id.view_message)
    lateinit var mViewMessageTextView: AppCompatTextView

    @BindView(R.id.close_message)
    lateinit var mCloseMessageTextView: AppCompatTextView

    @BindView(R.id.message)
    lateinit var mMessageTextView: AppCompatTextView

    @BindView(R.id.name)
    lateinit var mName: AppCompatTextView

    @BindView(R.id.tag)
    lateinit var mTag: AppCompatTextView

    /**
     * Text of the status button: the start text, the complete text, or the completed text.
     */
    @BindView(R.id.label)
    lateinit var mLabel: AppCompatTextView

    @BindView(R.id.tv_assignment_card_duration)
    lateinit var mTvAssignmentCardDuration: AppCompatTextView

    @BindView(R.id.play_button)
    lateinit var mSmartBiteImagePlayButton: AppCompatImageView

    @BindView(R.id.iv_userAssignment_scheduleSteam)
    lateinit var mSmartBiteImageScheduleStreamButton: AppCompatImageView

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.red)
    @JvmField
    var mRedColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mBlackColor: Int = 0

    /**
     * Put before a space and the assignor's name, which is empty when there is no assignor.
     */
    @BindString(R.string.user_assign_by)
    lateinit var mUserAssignByText: String

    @BindString(R.string.user_assign_from_team)
    lateinit var mUserAssignFromTeamText: String

    @BindString(R.string.user_assign_assigned)
    lateinit var mAssignmentAssigned: String

    @BindString(R.string.user_assign_started)
    lateinit var mAssignmentStarted: String

    @BindString(R.string.user_assign_completed)
    lateinit var mAssignmentCompleted: String

    /**
     * This and the other "on" texts below are followed by a space and the date from
     * DateTimeUtil.formatCourseDate.
     */
    @BindString(R.string.user_assign_started_on)
    lateinit var mAssignmentStartedOnText: String

    @BindString(R.string.user_assign_dueat_on)
    lateinit var mAssignmentDueAtOnText: String

    @BindString(R.string.user_assign_completed_on)
    lateinit var mAssignmentCompletedOnText: String

    @BindString(R.string.user_assign_start)
    lateinit var mAssignStartText: String

    @BindString(R.string.user_assign_complete)
    lateinit var mAssignCompleteText: String

    @BindString(R.string.status_string)
    lateinit var mStatusString: String

    @BindString(R.string.assigned_you)
    lateinit var mAssignedYou: String

    @BindString(R.string.screen_label_course)
    lateinit var mCourseLabelStr: String

    @BindString(R.string.screen_label_poll)
    lateinit var mPollLabelStr: String

    @BindString(R.string.screen_label_pathway)
    lateinit var mPathwayLabelStr: String

    @BindString(R.string.screen_label_journey)
    lateinit var mJourneyLabelStr: String

    @BindString(R.string.screen_label_article)
    lateinit var mArticleLabelStr: String

    @BindString(R.string.smartbite_text)
    lateinit var mTextStr: String

    @BindString(R.string.post_insight_video_camera)
    lateinit var mVideoLabelStr: String

    @BindString(R.string.screen_label_image)
    lateinit var mImageLabelStr: String

    @BindString(R.string.post_insight_link_option)
    lateinit var mLinkLabelStr: String

    @BindString(R.string.overdue)
    lateinit var mOverdueStr: String

    @BindString(R.string.view_message)
    lateinit var mViewMessageStr: String

    @BindString(R.string.close_message)
    lateinit var mCloseMessageStr: String

    /**
     * Binding in init means every lateinit above is set before onBindViewHolder can read it.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
