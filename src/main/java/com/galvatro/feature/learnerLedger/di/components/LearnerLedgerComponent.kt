/*
 * Declares the graph that injects the three learner ledger fragments, taking shared bindings from
 * ApplicationComponent. The PerActivity scope ties scoped presenters to one built component.
 */
package com.galvatro.feature.learnerLedger.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.learnerLedger.view.fragment.LedgerDetailFragment
import com.galvatro.feature.learnerLedger.view.fragment.LedgerGIPFragment
import com.galvatro.feature.learnerLedger.view.fragment.MyLedgerActivitiesFragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface LearnerLedgerComponent {
    /**
     * Overloaded by parameter type, so callers must pass the concrete fragment type for the
     * matching injector to run.
     */
    fun inject(ledgerDetailFragment: LedgerDetailFragment)

    fun inject(ledgerGIPFragment: LedgerGIPFragment)

    fun inject(myLedgerActivitiesFragment: MyLedgerActivitiesFragment)
}
