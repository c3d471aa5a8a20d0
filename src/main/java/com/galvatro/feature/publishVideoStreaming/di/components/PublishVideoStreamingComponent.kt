/*
 * Declares the activity-scoped Dagger graph for the video publishing and live streaming screens.
 * It takes its base bindings from ApplicationComponent and adds the use cases and services of the
 * seven listed modules. Each inject method then fills the @Inject fields of one fragment type from
 * that graph. Because the component carries @PerActivity, every @PerActivity provider in its
 * modules yields one shared instance per component instance, so fragments injected by the same
 * component share presenters and use cases.
 */
package com.galvatro.feature.publishVideoStreaming.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBottomViewFragment
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBroadCasterParticipantsBottomSheetFragment
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraLiveStreamEndFragment
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraTopViewFragment
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule
import com.galvatro.feature.fileresource.di.modules.FileResourceModule
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule
import com.galvatro.feature.publishVideoStreaming.view.fragment.RecordVideoSettingFragment
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamV2Fragment
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

/**
 * Dagger only exposes the provision methods of a dependency component, so anything this graph
 * needs from ApplicationComponent must be declared there.
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, PublishVideoStreamingModule::class, FileResourceModule::class, UserModule::class, CommentModule::class, CardModule::class, EditSmartbiteModule::class])
interface PublishVideoStreamingComponent : ActivityComponent {
    fun activity(): Activity


    fun injectSearchOptionBottomSheet(fragment: SearchOptionBottomSheetFragment)
    fun injectScheduleStream(fragment: ScheduleStreamV2Fragment)
    fun injectRecordVideoSetting(fragment: RecordVideoSettingFragment)
    fun injectIrisLiveStreaming(fragment: LiveStreamingFragment)
    /**
     * Written fully qualified because its simple name clashes with the imported
     * LiveStreamingFragment from the iris package.
     */
    fun injectAgoraLiveStreaming(fragment: com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment)
    fun injectAgoraTopView(fragment: AgoraTopViewFragment)
    fun injectAgoraBottomView(fragment: AgoraBottomViewFragment)
    fun injectAgoraParticipants(fragment: AgoraBroadCasterParticipantsBottomSheetFragment)
    fun injectAgoraLiveStreamEnd(fragment: AgoraLiveStreamEndFragment)
}
