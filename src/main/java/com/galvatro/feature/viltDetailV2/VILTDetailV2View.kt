/*
 * Contract the VILT detail screen's presenter talks to: it adds callbacks for attendee updates and
 * registration results to the shared card detail view. Each member redeclared here without a body
 * is abstract at this level. An implementer must therefore provide it, either directly or from a
 * superclass.
 */
package com.galvatro.feature.viltDetailV2

import android.content.Context
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardSubscription
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.RegisterUserForVILT
import com.galvatro.feature.card.CardDetailCommonView

interface VILTDetailV2View : CardDetailCommonView {

  /**
   * success reports the outcome; attendeesData is nullable, so implementers must handle null.
   */
  fun onAttendeesUpdated(success: Boolean, attendeesData: AttendeesData?)
  fun onRegistrationResult(success: Boolean, result: RegisterUserForVILT?, type: String?)

  /**
   * Nullable, so callers must cope with no context.
   */
  override fun getContext(): Context?

  override fun showLoading()
  override fun hideLoading()

  override fun showEmptyState()
  override fun hideEmptyState()
  override fun onShareStarted()
  override fun showCardWithAnalytics(card: Card?, analyticsDetail: PathwayJourneyAnalyticsDetail?)

  /**
   * Implementers get this from LoadDataFragment.showMessageToast, so they may leave it unoverridden.
   */
  override fun showMessageToast(message: String)
  override fun onLikeSuccess()
  override fun showCardDetails(card: Card?)
  override fun navigateBack()
  override fun showCardAuthor(card: Card?)
  override fun showSkillLimit(skillLimit: Int)
  override fun onDeleteStarted()
  override fun showOfficialCard(card: Card?, isOfficial: Boolean)
  override fun onCardDeleted(message: String)
  override fun showDeleteError(message: String?)
  /**
   * Has a body that only defers to CardDetailCommonView, so implementers may leave it
   * unoverridden.
   */
  override fun showSubscription(subscription: CardSubscription?) {
    super.showSubscription(subscription)
  }
  override fun onSubscribeStarted()
  override fun onSubscribeSuccess()
  override fun showSubscribeError(message: String?)
}
