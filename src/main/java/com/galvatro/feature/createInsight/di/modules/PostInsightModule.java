/*
 * Binds the two insight-creation use cases for one activity scope, together with an event bus.
 * Both use cases are built from the same three injected collaborators: a card repository, a worker
 * executor and a post-execution thread. Each is exposed under a name qualifier, and injection
 * sites must use that same name.
 */
package com.galvatro.feature.createInsight.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;

@Module
public class PostInsightModule {
    @Provides
    @PerActivity
    public EventBus eventBus() {
        // Returns the library's process-wide default bus, so this activity shares it with any
        // other code that uses getDefault(); the scope annotation only caches the reference.
        return EventBus.getDefault();
    }

    @PerActivity
    @Provides @Named("createNewResource")
    public CreateNewResource provideCreateNewResourceUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor,
                                                      PostExecutionThread postExecutionThread){
        return new CreateNewResource(cardRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides @Named("postInsight")
    public CreateInsight providePostInsightUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor,
                                                   PostExecutionThread postExecutionThread){
        return new CreateInsight(cardRepository, threadExecutor, postExecutionThread);
    }
}
