package com.galvatro.feature.diagnosis.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule

import dagger.Component

/**
 * The diagnosis screen injects nothing of its own: the activity holds this graph for HasComponent.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface DiagnosisComponent {
}
