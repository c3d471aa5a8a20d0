/*
 * Connects the edit-profile view to a set of use cases. Each public request method starts one use
 * case with a new inner SingleSubscriber, and that subscriber's callbacks send the result or error
 * back to the view. The only shared state is the view reference, which attachView sets. Every
 * callback reaches the view through a safe call, so results that arrive before attachView are
 * dropped. unsubscribeAll cancels every use case, and unsubscribeTopics cancels only the topic
 * search. Debug logging runs only when EdDataConstant.enableFlag is set.
 */
package com.galvatro.feature.editProfile.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.exception.TooManyRequestException
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.onboarding.interactor.DialCodeUseCase
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.model.DialCodeModel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.MobileVerificationEtisalatResponse
import com.galvatro.domain.model.PostMobileVerificationModel
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.editProfile.view.EditProfileView
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class EditProfilePresenter @Inject
constructor(
        @Named("updateProfileInfo") private val updateProfileInfo: UpdateProfileInfo?,
        private val getS3BucketConfiguration: GetS3BucketConfiguration?,
        private val uploadVideoToS3Bucket: UploadVideoToS3Bucket?,
        private val getSearchTopics: GetSearchTopics?,
        private val createInsight: CreateInsight?,
        private val sendOtpEtisalatUseCase: SendOtpEtisalatUseCase?,
        private val dialCodeUseCase: DialCodeUseCase?,
        private val verifyOtpEtisalatUseCase: VerifyOtpEtisalatUseCase?,
        private val getUserProfileAdditionalInfoUseCase: GetUserProfileAdditionalInfoUseCase?) {

    // Only attachView assigns this, and nothing here clears it, so unsubscribing does not detach
    // the view.
    private var view: EditProfileView? = null
    private var count: Int = 0

    fun onStart() {}

    fun onStop() {}

    // Builds user-facing text from the bundle's exception with ErrorMessageFactory, using the
    // view's context (null when no view is attached), then shows it as a toast.
    private fun showErrorMessage(errorBundle: ErrorBundle) {
        val errorMessage = ErrorMessageFactory.create(view?.getContext(), errorBundle.exception)
        if (EdDataConstant.enableFlag)
            Timber.d("errorMessage ==>" + errorMessage)
        view?.showMessageToast(errorMessage)
    }

    // Cancels only the topic use case shared by getTranslatedTopics and searchJobFamily; the other
    // requests keep running.
    fun unsubscribeTopics() {
        getSearchTopics?.unsubscribe()
    }

    // Cancels every injected use case, including ones this presenter never starts, so their
    // subscribers stop receiving results.
    fun unsubscribeAll() {
        updateProfileInfo?.unsubscribe()
        getS3BucketConfiguration?.unsubscribe()
        uploadVideoToS3Bucket?.unsubscribe()
        getSearchTopics?.unsubscribe()
        createInsight?.unsubscribe()
        sendOtpEtisalatUseCase?.unsubscribe()
        verifyOtpEtisalatUseCase?.unsubscribe()
        dialCodeUseCase?.unsubscribe()
        getUserProfileAdditionalInfoUseCase?.unsubscribe()
    }

    // Uses the same use case as searchJobFamily but with the search text and category null and the
    // topic ids supplied. Results go to showTopics, and an error only hides loading.
    fun getTranslatedTopics(apiBaseUrl : String?, language : String?, topicsIds : ArrayList<String?>?) {
        getSearchTopics?.execute(GetTranslatedTopicsSubscriber(), apiBaseUrl, null,
                language, null, topicsIds)
    }
    fun getOccupationDetails() {
        getUserProfileAdditionalInfoUseCase?.executeProfileAdditionalInformation(GetOccupationDetailsSubscriber())
    }
    fun getDialCodes() {
        dialCodeUseCase?.executeDialCodes(GetDialCodeSubscriber())
    }
    // fsHandler is not sent to the use case; the subscriber keeps it so the view gets it back
    // alongside the fetched metadata.
    fun getFileStackMetaData(fsUrl: String?, fsHandler: String?) {
        createInsight?.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    // Uses the "job_roles" category with no id list, so results go to showSelectedTopics rather
    // than showTopics.
    fun searchJobFamily(apiBaseUrl : String?, language : String?, searchTopic: String?) {
        // Cancel any running search before starting a new one
        getSearchTopics?.unsubscribe()
        getSearchTopics?.execute(SearchJobFamilySubscriber(), apiBaseUrl, searchTopic,
                language, "job_roles", null)
    }

    fun sendOtp(postMobileVerificationModel : PostMobileVerificationModel) {
        sendOtpEtisalatUseCase?.executeSendOtpEtisalat(SendOtpSubscriber(), postMobileVerificationModel)
    }


    // Call this before starting requests whose results must reach the screen; calling it again
    // replaces the earlier view.
    fun attachView(v: EditProfileView) {
        view = v
    }

    fun showLoading() {
        view?.showLoading()
    }


    // isPasswordUpdateRequest does not reach the use case; it only decides how
    // UpdateProfileInfoSubscriber reports a failure.
    fun updateProfile(userId: Int, organizationId: Int, isPasswordUpdateRequest: Boolean, profileParameters: UpdateProfileParameters?) {
        updateProfileInfo?.subscribeUpdateProfile(UpdateProfileInfoSubscriber(isPasswordUpdateRequest), userId, organizationId, profileParameters)
    }
    fun verifyOtp(postMobileVerificationModel : PostMobileVerificationModel) {
        verifyOtpEtisalatUseCase?.executeVerifyOtpEtisalat(VerifyOtpSubscriber(), postMobileVerificationModel)
    }

    // Hides loading on both success and error. On success it hands the returned user to
    // displayUser.
    inner class UpdateProfileInfoSubscriber(private val isPasswordUpdateRequest: Boolean) : SingleSubscriber<User>() {


        override fun onSuccess(userResult: User?) {
            if (EdDataConstant.enableFlag)
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            hideLoading()
            view?.displayUser(userResult)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("UpdateProfileInfoSubscriber onError ==>> %s", e.message)
            hideLoading()
            // Only password updates show the error message; other updates just report failure
            if (isPasswordUpdateRequest) {
                showErrorMessage(DefaultErrorBundle(e as java.lang.Exception?))
            } else {
                view?.handleApiStatus(false)
            }

        }
    }

    // An error clears the view's image and shows no message; results replace the selected topics
    // shown by the view.
    inner class SearchJobFamilySubscriber : SingleSubscriber<List<Topic>?>() {

        override fun onSuccess(topics: List<Topic>?) {
            view?.showSelectedTopics(topics)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("SearchJobFamilySubscriber onError ==>> %s", e.message)
            }
            view?.clearImage()
        }
    }


    // Unlike searchJobFamily, an error here hides the loading indicator instead of clearing an
    // image.
    inner class GetTranslatedTopicsSubscriber : SingleSubscriber<List<Topic>?>() {
        override fun onSuccess(topics: List<Topic>?) {
            view?.showTopics(topics)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetTranslatedTopicsSubscriber onError ==>> %s", e.message)
            }
            view?.hideLoading()
        }
    }

    // The handler is captured when the request starts, so each metadata result is paired with its
    // own handler even if several requests overlap. Errors are only logged.
    inner class FileStackMetaDataSubscriber(fsHandler: String?) : SingleSubscriber<Filestack>() {
        var fsHandler: String? = fsHandler

        override fun onSuccess(filestack: Filestack?) {
           view?.onFilestackUploaded(filestack, fsHandler)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber %s", e.message)
            }

        }
    }
    // Errors are only logged; the view receives no callback on failure.
    inner class GetOccupationDetailsSubscriber : SingleSubscriber<ProfileAdditionalInformation>() {
        override fun onSuccess(additionalInformation: ProfileAdditionalInformation?) {
            view?.displayAdditionalInformation(additionalInformation)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetAdditionalInfoSubscriber onError ==>> " + e.message)
            }
        }
    }
    // On error it hides the keyboard and logs, and no dial codes are delivered.
    inner class GetDialCodeSubscriber : SingleSubscriber<List<DialCodeModel>>() {
        override fun onSuccess(dialCodeModelList: List<DialCodeModel>?) {
            view?.showDialCodes(dialCodeModelList)
        }

        override fun onError(e: Throwable) {
            view?.hideKeyboard()
            if (EdDataConstant.enableFlag) {
                Timber.e("GetDialCodeSubscriber onError ==>> " + e.message)
            }
        }
    }
    // TooManyRequestException goes to showUpdateError; any other error passes the raw exception
    // message, which may be null, to the view.
    inner class SendOtpSubscriber : SingleSubscriber<MobileVerificationEtisalatResponse>() {
        override fun onSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
            view?.onMobileVerificationSent(mobileVerificationResponse)

        }
        override fun onError(e: Throwable) {
            if (e is TooManyRequestException)
                view?.showUpdateError()
            else
                view?.showErrorMessage(e.message)
            if (EdDataConstant.enableFlag) {
                Timber.e("SendOtpSubscriber onError ==>> " + e.message)
            }
        }
    }
    // Success forwards the response to onMobileVerificationResponse; errors other than
    // TooManyRequestException show e.message as a toast.
    inner class VerifyOtpSubscriber : SingleSubscriber<MobileVerificationEtisalatResponse>() {
        override fun onSuccess(mobileVerificationResponse: MobileVerificationEtisalatResponse?) {
            view?.onMobileVerificationResponse(mobileVerificationResponse)
        }
        override fun onError(e: Throwable) {
            if (e is TooManyRequestException)
                view?.onUpdateSuccess()
            else
                view?.showToast(e.message)

            if (EdDataConstant.enableFlag) {
                Timber.e("VerifyOtpSubscriber onError ==>> " + e.message)
            }
        }
    }

}
