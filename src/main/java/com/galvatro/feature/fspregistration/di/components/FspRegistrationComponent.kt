/*
 * Declares the activity-scoped component for FSP registration. It draws on the bindings
 * ApplicationComponent exposes, plus ActivityModule and UserModule. It can inject members into
 * three fragment types. Its scoped bindings are cached per component instance, so fragments
 * injected by one instance share them.
 */
package com.galvatro.feature.fspregistration.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.fspregistration.view.fragment.FspCategoryFragment
import com.galvatro.feature.fspregistration.view.fragment.FspDeclarationFragment
import com.galvatro.feature.fspregistration.view.fragment.FspRegistrationFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, UserModule::class])
interface FspRegistrationComponent {
    fun inject(fspRegistrationFragment: FspRegistrationFragment)

    fun inject(fspDeclarationFragment: FspDeclarationFragment)

    fun inject(fspCategoryFragment: FspCategoryFragment)
}
