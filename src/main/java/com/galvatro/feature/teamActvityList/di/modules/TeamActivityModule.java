/*
 * Dagger module that builds the team activity list use case from the repository and the two
 * executor abstractions. It binds the result under the name "getTeamActivityList", which matches
 * the presenter's @Named parameter, and scopes it with @PerActivity.
 */
package com.galvatro.feature.teamActvityList.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class TeamActivityModule {

    public TeamActivityModule() {
    }

    @PerActivity
    @Provides
    @Named("getTeamActivityList")
    public GetTeamActivityList providegetTeamActivityListUseCase(TeamActivityRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetTeamActivityList(repository, threadExecutor, postExecutionThread);
    }

}
