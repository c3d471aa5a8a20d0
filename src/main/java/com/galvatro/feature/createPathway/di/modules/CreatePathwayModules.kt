package com.galvatro.feature.createPathway.di.modules

import com.galvatro.di.PerActivity

import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

/**
 * The pathway creation screens share the app's event bus (cards added to the pathway arrive as
 * events).
 */
@Module
class CreatePathwayModules {
    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }
}
