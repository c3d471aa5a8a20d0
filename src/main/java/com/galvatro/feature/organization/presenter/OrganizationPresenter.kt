/*
 * Starts clearing all cached data through the injected RemoveAllCache interactor and logs the
 * outcome. clearCache and executeRemoveAllCache both hand a fresh RemoveAllCacheSubscriber to
 * subscribeClearAllCache; the subscriber only reports and returns nothing to callers.
 */
package com.galvatro.feature.organization.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class OrganizationPresenter @Inject constructor(@Named("removeAllCache") private val removeAllCache: RemoveAllCache?) {

    fun onStart() {
    }


    fun executeRemoveAllCache() {
        // The interactor is nullable, so with no binding this call is skipped and no subscriber is
        // created.
        removeAllCache?.subscribeClearAllCache(RemoveAllCacheSubscriber())
    }

    fun onStop() {
    }

    inner class RemoveAllCacheSubscriber : SingleSubscriber<Boolean>() {

        /**
         * Results are logged only when EdDataConstant.enableFlag is set, whereas onError logs
         * unconditionally.
         */
        fun logRemoveResult(result: Boolean) {
            if (!EdDataConstant.enableFlag) return
            Timber.e("RemoveAllCacheSubscriber: $result")
        }

        override fun onSuccess(result: Boolean?) {
            logRemoveResult(result!!)
        }

        override fun onError(e: Throwable) {
            Timber.e("RemoveAllCacheSubscriber onError ==>> %s", e.message)
        }

    }

    public fun clearCache() {
        executeRemoveAllCache();
    }
}
