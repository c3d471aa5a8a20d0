/*
 * Drives the content-analytics screen by fetching either a count summary or a page of users
 * through two injected use cases and handing each result to the attached view, with a loading
 * indicator shown around the request. Each load creates a new inner subscriber whose callbacks
 * read the presenter's current view field. Call attachView before loading, because every callback
 * checks the view for null and drops the result when none is attached.
 */
package com.galvatro.feature.contentAnalytics.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.User
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Both use cases are nullable, and when one is null its load method does nothing, not even showing
 * loading.
 */
class ContentAnalyticPresenter @Inject constructor(@param:Named("getContentAnalyticList") private val listUseCase: GetContentAnalyticListUseCase?, @param:Named("getContentAnalyticCount") private val countUseCase: GetContentAnalyticCountUseCase?) {
  private var view: ContentAnalyticView? = null
  private var context: Context? = null

  private fun hideLoading() {
    if (view != null)
      view!!.hideLoading()
  }

  private fun showLoading() {
    if (view != null)
      view!!.showLoading()
  }

  /**
   * Forwards unsubscribe to each use case that is not null.
   */
  fun unsubscribe() {
    listUseCase?.unsubscribe()
    countUseCase?.unsubscribe()
  }

  fun onStart() {

  }

  fun onStop() {

  }

  /**
   * Loading is shown only when the use case exists, and the count subscriber hides it on success
   * and on error.
   */
  fun loadContentAnalyticCount(cardId: String?, version: String?) {
    if (countUseCase != null) {
      showLoading()
      countUseCase.execute(ContentAnalyticCountSubscriber(), cardId, version)
    }
  }

  /**
   * Loading is shown only for a first page that is not a pull-to-refresh. For example, offset 0
   * with isPullToRefresh false shows it, while offset 20, or offset 0 with a pull-to-refresh, does
   * not. The subscriber still calls hideLoading in every case.
   */
  fun loadContentAnalytics(cardId: String?, actionType: String?, limit: Int, offset: Int, isPullToRefresh: Boolean) {
    if (listUseCase != null) {
      if (offset == 0 && !isPullToRefresh) {
        showLoading()
      }
      listUseCase.execute(ContentAnalyticSubscriber(), cardId, actionType, limit, offset)
    }
  }

  /**
   * Subscribers already in flight read this field when they complete, so rebinding redirects their
   * results to the new view.
   */
  fun attachView(view: ContentAnalyticView?, context: Context?) {
    this.view = view
    this.context = context
  }

  inner class ContentAnalyticSubscriber : SingleSubscriber<List<User>?>() {
    override fun onSuccess(contentAnalytics: List<User>?) {
      hideLoading()
      if (view != null) {
        view!!.showContentAnalyticUsers(contentAnalytics)
      }
    }

    /**
     * A failed list request only hides loading and logs when EdDataConstant.enableFlag is set, and
     * the view receives no callback.
     */
    override fun onError(e: Throwable) {
      hideLoading()
      if (EdDataConstant.enableFlag)
        Timber.e("On Error ==>> %s", e.message)
    }

  }

  inner class ContentAnalyticCountSubscriber : SingleSubscriber<ContentAnalyticCount?>() {
    override fun onSuccess(contentAnalyticCount: ContentAnalyticCount?) {
      hideLoading()
      if (view != null) {
        view!!.showContentAnalyticCount(contentAnalyticCount)
      }
    }

    override fun onError(e: Throwable) {
      hideLoading()
      if (EdDataConstant.enableFlag)
        Timber.e("On Error ==>> %s", e.message)
      // Unlike the list subscriber, a failed count reaches the view as null, so
      // showContentAnalyticCount must accept a null count.
      view?.showContentAnalyticCount(null)
    }

  }
}
