/*
 * Dagger module that supplies the Activity passed at construction and a new
 * GalvaTroAnalyticsServiceImpl to an activity-level graph, both bindings marked PerActivity.
 */
package com.galvatro.di.modules

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.service.impl.GalvaTroAnalyticsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class ActivityModule constructor(private val activity: Activity) {

    @PerActivity
    @Provides
    fun activity(): Activity {
        return this.activity
    }

    @PerActivity
    @Provides
    fun provideGalvaTroAnalyticsServiceImpl(): GalvaTroAnalyticsService {
        // The binding's type is the GalvaTroAnalyticsService interface, so injection points
        // receive only the interface.
        return GalvaTroAnalyticsServiceImpl()
    }
}
