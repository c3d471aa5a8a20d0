/*
 * Handles the result of the Single started by a pathway sub-item click. Any success opens pathway
 * consumption for the card at the given position and source screen id, ignoring the Boolean.
 * Errors are only logged behind the flag.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.navigator.CardNavigator
import rx.SingleSubscriber
import timber.log.Timber

class PathwaySubItemClickSubscriber(private  val homeV2Activity: HorizontalCarouselViewAllActivity, private val card: Card, private  val position:Int, private val sourceScreenId: String): SingleSubscriber<Boolean>(){
    override fun onSuccess(value: Boolean?) {
        CardNavigator.openPathwayConsumption(homeV2Activity.mActivityContext, card.id, position, sourceScreenId)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in onPathwaySubItemClicked : ${error.message}")
        }
    }
}
