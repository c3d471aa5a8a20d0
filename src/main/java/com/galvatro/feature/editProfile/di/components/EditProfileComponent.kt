/*
 * Dagger component for the edit-profile screen, scoped per activity. It takes bindings from the
 * application component plus the activity, file resource, user and edit-profile modules, and uses
 * them to inject the fragment.
 */
package com.galvatro.feature.editProfile.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.editProfile.di.modules.EditProfileModule
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3
import com.galvatro.feature.fileresource.di.modules.FileResourceModule
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(
        dependencies = arrayOf(ApplicationComponent::class),
        modules = arrayOf(ActivityModule::class, FileResourceModule::class, UserModule::class, EditProfileModule::class))

interface EditProfileComponent : ActivityComponent {
    fun injectEditProfileFragment(editProfileFragment: EditProfileFragmentV3?)

    fun activity(): Activity
}
