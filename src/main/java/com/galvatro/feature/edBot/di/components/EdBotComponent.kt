/*
 * Declares the activity-scoped Dagger graph for the ed-bot screen. It takes shared bindings from
 * ApplicationComponent and its own from the six listed modules, then injects them into
 * EdBotFragment.
 */
package com.galvatro.feature.edBot.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.edBot.di.modules.EdBotModule
import com.galvatro.feature.edBot.view.fragment.EdBotFragment
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule
import com.galvatro.feature.search.di.modules.SearchModule
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, EdBotModule::class, FeaturedCardModule::class, UserModule::class,
            SearchModule::class, CardModule::class]

)
interface EdBotComponent : ActivityComponent {
    /**
     * Re-declared from ActivityComponent, so this graph must be able to supply an Activity.
     */
    override fun getActivity() : Activity
    /**
     * The fragment's injected fields are only filled once this is called.
     */
    fun inject(edBotFragment: EdBotFragment?)
}
