/*
 * Connects a GroupListViewHolder to its item layout. On construction it finds four child views by
 * id and reads two colours, two pixel sizes and a drawable from the source view's resources into
 * the holder's fields. unbind later releases the view references, and it may run only once.
 */
package com.galvatro.feature.groupList.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `GroupMemberListAdapter$GroupListViewHolder_ViewBinding` @UiThread constructor(target: GroupMemberListAdapter.GroupListViewHolder, source: View) : Unbinder {
  /**
   * Kept nullable so that unbind can tell whether it has already run; init sets it and unbind
   * clears it.
   */
  private var target: GroupMemberListAdapter.GroupListViewHolder? = null

  init {
    this.target = target

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", AppCompatImageView::class.java)
        target.mTvTotalMembersCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupMember_totalMemberCount, "field 'mTvTotalMembersCount'", AppCompatTextView::class.java)
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupMember_name, "field 'mTvMemberName'", AppCompatTextView::class.java)
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_groupMember_parent, "field 'mClParent'", ConstraintLayout::class.java)
    val context = source.context
    val res = context.resources
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color)
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white)
    target.mNormalUserAvatarSize = res.getDimensionPixelSize(R.dimen.dimen_35dp)
    target.mSmallUserAvatarSize = res.getDimensionPixelSize(R.dimen.dimen_24dp)
    target.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg)
  }

  override fun unbind() {
    // A second call throws here, because the line below has already nulled the target.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    // Only the view fields are cleared; the colours, sizes and drawable stay on the holder.
    target.mUserImage = null
    target.mTvTotalMembersCount = null
    target.mTvMemberName = null
    target.mClParent = null
  }
}
