/*
 * Loads a list of ledger incentives for a GIP view. getLedgerIncentiveList shows loading and runs
 * the use case with a fresh inner subscriber. That subscriber hides loading and hands either the
 * list or the error message to whatever view is set when the result arrives.
 */
package com.galvatro.feature.learnerLedger.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerIncentiveListUseCase
import com.galvatro.domain.model.LedgerIncentiveModel
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerGIPView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class LedgerGIPPresenter @Inject constructor(private val incentiveListUseCase: GetLedgerIncentiveListUseCase?) {

	/**
	 * Stays null until setView or attachView is called; while it is null, loading, results and
	 * errors are all ignored.
	 */
	private var view: 							LedgerGIPView? 							= null

	fun setView(view: LedgerGIPView?) {
		this.view = view
	}

	fun getView(): LedgerGIPView? {
		return view
	}

	fun attachView(view: LedgerGIPView) {
		this.view = view
	}

	//Presenter Life Cycles START
	fun start() {

	}

	fun stop() {

	}


	fun getLedgerIncentiveList() {
		showLoadingView()
		incentiveListUseCase?.execute(GetLedgerInventiveListUSubscriber())
	}

	inner class GetLedgerInventiveListUSubscriber: SingleSubscriber<List<LedgerIncentiveModel>>() {

		override fun onSuccess(ledgers: List<LedgerIncentiveModel>?) {
			hideLoading()
			getView()?.showLedgers(ledgers)
		}

		override fun onError(error: Throwable) {
			hideLoading()
			getView()?.showMessage(error.message)
			if(EdDataConstant.enableFlag)
				Timber.e("GetLedgerInventiveListUSubscriber onError ==>> ${error.message}")
		}
	}

	private fun showLoadingView() {
		view?.showLoading()
	}

	private fun hideLoading() {
		view?.hideLoading()
	}

	/**
	 * Exposed to Java under the same name and releases the list use case's subscription.
	 */
	@JvmName("unsubscribe")
	fun unsubscribe() {
		incentiveListUseCase?.unsubscribe()
	}
}
