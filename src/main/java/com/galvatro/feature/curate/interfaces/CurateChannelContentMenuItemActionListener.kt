/*
 * Callbacks for actions picked from a curated card's menu, such as delete, remove, edit and
 * promote. They also report results after bulk curation, after a single card action, and when a
 * list of card IDs has been curated.
 */
package com.galvatro.feature.curate.interfaces

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CurateStateEnum

interface CurateChannelContentMenuItemActionListener {
    fun onCardDeleteRequested(card:Card?)
    fun onCardRemoveRequested(card:Card?)
    fun onCardEditRequested(card:Card?)
    fun onCardPromoteRequested(card: Card?)
    fun onBulkCurateCompleted(bulkCuratedContentList: HashMap<CurateStateEnum, ArrayList<Card>>?)
    fun onCardActionResult(mCard: Card?, toastMessage: String?,
                           mMessageForDeleteCardString:String?)
    fun onCardIdsCurated(curatedCardIdList: java.util.ArrayList<String>?)
}
