/*
 * Declares an activity-scoped Dagger component for the public profile screen. It takes shared
 * bindings from ApplicationComponent and adds the activity, user, card, channel, search, learning
 * queue and user assignment modules. Dagger builds the implementation, which hands out the
 * Activity and fills the injected fields of an InsightsFragment.
 */
package com.galvatro.feature.userProfile.user.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;

import dagger.Component;

import org.jetbrains.annotations.NotNull;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                UserModule.class,
                CardModule.class,
                ChannelModule.class,
                SearchModule.class,
                LearningQueueModule.class,
                UserAssignmentModule.class
        }
)
public interface PublicProfileComponent extends ActivityComponent {
    // Re-declared from ActivityComponent only to add @NotNull, so Kotlin callers and analysis
    // tools treat the returned Activity as non-null.
    @Override
    @NotNull
    Activity getActivity();

    // Members injection sets the fragment's @Inject fields from this component's bindings; the
    // fragment must call it before touching those fields, which stay unset until then.
    void inject(InsightsFragment insightsFragment);
}
