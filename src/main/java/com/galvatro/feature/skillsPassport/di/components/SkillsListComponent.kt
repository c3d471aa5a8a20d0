/*
 * Declares the injector for the four skills passport list fragments. Besides ApplicationComponent
 * and ActivityModule, it also takes UserModule, which supplies the EventBus. Under @PerActivity,
 * one built instance shares its cached presenter and event bus among every fragment it injects.
 */
package com.galvatro.feature.skillsPassport.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.skillsPassport.view.fragment.AssessmentListFragment
import com.galvatro.feature.skillsPassport.view.fragment.BadgeListFragment
import com.galvatro.feature.skillsPassport.view.fragment.CertificateListFragment
import com.galvatro.feature.skillsPassport.view.fragment.SkillsListFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, UserModule::class])
interface SkillsListComponent {
    fun inject(skillsListFragment: SkillsListFragment)

    fun inject(certificateListFragment: CertificateListFragment)

    fun inject(assessmentListFragment: AssessmentListFragment)

    fun inject(badgeListFragment: BadgeListFragment)
}
