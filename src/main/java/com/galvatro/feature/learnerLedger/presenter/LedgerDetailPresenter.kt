/*
 * Drives a ledger detail screen with two requests, each taking the ledger and assessment ids. Each
 * request shows the view's loading state and runs its use case with a new inner subscriber. That
 * subscriber hides the loading state and passes either the incentive amount or the error message
 * back to the view. The view lives in one nullable field, which setView or attachView must fill
 * before a request, and unsubscribe releases both use cases.
 */
package com.galvatro.feature.learnerLedger.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.learnerLedger.interactor.ApplyForGOIIncentiveUseCase
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveAmountUseCase
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerDetailView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class LedgerDetailPresenter @Inject constructor(private val incentiveAmountUseCase: GetLedgerIncentiveAmountUseCase?,
				private val applyIncentiveUseCase: ApplyForGOIIncentiveUseCase?) {

	/**
	 * Read when the callback runs, not when the request starts, so a result that arrives after the
	 * view is set to null is silently dropped.
	 */
	private var view: 													LedgerDetailView? 						= null

	fun setView(view: LedgerDetailView?) {
		this.view = view
	}

	fun getView(): LedgerDetailView? {
		return view
	}

	fun attachView(view: LedgerDetailView) {
		this.view = view
	}

	//Presenter Life Cycles START
	fun start() {

	}

	fun stop() {

	}


	fun getLedgerIncentiveAmount(ledgerId: Int, assessmentId: Int) {
		showLoadingView()
		incentiveAmountUseCase?.execute(GetLedgerInventiveAmountSubscriber(), ledgerId, assessmentId)
	}

	fun applyForGOIIncentive(ledgerId: Int, assessmentId: Int) {
		showLoadingView()
		applyIncentiveUseCase?.execute(ApplyForGOIInventiveSubscriber(), ledgerId, assessmentId)
	}

	/**
	 * Inner so its callbacks reach the presenter's current view; a new instance is made for every
	 * request.
	 */
	inner class GetLedgerInventiveAmountSubscriber: SingleSubscriber<LedgerIncentiveAmount>() {

		override fun onSuccess(ledgerAmount: LedgerIncentiveAmount?) {
			hideLoading()
			getView()?.onIncentiveAmountLoaded(ledgerAmount)
		}

		/**
		 * The error text reaches the view first; the log line is written only when
		 * EdDataConstant.enableFlag is true.
		 */
		override fun onError(error: Throwable) {
			hideLoading()
			getView()?.showIncentiveError(error.message)
			if(EdDataConstant.enableFlag)
				Timber.e("GetLedgerInventiveAmountSubscriber onError ==>> ${error.message}")
		}
	}

	inner class ApplyForGOIInventiveSubscriber : SingleSubscriber<LedgerIncentiveAmount>() {

		override fun onSuccess(ledgerIncentivetAmount: LedgerIncentiveAmount?) {
			hideLoading()
			getView()?.onApplyResult(ledgerIncentivetAmount)
		}

		override fun onError(error: Throwable) {
			hideLoading()
			getView()?.showApplyFailure(error.message)
			if(EdDataConstant.enableFlag)
				Timber.e("ApplyForGOIInventiveSubscriber onError ==>> ${error.message}")
		}
	}

	private fun showLoadingView() {
		view?.showLoading()
	}

	private fun hideLoading() {
		view?.hideLoading()
	}

	@JvmName("unsubscribe")
	fun unsubscribe() {
		incentiveAmountUseCase?.unsubscribe()
		applyIncentiveUseCase?.unsubscribe()
	}
}
