/*
 * Presenter for the channel-detail screen. It starts two asynchronous use cases, one for channel
 * info and one for the channel's stream cards, and forwards each result to a view it holds. Each
 * request gets a new inner-class subscriber that reads the presenter's view only when the result
 * arrives. setView must come before results are delivered: the view is null until then, and the
 * safe calls quietly drop the result.
 */
package com.galvatro.feature.podcast.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.feature.podcast.PodCastExplorerChannelDetailView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class PodCastExplorerChannelDetailPresenter @Inject
constructor(private val getChannelInfoUseCase: GetChannelInfoUseCase?,
            private val channelStreamCardList: GetChannelStreamCardList) {

    private var view: PodCastExplorerChannelDetailView? = null

    fun setView(view: PodCastExplorerChannelDetailView) {
        this.view = view
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun unsubscribe() {
        getChannelInfoUseCase?.unsubscribe()
    }

    fun loadChannelInfo(channelId: Int) {
        // The use case takes the channel id as a string, so an id of 42 is passed as "42".
        getChannelInfoUseCase?.subscribeChannelInfo(GetChannelInfoSubscriber(), channelId.toString())
    }


    fun loadChannelCards(channelId: Int, contentType: ArrayList<String>?, contentState: ArrayList<String>?, limit: Int, offset: Int, shouldFilterByLang: Boolean) {
        // The use case takes limit and offset before the content filters, which is a different
        // order from this method's parameters. Keep the mapping aligned whenever either signature
        // changes.
        channelStreamCardList.subscribeChannelStreamCards(GetChannelCardSubscriber(), channelId, limit, offset, contentType, contentState, shouldFilterByLang)
    }


    // Inner so that it reads the presenter's current view. Because a new instance is created per
    // call, overlapping loads each deliver their own result.
    inner class GetChannelInfoSubscriber : SingleSubscriber<Channel>() {
        override fun onSuccess(channel: Channel?) {
            view?.showChannel(channel)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetChannelInfoSubscriber onError ==>> %s", e.message)
            }
            // A failure is reported as a null channel, so the view must treat null as "no channel"
            // rather than as missing data.
            view?.showChannel(null)
        }
    }

    inner class GetChannelCardSubscriber : SingleSubscriber<List<Card>>() {
        /**
         * The list is nullable, and it is passed to the view as-is without any check for empty.
         */
        override fun onSuccess(channelList: List<Card>?) {
            view?.showChannelCards(channelList)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetChannelCardSubscriber onError ==>> %s", e.message)
                view?.showChannelCards(null)
            }
        }
    }

}
