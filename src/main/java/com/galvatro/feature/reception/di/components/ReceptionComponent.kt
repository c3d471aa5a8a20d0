/*
 * Dagger component for the reception feature, scoped per activity, that takes application-level
 * bindings plus activity and REST API service modules and exposes the activity through
 * ActivityComponent.
 */
package com.galvatro.feature.reception.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.restapiservice.RestApiServiceModule
import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ActivityModule::class, RestApiServiceModule::class))
interface ReceptionComponent : ActivityComponent {


    override fun getActivity(): Activity

}
