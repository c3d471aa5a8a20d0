/*
 * Handles the result of the Single started by a journey sub-item click. Any success opens the
 * pathway detail screen for the card, whatever the emitted Boolean is, using the activity's
 * context and login user. Errors are only logged, and only when the flag is set.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class JourneySubItemClickSubscriber(private  val homeV2Activity: HorizontalCarouselViewAllActivity, private  val card: Card, private  val isJourney:Boolean): SingleSubscriber<Boolean>(){
    override fun onSuccess(value: Boolean?) {
        // The value is never checked, so false or null still navigates, passing the isJourney flag
        // given at construction.
        CardNavigator.openPathwayDetail(homeV2Activity.mActivityContext, card.id, "home_today_learning_screen_type", isJourney, homeV2Activity.mLoginUser, null, null)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Error inside InsightsFragment -> in onJourneySubItem() Clicked : ${error.message}")
        }
    }
}
