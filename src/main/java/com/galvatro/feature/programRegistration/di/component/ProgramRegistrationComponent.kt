/*
 * Declares the injector for the program registration fragments. Dagger builds it from
 * ApplicationComponent's exposed bindings plus ActivityModule and ProgramRegistrationModule, and
 * each inject method fills one fragment's injected fields. Bindings scoped @PerActivity, such as
 * the two presenters, are kept once per component instance.
 */
package com.galvatro.feature.programRegistration.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationFragment
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationUserFormFragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, ProgramRegistrationModule::class])
interface ProgramRegistrationComponent {
    fun inject(programRegistrationFragment: ProgramRegistrationFragment)

    fun inject(programRegistrationUserFormFragment: ProgramRegistrationUserFormFragment)
}
