/*
 * Acts on the Boolean result of an add-card Single for a past-stream button by choosing where to
 * send the user for the card's video. Only a true value acts. The stream status picks an upcoming
 * live-stream screen or the activity's card action for live. Otherwise the video plays in the
 * activity's floating panel when a refresh is pending, in a direct player when the organization
 * makes pathway duration mandatory, or through general card navigation. False values and errors
 * are only logged behind the flag.
 */
package com.galvatro.feature.homeV2.view.activity

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoBottomFragment
import com.galvatro.feature.floatingVideo.view.fragments.FloatingVideoTopFragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.VideoUtil
import rx.SingleSubscriber
import timber.log.Timber

class PastStreamButtonSubscriber(private  val card: Card, val homeV2Activity: HomeV2Activity): SingleSubscriber<Boolean>(){
    override fun onSuccess(value: Boolean?) {
        // A null or false value goes to the else branch and only logs, so nothing is opened.
        if (value == true) {
            // Status checks ignore case, so "Upcoming" or "LIVE" also match. Any other status
            // falls through to the later checks in the order written.
            if (card.videoStream.status.equals("upcoming", ignoreCase = true)) {
                // If the activity has no organization, an upcoming stream leads nowhere.
                homeV2Activity.getOrganization()?.let { organization ->
                    val orgId = organization.id
                    VideoNavigator.navigateToLiveStream(homeV2Activity.mContext, card.id, true, orgId)
                }
            } else if (card.videoStream.status.equals("live", ignoreCase = true)) {
                homeV2Activity.onCardAction(card, "home_feed_screen_type")
            } else if (homeV2Activity.ismPendingRefresh()) { //If fragment is pending for refresh then directly start play card
                // The panel is shown, raised above its siblings and given an elevation equal to
                // the top layout height before any fragment is attached.
                homeV2Activity.videoDraggablePanel.setVisibility(View.VISIBLE)
                homeV2Activity.videoDraggablePanel.bringToFront()
                ViewCompat.setElevation(homeV2Activity.videoDraggablePanel, homeV2Activity.mFloatingVideoTopLayoutHeight.toFloat())
                homeV2Activity.videoDraggablePanel.setFragmentManager(homeV2Activity.getSupportFragmentManager())
                val topFragment = FloatingVideoTopFragment.newInstance(card)
                // setArguments replaces any bundle the fragment already had, so the card reaches
                // it under the "card" key.
                val args = Bundle()
                args.putSerializable("card", card)
                topFragment.setArguments(args)
                homeV2Activity.videoDraggablePanel.setTopFragment(topFragment, "TopFragment")
                homeV2Activity.videoDraggablePanel.setBottomFragment(FloatingVideoBottomFragment(), "BottomFragment")
                // Height, click-to-maximize and margins are all set before initializeView, and the
                // panel is maximized only after it is initialized.
                homeV2Activity.videoDraggablePanel.setTopViewHeight(homeV2Activity.mFloatingVideoTopLayoutHeight)
                homeV2Activity.videoDraggablePanel.setClickToMaximizeEnabled(true)
                homeV2Activity.videoDraggablePanel.setTopFragmentMarginBottom(homeV2Activity.mFloatingVideoBottomMargin)
                homeV2Activity.videoDraggablePanel.setTopFragmentMarginRight(homeV2Activity.mFloatingVideoDefaultMargin)
                homeV2Activity.videoDraggablePanel.initializeView()
                homeV2Activity.videoDraggablePanel.maximize()
                homeV2Activity.videoDraggablePanel.o()
            } else if (OrganizationUtil.isPathwayDurationMandatory(homeV2Activity.getOrganization())) {
                // The recording's HLS location is read with safe calls, so a card without a
                // recording passes null to the player.
                VideoUtil.startVideoPlayer(homeV2Activity.mContext, card.videoStream?.recording?.hlsLocation, card.message, card.id, homeV2Activity.getCurrentUser())
            } else {
                CardNavigator.openCardNavigation(homeV2Activity.mContext, card, "home_feed_screen_type", homeV2Activity.getCurrentUser(), null, homeV2Activity.mSessionManagerService)
            }

        } else {
            if (EdDataConstant.enableFlag) {
                Timber.d("Got False from the addCard ")
            }
        }
    }

    override fun onError(error: Throwable) {
        if(EdDataConstant.enableFlag){
            Timber.e("executed onError of the Addcard ${error.message}")
        }
    }
}
