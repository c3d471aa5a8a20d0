/*
 * Follows the same request flow as the other ledger presenters, for the learner's own activity
 * list. getLedgerList shows loading and runs the list use case with a new subscriber. That
 * subscriber hides loading and passes the ledgers or the error text to the current view.
 */
package com.galvatro.feature.learnerLedger.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.learnerLedger.interactor.GetLedgerListUseCase
import com.galvatro.domain.model.Ledger
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerMyActivitiesView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class LedgerMyActivitiesPresenter @Inject constructor(private val ledgerListUseCase: GetLedgerListUseCase?) {

	private var view: 							LedgerMyActivitiesView? 								= null

	fun setView(view: LedgerMyActivitiesView?) {
		this.view = view
	}

	fun getView(): LedgerMyActivitiesView? {
		return view
	}

	fun attachView(view: LedgerMyActivitiesView) {
		this.view = view
	}

	//Presenter Life Cycles START
	fun start() {

	}

	fun stop() {

	}

	/**
	 * Can be called again; each call builds a new subscriber.
	 */
	fun getLedgerList() {
		showLoadingView()
		ledgerListUseCase?.execute(GetLedgerListUSubscriber())
	}

	inner class GetLedgerListUSubscriber: SingleSubscriber<List<Ledger>>() {

		override fun onSuccess(ledgers: List<Ledger>?) {
			hideLoading()
			getView()?.showLedgers(ledgers)
		}

		/**
		 * Unlike the other subscribers, this one takes a nullable error, so a null error gives a
		 * null message to both the view and the log.
		 */
		override fun onError(e: Throwable?) {
			hideLoading()
			getView()?.showMessage(e?.message)
			if(EdDataConstant.enableFlag)
				Timber.e("GetLedgerListUSubscriber onError ==>> ${e?.message}")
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
		ledgerListUseCase?.unsubscribe()
	}
}
