/*
 * Caches the views, two colors, several drawables and a set of title and message strings for one
 * invited-group card in a RecyclerView, looking them all up once when the holder is built. The
 * outer class has no members beyond this nested holder, so callers create the holder directly.
 * They then read its fields to fill the card and to style and label its accept and decline
 * buttons.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.util.RoundedImageView
import kotlin.jvm.JvmField

class GroupTabInvitedV2Adapter {
    class GroupTabInvitedV2AdapterViewHolder (itemView : View): RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cardView_groupInvitedV2_groupCardView)
        lateinit var mCardViewGroupInvite: CardView

        @BindView(R.id.imageView_groupInvitedV2_groupImage)
        lateinit var mImageViewGroupInvitedV2GroupImage: RoundedImageView

        @BindView(R.id.imageView_groupInvitedV2_groupImage_blur)
        lateinit var mImageViewGroupInvitedV2GroupImageBlur: RoundedImageView

        @BindView(R.id.textView_groupInvitedV2_groupTitle)
        lateinit var mTextViewGroupInvitedV2GroupTitle: AppCompatTextView

        @BindView(R.id.textView_groupInvitedV2_groupDescription)
        lateinit var mTextViewGroupInvitedV2GroupDescription: AppCompatTextView

        @BindView(R.id.recyclerView_groupInvitedV2_groupMemberList)
        lateinit var mRecyclerViewGroupInvitedV2GroupMemberList: RecyclerView

        @BindView(R.id.textView_groupInvitedV2_groupCountView)
        lateinit var mTextViewGroupInvitedV2GroupCountView: AppCompatTextView

        @BindView(R.id.button_groupInvitedV2_accept)
        lateinit var mButtonGroupInvitedV2Accept: AppCompatButton

        @BindView(R.id.button_groupInvitedV2_decline)
        lateinit var mButtonGroupInvitedV2Decline: AppCompatButton

        @BindView(R.id.appCompatImageView_groupInvitedV2_lockIconView)
        lateinit var mButtonGroupInviteV2LockIconView: AppCompatImageView

        @JvmField @BindColor(R.color.black)
        var mBlackColor: Int = 0

        @JvmField @BindColor(R.color.white)
        var mWhiteColor: Int = 0

        @BindDrawable(R.drawable.button_follow_background)
        lateinit var mDeclineDrawable: Drawable

        @BindDrawable(R.drawable.button_following_background)
        lateinit var mAcceptDrawable: Drawable

        @BindDrawable(R.drawable.button_white_bg)
        lateinit var mDrawableCustomPlaceHolder: Drawable

        /**
         * String resources are resolved from the item view's context at bind time, so they follow
         * the locale in effect when the holder is created.
         */
        @BindString( R.string.join_group_title)
        lateinit var mStringJoinedTitle: String

        @BindString( R.string.join_group_message)
        lateinit var mStringJoinedMessage: String

        @BindString( R.string.decline_group_title)
        lateinit var mDeclinedTitle: String

        @BindString( R.string.decline_group_message)
        lateinit var mDeclineGroupMessage: String

        @BindString( R.string.login_message_error1)
        lateinit var mStringErrorTitle: String

        @BindString( R.string.join_group_fail_message)
        lateinit var mStringJoinedFailMessage: String

        @BindString( R.string.accept_decline_group_fail_message)
        lateinit var mStringAcceptDeclineFailMessage: String

        @BindString( R.string.ok)
        lateinit var mStringOk: String


        init {
            // This must stay after the color initializers. Kotlin runs property initializers and
            // init blocks in source order, so moving this above them would let the later "= 0"
            // assignments wipe the bound colors. Every annotated member is required, so an id
            // missing from the layout makes binding throw.
            ButterKnife.bind(this, itemView)
        }
    }
}
