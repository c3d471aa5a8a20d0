/*
 * Dagger component living in the per-activity scope: it draws on the bindings ApplicationComponent
 * exposes plus ActivityModule, and fills the injected members of the quiz-taking fragment.
 */
package com.galvatro.feature.quiz.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment

import dagger.Component

/**
 * Injects the screen where a multi-question quiz is taken.
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class]
)
interface MultiQuestionQuizConsumptionComponent {
    fun inject(multiQuestionQuizConsumptionFragment: MultiQuestionQuizConsumptionFragment)
}
