/*
 * Drives link card creation with four requests: checking whether a URL already has a card,
 * fetching link preview metadata, fetching Filestack metadata for an uploaded image, and updating
 * an existing link's image. Each request goes through a use case with an inner subscriber that
 * reports to the attached view. attachView also captures the application context that error
 * handlers use to load message strings. Without attachView, results are dropped and message
 * lookups give null. releaseResources unsubscribes all three use cases.
 */
package com.galvatro.feature.cardCreation.presenter

import android.content.Context
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.UnknownException
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.card.interactor.CreateNewResource
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.LinkImageUpdate
import com.galvatro.domain.model.Resource
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.cardCreation.LinkCardCreationView
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

class LinkCardCreatePresenter @Inject constructor(private var verifyDuplicateLinkCardCreationUseCase: VerifyDuplicateLinkCardCreationUseCase?, var createResourceUseCase: CreateNewResource?, var createInsightUseCase: CreateInsight?) {
    private var linkCardCreationView: LinkCardCreationView? = null
    private var context: Context? = null

    /**
     * Stops only the duplicate-check request. The preview, Filestack and image-update requests are
     * left running.
     */
    fun stopDuplicateCheck() {
        verifyDuplicateLinkCardCreationUseCase?.cancelRequest()
    }

    /**
     * A null URL starts no request, so the view gets no callback at all. limit and offset pass
     * unchanged to the use case. The subscriber keeps the URL so the view can match the result to
     * the link that was checked.
     */
    fun checkDuplicateLink(url: String?, limit: Int, offset: Int) {
        if (url != null) {
            verifyDuplicateLinkCardCreationUseCase?.verifyDuplicateLink(LinkCardDuplicateCheckSubscriber(url), url, limit, offset)
        }
    }

    fun attachView(linkCardCreationView: LinkCardCreationView) {
        this.linkCardCreationView = linkCardCreationView
        context = GalvaTroApplication.getAppInstance().applicationContext
    }

    /**
     * Subscriber class for checking whether a card already exists for the link
     */
    inner class LinkCardDuplicateCheckSubscriber internal constructor(var url: String) : SingleSubscriber<Insight?>() {
        /**
         * The insight may be null, and it is passed on together with the checked URL for the view
         * to judge.
         */
        override fun onSuccess(insight: Insight?) {
            linkCardCreationView?.showInsight(insight, url)
        }

        /**
         * Every failure shows the generic link card error to the user. Logging happens only when
         * the flag is on.
         */
        override fun onError(e: Throwable) {
            linkCardCreationView?.showMessage(context?.resources?.getString(R.string.link_card_careation_error_msg))
            if (EdDataConstant.enableFlag) {
                Timber.e("LinkCardDuplicateCheckSubscriber onError : " + e.message)
            }
        }
    }

    /**
     * Reports link preview metadata to the view. On failure it decides which message the user
     * sees.
     */
    inner class GetLinkMetaDataSubscriber internal constructor(var title: String?) : SingleSubscriber<Resource?>() {
        override fun onSuccess(resource: Resource?) {
            linkCardCreationView?.showResource(resource)
        }

        /**
         * Only an UnknownException whose message matches the unauthorised string is shown
         * verbatim. Every other failure shows the invalid article URL message, including an
         * UnknownException with an empty or different message.
         */
        override fun onError(e: Throwable) {
            if (e is UnknownException) {
                // The match ignores case, so a message that differs from the resource text only in
                // letter case is still shown as is. If context is null, equals(null) is false and
                // the fallback message is used.
                if (isNotNullOrEmpty(e.message) && e.message.equals(context?.resources?.getString(R.string.create_link_unauthorised_error_msg), ignoreCase = true)) {
                    linkCardCreationView?.showMessage(e.message)
                } else {
                    linkCardCreationView?.showMessage(context?.resources?.getString(R.string.invalid_article_url))
                }
            } else {
                linkCardCreationView?.showMessage(context?.resources?.getString(R.string.invalid_article_url))
            }
        }
    }

    /**
     * The handle travels inside the subscriber, so onFileUploaded can pair the metadata with the
     * upload that produced it.
     */
    fun uploadFileStack(fsUrl: String, fsHandler: String) {
        createInsightUseCase?.getFilestackMetaData(FileStackMetaDataSubscriber(fsHandler), fsUrl)
    }

    inner class FileStackMetaDataSubscriber internal constructor(var fsHandler: String) : SingleSubscriber<Filestack?>() {
        override fun onSuccess(filestack: Filestack?) {
            linkCardCreationView?.onFileUploaded(filestack, fsHandler)
        }

        /**
         * Unlike the Filestack subscribers of the edit, poll and text presenters, this one shows
         * an error message to the user as well as logging it.
         */
        override fun onError(e: Throwable) {
            linkCardCreationView?.showMessage(context?.resources?.getString(R.string.link_card_careation_error_msg))
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in FileStackMetaDataSubscriber ==> :" + e.message + " ")
            }
        }
    }

    fun onStart() {}
    fun onStop() {}
    /**
     * isS3Bucket goes straight to the use case. The title is held only by the subscriber.
     */
    fun fetchLinkMetaData(url: String?, title: String?, isS3Bucket: Boolean) {
        createResourceUseCase?.getLinkMetaData(GetLinkMetaDataSubscriber(title), url, isS3Bucket)
    }

    /**
     * Releases all three use cases together. Call this when the view is finished with the
     * presenter.
     */
    fun releaseResources() {
        verifyDuplicateLinkCardCreationUseCase?.unsubscribe()
        createResourceUseCase?.unsubscribe()
        createInsightUseCase?.unsubscribe()
    }

    fun updateLinkImage(linkId: Int, url: String?, key: String?) {
        // Copying the property into a local lets the null check smart-cast, which a mutable
        // property cannot. If no use case is injected, the update is silently skipped.
        val createResourceUseCase = createResourceUseCase
        if (createResourceUseCase != null) {
            val linkImageUpdateSubscriber = LinkImageUpdateSubscriber()
            // The request body carries the new image URL and key for the given link id. Either may
            // be null.
            val linkImageUpdate = LinkImageUpdate()
            linkImageUpdate.imageUrl = url
            linkImageUpdate.imageKey = key
            createResourceUseCase.updateLinkImage(linkImageUpdateSubscriber, linkId, linkImageUpdate)
        }
    }

    /**
     * Results only reach the log, gated by the flag. The view is never told whether the update
     * worked.
     */
    inner class LinkImageUpdateSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Link card image updated successfully !!")
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Link card image updated failed")
            }
        }
    }
}
