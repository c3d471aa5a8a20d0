/*
 * Dagger component for the card-creation screens, built once per activity under the PerActivity
 * scope. It takes app-wide bindings from ApplicationComponent and adds those of ActivityModule,
 * CardModule and UserModule, and Dagger generates its implementation. Each inject method fills the
 * injected members of the instance it receives, so a fragment must call its own method before
 * using those members. Bindings scoped PerActivity are shared by every fragment injected through
 * the same component instance.
 */
package com.galvatro.feature.cardCreation

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.cardCreation.view.fragment.EditLiveStreamV2Fragment
import com.galvatro.feature.cardCreation.view.fragment.LinkCardCreationV2Fragment
import com.galvatro.feature.cardCreation.view.fragment.PollCardCreationFragment
import com.galvatro.feature.cardCreation.view.fragment.QuizCardCreationFragment
import com.galvatro.feature.cardCreation.view.fragment.RTOptionsFragment
import com.galvatro.feature.cardCreation.view.fragment.TextCardCreationV2Fragment
import com.galvatro.feature.cardCreation.view.fragment.UploadCardCreationV2Fragment
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, CardModule::class, UserModule::class])
interface CardCreationComponent {
    fun injectSearchOptionBottomSheet(searchOptionBottomSheetFragment: SearchOptionBottomSheetFragment)
    fun injectRTOptions(rTOptionsFragment: RTOptionsFragment)
    fun injectPollCardCreation(pollCardCreationFragment: PollCardCreationFragment)
    fun injectUploadCardCreation(uploadCardCreationV2Fragment: UploadCardCreationV2Fragment)
    fun injectQuizCardCreation(quizCardCreationFragment: QuizCardCreationFragment)
    fun injectEditLiveStream(editLiveStreamV2Fragment: EditLiveStreamV2Fragment)
    fun injectTextCardCreation(textCardCreationV2Fragment: TextCardCreationV2Fragment)
    fun injectLinkCardCreation(linkCardCreationV2Fragment: LinkCardCreationV2Fragment)
}
