/*
 * Presenter for a training's attendee list: it pages attendees, approves or denies registrations
 * and loads each registration's user through injected use cases. Each request gets its own inner
 * subscriber, and every callback checks the view for null, so results that arrive while no
 * AttendeesDataView is set are dropped. To see results, call setAttendeesDataView before making
 * requests.
 */
package com.galvatro.feature.detailedCard.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegistrationData
import com.galvatro.domain.model.Registrations
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCard.view.AttendeesDataView
import javax.inject.Inject
import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

@PerActivity
class AttendeesPresenter @Inject
constructor(
    private var mVILTCardAttendeesUseCase: VILTCardAttendeesUseCase?,
    private var mVILTCardStateApprovedOrDeniedUseCase: VILTCardStateApprovedOrDeniedUseCase?,
    private val mGetUser: GetUser?
) {

    // Nullable so callbacks can tell whether a screen is attached.
    var view: AttendeesDataView? = null

    // Cancels pending work of the attendee and approve/deny use cases, skipping whichever one was
    // not injected.
    fun unsubscribe() {
        if (mVILTCardAttendeesUseCase != null) mVILTCardAttendeesUseCase!!.unsubscribe()
        if (mVILTCardStateApprovedOrDeniedUseCase != null) mVILTCardStateApprovedOrDeniedUseCase!!.unsubscribe()
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun setAttendeesDataView(attendeesData: AttendeesDataView) {
        this.view = attendeesData
    }

    // Does nothing when the use case is null, and limit and offset pass through unchanged. The
    // result reaches the view through AttendeesSubscriber.
    fun getAttendees(trainingID: Int, limit: Int, offset: Int) {
        if (mVILTCardAttendeesUseCase != null) {
            mVILTCardAttendeesUseCase!!.execute(AttendeesSubscriber(), trainingID, limit, offset)
        }
    }

    // attendeePosition is not sent to the use case. The subscriber keeps it and hands it back with
    // the result, so the view knows which row changed.
    fun updateRegistrationState(trainingID: Int, regId: Int, state: String, attendeePosition: Int) {
        if (mVILTCardStateApprovedOrDeniedUseCase != null) {
            mVILTCardStateApprovedOrDeniedUseCase!!.execute(RegisterUserApprovedOrDeniedStateSubscriber(attendeePosition), trainingID, regId, state)
        }
    }

    inner class AttendeesSubscriber : SingleSubscriber<AttendeesData>() {
        override fun onSuccess(attendeesData: AttendeesData?) {
            if (view != null) view!!.showAttendees(true, attendeesData)
        }

        override fun onError(error: Throwable) {
            // The throwable is discarded, so the view only learns that loading failed, with null
            // data.
            if (view != null) view!!.showAttendees(false, null)
        }
    }


    inner class RegisterUserApprovedOrDeniedStateSubscriber(val attendeePosition: Int) :
        SingleSubscriber<RegistrationData>() {
        override fun onSuccess(registrationData: RegistrationData?) {
            if (view != null) view!!.registerUserApprovedOrDeniedStateCallback(true, registrationData, attendeePosition)
        }

        override fun onError(error: Throwable) {
            // Unlike success, failure passes no row position, only the error message, which may be
            // null.
            if (view != null) view!!.errorInRegisterUserApprovedOrDeniedStateCallback(error.message)
        }
    }


    // Emits the registrations one by one on an io thread and starts one user lookup for each. The
    // view is then called once per lookup that succeeds.
    fun updateAttendeesData(registrations: List<Registrations>) {
        try {
            // Loads the user of each registration and hands it to the view
            Observable.from(registrations)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Subscriber<Registrations?>() {
                    override fun onNext(registrations: Registrations?) {
                        if (mGetUser != null) {
                            mGetUser!!.execute(
                                GetUserSubscriber(registrations),
                                (registrations?.registerUser?.id).toString(),
                                false
                            )
                        }
                    }

                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Error caught in updateAttendeesData onError ==>> ${e.message}")
                    }
                })
        } catch (e: Throwable) {
            // Catches anything thrown while setting up the stream. Like the stream's own errors,
            // it is logged only when EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateAttendeesData ==>> ${e.message}")
        }
    }

    inner class GetUserSubscriber(val registration: Registrations?) :
        SingleSubscriber<User>() {
        override fun onSuccess(user: User) {
            // Replaces registerUser on the same registration object that came from the caller's
            // list, then passes that object to the view.
            registration?.registerUser = user
            if (view != null) view!!.showRegistrationUser(registration)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught GetUserSubscriber ==>> ${e.message}")
        }
    }

}
