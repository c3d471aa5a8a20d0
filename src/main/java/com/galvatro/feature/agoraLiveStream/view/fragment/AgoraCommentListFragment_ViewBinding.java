/*
 * Fills the fragment's bound fields from an inflated view. The ViewPager is looked up by id, and
 * the dimensions, drawables and strings are read from the view's context resources. unbind clears
 * the fragment link and the ViewPager reference but leaves the resource fields in place, and a
 * second unbind throws.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class AgoraCommentListFragment_ViewBinding implements Unbinder {
    private AgoraCommentListFragment fragment;

    @UiThread
    public AgoraCommentListFragment_ViewBinding(AgoraCommentListFragment mFragment, View mView) {
        this.fragment = mFragment;
        // findRequiredViewAsType throws when the layout has no view_pager of type ViewPager, so
        // such a layout fails at bind time.
        mFragment.mViewPager = Utils.findRequiredViewAsType(mView, R.id.view_pager, "field 'mViewPager'",
                ViewPager.class);
        Context mContext = mView.getContext();
        Resources mResourcesReference = mContext.getResources();

        // getDimensionPixelSize turns the dp dimensions into whole pixels for the current display;
        // showPanelView uses them as divider heights.
        mFragment.m50DP = mResourcesReference.getDimensionPixelSize(R.dimen.dimen_50dp);
        mFragment.m20DP = mResourcesReference.getDimensionPixelSize(R.dimen.dimen_20dp);
        mFragment.m1DP = mResourcesReference.getDimensionPixelSize(R.dimen.dimen_1dp);

        // Each drawable is loaded once here, and the fragment's click handlers compare the
        // ImageView's drawable with these exact instances to identify the current hint.
        mFragment.mCommentIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_comment_solid);
        mFragment.mCommentDisableIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_comment_disable_solid);
        mFragment.mRaiseHandIcon = ContextCompat.getDrawable(mContext,
                R.drawable.ic_raise_hand);
        mFragment.mRaisedHandIcon = ContextCompat.getDrawable(mContext,
                R.drawable.ic_raised_hand);
        mFragment.mSkillCoinIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_price_skillcoin);
        mFragment.mIcCallDecline = ContextCompat.getDrawable(mContext, R.drawable.ic_call_decline);

        mFragment.mSwipeRightToShowCommentsMessage = mResourcesReference.getString(R.string.live_stream_swipe_left_message);
        mFragment.mSwipeLeftToShowCommentsMessage = mResourcesReference.getString(R.string.live_stream_swipe_right_message);
        mFragment.mRaiseHansToBeInLiveStreamMessage = mResourcesReference.getString(R.string.live_stream_raise_hand_message);
        mFragment.mGiftSkillCoinsMessage = mResourcesReference.getString(R.string.live_stream_gift_skill_coins_message);
        mFragment.mRaisedHandPlaceHolderMessage = mResourcesReference.getString(R.string.live_stream_raised_hand_message);
        mFragment.mCancelledRaisedHandPlaceHolderMessage = mResourcesReference.getString(R.string.live_stream_cancelled_raised_hand_message);
        mFragment.mGotItMessage = mResourcesReference.getString(R.string.live_stream_got_it_message);
        mFragment.mViewMessage = mResourcesReference.getString(R.string.live_stream_view_message);
        mFragment.mRaiseHandCoBroadcastLivestreamLabel = mResourcesReference.getString(R.string.raise_hand_co_broadcast_livestream_label);

    }

    @Override
    @CallSuper
    public void unbind() {
        AgoraCommentListFragment mFragment = this.fragment;
        // Guards against unbinding twice; only the ViewPager is cleared, and the dimension,
        // drawable and string fields keep their values.
        if (mFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            mFragment.mViewPager = null;
        }
    }
}
