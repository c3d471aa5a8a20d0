/*
 * Declares the activity-scoped Dagger graph for the live-stream and recording player fragments.
 * Its bindings come from the six listed modules plus whatever ApplicationComponent exposes, so a
 * built instance needs an ApplicationComponent handed to it. Each inject call fills the @Inject
 * members of one fragment type, and objects bound with @PerActivity are shared by all fragments
 * injected through the same component instance.
 */
package com.galvatro.feature.videoplayer.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBroadCasterParticipantsBottomSheetFragment
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraTopViewFragment
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule

import dagger.Component

/**
 * Injects the live-stream player screens: the viewer, the broadcaster's top view and its
 * participants sheet, and the end-of-stream overview.
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, VideoPlayerModule::class, CardModule::class, ChannelModule::class, UserModule::class, CommentModule::class]
)
interface VideoPlayerComponent {
    /**
     * The two overloads take fragments with the same simple name from different packages; Kotlin
     * and Java choose between them by the argument's declared type, so the fully qualified names
     * must stay.
     */
    fun inject(liveStreamViewerFragment: com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment)
    fun inject(liveStreamViewerFragment: com.galvatro.feature.agoraLiveSteamViewer.view.fragment.LiveStreamViewerFragment)
    fun inject(liveStreamEndOverviewFragment: LiveStreamEndOverviewFragment)
    fun inject(participantsBottomSheetFragment: AgoraBroadCasterParticipantsBottomSheetFragment)
    /**
     * Named apart from the inject overloads, so callers must invoke it by this name.
     */
    fun injectAgoraTopView(agoraTopViewFragment: AgoraTopViewFragment)
    fun inject(videoRecordingPlayerFragment: com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment)
}
